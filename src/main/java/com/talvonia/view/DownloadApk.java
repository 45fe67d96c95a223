/*
 * Downloads an APK into external storage as a started service. onStart reads the "loadstatus"
 * preferences: web mode 0 resumes from the saved downloadSize, progress and apkUrl, while any
 * other mode starts from zero with webApkUrl. It then sets up the notification views and proxy
 * settings and runs DownloadStarter on a new thread. prepareFile sizes the target file and starts
 * a DownloadWorkerThread. Progress is added through the synchronized addProgress, saved in mode 0,
 * and can be polled by a timer every 2 seconds. Static accessors give those helper classes access
 * to private state.
 */
package com.talvonia.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadApk extends Service
{
	/** The id of the download's progress notification. */
	public static final int NOTIFICATION_ID = 2;
	public HttpURLConnection connection;
	public String fileName;
	private String apkUrl;
	private URL downloadUrl;
	/* Total size of the file to download */
	private int totalSize;
	/**
	 * A fraction of the whole file, between 0 and 1, derived in addProgress.
	 */
	private float progress = 0.0F;
	private int downloadedSize = 0;
	/* The downloaded file */
	private File apkFile;
	private File storageDir;
	private NotificationManager notificationManager;
	private Notification notification = new Notification();
	private RemoteViews notificationView;
	private boolean useProxy;
	private String proxyHost;
	private int proxyPort;
	private Thread downloadThread;
	private Handler progressHandler = new DownloadProgressHandler(this);
	/**
	 * Defaults to 1, which means a fresh download. onStart replaces it with the stored "web"
	 * preference, and only the value 0 enables saving and resuming.
	 */
	private int webMode = 1;
	public Timer timer = new Timer();

	public static int getDownloadedSize(DownloadApk paramDownloadApk)
	{
		return paramDownloadApk.downloadedSize;
	}

	public static int setTotalSize(DownloadApk paramDownloadApk, int paramInt)
	{
		paramDownloadApk.totalSize = paramInt;
		return paramInt;
	}

	public static File setApkFile(DownloadApk paramDownloadApk,
			File paramFile)
	{
		paramDownloadApk.apkFile = paramFile;
		return paramFile;
	}

	public static String resolveFileNameFrom(
			DownloadApk paramDownloadApk,
			HttpURLConnection paramHttpURLConnection)
	{
		return paramDownloadApk.resolveFileName(paramHttpURLConnection);
	}

	private String resolveFileName(HttpURLConnection paramHttpURLConnection)
	{
		String str1 = this.apkUrl.substring(1 + this.apkUrl.lastIndexOf('/'));
		if ((str1 == null) || ("".equals(str1.trim())))
		{
			int i = 0;
			// Walks the headers by index until getHeaderField returns null, which marks the end.
			// The Content-Disposition key is matched without regard to case.
			while (true)
			{
				String str2 = paramHttpURLConnection.getHeaderField(i);
				if (str2 == null)
				{
					// With no usable header, a random UUID plus ".apk" is used as the name.
					return UUID.randomUUID() + ".apk";
				}
				String headerKey = paramHttpURLConnection.getHeaderFieldKey(i);
				if ((headerKey != null) && "content-disposition"
						.equals(headerKey.toLowerCase()))
				{
					// The value is lower-cased before matching, and the greedy ".*" makes group 1
					// everything after the last "filename=". So "attachment; filename=App.apk"
					// yields "app.apk".
					Matcher localMatcher = Pattern.compile(
							".*filename=(.*)").matcher(str2.toLowerCase());
					if (localMatcher.find())
						return localMatcher.group(1);
				}
				i++;
			}
		}
		return str1;
	}

	public static URL setDownloadUrl(DownloadApk paramDownloadApk,
			URL paramURL)
	{
		paramDownloadApk.downloadUrl = paramURL;
		return paramURL;
	}

	public static int getTotalSize(DownloadApk paramDownloadApk)
	{
		return paramDownloadApk.totalSize;
	}

	public static RemoteViews getNotificationView(
			DownloadApk paramDownloadApk)
	{
		return paramDownloadApk.notificationView;
	}

	public static Notification getNotification(DownloadApk paramDownloadApk)
	{
		return paramDownloadApk.notification;
	}

	public static float getProgress(DownloadApk paramDownloadApk)
	{
		return paramDownloadApk.progress;
	}

	public static NotificationManager getNotificationManager(
			DownloadApk paramDownloadApk)
	{
		return paramDownloadApk.notificationManager;
	}

	public static String getApkUrl(DownloadApk paramDownloadApk)
	{
		return paramDownloadApk.apkUrl;
	}

	public static File getStorageDir(DownloadApk paramDownloadApk)
	{
		return paramDownloadApk.storageDir;
	}

	public static boolean isUseProxy(DownloadApk paramDownloadApk)
	{
		return paramDownloadApk.useProxy;
	}

	public static String getProxyHost(DownloadApk paramDownloadApk)
	{
		return paramDownloadApk.proxyHost;
	}

	public static int getProxyPort(DownloadApk paramDownloadApk)
	{
		return paramDownloadApk.proxyPort;
	}

	public static URL getDownloadUrl(DownloadApk paramDownloadApk)
	{
		return paramDownloadApk.downloadUrl;
	}

	public static Handler getProgressHandler(DownloadApk paramDownloadApk)
	{
		return paramDownloadApk.progressHandler;
	}

	public static File getApkFile(DownloadApk paramDownloadApk)
	{
		return paramDownloadApk.apkFile;
	}

	public void startDownload()
	{
		new Thread(new DownloadStarter(this)).start();
	}

	/**
	 * synchronized so that increments from concurrent callers are not lost. For example, 512 bytes
	 * of a 2048-byte file gives progress 0.25, which is then saved in web mode 0.
	 */
	public synchronized void addProgress(int paramInt)
	{
		this.downloadedSize += paramInt;
		this.progress = ((float) this.downloadedSize / this.totalSize);
		saveStatus();
	}

	public void prepareFile()
	{
		try
		{
			// Mode "rw" creates the file if it is missing. When the size is known, it is set in
			// advance so that parts can be written at their offsets.
			RandomAccessFile localRandomAccessFile = new RandomAccessFile(
					this.apkFile, "rw");
			try
			{
				if (this.totalSize > 0)
					localRandomAccessFile.setLength(this.totalSize);
			}
			finally
			{
				// Closed in finally, so the handle is released even when setLength fails.
				localRandomAccessFile.close();
			}
			// A worker starts only while bytes remain. A resumed download that is already complete
			// leaves downloadThread null.
			if (this.downloadedSize < this.totalSize)
			{
				this.downloadThread = createDownloadThread();
				this.downloadThread.setPriority(7);
				this.downloadThread.start();
			}
			else
			{
				this.downloadThread = null;
			}
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
			// Any failure here, including a missing apkFile, is rethrown as a checked Exception
			// that this method does not declare.
			throw sneakyThrow(new Exception("file download fail"));
		}
	}

	public boolean isComplete()
	{
		// Exact equality: a downloadedSize that overshot totalSize would not count as complete.
		return this.downloadedSize == this.totalSize;
	}

	Thread createDownloadThread()
	{
		return new DownloadWorkerThread(this);
	}

	public void saveStatus()
	{
		// Only the resumable mode 0 writes progress, so a fresh download in mode 1 is never
		// recorded.
		if (this.webMode == 0)
		{
			SharedPreferences.Editor localEditor = getSharedPreferences(
					"loadstatus", MODE_PRIVATE).edit();
			localEditor.putInt("downloadSize", this.downloadedSize);
			localEditor.putFloat("progress", this.progress);
			localEditor.commit();
		}
	}

	public void startProgressTimer()
	{
		// The first run is immediate, then one run every 2000 ms until onDestroy cancels the
		// timer.
		this.timer.schedule(new DownloadProgressTimerTask(this), 0L,
				2000L);
	}

	@Override
	public IBinder onBind(Intent paramIntent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		Log.e("onCreate", "onCreate");
		this.notificationManager = (NotificationManager) getSystemService("notification");
		// Clears any notification left under id 2, the value of NOTIFICATION_ID, before a new
		// download begins.
		this.notificationManager.cancel(2);
	}

	@Override
	public void onDestroy()
	{
		// A finished resumable download resets the saved counters, so the next start in mode 0
		// begins from zero.
		if ((this.downloadedSize == this.totalSize) && (this.webMode == 0))
		{
			SharedPreferences.Editor localEditor = getSharedPreferences(
					"loadstatus", MODE_PRIVATE).edit();
			localEditor.putInt("downloadSize", 0);
			localEditor.putFloat("progress", 0.0F);
			localEditor.commit();
		}
		Log.e("onDestroy", "onDestroy");
		this.timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onStart(Intent paramIntent, int paramInt)
	{
		Log.e("onStart", "onStart");
		// Without mounted external storage there is nowhere to save the file, so the service shows
		// a toast and stops itself.
		if (Environment.getExternalStorageState().equals("mounted"))
		{
			this.storageDir = Environment.getExternalStorageDirectory();
			SharedPreferences localSharedPreferences = getSharedPreferences(
					"loadstatus", MODE_PRIVATE);
			this.webMode = localSharedPreferences.getInt("web", 1);
			if (this.webMode == 0)
			{
				this.downloadedSize = localSharedPreferences.getInt(
						"downloadSize", 0);
				this.apkUrl = localSharedPreferences.getString("apkUrl",
						"");
				this.progress = localSharedPreferences.getFloat("progress",
						0.0F);
			}
			else
			{
				this.downloadedSize = 0;
				this.apkUrl = localSharedPreferences.getString(
						"webApkUrl", "");
				this.progress = 0.0F;
			}
			this.notificationView = new RemoteViews(this.getPackageName(),
					R.layout.notification_view);
			this.notification.icon = R.drawable.xiazai;
			this.notification.tickerText = "下载中。。。";
			this.notificationView.setImageViewResource(R.id.image,
					R.drawable.xiazai);
			NetworkInfo localNetworkInfo = ((ConnectivityManager) getSystemService("connectivity"))
					.getActiveNetworkInfo();
			if (localNetworkInfo != null)
			{
				// No proxy is used on Wi-Fi. On other
				// networks the default proxy is used only when both host and port are set. With no
				// active network, the proxy fields keep their previous values.
				if (localNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
				{
					this.proxyHost = Proxy.getHost(this);
					this.proxyPort = Proxy.getPort(this);
					this.useProxy = false;
				}
				else
				{
					this.proxyHost = Proxy.getDefaultHost();
					this.proxyPort = Proxy.getDefaultPort();
					if ((TextUtils.isEmpty(this.proxyHost))
							|| (this.proxyPort == 0))
						this.useProxy = false;
					else
						this.useProxy = true;
				}
			}
			// Started only after the URL, saved progress and proxy fields are set, because the
			// DownloadStarter thread reads them through the static accessors.
			this.startDownload();
		}
		else
		{
			Toast.makeText(this, R.string.sdcarderror, Toast.LENGTH_LONG).show();
			this.stopService(new Intent(this, DownloadApk.class));
		}
		super.onStart(paramIntent, paramInt);
	}

	/* Throws a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is inferred as an unchecked type at the call site, and the erased cast does nothing at
		// run time, so the original checked exception propagates. The RuntimeException return type
		// lets callers write "throw sneakyThrow(...)".
		throw (T) thrown;
	}
}
