package com.talrinex.futures;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.talrinex.futures";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "A1.0.0";
  // Fields from build type: release
  public static final boolean LOG_SHOW = false;
  public static final String TALRINEX_QH_URL = "http://futures-api.example/";
  public static final String QH_SOCKET_IP = "203.0.113.10";
  public static final int QH_SOCKET_PORT = 9002;
}
