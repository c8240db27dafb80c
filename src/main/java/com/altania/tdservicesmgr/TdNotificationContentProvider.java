/*
 * Exposes a local SQLite notification database through a content provider. A static UriMatcher
 * maps four URI shapes to three tables, and insert, delete, query and update each switch on the
 * matched code. The nested helper creates and seeds the tables on first open, and adds the flags
 * table when an older database is upgraded to version 3. Each of the four data methods first
 * fetches a database from the helper and stores it in the shared db field; isMidTableExist and
 * queryCheck read that field, so they only work after one of those calls. Most SQL errors are
 * logged and turned into a zero count or a null cursor, while insert throws for any URI other than
 * the list.
 */
package com.altania.tdservicesmgr;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.StaleDataException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.altania.tdcommonmodel.constants.CommonConstants;
import com.altania.tdlogsmodel.TdLogUtil;

import java.io.File;

/**
 * The provider keeps its helper and last-opened database in instance fields, and its URI table in
 * a static field shared by every instance.
 */
public class TdNotificationContentProvider extends ContentProvider
{
    
    private static final String TAG = "TdNotificationContentProvider";
    
    /**
     * NotificationList数据库表名
     */
    public static final String TABLE_NOTIFICATION_LIST = "NotificationList";
    
    /**
     * MidwareAuthority数据库表名
     */
    public static final String TABLE_MID_AUTHORITY = "MidwareAuthority";
    
    /**
     * NotificationFlags数据库表名
     */
    public static final String TABLE_NOTIFICATION_FLAGS = "NotificationFlags";
    
    /**
     * name字段
     */
    private static final String NOTIFICATION_TABLE_NAME_COLUMN = "name";
    
    /**
     * Midware字段名
     */
    private static final String MID_NAME_COLUMN = "value";
    
    /**
     * The authority comes from the shared constants, so the provider's declared authority must
     * match it or no URI will ever match.
     */
    public static final String AUTHORITY = CommonConstants.NOTIFICATION_AUTHORITY;
    
    /**
     * Filled once by the static block below; its codes 1 to 4 are the case labels used in every
     * data method.
     */
    public static UriMatcher uriMatcher = null;
    
    /**
     * The helper owns the database file name and schema version; raising DATABASE_VERSION is what
     * makes onUpgrade run on existing installs.
     */
    public static class DataBaseHelperNo extends SQLiteOpenHelper
    {
        private static final String DATABASE_PATH = "notification.db";
        
        private static final int DATABASE_VERSION = 3;
        
        public DataBaseHelperNo(Context context)
        {
            super(context, DATABASE_PATH, null, DATABASE_VERSION);
        }
        
