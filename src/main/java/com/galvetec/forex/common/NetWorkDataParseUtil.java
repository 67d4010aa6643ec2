/*
 * Turns a JSON reply into SymbolQuoteInfo objects by reading its "Result" array as a flat run of
 * five-value records.
 */
package com.galvetec.forex.common;

import com.galvetec.forex.model.SymbolQuoteInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetWorkDataParseUtil {
	/**
	 * 功能简介：微盘基本信息
	 * @param jsonData
	 * @return
	 */
	public static ArrayList<SymbolQuoteInfo> parseMicroDiskInfo(String jsonData) {
		ArrayList<SymbolQuoteInfo> dataList = new ArrayList<SymbolQuoteInfo>();
		try {
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				JSONArray jsonArray = jsonObject.getJSONArray("Result");
				// An array with fewer than five entries cannot hold one record, so an empty list
				// is returned.
				if (jsonArray == null || jsonArray.length() < 5) {
					return dataList;
				}

				int length = jsonArray.length();
				// Each record is read as a string, three floats and a string. With 12 entries,
				// records start at 0 and 5, and the 2 left over are dropped by the check below.
				for (int i = 0; i < length; i = i + 5) {
					if (i + 5 > length) {
						break;
					}
					SymbolQuoteInfo microDiskInfo = new SymbolQuoteInfo("",
							jsonArray.getString(i), Float.parseFloat(jsonArray
							.getString(i + 1)), Float.parseFloat(jsonArray
							.getString(i + 2)), Float.parseFloat(jsonArray
							.getString(i + 3)), jsonArray.getString(i + 4));
					dataList.add(microDiskInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				dataList.clear();
			}

		} catch (Throwable e) {
		}
		return dataList;
	}
}
