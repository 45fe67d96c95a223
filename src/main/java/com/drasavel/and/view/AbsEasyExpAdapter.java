package com.drasavel.and.view;

import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An expandable-list adapter over its own list of groups; subclasses tell each group's children
 * (getChildListData) and make the views.
 */
public abstract class AbsEasyExpAdapter<G, C> extends BaseExpandableListAdapter {
	private final List<G> data = new ArrayList<G>();

	public abstract List<C> getChildListData(int groupPosition);

	public List<G> getListData() {
		return data;
	}

	/**
	 * Appends the groups (after emptying the list when clear is set) and refreshes the views.
	 */
	public void addData(List<G> groups, boolean clear) {
		if (clear) {
			data.clear();
		}
		if (groups != null) {
			data.addAll(groups);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return data.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<C> children = getChildListData(groupPosition);
		return children == null ? 0 : children.size();
	}

	@Override
	public G getGroup(int groupPosition) {
		return data.get(groupPosition);
	}

	@Override
	public C getChild(int groupPosition, int childPosition) {
		return getChildListData(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
