/*
 * Shows one security's chart full-screen in landscape. launch packs name, code, market, type,
 * diagram style, guides, rights style and chip flag into extras and starts the screen for a result
 * with request code 10004. getParamsFromIntent reads them back, and onCreate repacks them into a
 * Bundle for one land fragment chosen by type. On back, the guide style, main guide and rights
 * style are read from that fragment's K-line view and returned, with the diagram style ordinal as
 * the result code, so the caller can restore them.
 */
package com.quanorio.tougu.module.quotation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.quanorio.tougu.activity.BaseActivity;
import com.quanorio.tougu.module.quotation.fragment.AbstractQuotationFragment;
import com.quanorio.tougu.module.quotation.fragment.QuotationsFundLandFragment;
import com.quanorio.tougu.module.quotation.fragment.QuotationsIndexLandFragment;
import com.quanorio.tougu.module.quotation.fragment.QuotationsStockLandFragment;
import com.quanorio.tougu.module.quotation.fragment.plate.QuotationConceptualPlateLandFragment;
import com.quanorio.tougu.module.quotation.fragment.plate.QuotationIndustrylateLandFragment;
import com.quanorio.tougu.presenter.IMinChartPresenter;
import com.renroren.jrjsdkdemo.R;

import mh.quotationchart.stock.ChartData.DiagramStyle;
import mh.quotationchart.stock.ChartData.GuideStyle;
import mh.quotationchart.stock.ChartData.MainDiagramGuide;
import mh.quotationchart.stock.ChartData.RightStyle;
import mh.quotationchart.stock.diagram.GuidDiagram;
import mh.quotationchart.stock.diagram.KLineDiagram;
import mh.quotationchart.stock.view.KLineView;

public class QuotationLandActivity extends BaseActivity {
    protected String stockName = "";
    protected String stockCode = "";
    protected String market = "";
    protected String stockType = "";
    /**
     * Parsed from DIAGRAM_STYLE, defaulting to MLine when the key is absent.
     */
    protected DiagramStyle curDiagramStyle;
    protected boolean isChipStyle = false;
    public static final String DIAGRAM_STYLE = "diagramStyle";

    /**
     * Set in onCreate and read again in onBackPressed to collect the chart state.
     */
    AbstractQuotationFragment fragment = null;

    /**
     * Overwritten both in getParamsFromIntent and in onCreate, each with 1 as the default.
     */
    private int mainGuide = 1;
    public static final String GUIDE = "GUIDE";
    private int guide = 0;

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        // Set here, before the layout is inflated in onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.jrj_common_fragment_inner_activity);
        getParamsFromIntent(getIntent());
        Bundle bu = new Bundle();

        if (null != stockName)
            bu.putString("stockName", stockName);
        if (null != stockCode)
            bu.putString("stockCode", stockCode);
        if (null != market)
            bu.putString("stockMarket", market);
        if (null != stockType)
            bu.putString("stockType", stockType);
        if (null != rightStyle) {
            bu.putInt("INTENT_KEY_RIGHT_TYPE", rightStyle.ordinal());
        }
        bu.putInt(DIAGRAM_STYLE, curDiagramStyle.ordinal());
        bu.putBoolean("INTENT_KEY_SHOW_CHIP_VIEW", isChipStyle);
        // launch writes this key as a top-level extra; putExtras merges into the same extras, so
        // the bundle read and this direct read see the same value.
        mainGuide = getIntent().getIntExtra("INTENT_KEY_MAIN_GUID", 1);
        bu.putInt("INTENT_KEY_MAIN_GUID", mainGuide);
        bu.putInt(GUIDE, guide);

