package mh.quotationchart.stock.data;

import java.io.Serializable;
import java.util.Locale;

/**
 * One bar of a K-line (day, week, month or minutes) with the marks the diagrams draw on it.
 */
public class KLineData implements Serializable {

	private static final long serialVersionUID = 1L;

	private int date; // yyyyMMdd
	private int time; // HHmm of a minute bar, 0 for a day bar
	private float open;
	private float high;
	private float low;
	private float close;
	private float preClose; // close of the bar before
	private double volumn; // traded volume
	private double value; // traded amount
	private float diff; // close - preClose
	private float diffrate; // change ratio
	private float buy;
	private float sale;
	private int minIndex; // paging cursor of the server
	private long minId; // id of a minute bar at the server
	private int buyPoint; // 1 buy (Z), 0 sell (S), -1 none
	private int trend;
	private int trendType; // 0 or 1: the trend band the bar lies in
	private int flag; // 0: no order marker
	private int orderType; // 1 buy marker under the low, 2 sell marker above the high
	private int type; // colour class of the bar: 1 red, 2 blue, other grey
	private long zsAreaTag; // 1 inside the stop area, 0 outside

	public KLineData() {
		buyPoint = -1;
	}

	public int getDate() {
		return date;
	}

	public void setDate(int date) {
		this.date = date;
	}

	/** Sets the date from text such as "2018-05-10" or "20180510". */
	public void setDateStr(String dateStr) {
		this.date = Integer.parseInt(dateStr.replaceAll("[^0-9]", ""));
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public float getOpen() {
		return open;
	}

	public void setOpen(float open) {
		this.open = open;
	}

	public float getHigh() {
		return high;
	}

	public void setHigh(float high) {
		this.high = high;
	}

	public float getLow() {
		return low;
	}

	public void setLow(float low) {
		this.low = low;
	}

	public float getClose() {
		return close;
	}

	public void setClose(float close) {
		this.close = close;
	}

	public float getPreClose() {
		return preClose;
	}

	public void setPreClose(float preClose) {
		this.preClose = preClose;
	}

	public double getVolumn() {
		return volumn;
	}

	public void setVolumn(double volumn) {
		this.volumn = volumn;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public float getDiff() {
		return diff;
	}

	public void setDiff(float diff) {
		this.diff = diff;
	}

	public float getDiffrate() {
		return diffrate;
	}

	public void setDiffrate(float diffrate) {
		this.diffrate = diffrate;
	}

	public float getBuy() {
		return buy;
	}

	public void setBuy(float buy) {
		this.buy = buy;
	}

	public float getSale() {
		return sale;
	}

	public void setSale(float sale) {
		this.sale = sale;
	}

	public int getMinIndex() {
		return minIndex;
	}

	public void setMinIndex(int minIndex) {
		this.minIndex = minIndex;
	}

	public long getMinId() {
		return minId;
	}

	public void setMinId(long minId) {
		this.minId = minId;
	}

	public int getBuyPoint() {
		return buyPoint;
	}

	public void setBuyPoint(int buyPoint) {
		this.buyPoint = buyPoint;
	}

	public int getTrend() {
		return trend;
	}

	public void setTrend(int trend) {
		this.trend = trend;
	}

	public int getTrendType() {
		return trendType;
	}

	public void setTrendType(int trendType) {
		this.trendType = trendType;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getZsAreaTag() {
		return zsAreaTag;
	}

	public void setZsAreaTag(long zsAreaTag) {
		this.zsAreaTag = zsAreaTag;
	}

	/** The date as "yyyy-MM-dd". */
	public String getDateStr() {
		return String.format(Locale.US, "%04d-%02d-%02d", date / 10000, date / 100 % 100, date % 100);
	}
}
