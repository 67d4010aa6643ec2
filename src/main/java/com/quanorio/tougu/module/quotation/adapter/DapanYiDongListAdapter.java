/*
 * Renders a timeline of market-move entries: each row shows the time, a move description, a sector
 * with its signed change, and a two-column grid of stocks, with a dashed line whose length follows
 * the number of grid rows. The newest entry (position 0) gets a larger highlighted dot and a
 * pulsing inner dot, driven by one shared AnimatorSet that is cancelled and replaced on each
 * rebind. Taps on the sector panel and on each stock cell all go through this adapter's onClick,
 * which reads the data stored in the tapped view's tag and opens the sector or stock quote screen.
 * The nested grid adapter reuses the outer colour rule and click handler.
 */
package com.quanorio.tougu.module.quotation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.GridView;
import android.widget.TextView;

import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.quotation.jsonbean.DapanYiDongResult.Data.DapanYiDongData;
import com.quanorio.tougu.module.quotation.jsonbean.DapanYiDongResult.Data.DapanYiDongData.StockInfo;
import com.quanorio.tougu.utils.NullCheckUtil;
import com.quanorio.tougu.views.DashView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.List;

public class DapanYiDongListAdapter extends MyBaseAdapter<DapanYiDongData> implements OnClickListener {

    /**
     * Height of one grid row, 28dp in pixels, used only to size the dashed line.
     */
    private int lineHeight;

    /**
     * Column count for every stock grid, and also the divisor when counting grid rows for the
     * dashed line height.
     */
    private static int NUM_COLUMES = 2;
    // 竖直方向
    private int verticalSpace = Function.dip2px(this.context, 9f);
    // 圆点大小
    private int pointSize4;
    /**
     * 7dp dot for older entries; the 10dp size is the newest entry's dot and the end size of the
     * pulse, which starts at 4dp.
     */
    private int pointSize7;
    private int pointSize10;
    // 最新异动点的动画
    private AnimatorSet pointAnimatorSet;

    /**
     * Converts the dot sizes and row height from dp to pixels once, so getView and the animator
     * reuse the pixel values.
     */
    public DapanYiDongListAdapter(Context context, List<DapanYiDongData> list) {

        super(context, list);

        pointSize4 = Function.dip2px(context, 4f);
        pointSize7 = Function.dip2px(context, 7f);
        pointSize10 = Function.dip2px(context, 10f);

        lineHeight = Function.dip2px(context, 28f);
    }

