/*
 * Drives SecondPage's start button through the AppConfig gate and checks that the main screen
 * opens either at once or only after the ad step. Each test may change AppConfig's static fields,
 * and restoreConfig puts them back after every test so that no test sees another's changes.
 */
package com.pelrevio.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.pelrevio.livewallpaper.CallApi.AppConfig;
import com.pelrevio.livewallpaper.Tabtostart.SecondPage;
import com.pelrevio.livewallpaper.activity.MainWallPaperActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * SecondPage's start button through each branch of the ad gating.
 */
@RunWith(RobolectricTestRunner.class)
public class AdGatingTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh SecondPage that has
     * been created, started and resumed.
     */
    private final SecondPage page = Robolectric.buildActivity(SecondPage.class).setup().get();

    /**
     * The fields are static and outlive the test, so they are reset to their defaults here.
     */
    @After
    public void restoreConfig() {
        AppConfig.is_Inter_second = true;
        AppConfig.second_ads = "admob";
    }

    /**
     * When afterAd is true, nothing may start right after the click; idling the main looper then
     * delivers the ad outcome, whose callback opens the main screen.
     */
    private void assertOpensMainScreen(boolean afterAd) {
        page.findViewById(R.id.start2).performClick();
        if (afterAd) {
            assertNull(shadowOf(page).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(page).getNextStartedActivity();
        // Compares class names, so the check fails if the page opens any other screen.
        assertEquals(MainWallPaperActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void flagOffOpensAtOnce() {
        AppConfig.is_Inter_second = false;
        assertOpensMainScreen(false);
    }

    @Test
    public void offlineOpensAtOnce() {
        // A null active network makes isInternetOn false, which sends the click down the no-ad
        // path.
        shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertOpensMainScreen(false);
    }

    @Test
    public void onlineAdmobOpensFromTheAdCallback() {
        // "AdMob" differs in case from the default "admob"; the test only checks that the main
        // screen opens after the ad step.
        AppConfig.second_ads = "AdMob";
        assertOpensMainScreen(true);
    }

    @Test
    public void onlineFacebookOpensFromTheAdCallback() {
        AppConfig.second_ads = "facebook";
        assertOpensMainScreen(true);
    }
}
