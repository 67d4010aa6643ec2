/*
 * A PopupWindow subclass whose two constructors forward to the platform constructors and then call
 * init; init has an empty body, so instances act as a plain PopupWindow.
 */
package mh.quotationchart.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public class StockPopupWindow extends PopupWindow {

	public StockPopupWindow(Context context) {
		super(context);
		init(context);
	}

	public StockPopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
	}
}
