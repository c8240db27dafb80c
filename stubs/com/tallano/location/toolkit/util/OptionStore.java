// Stand-in for the tallano location SDK (not served): the service's current options, for parts that are not handed them.
package com.tallano.location.toolkit.util;

import com.tallano.location.toolkit.model.LocationOptions;

public final class OptionStore {
    private static final OptionStore INSTANCE = new OptionStore();
    private volatile LocationOptions option = new LocationOptions();

    public static OptionStore getInstance() {
        return INSTANCE;
    }

    public void setOption(LocationOptions option) {
        if (option != null) this.option = option;
    }

    public LocationOptions getOption() {
        return option;
    }
}
