/*
 * Feeds a ListView with ranked earnings entries, one row per CattleEarningsBean.DataBean. Callers
 * replace the data with setDataList or append pages with addDataList; both call
 * notifyDataSetChanged, so the ListView queries getCount and getView again. getView reuses
 * recycled rows through the ViewHolder stored as the row's tag and fills them from the bean. It
 * also wires two clicks: the follow button hands the bean and position to the listener set through
 * seYesOnclickListener, and the stock row starts one of two detail activities. After a follow
 * change, updateSingleRow writes the new guanzhu value and reruns getView on that row's existing
 * view.
 */
package com.tech.galvetec.cattle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * 描述：累计收益适配器
 * <p/>
 */
public class TotalEarningsAdapter extends BaseAdapter {

    int _talking_data_codeless_plugin_modified;

    /**
     * Context used to inflate rows, resolve colours and start the detail activities from row
     * clicks.
     */
    private Context m_context = null;

    /**
     * 数据列表
     */
    private List<CattleEarningsBean.DataBean> m_lstGoodPLayer;

    public TotalEarningsAdapter(Context context) {
        this.m_context = context;
    }

    public List<CattleEarningsBean.DataBean> getDataList() {
        if (m_lstGoodPLayer == null) {
            m_lstGoodPLayer = new ArrayList<>();
        }
        return m_lstGoodPLayer;
    }

    /**
     * 点击关注
     *
     * @param dataList
     */
    public void seYesOnclickListener(TotalEarningsAdapter.YesOnclickListener dataList) {
        // Only one listener is kept, so a later call replaces the earlier one. Passing null makes
        // follow taps do nothing, because onClick checks for null.
        this.yesOnclickListener = dataList;
    }

