/*
 * Model types for the trading screens. Most classes extend CClickToWinObject and fill public
 * string fields from a server JSONObject in parseJSONObject, reading each key with optString and
 * passing it through CValueConvert.CString.valueOf; numeric getters parse those strings only when
 * called. Several types add copy and clear so one instance can be reset and refilled in place, and
 * CDeal owns its own CTrigger and CTrade objects, which its copy fills field by field. CStockInfo
 * instead parses semicolon- and comma-separated quote text, and its static helpers merge quotes
 * into CStockInfo and CChooseStock lists by stock code and build comma-led id strings from codes.
 * Two pieces of static state are shared by all instances: the url-to-offset map that
 * CMarketOverlayOffset fills while parsing and searches on lookup, and the partner_id that
 * CPartnerInfo.decode writes, so parsing (and, for the partner, decoding) must happen before those
 * lookups return anything but 0 or empty.
 */
package com.tech.galvetec.clicktowin.model;

import android.util.Base64;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.action.MemoryBuffer;
import com.tech.galvetec.clicktowin.beifu.CSSLAlgorithm;
import com.tech.galvetec.clicktowin.utils.CClickToWinHttpRequestUtils.CClickToWinObject;
import com.tech.galvetec.model.Stock;
import com.tech.galvetec.utils.CValueConvert;

import java.io.Serializable;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The outer class has no fields or methods of its own; every model is a static nested type,
 * reached as CClickToWinModels.X, and the only shared state lives in the nested statics.
 */
public class CClickToWinModels {
	
	/**
	 * 市场透明浮窗
	 */
	public static class CMarketOverlayOffset extends CClickToWinObject {
		
		/**
		 * 地址
		 */
		public String url = "";
		
		/**
		 * 左偏移
		 */
		public String left = "0";
		
		/**
		 * 上偏移
		 */
		public String top = "0";
		
		/**
		 * 地址和坐标关联
		 */
		public static Map<String, CMarketOverlayOffset> s_mapMarketStation = new HashMap<String, CClickToWinModels.CMarketOverlayOffset>();

		/**
		 * Parsing also registers this instance in s_mapMarketStation under its url, so getLeft and
		 * getTop only see entries whose JSON has already been parsed. A later entry with the same
		 * url replaces the earlier one in the map. A missing url key gives optString's empty
		 * string, and an entry registered under "" is contained in every lookup url.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			url = CValueConvert.CString.valueOf(jsonObject.optString("url"));
			left = CValueConvert.CString.valueOf(jsonObject.optString("left"), "0");
			top = CValueConvert.CString.valueOf(jsonObject.optString("top"), "0");
			// The map holds this object itself, so later changes to this instance's left or top
			// are seen by every lookup that returns it.
			s_mapMarketStation.put(url, this);
		}
		
		/**
		 * Matches by substring, not by key: an entry matches when the requested url contains its
		 * registered url, so a registered "market" matches "page/market/list". The map is a
		 * HashMap, so when several registered urls are contained in the request, which one is
		 * returned depends on iteration order. Null and empty requests return null before the scan
		 * starts.
		 */
		public static CMarketOverlayOffset getMarcketOffset(String a_url) {
			if (a_url == null) {
				return null;
			}
			if ("".equals(a_url)) {
				return null;
			}
			
			// 返回地址包含所登记地址的第一个偏移
			Set<Map.Entry<String, CMarketOverlayOffset>> stationSet = s_mapMarketStation.entrySet();
			// The iterator walks live map entries; entries added by parsing on another thread
			// during this loop are not guarded against here.
			Iterator<Map.Entry<String, CMarketOverlayOffset>> iterator = stationSet.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, CMarketOverlayOffset> station = iterator.next();
				if (station != null) {
					CMarketOverlayOffset offset = station.getValue();
					if (offset != null) {
						if (offset.url != null) {
							if (a_url.contains(offset.url)) {
								return offset;
							}
						}
					}
				}
			}
			// Reached when no registered url is part of a_url, or when the map is empty.
			return null;
		}
		
		/**
		 * Returns 0 when no entry matches; otherwise the stored left string goes through
		 * CInt.parseInt, so a registered "12" gives 12.
		 */
		public static int getLeft(String a_url) {
			CMarketOverlayOffset offset = getMarcketOffset(a_url);
			return (offset == null) ? 0 : CValueConvert.CInt.parseInt(offset.left);
		}
		
