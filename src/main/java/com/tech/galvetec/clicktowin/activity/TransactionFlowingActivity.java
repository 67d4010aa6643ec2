/*
 * Shows the logged-in user's transaction records as a paged list with pull-to-refresh and
 * load-more. A search dialog filters the list by date range and type. Tapping a row opens
 * TransaFlowingDetailActivity with that row's item_id and type. loadData sends page, m_starttime,
 * m_endtime and m_type, which the listeners and dialog change, as a request tagged 1011. SetData
 * replaces the list for page 1 and appends to it for later pages. A failed request moves page back
 * by one so that the same page is retried.
 */
package com.tech.galvetec.clicktowin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.adapter.TradeFlowingAdapter;
import com.tech.galvetec.clicktowin.model.AssetItemBean;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.message.BasicNameValuePair;

public class TransactionFlowingActivity extends BaseActivity  implements View.OnClickListener{

    /**
     * The search icon is hidden by default in the layout; initView makes it visible and
     * initListener opens the filter dialog from it.
     */
    private ImageView img_trade_search;

    /**
     * The 1-based page sent with each request. Refresh and an accepted search set it to 1,
     * load-more adds one, and a failure undoes that step.
     */
    private  int page=1;
    /**
     * The filters start empty, so the first load sends empty start, end and type values. Only the
     * dialog changes them.
     */
    private  String m_starttime ="";
    private  String m_endtime ="";
    private  String m_type ="";

    private Context mContext;
    private SimpleDateFormat SDF;

