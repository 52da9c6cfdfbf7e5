/*
 * Locates the app's PhotoEditor folder under the public Pictures directory, and removes photos
 * from disk and from the media index. The two removals are separate calls, so a caller that wants
 * both must make both.
 */
package com.ps.boyphotoeditor.util;

import android.content.ContentResolver;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * The app's photo folder under the public Pictures directory, and removal of its photos.
 */
public class FileManager {

    private static FileManager instance;

    public static FileManager getInstance() {
        if (instance == null) instance = new FileManager();
        return instance;
    }

    public File getPhotoDirectory() {
        // Computed on every call. The folder is not created here, so callers run mkdirs before
        // writing.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoEditor");
    }

    public boolean deleteFile(String path) {
        // false when the file is missing or cannot be deleted.
        return new File(path).delete();
    }

    // Removes the media index row of the file, matched by its path. A file without a row, or whose
    // row this app may not delete, keeps the index as it is.
    public void deleteFromMedia(ContentResolver resolver, File file) {
        try {
            // Matches rows whose DATA column equals the absolute path exactly; the same file
            // indexed under a different spelling of its path is not matched.
            resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?",
                    new String[]{file.getAbsolutePath()});
        } catch (SecurityException e) {
            // Nothing was deleted.
        }
    }

}
