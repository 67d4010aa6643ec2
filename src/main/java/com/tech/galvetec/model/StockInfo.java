package com.tech.galvetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.CHttpRequestUtils;
import com.tech.galvetec.utils.CValueConvert.CFloat;
import com.tech.galvetec.utils.CValueConvert.CInt;
import com.tech.galvetec.utils.CValueConvert.CString;

/**
 * The natural ordering comes from compareTo, which sorts by code from highest to lowest. parse,
 * required by IHttpParser, fills only the first twelve quote fields.
 */
public class StockInfo implements Parcelable, Comparable<StockInfo>, CHttpRequestUtils.IHttpParser
{
    /**
     * Only parse sets these two flags, anew on each call. They are never written to a Parcel.
     */
    public boolean isDelisting = false;
    public boolean isSuspension = false;
    String code; // 证券代码
    String name; // 证券名称
    String zsp; // 昨收价
    String jkp; // 今开价
    String cje; // 成交额
    String zg; // 最高
    String zd; // 最低
    String zx; // 最新
    String bj1; // 买一价
    String sj1; // 卖一价
    String cjl; // 成交量
    String syl; // 收益率
    String bl1; // 买一量
    String bj2;
    String bl2; // 买二量
    String bj3;
    String bl3; // 买三量
    String sl1; // 卖一量
    String sj2;
    String sl2; // 卖二量
    String sj3;
    String sl3; // 卖三量
    String bj4;
    String bl4; // 买四量
    String bj5;
    String bl5; // 买五量
    String sj4;
    String sl4; // 卖四量
    String sj5;
    String sl5; // 卖五量
    String ncode;
    
    // 交易委托
    public String wtCode;    //证券委托编号
    public String entrustBs; //证券委托买卖
    public String entrustTime; //证券委托时间
    public String cjPrice;  //证券成交价格
    public String cjTime;   //证券成交时间
    public String status;    //证券委托客户状态
    
    public StockInfo() {
    }
    
    /**
     * Reads the 36 strings in exactly the order writeToParcel writes them: 30 quote fields, then
     * the six entrust fields. Any change in one method needs the same change at the same position
     * in the other. isDelisting, isSuspension and ncode are not carried and come back with their
     * defaults.
     */
    public StockInfo(Parcel source) {
        this.code = source.readString();
        this.name = source.readString();
        this.zsp = source.readString();
        this.jkp = source.readString();
        this.cje = source.readString();
        this.zg = source.readString();
        this.zd = source.readString();
        this.zx = source.readString();
        this.bj1 = source.readString();
        this.sj1 = source.readString();
        this.cjl = source.readString();
        this.syl = source.readString();
        this.bl1 = source.readString();
        this.bj2 = source.readString();
        this.bl2 = source.readString();
        this.bj3 = source.readString();
        this.bl3 = source.readString();
        this.sl1 = source.readString();
        this.sj2 = source.readString();
        this.sl2 = source.readString();
        this.sj3 = source.readString();
        this.sl3 = source.readString();
        this.bj4 = source.readString();
        this.bl4 = source.readString();
        this.bj5 = source.readString();
        this.bl5 = source.readString();
        this.sj4 = source.readString();
        this.sl4 = source.readString();
        this.sj5 = source.readString();
        this.sl5 = source.readString();
        this.wtCode = source.readString();
        this.entrustBs = source.readString();
        this.entrustTime = source.readString();
        this.cjPrice = source.readString();
        this.cjTime = source.readString();
        this.status = source.readString();
        
        // Reformats zx and zsp again after reading them. A value that is already in two-decimal
        // form, such as "12.30", comes out with the same text.
        fixMe();
    }
    
    public StockInfo(String acode, String aname, String azsp, String ajkp,
            String acje, String azg, String azd, String azx, String abj1,
            String asj1, String acjl, String asyl, String abl1, String abj2,
            String abl2, String abj3, String abl3, String asl1, String asj2,
            String asl2, String asj3, String asl3, String abj4, String abl4,
            String abj5, String abl5, String asj4, String asl4, String asj5,
            String asl5) {
        super();
        this.code = acode;
        this.name = aname;
        this.zsp = azsp;
        this.jkp = ajkp;
        this.cje = acje;
        this.zg = azg;
        this.zd = azd;
        this.zx = azx;
        this.bj1 = abj1;
        this.sj1 = asj1;
        this.cjl = acjl;
        this.syl = asyl;
        this.bl1 = abl1;
        this.bj2 = abj2;
        this.bl2 = abl2;
        this.bj3 = abj3;
        this.bl3 = abl3;
        this.sl1 = asl1;
        this.sj2 = asj2;
        this.sl2 = asl2;
        this.sj3 = asj3;
        this.sl3 = asl3;
        this.bj4 = abj4;
        this.bl4 = abl4;
        this.bj5 = abj5;
        this.bl5 = abl5;
        this.sj4 = asj4;
        this.sl4 = asl4;
        this.sj5 = asj5;
        this.sl5 = asl5;
        
        fixMe();
    }
    
