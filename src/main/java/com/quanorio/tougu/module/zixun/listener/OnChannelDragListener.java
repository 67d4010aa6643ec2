package com.quanorio.tougu.module.zixun.listener;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * desc: 频道拖拽监听接口
 */
public interface OnChannelDragListener {

    /**
     * item拖拽的回调,包括同一列表内的移动和拖向其他列表
     *
     * @param starPos 起始位置
     * @param endPos  最终位置
     */
    void onItemMove(int starPos, int endPos);

    /**
     * 拖动my列表的item 或者 other列表的item 到my列表时回调
     *
     * @param viewHolder 拖动的item
     */
    void onStarDrag(BaseViewHolder viewHolder);

    /**
     * Receives a channel id as a String; this interface sets no rule for null or empty ids.
     */
    void onIntoChannel(String channelID);
}
