/*
 * Shows pushed recommended news in a pull-to-refresh list below a fixed image header and opens an
 * item's content when its row is tapped. The fragment and its inner adapter share newsList:
 * addDataList clears or extends it, and onLoadMore reads its last element as the paging cursor.
 * Each request asks getPushNewsList for 30 items. The first load and a refresh start from 0L with
 * "b", and load more sends the last item's realid with "f". Row taps go to the fragment's onClick,
 * which opens the tagged item's contentid.
 */
package com.quanorio.tougu.module.zixun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.module.zixun.activity.NewsWebViewActivity;
import com.quanorio.tougu.module.zixun.jsonbean.PushNewsListResult;
import com.quanorio.tougu.module.zixun.presenter.INewsPresenter;
import com.quanorio.tougu.presenter.IBasePresenter;
import com.quanorio.tougu.utils.DateUtils;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendNewsFragment extends BaseChannelFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base layout's title bottom line is hidden for this screen.
        rootView.findViewById(R.id.tittle_bottom_line).setVisibility(View.GONE);
        // The presenter is created before the list listeners that call it are set up.
        initPresenter();
        initViews();
        return rootView;
    }

    private INewsPresenter iNewsPresenter;
    /**
     * Shared list: the adapter is built with it, addDataList edits it directly, and onLoadMore
     * reads its last element.
     */
    private List<PushNewsListResult.DataBean.ListBean> newsList = new ArrayList<>();

    private void initPresenter() {
        iNewsPresenter = new INewsPresenter(this) {
            @Override
            protected void onPushNewsListSuc(IBasePresenter.REQUEST_TYPE requestType, PushNewsListResult result, boolean isHasHeder) {
                // The loading state is reset before the result is checked, so it is cleared even
                // when the data is null.
                resetLoadingSuccess();
                if (result != null && result.getData() != null) {
                    if (mAdapter != null) {
                        // Results that are not LOAD_MORE replace the rows; LOAD_MORE results are
                        // appended.
                        mAdapter.addDataList(result.getData().getList(), requestType != IBasePresenter.REQUEST_TYPE.LOAD_MORE);
                        // The no-content message appears only when a first load or refresh leaves
                        // no rows; an empty load-more page keeps the existing rows.
                        if (requestType != IBasePresenter.REQUEST_TYPE.LOAD_MORE && mAdapter.getCount() <= 0) {
                            showLoadMsg("没有内容", R.drawable.load_no_content);
                        }
                    }
                    // A page shorter than PAGE_SIZE (30) ends paging: 30 items keep load-more on,
                    // 12 items turn it off.
                    if (result.getData().getList().size() < PAGE_SIZE) {
                        list.setPullLoadEnable(false);
                    } else {
                        list.setPullLoadEnable(true);
                    }
                }
            }
        };
    }

    private void initViews() {
        // newsList is passed in here, and addDataList later edits that same list.
        mAdapter = new MyListAdapter(getContext(), newsList);
        list.setDividerHeight(0);
        ImageView imageView = new ImageView(getContext());
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(R.drawable.jrj_bg_recommendnews_header);
        // The header image is added with isSelectable set to false, so it takes no row selection.
        list.addHeaderView(imageView, null,false);
        list.setAdapter(mAdapter);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh requests the first 30 items from 0L with "b" and passes true as the
                // last argument, the same as the first load.
                iNewsPresenter.getPushNewsList(list, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH, 0L, 30, "b", true);
            }

            @Override
            public void onLoadMore() {
                // With nothing loaded there is no realid to page from, so load more requests the
                // first page as a PULL_TO_REFRESH, which replaces the rows instead of appending
                // them.
                if (newsList.size() == 0) {
                    iNewsPresenter.getPushNewsList(list, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH, 0L, 30, "b", false);
                } else {
                    PushNewsListResult.DataBean.ListBean iitem = newsList.get(newsList.size() - 1);
                    // The last item's realid is the cursor for the next page, and "f" goes with
                    // it.
                    iNewsPresenter.getPushNewsList(list, IBasePresenter.REQUEST_TYPE.LOAD_MORE, iitem.getRealid(), 30, "f", false);
                }
            }
        });
    }

    private MyListAdapter mAdapter;
    private final static int PAGE_SIZE = 30;

    @Override
    public void onLoadLazy() {
        super.onLoadLazy();
        // The first request runs when the lazy-load hook fires.
        iNewsPresenter.getPushNewsList(list, IBasePresenter.REQUEST_TYPE.FIRST_LOAD, 0L, 30, "b", true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the row click layout is handled here; the base class handles all other clicks.
        if (view.getId() == R.id.layout_itemclick) {
            Object tag = view.getTag();
            // The tag is set in getView, and its type is checked before the cast.
            if (tag != null && tag instanceof PushNewsListResult.DataBean.ListBean) {
                PushNewsListResult.DataBean.ListBean iitem = (PushNewsListResult.DataBean.ListBean) tag;
                if (iitem != null) {
                    // Opens the item's contentid with the news-detail title.
                    NewsWebViewActivity.gotoWebViewActivity(getContext(), "资讯详情", iitem.getContentid());
                }
            }
        }
    }

    private boolean isFirstLoad = true;

    /**
     * An inner class, so addDataList can edit the fragment's newsList and row clicks can go to the
     * fragment.
     */
    private class MyListAdapter<T> extends MyBaseAdapter<PushNewsListResult.DataBean.ListBean> {
        public void addDataList(List<PushNewsListResult.DataBean.ListBean> data, boolean isRefresh) {
            if (isRefresh) {
                newsList.clear();
            }
            if (data != null) {
                newsList.addAll(data);
            }
            notifyDataSetChanged();
        }

        public MyListAdapter(Context context, List<PushNewsListResult.DataBean.ListBean> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PushNewsListResult.DataBean.ListBean itemNews = getItem(position);
            if (itemNews == null) {
                // A row whose item is null gets no view.
                return null;
            }
            // ViewHolder.getInstance supplies the holder for this row, based on convertView and
            // the item layout.
            ViewHolder viewHolder = ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_zhangdieting_list_item);
            if (convertView == null) {
                convertView = viewHolder.getView();
            }
            // The row carries its item in its tag, and one listener on the fragment reads it back
            // in onClick.
            viewHolder.getView(R.id.layout_itemclick).setTag(itemNews);
            viewHolder.getView(R.id.layout_itemclick).setOnClickListener(DotOnclickListener.getDotOnclickListener(RecommendNewsFragment.this));
            TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);
            TextView tv_timeinfo = (TextView) viewHolder.getView(R.id.tv_timeinfo);
            // This list shares its row layout with the stock-news list but has no stocks, so that
            // section is always hidden.
            viewHolder.getView(R.id.layout_stocks).setVisibility(View.GONE);
            tv_title.setText(itemNews.getSummary());
            // The summary fills the title line, capped at two lines with an ellipsis at the end.
            tv_title.setMaxLines(2);
            tv_title.setEllipsize(TextUtils.TruncateAt.END);
            tv_timeinfo.setText(DateUtils.getNewsUniteTimeFormat(itemNews.getCtime()));
            // The holder is stored in the row's tag each time the row is bound.
            convertView.setTag(viewHolder);
            return convertView;
        }
    }

}