        /**
         * Runs only when the database file is first created. Each table is created and then seeded
         * in order, and any SQLException stops the remaining steps, so a failure on the first
         * table leaves the other two uncreated.
         */
        @Override
        public void onCreate(SQLiteDatabase db)
        {
            try
            {
                String sql = "CREATE TABLE IF NOT EXISTS " +
                        TABLE_NOTIFICATION_LIST + "( " + NOTIFICATION_TABLE_NAME_COLUMN +
                        " NVARCHAR(300) not null PRIMARY KEY ) ";
                
                db.execSQL(sql);
                
                ContentValues initialValues = new ContentValues();
                
                // The list table starts with a single row whose name is "start".
                initialValues.put(NOTIFICATION_TABLE_NAME_COLUMN, "start");
                
                db.insert(TABLE_NOTIFICATION_LIST, NOTIFICATION_TABLE_NAME_COLUMN,
                        initialValues);
                
                db.execSQL("CREATE TABLE IF NOT EXISTS " +
                        TABLE_MID_AUTHORITY + "( " + MID_NAME_COLUMN +
                        " NVARCHAR(300) not null PRIMARY KEY ) ");
                
                ContentValues initialValues2 = new ContentValues();
                
                initialValues2.put(MID_NAME_COLUMN, "false");
                
                // The authority table starts with one row holding the text "false", which later
                // updates overwrite.
                db.insert(TABLE_MID_AUTHORITY, MID_NAME_COLUMN, initialValues2);
                db.execSQL("CREATE TABLE IF NOT EXISTS " +
                        TABLE_NOTIFICATION_FLAGS + "( name TEXT not null PRIMARY KEY,value INTEGER)");
                // The insert-select with "where not exists" seeds each flag only if its name is
                // absent, so running these statements again never fails on the primary key.
                db.execSQL("insert into NotificationFlags (name,value) select 'authorized',-1 where not exists (select name,value from NotificationFlags where name='authorized')");
                db.execSQL("insert into NotificationFlags (name,value) select 'is_MessageAlert',0 where not exists (select name,value from NotificationFlags where name='is_MessageAlert')");
                db.execSQL("insert into NotificationFlags (name,value) select 'is_Forbidden',-1 where not exists (select name,value from NotificationFlags where name='is_Forbidden')");
                TdLogUtil.i(TAG, "TdNotificationContentProvider oncreate");
            }
            catch (SQLException e)
            {
            	TdLogUtil.e(TAG, "enter oncreate SQLException;" + e.getMessage());
            }
        }
        
        /**
         * The body runs only for an upgrade that ends at version 3, e.g. from 1 or 2; any other
         * version pair just logs and changes nothing.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
        	TdLogUtil.i(TAG,"enter the upgrade method to upgrade database, creating NotificationFlags..");
        	// Uses the same idempotent flag seeding as onCreate, so a database that already has
        	// some flags keeps their current values.
        	if(oldVersion < 3 && newVersion == 3)
        	{
        		db.execSQL("CREATE TABLE IF NOT EXISTS " +
                        TABLE_NOTIFICATION_FLAGS + "( name TEXT not null PRIMARY KEY,value INTEGER)");
        		String sql = "insert into NotificationFlags (name,value) select 'authorized',-1 where not exists (select name,value from NotificationFlags where name='authorized')";
        		TdLogUtil.i(TAG,"the sql is " + sql);
                db.execSQL("insert into NotificationFlags (name,value) select 'authorized',-1 where not exists (select name,value from NotificationFlags where name='authorized')");
                sql = "insert into NotificationFlags (name,value) select 'is_MessageAlert',0 where not exists (select name,value from NotificationFlags where name='is_MessageAlert')";
                TdLogUtil.i(TAG,"the sql is " + sql);
                db.execSQL("insert into NotificationFlags (name,value) select 'is_MessageAlert',0 where not exists (select name,value from NotificationFlags where name='is_MessageAlert')");
                sql = "insert into NotificationFlags (name,value) select 'is_Forbidden',-1 where not exists (select name,value from NotificationFlags where name='is_Forbidden')";
                db.execSQL("insert into NotificationFlags (name,value) select 'is_Forbidden',-1 where not exists (select name,value from NotificationFlags where name='is_Forbidden')");
                TdLogUtil.i(TAG,"the sql is " + sql);
	            TdLogUtil.i(TAG,"NotificationFlags database is updated");
        	}
        }
    }
    
    /**
     * Codes: 1 is the whole list, 2 is one list entry whose last segment must be all digits ("#"),
     * 3 is the authority table and 4 is the flags table; anything else gives NO_MATCH.
     */
    static
    {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, TABLE_NOTIFICATION_LIST, 1);
        uriMatcher.addURI(AUTHORITY, TABLE_NOTIFICATION_LIST + "/#", 2);
        uriMatcher.addURI(AUTHORITY, TABLE_MID_AUTHORITY, 3);
        uriMatcher.addURI(AUTHORITY, TABLE_NOTIFICATION_FLAGS, 4);
    }
    
