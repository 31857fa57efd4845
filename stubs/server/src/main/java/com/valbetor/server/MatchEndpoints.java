package com.valbetor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * MatchNet: swipe-match. A like both ways (slide right, or a super like, on each other) is a match.
 *
 * <p>Tables: "slides" {userId, targetId, type (0 pass, 1 like, 2 super like), msg, createTime}: whom a user has slid,
 * kept out of that user's cards; "likes" {userId (who likes), targetId (whom), createTime}, read by
 * UserEndpoints.selectMyLike too; "matches" {userId (whose like made the match), targetId, createTime}, one per pair;
 * "dailyPicks" {userId, date (yyyy-MM-dd), picks [user ids]}: the daily selection, fixed for the day.
 * User-row fields: matchFilter {takeOff (1: looking for a partner, so the other gender), dating (1: making friends, any
 * gender), minAge, maxAge, lat, lon, placeType (1 roaming), place (district code), placeName, isLookMembers (1 members
 * only)}; location {lat, lng, time}: where the user last asked for cards (not while roaming); favouriteNum: super likes
 * left, used up here. A user with no saved filter sees everyone.
 */
public final class MatchEndpoints implements Endpoints {

    /** Cards per getMatchList. */
    static final int CARDS = 20;
    /** Users in the daily selection. */
    static final int DAILY_PICKS = 10;
    /** When the app asks again for cards after running out (new users may have come). */
    static final long NEXT_TIME_MS = 30 * 60 * 1000L;
    static final int MIN_AGE = 18;
    static final int MAX_AGE = 60;
    static final int PASS = 0;
    static final int LIKE = 1;
    static final int SUPER_LIKE = 2;

