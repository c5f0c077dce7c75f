/*
 * Robolectric tests that launch the main wallpaper screen against the local API server and check
 * what it loads and shows: ad keys, the install report, categories, the 4D, live and 4K lists, the
 * bottom tabs, settings links, the downloads screen, back handling and the storage permission
 * request. Most tests change one static address in ApiConfig or AppConfig, or point it at a
 * one-off HttpServer, and put the old value back in a finally block, because a value left behind
 * would be read by later launches. Tab changes are clicked and then the main looper is idled,
 * since fragment transactions run as posted work. Results are read back from the activity's static
 * lists and from the fragment held in R.id.framelay.
 */
package com.pelrevio.livewallpaper;

import static com.pelrevio.livewallpaper.ApiStub.launchMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrevio.livewallpaper.CallApi.AppConfig;
import com.pelrevio.livewallpaper.activity.DownloadDataActivity;
import com.pelrevio.livewallpaper.activity.MainWallPaperActivity;
import com.pelrevio.livewallpaper.utils.ApiConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import apiserver.ApiServer;
import unnamed.CategoryModel;
import unnamed.FourDFragment;
import unnamed.FourKFragment;
import unnamed.LiveFragment;
import unnamed.Model4d;
import unnamed.SettingFragment;

@RunWith(RobolectricTestRunner.class)
public class MainWallPaperActivityTest {
    // Started before the app first reads ApiConfig.
    private static final ApiServer API = ApiStub.SERVER;
    /**
     * Toast text the app shows when a request fails or answers with an error flag; two tests
     * compare against it.
     */
    private static final String ERROR = "Some Error on Server";

