/*
 * Converts the JSON bodies of quote frames into model objects with Gson: a list of SymbolQuoteInfo
 * for the array form, or one SymbolDetailsQuoteInfo. Parse failures are logged and swallowed
 * instead of being thrown to the socket reader.
 */
package com.talrinex.futures.network.tcp;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class SocketDataParseUtil {

    /*
    * -----解析微型盘实时行情------
    * */
    public static ArrayList<SymbolQuoteInfo> parseMicroDiskInfo(String sendCommand){
        // Never returns null. Bad JSON or a non-array root yields an empty list.
        ArrayList<SymbolQuoteInfo> mDiskList = new ArrayList<>();
        try {
            try {
                JsonParser parse =new JsonParser();  //创建json解析器
                // A root that is not an array fails this cast with ClassCastException, which the
                // catch below handles.
                JsonArray json=(JsonArray) parse.parse(sendCommand);
                Gson gson = new Gson();
                for(JsonElement mTick:json){
                    SymbolQuoteInfo symbolQuoteInfo = gson.fromJson(mTick, SymbolQuoteInfo.class);
                    mDiskList.add(symbolQuoteInfo);
                }
            }catch (Exception ae){
                ae.printStackTrace();
                // Entries parsed before the failure are dropped, so the list holds either all
                // elements or none.
                mDiskList.clear();
            }
        }finally {
            // Returning from finally also swallows any Error thrown in the try.
            return mDiskList;
        }
    }
    /*
    * --------解析行情详情------------
    * */
    public static SymbolDetailsQuoteInfo parseDetailsMoreInfo(String sendCommand){
        try {
            try {
                Gson gson = new Gson();
                // Callers must check for null, because a failed parse returns null here.
                return gson.fromJson(sendCommand, SymbolDetailsQuoteInfo.class);
            }catch (Exception ae){
                ae.printStackTrace();
                return null;
            }
        }catch (Throwable t) {
            // Errors as well as exceptions end in a null result.
            return null;
        }
    }

}
