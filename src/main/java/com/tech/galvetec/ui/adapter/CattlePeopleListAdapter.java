/*
 * Shows a vertical list of sections, each with a title row and a horizontal RecyclerView of
 * recommendations backed by its own HomeFocusOnAdapter. Each bind creates the inner adapter,
 * stores it in the row view's tag under R.id.listview_tag, and forwards inner item clicks to a
 * SetToCallBack as (inner item position, section position). updateSingleRow later finds that
 * tagged inner adapter from the ListView's visible children and refreshes just one item. Tapping a
 * section's title bar opens CattlePeopleAndBuyStockActivity for that section's type.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.CattlePeopleListBean;
import com.tech.galvetec.bean.RecommendDataBean;
import com.tech.galvetec.cattle.activity.CattlePeopleAndBuyStockActivity;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class CattlePeopleListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater = null;
    private ArrayList<CattlePeopleListBean.DataBean> dataBeanList;
    /**
     * Overwritten on every getView, so it holds only the inner adapter of the last bound row;
     * per-row adapters are reached through the view tag instead.
     */
    private HomeFocusOnAdapter adapter;
    private SetToCallBack callBack;

    public CattlePeopleListAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        if (dataBeanList != null) {
            return dataBeanList.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, this has no guard for an unset list.
        return dataBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = null;
        final ViewHolder holder;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.item_cattle_people_list,
                    parent, false);
            holder = new ViewHolder();

            holder.mTopTitleTv = (TextView) view.findViewById(R.id.tv_top_title);
            holder.mTopLl = (LinearLayout) view.findViewById(R.id.ll_top);
            holder.mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);

            view.setTag(holder);
        } else {

            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final CattlePeopleListBean.DataBean dataBean = dataBeanList.get(position);

        holder.mTopTitleTv.setText(dataBean.title);
        holder.mRecyclerview.setHasFixedSize(true);
        // The layout manager and inner adapter are rebuilt on each bind, so a recycled row never
        // shows a previous section's items.
        holder.mRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        adapter = new HomeFocusOnAdapter(context);
        adapter.setType(dataBean.type);
        holder.mRecyclerview.setAdapter(adapter);
        adapter.setDataList(dataBean.list);
        adapter.setYesOnclickListener(new HomeFocusOnAdapter.YesOnclickListener() {
            @Override
            public void onYesClick(RecommendDataBean recommendDataBean, int itemPosition) {

                if (callBack != null) {

                    // Passes both indexes so the receiver can later call updateSingleRow with the
                    // section position and the item position.
                    callBack.toRequest(itemPosition, position);
                }
            }
        });

        // Uses a keyed tag so it sits beside the ViewHolder tag rather than replacing it;
        // updateSingleRow depends on this key.
        view.setTag(R.id.listview_tag, adapter);

        holder.mTopLl.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent it = new Intent(context, CattlePeopleAndBuyStockActivity.class);
                it.putExtra("type", 0);
                // The type string is converted with CValueConvert.CInt.parseInt, given 0 as its
                // second argument.
                it.putExtra("cattle_people_type", com.tech.galvetec.utils.CValueConvert.CInt.parseInt(dataBean.type, 0));
                context.startActivity(it);
            }
        }));

        return view;
    }

    static class ViewHolder {

        public TextView mTopTitleTv;
        public LinearLayout mTopLl;
        public RecyclerView mRecyclerview;
    }

    /**
     * Copies the given list into a new one and rebinds; a null argument makes addAll throw.
     */
    public void setDataList(List<CattlePeopleListBean.DataBean> datas) {

        this.dataBeanList = new ArrayList<>();
        this.dataBeanList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends in place when a list exists, or creates one through setDataList on the first load.
     */
    public void addDataList(List<CattlePeopleListBean.DataBean> datas) {
        if (dataBeanList == null) {
            setDataList(datas);
        } else {
            this.dataBeanList.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Only sections at or before the last visible position are examined, and any child without an
     * inner adapter tag is skipped, so no full rebind happens.
     */
    public void updateSingleRow(ListView listView, int positionList, int position) {

        int visiblePosition = listView.getFirstVisiblePosition();
        if (positionList <= listView.getLastVisiblePosition()) {

            // The child index is the section's offset from the first visible row plus 1; for
            // example, section 5 with first visible position 3 reads child 3.
            View view = listView.getChildAt(positionList - visiblePosition + 1);
            if (view == null)
                return;
            Object tag = view.getTag(R.id.listview_tag);
            if (tag == null)
                return;

            if (!(tag instanceof HomeFocusOnAdapter))
                return;

            HomeFocusOnAdapter adapter = (HomeFocusOnAdapter) tag;
            // notifyItemChanged redraws only the one inner item at that position.
            adapter.notifyItemChanged(position);
        }
    }

    public void setCallBack(SetToCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 回调
     */
    public interface SetToCallBack {

        /**
         * itemPosition is the index inside the inner recommendation list and position is the
         * section's index in this adapter.
         */
        void toRequest(int itemPosition, int position);
    }

    public List<CattlePeopleListBean.DataBean> getDataBeanList() {
        return dataBeanList;
    }
}
