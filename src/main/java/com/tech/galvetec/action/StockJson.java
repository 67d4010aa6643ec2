/*
 * Turns a status-prefixed, delimited string into a list of StockInfo entries, returning an empty
 * list when the input is empty or not accepted.
 */
package com.tech.galvetec.action;

import android.text.TextUtils;

import com.tech.galvetec.model.StockInfo;

import java.util.ArrayList;

public class StockJson {
	public static ArrayList<StockInfo> retSimpStocks(String sapistr)
	{
		ArrayList<StockInfo> datas = new ArrayList<StockInfo>();
		if(!TextUtils.isEmpty(sapistr))
		{
			String[] rs=sapistr.split(":");
			// For "0:A,B,C,D|E,F" the status "0" is accepted. Row "A,B,C,D" becomes one entry
			// (code A, name B, bj1 C, sj1 D), and "E,F" is skipped for having fewer than four
			// fields. Any other status yields an empty list, and text after a second colon is
			// never read.
			if(rs[0].equals("0") && rs.length > 1)
			{
				String[] rows = rs[1].split("\\|");
				for(String st:rows)
				{
					StockInfo si=new StockInfo();
					String[] stocks=st.split(",");
					if(stocks.length < 4)
						continue;
					si.setCode(stocks[0]);
					si.setName(stocks[1]);
					si.setBj1(stocks[2]);
					si.setSj1(stocks[3]);
					
					datas.add(si);
				}
				return datas;
			}
		}
		return datas;
	}
}
