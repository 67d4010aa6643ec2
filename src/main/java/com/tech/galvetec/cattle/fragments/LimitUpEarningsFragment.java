/*
 * Shows a paged list of users fetched from the niuren endpoint with type uplimit, and lets the
 * viewer follow or unfollow a listed user from the row's button. initView builds the adapter and
 * asks for page 1. Pull-to-refresh resets pageNo to 1 and load-more raises it, and every list
 * request goes out under code 1187. Replies arrive in onHttpSuccess or onHttpFailure tagged with
 * the code given to postRequest: 1187 fills or appends rows through setRecordListData, while 1126
 * and 1127 answer the addConcern and removeConcern calls. pageNo, currentPosition and
 * currentUserID carry state from each request to its callback.
 */
package com.tech.galvetec.cattle.fragments;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.cattle.adapter.LimitUpEarningsAdapter;
import com.tech.galvetec.cattle.bean.CattleEarningsBean;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.ui.view.BaseFragment;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnItemClickListener;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class LimitUpEarningsFragment extends BaseFragment {

    int _talking_data_codeless_plugin_modified;

    /**
     * Set from the layout by LimitUpEarningsFragment$$ViewBinder and set back to null by its
     * unbind.
     */
    CustomListView customListView;
    MultiStateView multiStateView;
    TextView noDataTextView;

    /**
     * Page number sent with the next list request, starting at 1; setRecordListData reads it to
     * decide between replacing and appending rows.
     */
    private int pageNo = 1;
    private LimitUpEarningsAdapter adapter;
    /**
     * Row index and user id saved on the last follow click, so the 1126/1127 reply can find the
     * row it belongs to.
     */
    private int currentPosition;
    private String currentUserID;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.public_custom_divider_listview;
    }

    @Override
    protected void initView(View view) {
        // initListener calls adapter.seYesOnclickListener, so it relies on this having created the
        // adapter first.
        initData();
    }

    @Override
    protected void initUtils() {

    }

    private void initData() {
        // Starting at page 1 makes setRecordListData replace rows rather than append to them.
        pageNo = 1;
        customListView.setCanLoadMore(true);

        adapter = new LimitUpEarningsAdapter(parentContext);
        customListView.setAdapter(adapter);

        requestUrl();
    }

    private void requestUrl() {
        // Every list request uses code 1187, so the callbacks can tell a refresh from a load-more
        // only through pageNo; type uplimit sets this list apart from the month list, which calls
        // the same endpoint.
        postRequest(1187, Statics.URL_PHP + "niuren",
                new BasicNameValuePair("page", String.valueOf(pageNo)),
                new BasicNameValuePair("type", "uplimit"),
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid())
        );
    }

    public void refreshData() {
        // The view is null before binding and after unbind, and in either case nothing is sent.
        if (customListView == null) {
            return;
        }
        pageNo = 1;
        customListView.setCanLoadMore(true);

        // Clearing now empties the screen while page 1 loads; the reply then replaces the list.
        if (adapter != null && adapter.getDataList().size() > 0) {
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
        }
        requestUrl();
    }


    /**
     * Sets the state of every row whose userID matches: status "1" stores "already" and any other
     * non-empty status stores "ready"; an empty id or status changes nothing.
     */
    public void refreshAttention(String userID, String status) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(status))
            return;
        if (adapter == null)
            return;
        if (adapter.getDataList().size() > 0) {
            for (int i = 0; i < adapter.getDataList().size(); i++) {
                if (userID.equals(adapter.getDataList().get(i).userID)) {//匹配
                    if ("1".equals(status)) {//当前是关注状态
                        adapter.getDataList().get(i).guanzhu = "already";
                    } else {//当前是取消关注状态
                        adapter.getDataList().get(i).guanzhu = "ready";
                    }
                    // The list is redrawn once per matching row, so a user who appears twice
                    // causes two redraws.
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    protected void initListener() {
        customListView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(itemClick));
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh does not clear the rows first; the reply replaces them because pageNo is
                // 1 again.
                pageNo = 1;
                customListView.setCanLoadMore(true);
                requestUrl();
            }
        });

        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is raised before sending so the reply appends. If on page 2 a load-more
                // asks for 3 and fails, onHttpFailure brings pageNo back to 2, and the next
                // load-more asks for 3 again.
                pageNo++;
                requestUrl();
            }
        });


        adapter.seYesOnclickListener(new LimitUpEarningsAdapter.YesOnclickListener() {
            @Override
            public void onYesClick(final CattleEarningsBean.DataBean bean, int position) {
                // Both values are overwritten by the next click, so a slower reply for an earlier
                // click sees the later row.
                currentPosition = position;
                currentUserID = bean.userID;
                Log.v("TAG", "KKKK" + "====" + currentPosition);
                MyApplication application = MyApplication.getApplication();
                // Nothing is sent, and no progress is shown, unless isGoLoginActivity returns
                // true.
                if (application.isGoLoginActivity((Activity) parentContext)) {
                    GalveTecTools.showProgress(parentContext);
                    // A row in state "ready" sends addConcern under 1126; any other state sends
                    // removeConcern under 1127. The reply sets the opposite state.
                    if ("ready".equals(bean.guanzhu)) {
                        postRequest(1126, Statics.URL_PHP + "addConcern",
                                new BasicNameValuePair("user_id", application.getDigitalid()),
                                new BasicNameValuePair("user_name", MyApplication.userName),
                                new BasicNameValuePair("concern_user_id", bean.userID),
                                new BasicNameValuePair("concern_user_name", bean.username));
                    } else {
                        postRequest(1127, Statics.URL_PHP + "removeConcern",
                                new BasicNameValuePair("user_id", application.getDigitalid()),
                                new BasicNameValuePair("concern_user_id", bean.userID));
                    }
                }
            }
        });

    }

    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            List<CattleEarningsBean.DataBean> dataList = adapter.getDataList();
            if (dataList == null) {
                return;
            }
            // position 0 is the list header
            if (position >= 1 && position <= dataList.size()) {
                // Because the header takes position 0, position runs from 1 to size, so position -
                // 1 is a valid index.
                CattleEarningsBean.DataBean bean = dataList.get(position - 1);
                String groupid = "";
                // The group id is the text before the first "X" in uid, for example "12X34" gives
                // "12"; a uid without "X" leaves it empty.
                if ((!TextUtils.isEmpty(bean.uid)) && bean.uid.contains("X")) {
                    String[] arr = bean.uid.split("X");
                    groupid = arr[0];
                }
                Intent intent = new Intent(parentContext, UserDetailActivity1.class);
                intent.putExtra("userid", bean.userID);
                intent.putExtra("username", bean.username);
                intent.putExtra("web_id", bean.web_id);
                intent.putExtra("group_id", groupid);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // Dismisses the progress dialog that a follow click may have opened, whatever the request
        // code.
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1187:
                // Only a list failure rolls pageNo back, and only above 1, so a failed refresh
                // stays on page 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                // Both spinners are stopped because the same code serves refresh and load-more.
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                break;
        }
        // The network error toast appears for every failed request code, list and follow alike.
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String json) {
        super.onHttpSuccess(requestCode, json);
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1187:
                // Both spinners stop before parsing, so a malformed reply still ends the loading
                // state.
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                setRecordListData(json);
                break;
            case 1126:
            case 1127:
                try {
                    BaseResultBean baseResultBean = new Gson().fromJson(json, BaseResultBean.class);
                    // Only status 0 changes a row; any other status shows the server's info text
                    // instead.
                    if (baseResultBean.status == 0) {
                        if ((adapter.getDataList() != null) && adapter.getDataList().size() > currentPosition
                                && TextUtils.equals(currentUserID, adapter.getDataList().get(currentPosition).userID)) {
                            // The row at currentPosition still holds the clicked user. Otherwise
                            // the rows are matched by user id below.
                            CattleEarningsBean.DataBean bean = adapter.getDataList().get(currentPosition);
                            if (requestCode == 1126) {
                                bean.guanzhu = "already";
                            } else {
                                bean.guanzhu = "ready";
                            }
                            // The row at the saved index gets the new state through
                            // updateSingleRow rather than a whole-list notifyDataSetChanged.
                            adapter.updateSingleRow(customListView, currentPosition, bean.guanzhu);
                            GalveTecTools.showCustomToast(parentContext, baseResultBean.info, Toast.LENGTH_SHORT);
                        } else if (adapter.getDataList() != null) {
                            // 1126 maps to status "1", which stores "already", and 1127 maps to
                            // "0", which stores "ready". Every row with the saved id is updated.
                            refreshAttention(currentUserID, requestCode == 1126 ? "1" : "0");
                            GalveTecTools.showCustomToast(parentContext, baseResultBean.info, Toast.LENGTH_SHORT);
                        }
                    } else {
                        alertToast(baseResultBean.info);
                    }
                } catch (Exception e) {
                    // A malformed reply is printed and dropped; the progress dialog was already
                    // stopped above.
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setRecordListData(String json) {
        // An empty body leaves rows, pageNo and load-more as they are.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            CattleEarningsBean bean = new Gson().fromJson(json, CattleEarningsBean.class);
            if (bean.status == 0) {
                if ((bean.data != null) && bean.data.size() > 0) {
                    // Page 1 switches to the content state and replaces the rows; later pages
                    // append to them.
                    if (pageNo == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        adapter.setDataList(bean.data);
                    } else {
                        adapter.addDataList(bean.data);
                    }
                    // Load-more is switched off only when the row count equals bean.count exactly.
                    // With a count of 45 and pages of 20, 20 and 5 rows, the third page reaches
                    // 45.
                    if (adapter.getCount() == bean.count) {
                        customListView.setCanLoadMore(false);
                    }
                } else {
                    // An empty reply on page 1 shows the empty state with its hint text; on later
                    // pages it only hides the footer and leaves load-more enabled.
                    if (pageNo == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("当前没有牛人");
                    }
                    customListView.hiddFooterView();
                }

            } else {
                // A non-zero status only hides the footer; rows and pageNo stay as they are.
                customListView.hiddFooterView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
