/*
 * Declares the events the music service pushes to a registered client: song change, progress,
 * sleep-timer countdown, play mode and play state. The Stub attaches itself under DESCRIPTOR so
 * the service can hold and call it as a local binder.
 */
package com.library.musicplay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.library.musicplay.greendao.MusicEntity;

/**
 * What the music service reports to its clients: song, position (ms), sleep-timer seconds left,
 * play mode and play state. Local binder, like PlayerStubHolder.
 */
public interface PlayerCallback extends IInterface {
    void onMusicChanged(MusicEntity entity) throws RemoteException;

    /**
     * Passes the current position, the buffered position and the duration together, so a client
     * can draw both progress bars from one call.
     */
    void onProgressChanged(long position, long bufferedPosition, long duration) throws RemoteException;

    void onSleepTimerChanged(long seconds) throws RemoteException;

    void onPlayModeChanged(int playMode) throws RemoteException;

    void onPlayStateChanged(boolean playing) throws RemoteException;

    abstract class Stub extends Binder implements PlayerCallback {
        public static final String DESCRIPTOR = "com.library.musicplay.PlayerCallback";

        public Stub() {
            // Registers this object under DESCRIPTOR so a queryLocalInterface lookup with that
            // descriptor finds it.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
