/*
 * Shows a paged list of buy signals fetched from the server with request code 1175. pageNum holds
 * the page being asked for: pull-to-refresh resets it to 1, and load-more raises it before calling
 * load. onHttpSuccess hands the body to setData. setData replaces the adapter's list on page 1 and
 * appends on later pages, and it turns load-more off once the adapter holds totalCount rows. A
 * network failure or a nonzero retCode lowers pageNum again, so the next load-more asks for the
 * same page. BaseActivity.onCreate binds the views before it calls initView and initListener.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.AllBuySellSignalDataBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.BuySellSignalsAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

/**
 * Desc:全部买卖信号
 */
public class AllBuySellSignalsActivity extends BaseActivity {

    ImageView imgCallback;
    ImageView imgSearch;
    TextView tvTitle;
    CustomListView listview;

    MultiStateView multiStateView;
    TextView noDataTextView;
    /**
     * The 1-based page number sent as "page". It stays at 1 or above because it only drops back
     * when it is above 1.
     */
    private int pageNum = 1;

    private BuySellSignalsAdapter buySellSignalsAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_all_buy_sell_signals;
    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView() {
        tvTitle.setText("全部买入信号");
        imgSearch.setVisibility(View.VISIBLE);
        imgSearch.setImageResource(R.drawable.competition_search);
        // Load-more starts on and is switched off in setData once every row has arrived.
        listview.setCanLoadMore(true);//允许加载更多
        buySellSignalsAdapter = new BuySellSignalsAdapter(this);
        listview.setAdapter(buySellSignalsAdapter);
        // The first page-1 request is sent here, before initListener attaches the refresh and
        // load-more listeners.
        load();
    }

    @Override
    protected void initListener() {
        listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh switches load-more back on because an earlier full load may have turned
                // it off.
                pageNum = 1;
                listview.setCanLoadMore(true);
                load();
            }
        });

        listview.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page moves forward before the request goes out, so a failed request must
                // step it back.
                pageNum++;
                load();
            }
        });
    }

    public void load() {
        // Code 1175 is the only tag this screen sends, and onHttpSuccess checks for it. The user
        // id comes from the application object.
        postRequest(1175, Statics.URL_PHP + "mmxh",
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
                new BasicNameValuePair("page", String.valueOf(pageNum)));
    }

    /**
     * Both bound images call this. The back image closes the screen, and the search image opens
     * RealTimeSearchActivity with extra "type" = 0.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.image_right:
                Intent intent=new Intent(this,RealTimeSearchActivity.class);
                intent.putExtra("type",0);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // Both the refresh and load-more indicators are ended because either kind of request may
        // have failed.
        alertToast(R.string.error_nonet);
        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
        listview.hiddFooterView();
        // Example: a load-more for page 3 fails, pageNum goes back to 2, and the next load-more
        // asks for page 3 again.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        if (requestCode == 1175) {
            // The indicators stop before parsing, so a parse error still leaves the list usable.
            listview.onRefreshComplete();
            listview.onLoadMoreComplete();
            setData(result);
        }
    }

    public void setData(String data) {
        try {
            // Empty or malformed JSON makes this line or the retCode read below throw. The catch
            // turns that into the JSON error toast.
            AllBuySellSignalDataBean allBuySellSignalDataBean = new Gson().fromJson(data, AllBuySellSignalDataBean.class);
            if (allBuySellSignalDataBean.retCode == 0) {
                // A missing data, allZ or list, or an empty list, counts as "no more data".
                if (allBuySellSignalDataBean.data != null && allBuySellSignalDataBean.data.allZ != null
                        && allBuySellSignalDataBean.data.allZ.list != null && !allBuySellSignalDataBean.data.allZ.list.isEmpty()) {
                    // Page 1 replaces the list and leaves any empty state. Later pages add rows
                    // after the existing ones.
                    if (pageNum == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        buySellSignalsAdapter.setDataList(allBuySellSignalDataBean.data.allZ.list);
                    } else {
                        buySellSignalsAdapter.addDataList(allBuySellSignalDataBean.data.allZ.list);
                    }
                    // Example: with totalCount 25 and pages of 10 rows, the third page brings
                    // getCount to 25, so load-more stops. Only an exact match stops it.
                    if(buySellSignalsAdapter.getCount()==allBuySellSignalDataBean.data.allZ.totalCount){
                        listview.setCanLoadMore(false);
                    }
                } else {
                    // An empty first page shows the empty state with its hint. An empty later page
                    // keeps the rows already shown and just hides the footer.
                    if (pageNum == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("当前没有买入信号");
                    }
                    listview.hiddFooterView();
                }
            } else {
                // A nonzero retCode shows the server's msg and undoes the page step, as the
                // network-failure path does.
                alertToast(allBuySellSignalDataBean.msg);
                if (pageNum > 1) {
                    pageNum--;
                }
                listview.hiddFooterView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }
}
