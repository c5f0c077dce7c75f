// Stand-in for the AdMob SDK's FullScreenContentCallback, which no reachable registry serves.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's other callbacks.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
