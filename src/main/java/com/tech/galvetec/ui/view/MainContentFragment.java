/*
 * Builds the home screen as a pull-to-refresh list. The list header holds an image banner, a
 * four-column menu grid, a scrolling headline strip and a promo image, and the footer holds a
 * contact link. On setup it inflates the header and footer, sizes the banner, shows the user
 * avatar and sends POST requests; each request code routes its reply through onHttpSuccess to the
 * matching view. The banner-and-menu reply is parsed into beans and also kept as raw text in
 * jsonData, because taps on banner or menu items later reread that raw JSON by position to build
 * native intents. EventBus events, activity results and pull-to-refresh re-run parts of the
 * requests, and onResume and onPause start and stop the two auto-scrolling views.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrinex.futures.TalrinexFuturesInitializer;
import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.api.Api;
import com.tech.galvetec.bean.InformationBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.model.BannerMenuBean;
import com.tech.galvetec.model.HomeMiddleDataBean;
import com.tech.galvetec.model.MyNewsBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.MineActivity;
import com.tech.galvetec.ui.activity.MyNewsActivity;
import com.tech.galvetec.ui.activity.PushWebActivity;
import com.tech.galvetec.ui.activity.RealTimeSearchActivity;
import com.tech.galvetec.ui.adapter.HomeMiddleListAdater;
import com.tech.galvetec.ui.rladapter.SecondLinkGridAdapter1;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.ui.widiget.MessageMarkView;
import com.tech.galvetec.ui.widiget.ProportionImageView;
import com.tech.galvetec.ui.widiget.VerticalScrollTextView;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.HomeBannerImageLoader;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.view.BannerViewPager;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * 首页
 */
