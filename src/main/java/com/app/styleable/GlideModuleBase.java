/*
 * registerComponents is empty by default; subclasses override it to add their loaders to the
 * ComponentRegistry.
 */
package com.app.styleable;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Base of the app's Glide modules. Glide finds a module through the manifest's meta-data (name:
 * the class, value "GlideModule") and lets it register its loaders once.
 */
public abstract class GlideModuleBase {
    public void registerComponents(Context context, Glide glide, ComponentRegistry registry) {
    }
}
