/*
 * Wheel adapter that shows the elements of an ArrayList as text, using an element directly when it
 * is a CharSequence and its toString otherwise.
 */
package com.talvonia.view.wheel.widget.adapters;

import android.content.Context;

import java.util.ArrayList;

public class ArrayListWheelAdapter<T> extends AbstractWheelTextAdapter
{
	private ArrayList<T> items;

	public ArrayListWheelAdapter(Context context, ArrayList<T> items)
	{
		super(context);
		this.items = items;
	}

	/**
	 * A null list, an index outside 0 to size minus one, or a null element all give null.
	 */
	@Override
	public CharSequence getItemText(int index)
	{
		CharSequence text = null;
		if ((this.items != null) && (index >= 0) && (index < this.items.size()))
		{
			Object item = this.items.get(index);
			if (item == null)
				return null;
			return item instanceof CharSequence ? (CharSequence)item : item.toString();
		}
		return text;
	}

	/**
	 * A null list counts as zero items.
	 */
	@Override
	public int getItemsCount()
	{
		if (this.items == null)
			return 0;
		return this.items.size();
	}
}
