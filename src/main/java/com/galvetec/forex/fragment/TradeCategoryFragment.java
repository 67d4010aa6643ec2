/*
 * Shows the user's list of forex trading categories with live prices and keeps it current. The
 * list is loaded over HTTP under tag 1004, or filled with a built-in default when that load fails
 * or returns nothing. The loaded symbols are then sent out through Utils.sendMessage to request
 * quotes. EventBus events (category edits, exchange-rate switches, socket login, account login and
 * incoming quotes) are each posted to mMyHandler before they touch mInfoList. Quote updates are
 * applied only between onStart and onStop, and the header buttons lead back, to adding categories,
 * or to managing them.
 */
package com.galvetec.forex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.activity.AddTradeCategoryActivity;
import com.galvetec.forex.activity.MyCategoryManagerActivity;
import com.galvetec.forex.activity.TradeCategoryDetailActivity;
import com.galvetec.forex.adapter.QuoteInfoAdapter;
import com.galvetec.forex.api.Api;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.Constants;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.event.ForexStatusEvent;
import com.galvetec.forex.model.QuoteRequestEvent;
import com.galvetec.forex.model.SocketLoginEvent;
import com.galvetec.forex.model.SymbolInfoBean;
import com.galvetec.forex.model.SymbolQuoteInfo;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.ypy.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TradeCategoryFragment extends BaseFragment{

    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_right_second)
    ImageView imgRightSecond;
    @Bind(R.id.iv_right)
    ImageView ivRight;

    private Context mContext;
    /**
     * Every EventBus handler posts its work here, so the list and adapter are changed from the
     * thread that created this handler.
     */
    private FragmentHandler mMyHandler;
    private ListView mListView;
    private QuoteInfoAdapter mAdapter;
    private ArrayList<SymbolQuoteInfo> mInfoList;
    /**
     * Set true in onStart and false in onStop. Incoming quotes are dropped while it is false.
     */
    private boolean isUpdate = true;// 是否刷新数据

    @Override
    protected int getContentViewResourceId()
    {
        return R.layout.forex_fragment_trade_category;
    }

    @Override
    protected void initUtils()
    {
        mMyHandler = new FragmentHandler(this);
    }

    @Override
    protected void initView(View mView)
    {
        // Subscribes for each view (the tab host destroys it on each tab change; onDestroyView unregisters). Each
        // onEvent handler posts its work to mMyHandler, so it runs on the thread that created that handler.
        EventBus.getDefault().register(this);
        mListView = (ListView)mView.findViewById(R.id.micro_disk_list_view);
        mInfoList = new ArrayList<SymbolQuoteInfo>();
        // The adapter wraps mInfoList itself, so clearing or filling the list and then calling
        // notifyDataSetChanged is enough to redraw it.
        mAdapter = new QuoteInfoAdapter(getActivity(), R.layout.forex_layout_micro_disk_item, mInfoList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The position indexes mInfoList directly, which matches the rows because the
                // adapter is built over that same list.
                SymbolQuoteInfo info = mInfoList.get(position);
                if(info != null){
                    Intent intent = new Intent(getActivity(), TradeCategoryDetailActivity.class);
                    intent.putExtra("trade_detail_data",info);
                    startActivity(intent);
                }
            }
        });
        // The request is issued before mContext is assigned, which is harmless here because
        // getMyCategory does not use mContext.
        getMyCategory();
        mContext = getActivity();
        tvTitle.setText(R.string.tab_trade_category);
        ivRight.setVisibility(View.VISIBLE);
        imgRightSecond.setVisibility(View.VISIBLE);
    }

    /**
     * Both branches post to the same getvariety URL under tag 1004. A logged-in user is identified
     * by their id; otherwise only the current date string is sent.
     */
    private void getMyCategory(){
        MyApplication myApp = MyApplication.getApplication();
        if(myApp.isLogin()){
            postRequest(1004, ApiUrl.MY_BASE_URL+"getvariety",new Param("user_id",myApp.getDigitalid()));
        }else {
            postRequest(1004, ApiUrl.MY_BASE_URL+"getvariety",new Param("time",Utils.getCurrentDateStr()));
        }
    }

    /**
     * A failed category load (tag 1004) falls back to the built-in default list, so the screen is
     * never left without symbols to quote.
     */
    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        GalveTecTools.stopProgress();
        if (tag == 1004){
           setDefaultData();
        }
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        GalveTecTools.stopProgress();
        // Tag 1002 and tag 1004 are parsed the same way. Any other tag only stops the progress
        // indicator.
        switch (tag) {
            case 1002:
                setData(jsonResult, tag);
                break;
            case 1004:
                setData(jsonResult, tag);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the displayed list with the parsed data and requests quotes for it. An empty or
     * null data list leaves the current rows untouched and asks for no quotes. Any parse or access
     * exception shows the JSON error toast instead.
     */
    private void setData(String jsonResult,int tag)
    {
        try
        {
            SymbolInfoBean infobean = new Gson().fromJson(jsonResult, SymbolInfoBean.class);
            // A status of 0 means success. Any other status shows the server's info text as a
            // toast.
            if (infobean.status == 0)
            {
                if(infobean.data!= null && infobean.data.size() > 0){
                    if(mInfoList != null){
                        mInfoList.clear();
                    }
                    mInfoList.addAll(infobean.data);
                    // A new adapter is installed over the same list, so the list view is rebuilt
                    // from scratch rather than merely notified.
                    mAdapter = new QuoteInfoAdapter(getActivity(), R.layout.forex_layout_micro_disk_item, mInfoList);
                    mListView.setAdapter(mAdapter);
                    requestQuote();
                }
            } else
            {
                alertToast(infobean.info);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler serves all three clickable header views, which are distinguished by id.
     */
    @OnClick({R.id.img_callback,R.id.iv_right,R.id.img_right_second})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                getActivity().finish();
                break;
            case R.id.iv_right:
                Intent intent=new Intent(mContext,AddTradeCategoryActivity.class);
                // The add screen is started through LoginActivity.CToLogin.toStartActivity rather
                // than with startActivity.
                LoginActivity.CToLogin.toStartActivity(getActivity(),intent,null);
                break;
            case R.id.img_right_second:
                // Managing categories requires login. A guest is sent to LoginActivity instead,
                // and the current list is passed along only when the user is logged in.
                if(MyApplication.getApplication().isLogin()){
                    intent= new Intent(mContext,MyCategoryManagerActivity.class);
                    intent.putParcelableArrayListExtra("MyCateGoryList", mInfoList);
                }else{
                    intent = new Intent(mContext, LoginActivity.class);
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * Swaps in the constant default category list in place, so the adapter's list stays the same
     * object, then asks for its quotes.
     */
    private void setDefaultData(){
        mInfoList.clear();
        mInfoList.addAll(Constants.GET_DEFAULT_CATEGORY_LIST);
        mAdapter.notifyDataSetChanged();
        requestQuote();
    }

    /**
     * Builds one symbol per row in list order and hands the array to Utils.sendMessage. For
     * example, rows A and B give an array of two: A's symbol_en, then B's. An empty or null list
     * loads the defaults, which then call back into this method.
     */
    private void requestQuote(){
        if(mInfoList ==null || mInfoList.isEmpty()){
            setDefaultData();
        }else{
            String[] params =new String[mInfoList.size()] ;
            for(int i = 0;i<mInfoList.size();i++){
                params[i] = mInfoList.get(i).getSymbol_en();
            }
            Utils.sendMessage(params);
        }
    }

    /**
     * Handles "updateMyCategory" by reloading the list, "get_exchange_rate" by re-sending the
     * symbols led by the event's status, and otherwise type 1003 by re-requesting quotes.
     */
    public void onEvent(final PublicStringEvent event){
        mMyHandler.post(new Runnable() {
            @Override
            public void run() {
                if("updateMyCategory".equals(event.getKey())){//编辑我的品种
                    getMyCategory();
                }else if("get_exchange_rate".equals(event.getKey())){//切换汇率
                    if(mInfoList == null || mInfoList.isEmpty()){
                        setDefaultData();
                    }else{
                        // An empty status sends nothing at all.
                        if(!TextUtils.isEmpty(event.getStatus())){
                            // The status takes slot 0 and the symbols are shifted by one. With 2
                            // rows, the array has length 3: status, row 0 symbol, row 1 symbol.
                            String[] params =new String[mInfoList.size()+1] ;
                            params[0]=event.getStatus();
                            for(int i=1; i<=mInfoList.size();i++){
                                params[i] = mInfoList.get(i-1).getSymbol_en();
                            }
                            Utils.sendMessage(params);
                        }
                    }
                }else if(event.getType() == 1003){
                    requestQuote();
                }
            }
        });
    }

    /**
     * A socket login re-sends the current symbols, so quotes resume for the rows already shown.
     */
    public void onEvent(SocketLoginEvent event){
        mMyHandler.post(new Runnable() {
            @Override
            public void run() {
                requestQuote();
            }
        });
    }

    public void onEvent(ForexStatusEvent event) {
        // Only a "Login" event does anything: it reloads the list for the now-logged-in user.
        if (!TextUtils.isEmpty(event.type) && "Login".equals(event.type))
        {
            mMyHandler.post(new Runnable() {
                @Override
                public void run() {
                    getMyCategory();
                    // The account info is fetched only when no MT4 id is stored yet, with this
                    // class's simple name passed as the caller tag.
                    if(TextUtils.isEmpty(Utils.getForexMT4ID(mContext))){
                        Api.getForexUserIifo(mContext,TradeCategoryFragment.this.getClass().getSimpleName());
                    }
                }
            });
        }
    }


    public void onEvent(final QuoteRequestEvent event){
        mMyHandler.post(new Runnable() {
            @Override
            public void run() {
                // Events arriving while the fragment is stopped, or carrying a null list, are
                // discarded and never queued for later.
                if(isUpdate && event!=null && event.getSymbolQuoteInfoList()!=null) {//接受数据并刷新
                    updateData(event.getSymbolQuoteInfoList());
                }
            }
        });

    }

    /**
     * 刷新数据
     * @param symbolQuoteInfoList
     */
    private void updateData(ArrayList<SymbolQuoteInfo> symbolQuoteInfoList) {
        // Matches each incoming quote against every row, so duplicate rows for one symbol are all
        // updated. Quotes with an empty symbol_en are skipped.
        if(symbolQuoteInfoList == null || mInfoList == null ||symbolQuoteInfoList.isEmpty()||mInfoList.isEmpty()) return;
        for (int j=0; j< symbolQuoteInfoList.size(); j++) {
            SymbolQuoteInfo symbolQuoteInfo = symbolQuoteInfoList.get(j);
            if (!TextUtils.isEmpty(symbolQuoteInfo.getSymbol_en())) {
                for (int i = 0; i < mInfoList.size(); i++) {
                    SymbolQuoteInfo info = mInfoList.get(i);
                    // The stored symbol is passed through Utils.getSymbol_en before comparing,
                    // while the incoming symbol is compared as it is.
                    String targetSymbol = Utils.getSymbol_en(info.getSymbol_en());
                    if (targetSymbol.equals(symbolQuoteInfo.getSymbol_en())) {
                        // The direction is judged on ask only. A stored ask of 1.10 with an
                        // incoming 1.12 or 1.10 sets both statuses to 1, while an incoming 1.08
                        // sets them to 2. The comparison must happen before setAsk overwrites the
                        // old value.
                        if(symbolQuoteInfo.getAsk()>=info.getAsk()){
                            info.setUpPriceStatus(1);
                            info.setDownPriceStatus(1);
                        }else{
                            info.setUpPriceStatus(2);
                            info.setDownPriceStatus(2);
                        }
                        info.setBid(symbolQuoteInfo.getBid());
                        info.setAsk(symbolQuoteInfo.getAsk());
                    }
                }
            }
        }
        // The list was already checked as non-empty on entry, so the adapter is always notified
        // once after all matches are applied.
        if (mInfoList != null && mInfoList.size() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isUpdate = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isUpdate = false;
    }

    /**
     * Holds the fragment only weakly. Its handleMessage adds nothing, so it serves only to run the
     * Runnables posted by the event handlers.
     */
    public static class FragmentHandler extends Handler {

        private WeakReference<Fragment> weakReference;

        public FragmentHandler(Fragment baseFragment) {
            weakReference = new WeakReference<Fragment>(baseFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
