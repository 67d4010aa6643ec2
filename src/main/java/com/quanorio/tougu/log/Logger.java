/*
 * Static logging entry points at five levels (verbose, debug, info, warn, error), each with a
 * tag-and-message form and a form that also takes a Throwable. Every method body is empty, so a
 * call has no effect and produces no output.
 */
package com.quanorio.tougu.log;

public class Logger {

	public static void verbose(String TAG, String msg) {
	}

	public static void verbose(String TAG, String msg, Throwable t) {
	}

	public static void debug(String TAG, String msg) {
	}

	public static void debug(String TAG, String msg, Throwable t) {
	}

	public static void info(String TAG, String msg) {
	}

	public static void info(String TAG, String msg, Throwable t) {
	}

	public static void warn(String TAG, String msg) {
	}

	public static void warn(String TAG, String msg, Throwable t) {
	}

	public static void error(String TAG, String msg) {
	}

	public static void error(String TAG, String msg, Throwable t) {
	}

}
