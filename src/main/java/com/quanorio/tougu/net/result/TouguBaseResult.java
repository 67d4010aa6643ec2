package com.quanorio.tougu.net.result;

/**
 * Base of the JSON results of the quotes ("tougu") services, which Gson fills. A subclass declares
 * its own fields (retcode, data) under the JSON names.
 */
public class TouguBaseResult {
}
