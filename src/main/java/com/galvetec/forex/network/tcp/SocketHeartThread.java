package com.galvetec.forex.network.tcp;

import com.galvetec.forex.common.Constants;

/**
 * Every SLEEP_SECONDS sends a heartbeat while logged in, reconnecting when it cannot be sent;
 * while not logged in it reconnects (the connect sends the login packet).
 */
public class SocketHeartThread extends Thread {

    private volatile boolean isStop = false;

    /**
     * The loop sees this between sleeps; interrupt() ends a sleep at once.
     */
    public void stopThread() {
        isStop = true;
    }

    @Override
    public void run() {
        while (!isStop) {
            try {
                Thread.sleep(Constants.SLEEP_SECONDS * 1000L);
                if (isStop) {
                    break;
                }
                ForexTcpClient client = ForexTcpClient.getInstance();
                if (client.isLogin()) {
                    if (!client.heart()) {
                        client.setIsLogin(false);
                        client.reConnect();
                    }
                } else {
                    client.reConnect();
                }
            } catch (InterruptedException e) {
                break;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
