// Stand-in for the tallano location SDK (not served): the licence verification against the maker's server, which is not rebuilt: it verifies nothing and grants nothing.
package com.tallano.location.toolkit.util;

import android.content.Context;

public final class VerifyManager {
    private final Context context;

    public VerifyManager(Context context) {
        this.context = context;
    }
}
