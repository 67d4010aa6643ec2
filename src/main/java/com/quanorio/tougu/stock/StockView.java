/*
 * Default behaviour for a chart view: it holds the stock code and name, a loading flag, listener
 * references and the style, and most of its data and display methods here are empty or only call
 * invalidate(). The constructor routes touches through onTouch to a GestureDetector that reports
 * back to this view. Long-press detection in that detector is turned off; mLongPressRunnable calls
 * performLongClick instead, once something posts it. Of the gesture callbacks, only onScroll does
 * real work: it passes the finger position to the touch-move listener.
 */
package com.quanorio.tougu.stock;

import mh.quotationchart.stock.CustomColor;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.List;

/**
 * 对外的View的接口
 */
public class StockView extends View implements View.OnTouchListener, GestureDetector.OnGestureListener {
	protected Context _context;
	protected int curMotionX;
	protected int curMotionY;
	protected int mLastMotionX;
	protected int mLastMotionY;
	protected int TOUCH_SLOP = 20;
	protected boolean zoom;
	protected boolean isMoved;
	protected IStyle style;
	protected boolean enableTouch = true;
	public boolean isEnableTouch() {
		return enableTouch;
	}
	public void setEnableTouch(boolean enableTouch) {
		this.enableTouch = enableTouch;
	}

	protected GestureDetector mGestureDetector;
	protected Runnable mLongPressRunnable;

	public GestureDetector getmGestureDetector() {
		return mGestureDetector;
	}

	/**
	 * Cleared by setData and setData_Inc; setLoading sets it directly.
	 */
	protected boolean loading = false;

	private String stockCode;
	private String stockName;

	protected CustomListening.IDataDownLoadFinishedListening dataDownLoadFinishedListening;
	protected CustomListening.IDrawDiagramListening drawDiagramListening;
	protected CustomListening.IOnEndIndexListener endIndexListener;
	protected CustomListening.ISelectedIndexChangedListening selectedIndexChangedListening;
	private CustomListening.ITouchMoveListening touchMoveListening;

	public void dataGetFailure() {
		this.invalidate();
	}

	public void clear() {
		this.invalidate();
	}

	public void hideCross() {
	}

	public boolean isShowCross() {
		return false;
	}

	/**
	 * Resets the background from CustomColor.BACKGRAOUNDCOLOR rather than from style, as the
	 * constructor does, and turns zoom off before redrawing.
	 */
	public void resetUI() {
		this.setBackgroundColor(CustomColor.BACKGRAOUNDCOLOR);
		this.zoom = false;
		this.invalidate();
	}

	public void resetDiagram() {
	}

	public void setDigNum(int num) {
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public void setEndIndexListener(
			CustomListening.IOnEndIndexListener endIndexListener) {
		this.endIndexListener = endIndexListener;
	}

	public void setDataDownLoadFinishedListening(
			CustomListening.IDataDownLoadFinishedListening e) {
		this.dataDownLoadFinishedListening = e;
	}

	public void setSelectedIndexChangedListening(
			CustomListening.ISelectedIndexChangedListening e) {
		this.selectedIndexChangedListening = e;
	}

	public void setDrawDiagramListening(CustomListening.IDrawDiagramListening e) {
		this.drawDiagramListening = e;
	}

	public void setTouchMoveListening(CustomListening.ITouchMoveListening e) {
		this.touchMoveListening = e;
	}

	public String getStockCode() {
		return stockCode;
	}

	/**
	 * 设置股票代码
	 * 
	 * @param value
	 */
	public void setStockCode(String value) {
		this.stockCode = value;
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public void setParamMap(HashMap<String, Object> paramMap) {
	}

	public Stock.RightStyle getRightStyle() {
		return Stock.RightStyle.rsNone;
	}

	public void setRightStyle(Stock.RightStyle rightStyle) {
	}

	public void getData(String url) {
	}

	/**
	 * 设置预获取的K线数据
	 * 
	 * 外部调用者获取到k线图数据之后，请调用该方法传入stockview来展示
	 * 
	 * @param datas
	 *            数据列表
	 */
	public void setData(List datas) {
		// Only clears the loading flag and redraws; the list is not kept here, so getDatas still
		// returns null.
		this.loading = false;
		this.invalidate();
	}

	/**
	 * 设置增量的K线数据
	 * 
	 * 外部调用者获取到k线图数据之后，请调用该方法传入stockview来展示
	 * 
	 * @param datas
	 *            数据列表
	 */
	public void setData_Inc(List datas) {
		this.loading = false;
		this.invalidate();
	}

	/**
	 * 获取当前K线的数据
	 * 
	 * 
	 * @return 返回数据列表【包含了视图中没有显示的部分】
	 */
	public List getDatas() {
		return null;
	}

	public void setDiagramStyle(Stock.DiagramStyle diagramStyle) {
	}

	/**
	 * Fixed at KLine_Day; setDiagramStyle above stores nothing.
	 */
	public Stock.DiagramStyle getDiagramStyle() {
		return Stock.DiagramStyle.KLine_Day;
	}

	public void setRealTimeData(Object value) {
		this.invalidate();
	}

	public void changeTheme(Stock.ThemeStyle themeStyle) {
	}

	public StockView(Context context, IStyle style) {
		super(context);
		_context = context;
		this.style = style;
		this.zoom = false;
		// style is dereferenced here, so the constructor needs a non-null IStyle.
		this.setBackgroundColor(this.style.getChartBackgroundColor());
		this.setOnTouchListener(this);
		mGestureDetector = new GestureDetector(context, this);
		// With long-press off, the detector never calls onLongPress; a long click happens only
		// when mLongPressRunnable is posted and runs.
		mGestureDetector.setIsLongpressEnabled(false);
		mLongPressRunnable = new Runnable() {
			public void run() {
				StockView.this.performLongClick();
			}
		};
	}

	public boolean onTouch(View view, MotionEvent motionEvent) {
		// The returned value tells Android whether this listener consumed the event.
		return mGestureDetector.onTouchEvent(motionEvent);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true claims the down event, so the detector keeps getting the moves that lead
		// to onScroll and onFling.
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public Stock.GuideStyle getGuideStyle(){
		return Stock.GuideStyle.VOLUMN;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// Reports the position of the second event, not the distance moved; nothing happens when
		// no listener is set.
		if(touchMoveListening!=null){
			touchMoveListening.OnTouchMoveListening(e2.getX(),e2.getY());
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// Flings are consumed without any effect.
		return true;
	}
}
