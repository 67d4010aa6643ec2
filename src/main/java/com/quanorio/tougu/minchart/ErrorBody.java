/*
 * Decodes the error body of a server reply and turns numeric error codes into Chinese messages for
 * display. parseRetBody reads a fixed header of a 4-byte error id, a 1-byte text format and a
 * 4-byte text length, followed by the message bytes. copyBytesReqBody writes nothing and reports
 * success, since this body is only read from replies. getErrorMsg is a separate static lookup that
 * repeats the constants' texts; codes without a case, such as 1007 or 1010, fall through to a
 * generic text containing the number.
 */
package com.quanorio.tougu.minchart;

import com.quanorio.tougu.modular.dataRequest.CommonBody;

public class ErrorBody extends CommonBody
{
	/**
	 * Codes pair with the message constant that follows each one. The 1001–1022 codes and the
	 * negative codes come back from the server; the 9001–9011 messages name stages of connecting,
	 * sending, receiving and parsing a packet.
	 */
	public static final int ERROR_SYSTEM_ERR = 1001;
	public static final String ERROR_SYSTEM_ERR_MSG = "系统忙，操作失败，请稍后再试";
	
	public static final int ERROR_ID_CONNECT = 9001;
	public static final String ERROR_ID_CONNECT_MSG = "无法连接服务器";
	
	public static final int ERROR_ID_PRE_PROCESS_PACKAGE = 9002;	
	public static final String ERROR_ID_PRE_PROCESS_PACKAGE_MSG = "请求包预处理错误";
	
	public static final int ERROR_ID_COPY_PACKAGE = 9003;	
	public static final String ERROR_ID_COPY_PACKAGE_MSG = "复制请求包错误";
	
	public static final int ERROR_ID_SEND_PACKAGE = 9004;
	public static final String ERROR_ID_SEND_PACKAGE_MSG = "发送请求包错误";
	
	public static final int ERROR_ID_OPEN_INPUT = 9005;
	public static final String ERROR_ID_OPEN_INPUT_MSG = "打开WAP HTTP输入流错误";
	
	public static final int ERROR_ID_RECV_HEAD_BUFFER = 9006;
	public static final String ERROR_ID_RECV_HEAD_BUFFER_MSG = "接受包头数据失败";
	
	public static final int ERROR_ID_PARSE_HEAD = 9007;
	public static final String ERROR_ID_PARSE_HEAD_MSG = "解析通讯包头错误";
	
	public static final int ERROR_ID_RECV_BODY_BUFFER = 9008;
	public static final String ERROR_ID_RECV_BODY_BUFFER_MSG = "接受包体数据失败";
	
	public static final int ERROR_ID_PARSE_BODY = 9009;
	public static final String ERROR_ID_PARSE_BODY_MSG = "解析通讯包体错误";
	
	public static final int ERROR_ID_UNENCRYPT = 9010;
	public static final String ERROR_ID_UNENCRYPT_MSG = "解密错误";
	
	public static final int ERROR_ID_WAP = 9011;
	public static final String ERROR_ID_WAP_MSG = "WAP网关错误";

    public static final int ERROR_ID_ERROR_CHECK_SESSION = 1010;

    public static final int ERROR_ID_ERROR_LOGON_FAIL = 1005;

    public static final String ERROR_ID_ERROR_LOGON_FAIL_MSG = "登录认证失败";
    
    public static final int ERROR_ID_ERROR_NO_RIGHT = 1012;

    public static final String ERROR_ID_ERROR_NO_RIGHT_MSG = "用户无权限";
    
    public static final int ERROR_ID_ERROR_BANDING_ERROR = 1016;

    public static final String ERROR_ID_ERROR_BANGDING_ERROR_MSG = "用户和手机的绑定关系不正确";
    
    public static final int ERROR_ID_ERROR_PASSWORD_ERROR = 1015;

    public static final String ERROR_ID_ERROR_PASSWORD_ERROR_MSG = "密码无效";

