/*
 * Keeps entries in an access-ordered LinkedHashMap and evicts its eldest entry after any put that
 * grows it past maxSize, with every method locking on the cache.
 */
package com.quanorio.jrjcommonlib.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A thread-safe cache of at most maxSize entries; the one used longest ago goes first.
 */
public class JRJLruCache<K, V> {

    private final LinkedHashMap<K, V> map;

    public JRJLruCache(final int maxSize) {
        // true selects access order, so each get or put moves its key to the newest end.
        map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized V get(K key) {
        return key == null ? null : map.get(key);
    }

    public synchronized V put(K key, V value) {
        // Null keys or values are dropped, returning null.
        if (key == null || value == null) {
            return null;
        }
        return map.put(key, value);
    }

    public synchronized V remove(K key) {
        return map.remove(key);
    }

    public synchronized void clear() {
        map.clear();
    }

    public synchronized int size() {
        return map.size();
    }
}
