/*
 * Feeds CattlePeopleDataBean.DataBean entries to a list as rows, each with an avatar, a username,
 * the zongup figure, a title and a check mark the user can toggle. setDataList copies the caller's
 * items and refreshes the list. getView reuses row views through the ViewHolder kept in the view
 * tag and redraws every field from the bean. Tapping the check mark flips the bean's isCheck flag,
 * and getDataList returns the adapter's own list, so callers read the selection from those flags.
 * Until data is set, getCount reports zero rows.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.CattlePeopleDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class NoAttentionAdapter extends BaseAdapter {
    int _talking_data_codeless_plugin_modified;
    private Context context;
    private LayoutInflater mLayoutInflater;//用于加载布局
    /**
     * Stays null until setDataList or getDataList creates it; getCount and getItem treat null as
     * empty.
     */
    private List<CattlePeopleDataBean.DataBean> dataList;

    public NoAttentionAdapter(Context context){
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);//将xml布局文件转为view
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList !=null ? dataList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever setDataList reorders or replaces
        // the items.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no row to reuse, so one is inflated and its holder is kept in
        // the tag; later reuse then skips the id lookups.
        if(view == null){
            view = mLayoutInflater.inflate(R.layout.no_attention_people_item,viewGroup,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        //通过索引找到Adapter的对象
        final CattlePeopleDataBean.DataBean dataBean = dataList.get(i);

        // Rows are recycled, so the check image is set from the bean on every call; otherwise a
        // reused row would show the previous item's state.
        if (dataBean.isCheck) {
            viewHolder.ivNoPeopleAttentionChecked.setImageResource(R.drawable.stock_checked_true);
        } else {
            viewHolder.ivNoPeopleAttentionChecked.setImageResource(R.drawable.stock_checked_false);
        }

        viewHolder.tvNoPeopleAttentionUsername.setText(dataBean.username);

        // Entries whose type is "popular" get plain text. All other entries go through
        // GalveTecTools.setTextDifferentSize with the values 17 and 10.
        if(!"popular".equals(dataBean.type)) {
            GalveTecTools.setTextDifferentSize(viewHolder.tvNoPeopleAttentionEarningsRate, 17, 10, dataBean.zongup);
        } else {
            viewHolder.tvNoPeopleAttentionEarningsRate.setText(dataBean.zongup);
        }
        // getValueTextColor maps the same zongup string to a colour resource id, which getColor
        // turns into the colour itself.
        viewHolder.tvNoPeopleAttentionEarningsRate.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zongup)));

        viewHolder.tvNoPeopleAttentionCattleType.setText(dataBean.title);

        // With a null or empty avatar, the gray head is set directly, so a reused row drops the
        // last user's picture. Otherwise the gray head serves as both the loading image and the
        // failure image.
        if(!TextUtils.isEmpty(dataBean.avatar)){
            LUtils.getHeadBitmapUtils(context)
                    .configDefaultLoadingImage(R.drawable.ic_gray_head)
                    .configDefaultLoadFailedImage(R.drawable.ic_gray_head)
                    .display(viewHolder.ivNoPeopleAttentionIcon, dataBean.avatar);
        } else {
            viewHolder.ivNoPeopleAttentionIcon.setImageResource(R.drawable.ic_gray_head);
        }

        // The listener is replaced on every getView call, so a reused row's check mark always
        // toggles the bean now shown in it, not the one the row was first made for.
        ViewHolder finalViewHolder = viewHolder;
        viewHolder.ivNoPeopleAttentionChecked.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image and isCheck change together, which keeps the row in step without
                // calling notifyDataSetChanged.
                if (dataBean.isCheck) {
                    finalViewHolder.ivNoPeopleAttentionChecked.setImageResource(R.drawable.stock_checked_false);
                    dataBean.isCheck = false;
                } else {
                    finalViewHolder.ivNoPeopleAttentionChecked.setImageResource(R.drawable.stock_checked_true);
                    dataBean.isCheck = true;
                }
            }
        }));

        return view;
    }

    public void setDataList(List<CattlePeopleDataBean.DataBean> dataList) {
        // A fresh ArrayList holds the caller's references, so later adds or removes on the
        // caller's list don't change what is shown. The beans themselves are shared, so isCheck
        // changes are visible to both sides.
        this.dataList = new ArrayList<>();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<CattlePeopleDataBean.DataBean> getDataList(){
        // Creates an empty list on first use so callers never get null; the list returned is the
        // live one, not a copy.
        if(dataList == null) dataList = new ArrayList<>();
        return dataList;
    }

    /**
     * ButterKnife.bind fills these fields through NoAttentionAdapter$ViewHolder$$ViewBinder, so
     * their names and types must match what that binder assigns.
     */
    static class ViewHolder {
        CircleImageView ivNoPeopleAttentionIcon;
        TextView tvNoPeopleAttentionUsername;
        TextView tvNoPeopleAttentionEarningsRate;
        TextView tvNoPeopleAttentionCattleType;
        ImageView ivNoPeopleAttentionChecked;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
