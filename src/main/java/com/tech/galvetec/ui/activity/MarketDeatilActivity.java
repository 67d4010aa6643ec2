/*
 * Shows the quotation detail of one stock. initUtils reads the code, name and type from the
 * Intent, and initView needs those values because it ends by calling load, which posts request
 * 1044. SetData parses the reply, which supplies the page URL for the WebView, whether buying is
 * offered, the server's stock type and whether the stock is in the user's watchlist. The watchlist
 * button posts 1045 to add or 1046 to remove, chosen by the shared isChoose flag; a successful
 * reply flips that flag and broadcasts an OptionalStockEvent. Each finished page load sends a
 * message to m_handler, which repositions the WebView using margins derived from its URL.
 */
package com.tech.galvetec.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.HangqingDetailsDataBean;
import com.tech.galvetec.bean.OptionalStockEvent;
import com.tech.galvetec.model.ChooseStock;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.CValueConvert;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

/**
 * 行情详情页
 */
public class MarketDeatilActivity extends BaseActivity implements
        View.OnClickListener {

    private static final String TAG = MarketDeatilActivity.class.getName();

    int _talking_data_codeless_plugin_modified;

    private TextView tv_title;// 股票名字 标题

    private ImageView btn_refresh;// 刷新
    private WebView wb_mk_dt;// 网页控件

    private ProgressBar pb_wait;

    private LinearLayout ly_addchoose;// 加自选
    private LinearLayout ly_buy, ly_alterstock;// 买入

    private LinearLayout talkStockLinearLayout;
    private TextView tv_addchoose, tv_buy;

    private String stock_code;
    /**
     * Starts as the Intent's "stockType" passed through CValueConvert, then is replaced by the
     * server's stock_type after request 1044 succeeds. Watchlist requests, events and the trade
     * and alert screens all send the current value.
     */
    private String stockTypeString;
    private String stock_name;
    /**
     * True when the server reports the stock as in the watchlist (zixuangu 1). Only setChoose
     * writes it, and loadMyChoose reads it to choose between add and remove.
     */
    private boolean isChoose;

    private Context context;

    private RelativeLayout item_header;

    private ImageView img_callback;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_marketdetail;
    }

    @Override
    protected void initUtils() {
        context = getApplicationContext();
        stock_code = getIntent().getStringExtra("stockCode");
        stock_name = getIntent().getStringExtra("stockName");
        stockTypeString = CValueConvert.CString.valueOf(getIntent().getStringExtra("stockType"));
    }

    @Override
    protected void initView() {
        item_header = (RelativeLayout) findViewById(R.id.item_header);
        // Raises the header above its sibling views in drawing order.
        item_header.bringToFront();
        btn_refresh = (ImageView) findViewById(R.id.btn_buy_refresh);
        btn_refresh.setVisibility(View.VISIBLE);

        img_callback = (ImageView) findViewById(R.id.img_callback);
        img_callback.setVisibility(View.VISIBLE);
        // The back arrow first steps back through the WebView's history and leaves the screen only
        // when there is none, the same as the back key in onKeyDown.
        img_callback.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wb_mk_dt.canGoBack()){
                    wb_mk_dt.goBack();
                }else {
                    finish();
                }
            }
        }));

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        // The title turns white only when the "is_jrj_hq" switch is off; the switch counts as true
        // when unset.
        if(!GalveTecTools.getSwitchConfig(this,"is_jrj_hq",true)){
            tv_title.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        // For example, name "ABC" and code "600000" display as "ABC(600000)".
        tv_title.setText(stock_name + "(" + stock_code + ")");
        tv_title.setTextSize(15);
        wb_mk_dt = (WebView) findViewById(R.id.wb_mk_dt);

        pb_wait = (ProgressBar) findViewById(R.id.pb_wait);
        // 买入栏位
        ly_buy = (LinearLayout) findViewById(R.id.ly_buy);
        // 加自选栏位
        ly_addchoose = (LinearLayout) findViewById(R.id.ly_addchoose);
        // 聊股
        talkStockLinearLayout = (LinearLayout) findViewById(R.id.ly_talkstock);
        // 修改预警
        ly_alterstock = (LinearLayout) findViewById(R.id.ly_alterstock);
        // 买入文本
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        // 加自选文本
        tv_addchoose = (TextView) findViewById(R.id.tv_addchoose);

        // load runs last so that stock_code and the other Intent values set in initUtils are
        // already available.
        load();
    }

    @Override
    protected void initListener() {
        btn_refresh.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // 添加自选
        ly_addchoose.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // 买入
        ly_buy.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // 聊股
        talkStockLinearLayout.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // 修改提醒
        ly_alterstock.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    /**
     * 加载数据
     */
    private void load() {
        // A guest sends these three as empty strings; only a logged-in user sends the ids held in
        // MyApplication.
        String user_id = "";
        String group_id = "";
        String web_id = "";

        if (MyApplication.getApplication().isLogin()) {
            user_id = MyApplication.digitalid;
            group_id = MyApplication.groupId;
            web_id = MyApplication.webId;
        }

        // 加载行情详情
        int requestCode = 1044;
        String url = Statics.URL_PHP + "quotation";

        // The reply to 1044 comes back through onHttpSuccess into SetData.
        postRequest(requestCode, url,
                new BasicNameValuePair("stock_code", stock_code),
                new BasicNameValuePair("user_id", user_id),
                new BasicNameValuePair("group_id", group_id),
                new BasicNameValuePair("web_id", web_id),
                new BasicNameValuePair("stock_type", stockTypeString));
        return;
    }

    /**
     * 加载添加自选数据
     */
    private void loadMyChoose() {
        int requestCode = 1045;
        String function_name = "addZixuangu";

        // isChoose reflects the last server state, so a stock already in the watchlist is removed
        // (1046) and any other stock is added (1045).
        if (isChoose) {
            requestCode = 1046;
            function_name = "removeZixuangu";
        }

        String url = Statics.URL_PHP + function_name;
        MyApplication app = MyApplication.getApplication();
        // Unlike load, this sends only the user id; onClick calls it only after isLogin returns
        // true.
        postRequest(requestCode, url,
                new BasicNameValuePair("user_id", app.getDigitalid()),
                new BasicNameValuePair("stock_code", stock_code),
                new BasicNameValuePair("stock_name", stock_name),
                new BasicNameValuePair("stock_type", stockTypeString));
        return;
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        // Every failed request shows the no-network toast, whatever its code.
        alertToast(R.string.error_nonet);
        super.onHttpFailure(requestCode);
    }

    @Override
    protected void onHttpStart(int requestCode) {
        super.onHttpStart(requestCode);

        // Only the watchlist requests show a blocking progress indicator. Request 1044 shows none,
        // although its success path still calls stopProgress.
        switch (requestCode) {
            case 1045:
            case 1046:
                GalveTecTools.showProgress(this);
                break;
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {

        // SetData handles all three known codes. For 1044 it parses before hiding progress; for
        // 1045 and 1046 progress is hidden first. Any other code goes straight to super.
        switch (requestCode) {
            case 1044:
                SetData(requestCode, result);
                GalveTecTools.stopProgress();
                break;
            case 1045:
                GalveTecTools.stopProgress();
                SetData(requestCode, result);
                break;
            case 1046:
                GalveTecTools.stopProgress();
                SetData(requestCode, result);
                break;
            default:
                break;
        }

        super.onHttpSuccess(requestCode, result);
    }

    /**
     * 返回数据处理
     */
    public void SetData(int requestCode, String json_result) {
        // A parse exception and a null result both end with the JSON error toast and leave the
        // screen unchanged.
        HangqingDetailsDataBean bean = null;

        // 解析
        try {
            bean = JSONObject.parseObject(json_result,
                    HangqingDetailsDataBean.class);

        } catch (Exception e) {
            alertToast(R.string.error_json);
            e.printStackTrace();

            return;
        }

        if (bean == null) {
            alertToast(R.string.error_json);
            return;
        }

        // 数据处理
        if (bean.status == 0) {
            // Adding succeeded: state 1 is broadcast with the current code and type so screens
            // listening on EventBus can update, and the button is relabelled as remove.
            if (requestCode == 1045) {
                OptionalStockEvent event = new OptionalStockEvent();
                event.state = 1;
                event.stock_code = stock_code;
                event.stock_type = stockTypeString;
                EventBus.getDefault().post(event);
                setChoose(1);
                alertToast(bean.info);

            } else if (requestCode == 1046) {
                // Removal mirrors the add branch, with state 0.
                OptionalStockEvent event = new OptionalStockEvent();
                event.state = 0;
                event.stock_code = stock_code;
                event.stock_type = stockTypeString;
                EventBus.getDefault().post(event);
                setChoose(0);
                alertToast(bean.info);

            } else {

                // Url获取
                if (bean.data.url != null && !"".equals(bean.data.url)) {
                    // This is the quotation reply. A non-empty url is loaded into the WebView; a
                    // null or empty url shows the no-data toast.
                    loadWebView(bean.data.url);
                } else {
                    alertToast(R.string.no_data);
                }

                // 是否显示买入
                if ("1".equals(bean.data.valid)) {
                    // Buying is offered only when valid is exactly the string "1"; any other
                    // value, including null, hides the buy bar.
                    ly_buy.setVisibility(View.VISIBLE);
                    setBuyText();
                } else {
                    ly_buy.setVisibility(View.GONE);
                }
                ly_addchoose.setVisibility(View.VISIBLE);
                // 重置stock_type
                stockTypeString = bean.data.stock_type;
                // 设置自选选中
                setChoose(bean.data.zixuangu);
            }

        } else {
            alertToast(bean.info);
        }

    }

    // 设置自选选中按钮
    private void setChoose(int is_choose) {
        // Only 1 counts as in the watchlist; 0 or any other value shows the add label and clears
        // isChoose.
        if (is_choose == 1) {
            tv_addchoose.setText("删自选");
            isChoose = true;

        } else {
            tv_addchoose.setText("加自选");
            isChoose = false;
        }

    }

    // 买入按钮文本的处理
    private void setBuyText() {
        MyApplication app = MyApplication.getApplication();
        // Both group ids must be non-null and non-empty, otherwise the buy text keeps whatever the
        // layout set. Matching ids give the practice-area label and different ids give the contest
        // label.
        if (app.groupId != null && !"".equals(app.groupId)
                && app.defaultGroupID != null && !"".equals(app.defaultGroupID)) {
            if (app.defaultGroupID.equals(app.groupId)) {
                tv_buy.setText("练习区买入");

            } else {
                tv_buy.setText("大赛买入");
            }
        }
    }

    /**
     * WebView加载网页
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebView(String url) {

        WebSettings webSettings = wb_mk_dt.getSettings();

        // Each call enables JavaScript, turns zoom controls off and attaches a new WebViewClient
        // that replaces the previous one.
        wb_mk_dt.getSettings().setJavaScriptEnabled(true);
        wb_mk_dt.getSettings().setBuiltInZoomControls(false);

        wb_mk_dt.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The spinner is brought forward so the page does not cover it while loading.
                pb_wait.bringToFront();
                pb_wait.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                pb_wait.setVisibility(View.GONE);

                // Hands off to m_handler, which lays out the WebView again after every finished
                // page, including pages reached by links or by reload.
                m_handler.obtainMessage(MSG_ON_WEBVIEW_FINISHED).sendToTarget();
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // A certificate error cancels that load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

            }
        });

        wb_mk_dt.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With page history, back is consumed and steps back one page. Without history, back
        // finishes the screen and the event still reaches super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wb_mk_dt.canGoBack()) {
            wb_mk_dt.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        MyApplication app = MyApplication.getApplication();

        switch (v.getId()) {
            case R.id.btn_buy_refresh:
                // This re-fetches only the current page. It does not repeat request 1044, so the
                // buy and watchlist state are not refreshed.
                if (wb_mk_dt != null) {
                    wb_mk_dt.reload();
                }
                break;
            case R.id.ly_addchoose:
                activeView(v);

                if (app.isLogin()) {
                    loadMyChoose();
                } else {
                    alertToast("请先登录");
                    toLoginPage();
                }
                break;
            case R.id.ly_buy:
                // Buy also registers this screen with AppManager before opening trading.
                AppManager.getAppManager().addActivity(this);
                activeView(v);

                if (app.isLogin()) {
                    // Entry 0 is passed to MockTradeDetailsActivity as fragment_type.
                    buyORsell(0);
                } else {
                    alertToast("请先登录");
                    toLoginPage();
                }
                break;
            case R.id.ly_talkstock:
                if (app.isLogin()) {
                    Intent activity = new Intent(MyApplication.mContext, TalkStockActivity.class);
                    activity.putExtra("stock_name", stock_name);
                    activity.putExtra("stock_code", stock_code);
                    startActivity(activity);
                } else {
                    GalveTecTools.showToast(this, "请先登录");
                    toLoginPage();
                }
                break;
            case R.id.ly_alterstock:
                if (app.isLogin()) {
                    // The alert screen receives the name, code and current stock type packed into
                    // one ChooseStock extra.
                    ChooseStock bean = new ChooseStock();
                    bean.stock_name = stock_name;
                    bean.stock_code = stock_code;
                    bean.stock_type = stockTypeString;

                    Intent alertStockIntent = new Intent(MyApplication.mContext, StockPriceRemindSettingActivity.class);
                    alertStockIntent.putExtra("stock_bean", bean);
                    startActivity(alertStockIntent);
                } else {
                    GalveTecTools.showToast(this, "请先登录");
                    toLoginPage();
                }
                break;
            default:
                break;
        }

    }

    private void toLoginPage() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 买入或者卖出
     */
    private void buyORsell(int entry) {
        MyApplication app = MyApplication.getApplication();
        // Uses the application context stored in initUtils; the extras carry the current stock
        // plus the webId and userid held in MyApplication.
        Intent intent = new Intent(context,
                MockTradeDetailsActivity.class);
        intent.putExtra("fragment_type", entry);
        intent.putExtra("code", stock_code);
        intent.putExtra("name", stock_name);
        intent.putExtra("stock_type", stockTypeString);
        intent.putExtra("webId", app.webId);
        intent.putExtra("userXId", app.userid);
        startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 激活view样式
     *
     * @param view
     */
    private void activeView(View view) {
        // 关闭已选择按钮
        clearSelectButtons();
        // clearSelectButtons runs before the null check, so the watchlist button is reset even
        // when view is null.
        if (view == null) {
            return;
        }

        // 选择新按钮
        setSelectButton(view, true);
    }

    /**
     * Pairs a label and an icon with their normal and selected resources. The constructor stores
     * itself as the view's tag, which is how setSelectButton finds it. Text colours are fixed to
     * TextColorBlack when normal and title_bar_background when selected.
     */
    private static class CImageButton {

        public TextView m_tv = null;
        public ImageView m_iv = null;
        public int m_img_normal = 0;
        public int m_img_sel = 0;

        public int m_txt_normal = 0;
        public int m_txt_sel = 0;

        public CImageButton(View view, TextView tv, ImageView iv, int img_normal, int img_sel) {
            m_tv = tv;
            m_iv = iv;
            m_img_normal = img_normal;
            m_img_sel = img_sel;

            m_txt_normal = R.color.TextColorBlack;
            m_txt_sel = R.color.title_bar_background;

            // A null view still gets a fully set-up object, only not attached to any view.
            if (view == null) {
                return;
            }

            view.setTag(this);
        }
    }

    /**
     * Restyles a view only when its tag is a CImageButton; untagged views and views with other
     * tags are left unchanged. Text and icon are switched independently, each only if present.
     */
    public void setSelectButton(View view, boolean toSel) {
        if (view == null) {
            return;
        }

        if (view.getTag() == null) {
            return;
        }

        if (view.getTag() instanceof CImageButton == false) {
            return;
        }

        CImageButton kb = (CImageButton) view.getTag();
        if (kb == null) {
            return;
        }

        if (kb.m_tv != null) {
            if (toSel) {
                changeTextColor(kb.m_tv, kb.m_txt_sel);
            } else {
                changeTextColor(kb.m_tv, kb.m_txt_normal);
            }
        }

        if (kb.m_iv != null) {
            if (toSel) {
                kb.m_iv.setImageResource(kb.m_img_sel);
            } else {
                kb.m_iv.setImageResource(kb.m_img_normal);
            }
        }
    }

    public void clearSelectButtons(View view) {
        setSelectButton(view, false);
    }

    public void clearSelectButtons() {
        // Only the watchlist button is cleared here.
        clearSelectButtons(ly_addchoose);
    }

    private void changeTextColor(TextView text, int rid) {
        // rid is a colour resource id, which is resolved to an ARGB value through the resources.
        text.setTextColor(getResources().getColor(rid));
    }

    /**
     * The what-code of the message posted from onPageFinished.
     */
    private static final int MSG_ON_WEBVIEW_FINISHED = 100;

    private Handler m_handler = new Handler() {

        public void handleMessage(Message msg) {
            // Any exception inside is swallowed, leaving the WebView's layout as it was.
            try {

                if (msg.what == MSG_ON_WEBVIEW_FINISHED) {

                    String query_url = wb_mk_dt.getUrl();

                    // The left and top margins come from GalveTecTools.getMarketPosition with
                    // index 0 and index 1 for the loaded URL, and the top gets 10 extra pixels.
                    // For example, results 0 and 40 give a left margin of 0 and a top margin of
                    // 50.
                    int nMarLeft = GalveTecTools.getMarketPosition(0, query_url);

                    int nMarTop = GalveTecTools.getMarketPosition(1, query_url);

                    LinearLayout.LayoutParams paramLayOut = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                    paramLayOut.setMargins(nMarLeft, nMarTop + 10, 0, 0);

                    wb_mk_dt.setLayoutParams(paramLayOut);
                }

            } catch (Exception e) {
            }

            super.handleMessage(msg);
        }
    };
}
