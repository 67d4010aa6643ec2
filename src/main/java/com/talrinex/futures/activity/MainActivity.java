/*
 * Hosts three bottom tabs (market, simulated trade and account) in a fragment tab host driven by a
 * radio group, and shows a scrolling strip of bottom announcements. Every tab switch goes through
 * onCheckedChanged, which posts a FuturesStatusEvent, updates the shared
 * TalrinexFuturesInitializer.currentTabString and switches the tab host. The trade tab is gated
 * behind a login screen, whose result either completes the switch or restores the previous button.
 * initView sends requests 1017 and 1018, which store base info and fill the announcement list, and
 * the go_home_show extra picks a tab from outside.
 */
package com.talrinex.futures.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talrinex.futures.TalrinexFuturesInitializer;
import com.talrinex.futures.R;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.Utils;
import com.talrinex.futures.event.FuturesStatusEvent;
import com.talrinex.futures.fragment.MarketFragment;
import com.talrinex.futures.fragment.OpenAccountFragment;
import com.talrinex.futures.fragment.SimulationTradeFragment;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.model.HomeBottomAdDataBean;
import com.talrinex.futures.network.tcp.FuturesTcpClient;
import com.talrinex.futures.network.tcp.SocketThreadManager;
import com.tech.galvetec.ui.view.custom.CustomFragmentTabHost;
import com.tech.galvetec.ui.widiget.VerticalScrollTextView;
import com.google.gson.Gson;
import com.tendcloud.dot.DotGroupRadioOnCheckedChangeListener;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 主布局
 *
 */

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    int _talking_data_codeless_plugin_modified;
    public CustomFragmentTabHost tabHost;
    private RadioGroup tabRadioGroup;
    private LinearLayout llBottomAd;
    private VerticalScrollTextView verticalScrollTextView;
    private ImageView imageViewClose;
    /**
     * The button shown before the current one. onActivityResult checks it again when login for the
     * trade tab is cancelled. Both fields start at the market button to match the tab host's first
     * tab.
     */
    private int lastCheckRadioButton = R.id.rb_main_tab_market;
    private int currentCheckRadioButton = R.id.rb_main_tab_market;
    /**
     * Holds one entry per element of adDataBean.data, in the same order, so a position from the
     * scrolling text view indexes both lists. It stays empty until a 1018 response with data
     * arrives, and onResume and onPause test exactly that.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private HomeBottomAdDataBean adDataBean = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set to the market tag because the tab host opens on its first tab, which is the market
        // tab.
        TalrinexFuturesInitializer.currentTabString = "tab_market";
        //提前创建行情连接的单例
        SocketThreadManager.getInstance();
        // onDestroy releases both of these singletons.
        FuturesTcpClient.getInstance();
        // The tab host is found by the framework id android.R.id.tabhost, so the layout must use
        // that id, and tab fragments are placed into android.R.id.tabcontent.
        tabHost = (CustomFragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        // The tags tab_market, tab_trade and tab_mine are the strings goMarket, goTrade and goOpen
        // pass to setCurrentTabByTag and store in currentTabString.
        tabHost.addTab(tabHost.newTabSpec("tab_market").setIndicator(getResources().getString(R.string.qh_tab_market)), MarketFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("tab_trade").setIndicator(getResources().getString(R.string.qh_tab_trade)), SimulationTradeFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("tab_mine").setIndicator(getResources().getString(R.string.qh_tab_open)), OpenAccountFragment.class, null);
        // Launch extra 1 opens the trade tab. tabRadioGroup must already be assigned by initView
        // here, and check only switches tabs if the change listener is registered; goTrade may
        // then start the login screen.
        if (getIntent().getIntExtra("go_home_show", 0) == 1) {
            tabRadioGroup.check(R.id.rb_main_tab_trade);
        }
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_main;
    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView() {
        tabRadioGroup = (RadioGroup) findViewById(R.id.rb_main_tab);
        llBottomAd = (LinearLayout) findViewById(R.id.ll_main_horn_ad);
        imageViewClose = (ImageView) findViewById(R.id.image_main_bottom_close);
        verticalScrollTextView = (VerticalScrollTextView) findViewById(R.id.vs_main_tv);
        // Both requests are sent as soon as the views exist, and their results arrive in
        // onHttpSuccess under codes 1017 and 1018.
        getOtherInfo();
        getAd();
    }

    private void initVsTextView() {
        // Runs on each 1018 response that carries data, so the list, style, timing and click
        // listener are applied again each time.
        verticalScrollTextView.setTextList(titleList);
        verticalScrollTextView.setText(13f, 0, Color.parseColor("#333333"));
        // Each line stays for 5000 ms, and the switch animation takes 500 ms.
        verticalScrollTextView.setTextStillTime(5000);
        verticalScrollTextView.setAnimTime(500);
        verticalScrollTextView.startAutoScroll();
        verticalScrollTextView.setOnItemClickListener(new VerticalScrollTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A click opens the entry's url in CommonWebViewActivity with an empty title, and
                // entries without a url do nothing. The position indexes adDataBean.data directly,
                // which works because titleList was built from that same list.
                if (adDataBean != null && adDataBean.data != null && adDataBean.data.size() > 0 && !TextUtils.isEmpty(adDataBean.data.get(position).url)) {
                    Intent intent = new Intent(MainActivity.this, CommonWebViewActivity.class);
                    intent.putExtra("commonwebview_title", "");
                    intent.putExtra("commonwebview_url", adDataBean.data.get(position).url);
                    startActivity(intent);
                }
            }
        });
    }

    private void getOtherInfo() {
        postRequest(1017, ApiUrl.MY_BASE_URL + "base_info");
    }

    private void getAd() {
        postRequest(1018, ApiUrl.MY_BASE_URL + "bottomMsg");
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // Any failed request, 1017 or 1018, shows the same no-network toast.
        alertToast(R.string.qh_error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String response) {
        super.onHttpSuccess(requestCode, response);
        switch (requestCode) {
            case 1017:
                // The raw base-info response goes to Utils.saveOtherInfo without being parsed
                // here.
                Utils.saveOtherInfo(this, response);
                break;
            case 1018:
                try {
                    Gson gson = new Gson();
                    // A null response makes fromJson return null, and malformed JSON makes it
                    // throw. Either way the code below fails inside the try, the error is only
                    // logged, and the bar stays as it was.
                    adDataBean = gson.fromJson(response, HomeBottomAdDataBean.class);
                    if (adDataBean.status == 0) {
                        if (adDataBean.data != null && adDataBean.data.size() > 0) {
                            // Cleared before refilling, so a repeated response replaces the lines
                            // instead of appending to them.
                            titleList.clear();
                            for (int i = 0; i < adDataBean.data.size(); i++) {
                                titleList.add(adDataBean.data.get(i).content);
                            }
                            initVsTextView();
                            llBottomAd.setVisibility(View.VISIBLE);
                        } else {
                            // A successful but empty list hides the bar. A non-zero status,
                            // further down, only stops scrolling and leaves visibility unchanged.
                            llBottomAd.setVisibility(View.GONE);
                            verticalScrollTextView.stopAutoScroll();
                        }
                    } else {
                        verticalScrollTextView.stopAutoScroll();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void initListener() {
        // Both helpers receive this activity, and its onCheckedChanged and onClick below handle
        // the radio group and the close button.
        tabRadioGroup.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(this));
        imageViewClose.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_main_bottom_close) {
            // Closing hides the bar and stops scrolling, while titleList keeps its entries.
            llBottomAd.setVisibility(View.GONE);
            verticalScrollTextView.stopAutoScroll();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup.check reports the new button twice; the repeat would open a second log-in screen.
        if (checkedId == currentCheckRadioButton) {
            return;
        }
        // Example: on the market tab, tapping trade sets last to market and current to trade. The
        // setChecked inside goMarket, goTrade or goOpen then re-enters with the same id and
        // returns at the guard above.
        lastCheckRadioButton = currentCheckRadioButton;
        currentCheckRadioButton = checkedId;
        if (checkedId == R.id.rb_main_tab_market) {//首页
            // Each branch posts its event before switching, so subscribers are notified even when
            // goTrade ends in the login screen instead of the trade tab.
            EventBus.getDefault().post(new FuturesStatusEvent("update_tab_market"));
            goMarket();
        } else if (checkedId == R.id.rb_main_tab_trade) {//交易
            EventBus.getDefault().post(new FuturesStatusEvent("update_trade_message"));
            goTrade();
        } else if (checkedId == R.id.rb_main_tab_mine) {//我的
            EventBus.getDefault().post(new FuturesStatusEvent("refresh_my_account"));
            goOpen();
        }
    }

    /**
     * 跳转到行情
     */
    private void goMarket() {
        // Checking the button keeps the radio group in step when this is called from elsewhere.
        // When called from onCheckedChanged, the button is already current, so the re-entry
        // returns at the guard.
        TalrinexFuturesInitializer.currentTabString = "tab_market";
        tabHost.setCurrentTabByTag("tab_market");
        ((RadioButton) tabRadioGroup.findViewById(R.id.rb_main_tab_market)).setChecked(true);
    }

    /**
     * 跳转到交易
     */
    private void goTrade() {
        // When logged out, currentCheckRadioButton already points at trade while the tab host
        // still shows the previous tab, and onActivityResult decides which one stays.
        if (FuturesUserInfo.getInstance().isLogin()) {
            TalrinexFuturesInitializer.currentTabString = "tab_trade";
            tabHost.setCurrentTabByTag("tab_trade");
            ((RadioButton) tabRadioGroup.findViewById(R.id.rb_main_tab_trade)).setChecked(true);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            // Request code 1000 is matched in onActivityResult.
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * 跳转到我的
     */
    private void goOpen() {
        // The tab_mine tag holds OpenAccountFragment, the third tab added in onCreate.
        TalrinexFuturesInitializer.currentTabString = "tab_mine";
        tabHost.setCurrentTabByTag("tab_mine");
        ((RadioButton) tabRadioGroup.findViewById(R.id.rb_main_tab_mine)).setChecked(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {//登录
            // On the other path: going from market to trade sets last to market and current to
            // trade. A cancelled login checks market again, onCheckedChanged sees market is not
            // trade, swaps the fields to last = trade and current = market, and shows the market
            // tab again.
            if (resultCode == RESULT_OK) {//登录成功
                // After a successful login, goTrade takes its logged-in branch and shows the trade
                // tab; its setChecked returns early at the guard.
                goTrade();
            } else {
                ((RadioButton) tabRadioGroup.findViewById(lastCheckRadioButton)).setChecked(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolling resumes and pauses with the activity only after announcements have loaded.
        if (titleList.size() > 0) {
            verticalScrollTextView.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (titleList.size() > 0) {
            verticalScrollTextView.stopAutoScroll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are removed first. Then the shared tab string is reset to market, and the socket
        // singletons obtained in onCreate are released.
        tabHost.removeAllViews();
        TalrinexFuturesInitializer.currentTabString = "tab_market";
        if (SocketThreadManager.getInstance() != null) {
            SocketThreadManager.getInstance().releaseInstance();
            FuturesTcpClient.getInstance().releaseInstance();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see this intent's extras instead of the launch
        // intent's.
        setIntent(intent);
        //获取新的Intent
        int index = intent.getIntExtra("go_home_show", 0);
        String instrument_name = intent.getStringExtra("instrument_name");
        String instrument_id = intent.getStringExtra("instrument_id");
        // go_home_show maps 1 to trade, 2 to market, 3 to the account tab, and any other value to
        // market.
        if (index == 1) {
            if (!TextUtils.isEmpty(instrument_name) && !TextUtils.isEmpty(instrument_id)) {
                // The instrument is stored and posted only when both name and id are non-empty,
                // and this happens before the switch to the trade tab.
                TalrinexFuturesInitializer.getInstance().instrument_name = instrument_name;
                TalrinexFuturesInitializer.getInstance().instrument_id = instrument_id;
                EventBus.getDefault().post(new FuturesStatusEvent(instrument_name, instrument_id));
            }
            tabRadioGroup.check(R.id.rb_main_tab_trade);
        } else if (index == 2) {
            tabRadioGroup.check(R.id.rb_main_tab_market);
        } else if (index == 3) {
            tabRadioGroup.check(R.id.rb_main_tab_mine);
        } else {
            tabRadioGroup.check(R.id.rb_main_tab_market);
        }
    }
}
