/*
 * Shows a stock's F10 company data. The layout with eight section views is inflated once and
 * cached across onCreateView calls, and a single JSON request formatted with the stock code fills
 * them. Because the request is sent only when the layout is first inflated, re-creating the view
 * reuses the filled sections without fetching again. The stock code and market prefix are read
 * from the arguments in onCreate, which runs before onCreateView builds the request URL. Clicks on
 * tagged views open web pages whose address is chosen by the view's numeric tag.
 */
package com.quanorio.tougu.module.quotation.tabfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.tougu.activity.WebViewActivity;
import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.module.marketquotation.MarketQuotationUrl;
import com.quanorio.tougu.module.quotation.jsonbean.StockF10Result;
import com.quanorio.tougu.module.quotation.view.F10AnalizeTags;
import com.quanorio.tougu.module.quotation.view.F10BusinessAnalysis;
import com.quanorio.tougu.module.quotation.view.F10CompanyInfoView;
import com.quanorio.tougu.module.quotation.view.F10DraggonTigerView;
import com.quanorio.tougu.module.quotation.view.F10FinancialIndex;
import com.quanorio.tougu.module.quotation.view.F10IndustryCompareView;
import com.quanorio.tougu.module.quotation.view.F10LevelView;
import com.quanorio.tougu.module.quotation.view.F10StockCapitalStructure;
import com.quanorio.tougu.module.zixun.activity.NewsWebViewActivity;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.renroren.jrjsdkdemo.R;

/**
 * 描述:个股F10
 */
public class StockF10 extends BaseFragment {

    /**
     * From the "stockCode" argument; it stays null when the fragment has no arguments.
     */
    private String stockCode;
    /**
     * From the "stockMarket" argument with "cn." removed; for example "cn.sh" becomes "sh", used
     * as the prefix of the code in the F10 page URL.
     */
    private String marketType;
    /**
     * Cached root view, reused by every later onCreateView call.
     */
    private View footPageView;
    private TextView dragonTigerTv;


    F10FinancialIndex f10FinancialIndex;  // 一，主要财务指标
    F10CompanyInfoView f10CompanyInfoView; // 二，公司概况

    F10DraggonTigerView f10DraggonTigerView; // 八,龙虎榜信息

    F10AnalizeTags f10AnalizeTags; // 三,概念股

    F10BusinessAnalysis f10BusinessAnalysis; // 四，业务分析


    F10StockCapitalStructure f10StockCapitalStructure; // 五,股权股东(股权结构和前十大股东)

    F10IndustryCompareView f10IndustryCompareView; // 六，行业对比

    F10LevelView f10LevelView; // 七，机构评级


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            stockCode = getArguments().getString("stockCode");
            marketType = getArguments().getString("stockMarket");
            if (marketType != null) {
                marketType = marketType.replace("cn.", "");
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds the section views only on the first call, so later calls keep the
        // data already filled in and send no new request.
        if (footPageView == null) {
            footPageView = inflater.inflate(R.layout.jrj_f10_layout, null);
            f10FinancialIndex = (F10FinancialIndex) JRJViewUtils.getView(footPageView, R.id.f10FinancialIndex);
            f10CompanyInfoView = (F10CompanyInfoView) JRJViewUtils.getView(footPageView, R.id.f10CompanyInfoView);
            f10DraggonTigerView = (F10DraggonTigerView) JRJViewUtils.getView(footPageView, R.id.f10DraggonTigerView);
            f10AnalizeTags = (F10AnalizeTags) JRJViewUtils.getView(footPageView, R.id.f10AnalizeTags);
            f10BusinessAnalysis = (F10BusinessAnalysis) JRJViewUtils.getView(footPageView, R.id.f10BusinessAnalysis);
            f10StockCapitalStructure = (F10StockCapitalStructure) JRJViewUtils.getView(footPageView, R.id.f10StockCapitalStructure);
            f10IndustryCompareView = (F10IndustryCompareView) JRJViewUtils.getView(footPageView, R.id.f10IndustryCompareView);
            f10LevelView = (F10LevelView) JRJViewUtils.getView(footPageView, R.id.f10LevelView);
            requesDragonTigerDatas();
        }
        // A view can have only one parent, and adding it again while it is still attached to the
        // old container would throw IllegalStateException.
        if (footPageView.getParent() != null) {
            ((ViewGroup) footPageView.getParent()).removeView(footPageView);
        }
        return footPageView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected void requesDragonTigerDatas() {
        // The stock code is inserted into the F10 query URL; only onSuccess is overridden, so
        // failures go to RequestHandlerListener's own handling.
        String url = String.format(MarketQuotationUrl.QUERY_STOCK_F10, stockCode);

        // 0: GET
        JsonRequest<StockF10Result> f10Request = new JsonRequest<>(Request.GET, url,new RequestHandlerListener<StockF10Result>(getContext()){
            @Override
            public void onSuccess(String url,StockF10Result result) {
                fillF10Data(result);
            }
        },StockF10Result.class);
        send(f10Request);
    }

    private  void fillF10Data(StockF10Result result) {
        // A null result or a result without data leaves every section as it was.
        if (result==null || result.getData()==null){
            return;
        }
        // Each section is updated only when its part of the response is present; a missing part
        // keeps that view's earlier content.
        if (result.getData().getMainFinancialIndicator()!=null){
            f10FinancialIndex.updateF10View(result.getData().getMainFinancialIndicator());
        }
        if (result.getData().getCompanyProfile()!=null){
            f10CompanyInfoView.updateF10View(result.getData().getCompanyProfile());
        }
        if (result.getData().getConceptCompt()!=null){
            f10AnalizeTags.updateF10View(result.getData().getConceptCompt());
        }
        if (result.getData().getOperationAnalysis()!=null){
            f10BusinessAnalysis.updateF10View(result.getData().getOperationAnalysis());
        }
        if (result.getData().getEquityShareholders()!=null){
            f10StockCapitalStructure.updateF10View(result.getData().getEquityShareholders());
        }
        if (result.getData().getDragonTigerInfo()!=null){
            f10DraggonTigerView.updateF10View(result.getData().getDragonTigerInfo());
        }
        if (result.getData().getPeerComparison()!=null){
            f10IndustryCompareView.updateF10View(result.getData().getPeerComparison());
        }

        if (result.getData().getInstitutionalRating()!=null){
            f10LevelView.updateF10View(result.getData().getInstitutionalRating());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views without a tag are ignored. A tag is parsed as an int, so a non-numeric tag throws
        // NumberFormatException.
        if (v.getTag() == null)
            return;
        int tag = Integer.parseInt(v.getTag().toString());
        // Tag 8 opens the dragon-tiger detail page with an empty date. Any other tag opens the F10
        // page with that tab and the code as marketType followed by stockCode; for example tag 2,
        // "sh" and "600000" give tab=2&code=sh600000.
        if (tag != 8) {
            WebViewActivity.gotoWebViewActivity(getContext(), stockCode,
                    String.format("http://static.example/zqt-m/f10/index.html?tab=%d&code=%s%s", tag, marketType, stockCode));
        } else {
            NewsWebViewActivity.gotoWebViewActivity(getContext(), "", String.format("http://mobile.example/stock/lhb/getLhbDetail?stockcode=%s&lhbdate=%s", stockCode, ""));
        }
    }

}
