/*
 * Shows a city picker backed by two server requests: code 1132 loads the full list and code 1133
 * searches by name, and onHttpSuccess routes each response by that code. The full list becomes
 * sections, with hot cities first and then one section per key of data.list, shown in a
 * pinned-header list with a letter side bar. While the search box holds text, the full list is
 * hidden and the search results list is shown instead. Picking a city in either list posts a
 * PublicMessageEvent with its area id and name on the default EventBus, then finishes the
 * activity.
 */
package com.tech.galvetec.answer.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.R;
import com.tech.galvetec.answer.adapter.CitySectionedAdapter;
import com.tech.galvetec.answer.adapter.SearchCityAdapter;
import com.tech.galvetec.answer.bean.CityBean;
import com.tech.galvetec.answer.bean.SearchCityBean;
import com.tech.galvetec.answer.event.PublicMessageEvent;
import com.tech.galvetec.answer.view.pinnedListView.PinnedHeaderListView;
import com.tech.galvetec.answer.view.pinnedListView.SideBar;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.AppManager;
import com.tendcloud.dot.DotOnItemClickListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CitySelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ImageView imgAnswerHeaderBack;
    ImageView ivAnswerHeaderTitle;
    ImageView imgAnswerHeaderClose;
    EditText etCitySearch;
    TextView tvCancle;
    TextView tvPositioningCity;
    /**
     * Section titles, paired index for index with cityDataList: index 0 is the star for hot
     * cities, followed by the keys of data.list in iteration order.
     */
    private List<String> keyList;
    private List<List<CityBean.DataBean.Bean>> cityDataList;
    private SearchCityAdapter searchCityAdapter;
    /**
     * Raw full-list response, kept so setCityData can parse it a second time with org.json.
     */
    private String jsonData;
    PinnedHeaderListView lvCity;
    TextView dialog;
    SideBar sidrbar;
    FrameLayout flCity;
    ListView publicListview;
    MultiStateView multiStateView;
    LinearLayout llSearchListview;
    TextView noDataTextView;

    private CitySectionedAdapter sectionedAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void initUtils() {
        // Registering here lets the close button finish this activity together with every other
        // registered activity.
        AppManager.getAppManager().addActivity(this);
        closeImg();
        keyList = new ArrayList<>();
        // Seeds the star title for the hot-cities section so that titles and sections both start
        // at index 0.
        keyList.add("✯");
        cityDataList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        imgAnswerHeaderBack.setVisibility(View.VISIBLE);

        sidrbar.setTextView(dialog);
        searchCityAdapter = new SearchCityAdapter(this);
        publicListview.setAdapter(searchCityAdapter);
        // The list request is sent only after the search adapter is in place; the sectioned
        // adapter is created later, when the response arrives.
        getCityList();
    }

    @Override
    protected void initListener() {
        publicListview.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
        lvCity.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
                // sectionedAdapter is assigned only once the full list has been parsed.
                if (sectionedAdapter.getDataList() == null) return;
                // section indexes the outer list, so 0 is hot cities, and position indexes the
                // cities within that section.
                CityBean.DataBean.Bean bean = (CityBean.DataBean.Bean) ((List) sectionedAdapter.getDataList().get(section)).get(position);
                EventBus.getDefault().post(new PublicMessageEvent(bean.area_id, bean.name));
                finish();
            }

            @Override
            public void onSectionClick(AdapterView<?> parent, View view, int section, long id) {

            }
        });
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The side bar can be touched before the city list has loaded, while the adapter
                // is still null.
                if (sectionedAdapter == null) return;
                // The star always jumps to the top. Any other title is looked up by its first
                // character, and -1 means no section starts with it, so the list does not move.
                int position = "✯".equals(s) ? 0 : sectionedAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvCity.setSelection(position);
                }
            }

        });
        etCitySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty box sends a new search request on every change. Clearing it only
                // restores the full-list views; the last results stay in the search adapter.
                if (etCitySearch.getText().toString().length() > 0) {
                    flCity.setVisibility(View.GONE);
                    tvPositioningCity.setVisibility(View.GONE);
                    llSearchListview.setVisibility(View.VISIBLE);
                    getSearchCity(etCitySearch.getText().toString());
                } else {
                    tvPositioningCity.setVisibility(View.VISIBLE);
                    flCity.setVisibility(View.VISIBLE);
                    llSearchListview.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getSearchCity(String search) {
        // The reply carries code 1133, which onHttpSuccess sends to setData.
        postRequest(1133, Statics.URL_PHP + "searchArea", new BasicNameValuePair("name", search));
    }

    private void getCityList() {
        // The progress shown here is dismissed in onHttpSuccess or onHttpFailure, whichever runs.
        GalveTecTools.showProgress(this);
        postRequest(1132, Statics.URL_PHP + "getArea");
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // stopProgress also runs for search requests, which never show progress.
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1132:
                setListData(result);
                break;
            case 1133:
                setData(result);
                break;
            default:
                break;
        }
    }

    private void setData(String result) {
        try {
            SearchCityBean searchCityBean = new Gson().fromJson(result, SearchCityBean.class);
            // Status 0 means success; any other status shows the server's info text as a toast.
            if (searchCityBean.status == 0) {
                if (searchCityBean.data != null && searchCityBean.data.size() > 0) {
                    // 0: content state
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    searchCityAdapter.setDataList(searchCityBean.data);
                } else {
                    // 2: empty state
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    // The empty-state hint reads "No related cities found".
                    noDataTextView.setText("未搜索到相关城市");
                }
            } else {
                alertToast(searchCityBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    private void setListData(String result) {
        // Stored before parsing, so setCityData reads the same text that Gson checked.
        jsonData = result;
        try {
            CityBean cityBean = new Gson().fromJson(result, CityBean.class);
            if (cityBean.status == 0) {
                // Gson is used only to check status and whether data is present; the sections
                // themselves are built from jsonData by setCityData.
                if (cityBean.data != null) {
                    setCityData();
                }
            } else {
                alertToast(cityBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    public void setCityData() {
        if (!TextUtils.isEmpty(jsonData)) {
            List<CityBean.DataBean.Bean> tempList;
            CityBean.DataBean.Bean bean;
            try {
                // The hot array becomes the first section. If data or hot is absent, the opt calls
                // return null and the following call throws, which is caught at the end without
                // building the adapter.
                JSONArray hotData = new JSONObject(jsonData).optJSONObject("data").optJSONArray("hot");
                tempList = new ArrayList<>();
                for (int i = 0; i < hotData.length(); i++) {
                    bean = new CityBean.DataBean.Bean();
                    JSONObject object = hotData.optJSONObject(i);
                    // getString throws if area_id or name is missing, which stops the whole parse
                    // at that entry.
                    bean.area_id = object.getString("area_id");
                    bean.name = object.getString("name");
                    tempList.add(bean);
                }
                cityDataList.add(tempList);

                JSONObject jsonObject = new JSONObject(jsonData).optJSONObject("data").optJSONObject("list");
                //取json中的所有key值
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    tempList = new ArrayList<>();
                    String key = iterator.next();
                    // The key is added in the same pass that adds its section to cityDataList, so
                    // title i always names section i.
                    keyList.add(key);
                    JSONArray array = jsonObject.optJSONArray(key);
                    for (int i = 0; i < array.length(); i++) {
                        bean = new CityBean.DataBean.Bean();
                        JSONObject object = array.optJSONObject(i);
                        bean.area_id = object.getString("area_id");
                        bean.name = object.getString("name");
                        tempList.add(bean);
                    }
                    cityDataList.add(tempList);
                }
                //创建适配器
                sectionedAdapter = new CitySectionedAdapter(this, cityDataList, keyList);
                lvCity.setAdapter(sectionedAdapter);
                //设置右侧 侧边栏
                if (keyList != null && keyList.size() > 0) {
                    // letters is static on SideBar, so the titles are set for the class as a
                    // whole; postInvalidate asks the side bar to redraw with them.
                    SideBar.letters = keyList.toArray(new String[keyList.size()]);
                    sidrbar.postInvalidate();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Handles clicks on the search results list; position indexes the adapter's current
        // results.
        if (searchCityAdapter.getDataList() == null) return;
        SearchCityBean.DataBean bean = searchCityAdapter.getDataList().get(position);
        EventBus.getDefault().post(new PublicMessageEvent(bean.area_id, bean.name));
        finish();
    }

    /**
     * Wired to the back, close and cancel views by the generated binder; any other id falls
     * through and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_answer_header_back:
                finish();
                break;
            case R.id.img_answer_header_close:
                // Finishes every activity registered with AppManager, including this one.
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.tv_cancle:
                // Clearing the text triggers afterTextChanged's empty branch, which shows the full
                // city list again.
                etCitySearch.setText("");
                break;
        }
    }
}
