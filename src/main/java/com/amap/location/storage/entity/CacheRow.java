/*
 * Plain row whose four fields are bound by the Column annotations to the named columns at indexes
 * 1 to 4.
 */
package com.amap.location.storage.entity;

import com.amap.location.support.db.annotation.Column;

public class CacheRow {
    @Column(index = 1, name = "type")
    public int type;
    @Column(index = 2, name = "data")
    public byte[] data;
    @Column(index = 3, name = "size")
    public long size;
    @Column(index = 4, name = "time")
    public long time;
}
