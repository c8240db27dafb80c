// Stand-in for the ring SDK's (com.lm.sdk) greenDAO DAO of DayLastBean.
package com.lm.sdk.greenDao;

import android.database.Cursor;
import com.lm.sdk.mode.DayLastBean;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DayLastBeanDao extends AbstractDao<DayLastBean, Long> {
    public static final String TABLENAME = "DAY_LAST_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property StepCount = new Property(3, int.class, "stepCount", false, "STEP_COUNT");
        public final static Property LowHeartRate = new Property(4, int.class, "lowHeartRate", false, "LOW_HEART_RATE");
        public final static Property HighHeartRate = new Property(5, int.class, "highHeartRate", false, "HIGH_HEART_RATE");
        public final static Property LowBloodOxygen = new Property(6, int.class, "lowBloodOxygen", false, "LOW_BLOOD_OXYGEN");
        public final static Property HighBloodOxygen = new Property(7, int.class, "highBloodOxygen", false, "HIGH_BLOOD_OXYGEN");
    }

    public DayLastBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DAY_LAST_BEAN\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,\"MAC\" TEXT,\"DATE\" TEXT,\"STEP_COUNT\" INTEGER NOT NULL ,"
                + "\"LOW_HEART_RATE\" INTEGER NOT NULL ,\"HIGH_HEART_RATE\" INTEGER NOT NULL ,"
                + "\"LOW_BLOOD_OXYGEN\" INTEGER NOT NULL ,\"HIGH_BLOOD_OXYGEN\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_LAST_BEAN\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, DayLastBean e) {
        stmt.clearBindings();
        if (e.getId() != null) stmt.bindLong(1, e.getId());
        if (e.getMac() != null) stmt.bindString(2, e.getMac());
        if (e.getDate() != null) stmt.bindString(3, e.getDate());
        stmt.bindLong(4, e.getStepCount());
        stmt.bindLong(5, e.getLowHeartRate());
        stmt.bindLong(6, e.getHighHeartRate());
        stmt.bindLong(7, e.getLowBloodOxygen());
        stmt.bindLong(8, e.getHighBloodOxygen());
    }

    @Override
    protected void bindValues(android.database.sqlite.SQLiteStatement stmt, DayLastBean e) {
        stmt.clearBindings();
        if (e.getId() != null) stmt.bindLong(1, e.getId());
        if (e.getMac() != null) stmt.bindString(2, e.getMac());
        if (e.getDate() != null) stmt.bindString(3, e.getDate());
        stmt.bindLong(4, e.getStepCount());
        stmt.bindLong(5, e.getLowHeartRate());
        stmt.bindLong(6, e.getHighHeartRate());
        stmt.bindLong(7, e.getLowBloodOxygen());
        stmt.bindLong(8, e.getHighBloodOxygen());
    }

    @Override
    public Long readKey(Cursor c, int offset) {
        return c.isNull(offset) ? null : c.getLong(offset);
    }

    @Override
    public DayLastBean readEntity(Cursor c, int o) {
        return new DayLastBean(c.isNull(o) ? null : c.getLong(o), c.isNull(o + 1) ? null : c.getString(o + 1),
                c.isNull(o + 2) ? null : c.getString(o + 2), c.getInt(o + 3), c.getInt(o + 4), c.getInt(o + 5),
                c.getInt(o + 6), c.getInt(o + 7));
    }

    @Override
    public void readEntity(Cursor c, DayLastBean e, int o) {
        e.setId(c.isNull(o) ? null : c.getLong(o));
        e.setMac(c.isNull(o + 1) ? null : c.getString(o + 1));
        e.setDate(c.isNull(o + 2) ? null : c.getString(o + 2));
        e.setStepCount(c.getInt(o + 3));
        e.setLowHeartRate(c.getInt(o + 4));
        e.setHighHeartRate(c.getInt(o + 5));
        e.setLowBloodOxygen(c.getInt(o + 6));
        e.setHighBloodOxygen(c.getInt(o + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(DayLastBean e, long rowId) {
        e.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DayLastBean e) {
        return e != null ? e.getId() : null;
    }

    @Override
    public boolean hasKey(DayLastBean e) {
        return e.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
