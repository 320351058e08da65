/*
 * Runs song downloads as a foreground Android service that clients drive through a binder and
 * follow through remote callbacks. A request reserves the song id in downloadTasks and stores the
 * entry through the helper. It then either enqueues an okdownload task at once or first asks the
 * fetcher for a play URL, whose callbacks enqueue the task or try the next source. The shared
 * listener retries failed tasks, records finished songs and reports progress, status changes and
 * removals to every registered client. Whenever no id is tracked, the service leaves the
 * foreground and stops itself.
 */
package com.app.styleable;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.library.musicplay.MusicPlayCallbackStub;
import com.library.musicplay.greendao.MusicEntity;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseDownloadService<T extends MvpView> extends BaseLifecycleService implements UrlResolveListener {
    /**
     * Remote clients that receive onProgressUpdate, onSongStatusChanged and onSongRemoved; every
     * broadcast below pairs beginBroadcast with finishBroadcast in a finally block, as
     * RemoteCallbackList requires.
     */
    public RemoteCallbackList<MusicPlayCallbackStub> callbacks = new RemoteCallbackList<>();

    public PlayUrlFetcher<T> downloadController;
    public Handler handler;
    public T musicHelper;
    /**
     * Keyed by song id. A key with a null value means the id is reserved while its URL is still
     * being resolved; the value becomes the DownloadTask once enqueueDownload builds it. Any key
     * present counts as downloading for isDownloading, getDownloadingList and the idle check.
     */
    public Map<String,DownloadTask> downloadTasks=new HashMap<>();
    /** The last entity started under each id, in start order (for getDownloadingList). */
    public Map<String,MusicEntity> entities=new LinkedHashMap<>();
    public NotificationManager notificationManager;
    /**
     * One value shared by all songs: each new request and each fallback in onUrlFailed resets it,
     * and onUrlResolved measures the elapsed time from it.
     */
    public long requestStartTime;
    /**
     * Single listener passed to every enqueued task, including re-enqueued retries, so all results
     * come back through these three callbacks.
     */
    public final MusicDownloadListener downloadListener=new MusicDownloadListener(new MusicDownloadListener.Callback() {
        @Override
        public void onDownloadError(DownloadTask task,final String downloadId, String errorMsg) {
            // Transient connection failures are retried with the same task up to three times,
            // every other error exactly once. The retries are counted on the task (tag 1), and
            // the id stays tracked meanwhile, so cancel still reaches the task.
            boolean transientError = errorMsg!=null&&(errorMsg.contains("Failure in SSL library")||errorMsg.contains("unexpected end of stream"));
            int retries = task.getTag(1) == null ? 0 : (int) task.getTag(1);
            if (downloadTasks.containsKey(downloadId) && retries < (transientError ? 3 : 1)) {
                task.addTag(1, retries + 1);
                task.enqueue(downloadListener);
                LogUtil.d(errorMsg+"===下载失败==1="+downloadId);
            } else {
                downloadTasks.remove(downloadId);
                stopServiceIfIdle();
                LogUtil.d(errorMsg+"===下载失败==2="+downloadId);
                // The tag is the entity attached in enqueueDownload.
                MusicEntity entity = (MusicEntity) task.getTag();
                entity.setStartDownload(false);
                // The failed song is no longer downloading, so it can be downloaded again.
                prepareEntity(entity);
                final int count = callbacks.beginBroadcast();
                try {
                    for(int i = 0; i < count; ++i) {
                        callbacks.getBroadcastItem(i).onSongStatusChanged(downloadId);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    callbacks.finishBroadcast();
                }
            }
        }

        @Override
        public void onDownloadSuccess(final DownloadTask task, final String downloadId) {
            // The id is dropped before the idle check so a last finished download lets the service
            // stop.
            if(downloadTasks.containsKey(downloadId)) {
                downloadTasks.remove(downloadId);
            }
            // Saves the entry as downloaded; for local music cacheEntry does nothing, so no
            // finished event is posted either.
            BaseDownloadService.this.cacheEntry((MusicEntity) task.getTag(), true);
            stopServiceIfIdle();
            final int count = callbacks.beginBroadcast();
            try {
                for(int i = 0; i < count; ++i) {
                    // onSongRemoved rather than a status change, so clients drop the song from
                    // their downloading rows.
                    callbacks.getBroadcastItem(i).onSongRemoved(downloadId);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                callbacks.finishBroadcast();
            }
        }
        @Override
        public void onDownloadProgress(final String downloadId, final int progress, String speed) {
            broadcastProgress(downloadId, progress, speed);
        }
    });
    /**
     * Binder returned by onBind; each call delegates to the service methods below.
     */
    public final  com.library.musicplay.IDownloadService.Stub serviceBinder = new  com.library.musicplay.IDownloadService.Stub() {
        @Override
        public void registerCallback(MusicPlayCallbackStub callback) throws RemoteException {
            callbacks.register(callback);
        }

        @Override
        public void unregisterCallback(MusicPlayCallbackStub callback) throws RemoteException {
            callbacks.unregister(callback);
        }

        @Override
        public void download(MusicEntity entity) throws RemoteException {
            startDownload(entity, true);
            Analytics.logEvent("下载","下载一次");
            // Reads the stored counter, defaulting to 20 when it has never been written; only an
            // exact zero after the download starts triggers the limit handler.
            if (PrefsUtil.getInt(BaseDownloadService.this,"DOWNLOAD_COUNT",20)==0){
                Analytics.logEvent("下载","下载次数用完");
                onDownloadLimitReached();
            }
        }

        @Override
        public void cancel(MusicEntity entity) throws RemoteException {
            cancelDownload(entity, false);
        }

        @Override
        public void downloadList(List<MusicEntity> entities) throws RemoteException {
            downloadAll(entities);
        }

        @Override
        public void addDownload(MusicEntity entity) throws RemoteException {
            downloadEntity(entity);
        }

        @Override
        public void cancelAndRemove(MusicEntity entity) throws RemoteException {
            cancelDownload(entity,true);
        }

        @Override
        public boolean isDownloading(MusicEntity entity) throws RemoteException {
            // True also while the URL is still being resolved, because the id is reserved with a
            // null task.
            return downloadTasks.containsKey(entity.getId());
        }

        @Override
        public void refresh() throws RemoteException {
            doNothing();
        }

        @Override
        public List<MusicEntity> getDownloadingList() throws RemoteException {
            // Walks entities in first-start order and keeps only ids still in downloadTasks, so
            // finished, failed or cancelled songs are left out.
            List<MusicEntity> list = new ArrayList<>();
            for (MusicEntity entity : entities.values()) {
                if (downloadTasks.containsKey(entity.getId())) {
                    list.add(entity);
                }
            }
            return list;
        }
    };

    public final void downloadAll(List<MusicEntity> list) {
        for(MusicEntity entity : list) {
            startDownload(entity, true);
        }

    }

    public final void downloadEntity(MusicEntity entity) {
        startDownload(entity,  true);
    }

    /**
     * Ends a download that never got a task or could not get a URL: clears the flag, removes the
     * stored entry, frees the id and tells clients the song's status changed.
     */
    public final void notifyDownloadError(MusicEntity entity) {
        entity.setStartDownload(false);
        prepareEntity(entity);
        if (downloadTasks.containsKey(entity.getId())){
            downloadTasks.remove(entity.getId());
        }
        stopServiceIfIdle();
        final int count = callbacks.beginBroadcast();
        // beginBroadcast must still be matched by finishBroadcast even when no client is
        // registered.
        if(count==0) {
            callbacks.finishBroadcast();
            return;
        }
        try {
            for(int i = 0; i < count; ++i) {
                callbacks.getBroadcastItem(i).onSongStatusChanged(entity.getId());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            callbacks.finishBroadcast();
        }
    }

    public final void doNothing() {

    }

    public final void cancelDownload(MusicEntity entity, boolean reEnqueue) {
        if(entity == null) {
            return;
        }
        entity.setStartDownload(false);
        // The value may be the null reservation, so cancel is only called on a real task; removing
        // the key also stops a pending URL result from creating a task later, since
        // enqueueDownload requires the key.
        if(this.downloadTasks.containsKey(entity.getId())) {
            if(this.downloadTasks.get(entity.getId()) != null) {
                this.downloadTasks.get(entity.getId()).cancel();
            }
            this.downloadTasks.remove(entity.getId());
        }
        stopServiceIfIdle();
        // When true, the stored entry is also removed through the helper, and the clients drop
        // the row.
        if(reEnqueue) {
            this.prepareEntity(entity);
            final int count = callbacks.beginBroadcast();
            try {
                for(int i = 0; i < count; ++i) {
                    callbacks.getBroadcastItem(i).onSongRemoved(entity.getId());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                callbacks.finishBroadcast();
            }
        }

    }

    /**
     * On O and O_MR1 notification 2 is cancelled explicitly before stopForeground(true); on other
     * versions only stopForeground(true) is called.
     */
    public final void stopServiceIfIdle() {
        if(this.downloadTasks.isEmpty()) {
            if(Build.VERSION.SDK_INT==Build.VERSION_CODES.O||Build.VERSION.SDK_INT==Build.VERSION_CODES.O_MR1) {
                notificationManager.cancel(2);
            }
            stopForeground(true);
            stopSelf();
        }
    }

    public final void startDownload(final MusicEntity entity, final boolean emit) {
        // A second request for an id that is already reserved or downloading is ignored.
        if(this.downloadTasks.containsKey(entity.getId())) {
            return;
        }
        // Starts the service explicitly so it keeps running after clients unbind; onStartCommand
        // then calls startForeground, which Android requires soon after startForegroundService.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            Intent intent=new Intent(this, this.getClass());
            startForegroundService(intent);
        }else {
            Intent intent=new Intent(this, this.getClass());
            startService(intent);
        }
        // Saves the entry as not yet downloaded before the download begins.
        this.cacheEntry(entity, false);
        // Null reservation: marks the id as downloading before any task exists.
        this.downloadTasks.put(entity.getId(), null);
        // Re-putting an id replaces the entity but keeps its first position in the LinkedHashMap's
        // iteration order.
        this.entities.put(entity.getId(), entity);
        entity.setStartDownload(true);
        // Progress 0 with an empty speed lets clients show the new row at once.
        this.broadcastProgress(entity.getId(), 0,"");
        Math.random();
        // When no request may be made now, the reservation is undone through notifyDownloadError,
        // which also stops the service if nothing else is tracked.
        if (!BackPressHelper.canRequest()){
            ToastHelper.show(getString(StringRes.request_unavailable));
            notifyDownloadError(entity);
            return;
        }
        requestStartTime=System.currentTimeMillis();
        // MV entries and entries whose picture URL contains i.ytimg.com need a resolved URL first;
        // the result arrives later in onUrlResolved or onUrlFailed. Others download their stored
        // URL directly.
        if(entity.getIs_mv()==1||(!TextUtils.isEmpty(entity.getPic())&&entity.getPic().contains("i.ytimg.com"))){
            downloadController.requestH5Play(false,entity,false);
        }else {
            enqueueDownload(entity);
        }

    }

    /**
     * Fire and forget. The removal runs on the single scheduler, after any write asked for before
     * it (cacheEntry uses the same one), and its result is ignored.
     */
    public final void prepareEntity(MusicEntity entity) {
        // The helper call runs off the main thread
        UrlSource.just(entity).map(item -> {
            musicHelper.removeEntry(entity);
            return "";
        }).subscribeOn(Schedulers.single()).subscribe(new LoadingSubscriber<String>(null) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
            }
        });
    }


    /**
     * The boolean is stored with the entry: false when a download starts, true from
     * onDownloadSuccess.
     */
    public final void cacheEntry(MusicEntity entity, boolean isDownloaded) {
        // Local songs are never stored through the helper.
        if(entity.getIsLocalMusic()) {
            return;
        }
        // The helper call runs off the main thread
        UrlSource.just(entity).map(item -> {
            musicHelper.saveEntry(entity, isDownloaded);
            return "";
        }).subscribeOn(Schedulers.single()).subscribe(new LoadingSubscriber<String>(null) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // The finished download is stored now, so the downloaded list can reload it.
                if (isDownloaded) {
                    // Posted only after saveEntry has run on the single scheduler.
                    EventBusManager.getInstance().post(new DownloadFinishedEvent());
                }
            }
        });
    }

    /**
     * Called both directly from startDownload and after a URL is resolved.
     */
    public final void enqueueDownload(MusicEntity entity) {
        LogUtil.d("===download=url=="+entity.getUrl());
        // Builds a task only for a reserved id that has no task yet, so a cancelled id or a
        // duplicate URL result creates nothing.
        if (downloadTasks.containsKey(entity.getId())&&downloadTasks.get(entity.getId())==null){
            // The file is named by the song id inside Constants.downloadDir, with one connection
            // and callbacks on the UI thread. An already completed file is passed through only
            // when is_mv is 0, and progress callbacks come at most every 20 ms.
            final DownloadTask task=new DownloadTask.Builder(entity.getUrl(), Constants.downloadDir.getPath(), entity.getId()).setConnectionCount(1)
                    .setAutoCallbackToUIThread(true).setPassIfAlreadyCompleted(entity.getIs_mv()==0)
                    .setMinIntervalMillisCallbackProcess(20).build();
            // The listener reads the entity back from this tag on success and on final failure.
            task.setTag(entity);
            task.enqueue(downloadListener);
            // Replaces the null reservation so cancelDownload can reach the running task.
            downloadTasks.put(entity.getId(),task);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs before the fetcher is attached; downloadController is only attached if it is
        // non-null after this call.
        initServices();
        if(this.downloadController != null) {
            this.downloadController.attachView(this);
        }
        // Global okdownload setting: at most five tasks run at the same time.
        DownloadDispatcher.setMaxParallelRunningCount(5);
    }

    @Override
    public void onDestroy() {
        if(this.downloadController != null) {
            this.downloadController.detachView();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("===="+"xiazai=ser="+this.toString());
        // Called on every start command, so the ongoing notification is posted again and the
        // service is put in the foreground each time.
        startForegroundNotification(true);
        // A restarted sticky service gets a null intent.
        MusicEntity entity = intent == null ? null : intent.getParcelableExtra("INTENT_KEY");
        if(entity != null) {
            downloadEntity(entity);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return serviceBinder;
    }

    /**
     * Used both for the zero-progress row at start and for each listener progress callback.
     */
    public final void broadcastProgress(final String downloadId, final int progress, String speed) {
        final int count = callbacks.beginBroadcast();
        try {
            for(int i = 0; i < count; ++i) {
                callbacks.getBroadcastItem(i).onProgressUpdate(downloadId, progress,speed);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            this.callbacks.finishBroadcast();
        }
    }

    public abstract void initServices();

    public abstract void onDownloadLimitReached();

    @Override
    public <V> ObservableResult<V> bindToLifecycle() {
        return bindUntilEvent(ServiceEvent.DESTROY);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onUrlResolved(MusicEntity entity, String playUrl, int whichMethod) {
       LogUtil.d("url="+playUrl);
            // The elapsed time is divided by 100 into tenths of a second: a URL found 2350 ms
            // after requestStartTime is logged with "23" appended. Any other whichMethod logs
            // nothing.
            if (whichMethod==2){
                Analytics.logEvent("获取URL成功时长","YT5S方式"+String.valueOf((System.currentTimeMillis()-requestStartTime)/100L));
                Analytics.logEvent("获取URL时长1","YT5S方式成功");
            }else if (whichMethod==4){
                Analytics.logEvent("获取URL成功时长","MP3NOW"+String.valueOf((System.currentTimeMillis()-requestStartTime)/100L));
                Analytics.logEvent("获取URL时长1","MP3NOW方式成功");
            }else if (whichMethod==0){
                Analytics.logEvent("获取URL成功时长","YTCC方式"+String.valueOf((System.currentTimeMillis()-requestStartTime)/100L));
                Analytics.logEvent("获取URL时长1","YTCC方式成功");
            }else if (whichMethod==1){
                Analytics.logEvent("获取URL成功时长","H5方式"+String.valueOf((System.currentTimeMillis()-requestStartTime)/100L));
                Analytics.logEvent("获取URL时长1","H5方式成功");
            }else if (whichMethod==9){
               Analytics.logEvent("获取URL成功时长","H5IOS方式"+String.valueOf((System.currentTimeMillis()-requestStartTime)/100L));
               Analytics.logEvent("获取URL时长1","H5IOS方式成功");
            }else if (whichMethod==8){
               Analytics.logEvent("获取URL成功时长","H5ANDROID方式"+String.valueOf((System.currentTimeMillis()-requestStartTime)/100L));
               Analytics.logEvent("获取URL时长1","H5ANDROID方式成功");
            }
            // Enqueues only if the id is still reserved, so a song cancelled while its URL was
            // resolving is not downloaded.
            enqueueDownload(entity);

    }


    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onUrlFailed(MusicEntity entity, int whichMethod, boolean isCancel) {
        // Restarts the timer so the next source is measured from its own request.
        requestStartTime=System.currentTimeMillis();
        // Each failed source falls back to the next one
        if (whichMethod==1){
            if (isCancel){
                Analytics.logEvent("获取URL时长1","H5方式取消");
            }else {
                Analytics.logEvent("获取URL时长1","H5方式失败");
            }
            // A failure or cancel here leads to requestH5aPlay; failures of that request come back
            // with whichMethod 8.
            downloadController.requestH5aPlay(false,entity);
        }else if (whichMethod==8){
            if (isCancel){
                Analytics.logEvent("获取URL时长1","H5ANDROID方式取消");
            }else {
                Analytics.logEvent("获取URL时长1","H5ANDROID方式失败");
            }
            // Next in the chain after 8; its failures come back as 9, which leads to
            // requestMp3Play.
            downloadController.requestH5iPlay(false,entity);
        }else if (whichMethod==9){
            if (isCancel){
                Analytics.logEvent("获取URL时长1","H5IOS方式取消");
            }else {
                Analytics.logEvent("获取URL时长1","H5IOS方式失败");
            }
            downloadController.requestMp3Play(false,entity);
        }else if (whichMethod == 4){
            if (isCancel){
                Analytics.logEvent("获取URL时长1","MP3NOW方式取消");
            }else {
                Analytics.logEvent("获取URL时长1","MP3NOW方式失败");
            }
            Analytics.logEvent("获取URL失败",entity.getId());
            ToastHelper.show(getString(StringRes.url_failed));
            notifyDownloadError(entity);
        }

    }

    @Override
    public void launch(@NonNull Intent intent) {
    }

    /**
     * Also called from onStartCommand with true; with false it only refreshes the notification.
     */
    public final void startForegroundNotification(boolean startForeground) {
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // The channel is created only when it does not exist yet, silent and without lights,
            // vibration or badge.
            NotificationChannel notificationChannel = this.notificationManager.getNotificationChannel(MusicPlaybackService.downloadChannelId);
            if(notificationChannel == null) {
                notificationChannel = new NotificationChannel(MusicPlaybackService.downloadChannelId, "FM_MUSIC", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setShowBadge(false);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setVibrationPattern(new long[]{0L});
                notificationChannel.setSound(null, null);
                this.notificationManager.createNotificationChannel(notificationChannel);
            }
        }


        NotificationCompat.Builder compat = (new NotificationCompat.Builder(this, MusicPlaybackService.downloadChannelId)).setSmallIcon(IdRes.ic_notification).setLargeIcon(BitmapFactory.decodeResource(this.getResources(), StyleIds.large_icon)).setShowWhen(false).setContentTitle(this.getString(StringRes.notification_title)).setAutoCancel(false).setOngoing(true).setDefaults(8).setVibrate(new long[]{0}).setSound(null).setCategory("transport");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            compat.setPriority(3);
        } else {
            compat.setPriority(Notification.PRIORITY_DEFAULT);
        }

        Notification notification = compat.build();
        // The same id 2 is used by startForeground below and by the cancel in stopServiceIfIdle.
        this.notificationManager.notify(2, notification);
        if(startForeground) {
            // On Q the three-argument startForeground gets type 0; from R on it gets the media
            // playback type; below Q the two-argument form is used.
            int serviceType = 0;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                serviceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK;
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.startForeground(2, notification, serviceType);
            } else {
                this.startForeground(2, notification);
            }
        }

    }
}
