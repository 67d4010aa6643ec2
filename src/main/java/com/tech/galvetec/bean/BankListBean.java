/*
 * Response wrapper whose data field holds the list of banks.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class BankListBean extends BaseReasultBean{
	public List<BankListDetailsBean> data;//  银行列表详情
}
