package com.talvonia.view;

import static com.talvonia.view.FlightStatusTabTest.next;
import static com.talvonia.view.FlightStatusTabTest.startTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.talvonia.stubs.FlightServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Main's tools tab (PracticalTools): lists the server's tools with their "new" marks; a tool opens
 * its page in WebShow (its mark cleared), the footer opens the booking phone; Back goes to tab 0.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest extends FlightServerTest {

	@Test
	public void listsTheToolsAndOpensOneInWebShow() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		final PracticalTools tools = startTab(main, 2, PracticalTools.class);
		final ListView list = tools.getListView();
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1 ? true : null);
		assertEquals(4 + 1, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, first.findViewById(R.id.imgNew).getVisibility());

		shadowOf(list).performItemClick(0);
		WebShow page = next(tools, WebShow.class);
		WebView web = WebShow.getWebView(page);
		assertEquals(com.talvonia.net.FlightDataApi.baseUrl + "tools/insurance", shadowOf(web).getLastLoadedUrl());
		assertEquals(0, PracticalTools.getToolsManager(tools).getItem(0).getNewCount());

		shadowOf(list).performItemClick(4);
		assertEquals(AddBookPhone.class.getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
		tools.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, main.getTabHost().getCurrentTab());
	}
}
