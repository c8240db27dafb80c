package com.amap.location.device.db;

import android.database.Cursor;

import com.amap.location.support.db.IAmapCursor;
import com.amap.location.support.log.ALLog;

/**
 * Wraps a platform Cursor so that every call first checks isClosed and turns exceptions into a
 * logged warning plus a default value.
 */
public class CursorProxy implements IAmapCursor {
    private Cursor cursor;
    public CursorProxy(Cursor raw) {
        cursor = raw;
    }

    /**
     * Closing twice is harmless because an already closed cursor is skipped.
     */
    @Override
    public void close() {
        try {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
    }

    @Override
    public byte[] getBlob(int i) {
        try {
            if (!cursor.isClosed()) {
                return cursor.getBlob(i);
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        return null;
    }

    @Override
    public int getColumnIndex(String str) {
        try {
            if (!cursor.isClosed()) {
                return cursor.getColumnIndex(str);
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        return 0;
    }

    @Override
    public int getCount() {
        try {
            if (!cursor.isClosed()) {
                return cursor.getCount();
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        return 0;
    }

    @Override
    public double getDouble(int i) {
        try {
            if (!cursor.isClosed()) {
                return cursor.getDouble(i);
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        return 0;
    }

    @Override
    public float getFloat(int i) {
        try {
            if (!cursor.isClosed()) {
                return cursor.getFloat(i);
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        return 0;
    }

    @Override
    public int getInt(int i) {
        try {
            if (!cursor.isClosed()) {
                return cursor.getInt(i);
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        return 0;
    }

    @Override
    public long getLong(int i) {
        try {
            if (!cursor.isClosed()) {
                return cursor.getLong(i);
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        return 0;
    }

    @Override
    public short getShort(int i) {
        try {
            if (!cursor.isClosed()) {
                return cursor.getShort(i);
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        return 0;
    }

    @Override
    public String getString(int i) {
        try {
            if (!cursor.isClosed()) {
                return cursor.getString(i);
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        return null;
    }

    @Override
    public boolean isAfterLast() {
        try {
            if (!cursor.isClosed()) {
                return cursor.isAfterLast();
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        return false;
    }

    @Override
    public boolean moveToFirst() {
        try {
            if (!cursor.isClosed()) {
                return cursor.moveToFirst();
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        return false;
    }

    @Override
    public boolean moveToNext() {
        try {
            if (!cursor.isClosed()) {
                return cursor.moveToNext();
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        return false;
    }
}
