/*
 * Shows a list of companies for opening an account, fetched once with request 2001, with a tab
 * strip that stays in step with the list in both directions. A header view holds the open-account
 * button, and a footer holds a contract image that places a phone call. Both are inflated in
 * initView before initListener attaches their clicks. The isScroll flag is shared by the scroll
 * listener and the tab listener. While it is true, a tab selection neither opens the company's URL
 * nor moves the list, so tab changes driven by the list or by loading do not open the browser.
 */
package com.tech.galvetec.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.R;
import com.tech.galvetec.model.AllOpenAccountDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.OpenAccountAllAdapter;
import com.tech.galvetec.utils.GlideUtils;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 券商开户
 */
public class BrokerageAccountActivity extends BaseActivity implements View.OnClickListener {

    int _talking_data_codeless_plugin_modified;

    ImageView imgCallback;
    LinearLayout openAccountLinearLayout;
    TabLayout tablayoutOpenAccountHeader;
    ListView listviewOpenAccount;

    /**
     * 顶部立即开户
     **/
    private TextView tvOpenAccountGo;
    /**
     * 底部合同图片
     **/
    private ImageView imageOpenAccountContract;

    /**
     * 适配器
     */
    private OpenAccountAllAdapter openAccountAllAdapter;
    /**
     * 数据
     **/
    private AllOpenAccountDataBean allOpenAccountDataBean;
    /**
     * 初始的默认位置
     */
    private int currentPosition = 0;
    /**
     * 上次的默认位置
     */
    private int lastPosition = -1;


    /**
     * 是否Scroll
     */
    private boolean isScroll;

    /**
     * tabLayout控件的总个数
     */
    private int totalTitleCount;

    /**
     * 开户的H5链接
     */
    private String dgzqTradeH5String;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_brokerage_account;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        //添加背景
        GlideUtils.loadBackground(this, R.drawable.open_account_bg, openAccountLinearLayout);

        LayoutInflater inflater = LayoutInflater.from(this);
        // The header and footer are added before setAdapter, so list position 0 is the header and
        // data item i sits at position i + 1. The tab and scroll mappings below rely on this
        // offset.
        View openAccountHeaderView = inflater.inflate(R.layout.open_account_header, null);
        View openAccountFooterView = inflater.inflate(R.layout.open_account_footer, null);

        tvOpenAccountGo = (TextView) openAccountHeaderView.findViewById(R.id.tv_open_account_go);
        imageOpenAccountContract = (ImageView) openAccountFooterView.findViewById(R.id.image_open_account_contract);
        listviewOpenAccount.addHeaderView(openAccountHeaderView);
        listviewOpenAccount.addFooterView(openAccountFooterView);

