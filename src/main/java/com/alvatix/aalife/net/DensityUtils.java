package com.alvatix.aalife.net;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, int dpVal) {
        return dpVal == 0 ? 0
                : (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5);
    }
}