    @Override
    public void register(Api api) {
        api.handle("match", "getMatchList", call -> {
            JsonObject me = call.user();
            double[] point = locate(call, me, call.str("lat"), call.str("lng"));
            List<JsonObject> users = candidates(call.store, me, true);
            users.sort(Comparator.comparing((JsonObject u) -> !isExposed(u))
                    .thenComparingDouble(u -> distance(call.store, point, u)));
            users = new ArrayList<>(users.subList(0, Math.min(CARDS, users.size())));
            // the app shows the last card first
            Collections.reverse(users);
            JsonArray list = new JsonArray();
            for (JsonObject u : users) list.add(card(call, u, point));
            return Json.obj("list", list, "nextTime", NEXT_TIME_MS);
        });

        api.handle("match", "slideUser", call -> {
            JsonObject me = call.user();
            int type = call.integer("type", -1);
            if (type != PASS && type != LIKE) throw ApiException.badRequest("未知的操作");
            return slide(call.store, me, other(call, me), type, null);
        });

        api.handle("match", "superLikeUser", call -> {
            JsonObject me = call.user();
            JsonObject other = other(call, me);
            if (!UserEndpoints.isMember(me)) throw new ApiException(ApiException.FORBIDDEN, "开通会员后才能使用超级喜欢");
            int left = Json.integer(me, "favouriteNum", 0);
            if (left <= 0) throw ApiException.badRequest("超级喜欢次数已用完");
            String msg = call.str("msg");
            me.addProperty("favouriteNum", left - 1);
            slide(call.store, me, other, SUPER_LIKE, msg);
            if (msg != null && !msg.isBlank()) message(call.store, me, other, msg.trim());
            return null;
        });

        api.handle("match", "sayHello", call -> {
            JsonObject me = call.user();
            JsonObject other = other(call, me);
            if (matchRow(call.store, id(me), id(other)) == null) {
                throw new ApiException(ApiException.FORBIDDEN, "配对成功后才能打招呼");
            }
            String msg = call.str("msg");
            if (msg == null || msg.isBlank()) throw ApiException.badRequest("请输入打招呼的内容");
            message(call.store, me, other, msg.trim());
            return null;
        });

        api.handle("match", "dailyBest", call -> {
            JsonObject me = call.user();
            double[] point = locate(call, me, call.str("lat"), call.str("lng"));
            String today = LocalDate.now().toString();
            JsonObject picks = null;
            for (JsonObject row : call.store.table("dailyPicks").values()) {
                if (Json.lng(row, "userId", 0) == id(me) && today.equals(Json.str(row, "date"))) picks = row;
            }
            if (picks == null || picks.getAsJsonArray("picks").size() == 0) {
                List<JsonObject> users = candidates(call.store, me, true);
                // the fullest profiles first, then the nearest
                users.sort(Comparator.comparingInt((JsonObject u) -> -completeness(u))
                        .thenComparingDouble(u -> distance(call.store, point, u)));
                JsonArray ids = new JsonArray();
                for (JsonObject u : users.subList(0, Math.min(DAILY_PICKS, users.size()))) ids.add(id(u));
                if (picks == null) {
                    picks = call.store.insert("dailyPicks", Json.obj("userId", id(me), "date", today, "picks", ids));
                } else {
                    picks.add("picks", ids);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonElement id : picks.getAsJsonArray("picks")) {
                JsonObject u = liveUser(call.store, id.getAsLong());
                if (u == null) continue;
                JsonArray photos = photos(u);
                if (photos.size() == 0 && u.has("avatarVo")) photos.add(u.get("avatarVo"));
                out.add(Json.obj(
                        "userId", id(u),
                        "name", u.get("name"),
                        "age", age(u),
                        "schoolName", seedName(call.store, "schools", Json.str(u, "schoolId")),
                        "professionName", treeName(call.store.seed.array("professions"), Json.str(u, "professionId")),
                        "photoVos", photos));
            }
            return out;
        });

        api.handle("match", "selectAllMatch", call -> {
            long me = call.userId();
            List<JsonObject> rows = call.store.find("matches",
                    m -> Json.lng(m, "userId", 0) == me || Json.lng(m, "targetId", 0) == me);
            List<JsonObject> out = new ArrayList<>();
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject m = rows.get(i);
                long otherId = Json.lng(m, "userId", 0) == me ? Json.lng(m, "targetId", 0) : Json.lng(m, "userId", 0);
                JsonObject u = liveUser(call.store, otherId);
                if (u == null) continue;
                out.add(Json.obj(
                        "userId", otherId,
                        "name", u.get("name"),
                        "description", u.get("description"),
                        "avatarOss", u.get("avatarVo"),
                        "msgId", u.get("cMsgId")));
            }
            return Json.page(out, call.integer("pageIndex", 1), 20);
        });

        api.handle("match", "memberPrice", call -> UserEndpoints.prices(call.store, "vipPrices"));

        api.handle("match", "selectUserMatchFilter", call -> {
            JsonObject me = call.user();
            JsonObject f = filterOrDefaults(me);
            return Json.obj(
                    "takeOff", f.get("takeOff"),
                    "dating", f.get("dating"),
                    "minAge", f.get("minAge"),
                    "maxAge", f.get("maxAge"),
                    "placeName", f.get("placeName"),
                    "lat", Json.str(f, "lat"),
                    "lon", Json.str(f, "lon"),
                    "isLookMembers", f.get("isLookMembers"));
        });

        api.handle("match", "updateUserMatchFilter", call -> {
            JsonObject me = call.user();
            JsonObject p = call.obj("params");
            JsonObject f = filterOrDefaults(me);
            // takeOff and dating are one choice; a null field is left as saved
            Integer takeOff = optInt(p, "takeOff");
            Integer dating = optInt(p, "dating");
            if (takeOff != null && takeOff == 1) {
                f.addProperty("takeOff", 1);
                f.addProperty("dating", 0);
            } else if (dating != null && dating == 1) {
                f.addProperty("takeOff", 0);
                f.addProperty("dating", 1);
            } else {
                if (takeOff != null) f.addProperty("takeOff", 0);
                if (dating != null) f.addProperty("dating", 0);
            }
            Integer minAge = optInt(p, "minAge");
            Integer maxAge = optInt(p, "maxAge");
            if (minAge != null) f.addProperty("minAge", minAge);
            if (maxAge != null) f.addProperty("maxAge", maxAge);
            int min = Json.integer(f, "minAge", MIN_AGE);
            int max = Json.integer(f, "maxAge", MAX_AGE);
            if (min < MIN_AGE || max > MAX_AGE || min > max) {
                throw ApiException.badRequest("年龄范围为" + MIN_AGE + "到" + MAX_AGE + "岁");
            }
            String lat = Json.str(p, "lat");
            String lon = Json.str(p, "lon");
            if (lat != null && !lat.isBlank() && lon != null && !lon.isBlank()) {
                if (point(lat, lon) == null) throw ApiException.badRequest("位置不正确");
                f.addProperty("lat", lat.trim());
                f.addProperty("lon", lon.trim());
            }
            int placeType = Json.integer(p, "placeType", 0);
            if (placeType != 0 && placeType != 1) throw ApiException.badRequest("位置类型不正确");
            f.addProperty("placeType", placeType);
            String place = Json.str(p, "place");
            if (place != null && !place.isBlank()) {
                JsonObject district = null;
                for (JsonObject d : MapEndpoints.districts(call.store)) {
                    if (place.trim().equals(Json.str(d, "districtCode"))) district = d;
                }
                if (district == null) throw ApiException.badRequest("暂不支持该地区");
                f.addProperty("place", place.trim());
                f.addProperty("placeName", Json.str(district, "city") + " · " + Json.str(district, "district"));
            }
            int lookMembers = Json.integer(p, "lookMembers", 0);
            if (lookMembers != 0 && lookMembers != 1) throw ApiException.badRequest("参数错误 lookMembers");
            f.addProperty("isLookMembers", lookMembers);
            me.add("matchFilter", f);
            return null;
        });
    }