    /**
     * 重置数据
     *
     * @param result
     */
    public void setDataList(List<CattleEarningsBean.DataBean> result) {
        // A fresh list is built and filled with addAll, so later changes to the caller's list do
        // not alter the rows. result must not be null, because addAll throws on null.
        m_lstGoodPLayer = new ArrayList<>();
        m_lstGoodPLayer.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * 添加到尾部
     *
     * @param result
     */
    public void addDataList(List<CattleEarningsBean.DataBean> result) {
        // With no list yet, this behaves like setDataList. Otherwise the new entries go after the
        // existing ones; for example, 20 rows plus a page of 20 gives getCount 40.
        if (m_lstGoodPLayer == null) {
            setDataList(result);
        } else {
            m_lstGoodPLayer.addAll(result);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Returning 0 while the list is null keeps the ListView from calling getView, which reads
        // the list without a null check.
        return null == m_lstGoodPLayer ? 0 : m_lstGoodPLayer.size();
    }

    @Override
    public Object getItem(int position) {
        if (null != m_lstGoodPLayer) {
            // An index outside the list throws from List.get; null is returned only when no list
            // exists yet.
            return m_lstGoodPLayer.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay attached to an entry across
        // setDataList or addDataList.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A new row is inflated, with its holder stored as the tag, only when the ListView
        // supplies no recycled view; otherwise the tagged holder is reused. Because of this reuse,
        // every branch below sets each view's state explicitly, or values from the previously
        // shown entry would remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(m_context).inflate(R.layout.item_cattle_total_earnings, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CattleEarningsBean.DataBean dataBean = m_lstGoodPLayer.get(i);
        // Indexes 0 to 4 get a rank badge and a border colour, with indexes 3 and 4 sharing one
        // colour. From index 5 on, the badge is hidden and the border reset to white, which clears
        // what a recycled top-five row left behind. For example, i = 2 shows icon_cattle_third,
        // while i = 7 hides the badge.
        if (i == 0) {
            holder.imageCattleTotalEarningsRank.setVisibility(View.VISIBLE);
            holder.imageCattleTotalEarningsRank.setImageResource(R.drawable.icon_cattle_first);
            holder.ivCattleTotalEarningsIcon.setBorderColor(Color.parseColor("#ffb500"));
        } else if (i == 1) {
            holder.imageCattleTotalEarningsRank.setVisibility(View.VISIBLE);
            holder.imageCattleTotalEarningsRank.setImageResource(R.drawable.icon_cattle_second);
            holder.ivCattleTotalEarningsIcon.setBorderColor(Color.parseColor("#7ea4c6"));
        } else if (i == 2) {
            holder.imageCattleTotalEarningsRank.setVisibility(View.VISIBLE);
            holder.imageCattleTotalEarningsRank.setImageResource(R.drawable.icon_cattle_third);
            holder.ivCattleTotalEarningsIcon.setBorderColor(Color.parseColor("#ff8c46"));
        } else if (i == 3) {
            holder.imageCattleTotalEarningsRank.setVisibility(View.VISIBLE);
            holder.imageCattleTotalEarningsRank.setImageResource(R.drawable.icon_cattle_fourth);
            holder.ivCattleTotalEarningsIcon.setBorderColor(Color.parseColor("#cacad0"));
        } else if (i == 4) {
            holder.imageCattleTotalEarningsRank.setVisibility(View.VISIBLE);
            holder.imageCattleTotalEarningsRank.setImageResource(R.drawable.icon_cattle_fifth);
            holder.ivCattleTotalEarningsIcon.setBorderColor(Color.parseColor("#cacad0"));
        } else {
            holder.imageCattleTotalEarningsRank.setVisibility(View.GONE);
            holder.ivCattleTotalEarningsIcon.setBorderColor(m_context.getResources().getColor(R.color.white));
        }

        // An empty or null avatar falls back to the photo drawable. Setting it explicitly also
        // replaces any picture left in a recycled row.
        if (!TextUtils.isEmpty(dataBean.avatar)) {
            GlideUtils.loadImageViewThumbnail(m_context, dataBean.avatar, holder.ivCattleTotalEarningsIcon);
        } else {
            holder.ivCattleTotalEarningsIcon.setImageResource(R.drawable.photo);
        }
        if (!TextUtils.isEmpty(dataBean.username)) {
            holder.tvCattleTotalEarningsName.setText(dataBean.username);
        } else {
            holder.tvCattleTotalEarningsName.setText("");
        }
        // The group badge shows only when from is exactly "2"; null or any other value hides it.
        if ("2".equals(dataBean.from)) {
            holder.imageCattleTotalEarningsGroup.setVisibility(View.VISIBLE);
            holder.imageCattleTotalEarningsGroup.setImageResource(R.drawable.icon_competition_group);
        } else {
            holder.imageCattleTotalEarningsGroup.setVisibility(View.GONE);
        }

        // guanzhu "ready" shows the "+关注" button in red; any other value, including null, shows
        // "已关注" in grey. updateSingleRow changes this value to restyle a single row.
        if ("ready".equals(dataBean.guanzhu)) {
            holder.tvCattleTotalEarningsAttention.setText("+关注");
            holder.tvCattleTotalEarningsAttention.setTextColor(ContextCompat.getColor(m_context, R.color.color_f12637));
            holder.tvCattleTotalEarningsAttention.setBackgroundResource(R.drawable.color_f12637_bg);
        } else {
            holder.tvCattleTotalEarningsAttention.setText("已关注");
            holder.tvCattleTotalEarningsAttention.setTextColor(ContextCompat.getColor(m_context, R.color.text_color_999999));
            holder.tvCattleTotalEarningsAttention.setBackgroundResource(R.drawable.color_999999_bg);
        }

        // These four values are shown as received, with no formatting.
        holder.tvCattleTotalEarningsTotalRate.setText(dataBean.zongup);
        holder.tvCattleTotalEarningsRepeal.setText(dataBean.huiche);
        holder.tvCattleTotalEarningsSuccessRate.setText(dataBean.successup);
        holder.tvCattleTotalEarningsTradeDays.setText(dataBean.trade_days);

        holder.tvCattleTotalEarningsSuccessStock.setText(dataBean.stock_name);
        // zd is wrapped in brackets, so "1.2" becomes "(1.2)". A null zd prints as "(null)", since
        // String.format writes null as text.
        holder.tvCattleTotalEarningSuccessRate.setText(String.format("(%s)", dataBean.zd));
        holder.tvCattleTotalEarningszPositionDays.setText(dataBean.holding_days);
        // Start and end are joined with " - "; for example, stime "a" and etime "b" give "a - b".
        holder.tvCattleTotalEarningszTradeTime.setText(String.format("%s - %s", dataBean.stime, dataBean.etime));

        // GalveTecTools.getValueTextColor picks a colour resource from the value text.
        holder.tvCattleTotalEarningsTotalRate.setTextColor(m_context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zongup)));
        holder.tvCattleTotalEarningsRepeal.setTextColor(m_context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.huiche)));

