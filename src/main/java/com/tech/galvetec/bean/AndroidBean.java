package com.tech.galvetec.bean;

/**
 * Both flags arrive as the strings "1" or "0", not as numbers.
 */
public class AndroidBean {
	public String new_function;//是否有新功能  1 为有    0为没有
	public String isforce;//是否强制更新  1 为是      0 为否 
}
