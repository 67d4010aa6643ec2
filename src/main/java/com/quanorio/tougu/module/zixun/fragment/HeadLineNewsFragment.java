/*
 * Shows the headline news list, paged by page number. A page-sized URL is built for each request.
 * The presenter's success callback appends or replaces rows and advances pageNum. Refresh and the
 * first lazy load reset pageNum to 1 before requesting. The adapter writes straight into the
 * fragment's newsList, the same list handed to its constructor. Each row is tagged with its
 * NewsItem so onClick can open the article's web page. A decorative image sits as a non-selectable
 * header above the rows.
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
import java.util.Locale;

/**
 * 头条新闻
 */

public class HeadLineNewsFragment extends BaseChannelFragment {

    /**
     * Shared row store: mAdapter is constructed with this list, and addDataList clears and fills
     * it in place.
     */
    private List<IndexNewsResult.NewsItem> newsList = new ArrayList<>();
    private MyListAdapter mAdapter;
    private INewsPresenter iNewsPresenter;
    /**
     * Multiplier applied to an item's click count before it is shown as a read count, e.g. 5
     * clicks displays 65.
     */
    private int READ_NUM_RATIO = 13;


    //当前分页
    private volatile int pageNum = 1;
    //每页请求的数据个数
    private static final int PAGE_SIZE = 30;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Hides the inherited title divider for this channel.
        view.findViewById(R.id.tittle_bottom_line).setVisibility(View.GONE);

        initPresenter();

        initViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initPresenter() {

        // The presenter is created before initViews, since the list listener calls it on refresh
        // and load-more.
        iNewsPresenter = new INewsPresenter(this) {
            @Override
            protected void onNewsListSuccess(REQUEST_TYPE type, IndexNewsResult data) {
                // Incremented on every success, refresh included. After a refresh returns page 1,
                // the next load-more asks for page 2.
                pageNum++;

                if (mAdapter != null) {
                    // LOAD_MORE appends; FIRST_LOAD and PULL_TO_REFRESH replace the current rows.
                    mAdapter.addDataList(data.getData(), type == REQUEST_TYPE.LOAD_MORE ? false : true);
                    // The empty message is only for a replacing load; an empty load-more page
                    // leaves the existing rows in place.
                    if (type != REQUEST_TYPE.LOAD_MORE
                            && mAdapter.getCount() <= 0) {
                        showLoadMsg("没有内容", R.drawable.load_no_content);

                    }
                }
                if(list!=null){
                    // A page shorter than PAGE_SIZE ends paging: 30 items keeps pull-to-load on,
                    // while 12 items or null data turns it off.
                    if(data.getData()==null || data.getData().size()<PAGE_SIZE){
                        list.setPullLoadEnable(false);
                    }else{
                        list.setPullLoadEnable(true);
                    }
                }
            }
        };
    }