    // ---------------- likes and matches ----------------

    /** Records a pass or a like (replacing an earlier slide on the same user); a like back makes a match. */
    private static JsonObject slide(Store store, JsonObject me, JsonObject other, int type, String msg) {
        long a = id(me);
        long b = id(other);
        long now = System.currentTimeMillis();
        store.table("slides").values().removeIf(s -> Json.lng(s, "userId", 0) == a && Json.lng(s, "targetId", 0) == b);
        store.insert("slides", Json.obj("userId", a, "targetId", b, "type", type,
                "msg", msg == null || msg.isBlank() ? null : msg.trim(), "createTime", now));
        boolean matched = false;
        if (type == PASS) {
            store.table("likes").values().removeIf(l -> Json.lng(l, "userId", 0) == a && Json.lng(l, "targetId", 0) == b);
        } else {
            if (likes(store, a, b) == null) store.insert("likes", Json.obj("userId", a, "targetId", b, "createTime", now));
            if (likes(store, b, a) != null && matchRow(store, a, b) == null) {
                store.insert("matches", Json.obj("userId", a, "targetId", b, "createTime", now));
                matched = true;
            }
        }
        return Json.obj(
                "successful", matched,
                "userId", b,
                "gender", Json.integer(other, "gender", 0),
                "photoVo", other.get("avatarVo"));
    }

    private static JsonObject likes(Store store, long a, long b) {
        for (JsonObject l : store.table("likes").values()) {
            if (Json.lng(l, "userId", 0) == a && Json.lng(l, "targetId", 0) == b) return l;
        }
        return null;
    }

    private static JsonObject matchRow(Store store, long a, long b) {
        for (JsonObject m : store.table("matches").values()) {
            long u = Json.lng(m, "userId", 0);
            long t = Json.lng(m, "targetId", 0);
            if ((u == a && t == b) || (u == b && t == a)) return m;
        }
        return null;
    }

    /** A chat message from one user to another (the IM stand-in's table "imMessages"). */
    private static void message(Store store, JsonObject from, JsonObject to, String text) {
        JsonArray readBy = new JsonArray();
        readBy.add(Json.str(from, "cMsgId"));
        store.insert("imMessages", Json.obj("from", Json.str(from, "cMsgId"), "to", Json.str(to, "cMsgId"), "text", text,
                "time", System.currentTimeMillis(), "readBy", readBy));
    }

