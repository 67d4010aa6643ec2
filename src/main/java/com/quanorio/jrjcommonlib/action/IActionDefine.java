package com.quanorio.jrjcommonlib.action;

/* 
 * IActionDefine.java 
 * Action 定义类
 */
public interface IActionDefine {

    /* action 前缀 */
    public static final String ACTION_PREFIX = "JRJ_";
}
