/*
 * Result wrapper whose data object holds a single message string and URL.
 */
package com.tech.galvetec.bean;

public class PositonRobotMessageBean extends BaseReasultBean {

    public DataBean data;

    public static class DataBean {

        public String msg;
        public String url;
    }
}