        //增加指数,基金,板块的处理
        if (stockType.startsWith("s")) {
            // "s" gives stock and "f" gives fund. A type starting "b" leaves fragment null and the
            // screen finishes. The plate types must match "plateconceptual" or "plateindustry"
            // exactly, not by prefix, and any other type, including "", gets the index fragment.
            fragment = new QuotationsStockLandFragment();
        } else if (stockType.startsWith("f")) {
            fragment = new QuotationsFundLandFragment();
        } else if (!stockType.startsWith("b")) {
            if (stockType.equals("plateconceptual")) {
                fragment = new QuotationConceptualPlateLandFragment();
            } else if (stockType.equals("plateindustry")) {
                fragment = new QuotationIndustrylateLandFragment();
            } else {
                fragment = new QuotationsIndexLandFragment();
            }
        }
        // Finishes and returns before anything is added when no fragment matched.
        if (fragment == null) {
            finish();
            return;
        }
        fragment.setArguments(bu);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, "AbstractQuotationFragment").commit();
        this.hideTitle();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The casts require the fragment's view to be a KLineView holding a GuidDiagram and a
        // KLineDiagram.
        intent.putExtra(GUIDE, ((GuidDiagram) ((KLineView) fragment.getkLineView()).getGuidDiagram()).getGuideStyle().ordinal());
        MainDiagramGuide guide = ((KLineDiagram) ((KLineView) fragment.getkLineView()).getkLineDiagram()).getMainGuideFromServer();

        // The server-provided main guide wins; the locally selected guide is used only when the
        // server value is None.
        guide = MainDiagramGuide.None == guide ? (((KLineDiagram) ((KLineView) fragment.getkLineView()).getkLineDiagram()).getGuide()) : guide;

        intent.putExtra("INTENT_KEY_MAIN_GUID", guide.ordinal());

        intent.putExtra("INTENT_KEY_RIGHT_TYPE",fragment.getkLineView().getRightStyle().ordinal());
        // The diagram style ordinal is sent as the result code rather than RESULT_OK, so the
        // caller reads it from resultCode.
        setResult(fragment.getCurDiagramStyle().ordinal(), intent);
        super.onBackPressed();
    }

    protected void getParamsFromIntent(Intent intent) {
        if (intent == null)
            return;
        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return;
        curDiagramStyle = DiagramStyle.values()[bundle.getInt(DIAGRAM_STYLE, DiagramStyle.MLine.ordinal())];
        mainGuide = bundle.getInt("INTENT_KEY_MAIN_GUID", 1);
        guide = bundle.getInt(GUIDE, 0);
        if (bundle.containsKey("stockName")) {
            stockName = bundle.getString("stockName");
            stockName = IMinChartPresenter.toDBC(stockName);
            if (stockName != null && stockName.length() > 8) {
                stockName = stockName.substring(0, 8);
            }
        }
        if (bundle.containsKey("stockCode")) {
            stockCode = bundle.getString("stockCode");
            if (bundle.containsKey("stockMarket")) {
                market = bundle.getString("stockMarket");
                if (market != null) {
                    // Case-sensitive here, so "SH" is kept as sent; a null value under the key
                    // becomes "cn.sh".
                    if (market.contains("sh"))
                        market = "cn.sh";
                    else if (market.contains("sz"))
                        market = "cn.sz";
                } else {
                    market = "cn.sh";
                }
            }
            if (bundle.containsKey("stockType")) {
                stockType = bundle.getString("stockType");
            }
            if (bundle.containsKey("INTENT_KEY_RIGHT_TYPE")) {
                // The rights style and chip flag are read only when a stock code is present.
                rightStyle = RightStyle.values()[bundle.getInt("INTENT_KEY_RIGHT_TYPE")];
            }
            if (bundle.containsKey("INTENT_KEY_SHOW_CHIP_VIEW")) {
                isChipStyle = bundle.getBoolean("INTENT_KEY_SHOW_CHIP_VIEW");
            }
        } else {
            finish();
        }
    }

    protected RightStyle rightStyle;

    public static void launchChipMode(Context context, String stockName, String stockCode, String stockMarket, String stockType) {
        // Chip mode opens a day K-line with the MA main guide, VOLUMN guide, no rights style and
        // the chip flag set.
        launch(context, stockName, stockCode, stockMarket, stockType, DiagramStyle.KLine_Day, MainDiagramGuide.MA, GuideStyle.VOLUMN, null, getLandClass(), true);
    }

    public static void launch(Context context, String stockName, String stockCode, String stockMarket, String stockType,
                              DiagramStyle diagramStyle, MainDiagramGuide guide, GuideStyle guideStyle, RightStyle rightStyle, Class<?> landClazz) {
        launch(context, stockName, stockCode, stockMarket, stockType,
                diagramStyle, guide, guideStyle, rightStyle, landClazz, false);
    }

    public static void launch(Context context, String stockName, String stockCode, String stockMarket, String stockType,
                              DiagramStyle diagramStyle, MainDiagramGuide guide, GuideStyle guideStyle, RightStyle rightStyle, Class<?> landClazz, boolean isChipStyle) {
        // A null target class starts nothing.
        if (landClazz == null)
            return;
        Intent intent = new Intent();

        Bundle bundle = new Bundle();

        if (null != stockName)
            bundle.putString("stockName", stockName);
        if (null != stockCode)
            bundle.putString("stockCode", stockCode);
        if (null != stockMarket)
            bundle.putString("stockMarket", stockMarket);
        if (null != stockType)
            bundle.putString("stockType", stockType);
        if (null != diagramStyle) {
            bundle.putInt(DIAGRAM_STYLE, diagramStyle.ordinal());
        }
        if (null != rightStyle) {
            bundle.putInt("INTENT_KEY_RIGHT_TYPE", rightStyle.ordinal());
        }
        bundle.putBoolean("INTENT_KEY_SHOW_CHIP_VIEW", isChipStyle);

        // A null guide falls back to MA and a null guide style to VOLUMN.
        intent.putExtra("INTENT_KEY_MAIN_GUID", guide == null ? MainDiagramGuide.MA.ordinal() : guide.ordinal());
        intent.putExtra(GUIDE, guideStyle == null ? GuideStyle.VOLUMN.ordinal() : guideStyle.ordinal());
        intent.putExtras(bundle);
        // The next line casts context to Activity to start for a result, so callers must pass an
        // Activity.
        intent.setClass(context, landClazz);
        ((Activity) context).startActivityForResult(intent, 10004);
    }

    private static Class<?> getLandClass() {
        return QuotationLandActivity.class;
    }
}
