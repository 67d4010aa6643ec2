/*
 * Response listing closed positions, each one a ClearPositionListBean.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class ClearPositionDataBean extends BaseReasultBean{

    public List<ClearPositionListBean> data;//股票
}
