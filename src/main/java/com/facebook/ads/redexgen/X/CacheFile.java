/*
 * Wraps one cache entry in a RandomAccessFile: opened read-only when the final file already
 * exists, otherwise read-write on the partial file. Writers call append repeatedly and then
 * complete, which closes the handle, renames the partial file and reopens the final one read-only.
 * Every method is synchronized on the instance, so these steps do not interleave. close and
 * complete report the file to DiskUsageLimiter, and failures surface as CacheIoException.
 */
package com.facebook.ads.redexgen.X;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * One file of the disk cache. Until it is complete its bytes live in a partial file beside it,
 * so a later download can resume after them; complete renames it to its final name.
 */
public final class CacheFile {
    /**
     * The partial name is the final name plus this suffix, so "a.mp4" downloads into
     * "a.mp4.download"; isCompleted and complete both rely on it.
     */
    private static final String PARTIAL_SUFFIX = ".download";
    /**
     * Points at the partial file until complete swaps in the final one.
     */
    public File file;
    private final DiskUsageLimiter diskUsage;
    private RandomAccessFile randomAccessFile;

    public CacheFile(File file, DiskUsageLimiter diskUsage) throws CacheIoException {
        this.diskUsage = diskUsage;
        try {
            // The parent directory must exist before RandomAccessFile can create the partial file.
            CacheFileUtils.ensureDirectory(file.getParentFile());
            boolean completed = file.exists();
            // A partial file left by an earlier run is reopened with its bytes kept, since "rw"
            // does not truncate, so a download can resume at its length.
            this.file = completed ? file : new File(file.getParentFile(), file.getName() + PARTIAL_SUFFIX);
            this.randomAccessFile = new RandomAccessFile(this.file, completed ? "r" : "rw");
        } catch (IOException e) {
            throw new CacheIoException("Cannot open cache file " + file, e);
        }
    }

    /**
     * The number of bytes stored.
     */
    public final synchronized int getSize() throws CacheIoException {
        try {
            // The long length is narrowed to int, so sizes read correctly only up to
            // Integer.MAX_VALUE bytes.
            return (int) this.randomAccessFile.length();
        } catch (IOException e) {
            throw new CacheIoException("Cannot read the size of " + this.file, e);
        }
    }

    public final synchronized File getFile() {
        return this.file;
    }

    /**
     * Drops the stored bytes, for a source whose length is unknown and so cannot be resumed.
     */
    public final synchronized void clear() throws CacheIoException {
        try {
            // Truncates in place; the handle stays open, so the next append starts at byte 0.
            this.randomAccessFile.setLength(0);
        } catch (IOException e) {
            throw new CacheIoException("Cannot clear " + this.file, e);
        }
    }

    public final synchronized void close() throws CacheIoException {
        try {
            this.randomAccessFile.close();
            // DiskUsageLimiter is told only after a successful close; if close throws, it is not
            // told.
            this.diskUsage.onFileUsed(this.file);
        } catch (IOException e) {
            throw new CacheIoException("Cannot close " + this.file, e);
        }
    }

    public final synchronized void complete() throws CacheIoException {
        // Once renamed, further calls return at once.
        if (isCompleted()) {
            return;
        }
        // The handle is closed before the rename, and close also reports the partial file to
        // DiskUsageLimiter.
        close();
        String name = this.file.getName();
        // Strips the suffix: "a.mp4.download" becomes "a.mp4".
        File completed = new File(this.file.getParentFile(), name.substring(0, name.length() - PARTIAL_SUFFIX.length()));
        if (!this.file.renameTo(completed)) {
            // When the rename fails, the file keeps its partial name, but its handle is already
            // closed.
            throw new CacheIoException("Cannot rename " + this.file + " to " + completed, null);
        }
        this.file = completed;
        try {
            // Reopened read-only so later reads go through the completed file.
            this.randomAccessFile = new RandomAccessFile(completed, "r");
            this.diskUsage.onFileUsed(completed);
        } catch (IOException e) {
            throw new CacheIoException("Cannot open " + completed, e);
        }
    }

    public final synchronized void append(byte[] data, int length) throws CacheIoException {
        try {
            if (isCompleted()) {
                // Appending to a completed file is refused and wrapped like any other I/O error.
                throw new IOException("The file is complete");
            }
            // Seeking to the current length makes each write land at the end, wherever the file
            // pointer was.
            this.randomAccessFile.seek(this.randomAccessFile.length());
            this.randomAccessFile.write(data, 0, length);
        } catch (IOException e) {
            throw new CacheIoException("Cannot append to " + this.file, e);
        }
    }

    public final synchronized boolean isCompleted() {
        // Completion is judged by the name alone, so a file that already existed when opened
        // counts as complete from the start.
        return !this.file.getName().endsWith(PARTIAL_SUFFIX);
    }
}
