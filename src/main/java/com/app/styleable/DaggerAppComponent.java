/*
 * Builds and holds the app-wide objects. build() asks the AppModule for a DaoSession, a repository
 * built on that session and the app dependencies, and the getters then hand out those same
 * instances. inject fills an application object with them, plus a new Presenter and a new
 * PlayerFragment.
 */
package com.app.styleable;

import com.library.musicplay.greendao.DaoSession;

/**
 * Hand-written AppComponent: builder().appModule(module).build() makes the singletons once.
 */
public class DaggerAppComponent implements AppComponent {
    public AppModule appModule;
    public DaoSession daoSession;
    public SongEventListener repository;
    public AppDependencies appDependencies;

    public static DaggerAppComponent builder() {
        return new DaggerAppComponent();
    }

    public DaggerAppComponent appModule(AppModule appModule) {
        this.appModule = appModule;
        return this;
    }

    public AppComponent build() {
        // The session comes first because provideRepository needs it; appModule(...) must run
        // before build(), or this line fails on null.
        daoSession = appModule.provideDaoSession();
        repository = appModule.provideRepository(daoSession);
        appDependencies = appModule.provideAppDependencies();
        return this;
    }

    @Override
    public void inject(MainActivity2 application) {
        application.daoSession = daoSession;
        application.appDependencies = appDependencies;
        // The repository object is also stored as the application's view.
        application.view = repository;
        application.presenter = new Presenter<>(repository, appDependencies);
        application.viewModel = new PlayerFragment(application);
    }

    @Override
    public SongEventListener repository() {
        return repository;
    }

    @Override
    public AppDependencies appDependencies() {
        return appDependencies;
    }
}
