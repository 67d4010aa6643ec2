/*
 * Post detail response. It holds the posts as feed entries, the thread title, description and
 * forum id, a delete permission, the linked stock, and follow and favourite flags, all of which
 * are ints here.
 */
package com.tech.galvetec.community.bean;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 发帖详情列表
 */

public class PostingDetailsListBean extends BaseReasultBean{

    public List<AttentionDataBean> data;
    public String title;
    public String desc;
    public String forum_id;

    public int delPermit;//说明：1为属于大R和群主，可以删帖；否则，不能删
    
    public StockDataBean stock;

    /**
     * 关注状态。1：已关注 0：未关注
     */
    public int isconcer;

    /**
     * 帖子类型 1普通
     */
    public int thread_type;

    /**
     * 0非收藏 1收藏
     */
    public int isFavorite;
    //股票id不存在的话 是0
    public int noReplyStockThread;
    /**
     * Stock tied to the thread. All four of its values are kept as Strings.
     */
    public static class StockDataBean {

        //股票名称
        public String stock_name;
        //股票代码
        public String stock_code;
        //股票类型
        public String stock_type;
        //证券类别
        public String zqlb;
    }
}
