/*
 * Holds one trade record for a user, with the stock, price, amount and return figures. Every field
 * starts as an empty string, so an absent JSON key leaves "" and not null.
 */
package com.tech.galvetec.bean;

public class ClickTriggerDataBean {
	public String  uid = "";
	public String  userID  = "";
	public String username = "";    //用户名
	public String zongup = ""; //参与的总牛交易数
	public String lastmonthup= ""; //牛人上月的收益率
	public String  successup = ""; //  牛人成功率
	public String  stock_name = ""; 
	public String  stock_code = "";  //  股票代码
	public String  price = "";  //   购买价格
	public String  amount = "";   //购买总金额
	public String  shijian = "";  // 购买时间
	public String  unick="";
	public String  monthzzl=""; //   30天收益率
	public String  avatar = "";
	public String  web_id = "";
}
