/*
 * Adds drag-to-reorder to a ListView. A press on a visible handle inside a non-header row is
 * intercepted and the row turns half transparent; move events then track the data row under the
 * finger and scroll near the edges, and release reports both positions to the DropListener with
 * header rows subtracted. Nothing is reordered here: the listener has to change the data.
 */
package com.tech.galvetec.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.tech.galvetec.R;

/**
 * 可拖动排序的ListView：按住条目中的拖动把手（R.id.movingIV）上下拖动，松手时把起止位置交给 DropListener
 */
public class ListViewInterceptor extends ListView {

    /** 拖动结束回调：from 为拖动条目原来的位置，to 为松手处的位置 */
    public interface DropListener {
        void drop(int from, int to);
    }

    private DropListener dropListener;
    private View dragView;
    /**
     * Both positions include header rows; they are INVALID_POSITION between drags.
     */
    private int dragSrcPosition = INVALID_POSITION;
    private int dragPosition = INVALID_POSITION;

    public ListViewInterceptor(Context context) {
        super(context);
    }

    public ListViewInterceptor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewInterceptor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && dropListener != null) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int position = pointToPosition(x, y);
            if (position != INVALID_POSITION && position >= getHeaderViewsCount()) {
                // getChildAt takes an index among visible children, so the adapter position is
                // shifted by the first visible position.
                View item = getChildAt(position - getFirstVisiblePosition());
                View handle = item == null ? null : item.findViewById(R.id.movingIV);
                if (handle != null && handle.getVisibility() == View.VISIBLE && hit(item, handle, x, y)) {
                    dragSrcPosition = position;
                    dragPosition = position;
                    dragView = item;
                    dragView.setAlpha(0.5f);
                    // Returning true on the down event sends the rest of the gesture to this
                    // list's onTouchEvent instead of the row.
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** 触点是否落在条目内的把手上 */
    private boolean hit(View item, View handle, int x, int y) {
        // getHitRect is in the handle's parent coordinates; adding each ancestor's offset up to
        // the item, then the item's own, gives list coordinates to compare with the touch. The
        // handle must lie inside item.
        Rect rect = new Rect();
        handle.getHitRect(rect);
        View parent = (View) handle.getParent();
        while (parent != null && parent != item) {
            rect.offset(parent.getLeft(), parent.getTop());
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        rect.offset(item.getLeft(), item.getTop());
        return rect.contains(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragView == null) {
            return super.onTouchEvent(ev);
        }
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // x is 0 because only the row matters; positions over headers, footers or gaps are
                // skipped, so dragPosition keeps the last data row.
                int position = pointToPosition(0, y);
                if (position != INVALID_POSITION && position >= getHeaderViewsCount()
                        && position < getCount() - getFooterViewsCount()) {
                    dragPosition = position;
                }
                // 拖到边缘时滚动列表
                if (y < getHeight() / 6) {
                    // With a 600 px list the top zone is y below 100 and the bottom zone y above
                    // 500; each move there scrolls 60 px over 50 ms.
                    smoothScrollBy(-getHeight() / 10, 50);
                } else if (y > getHeight() * 5 / 6) {
                    smoothScrollBy(getHeight() / 10, 50);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragView.setAlpha(1f);
                dragView = null;
                // Cancel restores the row without reporting; with one header, a drag from position
                // 3 to 5 calls drop(2, 4), and drop also runs when both are equal.
                if (ev.getAction() == MotionEvent.ACTION_UP && dropListener != null) {
                    dropListener.drop(dragSrcPosition - getHeaderViewsCount(), dragPosition - getHeaderViewsCount());
                }
                dragSrcPosition = INVALID_POSITION;
                dragPosition = INVALID_POSITION;
                break;
            default:
                break;
        }
        return true;
    }
}
