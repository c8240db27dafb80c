/*
 * Holds one shared thread-pool manager, built when the nested holder class is first loaded and
 * handed out by getInstance; the pools it manages are named "HB-ThreadPools".
 */
package com.evmero.protocol.util.thread;

/**
 * 全局线程池
 */

public class HBThreadPools extends AbsThreadPoolManager {

    public static AbsThreadPoolManager getInstance(){
        return HBThreadPoolsHandler.getInstance8();
    }

    public static final class HBThreadPoolsHandler{
        private static final HBThreadPools instance=new HBThreadPools();

        public static HBThreadPools getInstance8() {
            return instance;
        }
    }

    @Override
    public String getThreadPoolName() {
        return "HB-ThreadPools";
    }
}
