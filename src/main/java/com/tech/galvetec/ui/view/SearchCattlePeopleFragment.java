/*
 * Searches for people and shows either search results or the user's recent history in one list. On
 * start it requests quick-search tags (1192) for the grid and reads up to ten history records from
 * the local database. It sends their uids (1171) to fetch fresh rows for them.
 * getSearchCattlePeople is called from outside with a keyword, sends a search (1169) and caches
 * the last non-empty result. Tapping a row stores it in history and opens the user's detail page.
 * The follow button sends 1126 or 1127, with currentBean as a one-at-a-time guard. searchKeyword
 * is shared state: it is set to "" while history is shown, so late search replies are ignored.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.HistorySearchCattlePeopleBean;
import com.tech.galvetec.bean.SearchCattleRapidBean;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.model.SearchCattlePeopleDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.ScreenExpertsActivity;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.ui.adapter.SearchCattlePeopleAdapter;
import com.tech.galvetec.ui.adapter.SearchRapidCattleAdapter;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.ui.widiget.MyGridView;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 搜索牛人
 */
public class SearchCattlePeopleFragment extends BaseFragment {

    int _talking_data_codeless_plugin_modified;
    /**
     * In-memory copy of the history table: replaced by initHistoryData, prepended to on each row
     * tap, emptied by clearSearchHistory.
     */
    private List<HistorySearchCattlePeopleBean> historySearchList = new ArrayList<>();
    private TextView tv_clear;
    /**
     * Footer holding the clear-history button. It is added only when history rows arrive and
     * removed for search results, empty history or clearing.
     */
    private View lvFooter;
    private SearchCattlePeopleAdapter searchCattlePeopleAdapter;
    private DbUtils dbUtils;
    /**
     * name and data cache the keyword and rows of the last matching 1169 reply.
     * getSearchCattlePeople reuses them for the same keyword when data is non-empty.
     */
    private String name;
    private List<SearchCattlePeopleDataBean.DataBean> data;
    /**
     * Keyword of the latest search, or "" while history is shown; a 1169 reply whose name differs
     * is dropped.
     */
    private String searchKeyword;
    private SearchRapidCattleAdapter rapidCattleAdapter;

