/*
 * Result wrapper whose data field holds one page of group users.
 */
package com.tech.galvetec.model;

/**
 * 淘股组 排行榜
 */
public class CompetitionGroupUserListBean extends BaseResultBean{

    public CompetitionGroupUserDataBean data;
}
