/*
 * The launcher screen. Its start button puts SecondPage on top while this screen stays in the back
 * stack, and back opens ExitPage instead of leaving.
 */
package com.pelrevio.livewallpaper.Tabtostart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrevio.livewallpaper.R;

/**
 * The launcher screen: its start button opens SecondPage, and back opens ExitPage.
 */
public class StartActivity extends AppCompatActivity {
    ImageView startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        startButton = findViewById(R.id.start);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, SecondPage.class));
            }
        });
    }

    // Asks through ExitPage instead of closing straight away.
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this screen stays open under ExitPage.
        startActivity(new Intent(StartActivity.this, ExitPage.class));
    }
}
