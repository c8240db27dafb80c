// Stand-in for the evmero band SDK: the base of its named thread pools (HBThreadPools).
package com.evmero.protocol.util.thread;

public abstract class AbsThreadPoolManager {
    public abstract String getThreadPoolName();
}
