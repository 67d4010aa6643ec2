/*
 * Runs a popup for managing channels. It lists selected and unselected channels from a
 * ChannelProvider in a four-column grid, lets the user drag them to reorder, and saves changes
 * back through the provider. showPop builds the popup on first use by calling initView and
 * setListener, or dismisses it if it is already showing. mDatas holds a header channel, the
 * selected channels, a second header and then the unselected channels, while items keeps a
 * snapshot of the selected channels to compare against. Saving happens when the collapse icon is
 * tapped, when a channel is entered, or on dismiss while needfresh is true, and a save that
 * changed the selection notifies the ChannelDataRefreshListenter.
 */
package com.quanorio.tougu.module.zixun.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quanorio.tougu.module.zixun.adapter.ChannelAdapter;
import com.quanorio.tougu.module.zixun.listener.ItemDragHelperCallBack;
import com.quanorio.tougu.module.zixun.listener.OnChannelDragListener;
import com.quanorio.tougu.module.zixun.model.Channel;
import com.quanorio.tougu.utils.StringUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class BaseChannelDataHelper implements OnChannelDragListener {
    private static final String TAG = BaseChannelDataHelper.class.getName();
    protected ChannelProvider channelProvider;
    private List<Channel> mDatas = new ArrayList<>();
    private ChannelAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ItemTouchHelper mHelper;
    private List<Channel> items = new ArrayList<>();
    private Context mContext;
    private ImageView icon_collapse;
    private TextView channel_title_tv;
    private PopupWindow popupWindow = null;
    private ChannelDataRefreshListenter mChannelDataRefreshListenter;
    private boolean isFirstEditable = false;
    private boolean isInterceptOtherChannelState = false;
    private View mShowView;
    /**
     * Set to false once the collapse icon or a channel entry has already saved, so the dismiss
     * listener skips its own save; showPop sets it back to true.
     */
    private volatile boolean needfresh = true;

    public BaseChannelDataHelper(Context context,
                                 ChannelDataRefreshListenter channelDataRefreshListenter,
                                 View showView) {
        this.mChannelDataRefreshListenter = channelDataRefreshListenter;
        this.mContext = context;
        this.mShowView = showView;
    }

    /**
     * generateDatas must run first so that items is filled. selectedIndex indexes the selected
     * channels in items, not mDatas (whose index 0 is the header), and an out-of-range value
     * leaves no current channel id.
     */
    protected void initView(View contentView, int selectedIndex) {
        generateDatas();

        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        icon_collapse = (ImageView) contentView.findViewById(R.id.icon_collapse);
        channel_title_tv = (TextView) contentView.findViewById(R.id.channel_title_tv);
        channel_title_tv.setText(getTitleText());
        String currentChannelID = null;
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            currentChannelID = items.get(selectedIndex).getChannelId();
        }

        mAdapter = new ChannelAdapter(mDatas, currentChannelID);
        mAdapter.setFirstEditable(isFirstEditable());
        mAdapter.setInterceptOtherChannelState(isInterceptOtherChannelState());
        mAdapter.setCustomOnClickListener(getCustomOnClickListener());

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // 频道条目占一格，栏目标题占满一行
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = mAdapter.getItemViewType(position);
                return viewType == 3
                        || viewType == 4 ? 1 : 4;
            }
        });

        // Drag events flow from the callback and the adapter back into onStarDrag and onItemMove
        // in this class.
        ItemDragHelperCallBack callback = new ItemDragHelperCallBack(this);
        mHelper = new ItemTouchHelper(callback);
        mAdapter.setOnChannelDragListener(this);
        mHelper.attachToRecyclerView(mRecyclerView);
    }

    public ChannelProvider getChannelProvider() {
        return channelProvider;
    }

    public void setChannelProvider(ChannelProvider channelProvider) {
        this.channelProvider = channelProvider;
    }

    protected boolean isFirstEditable() {
        return isFirstEditable;
    }

    protected boolean isInterceptOtherChannelState() {
        return isInterceptOtherChannelState;
    }

    /**
     * Throws if no provider is set. Otherwise it rebuilds mDatas from scratch and refreshes items,
     * which saveChannelData uses as the baseline.
     */
    private void generateDatas() {
        if (getChannelProvider() == null) {
            throw new IllegalArgumentException("必须设置数据源");
        }
        mDatas.clear();
        // add the icon channel
        mDatas.add(createSelectedBarChannel());
        //add the selected channels
        List<Channel> mSelectedChannels = createSelectedChannels();
        items.clear();
        items.addAll(mSelectedChannels);
        //add the unselected channels
        List<Channel> mUnSelectedChannels = createUnSelectedChannels();

        mDatas.addAll(mSelectedChannels);
        mDatas.add(createUnselectedBarChannel());
        mDatas.addAll(mUnSelectedChannels);

    }

    protected Channel createSelectedBarChannel() {
        return new Channel(1, "切换栏目", "my_channel");
    }

    protected List<Channel> createSelectedChannels() {
        return channelProvider.createSelectedChannels();
    }

    protected Channel createUnselectedBarChannel() {
        return new Channel(2, "点击添加更多栏目",
                "other_channel");
    }

    protected List<Channel> createUnSelectedChannels() {
        return channelProvider.createUnSelectedChannels();
    }

    protected void setListener() {
        icon_collapse.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before closing because dismiss() fires the dismiss listener, which would
                // otherwise save and notify a second time.
                needfresh = false;
                closePopWindow(saveChannelData());
                if (getCustomOnClickListener() != null) {
                    getCustomOnClickListener().onClick(v);
                }
            }
        }));
    }

    /**
     * Sends updateData only when isSave is true. It then dismisses the popup and drops the
     * reference, so the next showPop rebuilds it.
     */
    private void closePopWindow(boolean isSave) {
        if (isSave) {
            mChannelDataRefreshListenter.updateData();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onIntoChannel(String channelId) {
        // The channel is reported even when nothing was saved, with isSave telling whether the
        // selection changed; an empty id skips the report.
        needfresh = false;
        boolean isSave = saveChannelData();
        closePopWindow(isSave);
        if (!StringUtils.isEmpty(channelId)) {
            mChannelDataRefreshListenter.onChannelSeleted(isSave, channelId);
        }
    }

    @Override
    public void onStarDrag(BaseViewHolder baseViewHolder) {
        mHelper.startDrag(baseViewHolder);
    }

    /**
     * Removing the item and then inserting it at endPos shifts everything in between. For example,
     * moving from 2 to 5 removes index 2, shifts the rest left, and places the item at index 5.
     */
    @Override
    public void onItemMove(int starPos, int endPos) {
        Channel temp = mDatas.get(starPos);
        // delete the Data
        mDatas.remove(starPos);
        mDatas.add(endPos, temp);
        mAdapter.notifyItemMoved(starPos, endPos);
    }

    public interface ChannelProvider {

        List<Channel> createSelectedChannels();

        List<Channel> createUnSelectedChannels();

        void saveChannelData(List<Channel> mSelectedChannels, List<Channel> mUnselectedChannels);
    }

    /**
     * Compares the generateDatas snapshot with the adapter's current selected channels. Only when
     * they differ are both lists handed to the provider, and a reorder alone counts as a change.
     */
    public boolean saveChannelData() {
        if (!compare(items, mAdapter.getMyChannelData())) {
            List<Channel> mSelectedChannels = mAdapter.getMyChannelData();
            List<Channel> mUnSelectedChannels = mAdapter.getOtherChannelData();
            channelProvider.saveChannelData(mSelectedChannels, mUnSelectedChannels);
            return true;
        }
        return false;
    }

    public interface ChannelDataRefreshListenter {
        void updateData();
        void onChannelSeleted(boolean isUpdate, String channelId);
    }

    /**
     * The lists count as equal only when they have the same size and the same channel id at each
     * index; for example, [a,b] and [b,a] differ.
     */
    public synchronized boolean compare(List<Channel> data1, List<Channel> data2) {

        if (data1.size() != data2.size()) {
            return false;
        }
        for (int i = 0; i < data1.size(); i++) {
            if (!data1.get(i).getChannelId().equals(data2.get(i).getChannelId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Works as a toggle: when a popup is showing, it dismisses it and returns; otherwise it shows
     * the popup at the window's top-left, anchored through mShowView.
     */
    public void showPop(int selectedIndex) {
        needfresh = true;
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.jrj_activity_channel,
                    null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // A background drawable lets outside touches and the back key dismiss the popup, and
            // the blank 1x1 bitmap keeps that background invisible.
            popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(),
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.popwindow_anim_style_bottom);
            initView(contentView, selectedIndex);
            setListener();
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Returns early when a save has already run. Otherwise a changed selection is
                    // saved and reported, and the reference is cleared so the next showPop builds
                    // fresh views and a fresh baseline.
                    if (!needfresh) {
                        return;
                    }
                    if (saveChannelData()) {
                        if (mChannelDataRefreshListenter != null) {
                            mChannelDataRefreshListenter.updateData();
                        }
                    }
                    popupWindow = null;
                }
            });
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                return;
            }
        }
        popupWindow.showAtLocation(mShowView, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Hook for subclasses; the collapse icon calls it after saving.
     */
    protected View.OnClickListener getCustomOnClickListener() {
        return null;
    }

    protected String getTitleText() {
        return "栏目管理";
    }

    /**
     * Dismissing goes through the dismiss listener, so any pending change is saved while needfresh
     * is true.
     */
    public void dismissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
