/*
 * Loads one Facebook interstitial, shows it once it has loaded, and calls back when it is closed
 * or when an error comes. The online check is passed on to AdmobAdManager, so both helpers agree
 * on when the device is online.
 */
package com.pelrevio.livewallpaper.Tabtostart;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shows Facebook interstitials before a page opens. The callback runs once the ad is closed, or at
 * once when no ad could be loaded, so the page opens in either case.
 */
public class FacebookAdHelper {
    /**
     * Created on the first getInstance call and shared after that.
     */
    private static FacebookAdHelper instance;

    public interface FacebookAdCallback {
        void callbackCall();
    }

    public static FacebookAdHelper getInstance() {
        if (instance == null) {
            instance = new FacebookAdHelper();
        }
        return instance;
    }

    public static boolean isInternetOn(Context context) {
        return AdmobAdManager.isInternetOn(context);
    }

    public void loadintertialads(Activity activity, String placementId, final FacebookAdCallback callback) {
        // A new ad object for each call; it is final so the listener can show the same object once
        // it has loaded.
        final InterstitialAd interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                callback.callbackCall();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Errors, a failed load among them, call back at once so the page still opens.
                callback.callbackCall();
            }
        }).build());
    }
}
