/*
 * Maps HistoryEntity to the HISTORY_ENTITY table for greenDAO. createTable and dropTable hold the
 * DDL used by DaoMaster. bindValues fills an insert or update statement from an entity, and
 * readKey and readEntity turn cursor rows back into entities. Column order is fixed: _id is column
 * 0 and parameter 1, DATA is column 1 and parameter 2, and Properties, bindValues and both
 * readEntity methods must all keep it.
 */
package com.library.musicplay.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "HISTORY_ENTITY", written the way greenDAO's generator writes it. */
public class HistoryEntityDao extends AbstractDao<HistoryEntity, Long> {

    public static final String TABLENAME = "HISTORY_ENTITY";

    /**
     * The first Property argument is the column ordinal that queries and the cursor offsets use;
     * it must match the DDL order.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
    }

    public HistoryEntityDao(DaoConfig config) {
        super(config);
    }

    public HistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DATA\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryEntity entity) {
        // The statement is reused between rows, so old bindings are cleared first; a null field is
        // left unbound and stored as NULL.
        stmt.clearBindings();
        Long _id = entity.get_id();
        // A null _id stays unbound, so SQLite assigns the next autoincrement key on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public HistoryEntity readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus their ordinal so one cursor can hold several entities
        // side by side.
        return new HistoryEntity(cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, HistoryEntity entity, int offset) {
        entity.set_id(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryEntity entity, long rowId) {
        // Writes the new row id back so the entity now has a key and later updates hit the same
        // row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryEntity entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(HistoryEntity entity) {
        // Unlike getKey, this dereferences the entity, so a null entity throws
        // NullPointerException.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
