/*
 * One bank entry in the list, holding its id and name.
 */
package com.tech.galvetec.bean;

public class BankListDetailsBean{
	public String  bank_id ;
	public String  name ;
}
