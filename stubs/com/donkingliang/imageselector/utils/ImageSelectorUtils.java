/* Stand-in for ImageSelector's com.donkingliang.imageselector.utils.ImageSelectorUtils (the library is not served). */
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the system picture picker for a result. The picker that answers puts the chosen file paths
 * in the result as a String ArrayList under SELECT_RESULT.
 */
public class ImageSelectorUtils {
    public static final String SELECT_RESULT = "select_result";
    /** The most pictures the picker may return; 0 means no limit. */
    public static final String MAX_SELECT_COUNT = "max_select_count";

    public static void openPhoto(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !isSingle);
        intent.putExtra(MAX_SELECT_COUNT, maxSelectCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
