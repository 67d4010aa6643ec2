package com.tech.galvetec.bean;

import com.galvetec.forex.model.OssCallBackResult;

import java.io.Serializable;
import java.util.List;

/**
 * OSS 多张图片的回调方法
 * 
 * @ClassName: OssManysPictureBean
 * 
 *             根据返回 的值来获取图片地址
 * 
 *             picturelist==字段
 * 
 *             作用 == 上传多张图片 返回多张 字段
 *
 */
public class OssManysPictureBean extends BaseReasultBean implements Serializable{
	/**
	 * One InfoBean per uploaded picture, all read from the picturelist key of the response.
	 */
	public List<OssCallBackResult.InfoBean> picturelist;
	
}
