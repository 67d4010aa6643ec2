/*
 * Lists one news column with pull-to-refresh and load-more, rendering each item as a title, a time
 * and a strip of up to four tappable stock names. Requests start in onLoadLazy or the XListView
 * callbacks, pass through iNewsPresenter, and end in onNewsListSuccess. That callback either
 * replaces or extends MyListAdapter's rows and enables load-more only after a full page of 20.
 * Later pages are requested from the iiid of the adapter's last row, so the request built depends
 * on what the adapter already holds.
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

/**
 * 涨跌秘闻
 */
public class UpsDownsSecretFragment extends BaseChannelFragment {
    private static final String TAG = UpsDownsSecretFragment.class.getName();
    private MyListAdapter myListAdapter;
    /**
     * Used as the iiid for first-page requests; it is never reassigned here, so those requests
     * always send 0.
     */
    private int pageIndex = 0;

    private Date currentDate;

    public UpsDownsSecretFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited list must exist before initViews touches it, which is why initViews
        // follows the base call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews();
        return view;
    }

    private void initViews() {
        // The adapter keeps mActivity as its Context for inflation and for the stock spans.
        myListAdapter = new MyListAdapter(mActivity);
        list.setDividerHeight(0);
        list.setAdapter(myListAdapter);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The %d placeholders need integral arguments, so pageIndex and getIiid must be
                // integer types or String.format throws; the PULL_TO_REFRESH tag makes the result
                // replace the rows.
                iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH,
                        String.format(Locale.US, "http://mapp.quanorio.com.cn/json/news/getColumnNews?chanNum=010&infoCls=001160&size=20&iiid=%d&d=%s",pageIndex,"b"));
            }

            @Override
            public void onLoadMore() {
                if (myListAdapter != null) {
                    // An empty adapter has no last iiid, so load-more issues the first-page
                    // request instead.
                    if (myListAdapter.getCount() == 0) {
                        iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH,
                                String.format(Locale.US, "http://mapp.quanorio.com.cn/json/news/getColumnNews?chanNum=010&infoCls=001160&size=20&iiid=%d&d=%s",pageIndex,"b"));
                    } else {
                        // Pages onward from the last shown row: its iiid goes out with "f", and
                        // LOAD_MORE makes the callback append rather than replace.
                        IndexNewsResult.NewsItem newsItem=(IndexNewsResult.NewsItem)myListAdapter.getItem(myListAdapter.getCount()-1);
                        iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.LOAD_MORE,
                                String.format(Locale.US, "http://mapp.quanorio.com.cn/json/news/getColumnNews?chanNum=010&infoCls=001160&size=20&iiid=%d&d=%s",newsItem.getIiid(),"f"));
                    }
                }
            }
        });
    }

    @Override
    public void onLoadLazy() {
        super.onLoad();
        // First fetch when the base class lazily loads; the result replaces any rows already
        // present.
        iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.FIRST_LOAD,
                String.format(Locale.US, "http://mapp.quanorio.com.cn/json/news/getColumnNews?chanNum=010&infoCls=001160&size=20&iiid=%d&d=%s",pageIndex,"b"));
    }

    /**
     * Shifts date back by i days and formats it as yyyy-MM-dd; roll alters only the day of year
     * and never changes the year field.
     */
    private String getUrlDateString(Date date, int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.roll(Calendar.DAY_OF_YEAR, -i);
        return DateUtils.format(calendar.getTime(), "yyyy-MM-dd");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Created during construction with this fragment as its owner; both fields it touches are
     * null-checked because the callback may arrive while either is unset.
     */
    private INewsPresenter iNewsPresenter = new INewsPresenter(this) {
        @Override
        protected void onNewsListSuccess(IBasePresenter.REQUEST_TYPE requestType, IndexNewsResult newsResult) {
            if (myListAdapter != null) {
                // Only LOAD_MORE appends; any other request type clears first, and a null page
                // adds nothing.
                myListAdapter.addDataList(newsResult.getData(), requestType != IBasePresenter.REQUEST_TYPE.LOAD_MORE);
                // Chooses the empty view from the merged total, so a short page appended to
                // existing rows still hides it.
                if (myListAdapter.getCount() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
            }
            if (list != null) {
                // Load-more stays on only when exactly a full page or more arrives; e.g. 20 keeps
                // it on, 7 or null switches it off.
                if (newsResult.getData() == null || newsResult.getData().size() < 20) {
                    list.setPullLoadEnable(false);
                } else {
                    list.setPullLoadEnable(true);
                }
            }
        }
    };

    /**
     * Rows keep arrival order, and positions double as item ids, so ids are not stable across a
     * refresh.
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
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates a row only when there is nothing to recycle, storing its ViewHolder in the
            // tag for later binds.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.jrj_zhangdieting_list_item, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            IndexNewsResult.NewsItem newsItem = (IndexNewsResult.NewsItem) getItem(i);
            if (newsItem != null) {
                holder.tvTitle.setText(newsItem.getTitle());
                holder.tvTimeinfo.setText(DateUtils.getNewsUniteTimeFormat(newsItem.getMakedate(), "yyyy-MM-dd HH:mm:ss"));

                // Both branches set visibility so a recycled row does not keep a stock strip from
                // another item.
                if (NullCheckUtil.isNullOrEmpty(newsItem.getInfostocks())) {
                    holder.layoutStocks.setVisibility(View.GONE);
                } else {
                    // Lets the TextView dispatch taps to the ClickableSpans set below.
                    holder.tvStocks.setMovementMethod(LinkMovementMethod.getInstance());
                    // Caps the strip at four names; e.g. three stocks give three names, ten give
                    // the first four.
                    int stockMaxCount = newsItem.getInfostocks().size() > 4 ? 4 : newsItem.getInfostocks().size();
                    String splitStr = "    ";
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    for (int j = 0; j < stockMaxCount; j++) {
                        // Four spaces are placed before every name except the first, giving A    B
                        // C.
                        IndexNewsResult.NewsStock stock = newsItem.getInfostocks().get(j);
                        if (j > 0) {
                            stringBuilder.append(splitStr);
                        }
                        SpannableString stockSpanString = new SpannableString(stock.getStockname());
                        // The span spans the full name and passes the stock code and name to the
                        // click handler.
                        stockSpanString.setSpan(new ClickableSpanUtils.MyStockClicSpan(stock.getStockcode(), stock.getStockname(), context), 0, stockSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(stockSpanString);
                    }
                    holder.tvStocks.setText(stringBuilder);
                    holder.layoutStocks.setVisibility(View.VISIBLE);
                }
            }
            // onClick reads the item back from this tag, so the handler always acts on the row's
            // current binding.
            holder.layoutItemclick.setTag(newsItem);
            holder.layoutItemclick.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IndexNewsResult.NewsItem newsItem = (IndexNewsResult.NewsItem) view.getTag();
                    if (newsItem != null) {
                        // Launches the item's infourl with an empty title.
                        NewsWebViewActivity.gotoWebViewActivity(view.getContext(), "", newsItem.getInfourl());
                    }
                }
            }));
            return view;
        }

        /**
         * isRefresh is true for every callback except LOAD_MORE; notifyDataSetChanged is called
         * regardless, so a clear with no new data still redraws.
         */
        public void addDataList(List<IndexNewsResult.NewsItem> dataList, boolean isRefresh) {
            if (isRefresh) {
                this.dataList.clear();
            }
            if (dataList != null) {
                this.dataList.addAll(dataList);
            }
            notifyDataSetChanged();
        }

        /**
         * Holds the row's child views found once at inflation, saving a lookup per bind.
         */
        static class ViewHolder {
            TextView tvTitle;
            TextView tvStocks;
            TextView tvTimeinfo;
            LinearLayout layoutItemclick;
            LinearLayout layoutStocks;

            ViewHolder(View itemView) {
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvStocks = (TextView) itemView.findViewById(R.id.tv_stocks);
                tvTimeinfo = (TextView) itemView.findViewById(R.id.tv_timeinfo);
                layoutItemclick = (LinearLayout) itemView.findViewById(R.id.layout_itemclick);
                layoutStocks = (LinearLayout) itemView.findViewById(R.id.layout_stocks);
            }
        }
    }
}
