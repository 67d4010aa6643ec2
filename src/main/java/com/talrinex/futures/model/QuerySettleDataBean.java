/*
 * Settlement query response whose data is a single string, not a nested bean.
 */
package com.talrinex.futures.model;

public class QuerySettleDataBean extends BaseResultBean {

    public String data;

}
