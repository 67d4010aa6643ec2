/*
 * Feeds a ListView with ranking rows built from CattleEarningsBean.DataBean items held in one
 * list. setDataList replaces that list with a copy, addDataList appends to it, and getDataList
 * creates it if it is still null. getView inflates a row only when none is recycled, keeps its
 * ViewHolder in the view tag, and then writes the rank badge, avatar, name, follow state, figures
 * and their colors. Tapping the stock area opens one of two trade detail screens, chosen by
 * com_id. Tapping the follow label is handed to the listener set through seYesOnclickListener, and
 * updateSingleRow then writes a new follow state into one item and redraws only that row.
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

public class LimitUpEarningsAdapter extends BaseAdapter {

    /**
     * Backing list for all rows; it stays null until setDataList, addDataList or getDataList
     * creates it.
     */
    private List<CattleEarningsBean.DataBean> m_lstGoodPLayer = null;
    /**
     * Context used to inflate rows, resolve colors and resources, load avatars and start the
     * detail activities.
     */
    private Context m_context = null;

    public LimitUpEarningsAdapter(Context context) {
        super();
        m_context = context;
    }

    @Override
    public int getCount() {
        // Reports zero rows while no list has been created yet.
        if (m_lstGoodPLayer != null)
            return m_lstGoodPLayer.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        if (m_lstGoodPLayer != null)
            return m_lstGoodPLayer.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position itself serves as the id, so ids are not tied to any field of the item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated only when the ListView has no recycled view to offer; otherwise
        // the holder stored in the tag is reused and its views are fully rewritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(m_context).inflate(R.layout.item_limit_up_earnings, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads the list directly, so getView expects the list to exist and to hold at least
        // position plus one items.
        final CattleEarningsBean.DataBean dataBean = m_lstGoodPLayer.get(position);
        // Positions 0 to 4 get a rank badge and a border color, and positions 3 and 4 share the
        // same border color. Later positions hide the badge and use a white border. Both branches
        // are needed because a recycled row may still carry the badge of an earlier top-five row.
        if (position == 0) {
            holder.imageCattleLimitEarningsRank.setVisibility(View.VISIBLE);
            holder.imageCattleLimitEarningsRank.setImageResource(R.drawable.icon_cattle_first);
            holder.ivCattleLimitEarningsIcon.setBorderColor(Color.parseColor("#ffb500"));
        } else if (position == 1) {
            holder.imageCattleLimitEarningsRank.setVisibility(View.VISIBLE);
            holder.imageCattleLimitEarningsRank.setImageResource(R.drawable.icon_cattle_second);
            holder.ivCattleLimitEarningsIcon.setBorderColor(Color.parseColor("#7ea4c6"));
        } else if (position == 2) {
            holder.imageCattleLimitEarningsRank.setVisibility(View.VISIBLE);
            holder.imageCattleLimitEarningsRank.setImageResource(R.drawable.icon_cattle_third);
            holder.ivCattleLimitEarningsIcon.setBorderColor(Color.parseColor("#ff8c46"));
        } else if (position == 3) {
            holder.imageCattleLimitEarningsRank.setVisibility(View.VISIBLE);
            holder.imageCattleLimitEarningsRank.setImageResource(R.drawable.icon_cattle_fourth);
            holder.ivCattleLimitEarningsIcon.setBorderColor(Color.parseColor("#cacad0"));
        } else if (position == 4) {
            holder.imageCattleLimitEarningsRank.setVisibility(View.VISIBLE);
            holder.imageCattleLimitEarningsRank.setImageResource(R.drawable.icon_cattle_fifth);
            holder.ivCattleLimitEarningsIcon.setBorderColor(Color.parseColor("#cacad0"));
        } else {
            holder.imageCattleLimitEarningsRank.setVisibility(View.GONE);
            holder.ivCattleLimitEarningsIcon.setBorderColor(m_context.getResources().getColor(R.color.white));
        }


        // 用户头像
        if (!TextUtils.isEmpty(dataBean.avatar)) {
            // A non-empty avatar address is loaded through GlideUtils; an empty or null one falls
            // back to the bundled default photo, which also clears a picture left by a recycled
            // row.
            GlideUtils.loadImageViewThumbnail(m_context, dataBean.avatar, holder.ivCattleLimitEarningsIcon);
        } else {
            holder.ivCattleLimitEarningsIcon.setImageResource(R.drawable.photo);
        }

        // 用户名称
        if (!TextUtils.isEmpty(dataBean.username)) {
            holder.tvCattleLimitEarningsName.setText(dataBean.username);
        } else {
            // An empty string is set rather than skipping the call, so a recycled row never keeps
            // the previous user's name.
            holder.tvCattleLimitEarningsName.setText("");
        }

        // 关注
        if ("ready".equals(dataBean.guanzhu)) {
            holder.tvCattleLimitEarningsAttention.setText("+关注");
            holder.tvCattleLimitEarningsAttention.setTextColor(ContextCompat.getColor(m_context, R.color.color_f12637));
            holder.tvCattleLimitEarningsAttention.setBackgroundResource(R.drawable.color_f12637_bg);
        } else {
            holder.tvCattleLimitEarningsAttention.setText("已关注");
            holder.tvCattleLimitEarningsAttention.setTextColor(ContextCompat.getColor(m_context, R.color.text_color_999999));
            holder.tvCattleLimitEarningsAttention.setBackgroundResource(R.drawable.color_999999_bg);
        }

        // 大赛用户
        if ("2".equals(dataBean.from)) {
            holder.imageCattleLimitEarningsGroup.setVisibility(View.VISIBLE);
            holder.imageCattleLimitEarningsGroup.setImageResource(R.drawable.icon_competition_group);
        } else {
            holder.imageCattleLimitEarningsGroup.setVisibility(View.GONE);
        }


        // 累计上涨
        holder.tvCattleLimitEarningsTotalRate.setText(dataBean.zongup);

        // 近一月上涨
        holder.tvCattleLimitEarningsMonthRate.setText(dataBean.lastmonthup);

        // 成功率
        holder.tvCattleLimitEarningsSuccessRate.setText(dataBean.successup);

        // 涨停次数
        holder.tvCattleLimitEarningsUpNum.setText(dataBean.uplimit_num);

        // 股票名称
        holder.tvCattleLimitEarningsSuccessStock.setText(dataBean.stock_name);

        // 买入时间
        holder.tvCattleLimitEarningszBuyTime.setText(dataBean.stime);

        // 涨跌幅
        holder.tvCattleLimitEarningszZdf.setText(String.format("(%s)", dataBean.zd));
        // zd, zongup and lastmonthup each take a text color from their own value through
        // GalveTecTools.getValueTextColor.
        holder.tvCattleLimitEarningszZdf.setTextColor(m_context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zd)));

        // 累计上涨
        holder.tvCattleLimitEarningsTotalRate.setTextColor(m_context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zongup)));

        // 近一月上涨
        holder.tvCattleLimitEarningsMonthRate.setTextColor(m_context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.lastmonthup)));


        // 股票布局
        if (!TextUtils.isEmpty(dataBean.stock_name) && !TextUtils.isEmpty(dataBean.stock_code)) {
            holder.rlCattleLimitEarningszStock.setVisibility(View.VISIBLE);
        } else {
            holder.rlCattleLimitEarningszStock.setVisibility(View.GONE);
        }

        // The click handler is set again on every bind so that it captures this position's
        // dataBean instead of one left by a recycled row.
        holder.rlCattleLimitEarningszStock.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty com_id opens CLTradeDetailsActivity, which also receives com_id
                // under "htxh" and the stock type. Otherwise SingleTradeDetailsActivity opens with
                // the same user and stock extras but without those two.
                if(!TextUtils.isEmpty(dataBean.com_id)){
                    Intent intent = new Intent(m_context, CLTradeDetailsActivity.class);
                    intent.putExtra("web_id",dataBean.web_id);
                    intent.putExtra("htxh",dataBean.com_id);
                    intent.putExtra("user_id",dataBean.uid);
                    intent.putExtra("user_name",dataBean.username);
                    intent.putExtra("stockcode",dataBean.stock_code);
                    intent.putExtra("stockname",dataBean.stock_name);
                    intent.putExtra("stockType",dataBean.stock_type);
                    m_context.startActivity(intent);
                }else{
                    Intent intent = new Intent(m_context, SingleTradeDetailsActivity.class);
                    intent.putExtra("web_id",dataBean.web_id);
                    intent.putExtra("user_id",dataBean.uid);
                    intent.putExtra("user_name",dataBean.username);
                    intent.putExtra("stockcode",dataBean.stock_code);
                    intent.putExtra("stockname",dataBean.stock_name);
                    m_context.startActivity(intent);
                }

            }
        }));

        // The adapter does not change the follow state itself; it passes the item and its position
        // to the listener, and does nothing if none was set.
        holder.tvCattleLimitEarningsAttention.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(yesOnclickListener != null){
                    yesOnclickListener.onYesClick(dataBean,position);
                }
            }
        }));

        return convertView;
    }

    /**
     * Holds the views of one row so that getView does not search the row again on each bind; the
     * field names must match the ones the binder assigns.
     */
    static class ViewHolder{
        CircleImageView ivCattleLimitEarningsIcon;

        ImageView imageCattleLimitEarningsRank;

        TextView tvCattleLimitEarningsName;

        ImageView imageCattleLimitEarningsGroup;

        TextView tvCattleLimitEarningsAttention;

        AppCompatTextView tvCattleLimitEarningsUpNum;

        AppCompatTextView tvCattleLimitEarningsTotalRate;

        AppCompatTextView tvCattleLimitEarningsMonthRate;

        AppCompatTextView tvCattleLimitEarningsSuccessRate;

        TextView tvCattleLimitEarningsSuccessStock;

        TextView tvCattleLimitEarningszBuyTime;

        TextView tvCattleLimitEarningszZdf;

        RelativeLayout rlCattleLimitEarningszStock;

        ViewHolder(View view) {
            // Fills every field from the row view at construction, so a new holder is ready to use
            // immediately.
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Returns the live backing list, created empty on first call, so edits made through it show up
     * on the next redraw.
     */
    public List<CattleEarningsBean.DataBean> getDataList() {
        if (m_lstGoodPLayer == null) {
            m_lstGoodPLayer = new ArrayList<>();
        }
        return m_lstGoodPLayer;
    }

    /**
     * desc: 刷新ListView中单个Item的数据，不必刷新所有Item
     * param:  view:ListView
     * param:  position:position
     * param:  guanzhu:新的关注状态
     */
    public void updateSingleRow(ListView view, int position, String guanzhu) {
        // The child index is position minus the first visible position plus one; with the first
        // visible row at 3 and a requested position of 5, child 3 is redrawn.
        int visiblePosition = view.getFirstVisiblePosition();
        if (position <= view.getLastVisiblePosition()) {
            /**
             * 计算传入的item在ListView中对应的子view（偏移1位）
             */
            View convertView = view.getChildAt(position - visiblePosition + 1);
            // The new follow state is stored in the item before getView runs, so the redrawn row
            // and any later redraw both show it.
            CattleEarningsBean.DataBean dataBean = getDataList().get(position);
            dataBean.guanzhu = guanzhu;
            //最后调用getView。这样子，就刷新了指定item的内容。
            getView(position, convertView, view);
        }
    }

    /**
     * Receives follow-label taps; it stays null until seYesOnclickListener is called.
     */
    private YesOnclickListener yesOnclickListener;

    public void seYesOnclickListener(YesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public interface YesOnclickListener {
        /**
         * Receives the tapped item and its row position, which callers can pass on to
         * updateSingleRow.
         */
        void onYesClick(CattleEarningsBean.DataBean dataBean, int position);
    }

    // 涨停收益
    public void setDataList(List<CattleEarningsBean.DataBean> lstGoodPLayer) {
        // The items are copied into a new list, so later changes to the caller's list do not alter
        // the rows; a null argument makes addAll throw.
        m_lstGoodPLayer = new ArrayList<>();
        m_lstGoodPLayer.addAll(lstGoodPLayer);
        notifyDataSetChanged();
    }

    /**
     * When no list exists yet this delegates to setDataList and copies the items; otherwise the
     * items are appended after the current rows and the list view is notified.
     */
    public void addDataList(List<CattleEarningsBean.DataBean> lstGoodPLayer) {
        if (m_lstGoodPLayer == null) {
            setDataList(lstGoodPLayer);
        } else {
            m_lstGoodPLayer.addAll(lstGoodPLayer);
            notifyDataSetChanged();
        }
    }

}
