// Stand-in for the PayEase payment SDK com.payeasenet.up.lib (not served by Maven Central), an outside payment service:
// nothing is sent anywhere and nothing is ever paid.
// The SDK's shared values: the last order signature, and the order server, which points at this machine.
package com.payeasenet.up.lib.utils;

public class Constant {
    public static String md5Info = "";
    public static String IP = "https://127.0.0.1";
    public static String testurlCreateOrder = "/order/create";

    private Constant() {
    }
}
