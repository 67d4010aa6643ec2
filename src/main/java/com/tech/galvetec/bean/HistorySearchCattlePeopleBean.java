/*
 * Row of the xUtils table history_search_cattle_people, holding a searched user's avatar, name,
 * uid and follow flag, keyed by the @Id field.
 */
package com.tech.galvetec.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Description：搜索牛人
 */
@Table(name = "history_search_cattle_people")
public class HistorySearchCattlePeopleBean {

    @Id
    public int id;

    @Column(column = "avatar")
    public String avatar;              //用户头像

    @Column(column = "username")
    public String username;              //用户昵称

    @Column(column = "uid")
    public String uid;              //用户id

    /**
     * Stored as an int column, unlike the string columns around it.
     */
    @Column(column = "myConcern")
    public int myConcern;      //是否关注
}
