// Stand-in for ShareSDK (cn.sharesdk, not served by Maven Central), a third-party sign-in and share service: nothing is
// sent anywhere; no platform is authorised here, and asking for the user of a platform reports an error (its app is
// not installed).
// A sign-in platform: never authorised; showUser reports an error to the listener.
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isValid() {
        return false;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " is not installed"));
        }
    }
}
