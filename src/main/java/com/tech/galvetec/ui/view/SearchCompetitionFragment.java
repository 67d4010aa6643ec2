/*
 * Runs a competition search screen in which one ListView switches between two modes: history,
 * listing competitions recorded in a local table, and results, showing server search matches.
 * initView starts the hot-search and quick-tag requests, puts the history adapter on the list and
 * loads history. getSearchCompetition switches to results and either redraws the cached name and
 * data or posts a search. All server replies arrive in onHttpSuccess, where the request code
 * chooses the parser and the views to update, and a search reply counts only if its name equals
 * searchKeyword. Tapping a result saves it to the history table and opens its detailUrl, and the
 * footer's clear button empties that table.
 */
package com.tech.galvetec.ui.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.HistorySearchCompetitionBean;
import com.tech.galvetec.bean.TopSearchCompetitionBean;
import com.tech.galvetec.model.MyCompetitionDataBean;
import com.tech.galvetec.model.MyCompetitionListBean;
import com.tech.galvetec.model.SearchCompetitionDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.RealTimeSearchActivity;
import com.tech.galvetec.ui.adapter.CompetitionAdapter;
import com.tech.galvetec.ui.adapter.SearchCompetitionAdapter;
import com.tech.galvetec.ui.adapter.SearchRapidCompetitionAdater;
import com.tech.galvetec.ui.widiget.FlowLayout;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.ui.widiget.MyGridView;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SearchCompetitionFragment extends BaseFragment {
    /**
     * These package-private fields are set by the ViewBinder's bind and nulled by unbind, so they
     * are null whenever the layout is not bound.
     */
    ListView listview;
    MultiStateView multiStateView;
    TextView noDataTextView;
    LinearLayout headLl;
    TextView hintTopTv;
    FlowLayout flowLayout;
    TextView hintQuickTv;
    MyGridView rapidGridview;

    private TextView tv_clear;
    /**
     * Both adapters take turns on the same listview: CompetitionAdapter holds search results and
     * SearchCompetitionAdapter holds history rows.
     */
    private CompetitionAdapter searchCompetitionAdapter;
    private SearchCompetitionAdapter searchHistoryAdapter;

    private DbUtils dbUtils;
    /**
     * Rows from the history table, newest first. initHistoryData reloads it,
     * addSearchHistoryRecord prepends to it and clearSearchHistory empties it.
     */
    private List<HistorySearchCompetitionBean> historySearchList = new ArrayList<>();

    /**
     * name and data cache the keyword and list from the last 1169 reply that matched
     * searchKeyword, so a repeated keyword can redraw without a request. searchKeyword is the
     * keyword whose reply is awaited now.
     */
    private String name;
    private String searchKeyword;
    private List<MyCompetitionDataBean> data;
    /**
     * Footer holding the clear-history button. It is added only when history rows load and is
     * removed on every other path.
     */
    private View lvFooter;
    private SearchRapidCompetitionAdater competitionAdater;
    TextView hintHistoryTv;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_search_competition;
    }

    @Override
    protected void initUtils() {
        // Opened here, and opened again in initHistoryData if it is still null there.
        dbUtils= LUtils.getDbUtils(parentContext,3);
    }

    /**
     * Names from the 1184 reply, kept in the same order as its data, so one FlowLayout position
     * indexes both lists.
     */
    private List<String> hotList=new ArrayList<>();

    @Override
    protected void initView(View view) {
        // These calls only post requests; their replies are handled later in onHttpSuccess cases
        // 1184 and 1186.
        initHotSearchAndRapidData();
        // Inflated with no parent so that it can be attached to the listview later as a footer.
        lvFooter = LayoutInflater.from(parentContext).inflate(R.layout.search_listview_footer, null);
        tv_clear=(TextView)lvFooter.findViewById(R.id.tv_clear);
        //查询历史的adapter
        searchHistoryAdapter = new SearchCompetitionAdapter(parentContext);
        //搜索大赛列表的adapter
        searchCompetitionAdapter = new CompetitionAdapter(parentContext, 1);
        // The history adapter goes on first. getSearchCompetition and the 1169 reply swap in the
        // results adapter.
        listview.setAdapter(searchHistoryAdapter);

        initHistoryData();
    }
    public void initHotSearchAndRapidData(){
        getTopSearchCompetition();
        getQuickSearch();
        competitionAdater=new SearchRapidCompetitionAdater(parentContext);
        rapidGridview.setAdapter(competitionAdater);
    }

    @Override
    protected void initListener() {
        rapidGridview.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the quick-tag list set from the 1186 reply. Tags with an empty
                // name are ignored.
                TopSearchCompetitionBean.DataBean bean= competitionAdater.getDataList().get(position);
                if(!TextUtils.isEmpty(bean.name)){
                    headLl.setVisibility(View.GONE);
                    hintHistoryTv.setText("搜索结果");
                    ((RealTimeSearchActivity)parentContext).setSearchData(bean.name);
                }

            }
        }));
        listview.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are read from the search-result adapter's list while that adapter is shown.
                // Other taps, or taps past its data, do nothing.
                ListAdapter shown = listview.getAdapter();
                // Once a footer is added, the list wraps its adapter in a HeaderViewListAdapter,
                // so the wrapper is unwrapped before comparing with searchCompetitionAdapter.
                if (shown instanceof HeaderViewListAdapter) {
                    shown = ((HeaderViewListAdapter) shown).getWrappedAdapter();
                }
                // The bounds check skips rows beyond the data, such as a footer. With 3 results, a
                // tap at position 3 fails the check and does nothing.
                if (searchCompetitionAdapter != null && shown == searchCompetitionAdapter && searchCompetitionAdapter.getDataList() != null && position < searchCompetitionAdapter.getDataList().size()) {
                    MyCompetitionDataBean bean = searchCompetitionAdapter.getDataList().get(position);
                    // The tap is recorded before the page opens, so the next history load includes
                    // this competition.
                    addSearchHistoryRecord(bean.group_id, bean.web_id);
                    GalveTecTools.goBrower(parentContext, bean.detailUrl);
                }
            }
        }));
        tv_clear.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSearchHistory();
            }
        }));
    }

    public void getSearchCompetition(String searchKeyword) {
        // Stored before the null check, so the 1169 reply check always compares against the newest
        // keyword, even when the views are not yet bound.
        this.searchKeyword = searchKeyword;
        if (this.listview == null) {
            return;
        }
        // Results mode never shows the clear-history footer.
        listview.removeFooterView(lvFooter);

        // Cache hit: the keyword equals the last matching reply's name and that reply had rows, so
        // the list redraws from data. An empty cached result falls through and asks the server
        // again. Searching "a" twice therefore sends one request if the first reply returned rows.
        if (!TextUtils.isEmpty(name) && name.equals(searchKeyword) ) {
            if(data!=null&&data.size()>0){
                if (searchCompetitionAdapter != null) {
                    searchCompetitionAdapter.clear();
                    searchCompetitionAdapter.setDataList(data);
                    listview.setAdapter(searchCompetitionAdapter);
                }
                headLl.setVisibility(View.GONE);
                hintHistoryTv.setText("搜索结果");
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                return;
            }
        }
        headLl.setVisibility(View.GONE);
        hintHistoryTv.setText("搜索结果");
        // The reply is handled in case 1169, where it is shown only if its name equals
        // searchKeyword.
        postRequest(1169, Statics.URL_PHP + "newsearch",
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
                new BasicNameValuePair("type", "3"), new BasicNameValuePair("name", searchKeyword));
    }
    public void getTopSearchCompetition(){
        postRequest(1184, Statics.URL_PHP + "hotSearchContest",
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()));
    }
    public void getQuickSearch(){
        postRequest(1186, Statics.URL_PHP + "quickScreeningTag",
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()));
    }

    /**
     * This does nothing until the header views are bound. Resetting searchKeyword to "" makes any
     * in-flight 1169 response with a non-empty name fail the match and be dropped.
     */
    public void initHistoryData() {
        if(headLl!=null&&hintHistoryTv!=null){
            searchKeyword = "";
            headLl.setVisibility(View.VISIBLE);
            hintHistoryTv.setText("搜索历史");
            try {
                if (dbUtils == null) {
                    dbUtils = LUtils.getDbUtils(parentContext, 3);
                }
                // Loads the newest 10 rows by descending id, and a null result becomes an empty
                // list. On DbException the previous list stays.
                historySearchList = dbUtils.findAll(Selector.from(HistorySearchCompetitionBean.class).orderBy("id", true).limit(10));
                if (historySearchList == null) {
                    historySearchList = new ArrayList<>();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

            if (searchHistoryAdapter != null) {
                searchHistoryAdapter.clear();
            }
            if (historySearchList != null && historySearchList.size() > 0) {
                // Joins the group ids with commas and then cuts off the trailing comma: ids 5 and
                // 9 give "5,9," and then "5,9".
                StringBuffer buffer = new StringBuffer();
                for (HistorySearchCompetitionBean bean : historySearchList) {
                    buffer.append(bean.group_id + ",");
                }
                int lastIndexOf = buffer.toString().trim().lastIndexOf(",");
                getSearchHistory(buffer.toString().trim().substring(0, lastIndexOf));
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                noDataTextView.setText("当前没有搜索历史");
                listview.removeFooterView(lvFooter);
            }
        }

    }


    private void getSearchHistory(String groups) {
        // The reply is handled in case 1171. groups is the comma-joined id list built in
        // initHistoryData.
        postRequest(1171, Statics.URL_PHP + "searchhistory",
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
                new BasicNameValuePair("type", "3"), new BasicNameValuePair("groups", groups));
    }

    @Override
    protected void onHttpFailure(int reqeustCode) {
        super.onHttpFailure(reqeustCode);
        // Every failed request, whatever its code, shows the same no-network toast.
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String info) {
        super.onHttpSuccess(requestCode, info);
        switch (requestCode) {
            case 1169://搜索大赛
                try {
                    MyCompetitionListBean bean= JSONObject.parseObject(info,MyCompetitionListBean.class);
                    if (bean.status == 0) {
                      // Drops replies whose name differs from the current keyword, such as one for
                      // an older search or any reply that arrives after initHistoryData resets the
                      // keyword. Only a matching reply updates the name and data cache, even when
                      // its data is empty.
                      if(searchKeyword.equals(bean.name)){
                          name=bean.name;
                          data=bean.data;
                          if (bean.data != null && bean.data.size() > 0) {
                              multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                              listview.setAdapter(searchCompetitionAdapter);
                              searchCompetitionAdapter.setDataList(bean.data);
                          } else {
                              multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                              noDataTextView.setText("未搜索到相关大赛");
                          }
                      }
                    } else {
                        alertToast(bean.info);
                    }
                } catch (Exception e) {
                    // A parse failure here is only logged, with no toast as the other cases show.
                    e.printStackTrace();
                }
                break;
            case 1171://获取搜索历史的相关大赛
                try {
                    SearchCompetitionDataBean bean = JSONObject.parseObject(info, SearchCompetitionDataBean.class);
                    if (bean.status == 0) {
                        if (bean.data != null && bean.data.size() > 0) {
                            // The footer is added only once, and before setAdapter below, the
                            // order older ListView versions need for a footer to appear.
                            if (listview.getFooterViewsCount() == 0) {
                                listview.addFooterView(lvFooter);
                            }
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            listview.setAdapter(searchHistoryAdapter);
                            searchHistoryAdapter.setDataList(bean.data);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            noDataTextView.setText("当前没有搜索历史");
                        }
                    } else {
                        alertToast(bean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                }
                break;
            case 1184:
                try {
                    TopSearchCompetitionBean dataBean=new Gson().fromJson(info,TopSearchCompetitionBean.class);
                    if(dataBean.status==0){
                        if(dataBean.data!=null&&dataBean.data.size()>0){
                            hintTopTv.setVisibility(View.VISIBLE);
                            hotList.clear();
                            for(TopSearchCompetitionBean.DataBean dataBean1 : dataBean.data){
                                hotList.add(dataBean1.name);
                            }
                            // Each tag opens the url of the data entry at the same position;
                            // hotList was filled from that data in the same order.
                            flowLayout.setFlowLayout(hotList, new FlowLayout.OnItemClickListener() {
                                @Override
                                public void onItemClick(String item,int position) {
                                    GalveTecTools.goBrower(parentContext,dataBean.data.get(position).url);
                                }
                            });
                        }else{
                            hintTopTv.setVisibility(View.GONE);
                        }
                    }else{
                        alertToast(dataBean.info);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                }
                break;
            case 1186:
                try {
                    TopSearchCompetitionBean bean=new Gson().fromJson(info,TopSearchCompetitionBean.class);
                    if(bean.status==0){
                        if(bean.data!=null&&bean.data.size()>0){
                            hintQuickTv.setVisibility(View.VISIBLE);
                            // This list is what the grid click handler reads by position.
                            competitionAdater.setDataList(bean.data);
                        }else{
                            hintQuickTv.setVisibility(View.GONE);
                        }
                    }else{
                        alertToast(bean.info);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                }
                break;
        }
    }


    private void clearSearchHistory() {
        try {
            // Deletes every stored row and then empties the in-memory list and the adapter. A
            // DbException skips the view reset, so the old history stays on screen.
            dbUtils.deleteAll(HistorySearchCompetitionBean.class);
            if (historySearchList != null) {
                historySearchList.clear();
            }
            if (searchHistoryAdapter != null) {
                searchHistoryAdapter.clear();
            }
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            noDataTextView.setText("当前没有搜索历史");
            listview.removeFooterView(lvFooter);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void addSearchHistoryRecord(String group_id, String web_id) {
        try {
            HistorySearchCompetitionBean bean = new HistorySearchCompetitionBean();
            bean.group_id = group_id;
            bean.web_id = web_id;
            // Deleting any row with this group_id before saving keeps repeat taps from leaving
            // duplicate rows for one competition in the table.
            dbUtils.delete(HistorySearchCompetitionBean.class, WhereBuilder.b("group_id", "==", group_id));
            dbUtils.saveOrUpdate(bean);
            // Inserting at index 0 keeps the list newest first, matching the descending-id order
            // of the load.
            historySearchList.add(0, bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
