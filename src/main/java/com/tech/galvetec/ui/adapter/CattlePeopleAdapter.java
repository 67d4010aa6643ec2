/*
 * Shows a list of stock trades, one row per GoodPlayerDataBean, with the trader's avatar and name,
 * the stock, the buy and current price, the amount, the time and a coloured yield. setDataList
 * replaces the backing list with a copy and addDataList appends to it; both then call
 * notifyDataSetChanged so the list view rebinds through getView. Each bound row gets three click
 * listeners that capture that row's bean: the stock name opens quotes, the user block opens the
 * user detail screen, and the follow button opens quotes only when logged in and the login screen
 * otherwise.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.GoodPlayerDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class CattlePeopleAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater mInflater = null;
    /**
     * Stays null until setDataList or addDataList runs; until then getCount reports 0, so getView
     * is never asked for a row.
     */
    public List<GoodPlayerDataBean> datas;

    public CattlePeopleAdapter(Context context) {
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
    public Object getItem(int i) {
        // Gives null while no list has been set; an index outside the list still throws from
        // List.get.
        if (datas != null)
            return datas.get(i);
        else
            return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = null;
        final ViewHolder holder;
        // Views are inflated only when there is nothing to recycle; the looked-up child views are
        // cached in a ViewHolder stored as the view's tag, so a recycled convertView skips every
        // findViewById.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.item_cattle_people,
                    parent, false);
            holder = new ViewHolder();

            holder.mStocknameTv = (TextView) view.findViewById(R.id.tv_stockname);
            holder.mBuypriceTv = (TextView) view.findViewById(R.id.tv_buyprice);
            holder.nowPriceTv = (TextView) view.findViewById(R.id.tv_cattle_people_item_now_price);
            holder.yieldTv = (TextView) view.findViewById(R.id.tv_cattle_people_item_yield);
            holder.cattleTypeNameTv = (TextView) view.findViewById(R.id.tv_cattle_people_item_type_name);
            holder.mBuynumberTv = (TextView) view.findViewById(R.id.tv_buynumber);
            holder.mFollowBuyBtn = (TextView) view.findViewById(R.id.btn_follow_buy);
            holder.mIconIv = (CircleImageView) view.findViewById(R.id.iv_icon);
            holder.mUsernameTv = (TextView) view.findViewById(R.id.tv_username);
            holder.mBuytimevalueTv = (TextView) view.findViewById(R.id.tv_buytimevalue);
            holder.mUserInfoLl = (LinearLayout) view.findViewById(R.id.ll_user_info);

            view.setTag(holder);
        } else {

            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // No bounds or null check is needed because the list view asks only for positions below
        // getCount.
        final GoodPlayerDataBean goodplayer = datas.get(position);

        // Name and code are joined with two spaces and brackets, so name "ABC" with code "600000"
        // shows as "ABC  (600000)".
        holder.mStocknameTv.setText(goodplayer.stock_name + "  (" + goodplayer.stock_code + ")");
        holder.mBuypriceTv.setText(goodplayer.price);
        holder.mBuynumberTv.setText(goodplayer.amount);
        holder.mUsernameTv.setText(goodplayer.username);
        holder.mBuytimevalueTv.setText(goodplayer.shijian_noyear);

        holder.nowPriceTv.setText(goodplayer.now_price);
        holder.yieldTv.setText(goodplayer.syl);
        // GalveTecTools.getValueTextColor maps the yield string to a colour resource id, which is
        // resolved here to an actual colour.
        holder.yieldTv.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(goodplayer.syl)));
        holder.cattleTypeNameTv.setText(goodplayer.niuren_type);

        if (!TextUtils.isEmpty(goodplayer.avatar)) {
            LUtils.getHeadBitmapUtils(context).configDefaultLoadingImage(
                    R.drawable.photo)
                    .configDefaultLoadFailedImage(R.drawable.photo)
                    .display(holder.mIconIv, goodplayer.avatar);
        } else {
            // The placeholder is set explicitly so a recycled row never keeps the previous
            // trader's avatar.
            holder.mIconIv.setImageResource(R.drawable.photo);
        }

        // Listeners are replaced on every bind so that each closure holds the bean of the row now
        // shown, not the one a recycled view last displayed.
        holder.mStocknameTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MyApplication.getApplication().goQuotation(context, goodplayer.stock_name, goodplayer.stock_code, goodplayer.market, goodplayer.zqlb);
            }
        }));

        holder.mUserInfoLl.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent it = new Intent(context, UserDetailActivity1.class);
                it.putExtra("userid", goodplayer.user_id);
                it.putExtra("username", goodplayer.username);
                context.startActivity(it);
            }
        }));

        holder.mFollowBuyBtn.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Login is checked at click time, not at bind time, so a row bound before login
                // behaves correctly after the user logs in.
                if (MyApplication.getApplication().isLogin()) {

                    MyApplication.getApplication().goQuotation(context, goodplayer.stock_name, goodplayer.stock_code, goodplayer.market, goodplayer.zqlb);
                } else {

                    Intent it = new Intent(context, LoginActivity.class);
                    context.startActivity(it);
                }
            }
        }));

        return view;
    }

    /**
     * Caches the child views of one row layout; one instance lives in each inflated view's tag.
     */
    static class ViewHolder {

        public TextView mStocknameTv;
        public TextView mBuypriceTv; // 买入价
        public TextView nowPriceTv;
        public TextView yieldTv;
        public TextView cattleTypeNameTv;
        public TextView mBuynumberTv;
        public TextView mFollowBuyBtn;
        public CircleImageView mIconIv;
        public TextView mUsernameTv;
        public TextView mBuytimevalueTv;
        public LinearLayout mUserInfoLl;
    }

    /**
     * Copies the given list, so later changes to the caller's list are not shown until this is
     * called again; a null argument makes addAll throw.
     */
    public void setDataList(List<GoodPlayerDataBean> datas) {

        this.datas = new ArrayList<>();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends in place when a list exists; before the first load it falls back to setDataList so
     * the list is created.
     */
    public void addDataList(List<GoodPlayerDataBean> datas) {
        if (this.datas == null) {
            setDataList(datas);
        } else {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy; callers that change it must call
     * notifyDataSetChanged themselves.
     */
    public List<GoodPlayerDataBean> getdatas() {
        return datas;
    }
}
