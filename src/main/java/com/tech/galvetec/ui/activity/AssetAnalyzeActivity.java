/*
 * Shows an asset analysis report for the current user. It requests stats for a chosen period,
 * parses the reply into a bean, and fills the header, a comparison chart fragment, the yield
 * figures, two gauges and a profit or loss stock list. initView calls initData, which sets
 * defaults, attaches the chart fragment and calls requestUrl. The reply arrives in onHttpSuccess
 * under tag 1120. The radio groups and the checkbox only re-render the cached analyzeDataBean and
 * achartData. Picking a period in the popup rewrites requestTimeString and sends a new request.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.AssetAnalyzeDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.AssetAnalyzeStockAdapter;
import com.tech.galvetec.ui.dialog.AssetAnalyzeInstroctionnDialog;
import com.tech.galvetec.ui.view.AssetAnalyzeAchartFragment;
import com.tech.galvetec.ui.view.custom.ScrollListview;
import com.tech.galvetec.ui.view.custom.TimeSelectPopupWindow;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.ui.widiget.RoundProgressBar;
import com.tech.galvetec.utils.LUtils;

import org.apache.http.message.BasicNameValuePair;

/**
 * 功能：资产分析
 */
public class AssetAnalyzeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Each annotated field is filled by the activity's view binder and set to null by its unbind,
     * so these views are usable only while bound. The ID in each annotation must match the one the
     * binder looks up.
     */
    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.item_top)
    RelativeLayout titleRelativeLayout;
    @Bind(R.id.view_asset_analyze_line_top)
    View topLineView;
    @Bind(R.id.view_asset_analyze_line_bottom)
    View bottomLineView;
    @Bind(R.id.ll_asset_analyze_my)
    LinearLayout myRelativeLayout;
    @Bind(R.id.text_asset_analyze_time)
    TextView textAssetAnalyzeTime;
    @Bind(R.id.image_asset_analyze_time_select)
    ImageView imageAssetAnalyzeTimeSelect;
    @Bind(R.id.text_asset_analyze_my_yield)
    TextView textAssetAnalyzeMyYield;
    @Bind(R.id.text_asset_analyze_increase)
    TextView textAssetAnalyzeIncrease;
    @Bind(R.id.text_asset_analyze_defeat_percent)
    TextView textAssetAnalyzeDefeatPercent;
    @Bind(R.id.cbox_asset_analyze_my)
    CheckBox cboxAssetAnalyzeMy;
    @Bind(R.id.rg_asset_analyze_other)
    RadioGroup rgAssetAnalyzeOther;
    @Bind(R.id.rg_asset_analyze_stock_income)
    RadioGroup rgAssetAnalyzeStockIncome;
    @Bind(R.id.listview_asset_analyze)
    ScrollListview listviewAssetAnalyze;
    @Bind(R.id.text_asset_analyze_all_stock)
    TextView textAssetAnalyzeAllStock;
    @Bind(R.id.progressbar_asset_analyze_average)
    RoundProgressBar progressbarAssetAnalyzeAverage;
    @Bind(R.id.text_asset_analyze_average_percent)
    TextView textAssetAnalyzeAveragePercent;
    @Bind(R.id.text_asset_analyze_withdraw)
    TextView textAssetAnalyzeWithdraw;
    @Bind(R.id.text_asset_analyze_withdraw_percent)
    TextView textAssetAnalyzeWithdrawPercent;
    @Bind(R.id.progressbar_asset_analyze_success)
    RoundProgressBar progressbarAssetAnalyzeSuccess;
    @Bind(R.id.text_asset_analyze_success_percent)
    TextView textAssetAnalyzeSuccessPercent;
    @Bind(R.id.asset_analyze_multiStateView)
    MultiStateView assetAnalyzeMultiStateView;
    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;
    @Bind(R.id.ll_asset_analyze_position)
    LinearLayout llAssetAnalyzePosition;
    @Bind(R.id.ll_asset_analyze_retreat)
    LinearLayout llAssetAnalyzeRetreat;
    @Bind(R.id.ll_asset_analyze_success)
    LinearLayout llAssetAnalyzeSuccess;

    /**
     * Sent as the from parameter. It is empty on the first request, and afterwards holds either a
     * four-character year or a yyyy-MM month. The first successful reply fills it from nowdate
     * while it is still empty, and the period picker overwrites it before each new request.
     */
    private String requestTimeString = "";                      // 请求数据的日期
    /**
     * Holds the latest parsed reply and is null until the first successful parse. The click
     * handlers and setStockProfitLoss check it and its data before reading.
     */
    private AssetAnalyzeDataBean analyzeDataBean = null;
    private AssetAnalyzeAchartFragment achartFragment = null;
    /**
     * The chart series is kept apart from the bean so the index and self toggles can redraw
     * without a new request. A reply without zst leaves the previous series in place.
     */
    private AssetAnalyzeDataBean.DataBean.ZstBean achartData = null;

    private boolean checkedMy= true;                            // 我的是否被选
    private int checkedOtherId = R.id.rb_asset_analyze_sh;      // 对比指数的选择ID
    /**
     * A new popup is built each time the picker opens. This field lets the popup's item listener
     * dismiss it.
     */
    private TimeSelectPopupWindow timeSelectPopupWindow = null;
    private int stockIncomeType = 0;                            // 0盈利个股 1亏损个股
    private AssetAnalyzeStockAdapter stockAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_asset_analyze;
    }

    @Override
    protected void initUtils() {


    }

    @Override
    protected void initView() {
        initData();

    }

    /**
     * Sets the title and attaches the adapter before any data can arrive. Checks the radio buttons
     * that match the defaults of checkedOtherId and stockIncomeType. Gives both gauges a 0 to 100
     * scale, so percentages serve directly as progress.
     */
    private void initData() {
        tvTitle.setText("资产分析");
        stockAdapter = new AssetAnalyzeStockAdapter(this);
        listviewAssetAnalyze.setAdapter(stockAdapter);
        // 按钮状态初始化
        rgAssetAnalyzeOther.check(R.id.rb_asset_analyze_sh);
        rgAssetAnalyzeStockIncome.check(R.id.rb_asset_analyze_profit);
        progressbarAssetAnalyzeAverage.setMax(100);
        progressbarAssetAnalyzeSuccess.setMax(100);

        // Must exist before requestUrl runs, because the success handler calls updateAchartData on
        // it. A recreated screen keeps its restored fragment.
        achartFragment = (AssetAnalyzeAchartFragment) getSupportFragmentManager().findFragmentById(R.id.framelayout_asset_analyze);
        if (achartFragment == null) {
            achartFragment = new AssetAnalyzeAchartFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout_asset_analyze, achartFragment).commit();
        }
        // The first request goes out with an empty period, and the reply decides the initial
        // period.
        requestUrl();
    }

    /**
     * Shows the progress indicator and posts the user's stats request with tag 1120, the tag
     * onHttpSuccess switches on. Both onHttpSuccess and onHttpFailure stop the indicator, so
     * whichever callback runs hides it.
     */
    private void requestUrl() {
        MyApplication myApp = MyApplication.getApplication();
        GalveTecTools.showProgress(this);
        postRequest(1120, Statics.URL_PHP + "myBalanceStats",
                new BasicNameValuePair("web_id", MyApplication.webId),
                new BasicNameValuePair("from", requestTimeString),
                new BasicNameValuePair("userid", myApp.getUserid()));
    }

    /**
     * None of the listeners below sends a request; they only re-render cached data. Before the
     * first reply, switching the stock tab shows the empty state, and the chart toggles draw
     * nothing.
     */
    @Override
    protected void initListener() {
        listviewAssetAnalyze.setOnItemClickListener(this);

        // 个股盈亏
        rgAssetAnalyzeStockIncome.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // An ID outside these two cases keeps the previous type, and the list is still
                // refreshed with it.
                switch (checkedId) {
                    case R.id.rb_asset_analyze_profit:
                        stockIncomeType = 0;
                        break;
                    case R.id.rb_asset_analyze_loss:
                        stockIncomeType = 1;
                        break;
                }
                setStockProfitLoss(stockIncomeType);
            }
        });

        // 对比数据 指数 上证、深证、创业板
        rgAssetAnalyzeOther.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                checkedOtherId = checkedId;
                setCurrentAchartData(checkedOtherId);
            }
        });

        // On every toggle, the new flag and the current index are passed to the chart together.
        cboxAssetAnalyzeMy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedMy = isChecked;
                setCurrentAchartData(checkedOtherId);
            }
        });
    }

    /**
     * Maps the checked index button to the series index the chart expects: rb_asset_analyze_sh
     * gives 0, sz gives 1 and gem gives 2. For example, checking sz with the box ticked calls
     * updateAchartData(achartData, 1, true). Any other ID draws nothing, and so does any call made
     * before chart data exists.
     */
    private void setCurrentAchartData(int checkedId) {
        switch (checkedId) {
            case R.id.rb_asset_analyze_sh:
                if (achartData != null) {
                    achartFragment.updateAchartData(achartData, 0, checkedMy);
                }
                break;
            case R.id.rb_asset_analyze_sz:
                if (achartData != null) {
                    achartFragment.updateAchartData(achartData, 1, checkedMy);
                }
                break;
            case R.id.rb_asset_analyze_gem:
                if (achartData != null) {
                    achartFragment.updateAchartData(achartData, 2, checkedMy);
                }
                break;
        }
    }

    /**
     * Shows the profit list for type 0 and the loss list for any other value. A null or empty list
     * switches the state view to empty with a matching message and leaves the adapter untouched.
     */
    private void setStockProfitLoss(int type) {
        // Before any data exists, the profit message is shown whatever type is asked for.
        if (analyzeDataBean == null || analyzeDataBean.data == null) {
            assetAnalyzeMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            noDataTextView.setText("暂无已实现盈利个股");
            return;
        }
        if (type == 0) {
            if (analyzeDataBean.data.profit != null && analyzeDataBean.data.profit.size() > 0) {
                assetAnalyzeMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                stockAdapter.setDataList(analyzeDataBean.data.profit);
            } else {
                assetAnalyzeMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                noDataTextView.setText("暂无已实现盈利个股");
            }
        } else {
            if (analyzeDataBean.data.loss != null && analyzeDataBean.data.loss.size() > 0) {
                assetAnalyzeMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                stockAdapter.setDataList(analyzeDataBean.data.loss);
            } else {
                assetAnalyzeMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                noDataTextView.setText("暂无已实现亏损个股");
            }

        }
    }

    /**
     * Opens the trade details screen for the tapped stock, passing its id as htxh plus its code,
     * name and type, along with the web and user IDs. Nothing happens while the adapter's list is
     * empty.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (stockAdapter.getDataList().size() > 0) {
            AssetAnalyzeDataBean.DataBean.StockProLossBean stockProLossBean = stockAdapter.getDataList().get(position);
            MyApplication myApplication = MyApplication.getApplication();
            Intent intent = new Intent(this, CLTradeDetailsActivity.class);
            intent.putExtra("web_id", MyApplication.webId);
            intent.putExtra("htxh", stockProLossBean.id);
            intent.putExtra("user_id", myApplication.getUserid());
            intent.putExtra("stockcode", stockProLossBean.stock_code);
            intent.putExtra("stockname", stockProLossBean.stock_name);
            intent.putExtra("stockType", stockProLossBean.stock_type);
            startActivity(intent);
        }
    }

    @OnClick({R.id.image_asset_analyze_time_select, R.id.text_asset_analyze_all_stock, R.id.ll_asset_analyze_position,
            R.id.ll_asset_analyze_retreat, R.id.ll_asset_analyze_success, R.id.img_callback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_asset_analyze_time_select:
                // 选择时间，可选择这段时期内的历史任意时间
                if (analyzeDataBean != null && analyzeDataBean.data != null) {
                    selectTime(analyzeDataBean);
                }
                break;
            case R.id.text_asset_analyze_all_stock:
                // 全部个股(盈利个股、亏损个股)
                if (analyzeDataBean != null && analyzeDataBean.data != null) {
                    // The stock list screen receives the current period and the report's date
                    // range.
                    Intent intent = new Intent(this, StockProfitLossActivity.class);
                    intent.putExtra("anlyze_select_time", requestTimeString);
                    intent.putExtra("anlyze_start_time", analyzeDataBean.data.startdate);
                    intent.putExtra("anlyze_end_time", analyzeDataBean.data.nowdate);
                    startActivity(intent);
                } else {
                    alertToast("数据加载失败，请重新加载");
                }
                break;
            case R.id.ll_asset_analyze_position:
                showInstroctionDialog(0);
                break;
            case R.id.ll_asset_analyze_retreat:
                showInstroctionDialog(1);
                break;
            case R.id.ll_asset_analyze_success:
                showInstroctionDialog(2);
                break;
            case R.id.img_callback:
                finish();
                break;
        }
    }

    /**
     * 指导弹框
     *
     * @param type 弹框类型：0仓位 1回撤 2战绩
     */
    private void showInstroctionDialog(int type) {
        AssetAnalyzeInstroctionnDialog instroctionnDialog = new AssetAnalyzeInstroctionnDialog(this);
        instroctionnDialog.show(type);
    }

    /**
     * Opens a period picker bounded by the report's start and current dates, with the current
     * period as its selection. A tapped label is turned into the request format. A label of 1 to 5
     * characters, such as a four-digit year followed by 年, keeps only its first four characters. A
     * longer one in the form yyyy年MM月 is reformatted to yyyy-MM. The label itself is then shown
     * and a new request is sent.
     */
    private void selectTime(AssetAnalyzeDataBean analyzeDataBean) {
        timeSelectPopupWindow = new TimeSelectPopupWindow(this,
                analyzeDataBean.data.startdate, analyzeDataBean.data.nowdate, requestTimeString);
        timeSelectPopupWindow.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                timeSelectPopupWindow.dismiss();
                // This cast relies on the popup's rows being TextViews; their shown text is the
                // only value read.
                String selectTime = ((TextView) view).getText().toString();
                if (!TextUtils.isEmpty(selectTime)) {

                    if (selectTime.length() > 0 && selectTime.length() < 6) {
                        requestTimeString = selectTime.substring(0, 4);
                    } else {
                        requestTimeString = LUtils.getFormatDateTime("yyyy年MM月", "yyyy-MM", selectTime);
                    }
                    textAssetAnalyzeTime.setText(selectTime);
                    requestUrl();
                }
            }
        });
        timeSelectPopupWindow.showAsDropDown(imageAssetAnalyzeTimeSelect, -290, 10);
    }

    /**
     * A failed request hides the progress indicator and shows the no-network message. The data
     * already shown and requestTimeString stay as they were.
     */
    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    /**
     * Only status 0 with non-null data changes the views. In that case the header, chart,
     * comparison figures, gauges and stock list are all refreshed.
     */
    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        GalveTecTools.stopProgress();
        switch (tag) {
            case 1120:
                try {
                    // Replaces the previous bean even when status is not 0. Any exception in this
                    // block leaves the screen as it was and shows a load-failure message.
                    analyzeDataBean = new Gson().fromJson(jsonResult, AssetAnalyzeDataBean.class);
                    if (analyzeDataBean.status == 0 && analyzeDataBean.data != null) {
                        // The server's nowdate is adopted and shown only while no period has been
                        // chosen. It is formatted the reverse way from selectTime: a value of 1 to
                        // 5 characters shows as its first four characters plus 年, and a longer
                        // yyyy-MM value shows as yyyy年MM月. A null nowdate throws on length() and
                        // ends in the catch below.
                        if (TextUtils.isEmpty(requestTimeString)) {
                            requestTimeString = analyzeDataBean.data.nowdate;
                            if (requestTimeString.length() > 0 && requestTimeString.length() < 6) {
                                textAssetAnalyzeTime.setText(requestTimeString.substring(0, 4) + "年");
                            } else {
                                textAssetAnalyzeTime.setText(LUtils.getFormatDateTime("yyyy-MM", "yyyy年MM月", requestTimeString));
                            }
                        }

                        // 收益率折线图
                        if (analyzeDataBean.data.zst != null) {
                            // The series is cached for later toggles, then drawn with the current
                            // index.
                            achartData = analyzeDataBean.data.zst;
                            setCurrentAchartData(checkedOtherId);
                        }

                        // 与同类比较
                        if (analyzeDataBean.data.compare != null) {
                            textAssetAnalyzeMyYield.setText(analyzeDataBean.data.compare.zongup + "%");
                            // A negative total return switches the header, both divider lines and
                            // the self panel to the blue set; zero or any positive value uses the
                            // red set. So -0.5 shows blue and 0 shows red.
                            if (analyzeDataBean.data.compare.zongup < 0) {
                                titleRelativeLayout.setBackgroundResource(R.color.asset_analyze_gradient_4c8fee);
                                topLineView.setBackgroundResource(R.color.asset_analyze_line_5095fa);
                                bottomLineView.setBackgroundResource(R.color.asset_analyze_line_5095fa);
                                myRelativeLayout.setBackgroundResource(R.drawable.asset_analyze_gradient_blue);
                            } else {
                                titleRelativeLayout.setBackgroundResource(R.color.asset_analyze_gradient_e8302e);
                                topLineView.setBackgroundResource(R.color.asset_analyze_line_ff6853);
                                bottomLineView.setBackgroundResource(R.color.asset_analyze_line_ff6853);
                                myRelativeLayout.setBackgroundResource(R.drawable.asset_analyze_gradient_red);
                            }

                            textAssetAnalyzeIncrease.setText(analyzeDataBean.data.compare.sh_index + "%");
                            // An empty ranking leaves the previous text in place.
                            if (!TextUtils.isEmpty(analyzeDataBean.data.compare.zongup_phb)) {
                                textAssetAnalyzeDefeatPercent.setText(analyzeDataBean.data.compare.zongup_phb);
                            }

                            // 仓位、回撤、成功率
                            progressbarAssetAnalyzeAverage.setProgress((int) analyzeDataBean.data.compare.cangwei);
                            textAssetAnalyzeAveragePercent.setText(getString(R.string.text_asset_analyze_defeat_percent, analyzeDataBean.data.compare.cangwei_phb));

                            textAssetAnalyzeWithdraw.setText((int) analyzeDataBean.data.compare.huiche + "%");
                            textAssetAnalyzeWithdrawPercent.setText(getString(R.string.text_asset_analyze_defeat_percent, analyzeDataBean.data.compare.huiche_phb));

                            progressbarAssetAnalyzeSuccess.setProgress((int) analyzeDataBean.data.compare.successup);
                            textAssetAnalyzeSuccessPercent.setText(getString(R.string.text_asset_analyze_defeat_percent, analyzeDataBean.data.compare.successup_phb));
                        }
                        // Refreshes the stock list for the tab currently selected, so a reload
                        // keeps the user's profit or loss choice.
                        setStockProfitLoss(stockIncomeType);
                    }
                } catch (Exception e) {// 格式有问题就不解析
                    alertToast("数据加载失败，请重新加载");
                }
                break;
        }
    }
}
