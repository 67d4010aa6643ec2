/*
 * Version details, with only the Android entry held in the android field.
 */
package com.tech.galvetec.bean;

public class VersionBean {
	public AndroidBean android;
}
