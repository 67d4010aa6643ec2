/*
 * HorizontalScrollView that can be linked to a JRJHorizontalListView so that several rows scroll
 * together sideways. On each touch it registers itself as the list's touched view. When that
 * touched view's scroll changes, it posts a show/hide-more EventBus event and hands the offsets to
 * the list, which scrolls the other linked views. Unlinked views, or linked views moved by that
 * syncing, scroll as a plain HorizontalScrollView.
 */
package com.tech.galvetec.ui.widiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.tech.galvetec.event.PublickScrollEvent;
import com.tech.galvetec.utils.Const;
import com.ypy.eventbus.EventBus;

/**
 * 自定义滚动HorizontalScrollView
 */
public class CHorizontalScrollView extends HorizontalScrollView{
    /**
     * Null until setHStockLv is called; while null, touches and scrolls behave as in the base
     * class.
     */
    JRJHorizontalListView hStockLv ;

    public void setHStockLv(JRJHorizontalListView hStockLv){
        this.hStockLv = hStockLv;
    }

    public CHorizontalScrollView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    public CHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CHorizontalScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(hStockLv!=null){
            // Recorded before the base class scrolls, so onScrollChanged can tell a user drag on
            // this view from a scroll caused by syncing.
            hStockLv.setTouchView(this);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if(hStockLv!=null&&hStockLv.getTouchView()==this){

            // Posted on every scroll change, not only when crossing 80 px: an offset of 80 or more
            // posts "hide_more", for example 30 posts "show_more".
            if(getScrollX()>=80){
                EventBus.getDefault().post(new PublickScrollEvent(Const.TRADE_POSITION_SHOW_MORE,"hide_more",hStockLv));
            }else{
                EventBus.getDefault().post(new PublickScrollEvent(Const.TRADE_POSITION_SHOW_MORE,"show_more",hStockLv));
            }
            hStockLv.onScrollChanged(l, t, oldl, oldt);
        }else{
            // Reached by views the list scrolls with smoothScrollTo, because they are not the
            // touched view; this stops them from forwarding the scroll back.
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }


}
