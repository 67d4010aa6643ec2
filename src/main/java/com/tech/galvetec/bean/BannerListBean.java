/*
 * Banner list response, built on BaseResultBean from the model package.
 */
package com.tech.galvetec.bean;

import com.tech.galvetec.model.BaseResultBean;

import java.util.List;

public class BannerListBean extends BaseResultBean {
	public List<BannerDataBean> data;
}
