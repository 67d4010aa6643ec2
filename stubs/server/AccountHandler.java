// Stand-in of the app's servers (see StandIn): the account area: the app's own API (Statics.URL_PHP names) for the start's domain config, ad and version check, log-in, register, passwords, profile, share, settings and advice.
// FINDIP_URL (/ip/info) answers the caller's address and the place that the seed's "ips" table gives it.
// Replies follow the app's beans (status 0 = done, else info is the message shown). A code "sent" by sendMessage is
// the last four digits of the number or address it goes to (zeros in front), as the stand-in has no SMS or mail.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class AccountHandler implements StandIn.Area {
    private static final String API = "/Home/APP/";
    private static final JsonObject SEED = Seed.read("account.json").getAsJsonObject();

    /** Codes sent in this run: the address (mobile or e-mail) -> code. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    @Override
    public void register(Router router) {
        router.route(API + "getConfig", c -> ok("", config()));
        router.route(API + "getConfigCopy", c -> ok("", config()));
        router.route("/ip/info", c -> ipInfo(c.address()));
        router.route(API + "indexAd", c -> ok("获取成功", absolute(SEED.getAsJsonObject("ad").deepCopy(), "url", "image")));
        router.route("/static/ad/*", c -> picture(c.name()));
        router.route(API + "version", this::version);
        router.route(API + "position", c -> ok("", absoluteAll(SEED.getAsJsonArray("position").deepCopy(), "url")));
        router.route(API + "language", c -> ok("", SEED.getAsJsonObject("language")));
        router.route(API + "login", this::login);
        router.route(API + "sendMessage", this::sendMessage);
        router.route(API + "telLoginReg", this::telLoginReg);
        router.route(API + "checkUsername", c -> Users.find("name", c.param("userName")) != null
                ? fail("该用户名已被注册") : ok("用户名可以使用", null));
        router.route(API + "checkCode", c -> {
            JsonObject u = user(c);
            return u == null ? fail("用户不存在") : codeOk(u, c.param("checkCode")) ? ok("验证成功", null) : fail("验证码错误");
        });
        router.route(API + "bindInfo", this::bindInfo);
        router.route(API + "newfindPassword", this::findPassword);
        router.route(API + "setPassword", c -> {
            JsonObject u = user(c);
            if (u == null) {
                return fail("用户不存在");
            }
            u.addProperty("password", c.param("password"));
            return ok("密码设置成功", null);
        });
        router.route(API + "modifyPassword", c -> {
            JsonObject u = user(c);
            if (u == null) {
                return fail("用户不存在");
            }
            if (!str(u, "password").equals(c.param("oldpw"))) {
                return fail("原密码错误");
            }
            u.addProperty("password", c.param("newpw"));
            return ok("密码修改成功", null);
        });
        router.route(API + "myUserInfo", c -> {
            JsonObject u = user(c);
            return u == null ? fail("用户不存在") : ok("", info(u));
        });
        router.route(API + "myLogininfo", this::centerInfo);
        router.route(API + "logout", c -> {
            JsonObject u = user(c);
            if (u != null) {
                u.remove("token");
            }
            return ok("退出成功", null);
        });
        router.route(API + "upload_avatar", this::uploadAvatar);
        router.route(API + "updateUserInfo", c -> {
            JsonObject u = user(c);
            if (u == null) {
                return fail("用户不存在");
            }
            u.addProperty("ipinfo", c.param("ipinfo"));
            return ok("", null);
        });
        router.route(API + "getProvince", c -> ok("", byLetter(SEED.getAsJsonArray("provinces"), "py_sort", null)));
        router.route(API + "getSchool", c -> ok("", byLetter(SEED.getAsJsonArray("schools"), "prefix",
                c.param("province_id"))));
        router.route(API + "campMy", c -> {
            JsonObject data = new JsonObject();
            List<JsonElement> camps = new ArrayList<>();
            for (JsonElement id : list(user(c), "camps")) {
                JsonObject camp = Seed.find(SEED.getAsJsonArray("camps"), "web_id", id.getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("name", str(camp, "name"));
                o.addProperty("type", "camp");
                o.addProperty("mode", String.valueOf(mode(camp)));
                o.addProperty("url", campUrl(camp));
                o.addProperty("cover", StandIn.URL + str(camp, "cover"));
                camps.add(o);
            }
            data.addProperty("count", camps.size());
            data.add("list", page(camps, c.intParam("page", 1)));
            return ok("", data);
        });
        router.route(API + "Camp", c -> camps(c, true));
        router.route(API + "HomeSecond", c -> camps(c, false));
        router.route("/static/camp/*", c -> picture(c.name()));
        router.route("/m/*", this::page);
        router.route(API + "feedBack", this::feedBack);
        router.route(API + "feedBackList", this::feedBackList);
        router.route(API + "shareStats", c -> ok("", null));
    }

    // ---- start -------------------------------------------------------------------------------------------------

    /**
     * The domain config: each address of the seed is joined to the stand-in's host and port in the form its callers
     * join it, so that each call reaches a single-slash path (APP_ZUAN_URL, the click-to-win domain, is the host and
     * port alone: it is joined with "/Home/App/..."); a switch is sent as it is.
     */
    private static JsonObject config() {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : SEED.getAsJsonObject("config").entrySet()) {
            boolean isSwitch = e.getValue().getAsJsonPrimitive().isBoolean();
            out.addProperty(e.getKey(), (isSwitch ? "" : StandIn.ORIGIN) + e.getValue().getAsString());
        }
        return out;
    }

    /** FINDIP_URL: the address information of the caller's address, from the seed's table (the address alone if none). */
    private static JsonObject ipInfo(String address) {
        JsonObject found = Seed.find(SEED.getAsJsonArray("ips"), "ip", address);
        JsonObject out = found == null ? new JsonObject() : found.deepCopy();
        out.addProperty("ip", address);
        return out;
    }

    /** The ad's picture: a plain PNG drawn for its name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xC0000000 | name.hashCode() & 0xFFFFFF, true));
        g.fillRect(0, 0, 360, 640);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The update offer: shown when the stand-in's latest version is newer than the version the app sends. */
    private Object version(Call c) {
        JsonObject v = SEED.getAsJsonObject("version");
        String current = c.param("version", "0");
        JsonObject android = new JsonObject();
        android.addProperty("status", compare(str(v, "latest"), current) > 0 ? 0 : 1);
        android.addProperty("isforce", compare(str(v, "force_below"), current) > 0 ? "yes" : "no");
        android.addProperty("submit_version", str(v, "latest"));
        android.addProperty("new_function", str(v, "new_function"));
        android.addProperty("url", StandIn.URL + str(v, "apk"));
        JsonObject data = new JsonObject();
        data.add("android", android);
        return ok("", data);
    }

    /** Compares dotted version numbers ("1.10.0" > "1.9.2"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /**
     * A plain page of the seed under /m/ (its title, then its paragraphs, and its script prints the title); a camp's
     * (Camp/lLesson?id=) from that camp.
     */
    private Object page(Call c) {
        String name = c.path.substring("/m/".length());
        JsonObject camp = name.equals("Camp/lLesson") ? Seed.find(SEED.getAsJsonArray("camps"), "web_id", c.param("id")) : null;
        JsonArray page = camp != null ? campPage(camp) : SEED.getAsJsonObject("pages").getAsJsonArray(name);
        if (page == null) {
            return Router.Reply.text(404, "no page " + c.path);
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + page.get(0).getAsString()
                + "</title></head><body><h3>" + page.get(0).getAsString() + "</h3>");
        for (int i = 1; i < page.size(); i++) {
            html.append("<p>").append(page.get(i).getAsString()).append("</p>");
        }
        return html.append("<script>console.log(").append(Router.GSON.toJson(page.get(0).getAsString()))
                .append(");</script></body></html>").toString();
    }

    // ---- training camps ----------------------------------------------------------------------------------------

    /**
     * The training tab: the head (Camp: the camps not yet closed, the first one shown large, and the sign-ups of the
     * users as its news) or the list of every camp (HomeSecond); each with its count of users signed up, and
     * "已报名" for the user who asks when he is one of them.
     */
    private static Object camps(Call c, boolean head) {
        JsonObject me = user(c);
        JsonArray xly = new JsonArray();
        JsonArray news = new JsonArray();
        for (JsonElement e : SEED.getAsJsonArray("camps")) {
            JsonObject camp = e.getAsJsonObject();
            if (head && mode(camp) == 3) {
                continue;
            }
            int members = 0;
            for (JsonObject u : new ArrayList<>(Users.ALL)) {
                if (list(u, "camps").contains(camp.get("web_id"))) {
                    members++;
                    JsonObject n = new JsonObject();
                    n.addProperty("username", str(u, "nickname"));
                    n.addProperty("content", str(u, "nickname") + " 报名了" + str(camp, "name"));
                    n.addProperty("url", campUrl(camp));
                    news.add(n);
                }
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"web_id", "group_id", "name", "money", "original_price", "camp_target", "u_user_name"}) {
                o.addProperty(f, str(camp, f));
            }
            o.addProperty("member_quantity", String.valueOf(members));
            o.addProperty("buttonTag", list(me, "camps").contains(camp.get("web_id")) ? "已报名" : "立即报名");
            o.addProperty("xly_url", campUrl(camp));
            o.addProperty("u_group_cover", StandIn.URL + str(camp, "cover"));
            xly.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("xly_list", xly);
        if (head) {
            data.add("news", news);
        }
        return ok("", data);
    }

    /** The home's 训练营 grid (niuren_xly_niugu's xly): the camps the training tab lists, in the fields the grid reads. */
    @SuppressWarnings("unchecked")
    static JsonArray homeCamps(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : ((JsonObject) ((Map<String, Object>) camps(c, false)).get("data")).getAsJsonArray("xly_list")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("cover", o.get("u_group_cover").getAsString());
            o.addProperty("detail_url", o.get("xly_url").getAsString());
            o.addProperty("introduction", o.get("camp_target").getAsString());
            o.addProperty("box_flag", "0");
            out.add(o);
        }
        return out;
    }

    /** 1 not yet open, 2 open, 3 closed: today against the camp's start and end (yyyy-MM-dd). */
    private static int mode(JsonObject camp) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return today.compareTo(str(camp, "start")) < 0 ? 1 : today.compareTo(str(camp, "end")) <= 0 ? 2 : 3;
    }

    /** A camp's page: its name, its lessons and teacher, its period and its price. */
    private static JsonArray campPage(JsonObject camp) {
        JsonArray page = new JsonArray();
        page.add(str(camp, "name"));
        page.add("课程：" + str(camp, "camp_target") + "（" + str(camp, "u_user_name") + "带领）");
        page.add("开营：" + str(camp, "start") + " 至 " + str(camp, "end"));
        page.add(String.format("报名：￥%s元（原价 %s元）", str(camp, "money"), str(camp, "original_price")));
        return page;
    }

    private static String campUrl(JsonObject camp) {
        return StandIn.URL + "m/Camp/lLesson?id=" + str(camp, "web_id");
    }

    // ---- log-in and register -----------------------------------------------------------------------------------

    private Object login(Call c) {
        if (!c.param("flag", "").isEmpty()) {
            return fail("第三方账号未绑定");
        }
        String name = c.param("user_name", "");
        JsonObject u = Users.find("name", name);
        u = u != null ? u : Users.find("phone", name);
        u = u != null ? u : Users.find("email", name);
        if (u == null || !str(u, "password").equals(c.param("password"))) {
            return fail("用户名或密码错误");
        }
        return ok("登录成功", session(u));
    }

    /** Signs the user in: a new token, and the log-in data the app keeps (LoginBean.DataBean). */
    private static synchronized JsonObject session(JsonObject u) {
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject d = new JsonObject();
        d.addProperty("digitalid", str(u, "id"));
        d.addProperty("userName", str(u, "name"));
        d.addProperty("nickName", str(u, "nickname"));
        d.addProperty("avatar", str(u, "avatar"));
        d.addProperty("token", str(u, "token"));
        d.addProperty("viewPage", "0");
        JsonArray groups = new JsonArray();
        groups.add(u.has("group") ? u.get("group") : SEED.get("group"));
        d.add("groups", groups);
        return d;
    }

    /**
     * Codes by type: 1 register, 7 phone log-in, 2/6 bind a new phone/e-mail (to the number sent), 3 forgotten
     * password (to a known user), 4/5 change the bound phone/e-mail (to the user's own).
     */
    private Object sendMessage(Call c) {
        String type = c.param("type", "");
        String to = c.param("mobile", c.param("email", ""));
        JsonObject u = user(c);
        if (u != null && to.isEmpty()) {
            to = "5".equals(type) ? str(u, "email") : str(u, "phone");
        }
        if (to.isEmpty()) {
            return fail("请输入手机号或邮箱");
        }
        boolean known = Users.find("phone", to) != null || Users.find("email", to) != null
                || Users.find("name", to) != null;
        if (("1".equals(type) || "2".equals(type) || "6".equals(type)) && known) {
            return fail("该账号已被注册");
        }
        if ("3".equals(type) && !known) {
            return fail("该账号不存在");
        }
        String digits = ("0000" + to.replaceAll("\\D", ""));
        codes.put(to, digits.substring(digits.length() - 4));
        System.out.println("STAND-IN code for " + to + ": " + codes.get(to));
        return ok("验证码已发送", null);
    }

    private boolean codeOk(String to, String code) {
        return code != null && !to.isEmpty() && code.equals(codes.get(to));
    }

    /** A code sent to the user's own phone or e-mail. */
    private boolean codeOk(JsonObject u, String code) {
        return codeOk(str(u, "phone"), code) || codeOk(str(u, "email"), code);
    }

    /** Register by phone (type 1: step 1 mobile and code, 2 password, 3 nickname) or log in by phone (type 7). */
    private Object telLoginReg(Call c) {
        String step = c.param("step", "1");
        if (!"1".equals(step)) {
            JsonObject u = user(c);
            if (u == null) {
                return fail("用户不存在");
            }
            if ("2".equals(step)) {
                u.addProperty("password", c.param("password", ""));
                return ok("密码设置成功", null);
            }
            if (nickTaken(u, c.param("nick", ""))) {
                return fail("该昵称已被使用");
            }
            u.addProperty("nickname", c.param("nick", ""));
            return ok("注册成功", null);
        }
        String mobile = c.param("mobile", "");
        if (!codeOk(mobile, c.param("checkCode"))) {
            return fail("验证码错误");
        }
        JsonObject u = Users.find("phone", mobile);
        if (u != null && "1".equals(c.param("type"))) {
            return fail("该账号已被注册");
        }
        if (u == null) {
            u = new JsonObject();
            u.addProperty("name", mobile);
            u.addProperty("password", "");
            u.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
            u.addProperty("phone", mobile);
            u.addProperty("email", "");
            Users.add(u);
        }
        codes.remove(mobile);
        return ok("登录成功", session(u));
    }

    // ---- passwords and profile ---------------------------------------------------------------------------------

    private Object findPassword(Call c) {
        String to = c.param("mobile", "");
        JsonObject u = Users.find("phone", to);
        u = u != null ? u : Users.find("email", to);
        if (u == null) {
            return fail("该账号不存在");
        }
        if (!codeOk(to, c.param("checkCode"))) {
            return fail("验证码错误");
        }
        codes.remove(to);
        u.addProperty("password", c.param("password", ""));
        return ok("密码重置成功", null);
    }

    /** Sets what the request carries: nick, introduction, or a new phone/e-mail with the code sent to it. */
    private Object bindInfo(Call c) {
        JsonObject u = user(c);
        if (u == null) {
            return fail("用户不存在");
        }
        String[][] fields = {{"mobile", "phone"}, {"email", "email"}};
        for (String[] f : fields) {
            String to = c.param(f[0]);
            if (to != null) {
                if (!codeOk(to, c.param("checkCode"))) {
                    return fail("验证码错误");
                }
                codes.remove(to);
                u.addProperty(f[1], to);
                return ok("绑定成功", info(u));
            }
        }
        if (c.param("nick") != null) {
            if (nickTaken(u, c.param("nick"))) {
                return fail("该昵称已被使用");
            }
            u.addProperty("nickname", c.param("nick"));
        }
        if (c.param("introduction") != null) {
            u.addProperty("introduction", c.param("introduction"));
        }
        return ok("修改成功", info(u));
    }

    /** Whether another user has that nickname. */
    private static boolean nickTaken(JsonObject u, String nick) {
        return Users.find("nickname", nick) != null && !nick.equals(str(u, "nickname"));
    }

    /** Saves as avatar the picture the OSS stand-in holds (picture: the upload's OssCallBackResult info). */
    private Object uploadAvatar(Call c) {
        JsonObject u = user(c);
        if (u == null) {
            return fail("用户不存在");
        }
        String key = OssHandler.picture(c);
        if (!OssHandler.has(key)) {
            return fail("图片未上传");
        }
        u.addProperty("avatar", OssHandler.url(key));
        JsonObject d = new JsonObject();
        d.addProperty("avatar", str(u, "avatar"));
        return ok("上传成功", d);
    }

    /** The profile as MyInfoBean reads it. */
    private static JsonObject info(JsonObject u) {
        JsonObject d = new JsonObject();
        d.addProperty("digitalid", u.get("id").getAsInt());
        d.addProperty("avatar", str(u, "avatar"));
        d.addProperty("nick", str(u, "nickname"));
        d.addProperty("userName", str(u, "name"));
        d.addProperty("introduction", str(u, "introduction"));
        d.addProperty("email", str(u, "email"));
        d.addProperty("mobile", str(u, "phone"));
        return d;
    }

    /** The mine screen's figures (MyCenterInfoDataBean): counts of what the user's record and watch list hold. */
    private Object centerInfo(Call c) {
        JsonObject u = user(c);
        if (u == null) {
            return fail("用户不存在");
        }
        JsonObject d = info(u);
        d.remove("digitalid");
        int[] counts = SocialHandler.counts(str(u, "id"));
        d.addProperty("follows", String.valueOf(counts[0]));
        d.addProperty("fans", String.valueOf(counts[1]));
        d.addProperty("threads", String.valueOf(counts[2]));
        d.addProperty("zixuangu", String.valueOf(TradeHandler.watchList(str(u, "id")).size()));
        d.addProperty("shareApp", StandIn.URL + "m/share?uid=" + str(u, "id"));
        d.addProperty("myContest", StandIn.URL + "m/myContest?uid=" + str(u, "id"));
        // 在线学习: the seed's study page; touched, it opens the lessons of the camp the user signed up for last (none: no link)
        List<JsonElement> camps = list(u, "camps");
        JsonObject study = new JsonObject();
        study.addProperty("h5_url", StandIn.URL + "m/study");
        study.addProperty("btn_url", camps.isEmpty() ? "" : campUrl(Seed.find(SEED.getAsJsonArray("camps"), "web_id",
                camps.get(camps.size() - 1).getAsString())));
        d.add("study", study);
        return ok("", d);
    }

    /** A list grouped under its first letters, in letter order (the province and school pickers read this). */
    private static JsonObject byLetter(JsonArray all, String letterField, String areaId) {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (areaId == null || areaId.equals(str(o, "area_id"))) {
                groups.computeIfAbsent(str(o, letterField), k -> new JsonArray()).add(o);
            }
        }
        JsonObject out = new JsonObject();
        groups.forEach(out::add);
        return out;
    }

    // ---- advice ------------------------------------------------------------------------------------------------

    private Object feedBack(Call c) {
        JsonObject u = user(c);
        if (u == null) {
            return fail("请先登录");
        }
        if (c.param("content", "").trim().isEmpty()) {
            return fail("请输入您需要咨询的问题");
        }
        JsonObject advice = new JsonObject();
        advice.addProperty("content", c.param("content"));
        advice.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        advice.addProperty("reply", "");
        synchronized (u) {
            if (!u.has("advice")) {
                u.add("advice", new JsonArray());
            }
            u.getAsJsonArray("advice").add(advice);
        }
        return ok("提交成功，我们会尽快回复您", null);
    }

    /** The user's advice, newest first, ten a page. */
    private Object feedBackList(Call c) {
        List<JsonElement> all = list(user(c), "advice");
        Collections.reverse(all);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", 0);
        out.put("info", "");
        out.put("count", all.size());
        out.put("data", page(all, c.intParam("page", 1)));
        return out;
    }

    // ---- helpers -----------------------------------------------------------------------------------------------

    /** The user the request names by user_id (the app's digitalid), else by its token. */
    private static JsonObject user(Call c) {
        JsonObject u = Users.byId(c.param("user_id"));
        return u != null ? u : c.param("token", "").isEmpty() ? null : Users.find("token", c.param("token"));
    }

    /** A list the user's record holds (empty for nobody or none). */
    private static List<JsonElement> list(JsonObject u, String field) {
        List<JsonElement> out = new ArrayList<>();
        if (u != null && u.has(field)) {
            u.getAsJsonArray(field).forEach(out::add);
        }
        return out;
    }

    /** Page n (from 1) of a list, ten a page. */
    private static JsonArray page(List<JsonElement> all, int n) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(1, n) - 1) * 10; i < Math.min(all.size(), Math.max(1, n) * 10); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject absolute(JsonObject o, String... fields) {
        for (String f : fields) {
            o.addProperty(f, StandIn.URL + str(o, f));
        }
        return o;
    }

    private static JsonArray absoluteAll(JsonArray list, String field) {
        list.forEach(e -> absolute(e.getAsJsonObject(), field));
        return list;
    }

    private static Map<String, Object> ok(String info, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", 0);
        out.put("info", info);
        out.put("data", data);
        return out;
    }

    private static Map<String, Object> fail(String info) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", 1);
        out.put("info", info);
        return out;
    }
}
