/*
 * Feeds a list of training entries into a list widget, one row per entry. Each row shows a cover
 * image, name, sign-up count, current price, struck-through original price and an optional box
 * icon. setDataList copies the caller's list and refreshes the widget. getView reuses recycled
 * rows through a ButterKnife-bound ViewHolder kept in the view tag, and sends row and icon clicks
 * to GalveTecTools.goBrower with the entry's detail or box URL. clear empties the copy but keeps
 * it.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.model.HomeMiddleDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.widiget.ProportionImageView;
import com.tech.galvetec.utils.GlideUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeTrainingAdater extends BaseAdapter {
    public LayoutInflater mInflater = null;

    /**
     * This is null until setDataList runs, and getCount and getItem treat null as an empty list.
     */
    public List<HomeMiddleDataBean.DataBean.XlyBean> datas;
    public Context context;

    public HomeTrainingAdater(Context context) {
        super();
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (datas != null)
            return datas.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        if (datas != null)
            return datas.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated against its parent for layout params but is not attached. Its
        // holder goes into the tag so that recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_training, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HomeMiddleDataBean.DataBean.XlyBean dataBean = datas.get(position);

        if (!TextUtils.isEmpty(dataBean.cover))
            GlideUtils.loadImageViewThumbnail(context, dataBean.cover, holder.ivTrainCampItemAd);
        holder.tvTrainCampItemName.setText(dataBean.name);
        // Only a box_flag of exactly "0" hides the icon. Any other value, null included, shows the
        // icon and makes its click open box_url.
        if ("0".equals(dataBean.box_flag)) {
            holder.imageTrainCampItemBox.setVisibility(View.GONE);
        } else {
            holder.imageTrainCampItemBox.setVisibility(View.VISIBLE);
            holder.imageTrainCampItemBox.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GalveTecTools.goBrower(context, dataBean.box_url);
                }
            }));
        }
        // Values are inserted as received, e.g. money "199" shows as ￥199元.
        holder.tvTrainCampItemNewPrice.setText(String.format("￥%s元", dataBean.money));
        holder.tvTrainCampItemOldPrice.setText(String.format("原价 %s元", dataBean.original_price));
        holder.tvTrainCampItemNum.setText(String.format("%s人报名", dataBean.member_quantity));
        // setFlags replaces the whole flag set, so anti-aliasing has to be turned back on in the
        // next line.
        holder.tvTrainCampItemOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvTrainCampItemOldPrice.getPaint().setAntiAlias(true);
        // A new listener is attached on every bind, so a recycled row opens the detail_url of the
        // entry it now shows.
        convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalveTecTools.goBrower(context, dataBean.detail_url);
            }
        }));

        return convertView;
    }

    /**
     * 设置数据列表
     */
    public void setDataList(List<HomeMiddleDataBean.DataBean.XlyBean> list) {
        // A new list is made on each call, so later changes to the caller's list do not reach the
        // rows. A null argument makes addAll throw.
        datas = new ArrayList<HomeMiddleDataBean.DataBean.XlyBean>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 获取数据列表
     */
    public List<HomeMiddleDataBean.DataBean.XlyBean> getdatas() {
        return datas;
    }

    /**
     * 清空列表缓存
     */
    public void clear() {
        // Before any setDataList there is nothing to clear, so no refresh is sent.
        if (datas != null) {
            datas.clear();
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        @Bind(R.id.iv_train_camp_item_ad)
        ProportionImageView ivTrainCampItemAd;
        @Bind(R.id.image_train_camp_item_box)
        ImageView imageTrainCampItemBox;
        @Bind(R.id.tv_train_camp_item_num)
        TextView tvTrainCampItemNum;
        @Bind(R.id.tv_train_camp_item_name)
        TextView tvTrainCampItemName;
        @Bind(R.id.tv_train_camp_item_new_price)
        TextView tvTrainCampItemNewPrice;
        @Bind(R.id.tv_train_camp_item_old_price)
        TextView tvTrainCampItemOldPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
