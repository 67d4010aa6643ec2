package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.SearchCattlePeopleDataBean;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 牛人搜索结果：每行头像、用户名和关注按钮（myConcern 为1时显示已关注），点关注按钮回调 YesOnclickListener
 */
public class SearchCattlePeopleAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<SearchCattlePeopleDataBean.DataBean> datas = new ArrayList<>();
    private YesOnclickListener yesOnclickListener;

    /**
     * 关注按钮的回调，带该行的数据和位置
     */
    public interface YesOnclickListener {
        void onYesClick(SearchCattlePeopleDataBean.DataBean dataBean, int position);
    }

    public SearchCattlePeopleAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setYesOnclickListener(YesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_search_people, parent, false);
        }
        ImageView ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
        TextView tvUsername = (TextView) convertView.findViewById(R.id.tv_username);
        TextView btnConcern = (TextView) convertView.findViewById(R.id.btn_concern);

        final SearchCattlePeopleDataBean.DataBean dataBean = datas.get(position);
        tvUsername.setText(dataBean.username);
        LUtils.getHeadBitmapUtils(context)
                .configDefaultLoadingImage(R.drawable.photo)
                .configDefaultLoadFailedImage(R.drawable.photo)
                .display(ivHead, dataBean.avatar);
        btnConcern.setVisibility(View.VISIBLE);
        btnConcern.setText(dataBean.myConcern == 1 ? "已关注" : "+关注");
        btnConcern.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(dataBean, position);
                }
            }
        }));
        return convertView;
    }

    /**
     * 替换数据（第一页）
     */
    public void setDataList(List<SearchCattlePeopleDataBean.DataBean> list) {
        datas = new ArrayList<>();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加一页数据
     */
    public void addDataList(List<SearchCattlePeopleDataBean.DataBean> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * 返回适配器自己的数据
     */
    public List<SearchCattlePeopleDataBean.DataBean> getdatas() {
        return datas;
    }
}
