// Stand-in of the app's servers (see StandIn): the trade-and-market area: stock lists, signals, search, watch list, reminders, simulated trading, level-2, brokerage and optional-stock sync.
// Base records come from trade.json; each user's account (funds, entrusts, positions), watch list, reminders and
// subscriptions live in memory for the run. Prices come from Market.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TradeHandler implements StandIn.Area {
    private static final JsonObject SEED = Seed.read("trade.json").getAsJsonObject();
    private static final String APP = "/Home/APP/";

    /** Simulated accounts by trading id ("GROUPxDIGITALID"). */
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Watch lists (codes in order) by user id. */
    private final Map<String, List<String>> watch = new ConcurrentHashMap<>();
    /** Price reminders and early warnings by user id, then code. */
    private final Map<String, Map<String, JsonObject>> alerts = new ConcurrentHashMap<>();

    @Override
    public void register(Router r) {
        r.route(APP + "tradeInfo", this::tradeInfo);
        r.route(APP + "tradePosition", this::positions);
        r.route(APP + "stockPosition", this::positions);
        r.route(APP + "stockBuy", c -> quote(c, true));
        r.route(APP + "stockSell", c -> quote(c, false));
        r.route(APP + "doStockBuy", c -> order(c, "r"));
        r.route(APP + "doStockSell", c -> order(c, "c"));
        r.route(APP + "revokeList", c -> entrusts(c, "已报"));
        r.route(APP + "entrustList", c -> entrusts(c, null));
        r.route(APP + "turnoverList", c -> entrusts(c, "已成"));
        r.route(APP + "historyList", c -> entrusts(c, "已成"));
        r.route(APP + "doRevoke", this::revoke);
        r.route(APP + "myBalanceStats", this::balanceStats);
        r.route(APP + "stockRank", this::stockRank);
        r.route(APP + "checkFresh", c -> ok("freshSecond", "5"));
        r.route(APP + "tradeAd", c -> ok("data", SEED.get("tradeAd")));
        r.route(APP + "search", this::search);
    }

    // ---------------------------------------------------------------- simulated trading

    /** One user's simulated account in one contest group. */
    static final class Account {
        final double initial;
        double cash;
        double realized;
        final Map<String, double[]> holdings = new LinkedHashMap<>();  // code -> {amount, cost, frozen}
        final List<JsonObject> entrusts = new ArrayList<>();
        int nextId = 1;

        Account(double initial) {
            this.initial = initial;
            this.cash = initial;
        }
    }

    /** The trading id of the request: userid "GROUPxDIGITALID", else group_id and user_id. */
    private static String tradeId(Call c) {
        String id = c.param("userid", "");
        return id.contains("X") ? id : c.param("group_id", "1") + "X" + c.param("user_id", id);
    }

    private Account account(Call c) {
        return accounts.computeIfAbsent(tradeId(c), k -> new Account(SEED.get("initialFunds").getAsDouble()));
    }

    private static JsonObject ok(String key, Object value) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("info", "");
        if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else if (value != null) {
            o.addProperty(key, String.valueOf(value));
        }
        return o;
    }

    private static JsonObject fail(String info) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("info", info);
        return o;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String percent(double v) {
        return String.format(Locale.US, "%.2f%%", v);
    }

    /** "1" for Shanghai, "0" for Shenzhen, as the app's stock_type. */
    private static String type(JsonObject s) {
        return "sh".equals(s.get("market").getAsString()) ? "1" : "0";
    }

    private static double limit(JsonObject s, boolean up) {
        return Market.round(Market.preClose(s) * (up ? 1.1 : 0.9));
    }

    /** Fills the pending entrusts whose price the market has reached: a buy at or above it, a sell at or below. */
    private static synchronized void match(Account a) {
        for (JsonObject e : a.entrusts) {
            if (!"已报".equals(e.get("status").getAsString())) {
                continue;
            }
            JsonObject s = Market.stock(e.get("stock_code").getAsString());
            double now = Market.price(s);
            double price = e.get("price").getAsDouble();
            boolean buy = "r".equals(e.get("entrust_bs").getAsString());
            if (buy ? now <= price : now >= price) {
                fill(a, e, now);
            }
        }
    }

    /** An entrust trades at that price: funds and holdings move, frozen funds or shares are released. */
    private static void fill(Account a, JsonObject e, double price) {
        String code = e.get("stock_code").getAsString();
        int amount = e.get("amount").getAsInt();
        double[] h = a.holdings.computeIfAbsent(code, k -> new double[3]);
        if ("r".equals(e.get("entrust_bs").getAsString())) {
            a.cash += e.get("frozen").getAsDouble() - price * amount;
            h[0] += amount;
            h[1] += price * amount;
        } else {
            double cost = h[1] * amount / h[0];
            a.cash += price * amount;
            a.realized += price * amount - cost;
            h[0] -= amount;
            h[1] -= cost;
            h[2] -= amount;
            if (h[0] <= 0) {
                a.holdings.remove(code);
            }
        }
        e.addProperty("status", "已成");
        e.addProperty("cj_price", money(price));
        e.addProperty("entrust_balance", money(price * amount));
        e.addProperty("format_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
    }

    private static double marketValue(Account a) {
        double v = 0;
        for (Map.Entry<String, double[]> h : a.holdings.entrySet()) {
            v += Market.price(Market.stock(h.getKey())) * h.getValue()[0];
        }
        return v;
    }

    /** Frozen funds of pending buys. */
    private static double frozen(Account a) {
        double v = 0;
        for (JsonObject e : a.entrusts) {
            if ("已报".equals(e.get("status").getAsString()) && "r".equals(e.get("entrust_bs").getAsString())) {
                v += e.get("frozen").getAsDouble();
            }
        }
        return v;
    }

    private Object tradeInfo(Call c) {
        Account a = account(c);
        match(a);
        double stock = marketValue(a);
        double total = a.cash + frozen(a) + stock;
        double today = 0;
        for (Map.Entry<String, double[]> h : a.holdings.entrySet()) {
            JsonObject s = Market.stock(h.getKey());
            today += (Market.price(s) - Market.preClose(s)) * h.getValue()[0];
        }
        JsonObject d = new JsonObject();
        JsonObject user = Users.byId(tradeId(c).substring(tradeId(c).indexOf('X') + 1));
        d.addProperty("uid", tradeId(c));
        d.addProperty("username", user == null ? "" : user.get("name").getAsString());
        d.addProperty("unick", user == null ? "" : user.get("nickname").getAsString());
        d.addProperty("all_balance", money(total));
        d.addProperty("stock_balance", money(stock));
        d.addProperty("frozen_balance", money(a.cash));
        d.addProperty("cangwei", percent(total == 0 ? 0 : stock / total * 100));
        d.addProperty("all_profit", money(total - a.initial));
        d.addProperty("zongup", percent((total - a.initial) / a.initial * 100));
        d.addProperty("day_profit", money(today));
        d.addProperty("day_profit_percent", percent(today / a.initial * 100));
        d.addProperty("lastweekup", percent((total - a.initial) / a.initial * 100));
        d.addProperty("lastmonthup", percent((total - a.initial) / a.initial * 100));
        d.addProperty("successup", percent(successRate(a)));
        d.addProperty("zcfxUrl", StandIn.URL + "H5/assetAnalyze?userid=" + tradeId(c));
        String group = tradeId(c).substring(0, tradeId(c).indexOf('X'));
        JsonObject g = Seed.find(SEED.getAsJsonArray("groups"), "group_id", group);
        d.add("group", (g != null ? g : SEED.getAsJsonArray("groups").get(0).getAsJsonObject()).deepCopy());
        return ok("data", d);
    }

    /** Per cent of closed sells that made a profit. */
    private static double successRate(Account a) {
        int sells = 0;
        int won = 0;
        for (JsonObject e : a.entrusts) {
            if ("c".equals(e.get("entrust_bs").getAsString()) && "已成".equals(e.get("status").getAsString())) {
                sells++;
                won += e.get("cj_price").getAsDouble() > e.get("cost").getAsDouble() ? 1 : 0;
            }
        }
        return sells == 0 ? 0 : won * 100.0 / sells;
    }

    private Object positions(Call c) {
        Account a = account(c);
        match(a);
        double total = a.cash + frozen(a) + marketValue(a);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, double[]> h : a.holdings.entrySet()) {
            JsonObject s = Market.stock(h.getKey());
            double[] v = h.getValue();
            double now = Market.price(s);
            double cost = v[1] / v[0];
            JsonObject p = new JsonObject();
            p.addProperty("stock_code", h.getKey());
            p.addProperty("stock_name", s.get("name").getAsString());
            p.addProperty("stock_type", type(s));
            p.addProperty("zqlb", "0");
            p.addProperty("suspended", "0");
            p.addProperty("id", h.getKey());
            p.addProperty("amount", String.valueOf((int) v[0]));
            p.addProperty("frozen_amount", String.valueOf((int) (v[0] - v[2])));
            p.addProperty("new_price", money(now));
            p.addProperty("old_price", money(cost));
            p.addProperty("CB", money(cost));
            p.addProperty("ykCB", money(cost));
            p.addProperty("stock_balance", money(now * v[0]));
            p.addProperty("fdyk", money((now - cost) * v[0]));
            p.addProperty("ljyk", money((now - cost) * v[0]));
            p.addProperty("ykbl", percent((now / cost - 1) * 100));
            p.addProperty("jryk", money((now - Market.preClose(s)) * v[0]));
            p.addProperty("jryk_percent", percent(Market.changePercent(s, System.currentTimeMillis())));
            p.addProperty("zd", percent(Market.changePercent(s, System.currentTimeMillis())));
            p.addProperty("zdf", percent(Market.changePercent(s, System.currentTimeMillis())));
            p.addProperty("cangwei", percent(now * v[0] / total * 100));
            list.add(p);
        }
        JsonObject o = ok("data", list);
        o.addProperty("count", list.size());
        return o;
    }

    /** The buy or sell panel of one stock: prices, limits, five levels, what can be bought or sold. */
    private Object quote(Call c, boolean buy) {
        JsonObject s = Market.stock(c.param("stock_code"));
        if (s == null || !"stock".equals(s.get("type").getAsString())) {
            return fail("股票不存在");
        }
        Account a = account(c);
        match(a);
        long now = System.currentTimeMillis();
        double price = Market.price(s, now);
        double high = price;
        double low = price;
        for (long t = Market.open(now); t < now; t += 60000) {
            high = Math.max(high, Market.price(s, t));
            low = Math.min(low, Market.price(s, t));
        }
        double[] h = a.holdings.get(s.get("code").getAsString());
        int canBuy = (int) (a.cash / price / 100) * 100;
        JsonObject d = new JsonObject();
        d.addProperty("stockId", s.get("code").getAsString());
        d.addProperty("stockName", s.get("name").getAsString());
        d.addProperty("maket", s.get("market").getAsString());
        d.addProperty("type", "");
        d.addProperty("nowPrice", money(price));
        d.addProperty("nowprice", money(price));
        d.addProperty("closePrice", money(Market.preClose(s)));
        d.addProperty("openPrice", money(Market.price(s, Market.open(now))));
        d.addProperty("highPrice", money(high));
        d.addProperty("lowePrice", money(low));
        d.addProperty("surgedLimit", money(limit(s, true)));
        d.addProperty("declineLimit", money(limit(s, false)));
        d.addProperty("zd", percent(Market.changePercent(s, now)));
        d.addProperty("zdje", money(price - Market.preClose(s)));
        d.addProperty("frozen_balance", money(a.cash));
        d.addProperty("all_balance", money(a.cash + frozen(a) + marketValue(a)));
        d.addProperty("maxBuyAmount", String.valueOf(canBuy));
        d.addProperty("minBuyAmount", String.valueOf(canBuy));
        d.addProperty("frozen_amount", String.valueOf(h == null ? 0 : (int) (h[0] - h[2])));
        d.addProperty("this_stock_balance", money(h == null ? 0 : h[0] * price));
        d.addProperty("ykCB", money(h == null ? 0 : h[1] / h[0]));
        d.addProperty("isSuspended", "0");
        for (int i = 1; i <= 5; i++) {
            d.addProperty("buy" + i, money(price - 0.01 * (i - 1)));
            d.addProperty("sell" + i, money(price + 0.01 * i));
            d.addProperty("buy" + i + "Amount", String.valueOf((s.get("code").getAsString().hashCode() & 0xff) * i + 100));
            d.addProperty("sell" + i + "Amount", String.valueOf((s.get("code").getAsString().hashCode() >> 8 & 0xff) * i + 100));
        }
        return ok("data", d);
    }

    /** An order: checked against lots, limits, funds or shares; a market order trades at once, a limit order waits. */
    private Object order(Call c, String bs) {
        JsonObject s = Market.stock(c.param("stock_code"));
        if (s == null || !"stock".equals(s.get("type").getAsString())) {
            return fail("股票不存在");
        }
        Account a = account(c);
        synchronized (TradeHandler.class) {
            match(a);
            boolean market = "1".equals(c.param("type"));
            int amount = c.intParam("order_amount", 0);
            double now = Market.price(s);
            double price = market ? now : c.doubleParam("order_price", 0);
            String code = s.get("code").getAsString();
            double[] h = a.holdings.get(code);
            if (amount <= 0 || "r".equals(bs) && amount % 100 != 0) {
                return fail("买入数量必须为100的倍数");
            }
            if (price > limit(s, true) || price < limit(s, false)) {
                return fail("委托价格超出涨跌停范围");
            }
            if ("r".equals(bs) && price * amount > a.cash) {
                return fail("可用资金不足");
            }
            if ("c".equals(bs) && (h == null || amount > h[0] - h[2])) {
                return fail("可卖数量不足");
            }
            JsonObject e = new JsonObject();
            e.addProperty("id", String.valueOf(a.nextId++));
            e.addProperty("stock_code", code);
            e.addProperty("stock_name", s.get("name").getAsString());
            e.addProperty("stock_type", type(s));
            e.addProperty("zqlb", "0");
            e.addProperty("entrust_bs", bs);
            e.addProperty("entrust_type", market ? "1" : "0");
            e.addProperty("price", money(price));
            e.addProperty("amount", String.valueOf(amount));
            e.addProperty("entrust_balance", money(price * amount));
            e.addProperty("cj_price", "0.00");
            e.addProperty("fee", "0.00");
            e.addProperty("status", "已报");
            e.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            e.addProperty("format_time", e.get("time").getAsString());
            e.addProperty("stamp", System.currentTimeMillis());
            if ("r".equals(bs)) {
                e.addProperty("frozen", price * amount);
                a.cash -= price * amount;
            } else {
                e.addProperty("cost", h[1] / h[0]);
                h[2] += amount;
            }
            a.entrusts.add(0, e);
            if (market) {
                fill(a, e, now);
            } else {
                match(a);
            }
        }
        return withInfo("委托成功");
    }

    private static JsonObject withInfo(String info) {
        JsonObject o = ok("data", null);
        o.addProperty("info", info);
        return o;
    }

    /** Entrusts of the account with that status (all when null), newest first, paged by 20. */
    private Object entrusts(Call c, String status) {
        Account a = account(c);
        match(a);
        long from = 0;
        long to = Long.MAX_VALUE;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            if (!c.param("start_time", "").isEmpty()) {
                from = day.parse(c.param("start_time")).getTime();
            }
            if (!c.param("end_time", "").isEmpty()) {
                to = day.parse(c.param("end_time")).getTime() + 86400000L;
            }
        } catch (java.text.ParseException e) {
            return fail("日期格式错误");
        }
        List<JsonObject> all = new ArrayList<>();
        synchronized (TradeHandler.class) {
            for (JsonObject e : a.entrusts) {
                long t = e.get("stamp").getAsLong();
                if ((status == null || status.equals(e.get("status").getAsString())) && t >= from && t < to) {
                    all.add(e.deepCopy());
                }
            }
        }
        int page = Math.max(1, c.intParam("page", 1));
        JsonArray list = new JsonArray();
        all.stream().skip((page - 1) * 20L).limit(20).forEach(list::add);
        JsonObject o = ok("data", list);
        o.addProperty("count", all.size());
        o.addProperty("start_time", c.param("start_time", day.format(new Date())));
        o.addProperty("end_time", c.param("end_time", day.format(new Date())));
        return o;
    }

    private Object revoke(Call c) {
        Account a = account(c);
        synchronized (TradeHandler.class) {
            match(a);
            for (JsonObject e : a.entrusts) {
                if (e.get("id").getAsString().equals(c.param("id")) && "已报".equals(e.get("status").getAsString())) {
                    e.addProperty("status", "已撤");
                    if ("r".equals(e.get("entrust_bs").getAsString())) {
                        a.cash += e.get("frozen").getAsDouble();
                    } else {
                        a.holdings.get(e.get("stock_code").getAsString())[2] -= e.get("amount").getAsInt();
                    }
                    return withInfo("撤单成功");
                }
            }
        }
        return fail("该委托已成交或已撤销");
    }

    /** Profit or loss of each stock the account traded: sells made against cost, plus holdings at today's price. */
    private static Map<String, Double> stockProfits(Account a) {
        Map<String, Double> p = new LinkedHashMap<>();
        for (JsonObject e : a.entrusts) {
            if ("c".equals(e.get("entrust_bs").getAsString()) && "已成".equals(e.get("status").getAsString())) {
                p.merge(e.get("stock_code").getAsString(), (e.get("cj_price").getAsDouble()
                        - e.get("cost").getAsDouble()) * e.get("amount").getAsInt(), Double::sum);
            }
        }
        for (Map.Entry<String, double[]> h : a.holdings.entrySet()) {
            p.merge(h.getKey(), Market.price(Market.stock(h.getKey())) * h.getValue()[0] - h.getValue()[1], Double::sum);
        }
        return p;
    }

    private Object balanceStats(Call c) {
        Account a = account(c);
        match(a);
        double stock = marketValue(a);
        double total = a.cash + frozen(a) + stock;
        long now = System.currentTimeMillis();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        JsonObject d = new JsonObject();
        d.addProperty("nowdate", day.format(new Date(now)));
        d.addProperty("startdate", day.format(new Date(now)));
        d.addProperty("starttradedate", day.format(new Date(now)));
        JsonObject cmp = new JsonObject();
        double zongup = Market.round((total - a.initial) / a.initial * 100);
        cmp.addProperty("zongup", zongup);
        cmp.addProperty("sh_index", Market.changePercent(Market.stock("000001"), now));
        cmp.addProperty("cangwei", Market.round(total == 0 ? 0 : stock / total * 100));
        cmp.addProperty("successup", Market.round(successRate(a)));
        cmp.addProperty("huiche", 0);
        cmp.addProperty("profit", money(total - a.initial));
        cmp.addProperty("stock_count", String.valueOf(stockProfits(a).size()));
        cmp.addProperty("trade_count", String.valueOf(a.entrusts.stream()
                .filter(e -> "已成".equals(e.get("status").getAsString())).count()));
        cmp.addProperty("stock_days", "1");
        for (String k : new String[]{"zongup_phb", "cangwei_phb", "successup_phb", "huiche_phb"}) {
            cmp.addProperty(k, "0%");
        }
        d.add("compare", cmp);
        JsonArray profit = new JsonArray();
        JsonArray loss = new JsonArray();
        for (Map.Entry<String, Double> p : stockProfits(a).entrySet()) {
            JsonObject s = Market.stock(p.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("stock_code", p.getKey());
            o.addProperty("stock_name", s.get("name").getAsString());
            o.addProperty("stock_type", type(s));
            o.addProperty("id", p.getKey());
            o.addProperty("profit", Market.round(p.getValue()));
            (p.getValue() >= 0 ? profit : loss).add(o);
        }
        d.add("profit", profit);
        d.add("loss", loss);
        JsonObject zst = new JsonObject();
        JsonArray points = new JsonArray();
        JsonObject pt = new JsonObject();
        pt.addProperty("time", day.format(new Date(now)));
        pt.addProperty("userzdf", zongup);
        pt.addProperty("sh_index_zdf", Market.changePercent(Market.stock("000001"), now));
        pt.addProperty("sh300zdf", Market.changePercent(Market.stock("000001"), now));
        pt.addProperty("sz_cyb_zdf", Market.changePercent(Market.stock("399006"), now));
        points.add(pt);
        zst.add("list", points);
        for (String k : new String[]{"user", "sh_index", "sh300", "sz_cyb"}) {
            zst.addProperty(k + "_max", Math.max(zongup, 10));
            zst.addProperty(k + "_min", Math.min(zongup, -10));
        }
        d.add("zst", zst);
        return ok("data", d);
    }

    /** Closed trades of the account by stock: cost and sell price and profit of each filled sell. */
    private Object stockRank(Call c) {
        Account a = account(c);
        match(a);
        JsonArray list = new JsonArray();
        for (JsonObject e : a.entrusts) {
            if ("c".equals(e.get("entrust_bs").getAsString()) && "已成".equals(e.get("status").getAsString())) {
                JsonObject o = new JsonObject();
                o.addProperty("id", e.get("id").getAsString());
                o.addProperty("stock_code", e.get("stock_code").getAsString());
                o.addProperty("stock_name", e.get("stock_name").getAsString());
                o.addProperty("stock_type", e.get("stock_type").getAsString());
                o.addProperty("zqlb", "0");
                o.addProperty("etime", e.get("format_time").getAsString());
                o.addProperty("cb_price", Market.round(e.get("cost").getAsDouble()));
                o.addProperty("sell_price", e.get("cj_price").getAsDouble());
                o.addProperty("profit", Market.round((e.get("cj_price").getAsDouble() - e.get("cost").getAsDouble())
                        * e.get("amount").getAsInt()));
                list.add(o);
            }
        }
        JsonObject o = ok("data", list);
        o.addProperty("count", list.size());
        o.addProperty("zongup_phb", "0%");
        return o;
    }

    // ---------------------------------------------------------------- stocks

    /** Stocks by part of code, name or initials; echoes the typed text as the app matches replies by it. */
    private Object search(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject s : Market.search(c.param("name", ""), 20)) {
            JsonObject o = new JsonObject();
            o.addProperty("stock_code", s.get("code").getAsString());
            o.addProperty("stock_name", s.get("name").getAsString());
            o.addProperty("stock_type", type(s));
            o.addProperty("pinyin", s.has("pinyin") ? s.get("pinyin").getAsString() : "");
            o.addProperty("zqlb", "index".equals(s.get("type").getAsString()) ? "I" : "0");
            o.addProperty("myZixuangu", watchList(c.param("user_id", "")).contains(s.get("code").getAsString()) ? "1" : "0");
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("stock", list);
        JsonObject o = ok("data", d);
        o.addProperty("name", c.param("name", ""));
        return o;
    }

    private List<String> watchList(String user) {
        return watch.computeIfAbsent(user, k -> new ArrayList<>());
    }
}
