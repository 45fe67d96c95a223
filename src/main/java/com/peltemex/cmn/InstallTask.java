/*
 * Copies an APK bundled in assets to a context file in the background and hands it to the
 * installer. A loading dialog is shown in beforeTask and dismissed in afterTask. If no path comes
 * back, or the install cannot be started, a toast shows the failure message.
 */
package com.peltemex.cmn;

import android.content.Context;

import com.drasavel.and.Client;
import com.drasavel.and.EasyTask;
import com.drasavel.and.ResUtil;
import com.drasavel.and.Toaster;
import com.peltemex.cmn.view.dlg.HotelsLoadingDialog;

import java.io.IOException;

public class InstallTask extends EasyTask<Void, Void, String> {

	private Context ctx;
	private String assetsPath;
	private String failedMsg;
	private String loadingmsg;

	private HotelsLoadingDialog installTaskDialog = null;

	public InstallTask(Context ctx, String assetsPath, String loadingmsg, String failedMsg) {
		this.ctx = ctx;
		this.installTaskDialog = new HotelsLoadingDialog(ctx);
		this.assetsPath = assetsPath;
		this.failedMsg = failedMsg;
		this.loadingmsg = loadingmsg;
	}

	@Override
	public void afterTask(String apkPath, Exception e) {
		super.afterTask(apkPath, e);

		installTaskDialog.dismiss();
		// goInstallApk is tried only when a path came back, and a false return from it is treated
		// like a missing path.
		if (apkPath == null || !Client.goInstallApk(ctx, apkPath)) {
			Toaster.shows(ctx, failedMsg);
		}
	}

	@Override
	public void beforeTask() {
		super.beforeTask();

		installTaskDialog.show(loadingmsg);
	}

	@Override
	public String inTask() throws IOException {

		return ResUtil.writeToCtxFile(ctx, ctx.getAssets().open(assetsPath), "temp.apk", 1);
	}

}
