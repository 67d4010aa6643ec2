/*
 * Shows the user's realized profit or loss per stock for one period as a paged, sortable list. The
 * period, and the range the user may choose from, arrive as intent extras. Every reload posts the
 * period, the sort order and pageNo to the stockRank endpoint under tag 1123. The success callback
 * replaces rows on page 1 and appends them on later pages, hiding the footer once the server's
 * total is shown. Picking a new period or toggling the sort order resets pageNo to 1 and reloads,
 * and tapping a row opens its trade details.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.StockProfitLossDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.StockProfitLossAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.view.custom.TimeSelectPopupWindow;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.LUtils;

import org.apache.http.message.BasicNameValuePair;

/**
 * 个股盈亏排行
 */
public class StockProfitLossActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.text_stock_profit_time)
    TextView textStockProfitTime;//时间文字
    @Bind(R.id.image_stock_profit_time_select)
    ImageView imageStockProfitTimeSelect;//时间筛选
    @Bind(R.id.image_stock_profit_loss_sort_select)
    ImageView imageOrderSelect;//排序
    @Bind(R.id.stock_profit_customlistview)
    CustomListView customListView;
    @Bind(R.id.stock_profit_multiStateView)
    MultiStateView multiStateView;  //多状态切换view
    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;  //无数据文字提示
    /**
     * Either a bare year (under 6 characters) or a yyyy-MM month; the same value is sent as from.
     */
    private String requestTimeString = "";  //时间
    /**
     * Range limits passed to TimeSelectPopupWindow along with the current period.
     */
    private String startTimeString;
    private String endTimeString;
    private StockProfitLossAdapter profitLossAdapter;
    private TimeSelectPopupWindow timeSelectPopupWindow = null;//时间选择弹窗
    private int pageNo = 1; //页数
    /**
     * Sort order sent as order_type; the sort icon toggles it between desc and asc.
     */
    private String sortTypeString = "desc";


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_stock_profit_loss;
    }

    @Override
    protected void initUtils() {
        //获取传递的参数
        requestTimeString = getIntent().getStringExtra("anlyze_select_time");
        startTimeString = getIntent().getStringExtra("anlyze_start_time");
        endTimeString = getIntent().getStringExtra("anlyze_end_time");
    }

    @Override
    protected void initView() {
        initData();
    }

    private void initData() {
        tvTitle.setText("已实现个股盈亏");
        //选中时间
        if (requestTimeString.length() > 0 && requestTimeString.length() < 6) {
            textStockProfitTime.setText(requestTimeString.substring(0, 4) + "年");
        } else {
            textStockProfitTime.setText(LUtils.getFormatDateTime("yyyy-MM", "yyyy年MM月", requestTimeString));
        }
        //初始化listview
        pageNo = 1;
        customListView.setCanLoadMore(true);
        profitLossAdapter = new StockProfitLossAdapter(this);
        customListView.setAdapter(profitLossAdapter);

        requestUrl();
    }


    //访问网络
    private void requestUrl() {
        MyApplication myApp = MyApplication.getApplication();
        // Progress is only shown for page 1; load-more pages rely on the list's own footer.
        if (pageNo == 1) {
            GalveTecTools.showProgress(this);
        }
        postRequest(1123, Statics.URL_PHP + "stockRank",
                new BasicNameValuePair("web_id", MyApplication.webId),
                new BasicNameValuePair("from", requestTimeString),
                new BasicNameValuePair("userid", myApp.getUserid()),
                new BasicNameValuePair("order_type", sortTypeString),
                new BasicNameValuePair("page", "" + pageNo));

    }


    @Override
    protected void initListener() {
        customListView.setOnItemClickListener(this);
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 with the current period and sort order.
                pageNo = 1;
                customListView.setCanLoadMore(true);
                requestUrl();
            }
        });

        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is advanced before the request, so the reply handler sees the page that
                // was asked for.
                pageNo++;
                requestUrl();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (profitLossAdapter.getDataList().size() > 0) {
            // position - 1 skips the list's first position, so tapping position 1 opens the first
            // row.
            StockProfitLossDataBean.DataBean profitLossDataBean = profitLossAdapter.getDataList().get(position - 1);
            MyApplication myApplication = MyApplication.getApplication();
            Intent intent = new Intent(StockProfitLossActivity.this, CLTradeDetailsActivity.class);
            intent.putExtra("web_id", MyApplication.webId);
            intent.putExtra("htxh", profitLossDataBean.id);
            intent.putExtra("user_id", myApplication.getUserid());
            intent.putExtra("stockcode", profitLossDataBean.stock_code);
            intent.putExtra("stockname", profitLossDataBean.stock_name);
            intent.putExtra("stockType", profitLossDataBean.stock_type);
            startActivity(intent);
        }
    }

    //访问网络失败
    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // Progress is only stopped for page 1 because it was only shown for page 1.
        if (pageNo == 1) {
            GalveTecTools.stopProgress();
        }
        // The no-network toast is shown for any failed tag, not only 1123.
        alertToast(R.string.error_nonet);
        switch (tag) {
            case 1123:
                // Both indicators are completed since either refresh or load-more may have started
                // the call.
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                customListView.hiddFooterView();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        if (pageNo == 1) {
            GalveTecTools.stopProgress();
        }
        switch (tag) {
            case 1123:
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                setRecordListData(jsonResult);
                break;
            default:
                break;
        }
    }

    private void setRecordListData(String jsonResult) {
        StockProfitLossDataBean profitLossDataBean;
        try {
            profitLossDataBean = JSONObject.parseObject(jsonResult, StockProfitLossDataBean.class);
        } catch (Exception e) {
            // A reply that fails to parse shows the JSON error toast and leaves the rows as they
            // were.
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }

        if (profitLossDataBean.status == 0) {
            if (profitLossDataBean.data != null && profitLossDataBean.data.size() > 0) {
                if (pageNo == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    profitLossAdapter.setDataList(profitLossDataBean.data);
                } else {
                    profitLossAdapter.addDataList(profitLossDataBean.data);
                }
                // For example, if count is 25 and pages bring 20 then 5 rows, the footer stays
                // after the first page and is hidden once the adapter holds 25.
                if (profitLossAdapter.getCount() == profitLossDataBean.count) {//获取的条数和总的条数相等时，不需要再加载更多
                    customListView.hiddFooterView();
                }
            } else {
                // The empty state is only shown for page 1. An empty later page just hides the
                // footer, so the rows already shown stay visible.
                if (pageNo == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("暂无已实现个股盈亏的股票");
                }
                customListView.hiddFooterView();
            }
        } else {
            // A non-zero status hides the footer without showing any message.
            customListView.hiddFooterView();
        }
    }

    @OnClick({R.id.img_callback, R.id.image_stock_profit_time_select, R.id.image_stock_profit_loss_sort_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback://返回
                finish();
                break;
            case R.id.image_stock_profit_time_select://时间选择
                selectTime();
                break;
            case R.id.image_stock_profit_loss_sort_select://排序
                // Each tap flips the order and its arrow: desc becomes asc with the up icon, and
                // anything else becomes desc with the down icon. The list then reloads from page
                // 1.
                if ("desc".equals(sortTypeString)) {
                    sortTypeString = "asc";
                    imageOrderSelect.setImageResource(R.drawable.mychoose_zdf_up);
                } else {
                    sortTypeString = "desc";
                    imageOrderSelect.setImageResource(R.drawable.mychoose_zdf_down);
                }
                pageNo = 1;
                customListView.setCanLoadMore(true);
                requestUrl();
                break;
        }
    }

    //时间选择
    private void selectTime() {
        // A new popup is built on each tap from the allowed range and the current period.
        timeSelectPopupWindow = new TimeSelectPopupWindow(this, startTimeString, endTimeString, requestTimeString);
        timeSelectPopupWindow.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                timeSelectPopupWindow.dismiss();

                String selectTime = ((TextView) view).getText().toString();
                if (!TextUtils.isEmpty(selectTime)) {
                    // Picked text under 6 characters is treated as a year and cut to its first 4
                    // characters. Longer text is read as yyyy年MM月 and converted to yyyy-MM for the
                    // request.
                    if (selectTime.length() > 0 && selectTime.length() < 6) {
                        requestTimeString = selectTime.substring(0, 4);
                    } else {
                        requestTimeString = LUtils.getFormatDateTime("yyyy年MM月", "yyyy-MM", selectTime);
                    }
                    // The label shows the picked text as it is, while the request uses the
                    // converted form.
                    textStockProfitTime.setText(selectTime);
                    pageNo = 1;
                    customListView.setCanLoadMore(true);
                    requestUrl();
                }
            }
        });
        // Shown below the time icon, shifted 290 pixels left and 10 pixels down.
        timeSelectPopupWindow.showAsDropDown(imageStockProfitTimeSelect, -290, 10);
    }

}
