/*
 * Feeds a ListView with ranked earnings rows built from CattleEarningsBean.DataBean items held in
 * a single list. Callers load data with setDataList or addDataList, and both notify the list.
 * getView recycles row views through a ButterKnife-bound ViewHolder kept in the view tag, then
 * fills each one, giving the first five positions rank badges. Tapping a row's stock area opens
 * one of two trade-detail activities. Tapping the follow label is passed to the YesOnclickListener
 * registered with seYesOnclickListener. updateSingleRow changes one item's follow value and
 * redraws only that row.
 */
package com.tech.galvetec.cattle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.cattle.bean.CattleEarningsBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.CLTradeDetailsActivity;
import com.tech.galvetec.ui.activity.SingleTradeDetailsActivity;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.GlideUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class SuccessEarningsAdapter extends BaseAdapter {
    private Context m_context = null;
    /**
     * Null until data is set or getDataList is called. getCount and getItem treat null as an empty
     * list.
     */
    private List<CattleEarningsBean.DataBean> m_lstGoodPLayer;
    /**
     * Optional. While it is null, taps on the follow label do nothing.
     */
    private YesOnclickListener yesOnclickListener;

    public SuccessEarningsAdapter(Context m_context) {
        this.m_context = m_context;
    }

    @Override
    public int getCount() {
        return null != m_lstGoodPLayer ? m_lstGoodPLayer.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Only a missing list yields null. An index outside an existing list still throws from
        // get.
        return null != m_lstGoodPLayer ? m_lstGoodPLayer.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so it follows the row's position and not the item. It shifts
        // when items are inserted ahead of it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row is inflated with no parent. Its holder is stored as the tag so that recycled
        // rows skip the view lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(m_context).inflate(R.layout.item_success_earnings, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Assumes the list exists. The ListView only asks for positions below getCount, which is
        // zero while the list is null.
        final CattleEarningsBean.DataBean dataBean = m_lstGoodPLayer.get(position);
        // Every branch sets both the badge and the border, because a recycled row may still show
        // another position's styling. Positions 0 to 4 get their own badge images, with 3 and 4
        // sharing one border colour. From position 5 on, the badge is hidden and the border is
        // white. For example, a view recycled from position 1 into position 6 loses its
        // second-place badge in the last branch.
        if (position == 0) {
            viewHolder.imageCattleSuccessEarningsRank.setVisibility(View.VISIBLE);
            viewHolder.imageCattleSuccessEarningsRank.setImageResource(R.drawable.icon_cattle_first);
            viewHolder.ivCattleSuccessEarningsIcon.setBorderColor(Color.parseColor("#ffb500"));
        } else if (position == 1) {
            viewHolder.imageCattleSuccessEarningsRank.setVisibility(View.VISIBLE);
            viewHolder.imageCattleSuccessEarningsRank.setImageResource(R.drawable.icon_cattle_second);
            viewHolder.ivCattleSuccessEarningsIcon.setBorderColor(Color.parseColor("#7ea4c6"));
        } else if (position == 2) {
            viewHolder.imageCattleSuccessEarningsRank.setVisibility(View.VISIBLE);
            viewHolder.imageCattleSuccessEarningsRank.setImageResource(R.drawable.icon_cattle_third);
            viewHolder.ivCattleSuccessEarningsIcon.setBorderColor(Color.parseColor("#ff8c46"));
        } else if (position == 3) {
            viewHolder.imageCattleSuccessEarningsRank.setVisibility(View.VISIBLE);
            viewHolder.imageCattleSuccessEarningsRank.setImageResource(R.drawable.icon_cattle_fourth);
            viewHolder.ivCattleSuccessEarningsIcon.setBorderColor(Color.parseColor("#cacad0"));
        } else if (position == 4) {
            viewHolder.imageCattleSuccessEarningsRank.setVisibility(View.VISIBLE);
            viewHolder.imageCattleSuccessEarningsRank.setImageResource(R.drawable.icon_cattle_fifth);
            viewHolder.ivCattleSuccessEarningsIcon.setBorderColor(Color.parseColor("#cacad0"));
        } else {
            viewHolder.imageCattleSuccessEarningsRank.setVisibility(View.GONE);
            viewHolder.ivCattleSuccessEarningsIcon.setBorderColor(m_context.getResources().getColor(R.color.white));
        }
        //头像
        if (!TextUtils.isEmpty(dataBean.avatar)) {
            GlideUtils.loadImageViewThumbnail(m_context, dataBean.avatar, viewHolder.ivCattleSuccessEarningsIcon);
        } else {
            // Without an avatar URL the default picture is set explicitly, so a recycled row does
            // not keep the previous user's image.
            viewHolder.ivCattleSuccessEarningsIcon.setImageResource(R.drawable.photo);
        }

        // An empty name is written as an empty string rather than skipped, again so no text is
        // left over from a recycled row.
        if (!TextUtils.isEmpty(dataBean.username)) {
            viewHolder.tvCattleSuccessEarningsName.setText(dataBean.username);
        } else {
            viewHolder.tvCattleSuccessEarningsName.setText("");
        }
        // The constant is compared first, so a null guanzhu cannot throw. Null and any value other
        // than "ready" take the second branch with the grey text and background.
        if ("ready".equals(dataBean.guanzhu)) {
            viewHolder.tvCattleSuccessEarningsAttention.setText("+关注");
            viewHolder.tvCattleSuccessEarningsAttention.setTextColor(ContextCompat.getColor(m_context, R.color.color_f12637));
            viewHolder.tvCattleSuccessEarningsAttention.setBackgroundResource(R.drawable.color_f12637_bg);
        } else {
            viewHolder.tvCattleSuccessEarningsAttention.setText("已关注");
            viewHolder.tvCattleSuccessEarningsAttention.setTextColor(ContextCompat.getColor(m_context, R.color.text_color_999999));
            viewHolder.tvCattleSuccessEarningsAttention.setBackgroundResource(R.drawable.color_999999_bg);
        }

        // The figures go in straight from the bean's strings with no formatting, and setText shows
        // a null field as empty. String.format, however, writes a null zd, stime or etime as the
        // word null. The stock change is wrapped in parentheses. The trade time joins start and
        // end with a dash, so stime A and etime B show as "A - B".
        viewHolder.tvCattleSuccessEarningsTotalRate.setText(dataBean.zongup);
        viewHolder.tvCattleSuccessEarningsRepeal.setText(dataBean.huiche);
        viewHolder.tvCattleSuccessEarningsSuccessRate.setText(dataBean.successup);
        viewHolder.tvCattleSuccessEarningsTradeDays.setText(dataBean.trade_days);
        viewHolder.tvCattleSuccessEarningsSuccessStock.setText(dataBean.stock_name);
        viewHolder.tvCattleSuccessEarningStockSuccessRate.setText(String.format("(%s)", dataBean.zd));
        viewHolder.tvCattleSuccessEarningszPositionDays.setText(dataBean.holding_days);
        viewHolder.tvCattleSuccessEarningszTradeTime.setText(String.format("%s - %s", dataBean.stime, dataBean.etime));
        // GalveTecTools picks a colour resource id from the value string itself, so each figure is
        // coloured by its own text.
        viewHolder.tvCattleSuccessEarningsTotalRate.setTextColor(m_context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zongup)));
        viewHolder.tvCattleSuccessEarningsRepeal.setTextColor(m_context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.huiche)));
        viewHolder.tvCattleSuccessEarningStockSuccessRate.setTextColor(m_context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zd)));
        // The stock area is shown only when both the name and the code are non-empty. A row with a
        // name but no code hides the area and with it the click target.
        if (!TextUtils.isEmpty(dataBean.stock_name) && !TextUtils.isEmpty(dataBean.stock_code)) {
            viewHolder.rlSuccessEarningsStock.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rlSuccessEarningsStock.setVisibility(View.GONE);
        }
        // Only a from value of "2" shows the group icon. Any other value, including null, hides
        // it.
        if ("2".equals(dataBean.from)) {
            viewHolder.imageCattleSuccessEarningsGroup.setVisibility(View.VISIBLE);
            viewHolder.imageCattleSuccessEarningsGroup.setImageResource(R.drawable.icon_competition_group);
        } else {
            viewHolder.imageCattleSuccessEarningsGroup.setVisibility(View.GONE);
        }

        // Both listeners are replaced on every call, so the captured dataBean and position belong
        // to the row's current item and not to the one the recycled view last showed.
        viewHolder.rlSuccessEarningsStock.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty com_id selects CLTradeDetailsActivity and also passes com_id as htxh
                // plus the stock type. Otherwise SingleTradeDetailsActivity receives the same
                // extras without those two.
                if (!TextUtils.isEmpty(dataBean.com_id)) {
                    Intent intent = new Intent(m_context, CLTradeDetailsActivity.class);
                    intent.putExtra("web_id", dataBean.web_id);
                    intent.putExtra("htxh", dataBean.com_id);
                    intent.putExtra("user_id", dataBean.uid);
                    intent.putExtra("user_name", dataBean.username);
                    intent.putExtra("stockcode", dataBean.stock_code);
                    intent.putExtra("stockname", dataBean.stock_name);
                    intent.putExtra("stockType", dataBean.stock_type);
                    m_context.startActivity(intent);
                } else {
                    Intent intent = new Intent(m_context, SingleTradeDetailsActivity.class);
                    intent.putExtra("web_id", dataBean.web_id);
                    intent.putExtra("user_id", dataBean.uid);
                    intent.putExtra("user_name", dataBean.username);
                    intent.putExtra("stockcode", dataBean.stock_code);
                    intent.putExtra("stockname", dataBean.stock_name);
                    m_context.startActivity(intent);
                }
            }
        }));

        viewHolder.tvCattleSuccessEarningsAttention.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only reports the item and its position. The label changes only after
                // guanzhu changes and the row is redrawn, for example through updateSingleRow.
                if (null != yesOnclickListener)
                    yesOnclickListener.onYesClick(dataBean, position);
            }
        }));

        return convertView;
    }

    /**
     * Holds one row's views. The constructor fills every field through ButterKnife, which throws
     * during construction if the row layout lacks any bound id.
     */
    static class ViewHolder {
        @Bind(R.id.iv_cattle_success_earnings_icon)
        CircleImageView ivCattleSuccessEarningsIcon;
        @Bind(R.id.image_cattle_success_earnings_rank)
        ImageView imageCattleSuccessEarningsRank;
        @Bind(R.id.tv_cattle_success_earnings_name)
        TextView tvCattleSuccessEarningsName;
        @Bind(R.id.image_cattle_success_earnings_group)
        ImageView imageCattleSuccessEarningsGroup;
        @Bind(R.id.tv_cattle_success_earnings_attention)
        TextView tvCattleSuccessEarningsAttention;
        @Bind(R.id.tv_cattle_success_earnings_success_rate)
        AppCompatTextView tvCattleSuccessEarningsSuccessRate;
        @Bind(R.id.tv_cattle_success_earnings_total_rate)
        AppCompatTextView tvCattleSuccessEarningsTotalRate;
        @Bind(R.id.tv_cattle_success_earnings_repeal)
        AppCompatTextView tvCattleSuccessEarningsRepeal;
        @Bind(R.id.tv_cattle_success_earnings_trade_days)
        AppCompatTextView tvCattleSuccessEarningsTradeDays;
        @Bind(R.id.tv_cattle_success_earnings_success_stock)
        TextView tvCattleSuccessEarningsSuccessStock;
        @Bind(R.id.tv_cattle_success_earning_stock_success_rate)
        TextView tvCattleSuccessEarningStockSuccessRate;
        @Bind(R.id.tv_cattle_success_earningsz_position_days)
        TextView tvCattleSuccessEarningszPositionDays;
        @Bind(R.id.tv_cattle_success_earningsz_trade_time)
        TextView tvCattleSuccessEarningszTradeTime;
        @Bind(R.id.rl_success_earnings_item_stock)
        RelativeLayout rlSuccessEarningsStock;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Creates the list on first use and returns the live instance rather than a copy. Changes made
     * through it are visible to the adapter, but the rows redraw only after notifyDataSetChanged
     * or updateSingleRow.
     */
    public List<CattleEarningsBean.DataBean> getDataList() {
        if (null == m_lstGoodPLayer)
            m_lstGoodPLayer = new ArrayList<>();
        return m_lstGoodPLayer;
    }

    /**
     * Writes the new follow value into the item, then reruns getView on the row's existing child
     * view, so only that row is refreshed. The child is taken at index position + 1 minus the
     * first visible position. With position 5 and first visible position 3, that is child 3.
     * Nothing happens when position is beyond the last visible position.
     */
    public void updateSingleRow(final ListView listView, final int position, String isAttentionUiId) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (position <= lastVisiblePosition) {
            View view = listView.getChildAt((position + 1) - firstVisiblePosition);
            getDataList().get(position).guanzhu = isAttentionUiId;
            getView(position, view, listView);
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns the follow tap off.
     */
    public void seYesOnclickListener(YesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public interface YesOnclickListener {
        void onYesClick(CattleEarningsBean.DataBean dataBean, int position);
    }

    /**
     * Copies the given items into a new list, so later changes to the caller's list do not reach
     * the adapter. A null argument throws from addAll.
     */
    public void setDataList(List<CattleEarningsBean.DataBean> dataList) {
        m_lstGoodPLayer = new ArrayList<>();
        m_lstGoodPLayer.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and notifies. With no list yet, it falls through to setDataList,
     * which makes the copy.
     */
    public void addDataList(List<CattleEarningsBean.DataBean> dataList) {
        if (null == m_lstGoodPLayer) {
            setDataList(dataList);
        } else {
            m_lstGoodPLayer.addAll(dataList);
            notifyDataSetChanged();
        }
    }
}
