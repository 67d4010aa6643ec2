/*
 * Stores each entry as valueCount files named key.index in a per-version folder, for example key
 * "abc" at index 1 as "abc.1". An Editor writes "abc.1.tmp", and commit renames the temporary
 * files over the committed ones and then trims the folder. get opens every committed file of a key
 * and stamps each with the current time, which is the age trimToSize later sorts by. Nothing on
 * disk lists the keys, so the files in the folder are the whole state that the cache and its inner
 * classes share.
 */
package com.tech.galvetec.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A small disk cache: each entry is valueCount files "key.index" in one folder (a folder per app
 * version). An edit is written to temporary files and shows only after commit; when the folder
 * grows past maxSize the least recently used entries are removed.
 */
public final class DiskLruCache {

    private final File directory;
    private final int valueCount;
    private final long maxSize;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        // A different appVersion opens a separate folder, for example version 3 uses "v3", so
        // files written under another version are never read.
        File dir = new File(directory, "v" + appVersion);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return new DiskLruCache(dir, valueCount, maxSize);
    }

    private File cleanFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File dirtyFile(String key, int index) {
        return new File(directory, key + "." + index + ".tmp");
    }

    /** The committed entry, or null when there is none. */
    public synchronized Snapshot get(String key) throws IOException {
        InputStream[] ins = new InputStream[valueCount];
        for (int i = 0; i < valueCount; i++) {
            File f = cleanFile(key, i);
            if (!f.exists()) {
                // An entry counts only when all valueCount files exist; on the first missing one
                // the streams already opened are closed so none leak, and the caller sees no
                // entry.
                for (int j = 0; j < i; j++) {
                    ins[j].close();
                }
                return null;
            }
            // Touching the file on read makes it the newest, so trimToSize removes it only after
            // files not read since.
            f.setLastModified(System.currentTimeMillis());
            ins[i] = new FileInputStream(f);
        }
        return new Snapshot(ins);
    }

    public synchronized Editor edit(String key) {
        return new Editor(key);
    }

    public synchronized boolean remove(String key) {
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) {
            // The non-short-circuit |= keeps deleting the remaining indices after one succeeds,
            // and reports true if any file was deleted.
            removed |= cleanFile(key, i).delete();
        }
        return removed;
    }

    public synchronized void close() throws IOException {
    }

    /** Closes the cache and deletes all it holds. */
    public synchronized void delete() throws IOException {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        directory.delete();
    }

    private synchronized void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File f : files) {
            if (!f.getName().endsWith(".tmp")) {
                size += f.length();
            }
        }
        // Sorts oldest lastModified first, so the loop below deletes the least recently written or
        // read files.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.lastModified() < b.lastModified() ? -1 : (a.lastModified() == b.lastModified() ? 0 : 1);
            }
        });
        // Files are removed one at a time, not by entry, until the committed total fits; for
        // example maxSize 100 with files of 40 (oldest), 50 and 30 bytes gives 120, and deleting
        // the 40 leaves 80 and stops. Temporary files are neither counted nor deleted.
        for (int i = 0; i < files.length && size > maxSize; i++) {
            if (files[i].getName().endsWith(".tmp")) {
                continue;
            }
            size -= files[i].length();
            files[i].delete();
        }
    }

    /** The values of one entry. */
    public final class Snapshot {
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        public void close() throws IOException {
            for (InputStream in : ins) {
                in.close();
            }
        }
    }

    /** Writes the values of one entry; they show after commit. */
    public final class Editor {
        private final String key;

        private Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws FileNotFoundException {
            return new FileOutputStream(dirtyFile(key, index));
        }

        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                for (int i = 0; i < valueCount; i++) {
                    File dirty = dirtyFile(key, i);
                    // Only the indices the editor actually wrote are replaced; an index with no
                    // temporary file keeps its committed value.
                    if (dirty.exists()) {
                        File clean = cleanFile(key, i);
                        // The old file is deleted first so the rename does not collide with an
                        // existing target.
                        clean.delete();
                        if (!dirty.renameTo(clean)) {
                            throw new IOException("cannot commit " + clean);
                        }
                    }
                }
            }
            // Runs after the lock is released; trimToSize takes the same lock itself.
            trimToSize();
        }

        public void abort() {
            for (int i = 0; i < valueCount; i++) {
                dirtyFile(key, i).delete();
            }
        }
    }
}
