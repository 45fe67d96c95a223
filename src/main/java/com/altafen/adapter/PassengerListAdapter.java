package com.altafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.altafen.utility.TypeUtils;
import com.altafen.view.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The passenger rows: name, kind (student or adult), id type and number, a tick for a selected
 * passenger ("selected" "1") when the list is selectable, and an edit button. With the filter
 * "student", rows of passengers who are no students are dimmed.
 */
public class PassengerListAdapter extends BaseAdapter {

	private final Context context;
	private List<Map<String, Object>> passengers = new ArrayList<Map<String, Object>>();
	private boolean selectable;
	private String filterType = "";
	private PassengerEditListener editListener;
	private PassengerItemClickListener itemClickListener;

	public PassengerListAdapter(Context context) {
		this.context = context;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public void setFilterType(String filterType) {
		this.filterType = filterType;
	}

	public void setOnEditListener(PassengerEditListener listener) {
		this.editListener = listener;
	}

	public void setOnItemClickListener(PassengerItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setPassengers(List<Map<String, Object>> passengers) {
		this.passengers = passengers;
	}

	@Override
	public int getCount() {
		return passengers.size();
	}

	@Override
	public Map<String, Object> getItem(int position) {
		return passengers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.gt_tt_passenger_item, parent, false);
		}
		final Map<String, Object> p = getItem(position);
		boolean student = "3".equals(TypeUtils.StrFromObjMap(p, "passenger_type"));
		String idNo = TypeUtils.StrFromObjMap(p, "passenger_id_no");
		if (idNo.length() > 8) {
			idNo = idNo.substring(0, 4) + "**********".substring(0, idNo.length() - 8) + idNo.substring(idNo.length() - 4);
		}
		((TextView) row.findViewById(R.id.tv_name)).setText(TypeUtils.StrFromObjMap(p, "passenger_name") + (student ? "（学生）" : "（成人）"));
		((TextView) row.findViewById(R.id.tv_id)).setText(TypeUtils.StrFromObjMap(p, "passenger_id_type_name") + " " + idNo);
		CheckBox tick = (CheckBox) row.findViewById(R.id.cb_selected);
		tick.setVisibility(selectable ? View.VISIBLE : View.GONE);
		tick.setChecked("1".equals(TypeUtils.StrFromObjMap(p, "selected")));
		row.setAlpha("student".equals(filterType) && !student ? 0.4f : 1f);
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(p);
				}
			}
		});
		row.findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (editListener != null) {
					editListener.onEdit(p);
				}
			}
		});
		return row;
	}
}
