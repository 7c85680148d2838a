package com.lorderex.marmot.tabpage;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderex.marmot.R;

/**
 * Tab bar for a ViewPager: one tab per page, each with the icon from the adapter's
 * IconPagerAdapter side and the page title. Tapping a tab shows its page; the tab of the current
 * page is selected and drawn in the theme colour. Page events are forwarded to the listener set
 * with setOnPageChangeListener.
 */
public class TabPageIndicator extends LinearLayout implements PageIndicator {

    /** Page of the message tab in the five-tab layout; it carries the unread dot. */
    private static final int MESSAGE_TAB = 2;
    /** The message page only exists in the five-tab layout. */
    private static final int MESSAGE_TAB_COUNT = 5;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mSelectedTabIndex;
    private View mRedDot;
    private boolean mShowRedDot;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.setOnPageChangeListener(null);
        }
        mViewPager = view;
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        selectTab(item);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    @Override
    public void notifyDataSetChanged() {
        removeAllViews();
        mRedDot = null;
        PagerAdapter adapter = mViewPager.getAdapter();
        IconPagerAdapter iconAdapter = null;
        if (adapter instanceof IconPagerAdapter) {
            iconAdapter = (IconPagerAdapter) adapter;
        }
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            int iconResId = iconAdapter != null ? iconAdapter.getIconResId(i) : 0;
            addTab(i, title, iconResId, count == MESSAGE_TAB_COUNT && i == MESSAGE_TAB);
        }
        if (mSelectedTabIndex >= count) {
            mSelectedTabIndex = count - 1;
        }
        setCurrentItem(mSelectedTabIndex);
        changeRedIcon(mShowRedDot);
        requestLayout();
    }

    private void addTab(final int index, CharSequence text, int iconResId, boolean withDot) {
        Context context = getContext();
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, dp(5), 0, dp(5));

        // The icon sits in a frame so the unread dot can overlap its top right corner.
        FrameLayout iconFrame = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        if (iconResId != 0) {
            icon.setImageResource(iconResId);
        }
        iconFrame.addView(icon, new FrameLayout.LayoutParams(dp(24), dp(24)));
        if (withDot) {
            View dot = new View(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFFFF3B30);
            dot.setBackground(circle);
            dot.setVisibility(GONE);
            FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dp(8), dp(8),
                    Gravity.TOP | Gravity.RIGHT);
            iconFrame.addView(dot, dotParams);
            mRedDot = dot;
        }
        tab.addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(context);
        title.setText(text);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setGravity(Gravity.CENTER);
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(index);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Marks the tab at position as selected and colours its title; the others are reset.
     */
    private void selectTab(int position) {
        mSelectedTabIndex = position;
        int selectedColor = getResources().getColor(R.color.theme_color2);
        int normalColor = getResources().getColor(R.color.text_gray_normal);
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? selectedColor : normalColor);
        }
    }

    /**
     * Shows or hides the small red unread dot on the message tab.
     */
    public void changeRedIcon(boolean show) {
        mShowRedDot = show;
        if (mRedDot != null) {
            mRedDot.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
