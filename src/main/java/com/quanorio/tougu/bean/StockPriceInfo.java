package com.quanorio.tougu.bean;

/**
 * Quote of one stock as the minute-chart screens show it: the price fields hold the text already
 * formatted for display, the buy/sell queues hold up to ten levels, of which realQuotesLevel are
 * shown.
 */
public class StockPriceInfo {

	/** Levels kept in the buy and sell queues (level-2 quotes have ten). */
	public static final int MAX_QUOTES_LEVEL = 10;

	/** One level of the buy or sell queue. */
	public static class QuotersInfo {
		public double m_price;
		public long m_vol;
	}

	public int DecimalNum = 2;
	/** Number of queue levels shown: the free five levels, or 10 with level-2 quotes (set by the screens). */
	public int realQuotesLevel = 5;
	public QuotersInfo[] buyQuotersInfo = new QuotersInfo[MAX_QUOTES_LEVEL];
	public QuotersInfo[] sellQuotersInfo = new QuotersInfo[MAX_QUOTES_LEVEL];

	public String m_nStockId;
	public double m_dPreClosePrice;
	public String m_StrPreClosePrice;
	public String m_fCurPrice;
	public String m_fDifferRange;
	public String m_fRangePercent;
	public String m_fOpenPrice;
	public String m_fHighPrice;
	public String m_fLowPrice;
	public String m_fVol;
	public String m_fAmount;
	public String m_fHuanShou;
	public String m_fZhenFu;
	public String m_fShiYingLv;
	public String m_fTotalValue;
	public String m_fFlowTotalValue;
	public String m_fWaiPan;
	public String m_fNeiPan;
	public String m_refreshTime;
	public String m_snapshotTime;
	public String m_action;

	public double m_fBuyPrice1, m_fBuyPrice2, m_fBuyPrice3, m_fBuyPrice4, m_fBuyPrice5;
	public double m_fSellPrice1, m_fSellPrice2, m_fSellPrice3, m_fSellPrice4, m_fSellPrice5;
	public long m_fBuyVol1, m_fBuyVol2, m_fBuyVol3, m_fBuyVol4, m_fBuyVol5;
	public long m_fSellVol1, m_fSellVol2, m_fSellVol3, m_fSellVol4, m_fSellVol5;

	/** Index breadth: rising, falling and unchanged counts; a negative count is not shown. */
	public int m_incNum;
	public int m_decNum;
	public int m_HorNum;

	/** Fund and bond fields. */
	public String m_netValue;
	public String m_totalNetValue;
	public String m_hardenPrice;
	public String m_dropstopPrice;
	public String m_discountRadio;

	/** Order ratio and volume ratio, and earnings per share, total and tradable shares as shown. */
	public float mWeiBi;
	public float mLiangBi;
	public String mMgsy;
	public String mZgb;
	public String mLtg;

	/** Colours of the current, open, high and low prices (up, down or flat). */
	public int colorCP, colorOP, colorHP, colorLP;
}
