package com.lorderex.marmot.view.indexwidget;

import com.lorderex.marmot.network.FriendEntity;

import java.util.Comparator;

/**
 * The implementation class of the sorting interface for a contact
 *
 */
public class ContactItemComparator implements Comparator<FriendEntity>{
    
    /**
     * Comparison method
     */
    public int compare(FriendEntity lhs, FriendEntity rhs) {
        if(lhs.getFl() == null || rhs.getFl() == null)
        {
            return lhs.getFl() == rhs.getFl() ? 0 : lhs.getFl() == null ? -1 : 1;
        }
        else
        {
            // Entries with both fl values set sort by the natural order of fl.
            return lhs.getFl().compareTo(rhs.getFl());
        }
    }

}
