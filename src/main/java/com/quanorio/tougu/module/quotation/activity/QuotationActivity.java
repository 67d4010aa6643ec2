/*
 * Opens a quotation screen either for one security or in a list mode, driven by intent extras.
 * getParamsFromIntent reads and normalizes the name, code, market and type. Then onCreate, outside
 * list mode, packs them with the chart guide, a ListRegular, the page index and the launch source
 * into one Bundle for a single child fragment chosen by type prefix. The static launch overloads
 * write the extras getParamsFromIntent reads, so keys on both sides must stay in step. Activity
 * results go to the current pager fragment and the share SDK, and destroy saves the default guide
 * settings.
 */
package com.quanorio.tougu.module.quotation.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.quanorio.tougu.JrjTalrinexUserInfo;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.activity.base.BasePaperActivity;
import com.quanorio.tougu.bean.Stock;
import com.quanorio.tougu.event.ZSRefreshEvent;
import com.quanorio.tougu.module.quotation.business.DefaultGuideManager;
import com.quanorio.tougu.module.quotation.fragment.QuotationsBaseFragment;
import com.quanorio.tougu.module.quotation.fragment.QuotationsFundFragment;
import com.quanorio.tougu.module.quotation.fragment.QuotationsIndexFragment;
import com.quanorio.tougu.module.quotation.fragment.QuotationsStockFragment;
import com.quanorio.tougu.module.quotation.fragment.plate.QuotationsConceptualPlateFragment;
import com.quanorio.tougu.module.quotation.fragment.plate.QuotationsIndustryPlateFragment;
import com.quanorio.tougu.module.quotation.jsonbean.ChooseStockBean;
import com.quanorio.tougu.module.quotation.utils.PlateUtils;
import com.quanorio.tougu.net.result.tougu.StockOpinionListBean;
import com.quanorio.tougu.presenter.IMinChartPresenter;
import com.quanorio.tougu.utils.StringUtils;
import com.umeng.socialize.UMShareAPI;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

import mh.quotationchart.stock.ChartData.DiagramStyle;
import mh.quotationchart.stock.ChartData.MainDiagramGuide;

/**
 * 行情
 */
@SuppressWarnings("serial")
public class QuotationActivity extends BasePaperActivity {
	/**
	 * Empty defaults let the startsWith checks in onCreate run when no type extra arrives; an
	 * empty type falls through to the fund fragment branch.
	 */
	protected String stockName = "";
	protected String stockCode = "";
	protected String market = "";
	protected String stockType = "";
	/**
	 * Travels between screens as its ordinal, so the enum order must match on the sending and
	 * receiving side.
	 */
	protected MainDiagramGuide mainDiagramGuide = MainDiagramGuide.None;
	public static final String STOCK_NAME = "stockName";
	public static final String STOCK_CODE = "stockCode";
	public static final String STOCK_MARKET = "stockMarket";
	public static final String STOCK_TYPE = "stockType";
	public static final String DIAGRAM_STYLE = "diagramStyle";
	public static final String LISTOBJ = "LISTOBJ";
	public static final String ISLIST = "ISLIST";
	public static final String INDEX = "INDEX";
	public static final String LIST_HOLDPOSITION = "LIST_HOLDPOSITION";
	
	public static int comein;
	/**
	 * Static, so every instance shares it; onBeforeShake reports it and onDestroy clears it.
	 */
	public static boolean fromShake = false;//是否从摇一摇跳转过来
	public boolean isList = false;
	/**
	 * Stays -1 unless a list-mode launch supplies it; onCreate only moves the indicator when it is
	 * zero or more.
	 */
	protected int index = -1;
	protected int bottomPageIndex = 0;
	/**
	 * -1 when the caller gives no source; forwarded to the fragment unchanged.
	 */
	protected int launchFrom = -1;
	private boolean isLoadGuide = true;
	
	protected ChooseStockBean m_chooseStock = new ChooseStockBean();
	protected String m_entry_from = "";

	public boolean isLoadGuide() {
		return isLoadGuide;
	}

