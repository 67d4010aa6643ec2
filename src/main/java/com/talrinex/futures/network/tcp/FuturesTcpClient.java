/*
 * Manages the single TCP connection to ApiUrl.HOST and ApiUrl.PORT as a lazily created singleton.
 * Connecting happens on a background thread that opens the socket and then sends a login frame.
 * Outgoing frames start with a three-byte type header; the login and message frames then carry a
 * two-byte big-endian length and a JSON body. SocketInputThread reads replies from inputStream.
 * SocketHeartThread drives heart and reConnect. The last sent message is kept in static fields so
 * it can be resent after a login reply.
 */
package com.talrinex.futures.network.tcp;

import com.talrinex.futures.TalrinexFuturesInitializer;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.DeviceStatus;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.List;

public class FuturesTcpClient {

    /**
     * Static so the input thread can resend the last message after a login reply; releaseInstance
     * clears lastSendMessage but not this type.
     */
    public static int lastMessageType;
    public static String[] lastSendMessage;
    private volatile OutputStream outputStream;
    private volatile InputStream inputStream;
    private volatile Socket mySocket;
    /**
     * Set by the input thread when the login reply arrives; init does not reset it.
     */
    private volatile boolean isLogin = false;
    private static FuturesTcpClient INSTANCE = null;
    private static final int CONNECTION_TIMEOUT = 20 * 1000;//建立连接的超时时间
    /**
     * True only after doConnect returned, meaning the socket connected and the login send was
     * attempted.
     */
    public volatile boolean isInitialized = false;
    private Thread connectThread;

    /**
     * Getting the instance starts a connection attempt at once.
     */
    private FuturesTcpClient() {
        init();
    }

    public static FuturesTcpClient getInstance() {
        // The whole check runs under the class lock, so only one instance is created even under
        // concurrent calls.
        synchronized (FuturesTcpClient.class) {
            if (INSTANCE == null) {
                INSTANCE = new FuturesTcpClient();
            }
            return INSTANCE;
        }
    }

    /**
     * Closes any previous socket, then connects on a new thread, so this returns before the
     * connection exists. isInitialized is cleared here and set true only by that thread.
     */
    public void init() {
        try {
            // Failures while closing the old connection are ignored, so a new attempt always
            // follows.
            doDisconnect();
        } catch (Exception e) {
        }
        isInitialized = false;

        connectThread = new Thread() {
            public void run() {
                try {
                    // This blocks for up to CONNECTION_TIMEOUT, 20 seconds, inside the worker
                    // thread.
                    doConnect(new InetSocketAddress(ApiUrl.HOST, ApiUrl.PORT));
                    isInitialized = true;
                } catch (IOException e) {
                    isInitialized = false;
                    e.printStackTrace();
                } catch (Exception e) {
                    isInitialized = false;
                    e.printStackTrace();
                }
            }
        };
        connectThread.start();
    }

