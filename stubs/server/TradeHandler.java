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
    /** Watch lists (codes in order) by user id (the account area counts them). */
    private static final Map<String, List<String>> watch = new ConcurrentHashMap<>();
    /** The price each stock of a watch list was added at, by user id, then code. */
    private final Map<String, Map<String, Double>> added = new ConcurrentHashMap<>();
    /** Price reminders and early warnings by user id, then code. */
    private final Map<String, Map<String, JsonObject>> alerts = new ConcurrentHashMap<>();
    /** Search histories (codes, latest first) by user id. */
    private final Map<String, List<String>> history = new ConcurrentHashMap<>();
    /** Taps on the home menu's modules, counted by region and module. */
    private final Map<String, Integer> clicks = new ConcurrentHashMap<>();

    @Override
    public void register(Router r) {
        r.route(APP + "tradeInfo", this::tradeInfo);
        r.route(APP + "tradeUserinfo", this::tradeInfo);
        r.route(APP + "tradePosition", this::positions);
        r.route(APP + "stockPosition", this::positions);
        r.route(APP + "stockBuy", c -> quote(c, true));
        r.route(APP + "stockSell", c -> quote(c, false));
        r.route(APP + "doStockBuy", c -> order(c, "r"));
        r.route(APP + "doStockSell", c -> order(c, "c"));
        r.route(APP + "getTradGroup", this::tradeGroup);
        r.route(APP + "tradeGroupList", c -> tradeGroups(r, c));
        r.route(APP + "getBalance", c -> quote(c, true));
        r.route(APP + "getStockAmount", c -> quote(c, false));
        r.route(APP + "revokeList", c -> entrusts(c, "已报"));
        r.route(APP + "entrustList", c -> entrusts(c, null));
        r.route(APP + "turnoverList", c -> entrusts(c, "已成"));
        r.route(APP + "historyList", c -> entrusts(c, "已成"));
        r.route(APP + "doRevoke", this::revoke);
        r.route(APP + "stockDetail", this::stockDetail);
        r.route(APP + "clearPosition", this::clearPositions);
        r.route(APP + "clearDetail", this::clearDetail);
        r.route(APP + "myBalanceStats", this::balanceStats);
        r.route(APP + "stockRank", this::stockRank);
        r.route(APP + "checkFresh", c -> ok("freshSecond", "5"));
        r.route(APP + "tradeAd", c -> ok("data", SEED.get("tradeAd")));
        r.route(APP + "search", this::search);
        r.route(APP + "gameGreatPeople", c -> ok("data", SEED.get("tradeBottom")));
        r.route(APP + "newsearch", this::newSearch);
        r.route(APP + "searchhistory", this::searchHistory);
        r.route(APP + "optionalStock", this::optionalStock);
        r.route(APP + "addZixuangu", c -> watchChange(c, true));
        r.route(APP + "removeZixuangu", c -> watchChange(c, false));
        r.route(APP + "optZixuangu", this::optZixuangu);
        r.route(APP + "onekeystock", this::oneKeyAdd);
        r.route(APP + "quotation", this::watchState);
        r.route(APP + "zxgPageHq", c -> ok("data", indices()));
        r.route(APP + "randStock", c -> ok("data", rows(Market.STOCKS, 6)));
        r.route(APP + "glamorStock", this::popular);
        r.route(APP + "historyStock", c -> ok("data", rows(codesOf(c.param("stock_code", "")), Integer.MAX_VALUE)));
        r.route(APP + "optAlertStock", this::optAlertStock);
        r.route(APP + "alertStockLog", this::alertLog);
        r.route(APP + "zx_mmxh_his", this::watchSignals);
        r.route(APP + "mmxh", this::allSignals);
        r.route(APP + "bannerMenu", c -> ok("data", SEED.get("bannerMenu")));
        r.route(APP + "consultart", c -> ok("data", SEED.get("news")));
        r.route(APP + "niuren_xly_niugu", this::homeLists);
        r.route(APP + "level2Buy", c -> ok("data", SEED.get("level2")));
        r.route("/Home/App/myLevel2", this::myLevel2);
        r.route(APP + "real_trad", c -> ok("data", SEED.get("brokers")));
        r.route("/img/*", c -> picture(c.path, banners()));
        r.route("/H5/broker/*", this::brokerPage);
        r.route("/H5/news/*", this::newsPage);
        seedPages(r, SEED, "", "");
        r.route("/H5/assetAnalyze", c -> {
            Account a = account(c);
            double total = total(a);
            return page("资产分析", "总资产 " + money(total) + "，总收益率 " + percent((total / a.initial - 1) * 100)
                    + "，持仓 " + a.holdings.size() + " 只");
        });
        r.route(APP + "statisticsUserData", c -> withInfo(clicks.merge(c.param("region", "") + c.param("userType", ""), 1, Integer::sum) + ""));
    }

    /** A broker's page named by the seed (/H5/broker/SIGN/open.html or trade.html): the broker and what the page is for. */
    private Object brokerPage(Call c) {
        String sign = c.path.substring("/H5/broker/".length()).split("/")[0];
        for (JsonElement category : SEED.getAsJsonArray("brokers")) {
            JsonObject b = Seed.find(category.getAsJsonObject().getAsJsonArray("list"), "sign", sign);
            if (b != null) {
                String t = b.get("title").getAsString() + (c.name().startsWith("trade") ? " 证券交易" : " 开户");
                return page(t, b.get("desc").getAsString());
            }
        }
        return Router.Reply.text(404, "no broker " + sign);
    }

    /** A small page: its title and text, which its script puts in place when it has loaded. */
    private static String page(String title, String text) {
        return "<html><head><title>" + title + "</title></head><body><h3 id=\"title\"></h3><p id=\"text\"></p>\n<script>\n"
                + "document.getElementById('title').textContent = " + Router.GSON.toJson(title) + ";\n"
                + "document.getElementById('text').textContent = " + Router.GSON.toJson(text) + ";\n</script></body></html>";
    }

    /** Routes each other page that the seed names under /H5/ (guide, banner, level-2, an account tab): its entry's title and description. */
    static void seedPages(Router r, JsonElement e, String title, String desc) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> seedPages(r, x, title, desc));
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            String t = o.has("title") ? o.get("title").getAsString() : title;
            String d = o.has("desc") ? o.get("desc").getAsString() : o.has("des") ? o.get("des").getAsString() : desc;
            for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
                if (v.startsWith(StandIn.URL + "H5/") && !v.contains("/H5/broker/") && !v.contains("/H5/news/")) {
                    r.route(v.substring(StandIn.URL.length() - 1), c -> page(t, d));
                } else {
                    seedPages(r, f.getValue(), t, d);
                }
            }
        }
    }

    /** A news item of the seed by its number (/H5/news/N.html). */
    private Object newsPage(Call c) {
        for (JsonElement e : SEED.getAsJsonArray("news")) {
            if (e.getAsJsonObject().get("infourl").getAsString().endsWith(c.path)) {
                return page(e.getAsJsonObject().get("title").getAsString(), e.getAsJsonObject().get("content").getAsString());
            }
        }
        return Router.Reply.text(404, "no news " + c.name());
    }

    /**
     * The pictures the seed's banners, menus and logos name: a small plain picture in a light colour; a banner's (the
     * home's, the trade tab's ad, the forex more tab's) is wide and carries its title, since the app shows it with no label.
     */
    static byte[] picture(String path, JsonArray banners) throws java.io.IOException {
        String title = null;
        for (JsonElement e : banners) {
            if (e.getAsJsonObject().get("pic_url").getAsString().endsWith(path)) {
                title = e.getAsJsonObject().get("title").getAsString();
            }
        }
        int w = title == null ? 8 : 682;
        int h = title == null ? 8 : 240;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xDDE6F0));
        g.fillRect(0, 0, w, h);
        if (title != null) {
            g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(font().deriveFont(64f));
            g.setColor(new java.awt.Color(0x333333));
            java.awt.FontMetrics m = g.getFontMetrics();
            g.drawString(title, (w - m.stringWidth(title)) / 2, (h - m.getHeight()) / 2 + m.getAscent());
        }
        g.dispose();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JsonArray banners() {
        JsonArray all = new JsonArray();
        all.addAll(SEED.getAsJsonObject("bannerMenu").getAsJsonArray("banner"));
        all.addAll(SEED.getAsJsonArray("tradeAd"));
        return all;
    }

    private static java.awt.Font font;

    /** A font with Chinese: Noto Sans CJK SC from the class path (Robolectric's native runtime carries it), else the JDK's. */
    private static synchronized java.awt.Font font() throws java.io.IOException {
        if (font == null) {
            font = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 1);
            try (java.io.InputStream in = TradeHandler.class.getResourceAsStream("/fonts/NotoSansCJK-Regular.ttc")) {
                for (java.awt.Font f : in == null ? new java.awt.Font[0] : java.awt.Font.createFonts(in)) {
                    if (f.getFamily().startsWith("Noto Sans CJK SC")) {
                        font = f;
                    }
                }
            } catch (java.awt.FontFormatException e) {
                // the JDK's font
            }
        }
        return font;
    }

    // ---------------------------------------------------------------- simulated trading

    /** One user's simulated account in one contest group. */
    static final class Account {
        final double initial;
        double cash;
        double realized;
        final Map<String, double[]> holdings = new LinkedHashMap<>();  // code -> {amount, cost, frozen}
        final List<JsonObject> entrusts = new ArrayList<>();
        final long opened = System.currentTimeMillis();
        int nextId = 1;

        Account(double initial) {
            this.initial = initial;
            this.cash = initial;
        }
    }

    /** The trading id of the request: userid "GROUPxDIGITALID", else group_id and user_id. */
    private static String tradeId(Call c) {
        String id = c.param("userid", "");
        // "Xid" (a page opened with no group: his own) is his account in the training group
        return id.startsWith("X") ? SEED.getAsJsonArray("groups").get(0).getAsJsonObject().get("group_id").getAsString() + id
                : id.contains("X") ? id : c.param("group_id", "1") + "X" + c.param("user_id", id);
    }

    /**
     * The account of the request; one in a contest starts with the contest's capital, asked of the social area before
     * the map is touched (inside computeIfAbsent a call into another area's lock would hold the map's bin meanwhile).
     */
    private Account account(Call c) {
        String k = tradeId(c);
        Double capital = accounts.containsKey(k) ? null : SocialHandler.capital(k.substring(0, k.indexOf('X')));
        return accounts.computeIfAbsent(k, x -> new Account(capital != null ? capital : SEED.get("initialFunds").getAsDouble()));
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
    static String type(JsonObject s) {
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
        e.addProperty("filled", System.currentTimeMillis());
    }

    private static double marketValue(Account a) {
        return marketValue(a, System.currentTimeMillis());
    }

    private static double marketValue(Account a, long millis) {
        double v = 0;
        for (Map.Entry<String, double[]> h : a.holdings.entrySet()) {
            v += Market.price(Market.stock(h.getKey()), millis) * h.getValue()[0];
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
            today += dayProfit(a, h.getKey(), h.getValue()[0]);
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
        String rank = SocialHandler.rank(group, tradeId(c).substring(tradeId(c).indexOf('X') + 1));
        d.addProperty("new_phb", rank);
        d.addProperty("month_phb", rank);
        // a contest's prize page (大赛奖励 of a contest not begun or ended)
        if (SocialHandler.capital(group) != null) {
            d.addProperty("group_prizes_detail", StandIn.URL + "H5/groupPrizes/" + group);
        }
        JsonObject g = Seed.find(SEED.getAsJsonArray("groups"), "group_id", group);
        d.add("group", (g != null ? g : SEED.getAsJsonArray("groups").get(0).getAsJsonObject()).deepCopy());
        JsonObject o = ok("data", d);
        o.add("zs", SocialHandler.versusIndex(a.initial, t -> a.cash + frozen(a) + marketValue(a, t), a.opened, null));
        return o;
    }

    /** Today's gain of a holding: the shares bought today count from their buy price, those held from before from yesterday's close. */
    private static double dayProfit(Account a, String code, double amount) {
        JsonObject s = Market.stock(code);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        double bought = 0;
        double paid = 0;
        for (JsonObject e : a.entrusts) {
            if (code.equals(e.get("stock_code").getAsString()) && "r".equals(e.get("entrust_bs").getAsString())
                    && "已成".equals(e.get("status").getAsString()) && e.get("format_time").getAsString().startsWith(today)) {
                bought += e.get("amount").getAsInt();
                paid += e.get("entrust_balance").getAsDouble();
            }
        }
        double fresh = Math.min(bought, amount);
        return Market.price(s) * amount - (amount - fresh) * Market.preClose(s) - (fresh == 0 ? 0 : paid * fresh / bought);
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
            list.add(holding(a, h.getKey(), total));
        }
        JsonObject o = ok("data", list);
        o.addProperty("count", list.size());
        return o;
    }

    /** One holding of the account, as the positions list and a holding's 成交明细 show it. */
    private static JsonObject holding(Account a, String code, double total) {
        JsonObject s = Market.stock(code);
        double[] v = a.holdings.get(code);
        double now = Market.price(s);
        double cost = v[1] / v[0];
        JsonObject p = new JsonObject();
        p.addProperty("stock_code", code);
        p.addProperty("stock_name", s.get("name").getAsString());
        p.addProperty("stock_type", type(s));
        p.addProperty("zqlb", "0");
        p.addProperty("suspended", "0");
        p.addProperty("id", code);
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
        double day = dayProfit(a, code, v[0]);
        p.addProperty("jryk", money(day));
        p.addProperty("jryk_percent", percent(day / (now * v[0] - day) * 100));
        p.addProperty("zd", percent(Market.changePercent(s, System.currentTimeMillis())));
        p.addProperty("zdf", percent(Market.changePercent(s, System.currentTimeMillis())));
        p.addProperty("cangwei", percent(now * v[0] / total * 100));
        return p;
    }

    /** The group a stock page trades in: the user's account in the training group, the trade tab's group. */
    private Object tradeGroup(Call c) {
        return ok("data", group(SEED.getAsJsonArray("groups").get(0).getAsJsonObject(), "", c.param("user_id", "")));
    }

    private static JsonObject group(JsonObject g, String area, String user) {
        JsonObject d = new JsonObject();
        d.add("group_id", g.get("group_id"));
        d.add("web_id", g.get("web_id"));
        d.add("name", g.get("name"));
        d.addProperty("area", area);
        d.addProperty("userid", g.get("group_id").getAsString() + "X" + user);
        return d;
    }

    /** A stock page's choice of group: the training group, then the contests the user joined (the social area's). */
    private Object tradeGroups(Router r, Call c) throws Exception {
        JsonArray list = new JsonArray();
        list.add(group(SEED.getAsJsonArray("groups").get(0).getAsJsonObject(), "", c.param("user_id", "")));
        for (JsonElement e : ((JsonObject) r.find(APP + "tradeGroup").handle(c)).getAsJsonArray("data")) {
            list.add(group(e.getAsJsonObject(), "大赛区", c.param("user_id", "")));
        }
        return ok("data", list);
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
        d.addProperty("valid", "1");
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
            // the entrust placed, as a stock page's result step reads it (its type: 0 limit, 1 market)
            JsonObject o = withInfo("委托成功");
            JsonObject d = e.deepCopy();
            d.add("type", e.get("entrust_type"));
            o.add("data", d);
            return o;
        }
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

    /** A holding's 成交明细 (stockDetail): the holding and its fills, newest first, paged by 20. */
    private Object stockDetail(Call c) {
        Account a = account(c);
        match(a);
        JsonObject s = Market.stock(c.param("stock_code"));
        if (s == null) {
            return fail("股票不存在");
        }
        String code = s.get("code").getAsString();
        // the fills of the holding since the stock was last cleared
        Map<String, List<JsonObject>> open = new LinkedHashMap<>();
        cleared(a, open);
        List<JsonObject> fills = new ArrayList<>(open.getOrDefault(code, new ArrayList<>()));
        java.util.Collections.reverse(fills);
        JsonObject d = a.holdings.containsKey(code) ? holding(a, code, total(a)) : null;
        if (d != null) {
            d.add("profit", d.get("fdyk"));
        }
        return detail(c, d, fills);
    }

    /** A reply of a detail screen: its figures in data, its fills (newest first) in list, paged by 20. */
    private static JsonObject detail(Call c, JsonObject data, List<JsonObject> fills) {
        int page = Math.max(1, c.intParam("page", 1));
        JsonArray list = new JsonArray();
        fills.stream().skip((page - 1) * 20L).limit(20).forEach(list::add);
        JsonObject o = ok("data", data);
        o.add("list", list);
        o.addProperty("count", fills.size());
        o.addProperty("boxUser", "0");
        return o;
    }

    /**
     * The account's positions sold to nothing, the latest first: each its fills, oldest first, from its first buy to the
     * sell that cleared it. Those still held go into open, by code.
     */
    private static List<List<JsonObject>> cleared(Account a, Map<String, List<JsonObject>> open) {
        Map<String, Integer> held = new LinkedHashMap<>();
        List<List<JsonObject>> out = new ArrayList<>();
        for (JsonObject e : fills(a)) {
            String code = e.get("stock_code").getAsString();
            open.computeIfAbsent(code, k -> new ArrayList<>()).add(e);
            if (held.merge(code, ("r".equals(e.get("entrust_bs").getAsString()) ? 1 : -1) * e.get("amount").getAsInt(), Integer::sum) <= 0) {
                out.add(0, open.remove(code));
                held.remove(code);
            }
        }
        return out;
    }

    /** A cleared position's figures: its id (the clearing sell's), average buy and sell prices, profit and rate, shares, dates, days held. */
    private static JsonObject clearedFigures(List<JsonObject> fills) {
        double[] sum = new double[4];  // bought, paid, sold, got
        for (JsonObject e : fills) {
            int i = "r".equals(e.get("entrust_bs").getAsString()) ? 0 : 2;
            sum[i] += e.get("amount").getAsInt();
            sum[i + 1] += e.get("entrust_balance").getAsDouble();
        }
        JsonObject first = fills.get(0);
        JsonObject last = fills.get(fills.size() - 1);
        JsonObject s = Market.stock(last.get("stock_code").getAsString());
        JsonObject d = new JsonObject();
        d.add("id", last.get("id"));
        d.add("stock_code", last.get("stock_code"));
        d.add("stock_name", last.get("stock_name"));
        d.addProperty("stock_type", type(s));
        d.addProperty("new_price", money(Market.price(s)));
        d.addProperty("zdf", percent(Market.changePercent(s, System.currentTimeMillis())));
        d.addProperty("cb_price", money(sum[1] / sum[0]));
        d.addProperty("sell_price", money(sum[3] / sum[2]));
        d.addProperty("profit", money(sum[3] - sum[1]));
        d.addProperty("rates", percent((sum[3] / sum[1] - 1) * 100));
        d.addProperty("buynum", String.valueOf((int) sum[0]));
        d.addProperty("sellnum", String.valueOf((int) sum[2]));
        d.addProperty("stime", first.get("format_time").getAsString().substring(0, 10));
        d.addProperty("etime", last.get("format_time").getAsString().substring(0, 10));
        d.addProperty("day", (last.get("filled").getAsLong() - first.get("filled").getAsLong()) / 86400000L + "天");
        return d;
    }

    /** 已清仓 (clearPosition): the account's cleared positions, the latest first, paged by 20. */
    private Object clearPositions(Call c) {
        Account a = account(c);
        match(a);
        List<List<JsonObject>> all = cleared(a, new LinkedHashMap<>());
        int page = Math.max(1, c.intParam("page", 1));
        JsonArray list = new JsonArray();
        all.stream().skip((page - 1) * 20L).limit(20).forEach(f -> list.add(clearedFigures(f)));
        JsonObject o = ok("data", list);
        o.addProperty("count", all.size());
        return o;
    }

    /** 清仓明细 (clearDetail): the cleared position of that id, its figures and its fills, newest first. */
    private Object clearDetail(Call c) {
        Account a = account(c);
        match(a);
        for (List<JsonObject> fills : cleared(a, new LinkedHashMap<>())) {
            if (fills.get(fills.size() - 1).get("id").getAsString().equals(c.param("id"))) {
                List<JsonObject> newest = new ArrayList<>(fills);
                java.util.Collections.reverse(newest);
                return detail(c, clearedFigures(fills), newest);
            }
        }
        return fail("清仓记录不存在");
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

    /** The user's watch list: what the seed holds for the user, then what the run changed. */
    static List<String> watchList(String user) {
        return watch.computeIfAbsent(user, k -> {
            List<String> w = new ArrayList<>();
            JsonObject seeded = SEED.getAsJsonObject("watchLists");
            if (seeded.has(k)) {
                w.addAll(seeded.getAsJsonObject(k).keySet());
            }
            return w;
        });
    }

    /** The prices the user's watched stocks were added at: the seed's for its entries, then each add's price at the time. */
    private Map<String, Double> addedAt(String user) {
        return added.computeIfAbsent(user, k -> {
            Map<String, Double> m = new ConcurrentHashMap<>();
            JsonObject seeded = SEED.getAsJsonObject("watchLists");
            if (seeded.has(k)) {
                seeded.getAsJsonObject(k).entrySet().forEach(e -> m.put(e.getKey(), e.getValue().getAsDouble()));
            }
            return m;
        });
    }

    /** The watch list's rows: 自选盈亏 (my_zdf) is the gain since each stock was added (one added by a list sync: now). */
    private JsonArray watchRows(String user, List<String> w) {
        JsonArray list = rows(codes(w), Integer.MAX_VALUE);
        long now = System.currentTimeMillis();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            JsonObject s = Market.stock(o.get("stock_code").getAsString());
            double at = addedAt(user).computeIfAbsent(o.get("stock_code").getAsString(), c -> Market.price(s, now));
            o.addProperty("my_zdf", percent((Market.price(s, now) / at - 1) * 100));
        }
        return list;
    }


    /** The search of the search screen: a flat list; the typed text comes back so the screen keeps only the latest. */
    private Object newSearch(Call c) {
        JsonObject o = ok("data", stockRows(Market.search(c.param("name", ""), 20), c.param("user_id", "")));
        o.addProperty("name", c.param("name", ""));
        return o;
    }

    /** A picked stock goes first in the user's search history, which is listed when the code is empty. */
    private Object searchHistory(Call c) {
        List<String> h = history.computeIfAbsent(c.param("user_id", ""), k -> new ArrayList<>());
        JsonObject s = Market.stock(c.param("stock_code"));
        synchronized (h) {
            if (s != null) {
                h.remove(s.get("code").getAsString());
                h.add(0, s.get("code").getAsString());
            }
            return ok("data", stockRows(codes(h), c.param("user_id", "")));
        }
    }

    private static List<JsonObject> codes(List<String> codes) {
        List<JsonObject> out = new ArrayList<>();
        for (String code : codes) {
            out.add(Market.stock(code));
        }
        return out;
    }

    /** Stocks as the search lists show them, with whether each is on the user's watch list. */
    private JsonArray stockRows(List<JsonObject> stocks, String user) {
        JsonArray list = new JsonArray();
        for (JsonObject s : stocks) {
            JsonObject o = new JsonObject();
            o.addProperty("stock_code", s.get("code").getAsString());
            o.addProperty("stock_name", s.get("name").getAsString());
            o.addProperty("stock_type", type(s));
            o.addProperty("pinyin", s.has("pinyin") ? s.get("pinyin").getAsString() : "");
            o.addProperty("zqlb", "index".equals(s.get("type").getAsString()) ? "I" : "0");
            o.addProperty("myZixuangu", watchList(user).contains(s.get("code").getAsString()) ? 1 : 0);
            list.add(o);
        }
        return list;
    }

    /** Quote rows of stocks (the watch list's shape): price, change, and the first max of them. */
    private JsonArray rows(List<JsonObject> stocks, int max) {
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject s : stocks) {
            if (list.size() >= max || !"stock".equals(s.get("type").getAsString())) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("stock_code", s.get("code").getAsString());
            o.addProperty("stock_name", s.get("name").getAsString());
            o.addProperty("stock_type", type(s));
            o.addProperty("new_price", money(Market.price(s, now)));
            o.addProperty("zdf", percent(Market.changePercent(s, now)));
            o.addProperty("my_zdf", percent(Market.changePercent(s, now)));
            o.addProperty("float_zdf", Market.changePercent(s, now));
            o.addProperty("zqlb", "0");
            o.addProperty("isSuspended", "0");
            o.addProperty("isAlertStock", "0");
            o.addProperty("signal", signal(s, now) > 0 ? "1" : "0");
            list.add(o);
        }
        return list;
    }

    private Object optionalStock(Call c) {
        List<String> w = watchList(c.param("user_id", ""));
        synchronized (w) {
            JsonArray list = watchRows(c.param("user_id", ""), w);
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("isAlertStock", alertsOf(c.param("user_id", "")).containsKey(o.get("stock_code").getAsString()) ? "1" : "0");
            }
            JsonObject o = ok("data", list);
            o.addProperty("count", list.size());
            return o;
        }
    }

    /** The most active stocks of the minute (largest rise or fall first), paged by 10. */
    private Object popular(Call c) {
        long now = System.currentTimeMillis();
        List<JsonObject> stocks = new ArrayList<>(Market.STOCKS);
        stocks.sort((a, b) -> Double.compare(Math.abs(Market.changePercent(b, now)), Math.abs(Market.changePercent(a, now))));
        int page = Math.max(1, c.intParam("page", 1));
        JsonArray all = rows(stocks, Integer.MAX_VALUE);
        List<String> w = watchList(c.param("user_id", ""));
        for (JsonElement e : all) {
            e.getAsJsonObject().addProperty("zixuangu", w.contains(e.getAsJsonObject().get("stock_code").getAsString()) ? "1" : "0");
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
            list.add(all.get(i));
        }
        JsonObject o = ok("data", list);
        o.addProperty("count", all.size());
        return o;
    }

    /** Stocks of a comma-separated list of codes, in its order. */
    private static List<JsonObject> codesOf(String codes) {
        List<JsonObject> out = new ArrayList<>();
        for (String code : codes.split(",")) {
            JsonObject s = stockOf(code.trim());
            if (s != null) {
                out.add(s);
            }
        }
        return out;
    }

    /** A code as the app sends it: plain, or led by its market digit ("1600000"). */
    private static JsonObject stockOf(String code) {
        JsonObject s = Market.stock(code);
        return s != null || code == null || code.length() != 7 ? s : Market.stock(code.substring(1));
    }

    private Object watchChange(Call c, boolean add) {
        JsonObject s = stockOf(c.param("stock_code"));
        if (s == null) {
            return fail("股票不存在");
        }
        List<String> w = watchList(c.param("user_id", ""));
        synchronized (w) {
            String code = s.get("code").getAsString();
            if (add && w.contains(code)) {
                return fail("该股票已在自选股中");
            }
            w.remove(code);
            addedAt(c.param("user_id", "")).remove(code);
            if (add) {
                w.add(0, code);
                addedAt(c.param("user_id", "")).put(code, Market.price(s));
            }
        }
        return withInfo(add ? "添加自选股成功" : "删除自选股成功");
    }

    /** The watch list's edits: 1 to the top, 2 to the bottom, 3 remove one; 4 clear, 5 the whole list in order. */
    private Object optZixuangu(Call c) {
        List<String> w = watchList(c.param("user_id", ""));
        String type = c.param("type", "");
        synchronized (w) {
            if ("4".equals(type) || "5".equals(type)) {
                w.clear();
                for (String code : c.param("stock_code", "").split(",")) {
                    JsonObject s = stockOf(code.trim());
                    if ("5".equals(type) && s != null && !w.contains(s.get("code").getAsString())) {
                        w.add(s.get("code").getAsString());
                    }
                }
            } else {
                JsonObject s = stockOf(c.param("stock_code"));
                if (s == null || !w.remove(s.get("code").getAsString())) {
                    return fail("该股票不在自选股中");
                }
                if ("1".equals(type)) {
                    w.add(0, s.get("code").getAsString());
                } else if ("2".equals(type)) {
                    w.add(s.get("code").getAsString());
                }
            }
            addedAt(c.param("user_id", "")).keySet().retainAll(w);
            JsonObject o = ok("data", watchRows(c.param("user_id", ""), w));
            o.addProperty("info", "操作成功");
            o.addProperty("count", w.size());
            return o;
        }
    }

    /** A stock page's state: whether the stock is on the user's watch list and has reminders, and whether it trades now. */
    private Object watchState(Call c) {
        JsonObject s = QuotesHandler.security(c.param("stock_code"));
        if (s == null) {
            return fail("股票不存在");
        }
        String code = s.get("code").getAsString();
        JsonObject d = new JsonObject();
        d.addProperty("stock_code", code);
        d.addProperty("stock_type", s.get("market").getAsString());
        // the stock's quote page (the click-to-win area serves it for every stock)
        d.addProperty("url", StandIn.URL + "Home/App/market?stock_code=" + code);
        d.addProperty("zixuangu", watchList(c.param("user_id", "")).contains(code) ? 1 : 0);
        d.addProperty("isAlertStock", alertsOf(c.param("user_id", "")).containsKey(code) ? "1" : "0");
        d.addProperty("valid", "1");
        JsonObject trading = new JsonObject();
        java.util.Calendar now = java.util.Calendar.getInstance(Market.ZONE);
        // the stand-in's market trades at every minute: its order routes take and fill orders at any hour
        trading.addProperty("status", "1");
        trading.addProperty("msg", "交易中");
        d.add("is_trade_time_new", trading);
        d.addProperty("isFirstTradeDayInWeek", now.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.MONDAY);
        d.addProperty("isFirstTradeDayInMonth", now.get(java.util.Calendar.DAY_OF_MONTH) == 1);
        return ok("data", d);
    }

    /** The indices over the watch list, by market and code ("sh000001"): price and change. */
    private static JsonObject indices() {
        JsonObject d = new JsonObject();
        long now = System.currentTimeMillis();
        for (JsonObject s : Market.STOCKS) {
            if ("index".equals(s.get("type").getAsString())) {
                JsonObject o = new JsonObject();
                o.addProperty("name", s.get("name").getAsString());
                o.addProperty("stockName", s.get("name").getAsString());
                o.addProperty("stockId", s.get("code").getAsString());
                o.addProperty("stockCode", s.get("code").getAsString());
                o.addProperty("maket", s.get("market").getAsString());
                o.addProperty("type", "I");
                o.addProperty("nowprice", money(Market.price(s, now)));
                o.addProperty("zd", String.format(Locale.US, "%.2f", Market.changePercent(s, now)));
                d.add(s.get("market").getAsString() + s.get("code").getAsString(), o);
            }
        }
        return d;
    }

    /** Several codes at once, comma-separated, each added once. */
    private Object oneKeyAdd(Call c) {
        List<String> w = watchList(c.param("user_id", ""));
        synchronized (w) {
            for (String code : c.param("stockCodes", "").split(",")) {
                JsonObject s = stockOf(code.trim());
                if (s != null && !w.contains(s.get("code").getAsString())) {
                    w.add(s.get("code").getAsString());
                    addedAt(c.param("user_id", "")).put(s.get("code").getAsString(), Market.price(s));
                }
            }
        }
        return withInfo("添加成功");
    }

    // ---------------------------------------------------------------- reminders and warnings

    private Map<String, JsonObject> alertsOf(String user) {
        return alerts.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    /** Price reminders of a stock: 4 reads them with the quote, 5 saves them, 3 lists the stocks that have some, 2 deletes. */
    private Object optAlertStock(Call c) {
        Map<String, JsonObject> mine = alertsOf(c.param("user_id", ""));
        String type = c.param("type", "");
        synchronized (mine) {
            if ("3".equals(type)) {
                JsonArray list = new JsonArray();
                for (String code : mine.keySet()) {
                    JsonObject s = Market.stock(code);
                    JsonObject o = new JsonObject();
                    o.addProperty("stock_code", code);
                    o.addProperty("stock_name", s.get("name").getAsString());
                    o.addProperty("stock_type", type(s));
                    list.add(o);
                }
                return ok("data", list);
            }
            JsonObject s = stockOf(c.param("stock_type_code"));
            if (s == null) {
                return fail("股票不存在");
            }
            String code = s.get("code").getAsString();
            if ("2".equals(type)) {
                return mine.remove(code) == null ? fail("该股票没有设置预警") : withInfo("删除成功");
            }
            if ("5".equals(type)) {
                // Each value comes as "value:switch" (switch 1 on, 2 off): a reminder is kept, as a number, while its switch is on.
                JsonObject a = new JsonObject();
                for (String k : new String[]{"up", "down", "up_percent", "down_percent"}) {
                    String[] v = c.param(k, "").split(":");
                    if (!v[0].isEmpty() && (v.length < 2 || "1".equals(v[1]))) {
                        a.addProperty(k, Double.parseDouble(v[0]));
                    }
                }
                if (a.size() == 0) {
                    mine.remove(code);
                } else {
                    mine.put(code, a);
                }
                return withInfo("设置成功");
            }
            long now = System.currentTimeMillis();
            JsonObject d = new JsonObject();
            d.addProperty("nowprice", Market.price(s, now));
            d.addProperty("zdf", percent(Market.changePercent(s, now)));
            JsonArray list = new JsonArray();
            JsonObject a = mine.get(code);
            for (String k : a == null ? new String[0] : a.keySet().toArray(new String[0])) {
                JsonObject item = new JsonObject();
                item.addProperty("item_type", k);
                item.addProperty("item_value", money(a.get(k).getAsDouble()));
                item.addProperty("item_status", "1");
                list.add(item);
            }
            d.add("list", list);
            return ok("data", d);
        }
    }

    /** The reminders that the prices have reached, newest first. */
    private Object alertLog(Call c) {
        Map<String, JsonObject> mine = alertsOf(c.param("user_id", ""));
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(now));
        synchronized (mine) {
            for (Map.Entry<String, JsonObject> e : mine.entrySet()) {
                JsonObject s = Market.stock(e.getKey());
                double price = Market.price(s, now);
                double change = Market.changePercent(s, now);
                JsonObject a = e.getValue();
                String hit = a.has("up") && price >= a.get("up").getAsDouble() ? "股价涨到" + money(price)
                        : a.has("down") && price <= a.get("down").getAsDouble() ? "股价跌到" + money(price)
                        : a.has("up_percent") && change >= a.get("up_percent").getAsDouble() ? "日涨幅达到" + percent(change)
                        : a.has("down_percent") && -change >= a.get("down_percent").getAsDouble() ? "日跌幅达到" + percent(change)
                        : null;
                if (hit != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("stock_code", e.getKey());
                    o.addProperty("stock_name", s.get("name").getAsString());
                    o.addProperty("stock_type", type(s));
                    o.addProperty("zqlb", "0");
                    o.addProperty("content", s.get("name").getAsString() + hit);
                    o.addProperty("tips", hit);
                    o.addProperty("add_time", time);
                    list.add(o);
                }
            }
        }
        JsonObject o = ok("data", list);
        o.addProperty("count", list.size());
        return o;
    }

    // ---------------------------------------------------------------- signals

    /** 1 when the price stands above its average of the last 30 minutes (a buy signal), -1 below (sell). */
    public static int signal(JsonObject s, long now) {
        double sum = 0;
        for (int i = 1; i <= 30; i++) {
            sum += Market.price(s, now - i * 60000L);
        }
        return Market.price(s, now) >= sum / 30 ? 1 : -1;
    }

    private static JsonObject signalRow(JsonObject s, long now) {
        JsonObject o = new JsonObject();
        o.addProperty("stkcode", s.get("code").getAsString());
        o.addProperty("stkname", s.get("name").getAsString());
        o.addProperty("stkid", s.get("market").getAsString() + s.get("code").getAsString());
        o.addProperty("market", s.get("market").getAsString());
        o.addProperty("stktype", "s");
        o.addProperty("price", money(Market.price(s, now)));
        o.addProperty("priceDisp", money(Market.price(s, now)));
        o.addProperty("profitRatio", percent(Market.changePercent(s, now)));
        o.addProperty("signalType", signal(s, now) > 0 ? "1" : "0");
        o.addProperty("trend", signal(s, now) > 0 ? "买入" : "卖出");
        return o;
    }

    /** The signals of the user's watch list, in one group. */
    private Object watchSignals(Call c) {
        long now = System.currentTimeMillis();
        JsonArray rows = new JsonArray();
        List<String> w = watchList(c.param("user_id", ""));
        synchronized (w) {
            codes(w).forEach(s -> rows.add(signalRow(s, now)));
        }
        JsonObject group = new JsonObject();
        group.addProperty("totalNum", rows.size());
        group.addProperty("updateTime", new SimpleDateFormat("HH:mm", Locale.US).format(new Date(now)));
        group.add("list", rows);
        JsonArray groups = new JsonArray();
        if (rows.size() > 0) {
            groups.add(group);
        }
        JsonObject d = new JsonObject();
        d.addProperty("valid", 1);
        d.add("list", groups);
        return ok("data", d);
    }

    /** The buy signals of all stocks, paged by 20 (the app pages on totalCount). */
    private Object allSignals(Call c) {
        long now = System.currentTimeMillis();
        List<JsonObject> buys = new ArrayList<>();
        for (JsonObject s : Market.STOCKS) {
            if ("stock".equals(s.get("type").getAsString()) && signal(s, now) > 0) {
                buys.add(s);
            }
        }
        int page = Math.max(1, c.intParam("page", 1));
        JsonArray list = new JsonArray();
        buys.stream().skip((page - 1) * 20L).limit(20).forEach(s -> list.add(signalRow(s, now)));
        JsonObject all = new JsonObject();
        all.addProperty("id", 1);
        all.addProperty("name", "买入信号");
        all.addProperty("totalCount", buys.size());
        all.addProperty("updateTime", new SimpleDateFormat("HH:mm", Locale.US).format(new Date(now)));
        all.add("list", list);
        JsonObject d = new JsonObject();
        d.addProperty("valid", 1);
        d.addProperty("nextStart", page * 20);
        d.add("allZ", all);
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("retCode", 0);
        o.addProperty("msg", "");
        o.add("data", d);
        return o;
    }

    // ---------------------------------------------------------------- home, level-2

    /** The home lists: hot stocks (largest rise first) with their signal, the best simulated accounts and the training camps. */
    private Object homeLists(Call c) {
        long now = System.currentTimeMillis();
        List<JsonObject> stocks = new ArrayList<>();
        for (JsonObject s : Market.STOCKS) {
            if ("stock".equals(s.get("type").getAsString())) {
                stocks.add(s);
            }
        }
        stocks.sort((a, b) -> Double.compare(Market.changePercent(b, now), Market.changePercent(a, now)));
        JsonArray niugu = new JsonArray();
        for (JsonObject s : stocks.subList(0, Math.min(5, stocks.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("stock_code", s.get("code").getAsString());
            o.addProperty("stock_name", s.get("name").getAsString());
            o.addProperty("stock_type", type(s));
            o.addProperty("zqlb", "0");
            o.addProperty("price", money(Market.price(s, now)));
            o.addProperty("currentPrice", money(Market.price(s, now)));
            o.addProperty("zd", percent(Market.changePercent(s, now)));
            o.addProperty("zongup", percent(Market.changePercent(s, now)));
            o.addProperty("title", signal(s, now) > 0 ? "买入信号" : "卖出信号");
            o.addProperty("volume", Math.max(1, (now - Market.open(now)) / 60000) * ((s.get("code").getAsString().hashCode() & 0xff) + 100) + "手");
            o.addProperty("type", "r");
            niugu.add(o);
        }
        JsonArray niuren = new JsonArray();
        // One row a user (its best account): the row opens the user by id, in the account's group.
        Map<String, Map.Entry<String, Account>> best = new LinkedHashMap<>();
        for (Map.Entry<String, Account> e : accounts.entrySet()) {
            best.merge(e.getKey().substring(e.getKey().indexOf('X') + 1), e,
                    (a, b) -> total(b.getValue()) > total(a.getValue()) ? b : a);
        }
        best.values().stream()
                .sorted((a, b) -> Double.compare(total(b.getValue()), total(a.getValue())))
                .limit(5).forEach(e -> {
                    JsonObject user = Users.byId(e.getKey().substring(e.getKey().indexOf('X') + 1));
                    JsonObject o = new JsonObject();
                    o.addProperty("userID", e.getKey().substring(e.getKey().indexOf('X') + 1));
                    o.addProperty("uid", e.getKey());
                    o.addProperty("username", user == null ? e.getKey() : user.get("nickname").getAsString());
                    o.addProperty("zongup", percent((total(e.getValue()) / e.getValue().initial - 1) * 100));
                    o.addProperty("successup", percent(successRate(e.getValue())));
                    o.addProperty("trade_days", String.valueOf(e.getValue().entrusts.stream()
                            .map(x -> x.get("format_time").getAsString().substring(0, 10)).distinct().count()));
                    o.addProperty("huiche", percent(drawdown(e.getValue())));
                    o.addProperty("avg_holding_days", Math.round(holdingDays(e.getValue())) + "天");
                    o.addProperty("web_id", "1");
                    o.addProperty("type", "11");
                    o.addProperty("from", "niuren");
                    niuren.add(o);
                });
        JsonObject d = new JsonObject();
        d.add("niugu", niugu);
        d.add("niuren", niuren);
        d.add("xly", AccountHandler.homeCamps(c));
        return ok("data", d);
    }

    /** The account's fills, oldest first. */
    private static List<JsonObject> fills(Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : a.entrusts) {
            if ("已成".equals(e.get("status").getAsString())) {
                out.add(e);
            }
        }
        out.sort(java.util.Comparator.comparingLong(e -> e.get("filled").getAsLong()));
        return out;
    }

    /** 最大回撤: the largest fall of the account's worth (its fills replayed) from its peak, minute by minute since it opened. */
    private static double drawdown(Account a) {
        long now = System.currentTimeMillis();
        List<JsonObject> fills = fills(a);
        double peak = a.initial;
        double worst = 0;
        for (long t = a.opened; t <= now; t = t == now ? t + 1 : Math.min(t + 60000, now)) {
            double worth = a.initial;
            for (JsonObject e : fills) {
                if (e.get("filled").getAsLong() <= t) {
                    double price = Market.price(Market.stock(e.get("stock_code").getAsString()), t);
                    int sign = "r".equals(e.get("entrust_bs").getAsString()) ? 1 : -1;
                    worth += sign * (price - e.get("cj_price").getAsDouble()) * e.get("amount").getAsInt();
                }
            }
            peak = Math.max(peak, worth);
            worst = Math.min(worst, (worth / peak - 1) * 100);
        }
        return worst;
    }

    /** 平均持仓: the days a position was held on average, from its first buy to the sell that closed it, or to now. */
    private static double holdingDays(Account a) {
        Map<String, List<JsonObject>> open = new LinkedHashMap<>();
        List<List<JsonObject>> closed = cleared(a, open);
        double days = 0;
        for (List<JsonObject> fills : closed) {
            days += (fills.get(fills.size() - 1).get("filled").getAsLong() - fills.get(0).get("filled").getAsLong()) / 86400000.0;
        }
        for (List<JsonObject> fills : open.values()) {
            days += (System.currentTimeMillis() - fills.get(0).get("filled").getAsLong()) / 86400000.0;
        }
        int held = closed.size() + open.size();
        return held == 0 ? 0 : days / held;
    }

    private static double total(Account a) {
        match(a);
        return a.cash + frozen(a) + marketValue(a);
    }

    /** Nothing is ever paid here, so no user has level-2. */
    private Object myLevel2(Call c) {
        JsonObject d = new JsonObject();
        d.addProperty("level2Status", "0");
        d.addProperty("leftDays", "0");
        d.addProperty("begin_time", "");
        d.addProperty("end_time", "");
        return ok("data", d);
    }
}
