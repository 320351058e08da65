/*
 * Maps MusicEntity to the MUSIC_ENTITY table for greenDAO. createTable and dropTable supply the
 * DDL used by DaoMaster. bindValues writes an entity's eleven columns into a statement, and
 * readEntity copies a cursor row back through the setters. The String id is the primary key, so no
 * row id is written back after insert. Column order is fixed from ID at 0 to IS_DOWNLOAD_SUCCESS
 * at 10; Properties, the DDL, the bind indexes and the read offsets must all change together.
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

/** DAO for table "MUSIC_ENTITY", written the way greenDAO's generator writes it. */
public class MusicEntityDao extends AbstractDao<MusicEntity, String> {

    public static final String TABLENAME = "MUSIC_ENTITY";

    /**
     * The first Property argument is the column ordinal, which matches the DDL order and the
     * cursor offsets in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Album = new Property(3, String.class, "album", false, "ALBUM");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Pic = new Property(5, String.class, "pic", false, "PIC");
        public final static Property Duration = new Property(6, long.class, "duration", false, "DURATION");
        public final static Property Is_mv = new Property(7, int.class, "is_mv", false, "IS_MV");
        public final static Property IsLocalMusic = new Property(8, boolean.class, "isLocalMusic", false, "IS_LOCAL_MUSIC");
        public final static Property IsDownload = new Property(9, boolean.class, "isDownload", false, "IS_DOWNLOAD");
        public final static Property IsDownloadSuccess = new Property(10, boolean.class, "isDownloadSuccess", false, "IS_DOWNLOAD_SUCCESS");
    }

    public MusicEntityDao(DaoConfig config) {
        super(config);
    }

    public MusicEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Primitive fields get NOT NULL columns because they always have a value; the text columns may
     * hold NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_ENTITY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TITLE\" TEXT," +
                "\"AUTHOR\" TEXT," +
                "\"ALBUM\" TEXT," +
                "\"URL\" TEXT," +
                "\"PIC\" TEXT," +
                "\"DURATION\" INTEGER NOT NULL ," +
                "\"IS_MV\" INTEGER NOT NULL ," +
                "\"IS_LOCAL_MUSIC\" INTEGER NOT NULL ," +
                "\"IS_DOWNLOAD\" INTEGER NOT NULL ," +
                "\"IS_DOWNLOAD_SUCCESS\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicEntity entity) {
        stmt.clearBindings();
        // Index i binds to parameter i + 1, so the array must list the text columns in DDL order.
        // Example: a null album at index 3 leaves parameter 4 unbound, and the column stores NULL.
        String[] texts = {entity.getId(), entity.getTitle(), entity.getAuthor(), entity.getAlbum(), entity.getUrl(), entity.getPic()};
        for (int i = 0; i < texts.length; i++) {
            // A null id is skipped like any other text, and the NOT NULL constraint on ID then
            // makes the insert fail.
            if (texts[i] != null) {
                stmt.bindString(i + 1, texts[i]);
            }
        }
        // Primitives are always bound, so parameters 7 to 11 never stay NULL.
        stmt.bindLong(7, entity.getDuration());
        stmt.bindLong(8, entity.getIs_mv());
        // Booleans are stored as 1 or 0 in INTEGER columns.
        stmt.bindLong(9, entity.getIsLocalMusic() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsDownload() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsDownloadSuccess() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text ID column at the given offset.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public MusicEntity readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the method below, so both read paths share
        // one column mapping.
        MusicEntity entity = new MusicEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MusicEntity entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlbum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Primitive columns are read without isNull; the NOT NULL constraints keep NULL out of
        // them.
        entity.setDuration(cursor.getLong(offset + 6));
        entity.setIs_mv(cursor.getInt(offset + 7));
        // Any nonzero stored value reads as true, so 1 maps back to true and 0 to false.
        entity.setIsLocalMusic(cursor.getShort(offset + 8) != 0);
        entity.setIsDownload(cursor.getShort(offset + 9) != 0);
        entity.setIsDownloadSuccess(cursor.getShort(offset + 10) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(MusicEntity entity, long rowId) {
        // The SQLite rowid is ignored, since the entity's own String id is the key.
        return entity.getId();
    }

    @Override
    public String getKey(MusicEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MusicEntity entity) {
        // Dereferences the entity, so a null entity throws NullPointerException, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
