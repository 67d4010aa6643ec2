/*
 * Fans out messages received from the server to callbacks registered for each message type, while
 * subclasses supply reactions to connection start, failure and success. Each add method keeps its
 * list free of repeated references, checking identity with ==. onReceiveData picks the list by the
 * message's runtime type and calls each non-null callback in registration order. Three kinds of
 * data are also cached so that late registrants catch up: every trade record, the first two
 * entrust detail messages and the latest trade scale statistic are replayed when a matching
 * callback is added. clear() drops that cached data but keeps every registered callback.
 */
package com.quanorio.tougu.net.socket.utils;

import com.quanorio.tougu.net.jrjNet.EntrustDetailCallback;
import com.quanorio.tougu.net.jrjNet.MinExtraCallBack;
import com.quanorio.tougu.net.jrjNet.QuoteInfoCallback;
import com.quanorio.tougu.net.jrjNet.QuotersFullviewCallback;
import com.quanorio.tougu.net.jrjNet.SnapshotCalcCallback;
import com.quanorio.tougu.net.jrjNet.SnapshotCallback;
import com.quanorio.tougu.net.jrjNet.SpecialKlineMinCallback;
import com.quanorio.tougu.net.jrjNet.StockInfoCallback;
import com.quanorio.tougu.net.jrjNet.TradeRecordCallback;
import com.quanorio.tougu.net.jrjNet.TradeScaleStatCallback;
import com.quanorio.tougu.net.jrjNet.UdaInfoCallback;
import com.quanorio.tougu.net.socket.messagebean.EntrustDetailMessage;
import com.quanorio.tougu.net.socket.messagebean.KlineMinExtMessage;
import com.quanorio.tougu.net.socket.messagebean.QuoteInfoMessage;
import com.quanorio.tougu.net.socket.messagebean.QuotersFullviewMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotCalcMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotMessage;
import com.quanorio.tougu.net.socket.messagebean.SpecialKlineMinMessage;
import com.quanorio.tougu.net.socket.messagebean.StockInfoMessage;
import com.quanorio.tougu.net.socket.messagebean.TradeRecordMessage;
import com.quanorio.tougu.net.socket.messagebean.TradeScaleStatMessage;
import com.quanorio.tougu.net.socket.messagebean.UdaInfoMessage;

import java.util.ArrayList;

/**
 * Description : 接收服务端数据监听<br/>
 */
public abstract class ReceiveMsgListener {

    private String TAG = ReceiveMsgListener.class.getSimpleName();

    private QuotersFullviewCallback quotersFullviewCallback;

    /**
     * Holds a single callback rather than a list: a later non-null argument replaces the earlier
     * one, and null is ignored, so this cannot unregister it.
     */
    public void addQuotersFullviewCallback(QuotersFullviewCallback quotersFullviewCallback){
        if(quotersFullviewCallback != null){
            this.quotersFullviewCallback = quotersFullviewCallback;
        }
    }

    /**
     * Registers e once and then replays every cached non-null entrust detail message to it; the
     * replay runs on each call, so adding an already registered callback again delivers the cached
     * messages again without adding a second entry.
     */
    public void addEntrustDetailCallBack(EntrustDetailCallback e) {
        if (entrustDetailCallbackList != null) {
            boolean isContain = false;
            for (EntrustDetailCallback s : entrustDetailCallbackList) {
                if (s == e) {
                    isContain = true;
                }
            }
            if (!isContain) {
                entrustDetailCallbackList.add(e);
            }
            for (EntrustDetailMessage d : entrustDetailMessageList) {
                if (d != null) {
                    e.call(d);
                }
            }
        }
    }

    /**
     * Connection lifecycle hooks that each concrete listener must implement; no method in this
     * class calls them.
     */
    public abstract void onStartConnect();

    public abstract void onConnectError();

    public abstract void onConnectSuccess();

    /**
     * One list per message type; entries stay unique by reference and are invoked by onReceiveData
     * in insertion order.
     */
    private ArrayList<QuoteInfoCallback> quoteInfoCallbackList = new ArrayList<>();

    private ArrayList<SnapshotCalcCallback> snapshotCalcCallbackList = new ArrayList<>();

    private ArrayList<SnapshotCallback> snapshotCallbackList = new ArrayList<>();

    private ArrayList<SpecialKlineMinCallback> specialKlineMinCallbackList = new ArrayList<>();

    private ArrayList<MinExtraCallBack> minExtraCallBacks = new ArrayList<>();

    private ArrayList<TradeRecordCallback> tradeRecordCallbackList = new ArrayList<>();

    private ArrayList<UdaInfoCallback> udaInfoCallbackList = new ArrayList<>();

    private ArrayList<TradeScaleStatCallback> tradeScaleStatCallbackList = new ArrayList<>();

    private ArrayList<StockInfoCallback> stockInfoCallbackList = new ArrayList<>();

    private ArrayList<EntrustDetailCallback> entrustDetailCallbackList = new ArrayList<>();

