/*
 * Shows the news section as a swipeable pager with one page per channel, backed by a channel list
 * stored in a local table under type 1. When the view is built, the stored list is loaded, then
 * either seeded or moved up one step according to the "channel_version" preference, and written
 * back. The same list then drives the pager adapter, the tab indicator titles and the card type
 * lookup by position. A channel helper shows a picker popup, opened from the category icon or by
 * swiping left past the last page, and calls back here to jump to a channel or reload the list.
 */
package com.quanorio.tougu.module.zixun.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.module.zixun.database.ChannelDao;
import com.quanorio.tougu.module.zixun.helper.BaseChannelDataHelper;
import com.quanorio.tougu.module.zixun.helper.ChannelDataHelper;
import com.quanorio.tougu.module.zixun.model.Channel;
import com.quanorio.tougu.utils.DensityUtil;
import com.quanorio.tougu.utils.NullCheckUtil;
import com.quanorio.tougu.utils.Utils;
import com.quanorio.tougu.views.CustomViewPager;
import com.quanorio.tougu.views.MyViewPageIndicator;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯的Fragment
 */
public class InformationFragment extends BaseFragment implements BaseChannelDataHelper.ChannelDataRefreshListenter {

	public static final int REQUEST_CHANNEL_CODE = 10099;

	private static final String TAG = InformationFragment.class.getName();

	private MyViewPageIndicator indicator;
	
	/**
	 * Static, so every instance of this fragment shares one pager reference; onDestroy sets it to
	 * null.
	 */
	private static CustomViewPager mViewPager;
	private MyFragmentAdapter mAdapter;
	
	private ChannelDataHelper dataHelper;

	private ChannelDao mDao;

