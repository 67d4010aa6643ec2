/*
 * Request body for a quote push subscription: an array of symbol params, a request number and a
 * service code, which getBodyBytes turns into JSON bytes.
 */
package com.galvetec.forex.model;

import com.google.gson.Gson;

/**
 * 外汇
 */

public class QuoteModel {

    //行情推送所需的字段
    // "Params :  [EURUSD, XAGUSD]", RequestNo : "1", "ServiceCode" : "MICROPUSH"
    private String[] Params;
    private String RequestNo;
    private String ServiceCode;

    public QuoteModel(String[] params, String requestNo, String serviceCode) {
        Params = params;
        RequestNo = requestNo;
        ServiceCode = serviceCode;
    }

    public String[] getParams() {
        return Params;
    }

    public void setParams(String[] params) {
        Params = params;
    }

    public String getRequestNo() {
        return RequestNo;
    }

    public void setRequestNo(String requestNo) {
        RequestNo = requestNo;
    }

    public String getServiceCode() {
        return ServiceCode;
    }

    public void setServiceCode(String serviceCode) {
        ServiceCode = serviceCode;
    }

    /**
     * Gson names the JSON keys after the fields, so the capitalised Params, RequestNo and
     * ServiceCode are the keys sent, and renaming a field changes the request. getBytes uses the
     * platform default charset.
     */
    public byte[] getBodyBytes() {
        Gson gson = new Gson();
        String bodyStr = gson.toJson(this).toString();
        return bodyStr.getBytes();
    }
}
