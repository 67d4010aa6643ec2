/*
 * Row of the xUtils table history_search_competition, keeping a web_id and group_id pair keyed by
 * the @Id field.
 */
package com.tech.galvetec.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "history_search_competition")
public class HistorySearchCompetitionBean {

    @Id
    public int id;

    @Column(column = "web_id")
    public String web_id;

    @Column(column = "group_id")
    public String group_id;
}
