/*
 * Shows the logged-in user's open forex positions and account figures or, when no MT4 ID is
 * stored, an account-opening web page. Lifecycle callbacks, list gestures and EventBus events send
 * HTTP requests through postRequest, each tagged with a number. onHttpSuccess and onHttpFailure
 * dispatch the replies by that tag into shared state: contractSizeList, assetsDataBean, quoteList
 * and the adapter's position list. Loaded positions are enriched with contract data, and their
 * symbols are subscribed via Utils.sendMessage; each QuoteRequestEvent then reprices the positions
 * and recomputes the header's floating profit, equity and available funds locally. While the
 * fragment is resumed, two self-reposting runnables re-request assets and positions every 20
 * seconds, and a tap on the opening link starts a user-info request whose account_status decides
 * the next screen or URL.
 */
package com.galvetec.forex.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.galvetec.forex.activity.BindMobNumActivity;
import com.galvetec.forex.activity.BindRealNameActivity;
import com.galvetec.forex.activity.ForexPositionDetailActivity;
import com.galvetec.forex.activity.MyBonusActivity;
import com.galvetec.forex.activity.OpenForexConfirmActivity;
import com.galvetec.forex.activity.WaitingOrderActivity;
import com.galvetec.forex.adapter.ForexPositionAdapter;
import com.galvetec.forex.api.Api;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.event.ForexStatusEvent;
import com.galvetec.forex.event.OrderUpdateEvent;
import com.galvetec.forex.model.AllContractSizeDataBean;
import com.galvetec.forex.model.AssetsDataBean;
import com.galvetec.forex.model.ForexPositionDataBean;
import com.galvetec.forex.model.OpenInfoBean;
import com.galvetec.forex.model.QuoteRequestEvent;
import com.galvetec.forex.model.SymbolQuoteInfo;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.model.GetOpenUrlBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.ProgressWebView;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.FileUtils;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ForexPositionFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, CustomListView.Callbacks {
    private TextView assetTextView;//净值值显示
    private TextView marginTextView;//保证金显示
    private TextView availableTextView;//可用资金显示
    private TextView creditTextView;//信用额
    private TextView positionLossTextView;//持仓损益
    /**
     * Waiting-order row inside the second list header. It is separate from the bound
     * tabWaitRelativeLayout, but both carry the same id, so onClick opens the waiting-order screen
     * for either one.
     */
    private RelativeLayout waitingOrderRelativeLayout;
    @Bind(R.id.img_callback)
    ImageView imgCallback;
    private Context mContext;
    private ForexPositionAdapter positionAdapter;
    /**
     * Found by id in initView rather than bound. It holds the two header views ahead of the
     * position rows, and onItemClick's offset depends on that.
     */
    CustomListView customListView;
    /**
     * Null until a getsymbol reply (tag 1022) arrives with at least one entry. An empty or failed
     * reply leaves it null, so refreshAssets and pull-to-refresh keep asking for it.
     */
    private List<AllContractSizeDataBean.DataBean> contractSizeList;//产品所有库
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.forex_open_webview)
    ProgressWebView forex_open_webview;
    @Bind(R.id.frameLayout_position)
    FrameLayout frameLayout;
    @Bind(R.id.ll_forex_positioon_tab)
    LinearLayout tabLinearLayout;
    @Bind(R.id.rl_forex_waiting_order)
    RelativeLayout tabWaitRelativeLayout;
    @Bind(R.id.ll_position_no_data)
    LinearLayout noDataView;
    @Bind(R.id.text_position_no_data_hint)
    TextView noDataTextView;

    /**
     * Last account reply (tag 1021). upDateTextView and the 2004 order event recompute the
     * displayed figures from its balance, credit and margin without waiting for the next reply.
     */
    private AssetsDataBean assetsDataBean = null;
    /**
     * Symbols to subscribe for quotes, rebuilt from each positions reply. It holds one entry per
     * position symbol, plus that position's profit currency when it is not USD, duplicates
     * included.
     */
    private List<String> quoteList = new ArrayList<>();
    /**
     * Stops repeated taps on the opening link from sending several user-info requests. It is
     * cleared by the 1007 response, by any HTTP failure, or when no request is sent.
     */
    private boolean isClicked;

    /**
     * Filled by the openFileChooser overloads and takes a single Uri.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Filled by onShowFileChooser and takes a Uri array. Like the single-Uri callback, it has to
     * receive a value, null on cancel, before the page can open its file chooser again.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Directory for camera captures; take() creates it on demand.
     */
    private static final File PHOTO_DIR = new File(Const.TempFilePathWithoutSlash);

    /**
     * Decides whether a network-failure toast may be shown. A failure of tag 1020 or 1021 turns it
     * off, so repeated failures from the 20-second refresh toast only once. A success of either
     * tag, or a failure of any other tag, turns it back on. Example: 1020 fails (toast, off), 1021
     * fails (silent), 1021 succeeds (on).
     */
    private boolean isError = true;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.forex_fragment_position;
    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView(View view) {
        mContext = getActivity();
        // Paired with the unregister in onDestroyView: the tab host destroys the view on each tab change.
        EventBus.getDefault().register(this);
        customListView = (CustomListView) view.findViewById(R.id.forex_positioon_customlistview);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent because the list adds it as a header, so the lookups below
        // must go through headerView, not the fragment root.
        View headerView = inflater.inflate(R.layout.forex_position_header_layout, null);
        assetTextView = (TextView) headerView.findViewById(R.id.text_position_header_asset);
        marginTextView = (TextView) headerView.findViewById(R.id.text_position_header_margin);
        availableTextView = (TextView) headerView.findViewById(R.id.text_position_header_available);
        creditTextView = (TextView) headerView.findViewById(R.id.text_position_header_credit);
        positionLossTextView = (TextView) headerView.findViewById(R.id.text_position_header_position_loss);
        View tabHeaderView = inflater.inflate(R.layout.forex_position_header_tab_layout,null);
        waitingOrderRelativeLayout = (RelativeLayout) tabHeaderView.findViewById(R.id.rl_forex_waiting_order);
        // The order of the headers matters: onItemClick subtracts 3 from the clicked position to
        // reach the data index.
        customListView.addHeaderView(headerView);
        customListView.addHeaderView(tabHeaderView);
        positionAdapter = new ForexPositionAdapter(getActivity());
        customListView.setAdapter(positionAdapter);

        // tv_right doubles as the red-packet entry, and onClick checks for an MT4 ID before
        // opening it.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("我的红包");
        // When logged out, nothing is requested and the title stays as laid out. When logged in
        // without a stored MT4 ID, the user-info lookup starts and initData is not called here;
        // the ForexStatusEvent handler calls it for either the getMT4Id or the getMT4Id_error
        // type.
        if (MyApplication.getApplication().isLogin()) {
            if (TextUtils.isEmpty(Utils.getForexMT4ID(mContext))) {
                Api.getForexUserIifo(mContext, getClass().getSimpleName());
            } else {
                initData();
            }
        }
    }

    /**
     * Picks between the two screens from the stored MT4 ID: the opening page in the WebView
     * without one, the position list frame with one. It runs again after the ID may have changed
     * (status 4 reply, event 1005, ForexStatusEvent), so each call re-checks that choice.
     */
    private void initData() {
        tvTitle.setText(R.string.tab_position);
        if (MyApplication.getApplication().isLogin()) {
            if (TextUtils.isEmpty(Utils.getForexMT4ID(mContext))) {
                initWebview();
                tvTitle.setText(R.string.txt_open);
                frameLayout.setVisibility(View.GONE);
                forex_open_webview.setVisibility(View.VISIBLE);
                forex_open_webview.loadUrl(ApiUrl.MYH5_BASE_URL + "/Help/kaihu");//开户
            } else {
                forex_open_webview.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
            }
            // Without an MT4 ID, requestAll sends nothing because of its own guard.
            requestAll();
        }

    }

    /**
     * 集成请求
     */
    private void requestAll() {
        // Sends three separate requests. The positions reply is only enriched with contract data
        // if contractSizeList is already set when that reply arrives.
        if (MyApplication.getApplication().isLogin() && !TextUtils.isEmpty(Utils.getForexMT4ID(mContext))) {
            getAllContractSize();
            getUserPosition();
            getUserAssets();
        }
    }


    @Override
    protected void initListener() {
        customListView.setCallbacks(this);
        customListView.setOnItemClickListener(this);
        waitingOrderRelativeLayout.setOnClickListener(this);
        // Pull-to-refresh fetches contract data only if it was never loaded, and fetches positions
        // and assets only when an MT4 ID exists. When logged out, the spinner is ended here
        // because no request follows; when a request is sent, its reply or failure ends the
        // spinner.
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MyApplication myApp = MyApplication.getApplication();
                if (myApp.isLogin()) {
                    if (contractSizeList == null) {
                        getAllContractSize();
                    }
                    if (!TextUtils.isEmpty(Utils.getForexMT4ID(mContext))) {
                        getUserPosition();
                        getUserAssets();
                    }
                } else {
                    alertToast("请先进行登录");
                    customListView.onRefreshComplete();
                }

            }
        });
        forex_open_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Returns true for every URL, so the WebView never follows a link by itself and pages
            // change only through loadUrl. Only a URL equal to the txt_yingyongbao_url string
            // starts the opening flow, and isClicked keeps repeated taps from starting it twice.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url) && mContext.getResources().getString(R.string.txt_yingyongbao_url).equals(url)) {
                    if (!isClicked) {
                        isClicked = true;
                        MyApplication myApp = MyApplication.getApplication();
                        if (myApp.isLogin()) {
                            getOpenInfo();
                        } else {
                            // Reset before going to login so the link works again when the user
                            // comes back.
                            isClicked = false;
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                return true;
            }
        });
        // The three openFileChooser overloads are not overrides: older WebView versions find them
        // by signature, while onShowFileChooser serves Lollipop and later. Each one stores its
        // callback and opens the picker through take().
        forex_open_webview.setWebChromeClient(new WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                take();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                take();
                // Returning true commits to calling mUploadCallbackAboveL later, which
                // onActivityResult does for request 1001.
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                take();
            }
        });
    }

    /**
     * 获取用户MT4资金信息
     */
    private void getUserAssets() {
        // Tag 1021. The reply fills the header figures and assetsDataBean.
        MyApplication myApp = MyApplication.getApplication();
        this.postRequest(1021, ApiUrl.MY_BASE_URL + "centre_asset",
                new Param("action", "centre_asset"),
                new Param("mt4_id", Utils.getForexMT4ID(mContext)),
                new Param("user_id", myApp.getDigitalid()));
    }

    /**
     * 用户持仓信息
     */
    private void getUserPosition() {
        MyApplication myApp = MyApplication.getApplication();
        // Tag 1020. The reply replaces the adapter's list and rebuilds quoteList.
        this.postRequest(1020, ApiUrl.MY_BASE_URL + "centre_active_trades",
                new Param("action", "centre_active_trades"),
                new Param("mt4_id", Utils.getForexMT4ID(mContext)),
                new Param("user_id", myApp.getDigitalid()));
    }

    /**
     * 获取用户开户信息以及各级判断
     */
    private void getOpenInfo() {
        // The tag 1007 reply goes to setUserOpenData. An empty user id skips the request, so
        // isClicked is cleared here or the opening link would stay disabled. The progress dialog
        // started below is stopped in both onHttpSuccess and onHttpFailure.
        MyApplication myApp = MyApplication.getApplication();
        if (TextUtils.isEmpty(myApp.getDigitalid())) {
            isClicked = false;
            alertToast(R.string.error_param);
        } else {
            GalveTecTools.showProgress(getActivity());
            this.postRequest(1007, ApiUrl.MY_BASE_URL + "get_uc_user_info",
                    new Param("user_id", myApp.getDigitalid()));
        }
    }

    /**
     * 获取开立外汇url
     */
    private void getH5OpenUrl() {
        // Tag 1031. setH5OpenData loads the returned URL into the opening WebView. This is reached
        // from setUserOpenData and from a 1003 activity result of 1.
        MyApplication myApp = MyApplication.getApplication();
        this.postRequest(1031, ApiUrl.MY_BASE_URL + "create_h5url",
                new Param("action", "register"),
                new Param("user_id", myApp.getDigitalid()));
    }

    /**
     * 获取产品合约
     */
    private void getAllContractSize() {
        // Tag 1022; the reply fills contractSizeList.
        MyApplication myApp = MyApplication.getApplication();
        this.postRequest(1022, ApiUrl.MY_BASE_URL + "getsymbol",
                new Param("user_id", myApp.getDigitalid()));
    }

    /**
     * Runs every 20 s (20 * 1000 ms). It reposts itself whether or not the network is up, so going
     * offline only skips the request, and the cycle continues until removeCallbacks in onPause or
     * resetRefreshTask.
     */
    private Runnable refreshAssetsRunnable = new Runnable() {
        @Override
        public void run() {
            if (Utils.isNetworkConnected(mContext)) {
                refreshAssets();
            }
            baseHandler.postDelayed(refreshAssetsRunnable, 20 * 1000);
        }
    };

    /**
     * 刷新用户资产信息
     */
    private void refreshAssets() {
        // Contract data is requested again on each tick until a non-empty reply has arrived.
        if (contractSizeList == null) {
            getAllContractSize();
        }
        if (!TextUtils.isEmpty(Utils.getForexMT4ID(mContext))) {
            getUserAssets();
        }
    }

    /**
     * 刷新用户持仓信息
     */
    private Runnable refreshPositionRunnable = new Runnable() {
        @Override
        public void run() {
            if (Utils.isNetworkConnected(mContext)) {
                refreshPosition();
            }
            // Same 20-second self-reposting cycle as refreshAssetsRunnable, but for positions.
            baseHandler.postDelayed(refreshPositionRunnable, 20 * 1000);
        }
    };

    /**
     * Used by the timer and by event 1006. Without an MT4 ID no request is sent.
     */
    private void refreshPosition() {
        if (!TextUtils.isEmpty(Utils.getForexMT4ID(mContext))) {
            getUserPosition();
        }
    }

    /**
     * Shared by the bound views and by the list header's waiting-order row, which has the same id.
     * Back finishes the host activity, and the red-packet entry needs an MT4 ID.
     */
    @Override
    @OnClick({R.id.img_callback, R.id.tv_right, R.id.rl_forex_waiting_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                getActivity().finish();
                break;
            case R.id.tv_right:
                if (TextUtils.isEmpty(Utils.getForexMT4ID(mContext))) {
                    alertToast("开户后才能查看我的红包");
                } else {
                    Intent intent = new Intent(mContext, MyBonusActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_forex_waiting_order:
                Intent intent = new Intent(mContext, WaitingOrderActivity.class);
                // Request code 3003 makes onActivityResult re-send the quote subscription whatever
                // result comes back.
                startActivityForResult(intent, 3003);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count the header rows first, so position 3 maps to dataList index 0 and
        // positions 0 to 2 are ignored. Example: a tap at position 5 opens dataList.get(2) with
        // type 2002.
        List<ForexPositionDataBean.DataBean> dataList = positionAdapter.getDataList();
        if (dataList.size() > 0 && position > 2) {
            ForexPositionDataBean.DataBean positionData = dataList.get(position - 3);
            Intent intent = new Intent(mContext, ForexPositionDetailActivity.class);
            intent.putExtra("position_data", positionData);
            intent.putExtra("position_waiting_type", 2002);
            startActivity(intent);
        }
    }

    /**
     * Turns on JavaScript, DOM storage and databases for the opening page and turns off caching.
     * The database path is only set below KitKat, where WebView still reads it.
     */
    private void initWebview() {
        forex_open_webview.getSettings().setJavaScriptEnabled(true);
        forex_open_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        forex_open_webview.getSettings().setAllowFileAccess(true);
        forex_open_webview.getSettings().setUseWideViewPort(true);
        forex_open_webview.getSettings().setLoadWithOverviewMode(true);
        forex_open_webview.getSettings().setDomStorageEnabled(true);
        forex_open_webview.getSettings().setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            forex_open_webview.getSettings().setDatabasePath("/data/data/" +
                    forex_open_webview.getContext().getPackageName() + "/databases/");
        forex_open_webview.loadUrl(ApiUrl.MYH5_BASE_URL + "/Help/kaihu");//开户
    }

    @Override
    public void onPause() {
        // Stops both timers so no refresh requests run while paused; onResume starts them again
        // through resetRefreshTask.
        super.onPause();
        if (MyApplication.getApplication().isLogin()) {
            if (!TextUtils.isEmpty(Utils.getForexMT4ID(mContext))) {
                baseHandler.removeCallbacks(refreshAssetsRunnable);
                baseHandler.removeCallbacks(refreshPositionRunnable);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timers only run for a logged-in user with an MT4 ID.
        if (MyApplication.getApplication().isLogin()) {
            if (!TextUtils.isEmpty(Utils.getForexMT4ID(mContext))) {
                resetRefreshTask();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        forex_open_webview = null;
    }

    /**
     * Removes before posting, so repeated resumes never leave two copies of either runnable
     * queued. The first refresh after a resume comes 20 s later, not at once.
     */
    private void resetRefreshTask() {
        baseHandler.removeCallbacks(refreshAssetsRunnable);
        baseHandler.removeCallbacks(refreshPositionRunnable);
        baseHandler.postDelayed(refreshAssetsRunnable, 20 * 1000);
        baseHandler.postDelayed(refreshPositionRunnable, 20 * 1000);
    }

    @Override
    protected void onHttpFailure(int tag) {
        // Whichever request failed, this clears isClicked, stops the progress dialog and ends
        // pull-to-refresh.
        super.onHttpFailure(tag);
        isClicked = false;
        GalveTecTools.stopProgress();
        customListView.onRefreshComplete();
        if (isError) {
            alertToast(R.string.error_nonet);
        }
        switch (tag) {
            case 1020:
            case 1021:
                isError = false;
                break;
            default:
                isError = true;
                break;
        }
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        // Progress and the refresh spinner are ended for every tag before the tag-specific
        // handling.
        super.onHttpSuccess(tag, jsonResult);
        GalveTecTools.stopProgress();
        customListView.onRefreshComplete();
        switch (tag) {
            case 1007:
                // Cleared on reply so the opening link can be tapped again; setUserOpenData may
                // then open another screen or send another request.
                isClicked = false;
                setUserOpenData(jsonResult);
                break;
            case 1031:
                setH5OpenData(jsonResult);
                break;
            case 1020:
                // A successful positions reply turns the failure toast back on.
                isError = true;
                try {
                    Gson gson = new Gson();
                    ForexPositionDataBean positionDataBean = gson.fromJson(jsonResult, ForexPositionDataBean.class);
                    if (positionDataBean.status == 0) {
                        if (positionDataBean.data != null && positionDataBean.data.size() > 0) {
                            noDataView.setVisibility(View.GONE);
                            List<ForexPositionDataBean.DataBean> dataBeanList = positionDataBean.data;
                            // quoteList is rebuilt from scratch. If contract data has not loaded
                            // yet it stays empty, and requestQuote sends nothing until a later
                            // positions reply.
                            if (quoteList.size() > 0) {
                                quoteList.clear();
                            }
                            if (contractSizeList != null && contractSizeList.size() > 0) {
                                for (int i = 0; i < dataBeanList.size(); i++) {
                                    ForexPositionDataBean.DataBean forexPositionData = dataBeanList.get(i);
                                    // The symbol is normalised with Utils.getSymbol_en for the
                                    // subscription, while the contract match below compares the
                                    // raw position symbol with symbol_en.
                                    quoteList.add(Utils.getSymbol_en(forexPositionData.symbol));//订阅的产品
                                    if (!"USD".equals(forexPositionData.profit_currency)) {
                                        quoteList.add(forexPositionData.profit_currency);
                                    }
                                    // The first matching contract wins. A position with no match
                                    // keeps the server's contract_size, digits and symbol_cn.
                                    for (int j = 0; j < contractSizeList.size(); j++) {//匹配产品合约信息
                                        AllContractSizeDataBean.DataBean contractSizeData = contractSizeList.get(j);
                                        if (contractSizeList.get(j).symbol_en.equals(forexPositionData.symbol)) {
                                            forexPositionData.contract_size = contractSizeData.contract_size;
                                            forexPositionData.digits = contractSizeData.digits;
                                            forexPositionData.symbol_cn = contractSizeData.symbol_cn;
                                            break;
                                        }
                                    }
                                }
                            }

                            positionAdapter.setDataList(dataBeanList);
                            // Posted so the subscription goes out after this handler returns, once
                            // the adapter holds the new list.
                            baseHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    requestQuote();
                                }
                            });
                        } else {
                            // A missing or empty data list clears any rows still shown and shows
                            // the no-data hint.
                            if (positionAdapter.getDataList().size() > 0) {
                                positionAdapter.getDataList().clear();
                                positionAdapter.notifyDataSetChanged();
                            }
                            noDataView.setVisibility(View.VISIBLE);
                            noDataTextView.setText("暂无持仓订单");
                        }
                    } else {
                        // A non-zero status shows the server's info text. A parse error is only
                        // logged and changes nothing on screen.
                        alertToast(positionDataBean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1021:
                isError = true;
                try {
                    Gson gson = new Gson();
                    // Stored even when the status is non-zero, so later readers check
                    // assetsDataBean.data for null.
                    assetsDataBean = gson.fromJson(jsonResult, AssetsDataBean.class);
                    if (assetsDataBean.status == 0) {
                        assetTextView.setText(Utils.formatterMoney(assetsDataBean.data.equity));//净值
                        marginTextView.setText(Utils.formatterMoney(assetsDataBean.data.margin));//保证金
                        availableTextView.setText(Utils.formatterMoney(assetsDataBean.data.margin_free));//可用资金
                        creditTextView.setText(Utils.formatterMoney(assetsDataBean.data.credit));//信用额
                        Utils.textViewColor(getActivity(), assetsDataBean.data.floating_profit, positionLossTextView);//持仓损益
                    } else {
                        alertToast(assetsDataBean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1022:
                try {
                    Gson gson = new Gson();
                    AllContractSizeDataBean contractSizeDataBean = gson.fromJson(jsonResult, AllContractSizeDataBean.class);
                    if (contractSizeDataBean.status == 0) {
                        // An empty list does not overwrite contractSizeList: an earlier good list
                        // survives, and a null one keeps being requested again.
                        if (contractSizeDataBean.data != null && contractSizeDataBean.data.size() > 0) {
                            contractSizeList = contractSizeDataBean.data;
                        }
                    } else {
                        alertToast(contractSizeDataBean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 查询开户后获取的数据
     *
     * @param jsonResult 返回数据
     */
    private void setH5OpenData(String jsonResult) {
        // Parsed with fastjson rather than Gson. A parse error returns without a toast, and a
        // non-empty data string is loaded as the URL of the opening WebView.
        GetOpenUrlBean dataBean;
        try {
            dataBean = JSONObject.parseObject(jsonResult, GetOpenUrlBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (dataBean.status == 0) {
            if (!TextUtils.isEmpty(dataBean.data)) {
                forex_open_webview.loadUrl(dataBean.data);
            } else {
                alertToast(R.string.error_json);
            }
        } else {
            alertToast(dataBean.info);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the waiting-order screen re-sends the current quoteList.
        if (requestCode == 3003) {
            baseHandler.post(new Runnable() {
                @Override
                public void run() {
                    requestQuote();
                }
            });
        }
        // A 1003 result of 1 continues the opening flow by requesting the H5 URL.
        if (1003 == requestCode) {//绑定手机号码回调
            if (resultCode == 1) {
                getH5OpenUrl();
            }
        }


        // 1001 is the image picker started by take(), handled only while a WebView callback is
        // waiting.
        if (requestCode == 1001 && (mUploadMessage != null || mUploadCallbackAboveL != null)) {
            // On cancel, each waiting callback receives null and is dropped, which releases the
            // page's file input.
            if (resultCode != Activity.RESULT_OK) {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                return;
            }
            String selectedImagePath;
            // With no Intent data the camera wrote to the file picked in take(), so
            // imageUriDefault is resolved. Otherwise the chosen URI is turned into a path through
            // FileUtils.getPath.
            if (data == null) {
                selectedImagePath = FileUtils.getPath(mContext, imageUriDefault);
            } else {
                Uri uri = data.getData();
                selectedImagePath = FileUtils.getPath(mContext, uri);
            }
            // If both callbacks are set, the Lollipop one is served first; mUploadMessage is
            // cleared after the branch as well.
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{Uri.fromFile(new File(selectedImagePath))});
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(Uri.fromFile(new File(selectedImagePath)));
            } else
                mUploadMessage.onReceiveValue(Uri.fromFile(new File(selectedImagePath)));
            mUploadMessage = null;
        }
    }

    /**
     * file URI of the latest capture target. take() sets it, and it is read when the camera result
     * carries no data.
     */
    private Uri imageUriDefault;

    /**
     * Builds a chooser that browses images (ACTION_GET_CONTENT) and lists each installed camera
     * app as an extra entry. The result returns as request 1001, and the capture file is named
     * from the current time in milliseconds.
     */
    private void take() {
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
        }
        final File file = new File(PHOTO_DIR, "forex_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        imageUriDefault = Uri.fromFile(file);
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = mContext.getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // One explicit intent per camera activity, each told to write into the same file.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent i = new Intent(captureIntent);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            i.setPackage(packageName);
            // From Android N on, a file URI passed to another app throws FileUriExposedException,
            // so a FileProvider content URI with a read grant is used instead; older versions get
            // the file URI directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri imageUri = FileProvider.getUriForFile(mContext, "com.tech.galvetec.fileprovider", file);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                i.putExtra(MediaStore.EXTRA_OUTPUT, imageUriDefault);
            }
            cameraIntents.add(i);
        }
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, 1001);
    }


    /**
     * 请求行情
     */
    private void requestQuote() {
        // Copies quoteList into an array for Utils.sendMessage; an empty list sends nothing.
        if (quoteList != null && quoteList.size() > 0) {
            String[] params = new String[quoteList.size()];
            String[] formatParams = quoteList.toArray(params);
            Utils.sendMessage(formatParams);
        }
    }

    /**
     * 查询开户后获取的数据
     *
     * @param jsonResult 返回数据
     */
    private void setUserOpenData(String jsonResult) {
        // Acts on account_status only when the 1007 reply's status is 0 and data is present;
        // otherwise the server's info text is shown.
        try {
            Gson gson = new Gson();
            OpenInfoBean infobean = gson.fromJson(jsonResult, OpenInfoBean.class);
            if (infobean.status == 0) {
                if (infobean.data != null) {
                    String status = infobean.data.account_status;
                    // Status 0 opens phone binding for result 1003, passing sign_type as isH5Open.
                    if ("0".equals(status)) {//绑定手机号码
                        Intent intent = new Intent(mContext, BindMobNumActivity.class);
                        intent.putExtra("isH5Open", infobean.data.sign_type);
                        startActivityForResult(intent, 1003);
                    } else if ("4".equals(status)) {//进入模拟盘

                        // Status 4 saves any returned mt4_id and reruns initData, which shows the
                        // position list and starts requests once an ID is stored.
                        if (infobean.data != null && !TextUtils.isEmpty(infobean.data.mt4_id)) {
                            Utils.saveForexMT4ID(mContext, infobean.data.mt4_id);
                        }
                        initData();


                    } else {//开户成功或者失败的状态
                        // For other statuses with sign_type 0, status 1 opens real-name binding, 2
                        // or 3 opens the confirmation screen, and any other status does nothing.
                        // Any other sign_type fetches the H5 opening URL (tag 1031).
                        if ("0".equals(infobean.data.sign_type)) {
                            if ("1".equals(status)) {//开户失败以下进入我的外汇
                                Intent intent = new Intent(mContext, BindRealNameActivity.class);
                                mContext.startActivity(intent);

                            } else if ("2".equals(status) || "3".equals(status)) {//进入开户失败一页
                                Intent intent = new Intent(mContext, OpenForexConfirmActivity.class);
                                mContext.startActivity(intent);
                            }
                        } else {//H5开户过去
                            getH5OpenUrl();
                        }
                    }
                } else {
                    alertToast(infobean.info);
                }
            } else {
                alertToast(infobean.info);
            }
        } catch (Exception e) {
            // Any parse or field error ends in the generic JSON-error toast.
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound views, and unregistering stops EventBus delivery to this
        // instance.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(final PublicStringEvent event) {
        // Runs through baseHandler, so the UI work happens on that handler's thread whichever
        // thread posted the event.
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                if (event.getType() == 1004) {//验证码绑定手机成功后回调
                    requestQuote();
                } else if (event.getType() == 1005) {//实名认证回调
                    initData();
                } else if (event.getType() == 1006) {//平仓成功后刷新持仓列表以及资金账户
                    refreshPosition();
                    refreshAssets();
                }
            }
        });

    }

    public void onEvent(final QuoteRequestEvent event) {
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                // Quotes are only applied while isResume is set and positions are listed;
                // otherwise the tick is dropped, not queued.
                if (event != null && event.getSymbolQuoteInfoList() != null) {
                    if (isResume && positionAdapter != null && positionAdapter.getDataList().size() > 0) {
                        updateData(event.getSymbolQuoteInfoList());
                    }
                }
            }
        });
    }


    /**
     * 更新持仓的行情数据
     *
     * @param symbolQuoteInfoList
     */
    private void updateData(ArrayList<SymbolQuoteInfo> symbolQuoteInfoList) {
        // Takes each quote in turn: it reprices positions with a matching symbol and refreshes the
        // rates of positions whose profit currency equals the quote symbol. It then totals profit
        // + swaps + commission over all positions and updates the header. The total is reset for
        // each quote, so the last upDateTextView call reflects every update in the batch.
        if (symbolQuoteInfoList != null && symbolQuoteInfoList.size() != 0) {
            List<ForexPositionDataBean.DataBean> dataList = positionAdapter.getDataList();
            int length = dataList.size();

            for (int j = 0; j < symbolQuoteInfoList.size(); j++) {
                SymbolQuoteInfo symbolQuoteInfo = symbolQuoteInfoList.get(j);
                double allLossValue = 0;//总浮动盈亏
                if (!TextUtils.isEmpty(symbolQuoteInfo.getSymbol_en())) {
                    for (int i = 0; i < length; i++) {
                        ForexPositionDataBean.DataBean positionData = dataList.get(i);
                        String targetSymbol = Utils.getSymbol_en(positionData.symbol);
                        if (symbolQuoteInfo.getSymbol_en().equals(targetSymbol)) {
                            // cmd 0 is priced at the bid and cmd 1 at the ask, the sides used in
                            // getProfitValue's formulas; any other cmd keeps its previous
                            // now_price.
                            if (positionData.cmd == 0) {
                                positionData.now_price = symbolQuoteInfo.getBid();
                            } else if (positionData.cmd == 1) {
                                positionData.now_price = symbolQuoteInfo.getAsk();
                            }
                            if ("USD".equals(positionData.profit_currency)) {
                                positionData.profit = (float) getProfitValue(positionData);
                            } else {
                                // Non-USD profit is only recomputed when price, contract size and
                                // conversion bid are all positive; otherwise the last profit value
                                // stays.
                                if (positionData.now_price > 0 && positionData.contract_size > 0 && positionData.rateBid > 0) {
                                    positionData.profit = (float) caleNoUsdLossValue(positionData);
                                }
                            }
                        }
                        // A quote can also be a position's conversion pair, because quoteList
                        // subscribes to non-USD profit currencies. Here it updates rateAsk and
                        // rateBid and recomputes the profit.
                        if (symbolQuoteInfo.getSymbol_en().equals(positionData.profit_currency)) {
                            positionData.rateAsk = symbolQuoteInfo.getAsk();
                            positionData.rateBid = symbolQuoteInfo.getBid();
                            if (positionData.now_price > 0 && positionData.contract_size > 0 && positionData.rateBid > 0) {
                                positionData.profit = (float) caleNoUsdLossValue(positionData);
                            }
                        }

                        //持仓盈亏
                        float f = dataList.get(i).profit + dataList.get(i).swaps;//单项持仓盈亏
                        allLossValue += (f + dataList.get(i).commission);//相加
                    }
                    upDateTextView(allLossValue);
                }
            }

            positionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Equity = balance + credit + floating total, and available = equity - margin, using the last
     * assets reply. Example: balance 1000, credit 0, total -50 gives 950, and margin 200 gives
     * 750. Skipped until assetsDataBean has data.
     */
    private void upDateTextView(double allLossValue) {
        Utils.textViewColor(getActivity(), (float) allLossValue, positionLossTextView);//更新持仓总浮动盈亏
        //更新净值以及可用资金提示
        if (assetsDataBean != null && assetsDataBean.data != null) {
            double netValue = assetsDataBean.data.balance + assetsDataBean.data.credit + allLossValue;
            assetTextView.setText(Utils.formatterMoney(netValue));
            availableTextView.setText(Utils.formatterMoney(netValue - assetsDataBean.data.margin));
        }
    }

    public void onEvent(final OrderUpdateEvent event) {
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                // 2004 removes the first position whose ticket matches order_id and shows the
                // stored margin minus that position's margin. An unmatched id removes nothing and
                // subtracts 0.
                if (event.getType() == 2004 && !TextUtils.isEmpty(event.getOrder_id())) {//平仓请求
                    if (positionAdapter != null && positionAdapter.getDataList().size() > 0) {
                        List<ForexPositionDataBean.DataBean> dataList = positionAdapter.getDataList();
                        float deleteMargin = 0;
                        for (int i = 0; i < dataList.size(); i++) {
                            ForexPositionDataBean.DataBean positionData = dataList.get(i);
                            if (positionData.ticket.equals(event.getOrder_id())) {
                                positionAdapter.getDataList().remove(positionData);
                                deleteMargin = positionData.margin;
                                break;
                            }
                        }
                        //更新持仓保证金
                        if (assetsDataBean != null && assetsDataBean.data != null) {
                            marginTextView.setText(Utils.formatterMoney(assetsDataBean.data.margin - deleteMargin));
                        }

                        positionAdapter.notifyDataSetChanged();

                        // Removing the last position shows the no-data hint, as an empty positions
                        // reply does.
                        if (positionAdapter.getDataList().size() == 0) {
                            noDataView.setVisibility(View.VISIBLE);
                            noDataTextView.setText("暂无持仓订单");
                        }
                    }
                }

                // 2005 copies the new sl and tp onto the first position with a matching ticket.
                if (event.getType() == 2005 && !TextUtils.isEmpty(event.getOrder_id())) {
                    if (positionAdapter != null && positionAdapter.getDataList().size() > 0) {
                        List<ForexPositionDataBean.DataBean> dataList = positionAdapter.getDataList();
                        for (int i = 0; i < dataList.size(); i++) {
                            ForexPositionDataBean.DataBean positionData = dataList.get(i);
                            if (positionData.ticket.equals(event.getOrder_id())) {
                                positionData.sl = event.getSl();
                                positionData.tp = event.getTp();
                                break;
                            }
                        }
                        positionAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 外汇用户信息查询mt4Id
     *
     * @param statusEvent
     */
    public void onEvent(final ForexStatusEvent statusEvent) {
        // Both the success and the error type rerun initData, which picks the opening page or the
        // list from whatever MT4 ID is now stored; other types are ignored.
        String type = statusEvent.type;
        String status = statusEvent.status;
        if (!TextUtils.isEmpty(type)) {
            if ("getMT4Id".equals(statusEvent.type) || ("getMT4Id_error").equals(statusEvent.type)) {
                baseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("getMT4Id".equals(statusEvent.type)) {
                            initData();
                        } else if ("getMT4Id_error".equals(statusEvent.type)) {
                            initData();
                        }
                    }
                });
            }
        }
    }

    /**
     * 计算未平仓非usd损益
     *
     * @param positionData
     * @return
     */
    private double caleNoUsdLossValue(ForexPositionDataBean.DataBean positionData) {
        // Converts getProfitValue's result with the position's rates: Utils.selectFormula 1
        // divides and 2 multiplies, using rateBid for cmd 0 and rateAsk for cmd 1; any other
        // formula or cmd gives 0. Example: value 50, rateBid 1.25, cmd 0 gives 40 with formula 1
        // and 62.5 with formula 2.
        if (Utils.selectFormula(positionData.profit_currency) == 1) {//Ask/ask货币种类与产品种类是同一种类
            if (positionData.cmd == 0) {
                return getProfitValue(positionData) / positionData.rateBid;
            } else if (positionData.cmd == 1) {
                return getProfitValue(positionData) / positionData.rateAsk;
            }
        } else if (Utils.selectFormula(positionData.profit_currency) == 2) {//Ask/bid货币种类与产品种类是同一种类
            if (positionData.cmd == 0) {
                return getProfitValue(positionData) * positionData.rateBid;
            } else if (positionData.cmd == 1) {
                return getProfitValue(positionData) * positionData.rateAsk;
            }
        }
        return 0;
    }

    /**
     * USD损益公式计算
     * 购买（Buy）订单利润 ：（Bid价格- 开盘价格） * 合约大小 * 交易手数
     * 卖出（Sell）订单利润：（开盘价格 - Ask价格） * 合约大小 * 交易手数
     *
     * @param positionData 持仓数据
     * @return usd损益
     */
    private double getProfitValue(ForexPositionDataBean.DataBean positionData) {
        // Example: cmd 0, open 1.1000, now 1.1050, contract_size 100000, volume 0.1 gives 0.005 *
        // 100000 * 0.1 = 50. cmd 1 reverses the difference, and any other cmd returns 0.
        if (positionData.cmd == 0) {
            return (positionData.now_price - positionData.open_price) * positionData.contract_size * positionData.volume;
        } else if (positionData.cmd == 1) {
            return (positionData.open_price - positionData.now_price) * positionData.contract_size * positionData.volume;
        }
        return 0;
    }

    /**
     * 滑动监听
     * @param pFirstVisibleItem
     */
    @Override
    public void onScroll(int pFirstVisibleItem) {
        // Shows the pinned tab strip once the first visible list row is index 2 or later, and
        // hides it while row 0 or 1 is first.
        if (pFirstVisibleItem >= 2) {
            tabLinearLayout.setVisibility(View.VISIBLE);
        } else {
            tabLinearLayout.setVisibility(View.GONE);
        }
    }
}
