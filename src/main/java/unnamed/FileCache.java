/*
 * Points at the wallpapers folder under the app's files directory and lists what it holds. It
 * never creates the folder, so a missing folder simply lists as empty.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The folder in the app's own storage where the wallpaper files are kept.
 */
public class FileCache {
    private final File cacheDir;

    public FileCache(Context context) {
        // Only builds the path; the folder may not exist yet.
        cacheDir = new File(context.getFilesDir(), "wallpapers");
    }

    // The files the folder holds; empty when the folder is empty or missing.
    public List<File> getAllDurationFiles() {
        // listFiles gives null when the folder is missing or is not a directory, and that case
        // becomes an empty list rather than null.
        File[] files = cacheDir.listFiles();
        return files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
    }
}
