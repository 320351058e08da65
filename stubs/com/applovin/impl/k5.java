// Stand-in for AppLovin's embedded media library (not served here): a data reader, used as a type only.
package com.applovin.impl;

public interface k5 {
}
