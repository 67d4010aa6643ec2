/*
 * Shows one contestant's page in a stock-trading competition group: a header of profit, ranking
 * and asset figures above a list that switches between three tabs (holdings, cleared positions and
 * trade history). initView builds two list header views and compares userid with the logged-in
 * digital id to decide which controls exist. It then calls initData, which sends the profile
 * request (tag 1021) and the current tab's page request (tag 1022, 1023 or 1040). onHttpSuccess
 * routes each response by tag to a parser that replaces or appends rows in that tab's adapter. The
 * state shared across methods is the current tab in type and one page counter per tab; refresh,
 * load-more, failure rollback and tab clicks all move these counters. onStart also writes this
 * group into MyApplication's static fields when the user views their own running match.
 */
package com.tech.galvetec.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MainActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.ClearPositionDataBean;
import com.tech.galvetec.bean.InfoBean;
import com.tech.galvetec.bean.PositionDataBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.bean.TradeEntrustBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.ClearStocksAdapter;
import com.tech.galvetec.ui.adapter.MainStocksAdapter;
import com.tech.galvetec.ui.adapter.TradeEntrustListAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.CofDialog;
import com.tech.galvetec.utils.LUtils;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

/** 选手详情页面 */
public class UserCompetitionDetailActivity extends BaseActivity implements View.OnClickListener, CustomListView.Callbacks {
    /** 动态昵称 */
    private String m_nickname;
    /** 从上一次页面传递过来 */
    private String groupid, webid, userid, userNameString, status, groupNameString, remindHintString;

    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;
    @Bind(R.id.layout_user_compe_detail_no_data)
    View noDataView;

    /** 自定义listView */
    private CustomListView listView;
    /** 列表滚动后悬浮在顶部的标签栏 */
    private LinearLayout llytab;
    /** 头像 */
    private ImageView imghead;
    /** 名字 */
    private TextView title_tvName;
    /** 昵称 */
    private TextView tv_update_nickname;
    /** 从上一个界面传递过来的标题 */
    private TextView title_tvtitlename;
    /**
     * Header row that opens UserDetailActivity for the viewed user. initView disables it and makes
     * it non-clickable on the logged-in user's own page.
     */
    private RelativeLayout rlhead;
    /** 总收益 */
    private TextView tvzshouyi;
    /** 总排名 */
    private TextView tvzpaiming;
    /** 当月收益 */
    private TextView tvjshouyi;
    /** 当月排名 */
    private TextView tvjpaiming;
    /** 可用资用 */
    private TextView tv_available_funds;
    /** 最新市值 */
    private TextView tv_market_value;
    /** 返回 */
    private ImageView returnimg;
    /** 总资产 */
    private TextView tvgzichan;
    /** 持仓 */
    private TextView tvkfee;
    /** 1 表示查看的是本人，0 表示查看的是他人 */
    private String is_active = "0";
    private LinearLayout jy;
    /**
     * These bottom-bar buttons and change_group are looked up in initView only when userid matches
     * the logged-in digital id, and stay null otherwise. initListener guards their listeners with
     * the same test, so the two checks must change together.
     */
    private LinearLayout mairu;
    private LinearLayout maichu;
    private LinearLayout search;
    /**
     * Header section made visible only on the own page.
     */
    private LinearLayout myself_ll;
    private ImageView change_group;
    /**
     * Holds the most recently built dialog so its button listeners can dismiss it. Each
     * showToastDiaolog call replaces it.
     */
    private CofDialog cofDialog;
    private ClearStocksAdapter clearStocksAdapter;
    private TradeEntrustListAdapter historyAdapter;
    private MainStocksAdapter positionAdapter;
    /**
     * Totals the server reported in the last parsed page of each list. A tab click compares them
     * with the adapter's cached size to decide whether every row is already loaded.
     */
    private int positionCount, clearCount, historyCount;

    // =============各个类型tab==================

    private TextView topPositionTextView, topClearTextView, topHistoryTextView;
    /**
     * Floating copy of the tabs inside llytab, found on the activity layout rather than in a list
     * header. onScroll shows it and initTopResource mirrors the current type onto it.
     */
    private View topPositionView, topClearView, topHistoryView;

    /**
     * Tab controls inside tabsView, the second list header, highlighted by initResource. Both tab
     * copies use the same ids, so onClick handles a tap on either copy in the same case.
     */
    private TextView positionTextView, clearTextView, historyTextView;
    private View positionView, clearView, historyView;

    private View tabsView;

    /****
     * 当type==0的时候，那么listview显示的数据就是持仓数据 当type==1的时候，那么listview显示的数据就是操作数据 当type==2的时候，那么
     * listview显示的数据就是交易数据
     */
    private int type = 0;

