/*
 * Lets the app's own user control, for one other user, trade pushes, community pushes and the
 * blacklist. On start it posts a query to the configConcern endpoint. The reply sets each switch's
 * image and its tag, 1 for off and 2 for on. Taps flip a tag locally, but only after that reply
 * has loaded. No change is sent over HTTP here: on stop, the differences between the loaded flags
 * and the current tags are posted over EventBus as a PublicStringEvent.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.model.ConCernSettingBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.CValueConvert;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class UserConcernSettingActivity extends BaseActivity {

    ImageView imgCallback;
    TextView tvTitle;
    ImageView iv_u_trade_push;//交易推送
    ImageView iv_u_commuity_push;//社区推送
    ImageView iv_u_black_list;//加入黑名单
    RelativeLayout rel_trade_push;
    LinearLayout rel_comm_push;
    LinearLayout rel_black;

    private String user_id = "";
    /**
     * Read from the intent with a default of 0. A value of 0 makes initView hide the trade and
     * community push rows.
     */
    private int is_concern; //是否关注

    /**
     * Holds the flags as last returned by the server, and getChangeStatus compares each one
     * against its switch tag.
     */
    private ConCernSettingBean.DataBean pushBean = new ConCernSettingBean.DataBean();
    /**
     * Set only after a successful, non-empty reply. Until then taps are ignored, the switch tags
     * stay unset, and onStop posts nothing.
     */
    private boolean isLoadFinish;//数据是否加载完成

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_user_concern_setting;
    }

    @Override
    protected void initUtils() {
        user_id = getIntent().getStringExtra("user_id");
        is_concern = getIntent().getIntExtra("is_concern", 0);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.txt_concern_setting);
        if (0 == is_concern) {
            rel_trade_push.setVisibility(View.GONE);
            rel_comm_push.setVisibility(View.GONE);
        }
        //查询关注状态
        PushRequest("", 1093);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Sends the app's own digital id as user_id, the viewed user as concern_user_id, and
     * concernStatus. initView sends an empty status as the query, with id 1093, and that id routes
     * the reply in onHttpSuccess.
     */
    private void PushRequest(String concernStatus, int responseId) {
        MyApplication application = MyApplication.getApplication();
        BasicNameValuePair user_idPair = new BasicNameValuePair("user_id", application.getDigitalid());
        BasicNameValuePair concern_user_idPair = new BasicNameValuePair("concern_user_id", user_id);
        BasicNameValuePair concern_status = new BasicNameValuePair("concern_status",concernStatus);
        postRequest(responseId, Statics.URL_PHP + "configConcern", user_idPair, concern_user_idPair,concern_status);
    }

    @Override
    protected void onHttpSuccess(int responseId, String result) {
        GalveTecTools.stopProgress();
        // Only the 1093 reply is parsed. Replies with other ids only stop the progress indicator
        // before reaching the base class.
        if (responseId == 1093) {
            setData(result, responseId);
        }
        super.onHttpSuccess(responseId, result);
    }

    @Override
    protected void onHttpFailure(int responseId) {
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        super.onHttpFailure(responseId);
    }

    @Override
    protected void onHttpStart(int responseId) {
        super.onHttpStart(responseId);
        GalveTecTools.showProgress(this);
    }

    private void setData(String result, int responseId) {
        // A parse error or a null result returns silently and leaves isLoadFinish false, so the
        // switches stay inert.
        ConCernSettingBean pushInfo = null;
        try {
            Gson gson = new Gson();
            pushInfo = gson.fromJson(result, ConCernSettingBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (pushInfo == null) {
            return;
        }
        if (pushInfo.status == 0) {
            if (pushInfo.data != null) {
                // For all three switches, a flag of 1 turns the switch off (tag 1) and any other
                // value turns it on (tag 2).
                pushBean = pushInfo.data;

                //交易推送消息
                if (1==pushInfo.data.push_flag) {
                    setSwitchSrc(iv_u_trade_push, false);
                } else {
                    setSwitchSrc(iv_u_trade_push, true);
                }
                // 社区推送消息
                if (1==pushInfo.data.thread_flag) {
                    setSwitchSrc(iv_u_commuity_push, false);
                } else {
                    setSwitchSrc(iv_u_commuity_push, true);
                }
                // 加入黑名单（屏蔽消息）
                if (1==pushInfo.data.black_flag) {
                    setSwitchSrc(iv_u_black_list, false);
                } else {
                    setSwitchSrc(iv_u_black_list, true);
                }
                isLoadFinish   = true;
            } else {
                alertToast(R.string.no_data);
            }
        } else {
            alertToast(pushInfo.info);
        }
    }

    /**
     * The tag holds the state that onClick and getChangeStatus read: Integer 2 with thumb_on means
     * on, and Integer 1 with thumb_off means off.
     */
    private void setSwitchSrc(ImageView swithView, boolean checked) {
        if (checked) {
            swithView.setTag(Integer.valueOf(2));
            swithView.setImageResource(R.drawable.thumb_on);
        } else {
            swithView.setTag(Integer.valueOf(1));
            swithView.setImageResource(R.drawable.thumb_off);
        }
    }

    /**
     * Adds one entry per switch whose tag differs from its loaded flag. Each entry is the switch
     * number (1 trade, 2 community, 3 blacklist), a colon and the new tag. For example, push_flag
     * 1 loaded and the trade switch tapped on gives tag 2; "1" differs from "2", so "1:2," is
     * appended. Entries 1 and 2 end with a comma and entry 3 does not. With no differences the
     * result is empty.
     */
    private String getChangeStatus() {
        StringBuffer sb = new StringBuffer();
        if (!CValueConvert.CString.valueOf(""+ pushBean.push_flag).equals(iv_u_trade_push.getTag().toString())) {
            if ("1".equals(iv_u_trade_push.getTag().toString())) {
                sb.append("1:1,");
            } else {
                sb.append("1:2,");
            }
        }
        if (!CValueConvert.CString.valueOf(""+  pushBean.thread_flag).equals(iv_u_commuity_push.getTag().toString())) {
            if ("1".equals(iv_u_commuity_push.getTag().toString())) {
                sb.append("2:1,");
            } else {
                sb.append("2:2,");
            }
        }
        if (!CValueConvert.CString.valueOf(""+ pushBean.black_flag).equals(iv_u_black_list.getTag().toString())) {
            if ("1".equals(iv_u_black_list.getTag().toString())) {
                sb.append("3:1");
            } else {
                sb.append("3:2");
            }
        }
        return sb.toString().trim();
    }

    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_callback:

                finish();
                break;
            case R.id.iv_u_trade_push: //交易推送
                // Before loading the tag is unset, so this guard also stops getTag().toString()
                // from running on null. A tap turns tag 1 on and anything else off, locally only.
                if (isLoadFinish) {
                    if ("1".equals(iv_u_trade_push.getTag().toString())) {
                        setSwitchSrc(iv_u_trade_push, true);
                    } else {
                        setSwitchSrc(iv_u_trade_push, false);
                    }
                }
                break;
            case R.id.iv_u_commuity_push: //社区推送
                if (isLoadFinish) {
                    if ("1".equals(iv_u_commuity_push.getTag().toString())) {
                        setSwitchSrc(iv_u_commuity_push, true);
                    } else {
                        setSwitchSrc(iv_u_commuity_push, false);
                    }
                }
                break;
            case R.id.iv_u_black_list: //屏蔽消息
                if (isLoadFinish) {
                    if ("1".equals(iv_u_black_list.getTag().toString())) {
                        setSwitchSrc(iv_u_black_list, true);
                    } else {
                        setSwitchSrc(iv_u_black_list, false);
                    }

                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each stop with loaded data posts the differences as they stand at that moment, which may
        // be an empty string. It then unregisters here, and onDestroy unregisters again.
        if(isLoadFinish){
            // 是否需要更改推送状态
            EventBus.getDefault().post(new PublicStringEvent("return_user_concern_black",getChangeStatus()));
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called for PublicStringEvent posts while the activity is registered, including the one
     * onStop sends just before unregistering, and it ignores them.
     */
    public void onEvent(PublicStringEvent event) {

    }
}
