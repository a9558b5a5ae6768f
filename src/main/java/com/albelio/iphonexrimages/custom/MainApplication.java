package com.albelio.iphonexrimages.custom;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context in a static field for code that has no other one.
 */
public class MainApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