public class MainContentFragment extends BaseFragment implements
		SecondLinkGridAdapter1.SetToCallBack, OnBannerListener {

	private CustomListView customListView;
	private CircleImageView ivLeft;
	private TextView tvSearch;
	private ImageView ivMessage;
	private MessageMarkView markView;
	/**
	 * The header and footer are inflated apart from the list and attached in initData; the banner,
	 * grid, headline strip and promo image all live inside lvTop.
	 */
	private View lvTop, lvFooter;
	private ProportionImageView imageBox;
	private RecyclerView bottomLinkGridView;
	private LinearLayout ll_horn_hint;
	private VerticalScrollTextView vs_tv;
	private TextView tvContact;

	/**
	 * Filled from the list data reply, request code 1196.
	 */
	private HomeMiddleListAdater homeMiddleListAdater;
	private SecondLinkGridAdapter1 secondLinkGridAdapter;

	private Banner banner;
	/**
	 * Rebuilt from scratch on each banner reply that has items, so old URLs are not mixed with new
	 * ones.
	 */
	private ArrayList<String> bannerImageUrl;
	/**
	 * The banner's inner pager; the computed aspect-ratio size is set on it rather than on the
	 * banner.
	 */
	private BannerViewPager bannerViewPager;

	/**
	 * Kept in step with titleList so that a tapped headline index maps to the same item's infourl.
	 * It is replaced only when a reply holds at least one item.
	 */
	private List<InformationBean.DataBean> informationList;

	private int pageNum = 1;
	/**
	 * Headline titles handed to the scrolling strip; cleared and refilled on each non-empty
	 * information reply.
	 */
	private ArrayList<String> titleList = new ArrayList<>();

	/**
	 * Banner beans in display order, which OnBannerClick indexes by the tapped position; keeps its
	 * previous value when a reply has no banners.
	 */
	private List<BannerMenuBean.DataBean.BannerBean> bannerData;
	/**
	 * Raw text of the latest banner-and-menu reply, saved before parsing, so it is kept even when
	 * parsing fails; startLocalActivity parses it again with org.json to reach ad_param objects.
	 */
	private String jsonData;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.fragment_homepage_content;
	}

	/**
	 * Registers this fragment with EventBus so that onEvent receives PublicStringEvent posts; the
	 * isRegistered check prevents a second registration if this runs again.
	 */
	@Override
	protected void initUtils() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Finds the title-bar views in the fragment layout. It then inflates the list header and
	 * footer with no parent so they can be added to the list, and finds the banner, grid, headline
	 * strip and promo image inside the header. initData runs last because it needs every one of
	 * these references.
	 */
	@Override
	protected void initView(final View view) {
		customListView = (CustomListView) view
				.findViewById(R.id.listview_home);
		ivLeft = (CircleImageView) view.findViewById(R.id.iv_left);
		tvSearch = (TextView) view.findViewById(R.id.tv_search);
		ivMessage = (ImageView) view.findViewById(R.id.iv_right);
		markView = (MessageMarkView) view.findViewById(R.id.tv_msg);

		LayoutInflater inflater = LayoutInflater.from(parentContext);
		lvTop = inflater.inflate(R.layout.item_homepage_lv_top, null);
		lvFooter = inflater.inflate(R.layout.home_listview_footer, null);
		imageBox = (ProportionImageView) lvTop
				.findViewById(R.id.iv_home_top_ad);
		bottomLinkGridView = (RecyclerView) lvTop
				.findViewById(R.id.gridview_home_bottom_link);
		ll_horn_hint = (LinearLayout) lvTop.findViewById(R.id.ll_horn_hint);
		vs_tv = (VerticalScrollTextView) lvTop.findViewById(R.id.vs_tv);
		banner = (Banner) lvTop.findViewById(R.id.banner);
		// The pager is looked up inside the banner so that the fixed size below goes on it.
		bannerViewPager = (BannerViewPager) banner
				.findViewById(R.id.bannerViewPager);
		tvContact = (TextView) lvFooter.findViewById(R.id.tv_contact);

		initData();
	}

	/**
	 * Wires the adapters, adds the header and footer before the list adapter is set, sizes and
	 * starts the banner, then shows the avatar and sends the requests.
	 */
	private void initData() {
		bottomLinkGridView.setHasFixedSize(true);
		bottomLinkGridView.setLayoutManager(new GridLayoutManager(parentContext, 4));
		// The fragment is passed as the callback, so grid taps arrive in toLinkActivity.
		secondLinkGridAdapter = new SecondLinkGridAdapter1(parentContext, this);
		bottomLinkGridView.setAdapter(secondLinkGridAdapter);

		customListView.addHeaderView(lvTop);
		customListView.addFooterView(lvFooter);

		homeMiddleListAdater = new HomeMiddleListAdater(parentContext);
		customListView.setAdapter(homeMiddleListAdater);

		// 设置Banner的大小 宽高比 682:240
		RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams((LUtils
				.getWidthPixels(parentContext) - LUtils.dip2px(parentContext, 30)),
				(LUtils.getWidthPixels(parentContext) - LUtils.dip2px(parentContext, 30)) * 240 / 682);
		// Worked example: on a 1080 px wide screen where dip2px turns 30 dp into 90 px, the width
		// is 990 px and the height is 990 * 240 / 682 = 348 px after integer division. Multiplying
		// before dividing keeps the fraction from being lost early.
		linearParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		bannerViewPager.setLayoutParams(linearParams);
		// The outer banner spans the full width and wraps the sized pager.
		banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Each slide stays seven seconds.
		banner.setDelayTime(7000);
		// Starts with no images; initBanner supplies the URLs later through update, and taps come
		// back to OnBannerClick.
		banner.setImageLoader(new HomeBannerImageLoader())
				.setOnBannerListener(this)
				.start();
		initUserIcon();
		requestAllUrl();
	}


	/**
	 * 滚动TextView
	 */
	private void initVsTextView() {
		vs_tv.setTextList(titleList);
		vs_tv.setText(13, 0, Color.parseColor("#333333"));
		vs_tv.setTextStillTime(5000);
		vs_tv.setAnimTime(500);
		vs_tv.startAutoScroll();
	}

	/**
	 * When logged in, loads the stored avatar URL with the default head as placeholder and as the
	 * failure image; an empty avatar leaves the image as it was. When logged out it resets to the
	 * default head.
	 */
	private void initUserIcon() {
		if (MyApplication.getApplication().isLogin()) {
			String avatar = CValueConvert.CString.valueOf(MyApplication.avatar);
			if (!TextUtils.isEmpty(avatar)) {
				LUtils.getHeadBitmapUtils(parentContext)
						.configDefaultLoadingImage(R.drawable.default_head)
						.configDefaultLoadFailedImage(R.drawable.default_head)
						.display(ivLeft, avatar);
			}
		} else {
			ivLeft.setImageResource(R.drawable.default_head);
		}
	}

	/**
	 * Pairs the icon and title arrays by index into eight entries. The loop bound is fixed at 8,
	 * so both arrays must keep eight items in the same order, or indexing throws.
	 */
	private List<BannerMenuBean.DataBean.SecondMenuBean> getSecondMenuDefaultData() {
		int[] iconIds = {R.drawable.home_my_choose_icon,
				R.drawable.icon_home_pratice,
				R.drawable.home_news_icon,
				R.drawable.icon_home_class,
				R.drawable.home_answer_icon, R.drawable.home_community_icon,
				R.drawable.home_warning_icon, R.drawable.home_focus_icon };
		String[] titles = { "自选股", "2000体验", "资讯", "课程", "有问必答", "社区", "股价预警","关注动态" };
		List<BannerMenuBean.DataBean.SecondMenuBean> mList = new LinkedList<>();
		for (int i = 0; i < 8; i++) {
			BannerMenuBean.DataBean.SecondMenuBean secondMenuBean = new BannerMenuBean.DataBean.SecondMenuBean();
			secondMenuBean.iconId = iconIds[i];
			secondMenuBean.title = titles[i];
			mList.add(secondMenuBean);
		}
		return mList;
	}

	/**
	 * 请求URL
	 */
	private void requestAllUrl() {
		getBannerMenu();// 请求Banner和二级
		getInformation();// 请求资讯
		getMyNotice();// 请求消息
		getListData(); // 请求首页列表数据

	}

	/**
	 * 请求首页列表数据
	 */
	private void getListData() {
		postRequest(1196, Statics.URL_PHP
				+ "niuren_xly_niugu",
				new BasicNameValuePair("user_id", MyApplication.getApplication()
						.getDigitalid()));
	}

	/**
	 * 请求资讯
	 */
	public void getInformation() {
		postRequest(1153, Statics.URL_PHP
				+ "consultart");

	}

	/**
	 * 请求Banner和二级数据
	 */
	public void getBannerMenu() {
		postRequest(1116, Statics.URL_PHP
				+ "bannerMenu", new BasicNameValuePair(
				"user_id", MyApplication.getApplication().getDigitalid()));
	}

	/**
	 * 请求消息
	 */
	public void getMyNotice() {
		MyApplication application = MyApplication.getApplication();
		if (!application.isLogin()) return;
		postRequest(1020, Statics.URL_PHP
				+ "myAllNewMsg",
				new BasicNameValuePair("user_id", "" + application.getDigitalid()));
	}

	/**
	 * Pull-to-refresh repeats every request. The four click targets share m_onMenuClickListner,
	 * each wrapped by DotOnclickListener, and that listener dispatches on view id.
	 */
	@Override
	protected void initListener() {
		// 刷新
		customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				 requestAllUrl();
			}
		});
		tvSearch.setOnClickListener(DotOnclickListener.getDotOnclickListener(m_onMenuClickListner));
		ivLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(m_onMenuClickListner));
		ivMessage.setOnClickListener(DotOnclickListener.getDotOnclickListener(m_onMenuClickListner));
		tvContact.setOnClickListener(DotOnclickListener.getDotOnclickListener(m_onMenuClickListner));
		vs_tv.setOnItemClickListener(new VerticalScrollTextView.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// The strip was filled from titleList, which holds one title per informationList
				// item, so the position picks the matching item.
				if(informationList != null && informationList.size() > 0){
					GalveTecTools.goBrower(parentContext, informationList.get(position).infourl);
				}
			}
		});
	}

	/**
	 * Dispatches on the clicked view's id; an id not listed does nothing.
	 */
	private View.OnClickListener m_onMenuClickListner = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == null)
				return;
			switch (v.getId()) {
			case R.id.iv_left:
				Intent intent = new Intent(MainContentFragment.this.parentContext, MineActivity.class);
				MainContentFragment.this.startActivity(intent);
				break;
			case R.id.tv_search:
				Intent intent1 = new Intent(MainContentFragment.this.parentContext, RealTimeSearchActivity.class);
				MainContentFragment.this.startActivity(intent1);
				break;
			case R.id.iv_right:
				// The message screen opens only when isGoLoginActivity returns true. It is started
				// for result with 2001 so that onActivityResult can refresh the badge on return.
				if(MyApplication.getApplication().isGoLoginActivity((Activity) parentContext)){
					Intent intent2 = new Intent(MainContentFragment.this.parentContext, MyNewsActivity.class);
					MainContentFragment.this.startActivityForResult(intent2, 2001);
				}
				break;
			case R.id.tv_contact://跳转到联系我们
				Intent intent3 = new Intent(MainContentFragment.this.parentContext, PushWebActivity.class);
				Bundle bundle3 = new Bundle();
				bundle3.putString("url", Statics.H5_DEFAULT_URL + "contact_us.html?is_head=1");
				intent3.putExtras(bundle3);
				MainContentFragment.this.startActivity(intent3);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onResume() {
		super.onResume();
		vs_tv.startAutoScroll();
		banner.startAutoPlay();
	}

	@Override
	public void onPause() {
		super.onPause();
		vs_tv.stopAutoScroll();
		banner.stopAutoPlay();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	/**
	 * Handles EventBus string events by key. A status change resets the avatar and hides the
	 * badge. A user data update requests messages again and reloads the avatar. The icon key loads
	 * the image from the temp file. The purchase key is tested in a separate if and reloads only
	 * the list data.
	 */
	public void onEvent(PublicStringEvent event) {
		
		 if ("update_user_status".equals(event.getKey())) {
			 	ivLeft.setImageResource(R.drawable.default_head);
				// 用户退出或登录状态变化时 消除小红标
				markView.hide();
			} else if (Const.BROADCAST_UPDATE_USER_DATA.equals(event.getKey())) {
				getMyNotice();
				initUserIcon();
			} else if ("return_usericon_symbol".equals(event.getKey())) {
				// Reads the new avatar from a local temp file rather than from the network.
				ivLeft.setImageBitmap(LUtils
						.getBitmap(Const.TempFilePath + "tempImage.jpg"));
			}
		
		if("pay_finish_update_home_box".equals(event.getKey())){//监听购买状态，如果购买了那么更新首页的数据
			getListData(); //请求首页列表数据
		}
	}
	


	/**
	 * 初始化Banner
	 */
	private void initBanner(List<BannerMenuBean.DataBean.BannerBean> list) {
		bannerImageUrl = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			bannerImageUrl.add(list.get(i).pic_url);
		}
		banner.update(bannerImageUrl);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2001) {
			getMyNotice();
		} 
	}

	@Override
	protected void onHttpFailure(int requestCode) {
		super.onHttpFailure(requestCode);
		GalveTecTools.stopProgress();
		customListView.onRefreshComplete();
		alertToast(R.string.error_nonet);
	}

	@Override
	protected void onHttpSuccess(int requestCode, String json) {
		super.onHttpSuccess(requestCode, json);
		customListView.onRefreshComplete();
		switch (requestCode) {
		case 1196://请求首页列表数据
			try {
				// The reply is parsed with Gson. A status other than 0, or null data, leaves the
				// list and the promo image unchanged.
				final HomeMiddleDataBean  middleDataBean = new Gson().fromJson(json, HomeMiddleDataBean.class);
				if (middleDataBean.status == 0 && middleDataBean.data != null) {
					homeMiddleListAdater.setData(middleDataBean.data);
					// The promo image shows only when the box has a non-empty pic_url and is
					// hidden otherwise. The click listener is replaced on each reply and opens
					// box.param from the bean captured for that reply.
					if(middleDataBean.data.box != null && !TextUtils.isEmpty(middleDataBean.data.box.pic_url)){

						imageBox.setVisibility(View.VISIBLE);
						LUtils.getBitmapUtils(parentContext)
								.configDefaultLoadingImage(R.drawable.home_banner_default)
								.configDefaultLoadFailedImage(R.drawable.home_banner_default)
								.display(imageBox, middleDataBean.data.box.pic_url);
						imageBox.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								GalveTecTools.goBrower(parentContext, middleDataBean.data.box.param);
							}
						}));
					}else {
						imageBox.setVisibility(View.GONE);
					}
					
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		case 1020://请求消息
			try {
				MyNewsBean myNewsBean = JSONObject.parseObject(json,MyNewsBean.class);
				// A positive total shows the count on the badge; zero or a negative total hides
				// it.
				if (myNewsBean.getTotal() > 0) {
					markView.show(myNewsBean.getTotal());
				} else {
					markView.hide();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			break;
		case 1116:// 请求Banner和二级
			setBannerMenuData(json);
			break;
		case 1153://请求资讯
			try {
				InformationBean informationBean = JSONObject.parseObject(json,InformationBean.class);
				// Status 0 with items replaces the list and restarts the strip. Status 0 with no
				// items hides the strip row. Any other status only stops scrolling and leaves the
				// row and the old list as they were.
				if (informationBean.status == 0) {
					if (informationBean.data != null && informationBean.data.size() > 0) {
						informationList = informationBean.data;
						titleList.clear();
						for (int i = 0; i < informationBean.data.size(); i++) {
							titleList.add(informationBean.data.get(i).title);
						}
						initVsTextView();
						ll_horn_hint.setVisibility(View.VISIBLE);
					} else {
						ll_horn_hint.setVisibility(View.GONE);
						vs_tv.stopAutoScroll();
					}
				} else {
					vs_tv.stopAutoScroll();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		default:
			break;
		}
	}
	
	/**
	 * 设置BannerMenu数据
	 *
	 */
	public void setBannerMenuData(String json) {
		jsonData = json;
		try {		
			BannerMenuBean bannerMenuBean = JSONObject.parseObject(json,BannerMenuBean.class);	
			
			if (bannerMenuBean.status == 0){				
				if (bannerMenuBean.data !=null) {		
					if (bannerMenuBean.data.banner != null && bannerMenuBean.data.banner.size() > 0) {
						bannerData = bannerMenuBean.data.banner;
						initBanner(bannerMenuBean.data.banner);
					} 
					if (bannerMenuBean.data.secondMenu != null && bannerMenuBean.data.secondMenu.size() > 0) {
						bottomLinkGridView.setVisibility(View.VISIBLE);
						secondLinkGridAdapter.setDataList(bannerMenuBean.data.secondMenu);
					} else {
						bottomLinkGridView.setVisibility(View.GONE);
						// Clears the adapter's own list in place and refreshes it, so no old items
						// remain while the grid is hidden.
						secondLinkGridAdapter.getDataList().clear();
						secondLinkGridAdapter.notifyDataSetChanged();
					}
				}
				
			}else{
				alertToast(bannerMenuBean.info);
			}
		} catch (Exception e) {			
			e.printStackTrace();
		}
	}

	/**
	 * 跳转到某一个Activity
	 * action 1 跳转到网页 2跳转到原生的
	 * 点击二级的时候
	 */
	@Override
	public void toLinkActivity(BannerMenuBean.DataBean.SecondMenuBean secondMenuBean, int position, int action) {
		if (secondMenuBean != null) {
			if (secondMenuBean.param != null && secondMenuBean.param.ad_param != null && secondMenuBean.param.ad_param.special_type) {
				setSpecialIntent(secondMenuBean, 3);
			} else {
				setIntent(secondMenuBean, position, 3, action);
			}
		}
	}

	/**
	 * 按 BannerDataBean 跳转：link_type 1 打开链接 param1，2、3 打开直播间 URL param2，其余不操作
	 */
	public static void setIntent(Context context, int linkType, String param1, String param2) {
		if (linkType == 1) {
			GalveTecTools.goBrower(context, param1);
		} else if (linkType == 2 || linkType == 3) {
			GalveTecTools.goBrower(context, param2);
		}
	}

	/**
	 * 跳转到某一个Activity
	 * type 1 BannerBean 2 FirstMenuBean 3 SecondMenuBean 4 BottomInformationBarBean
	 * action 1 跳转到网页 2跳转到原生的
	 */
	private void setIntent(Object obj, int position, int type, int action) {
		if (type == 1) {
			BannerMenuBean.DataBean.BannerBean bannerBean = (BannerMenuBean.DataBean.BannerBean) obj;
			if (action == 1) {
				startWebActivity(bannerBean, null, null, null);
			} else if (action == 2) {
				startLocalActivity(position, "banner", bannerBean, null, null, null);
			}
		} else if (type == 2) {
			BannerMenuBean.DataBean.FirstMenuBean firstMenuBean = (BannerMenuBean.DataBean.FirstMenuBean) obj;
			if (action == 1) {
				startWebActivity(null, firstMenuBean, null, null);
			} else if (action == 2) {
				startLocalActivity(position, "firstMenu", null, firstMenuBean, null, null);
			}
		} else if (type == 3) {
			BannerMenuBean.DataBean.SecondMenuBean secondMenuBean = (BannerMenuBean.DataBean.SecondMenuBean) obj;
			if (action == 1) {
				startWebActivity(null, null, secondMenuBean, null);
			} else if (action == 2) {
				startLocalActivity(position, "secondMenu", null, null, secondMenuBean, null);
			}
		} else if (type == 4) {
			BannerMenuBean.DataBean.BottomInformationBarBean buttomInformationBar = (BannerMenuBean.DataBean.BottomInformationBarBean) obj;
			if (action == 1) {
				startWebActivity(null, null, null, buttomInformationBar);
			} else if (action == 2) {
				startLocalActivity(position, "bottom_information_bar", null, null, null, buttomInformationBar);
			}
		}
		
	}

	/**
	 * 跳转到自定义的Activity
	 *
	 */
	private void startLocalActivity(int position, String key, BannerMenuBean.DataBean.BannerBean bannerBean, BannerMenuBean.DataBean.FirstMenuBean firstMenuBean, BannerMenuBean.DataBean.SecondMenuBean secondMenuBean, BannerMenuBean.DataBean.BottomInformationBarBean buttomInformationBar) {
		try {
			if (!TextUtils.isEmpty(jsonData)) {
				org.json.JSONObject jsonObject = new org.json.JSONObject(jsonData);
				// A missing field makes an opt call return null and the next call throw; the final
				// catch absorbs that.
				org.json.JSONArray data = jsonObject.optJSONObject("data").optJSONArray(key);
				org.json.JSONObject param = data.optJSONObject(position).optJSONObject("param");
				org.json.JSONObject adParam = param.optJSONObject("ad_param");
				if (bannerBean != null && bannerBean.param != null) {
					setLocalActivityName(adParam, bannerBean.param.ad_class);
				} else if (firstMenuBean != null && firstMenuBean.param != null) {
					setLocalActivityName(adParam, firstMenuBean.param.ad_class);
				} else if (secondMenuBean != null && secondMenuBean.param != null) {
					setLocalActivityName(adParam, secondMenuBean.param.ad_class);
				} else if (buttomInformationBar != null && buttomInformationBar.param != null) {
					setLocalActivityName(adParam, buttomInformationBar.param.ad_class);
				}
			} else {
				if (firstMenuBean != null) {
					// The first name counts the click and opens an external app with the menu URL.
					// The second starts that class by reflection. The third, after the login check
					// passes, counts the click and asks the futures initializer to check
					// authorization, passing 1.
					if ("com.cfzg.ddcl.activity.MainActivity".equals(firstMenuBean.className)) {
						Api.reqCountClickNum(parentContext, 1, "1", getClass().getSimpleName());
						GalveTecTools.openDdclApp(parentContext, firstMenuBean.param.url);
					} else  if ("com.galvetec.forex.activity.ForexActivity".equals(firstMenuBean.className)) {
						Intent i = new Intent(parentContext, Class.forName(firstMenuBean.className));
						parentContext.startActivity(i);
					} else if ("com.talrinex.futures.activity.MainActivity".equals(firstMenuBean.className)) {
					    if (MyApplication.getApplication().isGoLoginActivity((Activity) parentContext)) {
							Api.reqCountClickNum(parentContext, 2, "qihuo", getClass().getSimpleName());
							TalrinexFuturesInitializer.getInstance().checkAuthorization((Activity) parentContext, MyApplication.getApplication().getDigitalid(), 1);
                        }
					}
				}
			}

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Does nothing when adParam is null. getBoolean throws JSONException if is_login is absent or
	 * not a boolean, and Class.forName throws ClassNotFoundException for an unknown class; the
	 * caller catches both. When login is required and the user is logged out, the intent goes to
	 * LoginActivity.CToLogin instead of being started directly.
	 */
	private void setLocalActivityName(org.json.JSONObject adParam, String className) throws JSONException, ClassNotFoundException{
		if (adParam != null) {
			boolean is_login = adParam.getBoolean("is_login");
			Intent intent = null;
			if (is_login && !MyApplication.getApplication().isLogin()) {
				intent = new Intent(parentContext, Class.forName(className));
				GalveTecTools.setParams(intent, adParam);
				LoginActivity.CToLogin.toStartActivity((Activity) parentContext, intent, null);
			} else {
				intent = new Intent(parentContext, Class.forName(className));
				GalveTecTools.setParams(intent, adParam);
				parentContext.startActivity(intent);
			}
		}
	}

	/**
	 * 跳转到网页
	 *
	 */
	private void startWebActivity(BannerMenuBean.DataBean.BannerBean bannerBean, BannerMenuBean.DataBean.FirstMenuBean firstMenuBean, BannerMenuBean.DataBean.SecondMenuBean secondMenuBean, BannerMenuBean.DataBean.BottomInformationBarBean buttomInformationBar) {
		if (bannerBean != null) {
			if (bannerBean.param != null) {
				setWebActivityParam(bannerBean.login_status, bannerBean.param.url, bannerBean.title, bannerBean.desc);
			}

		} else if (firstMenuBean != null) {
			if (firstMenuBean.param != null) {
				setWebActivityParam(firstMenuBean.login_status, firstMenuBean.param.url, firstMenuBean.title, firstMenuBean.desc);
			}

		} else if (secondMenuBean != null) {
			if (secondMenuBean.param != null) {
				setWebActivityParam(secondMenuBean.login_status, secondMenuBean.param.url, secondMenuBean.title, secondMenuBean.desc);
			}
		} else if (buttomInformationBar != null) {
			if (buttomInformationBar.param != null) {
				setWebActivityParam(buttomInformationBar.login_status, buttomInformationBar.param.url, buttomInformationBar.title, buttomInformationBar.desc);
			}
		}
	}

	/**
	 * A null or empty URL opens nothing; otherwise the URL goes to goBrower.
	 */
	private void setWebActivityParam(int login_status, String url, String title, String desc) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		GalveTecTools.goBrower(parentContext, url);
	}

	/**
	 * 特殊功能
	 *
	 * @param obj
	 * @param type 1Banner 2FirstMenu 3SecondMenu 4BottomInformationBar
	 */
	private void setSpecialIntent(Object obj, int type) {
		if (type == 1) {
			BannerMenuBean.DataBean.BannerBean bannerBean = (BannerMenuBean.DataBean.BannerBean) obj;
			if (bannerBean != null && bannerBean.param != null &&
					bannerBean.param.ad_param != null) {
				startSpecialActivity(bannerBean.param.ad_class, bannerBean.param.ad_param.group_id, bannerBean.param.ad_param.web_id,bannerBean.param.url);
			}
		} else if (type == 2) {
			BannerMenuBean.DataBean.FirstMenuBean firstMenuBean = (BannerMenuBean.DataBean.FirstMenuBean) obj;
			if (firstMenuBean != null && firstMenuBean.param != null &&
					firstMenuBean.param.ad_param != null) {
				startSpecialActivity(firstMenuBean.param.ad_class, firstMenuBean.param.ad_param.group_id, firstMenuBean.param.ad_param.web_id,firstMenuBean.param.url);
			}
		} else if (type == 3) {
			BannerMenuBean.DataBean.SecondMenuBean secondMenuBean = (BannerMenuBean.DataBean.SecondMenuBean) obj;
			if (secondMenuBean != null && secondMenuBean.param != null &&
					secondMenuBean.param.ad_param != null) {
				startSpecialActivity(secondMenuBean.param.ad_class, secondMenuBean.param.ad_param.group_id, secondMenuBean.param.ad_param.web_id,secondMenuBean.param.url);
			}
		} else if (type == 4) {
			BannerMenuBean.DataBean.BottomInformationBarBean bottomInformationBarBean = (BannerMenuBean.DataBean.BottomInformationBarBean) obj;
			if (bottomInformationBarBean != null && bottomInformationBarBean.param != null &&
					bottomInformationBarBean.param.ad_param != null) {
				startSpecialActivity(bottomInformationBarBean.param.ad_class, bottomInformationBarBean.param.ad_param.group_id, bottomInformationBarBean.param.ad_param.web_id,bottomInformationBarBean.param.url);
			}
		}

	}

	/**
	 * 跳转特殊的Activity
	 *
	 */
	private void startSpecialActivity(String adClass, String group_id, String web_id,String url) {
		if (TextUtils.isEmpty(adClass)) return;
		if ("com.cfzg.ddcl.activity.MainActivity".equals(adClass)) {
			Api.reqCountClickNum(parentContext, 1, "1", getClass().getSimpleName());
			GalveTecTools.openDdclApp(parentContext, url);
		} else if ("com.tech.galvetec.ui.activity.CompetitionDetailActivity".equals(adClass) &&
				(!TextUtils.isEmpty(group_id)
                         && !TextUtils.isEmpty(web_id))) {
			// 比赛详情在此不做跳转
		} else if ("com.talrinex.futures.activity.MainActivity".equals(adClass) ) {
			if (MyApplication.getApplication().isGoLoginActivity((Activity) parentContext)) {
				Api.reqCountClickNum(parentContext, 2, "qihuo", getClass().getSimpleName());
				TalrinexFuturesInitializer.getInstance().checkAuthorization((Activity) parentContext, MyApplication.getApplication().getDigitalid(), 0);
			}
		}
	}

	/**
	 * Banner点击
	 *
	 */
	@Override
	public void OnBannerClick(int i) {
		if (bannerData!= null && bannerData.size() > 0) {
			MobclickAgent.onEvent(parentContext, String.format("banner%d", i+1));
			if (bannerData.get(i).param != null && bannerData.get(i).param.ad_param != null && bannerData.get(i).param.ad_param.special_type) {
				setSpecialIntent(bannerData.get(i), 1);
			} else {
				setIntent(bannerData.get(i), i, 1, bannerData.get(i).type);
			}
		}
	}

}
