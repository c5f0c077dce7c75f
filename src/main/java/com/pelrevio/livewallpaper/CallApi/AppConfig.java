/*
 * Holds the app's settings as mutable static fields that the screens read each time they run, so a
 * change takes effect on the next read; tests change some of them and put them back afterwards.
 * Each gated page has four fields that work together: a flag that turns its interstitial on, a
 * chooser between the two ad helpers, the ad unit id that AdmobAdManager.loadintertialads takes,
 * and the placement id that FacebookAdHelper.loadintertialads takes.
 */
package com.pelrevio.livewallpaper.CallApi;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's settings. Each gated page has its interstitial flag, its ad network ("admob", or
 * anything else for Facebook), its AdMob ad unit id and its Facebook placement id.
 */
public class AppConfig {

    // True: back on the main screen just closes it, since StartActivity leads there.
    public static boolean first_page = true;

    // "1" shows the app strips of SecondPage and ExitPage when online.
    public static String Ad_Status = "1";

    /**
     * Shared list of the other apps, in the order the strips show them; AppListAdapter keeps this
     * same list object rather than a copy of it.
     */
    public static ArrayList<AppModel> models = new ArrayList<>(Arrays.asList(
            new AppModel("Photo Frames", "com.pelrevio.photoframes"),
            new AppModel("Ringtones", "com.pelrevio.ringtones"),
            new AppModel("Keyboard Themes", "com.pelrevio.keyboardthemes"),
            new AppModel("Clock Widgets", "com.pelrevio.clockwidgets"),
            new AppModel("Photo Editor", "com.pelrevio.photoeditor"),
            new AppModel("Name Art", "com.pelrevio.nameart"),
            new AppModel("Video Maker", "com.pelrevio.videomaker"),
            new AppModel("Stickers", "com.pelrevio.stickers")));

    public static String quera_link = "https://545.win.qureka.com/";
    /**
     * SettingFragment appends this to the store's developer query, so it must be the developer id
     * exactly as the store spells it.
     */
    public static String More_Apps = "Pelrevio";
    /**
     * SettingFragment opens this address in a viewer when the privacy entry is tapped.
     */
    public static String PrivacyPolicy = "https://pelrevio.example/privacy-policy";

    /**
     * When false, AdGatingTest shows that SecondPage's start button opens the main screen at once,
     * with no ad.
     */
    public static boolean is_Inter_second = true;
    public static String second_ads = "admob";
    public static String Ad_Inter_second = "ca-app-pub-3940256099942544/1033173712";
    public static String facebook_Inter_second = "placement_second";

    public static boolean is_Inter_exit = true;
    /**
     * Set to a value other than "admob", so this page uses the Facebook placement id below.
     */
    public static String exit_ads = "facebook";
    public static String Ad_Inter_exit = "ca-app-pub-3940256099942544/1033173712";
    public static String facebook_Inter_exit = "placement_exit";

    /**
     * The download page's gate, built from the same four kinds of field as the second page's.
     */
    public static boolean is_Inter_download_page = true;
    public static String download_page_ads = "admob";
    public static String Ad_Inter_download_page = "ca-app-pub-3940256099942544/1033173712";
    public static String facebook_Inter_download_page = "placement_download_page";

    public static boolean is_Inter_setting_page = true;
    public static String setting_page_ads = "facebook";
    public static String Ad_Inter_setting_page = "ca-app-pub-3940256099942544/1033173712";
    public static String facebook_Inter_setting_page = "placement_setting_page";
}
