/*
 * Declares the callback the download service calls per song id while a download runs, fails,
 * finishes or is removed; its Stub attaches itself so it can be passed as a local binder.
 */
package com.library.musicplay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Download events the download service sends to its registered clients (in-process binder).
 */
public interface MusicPlayCallbackStub extends IInterface {
    /**
     * Reports progress twice for the same song id: as an int for logic and as a ready-made display
     * string.
     */
    void onProgressUpdate(String songId, int progress, String progressString) throws RemoteException;

    /** The download failed; the row stays and is redrawn. */
    void onSongStatusChanged(String songId) throws RemoteException;

    /** The song left the downloading list: finished, or cancelled and removed. */
    void onSongRemoved(String songId) throws RemoteException;

    abstract class Stub extends Binder implements MusicPlayCallbackStub {
        public Stub() {
            attachInterface(this, "com.library.musicplay.MusicPlayCallbackStub");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
