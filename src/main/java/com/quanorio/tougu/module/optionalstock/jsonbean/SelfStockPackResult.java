/*
 * Response bean for a stock pack list: the base result type is extended with its own int retcode
 * and a DataBean holding an int auth value and a list of StockPackBean rows. Each row is a flat
 * record of quote-style fields keyed by the short names used in the payload, plus an optional
 * nested SignalInfoBean. All accessors are plain gets and sets with no defaults or conversion, so
 * a missing list or object comes back as null and a missing number as zero.
 */
package com.quanorio.tougu.module.optionalstock.jsonbean;

import com.quanorio.tougu.net.result.TouguBaseResult;

import java.util.List;

public class SelfStockPackResult extends TouguBaseResult{

    /**
     * Declared in this class, separate from anything the base type holds; as an int it reads 0
     * until set.
     */
    private int retcode;
    /**
     * Null until set; callers reach the rows through getData().getItems() and must check both
     * steps.
     */
    private DataBean data;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Plain int, 0 when the payload leaves it unset.
         */
        private int auth;
        private List<StockPackBean> items;

        public int getAuth() {
            return auth;
        }

        public void setAuth(int auth) {
            this.auth = auth;
        }

        /**
         * Returns the stored list as is, so it is null when never set, unlike the HomeData68
         * getters in HomeResult68, which substitute an empty list.
         */
        public List<StockPackBean> getItems() {
            return items;
        }

        public void setItems(List<StockPackBean> items) {
            this.items = items;
        }
    }

    /**
     * One row per stock. The numeric fields use several primitive types: cmv and tmv are long;
     * stp, sh5DayPl, bs and signalDays are int; hlp, pl, tr, fiveZdf and zxZdf are float; the
     * remaining numeric fields are double. Each getter and setter uses the same type as its field,
     * so changing a field type means changing both accessors too.
     */
    public static class StockPackBean {

        /**
         * Held as a long, so only whole values can be stored here and in tmv.
         */
        private long cmv;
        private String code;
        private float hlp;
        private double lcp;
        private float pl;
        private String name;
        private double np;
        private double hp;
        private double lp;
        private double cat;
        private float tr;
        private double ape;
        private double apb;
        private long tmv;
        private int stp;
        /**
         * type and mktType are kept as strings, so any check against them is a string comparison.
         */
        private String type;
        private String mktType;
        private int sh5DayPl;
        private double op;
        private double ta;
        private double tm;
        private double sl;
        /**
         * The three mainForce fields are stored independently; nothing here derives one from the
         * others.
         */
        private double mainForceNetInflow;
        private double mainForceInflow;
        private double mainForceOutflow;
        private float fiveZdf;
        private float zxZdf;
        private int bs;
        private int signalDays;
        private double signalProfit;
        /**
         * Nested object that stays null when the row carries no signal; signalDays and
         * signalProfit sit on the row itself and read 0 instead.
         */
        private SignalInfoBean signalInfo;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getLcp() {
            return lcp;
        }

        public void setLcp(double lcp) {
            this.lcp = lcp;
        }

        public double getNp() {
            return np;
        }

        public void setNp(double np) {
            this.np = np;
        }

        public float getHlp() {
            return hlp;
        }

        public void setHlp(float hlp) {
            this.hlp = hlp;
        }

        public float getPl() {
            return pl;
        }

        public void setPl(float pl) {
            this.pl = pl;
        }

        public double getHp() {
            return hp;
        }

        public void setHp(double hp) {
            this.hp = hp;
        }

        public double getLp() {
            return lp;
        }

        public void setLp(double lp) {
            this.lp = lp;
        }

        public double getCat() {
            return cat;
        }

        public void setCat(double cat) {
            this.cat = cat;
        }

        public float getTr() {
            return tr;
        }

        public void setTr(float tr) {
            this.tr = tr;
        }

        public long getCmv() {
            return cmv;
        }

        public void setCmv(long cmv) {
            this.cmv = cmv;
        }

        public long getTmv() {
            return tmv;
        }

        public void setTmv(long tmv) {
            this.tmv = tmv;
        }

        public int getStp() {
            return stp;
        }

        public void setStp(int stp) {
            this.stp = stp;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMktType() {
            return mktType;
        }

        public void setMktType(String mktType) {
            this.mktType = mktType;
        }

        public double getApe() {
            return ape;
        }

        public void setApe(double ape) {
            this.ape = ape;
        }

        public double getApb() {
            return apb;
        }

        public void setApb(double apb) {
            this.apb = apb;
        }

        public int getSh5DayPl() {
            return sh5DayPl;
        }

        public void setSh5DayPl(int sh5DayPl) {
            this.sh5DayPl = sh5DayPl;
        }

        public double getOp() {
            return op;
        }

        public void setOp(double op) {
            this.op = op;
        }

        public double getTa() {
            return ta;
        }

        public void setTa(double ta) {
            this.ta = ta;
        }

        public double getTm() {
            return tm;
        }

        public void setTm(double tm) {
            this.tm = tm;
        }

        public double getSl() {
            return sl;
        }

        public void setSl(double sl) {
            this.sl = sl;
        }

        public double getMainForceNetInflow() {
            return mainForceNetInflow;
        }

        public void setMainForceNetInflow(double mainForceNetInflow) {
            this.mainForceNetInflow = mainForceNetInflow;
        }

        public double getMainForceInflow() {
            return mainForceInflow;
        }

        public void setMainForceInflow(double mainForceInflow) {
            this.mainForceInflow = mainForceInflow;
        }

        public double getMainForceOutflow() {
            return mainForceOutflow;
        }

        public void setMainForceOutflow(double mainForceOutflow) {
            this.mainForceOutflow = mainForceOutflow;
        }

        public float getFiveZdf() {
            return fiveZdf;
        }

        public void setFiveZdf(float fiveZdf) {
            this.fiveZdf = fiveZdf;
        }

        public float getZxZdf() {
            return zxZdf;
        }

        public void setZxZdf(float zxZdf) {
            this.zxZdf = zxZdf;
        }

        public int getBs() {
            return bs;
        }

        public void setBs(int bs) {
            this.bs = bs;
        }

        public int getSignalDays() {
            return signalDays;
        }

        public void setSignalDays(int signalDays) {
            this.signalDays = signalDays;
        }

        public double getSignalProfit() {
            return signalProfit;
        }

        public void setSignalProfit(double signalProfit) {
            this.signalProfit = signalProfit;
        }

        /**
         * Returns null when no signal object was set, so check the result before calling its
         * getters.
         */
        public SignalInfoBean getSignalInfo() {
            return signalInfo;
        }

        public void setSignalInfo(SignalInfoBean signalInfo) {
            this.signalInfo = signalInfo;
        }
    }

    /**
     * Signal details for one row: three string fields and an int lookRise, all read and written as
     * is.
     */
    public static class SignalInfoBean {

        private String signalType;
        private String signalCode;
        private String signalName;
        /**
         * Primitive int, so it reads 0 both when unset and when explicitly zero.
         */
        private int lookRise;

        public String getSignalType() {
            return signalType;
        }

        public void setSignalType(String signalType) {
            this.signalType = signalType;
        }

        public String getSignalCode() {
            return signalCode;
        }

        public void setSignalCode(String signalCode) {
            this.signalCode = signalCode;
        }

        public String getSignalName() {
            return signalName;
        }

        public void setSignalName(String signalName) {
            this.signalName = signalName;
        }

        public int getLookRise() {
            return lookRise;
        }

        public void setLookRise(int lookRise) {
            this.lookRise = lookRise;
        }
    }
}
