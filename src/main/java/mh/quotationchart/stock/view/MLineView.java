/*
 * Shows a minute-line chart by handing data, layout, drawing and configuration calls to an
 * MLineDiagram, then calling the StockView base so the view is redrawn. Touches go to onTouch,
 * which follows two-finger pinches through the zoom flag and oldDistance and then passes each
 * event to the base class. The base class feeds its GestureDetector, which calls back into
 * onSingleTapUp and onScroll here. A tap toggles the crosshair and reports the selected point. A
 * drag moves the crosshair while it is shown and scrolls the diagram otherwise.
 */
package mh.quotationchart.stock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.EventArgs;
import com.quanorio.tougu.stock.MLineData;
import mh.quotationchart.stock.diagram.Diagram;
import mh.quotationchart.stock.diagram.MLineDiagram;
import mh.quotationchart.stock.style.IStyle;

public class MLineView extends StockView {

	/**
	 * Holds the data and does the drawing and hit-testing; the constructor always sets it to an
	 * MLineDiagram, which setDiagramStyle relies on when it casts.
	 */
	protected Diagram diagram;
	/**
	 * Finger spacing in pixels from the last pointer-down or pinch move; each new spacing is
	 * compared against it.
	 */
	private float oldDistance;	
	public MLineView(Context context, IStyle style) {
		super(context, style);
		diagram = new MLineDiagram(context, style);

	}

	@Override
	public void dataGetFailure() {
		// The diagram is updated before super runs, because the base call only invalidates and the
		// redraw should show the new state.
		diagram.dataGetFailure();
		super.dataGetFailure();
	}

	@Override
	public void clear() {
		diagram.clear();
		super.clear();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);	
		// The diagram paints over the background colour that the base constructor set from the
		// style.
		diagram.draw(canvas);
	}
	
	@Override
	public void setData(List items) {
		// The items go to the diagram first; the base setData then clears loading and invalidates.
		diagram.setItems(items);
		super.setData(items);
	}
	
	@Override
	public List getDatas(){
		return diagram.getItems();
	}
	
	@Override
	public void setRealTimeData(Object item) {
		diagram.setRealTimeData(item);
		super.setRealTimeData(item);
	}

	@Override
	public boolean isShowCross(){
		return diagram.getShowCross();
	}

	@Override
	public void setDiagramStyle(ChartData.DiagramStyle style) {
		ChartData.DiagramStyle diagramStyle = ChartData.DiagramStyle.KLine_Day;	
		((MLineDiagram)diagram).setDiagramStyle(diagramStyle);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Diagram geometry is recomputed only when the view bounds change, not on every layout
		// pass.
		if (changed) {
			diagram.doLayout(left, top, right, bottom);
		} 
		
	}	

	@Override
	public void setDigNum(int num) {
		diagram.setDigNum(num);
	}
	
	@Override
	public void resetDiagram() {
		diagram.reset();
	}
	
	@Override
	public void setParamMap(HashMap<String, Object> paramMap) {
		diagram.setParamMap(paramMap);
	}
	
	/**
	 * 重组数组,补齐相邻数据之间缺少的分钟
	 */
	private List reAdjustItems(List src) {
		List rst = new ArrayList();		

		for (int i = src.size() - 1; i >= 0; i--) {
			
			if (i > 0) {
				if (((MLineData) src.get(i)).getTime() + 1 == ((MLineData) src
					.get(i - 1)).getTime()) {
				MLineData item = new MLineData();
				item.setDate(((MLineData) src.get(i)).getDate());
				item.setTime(((MLineData) src.get(i)).getTime());
				item.setPrice(((MLineData) src.get(i)).getPrice());
				item.setAvgPrice(((MLineData) src.get(i)).getAvgPrice());
				rst.add(0, item);
			} else {
				//从src.get(i)到src.get(i - 1)，用src.get(i)的值填上缺的分钟，加入新数组
				for (int j = ((MLineData) src.get(i)).getTime(); j < ((MLineData) src
						.get(i - 1)).getTime(); j++) {
					//跳过分钟数大于59的时间
					if (j % 100 <= 59) {

						MLineData addItem = new MLineData();
						addItem.setDate(((MLineData) src.get(i)).getDate());
						addItem.setTime(j);
						addItem.setPrice(((MLineData) src.get(i)).getPrice());
						addItem.setAvgPrice(((MLineData) src.get(i)).getAvgPrice());

						rst.add(0, addItem);
					}
				}
			}
			}			
		}

		return rst;
	}

	private float getDistance(MotionEvent ev) {
		// While no pinch is active, the stored spacing is returned, which reads as no change, and
		// the second pointer is never read.
		if (!zoom)
			return oldDistance;

		float x = ev.getX(0) - ev.getX(1);
		float y = ev.getY(0) - ev.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void doSelectedIndexChanged() {		
		// SelectedChangedEventArgs is an inner class, so it needs an EventArgs instance to be
		// created.
		EventArgs.SelectedChangedEventArgs ea = new EventArgs().new SelectedChangedEventArgs();
		ea.setSelectedIndex(diagram.getCurrentIndex());
		ea.setSelectedItem(diagram.getSelectedItem());
		if (selectedIndexChangedListening != null) {
			selectedIndexChangedListening.OnSelectedIndexChanged(ea);
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Masking drops the pointer index bits, so a second finger going down or up matches
		// POINTER_DOWN or POINTER_UP whichever finger it is.
		final int action = event.getAction() & MotionEvent.ACTION_MASK; 
		
		if (action == MotionEvent.ACTION_UP) {
			zoom = false;
			diagram.doTouch();
			
		} else if (action == MotionEvent.ACTION_POINTER_DOWN){
			zoom = true;
			diagram.setShowCross(false);
			// zoom is already true at this point, so this reads the real two-finger spacing as the
			// pinch baseline.
			oldDistance = getDistance(event);
		} else if (action == MotionEvent.ACTION_POINTER_UP){
			zoom =false;
		} else if (action == MotionEvent.ACTION_MOVE) {
			
	         if (zoom) {
	        	 float distance = getDistance(event);
	        	 
	        	 // There is a 2-pixel dead band: from 100 to 103 zooms with 1, and from 100 to 99
	        	 // does nothing, yet the baseline still moves to 99. Slow drifts under 2 px per
	        	 // event therefore never zoom.
	        	 if (distance > oldDistance + 2) {
	        		 diagram.doZoom(1);
	        	 } else if (distance < oldDistance - 2) {
	        		 diagram.doZoom(0);
	        	 }
	        	 
	        	 oldDistance = distance;
	        	
	         }
	         
	         invalidate();
		} 
		
		// The base class does the click test and release notifications and feeds the gesture
		// detector, which leads to onSingleTapUp and onScroll here.
		return super.onTouch(v, event);
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		// Each tap flips the crosshair and moves it to the tap point; the selection listener is
		// told even when the tap hides it.
		diagram.setShowCross(!diagram.getShowCross());     
        diagram.doMouseMove(event.getX(), event.getY());
		doSelectedIndexChanged();
        invalidate();
        return false;
	}


	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// During a pinch, drag events are consumed so the chart does not pan while it zooms.
		if (zoom)
		{
			return true;
		}
		// This override does not call super, so the base touch-move listener is not notified from
		// here.
		if (diagram.getShowCross())
		{
			diagram.doMouseMove(e2.getX(), e2.getY());
			doSelectedIndexChanged();
		}
		else
		{
			diagram.doScroll(distanceX, distanceY);
		}
		
		invalidate();
		return true;
	}	
	
	@Override
	public void getData(String stockCode) {
		
		
	}
	
}
