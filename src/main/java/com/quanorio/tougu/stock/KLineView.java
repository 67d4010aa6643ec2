/*
 * Hosts the main K-line diagram and a GuidDiagram in one view and keeps their data, visible range,
 * digit count and cross state in step. Touches become scroll, pinch zoom, tap and long-press cross
 * actions. onTouch records the touch point, starts and cancels the long-press timer and drives
 * pinch zoom, then passes the event to StockView. Each change to the cross is reported through
 * doSelectedIndexChanged. onDraw paints the main diagram, then the guide diagram, with a draw
 * callback after each.
 */
package com.quanorio.tougu.stock;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

/**
 * 走势图
 * 
 */
public class KLineView extends StockView {
    private static final String TAG = KLineView.class.getName();
    
    /**
     * Finger spacing at the previous pinch step; each move compares against it with a 2-pixel dead
     * band.
     */
    private float oldDistance;//手势改变时上次结果
    
    /**
     * X of the first finger at down and of the second finger at pointer down; their midpoint
     * anchors every zoom step.
     */
    private float zoomX1;
    private float zoomX2;
    
    protected boolean allLoaded = false;//数据是否全部加载完毕
    
    /**
     * Package-visible; FundNetValueView assigns its own diagram to this field after this
     * constructor has run.
     */
    Diagram kLineDiagram;
    private Diagram guidDiagram;
    
    private CustomListening.IGuideChangedListening guideChangedListening;
    
    public KLineView(Context context,IStyle style) {
    	super(context, style);
        kLineDiagram = new KLineDiagram(context, this.style);
    	guidDiagram = new GuidDiagram(context, this.style);
    	((GuidDiagram)guidDiagram).setkLineDiagram((KLineDiagram) kLineDiagram);
    	
        // Keeps the guide diagram's visible range equal to the main diagram's whenever the main
        // range changes.
        kLineDiagram.setDrawIndexChanged(new CustomListening.IDrawIndexChanged() {
			public void OnDrawIndexChanged(int startIndex,int endIndex) {
				guidDiagram.setStartIndex(startIndex);
				guidDiagram.setEndIndex(endIndex);
			}
		});
        
        // The loading flag set here blocks repeat forwarding of the end-of-data signal while it
        // stays true.
        kLineDiagram.setEndIndexListener(new CustomListening.IOnEndIndexListener() {
            public void OnEndIndex() {
                if (!loading && KLineView.this.endIndexListener != null) {
                	KLineView.this.endIndexListener.OnEndIndex();
                	loading = true;
                }
            }
        });
        
        ((GuidDiagram)guidDiagram).setGuideChangedListening(new CustomListening.IGuideChangedListening() {
        	public void OnGuideChangedListening(Stock.GuideStyle style) {
        		if (guideChangedListening != null) {
        			guideChangedListening.OnGuideChangedListening(style);
        		}
        	}
		});
        
        // Long press turns on the cross in both diagrams at the last point stored by onTouch,
        // since the callback has no event of its own.
        this.setOnLongClickListener(new OnLongClickListener() {
			
			public boolean onLongClick(View v) {
				if( !enableTouch){
	    			return false;
	    		}
				kLineDiagram.setShowCross(true);
				guidDiagram.setShowCross(true);
				kLineDiagram.doMouseMove(curMotionX,curMotionY);
				guidDiagram.doMouseMove(curMotionX,curMotionY);
				doSelectedIndexChanged();
				invalidate();
				return true;
			}
		});
    }

    public void setGuideChangedListening(CustomListening.IGuideChangedListening l) {
    	this.guideChangedListening = l;
    }
    
