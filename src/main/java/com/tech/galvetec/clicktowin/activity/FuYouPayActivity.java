/*
 * Runs a card payment in two server round trips followed by a WebView form post. Load sends the
 * create-form request with the amount in cents on a background thread. GetFuYouRequest parses its
 * XML reply on the main thread and keeps the OrderId in mOrderId. That id is reported to the
 * server as a charge flow, level-two or normal depending on from_type, and a CChargeFlow reply
 * triggers LoadChargeWeb. LoadChargeWeb builds the form body in postData from the order id and
 * intent values and posts it to the payment page, re-posting whenever the page navigates back to
 * that endpoint.
 */
package com.tech.galvetec.clicktowin.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.beifu.CClickToWinBeifuRequest;
import com.tech.galvetec.clicktowin.beifu.CTalrinexSecurity;
import com.tech.galvetec.clicktowin.model.CClickToWinModels;
import com.tech.galvetec.clicktowin.utils.CClickToWinHttpRequestUtils;
import com.tech.galvetec.clicktowin.utils.HttpRequest;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.CValueConvert;

import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.util.EncodingUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class FuYouPayActivity extends Activity {
	private Context mContext;
	private WebView wb_mk_dt;
	private String m_money, m_month, m_bankname, m_cardid, m_cardcode,
			m_realname, m_realmoney,m_card_id;
	/**
	 * Filled only by LoadChargeWeb, which appends to it; its WebViewClient reuses it for every
	 * re-post.
	 */
	private String postData = "";
	/**
	 * Written by GetFuYouRequest on success and read by the charge-flow callback, which runs
	 * afterwards.
	 */
	private String mOrderId = "";
	/**
	 * Value 1 selects the level-two charge-flow request and return URLs; any other value,
	 * including 0 when the extra is missing, selects the normal ones.
	 */
	private int from_type;//1从二级密码过来的
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_reqBeifuGetChargeFlowCallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {

		@Override
		public void OnProcess(int opstep) {

		}

		@Override
		public void OnError(String errcode, String errinfo) {
			// Both branches behave alike: a non-empty errinfo is shown whatever errcode is, and an
			// empty one shows nothing.
			if ("0".equals(errcode)) {
				if (null != errinfo && !errinfo.equals("")) {
					Toast.makeText(m_context, errinfo, Toast.LENGTH_LONG).show();
				}
			} else {
				if (null != errinfo && !errinfo.equals("")) {
					Toast.makeText(m_context, errinfo, Toast.LENGTH_LONG).show();
				}
			}
			
		}

		@Override
		public void OnDataRecieved(List datas) {
			if (null == datas || datas.size() <= 0) {
				return;
			}

			Object oval = datas.get(0);
			// The charge-flow data itself is not read; its arrival alone moves the flow on to the
			// payment page.
			if (oval instanceof CClickToWinModels.CChargeFlow) {
				LoadChargeWeb(mOrderId);
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_fu_you_pay);

		InitView();
	}

	public void InitView() {
		from_type = getIntent().getIntExtra("type", 0);
		
		wb_mk_dt = (WebView) findViewById(R.id.webview);
		m_bankname = CValueConvert.CString.valueOf(getIntent()
				.getStringExtra("BankName"), "");
		m_month = CValueConvert.CString.valueOf(getIntent().getStringExtra(
				"Month"), "");
		m_realmoney = CValueConvert.CString.valueOf(getIntent()
				.getStringExtra("Money"), "");
		// Converts the amount to cents, rounded to the nearest cent, e.g. "5.5" becomes "550" and
		// "19.99" becomes "1999". An unparsable amount becomes "0".
		m_money = "" + Math.round(100.0
				* CValueConvert.CDouble.parseDouble(m_realmoney, 0.0));
		// These are two different extras: CardID is sent to the payment page as sfz, while card_id
		// goes to the charge-flow request.
		m_cardid = CValueConvert.CString.valueOf(getIntent().getStringExtra(
				"CardID"), "");
		m_card_id = CValueConvert.CString.valueOf(getIntent().getStringExtra(
				"card_id"), "");
		m_realname = CValueConvert.CString.valueOf(getIntent().getStringExtra(
				"RealName"), "");
		m_cardcode = CValueConvert.CString.valueOf(getIntent().getStringExtra(
				"CardCode"), "");

		ImageView img_call = (ImageView) this.findViewById(R.id.img_callback);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("富友支付");

		Load();

		img_call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}

		});
	}

	public void Load() {
		// The create-form request gets the amount in cents, whereas both charge-flow requests
		// later get m_realmoney as the user entered it.
		final String url = CClickToWinBeifuRequest.postFuYouCreateForm(mContext, m_money);
		// The blocking request runs on a thread of its own; its reply is read on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String response = HttpRequest.sendGet(url);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GetFuYouRequest(response);
					}
				});
			}
		}).start();
	}

	/**
	 * The response must be XML with an FM element holding Rcd, RDesc and, on success, OrderId. A
	 * missing element makes the lookups below throw. A failed request gives an empty response, which
	 * parses to no document.
	 */
	public void GetFuYouRequest(String response) {
		StringReader sr = new StringReader(response);
		InputSource is = new InputSource(sr);
		// 创建一个针对XML的DocumentBuilderFactory
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// 禁止DOCTYPE，防止解析外部实体
		try {
			// If the parser does not support this feature, the exception is only printed and
			// parsing goes ahead without it.
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		Document doc = null;
		DocumentBuilder db = null;
		try {
			// 创建DocumentBuilder
			db = f.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		try {
			// 通过InputSource解析XML
			doc = db.parse(is);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A parse failure or an empty reply leaves doc null and ends the flow with a network error
		// toast.
		if (doc == null) {
			Toast.makeText(mContext, R.string.error_nonet, Toast.LENGTH_SHORT).show();
			return;
		}
		// 这里开始读取具体XML标签
		NodeList listReturn = doc.getElementsByTagName("FM");
		// Only the first FM element is read.
		Element RcdElement = (Element) listReturn.item(0);
		String mRequestCode = CValueConvert.CString.valueOf(
				RcdElement.getElementsByTagName("Rcd").item(0).getFirstChild()
						.getNodeValue(), "");
		String RDesc = CValueConvert.CString.valueOf(RcdElement
				.getElementsByTagName("RDesc").item(0).getFirstChild()
				.getNodeValue(), "");

		// An empty Rcd ends the flow silently; "0000" means success, and any other code shows
		// RDesc.
		if (!"".equals(mRequestCode)) {
			if ("0000".equals(mRequestCode)) {
				mOrderId = RcdElement.getElementsByTagName("OrderId").item(0).getFirstChild().getNodeValue();
				MyApplication.getApplication();
				// For example, a type extra of 1 also sends m_month; any other type sends the
				// normal request without it.
				if (from_type == 1) {
					CClickToWinBeifuRequest.postGetLevelTwoChargeFlow(mContext, m_bankname, m_realmoney,MyApplication.digitalid,
							mOrderId, m_card_id, m_month,m_reqBeifuGetChargeFlowCallback);
				}else{
					CClickToWinBeifuRequest.postGetChargeFlow(mContext, m_bankname, m_realmoney,MyApplication.digitalid,
							mOrderId, m_card_id,m_reqBeifuGetChargeFlowCallback);
				}
				
			} else {
				Toast.makeText(mContext, RDesc, Toast.LENGTH_SHORT).show();
			}
		}
		
		
	}
	
	private void LoadChargeWeb(String mOrderid){
		String m_homeurl, m_backurl;
		
		// This is the same from_type test as in GetFuYouRequest, so the return URLs match the
		// charge-flow request that was sent.
		if (from_type == 1) {
			m_homeurl = Statics.URL_FUYOU_LEVELTWO_HOMEURL;
			m_backurl = Statics.URL_FUYOU_LEVELTWO_BACKURL;
		}else{
			m_homeurl = Statics.URL_FUYOU_CLICKTOWINCHARGE_HOMEURL;
			m_backurl = Statics.URL_FUYOU_CLICKTOWINCHARGE_BACKURL;
		}
		
		
		// LinkedHashMap keeps insertion order, so the form fields are posted in the order they are
		// put.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("mchntCd", "YOUR_FUYOU_MERCHANT_CODE");
		params.put("orderid", mOrderid);
		params.put("homeurl", m_homeurl);
		params.put("backurl", m_backurl);
		params.put("reurl", "http://203.0.113.7:8080/paytest/result.html");
		params.put("name", m_realname);
		params.put("ono", m_cardcode);
		params.put("sfz", m_cardid);

		CTalrinexSecurity.getFuYouPayMd5(params);
		
		Set<Map.Entry<String, String>> set = params.entrySet();
		Iterator<Map.Entry<String, String>> i = set.iterator();
		// Pairs with a null or empty value are left out; for example, orderid=A1, an empty name
		// and sfz=X give "orderid=A1&sfz=X&".
		for (; i.hasNext();) {
			Map.Entry<String, String> me = i.next();
			if (me != null) {
				String value = me.getValue();
				if (null != value && !value.equals("")) {
					postData += me.getKey() + "=" + value + "&";
				}
			}
		}
		// Appending a marker and then deleting "&" plus the marker strips the trailing "&",
		// turning the example into "orderid=A1&sfz=X"; with no pairs, the marker itself remains.
		postData += "~~||@@##";
		postData = postData.replace("&~~||@@##", "");

		String url = "https://mpay.fuiou.com:16128/timbnew/timb01.pay";
		// Parsed once and compared against every URL the page later navigates to.
		final Uri payUri = Uri.parse(url);

		WebSettings webSettings = wb_mk_dt.getSettings();
		// 设置WebView属性，能够执行Javascript脚本
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);

		wb_mk_dt.getSettings().setJavaScriptEnabled(true);
		wb_mk_dt.getSettings().setBuiltInZoomControls(false);// 是否支持缩放
		wb_mk_dt.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (isPayEndpoint(payUri, url)) {
					// Returning true cancels the WebView's own GET, so the endpoint is always
					// requested by POST with the same form body.
					view.postUrl(url, EncodingUtils.getBytes(postData, "base64"));
					return true;
				}
				return false;
			}

		});
		
		// The first request is a POST of the form body; later visits to the endpoint go through
		// the client above.
		wb_mk_dt.postUrl(url, EncodingUtils.getBytes(postData, "base64"));
	}

	/**
	 * Scheme, host, port and path are compared, so other pages of the same host load as they are.
	 * getPort() is -1 when a URL gives no port, so such a URL does not match the explicit 16128. A
	 * URL without a scheme fails the first check.
	 */
	private static boolean isPayEndpoint(Uri payUri, String url) {
		if (url == null) {
			return false;
		}
		Uri target = Uri.parse(url);
		// For example, the pay URL with "?x=1" appended still matches, because the query and
		// fragment are not compared.
		return payUri.getScheme().equalsIgnoreCase(target.getScheme())
				&& payUri.getHost().equalsIgnoreCase(target.getHost())
				&& payUri.getPort() == target.getPort()
				&& payUri.getPath().equals(target.getPath());
	}
	
	
}
