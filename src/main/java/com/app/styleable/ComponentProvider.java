/*
 * Sets the presenter field of each screen it is handed, building a fresh presenter on every call
 * from the repository and app dependencies of the stored AppComponent. builder(),
 * appComponent(...) and build() only store that component and return the same object. appComponent
 * must therefore be supplied before any inject call, or repository() fails on null. CallActivity
 * receives FeedbackPresenterContract and SousuoActivity receives SearchPresenter; each remaining
 * screen gets the presenter that matches its name.
 */
package com.app.styleable;

import com.app.popup.InjectTarget;
import com.fn.nnn.iu.CallActivity;
import com.fn.nnn.iu.EditSonglistActivity;
import com.fn.nnn.iu.MainActivity;
import com.fn.nnn.iu.MusicActivity;
import com.fn.nnn.iu.MusicManagerActivity;
import com.fn.nnn.iu.PlayActivity;
import com.fn.nnn.iu.SettingActivity;
import com.fn.nnn.iu.SonglistDetailsActivity;
import com.fn.nnn.iu.SousuoActivity;
import com.fn.nnn.iu.TimedActivity;

/**
 * Activity component: gives each screen its presenter over the app's repository.
 */
public class ComponentProvider implements ActivityVisitor {
    /**
     * Source of the repository and dependencies; it stays null until appComponent(...) is called.
     */
    public AppComponent appComponent;

    public static ComponentProvider builder() {
        return new ComponentProvider();
    }

    public ComponentProvider appComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        return this;
    }

    /**
     * Returns this same instance as the ActivityVisitor, so later injections read whatever
     * appComponent was set last.
     */
    public ActivityVisitor build() {
        return this;
    }

    @Override
    public void inject(CallActivity activity) {
        // Injecting the same screen twice replaces its presenter with a new one; the earlier
        // presenter is not reused.
        activity.presenter = new FeedbackPresenterContract(appComponent.repository(), appComponent.appDependencies());
    }

    @Override
    public void injectSousuoActivity(SousuoActivity activity) {
        activity.presenter = new SearchPresenter(appComponent.repository(), appComponent.appDependencies());
    }

    @Override
    public void injectTimedActivity(TimedActivity activity) {
        activity.presenter = new TimedPresenter(appComponent.repository(), appComponent.appDependencies());
    }

    @Override
    public void inject(EditSonglistActivity activity) {
        activity.presenter = new SonglistPresenterContract(appComponent.repository(), appComponent.appDependencies());
    }

    @Override
    public void visitSonglistDetailsActivity(SonglistDetailsActivity activity) {
        activity.presenter = new SongListDetailsPresenter(appComponent.repository(), appComponent.appDependencies());
    }

    @Override
    public void inject(MusicActivity activity) {
        activity.presenter = new MusicPresenter(appComponent.repository(), appComponent.appDependencies());
    }

    @Override
    public void inject(MusicManagerActivity activity) {
        activity.presenter = new MusicManagerPresenter(appComponent.repository(), appComponent.appDependencies());
    }

    @Override
    public void inject(SettingActivity activity) {
        activity.presenter = new SettingPresenter(appComponent.repository(), appComponent.appDependencies());
    }

    @Override
    public void visitMainActivity(MainActivity activity) {
        activity.presenter = new MainPresenter(appComponent.repository(), appComponent.appDependencies());
    }

    @Override
    public void inject(PlayActivity activity) {
        activity.presenter = new PlayPresenter(appComponent.repository(), appComponent.appDependencies());
    }

    /**
     * Leaves the target untouched, so visiting it never needs appComponent to be set.
     */
    @Override
    public void visitInjectTarget(InjectTarget target) {
        // InjectTarget has no dependencies to set.
    }
}
