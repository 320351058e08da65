// Stand-in for AppLovin's embedded media library (not served here): a byte buffer, used as a type only.
package com.applovin.impl;

public class fh {
}