    /**
     * Created in onCreate, so it is non-null in every data method the framework calls afterwards.
     */
    public DataBaseHelperNo dbHelper;
    
    /**
     * Reassigned by every data method; helper methods below read whatever database was stored
     * last.
     */
    public SQLiteDatabase db;
    
    /**
     * Supports only the list URIs; the authority and flags tables are never deleted through here,
     * and those URIs return 0 rows.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        String name = "";
        String whereClause = "";
        db = dbHelper.getWritableDatabase();
        int value = 0;
        
        switch (uriMatcher.match(uri))
        {
            case 2:
                int id = 0;
                
                try
                {
                    // the segment after the table name
                    name = uri.getPathSegments().get(id + 1);
                    TdLogUtil.d(TAG, "enter query :name" + name);
                }
                catch (Exception e)
                {
                    TdLogUtil.d(TAG, "parse name exception");
                }
                
                // If parsing failed, name is still "" and the delete targets rows whose name is
                // empty.
                whereClause = NOTIFICATION_TABLE_NAME_COLUMN + " = ?";
                value = db.delete(TABLE_NOTIFICATION_LIST, whereClause, new String[] {name});
                break;
            
            // The caller's selection is passed through unchanged; a null selection deletes every
            // row in the list.
            case 1:
                TdLogUtil.i(TAG, "enter delete notification list");
                printSelectionLog(null, selection, selectionArgs);
                value = db.delete(TABLE_NOTIFICATION_LIST, selection, selectionArgs);
                break;
            
            default:
                break;
        }
        
        return value;
    }
    
    /**
     * No MIME type is reported for any URI.
     */
    @Override
    public String getType(Uri uri)
    {
        return null;
    }
    
    /**
     * Only the whole-list URI accepts inserts; every other URI, including a single-entry one,
     * throws.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        db = dbHelper.getWritableDatabase();
        long num = 0L;
        Uri retUri = null;
        
        switch (uriMatcher.match(uri))
        {
            case 1:
                num = db.insert(TABLE_NOTIFICATION_LIST, NOTIFICATION_TABLE_NAME_COLUMN,
                        values);
                // The row id from insert is appended to the request URI; insert yields -1 on
                // failure, so that value would be appended instead.
                retUri = Uri.withAppendedPath(uri, File.separator + num);
                TdLogUtil.i(TAG, "ContentValues:" + values.toString() +
                        "increasedNumber:" + num);
                break;
            
            default:
                throw new IllegalArgumentException("This is a unKnow Uri" +
                        uri.toString());
        }
        
        return retUri;
    }
    
    /**
     * Relies on db having been set by the caller, as update does just before calling it.
     */
    public final boolean isMidTableExist()
    {
        TdLogUtil.i(TAG, "enter isMidTableExist");
        boolean isExist = false;
        Cursor cursor = null;
        
        try
        {
            // LIMIT 0 returns no rows but still carries the column names, so the check reads only
            // metadata; a missing table makes rawQuery throw, which lands in the catch and leaves
            // the result false.
            cursor = db.rawQuery(
                    "SELECT * FROM MidwareAuthority LIMIT 0", null);
            
            // The table counts as present only if it has the "value" column.
            if ((null != cursor) && (-1 != cursor.getColumnIndex(MID_NAME_COLUMN)))
            {
                isExist = true;
            }
            
            TdLogUtil.i(TAG, "isMidTableExist result :" + isExist);
        }
        catch (Exception e)
        {
            TdLogUtil.e(TAG, "error");
        }
        finally
        {
            if (null != cursor)
            {
                cursor.close();
            }
        }
        
        return isExist;
    }
    
    /**
     * Only the helper object is built here; the database file is opened lazily on the first data
     * call.
     */
    @Override
    public boolean onCreate()
    {
        TdLogUtil.d(TAG, "enter oncreate");
        dbHelper = new DataBaseHelperNo(getContext());
        return true;
    }
    
