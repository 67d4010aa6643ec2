/*
 * Horizontal scroll view that checks, on every scroll change, where the scroll offset sits
 * relative to the visible width and the first child's measured width. It reports the right edge,
 * the left edge or the middle to an optional listener set through the setter. With no listener
 * set, the position is still checked, and the right edge is still logged.
 */
package com.quanorio.jrjcommonlib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.HorizontalScrollView;

public class ScrollViewCustom extends HorizontalScrollView {
    /**
     * Dead zone in pixels next to each edge: an offset inside it that is not exactly on an edge
     * fires no callback.
     */
    public static final int scrollDel = 10 ;//滑动距离最小值

    public OnScrollStopListner getOnScrollstopListner() {
        return onScrollstopListner;
    }

    public void setOnScrollstopListner(OnScrollStopListner onScrollstopListner) {
        this.onScrollstopListner = onScrollstopListner;
    }

    private OnScrollStopListner onScrollstopListner;


    public ScrollViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Example: width 300, child 1000. scrollX 700 is the right edge and 0 is the left edge. 11
        // to 689 is the middle, while 1 to 10 and 690 to 699 fire nothing.
        int scrollX = getScrollX();
        int height = getWidth();// 控件可见宽度
        // Needs at least one child; the child's measured width is the full scrollable width.
        int scrollViewMeasuredHeight = getChildAt(0).getMeasuredWidth();// 子View的测量宽度
        //判断是否到了最右边
        if (scrollX + height == scrollViewMeasuredHeight){

            Log.v("ScrollViewCustom", "滑动到了底部 scrollY="+scrollX+"height="+height+"scrollViewMeasuredHeight="+scrollViewMeasuredHeight);
            //滑动到了底部
            if(getOnScrollstopListner()!=null){
                getOnScrollstopListner().onScrollToRightEdge();
            }
        }else if (scrollX  == 0){
            //判断是否在最左边
            if(getOnScrollstopListner()!=null){
                getOnScrollstopListner().onScrollToLeftEdge();
            }
        }else if (scrollX >scrollDel && scrollX + height < scrollViewMeasuredHeight - scrollDel){
            //在中间(误差小于要求)
            if(getOnScrollstopListner()!=null){
                // Callbacks fire on every scroll change that meets a condition, so this can run
                // many times during one fling.
                getOnScrollstopListner().onScrollToMiddle();
            }
        }
    }
    public  interface OnScrollStopListner {
        void onScrollToRightEdge();//滑动到右边底部
        void onScrollToLeftEdge();//滑动到左边底部
        void onScrollToMiddle();//滑动到中间
        void onScrollStoped();
    }

}
