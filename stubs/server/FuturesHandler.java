// Stand-in of the app's servers (see StandIn): the futures API (com.talrinex.futures.api.ApiUrl: QH_DEFAULT_URL + "App/"
// names and "hq/" quotes) and its TCP quote feed on the port the module's settings name (app_qh_port, 9002 unset).
// Contracts are base records of futures.json; their prices come from Market.price of their code and previous close.
// Each signed-in user has one simulated account (1,000,000 at start): orders fill at the latest price when their limit
// reaches it, else wait as pending orders; positions, margin, fees and close profit move the money.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class FuturesHandler implements StandIn.Area {
    /** The quote feed's port: the module's app_qh_port setting, 9002 while unset. */
    static final int FEED_PORT = 9002;
    static final double INIT_BALANCE = 1000000;
    /** Fee per order: this part of the turnover. */
    static final double FEE_RATE = 0.0001;
    /** Day session (minutes after midnight, Shanghai time). */
    static final int[][] SESSION = {{540, 615}, {630, 690}, {810, 900}};
    static final String TRADE_TIME = "09:00-10:15,10:30-11:30,13:30-15:00";

    static final JsonObject SEED = Seed.read("futures.json").getAsJsonObject();
    static final JsonArray CONTRACTS = SEED.getAsJsonArray("contracts");

    /** The names that need the signed-in user (user_id and its token). */
    static final java.util.Set<String> SIGNED_IN = new java.util.HashSet<>(java.util.Arrays.asList("logout",
            "update_info", "feedBack", "get_instruments", "add_instrument", "del_instrument", "get_info", "trade",
            "getposition", "pending_trades", "getdepute", "getdone", "funds_detail", "history_deal", "get_bill"));

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();

    @Override
    public void register(Router router) throws IOException {
        router.route("/qh/App/*", this::app);
        router.route("/qh/hq/*", this::hq);
        router.route("/qh/H5/regProtocol", c -> "<html><body><h3>模拟期货用户注册协议</h3></body></html>");
        startFeed();
    }

    // ---------------------------------------------------------------- replies

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> ok(String info, Object data) {
        return obj("status", 0, "info", info, "data", data);
    }

    static Map<String, Object> fail(int status, String info) {
        return obj("status", status, "info", info, "data", null);
    }

    static String fmt(double v, int digits) {
        return String.format(Locale.US, "%." + digits + "f", v);
    }

    static String money(double v) {
        return fmt(v, 2);
    }

    static String percent(double v) {
        return (v > 0 ? "+" : "") + fmt(v, 2) + "%";
    }

    static String time(long millis, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setTimeZone(Market.ZONE);
        return f.format(new Date(millis));
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The module's request signature: its fields sorted by name as name=value&, then the salt, digested. */
    static boolean signed(Call call) {
        TreeMap<String, String> sorted = new TreeMap<>(call.params);
        sorted.remove("key");
        sorted.remove("version");
        sorted.remove("token");
        StringBuilder sb = new StringBuilder();
        sorted.forEach((k, v) -> sb.append(k).append('=').append(v).append('&'));
        return md5(sb + com.talrinex.futures.common.Constants.SALT).equalsIgnoreCase(call.param("key", ""));
    }

    // ---------------------------------------------------------------- contracts and prices

    static JsonObject contract(String code) {
        return code == null ? null : Seed.find(CONTRACTS, "code", code.trim());
    }

    static int digits(JsonObject c) {
        return c.get("precision").getAsInt();
    }

    static double mult(JsonObject c) {
        return c.get("multiplier").getAsDouble();
    }

    /** Price at that time: Market's walk of the code and previous close, to the contract's precision. */
    static double price(JsonObject c, long millis) {
        double p = Math.pow(10, digits(c));
        return Math.round(Market.walk(c.get("code").getAsString(), Market.preClose(c), millis) * p) / p;
    }

    static double tick(JsonObject c) {
        return Math.pow(10, -digits(c));
    }

    static String px(JsonObject c, double v) {
        return fmt(v, digits(c));
    }

    /** Lots traded in one minute. */
    static int volume(JsonObject c, long minute) {
        return 50 + Math.floorMod(c.get("code").getAsString().hashCode() * 31 + (int) minute, 100);
    }

    /** The minutes of the day session up to now (the day before's whole session before today's opens). */
    static List<Long> sessionMinutes(long now) {
        long midnight = Market.open(now) - 570 * 60000L;
        if (now < midnight + SESSION[0][0] * 60000L) {
            midnight = Market.open(midnight - 3600000L) - 570 * 60000L;
            now = midnight + 86400000L;
        }
        List<Long> out = new ArrayList<>();
        for (int[] part : SESSION) {
            for (int m = part[0]; m < part[1]; m++) {
                long t = midnight + m * 60000L;
                if (t <= now) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    /** The day's figures so far: open, high, low, volume, average price. */
    static double[] day(JsonObject c, long now) {
        double open = 0, high = 0, low = Double.MAX_VALUE, vol = 0, turnover = 0;
        for (long t : sessionMinutes(now)) {
            double p = price(c, t);
            int v = volume(c, t / 60000);
            open = open == 0 ? p : open;
            high = Math.max(high, p);
            low = Math.min(low, p);
            vol += v;
            turnover += p * v;
        }
        double last = price(c, now);
        return new double[]{open == 0 ? last : open, Math.max(high, last), Math.min(low, last), vol,
                vol == 0 ? last : turnover / vol};
    }

    static double changePercent(JsonObject c, double last) {
        return (last / Market.preClose(c) - 1) * 100;
    }

    /** A row of the market lists (FuturesBean). */
    static Map<String, Object> row(JsonObject c, long now) {
        double last = price(c, now);
        return obj("instrument_id", c.get("code").getAsString(), "instrument_name", c.get("name").getAsString(),
                "exchange_id", c.get("exchange").getAsString(), "last_price", px(c, last),
                "volume", String.valueOf((long) day(c, now)[3]), "zd_chg", percent(changePercent(c, last)),
                "is_expire", 0, "precision", digits(c));
    }

    /** Lots at the five levels of one side, varying by the second. */
    static int[] depth(JsonObject c, long second, int side) {
        int[] v = new int[5];
        for (int i = 0; i < 5; i++) {
            v[i] = 1 + Math.floorMod((c.get("code").getAsString().hashCode() + side * 7 + i) * 131 + (int) second * 17, 60);
        }
        return v;
    }

    // ---------------------------------------------------------------- accounts

    static final class Account {
        final String userId;
        final String acctId;
        double closeProfit;
        double fees;
        final List<Map<String, Object>> positions = new ArrayList<>();
        final List<Map<String, Object>> entrusts = new ArrayList<>();
        final List<Map<String, Object>> deals = new ArrayList<>();

        Account(String userId) {
            this.userId = userId;
            this.acctId = "Q" + userId;
        }
    }

    /** The signed-in user of the request (user_id with the token it was given), or null. */
    JsonObject user(Call call) {
        JsonObject u = Users.byId(call.param("user_id"));
        return u != null && u.has("qh_token") && u.get("qh_token").getAsString().equals(call.param("token")) ? u : null;
    }

    synchronized Account account(JsonObject user) {
        return accounts.computeIfAbsent(user.get("id").getAsString(), Account::new);
    }

    static double d(Map<String, Object> m, String k) {
        return ((Number) m.get(k)).doubleValue();
    }

    static int n(Map<String, Object> m, String k) {
        return ((Number) m.get(k)).intValue();
    }

    Map<String, Object> position(Account a, String code, int dir) {
        for (Map<String, Object> p : a.positions) {
            if (p.get("code").equals(code) && n(p, "dir") == dir) {
                return p;
            }
        }
        return null;
    }

    /** Lots of the position that waiting close orders hold. */
    int closing(Account a, String code, int dir) {
        int held = 0;
        for (Map<String, Object> e : a.entrusts) {
            if (n(e, "state") == 0 && n(e, "entrust_type") == 2 && e.get("code").equals(code) && n(e, "dir") != dir) {
                held += n(e, "num");
            }
        }
        return held;
    }

    double floating(Account a, long now) {
        double f = 0;
        for (Map<String, Object> p : a.positions) {
            JsonObject c = contract((String) p.get("code"));
            f += (price(c, now) - d(p, "avg_price")) * n(p, "num") * mult(c) * (n(p, "dir") == 0 ? 1 : -1);
        }
        return f;
    }

    double margin(Account a) {
        double m = 0;
        for (Map<String, Object> p : a.positions) {
            m += d(p, "margin");
        }
        return m;
    }

    double frozen(Account a) {
        double f = 0;
        for (Map<String, Object> e : a.entrusts) {
            if (n(e, "state") == 0) {
                f += d(e, "frozen");
            }
        }
        return f;
    }

    /** Equity: the start money, close profit less fees, and the open positions' floating profit. */
    double equity(Account a, long now) {
        return INIT_BALANCE + a.closeProfit - a.fees + floating(a, now);
    }

    double free(Account a, long now) {
        return equity(a, now) - margin(a) - frozen(a);
    }

    /** Fills the waiting orders whose limit the latest price has reached. */
    synchronized void match(Account a, long now) {
        for (Map<String, Object> e : a.entrusts) {
            if (n(e, "state") != 0) {
                continue;
            }
            JsonObject c = contract((String) e.get("code"));
            double last = price(c, now);
            boolean buy = n(e, "dir") == 0;
            if (buy ? d(e, "price") >= last : d(e, "price") <= last) {
                fill(a, e, c, last, now);
            }
        }
    }

    void fill(Account a, Map<String, Object> e, JsonObject c, double at, long now) {
        String code = c.get("code").getAsString();
        int dir = n(e, "dir");
        int num = n(e, "num");
        double fee = Market.round(at * num * mult(c) * FEE_RATE);
        double profit = 0;
        if (n(e, "entrust_type") == 1) {
            double margin = Market.round(at * num * mult(c) * c.get("margin").getAsDouble());
            Map<String, Object> p = position(a, code, dir);
            if (p == null) {
                p = obj("code", code, "dir", dir, "num", 0, "today_num", 0, "avg_price", 0.0, "margin", 0.0);
                a.positions.add(p);
            }
            int total = n(p, "num") + num;
            p.put("avg_price", (d(p, "avg_price") * n(p, "num") + at * num) / total);
            p.put("num", total);
            p.put("today_num", n(p, "today_num") + num);
            p.put("margin", d(p, "margin") + margin);
        } else {
            Map<String, Object> p = position(a, code, 1 - dir);
            int held = n(p, "num");
            profit = Market.round((at - d(p, "avg_price")) * num * mult(c) * (dir == 1 ? 1 : -1));
            p.put("margin", d(p, "margin") * (held - num) / held);
            p.put("num", held - num);
            p.put("today_num", Math.max(0, n(p, "today_num") - num));
            if (held == num) {
                a.positions.remove(p);
            }
            a.closeProfit += profit;
        }
        a.fees += fee;
        e.put("state", 1);
        e.put("deal_price", at);
        e.put("deal_time", time(now, "yyyy-MM-dd HH:mm:ss"));
        e.put("fee", fee);
        e.put("close_profit", profit);
        e.put("frozen", 0.0);
        a.deals.add(e);
    }

    static String dealText(Map<String, Object> e) {
        return (n(e, "dir") == 0 ? "买" : "卖") + (n(e, "entrust_type") == 1 ? "开" : "平");
    }

    static String stateText(Map<String, Object> e) {
        return new String[]{"未成交", "已成交", "已撤单"}[n(e, "state")];
    }

    /** An order or deal as the order lists read it. */
    static Map<String, Object> entrustRow(Map<String, Object> e, boolean stateAsText) {
        JsonObject c = contract((String) e.get("code"));
        boolean dealt = n(e, "state") == 1;
        return obj("id", e.get("id"), "instrument_id", e.get("code"), "instrument_name", c.get("name").getAsString(),
                "price", px(c, d(e, "price")), "avg_price", dealt ? px(c, d(e, "deal_price")) : "",
                "num", String.valueOf(n(e, "num")), "dir", n(e, "dir"), "entrust_type", n(e, "entrust_type"),
                "deal_price", dealt ? px(c, d(e, "deal_price")) : "", "deal_num", String.valueOf(dealt ? n(e, "num") : 0),
                "deal_text", dealText(e), "deal_time", dealt ? e.get("deal_time") : e.get("time"),
                "state", stateAsText ? stateText(e) : e.get("state"), "ref_entrust_id", e.get("id"),
                "deal_type", n(e, "dir"), "fee", money(d(e, "fee")), "close_profit", money(d(e, "close_profit")),
                "close_float", money(d(e, "close_profit")), "is_ref", n(e, "state") == 0 ? 1 : 0,
                "ref_entrust_num", String.valueOf(n(e, "num")), "entrust_time", e.get("time"),
                "today_num", String.valueOf(dealt ? n(e, "num") : 0), "today_flag", e.get("today_flag"),
                "entrust_id", e.get("id"));
    }

    /** trade: entrust_type 1 opens, 2 closes (dir 0 buy, 1 sell), 3 revokes ref_entrust_id. */
    synchronized Object trade(Call call, Account a, long now) {
        if (call.intParam("entrust_type", 0) == 3) {
            for (Map<String, Object> e : a.entrusts) {
                if (String.valueOf(e.get("id")).equals(call.param("ref_entrust_id")) && n(e, "state") == 0) {
                    e.put("state", 2);
                    e.put("frozen", 0.0);
                    return ok("撤单成功", null);
                }
            }
            return fail(1, "该委托不可撤销");
        }
        JsonObject c = contract(call.param("instrument_id"));
        int type = call.intParam("entrust_type", 0);
        int dir = call.intParam("dir", -1);
        int num = call.intParam("num", 0);
        double limit = call.doubleParam("price", 0);
        if (c == null) {
            return fail(1, "合约不存在");
        }
        if ((type != 1 && type != 2) || (dir != 0 && dir != 1) || num <= 0) {
            return fail(1, "委托参数错误");
        }
        double pre = Market.preClose(c);
        if (limit < pre * 0.9 - 1e-9 || limit > pre * 1.1 + 1e-9) {
            return fail(1, "委托价格超出涨跌停范围");
        }
        match(a, now);
        double frozen = 0;
        if (type == 1) {
            frozen = Market.round(limit * num * mult(c) * (c.get("margin").getAsDouble() + FEE_RATE));
            if (frozen > free(a, now)) {
                return fail(1, "可用资金不足");
            }
        } else {
            Map<String, Object> p = position(a, c.get("code").getAsString(), 1 - dir);
            int can = p == null ? 0 : n(p, "num") - closing(a, c.get("code").getAsString(), 1 - dir);
            if ("1".equals(call.param("today_flag")) && p != null) {
                can = Math.min(can, n(p, "today_num"));
            }
            if (num > can) {
                return fail(1, "可平仓数量不足");
            }
        }
        Map<String, Object> e = obj("id", String.valueOf(a.entrusts.size() + 1), "code", c.get("code").getAsString(),
                "dir", dir, "entrust_type", type, "num", num, "price", limit, "state", 0, "frozen", frozen,
                "fee", 0.0, "close_profit", 0.0, "time", time(now, "yyyy-MM-dd HH:mm:ss"),
                "today_flag", call.param("today_flag", "0"));
        a.entrusts.add(e);
        match(a, now);
        return ok(n(e, "state") == 1 ? "委托成功，已成交" : "委托成功，等待成交", null);
    }

    // ---------------------------------------------------------------- the App/ names

    Object app(Call call) {
        if (!signed(call)) {
            return fail(1, "签名错误");
        }
        long now = System.currentTimeMillis();
        String name = call.name();
        switch (name) {
            case "base_info":
                return ok("", SEED.get("service"));
            case "bottomMsg": {
                List<Object> list = new ArrayList<>();
                for (JsonElement m : SEED.getAsJsonArray("messages")) {
                    JsonObject o = m.getAsJsonObject();
                    list.add(obj("msg_id", String.valueOf(list.size() + 1), "content", o.get("title").getAsString(),
                            "add_time", o.get("add_time").getAsString(), "url", ""));
                }
                return ok("", list);
            }
            case "getnotice":
                return page(call, SEED.getAsJsonArray("messages"), 10);
            case "sendMessage":
                return sendCode(call);
            case "checkCode":
                return codeOk(call) ? ok("验证成功", null) : fail(1, "验证码错误");
            case "register":
                return register(call);
            case "login":
                return login(call);
            case "userIdent": {
                if (!codeOk(call)) {
                    return fail(1, "验证码错误");
                }
                JsonObject u = Users.find("phone", call.param("mobile"));
                return u == null ? fail(2, "该手机号未注册，请设置用户名和密码") : signIn(u, "登录成功");
            }
            case "loginFromMncg": {
                JsonObject u = Users.byId(call.param("talrinex_user_id"));
                return u == null ? fail(1, "用户不存在") : signIn(u, "登录成功");
            }
            case "passwordBack": {
                JsonObject u = Users.find("phone", call.param("mobile"));
                if (u == null) {
                    return fail(1, "该手机号未注册");
                }
                if (!codeOk(call)) {
                    return fail(1, "验证码错误");
                }
                u.addProperty("password", call.param("password", ""));
                return ok("密码已重置", null);
            }
            case "checkAccount":
            case "bindNewAccount":
                return fail(1, "第三方登录暂不可用");
            case "getHot":
                return hot(call, now);
            case "exchange_list": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : SEED.getAsJsonArray("exchanges")) {
                    list.add(obj("exchange_id", e.getAsJsonObject().get("id").getAsString(),
                            "exchange_name", e.getAsJsonObject().get("name").getAsString()));
                }
                return ok("", list);
            }
            case "type_market":
                return market(call.param("type", ""), now);
            case "search_product":
                return search(call);
            case "search_instrument":
                return contractHq(call.param("instrument_id"), now);
            case "master_list":
                return masters(now);
            case "master_info":
                return masterInfo(call.param("uid"), now);
            case "getStock":
                return masterPositions(call, now);
            case "getEntrust":
                return masterEntrusts(call);
            default:
                break;
        }
        if (!SIGNED_IN.contains(name)) {
            return Router.Reply.text(404, "no route: " + call.path);
        }
        JsonObject user = user(call);
        if (user == null) {
            return fail(1, "请先登录");
        }
        Account a = account(user);
        match(a, now);
        switch (name) {
            case "logout":
                user.remove("qh_token");
                return ok("已退出登录", null);
            case "update_info":
                if (call.params.containsKey("nick_name")) {
                    user.addProperty("nickname", call.param("nick_name"));
                }
                if (call.params.containsKey("personal_sign")) {
                    user.addProperty("qh_sign", call.param("personal_sign"));
                }
                return ok("修改成功", null);
            case "feedBack":
                if (call.param("content", "").isEmpty()) {
                    return fail(1, "请输入反馈内容");
                }
                synchronized (feedback) {
                    JsonObject f = new JsonObject();
                    call.params.forEach(f::addProperty);
                    feedback.add(f);
                }
                return ok("提交成功，感谢您的反馈", null);
            case "get_instruments":
                return watchList(user, now);
            case "add_instrument":
            case "del_instrument":
                return editWatchList(user, call.param("instrument_id", ""), name.startsWith("add"));
            case "get_info":
                return assets(a, user, now);
            case "trade":
                return trade(call, a, now);
            case "getposition":
                return positions(a, now);
            case "pending_trades":
                return orders(a, 0, false);
            case "getdepute":
                return orders(a, -1, true);
            case "getdone":
                return orders(a, 1, true);
            case "funds_detail":
                return funds(a, now);
            case "history_deal":
                return historyDeals(a, call.param("time", ""));
            case "get_bill":
            default:
                return bill(a, call.param("time", ""), now);
        }
    }

    Object page(Call call, JsonArray all, int size) {
        int page = Math.max(1, call.intParam("page", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return ok("", out);
    }

    // ---------------------------------------------------------------- sign-in

    /** A code "sent" by SMS: the last four digits of the number, as the account area sends them (printed). */
    synchronized Object sendCode(Call call) {
        String mobile = call.param("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return fail(1, "手机号格式错误");
        }
        String type = call.param("type", "");
        boolean known = Users.find("phone", mobile) != null;
        if ("10".equals(type) && known) {
            return fail(1, "该手机号已注册");
        }
        if ("9".equals(type) && !known) {
            return fail(1, "该手机号未注册");
        }
        String code = mobile.substring(7);
        sentCodes.put(mobile + "/" + type, code);
        System.out.println("STAND-IN SMS " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    synchronized boolean codeOk(Call call) {
        String sent = sentCodes.get(call.param("mobile", "") + "/" + call.param("type", ""));
        if (sent == null && call.path.endsWith("passwordBack")) {
            sent = sentCodes.get(call.param("mobile", "") + "/9");
        }
        return sent != null && sent.equals(call.param("code"));
    }

    Object register(Call call) {
        if (!codeOk(call)) {
            return fail(1, "验证码错误");
        }
        String name = call.param("user_name", "");
        String password = call.param("password", "");
        if (name.isEmpty() || password.isEmpty()) {
            return fail(1, "请输入用户名和密码");
        }
        synchronized (Users.class) {
            if (Users.find("name", name) != null) {
                return fail(1, "用户名已存在");
            }
            if (Users.find("phone", call.param("mobile")) != null) {
                return fail(1, "该手机号已注册");
            }
            JsonObject u = new JsonObject();
            u.addProperty("name", name);
            u.addProperty("password", password);
            u.addProperty("nickname", name);
            u.addProperty("phone", call.param("mobile"));
            return signIn(Users.add(u), "注册成功");
        }
    }

    Object login(Call call) {
        String name = call.param("user_name", "");
        JsonObject u = Users.find("name", name);
        u = u != null ? u : Users.find("phone", name);
        String sent = call.param("password", "");
        if (u == null) {
            return fail(1, "用户不存在");
        }
        if (!u.get("password").getAsString().equals(sent)) {
            return fail(1, "密码错误");
        }
        return signIn(u, "登录成功");
    }

    Object signIn(JsonObject u, String info) {
        String id = u.get("id").getAsString();
        String token = md5(id + ":" + System.nanoTime());
        u.addProperty("qh_token", token);
        return ok(info, obj("user_id", id, "token", token, "avatar", "", "user_name", u.get("name").getAsString(),
                "nick_name", u.has("nickname") ? u.get("nickname").getAsString() : u.get("name").getAsString(),
                "acct_id", "Q" + id, "personal_sign", u.has("qh_sign") ? u.get("qh_sign").getAsString() : "",
                "isLogin", true));
    }

    // ---------------------------------------------------------------- market lists

    static List<String> watched(JsonObject user) {
        List<String> list = new ArrayList<>();
        if (user != null && user.has("qh_watch")) {
            user.getAsJsonArray("qh_watch").forEach(e -> list.add(e.getAsString()));
        }
        return list;
    }

    Object hot(Call call, long now) {
        JsonObject user = Users.byId(call.param("user_id"));
        List<JsonObject> all = new ArrayList<>();
        CONTRACTS.forEach(e -> all.add(e.getAsJsonObject()));
        all.sort((x, y) -> Double.compare(day(y, now)[3] * price(y, now) * mult(y), day(x, now)[3] * price(x, now) * mult(x)));
        List<Object> list = new ArrayList<>();
        for (JsonObject c : all.subList(0, 6)) {
            double last = price(c, now);
            list.add(obj("is_add", watched(user).contains(c.get("code").getAsString()) ? 1 : 0,
                    "chg", percent(changePercent(c, last)), "instrument_id", c.get("code").getAsString(),
                    "instrument_name", c.get("name").getAsString(), "precision", digits(c),
                    "last_close_price", px(c, Market.preClose(c)), "now_price", px(c, last),
                    "volum", String.valueOf((long) day(c, now)[3])));
        }
        return ok("", list);
    }

    Object market(String exchange, long now) {
        List<Object> rows = new ArrayList<>();
        Map<String, Object> tabs = new LinkedHashMap<>();
        for (JsonElement e : CONTRACTS) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("exchange").getAsString().equals(exchange)) {
                rows.add(row(c, now));
                String product = c.get("code").getAsString().replaceAll("\\d", "");
                tabs.put(product, obj("product_id", product, "product_name",
                        c.get("name").getAsString().replaceAll("\\d", ""), "exchange_id", exchange));
            }
        }
        Map<String, Object> r = ok("", rows);
        r.put("tab", new ArrayList<>(tabs.values()));
        return r;
    }

    Object search(Call call) {
        String str = call.param("str", "").trim();
        List<String> mine = watched(Users.byId(call.param("user_id")));
        List<Object> list = new ArrayList<>();
        for (JsonElement e : CONTRACTS) {
            JsonObject c = e.getAsJsonObject();
            String code = c.get("code").getAsString();
            if (!str.isEmpty() && (code.toLowerCase().contains(str.toLowerCase()) || c.get("name").getAsString().contains(str))) {
                list.add(obj("is_add", mine.contains(code) ? 1 : 0, "instrument_name", c.get("name").getAsString(),
                        "exchange_id", c.get("exchange").getAsString(), "instrument_id", code,
                        "exchange", c.get("exchange").getAsString(), "precision", digits(c)));
            }
        }
        Map<String, Object> r = ok("", list);
        r.put("str", call.param("str", ""));
        return r;
    }

    Object watchList(JsonObject user, long now) {
        List<Object> rows = new ArrayList<>();
        for (String code : watched(user)) {
            rows.add(row(contract(code), now));
        }
        return ok("", rows);
    }

    synchronized Object editWatchList(JsonObject user, String ids, boolean add) {
        List<String> list = watched(user);
        for (String id : ids.split(",")) {
            if (contract(id) == null) {
                return fail(1, "合约不存在");
            }
            list.remove(id.trim());
            if (add) {
                list.add(id.trim());
            }
        }
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        user.add("qh_watch", a);
        return ok(add ? "添加自选成功" : "删除自选成功", null);
    }

    Object contractHq(String code, long now) {
        JsonObject c = contract(code);
        if (c == null) {
            return fail(1, "合约不存在");
        }
        double last = price(c, now);
        String exchange = c.get("exchange").getAsString();
        return ok("", obj("instrument_id", code, "instrument_name", c.get("name").getAsString(),
                "last_price", px(c, last), "lower_price", px(c, Market.preClose(c) * 0.9),
                "upper_price", px(c, Market.preClose(c) * 1.1), "bid_price", px(c, last - tick(c)),
                "ask_price", px(c, last + tick(c)),
                "float_today", "SHFE".equals(exchange) || "INE".equals(exchange) ? 1 : 0, "precision", digits(c)));
    }

    // ---------------------------------------------------------------- account replies

    Object assets(Account a, JsonObject user, long now) {
        double equity = equity(a, now);
        double rate = (equity / INIT_BALANCE - 1) * 100;
        return ok("", obj("free", money(free(a, now)), "use_ch", fmt(margin(a) / equity * 100, 2) + "%",
                "monthly_rate", fmt(rate, 2) + "%", "gross_rate", fmt(rate, 2) + "%", "half_year", fmt(rate, 2) + "%",
                "monthly_times", String.valueOf(a.deals.size()),
                "nick_name", user.has("nickname") ? user.get("nickname").getAsString() : "",
                "rights", money(equity), "personal_sign", user.has("qh_sign") ? user.get("qh_sign").getAsString() : ""));
    }

    Object positions(Account a, long now) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> p : a.positions) {
            JsonObject c = contract((String) p.get("code"));
            double last = price(c, now);
            int num = n(p, "num");
            double profit = (last - d(p, "avg_price")) * num * mult(c) * (n(p, "dir") == 0 ? 1 : -1);
            rows.add(obj("instrument_id", p.get("code"), "instrument_name", c.get("name").getAsString(),
                    "dir", n(p, "dir"), "avg_price", px(c, d(p, "avg_price")),
                    "can_use_num", String.valueOf(num - closing(a, (String) p.get("code"), n(p, "dir"))),
                    "num", String.valueOf(num), "contract_market", money(last * num * mult(c)),
                    "margin", money(d(p, "margin")), "loss", money(profit), "last_price", px(c, last),
                    "today_num", n(p, "today_num"), "cost", money(d(p, "avg_price") * num * mult(c)),
                    "one_by", money(profit)));
        }
        return ok("", rows);
    }

    /** state 0 the waiting orders, 1 the deals, -1 every order; newest first. */
    Object orders(Account a, int state, boolean stateAsText) {
        List<Object> rows = new ArrayList<>();
        for (int i = a.entrusts.size() - 1; i >= 0; i--) {
            Map<String, Object> e = a.entrusts.get(i);
            if (state < 0 || n(e, "state") == state) {
                rows.add(entrustRow(e, stateAsText));
            }
        }
        return ok("", rows);
    }

    Object funds(Account a, long now) {
        double equity = equity(a, now);
        return ok("", obj("use_ch", fmt(margin(a) / equity * 100, 2) + "%", "init_balance", money(INIT_BALANCE),
                "put_fee", money(a.fees), "deal_balance", money(a.closeProfit),
                "fee", money(a.fees), "free_balance", money(free(a, now)),
                "deal_balance_ch", fmt(a.closeProfit / INIT_BALANCE * 100, 2) + "%", "bail_balance", money(margin(a)),
                "now_balance", money(equity), "tradeday", time(now, "yyyy-MM-dd")));
    }

    Object historyDeals(Account a, String date) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> e : a.deals) {
            if (((String) e.get("deal_time")).startsWith(date)) {
                rows.add(entrustRow(e, true));
            }
        }
        return ok("", rows);
    }

    Object bill(Account a, String date, long now) {
        if (!time(now, "yyyy-MM-dd").equals(date)) {
            return fail(1, "该日无结算单");
        }
        double equity = equity(a, now);
        double floating = floating(a, now);
        Map<String, Object> acct = obj("flow_balance", money(0), "fee", money(a.fees), "market_profit", money(floating),
                "total_balance", money(equity), "settle_date", date, "end_balance", money(equity),
                "bail_balance", money(margin(a)), "close_profit_today", money(a.closeProfit),
                "init_balance", money(INIT_BALANCE), "free_balance", money(free(a, now)), "acct_id", a.acctId,
                "id", a.acctId + date, "deal_balance", money(a.closeProfit), "close_profit_his", money(0),
                "his_profit", money(0), "user_id", a.userId, "stare_profit", money(floating),
                "today_profit", money(a.closeProfit + floating), "risk", fmt(margin(a) / equity * 100, 2) + "%",
                "profit", money(a.closeProfit + floating - a.fees));
        List<Object> entrusts = new ArrayList<>();
        for (Map<String, Object> e : a.deals) {
            JsonObject c = contract((String) e.get("code"));
            entrusts.add(obj("fee", money(d(e, "fee")), "num", String.valueOf(n(e, "num")),
                    "deal_num", String.valueOf(n(e, "num")), "deal_price", px(c, d(e, "deal_price")),
                    "exchange_name", c.get("exchange").getAsString(), "instrument_id", e.get("code"),
                    "deal_time", e.get("deal_time"), "price", px(c, d(e, "price")),
                    "all_deal_price", money(d(e, "deal_price") * n(e, "num") * mult(c)),
                    "instrument_name", c.get("name").getAsString(), "product_name", c.get("name").getAsString(),
                    "entrust_id", e.get("id"), "dir", n(e, "dir"), "entrust_type", dealText(e),
                    "deal_balance", money(d(e, "close_profit"))));
        }
        List<Object> held = new ArrayList<>();
        for (Map<String, Object> p : a.positions) {
            JsonObject c = contract((String) p.get("code"));
            double last = price(c, now);
            held.add(obj("num", String.valueOf(n(p, "num")), "last_price", px(c, last), "margin", money(d(p, "margin")),
                    "avg_price", px(c, d(p, "avg_price")), "instrument_id", p.get("code"),
                    "exchange_name", c.get("exchange").getAsString(), "instrument_name", c.get("name").getAsString(),
                    "product_name", c.get("name").getAsString(), "dir", n(p, "dir"),
                    "profit", money((last - d(p, "avg_price")) * n(p, "num") * mult(c) * (n(p, "dir") == 0 ? 1 : -1))));
        }
        return ok("", obj("acct_his", acct, "entrust_his", entrusts, "instrument_his", held));
    }

    // ---------------------------------------------------------------- masters

    static JsonObject master(String uid) {
        return Seed.find(SEED.getAsJsonArray("masters"), "user_id", uid);
    }

    /** A master's figures: floating profit of the seeded positions at the latest prices, close profit. */
    static Map<String, Object> masterRow(JsonObject m, long now) {
        double floating = 0;
        for (JsonElement e : m.getAsJsonArray("positions")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject c = contract(p.get("code").getAsString());
            floating += (price(c, now) - p.get("avg_price").getAsDouble()) * p.get("num").getAsInt() * mult(c)
                    * (p.get("dir").getAsInt() == 0 ? 1 : -1);
        }
        double init = m.get("init_balance").getAsDouble();
        return obj("avatar", "", "gross_rate", fmt((m.get("close_profit").getAsDouble() + floating) / init * 100, 2) + "%",
                "monthly_rate", fmt(floating / init * 100, 2) + "%",
                "monthly_times", String.valueOf(m.getAsJsonArray("entrusts").size()),
                "nick_name", m.get("nick_name").getAsString(), "personal_sign", m.get("personal_sign").getAsString(),
                "user_id", m.get("user_id").getAsString());
    }

    Object masters(long now) {
        List<Map<String, Object>> rows = new ArrayList<>();
        SEED.getAsJsonArray("masters").forEach(e -> rows.add(masterRow(e.getAsJsonObject(), now)));
        rows.sort((x, y) -> Double.compare(Double.parseDouble(((String) y.get("gross_rate")).replace("%", "")),
                Double.parseDouble(((String) x.get("gross_rate")).replace("%", ""))));
        return ok("", rows);
    }

    Object masterInfo(String uid, long now) {
        JsonObject m = master(uid);
        return m == null ? fail(1, "用户不存在") : ok("", masterRow(m, now));
    }

    Object masterPositions(Call call, long now) {
        JsonObject m = master(call.param("uid"));
        if (m == null) {
            return fail(1, "用户不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("positions")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject c = contract(p.get("code").getAsString());
            double last = price(c, now);
            int num = p.get("num").getAsInt();
            double avg = p.get("avg_price").getAsDouble();
            rows.add(Router.GSON.toJsonTree(obj("instrument_id", c.get("code").getAsString(),
                    "instrument_name", c.get("name").getAsString(), "dir", p.get("dir").getAsInt(),
                    "avg_price", px(c, avg), "num", String.valueOf(num), "today_num", "0",
                    "cost", money(avg * num * mult(c)), "margin", money(avg * num * mult(c) * c.get("margin").getAsDouble()),
                    "loss", money((last - avg) * num * mult(c) * (p.get("dir").getAsInt() == 0 ? 1 : -1)),
                    "last_price", px(c, last))));
        }
        return page(call, rows, 10);
    }

    Object masterEntrusts(Call call) {
        JsonObject m = master(call.param("uid"));
        if (m == null) {
            return fail(1, "用户不存在");
        }
        JsonArray rows = new JsonArray();
        int id = 0;
        for (JsonElement e : m.getAsJsonArray("entrusts")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject c = contract(t.get("code").getAsString());
            Map<String, Object> o = obj("code", c.get("code").getAsString(), "dir", t.get("dir").getAsInt(),
                    "entrust_type", t.get("entrust_type").getAsInt());
            rows.add(Router.GSON.toJsonTree(obj("fee", money(t.get("price").getAsDouble() * t.get("num").getAsInt() * mult(c) * FEE_RATE),
                    "close_float", "", "deal_num", String.valueOf(t.get("num").getAsInt()), "id", String.valueOf(++id),
                    "instrument_id", c.get("code").getAsString(), "instrument_name", c.get("name").getAsString(),
                    "price", px(c, t.get("price").getAsDouble()), "avg_price", px(c, t.get("price").getAsDouble()),
                    "num", String.valueOf(t.get("num").getAsInt()), "dir", String.valueOf(t.get("dir").getAsInt()),
                    "entrust_type", String.valueOf(t.get("entrust_type").getAsInt()),
                    "deal_price", px(c, t.get("price").getAsDouble()), "deal_text", dealText(o),
                    "deal_time", t.get("time").getAsString(), "state", "已成交", "ref_entrust_id", String.valueOf(id),
                    "deal_type", t.get("dir").getAsInt())));
        }
        return page(call, rows, 10);
    }

    // ---------------------------------------------------------------- hq/ quotes

    Object hq(Call call) {
        long now = System.currentTimeMillis();
        String name = call.name();
        JsonObject c = contract(call.param("getQuotion".equals(name) ? "id" : "instrument_id"));
        if (c == null) {
            return fail(1, "合约不存在");
        }
        switch (name) {
            case "getQuotion":
                return quotation(c, Users.byId(call.param("user_id")), now);
            case "realTimeLine":
                return minutes(c, now);
            case "kLine":
                return kLine(c, call.intParam("type", 1440), Math.min(300, Math.max(1, call.intParam("limit", 300))), now);
            default:
                return Router.Reply.text(404, "no route: " + call.path);
        }
    }

    Object quotation(JsonObject c, JsonObject user, long now) {
        double last = price(c, now);
        double pre = Market.preClose(c);
        double[] day = day(c, now);
        int[] asks = depth(c, now / 1000, 0);
        int[] bids = depth(c, now / 1000, 1);
        int diff = bids[0] - asks[0];
        return ok("", obj("is_add", watched(user).contains(c.get("code").getAsString()) ? 1 : 0,
                "openPrice", px(c, day[0]), "preClosePrice", px(c, pre), "preSettlementPrice", px(c, pre),
                "averagePrice", px(c, day[4]), "nowPrice", px(c, last), "nowVolume", String.valueOf(volume(c, now / 60000)),
                "totalVolume", String.valueOf((long) day[3]), "zdf", px(c, last - pre),
                "zdfPercent", percent(changePercent(c, last)), "lowestPrice", px(c, day[2]), "highestPrice", px(c, day[1]),
                "position", String.valueOf(100000 + (long) day[3] / 2), "upperLimitPrice", px(c, pre * 1.1),
                "lowerLimitPrice", px(c, pre * 0.9), "updateTime", time(now, "HH:mm:ss"), "entrustDiff", String.valueOf(diff),
                "multiple", (int) mult(c), "buyPrice", px(c, last - tick(c)), "sellPrice", px(c, last + tick(c)),
                "entrustDiffPercent", fmt(diff * 100.0 / (bids[0] + asks[0]), 2) + "%", "volumePercent", "1.00",
                "trade_min", 225, "trade_time", TRADE_TIME, "precision", digits(c)));
    }

    Object minutes(JsonObject c, long now) {
        double pre = Market.preClose(c);
        List<Object> points = new ArrayList<>();
        double turnover = 0;
        double vol = 0;
        for (long t : sessionMinutes(now)) {
            double p = price(c, t);
            int v = volume(c, t / 60000);
            turnover += p * v;
            vol += v;
            points.add(obj("avgPrice", turnover / vol, "nowVolume", vol, "per", (p / pre - 1) * 100,
                    "position", String.valueOf(100000 + (long) vol / 2), "price", p,
                    "time", time(t, "yyyy-MM-dd HH:mm:ss"), "vol", v, "zd", px(c, p - pre), "zdf", percent((p / pre - 1) * 100)));
        }
        Map<String, Object> r = ok("", points);
        r.put("preSettlementPrice", pre);
        r.put("trade_min", 225);
        r.put("trade_time", TRADE_TIME);
        r.put("precision", digits(c));
        return r;
    }

    /** Bars of type minutes each (1440 a day, 10080 a week, 43200 a month), the last ending now, oldest first. */
    Object kLine(JsonObject c, int type, int limit, long now) {
        long span = Math.max(1, type) * 60000L;
        long end = now - Math.floorMod(now, span) + span;
        List<Object> bars = new ArrayList<>();
        double before = price(c, end - span * limit - 60000);
        for (long start = end - span * limit; start < end; start += span) {
            long close = Math.min(start + span - 60000, now);
            double open = price(c, start);
            double last = price(c, close);
            double high = Math.max(open, last);
            double low = Math.min(open, last);
            for (int k = 1; k < 4; k++) {
                double p = price(c, start + span * k / 4);
                high = Math.max(high, p);
                low = Math.min(low, p);
            }
            double prev = bars.isEmpty() ? before : ((Number) ((Map<?, ?>) bars.get(bars.size() - 1)).get("close")).doubleValue();
            bars.add(obj("time", time(start, "yyyy-MM-dd HH:mm:ss"), "open_price", open, "high", high, "low", low,
                    "close", last, "vol", volume(c, start / 60000) * Math.max(1, type / 5),
                    "zdf", percent((last / prev - 1) * 100), "position", String.valueOf(100000 + volume(c, start / 60000))));
        }
        Map<String, Object> r = ok("", bars);
        r.put("preClosePrice", before);
        return r;
    }

    // ---------------------------------------------------------------- the TCP quote feed

    /**
     * Frames: client 01 02 00 + length(2) + {token,time,dev_id} logs in (answered 02 02 01 when the token is the
     * digest of time, dev_id and the module's salt), 01 01 00 is a heartbeat, 01 03 0t + length + ["id",...]
     * subscribes (t 0 the list quotes, t 1 the depth quotes). The feed pushes each second 02 04 01 + length + the
     * list quotes [{ID,ZXJ,CHG,CJL}] and 02 04 02 + length + one depth quote per subscribed id.
     */
    void startFeed() throws IOException {
        ServerSocket server;
        try {
            server = new ServerSocket(FEED_PORT, 50, InetAddress.getByName(StandIn.HOST));
        } catch (BindException e) {
            System.out.println("STAND-IN futures feed already running on " + FEED_PORT);
            return;
        }
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    Thread t = new Thread(() -> serve(s), "stand-in futures feed");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stand-in futures feed");
        accept.setDaemon(true);
        accept.start();
    }

    private void serve(Socket s) {
        String[][] subscribed = {new String[0], new String[0]};
        boolean[] loggedIn = {false};
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            Thread pusher = new Thread(() -> {
                try {
                    while (!socket.isClosed()) {
                        Thread.sleep(1000);
                        if (loggedIn[0]) {
                            push(out, subscribed);
                        }
                    }
                } catch (Exception e) {
                    // the client went away
                }
            }, "stand-in futures push");
            pusher.setDaemon(true);
            pusher.start();
            while (true) {
                int a = in.read();
                int b = in.read();
                int t = in.read();
                if (a < 0 || b < 0 || t < 0) {
                    return;
                }
                if (a != 0x01 || b == 0x01) {
                    continue;
                }
                byte[] body = new byte[in.readUnsignedShort()];
                in.readFully(body);
                String text = new String(body, StandardCharsets.UTF_8);
                if (b == 0x02) {
                    JsonObject login = JsonParser.parseString(text).getAsJsonObject();
                    loggedIn[0] = md5(login.get("time").getAsString() + login.get("dev_id").getAsString()
                            + com.talrinex.futures.common.Constants.SALT).equalsIgnoreCase(login.get("token").getAsString());
                    System.out.println("STAND-IN futures feed log-in -> " + (loggedIn[0] ? "ok" : "refused"));
                    synchronized (out) {
                        out.write(new byte[]{0x02, 0x02, (byte) (loggedIn[0] ? 0x01 : 0x02)});
                        out.flush();
                    }
                } else if (b == 0x03) {
                    JsonArray ids = JsonParser.parseString(text).getAsJsonArray();
                    String[] list = new String[ids.size()];
                    for (int i = 0; i < list.length; i++) {
                        list[i] = ids.get(i).getAsString();
                    }
                    subscribed[t == 0x01 ? 1 : 0] = list;
                    if (loggedIn[0]) {
                        push(out, subscribed);
                    }
                }
            }
        } catch (Exception e) {
            // the client went away
        }
    }

    private static void push(OutputStream out, String[][] subscribed) throws IOException {
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        for (String id : subscribed[0]) {
            JsonObject c = contract(id);
            if (c != null) {
                double last = price(c, now);
                list.add(obj("ID", id, "ZXJ", px(c, last), "CHG", percent(changePercent(c, last)),
                        "CJL", String.valueOf((long) day(c, now)[3])));
            }
        }
        synchronized (out) {
            if (!list.isEmpty()) {
                out.write(frame(0x01, Router.GSON.toJson(list)));
            }
            for (String id : subscribed[1]) {
                JsonObject c = contract(id);
                if (c != null) {
                    out.write(frame(0x02, Router.GSON.toJson(depthQuote(c, now))));
                }
            }
            out.flush();
        }
    }

    static Map<String, Object> depthQuote(JsonObject c, long now) {
        double last = price(c, now);
        double[] day = day(c, now);
        int[] asks = depth(c, now / 1000, 0);
        int[] bids = depth(c, now / 1000, 1);
        return obj("ID", c.get("code").getAsString(), "ZXJ", last, "ZGJ", day[1], "ZDJ", day[2],
                "AP1", last + tick(c), "BP1", last - tick(c),
                "AV1", asks[0], "AV2", asks[1], "AV3", asks[2], "AV4", asks[3], "AV5", asks[4],
                "BV1", bids[0], "BV2", bids[1], "BV3", bids[2], "BV4", bids[3], "BV5", bids[4],
                "CJL", String.valueOf((long) day[3]), "CC", String.valueOf(100000 + (long) day[3] / 2),
                "AVG_PRICE", px(c, day[4]), "TMO", time(now, "HH:mm:ss"), "CTM", String.valueOf(now / 1000));
    }

    static byte[] frame(int bodyType, String json) {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[body.length + 5];
        data[0] = 0x02;
        data[1] = 0x04;
        data[2] = (byte) bodyType;
        data[3] = (byte) (body.length >> 8);
        data[4] = (byte) body.length;
        System.arraycopy(body, 0, data, 5, body.length);
        return data;
    }
}
