package com.talvonia.view;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

/**
 * Transfers the APK's bytes from where the download stands (a resumed one asks for the rest) into its
 * file, counting them on the service; tells the service's handler when it is complete or has failed.
 */
class DownloadWorkerThread extends Thread {

	private final DownloadApk service;

	DownloadWorkerThread(DownloadApk service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			int from = DownloadApk.getDownloadedSize(service);
			HttpURLConnection connection = DownloadStarter.open(service, DownloadApk.getDownloadUrl(service));
			connection.setRequestProperty("Range", "bytes=" + from + "-");
			InputStream in = connection.getInputStream();
			RandomAccessFile file = new RandomAccessFile(DownloadApk.getApkFile(service), "rw");
			try {
				file.seek(from);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					file.write(buffer, 0, n);
					service.addProgress(n);
				}
			} finally {
				file.close();
				in.close();
				connection.disconnect();
			}
			DownloadApk.getProgressHandler(service).sendEmptyMessage(service.isComplete() ? DownloadProgressHandler.COMPLETE
					: DownloadProgressHandler.FAILED);
		} catch (Exception e) {
			DownloadApk.getProgressHandler(service).sendEmptyMessage(DownloadProgressHandler.FAILED);
		}
	}
}
