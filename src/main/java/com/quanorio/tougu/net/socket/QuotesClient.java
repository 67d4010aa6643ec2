/*
 * Keeps one process-wide socket connection to a quotes server and moves messages over it with
 * three worker threads. send() queues outgoing messages, and when there is no connection, it has
 * failed, or the server has been silent too long, it starts a Connector thread that picks a host,
 * connects and writes a login packet. Once connected, a Sender thread waits for the logged-in
 * state and then writes queued messages or heartbeats, while a Receiver thread reads framed
 * packets, updates the state from login replies and hands other messages to the handler. A 103
 * login reply from the advanced host lowers the user level and reconnects to the basic host.
 * stop() raises the quit flag and tears down the socket and threads under the lock that Connector
 * also holds.
 */
package com.quanorio.tougu.net.socket;

import android.content.Context;

import com.quanorio.tougu.net.NetConfig;
import com.quanorio.tougu.DeviceStatus;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.tools.MessagHandler;
import com.quanorio.tougu.tools.MsgParser;
import com.quanorio.tougu.tools.MsgWrapper;
import com.quanorio.tougu.tools.ReceivedMessage;
import com.quanorio.tougu.tools.SendMessage;
import com.quanorio.tougu.tools.UnConnSendMessage;
import com.quanorio.tougu.tools.recvmsgs.LoginMessage;
import com.quanorio.tougu.tools.utils.IOUtils;
import com.tech.galvetec.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A quotes client logic implement
 * 
 */
public class QuotesClient {

    private static final String TAG = QuotesClient.class.getName();

    public static final int STATUS_NONE = 0;

    public static final int STATUS_CONNECTING = 1;

    public static final int STATUS_CONNECTED = 2;

    /** 已登录 */
    public static final int STATUS_LOGINED = 3;

    /** TCPIP 异常 */
    public static final int STATUS_EXCEPTION = 4;

    /** 是否需要重连 */
    public static final long MAX_SERVER_HEARTBEAT = 120 * 1000L;

    private static final String LEVEL1_SERVER_IP = "s1.quotes.example";// 1级行情数据IP
    private static final String QUOTES_SERVER_IP = "s2.quotes.example";// 报价数据IP
    private static final int LEVEL1_SERVER_PORT = 8611;// 1级行情数据端口
    private static final int QUOTES_SERVER_PORT = 8601;// 报价数据端口
    private static final int MAX_CONNECTION_RETRY = 3;
    private static final int CONNECTION_TIMEOUT = 10000;// 10s connection timeout
    private static final int SO_TIMEOUT = 10000;// 10s socket read write timeout
    /**
     * Chunk size for reading packet bodies and the cap on the body buffer's initial capacity.
     */
    private static final int RECEIVER_BUFFER_SIZE = 1024;

    private Context context;
    /**
     * Holds at most ten messages; ArrayBlockingQueue.add throws IllegalStateException when it is
     * full, so send() throws in that case.
     */
    private final ArrayBlockingQueue<SendMessage> mQueue = new ArrayBlockingQueue<SendMessage>(10);// 数据发送队列
    private Socket mySocket;
    private MessagHandler messagHandler;
    private InputStream inputStream;
    private OutputStream outputStream;
    /**
     * Written by the Receiver on every parsed packet and reset to 0 when a reconnect starts, so
     * silence is measured only within the current connection.
     */
    private long lastServerMessage = 0L;

    private Connector realConnector;

    /**
     * Volatile because the Connector, Sender, Receiver and callers of send() or stop() all read or
     * write it from different threads.
     */
    private volatile int connState;
    private Thread sender;
    private Thread connector;
    private Thread receiver;

    private volatile boolean mQuit = false;

    /**
     * Serialises Connector's disconnect-and-connect with stop()'s teardown, so neither can close
     * streams the other is opening.
     */
    private ReentrantLock lock = new ReentrantLock();

    private static QuotesClient INSTANCE;

    private QuotesClient(Context context) {
        this.context = context;
        messagHandler = new MessagHandler(context);
    }

