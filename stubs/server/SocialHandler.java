// Stand-in of the app's servers (see StandIn): the social area: contests, experts, users and follows, community, Q&A, messages and push.
// State: the records of social.json, changed by the requests of the run. People are the users of Users and the
// experts of the seed; every profit figure is computed from holdings and cash at Market's prices.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public final class SocialHandler implements StandIn.Area {
    private static final String APP = "/Home/APP/";
    private static final int PAGE = 20;
    /** The training group (trade.json's first): a person's own account trades there, as the app users' accounts do. */
    private static final JsonObject TRAINING = Seed.list("trade.json", "groups").get(0).getAsJsonObject();
    /** The day the seed's people opened their own accounts (their first trade). */
    private static final String OPENED = "2026-01-05";

    private final JsonObject seed = dated(Seed.read("social.json").getAsJsonObject());
    private final JsonArray experts = seed.getAsJsonArray("experts");
    private final JsonArray follows = seed.getAsJsonArray("follows");
    private final JsonArray contests = seed.getAsJsonArray("contests");
    private final JsonArray threads = seed.getAsJsonArray("threads");
    private final JsonArray questions = seed.getAsJsonArray("questions");
    private final JsonArray favorites = new JsonArray();
    private final JsonArray likes = new JsonArray();
    private final JsonArray appointments = new JsonArray();
    private final Map<String, JsonObject> pushSettings = new HashMap<>();
    /** 关注设置 per pair (user "|" the one he set them for). */
    private final Map<String, JsonObject> concernSettings = new HashMap<>();
    private int nextId = 10000;
    private Router router;
    /** The running area: the trade area reads a contest's capital from it, the account area the follow counts. */
    private static SocialHandler running;

    @Override
    public void register(Router router) {
        running = this;
        this.router = router;
        // contests
        on(router, "group", c -> contestList(c, x -> c.param("groupName") == null
                || text(x, "name").contains(c.param("groupName")), byId(), c.param("groupName", "")));
        on(router, "hotGroup", c -> contestList(c, x -> true,
                Comparator.comparingInt((JsonObject x) -> -x.getAsJsonArray("members").size()), null));
        // status 1-3 the user's contests in that state; 0 and 4 (the 切换 list) all of them
        on(router, "userGroup", c -> contestList(c, x -> member(x, c.param("user_id")) != null
                && (c.intParam("status", 0) % 4 == 0 || c.intParam("status", 0) == statusInt(x)), byId(), null));
        on(router, "tradeAllGroup", c -> contestList(c, x -> inArea(c, x) && (c.intParam("type", 0) == 0
                || c.intParam("type", 0) == statusInt(x)), byId(), null));
        on(router, "tradeGroupNew", this::switchList);
        on(router, "hotSearchContest", c -> {
            JsonArray hot = names(contests, "name", 5);
            for (int i = 0; i < hot.size(); i++) {
                // a hot contest opens its page, as a found one does
                hot.get(i).getAsJsonObject().addProperty("url", detailUrl(contests.get(i).getAsJsonObject()));
            }
            return list(hot);
        });
        on(router, "quickScreeningTag", c -> list(names(contests, "name", 3)));
        on(router, "tradeGroup", this::myContests);
        on(router, "tradeRank", this::contestLeaders);
        on(router, "groupDetail", this::contestDetail);
        on(router, "grouprank", this::contestRank);
        on(router, "joinUserGroup", this::join);
        on(router, "quitGroup", this::quit);
        on(router, "addGroup", this::createContest);
        on(router, "groupNotice", this::contestNotices);
        on(router, "mnuserItem", this::members);
        on(router, "setMnuser", this::setMember);
        on(router, "groupPermi", this::permissions);
        on(router, "setPermi", this::setPermissions);
        on(router, "upload_groupLogo", this::contestLogo);
        // experts
        on(router, "niuren", this::expertRanking);
        for (String name : new String[]{"renqi", "yinglilv", "active_niuren", "wenjian_niuren", "recommend_niuren"}) {
            on(router, name, this::expertList);
        }
        on(router, "people_search_tag", c -> list(rapidTags()));
        on(router, "niurenEntrust", this::expertBuys);
        on(router, "niugu", this::expertStocks);
        on(router, "filterNiuren", this::screenExperts);
        chain(router, "search", c -> "2".equals(c.param("type")) ? searchExperts(c) : null);
        chain(router, "newsearch", this::newSearch);
        chain(router, "searchhistory", this::searchHistory);
        // users
        on(router, "userDetail", this::userDetail);
        on(router, "homePageTradingInfo", this::tradingInfo);
        on(router, "newZst", this::rateChart);
        on(router, "zst", this::rateChart);
        on(router, "HomepagePk", this::pk);
        // an expert's practice account (userid "groupXid"); the trade area answers for the app's users
        chain(router, "tradeUserinfo", c -> expertId(c) == null ? null : tradingInfo(c));
        chain(router, "stockPosition", c -> expertId(c) == null ? null : positions(c, accountIn(c.param("userid"))));
        chain(router, "allEntrust", c -> expertId(c) == null ? null : entrusts(c, accountIn(c.param("userid"))));
        chain(router, "clearPosition", c -> expertId(c) == null ? null : paged(c, new JsonArray()));
        chain(router, "stockDetail", c -> expertId(c) == null ? null : stockDetail(c, accountIn(c.param("userid"))));
        on(router, "addConcern", this::follow);
        on(router, "removeConcern", this::unfollow);
        on(router, "myConcern", c -> followList(c, true));
        on(router, "myFans", c -> followList(c, false));
        on(router, "pushLog", this::tracking);
        on(router, "onekeyconcern", this::followAll);
        on(router, "greatman", this::greatMen);
        on(router, "master_list", this::expertGroups);
        on(router, "configConcern", this::concernSetting);
        // community
        on(router, "threadCate", c -> list(topics()));
        on(router, "cateDetail", this::topicThreads);
        on(router, "hotThread", c -> threadPage(c, t -> true));
        on(router, "myThread", c -> threadPage(c, t -> text(t, "user_id").equals(c.param("user_id"))));
        on(router, "myPost", this::myReplies);
        on(router, "followThread", this::followedThreads);
        on(router, "addThread", this::publish);
        on(router, "threadDetail", this::threadDetail);
        on(router, "postDetail", this::replyDetail);
        on(router, "addPost", this::reply);
        on(router, "addAgree", this::like);
        on(router, "delThreadOrPost", this::delete);
        on(router, "myFavorite", this::favorite);
        on(router, "myNotice", c -> paged(c, replies(c.param("user_id"))));
        on(router, "myNoticeNew", c -> {
            JsonObject o = ok("");
            o.addProperty("count", replies(c.param("user_id")).size());
            return o;
        });
        // Q&A
        on(router, "askType", c -> list(seed.getAsJsonArray("askTypes")));
        // type 0 (what a tab asks before its arguments are read) lists every type
        on(router, "askList", c -> questionPage(c, q -> c.intParam("type", 0) == 0 || q.get("type").getAsInt() == c.intParam("type", 0)));
        on(router, "askSearch", c -> questionPage(c, q -> text(q, "title").contains(c.param("name", "\u0000"))));
        on(router, "myAsk", c -> questionPage(c, q -> text(q, "user_id").equals(c.param("user_id"))));
        on(router, "myAnswer", c -> questionPage(c, q -> answerOf(q, c.param("user_id")) != null));
        on(router, "myToAnswer", c -> questionPage(c, q -> q.getAsJsonArray("answers").size() == 0));
        on(router, "questionPost", this::ask);
        on(router, "askView", this::questionDetail);
        on(router, "answerPost", this::answer);
        on(router, "myAskNotice", this::askNotice);
        on(router, "askVote", this::vote);
        on(router, "reserveView", this::adviser);
        on(router, "reservePost", this::reserve);
        on(router, "setMember", c -> ok("ok"));
        on(router, "getArea", this::areas);
        on(router, "searchArea", c -> list(filter(seed.getAsJsonArray("areas"), a -> text(a, "name")
                .contains(c.param("name", "\u0000")))));
        on(router, "ipPosition", this::ipPosition);
        // messages and push
        on(router, "myAllNewMsg", this::newMessages);
        on(router, "pushwidelog", c -> paged(c, pushes()));
        on(router, "robotNoticeList", c -> paged(c, seed.getAsJsonArray("robotNotices")));
        on(router, "smartNotice", c -> paged(c, smartNotices(c)));
        on(router, "configPush", this::pushSetting);
        // pages: contest creation, notices
        router.route("/H5/createGroup", c -> createPage());
        router.route("/H5/competitionDetail/gid/*", c -> {
            synchronized (this) {
                return contestPage(contest(c.name()));
            }
        });
        router.route("/H5/groupRank/*", c -> {
            synchronized (this) {
                return rankPage(contest(c.name()));
            }
        });
        router.route("/H5/notice/*", c -> noticePage(Seed.find(pushes(), "id", c.name())));
        router.route("/H5/groupNotice/*", this::contestNoticePage);
        // a contest's prizes (tradeUserinfo's group_prizes_detail, 大赛奖励)
        router.route("/H5/groupPrizes/*", c -> {
            synchronized (this) {
                return prizesPage(contest(c.name()));
            }
        });
    }

    private void on(Router router, String name, Router.Handler h) {
        router.route(APP + name, c -> {
            synchronized (this) {
                return h.handle(c);
            }
        });
    }

    /** A name another area answers too (stock search): this area answers its own types, the other the rest. */
    private void chain(Router router, String name, Router.Handler h) {
        Router.Handler other = router.find(APP + name);
        on(router, name, c -> {
            Object answer = h.handle(c);
            return answer != null ? answer : other != null ? other.handle(c)
                    : Router.Reply.text(404, "no route for this type: " + c.path);
        });
    }

    // ---- replies

    private static JsonObject reply(int status, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("info", info);
        return o;
    }

    private static JsonObject ok(String info) {
        return reply(0, info);
    }

    private static JsonObject error(String info) {
        return reply(1, info);
    }

    private static JsonObject data(JsonElement data) {
        JsonObject o = ok("");
        o.add("data", data);
        return o;
    }

    private static JsonObject list(JsonArray all) {
        JsonObject o = data(all);
        o.addProperty("count", all.size());
        return o;
    }

    /** The request's page (1-based "page") of the list, with the total count. */
    private static JsonObject paged(Call c, JsonArray all) {
        int page = Math.max(1, c.intParam("page", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            out.add(all.get(i));
        }
        JsonObject o = data(out);
        o.addProperty("count", all.size());
        o.addProperty("page", page);
        o.addProperty("totalPage", Math.max(1, (all.size() + PAGE - 1) / PAGE));
        return o;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static JsonArray filter(JsonArray all, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    private static List<JsonObject> objects(JsonArray all) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonArray names(JsonArray all, String field, int max) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(max, all.size()); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", text(all.get(i).getAsJsonObject(), field));
            o.addProperty("search_type", "3");
            out.add(o);
        }
        return out;
    }

    /** The seed's days (buys, contests' start and end) moved from its "written" day to today: a week's buys stay recent. */
    private static JsonObject dated(JsonObject seed) {
        shift(seed, java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(text(seed, "written")),
                java.time.LocalDate.now(Market.ZONE.toZoneId())));
        return seed;
    }

    private static void shift(JsonElement e, long days) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> shift(x, days));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (f.getKey().matches("buy|startTime|endTime")) {
                    f.setValue(new com.google.gson.JsonPrimitive(
                            java.time.LocalDate.parse(f.getValue().getAsString()).plusDays(days).toString()));
                } else {
                    shift(f.getValue(), days);
                }
            }
        }
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        f.setTimeZone(Market.ZONE);
        return f.format(new Date());
    }

    private String newId() {
        return String.valueOf(++nextId);
    }

    // ---- people and figures

    /** A user of Users or an expert of the seed: id, name, nickname; null when there is none. */
    private JsonObject person(String id) {
        JsonObject u = Users.byId(id);
        if (u == null) {
            u = Seed.find(experts, "id", id == null ? "" : id);
        }
        return u;
    }

    private String nick(String id) {
        JsonObject p = person(id);
        return p == null ? "" : text(p, p.has("nickname") ? "nickname" : "name");
    }

    private static double rate(double capital, double cash, JsonArray holdings) {
        double value = cash;
        for (JsonElement e : holdings) {
            JsonObject h = e.getAsJsonObject();
            value += h.get("qty").getAsDouble() * Market.price(Market.stock(text(h, "code")));
        }
        return capital <= 0 ? 0 : (value / capital - 1) * 100;
    }

    private static String percent(double v) {
        return String.format(Locale.US, "%.2f%%", v);
    }

    /** A person's own account: an expert's seed figures, a user's from userFigures, else untouched capital. */
    private JsonObject account(String id) {
        JsonObject a = Seed.find(experts, "id", id);
        if (a == null) {
            a = Seed.find(seed.getAsJsonArray("userFigures"), "id", id);
        }
        if (a == null) {
            a = new JsonObject();
            a.addProperty("capital", 200000);
            a.addProperty("cash", 200000);
            a.add("holdings", new JsonArray());
        }
        return a;
    }

    /**
     * The account of uid "GROUPXid": his account in that contest when he plays in it (its capital, his cash and
     * holdings there), else his own (account(id)).
     */
    private JsonObject accountIn(String uid) {
        String id = uid.substring(uid.indexOf('X') + 1);
        JsonObject x = uid.contains("X") ? contest(uid.substring(0, uid.indexOf('X'))) : null;
        JsonObject m = x == null ? null : member(x, id);
        if (m == null) {
            return account(id);
        }
        JsonObject a = m.deepCopy();
        a.add("capital", x.get("capital"));
        a.add("group", x);
        return a;
    }

    /** An account's worth at a time: its cash and its holdings at that time's prices. */
    private static double worth(JsonObject a, long millis) {
        double value = a.get("cash").getAsDouble();
        for (JsonElement e : a.getAsJsonArray("holdings")) {
            JsonObject h = e.getAsJsonObject();
            value += h.get("qty").getAsDouble() * Market.price(Market.stock(text(h, "code")), millis);
        }
        return value;
    }

    /**
     * 沪深对比 (a reply's zs): an account's rate and 沪深300's over the last month, the last year and since the account
     * opened, each with the difference; worth gives the account's value at a time, month (when not null) the month
     * rate that the reply sends beside it.
     */
    static JsonObject versusIndex(double capital, java.util.function.LongToDoubleFunction worth, long opened, Double month) {
        JsonObject index = Seed.find(QuotesHandler.SEED.getAsJsonArray("indices"), "code", "000300");
        long now = System.currentTimeMillis();
        long day = 86400000L;
        String[][] fields = {{"lastmonthup", "month_differ"}, {"lastyearup", "year_differ"}, {"zongup", "zong_differ"}};
        long[] from = {now - 30 * day, now - 365 * day, opened};
        JsonObject zs = new JsonObject();
        for (int i = 0; i < 3; i++) {
            long t = from[i] <= opened ? opened : Market.open(from[i]) + 330 * 60000L;
            double mine = i == 0 && month != null ? month
                    : (worth.applyAsDouble(now) / (t <= opened ? capital : worth.applyAsDouble(t)) - 1) * 100;
            double hs300 = (Market.price(index, now) / Market.price(index, t) - 1) * 100;
            zs.addProperty(fields[i][0], percent(mine));
            zs.addProperty(fields[i][0] + "300", percent(hs300));
            zs.addProperty(fields[i][1], percent(mine - hs300));
        }
        return zs;
    }

    /** 沪深对比 of a person's account, with the month rate the reply sends (an expert's seed figure, a contest's rate) if any. */
    private JsonObject versusIndex(JsonObject a, Double month) {
        return versusIndex(a.get("capital").getAsDouble(), t -> worth(a, t), Market.open(java.sql.Date.valueOf(OPENED).getTime()), month);
    }

    private double zongup(String id) {
        JsonObject a = account(id);
        return rate(a.get("capital").getAsDouble(), a.get("cash").getAsDouble(), a.getAsJsonArray("holdings"));
    }

    private double figure(JsonObject expert, String field) {
        return "zongup".equals(field) ? zongup(text(expert, "id"))
                : expert.has(field) ? expert.get(field).getAsDouble() : 0;
    }

    private boolean follows(String who, String whom) {
        for (JsonElement e : follows) {
            JsonObject f = e.getAsJsonObject();
            if (text(f, "user_id").equals(who) && text(f, "concern_user_id").equals(whom)) {
                return true;
            }
        }
        return false;
    }

    private int count(String field, String id) {
        return filter(follows, f -> text(f, field).equals(id)).size();
    }

    // ---- contests

    private static Comparator<JsonObject> byId() {
        return Comparator.comparingInt((JsonObject x) -> -x.get("group_id").getAsInt());
    }

    private static int statusInt(JsonObject contest) {
        String today = now().substring(0, 10);
        return today.compareTo(text(contest, "startTime")) < 0 ? 1
                : today.compareTo(text(contest, "endTime")) > 0 ? 3 : 2;
    }

    private static String statusText(JsonObject contest) {
        return new String[]{"", "未开赛", "进行中", "已结束"}[statusInt(contest)];
    }

    private JsonObject contest(String groupId) {
        return Seed.find(contests, "group_id", groupId == null ? "" : groupId);
    }

    /** The capital of a contest of the run (its members' accounts start with it), or null for a group that is none. */
    static Double capital(String groupId) {
        synchronized (running) {
            JsonObject x = running.contest(groupId);
            return x == null ? null : x.get("capital").getAsDouble();
        }
    }

    /** A member's place in the contest's ranking ("" for one who is none). */
    static String rank(String groupId, String userId) {
        synchronized (running) {
            JsonObject x = running.contest(groupId);
            JsonObject m = x == null ? null : member(x, userId);
            return m == null ? "" : String.valueOf(ranking(x).indexOf(m) + 1);
        }
    }

    /** Whom the user follows, who follows the user, and the user's threads: the mine screen's counts. */
    static int[] counts(String userId) {
        synchronized (running) {
            return new int[]{running.count("user_id", userId), running.count("concern_user_id", userId),
                    filter(running.threads, t -> text(t, "user_id").equals(userId)).size()};
        }
    }

    private static JsonObject member(JsonObject contest, String userId) {
        return Seed.find(contest.getAsJsonArray("members"), "user_id", userId == null ? "" : userId);
    }

    private static double memberRate(JsonObject contest, JsonObject member) {
        return rate(contest.get("capital").getAsDouble(), member.get("cash").getAsDouble(),
                member.getAsJsonArray("holdings"));
    }

    /** The members by total rate, best first. */
    private static List<JsonObject> ranking(JsonObject contest) {
        List<JsonObject> members = objects(contest.getAsJsonArray("members"));
        members.sort(Comparator.comparingDouble(m -> -memberRate(contest, m)));
        return members;
    }

    private JsonObject contestItem(JsonObject x, String userId) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"group_id", "web_id", "name", "introduction", "startTime", "endTime", "user_id",
                "is_open", "question_privacy", "is_official"}) {
            o.add(f, x.get(f));
        }
        o.addProperty("s_name", text(x, "school"));
        o.addProperty("capital", text(x, "capital"));
        o.addProperty("user_name", nick(text(x, "user_id")));
        o.addProperty("member_quantity", String.valueOf(x.getAsJsonArray("members").size()));
        boolean joined = member(x, userId) != null;
        o.addProperty("isMember", joined ? "yes" : "no");
        o.addProperty("is_join", joined ? 1 : 0);
        o.addProperty("is_mine", text(x, "user_id").equals(userId) ? 1 : 0);
        o.addProperty("statusInt", String.valueOf(statusInt(x)));
        o.addProperty("zhuangtai", statusText(x));
        o.addProperty("status_text", statusText(x));
        o.addProperty("is_end", statusInt(x) == 3 ? "1" : "0");
        o.addProperty("add_time", text(x, "startTime"));
        o.addProperty("detailUrl", detailUrl(x));
        o.addProperty("cover", text(x, "cover"));
        return o;
    }

    /** A contest's page. */
    private static String detailUrl(JsonObject x) {
        return StandIn.URL + "H5/competitionDetail/gid/" + text(x, "group_id");
    }

    private Object contestList(Call c, Predicate<JsonObject> keep, Comparator<JsonObject> order, String name) {
        List<JsonObject> found = objects(filter(contests, keep));
        found.sort(order);
        JsonArray items = new JsonArray();
        for (JsonObject x : found) {
            items.add(contestItem(x, c.param("user_id")));
        }
        JsonObject o = paged(c, items);
        o.addProperty("name", name);
        o.addProperty("createGroupUrl", StandIn.URL + "H5/createGroup");
        return o;
    }

    private Object newSearch(Call c) {
        String type = c.param("type", "");
        if ("3".equals(type)) {
            return contestList(c, x -> text(x, "name").contains(c.param("name", "\u0000")), byId(), c.param("name"));
        }
        if ("2".equals(type) || "4".equals(type)) {
            JsonObject tag = Seed.find(rapidTags(), "tag", c.param("name", ""));
            Predicate<JsonObject> keep = "4".equals(type) ? condition(c.param("condition", ""))
                    : tag != null ? condition("zongup:" + text(tag, "zongup") + ",successup:" + text(tag, "success")
                    + ",huiche:" + text(tag, "huiche") + ",zhangting:" + text(tag, "up_stop"))
                    : matches(c.param("name", "\u0000"));
            JsonArray out = new JsonArray();
            for (JsonObject e : objects(filter(experts, keep))) {
                out.add(expertFound(e, c.param("user_id")));
            }
            JsonObject o = paged(c, out);
            o.addProperty("name", c.param("name", ""));
            return o;
        }
        return null;
    }

    /** An expert as the expert search lists him. */
    private JsonObject expertFound(JsonObject e, String viewer) {
        JsonObject o = expertRow(e, viewer);
        o.addProperty("uid", text(e, "id"));
        o.addProperty("user_id", text(e, "id"));
        o.addProperty("name", text(e, "tags"));
        o.addProperty("value", percent(zongup(text(e, "id"))));
        o.addProperty("myConcern", follows(viewer, text(e, "id")) ? 1 : 0);
        return o;
    }

    /** 搜索历史 of the contest (type 3, groups) and expert (type 2, concer_users) searches: the ids sent, in their order, as the search lists them. */
    private Object searchHistory(Call c) {
        boolean group = "3".equals(c.param("type"));
        if (!group && !"2".equals(c.param("type"))) {
            return null;
        }
        JsonArray out = new JsonArray();
        for (String id : c.param(group ? "groups" : "concer_users", "").split(",")) {
            JsonObject x = group ? contest(id) : Seed.find(experts, "id", id);
            if (x == null) {
                continue;
            }
            JsonObject o = group ? contestItem(x, c.param("user_id")) : expertFound(x, c.param("user_id"));
            if (group) {
                // the history row's names for the creator, the state (0 未开赛, 1 进行中, 2 已结束) and 官方赛
                o.add("username", o.get("user_name"));
                o.addProperty("status", statusInt(x) - 1);
                o.add("g_type", x.get("is_official"));
            }
            out.add(o);
        }
        return list(out);
    }

    private Object switchList(Call c) {
        JsonArray out = new JsonArray();
        JsonObject created = null;
        for (JsonObject x : objects(contests)) {
            if (text(x, "user_id").equals(c.param("user_id"))) {
                created = x;
            }
            JsonObject m = member(x, c.param("user_id"));
            if (m != null) {
                JsonObject o = new JsonObject();
                o.add("name", x.get("name"));
                o.add("group_id", x.get("group_id"));
                o.add("web_id", x.get("web_id"));
                o.addProperty("is_official", text(x, "is_official"));
                o.addProperty("new_phb", String.valueOf(ranking(x).indexOf(m) + 1));
                o.addProperty("zongup", percent(memberRate(x, m)));
                o.addProperty("zhuangtai", statusText(x));
                o.addProperty("statusInt", String.valueOf(statusInt(x)));
                // the trade page that shows it, 1-based: 2 大赛区, 3 高校区 (its area)
                o.addProperty("viewPage", String.valueOf(area(x)));
                out.add(o);
            }
        }
        JsonObject reply = paged(c, out);
        // 我要开赛: the contest-creation page, as the public list's createGroupUrl
        reply.addProperty("gCreateUrl", StandIn.URL + "H5/createGroup");
        // 管理大赛, for one who created a contest: the page of the latest he created (its 大赛详情 leads to its management)
        reply.addProperty("is_creat_group", created != null ? "1" : "0");
        if (created != null) {
            reply.addProperty("gManageUrl", detailUrl(created));
        }
        return reply;
    }

    /** Whether the contest belongs to the trade page's area (tradePage 2 contests, 3 universities; others all). */
    private static boolean inArea(Call c, JsonObject contest) {
        int page = c.intParam("tradePage", 0);
        return page != 2 && page != 3 || page == area(contest);
    }

    /** The trade page's area that shows the contest: 2 contests (unless named), 3 universities. */
    private static int area(JsonObject contest) {
        return contest.has("area") ? contest.get("area").getAsInt() : 2;
    }

    /** The contests the user joined, for the trade page's choice. */
    private Object myContests(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject x : objects(contests)) {
            if (member(x, c.param("user_id")) != null && inArea(c, x)) {
                JsonObject o = new JsonObject();
                o.add("group_id", x.get("group_id"));
                o.add("web_id", x.get("web_id"));
                o.add("name", x.get("name"));
                o.addProperty("is_award", "0");
                o.addProperty("zhuangtai", statusText(x));
                o.addProperty("statusInt", statusInt(x));
                out.add(o);
            }
        }
        return list(out);
    }

    /** The first two of the contest of the userid ("groupXid"). */
    private Object contestLeaders(Call c) {
        String uid = c.param("userid", "");
        JsonObject x = contest(uid.contains("X") ? uid.substring(0, uid.indexOf('X')) : "");
        if (x == null) {
            return error("大赛不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : ranking(x)) {
            if (out.size() < 2) {
                String id = text(m, "user_id");
                JsonObject o = new JsonObject();
                o.addProperty("uid", text(x, "group_id") + "X" + id);
                o.addProperty("username", nick(id));
                o.add("web_id", x.get("web_id"));
                o.addProperty("avatar", "");
                o.addProperty("yinglilv", percent(memberRate(x, m)));
                o.addProperty("orderName", "总收益第" + (out.size() + 1) + "名");
                out.add(o);
            }
        }
        JsonObject o = data(out);
        o.addProperty("rankUrl", StandIn.URL + "H5/groupRank/" + text(x, "group_id"));
        return o;
    }

    private Object contestDetail(Call c) {
        JsonObject x = contest(c.param("group_id"));
        if (x == null) {
            return error("大赛不存在");
        }
        String userId = c.param("user_id", "");
        JsonObject d = new JsonObject();
        d.add("name", x.get("name"));
        d.addProperty("groupId", text(x, "group_id"));
        d.add("is_open", x.get("is_open"));
        d.add("question_privacy", x.get("question_privacy"));
        d.addProperty("reg_question", text(x, "reg_question"));
        d.addProperty("starttime", text(x, "startTime"));
        d.addProperty("endtime", text(x, "endTime"));
        d.addProperty("zhuangtai", statusText(x));
        d.addProperty("introduction", text(x, "introduction"));
        d.addProperty("notice", text(x, "notice"));
        d.addProperty("user_name", nick(text(x, "user_id")));
        d.addProperty("type", 2);
        JsonObject m = member(x, userId);
        d.addProperty("isMember", m == null ? "no" : "yes");
        d.addProperty("grade", m == null ? 0 : m.has("grade") ? m.get("grade").getAsInt()
                : text(x, "user_id").equals(userId) ? 1 : 0);
        if (m != null) {
            JsonObject my = new JsonObject();
            my.addProperty("uid", text(x, "group_id") + "X" + userId);
            my.addProperty("unick", nick(userId));
            my.addProperty("zongup", percent(memberRate(x, m)));
            my.addProperty("new_phb", String.valueOf(ranking(x).indexOf(m) + 1));
            d.add("myInfo", my);
        }
        return data(d);
    }

    private Object contestRank(Call c) {
        JsonObject x = contest(c.param("team_id"));
        if (x == null) {
            return error("大赛不存在");
        }
        JsonArray users = new JsonArray();
        int rank = 0;
        for (JsonObject m : ranking(x)) {
            String id = text(m, "user_id");
            JsonObject u = new JsonObject();
            u.addProperty("userID", id);
            u.addProperty("userName", nick(id));
            u.addProperty("unick", nick(id));
            u.addProperty("uid", text(x, "group_id") + "X" + id);
            u.add("group_id", x.get("group_id"));
            u.add("web_id", x.get("web_id"));
            String rate = percent(memberRate(x, m));
            u.addProperty("zongup", rate);
            u.addProperty("lastmonthup", rate);
            u.addProperty("lastweekup", rate);
            u.addProperty("new_phb", String.valueOf(++rank));
            users.add(u);
        }
        JsonObject page = paged(c, users);
        JsonObject d = new JsonObject();
        d.addProperty("count", users.size());
        d.addProperty("pages", page.get("totalPage").getAsInt());
        d.add("users", page.get("data"));
        return data(d);
    }

    private Object join(Call c) {
        JsonObject x = contest(c.param("group_id"));
        String userId = c.param("user_id", "");
        if (!signedIn(c, userId)) {
            return error("请先登录");
        }
        if (x == null) {
            return error("大赛不存在");
        }
        if (member(x, userId) != null) {
            return error("您已参加该大赛");
        }
        if (statusInt(x) == 3) {
            return error("当前大赛已结束");
        }
        if (x.get("question_privacy").getAsInt() == 1 && !text(x, "reg_answer").equals(c.param("answer", "").trim())) {
            return error("答案错误");
        }
        JsonObject m = new JsonObject();
        m.addProperty("user_id", userId);
        m.add("cash", x.get("capital"));
        m.add("holdings", new JsonArray());
        x.getAsJsonArray("members").add(m);
        return ok("参赛成功");
    }

    /** The user is known and, when the request sends a token (the H5 pages do; the app's forms don't), it is the user's. */
    private boolean signedIn(Call c, String userId) {
        return person(userId) != null && (c.param("token") == null || c.param("token").equals(text(person(userId), "token")));
    }

    private Object quit(Call c) {
        JsonObject x = contest(c.param("group_id"));
        JsonObject m = x == null ? null : member(x, c.param("user_id"));
        if (m == null) {
            return error("您未参加该大赛");
        }
        x.getAsJsonArray("members").remove(m);
        return ok("已退出大赛");
    }

    private Object createContest(Call c) {
        String userId = c.param("user_id", "");
        if (!signedIn(c, userId)) {
            return error("请先登录");
        }
        String name = c.param("name", "").trim();
        if (Seed.find(contests, "name", name) != null) {
            return error("大赛名称已存在");
        }
        JsonObject x = new JsonObject();
        x.addProperty("group_id", newId());
        x.addProperty("web_id", "1");
        x.addProperty("name", name);
        x.addProperty("introduction", c.param("introduction", ""));
        x.addProperty("startTime", c.param("startTime", ""));
        x.addProperty("endTime", c.param("endTime", ""));
        x.addProperty("capital", (int) c.doubleParam("capital", 200000));
        x.addProperty("user_id", userId);
        x.addProperty("notice", "");
        x.addProperty("is_open", 1);
        x.addProperty("question_privacy", "1".equals(c.param("is_question")) ? 1 : 0);
        x.addProperty("reg_question", c.param("question", ""));
        x.addProperty("reg_answer", c.param("answer", ""));
        x.addProperty("is_official", 0);
        JsonObject m = new JsonObject();
        m.addProperty("user_id", userId);
        m.add("cash", x.get("capital"));
        m.add("holdings", new JsonArray());
        m.addProperty("grade", 1);
        JsonArray members = new JsonArray();
        members.add(m);
        x.add("members", members);
        contests.add(x);
        JsonObject o = ok("大赛创建成功");
        JsonObject d = new JsonObject();
        d.add("group_id", x.get("group_id"));
        d.add("web_id", x.get("web_id"));
        o.add("data", d);
        return o;
    }

    /**
     * A contest's page (its detailUrl): the contest and its members' ranking; its script joins the signed-in user
     * (the app's bridge gives the user and token) and hands the contest to the app's detail screen.
     */
    private Object contestPage(JsonObject x) {
        if (x == null) {
            return Router.Reply.text(404, "no such contest");
        }
        StringBuilder rows = new StringBuilder();
        StringBuilder printed = new StringBuilder();
        for (String row : rankRows(x)) {
            rows.append("<li>").append(row).append("</li>");
            printed.append("; ").append(row);
        }
        String head = text(x, "name") + " " + statusText(x) + " " + text(x, "startTime") + "~" + text(x, "endTime")
                + " 初始资金" + text(x, "capital") + " 创建者" + nick(text(x, "user_id")) + " 参赛" + x.getAsJsonArray("members").size() + "人";
        boolean asks = x.get("question_privacy").getAsInt() == 1;
        return "<html><head><meta charset=\"utf-8\"><title>" + text(x, "name") + "</title></head><body>\n<h3>"
                + text(x, "name") + "</h3><p>" + text(x, "introduction") + "</p><p>" + head + "</p><ol>" + rows + "</ol>\n"
                + (asks ? "<p>" + text(x, "reg_question") + " <input id=\"answer\"></p>\n" : "")
                + "<p><a href=\"javascript:join()\">参加大赛</a> <a href=\"javascript:detail()\">大赛详情</a></p>\n"
                + "<p id=\"result\"></p>\n<script>\nvar group = " + Router.GSON.toJson(text(x, "group_id"))
                + ", web = " + Router.GSON.toJson(text(x, "web_id")) + ";\n"
                + "console.log(" + Router.GSON.toJson(head + printed) + ");\n"
                + "function detail() { GalvetecCallNative.openCompetitionDetailActivity(group, web); }\n"
                + "function join() {\n"
                + "  var user = String(GalvetecCallNative.getUserId()), token = String(GalvetecCallNative.getToken());\n"
                + "  if (user == '') { GalvetecCallNative.goLogin(); return; }\n"
                + "  var answer = document.getElementById('answer').value;\n"
                + "  var x = new XMLHttpRequest();\n  x.open('POST', '/Home/APP/joinUserGroup');\n"
                + "  x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');\n"
                + "  x.send('user_id=' + encodeURIComponent(user) + '&token=' + encodeURIComponent(token) + '&group_id=' + group"
                + " + '&answer=' + encodeURIComponent(answer == null ? '' : String(answer)));\n"
                + "  var r = JSON.parse(x.responseText);\n  document.getElementById('result').textContent = r.info;\n"
                + "  if (r.status == 0) { GalvetecCallNative.refreshMyGroup(); detail(); }\n}\n"
                + "</script>\n</body></html>\n";
    }

    /** The contest's members, best first: "rank nickname rate" each. */
    private List<String> rankRows(JsonObject x) {
        List<String> rows = new ArrayList<>();
        for (JsonObject m : ranking(x)) {
            rows.add(rows.size() + 1 + " " + nick(text(m, "user_id")) + " " + percent(memberRate(x, m)));
        }
        return rows;
    }

    /** A contest's ranking page (tradeRank's rankUrl, 盈利排名): its members by total rate, as its page ranks them. */
    private Object rankPage(JsonObject x) {
        if (x == null) {
            return Router.Reply.text(404, "no such contest");
        }
        List<String> rows = rankRows(x);
        return "<html><head><meta charset=\"utf-8\"><title>盈利排名</title></head><body>\n<h3>" + text(x, "name")
                + " 盈利排名</h3><ol><li>" + String.join("</li><li>", rows) + "</li></ol>\n<p id=\"ranking\"></p>\n<script>\n"
                + "document.getElementById('ranking').textContent = "
                + Router.GSON.toJson(text(x, "name") + " " + String.join("; ", rows)) + ";\n</script>\n</body></html>\n";
    }

    /**
     * The contest-creation page (createGroupUrl): a form whose script takes the signed-in user and token from the
     * app's bridge, sends the contest to addGroup and hands the new contest to the app (its detail, my contests).
     */
    private static Object createPage() {
        String today = now().substring(0, 10);
        return "<html><head><meta charset=\"utf-8\"><title>创建大赛</title></head><body>\n<h3>创建大赛</h3>\n"
                + "<p>大赛名称 <input id=\"name\" placeholder=\"4-18个字\"></p>\n"
                + "<p>大赛介绍 <textarea id=\"introduction\" placeholder=\"最少10个字\"></textarea></p>\n"
                + "<p>开始日期 <input id=\"startTime\" type=\"date\" value=\"" + today + "\"></p>\n"
                + "<p>结束日期 <input id=\"endTime\" type=\"date\"></p>\n"
                + "<p>初始资金 <select id=\"capital\"><option value=\"200000\">20万</option>"
                + "<option value=\"500000\">50万</option><option value=\"1000000\">100万</option></select></p>\n"
                + "<p>参赛问题 <input id=\"question\"> 答案 <input id=\"answer\"></p>\n"
                + "<p><a href=\"javascript:create()\">创建大赛</a></p>\n<p id=\"result\"></p>\n<script>\n"
                + "function value(id, otherwise) {\n  var v = document.getElementById(id).value;\n"
                + "  return v == null || String(v) == '' ? otherwise : String(v).trim();\n}\n"
                + "function show(s) { document.getElementById('result').textContent = s; }\n"
                + "function create() {\n"
                + "  var user = String(GalvetecCallNative.getUserId()), token = String(GalvetecCallNative.getToken());\n"
                + "  if (user == '') { GalvetecCallNative.goLogin(); return; }\n"
                + "  var form = {name: value('name', ''), introduction: value('introduction', ''),\n"
                + "    startTime: value('startTime', '" + today + "'), endTime: value('endTime', ''),\n"
                + "    capital: value('capital', '200000'), question: value('question', ''), answer: value('answer', '')};\n"
                + "  if (form.name.length < 4 || form.name.length > 18) { show('大赛名称为4-18个字'); return; }\n"
                + "  if (form.introduction.length < 10) { show('大赛介绍最少10个字'); return; }\n"
                + "  if (form.endTime == '') { show('请设置大赛结束时间'); return; }\n"
                + "  if (form.endTime < form.startTime) { show('大赛结束时间不能早于开始时间'); return; }\n"
                + "  if ((form.question == '') != (form.answer == '')) { show('请设置问题和答案'); return; }\n"
                + "  form.is_question = form.question == '' ? '0' : '1';\n"
                + "  var body = 'user_id=' + encodeURIComponent(user) + '&token=' + encodeURIComponent(token);\n"
                + "  for (var k in form) { body += '&' + k + '=' + encodeURIComponent(form[k]); }\n"
                + "  var x = new XMLHttpRequest();\n  x.open('POST', '/Home/APP/addGroup');\n"
                + "  x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');\n  x.send(body);\n"
                + "  var r = JSON.parse(x.responseText);\n  show(r.info);\n"
                + "  if (r.status == 0) {\n    GalvetecCallNative.refreshMyGroup();\n"
                + "    GalvetecCallNative.openCompetitionDetailActivity(String(r.data.group_id), String(r.data.web_id));\n  }\n}\n"
                + "</script>\n</body></html>\n";
    }

    private Object contestNotices(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject n : objects(filter(seed.getAsJsonArray("contestNotices"),
                n -> text(n, "group_id").equals(c.param("group_id"))))) {
            JsonObject o = n.deepCopy();
            o.addProperty("url", StandIn.URL + "H5/groupNotice/" + text(n, "group_id") + "/" + (out.size() + 1));
            out.add(o);
        }
        return paged(c, out);
    }

    /** A contest's notice by its place among the contest's notices (/H5/groupNotice/GROUP/N). */
    private Object contestNoticePage(Call c) {
        String[] parts = c.path.substring("/H5/groupNotice/".length()).split("/");
        JsonArray mine = filter(seed.getAsJsonArray("contestNotices"), n -> text(n, "group_id").equals(parts[0]));
        int n = parts.length > 1 && parts[1].matches("\\d+") ? Integer.parseInt(parts[1]) : 0;
        return noticePage(n >= 1 && n <= mine.size() ? mine.get(n - 1).getAsJsonObject() : null);
    }

    /** A notice's page: its title, time and text (printed by its script, as a page shows them). */
    private static Object noticePage(JsonObject n) {
        if (n == null) {
            return Router.Reply.text(404, "no such notice");
        }
        String time = text(n, n.has("date") ? "date" : "add_time");
        return "<html><head><meta charset=\"utf-8\"><title>" + text(n, "title") + "</title></head><body>\n<h3>"
                + text(n, "title") + "</h3><p>" + time + "</p><p>" + text(n, "content") + "</p>\n<script>\n"
                + "console.log(" + Router.GSON.toJson(text(n, "title") + " " + time + " " + text(n, "content"))
                + ");\n</script>\n</body></html>\n";
    }

    /** A contest's prize page: its name, then the prizes of its seed row, or that it has none (printed by its script). */
    private static Object prizesPage(JsonObject x) {
        if (x == null) {
            return Router.Reply.text(404, "no such contest");
        }
        List<String> prizes = new ArrayList<>();
        if (x.has("prizes")) {
            x.getAsJsonArray("prizes").forEach(p -> prizes.add(p.getAsString()));
        }
        String text = prizes.isEmpty() ? "本大赛没有设置奖励" : String.join("；", prizes);
        return "<html><head><meta charset=\"utf-8\"><title>" + text(x, "name") + " 大赛奖励</title></head><body>\n<h3>"
                + text(x, "name") + " 大赛奖励</h3><p id=\"prizes\"></p>\n<script>\n"
                + "document.getElementById('prizes').textContent = " + Router.GSON.toJson(text) + ";\n</script>\n</body></html>\n";
    }

    /** The creator and members of grade 1 or 2 may manage a contest. */
    private JsonObject managed(Call c) {
        JsonObject x = contest(c.param("group_id"));
        JsonObject m = x == null ? null : member(x, c.param("user_id"));
        return m != null && (text(x, "user_id").equals(c.param("user_id")) || m.has("grade")
                && m.get("grade").getAsInt() > 0) ? x : null;
    }

    private Object members(Call c) {
        JsonObject x = managed(c);
        if (x == null) {
            return error("没有管理权限");
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : objects(x.getAsJsonArray("members"))) {
            JsonObject o = new JsonObject();
            String id = text(m, "user_id");
            o.addProperty("user_id", id);
            o.addProperty("user_name", person(id) == null ? "" : text(person(id), "name")); // the log-in name; the row adds （nick）
            o.addProperty("nick", nick(id));
            o.add("group_id", x.get("group_id"));
            o.addProperty("grade", m.has("grade") ? text(m, "grade") : "0");
            out.add(o);
        }
        return paged(c, out);
    }

    private Object setMember(Call c) {
        JsonObject x = managed(c);
        JsonObject m = x == null ? null : member(x, c.param("uid"));
        if (m == null) {
            return error("没有管理权限");
        }
        m.addProperty("grade", c.intParam("grade", 0));
        return ok("设置成功");
    }

    /** A contest's logo: the picture (an OssCallBackResult info) that the OSS stand-in holds. */
    private Object contestLogo(Call c) {
        JsonObject x = managed(c);
        if (x == null) {
            return error("没有管理权限");
        }
        String key = OssHandler.picture(c);
        if (!OssHandler.has(key)) {
            return error("图片未上传");
        }
        x.addProperty("cover", OssHandler.url(key));
        JsonObject d = new JsonObject();
        d.add("cover", x.get("cover"));
        JsonObject o = ok("上传成功");
        o.add("data", d);
        return o;
    }

    private Object permissions(Call c) {
        JsonObject x = managed(c);
        if (x == null) {
            return error("没有管理权限");
        }
        JsonObject d = new JsonObject();
        d.add("group_id", x.get("group_id"));
        d.add("name", x.get("name"));
        d.addProperty("is_open", text(x, "is_open"));
        d.addProperty("question_privacy", text(x, "question_privacy"));
        d.addProperty("reg_question", text(x, "reg_question"));
        d.addProperty("reg_answer", text(x, "reg_answer"));
        return data(d);
    }

    private Object setPermissions(Call c) {
        JsonObject x = managed(c);
        if (x == null) {
            return error("没有管理权限");
        }
        x.addProperty("is_open", c.intParam("is_open", x.get("is_open").getAsInt()));
        if (c.param("is_question") != null) {
            x.addProperty("question_privacy", c.intParam("is_question", 0));
        }
        x.addProperty("reg_question", c.param("question", text(x, "reg_question")));
        x.addProperty("reg_answer", c.param("answer", text(x, "reg_answer")));
        return ok("设置成功");
    }

    // ---- experts

    private JsonObject expertRow(JsonObject e, String viewer) {
        String id = text(e, "id");
        JsonObject o = new JsonObject();
        o.addProperty("userID", id);
        o.addProperty("uid", text(TRAINING, "group_id") + "X" + id);
        o.addProperty("username", text(e, "name"));
        o.addProperty("group_id", text(TRAINING, "group_id"));
        o.addProperty("web_id", "1");
        o.addProperty("avatar", "");
        o.addProperty("zongup", percent(zongup(id)));
        o.addProperty("lastmonthup", percent(figure(e, "lastmonthup")));
        o.addProperty("monthzzl", percent(figure(e, "lastmonthup")));
        o.addProperty("successup", percent(figure(e, "successup")));
        o.addProperty("huiche", percent(figure(e, "huiche")));
        o.addProperty("uplimit_num", text(e, "zhangting"));
        o.addProperty("renqi", String.valueOf(count("concern_user_id", id) + e.get("renqi").getAsInt()));
        o.addProperty("reason", text(e, "intro"));
        o.addProperty("guanzhu", follows(viewer, id) ? "already" : "ready");
        o.addProperty("concern_user_id", id);
        o.addProperty("concern_user_name", text(e, "name"));
        o.addProperty("concerner_gid", text(TRAINING, "group_id"));
        JsonObject h = e.getAsJsonArray("holdings").get(0).getAsJsonObject();
        JsonObject stock = Market.stock(text(h, "code"));
        o.addProperty("stock_code", text(stock, "code"));
        o.addProperty("stock_name", text(stock, "name"));
        o.addProperty("market", text(stock, "market"));
        o.addProperty("zd", percent((Market.price(stock) / h.get("cost").getAsDouble() - 1) * 100));
        long days = (System.currentTimeMillis() - java.sql.Date.valueOf(text(h, "buy")).getTime()) / 86400000L;
        o.addProperty("stime", text(h, "buy"));
        o.addProperty("etime", now().substring(0, 10));
        o.addProperty("holding_days", days + "天");
        o.addProperty("trade_days", days + "天");
        return o;
    }

    private JsonArray expertRows(String viewer, String field) {
        List<JsonObject> all = objects(experts);
        all.sort(Comparator.comparingDouble(e -> -figure(e, field)));
        JsonArray out = new JsonArray();
        for (JsonObject e : all) {
            out.add(expertRow(e, viewer));
        }
        return out;
    }

    /** The expert ranking tabs: all (total rate), month, success, uplimit. */
    private Object expertRanking(Call c) {
        String type = c.param("type", "all");
        String field = "month".equals(type) ? "lastmonthup" : "success".equals(type) ? "successup"
                : "uplimit".equals(type) ? "zhangting" : "zongup";
        return paged(c, expertRows(c.param("user_id"), field));
    }

    private Object expertList(Call c) {
        String field = c.name().equals("renqi") ? "renqi" : c.name().equals("active_niuren") ? "have_tran"
                : c.name().equals("wenjian_niuren") ? "huiche" : c.param("type", "zongup");
        return paged(c, expertRows(c.param("user_id"), field));
    }

    private static Predicate<JsonObject> matches(String text) {
        return e -> text(e, "name").contains(text) || text(e, "tags").contains(text) || text(e, "id").equals(text);
    }

    /** The screening "have_tran:2,zhangting:3,zongup:0,successup:60,time_length:0,huiche:-15" as a filter. */
    private Predicate<JsonObject> condition(String condition) {
        Map<String, Double> c = new HashMap<>();
        for (String pair : condition.split(",")) {
            String[] kv = pair.split(":");
            if (kv.length == 2) {
                try {
                    c.put(kv[0].trim(), Double.parseDouble(kv[1].trim()));
                } catch (NumberFormatException ignored) {
                    // a part the screen did not fill
                }
            }
        }
        // a part left at 0 sets no bound
        return e -> atLeast(figure(e, "zhangting"), c.get("zhangting")) && atLeast(zongup(text(e, "id")), c.get("zongup"))
                && atLeast(figure(e, "successup"), c.get("successup")) && atLeast(figure(e, "huiche"), c.get("huiche"))
                && (c.getOrDefault("have_tran", 0.0) <= 0 || figure(e, "have_tran") <= c.get("have_tran"));
    }

    private static boolean atLeast(double value, Double bound) {
        return bound == null || bound == 0 || value >= bound;
    }

    private JsonArray rapidTags() {
        JsonArray out = new JsonArray();
        String[][] tags = {{"高成功率", "0", "70", "0", "-20", "0"}, {"涨停猎手", "0", "0", "0", "-30", "10"},
                {"稳健回撤小", "0", "0", "0", "-10", "0"}};
        for (String[] t : tags) {
            JsonObject o = new JsonObject();
            o.addProperty("tag", t[0]);
            o.addProperty("zongup", t[1]);
            o.addProperty("success", t[2]);
            o.addProperty("tran_time", t[3]);
            o.addProperty("huiche", t[4]);
            o.addProperty("up_stop", t[5]);
            out.add(o);
        }
        return out;
    }

    /** The experts' buys, newest first. */
    private Object expertBuys(Call c) {
        List<JsonObject> buys = new ArrayList<>();
        for (JsonObject e : objects(experts)) {
            for (JsonObject h : objects(e.getAsJsonArray("holdings"))) {
                JsonObject stock = Market.stock(text(h, "code"));
                JsonObject o = expertRow(e, c.param("user_id"));
                o.addProperty("user_id", text(e, "id"));
                o.addProperty("stock_code", text(stock, "code"));
                o.addProperty("stock_name", text(stock, "name"));
                o.addProperty("market", text(stock, "market"));
                o.addProperty("amount", text(h, "qty"));
                o.addProperty("now_price", String.format(Locale.US, "%.2f", Market.price(stock)));
                o.addProperty("zd", percent(Market.changePercent(stock, System.currentTimeMillis())));
                o.addProperty("wt_price", String.format(Locale.US, "%.2f", h.get("cost").getAsDouble()));
                o.addProperty("cj_price", o.get("wt_price").getAsString());
                o.addProperty("wt_time", text(h, "buy"));
                o.addProperty("cj_time", text(h, "buy"));
                o.addProperty("niuren_note", text(e, "intro"));
                buys.add(o);
            }
        }
        buys.sort(Comparator.comparing((JsonObject o) -> text(o, "cj_time")).reversed());
        JsonArray out = new JsonArray();
        buys.forEach(out::add);
        return paged(c, out);
    }

    /** The stocks the experts hold: by holders (buy), by fewest holders (sell) or by value (heavy). */
    private Object expertStocks(Call c) {
        Map<String, double[]> sums = new HashMap<>(); // holders, shares, cost sum
        for (JsonObject e : objects(experts)) {
            for (JsonObject h : objects(e.getAsJsonArray("holdings"))) {
                double[] v = sums.computeIfAbsent(text(h, "code"), k -> new double[3]);
                v[0]++;
                v[1] += h.get("qty").getAsDouble();
                v[2] += h.get("qty").getAsDouble() * h.get("cost").getAsDouble();
            }
        }
        double all = 0;
        for (Map.Entry<String, double[]> en : sums.entrySet()) {
            all += en.getValue()[1] * Market.price(Market.stock(en.getKey()));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, double[]> en : sums.entrySet()) {
            JsonObject stock = Market.stock(en.getKey());
            double price = Market.price(stock);
            double[] v = en.getValue();
            JsonObject o = new JsonObject();
            o.addProperty("stock_code", text(stock, "code"));
            o.addProperty("stock_name", text(stock, "name"));
            o.addProperty("market", text(stock, "market"));
            o.addProperty("now_price", String.format(Locale.US, "%.2f", price));
            o.addProperty("zd", percent(Market.changePercent(stock, System.currentTimeMillis())));
            o.addProperty("user_num", String.valueOf((int) v[0]));
            o.addProperty("amount", String.valueOf((long) v[1]));
            o.addProperty("avgcb", String.format(Locale.US, "%.2f", v[2] / v[1]));
            o.addProperty("entrust_price", o.get("avgcb").getAsString());
            o.addProperty("syl", percent((price * v[1] / v[2] - 1) * 100));
            o.addProperty("zhanbi", percent(price * v[1] / all * 100));
            o.addProperty("value", price * v[1]);
            rows.add(o);
        }
        String type = c.param("type", "buy");
        Comparator<JsonObject> order = "heavy".equals(type)
                ? Comparator.comparingDouble((JsonObject o) -> -o.get("value").getAsDouble())
                : Comparator.comparingInt((JsonObject o) -> ("sell".equals(type) ? 1 : -1) * o.get("user_num").getAsInt());
        rows.sort(order.thenComparing(o -> text(o, "stock_code")));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return paged(c, out);
    }

    private Object screenExperts(Call c) {
        return paged(c, filterRows(c.param("user_id"), condition(c.param("condition", ""))));
    }

    private JsonArray filterRows(String viewer, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonObject e : objects(filter(experts, keep))) {
            out.add(expertRow(e, viewer));
        }
        return out;
    }

    private Object searchExperts(Call c) {
        JsonArray niuren = new JsonArray();
        for (JsonObject e : objects(filter(experts, matches(c.param("name", "\u0000"))))) {
            JsonObject o = new JsonObject();
            o.addProperty("uid", text(e, "id"));
            o.addProperty("username", text(e, "name"));
            o.addProperty("avatar", "");
            o.addProperty("web_id", 1);
            niuren.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("niuren", niuren.size() == 0 ? null : niuren);
        JsonObject o = data(d);
        o.addProperty("name", c.param("name", ""));
        return o;
    }

    // ---- users and follows

    private Object userDetail(Call c) {
        String id = c.param("uid", "");
        JsonObject p = person(id);
        if (p == null) {
            return error("用户不存在");
        }
        JsonObject e = Seed.find(experts, "id", id);
        JsonObject d = new JsonObject();
        d.addProperty("nick", nick(id));
        d.addProperty("avatar", text(p, "avatar"));
        d.addProperty("introduction", e == null ? text(p, "introduction") : text(e, "intro"));
        d.addProperty("isFollow", follows(c.param("user_id"), id) ? 1 : 0);
        d.addProperty("Fans", count("concern_user_id", id));
        d.addProperty("follows", String.valueOf(count("user_id", id)));
        JsonArray mine = filter(threads, t -> text(t, "user_id").equals(id));
        JsonArray replies = new JsonArray();
        for (JsonObject t : objects(threads)) {
            for (JsonObject r : objects(t.getAsJsonArray("posts"))) {
                if (text(r, "user_id").equals(id)) {
                    replies.add(postItem(t, r));
                }
            }
        }
        JsonArray threadItems = new JsonArray();
        for (JsonObject t : objects(mine)) {
            threadItems.add(threadItem(t));
        }
        d.addProperty("thread_num", threadItems.size());
        d.addProperty("post_num", replies.size());
        JsonObject zs = versusIndex(account(id), e == null ? null : figure(e, "lastmonthup"));
        d.addProperty("zongup", percent(zongup(id)));
        d.addProperty("lastmonthup", zs.get("lastmonthup").getAsString());
        d.addProperty("successup", percent(e == null ? 0 : figure(e, "successup")));
        d.addProperty("new_phb", String.valueOf(1 + filter(experts, x -> zongup(text(x, "id")) > zongup(id)).size()));
        d.addProperty("zixuangu", "0");
        d.addProperty("regdate", OPENED);
        JsonObject team = new JsonObject();
        team.addProperty("group_id", text(TRAINING, "group_id"));
        team.addProperty("web_id", text(TRAINING, "web_id"));
        d.add("teams", team);
        JsonObject o = data(d);
        o.add("zs", zs);
        o.add("thread", threadItems);
        o.add("post", replies);
        return o;
    }

    /** A person's rate against the indices' changes at each of the last 20 days' closes (userid "groupXid" or id). */
    private Object rateChart(Call c) {
        String uid = c.param("userid", "");
        String id = uid.substring(uid.indexOf('X') + 1);
        if (person(id) == null) {
            return error("用户不存在");
        }
        JsonObject a = accountIn(uid);
        JsonObject sh = Market.stock("000001");
        JsonObject cyb = Market.stock("399006");
        JsonObject hs300 = Seed.find(QuotesHandler.SEED.getAsJsonArray("indices"), "code", "000300");
        long day = 86400000L;
        long close = Market.open(System.currentTimeMillis()) + 330 * 60000L;
        JsonArray list = new JsonArray();
        float[] max = {-100, -100, -100, -100};
        float[] min = {100, 100, 100, 100};
        for (int i = 19; i >= 0; i--) {
            long t = close - i * day;
            double value = worth(a, t);
            float[] v = {(float) Market.changePercent(sh, t), (float) Market.changePercent(cyb, t),
                    (float) Market.changePercent(hs300, t), (float) Market.round((value / a.get("capital").getAsDouble() - 1) * 100)};
            JsonObject o = new JsonObject();
            SimpleDateFormat f = new SimpleDateFormat("MM-dd", Locale.CHINA);
            f.setTimeZone(Market.ZONE);
            o.addProperty("time", f.format(new Date(t)));
            o.addProperty("sh_index_zdf", v[0]);
            o.addProperty("sz_cyb_zdf", v[1]);
            o.addProperty("sh300zdf", v[2]);
            o.addProperty("userzdf", v[3]);
            list.add(o);
            for (int k = 0; k < 4; k++) {
                max[k] = Math.max(max[k], v[k]);
                min[k] = Math.min(min[k], v[k]);
            }
        }
        JsonObject d = new JsonObject();
        String[] names = {"sh_index", "sz_cyb", "sh300", "user"};
        for (int k = 0; k < 4; k++) {
            d.addProperty(names[k] + "_max", max[k]);
            d.addProperty(names[k] + "_min", min[k]);
        }
        d.add("list", list);
        return data(d);
    }

    /**
     * 与他PK: the signed-in user (user_id) against pk_uid ("groupXid"), each with his account in that group, over pk_type's
     * period (1 the last three months, else the last year; from the day the accounts opened at most, as 沪深对比): each
     * one's rate, success rate (as his page's) and profit a day, who wins each (victory, fail or draw for that side), the
     * result for the user (the side that wins more of the three) and both rates at each day's close.
     */
    private Object pk(Call c) {
        String uid = c.param("pk_uid", "");
        String group = uid.substring(0, Math.max(uid.indexOf('X'), 0));
        String[] ids = {c.param("user_id", ""), uid.substring(uid.indexOf('X') + 1)};
        if (person(ids[0]) == null || person(ids[1]) == null) {
            return error("用户不存在");
        }
        long day = 86400000L;
        long now = System.currentTimeMillis();
        long opened = Market.open(java.sql.Date.valueOf(OPENED).getTime());
        java.util.Calendar from = java.util.Calendar.getInstance(Market.ZONE);
        from.add(java.util.Calendar.MONTH, "1".equals(c.param("pk_type")) ? -3 : -12);
        long start = from.getTimeInMillis() <= opened ? opened : Market.open(from.getTimeInMillis()) + 330 * 60000L;
        long close = Market.open(now) + 330 * 60000L;
        int days = (int) ((close - start) / day);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        f.setTimeZone(Market.ZONE);
        JsonObject zst = new JsonObject();
        JsonArray list = new JsonArray();
        double[][] figures = new double[2][3];
        for (int k = 0; k < 2; k++) {
            JsonObject a = accountIn(group + "X" + ids[k]);
            double base = start <= opened ? a.get("capital").getAsDouble() : worth(a, start);
            float max = -100;
            float min = 100;
            for (int i = days; i >= 0; i--) {
                long t = Math.min(close - i * day, now);
                double w = worth(a, t);
                float v = (float) Market.round((w / base - 1) * 100);
                if (k == 0) {
                    JsonObject o = new JsonObject();
                    o.addProperty("time", f.format(new Date(t)));
                    list.add(o);
                }
                list.get(days - i).getAsJsonObject().addProperty(k == 0 ? "my" : "pk", v);
                max = Math.max(max, v);
                min = Math.min(min, v);
                figures[k][0] = v;
                figures[k][2] = Market.round((w - base) / Math.max(days, 1));
            }
            JsonObject e = Seed.find(experts, "id", ids[k]);
            figures[k][1] = e == null ? 0 : figure(e, "successup");
            zst.addProperty((k == 0 ? "my" : "pk") + "_zongup_max", String.valueOf(max));
            zst.addProperty((k == 0 ? "my" : "pk") + "_zongup_min", String.valueOf(min));
        }
        zst.add("list", list);
        String[] fields = {"rates", "successup", "avg_day"};
        String[] results = {"fail", "draw", "victory"};
        JsonObject d = new JsonObject();
        int score = 0;
        for (int k = 0; k < 2; k++) {
            JsonObject side = new JsonObject();
            side.addProperty("nike", nick(ids[k]));
            side.addProperty("avatar", text(person(ids[k]), "avatar"));
            side.addProperty("rates", percent(figures[k][0]));
            side.addProperty("successup", percent(figures[k][1]));
            side.addProperty("avg_day_pro", String.format(Locale.US, "%.2f", figures[k][2]));
            for (int i = 0; i < 3; i++) {
                int won = Integer.signum(Double.compare(figures[k][i], figures[1 - k][i]));
                side.addProperty(fields[i] + "_pk_res", results[won + 1]);
                score += k == 0 ? won : 0;
            }
            d.add(k == 0 ? "my" : "pk", side);
        }
        d.addProperty("pk_result", results[Integer.signum(score) + 1]);
        d.add("zst", zst);
        return data(d);
    }

    /** The expert named by the request's userid ("groupXid"), or null. */
    private String expertId(Call c) {
        String uid = c.param("userid", "");
        String id = uid.substring(uid.indexOf('X') + 1);
        return Seed.find(experts, "id", id) == null ? null : id;
    }

    private Object positions(Call c, JsonObject a) {
        double total = a.get("cash").getAsDouble();
        for (JsonObject h : objects(a.getAsJsonArray("holdings"))) {
            total += h.get("qty").getAsDouble() * Market.price(Market.stock(text(h, "code")));
        }
        JsonArray out = new JsonArray();
        for (JsonObject h : objects(a.getAsJsonArray("holdings"))) {
            out.add(holding(h, total));
        }
        return paged(c, out);
    }

    /** One holding of an account worth total, as his positions list and its 成交明细 show it. */
    private static JsonObject holding(JsonObject h, double total) {
        JsonObject stock = Market.stock(text(h, "code"));
        double price = Market.price(stock);
        double qty = h.get("qty").getAsDouble();
        double cost = h.get("cost").getAsDouble();
        JsonObject o = new JsonObject();
        o.addProperty("stock_code", text(stock, "market") + text(stock, "code"));
        o.addProperty("stock_name", text(stock, "name"));
        o.addProperty("stock_type", text(stock, "market"));
        o.addProperty("new_price", String.format(Locale.US, "%.2f", price));
        o.addProperty("old_price", String.format(Locale.US, "%.2f", Market.preClose(stock)));
        o.addProperty("amount", String.valueOf((long) qty));
        o.addProperty("frozen_amount", String.valueOf((long) qty));
        o.addProperty("CB", String.format(Locale.US, "%.2f", cost));
        o.addProperty("ykCB", String.format(Locale.US, "%.2f", cost));
        o.addProperty("fdyk", String.format(Locale.US, "%.2f", (price - cost) * qty));
        o.addProperty("ykbl", percent((price / cost - 1) * 100));
        o.addProperty("stock_balance", String.format(Locale.US, "%.2f", price * qty));
        o.addProperty("cangwei", percent(price * qty / total * 100));
        o.addProperty("suspended", "0");
        return o;
    }

    /** A holding's 成交明细 (stockDetail): the holding and its buy. */
    private Object stockDetail(Call c, JsonObject a) {
        JsonObject stock = Market.stock(c.param("stock_code", ""));
        JsonObject h = stock == null ? null : Seed.find(a.getAsJsonArray("holdings"), "code", text(stock, "code"));
        if (h == null) {
            return error("没有该股票的持仓");
        }
        JsonObject d = holding(h, worth(a, System.currentTimeMillis()));
        d.add("profit", d.get("fdyk"));
        d.addProperty("zdf", percent(Market.changePercent(stock, System.currentTimeMillis())));
        d.addProperty("jryk", String.format(Locale.US, "%.2f", (Market.price(stock) - Market.preClose(stock)) * h.get("qty").getAsDouble()));
        d.addProperty("stock_type", TradeHandler.type(stock));
        d.addProperty("zqlb", "0");
        JsonObject buy = new JsonObject();
        // a contest's seed holding was bought as the contest opened
        buy.addProperty("time", h.has("buy") || !a.has("group") ? text(h, "buy") : text(a.getAsJsonObject("group"), "startTime"));
        buy.addProperty("entrust_bs", "r");
        buy.addProperty("cj_price", d.get("ykCB").getAsString());
        buy.add("amount", d.get("amount"));
        buy.addProperty("fee", "0.00");
        buy.addProperty("entrust_balance", String.format(Locale.US, "%.2f", h.get("cost").getAsDouble() * h.get("qty").getAsDouble()));
        JsonArray list = new JsonArray();
        list.add(buy);
        JsonObject o = data(d);
        o.add("list", list);
        o.addProperty("count", 1);
        return o;
    }

    private Object entrusts(Call c, JsonObject a) {
        JsonArray out = new JsonArray();
        for (JsonObject h : objects(a.getAsJsonArray("holdings"))) {
            JsonObject stock = Market.stock(text(h, "code"));
            JsonObject o = new JsonObject();
            o.addProperty("stock_code", text(stock, "code"));
            o.addProperty("stock_name", text(stock, "name"));
            o.addProperty("stock_type", text(stock, "market"));
            o.addProperty("amount", text(h, "qty"));
            o.addProperty("price", String.format(Locale.US, "%.2f", h.get("cost").getAsDouble()));
            o.addProperty("cj_price", o.get("price").getAsString());
            o.addProperty("entrust_bs", "0");
            o.addProperty("status", "0");
            o.addProperty("entrust_balance", "0");
            o.addProperty("time", text(h, "buy"));
            o.addProperty("format_time", text(h, "buy"));
            out.add(o);
        }
        return paged(c, out);
    }

    /** The figures of one person's account (uid or userid "groupXid": in a contest he plays in, that one) at Market's prices. */
    private Object tradingInfo(Call c) throws Exception {
        String uid = c.param("uid", c.param("userid", ""));
        String id = uid.substring(uid.indexOf('X') + 1);
        JsonObject p = person(id);
        if (p == null) {
            return error("用户不存在");
        }
        JsonObject a = accountIn(uid);
        JsonObject x = a.has("group") ? a.getAsJsonObject("group") : null;
        double capital = a.get("capital").getAsDouble();
        double cash = a.get("cash").getAsDouble();
        double stocks = 0;
        for (JsonObject h : objects(a.getAsJsonArray("holdings"))) {
            stocks += h.get("qty").getAsDouble() * Market.price(Market.stock(text(h, "code")));
        }
        JsonObject e = Seed.find(experts, "id", id);
        JsonObject d = new JsonObject();
        d.addProperty("uid", (x == null ? text(TRAINING, "group_id") : text(x, "group_id")) + "X" + id);
        d.addProperty("username", text(p, "name"));
        d.addProperty("unick", nick(id));
        d.addProperty("avatar", "");
        d.addProperty("introduction", e == null ? "" : text(e, "intro"));
        d.addProperty("isFollow", follows(c.param("user_id"), id) ? 1 : 0);
        d.addProperty("all_balance", String.format(Locale.US, "%.2f", cash + stocks));
        d.addProperty("stock_balance", String.format(Locale.US, "%.2f", stocks));
        d.addProperty("frozen_balance", String.format(Locale.US, "%.2f", cash));
        d.addProperty("all_profit", String.format(Locale.US, "%.2f", cash + stocks - capital));
        d.addProperty("cangwei", percent(cash + stocks <= 0 ? 0 : stocks / (cash + stocks) * 100));
        double rate = rate(capital, cash, a.getAsJsonArray("holdings"));
        // in a contest, as its ranking sends them
        JsonObject zs = versusIndex(a, x != null ? Double.valueOf(rate) : e == null ? null : figure(e, "lastmonthup"));
        d.addProperty("zongup", percent(rate));
        d.addProperty("lastmonthup", zs.get("lastmonthup").getAsString());
        d.addProperty("lastweekup", percent(x != null ? rate : e == null ? 0 : figure(e, "lastmonthup") / 4));
        d.addProperty("successup", percent(e == null ? 0 : figure(e, "successup")));
        d.addProperty("huiche", percent(e == null ? 0 : figure(e, "huiche")));
        d.addProperty("day_profit_percent", percent(0));
        d.addProperty("new_phb", x != null ? String.valueOf(ranking(x).indexOf(member(x, id)) + 1)
                : String.valueOf(1 + filter(experts, o -> zongup(text(o, "id")) > zongup(id)).size()));
        d.addProperty("month_phb", d.get("new_phb").getAsString());
        d.addProperty("tra_time", "");
        d.addProperty("zjdate", OPENED);
        d.addProperty("regdate", OPENED);
        d.addProperty("lasttradedate", now().substring(0, 10));
        d.addProperty("zcfxUrl", StandIn.URL + "H5/zcfx/" + id);
        JsonObject g = x != null ? x : TRAINING;
        JsonObject group = new JsonObject();
        group.addProperty("group_id", text(g, "group_id"));
        group.addProperty("web_id", text(g, "web_id"));
        group.addProperty("name", text(g, "name"));
        group.addProperty("category", "1");
        d.add("group", group);
        if (x == null && Users.byId(id) != null) {
            // an app user's own account is the trade area's, as his orders left it
            c.params.put("userid", uid);
            JsonObject t = (JsonObject) router.find(APP + "tradeUserinfo").handle(c);
            for (String k : new String[]{"all_balance", "stock_balance", "frozen_balance", "all_profit", "cangwei", "zongup",
                    "lastmonthup", "lastweekup", "successup", "day_profit_percent"}) {
                d.add(k, t.getAsJsonObject("data").get(k));
            }
            zs = t.getAsJsonObject("zs");
        }
        JsonObject o = data(d);
        o.add("zs", zs);
        return o;
    }

    private Object follow(Call c) {
        String who = c.param("user_id", "");
        String whom = c.param("concern_user_id", "");
        if (person(who) == null) {
            return error("请先登录");
        }
        if (person(whom) == null || who.equals(whom)) {
            return error("不能关注该用户");
        }
        if (follows(who, whom)) {
            return error("已经关注过了");
        }
        JsonObject f = new JsonObject();
        f.addProperty("user_id", who);
        f.addProperty("concern_user_id", whom);
        follows.add(f);
        return ok("关注成功");
    }

    private Object unfollow(Call c) {
        for (JsonObject f : objects(follows)) {
            if (text(f, "user_id").equals(c.param("user_id")) && text(f, "concern_user_id").equals(c.param("concern_user_id"))) {
                follows.remove(f);
                return ok("已取消关注");
            }
        }
        return error("尚未关注");
    }

    /** Whom the user follows (concerns) or who follows the user (fans), marked for the viewer (myuser_id). */
    private Object followList(Call c, boolean concerns) {
        String id = c.param("user_id", "");
        String viewer = c.param("myuser_id", c.param("user_id"));
        JsonArray out = new JsonArray();
        for (JsonObject f : objects(filter(follows, f -> text(f, concerns ? "user_id" : "concern_user_id").equals(id)))) {
            String other = text(f, concerns ? "concern_user_id" : "user_id");
            JsonObject o = new JsonObject();
            o.addProperty("user_id", other);
            o.addProperty("user_name", nick(other));
            o.addProperty("concern_user_id", other);
            o.addProperty("concern_user_name", nick(other));
            o.addProperty("concerner_gid", text(TRAINING, "group_id"));
            o.addProperty("group_id", text(TRAINING, "group_id"));
            o.addProperty("avatar", "");
            o.addProperty("zongup", percent(zongup(other)));
            o.addProperty("successup", percent(Seed.find(experts, "id", other) == null ? 0
                    : figure(Seed.find(experts, "id", other), "successup")));
            o.addProperty("isconcer", follows(viewer, other) ? 1 : 0);
            out.add(o);
        }
        JsonObject o = paged(c, out);
        o.addProperty("total", out.size());
        return o;
    }

    /**
     * 关注设置 of the user for concern_user_id: an empty concern_status reads the switches (1 off, 2 on), "1:2,3:1" saves
     * them (1 trade push, 2 community push, 3 blacklist); the blacklist drops the follow, as the page shows it.
     */
    private Object concernSetting(Call c) {
        String who = c.param("user_id", "");
        String whom = c.param("concern_user_id", "");
        if (person(who) == null) {
            return error("请先登录");
        }
        if (person(whom) == null || who.equals(whom)) {
            return error("用户不存在");
        }
        JsonObject s = concernSettings.computeIfAbsent(who + "|" + whom, k -> {
            JsonObject o = new JsonObject();
            o.addProperty("push_flag", 2);
            o.addProperty("thread_flag", 2);
            o.addProperty("black_flag", 1);
            return o;
        });
        String status = c.param("concern_status", "");
        if (status.isEmpty()) {
            return data(s);
        }
        String[] fields = {"", "push_flag", "thread_flag", "black_flag"};
        for (String pair : status.split(",")) {
            String[] kv = pair.trim().split(":");
            if (kv.length == 2 && kv[0].matches("[123]") && kv[1].matches("[12]")) {
                s.addProperty(fields[Integer.parseInt(kv[0])], Integer.parseInt(kv[1]));
            }
        }
        if (s.get("black_flag").getAsInt() == 2) {
            follows.remove(Seed.find(filter(follows, f -> text(f, "user_id").equals(who)), "concern_user_id", whom));
        }
        return ok("设置成功");
    }

    private JsonArray recommended(String viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject e : objects(experts)) {
            JsonObject o = expertRow(e, viewer);
            o.addProperty("fans_count", count("concern_user_id", text(e, "id")));
            out.add(o);
        }
        return out;
    }

    /** 关注's recommended experts (greatman): the ranking's, by total rate, less the user (by his token) and those he follows. */
    private Object greatMen(Call c) {
        JsonObject me = c.param("token", "").isEmpty() ? null : Users.find("token", c.param("token"));
        String viewer = me == null ? "" : text(me, "id");
        JsonArray out = new JsonArray();
        for (JsonObject o : objects(expertRows(viewer, "zongup"))) {
            if (!text(o, "userID").equals(viewer) && !follows(viewer, text(o, "userID"))) {
                o.addProperty("type", "zongup");
                o.addProperty("title", "总盈利牛人");
                out.add(o);
            }
        }
        return list(out);
    }

    /** Follows each of concer_users (ids or "groupXid", comma-separated). */
    private Object followAll(Call c) {
        String who = c.param("user_id", "");
        if (person(who) == null) {
            return error("请先登录");
        }
        for (String uid : c.param("concer_users", "").split(",")) {
            String id = uid.substring(uid.indexOf('X') + 1).trim();
            if (person(id) != null && !id.equals(who) && !follows(who, id)) {
                JsonObject f = new JsonObject();
                f.addProperty("user_id", who);
                f.addProperty("concern_user_id", id);
                follows.add(f);
            }
        }
        return ok("关注成功");
    }

    /** The experts in groups: by total rate and by fans. */
    private Object expertGroups(Call c) {
        JsonArray out = new JsonArray();
        String[][] groups = {{"总盈利牛人", "1", "zongup"}, {"人气牛人", "2", "renqi"}};
        for (String[] g : groups) {
            JsonObject o = new JsonObject();
            o.addProperty("title", g[0]);
            o.addProperty("type", g[1]);
            JsonArray rows = expertRows(c.param("user_id"), g[2]);
            for (JsonElement e : rows) {
                e.getAsJsonObject().addProperty("fans_count", count("concern_user_id", text(e.getAsJsonObject(), "userID")));
            }
            o.add("list", rows);
            out.add(o);
        }
        return list(out);
    }

    /** Tracking: the buys of the people the user follows, newest first, in entrust form: status 0 those of the last 7 days, 1 the older ones. */
    private Object tracking(Call c) {
        JsonArray entrust = new JsonArray();
        followedBuys(c.param("user_id"), c.param("status")).forEach(entrust::add);
        JsonObject d = new JsonObject();
        d.add("entrust", entrust);
        // one who follows nobody is shown experts to follow
        d.add("recommend", count("user_id", c.param("user_id", "")) > 0 ? new JsonArray() : recommended(c.param("user_id")));
        JsonObject o = data(d);
        o.addProperty("count", entrust.size());
        return o;
    }

    /** The buys of the people the user follows, latest first: status 0 those of the last seven days, 1 the older, null all. */
    private List<JsonObject> followedBuys(String userId, String status) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        day.setTimeZone(Market.ZONE);
        String weekAgo = day.format(new Date(System.currentTimeMillis() - 7 * 86400000L));
        boolean older = "1".equals(status);
        List<JsonObject> buys = new ArrayList<>();
        for (JsonObject f : objects(filter(follows, f -> text(f, "user_id").equals(userId)))) {
            String id = text(f, "concern_user_id");
            for (JsonObject h : objects(account(id).getAsJsonArray("holdings"))) {
                JsonObject stock = Market.stock(text(h, "code"));
                JsonObject o = new JsonObject();
                o.addProperty("user_id", id);
                o.addProperty("uid", text(TRAINING, "group_id") + "X" + id);
                o.addProperty("username", nick(id));
                o.addProperty("unick", nick(id));
                o.addProperty("avatar", "");
                o.addProperty("stock_code", text(stock, "code"));
                o.addProperty("stock_name", text(stock, "name"));
                o.addProperty("market", text(stock, "market"));
                o.addProperty("entrust_bs", "r");
                o.addProperty("amount", text(h, "qty"));
                o.addProperty("price", String.format(Locale.US, "%.2f", h.get("cost").getAsDouble()));
                o.addProperty("now_price", String.format(Locale.US, "%.2f", Market.price(stock)));
                o.addProperty("zongup", percent(zongup(id)));
                String time = h.has("buy") ? text(h, "buy") : "";
                if (status != null && older != time.compareTo(weekAgo) < 0) {
                    continue;
                }
                o.addProperty("time", time);
                o.addProperty("shijian", time);
                o.addProperty("shijian_noyear", time.length() > 5 ? time.substring(5) : time);
                buys.add(o);
            }
        }
        buys.sort(Comparator.comparing((JsonObject o) -> text(o, "time")).reversed());
        return buys;
    }

    // ---- community

    private JsonArray topics() {
        JsonArray out = new JsonArray();
        for (JsonObject t : objects(seed.getAsJsonArray("topics"))) {
            JsonObject o = t.deepCopy();
            JsonArray in = filter(threads, x -> text(x, "forum_id").equals(text(t, "forum_id")));
            int posts = 0;
            for (JsonObject x : objects(in)) {
                posts += x.getAsJsonArray("posts").size();
            }
            o.addProperty("thread_quantity", String.valueOf(in.size()));
            o.addProperty("post_quantity", String.valueOf(posts));
            o.addProperty("status", 0);
            o.addProperty("cover", "");
            out.add(o);
        }
        return out;
    }

    private static JsonArray content(String message) {
        JsonObject text = new JsonObject();
        text.addProperty("type", "text");
        text.addProperty("content", message);
        JsonArray out = new JsonArray();
        out.add(text);
        return out;
    }

    private JsonObject threadItem(JsonObject t) {
        JsonObject o = new JsonObject();
        o.add("thread_id", t.get("thread_id"));
        o.add("post_id", t.get("thread_id"));
        o.add("user_id", t.get("user_id"));
        o.addProperty("user_name", nick(text(t, "user_id")));
        o.addProperty("nick_name", nick(text(t, "user_id")));
        o.add("title", t.get("title"));
        o.add("message", t.get("message"));
        o.add("add_time", t.get("add_time"));
        o.add("forum_id", t.get("forum_id"));
        o.addProperty("reply_quantity", String.valueOf(t.getAsJsonArray("posts").size()));
        o.addProperty("view_quantity", String.valueOf(views(t)));
        o.addProperty("agree_quantity", String.valueOf(likes(text(t, "thread_id"))));
        JsonArray pictures = t.has("pictures") ? t.getAsJsonArray("pictures") : new JsonArray();
        o.addProperty("content_type", 1); // the lists read 2 as a voice clip; pictures travel in attach and content
        o.addProperty("is_picture", pictures.size() == 0 ? 0 : 1);
        o.add("attach", pictures);
        JsonArray content = content(text(t, "message"));
        for (JsonObject p : objects(pictures)) {
            JsonObject img = p.deepCopy();
            img.addProperty("type", "img");
            img.add("sml_width", p.get("width"));
            img.add("sml_height", p.get("height"));
            content.add(img);
        }
        o.add("content", content);
        return o;
    }

    /** The pictures a post sends (OssCallBackResult infos of its uploads) that the OSS stand-in holds. */
    private static JsonArray pictures(String sent) {
        JsonArray out = new JsonArray();
        try {
            for (JsonElement e : com.google.gson.JsonParser.parseString(sent).getAsJsonArray()) {
                String key = text(e.getAsJsonObject(), "filename");
                if (OssHandler.has(key)) {
                    JsonObject p = new JsonObject();
                    p.addProperty("url", OssHandler.url(key));
                    p.addProperty("sml_url", OssHandler.url(key));
                    p.addProperty("width", e.getAsJsonObject().get("imageInfo_width").getAsInt());
                    p.addProperty("height", e.getAsJsonObject().get("imageInfo_height").getAsInt());
                    out.add(p);
                }
            }
        } catch (RuntimeException e) {
            // no pictures, or none the store holds
        }
        return out;
    }

    private JsonObject postItem(JsonObject t, JsonObject r) {
        JsonObject o = threadItem(t);
        o.add("post_id", r.get("post_id"));
        o.add("user_id", r.get("user_id"));
        o.addProperty("user_name", nick(text(r, "user_id")));
        o.addProperty("nick_name", nick(text(r, "user_id")));
        o.add("message", r.get("message"));
        o.add("add_time", r.get("add_time"));
        o.add("content", content(text(r, "message")));
        o.addProperty("agree_quantity", String.valueOf(likes(text(r, "post_id"))));
        o.addProperty("content_type", 1);
        o.addProperty("is_picture", 0);
        o.add("attach", new JsonArray());
        return o;
    }

    /** The user's replies, latest first, each in the row of the thread it answers (myPost). */
    private Object myReplies(Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : objects(threads)) {
            for (JsonObject r : objects(t.getAsJsonArray("posts"))) {
                if (text(r, "user_id").equals(c.param("user_id"))) {
                    found.add(postItem(t, r));
                }
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> text(o, "add_time")).reversed());
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return paged(c, out);
    }

    /** Threads newest first (by last reply for type 1), in the topic fid. */
    private Object topicThreads(Call c) {
        JsonObject topic = null;
        for (JsonObject t : objects(topics())) {
            if (text(t, "forum_id").equals(c.param("fid"))) {
                topic = t;
            }
        }
        if (topic == null) {
            return error("版块不存在");
        }
        JsonObject o = (JsonObject) threadPage(c, t -> text(t, "forum_id").equals(c.param("fid")));
        o.add("catInfo", topic);
        return o;
    }

    private Object threadPage(Call c, Predicate<JsonObject> keep) {
        List<JsonObject> found = objects(filter(threads, keep));
        found.sort(Comparator.comparing((JsonObject t) -> lastTime(t, c.intParam("type", 0) == 1)).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject t : found) {
            out.add(threadItem(t));
        }
        return paged(c, out);
    }

    private static String lastTime(JsonObject t, boolean byReply) {
        JsonArray posts = t.getAsJsonArray("posts");
        return byReply && posts.size() > 0 ? text(posts.get(posts.size() - 1).getAsJsonObject(), "add_time")
                : text(t, "add_time") + text(t, "thread_id");
    }

    /** Threads of the people the user follows; one who follows nobody is shown people to follow (isconcer 0). */
    private Object followedThreads(Call c) {
        String userId = c.param("user_id", "");
        if (count("user_id", userId) == 0) {
            JsonArray people = new JsonArray();
            for (JsonObject e : objects(experts)) {
                JsonObject o = new JsonObject();
                o.add("user_id", e.get("id"));
                o.add("user_name", e.get("name"));
                o.addProperty("avatar", "");
                o.add("message", e.get("intro"));
                people.add(o);
            }
            JsonObject o = list(people);
            o.addProperty("isconcer", 0);
            return o;
        }
        JsonObject o = (JsonObject) threadPage(c, t -> follows(userId, text(t, "user_id")));
        o.addProperty("isconcer", 1);
        return o;
    }

    private Object publish(Call c) {
        String userId = c.param("user_id", "");
        if (person(userId) == null) {
            return error("请先登录");
        }
        if (Seed.find(seed.getAsJsonArray("topics"), "forum_id", c.param("fid", "")) == null) {
            return error("请选择版块");
        }
        JsonObject t = new JsonObject();
        t.addProperty("thread_id", newId());
        t.addProperty("forum_id", c.param("fid"));
        t.addProperty("user_id", userId);
        t.addProperty("title", c.param("title", ""));
        t.addProperty("message", c.param("message", ""));
        t.add("pictures", pictures(c.param("picture", "")));
        t.addProperty("add_time", now());
        t.add("posts", new JsonArray());
        threads.add(t);
        JsonObject o = ok("发表成功");
        o.addProperty("tid", text(t, "thread_id"));
        return o;
    }

    /** How often a post or question was opened (its 浏览). */
    private static int views(JsonObject o) {
        return o.has("views") ? o.get("views").getAsInt() : 0;
    }

    /** The thread (floor 0) and its replies; jump=-1 gives the last page. Opening it (its first page) is a view. */
    private Object threadDetail(Call c) {
        JsonObject t = Seed.find(threads, "thread_id", c.param("tid", ""));
        if (t == null) {
            return error("帖子不存在");
        }
        if (c.intParam("page", 1) <= 1 && c.param("jump") == null) {
            t.addProperty("views", views(t) + 1);
        }
        JsonArray all = new JsonArray();
        JsonObject first = threadItem(t);
        first.addProperty("floor", 0);
        first.addProperty("is_topic", 1);
        first.addProperty("agreeState", liked(c.param("user_id"), text(t, "thread_id")));
        all.add(first);
        int floor = 0;
        boolean onlyAuthor = c.intParam("type", 0) == 1;
        for (JsonObject r : objects(t.getAsJsonArray("posts"))) {
            floor++;
            if (!onlyAuthor || text(r, "user_id").equals(text(t, "user_id"))) {
                JsonObject o = postItem(t, r);
                o.addProperty("floor", floor);
                o.addProperty("is_topic", 0);
                o.addProperty("agreeState", liked(c.param("user_id"), text(r, "post_id")));
                all.add(o);
            }
        }
        int pages = Math.max(1, (all.size() + PAGE - 1) / PAGE);
        if ("-1".equals(c.param("jump"))) {
            c.params.put("page", String.valueOf(pages));
        }
        JsonObject o = paged(c, all);
        o.add("title", t.get("title"));
        o.add("desc", t.get("message"));
        o.add("forum_id", t.get("forum_id"));
        o.addProperty("delPermit", text(t, "user_id").equals(c.param("user_id")) ? 1 : 0);
        o.addProperty("isconcer", follows(c.param("user_id"), text(t, "user_id")) ? 1 : 0);
        o.addProperty("isFavorite", favorite(c.param("user_id"), text(t, "thread_id")) != null ? 1 : 0);
        o.addProperty("thread_type", 0);
        return o;
    }

    /** A reply's thread (pid a reply or a thread, else tid) as threadDetail; page 0 is the page that holds the reply. */
    private Object replyDetail(Call c) {
        String pid = c.param("pid", "");
        JsonObject t = threadOf(pid.isEmpty() ? c.param("tid", "") : pid);
        if (t == null) {
            return error("帖子不存在");
        }
        int floor = objects(t.getAsJsonArray("posts")).indexOf(Seed.find(t.getAsJsonArray("posts"), "post_id", pid)) + 1;
        c.params.put("tid", text(t, "thread_id"));
        if (c.intParam("page", 0) == 0) {
            c.params.put("page", String.valueOf(floor / PAGE + 1));
        }
        JsonObject o = (JsonObject) threadDetail(c);
        o.add("tid", t.get("thread_id"));
        o.addProperty("cnum", floor % PAGE + 1);
        return o;
    }

    /** The thread that pid names, else the one that holds the reply pid; null when none does. */
    private JsonObject threadOf(String pid) {
        JsonObject t = Seed.find(threads, "thread_id", pid);
        for (JsonObject x : objects(threads)) {
            if (t == null && Seed.find(x.getAsJsonArray("posts"), "post_id", pid) != null) {
                t = x;
            }
        }
        return t;
    }

    private Object reply(Call c) {
        String userId = c.param("user_id", "");
        if (person(userId) == null) {
            return error("请先登录");
        }
        JsonObject t = threadOf(c.param("pid", ""));
        if (t == null) {
            return error("帖子不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("post_id", newId());
        r.addProperty("user_id", userId);
        r.addProperty("message", c.param("message", ""));
        r.addProperty("add_time", now());
        t.getAsJsonArray("posts").add(r);
        return ok("回复成功");
    }

    /** 删除: the user's own thread (is_topic 1, post_id the thread's) or reply (is_topic 2); another's is refused. */
    private Object delete(Call c) {
        String userId = c.param("user_id", "");
        if (person(userId) == null) {
            return error("请先登录");
        }
        String pid = c.param("post_id", "").trim();
        boolean thread = "1".equals(c.param("is_topic"));
        for (JsonObject t : objects(threads)) {
            JsonObject found = thread ? (text(t, "thread_id").equals(pid) ? t : null)
                    : Seed.find(t.getAsJsonArray("posts"), "post_id", pid);
            if (found != null) {
                if (!text(found, "user_id").equals(userId)) {
                    return error(thread ? "只能删除自己的帖子" : "只能删除自己的回复");
                }
                (thread ? threads : t.getAsJsonArray("posts")).remove(found);
                return ok("删除成功");
            }
        }
        return error("帖子不存在");
    }

    /** A like (赞) of a post or a reply (pid), once a user; the lists count them. */
    private Object like(Call c) {
        String userId = c.param("user_id", "");
        if (person(userId) == null) {
            return error("请先登录");
        }
        String pid = c.param("pid", "");
        if (threadOf(pid) == null) {
            return error("帖子不存在");
        }
        if (liked(userId, pid)) {
            return error("您已经点过赞了");
        }
        JsonObject l = new JsonObject();
        l.addProperty("user_id", userId);
        l.addProperty("pid", pid);
        likes.add(l);
        return ok("点赞成功");
    }

    private int likes(String pid) {
        return filter(likes, l -> text(l, "pid").equals(pid)).size();
    }

    /** Whether the user liked the thread or reply. */
    private boolean liked(String userId, String pid) {
        return !filter(likes, l -> text(l, "user_id").equals(userId) && text(l, "pid").equals(pid)).isEmpty();
    }

    private JsonObject favorite(String userId, String threadId) {
        for (JsonObject f : objects(favorites)) {
            if (text(f, "user_id").equals(userId) && text(f, "thread_id").equals(threadId)) {
                return f;
            }
        }
        return null;
    }

    /** Replies of others to the user's threads, newest first, as community messages. */
    private JsonArray replies(String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : objects(filter(threads, t -> text(t, "user_id").equals(userId)))) {
            for (JsonObject r : objects(t.getAsJsonArray("posts"))) {
                if (!text(r, "user_id").equals(userId)) {
                    JsonObject o = new JsonObject();
                    o.add("user_id", r.get("user_id"));
                    o.addProperty("user_name", nick(text(r, "user_id")));
                    o.addProperty("avatar", "");
                    o.add("info_id", t.get("thread_id"));
                    o.addProperty("type", 1);
                    o.addProperty("content_type", 1);
                    o.add("message", r.get("message"));
                    o.add("info_brief", t.get("title"));
                    o.add("add_time", r.get("add_time"));
                    o.add("content", content(text(r, "message")));
                    o.add("myContent", content(text(t, "title")));
                    found.add(o);
                }
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> text(o, "add_time")).reversed());
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    /** type 2 collects the thread, 3 drops it, anything else lists the user's collection. */
    private Object favorite(Call c) {
        String userId = c.param("user_id", "");
        if (person(userId) == null) {
            return error("请先登录");
        }
        String type = c.param("type", "1");
        JsonObject f = favorite(userId, c.param("thread_id", ""));
        if ("2".equals(type)) {
            if (Seed.find(threads, "thread_id", c.param("thread_id", "")) == null) {
                return error("帖子不存在");
            }
            if (f == null) {
                f = new JsonObject();
                f.addProperty("user_id", userId);
                f.addProperty("thread_id", c.param("thread_id"));
                favorites.add(f);
            }
            return ok("收藏成功");
        }
        if ("3".equals(type)) {
            favorites.remove(f);
            return ok("已取消收藏");
        }
        return threadPage(c, t -> favorite(userId, text(t, "thread_id")) != null);
    }

    // ---- Q&A

    private static JsonObject answerOf(JsonObject q, String userId) {
        return Seed.find(q.getAsJsonArray("answers"), "user_id", userId == null ? "" : userId);
    }

    private Object questionPage(Call c, Predicate<JsonObject> keep) {
        List<JsonObject> found = objects(filter(questions, keep));
        found.sort(Comparator.comparing((JsonObject q) -> text(q, "add_time") + text(q, "question_id")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject q : found) {
            JsonObject o = new JsonObject();
            o.add("question_id", q.get("question_id"));
            o.add("title", q.get("title"));
            o.add("add_time", q.get("add_time"));
            JsonArray answers = q.getAsJsonArray("answers");
            o.addProperty("answer_times", String.valueOf(answers.size()));
            o.addProperty("view_times", views(q));
            o.addProperty("answer", answers.size() == 0 ? "" : text(answers.get(0).getAsJsonObject(), "content"));
            o.addProperty("best_answer", o.get("answer").getAsString());
            out.add(o);
        }
        return paged(c, out);
    }

    private Object ask(Call c) {
        String userId = c.param("user_id", "");
        if (person(userId) == null) {
            return error("请先登录");
        }
        String content = c.param("content", "").trim();
        if (content.isEmpty()) {
            return error("请输入问题内容");
        }
        JsonObject q = new JsonObject();
        q.addProperty("question_id", newId());
        q.addProperty("type", c.intParam("type", 0)); // none sent: listed with every type (askList type 0)
        q.addProperty("user_id", userId);
        q.addProperty("area_id", c.param("area_id", ""));
        q.addProperty("title", content);
        q.addProperty("add_time", now());
        q.add("answers", new JsonArray());
        questions.add(q);
        return ok("提问成功");
    }

    /** A question and its answers; opening it (its first page) is a view. */
    private Object questionDetail(Call c) {
        JsonObject q = Seed.find(questions, "question_id", c.param("question_id", ""));
        if (q == null) {
            return error("问题不存在");
        }
        if (c.intParam("page", 1) <= 1) {
            q.addProperty("views", views(q) + 1);
        }
        JsonObject info = new JsonObject();
        info.add("content", q.get("title"));
        info.addProperty("user_name", nick(text(q, "user_id")));
        info.add("user_id", q.get("user_id"));
        info.add("add_time", q.get("add_time"));
        info.addProperty("answer_times", String.valueOf(q.getAsJsonArray("answers").size()));
        info.addProperty("is_answer", answerOf(q, c.param("user_id")) != null ? 1 : 0);
        JsonArray list = new JsonArray();
        for (JsonObject a : objects(q.getAsJsonArray("answers"))) {
            JsonObject o = a.deepCopy();
            o.addProperty("user_name", nick(text(a, "user_id")));
            o.addProperty("support_times", a.has("votes") ? a.get("votes").getAsInt() : 0);
            o.addProperty("avatar", "");
            o.addProperty("city", "");
            list.add(o);
        }
        JsonObject page = paged(c, list);
        JsonObject d = new JsonObject();
        d.add("info", info);
        d.add("list", page.get("data"));
        JsonObject o = data(d);
        o.add("count", page.get("count"));
        return o;
    }

    private Object answer(Call c) {
        String userId = c.param("user_id", "");
        if (person(userId) == null) {
            return error("请先登录");
        }
        JsonObject q = Seed.find(questions, "question_id", c.param("question_id", ""));
        if (q == null) {
            return error("问题不存在");
        }
        if (answerOf(q, userId) != null) {
            return error("您已回答过该问题");
        }
        JsonObject a = new JsonObject();
        a.addProperty("answer_id", newId());
        a.addProperty("user_id", userId);
        a.addProperty("content", c.param("content", "").trim());
        a.addProperty("add_time", now());
        q.getAsJsonArray("answers").add(a);
        return ok("回答成功");
    }

    private Object vote(Call c) {
        if (person(c.param("user_id", "")) == null) {
            return error("请先登录");
        }
        for (JsonObject q : objects(questions)) {
            JsonObject a = Seed.find(q.getAsJsonArray("answers"), "answer_id", c.param("answer_id", ""));
            if (a != null) {
                a.addProperty("votes", (a.has("votes") ? a.get("votes").getAsInt() : 0) + 1);
                return ok("点赞成功");
            }
        }
        return error("回答不存在");
    }

    /** The adviser (the one who answered) an appointment is made with. */
    private Object adviser(Call c) {
        JsonObject p = person(c.param("user_id", ""));
        if (p == null) {
            return error("用户不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("user_id", text(p, "id"));
        d.addProperty("user_name", text(p, "name"));
        d.addProperty("introduction", text(p, "intro"));
        d.addProperty("mobile", text(p, "phone"));
        d.addProperty("qq", "");
        return data(d);
    }

    private Object reserve(Call c) {
        if (person(c.param("user_id", "")) == null) {
            return error("顾问不存在");
        }
        if (c.param("name", "").isEmpty() || !c.param("mobile", "").matches("1\\d{10}")) {
            return error("请输入正确的姓名和手机号");
        }
        JsonObject r = new JsonObject();
        for (String f : new String[]{"user_id", "area_id", "name", "mobile", "content"}) {
            r.addProperty(f, c.param(f, ""));
        }
        appointments.add(r);
        return ok("预约成功");
    }

    /** Answers to the user's questions. */
    private Object askNotice(Call c) {
        int answers = 0;
        for (JsonObject q : objects(filter(questions, q -> text(q, "user_id").equals(c.param("user_id"))))) {
            answers += q.getAsJsonArray("answers").size();
        }
        JsonObject d = new JsonObject();
        d.addProperty("answer", answers);
        return data(d);
    }

    /** The area that the address information (FINDIP_URL's answer, AccountHandler.ipInfo) names by its city. */
    private Object ipPosition(Call c) {
        JsonObject info = com.google.gson.JsonParser.parseString(c.param("ipinfo", "{}")).getAsJsonObject();
        JsonObject area = Seed.find(seed.getAsJsonArray("areas"), "name", text(info, "city"));
        return area == null ? error("无法定位您所在的城市") : data(area);
    }

    /** Hot cities (the seed's first three) and every city by the first letter of its pinyin: {"hot":[..],"list":{"B":[..]}}. */
    private Object areas(Call c) {
        JsonObject list = new JsonObject();
        JsonArray hot = new JsonArray();
        for (JsonObject a : objects(seed.getAsJsonArray("areas"))) {
            JsonObject o = new JsonObject();
            o.add("area_id", a.get("area_id"));
            o.add("name", a.get("name"));
            o.addProperty("type", "2");
            if (hot.size() < 3) {
                hot.add(o);
            }
            String letter = text(a, "py");
            if (!list.has(letter)) {
                list.add(letter, new JsonArray());
            }
            list.getAsJsonArray(letter).add(o);
        }
        JsonObject d = new JsonObject();
        d.add("hot", hot);
        d.add("list", list);
        return data(d);
    }

    // ---- messages and push

    /** The pushes, newest first. */
    private JsonArray pushes() {
        List<JsonObject> all = objects(seed.getAsJsonArray("pushes"));
        all.sort(Comparator.comparing((JsonObject p) -> text(p, "date")).reversed());
        JsonArray out = new JsonArray();
        all.forEach(out::add);
        return out;
    }

    /**
     * 智能提醒 of the user, newest first: his price reminders that the market has reached and his holdings' moves
     * today (the trade area's, in his own account), and the buys of the people he follows.
     */
    private JsonArray smartNotices(Call c) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        if (person(c.param("user_id")) != null) {
            String time = now();
            for (JsonElement e : ((JsonObject) router.find(APP + "alertStockLog").handle(c)).getAsJsonArray("data")) {
                found.add(notice("股价提醒：" + text(e.getAsJsonObject(), "content"), time));
            }
            for (JsonElement e : ((JsonObject) router.find(APP + "tradePosition").handle(c)).getAsJsonArray("data")) {
                JsonObject h = e.getAsJsonObject();
                String zd = text(h, "zd");
                found.add(notice("您的持仓" + text(h, "stock_name") + "今日" + (zd.startsWith("-") ? "下跌" + zd.substring(1)
                        : "上涨" + zd) + "，现价" + text(h, "new_price") + "，持仓盈亏" + text(h, "ykbl"), time));
            }
            for (JsonObject buy : followedBuys(c.param("user_id"), null)) {
                found.add(notice("您关注的" + text(buy, "unick") + "买入" + text(buy, "stock_name") + " " + text(buy, "price"),
                        text(buy, "time")));
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> text(o, "add_time")).reversed());
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    private static JsonObject notice(String content, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("content", content);
        o.addProperty("add_time", time);
        o.addProperty("openType", "1");
        return o;
    }

    private Object newMessages(Call c) throws Exception {
        JsonObject d = new JsonObject();
        JsonArray pushes = pushes();
        JsonObject push = pushes.get(0).getAsJsonObject();
        d.add("system", message(text(push, "title"), text(push, "date"), pushes.size()));
        JsonArray smart = smartNotices(c);
        JsonObject latest = smart.size() == 0 ? new JsonObject() : smart.get(0).getAsJsonObject();
        d.add("smartNotice", message(text(latest, "content"), text(latest, "add_time"), smart.size()));
        List<JsonObject> buys = followedBuys(c.param("user_id"), "0");
        JsonObject buy = buys.isEmpty() ? new JsonObject() : buys.get(0);
        d.add("trade", message(buys.isEmpty() ? "" : "您关注的" + text(buy, "unick") + "买入" + text(buy, "stock_name")
                + " " + text(buy, "price"), text(buy, "time"), buys.size()));
        int replies = 0;
        for (JsonObject t : objects(filter(threads, t -> text(t, "user_id").equals(c.param("user_id"))))) {
            replies += t.getAsJsonArray("posts").size();
        }
        d.add("community", message(replies > 0 ? "您的帖子有" + replies + "条回复" : "", "", replies));
        d.add("feedBack", message("", "", 0));
        d.add("alertStock", message("", "", 0));
        JsonObject o = data(d);
        o.addProperty("total", String.valueOf(seed.getAsJsonArray("pushes").size() + replies));
        return o;
    }

    private static JsonObject message(String msg, String time, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", msg);
        o.addProperty("time", time);
        o.addProperty("count", count);
        return o;
    }

    /** Reads the user's switches (1 off, 2 on) or, with push_status "2:1,1:2,3:1", saves them (1 thread, 2 trade, 3 signals). */
    private Object pushSetting(Call c) {
        String userId = c.param("user_id", "");
        if (person(userId) == null) {
            return error("请先登录");
        }
        JsonObject s = pushSettings.computeIfAbsent(userId, k -> {
            JsonObject o = new JsonObject();
            o.addProperty("thread", 2);
            o.addProperty("trade", 2);
            o.addProperty("mmxh", 2);
            o.addProperty("power", 1);
            return o;
        });
        String status = c.param("push_status", "");
        if (status.isEmpty()) {
            return data(s);
        }
        String[] fields = {"", "thread", "trade", "mmxh"};
        for (String pair : status.split(",")) {
            String[] kv = pair.split(":");
            if (kv.length == 2 && kv[0].matches("[123]") && kv[1].matches("[12]")) {
                s.addProperty(fields[Integer.parseInt(kv[0])], Integer.parseInt(kv[1]));
            }
        }
        // The setting's state as the read answers it, which the signals screen's bar follows.
        JsonObject o = data(s);
        o.addProperty("info", "设置成功");
        return o;
    }
}
