/*
 * Shows a pull-to-refresh list of EntrustStock rows loaded from a server address picked by the
 * webid argument. newInstance packs the user identifiers into the argument bundle, initView reads
 * them back and binds a TradeAdapter to the shared datas list, and onActivityCreated then arms the
 * refresh listener and starts the first load. Each refresh calls loadHisDll, whose callback only
 * posts messages to m_handler, where the spinner, error toasts and rows are updated. refreshList
 * replaces the rows with each non-empty response, and onStop cancels pending requests tagged with
 * TAG.
 */
package com.tech.galvetec.ui.activity.menu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.tech.galvetec.model.EntrustStock;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.adapter.TradeAdapter;
import com.tech.galvetec.ui.view.BaseSimpleFragment;
import com.tech.galvetec.utils.CHttpRequestUtils;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Log;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeDateFragment extends BaseSimpleFragment
{
    /**
     * The class name also serves as the request tag given to CHttpRequestUtils, so onStop cancels
     * only this fragment's requests.
     */
    private static final String TAG = TradeDateFragment.class.getName(); // Log输出标志
    private View rootView;
    private MyApplication myApp;
    private Context context;

    private PullToRefreshListView mPullToRefreshListView;
    // internal
    private ListView actualListView;
    
    private TradeAdapter mAdapter;
    /**
     * Reset to 1 by a pull from the top and incremented for any other pull mode.
     */
    private int page=1;
    /**
     * Server address chosen in initView from webid; stays empty when the fragment has no
     * arguments.
     */
    private String url = "";
    
    private String userid,groupid,digitalid,webid;
    
    /**
     * Backing list handed to every adapter built in initView; refreshList edits it in place so the
     * adapter sees changes after notifyDataSetChanged.
     */
    private ArrayList<EntrustStock> datas = new ArrayList<EntrustStock>();
    
    // handler消息类型
    private static final int MSG_FRESH_LIST_END = 1;
    /**
     * Codes sent from the request callback to m_handler, which switches on them.
     */
    private static final int MSG_ON_ERROR = 2;
    private static final int MSG_ON_HISDLL_LIST_CHANGE = 3;
    private static final int MSG_ON_HISENTRUST_LIST_CHANGE = 4;
        
    /**
     * 创建带参数的新实例
     */
    public static TradeDateFragment newInstance(int index,String userid,String groupid,String digitalid,String webid) {  

        // Identifiers travel in the argument bundle so they are restored with the fragment;
        // initView reads back all of them except index.
        TradeDateFragment hf  = new TradeDateFragment();  

        Bundle bundle = new Bundle();  
        bundle.putInt("index", index);  
        bundle.putString("userid", userid);
        bundle.putString("groupid", groupid);
        bundle.putString("digitalid", digitalid);  
        bundle.putString("webid", webid);
        hf.setArguments(bundle);  

        return hf;  

    }  
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "~~~~~onCreateView~~~~~~");
        // The view is inflated only once and cached, so the rows already in datas survive the view
        // being recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.lv_list_competition, container, false);
            myApp = (MyApplication) getActivity().getApplication();
            context = getActivity().getApplicationContext();
          }
        // A cached view may still be attached to its old container; detaching it first avoids the
        // error Android raises when a child that already has a parent is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
                parent.removeView(rootView);
        }

        // Runs on every onCreateView call, so a fresh adapter is bound to the same datas list each
        // time.
        initView();
        return rootView;
    }

    private void initView() {

        mPullToRefreshListView = (PullToRefreshListView)rootView.findViewById(R.id.lv_stocks);
        actualListView = mPullToRefreshListView.getRefreshableView();
        // Need to use the Actual ListView when registering for Context Menu
        registerForContextMenu(actualListView);
      
        // The adapter reads datas itself rather than a copy, so later edits by refreshList need
        // only a notify.
        mAdapter = new TradeAdapter(context);
        mAdapter.datas = datas;
        mAdapter.notifyDataSetChanged();
        actualListView.setAdapter(mAdapter);             
        // 绑定点击事件
        actualListView.setOnItemClickListener(itemClick);
        
        // bundle来自newInstance方法
        Bundle bundle=getArguments();
        if(bundle != null){
          userid = bundle.getString("userid");
          groupid = bundle.getString("groupid");
          digitalid = bundle.getString("digitalid");
          webid = bundle.getString("webid");
          // webid arrives as a string and is converted by CValueConvert to an int before the
          // address is chosen.
          this.url = GalveTecTools.UrlChoose(CValueConvert.CInt.parseInt(webid));//根据webid选择请求地址
          Log.d(TAG,userid+",groupid="+groupid+",digitalid="+digitalid);
        }
    }
    
    @Override 
    public void onActivityCreated(Bundle savedInstanceState) { 
    	super.onActivityCreated(savedInstanceState);
    	// Runs after onCreateView, so mPullToRefreshListView is already assigned when initData
    	// uses it.
    	initData();
    }

    private void  initData()
    {
        // Set a listener to be invoked when the list should be refreshed.
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                PullToRefreshBase.Mode mode = mPullToRefreshListView.getCurrentMode();
                if(mode==PullToRefreshBase.Mode.PULL_FROM_START){
                	page = 1;
                }else{
                	page++;
                }
            	loadHisDll();
            	
            }
           
        });

        // Entering the refreshing state fires the listener, so the first load happens without a
        // user pull; the mode is then limited to pulls from the top.
        mPullToRefreshListView.setRefreshing(true);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
    
    private void loadHisDll(){
    	 String aurl = this.url ;
    	 // The timestamp from readTimeInfo is sent as time, alongside userid and a fixed type of
    	 // 0.
    	 String t = GalveTecTools.readTimeInfo(new String());
         Map<String, String> params = new HashMap<String, String>();
         params.put("userid", this.userid);
         params.put("type", "0");
         params.put("time",t);
         
         // TAG lets onStop cancel this request; results come back through m_requestHisDllcallback.
         CHttpRequestUtils.loadHisDll(TAG, aurl, params, myApp, context, m_requestHisDllcallback);
    }
    
    /**
     * The callback methods only post messages, so spinner, toast and list changes run on the
     * thread that created m_handler rather than wherever the callback is invoked.
     */
    private CHttpRequestUtils.CRequestCallback m_requestHisDllcallback = new CHttpRequestUtils.CRequestCallback(){
		@Override
		public void OnProcess(int code) {
			// Only code 1 hides the refresh spinner; any other code leaves it showing.
			if(code==1){
	    		Message msg = m_handler.obtainMessage(MSG_FRESH_LIST_END);
				msg.sendToTarget();
	    	}
		}

		@Override
		public void OnError(String errorMsg) {
			// Null or empty messages are dropped, so a blank toast never appears.
			if(errorMsg!=null && !errorMsg.equals("")){
				Message msg = m_handler.obtainMessage(MSG_ON_ERROR);
				Bundle bdl = new Bundle();
				bdl.putString("error", errorMsg);
				msg.setData(bdl);
				msg.sendToTarget();
			}
		}

		@Override
		public void OnDataRecieved(List datas) {
			// A null or empty result posts nothing, so the rows from the previous load stay on
			// screen.
			if(datas!=null && datas.size()>0){
				Message msg = m_handler.obtainMessage(MSG_ON_HISENTRUST_LIST_CHANGE);
				msg.obj = datas;
				msg.sendToTarget();
			}
		}
    };
    
    /**
     * Created without a Looper, it binds to the thread that builds the fragment and handles each
     * posted message there.
     */
    private Handler m_handler = new Handler(){
    	@Override
        public void handleMessage(Message msg) {
    		// Any exception here is caught and logged, so super.handleMessage still runs.
    		try{
    			Object obj;
    			Bundle bdl;
    			switch(msg.what){
    			case MSG_FRESH_LIST_END:
    		    	mPullToRefreshListView.onRefreshComplete();
    		    	break;
    			case MSG_ON_ERROR:
    		    	// getData returns the Bundle that OnError attached, holding the text under the
    		    	// key error.
    		    	obj = msg.getData();
    		    	if(obj!=null && obj instanceof Bundle){
    		    		bdl = (Bundle)obj;
    		    		String errmsg = (String)bdl.get("error");
    	        		if(errmsg!=null && !errmsg.equals("")){
    	        			Toast.makeText(context, errmsg, Toast.LENGTH_LONG).show();
    	        		}
    		    	}
    		    	break;
    			case MSG_ON_HISENTRUST_LIST_CHANGE:
    				// msg.obj carries the list from OnDataRecieved; refreshList swaps it into
    				// datas.
    				refreshList(datas,msg.obj);
    		    	break;
    			default:
    				break;
    			}
        	}catch (Exception e) {
        		Log.d(TAG, "handleMessage failed: " + e.toString());
    		}
            super.handleMessage(msg);
        };
    };
    @Override
    public void onStop() {
    	super.onStop();
    	//取消所有的请求
		RequestQueueSingleton.getInstance(context).cancleAllReq(TAG);
	}
    

    // 点击事件
    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {   
        }
    };
    @SuppressWarnings("unchecked")
	public void refreshList(List<?> _old_list,Object _objData){
        // Returns without change when either argument is null or the payload is not a List.
        if((_old_list ==null) || (_objData == null) || !(_objData instanceof List))
            return;
        List<EntrustStock> listEntrustStocks =  (List<EntrustStock>)_old_list;
        
        List<EntrustStock> listEntrustStocksNew = (List<EntrustStock>)_objData;
        
        // Rows are cleared before the new ones are added, so each response replaces the list: 5
        // rows on screen and a 3-row response leave 3 rows.
        _old_list.clear();
        
        if(listEntrustStocksNew.size()>0){
        	
        	listEntrustStocks.addAll(listEntrustStocksNew);
        	mAdapter.notifyDataSetChanged();
        	
        }
    }
}
