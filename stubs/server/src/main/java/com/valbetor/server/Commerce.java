package com.valbetor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * What ShopEndpoints and OrderEndpoints share: the seed's scripts, stores and coupons, the teams and orders users
 * make, and the app's beans built from them.
 *
 * <p>Tables (rows made at run time):
 * "teams" {playId, shopId, userId (organiser), startTime, endTime (millis), price (per person), totalNum (seats),
 * open (1 public), notes, teamType (0 pay at once, 1 pay until the start), credit (lowest credit to join), custom,
 * cancelled (true once nobody is left), createTime};
 * "teamMembers" {teamId, userId, orderId (the order that holds the seats), seats, createTime};
 * "teamFollows" {teamId, userId, createTime};
 * "orders" {userId, type (1 team seat(s), 2 coupons), code (combineCode; a team order's code is its id), shopId,
 * teamId or couponId, productName, number, unitPrice, totalAmount, state (1 unpaid, 2 paid, 4 refunded,
 * 5 cancelled), items [{code, state (0 unpaid, 1 paid and unused, 4 refunded, 10 timed out, 11 used)}],
 * createType (0 a seat, 3 the whole session), member (1 pays with the store balance), userCouponId, rio, tel,
 * payType, prepayId, createTime, expireAt};
 * "userCoupons" {userId, couponId, shopId, state (0 unused, 1 used), orderId (the team order it pays part of),
 * createTime, expireAt};
 * "collections" {userId, type (1 store, 2 script), targetId, createTime}.
 * On user rows: joinNum (teams the user is in), jumpNum (teams left), rescueNum (teams the user filled up).
 * Read, written by others: "storeMembers" {userId, shopId, balance, discount}; "moments" and "evaluations"
 * (MomentEndpoints).
 */
final class Commerce {

    static final int ORDER_TEAM = 1;
    static final int ORDER_COUPON = 2;

    static final int UNPAID = 1;
    static final int PAID = 2;
    static final int REFUNDED = 4;
    static final int CANCELLED = 5;

    static final int ITEM_UNPAID = 0;
    static final int ITEM_PAID = 1;
    static final int ITEM_REFUNDED = 4;
    static final int ITEM_TIMED_OUT = 10;

    static final int COLLECT_STORE = 1;
    static final int COLLECT_SCRIPT = 2;

    /** An order of a team that pays at once must be paid within this time. */
    static final long PAY_WINDOW_MS = 15 * 60 * 1000L;

    /** The pay ways of every store here: only WeChat (its SDK is in the app; Alipay's is not). */
    static final int PAY_WECHAT = 1;

    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm");

    private Commerce() {
    }

    /** Registers user/{method}: a handler that first cancels the unpaid orders whose time ran out. */
    static void handle(Api api, String method, Api.Handler handler) {
        api.handle("user", method, call -> {
            sweep(call.store);
            return handler.handle(call);
        });
    }

    // ---------------- rows ----------------

    static long id(JsonObject row) {
        return row.get("id").getAsLong();
    }

    static Long parseId(String text) {
        if (text == null) return null;
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonObject seedRow(Store store, String list, String id) {
        Long wanted = parseId(id);
        if (wanted == null) return null;
        for (JsonObject row : store.seedRows(list)) {
            if (Json.lng(row, "id", -1) == wanted) return row;
        }
        return null;
    }

    static JsonObject script(Store store, String id) {
        return seedRow(store, "scripts", id);
    }

    static JsonObject shop(Store store, String id) {
        return seedRow(store, "stores", id);
    }

    static JsonObject coupon(Store store, String id) {
        return seedRow(store, "coupons", id);
    }

    static JsonObject requireScript(Store store, String id) {
        JsonObject script = script(store, id);
        if (script == null) throw ApiException.notFound("剧本不存在");
        return script;
    }

    static JsonObject requireShop(Store store, String id) {
        JsonObject shop = shop(store, id);
        if (shop == null) throw ApiException.notFound("门店不存在");
        return shop;
    }

    static JsonObject row(Store store, String table, String id) {
        Long key = parseId(id);
        return key == null ? null : store.table(table).get(key);
    }

    static JsonObject obj(JsonObject row, String name) {
        JsonElement e = row == null ? null : row.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject row, String name) {
        JsonElement e = row == null ? null : row.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) {
            if (e != null && e.isJsonPrimitive()) out.add(e.getAsString());
        }
        return out;
    }

    static JsonObject liveUser(Store store, long id) {
        JsonObject user = store.user(id);
        return user == null || Json.bool(user, "deleted", false) ? null : user;
    }

    // ---------------- photos, text, numbers ----------------

    /** A copy of a photo object with its path made absolute for the caller, or null. */
    static JsonObject photo(Call call, JsonObject photoVo) {
        if (photoVo == null) return null;
        JsonObject copy = Json.copy(photoVo);
        copy.addProperty("photoUrl", call.url(Json.str(copy, "photoUrl")));
        return copy;
    }

    static JsonObject photo(Call call, JsonObject row, String field) {
        return photo(call, obj(row, field));
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    static double round2(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** A number as the app shows it: 168.0 as "168", 5.5 as "5.5". */
    static String plain(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    static boolean contains(String text, String word) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    /** The words of a search: split on white space; empty when blank. */
    static List<String> words(String keywords) {
        List<String> out = new ArrayList<>();
        if (keywords == null) return out;
        for (String w : keywords.trim().split("\\s+")) {
            if (!w.isEmpty()) out.add(w);
        }
        return out;
    }

    /** True when every word occurs in one of the texts. */
    static boolean matches(List<String> words, String... texts) {
        if (words.isEmpty()) return false;
        for (String w : words) {
            boolean found = false;
            for (String t : texts) found |= contains(t, w);
            if (!found) return false;
        }
        return true;
    }

    // ---------------- time ----------------

    static ZoneId zone() {
        return ZoneId.systemDefault();
    }

    static LocalDateTime time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), zone());
    }

    static long millis(LocalDateTime time) {
        return time.atZone(zone()).toInstant().toEpochMilli();
    }

    static String minute(long millis) {
        return time(millis).format(MINUTE);
    }

    static String second(long millis) {
        return time(millis).format(SECOND);
    }

    static String day(long millis) {
        return time(millis).format(DAY);
    }

    /** "yyyy-MM-dd HH:mm" as millis, or null. */
    static Long parseMinute(String text) {
        if (text == null || text.isBlank()) return null;
        try {
            return millis(LocalDateTime.parse(text.trim(), MINUTE));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** "yyyy-MM-dd", or null. */
    static LocalDate parseDay(String text) {
        if (text == null || text.isBlank()) return null;
        try {
            return LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** "HH:mm" as minutes of the day; "24:00" is 1440. */
    static int minutes(String hhmm, int def) {
        if (hhmm == null || !hhmm.trim().matches("\\d{1,2}:\\d{2}")) return def;
        String[] p = hhmm.trim().split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** The store's closing time as minutes after its opening day's midnight (past midnight counts on). */
    static int closeMinutes(JsonObject shop) {
        int open = minutes(Json.str(shop, "openTime"), 0);
        int close = minutes(Json.str(shop, "closeTime"), 24 * 60);
        return close <= open ? close + 24 * 60 : close;
    }

    static boolean openNow(JsonObject shop) {
        LocalDateTime now = LocalDateTime.now(zone());
        int open = minutes(Json.str(shop, "openTime"), 0);
        int close = closeMinutes(shop);
        int m = now.getHour() * 60 + now.getMinute();
        return (m >= open && m < close) || (m + 24 * 60 >= open && m + 24 * 60 < close);
    }

    static Integer age(String birthday) {
        if (birthday == null) return null;
        try {
            return Period.between(LocalDate.parse(birthday, DAY), LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    // ---------------- places ----------------

    /** A coordinate parameter, or null when absent, zero or not a number. */
    static Double coord(String text) {
        if (text == null || text.isBlank()) return null;
        try {
            double v = Double.parseDouble(text.trim());
            return v == 0 || Double.isNaN(v) ? null : v;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Kilometres from the point to the store (two decimals), or null without a point. */
    static Double km(Double lat, Double lng, JsonObject shop) {
        if (lat == null || lng == null || shop == null) return null;
        double meters = MapEndpoints.distance(lat, lng, Json.dbl(shop, "latitude", 0), Json.dbl(shop, "longitude", 0));
        return round2(meters / 1000);
    }

    static String kmText(Double km) {
        return km == null ? null : money(km);
    }

    // ---------------- scripts ----------------

    static List<String> tagNames(Store store, JsonObject script) {
        List<String> out = new ArrayList<>();
        for (String id : strings(arr(script, "tagIds"))) {
            for (JsonObject tag : store.seedRows("scriptTags")) {
                if (id.equals(Json.str(tag, "tagId"))) out.add(Json.str(tag, "tagName"));
            }
        }
        return out;
    }

    static int seatsOf(JsonObject script) {
        return Json.integer(script, "roleMaleNum", 0) + Json.integer(script, "roleFemaleNum", 0);
    }

    /** Seats sold for the script here (team members' seats of teams still on) plus the seed's count. */
    static int orders(Store store, JsonObject script) {
        long playId = id(script);
        int seats = 0;
        for (JsonObject team : store.find("teams", t -> Json.lng(t, "playId", 0) == playId && !cancelled(t))) {
            seats += seatsTaken(store, team);
        }
        return Json.integer(script, "orders", 0) + seats;
    }

    /** The seed's heat plus what users did here: teams started, follows of them, wishes to play. */
    static int heat(Store store, JsonObject script) {
        long playId = id(script);
        int n = Json.integer(script, "heat", 0);
        for (JsonObject team : store.find("teams", t -> Json.lng(t, "playId", 0) == playId)) {
            n += 1 + store.find("teamFollows", f -> Json.lng(f, "teamId", 0) == id(team)).size();
        }
        n += store.find("collections", c -> Json.integer(c, "type", 0) == COLLECT_SCRIPT
                && Json.lng(c, "targetId", 0) == playId).size();
        return n;
    }

    /** Box office: seats sold times the average price. */
    static double sales(Store store, JsonObject script) {
        return orders(store, script) * Json.dbl(script, "avgPrice", 0);
    }

    /** The stores that run the script. */
    static List<JsonObject> shopsOf(Store store, long playId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : store.seedRows("stores")) {
            if (price(shop, playId) != null) out.add(shop);
        }
        return out;
    }

    /** The price per person of the script at the store, or null when the store does not run it. */
    static String price(JsonObject shop, long playId) {
        for (JsonElement e : arr(shop, "plays")) {
            JsonObject play = e.getAsJsonObject();
            if (Json.lng(play, "playId", -1) == playId) return Json.str(play, "price");
        }
        return null;
    }

    /** The scripts the store runs. */
    static List<JsonObject> scriptsOf(Store store, JsonObject shop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(shop, "plays")) {
            JsonObject script = script(store, Json.str(e.getAsJsonObject(), "playId"));
            if (script != null) out.add(script);
        }
        return out;
    }

    /** The app's UserPlayBean. */
    static JsonObject userPlay(Call call, JsonObject script) {
        return Json.obj(
                "id", id(script),
                "name", script.get("name"),
                "photoVo", photo(call, script, "photoVo"),
                "tags", tagNames(call.store, script),
                "score", Json.str(script, "score"),
                "heat", String.valueOf(heat(call.store, script)),
                "orders", String.valueOf(orders(call.store, script)),
                "manNum", Json.integer(script, "roleMaleNum", 0),
                "womenNum", Json.integer(script, "roleFemaleNum", 0),
                "times", plain(Json.dbl(script, "times", 0)),
                "diff", Json.integer(script, "diff", 0),
                "isLimit", Json.integer(script, "isLimit", 0));
    }

    /** The app's PlayRankingBean. */
    static JsonObject ranking(Call call, JsonObject script) {
        JsonArray tags = new JsonArray();
        for (String name : tagNames(call.store, script)) tags.add(Json.obj("tagName", name));
        return Json.obj(
                "id", id(script),
                "name", script.get("name"),
                "photoVo", photo(call, script, "photoVo"),
                "tagsVo", tags,
                "score", Json.str(script, "score"),
                "heat", String.valueOf(heat(call.store, script)),
                "orders", String.valueOf(orders(call.store, script)),
                "manNum", Json.str(script, "roleMaleNum"),
                "womenNum", Json.str(script, "roleFemaleNum"),
                "times", plain(Json.dbl(script, "times", 0)),
                "diff", Json.str(script, "diff"));
    }

    /** The app's PlayListBean. */
    static JsonObject playItem(Call call, JsonObject script) {
        return Json.obj("id", id(script), "name", script.get("name"), "photoVo", photo(call, script, "photoVo"));
    }

    // ---------------- stores ----------------

    static boolean collected(Store store, JsonObject user, int type, long targetId) {
        if (user == null) return false;
        long me = id(user);
        return !store.find("collections", c -> Json.lng(c, "userId", 0) == me && Json.integer(c, "type", 0) == type
                && Json.lng(c, "targetId", 0) == targetId).isEmpty();
    }

    static String collectFlag(Call call, int type, long targetId) {
        return collected(call.store, call.userOrNull(), type, targetId) ? "1" : "0";
    }

    /** The app's StoreNearBean. */
    static JsonObject storeNear(Call call, JsonObject shop, Double lat, Double lng) {
        JsonArray plays = new JsonArray();
        for (JsonObject script : scriptsOf(call.store, shop)) plays.add(playItem(call, script));
        return Json.obj(
                "id", id(shop),
                "name", shop.get("name"),
                "address", shop.get("address"),
                "distance", kmText(km(lat, lng, shop)),
                "avgscore", Json.str(shop, "score"),
                "sumScore", Json.str(shop, "scoreNum"),
                "playPrice", Json.str(shop, "averagePrice"),
                "openTime", shop.get("openTime"),
                "closeTime", shop.get("closeTime"),
                "photoVo", photo(call, shop, "photoVo"),
                "shopclass", shop.get("shopclass"),
                "tags", shop.get("tagName"),
                "plays", plays,
                "isCollect", collectFlag(call, COLLECT_STORE, id(shop)));
    }

    // ---------------- teams ----------------

    static boolean cancelled(JsonObject team) {
        return Json.bool(team, "cancelled", false);
    }

    static List<JsonObject> members(Store store, JsonObject team) {
        long teamId = id(team);
        return store.find("teamMembers", m -> Json.lng(m, "teamId", 0) == teamId);
    }

    static JsonObject member(Store store, JsonObject team, long userId) {
        for (JsonObject m : members(store, team)) {
            if (Json.lng(m, "userId", 0) == userId) return m;
        }
        return null;
    }

    static int seatsTaken(Store store, JsonObject team) {
        int n = 0;
        for (JsonObject m : members(store, team)) n += Json.integer(m, "seats", 1);
        return n;
    }

    static int seatsFree(Store store, JsonObject team) {
        return Math.max(0, Json.integer(team, "totalNum", 0) - seatsTaken(store, team));
    }

    static boolean started(JsonObject team) {
        return Json.lng(team, "startTime", 0) <= System.currentTimeMillis();
    }

    static boolean ended(JsonObject team) {
        return Json.lng(team, "endTime", 0) <= System.currentTimeMillis();
    }

    /** A team others can still join: on, public, not started, with a free seat. */
    static boolean filling(Store store, JsonObject team) {
        return !cancelled(team) && Json.integer(team, "open", 0) == 1 && !started(team) && seatsFree(store, team) > 0;
    }

    /** Status of a team: "0" filling, "1" full, "2" finished, "4" called off. */
    static String status(Store store, JsonObject team) {
        if (cancelled(team)) return "4";
        if (ended(team)) return "2";
        return seatsFree(store, team) > 0 ? "0" : "1";
    }

    static String lack(Store store, JsonObject team) {
        int free = seatsFree(store, team);
        return free > 0 ? "差" + free + "人" : "已满员";
    }

    /** Who can see the team in lists: anyone when public, else its players and organiser. */
    static boolean visible(Store store, JsonObject team, JsonObject user) {
        if (Json.integer(team, "open", 0) == 1) return true;
        if (user == null) return false;
        long me = id(user);
        return Json.lng(team, "userId", 0) == me || member(store, team, me) != null;
    }

    static JsonObject requireTeam(Store store, String teamId) {
        JsonObject team = row(store, "teams", teamId);
        if (team == null) throw ApiException.notFound("组局不存在");
        return team;
    }

    /** The players of a team as UserInfoBeans, in the order they joined (one row per user). */
    static JsonArray players(Call call, JsonObject team) {
        JsonArray out = new JsonArray();
        Set<Long> seen = new LinkedHashSet<>();
        for (JsonObject m : members(call.store, team)) {
            long userId = Json.lng(m, "userId", 0);
            JsonObject user = liveUser(call.store, userId);
            if (user != null && seen.add(userId)) out.add(userInfo(call, user));
        }
        return out;
    }

    /** The app's OrganizeListBean. */
    static JsonObject teamItem(Call call, JsonObject team, Double lat, Double lng) {
        Store store = call.store;
        JsonObject script = script(store, Json.str(team, "playId"));
        JsonObject shop = shop(store, Json.str(team, "shopId"));
        JsonArray users = players(call, team);
        long start = Json.lng(team, "startTime", 0);
        return Json.obj(
                "teamId", id(team),
                "playName", Json.str(script, "name"),
                "playPhotoVo", photo(call, script, "photoVo"),
                "tags", script == null ? null : tagNames(store, script),
                "score", Json.str(script, "score"),
                "diff", Json.str(script, "diff"),
                "duration", plain(Json.dbl(script, "times", 0)),
                "isLimit", Json.integer(script, "isLimit", 0),
                "changeClothes", Json.integer(script, "isChange", 0),
                "dressUp", String.valueOf(Json.integer(script, "isChange", 0)),
                "shopName", Json.str(shop, "name"),
                "shopAddr", Json.str(shop, "address"),
                "distance", km(lat, lng, shop),
                "price", plain(Json.dbl(team, "price", 0)),
                "startTime", minute(start),
                "startTimeStamp", start,
                "poorDate", String.valueOf(Math.max(0, start - System.currentTimeMillis())),
                "status", status(store, team),
                "male", Json.str(script, "roleMaleNum"),
                "female", Json.str(script, "roleFemaleNum"),
                "lack", lack(store, team),
                "notShowNum", String.valueOf(Math.max(0, seatsTaken(store, team) - users.size())),
                "totalNum", Json.integer(team, "totalNum", 0),
                "userList", users);
    }

    /** The app's UserInfoBean, as UserEndpoints answers it (the part lists show). */
    static JsonObject userInfo(Call call, JsonObject user) {
        JsonObject me = call.userOrNull();
        return Json.obj(
                "userId", id(user),
                "sxId", user.get("sxId"),
                "cMsgId", user.get("cMsgId"),
                "name", user.get("name"),
                "avatarVo", photo(call, user, "avatarVo"),
                "gender", String.valueOf(Json.integer(user, "gender", 0)),
                "birthday", user.get("birthday"),
                "height", user.get("height"),
                "hometown", user.get("hometown"),
                "censusRegister", user.get("censusRegister"),
                "professionId", user.get("professionId"),
                "schoolId", user.get("schoolId"),
                "description", user.get("description"),
                "focusType", me == null ? 0 : UserEndpoints.focusType(call.store, id(me), id(user)));
    }

    /** Counts the user's teams again (joinNum on the user row). */
    static void recount(Store store, long userId) {
        JsonObject user = store.user(userId);
        if (user == null) return;
        Set<Long> teams = new LinkedHashSet<>();
        for (JsonObject m : store.find("teamMembers", r -> Json.lng(r, "userId", 0) == userId)) {
            JsonObject team = store.table("teams").get(Json.lng(m, "teamId", 0));
            if (team != null && !cancelled(team)) teams.add(id(team));
        }
        user.addProperty("joinNum", teams.size());
    }

    static void bump(Store store, long userId, String counter) {
        JsonObject user = store.user(userId);
        if (user != null) user.addProperty(counter, Json.integer(user, counter, 0) + 1);
    }

    // ---------------- orders ----------------

    /** Unpaid orders whose time ran out are cancelled (their seats and coupons given back). */
    static void sweep(Store store) {
        long now = System.currentTimeMillis();
        for (JsonObject order : store.find("orders", o -> Json.integer(o, "state", 0) == UNPAID
                && Json.lng(o, "expireAt", Long.MAX_VALUE) <= now)) {
            close(store, order, CANCELLED, ITEM_TIMED_OUT);
        }
    }

    /** Moves an unpaid order to cancelled (or a paid one to refunded) and gives back what it held. */
    static void close(Store store, JsonObject order, int state, int itemState) {
        order.addProperty("state", state);
        for (JsonElement e : arr(order, "items")) e.getAsJsonObject().addProperty("state", itemState);
        if (Json.integer(order, "type", 0) == ORDER_TEAM) {
            releaseSeats(store, order);
            JsonObject coupon = row(store, "userCoupons", Json.str(order, "userCouponId"));
            if (coupon != null && state == CANCELLED) {
                coupon.addProperty("state", 0);
                coupon.remove("orderId");
            }
        }
    }

    /** Takes the players whose seats the order held out of the team; a team left empty is called off. */
    static void releaseSeats(Store store, JsonObject order) {
        long orderId = id(order);
        JsonObject team = store.table("teams").get(Json.lng(order, "teamId", 0));
        List<JsonObject> held = store.find("teamMembers", m -> Json.lng(m, "orderId", 0) == orderId);
        for (JsonObject m : held) store.table("teamMembers").remove(id(m));
        if (team != null && members(store, team).isEmpty()) team.addProperty("cancelled", true);
        for (JsonObject m : held) recount(store, Json.lng(m, "userId", 0));
    }

    static JsonObject ownOrder(Call call, String code) {
        long me = call.userId();
        if (code == null || code.isBlank()) throw ApiException.badRequest("缺少订单号");
        for (JsonObject order : call.store.find("orders", o -> code.trim().equals(Json.str(o, "code")))) {
            if (Json.lng(order, "userId", 0) == me) return order;
        }
        throw ApiException.notFound("订单不存在");
    }

    /** Seconds left to pay an unpaid order (0 otherwise). */
    static int secondsLeft(JsonObject order) {
        if (Json.integer(order, "state", 0) != UNPAID) return 0;
        long left = Json.lng(order, "expireAt", 0) - System.currentTimeMillis();
        return (int) Math.max(0, left / 1000);
    }

    /** The PayWay list of a store. */
    static JsonArray payWays(Call call) {
        JsonArray out = new JsonArray();
        out.add(Json.obj("payType", PAY_WECHAT, "name", "微信支付", "iconUrl", call.url("/static/pay/wechat.png")));
        return out;
    }

    /** What the WeChat SDK needs to start paying (the app's WeChatPayBean), from the merchant set in the seed. */
    static JsonObject wechatPayParams(Store store, String prepayId) {
        JsonObject merchant = store.seed.object("wechatPay");
        return Json.obj(
                "appid", Json.str(merchant, "appid"),
                "partnerid", Json.str(merchant, "partnerid"),
                "prepayid", prepayId,
                "package", "Sign=WXPay",
                "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", "");
    }

    /**
     * Starts a WeChat payment of an unpaid order: its pay parameters as JSON text. The order stays unpaid; only the
     * payment's completion (which can't come here) would mark it paid.
     */
    static String prepay(Store store, JsonObject order, int payType) {
        if (Json.integer(order, "state", 0) != UNPAID) throw ApiException.badRequest("订单不是待付款状态");
        if (secondsLeft(order) <= 0) throw ApiException.badRequest("订单已超时");
        if (payType != PAY_WECHAT) throw ApiException.badRequest("暂不支持该支付方式");
        String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        order.addProperty("payType", payType);
        order.addProperty("prepayId", prepayId);
        return Json.GSON.toJson(wechatPayParams(store, prepayId));
    }

    // ---------------- coupons ----------------

    /** When a coupon claimed or bought now stops being valid (end of day). */
    static long couponExpiry(JsonObject coupon, long from) {
        LocalDate end = parseDay(Json.str(coupon, "endTime"));
        long endMillis = end == null ? Long.MAX_VALUE : millis(end.plusDays(1).atStartOfDay()) - 1000;
        if (Json.integer(coupon, "validState", 0) == 1) {
            LocalDate date = parseDay(Json.str(coupon, "validDay"));
            return date == null ? endMillis : Math.min(endMillis, millis(date.plusDays(1).atStartOfDay()) - 1000);
        }
        int days = Json.integer(coupon, "validDay", 0);
        if (days <= 0) return endMillis;
        LocalDate last = time(from).toLocalDate().plusDays(days);
        return Math.min(endMillis, millis(last.atStartOfDay()) - 1000);
    }

    /** Coupons still on sale: before their end date and not sold out. */
    static boolean onSale(JsonObject coupon) {
        LocalDate end = parseDay(Json.str(coupon, "endTime"));
        if (end != null && LocalDate.now(zone()).isAfter(end)) return false;
        return Json.integer(coupon, "soldOut", 0) < Json.integer(coupon, "gross", 0);
    }
}
