/*
 * Backs a ListView of monthly earnings rankings, turning each CattleEarningsBean.DataBean into one
 * recycled row view. Callers fill the list through setDataList or addDataList, which notify the
 * view. getView then binds the avatar, name, follow label, rate texts, a rank badge for the first
 * five positions and a tappable stock area. Tapping the stock area opens one of two trade details
 * screens, while tapping the follow label is only forwarded to the listener set through
 * seYesOnclickListener. updateSingleRow changes one bean's guanzhu value and rebinds just that
 * row.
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

public class MonthEarningsAdapter extends BaseAdapter {

    int _talking_data_codeless_plugin_modified;
    private Context m_context = null;
    /**
     * Stays null until setDataList, addDataList or getDataList creates it. getCount and getItem
     * treat null as an empty list.
     */
    private List<CattleEarningsBean.DataBean> m_lstGoodPLayer;
    /**
     * May be null, in which case taps on the follow label do nothing.
     */
    private YesOnclickListener yesOnclickListener;

    public MonthEarningsAdapter(Context context) {
        m_context = context;
    }

    @Override
    public int getCount() {
        return m_lstGoodPLayer != null ? m_lstGoodPLayer.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return m_lstGoodPLayer != null ? m_lstGoodPLayer.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row reuses the holder stored in its tag, so every field below must be set on
        // each call or a value from an earlier row would show.
        if (null == convertView) {
            convertView = LayoutInflater.from(m_context).inflate(R.layout.item_cattle_month_earnings, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CattleEarningsBean.DataBean dataBean = m_lstGoodPLayer.get(position);

        // Positions 0 to 4 each get a badge and a border color, with 3 and 4 sharing a color.
        // Every other position hides the badge and uses a white border. For example, a view first
        // bound at position 0 and reused at position 7 falls to the last branch, which clears its
        // badge.
        if(position == 0) {
            holder.imageCattleMonthEarningsRank.setVisibility(View.VISIBLE);
            holder.imageCattleMonthEarningsRank.setImageResource(R.drawable.icon_cattle_first);
            holder.ivCattleMonthEarningsIcon.setBorderColor(Color.parseColor("#ffb500"));
        } else if(position == 1) {
            holder.imageCattleMonthEarningsRank.setVisibility(View.VISIBLE);
            holder.imageCattleMonthEarningsRank.setImageResource(R.drawable.icon_cattle_second);
            holder.ivCattleMonthEarningsIcon.setBorderColor(Color.parseColor("#7ea4c6"));
        } else if(position == 2) {
            holder.imageCattleMonthEarningsRank.setVisibility(View.VISIBLE);
            holder.imageCattleMonthEarningsRank.setImageResource(R.drawable.icon_cattle_third);
            holder.ivCattleMonthEarningsIcon.setBorderColor(Color.parseColor("#ff8c46"));
        } else if(position == 3) {
            holder.imageCattleMonthEarningsRank.setVisibility(View.VISIBLE);
            holder.imageCattleMonthEarningsRank.setImageResource(R.drawable.icon_cattle_fourth);
            holder.ivCattleMonthEarningsIcon.setBorderColor(Color.parseColor("#cacad0"));
        } else if(position == 4) {
            holder.imageCattleMonthEarningsRank.setVisibility(View.VISIBLE);
            holder.imageCattleMonthEarningsRank.setImageResource(R.drawable.icon_cattle_fifth);
            holder.ivCattleMonthEarningsIcon.setBorderColor(Color.parseColor("#cacad0"));
        } else {
            holder.imageCattleMonthEarningsRank.setVisibility(View.GONE);
            holder.ivCattleMonthEarningsIcon.setBorderColor(m_context.getResources().getColor(R.color.white));
        }

        // The placeholder branch also replaces any avatar left on a recycled view.
        if(!TextUtils.isEmpty(dataBean.avatar)) {
            GlideUtils.loadImageViewThumbnail(m_context, dataBean.avatar, holder.ivCattleMonthEarningsIcon);
        } else {
            holder.ivCattleMonthEarningsIcon.setImageResource(R.drawable.photo);
        }

        if(!TextUtils.isEmpty(dataBean.username)) {
            holder.tvCattleMonthEarningsName.setText(dataBean.username);
        } else {
            holder.tvCattleMonthEarningsName.setText("");
        }

        // Only the exact string ready gives the first label with the color_f12637 style. Any other
        // value, null included, gives the second label with the text_color_999999 style.
        if("ready".equals(dataBean.guanzhu)) {
            holder.tvCattleMonthEarningsAttention.setText("+关注");
            holder.tvCattleMonthEarningsAttention.setTextColor(ContextCompat.getColor(m_context,R.color.color_f12637));
            holder.tvCattleMonthEarningsAttention.setBackgroundResource(R.drawable.color_f12637_bg);
        } else {
            holder.tvCattleMonthEarningsAttention.setText("已关注");
            holder.tvCattleMonthEarningsAttention.setTextColor(ContextCompat.getColor(m_context,R.color.text_color_999999));
            holder.tvCattleMonthEarningsAttention.setBackgroundResource(R.drawable.color_999999_bg);
        }
        holder.tvCattleMonthEarningsTotalRate.setText(dataBean.zongup);
        holder.tvCattleMonthEarningsMonthRate.setText(dataBean.lastmonthup);
        holder.tvCattleMonthEarningsRepeal.setText(dataBean.huiche);
        holder.tvCattleMonthEarningsSuccessRate.setText(dataBean.successup);
        holder.tvCattleMonthEarningsSuccessStock.setText(dataBean.stock_name);
        holder.tvCattleMonthEarningszBuyTime.setText(dataBean.stime);
        holder.tvCattleMonthEarningsZdf.setText(String.format("(%s)", dataBean.zd));
        // Each text color is the resource id that GalveTecTools.getValueTextColor picks from the
        // same string that is shown, so a value and its color stay in step.
        holder.tvCattleMonthEarningsZdf.setTextColor(m_context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zd)));
        holder.tvCattleMonthEarningsTotalRate.setTextColor(m_context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zongup)));
        holder.tvCattleMonthEarningsMonthRate.setTextColor(m_context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.lastmonthup)));
        holder.tvCattleMonthEarningsRepeal.setTextColor(m_context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.huiche)));

        // A from value of 2 shows the group icon. Anything else hides it, which also resets
        // recycled rows.
        if ("2".equals(dataBean.from)) {
            holder.imageCattleMonthEarningsGroup.setVisibility(View.VISIBLE);
            holder.imageCattleMonthEarningsGroup.setImageResource(R.drawable.icon_competition_group);
        } else {
            holder.imageCattleMonthEarningsGroup.setVisibility(View.GONE);
        }

        // The stock area shows only when both name and code are present, so its click handler is
        // reachable only then.
        if (TextUtils.isEmpty(dataBean.stock_name) || TextUtils.isEmpty(dataBean.stock_code)) {
            holder.rlCattleMonthEarningsStock.setVisibility(View.GONE);
        } else {
            holder.rlCattleMonthEarningsStock.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on each bind so it captures this row's dataBean rather than the
        // one the view was first built for. A non-empty com_id opens CLTradeDetailsActivity and
        // also passes com_id as htxh along with the stock type. Otherwise
        // SingleTradeDetailsActivity gets only the id, user and stock extras.
        holder.rlCattleMonthEarningsStock.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(dataBean.com_id)) {
                    Intent intent = new Intent(m_context, CLTradeDetailsActivity.class);
                    intent.putExtra("web_id", dataBean.web_id);
                    intent.putExtra("htxh",dataBean.com_id);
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

        // Also rebound each time so the listener receives the current bean and position. The
        // adapter itself does not change guanzhu here.
        holder.tvCattleMonthEarningsAttention.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(dataBean, position);
                }
            }
        }));

        return convertView;
    }

    /**
     * Fields are package-private because the ViewBinder in this package assigns them directly. The
     * constructor fills them all at once.
     */
    static class ViewHolder {
        CircleImageView ivCattleMonthEarningsIcon;
        ImageView imageCattleMonthEarningsRank;
        TextView tvCattleMonthEarningsName;
        ImageView imageCattleMonthEarningsGroup;
        TextView tvCattleMonthEarningsAttention;
        AppCompatTextView tvCattleMonthEarningsMonthRate;
        AppCompatTextView tvCattleMonthEarningsTotalRate;
        AppCompatTextView tvCattleMonthEarningsRepeal;
        AppCompatTextView tvCattleMonthEarningsSuccessRate;
        TextView tvCattleMonthEarningsSuccessStock;
        TextView tvCattleMonthEarningszBuyTime;
        TextView tvCattleMonthEarningsZdf;
        RelativeLayout rlCattleMonthEarningsStock;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Creates the list on first use and returns the adapter's own list. Edits made through it
     * change the rows, but they do not show until notifyDataSetChanged is called.
     */
    public List<CattleEarningsBean.DataBean> getDataList() {
        if (null == m_lstGoodPLayer) {
            m_lstGoodPLayer = new ArrayList<>();
        }
        return m_lstGoodPLayer;
    }

    /**
     * Rebinds one row in place without notifyDataSetChanged. The child index is the position minus
     * the first visible position, plus one; with first visible 3 and position 5 it is child 3.
     * Only the upper bound is checked, and guanzhu is stored in the bean only when that check
     * passes.
     */
    public void updateSingleRow(ListView listView, int position, String guanzhu) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();

        if (position <= listView.getLastVisiblePosition()) {
            int number = position - firstVisiblePosition + 1;
            View view = listView.getChildAt(number);
            getDataList().get(position).guanzhu = guanzhu;
            // getView reuses the found child as convertView, so its holder gets the new label text
            // and style directly.
            getView(position, view, listView);
        }
    }

    public void seYesOnclickListener(YesOnclickListener yesOnclickListener)
    {
        this.yesOnclickListener = yesOnclickListener;
    }

    public interface YesOnclickListener
    {
        void onYesClick(CattleEarningsBean.DataBean dataBean, int post);
    }

    /**
     * Copies the given items into a fresh list, so later changes to the caller's list do not
     * affect the adapter. A null argument throws from addAll.
     */
    public void setDataList(List<CattleEarningsBean.DataBean> lstGoodPlayers) {
        m_lstGoodPLayer = new ArrayList<>();

        m_lstGoodPLayer.addAll(lstGoodPlayers);

        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows, or behaves like setDataList when no list exists yet. Both paths
     * notify the view once.
     */
    public void addDataList(List<CattleEarningsBean.DataBean> lstGoodPlayers) {
        if (null == m_lstGoodPLayer) {
            setDataList(lstGoodPlayers);
        } else {
            m_lstGoodPLayer.addAll(lstGoodPlayers);

            notifyDataSetChanged();
        }
    }
}
