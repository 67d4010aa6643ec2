/*
 * Lazily created singleton that turns stock subscription and withdrawal requests into
 * SendNetMessage and UnConnSendMessage objects and hands them to the JrjSocketPushEasyNet
 * singleton. Every request is keyed and addressed by the numeric market prefix from
 * IOUtils.getIntegerStockMarket joined to the stock code, and its content appends "=+items" to
 * subscribe or "=-items" to withdraw pushed item numbers. Replies reach anonymous
 * ReceiveMsgListener instances, which route each object to a typed callback by instanceof checks.
 * The codes 000001, 399001 and 399006 get an extra type-170 request in place of the type-66
 * request. Each close method must get the same market and code as its subscribe call, because it
 * cancels callbacks under that same prefix-plus-code key.
 */
package com.quanorio.tougu.control;

import com.quanorio.tougu.net.jrjNet.QuoteInfoCallback;
import com.quanorio.tougu.net.jrjNet.SnapshotCalcCallback;
import com.quanorio.tougu.net.jrjNet.SnapshotCallback;
import com.quanorio.tougu.net.jrjNet.SpecialKlineMinCallback;
import com.quanorio.tougu.net.jrjNet.TradeRecordCallback;
import com.quanorio.tougu.net.jrjNet.TradeScaleStatCallback;
import com.quanorio.tougu.net.jrjNet.UdaInfoCallback;
import com.quanorio.tougu.net.socket.JrjSocketPushEasyNet;
import com.quanorio.tougu.net.socket.messagebean.QuoteInfoMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotCalcMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotMessage;
import com.quanorio.tougu.net.socket.messagebean.SpecialKlineMinMessage;
import com.quanorio.tougu.net.socket.messagebean.TradeRecordMessage;
import com.quanorio.tougu.net.socket.messagebean.TradeScaleStatMessage;
import com.quanorio.tougu.net.socket.messagebean.UdaInfoMessage;
import com.quanorio.tougu.net.socket.messagebean.UnConnSendMessage;
import com.quanorio.tougu.net.socket.utils.IOUtils;
import com.quanorio.tougu.net.socket.utils.ReceiveMsgListener;
import com.quanorio.tougu.net.socket.utils.SendNetMessage;
import com.quanorio.tougu.utils.StringUtils;

public class PushMessageControl {
    public final String TAG = "PushMessageControl";

    /**
     * volatile is needed for the double-checked locking in getIns, so a thread reading a non-null
     * reference also sees a fully constructed object.
     */
    private static volatile PushMessageControl ins;

    /**
     * Private so that getIns is the only way to obtain the instance.
     */
    private PushMessageControl() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from creating two instances.
     */
    public static PushMessageControl getIns() {
        if (ins == null)
            synchronized (PushMessageControl.class) {

                if (ins == null)
                    ins = new PushMessageControl();

            }
        return ins;
    }

