package com.zenvolix.xintai.commonDevice;

import android.content.Context;

/**
 * Devices that need a session must be initialized with a Context before createSession is called.
 */
public interface DeviceSessionHandler extends BaseDevice {
    public abstract void initialize(Context c);

    // Suspending call in continuation-passing form; the continuation is the last parameter.
    public abstract Object createSession(Context c, kotlin.coroutines.Continuation continuation);
}
