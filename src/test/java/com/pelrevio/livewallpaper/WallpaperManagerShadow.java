package com.pelrevio.livewallpaper;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implements;

/**
 * Takes the place of Robolectric's own WallpaperManager shadow, whose methods name a class that
 * SDK 35 lacks; the real WallpaperManager then runs as it is.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
}
