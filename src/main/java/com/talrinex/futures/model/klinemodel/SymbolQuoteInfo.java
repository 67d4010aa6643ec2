/*
 * Holds the live quote of one instrument: its id, Chinese and English names, bid, ask and mid
 * prices, precision, board order, source exchange, flag strings and two int status fields. It
 * implements Android's Parcelable so instances can pass through a Parcel. writeToParcel and the
 * Parcel constructor are a pair that must handle the same fields in the same order. Nine fields
 * make that trip, and the rest come back at Java defaults.
 */
package com.talrinex.futures.model.klinemodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单个品种的实时报价信息
 */
public class SymbolQuoteInfo implements Parcelable {

    private String symbol_id;//品种ID
    private String symbol_cn;//品种中文名称
    private String symbol_en;//品种英文名称
    private float bid;//买价
    private float ask;//卖价
    private int digits;//行情小数位，数据精度
    public int sn;//	大盘显示顺序
    public String stockid;//商品期货从哪个交易所获取数据
    private String symbol_type;//	商品类型
    private String is_hot;//	是否热点

    /**
     * None of is_down, is_hot, symbol_type, yesterday_close_price or ctm is written to a Parcel,
     * so an unparcelled copy has them as null or 0.
     */
    private String is_down;
    private float yesterday_close_price;//昨收价
    private float mid;//	中间价
    private String ctm;//	报价成交时间

    public String getIs_down() {
        return is_down;
    }

    public void setIs_down(String is_down) {
        this.is_down = is_down;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getSymbol_type() {
        return symbol_type;
    }

    public void setSymbol_type(String symbol_type) {
        this.symbol_type = symbol_type;
    }

    public float getYesterday_close_price() {
        return yesterday_close_price;
    }

    public void setYesterday_close_price(float yesterday_close_price) {
        this.yesterday_close_price = yesterday_close_price;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public String getStockid() {
        return stockid;
    }

    public void setStockid(String stockid) {
        this.stockid = stockid;
    }

    public int getDigits() {
        return digits;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    public SymbolQuoteInfo() {
    }

    /**
     * Takes ask before bid in its argument list while storing each in its own field; symbol_id,
     * digits, mid and ctm stay at null or zero.
     */
    public SymbolQuoteInfo(String symbol_cn, String symbol_en, float ask, float bid) {
        this.symbol_cn = symbol_cn;
        this.symbol_en = symbol_en;
        this.bid = bid;
        this.ask = ask;
    }

    /**
     * Delegates names and prices to the four-argument constructor, then adds mid and the quote
     * time.
     */
    public SymbolQuoteInfo(String symbol_cn, String symbol_en, float ask, float bid, float mid, String ctm) {
        this(symbol_cn, symbol_en, ask, bid);
        this.mid = mid;
        this.ctm = ctm;
    }

    /**
     * Takes the English name first and the Chinese name second, the reverse of the price
     * constructors, so callers must watch the order of the two String arguments.
     */
    public SymbolQuoteInfo(String symbol_en, String symbol_cn, String symbol_id, int digits) {
        this.symbol_en = symbol_en;
        this.symbol_cn = symbol_cn;
        this.symbol_id = symbol_id;
        this.digits = digits;
    }

    public String getSymbol_id() {
        return symbol_id;
    }

    public void setSymbol_id(String symbol_id) {
        this.symbol_id = symbol_id;
    }

    public String getSymbol_cn() {
        return symbol_cn;
    }

    public void setSymbol_cn(String symbol_cn) {
        this.symbol_cn = symbol_cn;
    }

    public String getSymbol_en() {
        return symbol_en;
    }

    public void setSymbol_en(String symbol_en) {
        this.symbol_en = symbol_en;
    }

    public float getBid() {
        return bid;
    }

    public void setBid(float bid) {
        this.bid = bid;
    }

    public float getAsk() {
        return ask;
    }

    public void setAsk(float ask) {
        this.ask = ask;
    }

    public String getCtm() {
        return ctm;
    }

    public void setCtm(String ctm) {
        this.ctm = ctm;
    }

    /**
     * These two status ints are set only through their setters and are not parcelled, so both read
     * back as 0.
     */
    private int downPriceStatus;
    private int upPriceStatus;

    public int getDownPriceStatus() {
        return downPriceStatus;
    }

    public float getMid() {
        return mid;
    }

    public void setMid(float mid) {
        this.mid = mid;
    }

    public void setDownPriceStatus(int downPriceStatus) {
        this.downPriceStatus = downPriceStatus;
    }

    public int getUpPriceStatus() {
        return upPriceStatus;
    }

    public void setUpPriceStatus(int upPriceStatus) {
        this.upPriceStatus = upPriceStatus;
    }

    /**
     * Reads in the exact order writeToParcel writes: three strings, three floats, an int, a
     * string, an int. A new field must go in at the same position in both methods, or later reads
     * pick up the wrong values.
     */
    protected SymbolQuoteInfo(Parcel in) {
        symbol_id = in.readString();
        symbol_cn = in.readString();
        symbol_en = in.readString();
        bid = in.readFloat();
        ask = in.readFloat();
        mid = in.readFloat();
        sn = in.readInt();
        stockid = in.readString();
        digits = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<SymbolQuoteInfo> CREATOR = new Parcelable.Creator<SymbolQuoteInfo>() {
        @Override
        public SymbolQuoteInfo createFromParcel(Parcel in) {
            return new SymbolQuoteInfo(in);
        }

        @Override
        public SymbolQuoteInfo[] newArray(int size) {
            return new SymbolQuoteInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel is an untagged stream, so reordering these writes without changing the Parcel
        // constructor swaps values between fields of the same type.
        dest.writeString(symbol_id);
        dest.writeString(symbol_cn);
        dest.writeString(symbol_en);
        dest.writeFloat(bid);
        dest.writeFloat(ask);
        dest.writeFloat(mid);
        dest.writeInt(sn);
        dest.writeString(stockid);
        dest.writeInt(digits);
    }
}
