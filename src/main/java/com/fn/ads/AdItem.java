/*
 * Plain holder for one ad unit's id, provider type and load mode, read through getters over public
 * fields.
 */
package com.fn.ads;

/**
 * One ad unit of a placement. adType picks the provider: 0 AdManager, 1 BannerProvider,
 * 2 FullscreenProvider, 4 NativeProvider.
 */
public class AdItem {
    public String placementId;
    public int adType;
    public int loadMode;

    public String getPlacementId() {
        return placementId;
    }

    public int getAdType() {
        return adType;
    }

    public int getLoadMode() {
        return loadMode;
    }
}