    @Override
    public String toString() {
        // Only the 30 quote fields are printed. The entrust fields and the two flags are left out.
        return "StockInfo [code=" + code + ", name=" + name + ", zsp=" + zsp
                + ", jkp=" + jkp + ", cje=" + cje + ", zg=" + zg + ", zd="
                + zd + ", zx=" + zx + ", bj1=" + bj1 + ", sj1=" + sj1
                + ", cjl=" + cjl + ", syl=" + syl + ", bl1=" + bl1 + ", bj2="
                + bj2 + ", bl2=" + bl2 + ", bj3=" + bj3 + ", bl3=" + bl3
                + ", sl1=" + sl1 + ", sj2=" + sj2 + ", sl2=" + sl2 + ", sj3="
                + sj3 + ", sl3=" + sl3 + ", bj4=" + bj4 + ", bl4=" + bl4
                + ", bj5=" + bj5 + ", bl5=" + bl5 + ", sj4=" + sj4 + ", sl4="
                + sl4 + ", sj5=" + sj5 + ", sl5=" + sl5 + "]";
    }
    
    public String getCode() {
        return code;
    }
    
    public int getCodeInt() {
        return CInt.parseInt(code);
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
    
    public String getZsp() {
        return zsp;
    }
    
    public float getZspFloat() {
        return CFloat.parseFloat(zsp, 0.00f);
    }
    
    public void setZsp(String zsp) {
        this.zsp = zsp;
    }
    
    public String getJkp() {
        return jkp;
    }
    
    public void setJkp(String jkp) {
        this.jkp = jkp;
    }
    
    public String getCje() {
        return cje;
    }
    
    public void setCje(String cje) {
        this.cje = cje;
    }
    
    public String getZg() {
        return zg;
    }
    
    public void setZg(String zg) {
        this.zg = zg;
    }
    
    public String getZd() {
        return zd;
    }
    
    public void setZd(String zd) {
        this.zd = zd;
    }
    
    public String getZx() {
        return CString.valueOf(zx);
    }
    
    public void setZx(String azx) {
        // 非数字的最新价置为空
        if (azx == null) {
            azx = "";
        }
        if (!azx.equals("")) {
            if (CFloat.isDigital(azx)) {
                this.zx = azx;
            } else {
                this.zx = "";
            }
        } else {
            this.zx = azx;
        }
    }
    
    public String getBj1() {
        return bj1;
    }
    
    public void setBj1(String bj1) {
        this.bj1 = bj1;
    }
    
    public float getBj1Float() {
        return CFloat.parseFloat(bj1, 0.00f);
    }
    
    public String getSj1() {
        return sj1;
    }
    
    public float getSj1Float() {
        return CFloat.parseFloat(sj1, 0.00f);
    }
    
    public void setSj1(String sj1) {
        this.sj1 = sj1;
    }
    
    public String getCjl() {
        return cjl;
    }
    
    public void setCjl(String cjl) {
        this.cjl = cjl;
    }
    
    public String getSyl() {
        return syl;
    }
    
    public void setSyl(String syl) {
        this.syl = syl;
    }
    
    public String getBl1() {
        return bl1;
    }
    
    public void setBl1(String bl1) {
        this.bl1 = bl1;
    }
    
    public String getBj2() {
        return bj2;
    }
    
    public void setBj2(String bj2) {
        this.bj2 = bj2;
    }
    
    public String getBl2() {
        return bl2;
    }
    
    public void setBl2(String bl2) {
        this.bl2 = bl2;
    }
    
    public String getBj3() {
        return bj3;
    }
    
    public void setBj3(String bj3) {
        this.bj3 = bj3;
    }
    
    public String getBl3() {
        return bl3;
    }
    
    public void setBl3(String bl3) {
        this.bl3 = bl3;
    }
    
    public String getSl1() {
        return sl1;
    }
    
    public void setSl1(String sl1) {
        this.sl1 = sl1;
    }
    
    public String getSj2() {
        return sj2;
    }

    public void setSj2(String sj2) {
        this.sj2 = sj2;
    }
    
    public String getSl2() {
        return sl2;
    }

    public void setSl2(String sl2) {
        this.sl2 = sl2;
    }
    
    public String getSj3() {
        return sj3;
    }

    public void setSj3(String sj3) {
        this.sj3 = sj3;
    }
    
    public String getSl3() {
        return sl3;
    }

    public void setSl3(String sl3) {
        this.sl3 = sl3;
    }
    
    public String getBj4() {
        return bj4;
    }

    public void setBj4(String bj4) {
        this.bj4 = bj4;
    }
    
    public String getBl4() {
        return bl4;
    }

    public void setBl4(String bl4) {
        this.bl4 = bl4;
    }
    
    public String getBj5() {
        return bj5;
    }

    public void setBj5(String bj5) {
        this.bj5 = bj5;
    }
    
    public String getBl5() {
        return bl5;
    }

    public void setBl5(String bl5) {
        this.bl5 = bl5;
    }
    
    public String getSj4() {
        return sj4;
    }

    public void setSj4(String sj4) {
        this.sj4 = sj4;
    }
    
    public String getSl4() {
        return sl4;
    }

    public void setSl4(String sl4) {
        this.sl4 = sl4;
    }
    
    public String getSj5() {
        return sj5;
    }

    public void setSj5(String sj5) {
        this.sj5 = sj5;
    }
    
    public String getSl5() {
        return sl5;
    }

    public void setSl5(String sl5) {
        this.sl5 = sl5;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors or other special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * The write order is a contract with the Parcel constructor, so reordering or inserting a
     * field here without doing the same there shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.zsp);
        dest.writeString(this.jkp);
        dest.writeString(this.cje);
        dest.writeString(this.zg);
        dest.writeString(this.zd);
        dest.writeString(this.zx);
        dest.writeString(this.bj1);
        dest.writeString(this.sj1);
        dest.writeString(this.cjl);
        dest.writeString(this.syl);
        dest.writeString(this.bl1);
        dest.writeString(this.bj2);
        dest.writeString(this.bl2);
        dest.writeString(this.bj3);
        dest.writeString(this.bl3);
        dest.writeString(this.sl1);
        dest.writeString(this.sj2);
        dest.writeString(this.sl2);
        dest.writeString(this.sj3);
        dest.writeString(this.sl3);
        dest.writeString(this.bj4);
        dest.writeString(this.bl4);
        dest.writeString(this.bj5);
        dest.writeString(this.bl5);
        dest.writeString(this.sj4);
        dest.writeString(this.sl4);
        dest.writeString(this.sj5);
        dest.writeString(this.sl5);
        dest.writeString(this.wtCode);
        dest.writeString(this.entrustBs);
        dest.writeString(this.entrustTime);
        dest.writeString(this.cjPrice);
        dest.writeString(this.cjTime);
        dest.writeString(this.status);
    }
    
