/*
 * Lets the user pick a province or a city and returns the choice to the caller. The intent's type
 * selects the title. Its parent id is posted to the area endpoint with tag 1030, and a successful
 * reply fills the adapter. Tapping a row sends that row back as the activity result and closes the
 * screen.
 */
package com.galvetec.forex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.adapter.ChooseProvinceCityAdapter;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.model.ChooseProvinceCityBean;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.CValueConvert;

import java.io.Serializable;

public class ChooseProvinceCityActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	@Bind(R.id.img_callback)
	ImageView imgCallback;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.lv_province)
	ListView lvProvince;
	
	private ChooseProvinceCityAdapter mAdapter;
	private int type;//0：省份 1：城市
	/** 城市父级的id */
	private String pid = "";
	
	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_choose_province;
	}

	@Override
	protected void initUtils() {
		// Type 0, which is also the default when the extra is absent, shows the province title;
		// any other value shows the city title.
		type = getIntent().getIntExtra("province_city_type", 0);
		pid = CValueConvert.CString.valueOf(getIntent().getStringExtra("province_city_id"),"");
	}

	@Override
	protected void initView() {
		if(type == 0){
			tvTitle.setText(R.string.txt_choose_province);
		}else{
			tvTitle.setText(R.string.txt_choose_city);
		}
		mAdapter = new ChooseProvinceCityAdapter(this);
		lvProvince.setAdapter(mAdapter);
		getOpenBankProvinceOrCity();
	}

	@Override
	protected void initListener() {
		lvProvince.setOnItemClickListener(this);
	}
	
	/**
	 * 获取省份或者城市信息
	 */
	private void getOpenBankProvinceOrCity() {
		// pid is sent as the parent id whose child areas the server lists.
		postRequest(1030, ApiUrl.MY_BASE_URL+"areaItem", new Param("pid", pid));
	}
	
	/**
	 * 网络访问失败
	 * */
	protected void onHttpFailure(int tag) {
		super.onHttpFailure(tag);
		GalveTecTools.stopProgress();
		alertToast(R.string.error_nonet);
	}
	
	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		super.onHttpSuccess(tag, jsonResult);
		GalveTecTools.stopProgress();
		switch(tag){
		case 1030:
			setData(jsonResult);
		break;
			
		default:
		}
	}
	
	/**
	 * 获取省份或者城市信息
	 * @param jsonResult
	 */
	private void setData(String jsonResult) {
		try {
			ChooseProvinceCityBean infobean = new Gson().fromJson(
					jsonResult, ChooseProvinceCityBean.class);
			if(infobean.status == 0){
				// An empty or missing list leaves the adapter's current rows unchanged.
				if(infobean.data != null && infobean.data.size() > 0){
					mAdapter.setDataList(infobean.data);
				}
			}else{
				alertToast(infobean.info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击事件
	 * @param v
	 */
	@OnClick({R.id.img_callback, R.id.tv_title})
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_callback:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		// Nothing happens while the adapter holds no rows. The tapped item must be Serializable
		// for the cast to succeed. The caller reads it from the provincecity_info extra under
		// result code 4004.
		if(mAdapter.getdatas() != null && mAdapter.getdatas().size()>0){
			Intent i = new Intent();
			i.putExtra("provincecity_info", (Serializable)mAdapter.getdatas().get(position));
			setResult(4004, i);
			finish();
		}
	}
	
}
