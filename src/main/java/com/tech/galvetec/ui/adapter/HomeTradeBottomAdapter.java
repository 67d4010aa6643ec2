/*
 * Binds trade entries, each with an icon, tag and description, into rows of
 * item_home_cattle_people through the ListBaseAdapter base class. onBindItemHolder reads the entry
 * at the given position from getDataList and sets a click handler that chooses its action from the
 * entry's type and model strings. setParams stores a web ID and a group ID that only the profile
 * branch passes on, so it must be called before a tap for those extras to be non-empty.
 */
package com.tech.galvetec.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.futures.TalrinexFuturesInitializer;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.cattle.activity.CattlePeopleAndBuyStockActivity;
import com.tech.galvetec.model.HomeTradeBotomBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.ui.dialog.TradeNewsDialog;
import com.tech.galvetec.ui.holder.SuperViewHolder;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

public class HomeTradeBottomAdapter extends ListBaseAdapter<HomeTradeBotomBean.DataBean> {
    int _talking_data_codeless_plugin_modified;
    private Context context;

    /**
     * Both stay empty strings until setParams is called.
     */
    private String webIdString = "";
    private String groupIdString = "";

    public HomeTradeBottomAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 设置web_id和group_id
     * @param webIdString
     * @param groupIdString
     */
    public void setParams(String webIdString, String groupIdString){
        this.webIdString = webIdString;
        this.groupIdString = groupIdString;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final ImageView ivTradeBottomItemIcon = holder.getView(R.id.iv_trade_bottom_item_icon);
        TextView tvTradeBottomItemName = holder.getView(R.id.tv_trade_bottom_item_name);
        TextView tvTradeBottomItemDesc = holder.getView(R.id.tv_trade_bottom_item_desc);

        final HomeTradeBotomBean.DataBean dataBean = getDataList().get(position);
        // With an image URL, the loader shows the default image while loading and on failure.
        // Without one, the default image is set directly, so a recycled row does not keep an old
        // icon.
        if (!TextUtils.isEmpty(dataBean.img_url)) {
            LUtils.getBitmapUtils(context).configDefaultLoadingImage(R.drawable.invitation_image_default_bg)
                    .configDefaultLoadFailedImage(R.drawable.invitation_image_default_bg)
                    .display(ivTradeBottomItemIcon, dataBean.img_url);
        } else {
            ivTradeBottomItemIcon.setImageResource(R.drawable.invitation_image_default_bg);
        }
        tvTradeBottomItemName.setText(dataBean.tag);
        tvTradeBottomItemDesc.setText(dataBean.des);

        holder.itemView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casts context to Activity, so the adapter must be built with an Activity context
                // or the tap throws ClassCastException. Nothing happens unless isGoLoginActivity
                // returns true.
                if (MyApplication.getApplication().isGoLoginActivity((Activity) context)) {
                    // type and model are compared as strings with the literal first, so a null
                    // field matches no branch instead of throwing.
                    if ("1".equals(dataBean.type)) {// 应用跳转
                        if ("1".equals(dataBean.model)) {
                            Intent intent = new Intent(context, UserDetailActivity1.class);
                            intent.putExtra("userid", MyApplication.getApplication().getDigitalid());
                            intent.putExtra("username", MyApplication.getApplication().getUserName());
                            intent.putExtra("web_id", webIdString);
                            intent.putExtra("group_id", groupIdString);
                            context.startActivity(intent);
                        } else if ("2".equals(dataBean.model)) {
                            // Model 2 repeats the isGoLoginActivity check before asking
                            // TalrinexFuturesInitializer to check authorization for the current
                            // user's digital ID, with argument 1.
                            if (MyApplication.getApplication().isGoLoginActivity((Activity) context)) {
                                TalrinexFuturesInitializer.getInstance().checkAuthorization((Activity) context, MyApplication.getApplication().getDigitalid(), 1);
                            }
                        } else if ("3".equals(dataBean.model)) {
                            Intent intent = new Intent(context, CattlePeopleAndBuyStockActivity.class);
                            intent.putExtra("type", 1);
                            context.startActivity(intent);
                        }
                    } else if ("2".equals(dataBean.type)) {//h5跳转
                        GalveTecTools.goBrower(context, dataBean.url);
                    } else if ("3".equals(dataBean.type)) {
                        // Type 3 shows a TradeNewsDialog only when pop_info exists and has a
                        // non-empty study_h5Url; btn_url is passed along without a check.
                        if (dataBean.pop_info != null && !TextUtils.isEmpty(dataBean.pop_info.study_h5Url)) {
                            TradeNewsDialog tradeNewsDialog = new TradeNewsDialog(context);
                            tradeNewsDialog.showDialog(dataBean.pop_info.study_h5Url, dataBean.pop_info.btn_url);
                        }
                    }
                }
            }
        }));

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_cattle_people;
    }
}
