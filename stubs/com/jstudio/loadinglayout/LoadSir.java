// Stand-in for loadinglayout's LoadSir: the registry of state callbacks that wraps targets in LoadServices.
package com.jstudio.loadinglayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoadSir {

    private static LoadSir defaultLoadSir;

    final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();

    public static LoadSir create() {
        return new LoadSir();
    }

    public static LoadSir getDefault() {
        if (defaultLoadSir == null) defaultLoadSir = new LoadSir();
        return defaultLoadSir;
    }

    public LoadSir addCallback(Callback callback) {
        callbacks.put(callback.getClass(), callback);
        return this;
    }

    public void buildDefault() {
        defaultLoadSir = this;
    }

    /** Wraps an Activity's content view or any View that has a parent; the content shows first. */
    public LoadService<Object> register(Object target) {
        return new LoadService<>(this, target);
    }
}
