/*
 * Callback that receives the PositionListBean of a clicked position.
 */
package com.tech.galvetec.interfaces;

import com.tech.galvetec.bean.PositionListBean;

public interface PositionClickCallBack {
	public void clickPosition(PositionListBean position);
}
