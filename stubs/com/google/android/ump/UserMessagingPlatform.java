// Stand-in for the User Messaging Platform (not served here): there is never a form to load.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
    /**
     * Public and mutable here, so code can swap in another ConsentInformation; the SDK offers no
     * such hook.
     */
    public static ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        onFailure.onConsentFormLoadFailure(new FormError("No consent form is available."));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
