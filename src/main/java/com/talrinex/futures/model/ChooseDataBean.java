/*
 * Response bean carrying a list of FuturesBean instrument rows as data.
 */
package com.talrinex.futures.model;

import java.util.List;

public class ChooseDataBean extends BaseResultBean {
    public List<FuturesBean> data;
}