	public void setLoadGuide(boolean isLoadGuide) {
		this.isLoadGuide = isLoadGuide;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset first and set back to true only in single-security mode.
		cache = false;
		getParamsFromIntent(getIntent());
		// Built after the intent is parsed because it captures isList.
		listRegular = new ListRegular(isList);
		if (!isList) {
			cache = true;
			// One slot, matching the one child fragment added below.
			tableBtnStrs = new String[] {null};
			Bundle bu = new Bundle();
			if (null != stockName)
				bu.putString(STOCK_NAME, stockName);
			if (null != stockCode)
				bu.putString(STOCK_CODE, stockCode);
			if (null != market)
				bu.putString(STOCK_MARKET, market);
			if (null != stockType)
				bu.putString(STOCK_TYPE, stockType);
			bu.putInt("INTENT_KEY_MAIN_GUID", mainDiagramGuide.ordinal());
			bu.putSerializable("INTENT_KEY_LISTREGULAR", listRegular);
			bu.putInt("INTENT_KEY_PAGE_INDEX", bottomPageIndex);
			bu.putInt("INTENT_KEY_LAUNCH_FROM", launchFrom);
			bu.putString("entry_from", m_entry_from);
			bu.putSerializable("stock", m_chooseStock);

			// Prefix dispatch: "s" gives the stock fragment, "i" the index fragment, any type
			// starting "b" adds no fragment, "plateconceptual" and "plateindustry" get the plate
			// fragments, and every other type, including "", gets the fund fragment.
			if (stockType.startsWith("s")) {
				addChildFragment(QuotationsStockFragment.class.getName());
			} else if (stockType.startsWith("i")) {
				addChildFragment(QuotationsIndexFragment.class.getName());
			} else if (!stockType.startsWith("b")) {
				if (stockType.startsWith("plateconceptual")) {
					addChildFragment(QuotationsConceptualPlateFragment.class.getName());
				} else if (stockType.startsWith("plateindustry")) {
					addChildFragment(QuotationsIndustryPlateFragment.class.getName());
				} else {
					addChildFragment(QuotationsFundFragment.class.getName());
				}
			}
			// Slot 0 is the only child fragment added in this mode.
			addParams(0, bu);
		}

        // Runs in both modes, after any child fragment and its params are registered.
        init();

		indicator.setVisibility(View.GONE);
		if (index >= 0) {
			indicator.setCurrentItem(index);
		}

		this.hideTitle();
	}

	@Override
	protected boolean onBeforeShake() {
		return fromShake;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static flag so a later normal open is not reported as coming from shake.
		fromShake = false;
		DefaultGuideManager.getInstance().saveDefaultRegular();
	}

	protected void getParamsFromIntent(Intent intent) {
		if (intent == null)
			return;
		Bundle bundle = intent.getExtras();
		if (bundle == null)
			return;
		// List mode reads only the flag and index and returns early, so the stock fields keep
		// their empty defaults.
		isList = bundle.getBoolean(ISLIST, false);
		index = bundle.getInt(INDEX, -1);
		if (isList)
			return;
		// values()[ordinal] throws for an ordinal outside the enum; a missing extra gives 0, the
		// first constant.
		mainDiagramGuide = MainDiagramGuide.values()[intent.getIntExtra("INTENT_KEY_MAIN_GUID", 0)];
		if (bundle.containsKey(STOCK_NAME)) {
			stockName = bundle.getString(STOCK_NAME);
			// Converted with toDBC, then cut to its first 8 characters, e.g. a 10-character name
			// keeps 8.
			stockName = IMinChartPresenter.toDBC(stockName);
			if (stockName != null && stockName.length() > 8) {
				stockName = stockName.substring(0, 8);
			}
		}
		if (bundle.containsKey(STOCK_CODE)) {
			stockCode = bundle.getString(STOCK_CODE);
			if (bundle.containsKey(STOCK_MARKET)) {
				market = bundle.getString(STOCK_MARKET);
				if (market != null) {
					// Lower-cased first, so "SZ" becomes "cn.sz". "sh" is tested before "sz",
					// other values are kept as sent, and a null value under the key becomes
					// "cn.sh".
					if (market.toLowerCase().contains("sh"))
						market = "cn.sh";
					else if (market.toLowerCase().contains("sz"))
						market = "cn.sz";
				} else {
					market = "cn.sh";
				}
			}
			if (bundle.containsKey(STOCK_TYPE)) {
				stockType = bundle.getString(STOCK_TYPE);
			}

			// 根据代码填充未传进来的参数
			if(!PlateUtils.isPlateType(stockType)&& !StringUtils.isEmpty(stockCode) &&
					(StringUtils.isEmpty(stockName)||StringUtils.isEmpty(stockType)||StringUtils.isEmpty(market)) ) {
				// The lookup runs only for non-plate types that have a code and are missing at
				// least one of name, type or market. Only the empty fields are filled, and a null
				// result leaves them as they were.
				Stock temp= IMinChartPresenter.getStockFromDb(stockCode, stockName,market,stockType);
				if (temp!=null) {
					if (StringUtils.isEmpty(stockName))
						stockName = IMinChartPresenter.toDBC(temp.getStockName());
					if (StringUtils.isEmpty(stockType))
						stockType = temp.getType();
					if (StringUtils.isEmpty(market)) 
						market = temp.getMarketID();
				}
			}

			if(bundle.containsKey("INTENT_KEY_PAGE_INDEX")) {
				bottomPageIndex = bundle.getInt("INTENT_KEY_PAGE_INDEX");
			}
			if(bundle.containsKey("INTENT_KEY_LAUNCH_FROM")) {
				launchFrom = bundle.getInt("INTENT_KEY_LAUNCH_FROM");
			}
			// Read only when a stock code was supplied.
			m_entry_from  = intent.getStringExtra("entry_from");
			m_chooseStock = (ChooseStockBean) intent.getSerializableExtra("stock");
		} else {
			// Without a stock code outside list mode the screen finishes; onCreate still continues
			// with the empty defaults.
			finish();
		}
	}

