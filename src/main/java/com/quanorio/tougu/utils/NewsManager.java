/*
 * Tracks which news ids the user has read, keeping them in memory and as one comma-joined string
 * in SharedPreferences. A lazily created singleton loads the stored string at construction,
 * filling an ordered list and a hash set. isReadNews answers from the set alone, while
 * addToReadedNews appends to both and rewrites the whole stored string each time. When the list
 * grows past MAX_SIZE it is cut to its last MIN_SIZE ids before the new id is added.
 */
package com.quanorio.tougu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tech.galvetec.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsManager {
    /**
     * 为了实现高效查询，用一个集合作为内存缓存
     */
    private Set<String> cachedList = new HashSet<>();
    /**
     * Insertion-ordered ids used for trimming and persisting; it stays null until a stored value
     * exists or an id is added.
     */
    private List<String> readedList;
    private static Object lock = new Object();
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile NewsManager INSTANCE;
    private static final String FILE_NAME = "readed_news";
    private static final String READED_NEWS_KEY = "readed_news_key";
    private static final int MAX_SIZE = 1500;
    private static final int MIN_SIZE = 1000;

    private NewsManager() {
        readFromLocal();
    }

    public static NewsManager getInstance() {
        if (null == INSTANCE) {
            synchronized (lock) {
                if (null == INSTANCE) {
                    INSTANCE = new NewsManager();
                }
            }
        }
        return INSTANCE;
    }

    private void readFromLocal() {
        String str = getReadLocal();
        if (null != str) {
            // Ids must not contain commas, because the stored form is split on commas here.
            String[] array = str.split(",");
            if (null == readedList) {
                readedList = new ArrayList<>();
            }
            // Duplicate ids stay in the list but collapse to one entry in the set.
            readedList.addAll(Arrays.asList(array));
            /**
             * 先把所有数据放入内存
             */
            cachedList.addAll(readedList);
        }
    }

    public boolean isReadNews(String newsId) {
        return cachedList.contains(newsId);
    }

    public void addToReadedNews(String newsId) {
        if (null == readedList) {
            readFromLocal();
        }
        if (null == readedList) {
            readedList = new ArrayList<>();
        }
        // Example: at 1501 ids the list keeps indices 501 to 1500, the last 1000. The set is
        // rebuilt to match, so dropped ids read as unread again.
        if (readedList.size() > MAX_SIZE) {
            /**
             * 保留最后几条数据，最新的数据一般都在尾部
             */
            readedList = new ArrayList<>(readedList.subList(readedList.size()-MIN_SIZE, readedList.size()));
            cachedList.clear();
            cachedList.addAll(readedList);
        }
        readedList.add(newsId);
        cachedList.add(newsId);
        SharedPreferences preferences = MyApplication.get().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The stored string is rebuilt from readedList, so it stays within the size cap.
        String value = TextUtils.join(",", readedList);
        // apply() queues the disk write asynchronously, so this call does not block on storage.
        editor.putString(READED_NEWS_KEY, value).apply();
    }

    private String getReadLocal() {
        SharedPreferences preferences = MyApplication.get().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getString(READED_NEWS_KEY, null);
    }
}
