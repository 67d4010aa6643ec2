/*
 * getTotal turns the string total into an int through CValueConvert, passing 0 as the second
 * argument.
 */
package com.tech.galvetec.bean;

import com.tech.galvetec.utils.CValueConvert;

/**
 * 是否有新消息
 * 
 * @ClassName: IfHavaNewsBean
 *
 */
public class IfHavaNewsBean {
	public String total;

	public int getTotal() {
		return CValueConvert.CInt.parseInt(total, 0);
	}
}
