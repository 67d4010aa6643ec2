/*
 * Parcelable record of a short position: stock name and code, total funds, share count and two
 * floating profit-and-loss values, all stored as strings.
 */
package com.tech.galvetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ActualSellMode implements Parcelable {
        
        public ActualSellMode() {};
        public ActualSellMode(JSONObject jb) {};
        /**
         * Reads the six strings in declaration order, so whatever writes the Parcel must use the
         * same sequence or values land in the wrong fields.
         */
        public ActualSellMode(Parcel pal)
        {
        	stock_name=pal.readString();
        	stock_code=pal.readString();
        	all_money=pal.readString();
        	stock_count=pal.readString();
        	float_profitandloss=pal.readString();
        	floatprice=pal.readString();
        }
        public String stock_name;//空单股票名称
        public String stock_code;//股票代码
        public String all_money;//空单总资金
        public String stock_count;//空单股票数量
        public String float_profitandloss;//浮动盈亏
        public String floatprice;//最新浮动盈亏
        
		@Override
		public int describeContents() {return 0;}

		@Override
		public void writeToParcel(Parcel dest, int flags) 
		{
			 
		}	
	}
