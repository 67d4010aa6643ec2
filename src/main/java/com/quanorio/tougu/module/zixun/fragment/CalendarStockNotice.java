/*
 * Shows one stock's announcement list as a paged list built on BasePager: getRequest builds the
 * query for the current page, onReceive fills mNoticeList, and MyNoticeAdapter draws each row from
 * that same list. getRequest reads mCurPage, so the refresh and load-more hooks must set it before
 * a request is made; refresh resets it to 0 and load-more advances it. Pull gestures are turned
 * off, and a footer row opens the stock's quotation screen instead. Tapping a row opens the detail
 * page for that announcement.
 */
package com.quanorio.tougu.module.zixun.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.tougu.activity.StockNoticeActivity;
import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.minchart.BasePager;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.zixun.jsonbean.NoticeListResult;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.utils.DateUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarStockNotice extends BasePager {
    /**
     * Rows per request; it also scales the skip offset, so page n starts at row n * 10.
     */
    private final int PAGE_COUNT = 10;

    MyNoticeAdapter mAdapter;
    List<NoticeListResult.RowsBean> mNoticeList = new ArrayList<>();


    @Override
    public void init(View view) {
        super.init(view);

        // The adapter holds the same list instance that onReceive fills, so notifyDataSetChanged
        // shows new rows without handing the list over again.
        mAdapter = new MyNoticeAdapter<>(getContext(), mNoticeList);
        mList.setAdapter(mAdapter);

        emptyTv.setText("暂无该股票公告数据");//设置空页面title

        mList.setHeaderDividersEnabled(false);
        mList.setDividerHeight(1);
        mList.setDivider(this.getResources().getDrawable(R.drawable.jrj_horizontal_divider));
        // Both pull gestures are disabled, so the list does not refresh or page through pulls; the
        // footer below is the only extra action on the list.
        mList.setPullRefreshEnable(false);
        mList.setPullLoadEnable(false);
        // Inflated with the list as parent but not attached, so its layout params fit the list
        // before addFooterView adds it.
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.jrj_calendar_resume_loadmore, mList, false);
        mList.addFooterView(view1);

        view1.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String market;//市场。上证："cn.sh"，深证："cn.sz"
                // Codes starting with "6" go to Shanghai and all other codes to Shenzhen, e.g.
                // "600000" gives "cn.sh" and "000001" gives "cn.sz".
                if (!mStockCode.startsWith("6")) {//不是6开头默认是深圳
                    market = "cn.sz";//深圳
                } else {
                    market = "cn.sh";//上海
                }
                QuotationActivity.launch(getContext(), mStockName, mStockCode, market, "s", 4);
            }
        }));
    }

    @Override
    protected <T> Request<T> getRequest() {
        // Announcements are filtered to those declared on or after five days before stopDate.
        String preDate = getPreDate(stopDate, -5);
        // The doubled %% makes String.format emit a literal %20, the encoded space in the sort
        // clause. The skip value is mCurPage * PAGE_COUNT, e.g. page 2 skips 20 rows. If the date
        // could not be parsed, the date filter is sent with an empty value.
        String url = String.format("http://glink.genius.com.cn/base/SEC_DISC_INFO/limit=%d&full=2&filter-SEC_CODE-in-str=%s&sort=DECLAREDATE%%20asc&skip=%d&filter-DECLAREDATE-gte-str=%s", PAGE_COUNT, mStockCode, mCurPage * PAGE_COUNT,TextUtils.isEmpty(preDate)?"":preDate);
        return new JsonRequest(Request.GET, url, null, NoticeListResult.class);
    }

    /**
     * Shifts a yyyy-MM-dd date by i days; Calendar.add carries over month and year boundaries.
     */
    private String getPreDate(String date, int i) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date beforeDate = sdf.parse(date);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(beforeDate);
            calendar.add(Calendar.DATE, i);
            Date desDate = calendar.getTime();
            return sdf.format(desDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when the date text does not parse; getRequest turns this null into an empty
        // filter value.
        return null;
    }

    @Override
    protected void onRefreshPrepear() {
        mList.setRefreshTime(getRefreshTime("refresh_notice"));
        // Back to the first page, so the next request uses skip=0.
        mCurPage = 0;
    }

    @Override
    protected void onLoadMorePrepear() {
        ++mCurPage;
    }

    @Override
    protected void onReceive(boolean isLoadMore,String url, Object obj) {
        NoticeListResult dataModel = (NoticeListResult) obj;
        // An empty or failed response leaves the current rows as they are.
        if (dataModel == null || dataModel.getRows() == null) {
            return;
        }
        if (getContext() == null) {//页面已脱离上下文时不再更新
            return;
        }
        List<NoticeListResult.RowsBean> rowList = dataModel.getRows();
        // A refresh replaces the rows; a load-more appends the next page after the existing ones.
        if(!isLoadMore){//刷新
            mNoticeList.clear();
        }
        mNoticeList.addAll(rowList);
        mAdapter.notifyDataSetChanged();
    }

    public class MyNoticeAdapter<T> extends MyBaseAdapter<T>{

        public MyNoticeAdapter(Context context,List<T> list) {
            super(context, list);
            mList = list;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The layout is only taken from the holder when there is no recycled row view.
            ViewHolder viewHolder = ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_stocknewsitem);
            if (convertView == null) {
                convertView = viewHolder.getView();
            }

            TextView title = (TextView) viewHolder.getView(R.id.title);//标题
            TextView subTitle = (TextView) viewHolder.getView(R.id.subTitle);//解读
            TextView date = (TextView) viewHolder.getView(R.id.date);//日期
            ImageView imageView = (ImageView) viewHolder.getView(R.id.item_lihao_tag);//利好利空标签

            final NoticeListResult.RowsBean item = (NoticeListResult.RowsBean) getItem(position);
            if (item != null) {
                title.setText(item.getTITLE());

                // Nine spaces leave room at the start of the title for the bullish or bearish tag;
                // with no tag the title starts flush.
                String spaceInfo = "";//标签间隔
                if (1 == item.getNEGA_POSI_MARK()) {//利空
                    imageView.setImageResource(R.drawable.jrj_icon_likong);
                    imageView.setVisibility(View.VISIBLE);
                    spaceInfo = "         ";
                } else if (2 == item.getNEGA_POSI_MARK()) {//利好
                    imageView.setImageResource(R.drawable.jrj_icon_lihao);
                    imageView.setVisibility(View.VISIBLE);
                    spaceInfo = "         ";
                } else {
                    imageView.setVisibility(View.GONE);//空
                }

                //根据预留位来综合显示（利好/利空+标题）
                title.setText(spaceInfo + item.getTITLE());//结果预留位宽度 这里结果是9个空格
                // The "解读" label shows only when the row has an interpretation id.
                if (!TextUtils.isEmpty(item.getREAD_ID())){//解读
                    subTitle.setText("解读");
                    subTitle.setVisibility(View.VISIBLE);
                }else {
                    subTitle.setVisibility(View.GONE);
                }

                date.setText(DateUtils.formatDate(item.getPUBDATE(), "yyyy-MM-dd"));
            }
            // The holder is stored on the row view so that a recycled view can reuse it.
            convertView.setTag(viewHolder);

            convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//跳转页面
                    if (item != null) {
                        // Rows with an empty disclosure id do nothing when tapped; otherwise the
                        // document URL is the file base plus that id.
                        if (!item.getDISC_ID().isEmpty()) {
                            StockNoticeActivity.startStockNoticeActivity(CalendarStockNotice.this.getContext(), "http://glink.genius.com.cn/file/" + item.getDISC_ID(), item.getSEC_SNAME(), 4, item.getTITLE(), item.getACCE_ROUTE(),item.getDECLAREDATE(),"",item.getREAD_ID());
                        }
                    }
                }
            }));

            return convertView;
        }
    }

}
