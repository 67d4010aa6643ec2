/*
 * Shows a live quote page for one stock in a WebView and, depending on how it was opened, offers
 * either a buy button or a sell tab bar. initView reads the intent extras, wires the views and
 * calls load(), which posts the quotation request (tag 1044). Its response, handled in SetData,
 * loads the returned URL, sets isCanBuy from the stock's validity and chains the trade-time check
 * (tag 1031), whose response sets the buy button's text and style. When a page finishes loading, a
 * handler message shifts the WebView by offsets derived from its current URL. isCanBuy is shared
 * by both responses and the buy click.
 */
package com.tech.galvetec.clicktowin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.HangqingDetailsDataBean;
import com.tech.galvetec.clicktowin.model.ChooseStockBean;
import com.tech.galvetec.clicktowin.model.SellBean;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.CValueConvert;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

/**
 * 卖出实时行情
 */
public class ActualMarketActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Set to this activity in initView and passed to the analytics pause and resume calls.
     */
    private Context context;
    /**
     * What code onPageFinished sends to m_handler so the WebView layout is recomputed once the
     * page is loaded.
     */
    private static final int MSG_ON_WEBVIEW_FINISHED = 100;

    //个股信息
    private ChooseStockBean m_chooseStock = new ChooseStockBean();
    /**
     * getIntentValue replaces this with the "selldetil" extra, so this default instance does not
     * outlast initView.
     */
    private SellBean.DataBean sellItem = new SellBean.DataBean();

    private TextView m_tv_self_choose = null;

    private RelativeLayout item_header;// 头部布局
    private LinearLayout tab_market;// 底部tab布局
    private ImageView img_callback;// 返回图标
    private TextView tv_title;

    private WebView wb_mk_dt;
    private ProgressBar pb_wait;
    private TextView tv_float_profitand_loss;//浮动盈亏
    private LinearLayout ly_float_profitand_loss ;
    private LinearLayout ly_actualsell ;
    private TextView tv_actualsell;
    /**
     * Only "click_buy" switches to buy mode; any other value, including the "click_sell" default
     * given in initView, shows the sell tabs.
     */
    private String m_entry_from = "";

    //btn
    private LinearLayout m_ly_doBuy = null;
    private Button m_btn_doBuy = null;
    private String stockcode="";
    private String stockname="";
    /**
     * Starts true, is set from data.valid in the quotation response and is forced false when the
     * trade-time check returns a nonzero status; it decides both the button label and whether a
     * buy click opens the buy page.
     */
    private boolean isCanBuy = true;
    /**
     * Starts as the "stock_type" extra and is sent with the quotation request; the quotation
     * response then overwrites it.
     */
    private String stock_type = "";

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_actualmarket;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        context = this;
        // Decides which branch below sets up the stock title and the bottom controls.
        m_entry_from = CValueConvert.CString.valueOf(getIntent().getStringExtra("entry_from"),"click_sell");
        AppManager.getAppManager().addActivity(this);

        // Must run before the title, profit text and stock code are read below, since they all
        // come from the intent extras.
        getIntentValue();

        item_header = (RelativeLayout) findViewById(R.id.item_header);
        // Raising the header and tab bar in their parent's drawing order keeps them above their
        // sibling views.
        item_header.bringToFront();
        tab_market = (LinearLayout) findViewById(R.id.tab_market);
        tab_market.bringToFront();

        img_callback = (ImageView) findViewById(R.id.img_callback);
        img_callback.setVisibility(View.VISIBLE);
        img_callback = (ImageView) findViewById(R.id.img_callback);

        m_tv_self_choose = (TextView) findViewById(R.id.tv_self_choose);
        m_tv_self_choose.setVisibility(View.GONE);
        m_tv_self_choose.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        wb_mk_dt = (WebView) findViewById(R.id.wb_mk_dt);
        pb_wait = (ProgressBar) findViewById(R.id.pb_wait);
        tv_float_profitand_loss = (TextView) findViewById(R.id.tv_float_profitand_loss);
        ly_float_profitand_loss = (LinearLayout) findViewById(R.id.ly_float_profitand_loss);
        ly_actualsell = (LinearLayout) findViewById(R.id.ly_actualsell);
        tv_actualsell = (TextView) findViewById(R.id.tv_actualsell);

        // When the caller passes this operator, the sell action is relabelled as a trigger-price
        // change; it still opens the same confirm screen.
        String opterator = CValueConvert.CString.valueOf(getIntent().getStringExtra("operator"));
        if ("修改触发价".equals(opterator)){
            tv_actualsell.setText("修改触发价");
        }
        findViewById(R.id.img_callback).setOnClickListener(this);
        img_callback.setOnClickListener(this);
        ly_float_profitand_loss.setOnClickListener(this);
        ly_actualsell.setOnClickListener(this);

        // m_summoney is only filled when a sell item arrived in the intent, and its value picks
        // the colour resource for the profit text.
        tv_float_profitand_loss.setText("浮动盈亏"+"  "+m_summoney);
        tv_float_profitand_loss.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(m_summoney)));

        m_ly_doBuy = (LinearLayout) findViewById(R.id.ly_doBuy);
        m_btn_doBuy = (Button) findViewById(R.id.btn_doBuy);
        // Sell mode hides the buy bar and shows the tabs; buy mode does the reverse and only then
        // attaches the buy button's click listener.
        if(!"click_buy".equals(m_entry_from)){
            stockcode = sellItem.stock_code;
            stockname = sellItem.stock_name;
            tv_title.setText(stockname+"("+stockcode+")");

            m_ly_doBuy.setVisibility(View.GONE);
            tab_market.setVisibility(View.VISIBLE);
        }else{
            stockcode = m_chooseStock.stockcode;
            stockname = m_chooseStock.stockname;
            tv_title.setText(stockname+"("+stockcode+")");

            m_ly_doBuy.setVisibility(View.VISIBLE);
            tab_market.setVisibility(View.GONE);
            m_btn_doBuy.setOnClickListener(this);
        }
        // Starts the request chain: quotation first, then the trade-time check from its response.
        load();
    }

    //实时盈亏
    private String m_summoney;


    @Override
    protected void initListener() {

    }

    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        // Tag 1044 is the quotation request and 1031 the trade-time check; both are parsed in
        // SetData, and any other tag only reaches the base class.
        switch (tag) {

            case 1031:{

                SetData(tag,jsonResult);
                break;
            }
            case 1044:{

                SetData(tag,jsonResult);
                break;
            }
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    private void SetData(int tag, String jsonResult){
        HangqingDetailsDataBean dataBean;
        try{

            // A parse failure only prints the stack trace and returns, so the user sees no toast
            // in that case.
            dataBean = JSONObject.parseObject(jsonResult, HangqingDetailsDataBean.class);
        }catch(Exception e){
            e.printStackTrace();
            return;
        }
        if (dataBean == null){
            alertToast(R.string.no_data);
            return;
        }

        // Status 0 means the current time allows buying, and the label then depends on the
        // isCanBuy value left by the quotation response; any other status disables buying with the
        // hours message.
        if(tag == 1031) {
            if (dataBean.status == 0){
                if(isCanBuy){
                    setBuyButtonStyle("点买");
                }else{
                    setBuyButtonStyle("非交易品种");
                }
            }
            else{
                isCanBuy = false;
                setBuyButtonStyle("非点买时段\n点买时段为交易日9:30:00-14:59:59");
            }

        }else{
            // Quotation response: status 0 without data and status 0 with an empty URL both show
            // the no-data toast, while a nonzero status shows the server's info text.
            if (dataBean.status == 0 && dataBean.data == null){
                alertToast(R.string.no_data);
            }else if (dataBean.status == 0){
                stock_type = dataBean.data.stock_type;
                if (dataBean.data.url != null && !"".equals(dataBean.data.url)){
                    loadWebView(dataBean.data.url);
                }else{
                    alertToast(R.string.no_data);
                }

                // Only the exact string "0" disables buying; any other value, including null,
                // enables it.
                if ("0".equals(dataBean.data.valid))
                    isCanBuy = false;
                else
                    isCanBuy = true;

                // The trade-time check is requested here, after isCanBuy has been updated, so its
                // response labels the button with the current validity.
                loadCheckTradeTime();

            }else{
                alertToast(dataBean.info);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    /**
     * 获取意图值
     */
    public void getIntentValue(){
        // In sell mode this extra may be absent, which leaves m_chooseStock null.
        m_chooseStock = (ChooseStockBean) getIntent().getSerializableExtra("stock");
        stock_type = getIntent().getStringExtra("stock_type");
        sellItem = (SellBean.DataBean) getIntent().getSerializableExtra("selldetil");
        // The profit text is only set when a sell item was passed.
        if(sellItem != null){
            m_summoney = CValueConvert.CString.valueOf(sellItem.profit,"");
        }
    }


    /**
     * 数据加载
     */
    private void load() {
        MyApplication myApplication = MyApplication.getApplication();
        // Sends the user's digital id, the stock type and the stock code; the response comes back
        // under tag 1044.
        postRequest(1044,ClickToWinApiUrl.BASEDDZURL + "quotation",
                new BasicNameValuePair("user_id",myApplication.getDigitalid()),
                new BasicNameValuePair("stock_type",stock_type),
                new BasicNameValuePair("stock_code", stockcode));


    }


    /**
     * 检查当前是否为点买时段
     */
    private void loadCheckTradeTime(){
        // Takes no parameters; the response comes back under tag 1031.
        postRequest(1031,ClickToWinApiUrl.BASEDDZURL + "checkTime");
    }

    /**
     * webView 展示行情
     *
     * @param url
     */
    private void loadWebView(String url) {

        wb_mk_dt.getSettings();
        // The quote page needs JavaScript, and the built-in zoom controls are turned off.
        wb_mk_dt.getSettings().setJavaScriptEnabled(true);
        wb_mk_dt.getSettings().setBuiltInZoomControls(false);
        wb_mk_dt.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The spinner is raised and shown on every page start, including navigation inside
                // the WebView, and is hidden again in onPageFinished.
                pb_wait.bringToFront();
                pb_wait.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb_wait.setVisibility(View.GONE);
                // Layout changes are posted to m_handler, which reads the URL that actually
                // finished loading.
                m_handler.obtainMessage(MSG_ON_WEBVIEW_FINISHED).sendToTarget();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不加载页面
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });
        wb_mk_dt.loadUrl(url);

    }

    // 重置webView大小
    private Handler m_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {

                switch (msg.what) {


                    case MSG_ON_WEBVIEW_FINISHED:
                        // The offsets follow the URL now shown, so they stay correct after
                        // redirects or back navigation; index 0 gives the left margin and 1 the
                        // top margin.
                        String url = wb_mk_dt.getUrl();
                        int leftOff = GalveTecTools.getMarketPosition(0, url);
                        int topOff = GalveTecTools.getMarketPosition(1, url);
                        // The parameter type must match the WebView's parent layout; right and
                        // bottom margins stay zero, so the view fills the rest of the parent.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(leftOff, topOff, 0, 0);
                        wb_mk_dt.setLayoutParams(layoutParams);
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.img_callback:{

                // The back icon first steps back through the WebView's history and closes the
                // activity only when no history is left.
                if (wb_mk_dt.canGoBack()) {
                    wb_mk_dt.goBack();
                } else {
                    finish();
                }
                break;
            }
            case R.id.btn_doBuy:{
                // When buying is disabled the click does nothing, and the button label already
                // shows the reason.
                if(isCanBuy){
                    // 跳入点买买入页面
                    Intent intentBuyOpt = new Intent(this,ClickBuyModifysActivity.class);
                    intentBuyOpt.putExtra("stock", m_chooseStock);
                    // Passes the caller's "position" extra through to the buy page unchanged.
                    intentBuyOpt.putExtra("position",CValueConvert.CString.valueOf(getIntent().getStringExtra("position")));
                    startActivity(intentBuyOpt);

                }
                break;
            }
            case R.id.ly_actualsell:{
                // Hands the same sell item received from the intent to the confirm screen.
                Intent intent = new Intent(this,SellConfirmActivity.class);
                intent.putExtra("selldetil",sellItem);
                startActivity(intent);
                break;
            }
        }

    }

    /**
     * 设置点买按钮的文字和样式
     */
    private void setBuyButtonStyle(String type) {
        // 按钮背景
        int bgcolor = R.drawable.btn_gray_mob;
        // 文字大小
        int textsize = R.dimen.smll_btn_font_size;

        // Empty or null text leaves the button unchanged.
        if ("".equals(type) || null == type){
            return;
        }
        // Only "点买" gets the active background and normal font size; the disabled labels and any
        // other text keep the gray background and small font.
        if("点买".equals(type)){
            bgcolor = R.drawable.bg_login_btn;
            textsize = R.dimen.normal_btn_font_size;
        }
        else if ("非交易品种".equals(type)
                ||"非点买时段\n点买时段为交易日9:30:00-14:59:59".equals(type)){
            bgcolor = R.drawable.btn_gray_mob;
            textsize = R.dimen.smll_btn_font_size;
        }

        m_btn_doBuy.setText(type);
        m_btn_doBuy.setBackgroundResource(bgcolor);
        // The dimension is already converted to pixels, so COMPLEX_UNIT_PX stops it from being
        // scaled a second time.
        m_btn_doBuy.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(textsize));
    }
}
