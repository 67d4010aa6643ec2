/*
 * Signs payment parameters with an MD5 over their values followed by the merchant key. The result
 * is either added to the map itself or wrapped, together with the parameters, in a URL-encoded FM
 * message. Both public methods use the map's own iteration order, so callers need an ordered map
 * such as LinkedHashMap, with keys in the order the signature expects.
 */
package com.tech.galvetec.clicktowin.beifu;

import com.tech.galvetec.utils.CSecurity;

import java.net.URLEncoder;
import java.util.Map;

//-------------------------------------------------------------------
//-- 富友支付签名
//-------------------------------------------------------------------
public class CTalrinexSecurity
{
	/**
	 * 商户密钥
	 */
	private static final String MCHNT_KEY = "YOUR_FUYOU_MERCHANT_KEY";

	/**
	 * 参数值按插入顺序以"|"连接，再接商户密钥，取MD5
	 */
	private static String sign( Map<String, String> params )
	{
		StringBuilder sb = new StringBuilder();
		// Null values count as empty, so {a="1", b=null} hashes "1||" followed by the key.
		for( String value : params.values() )
			sb.append( value == null ? "" : value ).append( "|" );
		sb.append( MCHNT_KEY );
		try
		{
			// Any exception from the hash is swallowed and yields an empty signature.
			return( CSecurity.getMD5( sb.toString() ) );
		} catch( Exception e ) {}
		return( "" );
	}

	/**
	 * 组装FM报文：<FM><键>值</键>...<Md5>签名</Md5></FM>，URL编码后返回
	 */
	public static String getFuYouMd5( Map<String, String> params )
	{
		StringBuilder fm = new StringBuilder( "<FM>" );
		for( Map.Entry<String, String> entry : params.entrySet() )
			fm.append( "<" ).append( entry.getKey() ).append( ">" ).append( entry.getValue() == null ? "" : entry.getValue() ).append( "</" ).append( entry.getKey() ).append( ">" );
		// The signature covers the same map in the same order as the tags. Keys become tag names
		// and values are appended as given.
		fm.append( "<Md5>" ).append( sign( params ) ).append( "</Md5></FM>" );
		try
		{
			// If encoding fails, the raw, unencoded message is returned.
			return( URLEncoder.encode( fm.toString(), "UTF-8" ) );
		} catch( Exception e ) {}
		return( fm.toString() );
	}

	/**
	 * 支付表单签名，放入参数"md5"
	 */
	public static void getFuYouPayMd5( Map<String, String> params )
	{
		// The map is changed in place. If it already holds an "md5" entry, that old value is part
		// of the signed text before being overwritten.
		params.put( "md5", sign( params ) );
	}
}
