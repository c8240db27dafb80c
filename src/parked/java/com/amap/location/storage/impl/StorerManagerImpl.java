/*
 * Implements the storer manager by returning a new WearManagerFactory for each requested name.
 */
package com.amap.location.storage.impl;

import com.amap.location.support.storage.IKeyValueStorerManager;
import com.amap.location.support.storage.KeyValueStorer;

public class StorerManagerImpl implements IKeyValueStorerManager {

    @Override
    public KeyValueStorer create(String s) {
        return new WearManagerFactory(s);
    }
}
