package com.talvonia.view.wheel.widget.adapters;

import android.content.Context;

/**
 * Wheel adapter over an array: each element shows as its toString() text.
 */
public class WheelArrayAdapter<T> extends AbstractWheelTextAdapter {

	private final T[] items;

	public WheelArrayAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (items == null || index < 0 || index >= items.length || items[index] == null)
			return null;
		T item = items[index];
		return item instanceof CharSequence ? (CharSequence) item : item.toString();
	}

	@Override
	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}
}
