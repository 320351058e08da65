/*
 * Checks through a ContentResolver whether a uri still resolves to a row.
 */
package com.app.styleable;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * Content-provider look-ups.
 */
public class ContentUtils {

    // The uri when the provider still has a row for it, else null (deleted, or not readable).
    public static Object queryUri(ContentResolver resolver, Uri uri) {
        // try-with-resources closes the cursor on every path and skips a null one; a
        // RuntimeException, such as a SecurityException, becomes a null result.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? uri : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