    /**
     * 获取大盘快速、Tick、K线数据
     *
     * @param marketType 市场：cn表示深圳，cn.sh表示上海
     * @param code       股票代码
     * @param callback   回调
     */
    public void getStockFundLandData(final String marketType, final String code, final TradeRecordCallback callback) {
        // Forwards only TradeRecordMessage objects to the callback; any other reply type, and any
        // reply when callback is null, is dropped.
        ReceiveMsgListener receiveMsgListener = new ReceiveMsgListener() {
            @Override
            public void onReceiveData(Object object) {
                if (object != null) {
                    if (object instanceof TradeRecordMessage) {// 大单、小单
                        if (callback != null) {
                            callback.call((TradeRecordMessage) object);
                        }
                    }
                }
            }

            // Connection lifecycle events are ignored by this listener.
            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectSuccess() {

            }

            @Override
            public void onConnectError() {

            }
        };

        // Subscribes items 100, 110, 130 and 702 with reply type 100; with P the prefix for
        // "cn.sh" and code 600036 the content is "P600036=+100,+110,+130,+702".
        SendNetMessage sendNetMessage = new SendNetMessage(
                10010,//查询请求代码
                100, IOUtils.getIntegerStockMarket(marketType) + code,//回执类型、回执代码
                IOUtils.getIntegerStockMarket(marketType) + code + "=+100,+110,+130,+702",//发送的内容
                receiveMsgListener);
        JrjSocketPushEasyNet.getIns().send(sendNetMessage);

        // Codes other than the three listed get a 10020 request with reply type 66 whose content
        // is just prefix plus code; the three get a 10010 request adding item 170. Both requests
        // share the one listener, so their replies reach the same callback.
        if (!"000001".equals(code) && !"399001".equals(code) && !"399006".equals(code)) {
            sendNetMessage = new SendNetMessage(
                    10020,//查询请求代码
                    66, IOUtils.getIntegerStockMarket(marketType) + code,//回执类型、回执代码
                    IOUtils.getIntegerStockMarket(marketType) + code, receiveMsgListener);
            JrjSocketPushEasyNet.getIns().send(sendNetMessage);
        } else {
            sendNetMessage = new SendNetMessage(
                    10010,//查询请求代码
                    170, IOUtils.getIntegerStockMarket(marketType) + code,//回执类型、回执代码
                    IOUtils.getIntegerStockMarket(marketType) + code + "=+170",//发送的内容
                    receiveMsgListener);
            JrjSocketPushEasyNet.getIns().send(sendNetMessage);
        }
    }

    /**
     * 重新连接
     */
    public void reconnect() {
        // The fixed probe request from firstConnect is handed to send before reConnect is invoked.
        firstConnect();
        JrjSocketPushEasyNet.getIns().reConnect();
    }

    /**
     * 查询一次连接
     */
    public void firstConnect() {
        // Fixed request for code 600036 on the "cn.sh" market with reply type 66 and a null
        // listener, so this class receives nothing back from it.
        SendNetMessage sendNetMessage = new SendNetMessage(
                10020,//查询请求代码
                66, IOUtils.getIntegerStockMarket("cn.sh") + "600036",//回执类型、回执代码
                IOUtils.getIntegerStockMarket("cn.sh") + "600036",
                null);
        JrjSocketPushEasyNet.getIns().send(sendNetMessage);
    }

    /**
     * 关闭大盘快速、Tick、K线推送
     */
    public void closeStockFundLandDataPush(String marketType,String code) {
        UnConnSendMessage unConnSendMessage = null;
         // Withdraws the same four items that getStockFundLandData subscribed, using minus signs
         // in place of plus signs.
         unConnSendMessage = new UnConnSendMessage(
                10010,//查询请求代码
                100, IOUtils.getIntegerStockMarket(marketType) + code,//回执类型、回执代码
                IOUtils.getIntegerStockMarket(marketType) + code + "=-100,-110,-130,-702",//发送的内容
                null);
         JrjSocketPushEasyNet.getIns().send(unConnSendMessage);
        // Item 170 is withdrawn only for the three codes that subscribed it.
        if ("000001".equals(code) || "399001".equals(code) || "399006".equals(code)) {
            unConnSendMessage = new UnConnSendMessage(
                    10010,//查询请求代码
                    170, IOUtils.getIntegerStockMarket(marketType) + code,//回执类型、回执代码
                    IOUtils.getIntegerStockMarket(marketType) + code + "=-170",//发送的内容
                    null);
            JrjSocketPushEasyNet.getIns().send(unConnSendMessage);

        }
        // Runs after the withdrawal messages are handed over and uses the same prefix-plus-code
        // key the subscribe requests were built with.
        JrjSocketPushEasyNet.getIns().cancelRequestCallback(IOUtils.getIntegerStockMarket(marketType) + code);
    }

