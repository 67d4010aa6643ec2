/*
 * Shows grouped people from master_list (request 1150) beneath a horizontal strip of the people
 * the user follows, from myConcern (request 1026). A follow button on a row calls back with the
 * item and group indices. The fragment stores both and posts addConcern (1126) or removeConcern
 * (1127) depending on the item's guanzhu value. On success it flips that entry's follow state,
 * adjusts its fan count and redraws only that row. Pull-to-refresh reloads both lists, and
 * EventBus events reload or clear the strip. The request codes link each postRequest to its
 * branches in onHttpStart, onHttpSuccess and onHttpFailure.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.CattlePeopleListBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.bean.RecommendDataBean;
import com.tech.galvetec.model.AttentionFansDataListBean;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.TaAttentionFansActivity;
import com.tech.galvetec.ui.adapter.CattlePeopleListAdapter;
import com.tech.galvetec.ui.adapter.MyFocusOnImageViewAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.Const;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class CattlePeopleListFragment extends BaseFragment {
    RecyclerView recyclerView;
    RelativeLayout rlMyFocus;
    CustomListView publicCustomlistview;
    MultiStateView multiStateView;
    TextView noDataTextView;
    /**
     * Adapter for the followed-people strip; its data is replaced on each successful 1026 response
     * and cleared on empty data or a status event.
     */
    private MyFocusOnImageViewAdapter myFocusOnImageViewAdapter;

    private CattlePeopleListAdapter adapter;
    /**
     * Item index within the group from the latest follow tap, read back when the 1126 or 1127
     * response arrives.
     */
    private int focusOnPosition;
    /**
     * Group index from the latest follow tap. The success handler uses whatever pair is stored
     * when the response arrives.
     */
    private int parentPosition;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_cattle_people_list;
    }

    @Override
    protected void initUtils() {
        //使用EventBus消息机制
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //--------------------------------------此类使用EventBus消息机制，所以需要重写以下方法---------------------
    public void onEvent(PublicStringEvent event) {
        // A user-data update refetches the strip. A status update only clears it and sends no
        // request.
        if (Const.BROADCAST_UPDATE_USER_DATA.equals(event.getKey())) {//获取用户信息
            loadMyFocus();
        } else if ("update_user_status".equals(event.getKey())) {
            //清空我的关注栏目
            if (myFocusOnImageViewAdapter != null) {
                //清空关注图标
                myFocusOnImageViewAdapter.clear();
            }
        }

    }

    @Override
    protected void initView(View v) {
        //设置listview适配器
        adapter = new CattlePeopleListAdapter(parentContext);
        publicCustomlistview.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        //注意，RecyclerView 必须配合 RecyclerView.LayoutManager 使用
        LinearLayoutManager layoutManager = new LinearLayoutManager(parentContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        //设置我的关注列表
        recyclerView.setAdapter(myFocusOnImageViewAdapter = new MyFocusOnImageViewAdapter(parentContext));

        //加载我的关注和牛人列表
        loadMyFocus();
        // The two loads run independently; their distinct codes mean either response can arrive
        // first.
        loadCattlePeopleList();
    }

    /**
     * 获取牛人列表
     */
    public void loadCattlePeopleList() {
        // Sent even when the user id is empty, unlike loadMyFocus.
        postRequest(1150, Statics.URL_PHP + "master_list", new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()));
    }

    /**
     * 加载我的关注
     */
    public void loadMyFocus() {
        MyApplication application = MyApplication.getApplication();
        // Skips the request when the user id is empty, so the strip keeps whatever it held.
        if (!TextUtils.isEmpty(application.getDigitalid())) {//如果没登陆就不进行请求
            // Always asks for page 1, so only the first page of followed people is shown.
            postRequest(1026, Statics.URL_PHP + "myConcern", new BasicNameValuePair("page", "1"), new BasicNameValuePair("user_id", application.getDigitalid()));
        }
    }

    @Override
    protected void initListener() {
        //设置下拉监听器
        publicCustomlistview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCattlePeopleList();
                //加载我的关注牛人信息
                loadMyFocus();
            }
        });
        //设置按钮回调
        adapter.setCallBack(new CattlePeopleListAdapter.SetToCallBack() {
            @Override
            public void toRequest(int position, int parentposition) {
                // The indices are stored before the login check, so they change even when no
                // request is sent.
                focusOnPosition = position;
                parentPosition = parentposition;
                MyApplication application = MyApplication.getApplication();
                if (application.isGoLoginActivity((Activity) parentContext)) {
                    // parentposition selects the group and position selects the item inside it.
                    RecommendDataBean recommendDataBean = adapter.getDataBeanList().get(parentposition).list.get(position);
                    // "ready" sends addConcern. Any other value, including null, sends
                    // removeConcern.
                    if ("ready".equals(recommendDataBean.guanzhu)) {
                        postRequest(1126, Statics.URL_PHP + "addConcern", new BasicNameValuePair("user_id", application.getDigitalid()), new BasicNameValuePair("user_name", MyApplication.userName),
                                new BasicNameValuePair("concern_user_id", recommendDataBean.userID), new BasicNameValuePair("concern_user_name", recommendDataBean.username), new BasicNameValuePair("group_id", application.getGroupId()), new BasicNameValuePair("concerner_gid", recommendDataBean.uid.split("X")[0]), new BasicNameValuePair("web_id", recommendDataBean.web_id));

                    } else {
                        postRequest(1127, Statics.URL_PHP + "removeConcern", new BasicNameValuePair("user_id", application.getDigitalid()), new BasicNameValuePair("concern_user_id", recommendDataBean.userID));

                    }
                }
            }
        });
    }

    @Override
    protected void onHttpStart(int request) {
        super.onHttpStart(request);
        // Only follow toggles show progress. The list and strip loads run without it.
        if (request == 1126 || request == 1127) {
            GalveTecTools.showProgress(parentContext);
        }
    }

    @Override
    protected void onHttpFailure(int request) {
        super.onHttpFailure(request);
        // Only the list request resets the refresh and load-more states. Every failure stops
        // progress and shows the no-network toast.
        if (request == 1150) {
            publicCustomlistview.onRefreshComplete();
            publicCustomlistview.onLoadMoreComplete();
            publicCustomlistview.hiddFooterView();
        }
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    //请求成功后回调
    @Override
    protected void onHttpSuccess(int request, String result) {
        super.onHttpSuccess(request, result);
        if (request == 1026) {

            AttentionFansDataListBean attentionFansDataListBean;
            try {
                //解析数据
                attentionFansDataListBean = JSONObject.parseObject(result, AttentionFansDataListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                alertToast(R.string.error_json);
                return;
            }
            // A nonzero status toasts the server's info and leaves the strip unchanged.
            if (attentionFansDataListBean.status == 0) {
                if (attentionFansDataListBean.data != null && attentionFansDataListBean.data.size() > 0) {
                    myFocusOnImageViewAdapter.setDataList(attentionFansDataListBean.data);
                } else {
                    // Null or empty data clears the strip.
                    myFocusOnImageViewAdapter.clear();
                }
            } else {
                alertToast(attentionFansDataListBean.info);
            }

        } else if (request == 1150) {
            // Refresh states end before parsing, so a parse failure still leaves the list idle.
            publicCustomlistview.onRefreshComplete();
            publicCustomlistview.onLoadMoreComplete();
            setListData(result);
        } else if (request == 1126 || request == 1127) {
            // Stops the progress shown in onHttpStart before parsing, so it closes on both success
            // and error.
            GalveTecTools.stopProgress();
            try {
                BaseResultBean baseResultBean = new Gson().fromJson(result, BaseResultBean.class);
                if (baseResultBean.status == 0) {
                    if (request == 1126) {
                        //关注
                        adapter.getDataBeanList().get(parentPosition).list.get(focusOnPosition).guanzhu = "already";
                        adapter.getDataBeanList().get(parentPosition).list.get(focusOnPosition).fans_count++;
                    } else if (request == 1127) {
                        //取消关注
                        adapter.getDataBeanList().get(parentPosition).list.get(focusOnPosition).guanzhu = "ready";
                        // The guard keeps the fan count from going below zero: a count of 0 stays
                        // 0.
                        if (adapter.getDataBeanList().get(parentPosition).list.get(focusOnPosition).fans_count > 0) {
                            adapter.getDataBeanList().get(parentPosition).list.get(focusOnPosition).fans_count--;
                        }
                    }
                    //刷新某一条
                    adapter.updateSingleRow(publicCustomlistview, parentPosition, focusOnPosition);
                    GalveTecTools.showCustomToast(parentContext, baseResultBean.info, Toast.LENGTH_SHORT);
                } else {
                    alertToast(baseResultBean.info);
                }
            } catch (Exception e) {
                // The exception is printed and toasted, and the list is reloaded. The dialog was
                // already stopped above.
                e.printStackTrace();
                alertToast(R.string.error_json);
                // After an unreadable reply the list is reloaded so the row shows the server's
                // state.
                loadCattlePeopleList();
            }
        }
    }

    private void setListData(String response) {
        CattlePeopleListBean cattlePeopleListBean;
        try {
            cattlePeopleListBean = JSONObject.parseObject(response, CattlePeopleListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        // A nonzero status changes nothing and shows no toast.
        if (cattlePeopleListBean.status == 0) {//请求成功
            if (cattlePeopleListBean.data != null && cattlePeopleListBean.data.size() > 0) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                adapter.setDataList(cattlePeopleListBean.data);
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                noDataTextView.setText("\u5f53\u524d\u6ca1\u6709\u6570\u636e");
            }
        }
    }

    public void onViewClicked() {
        MyApplication application = MyApplication.getApplication();
        Intent intent = new Intent(application, TaAttentionFansActivity.class);
        // Passes the static digitalid field and flag 3006 to the target activity.
        intent.putExtra("user_id", MyApplication.digitalid);
        intent.putExtra("look_attention_fans_flag", 3006);

        // The launch goes through LoginActivity.CToLogin.toStartActivity with a null third
        // argument rather than calling startActivity directly.
        LoginActivity.CToLogin.toStartActivity(getActivity(), intent, null);
    }
}
