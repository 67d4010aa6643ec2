/*
 * Parcelable quote for one symbol: names, id, bid, ask and mid prices, a time string,
 * price-direction flags, sn/stockid and a decimal count. Each constructor fills a different subset
 * of fields. writeToParcel and the Parcel constructor copy all twelve fields, so an instance can
 * be passed between Android components.
 */
package com.galvetec.forex.model;

import android.os.Parcel;
import android.os.Parcelable;

//货币类型选择==============头产品名称固定，第二级产品名称列表不固定
public class SymbolQuoteInfo implements Parcelable {


    private String symbol_en;
    private String symbol_cn;
    private String ctm;

    private String symbol_id;
    private float bid;
    private float ask;
    private float mid;
    //向下 -1，向上 1
    private int upPriceStatus;
    /**
     * downPriceStatus is a separate int from upPriceStatus; both read 0 until set.
     */
    private int downPriceStatus;
    //{"Sn":"895","StockID":"MICROEURUSD"}
    public int sn;
    public String stockid;

    // 小数点位数
    private int digits;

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

    /**
     * Leaves strings null and numbers 0; it has to be written out because other constructors are
     * declared.
     */
    public SymbolQuoteInfo() {
    }

    /**
     * Takes symbol_cn first, unlike the four-string constructor, which takes symbol_en first; the
     * zero assignments match the defaults.
     */
    public SymbolQuoteInfo(String symbol_cn, String symbol_en) {
        this.symbol_cn = symbol_cn;
        this.symbol_en = symbol_en;
        this.upPriceStatus = 0;
        this.downPriceStatus = 0;
        this.bid = 0.0f;
        this.ask = 0.0f;
    }


    /**
     * name fills symbol_cn, and ask comes before bid in the parameters; for example, passing 1.2f,
     * 1.1f gives ask 1.2 and bid 1.1.
     */
    public SymbolQuoteInfo(String name, String symbol_en, float ask, float bid) {
        this.symbol_cn = name;
        this.symbol_en = symbol_en;
        this.bid = bid;
        this.ask = ask;
    }

    /**
     * Delegates to the four-argument constructor, then adds mid and ctm.
     */
    public SymbolQuoteInfo(String name, String symbol_en, float ask, float bid, float mid, String ctm) {
        this(name, symbol_en, ask, bid);
        this.mid = mid;
        this.ctm = ctm;
    }

    /**
     * Takes symbol_en before symbol_cn; prices, sn and the status flags stay 0.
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
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in SymbolQuoteInfo(Parcel) exactly, since a Parcel
     * is read back by position; a new field has to be added at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.symbol_id);
        dest.writeString(this.symbol_cn);
        dest.writeString(this.symbol_en);
        dest.writeFloat(this.bid);
        dest.writeFloat(this.ask);
        dest.writeFloat(this.mid);
        dest.writeInt(this.sn);
        dest.writeString(this.stockid);
        dest.writeInt(this.digits);
        dest.writeString(this.ctm);
        dest.writeInt(this.upPriceStatus);
        dest.writeInt(this.downPriceStatus);
    }

    /**
     * Reads the twelve values in the sequence writeToParcel wrote them; for example, symbol_id is
     * written first and read first.
     */
    protected SymbolQuoteInfo(Parcel in) {
        this.symbol_id = in.readString();
        this.symbol_cn = in.readString();
        this.symbol_en = in.readString();
        this.bid = in.readFloat();
        this.ask = in.readFloat();
        this.mid = in.readFloat();
        this.sn = in.readInt();
        this.stockid = in.readString();
        this.digits = in.readInt();
        this.ctm = in.readString();
        this.upPriceStatus = in.readInt();
        this.downPriceStatus = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SymbolQuoteInfo> CREATOR = new Creator<SymbolQuoteInfo>() {
        @Override
        public SymbolQuoteInfo createFromParcel(Parcel source) {
            return new SymbolQuoteInfo(source);
        }

        @Override
        public SymbolQuoteInfo[] newArray(int size) {
            return new SymbolQuoteInfo[size];
        }
    };
}
