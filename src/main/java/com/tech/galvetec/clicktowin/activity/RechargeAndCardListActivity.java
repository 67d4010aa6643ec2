/*
 * Shows the user's bank cards in a pull-to-refresh list under an amount field, and starts a
 * recharge or an add-card flow. On creation it registers with ClickToWinFragment, sets up the list
 * and triggers a refresh; the refresh listener posts the card request. m_bankcardcallback stores
 * each response under the current page in multiPageList, rebuilds cardlist from it and advances
 * page. Tapping a card needs an amount first, then opens DoRechargeActivity or a verification-code
 * dialog depending on last_charge_time.
 */
package com.tech.galvetec.clicktowin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.tech.galvetec.clicktowin.adapter.RechargeCardManagerAdapter;
import com.tech.galvetec.clicktowin.dialog.ClickToWinMobileVerifyCode;
import com.tech.galvetec.clicktowin.model.CClickToWinModels;
import com.tech.galvetec.clicktowin.utils.CClickToWinHttpRequestUtils;
import com.tech.galvetec.clicktowin.utils.CMultiPageList;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.login.LoginActivity;
import com.tech.galvetec.utils.CValueConvert;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值界面
 */
public class RechargeAndCardListActivity extends Activity implements View.OnClickListener {
	private final static String TAG = "HotStocksFragment";
	private Context mContext;

	/**
	 * page is the key the next response is stored under, and pageoff is the step added after each
	 * response. A pull from the start resets page to 1.
	 */
	private int page = 1;
	private int pageoff = 1;

	private RechargeCardManagerAdapter mAdapter;
	private String userid = "";
	private PullToRefreshListView mPullToRefreshListView;
	private ListView actualListView;
	private String m_bank_id = "";
	private String m_realname = "";

	/**
	 * Same instance as mAdapter.datas, so clearing and refilling it, then calling
	 * notifyDataSetChanged, updates the list without a new adapter.
	 */
	private ArrayList<CClickToWinModels.CCardItem> cardlist;
	private String[] mItems;
	private EditText et_money;
	private CClickToWinModels.CMemerCheck check;

	private CMultiPageList<CClickToWinModels.CCardItem> multiPageList = new CMultiPageList<CClickToWinModels.CCardItem>();
	/**
	 * 加载列表数据
	 */

	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_bankcardcallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {

		@Override
		public void OnProcess(int state) {
			// Ends the pull-to-refresh spinner whatever the outcome.
			mPullToRefreshListView.onRefreshComplete();

		}

		@Override
		public void OnError(String state, String err) {
			// An empty state shows nothing. State "0" with a non-empty message toasts long, and
			// state "1" toasts short.
			if(!"".equals(state))
			{
				if("0".equals(state) && !"".equals(err)){
					Toast.makeText(mContext, err, Toast.LENGTH_LONG).show();
				}
				
				if ("1".equals(state)) {
					Toast.makeText(mContext, err, Toast.LENGTH_SHORT).show();
				}
			}
		}

		@SuppressWarnings({ "unchecked" })
		@Override
		public void OnDataRecieved(List datas) {
			if (datas != null && datas.size() >= 0) {
				List<CClickToWinModels.CCardItem> list = (List<CClickToWinModels.CCardItem>) datas;
				// Example: the first refresh stores the list under page 1, then page becomes 2. A
				// later pull from the start resets page to 1, so that page's entry is put again.
				multiPageList.put(page, list);
				cardlist.clear();
				cardlist.addAll(multiPageList.getList());
				mAdapter.notifyDataSetChanged();
				page += pageoff;
			}
		}
	};

