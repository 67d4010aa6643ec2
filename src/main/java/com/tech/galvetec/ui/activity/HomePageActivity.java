/*
 * Runs the app's main screen: a bottom bar of five tabs that switch pages in a pager, a
 * pull-to-refresh list of player rows, header buttons for search and refresh, and side-menu
 * entries. onCreate builds the views through initView, which ends in initTabs, and then runs
 * initData, which wires the list refresh to loadDatas. initData needs the list views that initView
 * finds, so this order must hold. Each tab's underline view also records which tab is selected: a
 * tab click acts only while its underline is hidden, and resetTabLine clears all five before the
 * chosen one is marked. Side-menu clicks go through menuOnclick, which checks login after a short
 * delay and then starts a screen or replays a tab click.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.igexin.sdk.PushManager;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.StockManager;
import com.tech.galvetec.ui.activity.menu.MyAttentionActivity;
import com.tech.galvetec.bean.GoodPlayerDataBean;
import com.tech.galvetec.ui.BaseSlideMenuActivity;
import com.tech.galvetec.ui.activity.menu.MyTrackActivity;
import com.tech.galvetec.ui.activity.menu.MyTradeActivity;
import com.tech.galvetec.ui.adapter.CustomViewPager;
import com.tech.galvetec.ui.adapter.GoodPlayerInfoAdapter;
import com.tech.galvetec.ui.widiget.RotateFreshImageView;
import com.tech.galvetec.utils.Log;
import com.umeng.analytics.MobclickAgent;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class HomePageActivity extends BaseSlideMenuActivity implements View.OnClickListener, TabHost.OnTabChangeListener {
    public RotateFreshImageView btnRefresh;
    public Spinner sp_market;
    public LinearLayout ly_main_pull_title;
    public TextView tv_main_pull_title;
    private static final String TAG = HomePageActivity.class.getName();
    private CustomViewPager vp;
    private RelativeLayout rl_tab_index,rl_tab_nr,rl_tab_mine,rl_tab_hq,rl_tab_ss;
    private TextView txt_tab_index,txt_tab_nr,txt_tab_mine,txt_tab_hq,txt_tab_ss;
    private View v_tab_index,v_tab_nr,v_tab_mine,v_tab_hq,v_tab_ss;
    private ImageView icDefHead;
    private ImageView btnSearch;
    private Handler handler;
    private MyApplication myApp;
    private Context mContext;
    //退出计时
    private long firstBackTime;
    //定义要加载的页数
    private int page=1;
    //退出延时时间
    private int delay_exit_time = 1500;
    /**
     * Pager index saved by the search button and by the competition tab; the other tabs do not
     * update it.
     */
    private int currentItem;

    private PullToRefreshListView mPullToRefreshListView = null;
    private ListView actualListView = null;
    private GoodPlayerInfoAdapter m_goodplayerInfoAdapter = null;
    /**
     * Rows shown in the list: pull-down clears it, each loadDatas call appends to it, and the
     * whole list goes to the adapter after every load.
     */
    public List<GoodPlayerDataBean> m_lstGoodPLayer = new ArrayList<GoodPlayerDataBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        PushManager.getInstance().initialize(getApplicationContext());
        mContext=this;
        myApp = (MyApplication) getApplication();
        // initView must run before initData, because initData uses mPullToRefreshListView and
        // actualListView, which initView looks up; in the reverse order those fields would still
        // be null.
        initView();
        initData();
        // onCreate runs on the main thread, so the no-argument Handler is bound to the main
        // looper; the StockManager is not kept in a field after this call.
        StockManager sm = new StockManager(getApplicationContext(), getApplication(), new Handler());
        sm.getNetStocks();
        MobclickAgent.updateOnlineConfig(mContext);

    }
    @Override
    protected void onResume() {
        super.onResume();
        ShareSDK.initSDK(this);//启动ShareSDK
        // Paired with MobclickAgent.onPause in onPause so the analytics library sees when this
        // screen enters and leaves the foreground.
        MobclickAgent.onResume(mContext);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }


    /**
     * 初始化组件
     */
    public void initView(){
        icDefHead =  (ImageView) findViewById(R.id.ic_def_head);

        btnSearch = (ImageView) findViewById(R.id.btn_search);
        // The layout must declare this view as a RotateFreshImageView, or this cast throws
        // ClassCastException.
        btnRefresh = (RotateFreshImageView) findViewById(R.id.btn_refresh);

        icDefHead.setOnClickListener(this);
        icDefHead.setVisibility(View.VISIBLE);

        btnSearch.setOnClickListener(this);
        btnSearch.setVisibility(View.VISIBLE);

        ly_main_pull_title = (LinearLayout) findViewById(R.id.ly_main_pull_title);
        tv_main_pull_title = (TextView) findViewById(R.id.tv_main_pull_title);
        // Created on the main thread, so runnables posted through it by onClick and menuOnclick
        // run where views may be changed and activities started.
        handler = new Handler();
        sp_market = (Spinner) findViewById(R.id.sp_market);

        //金牌炒股下拉刷新
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_goodplayer);
        actualListView = mPullToRefreshListView.getRefreshableView();
        m_goodplayerInfoAdapter = new GoodPlayerInfoAdapter(HomePageActivity.this);
        actualListView.setAdapter(m_goodplayerInfoAdapter);

        initTabs();
    }
    public void initTabs(){
        vp = (CustomViewPager) findViewById(R.id.vp);
        // With five pages, the farthest jump is four pages, for example from 0 to 4, so a limit of
        // 5 keeps every page built while tabs switch.
        vp.setOffscreenPageLimit(5);
        // Pages change only through the setCurrentItem calls in onClick, which pass false so the
        // jump happens without a scroll animation.
        vp.setCanScroll(false);
        rl_tab_index = (RelativeLayout) findViewById(R.id.rl_tab_index);
        rl_tab_nr = (RelativeLayout) findViewById(R.id.rl_tab_nr);
        rl_tab_mine = (RelativeLayout) findViewById(R.id.rl_tab_mine);
        rl_tab_hq = (RelativeLayout) findViewById(R.id.rl_tab_hq);
        rl_tab_ss = (RelativeLayout) findViewById(R.id.rl_tab_ss);
        // All five tab containers share onClick, which picks the case by view id.
        rl_tab_index.setOnClickListener(this);
        rl_tab_nr.setOnClickListener(this);
        rl_tab_mine.setOnClickListener(this);
        rl_tab_hq.setOnClickListener(this);
        rl_tab_ss.setOnClickListener(this);

        txt_tab_index = (TextView) findViewById(R.id.txt_tab_index);
        txt_tab_nr = (TextView) findViewById(R.id.txt_tab_nr);
        txt_tab_mine = (TextView) findViewById(R.id.txt_tab_mine);
        txt_tab_hq = (TextView) findViewById(R.id.txt_tab_hq);
        txt_tab_ss = (TextView) findViewById(R.id.txt_tab_ss);

        // Only the selected tab's underline is visible; onClick reads this visibility as the
        // selected-tab state.
        v_tab_index = findViewById(R.id.v_tab_index);
        v_tab_nr = findViewById(R.id.v_tab_nr);
        v_tab_mine = findViewById(R.id.v_tab_mine);
        v_tab_hq = findViewById(R.id.v_tab_hq);
        v_tab_ss = findViewById(R.id.v_tab_ss);

    }
    private void initData(){
        //设置实现上拉,下拉监听器对象
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(
                    PullToRefreshBase<ListView> refreshView) {
               // 1.获得当前刷新模式
                PullToRefreshBase.Mode mode = mPullToRefreshListView.getCurrentMode();
                // A pull from the start begins again at page 1 and empties the list first, because
                // loadDatas only appends; without the clear, each pull-down would double the rows.
                // A pull from any other direction advances page.
                if(mode==PullToRefreshBase.Mode.PULL_FROM_START){
                    m_lstGoodPLayer.clear();
                    page=1;
                }else{
                    //上拉 索引加1
                    page++;
                }
                // loadDatas fills the list and ends the refresh animation itself.
                loadDatas();
            }
        });
        //初始化第一页
        mPullToRefreshListView.setRefreshing(true);
        //设置默认模式,仅下拉刷新
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        //将ListView和Adapter绑定
        actualListView.setAdapter(m_goodplayerInfoAdapter);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // Index 4 is the page rl_tab_ss selects. If the tab-to-page order below changes,
                // this check must change with it.
                currentItem = vp.getCurrentItem();
                Intent intent;
                // The page index is read at click time, so the same button opens one of two search
                // screens depending on the page shown.
                if (currentItem == 4) {
                    intent = new Intent(this, SearchCompetionActivity.class);
                } else {
                    intent = new Intent(this, SearchActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ic_def_head:
            // Both head-image ids lead to the same toast.
            case R.id.iv_big_def_head:
                Toast.makeText(getApplicationContext(), "head pic", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_tab_index:
                // If this tab is already selected its underline is visible and the click does
                // nothing; otherwise the tab bar is repainted so this tab is the only one
                // highlighted.
                if(v_tab_index.getVisibility()!=View.VISIBLE){
                    vp.setCurrentItem(0, false);
                    resetTabLine();
                    showTabLine(v_tab_index);
                    changeTextColor(txt_tab_index,R.color.kfColorRed);
                    sp_market.setVisibility(View.GONE);
                    // The pull-title row is shown only to a logged-in user; when nobody is logged
                    // in, its visibility is left as it was.
                    if (myApp.isLogin()) {
                        ly_main_pull_title.setVisibility(View.VISIBLE);
                        setHomeDateTime(true);
                    }
                }
                break;
            case R.id.rl_tab_nr:
                if(v_tab_nr.getVisibility()!=View.VISIBLE){
                    vp.setCurrentItem(1, false);
                    resetTabLine();
                    showTabLine(v_tab_nr);
                    changeTextColor(txt_tab_nr, R.color.kfColorRed);
                    // This class never sets the refresh button visible again after hiding it here.
                    btnRefresh.setVisibility(View.GONE);
                    ly_main_pull_title.setVisibility(View.GONE);
                    sp_market.setVisibility(View.GONE);
                    if (myApp.isLogin()) {
                        setHomeDateTime(false);
                    }
                }
                break;
            case R.id.rl_tab_mine:
                // Selecting this tab also opens MyActivity. Its underline stays visible after
                // returning, so clicking the tab again opens nothing until another tab has been
                // selected.
                if(v_tab_mine.getVisibility()!=View.VISIBLE){
                    vp.setCurrentItem(2, false);
                    resetTabLine();
                    showTabLine(v_tab_mine);
                    changeTextColor(txt_tab_mine, R.color.kfColorRed);
                    // The user fields read below come from the application object, so it is
                    // checked first.
                    if(null != myApp) {
                        Intent mine_mycapital = new Intent(this, MyActivity.class);
                        mine_mycapital.putExtra("userid", myApp.getUserid());
                        mine_mycapital.putExtra("username", myApp.getUserName());
                        mine_mycapital.putExtra("groupid", myApp.getGroupId());
                        mine_mycapital.putExtra("digitalid", myApp.getDigitalid());
                        mine_mycapital.putExtra("action", "我的持仓");
                        startActivity(mine_mycapital);
                    }
                }
                break;
            case R.id.rl_tab_hq:
                if(v_tab_hq.getVisibility()!= View.VISIBLE){
                    vp.setCurrentItem(3, false);
                    resetTabLine();
                    showTabLine(v_tab_hq);
                    changeTextColor(txt_tab_hq, R.color.kfColorRed);
                    ly_main_pull_title.setVisibility(View.GONE);

                    // Only this tab shows the market spinner; the index, ranking and competition
                    // tabs hide it, and the mine tab leaves it as it was.
                    sp_market.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_tab_ss:
                if(v_tab_ss.getVisibility()!=View.VISIBLE){
                    vp.setCurrentItem(4, false);
                    resetTabLine();
                    showTabLine(v_tab_ss);
                    changeTextColor(txt_tab_ss, R.color.kfColorRed);
                    sp_market.setVisibility(View.GONE);
                    currentItem = vp.getCurrentItem();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 50);
                    ly_main_pull_title.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }
    private void setHomeDateTime(boolean isOpen) {
    }

    @Override
    public void onTabChanged(String tabId) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult ,HomePageActivity requestCode=" + requestCode + ">resultCode=" + resultCode);
        if (requestCode == 14 && resultCode == 14) {

        } else if (requestCode == 3) {
            myApp = (MyApplication) getApplication();//获取当时登陆对象
            boolean isLogin = false;
            if(data != null){
                isLogin = data.getBooleanExtra("islogin", false);
            }

            if (myApp.isLogin()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 50);

            }

        }
    }

    /**
     * The public void(View) signature allows this method to be bound as a click handler; view is
     * final so the delayed runnable can read its id.
     */
    public void menuOnclick(final View view) {
        // The try block covers only posting the runnable; an exception thrown inside run() happens
        // 150 ms later on the main looper and is not caught here.
        try {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    myApp = (MyApplication) getApplication();
                    // Login is checked when the runnable runs, not at click time; a user who is
                    // logged out gets a toast and none of the menu actions run.
                    if (!myApp.isLogin()) {//用户登陆后才跳转到详细信息，否则提醒登录
                        Toast.makeText(HomePageActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    } else {
                        switch (view.getId()) {//分不同的跳转类型
                            case R.id.rl_menu_my_page:
                                myApp = (MyApplication) getApplication();
                                Intent intent = new Intent(HomePageActivity.this, UserDetailActivity.class);
                                // UserDetailActivity gets the digital id under the "userid" key,
                                // while MyTradeActivity gets the user id and the digital id as
                                // separate extras.
                                intent.putExtra("userid", myApp.getDigitalid());
                                intent.putExtra("username", myApp.getUserName());
                                startActivity(intent);
                                break;
                            case R.id.rl_menu_mytransaction:
                                Intent intentTransaction = new Intent(HomePageActivity.this, MyTradeActivity.class);
                                intentTransaction.putExtra("userid", myApp.getUserid());
                                intentTransaction.putExtra("groupid", myApp.getGroupId());
                                intentTransaction.putExtra("digitalid", myApp.getDigitalid());
                                startActivity(intentTransaction);
                                break;
                            case R.id.rl_menu_myTrack:
                                Intent intentTrack = new Intent(HomePageActivity.this, MyTrackActivity.class);
                                intentTrack.putExtra("userid", myApp.getDigitalid());
                                startActivity(intentTrack);
                                break;
                            case R.id.rl_menu_myAttention:
                                Intent intentAttention = new Intent(HomePageActivity.this, MyAttentionActivity.class);
                                intentAttention.putExtra("userid", myApp.getDigitalid());
                                startActivity(intentAttention);
                                break;
                            case R.id.rl_menu_myCompetition:
                                Intent intentCompetition = new Intent(HomePageActivity.this, MyCompetitionsActivity.class);
                                startActivity(intentCompetition);
                                break;
                            case R.id.menu_topranking:
                                // performClick sends the tab view through onClick, so the tab's
                                // guard still holds: if that tab is already selected, the menu
                                // entry changes nothing.
                                rl_tab_nr.performClick();
                                break;
                            case R.id.menu_kfCompetition:
                                rl_tab_ss.performClick();
                                break;
                            case R.id.menu_stockQuotes:
                                rl_tab_hq.performClick();
                                break;
                        }
                    }

                }
            }, 150);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears every tab to hidden underline and gray text; callers then use showTabLine and
     * changeTextColor to mark exactly one tab.
     */
    private void resetTabLine(){
        v_tab_index.setVisibility(View.INVISIBLE);
        v_tab_nr.setVisibility(View.INVISIBLE);
        v_tab_mine.setVisibility(View.INVISIBLE);
        v_tab_hq.setVisibility(View.INVISIBLE);
        v_tab_ss.setVisibility(View.INVISIBLE);
        txt_tab_index.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        txt_tab_nr.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        txt_tab_mine.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        txt_tab_hq.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        txt_tab_ss.setTextColor(getResources().getColor(R.color.textColorGray_888888));
    }
    private void showTabLine(View v){
        v.setVisibility(View.VISIBLE);
    }
    /**
     * colors is a color resource id, looked up from resources on each call.
     */
    private void changeTextColor(TextView tv,int colors){
        tv.setTextColor(getResources().getColor(colors));
    }


    private void showRefreshRotate(){
        // The spinning state uses the progress image; cancleRefreshRotate switches back to the
        // plain refresh image.
        this.btnRefresh.startRotate(R.drawable.image_progress);
    }

    public void cancleRefreshRotate(){
        this.btnRefresh.cancelRotete(R.drawable.btn_refresh);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 两次按下返回键才退出应用
        if(keyCode == KeyEvent.KEYCODE_BACK){
            long secondTime = System.currentTimeMillis();
            if(secondTime - firstBackTime > delay_exit_time){
                Toast.makeText(this, R.string.app_exit_toast_msg, Toast.LENGTH_SHORT).show();
                firstBackTime = secondTime;
                return false;
            }else{
                //关闭进程
                HomePageActivity.this.finish();
                // System.exit does not return, so only keys other than back reach the super call
                // below.
                System.exit(0);
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //加载数据
    private void loadDatas() {
        //模拟的网络请求结果
        //格式:"#用户名,30%,20%,恒大冰泉,000001,23.12,300;用户名,20%,25%,大冰泉,000002,32.14,400;";
        String response = "#demo_user,50%,50%,恒大冰泉,000001,23.12,300;hahahahaha,20%,25%,大冰泉,000002,32.14,400;";
        // 以#开头
        String[] resultString = response.substring(1).split(";");
        // substring(1) drops the leading '#'. Java's split drops the trailing empty string after
        // the last ';', so this string gives exactly two records. Each record must have at least
        // seven comma-separated fields, or the rsi[...] reads throw
        // ArrayIndexOutOfBoundsException.
        for (String rs : resultString) {
            String[] rsi = rs.split(",");
            GoodPlayerDataBean gpininfo = new GoodPlayerDataBean();
            gpininfo.username = rsi[0];
            gpininfo.lastmonthup = rsi[1];
            gpininfo.successup = rsi[2];
            gpininfo.stock_name = rsi[3];
            gpininfo.stock_code = rsi[4];
            gpininfo.amount = rsi[5];
            gpininfo.price = rsi[6];

            // Each call adds two rows: 2 after the first load, 4 after a later pull-up, and back
            // to 2 after a pull-down, because the refresh listener clears the list first.
            m_lstGoodPLayer.add(gpininfo);
        }
        // The refresh indicator is stopped, then the adapter is given the whole list and told to
        // redraw.
        mPullToRefreshListView.onRefreshComplete();
        m_goodplayerInfoAdapter.setDataList(m_lstGoodPLayer);
        m_goodplayerInfoAdapter.notifyDataSetChanged();
    }
}
