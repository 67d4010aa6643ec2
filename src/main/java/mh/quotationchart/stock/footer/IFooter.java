/*
 * Contract for chart footers: callers supply items and a drawing rect, then call draw.
 */
package mh.quotationchart.stock.footer;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.List;

public interface IFooter {
    public void setDatas(List data);

    public void setDrawRect(Rect rect);

    void draw(Canvas canvas);
}
