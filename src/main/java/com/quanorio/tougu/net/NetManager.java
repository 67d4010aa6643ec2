/*
 * Sends the module's requests through one process-wide instance, which init creates on the first
 * call; later contexts are ignored. send reports onStart first. A request that runs itself then
 * goes to the thread pool, and a Volley request joins the shared queue. A request offering neither
 * fails at once with code -1, followed by onEnd. Building an instance also initialises NetConfig
 * with the application context.
 */
package com.quanorio.tougu.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the module's requests: one that runs itself (a Runnable such as StreamRequest) goes to a
 * worker pool, any other one's Volley request joins the shared queue.
 */
public class NetManager {

    private static NetManager sInstance;
    private static RequestQueue sQueue;
    /**
     * At most four self-running requests run at once; any more wait in the pool's own queue.
     */
    private static final ExecutorService sPool = Executors.newFixedThreadPool(4);

    private final Context context;

    public NetManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        NetConfig.init(this.context);
    }

    public static synchronized NetManager init(Context context) {
        if (sInstance == null) {
            sInstance = new NetManager(context);
        }
        return sInstance;
    }

    /**
     * Built on the first Volley send and static, so every instance shares one queue and merely
     * creating a NetManager starts none.
     */
    private synchronized RequestQueue queue() {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context);
        }
        return sQueue;
    }

    public void send(Request<?> request) {
        if (request == null) {
            return;
        }
        request.onStart();
        if (request instanceof Runnable) {
            sPool.execute((Runnable) request);
            return;
        }
        Object target = request.getTargetRequest();
        if (target instanceof com.android.volley.Request) {
            queue().add((com.android.volley.Request<?>) target);
        } else {
            request.onFailure(-1, "无效请求");
            request.onEnd();
        }
    }

    public void cancel(Request<?> request) {
        if (request != null) {
            request.cancel();
        }
    }
}
