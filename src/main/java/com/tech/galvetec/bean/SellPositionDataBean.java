/*
 * Response whose data lists sellable holdings as BuyStockBean rows.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class SellPositionDataBean extends BaseReasultBean  {

	public List<BuyStockBean> data;
}
