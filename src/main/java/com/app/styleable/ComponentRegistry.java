/*
 * Maps each model class to a loader factory. open looks up the model's exact runtime class, so a
 * subclass of a registered class finds no loader.
 */
package com.app.styleable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** Glide's loaders for own model classes: each opens a model's data as an InputStream. */
public class ComponentRegistry {
    public final Map<Class<?>, MediaLoaderFactory> loaders = new HashMap<>();

    public void register(Class<?> modelClass, Class<InputStream> dataClass, MediaLoaderFactory factory) {
        // dataClass is not stored, and registering a class again replaces its earlier factory.
        loaders.put(modelClass, factory);
    }

    // The data of a registered model, or null when no loader takes it.
    public InputStream open(Object model) throws IOException {
        MediaLoaderFactory factory = loaders.get(model.getClass());
        return factory == null ? null : factory.open((AudioCoverFetcher) model);
    }
}
