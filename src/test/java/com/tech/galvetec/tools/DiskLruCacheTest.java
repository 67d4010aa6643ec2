/*
 * Opens a DiskLruCache in a temporary folder with one value per entry and moves data through
 * editor and snapshot streams. One test shows that an uncommitted edit stays invisible to get. The
 * other shows that passing the byte limit drops the least recently used entry.
 */
package com.tech.galvetec.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** The stock-list cache of StockManager: an entry shows only once committed; old entries go first. */
public class DiskLruCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes value index 0; when commit is false, the edit is left unpublished.
     */
    private static void put(DiskLruCache cache, String key, String value, boolean commit) throws Exception {
        DiskLruCache.Editor editor = cache.edit(key);
        OutputStream out = editor.newOutputStream(0);
        out.write(value.getBytes("UTF-8"));
        out.close();
        if (commit) {
            editor.commit();
        }
    }

    /**
     * Reads byte by byte until end of stream, then closes the snapshot before decoding the bytes
     * as UTF-8.
     */
    private static String read(DiskLruCache.Snapshot snapshot) throws Exception {
        InputStream in = snapshot.getInputStream(0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            out.write(b);
        }
        snapshot.close();
        return out.toString("UTF-8");
    }

    @Test
    public void entryIsReadableOnlyAfterCommit() throws Exception {
        // Opens with version 3, one value per entry and a 1024-byte limit.
        DiskLruCache cache = DiskLruCache.open(folder.getRoot(), 3, 1, 1024);
        put(cache, "day1", "stocks", false);
        assertNull(cache.get("day1"));
        put(cache, "day1", "stocks", true);
        assertEquals("stocks", read(cache.get("day1")));
    }

    @Test
    public void leastRecentlyUsedEntryIsDroppedWhenTooBig() throws Exception {
        // With a 10-byte limit, two 6-byte entries total 12 bytes, so writing the second one must
        // evict one of them.
        DiskLruCache cache = DiskLruCache.open(folder.getRoot(), 3, 1, 10);
        put(cache, "old", "123456", true);
        // The file for value 0 of entry old is backdated by a minute before new is written;
        // afterwards old is gone and new remains.
        new java.io.File(folder.getRoot(), "v3/old.0").setLastModified(System.currentTimeMillis() - 60000);
        put(cache, "new", "abcdef", true);
        assertNull(cache.get("old"));
        assertNotNull(cache.get("new"));
    }
}
