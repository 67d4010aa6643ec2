/*
 * Lets the user switch community, trade and signal push notifications on or off. initView requests
 * the current settings under code 1095 with an empty push_status, and setData copies the reply
 * into pushBean and sets each switch image and its integer tag. Taps flip the tags only after that
 * load has succeeded. onStop compares the tags with pushBean through getChangeStatus and sends any
 * differences as push_status under code 1096. A successful 1096 reply copies the tags back into
 * pushBean, so the same change is not sent again.
 */
package com.tech.galvetec.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.PushSettingBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.CValueConvert;

import org.apache.http.message.BasicNameValuePair;

/**
 * @des 推送设置页面
 */
public class PushSettingActivity extends BaseActivity {
    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_commuity_push)
    ImageView iv_commuity_push; //社区
    @Bind(R.id.iv_trade_push)
    ImageView iv_trade_push; //交易
    @Bind(R.id.iv_push_setting_signals)
    ImageView iv_signals_push;
    @Bind(R.id.rl_push_setting_signal)
    RelativeLayout rlPushSettingSignal;
    /**
     * Holds the values the server last confirmed; getChangeStatus compares it with the switch tags
     * to find what the user changed.
     */
    private PushSettingBean.DataBean pushBean = new PushSettingBean.DataBean();
    /**
     * Set only when a 1095 reply carries data; until then taps are ignored and onStop sends
     * nothing, so unloaded defaults are never submitted as changes.
     */
    private boolean isLoadFinish;//是否初始化成功

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_push_setting;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.txt_push_setting);
        setSwitchSrc(iv_commuity_push, true);
        setSwitchSrc(iv_trade_push, true);
        // An empty push_status is sent for this initial read; onStop reuses PushRequest with a
        // change list and code 1096.
        PushRequest("", 1095);

    }

    @Override
    protected void initListener() {

    }

    /**
     * Reads the push client id for this device and posts it with the user id and push_status to
     * configPush, showing a progress dialog that onHttpSuccess and onHttpFailure dismiss.
     */
    private void PushRequest(String push_status, int RequestCode) {
        String ClientId = CValueConvert.CString.valueOf(PushManager.getInstance().getClientid(this.getApplicationContext()));
        MyApplication app = MyApplication.getApplication();
        GalveTecTools.showProgress(this);
        postRequest(RequestCode, Statics.URL_PHP + "configPush",
                new BasicNameValuePair("user_id", app.getDigitalid()),
                new BasicNameValuePair("clientID", ClientId),
                new BasicNameValuePair("push_status", push_status));
    }

    @Override
    protected void onHttpSuccess(int reqCode, String jsonStr) {
        GalveTecTools.stopProgress();
        switch (reqCode) {
            case 1095:
                setData(jsonStr, reqCode);
                break;
            case 1096:
                setData(jsonStr, reqCode);
                break;
        }
        super.onHttpSuccess(reqCode, jsonStr);
    }

    @Override
    protected void onHttpFailure(int reqCode) {
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        super.onHttpFailure(reqCode);
    }

    /***
     * 设置值
     *
     * @param string
     */
    public void setData(String string, int requCode) {
        PushSettingBean settingBean = null;
        try {
            Gson gson = new Gson();
            settingBean = gson.fromJson(string, PushSettingBean.class);
        }catch (Exception e){
            e.printStackTrace();
            alertToast(R.string.no_data);
            return;
        }

        // Status 0 is success; for any other status the server's info text is shown, whichever
        // request code it answers.
        if (settingBean.status == 0) {
            //获取推送设置
            if (requCode == 1095) {
                if (settingBean.data != null) {
                    isLoadFinish = true;
                    pushBean = settingBean.data;
                    // Power 1 reveals the signal row, and getChangeStatus needs the same value
                    // before it will send a signal change.
                    if (settingBean.data.power == 1) {
                        rlPushSettingSignal.setVisibility(View.VISIBLE);
                    }
                    // A server value of 1 maps to tag 1 and the thumb_off image, any other value
                    // to tag 2 and thumb_on; e.g. trade 1 and thread 2 show trade with thumb_off
                    // and community with thumb_on.
                    if (1 == settingBean.data.trade) {
                        setSwitchSrc(iv_trade_push, false);
                    } else {
                        setSwitchSrc(iv_trade_push, true);
                    }
                    if (1 == settingBean.data.thread) {
                        setSwitchSrc(iv_commuity_push, false);
                    } else {
                        setSwitchSrc(iv_commuity_push, true);
                    }

                    if (1 == settingBean.data.mmxh) {
                        setSwitchSrc(iv_signals_push, false);
                    } else {
                        setSwitchSrc(iv_signals_push, true);
                    }


                } else {
                    alertToast(R.string.no_data);
                }
            } else {
                // After a successful save the tags become the new baseline, so the next onStop
                // finds no difference for these categories.
                pushBean.trade = (Integer) iv_trade_push.getTag();
                pushBean.thread = (Integer) iv_commuity_push.getTag();
                pushBean.mmxh = (Integer) iv_signals_push.getTag();
                alertToast(settingBean.info);
            }

        } else {
            if (requCode == 1096) {
                alertToast(settingBean.info);
            } else {
                alertToast(settingBean.info);
            }
        }
    }

    /****
     * 设置按钮的图标
     */
    private void setSwitchSrc(ImageView imageView, boolean is_close) {
        // Tag 2 goes with thumb_on and tag 1 with thumb_off; the tags are stored as Integer, which
        // setData casts back and getChangeStatus reads through toString.
        if (is_close) {
            imageView.setTag(2);
            imageView.setImageResource(R.drawable.thumb_on);
        } else {
            imageView.setTag(1);
            imageView.setImageResource(R.drawable.thumb_off);
        }
    }

    @OnClick({R.id.img_callback, R.id.iv_commuity_push, R.id.iv_push_setting_signals, R.id.iv_trade_push})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.iv_commuity_push: //社区
                // A tap swaps the tag between 1 and 2 and updates the image; nothing is sent until
                // onStop.
                if (isLoadFinish) {
                    if ("1".equals(iv_commuity_push.getTag().toString())) {
                        setSwitchSrc(iv_commuity_push, true);
                    } else {
                        setSwitchSrc(iv_commuity_push, false);
                    }
                }
                break;
            case R.id.iv_trade_push: //交易
                if (isLoadFinish) {
                    if ("1".equals(iv_trade_push.getTag().toString())) {
                        setSwitchSrc(iv_trade_push, true);
                    } else {
                        setSwitchSrc(iv_trade_push, false);
                    }
                }
                break;
            case R.id.iv_push_setting_signals:
                if (isLoadFinish) {
                    if ("1".equals(iv_signals_push.getTag().toString())) {
                        setSwitchSrc(iv_signals_push, true);
                    } else {
                        setSwitchSrc(iv_signals_push, false);
                    }
                }
                break;

        }
    }


    @Override
    protected void onStop() {
        // Changes are saved when the activity stops, not on each tap, and only if the settings
        // loaded and at least one switch differs from pushBean.
        super.onStop();
        if (isLoadFinish) {
            String push_status = getChangeStatus();
            if (!TextUtils.isEmpty(push_status)) {
                PushRequest(push_status, 1096);
            }
        }
    }

    /**********************
     * 判定页面是否改变
     ***********************/
    private String getChangeStatus() {
        // Builds push_status from category:value pairs for each switch whose tag differs from
        // pushBean, using 2 for trade, 1 for community and 3 for signals. For example, if the
        // server sent trade 1 and the user tapped trade, its tag is now 2, so "2:2," is appended.
        StringBuffer push_status = new StringBuffer();
        if (!CValueConvert.CString.valueOf(pushBean.trade + "").equals(iv_trade_push.getTag().toString())) //交易
        {
            if ("1".equals(iv_trade_push.getTag().toString())) {
                push_status.append("2:1,");
            } else {
                push_status.append("2:2,");
            }
        }
        if (!CValueConvert.CString.valueOf(pushBean.thread + "").equals(iv_commuity_push.getTag().toString())) //社区
        {
            if ("1".equals(iv_commuity_push.getTag().toString())) {
                push_status.append("1:1,");
            } else {
                push_status.append("1:2,");
            }
        }
        // The signal entry is added only when power is 1, the same condition that shows its row.
        if (!CValueConvert.CString.valueOf(pushBean.mmxh + "").equals(iv_signals_push.getTag().toString()) && pushBean.power==1) //信号
        {
            if ("1".equals(iv_signals_push.getTag().toString())) {
                push_status.append("3:1");
            } else {
                push_status.append("3:2");
            }
        }

        // An empty result means nothing changed, and onStop then skips the request.
        return push_status.toString().trim();
    }
}
