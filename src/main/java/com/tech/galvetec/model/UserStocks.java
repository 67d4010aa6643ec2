/*
 * Holds one stock position as raw strings, parsed from one comma-separated entry of the holdings
 * text in UserInfo. parse fills the identity and quantity fields, and UserInfo then sets allmoney
 * and teamId. UserInfo later copies the current price, previous close and trading flags into it
 * from quote data. getStockId derives a market-prefixed code from the stored id, while
 * getOrigStockId returns the id unchanged.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.utils.CHttpRequestUtils;
import com.tech.galvetec.utils.CValueConvert;

import java.io.Serializable;

public class UserStocks implements Serializable, CHttpRequestUtils.IHttpParser{
	private static final long serialVersionUID = 1L;
	/**
	 * Stored without a prefix; it is null on a no-arg instance until parse or setStockId sets it.
	 */
	public String stockId;
	public String stockName = "";
	public String teamId;
	public String stockHold = "0"; //持有
	public String stockCanSell = "0"; //可卖
	public String stockbj = "0"; //买入
	public String stockykj = "0"; //盈亏
	public String stockdqj = "0"; //当前价
	public String stockcyl = "0"; //盈利
	public String allmoney = "0"; //总金额
	public String stockZsp = "0"; //昨收盘
	
	public String symbol;
	
	public boolean isDelisting = false;
	public boolean isSuspension = false;
	
	
	public UserStocks() {
	}
	
	public UserStocks(String stockId, String stockName, String teamId,
			String stockHold, String stockCanSell, String stockbj,
			String stockykj, String stockdqj, String stockcyl, String allmoney, String stockZsp, String symbol) {
		super();
		this.stockId = stockId;
		this.stockName = stockName;
		this.teamId = teamId;
		this.stockHold = stockHold;
		this.stockCanSell = stockCanSell;
		this.stockbj = stockbj;
		this.stockykj = stockykj;
		this.stockdqj = stockdqj;
		this.stockcyl = stockcyl;
		this.allmoney = allmoney;
		this.stockZsp = stockZsp;
		this.symbol = symbol;
		fixMe();
	}

	
	@Override
	public String toString() {
		return "UserStocks [stockId=" + stockId + ", stockName=" + stockName
				+ ", teamId=" + teamId + ", stockHold=" + stockHold
				+ ", stockCanSell=" + stockCanSell + ", stockbj=" + stockbj
				+ ", stockykj=" + stockykj + ", stockdqj=" + stockdqj
				+ ", stockcyl=" + stockcyl + ", allmoney=" + allmoney + ", stockZsp=" + stockZsp + ",symbol=" + symbol + "]";
	}
	
	/**
	 * Fills null fields with defaults: "0" for stockId, stockdqj and stockZsp, and "" for the
	 * rest. Both the constructor and getStockId call it.
	 */
	public void fixMe() {
		if (this.stockId == null) {
			this.stockId = "0";
		}
		if (this.stockName == null) {
			this.stockName = "";
		}
		if (this.teamId == null) {
			this.teamId = "";
		}
		if (this.stockHold == null) {
			this.stockHold = "";
		}
		if (this.stockCanSell == null) {
			this.stockCanSell = "";
		}
		if (this.stockbj == null) {
			this.stockbj = "";
		}
		if (this.stockykj == null) {
			this.stockykj = "";
		}
		if (this.stockdqj == null) {
			this.stockdqj = "0";
		}
		if (this.stockcyl == null) {
			this.stockcyl = "";
		}
		if (this.allmoney == null) {
			this.allmoney = "";
		}
		if (this.stockZsp == null) {
			this.stockZsp = "0";
		}
		if (this.symbol == null) {
			this.symbol = "";
		}
	}

	// prefixes "1" for codes of 400000 and above, "0" otherwise
	public String getStockId() {
		fixMe();
		int stockid = 0;
		try {
			// A non-numeric id makes Integer.valueOf throw, which leaves 0, so "abc" yields
			// "0abc". "600000" divides to 60 and yields "1600000".
			stockid = Integer.valueOf(stockId) / 10000;
		}catch (Exception e) {
		}
		return stockid >= 40 ? "1" + stockId : "0" + stockId;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setStockId(String stockId) {
		this.stockId = stockId;
	}
	
	public String getStockName() {
		return stockName;
	}
	
	public void setStockName(String stockName) {
		this.stockName = stockName;
	}
	
	public String getTeamId() {
		return teamId;
	}
	
	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}
	
	public String getStockHold() {
		return stockHold;
	}
	
	/**
	 * Converted on each call, with 0.0f passed to CValueConvert as the default.
	 */
	public float getStockHoldFloat() {
		return CValueConvert.CFloat.parseFloat(stockHold, 0.0f);
	}
	
	public void setStockHold(String stockHold) {
		this.stockHold = stockHold;
	}
	
	public String getStockbj() {
		return stockbj;
	}
	
	public float getStockbjFloat() {
		return CValueConvert.CFloat.parseFloat(stockbj, 0.0f);
	}
	
	public void setStockbj(String stockbj) {
		this.stockbj = stockbj;
	}
	
	public String getStockdqj() {
		return stockdqj;
	}
	
	public float getStockdqjFloat() {
		return CValueConvert.CFloat.parseFloat(stockdqj, 0.0f);
	}
	
	public void setStockdqj(String stockdqj) {
		this.stockdqj = stockdqj;
	}
	
	public String getStockcyl() {
		return stockcyl;
	}
	
	public float getStockcylFloat() {
		return CValueConvert.CFloat.parseFloat(stockcyl, 0.0f);
	}
	
	public void setStockcyl(String stockcyl) {
		this.stockcyl = stockcyl;
	}

	public String getAllmoney() {
		return allmoney;
	}
	
	public float getAllmoneyFloat() {
		return CValueConvert.CFloat.parseFloat(allmoney, 0.0f);
	}
	
	public void setAllmoney(String allmoney) {
		this.allmoney = allmoney;
	}
	
	/**
	 * Returns the stored id with no prefix and no null normalization, so it may be null.
	 */
	public String getOrigStockId() {
		return stockId;
	}
	
	public String getStockZsp() {
		return stockZsp;
	}
	
	public float getStockZspFloat() {
		return CValueConvert.CFloat.parseFloat(stockZsp, 0.0f);
	}
	
	public void setStockZsp(String stockZsp) {
		this.stockZsp = stockZsp;
	}

	public String getStockCanSell() {
		return stockCanSell;
	}
	
	public float getStockCanSellFloat() {
		return CValueConvert.CFloat.parseFloat(stockCanSell, 0.0f);
	}
	
	public void setStockCanSell(String stockCanSell) {
		this.stockCanSell = stockCanSell;
	}

	public String getStockykj() {
		return stockykj;
	}
	
	public float getStockykjFloat() {
		return CValueConvert.CFloat.parseFloat(stockykj, 0.0f);
	}
	
	public void setStockykj(String stockykj) {
		this.stockykj = stockykj;
	}

	/**
	 * Reads the first six comma fields as id, name, held, sellable, stockbj and stockykj, for
	 * example "600000,ABC,100,100,10.5,2.3". Padding gives at least 11 pieces, so a bare "600000"
	 * leaves the other fields empty. Null or empty input changes nothing, extra fields are ignored
	 * and the callback is not used.
	 */
	@Override
	public void parse(String s, CHttpRequestUtils.IOnProcessCallback callback) {
		if (s != null && !s.equals("")) {
			String[] datas = (s + ",,,,,,,,,,#").split(",");
			this.stockId = datas[0];
			this.stockName = datas[1];
			this.stockHold = datas[2];
			this.stockCanSell = datas[3];
			this.stockbj = datas[4];
			this.stockykj = datas[5];
		}
	}
}
