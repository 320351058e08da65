package com.app.popup;

/**
 * A target of the activity component (ActivityVisitor.visitInjectTarget); it has nothing to set.
 */
public class InjectTarget {
}
