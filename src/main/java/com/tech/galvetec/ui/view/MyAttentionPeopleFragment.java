/*
 * Lists the people the user follows, paged from myConcern (code 2006), and shows a grid of
 * suggested people from greatman (code 1154) when the user is not logged in or the list comes back
 * empty. Ticked suggestions are joined into one onekeyconcern request (code 2007), and a success
 * reloads the list from page 1. Every response comes back through onHttpSuccess or onHttpFailure
 * and is told apart by its code, with pageNo shared between the listeners and those handlers. The
 * fragment also subscribes to EventBus between initUtils and onDestroy so that other screens can
 * trigger a reload or the removal of a single entry.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.CattlePeopleDataBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.model.AttentionFansDataBean;
import com.tech.galvetec.model.AttentionFansDataListBean;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.ui.adapter.MyAttentionPeopleAdapter;
import com.tech.galvetec.ui.adapter.NoAttentionAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MyGridView;
import com.tech.galvetec.utils.Const;
import com.tendcloud.dot.DotOnItemClickListener;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

/**
 * Description:我关注的人
 */

public class MyAttentionPeopleFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    int _talking_data_codeless_plugin_modified;
    /**
     * Assigned by the view binder, which must run before initView and initListener touch these
     * views.
     */
    CustomListView customListView;
    MyGridView gridView;
    TextView tvAddToAttention;
    ScrollView scrollViewNoChoose;

    /**
     * One-based page of the list request; set by the caller before requestUrl, since requestUrl
     * reads it when it builds the request.
     */
    private int pageNo = 1;

    private MyAttentionPeopleAdapter myAttentionAdapter;
    private NoAttentionAdapter noAttentionAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_cattle_people_dynamic;
    }

    @Override
    protected void initUtils() {
        // Registering only when not yet registered keeps a single subscription even if initUtils
        // runs more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView(View view) {

        // A logged-out user gets only the suggestion grid; the list then has no adapter until
        // initData runs.
        if (MyApplication.getApplication().isLogin()) {
            initData();
        } else {
            scrollViewNoChoose.setVisibility(View.VISIBLE);
            loadCattlePeople();
        }
    }

    private void initData() {
        pageNo = 1;
        customListView.setCanLoadMore(true);
        // A fresh adapter on each call discards the rows and the count from any earlier load.
        myAttentionAdapter = new MyAttentionPeopleAdapter(parentContext);
        customListView.setAdapter(myAttentionAdapter);
        requestUrl();
    }

    private void requestUrl() {
        MyApplication application = MyApplication.getApplication();
        // Sends whatever pageNo holds at call time, so refresh, load-more and the follow handler
        // all set it first.
        postRequest(2006, Statics.URL_PHP + "myConcern",
                new BasicNameValuePair("page", String.valueOf(pageNo)),
                new BasicNameValuePair("user_id", application.getDigitalid()));
    }

    private void requestAddPeople(String concern_ids) {
        MyApplication application = MyApplication.getApplication();
        GalveTecTools.showProgress(parentContext);
        postRequest(2007, Statics.URL_PHP + "onekeyconcern",
                new BasicNameValuePair("concer_users", concern_ids),
                new BasicNameValuePair("user_name", application.getUserName()),
                new BasicNameValuePair("user_id", application.getDigitalid()));
    }

    public void loadCattlePeople() {
        // The progress dialog shown here is stopped in onHttpSuccess or onHttpFailure whatever the
        // response.
        GalveTecTools.showProgress(parentContext);
        postRequest(1154, Statics.URL_PHP + "greatman");
    }


    /**
     * Called by EventBus for each posted PublicStringEvent; the two key checks are independent, so
     * a user-data update reloads the list from page 1, and key "0" removes the user whose id is
     * carried in the status.
     */
    public void onEvent(PublicStringEvent actionBean) {
        if (Const.BROADCAST_UPDATE_USER_DATA.equals(actionBean.getKey())) {
            initData();
        }
        if ("0".equals(actionBean.getKey())) {
            removeAttention(actionBean.getStatus());
        }
    }

    private void removeAttention(String status) {
        // An empty id, or a list that is missing or empty, leaves everything unchanged.
        if (TextUtils.isEmpty(status)) {
            return;
        }
        if (null == myAttentionAdapter || myAttentionAdapter.getDataList().size() <= 0) {
            return;
        }
        // Only the first row whose concern_user_id matches is removed; the break right after
        // remove keeps the loop from reading past the shrunken list.
        for (int i = 0; i < myAttentionAdapter.getDataList().size(); i++) {
            if (status.equals(myAttentionAdapter.getDataList().get(i).concern_user_id)) {
                myAttentionAdapter.getDataList().remove(i);
                myAttentionAdapter.notifyDataSetChanged();
                break;
            }
        }

        // Removing the last followed user, for example a list of one that loses its only row,
        // switches to the suggestion grid and loads suggestions.
        if (myAttentionAdapter.getDataList().size() == 0) {
            scrollViewNoChoose.setVisibility(View.VISIBLE);
            loadCattlePeople();
        }
    }

    @Override
    protected void initListener() {
        // The fragment itself handles item taps, wrapped by getDotOnItemClickListener before being
        // set.
        customListView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the adapter; a non-empty page-1 response replaces its rows.
                pageNo = 1;
                customListView.setCanLoadMore(true);
                requestUrl();
            }
        });

        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request; onHttpFailure or an empty page brings it back down.
                pageNo++;
                requestUrl();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cattle_people_dynamic_attention:
                MyApplication application = MyApplication.getApplication();
                // Nothing is sent unless isGoLoginActivity returns true for the hosting activity.
                if (application.isGoLoginActivity((Activity) parentContext)) {
                    if (noAttentionAdapter != null && noAttentionAdapter.getDataList().size() > 0) {
                        // Ticked userIDs are joined with trailing commas, for example "5,9,", and
                        // the substring to the last comma sends "5,9"; if nothing is ticked a
                        // prompt toast appears instead.
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < noAttentionAdapter.getDataList().size(); i++) {
                            if (noAttentionAdapter.getDataList().get(i).isCheck) {
                                sb.append(noAttentionAdapter.getDataList().get(i).userID + ",");
                            }
                        }
                        if (!TextUtils.isEmpty(sb.toString().trim())) {
                            int index = sb.toString().trim().lastIndexOf(",");
                            requestAddPeople(sb.toString().trim().substring(0, index));
                        } else {
                            alertToast("请选择关注牛人");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The list position is shifted down by one before indexing, so position 1 opens the first
        // followed user.
        AttentionFansDataBean dataBean = myAttentionAdapter.getDataList().get(position - 1);
        Intent intent = new Intent(parentContext, UserDetailActivity1.class);
        intent.putExtra("userid", dataBean.concern_user_id);
        intent.putExtra("username", dataBean.concern_user_name);
        startActivity(intent);
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // Only the list request steps pageNo back, so a retried load-more asks for the same page
        // again.
        if (requestCode == 2006 && pageNo > 1) {
            pageNo--;
        }
        // The indicators and the progress dialog are reset for every request code, because any of
        // the three requests may have started them.
        customListView.onRefreshComplete();
        customListView.onLoadMoreComplete();
        customListView.hiddFooterView();
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);

        // Reset before the switch so that every code, including the follow and suggestion
        // requests, stops the dialog and both list indicators.
        customListView.onRefreshComplete();
        customListView.onLoadMoreComplete();
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 2006:
                try {
                    AttentionFansDataListBean dataListBean = JSONObject.parseObject(result, AttentionFansDataListBean.class);
                    if (dataListBean.status == 0) {
                        if (dataListBean.data != null && dataListBean.data.size() > 0) {
                            // Page 1 hides the suggestion grid and replaces the rows; later pages
                            // append to them.
                            if (pageNo == 1) {
                                scrollViewNoChoose.setVisibility(View.GONE);
                                myAttentionAdapter.setDataList(dataListBean.data);
                            } else {
                                myAttentionAdapter.addDataList(dataListBean.data);
                            }
                            // count is the server's total; once the adapter holds that many rows,
                            // load-more is switched off, for example 20 rows against a count of
                            // 20.
                            if (myAttentionAdapter.getCount() == dataListBean.count) {
                                customListView.setCanLoadMore(false);
                            }
                        } else {
                            // An empty first page means the user follows nobody, so suggestions
                            // are shown; an empty later page steps pageNo back and shows a
                            // no-more-data toast.
                            if (pageNo == 1) {
                                scrollViewNoChoose.setVisibility(View.VISIBLE);
                                loadCattlePeople();
                            } else {
                                pageNo--;
                                alertToast(R.string.error_nulldata);
                            }
                            customListView.hiddFooterView();
                        }
                    } else {
                        // A non-zero status shows the server message and leaves pageNo as it is.
                        alertToast(dataListBean.info);
                        customListView.hiddFooterView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                }
                break;
            case 1154:
                try {
                    CattlePeopleDataBean dataListBean = JSONObject.parseObject(result, CattlePeopleDataBean.class);
                    if (dataListBean.status == 0) {
                        if (dataListBean.data != null && dataListBean.data.size() > 0) {
                            // A new adapter is made for each non-empty response, so earlier ticks
                            // are dropped; an empty response keeps the grid's current adapter.
                            noAttentionAdapter = new NoAttentionAdapter(parentContext);
                            gridView.setAdapter(noAttentionAdapter);
                            noAttentionAdapter.setDataList(dataListBean.data);
                        }
                    } else {
                        alertToast(dataListBean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                }
                break;
            case 2007:
                try {
                    Gson gson = new Gson();
                    BaseResultBean resultBean = gson.fromJson(result, BaseResultBean.class);
                    if (resultBean.status == 0) {
                        // After a successful follow, the followed list is requested again from the
                        // first page. The server message is shown whatever the status.
                        pageNo = 1;
                        customListView.setCanLoadMore(true);
                        requestUrl();
                    }
                    alertToast(resultBean.info);
                } catch (Exception e) {
                    alertToast(R.string.error_json);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initUtils so that events are no longer delivered once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
