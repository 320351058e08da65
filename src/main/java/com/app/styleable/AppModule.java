/*
 * Factory of the app-wide objects: a writable session over music.db, the repository built on a
 * session, and the presenters' shared dependencies.
 */
package com.app.styleable;

import com.library.musicplay.greendao.DaoMaster;
import com.library.musicplay.greendao.DaoSession;

/**
 * Builds the app-scoped objects.
 */
public class AppModule {
    public final MainActivity2 application;

    public AppModule(MainActivity2 application) {
        this.application = application;
    }

    public DaoSession provideDaoSession() {
        // Each call builds a new greenDAO helper, opens the database and starts a new session, so
        // repeated calls give separate sessions.
        return new DaoMaster(new DaoMaster.DevOpenHelper(application, "music.db").getWritableDb()).newSession();
    }

    public SongEventListener provideRepository(DaoSession daoSession) {
        return new MusicRepository(daoSession);
    }

    public AppDependencies provideAppDependencies() {
        return new AppDependencies();
    }
}
