/*
 * Details of the logged-in user: token, ids, avatar and the exercise groups the user belongs to.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class LoginUserInfoBean {
	public int webId;
	public String userName;
	public String token;
	public String serviceId;
	public String groupId;
	public String digitalid;
	public String avatar;
	public List<ExerciseGroupBean> groups;
}
