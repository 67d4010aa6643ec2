/*
 * Shows a one-stock analysis page: a scroll view holding titled containers for buy/sell signals,
 * today's money flow, short-, middle- and long-term analysis, and an ask entry. onCreateView
 * builds the views once and caches them, then onLoad creates the presenter and asks it for data by
 * stockCode. The presenter's onData hands each part of the result to fillZS, fillToday, fillShort,
 * fillMiddle and fillLong, and refills zsitems, which the detail dialog's adapter reads. Local
 * broadcasts registered in onAttach and EventBus events registered in onCreate toggle a tip,
 * trigger reloads or store user info. Clicks from most inner views come back through onClick,
 * keyed by view id.
 */
package com.quanorio.tougu.module.quotation.tabfragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quanorio.jrjcommonlib.utils.SharedPrefUtils;
import com.quanorio.myviews.Histogram;
import com.quanorio.myviews.PieGraph;
import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.DeviceStatus;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.db.JRJQuodicCacheManager;
import com.quanorio.tougu.dialog.DialogManage;
import com.quanorio.tougu.dialog.ScreenCenterDialog;
import com.quanorio.tougu.event.ZSRefreshEvent;
import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.global.Actions;
import com.quanorio.tougu.module.optionalstock.view.SignalView;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationStockAnalyseResult;
import com.quanorio.tougu.module.quotation.jsonbean.ZsPermissionDataBean;
import com.quanorio.tougu.module.quotation.listener.TopParentScrollListener;
import com.quanorio.tougu.module.quotation.listener.TopSwipRefreshListener;
import com.quanorio.tougu.module.quotation.presenter.QuotationStockAnalysePresenter;
import com.quanorio.tougu.module.quotation.view.ContainerWithTitle;
import com.quanorio.tougu.module.quotation.view.QuotationRadaView;
import com.quanorio.tougu.module.quotation.view.ZSChartSeries;
import com.quanorio.tougu.module.quotation.view.chartview.ChartValue;
import com.quanorio.tougu.module.quotation.view.chartview.ChartView;
import com.quanorio.tougu.module.zixun.views.ProportionImageView;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.utils.DateUtils;
import com.quanorio.tougu.utils.DdclUtils;
import com.quanorio.tougu.views.MyScrollView;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.data.KLineData;
import mh.quotationchart.stock.diagram.KLineDiagram;
import mh.quotationchart.stock.style.StyleWhite;
import mh.quotationchart.stock.view.KLineView;

/*

 报价智行中个股详情分析view

 */

public class QuotationStockAnalyseFragment extends BaseFragment implements TopSwipRefreshListener, TopParentScrollListener {
    /**
     * Titled section containers found in the page layout. The fill methods look up their inner
     * views by id through these containers, so each container must already hold its inflated child
     * view before the first result arrives.
     */
    private ContainerWithTitle containerZS;
    private ContainerWithTitle containerToday;
    private ContainerWithTitle containerShort;
    private ContainerWithTitle containerMiddle;
    private ContainerWithTitle containerLong;

    // 1.智推
    private LinearLayout layoutZSRoot;
    /**
     * Holds the freshly inflated invalid view for data whose auth value is not 1. fillZS shows
     * either this layout or layoutZS and hides the other.
     */
    private LinearLayout layoutZSValid;
    private View layoutZSChart;
    /**
     * Line chart for the yield block; fillZS clears its series and adds two new ones on each load
     * that has chart points.
     */
    private ChartView zsChart;
    // zs的历史
    private LinearLayout layoutZS;
    /**
     * Overlay on the signal block. Its click goes through onClick to goJrjSignalPay. fillZS and
     * the type 0 auth response set its visibility.
     */
    private View layoutMask;

    //收益率浮层
    private TextView tvDesc;
    /**
     * Built once in onCreateView and hosting detailListView; the tv_zsdetail click shows it and
     * its img_close click dismisses it, both through onClick.
     */
    private ScreenCenterDialog centerDialog;

    // 2.智诊
    // 今日情况
    private PieGraph pieView;
    private LinearLayout layoutHS;
    private HorizontalScrollView hsToday;
    /**
     * Created in code rather than inflated; fillToday adds it to layoutHS only while that layout
     * has no children, then just passes it new data on later loads.
     */
    private SignalView signalView;

    // 3.及时信号
    Histogram histogram;
    /**
     * K-line views built in code and inserted at index 0 of their layouts. onDestroy clears and
     * nulls them, which is why the fill methods check them for null before drawing.
     */
    private KLineView kviewShort;
    private KLineView kviewMid;

    // 3.1短期
    private LinearLayout layoutShort;
    private TextView layout_short_start_date;
    private TextView layout_short_end_date;
    // 4.中长期
    // 4.1 中期
    private TextView layout_mid_start_date;
    private TextView layout_mid_end_date;
    private TextView layout_mid_center_date;
    // 4.2 长期
    private QuotationRadaView scoreRadaView;
    private LinearLayout layoutGrade;
    private LinearLayout layoutGradeList;
    private LinearLayout layoutGradeMore;
    private TextView tvGradeMore;

    // init param
    private String stockCode;
    private String stockMarket;
    private String stockName;

    /**
     * Set once in onCreateView from the cache manager; fillZS uses it to choose the message shown
     * when a stock has no signals at all.
     */
    private boolean isNewStock;

    /**
     * A new instance is made and registered on each attach and unregistered in onDetach.
     */
    private InnerReceiver innerReceiver;

    /**
     * Created lazily by initPresenter and left null while the fragment has no context, so onLoad
     * and onTopSwipRefresh check it again after trying to create it.
     */
    private QuotationStockAnalysePresenter presenter;

    private ListView detailListView;
    private DetailAdapter detailAdapter;

    /**
     * Backing list for DetailAdapter, shared with the presenter callback. onData clears and
     * refills this same list, so the adapter reads the new rows after notifyDataSetChanged.
     */
    private List<QuotationStockAnalyseResult.ZSDetailItem> zsitems;

    /**
     * Dash pattern of 10 px drawn and 10 px gap, starting 1 px into the pattern.
     */
    private PathEffect dashEffects = new DashPathEffect(new float[]{10, 10}, 1);

    private LinearLayout shareStockDetail; //个股报价share button

    private boolean zgViewPointAdded; //今日情况模块是否已滚动进入可见区域
    private View footPageView;
    private MyScrollView scrollView; //流程式滑动布局
    private View profitLb;

    private int scrolledY; //记录ScrollView滚动竖直位置

    /**
     * When true, the next onResume clears it and reloads data for stockCode.
     */
    private boolean getAuth;
    private TextView tvSignalDesc;
    private ProportionImageView imageSignal;
    private ImageView imgSignal;
    private TextView tvUnlockLook;

    /**
     * Adapter for the signal detail list inside centerDialog: one row per entry in zsitems, with
     * count and items read straight from that list on each call.
     */
    class DetailAdapter extends BaseAdapter
    {
        @Override
        public int getCount() {
            return zsitems.size();
        }

        @Override
        public QuotationStockAnalyseResult.ZSDetailItem getItem(int position) {
            return zsitems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView1, ViewGroup parent) {
            DetailHolder holder;
            View convertView;
            // Inflates a new row when no recycled view is given and stores its five text views in
            // a holder set as the row's tag; a recycled view reuses that holder instead of looking
            // views up again.
            if(convertView1 == null)
            {
                holder = new DetailHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.jrj_item_zs_detail, null);

                holder.tvbuydate = (TextView)convertView.findViewById(R.id.tv_buy_date);
                // Bold is set once when the row is inflated, so recycled rows keep it and getView
                // does not set it again.
                holder.tvbuydate.getPaint().setFakeBoldText(true);

                holder.tvselldate = (TextView)convertView.findViewById(R.id.tv_sell_date);
                holder.tvselldate.getPaint().setFakeBoldText(true);

                holder.tvbuyprice = (TextView)convertView.findViewById(R.id.tv_buy_price);
                holder.tvbuyprice.getPaint().setFakeBoldText(true);

                holder.tvsellprice = (TextView)convertView.findViewById(R.id.tv_sell_price);
                holder.tvsellprice.getPaint().setFakeBoldText(true);

                holder.tvrate = (TextView)convertView.findViewById(R.id.tv_rate);
                holder.tvrate.getPaint().setFakeBoldText(true);


                convertView.setTag(holder);
            }
            else
            {
                holder = (DetailHolder)convertView1.getTag();
                convertView = convertView1;
            }

            QuotationStockAnalyseResult.ZSDetailItem item = getItem(position);

            holder.tvbuydate.setText(item.getBuyDate());
            holder.tvselldate.setText(item.getSellDate());

            // Prices print with two decimals, e.g. 12.3456 becomes "12.35".
            holder.tvbuyprice.setText(String.format("%.2f", item.getBuyPrice()));
            holder.tvsellprice.setText(String.format("%.2f", item.getSellPrice()));
            // Colour follows the sign of the income rate: up colour above zero, equal colour at
            // exactly zero, down colour below zero.
            if(item.getIncomeRate() > 0)
            {
                holder.tvrate.setTextColor(getResources().getColor(R.color.jrj_up_color));
            }
            else if(item.getIncomeRate() == 0)
            {
                holder.tvrate.setTextColor(getResources().getColor(R.color.jrj_equal_color));
            }
            else
            {
                holder.tvrate.setTextColor(getResources().getColor(R.color.jrj_down_color));
            }
            // The rate is a fraction shown as a percentage: 0.0523 prints "+5.23%" and -0.01
            // prints "-1.00%". Only positive values get an explicit plus sign, since negatives
            // carry their own minus; "%%" is a literal percent sign.
            if(item.getIncomeRate() > 0)
            {
                holder.tvrate.setText(String.format("+%.2f%%", item.getIncomeRate()*100));
            }
            else
            {
                holder.tvrate.setText(String.format("%.2f%%",item.getIncomeRate()*100));
            }

