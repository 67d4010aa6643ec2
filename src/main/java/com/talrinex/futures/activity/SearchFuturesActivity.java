/*
 * Lets the user search futures contracts by typing and manage a watchlist ("my choose") on the
 * same screen. While the search box is empty the watchlist is shown and fetched; any text hides it
 * and sends one search request per edit. Every server call goes through postRequest with a request
 * code, and onHttpSuccess and onHttpFailure branch on that code to the parse methods. Tapping a
 * row either returns the contract to the caller (when started with flag 1) or opens
 * ContractDetailActivity. The add/remove toggle on a search row comes back through
 * addSingleCategory, whose row index is kept in currentPosition until the server replies.
 */
package com.talrinex.futures.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.adapter.MyChooseAdapter;
import com.talrinex.futures.adapter.SearchFuturesAdapter;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.dialog.LoginDialog;
import com.talrinex.futures.model.BaseResultBean;
import com.talrinex.futures.model.ChooseDataBean;
import com.talrinex.futures.model.FuturesBean;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.model.SearchDataBean;
import com.talrinex.futures.network.http.Param;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;

/**
 * 搜索
 *
 */
public class SearchFuturesActivity extends BaseActivity implements SearchFuturesAdapter.AddSingleCategoryCallBack, View.OnClickListener {

