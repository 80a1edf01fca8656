/*
 * Gates storage access for every screen. checkPermission reports whether read and write storage
 * are both held and, when they are not, asks for both at once. The answer comes back through
 * onRequestPermissionsResult, which calls every registered listener only when all requested
 * permissions were granted. Nothing replays a past grant, so a listener added after the answer is
 * only called on a later grant.
 */
package com.pritelor.statussaver.free.pro.whtstatussaver;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Base of every screen. Asks for the storage permissions when they are missing, and tells each
 * added listener once they are granted.
 */
public class BaseContext extends AppCompatActivity {
    /**
     * Ties the answer to this request; results arriving with any other request code are ignored.
     */
    private final static int STORAGE_PERMISSION_REQUEST = 1;
    private final static String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Never emptied or deduplicated, so a listener added twice is called twice per grant.
     */
    private final ArrayList<ReadPermissionListener> readPermissionListeners = new ArrayList<>();

    public interface ReadPermissionListener {
        void onPermissionGranted();
    }

    public void addReadPermissionListener(ReadPermissionListener listener) {
        readPermissionListeners.add(listener);
    }

    /**
     * True when the storage permissions are held. Otherwise they are asked for and this is false.
     */
    public boolean checkPermission() {
        // Stops at the first missing permission and asks for the whole set, so one dialog round
        // covers both. It returns false even if the user grants a moment later; that grant reaches
        // the listeners instead.
        for (String permission : STORAGE_PERMISSIONS)
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, STORAGE_PERMISSION_REQUEST);
                return false;
            }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted, and it is not treated as a
        // grant.
        if (requestCode != STORAGE_PERMISSION_REQUEST || grantResults.length == 0)
            return;
        // Any single denial, for example read granted but write denied, means no listener is
        // called.
        for (int result : grantResults)
            if (result != PackageManager.PERMISSION_GRANTED)
                return;
        for (ReadPermissionListener listener : readPermissionListeners)
            listener.onPermissionGranted();
    }
}
