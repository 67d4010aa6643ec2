/*
 * Shows a market-wide treemap. A handler reschedules itself and asks a presenter for sector data.
 * Each non-empty result becomes a TreeModel whose children are sized by cmv and coloured by
 * advanceDeclineRatio, and the resulting MapLayoutView replaces the contents of middleview. Two
 * flags decide whether a poll fetches: isStart follows visibility and pause/resume, and isRunning
 * follows the presenter's start and end callbacks. dealData recomputes maxValue and minValue on
 * each refresh, and getBackColorByValue and dealNetInflow read them, so colours and legend labels
 * always reflect the latest data set.
 */
package com.quanorio.tougu.module.marketquotation.data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.quanorio.jrjcommonlib.utils.JRJDeviceUtil;
import com.quanorio.tougu.HqRefreshControl;
import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.module.marketquotation.activity.TreeMapAndListActivity;
import com.quanorio.tougu.module.marketquotation.jsonbean.StockSector;
import com.quanorio.tougu.module.marketquotation.presenter.TreeMapPresenter;
import com.quanorio.tougu.module.marketquotation.treemap.AndroidMapItem;
import com.quanorio.tougu.module.marketquotation.treemap.MapLayoutView;
import com.quanorio.tougu.module.marketquotation.treemap.TreeModel;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.math.BigDecimal;

