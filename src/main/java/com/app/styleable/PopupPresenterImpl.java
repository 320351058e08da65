/*
 * Applies the action sheet's changes to greenDAO through the application's DaoSession, and for
 * songs also through the model and the file system. Deletions that span tables run in one
 * transaction, so memberships and the list or song go together. Most actions end in done().
 * Creating and renaming a list post the refresh themselves and report the list to an
 * AdPopupListener view.
 */
package com.app.styleable;

import android.app.RecoverableSecurityException;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.library.musicplay.greendao.DaoSession;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.library.musicplay.greendao.SongListMusicEntityDao;

import java.io.File;

/**
 * Presenter of the popups: list and song changes in the database and on disk. Each change posts
 * MusicListRefreshEvent and tells the popup (its view) that it is done.
 */
public class PopupPresenterImpl extends BasePresenter<Object, SongEventListener> implements PopupConfig, AdPopupConfig {

    public PopupPresenterImpl(SongEventListener model, AppDependencies appDependencies) {
        super(model, appDependencies);
    }

    private DaoSession dao() {
        return MusicApplication.getInstance().getDaoSession();
    }

    @Override
    public void createSongList(String name) {
        // A list needs a name: the popup stays open.
        if (TextUtils.isEmpty(name)) return;
        // The null first argument leaves the key for the insert to assign.
        SongListEntity songList = new SongListEntity(null, name, "", "");
        dao().getSongListEntityDao().insert(songList);
        EventBusManager.getInstance().post(new MusicListRefreshEvent(true));
        if (view instanceof AdPopupListener listener) listener.onSongListCreated(songList);
    }

    @Override
    public void renameSongList(SongListEntity songList, String name) {
        songList.setName(name);
        dao().getSongListEntityDao().update(songList);
        EventBusManager.getInstance().post(new MusicListRefreshEvent(true));
        if (view instanceof AdPopupListener listener) listener.onSongListUpdated(songList);
    }

    @Override
    public void deleteSongList(SongListEntity songList) {
        // Memberships are deleted before the list inside one transaction, so a failure keeps both.
        dao().runInTx(() -> {
            dao().getSongListMusicEntityDao().deleteInTx(dao().getSongListMusicEntityDao().queryBuilder()
                    .where(SongListMusicEntityDao.Properties.ListId.eq(songList.get_id())).list());
            dao().getSongListEntityDao().delete(songList);
        });
        done();
    }

    @Override
    public void removeFromSongList(MusicEntity entity, SongListEntity songList) {
        model.removeFromSongList(entity, songList);
        done();
    }

    @Override
    public void deleteFromRecent(MusicEntity entity) {
        // An entity holding only Constants.RECENT_PLAY_LIST_ID goes to removeFromSongList. The
        // song therefore leaves recent plays by the same path it would leave a user list.
        model.removeFromSongList(entity, new SongListEntity(Constants.RECENT_PLAY_LIST_ID, null, null, null));
        done();
    }

    // A downloaded song: its file goes and it is no longer marked downloaded.
    @Override
    public void deleteMusic(MusicEntity entity) {
        // The file is named by the song id inside DOWNLOAD_DIR. If delete() returns false, for
        // example because the file is already gone, the entry is still removed.
        new File(Constants.DOWNLOAD_DIR + entity.getId()).delete();
        model.removeEntry(entity);
        done();
    }

    // A local song: its audio goes from the device, the song from the database and its lists.
    @Override
    public void deleteMusicFile(BaseActivity activity, MusicEntity entity) {
        try {
            // The song's url is its content URI, so this delete removes the audio through the
            // resolver.
            activity.getContentResolver().delete(Uri.parse(entity.getUrl()), null, null);
        } catch (SecurityException e) {
            // Another app's file needs the user's consent; request 100 comes back to retry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e instanceof RecoverableSecurityException consent) {
                try {
                    activity.startIntentSenderForResult(consent.getUserAction().getActionIntent().getIntentSender(), 100, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException ignored) {
                }
            }
            // Any SecurityException leaves the database untouched, so the song stays listed until
            // a delete succeeds.
            return;
        }
        // Memberships in every list are deleted by MusicId before the song row, all in one
        // transaction.
        dao().runInTx(() -> {
            dao().getSongListMusicEntityDao().deleteInTx(dao().getSongListMusicEntityDao().queryBuilder()
                    .where(SongListMusicEntityDao.Properties.MusicId.eq(entity.getId())).list());
            dao().getMusicEntityDao().deleteByKey(entity.getId());
        });
        done();
    }

    private void done() {
        // The event is posted before any dismissal, so list screens refresh even when the view is
        // not an ActionBinder.
        EventBusManager.getInstance().post(new MusicListRefreshEvent(true));
        if (view instanceof ActionBinder binder) binder.onPopupDismissed();
    }
}
