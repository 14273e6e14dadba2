package com.pritelor.volume.booster.tool;

import android.app.Application;

public class VBApp extends Application {
    private static VBApp instance;

    /**
     * A step to run later, e.g. once an interstitial ad has closed.
     */
    public interface NextActionCallback {
        void toNextAction();
    }

    public static VBApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