    private ImageView imgCallback;
    private TextView tvTitle;
    private EditText tvSearch;
    private TextView tvMyChoose;
    private LRecyclerView searchRecyclerView;
    private LRecyclerView myChooseRecyclerView;
    private MultiStateView searchMultiStateView;
    private MultiStateView myChooseMultiStateView;
    private TextView searchNoDataTv;
    private TextView myChooseNoDataTv;
    private SearchFuturesAdapter mSearchAdapter;
    private MyChooseAdapter myChooseAdapter;
    private LRecyclerViewAdapter mSearchLRecyclerViewAdapter;
    private LRecyclerViewAdapter mChooseLRecyclerViewAdapter;
    /**
     * When true, getMyChoose skips the progress dialog; pull-to-refresh and clearing the search
     * box set it, and nothing in this class sets it back to false.
     */
    private boolean isRefresh=false;
    /**
     * Read from the launching intent's "flag" extra, defaulting to 0; a value of 1 makes row taps
     * return the picked contract through setResult, and any other value opens the contract detail
     * screen.
     */
    private int flag=0;
    /**
     * Index into the search adapter's list of the row whose add or remove was last requested;
     * setData reads it when the 1008 or 1009 reply arrives to flip that row's is_add.
     */
    private int currentPosition;
    private String instrument_name;
    private LoginDialog loginDialog;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_search_futures;
    }

    @Override
    protected void initUtils() {
        loginDialog=new LoginDialog(this);
        // A missing extra gives 0, which is the browse mode that opens contract details.
        flag=getIntent().getIntExtra("flag",0);
    }

    @Override
    protected void initView() {
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSearch = (EditText) findViewById(R.id.et_search);
        tvMyChoose = (TextView) findViewById(R.id.tv_my_choose);
        searchRecyclerView = (LRecyclerView) findViewById(R.id.search_recyclerView);
        myChooseRecyclerView = (LRecyclerView) findViewById(R.id.my_choose_recyclerView);
        searchMultiStateView = (MultiStateView) findViewById(R.id.search_multiStateView);
        myChooseMultiStateView = (MultiStateView) findViewById(R.id.my_choose_multiStateView);
        searchNoDataTv = (TextView) searchMultiStateView.findViewById(R.id.text_no_data_hint);
        myChooseNoDataTv = (TextView) myChooseMultiStateView.findViewById(R.id.text_no_data_hint);
        tvSearch.setVisibility(View.VISIBLE);
        tvMyChoose.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);

        // The search adapter gets this activity as its AddSingleCategoryCallBack, so taps on a
        // row's add/remove control arrive in addSingleCategory.
        mSearchAdapter=new SearchFuturesAdapter(this,this);
        myChooseAdapter=new MyChooseAdapter(this,0);


        // Item clicks are registered on these wrappers, while data lists and notifyItemChanged go
        // through the inner adapters.
        mSearchLRecyclerViewAdapter = new LRecyclerViewAdapter(mSearchAdapter);
        mChooseLRecyclerViewAdapter=new LRecyclerViewAdapter(myChooseAdapter);
        // The watchlist is set up with pull-to-refresh (mode 0); the search results get none (mode
        // 1).
        setRecyclerView(mChooseLRecyclerViewAdapter,myChooseRecyclerView,0);
        setRecyclerView(mSearchLRecyclerViewAdapter,searchRecyclerView,1);
        // getMyChoose sends nothing without a user id, so this branch shows the empty-watchlist
        // hint up front for a logged-out user.
        if(!FuturesUserInfo.getInstance().isLogin()) {
            myChooseMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            myChooseNoDataTv.setText("暂无自选");
        }
        getMyChoose();
    }

    /**
     * Applies the list setup shared by both lists. The mode argument shadows the field flag and
     * only decides whether pull-to-refresh is on (0) or off (any other value); load-more is off in
     * both modes.
     */
    private void setRecyclerView(LRecyclerViewAdapter mLRecyclerViewAdapter ,LRecyclerView recyclerView,int flag) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);

        if(flag==0){
            recyclerView.setPullRefreshEnabled(true);
            recyclerView.setLoadMoreEnabled(false);
        }else{
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadMoreEnabled(false);
        }
        recyclerView.setHeaderViewColor(R.color.qh_text_color_999999,R.color.qh_text_color_999999, R.color.qh_transparent);
        recyclerView.setFooterViewHint("正在加载更多...", "已经全部加载完毕", "网络不给力啊，请稍后再试");
        recyclerView.setFooterViewColor(R.color.qh_text_color_999999, R.color.qh_text_color_999999, R.color.qh_transparent);
    }

    /**
     * Fetches the watchlist with request code 1010. With no user id it returns before the dialog
     * is shown, so no dialog is left open. The dialog is skipped on refresh loads, and both 1010
     * handlers stop it and end the pull-to-refresh header.
     */
    private void getMyChoose() {
        if (TextUtils.isEmpty(FuturesUserInfo.getInstance().getUserId()))
            return;
        if(!isRefresh)
        GalveTecTools.showProgress(this);
        postRequest(1010, ApiUrl.MY_BASE_URL + "get_instruments",
                new Param("user_id", FuturesUserInfo.getInstance().getUserId()));
    }

    /**
     * Posts the typed text as "str" under code 1004 without a progress dialog, so typing is not
     * blocked; the server echoes "str" back, which setSearchList uses to drop replies to older
     * text.
     */
    private void getSearchGoods(String search) {
        postRequest(1004, ApiUrl.MY_BASE_URL + "search_product",
                new Param("user_id", FuturesUserInfo.getInstance().getUserId()),
                new Param("str",search));
    }

    /**
     * Adds a contract to the watchlist under code 1008. An empty instrument id or user id sends
     * nothing; otherwise the dialog stays up until the 1008 success or failure handler stops it.
     */
    private void requestAdd(String instrument_id) {
        if(TextUtils.isEmpty(instrument_id)||TextUtils.isEmpty(FuturesUserInfo.getInstance().getUserId()))
            return;
        GalveTecTools.showProgress(this);
        postRequest(1008, ApiUrl.MY_BASE_URL + "add_instrument",
                new Param("user_id", FuturesUserInfo.getInstance().getUserId()),
                new Param("instrument_id",instrument_id));
    }

    /**
     * Same as requestAdd, but removes the contract under code 1009.
     */
    private void requestDel(String instrument_id) {
        if(TextUtils.isEmpty(instrument_id)||TextUtils.isEmpty(FuturesUserInfo.getInstance().getUserId()))
            return;
        GalveTecTools.showProgress(this);
        postRequest(1009, ApiUrl.MY_BASE_URL + "del_instrument",
                new Param("user_id", FuturesUserInfo.getInstance().getUserId()),
                new Param("instrument_id",instrument_id));
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit sends a new search, so several requests can be in flight at once.
                // Clearing the box instead switches back to the watchlist and reloads it;
                // isRefresh is set before getMyChoose so that reload shows no dialog.
                if (tvSearch.getText().toString().length() > 0) {
                    tvMyChoose.setVisibility(View.GONE);
                    myChooseMultiStateView.setVisibility(View.GONE);
                    searchMultiStateView.setVisibility(View.VISIBLE);
                    getSearchGoods(tvSearch.getText().toString());
                } else {
                    tvMyChoose.setVisibility(View.VISIBLE);
                    myChooseMultiStateView.setVisibility(View.VISIBLE);
                    searchMultiStateView.setVisibility(View.GONE);
                    isRefresh=true;
                    getMyChoose();
                }
            }
        });

        mSearchLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
               SearchDataBean.DataBean mFuturesBean=mSearchAdapter.getDataList().get(i);
                if(mFuturesBean==null) return;
                // In picker mode the name and id go back to the caller and the screen closes;
                // otherwise the detail screen opens with the name, id and precision, the last
                // under "contract_digits".
                if(flag==1) {
                    Intent intent = new Intent();
                    intent.putExtra("instrument_name",mFuturesBean.instrument_name);
                    intent.putExtra("instrument_id",mFuturesBean.instrument_id);
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    instrument_name=mFuturesBean.instrument_name;
                    Intent intent=new Intent(SearchFuturesActivity.this,ContractDetailActivity.class);
                    intent.putExtra("contract_name",instrument_name);
                    intent.putExtra("contract_id",mFuturesBean.instrument_id);
                    intent.putExtra("contract_digits",mFuturesBean.precision);
                    startActivity(intent);
                }
            }
        });

        myChooseRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
               // The pull-to-refresh header is already animating, so the dialog is suppressed;
               // refreshComplete in the 1010 handlers ends the animation.
               isRefresh=true;
               getMyChoose();
            }
        });

        mChooseLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Same routing as a search-row tap, but reading FuturesBean items from the
                // watchlist adapter.
                FuturesBean mFuturesBean=myChooseAdapter.getDataList().get(i);
                if(mFuturesBean==null) return;
                if(flag==1) {
                    Intent intent = new Intent();
                    intent.putExtra("instrument_name",mFuturesBean.instrument_name);
                    intent.putExtra("instrument_id",mFuturesBean.instrument_id);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    instrument_name=mFuturesBean.instrument_name;
                    Intent intent=new Intent(SearchFuturesActivity.this,ContractDetailActivity.class);
                    intent.putExtra("contract_name",instrument_name);
                    intent.putExtra("contract_id",mFuturesBean.instrument_id);
                    intent.putExtra("contract_digits",mFuturesBean.precision);
                    startActivity(intent);
                }
            }
        });

        loginDialog.setYesOnclickListener(new LoginDialog.YesOnclickListener() {
            @Override
            public void onYesClick() {
                // Acts only while the dialog is visible, so a repeat tap after dismissal does not
                // start LoginActivity a second time.
                if (loginDialog.isShowing()) {
                    loginDialog.dismiss();
                    Intent it=new Intent(SearchFuturesActivity.this,LoginActivity.class);
                    startActivity(it);
                }

            }
        });
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // The network-error toast shows for every request code, including searches (1004), which
        // have no dialog to stop. For 1010 the refresh header is also ended so it does not keep
        // spinning.
        alertToast(R.string.qh_error_nonet);
        switch (requestCode) {
            case 1008:
            case 1009:
                GalveTecTools.stopProgress();
                break;
            case 1010:
                GalveTecTools.stopProgress();
                myChooseRecyclerView.refreshComplete(10);
                break;
        }

    }

    @Override
    protected void onHttpSuccess(int requestCode, String info) {
        super.onHttpSuccess(requestCode, info);
        // Replies are matched to the codes used when posting. For 1008 and 1009 the dialog is
        // stopped before parsing, so it closes even when the reply cannot be read.
        switch (requestCode) {
            case 1004:
                setSearchList(info);
                break;
            case 1008:
            case 1009:
                GalveTecTools.stopProgress();
                setData(info,requestCode);
                break;
            case 1010:
                myChooseRecyclerView.refreshComplete(10);
                GalveTecTools.stopProgress();
                setMyChooseData(info);
                break;
        }
    }



    /**
     * Parses the watchlist reply, treating status 0 as success. A non-empty list fills the
     * adapter; an empty or missing list shows the "no watchlist contracts" hint; any other status
     * toasts the server's info. Parse errors are only printed, leaving the list unchanged.
     */
    private void setMyChooseData(String info) {
        try {
            ChooseDataBean chooseDataBean=new Gson().fromJson(info,ChooseDataBean.class);
            if(chooseDataBean.status==0){
                if(chooseDataBean.data!=null&&chooseDataBean.data.size()>0){
                    myChooseMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    myChooseAdapter.setDataList(chooseDataBean.data);
                }else{
                    myChooseMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    myChooseNoDataTv.setText("您还没有自选合约");
                }
            }else{
                alertToast(chooseDataBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles add (1008) and remove (1009) replies. The server's message is toasted whatever the
     * status; on status 0 the row at currentPosition gets is_add 1 for an add and 0 for a remove,
     * and only that row is redrawn. Example: tapping add on row 3 sets currentPosition to 3; a
     * status-0 1008 reply sets row 3's is_add to 1, so the next tap there sends a remove.
     */
    private void setData(String info, int requestCode) {
        try {
            BaseResultBean baseResultBean=new Gson().fromJson(info,BaseResultBean.class);
            alertToast(baseResultBean.info);
            if(baseResultBean.status==0){
                if(requestCode==1008){
                    mSearchAdapter.getDataList().get(currentPosition).is_add=1;
                }else{
                    mSearchAdapter.getDataList().get(currentPosition).is_add=0;
                }
                mSearchAdapter.notifyItemChanged(currentPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSearchList(String info) {
        try {
            SearchDataBean futuresBean=new Gson().fromJson(info,SearchDataBean.class);
            if(futuresBean.status==0){
                // A reply whose echoed str no longer matches the box is ignored. Example: typing
                // "cu" sends "c" and then "cu"; if the "c" reply arrives last it fails this check,
                // and the "cu" results stay on screen.
                if(tvSearch.getText().toString().equals(futuresBean.str)){
                    if(futuresBean.data!=null&&futuresBean.data.size()>0){
                        searchMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        mSearchAdapter.setDataList(futuresBean.data);
                    }else{
                        searchMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        searchNoDataTv.setText("未搜索到相关合约");
                    }
                }
            }else{
                alertToast(futuresBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener.
        if (view.getId() == R.id.img_callback) {
            finish();
        }
    }

    @Override
    public void addSingleCategory(int position) {
         // The position is stored before the login check so that setData knows which row to
         // update. A row with is_add 1 is removed and any other value adds it. A logged-out user
         // gets the login prompt instead, whose yes button opens LoginActivity.
         currentPosition=position;
        if(FuturesUserInfo.getInstance().isLogin()) {
            SearchDataBean.DataBean dataBean = mSearchAdapter.getDataList().get(position);
            if (dataBean.is_add == 1) {
                requestDel(dataBean.instrument_id);
            } else {
                requestAdd(dataBean.instrument_id);
            }
        }else{
            loginDialog.initDialog(getResources().getString(R.string.qh_dialog_login_add_hint),
                    getResources().getString(R.string.qh_dialog_go_login));
        }
    }


    @Override
    public void onDestroy(){
        // Adds nothing beyond the base class behaviour.
        super.onDestroy();
    }
}
