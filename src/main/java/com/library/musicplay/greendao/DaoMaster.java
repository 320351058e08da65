/*
 * Builds the database schema of four tables and registers their DAO classes, so each new
 * DaoSession can take a DaoConfig per DAO from daoConfigMap. An OpenHelper opens the file and
 * creates the tables on first open; DevOpenHelper also handles upgrades by dropping and recreating
 * them. Open a Database through a helper, wrap it in a DaoMaster, then call newSession.
 */
package com.library.musicplay.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Master of the schema, written the way greenDAO's generator writes it. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The helpers pass this value to the open helper, so raising it runs onUpgrade on existing
     * installs; with DevOpenHelper that wipes all data.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        MusicEntityDao.createTable(db, ifNotExists);
        SongListEntityDao.createTable(db, ifNotExists);
        SongListMusicEntityDao.createTable(db, ifNotExists);
        HistoryEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        MusicEntityDao.dropTable(db, ifExists);
        SongListEntityDao.dropTable(db, ifExists);
        SongListMusicEntityDao.dropTable(db, ifExists);
        HistoryEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MusicEntityDao.class);
        registerDaoClass(SongListEntityDao.class);
        registerDaoClass(SongListMusicEntityDao.class);
        registerDaoClass(HistoryEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default Session scope makes a session return the same object for a key it has
        // already loaded.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the schema on first open. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** Drops and recreates all tables on a schema upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops every table first, so all stored songs, song lists, list entries and search
            // history are lost on any version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
