/*
 * Shows a pull-to-refresh news list in which each row has a title, a formatted time and up to four
 * clickable stock names, and tapping a row opens its page in a web view. The presenter's success
 * callback is where responses reach the adapter. A first load or refresh replaces the rows, and a
 * load-more appends them. The same callback then switches the empty view and decides whether
 * further pages may be requested. Paging sends the timestamp of the adapter's last row as the date
 * parameter, so initViews must have built the adapter and the list listener before onLoadLazy
 * sends the first request.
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
import java.util.List;
import java.util.Locale;

public class MarketCompanyFragment extends BaseChannelFragment {
    private static final String TAG = MarketCompanyFragment.class.getName();
    private MyListAdapter myListAdapter;
    /**
     * An anonymous presenter bound to this fragment. Its success hook is the only place that calls
     * addDataList, so every row shown comes through here.
     */
    private INewsPresenter iNewsPresenter = new INewsPresenter(this) {

        @Override
        protected void onNewsListSuccess(IBasePresenter.REQUEST_TYPE requestType, IndexNewsResult newsResult) {
            if (myListAdapter != null) {
                // Every request type except LOAD_MORE counts as fresh, so FIRST_LOAD and
                // PULL_TO_REFRESH clear the old rows first. A null data list adds nothing.
                myListAdapter.addDataList(newsResult.getData(), requestType != IBasePresenter.REQUEST_TYPE.LOAD_MORE);
                if (myListAdapter.getCount() > 0)
                    hideEmptyView();
                else
                    showEmptyView();
            }
            if (list != null) {
                // Pages are requested with size 20, so a null page or one shorter than 20 is taken
                // as the last page and pull-to-load is turned off. For example, 13 items disable
                // it, while exactly 20 keep it on.
                if (newsResult.getData() == null || newsResult.getData().size() < 20)
                    list.setPullLoadEnable(false);
                else
                    list.setPullLoadEnable(true);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after the base view is created, so the inherited list can be configured here.
        initViews();
        return view;
    }

    private void initViews() {
        myListAdapter = new MyListAdapter(mActivity);
        list.setDividerHeight(0);
        list.setAdapter(myListAdapter);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for the first page, with date 0 and the "b" flag. This is
                // the same request the lazy first load sends.
                iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH, String.format(Locale.US,
                        "http://mapp.quanorio.com.cn/json/news/getSsgsNews?size=20&date=%d&d=%s", 0, "b"));
            }

            @Override
            public void onLoadMore() {
                if (myListAdapter != null) {
                    // With no rows there is no last timestamp to page from. Load-more then sends a
                    // first-page request marked as a refresh, so the result replaces the rows
                    // rather than being appended.
                    if (myListAdapter.getCount() == 0)
                        iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH, String.format(Locale.US,
                                "http://mapp.quanorio.com.cn/json/news/getSsgsNews?size=20&date=%d&d=%s", 0, "b"));
                    else {
                        // The last row's timestamp is the paging cursor. If the last item has
                        // timestamp T, the request sends date=T with the "f" flag, and the
                        // callback appends the result.
                        IndexNewsResult.NewsItem newsItem = (IndexNewsResult.NewsItem) myListAdapter.getItem(myListAdapter.getCount() - 1);
                        iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.LOAD_MORE, String.format(Locale.US,
                                "http://mapp.quanorio.com.cn/json/news/getSsgsNews?size=20&date=%d&d=%s", newsItem.getTimestamp(), "f"));
                    }
                }
            }
        });
    }

    @Override
    public void onLoadLazy() {
        super.onLoad();
        // Sends the same first-page request as a refresh, tagged FIRST_LOAD so the callback clears
        // the rows.
        iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.FIRST_LOAD, String.format(Locale.US,
                "http://mapp.quanorio.com.cn/json/news/getSsgsNews?size=20&date=%d&d=%s", 0, "b"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Static, so it keeps only the context passed in and no link to the fragment. Its rows change
     * only through addDataList.
     */
    public static class MyListAdapter extends BaseAdapter {
        private Context context;
        private List<IndexNewsResult.NewsItem> dataList;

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A row view is inflated only when no recycled one is offered. Its ViewHolder is kept
            // as the view's tag, so recycled rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.jrj_zhangdieting_list_item, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else
                vh = (ViewHolder) convertView.getTag();
            IndexNewsResult.NewsItem item = (IndexNewsResult.NewsItem) getItem(position);
            if (item != null) {
                vh.tvTitle.setText(item.getTitle());
                vh.tvTimeinfo.setText(DateUtils.getNewsUniteTimeFormat(item.getMakedate(), "yyyy-MM-dd HH:mm:ss"));
                if (!NullCheckUtil.isNullOrEmpty(item.getInfostocks())) {
                    // LinkMovementMethod is what lets the ClickableSpans below respond to taps.
                    vh.tvStocks.setMovementMethod(LinkMovementMethod.getInstance());
                    // At most four stocks are linked. For example, six stocks give clickNum 4 and
                    // two give 2. Names are separated by four spaces, and each span covers its
                    // whole name.
                    int clickNum = item.getInfostocks().size() > 4 ? 4 : item.getInfostocks().size();
                    SpannableStringBuilder clickables = new SpannableStringBuilder();
                    for (int i = 0; i < clickNum; i++) {
                        IndexNewsResult.NewsStock stock = item.getInfostocks().get(i);
                        if (i > 0) {
                            clickables.append("    ");
                        }
                        SpannableString click = new SpannableString(stock.getStockname());
                        ClickableSpanUtils.MyStockClicSpan stockClickSpan = new ClickableSpanUtils.MyStockClicSpan(stock.getStockcode(), stock.getStockname(), context);
                        click.setSpan(stockClickSpan, 0, click.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        clickables.append(click);
                    }
                    vh.tvStocks.setText(clickables);
                    vh.layoutStocks.setVisibility(View.VISIBLE);
                } else
                    vh.layoutStocks.setVisibility(View.GONE);
            }
            // The item is kept in the tag and read back in the listener, so a recycled row opens
            // the item it was last bound to.
            vh.layoutItemclick.setTag(item);
            vh.layoutItemclick.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IndexNewsResult.NewsItem item = (IndexNewsResult.NewsItem) v.getTag();
                    // Opens the page with an empty title.
                    if (item != null)
                        NewsWebViewActivity.gotoWebViewActivity(v.getContext(), "", item.getInfourl());
                }
            }));
            return convertView;
        }

        /**
         * @param isFirstLoad 判定是下拉刷新，还是加载更多。true刷新，false加载更多
         */
        public void addDataList(List<IndexNewsResult.NewsItem> tempLists, boolean isFirstLoad) {
            // True for a first load or refresh, which drops the old rows; false appends to them.
            if (isFirstLoad) {
                dataList.clear();
            }
            if (tempLists != null) {
                dataList.addAll(tempLists);
            }
            // Notifies even when nothing was added, so a list cleared by an empty refresh also
            // redraws.
            notifyDataSetChanged();
        }

        static class ViewHolder {
            LinearLayout layoutItemclick;
            TextView tvTitle;
            TextView tvStocks;
            TextView tvTimeinfo;
            LinearLayout layoutStocks;

            ViewHolder(View convertView) {
                tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                tvStocks = (TextView) convertView.findViewById(R.id.tv_stocks);
                tvTimeinfo = (TextView) convertView.findViewById(R.id.tv_timeinfo);
                layoutItemclick = (LinearLayout) convertView.findViewById(R.id.layout_itemclick);
                layoutStocks = (LinearLayout) convertView.findViewById(R.id.layout_stocks);
            }
        }
    }
}
