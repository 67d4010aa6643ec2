/*
 * Shows another user's practice-area trading profile: a header with summary figures and a
 * switchable chart, followed by one paged list that switches between three tabs (type 0, 1 and 2),
 * each backed by its own adapter. initView relies on the ids that initUtils reads from the intent,
 * so initUtils must run first. initView then builds the headers and adapters and calls initData,
 * which requests the summary (code 1021) and the current tab's first page. Responses arrive
 * through onHttpSuccess, keyed by request code, and are routed to one parser per tab.
 * onHttpFailure and parse errors roll back the page counter that load-more advanced, and the
 * shared type field decides which counter, adapter and request every refresh, load-more or scroll
 * acts on.
 */
package com.tech.galvetec.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.ClearPositionDataBean;
import com.tech.galvetec.bean.InfoBean;
import com.tech.galvetec.bean.PositionDataBean;
import com.tech.galvetec.bean.TradeEntrustBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.ClearStocksAdapter;
import com.tech.galvetec.ui.adapter.MainStocksAdapter;
import com.tech.galvetec.ui.adapter.TradeEntrustListAdapter;
import com.tech.galvetec.ui.view.AchartengineFragment;
import com.tech.galvetec.ui.view.CsiCompareFragment;
import com.tech.galvetec.ui.view.custom.CustomListView;

import org.apache.http.message.BasicNameValuePair;

/**
 *Ta的练习区
 */
public class TaPracticeActivity extends BaseActivity implements View.OnClickListener, CustomListView.Callbacks {
    /**
     * The tags are used both when adding fragments and when the radio listener looks them up, so
     * an existing chart fragment is shown again instead of a second copy being added.
     */
    public static final String fragmentCsiTag = "fragment_csi";// 沪深走势Fragment标签
    public static final String fragmentAchartTag = "fragment_achart";// 图表Fragment标签
    // 顶部
    private ImageView backImageView;
    private TextView titlTextView;
    // 头部
    private TextView tv_zongyinglilv, tv_ranking, tv_yueyinglilv, tv_success_rate, tv_marketprice, tv_position, tv_first_trade_time, tv_near_login_time;
    private RadioGroup achartRadioGroup;
    private TextView hushenLineTextView, achartLineTextView, noDataTextView;
    /**
     * Holds the fragment added in initView; setGeneralAssetsResult passes it the index data from
     * the summary response.
     */
    private CsiCompareFragment csiCompareFragment;// 沪深走势Fragment
    // tabs
    private TextView topPositionTextView, topClearTextView, topHistoryTextView;
    private TextView positionTextView, clearTextView, historyTextView;
    private CustomListView customListView;
    // 分割线
    private View topPositionView, topClearView, topHistoryView;
    private View positionView, clearView, historyView;

    private View noDataView, tabsView;
    private LinearLayout tabLinearLayout;
    // adapter
    private MainStocksAdapter positionAdapter;
    private ClearStocksAdapter clearStocksAdapter;
    private TradeEntrustListAdapter historyAdapter;
    
