/*
 * Builds the parameter maps for the charge-flow and card-payment calls and hands each one to the
 * inherited postRequest, together with a tag, a display label and the model class for the reply.
 * The relative INF_URL_* paths go through getURL. The two mpay query builders make no request at
 * all: they return the absolute URL with FM= appended to what CTalrinexSecurity.getFuYouMd5 yields
 * for their parameters. Every map is a LinkedHashMap, so any helper that walks it sees the keys in
 * the order they were put.
 */
package com.tech.galvetec.clicktowin.beifu;

import android.content.Context;

import com.tech.galvetec.clicktowin.model.CClickToWinModels;
import com.tech.galvetec.clicktowin.utils.CClickToWinHttpRequestUtils;

import java.util.LinkedHashMap;
import java.util.Map;

//-------------------------------------------------------------------
//-- HttpRequest
//-------------------------------------------------------------------
public class CClickToWinBeifuRequest extends CClickToWinHttpRequestUtils
{	
	/**
	 * Sent as MchntCd by both mpay query builders at the end of this class.
	 */
	public static final String SHOP_ID = "YOUR_MERCHANT_ID";
	public static final String FUYOU_PAY_REQUEST_URL = "https://mpay.fuiou.com:16128/timbnew/timb01.pay";
	private static final String INF_URL_FUYOU_CREATE_FORM = "https://mpay.fuiou.com:16128/findPay/createOrder.pay?";
	private static final String INF_URL_FUYOU_SELECT_BIN = "https://mpay.fuiou.com:16128/findPay/cardBinQuery.pay?";
	
	/**
	 * Public, unlike the other relative paths, so code outside this class can read it.
	 */
	public static final String INF_URL_BEIFU_GETCHARGE_FLOW = "/Home/App/charge";
	private static final String INF_URL_LEVELTWO_GETCHARGE_FLOW = "/Home/App/charge_level2";
	private static final String INF_URL_BEIFU_PARTNER_INFO = "/Home/Beifu/partnerInfo";
	private static final String INF_URL_BEIFU_SEND_MSG = "/Home/Beifu/sendMsg";
	private static final String INF_URL_BEIFU_ANTI_FISHING = "/Home/Beifu/timestamp";
	private static final String INF_URL_BEIFU_RECHARGE = "/Home/Beifu/recharge";
	
	/**
	 * 获取贝付商户信息
	 */
	public static void postGetParternerInfo( Context context, CClickWinRequestCallback icallback )
	{
		String url = getURL( INF_URL_BEIFU_PARTNER_INFO );
		Map<String, String> params = new LinkedHashMap<>();
		// Sends an empty parameter map, and CPartnerInfo is passed as the reply model class.
		postRequest( "INF_URL_BEIFU_PARTNER_INFO", "获取商户信息", url, context, params, icallback, CClickToWinModels.CPartnerInfo.class );
	}
	
	/**
	 * 新充值流水，无订单号和银行卡ID
	 */
	public static void postGetChargeFlow( Context context, final String payment, final String amount, final String user_id, CClickWinRequestCallback icallback )
	{
		// Delegates to the seven-argument overload with empty strings for order_sn and card_id, so
		// the server still receives both keys.
		postGetChargeFlow( context, payment, amount, user_id, "", "", icallback );
	}
	
	/**
	 * 贝付发送短信验证码，返回CBeifuSendMsg
	 */
	public static void postBeifuObtainMobileVerifyCode( Context context, final String partner, final String customer_id, final String card_no, final String name,
			final String cert_no, final String cert_type, final String out_trade_no, final String amount, final String bank_code, final String mobile, CClickWinRequestCallback icallback )
	{
		String url = getURL( INF_URL_BEIFU_SEND_MSG );
		Map<String, String> params = new LinkedHashMap<>();
		params.put( "partner", partner );
		params.put( "customer_id", customer_id );
		params.put( "card_no", card_no );
		params.put( "name", name );
		params.put( "cert_no", cert_no );
		params.put( "cert_type", cert_type );
		params.put( "out_trade_no", out_trade_no );
		params.put( "amount", amount );
		params.put( "bank_code", bank_code );
		params.put( "mobile", mobile );
		// The first argument is a tag string matching the constant name, and the second is a
		// label. CBeifuSendMsg is given as the reply type.
		postRequest( "INF_URL_BEIFU_SEND_MSG", "获取手机验证码", url, context, params, icallback, CClickToWinModels.CBeifuSendMsg.class );
	}
	
	/**
	 * 贝付反钓鱼时间戳
	 */
	public static void postBeifuAntiFishning( Context context, final String partner, CClickWinRequestCallback icallback )
	{
		String url = getURL( INF_URL_BEIFU_ANTI_FISHING );
		Map<String, String> params = new LinkedHashMap<>();
		params.put( "partner", partner );
		postRequest( "INF_URL_BEIFU_ANTI_FISHING", "获取反钓鱼时间戳", url, context, params, icallback, CClickToWinModels.CTimestampAntiFishing.class );
	}
	
