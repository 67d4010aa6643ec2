/*
 * Keeps one persistent TCP connection to a push server and carries subscription requests over it
 * using three worker threads. send() records each request by security ID, starts a Connector
 * thread when no healthy connection exists, and queues the request. The Connector opens the
 * socket, writes a login frame and starts the Sender and Receiver. The Sender drains the shared
 * bounded queue only after the Receiver has seen a successful login reply, and writes a heartbeat
 * whenever the queue stays empty for five seconds. The Receiver parses framed replies, tracks
 * connection state and server-activity time, and routes data to listeners on the main thread; any
 * I/O failure on either side calls stop() and broadcasts a connection error.
 */
package com.quanorio.tougu.net.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quanorio.tougu.net.NetConfig;
import com.quanorio.tougu.DeviceStatus;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.net.socket.messagebean.LoginMessage;
import com.quanorio.tougu.net.socket.messagebean.UnConnSendMessage;
import com.quanorio.tougu.net.socket.utils.IOUtils;
import com.quanorio.tougu.net.socket.utils.MessagHandler;
import com.quanorio.tougu.net.socket.utils.MsgParser;
import com.quanorio.tougu.net.socket.utils.MsgWrapper;
import com.quanorio.tougu.net.socket.utils.PushErrorMessage;
import com.quanorio.tougu.net.socket.utils.ReceivedMessage;
import com.quanorio.tougu.net.socket.utils.SendNetMessage;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * connState normally moves NONE, then CONNECTING (set in send), then CONNECTED (socket open), then
 * LOGINED (login reply 200). Failures set EXCEPTION, and a 103 or 107 login reply returns it to
 * NONE.
 */
public class JrjSocketPushEasyNet {

   
    //连接初始状态
    public final static int STATUS_NONE = 0;
    //连接中
    public final static int STATUS_CONNECTING = 1;
    //连接成功
    public final static int STATUS_CONNECTED = 2;
    //认证登录成功
    public final static int STATUS_LOGINED = 3;
    //连接异常
    public final static int STATUS_EXCEPTION = 4;
    //最大连接超时
    private static final int CONNECTION_TIMEOUT = 10000;
    //SO超时
    private static final int SO_TIMEOUT = 10000;
    //实时行情服务器
    private static final String QUOTES_SERVER_IP = "s2.quotes.example";

    //实时行情服务器端口
    private static final int QUOTES_SERVER_PORT = 8601;

    //接受数据包的缓存 100kb
    private static final int RECEIVER_BUFFER_SIZE = 100 * 1024;
    //最大连接次数
    private static final int MAX_CONNECTION_RETRY = 3;

    //一级推送服务器IP
    public static String LEVEL1_SERVER_IP = Utils.getSpValue(JrjSocketPushEasyNet.LEVEL1_SERVER_IP_KEY, "203.0.113.10");

    //一级推送服务器端口
    public static int LEVEL1_SERVER_PORT = Utils.getSpValue(JrjSocketPushEasyNet.LEVEL1_SERVER_PORT_KEY, 8611);

    //一级推送服务器key
    public static final String LEVEL1_SERVER_IP_KEY = "TALRINEX_HQ_IP";

    //一级推送服务器key
    public static final String LEVEL1_SERVER_PORT_KEY = "TALRINEX_HQ_PORT";

    //socket 心跳无服务器响应 超过120秒重连socket
    public static final long MAX_SERVER_HEARTBEAT = 2 * 60 * 1000;

    //阻塞队列
    private final ArrayBlockingQueue<SendNetMessage> mQueue = new ArrayBlockingQueue<SendNetMessage>(30);

    //发送socket请求
    private final Hashtable<Integer, SendNetMessage> hasSendRequest = new Hashtable<Integer, SendNetMessage>();

    //存放推送请求 key 为 nSecurityID
    private final Hashtable<String, SendNetMessage> pushRequests = new Hashtable<String, SendNetMessage>();

    private static final String TAG = JrjSocketPushEasyNet.class.getName();

