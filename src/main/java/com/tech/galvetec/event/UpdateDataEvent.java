/*
 * Event wrapping a single SwitchCompeDataBean.DataBean. It is set once in the constructor and read
 * back through getDataBean.
 */
package com.tech.galvetec.event;

import com.tech.galvetec.model.SwitchCompeDataBean;

/**
 * 修改收益
 *
 * ================================================================
 */
public class UpdateDataEvent {


	private SwitchCompeDataBean.DataBean dataBean;

	public UpdateDataEvent(SwitchCompeDataBean.DataBean dataBean) {
		this.dataBean = dataBean;
	}

	public SwitchCompeDataBean.DataBean getDataBean() {
		return dataBean;
	}
}
