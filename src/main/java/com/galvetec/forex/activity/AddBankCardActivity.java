/*
 * Collects bank card details for a withdrawal and passes them on to the confirmation screen. On
 * start it reads the withdrawal bean from the intent and asks the server for a card already on
 * file. If a card is found, its fields fill the form, the form is locked, and the right-hand title
 * opens the modify screen instead. Province and city come from a separate picker activity, the
 * city only after a province, and the results come back through onActivityResult, keyed by request
 * and result codes. The type field records how the card was supplied and travels with the bean to
 * the next screen.
 */
package com.galvetec.forex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.ChooseProvinceCityBean;
import com.galvetec.forex.model.UserBankCardInfoBean;
import com.galvetec.forex.model.WithDrawalsBean;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.AppManager;

/**
 * 添加银行卡
 */
public class AddBankCardActivity extends BaseActivity {
    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView rightTitle;
    @Bind(R.id.et_forex_bankname)
    EditText etForexBankname;
    @Bind(R.id.et_forex_bankcode)
    EditText etForexBankcode;
    @Bind(R.id.et_forex_bankadd)
    EditText etForexBankadd;
    @Bind(R.id.tv_forex_addbankcard_next)
    TextView tvAddBankCardNext;
    @Bind(R.id.iv_clear_bankname)
    ImageView ivClearBankname;
    @Bind(R.id.iv_clear_bankcode)
    ImageView ivClearBankcode;
    @Bind(R.id.iv_clear_openadd)
    ImageView ivClearOpenadd;
    @Bind(R.id.tv_choose_province)
    TextView tvChooseProvince;
    @Bind(R.id.tv_choose_city)
    TextView tvChooseCity;

    /**
     * Withdrawal data received under the "withdraw_info" extra; both the submit and modify paths
     * write the form values into its data, and submit forwards it under the same key.
     */
    private WithDrawalsBean infobean = null;
    /**
     * Area id of the chosen province, passed to the picker for a city pick; set from the saved
     * card, a picker result or a modify result.
     */
    private String provinceId;
    private String cityId;
    /**
     * 0 while no card is on file or the lookup reported an error, 1 once a saved card is loaded, 2
     * after the modify button is pressed; copied into infobean.data.type on submit.
     */
    private int type = 0;
    /**
     * Last lookup response; the modify button does nothing while this or its data is null.
     */
    private UserBankCardInfoBean bankCardInfoBean = null;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initUtils() {
        // May be null if the extra is absent, and submit then shows the parameter error instead of
        // moving on.
        infobean = (WithDrawalsBean) getIntent().getSerializableExtra("withdraw_info");
    }