	/**
	 * Rows of type 1 from the channel table; the adapter, the indicator titles and getCardType all
	 * index this list by page position.
	 */
	private List<Channel> mChannelDatas = new ArrayList<Channel>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		View currentFragment = inflater.inflate(R.layout.jrj_fragement_zixun, null, false);
		content.addView(currentFragment);
		initTitle(currentFragment);
		initView(currentFragment);
		// Runs on the first view creation only, and only when a caller has set firstLoadChannelId
		// to something other than the default; the id is then reset so later creations open on the
		// first page.
		if (isFirstLoad && !"smart_top_news".equals(firstLoadChannelId)) {
			gotoFragment(firstLoadChannelId);
			firstLoadChannelId = "smart_top_news";
			isFirstLoad = false;
		}
    	// Swipe threshold used by the scroll listener; for example, a 1080-pixel-wide window gives
    	// 216.
    	minWidth = DensityUtil.getWinWidth(getContext()) / 5.0F;
		return view;

	}

	private void initTitle(View view) {
		hideOnlyTitle();
	}

	private void initView(View view) {
		mDao = new ChannelDao("NewsChannelTable");
		// Type 1 selects the channel rows this screen shows.
		mChannelDatas = mDao.query(1);
		// The stored list is empty on a new install, so this branch seeds the table from the resource
		// arrays and reads type 1 back. It stores channel_version "4", so none of the upgrade
		// steps below run for a new install.
		if (mChannelDatas.size() == 0) {
			Utils.saveSp("channel_version", "4");
			mDao.addInitData(R.array.jrj_news_channel_id, R.array.jrj_news_channel_name, 7);
			mChannelDatas = mDao.query(1);
		} else {	
			// Versions are compared as integers, so channel_version must hold a number for
			// parseInt. A missing or below-1 value takes this path: it inserts resource channels
			// 3, 5 and 7 at those same positions, or appends them when the list is too short, and
			// stores "2".
			if(TextUtils.isEmpty(Utils.getSpValue("channel_version")) ||	
					Integer.parseInt(Utils.getSpValue("channel_version")) < 1){
				Utils.saveSp("channel_version", "2");
				int index = findIndexByChannelId(mChannelDatas, getResources().getStringArray(R.array.jrj_news_channel_id)[3]);
				if(-1 == index){
					if(mChannelDatas.size() < 4){
						mChannelDatas.add(new Channel(3, getResources().getStringArray(R.array.jrj_news_channel_name)[3], getResources().getStringArray(R.array.jrj_news_channel_id)[3]));
					}else{
						mChannelDatas.add(3,new Channel(3, getResources().getStringArray(R.array.jrj_news_channel_name)[3], getResources().getStringArray(R.array.jrj_news_channel_id)[3]));
					}
				}
				index = findIndexByChannelId(mChannelDatas, getResources().getStringArray(R.array.jrj_news_channel_id)[5]);
				if(-1 == index){
					if(mChannelDatas.size() < 6){
						mChannelDatas.add(new Channel(3, getResources().getStringArray(R.array.jrj_news_channel_name)[5], getResources().getStringArray(R.array.jrj_news_channel_id)[5]));
					}else{
						mChannelDatas.add(5,new Channel(3, getResources().getStringArray(R.array.jrj_news_channel_name)[5], getResources().getStringArray(R.array.jrj_news_channel_id)[5]));
					}
				}
				index = findIndexByChannelId(mChannelDatas, getResources().getStringArray(R.array.jrj_news_channel_id)[7]);
				if(-1 == index){
					if(mChannelDatas.size() < 8){
						mChannelDatas.add(new Channel(3, getResources().getStringArray(R.array.jrj_news_channel_name)[7], getResources().getStringArray(R.array.jrj_news_channel_id)[7]));
					}else{
						mChannelDatas.add(7,new Channel(3, getResources().getStringArray(R.array.jrj_news_channel_name)[7], getResources().getStringArray(R.array.jrj_news_channel_id)[7]));
					}
				}
				// The table is emptied and refilled so each row's order value equals its list
				// index; a channel inserted at index 3 pushes the old fourth entry to index 4.
				mDao.removeAll(1);
				for (int i = 0; i < mChannelDatas.size(); i++) {
					Channel channel = mChannelDatas.get(i);
					mDao.add(channel.getChannelId(), channel.Title, 1, i);
				}
			}else if(!TextUtils.isEmpty(Utils.getSpValue("channel_version")) &&	
					Integer.parseInt(Utils.getSpValue("channel_version")) >= 1){
				if(!TextUtils.isEmpty(Utils.getSpValue("channel_version")) &&	
						Integer.parseInt(Utils.getSpValue("channel_version")) >= 2){
					if(!TextUtils.isEmpty(Utils.getSpValue("channel_version")) &&	
							Integer.parseInt(Utils.getSpValue("channel_version")) >= 3){
						if(TextUtils.isEmpty(Utils.getSpValue("channel_version")) ||	
								Integer.parseInt(Utils.getSpValue("channel_version")) < 4){
							Utils.saveSp("channel_version", "4");
							// Step to "4": resource channel 2 is inserted at position 2 if absent,
							// then resource channel 7 is dropped if present.
							int index = findIndexByChannelId(mChannelDatas, getResources().getStringArray(R.array.jrj_news_channel_id)[2]);	
							if(-1 == index){
								if(mChannelDatas.size() < 3){
									mChannelDatas.add(new Channel(3, getResources().getStringArray(R.array.jrj_news_channel_name)[2], getResources().getStringArray(R.array.jrj_news_channel_id)[2]));
								}else{
									mChannelDatas.add(2,new Channel(3, getResources().getStringArray(R.array.jrj_news_channel_name)[2], getResources().getStringArray(R.array.jrj_news_channel_id)[2]));
								}
							}
							index = findIndexByChannelId(mChannelDatas, getResources().getStringArray(R.array.jrj_news_channel_id)[7]);
							if(-1 != index){
								mChannelDatas.remove(index);
							}
							mDao.removeAll(1);
							for (int i = 0; i < mChannelDatas.size(); i++) {
								Channel channel = mChannelDatas.get(i);
								mDao.add(channel.getChannelId(), channel.Title, 1, i);
							}
						}
					}else{	
						// Step from "2" to "3": only resource channel 3 is inserted before the
						// table is rewritten.
						Utils.saveSp("channel_version", "3");
						int index = findIndexByChannelId(mChannelDatas, getResources().getStringArray(R.array.jrj_news_channel_id)[3]);
						if(-1 == index){
							if(mChannelDatas.size() < 4){
								mChannelDatas.add(new Channel(3, getResources().getStringArray(R.array.jrj_news_channel_name)[3], getResources().getStringArray(R.array.jrj_news_channel_id)[3]));
							}else{
								mChannelDatas.add(3,new Channel(3, getResources().getStringArray(R.array.jrj_news_channel_name)[3], getResources().getStringArray(R.array.jrj_news_channel_id)[3]));
							}
						}
						mDao.removeAll(1);
						for (int i = 0; i < mChannelDatas.size(); i++) {
							Channel channel = mChannelDatas.get(i);
							mDao.add(channel.getChannelId(), channel.Title, 1, i);
						}
					}
				}else{
					// A stored version of 1 lands here; the list is rewritten but channel_version
					// is left unchanged.
					int index = findIndexByChannelId(mChannelDatas, getResources().getStringArray(R.array.jrj_news_channel_id)[2]);
					if(-1 == index){
						if(mChannelDatas.size() < 4){
							mChannelDatas.add(new Channel(3, getResources().getStringArray(R.array.jrj_news_channel_name)[3], getResources().getStringArray(R.array.jrj_news_channel_id)[3]));
						}else{
							mChannelDatas.add(3,new Channel(3, getResources().getStringArray(R.array.jrj_news_channel_name)[3], getResources().getStringArray(R.array.jrj_news_channel_id)[3]));
						}
					}
					mDao.removeAll(1);
					for (int i = 0; i < mChannelDatas.size(); i++) {
						Channel channel = mChannelDatas.get(i);
						mDao.add(channel.getChannelId(), channel.Title, 1, i);
					}
				}
			}
		}
		
		// The click goes through the listener wrapper and ends in onClick below.
		view.findViewById(R.id.icon_category).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		
		// This fragment is the helper's listener, so a popup choice arrives in onChannelSeleted
		// and an edited list in updateData.
		dataHelper = new ChannelDataHelper(getActivity(), this,titleWhole);
		mViewPager=(CustomViewPager) view.findViewById(R.id.viewpager);
		indicator=(MyViewPageIndicator) view.findViewById(R.id.indicator);
		mAdapter=new MyFragmentAdapter(getChildFragmentManager());
		mViewPager.setAdapter(mAdapter);
		indicator.setViewPager(mViewPager, getChannelArray(mChannelDatas));
		// A limit equal to the channel count keeps every created page alive, so switching tabs
		// does not rebuild them.
		mViewPager.setOffscreenPageLimit(mChannelDatas.size());
		initCardType();
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int pos) {
				// Keeps currentCard in step with the visible page.
				currentCard = getCardType(pos);
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// 在最后一页继续向左滑动时弹出频道选择
				if (isShowPop && mAdapter != null && 
						position == mAdapter.getCount() - 1 && isDragPage && positionOffsetPixels == 0 && 
						((startX - endX) > minWidth) && Math.abs(startY - endY) < minWidth) {
					// Clearing the flag here, and setting it again only on touch down, limits the
					// popup to one opening per gesture. For example, with minWidth 216 the finger
					// must move more than 216 pixels left and less than 216 vertically while the
					// last page is held at its edge.
					isShowPop = false;
					if (dataHelper != null) {
						dataHelper.showPop(position);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// State 1 is the pager's dragging state, so the flag is true only while the finger
				// is moving the pager.
				isDragPage = state == 1 ? true : false;
			}
		});
		mViewPager.setTouchEventListener(new CustomViewPager.TouchEventListener() {
			@Override
			public void onTouchUp(MotionEvent ev) {
			}
			@Override
			public void onTouchMove(MotionEvent ev) {
				// End point of the gesture; because touch up does nothing, it stays at the last
				// move position.
				endX = ev.getX();
				endY = ev.getY();
			}
			@Override
			public void onTouchDown(MotionEvent ev) {
				// Each new touch arms the popup again and records the start point that is compared
				// with endX and endY.
				isShowPop = true;
				startX = ev.getX();
				startY = ev.getY();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Fragment fragmentItem=null;
		// The cache is emptied from the last index down, because removeAt shifts later entries.
		SparseArray<Fragment> array=mAdapter.getFragmentArray();
		for (int i = array.size() - 1; i >= 0; i--) {
			fragmentItem = array.valueAt(i);
			array.removeAt(i);
		}
		if (mViewPager!=null) {
			// With the static pager set to null, gotoFragment, gotoChannelType and changeTab do
			// nothing until a new view is built.
			mViewPager.removeAllViews();
			mAdapter = null;
			mViewPager = null;
		}

		if (dataHelper != null) {
			dataHelper.dismissPop();
		}
		if (mDao != null) {
			mDao = null;
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.icon_category) {
			if (dataHelper != null && mViewPager!=null) {
				// The popup is opened for the page currently shown.
				dataHelper.showPop(mViewPager.getCurrentItem());
			}
		} else {
			super.onClick(v);
		}
	}

	@Override
	protected void onLoad() {
		super.onLoad();
	}

	/**
	 * Static, so it can be set before this fragment's view exists; onCreateView reads it once.
	 */
	public static String firstLoadChannelId = "smart_top_news";
	public void gotoFragment(String channelId) {
		if (mViewPager == null) {
			return;
		}
		// An id that is not in the current list leaves the page unchanged.
		int position = findIndexByChannelId(mChannelDatas, channelId);
		if(position != -1){
			mViewPager.setCurrentItem(position);
		}else{
			if("nuggets_calendar".equals(channelId)){
			
			}
		}
	}

	/**
	 * Moves the pager to the channel's page the same way gotoFragment does.
	 */
	public void gotoChannelType(String channelId, int type) {
		if (mViewPager == null) {
			return;
		}
		int position = findIndexByChannelId(mChannelDatas, channelId);
		if(position != -1){
			mViewPager.setCurrentItem(position);
			if(mViewPager.getCurrentItem() == position){
				if(channelId.equals("my_stock_news")){
					
				}

			}
		}else{
			if("nuggets_calendar".equals(channelId)){
				
			}
		}
	}

	/**
	 * The first matching entry wins and null entries are skipped; the result is -1 when the list
	 * check fails or no id matches.
	 */
	private int findIndexByChannelId(List<Channel> channels, String channelId) {
		if (NullCheckUtil.isNullOrEmpty(channels)) {
			return -1;
		}
		for (int i = 0; i < channels.size(); ++i) {
			if (channels.get(i) == null) {
				continue;
			}
			if (channels.get(i).getChannelId().equals(channelId)) {
				return i;
			}
		}
		return -1;
	}

	public enum CardType{
		TouTiao,//头条
		ZXQINGBAO,
		DKLUNSHI,//大咖
		QuickFlash,
		SubjectConcept,//概念雷达
		JHZaoZhiDao,//掘金那知道
		ZhangTingYuCe,//涨停预测
		ShiChangFenxi,//市场
		ZDTJieMi,//涨跌停解秘
		ShangShiGongSi,//上市公司
		AGuYaoWen,//a股要闻
		KunPengLunShi,//鲲鹏
		JiuCaiWanBao,//韭菜晚报
		MeiGu,
		Commerce,//商业（资讯）
		NuggetsCalendar;//掘金日历
	}
	
	//默认为头条
	private CardType currentCard = CardType.TouTiao;
	
	private void initCardType() {
		currentCard = CardType.TouTiao;
	}

	/**
	 * The index must be within mChannelDatas. Each known id maps to one card, so a page with id
	 * "meigu" gives MeiGu; any other id falls back to TouTiao.
	 */
	public CardType getCardType(int index) {
		switch(mChannelDatas.get(index).getChannelId()){
		case "smart_top_news":
			return CardType.TouTiao;
		case "my_stock_news":
			return CardType.ZXQINGBAO;
		case "daKa_market":
			return CardType.DKLUNSHI;
		case "quick_flash":
			return CardType.QuickFlash;
		case "subject_concept":
			return CardType.SubjectConcept;
		case "opportunity_knows":
			return CardType.JHZaoZhiDao;	
		case "zhangting_yuce":
			return CardType.ZhangTingYuCe;
		case "shichang_fenxi":
			return CardType.ShiChangFenxi;
		case "updown_secret":
			return CardType.ZDTJieMi;
		case "market_company":
			return CardType.ShangShiGongSi;
		case "astock_top_news":
			return CardType.AGuYaoWen;
		case "kunpeng_market":
			return CardType.KunPengLunShi;
		case "jiucai_wanbao":
			return CardType.JiuCaiWanBao;
		case "meigu":
			return CardType.MeiGu;
		case "commerce":
			return CardType.Commerce;
		case "nuggets_calendar":
			return CardType.NuggetsCalendar;
		default:
			return CardType.TouTiao;
		}
	}
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.i("test", "InformationFragment setUserVisibleHint="+isVisibleToUser);
		// Routes the standard visibility hint through the extended hook so child pages are told as
		// well.
		setUserVisibleHintExt(isVisibleToUser);
	}

	@Override
	public void setUserVisibleHintExt(boolean isVisibleToUser) {
		super.setUserVisibleHintExt(isVisibleToUser);
		if (mAdapter != null&&mViewPager!=null) { 
			// Only the page now shown receives the hint. It is looked up in the adapter's cache,
			// so a page that has never been built gets none.
			Fragment fragment = mAdapter.getFragementByPosition(mViewPager.getCurrentItem());
			if (fragment != null && fragment.isAdded()) {
				(((BaseFragment)fragment)).setUserVisibleHintExt(isVisibleToUser);
			}
		}
	}
	public void changeTab(int position) {
		if (mViewPager != null) {
			// Has no effect once onDestroy has set the pager to null.
			mViewPager.setCurrentItem(position);
		}
	}

	
	private boolean getTutorials() {
		// One flag per fragment class, stored in the "guide_daka" preferences and false until
		// setTutorials writes true.
		SharedPreferences sp = getContext().getSharedPreferences("guide_daka", Context.MODE_PRIVATE);
		return sp.getBoolean(getClass().getName(), false);
	}

	private void setTutorials() {
		SharedPreferences.Editor editor = getContext().getSharedPreferences("guide_daka", Context.MODE_PRIVATE).edit();
		editor.putBoolean(getClass().getName(), true);
		// commit writes synchronously, so the flag is stored before the method returns.
		editor.commit();
	}
	
	/**
     * 获取频道标题数组
     */
    private String[] getChannelArray(List<Channel> mChannelDatas) {
        // Titles follow list order, so tab i names page i.
        String[] title = new String[mChannelDatas.size()];
        for (int i = 0; i < mChannelDatas.size(); i++) {
            title[i] = mChannelDatas.get(i).Title;
        }
        return title;
    }
    
    private void loadChannelData(){
    	// Replaces the list with the type-1 rows now stored, so the order saved by the channel
    	// editor is used.
    	mChannelDatas.clear();
    	mChannelDatas = mDao.query(1);
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onChannelSeleted(boolean isSelected,String channelId) {
		// Picker callback; the selected state is not used, only the id decides the page.
		gotoFragment(channelId);
	}

	private int updateCount = 0;
	@Override
	public void updateData() {
		loadChannelData();
		// The list is reloaded first so that getCount reports the new size. The adapter then drops
		// its cached pages, and the indicator is rebuilt with the new titles.
		mAdapter.notifyDataSetChanged();
		indicator.setViewPager(mViewPager, getChannelArray(mChannelDatas));
		mViewPager.setOffscreenPageLimit(mChannelDatas.size());
	}

    public class MyFragmentAdapter extends FragmentStatePagerAdapter {
    	/**
    	 * Pages are cached by position, not by channel id, so the cache has to be emptied whenever
    	 * the list changes; notifyDataSetChanged does that.
    	 */
    	private SparseArray<Fragment> mapFragment=new SparseArray<Fragment>();
    	
        public MyFragmentAdapter(FragmentManager fm) {
				super(fm);
		}

        public SparseArray<Fragment> getFragmentArray() {
        	return mapFragment;
        }
        
        public Fragment getFragementByPosition(int position) {
    		return mapFragment.get(position);
    	}
        
        public SparseArray<Fragment> getMapFragment() {
			return mapFragment;
		}
        
        public void setMapFragment(SparseArray<Fragment> mapFragment) {
			this.mapFragment = mapFragment;
		}
		
        
        @Override
        public Fragment getItem(int pos) {
        	// Fragments are cached per position. Ids not handled below get an empty channel page.
        	Fragment fragment = mapFragment.get(pos);
            if (fragment == null) {
                switch (mChannelDatas.get(pos).getChannelId()) {
                case "smart_top_news":
                    fragment = new SmartHeadlinesNewsFragment();
                    break;
                case "market_company"://公司
					fragment = new MarketCompanyFragment();
					break;
                case "nuggets_calendar":
                    fragment = new NuggetsCalendarFragment();
                    break;
                case "subject_concept":// 概念
                    fragment = new ConceptRadarFragment();
                    break;
                case "quick_flash":
                    fragment = new MoreQuickFlashFragment();
                    break;
                case "opportunity_knows":
                	fragment = new OpportunityKnowsFragment();//掘金那知道
					break;
                case "zhangting_yuce":
                	fragment = new ZhangTingYuCeFragment();
					break;
                case "shichang_fenxi":
                	fragment = new ShiChangFenXiFragment();
					break;
                case "updown_secret":
                	fragment = new UpsDownsSecretFragment();
					break;

                case "astock_top_news":
                    fragment = new AStockTopNewsFragment();
                    break;
               
                default:
                    // A channel with no page of its own (my_stock_news, commerce, ...) shows an empty list.
                    fragment = new BaseChannelFragment();
                    break;
                }
                mapFragment.put(pos, fragment);
            }
			if (fragment != null) {
				// Pages are retained only when this fragment is itself nested in a parent
				// fragment.
				if (getParentFragment() != null) {
					fragment.setRetainInstance(true);
				}
			}
            return fragment;
        }
        
        @Override
        public void notifyDataSetChanged() {
        	// Clearing before the base call makes the rebuilt pages come from getItem with the new
        	// list rather than from stale positions.
        	mapFragment.clear();
        	super.notifyDataSetChanged();
        }

		@Override
		public Parcelable saveState() {
			// With no state saved and none restored, the pager does not bring back page state
			// after recreation.
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
        }
		
        @Override
        public CharSequence getPageTitle(int pos) {
            return mChannelDatas.get(pos).Title;
        }

        @Override
        public int getCount() {
            return mChannelDatas.size();
        }

        /**
		 * 在添加频道和移除频道后调用notifyDataSetChanged()后,调用此方法,
		 * 让viewPage重新加载当前展示的内容
		 */
		@Override    
		public int getItemPosition(Object object) {    
		 // Every page is reported as gone, so each data change rebuilds all pages, not just the
		 // ones that moved.
		 return POSITION_NONE;    
		} 
    }
	
	/**
	 * Placeholder until onCreateView sets it to one fifth of the window width.
	 */
	private float minWidth = 100;
	float startX, startY, endX, endY;
	private boolean isShowPop;
	/**
	 * Written by the scroll-state callback and read by the scroll callback.
	 */
	private volatile boolean isDragPage = false;
	/**
	 * Set to false after the first view creation, so the firstLoadChannelId jump happens once per
	 * instance.
	 */
	private boolean isFirstLoad = true;
	int _talking_data_codeless_plugin_modified;

	
	
}