	/**
	 * 布局
	 */
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Both diagrams get the same bounds and work out their own drawing areas; nothing reruns
		// when the layout is unchanged.
		if (changed) {
			kLineDiagram.doLayout(left, top, right, bottom);
			guidDiagram.doLayout(left, top, right, bottom);
		}
	}
    
    public int getCount() {
        return kLineDiagram.getItems().size();
    }

    @Override
    public void dataGetFailure() {
    	kLineDiagram.dataGetFailure();
        
        super.dataGetFailure();
    }
    
    @Override
    public void clear() {
        kLineDiagram.clear();
        guidDiagram.clear();
        
        super.clear();
    }

    public void resetUI(){
    	kLineDiagram.reset();
    	guidDiagram.reset();
    }
    
    /**
     * 设置小数位数
     * 
     */
    public void setDigNum(int dignum) {
        kLineDiagram.setDigNum(dignum);
        guidDiagram.setDigNum(dignum);
    }
    
    /**
     * 获取复权类型
     */
    public Stock.RightStyle getRightStyle(){
    	return ((KLineDiagram)kLineDiagram).getRightStyle();
    }
    
    /**
     * 设置复权类型
     */
    public void setRightStyle(Stock.RightStyle rightStyle) {
    	super.setRightStyle(rightStyle);
    	((KLineDiagram) kLineDiagram).setRightStyle(rightStyle);
    }

  @Override
	protected void onDraw(Canvas canvas) {
	  	// Each diagram is followed by a callback that receives its canvas and rectangle, so
	  	// outside code can draw over it.
	  	super.onDraw(canvas);
        // 绘制中部的坐标系(画图内容)
        kLineDiagram.draw(canvas);
        // 绘制外部图表
        if (drawDiagramListening != null) {
            EventArgs e = new EventArgs();
            EventArgs.DrawEventArgs drawEventArgs = e.new DrawEventArgs(kLineDiagram);
            drawEventArgs.setCanvas(canvas);
            drawEventArgs.setDrawRect(kLineDiagram.getDrawRect());
            drawDiagramListening.OnDrawDiagram(drawEventArgs);
        }
        
        guidDiagram.draw(canvas);
        if (drawDiagramListening != null) {
            EventArgs e = new EventArgs();
            EventArgs.DrawEventArgs drawEventArgs = e.new DrawEventArgs(guidDiagram);
            drawEventArgs.setCanvas(canvas);
            drawEventArgs.setDrawRect(guidDiagram.getDrawRect());
            drawDiagramListening.OnDrawDiagram(drawEventArgs);
        }
    }
    

    /**
     * 辅助数据元素发生变化事件
     */
    private void doSelectedIndexChanged() {
        // With the cross hidden the selection is reported as index -1 and a null item; otherwise
        // the diagram's current index and item are sent.
        EventArgs e = new EventArgs();
        EventArgs.SelectedChangedEventArgs selectedChangedEventArgs = e.new SelectedChangedEventArgs();
        
        if(! kLineDiagram.getShowCross())
        {
        	selectedChangedEventArgs.setSelectedIndex(-1);
            selectedChangedEventArgs.setSelectedItem(null);
        }
        else
        {
        	selectedChangedEventArgs.setSelectedIndex(kLineDiagram.getCurrentIndex());
            selectedChangedEventArgs.setSelectedItem(kLineDiagram.getSelectedItem());
        }
        
        if (selectedIndexChangedListening != null) {
            selectedIndexChangedListening.OnSelectedIndexChanged(selectedChangedEventArgs);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scrolls are ignored during a pinch. With the cross shown the finger moves the cross;
        // otherwise the chart scrolls, and the view redraws only when doScroll reports a change.
        if (!zoom) {//手势没变化时，执行滑动事件 
        	if(kLineDiagram.getShowCross())//显示虚线
        	{
        		kLineDiagram.doMouseMove(e2.getX(), e2.getY());
                guidDiagram.doMouseMove(e2.getX(), e2.getY());
                doSelectedIndexChanged();
                invalidate();
        	}
        	else if (kLineDiagram.doScroll(distanceX, distanceY)) {//手指滑动
                invalidate();
            }
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
    	
    	// Order of handling: with the cross shown, only the selection is re-reported; else a tap
    	// taken by the guide diagram ends here; otherwise the cross moves to the tap point.
    	if(kLineDiagram.getShowCross())//显示虚线
        {
			doSelectedIndexChanged();
        }
    	else if( guidDiagram.doSingleTapUp((int)e.getX(),(int)e.getY())) //如果点导在了导线上，则更新导正的坐标
    	{
    		
    	}
    	else{
    		kLineDiagram.doMouseMove(e.getX(), e.getY());
    		guidDiagram.doMouseMove(e.getX(),  e.getY());
            doSelectedIndexChanged();
        }
    	invalidate();
        return false;
    }

	public boolean onTouch(View v, MotionEvent event) {
		
		if( !enableTouch){
			return false;
		}
		
		// Stored for the long-press handler, which runs later with no event.
		curMotionX=(int) event.getX();
		curMotionY=(int) event.getY();
		
		int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        if (actionCode == MotionEvent.ACTION_DOWN) {
            mLastMotionX = curMotionX;
            mLastMotionY = curMotionY;
            zoomX1 = event.getX();
            isMoved = false;
            //长按监听
            postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
        }
        
        // Lifting the last finger ends any pinch, hides the cross in both diagrams and reports the
        // cleared selection.
        if (actionCode == MotionEvent.ACTION_UP) {
        	removeCallbacks(mLongPressRunnable);
        	zoom=false;
        	kLineDiagram.clearZoom();
            kLineDiagram.setShowCross(false);
    		guidDiagram.setShowCross(false);
            kLineDiagram.doTouch();
            doSelectedIndexChanged();
            invalidate();
        } else if (actionCode == MotionEvent.ACTION_POINTER_DOWN) {
            zoom = true;
            zoomX2 = event.getX(1);
            kLineDiagram.setShowCross(false);
            guidDiagram.setShowCross(false);
            oldDistance = getDistance(event);
        } else if (actionCode == MotionEvent.ACTION_POINTER_UP) {
            zoom = false;
            kLineDiagram.clearZoom();
        } else if (actionCode == MotionEvent.ACTION_MOVE) {
            if (zoom) {
                float distance = getDistance(event);
                // 1 放大, 0 缩小
                if (distance > (oldDistance + 2)) {
                    // The guide diagram zooms only when the main diagram accepts the step, so both
                    // ranges stay aligned.
                    if (kLineDiagram.doZoom(1,(zoomX2+zoomX1)/2)) {
                        guidDiagram.doZoom(1,(zoomX2+zoomX1)/2);
                    }
                } else if (distance < (oldDistance - 2)) {
                    if (kLineDiagram.doZoom(0,(zoomX2+zoomX1)/2)) {
                        guidDiagram.doZoom(0,(zoomX2+zoomX1)/2);

                    }
                }
                oldDistance = distance;
            }
            invalidate();
            
            if( isMoved)//发生了移动,长按无效
    		{
    			return super.onTouch(v, event); 
    		}
    		else
    		{
    			// Once the finger moves beyond TOUCH_SLOP on either axis from the down point, the
    			// long press is cancelled, and isMoved skips this check on later moves.
    			if( Math.abs(mLastMotionX - curMotionX) > TOUCH_SLOP || Math.abs(mLastMotionY-curMotionY) > TOUCH_SLOP)
    			{
    				isMoved=true;
    				removeCallbacks(mLongPressRunnable);
    			}
    		}
        }
        
        return super.onTouch(v, event);
	}

	/**
     * 获取双指操作缩放比例距离
     * 
     * @param event
     * @return
     */
    private float getDistance(MotionEvent event) {
    	// Outside a pinch the last stored distance is returned.
    	float distance = oldDistance;//未缩放时返回上次值
    	if(! zoom){
    		return distance;
    	}
    	
    	float x = 0;
    	float y = 0;
        try {
			// 通过三角函数得到两点间的距离
			x = event.getX(0) - event.getX(1);
			y = event.getY(0) - event.getY(1);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
        distance = (float) Math.sqrt(x * x + y * y);
        return distance;
    }
    
    @Override
	public void resetDiagram() {
		// Only the main diagram is reset here, while resetUI resets both.
		kLineDiagram.reset();
	}
	
	@Override
	public void hideCross() {
		kLineDiagram.setShowCross(false);
		guidDiagram.setShowCross(false);
	}
	
	@Override
	public boolean isShowCross() {
		return kLineDiagram.getShowCross();
	}
	
	@Override
	public void getData(String url) {
		
	}

	public boolean isAllLoaded() {
		return allLoaded;
	}

	public void setAllLoaded(boolean allLoaded) {
		this.allLoaded = allLoaded;
	}
    
	@Override
	public void setData(List datas) {
		// Both diagrams receive the same list.
		kLineDiagram.setItems(datas);
		guidDiagram.setItems(datas);
		super.setData(datas);
	}
	
	@Override
	public void setData_Inc(List datas) {
		// The main diagram merges the new items, and the guide diagram is given the merged list
		// from it.
		kLineDiagram.setItems_Inc(datas);
		guidDiagram.setItems(kLineDiagram.getItems());
		super.setData_Inc(datas);
	}
	
	@Override
	public List getDatas() {
		
		return kLineDiagram.getItems();
	}
	
	public void setDiagramStyle(Stock.DiagramStyle style) {
		((KLineDiagram)kLineDiagram).setDiagramStyle(style);
	}
	
	public Stock.DiagramStyle getDiagramStyle() {
		return ((KLineDiagram)kLineDiagram).getDiagramStyle();
	}
	
	@Override
	public void setRealTimeData(Object data) {
		
		((KLineDiagram)kLineDiagram).setRealTimeData(data);
		((GuidDiagram)guidDiagram).setRealTimeData(data);
		super.setRealTimeData(data);
		invalidate();
	}
	
	public Diagram getGuidDiagram() {
		return guidDiagram;
	}
	
	public void changeGuide(Stock.GuideStyle style){
		((GuidDiagram)guidDiagram).changeGuide(style);
		invalidate();
	}
	
	//获取当前指标类型
	public Stock.GuideStyle getGuideStyle() {
    	return ((GuidDiagram)guidDiagram).getGuideStyle();
    }
	
	public void changeTheme(Stock.ThemeStyle theme_style){
		
	}

}
