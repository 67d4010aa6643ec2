/*
 * Shows one news column as a paged pull-to-refresh list and opens an item's page when it is
 * tapped. onLoadLazy makes the first request, and pull to refresh repeats it from iiid 0. Load
 * more sends the iiid of the last loaded item so the next page follows it. The presenter's success
 * callback passes each page to the adapter: it replaces the rows unless the request was LOAD_MORE,
 * switches the empty view, and turns load-more off once a page has fewer than 20 items. The
 * adapter draws the title, the formatted time and up to four clickable stock names for each item.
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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.tougu.module.zixun.activity.NewsWebViewActivity;
import com.quanorio.tougu.module.zixun.jsonbean.IndexNewsResult;
import com.quanorio.tougu.module.zixun.presenter.INewsPresenter;
import com.quanorio.tougu.module.zixun.utils.ClickableSpanUtils;
import com.quanorio.tougu.presenter.IBasePresenter;
import com.quanorio.tougu.utils.DateUtils;
import com.quanorio.tougu.utils.NullCheckUtil;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OpportunityKnowsFragment extends BaseChannelFragment {
    /**
     * Created in initViews, so it stays null until onCreateView has run; the list and presenter
     * callbacks check for null before using it.
     */
    private MyListAdapter myListAdapter;

    private static final String TAG = OpportunityKnowsFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews works on the inherited list, so it runs only after the base class has built
        // the view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        initViews();
        return rootView;
    }

    private void initViews() {
        myListAdapter = new MyListAdapter(getContext());
        list.setDividerHeight(0);
        list.setAdapter(myListAdapter);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for the first page, with iiid 0 and d "b", the same
                // request as the first load.
                iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH, String.format(Locale.US, "http://news-api.example/json/news/getColumnNews?chanNum=010&infoCls=001161&size=20&iiid=%d&d=%s", 0, "b"));
            }

            @Override
            public void onLoadMore() {
                if (myListAdapter != null) {
                    // With no rows loaded there is no last iiid to page from, so load more falls
                    // back to a first-page request typed PULL_TO_REFRESH, which makes the callback
                    // replace the rows instead of appending them.
                    if (myListAdapter.getCount() == 0) {
                        iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH, String.format(Locale.US, "http://news-api.example/json/news/getColumnNews?chanNum=010&infoCls=001161&size=20&iiid=%d&d=%s", 0, "b"));
                    } else {
                        // The last row's iiid is the cursor for the next page: if the last row has
                        // iiid 5000, the request carries iiid=5000&d=f and the result is appended
                        // because its type is LOAD_MORE.
                        IndexNewsResult.NewsItem iitem = (IndexNewsResult.NewsItem) myListAdapter.getItem(myListAdapter.getCount() - 1);
                        iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.LOAD_MORE, String.format(Locale.US, "http://news-api.example/json/news/getColumnNews?chanNum=010&infoCls=001161&size=20&iiid=%d&d=%s", iitem.getIiid(), "f"));
                    }
                }
            }
        });
    }

    private int pageIndex = 0;

    /**
     * Built when the fragment is constructed and bound to it; only the news-list success callback
     * is overridden.
     */
    private INewsPresenter iNewsPresenter = new INewsPresenter(this) {

        @Override
        protected void onNewsListSuccess(IBasePresenter.REQUEST_TYPE requestType, IndexNewsResult indexNewsResult) {
            if (myListAdapter != null) {
                // FIRST_LOAD and PULL_TO_REFRESH results replace the current rows, while LOAD_MORE
                // results are added after them.
                myListAdapter.addDataList(indexNewsResult.getData(), requestType != IBasePresenter.REQUEST_TYPE.LOAD_MORE);
                // The empty view depends on the total row count after the merge, so an empty
                // load-more page still leaves earlier rows on screen.
                if (myListAdapter != null && myListAdapter.getCount() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
            }
            if (list != null) {
                // 20 is the page size in every request URL, so a null or short page means there is
                // nothing more to load: 20 items keep load-more on, 13 items turn it off.
                if (indexNewsResult.getData() == null || indexNewsResult.getData().size() < 20) {
                    list.setPullLoadEnable(false);
                } else {
                    list.setPullLoadEnable(true);
                }
            }
        }
    };

    @Override
    public void onLoadLazy() {
        super.onLoad();
        // The first request of the column runs when the lazy-load hook fires, not when the view is
        // created.
        iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.FIRST_LOAD, String.format(Locale.US, "http://news-api.example/json/news/getColumnNews?chanNum=010&infoCls=001161&size=20&iiid=%d&d=%s", 0, "b"));
    }

    private Date currentDate;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Keeps its own list of news items and uses the context to inflate rows, build stock spans and
     * open the detail page.
     */
    public static class MyListAdapter extends BaseAdapter {
        private Context context;
        /**
         * Changed only through addDataList, which also notifies the list view.
         */
        private List<IndexNewsResult.NewsItem> dataList = new ArrayList<>();

        public MyListAdapter(Context context) {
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
            // Ids are just positions, so they do not stay with an item across a refresh.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are inflated once and then recycled, with the ViewHolder kept in the row's tag
            // to avoid repeated view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.jrj_zhangdieting_list_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            IndexNewsResult.NewsItem newsItem = (IndexNewsResult.NewsItem) getItem(position);
            if (newsItem != null) {
                viewHolder.tvTitle.setText(newsItem.getTitle());
                // makedate is handed to DateUtils along with the pattern it is written in.
                viewHolder.tvTimeinfo.setText(DateUtils.getNewsUniteTimeFormat(newsItem.getMakedate(), "yyyy-MM-dd HH:mm:ss"));
                if (!NullCheckUtil.isNullOrEmpty(newsItem.getInfostocks())) {

                    // The stock names are ClickableSpans, and they only receive taps when the
                    // TextView uses LinkMovementMethod.
                    viewHolder.tvStocks.setMovementMethod(LinkMovementMethod.getInstance());
                    // show at most four stocks
                    int size = newsItem.getInfostocks().size() > 4 ? 4 : newsItem.getInfostocks().size();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    for (int i = 0; i < size; i++) {
                        if (i > 0) {
                            // The four-space gap goes before every name except the first, so two
                            // stocks render as "A    B".
                            spannableStringBuilder.append("    ");
                        }
                        IndexNewsResult.NewsStock newsStock = newsItem.getInfostocks().get(i);
                        SpannableString spannableString = new SpannableString(newsStock.getStockname());
                        ClickableSpanUtils.MyStockClicSpan myStockClicSpan = new ClickableSpanUtils.MyStockClicSpan(newsStock.getStockcode(), newsStock.getStockname(), context);
                        // The span covers the whole stock name, and a tap opens that stock by its
                        // code and name.
                        spannableString.setSpan(myStockClicSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(spannableString);
                    }
                    viewHolder.tvStocks.setText(spannableStringBuilder);
                    viewHolder.layoutStocks.setVisibility(View.VISIBLE);
                } else {
                    // Recycled rows may still show an earlier item's stocks, so the section is
                    // hidden explicitly when an item has none.
                    viewHolder.layoutStocks.setVisibility(View.GONE);
                }
            }
            // The item is read back from the tag when the row is clicked; if newsItem is null the
            // tag is null and the click does nothing.
            viewHolder.layoutItemclick.setTag(newsItem);
            viewHolder.layoutItemclick.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IndexNewsResult.NewsItem iitem = (IndexNewsResult.NewsItem) view.getTag();
                    if (iitem != null) {
                        // Opens the item's infourl with an empty title.
                        NewsWebViewActivity.gotoWebViewActivity(context, "", iitem.getInfourl());
                    }
                }
            }));
            return convertView;
        }


        /**
         * On a refresh the rows are cleared before the null check, so a refresh that returns null
         * data leaves the list empty; listeners are notified in every case.
         */
        public void addDataList(List<IndexNewsResult.NewsItem> data, boolean isRefresh) {
            if (isRefresh) {
                dataList.clear();
            }
            if (data != null) {
                dataList.addAll(data);
            }
            notifyDataSetChanged();
        }

        /**
         * Caches the row's child views so getView does not call findViewById each time a row is
         * reused.
         */
        static class ViewHolder {
            TextView tvTitle, tvTimeinfo;
            TextView tvStocks;
            LinearLayout layoutItemclick;
            LinearLayout layoutStocks;

            ViewHolder(View item) {
                tvTitle = (TextView) item.findViewById(R.id.tv_title);
                tvStocks = (TextView) item.findViewById(R.id.tv_stocks);
                tvTimeinfo = (TextView) item.findViewById(R.id.tv_timeinfo);
                layoutItemclick = (LinearLayout) item.findViewById(R.id.layout_itemclick);
                layoutStocks = (LinearLayout) item.findViewById(R.id.layout_stocks);
            }
        }
    }

}