    @Override
    protected void initView() {
        AppManager.getAppManager().addActivity(this);
        tvTitle.setText(R.string.txt_write_cardmsg);
        getUserBankCardInfo();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Sends the lookup only when both the user id and the MT4 id are non-empty; otherwise a
     * parameter error toast appears and the form stays editable with type 0. Tag 1016 is what
     * onHttpSuccess uses to route the reply to setData.
     */
    private void getUserBankCardInfo() {
        MyApplication myapp = MyApplication.getApplication();
        if (!TextUtils.isEmpty(myapp.getDigitalid())
                && !TextUtils.isEmpty(Utils.getForexMT4ID(AddBankCardActivity.this))) {
            postRequest(1016, ApiUrl.MY_BASE_URL
                    + "pubinterface", new Param("action", "check_user_card"),
                    new Param("user_id", myapp.getDigitalid()), new Param("mt4_id",
                    Utils.getForexMT4ID(AddBankCardActivity.this)));
        } else {
            alertToast(R.string.error_param);
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // Progress is stopped on both failure and success, so any indicator is dismissed whichever
        // way the request ends.
        GalveTecTools.stopProgress();
        this.alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        GalveTecTools.stopProgress();
        // Only tag 1016 is handled here; replies with other tags are passed to the base class and
        // otherwise ignored.
        switch (tag) {
            case 1016: {
                setData(jsonResult, tag);
                break;
            }
            default:
                break;
        }
    }

    private void setData(String jsonResult, int tag) {
        // A reply that fails to parse, or parses to null, lands in the catch, which only prints
        // the trace and leaves the form editable.
        try {
            bankCardInfoBean = new Gson().fromJson(jsonResult, UserBankCardInfoBean.class);
            // Status 0 without a card number leaves type unchanged and the form open for entry; a
            // non-zero status resets type to 0 and shows the server's info message.
            if (bankCardInfoBean.status == 0) {
                if (bankCardInfoBean.data != null && !TextUtils.isEmpty(bankCardInfoBean.data.card_no)) {
                    type = 1;
                    setViewNoclick();
                    etForexBankcode.setText(bankCardInfoBean.data.card_no);
                    etForexBankname.setText(bankCardInfoBean.data.bank_name);
                    etForexBankadd.setText(bankCardInfoBean.data.bank_addr);
                    tvChooseProvince.setText(bankCardInfoBean.data.province);
                    tvChooseCity.setText(bankCardInfoBean.data.city);
                    provinceId = bankCardInfoBean.data.area_id;
                }
            } else {
                type = 0;
                alertToast(bankCardInfoBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks the form for a saved card: editing is disabled, each clear icon's parent container is
     * hidden rather than the icon itself, and the right title appears as the entry to the modify
     * flow.
     */
    private void setViewNoclick() {
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("修改");
        etForexBankname.setEnabled(false);
        etForexBankcode.setEnabled(false);
        etForexBankadd.setEnabled(false);
        ((View) ivClearBankname.getParent()).setVisibility(View.GONE);
        ((View) ivClearBankcode.getParent()).setVisibility(View.GONE);
        ((View) ivClearOpenadd.getParent()).setVisibility(View.GONE);
        tvChooseProvince.setEnabled(false);
        tvChooseCity.setEnabled(false);
    }

    /**
     * 客户端验证参数
     */
    private void checkParamAndNext() {
        // Checks run in the order card number, bank name, address, province, city; the first empty
        // trimmed value shows its own toast and nothing is sent.
        if (TextUtils.isEmpty(etForexBankcode.getText().toString().trim())) {
            alertToast("请输入银行卡号");
        } else if (TextUtils.isEmpty(etForexBankname.getText().toString().trim())) {
            alertToast("请输入银行名称");
        } else if (TextUtils.isEmpty(etForexBankadd.getText().toString().trim())) {
            alertToast("请输入开行地址");
        } else if (TextUtils.isEmpty(tvChooseProvince.getText().toString().trim())) {
            alertToast("请选择开行省份");
        } else if (TextUtils.isEmpty(tvChooseCity.getText().toString().trim())) {
            alertToast("请选择开行城市");
        } else if (infobean != null && infobean.data != null) {
            infobean.data.card = etForexBankcode.getText().toString().trim();
            infobean.data.bank_name = etForexBankname.getText().toString().trim();
            infobean.data.bank_addr = etForexBankadd.getText().toString().trim();
            infobean.data.province = tvChooseProvince.getText().toString().trim();
            infobean.data.city = tvChooseCity.getText().toString().trim();
            infobean.data.type = type;
            Intent iw = new Intent(this, WithDrawConfirmActivity.class);
            Bundle buder = new Bundle();
            buder.putSerializable("withdraw_info", infobean);
            iw.putExtras(buder);
            startActivity(iw);
        } else {
            alertToast(R.string.error_param);
        }
    }

    @OnClick({R.id.img_callback, R.id.tv_choose_province, R.id.iv_clear_bankname,
            R.id.iv_clear_bankcode, R.id.iv_clear_openadd, R.id.tv_choose_city,
            R.id.tv_forex_addbankcard_next, R.id.tv_right})
    public void onClick(View view) {
        // Each clear icon empties only its own field, and the address field is cleared by
        // iv_clear_openadd.
        switch (view.getId()) {
            case R.id.iv_clear_bankname:
                etForexBankname.setText("");
                break;
            case R.id.iv_clear_bankcode:
                etForexBankcode.setText("");
                break;
            case R.id.tv_choose_province: {
                Intent intent = new Intent(AddBankCardActivity.this,
                        ChooseProvinceCityActivity.class);
                intent.putExtra("province_city_type", 0);
                startActivityForResult(intent, 4003);
                // The city is cleared as soon as the picker opens, whatever the pick turns out to
                // be, so the city has to be chosen again after any province pick.
                tvChooseCity.setText("");
                break;
            }
            case R.id.tv_choose_city: {
                // A city can be picked only while a province is shown; the picker gets type 1 and
                // provinceId, where a province pick sent type 0.
                if (TextUtils.isEmpty(tvChooseProvince.getText().toString().trim())) {
                    alertToast("请先选择省份");
                } else {
                    Intent intent = new Intent(AddBankCardActivity.this,
                            ChooseProvinceCityActivity.class);
                    intent.putExtra("province_city_type", 1);
                    intent.putExtra("province_city_id", provinceId);
                    startActivityForResult(intent, 4005);
                }
                break;
            }
            case R.id.iv_clear_openadd:
                etForexBankadd.setText("");
                break;
            case R.id.tv_forex_addbankcard_next:
                checkParamAndNext();
                break;
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_right:
                // Reachable only after a saved card was loaded. The shown values and provinceId
                // are packed into infobean.data, type becomes 2, and the data goes to the modify
                // screen under request code 4001.
                if (bankCardInfoBean != null && bankCardInfoBean.data != null) {
                    type = 2;
                    Intent nextIntent = new Intent(AddBankCardActivity.this, ModifyBankCardActivity.class);
                    infobean.data.card = etForexBankcode.getText().toString().trim();
                    infobean.data.bank_name = etForexBankname.getText().toString().trim();
                    infobean.data.bank_addr = etForexBankadd.getText().toString().trim();
                    infobean.data.province = tvChooseProvince.getText().toString().trim();
                    infobean.data.city = tvChooseCity.getText().toString().trim();
                    infobean.data.provinceId = provinceId;
                    nextIntent.putExtra("modify_bank_card", infobean.data);
                    startActivityForResult(nextIntent, 4001);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 4004 marks a picker selection, and the request code shows which pick it was:
        // with 4003 the province's area id and name are kept, with 4005 the city's.
        if (resultCode == 4004) {
            ChooseProvinceCityBean.DataBean dataState = (ChooseProvinceCityBean.DataBean)
                    data.getSerializableExtra("provincecity_info");
            if (requestCode == 4003) {
                provinceId = dataState.area_id;
                tvChooseProvince.setText(dataState.name);
            } else if (requestCode == 4005) {
                cityId = dataState.area_id;
                tvChooseCity.setText(dataState.name);
            }
        }
        // A 4002 result from the modify screen copies the returned card fields and provinceId back
        // into the bean and shows them again; type stays 2, so the confirmation screen sees a
        // modified card.
        if (requestCode == 4001 && resultCode == 4002) {
            WithDrawalsBean.DataBean bankCardBeanResult = (WithDrawalsBean.DataBean)
                    data.getSerializableExtra("modify_bank_card");
            if (infobean != null && infobean.data != null) {
                infobean.data.card = bankCardBeanResult.card;
                infobean.data.bank_name = bankCardBeanResult.bank_name;
                infobean.data.bank_addr = bankCardBeanResult.bank_addr;
                infobean.data.province = bankCardBeanResult.province;
                infobean.data.city = bankCardBeanResult.city;
                provinceId = bankCardBeanResult.provinceId;
                etForexBankcode.setText(infobean.data.card);
                etForexBankname.setText(infobean.data.bank_name);
                etForexBankadd.setText(infobean.data.bank_addr);
                tvChooseProvince.setText(infobean.data.province);
                tvChooseCity.setText(infobean.data.city);
            }
        }
    }
}
