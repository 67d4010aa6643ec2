/*
 * Response wrapper whose data field holds the list of trigger entries.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class CLickTriggerListBean extends BaseReasultBean{
	public List<ClickTriggerDataBean> data; //触发列表  
}
