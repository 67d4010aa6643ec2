/*
 * Shows the logged-in user's trading account: a header with asset figures, a horizontally
 * scrollable list of held stocks, and, when nothing is held, a short feed from the niurenEntrust
 * endpoint. Each request is posted with an integer code, and its reply returns through
 * onHttpSuccess, which routes on that code. 1021 and 1022 are the normal asset and position
 * fetches; 1197 and 1198 are the same fetches flagged with freshNum 1 and kept quiet on failure;
 * 1053 loads the feed and 1207 the share data. The request guards depend on ids that initUtils
 * reads from the arguments. The share button fills an off-screen layout and renders it to a bitmap
 * for sharing.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.GoodPlayerListBean;
import com.tech.galvetec.bean.PositionDataBean;
import com.tech.galvetec.bean.TradeUserDataBean;
import com.tech.galvetec.cattle.activity.CattlePeopleAndBuyStockActivity;
import com.tech.galvetec.event.PublickScrollEvent;
import com.tech.galvetec.model.TradePositionShareData;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.MyPositionStocksAdapter1;
import com.tech.galvetec.ui.adapter.TradeCattlePeopleAdater;
import com.tech.galvetec.ui.dialog.TradeNewsDialog;
import com.tech.galvetec.ui.sort.SortTradePositionStock;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.view.custom.ScrollListview;
import com.tech.galvetec.ui.widiget.CHorizontalScrollView;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.ui.widiget.JRJHorizontalListView;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.GlideUtils;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class TradePositionFragment extends BaseFragment implements View.OnClickListener{
	@Bind(R.id.listview_trade_position_horizontal)
	JRJHorizontalListView listviewTradePosition;
	private View lvTop;
	private View bottomAdView ;
	private ImageView imageBottomAd;
	private ImageView imageTradePositionShareType;
	CircleImageView imageTradeShareUserIcon;
	private LinearLayout llNoPosition;
	private LinearLayout llPositionData;
	private TextView tvPositionShare;
	private SortTradePositionStock sortTradePositionStock;
	private CHorizontalScrollView tradeHeaderScroll;
	/**
	 * Read from the fragment arguments in initUtils. groupIdString is the part of the userXId
	 * before its first X.
	 */
	private String webIdString,useXIdString,tradePageString,groupIdString;
	private MyPositionStocksAdapter1 positionStocksAdapter,sharePositionAdater;
	
	TextView tvTradeSharePositionNum,tvTradeShareCompeName,tvTradeShareUserName,tvTradeShareTotalProfit,tvTradeShareTotalRate,
	tvTradeShareSuccessRate,tvTradeShareMonthRate,tvTradeShareTodayRate,tvTradeShareCw;
	ScrollListview listviewTradeShare;
	
	private PositionDataBean dataBean = null;
	private TradeUserDataBean infoBean = null;
	private TradeCattlePeopleAdater mAdapter;
	private View noDataView,bottomView,shareView;
	private TextView noDataTextView,tvBalance,tvAllMoney,tvTodayProfit,tvMarketValue,tvCw,tvAllProfit,tvPositionNum;
	private TextView cattleMoreTv;
	private TradeNewsDialog newsDialog;
	
	/**
	 * True while the list shows positionStocksAdapter. setPositionData reattaches that adapter
	 * only while this is false, and pull-to-refresh or an empty or failed reply resets it.
	 */
	private boolean isPositionData;
	@Override
	protected int getContentViewResourceId() {
		return R.layout.fragment_trade_position;
	}
	
	@Override
	protected void initUtils() {
		// The guard keeps a repeated initUtils from registering twice; onDestroy unregisters.
		if(!EventBus.getDefault().isRegistered(this))EventBus.getDefault().register(this);
		if(getArguments() != null){
			webIdString = getArguments().getString("webId");
			useXIdString = getArguments().getString("userXId");
			tradePageString = getArguments().getString("tradePage");
			// For a userXId of 12X34, split gives [12, 34] and the group id becomes 12. Without an
			// X the group id stays null.
			if(!TextUtils.isEmpty(useXIdString) && useXIdString.contains("X")){
				String[] infos = useXIdString.split("X");
				groupIdString = infos[0];
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * EventBus delivers PublickScrollEvent here by method name. Only show-more events from this
	 * fragment's own list toggle the sorter's scroll icon, and events arriving before initView has
	 * created the sorter are dropped.
	 */
	public void onEvent(PublickScrollEvent event){
		if(Const.TRADE_POSITION_SHOW_MORE.equals(event.getKey())){
			if(sortTradePositionStock == null)return;
			if(listviewTradePosition != event.getListView())return;
			// Any other status, including null, hides the icon.
			if("show_more".equals(event.getStatus())){
				sortTradePositionStock.setShowScrollIcon(true);
			}else{
				sortTradePositionStock.setShowScrollIcon(false);
			}
		}
	};
	
	@Override
	protected void initView(View view) {
		LayoutInflater inflater = LayoutInflater.from(parentContext.getApplicationContext());
		lvTop = inflater.inflate(R.layout.trade_position_top_header_layout, null);
		bottomAdView = inflater.inflate(R.layout.trade_position_bottom_ad_layout, null);
		imageBottomAd = (ImageView) bottomAdView.findViewById(R.id.image_trade_position_bottom_ad);
		noDataView = inflater.inflate(R.layout.public_no_data, null);
		noDataTextView = (TextView) noDataView.findViewById(R.id.text_no_data_hint);
		
		bottomView = inflater.inflate(R.layout.trade_bottom_more_cattle_footer, null);
		cattleMoreTv = (TextView) bottomView.findViewById(R.id.tv_competition_trade_more_cattle);
		
		tradeHeaderScroll = (CHorizontalScrollView) lvTop.findViewById(R.id.hv_trade_header_scroll_head);
		listviewTradePosition.setHeadScrollView(tradeHeaderScroll);
		
		// The top header and the ad footer are added before any adapter is set. Footers that
		// setNoDataShow adds later come after the ad.
		listviewTradePosition.getListView().addHeaderView(lvTop);
		listviewTradePosition.getListView().addFooterView(bottomAdView);
		
		tvAllMoney = (TextView) lvTop.findViewById(R.id.tv_trade_position_header_all_money);
		tvBalance = (TextView) lvTop.findViewById(R.id.tv_trade_position_header_balance);
		tvAllProfit = (TextView) lvTop.findViewById(R.id.tv_trade_position_header_yk);
		tvMarketValue = (TextView) lvTop.findViewById(R.id.tv_trade_position_header_sz);
		tvTodayProfit = (TextView) lvTop.findViewById(R.id.tv_trade_position_header_dryk);
		tvCw = (TextView) lvTop.findViewById(R.id.tv_trade_position_header_cw);
		tvPositionNum = (TextView) lvTop.findViewById(R.id.tv_trade_position_header_num);
		tvPositionShare = (TextView) lvTop.findViewById(R.id.tv_trade_position_header_share);
		llPositionData = (LinearLayout) lvTop.findViewById(R.id.ll_trade_position_header_show);
		llNoPosition = (LinearLayout) lvTop.findViewById(R.id.ll_trade_position_header_no_desc);
		
		// The sorter binds to the sort controls in lvTop. setPositionData later hands it each new
		// list and adapter.
		sortTradePositionStock = new SortTradePositionStock();
		sortTradePositionStock.initHeadSort(parentContext, lvTop);
		listviewTradePosition.getListView().setCanLoadMore(true);
		
		mAdapter = new TradeCattlePeopleAdater(parentContext);
		
		positionStocksAdapter = new MyPositionStocksAdapter1(parentContext,0,listviewTradePosition);
		listviewTradePosition.getListView().setAdapter(positionStocksAdapter);
		
		// The first load uses the normal codes, so the asset request shows progress and failures
		// toast.
		requestUserInfo(1021);
		requestUserPosition(1022);
	}
	
	/**
	 * 自动刷新
	 */
	public void autoRefresh(){
		// The auto-refresh codes send freshNum 1, skip the progress dialog and stay silent on
		// network failure. On success they update the figures, but not the competition data, the
		// ad or the empty-state switch.
		requestUserInfo(1197);
		requestUserPosition(1198);
	}
	
	/**
	 * 刷新数据
	 */
	public void refreshData(){
		requestUserInfo(1021);
		requestUserPosition(1022);
	}
	
	
	/**
	 * 请求我的资产
	 */
	public void requestUserInfo(int requestCode){
		MyApplication myApplication = MyApplication.getApplication();
		// Returns without a request or progress when logged out or when either id is empty, so no
		// reply follows.
		if(!MyApplication.getApplication().isLogin() || TextUtils.isEmpty(useXIdString) || TextUtils.isEmpty(myApplication.getDigitalid()))return;
		String autoFresh = "0";
		// Only 1197 counts as automatic. Every other code shows the progress dialog that
		// onHttpSuccess or onHttpFailure stops.
		if(requestCode == 1197){
			autoFresh = "1";
		}else{
			GalveTecTools.showProgress(parentContext);
		}
		postRequest(requestCode,Statics.URL_PHP + "tradeInfo", new BasicNameValuePair("username", myApplication.getUserName()),
				new BasicNameValuePair("user_id",myApplication.getDigitalid()),
				new BasicNameValuePair("group_id", groupIdString),
				new BasicNameValuePair("freshNum", autoFresh),
				new BasicNameValuePair("userid", useXIdString),
				new BasicNameValuePair("tradePage", tradePageString));
	}
	
	/**
	 * 请求牛人动态
	 */
	public void load(){
		// Always asks for page 1; setData keeps at most five entries of the reply.
		postRequest(1053, Statics.URL_PHP+"niurenEntrust", 
				new BasicNameValuePair("page",String.valueOf(1)));
	}
	
	/**
	 * 交易界面分享
	 */
	public void requestTradeShare(){
		// Needs only login. The reply is written into the views that initShareView creates, which
		// the click handler calls first.
		if(!MyApplication.getApplication().isLogin())return;
		GalveTecTools.showProgress(parentContext);
		postRequest(1207,Statics.URL_PHP + "positionShare",new BasicNameValuePair("userid", ""+useXIdString));
	}
	
	/**
	 * 请求我的持仓
	 */
	public void requestUserPosition(int requestCode){
		MyApplication myApplication = MyApplication.getApplication();
		// Unlike requestUserInfo, this also needs the web id and shows no progress itself.
		// freshNum is 1 only for code 1198.
		if(!MyApplication.getApplication().isLogin() || TextUtils.isEmpty(webIdString) || TextUtils.isEmpty(myApplication.getDigitalid()) || TextUtils.isEmpty(useXIdString))return;
		String autoFresh = "0";
		if(requestCode == 1198){
			autoFresh = "1";
		}
		postRequest(requestCode,Statics.URL_PHP + "tradePosition", new BasicNameValuePair("web_id", webIdString),
				new BasicNameValuePair("userid",useXIdString),
				new BasicNameValuePair("flag","1"),
				new BasicNameValuePair("freshNum", autoFresh),
				new BasicNameValuePair("page",String.valueOf(1)));
	}
	@Override
	protected void initListener() {
		imageBottomAd.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		cattleMoreTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		tvPositionShare.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		
		// Pull-to-refresh makes the next non-empty reply reattach the position adapter, and drops
		// the pop-up data held from the last reply before asking again.
		listviewTradePosition.getListView().setOnRefreshListener(new CustomListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				isPositionData = false;
				if(dataBean != null && dataBean.pop != null)dataBean.pop = null;
				requestUserInfo(1021);
				requestUserPosition(1022);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_trade_position_bottom_ad:
			// The ad target comes from the latest asset reply; without one the tap does nothing.
			if(infoBean == null || infoBean.data == null || infoBean.data.bottom_ad == null)return;
			GalveTecTools.goBrower(parentContext, infoBean.data.bottom_ad.param);
			break;
		case R.id.tv_competition_trade_more_cattle:
			Intent mIntent = new Intent(parentContext,CattlePeopleAndBuyStockActivity.class);
			mIntent.putExtra("type", 1);
			startActivity(mIntent);
			break;
		case R.id.tv_trade_position_header_share:
			//share
			initShareView();
			requestTradeShare();
			break;
		default:
			break;
		}
	}
	
	private void initShareView(){
		// The share layout is inflated once and reused for every later share, so its adapter and
		// avatar load are set up only once.
		if(shareView == null){
			// Never attached to the window; getShareBitmap measures and lays it out by hand.
			shareView = (LinearLayout) LayoutInflater.from(parentContext).inflate(R.layout.trade_position_share_layout, null);
			// Built with mode 2 and no list view, unlike the main adapter's mode 0 with the
			// horizontal list.
			sharePositionAdater = new MyPositionStocksAdapter1(parentContext,2,null);
			tvTradeShareCompeName = (TextView) shareView.findViewById(R.id.tv_trade_share_compe_name);
			imageTradePositionShareType = (ImageView) shareView.findViewById(R.id.image_trade_position_share_type);
			tvTradeShareUserName = (TextView) shareView.findViewById(R.id.tv_trade_share_user_name);
			tvTradeShareTotalProfit = (TextView) shareView.findViewById(R.id.tv_trade_share_total_profit);
			tvTradeShareTotalRate = (TextView) shareView.findViewById(R.id.tv_trade_share_total_rate);
			tvTradeShareSuccessRate = (TextView) shareView.findViewById(R.id.tv_trade_share_success_rate);
			tvTradeShareMonthRate = (TextView) shareView.findViewById(R.id.tv_trade_share_month_rate);
			tvTradeShareTodayRate = (TextView) shareView.findViewById(R.id.tv_trade_share_today_rate);
			tvTradeShareCw = (TextView) shareView.findViewById(R.id.tv_trade_share_cw);
			imageTradeShareUserIcon = (CircleImageView) shareView.findViewById(R.id.image_trade_share_user_icon);
			tvTradeSharePositionNum = (TextView) shareView.findViewById(R.id.tv_trade_share_position_num);
			listviewTradeShare = (ScrollListview) shareView.findViewById(R.id.listview_trade_share);
			
			// The avatar is requested only for a non-empty URL, with the photo drawable as both
			// loading and failure image.
			if(!TextUtils.isEmpty(MyApplication.getApplication().avatar))LUtils.getHeadBitmapUtils(parentContext).configDefaultLoadingImage(R.drawable.photo).configDefaultLoadFailedImage(R.drawable.photo).display(imageTradeShareUserIcon, MyApplication.getApplication().avatar);
		}
	}
	
	@Override
	protected void onHttpFailure(int requestCode) {
		// Silent auto-refresh failures show nothing and leave the refresh and footer state alone.
		// Other codes toast, stop progress, end the pull-to-refresh and hide the load-more footer.
		if(requestCode != 1197 && requestCode != 1198){
			alertToast(R.string.error_nonet);
			GalveTecTools.stopProgress();
			listviewTradePosition.getListView().onRefreshComplete();
			listviewTradePosition.getListView().hiddFooterView();
		}
		super.onHttpFailure(requestCode);
	}
	
	@Override
	protected void onHttpSuccess(int requestCode, String json) {
		super.onHttpSuccess(requestCode, json);
		// Progress and pull-to-refresh end for every code, the silent ones too, before the reply
		// is routed.
		GalveTecTools.stopProgress();
		listviewTradePosition.getListView().onRefreshComplete();
		// Paired codes share a handler, which checks the code again to decide how much of the
		// screen to change.
		switch (requestCode) {
		case 1021:
			setGeneralAssetsResult(json,requestCode);
			break;
		case 1022:
			setPositionData(json,requestCode);
			break;
		case 1053:
			setData(json);
			break;
		case 1207:
			setTradePositonShare(json);
			break;
		case 1197:
			setGeneralAssetsResult(json,requestCode);
			break;
		case 1198:
			setPositionData(json,requestCode);
			break;

		default:
			break;
		}
	}
	
	private void setTradePositonShare(String json){
		Gson gson = new Gson();
		TradePositionShareData shareData = gson.fromJson(json, TradePositionShareData.class);
		// Status 0 with data fills the share layout. Any other reply only toasts its info, and no
		// share is shown.
		if(shareData.status == 0 && shareData.data != null){
			if(shareData.data.group_info != null){
				tvTradeShareCompeName.setText(shareData.data.group_info.group_name);
				// Types 1, 2 and 3 each pick a badge icon. Any other value leaves the badge
				// unchanged, which on the reused layout is the previous share's icon.
				if("1".equals(shareData.data.group_info.user_title_type)){
					imageTradePositionShareType.setImageResource(R.drawable.icon_trade_share_gs);
				}else if("2".equals(shareData.data.group_info.user_title_type)){
					imageTradePositionShareType.setImageResource(R.drawable.icon_trade_share_nr);
				}else if("3".equals(shareData.data.group_info.user_title_type)){
					imageTradePositionShareType.setImageResource(R.drawable.icon_trade_share_xr);
				}
				tvTradeShareUserName.setText(shareData.data.group_info.nick_name);
				tvTradeShareTotalProfit.setText(shareData.data.group_info.all_profit);
				// The total rate is wrapped in brackets, so 12.5% appears as (12.5%).
				tvTradeShareTotalRate.setText(String.format("(%s)", shareData.data.group_info.zongup));
				tvTradeShareSuccessRate.setText(shareData.data.group_info.successup);
				tvTradeShareMonthRate.setText(shareData.data.group_info.lastmonthup);
				tvTradeShareTodayRate.setText(shareData.data.group_info.day_profit_percent);
				tvTradeShareCw.setText(shareData.data.group_info.cangwei);
				
				// getValueTextColor is given each figure's own text and returns a color resource
				// id, resolved here.
				tvTradeShareTotalProfit.setTextColor(parentContext.getResources().getColor(GalveTecTools.getValueTextColor(shareData.data.group_info.all_profit)));
				tvTradeShareTotalRate.setTextColor(parentContext.getResources().getColor(GalveTecTools.getValueTextColor(shareData.data.group_info.zongup)));
				tvTradeShareMonthRate.setTextColor(parentContext.getResources().getColor(GalveTecTools.getValueTextColor(shareData.data.group_info.lastmonthup)));
				tvTradeShareTodayRate.setTextColor(parentContext.getResources().getColor(GalveTecTools.getValueTextColor(shareData.data.group_info.day_profit_percent)));
			}
			if(shareData.data.stock_list != null){
				// The heading puts countX inside its brackets, so a count of 3 appears as 3 there.
				tvTradeSharePositionNum.setText(String.format("我的持仓 （%s）", shareData.data.stock_list.countX));
				
				listviewTradeShare.setAdapter(sharePositionAdater);
				sharePositionAdater.setDataList(shareData.data.stock_list.list);
			}
			
			// The bitmap is rendered from the layout's current contents, so it is taken only after
			// all views are set. Group or stock parts missing from the reply keep their earlier
			// values.
			LUtils.shareShow((Activity)parentContext, "", getShareBitmap());
		}else{
			alertToast(shareData.info);
		}
	}
	
	private Bitmap getShareBitmap(){
		// 按内容大小测量并布局分享视图，再取其绘制缓存
        int w = View.MeasureSpec.makeMeasureSpec(0, 
                   View.MeasureSpec.UNSPECIFIED);        
        int h = View.MeasureSpec.makeMeasureSpec(0, 
                   View.MeasureSpec.UNSPECIFIED);           
        shareView.measure(w, h);   
        
        shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
		shareView.buildDrawingCache();
		return shareView.getDrawingCache();
	}
	
	
	/**
	 * 我的资产填充
	 * @param json
	 * @param requestCode
	 */
	private void setGeneralAssetsResult(String json,int requestCode) {
		try {
			infoBean = JSONObject.parseObject(json, TradeUserDataBean.class);
			if (infoBean.status == 0) {
				if (infoBean.data != null) {
						// Competition data and the ad are applied only for the normal code 1021,
						// so an auto refresh updates the figures alone.
						if(requestCode == 1021){
							if(infoBean.data.group != null)positionStocksAdapter.setCurrentCompetitonData(infoBean.data.group.name,infoBean.data.group.web_id,infoBean.data.group.group_id,infoBean.data.group.statusInt);
							if(infoBean.data.bottom_ad != null){
								// The ad is only ever made visible here; a later reply without an
								// ad does not hide it.
								imageBottomAd.setVisibility(View.VISIBLE);
								GlideUtils.loadImageViewThumbnail(parentContext,infoBean.data.bottom_ad.pic_url, imageBottomAd);
							}
						}
						tvAllProfit.setText(infoBean.data.zongup);
						tvAllMoney.setText(infoBean.data.all_balance);
						tvMarketValue.setText(infoBean.data.stock_balance);
						tvBalance.setText(infoBean.data.frozen_balance);
						tvCw.setText(infoBean.data.cangwei);
						tvTodayProfit.setText(infoBean.data.day_profit_percent);
						
						// Only today's and total profit get a value-based color; the other figures
						// keep their layout color.
						tvTodayProfit.setTextColor(parentContext.getResources().getColor(GalveTecTools.getValueTextColor(infoBean.data.day_profit_percent)));
						
						tvAllProfit.setTextColor(parentContext.getResources().getColor(GalveTecTools.getValueTextColor(infoBean.data.zongup)));
				}
			} else {
				alertToast(infoBean.info);
			}
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
		}
	}
	
	/**
	 * 持仓数据处理
	 * @param json
	 */
	public void setPositionData(String json,int requestCode){
		dataBean = JSONObject.parseObject(json, PositionDataBean.class);
		if(dataBean.status == 0){
			// The header count is dataBean.count, not the size of the page 1 list.
			tvPositionNum.setText("持仓（"+dataBean.count+"）");
			if(dataBean.data != null && dataBean.data.size()>0){
				llNoPosition.setVisibility(View.GONE);
				llPositionData.setVisibility(View.VISIBLE);
				// Mode 0 removes the no-data and more-traders footers before positions are shown.
				setNoDataShow(0);
				// After the feed or a refresh replaced the adapter, the position adapter is put
				// back. On later replies it stays attached and only its data changes.
				if(!isPositionData)listviewTradePosition.getListView().setAdapter(positionStocksAdapter);
				// & binds tighter than &&, so this reads (code is 1198 & a current position
				// exists) && it is expanded. With no current position the left side is false and
				// isShowBottom is never read. A manual 1022 reply therefore drops any expanded
				// row.
				boolean isUpdateBottom = (requestCode == 1198) & (positionStocksAdapter.currentPosition != null?true:false) && (positionStocksAdapter.currentPosition.isShowBottom);
				if(isUpdateBottom){
					// The first new row with the expanded stock's code is marked again, so an open
					// row survives an auto refresh. With rows 600000 and 000001 and 000001
					// expanded, only the second row is marked.
					for(int i=0;i<dataBean.data.size();i++){
						if(positionStocksAdapter.currentPosition.stock_code.equals(dataBean.data.get(i).stock_code) && positionStocksAdapter.currentPosition.isShowBottom){
							dataBean.data.get(i).isShowBottom = true;
							break;
						}
					}
				}
				positionStocksAdapter.setDataList(dataBean.data);
				isPositionData = true;
				// The sorter receives the adapter's list after setDataList, so it works on the
				// rows just shown.
				sortTradePositionStock.setDefaultDataList(positionStocksAdapter.getDataList(), positionStocksAdapter);
				// When every row has arrived, for example count 4 and four rows, the load-more
				// footer is hidden.
				if(positionStocksAdapter.getCount() == dataBean.count)listviewTradePosition.getListView().hiddFooterView();
				
				// The pop-up needs buySellIndex 3 and pop data in the reply. The dialog is created
				// once, and showing it is skipped while the host activity is finishing.
				if(MyApplication.getApplication().buySellIndex == 3 && dataBean.pop != null){
					if(newsDialog == null)newsDialog = new TradeNewsDialog(parentContext);
					if(parentContext != null && !((Activity)parentContext).isFinishing())newsDialog.showDialog(dataBean.pop.h5_url, dataBean.pop.btn_url);
				}
			}else{
				isPositionData = false;
				// Only the normal code switches to the empty state and loads the feed. An empty or
				// failed auto refresh leaves the screen as it was.
				if(requestCode == 1022){
					llNoPosition.setVisibility(View.VISIBLE);
					listviewTradePosition.getListView().setAdapter(mAdapter);
					llPositionData.setVisibility(View.GONE);
					//展示牛人动态
					load();
				}
			}
		}else{
			isPositionData = false;
			if(requestCode == 1022){
				llNoPosition.setVisibility(View.VISIBLE);
				llPositionData.setVisibility(View.GONE);
				listviewTradePosition.getListView().setAdapter(mAdapter);
				load();
				alertToast(dataBean.info);
			}
		}
	}
	
	/**
	 * 牛人数据填充
	 * @param json
	 */
	public void setData(String json) {
		try {
			GoodPlayerListBean dataBean = JSONObject
					.parseObject(json, GoodPlayerListBean.class);
			if (dataBean.status == 0) {
				if (dataBean.data != null && dataBean.data.size() > 0) {
					setNoDataShow(2);
					// At most five entries are shown: a reply of eight keeps indices 0 to 4.
					if(dataBean.data.size()>5){
						mAdapter.setDataList(dataBean.data.subList(0, 5));
					}else{
						mAdapter.setDataList(dataBean.data);
					}
					listviewTradePosition.getListView().setAdapter(mAdapter);
					listviewTradePosition.getListView().hiddFooterView();
				}else{
					setNoDataShow(1);
					noDataTextView.setText("当前没有牛人动态");
					listviewTradePosition.getListView().hiddFooterView();
				}
			} else {
				alertToast(dataBean.info);
				listviewTradePosition.getListView().hiddFooterView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 功能描述：设置listview的footer显示
	 * @param isShow
	 */
	private void setNoDataShow(int isShow){
		// The count includes bottomAdView, so once initView has added it, both removals are
		// attempted. Removing a footer that is not attached leaves the list unchanged.
		if(listviewTradePosition.getListView().getFooterViewsCount() >0){
			listviewTradePosition.getListView().removeFooterView(noDataView);
			listviewTradePosition.getListView().removeFooterView(bottomView);
		}
		// 0 adds neither footer, 1 adds the no-data hint and 2 the more-traders link. Additions go
		// through the horizontal list wrapper, while removals act on its inner list.
		if(isShow == 1){
			listviewTradePosition.addFooterView(noDataView);
		}else if(isShow == 2){
			listviewTradePosition.addFooterView(bottomView);
		}
		
	}
	
	/**
	 * Holds the share layout's views for ButterKnife, filled through the generated ViewShareHolder
	 * binder.
	 */
	static class ViewShareHolder {
		@Bind(R.id.tv_trade_share_compe_name)
		TextView tvTradeShareCompeName;
		@Bind(R.id.image_trade_position_share_type)
		ImageView imageTradePositionShareType;
		@Bind(R.id.tv_trade_share_user_name)
		TextView tvTradeShareUserName;
		@Bind(R.id.tv_trade_share_total_profit)
		TextView tvTradeShareTotalProfit;
		@Bind(R.id.tv_trade_share_total_rate)
		TextView tvTradeShareTotalRate;
		@Bind(R.id.tv_trade_share_success_rate)
		TextView tvTradeShareSuccessRate;
		@Bind(R.id.tv_trade_share_month_rate)
		TextView tvTradeShareMonthRate;
		@Bind(R.id.tv_trade_share_today_rate)
		TextView tvTradeShareTodayRate;
		@Bind(R.id.tv_trade_share_cw)
		TextView tvTradeShareCw;
		@Bind(R.id.image_trade_share_user_icon)
		CircleImageView imageTradeShareUserIcon;
		@Bind(R.id.tv_trade_share_position_num)
		TextView tvTradeSharePositionNum;
		@Bind(R.id.listview_trade_share)
		ScrollListview listviewTradeShare;
		/**
		 * Binding runs in the constructor, so every field is set once the holder exists;
		 * ButterKnife fails instead if an id is missing.
		 */
		ViewShareHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
