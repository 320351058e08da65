/*
 * Maps SongListEntity objects to rows of the SONG_LIST_ENTITY table for greenDAO. createTable and
 * dropTable manage the schema, bindValues fills insert and update statements, and readKey and
 * readEntity turn cursor rows back into entities. Every one of them uses the column order fixed by
 * the Properties ordinals (_id 0, NAME 1, PIC 2, PIC_URI 3, SORT 4), so statement parameter n is
 * ordinal n - 1 and cursor column offset + n is ordinal n. After an entity with a null _id is
 * inserted, updateKeyAfterInsert copies the row id SQLite assigned back into it.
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

/** DAO for table "SONG_LIST_ENTITY", written the way greenDAO's generator writes it. */
public class SongListEntityDao extends AbstractDao<SongListEntity, Long> {

    public static final String TABLENAME = "SONG_LIST_ENTITY";

    /**
     * The ordinals here must match both the CREATE TABLE column order and the offsets in
     * readEntity; only _id is flagged as the primary key.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Pic = new Property(2, String.class, "pic", false, "PIC");
        public final static Property Pic_uri = new Property(3, String.class, "pic_uri", false, "PIC_URI");
        public final static Property Sort = new Property(4, int.class, "sort", false, "SORT");
    }

    public SongListEntityDao(DaoConfig config) {
        super(config);
    }

    public SongListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SORT is NOT NULL and bindValues always binds it, which fits readEntity reading it with
        // getInt and no null check; the three text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SONG_LIST_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT," +
                "\"PIC\" TEXT," +
                "\"PIC_URI\" TEXT," +
                "\"SORT\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_LIST_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SongListEntity entity) {
        // Clearing first matters because a null field is simply left unbound, and SQLite reads an
        // unbound parameter as NULL; otherwise a reused statement would keep the previous entity's
        // value.
        stmt.clearBindings();
        Long _id = entity.get_id();
        // A null _id leaves parameter 1 NULL, so AUTOINCREMENT picks the key.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Index i goes to parameter i + 2, so name binds to 2, pic to 3 and pic_uri to 4.
        String[] texts = {entity.getName(), entity.getPic(), entity.getPic_uri()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
        stmt.bindLong(5, entity.getSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SongListEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SongListEntity readEntity(Cursor cursor, int offset) {
        SongListEntity entity = new SongListEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SongListEntity entity, int offset) {
        entity.set_id(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPic_uri(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSort(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SongListEntity entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SongListEntity entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(SongListEntity entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