    /**
     * Keeps at most the first two entrust detail messages since the last clear(), because
     * onReceiveData stops storing once the size reaches 2.
     */
    private ArrayList<EntrustDetailMessage> entrustDetailMessageList = new ArrayList<>();

    /**
     * Grows by one for each trade record received and is emptied only by clear(), so it holds the
     * full record history that is replayed to new trade record callbacks.
     */
    private ArrayList<TradeRecordMessage> tradeRecordMessageList = new ArrayList<>();

    /**
     * Latest trade scale statistic received, or null before the first one arrives and after
     * clear().
     */
    private TradeScaleStatMessage tradeScaleStatMessage;

    /**
     * Resets only the replay caches, so callbacks added afterwards no longer see messages that
     * arrived before this call; registered callbacks are left in place.
     */
    public void clear() {
        try {
            tradeScaleStatMessage = null;
            entrustDetailMessageList.clear();
            tradeRecordMessageList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds m once by reference identity; null is ignored, and nothing cached is replayed to it.
     */
    public void addMinExtraCallBack(MinExtraCallBack m) {
        if (m != null) {
            boolean isContain = false;
            for (MinExtraCallBack c : minExtraCallBacks) {
                if (c == m) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                minExtraCallBacks.add(m);
            }
        }
    }

    /**
     * List.remove(Object) drops the first element equal to m under equals and leaves the list
     * unchanged when m is absent; null is ignored.
     */
    public void removeMinExtraCallBack(MinExtraCallBack m) {
        if (m != null) {
            if (minExtraCallBacks != null) {
                minExtraCallBacks.remove(m);
            }
        }
    }

    /**
     * Same identity-based, null-ignoring registration as addMinExtraCallBack, with no replay of
     * earlier messages.
     */
    public void addSpecialKlineMinCallback(SpecialKlineMinCallback s) {
        if (s != null) {
            boolean isContain = false;
            for (SpecialKlineMinCallback c : specialKlineMinCallbackList) {
                if (c == s) {
                    isContain = true;
                }
            }
            if (!isContain) {
                specialKlineMinCallbackList.add(s);
            }
        }
    }

    /**
     * Unregisters s the same way removeMinExtraCallBack does.
     */
    public void removeaddSpecialKlineMinCallback(SpecialKlineMinCallback s) {
        if (s != null) {
            if (specialKlineMinCallbackList != null) {
                specialKlineMinCallbackList.remove(s);
            }
        }
    }

    /**
     * Registration only; snapshot calc messages are not cached, so a new callback waits for the
     * next one.
     */
    public void addSnapshotCalcCallback(SnapshotCalcCallback s) {
        if (s != null) {
            boolean isContain = false;
            for (SnapshotCalcCallback c : snapshotCalcCallbackList) {
                if (c == s) {
                    isContain = true;
                }
            }
            if (!isContain) {
                snapshotCalcCallbackList.add(s);
            }
        }
    }

    public void addQuoteInfoCallback(QuoteInfoCallback quoteInfoCallback) {
        if (quoteInfoCallback != null) {
            boolean isContain = false;
            for (QuoteInfoCallback info : quoteInfoCallbackList) {
                if (info == quoteInfoCallback) {
                    isContain = true;
                }
            }
            if (!isContain) {
                quoteInfoCallbackList.add(quoteInfoCallback);
            }
        }
    }
    public void addSnapshotCallback(SnapshotCallback snapshotCallback) {
        if (snapshotCallback != null) {
            boolean isContain = false;
            for (SnapshotCallback info : snapshotCallbackList) {
                if (info == snapshotCallback) {
                    isContain = true;
                }
            }
            if (!isContain) {
                snapshotCallbackList.add(snapshotCallback);
            }
        }
    }

    /**
     * Replays the whole cached trade record history in arrival order, but only when info is newly
     * added; a repeated add neither duplicates the entry nor replays again.
     */
    public void addTradeRecordCallback(TradeRecordCallback info) {
        if (info != null) {
            boolean isContain = false;
            for (TradeRecordCallback c : tradeRecordCallbackList) {
                if (c == info) {
                    isContain = true;
                }
            }
            if (!isContain) {
                tradeRecordCallbackList.add(info);
                if (tradeRecordMessageList != null) {
                    for (TradeRecordMessage m : tradeRecordMessageList) {
                        info.call(m);
                    }
                }
            }

        }
    }

    public void addUdaInfoCallback(UdaInfoCallback info) {
        if (info != null) {
            boolean isContain = false;
            for (UdaInfoCallback c : udaInfoCallbackList) {
                if (c == info) {
                    isContain = true;
                }
            }
            if (!isContain) {
                udaInfoCallbackList.add(info);
            }
        }
    }

    /**
     * Delivers the cached latest statistic before the duplicate check, so unlike
     * addTradeRecordCallback it replays even when info is already registered.
     */
    public void addTradeScaleStatCallback(TradeScaleStatCallback info) {
        if (info != null) {
            if (tradeScaleStatMessage != null) {
                info.call(tradeScaleStatMessage);
            }
            boolean isContain = false;
            for (TradeScaleStatCallback c : tradeScaleStatCallbackList) {
                if (c == info) {
                    isContain = true;
                }
            }
            if (!isContain) {
                tradeScaleStatCallbackList.add(info);
            }

        }
    }

    public void addStockInfoCallBack(StockInfoCallback info) {
        if (info != null) {
            boolean isContain = false;
            for (StockInfoCallback c : stockInfoCallbackList) {
                if (c == info) {
                    isContain = true;
                }
            }
            if (!isContain) {
                stockInfoCallbackList.add(info);
            }
        }
    }

    /**
     * Dispatches synchronously on the caller's thread: only the first matching instanceof branch
     * runs, and null and unmatched types are ignored. A callback that adds to or removes from the
     * list being iterated can make the for-each iterator throw ConcurrentModificationException.
     */
    public void onReceiveData(Object baseMessage) {
        if (baseMessage != null) {
            if (baseMessage instanceof QuoteInfoMessage) {//行情数据
                QuoteInfoMessage infoMessage = (QuoteInfoMessage) baseMessage;
                for (QuoteInfoCallback c : quoteInfoCallbackList) {
                    if (c != null) {
                        c.call(infoMessage);
                    }
                }
            } else if (baseMessage instanceof SnapshotCalcMessage) {//快照盘面
                SnapshotCalcMessage calcMessage = (SnapshotCalcMessage) baseMessage;
                for (SnapshotCalcCallback c : snapshotCalcCallbackList) {
                    if (c != null) {
                        c.call(calcMessage);
                    }
                }
            } else if (baseMessage instanceof SpecialKlineMinMessage) {//图数据
                SpecialKlineMinMessage specialKlineMinMessage = (SpecialKlineMinMessage) baseMessage;
                for (SpecialKlineMinCallback klineMinCallback : specialKlineMinCallbackList) {
                    if (klineMinCallback != null) {
                        klineMinCallback.call(specialKlineMinMessage);
                    }
                }
            } else if (baseMessage instanceof KlineMinExtMessage) {//图数据
                KlineMinExtMessage message = (KlineMinExtMessage) baseMessage;
                for (MinExtraCallBack minExtraCallBack : minExtraCallBacks) {
                    if (minExtraCallBack != null) {
                        minExtraCallBack.call(message);
                    }
                }
            } else if (baseMessage instanceof SnapshotMessage) {//快照
                SnapshotMessage message = (SnapshotMessage) baseMessage;
                for (SnapshotCallback s : snapshotCallbackList) {
                    if (s != null) {
                        s.call(message);
                    }
                }
            } else if (baseMessage instanceof TradeRecordMessage) {//逐笔成交
                TradeRecordMessage recordMessage = (TradeRecordMessage) baseMessage;
                // Stored before the callbacks run, so callbacks added later receive this record
                // through addTradeRecordCallback's replay.
                tradeRecordMessageList.add(recordMessage);
                for (TradeRecordCallback record : tradeRecordCallbackList) {
                    if (record != null) {
                        record.call(recordMessage);
                    }
                }
            } else if (baseMessage instanceof UdaInfoMessage) {
                UdaInfoMessage udaInfoMessage = (UdaInfoMessage) baseMessage;
                for (UdaInfoCallback klineMinCallback : udaInfoCallbackList) {
                    if (klineMinCallback != null) {
                        klineMinCallback.call(udaInfoMessage);
                    }
                }
            } else if (baseMessage instanceof TradeScaleStatMessage) {//成交大单统计
                // Each new statistic overwrites the field, so only the latest is kept for replay.
                tradeScaleStatMessage = (TradeScaleStatMessage) (baseMessage);
                for (TradeScaleStatCallback scaleStat : tradeScaleStatCallbackList) {
                    if (scaleStat != null) {
                        scaleStat.call(tradeScaleStatMessage);
                    }
                }
            } else if (baseMessage instanceof StockInfoMessage) {//证券静态信息
                StockInfoMessage infoMessage = (StockInfoMessage) baseMessage;
                for (StockInfoCallback infoCallback : stockInfoCallbackList) {
                    if (infoCallback != null) {
                        infoCallback.call(infoMessage);
                    }
                }
            } else if (baseMessage instanceof EntrustDetailMessage) {//委托统计
                // Only the first two messages after a clear() are cached for replay; later ones
                // still reach the current callbacks but are not stored. For example, a third
                // message is dispatched while the list stays at size 2.
                if (entrustDetailMessageList.size() < 2) {
                    entrustDetailMessageList.add((EntrustDetailMessage) baseMessage);
                }
                for (EntrustDetailCallback entrustDetailCallback : entrustDetailCallbackList) {
                    if (entrustDetailCallback != null) {
                        entrustDetailCallback.call((EntrustDetailMessage) baseMessage);
                    }
                }
            } else if(baseMessage instanceof QuotersFullviewMessage){
                // At most one fullview callback exists, set through addQuotersFullviewCallback,
                // and nothing is cached for this type.
                if(quotersFullviewCallback != null){
                    quotersFullviewCallback.call((QuotersFullviewMessage)baseMessage);
                }
            }
        }
    }

}
