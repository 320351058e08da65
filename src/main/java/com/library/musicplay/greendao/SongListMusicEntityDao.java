/*
 * Maps SongListMusicEntity rows, each placing a song in a list at a position, to the
 * SONG_LIST_MUSIC_ENTITY table for greenDAO. createTable also builds the unique index on LIST_ID
 * and MUSIC_ID, and bindValues fills statements in column order (_id, LIST_ID, MUSIC_ID, SORT).
 * readEntity rebuilds a row either into a new object through the four-argument constructor or into
 * an existing one through setters, so both read paths and the Properties ordinals must keep the
 * same column order. After an insert with a null _id, updateKeyAfterInsert stores the generated
 * row id in the entity.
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

/** DAO for table "SONG_LIST_MUSIC_ENTITY", written the way greenDAO's generator writes it. */
public class SongListMusicEntityDao extends AbstractDao<SongListMusicEntity, Long> {

    public static final String TABLENAME = "SONG_LIST_MUSIC_ENTITY";

    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property ListId = new Property(1, long.class, "listId", false, "LIST_ID");
        public final static Property MusicId = new Property(2, String.class, "musicId", false, "MUSIC_ID");
        public final static Property Sort = new Property(3, int.class, "sort", false, "SORT");
    }

    public SongListMusicEntityDao(DaoConfig config) {
        super(config);
    }

    public SongListMusicEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SONG_LIST_MUSIC_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"LIST_ID\" INTEGER NOT NULL ," +
                "\"MUSIC_ID\" TEXT," +
                "\"SORT\" INTEGER NOT NULL );");
        // The index takes the same IF NOT EXISTS choice as the table, so createTable can be run
        // again. Inserting a second row with an existing (LIST_ID, MUSIC_ID) pair fails with a
        // constraint error, but rows whose MUSIC_ID is NULL do not collide, since SQLite treats
        // NULLs in a unique index as distinct.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SONG_LIST_MUSIC_ENTITY_LIST_ID_MUSIC_ID ON \"SONG_LIST_MUSIC_ENTITY\"" +
                " (\"LIST_ID\" ASC,\"MUSIC_ID\" ASC);");
    }

    /**
     * SQLite removes the table's index along with the table, so no separate DROP INDEX is issued.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_LIST_MUSIC_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SongListMusicEntity entity) {
        // Needed because _id and musicId are left unbound when null, which SQLite reads as NULL;
        // otherwise a reused statement would carry over the previous row's values.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getListId());
        String musicId = entity.getMusicId();
        if (musicId != null) {
            stmt.bindString(3, musicId);
        }
        stmt.bindLong(4, entity.getSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SongListMusicEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SongListMusicEntity readEntity(Cursor cursor, int offset) {
        // LIST_ID and SORT are NOT NULL columns and are read without a null check, while _id and
        // MUSIC_ID map a NULL column to null.
        return new SongListMusicEntity(cursor.isNull(offset) ? null : cursor.getLong(offset), cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.getInt(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, SongListMusicEntity entity, int offset) {
        entity.set_id(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setListId(cursor.getLong(offset + 1));
        entity.setMusicId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(SongListMusicEntity entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SongListMusicEntity entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(SongListMusicEntity entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
