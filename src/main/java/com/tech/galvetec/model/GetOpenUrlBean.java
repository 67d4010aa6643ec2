/*
 * Result wrapper whose data is one plain String rather than an object.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

/**
 * 反回data是一个url链接
 */

public class GetOpenUrlBean extends BaseReasultBean{

	public String data;
}
