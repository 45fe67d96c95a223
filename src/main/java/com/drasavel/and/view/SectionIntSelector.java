package com.drasavel.and.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A slider with two thumbs over a list of values (e.g. prices): the lower thumb at indexa, the
 * upper at indexb. A drag moves the nearer thumb to the nearest value; the span between them is
 * drawn with the "on" bar, the rest with the "off" bar. Under the bar each value has its label,
 * which the SectionAdapter writes.
 */
public class SectionIntSelector extends LinearLayout {

	/** Writes the label (and the divider beside it) of the value at index of size. */
	public interface SectionAdapter {
		void setView(int index, int size, int value, TextView txtValue, TextView txtDevide);
	}

	private final List<Integer> values = new ArrayList<Integer>();
	private Drawable thumbA, thumbB, progOn, progOff;
	private int thumbW, thumbH, progH;
	private boolean sameSection;
	private SectionAdapter adapter;
	private int indexa, indexb;
	private final Track track;
	private final LinearLayout labels;

	public SectionIntSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		track = new Track(context);
		addView(track, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		labels = new LinearLayout(context);
		addView(labels, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/** The values, the thumbs and bars with their sizes, whether both thumbs may stand on one value, and the labels' adapter. */
	public void init(List<Integer> values, Drawable thumbA, Drawable thumbB, int thumbW, int thumbH, Drawable progOn, Drawable progOff,
			int progH, boolean sameSection, SectionAdapter adapter) {
		this.thumbA = thumbA;
		this.thumbB = thumbB;
		this.thumbW = thumbW;
		this.thumbH = thumbH;
		this.progOn = progOn;
		this.progOff = progOff;
		this.progH = Math.max(progH, 1);
		this.sameSection = sameSection;
		this.adapter = adapter;
		reset(values);
	}

	/** New values; the range becomes all of them. */
	public void reset(List<Integer> newValues) {
		values.clear();
		values.addAll(newValues);
		labels.removeAllViews();
		for (int i = 0; i < values.size(); i++) {
			TextView value = new TextView(getContext());
			TextView devide = new TextView(getContext());
			LinearLayout cell = new LinearLayout(getContext());
			cell.setOrientation(VERTICAL);
			cell.addView(devide);
			cell.addView(value);
			labels.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			if (adapter != null) {
				adapter.setView(i, values.size(), values.get(i), value, devide);
			}
		}
		setSections(0, values.size() - 1);
	}

	/** Puts the thumbs on these indexes, kept within the values and in order. */
	public void setSections(int a, int b) {
		int last = Math.max(values.size() - 1, 0);
		indexa = Math.max(0, Math.min(a, last));
		indexb = Math.max(indexa, Math.min(b, last));
		if (!sameSection && indexa == indexb && last > 0) {
			if (indexb < last) {
				indexb++;
			} else {
				indexa--;
			}
		}
		track.invalidate();
	}

	public int getIndexa() {
		return indexa;
	}

	public int getIndexb() {
		return indexb;
	}

	public List<Integer> getValues() {
		return values;
	}

	/** The bar with the thumbs; each value sits at the middle of its label's cell. */
	class Track extends View {
		private boolean movingA;

		Track(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthSpec, int heightSpec) {
			setMeasuredDimension(MeasureSpec.getSize(widthSpec), Math.max(thumbH, progH));
		}

		float x(int index) {
			float cell = getWidth() / (float) Math.max(values.size(), 1);
			return cell * index + cell / 2;
		}

		int index(float x) {
			float cell = getWidth() / (float) Math.max(values.size(), 1);
			return Math.max(0, Math.min(values.size() - 1, (int) (x / cell)));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (values.isEmpty() || progOff == null) {
				return;
			}
			int mid = getHeight() / 2, top = mid - progH / 2;
			progOff.setBounds((int) x(0), top, (int) x(values.size() - 1), top + progH);
			progOff.draw(canvas);
			progOn.setBounds((int) x(indexa), top, (int) x(indexb), top + progH);
			progOn.draw(canvas);
			for (int i = 0; i < 2; i++) {
				Drawable thumb = i == 0 ? thumbA : thumbB;
				int cx = (int) x(i == 0 ? indexa : indexb);
				thumb.setBounds(cx - thumbW / 2, mid - thumbH / 2, cx + thumbW / 2, mid + thumbH / 2);
				thumb.draw(canvas);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int at = index(event.getX());
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				movingA = Math.abs(event.getX() - x(indexa)) < Math.abs(event.getX() - x(indexb)) || at < indexa;
			}
			int a = movingA ? Math.min(at, sameSection ? indexb : indexb - 1) : indexa;
			int b = movingA ? indexb : Math.max(at, sameSection ? indexa : indexa + 1);
			setSections(a, b);
			return true;
		}
	}
}
