/*
 * Lists either system notifications (type "4") or agreements (type "9") in one pull-to-refresh
 * list under two tabs. The active tab is recorded only by which underline view is visible, and
 * that state decides the type for refreshes and the empty-state text. Every load posts to "faq"
 * under tag 1013. Both HTTP callbacks end the refresh and hide the footer, and on success SetData
 * fills the adapter or shows the empty state. Tapping a row opens AgreementNotifyDetailActivity
 * with that row's data. Resume and pause are reported to Umeng analytics.
 */
package com.tech.galvetec.clicktowin.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.adapter.AgreementNotifyAdapter;
import com.tech.galvetec.clicktowin.model.AgreementBean;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Description: 消息通知和相关协议
 */
public class AgreementNotifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private so the generated ViewBinder can assign these three views.
     */
    @Bind(R.id.cl_agreement_list)
    CustomListView clAgreementList;
    @Bind(R.id.multiStateView_agreement_list)
    MultiStateView multiStateViewAgreementList;
    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;

    /**
     * Holds the current tab's rows; the item-click listener reads them back through getData.
     */
    private AgreementNotifyAdapter mAdapter;
    private Context m_context;
    private TextView tv_title;
    /**
     * TAB  布局切换
     */
    private View m_rl_tab_notification = null;
    private TextView m_tv_tab_notification = null;
    private View m_v_tab_notification = null;

    private View m_rl_tab_agreement = null;
    private TextView m_tv_tab_agreement = null;
    private View m_v_tab_agreement = null;


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void initUtils() {

    }


    @Override
    protected void initView() {
        m_context = this;

        tv_title = (TextView) findViewById(R.id.tv_title);

        tv_title.setVisibility(View.VISIBLE);

        tv_title.setText("消息通知");

        mAdapter = new AgreementNotifyAdapter(this);

        clAgreementList.setAdapter(mAdapter);

        clAgreementList.setOnItemClickListener(m_onListitemClick);

        /**
         * 初始化TAB
         */
        m_rl_tab_notification = findViewById(R.id.rl_tab_notification);
        m_tv_tab_notification = (TextView) findViewById(R.id.tv_tab_notification);
        m_v_tab_notification = findViewById(R.id.v_tab_notification);

        m_rl_tab_agreement = findViewById(R.id.rl_tab_agreement);
        m_tv_tab_agreement = (TextView) findViewById(R.id.tv_tab_agreement);
        m_v_tab_agreement = findViewById(R.id.v_tab_agreement);

        // Each CImageButton already tags its row with itself in the constructor, so the setTag
        // calls below store the same object again.
        CImageButton ib_tab_notification = new CImageButton(m_rl_tab_notification, m_tv_tab_notification, m_v_tab_notification);
        CImageButton ib_tab_agreement = new CImageButton(m_rl_tab_agreement, m_tv_tab_agreement, m_v_tab_agreement);

        m_rl_tab_notification.setTag(ib_tab_notification);
        m_rl_tab_agreement.setTag(ib_tab_agreement);

        // Both rows share OnTabClick, which tells them apart by view id.
        m_rl_tab_notification.setOnClickListener(OnTabClick);
        m_rl_tab_agreement.setOnClickListener(OnTabClick);

        findViewById(R.id.img_callback).setVisibility(View.VISIBLE);

        findViewById(R.id.img_callback).setOnClickListener(this);

        // The first load asks for type "4", the notification tab's type, while the tab visuals
        // stay as the layout sets them.
        loadAgreement("4");

    }

    @Override
    protected void initListener() {
        /**
         * 上下拉刷新监听
         */
        clAgreementList.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Re-enables loading more, then reloads whichever type matches the visible
                // underline: "9" for agreements, "4" otherwise.
                clAgreementList.setCanLoadMore(true);

                if (m_v_tab_agreement.getVisibility() == View.VISIBLE) {

                    loadAgreement("9");

                } else {

                    loadAgreement("4");

                }

            }
        });

    }

    /***
     * 功能:加载协议内容
     *
     * @param type
     */
    public void loadAgreement(String type) {

        MyApplication myApp = MyApplication.getApplication();

        // No request is made without a digital id; a toast is shown and the refresh is ended.
        if (TextUtils.isEmpty(myApp.getDigitalid())) {
            alertToast(R.string.error_param);
            clAgreementList.onRefreshComplete();
        } else {
            // Tag 1013 serves both tabs; only the type parameter separates notifications from
            // agreements.
            postRequest(1013, ClickToWinApiUrl.BASEDDZURL + "faq",
                    new BasicNameValuePair("user_id", myApp.getDigitalid()),
                    new BasicNameValuePair("type", type));
        }

    }

    @Override
    protected void onHttpFailure(int tag) {

        alertToast(R.string.error_nonet);

        // Ends the pull-to-refresh and hides the footer, so the list is not left in a loading
        // state after a failed load.
        switch (tag) {
            case 1013:
                clAgreementList.onRefreshComplete();
                clAgreementList.hiddFooterView();
                break;
        }

        super.onHttpFailure(tag);

    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {

        switch (tag) {
            case 1013:
                // The refresh is ended before parsing, so it is ended even when SetData returns
                // early on a bad reply.
                clAgreementList.onRefreshComplete();
                clAgreementList.hiddFooterView();
                SetData(jsonResult);
                break;
        }

        super.onHttpSuccess(tag, jsonResult);

    }

    /**
     * @param jsonResult
     *          功能:协议加载返回数据写入界面控件中
     */
    public void SetData(String jsonResult) {

        AgreementBean dataBean;

        try {

            // A parse failure is only logged; no toast or state change follows.
            dataBean = JSONObject.parseObject(jsonResult, AgreementBean.class);

        } catch (Exception e) {

            e.printStackTrace();

            return;
        }

        if (dataBean.status == 0) {

            if (dataBean.data != null && dataBean.data.size() > 0) {

                multiStateViewAgreementList.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                mAdapter.setDataList(dataBean.data);

                // The footer is hidden only once the adapter holds as many rows as the server
                // count. For example, 5 rows with count 5 hides it, while 5 rows of 12 leaves it.
                if (mAdapter.getCount() == dataBean.count) {
                    stopRefresh();
                }

            } else {

                multiStateViewAgreementList.setViewState(MultiStateView.VIEW_STATE_EMPTY);

                // The empty message follows the active tab, read from the agreement underline.
                if (m_v_tab_agreement.getVisibility() != View.VISIBLE) {

                    noDataTextView.setText("暂无消息通知");

                } else {

                    noDataTextView.setText("暂无相关协议");

                }

                stopRefresh();

            }

        } else {

            stopRefresh();

            alertToast(dataBean.info);

        }

    }

    /**
     * Hides the list footer only; the refresh header is ended separately in the HTTP callbacks.
     */
    protected void stopRefresh() {
        clAgreementList.hiddFooterView();
    }

    /**
     * 功能:界面点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.img_callback:

                finish();

                break;

        }

    }


    /**
     * List positions are one ahead of the data, so position 1 opens notes[0]; position 0 and
     * positions past the last row are ignored.
     */
    private AdapterView.OnItemClickListener m_onListitemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            List<AgreementBean.DataBean> notes = mAdapter.getData();

            if (notes != null && position >= 1 && position <= notes.size()) {

                AgreementBean.DataBean nt = notes.get(position - 1);

                if (nt != null) {

                    Intent details = new Intent(AgreementNotifyActivity.this, AgreementNotifyDetailActivity.class);

                    details.putExtra("notification", nt);

                    // The row travels as the "notification" extra, which the detail screen reads
                    // back with getSerializableExtra.
                    LoginActivity.CToLogin.toStartActivity(AgreementNotifyActivity.this, details, null);

                }

            }

        }

    };


    /**
     * TAB切换事件
     */
    private View.OnClickListener OnTabClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v != null) {

                switch (v.getId()) {

                    case R.id.rl_tab_notification:
                        // A tap on the already active tab does nothing. Otherwise focusTab runs
                        // before loadAgreement, so the underline state is set before the reply
                        // reads it.
                        if (m_v_tab_notification.getVisibility() != View.VISIBLE) {
                            focusTab(v);

                            loadAgreement("4");
                        }
                        break;

                    case R.id.rl_tab_agreement:
                        if (m_v_tab_agreement.getVisibility() != View.VISIBLE) {
                            focusTab(v);

                            loadAgreement("9");
                        }

                        break;

                    default:
                        break;
                }

            }

        }
    };


    /**
     * Resolves a color resource id to its color and applies it to the label.
     */
    private void changeTextColor(TextView tv, int colors) {

        tv.setTextColor(getResources().getColor(colors));

    }

    /**
     * Resets both tabs to gray labels with hidden underlines, then paints the tapped tab's label
     * red and shows its underline. Both come from the CImageButton stored in the row's tag; a tag
     * of any other type leaves both tabs cleared.
     */
    private void focusTab(View view) {

        if (view != null) {

            clearTabStatus();

            Object ob = view.getTag();

            if (ob instanceof CImageButton) {

                CImageButton ib = (CImageButton) ob;

                if (ib != null) {

                    TextView tv = ib.m_tv;

                    if (tv != null) {

                        changeTextColor(tv, R.color.kfColorRed);

                    }

                    View v = ib.m_iv;

                    if (v != null) {

                        v.setVisibility(View.VISIBLE);

                    }

                }

            }

        }

    }

    private void clearTabStatus() {

        m_v_tab_notification.setVisibility(View.GONE);

        m_v_tab_agreement.setVisibility(View.GONE);

        changeTextColor(m_tv_tab_notification, R.color.textColorGray_888888);

        changeTextColor(m_tv_tab_agreement, R.color.textColorGray_888888);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng receives this screen's resume here and its pause in onPause.
        MobclickAgent.onResume(m_context);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(m_context);
    }


    /**
     * TAB切换类
     */
    private static class CImageButton {

        public CImageButton(View ll, TextView tv, View iv) {

            m_tv = tv;

            m_iv = iv;

            if (ll != null) {
                ll.setTag(this);
            }

        }

        public TextView m_tv = null;
        public View m_iv = null;
        public View m_ly = null;

    }


}
