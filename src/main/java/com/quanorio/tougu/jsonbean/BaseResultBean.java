/*
 * Fields shared by response beans: a status code, a count and an info text.
 */
package com.quanorio.tougu.jsonbean;

public class BaseResultBean {

    public int status;
    public int count;
    public String info;
}