    /**
     * The first caller's context is kept for the lifetime of the instance; contexts passed on
     * later calls are ignored.
     */
    public static QuotesClient getInst(Context context) {
        if (INSTANCE == null) {
            synchronized (QuotesClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new QuotesClient(context);
                }
            }
        }
        return INSTANCE;
    }

    public void resetmQuit() {
        mQuit = false;
    }

    public void send(SendMessage sendMsg) {
        send(sendMsg, true);
    }

    /**
     * Clears the quit flag, so a send() after stop() revives the client. For example, when
     * connState is STATUS_NONE, a plain message starts a Connector and is then queued, whereas an
     * UnConnSendMessage is dropped without being queued.
     */
    public synchronized void send(SendMessage sendMsg, boolean addToQueue) {
        mQuit = false;
        if (STATUS_NONE == connState || STATUS_EXCEPTION == connState
                || lastServerMessage > 0 && System.currentTimeMillis() - lastServerMessage > MAX_SERVER_HEARTBEAT) {
            if (sendMsg instanceof UnConnSendMessage) {
                return;
            }
            // Set before the thread starts, and send() is synchronized, so further sends made
            // while the connect runs do not start a second Connector.
            connState = STATUS_CONNECTING;
            lastServerMessage = 0L;
            // A pad or a logged-out user goes to the level-1 host, and a logged-in user with level
            // 1 does too; a level of 2 or an unknown level of 0 goes to the quotes host.
            if (MyApplication.get().isPad || !UserInfo.getInstance().isLogin()) {// 平板或未登錄用戶均连接行情socket
                realConnector = new Connector(sendMsg, LEVEL1_SERVER_IP, LEVEL1_SERVER_PORT);
                connector = new Thread(realConnector);
            } else if(UserInfo.getInstance().isLogin() && UserInfo.getInstance().getLevelType() == 1){//已登录但高级权限为基础权限
                realConnector = new Connector(sendMsg, LEVEL1_SERVER_IP, LEVEL1_SERVER_PORT);
                connector = new Thread(realConnector);
            } else {//已登录 高级权限为高级权限或未知权限
                realConnector = new Connector(sendMsg, QUOTES_SERVER_IP, QUOTES_SERVER_PORT);// 通常状况下socket连接成功后会更新userinfo的leveltype值
                connector = new Thread(realConnector);
            }
            connector.start();
        }
        if (addToQueue) {
            mQueue.add(sendMsg);
        }
    }

    /**
     * Restarts only the workers that are missing or dead. Being synchronized keeps two finishing
     * Connectors from both starting a new Sender or Receiver.
     */
    private synchronized void checkSendAndReceiver() {
        if (connState == STATUS_CONNECTED || connState == STATUS_LOGINED) {
            if (mQuit) {
                mQuit = false;
            }
            if (sender == null || !sender.isAlive()) {// 建立发送线程
                sender = new Thread(new Sender());
                sender.start();
            }
            if (receiver == null || !receiver.isAlive()) {// 建立接收线程
                receiver = new Thread(new Receiver());
                receiver.start();
            }
        }
    }

    /**
     * On 200 with level 0, the level is inferred from the host that answered. On 103 from the
     * quotes host, the level drops to 1, and send() is called with addToQueue false so the
     * original message is not queued twice. Because the Receiver has already set connState to
     * STATUS_NONE, that send() starts a new Connector, which a logged-in user now aims at the
     * level-1 host.
     */
    private void processLevelType(int retCode) {
        if (200 == retCode) {// 登录成功
            if (UserInfo.getInstance().getLevelType() == 0) {//当前级别值未知时
                if (realConnector != null && realConnector.getHostName().equals(LEVEL1_SERVER_IP)) {//基础权限
                    UserInfo.getInstance().setLevelType(1);
                } else if(realConnector != null && realConnector.getHostName().equals(QUOTES_SERVER_IP)){//高级权限
                    UserInfo.getInstance().setLevelType(2);
                }
            } 

        } else if (103 == retCode) {
            if (realConnector != null && realConnector.getHostName().equals(QUOTES_SERVER_IP)) {
                UserInfo.getInstance().setLevelType(1);
                send(realConnector.getSendMsg(), false);// 以基础权限重新连接
            }
        }
    }

    public void clearMQueue() {
        mQueue.clear();
    }

    /**
     * stop the QuotesClient
     */
    public void stop() {
        // The flag, state and queue change at once so that workers and send() see the quit
        // immediately. The blocking teardown runs on a new thread under the lock, so it waits for
        // any connect already in progress.
        mQuit = true;
        connState = STATUS_NONE;
        mQueue.clear();
        new Thread() {

            @Override
            public void run() {
                lock.lock();
                try {
                    doDisconnect();
                    connState = STATUS_NONE;
                    if (connector != null) {
                        connector.interrupt();
                        connector = null;
                    }
                    if (sender != null) {
                        sender.interrupt();
                        sender = null;
                    }
                    if (receiver != null) {
                        receiver.interrupt();
                        receiver = null;
                    }
                } finally {
                    lock.unlock();
                }
            }
        }.start();
    }

    /**
     * Each close error is ignored, and each field is nulled, so that a later doConnect starts from
     * fresh streams. Closing the socket also ends any blocked read in the Receiver with a
     * SocketException.
     */
    private void doDisconnect() {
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

    private class Sender implements Runnable {

        @Override
        public void run() {
            while (!mQuit) {
                try {
                    // Polls once a second until a login reply sets STATUS_LOGINED; an interrupt
                    // during the sleep ends the thread only when quitting.
                    while (connState != STATUS_LOGINED) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            if (mQuit) {
                                return;
                            }
                        }
                    }
                    // Waits up to 60 s. A null result means the queue stayed idle, and a heartbeat
                    // is sent in its place.
                    SendMessage msg = mQueue.poll(60, TimeUnit.SECONDS);
                    // If the state dropped while waiting, the message is put back so it can be
                    // written after the next login.
                    if (connState != STATUS_LOGINED) {
                        mQueue.add(msg);
                        continue;
                    }
                    if (msg == null) {// 队列空闲时发送心跳包
                        outputStream.write(MsgWrapper.getHeartBeatMsg());
                        outputStream.flush();
                    } else {
                        outputStream.write(msg.getMsgByte());
                        outputStream.flush();
                    }
                } catch (InterruptedException e) {
                    if (mQuit) {
                        return;
                    }
                } catch (SocketException e) {
                    // Marks the connection failed so that the next send() reconnects; other
                    // IOExceptions are ignored and the loop continues.
                    connState = STATUS_EXCEPTION;
                    if (mQuit) {
                        return;
                    }
                } catch (IOException e) {
                } catch (Exception e) {
                    if (mQuit) {
                        return;
                    }
                }
            }
        }
    }

    private class Receiver implements Runnable {

        @Override
        public void run() {
            while (!mQuit) {
                try {
                    // STATUS_CONNECTED is accepted as well, because the login reply that moves the
                    // state to STATUS_LOGINED must itself be read here.
                    while (connState != STATUS_LOGINED && connState != STATUS_CONNECTED) {
                        Thread.sleep(1000);
                    }

                    // A frame consists of a -1 marker, a type, a length nLen, nLen - 4 body bytes,
                    // and then a check word that must equal nLen XOR 0xaaaaaaaa. A bad marker or
                    // an nLen below 4 is treated as a broken stream, while a check mismatch
                    // silently drops the frame.
                    int flag = IOUtils.readSmallInt(inputStream);
                    if (flag != -1) {// 包头标志
                        throw new SocketException();
                    }
                    int nType = IOUtils.readSmallInt(inputStream);
                    int nLen = IOUtils.readSmallInt(inputStream);
                    if (nLen < 4) {// 包长异常
                        throw new SocketException();
                    }

                    byte[] msgBody = readBody(inputStream, nLen - 4);
                    int verifyNum = IOUtils.readSmallInt(inputStream);

                    if (verifyNum == (nLen ^ 0xaaaaaaaa)) {// 校验包长
                        ReceivedMessage receivedMessage = MsgParser.parserMsg(nType, msgBody);
                        if (receivedMessage != null) {
                            // Any parsed packet, heartbeats included, refreshes the silence timer
                            // that send() checks.
                            lastServerMessage = System.currentTimeMillis();
                            if (10000 == receivedMessage.getType()) {// 服务器心跳
                                // do nothing
                            } else if (10001 == receivedMessage.getType()) {// 登录应答
                                LoginMessage loginMessage = (LoginMessage) receivedMessage;
                                if (200 == loginMessage.getnResponseStatus()) {// 校验成功 连接状态置为登录成功
                                    connState = STATUS_LOGINED;
                                } else if (103 == loginMessage.getnResponseStatus()) {
                                    // STATUS_NONE lets the send() inside processLevelType pass its
                                    // connection check and reconnect.
                                    connState = STATUS_NONE;
                                }
                                processLevelType(loginMessage.getnResponseStatus());
                            } else {
                                messagHandler.postMessage(receivedMessage);
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    if (mQuit) {
                        return;
                    }
                } catch (SocketException | EOFException e) {
                    // After the failure the loop sleeps in the wait loop above until a new connect
                    // sets the state again.
                    connState = STATUS_EXCEPTION;
                    if (mQuit) {
                        return;
                    }
                } catch (IOException e) {
                } catch (Exception e) {
                    if (mQuit) {
                        return;
                    }
                }
            }
        }

        /**
         * Loops because read may return fewer bytes than asked. For example, a length of 2500
         * takes reads of at most 1024, 1024 and 452 bytes; end of stream before that raises a
         * SocketException.
         */
        private byte[] readBody(InputStream in, int length) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, RECEIVER_BUFFER_SIZE));
            byte[] buffer = new byte[RECEIVER_BUFFER_SIZE];
            int remaining = length;
            while (remaining > 0) {
                int n = in.read(buffer, 0, Math.min(buffer.length, remaining));
                if (n < 0) {
                    throw new SocketException();
                }
                out.write(buffer, 0, n);
                remaining -= n;
            }
            return out.toByteArray();
        }
    }

    private class Connector implements Runnable {

        private SendMessage sendMsg;
        private String hostName;
        private int port;

        public Connector(SendMessage sendMsg, String hostName, int port) {
            this.sendMsg = sendMsg;
            this.hostName = hostName;
            this.port = port;
        }

        /**
         * Posts status 1 before connecting, then 3 on failure or 2 on success, using the message
         * that triggered the connect. A null message does nothing.
         */
        @Override
        public void run() {
            if (sendMsg != null) {
                SendMessage connMessage = sendMsg;
                messagHandler.postStatus(connMessage.setStatus(1), null);
                lock.lock();
                try {
                    doDisconnect();
                    doConnect(new InetSocketAddress(NetConfig.localHost(hostName), port));
                } catch (IOException e) {
                    connState = STATUS_EXCEPTION;
                    messagHandler.postStatus(connMessage.setStatus(3), null);
                    return;
                } finally {
                    lock.unlock();
                }
                messagHandler.postStatus(connMessage.setStatus(2), null);

                checkSendAndReceiver();
            }
        }

        /**
         * Skipped when quitting. The state becomes STATUS_CONNECTED before the login packet is
         * written, which lets the Receiver read the reply. The login text joins user id, a fixed
         * token field, product id, version and device id with '|'.
         */
        private void doConnect(SocketAddress socketAddress) throws IOException {
            if (!mQuit) {
                mySocket = new Socket();
                if (mySocket != null) {
                    mySocket.setKeepAlive(true);
                    mySocket.setTcpNoDelay(true);
                    mySocket.connect(socketAddress, CONNECTION_TIMEOUT);
                    inputStream = mySocket.getInputStream();
                    outputStream = mySocket.getOutputStream();
                } else {
                    throw new IOException("socket conn error!");
                }

                connState = STATUS_CONNECTED;
                String loginMsg = UserInfo.getInstance().getUserId() + "|accessToken|"
                        + DeviceStatus.getInstance(MyApplication.get()).getProductid() + "|4.2.0"
                        + "|" + DeviceStatus.getInstance(MyApplication.get()).getDevid();
                outputStream.write(MsgWrapper.getLoginMsg(loginMsg));// 发送登陆包
                outputStream.flush();
            }
        }

        /**
         * Read by processLevelType to learn which host answered and to resend the original message
         * on a downgrade.
         */
        private SendMessage getSendMsg() {
            return this.sendMsg;
        }

        private String getHostName() {
            return this.hostName;
        }
    }

}
