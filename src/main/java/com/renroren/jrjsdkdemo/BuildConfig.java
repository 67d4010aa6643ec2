package com.renroren.jrjsdkdemo;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.renroren.jrjsdkdemo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
        public static final String TALRINEX_DDCL_SDK_VERSION = "A2.2.0c";
    public static final String JRJ_TALRINEX_DEFAULT_URL = "http://app-one.example/";
    public static final String JRJ_DDZ_DEFAULT_URL = "http://www.app-two.example/";
}
