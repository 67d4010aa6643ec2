/*
 * Response wrapper whose data holds version details, with the Android part under data.android.
 */
package com.tech.galvetec.bean;

//{"status":1,"info":"success","data":{"android":{"isforce":"1","new_function":"1"},"ios":{"isforce":"1","new_function":"1"}}}
public class DateBean extends BaseReasultBean {
	public VersionBean data;//安卓版本信息
}
