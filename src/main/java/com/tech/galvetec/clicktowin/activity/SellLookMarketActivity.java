/*
 * Shows a market quote page for one stock. init reads the stock code and name from the launching
 * intent, titles the screen with them and posts a request for the quote page URL. SetData parses
 * the reply, and a usable URL is loaded into the WebView, whose client shows the progress bar
 * while a page loads. When a page finishes, the client posts a message to m_handler, which sets
 * the WebView's left and top margins from GalveTecTools.getMarketPosition for the loaded URL. The
 * back arrow steps back through the WebView history before it closes the activity.
 */
package com.tech.galvetec.clicktowin.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.HangqingDetailsDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.utils.CValueConvert;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

/**
 * 行情
 */
public class SellLookMarketActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Message code sent from onPageFinished to m_handler to start the margin adjustment once a
     * page has loaded.
     */
    private static final int MSG_ON_WEBVIEW_FINISHED = 100;

    private RelativeLayout item_header;//标头
    private ImageView img_callback;//返回

    private WebView wb_mk_dt;//加载行情
    private LinearLayout tab_market;
    private ProgressBar pb_wait;//等待

    private TextView tv_title;
    private Context mContext;


    /**
     * 自定义Handler，刷新主界面
     */
    private Handler m_handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Any exception while repositioning is caught so it does not propagate out of
            // handleMessage; the message is still passed to the superclass afterwards.
            try
            {
                switch (msg.what)
                {
                    case MSG_ON_WEBVIEW_FINISHED://WebView加载完成,调整位置
                    {
                        // Both offsets are looked up with the URL the WebView reports now: index 0
                        // gives the left margin and index 1 the top margin. Width and height stay
                        // MATCH_PARENT, so only the position shifts.
                        String url = wb_mk_dt.getUrl();
                        int leftOff = GalveTecTools.getMarketPosition(0, url);
                        int topOff = GalveTecTools.getMarketPosition(1, url);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(leftOff, topOff, 0, 0);
                        wb_mk_dt.setLayoutParams(layoutParams);
                    }
                    break;
                }
            } catch (Exception e)
            {
                e.toString();
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected int getContentViewResourceId()
    {
        return R.layout.activity_selllookmarket;
    }


    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void initUtils()
    {

    }

    @Override
    protected void initView()
    {
        mContext = this;
        init();
    }

    @Override
    protected void initListener()
    {

    }

    public void init()
    {
        item_header = (RelativeLayout) findViewById(R.id.item_header);
        // The header is raised above its sibling views so it stays drawn on top of the content
        // below it.
        item_header.bringToFront();
        img_callback = (ImageView) findViewById(R.id.img_callback);
        img_callback.setVisibility(View.VISIBLE);
        img_callback = (ImageView) findViewById(R.id.img_callback);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        wb_mk_dt = (WebView) findViewById(R.id.wb_mk_dt);
        tab_market = (LinearLayout) findViewById(R.id.tab_market);
        pb_wait = (ProgressBar) findViewById(R.id.pb_wait);


        findViewById(R.id.img_callback).setOnClickListener(this);
        img_callback.setOnClickListener(this);
        tab_market.setOnClickListener(this);

        // The code extra is read with an empty default, and every uppercase letter A-Z is removed,
        // e.g. "SH600000" becomes "600000". The stripped code is both shown in the title and sent
        // in the request.
        String stockcode = CValueConvert.CString.valueOf(getIntent().getStringExtra("stock_code"), "").replaceAll("[A-Z]", "");
        String stockname = CValueConvert.CString.valueOf(getIntent().getStringExtra("stock_name"), "");
        // The title reads as the name followed by the code in parentheses, e.g. name "ABC" and
        // code "600000" give "ABC(600000)".
        tv_title.setText(stockname + "(" + stockcode + ")");


        load(stockcode);
    }

    private void load(String stockcode)
    {
        // Tag 1044 identifies this request, and onHttpSuccess and onHttpFailure match the same tag
        // to route its reply.
        postRequest(1044, Statics.URL_PHP + "quotation", new BasicNameValuePair("stock_code", stockcode));
    }

    @Override
    protected void onHttpStart(int tag)
    {
        super.onHttpStart(tag);
    }

    /**
     * 请求失败提示
     *
     * @param tag
     */
    @Override
    protected void onHttpFailure(int tag)
    {
        switch (tag)
        {
            case 1044:
                // A failed quote request only shows the JSON error toast; no retry is made.
                alertToast(R.string.error_json);
                break;
        }
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult)
    {
        switch (tag)
        {
            case 1044:
                SetData(tag, jsonResult);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * A parse exception is printed and dropped without a toast. Status 0 with a non-empty data.url
     * loads that URL. Status 0 without a URL, or a null bean, shows the no-data toast, and any
     * other status shows the server's info text.
     */
    public void SetData(int tag, String jsonResult)
    {
        HangqingDetailsDataBean dataBean;
        try
        {
            dataBean = JSONObject.parseObject(jsonResult, HangqingDetailsDataBean.class);
        } catch (Exception e)
        {
            e.printStackTrace();
            return;
        }

        if (dataBean == null || 0 == dataBean.status)
        {
            if (dataBean != null && dataBean.data != null && dataBean.data.url != null && !"".equals(dataBean.data.url))
            {
                loadWebView(dataBean.data.url);
            } else
            {
                alertToast(R.string.no_data);
            }

        } else
        {
            alertToast(dataBean.info);
        }
    }

    /**
     * 加载行情
     */
    private void loadWebView(String url)
    {
        // JavaScript is enabled and the zoom buttons are hidden before the client is set and the
        // URL is loaded, so these settings apply to the first page.
        wb_mk_dt.getSettings();
        wb_mk_dt.getSettings().setJavaScriptEnabled(true);//打开JavaScript支持
        wb_mk_dt.getSettings().setBuiltInZoomControls(false);//隐藏缩放按钮
        wb_mk_dt.setWebViewClient(new WebViewClient()
        {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                // The progress bar is raised above its siblings so the WebView does not cover it
                // while loading.
                pb_wait.bringToFront();
                pb_wait.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                pb_wait.setVisibility(View.GONE);
                // Repositioning is posted to m_handler instead of being done inline, so the layout
                // change runs after this callback returns.
                m_handler.obtainMessage(MSG_ON_WEBVIEW_FINISHED).sendToTarget();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
            }

            /**
             * https的请求认证，证书无效时取消加载
             *
             * @param view
             * @param handler
             * @param error
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                // Cancelling aborts the load on any certificate error, so such a page is not
                // displayed.
                handler.cancel();
            }

        });

        wb_mk_dt.loadUrl(url);//加载url
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_callback:
                // The back arrow first walks back through pages visited inside the WebView, and it
                // finishes the activity only when there is no history left.
                if (wb_mk_dt.canGoBack())
                {
                    wb_mk_dt.goBack();
                } else
                {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
}
