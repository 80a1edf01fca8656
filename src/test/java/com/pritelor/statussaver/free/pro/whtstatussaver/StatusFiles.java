/*
 * Builds, under Robolectric's emulated external storage, the folders and files that the app scans,
 * and grants the storage permissions; every test class uses it. Files are made with controlled
 * modification times so that sorting can be checked.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Makes media files under Robolectric's external storage, and grants the storage permissions.
 */
class StatusFiles {
    /**
     * Same two permissions, in the same order, as BaseContext requests. The permission test
     * compares arrays, so order matters.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void grant() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    static File folder(File parent, String path) {
        File folder = new File(parent, path);
        // The result of mkdirs is ignored, so an existing folder is fine.
        folder.mkdirs();
        return folder;
    }

    static File statuses() {
        return folder(Environment.getExternalStorageDirectory(), "Whatsapp/Media/.Statuses");
    }

    /**
     * A file whose last change lies minutesAgo minutes back, so order by age is known.
     */
    static File make(File folder, String name, int minutesAgo) throws IOException {
        File file = new File(folder, name);
        FileOutputStream out = new FileOutputStream(file);
        // Writing the name as content makes every file non-empty, so a copy of length zero would
        // fail the save checks.
        out.write(name.getBytes());
        out.close();
        // minutesAgo is widened to long by the 60000L factor before multiplying; 5 gives now minus
        // 300000 ms.
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60000L);
        return file;
    }

    static String uri(File file) {
        // Plain concatenation with no encoding, so a space in a path stays a space.
        return "file://" + file.getAbsolutePath();
    }
}
