package com;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.pritelor.volume.booster.tool.R;

public final class ThemeHelper {
    // Paints the status bar in the app's dark primary colour.
    public static void applyTheme(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }
}
