package com.quanorio.tougu.global;

import android.app.Application;

/**
 * Base of the quotes module's application class. JrjMyApplication installs MultiDex itself in
 * attachBaseContext, so this stays a plain Application.
 */
public class GlobalApplication extends Application {
}
