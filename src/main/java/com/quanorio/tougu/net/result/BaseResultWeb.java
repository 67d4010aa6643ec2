package com.quanorio.tougu.net.result;

/**
 * Base of the JSON results of the web (information) services, which Gson fills. A subclass declares
 * its own fields under the JSON names.
 */
public class BaseResultWeb {
}