    /**
     * Waits for the connect thread that init starts, so the result is that of this attempt.
     */
    public synchronized boolean reConnect() {
        init();
        try {
            // join makes the result reflect this attempt. If the wait is interrupted, the flag may
            // still be false while the connect is in progress.
            connectThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return isInitialized;
    }

    private void doConnect(SocketAddress socketAddress) throws IOException {
        mySocket = new Socket();
        if (mySocket == null) {
            throw new IOException("socket conn error!");
        }

        // 5 * 10 * 1000 = 50000 ms, so a read with no data blocks for up to 50 seconds and then
        // throws SocketTimeoutException.
        mySocket.setSoTimeout(5*10*1000);
        mySocket.setKeepAlive(true);
        mySocket.setTcpNoDelay(true);
        mySocket.connect(socketAddress, CONNECTION_TIMEOUT);

        inputStream = mySocket.getInputStream();
        outputStream = mySocket.getOutputStream();

        // login catches its own exceptions, so doConnect still succeeds and isInitialized becomes
        // true even if the login frame was not sent.
        login();
    }

    public void login() {
        try {
            // The timestamp is in whole seconds, and it goes into both the JSON and its token.
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String devId = DeviceStatus.getInstance(TalrinexFuturesInitializer.getContext())
                    .getsSocketDevid();
            SocketLoginModel socketLoginModel = new SocketLoginModel(time, devId);

            byte[] byteJson = socketLoginModel.modelToJsonByte();
            // The length is split into high and low bytes: 300 bytes gives 1 and 44. Bodies must
            // stay under 65536 bytes to fit.
            byte[] header = {0x01, 0x02,0x00, (byte) (byteJson.length / 256), (byte) (byteJson.length % 256)};
            byte[] data = new byte[byteJson.length + header.length];
            System.arraycopy(header, 0, data, 0, 5);
            System.arraycopy(byteJson, 0, data, 5, byteJson.length);
            sendMsg(data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendMessage(String[] message,int messageType) {
        if (message == null || message.length == 0) {
            return;
        }
        // The message is saved before sending, so it is resent on the next login reply even if
        // this send fails.
        lastSendMessage = message;
        lastMessageType = messageType;
        List<String> stringList = Arrays.asList(message);
        Gson gson = new Gson();
        String json = gson.toJson(stringList);
        // The length counts encoded bytes, not characters. getBytes uses the platform default
        // charset.
        byte[] sendParams = json.getBytes();
        byte[] header;
        // Type 1 sets the third header byte to 0x01; any other type, not only 0, gives 0x00.
        if (messageType == 0) {
            header = new byte[]{0x01, 0x03, 0x00, (byte) (sendParams.length / 256), (byte) (sendParams.length % 256)};
        } else if (messageType == 1) {
            header = new byte[]{0x01, 0x03, 0x01, (byte) (sendParams.length / 256), (byte) (sendParams.length % 256)};
        } else {
            header = new byte[]{0x01, 0x03, 0x00, (byte) (sendParams.length / 256), (byte) (sendParams.length % 256)};
        }
        byte[] data = new byte[sendParams.length + header.length];
        System.arraycopy(header, 0, data, 0, header.length);
        System.arraycopy(sendParams, 0, data, header.length, sendParams.length);
        // The frame is handed to SocketThreadManager with no listener instead of being written
        // here.
        SocketThreadManager.getInstance().sendMsg(data, null);
    }

    public boolean heart() {
        try {
            // A heartbeat is a bare three-byte header with no length or body.
            byte[] heart = {0x01, 0x01, 0x00};
            sendMsg(heart);
            // sendUrgentData throws if the connection is broken, which turns into a false return.
            // A null socket also ends up here, as a NullPointerException.
            mySocket.sendUrgentData(0xFF);
        } catch (Exception ae) {
            ae.printStackTrace();
            return false;
        } catch (Throwable t) {
            // Errors such as OutOfMemoryError are treated as a successful heartbeat.
            return true;
        }
        return true;
    }


    public void sendMsg(byte[] msg) throws IOException {
        // A missing stream means there is no connection, which callers see as an IOException.
        if (outputStream == null) {
            throw new IOException();
        }
        outputStream.write(msg);
        outputStream.flush();

    }

    public boolean isLogin() {
        return isLogin;
    }

    public synchronized void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public synchronized InputStream getInputStream() {
        return this.inputStream;
    }

    public boolean isConnect() {
        if (!isInitialized || mySocket == null)
            return false;
        // Socket.isConnected stays true once a connection was made, even after it is closed, so
        // this does not detect a dropped peer.
        return mySocket.isConnected();
    }

    /**
     * Each field is nulled after closing, so repeated calls do nothing more. The socket is closed
     * only if it had connected.
     */
    public void doDisconnect() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
            inputStream = null;
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
            }
            outputStream = null;
        }
        if (mySocket != null) {
            try {
                if (mySocket.isConnected()) {
                    mySocket.close();
                }
            } catch (Exception e) {
            }
            mySocket = null;
        }
    }

    /**
     * This does not stop the heartbeat or input threads; their next getInstance call creates a new
     * client, which connects again.
     */
    public void releaseInstance() {
        lastSendMessage = null;
        isLogin = false;
        synchronized (FuturesTcpClient.class) {
            doDisconnect();
            INSTANCE = null;
        }
    }
}