    /**
     * Android finds this static field by the name CREATOR when it rebuilds StockInfo objects from
     * a Parcel, so it must stay public, static and named this way.
     */
    public static final Parcelable.Creator<StockInfo> CREATOR = new Creator<StockInfo>() {
        @Override
        public StockInfo[] newArray(int size) {
            return new StockInfo[size];
        }
        
        @Override
        public StockInfo createFromParcel(Parcel source) {
            return new StockInfo(source);
        }
    };
    
    public float getZxFloat() {
        return CFloat.parseFloat(zx, 0.00f);
    }
    
    public String[] getStocksMarketsValue(String pZx, String pZsp) {
        String[] stocksMarketsValues = new String[2];
        if (pZx == null) {
            pZx = this.zx;
        }
        if (pZsp == null) {
            pZsp = this.zsp;
        }
        float fZx = Float.valueOf(pZx);
        float fZsp =Float.valueOf(pZsp);
        if (fZx > fZsp) {
            stocksMarketsValues[0] = "1";
            // In the rising branch only, a zero fZsp gives "0" instead of dividing by zero.
            stocksMarketsValues[1] = fZsp == 0 ? "0" : GalveTecTools.df3.format((fZx-fZsp)/fZsp*100);
        }else if (fZx < fZsp) {
            stocksMarketsValues[0] = "0";
            stocksMarketsValues[1] = GalveTecTools.df3.format((fZx-fZsp)/fZsp*100);
        }else {
            stocksMarketsValues[0] = "0";
            stocksMarketsValues[1] = "0";
        }
        return stocksMarketsValues;
    }
    
    /**
     * Gives the same percent change as getStocksMarketsValue, formatted by df2, but without the
     * direction flag and without any fallback to the stored fields. With "10.5" and "10", it
     * formats 5. A zero fZsp makes the float division yield Infinity or NaN before formatting.
     */
    public String getNstocksMarketsValue(String pZx, String pZsp) {
        float fZx = CFloat.parseFloat(pZx);
        float fZsp = CFloat.parseFloat(pZsp);
        
        return GalveTecTools.df2.format((fZx-fZsp)/fZsp*100);
    }
    
