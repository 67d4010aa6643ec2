/*
 * Adds one int count, articleNum, to whatever BaseResultWeb carries; it reads 0 until
 * setArticleNum is called.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

import com.quanorio.tougu.net.result.BaseResultWeb;


public class ArticleNumResult extends BaseResultWeb {

    private int articleNum;

    public int getArticleNum() {
        return articleNum;
    }

    public void setArticleNum(int articleNum) {
        this.articleNum = articleNum;
    }
}
