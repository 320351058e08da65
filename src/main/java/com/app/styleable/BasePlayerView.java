/*
 * Subclasses draw the play state and the progress. This base stores the current song and shows or
 * hides itself by whether a song is set. It also keeps the listener for the play/pause and next
 * buttons.
 */
package com.app.styleable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.library.musicplay.greendao.MusicEntity;

/**
 * Base of the mini player bar: the song it shows, its play state and progress, and the listener
 * for its play/pause and next buttons.
 */
public abstract class BasePlayerView extends ConstraintLayout implements View.OnClickListener {
    public MusicEntity playResource;
    public OnPlayerClickListener controlListener;

    public BasePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    public void setClickListener(OnPlayerClickListener listener) {
        // A null listener is stored as given, so code that calls it must check for null first.
        controlListener = listener;
    }

    // Shown while there is a song, gone without one.
    public void setPlayResoues(MusicEntity entity) {
        playResource = entity;
        // Setting null hides the whole bar; setting a song makes it visible again without any
        // other reset.
        setVisibility(entity != null ? View.VISIBLE : View.GONE);
    }

    public abstract void setPlayStatus(boolean isPlaying);

    public abstract void updateProgress(long currentPosition, long bufferedPosition, long duration);

    public void setProgress(long currentPosition, long bufferedPosition, long duration) {
        // Forwards the three values unchanged to the subclass, so units and ranges are whatever
        // the caller uses.
        updateProgress(currentPosition, bufferedPosition, duration);
    }

    public interface OnPlayerClickListener {
        void onPlayClick();

        void onNextClick();
    }
}
