/*
 * Opens demo.db directly to read its schema version and, when that version is below 12, closes the
 * connection and has MyOpenHelper run onUpgrade from the found version to 12. Any exception on the
 * way, including a failure to open the file, ends with the whole database being deleted.
 */
package com.lm.sdk.greenDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * 数据库升级辅助类
 * 用于在特殊情况下强制升级数据库
 */
public class DatabaseUpgradeHelper {

    /**
     * 强制升级数据库表结构
     */
    public static void forceUpgradeIfNeeded(Context context) {
        SQLiteDatabase db = null;
        try {
            // 打开数据库
            db = SQLiteDatabase.openDatabase(
                context.getDatabasePath("demo.db").getPath(),
                null,
                SQLiteDatabase.OPEN_READWRITE
            );

            int version = db.getVersion();
            // Twelve is the target; for example, a file at version 10 is upgraded 10 -> 12, while
            // version 12 or higher is only closed.
            if (version < 12) {
                Log.w("DatabaseUpgrade", "强制升级数据库: " + version + " -> 12");

                // 关闭当前连接
                db.close();

                // 使用 MyOpenHelper 执行升级
                MyOpenHelper helper = new MyOpenHelper(context, "demo.db");
                try {
                    // onUpgrade is called by hand with the version read above, rather than left to
                    // the helper's own version check.
                    helper.onUpgrade(helper.getWritableDb(), version, 12);
                } finally {
                    helper.close();
                }

                Log.i("DatabaseUpgrade", "数据库强制升级完成");
            } else {
                db.close();
            }
        } catch (Exception e) {
            Log.e("DatabaseUpgrade", "强制升级失败", e);
            // Closes the raw handle only if it is still open before the database file is deleted.
            if (db != null && db.isOpen()) {
                db.close();
            }
            // 升级失败时删除数据库
            context.deleteDatabase("demo.db");
        }
    }
}
