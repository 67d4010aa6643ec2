/*
 * Binds recommended users into item_focus_on_info rows through ListBaseAdapter, filling the
 * avatar, name, a follow button and up to two trade stats. The string set through setType picks
 * between two looks. The "recommend" look shows the reason and fan count and keeps empty stat rows
 * as invisible space, while the other look collapses them. Follow taps go to the registered
 * YesOnclickListener with the bean and position, and avatar taps open UserDetailActivity1
 * directly.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.RecommendDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.ui.holder.SuperViewHolder;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.GlideUtils;
import com.tendcloud.dot.DotOnclickListener;

public class HomeFocusOnAdapter extends ListBaseAdapter<RecommendDataBean> {

    /**
     * Null until setYesOnclickListener is called, and until then taps on the follow button do
     * nothing.
     */
    private YesOnclickListener yesOnclickListener;//关注
    /**
     * Compared with "recommend"; null or any other value gets the compact look.
     */
    private String type;//热门牛股和推荐牛股

    public HomeFocusOnAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_focus_on_info;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        CircleImageView iconImageView = (CircleImageView) holder.getView(R.id.iv_icon);
        TextView userNameTextView = (TextView) holder.getView(R.id.tv_username);
        TextView btnYes = (TextView) holder.getView(R.id.btn_focus_on);
        TextView tvRateTopValue = (TextView) holder.getView(R.id.tv_rate_top_value);
        TextView tvRateTop = (TextView) holder.getView(R.id.tv_rate_top);
        LinearLayout rlTop = (LinearLayout) holder.getView(R.id.rl_top);
        TextView tvRateBottomValue = (TextView) holder.getView(R.id.tv_rate_bottom_value);
        TextView tvRateBottom = (TextView) holder.getView(R.id.tv_rate_bottom);
        LinearLayout rlBottom = (LinearLayout) holder.getView(R.id.rl_bottom);

        TextView tvDescribe = (TextView) holder.getView(R.id.tv_describe);//描述
        TextView tvFocusNum = (TextView) holder.getView(R.id.tv_focus_num);//关注人数

        final RecommendDataBean recommendDataBean = getDataList().get(position);
        // Clearing the drawable when there is no avatar keeps a recycled row from showing the
        // previous user's picture.
        if (!TextUtils.isEmpty(recommendDataBean.avatar)) {
            GlideUtils.loadImageViewThumbnail(mContext, recommendDataBean.avatar, iconImageView);
        } else {
            iconImageView.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(recommendDataBean.username)) {
            userNameTextView.setText(recommendDataBean.username);
        } else {
            userNameTextView.setText("");
        }

        // Only "ready" shows the follow-style button. Any other value, null included, shows the
        // grey followed state.
        if ("ready".equals(recommendDataBean.guanzhu)) {
            btnYes.setBackgroundResource(R.drawable.button_style);
            btnYes.setText("关注");
            btnYes.setTextColor(mContext.getResources().getColor(R.color.title_bar_background));
        } else {
            btnYes.setBackgroundResource(R.drawable.button_color_aaaaaa_style);
            btnYes.setText("已关注");
            btnYes.setTextColor(mContext.getResources().getColor(R.color.public_color_aaaaaa));
        }

        // The fan count is joined into the label, so a fans_count of 12 shows as "12人关注".
        if (!TextUtils.isEmpty(type) && type.equals("recommend")) {
            tvDescribe.setVisibility(View.VISIBLE);
            tvFocusNum.setVisibility(View.VISIBLE);
            tvFocusNum.setText(recommendDataBean.fans_count + "人关注");
            tvDescribe.setText(recommendDataBean.reason);
        } else {
            tvDescribe.setVisibility(View.GONE);
            tvFocusNum.setVisibility(View.GONE);
        }

        // The stat rows follow the size of trade. With 0 entries both rows hide, with 1 only the
        // top row is filled, and with 2 or more both rows take the first two entries while the
        // rest are ignored. In recommend mode hidden rows are INVISIBLE, so items keep the same
        // height; otherwise they are GONE.
        if (recommendDataBean.trade.size() == 0) {

            if (!TextUtils.isEmpty(type) && type.equals("recommend")) {
                rlTop.setVisibility(View.INVISIBLE);
                rlBottom.setVisibility(View.INVISIBLE);
            } else {
                rlTop.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
            }
        } else if (recommendDataBean.trade.size() == 1) {
            rlTop.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(type) && type.equals("recommend")) {
                rlBottom.setVisibility(View.INVISIBLE);
            } else {
                rlBottom.setVisibility(View.GONE);
            }
            tvRateTop.setText(recommendDataBean.trade.get(0).column);
            tvRateTopValue.setText(recommendDataBean.trade.get(0).value);
            tvRateTopValue.setTextColor(mContext.getResources().getColor(GalveTecTools.getValueTextColor(recommendDataBean.trade.get(0).value)));
        } else {
            rlTop.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            tvRateTop.setText(recommendDataBean.trade.get(0).column);
            tvRateTopValue.setText(recommendDataBean.trade.get(0).value);
            tvRateTopValue.setTextColor(mContext.getResources().getColor(GalveTecTools.getValueTextColor(recommendDataBean.trade.get(0).value)));
            tvRateBottom.setText(recommendDataBean.trade.get(1).column);
            tvRateBottomValue.setText(recommendDataBean.trade.get(1).value);
            tvRateBottomValue.setTextColor(mContext.getResources().getColor(GalveTecTools.getValueTextColor(recommendDataBean.trade.get(1).value)));
        }

        // The listener captures this row's bean and position as final values, so a tap reports the
        // data that was bound when the row was filled.
        btnYes.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != yesOnclickListener) {
                    yesOnclickListener.onYesClick(recommendDataBean, position);
                }
            }
        }));

        iconImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // group_id is the part of uid before the first "X"; for example, "35X7" gives
                // "35". Without an "X" it stays empty.
                String group_id = "";
                if (!TextUtils.isEmpty(recommendDataBean.uid) && recommendDataBean.uid.contains("X")) {
                    group_id = recommendDataBean.uid.split("X")[0];
                }
                Intent intent = new Intent(mContext, UserDetailActivity1.class);
                intent.putExtra("userid", recommendDataBean.userID);
                intent.putExtra("username", recommendDataBean.username);
                intent.putExtra("web_id", recommendDataBean.web_id);
                intent.putExtra("group_id", group_id);
                mContext.startActivity(intent);
            }
        }));
    }

    public void setYesOnclickListener(YesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    /**
     * Read during binding, so a new type only shows after the rows are bound again.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Callback for the follow button, given the row's bean and its position in the data list.
     */
    public interface YesOnclickListener {
        void onYesClick(RecommendDataBean bean, int position);
    }
}
