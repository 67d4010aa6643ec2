/*
 * Chooses the small tag icon shown next to a stock symbol. Every getter lowercases the symbol,
 * strips cn., asks JRJQuodicCacheManager which category the stock belongs to, and returns one
 * shared static Drawable or null. The connect getters pick an sh or sz connect icon, and the tag
 * getters pick new, sub-new or margin. The Portfolio variants apply the same logic with a separate
 * set of resources for the portfolio page. Icons are loaded when the class initialises and
 * reloaded only if a field has been set to null.
 */
package com.quanorio.tougu.module.optionalstock;

import android.graphics.drawable.Drawable;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.db.JRJQuodicCacheManager;
import com.quanorio.tougu.utils.StringUtils;
import com.renroren.jrjsdkdemo.R;

/**
 * 股票一些标签的辅助类
 */
public class StockTagUtils {
	/**
	 * Resource ids are kept next to the cached drawables so a getter can reload a field that has
	 * become null.
	 */
	public static final int ICON_NEWSTOCK_RES = R.drawable.jrj_icon_stock_tag_new;
	public static final int ICON_SUBNEWSTOCK_RES = R.drawable.jrj_icon_stock_tag_sub_new;
	public static final int ICON_MARGIN_RES = R.drawable.jrj_icon_stock_tag_margin;
	public static final int ICON_SH_CONNECT_RES = R.drawable.jrj_icon_stock_tag_sh_connect;
	public static final int ICON_SZ_CONNECT_RES = R.drawable.jrj_icon_stock_tag_sz_connect;

	public static final int ICON_PORTFOLIO_PAGE_NEWSTOCK_RES = R.drawable.jrj_icon_stock_tag_portfolio_new;
	public static final int ICON_PORTFOLIO_PAGE_SUBNEWSTOCK_RES = R.drawable.jrj_icon_stock_tag_portfolio_sub_new;
	public static final int ICON_PORTFOLIO_PAGE_MARGIN_RES = R.drawable.jrj_icon_stock_tag_portfolio_margin;
	public static final int ICON_PORTFOLIO_PAGE_SH_CONNECT_RES = R.drawable.jrj_icon_stock_tag_sh_portfolio_connect;
	public static final int ICON_PORTFOLIO_PAGE_SZ_CONNECT_RES = R.drawable.jrj_icon_stock_tag_sz_portfolio_connect;


	/**
	 * These fields are loaded during class initialisation, so JrjMyApplication.getInstance() must
	 * be ready before any member of this class is first touched. They are public and non-final, so
	 * callers may replace them, and every caller receives the same Drawable instance.
	 */
	public static Drawable ICON_PORTFOLIO_PAGE_NEWSTOCK = JrjMyApplication.getInstance().getResources().getDrawable(ICON_PORTFOLIO_PAGE_NEWSTOCK_RES);
	public static Drawable ICON_PORTFOLIO_PAGE_SUBNEWSTOCK = JrjMyApplication.getInstance().getResources().getDrawable(ICON_PORTFOLIO_PAGE_SUBNEWSTOCK_RES);
	public static Drawable ICON_PORTFOLIO_PAGE_MARGIN = JrjMyApplication.getInstance().getResources().getDrawable(ICON_PORTFOLIO_PAGE_MARGIN_RES);
	public static Drawable ICON_PORTFOLIO_PAGE_SH_CONNECT = JrjMyApplication.getInstance().getResources().getDrawable(ICON_PORTFOLIO_PAGE_SH_CONNECT_RES);
	public static Drawable ICON_PORTFOLIO_PAGE_SZ_CONNECT = JrjMyApplication.getInstance().getResources().getDrawable(ICON_PORTFOLIO_PAGE_SZ_CONNECT_RES);

	public static Drawable ICON_NEWSTOCK = JrjMyApplication.getInstance().getResources().getDrawable(ICON_NEWSTOCK_RES);
	public static Drawable ICON_SUBNEWSTOCK = JrjMyApplication.getInstance().getResources().getDrawable(ICON_SUBNEWSTOCK_RES);
	public static Drawable ICON_MARGIN = JrjMyApplication.getInstance().getResources().getDrawable(ICON_MARGIN_RES);
	public static Drawable ICON_SH_CONNECT = JrjMyApplication.getInstance().getResources().getDrawable(ICON_SH_CONNECT_RES);
	public static Drawable ICON_SZ_CONNECT = JrjMyApplication.getInstance().getResources().getDrawable(ICON_SZ_CONNECT_RES);


	/**
	 * 获取港股通标志
	 * 
	 * @param symbol
	 * @return
	 */
	public static Drawable getStockTagConnectDrawable(String symbol) {
		// A blank or null symbol returns null before the cache manager is consulted.
		if (StringUtils.isBlank(symbol)) {
			return null;
		}
		// replace removes every cn. occurrence after lowercasing, so CN.SH600000 becomes sh600000.
		String p_symbol = symbol.toLowerCase().replace("cn.", "");
		if (JRJQuodicCacheManager.getInstance().isHKCOnnect(p_symbol)) {
			// The market is chosen by substring. Any symbol containing sh gets the SH icon;
			// otherwise one containing sz gets the SZ icon; a connect stock with neither gets
			// null. Because sh is tested first, a symbol containing both resolves to SH.
			if (p_symbol.contains("sh")) {
				// Reloads only if the field was cleared; normally the instance from class
				// initialisation is returned.
				if (ICON_SH_CONNECT == null) {
					ICON_SH_CONNECT = JrjMyApplication.getInstance().getResources().getDrawable(ICON_SH_CONNECT_RES);
				}
				return ICON_SH_CONNECT;
			} else if (p_symbol.contains("sz")) {
				if (ICON_SZ_CONNECT == null) {
					ICON_SZ_CONNECT = JrjMyApplication.getInstance().getResources().getDrawable(ICON_SZ_CONNECT_RES);
				}
				return ICON_SZ_CONNECT;
			}
		}
		return null;
	}

