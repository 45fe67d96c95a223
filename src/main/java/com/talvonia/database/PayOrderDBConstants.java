/*
 * Holds the content provider authority and, in CreditCardTable, the content URI, table name,
 * column names and sort order for stored bank cards; private constructors keep both classes as
 * constant holders only.
 */
package com.talvonia.database;

import android.net.Uri;
import android.provider.BaseColumns;

public class PayOrderDBConstants
{
	public static final String AUTHORITY = "com.talvonia.view.providers.PayOrderProvider";

	private static final String TAG = "PayOrderDBConstants";
	
	private PayOrderDBConstants()
	{
	}
	
	private static final boolean DEBUG = false;

	public static final class CreditCardTable implements BaseColumns
	{
		/**
		 * The URI path is "creditcard" while the table is named "bankcard", so neither string can
		 * be derived from the other.
		 */
		public static final Uri CONTENT_URI = Uri.parse("content://com.talvonia.view.providers.PayOrderProvider/creditcard");
		/**
		 * Lists the newest rows first by the createdate column.
		 */
		public static final String DEFAULT_SORT_ORDER = "createdate desc";
		public static final String TABLE_NAME = "bankcard";
		public static final String SEQUENCE = "sequence";
		public static final String VERIFYCODE = "verifycode";
		public static final String CREATED_DATE = "createdate";

		private CreditCardTable()
		{
		}
	}
}
