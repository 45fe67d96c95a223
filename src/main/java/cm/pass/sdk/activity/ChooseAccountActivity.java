/*
 * Shows the accounts passed in the intent and logs in with whichever one the user taps. initData
 * reads the account list and ids from the extras and builds the adapter, and initViews binds the
 * adapter to the list and sends item clicks to loginWithAccount, which calls
 * AuthManager.requestAccountLogin. The callback reports success as handler message 4 with a stored
 * result, and failure as message 1 carrying the account. handleAccountResult removes a failed
 * account and hands off to another login method. The return button and the back key deliver a
 * 102121 result and close the screen.
 */
package cm.pass.sdk.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cm.pass.sdk.listener.LoginCallback;
import cm.pass.sdk.entity.Account;
import cm.pass.sdk.data.AccountStore;
import cm.pass.sdk.data.ResultFactory;
import cm.pass.sdk.utils.AuthManager;
import cm.pass.sdk.utils.AuthPrefs;
import cm.pass.sdk.utils.NetworkHelper;
import cm.pass.sdk.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChooseAccountActivity extends BaseActivity {
   protected static final String TAG = ChooseAccountActivity.class.getSimpleName();
   private ListView listView;
   private TextView exceptionText;
   private TextView titleNameText;
   private TextView titleSwitchButton;
   private Button titleReturnButton;
   private LinearLayout exceptionLayout;
   Context context;
   /**
    * Replaced by the list from the extras; accounts are removed from it as logins with them fail.
    */
   List<Account> accounts = new ArrayList<>();
   AccountAdapter adapter;
   AccountHandler handler;
   private String loginType;
   JSONObject result = null;
   private String sessionId;
   String appId = "";
   String appKey = "";

   /**
    * Unlike the login screen, this has no empty-text check; message 3 always follows 5000 ms
    * later.
    */
   private void showException(String msg) {
      this.exceptionText.setText(msg);
      this.exceptionLayout.setVisibility(View.VISIBLE);
      this.handler.sendEmptyMessageDelayed(3, 5000L);
   }

   final void loginWithAccount(final Account account) {
      if(!NetworkHelper.isNetworkAvailable(this.context)) {
         // With no network, the selection is reset to -1 and no request is made.
         this.adapter.setSelectedPosition(-1);
         this.showException(this.getString(ResourceHelper.getStringId(this.context, "umcsdk_network_error")));
      } else {
         // Items stay disabled until the callback re-enables them on either outcome, so a second
         // tap cannot start a parallel login.
         this.adapter.setItemsEnabled(false);
         LoginCallback loginCallback = new LoginCallback() {
            public void onLoginResult(boolean isSuccess, String resultCode, String resultDesc, String token, String uid, String phone, String authCode, String srand, String extra1, String extra2, String extra3, String extra4) {
               ChooseAccountActivity.this.adapter.setItemsEnabled(true);
               if(isSuccess) {
                  ChooseAccountActivity.this.result = ResultFactory.create(resultCode, uid, token, phone, resultDesc, srand);
                  ChooseAccountActivity.this.handler.sendEmptyMessage(4);
               } else {
                  Message msg = ChooseAccountActivity.this.handler.obtainMessage();
                  msg.what = 1;
                  // The failed account travels as msg.obj, so the handler knows which one to drop.
                  msg.obj = account;
                  msg.sendToTarget();
               }

            }
         };
         AuthManager.getInstance(this.context).requestAccountLogin(this.appId, this.appKey, this.loginType, this.sessionId, account, loginCallback);
      }
   }

   private void reloadLayout() {
      // Only the views are rebuilt; the new exception area starts empty, so an error on screen is
      // not carried over.
      this.initViews();
   }

   private void initData() {
      this.context = this;
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.handler = new AccountHandler(this);
      Bundle bundle = this.getIntent().getExtras();
      if(bundle != null) {
         // Unchecked cast of the serialized list; the adapter below is built on the same list
         // object.
         this.accounts = (List)bundle.getSerializable("key_accounts");
         this.appId = bundle.getString("KEY_APPID");
         this.appKey = bundle.getString("KEY_APPKEY");
         this.loginType = bundle.getString("key_logintype");
         this.sessionId = bundle.getString("key_sessionid");
      }

      // Created once and reattached by each initViews, so adapter state survives a layout rebuild.
      this.adapter = new AccountAdapter(this.context, this.accounts);
   }

   private void initTitleBar() {
      this.titleNameText = (TextView)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_title_name_text"));
      this.titleSwitchButton = (TextView)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_title_switch_button"));
      this.titleReturnButton = (Button)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_title_return_button"));

      try {
         this.titleNameText.setText(this.getString(ResourceHelper.getStringId(this.context, "umcsdk_login")) + this.getPackageManager().getApplicationLabel(this.getPackageManager().getApplicationInfo(this.getPackageName(), 0)));
      } catch (PackageManager.NameNotFoundException ex) {
         ex.printStackTrace();
      }

      this.titleReturnButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            // Same cancel code 102121 as the back key, with "auth_code" as the description.
            JSONObject ret = ResultFactory.create("102121", "", "", "", "auth_code", "");
            AuthManager.getInstance(ChooseAccountActivity.this.context).deliverResult(ret);
            ChooseAccountActivity.this.finishAuth();
         }
      });
      this.titleSwitchButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            // Hands off without closing this screen or delivering a result.
            AuthPrefs.switchToOtherLogin(ChooseAccountActivity.this.context, ChooseAccountActivity.this.appId, ChooseAccountActivity.this.appKey, "");
         }
      });
   }

   final void showAccounts() {
      // Marks the adapter's login as finished, then queues message 5 after 500 ms.
      this.adapter.setLoginFinished(true);
      this.handler.sendEmptyMessageDelayed(5, 500L);
   }

   /**
    * Delivers the stored result and closes the screen, releasing AuthManager only after
    * deliverResult and removeActivity have used it.
    */
   final void loginAndFinish() {
      AuthManager.getInstance(this.context).deliverResult(this.result);
      this.finishAuth();
      AuthManager.getInstance(this.context).release();
   }

   final void hideException() {
      this.exceptionText.setText("");
      this.exceptionLayout.setVisibility(View.GONE);
   }

   protected void initViews() {
      this.setContentView(ResourceHelper.getLayoutId(this, "umcsdk_account"));
      this.initTitleBar();
      this.listView = (ListView)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_account_listview"));
      this.exceptionText = (TextView)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_exception_text"));
      this.exceptionLayout = (LinearLayout)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_exception_layout"));
      this.listView.setAdapter(this.adapter);
      this.adapter.setOnItemClickListener(new ItemClickListener() {
         public void onItemClick(View v, int position) {
            // The position indexes the activity's own list, the one the adapter was built from.
            ChooseAccountActivity.this.loginWithAccount(ChooseAccountActivity.this.accounts.get(position));
         }
      });
   }

   protected void handleAccountResult(Account account) {
      // Drop the failed account and close the screen when none is left
      AccountStore.getInstance(this.context).remove(account.getId());
      // List.remove(Object) matches by equals; if no element matches, the list is unchanged.
      this.accounts.remove(account);
      if(this.accounts.size() <= 0) {
         this.finishAuth();
      } else {
         this.adapter.setAccounts(this.accounts);
      }

      // This still runs after finishAuth has closed the screen for the last account, so the
      // hand-off happens either way. A valid status goes to the session-aware switch with true and
      // the session id; any other status goes to the plain switch with the failure text.
      if(AuthPrefs.isValidStatus(account.getStatus())) {
         AuthPrefs.switchToOtherLoginWithSession(this.context, this.appId, this.appKey, true, this.sessionId);
      } else {
         AuthPrefs.switchToOtherLogin(this.context, this.appId, this.appKey, this.getString(ResourceHelper.getStringId(this.context, "umcsdk_login_failure")));
      }

   }

   protected void finishAuth() {
      // Unlike the login screen, there is no timeout or dialog to clean up here.
      AuthManager.getInstance(this.context).removeActivity(this);
      this.finish();
   }

   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // Both orientations rebuild the layout; any other orientation value is ignored.
      if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
         this.reloadLayout();
      } else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
         this.reloadLayout();
      }

   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initData();
      this.initViews();
   }

   /**
    * Back, on its first event, delivers the same 102121 result as the return button. Only back is
    * consumed; other keys get the default handling.
    */
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
         JSONObject ret = ResultFactory.create("102121", "", "", "", "auth_code", "");
         AuthManager.getInstance(this.context).deliverResult(ret);
         this.finishAuth();
      }

      return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
   }
}
