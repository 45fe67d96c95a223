package com.talvonia.view.base;

import android.app.ListActivity;

/**
 * Base of the list screens.
 */
public class PageIdListActivity extends ListActivity {
}
