/*
 * Declares one callback per screen type, plus one for InjectTarget, so an implementation handles
 * each kind through its own method. Some are overloads of inject and others have their own names,
 * but each takes exactly one concrete type.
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
 * Each type has its own method. Adding a type means adding a method here and in every
 * implementation.
 */
public interface ActivityVisitor {
    /**
     * The inject overloads are chosen at compile time from the argument's declared type, so a
     * caller must hold the concrete activity type.
     */
    void inject(CallActivity activity);

    void injectSousuoActivity(SousuoActivity activity);

    void injectTimedActivity(TimedActivity activity);

    void inject(EditSonglistActivity activity);

    void visitSonglistDetailsActivity(SonglistDetailsActivity activity);

    void inject(MusicActivity activity);

    void inject(MusicManagerActivity activity);

    void inject(SettingActivity activity);

    void visitMainActivity(MainActivity activity);

    void inject(PlayActivity activity);

    void visitInjectTarget(InjectTarget target);
}
