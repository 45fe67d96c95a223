package com.talvonia.database;

public class PayOrderDBConstants
{
	/**
	 * Must match the host in CreditCardTable.CONTENT_URI.
	 */
	public static final String AUTHORITY = "com.talvonia.view.providers.PayOrderProvider";

	private static final String TAG = "PayOrderDBConstants";
	
	private PayOrderDBConstants()
	{
	}
	
	private static final boolean DEBUG = false;
}