    public static final int ERROR_ID_ERROR_INVALID_USER = 1014;
    public static final String ERROR_ID_ERROR_INVALID_USER_MSG = "用户无效";
    public static final int ERROR_ID_ERROR_UNSUPPORTED_STOCK_TYPE_ERROR =1020;
    public static final String ERROR_ID_ERROR_PASSWORD_UNSUPPORTED_STOCK_TYPE_ERROR_MSG = "网站用户名或密码错";
    public static final int ERROR_ID_ERROR_UNSUPPORTED_STOCK_ERROR = 1017;
    public static final String ERROR_ID_ERROR_UNSUPPORTED_STOCK_ERROR_MSG = "只支持对A、B股和封闭式基金设置提醒";
    public static final int ERROR_ID_ERROR_EXISTED_ERROR = 1018;
    public static final String ERROR_ID_ERROR_EXISTED_ERROR_MSG = "此提醒已设置";
    public static final int ERROR_ID_ERROR_INPUT_ERROR = 1019;
    public static final String ERROR_ID_ERROR_INPUT_ERROR_MSG = "输入参数错误";
    public static final int ERROR_ID_ERROR_STOCK_CODE = 1007;
    
	public static final int ERROR_ID_REGISTER_NAME_ERR =1021;                //用户名是错误
    public static final String ERROR_ID_REGISTER_NAME_ERR_MSG = "用户名错误或用户名已存在";
    
    public static final int ERROR_ID_REGISTER_FAILED =1022;                  //注册失败
    public static final String ERROR_ID_REGISTER_FAILED_MSG = "注册失败";
    
    public static final int ERROR_CODE_FAVORITESTOCK_EXIST = -105;          //"自选股已经存在"
    public static final String ERROR_CODE_FAVORITESTOCK_EXIST_MSG = "自选股已经存在";
    
    public static final int ERROR_CODE_YDGPALERT_EXIST = -107;          //"个股异动提醒已经存在"
    public static final String ERROR_CODE_YDGPALERT_EXIST_MSG = "个股异动提醒已经存在";
    
    
    public static final int ERROR_CODE_ADD_SECURITY_ONLY = -106;          //只能对股票设置提醒
    public static final String ERROR_CODE_ADD_SECURITY_ONLY_MSG = "只能对股票设置提醒";

    public static final int ERROR_CODE_SCYDALERT_EXIST = -112;    //市场异动提醒已经存在
    public static final String ERROR_CODE_SCYDALERT_EXIST_MSG = "市场异动提醒已经存在";

    public static final int ERROR_CODE_STOCK_NOT_FOUND = -108;               //"StockCodeList中不存在"
    public static final String ERROR_CODE_STOCK_NOT_FOUND_MSG = "StockCodeList中不存在";
    
    public static final int ERROR_CODE_FAVORITESTOCK_NOTEXIST = -109;        //"自选股不存在"
    public static final String ERROR_CODE_FAVORITESTOCK_NOTEXIST_MSG = "自选股不存在";    
    
    public static final int ERROR_CODE_PRICEALERT_NOTEXIST = -110;           //"个股到价提醒不存在"
    public static final String ERROR_CODE_PRICEALERT_NOTEXIST_MSG = "个股到价提醒不存在";
    
    public static final int ERROR_CODE_YDGPALERT_NOTEXIST = -111;           //"个股异动提醒不存在"
    public static final String ERROR_CODE_YDGPALERT_NOTEXIST_MSG = "个股异动提醒不存在";

    public static final int ERROR_CODE_SCYDALERT_NOTEXIST = -113;            //市场异动提醒不存在
    public static final String ERROR_CODE_SCYDALERT_NOTEXIST_MSG = "市场异动提醒不存在";

	/**
	 * Compared with 48, the character '0': that value selects ASCII decoding and anything else
	 * selects Unicode decoding.
	 */
	public byte byt_errorMsgFormat;				//错误信息的字符串格式，'0'是AscII格式，否则按unicode解析
	
	public int i_errorId;						//错误类型代号
	
	/**
	 * Checked against the bytes left after the header before any text is read.
	 */
	public int i_errorMsgLength;				//是错误信息的长度
	
