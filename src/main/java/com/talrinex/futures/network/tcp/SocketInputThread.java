/*
 * Reads frames from the FuturesTcpClient input stream in a loop, polling once a second until the
 * client reports a connection. A frame starts with three header bytes. Header 02 02 01 is the
 * login reply: it marks the client logged in and resends the last sent message. Headers 02 04 01
 * and 02 04 02 carry quote data as a two-byte big-endian length plus a JSON body, which is parsed
 * and posted on EventBus as a QuoteRequestEvent. Every other header is read and ignored.
 */
package com.talrinex.futures.network.tcp;

import com.talrinex.futures.event.QuoteRequestEvent;
import com.ypy.eventbus.EventBus;

import java.io.InputStream;
import java.util.ArrayList;

public class SocketInputThread extends Thread {

    /**
     * Setting this false ends the loop once the current read returns, which can take up to the
     * socket's 50-second read timeout.
     */
    private volatile boolean isStart = true;
    private static String TAG = "socket";

    public void setStart(boolean start) {
        isStart = start;
    }

    @Override
    public void run() {
        while (isStart) {
            // getInstance creates a new client, and starts connecting, if the old one was
            // released.
            while (isStart && (FuturesTcpClient.getInstance() == null || !FuturesTcpClient.getInstance().isConnect())) {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (isStart) {
                // Each call reads at most one frame.
                readSocket();
            }
        }
    }

    public void readSocket() {
        InputStream inputStream = FuturesTcpClient.getInstance().getInputStream();
        if (inputStream == null) {
            return;
        }
        try {
            //1️⃣读取校检头
            int head = inputStream.read();
            int head2 = inputStream.read();
            int head3 = inputStream.read();

            if (head == 0x02 && head2 == 0x02 && head3 == 0x01) {
                FuturesTcpClient.getInstance().setIsLogin(true);
                //--------如果有发送过消息，就重新发送 ↓-----------
                if (FuturesTcpClient.lastSendMessage != null) {
                    // This restores the last request on the new session, in the same type it was
                    // first sent with.
                    FuturesTcpClient.getInstance().sendMessage(FuturesTcpClient.getInstance().lastSendMessage, FuturesTcpClient.lastMessageType);
                }
                //--------如果有发送过消息，就重新发送 ↑-----------
            } else if (head == 0x02 && head2 == 0x02 && head3 == 0x02) {
            } else if (head == 0x02 && head2 == 0x02 && head3 == 0x03) {
            } else if (head == 0x02 && head2 == 0x02 && head3 == 0x02) {
            } else if (head == 0x02 && head2 == 0x03 && head3 == 0x02) {
            } else if (head == 0x02 && head2 == 0x03 && head3 == 0x03) {
            } else if (head == 0x02 && head2 == 0x03 && head3 == 0x01) {
            } else if ((head == 0x02 && head2 == 0x04 && head3 == 0x01) || (head == 0x02 && head2 == 0x04 && head3 == 0x02)) {
                // 行情数据：两字节长度后跟数据体
                int lengthBuffer0 = inputStream.read();
                int lengthBuffer1 = inputStream.read();
                int dataLength;
                byte[] byte_data = null;
                if (lengthBuffer0 >= 0) {
                    if (lengthBuffer1 < 0) {
                        lengthBuffer1 = lengthBuffer1 + 256;
                    }
                    dataLength = lengthBuffer0 * 256 + lengthBuffer1;// byte02+ byte03的表示字节

                    if (dataLength > 0) {
                        byte_data = new byte[dataLength];

                        // 直到读取完数据
                        int len = 0;
                        // A single read may return fewer bytes than asked, so reading repeats
                        // until dataLength bytes have arrived.
                        while (len < dataLength) {
                            len += inputStream.read(byte_data, len, dataLength - len);
                        }
                    }
                }
                //-------------数据处理--------------
                if (byte_data != null && byte_data.length > 0) {
                    // The body is decoded with the platform default charset, matching how
                    // sendMessage encodes.
                    String sendWs = new String(byte_data);
                    // The third header byte is both the event's type and the choice of parser:
                    // 0x01 for the quote list, 0x02 for details.
                    QuoteRequestEvent actionEvent = new QuoteRequestEvent(head3);
                    actionEvent.setBodyType(head3);
                    if (head3 == 0x01) {
                        ArrayList<SymbolQuoteInfo> symbolQuoteInfoS = SocketDataParseUtil.parseMicroDiskInfo(sendWs);
                        // An empty list, which is also what a parse failure yields, posts no
                        // event.
                        if (symbolQuoteInfoS!=null && symbolQuoteInfoS.size()>0 ) {
                            actionEvent.setMicroDiskInfoList(symbolQuoteInfoS);
                            EventBus.getDefault().post(actionEvent);
                        }
                    } else if (head3 == 0x02) {//详情行情
                        SymbolDetailsQuoteInfo symbolDetailsQuoteInfo = SocketDataParseUtil.parseDetailsMoreInfo(sendWs);
                        if (symbolDetailsQuoteInfo != null) {
                            actionEvent.setSymbolDetailsQuoteInfo(symbolDetailsQuoteInfo);
                            EventBus.getDefault().post(actionEvent);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
