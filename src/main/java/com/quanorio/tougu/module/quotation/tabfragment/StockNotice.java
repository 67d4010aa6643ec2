/*
 * Shows a stock's announcements as a paged, pull-to-refresh list built on BasePager. init binds
 * MyNoticeAdapter to the shared mNoticeList and adds header views. For stock types starting with
 * "s", a separate request fills a big-moments header. The refresh and load-more hooks set
 * mCurPage, which getRequest reads to compute the page offset. onReceive then replaces or appends
 * rows and decides whether more pages can be pulled.
 */
package com.quanorio.tougu.module.quotation.tabfragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.myviews.CommonIndicatorTitle;
import com.quanorio.tougu.activity.StockNoticeActivity;
import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.minchart.BasePager;
import com.quanorio.tougu.module.quotation.jsonbean.BigMomentsData;
import com.quanorio.tougu.module.quotation.view.BigMomentsHeadView;
import com.quanorio.tougu.module.zixun.jsonbean.NoticeListResult;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.utils.DateUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class StockNotice extends BasePager {

    /**
     * Renders mNoticeList. onReceive changes that list in place, so the adapter and the list must
     * stay the same instance.
     */
    MyNoticeAdapter mAdapter;

    /**
     * Page size, used both as the request limit and as the threshold that decides whether another
     * page exists.
     */
    private final int PAGE_COUNT = 10;

    BigMomentsHeadView bigMomentsHead;

    List<NoticeListResult.RowsBean> mNoticeList = new ArrayList<>();

    private View footPageView;

    private static final int MAX_BIG_MOMENTS_NUM = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is created once and kept. A later call hands back the same view, with the
        // same list and headers.
        if (footPageView == null)
            footPageView = super.onCreateView(inflater, container, savedInstanceState);
        // A view that still has a parent cannot be added to a new container, so it is detached
        // from its old parent first.
        if (footPageView.getParent() != null) {
            ((ViewGroup) footPageView.getParent()).removeView(footPageView);
        }
        return footPageView;
    }

    @Override
    public void init(View view) {
        super.init(view);

        mAdapter = new MyNoticeAdapter(getContext(), mNoticeList);
        mList.setAdapter(mAdapter);
        mList.setHeaderDividersEnabled(false);
        mList.setFooterDividersEnabled(false);
        mList.setDividerHeight(1);
        mList.setDivider(getResources().getDrawable(R.drawable.jrj_horizontal_divider));

        emptyTv.setText("暂无该股票公告数据");

        addHeadView();
    }

    private void addHeadView() {
        // Only stock types starting with "s" get the big-moments header. Since the request is made
        // only here, bigMomentsHead is set whenever its callback runs.
        if (m_StockType != null && m_StockType.startsWith("s")) {
            bigMomentsHead = new BigMomentsHeadView(getContext());
            bigMomentsHead.setStockCode(mStockCode);
            bigMomentsHead.setStockName(mStockName);
            bigMomentsHead.setMarketType(m_StockMarket);
            mList.addHeaderView(bigMomentsHead);
            requestBigMomentsDatas();
        }
        // Added after the big-moments header, so the title sits below it.
        CommonIndicatorTitle commonIndicatorTitle = new CommonIndicatorTitle(getContext(), "公告");
        mList.addHeaderView(commonIndicatorTitle);
    }

    @Override
    protected <T> Request<T> getRequest() {

        // notice type filter derived from the stock type prefix
        int type = 1;
        if (m_StockType != null) {
            if (m_StockType.startsWith("f")) {
                type = 3;
            } else if (m_StockType.startsWith("b")) {
                type = 2;
            } else if (m_StockType.startsWith("s")) {
                type = 1;
            } else {
                type = 1;
            }
        }

        // The doubled percent sign leaves a literal "%20" in the URL. The offset is page times
        // size, so mCurPage 2 gives skip=20 with limit=10.
        String url = String.format("http://glink.genius.com.cn/base/SEC_DISC_INFO/limit=%d&full=2&filter-SEC_CODE-in-str=%s&sort=DECLAREDATE%%20desc&skip=%d&filter-TYPE-int=%d",
                PAGE_COUNT, mStockCode, mCurPage * PAGE_COUNT, type);

        Request<NoticeListResult> request = new JsonRequest<NoticeListResult>(Request.GET, url, null, NoticeListResult.class);
        // The cast is unchecked. onReceive casts the received data back to NoticeListResult.
        return (Request<T>) request;
    }

    @Override
    protected void onRefreshPrepear() {
        // Shows the last refresh time stored under "refresh_notice" and restarts from the first
        // page.
        mList.setRefreshTime(getRefreshTime("refresh_notice"));
        mCurPage = 0;
    }

    @Override
    protected void onLoadMorePrepear() {
        mCurPage++;
    }

    @Override
    protected void onReceive(boolean isMore, String msg, Object data) {
        NoticeListResult result = (NoticeListResult) data;
        // A null result or null rows leave both the list and the load-more state unchanged.
        if (result != null && result.getRows() != null) {
            // Once the page is detached there is no context, so the data is dropped.
            if (getContext() == null)
                return;

            List<NoticeListResult.RowsBean> list = result.getRows();
            // A short page means no more data. For example, 7 rows disable pull-up loading, while
            // exactly 10 rows keep it enabled, so the next pull may return fewer rows.
            if (list.size() < PAGE_COUNT) {
                mList.setPullLoadEnable(false);
            } else {
                mList.setPullLoadEnable(true);
            }

            // A refresh replaces the old rows; a load-more appends to them.
            if (!isMore) {
                mNoticeList.clear();
            }

            mNoticeList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    public class MyNoticeAdapter<T> extends MyBaseAdapter<T> {

        public MyNoticeAdapter(Context context, List<T> list) {
            super(context, list);
            this.mList = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewgroup) {
            // The holder is reused through convertView or inflated from the item layout. Every
            // field below is rebound on each call, so recycled rows never keep stale content.
            MyBaseAdapter.ViewHolder holder = MyBaseAdapter.ViewHolder.getInstance(context, convertView, viewgroup, R.layout.jrj_stocknewsitem);
            if (convertView == null) {
                convertView = holder.getView();
            }
            TextView titleTv = (TextView) holder.getView(R.id.title);
            TextView subTitle = (TextView) holder.getView(R.id.subTitle);
            TextView publishtime = (TextView) holder.getView(R.id.date);
            ImageView iconIv = (ImageView) holder.getView(R.id.item_lihao_tag);

            final NoticeListResult.RowsBean item = (NoticeListResult.RowsBean) getItem(position);

            if (item != null) {
                titleTv.setText(item.getTITLE());
                String tag = "";
                // Marks 1 and 2 show different icons, and the title is prefixed with spaces only
                // while an icon is visible. Any other mark hides the icon and leaves the title
                // unpadded.
                if( 1 == item.getNEGA_POSI_MARK() ) {
                    iconIv.setImageResource(R.drawable.jrj_icon_likong);
                    iconIv.setVisibility(View.VISIBLE);
                    tag = "         ";
                } else if( 2 == item.getNEGA_POSI_MARK() ) {
                    iconIv.setImageResource(R.drawable.jrj_icon_lihao);
                    iconIv.setVisibility(View.VISIBLE);
                    tag = "         ";
                } else {
                    iconIv.setVisibility(View.GONE);
                }
                titleTv.setText(tag + item.getTITLE());
                // The "解读" label appears only when the row has a READ_ID.
                if( TextUtils.isEmpty(item.getREAD_ID()) ) {
                    subTitle.setVisibility(View.GONE);
                } else {
                    subTitle.setText("解读");
                    subTitle.setVisibility(View.VISIBLE);
                }

                publishtime.setText(DateUtils.formatDate(item.getPUBDATE(), "yyyy-MM-dd"));
            }

            convertView.setTag(holder);

            // The listener is replaced on every bind, so the captured item always matches the
            // row's current position.
            convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The document address is built from DISC_ID, and READ_ID is passed along for
                    // the detail screen.
                    StockNoticeActivity.startStockNoticeActivity(StockNotice.this.getContext(), "http://glink.genius.com.cn/file/" + item.getDISC_ID(),
                            item.getSEC_SNAME(), 4, item.getTITLE(), item.getACCE_ROUTE(), item.getDECLAREDATE(), "", item.getREAD_ID());
                }
            }));

            return convertView;
        }
    }

    protected void requestBigMomentsDatas() {
        // Without a market or code, no request is sent and the header stays empty.
        if (StringUtils.isEmpty(m_StockMarket)
                || StringUtils.isEmpty(mStockCode)) {
            return;
        }
        String url = String.format("https://sslapi.stockdata.example/zxhq/sapi/stock/query_great_news?stock_code=%s", mStockCode);
        JsonRequest<BigMomentsData> request = new JsonRequest<BigMomentsData>(Request.GET, url, new RequestHandlerListener<BigMomentsData>(getContext()) {

            @Override
            public void onSuccess(String msg, BigMomentsData result) {
                if (result != null && result.getData() != null
                        && result.getData().getItems() != null) {
                    // At most three items are shown. For example, 5 items become a subList view of
                    // the first 3.
                    if (result.getData().getItems().size() > MAX_BIG_MOMENTS_NUM) {
                        bigMomentsHead.fillBigMoments(result.getData().getItems().subList(0, MAX_BIG_MOMENTS_NUM));
                    } else {
                        bigMomentsHead.fillBigMoments(result.getData().getItems());
                    }
                    bigMomentsHead.setDragonTigerUrl(result.getData().getLhbUrl());
                }
            }
        }, BigMomentsData.class);
        send(request);
    }
}
