/*
 * Holds one protected host address constant for subclasses and package code.
 */
package com.quanorio.tougu.net.url;

public class BaseUrl {
	protected static final String Host = "http://api.stockapp.example";
}
