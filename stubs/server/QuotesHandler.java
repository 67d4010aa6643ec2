// Stand-in of the app's servers (see StandIn): the quotes module's hosts (com.quanorio.tougu, through NetConfig) and the
// quotes socket (QuotesClient, JrjSocketPushEasyNet). Every figure comes from Market.price, one price a minute, the one
// the trade area's orders and lists read too; the socket's pushes move with the minutes. The hq messages are the
// app's own generated classes (src/main/protobuf/HqInterface.proto); news, flash, calendar, notices, F10 texts and the
// signals' readings come from quotes.json, as do the indices, the SDK demo's and the calendar's ST stocks that
// stocks.json lacks and the plates' codes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanorio.tougu.net.result.tougu.HqInterface;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ToDoubleFunction;
import java.util.zip.GZIPOutputStream;

public final class QuotesHandler implements StandIn.Area {
    /** The quotes socket's ports (level 1 and the quotes server), as QuotesClient and JrjSocketPushEasyNet name them. */
    static final int[] FEED_PORTS = {8611, 8601};
    static final JsonObject SEED = Seed.read("quotes.json").getAsJsonObject();
    /** The seed's stocks, and the indices and the quotes SDK demo's stocks of quotes.json. */
    static final List<JsonObject> ALL = new ArrayList<>(Market.STOCKS);

    static {
        for (String list : new String[]{"indices", "stocks"}) {
            for (JsonElement e : SEED.getAsJsonArray(list)) {
                ALL.add(e.getAsJsonObject());
            }
        }
    }

    @Override
    public void register(Router r) throws IOException {
        r.route("/zxhq/sapi/download/stockinfo_v2.json.gz", c -> dictionary());
        r.route("/hq/summary", c -> summary(HqInterface.SecuritySyncList.parseFrom(c.body)));
        r.route("/itougu/sjhq/hq/summary", c -> summary(HqInterface.SecuritySyncList.parseFrom(c.body)));
        r.route("/rank/summary/*", c -> rankSummary());
        r.route("/rank/detail/*", this::rankDetail);
        r.route("/rank/indexrank/*", this::indexRank);
        r.route("/itougu/sjhq/rank/indexrank/*", this::indexRank);
        r.route("/img/q", this::table);
        r.route("/img/q/", this::table);
        r.route("/finsiteimg/q", this::table);
        r.route("/q_img/", this::table);
        r.route("/zxhq/sapi/hqindex/query_plat_fund_flow_pkg", c -> fundFlowPackage());
        r.route("/zxhq/sapi/hqindex/query_market_analysis", c -> marketAnalysis());
        r.route("/data/kline", this::klineHistory);
        r.route("/hq/kline", this::klineLatest);
        r.route("/zxhq/sapi/stock/minkline/*", this::minuteKline);
        r.route("/hq/snapshot/*", c -> snapshotPackage(stockOf(c.name())));
        r.route("/hq/timeline/*", this::timeline);
        r.route("/hq/quotations/*", c -> fiveLevels(stockOf(c.name())));
        r.route("/zxhq/sapi/diagnose/query_stock", c -> diagnosis(stockOf(c.param("stock_code"))));
        r.route("/base/SEC_DISC_INFO/*", this::notices);
        r.route("/file/*", c -> noticeText(c.name()));
        r.route("/zxhq/sapi/stock/query_great_news", c -> greatNews(stockOf(c.param("stock_code"))));
        r.route("/zxhq/sapi/stock/survey", c -> survey(stockOf(c.param("stock_code"))));
        r.route("/wireless/information/newInformationIndex.jspa", c -> newsHome());
        r.route("/zxhq/sapi/plat/snapshot/*", c -> plateSnapshot(plate(c.name())));
        r.route("/zxhq/sapi/plat/timeline/*", c -> plateTimeline(plate(c.name()), "fiveday".equals(c.param("period"))));
        r.route("/zxhq/sapi/plat/query_plat_stocks_zdf", c -> plateStocks(plate(c.param("platCode")), c.intParam("sort", 1)));
        r.route("/zxhq/sapi/plat/query_simple_info", c -> treeMap(null, c.intParam("day", 1)));
        r.route("/zxhq/sapi/plat/query_stock_list", c -> treeMap(plate(c.param("plat_code")), c.intParam("day", 1)));
        r.route("/zxhq/sapi/stock/similarkData", c -> similar(stockOf(c.param("stock_code"))));
        r.route("/zxhq/sapi/plat/query_plat_stocks_fundflow", c -> plateFlows(plate(c.param("platCode")), c.intParam("sort", 1)));
        r.route("/zxhq/sapi/stockfundflow/query_index_stocks", c -> indexFlows(stockOf(c.param("index_code"))));
        r.route("/news/content/getNewsByStockid", c -> stockNews(c.param("ids", ""), c.intParam("currentPage", 1), c.intParam("pageSize", 20)));
        r.route("/wireless/information/getConseptionRadarInfo.jspa", c -> conceptRadar());
        r.route("/zxhq/sapi/plat/yd", c -> movements(c.intParam("maxId", 0)));
        r.route("/zxhq/sapi/plat/query-zs-count", c -> plateSignals(plate(c.param("plat-code"))));
        r.route("/action/concept/queryNews.jspa", c -> plateNews(plate(c.param("conceptcode")), c.intParam("pn", 1), c.intParam("ps", 20)));
        r.route("/wireless/smartStock/hermograph/home", c -> indexAnalysis(stockOf(c.param("code", "000001"))));
        r.route("/wireless/information/getArticleNum.jspa", c -> "{\"articleNum\":" + SEED.getAsJsonArray("news").size() + "}");
        r.route("/wireless/information/sevenTwentyFourNews.jspa", this::flash);
        r.route("/wireless/information/newSevenTwentyFourNews.jspa", this::flash);
        r.route("/json/news/getColumnNews", this::column);
        r.route("/json/news/getSsgsNews", this::column);
        r.route("/wireless/information/investCalendarHomePage.jsp", this::calendar);
        r.route("/wireless/information/stopResumeTrading.jspa", c -> dayStocks(c, "tfp"));
        r.route("/wireless/information/stStock.jspa", c -> dayStocks(c, "st"));
        r.route("/match/v7/stock/api/queryforecastStockInfo.jspa", c -> forecast(c, false));
        r.route("/match/v7/stock/api/forecastStock.jspa", c -> forecast(c, true));
        r.route("/zxhq/sapi/semaphore/dict", c -> semaphores());
        r.route("/wireless/smartStock/singleStock/leanOperation/*", c -> leanOperation(stockOf(c.path.split("/")[5])));
        for (String list : new String[]{"news", "flash"}) {
            for (JsonElement e : SEED.getAsJsonArray(list)) {
                r.route(articlePath(e.getAsJsonObject()), c -> article(e.getAsJsonObject()));
            }
        }
        for (int port : FEED_PORTS) {
            Feed.listen(port);
        }
    }

    // ------------------------------------------------------------------ figures

    /** A code of any form ("600000", "sh600000", "1600000" as the socket names it), or null. */
    public static JsonObject stockOf(String code) {
        if (code == null) {
            return null;
        }
        String c = code.replaceAll("(?i)^(cn\\.)?(sh|sz)|\\.(sh|sz)$", "");
        if (c.length() == 7) {
            c = c.substring(1);
        }
        for (JsonObject s : ALL) {
            if (s.get("code").getAsString().equals(c)) {
                return s;
            }
        }
        return null;
    }

    /** A stock, index or plate that the quotes stand-in serves (a plate: code, name and market "bk"), or null. */
    public static JsonObject security(String code) {
        JsonObject s = stockOf(code);
        Plate p = s != null || code == null ? null : plate(code);
        if (p != null) {
            s = new JsonObject();
            s.addProperty("code", p.code);
            s.addProperty("name", p.name);
            s.addProperty("market", "bk");
        }
        return s;
    }

    static String code(JsonObject s) {
        return s.get("code").getAsString();
    }

    static boolean sh(JsonObject s) {
        return "sh".equals(s.get("market").getAsString());
    }

    static boolean index(JsonObject s) {
        return "index".equals(s.get("type").getAsString());
    }

    /** The socket's security id: 1 (Shanghai) or 2 (Shenzhen) before the code. */
    static int securityId(JsonObject s) {
        return Integer.parseInt((sh(s) ? "1" : "2") + code(s));
    }

    /** Day (9:30 of that day, Shanghai) of the session that is shown at that moment: today. */
    static long sessionOpen(long now) {
        return Market.open(now);
    }

    /** Trading minutes of the day: 0..119 from 9:30, 120..239 from 13:00. */
    static long minuteTime(long open, int i) {
        return open + (i < 120 ? i : 210 + i - 120) * 60000L;
    }

    /** Minutes of the session traded by now (all 240 outside trading hours). */
    static int elapsed(long now) {
        long t = (now - sessionOpen(now)) / 60000;
        if (t < 0 || t >= 330) {
            return 240;
        }
        return t < 120 ? (int) t + 1 : t < 210 ? 120 : (int) (120 + t - 210 + 1);
    }

    /**
     * The moment the session's figures stand at: now while it trades; at noon, after the close (and before the open, which
     * shows the day's whole session) the end of its last traded minute, so a closed session's figures stay as they closed.
     */
    public static long traded(long now) {
        long end = minuteTime(sessionOpen(now), elapsed(now) - 1) + 60000;
        return now < sessionOpen(now) ? end : Math.min(now, end);
    }

    /** Shares traded in minute i: a size of the code's own, waving through the day (indices trade the market's sum). */
    static long minuteVolume(JsonObject s, int i) {
        int h = code(s).hashCode() & 0x7fffffff;
        double wave = 1 + 0.6 * Math.abs(Math.sin(i / 17.0 + h % 7));
        long lot = index(s) ? 2_000_000 : 200 + h % 3000;
        return Math.round(lot * wave) * 100;
    }

    /**
     * The session's figures of a stock up to now: open, high, low, last, volume, value, and each minute. The last
     * minute's price is the price now while the session trades, and the one it closed at once it has closed (traded).
     */
    static final class Day {
        final JsonObject s;
        final double preClose;
        final double[] last;
        final double[] avg;
        final long[] volume;
        final double[] value;
        double open;
        double high;
        double low;
        double price;
        long totalVolume;
        double totalValue;
        final int minutes;
        final long now;

        Day(JsonObject s, long now) {
            this.s = s;
            this.now = now;
            preClose = Market.preClose(s);
            minutes = elapsed(now);
            last = new double[minutes];
            avg = new double[minutes];
            volume = new long[minutes];
            value = new double[minutes];
            long open0 = sessionOpen(now);
            high = Double.MIN_VALUE;
            low = Double.MAX_VALUE;
            for (int i = 0; i < minutes; i++) {
                long t = minuteTime(open0, i);
                last[i] = Market.price(s, i == minutes - 1 ? now : t);
                // the walk's move in the minute drives its trade: half the code's size when still, more as the price moves
                double move = Math.abs(last[i] - (i == 0 ? preClose : last[i - 1])) / preClose;
                volume[i] = Math.max(100, Math.round(minuteVolume(s, i) * (0.5 + 100 * move) / 100) * 100);
                value[i] = volume[i] * last[i];
                totalVolume += volume[i];
                totalValue += value[i];
                avg[i] = Market.round(totalValue / totalVolume);
                high = Math.max(high, last[i]);
                low = Math.min(low, last[i]);
            }
            open = last[0];
            price = last[minutes - 1];
        }

        double change() {
            return Market.round(price - preClose);
        }

        /** Change against the previous close as a fraction. */
        double ratio() {
            return (price - preClose) / preClose;
        }

        /** Turnover in per cent: the day's shares against the code's own float (a thousand minutes' trade). */
        double turnover() {
            return totalVolume * 100.0 / (minuteVolume(s, 0) * 1000.0);
        }

        /** Net inflow in 100 million: value of rising minutes less that of falling ones. */
        double inflow() {
            double f = 0;
            for (int i = 1; i < minutes; i++) {
                f += Math.signum(last[i] - last[i - 1]) * value[i];
            }
            return f / 1e8;
        }

        /** Change of the last five minutes, in per cent. */
        double fiveMinutes() {
            double before = last[Math.max(0, minutes - 6)];
            return (price - before) / before * 100;
        }
    }

    static Day day(JsonObject s) {
        return new Day(s, System.currentTimeMillis());
    }

