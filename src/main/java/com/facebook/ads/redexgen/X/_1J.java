package com.facebook.ads.redexgen.X;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * One file of the disk cache. Until it is complete its bytes live in a partial file beside it,
 * so a later download can resume after them; complete renames it to its final name.
 */
public final class _1J {
    private static final String A03 = ".download";
    public File A00;
    private final _1C A01;
    private RandomAccessFile A02;

    public _1J(File file, _1C diskUsage) throws _1N {
        this.A01 = diskUsage;
        try {
            _19.A06(file.getParentFile());
            boolean completed = file.exists();
            this.A00 = completed ? file : new File(file.getParentFile(), file.getName() + A03);
            this.A02 = new RandomAccessFile(this.A00, completed ? "r" : "rw");
        } catch (IOException e) {
            throw new _1N("Cannot open cache file " + file, e);
        }
    }

    /**
     * The number of bytes stored.
     */
    public final synchronized int A03() throws _1N {
        try {
            return (int) this.A02.length();
        } catch (IOException e) {
            throw new _1N("Cannot read the size of " + this.A00, e);
        }
    }

    public final synchronized File A04() {
        return this.A00;
    }

    /**
     * Drops the stored bytes, for a source whose length is unknown and so cannot be resumed.
     */
    public final synchronized void A05() throws _1N {
        try {
            this.A02.setLength(0);
        } catch (IOException e) {
            throw new _1N("Cannot clear " + this.A00, e);
        }
    }

    public final synchronized void A06() throws _1N {
        try {
            this.A02.close();
            this.A01.A00(this.A00);
        } catch (IOException e) {
            throw new _1N("Cannot close " + this.A00, e);
        }
    }

    public final synchronized void A07() throws _1N {
        if (A09()) {
            return;
        }
        A06();
        String name = this.A00.getName();
        File completed = new File(this.A00.getParentFile(), name.substring(0, name.length() - A03.length()));
        if (!this.A00.renameTo(completed)) {
            throw new _1N("Cannot rename " + this.A00 + " to " + completed, null);
        }
        this.A00 = completed;
        try {
            this.A02 = new RandomAccessFile(completed, "r");
            this.A01.A00(completed);
        } catch (IOException e) {
            throw new _1N("Cannot open " + completed, e);
        }
    }

    public final synchronized void A08(byte[] data, int length) throws _1N {
        try {
            if (A09()) {
                throw new IOException("The file is complete");
            }
            this.A02.seek(this.A02.length());
            this.A02.write(data, 0, length);
        } catch (IOException e) {
            throw new _1N("Cannot append to " + this.A00, e);
        }
    }

    public final synchronized boolean A09() {
        return !this.A00.getName().endsWith(A03);
    }
}