	/**
	 * 获取标注Drawable
	 * @param symbol
	 * @return
	 */
	public static Drawable getStockTagDrawable(String symbol){
		if(StringUtils.isBlank(symbol)){
			return null;
		}
		String p_symbol = symbol.toLowerCase().replace("cn.","");
		// Categories are checked in the order new, sub-new, margin, and only the first match is
		// returned, so a stock that is both new and margin shows only the new icon.
		if (JRJQuodicCacheManager.getInstance().isNewStock(p_symbol)) {
			if(ICON_NEWSTOCK == null){
				ICON_NEWSTOCK= JrjMyApplication.getInstance().getResources().getDrawable(ICON_NEWSTOCK_RES);
			}
			return ICON_NEWSTOCK;
		}else if (JRJQuodicCacheManager.getInstance().isSubnewstock(p_symbol)) {
			if(ICON_SUBNEWSTOCK == null){
				ICON_SUBNEWSTOCK= JrjMyApplication.getInstance().getResources().getDrawable(ICON_SUBNEWSTOCK_RES);
			}
			return ICON_SUBNEWSTOCK;
		}else if (JRJQuodicCacheManager.getInstance().isMargin(p_symbol)) {
			if(ICON_MARGIN == null){
				ICON_MARGIN = JrjMyApplication.getInstance().getResources().getDrawable(ICON_MARGIN_RES);
			}
			return ICON_MARGIN;
		}
		return null;
	}

	/********** 自选股页独立配置Drawable ***********/
	/**
	 * 获取港股通标志
	 *
	 * @param symbol
	 * @return
	 */
	public static Drawable getStockTagPortfolioConnectDrawable(String symbol) {
		// Same flow as getStockTagConnectDrawable, but it returns the portfolio-page icons.
		if (StringUtils.isBlank(symbol)) {
			return null;
		}
		String p_symbol = symbol.toLowerCase().replace("cn.", "");
		if (JRJQuodicCacheManager.getInstance().isHKCOnnect(p_symbol)) {
			if (p_symbol.contains("sh")) {
				if (ICON_PORTFOLIO_PAGE_SH_CONNECT == null) {
					ICON_PORTFOLIO_PAGE_SH_CONNECT = JrjMyApplication.getInstance().getResources().getDrawable(ICON_PORTFOLIO_PAGE_SH_CONNECT_RES);
				}
				return ICON_PORTFOLIO_PAGE_SH_CONNECT;
			} else if (p_symbol.contains("sz")) {
				if (ICON_PORTFOLIO_PAGE_SZ_CONNECT == null) {
					ICON_PORTFOLIO_PAGE_SZ_CONNECT = JrjMyApplication.getInstance().getResources().getDrawable(ICON_PORTFOLIO_PAGE_SZ_CONNECT_RES);
				}
				return ICON_PORTFOLIO_PAGE_SZ_CONNECT;
			}
		}
		return null;
	}

	/**
	 * 获取自选股标注Drawable
	 * @param symbol
	 * @return
	 */
	public static Drawable getStockTagPortfolioDrawable(String symbol){
		// Same precedence as getStockTagDrawable, new before sub-new before margin, but it uses
		// the portfolio-page icons; no match returns null.
		if(StringUtils.isBlank(symbol)){
			return null;
		}
		String p_symbol = symbol.toLowerCase().replace("cn.","");
		if (JRJQuodicCacheManager.getInstance().isNewStock(p_symbol)) {
			if(ICON_PORTFOLIO_PAGE_NEWSTOCK == null){
				ICON_PORTFOLIO_PAGE_NEWSTOCK = JrjMyApplication.getInstance().getResources().getDrawable(ICON_PORTFOLIO_PAGE_NEWSTOCK_RES);
			}
			return ICON_PORTFOLIO_PAGE_NEWSTOCK;
		}else if (JRJQuodicCacheManager.getInstance().isSubnewstock(p_symbol)) {
			if(ICON_PORTFOLIO_PAGE_SUBNEWSTOCK == null){
				ICON_PORTFOLIO_PAGE_SUBNEWSTOCK= JrjMyApplication.getInstance().getResources().getDrawable(ICON_PORTFOLIO_PAGE_SUBNEWSTOCK_RES);
			}
			return ICON_PORTFOLIO_PAGE_SUBNEWSTOCK;
		}else if (JRJQuodicCacheManager.getInstance().isMargin(p_symbol)) {
			if(ICON_PORTFOLIO_PAGE_MARGIN == null){
				ICON_PORTFOLIO_PAGE_MARGIN = JrjMyApplication.getInstance().getResources().getDrawable(ICON_PORTFOLIO_PAGE_MARGIN_RES);
			}
			return ICON_PORTFOLIO_PAGE_MARGIN;
		}
		return null;
	}
}
