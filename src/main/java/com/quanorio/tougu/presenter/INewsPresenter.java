/*
 * Builds and sends a paged news keyword search for presenters derived from IBasePresenter, then
 * hands the parsed result to onSearchResult, which subclasses override. The five-argument
 * searchByWords formats the search URL and can append a highlighting parameter. It wraps the URL
 * in a JsonRequest whose listener shows and hides a dialog only when loadType is 1. The
 * four-argument overload calls it with light set to false.
 */
package com.quanorio.tougu.presenter;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.result.info.NewsSearchResult;
import com.quanorio.tougu.net.result.newstock.NewsListResult;
import com.quanorio.tougu.net.url.InfoUrl;
import com.quanorio.tougu.net.volley.JsonRequest;

import java.util.Locale;

abstract public class INewsPresenter extends IBasePresenter
{

	private static final String TAG = INewsPresenter.class.getName();
	
	
	
	public INewsPresenter(BaseViewImpl view)
	{
		super(view);
		
	}

	
	/**
	 * 资讯查询请求，根据关键字分页
	 * @param loadType
	 * @param keyword
	 * @param from
	 * @param size
	 */
	public void searchByWords(final int loadType,String keyword,int from,int size)
	{
		searchByWords(loadType, keyword, from, size, false);
	}
	
	/**
	 * light 为 true 时追加 lights=jrj_title 参数
	 * @param loadType
	 * @param keyword
	 * @param from
	 * @param size
	 * @param light
	 */
	public void searchByWords(final int loadType,String keyword,int from,int size,boolean light)
	{
		// Locale.US keeps from and size in ASCII digits whatever the device locale. The keyword is
		// inserted exactly as given, because this method does no URL encoding.
		String url = String.format(Locale.US, InfoUrl.INFO_SEARCH_URL, keyword,from,size);
		if(light) url += "&lights=jrj_title";
		
		JsonRequest<NewsSearchResult> request = new JsonRequest<NewsSearchResult>(Request.GET, url,
				new RequestHandlerListener<NewsSearchResult>(getContext()){
                    @Override
                	public void onSuccess(String id, NewsSearchResult response)
                    {
                		// loadType is passed through unchanged, so the override can tell which
                		// kind of load produced this page.
                		onSearchResult(loadType,response);
                	}
					@Override
					public void onStart(Request request) {
						super.onStart(request);
						if(loadType == 1) showDialog(request);
					}

					@Override
					public void onEnd(Request request) {
						super.onEnd(request);
						if(loadType == 1) hideDialog(request);
					}

					@Override
					public void onFailure(String id, int statusCode,
							String msg, Object rawJsonData) {
						super.onFailure(id, statusCode, msg, rawJsonData);
					}
                    
                    
				},
				NewsSearchResult.class);
		
		send(request);
		
	}

    public void onReturnListSuccess(NewsListResult result){}
    public void onReturnListEnd(){}

    //分页结果返回，供子类重载
    public void onSearchResult(int loadType,NewsSearchResult result)
    {

    }
 
}
