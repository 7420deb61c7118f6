/*
 * Turns a downloaded cache file into a Bitmap for the disk cache, using the width, height and
 * scale fixed at construction. convert decodes the file when decodeEnabled is set and reports
 * failures through the listener. onDownloaded, when reencode is set, decodes the same way and
 * rewrites the file as PNG through a temporary file. Messages for errors come from a byte table
 * that is filled when the class loads.
 */
package com.facebook.ads.redexgen.X;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * decodeEnabled gates convert and reencode gates onDownloaded. Both decode with the same width,
 * height and scale arguments to DiskCacheUtils.decodeBitmap.
 */
public final class BitmapFileConverter implements CacheFileConverter<Bitmap> {
    /**
     * Filled once by the static initializer; decode reads slices of it by offset and length.
     */
    private static byte[] encodedStrings;
    private final String tag = BitmapFileConverter.class.getSimpleName();
    private final int width;
    private final int height;
    private final boolean scale;
    private final boolean reencode;
    private final boolean decodeEnabled;

    public BitmapFileConverter(int width, int height, boolean scale, boolean reencode, boolean decodeEnabled) {
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.reencode = reencode;
        this.decodeEnabled = decodeEnabled;
    }

    /**
     * Failed result with no bitmap; the error may be null, as in convert's null-decode branch.
     */
    private static CacheResult<Bitmap> failure(Throwable error) {
        return new CacheResult<Bitmap>(false, null, error);
    }

    private void reencodeAsPng(File cacheFile, @Nullable Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            return;
        }

        ByteArrayOutputStream byteArrayOutputStream = null;
        FileOutputStream fileOutputStream = null;
        FileInputStream fileInputStream = null;
        FileOutputStream cacheFileOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

            // Compressed output at or over this size leaves the cache file unchanged and creates
            // no temporary file; the finally block still closes the buffer.
            if (byteArrayOutputStream.size() >= 3145728) {
                return;
            }

            // write the encoded bitmap to a temporary file next to the cache file
            String tempFilePath = cacheFile.getCanonicalPath() + decode(0x0E, 0x04, 0x62);
            File tempFile = new File(tempFilePath);
            // createNewFile returns false without error if the file already exists; the
            // FileOutputStream below truncates it either way.
            tempFile.createNewFile();

            fileOutputStream = new FileOutputStream(tempFilePath);
            byteArrayOutputStream.writeTo(fileOutputStream);
            fileOutputStream.flush();

            // copy the temporary file over the cache file
            fileInputStream = new FileInputStream(tempFilePath);
            // Opening cacheFile for output truncates it, so the copy replaces the original bytes
            // instead of appending to them.
            cacheFileOutputStream = new FileOutputStream(cacheFile);
            byte[] bytes = new byte[1024];
            int read;
            // read returns -1 at end of stream, which the > 0 test stops on.
            while ((read = fileInputStream.read(bytes)) > 0) {
                cacheFileOutputStream.write(bytes, 0, read);
            }

            tempFile.delete();
        } finally {
            DiskCacheUtils.closeQuietly(byteArrayOutputStream);
            DiskCacheUtils.closeQuietly(fileOutputStream);
            DiskCacheUtils.closeQuietly(fileInputStream);
            DiskCacheUtils.closeQuietly(cacheFileOutputStream);
        }
    }

    @SuppressLint({"CatchGeneralException"})
    @Override
    public final CacheResult<Bitmap> convert(File cacheFile, DiskCacheListener listener) {
        // With decoding off, the result is a success with a null bitmap, so a null bitmap alone
        // does not mean failure.
        if (!this.decodeEnabled) {
            return new CacheResult<Bitmap>(true, null);
        }
        try {
            Bitmap decodedBitmap = DiskCacheUtils.decodeBitmap(cacheFile.getCanonicalPath(), this.width, this.height, this.scale);
            if (decodedBitmap != null) {
                return new CacheResult<Bitmap>(true, decodedBitmap);
            } else {
                // A null decode keeps the file; only a thrown error deletes it in the catch below.
                listener.onDecodeError(new CacheContentException(decode(0x00, 0x0E, 0x46)));
                return failure(null);
            }
        } catch (Throwable e) {
            // Catching Throwable also covers errors such as OutOfMemoryError; the file is deleted
            // before the listener hears of it.
            cacheFile.delete();
            listener.onDecodeError(e);
            return failure(e);
        }
    }

    @SuppressLint({"CatchGeneralException"})
    @Override
    public final void onDownloaded(File cacheFile, DiskCacheListener listener) throws CacheContentException {
        // No-op unless reencode is set.
        if (!this.reencode) {
            return;
        }

        try {
            Bitmap bitmap = DiskCacheUtils.decodeBitmap(cacheFile.getCanonicalPath(), this.width, this.height, this.scale);
            if (bitmap == null) {
                // An undecodable file is deleted first; the CacheContentException clause below
                // reports it once and rethrows it unchanged.
                cacheFile.delete();
                throw new CacheContentException(decode(0x00, 0x0E, 0x46));
            }

            reencodeAsPng(cacheFile, bitmap);
        } catch (CacheContentException e) {
            listener.onReencodeError(e);
            throw e;
        } catch (Throwable e) {
            listener.onReencodeError(e);
            throw new CacheContentException(decode(0x12, 0x21, 0x4A), e);
        }
    }

    // decodes a string from the byte table
    private static String decode(int offset, int length, int key) {
        // Takes length bytes starting at offset and XORs each with key and 82.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((bytes[i] ^ key) ^ 82);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        // The slices used are offset 0 length 14, offset 14 length 4 and offset 18 length 33,
        // together covering all 51 bytes.
        encodedStrings = new byte[]{86, 125, 96, 121, 117, 100, 52, 125, 103, 52, 122, 97, 120, 120, 30, 68,
        93, 64, 93, 96, 123, 125, 104, 108, 113, 119, 118, 56, 124, 109, 106, 113, 118, 127, 56,
        126, 113, 116, 125, 56, 123, 119, 117, 104, 106, 125, 107, 107, 113, 119, 118};
    }

    static {
        // Runs at class load, before any decode call, so the table is set whenever decode reads
        // it.
        initEncodedStrings();
    }
}
