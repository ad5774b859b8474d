package com.fleethunt;

import android.app.Application;

import app.util.AppUtils;

/**
 * Hands the application context to AppUtils for the calls that take none.
 */
public class FleetApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(this);
    }
}
