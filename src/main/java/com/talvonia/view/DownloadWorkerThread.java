package com.talvonia.view;

import java.io.EOFException;
import java.io.IOException;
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
				if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
					skipFully(in, from);
				}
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

	private static void skipFully(InputStream in, long count) throws IOException {
		byte[] scrap = new byte[8192];
		while (count > 0) {
			int n = in.read(scrap, 0, (int) Math.min(scrap.length, count));
			if (n < 0) {
				throw new EOFException();
			}
			count -= n;
		}
	}
}
