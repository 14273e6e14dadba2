/*
 * Converts between dp and pixels by the display density, rounding to the nearest pixel; 10dp at
 * density 2.75 gives 27.5, which rounds to 28px.
 */
package com;

import android.content.Context;

public final class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
