/*
 * Persists queued check-in submit messages in the SQLite table "messages", one row per message
 * with its content, owner user id, creation date and retry count. Every instance shares one static
 * DataBaseHelper, created on first use, which builds the table. Reads return only rows with fewer
 * than 3 retries, newest first, and deleteMessageByRetryTime purges the others. deleteMessageByid,
 * getMessageList and updateMessageRetryTime close the shared helper when they finish, and
 * SQLiteOpenHelper reopens it on the next access. Errors are caught and reported as false or as a
 * partial list.
 */
package com.talvonia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.talvonia.httpdata.checkin.CheckinSubmitInfo;
import com.talvonia.utility.method.LogUtil;

import java.util.ArrayList;

public class CheckinDatabaseHelper
{
	static String DATABASE_NAME = "checkinDB.db";
	private static final int DATABASE_VERSION = 1;
	public static final int PAGE_SIZE = 20;
	/**
	 * Static, so all instances share one helper and its open database; closing it through any
	 * instance closes it for all of them.
	 */
	private static DataBaseHelper DBHelper = null;
	private static final boolean DEBUG = false;
	private static boolean isLock = false;
	private static final String TAG = "CheckinDatabaseHelper";
	private SQLiteDatabase m_DB;
	private Context mContext;

	public CheckinDatabaseHelper(Context context)
	{
		this.mContext = context;
		open();
	}

	/**
	 * Creates the helper only when none exists yet, so it keeps the context of the first instance
	 * that opened it.
	 */
	private void open()
	{
		if (DBHelper == null)
			DBHelper = new DataBaseHelper(this.mContext);
	}

	public boolean IsReady()
	{
		return DBHelper != null;
	}

	public void clearCache()
	{
		close();
	}

	public void close()
	{
		if (DBHelper != null)
			DBHelper.close();
	}

	/**
	 * Removes every row whose retry count has reached 3 or more, and returns true only when at
	 * least one row was deleted; unlike the delete and update by id, it leaves the helper open.
	 */
	public boolean deleteMessageByRetryTime()
	{
		boolean ret = false;
		try
		{
			m_DB = DBHelper.getWritableDatabase();
			String where = CheckinDBConstants.SubmitMessageTable.RETRY + " >= " + 3;
			long r = m_DB.delete(CheckinDBConstants.SubmitMessageTable.TABLE_NAME, where, null);
			if (r > 0)
			{
				ret = true;
				LogUtil.debug(TAG, "deleteMessageByRetryTime successful.");
			}
		}
		catch (Exception localException)
		{
			return false;
		}
		return ret;
	}

	/**
	 * The id is bound as a selection argument rather than concatenated into the SQL. close() in
	 * the finally block runs even when the catch returns false.
	 */
	public boolean deleteMessageByid(String id)
	{
		boolean ret = false;
		try
		{
			m_DB = DBHelper.getWritableDatabase();
			String where = CheckinDBConstants.SubmitMessageTable._ID + "= ?";
			String[] whereArgs = { id };

			long r = m_DB.delete(CheckinDBConstants.SubmitMessageTable.TABLE_NAME, where, whereArgs);
			if (r > 0)
			{
				ret = true;
				LogUtil.debug(TAG, "deleteMessageByid: " + id + " successful.");
			}
		}
		catch (Exception localException)
		{
			return false;
		}
		finally
		{
			close();
		}
		return ret;
	}

	public DataBaseHelper getDBInstance()
	{
		return DBHelper;
	}

