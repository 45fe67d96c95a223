package cm.pass.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import cm.pass.sdk.entity.Account;

/** The accounts that signed in on this device (preferences "umcsdk_accounts": id to phone and status). */
public class AccountStore {
	private final SharedPreferences prefs;

	private AccountStore(Context context) {
		prefs = context.getSharedPreferences("umcsdk_accounts", Context.MODE_PRIVATE);
	}

	public static AccountStore getInstance(Context context) {
		return new AccountStore(context);
	}

	public void put(Account account) {
		prefs.edit().putString(account.getId(), account.getPhone() + ";" + account.getStatus()).apply();
	}

	public void remove(String id) {
		prefs.edit().remove(id).apply();
	}
}
