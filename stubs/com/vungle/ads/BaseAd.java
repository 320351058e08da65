// Stand-in for the Vungle SDK (not served here): its base ad type.
package com.vungle.ads;

public abstract class BaseAd {
}
