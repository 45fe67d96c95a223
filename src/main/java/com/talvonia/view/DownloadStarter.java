package com.talvonia.view;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

/**
 * DownloadApk's first step, off the main thread: asks the APK's address for its size and file name,
 * readies the file and starts the transfer and the progress notification.
 */
class DownloadStarter implements Runnable {

	private final DownloadApk service;

	DownloadStarter(DownloadApk service) {
		this.service = service;
	}

	/** A connection to the URL, through the mobile network's proxy when the service uses one. */
	static HttpURLConnection open(DownloadApk service, URL url) throws java.io.IOException {
		HttpURLConnection connection = (HttpURLConnection) (DownloadApk.isUseProxy(service) ? url.openConnection(new Proxy(Proxy.Type.HTTP,
				new InetSocketAddress(DownloadApk.getProxyHost(service), DownloadApk.getProxyPort(service)))) : url.openConnection());
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		return connection;
	}

	public void run() {
		try {
			URL url = DownloadApk.setDownloadUrl(service, new URL(DownloadApk.getApkUrl(service)));
			HttpURLConnection connection = open(service, url);
			connection.setRequestMethod("HEAD");
			service.connection = connection;
			DownloadApk.setTotalSize(service, connection.getContentLength());
			service.fileName = DownloadApk.resolveFileNameFrom(service, connection);
			connection.disconnect();
			DownloadApk.setApkFile(service, new File(DownloadApk.getStorageDir(service), service.fileName));
			service.prepareFile();
			service.startProgressTimer();
		} catch (Exception e) {
			DownloadApk.getProgressHandler(service).sendEmptyMessage(DownloadProgressHandler.FAILED);
		}
	}
}
