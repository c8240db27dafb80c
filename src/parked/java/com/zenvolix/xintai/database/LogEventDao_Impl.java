package com.zenvolix.xintai.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvolix.xintai.log.LogEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for the LogEvent table. Every write runs in its own transaction,
 * and reads map each row back into a new LogEvent.
 */
public final class LogEventDao_Impl implements LogEventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogEvent> __insertionAdapterOfLogEvent;

  private final EntityDeletionOrUpdateAdapter<LogEvent> __deletionAdapterOfLogEvent;

  private final EntityDeletionOrUpdateAdapter<LogEvent> __updateAdapterOfLogEvent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LogEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogEvent = new EntityInsertionAdapter<LogEvent>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose key clashes with an existing one replaces it
        // entirely. Columns left null in the new object overwrite stored values rather than
        // keeping them. Inserting the same event twice therefore leaves one row, holding the last
        // values.
        return "INSERT OR REPLACE INTO `LogEvent` (`eventId`,`platform`,`os_type`,`os_version`,`country_code`,`language_code`,`currency_code`,`mobile_brand`,`mobile_model`,`app_version`,`user_id`,`visitor_id`,`duid`,`op_time`,`op_time_zone`,`op_location`,`active`,`op_type`,`opvs1`,`opvs2`,`opvs3`,`opvs4`,`opvs5`,`opvs6`,`opvl1`,`opvl2`,`opvl3`,`opvl4`,`opvl5`,`opvd1`,`opvd2`,`opvd3`,`opvd4`,`opvd5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEvent value) {
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getEventId());
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPlatform());
        }
        if (value.getOs_type() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOs_type());
        }
        if (value.getOs_version() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOs_version());
        }
        if (value.getCountry_code() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountry_code());
        }
        if (value.getLanguage_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLanguage_code());
        }
        if (value.getCurrency_code() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrency_code());
        }
        if (value.getMobile_brand() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMobile_brand());
        }
        if (value.getMobile_model() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMobile_model());
        }
        if (value.getApp_version() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getApp_version());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUser_id());
        }
        if (value.getVisitor_id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVisitor_id());
        }
        if (value.getDuid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDuid());
        }
        if (value.getOp_time() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOp_time());
        }
        if (value.getOp_time_zone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOp_time_zone());
        }
        if (value.getOp_location() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOp_location());
        }
        if (value.getActive() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getActive());
        }
        if (value.getOp_type() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOp_type());
        }
        if (value.getOpvs1() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOpvs1());
        }
        if (value.getOpvs2() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOpvs2());
        }
        if (value.getOpvs3() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOpvs3());
        }
        if (value.getOpvs4() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOpvs4());
        }
        if (value.getOpvs5() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getOpvs5());
        }
        if (value.getOpvs6() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getOpvs6());
        }
        if (value.getOpvl1() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getOpvl1());
        }
        if (value.getOpvl2() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getOpvl2());
        }
        if (value.getOpvl3() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getOpvl3());
        }
        if (value.getOpvl4() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getOpvl4());
        }
        if (value.getOpvl5() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getOpvl5());
        }
        // Positions 30 to 34 hold the double-valued fields. Positions 25 to 29 hold longs, 19 to
        // 24 strings, and 1 and 2 integers bound as longs. The read path in getAllEvents must use
        // the matching cursor getter for each column.
        if (value.getOpvd1() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, value.getOpvd1());
        }
        if (value.getOpvd2() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, value.getOpvd2());
        }
        if (value.getOpvd3() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, value.getOpvd3());
        }
        if (value.getOpvd4() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, value.getOpvd4());
        }
        if (value.getOpvd5() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.getOpvd5());
        }
      }
    };
    this.__deletionAdapterOfLogEvent = new EntityDeletionOrUpdateAdapter<LogEvent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LogEvent` WHERE `eventId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEvent value) {
        // A null eventId binds NULL, and in SQL `eventId = NULL` is never true. So deleting an
        // event whose id is null removes nothing and raises no error.
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getEventId());
        }
      }
    };
    this.__updateAdapterOfLogEvent = new EntityDeletionOrUpdateAdapter<LogEvent>(__db) {
      @Override
      public String createQuery() {
        // The SET list and the WHERE clause both take eventId, so this statement has 35
        // placeholders against the 34 of the insert. Position 1 and position 35 are bound from the
        // same getter, which means an update can never move a row to a new key. It only rewrites
        // the row whose eventId already matches.
        return "UPDATE OR ABORT `LogEvent` SET `eventId` = ?,`platform` = ?,`os_type` = ?,`os_version` = ?,`country_code` = ?,`language_code` = ?,`currency_code` = ?,`mobile_brand` = ?,`mobile_model` = ?,`app_version` = ?,`user_id` = ?,`visitor_id` = ?,`duid` = ?,`op_time` = ?,`op_time_zone` = ?,`op_location` = ?,`active` = ?,`op_type` = ?,`opvs1` = ?,`opvs2` = ?,`opvs3` = ?,`opvs4` = ?,`opvs5` = ?,`opvs6` = ?,`opvl1` = ?,`opvl2` = ?,`opvl3` = ?,`opvl4` = ?,`opvl5` = ?,`opvd1` = ?,`opvd2` = ?,`opvd3` = ?,`opvd4` = ?,`opvd5` = ? WHERE `eventId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEvent value) {
        // Same null rule as the delete. With a null eventId the WHERE clause matches no row, so
        // the update silently changes nothing.
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getEventId());
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPlatform());
        }
        if (value.getOs_type() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOs_type());
        }
        if (value.getOs_version() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOs_version());
        }
        if (value.getCountry_code() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountry_code());
        }
        if (value.getLanguage_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLanguage_code());
        }
        if (value.getCurrency_code() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrency_code());
        }
        if (value.getMobile_brand() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMobile_brand());
        }
        if (value.getMobile_model() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMobile_model());
        }
        if (value.getApp_version() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getApp_version());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUser_id());
        }
        if (value.getVisitor_id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVisitor_id());
        }
        if (value.getDuid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDuid());
        }
        if (value.getOp_time() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOp_time());
        }
        if (value.getOp_time_zone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOp_time_zone());
        }
        if (value.getOp_location() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOp_location());
        }
        if (value.getActive() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getActive());
        }
        if (value.getOp_type() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOp_type());
        }
        if (value.getOpvs1() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOpvs1());
        }
        if (value.getOpvs2() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOpvs2());
        }
        if (value.getOpvs3() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOpvs3());
        }
        if (value.getOpvs4() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOpvs4());
        }
        if (value.getOpvs5() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getOpvs5());
        }
        if (value.getOpvs6() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getOpvs6());
        }
        if (value.getOpvl1() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getOpvl1());
        }
        if (value.getOpvl2() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getOpvl2());
        }
        if (value.getOpvl3() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getOpvl3());
        }
        if (value.getOpvl4() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getOpvl4());
        }
        if (value.getOpvl5() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getOpvl5());
        }
        if (value.getOpvd1() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, value.getOpvd1());
        }
        if (value.getOpvd2() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, value.getOpvd2());
        }
        if (value.getOpvd3() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, value.getOpvd3());
        }
        if (value.getOpvd4() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, value.getOpvd4());
        }
        if (value.getOpvd5() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.getOpvd5());
        }
        // This is the WHERE placeholder, the 35th one. It must stay last and must use the same
        // value as position 1. If it were dropped or bound to another field, the update would
        // touch the wrong row or fail to bind.
        if (value.getEventId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getEventId());
        }
      }
    };
    // The statement is shared and reused across calls. It has to be taken with acquire and given
    // back with release around each use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LogEvent";
        return _query;
      }
    };
  }

  @Override
  public Object insertBatch(final List<LogEvent> logs, final Continuation<? super Unit> continuation) {
    // The true flag tells Room this work runs in a transaction, so the callable is dispatched on
    // Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached. Any exception from the adapter therefore rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLogEvent.insert(logs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final LogEvent element, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Goes through the same INSERT OR REPLACE statement as insertBatch, so a duplicate
          // eventId replaces the stored row.
          __insertionAdapterOfLogEvent.insert(element);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final LogEvent element, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Removes at most one row, matched by eventId. The other fields of the passed object are
          // ignored.
          __deletionAdapterOfLogEvent.handle(element);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteList(final List<LogEvent> elements,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All elements are deleted in one transaction, one statement execution per element.
          // Elements with a null or unknown eventId are skipped without error, and the rest still
          // commit.
          __deletionAdapterOfLogEvent.handleMultiple(elements);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final LogEvent element, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every column is overwritten from the object, including nulls. A partially filled
          // LogEvent therefore clears the fields it leaves null.
          __updateAdapterOfLogEvent.handle(element);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction starts and released only after
        // endTransaction. That order guarantees it goes back for reuse on both success and
        // failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // This clears every LogEvent row in one statement. On an empty table it simply affects
          // zero rows.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllEvents(final Continuation<? super List<LogEvent>> continuation) {
    final String _sql = "SELECT * FROM LogEvent";
    // The query takes 0 arguments because the SQL has no placeholders. It is acquired outside the
    // callable and released only in the callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read outside a transaction. The cancellation signal lets a
    // cancelled coroutine interrupt the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LogEvent>>() {
      @Override
      public List<LogEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails fast if a column is missing from `SELECT *`. A column
          // renamed in the entity but not in the table surfaces here as an exception, not as
          // silent nulls.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfOsType = CursorUtil.getColumnIndexOrThrow(_cursor, "os_type");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "os_version");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_code");
          final int _cursorIndexOfMobileBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_brand");
          final int _cursorIndexOfMobileModel = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_model");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitor_id");
          final int _cursorIndexOfDuid = CursorUtil.getColumnIndexOrThrow(_cursor, "duid");
          final int _cursorIndexOfOpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "op_time");
          final int _cursorIndexOfOpTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "op_time_zone");
          final int _cursorIndexOfOpLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "op_location");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfOpType = CursorUtil.getColumnIndexOrThrow(_cursor, "op_type");
          final int _cursorIndexOfOpvs1 = CursorUtil.getColumnIndexOrThrow(_cursor, "opvs1");
          final int _cursorIndexOfOpvs2 = CursorUtil.getColumnIndexOrThrow(_cursor, "opvs2");
          final int _cursorIndexOfOpvs3 = CursorUtil.getColumnIndexOrThrow(_cursor, "opvs3");
          final int _cursorIndexOfOpvs4 = CursorUtil.getColumnIndexOrThrow(_cursor, "opvs4");
          final int _cursorIndexOfOpvs5 = CursorUtil.getColumnIndexOrThrow(_cursor, "opvs5");
          final int _cursorIndexOfOpvs6 = CursorUtil.getColumnIndexOrThrow(_cursor, "opvs6");
          final int _cursorIndexOfOpvl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "opvl1");
          final int _cursorIndexOfOpvl2 = CursorUtil.getColumnIndexOrThrow(_cursor, "opvl2");
          final int _cursorIndexOfOpvl3 = CursorUtil.getColumnIndexOrThrow(_cursor, "opvl3");
          final int _cursorIndexOfOpvl4 = CursorUtil.getColumnIndexOrThrow(_cursor, "opvl4");
          final int _cursorIndexOfOpvl5 = CursorUtil.getColumnIndexOrThrow(_cursor, "opvl5");
          final int _cursorIndexOfOpvd1 = CursorUtil.getColumnIndexOrThrow(_cursor, "opvd1");
          final int _cursorIndexOfOpvd2 = CursorUtil.getColumnIndexOrThrow(_cursor, "opvd2");
          final int _cursorIndexOfOpvd3 = CursorUtil.getColumnIndexOrThrow(_cursor, "opvd3");
          final int _cursorIndexOfOpvd4 = CursorUtil.getColumnIndexOrThrow(_cursor, "opvd4");
          final int _cursorIndexOfOpvd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "opvd5");
          // getCount sizes the list up front. An empty table gives an empty list, never null.
          final List<LogEvent> _result = new ArrayList<LogEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LogEvent _item;
            _item = new LogEvent();
            final Integer _tmpEventId;
            // Every column is checked with isNull before reading. The primitive cursor getters
            // would turn a NULL into 0 or 0.0, and the entity would lose the difference between
            // "absent" and zero.
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              // eventId is bound with bindLong on write but read back with getInt into an Integer.
              // The stored value has to fit an int for the round trip to return the same number.
              _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            }
            _item.setEventId(_tmpEventId);
            final Short _tmpPlatform;
            if (_cursor.isNull(_cursorIndexOfPlatform)) {
              _tmpPlatform = null;
            } else {
              // platform is read back as a Short although it is written with bindLong. Values must
              // stay within short range to come back unchanged.
              _tmpPlatform = _cursor.getShort(_cursorIndexOfPlatform);
            }
            _item.setPlatform(_tmpPlatform);
            final String _tmpOs_type;
            if (_cursor.isNull(_cursorIndexOfOsType)) {
              _tmpOs_type = null;
            } else {
              _tmpOs_type = _cursor.getString(_cursorIndexOfOsType);
            }
            _item.setOs_type(_tmpOs_type);
            final String _tmpOs_version;
            if (_cursor.isNull(_cursorIndexOfOsVersion)) {
              _tmpOs_version = null;
            } else {
              _tmpOs_version = _cursor.getString(_cursorIndexOfOsVersion);
            }
            _item.setOs_version(_tmpOs_version);
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _item.setCountry_code(_tmpCountry_code);
            final String _tmpLanguage_code;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmpLanguage_code = null;
            } else {
              _tmpLanguage_code = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            _item.setLanguage_code(_tmpLanguage_code);
            final String _tmpCurrency_code;
            if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
              _tmpCurrency_code = null;
            } else {
              _tmpCurrency_code = _cursor.getString(_cursorIndexOfCurrencyCode);
            }
            _item.setCurrency_code(_tmpCurrency_code);
            final String _tmpMobile_brand;
            if (_cursor.isNull(_cursorIndexOfMobileBrand)) {
              _tmpMobile_brand = null;
            } else {
              _tmpMobile_brand = _cursor.getString(_cursorIndexOfMobileBrand);
            }
            _item.setMobile_brand(_tmpMobile_brand);
            final String _tmpMobile_model;
            if (_cursor.isNull(_cursorIndexOfMobileModel)) {
              _tmpMobile_model = null;
            } else {
              _tmpMobile_model = _cursor.getString(_cursorIndexOfMobileModel);
            }
            _item.setMobile_model(_tmpMobile_model);
            final String _tmpApp_version;
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpApp_version = null;
            } else {
              _tmpApp_version = _cursor.getString(_cursorIndexOfAppVersion);
            }
            _item.setApp_version(_tmpApp_version);
            final String _tmpUser_id;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUser_id = null;
            } else {
              _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUser_id(_tmpUser_id);
            final String _tmpVisitor_id;
            if (_cursor.isNull(_cursorIndexOfVisitorId)) {
              _tmpVisitor_id = null;
            } else {
              _tmpVisitor_id = _cursor.getString(_cursorIndexOfVisitorId);
            }
            _item.setVisitor_id(_tmpVisitor_id);
            final String _tmpDuid;
            if (_cursor.isNull(_cursorIndexOfDuid)) {
              _tmpDuid = null;
            } else {
              _tmpDuid = _cursor.getString(_cursorIndexOfDuid);
            }
            _item.setDuid(_tmpDuid);
            final String _tmpOp_time;
            if (_cursor.isNull(_cursorIndexOfOpTime)) {
              _tmpOp_time = null;
            } else {
              _tmpOp_time = _cursor.getString(_cursorIndexOfOpTime);
            }
            _item.setOp_time(_tmpOp_time);
            final String _tmpOp_time_zone;
            if (_cursor.isNull(_cursorIndexOfOpTimeZone)) {
              _tmpOp_time_zone = null;
            } else {
              _tmpOp_time_zone = _cursor.getString(_cursorIndexOfOpTimeZone);
            }
            _item.setOp_time_zone(_tmpOp_time_zone);
            final String _tmpOp_location;
            if (_cursor.isNull(_cursorIndexOfOpLocation)) {
              _tmpOp_location = null;
            } else {
              _tmpOp_location = _cursor.getString(_cursorIndexOfOpLocation);
            }
            _item.setOp_location(_tmpOp_location);
            final String _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getString(_cursorIndexOfActive);
            }
            _item.setActive(_tmpActive);
            final String _tmpOp_type;
            if (_cursor.isNull(_cursorIndexOfOpType)) {
              _tmpOp_type = null;
            } else {
              _tmpOp_type = _cursor.getString(_cursorIndexOfOpType);
            }
            _item.setOp_type(_tmpOp_type);
            final String _tmpOpvs1;
            if (_cursor.isNull(_cursorIndexOfOpvs1)) {
              _tmpOpvs1 = null;
            } else {
              _tmpOpvs1 = _cursor.getString(_cursorIndexOfOpvs1);
            }
            _item.setOpvs1(_tmpOpvs1);
            final String _tmpOpvs2;
            if (_cursor.isNull(_cursorIndexOfOpvs2)) {
              _tmpOpvs2 = null;
            } else {
              _tmpOpvs2 = _cursor.getString(_cursorIndexOfOpvs2);
            }
            _item.setOpvs2(_tmpOpvs2);
            final String _tmpOpvs3;
            if (_cursor.isNull(_cursorIndexOfOpvs3)) {
              _tmpOpvs3 = null;
            } else {
              _tmpOpvs3 = _cursor.getString(_cursorIndexOfOpvs3);
            }
            _item.setOpvs3(_tmpOpvs3);
            final String _tmpOpvs4;
            if (_cursor.isNull(_cursorIndexOfOpvs4)) {
              _tmpOpvs4 = null;
            } else {
              _tmpOpvs4 = _cursor.getString(_cursorIndexOfOpvs4);
            }
            _item.setOpvs4(_tmpOpvs4);
            final String _tmpOpvs5;
            if (_cursor.isNull(_cursorIndexOfOpvs5)) {
              _tmpOpvs5 = null;
            } else {
              _tmpOpvs5 = _cursor.getString(_cursorIndexOfOpvs5);
            }
            _item.setOpvs5(_tmpOpvs5);
            final String _tmpOpvs6;
            if (_cursor.isNull(_cursorIndexOfOpvs6)) {
              _tmpOpvs6 = null;
            } else {
              _tmpOpvs6 = _cursor.getString(_cursorIndexOfOpvs6);
            }
            _item.setOpvs6(_tmpOpvs6);
            final Long _tmpOpvl1;
            if (_cursor.isNull(_cursorIndexOfOpvl1)) {
              _tmpOpvl1 = null;
            } else {
              _tmpOpvl1 = _cursor.getLong(_cursorIndexOfOpvl1);
            }
            _item.setOpvl1(_tmpOpvl1);
            final Long _tmpOpvl2;
            if (_cursor.isNull(_cursorIndexOfOpvl2)) {
              _tmpOpvl2 = null;
            } else {
              _tmpOpvl2 = _cursor.getLong(_cursorIndexOfOpvl2);
            }
            _item.setOpvl2(_tmpOpvl2);
            final Long _tmpOpvl3;
            if (_cursor.isNull(_cursorIndexOfOpvl3)) {
              _tmpOpvl3 = null;
            } else {
              _tmpOpvl3 = _cursor.getLong(_cursorIndexOfOpvl3);
            }
            _item.setOpvl3(_tmpOpvl3);
            final Long _tmpOpvl4;
            if (_cursor.isNull(_cursorIndexOfOpvl4)) {
              _tmpOpvl4 = null;
            } else {
              _tmpOpvl4 = _cursor.getLong(_cursorIndexOfOpvl4);
            }
            _item.setOpvl4(_tmpOpvl4);
            final Long _tmpOpvl5;
            if (_cursor.isNull(_cursorIndexOfOpvl5)) {
              _tmpOpvl5 = null;
            } else {
              _tmpOpvl5 = _cursor.getLong(_cursorIndexOfOpvl5);
            }
            _item.setOpvl5(_tmpOpvl5);
            final Double _tmpOpvd1;
            if (_cursor.isNull(_cursorIndexOfOpvd1)) {
              _tmpOpvd1 = null;
            } else {
              _tmpOpvd1 = _cursor.getDouble(_cursorIndexOfOpvd1);
            }
            _item.setOpvd1(_tmpOpvd1);
            final Double _tmpOpvd2;
            if (_cursor.isNull(_cursorIndexOfOpvd2)) {
              _tmpOpvd2 = null;
            } else {
              _tmpOpvd2 = _cursor.getDouble(_cursorIndexOfOpvd2);
            }
            _item.setOpvd2(_tmpOpvd2);
            final Double _tmpOpvd3;
            if (_cursor.isNull(_cursorIndexOfOpvd3)) {
              _tmpOpvd3 = null;
            } else {
              _tmpOpvd3 = _cursor.getDouble(_cursorIndexOfOpvd3);
            }
            _item.setOpvd3(_tmpOpvd3);
            final Double _tmpOpvd4;
            if (_cursor.isNull(_cursorIndexOfOpvd4)) {
              _tmpOpvd4 = null;
            } else {
              _tmpOpvd4 = _cursor.getDouble(_cursorIndexOfOpvd4);
            }
            _item.setOpvd4(_tmpOpvd4);
            final Double _tmpOpvd5;
            if (_cursor.isNull(_cursorIndexOfOpvd5)) {
              _tmpOpvd5 = null;
            } else {
              _tmpOpvd5 = _cursor.getDouble(_cursorIndexOfOpvd5);
            }
            _item.setOpvd5(_tmpOpvd5);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Every column maps directly to a string, integer or floating type, so this DAO needs no type
   * converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
