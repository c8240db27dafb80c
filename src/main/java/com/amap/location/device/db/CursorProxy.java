/*
 * Wraps an Android Cursor behind the IAmapCursor interface so that reading from it never passes a
 * database exception to the caller. Every method first checks that the wrapped cursor is still
 * open and then delegates to it. When the cursor is closed or the call throws, the exception is
 * logged as a warning and a neutral default is returned instead: null for blobs and strings, 0 for
 * numbers and column indexes, and false for position checks and moves. The proxy holds the cursor
 * it was given, and closing the proxy closes that cursor.
 */
package com.amap.location.device.db;

import android.database.Cursor;

import com.amap.location.support.db.IAmapCursor;
import com.amap.location.support.log.ALLog;

public class CursorProxy implements IAmapCursor {
    /**
     * Set once by the constructor and never replaced; a null cursor makes every call fail inside
     * its try block, log a warning and return the default.
     */
    private Cursor cursor;
    public CursorProxy(Cursor raw) {
        cursor = raw;
    }

    @Override
    public void close() {
        try {
            // The isClosed check avoids closing twice, and any failure is only logged, so close
            // never throws to the caller.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        try {
            if (!cursor.isClosed()) {
                return cursor.getBlob(columnIndex);
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        return null;
    }

    @Override
    public int getColumnIndex(String columnName) {
        try {
            if (!cursor.isClosed()) {
                return cursor.getColumnIndex(columnName);
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        // The same 0 is also the index of the first column, so the result alone cannot tell a
        // failed lookup from a real index 0.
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
    public double getDouble(int columnIndex) {
        try {
            if (!cursor.isClosed()) {
                return cursor.getDouble(columnIndex);
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        return 0;
    }

    @Override
    public float getFloat(int columnIndex) {
        try {
            if (!cursor.isClosed()) {
                return cursor.getFloat(columnIndex);
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        return 0;
    }

    @Override
    public int getInt(int columnIndex) {
        try {
            if (!cursor.isClosed()) {
                return cursor.getInt(columnIndex);
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        return 0;
    }

    @Override
    public long getLong(int columnIndex) {
        try {
            if (!cursor.isClosed()) {
                return cursor.getLong(columnIndex);
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        return 0;
    }

    @Override
    public short getShort(int columnIndex) {
        try {
            if (!cursor.isClosed()) {
                return cursor.getShort(columnIndex);
            }
        } catch (Exception e) {
            ALLog.w("CursorProxy", e);
        }
        return 0;
    }

    @Override
    public String getString(int columnIndex) {
        try {
            if (!cursor.isClosed()) {
                return cursor.getString(columnIndex);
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
        // Returning false for a closed cursor or an error makes a loop that starts with
        // moveToFirst skip its body.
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
        // Returns false for a closed cursor or an error, so a loop driven by moveToNext ends as if
        // the rows had run out.
        return false;
    }
}
