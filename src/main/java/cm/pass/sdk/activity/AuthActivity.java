/*
 * Runs the one-tap login screen. initData reads the intent extras and builds the handler and
 * dialog, and initViews inflates the layout and wires the controls. startLogin asks AuthManager
 * for a login and posts TimeoutTask for 8 seconds later. The login callback and TimeoutTask both
 * check the shared finished flag, so only the first to set it handles the outcome; cancel and the
 * switch button set it too. Outcomes go to AuthHandler as message codes or are handed off through
 * AuthPrefs.switchToOtherLogin, and a JSON result is delivered to AuthManager before finishAuth
 * closes the screen.
 */
package cm.pass.sdk.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.pass.sdk.listener.LoginCallback;
import cm.pass.sdk.data.ResultFactory;
import cm.pass.sdk.utils.AuthManager;
import cm.pass.sdk.utils.AuthPrefs;
import cm.pass.sdk.utils.LocalStore;
import cm.pass.sdk.utils.NetworkHelper;
import cm.pass.sdk.utils.ResourceHelper;
import cm.pass.sdk.utils.SdkLog;
import cm.pass.sdk.widget.LoadingDialog;
import cm.pass.sdk.widget.LoadingImageVIew;

import org.json.JSONObject;

public class AuthActivity extends BaseActivity {
   protected static final String TAG = AuthActivity.class.getSimpleName();
   /**
    * These are static, so the texts loaded from resources in initData are shared by every
    * instance; the literals hold only until the first initData runs.
    */
   private static String autoLoginText = "本机号码登录中";
   private static String oneKeyLoginText = "本机号码一键登录";
   private TextView titleNameText;
   private TextView titleSwitchButton;
   private Button titleReturnButton;
   private TextView serverClauseText;
   private CheckBox serverCheckBox;
   private TextView authorClauseText;
   private CheckBox authorCheckBox;
   private CheckBox capabilityCheckBox;
   private TextView freeSmsText;
   private TextView loginText;
   private LoadingImageVIew loadingImage;
   private TextView exceptionText;
   RelativeLayout loginButton;
   LinearLayout serverLayout;
   private LinearLayout exceptionLayout;
   LinearLayout capaidsLayout;
   /**
    * Receives message codes 1, 2, 3 and 4 from this class and from TimeoutTask; what each code
    * does is decided in AuthHandler.
    */
   AuthHandler handler;
   LoadingDialog loadingDialog;
   Context context;
   String appId = "";
   String appKey = "";
   private String networkType = "";
   /**
    * Error text currently on screen, kept so it can be shown again when the views are rebuilt.
    */
   private String desc = "";
   /**
    * Outcome JSON built by ResultFactory; finishWithResult delivers whatever is stored here at
    * that moment.
    */
   JSONObject result = null;
   /**
    * showLoading comes from the KEY_LOADING extra and makes initViews start a login at once;
    * isLoading is true from startLogin until the callback; finished marks the current attempt as
    * settled by the callback, the timeout, cancel or the switch button.
    */
   boolean showLoading = false;
   boolean finished = false;
   boolean isLoading = false;
   /**
    * Capability ids and relay state are read again from LocalStore on every initViews; capaids is
    * sent with the login only when the capability box is checked.
    */
   String capaids = "";
   String relayState = "";
   private AuthReceiver verifyReceiver;
   /**
    * One task per activity, reused for every attempt: startLogin posts it, and the switch button,
    * the failure hand-off and finishAuth remove it.
    */
   Runnable timeoutTask = new TimeoutTask(this);
   private String sessionId;

   /**
    * Empty or null text is ignored, so nothing is shown and no message 3 is queued; otherwise the
    * text is remembered in desc and message 3 follows 5000 ms later.
    */
   private void showException(String msg) {
      if(!TextUtils.isEmpty(msg)) {
         this.desc = msg;
         this.exceptionText.setText(msg);
         this.exceptionLayout.setVisibility(View.VISIBLE);
         this.handler.sendEmptyMessageDelayed(3, 5000L);
      }

   }

   private void refreshLayout() {
      // The text is read from the old view before initViews replaces the content view, since the
      // new layout starts with an empty exception area.
      this.desc = this.exceptionText.getText().toString().trim();
      this.initViews();
      if(!TextUtils.isEmpty(this.desc)) {
         this.showException(this.desc);
      }

      // A running attempt is not restarted, because isLoading blocks the auto-start in initViews,
      // so only the loading look is put back on the new views.
      if(this.isLoading) {
         this.showLoadingState();
      }

   }

