/*
 * Callback given an ObservableScrollView with its new x, y and previous oldx, oldy offsets.
 */
package com.lorderex.marmot.interfaces;

import com.lorderex.marmot.view.ObservableScrollView;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
