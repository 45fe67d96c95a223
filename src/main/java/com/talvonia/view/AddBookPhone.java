package com.talvonia.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.utility.method.AppUtils;

/**
 * Keeps one booking name and number in the "bookingphone" preferences. If a name is saved, it
 * shows the values read-only with edit and delete buttons; otherwise it shows the input fields.
 */
public class AddBookPhone extends Activity implements View.OnClickListener{
	private TextView nameLabel,numLabel;
	private EditText nameEdit,numEdit;
	private Button saveButton,deleteButton,editButton;
	private ImageView contactPickButton;
	private String savedName,savedNum;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Comes from the contact pick started with request 0. The result code is not checked; a
		// null intent, as on cancel, leaves the fields as they were.
		if (data != null) {
			Uri uri = Uri.parse("content://contacts/people/");
			String pID = "people._ID=";
			String number = "number";
			// On SDK 5 and later, the query goes to the phones data table, which uses different
			// column names for the id and the number.
			int apiVersion = AppUtils.getSdkVersion();
			if(apiVersion>=5){
				uri=Uri.parse("content://com.android.contacts/data/phones"); 
				pID = "contact_id=";
				number = "data1";
			}
			String contactDataString = data.getDataString();
			// The contact id is the last path segment. For example, ".../contacts/42" gives "42",
			// which is appended to the selection.
			String contactID = contactDataString.substring(contactDataString.lastIndexOf("/")+1);
			Cursor cursor = this.getContentResolver().query(uri, null, pID+contactID, null, null);
			// A null cursor, a missing column or a null number is only logged, and the fields keep
			// their text.
			try {
				if(cursor.moveToFirst()){
					String phoneResult = cursor.getString(cursor.getColumnIndex(number));
					String nameResult = cursor.getString(cursor.getColumnIndex("display_name"));
					nameEdit.setText(nameResult);
					numEdit.setText(phoneResult.trim());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_book_phone);
		nameLabel = (TextView)findViewById(R.id.name_text);
		numLabel = (TextView)findViewById(R.id.num_text);
		nameEdit = (EditText)findViewById(R.id.bookingName);
		numEdit = (EditText)findViewById(R.id.bookingNum);
		
		saveButton = (Button)findViewById(R.id.save_booking_phone);
		deleteButton = (Button)findViewById(R.id.del_booking_phone);
		editButton = (Button)findViewById(R.id.edit_booking_phone);
		contactPickButton = (ImageView)findViewById(R.id.get_content);
		
		SharedPreferences preferences = getSharedPreferences("bookingphone",MODE_PRIVATE);
		savedName = preferences.getString("bookingname", "");
		savedNum = preferences.getString("bookingnum", "");
		
		// Whether anything is saved is decided by the name alone.
		if(!savedName.equals("")){
			nameLabel.setText(getResources().getString(R.string.bookingname)+"\n"+savedName);
			numLabel.setText(getResources().getString(R.string.bookingnum)+"\n"+savedNum);
			nameEdit.setVisibility(View.GONE);
			numEdit.setVisibility(View.GONE);
			saveButton.setVisibility(View.GONE);
			contactPickButton.setVisibility(View.GONE);
		}else{
			deleteButton.setVisibility(View.GONE);
			editButton.setVisibility(View.GONE);
			nameEdit.setText(savedName);
			numEdit.setText(savedNum);
		}
		
		saveButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		contactPickButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_content:
			Uri uri = Uri.parse("content://contacts/people/"); 
			int apiVersion = AppUtils.getSdkVersion();
			 if(apiVersion>=5){
				uri=Uri.parse("content://com.android.contacts/contacts"); 
			}
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_PICK);
			intent.setData(uri);
			startActivityForResult(intent, 0);
		break;
		case R.id.save_booking_phone:
			String name = nameEdit.getText().toString();
			String num = numEdit.getText().toString();
			// Both fields are required. A missing one shows a message and keeps the screen open.
			if(name.equals("") || num.equals("")){
				AppUtils.showToast("请填写完订票电话信息", this);
			}
			if(!name.equals("")&&!num.equals("")){
				SharedPreferences preferences = getSharedPreferences("bookingphone",MODE_PRIVATE);
				// The two values are written in separate commits.
				preferences.edit().putString("bookingname", name).commit();
				preferences.edit().putString("bookingnum", num).commit();
				AppUtils.showToast("保存成功", this);
				finish();
			}
		break;
		case R.id.del_booking_phone:
			// This removes every key in the file, not just the two values.
			getSharedPreferences("bookingphone",MODE_PRIVATE).edit().clear().commit();
			AppUtils.showToast("删除成功", this);
			nameEdit.setText("");
			numEdit.setText("");
			nameLabel.setText(getResources().getString(R.string.bookingname));
			numLabel.setText(getResources().getString(R.string.bookingnum));
			nameEdit.setVisibility(View.VISIBLE);
			numEdit.setVisibility(View.VISIBLE);
			saveButton.setVisibility(View.VISIBLE);
			contactPickButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
			editButton.setVisibility(View.GONE);
		break;
		case R.id.edit_booking_phone:
			nameLabel.setText(getResources().getString(R.string.bookingname));
			numLabel.setText(getResources().getString(R.string.bookingnum));
			// The fields are filled with the values read in onCreate, not with what is currently
			// stored.
			nameEdit.setText(savedName);
			numEdit.setText(savedNum);
			nameEdit.setVisibility(View.VISIBLE);
			numEdit.setVisibility(View.VISIBLE);
			saveButton.setVisibility(View.VISIBLE);
			contactPickButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
			editButton.setVisibility(View.GONE);
		break;
		}
	}
}