    /**
     * Only builds a log line. A null selection is printed as "null", and each argument and
     * projection column gets its own label.
     */
    public final void printSelectionLog(String[] projection, String selection, String[] selectionArgs)
    {
        StringBuilder checkLog = new StringBuilder(0);
        checkLog.append("selection:");
        checkLog.append(selection);
        
        if (null != selectionArgs)
        {
            int selectionArgsLength = selectionArgs.length;
            
            for (int i = 0; i < selectionArgsLength; i++)
            {
                checkLog.append(" selectionArgs: ");
                checkLog.append(selectionArgs[i]);
            }
        }
        
        if (null != projection)
        {
            int projectionLength = projection.length;
            
            for (int i = 0; i < projectionLength; i++)
            {
                checkLog.append(" projections: ");
                checkLog.append(projection[i]);
            }
        }
        
        TdLogUtil.i(TAG, "printQueryCheckLog: " + checkLog.toString());
    }
    
    /**
     * Every failure, including an unmatched URI, is caught below and reported as a null cursor, so
     * callers must check for null.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        TdLogUtil.d(TAG, "enter query");
        Cursor cursor = null;
        String name = "";
        
        try
        {
            db = dbHelper.getReadableDatabase();
            
            String realSelection = selection;
            String[] realSelectionArgs = selectionArgs;
            String tableName = TABLE_NOTIFICATION_LIST;
            
            // tableName defaults to the list, so cases 1 and 2 need not set it, though case 2 does
            // so again.
            switch (uriMatcher.match(uri))
            {
                case 2:
                    int id = 0;
                    
                    try
                    {
                        // the segment after the table name
                        name = uri.getPathSegments().get(id + 1);
                        TdLogUtil.d(TAG, "enter query :name" + name);
                    }
                    catch (Exception e)
                    {
                        TdLogUtil.d(TAG, "parse name exception");
                    }
                    
                    // Any selection the caller supplied is replaced by an exact match on the name
                    // taken from the URI.
                    realSelection = NOTIFICATION_TABLE_NAME_COLUMN + "=?";
                    realSelectionArgs = new String[] {name};
                    tableName = TABLE_NOTIFICATION_LIST;
                    break;
                
                // The caller's selection is used unchanged for the final query; queryCheck runs a
                // separate query on the list table and only logs.
                case 1:
                    queryCheck(projection,selection,selectionArgs,sortOrder);
                    break;
                
                // Cases 3 and 4 switch table but keep the caller's projection, selection and sort
                // order.
                case 3:
                	TdLogUtil.i(TAG,"enter query midware");
                	tableName = TABLE_MID_AUTHORITY;
                	break;
                case 4:
                	tableName = TABLE_NOTIFICATION_FLAGS;
                	break;
                // This throw is inside the try, so it is caught below and the method returns null
                // rather than propagating.
                default:
                    throw new IllegalArgumentException("This is a unKnow Uri" +
                            uri.toString());
            }
            
            // No grouping or having clause is applied; the returned cursor is left open for the
            // caller to close.
            cursor = db.query(tableName, projection, realSelection,
                    realSelectionArgs, null, null, sortOrder);
        }
        catch (Exception e)
        {
            TdLogUtil.e(TAG,"parse name exception");
        }
        
        return cursor;
    }
    
    /**
     * Logs the request, then scans the list table with the same arguments looking for a row whose
     * name equals the first selection argument, logging when one is found.
     */
    public final void queryCheck(String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        printSelectionLog(projection, selection, selectionArgs);
        
        // With no arguments there is nothing to compare against, so only the log line is produced.
        if ((null == selectionArgs) || (0 == selectionArgs.length))
        {
            TdLogUtil.w(TAG,"selectionArgs is nul or length is 0.");
            return;
        }
        
        Cursor tempCursor = null;  
        
        try
        {
            tempCursor = db.query(TABLE_NOTIFICATION_LIST, 
                                projection, selection, selectionArgs, null, null, sortOrder);
            String name = "";
            
            while (tempCursor.moveToNext())
            {
                // getColumnIndex returns -1 if the projection omits "name", which makes getString
                // throw and ends the scan in one of the catches below.
                name = tempCursor.getString(
                        tempCursor.getColumnIndex(NOTIFICATION_TABLE_NAME_COLUMN));
                
                TdLogUtil.i(TAG,"name:" + name + "selectionArgs:" + selectionArgs[0]);
                
                // Rows are compared only against selectionArgs[0]; the loop stops at the first
                // equal name.
                if (!TextUtils.equals(selectionArgs[0], name))
                {
                    continue;
                }
                
                TdLogUtil.i(TAG,"name is found");
                break;
            }
        }
        catch (SQLiteException e)
        {
        	TdLogUtil.e(TAG, "getNotificationStatus SQLiteException");
        }
        catch (IllegalArgumentException e)
        {
        	TdLogUtil.e(TAG, "getNotificationStatus IllegalArgumentException");
        }
        catch (StaleDataException e)
        {
        	TdLogUtil.e(TAG, "getNotificationStatus StaleDataException");
        }
        catch (IllegalStateException e)
        {
        	TdLogUtil.e(TAG, "getNotificationStatus IllegalStateException");
        }
        finally
        {
        	if (null != tempCursor)
            {
        		tempCursor.close();
            }
        }
    }
    
