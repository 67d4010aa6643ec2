/*
 * Lets the user pick a university from a list grouped into lettered sections for one province, and
 * returns the chosen name and id to the caller. initView requests the list for the current
 * area_id, and onHttpSuccess hands the response to setListData. setListData checks the status with
 * Gson, then setSchoolData re-parses the same stored JSON into section keys and per-section school
 * lists for the adapter and side bar. Tapping a row toggles one selection across all sections. The
 * right-hand button finishes with RESULT_OK only once a school is selected.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.R;
import com.tech.galvetec.answer.view.pinnedListView.PinnedHeaderListView;
import com.tech.galvetec.answer.view.pinnedListView.SideBar;
import com.tech.galvetec.model.SchoolDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.SchoolSectionedAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectUniversityActivity extends BaseActivity {
    int _talking_data_codeless_plugin_modified;
    ImageView imgCallback;
    TextView tvTitle;
    TextView tvRight;
    TextView tvCity;
    TextView tvSelectCity;
    LinearLayout llSelectCity;
    PinnedHeaderListView lvSchool;
    TextView dialog;
    SideBar sidrbar;
    FrameLayout flSchool;
    private SchoolSectionedAdapter sectionedAdapter;
    private List<String> keyList;
    private List<List<SchoolDataBean.DataBean.Bean>> schoolDataList;
    /**
     * The first request uses the province with area_id "1" and the name shown in tvCity; both
     * change on a province result. school_id and school_name hold the current selection and are
     * null when nothing is selected.
     */
    private String jsonData, name = "北京", area_id = "1", school_id, school_name;
    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_select_university;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("选择大学");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
        tvRight.setTextColor(getResources().getColor(R.color.text_color_ff2326));
