/*
 * Sends stock codes with add/delete flags as JSON and reads a JSON reply. addToStocks collects the
 * codes, and initReqLength builds jsonString from the corp id, the MID and the codes. The
 * three-argument parseRetBody decodes Date, Time and the Reports array into JsonStock objects.
 */
package com.quanorio.modular.dataRequest;

import com.quanorio.modular.data.DataType.JsonStock;
import com.quanorio.modular.data.DataType.StockCode;
import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.minchart.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFavoriteBody extends JsonCommonBody
{
	private final int reqCorp = 2;
	public String reqMID;

	public ArrayList<StockCode> reqStocks;

	public int retDate;
	public int retTime;
	public ArrayList<JsonStock> retReports;

	public JsonFavoriteBody()
	{
		// initReqLength reads the AppInfo value again rather than this field.
		reqMID = AppInfo.jrjUserSSoid;
	}

	@Override
	public String toString()
	{
		return "JsonFavoriteBody [reqCorp=" + reqCorp + ", reqMID=" + reqMID
				+ ", reqStocks=" + reqStocks + ", retDate=" + retDate
				+ ", retReports=" + retReports + ", retTime=" + retTime + "]";
	}

	@Override
	public boolean parseRetBody(byte[] pb, int offset, int length)
	{
		// length is the byte count of the Unicode reply text handed to the decoder.
		String retString = Utility.utilFuncUnicodeByte2String(pb, offset, length);

		try
		{
			JSONObject json = new JSONObject(retString);
			retDate = json.getInt("Date");
			retTime = json.getInt("Time");

			JSONArray array = json.getJSONArray("Reports");
			int num = array.length();
			// An empty Reports array leaves retReports as it was, which may be null.
			if (num > 0)
			{
				retReports = new ArrayList<JsonStock>();
				for (int i = 0; i < num; i++)
				{
					JSONObject obj=array.optJSONObject(i);
					JsonStock sb = new JsonStock();
					sb.paserJson(obj);
					retReports.add(sb);
				}
			}
		} catch (JSONException e)
		{
			// On a JSON error, the fields read so far stay set and the method returns false.
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public void initReqLength()
	{
		JSONObject reqJson = new JSONObject();
		try
		{
			reqJson.put("Corp", reqCorp);
			reqJson.put("MID", AppInfo.jrjUserSSoid);

			// Null entries are skipped; each other code becomes an object with Code, Market and
			// AddDeleteFlag.
			if (reqStocks != null)
			{
				JSONArray array = new JSONArray();
				int num=reqStocks.size();
				for(int i=0;i<num;i++)
				{
					StockCode stockCode=reqStocks.get(i);
					if(stockCode==null)
						continue;
					JSONObject json=new JSONObject();
					json.put("Code", stockCode.code);
					json.put("Market", stockCode.market);
					json.put("AddDeleteFlag", stockCode.AddDeleteFlag);
					array.put(json);
				}
				reqJson.put("Stocks", array);
				
				// The list is cleared and dropped once serialized, so codes must be added again
				// before the next request.
				reqStocks.clear();
				reqStocks = null;
			}

			jsonString = reqJson.toString();
			// Adds one byte for the zero terminator written by copyBytesReqBody; e.g. a
			// 40-character JSON string gives 41.
			reqBodyLength = jsonString.length() + 1;
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void addToStocks(StockCode stockCode)
	{
		// The list is created on first use and again after initReqLength has dropped it.
		if(reqStocks==null)
			reqStocks=new ArrayList<StockCode>();
		reqStocks.add(stockCode);
	}

}
