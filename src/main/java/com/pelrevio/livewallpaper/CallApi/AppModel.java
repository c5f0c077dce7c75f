/*
 * Immutable pair of a display name and a package id, which AppListAdapter uses as the label and
 * the store id.
 */
package com.pelrevio.livewallpaper.CallApi;

/**
 * One of the maker's other apps, as the app strips of SecondPage and ExitPage show it.
 */
public class AppModel {
    private final String name;
    private final String packageName;

    public AppModel(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
