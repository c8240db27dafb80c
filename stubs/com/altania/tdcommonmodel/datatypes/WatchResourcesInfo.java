// Stand-in for the altania wear SDK: WatchResourcesInfo, with the members the SDK's sources call.
package com.altania.tdcommonmodel.datatypes;

public class WatchResourcesInfo {
    private String watchInfoId;
    private String watchInfoVersion;

    public void setWatchInfoId(String watchInfoId) {
        this.watchInfoId = watchInfoId;
    }

    public void setWatchInfoVersion(String watchInfoVersion) {
        this.watchInfoVersion = watchInfoVersion;
    }
}
