/*
 * Builds every API address by appending a fixed path to one base. The base is read once, when this
 * class is loaded.
 */
package com.pelrevio.livewallpaper.utils;

/**
 * Addresses of the wallpaper API and the ad keys read from it. Every address is built from one
 * base, the system property "livewallpaper.api", so that a run can point the app at a local server.
 */
public class ApiConfig {

    /**
     * Read once, at class load, so the property must be set before anything first touches
     * ApiConfig; ApiStub sets it in its static start.
     */
    public static final String BASE_URL = System.getProperty("livewallpaper.api", "http://api.example");

    /**
     * With base B, this is B followed by /api/get_all_key.php; the addresses below are built the
     * same way.
     */
    public static String getAllKey = BASE_URL + "/api/get_all_key.php";
    public static String getAllCategory = BASE_URL + "/api/get_all_category.php";
    public static String get4DWallpaper = BASE_URL + "/api/get_4d_wallpaper.php";
    public static String get4kWallpaper = BASE_URL + "/api/get_4k_wallpaper.php";
    public static String getLiveWallpaper = BASE_URL + "/api/get_live_wallpaper.php";
    public static String installCount = BASE_URL + "/reward_data/appinstall_count.php";

    // Filled by MainWallPaperActivity.AdmobKey from the key list.
    public static String banner;
    /**
     * banner and Interstrial stay null until MainWallPaperActivity.AdmobKey fills them.
     */
    public static String Interstrial;
}
