/*
 * Decodes an image from a content URI in two passes: first only its bounds, then the pixels at a
 * power-of-two downsampling chosen from them. Each pass opens its own stream, because the first
 * pass consumes it.
 */
package com.galvovex.liangshanfabu.util.multiplechoicealbun.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decoding pictures at a size fit for the screen.
 */
public class BitmapUtil {

    /**
     * Decodes the picture at uri, halved until it is within width x height; null when it cannot
     * be read.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            // An unreadable URI ends here with null before any sizing is done.
            return null;
        }
        options.inSampleSize = 1;
        // Doubles while the next halving would still be at least the target in both dimensions.
        // Example: 4000x3000 for 1000x700 goes to 2, then 4 (1000≥1000, 750≥700), then stops,
        // since 500 < 1000; the result is 1000x750. A stream that is not an image leaves outWidth
        // at -1, so the loop never runs.
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        // Switches the second pass to a real decode that uses the chosen sample size.
        options.inJustDecodeBounds = false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