    /**
     * Supports only the authority and flags tables; list URIs and unmatched URIs return 0.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        db = dbHelper.getWritableDatabase();
        int updateRet = 0;
        int uriCode = uriMatcher.match(uri);
        
        switch (uriCode)
        {
            case 3:
            	// This check reads db, which was set just above.
            	boolean isTableExist = isMidTableExist();
                
                if (isTableExist)
                {
                	TdLogUtil.i(TAG, "mid table exist");
                    
                    try
                    {
                        updateRet = db.update(TABLE_MID_AUTHORITY, values, 
                                selection,selectionArgs);
                    }
                    catch (SQLException e)
                    {
                    	TdLogUtil.e(TAG, "MidwareAuthority table exist update error");
                    }
                }
                else
                {
                	// If the authority table is missing it is rebuilt with the same schema and
                	// "false" seed row as onCreate, and the caller's update is then applied to
                	// that row.
                	TdLogUtil.i(TAG, "mid table not exist");
                    
                    try
                    {
                        String sql = "CREATE TABLE IF NOT EXISTS " +
                                TABLE_MID_AUTHORITY + "( " + MID_NAME_COLUMN +
                                " NVARCHAR(300) not null PRIMARY KEY ) ";
                        
                        db.execSQL(sql);
                        
                        ContentValues initialValues = new ContentValues();
                        
                        initialValues.put(MID_NAME_COLUMN, "false");
                        
                        db.insert(TABLE_MID_AUTHORITY, MID_NAME_COLUMN,
                                initialValues);
                        
                        updateRet = db.update(TABLE_MID_AUTHORITY, values, 
                                selection,selectionArgs);
                    }
                    catch (SQLException e)
                    {
                    	TdLogUtil.e(TAG, "mid table not exist error " +
                                e.getMessage());
                    }
                }
                
            	break;
            // The affected-row count from this table is returned; an SQLException leaves it at 0.
            case 4:
            	try
            	{
            		// The affected-row count is returned to the caller.
            		updateRet = db.update(TABLE_NOTIFICATION_FLAGS, values, selection, selectionArgs);
            	}
            	catch (SQLException e)
            	{
            		TdLogUtil.e(TAG, "NotificationFlags table update error");
            	}
        	// Unmatched codes and the list URIs update nothing.
        	default:
        		break;
        }
        
        // The count of rows changed, or 0 when nothing matched or the update failed.
        return updateRet;
    }
}
