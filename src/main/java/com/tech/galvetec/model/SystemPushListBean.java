/*
 * Result holding a list of SystemPushBean entries and an int count.
 */
package com.tech.galvetec.model;

import java.util.List;

public class SystemPushListBean extends BaseResultBean {

    public int count;
    public List<SystemPushBean> data;
}