public class TreemapFragmentMarket extends BaseFragment {
    int _talking_data_codeless_plugin_modified;
    View mRoot;
    LinearLayout middleview;
    AndroidMapItem rootItem;
    TreeModel treeModel;
    /**
     * Refresh interval in milliseconds, read from HqRefreshControl. A value of zero or less stops
     * the handler from fetching and makes it retry every 5 seconds instead.
     */
    int timeRefresh =0;
    /**
     * True while the fragment is visible and resumed. While it is false the handler skips fetches
     * but keeps rescheduling itself.
     */
    public boolean isStart;
    public TreeMapPresenter treeMapPresenter;
    /**
     * Set between the presenter's start and end callbacks so a new poll is not issued while a
     * request is still in flight.
     */
    private boolean isRunning;
    private StockSector mStockSector;
    /**
     * Largest absolute advanceDeclineRatio in the last data set. minValue holds its negation, so
     * the colour scale is symmetric around zero.
     */
    private double maxValue;
    private double minValue;
    private View view_top;
    /**
     * Holds the largest cmv seen by dealData. platCode holds the platCode of the item with that
     * cmv.
     */
    double maxNetflow;
    String platCode;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate only on the first call and reuse the same root view on later calls.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.jrj_treemap_fg_market, null);
        }
        initViews();
        initData();
        return mRoot;
    }

    @Override
    public void setUserVisibleHintExt(boolean isVisibleToUser) {
        super.setUserVisibleHintExt(isVisibleToUser);
        // Becoming visible re-enables fetching and re-reads the interval. Becoming hidden only
        // pauses fetches; the handler loop keeps running.
        if (isVisibleToUser) {
            isStart = true;
            timeRefresh = HqRefreshControl.getInstance().getRefreshTime();
        } else {
            isStart = false;
        }

    }
    /**
     * Copies the decor view's drawing cache and crops off the status bar, whose height is the top
     * of the visible display frame. For example, a 1080x1920 screen with a 72 px bar yields a
     * 1080x1848 bitmap taken from y=72. The bitmap is created before the cache is destroyed and
     * disabled.
     */
    public Bitmap activityShot(Activity activity) {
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending message, including the scheduled 10001, ends the poll loop once
        // the fragment is destroyed.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    private void initViews() {
        middleview = (LinearLayout) mRoot.findViewById(R.id.middleview);
        view_top = mRoot.findViewById(R.id.view_top);
        // Tapping the top view opens the treemap-and-list screen. The click listener is wrapped by
        // DotOnclickListener before it is set.
        view_top.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMapAndListActivity.gotoTreeMapAndListActivity(getContext(),1,"大盘云图",null,1);
            }
        }));
    }


    private void initData() {

        isStart = true;
        // Root item for every TreeModel built in dealData. It is given a fixed value of 1e9
        // whatever the data contains.
        rootItem = new AndroidMapItem(1000000000.0, null);

        hideTitle();
        initTreeMapPresenter();
        timeRefresh = HqRefreshControl.getInstance().getRefreshTime();
        // Starts the poll loop immediately. The first message fetches at once if the interval is
        // positive and the network is available.
        mHandler.sendEmptyMessage(10001);
    }

    @Override
    public void onPause() {
        super.onPause();
        isStart = false;

    }

    @Override
    public void onResume() {
        super.onResume();
        timeRefresh = HqRefreshControl.getInstance().getRefreshTime();
        isStart = true;
    }

    @Override
    protected void onLoad() {
        // Fetches once directly, without the isStart, isRunning or network checks that the handler
        // applies.
        treeMapPresenter.getData(false, 1, 1, null);
    }

    private void initTreeMapPresenter() {
        treeMapPresenter = new TreeMapPresenter(this) {
            @Override
            public void onGetDataStart() {
                super.onGetDataStart();
                isRunning = true;
            }

            @Override
            public void onGetDataEnd() {
                super.onGetDataEnd();
                isRunning = false;
            }

            @Override
            public void onGetData(StockSector sector) {
                super.onGetData(sector);
                // A null or empty result leaves the previous mStockSector and treemap on screen.
                if (sector != null && sector.data != null && sector.data.items != null && sector.data.items.size() != 0) {
                    mStockSector = sector;
                    dealData();
                }
            }

            @Override
            public void onGetDataFailure() {
                super.onGetDataFailure();
            }
        };
    }
    /**
     * Makes two passes over the items. The first finds maxValue, so colours can be scaled to it.
     * The second colours each item, adds it as a child weighted by cmv and tracks the largest cmv.
     * For example, ratios 2.0, -3.0 and 0.5 give maxValue 3.0 and minValue -3.0.
     */
    private void dealData() {
        maxValue = 0.0d;
        minValue = 0.0d;
        maxNetflow = 0.0d;
        platCode = null;
        treeModel = new TreeModel(rootItem);
        for (int t = 0; t < mStockSector.data.items.size(); t++) {
            StockSector.DataBean.ItemsBean stock = mStockSector.data.items.get(t);
            if (Math.abs(stock.advanceDeclineRatio) > maxValue) {
                maxValue = Math.abs(stock.advanceDeclineRatio);
            }
        }
        minValue = 0.0d - maxValue;
        for (int t = 0; t < mStockSector.data.items.size(); t++) {
            StockSector.DataBean.ItemsBean stock = mStockSector.data.items.get(t);
            stock.bgcolor = getBackColorByValue(stock.advanceDeclineRatio);
            treeModel.addChild(new TreeModel(new AndroidMapItem(stock.cmv, stock, 1)));
            // maxNetflow is reset on each refresh. platCode therefore follows the largest cmv in
            // the current data.
            if (maxNetflow<stock.cmv) {
                maxNetflow = stock.cmv;
                platCode = stock.platCode;
            }
        }
        // A new MapLayoutView is built on every refresh and fully replaces the previous one.
        MapLayoutView mMapLayout =new MapLayoutView(getActivity(), treeModel, 0, platCode);
        middleview.removeAllViews();
        middleview.addView(mMapLayout);
    }
    /**
     * Zero maps to grey. Positive values shade red from 100 up to 255 at maxValue: v=1.5 with
     * maxValue 3.0 gives 100+77 = 177. Negative values shade green from 90 up to 203 at minValue:
     * v=-3.0 gives 203. When the bound is zero, the base shade is used.
     */
    public int getBackColorByValue(double v) {
        if (v == 0d) {
            return Color.rgb(90, 94, 100);
        } else if (v > 0) {
            int green = 64;
            int blue = 64;
            int red = 100;
            if (maxValue != 0) {
                red = 100 + (int) (155 * v / maxValue);
            }
            return Color.rgb(red, green, blue);
        } else {
            int green = 90;
            int blue = 91;
            int red = 49;
            if (minValue != 0) {
                green = 90 + (int) (113 * v / minValue);
            }
            return Color.rgb(red, green, blue);
        }
    }
    /**
     * Legend step colour built on the same ramps with integer arithmetic. i=3 gives red 255 (up)
     * or green 203 (down); i=1 gives red 151 or green 127.
     */
    public int getBgForLine(int i, boolean isUp) {
        int green = 64;
        int blue = 64;
        int red = 64;

        if (isUp) {
            red = 100 + 155 * i / 3;
            return Color.rgb(red, green, blue);
        } else {
            green = 90 + 113 * i / 3;
            blue = 91;
            red = 49;
            return Color.rgb(red, green, blue);
        }
    }
    /**
     * Legend label for step i: i/3 of maxValue or minValue, rounded half-up to two decimals. For
     * example, maxValue 3.0 and i=2 gives "2.0%", because doubleValue drops trailing zeros.
     */
    public String dealNetInflow(boolean isUp, int i) {
        BigDecimal b;
        if (isUp) {
            b = new BigDecimal(maxValue * i / 3);
        } else {
            b = new BigDecimal(minValue * i / 3);
        }
        BigDecimal bb = b.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bb.doubleValue() + "%";
    }
    /**
     * Each 10001 message fetches only when the interval is positive, no request is running, the
     * fragment is active and the network is up. It then reposts itself after the interval, or
     * after 5 seconds if the interval is not positive.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10001) {
                if (timeRefresh > 0 && !isRunning && isStart && JRJDeviceUtil.isNetworkAvailable(getContext())) {
                    treeMapPresenter.getData(false, 1, 1, null);
                }
                if (timeRefresh > 0) {
                    mHandler.sendEmptyMessageDelayed(10001, timeRefresh);
                } else {
                    mHandler.sendEmptyMessageDelayed(10001, 5 * DateUtils.SECOND_IN_MILLIS);
                }

            }
        }
    };
}
