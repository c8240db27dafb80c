/*
 * Keeps the cache of fixes per cell id in one table behind a lazily created shared instance.
 * Lookups read candidate rows and grade their confidence, then refresh frequency and timestamp of
 * every queried id; saves first flag existing ids, then update or insert; maintenance deletes rows
 * past the expiry window or beyond the record limit. Each operation runs in its own transaction,
 * marked successful only when no exception occurs, and a missing table triggers a limited
 * recreate. The public data methods log errors instead of throwing them.
 */
package com.amap.location.offline.db;

import com.amap.location.offline.mini.LogMessages;
import com.amap.location.offline.model.CacheEntry;
import com.amap.location.support.AmapContext;
import com.amap.location.support.db.AmapContentValues;
import com.amap.location.support.db.IAmapCursor;
import com.amap.location.support.db.IDbHelper;
import com.amap.location.support.db.OnInitDbListener;
import com.amap.location.support.db.TableNotExistException;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class OfflineDatabase {
    private static volatile OfflineDatabase instance;
    /**
     * Order matches the cursor indexes read in queryCandidates, from 0 for id to 7 for timestamp.
     */
    private static final String[] COLUMNS = new String[]{"id", "main", "lat", "lng", "acc", "conf", "nb", "timestamp", "frequency"};
    private IDbHelper dbHelper = AmapContext.getDbManager().getDbHelper("lowLocation.db", 2);
    /**
     * Recreation attempts so far; capped at 3 for the life of the instance.
     */
    private int recoverCount;
    private ReadWriteLock lock;

    private OfflineDatabase() {
        // Create and upgrade both run CREATE TABLE IF NOT EXISTS, so an upgrade keeps existing
        // rows; a downgrade changes nothing.
        this.dbHelper.initDb(new OnInitDbListener() {
            @Override
            public void onUpgrade(int oldVersion, int newVersion) {
                OfflineDatabase.this.createTables();
            }

            @Override
            public void onDowngrade(int oldVersion, int newVersion) {
            }

            @Override
            public void onCreate() {
                OfflineDatabase.this.createTables();
            }
        });
        this.lock = new ReentrantReadWriteLock();
    }

    private void createTables() {
        try {
            if (this.dbHelper != null) {
                LclTableSchema.createTable(this.dbHelper);
            }
        } catch (Exception e) {
            ALLog.w("MiniOfflineDatabase", ALLog.getStackTraceString(e));
        }
    }

    /**
     * After three attempts a missing table is no longer recreated and the failing call returns
     * with nothing done.
     */
    private void recoverTable() {
        if (this.recoverCount < 3) {
            this.recoverCount++;
            createTables();
        }
    }

    /**
     * The ordering puts the newest and most used rows first, and the "LIMIT n, -1" suffix skips
     * the first maxRecords rows with no upper count, so the cursor lists exactly the surplus ids,
     * deleted one by one in the same transaction. With a limit of 3 and 5 rows, the 2 oldest go.
     */
    public void trimExcess() {
        IAmapCursor cursor = null;
        try {
            this.dbHelper.beginTransaction();
            cursor = this.dbHelper.query("LCL", new String[]{"id"}, null, null, "timestamp" + " DESC," + "frequency" + " DESC LIMIT " + LogMessages.maxRecords + ", -1", null);
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    this.dbHelper.delete("LCL", "id=?", new String[]{String.valueOf(cursor.getLong(0))});
                    cursor.moveToNext();
                }
            }
            this.dbHelper.setTransactionSuccessful();
        } catch (TableNotExistException e) {
            recoverTable();
        } catch (Throwable th) {
            ALLog.w("MiniOfflineDatabase", ALLog.getStackTraceString(th));
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                this.dbHelper.endTransaction();
            } catch (Throwable e) {
                ALLog.w("MiniOfflineDatabase", ALLog.getStackTraceString(e));
            }
        }
    }

    /**
     * Timestamps are in seconds, so the cutoff is now in seconds minus expireSeconds; rows
     * strictly older are deleted.
     */
    public void deleteExpired() {
        try {
            this.dbHelper.beginTransaction();
            this.dbHelper.delete("LCL", "timestamp<?", new String[]{String.valueOf((AmapContext.getPlatformStatus().getCurrentTimeMillis() / 1000) - LogMessages.expireSeconds)});
            this.dbHelper.setTransactionSuccessful();
        } catch (TableNotExistException e) {
            recoverTable();
        } catch (Throwable th) {
            ALLog.w("MiniOfflineDatabase", ALLog.getStackTraceString(th));
        } finally {
            try {
                this.dbHelper.endTransaction();
            } catch (Throwable th) {
                ALLog.d(th);
            }
        }
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static OfflineDatabase getInstance() {
        if (instance == null) {
            synchronized (OfflineDatabase.class) {
                if (instance == null) {
                    instance = new OfflineDatabase();
                }
            }
        }
        return instance;
    }

    /** Inserts a row; {@code ignoreConflict} chooses between conflict mode 4 and 5. */
    private void insert(String table, AmapContentValues amapContentValues, boolean ignoreConflict) {
        try {
            if (ignoreConflict) {
                this.dbHelper.insertWithOnConflict(table, null, amapContentValues, 4);
            } else {
                this.dbHelper.insertWithOnConflict(table, null, amapContentValues, 5);
            }
        } catch (TableNotExistException e) {
            recoverTable();
        }
    }

    /**
     * Returns the rows among ids whose graded confidence reaches finalConfidence; the list is
     * never null but may be partial or empty when an error is logged. ids must be non-empty
     * comma-separated numbers since it is pasted into the IN clause. Afterwards every queried id,
     * matched or not, gets its frequency raised and timestamp set to now, which also delays its
     * expiry.
     */
    public List<CacheEntry> queryCandidates(String ids, List<Long> list, int finalConfidence) {
        List<CacheEntry> arrayList = new ArrayList<>();
        IAmapCursor cursor = null;
        try {
            this.dbHelper.beginTransaction();
            cursor = this.dbHelper.query("LCL", COLUMNS, "id" + " IN (" + ids + ")", null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    long id = cursor.getLong(0);
                    boolean isMain = cursor.getInt(1) == 1;
                    int lat = cursor.getInt(2);
                    int lng = cursor.getInt(3);
                    int accuracy = cursor.getInt(4);
                    int confidence;
                    if (isMain) {
                        confidence = 100;
                    } else {
                        confidence = cursor.getInt(5);
                    }
                    String nbString = cursor.getString(6);
                    long timestamp = cursor.getLong(7);
                    // A current wifi that was also seen together with this cell gives full confidence
                    int matchedConfidence = confidence;
                    if (confidence < 100 && list != null && list.size() > 0 && !TextUtils.isEmpty(nbString)) {
                        Iterator<Long> it = list.iterator();
                        while (it.hasNext()) {
                            // The key only counts when it is not part of a longer number in
                            // nbString.
                            if (containsKey(nbString, String.valueOf(it.next()))) {
                                matchedConfidence = 100;
                                break;
                            }
                        }
                    }
                    // E.g. a neighbor row with confidence 40 and no wifi match fails a threshold
                    // of 100 but passes one of 0.
                    if (matchedConfidence >= finalConfidence) {
                        arrayList.add(new CacheEntry(isMain, true, id, lat, lng, accuracy, matchedConfidence, nbString, timestamp));
                    }
                    cursor.moveToNext();
                }
            }
            this.dbHelper.setTransactionSuccessful();
        } catch (TableNotExistException e) {
            recoverTable();
        } catch (Throwable th) {
            ALLog.w("MiniOfflineDatabase", ALLog.getStackTraceString(th));
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                this.dbHelper.endTransaction();
            } catch (Throwable th) {
                ALLog.d(th);
            }
        }
        // Runs after the transaction ends, even when the query failed.
        bumpFrequency(ids);
        return arrayList;
    }

    /**
     * Accepts key only as a whole number with no digit touching it on either side: "12" in
     * "112,34" is rejected because '1' precedes it, while in "5,12" it matches at the end. The
     * search resumes one position after each rejected hit.
     */
    private static boolean containsKey(String nbString, String key) {
        int from = 0;
        int idx;
        while ((idx = nbString.indexOf(key, from)) >= 0) {
            int end = idx + key.length();
            if ((idx == 0 || !Character.isDigit(nbString.charAt(idx - 1)))
                    && (end == nbString.length() || !Character.isDigit(nbString.charAt(end)))) {
                return true;
            }
            from = idx + 1;
        }
        return false;
    }

    /** Flags the entries whose id already has a row, so they get updated instead of inserted. */
    public void markStored(String ids, Map<Long, CacheEntry> map) {
        IAmapCursor cursor = null;
        try {
            this.dbHelper.beginTransaction();
            cursor = this.dbHelper.query("LCL", COLUMNS, "id IN (" + ids + ")", null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    CacheEntry cacheEntry = map.get(cursor.getLong(0));
                    if (cacheEntry != null) {
                        cacheEntry.stored = true;
                    }
                    cursor.moveToNext();
                }
            }
            this.dbHelper.setTransactionSuccessful();
        } catch (TableNotExistException e) {
            recoverTable();
        } catch (Throwable th) {
            ALLog.w("MiniOfflineDatabase", ALLog.getStackTraceString(th));
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                this.dbHelper.endTransaction();
            } catch (Throwable th) {
                ALLog.d(th);
            }
        }
    }

    /**
     * Raises frequency by one and sets timestamp to now in seconds for every listed id; empty ids
     * do nothing.
     */
    private void bumpFrequency(String ids) {
        if (!TextUtils.isEmpty(ids)) {
            this.lock.readLock().lock();
            try {
                this.dbHelper.execSQL("update LCL set frequency = frequency + 1 , timestamp = " + (AmapContext.getPlatformStatus().getCurrentTimeMillis() / 1000) + " where id" + " in (" + ids + ")");
            } catch (Throwable th) {
                ALLog.w("MiniOfflineDatabase", ALLog.getStackTraceString(th));
            } finally {
                this.lock.readLock().unlock();
            }
        }
    }

    /**
     * A stored entry is updated only where the existing conf is at most the new confidence, so a
     * weaker observation leaves a stronger row as it is; the update raises frequency but keeps the
     * nb text. Other entries are inserted with frequency left at the column default 0.
     */
    public void saveEntries(Map<Long, CacheEntry> map) {
        if (map == null || map.size() <= 0) {
            return;
        }
        AmapContext.getPlatformStatus().getElapsedRealtime();
        Iterator<Map.Entry<Long, CacheEntry>> it = map.entrySet().iterator();
        AmapContentValues amapContentValues = new AmapContentValues();
        this.lock.readLock().lock();
        try {
            this.dbHelper.beginTransaction();
            while (it.hasNext()) {
                CacheEntry cacheEntry = it.next().getValue();
                if (cacheEntry != null) {
                    if (cacheEntry.stored) {
                        this.dbHelper.execSQL("update LCL set main" + " =  " + (cacheEntry.main ? 1 : 0) + " , " + "lat" + " =  " + cacheEntry.lat + " , " + "lng" + " =  " + cacheEntry.lng + " , " + "acc" + " =  " + cacheEntry.accuracy + " , " + "conf" + " =  " + cacheEntry.confidence + " , " + "timestamp" + " =  " + cacheEntry.timestamp + " , " + "frequency" + " = frequency" + " +1 where " + "id" + " = " + cacheEntry.id + " and conf" + " <= " + cacheEntry.confidence);
                    } else {
                        fillValues(amapContentValues, cacheEntry);
                        insert("LCL", amapContentValues, true);
                    }
                }
            }
            this.dbHelper.setTransactionSuccessful();
        } catch (Throwable th) {
            ALLog.w("MiniOfflineDatabase", ALLog.getStackTraceString(th));
        } finally {
            try {
                this.dbHelper.endTransaction();
            } catch (Throwable th) {
                ALLog.d(th);
            }
            this.lock.readLock().unlock();
        }
    }

    private AmapContentValues fillValues(AmapContentValues amapContentValues, CacheEntry cacheEntry) {
        // Clearing first makes the values hold only this entry's columns, as saveEntries reuses
        // one object for every insert.
        amapContentValues.clear();
        amapContentValues.put("id", Long.valueOf(cacheEntry.id));
        amapContentValues.put("main", Integer.valueOf(cacheEntry.main ? 1 : 0));
        amapContentValues.put("lat", Integer.valueOf(cacheEntry.lat));
        amapContentValues.put("lng", Integer.valueOf(cacheEntry.lng));
        amapContentValues.put("acc", Integer.valueOf(cacheEntry.accuracy));
        amapContentValues.put("conf", Integer.valueOf(cacheEntry.confidence));
        amapContentValues.put("nb", cacheEntry.neighbors);
        amapContentValues.put("timestamp", Long.valueOf(cacheEntry.timestamp));
        return amapContentValues;
    }
}
