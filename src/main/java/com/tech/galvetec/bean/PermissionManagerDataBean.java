/*
 * Response wrapper whose data field holds one group's verification settings.
 */
package com.tech.galvetec.bean;

public class  PermissionManagerDataBean extends BaseReasultBean{
	public PermissionManagerBean data;
}
