/*
 * Items from put go into a BatchQueue, which startSync binds to StoreCallback on the given looper.
 * The callback reports limits of 10 240 bytes and 60 000 ms, asks NodeCache whether it can take a
 * batch's bytes, and hands batches to NodeCache.persist. Queries, inserts and counts go to
 * NodeCache directly.
 */
package com.amap.location.storage.entity;

import com.amap.location.collection.storage.node.CacheNode;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;

import java.util.ArrayList;

public class DataManager {
    private AmapLooper looper;
    private NodeCache cache;
    private BatchQueue<DataItem> store;
    private StoreCallback callback;

    public DataManager(AmapLooper looper) {
        this.looper = looper;
        cache = new NodeCache();
        store = new BatchQueue<>();
        callback = new StoreCallback();
    }

    public void startSync() {
        store.start(callback, looper);
    }

    public void put(int type, byte[] data) {
        store.add(new DataItem(type, data));
    }

    public CacheNode query(boolean cleanup, int max, long now) {
        return cache.query(cleanup, max, now);
    }

    public void insert(CacheNode cache) {
        this.cache.insert(cache);
    }

    public void flush() {
        try {
            // Errors from the queue's flush are logged here and not passed on to the caller.
            store.flush();
        } catch (Throwable e) {
            ALLog.e("datamgr", e);
        }
    }

    public int getCount() {
        return cache.getCount();
    }

    public int getTotalBytes() {
        return cache.getTotalBytes();
    }

    private class StoreCallback implements BatchQueue.Callback<DataItem> {

        @Override
        public void onFlush() {
        }

        @Override
        public long getMaxBytes() {
            return 10 * 1024L;
        }

        @Override
        public long getMaxAge() {
            return 60000L;
        }

        @Override
        public boolean canAccept(long bytes) {
            return cache.canAccept(bytes);
        }

        @Override
        public void persist(ArrayList<DataItem> list) {
            // Null or empty batches are skipped, so NodeCache.persist only ever receives items.
            if (list == null || list.size() == 0) {
                return;
            }
            cache.persist(list);
        }
    }
}
