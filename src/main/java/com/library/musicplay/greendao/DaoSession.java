/*
 * Gives each of the four entity types its own DAO inside one session, built from the configs
 * DaoMaster registered. Each config is cloned and given its own identity scope, so sessions share
 * no cached entities. Every DAO is also registered under its entity class, so generic session
 * calls such as insert or load find the right DAO.
 */
package com.library.musicplay.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** Holds one DAO per entity, written the way greenDAO's generator writes it. */
public class DaoSession extends AbstractDaoSession {

    private final MusicEntityDao musicEntityDao;
    private final SongListEntityDao songListEntityDao;
    private final SongListMusicEntityDao songListMusicEntityDao;
    private final HistoryEntityDao historyEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        musicEntityDao = new MusicEntityDao(config(daoConfigMap, MusicEntityDao.class, type), this);
        songListEntityDao = new SongListEntityDao(config(daoConfigMap, SongListEntityDao.class, type), this);
        songListMusicEntityDao = new SongListMusicEntityDao(config(daoConfigMap, SongListMusicEntityDao.class, type), this);
        historyEntityDao = new HistoryEntityDao(config(daoConfigMap, HistoryEntityDao.class, type), this);
        registerDao(MusicEntity.class, musicEntityDao);
        registerDao(SongListEntity.class, songListEntityDao);
        registerDao(SongListMusicEntity.class, songListMusicEntityDao);
        registerDao(HistoryEntity.class, historyEntityDao);
    }

    /**
     * Clones the shared config so the identity scope made here belongs to this session alone;
     * map.get throws NullPointerException for a DAO class that DaoMaster never registered.
     */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<?> daoClass, IdentityScopeType type) {
        DaoConfig config = map.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public MusicEntityDao getMusicEntityDao() {
        return musicEntityDao;
    }

    public SongListEntityDao getSongListEntityDao() {
        return songListEntityDao;
    }

    public SongListMusicEntityDao getSongListMusicEntityDao() {
        return songListMusicEntityDao;
    }

    public HistoryEntityDao getHistoryEntityDao() {
        return historyEntityDao;
    }
}
