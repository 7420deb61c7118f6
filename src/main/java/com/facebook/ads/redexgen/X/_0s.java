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
 * height and scale arguments to _1P.A03.
 */
public final class _0s implements _0r<Bitmap> {
    private static byte[] A06;
    private final String A02 = _0s.class.getSimpleName();
    private final int A01;
    private final int A00;
    private final boolean A05;
    private final boolean A03;
    private final boolean A04;

    public _0s(int width, int height, boolean scale, boolean reencode, boolean decodeEnabled) {
        this.A01 = width;
        this.A00 = height;
        this.A05 = scale;
        this.A03 = reencode;
        this.A04 = decodeEnabled;
    }

    private static _0v<Bitmap> A00(Throwable error) {
        return new _0v<Bitmap>(false, null, error);
    }

    /**
     * Replaces cacheFile with a PNG re-encoding of the bitmap. A null bitmap is a no-op.
     */
    private void A03(File cacheFile, @Nullable Bitmap bitmap) throws IOException {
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

            // Output of 3145728 bytes (3 × 1024 × 1024) or more is skipped, leaving cacheFile
            // unchanged.
            if (byteArrayOutputStream.size() >= 3145728) {
                return;
            }

            // write the encoded bitmap to a temporary file next to the cache file
            String tempFilePath = cacheFile.getCanonicalPath() + A01(0x0E, 0x04, 0x62);
            File tempFile = new File(tempFilePath);
            // The return value is ignored. FileOutputStream below truncates an existing file
            // anyway.
            tempFile.createNewFile();

            fileOutputStream = new FileOutputStream(tempFilePath);
            byteArrayOutputStream.writeTo(fileOutputStream);
            fileOutputStream.flush();

            // copy the temporary file over the cache file
            fileInputStream = new FileInputStream(tempFilePath);
            cacheFileOutputStream = new FileOutputStream(cacheFile);
            byte[] bytes = new byte[1024];
            int read;
            // read returns -1 at end of stream, which ends the loop.
            while ((read = fileInputStream.read(bytes)) > 0) {
                cacheFileOutputStream.write(bytes, 0, read);
            }

            tempFile.delete();
        } finally {
            // Runs on every path, including the early size return, and receives null for streams
            // never opened.
            _1P.A07(byteArrayOutputStream);
            _1P.A07(fileOutputStream);
            _1P.A07(fileInputStream);
            _1P.A07(cacheFileOutputStream);
        }
    }

    @SuppressLint({"CatchGeneralException"})
    @Override
    public final _0v<Bitmap> A2U(File cacheFile, _1O listener) {
        // When disabled, this reports success with a null bitmap.
        if (!this.A04) {
            return new _0v<Bitmap>(true, null);
        }
        try {
            Bitmap decodedBitmap = _1P.A03(cacheFile.getCanonicalPath(), this.A01, this.A00, this.A05);
            if (decodedBitmap != null) {
                return new _0v<Bitmap>(true, decodedBitmap);
            } else {
                listener.A4A(new _1I(A01(0x00, 0x0E, 0x46)));
                // A null decode is reported to the callback, but the failed result carries no
                // error.
                return A00(null);
            }
        } catch (Throwable e) {
            // A file whose decode throws is removed before the error is reported.
            cacheFile.delete();
            listener.A4A(e);
            return A00(e);
        }
    }

    @SuppressLint({"CatchGeneralException"})
    @Override
    public final void A2p(File cacheFile, _1O listener) throws _1I {
        // No-op unless reencode is set.
        if (!this.A03) {
            return;
        }

        try {
            Bitmap bitmap = _1P.A03(cacheFile.getCanonicalPath(), this.A01, this.A00, this.A05);
            if (bitmap == null) {
                cacheFile.delete();
                throw new _1I(A01(0x00, 0x0E, 0x46));
            }

            A03(cacheFile, bitmap);
        } catch (_1I e) {
            listener.A4G(e);
            throw e;
        } catch (Throwable e) {
            listener.A4G(e);
            throw new _1I(A01(0x12, 0x21, 0x4A), e);
        }
    }

    // decodes a string from the byte table
    private static String A01(int offset, int length, int key) {
        // Takes length bytes starting at offset and XORs each with key and 82.
        byte[] bytes = Arrays.copyOfRange(A06, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((bytes[i] ^ key) ^ 82);
        }
        return new String(bytes);
    }

    private static void A02() {
        A06 = new byte[]{86, 125, 96, 121, 117, 100, 52, 125, 103, 52, 122, 97, 120, 120, 30, 68,
        93, 64, 93, 96, 123, 125, 104, 108, 113, 119, 118, 56, 124, 109, 106, 113, 118, 127, 56,
        126, 113, 116, 125, 56, 123, 119, 117, 104, 106, 125, 107, 107, 113, 119, 118};
    }

    static {
        A02();
    }
}
