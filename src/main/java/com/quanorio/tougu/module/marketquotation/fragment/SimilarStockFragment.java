/*
 * Shows stocks whose K-line pattern resembles a given stock. The market and code come from the
 * fragment arguments, and a StockSimilarPresenter fetches the data. Its callback fills a header
 * view for the current stock and one row per similar stock inside similarStockLy. Rows are reused
 * across refreshes, and surplus rows are hidden rather than removed. noSimilarStock is shown when
 * the response or the list is empty. Two helpers scroll to the top and capture the screen as a
 * bitmap.
 */
package com.quanorio.tougu.module.marketquotation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.module.marketquotation.present.StockSimilarPresenter;
import com.quanorio.tougu.module.marketquotation.responsebean.SimilarStockResponse;
import com.quanorio.tougu.module.marketquotation.view.SimilarKlineItemView;
import com.quanorio.tougu.module.marketquotation.view.SimilarKlineMainView;
import com.renroren.jrjsdkdemo.R;

import java.util.List;

/**
 * 相似K线
 */
public class SimilarStockFragment extends BaseFragment {
    private String market;
    private String stockCode;
    /**
     * Header view for the queried stock. It is looked up as a SimilarKlineMainView, and its
     * divider and HXQS parts are hidden.
     */
    SimilarKlineItemView similarKlineItemSourceStock;
    private SimilarStockResponse.SimilarkDataListBean currentStock;
    private LinearLayout similarStockLy;
    private TextView noSimilarStock;
    private List<SimilarStockResponse.SimilarkDataListBean> similarStocks;
    private ScrollView scrollView;
    private StockSimilarPresenter presenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        getSimilarData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContent(R.layout.jrj_stock_similar_fragment);
        setTitle("相似K线");
        final View view = getView();

        // market and stockCode are read only from the arguments bundle, using the keys stockMarket
        // and stockCode.
        if(getArguments() != null){
            market = getArguments().getString("stockMarket");
            stockCode = getArguments().getString("stockCode");
        }



        scrollView = (ScrollView) JRJViewUtils.getView(view, R.id.scroll_main);

        similarKlineItemSourceStock = (SimilarKlineMainView) JRJViewUtils.getView(view, R.id.sourceStockKline);
        similarKlineItemSourceStock.hideDividerView();
        similarKlineItemSourceStock.hideHXQS();

        similarStockLy = (LinearLayout) JRJViewUtils.getView(view, R.id.similarStockLy);
        noSimilarStock = (TextView) JRJViewUtils.getView(view, R.id.noSimilarStock);
        // The presenter is created only after the views are bound, so its callbacks can write to
        // the header and to noSimilarStock.
        initPresenter();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){

        }
    }

    private void initPresenter() {
        presenter = new StockSimilarPresenter(this){
            @Override
            public void failure() {
                super.failure();
            }

            @Override
            public void onGetSimilarDataByStock(SimilarStockResponse similarStockResponse) {
                super.onGetSimilarDataByStock(similarStockResponse);
                if(similarStockResponse != null && similarStockResponse.getData() != null){
                    // The empty-state text is filled in with the stock's name up front, so it is
                    // ready if the list turns out to be empty.
                    currentStock = similarStockResponse.getData().getCurrentStock();
                    noSimilarStock.setText("暂无与" + currentStock.getName()+"相似走势股票");
                    similarStocks = similarStockResponse.getData().getSimilarkDataList();
                    similarKlineItemSourceStock.updateView(currentStock);
                    if(similarStocks != null && similarStocks.size() > 0){
                        fillSimilarStock();
                    }else {
                        noSimilarStock.setVisibility(View.VISIBLE);
                    }
                }else {
                    noSimilarStock.setVisibility(View.VISIBLE);
                }
            }
        };
// Fetches as soon as the presenter exists instead of waiting for onLoad.
getSimilarData();
    }

    private void getSimilarData() {
         // Does nothing while presenter is null, so an onLoad that runs before initPresenter
         // issues no request.
         if(presenter != null){
             // Strips a "cn." prefix from the market before requesting, so a value like cn.X
             // becomes X. The last argument is passed as true.
             presenter.getSimilarDataByStock( market.replace("cn.",""), stockCode, true);
         }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



    }

    /**
     * Matches similarStockLy's children to the list. Existing children are shown again and updated
     * through the view stored in their tag, missing rows are created and appended, and surplus
     * rows are hidden. Positions are 1-based. For example, 5 items and 3 children means 3 rows
     * updated and 2 added; 2 items and 3 children means 2 rows updated and the third hidden.
     */
    public void fillSimilarStock() {
        if(similarStocks == null || similarStockLy == null){
            noSimilarStock.setVisibility(View.VISIBLE);
            return;
        }
        noSimilarStock.setVisibility(View.GONE);
        int size = similarStocks.size();
        int count = similarStockLy.getChildCount();

      if(size > count){
          for(int i = 0; i < size; i++){
              SimilarKlineItemView itemView;
              if(i < count){
                  similarStockLy.getChildAt(i).setVisibility(View.VISIBLE);
                  itemView = (SimilarKlineItemView) similarStockLy.getChildAt(i).getTag();
                  itemView.updateView(similarStocks.get(i));
              }else {
                  itemView = new SimilarKlineItemView(mActivity);
                  itemView.updateView(similarStocks.get(i));
                  similarStockLy.addView(itemView);
              }
              itemView.setPosition(i + 1);
          }
      }else {
          for(int i = 0; i < count; i++){
              SimilarKlineItemView itemView;
              if(i < size){
                  similarStockLy.getChildAt(i).setVisibility(View.VISIBLE);
                  itemView = (SimilarKlineItemView) similarStockLy.getChildAt(i).getTag();
                  itemView.updateView(similarStocks.get(i));
                  itemView.setPosition(i + 1);
              }else {
                  similarStockLy.getChildAt(i).setVisibility(View.GONE);
              }

          }
      }
    }

    /**
     * Scrolls to the top with the scroll bar briefly disabled, then copies the decor view's cache
     * minus the status-bar strip at its top. For example, height 1920 with a 72 px bar yields 1848
     * rows.
     */
    public Bitmap activityShot(Activity activity) {
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.scrollTo(0, 0);
        scrollView.setVerticalScrollBarEnabled(true);
        /*获取windows中最顶层的view*/
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        //获取状态栏高度
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        WindowManager windowManager = activity.getWindowManager();

        /*获取屏幕宽和高*/
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        /*去掉状态栏*/
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeight, width,
                height - statusBarHeight);

        /*销毁缓存信息*/
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);

        return bmp;
    }

    /**
     * After scrolling to the top, returns the root view's drawing cache itself, uncropped, and
     * leaves that cache built.
     */
    public Bitmap getBitmap() {
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.scrollTo(0, 0);
        View rootView = scrollView.getRootView();
        rootView.buildDrawingCache();
        scrollView.setVerticalScrollBarEnabled(true);
        return rootView.getDrawingCache();
    }
}
