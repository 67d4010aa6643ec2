package com.tech.koufu.lianlian;

import org.json.JSONObject;

public class BaseHelper {
	/**
	 * Parses a payment result text; null or malformed text gives an empty object.
	 */
	public static JSONObject string2JSON(String str) {
		try {
			return new JSONObject(str);
		} catch (Exception e) {
			return new JSONObject();
		}
	}
}