    /**
     * Fragment currently in the R.id.framelay container, or null when no tab has been opened, as
     * after a failed 4D request.
     */
    private static Fragment shown(MainWallPaperActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.framelay);
    }

    /**
     * Item count of the shown tab's grid adapter; it throws a NullPointerException if no fragment
     * is shown or the id is not in its view, so call it only once a tab is known to be open.
     */
    private static int gridSize(MainWallPaperActivity activity, int id) {
        RecyclerView grid = shown(activity).getView().findViewById(id);
        return grid.getAdapter().getItemCount();
    }

    // Only the chosen tab shows its pressed icon and a pink label.
    private static void assertChosen(MainWallPaperActivity activity, int chosen) {
        // The four arrays share one index order, 0 is 4D, 1 live, 2 4K and 3 settings, which is
        // the index the tests pass as chosen.
        int[] images = {R.id.img4d, R.id.imglive, R.id.img4k, R.id.imgstg};
        int[] texts = {R.id.txt4d, R.id.txtlive, R.id.txt4k, R.id.txtstg};
        int[] pressed = {R.drawable.for_d, R.drawable.live, R.drawable.for_k, R.drawable.setting};
        int[] unpressed = {R.drawable.fourdunpress, R.drawable.liveunpress, R.drawable.fourunpress, R.drawable.settingunpress};
        for (int i = 0; i < 4; i++) {
            ImageView image = activity.findViewById(images[i]);
            TextView text = activity.findViewById(texts[i]);
            // getCreatedFromResId gives the drawable resource the image was loaded from, so at
            // index 0 the check expects for_d when chosen is 0 and fourdunpress otherwise.
            assertEquals(i == chosen ? pressed[i] : unpressed[i], shadowOf(image.getDrawable()).getCreatedFromResId());
            assertEquals(activity.getColor(i == chosen ? R.color.pink : R.color.material_light), text.getCurrentTextColor());
        }
    }

    /**
     * Titles in list order, so comparing them checks both content and order of the wallpaper
     * lists.
     */
    private static List<String> titles(List<Model4d> models) {
        List<String> titles = new ArrayList<>();
        for (Model4d model : models) {
            titles.add(model.getWallpaper_title());
        }
        return titles;
    }

    @Test
    public void adKeysFillBannerAndInterstitial() {
        // Clearing the keys first means a value left by an earlier launch cannot make the
        // assertions pass; only this launch's key request can fill them.
        ApiConfig.banner = null;
        ApiConfig.Interstrial = null;
        launchMain();
        assertEquals("banner-key-example", ApiConfig.banner);
        assertEquals("interstitial-key-example", ApiConfig.Interstrial);
    }

    @Test
    public void installIsReportedOnTheFirstLaunchOnly() throws Exception {
        // Port 0 lets the system pick a free port, so this counter runs beside the shared server
        // and sees only the reports of this test.
        ApiServer counter = new ApiServer(0, new File("stubs/api-data.json"));
        counter.start();
        // The shared address is kept and restored in finally, otherwise every later launch would
        // report to a stopped server.
        String address = ApiConfig.installCount;
        ApiConfig.installCount = counter.getBaseUrl() + "/reward_data/appinstall_count.php";
        try {
            launchMain();
            // The report goes out on a background request, so the count is polled instead of read
            // right after launch.
            ApiStub.await(() -> counter.installs("com.pelrevio.livewallpaper") == 1);
            launchMain();
            // Gives a second report, if the app sent one, time to reach the counter; installs
            // reads the map under the same lock the server threads write with, so the 1 read here
            // is current.
            Thread.sleep(500);
            assertEquals(1, counter.installs("com.pelrevio.livewallpaper"));
        } finally {
            ApiConfig.installCount = address;
            counter.stop();
        }
    }

    @Test
    public void categoriesUnderThirteenFollowAllAndFilterTheFourDTab() {
        MainWallPaperActivity activity = launchMain();
        List<String> names = new ArrayList<>();
        for (CategoryModel category : MainWallPaperActivity.datahorizontal) {
            names.add(category.getCategory_name());
        }
        // 'All' comes first, followed by the categories the category request returns, in the order
        // of the data file.
        assertEquals(Arrays.asList("All", "Nature", "Abstract", "Animals"), names);

        RecyclerView strip = shown(activity).getView().findViewById(R.id.categories);
        // Position 1 is Nature; clicking it narrows FourDFragment.models4dfilter to the Nature
        // wallpapers, here 2 of the 4, and the grid follows the filtered list.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Arrays.asList("Forest Depth 4D", "Mountain Lake 4D"), titles(FourDFragment.models4dfilter));
        assertEquals(2, gridSize(activity, R.id.fourd_grid));
        // Position 0, All, puts the full 4D list back in the same order.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(titles(MainWallPaperActivity.models4d), titles(FourDFragment.models4dfilter));
    }

    @Test
    public void fourDWallpapersOpenTheFourDTab() {
        MainWallPaperActivity activity = launchMain();
        assertEquals(Arrays.asList("Forest Depth 4D", "Mountain Lake 4D", "Glass Cubes 4D", "Fox Den 4D"),
                titles(MainWallPaperActivity.models4d));
        // Before any category is picked the filtered list equals the full list.
        assertEquals(titles(MainWallPaperActivity.models4d), titles(FourDFragment.models4dfilter));
        assertTrue(shown(activity) instanceof FourDFragment);
        assertEquals(4, gridSize(activity, R.id.fourd_grid));
        // The 4D tab is the one opened on launch, so index 0 is the chosen one.
        assertChosen(activity, 0);
    }

    @Test
    public void liveTabShowsTheLiveWallpapers() {
        MainWallPaperActivity activity = launchMain();
        assertEquals(3, MainWallPaperActivity.modelslive.size());
        assertEquals("Rain Live", MainWallPaperActivity.modelslive.get(0).getWallpaper_title());
        // The click only queues the fragment transaction; idling the main looper runs it before
        // the fragment is looked up.
        activity.findViewById(R.id.live).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof LiveFragment);
        assertEquals(3, gridSize(activity, R.id.grid));
        assertChosen(activity, 1);
    }

    @Test
    public void fourKTabShowsTheFourKWallpapersAndFourDGoesBack() {
        MainWallPaperActivity activity = launchMain();
        assertEquals("Neon Lines 4K", MainWallPaperActivity.models4k.get(0).getWallpaper_title());
        activity.findViewById(R.id.fourk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof FourKFragment);
        assertEquals(3, gridSize(activity, R.id.grid));
        assertChosen(activity, 2);

        // Going back to 4D checks that switching tabs also moves the pressed icon and pink label
        // back to index 0.
        activity.findViewById(R.id.fourd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof FourDFragment);
        assertChosen(activity, 0);
    }

    @Test
    public void failedRequestShowsTheErrorAndOpensNoTab() {
        String address = ApiConfig.get4DWallpaper;
        // The shared server answers paths it does not know with 404, so the 4D request fails.
        ApiConfig.get4DWallpaper = API.getBaseUrl() + "/api/missing.php";
        try {
            MainWallPaperActivity activity = launchMain();
            // The 404 is reported with the common error toast and models4d stays empty.
            assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
            assertTrue(MainWallPaperActivity.models4d.isEmpty());
            // No tab is opened: the container stays empty when the 4D list could not be loaded.
            assertNull(shown(activity));
        } finally {
            ApiConfig.get4DWallpaper = address;
        }
    }

    @Test
    public void fourDListArrivingAfterTheAppIsLeftOpensTheTabOnReturn() throws Exception {
        // Released only after the activity has been stopped, so the 4D response cannot arrive
        // while the screen is in the foreground.
        CountDownLatch left = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                // The handler thread waits here, so the app's request stays open until the test
                // releases it.
                left.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Once released, it relays the shared server's 4D list, so the late answer carries
            // normal data.
            byte[] body = new URL(API.getBaseUrl() + "/api/get_4d_wallpaper.php").openStream().readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String address = ApiConfig.get4DWallpaper;
        // The port is read from the started server, since it was bound to port 0.
        ApiConfig.get4DWallpaper = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            ActivityController<MainWallPaperActivity> controller = Robolectric.buildActivity(MainWallPaperActivity.class).setup();
            // Saving state before stopping matters: fragment transactions committed with plain
            // commit after onSaveInstanceState throw IllegalStateException, and this is the window
            // the late answer lands in.
            controller.pause().saveInstanceState(new Bundle()).stop();
            left.countDown();
            // Polls until no dialog shown so far is still showing, taken here as the sign that the
            // app has handled the response.
            ApiStub.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
            controller.restart().resume();
            // Back in the foreground, the 4D tab that the late answer could not open while the app
            // was away must now be shown.
            assertTrue(shown(controller.get()) instanceof FourDFragment);
        } finally {
            ApiConfig.get4DWallpaper = address;
            server.stop(0);
        }
    }

    @Test
    public void categoryFlagOtherThanZeroShowsTheErrorAndKeepsOnlyAll() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Valid JSON with flag 1 and an empty list, so only the flag can make the app treat
            // the answer as an error.
            byte[] body = "{\"flag\":\"1\",\"data\":[]}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String address = ApiConfig.getAllCategory;
        ApiConfig.getAllCategory = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            launchMain();
            // The flag alone brings up the same error toast as a failed request.
            assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
            // The list keeps only the 'All' entry that is there before any category is added.
            assertEquals(1, MainWallPaperActivity.datahorizontal.size());
        } finally {
            ApiConfig.getAllCategory = address;
            server.stop(0);
        }
    }

    @Test
    public void settingsTabOpensAfterTheAdAndOffersTheLinks() {
        MainWallPaperActivity activity = launchMain();
        activity.findViewById(R.id.setting).performClick();
        // The settings tab appears only once the queued work has run, so the looper is idled
        // before looking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof SettingFragment);
        assertChosen(activity, 3);

        View screen = shown(activity).getView();
        // Each click starts one view intent; getNextStartedActivity pops them oldest first, so
        // every check reads the intent of the click just before it.
        screen.findViewById(R.id.rate_us).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.pelrevio.livewallpaper"),
                shadowOf(activity).getNextStartedActivity().getData());
        screen.findViewById(R.id.more_apps).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=" + AppConfig.More_Apps),
                shadowOf(activity).getNextStartedActivity().getData());
        screen.findViewById(R.id.privacy_policy).performClick();
        assertEquals(Uri.parse(AppConfig.PrivacyPolicy), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void moreOpensTheDownloadsWhichListTheCachedFiles() throws Exception {
        // The app's private files folder; the downloads screen lists the files in its wallpapers
        // subfolder.
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "wallpapers");
        // Both calls return false if the folder or file already exists, so the test needs a files
        // folder without wallpapers at start.
        assertTrue(folder.mkdirs() && new File(folder, "rain.mp4").createNewFile());
        MainWallPaperActivity activity = launchMain();
        activity.findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The More button starts DownloadDataActivity instead of switching tabs.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadDataActivity.class.getName(), intent.getComponent().getClassName());

        // The captured intent is used to build the downloads screen, so it starts the way the app
        // would start it.
        ListView list = Robolectric.buildActivity(DownloadDataActivity.class, intent).setup().get().findViewById(R.id.download_list);
        assertEquals(1, list.getCount());
        // Items are bare file names, not paths.
        assertEquals("rain.mp4", list.getItemAtPosition(0));
    }

    @Test
    public void downloadsSayWhenThereAreNoFiles() {
        Activity downloads = Robolectric.buildActivity(DownloadDataActivity.class).setup().get();
        // With no wallpapers folder the empty-state view is visible.
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.download_empty).getVisibility());
    }

    @Test
    public void toolbarBackFinishesAndQurekaOpensACustomTab() {
        MainWallPaperActivity activity = launchMain();
        activity.findViewById(R.id.qureka).performClick();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(AppConfig.quera_link), tab.getData());
        // CustomTabsIntent adds this session extra, so its presence shows the link was opened as a
        // custom tab rather than a plain view intent.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesWhenFirstPageIsSet() {
        MainWallPaperActivity activity = launchMain();
        // AppConfig.first_page is true unless a test sets it otherwise, and then a single back
        // press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksAgainAndASecondPressWithinASecondEndsTheApp() throws Exception {
        // With first_page false, back goes through the double-press exit path; finally sets it
        // back to true for the other tests.
        AppConfig.first_page = false;
        SecurityManager previous = System.getSecurityManager();
        try {
            MainWallPaperActivity activity = launchMain();
            activity.onBackPressed();
            assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
            // Real-time wait past the one-second window, so the next press counts as a new first
            // press and shows the toast again.
            Thread.sleep(1100);
            activity.onBackPressed();
            assertEquals(2, ShadowToast.shownToastCount());
            assertFalse(activity.isFinishing());

            // Allows every permission but throws on exit, so the app's System.exit call becomes an
            // exception the test can catch instead of ending the test JVM; on Java 18 and later
            // setSecurityManager throws UnsupportedOperationException unless the JVM runs with
            // java.security.manager=allow.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission permission) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
            try {
                // This press follows the previous one within a second, so the app exits with
                // status 0.
                activity.onBackPressed();
                fail("the app did not exit");
            } catch (SecurityException expected) {
                assertEquals("exit 0", expected.getMessage());
            }
            // The activity was already finishing when the exit call came.
            assertTrue(activity.isFinishing());
        } finally {
            System.setSecurityManager(previous);
            AppConfig.first_page = true;
        }
    }

    @Test
    public void storagePermissionsAreAskedAndAskedAgainAfterTheRationale() {
        String read = Manifest.permission.READ_EXTERNAL_STORAGE;
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        MainWallPaperActivity activity = launchMain();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Launch asks for read and write storage together, with request code 200.
        assertEquals(200, request.requestCode);
        assertEquals(Arrays.asList(read, write), Arrays.asList(request.requestedPermissions));

        // With the rationale flag set for read, a denial leads to the explaining dialog instead of
        // giving up.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(read, true);
        int denied = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(200, request.requestedPermissions, new int[]{denied, denied});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You need to allow access to both the permissions",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button asks again; idling runs any work the click posted before the new
        // request is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertEquals(Arrays.asList(read, write), Arrays.asList(request.requestedPermissions));
    }

    @Test
    public void grantedStoragePermissionsAreNotAskedFor() {
        // Granted before launch, so the activity finds both permissions and asks for none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(launchMain()).getLastRequestedPermission());
    }
}
