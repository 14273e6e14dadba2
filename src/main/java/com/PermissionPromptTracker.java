package com;

import com.pritelor.volume.booster.tool.ui.activity.MainActivity;

/**
 * Remembers that the microphone prompt was shown, so MainActivity does not show it again.
 */
public final class PermissionPromptTracker {
    public static final String KEY = "permission_prompt_shown";

    public static void markShown(MainActivity activity) {
        PreferenceStore.putBoolean(activity, KEY, true);
    }
}
