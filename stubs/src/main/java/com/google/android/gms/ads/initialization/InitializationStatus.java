// Stand-in for the Google Mobile Ads initialization status: ads are a service and are not rebuilt.
package com.google.android.gms.ads.initialization;

/**
 * Lacks getAdapterStatusMap, which the real interface declares.
 */
public interface InitializationStatus {
}
