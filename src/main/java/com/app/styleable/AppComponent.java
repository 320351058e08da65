/*
 * inject fills the application; repository and appDependencies expose its shared singletons.
 */
package com.app.styleable;

/**
 * App-scoped component: fills the application and hands its singletons to the service, popup and
 * activity components.
 */
public interface AppComponent {
    void inject(MainActivity2 application);

    SongEventListener repository();

    AppDependencies appDependencies();
}
