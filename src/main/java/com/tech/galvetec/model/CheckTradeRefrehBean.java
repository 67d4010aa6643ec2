/*
 * Result carrying two integer intervals in seconds, freshSecond and checkSecond.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

public class CheckTradeRefrehBean extends BaseReasultBean {

    public int freshSecond;

    public int checkSecond;
}
