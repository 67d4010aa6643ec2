/*
 * User info response, with zs holding return-comparison data from the community bean package.
 */
package com.tech.galvetec.bean;

public class InfoBean extends BaseReasultBean {
    public UserInfoBean data;

    /** 与沪深300的收益对比 */
    public com.tech.galvetec.community.bean.UserDetailZsData zs;

    public InfoBean() {
    }

}
