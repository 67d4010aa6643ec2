package com.tech.galvetec.model;

import com.tech.galvetec.utils.CValueConvert;

import org.json.JSONObject;

//当日委托，当日成交
public class EntrustStock extends UserStocks  implements Comparable<EntrustStock> {
    public String htxh="";        //合同序号（合同号）
    public String entrustBs="";   //委托方向（买、卖、买卖不限）
    public String amount="";      //委托数量（股、手）
    public String price="";       //委托价位（元）
    public String time="";        //委托时间 (yyyy-MM-dd HH:mm:ss)
    public String cjPrice="";     //成交价位（元）
    public String cjTime="";      //成交时间（yyyy-MM-dd HH:mm:ss）
    public String status="";      //合同状态（已报、废单、已撤、已成、派息、送股）

    public String sort="";//排序时间

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getHtxh() {
        return htxh;
    }

    public void setHtxh(String htxh) {
        this.htxh = htxh;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCjPrice() {
        return cjPrice;
    }

    public void setCjPrice(String cjPrice) {
        this.cjPrice = cjPrice;
    }

    public String getCjTime() {
        return cjTime;
    }

    public void setCjTime(String cjTime) {
        this.cjTime = cjTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Compares only stock ids, so two orders for the same stock with different contract numbers
     * are equal; objects that are not UserStocks fall back to the base class.
     */
    @Override
    public boolean equals(Object o) {
        boolean b=false;
        if(o instanceof UserStocks){
            UserStocks us=(UserStocks)o;
            b=getStockId().equals(us.getStockId());
        }else{
            b=super.equals(o);
        }
        return b;
    }

    @Override
    public void fixMe() {
        super.fixMe();
        htxh=htxh==null?"":htxh;       //合同序号（合同号）
        entrustBs=entrustBs==null?"":entrustBs;   //委托方向（买、卖、买卖不限）
        amount=amount==null?"":amount;      //委托数量（股、手）
        price=price==null?"":price;       //委托价位（元）
        time=time==null?"":time;        //委托时间 (yyyy-MM-dd HH:mm:ss)
        cjPrice=cjPrice==null?"":cjPrice;     //成交价位（元）
        cjTime=cjTime==null?"":cjTime;      //成交时间（yyyy-MM-dd HH:mm:ss）
        status=status==null?"":status;
    }

    /**
     * Passes 0 as the default value to the parser, as the price getters below pass 0.0.
     */
    public int getAmountInt(){
        return CValueConvert.CInt.parseInt(amount,0);
    }

    public float getPriceFloat(){
        return CValueConvert.CFloat.parseFloat(price,0.0F);
    }

    public float getCjPriceFloat(){
        return CValueConvert.CFloat.parseFloat(cjPrice,0.0F);
    }

    /**
     * Reads stock_name, stock_code, price, date, amount, entrust_bs and status; optString yields
     * an empty string for a missing key, and the contract number and trade fields are not read
     * here.
     */
    public void parse(JSONObject jo) {
        if(jo!=null){
            this.stockName = CValueConvert.CString.valueOf(jo.optString("stock_name"));
            this.stockId = CValueConvert.CString.valueOf(jo.optString("stock_code"));

            this.price=CValueConvert.CString.valueOf(jo.optString("price"));
            this.time=CValueConvert.CString.valueOf(jo.optString("date"));
            this.amount=CValueConvert.CString.valueOf(jo.optString("amount"));
            this.entrustBs=CValueConvert.CString.valueOf(jo.optString("entrust_bs"));
            this.status=CValueConvert.CString.valueOf(jo.optString("status"));
            // A 已成 order takes its trade price and time from the order itself; the other listed
            // statuses sort by order time, and an unknown status leaves sort unchanged.
            if("已成".equals(status)){
                cjPrice=price;
                cjTime=time;
                sort=cjTime;
            }else if("已报".equals(status)){
                sort=time;
            }else if("废单".equals(status)){
                sort=time;
            }else if("已撤".equals(status)){
                sort=time;
            }else if("派息".equals(status)){
                sort=time;
            }else if("送股".equals(status)){
                sort=time;
            }
            // A value under ten characters, such as the time "09:30:00", gets the
            // getCurentDateTimeEn result and a space in front; an empty sort becomes just that
            // prefix and a space.
            if(sort.trim().length()<10){
                sort=CValueConvert.getCurentDateTimeEn()+" "+sort;
            }
            sort=CValueConvert.convertToFormatDateTimeEnHis(""+sort);
            fixMe();
        }
    }

    /**
     * Negating the string comparison puts the larger sort text first, so an entry sorted at
     * 12:00:00 comes before one at 09:00:00 on the same day; a null argument returns -1.
     */
    @Override
    public int compareTo(EntrustStock es) {
        return es==null?-1:sort.compareTo(es.sort)*-1;
    }

    public void parse(String entrust){
        if(entrust!=null){
            // The twenty padding commas and the trailing "#" keep split from dropping empty
            // fields, so even "A,600000,Name" yields indexes 0 to 9, with 3 to 9 empty; fields
            // beyond the tenth are ignored.
            String temp=entrust+",,,,,,,,,,,,,,,,,,,,#";
            String[] result=temp.split(",");
            htxh=CValueConvert.CString.valueOf(result[0]);
            setStockId(CValueConvert.CString.valueOf(result[1]));
            setStockName(CValueConvert.CString.valueOf(result[2]));
            entrustBs=CValueConvert.CString.valueOf(result[3]);
            price=CValueConvert.CString.valueOf(result[4]);
            amount=CValueConvert.CString.valueOf(result[5]);
            time=CValueConvert.CString.valueOf(result[6]);
            cjPrice=CValueConvert.CString.valueOf(result[7]);
            cjTime=CValueConvert.CString.valueOf(result[8]);
            status=CValueConvert.CString.valueOf(result[9]);

            // Unlike the JSON parser, a 已成 record keeps its own trade price and time unless they
            // are empty, and 派息 and 送股 records sort by trade time.
            if("已成".equals(status)){
                cjPrice=cjPrice.length()==0?price:cjPrice;
                cjTime=cjTime.length()==0?time:cjTime;
                sort=cjTime;
            }else if("已报".equals(status)){
                sort=time;
            }else if("废单".equals(status)){
                sort=time;
            }else if("已撤".equals(status)){
                sort=time;
            }else if("派息".equals(status)){
                sort=cjTime;
            }else if("送股".equals(status)){
                sort=cjTime;
            }
            if(sort.trim().length()<10){
                sort=CValueConvert.getCurentDateTimeEn()+" "+sort;
            }
            // Reformats with convertToFormatDateTimeEn, where the JSON parser uses
            // convertToFormatDateTimeEnHis.
            sort=CValueConvert.convertToFormatDateTimeEn(""+sort);
            fixMe();
        }
    }

}
