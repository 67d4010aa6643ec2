/*
 * Weekly K-line labels: reuses KFooter's month labelling and picks a starting month step from
 * screen orientation and zoom before each draw.
 */
package mh.quotationchart.stock.footer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;

import mh.quotationchart.stock.diagram.Diagram;

public class KWeekFooter extends KFooter {

    public KWeekFooter(Context context, Diagram diagram) {
        super(context, diagram);
        monthCountForDraw = 3;
    }


    @Override
    public void draw(Canvas canvas) {

        // Landscape uses 3; portrait at a scale below 0.5 uses 6; any other case keeps the current
        // value.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.monthCountForDraw = 3;
        } else if (diagram.getScale() < 0.5) {
            this.monthCountForDraw = 6;
        }
        super.draw(canvas);
    }
}