    /**
     * 获取全天快照
     *
     * @param marketType 市场：cn表示深圳，cn.sh表示上海
     * @param code       股票代码
     * @param start      开始时间
     * @param end        结束时间
     * @param call       回调
     */
    public void getFullStockData(String marketType, String code, int start, int end, ReceiveMsgListener call) {
        // An empty code or a null listener makes this a silent no-op with no request sent.
        if (StringUtils.isEmpty(code) || call == null) {
            return;
        }
        // The third argument packs the time range as start*1000+end, for example start 930 and end
        // 1130 give 931130, with content "prefix+code=930-1130"; very large start values overflow
        // the int.
        SendNetMessage sendNetMessage = new SendNetMessage(
                10020,
                65,
                start* 1000 + end,
                IOUtils.getIntegerStockMarket(marketType) + code,
                IOUtils.getIntegerStockMarket(marketType) + code + "=" + start + "-" + end,
                call);
        JrjSocketPushEasyNet.getIns().send(sendNetMessage);
    }

    /**
     * 关闭全天快照
     */
    public void closeFullStockData() {
    }

    /**
     * 获取快速信息
     *
     * @param marketType
     * @param code       股票代码
     * @param call       回调
     */
    public void getStockQuickData(String marketType, String type, String code, ReceiveMsgListener call) {
        // An empty code or a null listener makes this a silent no-op.
        if (StringUtils.isEmpty(code) || call == null) {
            return;
        }
        // Subscribes eight items, including 122 and 701, which the other overload does not
        // request.
        SendNetMessage sendNetMessage = new SendNetMessage(
                10010,
                100,
                IOUtils.getIntegerStockMarket(marketType) + code,
                IOUtils.getIntegerStockMarket(marketType) + code + "=+100,+110,+102,+165,+130,+122,+701,+702", call);
        // Only this overload clears the socket layer's queue, and it does so before its first
        // send.
        JrjSocketPushEasyNet.getIns().clearMQueue();
        JrjSocketPushEasyNet.getIns().send(sendNetMessage);
        // Code 000001 takes the 170 path only when type is not "s"; a null type also counts as not
        // "s". The other two codes take it whatever the type. For example code 000001 with type
        // "s" goes to the else branch and sends a type-66 request.
        if (("000001".equals(code) && !"s".equals(type)) || "399001".equals(code) || "399006".equals(code)) {// 指数大盘
            sendNetMessage = new SendNetMessage(
                    10010,
                    170,
                    IOUtils.getIntegerStockMarket(marketType) + code,
                    IOUtils.getIntegerStockMarket(marketType) + code + "=+170", call);
            JrjSocketPushEasyNet.getIns().send(sendNetMessage);

        } else {
            // Unlike the other type-66 requests here, this content carries an explicit "=+66"
            // suffix after prefix plus code.
            sendNetMessage = new SendNetMessage(
                    10020,
                    66,
                    IOUtils.getIntegerStockMarket(marketType) + code,
                    IOUtils.getIntegerStockMarket(marketType) + code + "=+66", call);
            JrjSocketPushEasyNet.getIns().send(sendNetMessage);
        }
    }

