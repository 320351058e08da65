// Stand-in for the AdMob Meta mediation adapter (not served here): only its class is named, as the key of network extras.
package com.google.ads.mediation.facebook;

public class FacebookMediationAdapter {
}
