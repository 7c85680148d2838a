/*
 * A relative layout that inflates an overlay into itself, with an indicator container, a title
 * text and a back control. Each of the three constructors stores the context and runs init, so the
 * child lookups are done before changeTitle can be called. Clicks on the back control are passed
 * to the registered OnBackClickListener and are ignored while none is set.
 */
package com.lorderex.marmot.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.marmot.R;

public class ImageOverlayView extends RelativeLayout{
    Context mctx;
    LinearLayout mIndicator;
    TextView title;

    private OnBackClickListener onBackClickListener;

    public ImageOverlayView(Context context) {
        super(context);
        mctx = context;
        init();
    }

    public ImageOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mctx = context;
        init();
    }

    public ImageOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mctx = context;
        init();
    }

    private void init(){
        // Passing this as the parent attaches the inflated children to this view, so the lookups
        // below search its own children.
        View root = inflate(getContext(), R.layout.view_image_overlay, this);
        mIndicator = (LinearLayout)root.findViewById(R.id.indicator);
        title = (TextView)root.findViewById(R.id.title);
        root.findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set or cleared at any point
                // after construction.
                if (onBackClickListener != null)
                    onBackClickListener.onBackClick();
            }
        });
    }

    public void changeTitle(String tit){
        title.setText(tit);
    }

    public OnBackClickListener getOnBackClickListener() {
        return onBackClickListener;
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public interface OnBackClickListener{

        void onBackClick();
    }
}
