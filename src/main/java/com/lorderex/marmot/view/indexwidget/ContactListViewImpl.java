package com.lorderex.marmot.view.indexwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * Contact list with a letter index bar along its right edge. With setFastScrollEnabled(true) the
 * bar shows the sections of the adapter (a SectionIndexer such as ContactListAdapter); touching or
 * sliding over a letter jumps to the first row of that letter and shows the letter large in the
 * middle of the list.
 */
public class ContactListViewImpl extends ListView {

	/** Set by setFastScrollEnabled; may be called from the ListView constructor, so no initializer */
	private boolean mIndexBarEnabled;
	private boolean mIndexing;
	private int mCurrentSection = -1;

	private float mDensity;
	private float mScaledDensity;
	private RectF mIndexBarRect;
	private Paint mIndexPaint;
	private Paint mBarPaint;
	private Paint mPreviewPaint;
	private Paint mPreviewTextPaint;

	public ContactListViewImpl(Context context) {
		super(context);
		init(context);
	}

	public ContactListViewImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ContactListViewImpl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mDensity = context.getResources().getDisplayMetrics().density;
		mScaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

		mIndexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mIndexPaint.setColor(Color.parseColor("#666666"));
		mIndexPaint.setTextSize(12 * mScaledDensity);
		mIndexPaint.setTextAlign(Paint.Align.CENTER);

		mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mBarPaint.setColor(0x33000000);

		mPreviewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPreviewPaint.setColor(0x99000000);

		mPreviewTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPreviewTextPaint.setColor(Color.WHITE);
		mPreviewTextPaint.setTextSize(40 * mScaledDensity);
		mPreviewTextPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Turns the letter index bar on or off; the platform fast scroller is not used.
	 */
	@Override
	public void setFastScrollEnabled(boolean enabled) {
		mIndexBarEnabled = enabled;
		invalidate();
	}

	@Override
	public boolean isFastScrollEnabled() {
		return mIndexBarEnabled;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		mCurrentSection = -1;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		float width = 20 * mDensity;
		float margin = 5 * mDensity;
		mIndexBarRect = new RectF(w - margin - width, margin, w - margin, h - margin);
	}

	private String[] getSections() {
		ListAdapter adapter = getAdapter();
		if (!(adapter instanceof SectionIndexer)) {
			return null;
		}
		Object[] sections = ((SectionIndexer) adapter).getSections();
		if (sections == null || sections.length == 0) {
			return null;
		}
		String[] letters = new String[sections.length];
		for (int i = 0; i < sections.length; i++) {
			letters[i] = String.valueOf(sections[i]);
		}
		return letters;
	}

	/**
	 * Height of one letter cell: the bar height shared out, but no more than 20dp, so a short
	 * index stays compact in the middle of the bar.
	 */
	private float getCellHeight(int count) {
		return Math.min(mIndexBarRect.height() / count, 20 * mDensity);
	}

	private float getCellsTop(int count) {
		return mIndexBarRect.centerY() - getCellHeight(count) * count / 2;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		String[] sections = getSections();
		if (!mIndexBarEnabled || mIndexBarRect == null || sections == null) {
			return;
		}
		if (mIndexing) {
			canvas.drawRoundRect(mIndexBarRect, 5 * mDensity, 5 * mDensity, mBarPaint);
		}
		float cellHeight = getCellHeight(sections.length);
		float top = getCellsTop(sections.length);
		// Baseline offset that centres a letter vertically in its cell.
		float textOffset = (cellHeight - (mIndexPaint.descent() - mIndexPaint.ascent())) / 2
				- mIndexPaint.ascent();
		for (int i = 0; i < sections.length; i++) {
			canvas.drawText(sections[i], mIndexBarRect.centerX(), top + cellHeight * i + textOffset,
					mIndexPaint);
		}

		if (mIndexing && mCurrentSection >= 0 && mCurrentSection < sections.length) {
			float size = 70 * mDensity;
			RectF preview = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2,
					(getWidth() + size) / 2, (getHeight() + size) / 2);
			canvas.drawRoundRect(preview, 8 * mDensity, 8 * mDensity, mPreviewPaint);
			float baseline = preview.centerY()
					- (mPreviewTextPaint.descent() + mPreviewTextPaint.ascent()) / 2;
			canvas.drawText(sections[mCurrentSection], preview.centerX(), baseline, mPreviewTextPaint);
		}
	}

	private boolean isInIndexBar(float x, float y) {
		return mIndexBarEnabled && mIndexBarRect != null && getSections() != null
				&& mIndexBarRect.contains(x, y);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A touch that starts on the bar belongs to the bar, not to the row under it.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isInIndexBar(ev.getX(), ev.getY())) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (isInIndexBar(ev.getX(), ev.getY())) {
					mIndexing = true;
					jumpToSection(ev.getY());
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mIndexing) {
					jumpToSection(ev.getY());
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mIndexing) {
					mIndexing = false;
					mCurrentSection = -1;
					invalidate();
					return true;
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Selects the letter at height y on the bar and scrolls its first row to the top.
	 */
	private void jumpToSection(float y) {
		String[] sections = getSections();
		if (sections == null) {
			return;
		}
		int section = (int) ((y - getCellsTop(sections.length)) / getCellHeight(sections.length));
		section = Math.max(0, Math.min(section, sections.length - 1));
		if (section != mCurrentSection) {
			mCurrentSection = section;
			setSelection(((SectionIndexer) getAdapter()).getPositionForSection(section));
		}
		invalidate();
	}
}