    /** The live user the userId parameter names, not the caller. */
    private static JsonObject other(Call call, JsonObject me) {
        JsonObject other;
        try {
            other = liveUser(call.store, Long.parseLong(call.required("userId").trim()));
        } catch (NumberFormatException e) {
            other = null;
        }
        if (other == null) throw ApiException.notFound("用户不存在");
        if (id(other) == id(me)) throw ApiException.badRequest("不能选择自己");
        return other;
    }

    // ---------------- candidates ----------------

    /**
     * Users with a profile who are not the user, not matched with the user, not yet slid by the user (when asked),
     * and within the user's saved filter.
     */
    private static List<JsonObject> candidates(Store store, JsonObject me, boolean withoutSlid) {
        long myId = id(me);
        JsonObject f = filter(me);
        int myGender = Json.integer(me, "gender", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.table("users").values()) {
            long uid = id(u);
            if (uid == myId || Json.bool(u, "deleted", false) || Json.str(u, "name") == null) continue;
            if (matchRow(store, myId, uid) != null) continue;
            if (withoutSlid && slid(store, myId, uid)) continue;
            if (f != null) {
                if (Json.integer(f, "takeOff", 0) == 1 && (myGender == 1 || myGender == 2)
                        && Json.integer(u, "gender", 0) != 3 - myGender) continue;
                Integer age = age(u);
                if (age == null || age < Json.integer(f, "minAge", MIN_AGE) || age > Json.integer(f, "maxAge", MAX_AGE)) continue;
                if (Json.integer(f, "isLookMembers", 0) == 1 && !UserEndpoints.isMember(u)) continue;
            }
            out.add(u);
        }
        return out;
    }

    private static boolean slid(Store store, long a, long b) {
        for (JsonObject s : store.table("slides").values()) {
            if (Json.lng(s, "userId", 0) == a && Json.lng(s, "targetId", 0) == b) return true;
        }
        return false;
    }

    private static boolean isExposed(JsonObject user) {
        return Json.lng(user, "exposureEndTime", 0) > System.currentTimeMillis();
    }

    /** How much of a profile is filled in: photos, avatar, self-description, voice. */
    private static int completeness(JsonObject u) {
        return photos(u).size() + (u.has("avatarVo") ? 1 : 0) + (Json.str(u, "description") != null ? 1 : 0)
                + (u.has("voiceVo") ? 1 : 0);
    }

    /** The app's MatchListBean. */
    private static JsonObject card(Call call, JsonObject u, double[] point) {
        Store store = call.store;
        double d = distance(store, point, u);
        JsonObject place = lastPlace(store, id(u));
        JsonArray tags = new JsonArray();
        JsonElement tagIds = u.get("selfTagIds");
        if (tagIds != null && tagIds.isJsonArray()) {
            for (JsonElement id : tagIds.getAsJsonArray()) {
                for (JsonObject group : store.seedRows("labels")) {
                    String name = treeName(group.getAsJsonArray("childList"), id.getAsString());
                    if (name != null) tags.add(Json.obj("name", name));
                }
            }
        }
        return Json.obj(
                "userId", id(u),
                "name", u.get("name"),
                "age", age(u),
                "birthday", u.get("birthday"),
                "height", u.get("height"),
                "schoolName", seedName(store, "schools", Json.str(u, "schoolId")),
                "professionName", treeName(store.seed.array("professions"), Json.str(u, "professionId")),
                "distance", d == Double.MAX_VALUE ? null : String.format(Locale.ROOT, "%.1f", d / 1000),
                "currentPosition", place == null ? null
                        : Json.str(place, "parentAreaName") + " " + Json.str(place, "areaName"),
                "censusRegister", treeName(store.seed.array("areas"), Json.str(u, "censusRegister")),
                "description", u.get("description"),
                "photoVo", u.get("avatarVo"),
                "photoWall", photos(u),
                "voiceVo", u.get("voiceVo"),
                "tags", tags);
    }

    // ---------------- filter and places ----------------

    private static JsonObject filter(JsonObject user) {
        JsonElement f = user.get("matchFilter");
        return f != null && f.isJsonObject() ? f.getAsJsonObject() : null;
    }

