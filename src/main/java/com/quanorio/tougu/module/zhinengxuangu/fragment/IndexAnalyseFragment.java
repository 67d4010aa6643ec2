/*
 * Builds a market analysis screen: it fetches an analysis record for the selected index code,
 * caches it, and draws it into six sections. The sections are the suggested position with a
 * hand-drawn history chart, limit and five-percent bars, point-count bars, a trend pie, fund-flow
 * bars and hot sectors. Records arrive through IndexAnalysePresenter.onData, are kept in
 * indexAnalyseData and the datas map, and dealData fans each one out to one draw or adjust method
 * per section. Bar sizes depend on measured view widths, so global-layout listeners re-run
 * adjustZDFB and adjustZS once those widths exist. Separately, syncPanStocks requests quotes for
 * three index codes and fillIndex writes them into three header views; a timer posted on indexSH
 * repeats this between onResume and onPause.
 */
package com.quanorio.tougu.module.zhinengxuangu.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quanorio.myviews.IndexAnalysePieGraph;
import com.quanorio.tougu.HqRefreshControl;
import com.quanorio.tougu.fragments.SimpleRefreshFragment;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.quotation.view.ContainerWithTitle;
import com.quanorio.tougu.module.zhinengxuangu.customview.HotSectionView;
import com.quanorio.tougu.module.zhinengxuangu.jsonbean.IndexAnalyseResult;
import com.quanorio.tougu.module.zhinengxuangu.jsonbean.ValidCheckResult;
import com.quanorio.tougu.module.zhinengxuangu.presenter.IndexAnalysePresenter;
import com.quanorio.tougu.module.zhinengxuangu.presenter.ValidCheckPresenter;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.volley.StreamRequest;
import com.quanorio.tougu.utils.CommonUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//大盘分析
public class IndexAnalyseFragment extends SimpleRefreshFragment {
    private ScrollView rootScrollView;
    /**
     * Stays true until the first touch on rootScrollView; while true, every global layout snaps
     * the page back to the top.
     */
    private boolean toTop = true;
    private HorizontalScrollView hsvPosition;
    private ImageView imgPosition, imgPercent;
    private TextView tvPosition, tvPositionDes, tvSwitch;
    private ImageView imgSwitchSH, imgSwitchSZ, imgSwitchBack;
    private HotSectionView hotSectionView;
    /**
     * Off-screen image holding the position history chart. drawOnBitmap recycles and replaces it
     * on each call, and the horizontal strip's layout listener waits for it before jumping to the
     * right end.
     */
    private Bitmap bitmap = null;

    /**
     * Dashes of 5 px drawn, 5 px skipped, used for the line that joins the daily points.
     */
    protected PathEffect dashEffects = new DashPathEffect(new float[]{5.0f, 5.0f}, 1.0f);
    private int positionItemWidth;  //一天的仓位的宽度
    private Paint datePaint, arcPaint, linePaint, percentPaint;
    private Path linePath;
    private Rect dateRect, drawRect;
    /**
     * Vertical padding placed above and below the text bands of the chart.
     */
    private int gap;
    /**
     * Chart geometry: cTop is the y of a 100% point and cBottom the lowest allowed y. cSpace is
     * one tenth of that span, so each 10% of position moves a point by cSpace pixels.
     */
    private int cTop, cSpace, cBottom;
    /**
     * Text band heights: font descent minus ascent, rounded up, plus 2 px.
     */
    private int txtDateHeight, txtPercentHeight;
    /**
     * Arc radius around each point; it is also reserved inside cTop so that a 100% arc is not cut
     * off by the date band.
     */
    private int radius;

    private ContainerWithTitle containerZDF, containerZS, containerQSFX, containerZJLX;
    private View zdfView, zsView, qsfxView, zjlxView;

    private IndexAnalysePieGraph pieGraph;
    /**
     * Reused list of pie slices, cleared and refilled on each setQSFXData.
     */
    private List<IndexAnalysePieGraph.Val> listQSFX;

    /**
     * Sizes used to scale the bars. The two widths stay 0 until layout, and while they are 0,
     * adjustZDFB and adjustZS return without drawing.
     */
    private int progressWidth, zsBarWidth, zjlxBarHeight;

    private View barLJJLR, barZLJLR, barZDJLR, barSHJLR;
    private View barLJJLRDown, barZLJLRDown, barZDJLRDown, barSHJLRDown;
    private View barJLR30, barJLR20, barJLR10, barJLR5;
    private View barJLR30Down, barJLR20Down, barJLR10Down, barJLR5Down;
    private TextView tvGGJLR, tvGGJLC;
    private TextView tvGGJLRLB, tvGGJLCLB;
    private TextView tvLJJLR, tvZLJLR, tvZDJLR, tvSHJLR;
    private TextView tvLJJLRDown, tvZLJLRDown, tvZDJLRDown, tvSHJLRDown;
    private TextView tvLJJLRLB, tvZLJLRLB, tvZDJLRLB, tvSHJLRLB;
    private TextView tvLJJLRLBDown, tvZLJLRLBDown, tvZDJLRLBDown, tvSHJLRLBDown;
    private TextView tvJLR30, tvJLR20, tvJLR10, tvJLR5;
    private TextView tvJLR30Down, tvJLR20Down, tvJLR10Down, tvJLR5Down;
    private TextView tvJLR30LB, tvJLR20LB, tvJLR10LB, tvJLR5LB;
    private TextView tvJLR30LBDown, tvJLR20LBDown, tvJLR10LBDown, tvJLR5LBDown;
    private TextView tvGGJLRDown, tvGGJLCDown;
    private TextView tvGGJLRLBDown, tvGGJLCLBDown;

    private View indexSH, indexSZ, indexCY;   //上证 深证 创业

    private ValidCheckPresenter checkPresenter;
    private IndexAnalysePresenter presenter;

    /**
     * Record currently on screen. The layout listeners and the fund-flow switch read it, so they
     * can redraw without a new request.
     */
    private IndexAnalyseResult.IndexAnalyseData indexAnalyseData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideTitle();
        // Everything is built here: the layout is set, each section is looked up or inflated, and
        // listeners are wired before the presenters are created.
        setContentView(R.layout.jrj_indexanalyse_fragment);

        View content_ = getView();