//        设置选择城市
        tvCity.setText(name);

        sidrbar.setTextView(dialog);
        // Loading starts here, so the first request is sent with the default area_id.
        getSchoolList();
    }

    @Override
    protected void initListener() {
        lvSchool.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
                // Clicks that arrive before any school data exists are ignored.
                if (sectionedAdapter.getDataList()==null){
                    return;
                }

                // Every school in every section is visited so that at most one row is selected:
                // the tapped row flips its isSelect and all others are cleared. Example: with
                // section 0 row 2 selected, tapping section 1 row 5 clears section 0 and selects
                // section 1 row 5; tapping that row again deselects it and nulls school_name and
                // school_id.
                for (int i = 0; i < sectionedAdapter.getDataList().size(); i++) {
                    if (i == section) {
                        for (int j = 0; j < sectionedAdapter.getDataList().get(i).size(); j++) {
                            SchoolDataBean.DataBean.Bean bean= sectionedAdapter.getDataList().get(i).get(j);
                            if (j == position) {
                                // Name and id are stored before the toggle so the deselect branch
                                // can clear them again.
                                school_name = bean.name;
                                school_id = bean.id;
                                if (!bean.isSelect) {
                                    bean.isSelect = true;
                                } else {
                                    bean.isSelect = false;
                                    school_name = null;
                                    school_id = null;
                                }
                            } else {
                                bean.isSelect = false;
                            }
                        }
                    } else {
                        for (int k = 0; k < sectionedAdapter.getDataList().get(i).size(); k++) {
                            SchoolDataBean.DataBean.Bean bean= sectionedAdapter.getDataList().get(i).get(k);
                            bean.isSelect = false;

                        }
                    }

                }
                // Redraws the rows so their selection marks follow the new isSelect values.
                sectionedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (sectionedAdapter == null) {
                    return;
                }
                // The adapter maps the touched letter's first character to the list position of
                // its section, or -1 when no section matches; on -1 the list stays where it is.
                int position = sectionedAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvSchool.setSelection(position);
                }
            }
        });
    }

    private void getSchoolList() {
        // No request is sent without a province id, for example when a province result carries no
        // area_id extra.
        if (TextUtils.isEmpty(area_id)){
            return;
        }
        GalveTecTools.showProgress(this);
        // 1172 is the response id that onHttpSuccess checks before parsing the school list.
        postRequest(1172, Statics.URL_PHP + "getSchool",
                new BasicNameValuePair("province_id", area_id));
    }
    @Override
    protected void onHttpFailure(int responseId) {
        super.onHttpFailure(responseId);
        // Both HTTP callbacks close the progress opened in getSchoolList before doing anything
        // else.
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int responseId, String json) {
        super.onHttpSuccess(responseId, json);
        GalveTecTools.stopProgress();
        if (responseId==1172){
            setListData(json);
        }
    }

    private void setListData(String json) {
        // The raw JSON is kept because setSchoolData parses this field again instead of using the
        // Gson bean.
        jsonData=json;
        try {
            SchoolDataBean bean=new Gson().fromJson(json, SchoolDataBean.class);
            // Status 0 with non-null data goes on to build the list. Any other status shows the
            // server's info text, and a parse failure shows the generic JSON error toast.
            if (bean.status==0){
               if (bean.data!=null){
                   setSchoolData();
               }
            }else {
                alertToast(bean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }
    public void setSchoolData(){

        if (!TextUtils.isEmpty(jsonData)){
            try {
                // Fresh lists on each load mean a province change replaces the sections rather
                // than appending to them. keyList and schoolDataList stay index-aligned: entry i
                // of keyList names the group held in entry i of schoolDataList.
                keyList=new ArrayList<>();
                schoolDataList=new ArrayList<>();
                JSONObject object = new JSONObject(jsonData);
                //遍历data里面的数据
                JSONObject data=object.optJSONObject("data");
                //遍历字母
                for (Iterator it = data.keys(); it.hasNext();) {
                    List<SchoolDataBean.DataBean.Bean> beanList=new ArrayList<>();
                    // Sections follow the iteration order of the data object's keys, and each
                    // key's array becomes one section.
                    String key = (String) it.next();
                    keyList.add(key);
                    JSONArray array=data.optJSONArray(key);
                    for (int i=0;i<array.length();i++){
                        SchoolDataBean.DataBean.Bean bean=new SchoolDataBean.DataBean.Bean();
                        JSONObject object1=array.optJSONObject(i);
                        // getString throws when a field is missing, which ends the whole load in
                        // the catch below before a new adapter is created.
                        bean.area_id=object1.getString("area_id");
                        bean.id=object1.getString("id");
                        bean.prefix=object1.getString("prefix");
                        bean.name=object1.getString("name");
                        beanList.add(bean);
                    }
                    schoolDataList.add(beanList);
                }
                sectionedAdapter = new SchoolSectionedAdapter(this,schoolDataList,keyList);
                lvSchool.setAdapter(sectionedAdapter);
                // The new adapter starts with no row selected, so any earlier selection is dropped
                // to match it.
                school_name = null;
                school_id = null;
                //设置侧边栏字母
                if (keyList!=null && keyList.size()>0){
                    // The side bar's letters are the section keys in the same order, so a touched
                    // letter leads back to its section. letters is a static field of SideBar, and
                    // postInvalidate redraws the bar with the new letters.
                    String array[]= keyList.toArray(new String[keyList.size()]);
                    SideBar.letters =array;
                    sidrbar.postInvalidate();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.ll_select_city:
                // 2023 is the request code that onActivityResult matches to read the chosen
                // province.
                startActivityForResult(new Intent(this, SelectProvinceActivity.class),2023);
                break;
            case R.id.tv_right:
                // Finishing needs both a name and an id; after a deselect both are null, so this
                // toast appears instead.
                if (TextUtils.isEmpty(school_name)||TextUtils.isEmpty(school_id)){
                    alertToast("请选择大学");
                    return;
                }
                Intent intent=new Intent();
                intent.putExtra("school_name",school_name);
                intent.putExtra("school_id",school_id);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled province pick, or any other request code, keeps the current province and
        // list.
        if (requestCode == 2023 && resultCode == RESULT_OK) {
            name= data.getStringExtra("name");
            area_id= data.getStringExtra("area_id");
            tvCity.setText(name);
            // Reloads schools for the new province, and setSchoolData then clears the previous
            // selection.
            getSchoolList();
        }
    }
}
