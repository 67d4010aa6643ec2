/*
 * Lets the user edit a saved bank card. The card arrives as a serializable bean under
 * "modify_bank_card" and fills the inputs and the province and city labels. The user can clear
 * fields or pick a province and then a city through ChooseProvinceCityActivity, and those picks
 * come back through onActivityResult. On confirm the screen validates the fields, writes the
 * trimmed values back into the same bean and returns it with result code 4002.
 */
package com.galvetec.forex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvetec.forex.model.ChooseProvinceCityBean;
import com.galvetec.forex.model.WithDrawalsBean;
import com.tech.galvetec.R;

/**
 * 修改银行卡信息界面
 */
public class ModifyBankCardActivity extends BaseActivity {

    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.et_forex_bankname)
    EditText etForexBankname; //银行名称
    @Bind(R.id.et_forex_bankcode)
    EditText etForexBankcode; //银行卡号
    @Bind(R.id.et_forex_bankadd)
    EditText etForexBankadd;  //开行地址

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
     * Area id of the current province. It is seeded from the bean and replaced on each province
     * pick, is passed to the city picker, and is written back to the bean on confirm.
     */
    private String provinceId;
    private String cityId;

    /**
     * The card being edited, read from the launching intent in initUtils. initView reads it
     * directly, so the caller is expected to supply it.
     */
    private WithDrawalsBean.DataBean userDataBean = null;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initUtils() {
        userDataBean = (WithDrawalsBean.DataBean) getIntent().getSerializableExtra("modify_bank_card");
    }

    @Override
    protected void initView() {
        tvTitle.setText("修改银行卡信息");
        tvAddBankCardNext.setText("确认修改");

        etForexBankcode.setText(userDataBean.card);
        etForexBankname.setText(userDataBean.bank_name);
        etForexBankadd.setText(userDataBean.bank_addr);

        tvChooseProvince.setText(userDataBean.province);
        tvChooseCity.setText(userDataBean.city);
        provinceId = userDataBean.provinceId;
    }

    @Override
    protected void initListener() {
    }

    // 核对参数，通过后把修改结果返回给上一个界面
    private void checkParamAndNext() {
        // Checks run in a fixed order and stop at the first empty field, so each tap shows one
        // toast. For example, with card and bank name filled but address and province blank, only
        // the address prompt appears. Whitespace-only input counts as empty because of trim.
        if (TextUtils.isEmpty(etForexBankcode.getText().toString().trim())) {
            alertToast("请输入银行卡号"); return;
        } else if (TextUtils.isEmpty(etForexBankname.getText().toString().trim())) {
            alertToast("请输入银行名称"); return;
        } else if (TextUtils.isEmpty(etForexBankadd.getText().toString().trim())) {
            alertToast("请输入开行地址"); return;
        } else if (TextUtils.isEmpty(tvChooseProvince.getText().toString().trim())) {
            alertToast("请选择开行省份"); return;
        } else if (TextUtils.isEmpty(tvChooseCity.getText().toString().trim())) {
            alertToast("请选择开行城市"); return;
        }
        // The incoming bean is updated in place and sent back whole, so fields this screen does
        // not edit keep their incoming values.
        userDataBean.card = etForexBankcode.getText().toString().trim();
        userDataBean.bank_name = etForexBankname.getText().toString().trim();
        userDataBean.bank_addr = etForexBankadd.getText().toString().trim();
        userDataBean.province = tvChooseProvince.getText().toString().trim();
        userDataBean.city = tvChooseCity.getText().toString().trim();
        userDataBean.provinceId = provinceId;

        Intent intent = new Intent();
        intent.putExtra("modify_bank_card", userDataBean);
        // The caller must match 4002 to pick up the edited bean under "modify_bank_card".
        setResult(4002, intent);
        finish();
    }

    @OnClick({R.id.iv_clear_bankname, R.id.iv_clear_bankcode, R.id.tv_choose_province, R.id.tv_choose_city, R.id.iv_clear_openadd, R.id.tv_forex_addbankcard_next, R.id.img_callback, R.id.tv_right})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_clear_bankname: // 清除银行名字
                etForexBankname.setText("");
                break;
            case R.id.iv_clear_bankcode: // 清除银行账号
                etForexBankcode.setText("");
                break;
            case R.id.tv_choose_province: // 选择开行省份
                intent = new Intent(this, ChooseProvinceCityActivity.class);
                intent.putExtra("province_city_type", 0);
                startActivityForResult(intent, 4003);
                // The city label is cleared as soon as the province picker opens, so the old city
                // is not left paired with a new province. It stays cleared even if no province
                // comes back.
                tvChooseCity.setText("");
                break;
            case R.id.tv_choose_city: // 选择开行城市
                // The city picker is driven by the province id, so a blank province label blocks
                // it.
                if (TextUtils.isEmpty(tvChooseProvince.getText().toString().trim())) {
                    alertToast("请先选择省份");  return;
                }
                intent = new Intent(this, ChooseProvinceCityActivity.class);
                intent.putExtra("province_city_type", 1);
                intent.putExtra("province_city_id", provinceId);
                startActivityForResult(intent, 4005);
                break;
            case R.id.iv_clear_openadd: // 清除开户地址
                etForexBankadd.setText("");
                break;
            case R.id.tv_forex_addbankcard_next: // 确认修改
                checkParamAndNext();
                break;
            case R.id.img_callback: // 返回
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 4004 updates anything; any other result leaves the fields as they were.
        // The request code then decides whether the returned area is a province (4003) or a city
        // (4005).
        if (resultCode == 4004) {
            ChooseProvinceCityBean.DataBean dataBean = (ChooseProvinceCityBean.DataBean) data.getSerializableExtra("provincecity_info");
            if (requestCode == 4003) {
                provinceId = dataBean.area_id;
                tvChooseProvince.setText(dataBean.name);
            } else if (requestCode == 4005) {
                cityId = dataBean.area_id;
                tvChooseCity.setText(dataBean.name);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