        rootScrollView = (ScrollView) content_.findViewById(R.id.scrollView1);
        // Each layout pass, for example when a section changes size as data fills in, posts a
        // scroll to the top while toTop holds. Posting defers the scroll until the current layout
        // has finished.
        rootScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                rootScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (toTop) {
                            rootScrollView.scrollTo(0, 0);
                        }
                    }
                });
            }
        });
        rootScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Any press or drag clears toTop for good. Returning false leaves the ScrollView
                // to scroll as usual.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    toTop = false;
                }

                return false;
            }
        });

        // 每日建议仓位
        hsvPosition = (HorizontalScrollView) content_.findViewById(R.id.hs_position);
        hsvPosition.setHorizontalScrollBarEnabled(false);
        imgPosition = (ImageView) content_.findViewById(R.id.img_position);
        imgPercent = (ImageView) content_.findViewById(R.id.img_percent);
        indexSH = content_.findViewById(R.id.index_sh);
        // The three index header views open the quote screen in onClick, but only after fillIndex
        // has stored a summary in their tag.
        indexSH.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        indexSZ = content_.findViewById(R.id.index_sz);
        indexSZ.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        indexCY = content_.findViewById(R.id.index_cy);
        indexCY.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvPosition = (TextView) content_.findViewById(R.id.tv_position);
        tvPosition.getPaint().setFakeBoldText(true);
        tvPositionDes = (TextView) content_.findViewById(R.id.tv_position_suggesst);
        tvSwitch = (TextView) content_.findViewById(R.id.tv_switch);
        // tvSwitch's tag holds the index code that the next tap switches to; onClick seeds it when
        // it is still null.
        tvSwitch.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        // Must run after hsvPosition is found, because the chart's vertical geometry comes from
        // its layout-param height.
        initDrawParams();
        // The chart bitmap may not exist at the first layout, so the listener keeps firing until
        // it does. It then scrolls to the right end once and removes itself.
        hsvPosition.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (bitmap == null) {
                    return;
                }
                hsvPosition.scrollTo(bitmap.getWidth(), 0);
                hsvPosition.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        containerZDF = (ContainerWithTitle)content_.findViewById(R.id.container_zdfb);
        zdfView = LayoutInflater.from(getContext()).inflate(R.layout.jrj_view_index_analyse_zdfb,null);
        containerZDF.addChildView(zdfView);

        // progressWidth is 0 until this row is measured. Once it is non-zero, any record that
        // arrived earlier is drawn now, and only then is the listener removed.
        zdfView.findViewById(R.id.layout_p_zt).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                View view = zdfView.findViewById(R.id.layout_p_zt);
                progressWidth = view.getMeasuredWidth();

                if(progressWidth == 0){
                    return;
                }

                if(indexAnalyseData!=null){
                    adjustZDFB(indexAnalyseData.getMarketVO());
                }

                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        containerZS = (ContainerWithTitle)content_.findViewById(R.id.container_zs);
        containerZS.setOnTitleClickListener(new ContainerWithTitle.OnTitleClickListener() {
            @Override
            public void titleClick(View view) {

                if(indexAnalyseData!=null){
                    indexAnalyseData.getzPointValid();
                }
            }
        });

        zsView = LayoutInflater.from(getContext()).inflate(R.layout.jrj_view_index_analyse_zs,null);
        containerZS.addChildView(zsView);

        // Same pattern as the limit row: wait for a non-zero bar width, redraw any pending record,
        // then detach.
        zsView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View view = zsView.findViewById(R.id.layout_bar);
                zsBarWidth = view.getMeasuredWidth();

                if(zsBarWidth == 0){
                    return;
                }

                if(indexAnalyseData!=null){
                    adjustZS(indexAnalyseData.getzSPointVO());
                }

                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        listQSFX = new ArrayList<>();
        containerQSFX = (ContainerWithTitle)content_.findViewById(R.id.container_qsfx);
        containerQSFX.setOnTitleClickListener(new ContainerWithTitle.OnTitleClickListener() {
            @Override
            public void titleClick(View view) {

            }
        });
        qsfxView = LayoutInflater.from(getContext()).inflate(R.layout.jrj_view_index_analyse_qsfx,null);
        pieGraph = (IndexAnalysePieGraph)qsfxView.findViewById(R.id.chart_qsfx);

        containerQSFX.addChildView(qsfxView);

        containerZJLX = (ContainerWithTitle)content_.findViewById(R.id.container_zjlx);
        zjlxView = LayoutInflater.from(getContext()).inflate(R.layout.jrj_view_index_analyse_zjlx,null);

        ((TextView)zdfView.findViewById(R.id.tv_gg_dt)).getPaint().setFakeBoldText(true);
        ((TextView)zjlxView.findViewById(R.id.textView146)).getPaint().setFakeBoldText(true);
        ((TextView)zjlxView.findViewById(R.id.textView147)).getPaint().setFakeBoldText(true);
        ((TextView)zjlxView.findViewById(R.id.tv_jlrgg)).getPaint().setFakeBoldText(true);
        ((TextView)zjlxView.findViewById(R.id.tv_jlcgg)).getPaint().setFakeBoldText(true);

        containerZJLX.addChildView(zjlxView);

        // Full height of a fund-flow bar, reached by the largest absolute value in its group.
        zjlxBarHeight = (int)getResources().getDimension(R.dimen.indexanalyse_zjlx_bar_height);

        tvGGJLR = (TextView)zjlxView.findViewById(R.id.tv_jlrgg);
        tvGGJLC = (TextView)zjlxView.findViewById(R.id.tv_jlcgg);

        tvJLR30 = (TextView)zjlxView.findViewById(R.id.tv_jlr_30_up);
        tvJLR20 = (TextView)zjlxView.findViewById(R.id.tv_jlr_20_up);
        tvJLR10 = (TextView)zjlxView.findViewById(R.id.tv_jlr_10_up);
        tvJLR5 = (TextView)zjlxView.findViewById(R.id.tv_jlr_5_up);

        tvJLR30Down = (TextView)zjlxView.findViewById(R.id.tv_jlr_30_down);
        tvJLR20Down = (TextView)zjlxView.findViewById(R.id.tv_jlr_20_down);
        tvJLR10Down = (TextView)zjlxView.findViewById(R.id.tv_jlr_10_down);
        tvJLR5Down = (TextView)zjlxView.findViewById(R.id.tv_jlr_5_down);

        tvJLR30LB = (TextView)zjlxView.findViewById(R.id.tv_jlr_30_lb_up);
        tvJLR20LB = (TextView)zjlxView.findViewById(R.id.tv_jlr_20_lb_up);
        tvJLR10LB = (TextView)zjlxView.findViewById(R.id.tv_jlr_10_lb_up);
        tvJLR5LB = (TextView)zjlxView.findViewById(R.id.tv_jlr_5_lb_up);

        tvJLR30LBDown = (TextView)zjlxView.findViewById(R.id.tv_jlr_30_lb_down);
        tvJLR20LBDown = (TextView)zjlxView.findViewById(R.id.tv_jlr_20_lb_down);
        tvJLR10LBDown = (TextView)zjlxView.findViewById(R.id.tv_jlr_10_lb_down);
        tvJLR5LBDown = (TextView)zjlxView.findViewById(R.id.tv_jlr_5_lb_down);

        tvLJJLR = (TextView)zjlxView.findViewById(R.id.tv_ljjlr_up);
        tvZLJLR = (TextView)zjlxView.findViewById(R.id.tv_zljlr_up);
        tvZDJLR = (TextView)zjlxView.findViewById(R.id.tv_zdjlr_up);
        tvSHJLR = (TextView)zjlxView.findViewById(R.id.tv_shjlr_up);

        tvLJJLRLB = (TextView)zjlxView.findViewById(R.id.tv_ljjlr_lb_up);
        tvZLJLRLB = (TextView)zjlxView.findViewById(R.id.tv_zljlr_lb_up);
        tvZDJLRLB = (TextView)zjlxView.findViewById(R.id.tv_zdjlr_lb_up);
        tvSHJLRLB = (TextView)zjlxView.findViewById(R.id.tv_shjlr_lb_up);

        tvLJJLRLBDown = (TextView)zjlxView.findViewById(R.id.tv_ljjlr_lb_down);
        tvZLJLRLBDown = (TextView)zjlxView.findViewById(R.id.tv_zljlr_lb_down);
        tvZDJLRLBDown = (TextView)zjlxView.findViewById(R.id.tv_zdjlr_lb_down);
        tvSHJLRLBDown = (TextView)zjlxView.findViewById(R.id.tv_shjlr_lb_down);

        //带下面的
        tvJLR30Down = (TextView)zjlxView.findViewById(R.id.tv_jlr_30_down);
        tvJLR20Down = (TextView)zjlxView.findViewById(R.id.tv_jlr_20_down);
        tvJLR10Down = (TextView)zjlxView.findViewById(R.id.tv_jlr_10_down);
        tvJLR5Down = (TextView)zjlxView.findViewById(R.id.tv_jlr_5_down);

        tvLJJLRDown = (TextView)zjlxView.findViewById(R.id.tv_ljjlr_down);
        tvZLJLRDown = (TextView)zjlxView.findViewById(R.id.tv_zljlr_down);
        tvZDJLRDown = (TextView)zjlxView.findViewById(R.id.tv_zdjlr_down);
        tvSHJLRDown = (TextView)zjlxView.findViewById(R.id.tv_shjlr_down);

        barLJJLR = zjlxView.findViewById(R.id.bar_ljjlr_up);
        barZLJLR = zjlxView.findViewById(R.id.bar_zljlr_up);
        barZDJLR = zjlxView.findViewById(R.id.bar_zdjlr_up);
        barSHJLR = zjlxView.findViewById(R.id.bar_shjlr_up);

        barJLR30 = zjlxView.findViewById(R.id.bar_jrl30_up);
        barJLR20 = zjlxView.findViewById(R.id.bar_jrl20_up);
        barJLR10 = zjlxView.findViewById(R.id.bar_jlr_10_up);
        barJLR5 = zjlxView.findViewById(R.id.bar_jrl5_up);

        barLJJLRDown = zjlxView.findViewById(R.id.bar_ljjlr_down);
        barZLJLRDown = zjlxView.findViewById(R.id.bar_zljlr_down);
        barZDJLRDown = zjlxView.findViewById(R.id.bar_zdjlr_down);
        barSHJLRDown = zjlxView.findViewById(R.id.bar_shjlr_down);

        barJLR30Down = zjlxView.findViewById(R.id.bar_jrl30_down);
        barJLR20Down = zjlxView.findViewById(R.id.bar_jrl20_down);
        barJLR10Down = zjlxView.findViewById(R.id.bar_jrl10_down);
        barJLR5Down = zjlxView.findViewById(R.id.bar_jrl5_down);

        imgSwitchBack = (ImageView)content_.findViewById(R.id.img_switchback);
        // Tag 0 or 1 selects which fund-flow item type is shown. It starts at 0 with imgSwitchSH
        // visible, and dealData reads it, so a new record keeps the current choice.
        imgSwitchBack.setTag(0);
        imgSwitchBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        imgSwitchBack.setImageDrawable(getResources().getDrawable(R.drawable.jrj_btn_unchoose_sz));

        imgSwitchSH = (ImageView)content_.findViewById(R.id.img_switch_sh);
        imgSwitchSH.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        imgSwitchSZ = (ImageView)content_.findViewById(R.id.img_switch_sz);
        imgSwitchSZ.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));


        //热门板块
        hotSectionView = (HotSectionView)content_.findViewById(R.id.hotsection_view);

        // Presenters are created last, so their callbacks can rely on every view field assigned
        // above.
        initPresenter();
    }

    /**
     * Both presenters are anonymous subclasses, so their results reach this fragment's fields
     * directly.
     */
    private void initPresenter() {

        presenter = new IndexAnalysePresenter(this) {
            @Override
            public void onData(String indexCode, IndexAnalyseResult result) {
                super.onData(indexCode, result);
                // Only a non-null record is drawn and cached; it is stored in datas under the
                // index code passed back with the reply.
                if (result != null && result.getData() != null) {
                    indexAnalyseData = result.getData();
                    dealData(result.getData());
                    datas.put(indexCode, result.getData());
                }
            }

            @Override
            public void dataEnd() {
                super.dataEnd();
                // Ends the pull-to-refresh state when the presenter reports the end of a load.
                stopRefresh();
            }
        };

        checkPresenter = new ValidCheckPresenter(this) {
            @Override
            public void onData(ValidCheckResult result) {
                super.onData(result);
                if (result != null && result.getData() != null) {
                    result.getData().getValid();
                }
            }
        };

    }

    private void changeIndex(String index) {

        // The tag left on tvSwitch is always the other code. Trace: the first tap passes 000852,
        // so the label becomes 中证1000 and the tag 000001. The next tap passes 000001, which
        // restores 上证指数 and tag 000852. An unknown code changes neither label nor tag, but it
        // still becomes indexCode.
        if (index.equals("000852")) {
            tvSwitch.setText("中证1000");
            tvSwitch.setTag("000001");
            tvSwitch.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.jrj_icon_switchindex2), null, null, null);
        } else if (index.equals("000001")) {
            tvSwitch.setText("上证指数");
            tvSwitch.setTag("000852");
            tvSwitch.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.jrj_icon_switchindex1), null, null, null);
        }
        // indexCode is set before refreshData, so the cache lookup and any request use the new
        // code.
        indexCode = index;
        refreshData();
    }

    private void refreshData() {
        // A cached record is redrawn at once with no request. Otherwise the presenter fetches the
        // record, and onData then draws and caches it.
        if (datas.get(indexCode) != null) {
            indexAnalyseData = datas.get(indexCode);
            dealData(datas.get(indexCode));
        } else {
            presenter.getData(indexCode, false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.tv_switch) {
            // On the first tap there is no tag yet, so it acts as if the next code were 000852.
            if (v.getTag() == null) {
                v.setTag("000852");
            }
            changeIndex(v.getTag().toString());
        } else if (id == R.id.index_sh || id == R.id.index_sz || id == R.id.index_cy) {
            // Index views get their tag only after the first quote reply, so taps before that do
            // nothing.
            if (v.getTag() == null) {
                return;
            }

            HqInterface.SecuritySummary summary = (HqInterface.SecuritySummary) v.getTag();

            QuotationActivity.launch(getContext(), summary.getSecurityName(), summary.getSecurityCode(), getStrMarket(summary.getMarketType()), "i");
        } else if (id == R.id.img_switchback) {
            if (v.getTag() == null) {
                return;
            }
            // Toggles the tag between 0 and 1 and swaps which of the two switch images is visible.
            // If a record is loaded, it redraws the fund flow for the new type.
            if (Integer.parseInt(v.getTag().toString()) == 0) {
                v.setTag(1);
                imgSwitchSH.setVisibility(View.GONE);
                imgSwitchSZ.setVisibility(View.VISIBLE);
                imgSwitchBack.setImageDrawable(getResources().getDrawable(R.drawable.jrj_btn_unchoose_sh));

                if(indexAnalyseData!=null) {
                    adjustFundFlow(indexAnalyseData.getFundFlowList(), 1);
                }
            } else {
                v.setTag(0);
                imgSwitchSH.setVisibility(View.VISIBLE);
                imgSwitchSZ.setVisibility(View.GONE);
                imgSwitchBack.setImageDrawable(getResources().getDrawable(R.drawable.jrj_btn_unchoose_sz));

                if(indexAnalyseData!=null) {
                    adjustFundFlow(indexAnalyseData.getFundFlowList(), 0);
                }
            }
        }
    }

    /**
     * Any market other than SH maps to cn.sz, which covers both SZ codes requested in
     * syncPanStocks.
     */
    private String getStrMarket(HqInterface.MarketType market) {
        if (market == HqInterface.MarketType.SH) {
            return "cn.sh";
        } else {
            return "cn.sz";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timed refresh: the flag stops a run that is already queued from requesting,
        // and removeCallbacks drops the pending post.
        isRefreshEnable = false;
        indexSH.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the loop with the current interval from HqRefreshControl; an interval of 0 or
        // less leaves it stopped.
        isRefreshEnable = true;
        timeRefresh = HqRefreshControl.getInstance().getRefreshTime();
        if (timeRefresh > 0) indexSH.postDelayed(refreshRunnable, timeRefresh);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // datas is null from here on, so refreshData and presenter callbacks must not run after
        // this point.
        datas.clear();
        datas = null;
    }

    @Override
    protected boolean onRefresh() {
        // When the base class returns false, the record for the current index is requested again
        // without consulting the datas cache.
        boolean b = super.onRefresh();
        if (!b) {
            presenter.getData(indexCode, false);
        }
        return b;
    }

    @Override
    protected void onLoad() {
        // A load refreshes both the index quotes and the analysis record for indexCode.
        super.onLoad();
        syncPanStocks(false);
        presenter.getData(indexCode, true);
    }

    /**
     * Cache of analysis records by index code. The presenter fills it and refreshData reads it, so
     * switching back to an index does not fetch again; it is only cleared in onDestroy.
     */
    private Map<String, IndexAnalyseResult.IndexAnalyseData> datas = new HashMap<>();

    private String indexCode = "000001";    //000001上证指数 000852中证1000

    /**********************************定时刷新*****************************************/
    private boolean isRefreshEnable = false;
    /**
     * Interval last read from HqRefreshControl; the loop reposts only while it is positive.
     */
    int timeRefresh = 0;
    /**
     * Reposts itself on indexSH after each run and re-reads the interval every time, so a changed
     * setting takes effect on the next cycle. isRefreshEnable gates only the request, not the
     * reposting.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRefreshEnable) {
                syncPanStocks(false);
            }
            timeRefresh = HqRefreshControl.getInstance().getRefreshTime();
            if (timeRefresh > 0) indexSH.postDelayed(refreshRunnable, timeRefresh);
        }
    };

    /**
     * Builds the paints once and derives the chart's vertical layout from text heights and the
     * strip's layout height. drawOnBitmap relies on these values and never recomputes them.
     */
    private void initDrawParams() {
        datePaint = new Paint();
        datePaint.setAntiAlias(true);
        datePaint.setColor(0xFF9A97CC);
        datePaint.setTextAlign(Paint.Align.CENTER);
        datePaint.setTextSize(getContext().getResources().getDimension(R.dimen.text_size_12));

        percentPaint = new Paint();
        percentPaint.setAntiAlias(true);
        percentPaint.setColor(0xFFC0BDF4);
        percentPaint.setTextAlign(Paint.Align.CENTER);
        percentPaint.setTextSize(getContext().getResources().getDimension(R.dimen.text_size_14));

        Paint.FontMetrics fml = datePaint.getFontMetrics();
        // Example: with descent 3.2 and ascent -11.5, ceil(14.7) is 15, plus 2 gives 17.
        txtDateHeight = (int) (Math.ceil(fml.descent - fml.ascent) + 2);

        fml = percentPaint.getFontMetrics();
        txtPercentHeight = (int) (Math.ceil(fml.descent - fml.ascent) + 2);

        positionItemWidth = (int) getResources().getDimension(R.dimen.stratey_position_item_width);
        gap = (int) getResources().getDimension(R.dimen.space_5);
        radius = (int) getResources().getDimension(R.dimen.space_13);
        // cTop leaves room above the top point for the date band (text plus two gaps) and one arc
        // radius.
        cTop = txtDateHeight + gap * 2 + radius;
        cBottom = hsvPosition.getLayoutParams().height - txtPercentHeight - gap*2;
        // Integer division: with cTop 60 and cBottom 265, cSpace is 20, so a 0% point sits at 260,
        // 5 px above cBottom.
        cSpace = (cBottom - cTop) / 10;

        arcPaint = new Paint();
        arcPaint.setColor(0xFF171535);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.space_3));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(0xffffffff);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1);
        linePaint.setPathEffect(dashEffects);

        linePath = new Path();
    }

    //绘制折线、X轴日期、点上百分比
    private synchronized void drawOnBitmap(List<IndexAnalyseResult.HistoryPositionItem> items) {
        // Redraws the whole chart with one column of positionItemWidth per item: dates on top, a
        // grid, a dashed line through the points, a percent under each point and an arc above it.
        // The result goes to imgPercent and the strip scrolls to its right end. The path is a
        // field reused across calls, so it is reset first.
        linePath.reset();

        int count = items.size();
        // Width grows with the item count. An empty list gives w = 0 and returns before any bitmap
        // is created or the old one is recycled.
        int w = positionItemWidth * count;
        dateRect = new Rect(0, 0, w, txtDateHeight + gap * 2);
        int h = hsvPosition.getLayoutParams().height;
        if (w == 0 || h == 0) {
            return;
        }

        // The previous bitmap is recycled only once a new one is about to be created.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }

        drawRect = new Rect(0, dateRect.bottom, w, h);
        // ARGB_4444 uses two bytes per pixel instead of the four of ARGB_8888, which matters for a
        // bitmap whose width grows with the item count.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        int cx, cy;

        for (int i = 0; i < count; i++) {
            // Column centers: with positionItemWidth 60, item 0 is at x 30 and item 2 at x 150.
            cx = (int) ((i + 0.5f) * positionItemWidth);
            // drawText treats y as the baseline, which here is the vertical middle of the date
            // band.
            cy = dateRect.top + dateRect.height() / 2;
            canvas.drawText(items.get(i).getPostionTime(), cx, cy, datePaint);
        }

        //坐标

        Paint mpt = new Paint();
        mpt.setAntiAlias(true);
        mpt.setColor(0xFF2E2966);
        mpt.setStyle(Paint.Style.STROKE);
        mpt.setStrokeWidth(1);

        // Six lines at cTop plus 0, 2, 4, 6, 8 and 10 cSpace mark 100%, 80% and so on down to 0%.
        // They stop at the center of the last column.
        for(int i=0;i<6;i++){
            canvas.drawLine(0,cTop+cSpace*i*2,w-positionItemWidth/2,cTop+cSpace*i*2,mpt);
        }

        mpt.setAntiAlias(true);
        mpt.setColor(0xffffffff);
        mpt.setStyle(Paint.Style.FILL);

        //画点
        int r = (int) getResources().getDimension(R.dimen.space_4);

        int x, y;
        for (int i = 0; i < count; i++) {
            x = (int) ((i + 0.5f) * positionItemWidth);
            // Position p maps to a row: y = round(10 * (1 - p)) * cSpace + cTop. Example: p = 0.7
            // gives round(3.0) = 3, so y = cTop + 3 cSpace; p = 0.73 gives round(2.7) = 3 as well,
            // the same row.
            y = Math.round(10 * (1 - items.get(i).getPosition()))*cSpace + cTop;

            canvas.drawCircle(x, y, r, mpt);

            if (i == 0) {
                linePath.moveTo(x, y);
            } else {
                linePath.lineTo(x, y);
            }

            //画 折线上百分比
            String percentText = String.format("%.0f%%", items.get(i).getPosition() * 100);

            // Example: 0.7 is shown as 70%. The label is centered on x, and its baseline sits gap
            // + txtPercentHeight below the point.
            canvas.drawText(percentText, x, y + gap + txtPercentHeight, percentPaint);
        }

        // The dashed line is drawn after the dots, so it lies over them.
        canvas.drawPath(linePath, linePaint);

        //画仓位扇形

        int left, top, right, bottom, color;

        // Round caps give both ends of each arc rounded tips.
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        int index1, index2;
        for (int i = 0; i < count; i++) {
            cx = (int) ((i + 0.5f) * positionItemWidth);

            // index1 is the same row as the dot drawn earlier. index2 is the position in tenths, 0
            // to 10 when p is between 0 and 1, and it chooses the arc color.
            index1 = Math.round(10 * (1 - items.get(i).getPosition()));
            index2 = Math.round(10 * items.get(i).getPosition());

            cy = index1*cSpace + cTop;

            left = cx - radius;
            top = cy - radius;
            right = cx + radius;
            bottom = cy + radius;

            RectF r1 = new RectF(left, top, right, bottom);
            arcPaint.setColor(0xFF171535);

            // Background track: Android measures angles clockwise from 3 o'clock, so 170 to 370
            // degrees runs from just below the left, over the top, to just below the right of the
            // point.
            canvas.drawArc(r1, 170,200,false,arcPaint);

            // Higher tenths pick a redder color. index2 of 0 falls back to the track color, and
            // its sweep is 0.
            if(index2==1){
                color = 0xFFFF7D26;
            }else if(index2==2){
                color = 0xFFFF7927;
            }else if(index2==3){
                color = 0xFFFF6F29;
            }else if(index2==4){
                color = 0xFFFF602C;
            }else if(index2==5){
                color = 0xFFFF512E;
            }else if(index2==6){
                color = 0xFFFF4231;
            }else if(index2==7){
                color = 0xFFFF3234;
            }else if(index2==8){
                color = 0xFFFF2635;
            }else if(index2==9){
                color = 0xFFF6001B;
            }else if(index2==10){
                color = 0xFFFF0318;
            }else {
                color = 0xFF171535;
            }

            // The filled part sweeps p * 200 degrees from the same start, so p = 0.5 ends at 270
            // degrees, the top. Values whose tenths round above 10 draw no filled arc.
            if(index2<11) {
                arcPaint.setColor(color);
                canvas.drawArc(r1, 170, items.get(i).getPosition()*200, false, arcPaint);
            }
        }

        // Bitmaps 4000 px wide or more are scaled to a width of 4000 with proportional height, so
        // 5000 x 300 becomes 4000 x 240. The unscaled image stays in the bitmap field and sets the
        // scroll target.
        if(bitmap.getWidth()<4000){
            imgPercent.setImageBitmap(bitmap);
        }else{
            Bitmap bit = Bitmap.createScaledBitmap(bitmap, 4000, bitmap.getHeight() * 4000 / bitmap.getWidth(), true);
            imgPercent.setImageBitmap(bit);
        }

        // A scroll past the end is clamped to the maximum, which leaves the last column in view.
        if (bitmap != null) {
            hsvPosition.scrollTo(bitmap.getWidth(), 0);
        }
    }

    /**
     * Fans one record out to every section in turn. The fund-flow type comes from imgSwitchBack's
     * tag, so the user's switch choice survives a new record.
     */
    private void dealData(IndexAnalyseResult.IndexAnalyseData data) {
        // Example: a suggested position of 0.35 is shown as 35%.
        tvPosition.setText(String.format("%.0f%%", data.getSuggestPosition() * 100));
        tvPositionDes.setText(data.getSuggestPositionDisp());
        // The picture changes only on an exact float match with one of the nine tenths; any other
        // value keeps the previous picture.
        if (data.getSuggestPosition() == 0.1f) {
            imgPosition.setImageDrawable(getResources().getDrawable(R.drawable.jrj_strategy_10));
        } else if (data.getSuggestPosition() == 0.2f) {
            imgPosition.setImageDrawable(getResources().getDrawable(R.drawable.jrj_strategy_20));
        } else if (data.getSuggestPosition() == 0.3f) {
            imgPosition.setImageDrawable(getResources().getDrawable(R.drawable.jrj_strategy_30));
        } else if (data.getSuggestPosition() == 0.4f) {
            imgPosition.setImageDrawable(getResources().getDrawable(R.drawable.jrj_strategy_40));
        } else if (data.getSuggestPosition() == 0.5f) {
            imgPosition.setImageDrawable(getResources().getDrawable(R.drawable.jrj_strategy_50));
        } else if (data.getSuggestPosition() == 0.6f) {
            imgPosition.setImageDrawable(getResources().getDrawable(R.drawable.jrj_strategy_60));
        } else if (data.getSuggestPosition() == 0.7f) {
            imgPosition.setImageDrawable(getResources().getDrawable(R.drawable.jrj_strategy_70));
        } else if (data.getSuggestPosition() == 0.8f) {
            imgPosition.setImageDrawable(getResources().getDrawable(R.drawable.jrj_strategy_80));
        } else if (data.getSuggestPosition() == 0.9f) {
            imgPosition.setImageDrawable(getResources().getDrawable(R.drawable.jrj_strategy_90));
        }

        //仓位建议
        drawOnBitmap(data.getHistoryPositionList());

        //市场走势
        adjustZDFB(data.getMarketVO());

        //指数统计
        adjustZS(data.getzSPointVO());

        //趋势分析
        setQSFXData(data.getTrendVO());

        //资金流向
        adjustFundFlow(data.getFundFlowList(),Integer.parseInt(imgSwitchBack.getTag().toString()));

        //热点板块
        hotSectionView.update(data.hotSniperPlateList);
    }

    /**
     * Draws two back-to-back bar pairs: limit up against limit down, then counts beyond five
     * percent up against down. In each pair the larger count fills half of progressWidth and the
     * other is scaled to it. Nothing changes until progressWidth has been measured.
     */
    private void adjustZDFB(IndexAnalyseResult.ZDFBItem items){
        if(progressWidth <= 0)return;

        int max = Math.max(items.getLimitUpNum(),items.getLimitDownNum());

        View mView = zdfView.findViewById(R.id.view_zt_left);
        ((TextView)zdfView.findViewById(R.id.tv_gg_zt)).setText(""+items.getLimitUpNum());
        ((TextView)zdfView.findViewById(R.id.tv_gg_zt)).getPaint().setFakeBoldText(true);
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        // Example: 60 up, 20 down and progressWidth 400 give a left bar of 60/60*400/2 = 200 and a
        // right bar of 20/60*400/2 = 66. If both counts are 0, 0f/0f is NaN and the int cast
        // yields 0, so both bars are empty.
        params.width = (int)((float)items.getLimitUpNum()/(float)max *progressWidth/2);
        mView.setLayoutParams(params);

        mView = zdfView.findViewById(R.id.view_zt_right);
        ((TextView)zdfView.findViewById(R.id.tv_gg_dt)).setText(""+items.getLimitDownNum());
        ((TextView)zdfView.findViewById(R.id.tv_gg_dt)).getPaint().setFakeBoldText(true);
        params = mView.getLayoutParams();
        params.width = (int)((float)items.getLimitDownNum()/(float)max *progressWidth/2);
        mView.setLayoutParams(params);

        // The larger side gets dark text and the other side grey; on a tie the down side is the
        // dark one.
        if(items.getLimitUpNum() > items.getLimitDownNum()){
            ((TextView)zdfView.findViewById(R.id.tv_gg_zt)).setTextColor(0xFF333333);
            ((TextView)zdfView.findViewById(R.id.tv_gg_zt_lb)).setTextColor(0xFF333333);
            ((TextView)zdfView.findViewById(R.id.tv_gg_dt)).setTextColor(0xFFAAAAAA);
            ((TextView)zdfView.findViewById(R.id.tv_gg_dt_lb)).setTextColor(0xFFAAAAAA);
        }else{
            ((TextView)zdfView.findViewById(R.id.tv_gg_zt)).setTextColor(0xFFAAAAAA);
            ((TextView)zdfView.findViewById(R.id.tv_gg_zt_lb)).setTextColor(0xFFAAAAAA);
            ((TextView)zdfView.findViewById(R.id.tv_gg_dt)).setTextColor(0xFF333333);
            ((TextView)zdfView.findViewById(R.id.tv_gg_dt_lb)).setTextColor(0xFF333333);
        }

        int max2 = Math.max(items.getScopeUpMoreFivePercentNum(),items.getScopeDownMoreFivePercentNum());

        mView = zdfView.findViewById(R.id.view_zf_left);
        ((TextView)zdfView.findViewById(R.id.tv_gg_zf)).setText(""+items.getScopeUpMoreFivePercentNum());
        ((TextView)zdfView.findViewById(R.id.tv_gg_zf)).getPaint().setFakeBoldText(true);
        params = mView.getLayoutParams();
        params.width = (int)((float)items.getScopeUpMoreFivePercentNum()/(float)max2 *progressWidth/2);
        mView.setLayoutParams(params);

        mView = zdfView.findViewById(R.id.view_zf_right);
        ((TextView)zdfView.findViewById(R.id.tv_gg_df)).setText(""+items.getScopeDownMoreFivePercentNum());
        ((TextView)zdfView.findViewById(R.id.tv_gg_df)).getPaint().setFakeBoldText(true);
        params = mView.getLayoutParams();
        params.width = (int)((float)items.getScopeDownMoreFivePercentNum()/(float)max2 *progressWidth/2);
        mView.setLayoutParams(params);

        if(items.getScopeUpMoreFivePercentNum() > items.getScopeDownMoreFivePercentNum()){
            ((TextView)zdfView.findViewById(R.id.tv_gg_zf)).setTextColor(0xFF333333);
            ((TextView)zdfView.findViewById(R.id.tv_gg_zf_lb)).setTextColor(0xFF333333);
            ((TextView)zdfView.findViewById(R.id.tv_gg_df)).setTextColor(0xFFAAAAAA);
            ((TextView)zdfView.findViewById(R.id.tv_gg_df_lb)).setTextColor(0xFFAAAAAA);
        }else{
            ((TextView)zdfView.findViewById(R.id.tv_gg_zf)).setTextColor(0xFFAAAAAA);
            ((TextView)zdfView.findViewById(R.id.tv_gg_zf_lb)).setTextColor(0xFFAAAAAA);
            ((TextView)zdfView.findViewById(R.id.tv_gg_df)).setTextColor(0xFF333333);
            ((TextView)zdfView.findViewById(R.id.tv_gg_df_lb)).setTextColor(0xFF333333);
        }

        // The description line is hidden when the text is null or empty.
        if(TextUtils.isEmpty(items.getMarketQuotationDesc())){
            zdfView.findViewById(R.id.tv_info).setVisibility(View.GONE);
        }else{
            zdfView.findViewById(R.id.tv_info).setVisibility(View.VISIBLE);
            ((TextView)zdfView.findViewById(R.id.tv_info)).setText(items.getMarketQuotationDesc());
        }

    }

    /**
     * Sizes six bars against the largest of the six counts, with a minimum width so that short
     * bars still show their number. It returns untouched until zsBarWidth is measured.
     */
    private void adjustZS(IndexAnalyseResult.ZSTJItem items){

        if(zsBarWidth <= 0)return;
        int limitWidth = (int)getResources().getDimension(R.dimen.space_10);

        int max = 0;
        max = Math.max(max,items.getzPointStocksNum());
        max = Math.max(max,items.getsPointStocksNum());
        max = Math.max(max,items.getzPointRaiseTrendStocksNum());
        max = Math.max(max,items.getsPointFallTrendStocksNum());
        max = Math.max(max,items.getDeviationRaiseStocksNum());
        max = Math.max(max,items.getDeviationFallStocksNum());

        View mView = zsView.findViewById(R.id.tv_z_all);
        ((TextView) mView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        ((TextView)mView).setText(""+items.getzPointStocksNum());
        // A zero count gets the grey background. The z, z-raise and deviation-raise bars share one
        // background color, and the s, s-fall and deviation-fall bars share another.
        if(items.getzPointStocksNum()!=0) {
            ((TextView) mView).setBackgroundResource(R.drawable.jrj_shape_round_corner_ffa400_right);
        }else{
            ((TextView) mView).setBackgroundResource(R.drawable.jrj_shape_round_corner_9796a3_right);
        }
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        // Example: with max 200 and zsBarWidth 300, 50 stocks give 75 px, while 0 stocks give 0,
        // which is raised to limitWidth. If all six counts are 0, NaN casts to 0 and every bar
        // gets limitWidth.
        params.width = Math.max(limitWidth,(int)((float)items.getzPointStocksNum()/(float)max*zsBarWidth));
        mView.setLayoutParams(params);

        mView = zsView.findViewById(R.id.tv_s_all);
        ((TextView) mView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        ((TextView)mView).setText(""+items.getsPointStocksNum());
        if(items.getsPointStocksNum() != 0) {
            ((TextView) mView).setBackgroundResource(R.drawable.jrj_shape_round_corner_3a96f3_right);
        }else{
            ((TextView) mView).setBackgroundResource(R.drawable.jrj_shape_round_corner_9796a3_right);
        }
        params = mView.getLayoutParams();
        params.width = Math.max(limitWidth,(int)((float)items.getsPointStocksNum()/(float)max*zsBarWidth));
        mView.setLayoutParams(params);

        mView = zsView.findViewById(R.id.tv_z_up);
        ((TextView) mView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        ((TextView)mView).setText(""+items.getzPointRaiseTrendStocksNum());
        if(items.getzPointRaiseTrendStocksNum() != 0) {
            ((TextView) mView).setBackgroundResource(R.drawable.jrj_shape_round_corner_ffa400_right);
        }else{
            ((TextView) mView).setBackgroundResource(R.drawable.jrj_shape_round_corner_9796a3_right);
        }
        params = mView.getLayoutParams();
        params.width = Math.max(limitWidth,(int)((float)items.getzPointRaiseTrendStocksNum()/(float)max*zsBarWidth));
        mView.setLayoutParams(params);


        mView = zsView.findViewById(R.id.tv_s_down);
        ((TextView) mView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        ((TextView)mView).setText(""+items.getsPointFallTrendStocksNum());
        if(items.getsPointFallTrendStocksNum() != 0) {
            ((TextView) mView).setBackgroundResource(R.drawable.jrj_shape_round_corner_3a96f3_right);
        }else{
            ((TextView) mView).setBackgroundResource(R.drawable.jrj_shape_round_corner_9796a3_right);
        }
        params = mView.getLayoutParams();
        params.width = Math.max(limitWidth,(int)((float)items.getsPointFallTrendStocksNum()/(float)max*zsBarWidth));
        mView.setLayoutParams(params);


        mView = zsView.findViewById(R.id.tv_m_up);
        ((TextView) mView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        ((TextView)mView).setText(""+items.getDeviationRaiseStocksNum());
        if(items.getDeviationRaiseStocksNum() != 0) {
            ((TextView) mView).setBackgroundResource(R.drawable.jrj_shape_round_corner_ffa400_right);
        }else{
            ((TextView) mView).setBackgroundResource(R.drawable.jrj_shape_round_corner_9796a3_right);
        }
        params = mView.getLayoutParams();
        params.width = Math.max(limitWidth,(int)((float)items.getDeviationRaiseStocksNum()/(float)max*zsBarWidth));
        mView.setLayoutParams(params);


        mView = zsView.findViewById(R.id.tv_m_down);
        ((TextView) mView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        ((TextView)mView).setText(""+items.getDeviationFallStocksNum());
        if(items.getDeviationFallStocksNum() != 0) {
            ((TextView) mView).setBackgroundResource(R.drawable.jrj_shape_round_corner_3a96f3_right);
        }else{
            ((TextView) mView).setBackgroundResource(R.drawable.jrj_shape_round_corner_9796a3_right);
        }
        params = mView.getLayoutParams();
        params.width = Math.max(limitWidth,(int)((float)items.getDeviationFallStocksNum()/(float)max*zsBarWidth));
        mView.setLayoutParams(params);


        if(TextUtils.isEmpty(items.getzSPointQuotationDesc())){
            zsView.findViewById(R.id.tv_info).setVisibility(View.GONE);
        }else{
            zsView.findViewById(R.id.tv_info).setVisibility(View.VISIBLE);
            ((TextView)zsView.findViewById(R.id.tv_info)).setText(items.getzSPointQuotationDesc());
        }
    }

    /**
     * Builds four slices in a fixed order (fall, rise, none, shake), each with its own color and
     * label. The same list instance is cleared and handed to the pie again on every call.
     */
    private void setQSFXData(IndexAnalyseResult.QSFXItem item){
        listQSFX.clear();

        IndexAnalysePieGraph.Val val = new IndexAnalysePieGraph.Val(0xFF2DC679,item.getFallTrendStocksNum(),"下跌趋势");
        listQSFX.add(val);
        val = new IndexAnalysePieGraph.Val(0xFFFF4040,item.getRaiseTrendStocksNum(),"上涨趋势");
        listQSFX.add(val);
        val = new IndexAnalysePieGraph.Val(0xFF9796A3,item.getNoTrendStocksNum(),"暂无趋势");
        listQSFX.add(val);
        val = new IndexAnalysePieGraph.Val(0xFF14A1CC,item.getShakeTrendStocksNum(),"震荡趋势");
        listQSFX.add(val);

        pieGraph.setData(listQSFX,false);

        if(TextUtils.isEmpty(item.getTrendQuotationDesc())){
            qsfxView.findViewById(R.id.tv_info).setVisibility(View.GONE);
        }else{
            qsfxView.findViewById(R.id.tv_info).setVisibility(View.VISIBLE);
            ((TextView)qsfxView.findViewById(R.id.tv_info)).setText(item.getTrendQuotationDesc());
        }
    }

    /**
     * Fills the fund-flow section from the item whose type matches the switch tag. It uses two
     * groups: four single-day bars and four multi-day bars, each scaled within its own group.
     */
    private void adjustFundFlow(List<IndexAnalyseResult.FundFlowItem> items,int type){
        float order;
        // Only the first item whose type equals type is drawn, and then the loop breaks. If no
        // item matches, the section keeps what it showed before.
        for(IndexAnalyseResult.FundFlowItem item:items){
            if(item.getType() != type) continue;

            tvGGJLR.setText(String.format("%d只",item.getNetInflowStockNum()));
            tvGGJLC.setText(String.format("%d只",item.getNetOutflowStockNum()));

            //单日
            order = 0;
            // The single-day bars share one scale, where order is the largest absolute value of
            // the four.
            order = Math.max(order, Math.abs(item.getTodayNetInflow()));
            order = Math.max(order,Math.abs(item.getBruntNetInflow()));
            order = Math.max(order,Math.abs(item.getMiddleNetInflow()));
            order = Math.max(order,Math.abs(item.getRetailNetInflow()));

            // Layout params are taken from the bar that matches the value's sign, and that same
            // bar is resized below.
            View mView = item.getTodayNetInflow() < 0 ? barLJJLRDown: barLJJLR;
            ViewGroup.LayoutParams params = mView.getLayoutParams();

            mView = item.getTodayNetInflow() < 0 ? barLJJLRDown: barLJJLR;
            TextView mView2 = item.getTodayNetInflow() < 0 ? tvLJJLRDown: tvLJJLR;
            // A negative value shows the down bar and down value text and hides their up
            // counterparts. The label pair swaps the other way: the up label is shown when the
            // value is negative. Zero counts as non-negative.
            if(item.getTodayNetInflow() < 0) {
                barLJJLR.setVisibility(View.GONE);
                barLJJLRDown.setVisibility(View.VISIBLE);
                tvLJJLR.setVisibility(View.GONE);
                tvLJJLRDown.setVisibility(View.VISIBLE);
                tvLJJLRLB.setVisibility(View.VISIBLE);
                tvLJJLRLBDown.setVisibility(View.GONE);
            }else{
                barLJJLR.setVisibility(View.VISIBLE);
                barLJJLRDown.setVisibility(View.GONE);
                tvLJJLR.setVisibility(View.VISIBLE);
                tvLJJLRDown.setVisibility(View.GONE);
                tvLJJLRLB.setVisibility(View.GONE);
                tvLJJLRLBDown.setVisibility(View.VISIBLE);
            }
            // Example: with zjlxBarHeight 120 and values -3, 6, -1.5 and 2, order is 6, so the
            // heights are 60 (down), 120, 30 (down) and 40. If all four values are 0, 0f/0f is NaN
            // and the height becomes 0.
            params.height = (int)(Math.abs(item.getTodayNetInflow())*zjlxBarHeight/order);
            mView.setLayoutParams(params);
            // The signed value goes through CommonUtils.FormatFloat with 2 and gets the 亿 suffix.
            mView2.setText(CommonUtils.FormatFloat(item.getTodayNetInflow(),2)+"亿");


            mView = item.getBruntNetInflow() < 0 ? barZLJLRDown: barZLJLR;
            params = mView.getLayoutParams();


            mView = item.getBruntNetInflow() < 0 ? barZLJLRDown: barZLJLR;
            mView2 = item.getBruntNetInflow() < 0 ? tvZLJLRDown: tvZLJLR;
            if(item.getBruntNetInflow() < 0) {
                barZLJLR.setVisibility(View.GONE);
                barZLJLRDown.setVisibility(View.VISIBLE);
                tvZLJLR.setVisibility(View.GONE);
                tvZLJLRDown.setVisibility(View.VISIBLE);
                tvZLJLRLB.setVisibility(View.VISIBLE);
                tvZLJLRLBDown.setVisibility(View.GONE);
            }else{
                barZLJLR.setVisibility(View.VISIBLE);
                barZLJLRDown.setVisibility(View.GONE);
                tvZLJLR.setVisibility(View.VISIBLE);
                tvZLJLRDown.setVisibility(View.GONE);
                tvZLJLRLB.setVisibility(View.GONE);
                tvZLJLRLBDown.setVisibility(View.VISIBLE);
            }
            params.height = (int)(Math.abs(item.getBruntNetInflow())*zjlxBarHeight/order);
            mView.setLayoutParams(params);
            mView2.setText(CommonUtils.FormatFloat(item.getBruntNetInflow(),2)+"亿");


            mView = item.getMiddleNetInflow() < 0 ? barZDJLRDown: barZDJLR;
            params = mView.getLayoutParams();

            mView = item.getMiddleNetInflow() < 0 ? barZDJLRDown: barZDJLR;
            mView2 = item.getMiddleNetInflow() < 0 ? tvZDJLRDown: tvZDJLR;
            if(item.getMiddleNetInflow() < 0) {
                barZDJLR.setVisibility(View.GONE);
                barZDJLRDown.setVisibility(View.VISIBLE);
                tvZDJLR.setVisibility(View.GONE);
                tvZDJLRDown.setVisibility(View.VISIBLE);
                tvZDJLRLB.setVisibility(View.VISIBLE);
                tvZDJLRLBDown.setVisibility(View.GONE);
            }else{
                barZDJLR.setVisibility(View.VISIBLE);
                barZDJLRDown.setVisibility(View.GONE);
                tvZDJLR.setVisibility(View.VISIBLE);
                tvZDJLRDown.setVisibility(View.GONE);
                tvZDJLRLB.setVisibility(View.GONE);
                tvZDJLRLBDown.setVisibility(View.VISIBLE);
            }
            params.height = (int)(Math.abs(item.getMiddleNetInflow())*zjlxBarHeight/order);
            mView.setLayoutParams(params);
            mView2.setText(CommonUtils.FormatFloat(item.getMiddleNetInflow(),2)+"亿");


            mView = item.getRetailNetInflow() < 0 ? barSHJLRDown: barSHJLR;
            params = mView.getLayoutParams();


            mView = item.getRetailNetInflow() < 0 ? barSHJLRDown: barSHJLR;
            mView2 = item.getRetailNetInflow() < 0 ? tvSHJLRDown: tvSHJLR;
            if(item.getRetailNetInflow() < 0) {
                barSHJLR.setVisibility(View.GONE);
                barSHJLRDown.setVisibility(View.VISIBLE);
                tvSHJLR.setVisibility(View.GONE);
                tvSHJLRDown.setVisibility(View.VISIBLE);
                tvSHJLRLB.setVisibility(View.VISIBLE);
                tvSHJLRLBDown.setVisibility(View.GONE);
            }else{
                barSHJLR.setVisibility(View.VISIBLE);
                barSHJLRDown.setVisibility(View.GONE);
                tvSHJLR.setVisibility(View.VISIBLE);
                tvSHJLRDown.setVisibility(View.GONE);
                tvSHJLRLB.setVisibility(View.GONE);
                tvSHJLRLBDown.setVisibility(View.VISIBLE);
            }
            params.height = (int)(Math.abs(item.getRetailNetInflow())*zjlxBarHeight/order);
            mView.setLayoutParams(params);
            mView2.setText(CommonUtils.FormatFloat(item.getRetailNetInflow(),2)+"亿");


            //多日

            order = 0;
            // The multi-day bars get their own scale, independent of the single-day group.
            order = Math.max(order, Math.abs(item.getThirtyDaysNetInflow()));
            order = Math.max(order,Math.abs(item.getTwentyDaysNetInflow()));
            order = Math.max(order,Math.abs(item.getTenDaysNetInflow()));
            order = Math.max(order,Math.abs(item.getFiveDaysNetInflow()));

            mView = item.getThirtyDaysNetInflow() < 0 ? barJLR30Down: barJLR30;
            params = mView.getLayoutParams();


            mView = item.getThirtyDaysNetInflow() < 0 ? barJLR30Down: barJLR30;
            mView2 = item.getThirtyDaysNetInflow() < 0 ? tvJLR30Down: tvJLR30;
            if(item.getThirtyDaysNetInflow() < 0) {
                barJLR30.setVisibility(View.GONE);
                barJLR30Down.setVisibility(View.VISIBLE);
                tvJLR30.setVisibility(View.GONE);
                tvJLR30Down.setVisibility(View.VISIBLE);
                tvJLR30LB.setVisibility(View.VISIBLE);
                tvJLR30LBDown.setVisibility(View.GONE);
            }else{
                barJLR30.setVisibility(View.VISIBLE);
                barJLR30Down.setVisibility(View.GONE);
                tvJLR30.setVisibility(View.VISIBLE);
                tvJLR30Down.setVisibility(View.GONE);
                tvJLR30LB.setVisibility(View.GONE);
                tvJLR30LBDown.setVisibility(View.VISIBLE);
            }
            params.height = (int)(Math.abs(item.getThirtyDaysNetInflow())*zjlxBarHeight/order);
            mView.setLayoutParams(params);
            mView2.setText(CommonUtils.FormatFloat(item.getThirtyDaysNetInflow(),2)+"亿");


            mView = item.getTwentyDaysNetInflow() < 0 ? barJLR20Down: barJLR20;
            params = mView.getLayoutParams();

            mView = item.getTwentyDaysNetInflow() < 0 ? barJLR20Down: barJLR20;
            mView2 = item.getTwentyDaysNetInflow() < 0 ? tvJLR20Down: tvJLR20;
            if(item.getTwentyDaysNetInflow() < 0) {
                barJLR20.setVisibility(View.GONE);
                barJLR20Down.setVisibility(View.VISIBLE);
                tvJLR20.setVisibility(View.GONE);
                tvJLR20Down.setVisibility(View.VISIBLE);
                tvJLR20LB.setVisibility(View.VISIBLE);
                tvJLR20LBDown.setVisibility(View.GONE);
            }else{
                barJLR20.setVisibility(View.VISIBLE);
                barJLR20Down.setVisibility(View.GONE);
                tvJLR20.setVisibility(View.VISIBLE);
                tvJLR20Down.setVisibility(View.GONE);
                tvJLR20LB.setVisibility(View.GONE);
                tvJLR20LBDown.setVisibility(View.VISIBLE);
            }
            params.height = (int)(Math.abs(item.getTwentyDaysNetInflow())*zjlxBarHeight/order);
            mView.setLayoutParams(params);
            mView2.setText(CommonUtils.FormatFloat(item.getTwentyDaysNetInflow(),2)+"亿");


            mView = item.getTenDaysNetInflow() < 0 ? barJLR10Down: barJLR10;
            params = mView.getLayoutParams();

            mView = item.getTenDaysNetInflow() < 0 ? barJLR10Down: barJLR10;
            mView2 = item.getTenDaysNetInflow() < 0 ? tvJLR10Down: tvJLR10;
            if(item.getTenDaysNetInflow() < 0) {
                barJLR10.setVisibility(View.GONE);
                barJLR10Down.setVisibility(View.VISIBLE);
                tvJLR10.setVisibility(View.GONE);
                tvJLR10Down.setVisibility(View.VISIBLE);
                tvJLR10LB.setVisibility(View.VISIBLE);
                tvJLR10LBDown.setVisibility(View.GONE);
            }else{
                barJLR10.setVisibility(View.VISIBLE);
                barJLR10Down.setVisibility(View.GONE);
                tvJLR10.setVisibility(View.VISIBLE);
                tvJLR10Down.setVisibility(View.GONE);
                tvJLR10LB.setVisibility(View.GONE);
                tvJLR10LBDown.setVisibility(View.VISIBLE);
            }
            params.height = (int)(Math.abs(item.getTenDaysNetInflow())*zjlxBarHeight/order);
            mView.setLayoutParams(params);
            mView2.setText(CommonUtils.FormatFloat(item.getTenDaysNetInflow(),2)+"亿");


            mView = item.getFiveDaysNetInflow() < 0 ? barJLR5Down: barJLR5;
            params = mView.getLayoutParams();

            mView = item.getFiveDaysNetInflow() < 0 ? barJLR5Down: barJLR5;
            mView2 = item.getFiveDaysNetInflow() < 0 ? tvJLR5Down: tvJLR5;
            if(item.getFiveDaysNetInflow() < 0) {
                barJLR5.setVisibility(View.GONE);
                barJLR5Down.setVisibility(View.VISIBLE);
                tvJLR5.setVisibility(View.GONE);
                tvJLR5Down.setVisibility(View.VISIBLE);
                tvJLR5LB.setVisibility(View.VISIBLE);
                tvJLR5LBDown.setVisibility(View.GONE);
            }else{
                barJLR5.setVisibility(View.VISIBLE);
                barJLR5Down.setVisibility(View.GONE);
                tvJLR5.setVisibility(View.VISIBLE);
                tvJLR5Down.setVisibility(View.GONE);
                tvJLR5LB.setVisibility(View.GONE);
                tvJLR5LBDown.setVisibility(View.VISIBLE);
            }
            params.height = (int)(Math.abs(item.getFiveDaysNetInflow())*zjlxBarHeight/order);
            mView.setLayoutParams(params);
            mView2.setText(CommonUtils.FormatFloat(item.getFiveDaysNetInflow(),2)+"亿");

            // Stops after the first matching item; any later items of the same type are ignored.
            break;
        }

    }

    /*******************************上证、深证、创业刷新*****************************/
    private HqInterface.SecuritySyncItem getStockBuilder(String code, HqInterface.MarketType marketType) {
        // Builds one entry of the quote request. Every entry is marked as a stock with a NoError
        // return code.
        HqInterface.SecuritySyncItem.Builder builder = HqInterface.SecuritySyncItem.newBuilder();
        builder.setSecurityCode(code);
        builder.setMarketType(marketType);
        builder.setSecurityType(HqInterface.SecurityType.SECURITY_TYPE_STOCK);
        builder.setRetCode(HqInterface.RetCode.NoError);
        return builder.build();
    }

    /**
     * 刷新盘面数据
     */
    public void syncPanStocks(final boolean isLoadMel) {

        HqInterface.SecuritySyncList.Builder builder = HqInterface.SecuritySyncList.newBuilder();

        // Requests 000001 on SH and 399001 and 399006 on SZ. fillIndex matches replies by these
        // same codes, so the two lists must change together.
        builder.addSecuritySyncItem(getStockBuilder("000001", HqInterface.MarketType.SH));
        builder.addSecuritySyncItem(getStockBuilder("399001", HqInterface.MarketType.SZ));
        builder.addSecuritySyncItem(getStockBuilder("399006", HqInterface.MarketType.SZ));

        // The request body is the serialized list of three entries; the reply is handled by a
        // listener bound to mActivity.
        StreamRequest request = new StreamRequest(9, "http://quotes.example/hq/summary", builder.build().toByteArray(),
                new RequestHandlerListener<byte[]>(mActivity) {
                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(String requestId, byte[] result) {
                        // A null body, a return code other than NoError, or a parse exception all
                        // leave the header unchanged. The refresh time is saved only after a
                        // successful fill.
                        if (result == null) return;
                        try {
                            HqInterface.HqPackage baseResult = HqInterface.HqPackage.parseFrom(result);
                            if (baseResult.getRetCode() != HqInterface.RetCode.NoError) {
                                return;
                            }

                            HqInterface.SecuritySummaryList summaryList = baseResult.getSecuritySummaryList();
                            fillIndex(summaryList.getSummaryList());
                            saveRefreshTime("refresh_stock_hangqing_list");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        send(request);
    }

    //填充指数
    private void fillIndexData(HqInterface.SecuritySummary item, View rootView) {

        // Writes the name, last price, point change and percent change into the given view,
        // coloring the numbers up or down.
        TextView mName, mPrice, mPriceChange, mPriceChangeZF;
        mName = (TextView) rootView.findViewById(R.id.tv_index_name);
        mName.setText(item.getSecurityName());

        mPrice = (TextView) rootView.findViewById(R.id.tv_index_price);
        mPrice.getPaint().setFakeBoldText(true);
        mPrice.setText(CommonUtils.FormatFloat(item.getLastPx(), 2));

        // All three numbers take their color from the sign of the point change; a change of zero
        // uses the up color.
        float b = item.getNPxChg();
        if (b < 0) {
            mPrice.setTextColor(this.getResources().getColor(R.color.jrj_down));
        } else {
            mPrice.setTextColor(this.getResources().getColor(R.color.jrj_up));
        }

        mPriceChange = (TextView) rootView.findViewById(R.id.tv_index_zf);
        // A plus sign is added for zero or positive changes; negative values keep the minus sign
        // produced by formatting.
        if (item.getNPxChg() >= 0) {
            mPriceChange.setText("+" + CommonUtils.FormatFloat(item.getNPxChg(), 2));
        } else {
            mPriceChange.setText(CommonUtils.FormatFloat(item.getNPxChg(), 2));
        }

        if (b < 0) {
            mPriceChange.setTextColor(this.getResources().getColor(R.color.jrj_down));
        } else {
            mPriceChange.setTextColor(this.getResources().getColor(R.color.jrj_up));
        }

        mPriceChangeZF = (TextView) rootView.findViewById(R.id.tv_index_zfrate);
        // The sign prefix here follows the ratio itself, while the color still follows the point
        // change. Example: a ratio of 0.0123 is multiplied to 1.23 and shown with a leading plus
        // and a trailing percent sign.
        if (item.getPxChgRadio() >= 0) {
            mPriceChangeZF.setText("+" + CommonUtils.FormatFloat(item.getPxChgRadio() * 100, 2) + "%");
        } else {
            mPriceChangeZF.setText(CommonUtils.FormatFloat(item.getPxChgRadio() * 100, 2) + "%");
        }

        if (b < 0) {
            mPriceChangeZF.setTextColor(this.getResources().getColor(R.color.jrj_down));
        } else {
            mPriceChangeZF.setTextColor(this.getResources().getColor(R.color.jrj_up));
        }
    }

    /***********填充指数************/
    private void fillIndex(List<HqInterface.SecuritySummary> indexList) {
        // A null or empty list leaves the header as it was.
        if (indexList == null || indexList.size() == 0) {
            return;
        }

        HqInterface.SecuritySummary s;

        for (int i = 0; i < indexList.size(); i++) {
            s = indexList.get(i);
            // Each summary is drawn into its view and also stored as that view's tag, which
            // onClick reads to open the quote screen. Summaries with any other code are ignored.
            if (s.getSecurityCode().equals("000001")) {
                fillIndexData(s, indexSH);
                indexSH.setTag(s);
            } else if (s.getSecurityCode().equals("399001")) {
                fillIndexData(s, indexSZ);
                indexSZ.setTag(s);
            } else if (s.getSecurityCode().equals("399006")) {
                fillIndexData(s, indexCY);
                indexCY.setTag(s);
            }
        }
    }

}
