/*
 * Lets the user set four alerts for one stock: price above, price below, daily rise percentage and
 * daily fall percentage, each an edit box with an on/off switch image. The stock arrives as an
 * intent extra. initView closes every switch and sends request 1115 with type "4", and SetData
 * fills the current price, change and saved alerts from the reply. Focus changes and switch taps
 * first check the box named by the shared type field against nowprice before another box can take
 * over. Submitting checks the two price alerts, packs each value with its switch tag and posts the
 * same request with type "5"; a success reply closes the screen.
 */
package com.tech.galvetec.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.ChooseStock;
import com.tech.galvetec.model.StockPriceRemindBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.CValueConvert;

import org.apache.http.message.BasicNameValuePair;

/*
* 股价提醒
*
* */
public class StockPriceRemindSettingActivity extends BaseActivity {
    /**
     * Set by StockPriceRemindSettingActivity$$ViewBinder.bind and set back to null by its unbind.
     */
    ImageView imgCallback;
    TextView tvTitle;
    TextView tvRight;
    TextView tvStockprice;
    TextView tvDayRisefull;
    EditText edittextPriceUp;
    /**
     * Each switch image keeps its state in its tag, Integer 1 for open and 2 for closed as written
     * by setSwitchStatus; other code compares tag.toString() with "1" or "2".
     */
    ImageView ivContralPriceUp;
    ImageView ivContralPriceDown;
    EditText edittextPriceDown;
    ImageView ivContralDayRise;
    EditText edittextDayRise;
    EditText edittextDayFull;
    ImageView ivContralDayFull;
    TextView tvStockremindSubmit;
    TextView tvStockname;
    TextView tvStockcode;



    private ChooseStock stock_bean;
    /**
     * Records the box that last took focus and is read by checkRemindParam and lostEdittextFocus;
     * it stays 0 until a box first gains focus, and 0 makes checkRemindParam pass.
     */
    private int type; //类型，1上涨，2下跌，3涨幅提醒，4跌幅提醒
    /**
     * Sent as the up, down, up_percent and down_percent parameters; they stay empty on load and
     * refresh until setSubmitRemindParam fills them.
     */
    private String upPriceParam="";
    private String downPriceParam="";
    private String dayRiseParam="";
    private String dayFullParam="";
    /**
     * Last price from the server, 0 until the first successful load; both price checks compare
     * against it, and it is sent back as oldprice.
     */
    private float nowprice;
    private String nowzdf="";
    /**
     * Chooses how SetData treats a success reply: true after the submit button, false after
     * refresh; the initial load relies on its default false.
     */
    private boolean isSubmit;

    @Override
    protected void initUtils() {
        // The stock is read as a Serializable extra under "stock_bean" and cast to ChooseStock;
        // initView and getStockRemind read its name and code.
        stock_bean=(ChooseStock)getIntent().getSerializableExtra("stock_bean");
    }

