/*
 * Shows a message centre listing six message categories, each with an unread badge, the latest
 * message text and its time. When the screen initializes it requests a summary for the current
 * user. A successful response for request code 1112 is parsed and spread across the bound views,
 * and a failure shows a toast. Tapping a category row clears its badge and opens that category's
 * screen, and the back image closes this one.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.MyNewsBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.setting.AdviceReportActivity;
import com.tech.galvetec.ui.view.TrackRemindActivity;
import com.tech.galvetec.ui.widiget.MessageMarkView;

import org.apache.http.message.BasicNameValuePair;

public class MyNewsActivity extends BaseActivity {


    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Each of the six categories uses five views in this order: a MessageMarkView badge, the
     * latest message text, its time, the LinearLayout holding those two that is hidden when there
     * is no message, and the RelativeLayout row that takes the tap.
     */
    @Bind(R.id.track_remind_mark)
    MessageMarkView trackRemindMark;
    @Bind(R.id.track_remind_msg)
    TextView trackRemindMsg;
    @Bind(R.id.track_remind_time)
    TextView trackRemindTime;
    @Bind(R.id.ll_track_remind)
    LinearLayout llTrackRemind;
    @Bind(R.id.rl_track_remind)
    RelativeLayout rlTrackRemind;
    @Bind(R.id.socialnotice_mark)
    MessageMarkView socialnoticeMark;
    @Bind(R.id.socialnotice_msg)
    TextView socialnoticeMsg;
    @Bind(R.id.socialnotice_time)
    TextView socialnoticeTime;
    @Bind(R.id.ll_socialnotice)
    LinearLayout llSocialnotice;
    @Bind(R.id.rl_socialnotice)
    RelativeLayout rlSocialnotice;
    @Bind(R.id.push_news_mark)
    MessageMarkView pushNewsMark;
    @Bind(R.id.push_news_msg)
    TextView pushNewsMsg;
    @Bind(R.id.push_news_time)
    TextView pushNewsTime;
    @Bind(R.id.ll_push_news)
    LinearLayout llPushNews;
    @Bind(R.id.rl_push_news)
    RelativeLayout rlPushNews;
    @Bind(R.id.price_reminds_mark)
    MessageMarkView priceRemindsMark;
    @Bind(R.id.price_reminds_msg)
    TextView priceRemindsMsg;
    @Bind(R.id.price_reminds_time)
    TextView priceRemindsTime;
    @Bind(R.id.ll_price_reminds)
    LinearLayout llPriceReminds;
    @Bind(R.id.rl_price_reminds)
    RelativeLayout rlPriceReminds;
    @Bind(R.id.markview_my_news_feedback)
    MessageMarkView markviewMyNewsFeedback;
    @Bind(R.id.tv_feedback_reminds_msg)
    TextView tvFeedbackRemindsMsg;
    @Bind(R.id.tv_feedback_reminds_time)
    TextView tvFeedbackRemindsTime;
    @Bind(R.id.ll_feedback_reminds)
    LinearLayout llFeedbackReminds;
    @Bind(R.id.rl_feedback_reminds)
    RelativeLayout rlFeedbackReminds;
    @Bind(R.id.markview_smart_message)
    MessageMarkView markviewSmartMessage;
    @Bind(R.id.tv_smart_message_msg)
    TextView tvSmartMessageMsg;
    @Bind(R.id.tvsmart_message_time)
    TextView tvsmartMessageTime;
    @Bind(R.id.ll_smart_message)
    LinearLayout llSmartMessage;
    @Bind(R.id.rl_smart_message_reminds)
    RelativeLayout rlSmartMessageReminds;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_my_news;
    }

    @Override
    protected void initUtils(){

    }

    /**
     * initView reads tvTitle, so the views must already be bound when it runs. It is the only
     * caller of load in this class.
     */
    @Override
    protected void initView() {
        tvTitle.setText("消息");
        load();
    }

    @Override
    protected void initListener(){
    }



    /**
     * One handler serves all seven clickable views and branches on the id of the tapped view. Each
     * row hides its badge locally before starting the next screen. No read-marking request is sent
     * here, so the counts shown later depend on what the next summary response returns.
     */
    @OnClick({R.id.img_callback, R.id.rl_track_remind, R.id.rl_socialnotice, R.id.rl_push_news, R.id.rl_price_reminds, R.id.rl_smart_message_reminds, R.id.rl_feedback_reminds})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.rl_track_remind:
                trackRemindMark.hide();
                Intent intent2=new Intent(this, TrackRemindActivity.class);
                intent2.putExtra("NewsIntent",true);
                startActivity(intent2);
                break;
            case R.id.rl_socialnotice:
                socialnoticeMark.hide();
                startActivity(new Intent(this,CommunityMessageActivity.class));
                break;
            case R.id.rl_push_news:
                pushNewsMark.hide();
                startActivity(new Intent(this,PushMessageListActivity.class));

                break;
            case R.id.rl_price_reminds:
                priceRemindsMark.hide();
                startActivity(new Intent(this,PriceRemindNewsActivity.class));
                break;
            case R.id.rl_smart_message_reminds:
                markviewSmartMessage.hide();
                startActivity(new Intent(this, SmartMessageActivity.class));
                break;
            case R.id.rl_feedback_reminds:
                markviewMyNewsFeedback.hide();
                Intent intent=new Intent(this,AdviceReportActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
        }
    }


    /**
     * Reads the user id from the application object. If the id is null or empty, it shows an error
     * toast and returns before the progress indicator appears, so nothing is left to stop and no
     * request is sent.
     */
    private void load() {
        MyApplication app=MyApplication.getApplication();
        String userId=app.getDigitalid();
        if(TextUtils.isEmpty(userId)){
            alertToast(R.string.error_param);
            return;
        }
        GalveTecTools.showProgress(this);
        // 1112 is the request code that onHttpSuccess checks to route the response to SetData. The
        // progress shown just above is stopped in both onHttpSuccess and onHttpFailure.
        postRequest(1112, Statics.URL_PHP + "myAllNewMsg", new BasicNameValuePair("user_id",userId));
    }

    /**
     * The views keep whatever they showed before, which on the first load is the layout's
     * defaults.
     */
    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        alertToast(R.string.error_nonet);
        GalveTecTools.stopProgress();
    }

    /**
     * Progress is stopped before the request code is checked, so it clears for any code. super
     * runs after SetData, so the views are already updated when the base class sees the response.
     */
    @Override
    protected void onHttpSuccess(int requestCode, String responseInfo) {
        GalveTecTools.stopProgress();
        if (requestCode == 1112) {
            SetData(responseInfo);
        }
        super.onHttpSuccess(requestCode, responseInfo);
    }

    /**
     * Parses the response with fastjson into MyNewsBean and maps its sections to view groups:
     * trade to track remind, community to social notice, system to push news, alertStock to price
     * reminds, feedBack to feedback, and smartNotice to smart message. Any exception, including
     * malformed JSON, is caught. Sections applied before the failure stay on screen, and later
     * ones are left as they were.
     */
    private void SetData(String responseInfo){
        try {
            MyNewsBean newsBean=JSONObject.parseObject(responseInfo,MyNewsBean.class);
            // A non-zero status or a missing data block leaves every view unchanged, with no
            // message to the user.
            if(newsBean.status!=0||newsBean.data==null)return;
            // A null section is skipped, so its badge and message keep their current state.
            // Otherwise the badge and the message are decided separately. For example, count 3
            // with an empty msg shows a badge of 3 and hides the container, while count 0 with a
            // msg shows the message and no badge.
            if(newsBean.data.trade!=null){
                if(newsBean.data.trade.count>0){
                    trackRemindMark.show(newsBean.data.trade.count);
                }else{
                    trackRemindMark.hide();
                }
                // TextUtils.isEmpty treats both null and "" as empty. time has no check of its
                // own, so a null time is set as empty text on the TextView.
                if(!TextUtils.isEmpty(newsBean.data.trade.msg)){
                    llTrackRemind.setVisibility(View.VISIBLE);
                    trackRemindMsg.setText(newsBean.data.trade.msg);
                    trackRemindTime.setText(newsBean.data.trade.time);
                }else{
                    llTrackRemind.setVisibility(View.GONE);
                }
            }
            if(newsBean.data.community!=null){
                if(newsBean.data.community.count>0){
                    socialnoticeMark.show(newsBean.data.community.count);
                }else{
                    socialnoticeMark.hide();
                }
                if(!TextUtils.isEmpty(newsBean.data.community.msg)){
                    llSocialnotice.setVisibility(View.VISIBLE);
                    socialnoticeMsg.setText(newsBean.data.community.msg);
                    socialnoticeTime.setText(newsBean.data.community.time);
                }else{
                    llSocialnotice.setVisibility(View.GONE);
                }
            }
            if(newsBean.data.system!=null){
                if(newsBean.data.system.count>0){
                    pushNewsMark.show(newsBean.data.system.count);
                }else{
                    pushNewsMark.hide();
                }
                if(!TextUtils.isEmpty(newsBean.data.system.msg)){
                    llPushNews.setVisibility(View.VISIBLE);
                    pushNewsMsg.setText(newsBean.data.system.msg);
                    pushNewsTime.setText(newsBean.data.system.time);
                }else{
                    llPushNews.setVisibility(View.GONE);
                }
            }
            if(newsBean.data.alertStock!=null){
                if(newsBean.data.alertStock.count>0){
                    priceRemindsMark.show(newsBean.data.alertStock.count);
                }else{
                    priceRemindsMark.hide();
                }
                if(!TextUtils.isEmpty(newsBean.data.alertStock.msg)){
                    llPriceReminds.setVisibility(View.VISIBLE);
                    priceRemindsMsg.setText(newsBean.data.alertStock.msg);
                    priceRemindsTime.setText(newsBean.data.alertStock.time);
                }else{
                    llPriceReminds.setVisibility(View.GONE);
                }
            }
            if(newsBean.data.feedBack!=null){
                if(newsBean.data.feedBack.count>0){
                    markviewMyNewsFeedback.show(newsBean.data.feedBack.count);
                }else{
                    markviewMyNewsFeedback.hide();
                }
                if(!TextUtils.isEmpty(newsBean.data.feedBack.msg)){
                    llFeedbackReminds.setVisibility(View.VISIBLE);
                    tvFeedbackRemindsMsg.setText(newsBean.data.feedBack.msg);
                    tvFeedbackRemindsTime.setText(newsBean.data.feedBack.time);
                }else{
                    llFeedbackReminds.setVisibility(View.GONE);
                }
            }
            if(newsBean.data.smartNotice!=null){
                if(newsBean.data.smartNotice.count>0){
                    markviewSmartMessage.show(newsBean.data.smartNotice.count);
                }else{
                    markviewSmartMessage.hide();
                }
                if(!TextUtils.isEmpty(newsBean.data.smartNotice.msg)){
                    llSmartMessage.setVisibility(View.VISIBLE);
                    tvSmartMessageMsg.setText(newsBean.data.smartNotice.msg);
                    tvsmartMessageTime.setText(newsBean.data.smartNotice.time);
                }else{
                    llSmartMessage.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Only the stack trace is recorded. The user sees no message, and progress was already
            // stopped in onHttpSuccess.
            e.printStackTrace();
        }

    }
}
