package com;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service: each event is written to the log.
 */
public final class AnalyticsLogger {
    public static void logEvent(Context context, String category, String action) {
        Log.i("Analytics", category + ": " + action);
    }
}
