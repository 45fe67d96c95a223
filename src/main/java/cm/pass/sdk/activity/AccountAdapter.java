package cm.pass.sdk.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cm.pass.sdk.entity.Account;
import cm.pass.sdk.utils.ResourceHelper;

/** The accounts to choose from, one row each; the chosen row tells that it is signing in, then that it has. */
class AccountAdapter extends BaseAdapter {
	private final Context context;
	private List<Account> accounts;
	private int selectedPosition = -1;
	private boolean itemsEnabled = true;
	private boolean loginFinished;
	private ItemClickListener listener;

	AccountAdapter(Context context, List<Account> accounts) {
		this.context = context;
		this.accounts = accounts;
	}

	void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	void setItemsEnabled(boolean enabled) {
		itemsEnabled = enabled;
		notifyDataSetChanged();
	}

	void setLoginFinished(boolean finished) {
		loginFinished = finished;
		notifyDataSetChanged();
	}

	void setAccounts(List<Account> accounts) {
		this.accounts = accounts;
		selectedPosition = -1;
		notifyDataSetChanged();
	}

	void setOnItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	public int getCount() {
		return accounts == null ? 0 : accounts.size();
	}

	public Object getItem(int position) {
		return accounts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setPadding(30, 30, 30, 30);
		row.setTextSize(18);
		row.setTextColor(0xff333333);
		String text = accounts.get(position).getPhone();
		if (position == selectedPosition) {
			text += "  " + context.getString(ResourceHelper.getStringId(context, loginFinished ? "umcsdk_login_success" : "umcsdk_login_ing"));
		}
		row.setText(text);
		row.setEnabled(itemsEnabled);
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (itemsEnabled && listener != null) {
					setSelectedPosition(position);
					listener.onItemClick(v, position);
				}
			}
		});
		return row;
	}
}
