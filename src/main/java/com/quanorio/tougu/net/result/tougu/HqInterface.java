package com.quanorio.tougu.net.result.tougu;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages of the quotes HTTP interface (hq): what is posted to it and what it answers, in
 * the protocol-buffers wire format. Each message is read with parseFrom and written with
 * toByteArray; it is built with its Builder. Field numbers follow the order of the fields here,
 * from 1. A message field that is not set reads as the empty message, a list as empty.
 */
public final class HqInterface {

    private HqInterface() {
    }

    public enum RetCode {
        NoError(0),
        Error(1);

        private final int number;

        RetCode(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /** The value of a number, the first one for a number this side does not know. */
        public static RetCode forNumber(int number) {
            for (RetCode v : values()) {
                if (v.number == number) {
                    return v;
                }
            }
            return values()[0];
        }
    }

    public enum MarketType {
        SH(0),
        SZ(1),
        HK(2);

        private final int number;

        MarketType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /** The value of a number, the first one for a number this side does not know. */
        public static MarketType forNumber(int number) {
            for (MarketType v : values()) {
                if (v.number == number) {
                    return v;
                }
            }
            return values()[0];
        }
    }

    public enum SecurityType {
        SECURITY_TYPE_STOCK(0),
        SECURITY_TYPE_INDEX(1),
        SECURITY_TYPE_FUND(2),
        SECURITY_TYPE_BOND(3),
        SECURITY_TYPE_OTHER(4);

        private final int number;

        SecurityType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /** The value of a number, the first one for a number this side does not know. */
        public static SecurityType forNumber(int number) {
            for (SecurityType v : values()) {
                if (v.number == number) {
                    return v;
                }
            }
            return values()[0];
        }
    }

    public enum TradingStatus {
        TRADING_STATUS_NORMAL(0),
        TRADING_STATUS_HALT(1),
        TRADING_STATUS_LONGHALT(2),
        TRADING_STATUS_PRICE(3),
        TRADING_STATUS_DELISTED(4);

        private final int number;

        TradingStatus(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /** The value of a number, the first one for a number this side does not know. */
        public static TradingStatus forNumber(int number) {
            for (TradingStatus v : values()) {
                if (v.number == number) {
                    return v;
                }
            }
            return values()[0];
        }
    }

    public enum MarketStatus {
        MARKET_OPEN(0),
        MARKET_CLOSED(1),
        MARKET_REST(2),
        MARKET_PRE_OPEN(3);

        private final int number;

        MarketStatus(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /** The value of a number, the first one for a number this side does not know. */
        public static MarketStatus forNumber(int number) {
            for (MarketStatus v : values()) {
                if (v.number == number) {
                    return v;
                }
            }
            return values()[0];
        }
    }

    public enum TradeType {
        Buy(0),
        Sell(1),
        Neutral(2);

        private final int number;

        TradeType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /** The value of a number, the first one for a number this side does not know. */
        public static TradeType forNumber(int number) {
            for (TradeType v : values()) {
                if (v.number == number) {
                    return v;
                }
            }
            return values()[0];
        }
    }

    public static final class TimeLine {

        private static final TimeLine DEFAULT = new TimeLine();

        private int id_ = 0;
        private String time_ = "";
        private float lastPx_ = 0F;
        private float avgPx_ = 0F;
        private double tradeVolume_ = 0D;
        private double tradeValue_ = 0D;

        private TimeLine() {
        }

        public static TimeLine getDefaultInstance() {
            return DEFAULT;
        }

        public int getId() {
            return id_;
        }

        public String getTime() {
            return time_;
        }

        public float getLastPx() {
            return lastPx_;
        }

        public float getAvgPx() {
            return avgPx_;
        }

        public double getTradeVolume() {
            return tradeVolume_;
        }

        public double getTradeValue() {
            return tradeValue_;
        }

        private TimeLine copy() {
            TimeLine c = new TimeLine();
            c.id_ = id_;
            c.time_ = time_;
            c.lastPx_ = lastPx_;
            c.avgPx_ = avgPx_;
            c.tradeVolume_ = tradeVolume_;
            c.tradeValue_ = tradeValue_;
            return c;
        }

