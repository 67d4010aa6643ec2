/*
 * Sends favorite-stock changes as JSON and parses the JSON reply. initReqLength builds the request
 * from Corp, the user id in AppInfo and the queued stocks, then consumes the queue. parseRetBody
 * reads Date, Time and a Reports array of JsonStock entries.
 */
package com.quanorio.tougu.modular.dataRequest;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.minchart.Utility;
import com.quanorio.tougu.modular.data.DataType.JsonStock;
import com.quanorio.tougu.modular.data.DataType.StockCode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Request: {"Corp", "MID", "Stocks": [{"Code", "Market", "AddDeleteFlag"}, ...]}
 * Return:  {"Date", "Time", "Reports": [...]}
 */
public class JsonFavoriteBody extends JsonCommonBody {
	private final int reqCorp = 2;
	public String reqMID = AppInfo.jrjUserSSoid;
	public ArrayList<StockCode> reqStocks; // StockCode{String code; byte market}

	public int retDate;
	public int retTime;
	public ArrayList<JsonStock> retReports;

	public JsonFavoriteBody() {
	}

	@Override
	public void initReqLength() {
		JSONObject obj = new JSONObject();

		try {
			obj.put("Corp", reqCorp);
			// Reads AppInfo.jrjUserSSoid at call time instead of the reqMID field, so assigning
			// reqMID does not change the request.
			obj.put("MID", AppInfo.jrjUserSSoid);

			if (reqStocks != null) {
				JSONArray j = new JSONArray();
				for (int i = 0, len = reqStocks.size(); i < len; i++) {
					StockCode sc = reqStocks.get(i);
					// Null entries are skipped. With no queued list, the Stocks key is left out
					// entirely.
					if (sc != null) {
						JSONObject s = new JSONObject();
						s.put("Code", sc.code);
						s.put("Market", sc.market);
						s.put("AddDeleteFlag", sc.getAddDeleteFlag());
						j.put(s);
					}
				}
				obj.put("Stocks", j);
				// The queue is emptied and dropped after serialization, so each change set is sent
				// once and addToStocks starts a fresh list.
				reqStocks.clear();
				reqStocks = null;
			}

			jsonString = obj.toString();
			// Adds one byte for the zero terminator that JsonCommonBody writes. On a
			// JSONException, jsonString and reqBodyLength keep their previous values.
			reqBodyLength = jsonString.length() + 1;

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns false on malformed JSON. Fields parsed before the failure keep their
	 * values.
	 */
	@Override
	public boolean parseRetBody(byte[] ibBase, int iOffSet, int iActualRetLength) {
		String jsonString = Utility.utilFuncUnicodeByte2String(ibBase, iOffSet,
				iActualRetLength);
		try {

			JSONObject rootObj = new JSONObject(jsonString);

			retDate = rootObj.getInt("Date");
			retTime = rootObj.getInt("Time");

			JSONArray reportArray = rootObj.getJSONArray("Reports");

			int iReportNumber = reportArray.length();
			// An empty Reports array leaves retReports as it was, which may be null.
			if (iReportNumber > 0) {
				retReports = new ArrayList<JsonStock>();
				for (int i = 0; i < iReportNumber; i++) {
					// optJSONObject returns null for an entry that is not an object, and that null
					// is passed to JsonStock.paserJson.
					JSONObject reportObj = reportArray.optJSONObject(i);
					JsonStock stock = new JsonStock();
					stock.paserJson(reportObj);
					retReports.add(stock);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	public void addToStocks(StockCode code) {
	    if(reqStocks == null) {
	        reqStocks = new ArrayList<>();
        }
        reqStocks.add(code);
    }

	@Override
	public String toString() {
		return "JsonFavoriteBody [reqCorp=" + reqCorp + ", reqMID=" + reqMID
				+ ", reqStocks=" + reqStocks + ", retDate=" + retDate
				+ ", retReports=" + retReports + ", retTime=" + retTime + "]";
	}
}
