/*
 * Account contact details that implement Serializable, so they can be written into a Bundle or
 * Intent extras.
 */
package com.tech.galvetec.bean;

import java.io.Serializable;

public class ForgetPwdDataBean implements Serializable{
	private static final long serialVersionUID = 1000000000L;
	public String email;
	public String mobile;
	public String user_id;
	public String user_name;
}
