/*
 * Shows the logged-in user's stock positions in a pull-to-refresh list with a sortable header,
 * fetched by posting to the tradePosition endpoint. A load starts from initView, from a
 * pull-to-refresh or from an EventBus user-data event, and each of these calls requestUserPosition
 * with code 1022. onHttpSuccess parses the reply with Gson and switches the MultiStateView between
 * content and empty. After each non-empty load, the sort helper is handed the adapter's own list
 * and the adapter itself. The EventBus registration made in initUtils is undone in onDestroy.
 */
package com.tech.galvetec.ui.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PositionDataBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.MyChoosePositionAdater;
import com.tech.galvetec.ui.sort.SortChoosePositionStock;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.Const;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class MyChoosePositionFragment extends BaseFragment {

    private MyChoosePositionAdater positionAdater;
    private SortChoosePositionStock choosePositionStock;


    @Override
    protected void initUtils() {
        // The isRegistered check stops a repeated initUtils call from registering this fragment a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Called by EventBus for each posted PublicStringEvent; only the user-data update key triggers
     * a reload, and other keys are ignored.
     */
    public void onEvent(PublicStringEvent event) {
        if (Const.BROADCAST_UPDATE_USER_DATA.equals(event.getKey())) {
            requestUserPosition(1022);
        }

    }

    @Override
    protected void initView(View view) {
        // The sort helper and the adapter are created before the first request, so onHttpSuccess
        // can hand the result to both.
        choosePositionStock = new SortChoosePositionStock();
        choosePositionStock.initHeadSort(parentContext, view);
        positionAdater = new MyChoosePositionAdater(parentContext);
        publicCustomlistview.setAdapter(positionAdater);
        requestUserPosition(1022);
    }


    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_my_choose_position;
    }

    public void requestUserPosition(int requestCode) {
        MyApplication myApp = MyApplication.getApplication();
        // The request is sent only when the user is logged in and the web id, digital id and group
        // id are all non-empty; otherwise it just ends the list's refresh, so a pending
        // pull-to-refresh is closed.
        if (myApp.isLogin() && !TextUtils.isEmpty(myApp.defaultWebId) && !TextUtils.isEmpty(myApp.getDigitalid()) && !TextUtils.isEmpty(myApp.defaultGroupID)) {
            String mProduct = "2";
            String freshNum = "0";
            // freshNum is "1" only for request code 1198; every caller in this class passes 1022,
            // which sends "0".
            if (requestCode == 1198) {
                freshNum = "1";
            }
            String url = Statics.URL_PHP + "tradePosition";
            // The userid value joins the group id and the digital id with an X, e.g. group "G7"
            // and digital id "123" give "G7X123".
            postRequest(requestCode, url, new BasicNameValuePair("web_id", myApp.defaultWebId),
                    new BasicNameValuePair("userid", myApp.defaultGroupID + "X" + myApp.getDigitalid()),
                    new BasicNameValuePair("flag", mProduct),
                    new BasicNameValuePair("freshNum", freshNum));
        } else {
            publicCustomlistview.onRefreshComplete();
        }
    }

    @Override
    protected void initListener() {
        publicCustomlistview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestUserPosition(1022);
            }
        });
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // The refresh is ended on failure as well as on success, for every request code.
        publicCustomlistview.onRefreshComplete();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        publicCustomlistview.onRefreshComplete();

        // Only 1022 and 1198 replies are handled here; other codes reach only the base class.
        if (requestCode == 1022 || requestCode == 1198) {
            // Any exception thrown while parsing the result or reading the bean is reported as the
            // JSON error toast.
            try {
                Gson gson = new Gson();
                PositionDataBean dataBean = gson.fromJson(result, PositionDataBean.class);
                // Status 0 with a non-empty list shows the rows; status 0 with a null or empty
                // list clears the adapter and shows the empty state; any other status shows the
                // server's info text.
                if (dataBean.status == 0) {
                    if (null != dataBean.data && dataBean.data.size() > 0) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        positionAdater.setDataList(dataBean.data);
                        // The sort helper gets the adapter's list after setDataList, so its header
                        // sorting works on the rows now set.
                        choosePositionStock.setDefaultDataList(positionAdater.getDataList(), positionAdater);
                    } else {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("当前没有持仓股票");
                        positionAdater.deleteDataList();
                    }
                } else {
                    alertToast(dataBean.info);
                }
            } catch (Exception e) {
                alertToast(R.string.error_json);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initUtils.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The three view fields are package-private so the generated ViewBinder in this package can
     * assign them.
     */
    CustomListView publicCustomlistview;

    MultiStateView multiStateView;

    TextView noDataTextView;
}
