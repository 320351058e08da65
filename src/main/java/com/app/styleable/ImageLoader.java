package com.app.styleable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry to Glide: a picture URL or path (loadPic), an audio file's cover (loadCover) or
 * any model (load).
 */
public class ImageLoader {
    public final RequestManager requestManager;

    public ImageLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public RequestBuilder<Drawable> load(Object model) {
        return requestManager.load(model);
    }

    public RequestBuilder<Drawable> loadPic(String url) {
        return requestManager.load(url);
    }

    public RequestBuilder<Drawable> loadCover(AudioCoverFetcher cover) {
        return requestManager.load(cover);
    }
}