    private void initViews(View view) {
        mAdapter = new MyListAdapter(mActivity, newsList);

        list.setDividerHeight(0);


        // Full-width header image added before the adapter is set, the order older ListView
        // versions require for header views.
        ImageView imageView = new ImageView(getContext());
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(param);
        imageView.setBackgroundResource(R.drawable.jrj_bg_topnews_header);
        // Passing false makes the header unselectable, so taps on it do nothing.
        list.addHeaderView(imageView,null,false);

        list.setAdapter(mAdapter);

        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Reset before building the URL, so a refresh always asks for page 1.
                pageNum = 1;
                iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH,
                        String.format(Locale.US,
                                "http://api.example/wireless/information/getMajorInfoList.jspa?pn=%d&ps=%d",
                                pageNum, PAGE_SIZE));
            }

            @Override
            public void onLoadMore() {
                if (mAdapter != null) {
                    // When nothing is loaded, load-more restarts from page 1 as a refresh so the
                    // result replaces rather than appends.
                    if (mAdapter.getCount() == 0) {
                        pageNum = 1;
                        iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH,
                                String.format(Locale.US,
                                        "http://api.example/wireless/information/getMajorInfoList.jspa?pn=%d&ps=%d",
                                        pageNum, PAGE_SIZE));
                    } else {
                        // Uses the pageNum already advanced by the previous success, so each
                        // load-more fetches the next page.
                        iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.LOAD_MORE,
                                String.format(Locale.US,
                                        "http://api.example/wireless/information/getMajorInfoList.jspa?pn=%d&ps=%d",
                                        pageNum, PAGE_SIZE));
                    }

                }
            }
        });
    }

    @Override
    public void onLoadLazy() {
        super.onLoadLazy();
        // The first lazy load starts from page 1 and uses FIRST_LOAD, which the callback also
        // treats as a replacing load.
        pageNum = 1;
        iNewsPresenter.requestNewsList(list, IBasePresenter.REQUEST_TYPE.FIRST_LOAD,
                String.format(Locale.US,
                        "http://api.example/wireless/information/getMajorInfoList.jspa?pn=%d&ps=%d",
                        pageNum, PAGE_SIZE));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.item_whole) {
                Object tag = v.getTag();
                // The tag is the NewsItem set by getView on the row's whole-item view.
                if (tag != null && tag instanceof IndexNewsResult.NewsItem) {
                    IndexNewsResult.NewsItem newsItem = (IndexNewsResult.NewsItem) tag;
                    if (newsItem != null) {
                        String infourl = newsItem.getInfourl();
                        NewsWebViewActivity.gotoWebViewActivity(getContext(), "资讯详情", infourl);
                        // Redraws the rows after the article screen is launched.
                        mAdapter.notifyDataSetChanged();
                    }
                }
        }
    }


    /**
     * 资讯列表适配器
     */
    private class MyListAdapter<T> extends MyBaseAdapter<IndexNewsResult.NewsItem> {


        public MyListAdapter(Context context, List<IndexNewsResult.NewsItem> dataList) {
            super(context, dataList);

        }

        /**
         * Writes to the outer newsList rather than to a list of its own; clearing runs before the
         * null check, so a refresh returning null empties the list.
         */
        public void addDataList(List<IndexNewsResult.NewsItem> list, boolean toClearList) {

            if (toClearList) {
                newsList.clear();
            }

            if (list != null) {
                newsList.addAll(list);
            }

            notifyDataSetChanged();
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final IndexNewsResult.NewsItem item = getItem(position);
            // A null item yields a null row view rather than an inflated layout.
            if (item == null) {
                return null;
            }
            MyBaseAdapter.ViewHolder holder = MyBaseAdapter.ViewHolder
                    .getInstance(context, convertView, parent,
                            R.layout.jrj_item_list_zixun_5);
            if (convertView == null) {
                convertView = holder.getView();
            }

            View wholeItem = holder.getView(R.id.item_whole);
            wholeItem.setTag(item);
            wholeItem.setOnClickListener(DotOnclickListener.getDotOnclickListener(HeadLineNewsFragment.this));

            ImageView iconIv = (ImageView) holder.getView(R.id.item_lihao_tag);
            TextView headlinedTv = (TextView) holder.getView(R.id.item_headline_tag);
            TextView titleTv = (TextView) holder.getView(R.id.item_title);
            TextView relateStockTv = (TextView) holder.getView(R.id.item_relate_stock);
            TextView dateTv = (TextView) holder.getView(R.id.item_date);
            View dividerPointTv = holder.getView(R.id.divider_point);
            TextView commentTv = (TextView) holder.getView(R.id.item_comment);
            TextView readTv = (TextView) holder.getView(R.id.item_read);

            headlinedTv.setVisibility(View.GONE);

            String noIcon = "         ";
            String indexIcon = "";
            // isBear picks the title badge: 0 and 2 show none, 1 shows the lihao icon, 3 shows the
            // likong icon, and any other value shows none.
            if(0 == item.getIsBear() || 2 == item.getIsBear()){
                iconIv.setVisibility(View.GONE);
                indexIcon = "";
            }else{
                if(1 == item.getIsBear()){
                    // While a badge is visible, the title is prefixed with the nine-space noIcon
                    // string.
                    indexIcon = noIcon;
                    iconIv.setVisibility(View.VISIBLE);
                    iconIv.setImageResource(R.drawable.jrj_icon_lihao);
                }else if(3 == item.getIsBear()){
                    indexIcon = noIcon;
                    iconIv.setVisibility(View.VISIBLE);
                    iconIv.setImageResource(R.drawable.jrj_icon_likong);
                }else{
                    indexIcon = "";
                    iconIv.setVisibility(View.GONE);
                }
            }
            //标题
            titleTv.setText(indexIcon+item.getTitle());
            //日期
           String date =  DateUtils.getNewsUniteTimeFormat(item.getListdate(),"yyyy-MM-dd HH:mm:ss" );
            dateTv.setText(date);


            // Read and comment counts show only when newstype is zero or negative; other types
            // clear the read text and hide the comment parts.
            if(0 >= item.getNewstype()){
                //阅读数
                readTv.setText(String.valueOf(item.getClick() * READ_NUM_RATIO)+"阅读");

                // Comments appear only above two, e.g. 3 shows "3评论" with the divider point, while
                // 2 hides both.
                if(item.getComment() > 2) {
                    commentTv.setText(String.valueOf(item.getComment())+"评论");
                    commentTv.setVisibility(View.VISIBLE);
                    dividerPointTv.setVisibility(View.VISIBLE);
                }else{
                    commentTv.setVisibility(View.GONE);
                    dividerPointTv.setVisibility(View.GONE);
                }

            }else{
                readTv.setText("");
                commentTv.setVisibility(View.GONE);
                dividerPointTv.setVisibility(View.GONE);
            }

            // getInfostocks() is read without a null check, so every item must carry a list, even
            // an empty one.
            if(item.getInfostocks().size() > 0){
                int num;
                // At most four related stocks are shown; an item with six stocks shows its first
                // four.
                if(item.getInfostocks().size() <= 4){
                    num = item.getInfostocks().size();
                }else{
                    num = 4;
                }

                SpannableStringBuilder ssb = new SpannableStringBuilder();
                for(int i=0; i < num; i++){
                    IndexNewsResult.NewsStock stock = item.getInfostocks().get(i);
                    // Four spaces separate each stock name from the one before it, with none
                    // before the first.
                    if(i>0){
                        SpannableString ss = new SpannableString("    ");
                        ssb.append(ss);
                    }
                    SpannableString ss = new SpannableString(stock.getStockname());
                    // Each name gets its own click span carrying that stock's code and name.
                    ss.setSpan(new ClickableSpanUtils.MyStockClicSpan(stock.getStockcode(), stock.getStockname(), context), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(ss);
                }
                relateStockTv.setText(ssb);
                relateStockTv.setVisibility(View.VISIBLE);
                // LinkMovementMethod is what lets the TextView deliver taps to the click spans;
                // without it the names would not respond.
                relateStockTv.setMovementMethod(LinkMovementMethod.getInstance());

            }else{
                relateStockTv.setVisibility(View.GONE);
            }

            convertView.setTag(holder);
            return convertView;
        }
    }

}
