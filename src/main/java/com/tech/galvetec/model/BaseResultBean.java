/*
 * Base result fields: a status flag, a total count and a message.
 */
package com.tech.galvetec.model;

public class BaseResultBean {

    /**
     * 0表示失败，1表示成功
     */
    public int status;

    /**
     * 数据总量
     */
    public int count;

    /**
     * 提示信息
     */
    public String info;
}
