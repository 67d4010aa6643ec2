/*
 * Shows a paged list of robot notices. initView runs initData, which resets to page 1, attaches a
 * fresh adapter and posts request 1213. Pull-to-refresh resets the page, and load-more increments
 * it, before each posts the same request again. Replies return through onHttpSuccess and
 * onHttpFailure keyed by id 1213, and both stop the list's refresh and load-more indicators.
 * Success parses the JSON into RobotMessageBean and replaces the rows on page 1 or appends them on
 * later pages, so pageNo is the state every path shares.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.RobotMessageBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.RobotMessageAdater;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

public class RobotMessageActivity extends BaseActivity {
    CustomListView customListView;
    MultiStateView multiStateView;
    TextView noDataTextView;

    /**
     * The page being requested: 1 means the reply replaces the list, and any higher value means it
     * is appended.
     */
    private int pageNo = 1;
    private RobotMessageAdater messageAdapter;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, RobotMessageActivity.class));
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.public_custom_no_divider_listview;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        initData();
    }

    private void initData() {
        pageNo = 1;
        // Paging is re-enabled on each reset because setRecordListData turns it off once every
        // item has loaded.
        customListView.setCanLoadMore(true);
        messageAdapter = new RobotMessageAdater(this);
        customListView.setAdapter(messageAdapter);
        requestRobotMessage();
    }

    private void requestRobotMessage(){
        // Id 1213 routes the reply to the matching branches below, and pageNo is sent as text in
        // the page parameter.
        postRequest(1213, Statics.URL_PHP+"robotNoticeList",
                new BasicNameValuePair("user_id", MyApplication.digitalid),
                new BasicNameValuePair("page", String.valueOf(pageNo))
        );
    }

    @Override
    protected void initListener() {
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                customListView.setCanLoadMore(true);
                requestRobotMessage();
            }
        });
        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                requestRobotMessage();
            }
        });
    }

    @Override
    protected void onHttpFailure(int id) {
        super.onHttpFailure(id);
        if (id == 1213) {
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
            // Undoes the load-more increment so a retry asks for the same page. For example, if
            // loading page 3 fails, pageNo goes back to 2 and the next load-more requests 3 again;
            // page 1 never drops below 1.
            if (pageNo > 1) {
                pageNo--;
            }
        }
        // This toast is shown for any failed request id, not only 1213.
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int id, String result) {
        super.onHttpSuccess(id, result);
        if (id == 1213) {
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
            setRecordListData(result);
        }
    }

    private void setRecordListData(String result){
        try {
            RobotMessageBean tmpResultBean = new Gson().fromJson(result, RobotMessageBean.class);
            // Only status 0 is read as data; any other status just hides the footer and leaves the
            // existing rows.
            if (tmpResultBean.status == 0) {
                if (tmpResultBean.data != null && tmpResultBean.data.size() > 0) {
                    if (pageNo == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        messageAdapter.setDataList(tmpResultBean.data);
                    } else {
                        messageAdapter.addDataList(tmpResultBean.data);
                    }
                    // all items loaded, stop paging
                    if (messageAdapter.getCount() == tmpResultBean.count) {
                        // Paging stops only on exact equality. For example, 20 rows shown with a
                        // count of 20 turns load-more off.
                        customListView.setCanLoadMore(false);
                    }
                } else {
                    // An empty page beyond the first keeps the rows already shown and only hides
                    // the footer.
                    if (pageNo == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("当前没有机器人提醒");
                    }
                    customListView.hiddFooterView();
                }
            } else {
                customListView.hiddFooterView();
            }
        } catch (Exception e) {
            // Any parse failure ends here, including a null bean from an empty reply, which fails
            // at the status check.
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }
}
