/*
 * Finds or creates the door phone's Movies and Pictures folders under app storage, and saves and
 * loads snapshots there. directory makes the folder on first use, and the save and load methods
 * use the picture folder.
 */
package com.welmeno.mydeft.android.vdp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.welmeno.mydeft.android.GlobalApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Files of the door phone gallery: recorded videos and snapshots, in the app's own storage. */
public class GalleryDataOperations {
    private static final String DIRECTORY_NAME = "VDP";

    private static File directory(String type) {
        // getExternalFilesDir gives app-specific storage, which needs no storage permission and is
        // removed when the app is uninstalled.
        File dir = new File(GlobalApplication.context.getExternalFilesDir(type), DIRECTORY_NAME);
        // A failure to create the folder is only logged, and the folder is returned anyway. Later
        // writes into it then fail with an IOException.
        if (!dir.exists() && !dir.mkdirs()) Log.d("GalleryDataOperations", "cannot create " + dir);
        return dir;
    }

    public static File getDirectoryPathVideo() {
        return directory(Environment.DIRECTORY_MOVIES);
    }

    public static File getDirectoryPathImage() {
        return directory(Environment.DIRECTORY_PICTURES);
    }

    /** Saves a snapshot as a JPEG in the image directory; returns its path, or null. */
    public static String saveToStorageNew(Bitmap bitmap) {
        if (bitmap == null) return null;
        // Named by the current millisecond, for example IMG_1700000000000.jpg. Two saves in the
        // same millisecond write the same file.
        File file = new File(getDirectoryPathImage(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG quality 90 out of 100. try-with-resources closes the stream on both success and
            // error.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("GalleryDataOperations", "saveToStorageNew: " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns null when the file is missing or cannot be decoded.
     */
    public static Bitmap getBitmapfromFile(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
