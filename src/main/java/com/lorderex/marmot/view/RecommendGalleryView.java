/*
 * A Gallery with no added behavior; its only constructor is the one used for XML inflation.
 */
package com.lorderex.marmot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class RecommendGalleryView extends Gallery {
	public RecommendGalleryView(Context context, AttributeSet attrs)  
    {  
        super(context, attrs);  
    }
}
