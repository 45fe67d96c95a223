/*
 * Keeps verification codes in a local SQLite table named bankcard, each row keyed by a lowercased
 * sequence string. The constructor lazily builds one DataBaseHelper that all instances share
 * through a static field. Each data method opens a database from that helper, runs one delete,
 * query, update or insert, and closes again in its finally block. updateVerifyCode stores a code
 * after passing it through JniUtils.combo, and getVerifyCode reads it back through JniUtils.check.
 * After clearCache the helper is null, so the data methods fail inside their try blocks and return
 * null or false until a new instance is constructed.
 */
package com.talvonia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DebugLog;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.view.smsservice.utils.JniUtils;

public class PayOrderDataHelper
{
  private static final String TAG = "PayOrderDataHelper";
  /**
   * Handle from the most recent data method call; it is static, so every instance shares it.
   */
  private static SQLiteDatabase m_DB;
  private static final int DATABASE_VERSION = 1;
  /**
   * One helper for all instances, created by the first construction and dropped only by
   * clearCache.
   */
  private static PayOrderDataHelper.DataBaseHelper DBHelper;
  static String DATABASE_NAME = "paydb.db";
  private Context mContext;
  private static boolean isLock = false;

  public PayOrderDataHelper(Context paramContext)
  {
    this.mContext = paramContext;
    open();
  }

  private void open()
  {
    // Only the first construction creates the helper, so later instances reuse it along with the
    // context of that first caller.
    if (DBHelper == null)
      DBHelper = new DataBaseHelper(this.mContext);
  }

  public boolean IsReady()
  {
    return DBHelper != null;
  }

  public void clearCache()
  {
    // Closing first releases the open database; clearing the reference then makes the next
    // constructor build a fresh helper.
    close();
    DBHelper = null;
  }

  public void close()
  {
    if (DBHelper != null)
      DBHelper.close();
  }

  /**
   * Passing null for both the where clause and its arguments deletes every row in bankcard. The
   * method returns null whether or not the delete succeeds, so the outcome shows only in the log.
   */
  public String deleteAllVerifyCode()
  {
    try
    {
      m_DB = DBHelper.getWritableDatabase();
      m_DB.delete("bankcard", null, null);
      DebugLog.log("PayOrderDataHelper", "deleteAllVerifyCode()： successful");
      return null;
    }
    catch (Exception localException)
    {
        DebugLog.log("PayOrderDataHelper", "deleteAllVerifyCode()： " + localException.getMessage());
        return null;
    }
    finally
    {
        if (m_DB != null)
          m_DB.close();
    }
  }

  public DataBaseHelper getDBInstance()
  {
    return DBHelper;
  }

  /**
   * Returns the stored code after passing it through JniUtils.check. Returns null when no row matches or
   * on any exception. The sequence is lowercased to match how updateVerifyCode stores it.
   */
  public String getVerifyCode(String paramString)
  {
    Cursor localCursor = null;
    try
    {
      m_DB = DBHelper.getReadableDatabase();
      localCursor = m_DB.query("bankcard", null, "sequence= ?", new String[] { paramString.toLowerCase() }, null, null, null);
      boolean bln = localCursor.moveToFirst();
      String str = null;
      if (bln)
      {
        JniUtils localJniUtils = new JniUtils();
        // Only the first matching row is read, even if several rows share the sequence.
        str = localCursor.getString(localCursor.getColumnIndex("verifycode"));
        str = localJniUtils.check(mContext, str, null, null);
      }
      return str;
    }
    catch (Exception localException)
    {
      DebugLog.log("PayOrderDataHelper", "getVerifyCode()： " + localException.getMessage());
      return null;
    }
    finally
    {
      if ((localCursor != null) && (!localCursor.isClosed()))
        localCursor.close();
      // This closes the shared helper and the database it opened, not only the cursor. The next
      // getReadableDatabase or getWritableDatabase call reopens it.
      close();
    }
  }

  /**
   * Saves code paramString1 under sequence paramString2. It tries an update first and inserts only
   * when no row changed. If either argument is null or empty, it skips the database and returns
   * true. For example, with no stored row for sequence "ABC", update returns 0, so a row with
   * sequence "abc" and the current createdate is inserted, and the method returns true when insert
   * gives a positive row id.
   */
  public boolean updateVerifyCode(String paramString1, String paramString2)
  {
    try
    {
      if (TextUtils.isEmpty(paramString2) || TextUtils.isEmpty(paramString1))
        return true;
      JniUtils localJniUtils = new JniUtils();
      m_DB = DBHelper.getWritableDatabase();
      ContentValues localContentValues = new ContentValues();
      // The code is stored as JniUtils.combo returns it, and getVerifyCode reads it back through check.
      localContentValues.put("verifycode", localJniUtils.combo(mContext, paramString1));
      // update returns the number of rows changed, and every row with this sequence receives the
      // new code.
      int i = m_DB.update("bankcard", localContentValues, "sequence= ?", new String[] { paramString2.toLowerCase() });
      if (i != 0)
      {
        DebugLog.log("PayOrderDataHelper", "update verifycode： " + i);
        return true;
      }
      // no row for this sequence yet, so insert a new one
      localContentValues.put("createdate", AppUtils.getCurrentDateTime());
      localContentValues.put("sequence", paramString2.toLowerCase());
      long l = m_DB.insert("bankcard", null, localContentValues);
      if (l > 0L)
      {
        DebugLog.log("PayOrderDataHelper", "insert CreditCardTable successful.");
        return true;
      }
      return false;
    }
    catch (Exception localException)
    {
      DebugLog.log("PayOrderDataHelper", "update verifycode error ： " + localException.getMessage());
      return false;
    }
    finally
    {
      if (m_DB != null)
        m_DB.close();
    }
  }

  /**
   * Opens paydb.db at version 1. SQLiteOpenHelper calls onCreate when the database has no schema
   * yet and onUpgrade when the stored version is lower.
   */
  public static class DataBaseHelper extends SQLiteOpenHelper
  {
    DataBaseHelper(Context context)
    {
      super(context, PayOrderDataHelper.DATABASE_NAME, null, PayOrderDataHelper.DATABASE_VERSION);
      DebugLog.log("PayOrderDataHelper", "DataBaseHelper Initializing.");
    }

    @Override
    public void onCreate(SQLiteDatabase myDB)
    {
      try
      {
        DebugLog.log("PayOrderDataHelper", "create table");
        // IF NOT EXISTS lets onUpgrade call this again safely. An SQL error is only logged, which
        // leaves the table absent.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS bankcard (_id INTEGER PRIMARY KEY," + "verifycode TEXT," + "sequence INTEGER," + "createdate TEXT);");
      }
      catch (android.database.SQLException localSQLException)
      {
        DebugLog.log("PayOrderDataHelper", localSQLException.getMessage());
      }
    }

    @Override
    public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2)
    {
      LogUtil.d("PayOrderDataHelper", "Upgrading database from version " + paramInt1 + " to " + paramInt2 + ", which will destroy all old data");
      // Any version change drops the table and all stored codes before recreating it empty.
      paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS bankcard");
      onCreate(paramSQLiteDatabase);
    }
  }
}