        // Only zongup, huiche and zd are coloured by value; the other texts keep the colour set in
        // the layout.
        holder.tvCattleTotalEarningSuccessRate.setTextColor(m_context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zd)));

        // A new listener is set on every bind so it captures this pass's bean and i. A recycled
        // row therefore reports the entry it currently shows, not the one it was first built for.
        holder.tvCattleTotalEarningsAttention.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(dataBean, i);
                }
            }
        }));

        // The stock row shows only when both stock_name and stock_code are non-empty; otherwise it
        // is removed from layout.
        if (TextUtils.isEmpty(dataBean.stock_name) || TextUtils.isEmpty(dataBean.stock_code)) {
            holder.rlCattleTotalEarningsStock.setVisibility(View.GONE);
        } else {
            holder.rlCattleTotalEarningsStock.setVisibility(View.VISIBLE);
        }

        // As with the follow button, this listener is replaced on each bind so it uses the current
        // bean.
        holder.rlCattleTotalEarningsStock.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty com_id selects CLTradeDetailsActivity and adds the htxh and
                // stockType extras. Otherwise SingleTradeDetailsActivity starts with only the
                // web_id, user and stock extras.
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

        return convertView;
    }

    /**
     * Caches one row's child views so getView avoids repeated lookups. The fields are filled by
     * the generated ViewBinder through ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        CircleImageView ivCattleTotalEarningsIcon;
        ImageView imageCattleTotalEarningsRank;
        TextView tvCattleTotalEarningsName;
        ImageView imageCattleTotalEarningsGroup;
        TextView tvCattleTotalEarningsAttention;
        TextView tvCattleTotalEarningsTotalRate;
        TextView tvCattleTotalEarningsRepeal;
        TextView tvCattleTotalEarningsSuccessRate;
        TextView tvCattleTotalEarningsTradeDays;
        TextView tvCattleTotalEarningsSuccessStock;
        TextView tvCattleTotalEarningSuccessRate;
        TextView tvCattleTotalEarningszPositionDays;
        TextView tvCattleTotalEarningszTradeTime;
        RelativeLayout rlCattleTotalEarningsStock;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for follow taps. pos is the list index of the tapped row, which a caller can pass
     * to updateSingleRow once the follow state has changed.
     */
    public interface YesOnclickListener {
        void onYesClick(CattleEarningsBean.DataBean success, int pos);
    }

    /**
     * Stays null until seYesOnclickListener is called; the follow click checks this field at tap
     * time, not at bind time.
     */
    private YesOnclickListener yesOnclickListener;

    /**
     * 局部刷新
     *
     * @param listView
     * @param position
     * @param result
     */
    public void updateSingleRow(ListView listView, int position, String result) {
        // When position is past the last visible row, nothing happens, not even the data write, so
        // the stored guanzhu keeps its old value.
        int visiblePosition = listView.getFirstVisiblePosition();
        if (position <= listView.getLastVisiblePosition()) {
            View itemView = listView.getChildAt(position - visiblePosition + 1);
            // 更新值
            getDataList().get(position).guanzhu = result;
            // The existing child is passed as convertView, so getView reuses that row's holder and
            // restyles it in place instead of refreshing the whole list.
            getView(position, itemView, listView);
        }
    }

}
