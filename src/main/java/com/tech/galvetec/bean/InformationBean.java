/*
 * Response listing items, each a title with its infourl.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class InformationBean extends BaseReasultBean {
	public List<DataBean> data;

	public static class DataBean {
		public String infourl;
		public String title;
	}
}
