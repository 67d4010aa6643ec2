/*
 * Response whose data is a list of GoodPlayerDataBean records.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class GoodPlayerListBean extends BaseReasultBean{

	public List<GoodPlayerDataBean> data;
	
}
