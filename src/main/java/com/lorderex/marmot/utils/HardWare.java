/*
 * Reads the screen size in pixels from the context's display metrics: getScreenScale packs width
 * and height into one array, and the other two methods return one of them each.
 */
package com.lorderex.marmot.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, from the display metrics.
 */
public class HardWare {

    /**
     * Returns {width, height}.
     */
    public static int[] getScreenScale(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
