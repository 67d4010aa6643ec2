/*
 * A KLineView that installs a FundNetValueDiagram and draws only through it. The diagram's
 * end-index event is passed on to endIndexListener, after which the loading flag drops further
 * events until it is set back to false. A long press, when touch is enabled, shows or hides the
 * cross and moves it to the last touch point.
 */
package mh.quotationchart.stock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import mh.quotationchart.stock.CustomListening;
import mh.quotationchart.stock.diagram.FundNetValueDiagram;
import mh.quotationchart.stock.style.IStyle;

public class FundNetValueView extends KLineView {

	public FundNetValueView(Context context, IStyle style) {
		super(context, style);
		// Assigned after super so that the listeners below attach to this diagram.
		kLineDiagram = new FundNetValueDiagram(context, style);
		kLineDiagram.setEndIndexListener(new CustomListening.IOnEndIndexListener() {

			@Override
			public void OnEndIndex() {
				// loading is set only when a listener exists, so with no listener every event
				// passes through this check and is simply ignored below.
				if (loading) {
					return;
				}

				if (endIndexListener != null) {
					endIndexListener.OnEndIndex();
					loading = true;
				}
			}
		});

		setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				if (enableTouch) {
					// isLandscap decides whether the cross shows, then it is placed at the last
					// recorded touch point; returning true consumes the long press.
					kLineDiagram.setShowCross(isLandscap);
					kLineDiagram.doMouseMove(curMotionX, curMotionY);
					invalidate();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Draws with the diagram alone, without calling super.onDraw.
		kLineDiagram.draw(canvas);
	}
}
