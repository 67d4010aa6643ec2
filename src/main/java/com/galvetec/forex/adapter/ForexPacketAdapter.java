/*
 * Adapter that lists bonus entries. Each row shows a name, an amount, a condition, a validity end
 * and a status, which appears either as a tappable label or as an icon. Callers load items with
 * setDataList or addDataList, which copy them into an internal list and call notifyDataSetChanged.
 * getView then reads items by position and reuses recycled rows through a ViewHolder kept in each
 * row's tag. An optional SetToCallBack, registered through setCallBack, is told which item's
 * status label was tapped.
 */
package com.galvetec.forex.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvetec.forex.model.BonusDataBean;
import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.List;

public class ForexPacketAdapter extends BaseAdapter{

    /**
     * Stays null until setDataList, addDataList or getDataList runs; until then getCount reports 0
     * and getItem returns null.
     */
    private List<BonusDataBean.DataBean> dataList;
    private Context context;
    protected LayoutInflater inflater;
    /**
     * getView checks this on every call, so a callback set later only reaches rows drawn after it
     * is set.
     */
    private SetToCallBack bonusCallBack = null;
    /**
     * getView uses the stored context both to inflate rows and to look up the grey text colors.
     */
    public ForexPacketAdapter(Context _context)
    {
        context=_context;
        inflater=LayoutInflater.from(_context);
    }
    public interface SetToCallBack
    {
        /**
         * Receives the tapped row's item and the position that was stored in the status view's tag
         * when the row was last drawn.
         */
        public void clickGetBonus(BonusDataBean.DataBean dataBean, int position);
    }
    public void setCallBack(SetToCallBack forexPacketAdapterSetToCallBack)
    {
        bonusCallBack = forexPacketAdapterSetToCallBack;
    }
    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Once a list exists this delegates to List.get, so position must lie between 0 and
        // getCount() - 1.
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow list order and do not stay with an item
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets its holder stored as the view tag. A recycled row returns that holder
        // from getTag, so convertView must be a row this method created.
        if(convertView == null){
            convertView= LayoutInflater.from(context).inflate(R.layout.forex_available_packet_iteam, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field below is rewritten on each call, because a recycled row still shows the
        // values of the item it held before.
        final BonusDataBean.DataBean dataBean = (BonusDataBean.DataBean) getItem(position);
        holder.textAvailablePacketIteamName.setText(dataBean.bonus_name);
        // Built by string concatenation, so the amount appears in the form its field type prints,
        // with a dollar sign in front.
        holder.textAvailablePacketIteamMoney.setText("$"+dataBean.amount);
        holder.textAvailablePacketIteamIntrodution.setText(dataBean.pay_condition_name);
        holder.textAvailablePacketIteamTime.setText("兑换有效期截止至"+dataBean.valid_end);
        // Statuses 1 and 2 show the status label with one of two captions and hide the icon.
        // Statuses 3, 4 and 5 hide the label and show one of three drawables. Any other status
        // changes neither view, so a recycled row keeps whatever its previous item set.
        if (dataBean.status==1){
            holder.textAvailablePacketIteamState.setVisibility(View.VISIBLE);
            holder.iconImageView.setVisibility(View.GONE);
            holder.textAvailablePacketIteamState.setText("去完成");
        }else if (dataBean.status==2){
            holder.textAvailablePacketIteamState.setVisibility(View.VISIBLE);
            holder.iconImageView.setVisibility(View.GONE);
            holder.textAvailablePacketIteamState.setText("去兑换");
        }else if (dataBean.status==3){
            holder.textAvailablePacketIteamState.setVisibility(View.GONE);
            holder.iconImageView.setVisibility(View.VISIBLE);
            holder.iconImageView.setImageResource(R.drawable.forex_has_change);
        }else if (dataBean.status==4){
            holder.textAvailablePacketIteamState.setVisibility(View.GONE);
            holder.iconImageView.setVisibility(View.VISIBLE);
            holder.iconImageView.setImageResource(R.drawable.forex_out_date);
        }else if (dataBean.status==5){
            holder.textAvailablePacketIteamState.setVisibility(View.GONE);
            holder.iconImageView.setVisibility(View.VISIBLE);
            holder.iconImageView.setImageResource(R.drawable.forex_expired);
        }
        // Statuses 3 to 5 grey out four texts with fixed colors. Every other status restores the
        // color lists the holder captured at inflation, which clears grey left behind by an
        // earlier item on a recycled row.
        if (dataBean.status==3||dataBean.status==4||dataBean.status==5){
            holder.textAvailablePacketIteamName.setTextColor(ContextCompat.getColor(context,R.color.forex_text_color_cccccc));
            holder.textAvailablePacketIteamMoney.setTextColor(ContextCompat.getColor(context,R.color.forex_text_color_cfcfcf));
            holder.textAvailablePacketIteamIntrodution.setTextColor(ContextCompat.getColor(context,R.color.forex_text_color_cccccc));
            holder.textAvailablePacketIteamTime.setTextColor(ContextCompat.getColor(context,R.color.forex_text_color_cccccc));
        }else{
            holder.textAvailablePacketIteamName.setTextColor(holder.nameColors);
            holder.textAvailablePacketIteamMoney.setTextColor(holder.moneyColors);
            holder.textAvailablePacketIteamIntrodution.setTextColor(holder.introdutionColors);
            holder.textAvailablePacketIteamTime.setTextColor(holder.timeColors);
        }
        if (bonusCallBack != null)
        {
            // The listener is replaced on every draw and captures this call's dataBean, while the
            // position travels through the tag. For example, drawing position 4 makes a later tap
            // call clickGetBonus with item 4 and 4.
            holder.textAvailablePacketIteamState.setTag(position);
            holder.textAvailablePacketIteamState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bonusCallBack.clickGetBonus(dataBean,(int)v.getTag());
                }
            });
        }
        return convertView;
    }

    /**
     * Copies into a fresh ArrayList, so later changes to the caller's list do not reach the
     * adapter; a null list makes addAll throw.
     */
    public void setDataList(List<BonusDataBean.DataBean> list) {
        dataList = new ArrayList<>();
        dataList.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the existing list, or behaves like setDataList when no list has been set yet.
     */
    public void addDataList(List<BonusDataBean.DataBean> list) {
        if(dataList == null){
            setDataList(list);
        }else{
            dataList.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live internal list, creating an empty one if needed. Changes made through it
     * show up only after notifyDataSetChanged.
     */
    public List<BonusDataBean.DataBean> getDataList() {
        if(dataList == null){
            dataList = new ArrayList<>();
        }

        return dataList;
    }

    /**
     * Holds the six bound views, plus the text color lists read right after binding. At that point
     * getView has not yet recolored anything, so these are the layout's own colors.
     */
    class ViewHolder{
        @Bind(R.id.text_available_packet_iteam_name)
        TextView textAvailablePacketIteamName;
        @Bind(R.id.text_available_packet_iteam_money)
        TextView textAvailablePacketIteamMoney;
        @Bind(R.id.text_available_packet_iteam_state)
        TextView textAvailablePacketIteamState;
        @Bind(R.id.text_available_packet_iteam_introdution)
        TextView textAvailablePacketIteamIntrodution;
        @Bind(R.id.text_available_packet_iteam_time)
        TextView textAvailablePacketIteamTime;
        @Bind(R.id.image_available_packet_iteam_icon)
        ImageView iconImageView;
        ColorStateList nameColors;
        ColorStateList moneyColors;
        ColorStateList introdutionColors;
        ColorStateList timeColors;
        ViewHolder(View view){
            ButterKnife.bind(this, view);
            nameColors = textAvailablePacketIteamName.getTextColors();
            moneyColors = textAvailablePacketIteamMoney.getTextColors();
            introdutionColors = textAvailablePacketIteamIntrodution.getTextColors();
            timeColors = textAvailablePacketIteamTime.getTextColors();
        }
    }
}
