package com.quanorio.tougu.net.result.newstock;

import com.quanorio.tougu.net.result.BaseResultWeb;

/**
 * A list of news, handed to INewsPresenter.onReturnListSuccess.
 */
public class NewsListResult extends BaseResultWeb {
}
