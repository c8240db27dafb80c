/*
 * Holds the state the tunnels share: the upload database, a per-process key-value store of daily
 * upload totals, and the current network type. Daily totals are kept per data type and per log
 * index 1 or 2. Both reading and adding a total first compare today's day of year with the stored
 * one and reset both indices when it differs. getCacheSize measures pending data in the type's
 * table, and buildUploadUrl builds the endpoint for a channel. Instance methods are synchronized,
 * which also serializes use of the one mutable Calendar.
 */
package com.amap.location.uptunnel;

import com.amap.location.uptunnel.ServerConfig;
import com.amap.location.support.AmapContext;
import com.amap.location.support.db.IAmapCursor;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequestHelper;
import com.amap.location.support.storage.KeyValueStorer;
import com.amap.location.support.util.IOUtils;
import com.amap.location.uptunnel.upload.db.UploadDatabase;

import java.util.Calendar;

/**
 * 上传隧道工作状态
 */
public class UploadStats {
    private Calendar calendar;
    private KeyValueStorer storer;
    private UploadDatabase database;

    public UploadStats() {
        try {
            calendar = Calendar.getInstance();
            // Named after the process, so each process keeps its own counters; any failure while
            // setting up the fields is swallowed.
            storer = AmapContext.getKeyValueStorerManager().create(HeaderConfig.getProcessName() + "_tunnel");
            database = UploadDatabase.getInstance();
        } catch (Throwable e) {
        }
    }

    /**
     * 获取当天上传数据量
     */
    public synchronized long getDailyUploaded(int type, int log) {
        int last = storer.getInt("last_upload_day_" + type, -1);

        calendar.setTimeInMillis(AmapContext.getPlatformStatus().getCurrentTimeMillis());
        int current = calendar.get(Calendar.DAY_OF_YEAR);
        if (current != last) {
            storer.putInt("last_upload_day_" + type, current);
            storer.putLong("uploaded_size_" + type + "_" + log, 0);
            // log 1 pairs with 2 and any other value with 1, so a new day zeroes both counters of
            // the type, e.g. type 3 log 2 resets uploaded_size_3_2 and uploaded_size_3_1.
            int otherLog = (log == 1) ? 2 : 1;
            storer.putLong("uploaded_size_" + type + "_" + otherLog, 0);
            storer.save();
            return 0;
        }

        return storer.getLong("uploaded_size_" + type + "_" + log, 0);
    }

    /**
     * 获取当前网络类型
     */
    public synchronized int getNetworkType() {
        return AmapContext.getSignalManager().getTelephony().getNetworkCoarseType();
    }

    /**
     * 获取当前缓存数据量
     */
    public synchronized long getCacheSize(int type) {
        IAmapCursor cursor = null;
        try {
            String tableName = getTableName(type);
            if (type == 1) {
                long count = database.getCount(tableName);
                // The count table is sized as rows times 24, e.g. 10 rows give 240, instead of
                // summing a size column.
                return count * 24;
            } else {
                cursor = database.query(tableName, new String[]{"sum(size)"}, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // Sum of the size column; an empty result, a null cursor or any exception
                        // falls through to -1.
                        return cursor.getLong(0);
                    }
                }
            }
        } catch (Throwable th) {
            ALLog.e("UpTunnel", th);
        } finally {
            IOUtils.closeQuietly(cursor);
        }
        return -1;
    }

    /**
     * 增加已上传的数据量
     */
    public synchronized long addUploadedSize(int type, int log, long inc) {
        int last = storer.getInt("last_upload_day_" + type, -1);

        calendar.setTimeInMillis(AmapContext.getPlatformStatus().getCurrentTimeMillis());
        int current = calendar.get(Calendar.DAY_OF_YEAR);
        if (current != last) {
            storer.putInt("last_upload_day_" + type, current);
            // On a new day the increment starts this log's total and the other log is zeroed. On
            // the same day, a stored 100 plus an increment of 50 stores and returns 150.
            storer.putLong("uploaded_size_" + type + "_" + log, inc);
            int otherLog = (log == 1) ? 2 : 1;
            storer.putLong("uploaded_size_" + type + "_" + otherLog, 0);
            storer.save();
            return inc;
        }

        long total = storer.getLong("uploaded_size_" + type + "_" + log, 0);
        total += inc;
        storer.putLong("uploaded_size_" + type + "_" + log, total);
        storer.save();
        return total;
    }

    /**
     * 获得数据库操作句柄
     */
    public synchronized UploadDatabase getDatabase() {
        return database;
    }

    /**
     * 按类型拼接url
     */
    public synchronized String buildUploadUrl(int apiChannel) {
        StringBuilder sbURL = new StringBuilder();
        // The test server flag wins over useHttps; otherwise the scheme follows useHttps.
        if (ServerConfig.useTestServer) {
            sbURL.append("http://test.collector.example/dataPipeline/uploadData");
        } else if (ServerConfig.useHttps) {
            sbURL.append("https://collector.example/dataPipeline/uploadData");
        } else {
            sbURL.append("http://collector.example/dataPipeline/uploadData");
        }

        sbURL.append("?");
        sbURL.append("channel=");

        // apiChannel 1 uses the statistics channel; any other value uses report.
        if (apiChannel == 1) {
            sbURL.append("statistics");
        } else {
            sbURL.append("report");
        }
        sbURL.append("&version=");
        sbURL.append("v1");
        sbURL.append(HttpRequestHelper.getCommonParams());
        return sbURL.toString();
    }

    /**
     * 按类型查询数据表名称
     */
    public static String getTableName(int type) {
        // Codes match the arg1 tunnel types handled by UploadDispatcher.dispatch.
        switch (type) {
            case 1:
                return "count";
            case 2:
                return "event";
            case 3:
                return "key_log";
            case 4:
                return "log";
            case 5:
                return "data_block";
            default:
                return "";
        }
    }
}
