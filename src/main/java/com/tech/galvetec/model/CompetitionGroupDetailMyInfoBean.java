/*
 * Plain record of four string fields, used as the myInfo part of CompeGroupDetailBean.
 */
package com.tech.galvetec.model;

public class CompetitionGroupDetailMyInfoBean
{

	public String unick;
	public String zongup;
	public String uid;
	public String new_phb;

}