    static List<JsonObject> stocks() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Market.STOCKS) {
            if (!index(s)) {
                out.add(s);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ plates: sectors and concepts of the stocks

    /** A sector or concept: its code (quotes.json), name, kind and member stocks. */
    static final class Plate {
        final String code;
        final String name;
        final boolean concept;
        final List<JsonObject> members = new ArrayList<>();

        Plate(String code, String name, boolean concept) {
            this.code = code;
            this.name = name;
            this.concept = concept;
        }

        /** Average change of the members, in per cent. */
        double ratio() {
            return ratio(System.currentTimeMillis());
        }

        /** Average change of the members at that moment, in per cent. */
        double ratio(long at) {
            double sum = 0;
            for (JsonObject m : members) {
                sum += new Day(m, at).ratio() * 100;
            }
            return members.isEmpty() ? 0 : sum / members.size();
        }

        double inflow() {
            double sum = 0;
            for (JsonObject m : members) {
                sum += day(m).inflow();
            }
            return sum;
        }

        /** The member that rose most. */
        JsonObject leader() {
            JsonObject best = null;
            for (JsonObject m : members) {
                if (best == null || day(m).ratio() > day(best).ratio()) {
                    best = m;
                }
            }
            return best;
        }
    }

    static List<Plate> plates(Boolean concept) {
        List<Plate> out = new ArrayList<>();
        JsonObject codes = SEED.getAsJsonObject("plates");
        for (Map.Entry<String, JsonElement> e : codes.entrySet()) {
            boolean isConcept = e.getValue().getAsString().startsWith("gn");
            if (concept != null && concept != isConcept) {
                continue;
            }
            Plate p = new Plate(e.getValue().getAsString(), e.getKey(), isConcept);
            for (JsonObject s : stocks()) {
                boolean in = isConcept ? s.has("concepts") && s.getAsJsonArray("concepts").toString().contains("\"" + p.name + "\"")
                        : p.name.equals(s.has("sector") ? s.get("sector").getAsString() : null);
                if (in) {
                    p.members.add(s);
                }
            }
            out.add(p);
        }
        return out;
    }

    static Plate plate(String codeOrName) {
        for (Plate p : plates(null)) {
            if (p.code.equalsIgnoreCase(codeOrName) || p.name.equals(codeOrName)) {
                return p;
            }
        }
        return null;
    }

    /** A plate as an index of its own: 1000 at the previous close, each minute the members' average change and their summed trade. */
    static final class PlateDay {
        final double[] last;
        final long[] minuteVolume;
        final double[] minuteValue;
        long volume;
        double value;
        int up;
        int down;

        PlateDay(Plate p, long now) {
            List<Day> days = new ArrayList<>();
            for (JsonObject m : p.members) {
                Day d = new Day(m, now);
                days.add(d);
                volume += d.totalVolume;
                value += d.totalValue;
                up += d.ratio() > 0 ? 1 : 0;
                down += d.ratio() < 0 ? 1 : 0;
            }
            last = new double[elapsed(now)];
            minuteVolume = new long[last.length];
            minuteValue = new double[last.length];
            for (int i = 0; i < last.length; i++) {
                double sum = 0;
                for (Day d : days) {
                    sum += d.last[i] / d.preClose;
                    minuteVolume[i] += d.volume[i];
                    minuteValue[i] += d.value[i];
                }
                last[i] = Market.round(1000 * sum / Math.max(1, days.size()));
            }
        }

        double price() {
            return last[last.length - 1];
        }
    }

    static <T> List<T> sorted(List<T> list, ToDoubleFunction<T> key, boolean descending) {
        List<T> out = new ArrayList<>(list);
        Comparator<T> c = Comparator.comparingDouble(key);
        out.sort(descending ? c.reversed() : c);
        return out;
    }

    // ------------------------------------------------------------------ the stock dictionary

    /** stockinfo_v2.json.gz: every stock, index and plate, gzipped. */
    static byte[] dictionary() throws IOException {
        JsonArray rows = new JsonArray();
        for (JsonObject s : ALL) {
            JsonObject row = new JsonObject();
            row.addProperty("market", s.get("market").getAsString());
            row.addProperty("stockcode", code(s));
            row.addProperty("stockname", s.get("name").getAsString());
            row.addProperty("pinyin", s.has("pinyin") ? s.get("pinyin").getAsString() : "");
            row.addProperty("stocktype", index(s) ? 0x10000000 : 0x20000000);
            row.addProperty("status", "0");
            row.addProperty("hkconnect", false);
            row.addProperty("margin", !index(s));
            row.addProperty("newstock", false);
            row.addProperty("subnewstock", false);
            rows.add(row);
        }
        for (Plate p : plates(null)) {
            JsonObject row = new JsonObject();
            row.addProperty("market", "bk");
            row.addProperty("stockcode", p.code);
            row.addProperty("stockname", p.name);
            row.addProperty("pinyin", "");
            row.addProperty("stocktype", p.concept ? 0x20040000 : 0x20030000);
            row.addProperty("status", "0");
            rows.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("CodeData", rows);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ hq messages

    static HqInterface.MarketType marketType(JsonObject s) {
        return sh(s) ? HqInterface.MarketType.SH : HqInterface.MarketType.SZ;
    }

    static HqInterface.SecuritySummary summaryOf(JsonObject s) {
        Day d = day(s);
        return HqInterface.SecuritySummary.newBuilder().setSecurityCode(code(s))
                .setSecurityName(s.get("name").getAsString()).setMarketType(marketType(s))
                .setSecurityType(index(s) ? HqInterface.SecurityType.SECURITY_TYPE_INDEX : HqInterface.SecurityType.SECURITY_TYPE_STOCK)
                .setLastPx((float) d.price).setNPxChg((float) d.change()).setPxChgRadio((float) d.ratio())
                .setMarketValue(d.price * minuteVolume(s, 0) * 10000).build();
    }

    /** hq/summary: the summary of each security asked for (the ones not known are left out). */
    static byte[] summary(HqInterface.SecuritySyncList asked) {
        HqInterface.SecuritySummaryList.Builder list = HqInterface.SecuritySummaryList.newBuilder();
        for (HqInterface.SecuritySyncItem item : asked.getSecuritySyncItemList()) {
            JsonObject s = stockOf(item.getSecurityCode());
            if (s != null) {
                list.addSummary(summaryOf(s));
            }
        }
        return HqInterface.HqPackage.newBuilder().setRetCode(HqInterface.RetCode.NoError).setSecuritySummaryList(list).build()
                .toByteArray();
    }

    static HqInterface.InduSecuritySummary induSummaryOf(JsonObject s) {
        Day d = day(s);
        return HqInterface.InduSecuritySummary.newBuilder().setSecurityCode(code(s)).setSecurityName(s.get("name").getAsString())
                .setMarketType(marketType(s)).setLastPx((float) d.price).setPxIncRadio((float) (d.ratio() * 100))
                .setPxTurnoverRadio((float) d.turnover()).setPxVibRadio((float) ((d.high - d.low) / d.preClose * 100)).build();
    }

    static HqInterface.MarketStatus marketStatus() {
        return elapsed(System.currentTimeMillis()) < 240 ? HqInterface.MarketStatus.MARKET_OPEN : HqInterface.MarketStatus.MARKET_CLOSED;
    }

    /** rank/summary: rise, fall, turnover and hot-sector ranks of the seed's stocks. */
    static byte[] rankSummary() {
        List<JsonObject> stocks = stocks();
        HqInterface.IncRank.Builder inc = HqInterface.IncRank.newBuilder();
        sorted(stocks, s -> day(s).ratio(), true).forEach(s -> inc.addItem(induSummaryOf(s)));
        HqInterface.IncRank.Builder slide = HqInterface.IncRank.newBuilder();
        sorted(stocks, s -> day(s).ratio(), false).forEach(s -> slide.addItem(induSummaryOf(s)));
        HqInterface.TurnOverRank.Builder turn = HqInterface.TurnOverRank.newBuilder();
        sorted(stocks, s -> day(s).turnover(), true).forEach(s -> turn.addItem(induSummaryOf(s)));
        HqInterface.ChangeRank.Builder change = HqInterface.ChangeRank.newBuilder();
        sorted(stocks, s -> day(s).high - day(s).low, true).forEach(s -> change.addItem(induSummaryOf(s)));
        HqInterface.HotInduRank.Builder hot = HqInterface.HotInduRank.newBuilder();
        for (Plate p : sorted(plates(false), Plate::ratio, true)) {
            JsonObject lead = p.leader();
            hot.addItem(HqInterface.InduSummary.newBuilder().setInduCode(p.code).setInduName(p.name)
                    .setIndupxChgRadio((float) p.ratio()).setSecurityCode(code(lead)).setSecurityName(lead.get("name").getAsString()));
        }
        HqInterface.RankList.Builder ranks = HqInterface.RankList.newBuilder().setMarketstatus(marketStatus())
                .setIncRank(inc).setSlideRank(slide).setTurnoverRank(turn).setChangeRank(change).setHotInduRank(hot);
        return HqInterface.HqPackage.newBuilder().setRankList(ranks).build().toByteArray();
    }

    /** rank/detail/TYPE/1?order=: a full rank (inc, slide, turnover, change as the summary has them; inc5, slide5 by the last five minutes). */
    Object rankDetail(Call c) {
        String[] parts = c.path.split("/");
        if (!parts[parts.length - 2].endsWith("5")) {
            return rankSummary();
        }
        HqInterface.InduStockRank.Builder rank = HqInterface.InduStockRank.newBuilder();
        sorted(stocks(), s -> day(s).fiveMinutes(), "desc".equals(c.param("order"))).forEach(s -> rank.addItem(induSummaryOf(s)));
        return HqInterface.HqPackage.newBuilder().setRankList(HqInterface.RankList.newBuilder().setInduStockRank(rank)).build().toByteArray();
    }

    /** The stocks an index holds: those of its exchange (the CSI 1000: all). */
    static List<JsonObject> members(JsonObject index) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : stocks()) {
            if ("000852".equals(code(index)) || sh(m) == sh(index)) {
                out.add(m);
            }
        }
        return out;
    }

    /** rank/indexrank/inc|slide|turnover/INDEX: the index's stocks ranked by rise, fall or turnover. */
    Object indexRank(Call c) {
        String[] parts = c.path.split("/");
        JsonObject index = stockOf(c.name());
        String type = parts[parts.length - 2];
        HqInterface.InduStockRank.Builder rank = HqInterface.InduStockRank.newBuilder();
        if (index != null) {
            ToDoubleFunction<JsonObject> key = "turnover".equals(type) ? s -> day(s).turnover() : s -> day(s).ratio();
            sorted(members(index), key, !"slide".equals(type)).forEach(s -> rank.addItem(induSummaryOf(s)));
        }
        return HqInterface.HqPackage.newBuilder().setIndustockrank(rank).build().toByteArray();
    }

    /** hq/snapshot/EXCH/TYPE/CODE: the stock's snapshot. */
    static byte[] snapshotPackage(JsonObject s) {
        HqInterface.HqPackage.Builder hp = HqInterface.HqPackage.newBuilder();
        if (s == null) {
            return hp.setRetCode(HqInterface.RetCode.Error).build().toByteArray();
        }
        Day d = day(s);
        // Both limit prices sit at 10 % from the previous close for every security in this stub.
        // The exchanges use other limits for some boards and for ST stocks.
        hp.setSnapshot(HqInterface.Snapshot.newBuilder().setSecurityCode(code(s)).setMarketType(marketType(s))
                .setMarketstatus(marketStatus()).setPreClosePx((float) d.preClose).setLastPx((float) d.price)
                .setPxChg((float) d.change()).setPxChgRatio((float) (d.ratio() * 100)).setHighPx((float) d.high)
                .setLowPx((float) d.low).setOpenPx((float) d.open).setTradeVolume(d.totalVolume).setTradeValue(d.totalValue)
                .setTurnOver((float) d.turnover()).setPxAmplitude((float) ((d.high - d.low) / d.preClose * 100))
                .setHardenPrice((float) Market.round(d.preClose * 1.1)).setDropstopPrice(Market.round(d.preClose * 0.9)));
        return hp.build().toByteArray();
    }

    /** hq/quotations/EXCH/TYPE/CODE: the five bid and offer levels, as the socket sends them (lots). */
    static byte[] fiveLevels(JsonObject s) {
        HqInterface.HqPackage.Builder hp = HqInterface.HqPackage.newBuilder();
        if (s == null) {
            return hp.setRetCode(HqInterface.RetCode.Error).build().toByteArray();
        }
        double price = day(s).price;
        HqInterface.TradeDetailList.Builder buy = HqInterface.TradeDetailList.newBuilder();
        HqInterface.TradeDetailList.Builder sell = HqInterface.TradeDetailList.newBuilder();
        for (int i = 1; i <= 5; i++) {
            buy.addTradeDetail(HqInterface.TradeDetail.newBuilder().setTradePx((float) Market.round(price - 0.01 * i))
                    .setTradeNum((int) (levelVolume(s, -i) / 100)).setTradeType(HqInterface.TradeType.Buy));
            sell.addTradeDetail(HqInterface.TradeDetail.newBuilder().setTradePx((float) Market.round(price + 0.01 * i))
                    .setTradeNum((int) (levelVolume(s, i) / 100)).setTradeType(HqInterface.TradeType.Sell));
        }
        return hp.setBuyingAndSelling(HqInterface.BuyingAndSelling.newBuilder().setBuy(buy).setSell(sell)).build().toByteArray();
    }

    static HqInterface.DayTimeLine dayTimeLine(Day d, String date) {
        HqInterface.DayTimeLine.Builder b = HqInterface.DayTimeLine.newBuilder().setDate(date).setPreClosePx((float) d.preClose);
        for (int i = 0; i < d.minutes; i++) {
            b.addTimeLine(HqInterface.TimeLine.newBuilder().setId(i).setTime(clock(i)).setLastPx((float) d.last[i])
                    .setAvgPx((float) d.avg[i]).setTradeVolume(d.volume[i] / 100.0).setTradeValue(d.value[i]));
        }
        return b.build();
    }

    /** HHmmss of trading minute i. */
    static String clock(int i) {
        int m = i < 120 ? 9 * 60 + 30 + i : 13 * 60 + i - 120;
        return String.format(Locale.ROOT, "%02d%02d00", m / 60, m % 60);
    }

    static String date(long millis, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(Market.ZONE);
        return f.format(new Date(millis));
    }

    /** hq/timeline/EXCH/TYPE/CODE?peroid=min|fiveday: the day's minutes, or those of the last five days. */
    Object timeline(Call c) {
        JsonObject s = stockOf(c.name());
        long now = System.currentTimeMillis();
        HqInterface.HqPackage.Builder hp = HqInterface.HqPackage.newBuilder();
        if (s == null) {
            return hp.setRetCode(HqInterface.RetCode.Error).build().toByteArray();
        }
        if ("fiveday".equals(c.param("peroid"))) {
            HqInterface.DayTimeLineList.Builder days = HqInterface.DayTimeLineList.newBuilder();
            for (int k = 4; k >= 0; k--) {
                days.addDayTimeLine(dayTimeLine(dayBefore(s, k, now), date(tradingDay(now, k), "yyyyMMdd")));
            }
            return hp.setDayTimelineList(days).build().toByteArray();
        }
        return hp.setDayTimeLine(dayTimeLine(new Day(s, now), date(now, "yyyyMMdd"))).build().toByteArray();
    }

    // ------------------------------------------------------------------ K-lines (JSON, prices x 10000, volume in shares)

    /** A bar of a day (k days ago) or of a run of days: open, high, low, close, volume, value. */
    public static final class Bar {
        public long time;
        public double open;
        public double high = Double.MIN_VALUE;
        public double low = Double.MAX_VALUE;
        public double close;
        public double preClose;
        public long volume;
        public double value;

        void add(Day d) {
            if (volume == 0) {
                open = d.open;
                preClose = d.preClose;
            }
            high = Math.max(high, d.high);
            low = Math.min(low, d.low);
            close = d.price;
            volume += d.totalVolume;
            value += d.totalValue;
        }
    }

    /** The moment k trading days (Monday to Friday) before now: now itself for k 0. */
    static long tradingDay(long now, int k) {
        // Only Saturdays and Sundays are skipped here, so an exchange holiday that falls on a
        // weekday counts as a trading day in this stub, unlike the exchanges' own calendar. Every
        // day bar, five-day line and past-day flow built through this method includes such days.
        if (k == 0) {
            return now;
        }
        Calendar c = Calendar.getInstance(Market.ZONE);
        c.setTimeInMillis(now);
        int w = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7; // Monday 0 .. Sunday 6
        int days = 0;
        if (w >= 5) { // a weekend: its Friday is the first trading day back
            days = w - 4;
            k--;
            w = 4;
        }
        days += k / 5 * 7 + k % 5 + (k % 5 > w ? 2 : 0);
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTimeInMillis();
    }

    /** The trading day k trading days before today, as its session was at its close (today: now). */
    static Day dayBefore(JsonObject s, int k, long now) {
        return new Day(s, k == 0 ? now : Market.open(tradingDay(now, k)) + 330 * 60000L);
    }

    /** count bars of the period (day, week, month, year) ending with the one that holds today less skip periods. */
    public static List<Bar> bars(JsonObject s, String period, int skip, int count) {
        int len = period.startsWith("week") ? 5 : period.startsWith("month") ? 21 : period.startsWith("year") ? 250 : 1;
        long now = System.currentTimeMillis();
        List<Bar> out = new ArrayList<>();
        double close = -1;
        for (int b = skip + count - 1; b >= skip; b--) {
            Bar bar = new Bar();
            for (int k = (b + 1) * len - 1; k >= b * len; k--) {
                bar.add(dayBefore(s, k, now));
            }
            bar.time = Long.parseLong(date(tradingDay(now, b * len), "yyyyMMdd"));
            if (close > 0) {
                bar.preClose = close;
            }
            close = bar.close;
            out.add(bar);
        }
        return out;
    }

    static JsonObject klineReply(JsonObject s, List<Bar> bars) {
        JsonArray list = new JsonArray();
        for (Bar b : bars) {
            JsonObject k = new JsonObject();
            k.addProperty("nTime", String.valueOf(b.time));
            k.addProperty("nIndex", String.valueOf(b.time));
            k.addProperty("nOpenPx", Math.round(b.open * 10000));
            k.addProperty("nHighPx", Math.round(b.high * 10000));
            k.addProperty("nLowPx", Math.round(b.low * 10000));
            k.addProperty("nLastPx", Math.round(b.close * 10000));
            k.addProperty("nPreClosePx", Math.round(b.preClose * 10000));
            k.addProperty("nAvgPx", Math.round(b.value / b.volume * 10000));
            k.addProperty("llVolume", b.volume);
            k.addProperty("llValue", Math.round(b.value * 10000));
            k.addProperty("nSecurityID", String.valueOf(securityId(s)));
            list.add(k);
        }
        JsonObject data = new JsonObject();
        data.addProperty("nSecurityID", String.valueOf(securityId(s)));
        data.addProperty("count", list.size());
        data.add("kline", list);
        JsonObject reply = new JsonObject();
        reply.addProperty("retcode", s == null ? 1 : 0);
        reply.addProperty("msg", "");
        reply.add("data", data);
        return reply;
    }

    static String klineType(Call c) {
        return c.param("type", "day").replaceAll("\\..*", "");
    }

    /** data/kline?range.begin=&range.num=N&type=day&securityId=1600000: N bars before the latest two (or before range.begin). */
    Object klineHistory(Call c) {
        JsonObject s = stockOf(c.param("securityId"));
        if (s == null) {
            return "{\"retcode\":1,\"msg\":\"no such security\"}";
        }
        String type = klineType(c);
        int num = Math.min(c.intParam("range.num", 120), 300);
        String begin = c.param("range.begin", "");
        int skip = 1;
        if (!begin.isEmpty()) {
            List<Bar> recent = bars(s, type, 0, 600);
            for (int i = recent.size() - 1; i >= 0; i--) {
                if (String.valueOf(recent.get(i).time).compareTo(begin) < 0) {
                    skip = recent.size() - 1 - i;
                    break;
                }
            }
        }
        return klineReply(s, bars(s, type, skip, num));
    }

    /** hq/kline?type=day&securityId=1600000: the latest two bars (the last history bar again, and today's). */
    Object klineLatest(Call c) {
        JsonObject s = stockOf(c.param("securityId"));
        if (s == null) {
            return "{\"retcode\":1,\"msg\":\"no such security\"}";
        }
        return klineReply(s, bars(s, klineType(c), 0, 2));
    }

    /** zxhq/sapi/stock/minkline/CODE?minType=5&minId=&count=: minute K-lines of the session, minType minutes each. */
    Object minuteKline(Call c) {
        JsonObject s = stockOf(c.name());
        JsonArray items = new JsonArray();
        if (s != null) {
            Day d = day(s);
            int step = Math.max(1, c.intParam("minType", 1));
            String today = date(d.now, "yyyyMMdd");
            for (int from = 0; from < d.minutes; from += step) {
                int to = Math.min(d.minutes, from + step);
                double hi = Double.MIN_VALUE;
                double lo = Double.MAX_VALUE;
                long vol = 0;
                double val = 0;
                for (int i = from; i < to; i++) {
                    hi = Math.max(hi, d.last[i]);
                    lo = Math.min(lo, d.last[i]);
                    vol += d.volume[i];
                    val += d.value[i];
                }
                double pre = from == 0 ? d.preClose : d.last[from - 1];
                JsonObject k = new JsonObject();
                k.addProperty("id", from);
                k.addProperty("date", Integer.parseInt(today));
                k.addProperty("time", Integer.parseInt(clock(to - 1).substring(0, 4)));
                k.addProperty("openPx", d.last[from]);
                k.addProperty("highPx", hi);
                k.addProperty("lowPx", lo);
                k.addProperty("lastPx", d.last[to - 1]);
                k.addProperty("preClosePx", pre);
                k.addProperty("tradeVolume", vol / 100.0);
                k.addProperty("tradeValue", val);
                k.addProperty("pxChgRatio", Market.round((d.last[to - 1] - pre) / pre * 100));
                items.add(k);
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        JsonObject reply = new JsonObject();
        reply.addProperty("retCode", 0);
        reply.add("data", data);
        return reply;
    }

    // ------------------------------------------------------------------ a concept or sector (JSON)

    /** plat/snapshot/CODE: the plate's index now, its members rising and falling. */
    static Object plateSnapshot(Plate p) {
        if (p == null) {
            return "{\"retcode\":1,\"msg\":\"no such plate\"}";
        }
        PlateDay d = new PlateDay(p, System.currentTimeMillis());
        double high = Arrays.stream(d.last).max().orElse(1000);
        double low = Arrays.stream(d.last).min().orElse(1000);
        JsonObject o = new JsonObject();
        o.addProperty("securityId", p.code);
        o.addProperty("platName", p.name);
        o.addProperty("timeString", date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        o.addProperty("preClosePx", 1000);
        o.addProperty("lastPx", d.price());
        o.addProperty("pxChg", Market.round(d.price() - 1000));
        o.addProperty("pxChgRatio", Market.round(d.price() / 10 - 100));
        o.addProperty("highPx", high);
        o.addProperty("lowPx", low);
        o.addProperty("openPx", d.last[0]);
        o.addProperty("volume", d.volume / 100);
        o.addProperty("value", d.value);
        // This field is fixed at 1 for every plate in this stub. It is not derived from the
        // plate's trade.
        o.addProperty("liangbi", 1);
        o.addProperty("pxAmplitude", Market.round((high - low) / 10));
        o.addProperty("upCount", d.up);
        o.addProperty("downCount", d.down);
        o.addProperty("equalCount", p.members.size() - d.up - d.down);
        return ok(o);
    }

    /** plat/timeline/CODE?period=min|fiveday: the plate's index minute by minute, today (or the last five days). */
    static Object plateTimeline(Plate p, boolean fiveDays) {
        JsonArray items = new JsonArray();
        if (p != null) {
            long now = System.currentTimeMillis();
            for (int k = fiveDays ? 4 : 0; k >= 0; k--) {
                PlateDay d = new PlateDay(p, k == 0 ? now : Market.open(tradingDay(now, k)) + 330 * 60000L);
                JsonArray line = new JsonArray();
                for (int i = 0; i < d.last.length; i++) {
                    JsonObject t = new JsonObject();
                    t.addProperty("id", i);
                    t.addProperty("lastPx", d.last[i]);
                    t.addProperty("time", clock(i));
                    t.addProperty("tradeValue", d.minuteValue[i]);
                    t.addProperty("tradeVolume", d.minuteVolume[i] / 100.0);
                    line.add(t);
                }
                JsonObject day = new JsonObject();
                day.addProperty("date", date(tradingDay(now, k), "yyyyMMdd"));
                day.addProperty("preClosePx", 1000);
                day.add("timeLine", line);
                items.add(day);
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return ok(data);
    }

    /** plat/query_plat_stocks_zdf?platCode=CODE&sort=1|-1: the plate's stocks by change, rising (1) or falling first. */
    static Object plateStocks(Plate p, int sort) {
        JsonArray items = new JsonArray();
        if (p != null) {
            for (JsonObject m : sorted(p.members, s -> day(s).ratio(), sort >= 0)) {
                Day d = day(m);
                JsonObject o = new JsonObject();
                o.addProperty("code", code(m));
                o.addProperty("platCode", p.code);
                o.addProperty("name", m.get("name").getAsString());
                o.addProperty("lastPrice", d.price);
                o.addProperty("advanceDeclineRatio", Market.round(d.ratio() * 100));
                // The reason text is always empty in this stub.
                o.addProperty("reason", "");
                o.addProperty("stp", 0);
                o.addProperty("cmv", Math.round(d.price * minuteVolume(m, 0) * 1000));
                o.addProperty("stockType", "s");
                o.addProperty("mktType", sh(m) ? "SH" : "SZ");
                items.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return ok(data);
    }

    /** plat/query_plat_stocks_fundflow?platCode=CODE&sort=1|-1: the plate's stocks by net inflow (yuan), most (1) or least first. */
    static Object plateFlows(Plate p, int sort) {
        JsonArray items = new JsonArray();
        if (p != null) {
            for (JsonObject m : sorted(p.members, s -> day(s).inflow(), sort >= 0)) {
                Day d = day(m);
                JsonObject o = new JsonObject();
                o.addProperty("stockCode", code(m));
                o.addProperty("stockName", m.get("name").getAsString());
                o.addProperty("cmv", Math.round(marketValue(m)));
                o.addProperty("netInflow", Math.round(d.inflow() * 1e8));
                o.addProperty("advanceDeclineRatio", Market.round(d.ratio() * 100));
                o.addProperty("currentPrice", d.price);
                o.addProperty("stp", 0);
                o.addProperty("mktType", sh(m) ? "SH" : "SZ");
                items.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return ok(data);
    }

    /** stockfundflow/query_index_stocks?index_code=CODE: the index's stocks by main-force net inflow (yuan, as the diagnosis counts it), most first. */
    static Object indexFlows(JsonObject index) {
        JsonArray items = new JsonArray();
        if (index != null) {
            for (JsonObject m : sorted(members(index), s -> day(s).inflow(), true)) {
                Day d = day(m);
                JsonObject o = new JsonObject();
                o.addProperty("stockCode", code(m));
                o.addProperty("stockName", m.get("name").getAsString());
                o.addProperty("stockType", "s");
                o.addProperty("mainForceNetInflow", Market.round(d.inflow() * 1e8 * 0.6));
                o.addProperty("currentPrice", d.price);
                o.addProperty("stp", 0);
                o.addProperty("mktType", sh(m) ? "SH" : "SZ");
                items.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return ok(data);
    }

    /** Market value of a stock: its price times its shares (a thousand minutes' trade, as its turnover counts them). */
    static double marketValue(JsonObject s) {
        return day(s).price * minuteVolume(s, 0) * 1000;
    }

    /** Change over the last days (1: today), in per cent. */
    static double change(JsonObject s, int days) {
        return days <= 1 ? day(s).ratio() * 100 : trend(s, days);
    }

    /**
     * plat/query_simple_info?day=N: the tree map of the sectors (market value, change over N days, inflow, leader);
     * plat/query_stock_list?day=N&plat_code=CODE: that of one sector's stocks.
     */
    static Object treeMap(Plate only, int days) {
        JsonArray items = new JsonArray();
        if (only == null) {
            for (Plate p : plates(false)) {
                double cmv = 0;
                double change = 0;
                for (JsonObject m : p.members) {
                    cmv += marketValue(m);
                    change += change(m, days);
                }
                JsonObject lead = p.leader();
                JsonObject o = new JsonObject();
                o.addProperty("platCode", p.code);
                o.addProperty("platName", p.name);
                o.addProperty("cmv", Math.round(cmv));
                o.addProperty("advanceDeclineRatio", Market.round(change / p.members.size()));
                o.addProperty("netInflow", Math.round(p.inflow() * 1e8)); // yuan
                o.addProperty("stockName", lead.get("name").getAsString());
                o.addProperty("stockCode", code(lead));
                items.add(o);
            }
        } else {
            for (JsonObject m : only.members) {
                JsonObject o = new JsonObject();
                o.addProperty("platCode", only.code);
                o.addProperty("platName", only.name);
                o.addProperty("cmv", Math.round(marketValue(m)));
                o.addProperty("advanceDeclineRatio", Market.round(change(m, days)));
                o.addProperty("netInflow", Math.round(day(m).inflow() * 1e8));
                o.addProperty("stockName", m.get("name").getAsString());
                o.addProperty("stockCode", code(m));
                items.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return ok(data);
    }

    static JsonObject similarItem(JsonObject s, List<Bar> bars, String similarity) {
        JsonArray items = new JsonArray();
        for (Bar b : bars) {
            JsonArray row = new JsonArray();
            row.add(String.valueOf(b.time));
            row.add(String.valueOf(Market.round(b.open)));
            row.add(String.valueOf(Market.round(b.close)));
            row.add(String.valueOf(Market.round(b.high)));
            row.add(String.valueOf(Market.round(b.low)));
            items.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", code(s));
        o.addProperty("name", s.get("name").getAsString());
        o.addProperty("similarityStr", similarity);
        o.add("items", items);
        return o;
    }

    /** Correlation of two stocks' daily changes over their bars. */
    static double correlation(List<Bar> a, List<Bar> b) {
        int n = Math.min(a.size(), b.size());
        double[] x = new double[n];
        double[] y = new double[n];
        double mx = 0;
        double my = 0;
        for (int i = 0; i < n; i++) {
            x[i] = a.get(i).close / a.get(i).preClose - 1;
            y[i] = b.get(i).close / b.get(i).preClose - 1;
            mx += x[i] / n;
            my += y[i] / n;
        }
        double sxy = 0;
        double sxx = 0;
        double syy = 0;
        for (int i = 0; i < n; i++) {
            sxy += (x[i] - mx) * (y[i] - my);
            sxx += (x[i] - mx) * (x[i] - mx);
            syy += (y[i] - my) * (y[i] - my);
        }
        return sxx == 0 || syy == 0 ? 0 : sxy / Math.sqrt(sxx * syy);
    }

    /** stock/similarkData?stock_code=CODE: its last 30 day bars and the three stocks whose daily changes follow them most. */
    static Object similar(JsonObject s) {
        if (s == null) {
            return "{\"retcode\":1,\"msg\":\"no such stock\"}";
        }
        List<Bar> mine = bars(s, "day", 0, 30);
        List<JsonObject> others = new ArrayList<>();
        Map<JsonObject, Double> score = new LinkedHashMap<>();
        for (JsonObject m : stocks()) {
            if (m != s) {
                score.put(m, correlation(mine, bars(m, "day", 0, 30)));
                others.add(m);
            }
        }
        JsonArray list = new JsonArray();
        sorted(others, score::get, true).stream().limit(3).forEach(m ->
                list.add(similarItem(m, bars(m, "day", 0, 30), Math.round(score.get(m) * 100) + "%")));
        JsonObject data = new JsonObject();
        data.add("currentStock", similarItem(s, mine, "100%"));
        data.add("similarkDataList", list);
        return ok(data);
    }

    /** getNewsByStockid?ids=CODE&currentPage=1&pageSize=20: the news naming the stock (an index: the important news). */
    static Object stockNews(String ids, int page, int size) {
        JsonObject s = stockOf(ids);
        JsonArray data = new JsonArray();
        java.util.stream.StreamSupport.stream(SEED.getAsJsonArray("news").spliterator(), false).map(JsonElement::getAsJsonObject)
                .filter(n -> s != null && (index(s) ? n.get("important").getAsInt() == 1
                        : n.getAsJsonArray("stocks").contains(new com.google.gson.JsonPrimitive(code(s)))))
                .sorted(Comparator.comparingLong((JsonObject n) -> n.get("id").getAsLong()).reversed())
                .skip((long) (Math.max(1, page) - 1) * size).limit(size).forEach(n -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("title", n.get("title").getAsString());
                    o.addProperty("url", articleUrl(n));
                    o.addProperty("infocls", n.get("channel").getAsString());
                    o.addProperty("contentdate", millis(n.get("date").getAsString()));
                    data.add(o);
                });
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** getConseptionRadarInfo.jspa: the concepts scored by their stocks' change, with the news of each and its leading stock, and today's record of their moves. */
    static Object conceptRadar() {
        JsonArray bk = new JsonArray();
        JsonArray hot = new JsonArray();
        for (Plate p : sorted(plates(true), Plate::ratio, true)) {
            JsonObject b = new JsonObject();
            b.addProperty("bkprofit", Market.round(p.ratio()));
            b.addProperty("bkcode", p.code);
            b.addProperty("bkname", p.name);
            b.addProperty("bkscore", (int) Math.max(0, Math.min(100, Math.round(50 + p.ratio() * 5))));
            bk.add(b);
            JsonObject news = (JsonObject) plateNews(p, 1, 1);
            for (JsonElement e : news.getAsJsonArray("data")) {
                JsonObject h = new JsonObject();
                h.addProperty("newTitle", e.getAsJsonObject().get("title").getAsString());
                h.addProperty("url", e.getAsJsonObject().get("url").getAsString());
                h.addProperty("showTimeStamp", millis(e.getAsJsonObject().get("time").getAsString()));
                h.addProperty("bkprofit", Market.round(p.ratio()));
                h.addProperty("bkcode", p.code);
                h.addProperty("bkname", p.name);
                h.addProperty("stockCode", code(p.leader()));
                h.addProperty("stockName", p.leader().get("name").getAsString());
                h.addProperty("stockProfit", Market.round(day(p.leader()).ratio() * 100));
                hot.add(h);
            }
        }
        // the radar's record of today: each concept's move, the largest first
        JsonArray today = new JsonArray();
        long now = System.currentTimeMillis();
        for (Plate p : sorted(plates(true), p -> Math.abs(p.ratio()), true)) {
            JsonObject o = new JsonObject();
            o.addProperty("content", p.name + (p.ratio() >= 0 ? "概念走强，涨" : "概念走弱，跌") + String.format(Locale.ROOT, "%.2f%%", Math.abs(p.ratio())));
            o.addProperty("bkname", p.name);
            o.addProperty("bkcode", p.code);
            o.addProperty("dateTime", now);
            o.addProperty("formatDateStr", "今天" + date(now, "HH:mm"));
            today.add(o);
        }
        JsonObject days = new JsonObject();
        days.add("0", today);
        JsonObject sel = new JsonObject();
        sel.addProperty("dataIndex", "0");
        sel.addProperty("showDate", "今日");
        JsonArray sels = new JsonArray();
        sels.add(sel);
        JsonObject record = new JsonObject();
        record.add("recordData", days);
        record.add("selItemList", sels);
        JsonObject data = new JsonObject();
        data.add("ldRecord", record);
        data.add("bklist", bk);
        data.add("hotNewsList", hot);
        data.add("hsList", new JsonArray());
        JsonObject reply = new JsonObject();
        reply.addProperty("retCode", 0);
        reply.add("data", data);
        return reply;
    }

    /**
     * plat/yd?maxId=N: the market's movements: each minute of the session in which a sector's index moved half a per
     * cent or more within five minutes, newest first, those newer than maxId (a refresh sends the newest it holds; 0:
     * from the newest), twenty at most.
     */
    static Object movements(int maxId) {
        long now = System.currentTimeMillis();
        List<JsonObject> events = new ArrayList<>();
        List<Plate> sectors = plates(false);
        for (int p = 0; p < sectors.size(); p++) {
            Plate plate = sectors.get(p);
            PlateDay d = new PlateDay(plate, now);
            for (int i = 5; i < d.last.length; i += 5) {
                double move = (d.last[i] / d.last[i - 5] - 1) * 100;
                if (Math.abs(move) >= 0.5) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", i * 100 + p + 1);
                    o.addProperty("time", Integer.parseInt(clock(i)));
                    o.addProperty("ydInfo", plate.name + (move > 0 ? "板块快速拉升" : "板块快速下跌") + Market.round(Math.abs(move)) + "%");
                    o.addProperty("platCode", plate.code);
                    o.addProperty("platName", plate.name);
                    o.addProperty("platType", "16");
                    o.addProperty("platZdf", Market.round(d.last[i] / 10 - 100));
                    o.addProperty("color", move > 0 ? 1 : 0);
                    o.addProperty("sfjx", Math.abs(move) >= 1 ? 1 : 0);
                    JsonArray infos = new JsonArray();
                    for (JsonObject m : plate.members) {
                        JsonObject info = new JsonObject();
                        info.addProperty("stockCode", code(m));
                        info.addProperty("stockName", m.get("name").getAsString());
                        info.addProperty("mktType", sh(m) ? "SH" : "SZ");
                        info.addProperty("zdf", Market.round((Market.price(m, minuteTime(Market.open(now), i)) / Market.preClose(m) - 1) * 100));
                        infos.add(info);
                    }
                    o.add("stockInfos", infos);
                    events.add(o);
                }
            }
        }
        events.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
        JsonArray items = new JsonArray();
        events.stream().filter(o -> maxId <= 0 || o.get("id").getAsInt() > maxId).limit(20).forEach(items::add);
        JsonObject data = new JsonObject();
        data.add("items", items);
        return ok(data);
    }

    /** plat/query-zs-count?plat-code=CODE: how many of the plate's stocks rise and still gain in the last minutes. */
    static Object plateSignals(Plate p) {
        int n = 0;
        for (JsonObject m : p == null ? new ArrayList<JsonObject>() : p.members) {
            Day d = day(m);
            n += d.ratio() > 0 && d.fiveMinutes() > 0 ? 1 : 0;
        }
        return ok(new com.google.gson.JsonPrimitive(n));
    }

    /** action/concept/queryNews.jspa?conceptcode=CODE&pn=1&ps=20: the news naming the plate's stocks, paged. */
    static Object plateNews(Plate p, int page, int size) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : SEED.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            for (JsonElement code : n.getAsJsonArray("stocks")) {
                if (p != null && p.members.contains(stockOf(code.getAsString())) && !found.contains(n)) {
                    found.add(n);
                }
            }
        }
        JsonArray data = new JsonArray();
        found.stream().skip((long) (Math.max(1, page) - 1) * size).limit(size).forEach(n -> {
            JsonObject o = new JsonObject();
            o.addProperty("title", n.get("title").getAsString());
            o.addProperty("url", articleUrl(n));
            o.addProperty("time", n.get("date").getAsString());
            data.add(o);
        });
        return ok(data);
    }

    // ------------------------------------------------------------------ market overview (JSON)

    /**
     * img/q?c=id,code,name,lcp,np,pl&o=pl,d&p=1005: the stocks' table, sorted by a column, p = page * 1000 + size; with
     * i=CODE,... (q_img/?q=cn|s&n=stock_price&i=600000, a detail's price) only the rows of those codes.
     */
    Object table(Call c) {
        String[] cols = c.param("c", "id,code,name,lcp,np,pl").split(",");
        String[] order = c.param("o", "pl,d").split(",");
        int p = c.intParam("p", 1020);
        int page = Math.max(1, p / 1000);
        int size = Math.max(1, p % 1000);
        List<JsonObject> listed = stocks();
        if (c.param("i") != null) {
            listed = new ArrayList<>();
            for (String code : c.param("i").split(",")) {
                if (stockOf(code) != null) {
                    listed.add(stockOf(code));
                }
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject s : listed) {
            Day d = day(s);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", s.get("market").getAsString() + code(s));
            row.put("code", code(s));
            row.put("name", s.get("name").getAsString());
            row.put("lcp", d.preClose);
            row.put("np", d.price);
            row.put("pl", Market.round(d.ratio() * 100));
            row.put("tr", Market.round(d.turnover()));
            row.put("sl", Market.round(d.totalVolume / (double) (minuteVolume(s, 0) * d.minutes)));
            row.put("min5pl", Market.round(d.fiveMinutes()));
            row.put("stp", 0);
            row.put("op", d.open);
            row.put("hp", d.high);
            row.put("lp", d.low);
            row.put("hlp", d.change());
            row.put("ta", d.totalVolume);
            row.put("tm", Market.round(d.totalValue));
            for (int i = 1; i <= 5; i++) {
                row.put("bp" + i, Market.round(d.price - 0.01 * i));
                row.put("ba" + i, levelVolume(s, -i) / 100);
                row.put("sp" + i, Market.round(d.price + 0.01 * i));
                row.put("sa" + i, levelVolume(s, i) / 100);
            }
            rows.add(row);
        }
        String key = order[0];
        rows = sorted(rows, r -> r.get(key) instanceof Number ? ((Number) r.get(key)).doubleValue() : 0,
                order.length < 2 || "d".equals(order[1]));
        JsonObject column = new JsonObject();
        for (int i = 0; i < cols.length; i++) {
            column.addProperty(cols[i], i);
        }
        JsonArray data = new JsonArray();
        for (Map<String, Object> row : rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))) {
            JsonArray line = new JsonArray();
            for (String col : cols) {
                line.add(Router.GSON.toJsonTree(row.get(col)));
            }
            data.add(line);
        }
        JsonObject reply = new JsonObject();
        reply.add("Column", column);
        reply.add("HqData", data);
        reply.addProperty("Summary", rows.size());
        return "var " + c.param("n", "q") + "=" + reply + ";";
    }

    static JsonObject plateItem(Plate p) {
        JsonObject o = new JsonObject();
        JsonObject lead = p.leader();
        o.addProperty("code", p.code);
        o.addProperty("name", p.name);
        o.addProperty("advanceDeclineRatio", Market.round(p.ratio()));
        o.addProperty("leaderStockName", lead.get("name").getAsString());
        o.addProperty("leaderStockCode", code(lead));
        o.addProperty("leaderStockPrice", day(lead).price);
        o.addProperty("leaderAdvanceDeclineRatio", Market.round(day(lead).ratio() * 100));
        return o;
    }

    static JsonObject flowItem(String code, String name, double flow) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("name", name);
        o.addProperty("flowValue", Math.round(flow * 1e8)); // yuan: the bars print it in 亿
        return o;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("retcode", 0);
        reply.addProperty("retCode", 0);
        reply.addProperty("msg", "");
        reply.add("data", data);
        return reply;
    }

    /**
     * query_plat_fund_flow_pkg: top six concepts and sectors by their stocks' average change; inflows of each sector and
     * concept, and of six stocks (as long as the package's other lists, its Top6): the three with the most inflow and the
     * three with the most outflow.
     */
    static JsonObject fundFlowPackage() {
        JsonObject data = new JsonObject();
        JsonArray conceptTop = new JsonArray();
        JsonArray industryTop = new JsonArray();
        sorted(plates(true), Plate::ratio, true).stream().limit(6).forEach(p -> conceptTop.add(plateItem(p)));
        sorted(plates(false), Plate::ratio, true).stream().limit(6).forEach(p -> industryTop.add(plateItem(p)));
        JsonArray conceptFlow = new JsonArray();
        JsonArray industryFlow = new JsonArray();
        JsonArray stockFlow = new JsonArray();
        sorted(plates(true), Plate::inflow, true).forEach(p -> conceptFlow.add(flowItem(p.code, p.name, p.inflow())));
        sorted(plates(false), Plate::inflow, true).forEach(p -> industryFlow.add(flowItem(p.code, p.name, p.inflow())));
        List<JsonObject> stocks = sorted(stocks(), s -> day(s).inflow(), true);
        int n = Math.min(6, stocks.size());
        for (int rank = 0; rank < stocks.size(); rank++) {
            JsonObject s = stocks.get(rank);
            if (rank < (n + 1) / 2 || rank >= stocks.size() - n / 2) {
                stockFlow.add(flowItem(code(s), s.get("name").getAsString(), day(s).inflow()));
            }
        }
        data.add("conceptPlatTop6", conceptTop);
        data.add("industryPlatTop6", industryTop);
        data.add("conceptFundFlowList", conceptFlow);
        data.add("industryFundFlowList", industryFlow);
        data.add("stockFundFlowList", stockFlow);
        return ok(data);
    }

    /** query_market_analysis: how many stocks stand in each band of change, and a position suggested by the rising share. */
    static JsonObject marketAnalysis() {
        String[] names = {"跌停", "跌停~-8%", "-8%~-5%", "-5%~-3%", "-3%~0%", "0%", "0%~3%", "3%~5%", "5%~8%", "8%~涨停", "涨停"};
        double[] upper = {-9.5, -8, -5, -3, -0.005, 0.005, 3, 5, 8, 9.5, Double.MAX_VALUE};
        int[] count = new int[names.length];
        int up = 0;
        List<JsonObject> stocks = stocks();
        for (JsonObject s : stocks) {
            double pct = day(s).ratio() * 100;
            int band = 0;
            while (pct > upper[band] && band < upper.length - 1) {
                band++;
            }
            count[band]++;
            up += pct > 0 ? 1 : 0;
        }
        JsonArray ratios = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", names[i]);
            o.addProperty("stockNum", count[i]);
            ratios.add(o);
        }
        JsonObject analysis = new JsonObject();
        double position = Market.round(up / (double) stocks.size());
        analysis.addProperty("suggestPosition", position);
        analysis.addProperty("suggestPositionDisp", "上涨个股占" + Math.round(position * 100) + "%");
        JsonObject data = new JsonObject();
        data.add("advanceDeclineRatios", ratios);
        data.add("analysis", analysis);
        return ok(data);
    }

    // ------------------------------------------------------------------ news (quotes.json: news, flash, calendar)

    /** A seed's time as a moment: read in the phone's zone, as the app shows the time texts sent beside it. */
    static long millis(String date) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            f.setTimeZone(java.util.TimeZone.getDefault());
            return f.parse(date).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** The path of a news item's (or flash's) article page: /yyyy/MM/ID.shtml, as the app's article pages are named. */
    static String articlePath(JsonObject n) {
        return "/" + n.get("date").getAsString().substring(0, 7).replace('-', '/') + "/" + n.get("id").getAsLong() + ".shtml";
    }

    static String articleUrl(JsonObject n) {
        return StandIn.URL + articlePath(n).substring(1);
    }

    static JsonArray stocksOf(JsonObject item) {
        JsonArray out = new JsonArray();
        for (JsonElement e : item.getAsJsonArray("stocks")) {
            JsonObject s = stockOf(e.getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("stockcode", code(s));
            o.addProperty("stockname", s.get("name").getAsString());
            o.addProperty("stockprofit", Market.round(day(s).ratio() * 100));
            out.add(o);
        }
        return out;
    }

    /** A news or flash item as the lists read it (IndexNewsResult.NewsItem). */
    static JsonObject newsItem(JsonObject n) {
        long id = n.get("id").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("iiid", id);
        o.addProperty("title", n.get("title").getAsString());
        o.addProperty("infourl", articleUrl(n));
        o.addProperty("infocls", n.has("channel") ? n.get("channel").getAsString() : "flash");
        o.addProperty("listdate", n.get("date").getAsString());
        o.addProperty("makedate", n.get("date").getAsString());
        o.addProperty("timestamp", millis(n.get("date").getAsString()));
        o.addProperty("isBear", 0);
        o.addProperty("isImportant", n.get("important").getAsInt());
        // In this stub, both fields are fixed at 0 for every news and flash item, as isBear is
        // above.
        o.addProperty("apptop", 0);
        o.addProperty("newstype", 0);
        o.add("infostocks", stocksOf(n));
        o.add("conceptList", new JsonArray());
        return o;
    }

    /** Items of the list newest first, those before the cursor id (0: from the newest), at most size. */
    static JsonObject page(JsonArray list, java.util.function.Predicate<JsonObject> keep, long before, int size) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject n = e.getAsJsonObject();
            if (keep.test(n) && (before <= 0 || n.get("id").getAsLong() < before)) {
                found.add(n);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject n) -> n.get("id").getAsLong()).reversed());
        JsonArray data = new JsonArray();
        found.stream().limit(Math.max(1, size)).forEach(n -> data.add(newsItem(n)));
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** sevenTwentyFourNews.jspa?size=20&d=b&date=ID: the flash, newest first, before the id given. */
    Object flash(Call c) {
        return page(SEED.getAsJsonArray("flash"), n -> true, c.intParam("date", 0), c.intParam("size", 20));
    }

    /** getColumnNews?infoCls=CHANNEL&iiid=ID&num=20 (getSsgsNews: the news naming companies): the channel's news, paged. */
    Object column(Call c) {
        String channel = c.param("infoCls", "");
        int size = c.intParam("num", c.intParam("size", 20));
        long before = c.intParam("iiid", c.intParam("date", 0));
        return page(SEED.getAsJsonArray("news"), n -> "getSsgsNews".equals(c.name())
                ? n.getAsJsonArray("stocks").size() > 0 : n.get("channel").getAsString().equals(channel), before, size);
    }

    /** newInformationIndex.jspa: today's big news, the sectors money follows, good notices and the flash. */
    static JsonObject newsHome() {
        JsonArray modules = new JsonArray();
        JsonArray today = new JsonArray();
        JsonArray all = SEED.getAsJsonArray("news");
        for (JsonElement e : page(all, n -> n.get("important").getAsInt() == 1, 0, 10).getAsJsonArray("data")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject t = new JsonObject();
            t.addProperty("title", n.get("title").getAsString());
            t.addProperty("url", n.get("infourl").getAsString());
            t.addProperty("rank", today.size() + 1);
            t.addProperty("isBear", 0);
            t.add("analyse", new JsonArray());
            today.add(t);
        }
        JsonObject m2 = new JsonObject();
        m2.addProperty("moduleType", 2);
        m2.add("todayNewsList", today);
        modules.add(m2);
        JsonArray hot = new JsonArray();
        for (Plate p : sorted(plates(false), Plate::inflow, true).subList(0, 3)) {
            JsonObject lead = p.leader();
            JsonObject h = new JsonObject();
            h.addProperty("bkcode", p.code);
            h.addProperty("bkname", p.name);
            h.addProperty("bkprofit", Market.round(p.ratio()));
            h.addProperty("stockcode", code(lead));
            h.addProperty("stockname", lead.get("name").getAsString());
            h.addProperty("stockprofit", Market.round(day(lead).ratio() * 100));
            h.addProperty("title", p.name + "板块资金净流入" + Market.round(p.inflow()) + "亿");
            h.addProperty("url", "");
            h.addProperty("timestamp", System.currentTimeMillis());
            hot.add(h);
        }
        JsonObject m5 = new JsonObject();
        m5.addProperty("moduleType", 5);
        m5.add("hotNewsList", hot);
        modules.add(m5);
        JsonArray bull = new JsonArray();
        for (JsonElement e : SEED.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("mark").getAsInt() == 2) {
                JsonObject s = stockOf(n.get("code").getAsString());
                JsonObject b = new JsonObject();
                b.addProperty("stockcode", code(s));
                b.addProperty("stockname", s.get("name").getAsString());
                b.addProperty("stockprofit", Market.round(day(s).ratio() * 100));
                b.addProperty("title", n.get("title").getAsString());
                b.addProperty("content", n.get("title").getAsString());
                b.addProperty("discId", n.get("id").getAsString());
                b.addProperty("declaredate", n.get("date").getAsString().substring(0, 10));
                bull.add(b);
            }
        }
        JsonObject m6 = new JsonObject();
        m6.addProperty("moduleType", 6);
        m6.add("bullNewsList", bull);
        modules.add(m6);
        JsonArray flash = new JsonArray();
        for (JsonElement e : page(SEED.getAsJsonArray("flash"), n -> true, 0, 3).getAsJsonArray("data")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject f = new JsonObject();
            f.addProperty("title", n.get("title").getAsString());
            f.addProperty("url", n.get("infourl").getAsString());
            f.addProperty("infocls", "flash");
            f.addProperty("timestamp", n.get("timestamp").getAsLong());
            f.addProperty("isImportant", n.get("isImportant").getAsInt());
            f.add("infostocks", n.get("infostocks"));
            f.add("infobk", new JsonArray());
            flash.add(f);
        }
        JsonObject m7 = new JsonObject();
        m7.addProperty("moduleType", 7);
        m7.add("newsFlashList", flash);
        modules.add(m7);
        JsonObject reply = new JsonObject();
        reply.add("arrayList", modules);
        return reply;
    }

    /**
     * investCalendarHomePage.jsp?tradeDate=yyyyMMdd: each kind's events of the day (by weekday) counted and joined, or the
     * seed's word for none; the week's resumptions (zfp) and the day's hot concept (jrrd).
     */
    Object calendar(Call c) {
        Calendar day = tradeDay(c);
        int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        JsonObject none = SEED.getAsJsonObject("calendarNone");
        Map<String, List<String>> kinds = new LinkedHashMap<>();
        for (String k : none.keySet()) {
            kinds.put(k, events(k, weekday));
        }
        // the week's resumptions, up to the day
        for (int d = 1; d <= weekday; d++) {
            events("tfp", d).stream().filter(text -> text.contains("复牌")).forEach(kinds.get("zfp")::add);
        }
        // the day's hot spot: the concept that moved most, at the day's close (today: now)
        long at = Math.min(System.currentTimeMillis(), Market.open(day.getTimeInMillis()) + 330 * 60000L);
        Plate hot = null;
        double move = 0;
        for (Plate p : plates(true)) {
            double sum = p.ratio(at);
            if (hot == null || Math.abs(sum) > Math.abs(move)) {
                hot = p;
                move = sum;
            }
        }
        if (hot != null) {
            kinds.get("jrrd").add(hot.name + (move >= 0 ? "概念领涨" : "概念领跌") + String.format(Locale.ROOT, "%.2f%%", Math.abs(move)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("trade_date", date(day.getTimeInMillis(), "yyyy-MM-dd"));
        for (Map.Entry<String, List<String>> k : kinds.entrySet()) {
            data.addProperty(k.getKey() + "_wz", k.getValue().isEmpty() ? none.get(k.getKey()).getAsString() : String.join("，", k.getValue()));
            data.addProperty(k.getKey() + "_count", k.getValue().size());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("retCode", 0);
        reply.add("data", data);
        return reply;
    }

    /** The request's tradeDate (yyyyMMdd or yyyy-MM-dd), or today. */
    static Calendar tradeDay(Call c) {
        Calendar day = Calendar.getInstance(Market.ZONE);
        try {
            SimpleDateFormat f = new SimpleDateFormat(c.param("tradeDate", "").contains("-") ? "yyyy-MM-dd" : "yyyyMMdd", Locale.ROOT);
            f.setTimeZone(Market.ZONE);
            day.setTime(f.parse(c.param("tradeDate", "")));
        } catch (java.text.ParseException e) {
            // today
        }
        return day;
    }

    /** The texts of the calendar's events of a kind on a weekday (1: Monday). */
    static List<String> events(String type, int weekday) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : SEED.getAsJsonArray("calendar")) {
            JsonObject ev = e.getAsJsonObject();
            if (ev.get("type").getAsString().equals(type) && ev.get("weekday").getAsInt() == weekday) {
                out.add(ev.get("text").getAsString());
            }
        }
        return out;
    }

    /**
     * stopResumeTrading.jspa (tfp) and stStock.jspa (st) ?tradeDate=yyyyMMdd: the stock each of the day's events of the
     * kind names, as the calendar counts them: a halt or resumption with its event's text, an ST stock with its
     * per-share figures (F10).
     */
    Object dayStocks(Call c, String type) {
        Calendar day = tradeDay(c);
        String date = date(day.getTimeInMillis(), "yyyy-MM-dd");
        JsonArray data = new JsonArray();
        for (String text : events(type, (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1)) {
            for (JsonObject s : ALL) {
                if (!index(s) && text.contains(s.get("name").getAsString())) {
                    JsonObject o = new JsonObject();
                    o.addProperty("STOCKCODE", code(s));
                    o.addProperty("STOCKSNAME", s.get("name").getAsString());
                    o.addProperty("ESP_HINT", text);
                    // the event's day as its change, halt (the notices read five days back from it) and resumption date
                    o.addProperty("st".equals(type) ? "CHANGEDATE" : "STP_DT", date);
                    o.addProperty("OPN_DT", text.contains("复牌") ? date : null);
                    JsonObject f10 = SEED.getAsJsonObject("f10").getAsJsonObject(code(s));
                    if (f10 != null && f10.has("finance")) {
                        JsonObject finance = f10.getAsJsonObject("finance");
                        o.add("EPSEED_DED", finance.get("perShareEarning"));
                        o.add("BPSNED", finance.get("dilutedPerShareEarning"));
                        o.add("PS_NET_VAL", finance.get("bvps"));
                    }
                    data.add(o);
                    break;
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("retCode", 0);
        reply.add("data", data);
        return reply;
    }

    /** Each stock's forecasts (1 看涨, 2 看跌) by voter: the signed-in passport, else the device. */
    static final Map<String, Map<String, Integer>> FORECASTS = new ConcurrentHashMap<>();

    /**
     * match/v7/stock/api/forecastStock.jspa?stockCode=sh600000&forecastType=1: the caller's vote cast or changed;
     * queryforecastStockInfo.jspa?stockCode=: the votes counted, and the caller's.
     */
    static Object forecast(Call c, boolean vote) {
        JsonObject s = stockOf(c.param("stockCode"));
        int type = c.intParam("forecastType", 0);
        if (s == null || vote && type != 1 && type != 2) {
            return "{\"retCode\":-1,\"msg\":\"参数错误\"}";
        }
        String voter = c.header("passportId") != null ? c.header("passportId") : String.valueOf(c.header("devid"));
        Map<String, Integer> votes = FORECASTS.computeIfAbsent(code(s), k -> new ConcurrentHashMap<>());
        if (vote) {
            votes.put(voter, type);
        }
        JsonObject result = new JsonObject();
        result.addProperty("forecastUp", Collections.frequency(votes.values(), 1));
        result.addProperty("forecastDown", Collections.frequency(votes.values(), 2));
        result.addProperty("userForecast", votes.getOrDefault(voter, 0));
        JsonObject reply = new JsonObject();
        reply.addProperty("retCode", 0);
        reply.addProperty("msg", "");
        reply.add("result", result);
        return reply;
    }

    /** /yyyy/MM/ID.shtml: the article page of a news or flash item; its script puts the title, date and text in their places. */
    static String article(JsonObject n) {
        JsonObject a = new JsonObject();
        a.addProperty("title", n.get("title").getAsString());
        a.addProperty("date", n.get("date").getAsString());
        a.addProperty("text", n.has("content") ? n.get("content").getAsString() : n.get("title").getAsString());
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + n.get("title").getAsString()
                + "</title></head><body><h1 id=\"title\"></h1><p id=\"date\"></p><div class=\"article\" id=\"text\"></div>"
                + "<script>var article = " + a + ";\nfor (var k in article) { document.getElementById(k).textContent = article[k]; }</script>"
                + "</body></html>";
    }

    // ------------------------------------------------------------------ notices and F10

    /** The parameters written into a path ("limit=10&full=2&filter-SEC_CODE-in-str=600000&skip=0"), as a map. */
    static Map<String, String> pathParams(String path) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : path.substring(path.lastIndexOf('/') + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            out.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        return out;
    }

    /** file/ID: a notice's text (txt_content): its stock, title and date, from the seed. */
    static Object noticeText(String id) {
        for (JsonElement e : SEED.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("id").getAsString().equals(id)) {
                JsonObject s = stockOf(n.get("code").getAsString());
                String name = s == null ? "" : s.get("name").getAsString();
                JsonObject o = new JsonObject();
                o.addProperty("txt_content", "证券代码：" + n.get("code").getAsString() + "  证券简称：" + name + "\n" + n.get("title").getAsString()
                        + "\n本公司于" + n.get("date").getAsString().substring(0, 10) + "发布" + n.get("title").getAsString() + "。");
                return o;
            }
        }
        return Router.Reply.text(404, "no such notice");
    }

    /** base/SEC_DISC_INFO/limit=N&...&filter-SEC_CODE-in-str=CODE&sort=DECLAREDATE desc&skip=K: the code's notices, paged. */
    Object notices(Call c) {
        Map<String, String> p = pathParams(c.path);
        String codes = p.getOrDefault("filter-SEC_CODE-in-str", "");
        String from = p.getOrDefault("filter-DECLAREDATE-gte-str", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : SEED.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (Arrays.asList(codes.split(",")).contains(n.get("code").getAsString())
                    && n.get("date").getAsString().compareTo(from) >= 0) {
                found.add(n);
            }
        }
        found.sort(Comparator.comparing(n -> n.get("date").getAsString()));
        if (!p.getOrDefault("sort", "").endsWith("asc")) {
            Collections.reverse(found);
        }
        int skip = Integer.parseInt(p.getOrDefault("skip", "0"));
        int limit = Integer.parseInt(p.getOrDefault("limit", "20"));
        JsonArray rows = new JsonArray();
        for (JsonObject n : found.subList(Math.min(skip, found.size()), Math.min(skip + limit, found.size()))) {
            JsonObject s = stockOf(n.get("code").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("DISC_ID", n.get("id").getAsString());
            row.addProperty("SEC_CODE", n.get("code").getAsString());
            row.addProperty("SEC_SNAME", s == null ? "" : s.get("name").getAsString());
            row.addProperty("DECLAREDATE", n.get("date").getAsString().substring(0, 10));
            row.addProperty("PUBDATE", n.get("date").getAsString());
            row.addProperty("TITLE", n.get("title").getAsString());
            row.addProperty("ACCE_ROUTE", "");
            row.addProperty("TYPE", n.get("type").getAsInt());
            row.addProperty("NEGA_POSI_MARK", n.get("mark").getAsInt());
            row.addProperty("READ_ID", "");
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("offset", skip);
        reply.addProperty("total_rows", found.size());
        reply.add("rows", rows);
        return reply;
    }

    /** query_great_news?stock_code=CODE: its notices as events, with the close and change of the trading day of each notice's date. */
    static Object greatNews(JsonObject s) {
        JsonArray items = new JsonArray();
        long now = System.currentTimeMillis();
        if (s != null) {
            for (JsonElement e : SEED.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("code").getAsString().equals(code(s))) {
                    int k = 0;
                    while (date(tradingDay(now, k), "yyyy-MM-dd").compareTo(n.get("date").getAsString().substring(0, 10)) > 0) {
                        k++;
                    }
                    Day d = dayBefore(s, k, now);
                    JsonObject item = new JsonObject();
                    item.addProperty("decalreDate", n.get("date").getAsString().substring(0, 10));
                    item.addProperty("shortDate", n.get("date").getAsString().substring(5, 10));
                    item.addProperty("eventType", "公告");
                    item.addProperty("event", n.get("title").getAsString());
                    item.addProperty("close", String.valueOf(d.price));
                    item.addProperty("ratio", String.valueOf(Market.round(d.ratio() * 100)));
                    items.add(item);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        // This URL is always empty in this stub.
        data.addProperty("lhbUrl", "");
        return ok(data);
    }

    /** stock/survey?stock_code=CODE (F10): the company and financial figures of the seed (P/E, P/B at its price), its shares and concepts. */
    static Object survey(JsonObject s) {
        if (s == null) {
            return "{\"retcode\":1,\"msg\":\"no such stock\"}";
        }
        JsonObject seed = SEED.getAsJsonObject("f10").has(code(s)) ? SEED.getAsJsonObject("f10").getAsJsonObject(code(s)) : new JsonObject();
        String sector = s.has("sector") ? s.get("sector").getAsString() : "";
        JsonObject profile = new JsonObject();
        profile.addProperty("companyName", seed.has("companyName") ? seed.get("companyName").getAsString() : s.get("name").getAsString() + "股份有限公司");
        for (String k : new String[]{"timeToMarket", "registAddress", "area", "priBiz", "detail"}) {
            profile.addProperty(k, seed.has(k) ? seed.get(k).getAsString() : "");
        }
        profile.addProperty("registAssets", seed.has("registAssets") ? seed.get("registAssets").getAsLong() : 0);
        profile.addProperty("industry", sector);
        String page = "https://static.example/zqt-m/f10/index.html?tab=%d&code=" + s.get("market").getAsString() + code(s);
        profile.addProperty("url", String.format(page, 1));
        JsonArray executives = new JsonArray();
        if (seed.has("executives")) {
            int sort = 0;
            for (JsonElement e : seed.getAsJsonArray("executives")) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                x.addProperty("sort", ++sort);
                // In this stub, each executive's holding is fixed at 0 and the qualification is
                // empty, whatever the seed's record holds.
                x.addProperty("shareHolding", 0);
                x.addProperty("qualification", "");
                executives.add(x);
            }
        }
        profile.add("seniorExecutive", executives);
        long total = minuteVolume(s, 0) * 1000 * 5 / 4;
        long flow = minuteVolume(s, 0) * 1000;
        JsonObject equity = new JsonObject();
        equity.addProperty("totalEquity", total);
        equity.addProperty("totalRate", 100);
        equity.addProperty("flowOfEquity", flow);
        equity.addProperty("flowOfEquityRate", 80.0);
        equity.addProperty("restrictedflowOfEquity", total - flow);
        equity.addProperty("restrictedflowOfEquityRate", 20.0);
        equity.addProperty("url", String.format(page, 5));
        JsonArray themes = new JsonArray();
        if (s.has("concepts")) {
            for (JsonElement e : s.getAsJsonArray("concepts")) {
                Plate p = plate(e.getAsString());
                JsonObject t = new JsonObject();
                t.addProperty("conceptCode", p == null ? "" : p.code);
                t.addProperty("conceptTheme", e.getAsString());
                themes.add(t);
            }
        }
        JsonObject concepts = new JsonObject();
        concepts.addProperty("url", String.format(page, 3));
        concepts.add("conceptTheme", themes);
        JsonObject data = new JsonObject();
        if (seed.has("finance")) {
            JsonObject finance = seed.getAsJsonObject("finance").deepCopy();
            finance.addProperty("peRatio", Market.round(Market.price(s) / finance.get("perShareEarning").getAsDouble()));
            finance.addProperty("pbRatio", Market.round(Market.price(s) / finance.get("bvps").getAsDouble()));
            finance.addProperty("url", String.format(page, 2));
            data.add("mainFinancialIndicator", finance);
        }
        data.add("companyProfile", profile);
        data.add("equityShareholders", equity);
        data.add("conceptCompt", concepts);
        return ok(data);
    }

    // ------------------------------------------------------------------ smart selection: the index analysis

    /** Change of the stock over its last n days' bars, in per cent. */
    static double trend(JsonObject s, int n) {
        List<Bar> bars = bars(s, "day", 0, n);
        return (bars.get(bars.size() - 1).close / bars.get(0).open - 1) * 100;
    }

    /**
     * Whether the stock's day closes and their MACD line (DIF: EMA12 less EMA26 of the last 60 closes) part over the last
     * ten days against the ten before: up (底背离) when the close sets a lower low while DIF's low rises, down (顶背离) when
     * the close sets a higher high while DIF's high falls.
     */
    public static boolean diverges(JsonObject s, boolean up) {
        List<Bar> bars = bars(s, "day", 0, 60);
        double fast = bars.get(0).close;
        double slow = fast;
        double[] price = {-Double.MAX_VALUE, -Double.MAX_VALUE}; // the spans' highs (of negated closes: lows) before, now
        double[] dif = {-Double.MAX_VALUE, -Double.MAX_VALUE};
        for (int i = 0; i < bars.size(); i++) {
            double c = bars.get(i).close;
            fast += (c - fast) * 2 / 13;
            slow += (c - slow) * 2 / 27;
            int span = i - (bars.size() - 20);
            if (span >= 0) {
                price[span / 10] = Math.max(price[span / 10], up ? -c : c);
                dif[span / 10] = Math.max(dif[span / 10], up ? slow - fast : fast - slow);
            }
        }
        return price[1] > price[0] && dif[1] < dif[0];
    }

    /** semaphore/dict: the signals the index analysis counts (quotes.json semaphores): code, name, reading, 1 when bullish. */
    static Object semaphores() {
        JsonObject data = new JsonObject();
        data.add("items", SEED.getAsJsonArray("semaphores"));
        return ok(data);
    }

    /**
     * smartStock/singleStock/leanOperation/CODE/MARKET: the Z-point strategy is a paid product (valid: the user holds it);
     * nothing is paid here, so it answers valid false and sends no signals or trends.
     */
    static Object leanOperation(JsonObject s) {
        JsonObject data = new JsonObject();
        data.addProperty("stkcode", s == null ? "" : code(s));
        data.addProperty("valid", false);
        return ok(data);
    }

    /** Today's flows of the stocks (type 0: the index's, 1: its hot sectors'): by size of order and over 30/20/10/5 days. */
    static JsonObject fundFlow(int type, List<JsonObject> stocks, long now) {
        int inflowing = 0;
        double inflow = 0;
        for (JsonObject m : stocks) {
            double f = day(m).inflow();
            inflowing += f > 0 ? 1 : 0;
            inflow += f;
        }
        JsonObject flow = new JsonObject();
        flow.addProperty("type", type);
        flow.addProperty("todayNetInflow", Market.round(inflow));
        flow.addProperty("bruntNetInflow", Market.round(inflow * 0.5));
        flow.addProperty("middleNetInflow", Market.round(inflow * 0.3));
        flow.addProperty("retailNetInflow", Market.round(inflow * 0.2));
        flow.addProperty("netInflowStockNum", inflowing);
        flow.addProperty("netOutflowStockNum", stocks.size() - inflowing);
        for (int days : new int[]{30, 20, 10, 5}) {
            double sum = 0;
            for (JsonObject m : stocks) {
                for (int k = 0; k < days; k += Math.max(1, days / 5)) {
                    sum += dayBefore(m, k, now).inflow();
                }
            }
            flow.addProperty(new String[]{"thirty", "twenty", "ten", "five"}[days == 30 ? 0 : days == 20 ? 1 : days == 10 ? 2 : 3]
                    + "DaysNetInflow", Market.round(sum));
        }
        return flow;
    }

    /** hermograph/home?code=000001: the index's market: position suggested, bands of change, signals, trends, flows. */
    static Object indexAnalysis(JsonObject index) {
        if (index == null) {
            return "{\"data\":null}";
        }
        List<JsonObject> members = members(index);
        long now = System.currentTimeMillis();
        int up = 0;
        int limitUp = 0;
        int limitDown = 0;
        int upFive = 0;
        int downFive = 0;
        int zPoint = 0;
        int sPoint = 0;
        int rising = 0;
        int falling = 0;
        int deviationUp = 0;
        int deviationDown = 0;
        for (JsonObject m : members) {
            Day d = day(m);
            double pct = d.ratio() * 100;
            up += pct > 0 ? 1 : 0;
            limitUp += pct >= 9.5 ? 1 : 0;
            limitDown += pct <= -9.5 ? 1 : 0;
            upFive += pct > 5 ? 1 : 0;
            downFive += pct < -5 ? 1 : 0;
            zPoint += pct > 0 && d.fiveMinutes() > 0 ? 1 : 0;
            sPoint += pct < 0 && d.fiveMinutes() < 0 ? 1 : 0;
            double t = trend(m, 20);
            rising += t > 2 ? 1 : 0;
            falling += t < -2 ? 1 : 0;
            deviationUp += diverges(m, true) ? 1 : 0;
            deviationDown += diverges(m, false) ? 1 : 0;
        }
        int n = Math.max(1, members.size());
        JsonObject data = new JsonObject();
        double position = Market.round(up / (double) n);
        data.addProperty("zPointValid", 1);
        data.addProperty("suggestPosition", position);
        data.addProperty("suggestPositionDisp", "上涨个股占" + Math.round(position * 100) + "%");
        JsonArray history = new JsonArray();
        for (int k = 4; k >= 0; k--) {
            int pastUp = 0;
            for (JsonObject m : members) {
                pastUp += dayBefore(m, k, now).ratio() > 0 ? 1 : 0;
            }
            JsonObject h = new JsonObject();
            h.addProperty("postionTime", date(tradingDay(now, k), "MM-dd"));
            h.addProperty("position", Market.round(pastUp / (double) n));
            history.add(h);
        }
        data.add("historyPositionList", history);
        JsonObject market = new JsonObject();
        market.addProperty("limitUpNum", limitUp);
        market.addProperty("limitDownNum", limitDown);
        market.addProperty("scopeUpMoreFivePercentNum", upFive);
        market.addProperty("scopeDownMoreFivePercentNum", downFive);
        market.addProperty("marketQuotationDesc", up + "只上涨，" + (members.size() - up) + "只下跌或平盘");
        data.add("marketVO", market);
        JsonObject points = new JsonObject();
        points.addProperty("zPointStocksNum", zPoint);
        points.addProperty("sPointStocksNum", sPoint);
        points.addProperty("zSPointQuotationDesc", "买点" + zPoint + "只，卖点" + sPoint + "只");
        points.addProperty("zPointRaiseTrendStocksNum", Math.min(zPoint, rising));
        points.addProperty("sPointFallTrendStocksNum", Math.min(sPoint, falling));
        points.addProperty("deviationRaiseStocksNum", deviationUp);
        points.addProperty("deviationFallStocksNum", deviationDown);
        data.add("zSPointVO", points);
        JsonObject trend = new JsonObject();
        trend.addProperty("raiseTrendStocksNum", rising);
        trend.addProperty("fallTrendStocksNum", falling);
        trend.addProperty("shakeTrendStocksNum", members.size() - rising - falling);
        // In this stub, every member counts as rising, falling or sideways, so the no-trend count
        // is fixed at 0.
        trend.addProperty("noTrendStocksNum", 0);
        trend.addProperty("trendQuotationDesc", rising >= falling ? "上升通道个股居多" : "下跌通道个股居多");
        data.add("trendVO", trend);
        // the sectors' (type 1): the three of the index's sectors that take in most money today, as 智头条's hot sectors
        List<Plate> sectors = plates(false);
        sectors.forEach(p -> p.members.retainAll(members));
        sectors.removeIf(p -> p.members.isEmpty());
        List<JsonObject> hot = new ArrayList<>();
        sorted(sectors, Plate::inflow, true).stream().limit(3).forEach(p -> hot.addAll(p.members));
        JsonArray flows = new JsonArray();
        flows.add(fundFlow(0, members, now));
        flows.add(fundFlow(1, hot, now));
        data.add("fundFlowList", flows);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    // ------------------------------------------------------------------ diagnosis

    static JsonObject text(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /**
     * The diagnosis radar's figures of a stock: return on equity and net profit growth (F10, per cent), P/E at its price,
     * the last five days' net inflow against their trade (per cent), the change over 40 days (per cent).
     */
    static double[] radarFigures(JsonObject s, long now) {
        JsonObject finance = SEED.getAsJsonObject("f10").getAsJsonObject(code(s)).getAsJsonObject("finance");
        double eps = finance.get("perShareEarning").getAsDouble();
        double inflow = 0;
        double value = 0;
        for (int k = 4; k >= 0; k--) {
            Day past = dayBefore(s, k, now);
            inflow += past.inflow() * 1e8;
            value += past.totalValue;
        }
        List<Bar> bars = bars(s, "day", 0, 40);
        return new double[]{eps / finance.get("bvps").getAsDouble() * 100, finance.get("netMarginGrew").getAsDouble(),
                Market.price(s) / eps, inflow / value * 100, (bars.get(39).close - bars.get(0).open) / bars.get(0).open * 100};
    }

    /** A radar figure's score, 0 to 100: 50 at none, more as it rises; P/E the other way (a loss: 0). */
    static double radarScore(int i, double figure) {
        double score = i == 2 ? (figure <= 0 ? 0 : 100 - figure) : 50 + figure * new double[]{3, 1, 0, 2, 2}[i];
        return Math.max(0, Math.min(100, score));
    }

    /** diagnose/query_stock?stock_code=600000: today's flows and signals, the short, middle and long view of its bars. */
    static Object diagnosis(JsonObject s) {
        if (s == null) {
            return "{\"retCode\":1,\"msg\":\"no such stock\"}";
        }
        Day d = day(s);
        long now = System.currentTimeMillis();
        JsonObject zs = new JsonObject();
        zs.add("title", text("text", s.get("name").getAsString() + "的买卖信号"));
        zs.addProperty("auth", 0);
        JsonObject signal = new JsonObject();
        // In this stub, the buy/sell signal is fixed at 0 with no operation text for every stock,
        // and the yield chart and signal list below are always empty.
        signal.addProperty("bs", 0);
        signal.addProperty("confirm", 0);
        signal.addProperty("operation", "");
        zs.add("signal", signal);
        JsonObject yield = new JsonObject();
        yield.addProperty("tip", "");
        yield.add("chart", new JsonArray());
        yield.add("signalList", new JsonArray());
        zs.add("yield", yield);

        double inflow = d.inflow();
        JsonObject today = new JsonObject();
        today.addProperty("situation", d.ratio() > 0 ? "今日上涨" + Market.round(d.ratio() * 100) + "%，资金" + (inflow >= 0 ? "流入" : "流出")
                : "今日下跌" + Market.round(-d.ratio() * 100) + "%，资金" + (inflow >= 0 ? "流入" : "流出"));
        today.addProperty("stp", 0); // 1: suspended; the stand-in's stocks all trade
        today.addProperty("signalNum", 0);
        JsonObject flow = new JsonObject();
        double in = d.totalValue * 0.5 + Math.max(0, inflow) * 1e8; // yuan, as the app prints them with 万/亿
        double out = in - inflow * 1e8;
        flow.addProperty("total", Market.round(d.totalValue));
        flow.addProperty("mainForceInflow", Market.round(in * 0.6));
        flow.addProperty("mainForceOutflow", Market.round(out * 0.6));
        flow.addProperty("idleInflow", Market.round(in * 0.4));
        flow.addProperty("idleOutflow", Market.round(out * 0.4));
        flow.addProperty("mainForceNetInflow", Market.round((in - out) * 0.6));
        today.add("fundFlow", flow);
        today.add("signalList", new JsonArray());

        List<Bar> bars = bars(s, "day", 0, 20);
        JsonArray klines = new JsonArray();
        double support = Double.MAX_VALUE;
        double pressure = 0;
        for (Bar b : bars) {
            klines.add(diagnosisKline(b));
            support = Math.min(support, b.low);
            pressure = Math.max(pressure, b.high);
        }
        double trend = (bars.get(bars.size() - 1).close - bars.get(0).open) / bars.get(0).open * 100;
        String sector = s.has("sector") ? s.get("sector").getAsString() : "";
        Plate plate = plate(sector);
        JsonObject shortL = new JsonObject();
        shortL.addProperty("situation", trend >= 0 ? "短期趋势向上" : "短期趋势向下");
        shortL.addProperty("subHead", "近20日" + (trend >= 0 ? "上涨" : "下跌") + Market.round(Math.abs(trend)) + "%");
        shortL.addProperty("industry", sector);
        shortL.addProperty("industryCode", plate == null ? "" : plate.code);
        shortL.addProperty("industryType", 16);
        JsonArray follow = new JsonArray();
        if (plate != null) {
            for (JsonObject m : plate.members) {
                JsonObject f = new JsonObject();
                f.addProperty("name", m.get("name").getAsString());
                f.addProperty("code", code(m));
                f.addProperty("type", 1);
                f.addProperty("ratio", Market.round(day(m).ratio() * 100));
                f.addProperty("strength", (float) Market.round(50 + day(m).ratio() * 500));
                follow.add(f);
            }
        }
        shortL.add("followList", follow);
        JsonObject kline = new JsonObject();
        kline.add("klines", klines);
        kline.addProperty("pressure", Market.round(pressure));
        kline.addProperty("current", d.price);
        kline.addProperty("support", Market.round(support));
        shortL.add("kline", kline);
        // the last five days' net inflow in yuan, and its share (a fraction) of the trade of the stock's sector in them
        JsonObject shortFlow = new JsonObject();
        JsonArray flowList = new JsonArray();
        double fiveDays = 0;
        double sectorValue = 0;
        for (int k = 4; k >= 0; k--) {
            JsonObject f = new JsonObject();
            Day past = dayBefore(s, k, now);
            fiveDays += past.inflow() * 1e8;
            for (JsonObject m : plate == null ? Collections.singletonList(s) : plate.members) {
                sectorValue += dayBefore(m, k, now).totalValue;
            }
            f.addProperty("date", date(tradingDay(now, k), "MM-dd"));
            f.addProperty("balance", Market.round(past.inflow() * 1e8));
            flowList.add(f);
        }
        shortFlow.addProperty("netInflow", Market.round(fiveDays));
        shortFlow.addProperty("ratio", fiveDays / sectorValue);
        shortFlow.add("flowList", flowList);
        shortL.add("fundFlow", shortFlow);

        // the middle term: the 40 days its chart scales to, and its trend line (record) through the dates of the first
        // day, the lowest low, the highest high and the last day, oldest first
        List<Bar> midBars = bars(s, "day", 0, 40);
        JsonArray midKlines = new JsonArray();
        Bar midLow = midBars.get(0);
        Bar midHigh = midBars.get(0);
        for (Bar b : midBars) {
            midKlines.add(diagnosisKline(b));
            midLow = b.low < midLow.low ? b : midLow;
            midHigh = b.high > midHigh.high ? b : midHigh;
        }
        TreeSet<Long> record = new TreeSet<>(Arrays.asList(midBars.get(0).time, midLow.time, midHigh.time, midBars.get(39).time));
        JsonArray recordDates = new JsonArray();
        record.forEach(recordDates::add);
        JsonObject median = new JsonObject();
        median.addProperty("situation", d.price >= midBars.get(0).close ? "中期趋势向好" : "中期趋势偏弱");
        median.addProperty("subHead", "现价" + d.price + "，40日区间" + Market.round(midLow.low) + "-" + Market.round(midHigh.high));
        median.add("klines", midKlines);
        median.add("record", recordDates);
        median.addProperty("trendTypeId", midBars.get(39).close >= midBars.get(0).open ? 1 : 2);

        JsonObject longL = new JsonObject();
        longL.addProperty("situation", sector + "行业");
        longL.addProperty("subHead", "行业平均涨跌" + (plate == null ? 0 : Market.round(plate.ratio())) + "%");
        longL.addProperty("summary", s.get("name").getAsString() + "今日" + (d.ratio() >= 0 ? "强于" : "弱于") + "昨收");
        // the radar: five figures of the stock, each scored out of 100, against the average score of its sector's stocks
        String[] radarTitles = {"盈利能力", "成长能力", "估值水平", "资金流向", "中期趋势"};
        String[] radarNames = {"净资产收益率%s%%", "净利润同比%s%%", "市盈率%s", "5日净流入占比%s%%", "40日涨跌%s%%"};
        double[] figures = radarFigures(s, now);
        double[] industry = new double[5];
        List<JsonObject> peers = plate == null ? Collections.singletonList(s) : plate.members;
        for (JsonObject m : peers) {
            double[] f = radarFigures(m, now);
            for (int i = 0; i < 5; i++) {
                industry[i] += radarScore(i, f[i]) / peers.size();
            }
        }
        JsonArray radar = new JsonArray();
        for (int i = 0; i < 5; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("title", radarTitles[i]);
            item.addProperty("itemName", String.format(radarNames[i], Market.round(figures[i])));
            item.addProperty("stockScore", Market.round(radarScore(i, figures[i])));
            item.addProperty("induScore", Market.round(industry[i]));
            radar.add(item);
        }
        longL.add("radar", radar);
        JsonObject rating = new JsonObject();
        rating.addProperty("title", "机构评级");
        rating.addProperty("subTitle", "");
        rating.addProperty("zdf", Market.round(d.ratio() * 100));
        rating.addProperty("major", "");
        rating.add("list", new JsonArray());
        longL.add("institutionalRating", rating);

        JsonObject data = new JsonObject();
        data.add("zs", zs);
        data.add("today", today);
        data.add("shortL", shortL);
        data.add("median", median);
        data.add("longL", longL);
        return ok(data);
    }

    /** A day bar as the diagnosis' K-line charts read it. */
    private static JsonObject diagnosisKline(Bar b) {
        JsonObject k = new JsonObject();
        k.addProperty("date", b.time);
        k.addProperty("open", b.open);
        k.addProperty("high", b.high);
        k.addProperty("low", b.low);
        k.addProperty("tclose", b.close);
        k.addProperty("lclose", b.preClose);
        return k;
    }

    // ------------------------------------------------------------------ the quotes socket

    /**
     * The quotes socket: frames of little-endian ints, marker -1, type, length (the rest without the first 12 bytes),
     * a 16-byte head (tag, command, time, return flag) on log-in and request replies, the body, length ^ 0xaaaaaaaa.
     * Log-in is answered 200; a subscription ("1600000=+100,+110,...") is answered at once with each message asked
     * for, and then each second with the new snapshot, levels and last trade (a new minute's line once); a request (10020) is
     * answered with its message behind the head.
     */
    static final class Feed implements Runnable {
        private final Socket socket;
        private final OutputStream out;
        /** Security id -> message types subscribed. */
        private final Map<Integer, Set<Integer>> subscribed = new ConcurrentHashMap<>();
        /** Minutes of the session at the last push: a minute line goes out once, when its minute has come. */
        private int lastMinutes = elapsed(System.currentTimeMillis());
        /** Security id -> the last trade slot sent: each trade goes out once. */
        private final Map<Integer, Long> tradeSent = new ConcurrentHashMap<>();

        Feed(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        static void listen(int port) throws IOException {
            ServerSocket server;
            try {
                server = new ServerSocket(port, 50, InetAddress.getByName(StandIn.HOST));
            } catch (java.net.BindException e) {
                System.out.println("STAND-IN quotes socket already running on " + port);
                return;
            }
            daemon("stand-in quotes socket " + port, () -> {
                while (true) {
                    try {
                        Socket s = server.accept();
                        daemon("stand-in quotes feed", new Feed(s));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
        }

        static void daemon(String name, Runnable r) {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            t.start();
        }

        @Override
        public void run() {
            daemon("stand-in quotes push", this::pushLoop);
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int flag = readInt(in);
                    int type = readInt(in);
                    int len = readInt(in);
                    if (flag != -1 || len < 20 || len > 1 << 20) {
                        break;
                    }
                    byte[] rest = new byte[len - 4];
                    in.readFully(rest);
                    readInt(in);
                    ByteBuffer b = ByteBuffer.wrap(rest).order(ByteOrder.LITTLE_ENDIAN);
                    int tag = b.getInt(0);
                    int cmd = b.getInt(4);
                    String body = new String(rest, 16, rest.length - 16, StandardCharsets.UTF_8).replace("\0", "");
                    System.out.println("STAND-IN SOCKET " + type + " " + cmd + " " + body.replaceAll("^.*\\|accessToken.*", "log-in"));
                    if (type == 10001) {
                        // Any log-in is answered 200 in this stub. The access token carried in the
                        // body is never checked.
                        ByteBuffer reply = le(8).putInt(200).putInt(0);
                        send(10001, head(0, 0, reply.array()));
                    } else if (type == 10000) {
                        send(10000, head(0, 0, new byte[0]));
                    } else if (type == 10010) {
                        subscribe(body);
                    } else if (type == 10020) {
                        String id = body.replaceAll("=.*", "");
                        JsonObject s = stockOf(id);
                        if (s != null) {
                            byte[] message = message(cmd, s);
                            if (message != null) {
                                send(10020, head(tag, cmd, message));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // the app closed the socket
            } finally {
                subscribed.clear();
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        private void subscribe(String body) throws IOException {
            String[] parts = body.split("=", 2);
            JsonObject s = stockOf(parts[0]);
            if (s == null || parts.length < 2) {
                return;
            }
            Set<Integer> types = subscribed.computeIfAbsent(securityId(s), k -> new TreeSet<>());
            // each type asked gets its figures now, also one subscribed before (a closed session pushes no new trades)
            List<Integer> asked = new ArrayList<>();
            for (String item : parts[1].split(",")) {
                int t = Integer.parseInt(item.trim().substring(1));
                if (item.trim().startsWith("-")) {
                    types.remove(t);
                } else {
                    types.add(t);
                    asked.add(t);
                }
            }
            for (int t : asked) {
                if (t == 130) {
                    sendTrades(s, true);
                    continue;
                }
                byte[] m = message(t, s);
                if (m != null) {
                    send(t, m);
                }
            }
        }

        /** Each second: the new snapshot, levels and last trade of every subscribed security; a new minute's line once. */
        private void pushLoop() {
            while (!socket.isClosed()) {
                try {
                    Thread.sleep(1000);
                    int minutes = elapsed(System.currentTimeMillis());
                    boolean newMinute = minutes != lastMinutes;
                    lastMinutes = minutes;
                    for (Map.Entry<Integer, Set<Integer>> e : subscribed.entrySet()) {
                        JsonObject s = stockOf(String.valueOf(e.getKey()));
                        for (int t : e.getValue().toArray(new Integer[0])) {
                            if (t == 130) {
                                sendTrades(s, false);
                                continue;
                            }
                            byte[] m = t == 702 ? (newMinute ? minutes(s, true) : null) : message(t, s);
                            if (m != null) {
                                send(t, m);
                            }
                        }
                    }
                } catch (InterruptedException | IOException e) {
                    return;
                }
            }
        }

        /** The security's trades not sent yet: the last 20 on subscribing, then each new one once (none before that). */
        private synchronized void sendTrades(JsonObject s, boolean subscribing) throws IOException {
            long slot = traded(System.currentTimeMillis()) / TRADE_MS;
            Long sent = tradeSent.get(securityId(s));
            if (subscribing || sent != null && slot > sent) {
                send(130, trades(s, subscribing ? 20 : (int) Math.min(20, slot - sent), slot));
                tradeSent.put(securityId(s), slot);
            }
        }

        private synchronized void send(int type, byte[] body) throws IOException {
            int len = body.length + 4;
            ByteBuffer frame = le(16 + body.length).putInt(-1).putInt(type).putInt(len);
            frame.put(body).putInt(len ^ 0xaaaaaaaa);
            out.write(frame.array());
            out.flush();
        }

        private static byte[] head(int tag, int cmd, byte[] body) {
            return le(16 + body.length).putInt(tag).putInt(cmd).putInt((int) (System.currentTimeMillis() / 1000)).putInt(0)
                    .put(body).array();
        }

        private static int readInt(DataInputStream in) throws IOException {
            return Integer.reverseBytes(in.readInt());
        }
    }

    static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    static int p4(double price) {
        return (int) Math.round(price * 10000);
    }

    static int hhmmss(long millis) {
        return Integer.parseInt(date(millis, "HHmmss"));
    }

    /** The socket's message of that type for the stock now, or null for a type the stand-in does not send. */
    static byte[] message(int type, JsonObject s) {
        Day d = day(s);
        int id = securityId(s);
        switch (type) {
            case 100: // snapshot (time HHmmssSSS)
                return le(52).putInt(id).putInt(hhmmss(d.now) * 1000).putInt(p4(d.preClose)).putInt(p4(d.open)).putInt(p4(d.high))
                        .putInt(p4(d.low)).putInt(p4(d.price)).putLong(d.totalVolume / 500).putLong(d.totalVolume)
                        .putLong(Math.round(d.totalValue)).array();
            case 65: // five levels, as a request's reply
            case 110: { // five levels
                ByteBuffer b = le(type == 65 ? 20 + 120 : 152);
                if (type == 65) {
                    // In this stub, the four counts after the id are fixed at 5, whatever the
                    // request's command or body holds.
                    b.putInt(id).putInt(5).putInt(5).putInt(5).putInt(5);
                } else {
                    b.putInt(id).putInt(hhmmss(d.now));
                }
                for (int i = 1; i <= 5; i++) {
                    b.putInt(p4(d.price - 0.01 * i)).putLong(levelVolume(s, -i));
                }
                if (type == 110) {
                    b.putInt(p4(d.price - 0.03)).putLong(0);
                }
                for (int i = 1; i <= 5; i++) {
                    b.putInt(p4(d.price + 0.01 * i)).putLong(levelVolume(s, i));
                }
                if (type == 110) {
                    b.putInt(p4(d.price + 0.03)).putLong(0);
                }
                return b.array();
            }
            case 102: { // calculated figures
                long inner = d.totalVolume * 47 / 100;
                return le(88).putInt(id).putInt(p4(d.change())).putInt(p4(d.ratio())).putInt(p4((d.high - d.low) / d.preClose))
                        .putInt(0).putInt((int) Math.round(d.totalVolume * 100.0 / (minuteVolume(s, 0) * d.minutes)))
                        .putInt(0).putInt((int) Math.round(d.turnover() * 100)).putInt(0).putLong(inner).putLong(d.totalVolume - inner)
                        .putInt(0).putInt(0).putInt(p4(d.fiveMinutes() / 100)).putInt(p4(15)).putInt(p4(1.2))
                        .putLong(Math.round(inner * d.price)).putLong(Math.round((d.totalVolume - inner) * d.price)).array();
            }
            case 702:
                return minutes(s, false);
            case 130:
                return trades(s, 20, traded(System.currentTimeMillis()) / TRADE_MS);
            case 170: { // rising, falling and unchanged stocks of an index's market
                int up = 0;
                int down = 0;
                int same = 0;
                for (JsonObject m : stocks()) {
                    if (sh(m) == sh(s)) {
                        double r = day(m).ratio();
                        up += r > 0 ? 1 : 0;
                        down += r < 0 ? 1 : 0;
                        same += r == 0 ? 1 : 0;
                    }
                }
                return le(24).putInt(id).putInt(1).putInt(hhmmss(d.now)).putInt(up).putInt(down).putInt(same).array();
            }
            case 66: { // capital table: previous close, limits, float and total shares (as F10 counts them; the chips read the float)
                ByteBuffer b = le(28 + 64 + 4 + 16 + 4 + 32 + 16);
                b.putInt(id).putInt(sh(s) ? 1 : 2).putInt(index(s) ? 0x10000000 : 0x20000000).putInt(p4(d.preClose))
                        .putInt(p4(Market.round(d.preClose * 1.1))).putInt(p4(Market.round(d.preClose * 0.9))).putInt(0)
                        .putLong(minuteVolume(s, 0) * 1000).putLong(minuteVolume(s, 0) * 1000 * 5 / 4);
                return b.array();
            }
            default:
                return null;
        }
    }

    /** Volume waiting at a level (negative: bids), from the code and the minute. */
    static long levelVolume(JsonObject s, int level) {
        long minute = System.currentTimeMillis() / 60000;
        // In this stub, the waiting volumes do not come from an order book. They are derived from
        // the code's hash, the level and the current minute, so a level's size changes each
        // minute. For example, the remainder mod 900 gives 100 to 999 lots, times 100 shares.
        return (100 + Math.abs((code(s).hashCode() + level * 31 + minute) % 900)) * 100;
    }

    /** One-minute lines of the session (or only its last minute): id, price, volume, value, average, minute index. */
    static byte[] minutes(JsonObject s, boolean lastOnly) {
        Day d = day(s);
        int from = lastOnly ? d.minutes - 1 : 0;
        ByteBuffer b = le(52 * (d.minutes - from));
        for (int i = from; i < d.minutes; i++) {
            b.putInt(securityId(s)).put(new byte[20]).putInt(p4(d.last[i])).putLong(d.volume[i]).putLong(Math.round(d.value[i] * 10000))
                    .putInt(p4(d.avg[i])).putInt(i);
        }
        return b.array();
    }

    /** One trade each 3 seconds. */
    static final long TRADE_MS = 3000;

    /**
     * The last trades up to that slot: the trade of a slot is the one of the TRADE_MS before it (so the close's slot holds
     * the last minute's last trade), in a trading minute only, at its minute's price; each is a part of its minute's
     * volume, so that a minute's trades add up to its bar (time HHmmssSSS, hour 1-24 as the app reads it).
     */
    static byte[] trades(JsonObject s, int count, long slot) {
        Day d = day(s);
        long open = sessionOpen(d.now);
        ByteBuffer b = le(48 * count);
        for (int k = count; k >= 1; k--) {
            long t = (slot - k) * TRADE_MS;
            long m = Math.floorDiv(t - open, 60000L);
            int i = (int) (m < 120 ? m : m >= 210 ? m - 90 : -1);
            if (m < 0 || i < 0 || i >= d.minutes) {
                continue; // before the open, at noon, or not traded yet: no trade
            }
            int j = (int) ((t - minuteTime(open, i)) / TRADE_MS);
            long volume = (tradeShare(s, i, j + 1, d.volume[i]) - tradeShare(s, i, j, d.volume[i])) * 100;
            double price = d.last[i];
            double before = j > 0 ? price : i > 0 ? d.last[i - 1] : d.preClose;
            b.putInt(securityId(s)).putInt(Integer.parseInt(date(t, "kkmmss")) * 1000).putLong(t / TRADE_MS).putInt(p4(price)).putLong(volume)
                    .putLong(Math.round(volume * price * 10000)).putInt(price >= before ? 1 : 2).putInt(0).putInt(0);
        }
        return Arrays.copyOf(b.array(), b.position());
    }

    /** Lots of minute i's volume that its first j trades (of 60 s / TRADE_MS) take: shares of the code's own sizes. */
    static long tradeShare(JsonObject s, int i, int j, long volume) {
        int n = (int) (60000 / TRADE_MS);
        long all = 0;
        long upTo = 0;
        for (int x = 0; x < n; x++) {
            int m = (code(s).hashCode() ^ i * 31 + x) * 0x9E3779B1;
            long w = 1 + Math.floorMod(m ^ m >>> 15, 9);
            all += w;
            upTo += x < j ? w : 0;
        }
        return Math.round(volume / 100.0 * upTo / all);
    }
}
