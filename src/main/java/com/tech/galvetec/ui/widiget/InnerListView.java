/*
 * CustomListView meant to be placed inside a scrolling parent. While a gesture is down or moving,
 * it asks its ancestors not to intercept touch events, so the list keeps the drags. On up or
 * cancel it allows them to intercept again. It does not change its own intercept decision.
 */
package com.tech.galvetec.ui.widiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tech.galvetec.ui.view.custom.CustomListView;

public class InnerListView extends CustomListView {

    public InnerListView(Context context) {
        super(context);
        init(context);
    }

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

    }

    @Override
    protected void addFooterView() {
        super.addFooterView();
    }

    /**
     * 解决ScrollView与ListView的滑动冲突
     * @param ev
     * @return
     */
    @SuppressWarnings("Deprecation")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction keeps pointer-index bits, so multi-touch pointer actions match no case and
        // fall through to default.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 按下时，告诉ScrollView不要去拦截
                setParentScrollAble(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // 滑动时，通知ScrollView不要去拦截，让ListView自己消费滑动事件
                setParentScrollAble(false);
                break;
            case MotionEvent.ACTION_UP:
                // 手指松开时，允许ScrollView拦截事件
                setParentScrollAble(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                // 滑动被取消时，允许ScrollView拦截事件
                setParentScrollAble(true);
                break;
            default:
                break;
        }
        // Only the parents' permission changes; whether this list intercepts is still decided by
        // CustomListView.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 是否允许ScrollView拦截事件
     * @param scrollAble
     */
    private void setParentScrollAble(boolean scrollAble) {
        // 该方法用于通知ScrollView和它的子控件，在下次的事件分发时不要进行事件拦截处理
        // disallowIntercept True to disallow the ancestor views from intercepting events
        // 为了让ListView能够消费滑动事件，因此需要请求ScrollView不要拦截
        getParent().requestDisallowInterceptTouchEvent(!scrollAble);
    }
}
