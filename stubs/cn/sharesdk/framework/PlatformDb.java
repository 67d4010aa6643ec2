// Stand-in for ShareSDK (cn.sharesdk, not served by Maven Central), a third-party sign-in and share service: nothing is
// sent anywhere; no platform is authorised here, and asking for the user of a platform reports an error (its app is
// not installed).
// What a platform stored of its signed-in user: nothing, as nobody signs in here.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return "";
    }

    public String getUserName() {
        return "";
    }
}
