/*
 * Shows a paged list of people returned by the newsearch endpoint, searched either by a condition
 * string or, when there is none, by the tag of the parcelable passed as rapid_data. initUtils
 * reads the extras, and initView sets the title, creates the adapter and requests page one.
 * initListener attaches the follow button, row taps, pull-to-refresh and load-more to that
 * adapter, so it relies on initView having run first. List requests use code 1169 with pageNo, and
 * follow and unfollow use 1126 and 1127. currentBean holds the tapped row until onHttpSuccess or
 * onHttpFailure clears it.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.SearchCattleRapidBean;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.model.SearchCattlePeopleDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.SearchCattlePeopleAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnItemClickListener;

import org.apache.http.message.BasicNameValuePair;

public class RapidCattleActivity extends BaseActivity {

    int _talking_data_codeless_plugin_modified;

    ImageView imgCallback;
    TextView tvTitle;
    TextView tvSearchCattleCustomRule;
    CustomListView listview;
    TextView noDataTextView;
    MultiStateView multiStateView;

    private SearchCattlePeopleAdapter searchCattlePeopleAdapter;
    /**
     * Never null after initUtils, because a fresh DataBean is substituted when the extra is
     * missing. If that bean's tag is empty, getSearchCattlePeople sends nothing.
     */
    private SearchCattleRapidBean.DataBean dataBean;
    /**
     * One-based page number sent with each list request. It is reset to 1 on refresh and on a new
     * intent, incremented on load-more, and decremented when a later page fails.
     */
    private int pageNo;
    private SearchCattlePeopleDataBean.DataBean currentBean;
    /**
     * When non-empty, this condition takes precedence over dataBean.tag for both the title and the
     * search type.
     */
    private String conditionString = "";

    @Override
    protected void initUtils() {
        dataBean = getIntent().getParcelableExtra("rapid_data");
        conditionString  = getIntent().getStringExtra("condition");
        if (dataBean == null) {
            dataBean = new SearchCattleRapidBean.DataBean();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because getIntent would otherwise keep returning the launching
        // intent, and the condition would not change. rapid_data is not re-read, so dataBean keeps
        // its earlier value.
        setIntent(intent);
        conditionString  = getIntent().getStringExtra("condition");
        // Clearing the list before page 1 is requested keeps old results from showing under the
        // new condition while the reply is pending.
        if (searchCattlePeopleAdapter != null && searchCattlePeopleAdapter.getdatas().size() > 0) {
            searchCattlePeopleAdapter.getdatas().clear();
            searchCattlePeopleAdapter.notifyDataSetChanged();
        }
        pageNo = 1;
        // Load-more is re-enabled because the previous search may have reached its total and
        // switched it off.
        listview.setCanLoadMore(true);
        getSearchCattlePeople();
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_rapid_cattle;
    }

    @Override
    protected void initView() {
        if (!TextUtils.isEmpty(conditionString)) {
            tvTitle.setText("牛人筛选");
        } else {
            tvTitle.setText(dataBean.tag);
        }
        pageNo = 1;
        listview.setCanLoadMore(true);
        searchCattlePeopleAdapter = new SearchCattlePeopleAdapter(this);
        listview.setAdapter(searchCattlePeopleAdapter);
        getSearchCattlePeople();
    }

    /**
     * 搜索牛人
     */
    public void getSearchCattlePeople() {
        // A condition search sends type 4 with the condition, and a tag search sends type 2 with
        // the tag as name. Both send pageNo as a string, for example page=3 on the third page.
        if (!TextUtils.isEmpty(conditionString)) {
            postRequest(1169, Statics.URL_PHP + "newsearch",
                    new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
                    new BasicNameValuePair("type", "4"),
                    new BasicNameValuePair("condition", conditionString),
                    new BasicNameValuePair("page", pageNo + ""));
        } else {
            // With neither a condition nor a tag there is nothing to search, so no request is made
            // and the list stays as it is.
            if (dataBean == null||TextUtils.isEmpty(dataBean.tag)) {
                return;
            }
            postRequest(1169, Statics.URL_PHP + "newsearch",
                    new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
                    new BasicNameValuePair("type", "2"),
                    new BasicNameValuePair("name", dataBean.tag),
                    new BasicNameValuePair("page", pageNo + ""));
        }

    }

    @Override
    protected void initListener() {
        searchCattlePeopleAdapter.setYesOnclickListener(new SearchCattlePeopleAdapter.YesOnclickListener() {
            @Override
            public void onYesClick(SearchCattlePeopleDataBean.DataBean dataBean, int position) {
                MyApplication application = MyApplication.getApplication();
                if (application.isGoLoginActivity(RapidCattleActivity.this)) {
                    // Remembered so onHttpSuccess can flip myConcern on the row that was tapped.
                    // Taps made before the reply arrives are ignored.
                    if (currentBean != null)
                        return;
                    currentBean = dataBean;
                    // myConcern 1 means the row is already followed, so the tap unfollows with
                    // 1127; any other value follows with 1126.
                    if (dataBean.myConcern == 1) {
                        postRequest(1127, Statics.URL_PHP + "removeConcern",
                                new BasicNameValuePair("user_id", application.getDigitalid()),
                                new BasicNameValuePair("concern_user_id", dataBean.user_id));
                    } else {
                        postRequest(1126, Statics.URL_PHP + "addConcern",
                                new BasicNameValuePair("user_id", application.getDigitalid()),
                                new BasicNameValuePair("user_name", MyApplication.userName),
                                new BasicNameValuePair("concern_user_id", dataBean.user_id),
                                new BasicNameValuePair("concern_user_name", dataBean.username));
                    }
                }
            }
        });
        listview.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (searchCattlePeopleAdapter != null && searchCattlePeopleAdapter.getdatas().size() > 0) {
                    // Adapter data is indexed one below the list position, so position 1 opens the
                    // first data item.
                    SearchCattlePeopleDataBean.DataBean dataBean = searchCattlePeopleAdapter.getdatas().get(position - 1);
                    Intent intent = new Intent(RapidCattleActivity.this, UserDetailActivity1.class);
                    intent.putExtra("userid", dataBean.user_id);
                    intent.putExtra("username", dataBean.username);
                    intent.putExtra("web_id", dataBean.web_id + "");
                    intent.putExtra("group_id", dataBean.group_id + "");
                    startActivity(intent);
                }
            }
        }));
        listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                listview.setCanLoadMore(true);
                getSearchCattlePeople();
            }
        });
        listview.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is advanced before the request is sent; onHttpFailure rolls it back if
                // the request fails.
                pageNo++;
                getSearchCattlePeople();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_search_cattle_custom_rule:
                Intent intent = new Intent(this, ScreenExpertsActivity.class);
                intent.putExtra("rapid_data", dataBean);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // Both the refresh and load-more indicators are ended on any failure, including failed
        // follow requests.
        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
        alertToast(R.string.error_nonet);
        // Undoing the increment lets load-more retry the same page. If page 3 fails, pageNo falls
        // back to 2 and the next load-more asks for 3 again. Page 1 is never lowered.
        if (requestCode == 1169 && pageNo > 1) {
            pageNo--;
        }
        if (requestCode == 1126 || requestCode == 1127) {
            // Clearing currentBean lets follow taps work again after a failed toggle.
            currentBean = null;
            GalveTecTools.stopProgress();
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String stringResult) {
        super.onHttpSuccess(requestCode, stringResult);
        if (requestCode == 1126 || requestCode == 1127) {
            GalveTecTools.stopProgress();
            // currentBean is cleared before parsing, so a parse error still lets the user tap
            // again. The local copy keeps the row that needs updating.
            SearchCattlePeopleDataBean.DataBean dataBean = currentBean;
            currentBean = null;
            try {
                BaseResultBean baseResult = new Gson().fromJson(stringResult, BaseResultBean.class);
                // Status 0 is success. The row's myConcern is set to the new state locally and the
                // list is redrawn without refetching the page.
                if (baseResult.status == 0) {
                    if (dataBean != null) {
                        if (requestCode == 1126) {
                            //关注
                            dataBean.myConcern = 1;
                        } else {
                            dataBean.myConcern = 0;
                        }
                        searchCattlePeopleAdapter.notifyDataSetChanged();
                        GalveTecTools.showCustomToast(this, baseResult.info, Toast.LENGTH_SHORT);
                    }
                } else {
                    alertToast(baseResult.info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1169) {
            listview.onRefreshComplete();
            listview.onLoadMoreComplete();
            try {
                SearchCattlePeopleDataBean resultBean = JSONObject.parseObject(stringResult, SearchCattlePeopleDataBean.class);

                if (resultBean.status == 0) {
                    if (resultBean.data != null && resultBean.data.size() > 0) {
                        // Page 1 replaces the adapter contents and switches to the content state;
                        // later pages are appended.
                        if (pageNo == 1) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            searchCattlePeopleAdapter.setDataList(resultBean.data);
                        } else {
                            searchCattlePeopleAdapter.addDataList(resultBean.data);
                        }
                        // Load-more stops only when the rows held exactly equal the server's
                        // count. For example, with count 25 it stops once the adapter reaches 25
                        // rows.
                        if (searchCattlePeopleAdapter.getCount() == resultBean.count) {
                            listview.setCanLoadMore(false);
                        }
                    } else {
                        // An empty later page changes nothing. An empty first page switches to the
                        // empty state and shows a no-results hint.
                        if (pageNo == 1) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            noDataTextView.setText("未搜索到相关牛人");
                        }
                    }
                } else {
                    alertToast(resultBean.info);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parse failures on list replies show a JSON error toast, while failures on follow
                // replies are only logged.
                alertToast(R.string.error_json);
            }
        }
    }

}
