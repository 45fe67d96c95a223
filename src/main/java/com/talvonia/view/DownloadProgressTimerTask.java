package com.talvonia.view;

import java.util.TimerTask;

/** Every 2 s of a download: has the service's handler show the progress. */
class DownloadProgressTimerTask extends TimerTask {

	private final DownloadApk service;

	DownloadProgressTimerTask(DownloadApk service) {
		this.service = service;
	}

	@Override
	public void run() {
		DownloadApk.getProgressHandler(service).sendEmptyMessage(DownloadProgressHandler.PROGRESS);
	}
}
