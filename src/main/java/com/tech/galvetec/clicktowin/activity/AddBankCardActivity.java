/*
 * Lets the user add a bank card under the account holder name passed in the "realname" extra.
 * initView wires the views and calls loadBankItem, which posts the bank-list request (tag 1022).
 * SetData fills the spinner from that reply and records each bank name with its id in
 * MemoryBuffer.CBankListMap. On confirm, AddCardRequest looks up the selected name in that same
 * map and posts the card (tag 1023). onHttpSuccess routes each reply by tag, and addBankCardData
 * reacts to its status.
 */
package com.tech.galvetec.clicktowin.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.MemoryBuffer;
import com.tech.galvetec.bean.BankListBean;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.clicktowin.dialog.AddBankCardErroyDialog;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BaseActivity;

import java.util.Random;

import org.apache.http.message.BasicNameValuePair;

/**
 * Description: 添加银行卡
 */
public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {

    //用户开户名
    private TextView tv_usercardname;

    //开户银行卡号
    private EditText et_bankcode;

    //银行卡预留手机号码
    private EditText et_userphone;

    //发送获取短信验证码
    private EditText et_authcode;

    //btn:获取短信验证码
    private Button tv_getauthcode;

    //开户银行
    private Spinner sp_openbank;

    //确认
    private TextView tv_ok;

    /**
     * The activity itself, set in initView; it is passed to the dialog, the progress indicator,
     * the spinner helper and the countdown button.
     */
    private Context mContext;

    /**
     * Dialog shown for a status-9 add-card reply; its m_canShowDialog flag is set true in
     * initUtils and false in onStop.
     */
    private AddBankCardErroyDialog mDialog;

    /**
     * Countdown built over 60000 ms in 1000 ms ticks and tied to the auth-code button.
     */
    private CClickToWinTool.TimeCount timeCount;

    /**
     * Account holder name from the "realname" intent extra; it is shown read-only and
     * AddCardRequest requires it to be non-empty.
     */
    private String m_realname;

    /**
     * Bank names in server order, so mItems[i] is data[i].name of the bank-list reply.
     */
    private String[] mItems;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_add_bank_code;
    }

    @Override
    protected void initUtils() {

        mDialog=new AddBankCardErroyDialog(mContext);

        mDialog.m_canShowDialog=true;
    }

    @Override
    protected void initView() {

        mContext=AddBankCardActivity.this;

        // getStringExtra gives null when the extra is absent; the name view then shows no text and
        // AddCardRequest refuses to send.
        m_realname=getIntent().getStringExtra("realname");

        TextView tv_title=(TextView) findViewById(R.id.tv_title);

        ImageView iv_call=(ImageView) findViewById(R.id.img_callback);

        tv_usercardname=(TextView) findViewById(R.id.tv_usercardname);

        et_bankcode=(EditText) findViewById(R.id.et_bankcode);

        et_userphone=(EditText) findViewById(R.id.et_userphone);

        et_authcode=(EditText) findViewById(R.id.et_authcode);

        tv_getauthcode=(Button) findViewById(R.id.tv_getauthcode);

        tv_ok=(TextView) findViewById(R.id.tv_ok);

        sp_openbank=(Spinner) findViewById(R.id.sp_openbank);

        timeCount=new CClickToWinTool.TimeCount(60000L, 1000L,tv_getauthcode);

        tv_title.setVisibility(View.VISIBLE);

        tv_title.setText("添加银行卡");

        tv_usercardname.setText(m_realname);

        tv_ok.setOnClickListener(this);

        tv_getauthcode.setOnClickListener(this);

        iv_call.setOnClickListener(this);

        // Starts the bank-list request (tag 1022) once the views exist, so the reply has a spinner
        // to fill.
        loadBankItem();

    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {

        // Confirm sends the add-card request and the back icon closes the screen.
        switch (v.getId()){

            case R.id.tv_ok:

                AddCardRequest();

                break;

            case R.id.img_callback:

                finish();

                break;

        }

    }

    @Override
    protected void onHttpFailure(int tag) {

        // Hides the progress indicator shown by loadBankItem or AddCardRequest, whichever request
        // failed.
        GalveTecTools.stopProgress();

        alertToast(R.string.error_nonet);

        super.onHttpFailure(tag);

    }

    @Override
    protected void onHttpStart(int tag) {

        super.onHttpStart(tag);

    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {

        GalveTecTools.stopProgress();

        // Tag 1022 is the bank list from loadBankItem and tag 1023 the add-card reply from
        // AddCardRequest; progress is stopped before either is handled.
        switch (tag) {

            case 1022:

                SetData(jsonResult);

                break;

            case 1023:

                addBankCardData(jsonResult);

                break;

        }

        super.onHttpSuccess(tag,jsonResult);

    }

    /**
     * 功能:添加银行卡业务处理
     * @param jsonResult
     */
    private void addBankCardData(String jsonResult) {

        BaseReasultBean dataBean;

        // A reply that fails to parse is only logged; no toast is shown and the screen stays open.
        try{

            dataBean= JSONObject.parseObject(jsonResult,BaseReasultBean.class);

        }catch (Exception e){

            e.printStackTrace();

            return;

        }

        if(dataBean!=null){

            // Status 0 means the card was added, so the server message is toasted and the screen
            // closes. Status 9 puts the message in mDialog instead, and any other status just
            // toasts it.
            if(dataBean.status==0){

                alertToast(dataBean.info);

                finish();

            }else if(dataBean.status==9){

                mDialog.show(mContext, dataBean.info);

            }else{

                alertToast(dataBean.info);

            }

        }else{

            alertToast(R.string.error_json);

        }

    }

    /**
     * 功能:开户银行加载写入adapter
     * @param jsonResult
     */
    private void SetData(String jsonResult) {
        BankListBean dataBean;

        try{

            dataBean= JSONObject.parseObject(jsonResult,BankListBean.class);

        }catch (Exception e){

            e.printStackTrace();

            return;

        }

        if(dataBean==null){

            alertToast(R.string.error_json);

        }else if(dataBean.status==0){

            // Each bank's name goes into mItems at the same index and into the shared name-to-id
            // map, which AddCardRequest later queries with the selected name.
            if(dataBean.data!=null&&dataBean.data.size()>0){

                mItems=new String[dataBean.data.size()];

                for(int i=0;i<dataBean.data.size();i++){

                    mItems[i]=dataBean.data.get(i).name;

                    //获取银行名称 和 银行ID
                    MemoryBuffer.CBankListMap.addBankMsg(dataBean.data.get(i).name,dataBean.data.get(i).bank_id);

                }

                CClickToWinTool.SpinnerIndex(mContext,sp_openbank,mItems);

            }else{

                // With a null or empty list the spinner gets no items, so AddCardRequest will see
                // no selection.
                alertToast("未获取到开户银行列表信息");

            }

        }else{

            alertToast(dataBean.info);

        }

    }

    /**
     * 功能:获取开户银行列表
     */
    private void loadBankItem() {

        GalveTecTools.showProgress(mContext);

        Random random=new Random();

        // nextInt(999999) yields a value from 0 to 999998, sent as the "t" parameter of the
        // bank-list request.
        int t=random.nextInt(999999);

        postRequest(1022, ClickToWinApiUrl.BASEDDZURL+"bankItem",
                new BasicNameValuePair("t", t + ""));

    }

    /**
     * 功能:添加银行卡
     */
    public void AddCardRequest(){

        // getSelectedItem is null when the spinner has no items; it becomes an empty name so the
        // check below rejects it.
        Object m_selectedbank=sp_openbank.getSelectedItem();
        String m_openbankname=m_selectedbank==null?"":m_selectedbank.toString().trim();//银行卡名称

        String m_openusername=tv_usercardname.getText().toString().trim();

        String m_bankcode=et_bankcode.getText().toString().trim();//银行卡号

        String m_mobnums=et_userphone.getText().toString().trim();//手机号码

        // All four values must be non-empty after trimming. For example, a card number made only
        // of spaces becomes "", and only the toast is shown.
        if(!"".equals(m_openbankname)&&!"".equals(m_openusername)&&!"".equals(m_bankcode)&&!"".equals(m_mobnums)){

            GalveTecTools.showProgress(mContext);

            //获取银行id
            String m_bank_id= MemoryBuffer.CBankListMap.getBankId(m_openbankname);

            // user_id is the application's digital id, card_id the bank id from the map, and card
            // the typed number.
            MyApplication myapp=MyApplication.getApplication();

            postRequest(1023, ClickToWinApiUrl.BASEDDZURL+"cardManage",
                    new BasicNameValuePair("act","add"),
                    new BasicNameValuePair("user_id", myapp.getDigitalid()),
                    new BasicNameValuePair("card_id",m_bank_id),
                    new BasicNameValuePair("card",m_bankcode),
                    new BasicNameValuePair("mobile",m_mobnums));

        }else{

            alertToast(getResources().getString(R.string.toast_msg));

        }

    }

    @Override
    protected void onStop() {

        super.onStop();

        // Clears the flag after the screen stops, so a status-9 reply arriving later calls
        // mDialog.show with the flag off.
        mDialog.m_canShowDialog=false;

    }
}