        void writeTo(Wire.Out out) {
            if (id_ != 0) {
                out.writeVarint(1, id_);
            }
            if (time_.length() > 0) {
                out.writeString(2, time_);
            }
            if (lastPx_ != 0) {
                out.writeFloat(3, lastPx_);
            }
            if (avgPx_ != 0) {
                out.writeFloat(4, avgPx_);
            }
            if (tradeVolume_ != 0) {
                out.writeDouble(5, tradeVolume_);
            }
            if (tradeValue_ != 0) {
                out.writeDouble(6, tradeValue_);
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static TimeLine read(Wire.In in) throws IOException {
            TimeLine m = new TimeLine();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 8:
                        m.id_ = (int) in.readVarint();
                        break;
                    case 18:
                        m.time_ = in.readString();
                        break;
                    case 29:
                        m.lastPx_ = in.readFloat();
                        break;
                    case 37:
                        m.avgPx_ = in.readFloat();
                        break;
                    case 41:
                        m.tradeVolume_ = in.readDouble();
                        break;
                    case 49:
                        m.tradeValue_ = in.readDouble();
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static TimeLine parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static TimeLine parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(TimeLine prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private TimeLine m = new TimeLine();

            private Builder() {
            }

            public TimeLine build() {
                return m.copy();
            }

            public Builder clear() {
                m = new TimeLine();
                return this;
            }

            public int getId() {
                return m.getId();
            }

            public Builder setId(int value) {
                m.id_ = value;
                return this;
            }

            public String getTime() {
                return m.getTime();
            }

            public Builder setTime(String value) {
                m.time_ = value;
                return this;
            }

            public float getLastPx() {
                return m.getLastPx();
            }

            public Builder setLastPx(float value) {
                m.lastPx_ = value;
                return this;
            }

            public float getAvgPx() {
                return m.getAvgPx();
            }

            public Builder setAvgPx(float value) {
                m.avgPx_ = value;
                return this;
            }

            public double getTradeVolume() {
                return m.getTradeVolume();
            }

            public Builder setTradeVolume(double value) {
                m.tradeVolume_ = value;
                return this;
            }

            public double getTradeValue() {
                return m.getTradeValue();
            }

            public Builder setTradeValue(double value) {
                m.tradeValue_ = value;
                return this;
            }
        }
    }

    public static final class DayTimeLine {

        private static final DayTimeLine DEFAULT = new DayTimeLine();

        private String date_ = "";
        private float preClosePx_ = 0F;
        private List<TimeLine> timeLine_ = new ArrayList<TimeLine>();

        private DayTimeLine() {
        }

        public static DayTimeLine getDefaultInstance() {
            return DEFAULT;
        }

        public String getDate() {
            return date_;
        }

        public float getPreClosePx() {
            return preClosePx_;
        }

        public List<TimeLine> getTimeLineList() {
            return Collections.unmodifiableList(timeLine_);
        }

        public int getTimeLineCount() {
            return timeLine_.size();
        }

        public TimeLine getTimeLine(int index) {
            return timeLine_.get(index);
        }

        private DayTimeLine copy() {
            DayTimeLine c = new DayTimeLine();
            c.date_ = date_;
            c.preClosePx_ = preClosePx_;
            c.timeLine_ = new ArrayList<TimeLine>(timeLine_);
            return c;
        }

        void writeTo(Wire.Out out) {
            if (date_.length() > 0) {
                out.writeString(1, date_);
            }
            if (preClosePx_ != 0) {
                out.writeFloat(2, preClosePx_);
            }
            for (TimeLine v : timeLine_) {
                out.writeMessage(3, v.toByteArray());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static DayTimeLine read(Wire.In in) throws IOException {
            DayTimeLine m = new DayTimeLine();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.date_ = in.readString();
                        break;
                    case 21:
                        m.preClosePx_ = in.readFloat();
                        break;
                    case 26:
                        m.timeLine_.add(TimeLine.read(in.readMessage()));
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static DayTimeLine parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static DayTimeLine parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(DayTimeLine prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private DayTimeLine m = new DayTimeLine();

            private Builder() {
            }

            public DayTimeLine build() {
                return m.copy();
            }

            public Builder clear() {
                m = new DayTimeLine();
                return this;
            }

            public String getDate() {
                return m.getDate();
            }

            public Builder setDate(String value) {
                m.date_ = value;
                return this;
            }

            public float getPreClosePx() {
                return m.getPreClosePx();
            }

            public Builder setPreClosePx(float value) {
                m.preClosePx_ = value;
                return this;
            }

            public List<TimeLine> getTimeLineList() {
                return Collections.unmodifiableList(m.timeLine_);
            }

            public int getTimeLineCount() {
                return m.timeLine_.size();
            }

            public TimeLine getTimeLine(int index) {
                return m.timeLine_.get(index);
            }

            public Builder setTimeLine(int index, TimeLine value) {
                m.timeLine_.set(index, value);
                return this;
            }

            public Builder addTimeLine(TimeLine value) {
                m.timeLine_.add(value);
                return this;
            }

            public Builder clearTimeLine() {
                m.timeLine_.clear();
                return this;
            }

            public Builder addTimeLine(TimeLine.Builder value) {
                m.timeLine_.add(value.build());
                return this;
            }
        }
    }

    public static final class Kline {

        private static final Kline DEFAULT = new Kline();

        private String id_ = "";
        private String time_ = "";
        private float openPx_ = 0F;
        private float highPx_ = 0F;
        private float lowPx_ = 0F;
        private float lastPx_ = 0F;
        private float preClosePx_ = 0F;
        private double tradeVolume_ = 0D;
        private double tradeValue_ = 0D;
        private float pxChgRatio_ = 0F;
        private int minIndex_ = 0;
        private int trend_ = 0;
        private float avg5Px_ = 0F;
        private float avg10Px_ = 0F;
        private float avg20Px_ = 0F;

        private Kline() {
        }

        public static Kline getDefaultInstance() {
            return DEFAULT;
        }

        public String getId() {
            return id_;
        }

        public String getTime() {
            return time_;
        }

        public float getOpenPx() {
            return openPx_;
        }

        public float getHighPx() {
            return highPx_;
        }

        public float getLowPx() {
            return lowPx_;
        }

        public float getLastPx() {
            return lastPx_;
        }

        public float getPreClosePx() {
            return preClosePx_;
        }

        public double getTradeVolume() {
            return tradeVolume_;
        }

        public double getTradeValue() {
            return tradeValue_;
        }

        public float getPxChgRatio() {
            return pxChgRatio_;
        }

        public int getMinIndex() {
            return minIndex_;
        }

        public int getTrend() {
            return trend_;
        }

        public float getAvg5Px() {
            return avg5Px_;
        }

        public float getAvg10Px() {
            return avg10Px_;
        }

        public float getAvg20Px() {
            return avg20Px_;
        }

        private Kline copy() {
            Kline c = new Kline();
            c.id_ = id_;
            c.time_ = time_;
            c.openPx_ = openPx_;
            c.highPx_ = highPx_;
            c.lowPx_ = lowPx_;
            c.lastPx_ = lastPx_;
            c.preClosePx_ = preClosePx_;
            c.tradeVolume_ = tradeVolume_;
            c.tradeValue_ = tradeValue_;
            c.pxChgRatio_ = pxChgRatio_;
            c.minIndex_ = minIndex_;
            c.trend_ = trend_;
            c.avg5Px_ = avg5Px_;
            c.avg10Px_ = avg10Px_;
            c.avg20Px_ = avg20Px_;
            return c;
        }

        void writeTo(Wire.Out out) {
            if (id_.length() > 0) {
                out.writeString(1, id_);
            }
            if (time_.length() > 0) {
                out.writeString(2, time_);
            }
            if (openPx_ != 0) {
                out.writeFloat(3, openPx_);
            }
            if (highPx_ != 0) {
                out.writeFloat(4, highPx_);
            }
            if (lowPx_ != 0) {
                out.writeFloat(5, lowPx_);
            }
            if (lastPx_ != 0) {
                out.writeFloat(6, lastPx_);
            }
            if (preClosePx_ != 0) {
                out.writeFloat(7, preClosePx_);
            }
            if (tradeVolume_ != 0) {
                out.writeDouble(8, tradeVolume_);
            }
            if (tradeValue_ != 0) {
                out.writeDouble(9, tradeValue_);
            }
            if (pxChgRatio_ != 0) {
                out.writeFloat(10, pxChgRatio_);
            }
            if (minIndex_ != 0) {
                out.writeVarint(11, minIndex_);
            }
            if (trend_ != 0) {
                out.writeVarint(12, trend_);
            }
            if (avg5Px_ != 0) {
                out.writeFloat(13, avg5Px_);
            }
            if (avg10Px_ != 0) {
                out.writeFloat(14, avg10Px_);
            }
            if (avg20Px_ != 0) {
                out.writeFloat(15, avg20Px_);
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static Kline read(Wire.In in) throws IOException {
            Kline m = new Kline();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.id_ = in.readString();
                        break;
                    case 18:
                        m.time_ = in.readString();
                        break;
                    case 29:
                        m.openPx_ = in.readFloat();
                        break;
                    case 37:
                        m.highPx_ = in.readFloat();
                        break;
                    case 45:
                        m.lowPx_ = in.readFloat();
                        break;
                    case 53:
                        m.lastPx_ = in.readFloat();
                        break;
                    case 61:
                        m.preClosePx_ = in.readFloat();
                        break;
                    case 65:
                        m.tradeVolume_ = in.readDouble();
                        break;
                    case 73:
                        m.tradeValue_ = in.readDouble();
                        break;
                    case 85:
                        m.pxChgRatio_ = in.readFloat();
                        break;
                    case 88:
                        m.minIndex_ = (int) in.readVarint();
                        break;
                    case 96:
                        m.trend_ = (int) in.readVarint();
                        break;
                    case 109:
                        m.avg5Px_ = in.readFloat();
                        break;
                    case 117:
                        m.avg10Px_ = in.readFloat();
                        break;
                    case 125:
                        m.avg20Px_ = in.readFloat();
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static Kline parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static Kline parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(Kline prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private Kline m = new Kline();

            private Builder() {
            }

            public Kline build() {
                return m.copy();
            }

            public Builder clear() {
                m = new Kline();
                return this;
            }

            public String getId() {
                return m.getId();
            }

            public Builder setId(String value) {
                m.id_ = value;
                return this;
            }

            public String getTime() {
                return m.getTime();
            }

            public Builder setTime(String value) {
                m.time_ = value;
                return this;
            }

            public float getOpenPx() {
                return m.getOpenPx();
            }

            public Builder setOpenPx(float value) {
                m.openPx_ = value;
                return this;
            }

            public float getHighPx() {
                return m.getHighPx();
            }

            public Builder setHighPx(float value) {
                m.highPx_ = value;
                return this;
            }

            public float getLowPx() {
                return m.getLowPx();
            }

            public Builder setLowPx(float value) {
                m.lowPx_ = value;
                return this;
            }

            public float getLastPx() {
                return m.getLastPx();
            }

            public Builder setLastPx(float value) {
                m.lastPx_ = value;
                return this;
            }

            public float getPreClosePx() {
                return m.getPreClosePx();
            }

            public Builder setPreClosePx(float value) {
                m.preClosePx_ = value;
                return this;
            }

            public double getTradeVolume() {
                return m.getTradeVolume();
            }

            public Builder setTradeVolume(double value) {
                m.tradeVolume_ = value;
                return this;
            }

            public double getTradeValue() {
                return m.getTradeValue();
            }

            public Builder setTradeValue(double value) {
                m.tradeValue_ = value;
                return this;
            }

            public float getPxChgRatio() {
                return m.getPxChgRatio();
            }

            public Builder setPxChgRatio(float value) {
                m.pxChgRatio_ = value;
                return this;
            }

            public int getMinIndex() {
                return m.getMinIndex();
            }

            public Builder setMinIndex(int value) {
                m.minIndex_ = value;
                return this;
            }

            public int getTrend() {
                return m.getTrend();
            }

            public Builder setTrend(int value) {
                m.trend_ = value;
                return this;
            }

            public float getAvg5Px() {
                return m.getAvg5Px();
            }

            public Builder setAvg5Px(float value) {
                m.avg5Px_ = value;
                return this;
            }

            public float getAvg10Px() {
                return m.getAvg10Px();
            }

            public Builder setAvg10Px(float value) {
                m.avg10Px_ = value;
                return this;
            }

            public float getAvg20Px() {
                return m.getAvg20Px();
            }

            public Builder setAvg20Px(float value) {
                m.avg20Px_ = value;
                return this;
            }
        }
    }

    public static final class KlineList {

        private static final KlineList DEFAULT = new KlineList();

        private List<Kline> kline_ = new ArrayList<Kline>();

        private KlineList() {
        }

        public static KlineList getDefaultInstance() {
            return DEFAULT;
        }

        public List<Kline> getKlineList() {
            return Collections.unmodifiableList(kline_);
        }

        public int getKlineCount() {
            return kline_.size();
        }

        public Kline getKline(int index) {
            return kline_.get(index);
        }

        private KlineList copy() {
            KlineList c = new KlineList();
            c.kline_ = new ArrayList<Kline>(kline_);
            return c;
        }

        void writeTo(Wire.Out out) {
            for (Kline v : kline_) {
                out.writeMessage(1, v.toByteArray());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static KlineList read(Wire.In in) throws IOException {
            KlineList m = new KlineList();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.kline_.add(Kline.read(in.readMessage()));
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static KlineList parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static KlineList parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(KlineList prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private KlineList m = new KlineList();

            private Builder() {
            }

            public KlineList build() {
                return m.copy();
            }

            public Builder clear() {
                m = new KlineList();
                return this;
            }

            public List<Kline> getKlineList() {
                return Collections.unmodifiableList(m.kline_);
            }

            public int getKlineCount() {
                return m.kline_.size();
            }

            public Kline getKline(int index) {
                return m.kline_.get(index);
            }
        }
    }

    public static final class Macd {

        private static final Macd DEFAULT = new Macd();

        private String id_ = "";
        private float diff_ = 0F;
        private float dea_ = 0F;
        private float macd_ = 0F;

        private Macd() {
        }

        public static Macd getDefaultInstance() {
            return DEFAULT;
        }

        public String getId() {
            return id_;
        }

        public float getDiff() {
            return diff_;
        }

        public float getDea() {
            return dea_;
        }

        public float getMacd() {
            return macd_;
        }

        private Macd copy() {
            Macd c = new Macd();
            c.id_ = id_;
            c.diff_ = diff_;
            c.dea_ = dea_;
            c.macd_ = macd_;
            return c;
        }

        void writeTo(Wire.Out out) {
            if (id_.length() > 0) {
                out.writeString(1, id_);
            }
            if (diff_ != 0) {
                out.writeFloat(2, diff_);
            }
            if (dea_ != 0) {
                out.writeFloat(3, dea_);
            }
            if (macd_ != 0) {
                out.writeFloat(4, macd_);
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static Macd read(Wire.In in) throws IOException {
            Macd m = new Macd();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.id_ = in.readString();
                        break;
                    case 21:
                        m.diff_ = in.readFloat();
                        break;
                    case 29:
                        m.dea_ = in.readFloat();
                        break;
                    case 37:
                        m.macd_ = in.readFloat();
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static Macd parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static Macd parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(Macd prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private Macd m = new Macd();

            private Builder() {
            }

            public Macd build() {
                return m.copy();
            }

            public Builder clear() {
                m = new Macd();
                return this;
            }

            public String getId() {
                return m.getId();
            }

            public Builder setId(String value) {
                m.id_ = value;
                return this;
            }

            public float getDiff() {
                return m.getDiff();
            }

            public Builder setDiff(float value) {
                m.diff_ = value;
                return this;
            }

            public float getDea() {
                return m.getDea();
            }

            public float getMacd() {
                return m.getMacd();
            }

            public Builder setMacd(float value) {
                m.macd_ = value;
                return this;
            }
        }
    }

    public static final class MacdList {

        private static final MacdList DEFAULT = new MacdList();

        private List<Macd> macd_ = new ArrayList<Macd>();

        private MacdList() {
        }

        public static MacdList getDefaultInstance() {
            return DEFAULT;
        }

        public List<Macd> getMacdList() {
            return Collections.unmodifiableList(macd_);
        }

        public int getMacdCount() {
            return macd_.size();
        }

        public Macd getMacd(int index) {
            return macd_.get(index);
        }

        private MacdList copy() {
            MacdList c = new MacdList();
            c.macd_ = new ArrayList<Macd>(macd_);
            return c;
        }

        void writeTo(Wire.Out out) {
            for (Macd v : macd_) {
                out.writeMessage(1, v.toByteArray());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static MacdList read(Wire.In in) throws IOException {
            MacdList m = new MacdList();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.macd_.add(Macd.read(in.readMessage()));
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static MacdList parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static MacdList parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(MacdList prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private MacdList m = new MacdList();

            private Builder() {
            }

            public MacdList build() {
                return m.copy();
            }

            public Builder clear() {
                m = new MacdList();
                return this;
            }

            public List<Macd> getMacdList() {
                return Collections.unmodifiableList(m.macd_);
            }

            public int getMacdCount() {
                return m.macd_.size();
            }

            public Macd getMacd(int index) {
                return m.macd_.get(index);
            }

            public Builder setMacd(int index, Macd value) {
                m.macd_.set(index, value);
                return this;
            }
        }
    }

    public static final class Kdj {

        private static final Kdj DEFAULT = new Kdj();

        private String id_ = "";
        private float k_ = 0F;
        private float d_ = 0F;
        private float j_ = 0F;

        private Kdj() {
        }

        public static Kdj getDefaultInstance() {
            return DEFAULT;
        }

        public String getId() {
            return id_;
        }

        public float getK() {
            return k_;
        }

        public float getD() {
            return d_;
        }

        public float getJ() {
            return j_;
        }

        private Kdj copy() {
            Kdj c = new Kdj();
            c.id_ = id_;
            c.k_ = k_;
            c.d_ = d_;
            c.j_ = j_;
            return c;
        }

        void writeTo(Wire.Out out) {
            if (id_.length() > 0) {
                out.writeString(1, id_);
            }
            if (k_ != 0) {
                out.writeFloat(2, k_);
            }
            if (d_ != 0) {
                out.writeFloat(3, d_);
            }
            if (j_ != 0) {
                out.writeFloat(4, j_);
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static Kdj read(Wire.In in) throws IOException {
            Kdj m = new Kdj();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.id_ = in.readString();
                        break;
                    case 21:
                        m.k_ = in.readFloat();
                        break;
                    case 29:
                        m.d_ = in.readFloat();
                        break;
                    case 37:
                        m.j_ = in.readFloat();
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static Kdj parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static Kdj parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(Kdj prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private Kdj m = new Kdj();

            private Builder() {
            }

            public Kdj build() {
                return m.copy();
            }

            public Builder clear() {
                m = new Kdj();
                return this;
            }

            public String getId() {
                return m.getId();
            }

            public Builder setId(String value) {
                m.id_ = value;
                return this;
            }

            public float getK() {
                return m.getK();
            }

            public float getD() {
                return m.getD();
            }

            public float getJ() {
                return m.getJ();
            }
        }
    }

    public static final class KdjList {

        private static final KdjList DEFAULT = new KdjList();

        private List<Kdj> kdj_ = new ArrayList<Kdj>();

        private KdjList() {
        }

        public static KdjList getDefaultInstance() {
            return DEFAULT;
        }

        public List<Kdj> getKdjList() {
            return Collections.unmodifiableList(kdj_);
        }

        public int getKdjCount() {
            return kdj_.size();
        }

        private KdjList copy() {
            KdjList c = new KdjList();
            c.kdj_ = new ArrayList<Kdj>(kdj_);
            return c;
        }

        void writeTo(Wire.Out out) {
            for (Kdj v : kdj_) {
                out.writeMessage(1, v.toByteArray());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static KdjList read(Wire.In in) throws IOException {
            KdjList m = new KdjList();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.kdj_.add(Kdj.read(in.readMessage()));
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static KdjList parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static KdjList parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(KdjList prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private KdjList m = new KdjList();

            private Builder() {
            }

            public KdjList build() {
                return m.copy();
            }

            public Builder clear() {
                m = new KdjList();
                return this;
            }

            public List<Kdj> getKdjList() {
                return Collections.unmodifiableList(m.kdj_);
            }

            public int getKdjCount() {
                return m.kdj_.size();
            }

            public Builder setKdj(int index, Kdj value) {
                m.kdj_.set(index, value);
                return this;
            }
        }
    }

    public static final class Rsi {

        private static final Rsi DEFAULT = new Rsi();

        private String id_ = "";
        private float rsi6_ = 0F;
        private float rsi12_ = 0F;
        private float rsi24_ = 0F;

        private Rsi() {
        }

        public static Rsi getDefaultInstance() {
            return DEFAULT;
        }

        public String getId() {
            return id_;
        }

        public float getRsi6() {
            return rsi6_;
        }

        public float getRsi12() {
            return rsi12_;
        }

        public float getRsi24() {
            return rsi24_;
        }

        private Rsi copy() {
            Rsi c = new Rsi();
            c.id_ = id_;
            c.rsi6_ = rsi6_;
            c.rsi12_ = rsi12_;
            c.rsi24_ = rsi24_;
            return c;
        }

        void writeTo(Wire.Out out) {
            if (id_.length() > 0) {
                out.writeString(1, id_);
            }
            if (rsi6_ != 0) {
                out.writeFloat(2, rsi6_);
            }
            if (rsi12_ != 0) {
                out.writeFloat(3, rsi12_);
            }
            if (rsi24_ != 0) {
                out.writeFloat(4, rsi24_);
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static Rsi read(Wire.In in) throws IOException {
            Rsi m = new Rsi();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.id_ = in.readString();
                        break;
                    case 21:
                        m.rsi6_ = in.readFloat();
                        break;
                    case 29:
                        m.rsi12_ = in.readFloat();
                        break;
                    case 37:
                        m.rsi24_ = in.readFloat();
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static Rsi parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static Rsi parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(Rsi prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private Rsi m = new Rsi();

            private Builder() {
            }

            public Rsi build() {
                return m.copy();
            }

            public Builder clear() {
                m = new Rsi();
                return this;
            }

            public String getId() {
                return m.getId();
            }

            public Builder setId(String value) {
                m.id_ = value;
                return this;
            }

            public float getRsi6() {
                return m.getRsi6();
            }

            public float getRsi12() {
                return m.getRsi12();
            }

            public float getRsi24() {
                return m.getRsi24();
            }
        }
    }

    public static final class RsiList {

        private static final RsiList DEFAULT = new RsiList();

        private List<Rsi> rsi_ = new ArrayList<Rsi>();

        private RsiList() {
        }

        public static RsiList getDefaultInstance() {
            return DEFAULT;
        }

        public List<Rsi> getRsiList() {
            return Collections.unmodifiableList(rsi_);
        }

        public int getRsiCount() {
            return rsi_.size();
        }

        private RsiList copy() {
            RsiList c = new RsiList();
            c.rsi_ = new ArrayList<Rsi>(rsi_);
            return c;
        }

        void writeTo(Wire.Out out) {
            for (Rsi v : rsi_) {
                out.writeMessage(1, v.toByteArray());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static RsiList read(Wire.In in) throws IOException {
            RsiList m = new RsiList();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.rsi_.add(Rsi.read(in.readMessage()));
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static RsiList parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static RsiList parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(RsiList prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private RsiList m = new RsiList();

            private Builder() {
            }

            public RsiList build() {
                return m.copy();
            }

            public Builder clear() {
                m = new RsiList();
                return this;
            }

            public List<Rsi> getRsiList() {
                return Collections.unmodifiableList(m.rsi_);
            }

            public int getRsiCount() {
                return m.rsi_.size();
            }
        }
    }

    public static final class FundNetValue {

        private static final FundNetValue DEFAULT = new FundNetValue();

        private String date_ = "";
        private float netValue_ = 0F;
        private float pxChg_ = 0F;
        private float pxChgRadio_ = 0F;

        private FundNetValue() {
        }

        public static FundNetValue getDefaultInstance() {
            return DEFAULT;
        }

        public String getDate() {
            return date_;
        }

        public float getNetValue() {
            return netValue_;
        }

        public float getPxChg() {
            return pxChg_;
        }

        public float getPxChgRadio() {
            return pxChgRadio_;
        }

        private FundNetValue copy() {
            FundNetValue c = new FundNetValue();
            c.date_ = date_;
            c.netValue_ = netValue_;
            c.pxChg_ = pxChg_;
            c.pxChgRadio_ = pxChgRadio_;
            return c;
        }

        void writeTo(Wire.Out out) {
            if (date_.length() > 0) {
                out.writeString(1, date_);
            }
            if (netValue_ != 0) {
                out.writeFloat(2, netValue_);
            }
            if (pxChg_ != 0) {
                out.writeFloat(3, pxChg_);
            }
            if (pxChgRadio_ != 0) {
                out.writeFloat(4, pxChgRadio_);
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static FundNetValue read(Wire.In in) throws IOException {
            FundNetValue m = new FundNetValue();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.date_ = in.readString();
                        break;
                    case 21:
                        m.netValue_ = in.readFloat();
                        break;
                    case 29:
                        m.pxChg_ = in.readFloat();
                        break;
                    case 37:
                        m.pxChgRadio_ = in.readFloat();
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static FundNetValue parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static FundNetValue parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(FundNetValue prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private FundNetValue m = new FundNetValue();

            private Builder() {
            }

            public FundNetValue build() {
                return m.copy();
            }

            public Builder clear() {
                m = new FundNetValue();
                return this;
            }

            public String getDate() {
                return m.getDate();
            }

            public Builder setDate(String value) {
                m.date_ = value;
                return this;
            }

            public float getNetValue() {
                return m.getNetValue();
            }

            public Builder setNetValue(float value) {
                m.netValue_ = value;
                return this;
            }

            public float getPxChg() {
                return m.getPxChg();
            }

            public Builder setPxChg(float value) {
                m.pxChg_ = value;
                return this;
            }

            public float getPxChgRadio() {
                return m.getPxChgRadio();
            }

            public Builder setPxChgRadio(float value) {
                m.pxChgRadio_ = value;
                return this;
            }
        }
    }

    public static final class FundNetValueList {

        private static final FundNetValueList DEFAULT = new FundNetValueList();

        private List<FundNetValue> fundNetValue_ = new ArrayList<FundNetValue>();

        private FundNetValueList() {
        }

        public static FundNetValueList getDefaultInstance() {
            return DEFAULT;
        }

        public List<FundNetValue> getFundNetValueList() {
            return Collections.unmodifiableList(fundNetValue_);
        }

        public int getFundNetValueCount() {
            return fundNetValue_.size();
        }

        private FundNetValueList copy() {
            FundNetValueList c = new FundNetValueList();
            c.fundNetValue_ = new ArrayList<FundNetValue>(fundNetValue_);
            return c;
        }

        void writeTo(Wire.Out out) {
            for (FundNetValue v : fundNetValue_) {
                out.writeMessage(1, v.toByteArray());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static FundNetValueList read(Wire.In in) throws IOException {
            FundNetValueList m = new FundNetValueList();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.fundNetValue_.add(FundNetValue.read(in.readMessage()));
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static FundNetValueList parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static FundNetValueList parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(FundNetValueList prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private FundNetValueList m = new FundNetValueList();

            private Builder() {
            }

            public FundNetValueList build() {
                return m.copy();
            }

            public Builder clear() {
                m = new FundNetValueList();
                return this;
            }

            public List<FundNetValue> getFundNetValueList() {
                return Collections.unmodifiableList(m.fundNetValue_);
            }

            public int getFundNetValueCount() {
                return m.fundNetValue_.size();
            }

            public Builder setFundNetValue(int index, FundNetValue value) {
                m.fundNetValue_.set(index, value);
                return this;
            }
        }
    }

    public static final class TradeDetail {

        private static final TradeDetail DEFAULT = new TradeDetail();

        private String tradeTime_ = "";
        private float tradePx_ = 0F;
        private int tradeNum_ = 0;
        private TradeType tradeType_ = TradeType.forNumber(0);

        private TradeDetail() {
        }

        public static TradeDetail getDefaultInstance() {
            return DEFAULT;
        }

        public String getTradeTime() {
            return tradeTime_;
        }

        public float getTradePx() {
            return tradePx_;
        }

        public int getTradeNum() {
            return tradeNum_;
        }

        public TradeType getTradeType() {
            return tradeType_;
        }

        private TradeDetail copy() {
            TradeDetail c = new TradeDetail();
            c.tradeTime_ = tradeTime_;
            c.tradePx_ = tradePx_;
            c.tradeNum_ = tradeNum_;
            c.tradeType_ = tradeType_;
            return c;
        }

        void writeTo(Wire.Out out) {
            if (tradeTime_.length() > 0) {
                out.writeString(1, tradeTime_);
            }
            if (tradePx_ != 0) {
                out.writeFloat(2, tradePx_);
            }
            if (tradeNum_ != 0) {
                out.writeVarint(3, tradeNum_);
            }
            if (tradeType_.getNumber() != 0) {
                out.writeVarint(4, tradeType_.getNumber());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static TradeDetail read(Wire.In in) throws IOException {
            TradeDetail m = new TradeDetail();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.tradeTime_ = in.readString();
                        break;
                    case 21:
                        m.tradePx_ = in.readFloat();
                        break;
                    case 24:
                        m.tradeNum_ = (int) in.readVarint();
                        break;
                    case 32:
                        m.tradeType_ = TradeType.forNumber((int) in.readVarint());
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static TradeDetail parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static TradeDetail parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(TradeDetail prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private TradeDetail m = new TradeDetail();

            private Builder() {
            }

            public TradeDetail build() {
                return m.copy();
            }

            public Builder clear() {
                m = new TradeDetail();
                return this;
            }

            public String getTradeTime() {
                return m.getTradeTime();
            }

            public Builder setTradeTime(String value) {
                m.tradeTime_ = value;
                return this;
            }

            public float getTradePx() {
                return m.getTradePx();
            }

            public Builder setTradePx(float value) {
                m.tradePx_ = value;
                return this;
            }

            public int getTradeNum() {
                return m.getTradeNum();
            }

            public Builder setTradeNum(int value) {
                m.tradeNum_ = value;
                return this;
            }

            public TradeType getTradeType() {
                return m.getTradeType();
            }

            public Builder setTradeType(TradeType value) {
                m.tradeType_ = value;
                return this;
            }
        }
    }

    public static final class TradeDetailList {

        private static final TradeDetailList DEFAULT = new TradeDetailList();

        private List<TradeDetail> tradeDetail_ = new ArrayList<TradeDetail>();

        private TradeDetailList() {
        }

        public static TradeDetailList getDefaultInstance() {
            return DEFAULT;
        }

        public List<TradeDetail> getTradeDetailList() {
            return Collections.unmodifiableList(tradeDetail_);
        }

        public int getTradeDetailCount() {
            return tradeDetail_.size();
        }

        public TradeDetail getTradeDetail(int index) {
            return tradeDetail_.get(index);
        }

        private TradeDetailList copy() {
            TradeDetailList c = new TradeDetailList();
            c.tradeDetail_ = new ArrayList<TradeDetail>(tradeDetail_);
            return c;
        }

        void writeTo(Wire.Out out) {
            for (TradeDetail v : tradeDetail_) {
                out.writeMessage(1, v.toByteArray());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static TradeDetailList read(Wire.In in) throws IOException {
            TradeDetailList m = new TradeDetailList();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.tradeDetail_.add(TradeDetail.read(in.readMessage()));
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static TradeDetailList parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static TradeDetailList parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(TradeDetailList prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private TradeDetailList m = new TradeDetailList();

            private Builder() {
            }

            public TradeDetailList build() {
                return m.copy();
            }

            public Builder clear() {
                m = new TradeDetailList();
                return this;
            }

            public List<TradeDetail> getTradeDetailList() {
                return Collections.unmodifiableList(m.tradeDetail_);
            }

            public int getTradeDetailCount() {
                return m.tradeDetail_.size();
            }

            public TradeDetail getTradeDetail(int index) {
                return m.tradeDetail_.get(index);
            }

            public Builder setTradeDetail(int index, TradeDetail value) {
                m.tradeDetail_.set(index, value);
                return this;
            }

            public Builder addTradeDetail(TradeDetail value) {
                m.tradeDetail_.add(value);
                return this;
            }

            public Builder addAllTradeDetail(Iterable<? extends TradeDetail> values) {
                for (TradeDetail v : values) {
                    m.tradeDetail_.add(v);
                }
                return this;
            }

            public Builder removeTradeDetail(int index) {
                m.tradeDetail_.remove(index);
                return this;
            }

            public Builder addTradeDetail(TradeDetail.Builder value) {
                m.tradeDetail_.add(value.build());
                return this;
            }
        }
    }

    public static final class BuyingAndSelling {

        private static final BuyingAndSelling DEFAULT = new BuyingAndSelling();

        private TradeDetailList buy_;
        private TradeDetailList sell_;

        private BuyingAndSelling() {
        }

        public static BuyingAndSelling getDefaultInstance() {
            return DEFAULT;
        }

        public TradeDetailList getBuy() {
            return buy_ != null ? buy_ : TradeDetailList.getDefaultInstance();
        }

        public TradeDetailList getSell() {
            return sell_ != null ? sell_ : TradeDetailList.getDefaultInstance();
        }

        private BuyingAndSelling copy() {
            BuyingAndSelling c = new BuyingAndSelling();
            c.buy_ = buy_;
            c.sell_ = sell_;
            return c;
        }

        void writeTo(Wire.Out out) {
            if (buy_ != null) {
                out.writeMessage(1, buy_.toByteArray());
            }
            if (sell_ != null) {
                out.writeMessage(2, sell_.toByteArray());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static BuyingAndSelling read(Wire.In in) throws IOException {
            BuyingAndSelling m = new BuyingAndSelling();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.buy_ = TradeDetailList.read(in.readMessage());
                        break;
                    case 18:
                        m.sell_ = TradeDetailList.read(in.readMessage());
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static BuyingAndSelling parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static BuyingAndSelling parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(BuyingAndSelling prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private BuyingAndSelling m = new BuyingAndSelling();

            private Builder() {
            }

            public BuyingAndSelling build() {
                return m.copy();
            }

            public Builder clear() {
                m = new BuyingAndSelling();
                return this;
            }

            public TradeDetailList getBuy() {
                return m.getBuy();
            }

            public Builder setBuy(TradeDetailList value) {
                m.buy_ = value;
                return this;
            }

            public Builder setBuy(TradeDetailList.Builder value) {
                m.buy_ = value.build();
                return this;
            }

            public TradeDetailList getSell() {
                return m.getSell();
            }
        }
    }

    public static final class Snapshot {

        private static final Snapshot DEFAULT = new Snapshot();

        private String securityCode_ = "";
        private MarketType marketType_ = MarketType.forNumber(0);
        private MarketStatus marketstatus_ = MarketStatus.forNumber(0);
        private TradingStatus tradingStatus_ = TradingStatus.forNumber(0);
        private float preClosePx_ = 0F;
        private float lastPx_ = 0F;
        private float pxChg_ = 0F;
        private float pxChgRatio_ = 0F;
        private float highPx_ = 0F;
        private float lowPx_ = 0F;
        private float openPx_ = 0F;
        private double innerVolume_ = 0D;
        private double outerVolume_ = 0D;
        private float turnOver_ = 0F;
        private float pxAmplitude_ = 0F;
        private double tradeVolume_ = 0D;
        private double tradeValue_ = 0D;
        private float nWeibi_ = 0F;
        private float nLiangbi_ = 0F;
        private double nEPS_ = 0D;
        private double llPFShare_ = 0D;
        private double llTotalShare_ = 0D;
        private double pe_ = 0D;
        private double marketValue_ = 0D;
        private double circulationMarketValue_ = 0D;
        private float discountRadio_ = 0F;
        private float hardenPrice_ = 0F;
        private double dropstopPrice_ = 0D;
        private double netValue_ = 0D;
        private double accumNet_ = 0D;

        private Snapshot() {
        }

        public static Snapshot getDefaultInstance() {
            return DEFAULT;
        }

        public String getSecurityCode() {
            return securityCode_;
        }

        public MarketType getMarketType() {
            return marketType_;
        }

        public MarketStatus getMarketstatus() {
            return marketstatus_;
        }

        public TradingStatus getTradingStatus() {
            return tradingStatus_;
        }

        public float getPreClosePx() {
            return preClosePx_;
        }

        public float getLastPx() {
            return lastPx_;
        }

        public float getPxChg() {
            return pxChg_;
        }

        public float getPxChgRatio() {
            return pxChgRatio_;
        }

        public float getHighPx() {
            return highPx_;
        }

        public float getLowPx() {
            return lowPx_;
        }

        public float getOpenPx() {
            return openPx_;
        }

        public double getInnerVolume() {
            return innerVolume_;
        }

        public double getOuterVolume() {
            return outerVolume_;
        }

        public float getTurnOver() {
            return turnOver_;
        }

        public float getPxAmplitude() {
            return pxAmplitude_;
        }

        public double getTradeVolume() {
            return tradeVolume_;
        }

        public double getTradeValue() {
            return tradeValue_;
        }

        public float getNWeibi() {
            return nWeibi_;
        }

        public float getNLiangbi() {
            return nLiangbi_;
        }

        public double getNEPS() {
            return nEPS_;
        }

        public double getLlPFShare() {
            return llPFShare_;
        }

        public double getLlTotalShare() {
            return llTotalShare_;
        }

        public double getPe() {
            return pe_;
        }

        public double getMarketValue() {
            return marketValue_;
        }

        public double getCirculationMarketValue() {
            return circulationMarketValue_;
        }

        public float getDiscountRadio() {
            return discountRadio_;
        }

        public float getHardenPrice() {
            return hardenPrice_;
        }

        public double getDropstopPrice() {
            return dropstopPrice_;
        }

        public double getNetValue() {
            return netValue_;
        }

        public double getAccumNet() {
            return accumNet_;
        }

        private Snapshot copy() {
            Snapshot c = new Snapshot();
            c.securityCode_ = securityCode_;
            c.marketType_ = marketType_;
            c.marketstatus_ = marketstatus_;
            c.tradingStatus_ = tradingStatus_;
            c.preClosePx_ = preClosePx_;
            c.lastPx_ = lastPx_;
            c.pxChg_ = pxChg_;
            c.pxChgRatio_ = pxChgRatio_;
            c.highPx_ = highPx_;
            c.lowPx_ = lowPx_;
            c.openPx_ = openPx_;
            c.innerVolume_ = innerVolume_;
            c.outerVolume_ = outerVolume_;
            c.turnOver_ = turnOver_;
            c.pxAmplitude_ = pxAmplitude_;
            c.tradeVolume_ = tradeVolume_;
            c.tradeValue_ = tradeValue_;
            c.nWeibi_ = nWeibi_;
            c.nLiangbi_ = nLiangbi_;
            c.nEPS_ = nEPS_;
            c.llPFShare_ = llPFShare_;
            c.llTotalShare_ = llTotalShare_;
            c.pe_ = pe_;
            c.marketValue_ = marketValue_;
            c.circulationMarketValue_ = circulationMarketValue_;
            c.discountRadio_ = discountRadio_;
            c.hardenPrice_ = hardenPrice_;
            c.dropstopPrice_ = dropstopPrice_;
            c.netValue_ = netValue_;
            c.accumNet_ = accumNet_;
            return c;
        }

        void writeTo(Wire.Out out) {
            if (securityCode_.length() > 0) {
                out.writeString(1, securityCode_);
            }
            if (marketType_.getNumber() != 0) {
                out.writeVarint(2, marketType_.getNumber());
            }
            if (marketstatus_.getNumber() != 0) {
                out.writeVarint(3, marketstatus_.getNumber());
            }
            if (tradingStatus_.getNumber() != 0) {
                out.writeVarint(4, tradingStatus_.getNumber());
            }
            if (preClosePx_ != 0) {
                out.writeFloat(5, preClosePx_);
            }
            if (lastPx_ != 0) {
                out.writeFloat(6, lastPx_);
            }
            if (pxChg_ != 0) {
                out.writeFloat(7, pxChg_);
            }
            if (pxChgRatio_ != 0) {
                out.writeFloat(8, pxChgRatio_);
            }
            if (highPx_ != 0) {
                out.writeFloat(9, highPx_);
            }
            if (lowPx_ != 0) {
                out.writeFloat(10, lowPx_);
            }
            if (openPx_ != 0) {
                out.writeFloat(11, openPx_);
            }
            if (innerVolume_ != 0) {
                out.writeDouble(12, innerVolume_);
            }
            if (outerVolume_ != 0) {
                out.writeDouble(13, outerVolume_);
            }
            if (turnOver_ != 0) {
                out.writeFloat(14, turnOver_);
            }
            if (pxAmplitude_ != 0) {
                out.writeFloat(15, pxAmplitude_);
            }
            if (tradeVolume_ != 0) {
                out.writeDouble(16, tradeVolume_);
            }
            if (tradeValue_ != 0) {
                out.writeDouble(17, tradeValue_);
            }
            if (nWeibi_ != 0) {
                out.writeFloat(18, nWeibi_);
            }
            if (nLiangbi_ != 0) {
                out.writeFloat(19, nLiangbi_);
            }
            if (nEPS_ != 0) {
                out.writeDouble(20, nEPS_);
            }
            if (llPFShare_ != 0) {
                out.writeDouble(21, llPFShare_);
            }
            if (llTotalShare_ != 0) {
                out.writeDouble(22, llTotalShare_);
            }
            if (pe_ != 0) {
                out.writeDouble(23, pe_);
            }
            if (marketValue_ != 0) {
                out.writeDouble(24, marketValue_);
            }
            if (circulationMarketValue_ != 0) {
                out.writeDouble(25, circulationMarketValue_);
            }
            if (discountRadio_ != 0) {
                out.writeFloat(26, discountRadio_);
            }
            if (hardenPrice_ != 0) {
                out.writeFloat(27, hardenPrice_);
            }
            if (dropstopPrice_ != 0) {
                out.writeDouble(28, dropstopPrice_);
            }
            if (netValue_ != 0) {
                out.writeDouble(29, netValue_);
            }
            if (accumNet_ != 0) {
                out.writeDouble(30, accumNet_);
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static Snapshot read(Wire.In in) throws IOException {
            Snapshot m = new Snapshot();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.securityCode_ = in.readString();
                        break;
                    case 16:
                        m.marketType_ = MarketType.forNumber((int) in.readVarint());
                        break;
                    case 24:
                        m.marketstatus_ = MarketStatus.forNumber((int) in.readVarint());
                        break;
                    case 32:
                        m.tradingStatus_ = TradingStatus.forNumber((int) in.readVarint());
                        break;
                    case 45:
                        m.preClosePx_ = in.readFloat();
                        break;
                    case 53:
                        m.lastPx_ = in.readFloat();
                        break;
                    case 61:
                        m.pxChg_ = in.readFloat();
                        break;
                    case 69:
                        m.pxChgRatio_ = in.readFloat();
                        break;
                    case 77:
                        m.highPx_ = in.readFloat();
                        break;
                    case 85:
                        m.lowPx_ = in.readFloat();
                        break;
                    case 93:
                        m.openPx_ = in.readFloat();
                        break;
                    case 97:
                        m.innerVolume_ = in.readDouble();
                        break;
                    case 105:
                        m.outerVolume_ = in.readDouble();
                        break;
                    case 117:
                        m.turnOver_ = in.readFloat();
                        break;
                    case 125:
                        m.pxAmplitude_ = in.readFloat();
                        break;
                    case 129:
                        m.tradeVolume_ = in.readDouble();
                        break;
                    case 137:
                        m.tradeValue_ = in.readDouble();
                        break;
                    case 149:
                        m.nWeibi_ = in.readFloat();
                        break;
                    case 157:
                        m.nLiangbi_ = in.readFloat();
                        break;
                    case 161:
                        m.nEPS_ = in.readDouble();
                        break;
                    case 169:
                        m.llPFShare_ = in.readDouble();
                        break;
                    case 177:
                        m.llTotalShare_ = in.readDouble();
                        break;
                    case 185:
                        m.pe_ = in.readDouble();
                        break;
                    case 193:
                        m.marketValue_ = in.readDouble();
                        break;
                    case 201:
                        m.circulationMarketValue_ = in.readDouble();
                        break;
                    case 213:
                        m.discountRadio_ = in.readFloat();
                        break;
                    case 221:
                        m.hardenPrice_ = in.readFloat();
                        break;
                    case 225:
                        m.dropstopPrice_ = in.readDouble();
                        break;
                    case 233:
                        m.netValue_ = in.readDouble();
                        break;
                    case 241:
                        m.accumNet_ = in.readDouble();
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static Snapshot parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static Snapshot parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(Snapshot prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private Snapshot m = new Snapshot();

            private Builder() {
            }

            public Snapshot build() {
                return m.copy();
            }

            public Builder clear() {
                m = new Snapshot();
                return this;
            }

            public String getSecurityCode() {
                return m.getSecurityCode();
            }

            public Builder setSecurityCode(String value) {
                m.securityCode_ = value;
                return this;
            }

            public MarketType getMarketType() {
                return m.getMarketType();
            }

            public Builder setMarketType(MarketType value) {
                m.marketType_ = value;
                return this;
            }

            public MarketStatus getMarketstatus() {
                return m.getMarketstatus();
            }

            public Builder setMarketstatus(MarketStatus value) {
                m.marketstatus_ = value;
                return this;
            }

            public TradingStatus getTradingStatus() {
                return m.getTradingStatus();
            }

            public Builder setTradingStatus(TradingStatus value) {
                m.tradingStatus_ = value;
                return this;
            }

            public float getPreClosePx() {
                return m.getPreClosePx();
            }

            public Builder setPreClosePx(float value) {
                m.preClosePx_ = value;
                return this;
            }

            public float getLastPx() {
                return m.getLastPx();
            }

            public Builder setLastPx(float value) {
                m.lastPx_ = value;
                return this;
            }

            public float getPxChg() {
                return m.getPxChg();
            }

            public Builder setPxChg(float value) {
                m.pxChg_ = value;
                return this;
            }

            public float getPxChgRatio() {
                return m.getPxChgRatio();
            }

            public Builder setPxChgRatio(float value) {
                m.pxChgRatio_ = value;
                return this;
            }

            public float getHighPx() {
                return m.getHighPx();
            }

            public Builder setHighPx(float value) {
                m.highPx_ = value;
                return this;
            }

            public float getLowPx() {
                return m.getLowPx();
            }

            public Builder setLowPx(float value) {
                m.lowPx_ = value;
                return this;
            }

            public float getOpenPx() {
                return m.getOpenPx();
            }

            public Builder setOpenPx(float value) {
                m.openPx_ = value;
                return this;
            }

            public double getInnerVolume() {
                return m.getInnerVolume();
            }

            public Builder setInnerVolume(double value) {
                m.innerVolume_ = value;
                return this;
            }

            public double getOuterVolume() {
                return m.getOuterVolume();
            }

            public Builder setOuterVolume(double value) {
                m.outerVolume_ = value;
                return this;
            }

            public float getTurnOver() {
                return m.getTurnOver();
            }

            public Builder setTurnOver(float value) {
                m.turnOver_ = value;
                return this;
            }

            public float getPxAmplitude() {
                return m.getPxAmplitude();
            }

            public Builder setPxAmplitude(float value) {
                m.pxAmplitude_ = value;
                return this;
            }

            public double getTradeVolume() {
                return m.getTradeVolume();
            }

            public Builder setTradeVolume(double value) {
                m.tradeVolume_ = value;
                return this;
            }

            public double getTradeValue() {
                return m.getTradeValue();
            }

            public Builder setTradeValue(double value) {
                m.tradeValue_ = value;
                return this;
            }

            public float getNWeibi() {
                return m.getNWeibi();
            }

            public Builder setNWeibi(float value) {
                m.nWeibi_ = value;
                return this;
            }

            public float getNLiangbi() {
                return m.getNLiangbi();
            }

            public Builder setNLiangbi(float value) {
                m.nLiangbi_ = value;
                return this;
            }

            public double getNEPS() {
                return m.getNEPS();
            }

            public Builder setNEPS(double value) {
                m.nEPS_ = value;
                return this;
            }

            public double getLlPFShare() {
                return m.getLlPFShare();
            }

            public Builder setLlPFShare(double value) {
                m.llPFShare_ = value;
                return this;
            }

            public double getLlTotalShare() {
                return m.getLlTotalShare();
            }

            public Builder setLlTotalShare(double value) {
                m.llTotalShare_ = value;
                return this;
            }

            public double getPe() {
                return m.getPe();
            }

            public Builder setPe(double value) {
                m.pe_ = value;
                return this;
            }

            public double getMarketValue() {
                return m.getMarketValue();
            }

            public Builder setMarketValue(double value) {
                m.marketValue_ = value;
                return this;
            }

            public double getCirculationMarketValue() {
                return m.getCirculationMarketValue();
            }

            public Builder setCirculationMarketValue(double value) {
                m.circulationMarketValue_ = value;
                return this;
            }

            public float getDiscountRadio() {
                return m.getDiscountRadio();
            }

            public Builder setDiscountRadio(float value) {
                m.discountRadio_ = value;
                return this;
            }

            public float getHardenPrice() {
                return m.getHardenPrice();
            }

            public Builder setHardenPrice(float value) {
                m.hardenPrice_ = value;
                return this;
            }

            public double getDropstopPrice() {
                return m.getDropstopPrice();
            }

            public Builder setDropstopPrice(double value) {
                m.dropstopPrice_ = value;
                return this;
            }

            public double getNetValue() {
                return m.getNetValue();
            }

            public Builder setNetValue(double value) {
                m.netValue_ = value;
                return this;
            }

            public double getAccumNet() {
                return m.getAccumNet();
            }

            public Builder setAccumNet(double value) {
                m.accumNet_ = value;
                return this;
            }
        }
    }

    public static final class SecuritySummary {

        private static final SecuritySummary DEFAULT = new SecuritySummary();

        private String securityCode_ = "";
        private String securityName_ = "";
        private MarketType marketType_ = MarketType.forNumber(0);
        private SecurityType securityType_ = SecurityType.forNumber(0);
        private TradingStatus tradingStatus_ = TradingStatus.forNumber(0);
        private float lastPx_ = 0F;
        private float nPxChg_ = 0F;
        private float pxChgRadio_ = 0F;
        private double marketValue_ = 0D;

        private SecuritySummary() {
        }

        public static SecuritySummary getDefaultInstance() {
            return DEFAULT;
        }

        public String getSecurityCode() {
            return securityCode_;
        }

        public String getSecurityName() {
            return securityName_;
        }

        public MarketType getMarketType() {
            return marketType_;
        }

        public SecurityType getSecurityType() {
            return securityType_;
        }

        public TradingStatus getTradingStatus() {
            return tradingStatus_;
        }

        public float getLastPx() {
            return lastPx_;
        }

        public float getNPxChg() {
            return nPxChg_;
        }

        public float getPxChgRadio() {
            return pxChgRadio_;
        }

        public double getMarketValue() {
            return marketValue_;
        }

        private SecuritySummary copy() {
            SecuritySummary c = new SecuritySummary();
            c.securityCode_ = securityCode_;
            c.securityName_ = securityName_;
            c.marketType_ = marketType_;
            c.securityType_ = securityType_;
            c.tradingStatus_ = tradingStatus_;
            c.lastPx_ = lastPx_;
            c.nPxChg_ = nPxChg_;
            c.pxChgRadio_ = pxChgRadio_;
            c.marketValue_ = marketValue_;
            return c;
        }

        void writeTo(Wire.Out out) {
            if (securityCode_.length() > 0) {
                out.writeString(1, securityCode_);
            }
            if (securityName_.length() > 0) {
                out.writeString(2, securityName_);
            }
            if (marketType_.getNumber() != 0) {
                out.writeVarint(3, marketType_.getNumber());
            }
            if (securityType_.getNumber() != 0) {
                out.writeVarint(4, securityType_.getNumber());
            }
            if (tradingStatus_.getNumber() != 0) {
                out.writeVarint(5, tradingStatus_.getNumber());
            }
            if (lastPx_ != 0) {
                out.writeFloat(6, lastPx_);
            }
            if (nPxChg_ != 0) {
                out.writeFloat(7, nPxChg_);
            }
            if (pxChgRadio_ != 0) {
                out.writeFloat(8, pxChgRadio_);
            }
            if (marketValue_ != 0) {
                out.writeDouble(9, marketValue_);
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static SecuritySummary read(Wire.In in) throws IOException {
            SecuritySummary m = new SecuritySummary();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.securityCode_ = in.readString();
                        break;
                    case 18:
                        m.securityName_ = in.readString();
                        break;
                    case 24:
                        m.marketType_ = MarketType.forNumber((int) in.readVarint());
                        break;
                    case 32:
                        m.securityType_ = SecurityType.forNumber((int) in.readVarint());
                        break;
                    case 40:
                        m.tradingStatus_ = TradingStatus.forNumber((int) in.readVarint());
                        break;
                    case 53:
                        m.lastPx_ = in.readFloat();
                        break;
                    case 61:
                        m.nPxChg_ = in.readFloat();
                        break;
                    case 69:
                        m.pxChgRadio_ = in.readFloat();
                        break;
                    case 73:
                        m.marketValue_ = in.readDouble();
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static SecuritySummary parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static SecuritySummary parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(SecuritySummary prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private SecuritySummary m = new SecuritySummary();

            private Builder() {
            }

            public SecuritySummary build() {
                return m.copy();
            }

            public Builder clear() {
                m = new SecuritySummary();
                return this;
            }

            public String getSecurityCode() {
                return m.getSecurityCode();
            }

            public Builder setSecurityCode(String value) {
                m.securityCode_ = value;
                return this;
            }

            public String getSecurityName() {
                return m.getSecurityName();
            }

            public Builder setSecurityName(String value) {
                m.securityName_ = value;
                return this;
            }

            public MarketType getMarketType() {
                return m.getMarketType();
            }

            public Builder setMarketType(MarketType value) {
                m.marketType_ = value;
                return this;
            }

            public SecurityType getSecurityType() {
                return m.getSecurityType();
            }

            public Builder setSecurityType(SecurityType value) {
                m.securityType_ = value;
                return this;
            }

            public TradingStatus getTradingStatus() {
                return m.getTradingStatus();
            }

            public Builder setTradingStatus(TradingStatus value) {
                m.tradingStatus_ = value;
                return this;
            }

            public float getLastPx() {
                return m.getLastPx();
            }

            public Builder setLastPx(float value) {
                m.lastPx_ = value;
                return this;
            }

            public float getNPxChg() {
                return m.getNPxChg();
            }

            public float getPxChgRadio() {
                return m.getPxChgRadio();
            }

            public Builder setPxChgRadio(float value) {
                m.pxChgRadio_ = value;
                return this;
            }

            public double getMarketValue() {
                return m.getMarketValue();
            }

            public Builder setMarketValue(double value) {
                m.marketValue_ = value;
                return this;
            }
        }
    }

    public static final class SecuritySummaryList {

        private static final SecuritySummaryList DEFAULT = new SecuritySummaryList();

        private List<SecuritySummary> summary_ = new ArrayList<SecuritySummary>();

        private SecuritySummaryList() {
        }

        public static SecuritySummaryList getDefaultInstance() {
            return DEFAULT;
        }

        public List<SecuritySummary> getSummaryList() {
            return Collections.unmodifiableList(summary_);
        }

        public SecuritySummary getSummary(int index) {
            return summary_.get(index);
        }

        private SecuritySummaryList copy() {
            SecuritySummaryList c = new SecuritySummaryList();
            c.summary_ = new ArrayList<SecuritySummary>(summary_);
            return c;
        }

        void writeTo(Wire.Out out) {
            for (SecuritySummary v : summary_) {
                out.writeMessage(1, v.toByteArray());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static SecuritySummaryList read(Wire.In in) throws IOException {
            SecuritySummaryList m = new SecuritySummaryList();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.summary_.add(SecuritySummary.read(in.readMessage()));
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static SecuritySummaryList parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static SecuritySummaryList parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(SecuritySummaryList prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private SecuritySummaryList m = new SecuritySummaryList();

            private Builder() {
            }

            public SecuritySummaryList build() {
                return m.copy();
            }

            public Builder clear() {
                m = new SecuritySummaryList();
                return this;
            }

            public List<SecuritySummary> getSummaryList() {
                return Collections.unmodifiableList(m.summary_);
            }

            public SecuritySummary getSummary(int index) {
                return m.summary_.get(index);
            }
        }
    }

    public static final class InduSecuritySummary {

        private static final InduSecuritySummary DEFAULT = new InduSecuritySummary();

        private String securityCode_ = "";
        private String securityName_ = "";
        private MarketType marketType_ = MarketType.forNumber(0);
        private TradingStatus tradingStatus_ = TradingStatus.forNumber(0);
        private float lastPx_ = 0F;
        private float pxIncRadio_ = 0F;
        private float pxTurnoverRadio_ = 0F;
        private float pxVibRadio_ = 0F;

        private InduSecuritySummary() {
        }

        public static InduSecuritySummary getDefaultInstance() {
            return DEFAULT;
        }

        public String getSecurityCode() {
            return securityCode_;
        }

        public String getSecurityName() {
            return securityName_;
        }

        public MarketType getMarketType() {
            return marketType_;
        }

        public TradingStatus getTradingStatus() {
            return tradingStatus_;
        }

        public float getLastPx() {
            return lastPx_;
        }

        public float getPxIncRadio() {
            return pxIncRadio_;
        }

        public float getPxTurnoverRadio() {
            return pxTurnoverRadio_;
        }

        public float getPxVibRadio() {
            return pxVibRadio_;
        }

        private InduSecuritySummary copy() {
            InduSecuritySummary c = new InduSecuritySummary();
            c.securityCode_ = securityCode_;
            c.securityName_ = securityName_;
            c.marketType_ = marketType_;
            c.tradingStatus_ = tradingStatus_;
            c.lastPx_ = lastPx_;
            c.pxIncRadio_ = pxIncRadio_;
            c.pxTurnoverRadio_ = pxTurnoverRadio_;
            c.pxVibRadio_ = pxVibRadio_;
            return c;
        }

        void writeTo(Wire.Out out) {
            if (securityCode_.length() > 0) {
                out.writeString(1, securityCode_);
            }
            if (securityName_.length() > 0) {
                out.writeString(2, securityName_);
            }
            if (marketType_.getNumber() != 0) {
                out.writeVarint(3, marketType_.getNumber());
            }
            if (tradingStatus_.getNumber() != 0) {
                out.writeVarint(4, tradingStatus_.getNumber());
            }
            if (lastPx_ != 0) {
                out.writeFloat(5, lastPx_);
            }
            if (pxIncRadio_ != 0) {
                out.writeFloat(6, pxIncRadio_);
            }
            if (pxTurnoverRadio_ != 0) {
                out.writeFloat(7, pxTurnoverRadio_);
            }
            if (pxVibRadio_ != 0) {
                out.writeFloat(8, pxVibRadio_);
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static InduSecuritySummary read(Wire.In in) throws IOException {
            InduSecuritySummary m = new InduSecuritySummary();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.securityCode_ = in.readString();
                        break;
                    case 18:
                        m.securityName_ = in.readString();
                        break;
                    case 24:
                        m.marketType_ = MarketType.forNumber((int) in.readVarint());
                        break;
                    case 32:
                        m.tradingStatus_ = TradingStatus.forNumber((int) in.readVarint());
                        break;
                    case 45:
                        m.lastPx_ = in.readFloat();
                        break;
                    case 53:
                        m.pxIncRadio_ = in.readFloat();
                        break;
                    case 61:
                        m.pxTurnoverRadio_ = in.readFloat();
                        break;
                    case 69:
                        m.pxVibRadio_ = in.readFloat();
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static InduSecuritySummary parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static InduSecuritySummary parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(InduSecuritySummary prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private InduSecuritySummary m = new InduSecuritySummary();

            private Builder() {
            }

            public InduSecuritySummary build() {
                return m.copy();
            }

            public Builder clear() {
                m = new InduSecuritySummary();
                return this;
            }

            public String getSecurityCode() {
                return m.getSecurityCode();
            }

            public Builder setSecurityCode(String value) {
                m.securityCode_ = value;
                return this;
            }

            public String getSecurityName() {
                return m.getSecurityName();
            }

            public Builder setSecurityName(String value) {
                m.securityName_ = value;
                return this;
            }

            public MarketType getMarketType() {
                return m.getMarketType();
            }

            public Builder setMarketType(MarketType value) {
                m.marketType_ = value;
                return this;
            }

            public TradingStatus getTradingStatus() {
                return m.getTradingStatus();
            }

            public Builder setTradingStatus(TradingStatus value) {
                m.tradingStatus_ = value;
                return this;
            }

            public float getLastPx() {
                return m.getLastPx();
            }

            public Builder setLastPx(float value) {
                m.lastPx_ = value;
                return this;
            }

            public float getPxIncRadio() {
                return m.getPxIncRadio();
            }

            public float getPxTurnoverRadio() {
                return m.getPxTurnoverRadio();
            }

            public float getPxVibRadio() {
                return m.getPxVibRadio();
            }
        }
    }

    public static final class InduSummary {

        private static final InduSummary DEFAULT = new InduSummary();

        private String induCode_ = "";
        private String induName_ = "";
        private float indupxChgRadio_ = 0F;
        private String securityCode_ = "";
        private String securityName_ = "";

        private InduSummary() {
        }

        public static InduSummary getDefaultInstance() {
            return DEFAULT;
        }

        public String getInduCode() {
            return induCode_;
        }

        public String getInduName() {
            return induName_;
        }

        public float getIndupxChgRadio() {
            return indupxChgRadio_;
        }

        public String getSecurityCode() {
            return securityCode_;
        }

        public String getSecurityName() {
            return securityName_;
        }

        private InduSummary copy() {
            InduSummary c = new InduSummary();
            c.induCode_ = induCode_;
            c.induName_ = induName_;
            c.indupxChgRadio_ = indupxChgRadio_;
            c.securityCode_ = securityCode_;
            c.securityName_ = securityName_;
            return c;
        }

        void writeTo(Wire.Out out) {
            if (induCode_.length() > 0) {
                out.writeString(1, induCode_);
            }
            if (induName_.length() > 0) {
                out.writeString(2, induName_);
            }
            if (indupxChgRadio_ != 0) {
                out.writeFloat(3, indupxChgRadio_);
            }
            if (securityCode_.length() > 0) {
                out.writeString(4, securityCode_);
            }
            if (securityName_.length() > 0) {
                out.writeString(5, securityName_);
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static InduSummary read(Wire.In in) throws IOException {
            InduSummary m = new InduSummary();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.induCode_ = in.readString();
                        break;
                    case 18:
                        m.induName_ = in.readString();
                        break;
                    case 29:
                        m.indupxChgRadio_ = in.readFloat();
                        break;
                    case 34:
                        m.securityCode_ = in.readString();
                        break;
                    case 42:
                        m.securityName_ = in.readString();
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static InduSummary parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static InduSummary parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(InduSummary prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private InduSummary m = new InduSummary();

            private Builder() {
            }

            public InduSummary build() {
                return m.copy();
            }

            public Builder clear() {
                m = new InduSummary();
                return this;
            }

            public String getInduCode() {
                return m.getInduCode();
            }

            public String getInduName() {
                return m.getInduName();
            }

            public float getIndupxChgRadio() {
                return m.getIndupxChgRadio();
            }

            public String getSecurityCode() {
                return m.getSecurityCode();
            }

            public Builder setSecurityCode(String value) {
                m.securityCode_ = value;
                return this;
            }

            public String getSecurityName() {
                return m.getSecurityName();
            }

            public Builder setSecurityName(String value) {
                m.securityName_ = value;
                return this;
            }
        }
    }

    public static final class InduStockRank {

        private static final InduStockRank DEFAULT = new InduStockRank();

        private List<InduSecuritySummary> item_ = new ArrayList<InduSecuritySummary>();

        private InduStockRank() {
        }

        public static InduStockRank getDefaultInstance() {
            return DEFAULT;
        }

        public List<InduSecuritySummary> getItemList() {
            return Collections.unmodifiableList(item_);
        }

        public int getItemCount() {
            return item_.size();
        }

        public InduSecuritySummary getItem(int index) {
            return item_.get(index);
        }

        private InduStockRank copy() {
            InduStockRank c = new InduStockRank();
            c.item_ = new ArrayList<InduSecuritySummary>(item_);
            return c;
        }

        void writeTo(Wire.Out out) {
            for (InduSecuritySummary v : item_) {
                out.writeMessage(1, v.toByteArray());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static InduStockRank read(Wire.In in) throws IOException {
            InduStockRank m = new InduStockRank();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.item_.add(InduSecuritySummary.read(in.readMessage()));
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static InduStockRank parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static InduStockRank parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(InduStockRank prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private InduStockRank m = new InduStockRank();

            private Builder() {
            }

            public InduStockRank build() {
                return m.copy();
            }

            public Builder clear() {
                m = new InduStockRank();
                return this;
            }

            public List<InduSecuritySummary> getItemList() {
                return Collections.unmodifiableList(m.item_);
            }

            public int getItemCount() {
                return m.item_.size();
            }

            public InduSecuritySummary getItem(int index) {
                return m.item_.get(index);
            }

            public Builder setItem(int index, InduSecuritySummary value) {
                m.item_.set(index, value);
                return this;
            }

            public Builder addItem(InduSecuritySummary value) {
                m.item_.add(value);
                return this;
            }

            public Builder addItem(InduSecuritySummary.Builder value) {
                m.item_.add(value.build());
                return this;
            }
        }
    }

    public static final class IncRank {

        private static final IncRank DEFAULT = new IncRank();

        private List<InduSecuritySummary> item_ = new ArrayList<InduSecuritySummary>();

        private IncRank() {
        }

        public static IncRank getDefaultInstance() {
            return DEFAULT;
        }

        public List<InduSecuritySummary> getItemList() {
            return Collections.unmodifiableList(item_);
        }

        public int getItemCount() {
            return item_.size();
        }

        public InduSecuritySummary getItem(int index) {
            return item_.get(index);
        }

        private IncRank copy() {
            IncRank c = new IncRank();
            c.item_ = new ArrayList<InduSecuritySummary>(item_);
            return c;
        }

        void writeTo(Wire.Out out) {
            for (InduSecuritySummary v : item_) {
                out.writeMessage(1, v.toByteArray());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static IncRank read(Wire.In in) throws IOException {
            IncRank m = new IncRank();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.item_.add(InduSecuritySummary.read(in.readMessage()));
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static IncRank parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static IncRank parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(IncRank prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private IncRank m = new IncRank();

            private Builder() {
            }

            public IncRank build() {
                return m.copy();
            }

            public Builder clear() {
                m = new IncRank();
                return this;
            }

            public List<InduSecuritySummary> getItemList() {
                return Collections.unmodifiableList(m.item_);
            }

            public int getItemCount() {
                return m.item_.size();
            }

            public InduSecuritySummary getItem(int index) {
                return m.item_.get(index);
            }

            public Builder setItem(int index, InduSecuritySummary value) {
                m.item_.set(index, value);
                return this;
            }

            public Builder addItem(InduSecuritySummary value) {
                m.item_.add(value);
                return this;
            }

            public Builder addItem(InduSecuritySummary.Builder value) {
                m.item_.add(value.build());
                return this;
            }
        }
    }

    public static final class ChangeRank {

        private static final ChangeRank DEFAULT = new ChangeRank();

        private List<InduSecuritySummary> item_ = new ArrayList<InduSecuritySummary>();

        private ChangeRank() {
        }

        public static ChangeRank getDefaultInstance() {
            return DEFAULT;
        }

        public List<InduSecuritySummary> getItemList() {
            return Collections.unmodifiableList(item_);
        }

        public int getItemCount() {
            return item_.size();
        }

        public InduSecuritySummary getItem(int index) {
            return item_.get(index);
        }

        private ChangeRank copy() {
            ChangeRank c = new ChangeRank();
            c.item_ = new ArrayList<InduSecuritySummary>(item_);
            return c;
        }

        void writeTo(Wire.Out out) {
            for (InduSecuritySummary v : item_) {
                out.writeMessage(1, v.toByteArray());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static ChangeRank read(Wire.In in) throws IOException {
            ChangeRank m = new ChangeRank();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.item_.add(InduSecuritySummary.read(in.readMessage()));
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static ChangeRank parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static ChangeRank parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(ChangeRank prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private ChangeRank m = new ChangeRank();

            private Builder() {
            }

            public ChangeRank build() {
                return m.copy();
            }

            public Builder clear() {
                m = new ChangeRank();
                return this;
            }

            public List<InduSecuritySummary> getItemList() {
                return Collections.unmodifiableList(m.item_);
            }

            public int getItemCount() {
                return m.item_.size();
            }

            public InduSecuritySummary getItem(int index) {
                return m.item_.get(index);
            }

            public Builder setItem(int index, InduSecuritySummary value) {
                m.item_.set(index, value);
                return this;
            }

            public Builder addItem(InduSecuritySummary value) {
                m.item_.add(value);
                return this;
            }

            public Builder addItem(InduSecuritySummary.Builder value) {
                m.item_.add(value.build());
                return this;
            }
        }
    }

    public static final class TurnOverRank {

        private static final TurnOverRank DEFAULT = new TurnOverRank();

        private List<InduSecuritySummary> item_ = new ArrayList<InduSecuritySummary>();

        private TurnOverRank() {
        }

        public static TurnOverRank getDefaultInstance() {
            return DEFAULT;
        }

        public List<InduSecuritySummary> getItemList() {
            return Collections.unmodifiableList(item_);
        }

        public int getItemCount() {
            return item_.size();
        }

        public InduSecuritySummary getItem(int index) {
            return item_.get(index);
        }

        private TurnOverRank copy() {
            TurnOverRank c = new TurnOverRank();
            c.item_ = new ArrayList<InduSecuritySummary>(item_);
            return c;
        }

        void writeTo(Wire.Out out) {
            for (InduSecuritySummary v : item_) {
                out.writeMessage(1, v.toByteArray());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static TurnOverRank read(Wire.In in) throws IOException {
            TurnOverRank m = new TurnOverRank();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.item_.add(InduSecuritySummary.read(in.readMessage()));
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static TurnOverRank parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static TurnOverRank parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(TurnOverRank prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private TurnOverRank m = new TurnOverRank();

            private Builder() {
            }

            public TurnOverRank build() {
                return m.copy();
            }

            public Builder clear() {
                m = new TurnOverRank();
                return this;
            }

            public List<InduSecuritySummary> getItemList() {
                return Collections.unmodifiableList(m.item_);
            }

            public int getItemCount() {
                return m.item_.size();
            }

            public InduSecuritySummary getItem(int index) {
                return m.item_.get(index);
            }

            public Builder setItem(int index, InduSecuritySummary value) {
                m.item_.set(index, value);
                return this;
            }

            public Builder addItem(InduSecuritySummary value) {
                m.item_.add(value);
                return this;
            }

            public Builder addItem(InduSecuritySummary.Builder value) {
                m.item_.add(value.build());
                return this;
            }
        }
    }

    public static final class HotInduRank {

        private static final HotInduRank DEFAULT = new HotInduRank();

        private List<InduSummary> item_ = new ArrayList<InduSummary>();

        private HotInduRank() {
        }

        public static HotInduRank getDefaultInstance() {
            return DEFAULT;
        }

        public List<InduSummary> getItemList() {
            return Collections.unmodifiableList(item_);
        }

        public int getItemCount() {
            return item_.size();
        }

        public InduSummary getItem(int index) {
            return item_.get(index);
        }

        private HotInduRank copy() {
            HotInduRank c = new HotInduRank();
            c.item_ = new ArrayList<InduSummary>(item_);
            return c;
        }

        void writeTo(Wire.Out out) {
            for (InduSummary v : item_) {
                out.writeMessage(1, v.toByteArray());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static HotInduRank read(Wire.In in) throws IOException {
            HotInduRank m = new HotInduRank();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.item_.add(InduSummary.read(in.readMessage()));
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static HotInduRank parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static HotInduRank parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(HotInduRank prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private HotInduRank m = new HotInduRank();

            private Builder() {
            }

            public HotInduRank build() {
                return m.copy();
            }

            public Builder clear() {
                m = new HotInduRank();
                return this;
            }

            public List<InduSummary> getItemList() {
                return Collections.unmodifiableList(m.item_);
            }

            public int getItemCount() {
                return m.item_.size();
            }

            public InduSummary getItem(int index) {
                return m.item_.get(index);
            }

            public Builder setItem(int index, InduSummary value) {
                m.item_.set(index, value);
                return this;
            }

            public Builder addItem(InduSummary value) {
                m.item_.add(value);
                return this;
            }

            public Builder addItem(InduSummary.Builder value) {
                m.item_.add(value.build());
                return this;
            }
        }
    }

    public static final class RankList {

        private static final RankList DEFAULT = new RankList();

        private MarketStatus marketstatus_ = MarketStatus.forNumber(0);
        private HotInduRank hotInduRank_;
        private IncRank incRank_;
        private IncRank slideRank_;
        private ChangeRank changeRank_;
        private TurnOverRank turnoverRank_;
        private IncRank fundOpenRank_;
        private IncRank fundCloseRank_;
        private IncRank fundEtfRank_;
        private IncRank fundLofRank_;
        private InduStockRank induStockRank_;

        private RankList() {
        }

        public static RankList getDefaultInstance() {
            return DEFAULT;
        }

        public MarketStatus getMarketstatus() {
            return marketstatus_;
        }

        public HotInduRank getHotInduRank() {
            return hotInduRank_ != null ? hotInduRank_ : HotInduRank.getDefaultInstance();
        }

        public IncRank getIncRank() {
            return incRank_ != null ? incRank_ : IncRank.getDefaultInstance();
        }

        public IncRank getSlideRank() {
            return slideRank_ != null ? slideRank_ : IncRank.getDefaultInstance();
        }

        public ChangeRank getChangeRank() {
            return changeRank_ != null ? changeRank_ : ChangeRank.getDefaultInstance();
        }

        public TurnOverRank getTurnoverRank() {
            return turnoverRank_ != null ? turnoverRank_ : TurnOverRank.getDefaultInstance();
        }

        public IncRank getFundOpenRank() {
            return fundOpenRank_ != null ? fundOpenRank_ : IncRank.getDefaultInstance();
        }

        public IncRank getFundCloseRank() {
            return fundCloseRank_ != null ? fundCloseRank_ : IncRank.getDefaultInstance();
        }

        public IncRank getFundEtfRank() {
            return fundEtfRank_ != null ? fundEtfRank_ : IncRank.getDefaultInstance();
        }

        public IncRank getFundLofRank() {
            return fundLofRank_ != null ? fundLofRank_ : IncRank.getDefaultInstance();
        }

        public InduStockRank getInduStockRank() {
            return induStockRank_ != null ? induStockRank_ : InduStockRank.getDefaultInstance();
        }

        private RankList copy() {
            RankList c = new RankList();
            c.marketstatus_ = marketstatus_;
            c.hotInduRank_ = hotInduRank_;
            c.incRank_ = incRank_;
            c.slideRank_ = slideRank_;
            c.changeRank_ = changeRank_;
            c.turnoverRank_ = turnoverRank_;
            c.fundOpenRank_ = fundOpenRank_;
            c.fundCloseRank_ = fundCloseRank_;
            c.fundEtfRank_ = fundEtfRank_;
            c.fundLofRank_ = fundLofRank_;
            c.induStockRank_ = induStockRank_;
            return c;
        }

        void writeTo(Wire.Out out) {
            if (marketstatus_.getNumber() != 0) {
                out.writeVarint(1, marketstatus_.getNumber());
            }
            if (hotInduRank_ != null) {
                out.writeMessage(2, hotInduRank_.toByteArray());
            }
            if (incRank_ != null) {
                out.writeMessage(3, incRank_.toByteArray());
            }
            if (slideRank_ != null) {
                out.writeMessage(4, slideRank_.toByteArray());
            }
            if (changeRank_ != null) {
                out.writeMessage(5, changeRank_.toByteArray());
            }
            if (turnoverRank_ != null) {
                out.writeMessage(6, turnoverRank_.toByteArray());
            }
            if (fundOpenRank_ != null) {
                out.writeMessage(7, fundOpenRank_.toByteArray());
            }
            if (fundCloseRank_ != null) {
                out.writeMessage(8, fundCloseRank_.toByteArray());
            }
            if (fundEtfRank_ != null) {
                out.writeMessage(9, fundEtfRank_.toByteArray());
            }
            if (fundLofRank_ != null) {
                out.writeMessage(10, fundLofRank_.toByteArray());
            }
            if (induStockRank_ != null) {
                out.writeMessage(11, induStockRank_.toByteArray());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static RankList read(Wire.In in) throws IOException {
            RankList m = new RankList();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 8:
                        m.marketstatus_ = MarketStatus.forNumber((int) in.readVarint());
                        break;
                    case 18:
                        m.hotInduRank_ = HotInduRank.read(in.readMessage());
                        break;
                    case 26:
                        m.incRank_ = IncRank.read(in.readMessage());
                        break;
                    case 34:
                        m.slideRank_ = IncRank.read(in.readMessage());
                        break;
                    case 42:
                        m.changeRank_ = ChangeRank.read(in.readMessage());
                        break;
                    case 50:
                        m.turnoverRank_ = TurnOverRank.read(in.readMessage());
                        break;
                    case 58:
                        m.fundOpenRank_ = IncRank.read(in.readMessage());
                        break;
                    case 66:
                        m.fundCloseRank_ = IncRank.read(in.readMessage());
                        break;
                    case 74:
                        m.fundEtfRank_ = IncRank.read(in.readMessage());
                        break;
                    case 82:
                        m.fundLofRank_ = IncRank.read(in.readMessage());
                        break;
                    case 90:
                        m.induStockRank_ = InduStockRank.read(in.readMessage());
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static RankList parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static RankList parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(RankList prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private RankList m = new RankList();

            private Builder() {
            }

            public RankList build() {
                return m.copy();
            }

            public Builder clear() {
                m = new RankList();
                return this;
            }

            public MarketStatus getMarketstatus() {
                return m.getMarketstatus();
            }

            public Builder setMarketstatus(MarketStatus value) {
                m.marketstatus_ = value;
                return this;
            }

            public HotInduRank getHotInduRank() {
                return m.getHotInduRank();
            }

            public IncRank getIncRank() {
                return m.getIncRank();
            }

            public IncRank getSlideRank() {
                return m.getSlideRank();
            }

            public ChangeRank getChangeRank() {
                return m.getChangeRank();
            }

            public TurnOverRank getTurnoverRank() {
                return m.getTurnoverRank();
            }

            public IncRank getFundOpenRank() {
                return m.getFundOpenRank();
            }

            public IncRank getFundCloseRank() {
                return m.getFundCloseRank();
            }

            public IncRank getFundEtfRank() {
                return m.getFundEtfRank();
            }

            public IncRank getFundLofRank() {
                return m.getFundLofRank();
            }

            public InduStockRank getInduStockRank() {
                return m.getInduStockRank();
            }
        }
    }

    public static final class SecuritySyncItem {

        private static final SecuritySyncItem DEFAULT = new SecuritySyncItem();

        private String securityCode_ = "";
        private MarketType marketType_ = MarketType.forNumber(0);
        private SecurityType securityType_ = SecurityType.forNumber(0);
        private RetCode retCode_ = RetCode.forNumber(0);

        private SecuritySyncItem() {
        }

        public static SecuritySyncItem getDefaultInstance() {
            return DEFAULT;
        }

        public String getSecurityCode() {
            return securityCode_;
        }

        public MarketType getMarketType() {
            return marketType_;
        }

        public SecurityType getSecurityType() {
            return securityType_;
        }

        public RetCode getRetCode() {
            return retCode_;
        }

        private SecuritySyncItem copy() {
            SecuritySyncItem c = new SecuritySyncItem();
            c.securityCode_ = securityCode_;
            c.marketType_ = marketType_;
            c.securityType_ = securityType_;
            c.retCode_ = retCode_;
            return c;
        }

        void writeTo(Wire.Out out) {
            if (securityCode_.length() > 0) {
                out.writeString(1, securityCode_);
            }
            if (marketType_.getNumber() != 0) {
                out.writeVarint(2, marketType_.getNumber());
            }
            if (securityType_.getNumber() != 0) {
                out.writeVarint(3, securityType_.getNumber());
            }
            if (retCode_.getNumber() != 0) {
                out.writeVarint(4, retCode_.getNumber());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static SecuritySyncItem read(Wire.In in) throws IOException {
            SecuritySyncItem m = new SecuritySyncItem();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.securityCode_ = in.readString();
                        break;
                    case 16:
                        m.marketType_ = MarketType.forNumber((int) in.readVarint());
                        break;
                    case 24:
                        m.securityType_ = SecurityType.forNumber((int) in.readVarint());
                        break;
                    case 32:
                        m.retCode_ = RetCode.forNumber((int) in.readVarint());
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static SecuritySyncItem parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static SecuritySyncItem parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(SecuritySyncItem prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private SecuritySyncItem m = new SecuritySyncItem();

            private Builder() {
            }

            public SecuritySyncItem build() {
                return m.copy();
            }

            public Builder clear() {
                m = new SecuritySyncItem();
                return this;
            }

            public String getSecurityCode() {
                return m.getSecurityCode();
            }

            public Builder setSecurityCode(String value) {
                m.securityCode_ = value;
                return this;
            }

            public MarketType getMarketType() {
                return m.getMarketType();
            }

            public Builder setMarketType(MarketType value) {
                m.marketType_ = value;
                return this;
            }

            public SecurityType getSecurityType() {
                return m.getSecurityType();
            }

            public Builder setSecurityType(SecurityType value) {
                m.securityType_ = value;
                return this;
            }

            public RetCode getRetCode() {
                return m.getRetCode();
            }

            public Builder setRetCode(RetCode value) {
                m.retCode_ = value;
                return this;
            }
        }
    }

    public static final class SecuritySyncList {

        private static final SecuritySyncList DEFAULT = new SecuritySyncList();

        private List<SecuritySyncItem> securitySyncItem_ = new ArrayList<SecuritySyncItem>();

        private SecuritySyncList() {
        }

        public static SecuritySyncList getDefaultInstance() {
            return DEFAULT;
        }

        private SecuritySyncList copy() {
            SecuritySyncList c = new SecuritySyncList();
            c.securitySyncItem_ = new ArrayList<SecuritySyncItem>(securitySyncItem_);
            return c;
        }

        void writeTo(Wire.Out out) {
            for (SecuritySyncItem v : securitySyncItem_) {
                out.writeMessage(1, v.toByteArray());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static SecuritySyncList read(Wire.In in) throws IOException {
            SecuritySyncList m = new SecuritySyncList();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.securitySyncItem_.add(SecuritySyncItem.read(in.readMessage()));
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static SecuritySyncList parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static SecuritySyncList parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(SecuritySyncList prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private SecuritySyncList m = new SecuritySyncList();

            private Builder() {
            }

            public SecuritySyncList build() {
                return m.copy();
            }

            public Builder clear() {
                m = new SecuritySyncList();
                return this;
            }

            public Builder addSecuritySyncItem(SecuritySyncItem value) {
                m.securitySyncItem_.add(value);
                return this;
            }

            public Builder addSecuritySyncItem(SecuritySyncItem.Builder value) {
                m.securitySyncItem_.add(value.build());
                return this;
            }
        }
    }

    public static final class DayTimeLineList {

        private static final DayTimeLineList DEFAULT = new DayTimeLineList();

        private List<DayTimeLine> dayTimeLine_ = new ArrayList<DayTimeLine>();

        private DayTimeLineList() {
        }

        public static DayTimeLineList getDefaultInstance() {
            return DEFAULT;
        }

        public List<DayTimeLine> getDayTimeLineList() {
            return Collections.unmodifiableList(dayTimeLine_);
        }

        public DayTimeLine getDayTimeLine(int index) {
            return dayTimeLine_.get(index);
        }

        private DayTimeLineList copy() {
            DayTimeLineList c = new DayTimeLineList();
            c.dayTimeLine_ = new ArrayList<DayTimeLine>(dayTimeLine_);
            return c;
        }

        void writeTo(Wire.Out out) {
            for (DayTimeLine v : dayTimeLine_) {
                out.writeMessage(1, v.toByteArray());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static DayTimeLineList read(Wire.In in) throws IOException {
            DayTimeLineList m = new DayTimeLineList();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 10:
                        m.dayTimeLine_.add(DayTimeLine.read(in.readMessage()));
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static DayTimeLineList parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static DayTimeLineList parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(DayTimeLineList prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private DayTimeLineList m = new DayTimeLineList();

            private Builder() {
            }

            public DayTimeLineList build() {
                return m.copy();
            }

            public Builder clear() {
                m = new DayTimeLineList();
                return this;
            }

            public List<DayTimeLine> getDayTimeLineList() {
                return Collections.unmodifiableList(m.dayTimeLine_);
            }

            public DayTimeLine getDayTimeLine(int index) {
                return m.dayTimeLine_.get(index);
            }
        }
    }

    public static final class HqPackage {

        private static final HqPackage DEFAULT = new HqPackage();

        private RetCode retCode_ = RetCode.forNumber(0);
        private SecuritySyncList securitySyncList_;
        private SecuritySummaryList securitySummaryList_;
        private RankList rankList_;
        private InduStockRank industockrank_;
        private Snapshot snapshot_;
        private DayTimeLine dayTimeLine_;
        private DayTimeLineList dayTimelineList_;
        private KlineList klineList_;
        private MacdList macdList_;
        private KdjList kdjList_;
        private RsiList rsiList_;
        private FundNetValueList fundNetValueList_;
        private TradeDetailList tradeDetailList_;
        private BuyingAndSelling buyingAndSelling_;

        private HqPackage() {
        }

        public static HqPackage getDefaultInstance() {
            return DEFAULT;
        }

        public RetCode getRetCode() {
            return retCode_;
        }

        public SecuritySummaryList getSecuritySummaryList() {
            return securitySummaryList_ != null ? securitySummaryList_ : SecuritySummaryList.getDefaultInstance();
        }

        public RankList getRankList() {
            return rankList_ != null ? rankList_ : RankList.getDefaultInstance();
        }

        public InduStockRank getIndustockrank() {
            return industockrank_ != null ? industockrank_ : InduStockRank.getDefaultInstance();
        }

        public Snapshot getSnapshot() {
            return snapshot_ != null ? snapshot_ : Snapshot.getDefaultInstance();
        }

        public DayTimeLine getDayTimeLine() {
            return dayTimeLine_ != null ? dayTimeLine_ : DayTimeLine.getDefaultInstance();
        }

        public DayTimeLineList getDayTimelineList() {
            return dayTimelineList_ != null ? dayTimelineList_ : DayTimeLineList.getDefaultInstance();
        }

        public KlineList getKlineList() {
            return klineList_ != null ? klineList_ : KlineList.getDefaultInstance();
        }

        public MacdList getMacdList() {
            return macdList_ != null ? macdList_ : MacdList.getDefaultInstance();
        }

        public KdjList getKdjList() {
            return kdjList_ != null ? kdjList_ : KdjList.getDefaultInstance();
        }

        public RsiList getRsiList() {
            return rsiList_ != null ? rsiList_ : RsiList.getDefaultInstance();
        }

        public FundNetValueList getFundNetValueList() {
            return fundNetValueList_ != null ? fundNetValueList_ : FundNetValueList.getDefaultInstance();
        }

        public TradeDetailList getTradeDetailList() {
            return tradeDetailList_ != null ? tradeDetailList_ : TradeDetailList.getDefaultInstance();
        }

        public BuyingAndSelling getBuyingAndSelling() {
            return buyingAndSelling_ != null ? buyingAndSelling_ : BuyingAndSelling.getDefaultInstance();
        }

        private HqPackage copy() {
            HqPackage c = new HqPackage();
            c.retCode_ = retCode_;
            c.securitySyncList_ = securitySyncList_;
            c.securitySummaryList_ = securitySummaryList_;
            c.rankList_ = rankList_;
            c.industockrank_ = industockrank_;
            c.snapshot_ = snapshot_;
            c.dayTimeLine_ = dayTimeLine_;
            c.dayTimelineList_ = dayTimelineList_;
            c.klineList_ = klineList_;
            c.macdList_ = macdList_;
            c.kdjList_ = kdjList_;
            c.rsiList_ = rsiList_;
            c.fundNetValueList_ = fundNetValueList_;
            c.tradeDetailList_ = tradeDetailList_;
            c.buyingAndSelling_ = buyingAndSelling_;
            return c;
        }

        void writeTo(Wire.Out out) {
            if (retCode_.getNumber() != 0) {
                out.writeVarint(1, retCode_.getNumber());
            }
            if (securitySyncList_ != null) {
                out.writeMessage(2, securitySyncList_.toByteArray());
            }
            if (securitySummaryList_ != null) {
                out.writeMessage(3, securitySummaryList_.toByteArray());
            }
            if (rankList_ != null) {
                out.writeMessage(4, rankList_.toByteArray());
            }
            if (industockrank_ != null) {
                out.writeMessage(5, industockrank_.toByteArray());
            }
            if (snapshot_ != null) {
                out.writeMessage(6, snapshot_.toByteArray());
            }
            if (dayTimeLine_ != null) {
                out.writeMessage(7, dayTimeLine_.toByteArray());
            }
            if (dayTimelineList_ != null) {
                out.writeMessage(8, dayTimelineList_.toByteArray());
            }
            if (klineList_ != null) {
                out.writeMessage(9, klineList_.toByteArray());
            }
            if (macdList_ != null) {
                out.writeMessage(10, macdList_.toByteArray());
            }
            if (kdjList_ != null) {
                out.writeMessage(11, kdjList_.toByteArray());
            }
            if (rsiList_ != null) {
                out.writeMessage(12, rsiList_.toByteArray());
            }
            if (fundNetValueList_ != null) {
                out.writeMessage(13, fundNetValueList_.toByteArray());
            }
            if (tradeDetailList_ != null) {
                out.writeMessage(14, tradeDetailList_.toByteArray());
            }
            if (buyingAndSelling_ != null) {
                out.writeMessage(15, buyingAndSelling_.toByteArray());
            }
        }

        public byte[] toByteArray() {
            Wire.Out out = new Wire.Out();
            writeTo(out);
            return out.toByteArray();
        }

        static HqPackage read(Wire.In in) throws IOException {
            HqPackage m = new HqPackage();
            while (!in.atEnd()) {
                int tag = in.readTag();
                switch (tag) {
                    case 8:
                        m.retCode_ = RetCode.forNumber((int) in.readVarint());
                        break;
                    case 18:
                        m.securitySyncList_ = SecuritySyncList.read(in.readMessage());
                        break;
                    case 26:
                        m.securitySummaryList_ = SecuritySummaryList.read(in.readMessage());
                        break;
                    case 34:
                        m.rankList_ = RankList.read(in.readMessage());
                        break;
                    case 42:
                        m.industockrank_ = InduStockRank.read(in.readMessage());
                        break;
                    case 50:
                        m.snapshot_ = Snapshot.read(in.readMessage());
                        break;
                    case 58:
                        m.dayTimeLine_ = DayTimeLine.read(in.readMessage());
                        break;
                    case 66:
                        m.dayTimelineList_ = DayTimeLineList.read(in.readMessage());
                        break;
                    case 74:
                        m.klineList_ = KlineList.read(in.readMessage());
                        break;
                    case 82:
                        m.macdList_ = MacdList.read(in.readMessage());
                        break;
                    case 90:
                        m.kdjList_ = KdjList.read(in.readMessage());
                        break;
                    case 98:
                        m.rsiList_ = RsiList.read(in.readMessage());
                        break;
                    case 106:
                        m.fundNetValueList_ = FundNetValueList.read(in.readMessage());
                        break;
                    case 114:
                        m.tradeDetailList_ = TradeDetailList.read(in.readMessage());
                        break;
                    case 122:
                        m.buyingAndSelling_ = BuyingAndSelling.read(in.readMessage());
                        break;
                    default:
                        in.skip(tag);
                }
            }
            return m;
        }

        public static HqPackage parseFrom(byte[] data) throws IOException {
            return read(new Wire.In(data, 0, data.length));
        }

        public static HqPackage parseFrom(InputStream input) throws IOException {
            return parseFrom(Wire.readAll(input));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(HqPackage prototype) {
            Builder b = new Builder();
            b.m = prototype.copy();
            return b;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder {

            private HqPackage m = new HqPackage();

            private Builder() {
            }

            public HqPackage build() {
                return m.copy();
            }

            public Builder clear() {
                m = new HqPackage();
                return this;
            }

            public RetCode getRetCode() {
                return m.getRetCode();
            }

            public Builder setRetCode(RetCode value) {
                m.retCode_ = value;
                return this;
            }

            public SecuritySummaryList getSecuritySummaryList() {
                return m.getSecuritySummaryList();
            }

            public RankList getRankList() {
                return m.getRankList();
            }

            public InduStockRank getIndustockrank() {
                return m.getIndustockrank();
            }

            public Snapshot getSnapshot() {
                return m.getSnapshot();
            }

            public Builder setSnapshot(Snapshot value) {
                m.snapshot_ = value;
                return this;
            }

            public Builder setSnapshot(Snapshot.Builder value) {
                m.snapshot_ = value.build();
                return this;
            }

            public DayTimeLine getDayTimeLine() {
                return m.getDayTimeLine();
            }

            public DayTimeLineList getDayTimelineList() {
                return m.getDayTimelineList();
            }

            public KlineList getKlineList() {
                return m.getKlineList();
            }

            public Builder setKlineList(KlineList value) {
                m.klineList_ = value;
                return this;
            }

            public Builder setKlineList(KlineList.Builder value) {
                m.klineList_ = value.build();
                return this;
            }

            public MacdList getMacdList() {
                return m.getMacdList();
            }

            public KdjList getKdjList() {
                return m.getKdjList();
            }

            public RsiList getRsiList() {
                return m.getRsiList();
            }

            public FundNetValueList getFundNetValueList() {
                return m.getFundNetValueList();
            }

            public TradeDetailList getTradeDetailList() {
                return m.getTradeDetailList();
            }

            public Builder setTradeDetailList(TradeDetailList value) {
                m.tradeDetailList_ = value;
                return this;
            }

            public Builder setTradeDetailList(TradeDetailList.Builder value) {
                m.tradeDetailList_ = value.build();
                return this;
            }

            public BuyingAndSelling getBuyingAndSelling() {
                return m.getBuyingAndSelling();
            }
        }
    }

    /** The protocol-buffers wire format: varints, fixed 32/64-bit values and length-delimited fields. */
    static final class Wire {

        static byte[] readAll(InputStream input) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = input.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
            return bytes.toByteArray();
        }

        static final class Out {
            private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            private void raw(long v) {
                while ((v & ~0x7FL) != 0) {
                    bytes.write((int) ((v & 0x7F) | 0x80));
                    v >>>= 7;
                }
                bytes.write((int) v);
            }

            private void tag(int number, int wireType) {
                raw((number << 3) | wireType);
            }

            void writeVarint(int number, long value) {
                tag(number, 0);
                raw(value);
            }

            void writeFloat(int number, float value) {
                tag(number, 5);
                int bits = Float.floatToIntBits(value);
                for (int i = 0; i < 4; i++) {
                    bytes.write((bits >>> (8 * i)) & 0xFF);
                }
            }

            void writeDouble(int number, double value) {
                tag(number, 1);
                long bits = Double.doubleToLongBits(value);
                for (int i = 0; i < 8; i++) {
                    bytes.write((int) ((bits >>> (8 * i)) & 0xFF));
                }
            }

            void writeBytes(int number, byte[] value) {
                tag(number, 2);
                raw(value.length);
                bytes.write(value, 0, value.length);
            }

            void writeString(int number, String value) {
                try {
                    writeBytes(number, value.getBytes("UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }

            void writeMessage(int number, byte[] message) {
                writeBytes(number, message);
            }

            byte[] toByteArray() {
                return bytes.toByteArray();
            }
        }

        static final class In {
            private final byte[] data;
            private int pos;
            private final int limit;

            In(byte[] data, int offset, int length) {
                this.data = data;
                this.pos = offset;
                this.limit = offset + length;
            }

            boolean atEnd() {
                return pos >= limit;
            }

            private int next() throws IOException {
                if (pos >= limit) {
                    throw new IOException("truncated message");
                }
                return data[pos++] & 0xFF;
            }

            int readTag() throws IOException {
                int tag = (int) readVarint();
                if (tag == 0) {
                    throw new IOException("invalid tag 0");
                }
                return tag;
            }

            long readVarint() throws IOException {
                long result = 0;
                for (int shift = 0; shift < 64; shift += 7) {
                    int b = next();
                    result |= (long) (b & 0x7F) << shift;
                    if ((b & 0x80) == 0) {
                        return result;
                    }
                }
                throw new IOException("malformed varint");
            }

            float readFloat() throws IOException {
                int bits = 0;
                for (int i = 0; i < 4; i++) {
                    bits |= next() << (8 * i);
                }
                return Float.intBitsToFloat(bits);
            }

            double readDouble() throws IOException {
                long bits = 0;
                for (int i = 0; i < 8; i++) {
                    bits |= (long) next() << (8 * i);
                }
                return Double.longBitsToDouble(bits);
            }

            private int length() throws IOException {
                long len = readVarint();
                if (len < 0 || len > limit - pos) {
                    throw new IOException("truncated message");
                }
                return (int) len;
            }

            String readString() throws IOException {
                int len = length();
                String s = new String(data, pos, len, "UTF-8");
                pos += len;
                return s;
            }

            In readMessage() throws IOException {
                int len = length();
                In sub = new In(data, pos, len);
                pos += len;
                return sub;
            }

            void skip(int tag) throws IOException {
                switch (tag & 7) {
                    case 0:
                        readVarint();
                        break;
                    case 1:
                        for (int i = 0; i < 8; i++) next();
                        break;
                    case 2:
                        pos += length();
                        break;
                    case 5:
                        for (int i = 0; i < 4; i++) next();
                        break;
                    default:
                        throw new IOException("unknown wire type " + (tag & 7));
                }
            }
        }
    }
}
