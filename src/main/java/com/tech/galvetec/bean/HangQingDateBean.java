/*
 * index and list share one row type, HangQingListDetailsBean.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class HangQingDateBean {

	public List<HangQingListDetailsBean> index;
	public List<HangQingListDetailsBean> list;
}