    /**
     * beforeOrAfter selects the merge: 0 replaces the whole list, 1 prepends and is skipped when
     * list is null or empty, and any other value appends; the list is redrawn in every case.
     */
    public void setData(List<DapanYiDongData> list, int beforeOrAfter) {
        if (beforeOrAfter == 0) {
            mList.clear();
            mList.addAll(list);
        } else {
            if (beforeOrAfter == 1) {// 在列表之前添加
                if (!NullCheckUtil.isNullOrEmpty(list)) {
                    mList.addAll(0, list);
                }
            } else {// 在之后添加
                mList.addAll(list);
            }
        }
        this.notifyDataSetChanged();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getInstance(context, convertView, parent,
                R.layout.jrj_layout_dapanyidong_listview_item);

        if (convertView == null)
        {
            convertView = holder.getView();
        }

        if (getItem(position) != null)
        {
            DapanYiDongData data = getItem(position);

            View pointBig = holder.getView(R.id.item_point_big);
            View pointSmall = holder.getView(R.id.item_point_small);
            // 时间
            int time = data.getTime();
            // time is packed as HHMMSS, so 93512 gives hour 9 and minute 35; seconds are dropped.
            int hour = time / 10000;
            int minute = (time % 10000) / 100;

            // Pads both parts to two digits, so 93512 shows as 09:35.
            String timeInfo = (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute);

            ((TextView) holder.getView(R.id.item_time)).setText(timeInfo);

            // 板块信息点击
            holder.getView(R.id.item_plat_panel).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            // The panel's plain tag carries this row's data for onClick; it is set on every bind
            // because rows are recycled.
            holder.getView(R.id.item_plat_panel).setTag(data);

            ((TextView) holder.getView(R.id.item_yidong_info)).setText(data.getYdInfo());

            // 板块涨跌幅
            String platZdfText = data.getPlatZdf() <= 0 ? String.format("%.2f%%", data.getPlatZdf()) : String.format(
                    "+%.2f%%", data.getPlatZdf());
            ((TextView) holder.getView(R.id.item_plat_zdf)).setText(platZdfText);
            ((TextView) holder.getView(R.id.item_plat_zdf)).getPaint().setFakeBoldText(true);
            ((TextView) holder.getView(R.id.item_plat_zdf)).setTextColor(context.getResources().getColor(
                    getColorByValue(data.getPlatZdf())));

            // The big dot's params are edited in place and re-applied below; both branches set
            // size, background and inner dot visibility, because a recycled row may have shown the
            // newest entry before.
            LayoutParams params = (LayoutParams) pointBig.getLayoutParams();

            // 最新一个异动点需要动画
            if (position == 0)
            {
                // Newest entry: 10dp highlighted dot, with the inner dot shown and pulsed.
                params.height = pointSize10;
                params.width = pointSize10;
                pointBig.setBackgroundResource(R.drawable.jrj_icon_oval_fee4e4);
                pointSmall.setVisibility(View.VISIBLE);

                startAnimation(pointSmall);

            }
            else
            {
                params.height = pointSize7;
                params.width = pointSize7;
                pointBig.setBackgroundResource(R.drawable.jrj_icon_oval_d8d8d8);
                pointSmall.setVisibility(View.GONE);
            }

            // Re-setting the params makes the view take the new width and height.
            pointBig.setLayoutParams(params);

            // 股票列表
            GridView gv = (GridView) holder.getView(R.id.item_stocks_gv);

            gv.setNumColumns(NUM_COLUMES);

            // 设置列表中竖直方向的间距
            gv.setVerticalSpacing(verticalSpace);

            // A new grid adapter is built on every bind, so a recycled row never keeps another
            // entry's stocks.
            gv.setAdapter(new DapanYiDongGridAdapter(context, data.getStockInfos()));

            // With no stocks, only the 10dp + 4dp dot allowance is kept as the line height.
            if (!NullCheckUtil.isNullOrEmpty(data.getStockInfos()))
            {
                // Rows are the ceiling of stocks over columns: 5 stocks in 2 columns give 3 rows,
                // so the line is 3 × (28dp + 9dp) + 10dp + 4dp long.
                int allcount = data.getStockInfos().size();
                // 控制虚线的长度
                int rowCount = (allcount % NUM_COLUMES) == 0 ? (allcount / NUM_COLUMES) : (allcount / NUM_COLUMES + 1);
                DashView dashView = (DashView) holder.getView(R.id.dashview);

                int height = rowCount * lineHeight + rowCount * verticalSpace + pointSize10 + pointSize4;

                dashView.setCustomHeight(height);
            }
            else
            {
                ((DashView) holder.getView(R.id.dashview)).setCustomHeight(pointSize10 + pointSize4);
            }
        }

        // Stores the holder as the row's plain tag; stock cells keep their data under a keyed tag
        // so they do not clash with this.
        convertView.setTag(holder);

        return convertView;

    }

