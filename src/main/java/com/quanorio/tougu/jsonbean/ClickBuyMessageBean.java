/*
 * Response bean that adds a list of strings as data to the shared status, count and info fields.
 */
package com.quanorio.tougu.jsonbean;

import java.util.List;

/** 点买 */



public class ClickBuyMessageBean extends BaseResultBean{


    public List<String> data;

}