	/**
	 * Callbacks are empty, so results delivered to this instance are dropped.
	 */
	private IMinChartPresenter mIMinChartPresenter = new IMinChartPresenter(this) {
		@Override
		public void onStockOpinion(List<StockOpinionListBean.StockOpinionItem> items) {
		}

		@Override
		public void onStockPrice(String data) {
		}

		@Override
		public void onStockTradeMx(String data) {
		}
	};

    @Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The 1001 and 1002 results are handled only under the "talrinex" flag.
		if("talrinex".equals(JrjMyApplication.getInstance().getCofOrDdclFlag())) {

			// The user info comes from JSON in the "current_application_params" preference; an
			// empty value or a parse exception falls back to a fresh JrjTalrinexUserInfo before
			// the type-1 refresh event is posted.
			if (requestCode == 1001 && resultCode == RESULT_OK) {
				Context context = JrjMyApplication.getContext();
				SharedPreferences sp = context.getSharedPreferences("talrinex_hweprefrence", context.MODE_PRIVATE);
				String mlCurrentApplication_params = sp.getString("current_application_params", "");
				JrjTalrinexUserInfo userInfo = null;
				if (TextUtils.isEmpty(mlCurrentApplication_params)) {
					userInfo = new JrjTalrinexUserInfo();
				} else {
					Gson gson = new Gson();
					try {
						userInfo = gson.fromJson(mlCurrentApplication_params, JrjTalrinexUserInfo.class);
					} catch (Exception e) {
						userInfo = new JrjTalrinexUserInfo();
						e.printStackTrace();
					}
				}
				EventBus.getDefault().post(new ZSRefreshEvent(1, userInfo));

			} else if (requestCode == 1002 && resultCode == RESULT_OK) {
				// Posts a type-2 refresh event carrying no user info.
				EventBus.getDefault().post(new ZSRefreshEvent(2));
			}

		}

		// The fragment under the current pager item is cast to QuotationsBaseFragment; when there
		// is none, forwarding to both the fragment and the share SDK is skipped.
		QuotationsBaseFragment fragment = (QuotationsBaseFragment) getFragmentAt(mViewPager.getCurrentItem());
		if (fragment == null)
			return;
		fragment.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Delegates with bottom tab 0 and launch source -1.
	 */
	public static void launch(Context context, String stockName, String stockCode, String stockMarket, String stockType, MainDiagramGuide guide) {
		launch(context, stockName, stockCode, stockMarket, stockType, guide, 0, -1);
	}

	public static void launch(Context context, int from, String stockName, String stockCode, String stockMarket, String stockType, MainDiagramGuide guide) {
		launch(context, stockName, stockCode, stockMarket, stockType, guide, 0, from);
	}

