package com.lm.sdk.greenDao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.database.Database;

/**
 * 自定义数据库帮助类
 * 用于安全地升级数据库结构
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {
    /**
     * Shared log tag; debugTableStructure also passes it to Log.isLoggable to decide whether to
     * dump the table's columns.
     */
    private static final String TAG = "DatabaseUpgrade";

    // 需要确保的完整列结构
    private static final List<ColumnInfo> ALL_REQUIRED_COLUMNS = Arrays.asList(
            // 核心基础列
            new ColumnInfo("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
            new ColumnInfo("MAC", "TEXT"),
            new ColumnInfo("TOTAL_NUMBER", "INTEGER NOT NULL"),
            new ColumnInfo("INDEX_NUMBER", "INTEGER NOT NULL"),
            new ColumnInfo("TIME", "INTEGER NOT NULL"),
            new ColumnInfo("STEP_COUNT", "INTEGER NOT NULL"),
            new ColumnInfo("HEART_RATE", "INTEGER NOT NULL"),
            new ColumnInfo("BLOOD_OXYGEN", "INTEGER NOT NULL"),
            new ColumnInfo("HEART_RATE_VARIABILITY", "INTEGER NOT NULL"),
            new ColumnInfo("STRESS_INDEX", "INTEGER NOT NULL"),
            new ColumnInfo("TEMPERATURE", "INTEGER NOT NULL"),
            new ColumnInfo("EXERCISE_INTENSITY", "INTEGER NOT NULL"),
            new ColumnInfo("SLEEP_TYPE", "INTEGER NOT NULL"),
            new ColumnInfo("MEASUREMENT_MARKER", "INTEGER NOT NULL"),
            new ColumnInfo("RESERVE", "INTEGER NOT NULL"),
            new ColumnInfo("RR_COUNT", "INTEGER NOT NULL"),
            new ColumnInfo("RR_BYTES", "BLOB"),
            new ColumnInfo("RR_BYTES_STRING", "TEXT"),
            new ColumnInfo("RESPIRATORY_RATE", "TEXT"),

            // 扩展字段
            new ColumnInfo("MEASURE_TYPE", "INTEGER"),
            new ColumnInfo("STEPS_PER_UNIT_TIME", "INTEGER"),
            new ColumnInfo("ACCUMULATION_FLAG", "INTEGER"),
            new ColumnInfo("BATTERY_LEVEL", "INTEGER"),
            new ColumnInfo("BATTERY_VOLTAGE", "INTEGER"),
            new ColumnInfo("NOT_WORN_REASON", "INTEGER"),
            new ColumnInfo("RECORD_CALIBRATION_FLAG", "INTEGER"),
            new ColumnInfo("AMBIENT_LIGHT_INTENSITY_FACTOR", "INTEGER"),
            new ColumnInfo("BREATHING_RATE", "INTEGER"),
            new ColumnInfo("ACTIVITY_STATUS", "INTEGER"),
            new ColumnInfo("STEP_RATE_MAX", "INTEGER"),
            new ColumnInfo("STEP_RATE_MIN", "INTEGER"),
            new ColumnInfo("BREATHING_RATE_CONFIDENCE", "INTEGER"),
            new ColumnInfo("TOTAL_CALORIES", "INTEGER"),
            new ColumnInfo("BASAL_METABOLIC_CALORIES", "INTEGER"),
            new ColumnInfo("EXERCISE_CALORIES", "INTEGER"),
            new ColumnInfo("HARD_ADT", "INTEGER"),
            new ColumnInfo("TEMPERATURE_DATA", "TEXT")
    );

    /**
     * 列信息类
     */
    static class ColumnInfo {
        String name;
        /**
         * Full column declaration, read only by addColumnSafely, which strips PRIMARY KEY
         * AUTOINCREMENT and NOT NULL first, so for example INTEGER NOT NULL is added as plain
         * INTEGER.
         */
        String type;

        ColumnInfo(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * Both constructors only forward to DaoMaster.OpenHelper; the underlying SQLiteOpenHelper
     * calls onUpgrade below when the stored database version is older than the schema version.
     */
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * oldVersion and newVersion are only logged, so every upgrade, from whatever version, runs the
     * same repair of both tables against one column list.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i(TAG, "数据库升级: " + oldVersion + " -> " + newVersion);

        try {
            // 核心表
            String[] coreTables = {
                    "HISTORY_DATA_ERROR_BEAN",
                    "HISTORY_DATA_BEAN"
            };

            // 确保核心表结构完整
            for (String tableName : coreTables) {
                // Each table is repaired on its own, HISTORY_DATA_ERROR_BEAN first, and both are
                // checked against the same ALL_REQUIRED_COLUMNS list.
                ensureTableStructure(db, tableName);
            }

            Log.i(TAG, "数据库升级完成");

        } catch (Exception e) {
            // Only failures not already handled inside the helpers reach here; they are logged and
            // not rethrown, so the caller never sees the upgrade fail.
            Log.e(TAG, "数据库升级失败", e);
        }
    }

    /**
     * 确保表结构完整
     * @param db 数据库
     * @param tableName 表名
     */
    private void ensureTableStructure(Database db, String tableName) {
        // 如果表不存在，创建并返回
        if (!isTableExists(db, tableName)) {
            Log.w(TAG, "表不存在: " + tableName + "，创建新表");
            // A freshly created table takes the DAO's own definition, so the method returns
            // without the column check.
            createNewTable(db, tableName);
            return;
        }

        // 表存在，检查缺失字段
        fixMissingColumns(db, tableName);
        // Runs after the fix so that the logged layout includes any columns just added.
        debugTableStructure(db, tableName);
    }

    /**
     * 修复缺失字段
     */
    private void fixMissingColumns(Database db, String tableName) {
        Set<String> existingColumns = getExistingColumns(db, tableName);
        boolean tableFixed = false;

        // Walks the list in declaration order, so missing columns are appended in that order.
        for (ColumnInfo column : ALL_REQUIRED_COLUMNS) {
            // 跳过主键列和已存在的列
            if (column.name.equals("_id") || existingColumns.contains(column.name.toUpperCase())) {
                continue;
            }

            Log.w(TAG, "发现缺失字段: " + tableName + "." + column.name);
            // addColumnSafely does not throw back here; when the ALTER fails it may rebuild the
            // whole table.
            addColumnSafely(db, tableName, column);
            // Re-reading after each add keeps the set current after a failed add rebuilt the table
            // from its DAO definition, so later iterations skip columns that the rebuilt table
            // already has.
            existingColumns = getExistingColumns(db, tableName);
            // Set whenever a column was found missing, even if adding it failed, so the summary
            // log reports the table as fixed in that case too.
            tableFixed = true;
        }

        if (tableFixed) {
            Log.i(TAG, "已修复表结构: " + tableName);
        } else {
            Log.i(TAG, "表结构完整: " + tableName);
        }
    }

    /**
     * 安全地添加列
     */
    private void addColumnSafely(Database db, String tableName, ColumnInfo column) {
        // SQLite's ALTER TABLE ADD COLUMN rejects PRIMARY KEY, and rejects NOT NULL without a
        // non-null default, which is why both are stripped from the declaration.
        try {
            // 移除 PRIMARY KEY 和 NOT NULL 描述（避免在 ALTER TABLE 中存在）
            String cleanType = column.type
                    .replace("PRIMARY KEY AUTOINCREMENT", "")
                    .replace("NOT NULL", "");

            // Example: STEP_COUNT with INTEGER NOT NULL becomes "INTEGER " and, after trim, gives
            // ALTER TABLE HISTORY_DATA_BEAN ADD COLUMN STEP_COUNT INTEGER.
            db.execSQL(String.format(
                    "ALTER TABLE %s ADD COLUMN %s %s",
                    tableName,
                    column.name,
                    cleanType.trim()
            ));
            Log.i(TAG, "已添加字段: " + tableName + "." + column.name);
        } catch (Exception e) {
            // Any failure of the ALTER ends up here, including a duplicate column name.
            Log.e(TAG, "添加字段失败: " + tableName + "." + column.name, e);

            // 添加失败且不是主键列时，重建表
            if (!column.type.contains("PRIMARY KEY")) {
                // fixMissingColumns skips _id, the only declaration that contains PRIMARY KEY, so
                // every column that reaches this point triggers a rebuild.
                tryRebuildTable(db, tableName);
            }
        }
    }

    /**
     * 尝试重建表
     */
    private void tryRebuildTable(Database db, String tableName) {
        Log.w(TAG, "尝试重建表: " + tableName);

        // The steps run in a fixed order: back up, drop, recreate from the DAO, copy back, then
        // drop the backup. The backup must exist before the drop, or the rows would be lost.
        try {
            // 先备份数据
            String backupTable = tableName + "_BACKUP";
            // CREATE TABLE AS SELECT copies rows and column names but no constraints. If a table
            // with the _BACKUP name already exists, this throws and control jumps to the outer
            // catch while the original table is still untouched.
            db.execSQL("CREATE TABLE " + backupTable + " AS SELECT * FROM " + tableName);

            // 删除原表
            db.execSQL("DROP TABLE IF EXISTS " + tableName);

            // 重新创建表
            createNewTable(db, tableName);

            // 恢复数据（只恢复备份中存在的列）
            Set<String> oldColumns = getExistingColumns(db, backupTable);
            // Columns are read from the backup, not from the new table, so only data the old table
            // held is copied, and rows are copied only when the backup's columns could be read.
            if (!oldColumns.isEmpty()) {
                StringBuilder insertSQL = new StringBuilder();
                StringBuilder columnsStr = new StringBuilder();

                int count = 0;
                // Both builders get identical text from a single pass over one set, so the target
                // and source lists stay aligned even though HashSet order is unspecified. For
                // example, a set of MAC and TIME yields INSERT INTO HISTORY_DATA_BEAN (MAC, TIME)
                // SELECT MAC, TIME FROM HISTORY_DATA_BEAN_BACKUP, or the reverse order in both
                // places.
                for (String col : oldColumns) {
                    // The separator goes before every item after the first, so the list never ends
                    // with a comma.
                    if (count > 0) {
                        insertSQL.append(", ");
                        columnsStr.append(", ");
                    }
                    insertSQL.append(col);
                    columnsStr.append(col);
                    count++;
                }

                // This INSERT fails if, for instance, the recreated table lacks a column that the
                // backup holds.
                try {
                    db.execSQL(String.format(
                            "INSERT INTO %s (%s) SELECT %s FROM %s",
                            tableName, insertSQL.toString(),
                            columnsStr.toString(), backupTable
                    ));
                } catch (Exception e) {
                    // 复制失败时用备份表恢复原数据
                    db.execSQL("DROP TABLE IF EXISTS " + tableName);
                    // Renaming the backup restores the old rows and columns under the original
                    // name, but without constraints, because the backup was made by CREATE TABLE
                    // AS.
                    db.execSQL("ALTER TABLE " + backupTable + " RENAME TO " + tableName);
                    // Rethrowing skips the backup drop and the success log below; the outer catch
                    // then finds the table present and leaves it as it is.
                    throw e;
                }
            }

            // 删除备份表
            db.execSQL("DROP TABLE IF EXISTS " + backupTable);

            Log.i(TAG, "表重建成功: " + tableName);

        } catch (Exception e) {
            // Reached on any failure above; ensureTableExists creates the table only when nothing
            // survived under the original name, as when the drop ran but the recreation failed.
            Log.e(TAG, "表重建失败: " + tableName, e);
            // 最后尝试：至少确保表存在
            ensureTableExists(db, tableName);
        }
    }

    /**
     * 确保表存在
     */
    private void ensureTableExists(Database db, String tableName) {
        // Creation goes through createNewTable, so a second failure is only logged.
        if (!isTableExists(db, tableName)) {
            createNewTable(db, tableName);
        }
    }

    /**
     * 创建新表
     */
    private void createNewTable(Database db, String tableName) {
        // The DAO creators get ifNotExists false, so a plain CREATE TABLE runs and throws if the
        // table already exists; that exception is logged here and not passed on.
        try {
            // 根据表名调用对应的创建方法
            if (tableName.equals("HISTORY_DATA_BEAN")) {
                // Only these two names have creators; any other name creates nothing.
                HistoryDataBeanDao.createTable(db, false);
            } else if (tableName.equals("HISTORY_DATA_ERROR_BEAN")) {
                HistoryDataErrorBeanDao.createTable(db, false);
            }

            Log.i(TAG, "创建新表: " + tableName);
        } catch (Exception e) {
            Log.e(TAG, "创建表失败: " + tableName, e);
        }
    }

    /**
     * 检查表是否存在
     */
    private boolean isTableExists(Database db, String tableName) {
        Cursor cursor = null;
        try {
            // Looks the name up in sqlite_master with a bound argument; under SQLite's default
            // BINARY collation the match is exact and case-sensitive.
            cursor = db.rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                    new String[]{tableName}
            );
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            Log.e(TAG, "检查表是否存在失败: " + tableName, e);
            // A failed query reports the table as missing, which leads ensureTableStructure to try
            // to create it; createNewTable then logs the failure if the table does exist.
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 获取表的现有列（大写）
     */
    private Set<String> getExistingColumns(Database db, String tableName) {
        Set<String> columns = new HashSet<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex("name");
                do {
                    columns.add(cursor.getString(nameIndex).toUpperCase());
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Errors leave a partly filled or empty set rather than propagating.
            Log.e(TAG, "获取表列信息失败: " + tableName, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return columns;
    }

    /**
     * 调试：打印表结构
     */
    private void debugTableStructure(Database db, String tableName) {
        if (!Log.isLoggable(TAG, Log.DEBUG)) return;

        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            Log.d(TAG, "=== 表结构: " + tableName + " ===");
            if (cursor != null && cursor.moveToFirst()) {
                int cidIndex = cursor.getColumnIndex("cid");
                int nameIndex = cursor.getColumnIndex("name");
                int typeIndex = cursor.getColumnIndex("type");
                int notNullIndex = cursor.getColumnIndex("notnull");

                do {
                    int cid = cursor.getInt(cidIndex);
                    String name = cursor.getString(nameIndex);
                    String type = cursor.getString(typeIndex);
                    int notNull = cursor.getInt(notNullIndex);

                    // notnull is 1 only for NOT NULL columns, so a column added by addColumnSafely
                    // shows as NULL here because its NOT NULL was stripped.
                    Log.d(TAG, String.format("列%d: %s (%s) %s",
                            cid,
                            name,
                            type,
                            notNull == 1 ? "NOT NULL" : "NULL"
                    ));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e(TAG, "调试表结构失败", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
