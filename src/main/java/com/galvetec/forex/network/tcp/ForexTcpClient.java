/*
 * Keeps one process-wide TCP connection to the quote server at Constants.HOST and Constants.PORT.
 * The first getInstance call connects at once, and each successful connect ends by writing a login
 * frame. init and reConnect first tear down any old socket, then record the outcome in
 * isInitialized. SocketInputThread reads from getInputStream while heart and sendMsg write to the
 * shared output stream. releaseInstance closes everything and drops the singleton, so the next
 * getInstance opens a fresh connection.
 */
package com.galvetec.forex.network.tcp;

import com.galvetec.forex.common.Constants;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.SocketLoginModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Description: 长连接
 */
public class ForexTcpClient {
    /**
     * 服务器最大心跳间隔
     */
    public final static long MAX_SERVER_HEARTBEAT = 10 * 1000;
    private static ForexTcpClient INSTANCE = null;
    private static final int CONNECTION_TIMEOUT = 10000;// 连接超时时间
    private InputStream inputStream = null;
    private ReentrantLock lock;
    private OutputStream outputStream;
    private Socket mySocket;
    private boolean isLogin;
    /**
     * Set by SocketInputThread to System.currentTimeMillis whenever a quote frame arrives; stays
     * zero until the first one.
     */
    public static long lastServerMessage = 0;
    /**
     * socket是否初始化成功
     */
    public boolean isInitialized = false;

    private ForexTcpClient() {
        lock = new ReentrantLock();
        isLogin = false;
        init();
    }

    public static ForexTcpClient getInstance() {
        synchronized (ForexTcpClient.class) {
            if (INSTANCE == null) {
                INSTANCE = new ForexTcpClient();
            }
            return INSTANCE;
        }
    }

    /**
     * Teardown errors are ignored so leftovers of an earlier socket cannot block a new connect; a
     * failed connect leaves isInitialized false and is only printed.
     */
    public void init() {
        try {
            doDisconnect();
        } catch (Exception e) {
        }

        try {
            doConnect(new InetSocketAddress(Constants.HOST, Constants.PORT));
            isInitialized = true;
        } catch (IOException e) {
            isInitialized = false;
            e.printStackTrace();
        } catch (Exception e) {
            isInitialized = false;
            e.printStackTrace();
        }
    }

    public synchronized boolean reConnect() {
        try {
            doDisconnect();
        } catch (Exception e) {
        }

        try {
            doConnect(new InetSocketAddress(Constants.HOST, Constants.PORT));
            isInitialized = true;
        } catch (IOException e) {
            isInitialized = false;
            e.printStackTrace();
        } catch (Exception e) {
            isInitialized = false;
            e.printStackTrace();
        }

        return isInitialized;
    }

    /**
     * 建立socket连接
     *
     * @param socketaddress
     * @throws IOException
     */
    private void doConnect(SocketAddress socketaddress) throws IOException {
        mySocket = new Socket();
        if (mySocket == null) {
            throw new IOException("socket conn error!");
        }
        mySocket.setKeepAlive(true);
        mySocket.setTcpNoDelay(true);
        // Blocks for up to CONNECTION_TIMEOUT milliseconds; a timeout or refusal throws, which
        // init and reConnect turn into isInitialized false.
        mySocket.connect(socketaddress, CONNECTION_TIMEOUT);
        inputStream = mySocket.getInputStream();
        outputStream = mySocket.getOutputStream();
        // Login has to come after the streams are assigned because sendMsg needs outputStream;
        // login catches its own errors, so the connect still counts as successful if the login
        // frame is not sent.
        login();
    }

    /**
     * 登录长连接
     */
    public void login() {
        try {
            String loginName = Utils.getGUID();
            String now = Utils.getCurrentDateStr();
            SocketLoginModel model = new SocketLoginModel("quote", now, loginName);
            byte[] body = model.modelToJsonByte();
            // Five header bytes precede the body, and the last two hold the body length high byte
            // first; for example, 300 bytes gives 1 and 44, so the body must stay below 65536
            // bytes.
            byte[] head = new byte[]{
                    0x01, 0x02, 0x03, (byte) (body.length / 256),
                    (byte) (body.length % 256)};
            byte[] sendByte = new byte[head.length + body.length];
            System.arraycopy(head, 0, sendByte, 0, head.length);
            System.arraycopy(body, 0, sendByte, head.length, body.length);
            sendMsg(sendByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 心跳检测
     *
     * @return
     */
    public boolean heart() {
        // Returns false only when writing the five-byte frame throws, for example when there is no
        // output stream; true means the bytes were written, not that the server answered.
        boolean isConnect = true;
        try {
            byte sendByte[] = new byte[]{
                    0x01, 0x01, 0x03, 0x00, 0x00};
            sendMsg(sendByte);
        } catch (Exception e) {
            isConnect = false;
            e.printStackTrace();
        } finally {
            return isConnect;
        }
    }

    public void sendMsg(byte[] sendByte) throws IOException {
        if (outputStream == null) {
            throw new IOException();
        }
        outputStream.write(sendByte);
        outputStream.flush();
    }

    public boolean isLogin() {
        return isLogin;
    }

    public synchronized void setIsLogin(boolean b) {
        this.isLogin = b;
    }

    public synchronized InputStream getInputStream() {
        return inputStream;
    }

    /**
     * Socket.isConnected stays true after close, so a disconnect shows here only because
     * doDisconnect sets mySocket to null.
     */
    public boolean isConnect() {
        boolean isConnect = false;
        if (isInitialized && mySocket != null) {
            isConnect = mySocket.isConnected();
        }
        return isConnect;
    }

    /**
     * Closes input, output and then the socket, ignoring close errors and nulling each field, so
     * repeated calls do nothing further.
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
                if (mySocket.isConnected())
                    mySocket.close();
            } catch (Exception e) {
            }
            mySocket = null;
        }
    }

    public void releaseInstance() {
        synchronized (ForexTcpClient.class) {
            doDisconnect();
            INSTANCE = null;
        }
    }
}
