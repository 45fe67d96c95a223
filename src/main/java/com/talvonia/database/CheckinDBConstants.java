package com.talvonia.database;

public class CheckinDBConstants
{
	/**
	 * Must match the host in SubmitMessageTable.CONTENT_URI.
	 */
	public static final String AUTHORITY = "com.talvonia.view.providers.CheckinProvider";

	private static final String TAG = "CheckinDBConstants";
	
	private CheckinDBConstants()
	{
	}
	
	private static final boolean DEBUG = false;
}
