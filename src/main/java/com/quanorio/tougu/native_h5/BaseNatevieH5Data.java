/*
 * Catalogues the actions that page script can ask the app to perform. Each FundType constant pairs
 * a name key, a numeric id string and a description, and getTypeById maps an incoming id back to
 * its constant. Subclasses keep the hosting Activity in the shared context field and launch the
 * chosen action from it.
 */
package com.quanorio.tougu.native_h5;

import android.app.Activity;
import android.util.Log;

import com.quanorio.tougu.utils.StringUtils;

public abstract class BaseNatevieH5Data {
    public static final String TAG = "BaseNatevieH5Data";
	/**
	 * Subclasses set this in their constructors; screens and toasts opened for a resolved action
	 * start from this Activity.
	 */
	protected Activity context;
	
	/**
	 *H5调用native的类型
	 *typeDes，typeName为输入参数
	 *typeID为自定义跳转的key值，方便做统一处理
	 */
	public static enum FundType{
		/**
		 * Ids are compared as exact strings and are not kept in numeric order (152 comes before
		 * 148, for example); the ids as declared are distinct, so each one resolves to a single
		 * constant.
		 */
		stock("stock","100","个股终端页"),
		vp("vp","101","观点详情"),
		refer("refer","102","内参详情"),
		portfolio("portfolio","103","组合详情"),
		live("live","104","直播详情"),
		url("url","105","网页链接"),
		pic("pic","106","图片点击"),
		login("login","108","登录注册"),
		bindPhone("bindPhone","109","绑定手机号"),
		share("share","110","分享"),
		coupon("coupon","111","优惠券列表"),
		order("order","112","消费记录"),
		profile("profile","113","投顾个人页"),
		sign("sign","114","签约"),
		accessToken("accessToken","115","AccessToken过期"),
		placeOrder("placeOrder","116","支付-下订单界面"),
		pay("pay","117","支付-点击支付"),
		payFinish("payFinish","118","支付-完成"),
		ylb("ylb","119","盈利宝"),
		TradeOpenAccountList("TradeOpenAccountList","121","开户列表"),
		vt("vt","124","模拟炒股首页"),
		askStock("askStock","125","问股(向大厅和向投顾提问)"),
		TradeAccountMain("TradeAccountMain","139","交易账户主页"),
		TradeIPOSearch("TradeIPOSearch","146","新股申购-查询页面"),
		JIFENMALL("JiFenMall","151","我的-积分商城"),
		TradeIPOMarketPerformance("TradeIPOMarketPerformance","152","新股申购-上市表现"),
		TradeGuideOpenAccount("TradeGuideOpenAccount","148","交易引导页面-开户"),
		TradeGuideBindAccount("TradeGuideOpenAccount","149","交易引导页面-绑定"),
		TradeGuideMoreOpenAccount("TradeGuideMoreOpenAccount","150","交易引导页面-更多券商开户"),
		CALLPHONE("CallPhone","1112","智能金融打电话"),
		CALLIM("CallIm","1111","智能金融IM"),
		CONTUNUEPAY("CONTUNUEPAY","1113","继续支付"),
		GOZStrategy("GOZStrategy","153","Z量化"),
		SMARTSTOCKPAY("SMARTSTOCKPAY","1114","智能金融支付"),
		GETACCESSTOKEN("GETACCESSTOKEN","1115","智能金融获取token"),
		SUCCESSCASE("SUCCESSCASE","155","Z量化-成功案例"),
		PREVIEWDEMO("PREVIEWDEMO","156","Z量化-产品预览"),
		PREVIEWDEMOHUNTER("PREVIEWDEMOHUNTER","169","Z量化猎庄版-产品预览"),
		ZstockOperation("ZstockOperation","143","智能选股-z点操盘"),
		NOPERMISSION("NOPERMISSION","1116","智能选股-没权限"),
		ZNXGCashPaySuccess("ZNXGCashPaySuccess","158","智能选股-现金支付成功跳回"),
		ZNXGPaySuccess("ZNXGPaySuccess","160","智能选股-微信支付宝支付成功跳回"),
		ZNXGPay("ZNXGPay","159","智能选股-支付成功跳回"),
		HOME("HOME","888","App主页-JrjMainActivityTest"),
		STOCKBLOCK("StockBlock","161","股票板块"),
		SHOWTOAST("ShowToast","162","股票板块"),
		CommonUserHOME("CommonUserHOME","163","普通用户主页"),
		TopicHOME("TopicHOME","164","话题主页"),
		CallBack("Callback","165","获取当前用户状态（是否还在登录状态）"),
		JiZhiXuanGu("JiZhiXuanGu","166","极智选股"),
		BanKuanXuanGu("BanKuanXuanGu","167","板块选股"),
		BuySellSignalAccess("BuySellSignalAccess","168","买卖信号权限"),
		PlatCloudPicture("PlatCloudPicture","1117","大盘云图");
		/**
		 * 类型key
		 */
		private String typename;
		/**
		 * 类型ID
		 */
		private String typeId;
		/**
		 * 类型描述
		 */
		private String typeDes;
		
		private FundType(String typename,String typeId,String des){
			this.typename = typename;
			this.typeId = typeId;
			this.typeDes = des;
		}
		public String getTypename() {
			return typename;
		}
		/**
		 * The setters change fields on the single shared instance of the constant. The change is
		 * then seen everywhere the constant is used, including by later getTypeById lookups.
		 */
		public void setTypename(String typename) {
			this.typename = typename;
		}
		public String getTypeId() {
			return typeId;
		}
		public void setTypeId(String typeId) {
			this.typeId = typeId;
		}
		public String getTypeDes() {
			return typeDes;
		}
		public void setTypeDes(String typeDes) {
			this.typeDes = typeDes;
		}
		/**
		 *根据类型ID获取类型
		 */
		public static FundType getTypeById(String id){
			// Every lookup is logged at error level with the raw id, including empty ones.
			Log.e(TAG, "getTypeById id->"+id);
			// An empty id returns null without scanning the constants.
			if(StringUtils.isEmpty(id)){
				return null;
			}else {
				FundType result=null;
				// Scans in declaration order and stops at the first constant whose id equals the
				// input. For example, "119" gives ylb, while "107" matches nothing and returns
				// null.
				for(FundType fundType:FundType.values()){
					if(fundType.getTypeId().equals(id)){
						result = fundType;
						break;
					}
				}
				return result;
			}
		}
	}
	
}
