/*
 * Lets the user pick a city under an area chosen on the previous screen. The "area_id" extra is
 * sent as pid to "areaItem" (tag 1021), and the returned names fill a list. Picking a row writes
 * that city's id and name into static fields of DoDrawMoneyFragment, raises its refresh flag, and
 * closes both OpenProvinceActivity (through AppManager) and this screen. The back button only
 * raises the refresh flag.
 */
package com.tech.galvetec.clicktowin.activity;

import com.tech.koufu.clicktowin.activity.OpenProvinceActivity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.AreaBean;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.utils.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class OpenCityActivity extends BaseActivity {
	private ListView lv_province;
	private ArrayAdapter<String> adapter;
	/**
	 * Name-to-id lookup built alongside the list. Names are the keys, so if two areas share a
	 * name, only the later id is kept.
	 */
	private Map<String, String> mProviceMap = new HashMap<String, String>();
	/**
	 * Rows keep the response's order, so a row position indexes straight into this list.
	 */
	private ArrayList<AreaBean.DataBean> m_list;
	private Context mContext;
	private String mArea_id;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_open_province;
	}

	@Override
	protected void initUtils() {

	}

	@Override
	protected void initView() {
		mContext = this;
		// Parent area id from the launching screen, sent as pid.
		mArea_id = getIntent().getStringExtra("area_id");
		// Starts empty; SetData appends the names once the response arrives.
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_expandable_list_item_1);

		ImageView m_vCallback = (ImageView) findViewById(R.id.img_callback);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		lv_province = (ListView) findViewById(R.id.lv_province);

		tv_title.setText("选择城市");
		loadProvince();
		m_vCallback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Requests a refresh without changing the stored area id or name.
				DoDrawMoneyFragment.m_ifRefresh = true;
				finish();
			}
		});

		lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// Row position maps to the list index. For example, tapping the third row reads
				// m_list.get(2).
				DoDrawMoneyFragment.m_areaid = m_list.get(arg2).area_id;
				DoDrawMoneyFragment.m_areaname = m_list.get(arg2).name;
				DoDrawMoneyFragment.m_ifRefresh = true;
				// Closing the province picker too returns the user past both picker screens in one
				// step.
				AppManager.getAppManager().finishActivity(
						OpenProvinceActivity.class);
				finish();
			}
		});
	}

	@Override
	protected void initListener() {

	}

	// 读取所选地区下的城市列表
	public void loadProvince() {
		postRequest(1021,
				ClickToWinApiUrl.BASEDDZURL + "areaItem",
				new BasicNameValuePair("pid", mArea_id));
	}

	/**
	 * ***********************************请求框架
	 * ****************************************************
	 **/
	@Override
	protected void onHttpFailure(int tag) {
		GalveTecTools.stopProgress();
		alertToast(R.string.error_nonet);
		super.onHttpFailure(tag);
	}

	/**
	 * 开始加载网络请求
	 */
	@Override
	protected void onHttpStart(int tag) {
		GalveTecTools.showProgress(this);
		super.onHttpStart(tag);
	}

	/**
	 * 成功获取网络请求内容
	 */
	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		GalveTecTools.stopProgress();
		switch (tag) {
		case 1021:
			SetData(jsonResult);
			break;

		default:
			break;
		}
		super.onHttpSuccess(tag, jsonResult);
	}

	/**
	 * 设置数据
	 * 
	 * @param jsonResult
	 *            返回的JSON数据
	 */
	public void SetData(String jsonResult) {
		AreaBean baseReasultBean = null;
		try {
			baseReasultBean = JSONObject.parseObject(jsonResult,
					AreaBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// A non-zero status shows nothing; a successful but empty list shows the server's info.
		if (baseReasultBean != null && baseReasultBean.status == 0) {
			if (baseReasultBean.data != null && baseReasultBean.data.size() > 0) {
				m_list = (ArrayList<AreaBean.DataBean>) baseReasultBean.data;
				for (int i = 0; i < m_list.size(); i++) {
					mProviceMap.put(m_list.get(i).name, m_list.get(i).area_id);
					adapter.add(m_list.get(i).name);
				}
				// The adapter is attached only after it has been filled.
				lv_province.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			} else {
				alertToast(baseReasultBean.info);
			}
		}
	}

}
