/*
 * Version holder extending EntityBase, with a plain getter and setter.
 */
package com.tech.galvetec.model;

public class StockVersion  extends EntityBase{

	/**
	 * Starts as "" rather than null, so getVersion returns "" until setVersion is called.
	 */
	public String version = "";

	public String getVersion() {
		return version;
	}

	public void setVersion(String aversion) {
		this.version = aversion;
	}
}
