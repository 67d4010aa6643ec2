/*
 * Serializable post category with counts, intro, colour, status and cover image.
 */
package com.tech.galvetec.community.bean;

import java.io.Serializable;

public class TopicTypeDataBean implements Serializable {
    //帖子id
    public String forum_id;
    //帖子分类
    public String name;
    //帖子个数
    public String thread_quantity;
    //发帖个数
    public String post_quantity;
    //分组
    public String introduction;
    //分组的标题
    public String color;
    //状态 0为删除，1为正常
    public int status;
    /**
     * 封面图
     */
    public String cover;
    /**
     * Starts false and is public, so any holder can change it.
     */
    public boolean selectFlag = false;
}