    /**
     * Worker threads are replaced, never restarted: send() creates a new connector,
     * checkSendAndReceiver() creates a sender or receiver only when the old one is null or dead,
     * and stop() interrupts and nulls all three.
     */
    private Thread connector;
    private Thread sender;
    private Thread receiver;
    /**
     * Connector.doConnect writes the socket and its streams and doDisconnect nulls them. Sender
     * and Receiver use the stream fields directly, so any use after a disconnect throws and lands
     * in their catch blocks.
     */
    private Socket mySocket;
    private InputStream inputStream;
    private OutputStream outputStream;
    /**
     * Connector of the most recent attempt; processLevelType reads its host name to set the user's
     * level, and its original message to reconnect.
     */
    private Connector realConnector;

    //连接状态
    private volatile int connState;
    /**
     * Turns Connector progress into status callbacks on the message that triggered the connection.
     */
    private MessagHandler messagHandler;

    /**
     * Bound to the main looper, so callBackMsgRequest runs listeners on the UI thread.
     */
    private Handler uiWork;
    //包ID
    private volatile Integer packetId = 0;

    /**
     * Created lazily under the class lock in getIns() with the application's base context.
     */
    private static volatile JrjSocketPushEasyNet INSTANCE = null;

    //上次服务器心跳时间
    private long lastServerMessage = 0;
    //lock
    private ReentrantLock lock = new ReentrantLock();

    //退出位
    private volatile boolean mQuit = false;

    public static JrjSocketPushEasyNet getIns() {

        synchronized (JrjSocketPushEasyNet.class) {
            if (JrjSocketPushEasyNet.INSTANCE == null) {
                INSTANCE = new JrjSocketPushEasyNet(JrjMyApplication.getInstance().getBaseContext());
            }
            return INSTANCE;
        }
    }

    private JrjSocketPushEasyNet(Context context) {
        messagHandler = new MessagHandler(context);
        uiWork = new Handler(Looper.getMainLooper());
    }
    
    /**
     * Clears the quit flag without touching any thread. send() and checkSendAndReceiver() also
     * clear it, so the next send undoes an earlier stop().
     */
    public void resetmQuit() {
    	mQuit = false;
    }

    /**
     * 创建连接信号
     *
     * @return
     */
    public static SendNetMessage getStartConnectMessage() {
        // A bare message that only triggers a connection; with no nSecurityID it is not recorded
        // in pushRequests.
        return new SendNetMessage();
    }

    public void send(SendNetMessage sendNetMessage) {
        // Defaults to queuing the message for the Sender as well as ensuring a connection.
        send(sendNetMessage, true);
    }

