/*
 * Drives a stock search box. Each text change looks up matching stocks through StockManager, shows
 * them in a list inside a container layout, and reports a tapped row to the caller's listener.
 * Pressing Enter hides the soft keyboard and, when a handler was supplied, sends it a message
 * carrying the typed code, the matching stock name and a CChooseStock copy of the match. The
 * displayed list and the lookup used by Enter share m_list, which holds the results of the last
 * non-blank text change.
 */
package com.tech.galvetec.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.action.StockManager;
import com.tech.galvetec.clicktowin.model.CClickToWinModels;
import com.tech.galvetec.model.Stock;
import com.tech.galvetec.ui.adapter.QueryStockListAdapter;
import com.tech.galvetec.utils.CValueConvert;

import java.util.ArrayList;
import java.util.List;

public class CStockSearch {
	/**
	 * Base class with a no-op callback; callers override OnItemSelectNotify to receive the stock
	 * tapped in the list.
	 */
	public static class COnItemSelectListener
	{
		public void OnItemSelectNotify(Stock stock){}
	}
	
	private static final int MSG_LIST_SHOW 							= 1;
	private static final int MSG_LIST_HIDE 							= 2;
	/**
	 * The what code of the message sent to the caller's handler on Enter.
	 */
	private static final int MSG_ON_STOCKSEARCH_RTURN				= 107;
	private StockManager m_stockManager 							= null;
	private ArrayList<Stock> m_list 								= new ArrayList<Stock>();
	private Stock m_queryStock 										= null;
	private LinearLayout  m_ll_search 								= null;
	private ListView m_lv_search 									= null;
	private EditText m_et_search 									= null;
	private COnItemSelectListener m_onitemlistener 					= null;
	private Context m_context 										= null;
	private String m_entry_from 									= "";
	private Handler m_stockhandler 									= null;
	
	/**
	 * This form leaves the handler null, so Enter only hides the keyboard and sends nothing.
	 */
	public CStockSearch(LinearLayout  ll_search, 
						ListView lv_search, 
						EditText et_search,
						COnItemSelectListener onitemlistener,
						Context context)
	{
		m_ll_search 										= ll_search;
		m_lv_search 										= lv_search;
		m_et_search 										= et_search;
		m_onitemlistener 									= onitemlistener;
		m_context 											= context;
		// init runs after the views are assigned because it attaches listeners to m_et_search.
		init();
	}
	
	public CStockSearch(LinearLayout  ll_search, 
            			ListView lv_search, 
            			EditText et_search,
            			COnItemSelectListener onitemlistener,
            			Context context,String entry_from,Handler handler)
	{
		m_ll_search 										= ll_search;
		m_lv_search 										= lv_search;
		m_et_search 										= et_search;
		m_onitemlistener 									= onitemlistener;
		m_context 											= context;
		m_entry_from 										= entry_from;
		m_stockhandler 										= handler;
		init();
	}
	/**
	 * The container whose visibility the text watcher toggles.
	 */
	public View getContainer()
	{
		return this.m_ll_search;
	}
	
	/**
	 * Returns the first result in m_list whose code equals the argument exactly, or null when the
	 * argument is null or nothing matches.
	 */
	private Stock find(String findcontent)
	{
		Stock tr 							= null;
		if(findcontent == null)
			return tr;
		if(m_list.size() > 0)
		{
			for (Stock st:m_list) 
			{
				if(st != null && st.code != null && st.code.equals(findcontent)) 
				{
					tr = st;
					break;
				}
			}
		}
		return tr;
	}
	
	 /**
	  * Given to StockManager in init. The show and hide codes change only the list's visibility,
	  * not the container's.
	  */
	 private Handler m_handler = new Handler(){
	        public void handleMessage(Message msg){
	            switch(msg.what)
	            {
	            case MSG_LIST_SHOW:
	            	m_lv_search.setVisibility(View.VISIBLE);
	            	break;
	            case MSG_LIST_HIDE:
	            	m_lv_search.setVisibility(View.GONE);
	            	break;
				default:
					break;
	            }
	             super.handleMessage(msg);
	        }
	    };
	    
	 private AdapterView.OnItemClickListener m_onItemClick = new AdapterView.OnItemClickListener() 
		    {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
				{
					Stock stock = null;
					// The position indexes m_list directly because the adapter is built over that
					// same list.
					if(position >= 0 && (position < m_list.size()))
					{
						stock = m_list.get(position);
						if(m_onitemlistener != null)
							m_onitemlistener.OnItemSelectNotify(stock);
					}
				}
			};
			
			private void init(){
				// Built with the application context, so the manager does not hold the context
				// passed to this class.
				m_stockManager = new StockManager(MyApplication.getApplication().getApplicationContext(),MyApplication.getApplication(), m_handler);
				m_et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
				m_et_search.setImeActionLabel("行情", EditorInfo.IME_ACTION_SEARCH);
				m_et_search.setOnKeyListener(new View.OnKeyListener() {           
			 	    // Acts on Enter when the event is null or is not a key-up, so a single key
			 	    // press sends one message on the down event. Returning false leaves the key
			 	    // for other handling.
			 	    public boolean onKey(View v, int keyCode, KeyEvent event) {
		 	    	//如果操作键是回车键的话
		            if(keyCode == KeyEvent.KEYCODE_ENTER && (event==null||event.getAction()!=KeyEvent.ACTION_UP)){
		            	InputMethodManager imm = (InputMethodManager) m_context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(m_et_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	            		// The raw, untrimmed text is sent as stock_code and used for the
	            		// exact-code lookup, unlike the trimmed text used for the list search; "
	            		// 600000" with a leading space finds no stock here.
	            		String stockcode = m_et_search.getText().toString();
	            		if(m_stockhandler != null)
	            		{
	            			Message msg 					= m_stockhandler.obtainMessage(MSG_ON_STOCKSEARCH_RTURN);
	            			Bundle bdl 						= new Bundle();
	            			bdl.putString("stock_code", stockcode);
	            			Stock st 						= find(stockcode);
	            			// With no matching stock, stock_name is sent as an empty string.
	            			String stockname 				= "";
	            			if(st != null)
	            				stockname 					= CValueConvert.CString.valueOf(st.name);
							CClickToWinModels.CChooseStock cst = new CClickToWinModels.CChooseStock();
							cst.copy(st);
							bdl.putString("stock_name", stockname);
							bdl.putSerializable("stock", cst);
							msg.setData(bdl);
							msg.sendToTarget();
	            		}
	            	}
	            return false;
	        }
	    });
			
		m_et_search.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) 
				{
					// Reads the whole field rather than s. Blank or space-only text hides the
					// container without clearing m_list.
					String key = m_et_search.getText().toString();
					if(key != null && ! "".equals(key.trim()))
					{
						// m_list is cleared before refilling so find and the click handler see
						// only the current results.
						m_list.clear();
						List<Stock> lst		= m_stockManager.findStocks(key.trim());
						if(lst.size() > 0)
							m_list.addAll(lst);
						// A new adapter bound to m_list is created on each change, and the click
						// listener is attached again.
						QueryStockListAdapter queryStockListAdapter = new QueryStockListAdapter(MyApplication.getApplication().getApplicationContext(),m_list);
						m_lv_search.setAdapter(queryStockListAdapter);
						m_lv_search.setOnItemClickListener(m_onItemClick);
						m_ll_search.setVisibility(View.VISIBLE);
					}
					else
						m_ll_search.setVisibility(View.GONE);
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
				
				@Override
				public void afterTextChanged(Editable s) {}
			});
		}
		
		private void notifySearch(String key, 
								  Stock stock){}
	}
