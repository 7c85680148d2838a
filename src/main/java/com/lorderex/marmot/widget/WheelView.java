package com.lorderex.marmot.widget;

import android.content.Context;
import android.view.View;

/**
 * 滚轮视图
 * Wheel view: the type that the wheel listeners report. Nothing in the app creates one.
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }
}
