/*
 * Reads stock data in two formats. parseXmlStocks returns the text of a dataSource element from a
 * UTF-8 XML stream. parseToJson turns a JSON array string into a list of Stock objects, one per
 * element.
 */
package com.tech.galvetec.action;

import android.util.Xml;

import com.tech.galvetec.model.Stock;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class PullStockParser {
	
	/**
	 * Returns the text of the last dataSource element. If there is none, the empty string set at
	 * START_DOCUMENT is returned. Parser and stream errors propagate to the caller.
	 */
	public static String parseXmlStocks(InputStream inStream)throws Exception{
		
		String ds=null;
		XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inStream, "UTF-8");
        
		 int eventType = parser.getEventType();
         while (eventType != XmlPullParser.END_DOCUMENT) {
             switch (eventType) {
                 case XmlPullParser.START_DOCUMENT:
                	 ds = new String();
                     break;
                 case XmlPullParser.START_TAG:
                     String name = parser.getName();
                     if ("dataSource".equals(name)) {
                    	 // nextText leaves the parser on this element's end tag, so the next() at
                    	 // the bottom of the loop steps past it.
                    	 ds = new String(parser.nextText());
                     }
                     break;
                 case XmlPullParser.END_TAG:
                     if ("dataSource".equals(parser.getName())) {
                     }
                     break;
             }
             eventType = parser.next();
         }
	       
		return ds;
	}
	
	/**
	 * On malformed JSON the error is printed and the stocks built before it are returned, so the
	 * list may be partial or empty.
	 */
	public static ArrayList<Stock> parseToJson(String str){
		ArrayList<Stock> stockInfos=new ArrayList<Stock>();
		try {
			JSONArray josnArray=new JSONArray(str);
			for (int i = 0; i < josnArray.length(); i++) {
				stockInfos.add(new Stock((JSONObject)josnArray.get(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return stockInfos;
	}
}
