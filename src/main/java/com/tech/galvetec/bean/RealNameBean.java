package com.tech.galvetec.bean;

/**
 * 汇联易进行实名认证
 * 
 * @ClassName: RealNameBean
 *
 */
public class RealNameBean {
	/** 0等同于成功 1:失败  */
	public int status;
	/** info里面存储为 错误信息 */
	public String info;
	
	/**
	 * 回调里面的data
	 * @ClassName: DataBean
	 *
	 */
	public static class DataBean {
		/** 银行卡*/
		public String card;
		/** 证件号码*/
		public String card_status;
		/** 手机号*/
		public String mobile;
		/** 真实姓名*/
		public String real_name;
		/** 提款密码 0为未设置提款密码 1为设置了提款密码*/
		public String withdraw_password;
		/** 0:未注册 1:已注册  2：审核中 3:审核未通过*/
		public String status;
		/** 用户ID*/
		public String user_id;
	}
	
	/**
	 * The top-level status is an int where 0 means success, while DataBean.status is a
	 * registration state held as a string.
	 */
	public DataBean data;
}
