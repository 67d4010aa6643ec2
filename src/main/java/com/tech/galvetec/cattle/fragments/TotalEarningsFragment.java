/*
 * Shows the all-time earnings ranking as a paged list and lets a logged-in user follow or unfollow
 * a listed user. initView creates the adapter and requests page 1. Pull-to-refresh, load-more and
 * refreshData each set pageNo and call requestUrl, and onHttpSuccess and onHttpFailure handle each
 * reply by its request code. List replies go to setRecordListData. Follow replies update rows by
 * the userID kept in currentUserID, which each follow click overwrites.
 */
package com.tech.galvetec.cattle.fragments;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.cattle.adapter.TotalEarningsAdapter;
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

/**
 * 牛人榜--总收入排行榜Fragment
 */
public class TotalEarningsFragment extends BaseFragment {
    int _talking_data_codeless_plugin_modified;

    /**
     * The three views are set by the generated view binder; they are null before bind and after
     * unbind.
     */
    CustomListView customListView;

    MultiStateView multiStateView;

    TextView noDataTextView;

    /**
     * Created in initData, and initListener registers the follow listener on it, so initListener
     * relies on initView having run first.
     */
    private TotalEarningsAdapter adapter;
    /**
     * The 1-based page to request. Load-more raises it before asking, and a network failure steps
     * it back.
     */
    private int pageNo = 1;
    /**
     * The userID of the last clicked follow button, used by onHttpSuccess to find the rows to
     * update.
     */
    private String currentUserID;


    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView(View contentView) {
        initData();
    }

    private void initData() {
        // Going back to page 1 makes setRecordListData replace the rows rather than append them,
        // and load-more is turned back on.
        pageNo = 1;
        customListView.setCanLoadMore(true);
        adapter = new TotalEarningsAdapter(parentContext);
        customListView.setAdapter(adapter);
        requestUrl();
    }

