/*
 * Shows a compact now-playing bar with a cover, title, author, progress bar, and play and next
 * buttons, driven through the BasePlayerView callbacks. setPlayResoues fills the text and cover
 * from a MusicEntity. setPlayStatus swaps the play icon and pauses or resumes a cover rotation
 * that the constructor starts, and updateProgress forwards positions to the seek bar. The bar
 * stays hidden while the inherited playResource is null, because setVisibility then turns every
 * request into GONE. Taps on the play and next buttons go to the inherited controlListener, and a
 * tap on the container opens PlayActivity.
 */
package com.fn.nnn.iu.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.styleable.AudioCoverFetcher;
import com.app.styleable.BasePlayerView;
import com.app.styleable.ImageLoader;
import com.app.styleable.MusicApplication;
import com.fn.nnn.iu.PlayActivity;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public class PlayerView extends BasePlayerView {

    public ConstraintLayout playerContainer;
    public ImageView nextButton;
    public ImageView coverImage;
    public TextView authorText;
    public ImageView playPauseButton;
    public ZLineSeekbar seekBar;
    public TextView titleText;
    /**
     * Rotates the cover a full turn every 30 s, repeating without end. It is created and started
     * once in the constructor, then only paused and resumed.
     */
    public ObjectAnimator coverAnimator;
    /**
     * The Context given to the constructor, used for image loading and for starting PlayActivity.
     */
    public Context hostContext;

    @Override
    public void updateProgress(long currentPosition, long duration,long bufferedPosition) {
        seekBar.setProgress(currentPosition,duration,bufferedPosition);
    }

    @Override
    public void setPlayStatus(boolean isPlaying) {
        // q5 is shown while playing and q6 while paused, and the cover rotation follows the same
        // state.
        if (isPlaying) {
            playPauseButton.setImageResource(R.drawable.q5);
            if (coverAnimator != null) {
                coverAnimator.resume();
            }
        } else {
            playPauseButton.setImageResource(R.drawable.q6);
            if (coverAnimator != null) {
                coverAnimator.pause();
            }
        }
    }

    @Override
    public void setPlayResoues(MusicEntity actionPlayResource) {
        // super runs before the null check, so the base class sees every value, including null.
        super.setPlayResoues(actionPlayResource);
        if (actionPlayResource == null) return;
        // When isMumaMode is false the bar is made INVISIBLE and left unfilled. Through the
        // setVisibility override below, it becomes GONE instead if no play resource is held.
        if (!MusicApplication.getInstance().isMumaMode()) {
            setVisibility(View.INVISIBLE);
            return;
        }
        titleText.setText(actionPlayResource.getTitle());
        authorText.setText(actionPlayResource.getAuthor());
        // A cover fetcher for the entity's URL is attached only when missing and is kept on the
        // entity, so later calls reuse it.
        if (actionPlayResource.getAudioCover() == null) {
            actionPlayResource.setAudioCover(new AudioCoverFetcher(MusicApplication.getInstance(), actionPlayResource.getUrl()));
        }
        // A non-empty picture URL is preferred; otherwise the cover comes from the fetcher. Either
        // way gk is shown until the image loads.
        if (!TextUtils.isEmpty(actionPlayResource.getPic())) {
            ImageLoader.with(hostContext).loadPic(actionPlayResource.getPic())
                    .placeholder(R.drawable.gk).into(coverImage);
        }else {
            ImageLoader.with(hostContext).loadCover(actionPlayResource.getAudioCover())
                    .placeholder(R.drawable.gk).into(coverImage);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the endless animator from updating the detached cover; setPlayStatus resumes it.
        if (coverAnimator != null ) coverAnimator.pause();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        // Requests pass through only while a play resource is held. With none, the view is forced
        // to GONE so it takes no layout space.
        if (playResource != null) {
            super.setVisibility(visibility);
        } else {
            super.setVisibility(View.GONE);
        }
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        LayoutInflater.from(context).inflate(R.layout.c0, this);
        playerContainer = findViewById(R.id.no);
        nextButton = findViewById(R.id.mk);
        coverImage = findViewById(R.id.me);
        authorText = findViewById(R.id.a1e);
        playPauseButton = findViewById(R.id.mn);
        seekBar = findViewById(R.id.ej);
        titleText = findViewById(R.id.a18);
        playerContainer.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        // Runs after the child views are bound and goes through the override above, so the bar
        // starts out GONE.
        setVisibility(View.GONE);
        coverAnimator = ObjectAnimator.ofFloat(coverImage,View.ROTATION,0f,360f);
        coverAnimator.setInterpolator(new LinearInterpolator());
        coverAnimator.setDuration(30000);
        coverAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        coverAnimator.start();
    }

    @Override
    public void onClick(View v) {
        // Only the play button, next button and container are handled. The cover is registered as
        // well, but its id matches none of these branches.
        if (v.getId() == R.id.mn) {
            if (controlListener != null) {
                controlListener.onPlayClick();
            }
        }else if (v.getId() == R.id.mk ) {
            if (controlListener != null) {
                controlListener.onNextClick();
            }
        }else if (v.getId() == R.id.no) {
            Intent intent = new Intent(hostContext, PlayActivity.class);
            safeStartActivity(hostContext, intent);
        }
    }

    /**
     * Logs the call, ignores a null intent, and hands the intent to BrandSafetyUtils.detectAdClick
     * before starting the activity from the given context.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        context.startActivity(intent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
