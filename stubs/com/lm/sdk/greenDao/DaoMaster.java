// Stand-in for the ring SDK's (com.lm.sdk) greenDAO master (schema 12, the version its upgrade helper names).
package com.lm.sdk.greenDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 12;

    public static void createAllTables(Database db, boolean ifNotExists) {
        HistoryDataBeanDao.createTable(db, ifNotExists);
        HistoryDataErrorBeanDao.createTable(db, ifNotExists);
        GreenAndIrBeanDao.createTable(db, ifNotExists);
        DayLastBeanDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(HistoryDataBeanDao.class);
        registerDaoClass(HistoryDataErrorBeanDao.class);
        registerDaoClass(GreenAndIrBeanDao.class);
        registerDaoClass(DayLastBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
