/*
 * Shows provinces in a sectioned list with a letter sidebar and returns the tapped province's name
 * and area_id to the caller. initView starts a getProvince request under code 1173. On success,
 * setListData checks the status with Gson, and setSchoolData re-reads the same JSON with org.json
 * to build the section keys and their rows. Those lists feed the adapter and, through the static
 * SideBar.letters, the sidebar. Tapping a row ends the activity with RESULT_OK.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.R;
import com.tech.galvetec.answer.view.pinnedListView.PinnedHeaderListView;
import com.tech.galvetec.answer.view.pinnedListView.SideBar;
import com.tech.galvetec.model.ProvinceDataBean;
import com.tech.galvetec.model.SchoolDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.ProvinceSectionedAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectProvinceActivity extends BaseActivity {
    int _talking_data_codeless_plugin_modified;

    ImageView imgCallback;
    TextView tvTitle;
    PinnedHeaderListView lvProvince;
    TextView dialog;
    SideBar sidrbar;
    FrameLayout flProvince;

    /**
     * keyList.get(i) is the key of the section whose rows are provinceDataList.get(i);
     * setSchoolData fills both lists together.
     */
    private List<String> keyList;
    private List<List<ProvinceDataBean.DataBean.Bean>> provinceDataList;
    /**
     * The raw response is kept so setSchoolData can parse it a second time with org.json.
     */
    private String jsonData;
    private ProvinceSectionedAdapter sectionedAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_select_province;
    }

    @Override
    protected void initUtils() {
        keyList = new ArrayList<>();
        provinceDataList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择大学所在地");

        // The sidebar is linked to the dialog TextView before any data arrives.
        sidrbar.setTextView(dialog);
        getProvinceList();
    }

    @Override
    protected void initListener() {
        lvProvince.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {

            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
                // section and position index the adapter's nested list directly: outer list by
                // section, inner list by position.
                if (sectionedAdapter.getDataList() == null) {
                    return;
                }
                ProvinceDataBean.DataBean.Bean bean = sectionedAdapter.getDataList().get(section).get(position);
                Intent intent = new Intent();
                intent.putExtra("name", bean.name);
                intent.putExtra("area_id", bean.area_id);
                // The caller receives the "name" and "area_id" extras along with RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Touches made before the response has been parsed find no adapter and are
                // ignored.
                if (sectionedAdapter == null) {
                    return;
                }
                // Only the first character of the touched entry is passed. A result of -1 means no
                // section matches, and the list stays where it is.
                int firstPosition = sectionedAdapter.getPositionForSection(s.charAt(0));
                if (firstPosition != -1) {
                    lvProvince.setSelection(firstPosition);
                }
            }
        });
    }

    /**
     * 获取省份数据列表
     */
    private void getProvinceList() {
        GalveTecTools.showProgress(this);
        // onHttpSuccess matches request code 1173 to route this response to setListData.
        postRequest(1173, Statics.URL_PHP + "getProvince");
    }

    @Override
    protected void onHttpFailure(int request) {
        super.onHttpFailure(request);
        // The progress dialog shown in getProvinceList is stopped on both success and failure.
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int request, String json) {
        super.onHttpSuccess(request, json);
        GalveTecTools.stopProgress();
        switch (request) {
            case 1173:
                setListData(json);
                break;
        }
    }

    /**
     * 准备数据
     *
     * @param json
     */
    private void setListData(String json) {
        jsonData = json;
        try {
            Gson gson = new Gson();
            // Gson is used here only to read status, data and info. A parse failure, or a null
            // httpBean for an empty body, lands in the catch and shows the JSON error toast.
            SchoolDataBean httpBean = gson.fromJson(json, SchoolDataBean.class);
            switch (httpBean.status) {
                case 0:
                    // Status 0 with data present builds the list from jsonData; any other status
                    // shows the server's info text.
                    if (httpBean.data != null) {
                        setSchoolData();
                    }
                    break;
                default:
                    alertToast(httpBean.info);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    public void setSchoolData() {
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject dataObject = jsonObject.optJSONObject("data");
            // Each key of "data" becomes one section, in the order Android's JSONObject iterates
            // its keys, which is insertion order.
            Iterator<String> it = dataObject.keys();
            while (it.hasNext()) {
                List<ProvinceDataBean.DataBean.Bean> beanList = new ArrayList<>();
                String key = it.next();
                keyList.add(key);
                JSONArray jsonArray = dataObject.optJSONArray(key);
                for (int i = 0; i < jsonArray.length(); i++) {
                    ProvinceDataBean.DataBean.Bean bean = new ProvinceDataBean.DataBean.Bean();
                    JSONObject object = jsonArray.optJSONObject(i);
                    // getString throws JSONException when a row lacks area_id, py_sort or name.
                    // The catch then ends parsing, so no adapter is set, and sections added before
                    // the bad row remain in the lists.
                    bean.area_id = object.getString("area_id");
                    bean.py_sort = object.getString("py_sort");
                    bean.name = object.getString("name");
                    beanList.add(bean);
                }
                provinceDataList.add(beanList);
            }
            sectionedAdapter = new ProvinceSectionedAdapter(this, provinceDataList, keyList);
            lvProvince.setAdapter(sectionedAdapter);

            if (keyList != null && keyList.size() > 0) {
                // letters is static, so this replaces the letters for every SideBar.
                // postInvalidate then requests a redraw with the new set.
                SideBar.letters = keyList.toArray(new String[keyList.size()]);
                sidrbar.postInvalidate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the back image is wired to this handler.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
        }
    }
}
