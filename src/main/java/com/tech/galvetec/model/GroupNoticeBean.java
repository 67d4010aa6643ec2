/*
 * Notice list result whose entries, a non-static inner class, carry a title, URL and add time.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class GroupNoticeBean extends BaseReasultBean{

	public List<DataBean> data;

	public class DataBean {
		public String title;//公告
		public String url;
		public String add_time;
	}
}
