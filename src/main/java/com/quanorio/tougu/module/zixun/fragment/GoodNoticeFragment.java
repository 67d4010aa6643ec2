/*
 * Shows a paged list of stock notices: the presenter fetches rows by offset, and its success
 * callback fills the adapter and toggles the empty view and pull-to-load. Refresh and the first
 * lazy load request offset 0. Load-more requests from an offset equal to the adapter's current row
 * count. The adapter tags each row's stock area and content area with its bean. The fragment's
 * onClick reads that tag to open either the stock quotation or the notice document.
 */
package com.quanorio.tougu.module.zixun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanorio.tougu.activity.StockNoticeActivity;
import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.zixun.jsonbean.GoodNoticeListResult;
import com.quanorio.tougu.module.zixun.presenter.INewsPresenter;
import com.quanorio.tougu.presenter.IBasePresenter;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class GoodNoticeFragment extends BaseChannelFragment implements View.OnClickListener {

    private static final String TAG = GoodNoticeFragment.class.getName();

    /**
     * Rows requested per call; also the threshold for enabling further loads, though the callback
     * compares against a literal 20.
     */
    private int pageSize = 20;
    private int pageIndex = 0;
    private MyListAdapter myListAdapter;
    /**
     * Anonymous presenter whose success override is where every page result lands, whatever
     * started the request.
     */
    private INewsPresenter iNewsPresenter = new INewsPresenter(this) {
        @Override
        protected void onGoodNoticeListSuccess(REQUEST_TYPE type, GoodNoticeListResult result) {

            // LOAD_MORE appends to the rows already shown; every other type, such as
            // PULL_TO_REFRESH, replaces them.
            if (myListAdapter != null) {
                myListAdapter.addDataList(result.getRows(),
                        type == REQUEST_TYPE.LOAD_MORE ? false : true);
                if(myListAdapter!=null && myListAdapter.getCount()>0){
                    hideEmptyView();
                }else{
                    showEmptyView();
                }

            }
            if(list!=null){
                // A short page is treated as the last one: 20 rows keeps pull-to-load on, while 7
                // rows or null rows turns it off.
                if(result.getRows()==null || result.getRows().size()<20){
                    list.setPullLoadEnable(false);
                }else{
                    list.setPullLoadEnable(true);
                }
            }



        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initViews dereferences the inherited list, so it must run after super.onCreateView
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        initViews();

        return view;
    }

    private void initViews() {


        myListAdapter = new MyListAdapter(getContext());

        list.setDividerHeight(0);
        list.setAdapter(myListAdapter);

        // Paging is offset-based, so no page counter is kept between calls.
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                iNewsPresenter.getGoodNoticeList(list,
                        IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH, 0, pageSize);
            }

            @Override
            public void onLoadMore() {
                if (myListAdapter != null) {
                    // With nothing loaded yet, a load-more gesture is sent as a refresh from
                    // offset 0, so the result replaces rather than appends.
                    if (myListAdapter.getCount() == 0) {
                        iNewsPresenter.getGoodNoticeList(list,
                                IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH, 0, pageSize);
                    }else {
                        // The offset is the number of rows already held, e.g. 40 rows loaded gives
                        // a request for start 40 with size 20.
                        iNewsPresenter.getGoodNoticeList(list,
                                IBasePresenter.REQUEST_TYPE.LOAD_MORE, myListAdapter.getCount(), pageSize);
                    }

                }
            }
        });

    }

    @Override
    public void onLoadLazy() {
        super.onLoad();

        iNewsPresenter.getGoodNoticeList(list,
                IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH, 0, pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        Object tag = v.getTag();
        int id = v.getId();
        // Both branches depend on getView having set the row's GoodRowsBean as the clicked view's
        // tag.
        if (id == R.id.lihaoStockLlt) {
                if(tag!=null && tag instanceof GoodNoticeListResult.GoodRowsBean){
                    GoodNoticeListResult.GoodRowsBean bean = (GoodNoticeListResult.GoodRowsBean) tag;
                    if(bean!=null){
                        // Opens the quotation screen for the row's stock, passing an empty string
                        // and the "stock" kind as the last two arguments.
                        QuotationActivity.launch(mActivity,bean.getSTOCKSNAME(),
                                bean.getSTOCKCODE()
                                ,"","stock");
                    }
                }
        } else if (id == R.id.lihaoContentLlt) {
                if(tag!=null && tag instanceof GoodNoticeListResult.GoodRowsBean){
                    GoodNoticeListResult.GoodRowsBean bean = (GoodNoticeListResult.GoodRowsBean) tag;
                    // A notice with no DISC_ID is not opened, since its document URL is built by
                    // appending that id.
                    if(bean!=null && !TextUtils.isEmpty(bean.getDISC_ID())){
                        // Expects DECLAREDATE to be non-null with at least ten characters; only
                        // the first ten are passed on, and substring throws otherwise.
                        StockNoticeActivity.startStockNoticeActivity(getContext(),
                                "http://notice.example/file/"+bean.getDISC_ID(),bean.getSTOCKSNAME(),4,
                                bean.getTITLE(),"",bean.getDECLAREDATE().substring(0,10),
                                bean.getSOURCE(),"");
                    }

                }
        }
    }

    /**
     * 资讯列表适配器
     */
    public class MyListAdapter extends BaseAdapter {

        private Context context;

        /**
         * Backing rows owned by this adapter; only addDataList changes them.
         */
        private List<GoodNoticeListResult.GoodRowsBean> dataList;

        public MyListAdapter(Context context) {
            dataList = new ArrayList<>();
            this.context = context;
        }


        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // ViewHolder.getInstance is given convertView so a recycled row can reuse its holder
            // instead of inflating a new layout.
            MyBaseAdapter.ViewHolder holder = MyBaseAdapter.ViewHolder
                    .getInstance(context, convertView, parent,
                            R.layout.jrj_item_smart_lihao_news);

            if (convertView == null) {
                convertView = holder.getView();
            }

            TextView stockNameTv = (TextView) holder.getView(R.id.stockNameTv);
            TextView stockProfitTv = (TextView) holder.getView(R.id.stockProfitTv);
            TextView titleTv = (TextView) holder.getView(R.id.titleTv);
            TextView contentTv = (TextView) holder.getView(R.id.contentTv);
            GoodNoticeListResult.GoodRowsBean newsListItem = (GoodNoticeListResult.GoodRowsBean) getItem(position);
            View lihaoStockLlt = holder.getView(R.id.lihaoStockLlt);
            // Both clickable areas route to the fragment's onClick through the wrapped listener,
            // and their tags carry the row so the click can find it.
            lihaoStockLlt.setOnClickListener(DotOnclickListener.getDotOnclickListener(GoodNoticeFragment.this));
            lihaoStockLlt.setTag(newsListItem);
            View lihaoContentLlt = holder.getView(R.id.lihaoContentLlt);
            lihaoContentLlt.setOnClickListener(DotOnclickListener.getDotOnclickListener(GoodNoticeFragment.this));
            lihaoContentLlt.setTag(newsListItem);

            stockNameTv.setText(newsListItem.getSTOCKSNAME());
            titleTv.setText(newsListItem.getTITLE());
            contentTv.setText(newsListItem.getTXT_CONTENT());
            // This list never shows a profit value, so the field is hidden on every bind,
            // including recycled rows.
            stockProfitTv.setVisibility(View.GONE);


            convertView.setTag(holder);

            return convertView;
        }

        public void addDataList(List<GoodNoticeListResult.GoodRowsBean> dataList,
                                boolean toClearList) {

            // Clearing happens before the null check, so a refresh that returns null rows empties
            // the list.
            if (toClearList) {
                this.dataList.clear();
            }

            if (dataList != null) {
                this.dataList.addAll(dataList);
            }

            // Called in every case so the list view redraws and getCount reflects the new size.
            notifyDataSetChanged();
        }

    }
}
