/*
 * Base class for the Volley-backed requests. Its constructors forward unchanged to Request, and
 * getErrorStr turns a VolleyError into display text through VolleyErrorHelper. getResponse is an
 * empty hook. validFormat clears nulls from params before Volley encodes them.
 */
package com.quanorio.tougu.net.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;

import java.util.Map;
import java.util.Set;

/**
 * All volley request class should extends this class.
 */
public abstract class VolleyRequest<T> extends Request<T>{

	public VolleyRequest(int method, String url, RequestHandlerListener listener) {
		super(method, url, listener);
	}

	public VolleyRequest(int method, String url, Map<String, String> params, RequestHandlerListener listener) {
		super(method, url, params, listener);
	}

	public VolleyRequest(int method, String url, Map<String, String> params, RequestHandlerListener listener,boolean isNormalPost) {
		super(method, url, params, listener, isNormalPost);
	}

	public VolleyRequest(int method, String url, RequestHandlerListener listener, boolean notCheckLoginKey, String bodyContentType) {
		super(method, url, listener, notCheckLoginKey, bodyContentType);
	}
	public VolleyRequest(int method, String url, String bodyStr, RequestHandlerListener listener) {
		super(method, url, bodyStr, listener);
	}

	/**
	 * Subclasses pass the result to onFailure as the failure message.
	 */
	protected String getErrorStr(VolleyError volleyError){
		return VolleyErrorHelper.getMessage(volleyError);
	}

	protected void getResponse(NetworkResponse rsp){

	}

	// Replaces null values with empty strings.
	protected  Map<String, String> validFormat(Map<String, String> paramss){
		// The caller's map is changed in place and then returned. Only existing keys are
		// overwritten, so the key set stays the same during the loop. Example: {a=null, b="1"}
		// becomes {a="", b="1"}. The map must not be null.
		Set<Map.Entry<String,String>> items = paramss.entrySet();
		for(Map.Entry<String, String> item : items){
			String value = item.getValue();
			if(value == null){
				paramss.put(item.getKey(), "");
			}
		}
		return paramss;
	}
}