	/**
	 * Null strings are left out so the receiver keeps its defaults; guide must be non-null because
	 * ordinal() is called on it.
	 */
	public static void launch(Context context, String stockName, String stockCode, String stockMarket, String stockType, MainDiagramGuide guide, int bottomTabIndex, int launchfrom) {
		Intent intent = new Intent();

		Bundle bundle = new Bundle();

		if (null != stockName)
			bundle.putString(STOCK_NAME, stockName);
		if (null != stockCode)
			bundle.putString(STOCK_CODE, stockCode);
		if (null != stockMarket)
			bundle.putString(STOCK_MARKET, stockMarket);
		if (null != stockType)
			bundle.putString(STOCK_TYPE, stockType);
		bundle.putInt("INTENT_KEY_MAIN_GUID", guide.ordinal());
		bundle.putInt("INTENT_KEY_PAGE_INDEX", bottomTabIndex);
		bundle.putInt("INTENT_KEY_LAUNCH_FROM", launchfrom);
		intent.putExtras(bundle);
		intent.setClass(context, QuotationActivity.class);
		context.startActivity(intent);

	}

	/**
	 * 板块
	 */
	public static void launchPlat(Context context, String name, String code, int plateType) {
		String stockType;

		// 16 maps to industry, 21 or 5 to conceptual, and anything else to industry. The empty
		// market sent below contains neither "sh" nor "sz", so the receiver keeps it empty.
		if( plateType == 16 ){
			stockType = "plateindustry";
		}else if( plateType ==21 || 5 == plateType ){
			stockType = "plateconceptual";
		}else{
			stockType = "plateindustry";
		}

		launch(context, name, code, "", stockType, MainDiagramGuide.None);
	}

	public static void launch(Context context, String stockName, String stockCode, String stockMarket, String stockType) {
		launch(context, stockName, stockCode, stockMarket, stockType, MainDiagramGuide.None);
	}

	public static void launch(Context context, int from, String stockName, String stockCode, String stockMarket, String stockType) {
		// Bottom tab is -1 here, unlike the 0 used by the guide-taking overloads.
		launch(context, stockName, stockCode, stockMarket, stockType, MainDiagramGuide.None, -1, from);
	}

	public static void launch(Context context, String stockName, String stockCode, String stockMarket, String stockType, int bottomTabIndex) {
		launch(context, stockName, stockCode, stockMarket, stockType, MainDiagramGuide.None, bottomTabIndex, -1);
	}

	/**
	 * Extras are written only for list mode; with isList false nothing identifies a stock.
	 */
	public static void launch(Context context, boolean isList, int index) {
		Intent intent = new Intent();

		Bundle bundle = new Bundle();

		if (isList) {
			bundle.putBoolean(ISLIST, isList);
			bundle.putInt(INDEX, index);
		}

		intent.putExtras(bundle);
		intent.setClass(context, QuotationActivity.class);
		context.startActivity(intent);

	}

	@Override
	protected void onStop() {
		super.onStop();

		// List mode requests garbage collection twice around runFinalization when the screen
		// stops.
		if (isList) {
			// 回收内存
			System.gc();
			Runtime.getRuntime().runFinalization();
			System.gc();
		}
	}
	
	private ListRegular listRegular;
	
	public ListRegular getListRegular() {
		return listRegular;
	}

	public void setListRegular(ListRegular listRegular) {
		this.listRegular = listRegular;
	}

	/**
	 * Serializable because onCreate passes it to the fragment through putSerializable.
	 */
	public static class ListRegular implements Serializable {
		
		public static final DiagramStyle DEFAULT_DIAGRAM = DiagramStyle.MLine;
		private boolean isList = false;
		private DiagramStyle diagramStyle = DiagramStyle.MLine;
		private int pageIndex = 0;

		public ListRegular(boolean isList) {
			this.isList = isList;
		}

		public boolean isList() {
			return isList;
		}

		public void setList(boolean isList) {
			this.isList = isList;
		}

		/**
		 * The stockType argument is not consulted; list mode returns the stored style and single
		 * mode always returns MLine.
		 */
		public DiagramStyle getDiagramStyle(String stockType) {
			if(isList) {
				return this.diagramStyle;
			} else {
				return DEFAULT_DIAGRAM;
			}
		}

		public void setDiagramStyle(DiagramStyle diagramStyle) {
			this.diagramStyle = diagramStyle;
		}

		/**
		 * Uses contains, not a prefix test: "plateindustry" contains an "s" and gets the stored
		 * index, "plateconceptual" does not and gets 0, as does a blank type.
		 */
		public int getPageIndex(String stockType) {
			if (StringUtils.isBlank(stockType))
				return 0;
			else if (stockType.contains("s"))
				return pageIndex;
			else
				return 0;
		}

		public void setPageIndex(int pageIndex) {
			this.pageIndex = pageIndex;
		}
	}
}
