package com.drasavel.and.view;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own list of items; subclasses make the views (getView).
 */
public abstract class AbsEasyAdapter<T> extends BaseAdapter {
	private final List<T> data = new ArrayList<T>();

	/**
	 * Appends the items (after emptying the list when clear is set) and refreshes the views.
	 */
	public void addData(List<T> items, boolean clear) {
		if (clear) {
			data.clear();
		}
		if (items != null) {
			data.addAll(items);
		}
		notifyDataSetChanged();
	}

	public void add(T item) {
		data.add(item);
		notifyDataSetChanged();
	}

	public void add(int position, T item) {
		data.add(position, item);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
