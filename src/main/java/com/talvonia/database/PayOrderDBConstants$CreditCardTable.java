package com.talvonia.database;

import android.net.Uri;
import android.provider.BaseColumns;

public final class PayOrderDBConstants$CreditCardTable implements BaseColumns
{
	/**
	 * The URI path "creditcard" differs from the table name "bankcard", so neither can be derived
	 * from the other.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://com.talvonia.view.providers.PayOrderProvider/creditcard");
	/**
	 * Newest rows first, by createdate.
	 */
	public static final String DEFAULT_SORT_ORDER = "createdate desc";
	public static final String TABLE_NAME = "bankcard";
	public static final String SEQUENCE = "sequence";
	public static final String VERIFYCODE = "verifycode";
	public static final String CREATED_DATE = "createdate";

	private PayOrderDBConstants$CreditCardTable()
	{
	}
}
