/* Stand-in for BigImageViewer's com.github.piasy.biv.view.BigImageView (1.8.1 is built on androidx, this app on the support library): no pan or zoom. */
package com.github.piasy.biv.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/** A frame holding one fitted image, loaded through Fresco so a remote URL works too. */
public class BigImageView extends FrameLayout {
    private final SimpleDraweeView imageView;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new SimpleDraweeView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showImage(Uri uri) {
        imageView.setImageURI(uri);
    }
}
