package com.tech.galvetec.bean;

/**
 * 头像上传时的七牛认证
 * 
 * @ClassName: QiniuAuthData
 *
 */
public class QiniuAuthData extends BaseReasultBean {
	/** 返回的uptoken */
	public String data;
}
