/*
 * Both scaled decoders make two passes. The first uses inJustDecodeBounds to read only the image's
 * size, sampleSize turns that size into a power-of-two reduction, and the second pass decodes at
 * that reduction. getBitmap instead reads an icon from a classpath resource named by its IconType.
 */
package com.facebook.ads.redexgen.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes bitmaps.
 */
public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    /**
     * Decodes one of the SDK's own icons; null if its file cannot be read.
     */
    @Nullable
    public static Bitmap getBitmap(IconType iconType) {
        // getResourceAsStream returns null for a missing resource. Try-with-resources accepts a
        // null resource and closes the stream whenever one was opened.
        try (InputStream in = BitmapDecoder.class.getResourceAsStream(iconType.getFileName())) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Decodes the file at the largest power-of-two reduction that still covers width x height.
     */
    @Nullable
    public static Bitmap decodeScaledFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The result is ignored. With inJustDecodeBounds set, the decode only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, width, height);
        // This must be cleared, or the second pass would also return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Like decodeScaledFile; the stream is read to its end first.
     */
    @Nullable
    public static Bitmap decodeScaledStream(InputStream stream, int width, int height) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The whole stream is buffered because both passes need the same bytes, and a stream can
        // be read only once. The caller still owns and closes the stream.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = stream.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        byte[] data = bytes.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * A 4000x3000 image asked for at 1000x750 gives 2 (2000x1500 still covers), then 4 (1000x750
     * still covers), and stops at 8 (500 < 1000), so the result is 4.
     */
    private static int sampleSize(BitmapFactory.Options bounds, int width, int height) {
        int sampleSize = 1;
        while (bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
