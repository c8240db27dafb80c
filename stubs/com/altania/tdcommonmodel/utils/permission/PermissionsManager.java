// Stand-in for the altania wear SDK: PermissionsManager, with the members the SDK's sources call.
package com.altania.tdcommonmodel.utils.permission;

import com.altania.wear.MainActivity;

public class PermissionsManager {

    private static PermissionsManager sInstance;

    public static synchronized PermissionsManager getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionsManager();
        }
        return sInstance;
    }

    public boolean hasAllPermissions(MainActivity arg0, String[] arg1) {
        return false;
    }

    public Object requestAllManifestPermissionsIfNecessary(MainActivity arg0, PermissionsResultAction arg1) {
        return null;
    }
}
