/*
 * Shows a pull-to-refresh list of EntrustStock rows fetched one page at a time. newInstance packs
 * the user identifiers into the argument bundle, initView reads them back and binds a TradeAdapter
 * to the shared datas list, and onActivityCreated arms the refresh listener and starts the first
 * load. A pull from the top empties the list and requests page 1, while a pull from the bottom
 * requests the next page. loadHisEntrust sends the request and its callback posts messages to
 * m_handler, where refreshList appends each non-empty page; onStop cancels pending requests tagged
 * with TAG.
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
import com.tech.galvetec.ui.adapter.TradeAdapter;
import com.tech.galvetec.ui.view.BaseSimpleFragment;
import com.tech.galvetec.utils.CHttpRequestUtils;
import com.tech.galvetec.utils.Log;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TradeHistoryFragment extends BaseSimpleFragment
{
    /**
     * The class name also serves as the request tag, so onStop cancels only this fragment's
     * requests.
     */
    private static final String TAG = TradeHistoryFragment.class.getName(); // Log输出标志
    private View rootView;
    private MyApplication myApp;
    private Context context;

    private PullToRefreshListView mPullToRefreshListView;
    // internal
    private ListView actualListView;
    private TradeAdapter mAdapter;
    /**
     * Page number sent with every request; reset to 1 by a pull from the top and incremented by a
     * pull from the bottom.
     */
    private int page=1;
    
    private String userid,groupid,digitalid,webid;
    
    /**
     * Backing list shared with the adapter; pages accumulate here until a pull from the top clears
     * it.
     */
    private ArrayList<EntrustStock> datas = new ArrayList<EntrustStock>();
    
    /**
     * Codes sent from the request callback to m_handler, which switches on them.
     */
    private static final int MSG_FRESH_LIST_END = 1;
    private static final int MSG_ON_ERROR = 2;
    private static final int MSG_ON_HISDLL_LIST_CHANGE = 3;
    private static final int MSG_ON_HISENTRUST_LIST_CHANGE = 4;
        
    /**
     * 创建带参数的新实例
     */
    public static TradeHistoryFragment newInstance(int index,String userid,String groupid,String digitalid,String webid) {  

        // Identifiers travel in the argument bundle so they are restored with the fragment;
        // initView reads back all of them except index.
        TradeHistoryFragment hf  = new TradeHistoryFragment();  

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
        // Inflated only once and cached, so the loaded pages survive the view being recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.lv_list_competition, container, false);
            myApp = (MyApplication) getActivity().getApplication();
            context = getActivity().getApplicationContext();
          }
        // A cached view may still be attached to its old container and must be detached before it
        // is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
                parent.removeView(rootView);
        }

        // Runs on every onCreateView call, binding a fresh adapter to the same datas list.
        initView();
        return rootView;
    }

    private void initView() {

        mPullToRefreshListView = (PullToRefreshListView)rootView.findViewById(R.id.lv_stocks);
      
        actualListView = mPullToRefreshListView.getRefreshableView();
        // Need to use the Actual ListView when registering for Context Menu
        registerForContextMenu(actualListView);
      
        mAdapter = new TradeAdapter(context);
        mAdapter.datas = datas;
        mAdapter.notifyDataSetChanged();
        actualListView.setAdapter(mAdapter);             
        // 绑定点击事件
        actualListView.setOnItemClickListener(itemClick);
        
        Bundle bundle=getArguments();
        // Without arguments the identifiers stay null and are put into the request parameters as
        // null.
        if(bundle != null){
          userid = bundle.getString("userid");
          groupid = bundle.getString("groupid");
          digitalid = bundle.getString("digitalid");  
          webid = bundle.getString("webid");
        }
    }
    
    @Override 
    public void onActivityCreated(Bundle savedInstanceState) { 
    	super.onActivityCreated(savedInstanceState);
    	// Runs after onCreateView, so the list view exists when initData uses it.
    	initData();
    }

    private void  initData()
    {
        // Set a listener to be invoked when the list should be refreshed.
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                PullToRefreshBase.Mode mode = mPullToRefreshListView.getCurrentMode();
                // Clearing and notifying before the request empties the screen at once: after
                // pages 1 and 2 show 20 rows, a pull from the top drops them all and reloads page
                // 1.
                if(mode==PullToRefreshBase.Mode.PULL_FROM_START){
                	datas.clear();
                	mAdapter.notifyDataSetChanged();
                	page = 1;
                }else{
                	// If a page comes back empty nothing is posted, yet page stays advanced, so
                	// the next pull from the bottom asks for the page after it.
                	page++;
                }
            	loadHisEntrust();
            	
            }
           
        });

        // Entering the refreshing state fires the listener for the first load; BOTH then allows
        // pulls from either end.
        mPullToRefreshListView.setRefreshing(true);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }
    
    private void loadHisEntrust(){
        // A LinkedHashMap keeps the parameters in insertion order: page, userID, webID.
        Map<String, String> params = new LinkedHashMap<String, String>();
        // The page is sent as its decimal text, so page 3 becomes "3".
        params.put("page", new StringBuilder().append(this.page).toString());
        params.put("userID", this.userid);
        params.put("webID", this.webid);
        // TAG lets onStop cancel this request; results arrive through m_requestHisEntrustcallback.
        CHttpRequestUtils.loadHisEntrust(TAG,myApp,context,params, m_requestHisEntrustcallback);               	
    }
    
    /**
     * The callback methods only post messages, so UI updates run on the thread that created
     * m_handler.
     */
    private CHttpRequestUtils.CRequestCallback m_requestHisEntrustcallback = new CHttpRequestUtils.CRequestCallback(){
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
			// A null or empty page posts nothing, leaving the rows already shown in place.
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
    				// msg.obj carries the page from OnDataRecieved; refreshList appends it to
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
        // Rows are appended, not replaced, so pages accumulate: 10 rows on screen plus a 10-row
        // page 2 gives 20.
        if(listEntrustStocksNew.size()>0){
        	listEntrustStocks.addAll(listEntrustStocksNew);
        	mAdapter.notifyDataSetChanged();
        }
    }
}
