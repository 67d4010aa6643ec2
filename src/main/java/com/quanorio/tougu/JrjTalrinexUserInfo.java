/*
 * Plain mutable holder of user session values: each string field starts as an empty string, not
 * null, and islogin starts false.
 */
package com.quanorio.tougu;

public class JrjTalrinexUserInfo {

	public String defaultGroupName = "";
	public String token = "";
	public boolean islogin;
	public String url = "";
	public String defaultWebId = "";
	public String digitalid = "";
	public String defaultGroupID = "";
	public String userName = "";
	public String defaultUserID = "";
	public String defaultURL = "";
	public String defaultUserName = "";

}
