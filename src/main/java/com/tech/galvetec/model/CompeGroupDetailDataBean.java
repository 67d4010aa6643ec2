package com.tech.galvetec.model;

/**
 * 淘股组详情数据类
 */
public class CompeGroupDetailDataBean extends BaseResultBean{
    /**
     * 数据体
     */
    public CompeGroupDetailBean data;
}
