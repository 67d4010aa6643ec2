/*
 * Binds ranked trader cards on the home screen. Each card has one headline value and four labelled
 * values. The entry's type code decides both the label texts and which bean field fills each slot,
 * so the same views serve four ranking kinds. Tapping a card opens UserDetailActivity1 with the
 * user's id, name and web id, plus a group id cut from the uid.
 */
package com.tech.galvetec.ui.rladapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.cattle.bean.HomeCattleBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.ui.adapter.ListBaseAdapter;
import com.tech.galvetec.ui.holder.SuperViewHolder;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.GlideUtils;
import com.tendcloud.dot.DotOnclickListener;

/**
 * 首页牛人列表界面
 */
public class HomeCattleAdapter extends ListBaseAdapter<HomeCattleBean.DataBean> {
    int _talking_data_codeless_plugin_modified;
    private Context context;
    public HomeCattleAdapter(Context context) {
        super(context);
        this.context =context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_middle_cattle;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // View names follow the total-profit layout, but other types put different fields in them;
        // for example, success_rate shows zongup for type "12".
        CircleImageView icon =  holder.getView(R.id.iv_home_cattle_item_icon);
        TextView name =  holder.getView(R.id.iv_home_cattle_item_name);
        TextView type =  holder.getView(R.id.iv_home_cattle_item_type);
        TextView total_rate =  holder.getView(R.id.iv_home_cattle_item_total_rate);
        TextView success_rate =  holder.getView(R.id.tv_home_cattle_item_success_rate);
        TextView repeal_max =  holder.getView(R.id.tv_home_cattle_item_repeal_max);
        TextView trane_time =  holder.getView(R.id.tv_home_cattle_item_trade_time);
        TextView position_days =  holder.getView(R.id.tv_home_cattle_item_position_days);
        TextView hint_top =  holder.getView(R.id.iv_home_cattle_item_top_hint);
        TextView hint_success =  holder.getView(R.id.tv_home_cattle_item_success_hint);
        TextView hint_repeal =  holder.getView(R.id.tv_home_cattle_item_repeal_hint);
        TextView hint_trane =  holder.getView(R.id.tv_home_cattle_item_trade_hint);
        TextView hint_position =  holder.getView(R.id.tv_home_cattle_item_position_hint);

        final HomeCattleBean.DataBean dataBean = getDataList().get(position);
        //设置图片
        if(!TextUtils.isEmpty(dataBean.avatar)){
            GlideUtils.loadImageViewThumbnail(mContext,dataBean.avatar,icon);
        } else {
            icon.setImageResource(R.drawable.photo);
        }
        //设置名字
        if(!TextUtils.isEmpty(dataBean.username)){
            name.setText(dataBean.username);
        }

        holder.itemView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // group_id is the part of uid before the first "X": "105X7" gives "105". A uid
                // that is null, empty or has no "X" gives "", and so does "X7", because split
                // yields an empty first element.
                String group_id = "";
                if (!TextUtils.isEmpty(dataBean.uid)) {
                    if (dataBean.uid.contains("X")) {
                        String[] group_id_array = dataBean.uid.split("X");
                        group_id = group_id_array[0];
                    }
                }
                // Uses the constructor's context; the raw uid is not passed, only the derived
                // group_id under its own key.
                Intent intent = new Intent(context, UserDetailActivity1.class);
                intent.putExtra("userid", dataBean.userID);
                intent.putExtra("username", dataBean.username);
                intent.putExtra("web_id", dataBean.web_id);
                intent.putExtra("group_id", group_id);
                context.startActivity(intent);
            }
        }));

        // Each branch rewrites the type text, all five labels and all five value slots, so a
        // recycled holder switching between types keeps no stale text. An unrecognised code sets
        // none of them and leaves the previous row's labels and values.
        if ("11".equals(dataBean.type)) {
            //总盈利牛人
            type.setText("总盈利牛人");
            hint_top.setText("总盈利率");
            hint_success.setText("成  功  率:");
            hint_repeal.setText("最大回撤:");
            hint_trane.setText("交易时长:");
            hint_position.setText("平均持仓:");
            total_rate.setText(dataBean.zongup);
            success_rate.setText(dataBean.successup);
            repeal_max.setText(dataBean.huiche);
            trane_time.setText(dataBean.trade_days);
            position_days.setText(dataBean.avg_holding_days);

            // getValueTextColor maps a value string to a color resource id, which is then resolved
            // through the resources. Only these two slots are recolored; the others keep the color
            // they last had.
            total_rate.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zongup)));
            repeal_max.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.huiche)));
        } else if ("12".equals(dataBean.type)) {
            //月盈利牛人
            type.setText("月盈利牛人");
            hint_top.setText("月盈利率");
            hint_success.setText("总盈利率:");
            hint_repeal.setText("成  功  率:");
            hint_trane.setText("月回撤率:");
            hint_position.setText("月周转率:");

            // Here the slots shift: the headline takes lastmonthup, and zongup, successup, huiche
            // and monthzzl fill the four rows in order. Every slot except the successup row gets a
            // value color.
            total_rate.setText(dataBean.lastmonthup);
            success_rate.setText(dataBean.zongup);
            repeal_max.setText(dataBean.successup);
            trane_time.setText(dataBean.huiche);
            position_days.setText(dataBean.monthzzl);

            total_rate.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.lastmonthup)));
            success_rate.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zongup)));
            trane_time.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.huiche)));
            position_days.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.monthzzl)));
        } else if ("13".equals(dataBean.type)) {
            //成功率牛人
            type.setText("成功率牛人");
            hint_top.setText("成功率");
            hint_success.setText("总盈利率:");
            hint_repeal.setText("最大回撤:");
            hint_trane.setText("交易时长:");
            hint_position.setText("平均持仓:");
            // The headline takes successup and the first row takes zongup; the rows below match
            // the total-profit layout, and the headline is not recolored.
            total_rate.setText(dataBean.successup);
            success_rate.setText(dataBean.zongup);
            repeal_max.setText(dataBean.huiche);
            trane_time.setText(dataBean.trade_days);
            position_days.setText(dataBean.avg_holding_days);

            success_rate.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zongup)));
            repeal_max.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.huiche)));
        } else if ("14".equals(dataBean.type)) {
            //抓涨停牛人
            type.setText("抓涨停牛人");
            hint_top.setText("60日涨停数");
            hint_success.setText("总盈利率:");
            hint_repeal.setText("最大回撤:");
            hint_trane.setText("成  功  率:");
            hint_position.setText("月盈利率:");
            // The headline takes uplimit_num and is not recolored; the four rows take zongup,
            // huiche, successup and lastmonthup, and each row is colored.
            total_rate.setText(dataBean.uplimit_num);
            success_rate.setText(dataBean.zongup);
            repeal_max.setText(dataBean.huiche);
            trane_time.setText(dataBean.successup);
            position_days.setText(dataBean.lastmonthup);

            success_rate.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zongup)));
            repeal_max.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.huiche)));
            trane_time.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.successup)));
            position_days.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.lastmonthup)));
        }
    }
}
