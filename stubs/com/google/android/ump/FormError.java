// Stand-in for the User Messaging Platform (not served here).
package com.google.android.ump;

public class FormError {
    public final String message;

    public FormError(String message) {
        this.message = message;
    }
}
