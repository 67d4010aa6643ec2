/*
 * Limits ItemTouchHelper dragging in the channel list. Long-press drag and swipe are both off.
 * getMovementFlags allows all four drag directions only for movable rows, and onMove passes each
 * accepted move to the listener. A row counts as movable when its view type is 3 and, if the
 * adapter is a ChannelAdapter, that adapter reports it editable.
 */
package com.quanorio.tougu.module.zixun.listener;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.quanorio.tougu.module.zixun.adapter.ChannelAdapter;

/**
 * desc: 频道拖拽。只有"我的频道"(类型3)可拖动，也只能落在"我的频道"上；拖拽由适配器长按时发起。
 */
public class ItemDragHelperCallBack extends ItemTouchHelper.Callback {

    private OnChannelDragListener mOnChannelDragListener;

    public ItemDragHelperCallBack(OnChannelDragListener onChannelDragListener) {
        mOnChannelDragListener = onChannelDragListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Off so that a long press alone never starts a drag; ChannelAdapter's long-press handler
        // decides this and calls onStarDrag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!canMove(recyclerView, viewHolder)) {
            // Zero flags make the helper refuse to drag this row at all.
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Checks the drop target, not the dragged row, so a drag over a header, another channel or
        // the locked first channel is refused.
        if (!canMove(recyclerView, target)) {
            return false;
        }
        if (mOnChannelDragListener != null) {
            mOnChannelDragListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        // Returning true tells ItemTouchHelper the item now sits at the target, so the listener
        // has to move it there in the data.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    private boolean canMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != 3) {
            return false;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Any other adapter gets only the view type check.
        return !(adapter instanceof ChannelAdapter) || ((ChannelAdapter) adapter).isEditable(holder.getAdapterPosition());
    }
}