	@SuppressWarnings("resource")
	public ArrayList<CheckinSubmitInfo> getMessageList(String userid)
	{
		ArrayList<CheckinSubmitInfo> messageList = null;
		if (!TextUtils.isEmpty(userid))
		{
			messageList = new ArrayList<CheckinSubmitInfo>();
			Cursor localCursor = null;
			try
			{
				m_DB = DBHelper.getReadableDatabase();
				StringBuilder builder = new StringBuilder();
				builder.append(CheckinDBConstants.SubmitMessageTable.USERID);
				builder.append(" = ?");
				builder.append(" and ");
				builder.append(CheckinDBConstants.SubmitMessageTable.RETRY);
				builder.append(" < ");
				builder.append(3);
				String selection = builder.toString();
				String[] selectionArgs = { userid };

				localCursor = m_DB.query(CheckinDBConstants.SubmitMessageTable.TABLE_NAME, null, selection, selectionArgs, null, null,
						CheckinDBConstants.SubmitMessageTable.DEFAULT_SORT_ORDER);
				// moveToFirst already points at the first row, so that row is read before the loop
				// and moveToNext takes the rest.
				if (localCursor.moveToFirst())
				{
					CheckinSubmitInfo message = new CheckinSubmitInfo();
					message.setId(localCursor.getString(localCursor.getColumnIndex(CheckinDBConstants.SubmitMessageTable._ID)));
					message.setMessage(localCursor.getString(localCursor
							.getColumnIndex(CheckinDBConstants.SubmitMessageTable.CONTENT)));
					message.setRetry(localCursor
							.getInt(localCursor.getColumnIndex(CheckinDBConstants.SubmitMessageTable.RETRY)));
					message.setCreateDate(localCursor.getString(localCursor
							.getColumnIndex(CheckinDBConstants.SubmitMessageTable.CREATED_DATE)));
					messageList.add(message);
					while (localCursor.moveToNext())
					{
						message = new CheckinSubmitInfo();
						message.setId(localCursor.getString(localCursor
								.getColumnIndex(CheckinDBConstants.SubmitMessageTable._ID)));
						message.setMessage(localCursor.getString(localCursor
								.getColumnIndex(CheckinDBConstants.SubmitMessageTable.CONTENT)));
						message.setRetry(localCursor.getInt(localCursor
								.getColumnIndex(CheckinDBConstants.SubmitMessageTable.RETRY)));
						message.setCreateDate(localCursor.getString(localCursor
								.getColumnIndex(CheckinDBConstants.SubmitMessageTable.CREATED_DATE)));
						messageList.add(message);
					}
				}
			}
			catch (Exception localException)
			{
				// On any error the rows collected so far are returned; the finally block still
				// runs after this return and closes the helper.
				if ((localCursor != null) && (!localCursor.isClosed()))
					try
					{
						localCursor.close();
					}
					catch (Exception e)
					{

					}
				return messageList;
			}
			finally
			{
				if ((localCursor != null) && (!localCursor.isClosed()))
					try
					{
						localCursor.close();
					}
					catch (Exception e)
					{
					}
				close();
			}
		}
		return messageList;
	}

	public boolean insertMessageInfo(CheckinSubmitInfo mesinfo)
	{
		boolean ret = false;
		try
		{
			m_DB = DBHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(CheckinDBConstants.SubmitMessageTable.CONTENT, mesinfo.getMessage());
			values.put(CheckinDBConstants.SubmitMessageTable.CREATED_DATE, mesinfo.getCreateDate());
			values.put(CheckinDBConstants.SubmitMessageTable.USERID, mesinfo.getUserid());
			// New rows start with a retry count of 0 and get _id from the autoincrement key.
			// insert returns -1 on failure, so r > 0 tells success from failure.
			values.put(CheckinDBConstants.SubmitMessageTable.RETRY, 0);
			long r = m_DB.insert(CheckinDBConstants.SubmitMessageTable.TABLE_NAME, null, values);
			if (r > 0)
			{
				ret = true;
				LogUtil.debug(TAG, "insert insertMessageInfo successful.");

			}
		}
		catch (Exception localException)
		{
			return false;
		}
		return ret;
	}

	/**
	 * Stores the given count as it is rather than adding one, so the caller passes the new total;
	 * a count of 3 or more hides the row from getMessageList.
	 */
	public boolean updateMessageRetryTime(int retry, String id)
	{
		boolean ret = false;
		try
		{
			m_DB = DBHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(CheckinDBConstants.SubmitMessageTable.RETRY, retry);

			String where = CheckinDBConstants.SubmitMessageTable._ID + "= ?";
			String[] whereArgs = { id };

			long r = m_DB.update(CheckinDBConstants.SubmitMessageTable.TABLE_NAME, values, where, whereArgs);
			if (r > 0)
			{
				ret = true;
				LogUtil.debug(TAG, "updateMessageRetryTime successful.");
			}
		}
		catch (Exception localException)
		{
			return false;
		}
		finally
		{
			close();
		}
		return ret;
	}

	/**
	 * The version passed is the literal 1, the same value as DATABASE_VERSION.
	 */
	public static class DataBaseHelper extends SQLiteOpenHelper
	{
		DataBaseHelper(Context context)
		{
			super(context, CheckinDatabaseHelper.DATABASE_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			try
			{
				LogUtil.debug("CheckinDatabaseHelper", "create table");
				// The created column is TEXT, so "created desc" sorts by string order. IF NOT
				// EXISTS makes a repeated call harmless. SQL errors are logged rather than thrown,
				// so a failed create leaves later queries to fail inside their own catch blocks.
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

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			// Any version change drops the table with all queued messages and recreates it empty.
			LogUtil.warn("CheckinDatabaseHelper", "Upgrading database from version " + oldVersion + " to " + newVersion
					+ ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS " + CheckinDBConstants.SubmitMessageTable.TABLE_NAME);
			onCreate(db);
		}
	}
}
