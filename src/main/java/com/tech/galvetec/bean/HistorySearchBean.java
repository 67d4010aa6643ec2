/*
 * Row of the xUtils table history_new_search_stock, storing a searched stock's name, zqlb, code
 * and type. id is marked as the key by @Id.
 */
package com.tech.galvetec.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "history_new_search_stock")
public class HistorySearchBean {
	
	@Id
	public int id;

	@Column(column = "name")
	public String name;

	@Column(column = "zqlb")
	public String zqlb;
	
	@Column(column = "code")
	public String code;

	@Column(column = "stock_type")
	public String stock_type;
}
