package com.pelrevio.livewallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.pelrevio.livewallpaper.activity.MainWallPaperActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Starts the API stand-in on 127.0.0.1 once and points the app at it, before the app first reads
 * ApiConfig; opens the main screen and waits for the background calls that answer on the main
 * looper.
 */
public final class ApiStub {
    /**
     * Runs when this class is first touched, so code that needs the server must touch ApiStub
     * before anything loads ApiConfig.
     */
    public static final ApiServer SERVER = start();

    private static ApiServer start() {
        try {
            // Port 0 lets the system pick a free port; the answers come from stubs/api-data.json,
            // a path taken relative to the working directory.
            ApiServer server = new ApiServer(0, new File("stubs/api-data.json"));
            server.start();
            // Must come before ApiConfig is loaded, because BASE_URL reads this property only
            // once.
            System.setProperty("livewallpaper.api", server.getBaseUrl());
            return server;
        } catch (IOException e) {
            // Rethrown unchecked so that the class fails to load, rather than the tests running
            // against no server.
            throw new IllegalStateException(e);
        }
    }

    // Opens the main screen and waits until each of its loading dialogs has closed.
    public static MainWallPaperActivity launchMain() {
        MainWallPaperActivity activity = Robolectric.buildActivity(MainWallPaperActivity.class).setup().get();
        // Done when no dialog that has been shown is still showing.
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        return activity;
    }

    public static void await(BooleanSupplier done) {
        // At most 400 rounds of 25 ms, about 10 seconds in all; each round idles the main looper
        // so that responses posted to it can run.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the time ran out before the condition became true.
        assertTrue(done.getAsBoolean());
    }

    private ApiStub() {
    }
}
