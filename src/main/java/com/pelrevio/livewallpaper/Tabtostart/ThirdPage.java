/*
 * Shuts the app's screens: right after the base onCreate it calls finishAffinity.
 */
package com.pelrevio.livewallpaper.Tabtostart;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Where ExitPage's yes leads: closes every screen of the app as soon as it is created.
 */
public class ThirdPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes this activity and those below it in the task that share its affinity.
        finishAffinity();
    }
}
