/*
 * Converts density-independent pixels to physical pixels using the display density of the given
 * context.
 */
package com.alvatix.aalife.net;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 2.75, 10dp gives
        // 27.5 + 0.5 = 28.0, so 28px. An input of exactly 0 short-circuits without touching
        // resources.
        return dpVal == 0 ? 0
                : (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5);
    }

    public static int dipToPx(Context context, float dpVal) {
        return dp2px(context, dpVal);
    }
}
