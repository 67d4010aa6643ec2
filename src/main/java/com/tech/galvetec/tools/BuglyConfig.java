/*
 * Compile-time constants holding a debug flag and an application id and key string.
 */
package com.tech.galvetec.tools;

public class BuglyConfig {
    public static final boolean ISDEBUG             = true;
    public static final String BUGAPPID             = "YOUR_BUGLY_APP_ID";
    public static final String BUGAPPKEY            = "YOUR_BUGLY_APP_KEY";
}