    /**
     * Pulses the given view: alpha goes from 1 to 0.15 while size grows from 4dp to 10dp, together
     * over 3000ms, both restarting forever. Any earlier set is cancelled first, so only the most
     * recently bound newest-entry dot keeps pulsing.
     */
    private void startAnimation(final View view) {

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{1F, 0.15F});
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);

        ValueAnimator sizeAnimator = ValueAnimator.ofInt(pointSize4, pointSize10);
        sizeAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        sizeAnimator.setRepeatMode(ObjectAnimator.RESTART);

        sizeAnimator.addUpdateListener(new AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is turned into text and parsed back to an int.
                int value = Integer.valueOf(animation.getAnimatedValue() + "");
                // New centred FrameLayout params are built each frame, so the view's parent is
                // taken to be a FrameLayout.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(value, value);
                params.gravity = Gravity.CENTER;

                view.setLayoutParams(params);
            }
        });

        if (pointAnimatorSet != null) {
            pointAnimatorSet.cancel();
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alphaAnimator).with(sizeAnimator);
        // setDuration on the set applies 3000ms to both child animators.
        animatorSet.setDuration(3000);
        animatorSet.start();
        pointAnimatorSet = animatorSet;
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id, since sector panels and stock cells both register this adapter as
        // listener.
        int id = v.getId();
        if (id == R.id.item_plat_panel) {
            if (v.getTag() != null)
            {
                DapanYiDongData data = (DapanYiDongData) v.getTag();
                if (!TextUtils.isEmpty(data.getPlatType()))
                {
                    // platType must be numeric text, or Integer.parseInt throws
                    // NumberFormatException; an empty type means no navigation.
                    QuotationActivity.launchPlat(context, data.getPlatName(),
                            data.getPlatCode(), Integer.parseInt(data.getPlatType()));
                }
            }
        } else if (id == R.id.item_stock_whole) {
            if (v.getTag(R.id.item_whole_data) != null)
            {
                // Stock cells keep their StockInfo under the item_whole_data key because their
                // plain tag holds the view holder.
                StockInfo data = (StockInfo) v.getTag(R.id.item_whole_data);
                QuotationActivity.launch(context,
                        data.getStockName(), data.getStockCode(),
                        data.getMktType(), "stock");
            }
        }

    }

    /**
     * 根据涨跌幅获取颜色值
     */
    private int getColorByValue(float value) {
        // Maps a change to a colour resource id: negative is down, positive is up, and exactly
        // zero is the equal colour; callers still resolve it with getResources().getColor.
        int colorid = R.color.jrj_equal_color;

        if (value < 0)
        {
            colorid = R.color.jrj_down_color;
        } else if (value > 0)
        {
            colorid = R.color.jrj_up_color;
        }

        return colorid;
    }

    /**
     * Inner, not static, so cells can use the outer getColorByValue and register the outer adapter
     * as click listener.
     */
    private class DapanYiDongGridAdapter extends MyBaseAdapter<StockInfo> {

        public DapanYiDongGridAdapter(Context context, List<StockInfo> list) {
            super(context, list);
        }

        /**
         * Replaces all stocks and redraws the grid.
         */
        public void setData(List<StockInfo> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = ViewHolder.getInstance(context, convertView, parent,
                    R.layout.jrj_layout_dapanyidong_stocks_gridview_item);

            if (convertView == null)
            {
                convertView = holder.getView();
            }

            if (getItem(position) != null)
            {
                StockInfo info = getItem(position);

                // 板块数据 跟随 整体框 走
                convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(DapanYiDongListAdapter.this));
                // Keyed tag, so the holder stored as plain tag below does not overwrite it.
                convertView.setTag(R.id.item_whole_data, info);

                // 股票名称
                ((TextView) holder.getView(R.id.item_stock_name)).setText(info.getStockName());

                // 涨跌幅
                String zdfText = info.getZdf() <= 0 ? String.format("%.2f%%", info.getZdf())
                        : String.format("+%.2f%%", info.getZdf());
                ((TextView) holder.getView(R.id.item_stock_zdf)).setText(zdfText);
                ((TextView) holder.getView(R.id.item_stock_zdf)).setTextColor(context.getResources().getColor(
                        getColorByValue(info.getZdf())));
            }

            convertView.setTag(holder);

            return convertView;
        }
    }

}
