/*
 * Resolves the app's folders under its files and cache dirs, creating them on demand. Also saves
 * bitmaps, measures a folder tree and formats byte counts. getCachePath is the folder
 * ColumnJsonParser keeps server replies in.
 */
package com.galvovex.liangshanfabu.common;

import android.graphics.Bitmap;

import com.galvovex.liangshanfabu.ReaderApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Folders the app keeps its files in.
 */
public class FileUtil {

    /**
     * Downloaded fonts, ending in a separator.
     */
    public static String getFontDir() {
        File dir = new File(ReaderApplication.getInstance().getFilesDir(), "fonts");
        // mkdirs returns false when the folder already exists. The result is ignored, so repeated
        // calls do no harm.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Where the app keeps the server's replies it reads again later, ending in a separator.
     */
    public static String getCachePath() {
        File dir = new File(ReaderApplication.getInstance().getCacheDir(), "data");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * A path without its "file://" scheme; null stays null.
     */
    public static String resolvePath(String path) {
        return path != null && path.startsWith("file://") ? path.substring("file://".length()) : path;
    }

    /**
     * Saves the bitmap as a JPEG of that name in a folder of its own under the cache; returns its
     * path, or null when it could not be written.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        // Each call gets a fresh folder, so a second save under the same fileName lands in a new
        // folder instead of overwriting the first.
        File dir = new File(ReaderApplication.getInstance().getCacheDir(), "pictures_" + System.nanoTime());
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The bytes of the files under dir; 0 for a missing folder.
     */
    public static long getDirSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Recurses into subfolders so the total covers the whole tree. Folder entries
                // themselves add nothing.
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * A size for the reader, such as "512B", "12.5KB" or "3.2MB".
     */
    public static String formatSize(long size) {
        // Example: 1023 gives "1023B", 1536 gives "1.5KB", and 1048576 gives "1.0MB". Locale.US
        // keeps the decimal separator a dot.
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024));
    }
}
