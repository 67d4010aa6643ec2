/*
 * Holds one account's summary figures and its held stocks, filled by parsing a text response of
 * the form "0:" + comma-separated header + "|" + semicolon-separated holdings. parse fills the
 * header fields, then hands the holdings text to parseStocksInfoJsonString. That method builds
 * UserStocks entries into a list and into a map keyed by each entry's raw stockId. Quote data
 * arriving later through m_requestcallback is matched against that map to update each holding's
 * current price, previous close and trading flags. Results and failures are reported through the
 * IOnProcessCallback given to the parse methods.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.utils.CHttpRequestUtils;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Header values are kept as the raw strings from the response; the ...Float getters and getPmInt
 * convert them on demand.
 */
public class UserInfo implements Serializable, CHttpRequestUtils.IHttpParser{
	private static final long serialVersionUID = 1L;

	public String teamid = "";
	public String xzmc = "";
	public String zqlb = "";
	public String beginMoney = "";
	public String canUseMoney = "";
	public String allMoney = "";
	public String rjyl = "";
	public String ryl = "";
	public String zyl = "";
	public String yyl = "";
	public String yll = "";
	public String cgl = "";
	public String zzl = "";
	public String pm = "";
	public String sj = "";
	public String cw = "";
	public String pj = "";
	
	/**
	 * Transient fields are skipped by serialization, and their initializers do not run on
	 * deserialization, so a deserialized copy has these lists and this map as null.
	 */
	private transient List<StockInfo> m_listStockInfos = new ArrayList<StockInfo>();
	private transient List<UserStocks> m_listUserStocks = new ArrayList<UserStocks>();
	/**
	 * Keyed by the unprefixed stockId field, not getStockId. A later duplicate id replaces the
	 * earlier one here, while both stay in m_listUserStocks.
	 */
	private transient Map<String, UserStocks> m_mapUserStocks = new HashMap<String, UserStocks>();

	public UserInfo() {
	}
	
	public UserInfo(String teamid, String xzmc, String zqlb, String beginMoney,
			String canUseMoney, String allMoney, String rjyl, String ryl,
			String zyl, String yyl, String yll, String cgl, String zzl,
			String pm, String sj, String cw, String pj) {
		super();
		this.teamid = teamid;
		this.xzmc = xzmc;
		this.zqlb = zqlb;
		this.beginMoney = beginMoney;
		this.canUseMoney = canUseMoney;
		this.allMoney = allMoney;
		this.rjyl = rjyl;
		this.ryl = ryl;
		this.zyl = zyl;
		this.yyl = yyl;
		this.yll = yll;
		this.cgl = cgl;
		this.zzl = zzl;
		this.pm = pm;
		this.sj = sj;
		this.cw = cw;
		this.pj = pj;
	}

	@Override
	public String toString() {
		return "UserInfo [teamid" + teamid + "xzmc=" + xzmc + ", zqlb="
				+ zqlb + ", beginMoney=" + beginMoney + ", canUseMoney="
				+ canUseMoney + ", allMoney=" + allMoney + ", rjyl=" + rjyl
				+ ", ryl=" + ryl + ", zyl=" + zyl + ", yyl=" + yyl + ", yll="
				+ yll + ", cgl=" + cgl + ", zzl=" + zzl + ", pm=" + pm
				+ ", sj=" + sj + ", cw=" + cw + ", pj=" + pj + "]";
	}

	public String getTeamid() {
		return teamid;
	}

	public void setTeamid(String teamid) {
		this.teamid = teamid;
	}

	public String getXzmc() {
		return xzmc;
	}

	public void setXzmc(String xzmc) {
		this.xzmc = xzmc;
	}

	public String getZqlb() {
		return zqlb;
	}

	public void setZqlb(String zqlb) {
		this.zqlb = zqlb;
	}

	public String getBeginMoney() {
		return beginMoney;
	}

	/**
	 * Parsed on each call, with 0.0f passed to CValueConvert as the default for text that does not
	 * convert.
	 */
	public float getBeginMoneyFloat() {
		return CValueConvert.CFloat.parseFloat(beginMoney, 0.0f);
	}
	
	public void setBeginMoney(String beginMoney) {
		this.beginMoney = beginMoney;
	}

	public String getCanUseMoney() {
		return canUseMoney;
	}

	public float getCanUseMoneyFloat() {
		return CValueConvert.CFloat.parseFloat(canUseMoney, 0.0f);
	}
	
	public void setCanUseMoney(String canUseMoney) {
		this.canUseMoney = canUseMoney;
	}

	public String getAllMoney() {
		return allMoney;
	}

	public float getAllMoneyFloat() {
		return CValueConvert.CFloat.parseFloat(allMoney, 0.0f);
	}
	
