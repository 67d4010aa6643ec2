/*
 * Backs the channel editing list, where rows of four item types share one list in display order. A
 * click moves a channel between the two groups by removing it, changing its item type and
 * reinserting it next to the second header, then sends move and change notifications instead of a
 * full refresh. The isEdit flag decides whether a click opens a channel or moves it, and whether
 * delete marks show. The first header's button toggles isEdit, and a long press switches it on.
 * Dragging goes through OnChannelDragListener, while ItemDragHelperCallBack limits it with
 * isEditable.
 */
package com.quanorio.tougu.module.zixun.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quanorio.tougu.module.zixun.listener.OnChannelDragListener;
import com.quanorio.tougu.module.zixun.model.Channel;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道编辑适配器。数据依次为：我的频道栏(1)、我的频道(3)、其他频道栏(2)、其他频道(4)。
 * 编辑状态下点我的频道移入其他频道，点其他频道移入我的频道末尾；非编辑状态下点我的频道进入该频道。
 * 长按我的频道进入编辑状态并开始拖拽。列表与调用方共用，移动时直接改动它。
 */
public class ChannelAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<Channel> mData;
    /**
     * Only rows of type 3 whose channel id equals this value get the highlight colour; a channel
     * with a null id never matches.
     */
    private final String mCurrentChannelId;
    /**
     * Shared by every row, so each change is followed by notifyDataSetChanged, which refreshes the
     * delete marks and the header button text.
     */
    private boolean isEdit;
    /**
     * When false, the row at position 1, the first chosen channel just below the header, can be
     * neither removed nor dragged.
     */
    private boolean firstEditable;
    /**
     * When true, clicks on other channels outside edit mode are ignored instead of adding those
     * channels.
     */
    private boolean interceptOtherChannelState;
    private View.OnClickListener customOnClickListener;
    private OnChannelDragListener onChannelDragListener;

    public ChannelAdapter(List<Channel> data, String currentChannelId) {
        mData = data;
        mCurrentChannelId = currentChannelId;
    }

    public void setFirstEditable(boolean firstEditable) {
        this.firstEditable = firstEditable;
    }

    public void setInterceptOtherChannelState(boolean interceptOtherChannelState) {
        this.interceptOtherChannelState = interceptOtherChannelState;
    }

    public void setCustomOnClickListener(View.OnClickListener customOnClickListener) {
        this.customOnClickListener = customOnClickListener;
    }

    public void setOnChannelDragListener(OnChannelDragListener onChannelDragListener) {
        this.onChannelDragListener = onChannelDragListener;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 我的频道可编辑(移出、拖动)，除非它是第一个且第一个不可编辑。
     */
    public boolean isEditable(int position) {
        // Headers, other channels and out-of-range positions, including NO_POSITION (-1) from a
        // detached holder, are never editable.
        if (position < 0 || position >= mData.size() || mData.get(position).getItemType() != 3) {
            return false;
        }
        // With [H1, A, B, H2, C] and firstEditable false, A at 1 is locked and B at 2 is editable.
        return firstEditable || position != 1;
    }

    public List<Channel> getMyChannelData() {
        return getChannels(3);
    }

    public List<Channel> getOtherChannelData() {
        return getChannels(4);
    }

    /**
     * Builds a new list in display order on each call, so changing the returned list does not
     * touch the adapter.
     */
    private List<Channel> getChannels(int itemType) {
        List<Channel> list = new ArrayList<>();
        for (Channel channel : mData) {
            if (channel.getItemType() == itemType) {
                list.add(channel);
            }
        }
        return list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 use the title layout; any other type, including 3 and 4, uses the channel
        // layout.
        int layout = viewType == 1 || viewType == 2 ? R.layout.jrj_item_channel_title : R.layout.jrj_item_channel;
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        Channel channel = mData.get(position);
        int type = channel.getItemType();
        if (type == 1 || type == 2) {
            ((TextView) holder.getView(R.id.tvTitle)).setText(channel.Title);
            TextView tvEdit = holder.getView(R.id.tvEdit);
            if (type == 2) {
                tvEdit.setVisibility(View.GONE);
                return;
            }
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setText(isEdit ? "完成" : "编辑");
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the mode for all rows, then rebinds everything so the delete marks and
                    // this button's text follow it.
                    isEdit = !isEdit;
                    notifyDataSetChanged();
                    if (customOnClickListener != null) {
                        customOnClickListener.onClick(v);
                    }
                }
            });
            return;
        }
        TextView tvChannel = holder.getView(R.id.tvChannel);
        tvChannel.setText(channel.Title);
        // Other channels are never highlighted, even when their id matches.
        boolean current = type == 3 && channel.getChannelId() != null && channel.getChannelId().equals(mCurrentChannelId);
        tvChannel.setTextColor(tvChannel.getResources().getColor(current ? R.color.jrj_title_bar_background : R.color.jrj_color_333333));
        // The delete mark shows only in edit mode and only on rows that isEditable allows, so the
        // locked first channel never shows one.
        holder.getView(R.id.ivDelete).setVisibility(isEdit && isEditable(position) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, because notifyItemMoved shifts rows without
                // rebinding them and leaves the bound position stale.
                onChannelClick(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(type != 3 ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // In normal mode a long press first enters edit mode, then starts a drag if the
                // row is editable; returning true keeps a click from also firing.
                if (!isEdit) {
                    isEdit = true;
                    notifyDataSetChanged();
                }
                if (onChannelDragListener != null && isEditable(holder.getAdapterPosition())) {
                    onChannelDragListener.onStarDrag(holder);
                }
                return true;
            }
        });
    }

    private void onChannelClick(int position) {
        // Guards against NO_POSITION (-1) from holders whose item was removed or is not yet laid
        // out.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        Channel channel = mData.get(position);
        if (channel.getItemType() == 3) {
            if (!isEdit) {
                if (onChannelDragListener != null) {
                    onChannelDragListener.onIntoChannel(channel.getChannelId());
                }
            } else if (isEditable(position)) {
                // 移到其他频道的第一个
                mData.remove(position);
                channel.setItemType(4);
                // The header index is read after the removal, so it already counts the shorter
                // list. With [H1, A, B, C, H2, D], clicking B removes it from 2, H2 then sits at
                // 3, and B lands at 4, first among the other channels.
                int target = indexOfType(2) + 1;
                mData.add(target, channel);
                notifyItemMoved(position, target);
                // Rebinds the moved row so its colour and delete mark match its new type.
                notifyItemChanged(target);
            }
        } else if (channel.getItemType() == 4) {
            if (interceptOtherChannelState && !isEdit) {
                return;
            }
            // 移到我的频道的最后一个
            mData.remove(position);
            channel.setItemType(3);
            // Inserting at the header's own index puts the channel just before the header, last
            // among the chosen ones. With [H1, A, H2, D, E], E leaves 4 and lands at 2.
            int target = indexOfType(2);
            mData.add(target, channel);
            notifyItemMoved(position, target);
            notifyItemChanged(target);
        }
    }

    private int indexOfType(int itemType) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getItemType() == itemType) {
                return i;
            }
        }
        // Returns the list size when no row has the type.
        return mData.size();
    }
}
