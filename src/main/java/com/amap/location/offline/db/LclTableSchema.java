/*
 * Builds and runs the CREATE TABLE IF NOT EXISTS statement for the LCL cache table, keyed by id,
 * so running it again leaves an existing table and its rows untouched. Rows inserted without a
 * frequency start at 0.
 */
package com.amap.location.offline.db;

import com.amap.location.support.db.IDbHelper;

public class LclTableSchema {

    public static void createTable(IDbHelper dbHelper) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS LCL ( ");
        sb.append("id LONG PRIMARY KEY, ");
        sb.append("main INTEGER, ");
        sb.append("lat INTEGER, ");
        sb.append("lng INTEGER, ");
        sb.append("acc INTEGER, ");
        sb.append("conf INTEGER, ");
        sb.append("nb VARCHAR, ");
        sb.append("timestamp LONG, ");
        sb.append("frequency INTEGER DEFAULT 0");
        sb.append(");");
        dbHelper.createTable(sb.toString());
    }
}
