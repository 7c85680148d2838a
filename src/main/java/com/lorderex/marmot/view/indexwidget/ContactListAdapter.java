package com.lorderex.marmot.view.indexwidget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.FriendEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact list adapter grouped by index letter. The items must already be sorted with
 * ContactItemComparator; every run of items with the same letter is one section, and its first
 * row shows the letter above the row. Subclasses fill the row from the item layout.
 */
public abstract class ContactListAdapter extends ArrayAdapter<FriendEntity> implements SectionIndexer {

    /** Section of items that have no index letter */
    private static final String OTHER_SECTION = "#";

    private int resource;
    private LayoutInflater inflater;
    private String[] sections = new String[0];
    /** First list position of each section */
    private int[] sectionPositions = new int[0];

    public ContactListAdapter(Context context, int resource, List<FriendEntity> items) {
        super(context, resource, items);
        this.resource = resource;
        this.inflater = LayoutInflater.from(context);
        buildSections();
    }

    /**
     * Fills one row. parentView is the view inflated from the row layout.
     */
    public abstract void populateDataForRow(View parentView, FriendEntity item, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The letter header is built here, above the row layout, so the row layouts need no
            // header view of their own.
            LinearLayout container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.VERTICAL);
            holder = new ViewHolder();
            holder.section = new TextView(getContext());
            int padH = dp(15);
            int padV = dp(4);
            holder.section.setPadding(padH, padV, padH, padV);
            holder.section.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.section.setTextColor(getContext().getResources().getColor(R.color.text_gray_normal));
            holder.section.setBackgroundColor(0xFFF2F2F2);
            container.addView(holder.section, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder.row = inflater.inflate(resource, container, false);
            container.addView(holder.row);
            container.setTag(holder);
            convertView = container;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FriendEntity item = getItem(position);
        int section = getSectionForPosition(position);
        if (sectionPositions.length > 0 && sectionPositions[section] == position) {
            holder.section.setVisibility(View.VISIBLE);
            holder.section.setText(sections[section]);
        } else {
            holder.section.setVisibility(View.GONE);
        }
        populateDataForRow(holder.row, item, position);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        buildSections();
        super.notifyDataSetChanged();
    }

    /**
     * Splits the sorted items into runs of the same index letter.
     */
    private void buildSections() {
        List<String> letters = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        String last = null;
        for (int i = 0; i < getCount(); i++) {
            String letter;
            try {
                letter = getIndexLetter(getItem(i));
            } catch (ContactItemException e) {
                letter = OTHER_SECTION;
            }
            if (!letter.equals(last)) {
                letters.add(letter);
                positions.add(i);
                last = letter;
            }
        }
        sections = letters.toArray(new String[letters.size()]);
        sectionPositions = new int[positions.size()];
        for (int i = 0; i < sectionPositions.length; i++) {
            sectionPositions[i] = positions.get(i);
        }
    }

    /**
     * Upper-case A-Z letter of the item's fl, or "#" when fl starts with anything else.
     * @throws ContactItemException when the item has no fl
     */
    private String getIndexLetter(FriendEntity item) throws ContactItemException {
        String fl = item.getFl();
        if (fl == null || fl.length() == 0) {
            throw new ContactItemException("no index letter for " + item.getUser_name());
        }
        char c = Character.toUpperCase(fl.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        return OTHER_SECTION;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionPositions.length == 0) {
            return 0;
        }
        if (sectionIndex >= sectionPositions.length) {
            sectionIndex = sectionPositions.length - 1;
        }
        return sectionPositions[Math.max(sectionIndex, 0)];
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        for (int i = 0; i < sectionPositions.length; i++) {
            if (sectionPositions[i] <= position) {
                section = i;
            } else {
                break;
            }
        }
        return section;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    private static class ViewHolder {
        TextView section;
        View row;
    }
}
