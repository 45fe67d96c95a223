/*
 * Runs 8 seconds after AuthActivity.startLogin posts it. If the attempt is still open, it settles
 * it by handing off to another login method or by finishing with result code 102102.
 */
package cm.pass.sdk.activity;

import cm.pass.sdk.data.ResultFactory;
import cm.pass.sdk.utils.AuthPrefs;
import cm.pass.sdk.utils.ResourceHelper;

class TimeoutTask implements Runnable {
   final AuthActivity activity;

   TimeoutTask(AuthActivity activity) {
      this.activity = activity;
   }

   public void run() {
      // Only act if no login result has arrived yet
      if(!this.activity.finished) {
         // Set first, so a callback that arrives later, for example at 9 seconds, skips its
         // handling.
         this.activity.finished = true;
         this.activity.resetLoginUi();
         if(AuthPrefs.canSwitchLogin(this.activity.context)) {
            this.activity.resetLoginUi();
            AuthPrefs.switchToOtherLogin(this.activity.context, this.activity.appId, this.activity.appKey, this.activity.getString(ResourceHelper.getStringId(this.activity.context, "umcsdk_login_failure")));
         } else {
            // With no other login method available, the attempt ends with 102102 and message 4.
            this.activity.result = ResultFactory.create("102102", "", "", "", "", "");
            this.activity.handler.sendEmptyMessage(4);
         }

      }
   }
}
