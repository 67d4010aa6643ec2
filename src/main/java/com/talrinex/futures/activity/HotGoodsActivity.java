/*
 * Shows a pull-to-refresh list of hot contracts loaded from the server, and lets the user open a
 * contract or add it to or remove it from their own list. initListener starts the first refresh,
 * which posts getHot with request code 1003; the reply either fills the adapter or shows the empty
 * state. The adapter calls addSingleCategory with a row position. That position is kept in
 * currentPosition and used again when the add (1008) or delete (1009) reply arrives, to flip the
 * row's is_add flag. A user who is not logged in gets a dialog whose confirm button opens the
 * login screen.
 */
package com.talrinex.futures.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.adapter.HotGoodsAdapter;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.dialog.LoginDialog;
import com.talrinex.futures.model.BaseResultBean;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.model.HotDataBean;
import com.talrinex.futures.network.http.Param;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;

public class HotGoodsActivity extends BaseActivity implements HotGoodsAdapter.AddSingleCategoryCallBack, View.OnClickListener {

    private ImageView imgCallback, ivRight;
    private TextView tvTitle, noDataTextView;
    private LRecyclerView recyclerView;
    private HotGoodsAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private MultiStateView multiStateView;
    private String instrument_name;
    private LoginDialog loginDialog;
    /**
     * Set by addSingleCategory before each add or delete request, and read back in setData when
     * the reply arrives to find the row to update.
     */
    private int currentPosition;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_hot_goods;
    }

    @Override
    protected void initUtils() {
        loginDialog = new LoginDialog(HotGoodsActivity.this);
    }

    @Override
    protected void initView() {
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        recyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        multiStateView = (MultiStateView) findViewById(R.id.multiStateView);
        noDataTextView = (TextView) findViewById(R.id.text_no_data_hint);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.drawable.qh_search);
        tvTitle.setText("热门合约");
        recyclerView.setHasFixedSize(true);
        mDataAdapter = new HotGoodsAdapter(this,this);
        //header&footer
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        // The list displays the wrapper, so row clicks are registered on mLRecyclerViewAdapter,
        // while the rows themselves are read from mDataAdapter.
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only pull-to-refresh is used; the whole hot list comes in one reply.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.qh_text_color_999999, R.color.qh_text_color_999999, R.color.qh_transparent);
        recyclerView.setFooterViewHint("正在加载更多...", "已经全部加载完毕", "网络不给力啊，请稍后再试");
        recyclerView.setFooterViewColor(R.color.qh_text_color_999999, R.color.qh_text_color_999999, R.color.qh_transparent);
    }

    /**
     * Posts with request code 1003 and a fixed type of "1". onHttpSuccess passes the reply to
     * setHotList. A failure only ends the refresh and shows a toast.
     */
    private void getHot() {
        postRequest(1003, ApiUrl.MY_BASE_URL + "getHot",
                new Param("user_id", FuturesUserInfo.getInstance().getUserId()),
                new Param("type", "1"));
    }

    /**
     * Returns without showing progress or sending anything when the instrument id or the user id
     * is empty. Otherwise it shows the progress indicator, which the 1008 branch of onHttpSuccess
     * or onHttpFailure hides again.
     */
    private void requestAdd(String instrumentIdStr) {
        if (TextUtils.isEmpty(instrumentIdStr) || TextUtils.isEmpty(FuturesUserInfo.getInstance().getUserId()))
            return;
        GalveTecTools.showProgress(this);
        postRequest(1008, ApiUrl.MY_BASE_URL + "add_instrument"
                , new Param("user_id", FuturesUserInfo.getInstance().getUserId())
                , new Param("instrument_id", instrumentIdStr));
    }

    /**
     * Uses the same guard as requestAdd; request code 1009 is what marks the reply as a delete in
     * setData.
     */
    private void requestDel(String instrumentIdStr) {
        if (TextUtils.isEmpty(instrumentIdStr) || TextUtils.isEmpty(FuturesUserInfo.getInstance().getUserId()))
            return;
        GalveTecTools.showProgress(this);
        postRequest(1009, ApiUrl.MY_BASE_URL + "del_instrument"
                , new Param("user_id", FuturesUserInfo.getInstance().getUserId())
                , new Param("instrument_id", instrumentIdStr));
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        ivRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
               // A null row is ignored. Otherwise the row's name and id go to the detail screen as
               // contract_name and contract_id.
               HotDataBean.DataBean item =mDataAdapter.getDataList().get(position);
               if (item==null){
                   return;
               }
                instrument_name=item.instrument_name;
                Intent intent = new Intent(HotGoodsActivity.this, ContractDetailActivity.class);
                intent.putExtra("contract_name", instrument_name);
                intent.putExtra("contract_id", item.instrument_id);
                startActivity(intent);
            }
        });

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                 getHot();
            }
        });
        // Placed after setOnRefreshListener so that the listener above is already set and the list
        // loads as soon as the screen opens, without the user pulling.
        recyclerView.refresh();
        loginDialog.setYesOnclickListener(new LoginDialog.YesOnclickListener() {
            @Override
            public void onYesClick() {
                // Acts only while the dialog is showing; it closes the dialog and then opens the
                // login screen.
                if (loginDialog.isShowing()) {
                    loginDialog.dismiss();
                    Intent intent = new Intent(HotGoodsActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        // Every failure shows the no-network toast. After that, code 1003 ends the pull-to-refresh
        // animation, and 1008 or 1009 hides the progress indicator shown by requestAdd or
        // requestDel.
        super.onHttpFailure(requestCode);
        alertToast(R.string.qh_error_nonet);
        switch (requestCode) {
            case 1003:
                recyclerView.refreshComplete(10);
                break;
            case 1008:
            case 1009:
                 GalveTecTools.stopProgress();
                break;

        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String data) {
        super.onHttpSuccess(requestCode, data);
        switch (requestCode) {
            case 1003:
                // The refresh ends before parsing, so it stops even when setHotList fails on a bad
                // reply.
                recyclerView.refreshComplete(10);
                setHotList(data);
                break;
            case 1008:
            case 1009:
                 // Progress is hidden before parsing for the same reason: setData swallows its own
                 // errors.
                 GalveTecTools.stopProgress();
                setData(data,requestCode);
                break;

        }

    }

    /**
     * Shows the server's info text whatever the status. On status 0, code 1008 sets is_add of the
     * row at currentPosition to 1 and code 1009 sets it to 0, and then only that row is redrawn.
     * Bad JSON, or an empty reply that Gson parses to null, throws inside the try; the error is
     * printed, no toast is shown and the row stays as it was.
     */
    private void setData(String data,int requestCode) {
        try {
            BaseResultBean baseResultBean = new Gson().fromJson(data, BaseResultBean.class);
            alertToast(baseResultBean.info);
            //状态码为0时代表请求成功
            if (baseResultBean.status == 0) {
                if (requestCode==1008){
                    mDataAdapter.getDataList().get(currentPosition).is_add=1;
                }else {
                    mDataAdapter.getDataList().get(currentPosition).is_add=0;
                }
                mDataAdapter.notifyItemChanged(currentPosition);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On status 0, a non-empty list replaces the adapter data and switches to the content state,
     * while a null or empty list switches to the empty state with its hint text. Any other status
     * only shows the server message and leaves the view state unchanged. A parse error, or a null
     * result from an empty reply, is printed and shows nothing.
     */
    private void setHotList(String data) {
        try {
            HotDataBean baseResultBean = new Gson().fromJson(data, HotDataBean.class);
            //状态码为0时代表请求成功
            if (baseResultBean.status == 0) {
                if (baseResultBean.data != null && baseResultBean.data.size() > 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mDataAdapter.setDataList(baseResultBean.data);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("暂无热门合约");
                }
            } else {
                alertToast(baseResultBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.iv_right:
                startActivity(new Intent(HotGoodsActivity.this,SearchFuturesActivity.class));
                break;
        }
    }

    /**
     * Called by the adapter with a row position. The position is saved first, even without a
     * login, because setData uses it later to find the row. With no login, no request is sent;
     * instead initDialog is called with the add hint and the go-to-login label, and the dialog's
     * confirm button leads to LoginActivity.
     */
    @Override
    public void addSingleCategory(int position) {
        currentPosition=position;
        if (FuturesUserInfo.getInstance().isLogin()){
            //is_add 为1表示已添加，此时删除，否则添加
            HotDataBean.DataBean item=mDataAdapter.getDataList().get(currentPosition);
            if (item.is_add==1){
                requestDel(item.instrument_id);
            }else {
                requestAdd(item.instrument_id);
            }
        }else {
            loginDialog.initDialog(getResources().getString(R.string.qh_dialog_login_add_hint), getResources().getString(R.string.qh_dialog_go_login));
        }
    }
}