    /**
     * 当position为++操作时候需要的记录，当type==0的时候就代表positionPage++操作 当type==1的时候就代表clearPage++操作
     * 当type==2的时候就代表historyPage++操作
     */
    private int positionPage = 1, clearPage = 1, historyPage = 1;

    /**
     * Its parent is hidden on the own page.
     */
    private ImageView iv_right_point;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_user_competition_detail;
    }

    /**
     * 上一个界面传递过来的数据 groupid groupname userid userNameString 选手名称 status
     */
    @Override
    protected void initUtils() {
        // userid and status must be present: onStart, initView and the click handlers call equals
        // on them or compare against them without a null check.
        Intent intent = getIntent();
        groupid = intent.getStringExtra("groupid");
        webid = intent.getStringExtra("webid");
        userNameString = intent.getStringExtra("username");
        userid = intent.getStringExtra("userid");
        status = intent.getStringExtra("status");
        groupNameString = intent.getStringExtra("groupname");
        remindHintString = intent.getStringExtra("reminder_hint");
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onEvent receives nickname updates only
        // while this activity exists.
        EventBus.getDefault().register(this);
        title_tvtitlename = (TextView) findViewById(R.id.tv_title);
        title_tvtitlename.setText(groupNameString);
        returnimg = (ImageView) findViewById(R.id.img_callback);
        // 持仓 ， 历史 ，标识滑动还是置顶
        llytab = (LinearLayout) findViewById(R.id.user_competition_detail_tabs);
        listView = (CustomListView) findViewById(R.id.user_competition_detail_customlistview);

        // Makes this activity receive onScroll with the list's first visible item.
        listView.setCallbacks(this);
        LayoutInflater inflater = LayoutInflater.from(UserCompetitionDetailActivity.this);
        /** === 第一部分：头部数据 === */
        View userHeaderView = inflater.inflate(R.layout.user_competition_detail_head_layout, null);
        imghead = (ImageView) userHeaderView.findViewById(R.id.image_competition_detail_head);
        title_tvName = (TextView) userHeaderView.findViewById(R.id.tv_competition_detail_name);
        rlhead = (RelativeLayout) userHeaderView.findViewById(R.id.rl_competition_detail_head);

        tvzshouyi = (TextView) userHeaderView.findViewById(R.id.tv_competition_detail_total_profit);
        tvzpaiming = (TextView) userHeaderView.findViewById(R.id.tv_competition_detail_total_ranking);
        tvjshouyi = (TextView) userHeaderView.findViewById(R.id.tv_competition_detail_month_profit);
        tvjpaiming = (TextView) userHeaderView.findViewById(R.id.tv_competition_detail_month_ranking);
        tvgzichan = (TextView) userHeaderView.findViewById(R.id.tv_competition_detail_general_assets);
        tvkfee = (TextView) userHeaderView.findViewById(R.id.tv_competition_detail_positions);
        tv_update_nickname = (TextView) userHeaderView.findViewById(R.id.tv_update_nickname);
        iv_right_point = (ImageView) userHeaderView.findViewById(R.id.iv_right_point);
        myself_ll = (LinearLayout) userHeaderView.findViewById(R.id.ll_user_competition_my);
        // =====持仓开始===
        jybuttom = findViewById(R.id.layout_bottom);
        topPositionTextView = (TextView) findViewById(R.id.text_competition_detail_position);
        topClearTextView = (TextView) findViewById(R.id.text_competition_detail_clear);
        topHistoryTextView = (TextView) findViewById(R.id.text_competition_detail_history);

        topPositionView = findViewById(R.id.view_competition_detail_position);
        topClearView = findViewById(R.id.view_competition_detail_clear);
        topHistoryView = findViewById(R.id.view_competition_detail_history);

        tabsView = inflater.inflate(R.layout.user_competition_detail_tabs_layout, null);
        positionTextView = (TextView) tabsView.findViewById(R.id.text_competition_detail_position);
        clearTextView = (TextView) tabsView.findViewById(R.id.text_competition_detail_clear);
        historyTextView = (TextView) tabsView.findViewById(R.id.text_competition_detail_history);

        positionView = tabsView.findViewById(R.id.view_competition_detail_position);
        clearView = tabsView.findViewById(R.id.view_competition_detail_clear);
        historyView = tabsView.findViewById(R.id.view_competition_detail_history);

        // Decides the page mode. Later own-page checks repeat this same comparison rather than
        // reading is_active.
        if (MyApplication.getApplication().digitalid.equals(userid)) {
            is_active = "1";
            ((View) iv_right_point.getParent()).setVisibility(View.GONE);
            rlhead.setEnabled(false);
            rlhead.setClickable(false);
            tv_update_nickname.setVisibility(View.VISIBLE);
            //本人ID显示底部
            jybuttom.setVisibility(View.VISIBLE);
            myself_ll.setVisibility(View.VISIBLE);
            // Looked up only here, so setGeneralAssetsResult writes to them only under the same
            // own-page test.
            tv_available_funds = (TextView) userHeaderView.findViewById(R.id.tv_competition_detail_available_funds);
            tv_market_value = (TextView) userHeaderView.findViewById(R.id.tv_competition_detail_market_value);
            mairu = (LinearLayout) findViewById(R.id.btn_buy_stock);
            jy = (LinearLayout) findViewById(R.id.btn_etrust);
            maichu = (LinearLayout) findViewById(R.id.btn_sell_stock);
            search = (LinearLayout) findViewById(R.id.btn_searchtrade);
            change_group = (ImageView) findViewById(R.id.image_right_change_competition);
            ((View) change_group.getParent()).setVisibility(View.VISIBLE);
            // Initial label only. A successful profile response overwrites it with
            // infoBean.data.cangwei.
            tv_market_value.setText("最新市值");
        } else {
            is_active = "0";
            title_tvName.setText(userNameString);
            jybuttom.setVisibility(View.GONE);
            // 交易记录显示。本人不显示
            LinearLayout historyLayout = (LinearLayout) tabsView.findViewById(R.id.ll_competition_detail_history);
            LinearLayout topHistoryLayout = (LinearLayout) findViewById(R.id.ll_competition_detail_history);
            historyLayout.setVisibility(View.VISIBLE);
            topHistoryLayout.setVisibility(View.VISIBLE);
        }
        // The user header goes first and the tabs second. onScroll reveals the floating tab bar
        // once the first visible index reaches 2, the number of headers added here.
        listView.addHeaderView(userHeaderView);
        listView.addHeaderView(tabsView);

        // Creates the adapters and puts the list on the holdings adapter before initData sends
        // requests whose responses are written into them.
        initAdapter();
        initData(type);
    }

    /**
     * 初始化自定义adapter
     */
    private void initAdapter() {
        // The holdings and cleared adapters get the match id and the composite key groupid + "X" +
        // userid. For example, groupid 12 and userid 345 give 12X345. onActivityResult resets
        // these same fields after a group change.
        positionAdapter = new MainStocksAdapter(this, status);
        positionAdapter.web_id = webid;
        positionAdapter.user_id = groupid + "X" + userid;

        clearStocksAdapter = new ClearStocksAdapter(this);
        clearStocksAdapter.web_id = webid;
        clearStocksAdapter.user_id = groupid + "X" + userid;

        // Created with argument 2 and not attached here. onClick puts it on the list when the
        // history tab is chosen.
        historyAdapter = new TradeEntrustListAdapter(this, 2);
        listView.setAdapter(positionAdapter);
    }

    /**
     * 本人且比赛进行中时切换到当前比赛组，否则恢复默认
     */
    @Override
    public void onStart() {
        // Runs each time the activity becomes visible, so returning from another screen reapplies
        // the group choice.
        super.onStart();
        MyApplication application = MyApplication.getApplication();
        // Only the own page in a running match ("进行中") makes this group the app's current one. In
        // every other case changeToDefault restores the defaults and only the group name is set
        // from this page.
        if (userid.equals(MyApplication.getApplication().digitalid) && status.equals("进行中")) {
            changeGroup();
        } else {
            application.changeToDefault();
            MyApplication.groupName = groupNameString;
        }
    }

    private void initData(int mtype) {
        // Resets only the requested tab's page to 1, so a refresh restarts that list while the
        // other tabs keep their loaded pages and rows.
        if (mtype == 0) {
            positionPage = 1;
        } else if (mtype == 1) {
            clearPage = 1;
        } else if (mtype == 2) {
            historyPage = 1;
        }
        listView.setCanLoadMore(true);
        // 获取总资产
        postRequest(1021, Statics.URL_PHP + "tradeUserinfo"//
                , new BasicNameValuePair("username", userNameString)//
                , new BasicNameValuePair("group_id", groupid)//
                , new BasicNameValuePair("userid", groupid + "X" + userid)//
                , new BasicNameValuePair("my", is_active));
        // 请求持仓数据or操作数据or交易数据
        requestData(mtype);
        //当日第一次更新调用资格页面
        if (MyApplication.getApplication().digitalid.equals(userid)) {
            // The reminder appears only on the own page, only when a hint was passed in, and only
            // when the key-2 check in GalveTecTools.isToday fails. It is built as type 1, the
            // sign-up variant.
            if (!TextUtils.isEmpty(remindHintString)) {
                if (!GalveTecTools.isToday(2)) {
                	showToastDiaolog(remindHintString,1);
                }
            }
        }
    }

    /**
     * 切换一下比赛组ID记录
     */
    private void changeGroup() {
        // Writes the group id, group name, match id and composite user id into MyApplication's
        // static fields, then persists them through saveCurrentApplicationParams. The key uses
        // getDigitalid rather than userid, but onStart calls this only when the two match, so both
        // yield the same value.
        MyApplication application = MyApplication.getApplication();
        MyApplication.userid = groupid + "X" + application.getDigitalid();
        MyApplication.groupId = groupid;
        MyApplication.groupName = groupNameString;
        MyApplication.webId = webid;
        GalveTecTools.saveCurrentApplicationParams(this);
    }

    private void requestData(int mtype) {
        // Sends one page of the given tab. The tag (1022, 1023 or 1040) tells onHttpStart,
        // onHttpSuccess and onHttpFailure which list and page counter the response belongs to. Any
        // other mtype sends nothing.
        MyApplication application = MyApplication.getApplication();
        // 持仓
        if (mtype == 0) {
            // 持仓数据
            postRequest(1022, Statics.URL_PHP + "stockPosition"//
                    , new BasicNameValuePair("web_id", webid)//
                    // 当前本次比赛的数字ID,如果和userid相同就可操作。
                    , new BasicNameValuePair("user_id", MyApplication.getApplication().digitalid)//
                    // 当前比赛组的数字ID，组ID X数字ID
                    , new BasicNameValuePair("userid", groupid + "X" + userid)//
                    , new BasicNameValuePair("page", String.valueOf(positionPage)));
        } else
            // 操作
            if (mtype == 1) {
                // 清仓数据
                postRequest(1023, Statics.URL_PHP + "clearPosition"//
                        , new BasicNameValuePair("web_id", webid)//
                        // 当前本次比赛的数字ID,如果和userid相同就可操作。
                        , new BasicNameValuePair("user_id", MyApplication.getApplication().digitalid)//
                        // 当前比赛组的数字ID，组ID X数字ID
                        , new BasicNameValuePair("userid", groupid + "X" + userid)//
                        , new BasicNameValuePair("page", String.valueOf(clearPage)));
            } else
                // 交易
                if (mtype == 2) {
                    // 组ID X 数字ID
                    postRequest(1040, Statics.URL_PHP + "allEntrust"//
                            // 一场比赛的ID
                            , new BasicNameValuePair("web_id", this.webid)//
                            // 一场比赛和一个选手的数字id
                            , new BasicNameValuePair("userid", this.groupid + "X" + this.userid)//
                            // 当前的数字ID
                            , new BasicNameValuePair("user_id", MyApplication.getApplication().digitalid)//
                            // 第几页
                            , new BasicNameValuePair("page", String.valueOf(historyPage)));
                }
    }

    @Override
    protected void initListener() {
        // The return button, the nickname button and the header row are wired for every visitor.
        // The trading controls are wired below only on the own page.
        returnimg.setOnClickListener(this);
        tv_update_nickname.setOnClickListener(this);
        rlhead.setOnClickListener(this);

        positionTextView.setOnClickListener(this);
        clearTextView.setOnClickListener(this);
        historyTextView.setOnClickListener(this);

        topPositionTextView.setOnClickListener(this);
        topClearTextView.setOnClickListener(this);
        topHistoryTextView.setOnClickListener(this);

        // Same own-page test as initView. On other users' pages these views were never looked up.
        if (MyApplication.getApplication().digitalid.equals(userid)) {
            mairu.setOnClickListener(this);
            jy.setOnClickListener(this);
            maichu.setOnClickListener(this);
            search.setOnClickListener(this);
            change_group.setOnClickListener(this);
        }

        listView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the profile header and restarts the current tab from
                // page 1.
                initData(type);
            }
        });

        listView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page counter moves forward before the request is sent. If it fails,
                // onHttpFailure steps the counter back so the same page is requested again. For
                // example, holdings at page 2 sends page 3; a failure returns positionPage to 2.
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
    }

    /**
     * 修改昵称成功返回 修改个人昵称
     */
    public void onEvent(PublicStringEvent publicStringEvent) {
        // EventBus calls this by its onEvent name for each posted PublicStringEvent. Only the key
        // update_nickname with a non-empty status is used, and that status is the new nickname. A
        // name A with nickname B shows as A(B).
        if ("update_nickname".equals(publicStringEvent.getKey())) {
            if (!TextUtils.isEmpty(publicStringEvent.getStatus())) {
                tv_update_nickname.setText("修改昵称");
                m_nickname = publicStringEvent.getStatus();
                title_tvName.setText(userNameString + "(" + m_nickname + ")");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One handler for every registered view, dispatched by id.
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.btn_buy_stock: {
                // Buy, sell and the entrust screen require checkCompStatus to pass. The query
                // screen below blocks only a match that has not started.
                if (checkCompStatus()) {
                    Intent iBuy = new Intent(this, ChooseStockActivity.class);
                    iBuy.putExtra("type", 0);
                    iBuy.putExtra("title", "买入");
                    startActivity(iBuy);
                }
                break;
            }
            case R.id.btn_sell_stock: {
                if (checkCompStatus()) {
                    Intent iBuy = new Intent(this, SellStocksListActivity.class);
                    iBuy.putExtra("enter_from", 1);
                    startActivity(iBuy);
                }
                break;
            }
            case R.id.btn_etrust: {
                if (checkCompStatus()) {
                    Intent iBuy = new Intent(this, EntrustRevokeActivity.class);
                    startActivity(iBuy);
                }
                break;
            }
            case R.id.btn_searchtrade: {
                if (status.equals("未开赛")) {
                	showToastDiaolog(getResources().getString(R.string.compe_details_nostart_toast),0);
                } else {
                    Intent iBuy = new Intent(this, QueryRecordActivity.class);
                    iBuy.putExtra("webId", webid);
                    iBuy.putExtra("userXId", groupid + "X" + userid);
                    startActivity(iBuy);
                }
                break;
            }
            case R.id.image_right_change_competition: {
                Intent intent = new Intent(UserCompetitionDetailActivity.this, CompetitionChangeActivity.class);
                intent.putExtra("competition_group_id", groupid);
                // The picker's answer returns to onActivityResult under request code 2003.
                startActivityForResult(intent, 2003);
                break;
            }
            case R.id.rl_competition_detail_head: {
                Intent h_intent = new Intent(this, UserDetailActivity.class);
                h_intent.putExtra("userid", userid);
                h_intent.putExtra("username", userNameString);
                startActivity(h_intent);
                break;
            }
            case R.id.tv_update_nickname:
                Intent n_intent = new Intent(this, UpdateNickNameActivity.class);
                // m_nickname is still null if no profile response has set it yet.
                n_intent.putExtra("nickname", m_nickname);
                n_intent.putExtra("groupid", groupid);
                n_intent.putExtra("webid", webid);
                startActivity(n_intent);
                break;
            case R.id.text_competition_detail_position: {
                // Switching tabs reuses rows the adapter already holds. If it holds every row the
                // server counted, the footer is hidden. If it holds any rows, the no-data view is
                // hidden. Only an empty adapter resets the page and requests page 1. For example,
                // 20 cached rows with positionCount 20 hide the footer and send no request.
                initResource(0);
                type = 0;
                listView.setCanLoadMore(true);
                listView.setAdapter(positionAdapter);
                int posititonSize = positionAdapter.getAllPositionList().size();
                if (posititonSize > 0 && posititonSize == positionCount) {
                    noDataView.setVisibility(View.GONE);
                    listView.hiddFooterView();
                }
                if (posititonSize > 0) {
                    noDataView.setVisibility(View.GONE);
                }
                if (posititonSize == 0) {
                    positionPage = 1;
                    requestData(type);
                }
            }
            break;
            case R.id.text_competition_detail_clear: {
                // Same reuse rules as the holdings tab, using clearStocksAdapter and clearCount.
                initResource(1);
                type = 1;
                listView.setCanLoadMore(true);
                listView.setAdapter(clearStocksAdapter);
                int clearSize = clearStocksAdapter.getAllPositionList().size();
                if (clearSize > 0 && clearSize == clearCount) {
                    noDataView.setVisibility(View.GONE);
                    listView.hiddFooterView();
                }
                if (clearSize > 0) {
                    noDataView.setVisibility(View.GONE);
                }
                if (clearSize == 0) {
                    clearPage = 1;
                    requestData(type);
                }
            }
            break;
            case R.id.text_competition_detail_history:
                // Same reuse rules, using historyAdapter and historyCount.
                initResource(2);
                type = 2;
                listView.setCanLoadMore(true);
                listView.setAdapter(historyAdapter);
                int historySize = historyAdapter.getAllPositionList().size();
                if (historySize > 0 && historySize == historyCount) {
                    noDataView.setVisibility(View.GONE);
                    listView.hiddFooterView();
                }
                if (historySize > 0) {
                    noDataView.setVisibility(View.GONE);
                }
                if (historySize == 0) {
                    historyPage = 1;
                    requestData(type);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a 2004 result from the group picker started with code 2003. A null data
        // intent leaves everything unchanged.
        if ((requestCode == 2003) && (resultCode == 2004)) {
            // 获取切换过来比赛组信息
            if (null != data) {
                webid = data.getStringExtra("web_id");
                groupid = data.getStringExtra("group_id");
                groupNameString = data.getStringExtra("group_name");
                status = data.getStringExtra("status");
                remindHintString= data.getStringExtra("reminder_hint");
                title_tvtitlename.setText(groupNameString);

                // 设置adapter 参数
                positionAdapter.web_id = webid;
                positionAdapter.user_id = groupid + "X" + userid;

                clearStocksAdapter.web_id = webid;
                clearStocksAdapter.user_id = groupid + "X" + userid;

                // The cached rows belong to the previous group. They are cleared before initData
                // reloads the current tab from page 1; otherwise a later tab click, which reuses
                // any non-empty adapter, would show the old group's rows.
                clearData();
                initData(type);
            }
        }
    }

    private void clearData() {
        // Empties all three adapters and redraws them. The next tab click then sees size 0 and
        // requests page 1.
        positionAdapter.getAllPositionList().clear();
        positionAdapter.notifyDataSetChanged();
        clearStocksAdapter.getAllPositionList().clear();
        clearStocksAdapter.notifyDataSetChanged();
        if (null != historyAdapter) {
            historyAdapter.getAllPositionList().clear();
            historyAdapter.notifyDataSetChanged();
        }
    }

    private boolean checkCompStatus() {
        // Returns true only when status is neither ended ("已结束") nor not started ("未开赛"). In those
        // two cases it shows a type-0 dialog instead, whose positive button opens MyActivity and
        // closes this page.
        boolean isCanBuy = false;
        if (status.equals("已结束")) {
            showToastDiaolog(getResources().getString(R.string.compe_details_status_toast), 0);
        } else if (status.equals("未开赛")) {
            showToastDiaolog(getResources().getString(R.string.compe_details_nostart_toast),0);
        } else {
            isCanBuy = true;
        }
        return isCanBuy;
    }

    @Override
    protected void onHttpFailure(int tag) {
        // Every failed request, including the profile request 1021, ends with the spinner stopped
        // and a no-network toast. Only the list tags also roll back their page and end the list's
        // refresh and load-more states.
        super.onHttpFailure(tag);
        switch (tag) {
            case 1022:
            case 1023:
            case 1040:
                // Page 1 is never decremented, so a failed first page stays at 1 for the next try.
                if (tag == 1022 && positionPage > 1) {
                    positionPage--;
                } else if (tag == 1023 && clearPage > 1) {
                    clearPage--;
                } else if (tag == 1040 && historyPage > 1) {
                    historyPage--;
                }
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                break;
        }
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
        // The blocking spinner shows only for the first page of a list. Later pages and the
        // profile request 1021 start without it.
        switch (tag) {
            case 1022:
                if (positionPage == 1) {
                    GalveTecTools.showProgress(this);
                }
                break;
            case 1023:
                if (clearPage == 1) {
                    GalveTecTools.showProgress(this);
                }
                break;
            case 1040:
                if (historyPage == 1) {
                    GalveTecTools.showProgress(this);
                }
                break;
        }
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonString) {
        super.onHttpSuccess(tag, jsonString);
        // Refresh and load-more states end and the spinner stops on every success before the tag's
        // parser runs. A parse error that returns early therefore still leaves the list usable.
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
        GalveTecTools.stopProgress();
        switch (tag) {
            case 1021:
                setGeneralAssetsResult(jsonString);
                break;
            case 1022:
                setPositionData(jsonString);
                break;
            case 1023:
                setClearPositionData(jsonString);
                break;
            case 1040:
                setHistoryData(jsonString);
                break;
        }
    }

    /**
     * 设置选手的信息，只有顶部的总收益、当月收益等字段
     */
    private void setGeneralAssetsResult(String jsonString) {
        InfoBean infoBean;
        // A parse failure shows a JSON error toast and leaves the header unchanged. Status 0 means
        // success; any other status shows the server's info text.
        try {
            infoBean = JSONObject.parseObject(jsonString, InfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        if (infoBean.status == 0) {
            if (null != infoBean.data) {
                // The avatar uses the photo drawable both as placeholder and as failure image.
                LUtils.getHeadBitmapUtils(this)
                        .configDefaultLoadingImage(R.drawable.photo)
                        .configDefaultLoadFailedImage(R.drawable.photo)
                        .display(imghead, infoBean.data.avatar);
                //自己才有昵称
                if (MyApplication.getApplication().digitalid.equals(userid)) {
                    // On the own page the nickname button reads "设置昵称" when no nickname exists and
                    // "修改昵称" when one does, and the title gains the nickname in brackets.
                    m_nickname = infoBean.data.unick;
                    if (TextUtils.isEmpty(m_nickname)) {
                        //没有设置过昵称
                        tv_update_nickname.setText("设置昵称");
                        title_tvName.setText(userNameString);
                    } else {
                        //设置过昵称
                        title_tvName.setText(userNameString + "(" + m_nickname + ")");
                        tv_update_nickname.setText("修改昵称");
                    }
                }
                tvzshouyi.setText(infoBean.data.zongup);
                tvzpaiming.setText(infoBean.data.new_phb);
                tvjshouyi.setText(infoBean.data.lastmonthup);
                tvjpaiming.setText(infoBean.data.month_phb);
                // Each profit's text colour comes from GalveTecTools.getStockValueColor applied to
                // the same value string.
                tvzshouyi.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(infoBean.data.zongup)));
                tvjshouyi.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(infoBean.data.lastmonthup)));
                tvgzichan.setText("总  资  产 " + infoBean.data.all_balance);
                // On the own page tv_available_funds shows frozen_balance through a format string,
                // tvkfee shows stock_balance, and tv_market_value shows cangwei. Other users get
                // cangwei in tvkfee. The own-page views exist only because the same test held in
                // initView.
                if (MyApplication.getApplication().digitalid.equals(userid)) {
                    // 可用资金
                    tv_available_funds.setText(this.getResources().getString(R.string.user_compe_details_available_funds, infoBean.data.frozen_balance));
                    tvkfee.setText("最新市值 " + infoBean.data.stock_balance);
                    tv_market_value.setText(infoBean.data.cangwei);
                } else {
                    tvkfee.setText("仓位 " + infoBean.data.cangwei);
                }
            }
        } else {
            alertToast(infoBean.info);
        }
    }


    /**
     * Bottom trading bar, assigned in initView and shown only on the own page.
     */
    private View jybuttom;

    /**
     * 对持仓数据进行列表刷新显示
     */
    public void setPositionData(String jsonString) {
        PositionDataBean dataBean;
        try {
            dataBean = JSONObject.parseObject(jsonString, PositionDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        // count is stored before the status check so a later tab click can tell whether the
        // adapter already holds every row.
        positionCount = dataBean.count;
        if (dataBean.status == 0) {
            if (null != dataBean.data && dataBean.data.size() > 0) {
                // Page 1 replaces the adapter's rows and later pages append. Once the adapter
                // count equals count, the footer is hidden. For example, with count 25 and 20 rows
                // shown, a page of 5 more brings it to 25 and hides the footer.
                if (positionPage == 1) {
                    noDataView.setVisibility(View.GONE);
                    positionAdapter.setDataList(dataBean.data);
                } else {
                    positionAdapter.addDataList(dataBean.data);
                }
                if (positionAdapter.getCount() == dataBean.count) {
                    listView.hiddFooterView();
                }
            } else {
                // An empty page 1 shows the no-data view with the holdings message. An empty later
                // page only shows a toast. Either way the footer is hidden because no further rows
                // are expected.
                if (positionPage == 1) {
                    noDataView.setVisibility(View.VISIBLE);
                    noDataTextView.setText("暂无持仓股票");
                } else {
                    alertToast(R.string.error_nulldata);
                }
                listView.hiddFooterView();
            }
        } else {
            // Any non-zero status also hides the footer, which stops load-more on this tab until
            // the next reload.
            listView.hiddFooterView();
            alertToast(dataBean.info);
        }
    }

    /**
     * 对操作数据进行设置
     **/
    public void setClearPositionData(String jsonString) {
        // Same flow as setPositionData for the cleared tab, driven by clearPage and clearCount.
        ClearPositionDataBean dataBean;
        try {
            dataBean = JSONObject.parseObject(jsonString, ClearPositionDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        clearCount = dataBean.count;
        if (dataBean.status == 0) {
            if (null != dataBean.data && dataBean.data.size() > 0) {
                if (clearPage == 1) {
                    noDataView.setVisibility(View.GONE);
                    clearStocksAdapter.setDataList(dataBean.data);
                } else {
                    clearStocksAdapter.addDataList(dataBean.data);
                }
                if (clearStocksAdapter.getCount() == dataBean.count) {
                    listView.hiddFooterView();
                }
            } else {
                if (clearPage == 1) {
                    noDataView.setVisibility(View.VISIBLE);
                    // The no-data view and its text view are shared by all three tabs, so each
                    // parser writes its own message.
                    noDataTextView.setText("暂无已经清仓股票");
                } else {
                    alertToast(R.string.error_nulldata);
                }
                listView.hiddFooterView();
            }
        } else {
            listView.hiddFooterView();
            alertToast(dataBean.info);
        }
    }

    /**
     * 对交易数据进行列表刷新
     **/
    public void setHistoryData(String jsonString) {
        // Same flow as setPositionData for the history tab, driven by historyPage and
        // historyCount.
        TradeEntrustBean dataBean;
        try {
            dataBean = JSONObject.parseObject(jsonString, TradeEntrustBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        historyCount = dataBean.count;
        if (dataBean.status == 0) {
            if (null != dataBean.data && dataBean.data.size() > 0) {
                if (historyPage == 1) {
                    noDataView.setVisibility(View.GONE);
                    historyAdapter.setDataList(dataBean.data);
                } else {
                    historyAdapter.addDataList(dataBean.data);
                }
                if (historyAdapter.getCount() == dataBean.count) {
                    listView.hiddFooterView();
                }
            } else {
                if (historyPage == 1) {
                    noDataView.setVisibility(View.VISIBLE);
                    noDataTextView.setText("暂无历史成交记录");
                } else {
                    alertToast(R.string.error_nulldata);
                }
                listView.hiddFooterView();
            }
        } else {
            listView.hiddFooterView();
            alertToast(dataBean.info);
        }
    }

    @Override
    public void onScroll(int mfirstVisibleItem) {
        // From index 2 on, the floating tab bar is shown and recoloured to match type. Below that
        // it is hidden and only the in-list tabs show.
        if (mfirstVisibleItem >= 2) {
            llytab.setVisibility(View.VISIBLE);
            initTopResource(type);
        } else {
            llytab.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化资源文件
     */
    private void initResource(int ntype) {
        // Greys every in-list tab and hides every underline, then marks only ntype in red with its
        // underline. A value outside 0 to 2 leaves all of them unmarked. Only the in-list copy
        // changes here; the floating copy is synced by initTopResource when the user scrolls.
        positionTextView.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        clearTextView.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        historyTextView.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        positionView.setVisibility(View.INVISIBLE);
        clearView.setVisibility(View.INVISIBLE);
        historyView.setVisibility(View.INVISIBLE);
        if (ntype == 0) {
            positionTextView.setTextColor(getResources().getColor(R.color.kfColorRed));
            positionView.setVisibility(View.VISIBLE);
        } else if (ntype == 1) {
            clearTextView.setTextColor(getResources().getColor(R.color.kfColorRed));
            clearView.setVisibility(View.VISIBLE);
        } else if (ntype == 2) {
            historyTextView.setTextColor(getResources().getColor(R.color.kfColorRed));
            historyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same marking rules as initResource, applied to the floating tab copy inside llytab.
     */
    private void initTopResource(int ntype) {
        topPositionTextView.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        topClearTextView.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        topHistoryTextView.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        topPositionView.setVisibility(View.INVISIBLE);
        topClearView.setVisibility(View.INVISIBLE);
        topHistoryView.setVisibility(View.INVISIBLE);
        if (ntype == 0) {
            topPositionTextView.setTextColor(getResources().getColor(R.color.kfColorRed));
            topPositionView.setVisibility(View.VISIBLE);
        } else if (ntype == 1) {
            topClearTextView.setTextColor(getResources().getColor(R.color.kfColorRed));
            topClearView.setVisibility(View.VISIBLE);
        } else if (ntype == 2) {
            topHistoryTextView.setTextColor(getResources().getColor(R.color.kfColorRed));
            topHistoryView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The type parameter hides the field of the same name, so inside this method type is the
     * dialog kind, not the current tab. A value of 1 offers sign-up and opens MainActivity with
     * go_home_show 2014. Any other value opens MyActivity and finishes this page.
     */
    private void showToastDiaolog(String pMessage, final int type) {
    	cofDialog = new CofDialog(UserCompetitionDetailActivity.this, pMessage);
    	if (type==1) {
            cofDialog.positive.setText("去参赛");
		}else {
			cofDialog.positive.setText("去练习区");
		}
        cofDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before navigating, so it is not left attached to a finishing
                // activity.
                cofDialog.dismiss();
                if (type==1) {
                    Intent mIntent = new Intent(UserCompetitionDetailActivity.this, MainActivity.class);
                    mIntent.putExtra("go_home_show", 2014);
                    startActivity(mIntent);
				}else {
					Intent mIntent = new Intent(UserCompetitionDetailActivity.this, MyActivity.class);
					startActivity(mIntent);
					UserCompetitionDetailActivity.this.finish();
				}
            }
        });
        cofDialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button only closes the dialog.
                cofDialog.dismiss();
            }
        });
        // Dismissing the sign-up reminder by either button records today under key 2, which is the
        // key GalveTecTools.isToday(2) checks in initData.
        if (type==1) {
            cofDialog.mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(final DialogInterface dialog) {
                    GalveTecTools.saveUserOneDayStartTime(UserCompetitionDetailActivity.this, 2);
                }
            });
        }
        cofDialog.show();
    }
    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering nickname events to,
        // or keeping hold of, this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
