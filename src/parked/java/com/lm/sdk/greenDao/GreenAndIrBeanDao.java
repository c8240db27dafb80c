package com.lm.sdk.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lm.sdk.mode.GreenAndIrBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO data access object for GreenAndIrBean rows. The key type is Void, so the table has no
 * primary key the DAO tracks: rows cannot be loaded, updated or deleted by key, and every key hook
 * below returns null or false.
 */
public class GreenAndIrBeanDao extends AbstractDao<GreenAndIrBean, Void> {

    public static final String TABLENAME = "GREEN_AND_IR_BEAN";

    /**
     * Properties of entity GreenAndIrBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal must equal the column's position in createTable, its cursor
         * index in readEntity, and its bind index minus one in bindValues. Reordering or inserting
         * a column means changing all four places together.
         */
        public final static Property Green1_A = new Property(0, boolean.class, "green1_A", false, "GREEN1__A");
        public final static Property Green1_B = new Property(1, int.class, "green1_B", false, "GREEN1__B");
        public final static Property Green1_C = new Property(2, int.class, "green1_C", false, "GREEN1__C");
        public final static Property Green1_D = new Property(3, int.class, "green1_D", false, "GREEN1__D");
        public final static Property Green1_E = new Property(4, long.class, "green1_E", false, "GREEN1__E");
        public final static Property Green1_F = new Property(5, int.class, "green1_F", false, "GREEN1__F");
        public final static Property Green1_G = new Property(6, int.class, "green1_G", false, "GREEN1__G");
        public final static Property Green1_H = new Property(7, long.class, "green1_H", false, "GREEN1__H");
        public final static Property Green1_I = new Property(8, long.class, "green1_I", false, "GREEN1__I");
        public final static Property Green1_J = new Property(9, long.class, "green1_J", false, "GREEN1__J");
        public final static Property Green2_A = new Property(10, boolean.class, "green2_A", false, "GREEN2__A");
        public final static Property Green2_B = new Property(11, int.class, "green2_B", false, "GREEN2__B");
        public final static Property Green2_C = new Property(12, int.class, "green2_C", false, "GREEN2__C");
        public final static Property Green2_D = new Property(13, int.class, "green2_D", false, "GREEN2__D");
        public final static Property Green2_E = new Property(14, long.class, "green2_E", false, "GREEN2__E");
        public final static Property Green2_F = new Property(15, int.class, "green2_F", false, "GREEN2__F");
        public final static Property Green2_G = new Property(16, int.class, "green2_G", false, "GREEN2__G");
        public final static Property Green2_H = new Property(17, long.class, "green2_H", false, "GREEN2__H");
        public final static Property Green2_I = new Property(18, long.class, "green2_I", false, "GREEN2__I");
        public final static Property Green2_J = new Property(19, long.class, "green2_J", false, "GREEN2__J");
        public final static Property Ir1_A = new Property(20, boolean.class, "ir1_A", false, "IR1__A");
        public final static Property Ir1_B = new Property(21, int.class, "ir1_B", false, "IR1__B");
        public final static Property Ir1_C = new Property(22, int.class, "ir1_C", false, "IR1__C");
        public final static Property Ir1_D = new Property(23, int.class, "ir1_D", false, "IR1__D");
        public final static Property Ir1_E = new Property(24, long.class, "ir1_E", false, "IR1__E");
        public final static Property Ir1_F = new Property(25, int.class, "ir1_F", false, "IR1__F");
        public final static Property Ir1_G = new Property(26, int.class, "ir1_G", false, "IR1__G");
        public final static Property Ir1_H = new Property(27, long.class, "ir1_H", false, "IR1__H");
        public final static Property Ir1_I = new Property(28, long.class, "ir1_I", false, "IR1__I");
        public final static Property Ir1_J = new Property(29, long.class, "ir1_J", false, "IR1__J");
        public final static Property Ir2_A = new Property(30, boolean.class, "ir2_A", false, "IR2__A");
        public final static Property Ir2_B = new Property(31, int.class, "ir2_B", false, "IR2__B");
        public final static Property Ir2_C = new Property(32, int.class, "ir2_C", false, "IR2__C");
        public final static Property Ir2_D = new Property(33, int.class, "ir2_D", false, "IR2__D");
        public final static Property Ir2_E = new Property(34, long.class, "ir2_E", false, "IR2__E");
        public final static Property Ir2_F = new Property(35, int.class, "ir2_F", false, "IR2__F");
        public final static Property Ir2_G = new Property(36, int.class, "ir2_G", false, "IR2__G");
        public final static Property Ir2_H = new Property(37, long.class, "ir2_H", false, "IR2__H");
        public final static Property Ir2_I = new Property(38, long.class, "ir2_I", false, "IR2__I");
        public final static Property Ir2_J = new Property(39, long.class, "ir2_J", false, "IR2__J");
    }


    public GreenAndIrBeanDao(DaoConfig config) {
        super(config);
    }

    public GreenAndIrBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table is a no-op
        // rather than an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column is declared NOT NULL because all entity fields are primitives, so no bind
        // ever writes null. SQLite stores booleans, ints and longs alike as INTEGER, and the Java
        // type is chosen only on read.
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_AND_IR_BEAN\" (" +
                "\"GREEN1__A\" INTEGER NOT NULL ," + // 0: green1_A
                "\"GREEN1__B\" INTEGER NOT NULL ," + // 1: green1_B
                "\"GREEN1__C\" INTEGER NOT NULL ," + // 2: green1_C
                "\"GREEN1__D\" INTEGER NOT NULL ," + // 3: green1_D
                "\"GREEN1__E\" INTEGER NOT NULL ," + // 4: green1_E
                "\"GREEN1__F\" INTEGER NOT NULL ," + // 5: green1_F
                "\"GREEN1__G\" INTEGER NOT NULL ," + // 6: green1_G
                "\"GREEN1__H\" INTEGER NOT NULL ," + // 7: green1_H
                "\"GREEN1__I\" INTEGER NOT NULL ," + // 8: green1_I
                "\"GREEN1__J\" INTEGER NOT NULL ," + // 9: green1_J
                "\"GREEN2__A\" INTEGER NOT NULL ," + // 10: green2_A
                "\"GREEN2__B\" INTEGER NOT NULL ," + // 11: green2_B
                "\"GREEN2__C\" INTEGER NOT NULL ," + // 12: green2_C
                "\"GREEN2__D\" INTEGER NOT NULL ," + // 13: green2_D
                "\"GREEN2__E\" INTEGER NOT NULL ," + // 14: green2_E
                "\"GREEN2__F\" INTEGER NOT NULL ," + // 15: green2_F
                "\"GREEN2__G\" INTEGER NOT NULL ," + // 16: green2_G
                "\"GREEN2__H\" INTEGER NOT NULL ," + // 17: green2_H
                "\"GREEN2__I\" INTEGER NOT NULL ," + // 18: green2_I
                "\"GREEN2__J\" INTEGER NOT NULL ," + // 19: green2_J
                "\"IR1__A\" INTEGER NOT NULL ," + // 20: ir1_A
                "\"IR1__B\" INTEGER NOT NULL ," + // 21: ir1_B
                "\"IR1__C\" INTEGER NOT NULL ," + // 22: ir1_C
                "\"IR1__D\" INTEGER NOT NULL ," + // 23: ir1_D
                "\"IR1__E\" INTEGER NOT NULL ," + // 24: ir1_E
                "\"IR1__F\" INTEGER NOT NULL ," + // 25: ir1_F
                "\"IR1__G\" INTEGER NOT NULL ," + // 26: ir1_G
                "\"IR1__H\" INTEGER NOT NULL ," + // 27: ir1_H
                "\"IR1__I\" INTEGER NOT NULL ," + // 28: ir1_I
                "\"IR1__J\" INTEGER NOT NULL ," + // 29: ir1_J
                "\"IR2__A\" INTEGER NOT NULL ," + // 30: ir2_A
                "\"IR2__B\" INTEGER NOT NULL ," + // 31: ir2_B
                "\"IR2__C\" INTEGER NOT NULL ," + // 32: ir2_C
                "\"IR2__D\" INTEGER NOT NULL ," + // 33: ir2_D
                "\"IR2__E\" INTEGER NOT NULL ," + // 34: ir2_E
                "\"IR2__F\" INTEGER NOT NULL ," + // 35: ir2_F
                "\"IR2__G\" INTEGER NOT NULL ," + // 36: ir2_G
                "\"IR2__H\" INTEGER NOT NULL ," + // 37: ir2_H
                "\"IR2__I\" INTEGER NOT NULL ," + // 38: ir2_I
                "\"IR2__J\" INTEGER NOT NULL );"); // 39: ir2_J
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent throws an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_AND_IR_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GreenAndIrBean entity) {
        // Clearing first ensures no value from a previous entity stays bound if the statement is
        // reused. All 40 slots are then rebound, so the order matters only for matching indexes.
        stmt.clearBindings();
        // SQL parameter indexes are 1-based, so each column's bind index is its ordinal plus one;
        // for example, green1_A with ordinal 0 binds at 1, and ir2_J with ordinal 39 binds at 40.
        // A boolean is stored as 1 or 0.
        stmt.bindLong(1, entity.getGreen1_A() ? 1L: 0L);
        // Int getters widen to long for bindLong without loss.
        stmt.bindLong(2, entity.getGreen1_B());
        stmt.bindLong(3, entity.getGreen1_C());
        stmt.bindLong(4, entity.getGreen1_D());
        stmt.bindLong(5, entity.getGreen1_E());
        stmt.bindLong(6, entity.getGreen1_F());
        stmt.bindLong(7, entity.getGreen1_G());
        stmt.bindLong(8, entity.getGreen1_H());
        stmt.bindLong(9, entity.getGreen1_I());
        stmt.bindLong(10, entity.getGreen1_J());
        stmt.bindLong(11, entity.getGreen2_A() ? 1L: 0L);
        stmt.bindLong(12, entity.getGreen2_B());
        stmt.bindLong(13, entity.getGreen2_C());
        stmt.bindLong(14, entity.getGreen2_D());
        stmt.bindLong(15, entity.getGreen2_E());
        stmt.bindLong(16, entity.getGreen2_F());
        stmt.bindLong(17, entity.getGreen2_G());
        stmt.bindLong(18, entity.getGreen2_H());
        stmt.bindLong(19, entity.getGreen2_I());
        stmt.bindLong(20, entity.getGreen2_J());
        stmt.bindLong(21, entity.getIr1_A() ? 1L: 0L);
        stmt.bindLong(22, entity.getIr1_B());
        stmt.bindLong(23, entity.getIr1_C());
        stmt.bindLong(24, entity.getIr1_D());
        stmt.bindLong(25, entity.getIr1_E());
        stmt.bindLong(26, entity.getIr1_F());
        stmt.bindLong(27, entity.getIr1_G());
        stmt.bindLong(28, entity.getIr1_H());
        stmt.bindLong(29, entity.getIr1_I());
        stmt.bindLong(30, entity.getIr1_J());
        stmt.bindLong(31, entity.getIr2_A() ? 1L: 0L);
        stmt.bindLong(32, entity.getIr2_B());
        stmt.bindLong(33, entity.getIr2_C());
        stmt.bindLong(34, entity.getIr2_D());
        stmt.bindLong(35, entity.getIr2_E());
        stmt.bindLong(36, entity.getIr2_F());
        stmt.bindLong(37, entity.getIr2_G());
        stmt.bindLong(38, entity.getIr2_H());
        stmt.bindLong(39, entity.getIr2_I());
        stmt.bindLong(40, entity.getIr2_J());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GreenAndIrBean entity) {
        // This mirrors the DatabaseStatement overload index for index. Any change to one overload
        // must be copied to the other, or inserts through the two paths will write different
        // columns.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getGreen1_A() ? 1L: 0L);
        stmt.bindLong(2, entity.getGreen1_B());
        stmt.bindLong(3, entity.getGreen1_C());
        stmt.bindLong(4, entity.getGreen1_D());
        stmt.bindLong(5, entity.getGreen1_E());
        stmt.bindLong(6, entity.getGreen1_F());
        stmt.bindLong(7, entity.getGreen1_G());
        stmt.bindLong(8, entity.getGreen1_H());
        stmt.bindLong(9, entity.getGreen1_I());
        stmt.bindLong(10, entity.getGreen1_J());
        stmt.bindLong(11, entity.getGreen2_A() ? 1L: 0L);
        stmt.bindLong(12, entity.getGreen2_B());
        stmt.bindLong(13, entity.getGreen2_C());
        stmt.bindLong(14, entity.getGreen2_D());
        stmt.bindLong(15, entity.getGreen2_E());
        stmt.bindLong(16, entity.getGreen2_F());
        stmt.bindLong(17, entity.getGreen2_G());
        stmt.bindLong(18, entity.getGreen2_H());
        stmt.bindLong(19, entity.getGreen2_I());
        stmt.bindLong(20, entity.getGreen2_J());
        stmt.bindLong(21, entity.getIr1_A() ? 1L: 0L);
        stmt.bindLong(22, entity.getIr1_B());
        stmt.bindLong(23, entity.getIr1_C());
        stmt.bindLong(24, entity.getIr1_D());
        stmt.bindLong(25, entity.getIr1_E());
        stmt.bindLong(26, entity.getIr1_F());
        stmt.bindLong(27, entity.getIr1_G());
        stmt.bindLong(28, entity.getIr1_H());
        stmt.bindLong(29, entity.getIr1_I());
        stmt.bindLong(30, entity.getIr1_J());
        stmt.bindLong(31, entity.getIr2_A() ? 1L: 0L);
        stmt.bindLong(32, entity.getIr2_B());
        stmt.bindLong(33, entity.getIr2_C());
        stmt.bindLong(34, entity.getIr2_D());
        stmt.bindLong(35, entity.getIr2_E());
        stmt.bindLong(36, entity.getIr2_F());
        stmt.bindLong(37, entity.getIr2_G());
        stmt.bindLong(38, entity.getIr2_H());
        stmt.bindLong(39, entity.getIr2_I());
        stmt.bindLong(40, entity.getIr2_J());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column, there is nothing to read from the cursor.
        return null;
    }    

    @Override
    public GreenAndIrBean readEntity(Cursor cursor, int offset) {
        // The offset lets this entity be read from a cursor whose columns start partway along, as
        // in a joined query. Column i of this table is at offset plus i, and the constructor
        // arguments must follow ordinal order.
        GreenAndIrBean entity = new GreenAndIrBean(
            cursor.getShort(offset + 0) != 0, // green1_A
            cursor.getInt(offset + 1), // green1_B
            cursor.getInt(offset + 2), // green1_C
            cursor.getInt(offset + 3), // green1_D
            cursor.getLong(offset + 4), // green1_E
            cursor.getInt(offset + 5), // green1_F
            cursor.getInt(offset + 6), // green1_G
            cursor.getLong(offset + 7), // green1_H
            cursor.getLong(offset + 8), // green1_I
            cursor.getLong(offset + 9), // green1_J
            cursor.getShort(offset + 10) != 0, // green2_A
            cursor.getInt(offset + 11), // green2_B
            cursor.getInt(offset + 12), // green2_C
            cursor.getInt(offset + 13), // green2_D
            cursor.getLong(offset + 14), // green2_E
            cursor.getInt(offset + 15), // green2_F
            cursor.getInt(offset + 16), // green2_G
            cursor.getLong(offset + 17), // green2_H
            cursor.getLong(offset + 18), // green2_I
            cursor.getLong(offset + 19), // green2_J
            cursor.getShort(offset + 20) != 0, // ir1_A
            cursor.getInt(offset + 21), // ir1_B
            cursor.getInt(offset + 22), // ir1_C
            cursor.getInt(offset + 23), // ir1_D
            cursor.getLong(offset + 24), // ir1_E
            cursor.getInt(offset + 25), // ir1_F
            cursor.getInt(offset + 26), // ir1_G
            cursor.getLong(offset + 27), // ir1_H
            cursor.getLong(offset + 28), // ir1_I
            cursor.getLong(offset + 29), // ir1_J
            cursor.getShort(offset + 30) != 0, // ir2_A
            cursor.getInt(offset + 31), // ir2_B
            cursor.getInt(offset + 32), // ir2_C
            cursor.getInt(offset + 33), // ir2_D
            cursor.getLong(offset + 34), // ir2_E
            cursor.getInt(offset + 35), // ir2_F
            cursor.getInt(offset + 36), // ir2_G
            cursor.getLong(offset + 37), // ir2_H
            cursor.getLong(offset + 38), // ir2_I
            cursor.getLong(offset + 39) // ir2_J
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GreenAndIrBean entity, int offset) {
        // This overload refills an existing entity in place instead of building a new one. Its
        // indexes must stay the same as in the constructor call above.
        entity.setGreen1_A(cursor.getShort(offset + 0) != 0);
        entity.setGreen1_B(cursor.getInt(offset + 1));
        entity.setGreen1_C(cursor.getInt(offset + 2));
        entity.setGreen1_D(cursor.getInt(offset + 3));
        entity.setGreen1_E(cursor.getLong(offset + 4));
        entity.setGreen1_F(cursor.getInt(offset + 5));
        entity.setGreen1_G(cursor.getInt(offset + 6));
        entity.setGreen1_H(cursor.getLong(offset + 7));
        entity.setGreen1_I(cursor.getLong(offset + 8));
        entity.setGreen1_J(cursor.getLong(offset + 9));
        entity.setGreen2_A(cursor.getShort(offset + 10) != 0);
        entity.setGreen2_B(cursor.getInt(offset + 11));
        entity.setGreen2_C(cursor.getInt(offset + 12));
        entity.setGreen2_D(cursor.getInt(offset + 13));
        entity.setGreen2_E(cursor.getLong(offset + 14));
        entity.setGreen2_F(cursor.getInt(offset + 15));
        entity.setGreen2_G(cursor.getInt(offset + 16));
        entity.setGreen2_H(cursor.getLong(offset + 17));
        entity.setGreen2_I(cursor.getLong(offset + 18));
        entity.setGreen2_J(cursor.getLong(offset + 19));
        entity.setIr1_A(cursor.getShort(offset + 20) != 0);
        entity.setIr1_B(cursor.getInt(offset + 21));
        entity.setIr1_C(cursor.getInt(offset + 22));
        entity.setIr1_D(cursor.getInt(offset + 23));
        entity.setIr1_E(cursor.getLong(offset + 24));
        entity.setIr1_F(cursor.getInt(offset + 25));
        entity.setIr1_G(cursor.getInt(offset + 26));
        entity.setIr1_H(cursor.getLong(offset + 27));
        entity.setIr1_I(cursor.getLong(offset + 28));
        entity.setIr1_J(cursor.getLong(offset + 29));
        entity.setIr2_A(cursor.getShort(offset + 30) != 0);
        entity.setIr2_B(cursor.getInt(offset + 31));
        entity.setIr2_C(cursor.getInt(offset + 32));
        entity.setIr2_D(cursor.getInt(offset + 33));
        entity.setIr2_E(cursor.getLong(offset + 34));
        entity.setIr2_F(cursor.getInt(offset + 35));
        entity.setIr2_G(cursor.getInt(offset + 36));
        entity.setIr2_H(cursor.getLong(offset + 37));
        entity.setIr2_I(cursor.getLong(offset + 38));
        entity.setIr2_J(cursor.getLong(offset + 39));
     }
    
    @Override
    public final Void updateKeyAfterInsert(GreenAndIrBean entity, long rowId) {
        // There is no key field to set from the new row id, so the row id SQLite assigns is
        // dropped.
        return null;
    }
    
    @Override
    public Void getKey(GreenAndIrBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(GreenAndIrBean entity) {
        // Returning false tells greenDAO that no entity of this type has a key. Operations that
        // need a key, such as update, delete or refresh by entity, cannot locate a row.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // This reports the entity as updateable, but without a key there is still no way to
        // identify which row to update.
        return true;
    }
    
}
