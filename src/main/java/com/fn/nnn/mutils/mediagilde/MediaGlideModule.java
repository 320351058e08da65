/*
 * Registers with Glide a loader so that AudioCoverFetcher models are read as InputStream data
 * through MediaLoaderFactory, after the base module's own registrations.
 */
package com.fn.nnn.mutils.mediagilde;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.app.styleable.AudioCoverFetcher;
import com.app.styleable.ComponentRegistry;
import com.app.styleable.GlideModuleBase;
import com.app.styleable.MediaLoaderFactory;

import java.io.InputStream;

public class MediaGlideModule extends GlideModuleBase {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide builder, @NonNull ComponentRegistry registry) {
        // The base module's components are registered first, and the audio cover mapping is added
        // after them.
        super.registerComponents(context, builder, registry);
        registry.register(AudioCoverFetcher.class, InputStream.class, new MediaLoaderFactory());// 为自定义模型类型注册输入流加载器
    }

}