    /**
     * 获取快速信息
     *
     * @param marketType
     * @param code       股票代码
     */
    public void getStockQuickData(String marketType, String code,
                                  final QuoteInfoCallback quoteInfoCallback,
                                  final SnapshotCalcCallback snapshotCalcCallback,
                                  final SnapshotCallback snapshotCallback,
                                  final SpecialKlineMinCallback specialKlineMinCallback,
                                  final TradeRecordCallback tradeRecordCallback,
                                  final UdaInfoCallback udaInfoCallback,
                                  final TradeScaleStatCallback tradeScaleStatCallback) {
        // The instanceof chain stops at the first match, so an object matching both
        // SnapshotCalcMessage and SnapshotMessage would reach only snapshotCalcCallback; a null
        // callback simply drops its message type.
        ReceiveMsgListener receiveMsgListener = new ReceiveMsgListener() {
            @Override
            public void onReceiveData(Object object) {
                if (object != null) {
                    if (object instanceof QuoteInfoMessage) {// 行情数据
                        if (quoteInfoCallback != null) {
                            quoteInfoCallback.call((QuoteInfoMessage) object);
                        }

                    } else if (object instanceof SnapshotCalcMessage) {// 十档对应交易量
                        if (snapshotCalcCallback != null) {
                            snapshotCalcCallback.call((SnapshotCalcMessage) object);
                        }
                    } else if (object instanceof SpecialKlineMinMessage) {// K线
                        if (specialKlineMinCallback != null) {
                            specialKlineMinCallback.call((SpecialKlineMinMessage) object);
                        }
                    } else if (object instanceof SnapshotMessage) {// 五档对应交易量
                        if (snapshotCallback != null) {
                            snapshotCallback.call((SnapshotMessage) object);
                        }
                    } else if (object instanceof TradeRecordMessage) {// 大单、小单
                        if (tradeRecordCallback != null) {
                            tradeRecordCallback.call((TradeRecordMessage) object);
                        }
                    } else if (object instanceof UdaInfoMessage) {// 特色
                        if (udaInfoCallback != null) {
                            udaInfoCallback.call((UdaInfoMessage) object);
                        }
                    } else if (object instanceof TradeScaleStatMessage) {// 结构
                        if (tradeScaleStatCallback != null) {
                            tradeScaleStatCallback.call((TradeScaleStatMessage) object);
                        }
                    }
                }
            }

            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectSuccess() {

            }

            @Override
            public void onConnectError() {

            }
        };

        // Requests item 407 in place of the 122 and 701 requested by the other overload.
        SendNetMessage sendNetMessage = new SendNetMessage(
                10010,//查询请求代码
                100, IOUtils.getIntegerStockMarket(marketType) + code,//回执类型、回执代码
                IOUtils.getIntegerStockMarket(marketType) + code + "=+100,+110,+102,+165,+130,+407,+702",//发送的内容
                receiveMsgListener);
        JrjSocketPushEasyNet.getIns().send(sendNetMessage);

        // This overload has no type parameter, so 000001 always takes the 170 path here.
        if ("000001".equals(code) || "399001".equals(code) || "399006".equals(code)) {
            sendNetMessage = new SendNetMessage(
                    10010,//查询请求代码
                    170, IOUtils.getIntegerStockMarket(marketType) + code,//回执类型、回执代码
                    IOUtils.getIntegerStockMarket(marketType) + code + "=+170",//发送的内容
                    receiveMsgListener);
            JrjSocketPushEasyNet.getIns().send(sendNetMessage);
        } else {
            // Content is prefix plus code with no item suffix, matching getStockFundLandData.
            sendNetMessage = new SendNetMessage(
                    10020,//查询请求代码
                    66, IOUtils.getIntegerStockMarket(marketType) + code,//回执类型、回执代码
                    IOUtils.getIntegerStockMarket(marketType) + code, receiveMsgListener);
            JrjSocketPushEasyNet.getIns().send(sendNetMessage);
        }
    }

    /**
     * 关闭快速信息推送
     */
    public void closeSocketPush(String marketType, String code) {
        UnConnSendMessage unConnSendMessage = null;
         // The withdrawn item list covers the items of both getStockQuickData overloads.
         unConnSendMessage = new UnConnSendMessage(
                10010,//查询请求代码
                100, IOUtils.getIntegerStockMarket(marketType) + code,//回执类型、回执代码
                IOUtils.getIntegerStockMarket(marketType) + code + "=-100,-110,-102,-165,-130,-122,-701,-407,-702",//发送的内容
                null);
         JrjSocketPushEasyNet.getIns().send(unConnSendMessage);
        // Mirrors the subscribe branches: item 170 is withdrawn only for the three listed codes.
        if ("000001".equals(code) || "399001".equals(code) || "399006".equals(code)) {
            unConnSendMessage = new UnConnSendMessage(
                    10010,//查询请求代码
                    170, IOUtils.getIntegerStockMarket(marketType) + code,//回执类型、回执代码
                    IOUtils.getIntegerStockMarket(marketType) + code + "=-170",//发送的内容
                    null);
            JrjSocketPushEasyNet.getIns().send(unConnSendMessage);
        }
        // Same key as the subscription requests, so it must get the same market and code that were
        // used to subscribe.
        JrjSocketPushEasyNet.getIns().cancelRequestCallback(IOUtils.getIntegerStockMarket(marketType) + code);
    }
}