    @Override
    protected void initView() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("刷新");
        tvRight.setTextColor(getResources().getColor(R.color.text_color_ff2326));
        tvTitle.setText("股价预警");
        tvStockname.setText(stock_bean.stock_name);
        tvStockcode.setText(stock_bean.stock_code);
        // Closing every switch first gives each image a tag, so later getTag().toString() calls
        // have a value before any reply arrives.
        setSwitchStatus(ivContralPriceUp,"");
        setSwitchStatus(ivContralPriceDown,"");
        setSwitchStatus(ivContralDayRise,"");
        setSwitchStatus(ivContralDayFull,"");
        // The first load uses type "4" without showing progress; its reply comes back through
        // onHttpSuccess.
        getStockRemind("4");
    }

    @Override
    protected void initListener() {
        edittextPriceUp.setOnFocusChangeListener(new MyEditTextFocusChange());
        edittextPriceDown.setOnFocusChangeListener(new MyEditTextFocusChange());
        edittextDayRise.setOnFocusChangeListener(new MyEditTextFocusChange());
        edittextDayFull.setOnFocusChangeListener(new MyEditTextFocusChange());




    }

    /*
    *编辑框focus状态监听
    */
    public class  MyEditTextFocusChange implements View.OnFocusChangeListener {

        /**
         * Gaining focus first checks the box that type still names. On success the new box becomes
         * type and its switch opens; on failure focus is pulled back to the old box. With nowprice
         * 10.0, type 1 and an open price-up of "9", tapping the price-down box shows the toast and
         * returns focus to price-up.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus){
                if (v==edittextPriceUp){
                    if (checkRemindParam()) {
                        edittextPriceUp.setCursorVisible(true);
                        type=1;
                        // Any non-empty value opens the switch, so focusing a box turns its alert
                        // on before anything is typed.
                        setSwitchStatus(ivContralPriceUp,"0");

                    }else{
                        lostEdittextFocus();
                    }
                }else if (v==edittextPriceDown){

                    if (checkRemindParam()) {
                        edittextPriceDown.setCursorVisible(true);
                        type=2;
                        setSwitchStatus(ivContralPriceDown,"0");
                    }else{
                        lostEdittextFocus();
                    }

                }else if (v==edittextDayRise){

                    if (checkRemindParam()) {
                        edittextDayRise.setCursorVisible(true);
                        type=3;
                        setSwitchStatus(ivContralDayRise,"0");
                    }else{
                        lostEdittextFocus();
                    }
                }else if (v==edittextDayFull){
                    if (checkRemindParam()) {
                        edittextDayFull.setCursorVisible(true);
                        type=4;
                        setSwitchStatus(ivContralDayFull,"0");
                    }else{
                        lostEdittextFocus();
                    }
                }
            }else{
                // Leaving a box whose switch is open re-applies its trimmed text: an empty box
                // closes the switch, while any text keeps it open. A closed switch is left alone.
                if (v==edittextPriceUp){
                    if ("1".equals(ivContralPriceUp.getTag().toString())) {
                        setSwitchStatus(ivContralPriceUp, edittextPriceUp.getText().toString().trim());
                    }
                }else if (v==edittextPriceDown){
                    if ("1".equals(ivContralPriceDown.getTag().toString())) {
                        setSwitchStatus(ivContralPriceDown,edittextPriceDown.getText().toString().trim());
                    }

                }else if (v==edittextDayRise){
                    if ("1".equals(ivContralDayRise.getTag().toString())) {
                        setSwitchStatus(ivContralDayRise, edittextDayRise.getText().toString().trim());
                    }
                }else if (v==edittextDayFull){
                    if ("1".equals(ivContralDayFull.getTag().toString())) {
                        setSwitchStatus(ivContralDayFull, edittextDayFull.getText().toString().trim());
                    }
                }
            }



        }
    }


    /*
    * 获取股价预警
    * */
    private void getStockRemind(String type) {
        // The refresh button stays disabled until onHttpSuccess for 1115, onHttpFailure or the
        // early return below enables it again.
        tvRight.setClickable(false);
        tvRight.setEnabled(false);
        MyApplication app = MyApplication.getApplication();
        String userid = app.getDigitalid();
        // Without a user id no request is sent, so progress and the refresh button are reset here,
        // since no callback will come to do it.
        if (TextUtils.isEmpty(userid)) {
            GalveTecTools.stopProgress();
            tvRight.setClickable(true);
            tvRight.setEnabled(true);
            alertToast(R.string.error_param);
            return;
        }

        // The stock is sent as its type code followed by its code, with the last price and change
        // as oldprice and oldzdf, the four alert strings, and the caller's type.
        postRequest(1115, Statics.URL_PHP + "optAlertStock",
                new BasicNameValuePair("user_id", userid),
                new BasicNameValuePair("up", upPriceParam),
                new BasicNameValuePair("oldprice", ""+nowprice),
                new BasicNameValuePair("oldzdf", nowzdf),
                new BasicNameValuePair("down", downPriceParam),
                new BasicNameValuePair("up_percent", dayRiseParam),
                new BasicNameValuePair("down_percent", dayFullParam),
                new BasicNameValuePair("stock_name", stock_bean.stock_name),
                new BasicNameValuePair("stock_type_code", stock_bean.getStockType()+stock_bean.getStockCode()),
                new BasicNameValuePair("type", type));
    }

    /**
     * Runs for any action id, so the refresh button and progress are restored after a network
     * error.
     */
    @Override
    protected void onHttpFailure(int actionId) {
        GalveTecTools.stopProgress();
        tvRight.setClickable(true);
        tvRight.setEnabled(true);
        alertToast(R.string.error_nonet);
        super.onHttpFailure(actionId);
    }
    @Override
    protected void onHttpStart(int actionId) {
        super.onHttpStart(actionId);
    }
    @Override
    protected void onHttpSuccess(int actionId, String data) {
        // The button is re-enabled before parsing, so a reply that cannot be parsed still leaves
        // refresh usable.
        if (actionId == 1115) {
            GalveTecTools.stopProgress();
            tvRight.setClickable(true);
            tvRight.setEnabled(true);
            SetData(data,actionId);
        }
        super.onHttpSuccess(actionId, data);
    }

    private void SetData(String data,int type) {
        StockPriceRemindBean bean=null;
        // A reply that fastjson cannot map to StockPriceRemindBean only prints the stack trace and
        // returns, leaving the screen as it was.
        try {
            bean=JSONObject.parseObject(data,StockPriceRemindBean.class);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        // Status 0 is the success path; any other status shows the server's info text.
        if (bean.status==0){
            // After a submit, success shows the info text and closes the screen instead of
            // redrawing it.
            if (isSubmit){
                alertToast(bean.info);
                finish();
                return;
            }else{
                if (null!=bean.data) {
                    nowprice=bean.data.nowprice; //当前股价
                    nowzdf=bean.data.zdf;//涨跌幅
                    tvStockprice.setText(""+bean.data.nowprice);
                    GalveTecTools.setTextDifferentSize(tvDayRisefull,15,10,bean.data.zdf);
                    // getTextColor picks the same colour for the price and the change from the
                    // sign of zdf.
                    tvStockprice.setTextColor(getTextColor(bean.data.zdf));
                    tvDayRisefull.setTextColor(getTextColor(bean.data.zdf));

                    // Each saved alert is matched to its box by item_type. An empty item_value
                    // keeps the box's current text, and the switch follows getStatus: closed when
                    // empty, open otherwise. Items with an empty or unknown item_type are skipped.
                    if (!bean.data.list.isEmpty()){
                        for (StockPriceRemindBean.DataBean.ListBean reminditem:bean.data.list){
                            if (!TextUtils.isEmpty(reminditem.item_type)){
                                if ("up".equals(reminditem.item_type)) {
                                    if (!TextUtils.isEmpty(reminditem.item_value)) {
                                        edittextPriceUp.setText(reminditem.item_value);
                                    }
                                    setSwitchStatus(ivContralPriceUp, reminditem.getStatus());
                                    // Puts the cursor after the restored price-up text.
                                    edittextPriceUp.setSelection(edittextPriceUp.getText().length());
                                }else if ("down".equals(reminditem.item_type)){
                                    if (!TextUtils.isEmpty(reminditem.item_value)) {
                                        edittextPriceDown.setText(reminditem.item_value);
                                    }
                                    setSwitchStatus(ivContralPriceDown,reminditem.getStatus());
                                }else if ("up_percent".equals(reminditem.item_type)){
                                    if (!TextUtils.isEmpty(reminditem.item_value)) {
                                        edittextDayRise.setText(reminditem.item_value);
                                    }
                                    setSwitchStatus(ivContralDayRise,reminditem.getStatus());
                                }else if ("down_percent".equals(reminditem.item_type)){
                                    if (!TextUtils.isEmpty(reminditem.item_value)) {
                                        edittextDayFull.setText(reminditem.item_value);
                                    }
                                    setSwitchStatus(ivContralDayFull,reminditem.getStatus());

                                }
                            }

                        }
                    }

                }
            }
        }else{
            alertToast(bean.info);
        }
    }



    /**
     * All bound clicks arrive here and are split by view id; ids without a case have no effect.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                this.finish();
                break;
            // Clearing isSubmit makes the success reply redraw the data instead of closing the
            // screen.
            case R.id.tv_right:
                GalveTecTools.showProgress(StockPriceRemindSettingActivity.this);
                isSubmit=false;
                getStockRemind("4");
                break;
            case R.id.iv_contral_price_up://股价上涨
                // With the price-up box focused, the switch just toggles: open closes it, while
                // closed focuses the box and opens it.
                if(edittextPriceUp.hasFocus()){
                    if ("1".equals(ivContralPriceUp.getTag().toString())) {
                        setSwitchStatus(ivContralPriceUp,"");
                    }else{
                        setEdittextFocus(edittextPriceUp);
                        setSwitchStatus(ivContralPriceUp,"0");
                    }
                }else{
                    // From elsewhere, the tap is ignored only when the current box fails its check
                    // and price-down holds focus, so an invalid down price keeps the user in that
                    // box; otherwise the same toggle applies.
                    if (!checkRemindParam() && edittextPriceDown.hasFocus()){
                        return;
                    }
                    if ("1".equals(ivContralPriceUp.getTag().toString())){
                        setSwitchStatus(ivContralPriceUp, "");
                    }else{
                        setEdittextFocus(edittextPriceUp);
                        setSwitchStatus(ivContralPriceUp,"0");
                    }
                }


                break;
            case R.id.iv_contral_price_down://股价下跌
                if(edittextPriceDown.hasFocus()){
                    if ("1".equals(ivContralPriceDown.getTag().toString())) {
                        setSwitchStatus(ivContralPriceDown, "");
                    }else{
                        setEdittextFocus(edittextPriceDown);
                        setSwitchStatus(ivContralPriceDown,"0");
                    }
                }else{
                    // Mirror of the price-up case: an invalid value in a focused price-up box
                    // blocks this toggle.
                    if (!checkRemindParam() && edittextPriceUp.hasFocus()){
                        return;
                    }
                    if ("1".equals(ivContralPriceDown.getTag().toString())){
                        setSwitchStatus(ivContralPriceDown, "");
                    }else{
                        setEdittextFocus(edittextPriceDown);
                        setSwitchStatus(ivContralPriceDown,"0");
                    }
                }

                break;
            case R.id.iv_contral_day_rise://当日涨幅
                // The percentage switches toggle only when checkRemindParam passes; a failed check
                // shows its toast and leaves the switch unchanged.
                if (checkRemindParam()) {
                    if ("1".equals(ivContralDayRise.getTag().toString())) {
                        setSwitchStatus(ivContralDayRise, "");

                    } else {
                        setEdittextFocus(edittextDayRise);
                        setSwitchStatus(ivContralDayRise,"0");

                    }
                }

                break;
            case R.id.iv_contral_day_full: //当日跌幅
                if (checkRemindParam()) {
                    if ("1".equals(ivContralDayFull.getTag().toString())) {
                        setSwitchStatus(ivContralDayFull, "");
                    } else {
                        setEdittextFocus(edittextDayFull);
                        setSwitchStatus(ivContralDayFull,"0");

                    }
                    }

                break;
            case R.id.tv_stockremind_submit:
                // The flag is set before setSubmitRemindParam checks the values, so it stays true
                // if a check stops the submit.
                isSubmit=true;
                setSubmitRemindParam();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeImg1();
    }

    /*
    * 提交预警参数
    * */
    private void setSubmitRemindParam() {

        // Each box is read as a float through CValueConvert.CFloat.parseFloat, with 0 as its
        // second argument.
        final float upprice=CValueConvert.CFloat.parseFloat(edittextPriceUp.getText().toString().trim(),0);
        final float downprice=CValueConvert.CFloat.parseFloat(edittextPriceDown.getText().toString().trim(),0);
        final float up_percent=CValueConvert.CFloat.parseFloat(edittextDayRise.getText().toString().trim(),0);
        final float down_percent=CValueConvert.CFloat.parseFloat(edittextDayFull.getText().toString().trim(),0);

        // Only open price switches are checked, and equality passes: with nowprice 10.0, an open
        // price-up of 9.5 is rejected and 10 is accepted. The percentage values are sent without a
        // range check.
        if ("1".equals(ivContralPriceUp.getTag().toString())&&upprice<nowprice){
            alertToast("股价上涨设置错误，设置的值应大于当前价。");
            return;
        }

        if ("1".equals(ivContralPriceDown.getTag().toString())&&downprice>nowprice){
            alertToast("股价下跌设置错误，设置的值应小于当前价。");
            return;
        }
        // Each parameter is the parsed float, a colon, and the switch tag. Text "12.5" with an
        // open switch gives "12.5:1", and "8" with a closed switch gives "8.0:2", so closed alerts
        // still send their values.
        upPriceParam=upprice+":"+ivContralPriceUp.getTag().toString();
        downPriceParam=downprice+":"+ivContralPriceDown.getTag().toString();
        dayRiseParam=up_percent+":"+ivContralDayRise.getTag().toString();
        dayFullParam=down_percent+":"+ivContralDayFull.getTag().toString();

        // Type "5" marks the submit; SetData handles the reply with isSubmit true.
        getStockRemind("5");

    }


    private int getTextColor(String data) {
        // An empty or zero change uses text333333, a leading minus uses text_color_00c277, and
        // anything else uses text_color_ff2326. For example, "-1.25%" gives 00c277, "2.30%" gives
        // ff2326 and "0.00%" gives the neutral colour.
        if (TextUtils.isEmpty(data)) {
            return getResources().getColor(R.color.text333333);
        }
        // The percent sign is stripped before parsing, so "0.00%" counts as zero.
        if (!TextUtils.isEmpty(data) && CValueConvert.CFloat.parseFloat(data.replace("%",""), 0) == 0) {
            return getResources().getColor(R.color.text333333);
        }
        return data.startsWith("-") ? getResources().getColor(R.color.text_color_00c277)
                : getResources().getColor(R.color.text_color_ff2326);
    }
    private void lostEdittextFocus() {


        // Focus returns to the box that type names, with the cursor shown only there; any value
        // other than 1, 2 or 3 goes to the daily-fall box.
        if (type==1) {

            setEdittextFocus(edittextPriceUp);
            edittextPriceUp.setCursorVisible(true);
            edittextPriceDown.setCursorVisible(false);
            edittextDayRise.setCursorVisible(false);
            edittextDayFull.setCursorVisible(false);

        }else if (type==2){
            setEdittextFocus(edittextPriceDown);
            edittextPriceDown.setCursorVisible(true);
            edittextPriceUp.setCursorVisible(false);
            edittextDayRise.setCursorVisible(false);
            edittextDayFull.setCursorVisible(false);
        }else if (type==3){
            setEdittextFocus(edittextDayRise);
            edittextDayRise.setCursorVisible(true);
            edittextPriceDown.setCursorVisible(false);
            edittextPriceUp.setCursorVisible(false);
            edittextDayFull.setCursorVisible(false);
        }else{
            setEdittextFocus(edittextDayFull);
            edittextDayFull.setCursorVisible(true);
            edittextPriceDown.setCursorVisible(false);
            edittextDayRise.setCursorVisible(false);
            edittextPriceUp.setCursorVisible(false);
        }

    }


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_stock_price_remind_setting;
    }

    /*
    * 设置switch开关
    * */
    private void setSwitchStatus(ImageView iv,String value){
        // TextUtils.isEmpty treats null and "" alike, so both close the switch; any other string,
        // even "0", opens it.
        if (TextUtils.isEmpty(value)){
            iv.setImageResource(R.drawable.green_switch_close);
            iv.setTag(2);
        }else{
            iv.setImageResource(R.drawable.green_switch_open);
            iv.setTag(1);
        }
    }

    /*
    * 设置编辑框成为焦点
    * */
    private void setEdittextFocus(EditText edt){
        // Focusability is set for both normal and touch mode before requestFocus, so the box can
        // take focus from code.
        edt.setFocusable(true);
        edt.setFocusableInTouchMode(true);
        edt.requestFocus();
        edt.findFocus();
    }

    /*
    *  检查前一次股价提醒参数
    * */
    private boolean checkRemindParam(){
        // Checks only the box named by type. A closed switch passes, an empty box passes, and a
        // non-empty price past its bound fails with a toast. With type 2 and nowprice 10.0, an
        // open price-down of 11 fails and 10 passes. Types 0, 3 and 4 always pass.
        final String upprice=edittextPriceUp.getText().toString().trim();
        final String downprice=edittextPriceDown.getText().toString().trim();
        if (type==1){
            if ("2".equals(ivContralPriceUp.getTag().toString())){
                return true;
            }
            if (!TextUtils.isEmpty(upprice)&&CValueConvert.CFloat.parseFloat(edittextPriceUp.getText().toString().trim(),0)<nowprice){
                alertToast("股价上涨设置错误，设置的值应大于当前价。");
                return false;
            }
        }else if(type==2){
            if ("2".equals(ivContralPriceDown.getTag().toString())){
                return true;
            }
            if (!TextUtils.isEmpty(downprice)&&CValueConvert.CFloat.parseFloat(edittextPriceDown.getText().toString().trim(),0)>nowprice){
                alertToast("股价下跌设置错误，设置的值应小于当前价。");
                return false;
            }
        }
        return true;
    }
}
