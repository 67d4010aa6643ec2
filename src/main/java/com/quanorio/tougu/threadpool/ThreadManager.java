package com.quanorio.tougu.threadpool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The quotes module's shared thread pool. It starts small so that start-up stays light; the
 * application enlarges it once start-up is over.
 */
public class ThreadManager {

    private static final int START_POOL_SIZE = 2;

    private static ThreadManager sInstance;

    private final ThreadPoolExecutor executor;

    private ThreadManager() {
        executor = new ThreadPoolExecutor(START_POOL_SIZE, START_POOL_SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    public static synchronized ThreadManager getInstance() {
        if (sInstance == null) {
            sInstance = new ThreadManager();
        }
        return sInstance;
    }

    /** Grows the pool to one thread per processor plus one (at least the starting size). */
    public synchronized void enlargePoolSize() {
        int size = Math.max(START_POOL_SIZE, Runtime.getRuntime().availableProcessors() + 1);
        executor.setMaximumPoolSize(size);
        executor.setCorePoolSize(size);
    }
}
