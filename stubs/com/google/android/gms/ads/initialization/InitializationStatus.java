// Stand-in for Google Mobile Ads (not served here): the adapter states of an initialization.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public class InitializationStatus {
    public final Map<String, AdapterStatus> adapterStatusMap;

    public InitializationStatus(Map<String, AdapterStatus> adapterStatusMap) {
        this.adapterStatusMap = adapterStatusMap;
    }

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return adapterStatusMap;
    }
}
