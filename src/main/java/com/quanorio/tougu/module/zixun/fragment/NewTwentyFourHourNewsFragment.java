/*
 * Shows a single-page news list under a fixed image header. Each row has an optional tag icon, a
 * title, a formatted time and up to four clickable stock names. The presenter's callback replaces
 * the rows on a first load or refresh and shows a no-content message when a fresh load comes back
 * empty. Both requests go to one fixed endpoint with no paging parameters, and load-more stays
 * disabled with an empty callback. The adapter fills the fragment's newsList, and each row's tag
 * carries its item to this fragment's onClick, which opens the item in a web view.
 */
package com.quanorio.tougu.module.zixun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.module.zixun.activity.NewsWebViewActivity;
import com.quanorio.tougu.module.zixun.jsonbean.IndexNewsResult;
import com.quanorio.tougu.module.zixun.presenter.INewsPresenter;
import com.quanorio.tougu.module.zixun.utils.ClickableSpanUtils;
import com.quanorio.tougu.presenter.IBasePresenter;
import com.quanorio.tougu.utils.DateUtils;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class NewTwentyFourHourNewsFragment extends BaseChannelFragment {

    private INewsPresenter iNewsPresenter;

    private MyListAdapter mAdapter;

    /**
     * Passed to the adapter when it is built, and cleared and filled by the adapter's addDataList.
     */
    private List<IndexNewsResult.NewsItem> newsList = new ArrayList<>();

    private int READ_NUM_RATIO = 13;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The inherited layout's bottom title line is hidden in this channel.
        view.findViewById(R.id.tittle_bottom_line).setVisibility(View.GONE);


        // Built before the views so the presenter exists by the time a refresh or the lazy load
        // calls it.
        initPresenter();

        initViews(view);

        return view;
    }

    private void initPresenter() {
        iNewsPresenter = new INewsPresenter(this) {
            @Override
            protected void onNewsListSuccess(IBasePresenter.REQUEST_TYPE requestType, IndexNewsResult newsResult) {

                // Clears the loading state on every success, before the rows are bound.
                resetLoadingSuccess();
                if (mAdapter != null) {
                    mAdapter.addDataList(newsResult.getData(), requestType != IBasePresenter.REQUEST_TYPE.LOAD_MORE);
                    // Only a fresh load can show the no-content message. An empty append leaves
                    // the existing rows visible.
                    if (requestType != IBasePresenter.REQUEST_TYPE.LOAD_MORE){
                        if (mAdapter.getCount() <= 0) {
                            showLoadMsg("没有内容", R.drawable.load_no_content);
                        }
                    }

                }


            }
        };
    }

    private void initViews(View view) {
        mAdapter = new MyListAdapter(mActivity, newsList);
        list.setDividerHeight(0);
        // Paging is off from the start and is never turned on, which matches the empty onLoadMore.
        list.setPullLoadEnable(false);

        ImageView headerView = new ImageView(getContext());
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        headerView.setBackgroundResource(R.drawable.jrj_bg_newtwentyfourhournews_header);

        // The header is added before setAdapter and cannot be selected. It takes position 0 inside
        // the ListView, but the adapter's getView still gets its own zero-based positions.
        list.addHeaderView(headerView, null, false);

        list.setAdapter(mAdapter);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH,
                        "http://mapi.itougu.quanorio.com.cn/wireless/information/newSevenTwentyFourNews.jspa");
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void onLoadLazy() {
        super.onLoadLazy();
        iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.FIRST_LOAD,
                "http://mapi.itougu.quanorio.com.cn/wireless/information/newSevenTwentyFourNews.jspa");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Row clicks arrive here because getView registers this fragment, wrapped by
        // DotOnclickListener, on each row's item_whole view.
        if (v.getId() == R.id.item_whole) {

            Object obj = v.getTag();
            // The tag must be the NewsItem set in getView. Any other tag is ignored.
            if (obj == null || !(obj instanceof IndexNewsResult.NewsItem))
                return;

            IndexNewsResult.NewsItem data = (IndexNewsResult.NewsItem) obj;

            if (data != null) {
                NewsWebViewActivity.gotoWebViewActivity(getContext(), "资讯详情", data.getInfourl());
                // Redraws the list after the page is opened.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private class MyListAdapter<T> extends MyBaseAdapter<IndexNewsResult.NewsItem> {

        public MyListAdapter(Context context, List<IndexNewsResult.NewsItem> data) {
            super(context, data);
        }

        /**
         * 判定是下拉刷新，还是加载更多。true刷新，false加载更多
         */
        public void addDataList(List<IndexNewsResult.NewsItem> list, boolean isFreshOrLoadMore) {
            // True clears newsList before adding; false appends to it.
            if (isFreshOrLoadMore) {
                newsList.clear();
            }
            if (list != null) {
                newsList.addAll(list);
            }
            notifyDataSetChanged();
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            IndexNewsResult.NewsItem data = getItem(position);
            if (data == null)
                return null;

            ViewHolder viewHolder = ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_item_list_zixun_5);
            // When convertView is null the holder's own view is returned, otherwise the recycled
            // view is reused.
            View view = convertView == null ? viewHolder.getView() : convertView;
            viewHolder.getView(R.id.item_whole).setTag(data);
            viewHolder.getView(R.id.item_whole).setOnClickListener(DotOnclickListener.getDotOnclickListener(NewTwentyFourHourNewsFragment.this));
            ImageView lihaoTag = (ImageView) viewHolder.getView(R.id.item_lihao_tag);
            TextView headlineTag = (TextView) viewHolder.getView(R.id.item_headline_tag);
            TextView title = (TextView) viewHolder.getView(R.id.item_title);
            TextView stocks = (TextView) viewHolder.getView(R.id.item_relate_stock);
            TextView date = (TextView) viewHolder.getView(R.id.item_date);
            View dividerPoint = viewHolder.getView(R.id.divider_point);
            TextView comment = (TextView) viewHolder.getView(R.id.item_comment);
            TextView read = (TextView) viewHolder.getView(R.id.item_read);

            // The headline tag is never shown in this list.
            headlineTag.setVisibility(View.GONE);

            String space = "";
            // An isBear of 0, 2 or any unlisted value hides the icon. Values 1 and 3 show one of
            // two icons and prefix the title with nine spaces. The prefix is left off whenever the
            // icon is hidden.
            if (0 == data.getIsBear() || 2 == data.getIsBear()) {
                lihaoTag.setVisibility(View.GONE);
            } else if (1 == data.getIsBear()) {
                lihaoTag.setVisibility(View.VISIBLE);
                lihaoTag.setImageResource(R.drawable.jrj_icon_lihao);
                space = "         ";
            } else if (3 == data.getIsBear()) {
                lihaoTag.setVisibility(View.VISIBLE);
                lihaoTag.setImageResource(R.drawable.jrj_icon_likong);
                space = "         ";
            } else {
                lihaoTag.setVisibility(View.GONE);
            }
            title.setText(space + data.getTitle());
            // The time shown is formatted from the item's timestamp.
            date.setText(DateUtils.getNewsUniteTimeFormat(data.getTimestamp()));

            comment.setVisibility(View.GONE); // 都不显示评论
            dividerPoint.setVisibility(View.GONE);
            read.setVisibility(View.GONE);

            // Up to four stock names are joined by four spaces, each a ClickableSpan over its
            // whole name. For example, five stocks show only the first four.
            if (data.getInfostocks().size() > 0) {
                int clickNum = data.getInfostocks().size() > 4 ? 4 : data.getInfostocks().size();
                SpannableStringBuilder clickables = new SpannableStringBuilder();
                for (int i = 0; i < clickNum; i++) {
                    IndexNewsResult.NewsStock stock = data.getInfostocks().get(i);
                    if (i > 0) {
                        clickables.append("    ");
                    }
                    SpannableString click = new SpannableString(stock.getStockname());
                    ClickableSpanUtils.MyStockClicSpan stockClickSpan = new ClickableSpanUtils.MyStockClicSpan(stock.getStockcode(),
                            stock.getStockname(), context);
                    click.setSpan(stockClickSpan, 0, click.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    clickables.append(click);
                }
                stocks.setText(clickables);
                stocks.setVisibility(View.VISIBLE);
                // LinkMovementMethod lets the spans receive taps.
                stocks.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Hidden for rows without stocks, so a recycled row does not show another item's
                // names.
                stocks.setVisibility(View.GONE);
            }
            view.setTag(viewHolder);
            return view;
        }
    }

}
