/*
 * Extends com.tech.galvetec.model.BaseResultBean, a different base class from the BaseReasultBean
 * used by the other beans here.
 */
package com.tech.galvetec.clicktowin.model;

import com.tech.galvetec.model.BaseResultBean;

import java.io.Serializable;

public class MemberCheckBean extends BaseResultBean {


    public DataBean data;

    /**
     * m_action starts as "DrawMoney" and status as 0, while the other strings stay null until
     * assigned. The class is Serializable and static, so it can be created without a
     * MemberCheckBean.
     */
    public static class DataBean implements Serializable {
        public String card_status;
        public String m_action = "DrawMoney";
        public String real_name; // <!--真实姓名-->
        public String bankcode; // <!--银行代码-->
        public String mobile; // <!--手机号-->
        public String card_id; // <!--银行卡ID-->
        public String card; // <!--银行卡账号-->
        public String code; // <!--验证码-->
        public String withdraw_password; // <!--提现密码-->
        public String balance; // <!--余额-->
        public String user_id; // <!--用户ID-->

        public int status;
    }

}