		/**
		 * Same lookup as getLeft but reads the top string, so both calls for one url scan the map
		 * twice.
		 */
		public static int getTop(String a_url) {
			CMarketOverlayOffset offset = getMarcketOffset(a_url);
			return (offset == null) ? 0 : CValueConvert.CInt.parseInt(offset.top);
		}
	}
	
	/**
	 * 域名类
	 *
	 */
	public static class CDomainConfig extends CClickToWinObject {
		public String domain = "";
		public String appdomain = "";
		/**
		 * isJrjHq and isOpenVoice start out null and get values only from parseJSONObject, unlike
		 * domain and appdomain, which start as empty strings.
		 */
		public String isJrjHq;
		public String isOpenVoice;

		/**
		 * Field names differ from the JSON keys, so map by key: domain reads APP_ZUAN_URL,
		 * appdomain reads APP_WWW_URL, isJrjHq reads USE_JRJ_HANGQING and isOpenVoice reads
		 * VOICE_BUTTON.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			domain = CValueConvert.CString.valueOf(jsonObject.optString("APP_ZUAN_URL"));
			appdomain= CValueConvert.CString.valueOf(jsonObject.optString("APP_WWW_URL"));
			isJrjHq = CValueConvert.CString.valueOf(jsonObject.optString("USE_JRJ_HANGQING"));
			isOpenVoice = CValueConvert.CString.valueOf(jsonObject.optString("VOICE_BUTTON"));
		}
	}
	
	/**
	 * Holds a single order number; clear resets it to empty and copy overwrites it from another
	 * flow, a null source leaving it unchanged.
	 */
	public static class CChargeFlow extends CClickToWinObject implements Serializable {
		public String order_sn = "";
		
		public CChargeFlow() {
		}

		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			order_sn = CValueConvert.CString.valueOf(jsonObject.optString("order_sn"));
		}
		
		public void clear() {
			order_sn = "";
		}
		
		public void copy(CChargeFlow flow) {
			if (flow != null) {
				order_sn = "" + flow.order_sn;
			}
		}
	}
	
	/**
	 * 卖出持仓信息
	 *
	 */
	public static class CSellDetails extends CClickToWinObject implements Serializable {
		public String stock_name = "";//股票名称
		public String stock_code = "";//股票代码
		public String balance = "";//资产总额
		public String markt_value = "";//最新市值
		public String amount = "";//持仓数量
		public String position_type = "";//持仓类型 1多仓 2空仓
		public String buy_price = "";//开仓价
		public String trade_price = "";//最新价
		public String profit = "";//当前盈亏
		public String float_deposit = "";//浮动保证金
		public String loss_price = "";//止损价
		public String loss_value = "";//每手亏损
		public String buy_time = "";//建仓时间
		public String defer_value = "";//递延费率
		public String defer_end = "";//结算时间
		public String report_price = "";//补仓线
		public String is_forbid = "";//是否被禁止卖出0：否，1：是，3：不能重复卖出
	
		/**
		 * Each field is read from the key of the same name (including the spelling markt_value); a
		 * missing key yields optString's empty string, and all values stay text.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			stock_name = CValueConvert.CString.valueOf(jsonObject.optString("stock_name"));
			stock_code = CValueConvert.CString.valueOf(jsonObject.optString("stock_code"));
			
			balance = CValueConvert.CString.valueOf(jsonObject.optString("balance"));
			markt_value = CValueConvert.CString.valueOf(jsonObject.optString("markt_value"));
			amount = CValueConvert.CString.valueOf(jsonObject.optString("amount"));
			position_type = CValueConvert.CString.valueOf(jsonObject.optString("position_type"));
			buy_price = CValueConvert.CString.valueOf(jsonObject.optString("buy_price"));
			trade_price = CValueConvert.CString.valueOf(jsonObject.optString("trade_price"));
			profit = CValueConvert.CString.valueOf(jsonObject.optString("profit"));
			float_deposit = CValueConvert.CString.valueOf(jsonObject.optString("float_deposit"));
			
			loss_price = CValueConvert.CString.valueOf(jsonObject.optString("loss_price"));
			loss_value = CValueConvert.CString.valueOf(jsonObject.optString("loss_value"));
			buy_time = CValueConvert.CString.valueOf(jsonObject.optString("buy_time"));
			defer_value = CValueConvert.CString.valueOf(jsonObject.optString("defer_value"));
			defer_end = CValueConvert.CString.valueOf(jsonObject.optString("defer_end"));
			report_price = CValueConvert.CString.valueOf(jsonObject.optString("report_price"));
			is_forbid = CValueConvert.CString.valueOf(jsonObject.optString("is_forbid"));
		}
		
		/**
		 * Parses profit on every call with the one-argument CFloat.parseFloat, so an empty profit
		 * returns whatever that form gives for empty input.
		 */
		public float getProfit() {
			return CValueConvert.CFloat.parseFloat(profit);
		}
	}
	
	/**
	 * 交易对象
	 *
	 */
	public static class CDeal implements Serializable {
		
		/**
		 * 股票代码
		 */
		public String stock_code = "";
		
		/**
		 * 交易类型
		 */
		public int type;
		
		/**
		 * 数量
		 */
		public float number;
		
		/**
		 * 总金额
		 */
		public float amount;
		
		/**
		 * 止盈T0
		 */
		public float thresholdGain;
		
		/**
		 * 止损T0
		 */
		public float thresholdLost;
		
		/**
		 * 买入触发条件
		 */
		public final CTrigger triggerBuy = new CTrigger();
		
		/**
		 * 卖出触发条件
		 */
		public final CTrigger triggerSell = new CTrigger();
		
		/**
		 * 交易配置
		 */
		public final CTrade tradeCfg = new CTrade();
		
		/**
		 * 持仓类型
		 * 1：s，2:c
		 */
		public String position_type = "1";
		
		/**
		 * 可买数量：总金额按价格折算，取整手（100股）
		 */
		public void calcBuyNumber(float price) {
			// Whole lots only: the cast truncates the share count, and the integer
			// divide-then-multiply drops any remainder below 100. For amount 10000 at price 33 the
			// share count is 303.03, truncated to 303, then 3 lots, giving 300. A zero or negative
			// price gives 0 instead of dividing.
			number = price > 0 ? (int) (amount / price) / 100 * 100 : 0;
		}
		
		/**
		 * The trigger and trade fields are final, so the source's values are copied into this
		 * deal's own objects instead of sharing the source's instances; scalars are assigned
		 * directly. A null source changes nothing.
		 */
		public void copy(CDeal deal) {
			if (deal != null) {
				this.stock_code = CValueConvert.CString.valueOf(deal.stock_code);
				this.type = deal.type;
				this.number = deal.number;
				this.amount = deal.amount;
				this.thresholdGain = deal.thresholdGain;
				this.thresholdLost = deal.thresholdLost;
				this.triggerBuy.copy(deal.triggerBuy);
				this.triggerSell.copy(deal.triggerSell);
				this.tradeCfg.copy(deal.tradeCfg);
				this.position_type = deal.position_type;
			}
		}
	}
	
	/**
	 * 交易配置
	 *
	 */
	public static class CTrade extends CClickToWinObject implements Serializable {
		
		/**
		 * 交易配置ID
		 */
		public String id = "";
		
		/**
		 * 每手保证金
		 */
		public String money = "";
		
		public String position_type = "";
		
		/**
		 * 手续费
		 */
		public String fee = "";
		
		/**
		 * 类型
		 */
		public String type = "";
		
		/**
		 * 每手止损
		 */
		public String principal = "";
		
		/**
		 * 比例
		 */
		public String ratio = "";
		
		/**
		 * Reads the seven fields from keys of the same names; values stay strings and the class
		 * has no numeric getters, so money, fee, principal and ratio must be parsed by whoever
		 * reads them.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			id = CValueConvert.CString.valueOf(jsonObject.optString("id"));
			money = CValueConvert.CString.valueOf(jsonObject.optString("money"));
			position_type = CValueConvert.CString.valueOf(jsonObject.optString("position_type"));
			money = CValueConvert.CString.valueOf(jsonObject.optString("money"));
			fee = CValueConvert.CString.valueOf(jsonObject.optString("fee"));
			type = CValueConvert.CString.valueOf(jsonObject.optString("type"));
			principal = CValueConvert.CString.valueOf(jsonObject.optString("principal"));
			ratio = CValueConvert.CString.valueOf(jsonObject.optString("ratio"));
		}
		
		/**
		 * Copies all seven strings; a null source leaves every field unchanged.
		 */
		public void copy(CTrade trade) {
			if (trade != null) {
				this.id = "" + trade.id;
				this.money = "" + trade.money;
				this.position_type = "" + trade.position_type;
				this.fee = "" + trade.fee;
				this.type = "" + trade.type;
				this.principal = "" + trade.principal;
				this.ratio = "" + trade.ratio;
			}
		}
	}
	
	/**
	 * 触发条件
	 *
	 */
	public static class CTrigger extends CClickToWinObject implements Serializable {
		
		/**
		 * 触发类型：立即买入
		 */
		public final static int TRIGGER_TYPE_IMMEDT = 1;
		
		/**
		 * 触发类型：下方触发
		 */
		public final static int TRIGGER_TYPE_TRIGGR = 2;
		
		/**
		 * 触发类型
		 */
		public int type;
		
		/**
		 * 价格
		 */
		public float price;
		
		/**
		 * 报单ID
		 */
		public String entrust_id = "";
		
		/**
		 * 报单状态
		 */
		public String entrust_status = "";
		
		/**
		 * 报单数量
		 */
		public String entrust_amount = "";
		
		/**
		 * 报单状态描述
		 */
		public String entrust_status_name = "";
		
		/**
		 * 是否可以取消 1：可以取消，0：不能取消
		 */
		public String remove = "";
		
		/**
		 * 资产总额
		 */
		public String balance = "";
		
		/**
		 * 股票名称 
		 */
		public String stock_name = "";
		
		/**
		 * 股票代码
		 */
		public String stock_code = "";
		
		/**
		 * 报单价
		 */
		public String report_price = "";
		
		/**
		 * 报单状态
		 */
		public String report_status = "";
		
		/**
		 * 报单时股票现价
		 */
		public String trade_price = "";
		
		/**
		 * 设定价
		 */
		public String old_price = "";
		
		/**
		 * 多仓/空仓
		 * 1:S,2:C
		 */
		public String position_type = "";
		
		/**
		 * 交易的手数
		 */
		public String cost = "";
		
		/**
		 * type is read from the report_type key and converted with CInt.parseInt, while price is
		 * not read here at all, so price keeps whatever value it had before parsing, for example
		 * one set by copy.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			entrust_id = CValueConvert.CString.valueOf(jsonObject.optString("entrust_id"));
			stock_code = CValueConvert.CString.valueOf(jsonObject.optString("stock_code"));
			stock_name = CValueConvert.CString.valueOf(jsonObject.optString("stock_name"));
			balance = CValueConvert.CString.valueOf(jsonObject.optString("balance"));
			report_price = CValueConvert.CString.valueOf(jsonObject.optString("report_price"));
			report_status = CValueConvert.CString.valueOf(jsonObject.optString("report_status"));
			type = CValueConvert.CInt.parseInt(jsonObject.optString("report_type"));
			position_type = CValueConvert.CString.valueOf(jsonObject.optString("position_type"));
			cost = CValueConvert.CString.valueOf(jsonObject.optString("cost"));
			entrust_status = CValueConvert.CString.valueOf(jsonObject.optString("entrust_status"));
			entrust_amount = CValueConvert.CString.valueOf(jsonObject.optString("entrust_amount"));
			remove = CValueConvert.CString.valueOf(jsonObject.optString("remove"));
			entrust_status_name = CValueConvert.CString.valueOf(jsonObject.optString("entrust_status_name"));
			trade_price = CValueConvert.CString.valueOf(jsonObject.optString("trade_price"));
			old_price = CValueConvert.CString.valueOf(jsonObject.optString("old_price"));
		}
		
		/**
		 * Copies every field, including the int type and float price that parseJSONObject does not
		 * fill from matching keys; a null source changes nothing.
		 */
		public void copy(CTrigger trigger) {
			if (trigger != null) {
				this.type = trigger.type;
				this.price = trigger.price;
				this.entrust_id = trigger.entrust_id;
				this.balance = trigger.balance;
				this.stock_name = trigger.stock_name;
				this.stock_code = trigger.stock_code;
				this.report_price = trigger.report_price;
				this.report_status = trigger.report_status;
				this.position_type = trigger.position_type;
				this.entrust_status = trigger.entrust_status;
				this.entrust_amount = trigger.entrust_amount;
				this.entrust_status_name = trigger.entrust_status_name;
				this.remove = trigger.remove;
				this.trade_price = trigger.trade_price;
				this.old_price = trigger.old_price;
				this.cost = trigger.cost;
			}
		}
		
		/**
		 * Parses old_price, the set price, with 0 passed as the second argument of
		 * CFloat.parseFloat.
		 */
		public float getOldPrice() {
			return CValueConvert.CFloat.parseFloat(old_price, 0);
		}
		
		/**
		 * Parses trade_price, the stock price at order time, the same way as getOldPrice.
		 */
		public float getNewPrice() {
			return CValueConvert.CFloat.parseFloat(trade_price, 0);
		}
	}
	
	/**
	 * parseJSONObject reads nothing, so an instance keeps no values from the response it is parsed
	 * from.
	 */
	public static class CSetAutoPosit extends CClickToWinObject implements Serializable {
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
		}
	}
	
	/**
	 * Like CSetAutoPosit, it holds no fields and parsing reads nothing from the response.
	 */
	public static class CTellIfIsDealTime extends CClickToWinObject implements Serializable {
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
		}
	}
	
	/**
	 * 卖平操作的返回值
	 *
	 */
	public static class CSellDo extends CClickToWinObject {
		public String entrust_id = "";

		/**
		 * Only the entrust_id key is kept from the response.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			entrust_id = CValueConvert.CString.valueOf(jsonObject.optString("entrust_id"));
		}
	}
	
	/**
	 * 卖转操作的返回值
	 *
	 */
	public static class CSellReturn extends CClickToWinObject {
		public String entrust_id = "";

		/**
		 * Same shape as CSellDo: only entrust_id is read.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			entrust_id = CValueConvert.CString.valueOf(jsonObject.optString("entrust_id"));
		}
	}
	
	/**
	 * 买入操作的返回值
	 *
	 */
	public static class CBuyDo extends CClickToWinObject {
		
		/**
		 * 交易id
		 */
		public String trading_id = "";
		
		/**
		 * 报单ID
		 */
		public String entrust_id = "";
		
		/**
		 * trading_id and entrust_id are read independently, so either can be empty while the other
		 * is set.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			trading_id = CValueConvert.CString.valueOf(jsonObject.optString("trading_id"));
			entrust_id = CValueConvert.CString.valueOf(jsonObject.optString("entrust_id"));
		}
	}
	
	/**
	 * 股票收支详情
	 *
	 */
	public static class CAssetItemDetail extends CClickToWinObject {
		public String user_id = "";
		public String item_id = "";
		public String type = "";
		public String type_name = "";
		public String money = "";
		public String last_money = "";
		public String add_time = "";
		
		public String stock_code = "";
		public String stock_name = "";
		public String balance = "";
		public String amount = "";

		/**
		 * Reads the seven keys CAssetItem reads plus stock_code, stock_name, balance and amount,
		 * all kept as text.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			user_id = CValueConvert.CString.valueOf(jsonObject.optString("user_id"));
			item_id = CValueConvert.CString.valueOf(jsonObject.optString("item_id"));
			type = CValueConvert.CString.valueOf(jsonObject.optString("type"));
			type_name = CValueConvert.CString.valueOf(jsonObject.optString("type_name"));
			money = CValueConvert.CString.valueOf(jsonObject.optString("money"));
			last_money = CValueConvert.CString.valueOf(jsonObject.optString("last_money"));
			add_time = CValueConvert.CString.valueOf(jsonObject.optString("add_time"));
			stock_code = CValueConvert.CString.valueOf(jsonObject.optString("stock_code"));
			stock_name = CValueConvert.CString.valueOf(jsonObject.optString("stock_name"));
			balance = CValueConvert.CString.valueOf(jsonObject.optString("balance"));
			amount = CValueConvert.CString.valueOf(jsonObject.optString("amount"));
		}
	}
	
	/**
	 * 股票收支
	 *
	 */
	public static class CAssetItem extends CClickToWinObject {
		public String user_id = "";
		public String item_id = "";
		public String type = "";
		public String type_name = "";
		public String money = "";
		public String last_money = "";
		public String add_time = "";

		/**
		 * Seven keys of the same names as the fields; type_name is read last, but order has no
		 * effect since each key fills its own field.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			user_id = CValueConvert.CString.valueOf(jsonObject.optString("user_id"));
			item_id = CValueConvert.CString.valueOf(jsonObject.optString("item_id"));
			type = CValueConvert.CString.valueOf(jsonObject.optString("type"));
			money = CValueConvert.CString.valueOf(jsonObject.optString("money"));
			last_money = CValueConvert.CString.valueOf(jsonObject.optString("last_money"));
			add_time = CValueConvert.CString.valueOf(jsonObject.optString("add_time"));
			type_name = CValueConvert.CString.valueOf(jsonObject.optString("type_name"));
		}
	}
	
	/**
	 * 申请提现返回的ID
	 *
	 */
	public static class CBankCard extends CClickToWinObject {
		public String card_id = "";

		/**
		 * Only card_id is kept from the response.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			card_id = CValueConvert.CString.valueOf(jsonObject.optString("card_id"));
		}
	}
	
	/**
	 * 帐号
	 *
	 */
	public static class CAccount extends CClickToWinObject implements Serializable {
		
		/**
		 * 用户id
		 */
		public String user_id = "";
		
		/**
		 * 用户名
		 */
		public String user_name = "";
		
		/**
		 * 持仓市值
		 */
		public String gross_asset = "";
		
		/**
		 * 不可用余额
		 */
		public String frozen_asset = "";
		
		/**
		 * 可用余额
		 */
		public String balance = "";
		
		/**
		 * 锁定金额
		 */
		public String lock_asset = "";
		
		/**
		 * 资金流水数量
		 */
		public String count = "";
		
		/**
		 * The constructor seeds user_id and user_name from the application's current login, so an
		 * account that has not been parsed still carries the user's id and name.
		 */
		public CAccount() {
			user_id = "" + MyApplication.getApplication().digitalid;
			user_name = "" + MyApplication.userName;
		}

		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			// For user_id and user_name the application's digitalid and userName are passed as
			// CString.valueOf's second argument, the same two-argument form the overlay parser
			// uses with "0"; the other five fields use the one-argument form.
			user_id = CValueConvert.CString.valueOf(jsonObject.optString("user_id"), MyApplication.getApplication().digitalid);
			user_name = CValueConvert.CString.valueOf(jsonObject.optString("user_name"), MyApplication.userName);
			gross_asset = CValueConvert.CString.valueOf(jsonObject.optString("gross_asset"));
			frozen_asset = CValueConvert.CString.valueOf(jsonObject.optString("frozen_asset"));
			balance = CValueConvert.CString.valueOf(jsonObject.optString("balance"));
			count = CValueConvert.CString.valueOf(jsonObject.optString("count"));
			
			lock_asset = CValueConvert.CString.valueOf(jsonObject.optString("lock_asset"));
		}
		
		/**
		 * Like the other float getters here, parses its string on every call with the one-argument
		 * CFloat.parseFloat; nothing is cached.
		 */
		public float getGrossAssetFloat() {
			return CValueConvert.CFloat.parseFloat(gross_asset);
		}
		
		public float getBalanceFloat() {
			return CValueConvert.CFloat.parseFloat(balance);
		}
		
		public float getLockAssetFloat() {
			return CValueConvert.CFloat.parseFloat(lock_asset);
		}
		
		/**
		 * Available funds are balance minus the locked amount, clamped at zero: balance 100 with
		 * lock 150 gives -50, returned as 0; balance 100 with lock 30 gives 70.
		 */
		public float getAvailableFloat() {
			float favailable = getBalanceFloat() - getLockAssetFloat();
			if (favailable < 0.0f) {
				favailable = 0.0f;
			}
			return favailable;
		}
		
		public float getFrozenAsset() {
			return CValueConvert.CFloat.parseFloat(frozen_asset);
		}
		
		/**
		 * Copies the seven strings directly, without the application fallbacks that
		 * parseJSONObject applies; a null source changes nothing.
		 */
		public void copy(CAccount account) {
			if (account != null) {
				user_id = "" + account.user_id;
				user_name = "" + account.user_name;
				gross_asset = "" + account.gross_asset;
				frozen_asset = "" + account.frozen_asset;
				balance = "" + account.balance;
				count = "" + account.count;
				lock_asset = "" + account.lock_asset;
			}
		}
		
		/**
		 * Blanks every field including user_id and user_name, whereas a newly constructed account
		 * starts from the application's login.
		 */
		public void clear() {
			user_id = "";
			user_name = "";
			gross_asset = "";
			frozen_asset = "";
			balance = "";
			count = "";
			lock_asset = "";
		}
	}
	
	/**
	 * 提现的状态
	 *
	 */
	public static class CWithDrawItem extends CClickToWinObject {
		public String money = "";
		public String card_text = "";
		public String add_time = "";
		public String status = "";

		/**
		 * Four display strings of one withdrawal record, each read from the key of the same name.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			money = CValueConvert.CString.valueOf(jsonObject.optString("money"));
			card_text = CValueConvert.CString.valueOf(jsonObject.optString("card_text"));
			add_time = CValueConvert.CString.valueOf(jsonObject.optString("add_time"));
			status = CValueConvert.CString.valueOf(jsonObject.optString("status"));
		}
	}
	
	/**
	 * 预览基本对象
	 *
	 */
	public static class CGetBuyInfo extends CClickToWinObject {
		
		/**
		 * 价格
		 */
		public String price = "";
		
		/**
		 * 交易配置ID
		 */
		public String trade_id = "";
		
		/**
		 * 保证金计算
		 */
		public String amount = "";
		
		/**
		 * 止损线
		 */
		public String loss_line = "";
		
		/**
		 * 递延线
		 */
		public String defer_line = "";
		
		/**
		 * 持仓费
		 */
		public String defer_cost = "";
		
		/**
		 * 手续费
		 */
		public String fee = "";
		
		/**
		 * 总手续费
		 */
		public String total_fee = "";
		
		/**
		 * 可盈利金额
		 */
		public String prefit_balance = "";
		
		/**
		 * 每手保证金
		 */
		public String principal = "";
		
		/**
		 * 资产总额
		 */
		public String balance = "";
		
		/**
		 * 用户占比
		 */
		public String user_share = "";
		
		/**
		 * 平台占比
		 */
		public String web_share = "";
		
		/**
		 * 开仓价
		 */
		public String old_price = "";
		
		/**
		 * 0开通成功 1数据不存在 2未开通 3手续费不足
		 */
		public String is_forbid = "";

		/**
		 * Reads fifteen keys of the same names as the fields; every value stays text, and only
		 * old_price has a numeric getter.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			price = CValueConvert.CString.valueOf(jsonObject.optString("price"));
			trade_id = CValueConvert.CString.valueOf(jsonObject.optString("trade_id"));
			amount = CValueConvert.CString.valueOf(jsonObject.optString("amount"));
			loss_line = CValueConvert.CString.valueOf(jsonObject.optString("loss_line"));
			defer_line = CValueConvert.CString.valueOf(jsonObject.optString("defer_line"));
			defer_cost = CValueConvert.CString.valueOf(jsonObject.optString("defer_cost"));
			prefit_balance = CValueConvert.CString.valueOf(jsonObject.optString("prefit_balance"));
			fee = CValueConvert.CString.valueOf(jsonObject.optString("fee"));
			principal = CValueConvert.CString.valueOf(jsonObject.optString("principal"));
			balance = CValueConvert.CString.valueOf(jsonObject.optString("balance"));
			user_share = CValueConvert.CString.valueOf(jsonObject.optString("user_share"));
			web_share = CValueConvert.CString.valueOf(jsonObject.optString("web_share"));
			old_price = CValueConvert.CString.valueOf(jsonObject.optString("old_price"));
			total_fee = CValueConvert.CString.valueOf(jsonObject.optString("total_fee"));
			is_forbid = CValueConvert.CString.valueOf(jsonObject.optString("is_forbid"));
		}
		
		/**
		 * Parses old_price, the opening price, with the one-argument CFloat.parseFloat.
		 */
		public float getZspFloat() {
			return CValueConvert.CFloat.parseFloat(old_price);
		}
	}
	
	/**
	 * 手数
	 *
	 */
	public static class CBuyMoney extends CClickToWinObject {
		public String money = "";
		public String money_name = "";
		//判断是否是新提醒
		public boolean isClick = false;
		
		//记录最新的资产价
		public String m_newprice = "";
		
		public String getM_newprice() {
			return m_newprice;
		}

		public void setM_newprice(String newprice) {
			this.m_newprice = newprice;
		}

		public void setClick(boolean isClick) {
			this.isClick = isClick;
		}

		/**
		 * Only money and money_name come from the JSON; isClick and m_newprice are set through the
		 * setters and keep their values when the object is parsed again.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			money = CValueConvert.CString.valueOf(jsonObject.optString("money"));
			money_name = CValueConvert.CString.valueOf(jsonObject.optString("money_name"));
		}
	}

	/**
	 * 报单明细
	 *
	 */
	public static class CEntrustDetails extends CClickToWinObject {
		
		/**
		 * 报单ID
		 */
		public String entrust_id = "";
		
		/**
		 * 股票代码
		 */
		public String stock_code = "";
		
		/**
		 * 股票名称
		 */
		public String stock_name = "";
		
		/**
		 * 报单数量
		 */
		public String entrust_amount = "";
		
		/**
		 * 报单价
		 */
		public String report_price = "";
		
		/**
		 * 持仓类型
		 */
		public String position_type = "";
		
		/**
		 * 开仓价
		 */
		public String old_price = "";
		
		/**
		 * 现价状态
		 */
		public String trade_price = "";
		
		/**
		 * 账户余额
		 */
		public String balance = "";
	
		/**
		 * Nine keys of the same names as the fields, all kept as text.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			entrust_id = CValueConvert.CString.valueOf(jsonObject.optString("entrust_id"));
			stock_code = CValueConvert.CString.valueOf(jsonObject.optString("stock_code"));
			stock_name = CValueConvert.CString.valueOf(jsonObject.optString("stock_name"));
			entrust_amount = CValueConvert.CString.valueOf(jsonObject.optString("entrust_amount"));
			report_price = CValueConvert.CString.valueOf(jsonObject.optString("report_price"));
			position_type = CValueConvert.CString.valueOf(jsonObject.optString("position_type"));
			trade_price = CValueConvert.CString.valueOf(jsonObject.optString("trade_price"));
			old_price = CValueConvert.CString.valueOf(jsonObject.optString("old_price"));
			balance = CValueConvert.CString.valueOf(jsonObject.optString("balance"));
		}
	}
	
	/**
	 * 结算Item
	 *
	 */
	public static class CSetlementItem extends CClickToWinObject {
		public String trading_id = "";
		public String stock_code = "";
		public String stock_name = "";
		public String balance = "";
		
		/**
		 * 成交数量
		 */
		public String amount = "";
		
		/**
		 * 收益率 
		 */
		public String income_balance = "";
		
		/**
		 * 盈亏
		 */
		public String prefit_balance = "";

		/**
		 * Seven keys of the same names; income_balance and prefit_balance stay strings and are not
		 * parsed here.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			trading_id = CValueConvert.CString.valueOf(jsonObject.optString("trading_id"));
			stock_code = CValueConvert.CString.valueOf(jsonObject.optString("stock_code"));
			stock_name = CValueConvert.CString.valueOf(jsonObject.optString("stock_name"));
			balance = CValueConvert.CString.valueOf(jsonObject.optString("balance"));
			amount = CValueConvert.CString.valueOf(jsonObject.optString("amount"));
			income_balance = CValueConvert.CString.valueOf(jsonObject.optString("income_balance"));
			prefit_balance = CValueConvert.CString.valueOf(jsonObject.optString("prefit_balance"));
		}
	}
	
	/**
	 * 结算信息 
	 *
	 */
	public static class CSetlementDetail extends CClickToWinObject {
		public String trading_id = "";
		public String user_id = "";
		public String user_name = "";
		
		/**
		 * 报单时间
		 */
		public String report_time = "";
		
		/**
		 * 1多 2空
		 */
		public String position_type = "";
		
		/**
		 * 递延天数
		 */
		public String defer_day = "";
		
		public String stock_code = "";
		
		public String stock_name = "";
		
		/**
		 * 资产总额
		 */
		public String balance = "";
		
		/**
		 * 手续费
		 */
		public String fee = "";
		
		/**
		 * 保证金
		 */
		public String deposit = "";
		
		/**
		 * 成交数量 
		 */
		public String amount = "";
		
		/**
		 * 建仓类型 
		 */
		public String buy_type = "";
		
		/**
		 * 平仓类型 
		 */
		public String sell_type = "";
		
		/**
		 * 建仓价 
		 */
		public String buy_price = "";
		
		/**
		 * 建仓时间 
		 */
		public String buy_time = "";
		
		/**
		 * 结算价
		 */
		public String sell_price = "";
		
		/**
		 * 结算时间
		 */
		public String sell_time = "";
		
		/**
		 * 收益率 
		 */
		public String income_balance = "";
		
		/**
		 * 盈亏 
		 */
		public String prefit_balance = "";
		
		/**
		 * 资产类型
		 */
		public String asset_name = "";

		/**
		 * 浮动保证金 
		 */
		public String float_deposit = "";

		/**
		 * Reads twenty-two keys, each into the field of the same name, all as text.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			trading_id = CValueConvert.CString.valueOf(jsonObject.optString("trading_id"));
			user_id = CValueConvert.CString.valueOf(jsonObject.optString("user_id"));
			user_name = CValueConvert.CString.valueOf(jsonObject.optString("user_name"));
			report_time = CValueConvert.CString.valueOf(jsonObject.optString("report_time"));
			position_type = CValueConvert.CString.valueOf(jsonObject.optString("position_type"));
			defer_day = CValueConvert.CString.valueOf(jsonObject.optString("defer_day"));
			stock_code = CValueConvert.CString.valueOf(jsonObject.optString("stock_code"));
			stock_name = CValueConvert.CString.valueOf(jsonObject.optString("stock_name"));
			balance = CValueConvert.CString.valueOf(jsonObject.optString("balance"));
			fee = CValueConvert.CString.valueOf(jsonObject.optString("fee"));
			deposit = CValueConvert.CString.valueOf(jsonObject.optString("deposit"));
			amount = CValueConvert.CString.valueOf(jsonObject.optString("amount"));
			buy_type = CValueConvert.CString.valueOf(jsonObject.optString("buy_type"));
			sell_type = CValueConvert.CString.valueOf(jsonObject.optString("sell_type"));
			buy_price = CValueConvert.CString.valueOf(jsonObject.optString("buy_price"));
			buy_time = CValueConvert.CString.valueOf(jsonObject.optString("buy_time"));
			sell_price = CValueConvert.CString.valueOf(jsonObject.optString("sell_price"));
			sell_time = CValueConvert.CString.valueOf(jsonObject.optString("sell_time"));
			income_balance = CValueConvert.CString.valueOf(jsonObject.optString("income_balance"));
			prefit_balance = CValueConvert.CString.valueOf(jsonObject.optString("prefit_balance"));
			asset_name = CValueConvert.CString.valueOf(jsonObject.optString("asset_name"));
			float_deposit = CValueConvert.CString.valueOf(jsonObject.optString("float_deposit"));
		}
	}
	
	/**
	 * 卖出Item
	 * 
	 */
	public static class CSellItem extends CClickToWinObject implements Serializable {
		
		/**
		 * 成交ID 
		 */
		public String trading_id = "";
		
		/**
		 * 股票代码
		 */
		public String stock_code = "";
		
		/**
		 * 股票名称
		 */
		public String stock_name = "";
		
		/**
		 * 可用余额
		 */
		public String balance = "";
		
		/**
		 * 持仓数量
		 */
		public String amount = "";
		
		/**
		 * 建仓价格
		 */
		public String buy_price = "";
		
		/**
		 * 委托状态描述
		 */
		public String en_status = "";
		
		/**
		 * Not read by parseJSONObject, so it keeps whatever value was assigned to it across
		 * parses.
		 */
		public String btn_en_status = "";
		
		/**
		 * 持仓状态
		 */
		public String status = "";
		
		/**
		 * 持仓类型
		 */
		public String position_type = "";
		
		/**
		 * 递延天数 
		 */
		public String defer_day = "";
		
		/**
		 * 委托ID
		 */
		public String entrust_id = "";
		
		/**
		 * 当前盘口 
		 */
		public String report_price = "";
		
		/**
		 * 递延时间 
		 */
		public String defer_end = ""; 
		
		/**
		 * 自动追加保证金状态：0关闭1开通
		 */
		public String is_auto_deposit = "";
		
		/**
		 * 浮动保证金 
		 */
		public String float_deposit= "";
		
		/**
		 * 当前盈亏
		 */
		public String profit = "";
		
		/**
		 * 最新价 
		 */
		public String trade_price = "";
		
		/**
		 * 开仓价 
		 */
		public String old_price = "";

		/**
		 * 是否可以平仓(0:点击平仓回弹下一页,1:点击平仓)
		 */
		public String other_type = "";

		/**
		 * 质押金
		 */
		public String tonPrincipal = "";

		/**
		 * 浮动保证金(手幅)
		 */
		public String tonFloat = "";

		/**
		 * 0开通成功 1数据不存在 2未开通 3手续费不足
		 */
		public String is_forbid = "";

		public CSellItem() {
		}

		/**
		 * Reads twenty-two keys of the same names, including the camel-case tonPrincipal and
		 * tonFloat; btn_en_status is the one field left untouched.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			trading_id = CValueConvert.CString.valueOf(jsonObject.optString("trading_id"));
			stock_code = CValueConvert.CString.valueOf(jsonObject.optString("stock_code"));
			stock_name = CValueConvert.CString.valueOf(jsonObject.optString("stock_name"));
			balance = CValueConvert.CString.valueOf(jsonObject.optString("balance"));
			amount = CValueConvert.CString.valueOf(jsonObject.optString("amount"));
			buy_price = CValueConvert.CString.valueOf(jsonObject.optString("buy_price"));
			en_status = CValueConvert.CString.valueOf(jsonObject.optString("en_status"));
			status = CValueConvert.CString.valueOf(jsonObject.optString("status"));
			position_type = CValueConvert.CString.valueOf(jsonObject.optString("position_type"));
			defer_day = CValueConvert.CString.valueOf(jsonObject.optString("defer_day"));
			entrust_id = CValueConvert.CString.valueOf(jsonObject.optString("entrust_id"));
			report_price = CValueConvert.CString.valueOf(jsonObject.optString("report_price"));
			defer_end = CValueConvert.CString.valueOf(jsonObject.optString("defer_end"));
			
			is_auto_deposit = CValueConvert.CString.valueOf(jsonObject.optString("is_auto_deposit"));
			float_deposit = CValueConvert.CString.valueOf(jsonObject.optString("float_deposit"));
			profit = CValueConvert.CString.valueOf(jsonObject.optString("profit"));
			trade_price = CValueConvert.CString.valueOf(jsonObject.optString("trade_price"));
			old_price = CValueConvert.CString.valueOf(jsonObject.optString("old_price"));
			other_type = CValueConvert.CString.valueOf(jsonObject.optString("other_type"));

			tonPrincipal = CValueConvert.CString.valueOf(jsonObject.optString("tonPrincipal"));
			tonFloat = CValueConvert.CString.valueOf(jsonObject.optString("tonFloat"));

			is_forbid = CValueConvert.CString.valueOf(jsonObject.optString("is_forbid"));
		}
	}
	
	/**
	 *账户审核信息 
	 *
	 */
	public static class CMemerCheck extends CClickToWinObject implements Serializable {
		
		/**
		 * 用户id
		 */
		public String user_id ="";
		
		/**
		 * 用户名
		 */
		public String real_name = "";
		
		/**
		 * 实名认证
		 */
		public String card_status = "";
		
		/**
		 * 绑定手机 
		 */
		public String mobile = "";
		
		/**
		 * 查询密码 
		 */
		public String withdraw_password = "";
		
		/**
		 * 绑定银行卡
		 */
		public String status = "";
		
		/**
		 * 银行卡号 
		 */
		public String card = "";
		
		/**
		 * 银行缩写
		 */
		public String bankcode = "";
		
		/**
		 * 短信验证码 
		 */
		public String code = "";
		
		/**
		 * 银行卡id 
		 */
		public String card_id = "";
		
		/**
		 * action的名字，默认DrawMoney:提现操作
		 */
		public String m_action = "DrawMoney";
		
		public CMemerCheck() {
		}

		/**
		 * Only seven keys are read; bankcode, code, card_id and m_action are never filled from the
		 * JSON and keep their values across a parse.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			user_id = CValueConvert.CString.valueOf(jsonObject.optString("user_id"));
			real_name = CValueConvert.CString.valueOf(jsonObject.optString("real_name"));
			card_status = CValueConvert.CString.valueOf(jsonObject.optString("card_status"));
			mobile = CValueConvert.CString.valueOf(jsonObject.optString("mobile"));
			withdraw_password = CValueConvert.CString.valueOf(jsonObject.optString("withdraw_password"));
			status = CValueConvert.CString.valueOf(jsonObject.optString("status"));
			card = CValueConvert.CString.valueOf(jsonObject.optString("card"));
		}
		
		/**
		 * Copies the seven parsed fields plus m_action; bankcode, code and card_id keep this
		 * instance's own values. A null source changes nothing.
		 */
		public void copy(CMemerCheck memerCheck) {
			if (memerCheck != null) {
				user_id = CValueConvert.CString.valueOf(memerCheck.user_id);
				real_name = CValueConvert.CString.valueOf(memerCheck.real_name);
				card_status = CValueConvert.CString.valueOf(memerCheck.card_status);
				mobile = CValueConvert.CString.valueOf(memerCheck.mobile);
				withdraw_password = CValueConvert.CString.valueOf(memerCheck.withdraw_password);
				status = CValueConvert.CString.valueOf(memerCheck.status);
				card = CValueConvert.CString.valueOf(memerCheck.card);
				m_action = CValueConvert.CString.valueOf(memerCheck.m_action);
			}
		}
	}
	
	/**
	 * 银行卡信息 
	 *
	 */
	public static class CCardItem extends CClickToWinObject implements Serializable {
		
		/**
		 * 银行卡id 
		 */
		public String card_id = "";
		
		/**
		 * 银行卡号 
		 */
		public String card = "";
		
		/**
		 * 持卡人姓名
		 */
		public String name = "";
		
		/**
		 * 展示卡号
		 */
		public String card_text = "";
		
		/**
		 * 是否默认卡：0，1
		 */
		public String is_default = "";
		
		/**
		 * 最后充值时间
		 */
		public String last_charge_time = "";
		
		/**
		 * 地址
		 */
		public String area_name = "";
		
		/**
		 * 城市ID 
		 */
		public String city_id = "";
		
		public CCardItem() {
		}

		/**
		 * Reads eight distinct keys; card_text and last_charge_time are read twice, with the same
		 * result each time.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			card_id = CValueConvert.CString.valueOf(jsonObject.optString("card_id"));
			card = CValueConvert.CString.valueOf(jsonObject.optString("card"));
			name = CValueConvert.CString.valueOf(jsonObject.optString("name"));
			is_default = CValueConvert.CString.valueOf(jsonObject.optString("is_default"));
			card_text = CValueConvert.CString.valueOf(jsonObject.optString("card_text"));
			last_charge_time = CValueConvert.CString.valueOf(jsonObject.optString("last_charge_time"));
			card_text = CValueConvert.CString.valueOf(jsonObject.optString("card_text"));
			last_charge_time = CValueConvert.CString.valueOf(jsonObject.optString("last_charge_time"));
			area_name = CValueConvert.CString.valueOf(jsonObject.optString("area_name"));
			city_id = CValueConvert.CString.valueOf(jsonObject.optString("city_id"));
		}
		
		/**
		 * The literal text "null" is treated like a missing value, so null, "" and "null" all
		 * return "" and any other text is returned as stored.
		 */
		public String getArea_name() {
			if (area_name == null || "".equals(area_name) || "null".equals(area_name)) {
				return "";
			}
			return area_name;
		}
	}
	
	/**
	 * 选择地址 城市 
	 */
	public static class CChooseArea extends CClickToWinObject {
		public String name;
		public String parent_id;
		public String area_id;

		/**
		 * name, parent_id and area_id start null and are set only by this parse.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			name = CValueConvert.CString.valueOf(jsonObject.optString("name"));
			parent_id = CValueConvert.CString.valueOf(jsonObject.optString("parent_id"));
			area_id = CValueConvert.CString.valueOf(jsonObject.optString("area_id"));
		}

	}
	
	/**
	 * 是否有新消息
	 *
	 */
	public static class CIfHaveNews extends CClickToWinObject {
		
		/**
		 * 交易
		 */
		public String trade;
		
		/**
		 * 社区
		 */
		public String community;
		
		public String ddz;
		
		/**
		 * 系统 
		 */
		public String system;

		/**
		 * All four fields start null and are set only here, each from the key of the same name.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			trade = CValueConvert.CString.valueOf(jsonObject.optString("trade"));
			community = CValueConvert.CString.valueOf(jsonObject.optString("community"));
			ddz = CValueConvert.CString.valueOf(jsonObject.optString("ddz"));
			system = CValueConvert.CString.valueOf(jsonObject.optString("system"));
		}
	}
	
	/**
	 * 股票选择列表
	 *
	 */
	public static class CChooseStock extends CClickToWinObject implements Serializable {
		
		/**
		 * 股票code
		 */
		public String stockcode = "";
		
		/**
		 * 股票名称
		 */
		public String stockname = "";
		
		public String zqlb = "";
		/**
		 *关注时间
		 */
		public String addtime = "";
		
		/**
		 * 最新现价
		 */
		public String nowPrice = "";
		
		/**
		 * 国内/国外/自选 1，国内，2：国外，3：自选
		 */
		public String stock_type = "";
		
		/**
		 * 最新价、昨收价、涨停价、跌停价
		 */
		public String zx = "";
		public String zsp = "";
		public String ztj = "";
		public String dtj = "";
		
		public CChooseStock() {
		}
		
		/**
		 * Parses zsp with 0 passed as the default argument; calcZtjDtj uses it to decide whether a
		 * positive previous close is present.
		 */
		public float getZspFloat() {
			return CValueConvert.CFloat.parseFloat(zsp, 0);
		}
		
		/**
		 * Parses ztj the same way; before calcZtjDtj has run ztj is empty.
		 */
		public float getZtjFloat() {
			return CValueConvert.CFloat.parseFloat(ztj, 0);
		}
		
		/**
		 * 涨停价、跌停价：昨收价上下10%，无昨收价时按最新价
		 */
		public void calcZtjDtj() {
			// A positive previous close is the base; otherwise the latest price zx is used,
			// whether or not it is positive.
			String base = getZspFloat() > 0 ? zsp : zx;
			// The base is checked as a float but rebuilt as BigDecimal from its trimmed text, so
			// the 10% arithmetic is exact decimal; a base that parses to 0 or less makes both
			// limits "0.00".
			BigDecimal price = CValueConvert.CFloat.parseFloat(base, 0) > 0 ? new BigDecimal(base.trim()) : BigDecimal.ZERO;
			// Example: zsp "10.05" gives 11.055, rounded half up to "11.06", and 9.045, rounded to
			// "9.05"; toPlainString keeps the result out of exponent notation.
			ztj = price.multiply(new BigDecimal("1.1")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
			dtj = price.multiply(new BigDecimal("0.9")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		}
		
		/**
		 * 用行情补全名称和价格
		 */
		public void copyFromStockInfo(CStockInfo info) {
			// stockname is replaced only when the quote has a non-empty name, but zx, zsp and
			// nowPrice are always overwritten, even with the quote's empty fields; nowPrice
			// mirrors zx. A null quote changes nothing.
			if (info != null) {
				if (!"".equals(info.stockname)) {
					stockname = info.stockname;
				}
				zx = info.zx;
				zsp = info.zsp;
				nowPrice = info.zx;
			}
		}
		
		/**
		 * 按股票代码把行情合入列表
		 */
		public static void copyFromStockInfo(List<CChooseStock> stocks, List<CStockInfo> infos) {
			// Null lists return with nothing changed.
			if (stocks == null || infos == null) {
				return;
			}
			// Matching is by exact stockcode; the first matching quote wins and the inner loop
			// stops, so later quotes with the same code are ignored. Each stock scans the whole
			// quote list, so the cost is stocks times quotes.
			for (CChooseStock stock : stocks) {
				for (CStockInfo info : infos) {
					if (info != null && stock.stockcode.equals(info.stockcode)) {
						stock.copyFromStockInfo(info);
						break;
					}
				}
			}
		}
		
		/**
		 * Builds a comma-led id list, for example codes 600000 and 000001 give ",1600000,0000001".
		 * Null entries and empty codes are skipped, and a null or empty list gives "".
		 */
		public static String toUserStockIDs(List<CChooseStock> stocks) {
			StringBuilder sb = new StringBuilder();
			if (stocks != null) {
				for (CChooseStock stock : stocks) {
					if (stock != null && !"".equals(stock.stockcode)) {
						sb.append(",").append(CStockInfo.getStockId(stock.stockcode));
					}
				}
			}
			return sb.toString();
		}

		/**
		 * Reads stock_code, stock_name, add_time and zqlb; if an exception is thrown, fields
		 * already assigned stay set. Prices stay empty until copyFromStockInfo fills them.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			try {
				stockcode = CValueConvert.CString.valueOf(jsonObject.optString("stock_code"));
				stockname = CValueConvert.CString.valueOf(jsonObject.optString("stock_name"));
				addtime = CValueConvert.CString.valueOf(jsonObject.optString("add_time"));
				zqlb = CValueConvert.CString.valueOf(jsonObject.optString("zqlb"));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		/**
		 * Copies code, name, zqlb, addtime and the prices zx, zsp and nowPrice; stock_type, ztj
		 * and dtj keep this instance's values. A null source changes nothing.
		 */
		public void copy(CChooseStock cStock) {
			if (cStock != null) {
				stockcode = "" + cStock.stockcode;
				stockname = "" + cStock.stockname;
				zqlb = "" + cStock.zqlb;
				addtime = "" + cStock.addtime;
				nowPrice = "" + cStock.nowPrice;
				zx = "" + cStock.zx;
				zsp = "" + cStock.zsp;
			}
		}
		/** Code, name, type and security class of a searched stock; a null source changes nothing. */
		public void copy(com.tech.galvetec.model.Stock stock) {
			if (stock != null) {
				stockcode = CValueConvert.CString.valueOf(stock.code);
				stockname = CValueConvert.CString.valueOf(stock.name);
				stock_type = CValueConvert.CString.valueOf(stock.stock_type);
				zqlb = CValueConvert.CString.valueOf(stock.zqlb);
			}
		}
	}
	
	/**
	 * 行情（BinStock）：每只股票以分号分隔，字段为 代码,名称,昨收盘,今开盘,成交额,最高,最低,最新,成交量,收益率
	 */
	public static class CStockInfo extends CClickToWinObject implements Serializable {
		public String stockcode = "";
		public String stockname = "";
		public String zsp = "";
		public String jkp = "";
		public String cje = "";
		public String zg = "";
		public String zd = "";
		public String zx = "";
		public String cjl = "";
		public String syl = "";
		
		/**
		 * JSON input carries only code and name; the price fields are filled only from comma text
		 * through parseString.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			stockcode = CValueConvert.CString.valueOf(jsonObject.optString("stock_code"));
			stockname = CValueConvert.CString.valueOf(jsonObject.optString("stock_name"));
		}
		
		/**
		 * dataList must not be null, since trim is called on it. Records are split on ';', blank
		 * ones are skipped, and each of the rest becomes a new CStockInfo, so "600000,A;;000001,B"
		 * yields two entries.
		 */
		@Override
		public List<?> parseArray(String dataList) {
			List<CStockInfo> list = new ArrayList<CStockInfo>();
			for (String record : dataList.trim().split(";")) {
				if (!"".equals(record.trim())) {
					CStockInfo info = new CStockInfo();
					info.parseString(record);
					list.add(info);
				}
			}
			return list;
		}
		
		@Override
		public void parseString(String dataSting) {
			// The ten extra commas and the "#" guarantee at least eleven pieces: String.split
			// drops trailing empty strings, and the "#" keeps them. A short record like
			// "600000,ABC" still fills bs[2] through bs[9] with "", while fields after the tenth
			// are ignored.
			String[] bs = (dataSting.trim() + ",,,,,,,,,,#").split(",");
			stockcode = bs[0].trim();
			stockname = bs[1].trim();
			zsp = bs[2].trim();
			jkp = bs[3].trim();
			cje = bs[4].trim();
			zg = bs[5].trim();
			zd = bs[6].trim();
			zx = bs[7].trim();
			cjl = bs[8].trim();
			syl = bs[9].trim();
		}
		
		/**
		 * 行情代码：400000及以上加"1"，其余加"0"，如"600000"为"1600000"
		 */
		public static String getStockId(String stockcode) {
			// The code is trimmed before both parsing and prefixing, so " 000001" becomes
			// "0000001".
			String code = CValueConvert.CString.valueOf(stockcode).trim();
			// The prefix depends on the code's numeric value divided by 10000: "399999" gives 39
			// and "0399999", "000001" gives 0 and "0000001". A code that does not parse gets the
			// default 0 and the prefix "0".
			return (CValueConvert.CInt.parseInt(code, 0) / 10000 >= 40 ? "1" : "0") + code;
		}
		
		/**
		 * Same comma-led format as CChooseStock.toUserStockIDs, skipping null entries and empty
		 * codes.
		 */
		public static String toUserStockIDs(List<CStockInfo> stocks) {
			StringBuilder sb = new StringBuilder();
			if (stocks != null) {
				for (CStockInfo stock : stocks) {
					if (stock != null && !"".equals(stock.stockcode)) {
						sb.append(",").append(getStockId(stock.stockcode));
					}
				}
			}
			return sb.toString();
		}
		
		/**
		 * 按股票代码把行情合入列表
		 */
		public static void copyFromStockInfo(List<CStockInfo> stocks, List<CStockInfo> infos) {
			// Null lists return unchanged; otherwise quotes are merged into stocks by exact code,
			// with the first matching quote taken.
			if (stocks == null || infos == null) {
				return;
			}
			for (CStockInfo stock : stocks) {
				for (CStockInfo info : infos) {
					// The identity check skips an object compared with itself, so merging a list
					// into itself or into overlapping lists leaves each shared entry alone.
					if (info != null && stock != info && stock.stockcode.equals(info.stockcode)) {
						// The current name is kept so it can be restored if the quote has none.
						String name = stock.stockname;
						// Copies by rebuilding the quote as a comma record and parsing it again,
						// so all ten fields, code included, are replaced with the quote's values.
						stock.parseString(info.stockcode + "," + info.stockname + "," + info.zsp + "," + info.jkp + ","
								+ info.cje + "," + info.zg + "," + info.zd + "," + info.zx + "," + info.cjl + "," + info.syl);
						// An empty incoming name would blank the stock's name, so the saved name
						// is put back.
						if ("".equals(stock.stockname)) {
							stock.stockname = name;
						}
						// Stops at the first match, so duplicate codes later in infos are ignored.
						break;
					}
				}
			}
		}
	}
	
	/**
	 * 用户信息：持仓股票代码
	 */
	public static class CUserInfo extends CClickToWinObject {
		public List<String> stockcodes = new ArrayList<String>();
		
		/**
		 * Unlike the other parsers it accepts a null object, leaving the list empty. The list is
		 * cleared first, so a second parse replaces the codes instead of appending; entries
		 * without a stock_code are skipped and duplicate codes are kept.
		 */
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			stockcodes.clear();
			if (jsonObject != null) {
				JSONArray stocks = jsonObject.optJSONArray("stocks");
				for (int i = 0; stocks != null && i < stocks.length(); i++) {
					JSONObject stock = stocks.optJSONObject(i);
					if (stock != null && !"".equals(stock.optString("stock_code"))) {
						stockcodes.add(stock.optString("stock_code"));
					}
				}
			}
		}
		
		/**
		 * Same comma-led id format as CStockInfo.toUserStockIDs; an empty list gives "".
		 */
		public String toUserStockIDs() {
			StringBuilder sb = new StringBuilder();
			for (String code : stockcodes) {
				sb.append(",").append(CStockInfo.getStockId(code));
			}
			return sb.toString();
		}
	}
	
	/**
	 * 股票库变更：type 1新增、2修改、3删除
	 */
	public static class CStockUpdate extends CClickToWinObject {
		public static final String TYPE_ADD = "1";
		public static final String TYPE_MODIFY = "2";
		public static final String TYPE_DELETE = "3";
		
		public String type = "";
		/**
		 * One Stock per update, filled in place by parsing; getStocks returns this same object,
		 * not a copy.
		 */
		public final Stock stock = new Stock();
		
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			type = CValueConvert.CString.valueOf(jsonObject.optString("type"));
			stock.code = CValueConvert.CString.valueOf(jsonObject.optString("stock_code"));
			stock.name = CValueConvert.CString.valueOf(jsonObject.optString("stock_name"));
			stock.queryCode = CValueConvert.CString.valueOf(jsonObject.optString("pinyin"));
			stock.zqlb = CValueConvert.CString.valueOf(jsonObject.optString("zqlb"));
			stock.stock_type = CValueConvert.CString.valueOf(jsonObject.optString("stock_type"));
			// mergetext joins code, name and pinyin text in that order with no separator.
			stock.mergetext = stock.code + stock.name + stock.queryCode;
		}
		
		/**
		 * Takes a raw list so it can filter a mixed parse result: elements that are not
		 * CStockUpdate are skipped, and the type must match the constant string exactly. A null
		 * list gives an empty list, never null.
		 */
		private static List<Stock> getStocks(List datas, String type) {
			List<Stock> list = new ArrayList<Stock>();
			if (datas != null) {
				for (Object obj : datas) {
					if (obj instanceof CStockUpdate && type.equals(((CStockUpdate) obj).type)) {
						list.add(((CStockUpdate) obj).stock);
					}
				}
			}
			return list;
		}
		
		/**
		 * Each of the three public wrappers filters the same list by one of the type constants, so
		 * one parse result can be split into added, modified and deleted stocks.
		 */
		public static List<Stock> getAddStocks(List datas) {
			return getStocks(datas, TYPE_ADD);
		}
		
		public static List<Stock> getModifyStocks(List datas) {
			return getStocks(datas, TYPE_MODIFY);
		}
		
		public static List<Stock> getDeleteStocks(List datas) {
			return getStocks(datas, TYPE_DELETE);
		}
	}
	
	/**
	 * 消息通知
	 */
	public static class CNotification extends CClickToWinObject implements Serializable {
		public String notice_id = "";
		public String title = "";
		public String add_time = "";
		public String content = "";
		
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			notice_id = CValueConvert.CString.valueOf(jsonObject.optString("notice_id"));
			title = CValueConvert.CString.valueOf(jsonObject.optString("title"));
			add_time = CValueConvert.CString.valueOf(jsonObject.optString("add_time"));
			content = CValueConvert.CString.valueOf(jsonObject.optString("content"));
		}
	}
	
	/**
	 * 充值支持的银行：名称与银行代码
	 */
	public static class CBank {
		/**
		 * Rows are {display name, bank code}; the names are what getSuportBankcodes returns and
		 * what getBankcode compares against.
		 */
		private static final String[][] BANKS = {
				{ "中国工商银行", "ICBC" },
				{ "中国农业银行", "ABC" },
				{ "中国银行", "BOC" },
				{ "中国建设银行", "CCB" },
				{ "交通银行", "COMM" },
				{ "招商银行", "CMB" },
				{ "中国光大银行", "CEB" },
				{ "兴业银行", "CIB" },
				{ "中国民生银行", "CMBC" },
				{ "中信银行", "CITIC" },
				{ "上海浦东发展银行", "SPDB" },
				{ "广发银行", "GDB" },
				{ "平安银行", "SPABANK" },
				{ "华夏银行", "HXB" },
				{ "中国邮政储蓄银行", "PSBC" },
		};
		
		/**
		 * 银行名称可带卡号（"名称\n卡号"），只取第一行
		 */
		private static String nameOf(String bankname) {
			String name = CValueConvert.CString.valueOf(bankname);
			int nl = name.indexOf('\n');
			// The cut text is trimmed, so "name \n1234" gives "name".
			return (nl >= 0 ? name.substring(0, nl) : name).trim();
		}
		
		/**
		 * Returns display names, not codes, in table order and in a new array on each call.
		 */
		public static String[] getSuportBankcodes() {
			String[] names = new String[BANKS.length];
			for (int i = 0; i < BANKS.length; i++) {
				names[i] = BANKS[i][0];
			}
			return names;
		}
		
		/**
		 * 不支持的银行为""
		 */
		public static String getBankcode(String bankname) {
			// The match is exact after nameOf, so a name with extra text on its first line is not
			// found and gives "".
			String name = nameOf(bankname);
			for (String[] bank : BANKS) {
				if (bank[0].equals(name)) {
					return bank[1];
				}
			}
			return "";
		}
		
		/**
		 * 服务器银行列表中的银行ID，未取到为""
		 */
		public static String getBankId(String bankname) {
			// Uses the same first-line name as getBankcode and passes the MemoryBuffer lookup
			// result through CString.valueOf.
			return CValueConvert.CString.valueOf(MemoryBuffer.CBankListMap.getBankId(nameOf(bankname)));
		}
	}
	
	/**
	 * 充值流水编号
	 */
	public static class COutTrade {
		/**
		 * 用户ID加时间，未登录为""
		 */
		public static String getOutTradeCode(String user_id) {
			if (user_id == null || "".equals(user_id)) {
				return "";
			}
			// The time uses a 14-digit year-to-second pattern under Locale.CHINA, so user "123"
			// yields "123" followed by 14 digits; two calls for the same user within one second
			// give the same code.
			return user_id + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
		}
	}
	
	/**
	 * 贝付商户信息：商户号解码后全局共用
	 */
	public static class CPartnerInfo extends CClickToWinObject {
		/**
		 * Static, so one decoded value is shared by all instances and checked through isObtained;
		 * each decode call overwrites it.
		 */
		public static String partner_id = "";
		
		/**
		 * 服务器返回的商户号，未解码
		 */
		public String partner = "";
		
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			// Stores only the raw value; partner_id stays as it was until decode runs, so parse
			// must come before decode.
			partner = CValueConvert.CString.valueOf(jsonObject.optString("partner_id"));
		}
		
		/**
		 * 无种子时商户号为明文；有种子时为Base64的AES密文，密钥为两段种子拼接后的MD5。解不开时商户号为空。
		 */
		public void decode(String seedfix, String seedrand) {
			// The two seed parts are joined fixed part first.
			String seed = CValueConvert.CString.valueOf(seedfix) + CValueConvert.CString.valueOf(seedrand);
			// The check is on the joined seed, so one non-empty part is enough to take the decrypt
			// path.
			if ("".equals(seed)) {
				partner_id = partner;
				return;
			}
			String plain = "";
			try {
				// MD5 always yields a 16-byte digest, so the key length is fixed whatever the seed
				// length.
				byte[] key = MessageDigest.getInstance("MD5").digest(seed.getBytes("UTF-8"));
				// The raw partner text is Base64-decoded with Android's DEFAULT flags and handed
				// with the key to CSSLAlgorithm.AES.decrypt.
				byte[] data = CSSLAlgorithm.AES.decrypt(Base64.decode(partner, Base64.DEFAULT), key);
				// A null result leaves plain as "".
				if (data != null) {
					plain = new String(data, "UTF-8");
				}
			} catch (Exception e) {
				// Any exception from hashing, decoding or decryption is printed and plain stays
				// "".
				e.printStackTrace();
			}
			// Assigned after the try, so a failed decode also replaces an earlier good partner_id
			// with "".
			partner_id = plain;
		}
		
		/**
		 * True only after decode has stored a non-empty value.
		 */
		public static boolean isObtained() {
			return partner_id != null && !"".equals(partner_id);
		}
	}
	
	/**
	 * 贝付短信验证返回：提交充值时使用
	 */
	public static class CBeifuSendMsg extends CClickToWinObject implements Serializable {
		public String partner = "";
		public String customer_id = "";
		public String token = "";
		public String out_trade_no = "";
		public String amount = "";
		
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			// Five keys of the same names, all kept as text.
			partner = CValueConvert.CString.valueOf(jsonObject.optString("partner"));
			customer_id = CValueConvert.CString.valueOf(jsonObject.optString("customer_id"));
			token = CValueConvert.CString.valueOf(jsonObject.optString("token"));
			out_trade_no = CValueConvert.CString.valueOf(jsonObject.optString("out_trade_no"));
			amount = CValueConvert.CString.valueOf(jsonObject.optString("amount"));
		}
		
		/**
		 * A null source changes nothing.
		 */
		public void copy(CBeifuSendMsg msg) {
			if (msg != null) {
				partner = CValueConvert.CString.valueOf(msg.partner);
				customer_id = CValueConvert.CString.valueOf(msg.customer_id);
				token = CValueConvert.CString.valueOf(msg.token);
				out_trade_no = CValueConvert.CString.valueOf(msg.out_trade_no);
				amount = CValueConvert.CString.valueOf(msg.amount);
			}
		}
		
		/**
		 * After clear, isValid returns false until the fields are set again.
		 */
		public void clear() {
			partner = "";
			customer_id = "";
			token = "";
			out_trade_no = "";
			amount = "";
		}
		
		/**
		 * 商户、令牌、流水号、金额都有时才能提交充值
		 */
		public boolean isValid() {
			// customer_id is not part of the check, so a message without it still counts as valid.
			return !"".equals(partner) && !"".equals(token) && !"".equals(out_trade_no) && !"".equals(amount);
		}
	}
	
	/**
	 * 贝付反钓鱼时间戳
	 */
	public static class CTimestampAntiFishing extends CClickToWinObject {
		public String is_success = "";
		public String encrypt_key = "";
		
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			// is_success and encrypt_key are kept as text; no value is checked here.
			is_success = CValueConvert.CString.valueOf(jsonObject.optString("is_success"));
			encrypt_key = CValueConvert.CString.valueOf(jsonObject.optString("encrypt_key"));
		}
	}
	
	/**
	 * 贝付充值返回
	 */
	public static class CRecharge extends CClickToWinObject {
		public String is_success = "";
		
		@Override
		public void parseJSONObject(JSONObject jsonObject) {
			// Only is_success is kept; it is not interpreted here.
			is_success = CValueConvert.CString.valueOf(jsonObject.optString("is_success"));
		}
	}
}
