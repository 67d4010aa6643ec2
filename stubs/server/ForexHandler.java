// Stand-in of the app's servers (see StandIn): the forex API (com.galvetec.forex.api, ApiUrl.MY_BASE_URL = the
// manifest's TALRINEX_WH_URL, /forex/) and its TCP quote feed (ForexTcpClient, on the port of the forex_tcp_port
// setting). Symbols, trade rules, banks, bonus items and areas come from forex.json; prices from Market.walk of each
// symbol's previous close. Each signed-in user has one forex account: bind mobile, real name, open (MT4 id), then
// positions, pending orders, history, wallet and trade-account money, bank card and bonuses, all kept for the run.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ForexHandler implements StandIn.Area {
    /** The forex feed's port: the default of the app's forex_tcp_port setting (Utils.getForexTcpPort). */
    public static final int FEED_PORT = 7777;
    private static final JsonObject SEED = Seed.read("forex.json").getAsJsonObject();
    private static final JsonArray SYMBOLS = SEED.getAsJsonArray("symbols");
    private static final JsonObject START = SEED.getAsJsonObject("account");
    private static final JsonObject RATES = SEED.getAsJsonObject("rates");
    private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    /** The codes sent by SMS, by mobile number. */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static int nextTicket = 100001;
    private static int nextMt4 = START.get("first_mt4").getAsInt();

    /** One user's forex account. */
    static final class Account {
        String status = "0";
        String mobile = "";
        String realName = "";
        String idcard = "";
        String mt4 = "";
        int photo;
        double wallet = START.get("wallet").getAsDouble();
        double balance;
        JsonObject card;
        final List<String> symbols = new ArrayList<>();
        final List<JsonObject> open = new ArrayList<>();
        final List<JsonObject> pending = new ArrayList<>();
        final List<JsonObject> closed = new ArrayList<>();
        final List<JsonObject> walletLog = new ArrayList<>();
        final List<JsonObject> payments = new ArrayList<>();
        final List<JsonObject> bonuses = new ArrayList<>();

        Account() {
            SEED.getAsJsonArray("default_symbols").forEach(e -> symbols.add(e.getAsString()));
        }
    }

    @Override
    public void register(Router router) throws IOException {
        // The H5 opening page (ApiUrl.MYH5_BASE_URL + "/Help/kaihu"): its button is the link the app's web view takes.
        router.route("/Help/kaihu", call -> "<html><body><h3>开立外汇账户</h3><a href=\"http://127.0.0.1/download\">立即开户</a>"
                + "</body></html>");
        // The more tab's help and the opening confirmation's agreement (ApiUrl.MYH5_BASE_URL + "/Home/Help/...").
        router.route("/Home/Help/index", call -> "<html><body><h3>外汇帮助</h3><p>开户、入金、下单、止盈止损与出金，"
                + "请在交易时段（周一早上至周六凌晨）操作。</p></body></html>");
        router.route("/Home/Help/foreign_agreement", call -> "<html><body><h3>外汇交易协议</h3><p>外汇交易有风险，"
                + "保证金交易可能损失全部本金。</p></body></html>");
        // The more tab's banners (getbanner): each picture wide with its title, as the trade area's, and its page.
        router.route("/forex/img/*", call -> TradeHandler.picture(call.path, SEED.getAsJsonArray("banners")));
        TradeHandler.seedPages(router, SEED.getAsJsonArray("banners"), "", "");
        router.route("/forex/*", call -> {
            synchronized (ACCOUNTS) {
                return answer(call);
            }
        });
        ServerSocket feed = new ServerSocket(FEED_PORT, 50, InetAddress.getByName(StandIn.HOST));
        daemon(() -> {
            while (true) {
                Socket s = feed.accept();
                daemon(() -> serve(s));
            }
        });
    }

    private static Object answer(Call call) {
        String action = "pubinterface".equals(call.name()) ? call.param("action", "") : call.name();
        switch (action) {
            case "getvariety":
                return ok(variety(Users.byId(call.param("user_id")) == null ? null : account(call.param("user_id"))));
            case "getsymbol":
                return ok(contracts());
            case "margin_calc":
                return marginCalc(call);
            case "quote_history":
                return ok(history(symbol("symbol_en", call.param("symbol")), call.intParam("type", 1)));
            case "getbanner":
                return ok(SEED.getAsJsonArray("banners"));
            case "getnotice":
                return page(SEED.getAsJsonArray("notices"), call);
            case "areaItem":
                return ok(areas(call.param("pid", "0")));
            case "payment_rate":
                return ok(map("in_rate", RATES.get("in_rate").getAsString(), "out_rate",
                        RATES.get("out_rate").getAsString(), "money", RATES.get("min_withdraw").getAsDouble()));
            case "get_exchange_rate":
                return ok(map("exchange_rate", RATES.get("in_rate").getAsString(), "money",
                        RATES.get("min_deposit").getAsDouble(), "announce", "充值以人民币支付，按当前汇率折算美元。"));
            default:
                break;
        }
        if (Users.byId(call.param("user_id")) == null) {
            return fail("请先登录");
        }
        Account a = account(call.param("user_id"));
        switch (action) {
            case "get_uc_user_info":
                return ok(map("mt4_id", a.mt4, "wallet_balance", money(a.wallet), "photo_auth", String.valueOf(a.photo),
                        "account_status", a.status, "sign_type", "0"));
            case "getuserinfo":
                return ok(map("mt4_id", a.mt4, "mobile", a.mobile, "real_name", a.realName, "idcard", a.idcard));
            case "sendMessage":
                return sendCode(call);
            case "bindphone":
                return bindPhone(a, call);
            case "certification":
                return certify(a, call);
            case "signup_v2":
                return signUp(a);
            case "create_h5url":
                return ok(StandIn.URL + "Help/kaihu");
            case "showsymbol":
                return ok(showSymbols(a));
            case "addsymbol":
                return addSymbol(a, call.param("symbol_id", ""));
            case "modify":
                return modify(a, call.param("trade_format", ""));
            default:
                break;
        }
        if (a.mt4.isEmpty() || !a.mt4.equals(call.param("mt4_id", a.mt4))) {
            return fail("请先开通外汇账户");
        }
        fill(a);
        switch (action) {
            case "centre_asset":
                return ok(assets(a));
            case "centre_active_trades":
                return ok(positions(a));
            case "open_trader":
                return open(a, call);
            case "update_trader":
                return update(a, call);
            case "close_trader":
                return close(a, call.param("ticket", ""));
            case "pending_order":
                return pend(a, call);
            case "get_pending":
                return ok(pendings(a));
            case "pending_delete":
                return a.pending.removeIf(o -> o.get("ticket").getAsString().equals(call.param("ticket")))
                        ? info("撤单成功") : fail("挂单不存在");
            case "get_trade_record":
                return page(a.closed, call);
            case "wallet_valid_balance":
                return ok(money(a.wallet));
            case "wallet_histories":
                return page(a.walletLog, call);
            case "get_payment_record":
                return page(a.payments, call);
            case "wallet_deposit":
                return walletToAccount(a, call.doubleParam("amount", 0));
            case "deposit_v2":
                return charge(a, call);
            case "payment_withdraw_limits":
                return ok(map("amount", money(Math.max(0, Math.min(a.balance, free(a))))));
            case "withdraw_v2":
            case "wallet_withdraw":
                return withdraw(a, call, "wallet_withdraw".equals(action));
            case "check_user_card":
                return ok(a.card); // none yet: no data, the screen takes a new card
            case "idcardphoto": // both sides in the picture store; no one reviews here: the photos pass at once
                if (idPhotos(call.param("file", "[]")) < 2) {
                    return fail("请上传身份证正反面照片");
                }
                a.photo = 2;
                return info("身份证已通过审核");
            case "bonus_lists":
                return page(bonusList(a), call);
            case "bonus_receive":
                return receiveBonus(a, call.param("id", ""));
            case "my_bonus": // type 2 the usable ones (status 1, 2), else the used or expired ones
                return page(a.bonuses.stream().filter(b -> "2".equals(call.param("type")) == b.get("status").getAsInt() < 3)
                        .collect(JsonArray::new, JsonArray::add, JsonArray::addAll), call);
            case "bonus_pay_condition":
                return info("交易满手数后红包可提取");
            default:
                return fail("未知请求 " + action);
        }
    }

    // ---- account opening

    private static Object sendCode(Call call) {
        String mobile = call.param("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        // No message leaves the machine: the stand-in's code is the number's last four digits, printed as sent.
        String code = mobile.substring(7);
        CODES.put(mobile, code);
        System.out.println("STAND-IN SMS to " + mobile + ": " + code);
        return info("验证码已发送");
    }

    private static Object bindPhone(Account a, Call call) {
        String mobile = call.param("mobile", "");
        if (!call.param("checkCode", "").equals(CODES.get(mobile))) {
            return fail("验证码错误");
        }
        CODES.remove(mobile);
        a.mobile = mobile;
        if ("0".equals(a.status)) {
            a.status = "1";
        }
        return info("绑定成功");
    }

    private static Object certify(Account a, Call call) {
        String card = call.param("card", "");
        if (!card.matches("\\d{17}[\\dXx]")) {
            return fail("身份证号格式不正确");
        }
        if (a.mobile.isEmpty()) {
            return fail("请先绑定手机号");
        }
        a.realName = call.param("real_name", "");
        a.idcard = card;
        a.status = "2";
        return info("实名认证成功");
    }

    private static Object signUp(Account a) {
        if (a.mt4.isEmpty()) {
            if (a.idcard.isEmpty()) {
                return fail("请先完成实名认证");
            }
            a.mt4 = String.valueOf(nextMt4++);
            a.balance = START.get("open_balance").getAsDouble();
            a.status = "4";
        }
        return ok(map("mt4_id", a.mt4, "mobile", a.mobile, "real_name", a.realName, "idcard", a.idcard));
    }

    // ---- symbols and quotes

    private static JsonArray variety(Account a) {
        JsonArray out = new JsonArray();
        List<String> ids = a != null ? a.symbols : new Account().symbols;
        for (String id : ids) {
            JsonObject s = symbol("symbol_id", id);
            if (s != null) {
                double[] q = quote(s);
                out.add(json(map("symbol_id", id, "symbol_en", s.get("symbol_en").getAsString(), "symbol_cn",
                        s.get("symbol_cn").getAsString(), "digits", digits(s), "ask", q[0], "bid", q[1])));
            }
        }
        return out;
    }

    private static JsonArray showSymbols(Account a) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : SYMBOLS) {
            JsonObject s = e.getAsJsonObject();
            String id = s.get("symbol_id").getAsString();
            out.add(json(map("symbol_id", id, "symbol_cn", s.get("symbol_cn").getAsString(), "symbol_en",
                    s.get("symbol_en").getAsString(), "position", i++, "is_add", a.symbols.contains(id) ? "1" : "0")));
        }
        return out;
    }

    private static Object addSymbol(Account a, String id) {
        if (symbol("symbol_id", id) == null) {
            return fail("品种不存在");
        }
        if (a.symbols.contains(id)) {
            return fail("已添加该品种");
        }
        a.symbols.add(id);
        return info("添加成功");
    }

    private static Object modify(Account a, String format) {
        List<String> ids = new ArrayList<>();
        for (String id : format.split(",")) {
            if (symbol("symbol_id", id) != null && !ids.contains(id)) {
                ids.add(id);
            }
        }
        a.symbols.clear();
        a.symbols.addAll(ids);
        return info("保存成功");
    }

    private static JsonArray contracts() {
        JsonArray out = new JsonArray();
        for (JsonElement e : SYMBOLS) {
            JsonObject s = e.getAsJsonObject();
            out.add(json(map("symbol_en", s.get("symbol_en").getAsString(), "symbol_cn", s.get("symbol_cn").getAsString(),
                    "contract_size", s.get("contract_size").getAsDouble(), "digits", digits(s))));
        }
        return out;
    }

    private static Object marginCalc(Call call) {
        JsonObject s = symbol("symbol_id", call.param("symbol_id"));
        s = s != null ? s : symbol("symbol_en", call.param("symbol_en"));
        if (s == null) {
            return fail("品种不存在");
        }
        return ok(map("contract_size", s.get("contract_size").getAsDouble(), "min_volume", s.get("min_volume").getAsDouble(),
                "percentage", s.get("percentage").getAsDouble(), "leverage", s.get("leverage").getAsDouble(),
                "margin_initial", 0, "margin_cal_currency", s.get("margin_currency").getAsString(),
                "security", s.get("symbol_en").getAsString(), "margin_currency", s.get("margin_currency").getAsString(),
                "digits", digits(s), "stops_level", s.get("stops_level").getAsInt(), "profit_cal_currency", "USD",
                "numeration_type", s.get("numeration_type").getAsInt()));
    }

    /** The last 60 K-line bars of the walk, type minutes each (1, 5, ... 1440 a day, 43200 a month). */
    private static JsonArray history(JsonObject s, int type) {
        JsonArray out = new JsonArray();
        if (s == null) {
            return out;
        }
        long step = Math.max(1, type) * 60000L;
        long at = System.currentTimeMillis();
        long now = at / step * step;
        for (long t = now - 59 * step; t <= now; t += step) {
            double o = mid(s, t), c = mid(s, Math.min(t + step, at)), m = mid(s, t + step / 2);
            out.add(json(map("time", time(t), "open_price", o, "high", round(Math.max(Math.max(o, c), m), digits(s)),
                    "low", round(Math.min(Math.min(o, c), m), digits(s)), "close", c, "vol", 0)));
        }
        return out;
    }

    static JsonObject symbol(String field, String value) {
        return value == null ? null : Seed.find(SYMBOLS, field, value);
    }

    private static int digits(JsonObject s) {
        return s.get("digits").getAsInt();
    }

    /** The middle price: Market's walk of the symbol at a twentieth of a stock's swing, drawn straight between minutes. */
    private static double mid(JsonObject s, long millis) {
        double pre = s.get("preClose").getAsDouble();
        long minute = millis / 60000 * 60000;
        double a = Market.walk(s.get("symbol_en").getAsString(), pre, minute);
        double b = Market.walk(s.get("symbol_en").getAsString(), pre, minute + 60000);
        return round(pre + (a + (b - a) * (millis - minute) / 60000 - pre) / 20, digits(s));
    }

    /** Ask and bid now: the walk's middle price plus and minus half the spread (in points). */
    static double[] quote(JsonObject s) {
        double mid = mid(s, System.currentTimeMillis());
        double half = s.get("spread").getAsInt() / 2 * Math.pow(10, -digits(s));
        return new double[]{round(mid + half, digits(s)), round(mid - half, digits(s)), mid};
    }

    // ---- trading

    private static double marginOf(JsonObject s, double volume, double price) {
        double m = volume * s.get("contract_size").getAsDouble() / s.get("leverage").getAsDouble()
                * s.get("percentage").getAsDouble() / 100;
        return round(s.get("numeration_type").getAsInt() == 3 ? m * price : m, 2);
    }

    /** Profit of an open position at the price it would close at now (bid for a buy, ask for a sell). */
    private static double profit(JsonObject p, double[] q) {
        JsonObject s = symbol("symbol_en", p.get("symbol").getAsString());
        double diff = p.get("cmd").getAsInt() == 0 ? q[1] - p.get("open_price").getAsDouble()
                : p.get("open_price").getAsDouble() - q[0];
        return round(diff * s.get("contract_size").getAsDouble() * p.get("volume").getAsDouble(), 2);
    }

    private static double floating(Account a) {
        double sum = 0;
        for (JsonObject p : a.open) {
            sum += profit(p, quote(symbol("symbol_en", p.get("symbol").getAsString())));
        }
        return round(sum, 2);
    }

    private static double usedMargin(Account a) {
        double sum = 0;
        for (JsonObject p : a.open) {
            sum += p.get("margin").getAsDouble();
        }
        return round(sum, 2);
    }

    private static double free(Account a) {
        return round(a.balance + floating(a) - usedMargin(a), 2);
    }

    private static Map<String, Object> assets(Account a) {
        double equity = round(a.balance + floating(a), 2), margin = usedMargin(a);
        return map("wallet_balance", a.wallet, "balance", round(a.balance, 2), "floating_profit", floating(a),
                "credit", 0, "equity", equity, "margin", margin, "margin_free", round(equity - margin, 2),
                "margin_level", margin > 0 ? round(equity / margin * 100, 2) : 0);
    }

    private static JsonArray positions(Account a) {
        JsonArray out = new JsonArray();
        for (JsonObject p : a.open) {
            JsonObject s = symbol("symbol_en", p.get("symbol").getAsString());
            double[] q = quote(s);
            JsonObject row = p.deepCopy();
            double now = p.get("cmd").getAsInt() == 0 ? q[1] : q[0];
            row.addProperty("profit", profit(p, q));
            row.addProperty("close_price", now);
            row.addProperty("now_price", now);
            out.add(row);
        }
        return out;
    }

    /** A stop or profit price is valid when 0 (none) or at least stops_level points beyond the price it closes at. */
    private static boolean validStops(JsonObject s, int cmd, double tp, double sl, double[] q) {
        double level = s.get("stops_level").getAsInt() * Math.pow(10, -digits(s)) - 1e-9;
        double close = cmd % 2 == 0 ? q[1] : q[0];
        boolean buy = cmd % 2 == 0;
        return (tp == 0 || (buy ? tp - close : close - tp) >= level) && (sl == 0 || (buy ? close - sl : sl - close) >= level);
    }

    private static Object open(Account a, Call call) {
        JsonObject s = symbol("symbol_en", call.param("symbol"));
        int cmd = call.intParam("cmd", -1);
        double volume = call.doubleParam("volume", 0);
        if (s == null || cmd != 0 && cmd != 1) {
            return fail("品种或方向不正确");
        }
        if (volume < s.get("min_volume").getAsDouble() - 1e-9) {
            return fail("交易手数不能小于" + s.get("min_volume").getAsString());
        }
        double[] q = quote(s);
        double price = cmd == 0 ? q[0] : q[1];
        double tp = call.doubleParam("tp", 0), sl = call.doubleParam("sl", 0);
        if (!validStops(s, cmd, tp, sl, q)) {
            return fail("止盈止损价格无效");
        }
        if (marginOf(s, volume, price) > free(a)) {
            return fail("可用保证金不足");
        }
        JsonObject reply = position(a, s, cmd, volume, price, tp, sl).deepCopy();
        reply.addProperty("action", cmd);
        return ok(reply);
    }

    /** A new open position of the account (cmd 0 buy, 1 sell). */
    private static JsonObject position(Account a, JsonObject s, int cmd, double volume, double price, double tp, double sl) {
        JsonObject p = json(map("ticket", String.valueOf(nextTicket++), "symbol", s.get("symbol_en").getAsString(),
                "symbol_cn", s.get("symbol_cn").getAsString(), "digits", digits(s), "profit_currency", "USD", "cmd", cmd,
                "open_time", time(System.currentTimeMillis()), "open_price", price, "volume", volume, "tp", tp, "sl", sl,
                "contract_size", s.get("contract_size").getAsDouble(), "margin", marginOf(s, volume, price),
                "margin_rate", s.get("percentage").getAsString(), "swaps", 0, "commission", 0,
                "stops_level", s.get("stops_level").getAsInt(), "multiply", (int) Math.pow(10, digits(s))));
        a.open.add(p);
        return p;
    }

    /**
     * Pending orders whose price the market reached open at that price (2 buy limit: ask at or under it, 3 sell
     * limit: bid at or over it, 4 buy stop: ask at or over it, 5 sell stop: bid at or under it); expired ones go.
     */
    private static void fill(Account a) {
        long now = System.currentTimeMillis() / 1000;
        a.pending.removeIf(o -> {
            long end = o.get("expiration").getAsLong();
            JsonObject s = symbol("symbol_en", o.get("symbol").getAsString());
            int cmd = o.get("cmd").getAsInt();
            double price = o.get("open_price").getAsDouble(), volume = o.get("volume").getAsDouble();
            double[] q = quote(s);
            boolean reached = cmd == 2 ? q[0] <= price : cmd == 3 ? q[1] >= price : cmd == 4 ? q[0] >= price : q[1] <= price;
            if (reached && marginOf(s, volume, price) <= free(a)) {
                position(a, s, cmd % 2 == 0 ? 0 : 1, volume, price, o.get("tp").getAsDouble(), o.get("sl").getAsDouble());
                return true;
            }
            return end > 0 && now >= end;
        });
    }

    private static JsonObject find(List<JsonObject> list, String ticket) {
        for (JsonObject o : list) {
            if (o.get("ticket").getAsString().equals(ticket)) {
                return o;
            }
        }
        return null;
    }

    private static Object update(Account a, Call call) {
        JsonObject p = find(a.open, call.param("ticket", ""));
        if (p == null) {
            return fail("持仓不存在");
        }
        JsonObject s = symbol("symbol_en", p.get("symbol").getAsString());
        // "0" leaves that side as it was; only a side that changes is checked against the price now.
        double tp = call.doubleParam("tp", 0), sl = call.doubleParam("sl", 0);
        if (!validStops(s, p.get("cmd").getAsInt(), tp, sl, quote(s))) {
            return fail("止盈止损价格无效");
        }
        if (tp != 0) {
            p.addProperty("tp", tp);
        }
        if (sl != 0) {
            p.addProperty("sl", sl);
        }
        return info("修改成功");
    }

    private static Object close(Account a, String ticket) {
        JsonObject p = find(a.open, ticket);
        if (p == null) {
            return fail("持仓不存在");
        }
        JsonObject s = symbol("symbol_en", p.get("symbol").getAsString());
        double[] q = quote(s);
        double profit = profit(p, q);
        a.open.remove(p);
        a.balance = round(a.balance + profit, 2);
        JsonObject h = json(map("ticket", ticket, "symbol", p.get("symbol").getAsString(), "symbol_cn",
                p.get("symbol_cn").getAsString(), "cmd", p.get("cmd").getAsString(), "volume", p.get("volume").getAsString(),
                "open_price", fixed(s, p.get("open_price").getAsDouble()), "close_price", fixed(s, p.get("cmd").getAsInt() == 0 ? q[1] : q[0]),
                "open_time", p.get("open_time").getAsString(), "close_time", time(System.currentTimeMillis()),
                "tp", p.get("tp").getAsString(), "sl", p.get("sl").getAsString(), "profit", profit, "swaps", 0,
                "commission", 0, "expiration", "0", "close_type", "0", "is_from", "0", "master_name", ""));
        a.closed.add(0, h);
        return info("平仓成功");
    }

    private static Object pend(Account a, Call call) {
        JsonObject s = symbol("symbol_en", call.param("symbol"));
        int cmd = call.intParam("cmd", -1);
        double price = call.doubleParam("pending_price", 0), volume = call.doubleParam("volume", 0);
        if (s == null || cmd < 2 || cmd > 5 || price <= 0) {
            return fail("挂单价格无效");
        }
        // limits (2, 3) wait for a better price, stops (4, 5) for a worse one, at least stops_level points away
        double[] q = quote(s);
        double level = s.get("stops_level").getAsInt() * Math.pow(10, -digits(s)) - 1e-9;
        double away = cmd == 2 ? q[0] - price : cmd == 3 ? price - q[1] : cmd == 4 ? price - q[0] : q[1] - price;
        if (away < level) {
            return fail("挂单价格无效");
        }
        if (volume < s.get("min_volume").getAsDouble() - 1e-9) {
            return fail("交易手数不能小于" + s.get("min_volume").getAsString());
        }
        if (marginOf(s, volume, price) > free(a)) {
            return fail("可用保证金不足");
        }
        long seconds = call.intParam("expiration_time", 0);
        JsonObject o = json(map("ticket", String.valueOf(nextTicket++), "symbol", s.get("symbol_en").getAsString(),
                "symbol_cn", s.get("symbol_cn").getAsString(), "digits", digits(s), "cmd", cmd, "open_price", price,
                "volume", String.valueOf(volume), "tp", call.doubleParam("tp", 0), "sl", call.doubleParam("sl", 0),
                "open_time", time(System.currentTimeMillis()), "mt4_id", a.mt4,
                "expiration", seconds > 0 ? System.currentTimeMillis() / 1000 + seconds : 0));
        a.pending.add(o);
        return ok(o);
    }

    private static JsonArray pendings(Account a) {
        JsonArray out = new JsonArray();
        for (JsonObject o : a.pending) {
            JsonObject row = o.deepCopy();
            row.addProperty("market_price", quote(symbol("symbol_en", o.get("symbol").getAsString()))[2]);
            out.add(row);
        }
        return out;
    }

    // ---- money

    private static void log(Account a, String type, double amount) {
        a.walletLog.add(0, json(map("wallet_balance", round(a.wallet, 2), "amount", round(amount, 2), "status", 1,
                "type", type, "created_at", time(System.currentTimeMillis()), "finance_status", 1)));
    }

    /** A capital record: status 4 done, 1 charge not paid, -1 withdrawal submitted; direction 1 in, 2 out. */
    private static void payment(Account a, double amount, String status, String direction) {
        a.payments.add(0, json(map("amount", money(amount), "order_date", time(System.currentTimeMillis()),
                "status", status, "parity", RATES.get("1".equals(direction) ? "in_rate" : "out_rate").getAsString(),
                "direction", direction)));
    }

    private static Object walletToAccount(Account a, double amount) {
        if (amount <= 0) {
            return fail("请输入金额");
        }
        if (amount > a.wallet + 1e-9) {
            return fail("零钱包余额不足");
        }
        a.wallet = round(a.wallet - amount, 2);
        a.balance = round(a.balance + amount, 2);
        log(a, "转入交易账户", -amount);
        payment(a, amount, "4", "1");
        return info("转入成功");
    }

    /** A charge creates the payment order for the payment plug-in; the payment stand-in never pays it. */
    private static Object charge(Account a, Call call) {
        double amount = call.doubleParam("amount", 0);
        if (amount < RATES.get("min_deposit").getAsDouble()) {
            return fail("充值至少" + RATES.get("min_deposit").getAsString() + "美元");
        }
        String order = "FX" + System.currentTimeMillis();
        double rmb = round(amount * RATES.get("in_rate").getAsDouble(), 2);
        payment(a, amount, "1", "1");
        JsonObject reply = json(ok(map("order_no", order, "pay_order", order, "order_time",
                new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()), "money", amount,
                "usd_amount", money(amount), "rmb_amount", money(rmb), "exchange_rate", RATES.get("in_rate").getAsString(),
                "v_mid", "0", "md5key", "stand-in", "v_moneytype", "0", "v_ordername", a.realName, "v_rcvaddr", "", "v_ordmail", "",
                "v_rcvtel", a.mobile, "v_rcvpost", "", "v_url", StandIn.URL + "forex/pay_notify",
                "announce", "充值以人民币支付，按当前汇率折算美元。", "dispatch_url", "")));
        reply.addProperty("type", "1");
        return reply;
    }

    private static Object withdraw(Account a, Call call, boolean fromWallet) {
        double amount = call.doubleParam("amount", 0);
        String bank = call.param("bank_name", ""), card = call.param(fromWallet ? "card_no" : "card", "");
        if (amount < RATES.get("min_withdraw").getAsDouble()) {
            return fail("提现至少" + RATES.get("min_withdraw").getAsString() + "美元");
        }
        if (a.photo != 2) {
            return fail("请先上传身份证认证信息");
        }
        if (!card.matches("\\d{12,19}")) {
            return fail("银行卡号不正确");
        }
        if (!SEED.getAsJsonArray("banks").contains(new JsonPrimitive(bank))) {
            return fail("暂不支持该银行");
        }
        if (amount > (fromWallet ? a.wallet : Math.min(a.balance, free(a))) + 1e-9) {
            return fail("您输入的提现金额大于可提现金额");
        }
        JsonObject province = Seed.find(SEED.getAsJsonArray("areas"), "name", call.param("province", "")); // its cities' pid
        a.card = json(map("province", call.param("province", ""), "city", call.param("city", ""), "bank_name", bank,
                "bank_addr", call.param("bank_addr", ""), "card_no", card, "area_id",
                province == null ? "" : province.get("area_id").getAsString()));
        if (fromWallet) {
            a.wallet = round(a.wallet - amount, 2);
            log(a, "提现", -amount);
        } else {
            a.balance = round(a.balance - amount, 2);
        }
        payment(a, amount, "-1", "2");
        return info("提现申请已提交");
    }

    /** How many of the uploads that the app reports (OssCallBackResult.InfoBean) the picture store holds. */
    private static int idPhotos(String file) {
        int n = 0;
        try {
            for (JsonElement e : JsonParser.parseString(file).getAsJsonArray()) {
                JsonElement name = e.isJsonObject() ? e.getAsJsonObject().get("filename") : null;
                n += name != null && !name.isJsonNull() && OssHandler.has(name.getAsString()) ? 1 : 0;
            }
        } catch (RuntimeException e) {
            return 0; // not the list the app sends
        }
        return n;
    }

    private static JsonArray bonusList(Account a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : SEED.getAsJsonArray("bonus")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            boolean got = find(a.bonuses, b.get("id").getAsString()) != null;
            b.addProperty("is_receive", got ? 1 : 2);
            b.addProperty("status_name", got ? "已领取" : "可领取");
            out.add(b);
        }
        return out;
    }

    /** A received bonus waits for its trading condition (status 1, to be done) before it can be exchanged. */
    private static Object receiveBonus(Account a, String id) {
        JsonObject b = Seed.find(SEED.getAsJsonArray("bonus"), "id", id);
        if (b == null) {
            return fail("红包不存在");
        }
        if (find(a.bonuses, id) != null) {
            return fail("您已领取过该红包");
        }
        a.bonuses.add(json(map("ticket", id, "id", id, "bonus_id", id, "bonus_name", b.get("name").getAsString(),
                "amount", b.get("amount").getAsString(), "status", 1, "status_name", "去完成",
                "acquire_start", b.get("acquire_start").getAsString(), "valid_end", b.get("acquire_end").getAsString(),
                "acquire_time", time(System.currentTimeMillis()), "pay_time", "",
                "pay_condition_name", b.get("pay_condition_desc").getAsString(), "bonus_desc", b.get("pay_condition_desc").getAsString(),
                "redirect", 0, "cfd", 0)));
        return info("领取成功");
    }

    private static JsonArray areas(String pid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : SEED.getAsJsonArray("areas")) {
            if (e.getAsJsonObject().get("pid").getAsString().equals(pid)) {
                out.add(e);
            }
        }
        return out;
    }

    // ---- the TCP feed: 5-byte headers (3 type bytes, body length high and low byte), JSON bodies

    private static void serve(Socket socket) throws IOException {
        Set<String> subscribed = new LinkedHashSet<>();
        OutputStream out = socket.getOutputStream();
        daemon(() -> {
            while (!socket.isClosed()) {
                synchronized (subscribed) {
                    push(out, subscribed);
                }
                Thread.sleep(1000);
            }
        });
        DataInputStream in = new DataInputStream(socket.getInputStream());
        try {
            while (true) {
                byte[] head = new byte[5];
                in.readFully(head);
                byte[] body = new byte[(head[3] & 0xff) * 256 + (head[4] & 0xff)];
                in.readFully(body);
                if (head[0] == 1 && head[1] == 2) { // log-in: the client reads the header only
                    send(out, new byte[]{2, 2, 3}, new byte[0]);
                    System.out.println("STAND-IN forex feed log-in -> answered");
                } else if (head[0] == 1 && head[1] == 3) { // quote request {"Params":[...]}
                    synchronized (subscribed) {
                        for (JsonElement e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
                                .getAsJsonObject().getAsJsonArray("Params")) {
                            subscribed.add(e.getAsString());
                        }
                        push(out, subscribed);
                        System.out.println("STAND-IN forex feed quotes " + subscribed);
                    }
                }
            }
        } finally {
            socket.close();
        }
    }

    /** One quote frame: {"Result":[symbol, ask, bid, mid, time, ...]} for each subscribed symbol of the seed. */
    private static void push(OutputStream out, Set<String> symbols) throws IOException {
        JsonArray result = new JsonArray();
        for (String name : symbols) {
            JsonObject s = symbol("symbol_en", name);
            if (s != null) {
                double[] q = quote(s);
                result.add(name.replaceAll("[0-9]", ""));
                result.add(fixed(s, q[0]));
                result.add(fixed(s, q[1]));
                result.add(fixed(s, q[2]));
                result.add(time(System.currentTimeMillis()));
            }
        }
        if (result.size() > 0) {
            String body = "{\"Result\":" + result + "}";
            // The client reads a low length byte of 0 as 256: such a body gets one more space.
            send(out, new byte[]{2, 3, 3}, (body.length() % 256 == 0 ? body + " " : body).getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    private static void send(OutputStream out, byte[] type, byte[] body) throws IOException {
        byte[] frame = new byte[5 + body.length];
        System.arraycopy(type, 0, frame, 0, 3);
        frame[3] = (byte) (body.length / 256);
        frame[4] = (byte) (body.length % 256);
        System.arraycopy(body, 0, frame, 5, body.length);
        synchronized (out) {
            out.write(frame);
            out.flush();
        }
    }

    private interface Work {
        void run() throws Exception;
    }

    private static void daemon(Work work) {
        Thread t = new Thread(() -> {
            try {
                work.run();
            } catch (Exception e) {
                // the connection ended
            }
        }, "forex-feed");
        t.setDaemon(true);
        t.start();
    }

    // ---- helpers

    private static Account account(String userId) {
        return ACCOUNTS.computeIfAbsent(userId, id -> new Account());
    }

    /** A list reply paged by the request's page (20 a page), with the total in count. */
    private static Object page(Iterable<? extends JsonElement> list, Call call) {
        List<JsonElement> all = new ArrayList<>();
        list.forEach(all::add);
        int page = Math.max(1, call.intParam("page", 1)), from = Math.min(all.size(), (page - 1) * 20);
        JsonArray out = new JsonArray();
        all.subList(from, Math.min(all.size(), from + 20)).forEach(out::add);
        Map<String, Object> reply = ok(out);
        reply.put("count", all.size());
        reply.put("page", page);
        return reply;
    }

    private static Map<String, Object> ok(Object data) {
        return map("status", 0, "info", "", "data", data);
    }

    private static Map<String, Object> info(String info) {
        return map("status", 0, "info", info);
    }

    private static Map<String, Object> fail(String info) {
        return map("status", 1, "info", info);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static JsonObject json(Object o) {
        return Router.GSON.toJsonTree(o).getAsJsonObject();
    }

    private static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }

    /** A price with the symbol's digits. */
    private static String fixed(JsonObject s, double v) {
        return String.format(Locale.US, "%." + digits(s) + "f", v);
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String time(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(Market.ZONE);
        return f.format(new Date(millis));
    }
}
