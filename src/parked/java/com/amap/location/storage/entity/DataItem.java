/*
 * A queued payload whose estimatedSize counts 17 bytes of overhead plus the data length, so 100
 * data bytes count as 117.
 */
package com.amap.location.storage.entity;

import com.amap.location.config.CachedPayload;

public class DataItem extends CachedPayload implements BatchQueue.Sizable {
    public DataItem(int type, byte[] data) {
        super(type, data);
    }

    @Override
    public long estimatedSize() {
        return 16 + 1 + (getData() == null ? 0 : getData().length);
    }
}
