/*
 * Plain holder pairing a placement name with its ad items. Both public fields stay null until set.
 */
package com.fn.ads;

import java.util.List;

/**
 * One placement and the ad items tried for it, in order.
 */
public class AdConfig {
    public String placement;
    public List<AdItem> adItems;

    public String getPlacement() {
        return placement;
    }

    public List<AdItem> getAdItems() {
        return adItems;
    }
}
