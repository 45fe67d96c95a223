package com.talvonia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeclarationTest {

	@Test
	public void acceptOpensMainAndLeavesTheStatement() {
		Declaration declaration = Robolectric.setupActivity(Declaration.class);
		assertEquals("Statement", declaration.getTitle().toString());
		declaration.findViewById(R.id.btnyes).performClick();
		Intent next = shadowOf(declaration).getNextStartedActivity();
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
		assertTrue(declaration.isFinishing());
		Robolectric.buildActivity(Main.class, next).setup();
	}

	@Test
	public void rejectLeavesWithoutMain() {
		Declaration declaration = Robolectric.setupActivity(Declaration.class);
		declaration.findViewById(R.id.btnno).performClick();
		assertNull(shadowOf(declaration).getNextStartedActivity());
		assertTrue(declaration.isFinishing());
	}
}
