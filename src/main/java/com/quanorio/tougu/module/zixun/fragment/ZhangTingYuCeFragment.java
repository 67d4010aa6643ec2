/*
 * Shows a paged list of news items for one column. A lazy first load, pull-to-refresh and
 * load-more each ask the presenter for up to 20 items from the same endpoint, and the presenter's
 * success callback feeds the results into MyListAdapter. Load-more pages from the iiid of the last
 * item held with direction "f", while the other requests pass pageIndex with "b". Each row shows a
 * title, a time and up to four clickable stock names, and tapping a row opens the item's infourl
 * in NewsWebViewActivity.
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ZhangTingYuCeFragment extends BaseChannelFragment {
    private static final String TAG = ZhangTingYuCeFragment.class.getName();
    private Date currentDate;
    private int pageIndex = 0;
    private MyListAdapter myListAdapter;

    /**
     * Receives every successful list response; the request type decides whether the adapter's rows
     * are replaced or extended, and the page size decides whether load-more stays enabled.
     */
    private INewsPresenter iNewsPresenter = new INewsPresenter(this) {
        @Override
        protected void onNewsListSuccess(IBasePresenter.REQUEST_TYPE loadType, IndexNewsResult newsResult) {
            if (myListAdapter != null) {
                // The second argument is true for every type except LOAD_MORE, so a first load or
                // a refresh clears the old rows before adding the new ones.
                myListAdapter.addDataList(newsResult.getData(),
                        loadType != IBasePresenter.REQUEST_TYPE.LOAD_MORE);
                // Checked after the merge, so an empty refresh leaves no rows and shows the empty
                // view, while an empty load-more page keeps the existing rows visible.
                if (myListAdapter.getCount() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
            }

            if (list != null) {
                // 20 matches num=20 in the request URLs. A full page means more may exist, while a
                // short or null page turns off pulling up for more; for example, 13 items returned
                // disables load-more.
                if (newsResult.getData() == null || newsResult.getData().size() < 20) {
                    // 没有更多数据
                    list.setPullLoadEnable(false);
                } else {
                    list.setPullLoadEnable(true);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initViews dereferences list and mActivity, so it runs only after the base call has
        // produced the view root.
        View viewRoot = super.onCreateView(inflater, container, savedInstanceState);

        initViews();

        return viewRoot;
    }

    private void initViews() {
        // The adapter is created before the listener is attached, so both the callbacks and the
        // presenter's success handler can reach it; they still null-check it.
        myListAdapter = new MyListAdapter(mActivity);
        list.setDividerHeight(0);
        list.setAdapter(myListAdapter);
        list.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // A refresh requests from pageIndex with direction "b" as PULL_TO_REFRESH, so its
                // result replaces the whole list.
                iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH,
                        String.format(Locale.US,
                                "http://mapp.quanorio.com.cn/json/news/getColumnNews?chanNum=010&infoCls=001162&iiid=%s&num=20&d=%s",
                                pageIndex, "b"));
            }

            @Override
            public void onLoadMore() {
                if (myListAdapter != null) {
                    // With no rows there is no last iiid to page from, so an empty list falls back
                    // to a full reload typed as a refresh, which replaces the rows rather than
                    // appending to them.
                    if (myListAdapter.getCount() == 0) {
                        iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH,
                                String.format(Locale.US,
                                        "http://mapp.quanorio.com.cn/json/news/getColumnNews?chanNum=010&infoCls=001162&iiid=%s&num=20&d=%s",
                                        pageIndex, "b"));
                    } else {
                        // Cursor paging: the iiid of the last shown item goes into the URL with
                        // direction "f", and the LOAD_MORE type makes the result append. For
                        // example, with 20 rows held, the row at index 19 supplies the iiid.
                        IndexNewsResult.NewsItem newsItem = (IndexNewsResult.NewsItem) myListAdapter.getItem(myListAdapter.getCount() - 1);
                        iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.LOAD_MORE,
                                String.format(Locale.US,
                                        "http://mapp.quanorio.com.cn/json/news/getColumnNews?chanNum=010&infoCls=001162&iiid=%s&num=20&d=%s",
                                        newsItem.getIiid(), "f"));
                    }
                }
            }
        });

    }

    @Override
    public void onLoadLazy() {
        // Runs the base load step, then starts the FIRST_LOAD request, whose result replaces the
        // adapter contents.
        super.onLoad();
        iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.FIRST_LOAD, String.format(Locale.US,
                "http://mapp.quanorio.com.cn/json/news/getColumnNews?chanNum=010&infoCls=001162&iiid=%s&num=20&d=%s",
                pageIndex, "b"));
    }

    /**
     * Returns currentDate moved back by bf days and formatted as yyyy-MM-dd; a negative bf moves
     * it forward. Calendar.roll changes only DAY_OF_YEAR and wraps within the same year, so day 1
     * rolled back by 1 gives the last day of that same year.
     */
    private String getUrlDateString(Date currentDate, int bf) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.roll(Calendar.DAY_OF_YEAR, bf * -1);
        return DateUtils.format(calendar.getTime(), "yyyy-MM-dd");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Keeps its own list of NewsItem rows; addDataList is the only method that changes that list,
     * and it notifies the list view each time.
     */
    public static class MyListAdapter extends BaseAdapter {
        private Context context;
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
            // The id is simply the row position, so it changes whenever the rows are replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A ViewHolder is inflated and cached only for new rows; recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                final View view = LayoutInflater.from(context).inflate(
                        R.layout.jrj_zhangdieting_list_item, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
                convertView = view;
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            IndexNewsResult.NewsItem item = (IndexNewsResult.NewsItem) getItem(position);
            if (item != null) {
                holder.tvTitle.setText(item.getTitle());
                holder.tvTimeinfo.setText(DateUtils.getNewsUniteTimeFormat(item.getMakedate(),
                        "yyyy-MM-dd HH:mm:ss"));

                // Each stock name becomes its own clickable span carrying the stock's code and
                // name, separated by four spaces. LinkMovementMethod lets the spans receive taps.
                // For example, with six stocks only the first four appear.
                if (!NullCheckUtil.isNullOrEmpty(item.getInfostocks())) {
                    holder.tvStocks.setMovementMethod(LinkMovementMethod.getInstance());
                    // 最多显示4只股票
                    int stockCount = (item.getInfostocks().size() > 4 ? 4 : item.getInfostocks().size());
                    SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                    for (int i = 0; i < stockCount; i++) {
                        IndexNewsResult.NewsStock newsStock = item.getInfostocks().get(i);
                        if (i > 0) {
                            spanBuilder.append("    ");
                        }
                        SpannableString spanStock = new SpannableString(newsStock.getStockname());
                        spanStock.setSpan(new ClickableSpanUtils.MyStockClicSpan(
                                newsStock.getStockcode(), newsStock.getStockname(), context), 0, spanStock.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanBuilder.append(spanStock);
                    }
                    holder.tvStocks.setText(spanBuilder);
                    holder.layoutStocks.setVisibility(View.VISIBLE);
                } else {
                    // Rows without stocks hide the stock area, which a recycled row may have shown
                    // before.
                    holder.layoutStocks.setVisibility(View.GONE);
                }
            }
            // The item is stored as a tag on every bind, so the shared click listener reads the
            // current row's item even on recycled views.
            holder.layoutItemclick.setTag(item);
            holder.layoutItemclick.setOnClickListener(DotOnclickListener.getDotOnclickListener(onClickListener));
            return convertView;
        }

        /**
         * When isReplace is true the list is cleared first. A null list adds nothing but still
         * notifies, so a null replace empties the list.
         */
        public void addDataList(List<IndexNewsResult.NewsItem> newsItems, boolean isReplace) {
            if (isReplace) {
                dataList.clear();
            }
            if (newsItems != null) {
                dataList.addAll(newsItems);
            }
            notifyDataSetChanged();
        }

        /**
         * One listener instance serves every row: it reads the item from the clicked view's tag
         * and opens its infourl with an empty title.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 IndexNewsResult.NewsItem item = (IndexNewsResult.NewsItem) v.getTag();
                if (item != null) {
                    NewsWebViewActivity.gotoWebViewActivity(
                            v.getContext(), "", item.getInfourl());
                }
            }
        };

        /**
         * Holds the row's child views, looked up once when the row is inflated.
         */
        static class ViewHolder {

            TextView tvTitle;
            TextView tvStocks;
            TextView tvTimeinfo;
            LinearLayout layoutItemclick;
            LinearLayout layoutStocks;

            ViewHolder(View view) {
                tvTitle = (TextView) view.findViewById(R.id.tv_title);
                tvStocks = (TextView) view.findViewById(R.id.tv_stocks);
                tvTimeinfo = (TextView) view.findViewById(R.id.tv_timeinfo);
                layoutItemclick = (LinearLayout) view.findViewById(R.id.layout_itemclick);
                layoutStocks = (LinearLayout) view.findViewById(R.id.layout_stocks);
            }
        }

    }
}
