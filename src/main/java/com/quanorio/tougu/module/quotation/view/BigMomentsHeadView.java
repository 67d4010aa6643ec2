/*
 * Builds a stock's "big events" header: a timeline of announcement rows grouped under year
 * headings, a "more" title, and three link buttons that open web pages. fillBigMoments passes the
 * raw rows to exchangeSectionBigMomentDataMap, which turns them into one flat list of year headers
 * and event entries in input order. It then inflates a year view or a BigMomentsItemView for each
 * entry into the content layout. The stock code, market type and name set through the setters are
 * shared state: onClick reads them to format URLs, and getStockid reads them to decide whether the
 * margin button is enabled. setDragonTigerUrl stores its URL in the button tag, and onClick reads
 * it back from there.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.quanorio.myviews.CommonIndicatorTitle;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.activity.WebViewActivity;
import com.quanorio.tougu.db.JRJQuodicCacheManager;
import com.quanorio.tougu.module.quotation.jsonbean.BigMomentsData;
import com.quanorio.tougu.module.zixun.activity.NewsWebViewActivity;
import com.quanorio.tougu.utils.DateUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BigMomentsHeadView extends BaseSelfView implements View.OnClickListener{

    CommonIndicatorTitle commonIndicatorTitle;
    LinearLayout bigMomentsContent;
    /**
     * Read lazily at click time and by getStockid, so set these before fillBigMoments and before
     * the buttons can be tapped; unset values are formatted into URLs as "null".
     */
    private String stockCode;
    private String marketType;
    private String stockName;
    private TextView dragonTigerButton;
    private TextView daZhongTradeButton;
    private TextView rongButton;


    public BigMomentsHeadView(Context context) {
        super(context);
    }

    public BigMomentsHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int attachLayoutResId() {
        return R.layout.jrj_layout_big_moments_head;
    }

    /**
     * One timeline slot. A year header has isYearView true and year set, with bigMomentsData left
     * null. An event entry has isYearView false and carries its row.
     */
    public static class SectionBigMomentData{
        public BigMomentsData.RowsBean bigMomentsData;
        public boolean isYearView;
        public int year;
    }

    @Override
    protected void initView() {
        super.initView();
        commonIndicatorTitle=(CommonIndicatorTitle) JRJViewUtils.getView(this,R.id.head_bigmoments_title);
        commonIndicatorTitle.setTitleText("大事提醒");
        commonIndicatorTitle.showMoreIcon(true);
        commonIndicatorTitle.setTitleMoreName("");
        // The title bar is the "more" entry; it routes here to open the full events page.
        commonIndicatorTitle.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        bigMomentsContent=(LinearLayout) JRJViewUtils.getView(this,R.id.head_bigmoments_content);

        dragonTigerButton=(TextView) JRJViewUtils.getView(this,R.id.dragonTigerButton);
        dragonTigerButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        daZhongTradeButton=(TextView) JRJViewUtils.getView(this,R.id.daZhongTradeButton);
        daZhongTradeButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));


        rongButton=(TextView) JRJViewUtils.getView(this,R.id.rongButton);
        // The margin button starts in its disabled state, with the wrapper built from null rather
        // than this. Only fillBigMoments can switch it to route clicks here.
        rongButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));


    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.head_bigmoments_title){
            //查看更多大事提醒
            String url= String.format("http://static.example/zqt-m/f10/index.html?tab=%d&code=%s%s", 0, marketType, stockCode);
            WebViewActivity.gotoWebViewActivity(getContext(),stockCode, url);


        }else if(id==R.id.dragonTigerButton){
            // The URL comes from the view tag, which setDragonTigerUrl sets only when it has a
            // non-blank URL.
            String url= (String) v.getTag();
            NewsWebViewActivity.gotoWebViewActivity(getContext(),stockName,url);
        }else if(id==R.id.daZhongTradeButton){
            //查看大宗交易
            String url=String.format("http://app.example/h5/block-single?stockcode=%s&stockname=%s", stockCode, stockName);
            WebViewActivity.gotoWebViewActivity(getContext(),"",url);
        }else if(id==R.id.rongButton){
            //融资融券
            String url=String.format("http://app.example/h5/equity-single?stockcode=%s&stockname=%s",stockCode,stockName);
            WebViewActivity.gotoWebViewActivity(getContext(),"",url);
        }
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    /**
     * Appends views to bigMomentsContent without clearing it first, so a second call adds a second
     * copy of the timeline. A null or empty list changes nothing, not even the margin button
     * state.
     */
    public void fillBigMoments(List<BigMomentsData.RowsBean> rowsBeen){
        if(rowsBeen!=null&&rowsBeen.size()>0){
            List<SectionBigMomentData> datas= exchangeSectionBigMomentDataMap(rowsBeen);

            for(int i=0;i<datas.size();i++){
                SectionBigMomentData bigMomentsData=datas.get(i);
                // Header rows hide their divider only at index 0, the top of the list; a later
                // header shows the line that separates it from the previous year.
                if(bigMomentsData.isYearView){
                    View yearView=LayoutInflater.from(getContext()).inflate(R.layout.jrj_layout_bigmoments_yearview,bigMomentsContent,false);
                    TextView yearText=(TextView) yearView.findViewById(R.id.bigmoments_year);
                    View line=yearView.findViewById(R.id.bigmoments_line);
                    yearText.setText(bigMomentsData.year+"");
                    bigMomentsContent.addView(yearView);
                    if(i==0){
                        line.setVisibility(GONE);
                    }else {
                        line.setVisibility(VISIBLE);
                    }
                }else {
                    BigMomentsItemView bigMomentsItemView=new BigMomentsItemView(getContext());
                    bigMomentsItemView.fillBigMomentsItem(bigMomentsData.bigMomentsData);
                    bigMomentsItemView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }));
                    bigMomentsContent.addView(bigMomentsItemView);

                    // The converted list always starts with a year header, so index 1 is the first
                    // event; its top connector is made INVISIBLE so the timeline does not run
                    // above the first entry.
                    if(i==1){
                        bigMomentsItemView.showTopLine(false);
                    }else {
                        bigMomentsItemView.showTopLine(true);
                    }
                }
            }


            // With no market type or code there is no cache key, so the margin button is styled
            // disabled and its clicks are not routed to onClick.
            if(StringUtils.isBlank(getStockid())){
                rongButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
                rongButton.setBackgroundDrawable(JrjMyApplication.getInstance().getResources().getDrawable(R.drawable.jrj_round_corner_rect_stroke_c7c7c7_px));
                rongButton.setTextColor(0xffc7c7c7);
            }else {
                //rongButton可点或不可点
                boolean isMargin=JRJQuodicCacheManager.getInstance().isMargin(getStockid());
                if(isMargin){
                    rongButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
                    rongButton.setBackgroundDrawable(JrjMyApplication.getInstance().getResources().getDrawable(R.drawable.jrj_round_corner_rect_stroke_2e7cd7_px));
                    rongButton.setTextColor(0xff2e7cd7);
                
                }else {
                    rongButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
                    rongButton.setBackgroundDrawable(JrjMyApplication.getInstance().getResources().getDrawable(R.drawable.jrj_round_corner_rect_stroke_c7c7c7_px));
                    rongButton.setTextColor(0xffc7c7c7);
                }
            }
            

        }
    }

    /**
     * A blank or null URL gives the disabled look with no routing to onClick. Otherwise the URL is
     * kept in the tag for onClick and the button takes the enabled look.
     */
    public void setDragonTigerUrl(String dragonTigerUrl){
        if(!StringUtils.isBlank(dragonTigerUrl)){
            dragonTigerButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            dragonTigerButton.setTag(dragonTigerUrl);

            dragonTigerButton.setBackgroundDrawable(JrjMyApplication.getInstance().getResources().getDrawable(R.drawable.jrj_round_corner_rect_stroke_2e7cd7_px));
            dragonTigerButton.setTextColor(0xff2e7cd7);
        }else {
            dragonTigerButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
            dragonTigerButton.setBackgroundDrawable(JrjMyApplication.getInstance().getResources().getDrawable(R.drawable.jrj_round_corner_rect_stroke_c7c7c7_px));
            dragonTigerButton.setTextColor(0xffc7c7c7);
        }
    }

    /**
     * Returns "" if either part is blank. Otherwise it strips "cn." from the market type and
     * appends the code, e.g. "cn.sh" plus "123456" gives "sh123456".
     */
    public String getStockid(){
        if(StringUtils.isBlank(getMarketType())||StringUtils.isBlank(getStockCode())){
            return "";
        }
        return getMarketType().replace("cn.", "")+getStockCode();
    }
    /**
     * Emits a header whenever a row's year differs from the previous parsed row, then the row
     * itself. For example, rows from years A, A, B give [header A, row, row, header B, row]. Rows
     * are not sorted, so a year that comes back later gets a second header. Null rows, and rows
     * whose date fails to parse, are dropped completely.
     */
    public List<SectionBigMomentData> exchangeSectionBigMomentDataMap(List<BigMomentsData.RowsBean> rowsBeen) {
        List<SectionBigMomentData> sectionBigMomentDatas=new ArrayList<>();
        // Starting at 0 guarantees the first parsed row always produces a header.
        int year=0;
        if(rowsBeen!=null&&rowsBeen.size()>0){
            for(BigMomentsData.RowsBean bigMomentsData:rowsBeen){
                if(bigMomentsData!=null){
                    String declareDateStr=bigMomentsData.decalreDate;
                    try {
                        Date date= DateUtils.parse(DateUtils.DATE_FORMAT,declareDateStr);
                        if(rowsBeen!=null){
                            Calendar calendar=Calendar.getInstance();
                            calendar.setTime(date);
                            int Y = calendar.get (Calendar.YEAR);
                            // Overwrites decalreDate on the caller's row object with the month-day
                            // form, so running the same rows through this method a second time
                            // would parse the shortened string.
                            bigMomentsData.decalreDate= DateUtils.formatDate(calendar.getTime(), DateUtils.MMdd_FORMAT);
                            if(Y!=year){
                                year=Y;
                               SectionBigMomentData sectionBigMomentData=new SectionBigMomentData();
                               sectionBigMomentData.isYearView=true;
                               sectionBigMomentData.year=Y;
                               sectionBigMomentDatas.add(sectionBigMomentData);
                            }
                            SectionBigMomentData sectionBigMomentData=new SectionBigMomentData();
                            sectionBigMomentData.bigMomentsData=bigMomentsData;
                            sectionBigMomentData.isYearView=false;
                            sectionBigMomentDatas.add(sectionBigMomentData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return sectionBigMomentDatas;
        
    }
}
