package com.talvonia.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * DownloadApk's notification on the main thread: the progress, then on completion the installer for
 * the downloaded APK (and the service stops), or on failure a word to the user.
 */
class DownloadProgressHandler extends Handler {

	static final int PROGRESS = 0, COMPLETE = 1, FAILED = 2;

	private final DownloadApk service;

	DownloadProgressHandler(DownloadApk service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		int percent = (int) (DownloadApk.getProgress(service) * 100);
		if (msg.what != PROGRESS)
			service.timer.cancel();
		DownloadApk.getNotificationView(service).setTextViewText(R.id.notification_text,
				msg.what == COMPLETE ? "下载完成" : msg.what == FAILED ? "下载失败" : "已下载 " + percent + "%");
		DownloadApk.getNotificationView(service).setProgressBar(R.id.notification_progress, 100, percent, false);
		DownloadApk.getNotification(service).contentView = DownloadApk.getNotificationView(service);
		DownloadApk.getNotificationManager(service).notify(DownloadApk.NOTIFICATION_ID, DownloadApk.getNotification(service));
		if (msg.what == COMPLETE) {
			service.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(DownloadApk.getApkFile(service)),
					"application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			service.stopSelf();
		} else if (msg.what == FAILED) {
			Toast.makeText(service, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
			service.stopSelf();
		}
	}
}
