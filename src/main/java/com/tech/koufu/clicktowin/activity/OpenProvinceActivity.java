/*
 * Shows the list of provinces returned by the server and opens the city screen for the one the
 * user taps. initView builds an empty adapter and list, wires the back and item-click handlers,
 * and calls loadSettleList, which posts request tag 1021. The BaseActivity callbacks show the
 * progress indicator when a request starts and hide it when it succeeds or fails. On success,
 * SetData parses an AreaBean, stores its entries, fills the adapter with their names and attaches
 * the adapter to the ListView. Row positions match entries because both are filled in the same
 * order.
 */
package com.tech.koufu.clicktowin.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.clicktowin.activity.DoDrawMoneyFragment;
import com.tech.galvetec.clicktowin.activity.OpenCityActivity;
import com.tech.koufu.R;
import com.tech.galvetec.clicktowin.model.AreaBean;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.utils.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * @ClassName: OpenProvinceActivity
 * @Description: 省市列表
 */

public class OpenProvinceActivity extends BaseActivity {

    private ListView lv_province;
    private ArrayAdapter<String> adapter;
    private Context mContext;
    /**
     * Server entries in response order; a list row at position N maps to the entry at index N,
     * which is how the click handler finds the area_id.
     */
    private ArrayList<AreaBean.DataBean> m_list;
    /**
     * Maps each province name to its area_id; if two entries share a name, the later entry's id
     * replaces the earlier one.
     */
    private Map<String, String> mProviceMap = new HashMap<String, String>();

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
        AppManager.getAppManager().addActivity(this);

        m_list = new ArrayList<AreaBean.DataBean>();
        // The adapter starts empty and is attached to the ListView only after a successful
        // response with data, so the list shows nothing until then.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1);
        ImageView img_call = (ImageView) findViewById(R.id.img_callback);
        TextView title = (TextView) findViewById(R.id.tv_title);
        lv_province = (ListView) findViewById(R.id.lv_province);
        title.setText("选择省份");
        // Sends request 1021; the reply is handled in onHttpSuccess, which routes it to SetData.
        loadSettleList();
        img_call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sets a static flag on DoDrawMoneyFragment before closing, so code reading that
                // flag sees the back press.
                DoDrawMoneyFragment.m_ifRefresh = true;
                finish();
            }
        });
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps while no entries are loaded; otherwise reads area_id by the same
                // position the adapter used for the name.
                if (!m_list.isEmpty()) {
                    Intent intent = new Intent(mContext, OpenCityActivity.class);
                    intent.putExtra("area_id", m_list.get(position).area_id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initListener() {
    }

    /**
     * 获取省份列表
     */
    public void loadSettleList() {
        // Tag 1021 ties this request to the SetData branch in onHttpSuccess; the parent id is sent
        // as "0".
        postRequest(1021, ClickToWinApiUrl.BASEDDZURL + "areaItem",
                new BasicNameValuePair("pid", "0"));
    }

    @Override
    protected void onHttpFailure(int tag) {
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag) {
        GalveTecTools.showProgress(this);
        super.onHttpStart(tag);

    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        GalveTecTools.stopProgress();
        // Only tag 1021 is handled here; any other tag just falls through to the base class.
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
     * A parse failure prints the stack trace and returns with no message. A non-zero status is
     * silently ignored. Status 0 with an empty or null data list shows the server's info text.
     * Example: status 0 with three entries puts three names in the adapter and three name-to-id
     * pairs in the map.
     */
    public void SetData(String jsonResult) {
        AreaBean dataBean = null;
        try {
            dataBean = JSONObject.parseObject(jsonResult, AreaBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean != null && dataBean.status == 0) {
            if (dataBean.data != null && dataBean.data.size() > 0) {
                // The parsed list replaces the empty one, so click positions now index the entries
                // whose names are added below.
                m_list = (ArrayList<AreaBean.DataBean>) dataBean.data;
                for (int i = 0; i < m_list.size(); i++) {
                    mProviceMap.put(m_list.get(i).name, m_list.get(i).area_id);
                    adapter.add(m_list.get(i).name);
                }
                lv_province.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                alertToast(dataBean.info);
            }
        }

    }

}
