package com;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Before API 23 writing system settings needs only the manifest's WRITE_SETTINGS permission.
 */
public final class WriteSettingsChecker {
    public static boolean canWrite(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED;
    }
}
