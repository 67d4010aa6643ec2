/*
 * Shows the user's feed of people. It posts the user id to pushLog as request 1149 and shows one
 * of three results: a grid of recommended people to pick from, a list of entrust entries, or an
 * empty state. Pull-to-refresh, a tap on the multi-state view and EventBus PublicStringEvents for
 * user data or status changes all rerun that request. Checked grid items are joined into a
 * comma-separated uid list and posted as request 2007, and a success status reloads the feed. The
 * request codes tie each postRequest to its branch in onHttpSuccess and onHttpFailure, so the two
 * must change together.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.CattlePeopleDynamicBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.bean.RecommendDataBean;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.GoodPlayerInfoAdapter;
import com.tech.galvetec.ui.adapter.NoPeopleDynamicGridAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.ui.widiget.MyGridView;
import com.tech.galvetec.utils.Const;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class CattlePeopleDynamicFragment extends BaseFragment {
    CustomListView publicCustomlistview;
    MultiStateView multiStateView;
    TextView noDataTextView;
    MyGridView gridView;
    TextView tvAddToAttention;
    ScrollView scrollViewNoChoose;

    /**
     * Created once in initView and reused across reloads; it is attached to the list only when a
     * response carries entrust data.
     */
    private GoodPlayerInfoAdapter goodPlayerInfoAdapter;
    /**
     * Stays null until a response carries recommendations, so onViewClicked checks it before
     * reading its list.
     */
    private NoPeopleDynamicGridAdapter dynamicFocusOnAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_cattle_people_dynamic;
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
        // Either key triggers a full reload, which also shows the progress dialog.
        if (Const.BROADCAST_UPDATE_USER_DATA.equals(event.getKey())
                || "update_user_status".equals(event.getKey())) {
            requestUrl();
        }

    }

    @Override
    protected void initView(View v) {
        //设置显示适配器
        goodPlayerInfoAdapter = new GoodPlayerInfoAdapter(parentContext);
        requestUrl();
    }

    private void requestUrl() {
        // The progress shown here is stopped in the 1149 branches of onHttpSuccess and
        // onHttpFailure.
        GalveTecTools.showProgress(parentContext);
        MyApplication application = MyApplication.getApplication();
        postRequest(1149, Statics.URL_PHP + "pushLog", new BasicNameValuePair("user_id", application.getDigitalid()));
    }

    private void requestAddPeople(String uid) {
        MyApplication application = MyApplication.getApplication();
        // uid is the comma-separated list built in onViewClicked, with no trailing comma.
        postRequest(2007, Statics.URL_PHP + "onekeyconcern", new BasicNameValuePair("concer_users", uid), new BasicNameValuePair("user_name", application.getUserName())
                , new BasicNameValuePair("user_id", application.getDigitalid()));
    }

    @Override
    protected void initListener() {
        publicCustomlistview.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                requestUrl();
            }
        });

        // A tap shows progress here and requestUrl shows it again before posting.
        multiStateView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//网络加载失败后点击屏幕重新请求数据
                GalveTecTools.showProgress(parentContext);
                requestUrl();
            }
        }));
    }

    @Override
    protected void onHttpFailure(int request) {
        super.onHttpFailure(request);
        // Only the feed request ends the refresh and load-more states and stops progress. Every
        // failure, including 2007, shows the no-network toast.
        if (request == 1149) {
            publicCustomlistview.onRefreshComplete();
            publicCustomlistview.onLoadMoreComplete();
            publicCustomlistview.hiddFooterView();
            GalveTecTools.stopProgress();
        }
        alertToast(R.string.error_nonet);
    }

    //请求成功后回调
    @Override
    protected void onHttpSuccess(int request, String result) {
        super.onHttpSuccess(request, result);
        if (request == 1149) {
            GalveTecTools.stopProgress();
            publicCustomlistview.onRefreshComplete();
            publicCustomlistview.onLoadMoreComplete();
            setListData(result);
        } else if (request == 2007) {
            try {
                BaseResultBean baseResultBean = new Gson().fromJson(result, BaseResultBean.class);
                // Status 0 reloads the feed so the newly followed people are reflected. The
                // server's info text is toasted whatever the status.
                if (baseResultBean.status == 0) {
                    requestUrl();
                }
                alertToast(baseResultBean.info);
            } catch (Exception e) {
                alertToast(R.string.error_json);
            }
        }
    }

    private void setListData(String result) {
        try {
            //解析数据
            CattlePeopleDynamicBean cattlePeopleDynamicBean = JSONObject.parseObject(result, CattlePeopleDynamicBean.class);
            // Recommendations win over entrust. A response that has both only shows the grid, with
            // the scroll view visible.
            if (cattlePeopleDynamicBean.status == 0) {
                if (cattlePeopleDynamicBean.data != null && cattlePeopleDynamicBean.data.recommend != null && cattlePeopleDynamicBean.data.recommend.size() > 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    scrollViewNoChoose.setVisibility(View.VISIBLE);
                    // A new grid adapter is built on every response with recommendations, so boxes
                    // checked before a reload are lost. The field always points at the newest
                    // adapter.
                    gridView.setAdapter(dynamicFocusOnAdapter = new NoPeopleDynamicGridAdapter(parentContext));
                    dynamicFocusOnAdapter.setDataList(cattlePeopleDynamicBean.data.recommend);
                } else if (cattlePeopleDynamicBean.data != null && cattlePeopleDynamicBean.data.entrust != null && cattlePeopleDynamicBean.data.entrust.size() > 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    // Hiding the scroll view leaves the entrust list visible inside the content
                    // state.
                    scrollViewNoChoose.setVisibility(View.GONE);
                    publicCustomlistview.setAdapter(goodPlayerInfoAdapter);
                    goodPlayerInfoAdapter.setDataList(cattlePeopleDynamicBean.data.entrust);
                } else {
                    // The empty state covers null data and empty lists alike. The hint text is set
                    // and the footer hidden.
                    scrollViewNoChoose.setVisibility(View.GONE);
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("\u5f53\u524d\u6ca1\u6709\u5173\u6ce8\u725b\u4eba\u52a8\u6001");
                    publicCustomlistview.hiddFooterView();
                }
            } else {//服务器返回错误
                // On a nonzero status the server's info is toasted and the view state is left as
                // it was.
                alertToast(cattlePeopleDynamicBean.info);
                publicCustomlistview.hiddFooterView();
            }
        } catch (Exception e) {
            // Parse failures are printed and a toast is shown. The view keeps its previous
            // state.
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cattle_people_dynamic_attention:
                // Continues only when isGoLoginActivity returns true.
                if (MyApplication.getApplication().isGoLoginActivity((Activity) parentContext)) {
                    // With no grid adapter or an empty list the tap does nothing.
                    if (dynamicFocusOnAdapter != null && dynamicFocusOnAdapter.getDataList().size() > 0) {
                        StringBuffer stringBuffer = new StringBuffer();
                        // Appends "uid," for each checked item, in list order.
                        for (int i = 0; i < dynamicFocusOnAdapter.getDataList().size(); i++) {
                            if (dynamicFocusOnAdapter.getDataList().get(i).isCheck) {
                                stringBuffer.append(dynamicFocusOnAdapter.getDataList().get(i).uid + ",");
                            }
                        }
                        // If nothing is checked the buffer is empty and the user is prompted to
                        // choose instead.
                        if (!TextUtils.isEmpty(stringBuffer.toString().trim())) {
                            // Drops the trailing comma. For example, uids a and b give "a,b,";
                            // lastIndexOf returns 3, and substring(0, 3) yields "a,b".
                            int index = stringBuffer.toString().trim().lastIndexOf(",");
                            requestAddPeople(stringBuffer.toString().trim().substring(0, index));
                        } else {
                            alertToast("\u8bf7\u9009\u62e9\u5173\u6ce8\u725b\u4eba");
                        }
                    }
                }
                break;
        }
    }
}
