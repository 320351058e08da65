// Stand-in for AppLovin's embedded media library (not served here): holds an exception type named in a throws clause.
package com.applovin.impl;

public class g1 {
    public static class a extends Exception {
    }
}