   private void initData() {
      this.context = this;
      // This must come before setContentView, which is why onCreate calls initData before
      // initViews; Android throws if a window feature is requested after content is set.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      DisplayMetrics dm = new DisplayMetrics();
      this.getWindowManager().getDefaultDisplay().getMetrics(dm);
      this.networkType = AuthPrefs.getNetworkType(this);
      this.handler = new AuthHandler(this);
      Bundle bundle = this.getIntent().getExtras();
      // Overwrites the shared static texts with the localized resource strings.
      oneKeyLoginText = this.getResources().getString(ResourceHelper.getStringId(this.context, "umcsdk_login_owner_number"));
      autoLoginText = this.getResources().getString(ResourceHelper.getStringId(this.context, "umcsdk_auto_login_ing"));
      // Without extras, appId and appKey stay empty strings and sessionId stays null.
      if(bundle != null) {
         this.appId = bundle.getString("KEY_APPID");
         this.appKey = bundle.getString("KEY_APPKEY");
         this.desc = bundle.getString("KEY_DESC");
         this.showLoading = bundle.getBoolean("KEY_LOADING", false);
         this.sessionId = bundle.getString("key_sessionid");
      }

      this.loadingDialog = new LoadingDialog(this.context, android.R.style.Theme_Translucent_NoTitleBar);
      this.loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
         public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the first back event dismisses; returning false leaves the key to the dialog's
            // default handling as well.
            if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
               AuthActivity.this.loadingDialog.dismiss();
            }

