package com.lorderex.marmot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView for long mixed Chinese and Latin text, with the extra line spacing given in dp.
 */
public class MTextView extends TextView {

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the text to show.
     */
    public void setMText(CharSequence text) {
        setText(text);
    }

    /**
     * Sets the space added between lines, in dp.
     */
    public void setLineSpacingDP(int spacing) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing,
                getResources().getDisplayMetrics());
        setLineSpacing(px, 1.0f);
    }
}
