// Stand-in of the app's servers (see StandIn): the click-to-win API (ClickToWinApiUrl, CClickToWinHttpRequestUtils:
// /Home/App/NAME) and its payment-side requests. Per user an account (opening balance from clicktowin.json), the
// certification (phone, name and ID card, withdrawal password), one bank card, holdings bought on Market prices,
// waiting trigger orders, settlements, withdrawals and the flows each of them writes. A buy checks the balance
// (deposit and fee; status 9 when it is short), a trigger fills when the price reaches it, a sale settles the holding
// (profit shared, loss borne by the deposit). A recharge only creates the order: the payment stand-in never pays.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class ClickToWinHandler implements StandIn.Area {
    private static final String BASE = "/Home/App/";
    private static final int PAGE = 10;
    private static final String[] FLOW_NAMES = {"", "充值", "提现", "点买", "结算", "递延费"};

    private final JsonObject seed = Seed.read("clicktowin.json").getAsJsonObject();
    private final JsonObject rates = seed.getAsJsonObject("trade");
    private final Map<String, Account> accounts = new HashMap<>();
    /** The last code sent per phone number. */
    private final Map<String, String> codes = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100);

    /** One user's click-to-win account. */
    private static final class Account {
        String userId;
        double balance;
        String realName = "";
        String idCard = "";
        String mobile = "";
        String withdrawPassword = "";
        JsonObject card;
        final List<Holding> holdings = new ArrayList<>();
        final List<Holding> entrusts = new ArrayList<>();
        final List<JsonObject> settlements = new ArrayList<>();
        final List<JsonObject> flows = new ArrayList<>();
        final List<JsonObject> withdrawals = new ArrayList<>();
    }

    /** A holding, or a buy order waiting for its trigger price (then price is the trigger price). */
    private static final class Holding {
        String id;
        JsonObject stock;
        String positionType;
        double money;
        double principal;
        double fee;
        int amount;
        double price;
        String buyType;
        String time;
        int deferDays;
        double floatDeposit;
        String autoDeposit = "0";
        /** Sell trigger of a holding: its order id and price, or null. */
        String sellId;
        double sellPrice;
    }

    @Override
    public void register(Router router) {
        Map<String, Router.Handler> routes = new HashMap<>();
        routes.put("getAsset", this::asset);
        routes.put("memberCheck", this::memberCheck);
        routes.put("memberDo", this::memberDo);
        routes.put("forgetWithdrawPassword", this::forgetWithdrawPassword);
        routes.put("sendMessage", this::sendMessage);
        routes.put("checkTime", c -> inSession() ? ok("点买时段", null) : fail(1, "非点买时段"));
        routes.put("quotation", this::quotation);
        routes.put("market", this::marketPage);
        routes.put("getBuyMoney", c -> ok("", seed.getAsJsonArray("options").deepCopy()));
        routes.put("getBuyInfo", this::buyInfo);
        routes.put("buyDo", this::buyDo);
        routes.put("myEntrust", this::myEntrust);
        routes.put("entrustDetail", this::entrustDetail);
        routes.put("revokeEntrust", this::revokeEntrust);
        routes.put("trigger", this::trigger);
        routes.put("sell", this::sellList);
        routes.put("getTradingDetail", this::tradingDetail);
        routes.put("sellDo", this::sellDo);
        routes.put("convertToN", this::convertToN);
        routes.put("addDeposit", this::addDeposit);
        routes.put("setAutoDeposit", this::setAutoDeposit);
        routes.put("settlement", c -> page(c, account(c).settlements));
        routes.put("settleDetail", this::settleDetail);
        routes.put("getAssetItem", this::flows);
        routes.put("getAitemDetail", this::flowDetail);
        routes.put("bankItem", c -> ok("", list("banks", null)));
        routes.put("areaItem", c -> ok("", list("areas", c.param("pid", "0"))));
        routes.put("cardItem", c -> ok("", account(c).card));
        routes.put("cardManage", this::cardManage);
        routes.put("withdraw", this::withdraw);
        routes.put("withdrawItem", c -> page(c, account(c).withdrawals));
        routes.put("charge", this::charge);
        routes.put("faq", c -> page(c, notices(c.param("type"), null)));
        routes.put("faqDetail", c -> notices(null, c.param("notice_id", "")).isEmpty() ? fail(1, "消息不存在")
                : ok("", notices(null, c.param("notice_id")).get(0)));
        for (Map.Entry<String, Router.Handler> e : routes.entrySet()) {
            Router.Handler h = e.getValue();
            router.route(BASE + e.getKey(), c -> {
                synchronized (this) {
                    return h.handle(c);
                }
            });
        }
    }

    // ---- account and certification

    private Account account(Call c) {
        String id = c.param("user_id", "");
        Account a = accounts.get(id);
        if (a == null) {
            a = new Account();
            a.userId = id;
            JsonObject open = Seed.find(seed.getAsJsonArray("accounts"), "user_id", id);
            a.balance = open == null ? 0 : open.get("balance").getAsDouble();
            accounts.put(id, a);
        }
        fillTriggers(a);
        return a;
    }

    private Object asset(Call c) {
        if (Users.byId(c.param("user_id")) == null) {
            return fail(1, "用户不存在");
        }
        Account a = account(c);
        double frozen = 0;
        for (Holding h : a.holdings) {
            frozen += h.principal + h.floatDeposit;
        }
        for (Holding h : a.entrusts) {
            frozen += h.principal;
        }
        int won = 0;
        for (JsonObject s : a.settlements) {
            won += s.get("prefit_balance").getAsDouble() > 0 ? 1 : 0;
        }
        JsonObject d = new JsonObject();
        d.addProperty("asset_id", a.userId);
        d.addProperty("user_id", a.userId);
        d.addProperty("user_name", Users.byId(a.userId).get("name").getAsString());
        d.addProperty("balance", money(a.balance));
        d.addProperty("lock_asset", 0);
        d.addProperty("frozen_asset", money(frozen));
        d.addProperty("valid_asset", String.format("%.2f", a.balance));
        d.addProperty("gross_asset", money(a.balance + frozen));
        d.addProperty("count", String.valueOf(won));
        return ok("", d);
    }

    private Object memberCheck(Call c) {
        if (Users.byId(c.param("user_id")) == null) {
            return fail(1, "用户不存在");
        }
        Account a = account(c);
        JsonObject d = new JsonObject();
        d.addProperty("user_id", a.userId);
        d.addProperty("real_name", a.realName);
        d.addProperty("card", a.idCard);
        d.addProperty("mobile", a.mobile);
        d.addProperty("withdraw_password", a.withdrawPassword.isEmpty() ? "" : "******");
        d.addProperty("card_status", a.card == null ? "0" : "1");
        d.addProperty("card_id", a.card == null ? "" : a.card.get("card_id").getAsString());
        d.addProperty("bankcode", a.card == null ? "" : a.card.get("code").getAsString());
        d.addProperty("balance", String.format("%.2f", a.balance));
        d.addProperty("status", a.mobile.isEmpty() || a.realName.isEmpty() || a.withdrawPassword.isEmpty() ? 0 : 1);
        return ok("", d);
    }

    /** Sends a code (the number's last four digits, as the account area's) to the number given or the certified phone. */
    private Object sendMessage(Call c) {
        String mobile = c.param("mobile", c.param("user_id") == null ? "" : account(c).mobile);
        if (!mobile.matches("1\\d{10}")) {
            return fail(1, "手机号码格式错误");
        }
        String code = mobile.substring(mobile.length() - 4);
        codes.put(mobile, code);
        System.out.println("STAND-IN sms to " + mobile + ": code " + code);
        return ok("验证码已发送", null);
    }

    /** One certification step: the phone (with its code), the name and ID card, or the withdrawal password. */
    private Object memberDo(Call c) {
        Account a = account(c);
        if (c.param("withdraw_password") != null) {
            String pw = c.param("withdraw_password");
            if (pw.length() < 6) {
                return fail(1, "提现密码至少6位");
            }
            a.withdrawPassword = pw;
            return ok("提现密码设置成功", null);
        }
        if (c.param("real_name") != null) {
            String card = c.param("card", "");
            if (c.param("real_name").trim().isEmpty() || !card.matches("\\d{15}|\\d{17}[\\dXx]")) {
                return fail(1, "姓名或身份证号码不正确");
            }
            a.realName = c.param("real_name").trim();
            a.idCard = card;
            return ok("实名认证成功", null);
        }
        String mobile = c.param("mobile", "");
        if (!c.param("code", "").equals(codes.get(mobile))) {
            return fail(1, "验证码错误");
        }
        a.mobile = mobile;
        return ok("手机认证成功", null);
    }

    /** A forgotten withdrawal password: the certified phone, then its code checked, then the new password set. */
    private Object forgetWithdrawPassword(Call c) {
        Account a = account(c);
        if (a.mobile.isEmpty()) {
            return fail(1, "请先进行手机认证");
        }
        if (c.param("code", "").isEmpty()) {
            JsonObject d = new JsonObject();
            d.addProperty("mobile", a.mobile);
            JsonObject user = Users.byId(a.userId);
            d.addProperty("email", user != null && user.has("email") ? user.get("email").getAsString() : "");
            return ok("", d);
        }
        if (!c.param("code").equals(codes.get(a.mobile))) {
            return fail(1, "验证码错误");
        }
        if (c.param("new_password") == null) {
            return ok("验证码正确", null);
        }
        if (c.param("new_password").length() < 6) {
            return fail(1, "提现密码至少6位");
        }
        a.withdrawPassword = c.param("new_password");
        return ok("提现密码已重置", null);
    }

    // ---- buying

    private boolean inSession() {
        JsonObject s = seed.getAsJsonObject("session");
        SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
        f.setTimeZone(Market.ZONE);
        String now = f.format(new Date());
        return now.compareTo(s.get("open").getAsString()) >= 0 && now.compareTo(s.get("close").getAsString()) <= 0;
    }

    private Object quotation(Call c) {
        JsonObject s = Market.stock(c.param("stock_code"));
        if (s == null) {
            return fail(1, "无此股票");
        }
        JsonObject d = new JsonObject();
        d.addProperty("stock_code", s.get("code").getAsString());
        d.addProperty("stock_type", s.get("market").getAsString());
        d.addProperty("url", StandIn.URL + "Home/App/market?stock_code=" + s.get("code").getAsString());
        d.addProperty("valid", offered(s) ? "1" : "0");
        d.addProperty("level2Status", 3);
        d.addProperty("zixuangu", 0);
        return ok("", d);
    }

    /** The market page the buy screen shows: the stock's price now. */
    private Object marketPage(Call c) {
        JsonObject s = Market.stock(c.param("stock_code"));
        if (s == null) {
            return Router.Reply.text(404, "no stock");
        }
        return "<html><body><h3>" + s.get("name").getAsString() + " " + s.get("code").getAsString() + "</h3><p>"
                + Market.price(s) + " (" + Market.changePercent(s, System.currentTimeMillis()) + "%)</p></body></html>";
    }

    /** Stocks are offered, indices are not. */
    private static boolean offered(JsonObject s) {
        return "stock".equals(s.get("type").getAsString());
    }

    private Object buyInfo(Call c) {
        Account a = account(c);
        JsonObject s = Market.stock(c.param("stock_code"));
        double money = c.doubleParam("money", 0);
        if (s == null || !offered(s)) {
            return fail(1, "非交易品种");
        }
        if (option(money) == null) {
            return fail(1, "交易金额不正确");
        }
        String type = "9".equals(c.param("type")) ? "9" : "1";
        double price = Market.price(s);
        int amount = (int) (money / price / 100) * 100;
        double principal = principal(money);
        double fee = fee(money);
        JsonObject d = new JsonObject();
        d.addProperty("trade_id", type + "_" + (long) money);
        d.addProperty("price", String.valueOf(price));
        d.addProperty("old_price", Market.preClose(s));
        d.addProperty("amount", String.valueOf(amount));
        d.addProperty("loss_line", String.format("%.2f元", -principal * rates.get("lossPart").getAsDouble()));
        d.addProperty("defer_line", rates.get("deferDays").getAsInt() + "个交易日");
        d.addProperty("defer_cost", String.format("%.2f元/天", deferCost(money)));
        d.addProperty("prefit_balance", "");
        d.addProperty("fee", String.format("%.2f", fee));
        d.addProperty("principal", String.format("%.2f", principal));
        d.addProperty("balance", String.format("%.2f", a.balance));
        d.addProperty("user_share", percent(rates.get("userShare").getAsDouble()));
        d.addProperty("web_share", percent(1 - rates.get("userShare").getAsDouble()));
        d.addProperty("total_fee", String.format("%.2f", principal + fee));
        d.addProperty("is_forbid", "0");
        return ok("", d);
    }

    /** A buy: at once at the price now (report_type 1) or when the price falls to report_price (2). */
    private Object buyDo(Call c) {
        Account a = account(c);
        JsonObject s = Market.stock(c.param("stock_code"));
        String[] trade = c.param("trade_id", "").split("_");
        double money = trade.length == 2 ? Double.parseDouble(trade[1]) : 0;
        int amount = c.intParam("amount", 0);
        if (s == null || !offered(s)) {
            return fail(1, "非交易品种");
        }
        if (!inSession()) {
            return fail(1, "非点买时段");
        }
        if (option(money) == null || amount < 100 || amount % 100 != 0) {
            return fail(1, "交易数量不足1手（100股）");
        }
        Holding h = new Holding();
        h.stock = s;
        h.positionType = trade[0];
        h.money = money;
        h.principal = principal(money);
        h.fee = fee(money);
        h.amount = amount;
        h.buyType = c.param("report_type", "1");
        if ("2".equals(h.buyType)) {
            h.price = c.doubleParam("report_price", 0);
            if (!inBand(s, h.price)) {
                return fail(1, "您设置的触发价不能超过昨收盘价±8%。");
            }
        } else {
            h.price = Market.price(s);
        }
        if (a.balance < h.principal + h.fee) {
            return fail(9, "账户余额不足，请充值");
        }
        h.id = String.valueOf(ids.incrementAndGet());
        h.time = now();
        a.balance -= h.principal + h.fee;
        flow(a, 3, -(h.principal + h.fee), h, h.money, amount);
        if ("2".equals(h.buyType)) {
            a.entrusts.add(h);
            fillTriggers(a);
            return ok("委托已提交，触发后成交", null);
        }
        a.holdings.add(h);
        return ok("点买成功", null);
    }

    private boolean inBand(JsonObject s, double price) {
        double band = rates.get("triggerBand").getAsDouble();
        return price >= Market.preClose(s) * (1 - band) && price <= Market.preClose(s) * (1 + band);
    }

    /** Waiting buys fill when the price is at or below their trigger, sell triggers when it is at or above. */
    private void fillTriggers(Account a) {
        for (Iterator<Holding> it = a.entrusts.iterator(); it.hasNext(); ) {
            Holding h = it.next();
            if (Market.price(h.stock) <= h.price) {
                it.remove();
                fill(a, h);
            }
        }
        for (Holding h : new ArrayList<>(a.holdings)) {
            if (h.sellId != null && Market.price(h.stock) >= h.sellPrice) {
                settle(a, h, Market.price(h.stock), "2");
            }
        }
    }

    private void fill(Account a, Holding h) {
        h.price = Market.price(h.stock);
        h.time = now();
        a.holdings.add(h);
    }

    private Object myEntrust(Call c) {
        Account a = account(c);
        List<JsonObject> rows = new ArrayList<>();
        for (Holding h : a.entrusts) {
            rows.add(entrustRow(h));
        }
        return page(c, rows);
    }

    private JsonObject entrustRow(Holding h) {
        JsonObject d = new JsonObject();
        d.addProperty("entrust_id", h.id);
        d.addProperty("stock_code", h.stock.get("code").getAsString());
        d.addProperty("stock_name", h.stock.get("name").getAsString());
        d.addProperty("report_price", String.valueOf(h.price));
        d.addProperty("trade_price", Market.price(h.stock));
        d.addProperty("price", h.price);
        d.addProperty("entrust_amount", String.valueOf(h.amount));
        d.addProperty("balance", String.format("%.2f", h.money));
        d.addProperty("type", 2);
        d.addProperty("remove", "2");
        d.addProperty("old_price", Market.preClose(h.stock));
        d.addProperty("position_type", h.positionType);
        d.addProperty("cost", String.format("%.2f", h.principal + h.fee));
        return d;
    }

    private Object entrustDetail(Call c) {
        String id = c.param("entrust_id", "");
        for (Account a : accounts.values()) {
            fillTriggers(a);
            for (Holding h : a.entrusts) {
                if (h.id.equals(id)) {
                    JsonObject d = entrustRow(h);
                    d.addProperty("entrust_status", "1");
                    d.addProperty("entrust_status_name", "待触发");
                    d.addProperty("report_type", "2");
                    d.addProperty("exchange_type", "点买");
                    return ok("", d);
                }
            }
        }
        return fail(1, "委托不存在或已成交");
    }

    private Object revokeEntrust(Call c) {
        Account a = account(c);
        Holding h = find(a.entrusts, c.param("id"));
        if (h == null) {
            return fail(1, "委托不存在或已成交");
        }
        a.entrusts.remove(h);
        a.balance += h.principal + h.fee;
        flow(a, 3, h.principal + h.fee, h, h.money, h.amount);
        return ok("撤单成功", null);
    }

    /** Changes a trigger (report_type 2, new report_price) or carries it out now (1): a waiting buy or a sell trigger. */
    private Object trigger(Call c) {
        Account a = account(c);
        String id = c.param("entrust_id", "");
        boolean now = "1".equals(c.param("report_type"));
        double price = c.doubleParam("report_price", 0);
        Holding buy = find(a.entrusts, id);
        Holding sell = null;
        for (Holding h : a.holdings) {
            sell = id.equals(h.sellId) ? h : sell;
        }
        if (buy == null && sell == null) {
            return fail(1, "委托不存在或已成交");
        }
        Holding h = buy != null ? buy : sell;
        if (!now && !inBand(h.stock, price)) {
            return fail(1, "您设置的触发价不能超过昨收盘价±8%。");
        }
        if (buy != null && now) {
            a.entrusts.remove(buy);
            fill(a, buy);
            return ok("已按最新价买入", null);
        }
        if (sell != null && now) {
            settle(a, sell, Market.price(sell.stock), "1");
            return ok("已按最新价卖出", null);
        }
        if (buy != null) {
            buy.price = price;
        } else {
            sell.sellPrice = price;
        }
        fillTriggers(a);
        return ok("触发价修改成功", null);
    }

    // ---- holdings, selling and settlement

    private Object sellList(Call c) {
        Account a = account(c);
        List<JsonObject> rows = new ArrayList<>();
        for (Holding h : a.holdings) {
            double profit = profit(h);
            JsonObject d = new JsonObject();
            d.addProperty("stock_code", h.stock.get("code").getAsString());
            d.addProperty("stock_name", h.stock.get("name").getAsString());
            d.addProperty("deposit", String.format("%.2f", h.principal));
            d.addProperty("amount", String.valueOf(h.amount));
            d.addProperty("profit", String.format("%.2f", profit));
            d.addProperty("trading_id", h.id);
            d.addProperty("add_bond_money", String.format("%.2f", Math.max(-profit, h.principal * 0.1)));
            d.addProperty("balance", String.format("%.2f", h.money));
            d.addProperty("float_deposit", String.format("%.2f", h.floatDeposit));
            d.addProperty("defer_day", String.valueOf(h.deferDays));
            d.addProperty("entrust_id", h.sellId == null ? "" : h.sellId);
            d.addProperty("en_status", h.sellId == null ? "0" : "2");
            d.addProperty("trade_price", String.valueOf(Market.price(h.stock)));
            d.addProperty("report_price", h.sellId == null ? "" : String.valueOf(h.sellPrice));
            d.addProperty("status", "1");
            d.addProperty("defer_end", deferEnd(h));
            d.addProperty("buy_price", String.valueOf(h.price));
            d.addProperty("buy_time", h.time);
            d.addProperty("stock_code_no_type", h.stock.get("code").getAsString());
            d.addProperty("is_forbid", "0");
            d.addProperty("position_type", h.positionType);
            d.addProperty("old_price", String.valueOf(Market.preClose(h.stock)));
            d.addProperty("other_type", "1".equals(h.positionType) ? "1" : "0");
            d.addProperty("tonPrincipal", String.format("%.2f", deferCost(h.money)));
            d.addProperty("tonFloat", String.format("%.2f", h.principal + h.floatDeposit + profit));
            d.addProperty("is_auto_deposit", h.autoDeposit);
            rows.add(d);
        }
        return page(c, rows);
    }

    private double profit(Holding h) {
        return Market.round((Market.price(h.stock) - h.price) * h.amount);
    }

    /** The day the deferral ends: deferDays trading days (Monday to Friday) after the buy. */
    private String deferEnd(Holding h) {
        if ("1".equals(h.positionType)) {
            return "";
        }
        java.time.LocalDate day = java.time.LocalDate.parse(h.time.substring(0, 10));
        for (int n = rates.get("deferDays").getAsInt(); n > 0; ) {
            day = day.plusDays(1);
            n -= day.getDayOfWeek().getValue() <= 5 ? 1 : 0;
        }
        return day.toString();
    }

    private Object tradingDetail(Call c) {
        String id = c.param("id", "");
        for (Account a : accounts.values()) {
            fillTriggers(a);
            Holding h = find(a.holdings, id);
            if (h != null) {
                double profit = profit(h);
                double loss = h.principal * rates.get("lossPart").getAsDouble();
                JsonObject d = new JsonObject();
                d.addProperty("trading_id", h.id);
                d.addProperty("stock_code", h.stock.get("code").getAsString());
                d.addProperty("stock_name", h.stock.get("name").getAsString());
                d.addProperty("defer_time", String.valueOf(h.deferDays));
                d.addProperty("defer_day", String.valueOf(h.deferDays));
                d.addProperty("defer_value", String.format("%.2f", deferCost(h.money)));
                d.addProperty("markt_value", String.format("%.2f", Market.price(h.stock) * h.amount));
                d.addProperty("loss_value", String.format("%.2f", -loss));
                d.addProperty("loss_rate", percent(profit / h.money));
                d.addProperty("loss_price", String.format("%.2f", h.price - loss / h.amount));
                d.addProperty("is_forbid", "0");
                d.addProperty("balance", String.format("%.2f", h.money));
                d.addProperty("amount", String.valueOf(h.amount));
                d.addProperty("buy_price", String.valueOf(h.price));
                d.addProperty("trade_price", String.valueOf(Market.price(h.stock)));
                d.addProperty("report_price", h.sellId == null ? "" : String.valueOf(h.sellPrice));
                d.addProperty("buy_time", h.time);
                d.addProperty("defer_end", deferEnd(h));
                d.addProperty("profit", profit);
                d.addProperty("status", "1");
                d.addProperty("float_deposit", String.format("%.2f", h.floatDeposit));
                d.addProperty("position_type", "1".equals(h.positionType) ? "T+1" : "T+N");
                return ok("", d);
            }
        }
        return fail(1, "持仓不存在或已结算");
    }

    /** A sale: at once at the price now (report_type 1) or a sell trigger at report_price (2). */
    private Object sellDo(Call c) {
        Account a = account(c);
        Holding h = find(a.holdings, c.param("trading_id"));
        if (h == null) {
            return fail(1, "持仓不存在或已结算");
        }
        if ("2".equals(c.param("report_type"))) {
            double price = c.doubleParam("report_price", 0);
            if (!inBand(h.stock, price)) {
                return fail(1, "您设置的触发价不能超过昨收盘价±8%。");
            }
            h.sellId = String.valueOf(ids.incrementAndGet());
            h.sellPrice = price;
            fillTriggers(a);
            return ok("点卖委托已提交", null);
        }
        JsonObject s = settle(a, h, Market.price(h.stock), "1");
        return ok("点卖成功，结算" + s.get("accounts").getAsString() + "元", null);
    }

    /**
     * Settles a holding at the price: a profit is shared (the user's part by userShare), a loss is borne by the
     * deposit and goes no further; the deposit and that result go back to the balance.
     */
    private JsonObject settle(Account a, Holding h, double price, String sellType) {
        double income = Market.round((price - h.price) * h.amount);
        double deposit = h.principal + h.floatDeposit;
        double share = income > 0 ? Market.round(income * rates.get("userShare").getAsDouble()) : Math.max(income, -deposit);
        double back = Market.round(deposit + share);
        a.holdings.remove(h);
        a.balance += back;
        JsonObject s = new JsonObject();
        s.addProperty("trading_id", h.id);
        s.addProperty("user_id", a.userId);
        s.addProperty("user_name", Users.byId(a.userId) == null ? "" : Users.byId(a.userId).get("name").getAsString());
        s.addProperty("report_time", h.time);
        s.addProperty("position_type", h.positionType);
        s.addProperty("defer_day", String.valueOf(h.deferDays));
        s.addProperty("stock_code", h.stock.get("code").getAsString());
        s.addProperty("stock_name", h.stock.get("name").getAsString());
        s.addProperty("balance", String.format("%.2f", h.money));
        s.addProperty("fee", String.format("%.2f", h.fee));
        s.addProperty("deposit", String.format("%.2f", h.principal));
        s.addProperty("amount", String.valueOf(h.amount));
        s.addProperty("buy_type", h.buyType);
        s.addProperty("sell_type", sellType);
        s.addProperty("buy_price", String.valueOf(h.price));
        s.addProperty("buy_time", h.time);
        s.addProperty("sell_price", String.valueOf(price));
        s.addProperty("sell_time", now());
        s.addProperty("income_balance", String.format("%.2f", income));
        s.addProperty("prefit_balance", String.format("%.2f", share));
        s.addProperty("asset_name", "点点赚投资人");
        s.addProperty("accounts", String.format("%.2f", back));
        s.addProperty("float_deposit", String.format("%.2f", h.floatDeposit));
        a.settlements.add(0, s);
        flow(a, 4, back, h, h.money, h.amount);
        return s;
    }

    private Object settleDetail(Call c) {
        Account a = account(c);
        for (JsonObject s : a.settlements) {
            if (s.get("trading_id").getAsString().equals(c.param("trading_id"))) {
                return ok("", s);
            }
        }
        return fail(1, "结算记录不存在");
    }

    /** T+1 to T+N: the holding is deferred, one day's defer fee is charged (status 9 when the balance is short). */
    private Object convertToN(Call c) {
        Account a = account(c);
        Holding h = find(a.holdings, c.param("id"));
        if (h == null || !"1".equals(h.positionType)) {
            return fail(1, "该持仓不能转为T+N");
        }
        double cost = deferCost(h.money);
        if (a.balance < cost) {
            return fail(9, "账户余额不足，请充值");
        }
        a.balance -= cost;
        h.positionType = "9";
        h.deferDays++;
        flow(a, 5, -cost, h, h.money, h.amount);
        return ok("已转为T+N，扣递延费" + String.format("%.2f", cost) + "元", null);
    }

    private Object addDeposit(Call c) {
        Account a = account(c);
        Holding h = find(a.holdings, c.param("id"));
        double money = c.doubleParam("money", 0);
        if (h == null || money <= 0) {
            return fail(1, "追加保证金失败");
        }
        if (a.balance < money) {
            return fail(9, "账户余额不足，请充值");
        }
        a.balance -= money;
        h.floatDeposit += money;
        return ok("追加保证金成功", null);
    }

    private Object setAutoDeposit(Call c) {
        Holding h = find(account(c).holdings, c.param("id"));
        if (h == null) {
            return fail(1, "持仓不存在或已结算");
        }
        h.autoDeposit = "1".equals(c.param("is_auto")) ? "1" : "0";
        return ok("1".equals(h.autoDeposit) ? "已开启自动追加保证金" : "已关闭自动追加保证金", null);
    }

    // ---- flows

    private void flow(Account a, int type, double money, Holding h, double balance, int amount) {
        JsonObject f = new JsonObject();
        f.addProperty("user_id", a.userId);
        f.addProperty("item_id", String.valueOf(ids.incrementAndGet()));
        f.addProperty("type", String.valueOf(type));
        f.addProperty("type_name", FLOW_NAMES[type]);
        f.addProperty("money", String.format("%.2f", money));
        f.addProperty("last_money", String.format("%.2f", a.balance));
        f.addProperty("add_time", now());
        f.addProperty("stock_code", h == null ? "" : h.stock.get("code").getAsString());
        f.addProperty("stock_name", h == null ? "" : h.stock.get("name").getAsString());
        f.addProperty("balance", String.format("%.2f", balance));
        f.addProperty("amount", String.valueOf(amount));
        a.flows.add(0, f);
    }

    private Object flows(Call c) {
        String type = c.param("type", "");
        String from = c.param("start_time", "");
        String to = c.param("end_time", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : account(c).flows) {
            String day = f.get("add_time").getAsString().substring(0, 10);
            if ((type.isEmpty() || type.equals(f.get("type").getAsString()))
                    && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                rows.add(f);
            }
        }
        return page(c, rows);
    }

    private Object flowDetail(Call c) {
        for (Account a : accounts.values()) {
            for (JsonObject f : a.flows) {
                if (f.get("item_id").getAsString().equals(c.param("item_id"))) {
                    return ok("", f);
                }
            }
        }
        return fail(1, "流水不存在");
    }

    // ---- bank card, withdrawal, recharge

    private Object cardManage(Call c) {
        Account a = account(c);
        String act = c.param("act", "");
        if ("delete".equals(act)) {
            a.card = null;
            return ok("银行卡已删除", null);
        }
        if ("default".equals(act)) {
            return a.card == null ? fail(1, "银行卡不存在") : ok("已设为默认银行卡", null);
        }
        JsonObject bank = Seed.find(seed.getAsJsonArray("banks"), "bank_id", c.param("bank_id", c.param("card_id", "")));
        String number = c.param("card", "");
        if (bank == null || !number.matches("\\d{16,19}")) {
            return fail(1, "开户银行或银行卡号不正确");
        }
        if (a.card != null) {
            return fail(9, "已绑定银行卡" + a.card.get("card_text").getAsString() + "，请先删除");
        }
        JsonObject card = new JsonObject();
        card.addProperty("card_id", String.valueOf(ids.incrementAndGet()));
        card.addProperty("card", number);
        card.addProperty("name", bank.get("name").getAsString());
        card.addProperty("code", bank.get("code").getAsString());
        card.addProperty("card_text", bank.get("name").getAsString() + "(尾号" + number.substring(number.length() - 4) + ")");
        card.addProperty("mobile", c.param("mobile", ""));
        card.addProperty("is_default", "1");
        card.addProperty("last_charge_time", "");
        card.addProperty("area_name", "");
        card.addProperty("city_id", c.param("city_id", ""));
        a.card = card;
        return ok("银行卡添加成功", null);
    }

    private Object withdraw(Call c) {
        Account a = account(c);
        double money = c.doubleParam("money", 0);
        if (a.card == null || !a.card.get("card_id").getAsString().equals(c.param("card_id"))) {
            return fail(1, "请先添加银行卡");
        }
        if (a.withdrawPassword.isEmpty() || !a.withdrawPassword.equals(c.param("password"))) {
            return fail(1, "提现密码错误");
        }
        if (!c.param("code", "").equals(codes.get(a.mobile))) {
            return fail(1, "验证码错误");
        }
        if (money <= 0 || money > a.balance) {
            return fail(1, "可提现金额不足");
        }
        a.balance -= money;
        a.card.addProperty("city_id", c.param("city_id", ""));
        JsonObject w = new JsonObject();
        w.addProperty("money", String.format("%.2f", money));
        w.addProperty("card_text", a.card.get("card_text").getAsString());
        w.addProperty("add_time", now());
        w.addProperty("status", "处理中");
        a.withdrawals.add(0, w);
        flow(a, 2, -money, null, 0, 0);
        return ok("提现申请已提交", null);
    }

    /** A recharge order for the payment plug-in; nothing is paid, so the balance stays. */
    private Object charge(Call c) {
        Account a = account(c);
        double amount = c.doubleParam("amount", 0);
        if (a.card == null || !a.card.get("card_id").getAsString().equals(c.param("card_id"))) {
            return fail(1, "请先添加银行卡");
        }
        if (amount < 0.01) {
            return fail(1, "充值金额必须大于等于0.01元");
        }
        JsonObject order = new JsonObject();
        order.addProperty("no_order", "R" + ids.incrementAndGet());
        order.addProperty("money_order", String.format("%.2f", amount));
        order.addProperty("user_id", a.userId);
        order.addProperty("card_no", a.card.get("card").getAsString());
        order.addProperty("bank_code", c.param("payment", ""));
        JsonObject d = new JsonObject();
        d.addProperty("order", order.toString());
        return ok("", d);
    }

    // ---- helpers

    private JsonObject option(double money) {
        for (JsonElement e : seed.getAsJsonArray("options")) {
            if (e.getAsJsonObject().get("money").getAsDouble() == money) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private double principal(double money) {
        return Market.round(money * rates.get("depositRate").getAsDouble());
    }

    private double fee(double money) {
        return Market.round(money * rates.get("feeRate").getAsDouble());
    }

    private double deferCost(double money) {
        return Market.round(money * rates.get("deferRate").getAsDouble());
    }

    private static Holding find(List<Holding> list, String id) {
        for (Holding h : list) {
            if (h.id.equals(id)) {
                return h;
            }
        }
        return null;
    }

    private JsonArray list(String key, String parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            if (parent == null || parent.equals(e.getAsJsonObject().get("parent_id").getAsString())) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    /** The seed's notices of that type, or the one with that id. */
    private List<JsonObject> notices(String type, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if ((type == null || type.equals(n.get("type").getAsString()))
                    && (id == null || id.equals(n.get("notice_id").getAsString()))) {
                out.add(n.deepCopy());
            }
        }
        return out;
    }

    private static Object page(Call c, List<JsonObject> rows) {
        int page = Math.max(1, c.intParam("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) {
            data.add(rows.get(i));
        }
        JsonObject r = ok("", data);
        r.addProperty("count", rows.size());
        r.addProperty("page", page);
        r.addProperty("allPage", (rows.size() + PAGE - 1) / PAGE);
        return r;
    }

    private static JsonObject ok(String info, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("info", info);
        if (data != null) {
            r.add("data", data);
        }
        return r;
    }

    private static JsonObject fail(int status, String info) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("info", info);
        return r;
    }

    private static double money(double v) {
        return Market.round(v);
    }

    private static String percent(double v) {
        return String.format("%.0f%%", v * 100);
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(Market.ZONE);
        return f.format(new Date());
    }
}
