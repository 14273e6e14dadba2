package com;

import android.app.Activity;

import com.pritelor.volume.booster.tool.ui.dialog.MusicPermissionDialog;

/**
 * Runs the callback at once when storage is granted; otherwise asks through MusicPermissionDialog.
 */
public final class PermissionHelper {
    public interface Callback {
        void onGranted();

        void onDenied();
    }

    public static void checkPermissions(Activity activity, Callback callback) {
        if (PermissionUtils.hasPermission(activity, PermissionConstants.DEFAULT.requiredPermissions)) {
            callback.onGranted();
        } else {
            new MusicPermissionDialog(activity, callback).show();
        }
    }
}
