/*
 * Login response wrapper whose data field holds the logged-in user's details.
 */
package com.tech.galvetec.bean;

public class LoginUserDataBean extends BaseReasultBean {
	public LoginUserInfoBean data;
}