            return false;
         }
      });
   }

   private void initTitleBar() {
      this.titleNameText = (TextView)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_title_name_text"));
      this.titleSwitchButton = (TextView)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_title_switch_button"));
      this.titleReturnButton = (Button)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_title_return_button"));

      try {
         // Title is the umcsdk_login string followed by the app's label; if the package lookup
         // fails, only the stack trace is printed and the title keeps its layout text.
         this.titleNameText.setText(this.getString(ResourceHelper.getStringId(this.context, "umcsdk_login")) + this.getPackageManager().getApplicationLabel(this.getPackageManager().getApplicationInfo(this.getPackageName(), 0)));
      } catch (PackageManager.NameNotFoundException ex) {
         ex.printStackTrace();
      }

      this.titleReturnButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            AuthActivity.this.cancelLogin();
         }
      });
      this.titleSwitchButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            // The timeout is cancelled and the attempt marked finished before the hand-off, so
            // neither a late callback nor the timeout acts on it; this screen stays open with its
            // controls re-enabled.
            AuthActivity.this.handler.removeCallbacks(AuthActivity.this.timeoutTask);
            AuthActivity.this.finished = true;
            AuthPrefs.switchToOtherLogin(AuthActivity.this.context, AuthActivity.this.appId, AuthActivity.this.appKey, "");
            AuthActivity.this.resetLoginUi();
         }
      });
   }

   private void initViews() {
      // Replaces the whole content view, so every view field below is looked up again;
      // refreshLayout relies on this to rebuild after rotation.
      this.setContentView(ResourceHelper.getLayoutId(this, "umcsdk_login"));
      this.initTitleBar();
      this.serverClauseText = (TextView)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_server_clause"));
      this.serverCheckBox = (CheckBox)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_server_checkbox"));
      this.authorClauseText = (TextView)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_author_server_clause"));
      this.authorCheckBox = (CheckBox)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_author_server_checkbox"));
      this.freeSmsText = (TextView)this.findViewById(ResourceHelper.getViewId(this.context, "umcsdk_free_sms_text"));
      this.loginText = (TextView)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_login_text"));
      this.loadingImage = (LoadingImageVIew)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_waitbar"));
      this.exceptionText = (TextView)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_exception_text"));
      this.loginButton = (RelativeLayout)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_login_btn"));
      this.exceptionLayout = (LinearLayout)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_exception_layout"));
      this.capaidsLayout = (LinearLayout)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_capaids_layout"));
      this.serverLayout = (LinearLayout)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_server_layout"));
      this.capabilityCheckBox = (CheckBox)this.findViewById(ResourceHelper.getViewId(this, "umcsdk_capability_checkbox"));
      String storedCapaids = AuthPrefs.formatCapaids(LocalStore.getInstance().getString(this, "KEY_CAPAIDS"));
      this.capaids = storedCapaids;
      this.relayState = LocalStore.getInstance().getString(this.context, "KEY_RELAY_STATE");
      // Without capability ids the terms layout is shown, otherwise the capability layout
      this.serverLayout.setVisibility(TextUtils.isEmpty(this.capaids)?View.VISIBLE:View.GONE);
      this.capaidsLayout.setVisibility(TextUtils.isEmpty(this.capaids)?View.GONE:View.VISIBLE);
      this.freeSmsText.setVisibility(View.VISIBLE);
      // getNetworkLabel returns an empty string for network types other than "3" and "4", leaving
      // the text empty.
      this.freeSmsText.setText(this.getNetworkLabel());
      this.loginButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            AuthActivity.this.startLogin();
         }
      });
      // Each box sets the button's enabled state from its own checked value alone; the other box
      // is not consulted.
      this.serverCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AuthActivity.this.loginButton.setEnabled(isChecked);
         }
      });
      this.authorCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AuthActivity.this.loginButton.setEnabled(isChecked);
         }
      });
      // Tapping either clause text opens the loading dialog, which the back key on the dialog
      // dismisses.
      this.serverClauseText.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            AuthActivity.this.loadingDialog.show();
         }
      });
      this.authorClauseText.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            AuthActivity.this.loadingDialog.show();
         }
      });
      // Auto-starts a login when the caller asked for loading and none is running, so rebuilding
      // the layout mid-login does not start a second one.
      if(this.showLoading && !this.isLoading) {
         this.startLogin();
      }

   }

   /**
    * Reverse of showLoadingState; called by the switch button and TimeoutTask once an attempt is
    * abandoned.
    */
   final void resetLoginUi() {
      this.loginText.setText(oneKeyLoginText);
      this.freeSmsText.setVisibility(View.VISIBLE);
      this.loadingImage.stopLoading();
      this.loginButton.setClickable(true);
      this.serverClauseText.setClickable(true);
      this.authorClauseText.setClickable(true);
      this.serverCheckBox.setClickable(true);
      this.authorCheckBox.setClickable(true);
      this.capabilityCheckBox.setClickable(true);
   }

   /**
    * Makes the button, clauses and checkboxes unclickable while a request runs, so a second tap
    * cannot start another login.
    */
   private void showLoadingState() {
      this.loginText.setText(autoLoginText);
      this.freeSmsText.setVisibility(View.GONE);
      this.loadingImage.startLoading();
      this.loginButton.setClickable(false);
      this.serverClauseText.setClickable(false);
      this.authorClauseText.setClickable(false);
      this.serverCheckBox.setClickable(false);
      this.authorCheckBox.setClickable(false);
      this.capabilityCheckBox.setClickable(false);
      this.serverClauseText.setTextColor(Color.parseColor("#646464"));
   }

   final void cancelLogin() {
      // Setting finished first makes a callback or timeout that arrives afterwards skip its
      // handling.
      this.finished = true;
      this.result = ResultFactory.create("102121", "", "", "", "用户取消登录", "");
      AuthManager.getInstance(this.context).deliverResult(this.result);
      this.finishAuth();
   }

   final void startLogin() {
      // The network type is re-read at tap time; "-1" only shows the error and no request is made.
      this.networkType = AuthPrefs.getNetworkType(this.context);
      if(this.networkType.equals("-1")) {
         this.showException(this.getString(ResourceHelper.getStringId(this.context, "umcsdk_network_error")));
      } else {
         this.finished = false;
         this.isLoading = true;
         this.showLoadingState();
         LoginCallback callback = new LoginCallback() {
            public void onLoginResult(boolean isSuccess, String resultCode, String resultDesc, String token, String uid, String phone, String authCode, String srand, String extra1, String extra2, String extra3, String extra4) {
               // These are cleared before the finished check, so a result arriving after timeout
               // or cancel still ends the loading state and stops initViews from auto-starting
               // again.
               AuthActivity.this.isLoading = false;
               AuthActivity.this.showLoading = false;
               if(!AuthActivity.this.finished) {
                  AuthActivity.this.finished = true;
                  if(isSuccess) {
                     AuthActivity.this.result = ResultFactory.create(resultCode, uid, token, phone, resultDesc, srand);
                     AuthActivity.this.handler.sendEmptyMessage(2);
                  } else {
                     String msg;
                     // A code starting with "70", such as "7001", picks umcsdk_openapi_error and
                     // any other code picks umcsdk_login_failure; that text replaces resultDesc in
                     // the stored result.
                     if(resultCode.startsWith("70")) {
                        msg = AuthActivity.this.getString(ResourceHelper.getStringId(AuthActivity.this.context, "umcsdk_openapi_error"));
                     } else {
                        msg = AuthActivity.this.getString(ResourceHelper.getStringId(AuthActivity.this.context, "umcsdk_login_failure"));
                     }

                     // If another login method is available, the attempt is handed to it with the
                     // message and the timeout is removed; otherwise the failure result is stored
                     // and message 4 is sent.
                     if(AuthPrefs.canSwitchLogin(AuthActivity.this.context)) {
                        AuthPrefs.switchToOtherLogin(AuthActivity.this.context, AuthActivity.this.appId, AuthActivity.this.appKey, msg);
                        AuthActivity.this.handler.removeCallbacks(AuthActivity.this.timeoutTask);
                        AuthActivity.this.handler.sendEmptyMessage(1);
                     } else {
                        AuthActivity.this.result = ResultFactory.create(resultCode, uid, token, phone, msg, srand);
                        AuthActivity.this.handler.sendEmptyMessage(4);
                     }
                  }

               }
            }
         };
         // The request gets the relay state read in initViews, and an empty capability string when
         // the box is unchecked.
         AuthManager.getInstance(this.context).requestLogin(this.appId, this.appKey, this.networkType, this.relayState, this.capabilityCheckBox.isChecked()?this.capaids:"", this.sessionId, callback);
         // Give up on the login if no result arrives within 8 seconds
         this.handler.postDelayed(this.timeoutTask, 8000L);
      }
   }

   /**
    * Shows the completion image and success text, then queues message 4 after 500 ms so the
    * success state stays visible briefly.
    */
   final void onLoginSuccess() {
      this.loadingImage.showComplete(ResourceHelper.getDrawableId(this.context, "umcsdk_load_complete_w"));
      this.loginText.setText(this.getString(ResourceHelper.getStringId(this.context, "umcsdk_login_success")));
      this.handler.sendEmptyMessageDelayed(4, 500L);
   }

   /**
    * Delivers the stored result and closes the screen; release runs after deliverResult and
    * removeActivity, which both use the AuthManager instance.
    */
   final void finishWithResult() {
      AuthManager.getInstance(this.context).deliverResult(this.result);
      this.finishAuth();
      AuthManager.getInstance(this.context).release();
   }

   /**
    * Empties desc as well as the view, so nothing is carried over if the layout is rebuilt.
    */
   final void clearException() {
      this.desc = "";
      this.exceptionText.setText(this.desc);
      this.exceptionLayout.setVisibility(View.GONE);
   }

   private void finishAuth() {
      // The pending timeout is removed so it cannot run after the activity has finished.
      this.handler.removeCallbacks(this.timeoutTask);
      // A showing dialog is dismissed before finish so its window is not left attached to a
      // finished activity.
      if(this.loadingDialog != null && this.loadingDialog.isShowing()) {
         this.loadingDialog.dismiss();
      }

      AuthManager.getInstance(this.context).removeActivity(this);
      this.finish();
   }

   /**
    * Picks the label from networkType and the operator type: "4" gives umcsdk_cmcc_wifi or
    * umcsdk_other_wifi, and "3" gives umcsdk_cmcc_wap or umcsdk_other_wap, with the cmcc variant
    * only for operator "1"; any other type gives "". For example, type "3" with operator "2"
    * yields umcsdk_other_wap.
    */
   public String getNetworkLabel() {
      String op = NetworkHelper.getOperatorType(this.context);
      return "4".equals(this.networkType)?("1".equals(op)?this.getString(ResourceHelper.getStringId(this.context, "umcsdk_cmcc_wifi")):this.getString(ResourceHelper.getStringId(this.context, "umcsdk_other_wifi"))):("3".equals(this.networkType)?("1".equals(op)?this.getString(ResourceHelper.getStringId(this.context, "umcsdk_cmcc_wap")):this.getString(ResourceHelper.getStringId(this.context, "umcsdk_other_wap"))):"");
   }

   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // Both orientations rebuild the layout; any other orientation value leaves the views as they
      // are.
      if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
         SdkLog.info("", "onConfigurationChanged ORIENTATION_LANDSCAPE");
         this.refreshLayout();
      } else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
         SdkLog.info("", "onConfigurationChanged ORIENTATION_PORTRAIT");
         this.refreshLayout();
      }

   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initData();
      this.initViews();
      this.networkType = AuthPrefs.getNetworkType(this.context);
      // A fixed text is used here, while startLogin shows the umcsdk_network_error resource for
      // the same case.
      if("-1".equals(this.networkType)) {
         this.showException("网络连接异常");
      }

      this.verifyReceiver = new AuthReceiver(this);
      // Registered for the whole life of the activity; onDestroy unregisters it.
      this.registerReceiver(this.verifyReceiver, new IntentFilter("cm.pass.sdk.ACTION_VERIFY_CLIENT"));
   }

   protected void onDestroy() {
      // The null check covers a destroy that happens before onCreate reached the registration.
      if(this.verifyReceiver != null) {
         this.unregisterReceiver(this.verifyReceiver);
      }

      super.onDestroy();
   }

   /**
    * Back, on its first event, cancels and delivers 102121. Only back is consumed; other keys get
    * the default handling.
    */
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
         this.cancelLogin();
      }

      return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
   }
}