    /**
     * Every list callback reads this to pick the adapter, the page counter and the request to
     * send.
     */
    private int type = 0;//0持仓1清仓2历史
    /**
     * Page counters are 1-based and kept per tab, so switching tabs does not lose another tab's
     * place. onLoadMore increments them, restorePage decrements them after a failure, and initData
     * resets the current one to 1.
     */
    private int positionPage = 1, clearPage = 1, historyPage = 1;
    /**
     * These hold the total row counts from the server; each is compared with its adapter's size to
     * decide when to hide the load-more footer. They stay 0 until the first response for that tab
     * arrives.
     */
    private int positionCount, clearCount, historyCount;
    private String groupIDString, userIdString, isActiveString = "0", web_id;
    
	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_ta_practice;
	}

	@Override
	protected void initUtils() {
		// getStringExtra returns null for a missing key, so a missing extra is passed on as a null
		// value to every request that uses it.
		groupIDString = getIntent().getStringExtra("groupid");
		userIdString = getIntent().getStringExtra("userid");
		web_id = getIntent().getStringExtra("webid");
	}

	@Override
	protected void initView() {
		// 顶部
        titlTextView = (TextView) findViewById(R.id.tv_title);
        titlTextView.setText("Ta的练习区");
        // This overwrites the application-wide groupName every time this screen builds its views.
        MyApplication.getApplication().groupName = "练习区";
        backImageView = (ImageView) findViewById(R.id.img_callback);
        
        // 主体部分
        customListView = (CustomListView) findViewById(R.id.user_competition_detail_customlistview);
        // Registering the callbacks lets onScroll receive the first visible item index.
        customListView.setCallbacks(this);
        
        tabLinearLayout = (LinearLayout) findViewById(R.id.user_competition_detail_tabs);
        
        LayoutInflater inflater = LayoutInflater.from(this);
        // 头部
        View topUserView = inflater.inflate(R.layout.ta_practice_user_head_layout, null);
        
        // 暂无数据
        noDataView = inflater.inflate(R.layout.public_no_data, null);
        noDataTextView = (TextView) noDataView.findViewById(R.id.text_no_data_hint);
        
        achartRadioGroup = (RadioGroup) topUserView.findViewById(R.id.rg_ta_practice_achart);
        hushenLineTextView = (TextView) topUserView.findViewById(R.id.text_ta_practice_hushen_line);
        achartLineTextView = (TextView) topUserView.findViewById(R.id.text_ta_practice_achart_line);
        
        tv_zongyinglilv = (TextView) topUserView.findViewById(R.id.tv_zongyinglilv);
        tv_ranking = (TextView) topUserView.findViewById(R.id.tv_ranking);
        tv_yueyinglilv = (TextView) topUserView.findViewById(R.id.tv_yueyinglilv);
        tv_success_rate = (TextView) topUserView.findViewById(R.id.tv_success_rate);
        tv_marketprice = (TextView) topUserView.findViewById(R.id.tv_marketprice);
        tv_position = (TextView) topUserView.findViewById(R.id.tv_position);
        tv_first_trade_time = (TextView) topUserView.findViewById(R.id.tv_first_trade_time);
        tv_near_login_time = (TextView) topUserView.findViewById(R.id.tv_near_login_time);
        // 悬浮选项卡
        topPositionTextView = (TextView) findViewById(R.id.text_competition_detail_position);
        topClearTextView = (TextView) findViewById(R.id.text_competition_detail_clear);
        topHistoryTextView = (TextView) findViewById(R.id.text_competition_detail_history);
        topPositionView = findViewById(R.id.view_competition_detail_position);
        topClearView = findViewById(R.id.view_competition_detail_clear);
        topHistoryView = findViewById(R.id.view_competition_detail_history);
        // 列表头部选项卡
        tabsView = inflater.inflate(R.layout.user_competition_detail_tabs_layout, null);
        positionTextView = (TextView) tabsView.findViewById(R.id.text_competition_detail_position);
        clearTextView = (TextView) tabsView.findViewById(R.id.text_competition_detail_clear);
        historyTextView = (TextView) tabsView.findViewById(R.id.text_competition_detail_history);
        positionView = tabsView.findViewById(R.id.view_competition_detail_position);
        clearView = tabsView.findViewById(R.id.view_competition_detail_clear);
        historyView = tabsView.findViewById(R.id.view_competition_detail_history);
        LinearLayout historyLayout = (LinearLayout)tabsView.findViewById(R.id.ll_competition_detail_history);
        LinearLayout topHistoryLayout = (LinearLayout) findViewById(R.id.ll_competition_detail_history);
        // Both history tab containers are set visible, so this screen shows all three tabs in the
        // list header and in the floating strip.
        historyLayout.setVisibility(View.VISIBLE);
        topHistoryLayout.setVisibility(View.VISIBLE);
        
        // Header order matters: topUserView sits at position 0 and tabsView at position 1.
        // onScroll's threshold of 2 depends on this order.
        customListView.addHeaderView(topUserView);
        customListView.addHeaderView(tabsView);
        // 点大盘指数折线图
        this.csiCompareFragment = new CsiCompareFragment();
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is added under fragmentCsiTag so the radio listener's findFragmentByTag
        // finds it and hides or shows it instead of adding another.
        ft.add(R.id.ll_hushenzoushi, csiCompareFragment, fragmentCsiTag).commit();
        
        initAdapter();
        
        // type is still 0 here, so the first load fetches the summary and the first page of the
        // position tab.
        initData(type);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // The position and clear adapters receive web_id and user_id directly, while the history
        // adapter is built without them.
        positionAdapter = new MainStocksAdapter(this);
        positionAdapter.web_id = web_id;
        positionAdapter.user_id = userIdString;
        clearStocksAdapter = new ClearStocksAdapter(this);
        clearStocksAdapter.web_id = web_id;
        clearStocksAdapter.user_id = userIdString;
        historyAdapter = new TradeEntrustListAdapter(this, 2);
        // The starting adapter must match type 0, because onClick and the parsers assume the
        // visible adapter belongs to the current type.
        customListView.setAdapter(positionAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData(int type) {
        // Only the current tab's counter is reset, so the other tabs keep the pages they have
        // already loaded.
        if (type == 0) {// 持仓
            positionPage = 1;
        } else if (type == 1) {// 清仓
            clearPage = 1;
        } else if (type == 2) {// 交易记录
            historyPage = 1;
        }
        // Load-more is turned back on because a fresh first page may have more pages after it,
        // even if an earlier response hid the footer.
        customListView.setCanLoadMore(true);
        // The summary is requested on every refresh, not only on first load, so pull-to-refresh
        // also updates the header figures.
        postRequest(1021, Statics.URL_PHP+"tradeUserinfo",//请求用户相关数据（交易）
        		 new BasicNameValuePair("username", ""),
                 new BasicNameValuePair("nickname", ""),
                 new BasicNameValuePair("group_id", groupIDString),
                 new BasicNameValuePair("userid", userIdString), 
                 new BasicNameValuePair("my", "0"));
        requestData(type);
       
    }

    /**
     * 请求不同数据
     */
    private void requestData(int type) {
        // Each tab has its own endpoint and request code, and onHttpStart, onHttpSuccess and
        // onHttpFailure use that code to tell the responses apart. A type outside 0 to 2 sends
        // nothing.
        if (type == 0) {
            // 请求持仓数据
        	postRequest(1022, Statics.URL_PHP+"stockPosition",
        			new BasicNameValuePair("web_id", web_id),
           		    new BasicNameValuePair("user_id", MyApplication.getApplication().digitalid),
                    new BasicNameValuePair("userid", userIdString),
                    new BasicNameValuePair("page", String.valueOf(positionPage)));
        } else if (type == 1) {
            // 请求清仓数据
        	postRequest(1023, Statics.URL_PHP+"clearPosition",
        			new BasicNameValuePair("web_id", web_id),
        			new BasicNameValuePair("user_id", MyApplication.getApplication().digitalid),
        			new BasicNameValuePair("userid", userIdString),
        			new BasicNameValuePair("page", String.valueOf(clearPage)));
        } else if (type == 2) {
        	postRequest(1040, Statics.URL_PHP+"allEntrust",
        			new BasicNameValuePair("web_id", web_id),
        			new BasicNameValuePair("userid", userIdString),
        			new BasicNameValuePair("user_id", MyApplication.getApplication().digitalid),
        			new BasicNameValuePair("page", String.valueOf(historyPage)));
        }
    }

	@Override
	protected void initListener() {
		backImageView.setOnClickListener(this);
        positionTextView.setOnClickListener(this);
        clearTextView.setOnClickListener(this);
        historyTextView.setOnClickListener(this);
        topPositionTextView.setOnClickListener(this);
        topClearTextView.setOnClickListener(this);
        topHistoryTextView.setOnClickListener(this);
        // Pull-to-refresh goes through initData, so it reloads page 1 of the current tab together
        // with the summary.
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                initData(type);
            }
        });
        
        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The counter is advanced before the request so requestData asks for the next
                // page. For example, if positionPage goes from 2 to 3 and the request fails,
                // restorePage sets it back to 2, and the next load-more asks for page 3 again.
                if (type == 0) {
                    positionPage++;
                } else if (type == 1) {
                    clearPage++;
                } else if (type == 2) {
                    historyPage++;
                }
                requestData(type);
            }
        });
        // 点切换点大盘指数折线图监听
        achartRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int checkedId) {
                // 初始化Fragment
                final FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                final Fragment csiCompareFragment = fm.findFragmentByTag(fragmentCsiTag);
                final Fragment achartengineFragment = fm.findFragmentByTag(fragmentAchartTag);
                // 隐藏
                if (csiCompareFragment != null) {
                    ft.hide(csiCompareFragment);
                }
                if (achartengineFragment != null) {
                    ft.hide(achartengineFragment);
                }
                switch (checkedId) {
                // 显示
                case R.id.rb_ta_practice_hushen:
                    initLine(0);
                    if (csiCompareFragment == null) {
                        ft.add(R.id.ll_hushenzoushi, new CsiCompareFragment(), fragmentCsiTag);
                    } else {
                        ft.show(csiCompareFragment);
                    }
                    break;
                case R.id.rb_ta_practice_achart:
                    initLine(1);
                    // The chart fragment is created only the first time its button is checked,
                    // with userid and web_id passed as arguments.
                    if (achartengineFragment == null) {
                        final Fragment fragment = new AchartengineFragment();
                        final Bundle bundle = new Bundle();
                        bundle.putString("userid", userIdString);
                        bundle.putString("web_id", web_id);
                        fragment.setArguments(bundle);
                        ft.add(R.id.ll_hushenzoushi, fragment, fragmentAchartTag);
                    } else {
                        ft.show(achartengineFragment);
                    }
                    break;
                default:
                    break;
                }
                // One commit applies the hide and the show together.
                ft.commit();
            }
        });
		
	}

	/**
	 * 设置点切换点大盘线条
	 */
	private void initLine(int type) {
		// An argument of 0 underlines the index button; any other value underlines the chart
		// button.
		if (type == 0) {
			hushenLineTextView.setVisibility(View.VISIBLE);
			achartLineTextView.setVisibility(View.INVISIBLE);
		} else {
			hushenLineTextView.setVisibility(View.INVISIBLE);
			achartLineTextView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View arg0) {
		// The list-header tabs and the floating tabs share the same view ids, so a click from
		// either strip lands in the same case.
		switch (arg0.getId()) {
        case R.id.img_callback:
        	finish();
            break;
        case R.id.text_competition_detail_position:// 持仓
            // initResource restyles only the list-header strip; the floating strip is restyled in
            // onScroll from the updated type.
            initResource(0);
            type = 0;
            customListView.setCanLoadMore(true);
            customListView.setAdapter(positionAdapter);
            // If the adapter already holds the server total (for example 25 of 25 rows), the
            // footer is hidden because there is nothing more to load. An empty adapter triggers a
            // reload from page 1; otherwise the cached rows are shown again and the no-data footer
            // is removed.
            int posititonSize = positionAdapter.getAllPositionList().size();
            if (posititonSize > 0 && posititonSize == positionCount) {
                customListView.hiddFooterView();
            }
            if (posititonSize == 0) {
                positionPage = 1;
                requestData(type);
            } else {
                setNoDataShow(0);
            }
            break;
        case R.id.text_competition_detail_clear:// 清仓
            initResource(1);
            type = 1;
            customListView.setCanLoadMore(true);
            customListView.setAdapter(clearStocksAdapter);
            // Same decision as the position tab, using clearCount, clearPage and
            // clearStocksAdapter.
            int clearSize = clearStocksAdapter.getAllPositionList().size();
            if (clearSize > 0 && clearSize == clearCount) {
                customListView.hiddFooterView();
            }
            if (clearSize == 0) {
                clearPage = 1;
                requestData(type);
            } else {
                setNoDataShow(0);
            }
            break;

        case R.id.text_competition_detail_history:// 历史交易记录
            initResource(2);
            type = 2;
            customListView.setCanLoadMore(true);
            customListView.setAdapter(historyAdapter);
            // Same decision as the position tab, using historyCount, historyPage and
            // historyAdapter.
            int historySize = historyAdapter.getAllPositionList().size();
            if (historySize > 0 && historySize == historyCount) {
                customListView.hiddFooterView();
            }
            if (historySize == 0) {
                historyPage = 1;
                requestData(type);
            } else {
                setNoDataShow(0);
            }
            break;
        default:
            break;
        }
	}
	
	@Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // The page is rolled back first so the next load-more retries the page that failed. For
        // code 1021 nothing changes, because the summary has no page.
        restorePage(requestCode);
        switch (requestCode) {

        case 1022:// 持仓
        case 1023:// 清仓
        case 1040:// 历史交易
            // Only the three list requests end the refresh and load-more indicators here; a failed
            // summary request shows only the toast.
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
            break;
        default:
            break;
        }
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    /**
     * 加载更多未成功时回退页码，以便再次请求同一页
     */
    private void restorePage(int requestCode) {
        // Only the counter matching the request code changes, and a counter already at 1 is never
        // lowered.
        if (requestCode == 1022 && positionPage > 1) {
            positionPage--;
        } else if (requestCode == 1023 && clearPage > 1) {
            clearPage--;
        } else if (requestCode == 1040 && historyPage > 1) {
            historyPage--;
        }
    }

    @Override
    protected void onHttpStart(int requestCode) {
        super.onHttpStart(requestCode);
        switch (requestCode) {
        case 1022:// 持仓
            // The progress dialog appears only for the first page, so load-more requests for later
            // pages open no dialog.
            if (positionPage == 1) {
                GalveTecTools.showProgress(this);
            }
            break;
        case 1023:// 清仓
            if (clearPage == 1) {
                GalveTecTools.showProgress(this);
            }
            break;
        case 1040:// 历史交易
            if (historyPage == 1) {
                GalveTecTools.showProgress(this);
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String resultStringBuffer) {
        super.onHttpSuccess(requestCode, resultStringBuffer);
        // For every code, including 1021, the indicators and the progress dialog are stopped
        // before the body is parsed.
        customListView.onRefreshComplete();
        customListView.onLoadMoreComplete();
        GalveTecTools.stopProgress();
        switch (requestCode) {
        case 1021:// 用户相关数据总资产、收益率等
            setGeneralAssetsResult(resultStringBuffer);
            break;
        case 1022:// 持仓
            setPositionData(resultStringBuffer);
            break;
        case 1023:// 清仓
            setClearPositionData(resultStringBuffer);
            break;
        case 1040:// 历史交易
            setHistoryData(resultStringBuffer);
            break;
        default:
            break;
        }
    }

    /**
     * 解析用户相关数据总资产、收益率等
     */
    private void setGeneralAssetsResult(String resultStringBuffer) {
        InfoBean infoBean;
        try {
            // A parse failure shows a toast and leaves the header unchanged.
            infoBean = JSONObject.parseObject(resultStringBuffer, InfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        if (infoBean.status == 0) {
            if (infoBean.data != null) {

                tv_zongyinglilv.setText(infoBean.data.zongup);
                tv_ranking.setText(infoBean.data.new_phb);
                tv_success_rate.setText(infoBean.data.successup);
                tv_yueyinglilv.setText(infoBean.data.lastmonthup);
                tv_marketprice.setText(infoBean.data.stock_balance);
                tv_position.setText(infoBean.data.cangwei);
                tv_first_trade_time.setText(infoBean.data.regdate);
                tv_near_login_time.setText(infoBean.data.lasttradedate);

                // The color of each rate is chosen by GalveTecTools.getStockValueColor from the
                // same text value shown in the field.
                tv_zongyinglilv.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(infoBean.data.zongup)));
                tv_yueyinglilv.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(infoBean.data.lastmonthup)));

            }
            // The index data goes to the fragment held in the field, and only when both that field
            // and zs are present.
            if (csiCompareFragment != null && infoBean.zs != null) {
                csiCompareFragment.initData(infoBean.zs);
            }
        } else {
            alertToast(infoBean.info);
        }
    }

    /**
     * 解析持仓数据结果
     */
    public void setPositionData(String resultStringBuffer) {
        PositionDataBean dataBean;
        try {
            dataBean = JSONObject.parseObject(resultStringBuffer, PositionDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // A malformed body is treated like a failed request, so the page counter is rolled
            // back for a retry.
            restorePage(1022);
            alertToast(R.string.error_json);
            return;
        }
        // The total is stored before the status is checked, so onClick compares against the latest
        // count even after an error response.
        positionCount = dataBean.count;
        if (dataBean.status == 0) {
            if (dataBean.data != null && dataBean.data.size() > 0) {
                // Page 1 replaces the adapter's rows and clears the no-data footer, while later
                // pages append to the existing rows.
                if (positionPage == 1) {
                    setNoDataShow(0);
                    positionAdapter.setDataList(dataBean.data);
                } else {
                    positionAdapter.addDataList(dataBean.data);
                }
                // For example, with count 25 and pages of 10, 10 and 5 rows, the adapter reaches
                // 25 after page 3, and the footer is hidden.
                if (positionAdapter.getCount() == dataBean.count) {
                    customListView.hiddFooterView();
                }
            } else {
                // An empty first page shows the no-data footer with a tab-specific message, while
                // an empty later page only shows a toast. In both cases the footer is hidden so no
                // further pages are requested.
                if (positionPage == 1) {
                    setNoDataShow(1);
                    noDataTextView.setText("暂无持仓股票");
                } else {
                    alertToast(R.string.error_nulldata);
                }
                customListView.hiddFooterView();
            }
        } else {
            // A non-zero status hides the footer and shows the server's info text.
            customListView.hiddFooterView();
            alertToast(dataBean.info);
        }
    }

    /**
     * 解析清仓数据
     */
    public void setClearPositionData(String resultStringBuffer) {
        // Follows the same flow as setPositionData, using clearPage, clearCount and
        // clearStocksAdapter.
        ClearPositionDataBean dataBean;
        try {
            dataBean = JSONObject.parseObject(resultStringBuffer, ClearPositionDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            restorePage(1023);
            alertToast(R.string.error_json);
            return;
        }
        clearCount = dataBean.count;
        if (dataBean.status == 0) {
            if (dataBean.data != null && dataBean.data.size() > 0) {
                if (clearPage == 1) {
                    setNoDataShow(0);
                    clearStocksAdapter.setDataList(dataBean.data);
                } else {
                    clearStocksAdapter.addDataList(dataBean.data);
                }
                if (clearStocksAdapter.getCount() == dataBean.count) {
                    customListView.hiddFooterView();
                }
            } else {
                if (clearPage == 1) {
                    setNoDataShow(1);
                    noDataTextView.setText("暂无已经清仓股票");
                } else {
                    alertToast(R.string.error_nulldata);
                }
                customListView.hiddFooterView();
            }
        } else {
            customListView.hiddFooterView();
            alertToast(dataBean.info);
        }
    }

    /**
     * 解析历史交易数据结果
     */
    public void setHistoryData(String resultStringBuffer) {
        // Follows the same flow as setPositionData, using historyPage, historyCount and
        // historyAdapter.
        TradeEntrustBean dataBean;
        try {
            dataBean = JSONObject.parseObject(resultStringBuffer, TradeEntrustBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            restorePage(1040);
            alertToast(R.string.error_json);
            return;
        }
        historyCount = dataBean.count;
        if (dataBean.status == 0) {
            if (dataBean.data != null && dataBean.data.size() > 0) {
                if (historyPage == 1) {
                    setNoDataShow(0);
                    historyAdapter.setDataList(dataBean.data);
                } else {
                    historyAdapter.addDataList(dataBean.data);
                }
                if (historyAdapter.getCount() == dataBean.count) {
                    customListView.hiddFooterView();
                }
            } else {
                if (historyPage == 1) {
                    setNoDataShow(1);
                    noDataTextView.setText("暂无交易记录");
                } else {
                    alertToast(R.string.error_nulldata);
                }
                customListView.hiddFooterView();
            }
        } else {
            customListView.hiddFooterView();
            alertToast(dataBean.info);
        }
    }

    /**
     * 设置暂无数据显示与隐藏（1显示，其他隐藏）
     */
    private void setNoDataShow(int noDataShow) {
        // When any footer is present, only noDataView is removed. It is re-added only when the
        // argument is 1, so repeated calls with 1 do not stack copies.
        if (customListView.getFooterViewsCount() > 0) {
            customListView.removeFooterView(noDataView);
        }
        if (noDataShow == 1) {
            customListView.addFooterView(noDataView);
        }
    }
    
    /**
     * When scrolling brings the first visible item index to 2 or more, past the two headers added
     * in initView, the floating tab strip is shown and restyled from type; otherwise it is removed
     * from the layout.
     */
    @Override
	public void onScroll(int pFirstVisibleItem) {
		// 滑动页面时切换选项框悬浮至顶部
        if (pFirstVisibleItem >= 2) {
            tabLinearLayout.setVisibility(View.VISIBLE);
            initTopResource(type);
        } else {
            tabLinearLayout.setVisibility(View.GONE);
        }
	}

	/**
     * 修改颜色
     */
    private void initResource(int type) {
        // All three tabs are first reset to gray with hidden underlines, then only the tab for the
        // given type is highlighted in red. A value outside 0 to 2 leaves all three gray.
        positionTextView.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        clearTextView.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        historyTextView.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        positionView.setVisibility(View.INVISIBLE);
        clearView.setVisibility(View.INVISIBLE);
        historyView.setVisibility(View.INVISIBLE);

        if (type == 0) {// 持仓
            positionTextView.setTextColor(getResources().getColor(R.color.kfColorRed));
            positionView.setVisibility(View.VISIBLE);
        } else if (type == 1) {// 清仓
            clearTextView.setTextColor(getResources().getColor(R.color.kfColorRed));
            clearView.setVisibility(View.VISIBLE);
        } else if (type == 2) {// 历史交易记录
            historyTextView.setTextColor(getResources().getColor(R.color.kfColorRed));
            historyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 修改顶部3个选项颜色
     */
    private void initTopResource(int type) {
        // Mirrors initResource for the floating strip; it is called from onScroll, which keeps
        // this strip in step with the current type.
        topPositionTextView.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        topClearTextView.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        topHistoryTextView.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        topPositionView.setVisibility(View.INVISIBLE);
        topClearView.setVisibility(View.INVISIBLE);
        topHistoryView.setVisibility(View.INVISIBLE);

        if (type == 0) {// 持仓
            topPositionTextView.setTextColor(getResources().getColor(R.color.kfColorRed));
            topPositionView.setVisibility(View.VISIBLE);
        } else if (type == 1) {// 清仓
            topClearTextView.setTextColor(getResources().getColor(R.color.kfColorRed));
            topClearView.setVisibility(View.VISIBLE);
        } else if (type == 2) {// 历史交易记录
            topHistoryTextView.setTextColor(getResources().getColor(R.color.kfColorRed));
            topHistoryView.setVisibility(View.VISIBLE);
        }
    }
}
