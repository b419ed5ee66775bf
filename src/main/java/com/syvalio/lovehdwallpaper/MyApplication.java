/*
 * Keeps the application object in a static field once the process creates it.
 */
package com.syvalio.lovehdwallpaper;

import android.app.Application;

public class MyApplication extends Application {

    private static MyApplication instance;
    public static final String logTag = MyApplication.class.getSimpleName();
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

    }
}
