/*
 * Shows the full text of one notification or agreement. initUtils takes the list row from the
 * "notification" intent extra, and initView then calls loadAgreementDetail, which posts that row's
 * notice_id to "faqDetail" under tag 1014. A progress indicator runs from onHttpStart until
 * success or failure. SetData puts the reply's title, time and content into the text views and
 * renders the content in the WebView.
 */
package com.tech.galvetec.clicktowin.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.AgreementBean;
import com.tech.galvetec.clicktowin.model.AgreementDetailsBean;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BaseActivity;

import org.apache.http.message.BasicNameValuePair;

/***
 * Description: 协议信息/系统消息内容
 */
public class AgreementNotifyDetailActivity extends BaseActivity implements View.OnClickListener {


    private TextView m_tv_title = null;
    private TextView m_tv_ntitle = null;
    private TextView m_tv_time = null;
    private TextView m_tv_content = null;
    private WebView m_webView=null;

    /**
     * Row passed in from the list screen; only its notice_id is used, to fetch the full text.
     */
    private AgreementBean.DataBean m_notification ;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_clickwin_notification_detail;
    }

    @Override
    protected void initUtils() {

        // getSerializableExtra returns null when the extra is missing, and loadAgreementDetail
        // then shows an error toast instead of sending a request.
        m_notification=(AgreementBean.DataBean) getIntent().getSerializableExtra("notification");

    }

    @Override
    protected void initView() {

        m_tv_title = (TextView) findViewById(R.id.tv_title);

        m_tv_ntitle = (TextView) findViewById(R.id.tv_ntitle);

        m_tv_time = (TextView) findViewById(R.id.tv_time);

        m_tv_content = (TextView) findViewById(R.id.tv_content);

        m_webView=(WebView)findViewById(R.id.webView);

        m_tv_title.setVisibility(View.VISIBLE);

        m_tv_title.setText("消息详情");

        findViewById(R.id.img_callback).setVisibility(View.VISIBLE);

        // The request reads m_notification, which initUtils fills from the intent.
        loadAgreementDetail();

    }

    @Override
    protected void initListener() {

        findViewById(R.id.img_callback).setOnClickListener(this);

    }

    /**
     * 功能:加载 协议信息/消息通知内容
     */
    private void loadAgreementDetail() {
        if(m_notification!=null&&!TextUtils.isEmpty(m_notification.notice_id)) {
            postRequest(1014, ClickToWinApiUrl.BASEDDZURL + "faqDetail",
                    new BasicNameValuePair("notice_id", m_notification.notice_id));
        }else{
            alertToast(R.string.error_param);
        }
    }
    @Override
    protected void onHttpFailure(int tag) {

        GalveTecTools.stopProgress();

        alertToast(R.string.error_nonet);

        super.onHttpFailure(tag);

    }

    @Override
    protected void onHttpStart(int tag) {

        // The indicator shown here is stopped in both onHttpSuccess and onHttpFailure.
        GalveTecTools.showProgress(AgreementNotifyDetailActivity.this);

        super.onHttpStart(tag);

    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {

        GalveTecTools.stopProgress();

        switch (tag) {
            case 1014:
                SetData(jsonResult);
                break;
        }

        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * 功能:详情返回数据写入界面控件中
     * @param jsonResult
     */
    private void SetData(String jsonResult) {

        AgreementDetailsBean dataBean;

        try{

            dataBean= JSONObject.parseObject(jsonResult,AgreementDetailsBean.class);

        }catch (Exception e){

            e.printStackTrace();

            // An unparsable reply is logged and reported with the JSON error toast.
            alertToast(R.string.error_json);

            return;

        }

        // A reply with null data is treated as a JSON error whatever its status.
        if(dataBean!=null&&dataBean.data!=null){

            if(dataBean.status==0){

                m_tv_ntitle.setText(dataBean.data.title);

                m_tv_time.setText(dataBean.data.add_time);

                m_tv_content.setText(dataBean.data.content);

                // Wraps the content in a minimal page, e.g. "<p>Hi</p>" becomes
                // "<html><body><p>Hi</p></body></html>", while the text view above gets the raw
                // string.
                String htmlfmt = "<html><body>%s</body></html>";

                String scontent=String.format(htmlfmt, dataBean.data.content);

                // The content is loaded as-is with a UTF-8 encoding and no base URL.
                m_webView.loadDataWithBaseURL(null, scontent, "text/html", "UTF-8", null);

            }else{

                alertToast(dataBean.info);

            }

        }else{

            alertToast(R.string.error_json);

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.img_callback:

                finish();

                break;

        }

    }
}
