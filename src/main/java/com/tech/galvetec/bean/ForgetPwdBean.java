/*
 * Response wrapper whose data field holds the account details used for password recovery.
 */
package com.tech.galvetec.bean;

public class ForgetPwdBean extends BaseReasultBean{
	public ForgetPwdDataBean  data;
}
