/*
 * Declares the in-process binder contract of the download service: clients register a
 * MusicPlayCallbackStub, then queue, cancel or query MusicEntity downloads. The Stub ties the
 * interface to a Binder: its constructor attaches itself under DESCRIPTOR, and asInterface later
 * finds that same object again.
 */
package com.library.musicplay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

/**
 * Binder of the download service (PopupPresenter). The service lives in the app's process, so
 * the bound binder is the Stub itself and asInterface hands it back.
 */
public interface IDownloadService extends IInterface {
    void registerCallback(MusicPlayCallbackStub callback) throws RemoteException;

    void unregisterCallback(MusicPlayCallbackStub callback) throws RemoteException;

    void download(MusicEntity entity) throws RemoteException;

    void cancel(MusicEntity entity) throws RemoteException;

    void downloadList(List<MusicEntity> entities) throws RemoteException;

    void addDownload(MusicEntity entity) throws RemoteException;

    void cancelAndRemove(MusicEntity entity) throws RemoteException;

    boolean isDownloading(MusicEntity entity) throws RemoteException;

    void refresh() throws RemoteException;

    List<MusicEntity> getDownloadingList() throws RemoteException;

    abstract class Stub extends Binder implements IDownloadService {
        public static final String DESCRIPTOR = "com.library.musicplay.IDownloadService";

        public Stub() {
            // Attaching under DESCRIPTOR is what lets queryLocalInterface in asInterface return
            // this object; without it asInterface yields null.
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadService asInterface(IBinder obj) {
            // queryLocalInterface returns null for a proxy from another process or a binder under
            // another descriptor, so callers must handle a null result.
            return obj == null ? null : (IDownloadService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
