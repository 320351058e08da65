/*
 * Looks for a view with id res only under the root's direct children, each child's findViewById
 * covering that child and its descendants. The first match in child order wins, and the root
 * itself is never checked. It returns null for a non-ViewGroup root or when nothing matches. The
 * cast is unchecked, so a wrong T fails at the caller.
 */
package com.app.styleable;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class ViewFinder {
    @Nullable
    public static <T extends View> T findViewInChildren(View rootContent, int res) {
        if (!(rootContent instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rView = (ViewGroup) rootContent;
        for (int i = 0; i < rView.getChildCount(); i++) {
            View childAt = rView.getChildAt(i);
            final View viewById = childAt.findViewById(res);
            if (viewById != null) {
                //noinspection unchecked
                return (T) viewById;
            }
        }
        return null;
    }
}
