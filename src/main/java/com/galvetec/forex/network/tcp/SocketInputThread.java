/*
 * Loops reading frames from the shared ForexTcpClient connection and routes each by its first
 * three header bytes. A login reply marks the client logged in and posts SocketLoginEvent. A quote
 * frame's length-prefixed body is parsed into SymbolQuoteInfo and posted as QuoteRequestEvent, and
 * a heartbeat is answered at once. Since getInstance connects on first use, this loop can open the
 * connection.
 */
package com.galvetec.forex.network.tcp;

import com.galvetec.forex.common.Constants;
import com.galvetec.forex.common.NetWorkDataParseUtil;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.QuoteRequestEvent;
import com.galvetec.forex.model.SocketLoginEvent;
import com.galvetec.forex.model.SymbolQuoteInfo;
import com.tech.galvetec.MyApplication;
import com.ypy.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;

public class SocketInputThread extends Thread {
    /**
     * Volatile so that setStart(false) from another thread is seen; the flag is checked only
     * between reads.
     */
    private volatile boolean isStart = true;
    private static String TAG = "socket";

    public void setStart(boolean isStart) {
        this.isStart = isStart;
    }

    @Override
    public void run() {
        // Nothing is read while no network is reported; if the client is not connected, the thread
        // waits five seconds and then reads from whatever stream the client holds.
        while (isStart) {
            if (Utils.isNetworkConnected(MyApplication.mContext)) {
                if (ForexTcpClient.getInstance()==null || !ForexTcpClient.getInstance().isConnect()) { // 请求行情异常
                    try {
                        sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                readSocket();
            }
        }
    }

    public void readSocket() {
        InputStream in;
        byte[] msgBody;
        in = ForexTcpClient.getInstance().getInputStream();

        int length = 0;
        if (in != null) {
            try {
                // Each read returns one byte as 0 to 255, or -1 at end of stream; any exception
                // ends this pass silently and run calls readSocket again.
                int lengthByte1 = in.read();// 包头第一个字节
                int lengthByte2 = in.read();// 包头第二个字节
                int type = in.read(); // 包头第三个字节
                int sumLength = in.read(); // 包头第四个字节
                int lenSum = in.read(); // 包头第五个字节

                if (lengthByte1 == 0x02 && lengthByte2 == 0x02
                        && type == 0x03) {// 登录返回包头
                    ForexTcpClient.getInstance().setIsLogin(true);
                    EventBus.getDefault().post(new SocketLoginEvent());
                } else if (lengthByte1 == 0x02 && lengthByte2 == 0x03
                        && type == 0x03) {// 行情.
                    if (sumLength >= 0) {
                        ForexTcpClient.lastServerMessage = System
                                .currentTimeMillis();
                        // Big-endian length when lenSum >= 0. For example, 0x01, 0x2C gives 256 +
                        // 44 = 300.
                        length = (sumLength * 256)
                                + (lenSum >= 0 ? lenSum : (256 + lenSum));
                        if (length > 0) {
                            msgBody = new byte[length];
                            int index = 0;
                            // read may return fewer bytes than asked, so the loop keeps filling
                            // the rest of msgBody until the full length has arrived.
                            while (index < msgBody.length) {
                                int byteLength = in.read(msgBody, index,
                                        msgBody.length - index);
                                index += byteLength;
                            }
                        } else {
                            msgBody = null;
                        }
                    } else {
                        msgBody = null;
                    }
                    if (msgBody != null && msgBody.length > 0) {
                        String receivedString;
                        // ISO-8859-1 maps each byte to a char of the same value, so the parser
                        // sees the raw bytes unchanged.
                        receivedString = new String(msgBody, "ISO-8859-1");
                        ArrayList<SymbolQuoteInfo> microDiskInfoList = NetWorkDataParseUtil
                                .parseMicroDiskInfo(receivedString);

                        if (microDiskInfoList != null
                                && microDiskInfoList.size() > 0) {
                            QuoteRequestEvent event = new QuoteRequestEvent(
                                    microDiskInfoList);
                            EventBus.getDefault().post(event);
                        }
                    }
                } else if (lengthByte1 == 0x01 && lengthByte2 == 0x01
                        && type == 0x03) {// 心跳
                    // Answered on this reading thread; a failed write ends up in the catch blocks
                    // below.
                    ForexTcpClient.getInstance().sendMsg(Constants.HEART_RESPONSE_HEADER);
                }

            } catch (SocketException e) {
            } catch (IOException e) {
            } catch (Exception e) {
            }
        }
    }
}
