package com.tech.galvetec.bean;

public class EntrustDetailsBean extends BaseReasultBean{
	/**
	 * One entrust record, where every value except remove is carried as a string.
	 */
	public DataBean data; //委托详情  
	public static class DataBean{
		public String entrust_amount; //委托数量
		public String entrust_status; //委托状态
		public String cost; //费率
		public String stock_name; // 股票名称
		public String exchange_type;//交易类型
		public String balance; //平仓收益
		public String entrust_id; //委托号
		public String report_status; //报单状态
		public String report_type; //申报类型
		public String position_type; //仓位类型
		public String old_price; //止损价格
		public String entrust_status_name;//委托状态名称
		public String up_price; //止盈价格
		public String stock_code;//股票代码
		public String report_price;// 报价
		public String entrust_time;// 委托时间
		public String trade_price;// 成交价格
		/**
		 * remove is the only int field here; 1 means the entrust can be modified and 0 means it
		 * cannot.
		 */
		public int remove; //0不是  1是   0-->不可修改  1-->可修改
	}
	
}
