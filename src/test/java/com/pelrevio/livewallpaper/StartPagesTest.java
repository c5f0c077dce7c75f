/*
 * Robolectric tests for the start pages: StartActivity leads to SecondPage, its back press goes to
 * ExitPage, and ExitPage's yes button reaches ThirdPage, which finishes at once. Each test builds
 * one page with Robolectric, clicks its views and reads the intents it started, oldest first,
 * through next. Link targets are compared with AppConfig values, and goOffline clears the active
 * network so the pages leave out their app lists.
 */
package com.pelrevio.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrevio.livewallpaper.CallApi.AppConfig;
import com.pelrevio.livewallpaper.Tabtostart.ExitPage;
import com.pelrevio.livewallpaper.Tabtostart.SecondPage;
import com.pelrevio.livewallpaper.Tabtostart.StartActivity;
import com.pelrevio.livewallpaper.Tabtostart.ThirdPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartPagesTest {

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Sets no active network, so any check of the active connection on these pages sees the device
     * as offline.
     */
    private static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void launcherStartsSecondPageAndBackAsksToExit() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest, so this checks that StartActivity is
        // the launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        start.findViewById(R.id.start).performClick();
        assertEquals(SecondPage.class.getName(), next(start).getComponent().getClassName());
        // Back on the start screen opens ExitPage instead of just finishing.
        start.onBackPressed();
        assertEquals(ExitPage.class.getName(), next(start).getComponent().getClassName());
    }

    @Test
    public void secondPageLinksOpenStorePagesAndPolicy() {
        SecondPage page = Robolectric.buildActivity(SecondPage.class).setup().get();
        page.findViewById(R.id.more).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=" + AppConfig.More_Apps), next(page).getData());
        page.findViewById(R.id.rate).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.pelrevio.livewallpaper"), next(page).getData());
        page.findViewById(R.id.privacy).performClick();
        Intent privacy = next(page);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(AppConfig.PrivacyPolicy), privacy.getData());
    }

    @Test
    public void quizButtonAndEveryGameTileOpenACustomTab() {
        SecondPage page = Robolectric.buildActivity(SecondPage.class).setup().get();
        // The quiz button and all nine game tiles; every one must open the same link.
        int[] ids = {R.id.querake, R.id.startpage_gamezope1, R.id.startpage_gamezope2, R.id.startpage_gamezope3,
                R.id.startpage_gamezope4, R.id.startpage_gamezope5, R.id.startpage_gamezope6, R.id.startpage_gamezope7,
                R.id.startpage_gamezope8, R.id.startpage_gamezope9};
        for (int id : ids) {
            page.findViewById(id).performClick();
            // Each click must start exactly one activity, since next pops one intent per loop.
            Intent tab = next(page);
            assertEquals(Uri.parse(AppConfig.quera_link), tab.getData());
            assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        }
    }

    @Test
    public void appStripScrollsByItselfAndStartsOverAtTheEnd() {
        // Frames come only as the clock moves, so the strip's smooth scrolls can finish.
        ShadowChoreographer.setPaused(true);
        // With a 16 ms frame delay, each idleFor below also runs the frames that fall within it.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ActivityController<SecondPage> controller = Robolectric.buildActivity(SecondPage.class).setup();
        SecondPage page = controller.get();
        RecyclerView strip = page.findViewById(R.id.gridView1);
        assertEquals(AppConfig.models.size(), strip.getAdapter().getItemCount());
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) strip.getLayoutManager()).getOrientation());

        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // 2.1 seconds of clock are enough for the page's scroll loop to start its first smooth
        // scroll, so the strip is settling.
        looper.idleFor(Duration.ofMillis(2100));
        assertEquals(RecyclerView.SCROLL_STATE_SETTLING, strip.getScrollState());

        // Jumps far past what the adapter can fill, so the strip ends up at its last position with
        // a positive offset.
        strip.scrollBy(10000, 0);
        assertTrue(strip.computeHorizontalScrollOffset() > 0);
        looper.idleFor(Duration.ofMillis(2100));
        // At the end the loop brings the strip back to offset 0 and it comes to rest.
        assertEquals(0, strip.computeHorizontalScrollOffset());
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, strip.getScrollState());
        looper.idleFor(Duration.ofMillis(2100));
        // After starting over the loop goes on with another smooth scroll.
        assertEquals(RecyclerView.SCROLL_STATE_SETTLING, strip.getScrollState());

        // Once the page is gone, its scroll loop no longer runs.
        controller.pause().stop().destroy();
        looper.idleFor(Duration.ofMillis(100));
        // A zero next task time means nothing is left queued on the main looper, so no scroll
        // callback is pending after destroy.
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
    }

    @Test
    public void offlineShowsNoAppStrip() {
        goOffline();
        RecyclerView strip = Robolectric.buildActivity(SecondPage.class).setup().get().findViewById(R.id.gridView1);
        // Offline, neither page sets an adapter on its app list.
        assertNull(strip.getAdapter());
        RecyclerView grid = Robolectric.buildActivity(ExitPage.class).setup().get().findViewById(R.id.gridView1);
        assertNull(grid.getAdapter());
    }

    @Test
    public void exitPageAnswersAndShowsAppsInThreeColumns() {
        ExitPage page = Robolectric.buildActivity(ExitPage.class).setup().get();
        RecyclerView grid = page.findViewById(R.id.gridView1);
        // Three columns, one tile per entry in AppConfig.models.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(AppConfig.models.size(), grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tile starts its store page from the application context, so the intent is read from
        // the application's shadow rather than the page's.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + AppConfig.models.get(0).getPackageName()),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());

        page.findViewById(R.id.no).performClick();
        // No returns to StartActivity.
        assertEquals(StartActivity.class.getName(), next(page).getComponent().getClassName());

        page.findViewById(R.id.startpage_qureka2).performClick();
        Intent qureka = next(page);
        assertEquals(Uri.parse("https://545.win.qureka.com/"), qureka.getData());
        // This link is pinned to one browser package rather than left to the system's choice.
        assertEquals("com.android.chrome", qureka.getPackage());

        // Online with the interstitial on, ThirdPage opens once the ad network has answered.
        page.findViewById(R.id.yes).performClick();
        // Checked before idling, to show the start is posted work and not done inside the click.
        assertNull(next(page));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ThirdPage.class.getName(), next(page).getComponent().getClassName());
    }

    @Test
    public void thirdPageEndsTheApp() {
        // ThirdPage is already finishing once setup returns, before any user action.
        assertTrue(Robolectric.buildActivity(ThirdPage.class).setup().get().isFinishing());
    }
}