    ListView listview;
    MultiStateView multiStateView;
    TextView noDataTextView;
    TextView tvSearchCattleCustomRule;
    MyGridView gridViewSearchQuickCattle;
    LinearLayout llSearchCattleRapid;
    TextView llSearchCattleHint;
    /**
     * Row of the follow or unfollow tap whose reply is awaited. The 1126/1127 reply updates it.
     */
    private SearchCattlePeopleDataBean.DataBean currentBean;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_search_cattle;
    }

    @Override
    protected void initUtils() {
        dbUtils = LUtils.getDbUtils(parentContext, 2);
    }

    @Override
    protected void initView(View view) {
        // tv_clear is looked up here; initListener attaches the clear handler to it, so it must be
        // set before that runs.
        lvFooter = LayoutInflater.from(parentContext).inflate(R.layout.search_listview_footer, null);
        tv_clear = (TextView) lvFooter.findViewById(R.id.tv_clear);
        searchCattlePeopleAdapter = new SearchCattlePeopleAdapter(parentContext);
        listview.setAdapter(searchCattlePeopleAdapter);
        rapidCattleAdapter = new SearchRapidCattleAdapter(parentContext);
        gridViewSearchQuickCattle.setAdapter(rapidCattleAdapter);
        // The tag request and the history request are both sent here; each reply is handled
        // separately by its request code.
        getRapidCattle();//获取快速搜索牛人
        initHistoryData();
    }

    @Override
    protected void initListener() {
        listview.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Positions past the data rows are skipped. Example: with 3 history rows, the
                // clear footer sits at position 3 and its tap does nothing here.
                if (searchCattlePeopleAdapter != null && searchCattlePeopleAdapter.getdatas() != null && searchCattlePeopleAdapter.getdatas().size() > 0
                        && position < searchCattlePeopleAdapter.getdatas().size()) {
                    SearchCattlePeopleDataBean.DataBean dataBean = searchCattlePeopleAdapter.getdatas().get(position);
                    // History is written before the detail page opens and keeps the row's follow
                    // state at tap time.
                    addSearchHistoryRecord(dataBean.username, dataBean.uid, dataBean.avatar, dataBean.myConcern);
                    Intent intent = new Intent(parentContext, UserDetailActivity1.class);
                    intent.putExtra("userid", dataBean.uid);
                    intent.putExtra("username", dataBean.username);
                    startActivity(intent);
                }
            }
        }));
        searchCattlePeopleAdapter.setYesOnclickListener(new SearchCattlePeopleAdapter.YesOnclickListener() {
            @Override
            public void onYesClick(SearchCattlePeopleDataBean.DataBean dataBean, int position) {
                MyApplication application = MyApplication.getApplication();
                // The follow request is sent only when isGoLoginActivity returns true. Taps made
                // before the reply arrives are ignored.
                if (application.isGoLoginActivity((Activity) parentContext)) {
                    if (currentBean != null)
                        return;
                    currentBean = dataBean;
                    // A myConcern of 1 marks a followed user, so the tap unfollows; any other
                    // value follows.
                    if (dataBean.myConcern == 1) {//取消关注
                        postRequest(1127, Statics.URL_PHP + "removeConcern",
                                new BasicNameValuePair("user_id", application.getDigitalid()),
                                new BasicNameValuePair("concern_user_id", dataBean.uid));
                    } else {//添加关注
                        postRequest(1126, Statics.URL_PHP + "addConcern",
                                new BasicNameValuePair("user_id", application.getDigitalid()),
                                new BasicNameValuePair("user_name", MyApplication.userName),
                                new BasicNameValuePair("concern_user_id", dataBean.uid),
                                new BasicNameValuePair("concern_user_name", dataBean.username));
                    }
                }
            }
        });
        tv_clear.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSearchHistory();
            }
        }));

    }

    /**
     * The keyword is stored even when listview is not yet bound, but in that case no request is
     * sent.
     */
    public void getSearchCattlePeople(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        if (listview == null) return;
        llSearchCattleHint.setText("搜索结果");
        llSearchCattleRapid.setVisibility(View.GONE);
        listview.removeFooterView(lvFooter);
        // Example: searching "abc" twice, with rows cached from the first reply, shows those rows
        // again without a request. An empty earlier result left data null, so it asks again.
        if (!TextUtils.isEmpty(name) && name.equals(searchKeyword)) {
            if (data != null && data.size() > 0) {
                if (searchCattlePeopleAdapter != null) {
                    searchCattlePeopleAdapter.clear();
                    searchCattlePeopleAdapter.setDataList(data);
                }
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                return;
            }
        }
        postRequest(
                1169,
                Statics.URL_PHP + "newsearch",
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
                new BasicNameValuePair("type", "2"),
                new BasicNameValuePair("name", searchKeyword));
    }

    private void getRapidCattle() {
        postRequest(
                1192,
                Statics.URL_PHP + "people_search_tag");
    }

    /**
     * hasConcerns is a comma-separated uid list built by initHistoryData; the reply rows replace
     * the adapter's contents.
     */
    private void getSearchHistory(String hasConcerns) {
        postRequest(
                1171,
                Statics.URL_PHP + "searchhistory",
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
                new BasicNameValuePair("type", "2"),
                new BasicNameValuePair("concer_users", hasConcerns));
    }

    /**
     * Switches the screen to history mode and reloads it. It returns early while the bound views
     * are still null.
     */
    public void initHistoryData() {
        if (llSearchCattleRapid == null || llSearchCattleHint == null) return;
        llSearchCattleRapid.setVisibility(View.VISIBLE);
        llSearchCattleHint.setText("搜索历史");
        // Clearing the keyword makes a 1169 reply still in flight fail the name check, so it
        // cannot overwrite the history rows.
        searchKeyword = "";
        try {
            // Newest records first by descending id, at most 10. On a DbException the previous
            // list is kept.
            historySearchList = dbUtils.findAll(Selector.from(HistorySearchCattlePeopleBean.class).orderBy("id", true).limit(10));
            if (historySearchList == null) {
                historySearchList = new ArrayList<>();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (searchCattlePeopleAdapter != null) searchCattlePeopleAdapter.clear();
        if (historySearchList != null && historySearchList.size() > 0) {
            StringBuffer hasConcerns = new StringBuffer();
            for (HistorySearchCattlePeopleBean bean : historySearchList) {
                hasConcerns.append(bean.uid + ",");
            }
            // Strips the trailing comma. Example: uids 7 and 9 give "7,9,", whose last comma is at
            // index 3, leaving "7,9". The loop always appends a comma, so the index is never -1
            // here.
            int i1 = hasConcerns.toString().trim().lastIndexOf(",");
            getSearchHistory(hasConcerns.toString().trim().substring(0, i1));
        } else {
            // With no local history, no server request is made; the empty state is shown directly.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            noDataTextView.setText("当前没有搜索历史");
            listview.removeFooterView(lvFooter);
        }
    }

    private void addSearchHistoryRecord(String username, String uid, String avatar, int myConcern) {
        try {
            HistorySearchCattlePeopleBean historySearchCattlePeopleBean = new HistorySearchCattlePeopleBean();
            historySearchCattlePeopleBean.username = username;
            historySearchCattlePeopleBean.uid = uid;
            historySearchCattlePeopleBean.avatar = avatar;
            historySearchCattlePeopleBean.myConcern = myConcern;
            // Removing any earlier record with this uid before saving keeps one database row per
            // uid.
            dbUtils.delete(HistorySearchCattlePeopleBean.class, WhereBuilder.b("uid", "==", uid));
            dbUtils.saveOrUpdate(historySearchCattlePeopleBean);
            historySearchList.add(0, historySearchCattlePeopleBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // Clearing the guard on failure lets the next follow tap send again.
        if (requestCode == 1126 || requestCode == 1127)
            currentBean = null;
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String json) {
        super.onHttpSuccess(requestCode, json);
        switch (requestCode) {
            case 1169:
                try {
                    SearchCattlePeopleDataBean searchCattlePeopleDataBean = JSONObject.parseObject(json, SearchCattlePeopleDataBean.class);
                    if (searchCattlePeopleDataBean.status == 0) {
                        // Replies for a keyword other than the latest are ignored, including any
                        // that arrive while history is shown.
                        if (searchKeyword.equals(searchCattlePeopleDataBean.name)) {
                            name = searchCattlePeopleDataBean.name;
                            // An empty result also drops cached rows, so repeating this keyword
                            // sends a new request.
                            if (searchCattlePeopleDataBean.data == null || searchCattlePeopleDataBean.data.size() <= 0) {
                                data = null;
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                noDataTextView.setText("未搜索到相关牛人");
                            } else {
                                data = searchCattlePeopleDataBean.data;
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                searchCattlePeopleAdapter.setDataList(searchCattlePeopleDataBean.data);
                            }
                        }
                    } else {
                        alertToast(searchCattlePeopleDataBean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                    return;
                }
                break;
            case 1171:
                try {
                    SearchCattlePeopleDataBean searchCattlePeopleDataBean = JSONObject.parseObject(json, SearchCattlePeopleDataBean.class);
                    if (searchCattlePeopleDataBean.status == 0) {
                        if (searchCattlePeopleDataBean.data != null && searchCattlePeopleDataBean.data.size() > 0) {
                            // The footer is added only once, even when history is reloaded several
                            // times.
                            if (listview.getFooterViewsCount() == 0) {
                                listview.addFooterView(lvFooter);
                            }
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            searchCattlePeopleAdapter.setDataList(searchCattlePeopleDataBean.data);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            noDataTextView.setText("当前没有搜索历史");
                        }
                    } else {
                        alertToast(searchCattlePeopleDataBean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                    return;
                }
                break;
            case 1192:
                try {
                    SearchCattleRapidBean rapidBean = new Gson().fromJson(json, SearchCattleRapidBean.class);
                    // With status 0 and no tags the grid is hidden; a non-zero status shows the
                    // server message and leaves the grid as it was.
                    if (rapidBean.status == 0) {
                        if (rapidBean.data != null && rapidBean.data.size() > 0) {
                            gridViewSearchQuickCattle.setVisibility(View.VISIBLE);
                            rapidCattleAdapter.setDataList(rapidBean.data);
                        } else {
                            gridViewSearchQuickCattle.setVisibility(View.GONE);
                        }
                    } else {
                        alertToast(rapidBean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                    return;
                }
                break;
            case 1126:
            case 1127:
                GalveTecTools.stopProgress();
                // The guard is copied and cleared before parsing, so a parse error or non-zero
                // status still lets the next tap through.
                SearchCattlePeopleDataBean.DataBean dataBean = currentBean;
                currentBean = null;
                try {
                    BaseResultBean baseResultBean = new Gson().fromJson(json, BaseResultBean.class);
                    if (baseResultBean.status == 0) {
                        // On success the tapped row is changed locally (1 followed, 0 not
                        // followed) instead of reloading the list.
                        if (dataBean != null) {
                            if (requestCode == 1126) {//添加关注
                                dataBean.myConcern = 1;
                            } else {//取消关注
                                dataBean.myConcern = 0;
                            }
                            // Redraws the list so the tapped row shows its new follow state, then
                            // shows the server's message.
                            searchCattlePeopleAdapter.notifyDataSetChanged();
                            GalveTecTools.showCustomToast(parentContext, baseResultBean.info, 0);
                        }
                    } else {
                        alertToast(baseResultBean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The database is cleared first; if deleteAll throws, the list, adapter and footer stay
     * unchanged.
     */
    private void clearSearchHistory() {
        try {
            dbUtils.deleteAll(HistorySearchCattlePeopleBean.class);
            if (historySearchList != null)
                historySearchList.clear();
            if (searchCattlePeopleAdapter != null)
                searchCattlePeopleAdapter.clear();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            noDataTextView.setText("当前没有搜索历史");
            listview.removeFooterView(lvFooter);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the custom-rule text is handled; it opens the expert screening screen, and other ids do
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_cattle_custom_rule:
                Intent intent = new Intent(parentContext, ScreenExpertsActivity.class);
                startActivity(intent);
                break;
        }
    }
}