            return convertView;
        }

        /**
         * Holds the row's text views as its tag so recycled rows skip findViewById.
         */
        class DetailHolder
        {
            TextView tvbuydate;
            TextView tvselldate;
            TextView tvbuyprice;
            TextView tvsellprice;
            TextView tvrate;
        }
    }


    private Bitmap bitmap = null;

    private int isAuth; //认证标识
    private int isBinding; //是否已绑定

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so ZSRefreshEvent reaches
        // onEventMainThread between those two callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once and kept in footPageView; on later calls everything in this
        // block, including reading arguments and the first load, is skipped and the cached view is
        // returned.
        if(footPageView == null)
        {
            footPageView = inflater.inflate(R.layout.jrj_fragment_quotation_stock_analyse, null);

            if (getArguments() != null) {
                // 从参数读取股票信息
                stockCode = getArguments().getString("stockCode");
                stockMarket = getArguments().getString("stockMarket");
                stockName = getArguments().getString("stockName");
            }

            // With no market argument the market falls back to "cn.sh". This also keeps
            // stockMarket non-null for the replace below and for the lower-casing in
            // requestTalrinexUrlAuth.
            if (TextUtils.isEmpty(stockMarket)){
                stockMarket = "cn.sh";
            }
            // Builds the cache key by removing "cn." and appending the code, e.g. market "cn.sz"
            // with code "000001" gives "sz000001"; with the "cn.sh" default it starts with "sh".
            String stockCodeMarky= stockMarket.replace("cn.", "")+stockCode;
            // Either flag counts as new for the no-signal message in fillZS.
            isNewStock = JRJQuodicCacheManager.getInstance().isNewStock(stockCodeMarky) || JRJQuodicCacheManager.getInstance().isSubnewstock(stockCodeMarky);

            scrollView = (MyScrollView)footPageView.findViewById(R.id.scrollview);
            scrollView.setOnScrollChangeListener(new MyScrollView.OnScrollChangeListener()
            {
                @Override
                public void onScrollChange(ScrollView scrollView, int x, int y, int oldx, int oldy)
                {
                    // Computes the scroll view's bottom edge in screen coordinates, then sets
                    // zgViewPointAdded once the top of containerToday lies above that edge; the
                    // flag is not cleared again afterwards.
                    int[] loc = new int[2];
                    scrollView.getLocationOnScreen(loc);
                    int bottom = loc[1] + scrollView.getHeight();

                    containerToday.getLocationOnScreen(loc);
                    if(zgViewPointAdded == false && loc[1] < bottom)
                    {
                        zgViewPointAdded = true;
                    }

                    QuotationStockAnalyseFragment.this.scrollView.isAtBottom();
                }
            });

            containerZS = (ContainerWithTitle) footPageView.findViewById(R.id.container_zs);
            // The question-mark icon opens a guide dialog and writes "1" to the
            // smart_buysell_guid_flag preference on each opening.
            containerZS.setTitleRightDrawable(R.drawable.jrj_guide_question_mark_gray, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog is made for each tap, and the close button's listener closes
                    // this local instance.
                    ScreenCenterDialog mScreenCenterDialog = new ScreenCenterDialog(getContext());
                    mScreenCenterDialog.initView(R.layout.jrj_optionalstock_smart_buysell_guid_dialog);
                    mScreenCenterDialog.setCanceledOnTouchOutside(true);
                    mScreenCenterDialog.findViewById(R.id.iv_close).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mScreenCenterDialog.dismiss();
                        }
                    }));
                    SharedPrefUtils.setValue(getContext(), "smart_buysell_guid_flag", "1");
                    mScreenCenterDialog.show();
                }
            });
            // Title taps and the right indicator both route to goJrjSignalPay.
            containerZS.setOnTitleClickListener(new ContainerWithTitle.OnTitleClickListener() {
                @Override
                public void titleClick(View v) {
                    goJrjSignalPay();
                }
            });
            containerZS.setOnRightIndicatorClickListener(new ContainerWithTitle.OnRightIndicatorClickListener() {
                @Override
                public void click(View downBtn, ContainerWithTitle title) {
                    goJrjSignalPay();
                }
            });
            View viewZS = inflater.inflate(R.layout.jrj_view_q_s_d_zs, null);
            imageSignal = (ProportionImageView)viewZS.findViewById(R.id.image_signal);
            tvSignalDesc = (TextView)viewZS.findViewById(R.id.tv_signal_desc);
            tvUnlockLook = (TextView)viewZS.findViewById(R.id.tv_unlock_look);
            // These listeners are the fragment itself wrapped by DotOnclickListener, so their
            // clicks are handled in onClick by view id.
            tvUnlockLook.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            layoutMask = viewZS.findViewById(R.id.layout_mask);
            layoutMask.setOnClickListener(DotOnclickListener.getDotOnclickListener((this)));
            profitLb = viewZS.findViewById(R.id.tv_profitlb);
            profitLb.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            viewZS.findViewById(R.id.tv_zsdetail).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            layoutZSRoot = (LinearLayout) viewZS.findViewById(R.id.layout_root);
            layoutZS = (LinearLayout) viewZS.findViewById(R.id.layout_zs);
            layoutZSValid = (LinearLayout) viewZS.findViewById(R.id.layout_zs_valid);
            layoutZSChart = viewZS.findViewById(R.id.layout_zs_chart);
            zsChart = (ChartView) viewZS.findViewById(R.id.chartview_zs);
            // Clearing first leaves viewZS as the container's single child view.
            containerZS.removeAllChildViews();
            containerZS.addChildView(viewZS);

            // The dialog, zsitems and detailAdapter are created here, before onLoad at the end of
            // this block, because onData clears zsitems and notifies detailAdapter.
            centerDialog = new ScreenCenterDialog(getContext());
            centerDialog.initView(R.layout.jrj_dialog_zs_detail);
            zsitems = new ArrayList<>();
            detailListView = (ListView)centerDialog.getInnerView().findViewById(R.id.listview);
            detailListView.setAdapter(detailAdapter = new DetailAdapter());
            detailListView.setDividerHeight(0);
            centerDialog.getInnerView().findViewById(R.id.img_close).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

            containerToday = (ContainerWithTitle) footPageView.findViewById(R.id.container_today);
            View viewToday = inflater.inflate(R.layout.jrj_view_q_s_d_today, null);
            pieView = (PieGraph) viewToday.findViewById(R.id.pie);
            pieView.setCenterText("");
            containerToday.addChildView(viewToday);
            layoutHS = (LinearLayout) viewToday.findViewById(R.id.layout_h_s);
            hsToday = (HorizontalScrollView) viewToday.findViewById(R.id.hs_today);

            signalView = new SignalView(getContext());

            containerShort = (ContainerWithTitle) footPageView.findViewById(R.id.container_short);
            View viewShort = inflater.inflate(R.layout.jrj_view_q_s_d_short, null);
            histogram = (Histogram)viewShort.findViewById(R.id.his);
            // Starts in the billions unit; fillShort sets the unit again on each load from the
            // largest absolute balance.
            histogram.setUnitIsBillion(true);
            containerShort.addChildView(viewShort);
            // One StyleWhite instance is shared by both K-line views.
            StyleWhite style = new StyleWhite();
            kviewShort = new KLineView(getContext(), style);
            // Touch, crosshair, guide, frame and footer are turned off here and below, making the
            // chart display-only.
            kviewShort.setEnableTouch(false);
            kviewShort.setEnableCross(false);
            kviewShort.setDrawGuide(false);
            kviewShort.setDrawFrame(false);
            ((KLineDiagram)kviewShort.getkLineDiagram()).setDrawLimitValue(false);
            // Both side margins equal the width of four characters at the space_10 text size,
            // measured with a throwaway Paint.
            Paint paint = new Paint();
            paint.setTextSize(getContext().getResources().getDimension(R.dimen.space_10));
            int yAxisWidth = (int) paint.measureText("啊啊啊啊");
            kviewShort.setRightMargin(yAxisWidth);
            kviewShort.setLeftMargin(yAxisWidth);
            kviewShort.setDrawFooter(false);
            layoutShort = (LinearLayout)footPageView.findViewById(R.id.layout_short);
            layout_short_start_date = (TextView) footPageView.findViewById(R.id.layout_short_start_date);
            layout_short_end_date = (TextView) footPageView.findViewById(R.id.layout_short_end_date);
            // Height 0 with weight 1 makes the chart take the space left in its vertical layout;
            // the same params object is reused for the middle chart below.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            params.weight = 1;
            // Index 0 places the chart before any children from the layout file.
            layoutShort.addView(kviewShort, 0, params);

            containerMiddle = (ContainerWithTitle)footPageView.findViewById(R.id.container_middle);
            View viewMiddle = inflater.inflate(R.layout.jrj_view_q_s_d_middle, null );
            containerMiddle.addChildView(viewMiddle);
            kviewMid = new KLineView(getContext(), style);
            kviewMid.setEnableTouch(false);
            kviewMid.setEnableCross(false);
            kviewMid.setDrawGuide(false);
            kviewMid.setDrawFrame(false);
            // Unlike the short view, the middle view keeps its default side margins and
            // limit-value drawing.
            kviewMid.setDrawFooter(false);
            LinearLayout layoutMid = (LinearLayout)footPageView.findViewById(R.id.layout_mid);
            layout_mid_start_date = (TextView) footPageView.findViewById(R.id.layout_mid_start_date);
            layout_mid_end_date = (TextView) footPageView.findViewById(R.id.layout_mid_end_date);
            layout_mid_center_date = (TextView)footPageView.findViewById(R.id.layout_mid_center_date);

            layoutMid.addView(kviewMid, 0, params);

            containerLong = (ContainerWithTitle)footPageView.findViewById(R.id.container_long);
            View viewLong = inflater.inflate(R.layout.jrj_view_q_s_d_long, null);
            scoreRadaView = (QuotationRadaView)viewLong.findViewById(R.id.score_rada_view);
            layoutGrade = (LinearLayout)viewLong.findViewById(R.id.layout_grade);
            layoutGradeList = (LinearLayout)viewLong.findViewById(R.id.layout_grade_list);
            layoutGradeMore = (LinearLayout)viewLong.findViewById(R.id.layout_grade_more);
            // Its tag holds the expand state that onClick parses; fillGrade sets it to 0 on each
            // load and onClick flips it between 0 and 1.
            layoutGradeMore.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            tvGradeMore = (TextView)viewLong.findViewById(R.id.tv_grade_more);

            containerLong.addChildView(viewLong);

            shareStockDetail = (LinearLayout)footPageView.findViewById(R.id.shareStockDetail);
            // Hidden at first; shareButtonShow and shareButtonHide change it from outside.
            shareStockDetail.setVisibility(View.GONE);
            shareStockDetail.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

            ContainerWithTitle containerAsk = (ContainerWithTitle)footPageView.findViewById(R.id.container_ask);
            View viewAsk = inflater.inflate(R.layout.jrj_view_q_s_d_ask, null);
            viewAsk.findViewById(R.id.tv_ask).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

            containerAsk.addChildView(viewAsk);

            getUserInfo();

            // The first data request is sent only after every view above exists, since onData
            // writes into them.
            onLoad();
        }

        // A cached root may still be attached to the previous container; it is detached first
        // because adding a view that already has a parent throws.
        if (footPageView.getParent() != null)
        {
            ((ViewGroup) footPageView.getParent()).removeView(footPageView);
        }
        return footPageView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        innerReceiver = new InnerReceiver();
        // Listens for SELF_STOCK_ADDED, SELF_STOCK_CANCELED and ACTION_REFRESH_QUOTATION_TAB_VIEW
        // through the in-process LocalBroadcastManager, so only broadcasts sent inside this app
        // arrive.
        IntentFilter filter = new IntentFilter(Actions.SELF_STOCK_ADDED);
        filter.addAction(Actions.SELF_STOCK_CANCELED);
        filter.addAction(Actions.ACTION_REFRESH_QUOTATION_TAB_VIEW);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(innerReceiver, filter);
    }

    @Override
    public synchronized void onDetach() {
        super.onDetach();
        if(innerReceiver != null)
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(innerReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // getAuth is a one-shot flag: it is cleared before reloading so later resumes do not fetch
        // again until it is set once more.
        if(getAuth)
        {
            getAuth = false;
            presenter.getData(stockCode, false);
        }

        // In "talrinex" mode the user info is requested again on every resume until the user is
        // logged in.
        if("talrinex".equals(JrjMyApplication.getInstance().getCofOrDdclFlag())){
            if (!talrinexUserInfo.islogin){
                getUserInfo();
            }
        }

    }

    /**
     * Pull-to-refresh from the parent: creates the presenter if needed and reloads with the same
     * arguments as onLoad. The second null check returns when initPresenter found no context.
     */
    @Override
    public void onTopSwipRefresh() {
        if(presenter == null)
        {
            initPresenter();
        }
        if(presenter == null)
        {
            return;
        }
        presenter.getData(stockCode, false);
    }

    /**
     * Also called from InnerReceiver when the refresh action arrives while the fragment is visible
     * to the user.
     */
    @Override
    protected void onLoad() {
        super.onLoad();

        if(presenter == null)
        {
            initPresenter();
        }
        if(presenter == null)
        {
            return;
        }
        presenter.getData(stockCode, false);
    }

    /**
     * Dispatches clicks by view id for every view that registered the fragment as its listener;
     * ids with no branch here do nothing beyond the base class handling.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if(id == R.id.layout_grade_more)
        {
            // 0展开 1 收起
            if(Integer.parseInt(v.getTag().toString()) == 0)
            {
                // Saves the scroll position before expanding so collapsing can scroll back there
                // once the extra rows disappear.
                scrolledY = scrollView.getScrollY();

                // Expand: every rating row becomes visible, the label and arrow switch to the
                // collapse state and the tag becomes 1.
                for(int i = 0; i < layoutGradeList.getChildCount(); i++)
                {
                    layoutGradeList.getChildAt(i).setVisibility(View.VISIBLE);
                }

                tvGradeMore.setText("收起内容");
                tvGradeMore.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.jrj_neicandownup,0);
                v.setTag(1);
            }
            else
            {
                // Collapse: the first three rows stay visible and the rest are hidden, the same
                // three-row limit fillGrade applies when it adds rows; the tag goes back to 0.
                for(int i = 0; i < layoutGradeList.getChildCount(); i++)
                {
                    if(i < 3)
                    {
                        layoutGradeList.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        layoutGradeList.getChildAt(i).setVisibility(View.GONE);
                    }
                }
                tvGradeMore.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.jrj_neicandown,0);
                tvGradeMore.setText("查看更多");
                v.setTag(0);

                // Restores the position saved when the list was expanded.
                scrollView.scrollTo(0,scrolledY);
            }

        }
        else if(id == R.id.tv_ask || id == R.id.layout_mask || id == R.id.tv_unlock_look || id == R.id.shareStockDetail)
        {
            // These four ids share one action.
            goJrjSignalPay();
        }
        else if(id == R.id.tv_profitlb)
        {
            // fillZS stores the yield tip text as this view's tag; before any yield data arrives
            // the tag is null and the click does nothing.
            if(v.getTag() == null)
            {
                return;
            }

            DialogManage.showSingleButtonDialog(getContext(), v.getTag().toString(), "知道了");

        }
        else if(id == R.id.tv_zsdetail)
        {
            // The dialog lists the rows of zsitems; fillZS hides tv_zsdetail when there were no
            // trades.
            if(centerDialog != null)
            {
                centerDialog.show();
            }
        }
        else if(id == R.id.img_close)
        {
            if(centerDialog != null)
            {
                centerDialog.dismiss();
            }
        }
    }

    private void goJrjSignalPay()
    {
    }

    @Override
    public void onParentScrollTop() {

    }

    @Override
    public void onParentScrollBottom() {

    }

    /**
     * Reacts to local broadcasts: SELF_STOCK_CANCELED shows tv_zs_tip inside layoutZS,
     * SELF_STOCK_ADDED hides it, and the refresh action reloads only when getUserVisibleHint is
     * true.
     */
    class InnerReceiver extends  BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(Actions.SELF_STOCK_CANCELED))
            {
                // findViewById returns the first match inside layoutZS, so when several signal
                // rows are present only the first row's tv_zs_tip changes.
                if (layoutZS == null || layoutZS.findViewById(R.id.tv_zs_tip) == null)
                {
                    return;
                }
                layoutZS.findViewById(R.id.tv_zs_tip).setVisibility(View.VISIBLE);
            }
            else if ( intent.getAction().equals(Actions.SELF_STOCK_ADDED))
            {
                if (layoutZS == null || layoutZS.findViewById(R.id.tv_zs_tip) == null)
                {
                    return;
                }
                layoutZS.findViewById(R.id.tv_zs_tip).setVisibility(View.GONE);
            }
            else if(intent.getAction().equals(Actions.ACTION_REFRESH_QUOTATION_TAB_VIEW))
            {
                // A hidden fragment skips the reload; its data is refreshed by a later load.
                if(getUserVisibleHint())
                {
                    onLoad();
                }
            }
        }
    }

    /**
     * EventBus calls this on the main thread for each ZSRefreshEvent. Type 1 replaces the stored
     * user info when the event carries one, type 2 sets isBinding to 1, and other types are
     * ignored.
     */
    public void onEventMainThread(ZSRefreshEvent evt)
    {
        if(evt == null)
        {
            return;
        }
        if(evt.getType() == 1)
        {
            if(evt.getTalrinexUserInfo() != null)
            {
                this.talrinexUserInfo = evt.getTalrinexUserInfo();
            }
        }
        else if(evt.getType() == 2)
        {
            this.isBinding = 1;
        }
    }


    /**
     * Posts a signed form request: type 0 goes to stock_hqauth and stores the returned open and
     * binding flags, and type 1 goes to get_zx_diagnose and fills the signal text, count and
     * image. Nothing is sent unless the user info is present and marked logged in.
     */
    private void requestTalrinexUrlAuth(int type)
    {
        String url = "";

        if((talrinexUserInfo != null))
        {
            if(talrinexUserInfo.islogin)
            {
                // The base domain is read from the talrinex_sp preferences with a fixed fallback,
                // and "Home/APP/" is appended directly, so the stored value needs its trailing
                // slash.
                String domain = JrjMyApplication.getContext().getSharedPreferences("talrinex_sp", Context.MODE_PRIVATE).getString("app_current_domainconfig", "http://app.partner.example/");
                domain = domain+"Home/APP/";
                Map<String, String> map = new HashMap<>();
                if(type == 0)
                {
                    url = domain + "stock_hqauth";

                    // Each value is prefixed with an empty string to turn numbers into text; a
                    // null field becomes the text "null".
                    map.put("user_id", ""+talrinexUserInfo.digitalid);
                    map.put("page_id", ""+getClass().getSimpleName());
                    map.put("my_name", ""+talrinexUserInfo.userName);
                    map.put("my_id", ""+talrinexUserInfo.digitalid);
                    map.put("dev_id", ""+DeviceStatus.getInstance(mActivity).getDevMessage());
                    
                }
                else if(type == 1)
                {
                    url = domain + "get_zx_diagnose";
                    map.put("user_id", ""+talrinexUserInfo.digitalid);
                    map.put("shares_id", "" + stockCode);
                    // stockMarket gets its "cn.sh" default in onCreateView, so the lower-casing
                    // here does not see null once the view has been built.
                    map.put("market", stockMarket.isEmpty() ? "":""+stockMarket.toLowerCase());
                }

                // The key is computed from the map as it stands at this point, so version and
                // token, added afterwards, are not part of its input.
                String key = DdclUtils.getMd5KeyString(map);
                map.put("key", key);
                map.put("version", ""+DdclUtils.getVersionName(mActivity));
                map.put("token", ""+talrinexUserInfo.token);
                send(new StringRequest(Request.POST, url,map, new RequestHandlerListener<String>(getContext()) {
                    @Override
                    public void onSuccess(String url, String data) {

                        try
                        {
                            Gson gson = new Gson();
                            // Parses the body into ZsPermissionDataBean. Any exception while
                            // parsing or updating views, including a null bean from an empty body,
                            // is caught and shown as a format-error toast.
                            ZsPermissionDataBean bean = gson.fromJson(data, ZsPermissionDataBean.class);
                            if(bean.status == 0 && bean.data != null)
                            {
                                if(type == 0)
                                {
                                    // Type 0: is_open 1 hides the mask and the unlock prompt; any
                                    // other value shows both and swaps in the no-signal image.
                                    isAuth = bean.data.is_open;
                                    isBinding = bean.data.is_binding;

                                    if(bean.data.is_open == 1)
                                    {
                                        layoutMask.setVisibility(View.GONE);
                                        tvUnlockLook.setVisibility(View.GONE);
                                    }
                                    else
                                    {
                                        tvUnlockLook.setVisibility(View.VISIBLE);
                                        imageSignal.setImageResource(R.drawable.jrj_no_signal);
                                        layoutMask.setVisibility(View.VISIBLE);
                                    }

                                }
                                else if(type == 1)
                                {
                                    // Type 1: text and count go straight into the views, the count
                                    // through %s; status values 0 to 3 pick one of four images,
                                    // and any other status leaves the current image.
                                    tvSignalDesc.setText(bean.data.text);
                                    containerZS.setDesc(String.format("全部买卖信号（%s）", bean.data.count));
                                    if(bean.data.status == 0)
                                    {
                                        imageSignal.setImageResource(R.drawable.jrj_add_position); // 加仓
                                    }
                                    else if(bean.data.status == 1)
                                    {
                                        imageSignal.setImageResource(R.drawable.jrj_reduce_positon); // 减仓
                                    }
                                    else if(bean.data.status == 2)
                                    {
                                        imageSignal.setImageResource(R.drawable.jrj_position_signal);
                                    }
                                    else if(bean.data.status == 3)
                                    {
                                        imageSignal.setImageResource(R.drawable.jrj_look_position); //看仓
                                    }
                                }
                            }
                            else
                            {
                                // A non-zero status or missing data shows the server's info text
                                // as a toast.
                                JrjMyApplication.get().makeShortToast(bean.info);
                            }
                        }
                        catch(Exception e)
                        {
                            JrjMyApplication.get().makeShortToast("数据格式错误");
                        }


                    }

                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onEnd(Request request) {
                        super.onEnd(request);
                    }

                    @Override
                    public void onFailure(String failingUrl, int errorNo, String error, Object extra) {
                        super.onFailure(failingUrl, errorNo, error, extra);
                    }
                }));
            }
        }
    }

    /**
     * Creates the presenter as an anonymous subclass whose onData fans the result out to the fill
     * methods; with no context it leaves presenter null.
     */
    private void initPresenter()
    {
        if(getContext() == null)
        {
            return;
        }
        presenter = new QuotationStockAnalysePresenter(this) {
            @Override
            public void onData(QuotationStockAnalyseResult data) {
                super.onData(data);

                // An empty result or missing data object leaves every section as it was.
                if(data == null || data.getData() == null)
                {
                    return;
                }

                // Each fill method returns at once on a null argument, so a missing section keeps
                // the views from the previous load.
                fillZS(data.getData().getZs());
                if(data.getData().getToday() != null)
                {
                    fillToday(data.getData().getToday());
                }

                fillShort(data.getData().getShortL());
                fillMiddle(data.getData().getMedian());
                fillLong(data.getData().getLongL());


                // The detail list is rebuilt from the yield signal list after the sections are
                // filled. When zs or its yield is absent the list stays empty, and
                // notifyDataSetChanged refreshes the dialog list either way.
                zsitems.clear();
                if(data.getData().getZs() != null && data.getData().getZs().getYield() != null)
                {
                    zsitems.addAll(data.getData().getZs().getYield().getSignalList());
                }
                detailAdapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * Fills the signal section in steps. Auth 1 shows layoutZS and may swap layoutZSRoot's content
     * for a no-signal message and return early; any other auth value shows a freshly inflated
     * invalid view. Authorised data then gets a today row and a history row in layoutZS, and yield
     * data fills the statistics and the two-series chart.
     */
    private void fillZS(QuotationStockAnalyseResult.QuotationStockAnalyseZS data)
    {
        if(data == null || getContext() == null)
        {
            return;
        }

        // getTitle must be non-null; the container description is replaced on each load.
        containerZS.setDesc(data.getTitle().getText());

        if(data.getAuth() == 1)
        {
            layoutMask.setVisibility(View.GONE);
            layoutZS.setVisibility(View.VISIBLE);
            layoutZSValid.setVisibility(View.GONE);

            // 既没有历史信号，也没有当日信号，直接展示提示语句
            if((data.getSignalHis() == null || data.getSignalHis().getBs() == 0) &&
                    (data.getSignal() == null || data.getSignal().getConfirm() == 0))
            {
                // No history signal (bs 0 or absent) and no confirmed today signal: layoutZSRoot
                // gets a message view in place of its children, and the early return skips the
                // signal rows and yield statistics for this load.
                layoutZSRoot.removeAllViews();
                View info = LayoutInflater.from(getContext()).inflate(R.layout.jrj_info_new_zs, null);
                layoutZSRoot.addView(info);
                TextView tvInfo = (TextView)info.findViewById(R.id.tv_info);
                // isNewStock picks between the new-listing wording and the no-recent-signal
                // wording.
                if(isNewStock)
                {
                    tvInfo.setText("新股上市，暂无买卖信号");
                }
                else
                {
                    tvInfo.setText("该股最近没有出现买卖信号");
                }
                return;
            }

        }

        // Unauthorised users get a freshly inflated invalid view each time. The mask covers the
        // block only in "talrinex" mode.
        if(data.getAuth() != 1)
        {
            // Removing before adding keeps a single invalid view however many loads arrive.
            layoutZSValid.removeAllViews();

            View validView = LayoutInflater.from(getContext()).inflate(R.layout.jrj_zs_invalid_view, null);
            validView.findViewById(R.id.tv_toauth).setOnClickListener(DotOnclickListener.getDotOnclickListener(QuotationStockAnalyseFragment.this));
            TextView tv = ((TextView)validView.findViewById(R.id.textView285));
            tv.getPaint().setFakeBoldText(true);

            layoutZSValid.addView(validView);

            // The mask is shown over the block only when the app's mode flag equals "talrinex",
            // and hidden otherwise.
            if("talrinex".equals(JrjMyApplication.getInstance().getCofOrDdclFlag())){
                layoutMask.setVisibility(View.VISIBLE);
            }else{
                layoutMask.setVisibility(View.GONE);
            }
            layoutZSValid.setVisibility(View.VISIBLE);
            layoutZS.setVisibility(View.GONE);
        }
        "talrinex".equals(JrjMyApplication.getInstance().getCofOrDdclFlag());

        if(data.getAuth() == 1 && data.getSignal() != null){
            // layoutZS is cleared before the today row is added, so the history row added below
            // comes after it.
            layoutZS.removeAllViews();
            View zsitem = LayoutInflater.from(getContext()).inflate(R.layout.jrj_item_q_s_d_zs_signal_75, null);

            ImageView img_zs = (ImageView)zsitem.findViewById(R.id.img_zs);

            TextView tv_zs_title = (TextView)zsitem.findViewById(R.id.tv_zs_title);
            tv_zs_title.getPaint().setFakeBoldText(true);
            // Confirm 0 gives the no-signal title and a grey icon. The title says buy only for bs
            // 1 and sell for any other value, while the icon picks the s images only for bs -1 and
            // the z images for every other value.
            if(data.getSignal().getConfirm() == 0) {
                // 当日无信号
                tv_zs_title.setText("今日尚未出现买卖信号");
            } else {
                tv_zs_title.setText(String.format("今日出现%s信号", data.getSignal().getBs() == 1?"买入":"卖出"));
            }
            TextView tv_zs_title1 = (TextView)zsitem.findViewById(R.id.tv_zs_title1);
            tv_zs_title1.setText("操作建议：");

            TextView tv_zs_tip = (TextView)zsitem.findViewById(R.id.tv_zs_tip);
            tv_zs_tip.setText(data.getSignal().getOperation());

            if(data.getSignal().getBs() == -1)
            {
                if(data.getSignal().getConfirm() == 0)
                {
                    img_zs.setImageDrawable(getContext().getResources().getDrawable(R.drawable.jrj_s_zs_grey));
                }
                else
                {
                    img_zs.setImageDrawable(getContext().getResources().getDrawable(R.drawable.jrj_s_zs));
                }
            }
            else
            {
                if(data.getSignal().getConfirm() == 0)
                {
                    img_zs.setImageDrawable(getContext().getResources().getDrawable(R.drawable.jrj_z_zs_grey));
                }
                else
                {
                    img_zs.setImageDrawable(getContext().getResources().getDrawable(R.drawable.jrj_z_zs));
                }
            }

            layoutZS.addView(zsitem);
        }

        // 历史信号
        if(data.getAuth() == 1 && data.getSignalHis() != null)
        {
            // A history bs of 0 adds no row; bs 1 reads as buy and every other non-zero value as
            // sell.
            if(data.getSignalHis().getBs() != 0)
            {
                View zsitem = LayoutInflater.from(getContext()).inflate(R.layout.jrj_item_q_s_d_zs_signal_75, null);

                ImageView img_zs = (ImageView)zsitem.findViewById(R.id.img_zs);

                TextView tv_zs_title = (TextView)zsitem.findViewById(R.id.tv_zs_title);
                tv_zs_title.getPaint().setFakeBoldText(true);

                if(data.getSignalHis().getBs() == 1)
                {
                    // One day has its own wording; other counts are filled in through %d, e.g.
                    // days 5 puts "5" at the start of the sentence.
                    if(data.getSignalHis().getDays() == 1)
                    {
                        tv_zs_title.setText("前1个交易日出现买入信号");
                    }
                    else
                    {
                        tv_zs_title.setText(String.format("%d个交易日前出现买入信号", data.getSignalHis().getDays()));
                    }
                }
                else
                {
                    if(data.getSignalHis().getDays() == 1)
                    {
                        tv_zs_title.setText("前1个交易日出现卖出信号");
                    }
                    else
                    {
                        tv_zs_title.setText(String.format("%d个交易日前出现卖出信号", data.getSignalHis().getDays()));
                    }
                }

                TextView tv_zs_title1 = (TextView)zsitem.findViewById(R.id.tv_zs_title1);
                // The label before the rate differs for bs -1 and for every other bs.
                if(data.getSignalHis().getBs() == -1)
                {
                    tv_zs_title1.setText("截止当前回避亏损：");
                }
                else
                {
                    tv_zs_title1.setText("截止当前浮动盈亏：");
                }


                TextView tv_zs_tip = (TextView)zsitem.findViewById(R.id.tv_zs_tip);
                // Clears the layout's background so the rate text shows without it.
                tv_zs_tip.setBackgroundResource(0);
                // The rate is a fraction: 0.034 prints "+3.40%" in the up colour, 0 prints "0.00%"
                // in the equal colour.
                if(data.getSignalHis().getRate() > 0)
                {
                    tv_zs_tip.setTextColor(getResources().getColor(R.color.jrj_up_color));
                }
                else if(data.getSignalHis().getRate() == 0)
                {
                    tv_zs_tip.setTextColor(getResources().getColor(R.color.jrj_equal_color));
                }
                else
                {
                    tv_zs_tip.setTextColor(getResources().getColor(R.color.jrj_down_color));
                }

                if(data.getSignalHis().getRate() > 0)
                {
                    tv_zs_tip.setText(String.format("+%.2f%%", data.getSignalHis().getRate() * 100));
                }
                else
                {
                    tv_zs_tip.setText(String.format("%.2f%%", data.getSignalHis().getRate()*100));
                }

                // For bs -1 the colour and text set above are overwritten and only losses show: a
                // rate of 0.02 prints "0.00%" in the equal colour, while -0.05 prints "-5.00%" in
                // the down colour. The int 0 in the conditional is widened to double, so %.2f
                // accepts it.
                if(data.getSignalHis().getBs() == -1)
                {
                    if(data.getSignalHis().getRate() >= 0)
                    {
                        tv_zs_tip.setTextColor(getResources().getColor(R.color.jrj_equal_color));
                    }
                    else
                    {
                        tv_zs_tip.setTextColor(getResources().getColor(R.color.jrj_down_color));
                    }
                    tv_zs_tip.setText(String.format("%.2f%%", data.getSignalHis().getRate() < 0 ? data.getSignalHis().getRate()*100 : 0));
                    img_zs.setImageDrawable(getContext().getResources().getDrawable(R.drawable.jrj_s_zs));
                }
                else
                {
                    img_zs.setImageDrawable(getContext().getResources().getDrawable(R.drawable.jrj_z_zs));
                }

                layoutZS.addView(zsitem);
            }
        }

        // The yield block runs for authorised and unauthorised data alike, after the early return
        // for the no-signal case.
        if(data.getYield() != null)
        {
            // 收益率折线图

            TextView tv_signal_lb = (TextView)containerZS.findViewById(R.id.tv_signal_lb);

            // The tip text is kept on profitLb so the tv_profitlb click can show it in a dialog.
            profitLb.setTag(data.getYield().getTip());

            TextView tv_signal_num = (TextView)containerZS.findViewById(R.id.tv_signal_num);
            tv_signal_num.getPaint().setFakeBoldText(true);

            // Income rate is a fraction: 0.125 prints "+12.50%" in the up colour, -0.03 prints
            // "-3.00%" in the down colour, zero prints "0.00%" in the equal colour.
            if(data.getYield().getIncomeRate() > 0)
            {
                tv_signal_num.setTextColor(getContext().getResources().getColor(R.color.jrj_up_color));
                tv_signal_num.setText(String.format("+%.2f%%", data.getYield().getIncomeRate() * 100));
            }
            else if(data.getYield().getIncomeRate() < 0)
            {
                tv_signal_num.setTextColor(getContext().getResources().getColor(R.color.jrj_down_color));
                tv_signal_num.setText(String.format("%.2f%%", data.getYield().getIncomeRate() * 100));
            }
            else
            {
                tv_signal_num.setTextColor(getContext().getResources().getColor(R.color.jrj_equal_color));
                tv_signal_num.setText(String.format("%.2f%%", data.getYield().getIncomeRate() * 100));
            }
            // The runwin drawable appears only when getIncomeRate exceeds getRate, e.g. 0.12
            // against 0.08; otherwise the drawables are cleared so an icon from a previous load
            // does not remain.
            if(data.getYield().getIncomeRate() > data.getYield().getRate())
            {
                tv_signal_num.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.jrj_runwin), null);
            }
            else
            {
                tv_signal_num.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            TextView tv_get_num = (TextView)containerZS.findViewById(R.id.tv_get_num);
            tv_get_num.getPaint().setFakeBoldText(true);
            // Counts print with the 次 suffix, e.g. 7 gives "7次".
            tv_get_num.setText(String.format("%d次",data.getYield().getGenCount()));

            TextView tv_trade_num = (TextView)containerZS.findViewById(R.id.tv_trade_num);
            tv_trade_num.getPaint().setFakeBoldText(true);
            tv_trade_num.setText(String.format("%d次",data.getYield().getTradeCount()));

            TextView tv_profit = (TextView)containerZS.findViewById(R.id.tv_profit);
            tv_profit.getPaint().setFakeBoldText(true);
            if(data.getYield().getRate() > 0)
            {
                tv_profit.setTextColor(getContext().getResources().getColor(R.color.jrj_up_color));
            }
            else if(data.getYield().getRate() < 0)
            {
                tv_profit.setTextColor(getContext().getResources().getColor(R.color.jrj_down_color));
            }
            else
            {
                tv_profit.setTextColor(getContext().getResources().getColor(R.color.jrj_equal_color));
            }

            if(data.getYield().getRate() > 0)
            {
                tv_profit.setText(String.format("+%.2f%%", data.getYield().getRate() * 100));
            }
            else
            {
                tv_profit.setText(String.format("%.2f%%", data.getYield().getRate() * 100));
            }

            TextView tv_zs_info = (TextView)containerZS.findViewById(R.id.tv_zs_info);

            // maxlb turns getMaxIncomeRate into a percentage. Both sentences use getTradeCount as
            // the first number and getLatestYearGenCount as the second, and the longer one with
            // maxlb is used only when the second number is non-zero.
            String maxlb = String.format("%.2f%%", data.getYield().getMaxIncomeRate() * 100);
            String tip = String.format("该股近一年共有%d次买卖信号，其中%d次盈利，最大盈利%s", data.getYield().getTradeCount(),data.getYield().getLatestYearGenCount(), maxlb);
            if(data.getYield().getLatestYearGenCount() == 0) {
                tv_zs_info.setText(String.format("该股近一年共有%d次买卖信号，其中%d次盈利",data.getYield().getTradeCount(),data.getYield().getLatestYearGenCount()));
            }else {
                tv_zs_info.setText(tip);
            }
            // The detail link is hidden when getTradeCount is 0, so the dialog cannot be opened
            // from it.
            if(data.getYield().getTradeCount() == 0) {
                containerZS.findViewById(R.id.tv_zsdetail).setVisibility(View.GONE);
            }else {
                containerZS.findViewById(R.id.tv_zsdetail).setVisibility(View.VISIBLE);
            }

            // getChart must be non-null; an empty chart list leaves the series from the previous
            // load drawn.
            if(data.getYield().getChart().size() > 0)
            {
                // k1 takes the strategy rate and keeps its x labels with date count 3; k2 takes
                // the stock rate on the same dates with its x labels turned off.
                ZSChartSeries k1 = new ZSChartSeries(this.zsChart, getContext());
                k1.setItems(data.getYield().getChart());
                k1.setLineColor(0xfffa7d5e);
                k1.setSeriesName("智能买卖信号收益");
                k1.setUseGradientLineColor(false);
                k1.setNeedShadow(false);
                k1.setDateCount(3);

                ZSChartSeries k2 = new ZSChartSeries(this.zsChart, getContext());
                k2.setLineColor(0xff88c9ff);
                k2.setSeriesName("该股票近一年涨幅");
                k2.setUseGradientLineColor(false);
                k2.setNeedShadow(false);
                k2.setDrawXLabel(false);

                // One pass over the chart points builds both value lists, so both series share the
                // same x values in the same order.
                List<ChartValue> zsItems = new ArrayList<>();
                List<ChartValue> jsItems = new ArrayList<>();

                for (QuotationStockAnalyseResult.QuotationStockAnalyseChart item : data.getYield().getChart())
                {
                    ChartValue value = new ChartValue();
                    value.setxValue(item.getDate());
                    value.setyValue(item.getStrategyRate());
                    zsItems.add(value);

                    ChartValue value1 = new ChartValue();
                    value1.setxValue(item.getDate());
                    value1.setyValue(item.getStockRate());
                    jsItems.add(value1);
                }

                k1.setValues(zsItems);
                k2.setValues(jsItems);

                // Series are cleared before adding so reloads do not stack extra lines.
                zsChart.clearSeries();
                zsChart.addSeries(k1);
                zsChart.addSeries(k2);

                zsChart.draw();
            }
        }
    }

    /**
     * Fills today's section: when getStp is 1 it hides the signal, scroll and chart parts, sets
     * the title and returns. Otherwise it shows them, sets the signal count texts, the money-flow
     * figures and pie, and the signal view data.
     */
    private void fillToday(QuotationStockAnalyseResult.QuotationStockAnalyseToday data)
    {
        if(data == null || getContext() == null)
        {
            return;
        }


        TextView tv_today_title = (TextView)containerToday.findViewById(R.id.tv_today_title);
        tv_today_title.getPaint().setFakeBoldText(true);

        if(data.getStp() == 1)
        {
            ((TextView)containerToday.findViewById(R.id.tv_today_title)).setText("今日停牌");

            containerToday.findViewById(R.id.layout_today_signal).setVisibility(View.GONE);
            containerToday.findViewById(R.id.hs_today).setVisibility(View.GONE);
            containerToday.findViewById(R.id.layout_chart).setVisibility(View.GONE);

            return;
        }
        else
        {
            // These parts are shown again here because a previous load with getStp 1 may have
            // hidden them.
            containerToday.findViewById(R.id.layout_today_signal).setVisibility(View.VISIBLE);
            containerToday.findViewById(R.id.hs_today).setVisibility(View.VISIBLE);
            containerToday.findViewById(R.id.layout_chart).setVisibility(View.VISIBLE);
        }

        // A zero count hides the number and textView242 and swaps the lead-in text of textView245;
        // any other count restores them.
        if(data.getSignalNum() == 0)
        {
            containerToday.findViewById(R.id.tv_today_num).setVisibility(View.GONE);
            containerToday.findViewById(R.id.textView242).setVisibility(View.GONE);

            TextView tv = (TextView)containerToday.findViewById(R.id.textView245);
            tv.setText("今日暂无异动信号产生");

        }
        else
        {
            containerToday.findViewById(R.id.tv_today_num).setVisibility(View.VISIBLE);
            containerToday.findViewById(R.id.textView242).setVisibility(View.VISIBLE);

            TextView tv = (TextView)containerToday.findViewById(R.id.textView245);
            tv.setText("共产生");
        }

        ((TextView)containerToday.findViewById(R.id.tv_today_title)).setText(data.getSituation());

        TextView tvnum = (TextView)containerToday.findViewById(R.id.tv_today_num);
        tvnum.getPaint().setFakeBoldText(true);
        tvnum.setText(""+data.getSignalNum());

        TextView tv = (TextView)containerToday.findViewById(R.id.tv_today_totallb);
        tv.getPaint().setFakeBoldText(true);

        // 资金流变化

        if(data.getFundFlow() == null || (data.getFundFlow().getMainForceInflow() == 0 && data.getFundFlow().getIdleInflow() == 0 && data.getFundFlow().getIdleOutflow() == 0 && data.getFundFlow().getMainForceOutflow() == 0))
        {
            // With no fund flow or all four flows zero, the pie gets fixed weights 10, 20, 30 and
            // 40 in the usual colours, and the money-flow text views keep what they showed before.
            List<PieGraph.Val> vals = new ArrayList<>();
            vals.add(new PieGraph.Val(0xffff5951, 10, "主力流入"));
            vals.add(new PieGraph.Val(0xffff9f3d, 20, "散户流入"));
            vals.add(new PieGraph.Val(0xff24d5cd, 30, "散户流出"));
            vals.add(new PieGraph.Val(0xff2fcd8b, 40, "主力流出"));
            pieView.setData(vals, false);
        }
        else
        {
            ((TextView)containerToday.findViewById(R.id.tv_today_total)).setText(AppInfo.doubleToStringVol(data.getFundFlow().getTotal(), 2));
            ((TextView)containerToday.findViewById(R.id.tv_today_zl_in)).setText(AppInfo.doubleToStringVol(data.getFundFlow().getMainForceInflow(), 2));
            ((TextView)containerToday.findViewById(R.id.tv_today_zl_out)).setText(AppInfo.doubleToStringVol(data.getFundFlow().getMainForceOutflow(), 2));
            ((TextView)containerToday.findViewById(R.id.tv_today_sh_in)).setText(AppInfo.doubleToStringVol(data.getFundFlow().getIdleInflow(), 2));
            ((TextView)containerToday.findViewById(R.id.tv_today_sh_out)).setText(AppInfo.doubleToStringVol(data.getFundFlow().getIdleOutflow(), 2));


            TextView tv_zl_net_in = ((TextView)containerToday.findViewById(R.id.tv_zl_net_in));
            tv_zl_net_in.setText(AppInfo.doubleToStringVol(data.getFundFlow().getMainForceNetInflow(), 2));

            if(data.getFundFlow().getMainForceNetInflow() > 0)
            {
                tv_zl_net_in.setTextColor(getContext().getResources().getColor(R.color.jrj_up_color));
            }
            else if(data.getFundFlow().getMainForceNetInflow() < 0)
            {
                tv_zl_net_in.setTextColor(getContext().getResources().getColor(R.color.jrj_down_color));
            }
            else
            {
                tv_zl_net_in.setTextColor(getContext().getResources().getColor(R.color.jrj_equal_color));
            }


            List<PieGraph.Val> vals = new ArrayList<>();
            // The four slices use the same colours and order as the fallback branch above. The
            // flows come in yuan, as the texts above print them; the pie takes 万元.
            vals.add(new PieGraph.Val(0xffff5951, (float)(data.getFundFlow().getMainForceInflow() / 10000), "主力流入"));
            vals.add(new PieGraph.Val(0xffff9f3d, (float)(data.getFundFlow().getIdleInflow() / 10000), "散户流入"));
            vals.add(new PieGraph.Val(0xff24d5cd, (float)(data.getFundFlow().getIdleOutflow() / 10000), "散户流出"));
            vals.add(new PieGraph.Val(0xff2fcd8b, (float)(data.getFundFlow().getMainForceOutflow() / 10000), "主力流出"));
            // e.g. a main inflow of 25,000,000 becomes a slice value of 2500; the division is done
            // in double before the cast to float.
            pieView.setData(vals, false);
        }


        // signalView is added only while layoutHS is empty, so repeated loads never add it twice.
        if(layoutHS.getChildCount() == 0)
        {
            layoutHS.addView(signalView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        signalView.setDatas(data.getSignalList());

    }

    /**
     * Fills the short-term section: title texts, an industry link, up to two follow entries, the
     * short K-line chart with pressure lines and its date range, and the money-flow histogram with
     * a coloured summary line. The click listeners capture this result, so each reload replaces
     * them with ones bound to the new data.
     */
    private void fillShort(QuotationStockAnalyseResult.QuotationStockAnalyseShort data) {
        if(data == null || getContext() == null)
        {
            return;
        }

        TextView tv = (TextView)containerShort.findViewById(R.id.tv_short_title);
        tv.getPaint().setFakeBoldText(true);
        tv.setText(data.getSituation());

        ((TextView)containerShort.findViewById(R.id.tv_short_sub_title)).setText(data.getSubHead());

        ((TextView)containerShort.findViewById(R.id.tv_short_industry)).setText(data.getIndustry());
        ((TextView)containerShort.findViewById(R.id.tv_short_industry)).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the industry page by name, code and type from the result captured when the
                // listener was set.
                QuotationActivity.launchPlat(getContext(), data.getIndustry(), data.getIndustryCode(), data.getIndustryType());
            }
        }));

        if(data.getFollowList().size() == 0)
        {
            containerShort.findViewById(R.id.layout_tc).setVisibility(View.GONE);
        }
        else
        {
            containerShort.findViewById(R.id.layout_tc).setVisibility(View.GONE);

        }

        // getFollowList must be non-null. The first entry hides the second row and its divider,
        // which the next block shows again when a second entry exists.
        if(data.getFollowList().size() > 0)
        {
            // 第一个
            containerShort.findViewById(R.id.layout_tc2).setVisibility(View.GONE);
            containerShort.findViewById(R.id.divider_short_tc).setVisibility(View.GONE);
            TextView tvTc1 = (TextView)containerShort.findViewById(R.id.tv_short_tc_lb_1);
            tvTc1.setText(data.getFollowList().get(0).getName());

            tvTc1.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuotationActivity.launchPlat(getContext(), data.getFollowList().get(0).getName(), data.getFollowList().get(0).getCode(), data.getFollowList().get(0).getType());
                }
            }));

            TextView tvTc2 = (TextView)containerShort.findViewById(R.id.tv_short_tc_1);
            // This ratio is already a percentage and is not scaled: 1.5 prints "+1.50%", 0 prints
            // "0.00%" in the equal colour.
            if(data.getFollowList().get(0).getRatio() > 0)
            {
                tvTc2.setText(String.format("+%.2f%%", data.getFollowList().get(0).getRatio()));
                tvTc2.setTextColor(getContext().getResources().getColor(R.color.jrj_up_color));
            }
            else
            {
                tvTc2.setText(String.format("%.2f%%", data.getFollowList().get(0).getRatio()));

                if(data.getFollowList().get(0).getRatio() == 0)
                {
                    tvTc2.setTextColor(getContext().getResources().getColor(R.color.jrj_equal_color));
                }
                else
                {
                    tvTc2.setTextColor(getContext().getResources().getColor(R.color.jrj_down_color));
                }
            }

            RatingBar ratingBar = (RatingBar)containerShort.findViewById(R.id.ratingBar1);
            // The follow entry's strength is shown as the bar's star rating.
            ratingBar.setRating(data.getFollowList().get(0).getStrength());

        }

        if(data.getFollowList().size() > 1)
        {
            // 第2个
            containerShort.findViewById(R.id.layout_tc2).setVisibility(View.VISIBLE);
            containerShort.findViewById(R.id.divider_short_tc).setVisibility(View.VISIBLE);
            TextView tvTc3 = (TextView)containerShort.findViewById(R.id.tv_short_tc_lb_2);
            tvTc3.setText(data.getFollowList().get(1).getName());

            tvTc3.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuotationActivity.launchPlat(getContext(), data.getFollowList().get(1).getName(), data.getFollowList().get(1).getCode(), data.getFollowList().get(1).getType());
                }
            }));

            TextView tvTc4 = (TextView)containerShort.findViewById(R.id.tv_short_tc_2);
            if(data.getFollowList().get(1).getRatio() > 0)
            {
                tvTc4.setText(String.format("+%.2f%%", data.getFollowList().get(1).getRatio()));
                tvTc4.setTextColor(getContext().getResources().getColor(R.color.jrj_up_color));
            }
            else
            {
                tvTc4.setText(String.format("%.2f%%", data.getFollowList().get(1).getRatio()));

                if(data.getFollowList().get(1).getRatio() == 0)
                {
                    tvTc4.setTextColor(getContext().getResources().getColor(R.color.jrj_equal_color));
                }
                else
                {
                    tvTc4.setTextColor(getContext().getResources().getColor(R.color.jrj_down_color));
                }
            }

            RatingBar ratingBar1 = (RatingBar)containerShort.findViewById(R.id.ratingBar2);
            ratingBar1.setRating(data.getFollowList().get(1).getStrength());
        }

        // data is already known to be non-null here; kviewShort is null after onDestroy, which
        // skips the chart.
        if(kviewShort != null && data != null && data.getKline() != null)
        {
            kviewShort.setDiagramStyle(ChartData.DiagramStyle.KLine_Day);
            // The scale count is the bar count but at least 20: 12 bars scale as 20, 30 bars as
            // 30.
            kviewShort.caculateScaleByCount(data.getKline().getKlines().size() > 20?data.getKline().getKlines().size():20);
            // setKlineDatas reverses the order before passing the list to the view; the date
            // labels below still read the original list.
            setKlineDatas(data.getKline().getKlines(), kviewShort);
            kviewShort.setPressureLines(data.getKline().getPressure(),data.getKline().getCurrent(),data.getKline().getSupport());
            kviewShort.changeMainGuide(ChartData.MainDiagramGuide.PRESSUSRE);

            if(data.getKline().getKlines().size() > 0)
            {
                // Start and end labels come from the first and last server items, turned from
                // yyyyMMdd text by formatDate.
                layout_short_start_date.setText(formatDate(""+data.getKline().getKlines().get(0).getDate()));
                layout_short_end_date.setText(formatDate(""+data.getKline().getKlines().get(data.getKline().getKlines().size()-1).getDate()));
            }
        }

        if(data.getFundFlow() != null)
        {
            List<Histogram.Val> vals = new ArrayList<>();
            float max = 0;
            for (QuotationStockAnalyseResult.QuotationStockAnalyseShortFlowItem item : data.getFundFlow().getFlowList())
            {
                // Labels longer than five characters keep everything from index 5 on, so a
                // yyyy-MM-dd value keeps its MM-dd part; bar values are balances divided by 10000.
                vals.add(new Histogram.Val(item.getDate().length() > 5?item.getDate().substring(5, item.getDate().length()):item.getDate(), (float)item.getBalance() / (float)10000));
                // max tracks the largest absolute balance; at 100000000 or more the histogram and
                // label switch to the 亿元 unit, otherwise the 万元 unit.
                max = (float)Math.max(max, Math.abs(item.getBalance()));
            }
            if(Math.abs(max) >= 100000000)
            {
                histogram.setUnitIsBillion(true);
                ((TextView)containerShort.findViewById(R.id.tv_dw)).setText("单位：亿元");
            }
            else
            {
                ((TextView)containerShort.findViewById(R.id.tv_dw)).setText("单位：万元");
                histogram.setUnitIsBillion(false);
            }
            histogram.setData(vals, false);

            TextView tv_short_info = (TextView)containerShort.findViewById(R.id.tv_short_info);
            // Net inflow is formatted as a volume and the ratio as a fraction times 100, e.g.
            // 0.042 gives "4.20%". Each span starts at the first indexOf match in the sentence;
            // positive values get the up colour, zero and negatives the down colour.
            String lb =  AppInfo.doubleToStringVol(data.getFundFlow().getNetInflow(), 2);
            String rate =  String.format("%.2f%%", data.getFundFlow().getRatio() * 100);
            String ss = String.format("近5日主力资金流入%s   行业占比%s",lb, rate);
            SpannableString sp = new SpannableString(ss);
            sp.setSpan(data.getFundFlow().getNetInflow() > 0?new ForegroundColorSpan(getContext().getResources().getColor(R.color.jrj_up_color)):new ForegroundColorSpan(getContext().getResources().getColor(R.color.jrj_down_color)), ss.indexOf(lb), ss.indexOf(lb)+lb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(data.getFundFlow().getRatio() > 0?new ForegroundColorSpan(getContext().getResources().getColor(R.color.jrj_up_color)):new ForegroundColorSpan(getContext().getResources().getColor(R.color.jrj_down_color)), ss.indexOf(rate), ss.indexOf(rate)+rate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_short_info.setText(sp);

        }
    }


    /**
     * Fills the middle-term section: titles, then the middle K-line chart with trend data from
     * getRecord and getTrendTypeId, and its start, centre and end dates.
     */
    private void fillMiddle(QuotationStockAnalyseResult.QuotationStockAnalyseMiddle data)
    {
        if(data == null || getContext() == null)
        {
            return;
        }

        TextView tv = (TextView)containerMiddle.findViewById(R.id.tv_mid_title);
        tv.getPaint().setFakeBoldText(true);
        tv.setText(data.getSituation());
        ((TextView)containerMiddle.findViewById(R.id.tv_mid_sub_title)).setText(data.getSubHead());
        if(kviewMid != null && data != null)
        {
            kviewMid.setDiagramStyle(ChartData.DiagramStyle.KLine_Day);
            // The scale count is the bar count but at least 40: 25 bars scale as 40, 60 bars as
            // 60.
            kviewMid.caculateScaleByCount(data.getKlines().size() > 40?data.getKlines().size():40);
            setKlineDatas(data.getKlines(), kviewMid);
            ((KLineDiagram)kviewMid.getkLineDiagram()).setQSYPData(data.getRecord(), data.getTrendTypeId());
            kviewMid.changeMainGuide(ChartData.MainDiagramGuide.QSYP);

            if(data.getKlines().size() > 0)
            {
                layout_mid_start_date.setText(formatDate(""+data.getKlines().get(0).getDate()));
                // The centre date is the item at size/2, e.g. index 30 of 61 items or index 1 of
                // 3; with one item all three labels show the same date.
                int idx = (data.getKlines().size()/2);
                layout_mid_center_date.setText(formatDate(""+data.getKlines().get(idx).getDate()));
                layout_mid_end_date.setText(formatDate(""+data.getKlines().get(data.getKlines().size()-1).getDate()));
            }
        }
    }

    /**
     * Fills the long-term section: title texts, the radar chart, the summary, the rating block
     * through fillGrade and the rating description line.
     */
    private void fillLong(QuotationStockAnalyseResult.QuotationStockAnalyseLong data)
    {
        if(data == null || getContext() == null)
        {
            return;
        }

        TextView tv = (TextView)containerLong.findViewById(R.id.tv_long_title);
        tv.getPaint().setFakeBoldText(true);
        tv.setText(data.getSituation());
        ((TextView)containerLong.findViewById(R.id.tv_long_sub_title)).setText(data.getSubHead());

        if(data.getRadar() != null )
        {
            // All four arrays share one order. For five items i runs 0 to 4 and reads items 0, 4,
            // 3, 2, 1, because every i above 0 reads index size - i.
            String[] labels = new String[data.getRadar().size()];
            String[] titles = new String[data.getRadar().size()];
            float[] score = new float[data.getRadar().size()];
            float[] indus = new float[data.getRadar().size()];

            // 第一项不动，其余各项倒序排列
            for(int i = 0; i < data.getRadar().size(); i++){
                if(i == 0){
                    labels[i] = data.getRadar().get(i).getTitle();
                    titles[i] = data.getRadar().get(i).getItemName();
                    score[i] = data.getRadar().get(i).getStockScore();
                    indus[i] = data.getRadar().get(i).getInduScore();
                } else {
                    labels[i] = data.getRadar().get(data.getRadar().size() - i).getTitle();
                    titles[i] = data.getRadar().get(data.getRadar().size() - i).getItemName();
                    score[i] = data.getRadar().get(data.getRadar().size() - i).getStockScore();
                    indus[i] = data.getRadar().get(data.getRadar().size() - i).getInduScore();
                }
            }
            // The four arrays are passed in the same order, so titles, labels and both score sets
            // line up by index.
            scoreRadaView.setTitles(titles);
            scoreRadaView.setLabels(labels);
            scoreRadaView.setScores(score);
            scoreRadaView.setIndustryCores(indus);
        }

        final TextView tvDesc = (TextView)containerLong.findViewById(R.id.tv_long_desc);
        // An empty or null summary hides the description view instead of leaving stale text.
        if(TextUtils.isEmpty(data.getSummary()))
        {
            tvDesc.setVisibility(View.GONE);
        }
        else
        {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(data.getSummary());
        }
        // fillGrade returns early on null, so the grade scale and rows keep their previous state
        // in that case.
        fillGrade(data.getInstitutionalRating());

        // 机构评级
        if(data.getInstitutionalRating() != null)
        {
            TextView tv_long_desc1 = (TextView)containerLong.findViewById(R.id.tv_long_desc1);
            tv_long_desc1.setText(data.getInstitutionalRating().getTitle());
        }

        if(data.getInstitutionalRating() != null && !TextUtils.isEmpty(data.getInstitutionalRating().getSubTitle()))
        {
            TextView tv_grade_desc = (TextView)containerLong.findViewById(R.id.tv_grade_desc);
            tv_grade_desc.setVisibility(View.VISIBLE);

            // getZdf prints without scaling, e.g. 3.2 gives "+3.20%" in the up colour. The span
            // runs from the first place ss is found in the combined text to its end.
            String ss = String.format("%.2f%%", data.getInstitutionalRating().getZdf());
            ForegroundColorSpan color;
            if(data.getInstitutionalRating().getZdf() > 0)
            {
                ss = String.format("+%.2f%%", data.getInstitutionalRating().getZdf());
                color = new ForegroundColorSpan(getContext().getResources().getColor(R.color.jrj_up_color));
            }
            else if(data.getInstitutionalRating().getZdf() < 0)
            {
                color = new ForegroundColorSpan(getContext().getResources().getColor(R.color.jrj_down_color));
            }
            else
            {
                color = new ForegroundColorSpan(getContext().getResources().getColor(R.color.jrj_equal_color));
            }
            String lb = data.getInstitutionalRating().getSubTitle() + ss;

            SpannableString sp = new SpannableString(lb);
            sp.setSpan(color, lb.indexOf(ss), lb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_grade_desc.setText(sp);
        }
        else
        {
            containerLong.findViewById(R.id.tv_grade_desc).setVisibility(View.GONE);
        }

    }

    /**
     * Grey backgrounds and highlight colours, five each. fillGrade indexes them by child position
     * in layoutGrade, so that layout must have no more than five children. The rating rows use
     * highlight indexes 0 to 4 in the order of the equals chain in fillGrade.
     */
    int[] gradeColors = new int[]{0xffb6bab8, 0xffc8cccc, 0xffdcdfe0, 0xffc2c0be,0xffd9d4d4};
    int[] selGradeColors = new int[]{0xff25ba6d, 0xff29ccc1, 0xff3aa1e0, 0xffff981e,0xfff54949};
    /**
     * Colours the grade scale, highlighting the child whose text equals getMajor, then rebuilds
     * the rating rows with only the first three visible and resets the expand control.
     */
    private void fillGrade(QuotationStockAnalyseResult.QuotationStockAnalyseLongInstitutionRate data)
    {
        if(getContext() == null || data == null)
        {
            return;
        }

        for(int i = 0; i < layoutGrade.getChildCount(); i++)
        {
            TextView tv = (TextView)layoutGrade.getChildAt(i);
            tv.getPaint().setFakeBoldText(true);
            tv.setTextColor(0xffffffff);
            tv.setBackgroundColor(gradeColors[i]);

            // For the matching child the highlight colour replaces the grey background set just
            // above.
            if(tv.getText().equals(data.getMajor()))
            {
                tv.setBackgroundColor(selGradeColors[i]);
            }
        }

        layoutGradeList.removeAllViews();
        // getList must be non-null, and so must each rating for the equals chain; a rating that
        // matches none of the five words keeps the layout's text colour.
        for(QuotationStockAnalyseResult.QuotationStockAnalyseLongItem item : data.getList())
        {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.jrj_item_q_s_d_grade, null);
            ((TextView)itemView.findViewById(R.id.tv_name)).setText(item.getName());
            TextView tv = (TextView)itemView.findViewById(R.id.tv_grade);
            tv.getPaint().setFakeBoldText(true);
            tv.setText(item.getRating());
            if(item.getRating().equals("卖出"))
            {
                tv.setTextColor(selGradeColors[0]);
            }
            else if(item.getRating().equals("减持"))
            {
                tv.setTextColor(selGradeColors[1]);
            }
            else if(item.getRating().equals("中性"))
            {
                tv.setTextColor(selGradeColors[2]);
            }
            else if(item.getRating().equals("增持"))
            {
                tv.setTextColor(selGradeColors[3]);
            }
            else if(item.getRating().equals("买入"))
            {
                tv.setTextColor(selGradeColors[4]);
            }
            ((TextView)itemView.findViewById(R.id.tv_date)).setText(item.getDate());

            layoutGradeList.addView(itemView);
            // Each row added once the list holds more than three is hidden, e.g. five ratings
            // leave rows four and five hidden until the user expands.
            if(layoutGradeList.getChildCount() > 3)
            {
                itemView.setVisibility(View.GONE);
            }
        }

        // Resets the control to the collapsed state that matches the rows just built; with three
        // or fewer ratings the control is hidden.
        layoutGradeMore.setTag(0);
        tvGradeMore.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.jrj_neicandown,0);
        if(data.getList().size() <= 3)
        {
            layoutGradeMore.setVisibility(View.GONE);
        }
        else
        {
            layoutGradeMore.setVisibility(View.VISIBLE);
            tvGradeMore.setText("查看更多");
        }
    }
    //k线对象
    private void setKlineDatas(List<QuotationStockAnalyseResult.QuotationStockAnalyseKlineItem> items, KLineView kView)
    {
        // Copies each server item into a KLineData, with getTclose as close and getLclose as
        // previous close. Inserting at index 0 reverses the order, so the input's last item is
        // first in the list given to the view.
        List<KLineData> kDatas = new ArrayList<>();
        for (QuotationStockAnalyseResult.QuotationStockAnalyseKlineItem item : items)
        {
            KLineData data = new KLineData();
            data.setHigh(item.getHigh());
            data.setLow(item.getLow());
            data.setClose(item.getTclose());
            data.setPreClose(item.getLclose());
            data.setDate(item.getDate());
            data.setOpen(item.getOpen());
            kDatas.add(0, data);
        }

        kView.setData(kDatas);
    }

    /**
     * Shows the share button only if onCreateView has found it and it is currently hidden.
     */
    public void shareButtonShow(){
        if (shareStockDetail != null && shareStockDetail.getVisibility() == View.GONE){
            shareStockDetail.setVisibility(View.VISIBLE);
        }
    }

    public void shareButtonHide(){
        if (shareStockDetail != null && shareStockDetail.getVisibility() == View.VISIBLE){
            shareStockDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Parses a yyyyMMdd string and reformats it with DateUtils.DATE_TOO_OLD; callers turn the
     * numeric dates into text by prefixing "".
     */
    private String formatDate(String date)
    {
        return DateUtils.format(DateUtils.parser(date, "yyyyMMdd"), DateUtils.DATE_TOO_OLD);
    }

    /**
     * Unregisters from EventBus and releases the chart views. Nulling kviewShort and kviewMid
     * makes the fill methods skip chart drawing if a result arrives after this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        if(kviewMid != null)
        {
            kviewMid.clear();
            kviewMid = null;
        }
        if(kviewShort != null)
        {
            kviewShort.clear();
            kviewShort = null;
        }

        if(pieView != null)
        {
            pieView = null;
        }

        if(histogram != null)
        {
            histogram = null;
        }

        if(signalView != null)
        {
            signalView = null;
        }

    }

}
