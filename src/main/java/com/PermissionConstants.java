/*
 * One constant, DEFAULT, holds the storage read and write permissions; PermissionHelper checks
 * them together.
 */
package com;

import android.Manifest;

/**
 * Permission sets the music screens need.
 */
public enum PermissionConstants {
    DEFAULT(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    public final String[] requiredPermissions;

    PermissionConstants(String... requiredPermissions) {
        this.requiredPermissions = requiredPermissions;
    }
}
