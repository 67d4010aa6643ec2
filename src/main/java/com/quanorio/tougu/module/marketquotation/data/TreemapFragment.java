/*
 * Shows a market treemap: it fetches StockSector items through TreeMapPresenter, colors each item
 * by net inflow or by percentage change, and rebuilds a MapLayoutView inside middleview. Two popup
 * lists, backed by TreemapSelectAdapter, pick the period (an index into datelist that getDate
 * turns into 1, 5 or 10) and the metric (selectOtherPostion 0 or 1). Picking a period refetches;
 * picking a metric redraws the cached mStockSector through dealData. dealData sets maxValue and
 * minValue first, and both the legend texts from dealNetInflow and the colors from
 * getBackColorByValue read them afterwards. A Handler refetches every 5 seconds while the first
 * period is chosen, the fragment is resumed and no request is in flight.
 */
package com.quanorio.tougu.module.marketquotation.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJDeviceUtil;
import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.module.marketquotation.adapter.TreemapSelectAdapter;
import com.quanorio.tougu.module.marketquotation.jsonbean.StockSector;
import com.quanorio.tougu.module.marketquotation.presenter.TreeMapPresenter;
import com.quanorio.tougu.module.marketquotation.treemap.AndroidMapItem;
import com.quanorio.tougu.module.marketquotation.treemap.MapLayoutView;
import com.quanorio.tougu.module.marketquotation.treemap.TreeModel;
import com.quanorio.tougu.module.marketquotation.view.PopupLayoutViewTreeMap;
import com.quanorio.tougu.utils.StringUtils;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TreemapFragment extends BaseFragment {
    /**
     * True from the presenter's onGetDataStart until onGetDataEnd; the poller skips its fetch
     * while it is set, so polled requests do not overlap.
     */
    private boolean isRunning;
    /**
     * True only between onResume and onPause, so background polling pauses while the fragment is
     * not resumed.
     */
    public boolean isStart;


    private Context context;
    LinearLayout title_left1_ly;
    private View vbg_1, vbg_2, vbg_3, vbg_4, vbg_5, vbg_6, vbg_7;
    private RelativeLayout ll_title;
    private TextView title_center;

    private TextView tv_content;
    private TextView tv_value1, tv_value2, tv_value3, tv_value4, tv_value5, tv_value6, tv_value7;
    ImageView share_bankuai;
    LinearLayout middleview;

    private List<String> datelist = new ArrayList<>();
    private List<String> selectlist = new ArrayList<>();

    private TreemapSelectAdapter mSelectDateAdapter;
    PopupLayoutViewTreeMap pvsd_select_stock;
    ListView lv_date;
    /**
     * Index into datelist, read from the "dateIndex" argument; only index 0 is refreshed by the
     * poller.
     */
    private int selectDatePostion = 0;
    /**
     * 0 selects net inflow and any other value selects percentage change; the same value is passed
     * as the mode to AndroidMapItem and MapLayoutView.
     */
    public int selectOtherPostion = 0;

    /**
     * Holds the last non-empty response; empty or null responses leave it unchanged, so a metric
     * switch can redraw without a new request.
     */
    private StockSector mStockSector;
    String platCode;
    /**
     * dealData stores the largest cmv here, not a net flow; platCode is the code of the item that
     * holds it.
     */
    double maxNetflow;
    /**
     * After dealData's first pass, maxValue is never negative and minValue is never positive,
     * because both start from 0.
     */
    private double maxValue, minValue;
    private String stockCode;

    private int type;
    private String title;

    TreeModel treeModel;
    AndroidMapItem rootItem;

    TreeMapPresenter treeMapPresenter;

    View mRoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The inflated tree is kept in mRoot and reused when the view is recreated. It is detached
        // from its old parent first, because addView throws for a child that already has a parent.
        if(mRoot == null){
            mRoot = inflater.inflate(R.layout.jrj_treemap_fg_layout, null);
            initViews();
            initData();
        } else if (mRoot.getParent() != null) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
        content.addView(mRoot);
        hideTitle();
        return view;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // The poll message re-posts itself every time it runs, so without this removal the loop
        // would keep running after the fragment is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }



    private void initViews() {


        middleview = mRoot.findViewById(R.id.middleview);
        title_left1_ly = mRoot.findViewById(R.id.title_left1_ly);
        pvsd_select_stock = mRoot.findViewById(R.id.pvsd_select_stock);
        share_bankuai = mRoot.findViewById(R.id.share_bankuai);

        vbg_1 = mRoot.findViewById(R.id.vbg_1);
        vbg_2 = mRoot.findViewById(R.id.vbg_2);
        vbg_3 = mRoot.findViewById(R.id.vbg_3);
        vbg_4 = mRoot.findViewById(R.id.vbg_4);
        vbg_5 = mRoot.findViewById(R.id.vbg_5);
        vbg_6 = mRoot.findViewById(R.id.vbg_6);
        vbg_7 = mRoot.findViewById(R.id.vbg_7);
        tv_value1 = mRoot.findViewById(R.id.tv_value1);
        tv_value2 = mRoot.findViewById(R.id.tv_value2);
        tv_value3 = mRoot.findViewById(R.id.tv_value3);
        tv_value4 = mRoot.findViewById(R.id.tv_value4);
        tv_value5 = mRoot.findViewById(R.id.tv_value5);
        tv_value6 = mRoot.findViewById(R.id.tv_value6);
        tv_value7 = mRoot.findViewById(R.id.tv_value7);

        title_center = mRoot.findViewById(R.id.title_center);
        tv_content = mRoot.findViewById(R.id.tv_content);

        ll_title = mRoot.findViewById(R.id.ll_title);

    }

    private void initData() {

        title_left1_ly.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        share_bankuai.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        // Shared root item for every TreeModel that dealData builds.
        rootItem = new AndroidMapItem(1E9, null);

        datelist.add("今日");
        datelist.add("5日");
        datelist.add("10日");

        selectlist.add("资金净流入");
        selectlist.add("涨跌幅");

        // Legend swatches use the same formulas as the map colors at one, two and three thirds of
        // the range. With integer division, the up shades get r = 255, 203 and 151, and the down
        // shades get g = 127, 165 and 203.
        vbg_1.setBackgroundColor(getBgForLine(3, true));
        vbg_2.setBackgroundColor(getBgForLine(2, true));
        vbg_3.setBackgroundColor(getBgForLine(1, true));
        vbg_7.setBackgroundColor(getBgForLine(3, false));
        vbg_6.setBackgroundColor(getBgForLine(2, false));
        vbg_5.setBackgroundColor(getBgForLine(1, false));

        // The arguments must be read before initSelectPop, which uses both indices. dateIndex must
        // be 0 to 2, or datelist.get throws.
        Bundle bundle = getArguments();
        if (null != bundle){
            selectOtherPostion = bundle.getInt("selectOtherPostion", 0);
            selectDatePostion = bundle.getInt("dateIndex", 0);
            title = bundle.getString("title");
            type = bundle.getInt("type", 0);
            stockCode = bundle.getString("stockCode");
        }
        if (!StringUtils.isEmpty(title)) {
            title_center.setText(title);
        } else {
            title_center.setText("大盘云图");
        }
        // Passing the "hideTitle" argument as true removes the title bar; otherwise it stays
        // visible.
        if (bundle != null && bundle.getBoolean("hideTitle", false)) {
            ll_title.setVisibility(View.GONE);
        } else {
            ll_title.setVisibility(View.VISIBLE);
        }
        hideTitle();
        initSelectPop();
        // The presenter must exist before the first poll message fires, because the handler calls
        // treeMapPresenter.getData.
        initTreeMapPresenter();

        // Starts the poll loop: message 10001 after 5000 ms, which the handler keeps re-posting.
        mHandler.sendEmptyMessageDelayed(10001, 5000);
    }

    private void initSelectPop() {

        // The layout resource has to be set before getPopChildView, since lv_date and
        // layout_fill_limit are looked up inside that child view.
        pvsd_select_stock.setPopupLayoutResId(R.layout.jrj_pop_neican_date);
        View view = pvsd_select_stock.getPopChildView();

        lv_date = view.findViewById(R.id.lv_date);
        LinearLayout layout_fill_limit = view.findViewById(R.id.layout_fill_limit);
        layout_fill_limit.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));


        pvsd_select_stock.tvContentLeft("今日");
        layout_fill_limit.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        // Every time either side of the popup is opened, the list is rebuilt for that side.
        pvsd_select_stock.setSelectClickListener(new PopupLayoutViewTreeMap.SelectClickListener() {
            @Override
            public void clickselect(boolean isLeft) {
                initTreemapPop(isLeft);
            }
        });

        // The description text and the right-hand label follow the metric passed in the arguments.
        if (selectOtherPostion == 0) {

            tv_content.setText("地图面积越大代表市值越大，地图红绿颜色深浅代表资金流入/流出大小");
            pvsd_select_stock.tvContentRight("资金净流入");
        } else {
            tv_content.setText("地图面积越大代表市值越大，地图红绿颜色深浅代表涨跌幅大小");
            pvsd_select_stock.tvContentRight("涨跌幅");
        }
        pvsd_select_stock.tvContentLeft(datelist.get(selectDatePostion));
    }

    /**
     * A new adapter is built for each opening, so the highlight always starts from the currently
     * stored index. The left side lists periods and the right side lists metrics.
     */
    private void initTreemapPop(boolean isLeft) {
        if (isLeft) {
            mSelectDateAdapter = new TreemapSelectAdapter(getActivity(), datelist, false);
            lv_date.setAdapter(mSelectDateAdapter);
            mSelectDateAdapter.setselectPosition(selectDatePostion);
            lv_date.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The stored index, the label and the highlight are all updated before the
                    // refetch, so getDate already returns the new period.
                    selectDatePostion = position;
                    pvsd_select_stock.tvContentLeft(datelist.get(position));
                    pvsd_select_stock.hidePopupView();
                    mSelectDateAdapter.setselectPosition(selectDatePostion);
                    mSelectDateAdapter.notifyDataSetChanged();
                    // A period change needs new data; the map is redrawn only when onGetData
                    // delivers a non-empty response.
                    treeMapPresenter.getData(false, getDate(), type, stockCode);

                    if (type == 1) {
                        switch (selectDatePostion) {
                            case 0:

                                break;
                            case 1:

                                break;
                            case 2:

                                break;
                        }

                    } else {
                        switch (selectDatePostion) {
                            case 0:

                                break;
                            case 1:

                                break;
                            case 2:

                                break;
                        }

                    }
                }
            }));

        } else {
            // Metric list, right-aligned through the adapter's isRight flag.
            mSelectDateAdapter = new TreemapSelectAdapter(getActivity(), selectlist, true);
            lv_date.setAdapter(mSelectDateAdapter);
            mSelectDateAdapter.setselectPosition(selectOtherPostion);
            lv_date.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectOtherPostion = position;
                    pvsd_select_stock.tvContentRight(selectlist.get(position));
                    pvsd_select_stock.hidePopupView();
                    mSelectDateAdapter.setselectPosition(selectOtherPostion);
                    mSelectDateAdapter.notifyDataSetChanged();
                    // A metric change reuses the cached data. Before the first successful fetch,
                    // only the labels change.
                    if (mStockSector != null) {
                        dealData();
                    }
                    if (selectOtherPostion == 0) {
                        tv_content.setText("地图面积越大代表市值越大，地图红绿颜色深浅代表资金流入/流出大小");
                    } else if (selectOtherPostion == 1) {
                        tv_content.setText("地图面积越大代表市值越大，地图红绿颜色深浅代表涨跌幅大小");
                    }

                    if (type == 1) {
                        switch (selectOtherPostion) {
                            case 0:
                                break;
                            case 1:
                                break;

                        }
                    } else {
                        switch (selectOtherPostion) {
                            case 0:
                                break;
                            case 1:
                                break;

                        }
                    }
                }
            }));
        }
    }

    /**
     * 获取日期类型
     * @return 1; 5; 10;
     */
    private int getDate() {
        // Index 0 gives 1, index 1 gives 5 and index 2 gives 10; any other index falls back to 1.
        int date = 1;
        switch (selectDatePostion) {
            case 0:
                date = 1;
                break;
            case 1:
                date = 5;
                break;
            case 2:
                date = 10;
                break;
        }
        return date;
    }

    @Override
    public void onPause() {
        super.onPause();
        isStart = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        isStart = true;
    }

    @Override
    protected void onLoad() {
        // The initial load passes true, while the poller and period picks pass false.
        treeMapPresenter.getData(true, getDate(), type, stockCode);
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
            public void onGetData(StockSector data) {
                super.onGetData(data);
                // A null response, a missing data or items field, or an empty list returns early,
                // keeping the previous map and mStockSector.
                if (data == null) {
                    return;
                }
                if (data.data == null) {
                    return;
                }
                if (data.data.items == null) {
                    return;
                }
                if (data.data.items.size() == 0) {
                    return;
                }
                mStockSector = data;
                dealData();
            }

            @Override
            public void onGetDataFailure() {
                super.onGetDataFailure();
            }
        };
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10001) {
                // A fetch happens only for the first period, with no request running, while
                // resumed and with a network available. Otherwise this tick is skipped.
                if (selectDatePostion == 0 && !isRunning && isStart && JRJDeviceUtil.isNetworkAvailable(getContext())) {
                    treeMapPresenter.getData(false, getDate(), type, stockCode);
                }
                // The message is re-posted whether or not a fetch was made, so polling keeps going
                // until onDestroy clears the queue.
                mHandler.sendEmptyMessageDelayed(10001, 5000);
            }
        }
    };

    private void dealData() {
        // Bounds are reset on every call, because dealData runs again after each fetch and each
        // metric switch.
        maxValue = 0;
        minValue = 0;
        maxNetflow = 0;
        platCode = null;
        treeModel = new TreeModel(rootItem);
        for (int i = 0; i < mStockSector.data.items.size(); i++) {
            StockSector.DataBean.ItemsBean itemsBean = mStockSector.data.items.get(i);
            // For net inflow, maxValue becomes the largest positive value and minValue the most
            // negative. If no item is positive, maxValue stays 0.
            if (selectOtherPostion == 0) {

                //计算最大净流入
                if (itemsBean.netInflow > 0 && itemsBean.netInflow > maxValue) {
                    maxValue = itemsBean.netInflow;
                }
                //计算最小净流入
                if (itemsBean.netInflow < 0 && itemsBean.netInflow < minValue) {
                    minValue = itemsBean.netInflow;
                }
            } else {
                //计算最大涨跌
                if (Math.abs(itemsBean.advanceDeclineRatio) > maxValue) {
                    maxValue = Math.abs(itemsBean.advanceDeclineRatio);
                }
            }


        }

        //设置图例数值

        if (selectOtherPostion == 0) {   //资金净流入
            // Legend labels are the bounds scaled by 3/3, 2/3 and 1/3, formatted by dealNetInflow.
            tv_value1.setText(dealNetInflow(true, 3));
            tv_value2.setText(dealNetInflow(true, 2));
            tv_value3.setText(dealNetInflow(true, 1));
            tv_value5.setText(dealNetInflow(false, 1));
            tv_value6.setText(dealNetInflow(false, 2));
            tv_value7.setText(dealNetInflow(false, 3));
        } else {    //涨跌幅
            if (type == 1) {
                // For type 1, the scale is symmetric around the largest absolute change; other
                // types use a fixed range of -10 to 10 with fixed label texts.
                minValue = 0 - maxValue;
                tv_value1.setText(dealNetInflow(true, 3));
                tv_value2.setText(dealNetInflow(true, 2));
                tv_value3.setText(dealNetInflow(true, 1));
                tv_value5.setText(dealNetInflow(false, 1));
                tv_value6.setText(dealNetInflow(false, 2));
                tv_value7.setText(dealNetInflow(false, 3));
            } else {
                maxValue = 10;
                minValue = -10;
                tv_value1.setText("10%");
                tv_value2.setText("5%");
                tv_value3.setText("2%");
                tv_value5.setText("-2%");
                tv_value6.setText("-5%");
                tv_value7.setText("-10%");
            }
        }


        for (int i = 0; i < mStockSector.data.items.size(); i++) {
            StockSector.DataBean.ItemsBean itemsBean = mStockSector.data.items.get(i);

            if (selectOtherPostion == 0) {
                // Colors are assigned only in this second pass, after the bounds are final,
                // because getBackColorByValue divides by them.
                itemsBean.bgcolor = getBackColorByValue(itemsBean.netInflow);
                TreeModel model = new TreeModel(new AndroidMapItem(itemsBean.cmv, itemsBean, 0));
                treeModel.addChild(model);
            } else {
                itemsBean.bgcolor = getBackColorByValue(itemsBean.advanceDeclineRatio);
                TreeModel model = new TreeModel(new AndroidMapItem(itemsBean.cmv, itemsBean, 1));
                treeModel.addChild(model);
            }

            // Tracks the item with the largest cmv for MapLayoutView.
            if (type == 1) {
                // The comparison is strict, so the first of several items with equal cmv wins. If
                // no cmv is positive, platCode stays null.
                if (maxNetflow < itemsBean.cmv) {
                    maxNetflow = itemsBean.cmv;
                    platCode = itemsBean.platCode;
                }
            } else {
                if (maxNetflow < itemsBean.cmv) {
                    maxNetflow = itemsBean.cmv;
                    platCode = itemsBean.stockCode;
                }
            }

        }

        // Each call builds a new MapLayoutView and replaces the previous one in middleview.
        MapLayoutView view = new MapLayoutView(context, treeModel, selectOtherPostion, platCode);
        middleview.removeAllViews();
        middleview.addView(view);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.layout_fill_limit) {
            pvsd_select_stock.hidePopupView();
        } else if (id == R.id.title_left1_ly) {
            finish();
        } else if (id == R.id.share_bankuai) {
            doShare();
        }
    }

    protected void doShare() {


    }

    /**
     * 按数值计算背景颜色
     */
    public int getBackColorByValue(double o) {
        // Positive values scale red from 100 up to 255 at maxValue; for example, maxValue 200 and
        // o 100 give r = 100 + 77 = 177. Negative values scale green from 90 up to 203 at
        // minValue; for example, minValue -50 and o -25 give g = 90 + 56 = 146. Zero returns a
        // fixed color.
        int r = 100, g = 64, b = 64;

        if (o == 0) {
            return Color.rgb(90, 94, 100);
        } else if (o > 0) { //红色背景
            if (maxValue != 0) {
                r = 100 + (int) (o * 155 / maxValue);
            }
        } else {

            b = 91;
            r = 49;
            if (minValue != 0) {
                g = 90 + (int) (o * 113 / minValue);
            } else {
                g = 90;
            }
        }
        return Color.rgb(r, g, b);
    }


    /**
     * 底部 颜色
     */
    public int getBgForLine(int o, boolean isUp) {
        // This follows the same formulas as getBackColorByValue, with o taken as o/3 of the range,
        // so o must be 1 to 3.
        int r = 100, g = 64, b = 64;
        if (isUp) {
            r = (o * 155 / 3) + 100;
        } else {
            b = 91;
            r = 49;
            g = (o * 113 / 3) + 90;
        }


        return Color.rgb(r, g, b);
    }

    public String dealNetInflow(boolean isUp, int x) {
        String result = "";
        // This branch follows the metric, not the type, so for type 1 percentage change the
        // percent branch uses the mirrored minValue.
        if (selectOtherPostion == 0) {
            BigDecimal a;
            if (isUp) {
                a = new BigDecimal(maxValue * x / 3);
            } else {
                a = new BigDecimal(minValue * x / 3);
            }
            // Values are divided by 10000 and rounded half-up to one decimal; for example,
            // maxValue 3,000,000 with x 3 gives "300.0万".
            BigDecimal b = a.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_HALF_UP);

            // Results above 10000 after the first division are divided again; for example, 1.5E9
            // gives 150000.0 and then "15.0亿".
            if (Math.abs(b.doubleValue()) > 10000) {
                b = b.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_HALF_UP);
                result = b + "亿";
            } else {
                result = b.doubleValue() + "万";
            }


        } else {
            BigDecimal a;
            if (isUp) {
                a = new BigDecimal(maxValue * x / 3);
            } else {
                a = new BigDecimal(minValue * x / 3);
            }
            // Percentages are rounded half-up to two decimals; for example, maxValue 4.567 with x
            // 2 gives 3.0447 and then "3.04%".
            BigDecimal b = a.setScale(2, BigDecimal.ROUND_HALF_UP);

            result = b.doubleValue() + "%";
        }

        return result;
    }

    /**
     * 截图
     */
    public Bitmap activityShot(Activity activity) {
        // 获取windows中最顶层的view
        View view = activity.getWindow().getDecorView();
        // The decor view's drawing cache is captured, and the top strip of rect.top pixels, the
        // status bar height, is cut off so the bitmap starts below it. The cache is destroyed and
        // disabled again after the copy.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // 获取状态栏的高度
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);

        int statusBarHeight = rect.top;
        WindowManager windowManager = activity.getWindowManager();

        // 获取屏幕的宽和高
        DisplayMetrics displayMetrics = new DisplayMetrics();

        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // 根据坐标创建bitmap 将第一步的布局设置成新 bitmap的样子
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeight, width, height - statusBarHeight);

        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);

        return bmp;
    }

}
