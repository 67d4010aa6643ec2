/*
 * Stock search result: data.stock lists the matches, with userID and name at the top level.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class BuySearchBean extends BaseReasultBean {

	public String userID;
	public String name;
	public DataBean data;

	public static class DataBean {
		public List<BuyStockBean> stock;
	}
}
