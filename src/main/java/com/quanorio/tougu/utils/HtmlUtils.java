/*
 * Sorts link strings into TypeClick categories with regular expressions and opens the screen that
 * matches. getClickSpanBean tries its patterns in a fixed order and returns a bean whose content
 * keeps the original string and whose data holds the extracted id, stock code or URL.
 * getChangeStockIntent turns URL spans and bare http, https or ftp addresses in styled text into
 * MyStockURLSpan objects. Each click re-classifies the span's URL and passes the result, with the
 * link text, to clickToTurn. handleOnClick dispatches beans that are already classified, without a
 * stock lookup.
 */
package com.quanorio.tougu.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.quanorio.tougu.activity.WebViewActivity;
import com.quanorio.tougu.adapter.search.StockSearchUtil;
import com.quanorio.tougu.bean.Stock;
import com.quanorio.tougu.db.JRJQuodicDbManager;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils {
	/**
	 * Group 1 is the text between a pair of double quotes, matched lazily; getMatcher with this
	 * pattern keeps the last quoted string.
	 */
	public static String regexstrUrl = "\"(.+?)\"";
	
	/**
	 * Group 1 is the href value with its quote marks, and group 2 is the link text.
	 */
	public static String regexstrA = "<a href=(['\"].+?['\"])>(.+?)</a>";
	
	/**
	 * 匹配图片
	 */
	public static String regexstrImage = "<[^a]?[^(/a>)][^>]*>";
	/**
	 * Matches any single tag, from < to the first >.
	 */
	public static String regexstrAll = "<[^>]*>";
	/**
	 * 匹配股票代码
	 */
	public static String regexstrStock = ".*jrj.com.cn/.*stock.*?[,_]?([sh,sz]?\\w{6})\\..*?";
	/**
	 * 匹配类型及其 id（直播间、组合、观点等）
	 */
	public static String regexstrType = ".*/(live|portfolio.*|tips|view|ques|view/private|account/adviser|rstock|jifen|jzixun|class|hottopic)/(\\d+)";
	/**
	 * 特殊H5 加参数的 type
	 */
	public static String regexstrTypeNext = ".*?\\?type=(.+?)($|&(.*))";
	/**
	 * 优惠券
	 */
	public static String regexstrTypeCoupons = ".*/coupon/myCouponList.jspa";
	/**
	 * 匹配 群资料
	 */
	public static String regexstrGroupMasterMatch = ".*/groupdss.jspa";
	/**
	 * 匹配资讯
	 */
	public static String regexstrNewsMatch = ".*/mapp.quanorio.com.cn/news/.*";
	/**
	 * 交易账户中心
	 */
	public static String regexstrTradeAccountMain = ".*/tradeAccountMain.jspa";

	/**
	 * 摇一摇
	 */
	public static String regexstrShake = ".*stock.jrj.com.cn/zhengu\\?stock=(.*)";

	/**
	 * 模拟盘
	 */
	public static String regexstrTradeSimulateAccount = ".*/tradeSimulateAccount.jspa";
	/**
	 * ipo 提醒
	 */
	public static String regexstrTradeIPOCalandar = ".*jrj.com.cn/ipo(/guide,\\d+)?";
	/**
	 * 打新股
	 */
	public static String regexstrTradeIPOSearch = ".*/share/ipo/cxzql.shtml";
	/**
	 * 新股市场表现
	 */
	public static String regexstrTradeIPOMarketPerformance = ".*/tradeIPOMarketPerformance.jspa";


	public enum TypeClick{
		/**识别到个股*/
		STOCK,
		/**直播间*/
    	LIVE,
    	/**组合详情*/
    	PORTFOLIO,
    	/**看点精华*/
    	TIPS,
    	/**直播间投顾观点*/
    	VIEW,
    	/**投顾问股*/
    	QUES,
    	/**URL*/
    	URL,
    	
    	OPENACCOUNT,
    	
    	SIGN,//每日签到
    	TOUGU,//投顾列表
    	
    	COUPONS,

		H5_OpenAccount,

		GroupMasterMatch,//群资料

		RSTOCK,

        TRADE_ACCOUNT_MAIN, // 账户中心

        TRADE_SIMULATE_ACCOUNT, // 模拟炒股列表

        TRADE_IPO_CALANDAR, // IPO提醒

        TRADE_IPO_SEARCH, // 新债申购、打新股等可转债搜索

        TRADE_IPO_MARKET_PERFORMANCE, // 新股市场表现

		JIFEN, // 积分

		ZIXUN, // 资讯
		COURSE,
		HOTTOPIC,
		SHAKE,
    }


	/**
	 * Maps a path segment or type parameter to a TypeClick. Unknown values and null return null,
	 * and callers fall back to URL. Any value starting with "portfolio" counts, which covers the
	 * portfolio.* alternative in regexstrType.
	 */
	public static TypeClick getClickType(String type) {
		if("live".equals(type)){
			return TypeClick.LIVE;
		} else if (type != null && type.startsWith("portfolio")) {
			return TypeClick.PORTFOLIO;
		} else if ("tips".equals(type)) {
			return TypeClick.TIPS;
		} else if ("view".equals(type) || "view/private".equals(type)) {
			return TypeClick.VIEW;
		} else if ("ques".equals(type)) {
			return TypeClick.QUES;
		}else if("openAccount".equals(type)){
			return TypeClick.OPENACCOUNT;
		}else if("sign".equals(type)){
			return TypeClick.SIGN;
		}else if("account/adviser".equals(type)){
			return TypeClick.TOUGU;
		}else if("coupon".equals(type)){
			return TypeClick.COUPONS;
		} else if("rstock".equals(type)){
			return TypeClick.RSTOCK;
        }else if("jifen".equals(type)){
            return TypeClick.JIFEN;
        }else if("jzixun".equals(type)){
            return TypeClick.ZIXUN;
        }else if("class".equals(type)){
            return TypeClick.COURSE;
        }else if("hottopic".equals(type)){
            return TypeClick.HOTTOPIC;
        }
		else {
			return null;
		}
	}

	/**
	 * data holds the value extracted by getClickSpanBean, while the inherited content keeps the
	 * full original string.
	 */
	public static class ClickSpanBean extends BaseClickSpanBean{
		/** 具体的数据，如 id 或股票代码 */
		public String data;
		/** 是第几个html a连接 */
		public int index;
		/** 类型 直播课堂等 */
		public TypeClick type;
		/** 一个html中总共多少个url */
		public int count;
		
	}
	
	public static class BaseClickSpanBean {
		/** 需要转换的内容 */
		public String content;
		/** 点击来源 */
		public String clickFrom;
		
	}
	
	/**
	 * Wraps the string in a bean with no clickFrom.
	 */
	public static ClickSpanBean getClickSpanBean(String content){
		if (content == null) {
			return null;
		}
		BaseClickSpanBean  baseClickSpanBean = new BaseClickSpanBean();
		baseClickSpanBean.content = content;
		return getClickSpanBean(baseClickSpanBean);
		
	}
	
	/**
	 * 根据 url 后缀 返回的数据结果
	 */
	public static ClickSpanBean getClickSpanBean(BaseClickSpanBean baseClickSpanBean) {
		if (baseClickSpanBean == null ||baseClickSpanBean.content == null) {
			return null;
		}
		String content = baseClickSpanBean.content;
		TypeClick type = TypeClick.URL;
		Pattern patternStock = Pattern.compile(regexstrStock);
		Pattern patternLive = Pattern.compile(regexstrType);
		Pattern patternTypeNext = Pattern.compile(regexstrTypeNext);
        Pattern patternCoupons = Pattern.compile(regexstrTypeCoupons);
        Pattern patternGroupMaster = Pattern.compile(regexstrGroupMasterMatch);
        Pattern patternTradeAccountMain = Pattern.compile(regexstrTradeAccountMain);
		Pattern patternShake = Pattern.compile(regexstrShake);

		// 资讯
		if(Pattern.compile(regexstrNewsMatch).matcher(content).find()){
			type = TypeClick.URL;
		}else if(patternShake.matcher(content).find()){
			Matcher mt = patternShake.matcher(content);
			if(mt.find()){
				type = TypeClick.SHAKE;
				content = mt.group(1);
			}
		} else // 个股
			if (patternStock.matcher(content).find()) {
			Matcher mt = patternStock.matcher(content);
			if (mt.find()) {
				content = mt.group(1);
				type = TypeClick.STOCK;
			}
		} else if (patternGroupMaster.matcher(content).find()) {
			// Group master carries no data, so data becomes the empty string.
			content = "";
			type = TypeClick.GroupMasterMatch;
		} else { // 除了 个股
			Matcher liveMt = patternLive.matcher(content);
			if (liveMt.find()) {// url
				content = liveMt.group(2);
				type = getClickType(liveMt.group(1));
				// Segments in regexstrType that getClickType does not know restore the full
				// original string as data and keep URL.
				if (type == null) {
					content = baseClickSpanBean.content;
					type = TypeClick.URL;
				}
			} else {
				type = TypeClick.URL;
			}

			if (type == TypeClick.URL) {
				// The type parameter is read from the original string, not from the id extracted
				// above.
				Matcher mt = patternTypeNext.matcher(baseClickSpanBean.content);
				if (mt != null && mt.find()) {
					type = getClickType(mt.group(1));
					// 匹配成功
					if (type != null) {
						// data becomes the text after the first & that follows the type value, or
						// null when there is none.
						content = mt.group(3);
					} else {
						type = TypeClick.URL;
					}
				} else {
					// content equals the original here, and Pattern.matches needs the whole string
					// to fit, not just a part of it.
					if (Pattern.matches(regexstrTypeCoupons,content)) {
						type = TypeClick.COUPONS;
					} else if (Pattern.matches(regexstrTradeAccountMain,content)){
                        type = TypeClick.TRADE_ACCOUNT_MAIN;
                    } else if (Pattern.matches(regexstrTradeSimulateAccount,content)){
                        type = TypeClick.TRADE_SIMULATE_ACCOUNT;
                    } else if (Pattern.matches(regexstrTradeIPOCalandar,content)){
                        type = TypeClick.TRADE_IPO_CALANDAR;
                    } else if(Pattern.matches(regexstrTradeIPOSearch,content)){
                        type = TypeClick.TRADE_IPO_SEARCH;
                    } else if(Pattern.matches(regexstrTradeIPOMarketPerformance,content)){
                    	type = TypeClick.TRADE_IPO_MARKET_PERFORMANCE;
					} else {
                        type = TypeClick.URL;
                    }
				}
			}
		}
		ClickSpanBean clickSpanBean = new ClickSpanBean();
		clickSpanBean.content = baseClickSpanBean.content;
		clickSpanBean.clickFrom = baseClickSpanBean.clickFrom;
		clickSpanBean.data = content;
		clickSpanBean.type = type;
		return clickSpanBean;
	}

	/**
	 * Returns group 1 of the last match, or "" when nothing matches; regex must define at least
	 * one group.
	 */
	public static String getMatcher(String regex, String source) {
		String result = "";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(source);
		while (matcher.find()) {
			result = matcher.group(1);
		}
		return result;
	}
	
	/**
	 * Spans are read from html while stylesBuilder is changed, so the start and end positions stay
	 * those of the unchanged source text. Each existing URLSpan is replaced over the same range by
	 * a MyStockURLSpan that also keeps the link text.
	 */
	private static SpannableStringBuilder getChangeStockIntent(Context context,
			SpannableStringBuilder html, BaseClickSpanBean baseClickSpanBean) {

		URLSpan[] urlSpans = html.getSpans(0, html.length(), URLSpan.class);

		// 首先转换现有的 链接
		// 将处理后的spannable 赋值
		SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(html);
		if (urlSpans != null && urlSpans.length > 0) {

			for (URLSpan urlSpan : urlSpans) {
				stylesBuilder.removeSpan(urlSpan);
				MyStockURLSpan stockURLSpan = new MyStockURLSpan(context,
						urlSpan.getURL(),
						html.subSequence(html.getSpanStart(urlSpan), html.getSpanEnd(urlSpan)).toString());
				// 富文本需要 要改成 a 标签之后的内容
				if (baseClickSpanBean != null) {
					stockURLSpan.setClickFrom(baseClickSpanBean.clickFrom);
					stockURLSpan.setSourceContent(baseClickSpanBean.content);
				}
				stylesBuilder.setSpan(stockURLSpan, html.getSpanStart(urlSpan),
						html.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}

		}

		// 需要处理这样的 http s 请求
		try {
			Pattern pattern = getUrlPattern();
			// Bare addresses are found in the plain text and get a span with no link text, which
			// makes clickToTurn open the address itself.
			Matcher matcher = pattern.matcher(html);
			while (matcher != null && matcher.find()) {
				int start = matcher.start();
				int end = matcher.end();
				boolean needAllow = true;
				for (URLSpan urlSpan : urlSpans) {
					int spanStart = html.getSpanStart(urlSpan);
					int spaerEnd = html.getSpanEnd(urlSpan);
					// Only the match's start position is tested, so a bare address that begins
					// inside an existing link is skipped.
					if (start >= spanStart && start < spaerEnd) {
						needAllow = false;
					}
				}

				// 如果允许
				if (needAllow) {
					String group = matcher.group();
					MyStockURLSpan stockURLSpan = new MyStockURLSpan(context,
							group, null);
					
					if (baseClickSpanBean != null) {
						stockURLSpan.setClickFrom(baseClickSpanBean.clickFrom);
						stockURLSpan.setSourceContent(baseClickSpanBean.content);
					}
					
					// 需要这几个属性
					stylesBuilder.setSpan(stockURLSpan, start, end,
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return stylesBuilder;

	}

	/**
	 * 按照标准配置 也配好 我们 自己的信息
	 */
	private static class MyStockURLSpan extends ClickableSpan {

		/**
		 * mUrl is classified anew by getClickSpanBean on every click.
		 */
		private String mUrl;
		/** 额外的信息 targetContent */
		public String targetContent;
		private Context context;
		/** clickFrom 为点击来源 sourceContent 为源内容 */
		public String clickFrom;
		public String sourceContent;

		MyStockURLSpan(Context context, String url, String targetContent) {
			this.context = context;
			mUrl = url;
			this.targetContent = targetContent;
		}

		@Override
		public void onClick(View widget) {
			BaseClickSpanBean baseClickSpanBean = new BaseClickSpanBean();
			baseClickSpanBean.clickFrom = getClickFrom();
			baseClickSpanBean.content = mUrl;
			ClickSpanBean clickSpanBean = getClickSpanBean(baseClickSpanBean);
			HtmlUtils.clickToTurn(context, clickSpanBean,targetContent);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Clears the highlight background and drops the underline, so the link is shown by its
			// colour alone.
			ds.bgColor = 0;
			ds.setColor(0xff2e7cd7); // 蓝色
			ds.setUnderlineText(false);

		}

		public String getClickFrom() {
			return clickFrom;
		}

		public void setClickFrom(String clickFrom) {
			this.clickFrom = clickFrom;
		}

		public String getSourceContent() {
			return sourceContent;
		}

		public void setSourceContent(String sourceContent) {
			this.sourceContent = sourceContent;
		}
	}


	
	private static Pattern getUrlPattern(){
		try {
			return Pattern
					.compile("((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}

	/**
	 * Only STOCK and URL open a screen. Every other type, whether or not it is listed here,
	 * returns without doing anything.
	 */
	public static void clickToTurn(Context context, ClickSpanBean clickSpanBean,String targetContent){
		TypeClick type = clickSpanBean.type;
		String data = clickSpanBean.data;
		Intent intent = new Intent();

		if (type == TypeClick.LIVE) {
			//  如 有必要 再作跳转
		}  else if (type == TypeClick.GroupMasterMatch) {

		} else if (type == TypeClick.PORTFOLIO) {
			// 点击组合详情
		} else if (type == TypeClick.QUES) {// 投顾问股
		}else if (type == TypeClick.STOCK) {

			try{
			    // The name is taken from the link text, so "600000(ABC)" gives "ABC".
			    String act = getCanUseStockName(targetContent);
				String marId = "";
				String type2 = "stock";
				StockSearchUtil.getInstance();
				Stock geStockByNameAndName = StockSearchUtil.geStockByNameAndName(data,context,act);
				// A lookup hit supplies the market id and instrument type. Otherwise a leading h
				// or z becomes the market, so "h600000" gives "cn.sh" and "600000", and a bare
				// code keeps market "".
				if( geStockByNameAndName != null){
					marId = geStockByNameAndName.getMarketID();
					type2 = geStockByNameAndName.getType();
				}else{
					if(data.startsWith("h") || data.startsWith("z")){
						marId = "cn.s" + data.substring(0, 1);
						data = data.substring(1);
					}
				}
				QuotationActivity.launch(context, act, data, marId, type2);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}else if(type == TypeClick.URL){
			// Spans made from bare addresses have no link text, so data opens directly. Otherwise
			// data opens when it contains a full address anywhere, and the link text opens when it
			// does not.
			if(targetContent == null){
				WebViewActivity.gotoWebViewActivity(context, "资讯", data);
			}else{
				Pattern patternUrl = getUrlPattern();
			    Matcher mt = patternUrl.matcher(data);
			    if( mt != null && mt.find()){
			    	WebViewActivity.gotoWebViewActivity(context, "资讯", data);
			    }else{
			    	WebViewActivity.gotoWebViewActivity(context, "资讯", targetContent);
			    }
			}
		} else if (type == TypeClick.TIPS) {
		} else if (type == TypeClick.VIEW) {
			//投顾观点
		}else if(type == TypeClick.OPENACCOUNT){
		}else if(type == TypeClick.SIGN){
				return;
		}  else if (type == TypeClick.TRADE_SIMULATE_ACCOUNT) { // 模拟炒股列表
        } else if (type == TypeClick.TRADE_ACCOUNT_MAIN) {
            // 账户中心
        } else if (type == TypeClick.TRADE_IPO_CALANDAR){
           // ipo 日程备忘录
        } else if (type == TypeClick.TRADE_IPO_SEARCH){
           // 搜索 新股
        }
	}
	
	/**
	 * Unlike clickToTurn there is no lookup. The market comes only from an h or z prefix, is null
	 * for a bare code, and the name passed on is empty.
	 */
	public static void handleOnClick(Context context,ClickSpanBean clickSpanBean){
		TypeClick type = clickSpanBean.type;
		String data = clickSpanBean.data;
		Intent intent = new Intent();

		//直播间
		if (type == TypeClick.LIVE) {
		}  else if (type == TypeClick.GroupMasterMatch) {

		} else if (type == TypeClick.PORTFOLIO) {
			// 点击组合详情
		} else if (type == TypeClick.QUES) {// 投顾问股
		}else if (type == TypeClick.STOCK) {

			String marId = null;
			if(data.startsWith("h") || data.startsWith("z")){
				marId = "cn.s" + data.substring(0, 1);
				data = data.substring(1);
			}
			QuotationActivity.launch(context, "", data, marId, "stock");
		}else if(type == TypeClick.URL){
			WebViewActivity.gotoWebViewActivity(context, "资讯", data);
		} else if (type == TypeClick.TIPS) {
		} else if (type == TypeClick.VIEW) {
			//投顾观点
		}else if(type == TypeClick.OPENACCOUNT){
		}else if(type == TypeClick.SIGN){
				return;
		}  else if (type == TypeClick.TRADE_SIMULATE_ACCOUNT) { // 模拟炒股列表
        } else if (type == TypeClick.TRADE_ACCOUNT_MAIN) {
            // 账户中心
        } else if (type == TypeClick.TRADE_IPO_CALANDAR){
           // ipo 日程备忘录
        } else if (type == TypeClick.TRADE_IPO_SEARCH){
           // 搜索 新股
        } else if (type == TypeClick.TRADE_IPO_MARKET_PERFORMANCE){
			// 新股市场表现
		}
	}
	
	/**
	 * 根据正常的 显示 502507(中南重工)  我们需要区住 中南重工
	 * 特殊的 有可能 502507					我们不需要转换 就要 中南重工
	 * 有可能 (中南重工) 我们需要转换 中南重工
	 */
	public static String  getCanUseStockName(String name){
		// Returns "" for input that StringUtils.isEmpty reports as empty.
		if (StringUtils.isEmpty(name)){
			return "";
		}
		String act = "";
		try {
			int indexOf = name.indexOf("(");
			if (indexOf >= 0) {
				// Finds the first ")" after the "(" and, if there is none, runs to the end. So
				// "600000(ABC)" and "(ABC" both give "ABC", while "600000" has no "(" and gives
				// "".
				int endIndex = name.indexOf(")", indexOf);
				if (endIndex < 0) {
					endIndex = name.length();
				}
				act = name.subSequence(indexOf + 1, endIndex).toString().trim();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return act;
	}
}
