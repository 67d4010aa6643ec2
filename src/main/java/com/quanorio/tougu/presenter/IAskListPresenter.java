/*
 * Turns answer text that holds anchor tags into a SpannableString in which each recognised tag
 * becomes its shown text with a clickable span over it. handleAskStr scans the tags with the
 * HtmlUtils patterns and sorts each one as a stock, a typed link or a plain URL. It records the
 * target and the position in a ClickSpanBean, and getSpannableStr then puts a MyURLSpan on each
 * recorded range. Stock codes are checked against a code list that is read once from the database
 * through an inner IMinChartPresenter and then kept in allStockCodeList.
 */
package com.quanorio.tougu.presenter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.activity.WebViewActivity;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.utils.HtmlUtils;
import com.quanorio.tougu.utils.HtmlUtils.ClickSpanBean;
import com.quanorio.tougu.utils.HtmlUtils.TypeClick;
import com.quanorio.tougu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IAskListPresenter extends IBasePresenter {

	public IAskListPresenter(BaseViewImpl mVImpl) {
		super(mVImpl);
	}

	/**
	 * The anonymous subclass is needed only for getAllStockCodeFromDb, so both abstract callbacks
	 * are left empty.
	 */
	private IMinChartPresenter mIMinChartPresenter = new IMinChartPresenter(
			mVImpl) {

		@Override
		public void onStockTradeMx(String strBack) {

		}

		@Override
		public void onStockPrice(String strBack) {

		}

	};
	/**
	 * Filled on the first stock check and reused by every later call on this presenter.
	 */
	private List<String> allStockCodeList;
	public SpannableString handleAskStr(String sourceStr) {
		if (StringUtils.isBlank(sourceStr)) {
			return new SpannableString("");
		}
		Pattern pA = Pattern.compile(HtmlUtils.regexstrA);
		Pattern pStockCode = Pattern.compile(HtmlUtils.regexstrStock);
		Pattern pType = Pattern.compile(HtmlUtils.regexstrType);
		Matcher mA = pA.matcher(sourceStr);
		StringBuffer sbNewStr = new StringBuffer();
		List<ClickSpanBean> handleList = new ArrayList<ClickSpanBean>();
		// Group 1 of each match is read as the tag's attributes and group 2 as the text to show.
		while (mA.find()) {
			String fromTag = mA.group(1);
			
			String hrefStr = null;
			TypeClick hrefType = null;
			Matcher mhrefType = pStockCode.matcher(fromTag);
			String showStr = mA.group(2);
			// The stock pattern is tried first, then the type pattern; a type that getClickType
			// does not know falls back to the tag's plain URL, like a tag with no type.
			if (mhrefType.find()) {
				hrefStr = mhrefType.group(1);
				hrefType = TypeClick.STOCK;
			} else {
				Matcher mhrefType2 = pType.matcher(fromTag);
				if (mhrefType2.find()) {
					hrefStr = mhrefType2.group(2);
					hrefType = HtmlUtils.getClickType(mhrefType2.group(1));
					if (hrefType == null ) {
						hrefStr = getClickUrl(fromTag);
						hrefType = TypeClick.URL;
					}
				}else{
					hrefStr = getClickUrl(fromTag);
					hrefType = TypeClick.URL;
				}
			}
			// A skipped tag gets no appendReplacement, so its raw markup is copied into the output
			// by the next append or by appendTail.
			if (hrefStr == null || hrefType == null) {
				continue;
			}
			
			// the shown text is literal, so '$' and '\' in it must not be read as group references
			mA.appendReplacement(sbNewStr, Matcher.quoteReplacement(showStr));
			ClickSpanBean bean = new ClickSpanBean();
			bean.data = hrefStr;
			bean.type = hrefType;
			// Searches the buffer that has just been built, e.g. "see " plus "ABC" gives index 4
			// and count 3, so the span covers 4 to 7.
			bean.index = sbNewStr.lastIndexOf(showStr);
			bean.count = showStr.length();
			try {
				// A stock code missing from the database list keeps its text but gets no span.
				if (bean.type == TypeClick.STOCK && !isValidStockCode(bean.data)) {
					continue;
				}
				handleList.add(bean);
			} catch (Exception e) {
				return null;
			}
		}
		mA.appendTail(sbNewStr);
		return getSpannableStr(sbNewStr.toString(),handleList);
	}

	private SpannableString getSpannableStr(String sourceStr,
			List<ClickSpanBean> handleList) {
		SpannableString ss = new SpannableString(sourceStr);
		for (ClickSpanBean bean : handleList) {
			// With EXCLUSIVE_EXCLUSIVE, text inserted at either end of the link is not covered by
			// it.
			ss.setSpan(new MyURLSpan(bean.type, bean.data), bean.index, bean.index + bean.count,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ss;
	}

	/**
	 * Returns null when the tag has no URL, and handleAskStr then drops the tag.
	 */
	private String getClickUrl(String fromTag) {
		Pattern p3 = Pattern.compile(HtmlUtils.regexstrUrl);
		Matcher mUrl = p3.matcher(fromTag);
		if (mUrl.find()) {
			return mUrl.group(1);
		}
		return null;
	}

	private boolean isValidStockCode(String data) {
		if (allStockCodeList == null) {
			allStockCodeList = mIMinChartPresenter.getAllStockCodeFromDb();
		}
		return allStockCodeList.contains(data);
	}

	public class MyURLSpan extends ClickableSpan {
		private String data;
		private TypeClick type;

		MyURLSpan(TypeClick typeTmp, String dataTmp) {
			data = dataTmp;
			type = typeTmp;
		}

		/**
		 * Every link is drawn in one fixed colour, with no underline and no background.
		 */
		public void updateDrawState(TextPaint tp) {
			tp.bgColor = 0;
			tp.setColor(0xff0066aa);
			tp.setUnderlineText(false);
		}

		@Override
		public void onClick(View v) {
			Intent it = new Intent();
			// Only STOCK and URL open a screen; clicks on the other types do nothing.
			if (type == TypeClick.VIEW || type == TypeClick.TIPS
					|| type == TypeClick.TOUGU || type == TypeClick.OPENACCOUNT) {

			} else if (type == TypeClick.STOCK) {
				QuotationActivity.launch(getContext(), "", data, null,"stock");
			}else if (type == TypeClick.LIVE) {
			}else if (type == TypeClick.PORTFOLIO) {
			}else if (type == TypeClick.QUES) {
			}else if (type == TypeClick.URL) {
				WebViewActivity.gotoWebViewActivity(getContext(),"资讯",data);
			}else if (type == TypeClick.SIGN) {
				
			}
		}
	}
	

}
