package com.talvonia.view.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talvonia.view.base.PageIdActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a post address (post_addr_type select_addr) from the hotel's list, the JSON array
 * "hotel_post_addr_list" of objects with name, phone, addr and postcode; the current one
 * ("hotel_selected_post_addr") is checked. A tap, or an address added with 新增地址, returns
 * that address as "hotel_selected_post_addr" with RESULT_OK.
 */
public class SelectPostAddressActivity extends PageIdActivity {

	private static final int REQUEST_ADD = 1;
	private final List<JSONObject> addresses = new ArrayList<JSONObject>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String selected = getIntent().getStringExtra(PostAddressOperateActivity.EXTRA_SELECTED);
		List<String> rows = new ArrayList<String>();
		int checked = -1;
		try {
			String list = getIntent().getStringExtra("hotel_post_addr_list");
			JSONArray array = new JSONArray(list == null ? "[]" : list);
			for (int i = 0; i < array.length(); i++) {
				JSONObject a = array.getJSONObject(i);
				addresses.add(a);
				rows.add(a.optString("name") + "  " + a.optString("phone") + "\n" + a.optString("addr") + "  " + a.optString("postcode"));
				checked = selected != null && a.toString().equals(new JSONObject(selected).toString()) ? i : checked;
			}
		} catch (JSONException e) {
			// an unreadable list shows as empty: an address can still be added
		}
		LinearLayout body = new LinearLayout(this);
		body.setOrientation(LinearLayout.VERTICAL);
		ListView list = new ListView(this);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, rows));
		list.setItemChecked(checked, checked >= 0);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				returnAddress(addresses.get(position).toString());
			}
		});
		Button add = new Button(this);
		add.setText("新增地址");
		add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(new Intent(SelectPostAddressActivity.this, PostAddressOperateActivity.class)
						.putExtra("post_addr_operate_type", "operate_type_add"), REQUEST_ADD);
			}
		});
		body.addView(add);
		body.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(body);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
			returnAddress(data.getStringExtra(PostAddressOperateActivity.EXTRA_SELECTED));
		}
	}

	void returnAddress(String address) {
		setResult(RESULT_OK, new Intent().putExtra(PostAddressOperateActivity.EXTRA_SELECTED, address));
		finish();
	}
}
