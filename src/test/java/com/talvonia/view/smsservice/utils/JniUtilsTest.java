package com.talvonia.view.smsservice.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** smslib's rules: a combined string checks back to its content, a changed one to ""; an SMS gives its trip. */
@RunWith(RobolectricTestRunner.class)
public class JniUtilsTest {

	JniUtils jni = new JniUtils();

	@Test
	public void combinedStringsCheckBackAndChangedOnesFail() {
		String combined = jni.combo(null, "验证码 8815");
		assertNotEquals("验证码 8815", combined);
		assertEquals("验证码 8815", jni.check(null, combined, null, null));
		assertEquals("", jni.check(null, combined.replace("8815", "8816"), null, null));
	}

	@Test
	public void readsTheTripOfAnSms() {
		assertEquals("CA1501 2030-05-01 08:00", jni.check(null, "{\"body\":\"【国航】2030-05-01 CA1501 08:00 北京-上海\"}", null, null));
		assertEquals("3U8882 5月1日 10:10", jni.check(null, "您预订的5月1日3U8882航班10:10起飞", null, null));
		assertEquals("", jni.check(null, "您的验证码是123456。", null, null));
	}
}
