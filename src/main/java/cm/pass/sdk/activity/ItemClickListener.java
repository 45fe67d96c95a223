package cm.pass.sdk.activity;

import android.view.View;

/** A tap on an account row of AccountAdapter. */
public interface ItemClickListener {
	void onItemClick(View v, int position);
}
