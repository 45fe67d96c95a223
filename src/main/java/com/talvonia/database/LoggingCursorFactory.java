/*
 * Cursor factory for SQLiteDatabase that writes each query's text to DebugLog under the "SQL" tag
 * and then returns the same SQLiteCursor the default factory would build, so query results are
 * unchanged.
 */
package com.talvonia.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.talvonia.utility.method.DebugLog;

public class LoggingCursorFactory implements SQLiteDatabase.CursorFactory
{
	@Override
	public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query)
	{
		DebugLog.log("SQL", query.toString());
		return new SQLiteCursor(db, masterQuery, editTable, query);
	}
}
