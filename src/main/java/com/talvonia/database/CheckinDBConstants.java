/*
 * Holds the names shared by the check-in submit-message store: the content provider authority and,
 * in SubmitMessageTable, the table name, content URI, column names and default sort order. Both
 * classes have private constructors, so they serve only as constant holders.
 */
package com.talvonia.database;

import android.net.Uri;
import android.provider.BaseColumns;

public class CheckinDBConstants
{
	public static final String AUTHORITY = "com.talvonia.view.providers.CheckinProvider";

	private static final String TAG = "CheckinDBConstants";
	
	private CheckinDBConstants()
	{
	}
	
	private static final boolean DEBUG = false;

	/**
	 * BaseColumns supplies the _ID column name that the database helper uses as the row key.
	 */
	public static final class SubmitMessageTable implements BaseColumns
	{
		public static final Uri CONTENT_URI = Uri.parse("content://com.talvonia.view.providers.CheckinProvider/messages");
		public static final String DEFAULT_SORT_ORDER = "created desc";
		public static final String TABLE_NAME = "messages";
		public static final String CONTENT = "content";
		public static final String RETRY = "retry";
		public static final String CREATED_DATE = "created";
		public static final String USERID = "userid";

		private SubmitMessageTable()
		{
		}
	}
}