	/**
	 * 贝付确认充值
	 */
	public static void postBeifuRecharge( Context context, final String partner, final String notify_url, final String customer_id, final String token,
			final String verify_code, final String card_no, final String name, final String cert_no, final String cert_type, final String out_trade_no,
			final String mobile, final String subject, final String amount, final String body, final String show_url, final String return_url,
			final String exter_invoke_ip, final String anti_phishing_key, final String extra_common_param, final String extend_param,
			final String bank_code, CClickWinRequestCallback icallback )
	{
		String url = getURL( INF_URL_BEIFU_RECHARGE );
		// Each of the twenty-one arguments is put under its own name. A null argument goes into
		// the map as a null value, since LinkedHashMap accepts nulls.
		Map<String, String> params = new LinkedHashMap<>();
		params.put( "partner", partner );
		params.put( "notify_url", notify_url );
		params.put( "customer_id", customer_id );
		params.put( "token", token );
		params.put( "verify_code", verify_code );
		params.put( "card_no", card_no );
		params.put( "name", name );
		params.put( "cert_no", cert_no );
		params.put( "cert_type", cert_type );
		params.put( "out_trade_no", out_trade_no );
		params.put( "mobile", mobile );
		params.put( "subject", subject );
		params.put( "amount", amount );
		params.put( "body", body );
		params.put( "show_url", show_url );
		params.put( "return_url", return_url );
		params.put( "exter_invoke_ip", exter_invoke_ip );
		params.put( "anti_phishing_key", anti_phishing_key );
		params.put( "extra_common_param", extra_common_param );
		params.put( "extend_param", extend_param );
		params.put( "bank_code", bank_code );
		postRequest( "INF_URL_BEIFU_RECHARGE", "充值", url, context, params, icallback, CClickToWinModels.CRecharge.class );
	}
	
	/**
	 * Full form of the charge-flow request. All five fields are always put, even when empty, as
	 * the short overload does.
	 */
	public static void postGetChargeFlow( Context context, final String payment, final String amount, final String user_id, final String order_sn, final String card_id, CClickWinRequestCallback icallback )
	{
		String url = getURL( INF_URL_BEIFU_GETCHARGE_FLOW );
		
		Map<String, String> params = new LinkedHashMap<>();
		params.put( "payment", payment );
		params.put( "amount", amount );
		params.put( "user_id", user_id );
		params.put( "order_sn", order_sn );
		params.put( "card_id", card_id );
		
		postRequest( "INF_URL_CHARGE_FLOW", "获取充值流水信息", url, context, params, icallback, CClickToWinModels.CChargeFlow.class );
	}
	
	/**
	 * Same fields as postGetChargeFlow plus month, against the charge_level2 path. The reply is
	 * read into the same CChargeFlow model.
	 */
	public static void postGetLevelTwoChargeFlow( Context context, final String payment, final String amount, final String user_id, 
			final String order_sn, final String card_id, final String month, CClickWinRequestCallback icallback )
	{
		String url = getURL( INF_URL_LEVELTWO_GETCHARGE_FLOW );
		
		Map<String, String> params = new LinkedHashMap<>();
		params.put( "payment", payment );
		params.put( "amount", amount );
		params.put( "user_id", user_id );
		params.put( "order_sn", order_sn );
		params.put( "card_id", card_id );
		params.put( "month", month );
		
		postRequest( "INF_URL_LEVELTWO_CHARGE_FLOW", "获取Level2支付流水信息", url, context, params, icallback, CClickToWinModels.CChargeFlow.class );
	}
	
	/**
	 * Makes no network call despite its name. It returns the create-order URL carrying a single FM
	 * parameter built from MchntCd, Amt and three empty Rmk fields.
	 */
	public static String postFuYouCreateForm( Context context, final String Amt )
	{
		String url = INF_URL_FUYOU_CREATE_FORM;
		
		Map<String, String> params = new LinkedHashMap<>();
		params.put( "MchntCd", SHOP_ID );
		params.put( "Amt", Amt );
		params.put( "Rmk1", "" );
		params.put( "Rmk2", "" );
		params.put( "Rmk3", "" );
		
		// The base URL already ends in '?', so appending "FM=" forms the first and only query
		// parameter.
		return ( url+"FM="+CTalrinexSecurity.getFuYouMd5( params ) );
	}
	
	/**
	 * Same shape as postFuYouCreateForm, but with only MchntCd and Ono, and pointed at the
	 * card-bin query URL.
	 */
	public static String postFuYouSelectBin( Context context, final String Ono )
	{
		String url = INF_URL_FUYOU_SELECT_BIN;
		
		Map<String, String> params = new LinkedHashMap<>();
		params.put( "MchntCd", SHOP_ID );
		params.put( "Ono", Ono );
		
		return ( url+"FM="+CTalrinexSecurity.getFuYouMd5( params ) );
	}
}