	public void setAllMoney(String allMoney) {
		this.allMoney = allMoney;
	}
	
	public float getRjylFloat() {
		return CValueConvert.CFloat.parseFloat(rjyl, 0.0f);
	}

	public String getRjyl() {
		return rjyl;
	}

	public void setRjyl(String rjyl) {
		this.rjyl = rjyl;
	}

	public String getRyl() {
		return ryl;
	}

	public float getRylFloat() {
		return CValueConvert.CFloat.parseFloat(ryl, 0.0f);
	}

	public void setRyl(String ryl) {
		this.ryl = ryl;
	}

	public String getZyl() {
		return zyl;
	}

	public float getZylFloat() {
		return CValueConvert.CFloat.parseFloat(zyl, 0.0f);
	}
	
	public void setZyl(String zyl) {
		this.zyl = zyl;
	}

	public String getYyl() {
		return yyl;
	}

	public float getYylFloat() {
		return CValueConvert.CFloat.parseFloat(yyl, 0.0f);
	}
	
	public void setYyl(String yyl) {
		this.yyl = yyl;
	}

	public String getYll() {
		return yll;
	}

	public float getYllFloat() {
		return CValueConvert.CFloat.parseFloat(yll, 0.0f);
	}
	
	public void setYll(String yll) {
		this.yll = yll;
	}

	public String getCgl() {
		return cgl;
	}

	public float getCglFloat() {
		return CValueConvert.CFloat.parseFloat(cgl, 0.0f);
	}
	
	public void setCgl(String cgl) {
		this.cgl = cgl;
	}

	public String getZzl() {
		return zzl;
	}

	public float getZzlFloat() {
		return CValueConvert.CFloat.parseFloat(zzl, 0.0f);
	}
	
	public void setZzl(String zzl) {
		this.zzl = zzl;
	}

	public String getPm() {
		return pm;
	}

	/**
	 * Parsed on each call, with 0 passed as the default.
	 */
	public int getPmInt() {
		return CValueConvert.CInt.parseInt(pm, 0);
	}
	
	public void setPm(String pm) {
		this.pm = pm;
	}

