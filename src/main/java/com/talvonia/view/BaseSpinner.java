package com.talvonia.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvonia.view.SpinnerItemClickListener;
import com.talvonia.view.DialogListAdapter;

/**
 * A spinner that opens a dialog with a list instead of the built-in dropdown. The context must be
 * an Activity.
 */
public class BaseSpinner extends Spinner {
	private Context context;
	private String title;
	private int selectedIndex = 0;
	

	public static int setSelectedIndex(BaseSpinner spinner, int i) {
		spinner.selectedIndex = i;
		return i;
	}

	public BaseSpinner(Context context, String title, int selectedItem) {
		super(context);
		this.context = context;
		this.title = title;
		this.selectedIndex = selectedItem;
	}
	@Override
	public boolean performClick() {
		final ProgressDialog dialog = new ProgressDialog(context,R.style.MyOpaqueActivity);
		dialog.setCancelable(true);
		dialog.show();
	    View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_list, null);
	    int width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		// The dialog is 90% of the screen width; for example, 480 gives 432.
		dialog.setContentView(view,new ViewGroup.LayoutParams(width *9/10,ViewGroup.LayoutParams.WRAP_CONTENT));
		ListView listView = (ListView) view.findViewById(R.id.list1);
		TextView titleTextView = (TextView) view.findViewById(R.id.add_title);
		titleTextView.setText(title);
		listView.setAdapter(new DialogListAdapter(this.getAdapter()));
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Marks the current selection. SpinnerItemClickListener gets both the spinner and the
		// dialog.
		listView.setItemChecked(selectedIndex, true);
		listView.setOnItemClickListener(new SpinnerItemClickListener(this, dialog));
		// Returning false keeps the default popup from showing; only the dialog is used.
		return false;
	}
}
