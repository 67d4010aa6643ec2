/*
 * Serves as the base Android view for stock charts, holding the style, display flags, listener
 * slots and stock identity. It registers itself as its own touch listener and gesture listener.
 * onTouch records where and when a touch went down, fires a click for short, still taps, reports
 * capture and release, and then feeds the GestureDetector when touch or crosshair is enabled. The
 * detector calls the gesture methods that subclasses override. Many public methods are hooks whose
 * base versions only invalidate or return a default.
 */
package mh.quotationchart.stock.view;

import android.content.Context;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.CustomColor;
import mh.quotationchart.stock.CustomListening;
import mh.quotationchart.stock.diagram.Diagram;
import mh.quotationchart.stock.style.IStyle;

/**
 * Handles raw touches through OnTouchListener and interpreted gestures through OnGestureListener,
 * with both wired to this instance in the constructor.
 */
public class StockView extends View implements View.OnTouchListener,
		GestureDetector.OnGestureListener {	

	public interface CrossShowListener {
		public void onCrossShow();
	}
	
	public interface DiagramDrawedListener {
		public void onDrawed(Diagram diagram);
	}
	
	/**
	 * Called from onTouch on every ACTION_DOWN.
	 */
	public interface CaptureListener {
		public void onCapture();
	}
	
	/**
	 * Called on ACTION_UP, after the click check, and on ACTION_CANCEL.
	 */
	public interface ReleaseListener {
		public void onRelease();
	}
	
	/**
	 * Called from onLayout only when the bounds have changed.
	 */
	public interface LayoutedListener {
		public void onLayouted();
	}
	
	/**
	 * Fired only by the click rule in onTouch.
	 */
	public interface TouchClickListener {
		public void DoClick();
	}
	
	protected IStyle style;
	protected int TOUCH_SLOP = 20;

	protected Context _context;
	/**
	 * Set and cleared by subclasses during two-finger pinches; the constructor and resetUI clear
	 * it.
	 */
	protected boolean zoom;
	protected boolean isMoved;
	protected boolean isLandscap = false;
	protected boolean loading = false;
	protected boolean drawGuide = true;
	protected boolean drawVerticalLine = true;
	protected boolean drawFrame = true;
	protected boolean drawFooter = true;
	protected boolean drawMaOnExchangeMainStyle = true;
	protected boolean enableTouch = true;
	protected boolean enableCross = true;
	protected GestureDetector mGestureDetector;
	
	//customListenings
	protected CustomListening.IOnEndIndexListener endIndexListener;
	protected CustomListening.IDataDownLoadFinishedListening dataDownLoadFinishedListening;
	protected CustomListening.ISelectedIndexChangedListening selectedIndexChangedListening;
	protected CustomListening.IDrawDiagramListening drawDiagramListening;
	private CustomListening.ITouchMoveListening touchMoveListening;
	
	//listeners
	protected DiagramDrawedListener diagramDrawedListener;
	protected CaptureListener captureListener;
	protected ReleaseListener releaseListener;
	protected CrossShowListener crossShowListener;
	protected LayoutedListener layoutedListener;
	

	
	protected int mLastMotionX, mLastMotionY;
	protected int curMotionX, curMotionY;
	protected Runnable mLongPressRunnable;
	protected Runnable crossDismissRunnable;
	private String stockCode;
	private String stockName;

	public StockView(Context context, IStyle style) {
		super(context);
		this._context = context;
		this.style = style;
		this.zoom = false;
		// The initial background comes from the style, while resetUI later switches to a fixed
		// CustomColor value.
		this.setBackgroundColor(style.getChartBackgroundColor());
		this.setOnTouchListener(this);
		this.mGestureDetector = new GestureDetector(context, this);
		// With long press off, the detector never calls onLongPress, and a held finger goes on to
		// produce scroll events.
		this.mGestureDetector.setIsLongpressEnabled(false); // 禁用长按
		
		mLongPressRunnable = new Runnable() {
			public void run() {
				StockView.this.performLongClick();
			}
		};
		
		crossDismissRunnable = new Runnable() {
			
			@Override
			public void run() {
				// Calls crossDismiss, whose body is empty here unless a subclass overrides it.
				crossDismiss();				
			}
		};

	}
	
	public void setDiagramDrawedListener(DiagramDrawedListener diagramDrawedListener) {
		this.diagramDrawedListener = diagramDrawedListener;
	}
	
	public void setCaptureListener(CaptureListener captureListener) {
		this.captureListener = captureListener;
	}
	
	public void setReleaseListener(ReleaseListener releaseListener) {
		this.releaseListener = releaseListener;
	}
	
	public void setCrossShowListener(CrossShowListener listener) {
		this.crossShowListener = listener;
	}
	
	public void setLayoutedListener(LayoutedListener listener) {
		this.layoutedListener = listener;
	}
			
	public boolean isDrawGuide() {
		return drawGuide;
	}

	
	public void setDrawGuide(boolean drawGuide) {
		this.drawGuide = drawGuide;
	}

	//底表时间
	public void setDrawFooter(boolean drawFooter) {
		this.drawFooter = drawFooter;
	}
	
	public boolean isDrawVerticalLine() {
		return drawVerticalLine;
	}

	public void setDrawVerticalLine(boolean drawVerticalLine) {
		this.drawVerticalLine = drawVerticalLine;
	}

	public boolean isDrawFrame() {
		return drawFrame;
	}

	public void setDrawFrame(boolean drawFrame) {
		this.drawFrame = drawFrame;
	}

	public boolean isDrawMaOnExchangeMainStyle() {
		return drawMaOnExchangeMainStyle;
	}

	public void setDrawMaOnExchangeMainStyle(boolean drawMaOnExchangeMainStyle) {
		this.drawMaOnExchangeMainStyle = drawMaOnExchangeMainStyle;
	}

	public boolean isEnableTouch() {
		return enableTouch;
	}
	
	public void setEnableTouch(boolean enableTouch) {
		this.enableTouch = enableTouch;
	}
	
	public  boolean isEnableCross() {
		return enableCross;
	}
	
	public  void setEnableCross(boolean enableCross) {
		this.enableCross = enableCross ;
	}
	
	public GestureDetector getmGestureDetector() {
		return mGestureDetector;
	}
	

	public void dataGetFailure(){
		invalidate();
	}
	
	public void clear(){
		invalidate();
	}
	
	public void resetUI() {
		// Besides recolouring, this clears any pinch state left over from an interrupted gesture.
		this.setBackgroundColor(CustomColor.BACKGRAOUNDCOLOR);
		zoom = false;
		invalidate();
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Layout passes with unchanged bounds do not notify the listener.
		if (changed) {
			if (layoutedListener != null) {
				layoutedListener.onLayouted();
			}
		}
	}
	
	public void setLandscap(boolean isLandscap) {
		this.isLandscap = isLandscap;
	}
	
	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public void setEndIndexListener(CustomListening.IOnEndIndexListener endIndexListener) {
		this.endIndexListener = endIndexListener;
	}

	public void setDataDownLoadFinishedListening(
			CustomListening.IDataDownLoadFinishedListening dataDownLoadFinishedListening) {
		this.dataDownLoadFinishedListening = dataDownLoadFinishedListening;
	}

	public void setSelectedIndexChangedListening(
			CustomListening.ISelectedIndexChangedListening selectedIndexChangedListening) {
		this.selectedIndexChangedListening = selectedIndexChangedListening;
	}
	
	public void setDrawDiagramListening(CustomListening.IDrawDiagramListening drawDiagramListening) {
		this.drawDiagramListening = drawDiagramListening;
	}
	
	public void setTouchMoveListening(CustomListening.ITouchMoveListening touchMoveListening) {
		this.touchMoveListening = touchMoveListening;
	}
	
	public String getStockCode(){
		return stockCode;
	}
	public void setStockCode(String stockCode){
		this.stockCode = stockCode;
	}
	
	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	//子类实现
	public ChartData.DiagramStyle getDiagramStyle() {		
		// Default for views with no style of their own.
		return ChartData.DiagramStyle.KLine_Day;
	}

	//子类实现
	@SuppressWarnings("rawtypes")
	public List getDatas() {
		// Returns null by default, so callers must handle a view that keeps no list.
		return null;
	}
	
	//子类实现
	public void setDiagramStyle(ChartData.DiagramStyle style) {
	
	}

	public ChartData.RightStyle getRightStyle() {
		return ChartData.RightStyle.rsBack;
	}

	public void setRightStyle(ChartData.RightStyle style) {
		
	}

	@SuppressWarnings("rawtypes")
	public void setData(List items) {
		// Any setData call, including the overrides that call super, ends the loading state and
		// schedules a redraw.
		loading = false;
		
		invalidate();
	}


	//子类实现
	@SuppressWarnings("rawtypes")
	public void setData_Inc(List items) {
		// Works the same way as setData in the base version; the items are ignored here.
		loading = false;
		
		invalidate();
	}


	//子类实现
	public void setRealTimeData(Object item) {
		invalidate();
	}

	//子类实现
	public boolean isShowCross() {
		return false;
	}
	
	//子类实现
	public void setDigNum(int digNum) {
		
	}

	public ChartData.GuideStyle getGuideStyle() {
		return ChartData.GuideStyle.VOLUMN;
	}
	
	//子类实现
	public void resetDiagram() {
		
	}
	
	//子类实现
	public void setParamMap(HashMap<String, Object> paramMap) {
		 
	}
	
	//子类实现
	public void changeTheme(ChartData.ThemeStyle style) {
		
	}
	

	/**
	 * Down position reused by the click test in onTouch.
	 */
	private Point pt = new Point();
	// 按下的时间，用于判断点击
	private long downTime = 0;
	TouchClickListener mClickListener;
	
	//touch和click的区别：松手位置相差不到5像素且200毫秒内松手算作click
	public boolean onTouch(View v, MotionEvent event) {
		// Masking removes the pointer index, so only the action kind is switched on.
		final int action = event.getAction() & MotionEvent.ACTION_MASK;

		switch (action) {
		case MotionEvent.ACTION_DOWN: 
			pt.x = (int)event.getX();
			pt.y = (int)event.getY();
			downTime = System.currentTimeMillis();
			if (captureListener != null) {
				captureListener.onCapture();
			}
			break;
		case MotionEvent.ACTION_UP: {
			int x = (int)event.getX();
			int y = (int)event.getY();

			// Each difference must be strictly under 5 px and the time strictly under 200 ms. For
			// example, down at (100,100) and up at (104,97) after 150 ms counts as a click, while
			// up at (105,100) does not.
			if (Math.abs(pt.x - x) < 5 && Math.abs(pt.y - y) < 5 && System.currentTimeMillis() - downTime < 200) {
				if (mClickListener != null) {
					mClickListener.DoClick();
				}
			}
			// Release is reported whether or not a click fired.
			if (releaseListener != null) {
				releaseListener.onRelease();
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL: 
			// A cancelled gesture reports release but never counts as a click.
			if (releaseListener != null) {
				releaseListener.onRelease();
			}
			break;
		}		

		// The capture, click and release work above always runs. When both flags are off, the
		// detector sees nothing and returning false lets the event fall through to View's own
		// touch handling.
		if (enableTouch || enableCross) {
			return mGestureDetector.onTouchEvent(event);
		}
		
		return false;
	}
	
	public void setClickListener(TouchClickListener listener) {
		mClickListener = listener;
	}
		
	public boolean onDown(MotionEvent e) {
		// Returning true makes onTouch report ACTION_DOWN as handled, so this view keeps getting
		// the rest of the gesture and the detector can report scrolls and taps.
		return true;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		//实现触摸时显示当前值
		if (this.touchMoveListening != null)
		{
			// Reports the current finger position so a listener can show the value under it.
			touchMoveListening.OnTouchMoveListening(e2.getX(), e2.getY());
		}
		return true;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Flings are consumed without any effect on the chart.
		return true;
	}
	
	protected void crossDismiss() {
		
	}

	public void hideCross(){
		
	}

	public void getData(String stockCode) {
		
	}
};
