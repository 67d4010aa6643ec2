/*
 * Shows the Level2 market purchase screen. On start it posts tag 1098 with the user's name and id;
 * the reply supplies a URL, loaded in the web view, and fee options, shown in a grid with the
 * first one selected in m_price and m_month. A grid tap changes the selection and the check flags,
 * and the buy button, once a price and a month are set, posts a member check with tag 1096. Every
 * request shows the progress on start, and both success and failure hide it.
 */
package com.tech.galvetec.ui.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanorio.tougu.views.MyGridView;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.RealNameBean;
import com.tech.galvetec.model.BankCodeBean;
import com.tech.galvetec.model.LevelTwoMarketBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.LevelTwoPriceGridAdapter;
import com.tech.galvetec.ui.widiget.ProgressWebView;

import org.apache.http.message.BasicNameValuePair;

public class LevelTwoMarketActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.webview_headview)
    ProgressWebView webviewHeadview;
    @Bind(R.id.gridview_leveltwo_price)
    MyGridView gridviewLeveltwoPrice;
    @Bind(R.id.tv_buy_leveltwo)
    TextView tvBuyLeveltwo;
    @Bind(R.id.lin_level_market)
    LinearLayout linLevelMarket;

    /**
     * Holds the fee list that onItemClick reads and updates.
     */
    private LevelTwoPriceGridAdapter mAdapter;
    /**
     * Both values stay null until the 1098 reply or a grid tap sets them, and buying needs both to
     * be non-empty.
     */
    private String m_price;   //所选的价格
    private String m_month;   //购买的时间

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_level_two_market;
    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView() {
        tvTitle.setText("Level2行情");

        // JavaScript on and caching off, with the page scaled to the view's width.
        webviewHeadview.getSettings().setJavaScriptEnabled(true);
        webviewHeadview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webviewHeadview.getSettings().setAllowFileAccess(true);
        webviewHeadview.getSettings().setUseWideViewPort(true);
        webviewHeadview.getSettings().setLoadWithOverviewMode(true);

        //开启DOM Storage功能
        webviewHeadview.getSettings().setDomStorageEnabled(true);
        webviewHeadview.getSettings().setDatabaseEnabled(true);

        // Before KitKat the DOM storage database needs an explicit path, here the app's databases
        // folder.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            String cacheDirPath = "/data/data/" + webviewHeadview.getContext().getPackageName() + "/databases/";
            webviewHeadview.getSettings().setDatabasePath(cacheDirPath);
        }


        mAdapter = new LevelTwoPriceGridAdapter(this);
        gridviewLeveltwoPrice.setAdapter(mAdapter);
        // The adapter exists before the request goes out, so the reply can fill it.
        loadLevelTwoMarket();
    }

    @Override
    protected void initListener() {
        gridviewLeveltwoPrice.setOnItemClickListener(this);
        // Returning false lets the web view load every link itself, without opening an outside
        // browser.
        webviewHeadview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {  //网页加载完成
                super.onPageFinished(view, url);
                // The price block is made visible only once a page has finished loading.
                linLevelMarket.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadLevelTwoMarket() {
        MyApplication myapp = MyApplication.getApplication();
        postRequest(1098, Statics.URL_PHP + "level2Buy", new BasicNameValuePair("user_name",
                myapp.getUserName()), new BasicNameValuePair("user_id", myapp.getDigitalid()));
    }

    @OnClick({R.id.tv_buy_leveltwo, R.id.img_callback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_callback:       //返回键
                finish();
                break;
            case R.id.tv_buy_leveltwo:    //购买Level2
                // Buy does nothing until a price and month are chosen.
                if (!TextUtils.isEmpty(m_price) && !TextUtils.isEmpty(m_month)) {
                    loadRealaNameStatus();
                }
                break;
        }
    }

    private void loadRealaNameStatus() {
        MyApplication myapp = MyApplication.getApplication();
        // This request goes to the domain-config URL, while the market request goes to
        // Statics.URL_PHP.
        postRequest(1096, GalveTecTools.getappCurrentDomainConfig(this, "current_domainconfig", "DEFAULT_URL") + "/Home/App/memberCheck",
                new BasicNameValuePair("user_id", myapp.getDigitalid()));
    }

    private void getUserBankCode() {


    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        // Progress is closed first, then the reply is dispatched by tag, and only then is super
        // called.
        GalveTecTools.stopProgress();
        switch (tag) {
            case 1096:
                setData(jsonResult, tag);
                break;
            case 1097:
                setBankCode(jsonResult, tag);
                break;
            case 1098:
                setLevelTwoMatket(jsonResult, tag);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    @Override
    protected void onHttpFailure(int tag) {
        // Every failure shows the no-network toast and then falls through to super.
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        switch (tag) {
            default:
                super.onHttpFailure(tag);
        }
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
        // Progress is shown for every tag, and both success and failure close it.
        GalveTecTools.showProgress(this);
    }


    private void setLevelTwoMatket(String jsonResult, int tag) {
        LevelTwoMarketBean dataBean;
        try {
            // A parse failure returns with no toast, so the screen stays as it is.
            dataBean = new Gson().fromJson(jsonResult, LevelTwoMarketBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean.status == 0) {
            webviewHeadview.loadUrl(dataBean.data.url);
            // The first fee entry becomes the default selection when the list is non-empty; an
            // empty list leaves buying disabled.
            if (dataBean.data.fee != null && dataBean.data.fee.size() > 0) {
                m_price = dataBean.data.fee.get(0).fee;
                m_month = dataBean.data.fee.get(0).month;
                mAdapter.setDatas(dataBean.data.fee);
            }
        } else {
            alertToast(dataBean.info);
        }
    }

    private void setBankCode(String jsonResult, int tag) {
        BankCodeBean dataBean;
        try {
            dataBean = new Gson().fromJson(jsonResult, BankCodeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Only a non-zero status is acted on, by showing info.
        if (dataBean.status != 0) {
            alertToast(dataBean.info);
        }
    }

    private void setData(String jsonResult, int tag) {
        RealNameBean dataBean;
        try {
            dataBean = new Gson().fromJson(jsonResult, RealNameBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A status of 0 leads to no action here; any other status shows info.
        if (dataBean.status == 0) {
            if (dataBean.data != null) {

            }
        } else {
            alertToast(dataBean.info);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The check uses the adapter's list, so a tap before data arrives changes nothing.
        if (mAdapter.getDatas() != null && mAdapter.getDatas().size() > 0) {
            m_month = mAdapter.getDatas().get(position).month;
            m_price = mAdapter.getDatas().get(position).fee;
            // Exactly one item stays checked. Tapping position 2 of four items sets the flags to
            // false, false, true, false.
            for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                if (i == position) {
                    mAdapter.getDatas().get(i).isCheck = true;
                } else {
                    mAdapter.getDatas().get(i).isCheck = false;
                }
            }
            // Redraws the grid so the new check flags show.
            mAdapter.notifyDataSetChanged();
        }

    }
}
