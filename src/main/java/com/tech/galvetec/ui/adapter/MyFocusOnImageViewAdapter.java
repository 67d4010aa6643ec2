/*
 * Supplies rows of round avatars for followed users, building on ListBaseAdapter for the item list
 * and view holders. getLayoutId names the item layout, and onBindItemHolder fills one row. Tapping
 * an avatar starts UserDetailActivity1 with that user's id and name.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.RecommendDataBean;
import com.tech.galvetec.model.AttentionFansDataBean;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.ui.holder.SuperViewHolder;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.GlideUtils;
import com.tendcloud.dot.DotOnclickListener;

public class MyFocusOnImageViewAdapter extends ListBaseAdapter<AttentionFansDataBean> {
    private YesOnclickListener yesOnclickListener;

    public MyFocusOnImageViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_focus_on_imageview;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // An avatar that is null or empty clears the drawable, so a recycled view does not keep
        // the previous user's picture.
        CircleImageView circleImageView = holder.getView(R.id.iv_icon);
        // getDataList is inherited from ListBaseAdapter and is indexed by the bound position.
        final AttentionFansDataBean dataBean = getDataList().get(position);
        if(!TextUtils.isEmpty(dataBean.avatar)){
            GlideUtils.loadImageViewThumbnail(mContext,dataBean.avatar,circleImageView);
        } else {
            circleImageView.setImageDrawable(null);
        }
        // 点击头像进入用户详情
        circleImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are keyed userid and username, and the receiving activity must read
                // those same keys.
                Intent intent = new Intent(mContext, UserDetailActivity1.class);
                intent.putExtra("userid",dataBean.concern_user_id);
                intent.putExtra("username",dataBean.concern_user_name);
                mContext.startActivity(intent);
            }
        }));
    }

    public interface YesOnclickListener {
        void onYesClick(RecommendDataBean data, int position);
    }

    /**
     * Stores the listener and replaces any earlier one.
     */
    public void setYesOnclickListener(YesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }
}
