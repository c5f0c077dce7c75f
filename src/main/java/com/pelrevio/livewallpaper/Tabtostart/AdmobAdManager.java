/*
 * Loads one AdMob interstitial and shows it as soon as it arrives, then hands control back through
 * AdmobCallback. It also holds the check for being online that both ad helpers use.
 */
package com.pelrevio.livewallpaper.Tabtostart;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Shows AdMob interstitials before a page opens. The callback runs once the ad is closed, or at
 * once when no ad could be loaded, so the page opens in either case.
 */
public class AdmobAdManager {
    /**
     * Created on the first getInstance call and shared after that; it keeps no state between
     * calls, so one object serves every page.
     */
    private static AdmobAdManager instance;

    public interface AdmobCallback {
        void callbackCall();
    }

    public static AdmobAdManager getInstance() {
        if (instance == null) {
            instance = new AdmobAdManager();
        }
        return instance;
    }

    /**
     * True only when an active network exists and reports itself connected; with no network at all
     * getActiveNetworkInfo gives null, and the result is false.
     */
    public static boolean isInternetOn(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Each call makes a fresh load request; the activity is used both to load the ad and as the
     * screen the ad is shown over.
     */
    public void loadintertialads(final Activity activity, String adUnitId, final AdmobCallback callback) {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The dismiss callback is set before show, so closing the ad is what lets the page
                // open.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        callback.callbackCall();
                    }
                });
                interstitialAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load calls back at once, so the user reaches the page with no ad.
                callback.callbackCall();
            }
        });
    }
}