	private AdapterView.OnItemClickListener m_onListitemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			List<CClickToWinModels.CCardItem> stocks = mAdapter.datas;
			if (stocks != null) {
				// Positions are offset by one: position 1 maps to stocks.get(0). Position 0 and
				// anything past the list size are ignored.
				if (position < 1 || position > stocks.size())
					return;
				CClickToWinModels.CCardItem st = stocks.get(position - 1);
				if (st != null) {
					if("".equals(et_money.getText().toString().trim())){
						m_bankcardcallback.m_slowtoast.showToastMessage(mContext, "请输入充值金额", 0);
					}else if(!"".equals(st.last_charge_time) && "0".equals(st.last_charge_time)){
						Intent intent = new Intent(mContext, DoRechargeActivity.class);
						intent.putExtra("CardClick", "CardClick");
						intent.putExtra("CardMsg",st);
						intent.putExtra("Money", et_money.getText().toString().trim());
						mContext.startActivity(intent);
					}else{
						MyApplication.getApplication();
						ClickToWinMobileVerifyCode.CRecharge arecharge = new ClickToWinMobileVerifyCode.CRecharge();
						// The amount is parsed from the trimmed text; blank text was already
						// rejected above.
						arecharge.amout = CValueConvert.CFloat.parseFloat(et_money.getText().toString().trim());
						arecharge.bank_name = CValueConvert.CString.valueOf(st.name);
						arecharge.cardno = st.card;
						arecharge.custom_id =MyApplication.digitalid;
						ClickToWinMobileVerifyCode dlg = new ClickToWinMobileVerifyCode(mContext,
								arecharge);
						dlg.show();
					}
					

				}
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rechargeandcardlist);
		// Registers this screen in ClickToWinFragment's activity list, the same list DobuyActivity
		// clears after a successful buy.
		ClickToWinFragment.appendActivity(this);
		mContext = this;
		initView();

	}

	private void initView() {

		cardlist = new ArrayList<CClickToWinModels.CCardItem>();
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.entrust_remover_list);
		actualListView = mPullToRefreshListView.getRefreshableView();
		actualListView.setOnItemClickListener(m_onListitemClick);
		registerForContextMenu(actualListView);
		et_money = (EditText) findViewById(R.id.et_money);
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		ImageView img_call = (ImageView)findViewById(R.id.img_callback);
		TextView title = (TextView)findViewById(R.id.tv_title);
		TextView tv_addcard = (TextView)findViewById(R.id.tv_addcard);
		tv_addcard.setVisibility(View.VISIBLE);
		title.setText("我要充值");
		img_call.setVisibility(View.VISIBLE);
		img_call.setOnClickListener(this);
		tv_addcard.setOnClickListener(this);
		
	
		mAdapter = new RechargeCardManagerAdapter(mContext, TAG);
		actualListView.setAdapter(mAdapter);
		mItems = getResources().getStringArray(R.array.BankName);
		// The adapter shares cardlist, so callbacks only need to change the list and notify.
		mAdapter.datas = cardlist;

		initData();

	}

	private void initData() {

		// 设置监听器
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				PullToRefreshBase.Mode mode = mPullToRefreshListView.getCurrentMode();
				if (mode == PullToRefreshBase.Mode.PULL_FROM_START) {
					cardlist.clear();
					mAdapter.notifyDataSetChanged();
					page = 1;
				} else {
					pageoff = 1;
				}
				loadCardList();
			}
		});
		// 触发刷新
		mPullToRefreshListView.setRefreshing(true);
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

	}

	public void loadCardList() {
		MyApplication.getApplication();
		CClickToWinHttpRequestUtils.postGetcarditem(
				mContext,
				MyApplication.digitalid,
				this.m_bankcardcallback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_callback:
			finish();
			break;
		case R.id.tv_addcard:
			Intent intent = new Intent(RechargeAndCardListActivity.this, DoRechargeActivity.class);
			intent.putExtra("Money", et_money.getText().toString().trim());
			// The mode extra is "CardAdd" here, while a list tap sends "CardClick" along with the
			// card.
			intent.putExtra("CardClick", "CardAdd");
			intent.putExtra("Money", et_money.getText().toString().trim());
			LoginActivity.CToLogin.toStartActivity(
					this,
					intent,
					null);
			break;
		
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Queued requests under TAG are cancelled when the screen stops, the same tag given to the
		// adapter.
		RequestQueueSingleton.getInstance(mContext).cancleAllReq(TAG);
	}

	/**
	 * Stops the progress indicator on reply. State "1" shows the error text, and any other
	 * non-empty state shows the add-succeeded message.
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requestcallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {

		@Override
		public void OnProcess(int state) {
			GalveTecTools.stopProgress();

		}

		@Override
		public void OnError(String state, String err) {
			if(!"".equals(state))
			{
				if ("1".equals(state)) {
					Toast.makeText(mContext, err, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
				}
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public void OnDataRecieved(List datas) {

			if (datas == null || datas.size() > 0) {

			}
		}
	};
	
}
