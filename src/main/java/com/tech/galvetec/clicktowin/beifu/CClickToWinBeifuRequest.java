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
	public static final String SHOP_ID = "YOUR_MERCHANT_ID";
	public static final String FUYOU_PAY_REQUEST_URL = "https://mpay.fuiou.com:16128/timbnew/timb01.pay";
	private static final String INF_URL_FUYOU_CREATE_FORM = "https://mpay.fuiou.com:16128/findPay/createOrder.pay?";
	private static final String INF_URL_FUYOU_SELECT_BIN = "https://mpay.fuiou.com:16128/findPay/cardBinQuery.pay?";
	
	public static final String INF_URL_BEIFU_GETCHARGE_FLOW = "/Home/App/charge";
	private static final String INF_URL_LEVELTWO_GETCHARGE_FLOW = "/Home/App/charge_level2";
	
	/**
	 * Posts to the charge path on the app server and parses the reply as CChargeFlow.
	 * LinkedHashMap keeps the parameters in the order they are put.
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
	 * Same as postGetChargeFlow, but posts to the level-2 path with an extra month field. The
	 * reply is still parsed as CChargeFlow.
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
	 * Sends nothing: it only builds and returns the create-order URL, with FM set to the result of
	 * getFuYouMd5 over the parameters in insertion order. context is not used.
	 */
	public static String postFuYouCreateForm( Context context, final String Amt )
	{
		String url = INF_URL_FUYOU_CREATE_FORM;
		
		Map<String, String> params = new LinkedHashMap<>();
		params.put( "MchntCd", SHOP_ID );
		params.put( "Amt", Amt );
		// The three remark fields are always present, as empty strings.
		params.put( "Rmk1", "" );
		params.put( "Rmk2", "" );
		params.put( "Rmk3", "" );
		
		return ( url+"FM="+CTalrinexSecurity.getFuYouMd5( params ) );
	}
	
	/**
	 * Builds the card-bin query URL for order number Ono in the same way as postFuYouCreateForm.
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
