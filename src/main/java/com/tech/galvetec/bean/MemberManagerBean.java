/*
 * Response wrapper whose data field lists the members of a group.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class MemberManagerBean extends BaseReasultBean {
	//成员管理 
	public List<MemberManagerListBean> data;
}
