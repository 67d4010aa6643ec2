/*
 * Response holding a list of users, each with group id, follower count, avatar and a list of name
 * and value index pairs. These pairs are kept in the nested IndexBean type.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class ScreenNiurenBean extends BaseReasultBean {
	public List<DataBean> data; //牛人列表数据   json
	
	public static class DataBean {
		public String groupId; //组ID
		public List<IndexBean> index;
		public String guanzhu; //关注数
		public String userID;  //牛人用户ID
		public String username;//牛人username
		public String  avatar ;
		public String  web_id;
		
		public static class IndexBean {
			public String name;
			public String value;
		}
	}
}