    /** A copy of the saved filter, or what an unsaved one shows: making friends, every age, the last location. */
    private static JsonObject filterOrDefaults(JsonObject user) {
        JsonObject saved = filter(user);
        if (saved != null) return Json.copy(saved);
        JsonObject f = Json.obj("takeOff", 0, "dating", 1, "minAge", MIN_AGE, "maxAge", MAX_AGE, "placeType", 0,
                "isLookMembers", 0);
        JsonElement location = user.get("location");
        if (location != null && location.isJsonObject()) {
            f.addProperty("lat", Json.str(location.getAsJsonObject(), "lat"));
            f.addProperty("lon", Json.str(location.getAsJsonObject(), "lng"));
        }
        return f;
    }

    /**
     * The point cards are measured from: the roaming place of the saved filter, else the point the app sent (kept as
     * the user's location), else the filter's place; null when none is known.
     */
    private static double[] locate(Call call, JsonObject me, String lat, String lng) {
        JsonObject f = filter(me);
        double[] saved = f == null ? null : point(Json.str(f, "lat"), Json.str(f, "lon"));
        if (saved != null && Json.integer(f, "placeType", 0) == 1) return saved;
        double[] sent = point(lat, lng);
        if (sent != null) {
            me.add("location", Json.obj("lat", lat.trim(), "lng", lng.trim(), "time", System.currentTimeMillis()));
            return sent;
        }
        return saved;
    }

    private static double[] point(String lat, String lng) {
        if (lat == null || lng == null || lat.isBlank() || lng.isBlank()) return null;
        try {
            double la = Double.parseDouble(lat.trim());
            double lo = Double.parseDouble(lng.trim());
            if (Math.abs(la) > 90 || Math.abs(lo) > 180 || (la == 0 && lo == 0)) return null;
            return new double[]{la, lo};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Metres from the point to where the user was last seen (MAX_VALUE when either is unknown). */
    private static double distance(Store store, double[] point, JsonObject u) {
        if (point == null) return Double.MAX_VALUE;
        double[] at = null;
        JsonElement location = u.get("location");
        if (location != null && location.isJsonObject()) {
            at = point(Json.str(location.getAsJsonObject(), "lat"), Json.str(location.getAsJsonObject(), "lng"));
        }
        if (at == null) {
            JsonObject place = lastPlace(store, id(u));
            if (place != null) at = point(Json.str(place, "lat"), Json.str(place, "lng"));
        }
        return at == null ? Double.MAX_VALUE : MapEndpoints.distance(point[0], point[1], at[0], at[1]);
    }

    private static JsonObject lastPlace(Store store, long userId) {
        List<JsonObject> places = store.find("userPlaces", r -> Json.lng(r, "userId", 0) == userId);
        return places.isEmpty() ? null : places.get(places.size() - 1);
    }

    // ---------------- small helpers ----------------

    private static JsonObject liveUser(Store store, long id) {
        JsonObject user = store.user(id);
        return user == null || Json.bool(user, "deleted", false) ? null : user;
    }

    private static long id(JsonObject row) {
        return row.get("id").getAsLong();
    }

    private static JsonArray photos(JsonObject user) {
        JsonElement e = user.get("photos");
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static Integer age(JsonObject user) {
        String birthday = Json.str(user, "birthday");
        if (birthday == null) return null;
        try {
            return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static Integer optInt(JsonObject o, String name) {
        return Json.str(o, name) == null ? null : Json.integer(o, name, 0);
    }

    /** The name of a seed row of a flat list by id. */
    private static String seedName(Store store, String list, String id) {
        if (id == null) return null;
        for (JsonObject row : store.seedRows(list)) {
            if (id.trim().equals(Json.str(row, "id"))) return Json.str(row, "name");
        }
        return null;
    }

    /** The name of a node of a seed tree (areas, professions, labels) by id, at any depth. */
    private static String treeName(JsonArray nodes, String id) {
        if (id == null || nodes == null) return null;
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            if (id.trim().equals(Json.str(node, "id"))) return Json.str(node, "name");
            JsonElement children = node.get("childList");
            if (children != null && children.isJsonArray()) {
                String name = treeName(children.getAsJsonArray(), id);
                if (name != null) return name;
            }
        }
        return null;
    }
}
