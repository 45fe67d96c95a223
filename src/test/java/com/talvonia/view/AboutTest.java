package com.talvonia.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.talvonia.stubs.FlightServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** About from the personal center: its version check finds the server's newer version, and DownloadApk downloads it. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends FlightServerTest {

	@Test
	public void versionCheckFindsTheNewerVersionWhichDownloadApkDownloads() throws Exception {
		PersonalCenterActivity center = Robolectric.setupActivity(PersonalCenterActivity.class);
		center.findViewById(R.id.personal_about).performClick();
		final About about = Robolectric.buildActivity(About.class, shadowOf(center).getNextStartedActivity()).setup().get();
		assertEquals("当前版本 3.8.6", ((TextView) about.findViewById(R.id.tv_current_version)).getText().toString());

		about.findViewById(R.id.btn_version).performClick();
		Intent update = await(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(about).getNextStartedActivity();
			}
		});
		assertEquals(VersionUpdate.class.getName(), update.getComponent().getClassName());
		assertEquals("3.9.0", update.getStringExtra("ver"));
		VersionUpdate screen = Robolectric.buildActivity(VersionUpdate.class, update).setup().get();
		screen.findViewById(R.id.version_update).performClick();
		Intent start = shadowOf(screen).getNextStartedService();
		assertEquals(DownloadApk.class.getName(), start.getComponent().getClassName());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final DownloadApk service = Robolectric.buildService(DownloadApk.class, start).create().startCommand(0, 1).get();
		Intent install = await(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(service).getNextStartedActivity();
			}
		});
		assertEquals("application/vnd.android.package-archive", install.getType());
		byte[] served = new URL(update.getStringExtra("url")).openStream().readAllBytes();
		assertArrayEquals(served, Files.readAllBytes(new File(install.getData().getPath()).toPath()));

		About again = Robolectric.setupActivity(About.class);
		assertEquals("升级到版本 3.9.0", ((TextView) again.findViewById(R.id.tv_current_version)).getText().toString());
	}
}
