/* Stand-in for uCrop's com.yalantis.ucrop.UCropActivity (the library is not served): only its gesture constants, no crop screen. */
package com.yalantis.ucrop;

/** Gestures allowed on a crop tab, for UCrop.Options.setAllowedGestures. */
public class UCropActivity {
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ALL = 3;
}