	public String getSj() {
		return sj;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public String getCw() {
		return cw;
	}

	public void setCw(String cw) {
		this.cw = cw;
	}

	public String getPj() {
		return pj;
	}

	public void setPj(String pj) {
		this.pj = pj;
	}

	/**
	 * Parses only the header, ignores everything after the last '|' and leaves the holdings
	 * untouched. Input that is null, lacks the "0:" prefix or has no '|' returns without changing
	 * fields or calling the callback. A successful header parse is followed by OnProcess(0), and
	 * any exception becomes OnError("").
	 */
	public void parseWithoutStockMarck(String s, CHttpRequestUtils.IOnProcessCallback callback) {
		if (s != null) {
			try {
				s = s.trim();
				if (s.startsWith("0:") && s.length() >= 2) {
					int i1 = s.lastIndexOf("|");
					if (i1 >= 2) {
						// trailing padding keeps every index below in range
						String[] usersinfos = (s.substring(2, i1) + ",,,,,,,,,,,,,,,,,,,,#").split(",");
						if (usersinfos != null) {
							teamid = usersinfos[0];
							xzmc = usersinfos[1];
							zqlb = usersinfos[2];
							// Field 3 packs two amounts as "begin|usable". The "||#" padding
							// leaves canUseMoney empty when there is no '|', so "1000" gives
							// beginMoney "1000" and canUseMoney "".
							String[] froms = (usersinfos[3] + "||#").split("\\|");
							beginMoney = froms[0];
							canUseMoney = froms[1];
							allMoney = usersinfos[4];
							rjyl = usersinfos[5];
							ryl = usersinfos[6];
							zyl = usersinfos[7];
							yyl = usersinfos[8];
							yll = usersinfos[9];
							cgl = usersinfos[10];
							zzl = usersinfos[11];
							pm = usersinfos[12];
							sj = usersinfos[13];
							cw = usersinfos[14];
							pj = usersinfos[15];
							if (callback != null) {
								callback.OnProcess(0);
							}
						}
					}
				}
			}catch (Exception e) {
				if (callback != null) {
					callback.OnError("");
				}
			}
		}
	}
	
	/**
	 * Parses the header as parseWithoutStockMarck does, then treats the text after the last '|' as
	 * the holdings. For example, "0:T1,N,C,1000|800,2000|600000,ABC,100,100,10.5,2.3" splits at
	 * the final '|': teamid becomes "T1", beginMoney "1000", canUseMoney "800", allMoney "2000",
	 * and one holding is added. The header is written before the holdings are checked, so an empty
	 * holdings section still updates it and then reports OnError with the fixed message.
	 */
	@Override
	public void parse(String s, CHttpRequestUtils.IOnProcessCallback callback) {
		if (s != null) {
			try {
				s = s.trim();
				if (s.startsWith("0:") && s.length() >= 2) {
					int i1 = s.lastIndexOf("|");
					if (i1 >= 2) {
						// Same padding as in parseWithoutStockMarck, so a header shorter than 16
						// fields leaves the missing ones as empty strings.
						String[] usersinfos = (s.substring(2, i1) + ",,,,,,,,,,,,,,,,,,,,#").split(",");
						if (usersinfos != null) {
							teamid = usersinfos[0];
							xzmc = usersinfos[1];
							zqlb = usersinfos[2];
							String[] froms = (usersinfos[3] + "||#").split("\\|");
							beginMoney = froms[0];
							canUseMoney = froms[1];
							allMoney = usersinfos[4];
							rjyl = usersinfos[5];
							ryl = usersinfos[6];
							zyl = usersinfos[7];
							yyl = usersinfos[8];
							yll = usersinfos[9];
							cgl = usersinfos[10];
							zzl = usersinfos[11];
							pm = usersinfos[12];
							sj = usersinfos[13];
							cw = usersinfos[14];
							pj = usersinfos[15];
							++i1;
							if (i1 <= s.length()) {
								// The holdings text cannot itself contain '|', since the split
								// point is the last '|' in the whole string.
								String userstocks = s.substring(i1, s.length());
								if (userstocks != null) {
									userstocks = userstocks.trim();
									if (userstocks.equals("")) {
										if (callback != null) {
											callback.OnError("暂无持仓股票！");
										}
									} else {
										// OnProcess(0) is sent as soon as the holdings are parsed,
										// independent of any quote data later delivered via
										// m_requestcallback.
										parseStocksInfoJsonString(userstocks, callback);
										if (callback != null) {
											callback.OnProcess(0);
										}
									}
								}
							}
						}
					}
				}
			}catch (Exception e) {
				// Fields assigned before the exception keep their new values; only the callback
				// learns of the failure.
				if (callback != null) {
					callback.OnError("");
				}
			}
		}
	}
	
	/**
	 * Returns the live list, not a copy; it is cleared and refilled on each holdings parse longer
	 * than one character.
	 */
	public List<UserStocks> getUserStocks() {
		return m_listUserStocks;
	}
	
	/**
	 * One entry of a JSON list, filled field by field from keys of the same name; org.json
	 * optString yields "" for a missing key.
	 */
	public static class CFans {
		public String user_id = "";
		public String user_name = "";
		public String add_time = "";
		public String web_id = "";
		public String group_id = "";
		public String ROW_NUMBER = "";
		public String avatar = "";
		public String totalProfit = "";
		
		public void parseJSONObject(JSONObject obj) {
			user_id = CValueConvert.CString.valueOf(obj.optString("user_id"));
			user_name = CValueConvert.CString.valueOf(obj.optString("user_name"));
			add_time = CValueConvert.CString.valueOf(obj.optString("add_time"));
			web_id = CValueConvert.CString.valueOf(obj.optString("web_id"));
			group_id = CValueConvert.CString.valueOf(obj.optString("group_id"));
			ROW_NUMBER = CValueConvert.CString.valueOf(obj.optString("ROW_NUMBER"));
			avatar = CValueConvert.CString.valueOf(obj.optString("avatar"));
			// totalProfit is the one field read from a key with a different name.
			totalProfit = CValueConvert.CString.valueOf(obj.optString("zongup"));
		}
	}
	
	public List<StockInfo> getStockInfos() {
		return m_listStockInfos;
	}
	
	/**
	 * Splits the holdings text on ';' and parses each entry with UserStocks.parse. Each entry is
	 * stamped with this account's allMoney and teamid, so the header must be parsed first. For
	 * example, "600000,ABC,100,100,10.5,2.3;000001,XYZ,50,0,8,-1" yields two entries in input
	 * order. Text of length 0 or 1 leaves the previous holdings in place.
	 */
	private void parseStocksInfoJsonString(String userstocks, CHttpRequestUtils.IOnProcessCallback callback) {
		if (userstocks != null && userstocks.length() > 1) {
			String[] listuserstocjs = userstocks.split(";");
			if (listuserstocjs != null && listuserstocjs.length > 0) {
				// The list and the map are cleared and refilled together, which keeps them in
				// step.
				m_listUserStocks.clear();
				m_mapUserStocks.clear();
				for (int i = 0; i < listuserstocjs.length; i++) {
					// Empty pieces, such as the one after a trailing ';', are skipped.
					if (listuserstocjs[i] != null && !listuserstocjs[i].equals("")) {
						UserStocks ustocks = new UserStocks();
						ustocks.parse(listuserstocjs[i], callback);
						ustocks.setAllmoney(allMoney);
						ustocks.setTeamId(teamid);
						m_listUserStocks.add(ustocks);
						m_mapUserStocks.put(ustocks.stockId, ustocks);
					}
				}
				String stockids = toUserStockIDs();
				if (stockids != null && stockids.length() > 1) {
					// Stores the caller's callback so that a later OnProcess(1) on
					// m_requestcallback is forwarded to it.
					m_requestcallback.m_parentcallback = callback;
				}
			}
		}
	}
	
	/**
	 * Receives quote results for the held stocks and reads and writes this UserInfo's lists and
	 * map. It is transient too, so it is null on a deserialized copy.
	 */
	private transient CHttpRequestUtils.CRequestCallback m_requestcallback = new CHttpRequestUtils.CRequestCallback() {
		
		// Only response 1 is passed on to the stored parent callback; other codes, and all errors,
		// are dropped.
		@Override
		public void OnProcess(int response) {
			if (m_parentcallback != null) {
				if (response == 1) {
					m_parentcallback.OnProcess(response);
				}
			}
		}
		
		@Override
		public void OnError(String errorInfo) {
		}
		
		// A null or empty list leaves earlier quotes in place. Otherwise the stored quotes are
		// replaced, and every element must be a StockInfo or the cast in the loop throws.
		@SuppressWarnings("unchecked")
		@Override
		public void OnDataRecieved(List dataOrForm) {
			if (dataOrForm != null && dataOrForm.size() > 0) {
				List<StockInfo> list = (List<StockInfo>) dataOrForm;
				
				Log.d("StockInfo", "StockInfo:" + list.toString());
				
				m_listStockInfos.clear();
				m_listStockInfos.addAll(list);
				
				UserStocks userStock;
				StockInfo stockinfo;
				String stockid;
				for (Object object : m_listStockInfos) {
					stockinfo = (StockInfo) object;
					if (stockinfo != null) {
						stockid = stockinfo.getCode();
						if (stockid == null || stockid.equals("")) {
							continue;
						}
						// Quote codes are looked up against the map's unprefixed stockId keys; a
						// quote with no matching holding is ignored.
						userStock = m_mapUserStocks.get(stockid);
						if (userStock != null) {
							Log.d("StockInfo", "MyContent:zx=" + stockinfo.getZx() + ",zsp=" + stockinfo.getZsp());
							userStock.setStockdqj(stockinfo.getZx());
							userStock.setStockZsp(stockinfo.getZsp());
							userStock.isDelisting = stockinfo.isDelisting;
							userStock.isSuspension = stockinfo.isSuspension;
						}
					}
				}
			}
		}
	};
	
	/**
	 * Joins the getStockId value of each holding, each with a leading comma. For example, ids
	 * "600000" and "000001" give ",1600000,0000001", and no holdings give "". The null check
	 * covers a deserialized copy.
	 */
	public String toUserStockIDs() {
		if (m_listUserStocks == null) {
			return "";
		}
		if (m_listUserStocks.size() <= 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		UserStocks userStock;
		String stockid;
		for (Object object : m_listUserStocks) {
			userStock = (UserStocks) object;
			if (userStock != null) {
				stockid = userStock.getStockId();
				if (userStock.getStockId() != null) {
					sb.append("," + stockid);
				}
			}
		}
		return sb.toString();
	}
	
	/**
	 * Replaces each null header field with an empty string, for example after the constructor
	 * received nulls; holdings are left alone.
	 */
	public void fixMe() {
		if (this.teamid == null) {
			this.teamid = "";
		}
		if (this.xzmc == null) {
			this.xzmc = "";
		}
		if (this.zqlb == null) {
			this.zqlb = "";
		}
		if (this.beginMoney == null) {
			this.beginMoney = "";
		}
		if (this.canUseMoney == null) {
			this.canUseMoney = "";
		}
		if (this.allMoney == null) {
			this.allMoney = "";
		}
		if (this.rjyl == null) {
			this.rjyl = "";
		}
		if (this.ryl == null) {
			this.ryl = "";
		}
		if (this.zyl == null) {
			this.zyl = "";
		}
		if (this.yyl == null) {
			this.yyl = "";
		}
		if (this.yll == null) {
			this.yll = "";
		}
		if (this.cgl == null) {
			this.cgl = "";
		}
		if (this.zzl == null) {
			this.zzl = "";
		}
		if (this.pm == null) {
			this.pm = "";
		}
		if (this.sj == null) {
			this.sj = "";
		}
		if (this.cw == null) {
			this.cw = "";
		}
		if (this.pj == null) {
			this.pj = "";
		}
	}
}
