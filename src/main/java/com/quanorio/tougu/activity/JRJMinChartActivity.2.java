package com.quanorio.tougu.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.minchart.RtBody;
import com.quanorio.tougu.minchart.StockStartListener;
import com.quanorio.tougu.modular.dataRequest.KlineBody;
import com.quanorio.tougu.myviews.StockPriceView;
import com.quanorio.tougu.myviews.TgKLine;
import com.quanorio.tougu.myviews.TgMinChart;
import com.quanorio.tougu.net.result.StockNoticeResult;
import com.quanorio.tougu.net.result.info.NewsSearchResult;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.stock.KLineView;
import com.quanorio.tougu.stock.Stock;
import com.quanorio.tougu.stock.StockView;
import com.quanorio.tougu.tools.recvmsgs.EntrustDetailMessage;
import com.quanorio.tougu.tools.recvmsgs.SpecialKlineMinMessage;
import com.quanorio.tougu.tools.recvmsgs.TradeRecordMessage;
import com.tech.galvetec.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The date formats are built without an explicit locale, and these suppressions silence the lint
 * warnings about that.
 */
@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
public class JRJMinChartActivity extends BaseActivity implements
        AppOper, AdapterView.OnItemClickListener, StockStartListener {

    private final int lableMidColor = 0xff3686d6;

    protected boolean isAutoRefleshRequest = false;
    // 当前指标名称
    private TextView IndexTv;

    int timeLineMaxId = 0; // http请求时分钟线数据的结束id
    int funNetPriceMaxId = 0; // http请求时净值线数据的结束id
    // An empty K-line end id makes the next K-line request start again from the newest data.
    String kLineMaxId = ""; // http请求时K线数据的结束id
    String kLineGuidMaxId = ""; // http请求时K线数据的guid结束id
    private boolean isLandscape = false;
    private boolean isShowPlumbMin = false;

    private View.OnClickListener popWindOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (mPopButtonWin != null && mPopButtonWin.isShowing()) {

                mPopButtonWin.dismiss();

            }
            if (hKlineView != null) {
                // The indicator index passed to setZBIndex does not follow the grid order of the
                // popup cells. RSI is 3, KDJ is 2, W&R is 5 and BOLL is 4, so keep each index
                // paired with its label text.
                if (v.getId() == R.id.stockPopWinR1C1Item) {
                    hKlineView.setZBIndex(0);
                    IndexTv.setText("VOL");
                } else if (v.getId() == R.id.stockPopWinR1C2Item) {
                    hKlineView.setZBIndex(1);
                    IndexTv.setText("MACD");
                } else if (v.getId() == R.id.stockPopWinR1C3Item) {
                    hKlineView.setZBIndex(3);
                    IndexTv.setText("RSI");
                } else if (v.getId() == R.id.stockPopWinR2C1Item) {
                    hKlineView.setZBIndex(2);
                    IndexTv.setText("KDJ");
                } else if (v.getId() == R.id.stockPopWinR2C2Item) {
                    hKlineView.setZBIndex(5);
                    IndexTv.setText("W&R");
                } else if (v.getId() == R.id.stockPopWinR2C3Item) {
                    hKlineView.setZBIndex(4);
                    IndexTv.setText("BOLL");
                } else if (v.getId() == R.id.stockPopWinR3C1Item) {
                    hKlineView.setZBIndex(6);
                    IndexTv.setText("VR");
                }
            }

        }

    };

    private PopupWindow mPopButtonWin;
    private StockView h_kView;
    private boolean isIndex = false;
    private int chartIndex = 0;
    private TgMinChart hMinChartView;
    private TgMinChart vMinChartView;
    private TgKLine hKlineView;

    // This enum selects which list's emptiness decides the footer message in updateHandler.
    private enum INFOTYPE_INDEX {
        NEWS, NOTICE, F10
    }

    private INFOTYPE_INDEX infoTypeIndex = INFOTYPE_INDEX.NEWS;
    private Stock.DiagramStyle curDiagramStyle = Stock.DiagramStyle.MLine;

    private View.OnClickListener HBottomLableListener = new View.OnClickListener() {// 图表标签点击事件

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.HBottomTabTextView1) {// 分时
                // A maximum id of 0 makes the next intraday request fetch the whole day rather
                // than only the newer points.
                timeLineMaxId = 0;
                chartIndex = 0;
                curDiagramStyle = Stock.DiagramStyle.MLine;
                // Only the chart for the current orientation is cleared and retyped. The chart for
                // the other orientation keeps its old data.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    hMinChartView.clearData();
                    hMinChartView.setMinChartType(TgMinChart.MinChartType.mtDay);
                } else {
                    vMinChartView.clearData();
                    vMinChartView.setMinChartType(TgMinChart.MinChartType.mtDay);
                }

                // Moving the K-line view to None ensures that a later tap on any K-line tab fails
                // the style check and reloads from scratch.
                h_kView.setDiagramStyle(Stock.DiagramStyle.None);
                minData = null;
                // The request is posted from the UI thread, so it runs only after this click
                // handler has finished updating tab highlights and view state.
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                        requestMinData_Http(true, null);
                    }
                });
            } else if (v.getId() == R.id.HStocksTabTextView5) {// 5日
                // The 5-day tab and HBottomTabTextView5 both use chartIndex 4, so they share one
                // highlight slot in hTableTvs.
                chartIndex = 4;
                timeLineMaxId = 0;
                curDiagramStyle = Stock.DiagramStyle.FiveMLine;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    hMinChartView.clearData();
                    hMinChartView.setMinChartType(TgMinChart.MinChartType.mtFiveDay);
                } else {

                    vMinChartView.clearData();
                    vMinChartView.setMinChartType(TgMinChart.MinChartType.mtFiveDay);
                }
                h_kView.setDiagramStyle(Stock.DiagramStyle.None);
                minData = null;
            } else if (v.getId() == R.id.HStocksTabTextView9) {// 净值
                // The net-value tab and HBottomTabTextView6 both use chartIndex 5, so they share
                // one highlight slot.
                chartIndex = 5;
                funNetPriceMaxId = 0;
                curDiagramStyle = Stock.DiagramStyle.FundLine;
                setHViewData();
                h_kView.setDiagramStyle(Stock.DiagramStyle.None);
                minData = null;
                requestNetValue_Http();
            } else if (v.getId() == R.id.HBottomTabTextView2) {// 日K

                chartIndex = 1;


                curDiagramStyle = Stock.DiagramStyle.KLine_Day;
                // A K-line tab resets paging and reloads only when the chart is not already in
                // that style. Tapping the active tab again keeps the loaded bars.
                if (h_kView.getDiagramStyle() != Stock.DiagramStyle.KLine_Day) {
                    ((KLineView) h_kView).setAllLoaded(false);
                    // Day, week and month K-lines use sub-request types 1, 2 and 3. The extra tabs
                    // below use 6, 8 and 9.
                    mSubReqType = 1;
                    clearKLineData();

                    kData = null;
                    kLineMaxId = "";
                    kLineGuidMaxId = "";
                    h_kView.setDiagramStyle(Stock.DiagramStyle.KLine_Day);
                    setHViewData();
                    requestKData_Http(Stock.DiagramStyle.KLine_Day, true);
                }
            } else if (v.getId() == R.id.HBottomTabTextView3) {// 周K
                chartIndex = 2;
                curDiagramStyle = Stock.DiagramStyle.KLine_Week;
                if (h_kView.getDiagramStyle() != Stock.DiagramStyle.KLine_Week) {
                    ((KLineView) h_kView).setAllLoaded(false);
                    mSubReqType = 2;
                    setHViewData();
                    clearKLineData();
                    kData = null;
                    kLineGuidMaxId = "";
                    kLineMaxId = "";
                    h_kView.setDiagramStyle(Stock.DiagramStyle.KLine_Week);
                    requestKData_Http(Stock.DiagramStyle.KLine_Week, true);
                }
            } else if (v.getId() == R.id.HBottomTabTextView4) {// 月K
                chartIndex = 3;

                curDiagramStyle = Stock.DiagramStyle.KLine_Month;
                if (h_kView.getDiagramStyle() != Stock.DiagramStyle.KLine_Month) {
                    ((KLineView) h_kView).setAllLoaded(false);
                    setHViewData();
                    clearKLineData();
                    kLineGuidMaxId = "";
                    kLineMaxId = "";
                    mSubReqType = 3;
                    kData = null;
                    h_kView.setDiagramStyle(Stock.DiagramStyle.KLine_Month);
                    requestKData_Http(Stock.DiagramStyle.KLine_Month, true);
                }
            } else if (v.getId() == R.id.HBottomTabTextView5) {

                chartIndex = 4;
                mSubReqType = 6;
                kData = null;
                requstKData();
            } else if (v.getId() == R.id.HBottomTabTextView6) {
                chartIndex = 5;
                mSubReqType = 8;
                kData = null;
                requstKData();
            } else if (v.getId() == R.id.HBottomTabTextView7) {

                chartIndex = 6;
                mSubReqType = 9;
                kData = null;
                requstKData();

            } else if (v.getId() == R.id.HBottomTabTextView8) {
                // The indicator popup opens only when the chart is not intraday. The early return
                // leaves the tab highlights unchanged.
                if (chartIndex != 0) {
                    showPopWindow();

                }
                return;
            } else if (v.getId() == R.id.VStocksTradeMxTv) {// 交易明细
                stockPriceView.setShowFive(false);

                stockPriceView.setVisibility(View.GONE);
                findViewById(R.id.mx_layout).setVisibility(View.VISIBLE);
                Resources resouce = getResources();
                tabTradeMxTv.setBackgroundColor(0xffffffff);
                tabFivePriceTv.setBackgroundColor(resouce.getColor(R.color.gray2));
                // This and the five-level tab return early because they switch the quote panel,
                // not the chart. The tab highlighting below must not run for them.
                return;
            } else if (v.getId() == R.id.VStocksFiveTv) {// 五档
                stockPriceView.setVisibility(View.VISIBLE);
                findViewById(R.id.mx_layout).setVisibility(View.GONE);
                stockPriceView.setShowFive(true);
                Resources resouce = getResources();
                tabFivePriceTv.setBackgroundColor(0xffffffff);
                tabTradeMxTv.setBackgroundColor(resouce.getColor(R.color.gray2));
                return;
            }

            // Exactly one tab is highlighted, the one at chartIndex. If chartIndex is not below
            // hTableTvs.length, no tab is highlighted.
            for (int i = 0; i < hTableTvs.length; i++) {
                if (i == chartIndex) {
                    hTableTvs[i].setTextColor(0xff1f1f1f);
                    hTableTvs[i]
                            .setBackgroundResource(R.drawable.jrj_stock_chart_focus_bg);
                } else {
                    hTableTvs[i]
                            .setBackgroundResource(R.drawable.jrj_stock_chart_bg);
                    hTableTvs[i].setTextColor(0xff777777);
                }
            }

            if (hKlineView != null) {
                // Clearing the crosshair flag keeps a crosshair from an earlier style off the
                // newly selected chart.
                hKlineView.isShowPlumb = false;
            }

            setHViewData();

            setHVolBtnState();
            setHTitleViewState();
        }
    };

    private TextView[] hTableTvs = null;

    KlineBody kData;
    /**
     * boolean类型。是否是我的自选股
     */
    boolean isMyStockFlag = false;

    /**
     * 用于更新界面
     */
    Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0: {
                    // Only the intraday chart refreshes on message 0. The other chart types do
                    // nothing here.
                    if (chartIndex == 0)
                        requestMinData_Http(false, null);
                    else if (chartIndex == 4) {

                    } else if (chartIndex == 1) {

                    } else if (chartIndex == 2) {

                    } else if (chartIndex == 3) {

                    }

                    // Automatic refreshes skip reloading the lists below. Only other requests
                    // re-fetch the stock configuration for an index or the opinion list for a
                    // stock.
                    if (!isAutoRefleshRequest) {
                        if (isIndex) {
                            requestStockCFG("inc");
                        } else
                            requestOpinionList();
                    }
                    break;
                }
                case 1:

                    fillData();
                    break;
                case 6:
                    showToast((String) msg.obj);
                    break;
                case 5: {
                    closeWait();
                    if (m_adapter != null)
                        m_adapter.notifyDataSetChanged();
                    break;
                }
                case 8: {
                    closeWait();
                    if (m_adapter != null)
                        m_adapter.notifyDataSetChanged();
                    break;
                }
                case 9: {

                    if (msg.obj != null) {


                        NewsSearchResult ttemp = (NewsSearchResult) msg.obj;
                        fillOpinionData(msg.arg1, ttemp);
                    }

                    if (infoTypeIndex == INFOTYPE_INDEX.NEWS) {


                        if (searchNewsList.size() > 0)
                            hideMyFooterView();
                        else showMyFooterView("暂时没有相关新闻");
                    } else if (infoTypeIndex == INFOTYPE_INDEX.NOTICE) {


                    }

                    if (m_adapter != null)
                        m_adapter.notifyDataSetChanged();
                    break;
                }
                case 11: {
                    if (msg.obj != null) {

                        // An arg1 of 1 replaces the notice list. Any other value appends, so later
                        // pages add to earlier ones.
                        if (msg.arg1 == 1)
                            mNoticeList.clear();
                        mNoticeList.addAll((List<StockNoticeResult.NoticeItem>) msg.obj);
                    }

                    if (infoTypeIndex == INFOTYPE_INDEX.NOTICE) {


                        if (mNoticeList.size() > 0)
                            hideMyFooterView();
                        else showMyFooterView("暂时没有相关公告");
                    }
                    if (m_adapter != null)
                        m_adapter.notifyDataSetChanged();
                    break;
                }
                case 12: {
                    if (msg.obj != null) {
                        // A null payload keeps the previous list. A non-null payload replaces it
                        // completely.
                        mCfgInc.clear();
                        mCfgInc.addAll((List<HqInterface.InduSecuritySummary>) msg.obj);
                    }

                    // Each configuration list belongs to one tab: inc goes with NEWS, slide with
                    // NOTICE and turnover with F10. The footer changes only while that tab is
                    // showing.
                    if (infoTypeIndex == INFOTYPE_INDEX.NEWS) {


                        if (mCfgInc.size() > 0)
                            hideMyFooterView();
                        else showMyFooterView("暂时没有相关内容");
                    }

                    if (m_adapter != null)
                        m_adapter.notifyDataSetChanged();
                    break;
                }
                case 13: {
                    if (msg.obj != null) {
                        mCfgSlide.clear();
                        mCfgSlide.addAll((List<HqInterface.InduSecuritySummary>) msg.obj);
                    }
                    if (infoTypeIndex == INFOTYPE_INDEX.NOTICE) {


                        if (mCfgSlide.size() > 0)
                            hideMyFooterView();
                        else showMyFooterView("暂时没有相关内容");
                    }
                    if (m_adapter != null)
                        m_adapter.notifyDataSetChanged();
                    break;
                }
                case 14: {
                    if (msg.obj != null) {
                        mCfgTurnover.clear();
                        mCfgTurnover.addAll((List<HqInterface.InduSecuritySummary>) msg.obj);
                    }
                    if (infoTypeIndex == INFOTYPE_INDEX.F10) {


                        if (mCfgTurnover.size() > 0)
                            hideMyFooterView();
                        else showMyFooterView("暂时没有相关内容");
                    }
                    if (m_adapter != null)
                        m_adapter.notifyDataSetChanged();
                    break;
                }

                default:
                    break;
            }
        }

    };

    private HqInterface.DayTimeLine.Builder dtlBuilder = null;

    private int mSubReqType = 1;
    private boolean isOnNewintent = false;

    StocksMinChartAdapter m_adapter;

    RtBody minData;
    private StockPriceView stockPriceView;
    private TextView tabFivePriceTv;
    private TextView tabTradeMxTv;

    public JRJMinChartActivity() {

    }




    // Pages hold 20 records, and page numbering starts at 1.
    private int m_nPagesize = 20;		//每页记录的条数
    private int m_nPageIndex = 1;

    private int mOpinionSize = 0;

    private List<NewsSearchResult.HitItem> searchNewsList;
    private List<StockNoticeResult.NoticeItem> mNoticeList = new ArrayList<StockNoticeResult.NoticeItem>();
    private List<HqInterface.InduSecuritySummary> mCfgInc = new ArrayList<HqInterface.InduSecuritySummary>();
    private List<HqInterface.InduSecuritySummary> mCfgSlide = new ArrayList<HqInterface.InduSecuritySummary>();
    private List<HqInterface.InduSecuritySummary> mCfgTurnover = new ArrayList<HqInterface.InduSecuritySummary>();
    // SimpleDateFormat instances hold mutable state, so these shared formatters must be used from
    // one thread only.
    SimpleDateFormat formatR = new SimpleDateFormat("MM-dd HH:mm");
    SimpleDateFormat formatRH = new SimpleDateFormat("HH:mm");
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat formatDay = new SimpleDateFormat("yyyy-MM-dd");

    // This pattern produces 14 digits with no separators, for example year, month, day, hour,
    // minute and second as 4+2+2+2+2+2.
    SimpleDateFormat formatFund = new SimpleDateFormat("yyyyMMddHHmmss");
    String yestodayStr = "";
    // This is 19, the length of a timestamp in the "yyyy-MM-dd HH:mm:ss" format.
    int timeStrLen = "2013-07-23 09:36:00".length();

    private SpecialKlineMinMessage _klineMinMessage = null;
    // There are two entrust-detail slots.
    private EntrustDetailMessage[] entrustDetailMessages = new EntrustDetailMessage[2];
    private List<TradeRecordMessage.TradeRecord> tradeRecordList = new ArrayList<TradeRecordMessage.TradeRecord>();
}