	public String str_errorMsg;					//是错误信息

	@Override
	public String toString() {
		return "ErrorBody [byt_errorMsgFormat=" + this.byt_errorMsgFormat + ", i_errorId=" + this.i_errorId
				+ ", i_errorMsgLength=" + this.i_errorMsgLength + ", str_errorMsg=" + this.str_errorMsg + "]";
	}

	@Override
	public boolean copyBytesReqBody(byte[] tmp_bytes, int startIndex)
	{		
		return true;
	}

	@Override
	public boolean parseRetBody(byte[] tmp_bytes, int startIndex)
	{
		int offset = startIndex;

		// Nine bytes is the header size (4 + 1 + 4). For example, startIndex 10 in a 25-byte array
		// leaves 15 bytes, which passes; the text then starts at 19 and may be at most 6 bytes
		// long.
		if( tmp_bytes == null || offset < 0 || tmp_bytes.length - offset < 9 )
		{
			return false;
		}

		i_errorId = Utility.utilFuncByte2int(tmp_bytes, offset);
		offset += 4;
		
		byt_errorMsgFormat = tmp_bytes[offset++];
		
		i_errorMsgLength = Utility.utilFuncByte2int(tmp_bytes, offset);
		offset += 4;
		
		// A negative or over-long length returns false, but the id and format already read remain
		// set on the object.
		if (i_errorMsgLength < 0 || i_errorMsgLength > tmp_bytes.length - offset)
		{
			return false;
		}
		
		if (byt_errorMsgFormat == 48) 	  //  0x30 = ascii		
			str_errorMsg = Utility.utilFuncBytes2AsciiString(tmp_bytes, offset, i_errorMsgLength);
		else
			str_errorMsg = Utility.utilFuncUnicodeByte2String(tmp_bytes, offset, i_errorMsgLength);
	
		return true;
	}
	// 根据错误代号返回错误信息
	public static String getErrorMsg(int errorCode)
	  {
	    // Only the codes listed below have messages; the text matches the corresponding constant.
	    switch (errorCode)
	    {
	    case 1001:
	      return "系统忙，操作失败，请稍后再试";
	    case 1005:
	      return "登录认证失败";
	    case 1012:
	      return "用户无权限";
	    case 1014:
	      return "用户无效";
	    case 1015:
	    	return "密码无效";
	    case 1016:
	    	return "用户和手机的绑定关系不正确";
	    case 1017: 
	    	return "只支持对A、B股和封闭式基金设置提醒";
	    case 1020: 
	    	return "网站用户名或密码错";
	    case 1018: 
	    	return "此提醒已设置";
	    case 1019:
	    	return "输入参数错误";
	    case 9001:
	      return "无法连接服务器";
	    case 9002:
	      return "请求包预处理错误";
	    case 9003:
	      return "复制请求包错误";
	    case 9004:
	      return "发送请求包错误";
	    case 9005:
	      return "打开WAP HTTP输入流错误";
	    case 9006:
	      return "接受包头数据失败";
	    case 9007:
	      return "解析通讯包头错误";
	    case 9008:
	      return "接受包体数据失败";
	    case 9009:
	      return "解析通讯包体错误";
	    case 9010:
	      return "解密错误";
	    case 9011:
	      return "WAP网关错误";
	    case -105:          
	    	return "自选股已经存在";
	    case -107:          
	    	return "个股异动提醒已经存在";
	    case -106:          
	    	return "只能对股票设置提醒";
	    case -108:               
	    	return "StockCodeList中不存在";
	    case -109:        
	    	return "自选股不存在";   
	    case -110:           
	    	return "个股到价提醒不存在";
	    case -111:           
	    	return "个股异动提醒不存在";
	    case 1021:
	    	return "用户名错误或用户名已存在";
	    case 1022:
	    	return "注册失败";
	    case -112:           
	    	return "市场异动提醒已经存在";
	    case -113:
	    	return "市场异动提醒不存在";
	    }
	    // Any code not listed above ends here, with the number appended so it can still be
	    // identified.
	    return "Unkown Error:" + errorCode;
	  }
}
