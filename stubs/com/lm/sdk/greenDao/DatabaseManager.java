// Stand-in for the ring SDK's (com.lm.sdk) database entry point, on its own MyOpenHelper.
package com.lm.sdk.greenDao;

import android.content.Context;

public class DatabaseManager {
    private static DaoSession daoSession;

    public static void init(Context context) {
        daoSession = new DaoMaster(new MyOpenHelper(context, "lm_sdk.db").getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
