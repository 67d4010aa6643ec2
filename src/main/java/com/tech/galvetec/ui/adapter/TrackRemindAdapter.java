/*
 * Shows reminders of other users' trades: each row has the user's avatar and name, a time, the
 * stock name and code, the order price, and the amount labelled as bought or sold. Rows are reused
 * through a ViewHolder kept in the row's tag. Tapping the stock text opens quotation through
 * MyApplication.goQuotation. Tapping the follow button does the same only when isGoLoginActivity
 * returns true. Tapping the user area starts UserDetailActivity1 with the user's id and name.
 */
package com.tech.galvetec.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.MyTrackRemindDataBean;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**跟踪持仓点提醒
 */
public class TrackRemindAdapter extends BaseAdapter {

    /**
     * Null until setDataList or addDataList runs; getCount reports 0 meanwhile.
     */
    private List<MyTrackRemindDataBean> dataList;
    private LayoutInflater mInflater = null;
    /**
     * The follow button's tap handler casts this to Activity, so that tap needs an Activity
     * context.
     */
    private Context mContext;

    public TrackRemindAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        if (dataList != null) {
            return dataList.get(arg0);
        }
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            // Passing parent with attachToRoot false applies the parent's layout params without
            // attaching the row.
            convertView = mInflater.inflate(R.layout.item_traderemind, parent, false);

            holder.iv_user_photo = (CircleImageView) convertView.findViewById(R.id.iv_user_photo);
            holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.tv_wt_time = (TextView) convertView.findViewById(R.id.tv_wt_time);
            holder.tv_stock_msg = (TextView) convertView.findViewById(R.id.tv_stock_msg);
            holder.tv_trade_price = (TextView) convertView.findViewById(R.id.tv_trade_price);
            holder.tv_trade_account = (TextView) convertView.findViewById(R.id.tv_trade_account);
            holder.tv_followbuy = (TextView) convertView.findViewById(R.id.tv_followbuy);
            holder.rl_user_msg = (RelativeLayout) convertView
                    .findViewById(R.id.rl_user_msg);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Read straight from dataList, which is safe because getCount is zero while it is null.
        final MyTrackRemindDataBean trackRemind = dataList.get(position);

        holder.tv_user_name.setText(trackRemind.username);
        holder.tv_wt_time.setText(trackRemind.time);
        // For example, name ABC and code 123456 give "ABC  (123456)", with two spaces before the
        // parenthesis.
        holder.tv_stock_msg.setText(trackRemind.stock_name
                + "  (" + trackRemind.stock_code + ")");
        holder.tv_trade_price.setText("委托价：" + trackRemind.price);
        // An empty or null avatar sets the default photo directly, which also replaces any image
        // left on a recycled row.
        if (!TextUtils.isEmpty(trackRemind.avatar)) {
            // 用户头像
            LUtils.getHeadBitmapUtils(mContext).
                    configDefaultLoadingImage(R.drawable.photo).
                    configDefaultLoadFailedImage(R.drawable.photo).display
                    (holder.iv_user_photo, trackRemind.avatar);
        } else {
            holder.iv_user_photo
                    .setImageResource(R.drawable.photo);
        }


        // entrust_bs "r" labels the amount as bought and shows the follow button, while "c" labels
        // it as sold and hides the button. Any other value, including null or empty, clears the
        // amount and hides the button. The isEmpty check runs first, so equals is never called on
        // null.
        if (!TextUtils.isEmpty(trackRemind.entrust_bs) && trackRemind
                .entrust_bs.equals("r")) {
            holder.tv_trade_account.setText("买入量：" + trackRemind.amount);
            holder.tv_followbuy.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(trackRemind.entrust_bs) && trackRemind
                .entrust_bs.equals("c")) {
            holder.tv_trade_account.setText("卖出量：" + trackRemind.amount);
            holder.tv_followbuy.setVisibility(View.GONE);
        } else {
            holder.tv_trade_account.setText("");
            holder.tv_followbuy.setVisibility(View.GONE);
        }


        // Listeners are replaced on every bind, so each one captures the row's current
        // trackRemind.
        holder.tv_followbuy.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The quotation screen opens only when isGoLoginActivity returns true.
                if (MyApplication.getApplication().isGoLoginActivity((Activity) mContext)) {
                    MyApplication.getApplication().goQuotation(mContext, trackRemind.stock_name, trackRemind.stock_code, trackRemind.market, trackRemind.zqlb);
                }
            }
        }));
        // Unlike the follow button, this tap opens quotation without the login check.
        holder.tv_stock_msg.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getApplication().goQuotation(mContext, trackRemind.stock_name, trackRemind.stock_code, trackRemind.market, trackRemind.zqlb);
            }
        }));

        holder.rl_user_msg.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳入用户详情
                Intent uintent = new Intent(
                        mContext,
                        UserDetailActivity1.class);
                uintent.putExtra("userid", trackRemind.user_id);
                uintent.putExtra("username", trackRemind.username);
                mContext.startActivity(uintent);
            }
        }));
        return convertView;
    }

    /**
     * Holds the eight views found once per inflated row.
     */
    class ViewHolder {
        public CircleImageView iv_user_photo;
        public TextView tv_user_name;
        public TextView tv_wt_time;
        public TextView tv_stock_msg;
        public TextView tv_trade_price;
        public TextView tv_trade_account;
        public TextView tv_followbuy;
        public RelativeLayout rl_user_msg;
    }


    /**
     * Copies the given list, so the caller's later changes do not reach the adapter.
     */
    public void setDataList(List<MyTrackRemindDataBean> datas) {
        this.dataList = new ArrayList<MyTrackRemindDataBean>();
        this.dataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Starts a new list through setDataList when none exists yet, otherwise appends and refreshes.
     */
    public void addDataList(List<MyTrackRemindDataBean> datas) {
        if (this.dataList == null) {
            setDataList(datas);
        } else {
            this.dataList.addAll(datas);
            notifyDataSetChanged();
        }
    }

}