        openAccountAllAdapter = new OpenAccountAllAdapter(this);
        listviewOpenAccount.setAdapter(openAccountAllAdapter);
        //获取所有数据
        getAll();

    }


    private void getAll() {
        // Request 2001 carries no parameters. Its reply is handled in onHttpSuccess, and a failure
        // is only passed to the base class.
        postRequest(2001, Statics.URL_PHP + "real_trad");
    }

    @Override
    protected void initListener() {

        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvOpenAccountGo.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        imageOpenAccountContract.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        // A tab selected while isScroll is false opens that company's URL. If the company has a
        // non-empty list, the list then jumps to its row.
        tablayoutOpenAccountHeader.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any exception, such as a tab position past the end of data, is swallowed, and
                // the selection then does nothing further.
                try {
                    int position = tab.getPosition();
                    //点击的公司
                    if (allOpenAccountDataBean != null && allOpenAccountDataBean.data != null && allOpenAccountDataBean.data.size() > 0) {
                        String seletUrl = allOpenAccountDataBean.data.get(position).url;
                        if (!isScroll) {
                            GalveTecTools.goBrower(BrokerageAccountActivity.this, seletUrl);
                        }
                        // A company without list entries only opens the URL and leaves the list
                        // where it is.
                        if (allOpenAccountDataBean.data.get(position).list == null || allOpenAccountDataBean.data.get(position).list.isEmpty()) {
                            return;
                        }
                    }


                    if (!isScroll) {

                        // Tab 0 goes to position 0 so the header stays visible. Any other tab p
                        // goes to p + 1, skipping the header; for example, tab 2 selects list
                        // position 3.
                        if (position == 0) {
                            listviewOpenAccount.setSelection(0);
                        } else {
                            listviewOpenAccount.setSelection(position + 1);
                        }

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        listviewOpenAccount.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Touch scrolling and flinging count as scrolling, and only the idle state clears
                // the flag.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        isScroll = false;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        isScroll = true;
                        break;
                    case SCROLL_STATE_FLING:
                        isScroll = true;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                currentPosition = firstVisibleItem;
                // No tab is selected until the tabs exist. Because lastPosition starts at -1, the
                // first call after loading always selects a tab.
                if (firstVisibleItem >= 0 && totalTitleCount > 0) {
                    if (currentPosition != lastPosition) {
                        // Positions 0 and 1 (the header and the first item) both map to tab 0, and
                        // position k maps to tab k - 1, clamped to the last tab. With 4 tabs,
                        // position 3 selects tab 2, while position 6 gives 5, so tab 3 is chosen;
                        // footer positions fall into the clamp as well.
                        if (firstVisibleItem == 0 || firstVisibleItem == 1) {
                            tablayoutOpenAccountHeader.getTabAt(0).select();
                        } else {
                            if (firstVisibleItem - 1 < totalTitleCount - 1) {
                                tablayoutOpenAccountHeader.getTabAt(firstVisibleItem - 1).select();
                            } else {
                                tablayoutOpenAccountHeader.getTabAt(totalTitleCount - 1).select();
                            }
                        }
                    }
                    lastPosition = firstVisibleItem;
                }
            }
        });
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        switch (requestCode) {
            case 2001:
                try {
                    Gson gson = new Gson();
                    allOpenAccountDataBean = gson.fromJson(result, AllOpenAccountDataBean.class);
                    if (allOpenAccountDataBean.status == 0 && allOpenAccountDataBean.data != null) {
                        // totalTitleCount is set before the tabs are added, which turns on the
                        // scroll listener's tab mapping.
                        totalTitleCount = allOpenAccountDataBean.data.size();
                        // isScroll is forced true while tabs are added, because adding the first
                        // tab selects it, which would otherwise open that company's URL on load.
                        // The earlier value is restored afterwards.
                        boolean wasScroll = isScroll;
                        isScroll = true;
                        for (int i = 0; i < allOpenAccountDataBean.data.size(); i++) {
                            tablayoutOpenAccountHeader.addTab(tablayoutOpenAccountHeader.newTab().setText(allOpenAccountDataBean.data.get(i).title));
                            // The open-account link is the trade value of an entry with sign
                            // "dwzq" inside a company of category "1". If several entries match,
                            // the last one wins; if none does, the link stays null.
                            if ("1".equals(allOpenAccountDataBean.data.get(i).category) && allOpenAccountDataBean.data.get(i).list != null) {
                                for (int j = 0; j < allOpenAccountDataBean.data.get(i).list.size(); j++) {
                                    if ("dwzq".equals(allOpenAccountDataBean.data.get(i).list.get(j).sign)) {
                                        dgzqTradeH5String = allOpenAccountDataBean.data.get(i).list.get(j).trade;
                                    }
                                }
                            }
                        }

                        isScroll = wasScroll;

                        // The adapter gets the data only after the tabs exist. A status other than
                        // 0, or missing data, leaves the tabs and the list unchanged, and parse
                        // errors are ignored.
                        openAccountAllAdapter.setDataList(allOpenAccountDataBean.data);

                    }
                } catch (Exception e) {

                }
                break;

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_open_account_go:
                // The event is logged before the link check, so it is recorded even when the link
                // is missing.
                MobclickAgent.onEvent(this,"account_opened");
                if (TextUtils.isEmpty(dgzqTradeH5String)){
                    alertToast("获取数据失败，请重新获取");
                    return;
                }
                // AddBrokerageAccountActivity receives the link under the dgzq_trade extra.
                Intent intent = new Intent(this, AddBrokerageAccountActivity.class);
                intent.putExtra("dgzq_trade", dgzqTradeH5String);
                startActivity(intent);
                break;

            case R.id.image_open_account_contract:
                // From Android M onward, the CALL_PHONE permission is requested first with code 1,
                // and the call is placed in permissionSuccess; older versions dial at once. The
                // number is kh_mobile from the app language data.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission(new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    LUtils.contactPhone(this, GalveTecTools.getAppLanguage(this).data.kh_mobile);
                }
                break;
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Only request code 1, sent from the contract image, places the call.
        if (requestCode == 1) {
            LUtils.contactPhone(this, GalveTecTools.getAppLanguage(this).data.kh_mobile);
        }
    }
}
