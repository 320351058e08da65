// Stand-in for the Vungle SDK (not served here): its base ad type, named as the code imports it.
package com.vungle.ads;

public abstract class ooooooo {
}
