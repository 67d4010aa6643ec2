/*
 * Feeds a list of NiurenBean trader entries to an AdapterView, one item_home_middle_cattle row per
 * entry. setDataList installs a copy of a list, addDataList appends to it, and getdatas hands out
 * the live list, creating it when absent. getView reuses each row's ViewHolder through the view
 * tag, loads avatar and name, then relabels and refills five value slots by type "11" to "14". It
 * tints some slots by value and returns the rest to default colours the holder saved at creation.
 * A row click opens UserDetailActivity1 with the entry's ids.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.model.HomeMiddleDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.GlideUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeMiddleCattleAdater extends BaseAdapter{

    public Context context;

    /**
     * Null until setDataList, addDataList or getdatas runs; getCount reports 0 meanwhile.
     */
    public List<HomeMiddleDataBean.DataBean.NiurenBean> datas;

    public LayoutInflater mInflater = null;

    public HomeMiddleCattleAdater(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (datas != null) {
            return datas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A fresh row is inflated unattached for the AdapterView to add, and its holder, which
        // also snapshots default colours, is kept in the tag for reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_middle_cattle,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HomeMiddleDataBean.DataBean.NiurenBean dataBean = datas.get(position);

        // An empty avatar or username clears that field.
        if (!TextUtils.isEmpty(dataBean.avatar)) {
            GlideUtils.loadImageViewThumbnail(context, dataBean.avatar, holder.ivHomeCattleItemIcon);
        } else {
            // Rows are recycled, so without clearing, a row would keep the previous entry's avatar
            // or name.
            holder.ivHomeCattleItemIcon.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(dataBean.username)) {
            holder.ivHomeCattleItemName.setText(dataBean.username);
        } else {
            holder.ivHomeCattleItemName.setText("");
        }
        // Each of the four types sets all six labels and all five value slots with their colours,
        // so nothing from a recycled row's earlier type survives. Type "11" puts zongup on top,
        // then successup, huiche, trade_days and avg_holding_days.
        if ("11".equals(dataBean.type)){
            holder.ivHomeCattleItemType.setText("总盈利牛人");
            holder.ivHomeCattleItemTopHint.setText("总盈利率");
            holder.tvHomeCattleItemSuccessHint.setText("成  功  率:");
            holder.tvHomeCattleItemRepealHint.setText("最大回撤:");
            holder.tvHomeCattleItemTradeHint.setText("交易时长:");
            holder.tvHomeCattleItemPositionHint.setText("平均持仓:");
            holder.ivHomeCattleItemTotalRate.setText(dataBean.zongup);
            holder.tvHomeCattleItemSuccessRate.setText(dataBean.successup);
            holder.tvHomeCattleItemRepealMax.setText(dataBean.huiche);
            holder.tvHomeCattleItemTradeTime.setText(dataBean.trade_days);
            holder.tvHomeCattleItemPositionDays.setText(dataBean.avg_holding_days);
            // Value colours come from GalveTecTools.getValueTextColor on the same string shown in
            // that slot.
            holder.ivHomeCattleItemTotalRate.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zongup)));
            holder.tvHomeCattleItemRepealMax.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.huiche)));
            // Reverting to the snapshot undoes tints an earlier type left: a row last bound as
            // "12" had this slot tinted by zongup, which would otherwise stay on successup here.
            holder.tvHomeCattleItemSuccessRate.setTextColor(holder.successRateColors);
            holder.tvHomeCattleItemTradeTime.setTextColor(holder.tradeTimeColors);
            holder.tvHomeCattleItemPositionDays.setTextColor(holder.positionDaysColors);
        }else if ("12".equals(dataBean.type)){
            holder.ivHomeCattleItemType.setText("月盈利牛人");
            holder.ivHomeCattleItemTopHint.setText("月盈利率");
            holder.tvHomeCattleItemSuccessHint.setText("总盈利率:");
            holder.tvHomeCattleItemRepealHint.setText("成  功  率:");
            holder.tvHomeCattleItemTradeHint.setText("月回撤率:");
            holder.tvHomeCattleItemPositionHint.setText("月周转率:");
            // In type "12" every value slot except the repeal slot is coloured. The repeal slot
            // shows successup in its default colour.
            holder.ivHomeCattleItemTotalRate.setText(dataBean.lastmonthup);
            holder.tvHomeCattleItemSuccessRate.setText(dataBean.zongup);
            holder.tvHomeCattleItemRepealMax.setText(dataBean.successup);
            holder.tvHomeCattleItemTradeTime.setText(dataBean.huiche);
            holder.tvHomeCattleItemPositionDays.setText(dataBean.monthzzl);
            holder.ivHomeCattleItemTotalRate.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.lastmonthup)));
            holder.tvHomeCattleItemSuccessRate.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zongup)));
            holder.tvHomeCattleItemTradeTime.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.huiche)));
            holder.tvHomeCattleItemPositionDays.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.monthzzl)));
            holder.tvHomeCattleItemRepealMax.setTextColor(holder.repealMaxColors);
        }else if ("13".equals(dataBean.type)){
            holder.ivHomeCattleItemType.setText("成功率牛人");
            holder.ivHomeCattleItemTopHint.setText("成功率");
            holder.tvHomeCattleItemSuccessHint.setText("总盈利率:");
            holder.tvHomeCattleItemRepealHint.setText("最大回撤:");
            holder.tvHomeCattleItemTradeHint.setText("交易时长:");
            holder.tvHomeCattleItemPositionHint.setText("平均持仓:");
            // In type "13" the top slot shows successup in its default colour.
            holder.ivHomeCattleItemTotalRate.setText(dataBean.successup);
            holder.tvHomeCattleItemSuccessRate.setText(dataBean.zongup);
            holder.tvHomeCattleItemRepealMax.setText(dataBean.huiche);
            holder.tvHomeCattleItemTradeTime.setText(dataBean.trade_days);
            holder.tvHomeCattleItemPositionDays.setText(dataBean.avg_holding_days);
            holder.tvHomeCattleItemSuccessRate.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zongup)));
            holder.tvHomeCattleItemRepealMax.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.huiche)));
            holder.ivHomeCattleItemTotalRate.setTextColor(holder.totalRateColors);
            holder.tvHomeCattleItemTradeTime.setTextColor(holder.tradeTimeColors);
            holder.tvHomeCattleItemPositionDays.setTextColor(holder.positionDaysColors);
        }else if ("14".equals(dataBean.type)){
            holder.ivHomeCattleItemType.setText("抓涨停牛人");
            holder.ivHomeCattleItemTopHint.setText("60日涨停数");
            holder.tvHomeCattleItemSuccessHint.setText("总盈利率:");
            holder.tvHomeCattleItemRepealHint.setText("最大回撤:");
            holder.tvHomeCattleItemTradeHint.setText("成  功  率:");
            holder.tvHomeCattleItemPositionHint.setText("月盈利率:");
            holder.ivHomeCattleItemTotalRate.setText(dataBean.uplimit_num);
            holder.tvHomeCattleItemSuccessRate.setText(dataBean.zongup);
            holder.tvHomeCattleItemRepealMax.setText(dataBean.huiche);
            holder.tvHomeCattleItemTradeTime.setText(dataBean.successup);
            holder.tvHomeCattleItemPositionDays.setText(dataBean.lastmonthup);
            holder.tvHomeCattleItemSuccessRate.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zongup)));
            holder.tvHomeCattleItemRepealMax.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.huiche)));
            holder.tvHomeCattleItemTradeTime.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.successup)));
            holder.tvHomeCattleItemPositionDays.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.lastmonthup)));
            // As in type "13", the top slot goes back to the colour saved when the holder was
            // made.
            holder.ivHomeCattleItemTotalRate.setTextColor(holder.totalRateColors);
        }

        // The listener is replaced on each bind and captures this entry, so a recycled row opens
        // the trader it now shows.
        convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the group id is the part of uid before the first "X"
                String groupId="";
                // For example, uid "123X45" gives "123" and "X45" gives ""; an empty, null or
                // X-free uid leaves group_id as "".
                if (!TextUtils.isEmpty(dataBean.uid) && dataBean.uid.contains("X")){
                    groupId = dataBean.uid.split("X")[0];
                }

                // context starts the activity, so the adapter needs an Activity context; from any
                // other context without FLAG_ACTIVITY_NEW_TASK, startActivity throws.
                Intent intent = new Intent(context, UserDetailActivity1.class);
                // userID, username and web_id come straight from the entry; group_id is the value
                // derived above.
                intent.putExtra("userid", dataBean.userID);
                intent.putExtra("username", dataBean.username);
                intent.putExtra("web_id", dataBean.web_id);
                intent.putExtra("group_id", groupId);
                context.startActivity(intent);
            }
        }));
        return convertView;
    }

    /**
     * Replaces the backing list with a copy of dataList, so later edits to the caller's list don't
     * reach the adapter; a null dataList makes addAll throw.
     */
    public void setDataList(List<HomeMiddleDataBean.DataBean.NiurenBean> dataList) {
        datas = new ArrayList<>();
        datas.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends without removing duplicates; with no list yet it goes through setDataList, so the
     * first batch is copied the same way.
     */
    public void addDataList(List<HomeMiddleDataBean.DataBean.NiurenBean> dataList) {
        if (datas == null) {
            setDataList(dataList);
        } else {
            datas.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, so a caller that changes it must call notifyDataSetChanged
     * itself.
     */
    public List<HomeMiddleDataBean.DataBean.NiurenBean> getdatas() {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    /**
     * Besides the bound views, keeps each value slot's original ColorStateList so getView can
     * revert a slot it tinted for an earlier entry.
     */
    static class ViewHolder {
        CircleImageView ivHomeCattleItemIcon;
        TextView ivHomeCattleItemName;
        TextView ivHomeCattleItemType;
        AppCompatTextView ivHomeCattleItemTotalRate;
        TextView ivHomeCattleItemTopHint;
        TextView tvHomeCattleItemSuccessHint;
        AppCompatTextView tvHomeCattleItemSuccessRate;
        TextView tvHomeCattleItemRepealHint;
        AppCompatTextView tvHomeCattleItemRepealMax;
        TextView tvHomeCattleItemTradeHint;
        AppCompatTextView tvHomeCattleItemTradeTime;
        TextView tvHomeCattleItemPositionHint;
        AppCompatTextView tvHomeCattleItemPositionDays;
        ColorStateList totalRateColors;
        ColorStateList successRateColors;
        ColorStateList repealMaxColors;
        ColorStateList tradeTimeColors;
        ColorStateList positionDaysColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read straight after binding, before getView sets any colour, so these are the
            // layout's own colours.
            totalRateColors = ivHomeCattleItemTotalRate.getTextColors();
            successRateColors = tvHomeCattleItemSuccessRate.getTextColors();
            repealMaxColors = tvHomeCattleItemRepealMax.getTextColors();
            tradeTimeColors = tvHomeCattleItemTradeTime.getTextColors();
            positionDaysColors = tvHomeCattleItemPositionDays.getTextColors();
        }
    }
}
