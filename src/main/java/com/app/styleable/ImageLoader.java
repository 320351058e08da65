/*
 * Wraps one Glide RequestManager and turns a model into a Drawable request that the caller still
 * configures and sends into a target. with builds the manager from a context, so requests follow
 * that context's lifecycle. The three load methods differ only in the model type they accept, and
 * all pass it unchanged to the manager.
 */
package com.app.styleable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The app's image requests on Glide: a picture URL (loadPic), an audio file's embedded cover
 * (loadCover) or any model Glide takes (load).
 */
public class ImageLoader {
    public final RequestManager requests;

    public ImageLoader(RequestManager requests) {
        this.requests = requests;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public RequestBuilder<Drawable> load(Object model) {
        return requests.load(model);
    }

    public RequestBuilder<Drawable> loadPic(String url) {
        return requests.load(url);
    }

    public RequestBuilder<Drawable> loadCover(AudioCoverFetcher cover) {
        return requests.load(cover);
    }
}
