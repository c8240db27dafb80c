/*
 * Implements IDbHelper on top of Android SQLite: an inner SQLiteOpenHelper opens the database, and
 * every table operation goes through the cached SQLiteDatabase. initDb must run first, because it
 * hands the listener to the open helper and opens the database. Until then isDatabaseReady is
 * false, and most operations log a warning and return a neutral value such as -1 or null. Errors
 * are routed through handleError, which logs a full disk only once and turns a missing-table error
 * into TableNotExistException for the methods that declare it. Batch inserts map annotated object
 * fields to columns by reflection and bind them into one compiled statement inside a transaction.
 */
package com.amap.location.device.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.amap.location.device.AppContextProvider;
import com.amap.location.support.db.AmapContentValues;
import com.amap.location.support.db.IAmapCursor;
import com.amap.location.support.db.IDbHelper;
import com.amap.location.support.db.OnInitDbListener;
import com.amap.location.support.db.TableNotExistException;
import com.amap.location.support.db.annotation.Column;
import com.amap.location.support.log.ALLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class LocationDbHelper implements IDbHelper {
    /**
     * Created in the constructor; it handles opening, creating and migrating the database file,
     * and close shuts it down.
     */
    private DbOpenHelper openHelper;
    /**
     * Set by initDb, or earlier by the open helper's callbacks, so that the listener can already
     * use this helper while the database is still being opened.
     */
    private SQLiteDatabase database;
    /**
     * Limits disk-full logging to the first occurrence for this helper; later SQLiteFullException
     * cases are swallowed without a log.
     */
    private volatile boolean diskFullLogged = false;

    /**
     * Called from the DbOpenHelper callbacks with the database that is being created or migrated.
     */
    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }


    public LocationDbHelper(String name, int version) {
        openHelper = new DbOpenHelper(this, name, version);
    }

    @Override
    public void beginTransaction() {
        try {
            if (isDatabaseReady()) {
                database.beginTransaction();
            }
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
    }

    @Override
    public void close() {
        try {
            if (openHelper != null) {
                // Closing the open helper also closes the database it opened, after which
                // isDatabaseReady sees it as not open and later calls do nothing.
                openHelper.close();
            }
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
    }

    @Override
    public void createTable(String sql) {
        try {
            if (isDatabaseReady()) {
                database.execSQL(sql);
            }
        } catch (Exception e) {
            // createTable catches even TableNotExistException from handleError, so it never
            // throws.
            try {
                handleError(e, null);
            } catch (Exception e2) { // NOPMD
                // do nothing
            }
        }
    }

    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            if (isDatabaseReady()) {
                return database.delete(table, whereClause, whereArgs);
            }
        } catch (Exception e) {
            try {
                handleError(e, table);
            } catch (Exception e2) { // NOPMD
                // do nothing
            }
        }
        // -1 marks a database that is not ready or a failed delete, while a successful delete that
        // matches no rows returns 0.
        return -1;
    }

    @Override
    public void dropTable(String table) {
        try {
            if (isDatabaseReady()) {
                database.execSQL("DROP TABLE IF EXISTS " + table);
            }
        } catch (Exception e) {
            try {
                handleError(e, table);
            } catch (Exception e2) { // NOPMD
                // do nothing
            }
        }
    }

    @Override
    public void endTransaction() {
        try {
            if (isDatabaseReady()) {
                database.endTransaction();
            }
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
    }

    @Override
    public void execSQL(String sql) {
        try {
            if (isDatabaseReady()) {
                database.execSQL(sql);
            }
        } catch (Exception e) {
            try {
                handleError(e, null);
            } catch (TableNotExistException e2) { // NOPMD
                // do nothing
            }
        }
    }

    @Override
    public long getTotalCount(String table) throws TableNotExistException {
        Cursor cursor = null;
        try {
            if (isDatabaseReady()) {
                // count(*) yields exactly one row, so moveToFirst followed by column 0 gives the
                // total; the finally block closes the cursor whenever one was opened.
                cursor = database.rawQuery("select count(*) from " + table, null);
                cursor.moveToFirst();
                long count = cursor.getLong(0);
                return count;
            }

        } catch (Exception e) {
            // A missing table escapes as TableNotExistException; any other error is logged and the
            // method returns -1.
            handleError(e, table);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    @Override
    public void initDb(OnInitDbListener listener) {
        try {
            // The listener has to be set before getWritableDatabase, because onCreate, onUpgrade
            // or onDowngrade run inside that call and forward to it.
            openHelper.setListener(listener);
            // If opening fails, the exception is only logged and database keeps its previous
            // value, which is null on a first attempt unless a callback has already set it.
            database = openHelper.getWritableDatabase();
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", "数据库打开失败", e);
        }
    }

    @Override
    public long insert(String table, AmapContentValues values) throws TableNotExistException {
        try {
            if (isDatabaseReady()) {
                // database.insert reports its own failures as -1, so -1 can come from here as well
                // as from the not-ready path below.
                return database.insert(table, null, toContentValues(values));
            }
        } catch (Exception e) {
            handleError(e, table);
        }
        return -1;
    }

    @Override
    public long insertWithOnConflict(String table, String nullColumnHack, AmapContentValues values, int conflictAlgorithm) throws TableNotExistException {
        try {
            if (isDatabaseReady()) {
                return database.insertWithOnConflict(table, nullColumnHack, toContentValues(values), conflictAlgorithm);
            }
        } catch (Exception e) {
            handleError(e, table);
        }
        return -1;
    }

    @Override
    public IAmapCursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit) throws TableNotExistException {
        try {
            if (isDatabaseReady()) {
                Cursor cursor = database.query(table, columns, selection, selectionArgs, null, null, orderBy, limit);
                // The raw cursor is wrapped so that reading from it never throws; the caller owns
                // the returned proxy and must close it.
                CursorProxy proxy = new CursorProxy(cursor);
                return proxy;
            }
        } catch (Exception e) {
            handleError(e, table);
        }
        return null;
    }

    @Override
    public IAmapCursor rawQuery(String table, String sql, String[] selectionArgs) throws TableNotExistException {
        try {
            if (isDatabaseReady()) {
                // The table argument is not used to build the query; it only names the table in a
                // TableNotExistException.
                Cursor cursor = database.rawQuery(sql, selectionArgs);
                CursorProxy proxy = new CursorProxy(cursor);
                return proxy;
            }
        } catch (Exception e) {
            handleError(e, table);
        }
        return null;
    }

    @Override
    public void setTransactionSuccessful() {
        try {
            if (isDatabaseReady()) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
    }

    @Override
    public int update(String table, AmapContentValues values, String whereClause, String[] whereArgs) throws TableNotExistException {
        try {
            if (isDatabaseReady()) {
                return database.update(table, toContentValues(values), whereClause, whereArgs);
            }
        } catch (Exception e) {
            handleError(e, table);
        }
        return -1;
    }

    private <T> void bindValues(SQLiteStatement stmt, T object) {
        if (object == null) {
            return;
        }
        try {
            Class clazz = object.getClass();
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Column column = field.getAnnotation(Column.class);
                int index = column.index();
                Object value = field.get(object);
                // The switch keys on the simple name of the declared field type; a field of any
                // other type is not bound for this row.
                String simpleName = field.getType().getSimpleName();
                switch (simpleName) {
                    case "String":
                        stmt.bindString(index, (String) value);
                        break;
                    case "boolean":
                    case "Boolean":
                        stmt.bindLong(index, ((Boolean) value) ? 1 : 0);
                        break;
                    case "long":
                    case "Long":
                    case "int":
                    case "Integer":
                    case "short":
                    case "Short":
                    case "byte":
                    case "Byte":
                        // Every integral type is widened through its decimal text: an int 42
                        // becomes the text 42 and is then bound as the long 42.
                        long longVal = Long.parseLong(value.toString());
                        stmt.bindLong(index, longVal);
                        break;
                    case "double":
                    case "Double":
                    case "float":
                    case "Float":
                        double doubleVal = Double.parseDouble(value.toString());
                        stmt.bindDouble(index, doubleVal);
                        break;
                    case "byte[]":
                        stmt.bindBlob(index, (byte[]) value);
                        break;
                    case "Byte[]":
                        Byte[] boxed = (Byte[]) value;
                        // SQLite binding needs a primitive byte array, so the boxed bytes are
                        // copied one element at a time.
                        byte[] bytes = new byte[boxed.length];
                        for (int i = 0; i < boxed.length; i++) {
                            bytes[i] = boxed[i];
                        }
                        stmt.bindBlob(index, bytes);
                        break;
                }
            }
            // executeInsert runs once for each object and reuses the same compiled statement with
            // that object's bindings.
            stmt.executeInsert();
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
    }

    /**
     * @param table 表名
     * @param list  数据列表
     * @param <T>   泛型类，泛型类定义的字段需要额外使用Column注释，用来指明每个字段对应的数据库列的名字
     */
    @Override
    public <T> void insert(String table, List<T> list) throws TableNotExistException {
        // A null or empty list returns before any SQL is built or any transaction is opened.
        if (list == null || list.size() == 0) {
            return;
        }
        SQLiteStatement stmt = null;
        try {
            // The column layout comes only from the first element's class, so every element is
            // expected to have that same field layout.
            TreeMap<Integer, String> columnMap = getColumnMap(list.get(0).getClass());
            String sql = buildInsertSql(table, columnMap);
            // All rows go into one transaction, which is committed only if the loop finishes and
            // setTransactionSuccessful runs; otherwise endTransaction in finally rolls it back.
            database.beginTransaction();
            stmt = database.compileStatement(sql);
            for (T object : list) {
                bindValues(stmt, object);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            handleError(e, table);
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            // endTransaction runs whenever database is set, and its own failure is logged so it
            // does not hide the earlier outcome.
            if (database != null) {
                try {
                    database.endTransaction();
                } catch (Exception e) {
                    ALLog.w("LocationDbHelper", e);
                }
            }
        }
    }

    @Override
    public void execSQL(String sql, Object[] params) {
        try {
            if (isDatabaseReady()) {
                database.execSQL(sql, params);
            }
        } catch (Exception e) {
            try {
                handleError(e, null);
            } catch (TableNotExistException e2) { // NOPMD
                // do nothing
            }
        }
    }

    private TreeMap<Integer, String> getColumnMap(Class clazz) {
        TreeMap<Integer, String> columnMap = new TreeMap<>();
        try {
            Field[] fields = clazz.getDeclaredFields();
            boolean hasColumnAnno = false;
            for (Field field : fields) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    hasColumnAnno = true;
                    // When two fields share an index, the field met later replaces the earlier
                    // name.
                    columnMap.put(column.index(), column.name());
                }
            }
            if (!hasColumnAnno) {
                ALLog.w("LocationDbHelper", "批量插入数据需要使用Column注释");
            }
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
        return columnMap;
    }

    /**
     * Joins the column names and adds one placeholder for each, so table loc with columns time and
     * lat gives insert into loc(time,lat) values (?,?). deleteCharAt removes the trailing commas
     * left by the loop. With an empty map that call throws, the error is logged and only the
     * unfinished prefix is returned.
     */
    private String buildInsertSql(String table, TreeMap<Integer, String> columnMap) {
        StringBuffer buffer = new StringBuffer();
        try {
            StringBuffer questionMarks = new StringBuffer();
            buffer.append("insert into ").append(table).append("(");
            for (String value : columnMap.values()) {
                buffer.append(value).append(",");
                questionMarks.append("?,");
            }
            buffer.deleteCharAt(buffer.length() - 1);
            questionMarks.deleteCharAt(questionMarks.length() - 1);
            buffer.append(") values (").append(questionMarks).append(")");
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
        }
        return buffer.toString();
    }

    private ContentValues toContentValues(AmapContentValues amapContentValues) {
        ContentValues resultContentValues = null;
        try {
            // The first attempt passes the AmapContentValues map to a non-public ContentValues
            // constructor that takes a HashMap, found by reflection.
            Constructor<ContentValues> constructor = ContentValues.class.getDeclaredConstructor(new Class[]{HashMap.class});
            constructor.setAccessible(true);
            resultContentValues = constructor.newInstance(amapContentValues.mValues);
        } catch (Exception e) {
            ALLog.w("LocationDbHelper", e);
            // If reflection fails, values are copied one at a time by switching on each value's
            // runtime class; null values and types not listed are left out of the result.
            try {
                ContentValues values = new ContentValues();
                resultContentValues = values;
                for (String key : amapContentValues.mValues.keySet()) {
                    if (amapContentValues.mValues.get(key) == null) {
                        continue;
                    }
                    switch (amapContentValues.mValues.get(key).getClass().getSimpleName()) {
                        case "String":
                            values.put(key, (String) amapContentValues.mValues.get(key));
                            break;
                        case "Integer":
                            values.put(key, (Integer) amapContentValues.mValues.get(key));
                            break;
                        case "Long":
                            values.put(key, (Long) amapContentValues.mValues.get(key));
                            break;
                        case "Short":
                            values.put(key, (Short) amapContentValues.mValues.get(key));
                            break;
                        case "Double":
                            values.put(key, (Double) amapContentValues.mValues.get(key));
                            break;
                        case "Float":
                            values.put(key, (Float) amapContentValues.mValues.get(key));
                            break;
                        case "Byte":
                            values.put(key, (Byte) amapContentValues.mValues.get(key));
                            break;
                        case "byte[]":
                            values.put(key, (byte[]) amapContentValues.mValues.get(key));
                            break;
                        case "Boolean":
                            values.put(key, (Boolean) amapContentValues.mValues.get(key));
                            break;
                    }
                }
            } catch (Exception e2) {
                // A failure here is logged, and the partly filled ContentValues is still returned
                // because it was assigned before the loop.
                ALLog.w("LocationDbHelper", ALLog.getStackTraceString(e2));
            }
        }
        return resultContentValues;
    }

    /**
     * Each time the database is null or closed, logs a warning with a stack trace naming the
     * cause, then returns false so the caller skips the operation.
     */
    private boolean isDatabaseReady() {
        try {
            if (database == null) {
                ALLog.w("LocationDbHelper", ALLog.getStackTraceString(new Exception("database is null")));
                return false;
            } else if (!database.isOpen()) {
                ALLog.w("LocationDbHelper", ALLog.getStackTraceString(new Exception("database not open")));
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    private void handleError(Exception e, String table) throws TableNotExistException {
        // A full disk is logged once per helper and never rethrown, so callers fall through to
        // their -1 or null result.
        if (e instanceof SQLiteFullException) {
            if (!diskFullLogged) {
                diskFullLogged = true;
                ALLog.w("LocationDbHelper", e);
            }
        } else {
            if (e instanceof SQLiteException) {
                // Only a SQLiteException whose message contains no such table becomes
                // TableNotExistException; it carries the given table name, which is null for
                // createTable and execSQL.
                if (e.getMessage().contains("no such table")) {
                    ALLog.w("LocationDbHelper", e);
                    throw new TableNotExistException(table);
                }
            }
            ALLog.w("LocationDbHelper", e);
        }
    }

    /**
     * Passes SQLiteOpenHelper lifecycle callbacks on to the OnInitDbListener and to the
     * LocationDbHelper that owns it.
     */
    public static class DbOpenHelper extends SQLiteOpenHelper {
        private OnInitDbListener listener;
        public LocationDbHelper owner;

        public DbOpenHelper(LocationDbHelper owner, String name, int version) {
            super(AppContextProvider.getContext(), name, null, version);
            this.owner = owner;
        }

        public void setListener(OnInitDbListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // The owner receives db before the listener runs, so listener code can call
                // createTable or execSQL through the owner while opening is still in progress. Any
                // exception, including a missing listener, is logged and does not stop the
                // opening.
                owner.setDatabase(db);
                listener.onCreate();
            } catch (Exception e) {
                ALLog.w("LocationDbHelper", ALLog.getStackTraceString(e));
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                owner.setDatabase(db);
                // Downgrade and upgrade follow the same order: set the owner's database first,
                // then pass both version numbers to the listener.
                listener.onDowngrade(oldVersion, newVersion);
            } catch (Exception e) {
                ALLog.w("LocationDbHelper", ALLog.getStackTraceString(e));
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                owner.setDatabase(db);
                // For example, opening a file at version 2 with a helper built for version 3 calls
                // onUpgrade(2, 3) on the listener.
                listener.onUpgrade(oldVersion, newVersion);
            } catch (Exception e) {
                ALLog.w("LocationDbHelper", ALLog.getStackTraceString(e));
            }
        }
    }
}
