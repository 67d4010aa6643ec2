/*
 * Runs one background loop that keeps the TCP session alive. While logged in, it sends a heartbeat
 * about every 5 seconds and reconnects when one fails. While not logged in, it waits 5 seconds and
 * reconnects if login still has not happened. instance() returns one shared thread object; as with
 * any Thread it can be started only once.
 */
package com.talrinex.futures.network.tcp;

public class SocketHeartThread extends Thread {
	static final String tag = "SocketHeartThread";
	volatile boolean isStop = false;
	private FuturesTcpClient mTcpClient=null;

	static SocketHeartThread s_instance;
    private static final String TAG = SocketHeartThread.class.getSimpleName();
    
    public static synchronized SocketHeartThread instance() {
        if (s_instance == null) {
            s_instance = new SocketHeartThread();
        }
        return s_instance;
    }

	public void stopThread() {
		// The flag is only checked between steps, so the loop ends after the current sleep or
		// reconnect returns.
		isStop = true;
	}
	
	private boolean reConnect() {
		return FuturesTcpClient.getInstance().reConnect();		
	}
	
	public void run() {
		// Clearing the flag here undoes a stopThread call made before the thread began running.
		isStop = false;
		while (!isStop) {
			try {
                if (FuturesTcpClient.getInstance().isLogin()) {
                    boolean bHeart = FuturesTcpClient.getInstance().heart();//发心跳包

                    if (!bHeart) {
                        // Retries every 3 s until reConnect reports success or the thread is stopped.
                        // No heartbeats go out meanwhile.
                        while(!isStop && !reConnect()){
                            Thread.sleep(3000);
                        }
                    }
                    
                    Thread.sleep(5000);
                } else {
                	Thread.sleep(5000);
                	// The login state is checked again after sleeping, because the login reply may
                	// have arrived in the meantime.
                	if (!FuturesTcpClient.getInstance().isLogin()) {//send login command
                    	reConnect();
                    }
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
