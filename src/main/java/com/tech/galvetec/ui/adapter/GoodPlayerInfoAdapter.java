/*
 * Feeds a ListView with GoodPlayerDataBean rows showing a user's avatar, name, stock, price,
 * amount, time and a colored syl value. setDataList replaces the rows and addDataList appends to
 * them, and each calls notifyDataSetChanged so that getView redraws. getView fills a recycled
 * ViewHolder and stores the row's bean as the tag of every clickable view. The one shared
 * m_onclickListener reads that tag back to decide what to open. Taps on the buy button or the
 * stock name lead to a quotation screen, with the button asking for login first, while the avatar
 * or user block opens a user detail screen.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.GoodPlayerDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class GoodPlayerInfoAdapter extends BaseAdapter {

    /**
     * The same context inflates rows, resolves colors and launches every screen started from
     * clicks.
     */
    private Context m_context = null;
    /**
     * Starts as an empty list, so getCount returns 0 before any data arrives.
     */
    private List<GoodPlayerDataBean> m_lstGoodPLayer = new ArrayList<>();


    public GoodPlayerInfoAdapter(Context context) {
        this.m_context = context;
    }

    /**
     * Copies the items into a fresh list, so later changes to the caller's list do not reach the
     * adapter. A null argument throws from addAll.
     */
    public void setDataList(List<GoodPlayerDataBean> data) {
        m_lstGoodPLayer = new ArrayList<>();
        m_lstGoodPLayer.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows and refreshes. For example, two pages of 20 items take getCount
     * from 20 to 40.
     */
    public void addDataList(List<GoodPlayerDataBean> data) {
        if (m_lstGoodPLayer == null) {
            setDataList(data);
        } else {
            m_lstGoodPLayer.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return m_lstGoodPLayer.size();
    }

    /**
     * Returns null instead of throwing when the list is empty or the position is outside
     * 0..size-1, such as position 5 in a 5-item list.
     */
    @Override
    public GoodPlayerDataBean getItem(int position) {
        if (m_lstGoodPLayer == null) {
            return null;
        } else if (m_lstGoodPLayer.size() == 0) {
            return null;
        } else if (position >= 0 && position < m_lstGoodPLayer.size()) {
            return m_lstGoodPLayer.get(position);
        } else {
            return null;
        }
    }

    /**
     * Row ids are plain positions, so an id does not follow its bean after setDataList replaces or
     * reorders the data.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only for a newly inflated row; a recycled row brings its
        // ViewHolder back through its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(m_context).inflate(R.layout.item_good_player_dynamic_info, null);
            holder = new ViewHolder();
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            holder.tv_stockname = (TextView) convertView.findViewById(R.id.tv_stockname);
            holder.tv_buyprice = (TextView) convertView.findViewById(R.id.tv_buyprice);
            holder.tv_buynumber = (TextView) convertView.findViewById(R.id.tv_buynumber);
            holder.tv_buy_sell_text = (TextView) convertView.findViewById(R.id.tv_buy_sell_text);
            holder.tv_buytimevalue = (TextView) convertView.findViewById(R.id.tv_buytimevalue);
            holder.btn_follow_buy = (TextView) convertView.findViewById(R.id.btn_follow_buy);
            holder.sylTv = (TextView) convertView.findViewById(R.id.tv_attention_cattle_syl);
            holder.ll_user_info = (LinearLayout) convertView.findViewById(R.id.ll_user_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position < 0 && position >= m_lstGoodPLayer.size()) {
            return convertView;
        }
        // Four clickable views share one listener, each wrapped through
        // DotOnclickListener.getDotOnclickListener, and onClick tells them apart by view id.
        holder.btn_follow_buy.setOnClickListener(DotOnclickListener.getDotOnclickListener(m_onclickListener));
        holder.tv_stockname.setOnClickListener(DotOnclickListener.getDotOnclickListener(m_onclickListener));
        holder.ll_user_info.setOnClickListener(DotOnclickListener.getDotOnclickListener(m_onclickListener));
        GoodPlayerDataBean bean = m_lstGoodPLayer.get(position);
        // The bean goes into the tag of each clickable view so that the shared listener can
        // recover the row's data from the clicked view alone.
        holder.iv_icon.setTag(bean);
        holder.iv_icon.setOnClickListener(DotOnclickListener.getDotOnclickListener(m_onclickListener));
        holder.tv_username.setText(bean.username);
        holder.tv_stockname.setText(bean.stock_name + "  (" + bean.stock_code + ")");
        // An entrust_bs of "r" gets the buy-quantity label and a red button, and "c" gets the
        // sell-quantity label and a blue button. Any other value, including empty, changes none of
        // the three here.
        if (!TextUtils.isEmpty(bean.entrust_bs) && bean.entrust_bs.equals("r")) {
            holder.tv_buy_sell_text.setText("买入数量");
            holder.btn_follow_buy.setBackgroundColor(ContextCompat.getColor(m_context, R.color.text_color_ff2326));
            holder.btn_follow_buy.setText("跟买");
        } else if (!TextUtils.isEmpty(bean.entrust_bs) && bean.entrust_bs.equals("c")) {
            holder.tv_buy_sell_text.setText("卖出数量");
            holder.btn_follow_buy.setText("接盘");
            holder.btn_follow_buy.setBackgroundColor(ContextCompat.getColor(m_context, R.color.color_1b70e9));
        }
        holder.tv_buyprice.setText(bean.price);
        holder.tv_buynumber.setText(bean.amount);
        holder.sylTv.setText(bean.syl);
        holder.tv_buytimevalue.setText(bean.shijian_noyear);
        holder.btn_follow_buy.setTag(bean);
        holder.tv_stockname.setTag(bean);
        holder.ll_user_info.setTag(bean);
        // The syl text color comes from GalveTecTools.getValueTextColor applied to the same syl
        // string.
        holder.sylTv.setTextColor(m_context.getResources().getColor(GalveTecTools.getValueTextColor(bean.syl)));

        // With an empty avatar the icon is reset to the default head image.
        if (!TextUtils.isEmpty(bean.avatar)) {
            // Both the loading placeholder and the failure image are the gray head, so a bad URL
            // looks the same as no avatar.
            LUtils.getHeadBitmapUtils(m_context)
                    .configDefaultLoadingImage(R.drawable.ic_gray_head)
                    .configDefaultLoadFailedImage(R.drawable.ic_gray_head)
                    .display(holder.iv_icon, bean.avatar);
        } else {
            holder.iv_icon.setImageResource(R.drawable.ic_gray_head);
        }
        return convertView;
    }

    //--------------------------------------ViewHolder-------------------------------------------//
    private class ViewHolder {
        private ImageView iv_icon;
        private TextView tv_username;
        private TextView tv_stockname;
        private TextView tv_buyprice;
        private TextView tv_buynumber;
        private TextView tv_buy_sell_text;
        private TextView tv_buytimevalue;
        private TextView btn_follow_buy;
        private TextView sylTv;
        private LinearLayout ll_user_info;
    }

    //--------------------------------------OnClickListener-------------------------------------------//
    private View.OnClickListener m_onclickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            MyApplication application = MyApplication.getApplication();
            // Dispatches on the id of the tapped view; every branch depends on the bean that
            // getView stored in that view's tag.
            switch (v.getId()) {
                // Logged-in users go straight to the quotation for the row's stock, passing its
                // market and zqlb. Users who are not logged in are sent to LoginActivity instead,
                // and no quotation opens.
                case R.id.btn_follow_buy:
                    Object objectTag = v.getTag();
                    GoodPlayerDataBean goodPlayerDataBean;
                    if (objectTag != null && objectTag instanceof GoodPlayerDataBean) {
                        goodPlayerDataBean = (GoodPlayerDataBean) objectTag;
                        if (application.isLogin()) {
                            application.goQuotation(m_context, goodPlayerDataBean.stock_name, goodPlayerDataBean.stock_code, goodPlayerDataBean.market, goodPlayerDataBean.zqlb);
                        } else {
                            Intent loginIntent = new Intent(m_context, LoginActivity.class);
                            m_context.startActivity(loginIntent);
                        }
                    }
                    break;
                // The avatar and the user block share this branch and open UserDetailActivity1
                // with the row's user_id and username as the extras "userid" and "username".
                case R.id.iv_icon:
                case R.id.ll_user_info:
                    if (null == v) {
                        break;
                    }
                    objectTag = v.getTag();
                    if (objectTag == null || !(objectTag instanceof GoodPlayerDataBean)) {
                        break;
                    }
                    goodPlayerDataBean = (GoodPlayerDataBean) objectTag;
                    Intent detailIntent = new Intent(m_context, UserDetailActivity1.class);
                    detailIntent.putExtra("userid", goodPlayerDataBean.user_id);
                    detailIntent.putExtra("username", goodPlayerDataBean.username);
                    m_context.startActivity(detailIntent);
                    break;
                // Tapping the stock name opens the same quotation as the buy button but skips the
                // login check.
                case R.id.tv_stockname:
                    if (null == v) {
                        break;
                    }
                    objectTag = v.getTag();
                    if (objectTag == null || !(objectTag instanceof GoodPlayerDataBean)) {
                        break;
                    }
                    goodPlayerDataBean = (GoodPlayerDataBean) objectTag;
                    application.goQuotation(m_context, goodPlayerDataBean.stock_name, goodPlayerDataBean.stock_code, goodPlayerDataBean.market, goodPlayerDataBean.zqlb);
                    break;
            }
        }
    };

}
