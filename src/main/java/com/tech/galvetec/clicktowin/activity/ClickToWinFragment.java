/*
 * Runs the home screen of this section: it fetches the user's asset summary, shows it in a list
 * header, and routes taps to the account, trade and service screens. Each onResume,
 * pull-to-refresh or retry goes through postRequestGetAsset, which blanks the figures. If no
 * domain is stored yet, it first fetches the domain config (tag 1012); SetData stores it, rebuilds
 * ClickToWinApiUrl.BASEDDZURL and then asks for assets (tag 1010). The asset response sets
 * m_isUnavailable, which gates the navigation taps, and fills the header or shows the exception
 * panel. A static activity list, filled by appendActivity and emptied by clearActivities, lets
 * screens be finished as a group.
 */
package com.tech.galvetec.clicktowin.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.dialog.ClickContactServiceDialog;
import com.tech.galvetec.clicktowin.dialog.UnderstandDetailsDialog;
import com.tech.galvetec.clicktowin.model.ClickToWinConfigBean;
import com.tech.galvetec.clicktowin.model.MyAccountBean;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.view.BaseFragment;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ClickToWinFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Values for display(): DISPLAY_NORMAL shows the normal panel; any other value shows the
     * exception panel.
     */
    private static final int DISPLAY_NORMAL = 0;
    private static final int DISPLAY_EXCEPTION = 1;

    /**
     * 充值流程中打开的页面，充值成功后一并关闭
     */
    private static List<Activity> s_activities = new ArrayList<Activity>();

    /**
     * Null and already-held activities are skipped, so each activity appears in the list at most
     * once.
     */
    public static void appendActivity(Activity activity) {
        if (activity != null && !s_activities.contains(activity)) {
            s_activities.add(activity);
        }
    }

    /**
     * Finishes every held activity that is not already finishing, then empties the list; until
     * this runs the list keeps references to them.
     */
    public static void clearActivities() {
        for (Activity activity : s_activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        s_activities.clear();
    }

    private Context mContext;
    private CustomListView clClickToWinList;
    private ClickContactServiceDialog m_servicedialog;
    private UnderstandDetailsDialog m_understand_deailsdialog;

    private RelativeLayout m_rl_myaccount = null;
    private LinearLayout m_ly_myaccount = null;
    private LinearLayout m_ly_t1 = null;
    private LinearLayout m_ly_td = null;
    private LinearLayout m_ll_normal = null;
    private LinearLayout m_ll_exception = null;
    private TextView iv_understanddetails = null;
    private TextView m_tv_account_balance = null;
    private TextView tv_serviceQQ = null;
    private TextView tv_servicephone = null;
    private TextView m_tv_profit_count = null;
    private TextView m_tv_account_graossasset = null;
    private Button m_btn_retry = null;

    private View lvTop = null;
    private ArrayAdapter<String> m_adapter = null;
    private List<String> m_list = new ArrayList<>();
    //初始化的时候不可用
    private boolean m_isUnavailable = false;


    @Override
    public void onResume() {
        super.onResume();
        // The summary is fetched again each time the fragment resumes.
        postRequestGetAsset();
        MobclickAgent.onResume(mContext);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_clicktowin_home;
    }

    @Override
    protected void initUtils() {


    }

    @Override
    protected void initView(View view) {
        mContext = getActivity();
        clClickToWinList = (CustomListView) view.findViewById(R.id.cl_clicktowin_list);
        m_adapter = new ArrayAdapter<String>(getActivity(), R.layout.lv_item_account, m_list);
        clClickToWinList.setAdapter(m_adapter);
         m_servicedialog = new ClickContactServiceDialog(mContext);
         m_understand_deailsdialog = new UnderstandDetailsDialog(mContext);
        // Both dialogs are created once and allowed to show; onStop turns these flags off.
        m_servicedialog.m_canShowDialog = true;
        m_understand_deailsdialog.m_canShowDialog = true;
        // The header is inflated with the application context and no parent, then added as a
        // non-selectable header, so every account widget below is looked up in lvTop, not in the
        // fragment's view.
        lvTop = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.fragment_clicktowin_home, null);
        clClickToWinList.addHeaderView(lvTop, null, false);
        m_rl_myaccount = (RelativeLayout) lvTop.findViewById(R.id.rl_myaccount);
        m_tv_account_balance = (TextView) lvTop.findViewById(R.id.tv_account_balance);
        m_tv_profit_count = (TextView) lvTop.findViewById(R.id.tv_profit_count);
        m_tv_account_graossasset = (TextView) lvTop.findViewById(R.id.tv_account_graossasset);
        tv_servicephone = (TextView) lvTop.findViewById(R.id.tv_servicephone);
        tv_serviceQQ = (TextView) lvTop.findViewById(R.id.tv_serviceQQ);
        iv_understanddetails = (TextView) lvTop.findViewById(R.id.iv_understanddetails);
        m_ly_myaccount = (LinearLayout) lvTop.findViewById(R.id.ly_myaccount);
        m_ly_t1 = (LinearLayout) lvTop.findViewById(R.id.ly_t1);
        m_ly_td = (LinearLayout) lvTop.findViewById(R.id.ly_td);
        m_ll_normal = (LinearLayout) lvTop.findViewById(R.id.ll_normal);
        m_ll_exception = (LinearLayout) lvTop.findViewById(R.id.ll_exception);
        m_btn_retry = (Button) lvTop.findViewById(R.id.btn_retry);
        iv_understanddetails.setOnClickListener(this);
        m_rl_myaccount.setOnClickListener(this);
        tv_serviceQQ.setOnClickListener(this);
        tv_servicephone.setOnClickListener(this);
        m_ly_myaccount.setOnClickListener(this);
        m_ly_t1.setOnClickListener(this);
        m_ly_td.setOnClickListener(this);
        m_btn_retry.setOnClickListener(this);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // before it or the icon does not appear.
        Drawable drawable= getResources().getDrawable(R.drawable.clickdetails);
        drawable.setBounds(0, 0, 60, 60);//第一0是距左边距离，第二0是距上边距离，60分别是长宽
        iv_understanddetails.setCompoundDrawables(null,null,drawable,null);

    }


    @Override
    protected void initListener() {
        clClickToWinList.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                //refresh asset.
                clClickToWinList.setCanLoadMore(true);
                // Pull-to-refresh reruns the whole domain-then-asset sequence.
                postRequestGetAsset();
            }

        });

    }

    /**
     * 获取资产 req
     */
    private void postRequestGetAsset() {
        // Blanks the figures first so old values are not shown while the request runs.
        clearDisplay();
        String domainConfig = GalveTecTools.getCurrentDomainConfig(MyApplication.getApplication());
        // With no stored domain, the config request goes first and its success path continues to
        // loadClickToWinInfo.
        if (TextUtils.isEmpty(domainConfig)) {
            postRequestGetDomainConfig();
        } else {
            loadClickToWinInfo();
        }
    }

    private void postRequestGetDomainConfig() {
        postRequest(1012, Statics.INF_URL_CLICKTOWIN_GETCONFIG);
    }

    private void loadClickToWinInfo() {
        // The returned application is discarded; the check reads the static digitalid and
        // userName.
        MyApplication.getApplication();
        // Without both user name and id no request is sent; only the refresh state is closed.
        if (TextUtils.isEmpty(MyApplication.digitalid) || TextUtils.isEmpty(MyApplication.userName)) {
            clClickToWinList.onRefreshComplete();
            alertToast(R.string.error_param);
        } else {
            postRequest(1010, ClickToWinApiUrl.BASEDDZURL + "getAsset",
                    new BasicNameValuePair("user_name", MyApplication.userName),
                    new BasicNameValuePair("user_id", MyApplication.digitalid));
        }
    }


    @Override
    protected void onHttpFailure(int tag) {
        // Both tags, 1010 and 1012, end the refresh and hide the footer here, and the figures stay
        // blank from clearDisplay.
        clClickToWinList.onRefreshComplete();
        clClickToWinList.hiddFooterView();
        alertToast(R.string.error_nonet);
        super.onHttpFailure(tag);
    }


    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }


    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        switch (tag) {
            case 1010:
                clClickToWinList.onRefreshComplete();
                clClickToWinList.hiddFooterView();
                // Set on any 1010 response that reaches this point, before its status is checked;
                // nothing in this class sets it back to false.
                m_isUnavailable = true;
                setMyAccountData(jsonResult);
                break;
            case 1012:
                SetData(jsonResult);
                break;
            default:
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    private void SetData(String jsonResult) {
        ClickToWinConfigBean dataBean = null;
        try {
            dataBean = JSONObject.parseObject(jsonResult, ClickToWinConfigBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Only this parse-error path closes the refresh state; the other early returns leave
            // it as it is.
            clClickToWinList.onRefreshComplete();
            alertToast(R.string.error_json);
            return;
        }
        if (dataBean == null || dataBean.data == null) {
            alertToast(R.string.error_json);
            return;
        } else if (dataBean.status == 0) {
            //was updated successfully.
            if (dataBean.data.APP_ZUAN_URL.equals("")) {
                alertToast("获取域名配置信息失败，请与客服联系！");
            } else {
                // The URL is stored and then read back, so the rebuilt base comes from the stored
                // value.
                GalveTecTools.saveCurrentDomainConfig(MyApplication.getContext(), dataBean.data.APP_ZUAN_URL);
                // The base was built when its class loaded, before this domain was stored.
                ClickToWinApiUrl.BASEDDZURL = GalveTecTools.getCurrentDomainConfig(MyApplication.getContext()) + "/Home/App/";
                // Stores the USE_JRJ_HANGQING flag from the same response under the key is_jrj_hq.
                GalveTecTools.saveSwitchConfig(MyApplication.getContext(), "is_jrj_hq", dataBean.data.USE_JRJ_HANGQING, true);
                // The asset request goes out only once the domain is in place.
                loadClickToWinInfo();

            }
        } else {
            // A non-zero status shows the server's message and sends no asset request.
            alertToast(dataBean.info);
        }
    }

    /**
     * set my account data
     */
    private void setMyAccountData(String jsonResult) {
        MyAccountBean dataBean = null;
        try {
            dataBean = JSONObject.parseObject(jsonResult, MyAccountBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure returns with no toast, unlike the error_json toast shown for null
            // data.
            return;
        }
        if (dataBean == null || dataBean.data == null) {
            alertToast(R.string.error_json);
            return;
        } else if (dataBean.status == 0) {
              display(ClickToWinFragment.DISPLAY_NORMAL);
            // Two decimals are shown, e.g. a balance of 1234.5 appears as 1234.50; gross_asset is
            // formatted the same way with a unit appended.
            m_tv_account_balance.setText(String.format("%.2f", Float.valueOf(dataBean.data.balance)));
            m_tv_profit_count.setText("盈利 " + dataBean.data.count + "笔");
            m_tv_account_graossasset.setText("账户总资金 " + String.format("%.2f元", Float.valueOf(dataBean.data.gross_asset)));
        } else if (dataBean.status == 1) {  //抛异常了
            // Status 1 switches to the exception panel, whose retry button calls
            // postRequestGetAsset; other non-zero statuses only toast and keep the current panel.
            display(ClickToWinFragment.DISPLAY_EXCEPTION);
            alertToast(dataBean.info);
        } else {   //其他错误
            alertToast(dataBean.info);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
       // Once the fragment stops, neither dialog may show. showUDDialog turns its own flag back on
       // at the next tap, while the service dialog's flag is set true only in initView.
       m_servicedialog.m_canShowDialog = false;
       m_understand_deailsdialog.m_canShowDialog =false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_callback:
                getActivity().finish();
                break;
            case R.id.rl_myaccount:
                // The account and trade entries open only after an asset response has set
                // m_isUnavailable; before that each shows a maintenance toast.
                if (m_isUnavailable) {
                    Intent intent = new Intent(getActivity(), MyAccountActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    alertToast("系统维护，请稍后重试！");
                }
                break;
            case R.id.iv_understanddetails:
                showUDDialog();
                break;
            case R.id.ly_t1:
                if (m_isUnavailable) {
                    Intent intent = new Intent(getActivity(), ActualTradeActivity.class);
                    intent.putExtra("position", "1"); // the buy screens read the position type from here
                    getActivity().startActivity(intent);
                    // Both trade entries open ActualTradeActivity. The position extra and the static
                    // POSITION_TYPE differ, T+1 or T+N.
                    CClickToWinTool.POSITION_TYPE = "T+1";
                } else {
                    alertToast("系统维护，请稍后重试！");
                }
                break;

            case R.id.ly_td:
                if (m_isUnavailable) {
                    Intent intent = new Intent(getActivity(), ActualTradeActivity.class);
                    intent.putExtra("position", "9"); // the buy screens read the position type from here
                    getActivity().startActivity(intent);
                    CClickToWinTool.POSITION_TYPE = "T+N";
                } else {
                    alertToast("系统维护，请稍后重试！");
                }
                break;
            case R.id.ly_myaccount:
                if (m_isUnavailable) {
                    Intent intent = new Intent(getActivity(), MyAccountActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    alertToast("系统维护，请稍后重试！");
                }
                break;
            case R.id.btn_retry:
                // Retry reruns the full sequence, including the domain check.
                postRequestGetAsset();
                break;
            case R.id.tv_serviceQQ:
               CClickToWinTool.ContactService(mContext);
                break;
            case R.id.tv_servicephone:
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mContext.getResources().getString(R.string.service_phone)));
                // The call starts only when CALL_PHONE is already granted; otherwise the tap does
                // nothing and no permission is requested.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    mContext.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void showUDDialog() {
        // The flag is set again here because onStop clears it.
        m_understand_deailsdialog.m_canShowDialog = true;
        m_understand_deailsdialog.show(mContext);
    }

    /**
     * Keeps the fixed label text and removes only the figures.
     */
    private void clearDisplay()
    {
        m_tv_account_balance.setText("");
        m_tv_profit_count.setText("盈利 笔");
        m_tv_account_graossasset.setText("账户总资金 ");
    }

    /**
     * After each call exactly one of the two panels is visible.
     */
    private void display(int showstate) {
        if (showstate ==ClickToWinFragment.DISPLAY_NORMAL) {
            m_ll_normal.setVisibility(View.VISIBLE);
            m_ll_exception.setVisibility(View.GONE);
        } else {
            m_ll_normal.setVisibility(View.GONE);
            m_ll_exception.setVisibility(View.VISIBLE);
        }
    }
}