    /**
     * The ButterKnife binder assigns these fields directly, so they must stay non-private.
     */
    @Bind(R.id.multiStateView_transaction_flowing)
    MultiStateView multiStateViewTransactionFlowing;
    @Bind(R.id.cl_transaction_flowing_list)
    CustomListView clTransactionFlowingList;
    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;
    private TradeFlowingAdapter mAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_transaction_flowing;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        mContext = this;
        SDF = new SimpleDateFormat("yyyy-MM-dd");
        img_trade_search=(ImageView) findViewById(R.id.btn_trade_search);
        img_trade_search.setVisibility(View.VISIBLE);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.txt_trade_folwing);
        // The adapter is attached before loadData runs, so SetData always has a list to fill.
        mAdapter = new TradeFlowingAdapter(this);
        clTransactionFlowingList.setAdapter(mAdapter);
        clTransactionFlowingList.setOnItemClickListener(itemClick);
        loadData();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_callback).setOnClickListener(this);
        img_trade_search.setOnClickListener(this);

        clTransactionFlowingList.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and turns load-more back on, since the footer may
                // have been hidden at the end of the data.
                page = 1;
                clTransactionFlowingList.setCanLoadMore(true);
                loadData();
            }
        });
        clTransactionFlowingList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request. If the request fails, onHttpFailure
                // steps it back.
                page++;
                loadData();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }



    /**
     * Without a digital id no request is made. The refresh indicator is ended here, because no
     * HTTP callback will end it.
     */
    public void loadData(){
        MyApplication myApp = MyApplication.getApplication();
        if(TextUtils.isEmpty(myApp.getDigitalid())){
            alertToast(R.string.error_param);
            clTransactionFlowingList.onRefreshComplete();
        } else{
            // The page number is sent as text, so page 3 becomes "3".
            postRequest(1011, ClickToWinApiUrl.BASEDDZURL + "getAssetItem",
                    new BasicNameValuePair("user_id", myApp.getDigitalid()),
                    new BasicNameValuePair("start_time", m_starttime),
                    new BasicNameValuePair("end_time",m_endtime),
                    new BasicNameValuePair("type", m_type),
                    new BasicNameValuePair("page",""+page));
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);
        switch (tag) {
            case 1011:
                // Undoes the load-more step. If page was raised to 2 and the request fails, it
                // returns to 1, and the next load-more asks for page 2 again. Page 1 is never
                // lowered.
                if (page > 1) {
                    page--;
                }
                clTransactionFlowingList.onRefreshComplete();
                clTransactionFlowingList.onLoadMoreComplete();
                clTransactionFlowingList.hiddFooterView();
                break;
        }
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag) {
        // Unlike the detail screen, this one shows no progress dialog; the list's own indicators
        // show loading.
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        switch (tag) {
            case 1011:
                // Both indicators end before parsing, so they also end when SetData returns early
                // on bad JSON.
                clTransactionFlowingList.onRefreshComplete();
                clTransactionFlowingList.onLoadMoreComplete();
                SetData(jsonResult);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * A parse exception returns silently. A null bean hides the footer and shows the JSON error. A
     * non-zero status hides the footer and shows the server's info text.
     */
    public void SetData(String jsonResult) {

        AssetItemBean dataBean = null;

        try {
            dataBean = JSONObject.parseObject(jsonResult, AssetItemBean.class);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean == null) {
            stopRefresh();
            alertToast(R.string.error_json);
            return;
        }

        if (dataBean.status == 0) {
            if (dataBean.data != null && dataBean.data.size() > 0) {
                // Page 1 replaces the adapter's contents, which also clears an empty state left by
                // an earlier search. Later pages are appended.
                if (page == 1) {
                    multiStateViewTransactionFlowing.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mAdapter.setDataList(dataBean.data);
                } else {
                    mAdapter.addDataList(dataBean.data);
                }
                // Loading stops only when the adapter count exactly equals the server's count.
                // With count 25 and 25 rows held, the footer is hidden; with 20 rows held, it
                // stays for another load.
                if (mAdapter.getCount() == dataBean.count) {
                    stopRefresh();
                }
            } else {
                // An empty first page switches to the empty view with a hint. An empty later page
                // only shows a toast. Both cases hide the footer.
                if (page == 1) {
                    multiStateViewTransactionFlowing.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("暂无交易流水，快去点买吧");
                }else{
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            stopRefresh();
            alertToast(dataBean.info);
        }
    }

    protected void stopRefresh() {
            // Only hides the footer; it does not call setCanLoadMore(false).
            clTransactionFlowingList.hiddFooterView();
    }

    /**
     * listView 子项点击事件
     */
    private AdapterView.OnItemClickListener itemClick=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            Intent intent=new Intent(TransactionFlowingActivity.this,TransaFlowingDetailActivity.class);
            // Assumes every row item is an AssetItemBean.DataBean, which is what the adapter
            // receives in SetData.
            AssetItemBean.DataBean assetItem=(AssetItemBean.DataBean) arg0.getItemAtPosition(arg2);
            // These extras are the item_id and type that TransaFlowingDetailActivity reads in
            // initUtils.
            intent.putExtra("item_id",assetItem.item_id);
            intent.putExtra("type",assetItem.type);
            // The detail screen is started through LoginActivity.CToLogin rather than by calling
            // startActivity directly.
            LoginActivity.CToLogin.toStartActivity(TransactionFlowingActivity.this, intent, null);
        }
    };
    /**
     * Both dialog dates must parse as yyyy-MM-dd. An end date earlier than the start shows a toast
     * and keeps the dialog open. Equal dates are accepted. If either text does not parse, the
     * stack trace is printed and the dialog stays open with no message. An accepted range resets
     * to page 1, reloads and closes the dialog.
     */
    private void CompareTime(Dialog dialog) {
        SDF = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date starttimeDate = SDF.parse(m_starttime);
            Date endtimeDate = SDF.parse(m_endtime);
            if (endtimeDate.before(starttimeDate)) {
                Toast.makeText(mContext, "搜索结束日期不能早于开始日期", Toast.LENGTH_LONG).show();
            } else {
                page=1;
                loadData();
                dialog.dismiss();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化dialog
     */
    private void  intDialog(){
        // A new dialog is built on each search tap. It cannot be cancelled, so only the two
        // buttons close it.
        final Dialog dialog=new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_tradesearch);
        Window dialogWindow = dialog.getWindow();
        final  Spinner sp_type=(Spinner) dialogWindow.findViewById(R.id.spinner_type);
        final TextView tv_starttime=(TextView) dialogWindow.findViewById(R.id.tv_start_time);
        final TextView tv_endtime=(TextView) dialogWindow.findViewById(R.id.tv_endtime);
        final Button btn_searchok=(Button) dialogWindow.findViewById(R.id.btn_searchok);
        final Button btn_searchno=(Button) dialogWindow.findViewById(R.id.btn_searchno);
        // The spinner is filled before the dialog is shown.
        SpinnerIndex(sp_type);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is placed at the top-left, with lp.y giving a vertical offset of 100 from the
        // top.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        lp.y=100;
        dialog.show();
        //搜索Button
        btn_searchok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The dates are read from the text views only when the search is confirmed. m_type
                // is not set here but when a spinner item is selected.
                m_starttime = tv_starttime.getText().toString();
                m_endtime = tv_endtime.getText().toString();
                CompareTime(dialog);
            }
        });
        //取消Button
        btn_searchno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        tv_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The picker writes the chosen date into this text view, which is the text the
                // search button later reads.
                GalveTecTools.TimeChooseDialog(tv_starttime, "StartTimeMark",TransactionFlowingActivity.this);
            }
        });
        tv_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                GalveTecTools.TimeChooseDialog(tv_endtime, "EndTimeMark", TransactionFlowingActivity.this);
            }
        });
    }
    /**
     * 初始化交易类型下拉框，选中时记录对应的交易类型
     */
    private void SpinnerIndex(final Spinner sp){
        // The displayed entries come from the TradeType string array. Selecting one stores the
        // code that CClickToWinTool.SetTradeFolwingType maps it to. A spinner normally reports its
        // initial selection once laid out, so opening the dialog sets m_type from the first entry.
        String mItems[] = this.getResources().getStringArray(R.array.TradeType);
        // 建立适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);

        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                m_type = CClickToWinTool.SetTradeFolwingType(sp.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    @Override
    public void onClick(View v) {
        // A single handler serves the back arrow and the search icon, both registered in
        // initListener.
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.btn_trade_search:
                intDialog();
                break;
        }
    }
}
