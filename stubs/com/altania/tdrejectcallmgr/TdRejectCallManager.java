// Stand-in for the altania wear SDK: TdRejectCallManager, with the members the SDK's sources call.
package com.altania.tdrejectcallmgr;

public class TdRejectCallManager {

    private static TdRejectCallManager sInstance;

    public static synchronized TdRejectCallManager getInstance() {
        if (sInstance == null) {
            sInstance = new TdRejectCallManager();
        }
        return sInstance;
    }

    public void handleCallingOperationReport(byte[] data) {
    }
}
