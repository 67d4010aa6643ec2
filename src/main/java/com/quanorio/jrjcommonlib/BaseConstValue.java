/*
 * Holds one shared string constant, the JS bridge record event name.
 */
package com.quanorio.jrjcommonlib;

public class BaseConstValue {
    public static final String JSBRIDGE_EVENT_RECORD_NAME = "clickRecordStr";
}