    private void requestUrl() {
        // Posted under request code 1187 so both callbacks send the reply to the list handling;
        // type "all" selects this ranking.
        postRequest(1187, Statics.URL_PHP + "niuren",
                new BasicNameValuePair("page", String.valueOf(pageNo)),
                new BasicNameValuePair("type", "all"),
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()));
    }

    //刷新
    public void refreshData() {
        if (customListView == null)
            return;
        pageNo = 1;
        customListView.setCanLoadMore(true);
        // Unlike pull-to-refresh, this empties the shown rows at once, before the new page 1
        // arrives.
        if (adapter != null && adapter.getDataList().size() > 0) {
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
        }
        requestUrl();
    }

    /*关注和取关之后刷新*/
    public void refreshAttention(String web_id, String focus) {
        // Rows are matched on userID despite the parameter name. A focus of "1" marks them already
        // followed; any other non-empty value marks them ready.
        if (TextUtils.isEmpty(web_id) || TextUtils.isEmpty(focus))
            return;
        if (adapter != null && adapter.getDataList().size() > 0) {
            for (int i = 0; i < adapter.getDataList().size(); i++) {
                if (web_id.equals(adapter.getDataList().get(i).userID)) {
                    if ("1".equals(focus))
                        adapter.getDataList().get(i).guanzhu = "already";
                    else adapter.getDataList().get(i).guanzhu = "ready";
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            List<CattleEarningsBean.DataBean> dataList = adapter.getDataList();
            if (dataList == null)
                return;
            // Data rows start at position 1, so position 0 and positions past the list are
            // ignored; for example, position 3 opens dataList.get(2).
            if (position < 1 || position > dataList.size())
                return;
            CattleEarningsBean.DataBean itemBean = dataList.get(position - 1);
            String group_id = "";
            // The group id is the text before the first X in uid; for example, uid 12X5 gives 12.
            // Without an X it stays empty.
            if (!TextUtils.isEmpty(itemBean.uid) && itemBean.uid.contains("X")) {
                group_id = itemBean.uid.split("X")[0];
            }
            Intent intent = new Intent(parentContext, UserDetailActivity1.class);
            intent.putExtra("userid", itemBean.userID);
            intent.putExtra("username", itemBean.username);
            intent.putExtra("web_id", itemBean.web_id);
            intent.putExtra("group_id", group_id);
            startActivity(intent);
        }
    };

    @Override
    protected void initListener() {
        customListView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(itemClick));
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh keeps the old rows on screen; the page 1 reply then replaces
                // them.
                pageNo = 1;
                customListView.setCanLoadMore(true);
                requestUrl();
            }
        });
        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                requestUrl();
            }
        });
        //关注按钮点击监听
        adapter.seYesOnclickListener(new TotalEarningsAdapter.YesOnclickListener() {
            @Override
            public void onYesClick(CattleEarningsBean.DataBean itemBean, int position) {
                // The clicked user is remembered so onHttpSuccess flips that user's rows, wherever a
                // refresh has moved them.
                currentUserID = itemBean.userID;
                MyApplication application = MyApplication.getApplication();
                boolean loginStatus = application.isGoLoginActivity((Activity) parentContext);
                if (loginStatus) {
                    GalveTecTools.showProgress(parentContext);
                    // A guanzhu of "ready" sends addConcern as 1126; any other value sends
                    // removeConcern as 1127.
                    if ("ready".equals(itemBean.guanzhu)) {
                        postRequest(1126, Statics.URL_PHP + "addConcern",
                                new BasicNameValuePair("user_id", application.getDigitalid()),
                                new BasicNameValuePair("user_name", MyApplication.userName),
                                new BasicNameValuePair("concern_user_id", itemBean.userID),
                                new BasicNameValuePair("concern_user_name", itemBean.username));
                    } else {
                        postRequest(1127, Statics.URL_PHP + "removeConcern",
                                new BasicNameValuePair("user_id", application.getDigitalid()),
                                new BasicNameValuePair("concern_user_id", itemBean.userID));
                    }
                }
            }
        });
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        // Follow failures only stop the progress dialog and show the toast; the rows are not
        // touched.
        switch (requestCode) {
            case 1187:
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                // A failed page 3 leaves pageNo at 2, so the next load-more asks for page 3 again.
                if (pageNo > 1)
                    pageNo--;
                break;
        }
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1126:
            case 1127:
                try {
                    Gson gson = new Gson();
                    BaseResultBean statusBean = gson.fromJson(result, BaseResultBean.class);
                    // Status 0 is success. The clicked user's rows are then flipped to match the
                    // request code. On any other status the server's info is shown and the row is
                    // left as is.
                    if (statusBean.status == 0) {
                        refreshAttention(currentUserID, requestCode == 1126 ? "1" : "0");
                        GalveTecTools.showCustomToast(parentContext, statusBean.info, Toast.LENGTH_SHORT);
                    } else alertToast(statusBean.info);
                } catch (Exception e) {
                    // Reaches here on invalid JSON, or on an empty reply for which Gson gives
                    // null; the rows stay unchanged.
                    e.printStackTrace();
                }
                break;
            case 1187:
                // Both indicators are stopped because refresh and load-more share this request
                // code.
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                setRecordListData(result);
                break;
        }
    }


    //牛人榜列表回调
    private void setRecordListData(String result) {
        if (TextUtils.isEmpty(result))
            return;
        try {
            Gson gson = new Gson();
            CattleEarningsBean recordListBean = gson.fromJson(result, CattleEarningsBean.class);
            if (recordListBean.status == 0) {
                if (recordListBean.data != null && recordListBean.data.size() > 0) {
                    // Page 1 replaces the rows and shows the content state; later pages are
                    // appended.
                    if (pageNo == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        adapter.setDataList(recordListBean.data);
                    } else adapter.addDataList(recordListBean.data);
                    // Load-more stops only when the row total equals the server's count exactly.
                    if (adapter.getCount() == recordListBean.count)
                        customListView.setCanLoadMore(false);
                } else {
                    // An empty first page shows the empty state with its hint; an empty later page
                    // only hides the footer.
                    if (pageNo == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("当前没有牛人");
                    }
                    customListView.hiddFooterView();
                }
            } else customListView.hiddFooterView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.public_custom_divider_listview;
    }
}
