// Stand-in for com.bumptech.glide.RequestBuilder: decodes URL/path/Uri/File/resource models off the main thread, delivers on it.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.app.styleable.BitmapTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public class RequestBuilder<T> {
    // The latest request of each view; an older one finishing later is dropped (main thread only).
    private static final WeakHashMap<ImageView, RequestBuilder<?>> VIEW_REQUESTS = new WeakHashMap<>();

    private final Context context;
    private final boolean asBitmap;
    private Object model;
    private int placeholderId;
    private Drawable placeholder;
    private int errorId;

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestBuilder<T> placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    // Nothing is animated here anyway.
    public RequestBuilder<T> dontAnimate() {
        return this;
    }

    public RequestBuilder<T> error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public void into(ImageView view) {
        VIEW_REQUESTS.put(view, this);
        // A placeholder resource wins even when a drawable was set after it; in the library the
        // last placeholder call wins.
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        } else if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
        start(bitmap -> {
            if (VIEW_REQUESTS.get(view) != this) {
                return;
            }
            VIEW_REQUESTS.remove(view);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else if (errorId != 0) {
                view.setImageResource(errorId);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void into(BitmapTarget<T> target) {
        start(bitmap -> {
            if (bitmap != null) {
                target.onResourceReady(asBitmap ? (T) bitmap : (T) new BitmapDrawable(context.getResources(), bitmap), null);
            } else {
                target.onLoadFailed(errorId != 0 ? context.getDrawable(errorId) : null);
            }
        });
    }

    private void start(Consumer<Bitmap> deliver) {
        if (model == null) {
            deliver.accept(null);
            return;
        }
        // Every request decodes again: there is no memory or disk cache as in the library.
        Handler main = new Handler(Looper.getMainLooper());
        Glide.DECODER.execute(() -> {
            Bitmap bitmap = decode();
            main.post(() -> deliver.accept(bitmap));
        });
    }

    /**
     * Bitmaps decode at full size; the library downsamples to the target's size.
     */
    private Bitmap decode() {
        try {
            if (model instanceof Integer) {
                return BitmapFactory.decodeResource(context.getResources(), (Integer) model);
            }
            InputStream data = Glide.registry(context).open(model);
            if (data != null) {
                try (InputStream stream = data) {
                    return BitmapFactory.decodeStream(stream);
                }
            }
            Uri uri;
            if (model instanceof Uri) {
                uri = (Uri) model;
            } else if (model instanceof File) {
                uri = Uri.fromFile((File) model);
            } else if (model instanceof String) {
                uri = Uri.parse((String) model);
            } else {
                return null;
            }
            String scheme = uri.getScheme();
            InputStream in;
            if ("http".equals(scheme) || "https".equals(scheme)) {
                in = new URL(uri.toString()).openStream();
            } else if (scheme == null) {
                in = new FileInputStream(uri.getPath());
            } else {
                in = context.getContentResolver().openInputStream(uri);
            }
            try (InputStream stream = in) {
                return BitmapFactory.decodeStream(stream);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