    @Override
    public int compareTo(StockInfo another) {
        return another.getCode().compareTo(code);
    }
    
    @Override
    public void parse(final String s, CHttpRequestUtils.IOnProcessCallback icallback) {
        if (s == null) {
            return;
        }
        String ss = s.trim();
        if (ss.equals("")) {
            return;
        }
        
        // 补齐字段，保证下标不越界
        String ssStrs[] = (ss+",,,,,,,,,,,,#").split(",");
        
        // Because the padding adds 12 elements, fewer than 16 elements means the input had fewer
        // than 4 comma-separated fields. "A,B" gives 14, which sets the flag, and four fields give
        // exactly 16, which clears it.
        isDelisting = ssStrs.length < 16;
        
        // parse reads only indexes 0 to 11. Index 8 goes to cjl and index 10 to bj1, unlike the
        // Parcel order. Extra fields are ignored, and the depth fields from bl1 onward keep their
        // earlier values.
        this.code = ssStrs[0];
        this.name = ssStrs[1];
        this.zsp = ssStrs[2];
        this.jkp = ssStrs[3];
        this.cje = ssStrs[4];
        this.zg = ssStrs[5];
        this.zd = ssStrs[6];
        this.zx = ssStrs[7];
        this.cjl = ssStrs[8];
        this.syl = ssStrs[9];
        this.bj1 = ssStrs[10];
        this.sj1 = ssStrs[11];
        // Runs before isSuspension is computed, so bj1 and sj1 are already non-null when they are
        // parsed on the next line.
        fixMe();
        
        isSuspension = getBj1Float() == 0.0f && getSj1Float() == 0.0f; // 买一价和卖一价都为0时视为停牌
    }

    /**
     * Called by the Parcel constructor, the 30-argument constructor and parse, but not by the
     * empty constructor or the setters. It is public and can be run again: it only replaces nulls,
     * and it reformats zx and zsp to the same text each time.
     */
    public void fixMe() {
        if(null == code) {
            code = "";
        }
        if(null == name) {
            name = "";
        }
        if(null == zsp) {
            zsp = "";
        }
        if(null == jkp) {
            jkp = "";
        }
        if(null == cje) {
            cje = "";
        }
        if(null == zg) {
            zg = "";
        }
        if(null == zd) {
            zd = "";
        }
        if(null == zx) {
            zx = "";
        }
        if(null == bj1) {
            bj1 = "";
        }
        if(null == sj1) {
            sj1 = "";
        }
        if(null == cjl) {
            cjl = "";
        }
        if(null == syl) {
            syl = "";
        }
        if(null == bl1) {
            bl1 = "";
        }   
        if(null == bj2) {
            bj2 = "";
        }
        if(null == bl2) {
            bl2 = "";
        }
        if(null == bj3) {
            bj3 = "";
        }
        if(null == bl3) {
            bl3 = "";
        }
        if(null == sl1) {
            sl1 = "";
        }
        if(null == sj2) {
            sj2 = "";
        }
        if(null == sl2) {
            sl2 = "";
        }
        if(null == sj3) {
            sj3 = "";
        }
        if(null == sl3) {
            sl3 = "";
        }
        if(null == bj4) {
            bj4 = "";
        }
        if(null == bl4) {
            bl4 = "";
        }
        if(null == bj5) {
            bj5 = "";
        }
        if(null == bl5) {
            bl5 = "";
        }
        if(null == sj4) {
            sj4 = "";
        }
        if(null == sl4) {
            sl4 = "";
        }
        if(null == sj5) {
            sj5 = "";
        }
        if(null == sl5) {
            sl5 = "";
        }
        if(null == ncode) {
            ncode = "";
        }
        if (null == wtCode) {
            wtCode = "";
        }
        if (null == entrustBs) {
            entrustBs = "";
        }
        if (null == entrustTime) {
            entrustTime = "";
        }
        if (null == cjPrice) {
            cjPrice = "";
        }
        if (null == cjTime) {
            cjTime = "";
        }
        if (null == status) {
            status = "";
        }
        
        // The nulls are replaced before this point, so the Float helpers never receive null.
        float fZx = getZxFloat();
        float fZsp = getZspFloat();
        // When zx parses to 0, it takes zsp's value, so zx "0" with zsp "10.5" ends as zx "10.50"
        // and zsp "10.50".
        if (fZx == 0) fZx = fZsp;
        // Locale.US keeps the decimal separator as '.' on every device locale, which Float.valueOf
        // in getStocksMarketsValue needs. For example, zsp "9.8" becomes "9.80".
        zx = String.format(Locale.US, "%.2f", fZx);
        zsp = String.format(Locale.US, "%.2f", fZsp);
    }
    
}
