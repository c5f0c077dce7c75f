/*
 * Reads the files in FileCache's folder and shows their names in a plain list. While the list is
 * empty, the download_empty text is shown in its place.
 */
package com.pelrevio.livewallpaper.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrevio.livewallpaper.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileCache;

/**
 * Lists the downloaded wallpaper files by name, or says there are none yet.
 */
public class DownloadDataActivity extends AppCompatActivity {
    ListView listView;
    TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_data);

        listView = findViewById(R.id.download_list);
        emptyText = findViewById(R.id.download_empty);

        ArrayList<String> names = new ArrayList<>();
        // A missing folder gives an empty list, so the loop runs zero times and the empty text
        // shows.
        for (File file : new FileCache(this).getAllDurationFiles()) {
            names.add(file.getName());
        }

        // Names appear in the order listFiles gives them, which File does not promise to be
        // sorted.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        // The list shows emptyText in its place while it has no items.
        listView.setEmptyView(emptyText);
    }
}
