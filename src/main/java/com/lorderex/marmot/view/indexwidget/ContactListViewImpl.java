package com.lorderex.marmot.view.indexwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Contact list. With setFastScrollEnabled(true) the platform's fast scroller pages by the
 * sections of the adapter (a SectionIndexer such as ContactListAdapter).
 */
public class ContactListViewImpl extends ListView {

    public ContactListViewImpl(Context context) {
        super(context);
    }

    public ContactListViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactListViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