    public synchronized void send(SendNetMessage sendNetMessage, boolean isStartReceiver) {

        if (sendNetMessage == null) {
            return;
        }

        try {

            if (hasSendRequest != null) {

                synchronized (pushRequests) {
                    // Only the first message for a given security ID is stored. A later message
                    // with the same ID is still queued but does not replace the stored one, so
                    // reconnects and callbacks use the first.
                    if (!StringUtils.isEmpty(sendNetMessage.nSecurityID) && pushRequests.get(sendNetMessage.nSecurityID) == null) {
                        pushRequests.put(sendNetMessage.nSecurityID, sendNetMessage);
                    }
                }
            }
            // Clearing the quit flag here lets new Sender and Receiver loops run after an earlier
            // stop().
            mQuit = false;

            // A new attempt starts when there was never a connection, when the last one failed, or
            // when no connector thread exists. It also starts when the server has been silent
            // longer than MAX_SERVER_HEARTBEAT (120000 ms): a last message at t and a send at
            // t+130 s qualifies. A lastServerMessage of 0 means nothing has arrived since the last
            // attempt, so the timeout test is skipped.
            if (connState == STATUS_NONE || //无连接状态
                    connState == STATUS_EXCEPTION ||
                    (lastServerMessage > 0 && ((System.currentTimeMillis() - lastServerMessage) > MAX_SERVER_HEARTBEAT)) ||
                    connector == null) {

                // Messages of this type never open a connection. They return here unqueued, though
                // they may already be recorded in pushRequests above.
                if (sendNetMessage instanceof UnConnSendMessage) {
                    return;
                }

                //连接中
                connState = 1;
                // Reset so the staleness test cannot fire again until the Receiver records a
                // message on the new connection.
                lastServerMessage = 0;
                // Tablets, logged-out users and logged-in users with level type 1 go to the
                // level-1 push server; any other logged-in user goes to the real-time quotes
                // server. processLevelType falls back to level 1 if the quotes server rejects the
                // login.
                if (Utils.isTabletDevice(JrjMyApplication.getInstance().getBaseContext())) {
                    realConnector = new Connector(sendNetMessage, LEVEL1_SERVER_IP, LEVEL1_SERVER_PORT);
                    connector = new Thread(realConnector);
                } else {
                    if (!UserInfo.getInstance().isLogin()) {
                        realConnector = new Connector(sendNetMessage, LEVEL1_SERVER_IP, LEVEL1_SERVER_PORT);
                        connector = new Thread(realConnector);
                    } else if (UserInfo.getInstance().isLogin() && UserInfo.getInstance().getLevelType() == 1) {
                        realConnector = new Connector(sendNetMessage, LEVEL1_SERVER_IP, LEVEL1_SERVER_PORT);
                        connector = new Thread(realConnector);
                    } else {
                        realConnector = new Connector(sendNetMessage, QUOTES_SERVER_IP, QUOTES_SERVER_PORT);
                        connector = new Thread(realConnector);
                    }
                }
                connector.start();
            }

            if (isStartReceiver) {
                // contains() keeps the same message object from being queued twice. add() throws
                // IllegalStateException when all 30 slots are full; the catch below only logs it,
                // so the message is dropped.
                if (!mQueue.contains(sendNetMessage)) {
                    mQueue.add(sendNetMessage);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查发送器,接收器线程
     */
    private synchronized void checkSendAndReceiver() {
        // Called by the Connector after an attempt. Sender and Receiver start only once the socket
        // is connected, and a live thread is reused rather than duplicated.
        if (connState == STATUS_CONNECTED || connState == STATUS_LOGINED) {
            if (mQuit) {
                mQuit = false;
            }
            if (sender == null || !sender.isAlive()) {
                sender = new Thread(new Sender());
                sender.start();
            }
            if (receiver == null || !receiver.isAlive()) {
                receiver = new Thread(new Receiver());
                receiver.start();
            }
        }
    }

    /**
     * 根据登录响应状态处理用户等级
     *
     * @param status
     */
    private void processLevelType(int status) {
        // Runs on the Receiver thread after each login reply. For status 200 with an unset level
        // (0), the current connector's host decides: the level-1 host gives level 1, the quotes
        // host gives level 2 and true level 2. A level that is already set is left alone.
        if (200 == status) {
            if (UserInfo.getInstance().getLevelType() == 0) {
                if (realConnector != null && realConnector.getHostName().equals(LEVEL1_SERVER_IP)) {
                    UserInfo.getInstance().setLevelType(1);
                } else if (realConnector != null && realConnector.getHostName().equals(QUOTES_SERVER_IP)) {
                    UserInfo.getInstance().setLevelType(2);
                    UserInfo.getInstance().setTrueLevelType(2);
                }
            }
        } else if (103 == status || 107 == status) {
            // Status 103 or 107 from the quotes server: the Receiver has just set connState to
            // STATUS_NONE, so this send() starts a new Connector. Because the level is now 1, the
            // server choice in send() picks the level-1 host. Passing false keeps the original
            // message out of the send queue.
            if (realConnector != null && realConnector.getHostName().equals(QUOTES_SERVER_IP)) {
                //降为1级
                UserInfo.getInstance().setLevelType(1);
                //重连1级
                this.send(realConnector.getSendMsg(), false);
            }
        }
    }


    /**
     * 清理md数据
     */
    public void clearMQueue() {
        // Each queued message's listener is cleared before the queue is emptied. pushRequests is
        // untouched, so sendReconnectMessage can still replay subscriptions.
        try {
            Iterator<SendNetMessage> itr1 = mQueue.iterator();
            while (itr1.hasNext()) {
                SendNetMessage sendNetMessage = itr1.next();
                if (sendNetMessage.getMsgListener() != null) {
                    sendNetMessage.getMsgListener().clear();
                }
            }
            mQueue.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 主动关闭线程
     */
    public synchronized void stop() {
        // The quit flag and queue are cleared at once on the caller's thread. Closing streams and
        // interrupting threads happens on a separate thread holding lock, so concurrent stop()
        // calls tear down one after another. Sender and Receiver call stop() themselves, so the
        // interrupt may reach the calling thread.
        mQuit = true;
        clearMQueue();
        new Thread() {
            public void run() {
                lock.lock();
                try {
                    doDisconnect();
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
     * 断线重连
     */
    public synchronized void reConnect() {
        // Only re-queues recorded requests and opens no connection. The messages wait in the queue
        // until a Sender is running and logged in.
        sendReconnectMessage();
        // 之前注册的监听器进行断线重连
    }

    public void sendReconnectMessage() {
        try {
            // Every entry still in pushRequests is replayed; entries removed by
            // cancelRequestCallback are not.
            if (pushRequests != null && pushRequests.size() > 0) {

                Set<String> keys = pushRequests.keySet();
                Iterator<String> it = keys.iterator();
                SendNetMessage ppm = null;
                String key = null;
                while (it.hasNext()) {
                    key = it.next();
                    ppm = pushRequests.get(key);
                    // offer() skips a request while the 30-slot queue is full. Every other recorded
                    // push request is queued again.
                    mQueue.offer(ppm);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 断开连接但未通知UI
     */
    private synchronized void doDisconnect() {
        // Closes input, output and socket in that order, ignoring close errors, and nulls each
        // field so later checks see no connection. It does not change connState or notify anyone;
        // callers set the state.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ex) {
            }
            inputStream = null;
        }

        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException ex) {
            }
            outputStream = null;
        }
        if (mySocket != null) {
            try {
                // A socket that never connected is dropped here without close().
                if (mySocket.isConnected()) {
                    mySocket.close();
                }
            } catch (Exception ex) {
            }
            mySocket = null;
        }
    }

    /**
     * One connection attempt to a fixed host and port. It keeps the triggering message for status
     * callbacks and for the level-1 retry in processLevelType.
     */
    private class Connector implements Runnable {
        private SendNetMessage sendMsg;
        private String hostName;
        private int port;
        private boolean isStop = false;

        public Connector(SendNetMessage msg, String hostName, int port) {
            this.sendMsg = msg;
            this.hostName = hostName;
            this.port = port;
        }

        public void run() {
            // Synchronizing on the connector keeps one Connector's run and doConnect from
            // overlapping. Separate attempts each have their own Connector and are not serialized
            // by this lock.
            synchronized (this) {
                if (sendMsg == null) {
                    return;
                }
                // Status codes posted on the triggering message: 1 when the attempt begins, 3 on
                // failure, 2 when doConnect returns normally.
                messagHandler.postStatus(this.sendMsg.setStatus(1), null);
                try {
                    //断开连接
                    doDisconnect();
                    //建立连接
                    doConnect(new InetSocketAddress(NetConfig.localHost(this.hostName), port));
                } catch (Exception e) {
                    //连接异常
                    connState = STATUS_EXCEPTION;
                    messagHandler.postStatus(this.sendMsg.setStatus(3), null);
                    return;
                }
                // Also reached when doConnect returned early because of the quit flag. connState
                // is then still STATUS_CONNECTING, so checkSendAndReceiver starts nothing.
                messagHandler.postStatus(this.sendMsg.setStatus(2), null);
                //检查send和receiver
                checkSendAndReceiver();
            }
        }

        /**
         * 建立连接
         *
         * @param inetSocketAddress
         * @throws IOException
         */
        private synchronized void doConnect(SocketAddress inetSocketAddress) throws IOException {
            // Any failure, including a connect timeout after CONNECTION_TIMEOUT (10 s), is wrapped
            // in IOException so run() sets STATUS_EXCEPTION.
            try {

                //处理线程退出位
                if (mQuit) {
                    // With the quit flag set, no socket is opened.
                    return;
                }

                //设置连接
                mySocket = new Socket();

                if (mySocket == null) {
                    throw new IOException("socket conn error!");
                }
                // Reads block at most SO_TIMEOUT (10 s) before a SocketTimeoutException. Nagle's
                // algorithm is off, so small frames such as heartbeats go out at once.
                mySocket.setSoTimeout(SO_TIMEOUT);
                mySocket.setReceiveBufferSize(RECEIVER_BUFFER_SIZE);
                mySocket.setKeepAlive(true);
                mySocket.setTcpNoDelay(true);

                //连接服务器之后
                mySocket.connect(inetSocketAddress, CONNECTION_TIMEOUT);
                inputStream = mySocket.getInputStream();
                outputStream = mySocket.getOutputStream();
                // STATUS_CONNECTED lets the Receiver start reading the login reply. The Sender
                // still waits for STATUS_LOGINED before writing queued messages.
                connState = STATUS_CONNECTED;

                //发送登录信息
                String userId = UserInfo.getInstance().getUserId();
                String appVersion = DeviceStatus.getInstance(JrjMyApplication.get()).getAppver();
                String deviceId = DeviceStatus.getInstance(JrjMyApplication.get()).getDevid();
                // The login payload is five fields joined by '|', e.g.
                // userId|accessToken|6000001|appVersion|deviceId, where the second and third
                // fields are literals. A null user ID becomes the text null.
                String loginMsg = userId + "|accessToken|6000001|" + appVersion + "|" + deviceId;
                outputStream.write(MsgWrapper.getLoginMsg(loginMsg));
                outputStream.flush();

            } catch (Exception e) {
                e.printStackTrace();
                // The original exception is kept as the cause.
                throw new IOException(e);
            }
        }

        private SendNetMessage getSendMsg() {
            return sendMsg;
        }

        private String getHostName() {
            return hostName;
        }
    }

    /**
     * 执行发送
     */
    private class Sender implements Runnable {
        /**
         * Loops until stop() sets mQuit, writing only while STATUS_LOGINED.
         */
        public void run() {
            while (!mQuit) {
                try {
                    while (connState != STATUS_LOGINED) {
                        try {
                            // While not logged in it sleeps in one-second steps; an interrupt ends
                            // the thread only if the quit flag is set.
                            Thread.sleep(1000l);
                        } catch (InterruptedException e) {
                            if (mQuit) {
                                return;
                            }
                        }
                    }
                    // Waiting at most five seconds means an idle connection sends a heartbeat
                    // about every five seconds.
                    SendNetMessage sendNetMessage = mQueue.poll(5, TimeUnit.SECONDS);
                    // If the state changed during the wait, the message is put back and waits for
                    // the next login.
                    if (connState != STATUS_LOGINED) {
                        if (sendNetMessage != null) {
                            mQueue.add(sendNetMessage);
                        }
                        continue;
                    }
                    // null means the five-second wait expired with nothing queued.
                    if (sendNetMessage == null) {
                        //心跳包
                        outputStream.write(MsgWrapper.getHeartBeatMsg());
                        outputStream.flush();
                    } else if (sendNetMessage.dataType == -100) {
                        // A message with dataType -100 is written as a heartbeat frame instead of
                        // its own bytes.
                        outputStream.write(MsgWrapper.getHeartBeatMsg());
                    } else {
                        byte[] sendBuffer = sendNetMessage.getMsgByte();
                        outputStream.write(sendBuffer);
                        outputStream.flush();
                    }
                } catch (InterruptedException e) {
                    // Every failure takes the same path: mark the connection failed, tear it down
                    // and broadcast a connection error. stop() sets mQuit before returning, so the
                    // loop condition then ends the thread.
                    connState = STATUS_EXCEPTION;
                    getIns().stop();
                    JrjMyApplication.get().sendPushConnectError();
                    e.printStackTrace();
                    if (mQuit) {
                        break;
                    }
                } catch (SocketException e) {
                    connState = STATUS_EXCEPTION;
                    getIns().stop();
                    JrjMyApplication.get().sendPushConnectError();
                    if (mQuit) {
                        break;
                    }
                } catch (IOException e) {
                    connState = STATUS_EXCEPTION;
                    getIns().stop();
                    JrjMyApplication.get().sendPushConnectError();
                    e.printStackTrace();
                } catch (Exception e) {
                    connState = STATUS_EXCEPTION;
                    getIns().stop();
                    JrjMyApplication.get().sendPushConnectError();
                    if (mQuit) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * 执行接收
     */
    private class Receiver implements Runnable {

        /**
         * Follows the Sender's lifecycle but reads while either connected or logged in, because
         * the login reply must be read before the state can reach STATUS_LOGINED.
         */
        @Override
        public void run() {
            while (!mQuit) {
                try {
                    while (connState != JrjSocketPushEasyNet.STATUS_LOGINED && connState != JrjSocketPushEasyNet.STATUS_CONNECTED) {
                        Thread.sleep(1000);
                    }
                    // available() does not block; with nothing buffered, the loop goes straight
                    // round again.
                    if (inputStream.available() > 0) {
                        //ff ff 是否存在 getFlow();
                        int flag = 0;

                        try {
                            // Any error reading the marker counts as no frame start (0), and the
                            // loop tries again.
                            flag = getFlow();
                        } catch (Exception e) {
                            flag = 0;
                        }

                        // A frame is read only when the marker equals -1; any other value is
                        // discarded and scanning continues with the next read.
                        if (flag == -1) {
                            try {
                                //0 getShort
                                int msgType = IOUtils.readSmallInt(inputStream);

                                //2 getLength
                                int length = IOUtils.readSmallInt(inputStream);

                                //5 data
                                if (length < 4 || length > 1024 * 512) {
                                    throw new SocketException();
                                }
                                // length counts four bytes beyond the payload, so length 20 gives
                                // a 16-byte data array. Values under 4 or over 524288 were
                                // rejected just above as a broken stream.
                                byte[] data = new byte[length - 4];
                                int pos = 0;
                                // read() may return fewer bytes than asked, so it loops until the
                                // buffer is full; a negative count means the peer closed the
                                // stream.
                                while ((pos < data.length)) {
                                    int count = inputStream.read(data, pos, data.length - pos);
                                    if (count < 0) {
                                        throw new SocketException();
                                    }
                                    pos += count;
                                }

                                // The expected check value is the length XORed with 0xAAAAAAAA. A
                                // frame whose trailing value differs is dropped without failing
                                // the connection.
                                int destVerify = length ^ (0xaa << 24 | 0xaa << 16 | 0xaa << 8 | 0xaa);

                                int srcVerify = getVerify();
                                //解析数据
                                if (srcVerify == destVerify) {
                                    // Null beans are ignored and do not refresh the
                                    // server-activity time.
                                    ReceivedMessage bean = MsgParser.parserMsg(msgType, data);
                                    if (bean != null) {

                                        //记录服务器最后一次心跳时间
                                        lastServerMessage = System.currentTimeMillis();

                                        //处理服务器端返回登陆消息
                                        if (bean.getType() == 10000) {
                                            // Type 10000 only refreshes the activity time, which
                                            // keeps send() from treating the link as stale.
                                            continue;
                                        } else if (bean.getType() == 10001) {
                                            // Login reply: 200 moves to STATUS_LOGINED and
                                            // releases the Sender, 103 or 107 drops to
                                            // STATUS_NONE, and other codes leave the state as it
                                            // was.
                                            LoginMessage loginMessage = (LoginMessage) bean;
                                            //登陆成功
                                            if (200 == loginMessage.getnResponseStatus()) {
                                                connState = STATUS_LOGINED;//处理登录成功
                                            } else if (103 == loginMessage.getnResponseStatus() || 107 == loginMessage.getnResponseStatus()) {
                                                //身份校验失败
                                                connState = STATUS_NONE;
                                            }
                                            //处理用户等级异常，调用实时行情连接 或者 更新本地用户信息
                                            processLevelType(loginMessage.getnResponseStatus());
                                            continue;
                                        } else if (bean.getType() == 10400) {
                                            try {
                                                if (bean instanceof PushErrorMessage) {
                                                    PushErrorMessage push = ((PushErrorMessage) bean);
                                                    // Command 106 forces a full stop and a repeat-login
                                                    // notice. The state ends as STATUS_NONE, so the next
                                                    // send() reconnects. Other push error commands are
                                                    // ignored.
                                                    if (push.nCmdId == 106) {
                                                        //退出登陆 去掉连接 异常
                                                        connState = STATUS_EXCEPTION;
                                                        JrjMyApplication.get().sendRepeatLoginError();
                                                        JrjSocketPushEasyNet.getIns().stop();
                                                        connState = STATUS_NONE;
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            continue;
                                        }


                                        // 解析后将消息发送到接收监听线程
                                        callBackMsgRequest(bean);
                                    }
                                }

                            } catch (Exception e) {
                                throw e;
                            }

                        }
                    }
                } catch (InterruptedException e) {
                    // As in the Sender, each failure tears the connection down and posts a
                    // connection error. stop() has set mQuit, so the loop then exits.
                    e.printStackTrace();
                    getIns().stop();
                    JrjMyApplication.get().sendPushConnectError();
                    if (mQuit) {
                        break;
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                    getIns().stop();
                    JrjMyApplication.get().sendPushConnectError();
                    //异常
                    connState = STATUS_EXCEPTION;
                    if (mQuit) {
                        break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    getIns().stop();
                    JrjMyApplication.get().sendPushConnectError();
                    //异常
                    connState = STATUS_EXCEPTION;
                    if (mQuit) {
                        break;
                    }
                } catch (Exception e) {
                    //异常
                    connState = STATUS_EXCEPTION;
                    getIns().stop();
                    JrjMyApplication.get().sendPushConnectError();
                    if (mQuit) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * 自定义信号解析
     *
     * @return
     * @throws IOException
     */
    private int getFlow() throws IOException, Exception {
        //获取tcp信号
        return IOUtils.readSmallInt(inputStream);
    }


    /**
     * 依托tcp协议进行校验信号
     *
     * @return
     * @throws IOException
     */
    private int getVerify() throws IOException {
        // Reads the check value that follows the frame's payload.
        return IOUtils.readSmallInt(inputStream);
    }

    /**
     * 取消推送请求回调
     *
     * @param id
     */
    public void cancelRequestCallback(String id) {
        // Removing the entry stops callbacks for that ID and keeps it out of later reconnect
        // replays. A copy already in mQueue is still sent.
        if(!StringUtils.isEmpty(id)) {
            pushRequests.remove(id);
        }
    }


    /**
     * 根据nSecurityID 回调对应的sendNetMessage消息
     *
     * @param receivedMessage
     */
    public void callBackMsgRequest(final ReceivedMessage receivedMessage) {

        // The key is the security ID as text, matching the string key stored by send(). Messages
        // for an unknown ID are dropped.
        SendNetMessage temp = pushRequests.get("" + receivedMessage.getnSecurityID());

        final SendNetMessage pushRequst = temp;

        if (pushRequst != null) {
            uiWork.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read again on the main thread, so one cleared in the
                    // meantime is skipped.
                    if (pushRequst.getMsgListener() != null) {
                        pushRequst.getMsgListener().onReceiveData(receivedMessage);
                    }

                }
            });
        }

    }

}
