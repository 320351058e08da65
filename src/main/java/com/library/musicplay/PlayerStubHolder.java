/*
 * Declares everything a client can ask of the music service: position and duration, playlist and
 * current song, playback controls, play mode, sleep timer, seeking, queue edits and callback
 * registration. A client gets the service binder, passes it to PlayerStub.asInterface and calls
 * these methods directly, since the local binder hands back the service object itself. Registered
 * PlayerCallback objects then receive the service's state changes. Because the calls are plain
 * Java calls on the caller's thread, the RemoteException in each signature comes only from the
 * interface and adds no marshalling.
 */
package com.library.musicplay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

/**
 * Binder interface of the music service (LaunchService). The service and its clients live in one
 * process, so the binder is a local one.
 */
public interface PlayerStubHolder extends IInterface {
    long getCurrentPosition() throws RemoteException;

    long getDuration() throws RemoteException;

    long getBufferedPosition() throws RemoteException;

    List<MusicEntity> getPlaylist() throws RemoteException;

    MusicEntity getCurrentMusic() throws RemoteException;

    void skipToPrevious() throws RemoteException;

    boolean changePlayState() throws RemoteException;

    void skipToNext() throws RemoteException;

    int changePlayMode() throws RemoteException;

    int setPlayMode(int mode) throws RemoteException;

    int getPlayMode() throws RemoteException;

    void setSleepTimer(long time) throws RemoteException;

    long getSleepTimer() throws RemoteException;

    void seekTo(long position) throws RemoteException;

    void addNext(MusicEntity entity, boolean playImmediate) throws RemoteException;

    boolean isMusicPlaying() throws RemoteException;

    void registerCallback(PlayerCallback callback) throws RemoteException;

    void unregisterCallback(PlayerCallback callback) throws RemoteException;

    MusicEntity setPlaylist(List<MusicEntity> list, int position) throws RemoteException;

    void removeMusic(MusicEntity entity) throws RemoteException;

    void moveItem(int from, int to) throws RemoteException;

    void setOption(int value) throws RemoteException;

    /**
     * A concrete subclass implements every method above; attaching itself in the constructor is
     * what makes asInterface find it.
     */
    abstract class PlayerStub extends Binder implements PlayerStubHolder {
        public static final String DESCRIPTOR = "com.library.musicplay.PlayerStubHolder";

        public PlayerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PlayerStubHolder asInterface(IBinder binder) {
            // Yields null for a null binder, for a proxy from another process and for any binder
            // attached under a different descriptor.
            return binder == null ? null : (PlayerStubHolder) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
