package com.talvonia.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvonia.utility.method.LogUtil;

public class CheckinDatabaseHelper$DataBaseHelper extends SQLiteOpenHelper
{
	CheckinDatabaseHelper$DataBaseHelper(Context context)
	{
		// Schema version 1. Raising it runs onUpgrade, which drops all queued messages.
		super(context, CheckinDatabaseHelper.DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		try
		{
			LogUtil.debug("CheckinDatabaseHelper", "create table");
			// IF NOT EXISTS keeps this safe to call again from onUpgrade. SQL errors are only
			// logged.
			db.execSQL("CREATE TABLE IF NOT EXISTS " + CheckinDBConstants.SubmitMessageTable.TABLE_NAME + " ("
					+ CheckinDBConstants.SubmitMessageTable._ID + " INTEGER PRIMARY KEY autoincrement,"
					+ CheckinDBConstants.SubmitMessageTable.CONTENT + " TEXT,"
					+ CheckinDBConstants.SubmitMessageTable.RETRY + " INTEGER,"
					+ CheckinDBConstants.SubmitMessageTable.USERID + " TEXT,"
					+ CheckinDBConstants.SubmitMessageTable.CREATED_DATE + " TEXT" + ");");
		}
		catch (SQLException e)
		{
			LogUtil.error("CheckinDatabaseHelper", e.getMessage());
		}
	}

	/**
	 * Any version change drops and recreates the messages table, losing every stored row.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		LogUtil.warn("CheckinDatabaseHelper", "Upgrading database from version " + oldVersion + " to " + newVersion
				+ ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS " + CheckinDBConstants.SubmitMessageTable.TABLE_NAME);
		onCreate(db);
	}
}
