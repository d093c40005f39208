package com.ixtevan.rysgal.avotmarket;

import android.app.Application;

import com.ixtevan.rysgal.avotmarket.app.Controller;

public class RysgallyApplication extends Application {
    /**
     * Set by the home screen once it has armed the banner alarm.
     */
    public boolean isRunning;

    @Override
    public void onCreate() {
        super.onCreate();
        Controller.setBaseUrl(getString(R.string.api_url));
    }
}
