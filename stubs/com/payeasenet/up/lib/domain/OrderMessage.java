// Stand-in for the PayEase payment SDK com.payeasenet.up.lib (not served by Maven Central), an outside payment service:
// nothing is sent anywhere and nothing is ever paid.
// The payment server's answer to an order: whether it parsed and checked out, and its status ("0" is accepted).
package com.payeasenet.up.lib.domain;

public class OrderMessage {
    private boolean flag;
    private String status;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
