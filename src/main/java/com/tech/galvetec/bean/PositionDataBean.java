/*
 * Holdings response: data lists the positions, while pop and positionInfo each carry link fields
 * beside the list.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class PositionDataBean extends BaseReasultBean{

    public PopBean pop;
    public PositionInfoBean positionInfo;
    public List<PositionListBean> data;//股票

    public static class PopBean {
        public String h5_url; //弹窗webview链接
        public String btn_url;
    }
    public static class PositionInfoBean {
        public String boxUser;           //填写邀请码的用户
        public String btn_url;
    }
}
