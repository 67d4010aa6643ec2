/*
 * Gathers raw F10 text bodies, each holding a numeric item code and a JSON text, and turns them
 * into typed data records. Callers queue bodies with addToList and then call paserDatas, which
 * resets every result field, sends each body through parserJasonTextBody to the parser for its
 * code, and empties the list. Each parser reads the JSON "rows" array. When that array is
 * non-empty, the parser fills its field, sets one bit in paseredItem and increments
 * paseredItemCount. Three static helpers turn numeric strings into formatted text for the records.
 */
package com.quanorio.tougu.minchart;

import android.util.Log;

import com.quanorio.tougu.modular.data.DataType.F10AchieveForecastData;
import com.quanorio.tougu.modular.data.DataType.F10CapitalStockStructData;
import com.quanorio.tougu.modular.data.DataType.F10CirStockHolderData;
import com.quanorio.tougu.modular.data.DataType.F10DivData;
import com.quanorio.tougu.modular.data.DataType.F10JGCGData;
import com.quanorio.tougu.modular.data.DataType.F10NewsData;
import com.quanorio.tougu.modular.data.DataType.F10PRecontractData;
import com.quanorio.tougu.modular.data.DataType.F10SimpleGuideData;
import com.quanorio.tougu.modular.data.DataType.F10Top10StockHolderData;
import com.quanorio.tougu.modular.data.DataType.StockHolderCountData;
import com.quanorio.tougu.modular.dataRequest.CommonBody;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class F10JasonFactory extends CommonBody {
	
	
	//8045	股本结构
	final public static int CAPITALSTOCKSTRUCT = 8045;
	//8046	最新指标
	final public static int SIMPLEGUIDE = 8046;
	//8047	业绩预告
	final public static int AchieveForecast = 8047;
	//8048	预约披露
	final public static int PRECONTRACT = 8048;
	//8049	分红送配
	final public static int DIV_ALLOT = 8049;
	//8050	控盘情况
	final public static int STOCKHOLDERCOUNT = 8050;
	//8051	十大流通股东
	final public static int CIRSTOCKHOLDER = 8051;
	//8052	机构持股
	final public static int JGCG = 8052;
	//8053	公司公告
	final public static int NEWS = 8053;
	//8054	十大股东
	final public static int TOPTENSTOCKHOLDER = 8054;
	

	
	/**
	 * Titles run in the same order as the item codes 8045 through 8054, so subtracting 8045 from a
	 * code gives its position; for example 8049 maps to index 4.
	 */
	public static String[] TITLE_LIST = {
		
			"最新股本", 
			"最新指标", 
			"业绩预告", 
			"预约披露", 
			"分红送配", 
			"控盘情况", 
			"十大流通股东", 
			"机构持股", 
			"公司公告", 
			"十大股东",};
	
	
	/**
	 * Each ITEM_ index n matches the success bit 1 << n that the parsers set in paseredItem; for
	 * example ITEM_NEWS is 5 and get_news sets 32, and ITEM_JGCG is 9 and get_F10JGCGData sets
	 * 512.
	 */
	final public static int ITEM_CAPITALSTOCKSTRUCT = 0;
	final public static int ITEM_SIMPLEGUIDE = 1;
	final public static int ITEM_AchieveForecast = 2;
	final public static int ITEM_PRECONTRACT = 3;
	final public static int ITEM_DIV_ALLOT = 4;
	final public static int ITEM_NEWS = 5;
	final public static int ITEM_STOCKHOLDERCOUNT = 6;
	final public static int ITEM_TOPTENSTOCKHOLDER = 7;
	final public static int ITEM_CIRSTOCKHOLDER = 8;
	final public static int ITEM_JGCG = 9;
	
	/**
	 * Holds bodies waiting for paserDatas, which empties this list once it has parsed them.
	 */
	public ArrayList<F10TextBody> list = new ArrayList<F10TextBody>();
	
	/**
	 * Makes a shallow copy: the new object shares the same list, arrays and records by reference,
	 * so a paserDatas on either one clears the shared list, and a change to an array element shows
	 * through both.
	 */
	public F10JasonFactory clone() {
		F10JasonFactory newF10 = new F10JasonFactory();
		newF10.list = list;
		newF10.mF10AchieveForecastData = mF10AchieveForecastData;
		newF10.mF10CapitalStockStructDatas = mF10CapitalStockStructDatas;
		newF10.mF10CirStockHolderDatas = mF10CirStockHolderDatas;
		newF10.mF10DivData = mF10DivData;
		newF10.mF10JGCGDatas  = mF10JGCGDatas;
		newF10.mF10NewsData = mF10NewsData;
		newF10.mF10PRecontractData = mF10PRecontractData;
		newF10.mF10SimpleGuideDatas = mF10SimpleGuideDatas;
		newF10.mF10StockHolderCountDatas= mF10StockHolderCountDatas;
		newF10.mF10Top10StockHolderDatas = mF10Top10StockHolderDatas;
		newF10.paseredItem = paseredItem;
		newF10.paseredItemCount = paseredItemCount;
		return newF10;
	}
	
	/**
	 * Arrays.toString prints each array's elements, and prints "null" for an item that has not
	 * been parsed.
	 */
	@Override
	public String toString() {
		return "F10JasonFactory [list=" + list
				+ ", mF10AchieveForecastData=" + mF10AchieveForecastData
				+ ", mF10CapitalStockStructDatas="
				+ Arrays.toString(mF10CapitalStockStructDatas)
				+ ", mF10CirStockHolderDatas="
				+ Arrays.toString(mF10CirStockHolderDatas) + ", mF10DivData="
				+ mF10DivData + ", mF10JGCGDatas="
				+ Arrays.toString(mF10JGCGDatas) + ", mF10NewsData="
				+ mF10NewsData + ", mF10PRecontractData="
				+ mF10PRecontractData + ", mF10SimpleGuideDatas="
				+ Arrays.toString(mF10SimpleGuideDatas)
				+ ", mF10StockHolderCountDatas="
				+ Arrays.toString(mF10StockHolderCountDatas)
				+ ", mF10Top10StockHolderDatas="
				+ Arrays.toString(mF10Top10StockHolderDatas) + ", paseredItem="
				+ paseredItem + ", paseredItemCount=" + paseredItemCount + "]";
	}

	/**
	 * Single-record fields keep only the first row of their item, array fields keep every row, and
	 * an item that was not parsed stays null.
	 */
	public F10AchieveForecastData mF10AchieveForecastData;
	public F10CapitalStockStructData[] mF10CapitalStockStructDatas;
	public F10CirStockHolderData[] mF10CirStockHolderDatas;
	public F10DivData mF10DivData;
	public F10JGCGData[] mF10JGCGDatas;
	public F10NewsData mF10NewsData;
	public F10PRecontractData mF10PRecontractData;
	public F10SimpleGuideData[] mF10SimpleGuideDatas;
	public StockHolderCountData[] mF10StockHolderCountDatas;
	public F10Top10StockHolderData[] mF10Top10StockHolderDatas;
	
	/**
	 * paseredItem is a bit mask of parsed items, and paseredItemCount counts successful parses;
	 * bodies for 8045 and 8049 give a mask of 1 | 16 = 17 and a count of 2, while the same code
	 * parsed twice adds 2 to the count but sets its bit only once.
	 */
	public int paseredItem;
	public int paseredItemCount;

	

	/**
	 * Returns false without writing anything, because this class receives its input as F10TextBody
	 * objects through addToList rather than building a request itself.
	 */
	@Override
	public boolean copyBytesReqBody(byte[] pCMDBody, int lastIndex) {
		return false;
	}

	/**
	 * Likewise returns false: the reply bytes are decoded by F10TextBody, not here.
	 */
	@Override
	public boolean parseRetBody(byte[] pCMDBody, int lastIndex) {
		
		return false;
	}

	
	/**
	 * Duplicates are kept, and each one is parsed in turn, so the later body overwrites the
	 * earlier result.
	 */
	public void addToList(F10TextBody body){
		list.add(body);
	}
	
	
	/**
	 * Sets every result to null and both counters to zero so that one round's data cannot mix with
	 * the next; the pending list is left as it is.
	 */
	public void clearAllDatas(){
		mF10CapitalStockStructDatas = null;
		mF10SimpleGuideDatas = null;
		mF10AchieveForecastData = null;
		mF10PRecontractData = null;
		mF10DivData = null;
		mF10StockHolderCountDatas = null;
		mF10CirStockHolderDatas = null;
		mF10JGCGDatas = null;
		mF10NewsData = null;
		mF10Top10StockHolderDatas = null;
		paseredItem = 0;
		paseredItemCount = 0;
	}
	
	/**
	 * Bodies are parsed in list order, so when two share a code the later one's data wins,
	 * provided its rows are non-empty. A runtime exception such as NumberFormatException stops the
	 * loop before list.clear, which leaves the bodies queued.
	 */
	public void paserDatas(){
		clearAllDatas();
		paseredItem = 0;
		paseredItemCount = 0;
		for ( F10TextBody ii  :list) {
			parserJasonTextBody(ii);
		}
		list.clear();
	}
	
	/**
	 * The item name is trimmed and read as a decimal code. A name that is not a number throws
	 * NumberFormatException out of this method, and a number outside 8045 to 8054 matches no case
	 * and is ignored.
	 */
	public void parserJasonTextBody(F10TextBody body) {
		
		switch (Integer.parseInt(body.str_RetF10ItemName.trim())) {
		case SIMPLEGUIDE:
			get_SIMPLEGUIDE(body.str_RetF10Text);
			break;
		case CAPITALSTOCKSTRUCT:
			get_CAPITALSTOCKSTRUCT(body.str_RetF10Text);
			break;
		case AchieveForecast:
			get_AchieveForecast(body.str_RetF10Text);
			break;
		case PRECONTRACT:
			get_PRECONTRACT(body.str_RetF10Text);
			break;
		case DIV_ALLOT:
			get_DIV(body.str_RetF10Text);
			break;
		case STOCKHOLDERCOUNT:
			get_StockHolderCount(body.str_RetF10Text);
			break;
		case CIRSTOCKHOLDER:
			get_F10CirStockHolder(body.str_RetF10Text);
			break;
		case JGCG:
			get_F10JGCGData(body.str_RetF10Text);
			break;
		case NEWS:
			get_news(body.str_RetF10Text);
			break;
		case TOPTENSTOCKHOLDER:
			get_F10Top10StockHolderData(body.str_RetF10Text);
			break;
			
		}
	}

	/**
	 * 8045 股本结构
	 * 
	 * @param JsonStr
	 */
	void get_CAPITALSTOCKSTRUCT(String JsonStr) {
		try {
			JSONObject tmpJson = new JSONObject(JsonStr);

			// getJSONArray throws JSONException when "rows" is missing or is not an array; the
			// catch below swallows it, so the item simply stays unparsed.
			JSONArray listJson = tmpJson.getJSONArray("rows"); //rows

			int len = listJson.length();
			// An empty rows array leaves the field null and sets no bit.
			if (len > 0) {

				mF10CapitalStockStructDatas = new F10CapitalStockStructData[len];
				for (int i = 0; i < len; i++) {
					JSONObject tmpObj = listJson.optJSONObject(i);

					mF10CapitalStockStructDatas[i] = new F10CapitalStockStructData();
					// StringToVolume scales by one million, so an F022 of "250000000" is stored as
					// "250.00"; a non-numeric value throws NumberFormatException, which the
					// JSONException catch does not stop.
					mF10CapitalStockStructDatas[i].f022 = StringToVolume(tmpObj.getString("F022"));
					mF10CapitalStockStructDatas[i].f025 = StringToVolume(tmpObj.getString("F025"));
					mF10CapitalStockStructDatas[i].stock_code = tmpObj.getString("STOCK_CODE");
					mF10CapitalStockStructDatas[i].stock_name = tmpObj.getString("STOCK_NAME");
					mF10CapitalStockStructDatas[i].MARKET_TYPE_ID = tmpObj.getString("MARKET_TYPE_ID");
					mF10CapitalStockStructDatas[i].lstocksum = StringToVolume(tmpObj.getString("LSTOCKSUM"));
					mF10CapitalStockStructDatas[i].changedate = Utility.getDate (tmpObj.getString("CHANGEDATE"));

				}

				// Bit 1 is set only after every row has been filled, so a JSONException partway
				// through leaves the array assigned but partly filled and the bit clear.
				this.paseredItem |= 1;
				this.paseredItemCount++;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 8046最新指标
	 * 
	 * @param JsonStr
	 */
	public void get_SIMPLEGUIDE(String JsonStr) {
		try {
			JSONObject tmpJson = new JSONObject(JsonStr);

			JSONArray listJson = tmpJson.getJSONArray("rows");
			int len = listJson.length();

			if (len > 0) {

				mF10SimpleGuideDatas = new F10SimpleGuideData[len];
				for (int i = 0; i < len; i++) {
					JSONObject tmpObj = listJson.optJSONObject(i);

					mF10SimpleGuideDatas[i] = new F10SimpleGuideData();
					// getDouble also accepts numeric strings, and the value is kept to four
					// decimals, so 0.123456 becomes "0.1235".
					mF10SimpleGuideDatas[i].f010 = String.format("%.4f", tmpObj.getDouble("F010"));
					mF10SimpleGuideDatas[i].f014 = tmpObj.getString("F014");
					mF10SimpleGuideDatas[i].stock_code = tmpObj.getString("STOCK_CODE");
					mF10SimpleGuideDatas[i].stock_name = tmpObj.getString("STOCK_NAME");
					mF10SimpleGuideDatas[i].MARKET_TYPE_ID = tmpObj.getString("MARKET_TYPE_ID");
					mF10SimpleGuideDatas[i].ENDDATE = Utility.getDate(tmpObj.getString("ENDDATE"));
					mF10SimpleGuideDatas[i].f050 = tmpObj.getString("F050");
					mF10SimpleGuideDatas[i].f020 = tmpObj.getString("F020");
					mF10SimpleGuideDatas[i].f051 = tmpObj.getString("F051");
				}

				// Bit 2 marks the latest indicators as parsed.
				this.paseredItem |= 2;
				this.paseredItemCount++;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 8047业绩预告
	 * 
	 * @param JsonStr
	 */
	public void get_AchieveForecast(String JsonStr) {
		try {
			JSONObject tmpJson = new JSONObject(JsonStr);

			JSONArray listJson = tmpJson.getJSONArray("rows");
			if (listJson.length() > 0) {
				// Only the first row is kept, even if rows holds more.
				JSONObject tmpObj = listJson.getJSONObject(0);
				mF10AchieveForecastData = new F10AchieveForecastData();
				// optString gives an empty string for a missing key instead of throwing, so a
				// missing field here does not stop bit 4 from being set.
				mF10AchieveForecastData.FORE_NAME = tmpObj.optString("FORE_NAME");
				mF10AchieveForecastData.stock_code = tmpObj.optString("STOCK_CODE");
				mF10AchieveForecastData.stock_name = tmpObj.optString("STOCK_NAME");
				mF10AchieveForecastData.MARKET_TYPE_ID = tmpObj.optString("MARKET_TYPE_ID");
				mF10AchieveForecastData.enddate = Utility.getDate(tmpObj.optString("ENDDATE"));
				this.paseredItem |= 4;
				this.paseredItemCount++;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 8048预约披露
	 * 
	 * @param JsonStr
	 */
	public void get_PRECONTRACT(String JsonStr) {
		try {
			JSONObject tmpJson = new JSONObject(JsonStr);

			JSONArray listJson = tmpJson.getJSONArray("rows");
			if (listJson.length() > 0) {
				// Only the first row is used.
				JSONObject tmpObj = listJson.getJSONObject(0);

				mF10PRecontractData = new F10PRecontractData();
				mF10PRecontractData.DECLAREDATE = Utility.getDate(tmpObj.getString("DECLAREDATE"));
				mF10PRecontractData.stock_code = tmpObj.getString("STOCK_CODE");
				mF10PRecontractData.stock_name = tmpObj.getString("STOCK_NAME");
				mF10PRecontractData.MARKET_TYPE_ID = tmpObj.getString("MARKET_TYPE_ID");
				mF10PRecontractData.F001 = Utility.getDate(tmpObj.getString("F001"));

				// Bit 8 marks the disclosure date item.
				this.paseredItem |= 8;
				this.paseredItemCount++;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 8049分红送配
	 * 
	 * @param JsonStr
	 */
	public void get_DIV(String JsonStr) {
		try {
			JSONObject tmpJson = new JSONObject(JsonStr);

			JSONArray listJson = tmpJson.getJSONArray("rows");
			if (listJson.length() > 0) {
				JSONObject tmpObj = listJson.getJSONObject(0);

				mF10DivData = new F10DivData();
				mF10DivData.declaredate = Utility.getDate(tmpObj.getString("DECLAREDATE"));
				mF10DivData.enddate = Utility.getDate(tmpObj.getString("ENDDATE"));
				// This item reads the keys STOCKCODE and STOCKSNAME rather than the STOCK_CODE and
				// STOCK_NAME keys used by most other parsers.
				mF10DivData.stockCode = tmpObj.getString("STOCKCODE");
				mF10DivData.stockName = tmpObj.getString("STOCKSNAME");
				mF10DivData.f009 = Utility.getDate(tmpObj.getString("F009"));
				mF10DivData.f010 = Utility.getDate(tmpObj.getString("F010"));
				
				
				String f004Value =  tmpObj.getString("F004");
				// A value containing '{', such as a nested empty object that getString renders as
				// "{}", is stored as an empty string, and any other text is kept as it is; the
				// same check repeats for F005, F007 and F008.
				if (f004Value.indexOf('{')>-1){
					mF10DivData.f004 ="";
				}else {
					mF10DivData.f004 = f004Value;		
				}
				
				String f005Value =  tmpObj.getString("F005");
				if (f005Value.indexOf('{')>-1){
					mF10DivData.f005 ="";
				}else {
					mF10DivData.f005 = f005Value;		
				}
				
				String f007Value =  tmpObj.getString("F007");
				if (f007Value.indexOf('{')>-1){
					mF10DivData.f007 ="";
				}else {
					mF10DivData.f007 = f007Value;		
				}
				
				String f008Value =  tmpObj.getString("F008");
				if (f008Value.indexOf('{')>-1){
					mF10DivData.f008 ="";
				}else {
					mF10DivData.f008 = f008Value;		
				}

				// Bit 16 marks the dividend item.
				this.paseredItem |= 16;
				this.paseredItemCount++;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 8050控盘情况
	 * 
	 * @param JsonStr
	 */
	public void get_StockHolderCount(String JsonStr) {
		try {
			JSONObject tmpJson = new JSONObject(JsonStr);

			JSONArray listJson = tmpJson.getJSONArray("rows");
			int len = listJson.length();
			if (len > 0) {
				mF10StockHolderCountDatas = new StockHolderCountData[len];
				for (int i = 0; i < len; i++) {
					JSONObject tmpObj = listJson.optJSONObject(i);
					
					mF10StockHolderCountDatas[i] = new StockHolderCountData();
					// FloatToInt rounds to a whole number, so "35812.0" becomes "35812"; N_RJCG
					// and its change are kept to two decimals.
					mF10StockHolderCountDatas[i].N_GDZS = FloatToInt(tmpObj.getString("N_GDZS"));
					mF10StockHolderCountDatas[i].N_RJCG = StringToFloat(tmpObj.getString("N_RJCG"));
					mF10StockHolderCountDatas[i].stock_code = tmpObj.getString("STOCK_CODE");
					mF10StockHolderCountDatas[i].stock_name = tmpObj.getString("STOCK_NAME");
					mF10StockHolderCountDatas[i].MARKET_TYPE_ID = tmpObj.getString("MARKET_TYPE_ID");
					mF10StockHolderCountDatas[i].CHANGEDATE = Utility.getDate(tmpObj.getString("CHANGEDATE"));
					mF10StockHolderCountDatas[i].N_RJCG_CHG_AORB = StringToFloat(tmpObj.getString("N_RJCG_CHG_AORB"));
				}
				// Bit 64 follows ITEM_STOCKHOLDERCOUNT (6), not the position of code 8050 in the
				// code order.
				this.paseredItem |= 64;
				this.paseredItemCount++;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 8051十大流通股东
	 * 
	 * @param JsonStr
	 */
	public void get_F10CirStockHolder(String JsonStr) {
		try {
			JSONObject tmpJson = new JSONObject(JsonStr);

			JSONArray listJson = tmpJson.getJSONArray("rows");
			int len = listJson.length();
			if (len > 0) {
				
				mF10CirStockHolderDatas = new F10CirStockHolderData[len];
				for (int i = 0; i < len; i++) {
					JSONObject tmpObj = listJson.optJSONObject(i);
					
					mF10CirStockHolderDatas[i] = new F10CirStockHolderData();
					mF10CirStockHolderDatas[i].enddate = Utility.getDate(tmpObj.getString("ENDDATE"));
					mF10CirStockHolderDatas[i].stock_code = tmpObj.getString("STOCK_CODE");
					mF10CirStockHolderDatas[i].stock_name = tmpObj.getString("STOCK_NAME");
					mF10CirStockHolderDatas[i].MARKET_TYPE_ID = tmpObj.getString("MARKET_TYPE_ID");
					// F002, F003, RATE and CHANGE are kept as raw text with no numeric formatting.
					mF10CirStockHolderDatas[i].f002 = tmpObj.getString("F002");
					mF10CirStockHolderDatas[i].f003 = tmpObj.getString("F003");
					mF10CirStockHolderDatas[i].RATE = tmpObj.getString("RATE");
					mF10CirStockHolderDatas[i].change = tmpObj.getString("CHANGE");
					mF10CirStockHolderDatas[i].changetype = tmpObj.getString("CHANGETYPE");

				}
				// Bit 256 follows ITEM_CIRSTOCKHOLDER (8).
				this.paseredItem |= 256;
				this.paseredItemCount++;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 8052机构持股
	 * 
	 * @param JsonStr
	 */
	public void get_F10JGCGData(String JsonStr) {
		try {
			JSONObject tmpJson = new JSONObject(JsonStr);

			JSONArray listJson = tmpJson.getJSONArray("rows");
			int len = listJson.length();
			if (len > 0) {
				mF10JGCGDatas = new F10JGCGData[len];
				for (int i = 0; i < len; i++) {
					JSONObject tmpObj = listJson.optJSONObject(i);
					
					mF10JGCGDatas[i] = new F10JGCGData();
					mF10JGCGDatas[i].D_END_DATE = Utility.getDate(tmpObj.getString("D_END_DATE"));
					mF10JGCGDatas[i].S_STKCODE = tmpObj.getString("S_STKCODE");
					mF10JGCGDatas[i].S_STKNAME = tmpObj.getString("S_STKNAME");
					mF10JGCGDatas[i].MARKET_TYPE_ID = tmpObj.getString("MARKET_TYPE_ID");
					// Each holding quantity goes through StringToFloat (two decimals, with "{}"
					// turned into an empty string), while its matching scale field stays raw text.
					mF10JGCGDatas[i].N_SECURITIES_COMPANY_HOLD_QUANTITY = StringToFloat(tmpObj.getString("N_SECURITIES_COMPANY_HOLD_QUANTITY"));
					mF10JGCGDatas[i].N_SECURITIES_COMPANY_SCALE = tmpObj.getString("N_SECURITIES_COMPANY_SCALE");
					mF10JGCGDatas[i].N_FUND_HOLD_QUANTITY = StringToFloat(tmpObj.getString("N_FUND_HOLD_QUANTITY"));
					mF10JGCGDatas[i].N_FUND_SCALE = tmpObj.getString("N_FUND_SCALE");
					mF10JGCGDatas[i].N_QFII_HOLD_QUANTITY = StringToFloat(tmpObj.getString("N_QFII_HOLD_QUANTITY"));
					mF10JGCGDatas[i].N_QFII_SCALE = tmpObj.getString("N_QFII_SCALE");
					mF10JGCGDatas[i].N_INSURANCE_HOLD_QUANTITY = StringToFloat(tmpObj.getString("N_INSURANCE_HOLD_QUANTITY"));
					mF10JGCGDatas[i].N_INSURANCE_SCALE = tmpObj.getString("N_INSURANCE_SCALE");
					mF10JGCGDatas[i].N_INSURANCE_COMMON_HOLD_QUANTITY = StringToFloat(tmpObj.getString("N_INSURANCE_COMMON_HOLD_QUANTITY"));
					mF10JGCGDatas[i].N_INSURANCE_COMMON_SCALE = tmpObj.getString("N_INSURANCE_COMMON_SCALE");
					mF10JGCGDatas[i].JGCG_SUM = StringToFloat(tmpObj.getString("JGCG_SUM"));
					mF10JGCGDatas[i].SCALE = tmpObj.getString("SCALE");

				}
				// Bit 512 follows ITEM_JGCG (9).
				this.paseredItem |= 512;
				this.paseredItemCount++;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 *8053公司公告
	 * 
	 * @param JsonStr
	 */
	public void get_news(String JsonStr) {
		try {
			JSONObject tmpJson = new JSONObject(JsonStr);

			JSONArray listJson = tmpJson.getJSONArray("rows");
			if (listJson.length() > 0) {
				mF10NewsData = new F10NewsData();
				// Only the first announcement row is used.
				JSONObject tmpObj = listJson.optJSONObject(0);
				mF10NewsData.content = tmpObj.getString("CONTENT");
				mF10NewsData.declaredate = Utility.getDate(tmpObj.getString("DECLAREDATE"));
				mF10NewsData.stockcode = tmpObj.getString("STOCKCODE");
				mF10NewsData.StockSName = tmpObj.getString("STOCKSNAME");
				mF10NewsData.subject = tmpObj.getString("SUBJECT");
				// Bit 32 follows ITEM_NEWS (5), even though 8053 comes after JGCG in the code
				// order.
				this.paseredItem |= 32;
				this.paseredItemCount++;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 8054十大股东
	 * 
	 * @param JsonStr
	 */
	public void    get_F10Top10StockHolderData(String JsonStr) {
		try {
			JSONObject tmpJson = new JSONObject(JsonStr);

			JSONArray listJson = tmpJson.getJSONArray("rows");
			int len = listJson.length();
			if (len > 0) {
				mF10Top10StockHolderDatas = new F10Top10StockHolderData[len];
				for (int i = 0; i < len; i++) {
					JSONObject tmpObj = listJson.optJSONObject(i);
					
					mF10Top10StockHolderDatas[i] = new F10Top10StockHolderData();
					mF10Top10StockHolderDatas[i].enddate = Utility.getDate(tmpObj.getString("ENDDATE"));
					mF10Top10StockHolderDatas[i].stock_code = tmpObj.getString("STOCK_CODE");
					mF10Top10StockHolderDatas[i].stock_name = tmpObj.getString("STOCK_NAME");
					mF10Top10StockHolderDatas[i].MARKET_TYPE_ID = tmpObj.getString("MARKET_TYPE_ID");
					mF10Top10StockHolderDatas[i].f002 = tmpObj.getString("F002");
					mF10Top10StockHolderDatas[i].f003 = tmpObj.getString("F003");
					mF10Top10StockHolderDatas[i].f004 = tmpObj.getString("F004");
					mF10Top10StockHolderDatas[i].change = tmpObj.getString("CHANGE");
					mF10Top10StockHolderDatas[i].changetype = tmpObj.getString("CHANGETYPE");

				}
				// Bit 128 follows ITEM_TOPTENSTOCKHOLDER (7).
				this.paseredItem |= 128;
				this.paseredItemCount++;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Divides the float value by one million and formats it to two decimals, so "1234567" gives
	 * "1.23". Unlike the two helpers below, this one has no "{}" check, so such a value throws
	 * NumberFormatException.
	 */
	static CharSequence StringToVolume(String tmpString) {
		Formatter fmt = new Formatter();
		return fmt.format("%.2f", (Float.parseFloat(tmpString) / 1000000)).toString();
	}

	/**
	 * Formats to zero decimals with half-up rounding, so "1234.5" gives "1235"; a null or "{}"
	 * input returns an empty string instead.
	 */
	static CharSequence FloatToInt(String tmpString) {

		Log.d("FloatToInt",tmpString);

		if (tmpString == null || tmpString.equals("{}"))
			return "";
		else {
			Formatter fmt = new Formatter();
			return fmt.format("%.0f", (Float.valueOf(tmpString))).toString();

		}
	}

	/**
	 * Keeps two decimals, so "7.5" gives "7.50"; a null or "{}" input returns an empty string, and
	 * any other non-numeric text throws NumberFormatException.
	 */
	static CharSequence StringToFloat(String tmpString) {
		if (tmpString == null || tmpString.equals("{}")){
			return "";
		}else{
			Formatter fmt = new Formatter();
			return fmt.format("%.2f", (Float.valueOf(tmpString))).toString();

		}
	}
}
