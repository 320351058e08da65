/*
 * okdownload calls this listener for every task it is attached to. Only progress and taskEnd
 * forward anything; the other callbacks are required overrides left empty. Progress becomes a
 * whole percent along with the speed text the SpeedCalculator supplies, and the end cause chooses
 * between success, error and silence.
 */
package com.app.styleable;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.util.List;
import java.util.Map;

/**
 * Turns okdownload events into the three the download service handles. The id is the task's
 * file name, which is the song id. A cancelled task reports nothing.
 */
public class MusicDownloadListener extends DownloadListener4WithSpeed {
    public final Callback callback;

    public MusicDownloadListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
        BreakpointInfo info = task.getInfo();
        // The total is 0 until breakpoint info exists or while its length is unknown, and the
        // percent then stays 0 instead of dividing by zero. Example: 1,000,000 of 4,000,000 bytes
        // gives 25.
        long total = info == null ? 0 : info.getTotalLength();
        callback.onDownloadProgress(task.getFilename(), total > 0 ? (int) (currentOffset * 100 / total) : 0, taskSpeed.speed());
    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, Exception realCause, @NonNull SpeedCalculator taskSpeed) {
        // COMPLETED reports success and CANCELED is dropped; every other cause, such as ERROR or
        // FILE_BUSY, is reported as an error.
        if (cause == EndCause.COMPLETED) {
            callback.onDownloadSuccess(task, task.getFilename());
        } else if (cause != EndCause.CANCELED) {
            // The exception's message is used when there is an exception, else the cause name:
            // SAME_TASK_BUSY with no exception reports "SAME_TASK_BUSY". An exception without a
            // message reports null.
            callback.onDownloadError(task, task.getFilename(), realCause == null ? cause.name() : realCause.getMessage());
        }
    }

    /**
     * The remaining callbacks are abstract in DownloadListener4WithSpeed and carry nothing the
     * callback needs.
     */
    @Override
    public void taskStart(@NonNull DownloadTask task) {
    }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
    }

    @Override
    public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {
    }

    @Override
    public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {
    }

    /**
     * id is the task's file name in all three methods.
     */
    public interface Callback {
        void onDownloadError(DownloadTask task, String id, String errorMsg);

        void onDownloadSuccess(DownloadTask task, String id);

        void onDownloadProgress(String id, int progress, String speed);
    }
}
