/*
 * Profile response whose data holds digitalid as an int plus avatar, names and contact fields.
 */
package com.tech.galvetec.bean;

public class MyInfoBean extends BaseReasultBean {

	public DataBean data;

	public static class DataBean {
		public int digitalid;
		public String avatar;
		public String nick;
		public String userName;
		public String introduction;
		public String email;
		public String mobile;
	}
}
