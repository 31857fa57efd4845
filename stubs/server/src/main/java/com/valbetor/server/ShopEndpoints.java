package com.valbetor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.ToDoubleFunction;

import static com.valbetor.server.Commerce.COLLECT_SCRIPT;
import static com.valbetor.server.Commerce.COLLECT_STORE;
import static com.valbetor.server.Commerce.id;

/**
 * UserNet, things to play: scripts and their tags, details, evaluations and rankings; stores near a point, their
 * details, times and scripts; favourites; the user's played / wanted scripts and stores; the home page (menus,
 * rankings, people nearby, coupons); coupon listings; topics; and the search of teams, moments, scripts, stores and
 * players. Teams, orders and coupon claims are in OrderEndpoints; the tables are listed in Commerce.
 */
public final class ShopEndpoints implements Endpoints {

    /** Script categories (tags) per page of the home script tab. */
    static final int CATEGORIES_PER_PAGE = 4;
    static final int HOME_RANKING_SIZE = 3;
    static final int GUESS_SIZE = 6;
    static final int HOME_LIST_SIZE = 10;

    @Override
    public void register(Api api) {
        // ---------------- scripts ----------------

        Commerce.handle(api, "getPlayTagList", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject tag : call.store.seedRows("scriptTags")) {
                out.add(Json.obj("tagId", tag.get("tagId"), "tagName", tag.get("tagName"), "isChecked", false));
            }
            return out;
        });

        Commerce.handle(api, "getPlayList", call -> {
            JsonObject p = call.obj("params");
            Integer players = Json.str(p, "preNum") == null ? null : Json.integer(p, "preNum", 0);
            Integer diff = Json.str(p, "difficulty") == null ? null : Json.integer(p, "difficulty", 0);
            Integer limit = Json.str(p, "cityLimits") == null ? null : Json.integer(p, "cityLimits", 0);
            List<JsonObject> scripts = new ArrayList<>();
            for (JsonObject s : byHeat(call.store, call.store.seedRows("scripts"))) {
                if (players != null && !playersMatch(s, players)) continue;
                if (diff != null && Json.integer(s, "diff", -1) != diff) continue;
                if (limit != null && Json.integer(s, "isLimit", 0) != limit) continue;
                scripts.add(s);
            }
            List<JsonObject> categories = new ArrayList<>();
            for (JsonObject tag : call.store.seedRows("scriptTags")) {
                String tagId = Json.str(tag, "tagId");
                JsonArray list = new JsonArray();
                for (JsonObject s : scripts) {
                    if (Commerce.strings(Commerce.arr(s, "tagIds")).contains(tagId)) list.add(Commerce.playItem(call, s));
                }
                if (list.size() > 0) {
                    categories.add(Json.obj("tagId", tag.get("tagId"), "tagName", tag.get("tagName"), "list", list));
                }
            }
            int page = Math.max(1, Json.integer(p, "pageIndex", 1));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * CATEGORIES_PER_PAGE; i < Math.min(categories.size(), page * CATEGORIES_PER_PAGE); i++) {
                out.add(categories.get(i));
            }
            return out;
        });

        Commerce.handle(api, "getScriptLibrary", call -> {
            JsonObject p = call.obj("params");
            String content = Json.str(p, "content");
            List<String> words = Commerce.words(content);
            String tagId = blankToNull(Json.str(p, "tagsId"));
            String diff = blankToNull(Json.str(p, "diff"));
            String limit = blankToNull(Json.str(p, "cityLimits"));
            String joinNum = blankToNull(Json.str(p, "joinNum"));
            // the library opened for no store sends shopId 0 (Bundle.getLong's default)
            String shopId = blankToNull(Json.str(p, "shopId"));
            JsonObject shop = shopId == null || shopId.equals("0") ? null : Commerce.requireShop(call.store, shopId);
            String city = blankToNull(Json.str(p, "cityCode"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject s : byHeat(call.store, call.store.seedRows("scripts"))) {
                if (!words.isEmpty() && !scriptMatches(call.store, s, words)) continue;
                if (tagId != null && !Commerce.strings(Commerce.arr(s, "tagIds")).contains(tagId)) continue;
                if (diff != null && !diff.equals(Json.str(s, "diff"))) continue;
                if (limit != null && !limit.equals(Json.str(s, "isLimit"))) continue;
                if (joinNum != null && !playersMatch(s, Json.integer(p, "joinNum", 0))) continue;
                if (shop != null && Commerce.price(shop, id(s)) == null) continue;
                out.add(Json.obj(
                        "id", id(s),
                        "name", s.get("name"),
                        "photoVo", Commerce.photo(call, s, "photoVo"),
                        "tags", Commerce.tagNames(call.store, s),
                        "manNum", Json.integer(s, "roleMaleNum", 0),
                        "womenNum", Json.integer(s, "roleFemaleNum", 0),
                        "times", Json.dbl(s, "times", 0),
                        "diff", Json.integer(s, "diff", 0),
                        "score", Json.dbl(s, "score", 0),
                        "isLimit", Json.integer(s, "isLimit", 0),
                        "price", shop != null ? Commerce.price(shop, id(s)) : cityPrice(call.store, s, city)));
            }
            return Json.page(out, Json.integer(p, "pageIndex", 1), Json.integer(p, "pageSize", 20));
        });

        Commerce.handle(api, "getPlayDetailById", call -> playDetail(call, Commerce.requireScript(call.store, call.str("playId"))));

        Commerce.handle(api, "getPlayDetailInfo", call -> {
            JsonObject script = Commerce.requireScript(call.store, call.str("playId"));
            return Json.obj("playDetailVo", playDetail(call, script), "playReportVo", scoreReport(call.store, script));
        });

        Commerce.handle(api, "getPlaySelectTags", call -> {
            JsonObject script = Commerce.requireScript(call.store, call.str("playId"));
            return selectTags(call.store, 0, id(script));
        });

        Commerce.handle(api, "getPlayEvaluation", call -> {
            JsonObject script = Commerce.requireScript(call.store, call.str("playId"));
            List<JsonObject> evas = evaluations(call.store, 0, id(script));
            if (call.integer("isGoods", 0) == 1) evas.removeIf(e -> Json.dbl(e, "multipleScore", 0) < 8);
            if (call.integer("isMultipleSort", 0) == 1) {
                evas.sort(Comparator.comparingInt((JsonObject e) -> Json.integer(e, "likeNum", 0)).reversed()
                        .thenComparing(Comparator.comparingLong((JsonObject e) -> Json.lng(e, "createTime", 0)).reversed()));
            }
            return evaPage(call, evas, call.integer("pageIndex", 1), call.integer("pageSize", 10));
        });

        Commerce.handle(api, "getHandpickEva", call -> {
            int sourceType = call.integer("type", 0);
            JsonObject body = sourceType == 1 ? Commerce.requireShop(call.store, call.str("id"))
                    : Commerce.requireScript(call.store, call.str("id"));
            List<String> words = Commerce.words(call.str("search"));
            List<JsonObject> evas = evaluations(call.store, sourceType, id(body));
            if (!words.isEmpty()) evas.removeIf(e -> !Commerce.matches(words, Json.str(e, "content"), Json.str(e, "place")));
            // hand-picked: the most liked first, then those with pictures or a video, then the longest
            evas.sort(Comparator.comparingInt((JsonObject e) -> Json.integer(e, "likeNum", 0))
                    .thenComparingInt(e -> hasMedia(e) ? 1 : 0)
                    .thenComparingInt(e -> length(Json.str(e, "content"))).reversed());
            return evaPage(call, evas, call.integer("pageIndex", 1), call.integer("pageSize", 10));
        });

        Commerce.handle(api, "getRelatedScripts", call -> {
            String tagId = call.required("id").trim();
            List<JsonObject> scripts = new ArrayList<>();
            for (JsonObject s : call.store.seedRows("scripts")) {
                if (Commerce.strings(Commerce.arr(s, "tagIds")).contains(tagId)) scripts.add(s);
            }
            switch (call.integer("sort", 0)) {
                case 1:
                    scripts.sort(desc(s -> Json.dbl(s, "score", 0)));
                    break;
                case 2:
                    scripts.sort(desc(s -> id(s)));
                    break;
                default:
                    scripts.sort(desc(s -> Commerce.heat(call.store, s)));
            }
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject s : scripts) out.add(Commerce.ranking(call, s));
            return Json.page(out, call.integer("pageIndex", 1), call.integer("pageSize", 10));
        });

        Commerce.handle(api, "getScriptGuessLike", call -> {
            // scripts sharing a tag with the ones given, run by a store of the city when there is one, most popular first
            List<String> tagIds = call.strings("tagIds");
            String city = blankToNull(call.str("cityCode"));
            JsonArray out = new JsonArray();
            for (JsonObject s : byHeat(call.store, call.store.seedRows("scripts"))) {
                if (out.size() >= GUESS_SIZE) break;
                boolean shared = tagIds.isEmpty();
                for (String t : Commerce.strings(Commerce.arr(s, "tagIds"))) shared |= tagIds.contains(t);
                if (!shared) continue;
                if (city != null && !runInCity(call.store, s, city)) continue;
                out.add(Commerce.userPlay(call, s));
            }
            return out;
        });

        Commerce.handle(api, "getPlayRankingList", call -> {
            JsonObject p = call.obj("params");
            List<JsonObject> scripts = new ArrayList<>();
            String city = blankToNull(Json.str(p, "city"));
            for (JsonObject s : call.store.seedRows("scripts")) {
                if (city == null || runInCity(call.store, s, city)) scripts.add(s);
            }
            rank(call.store, scripts, Json.integer(p, "rules", 0));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject s : scripts) out.add(Commerce.ranking(call, s));
            return Json.page(out, Json.integer(p, "pageIndex", 1), 10);
        });

        Commerce.handle(api, "selectPlayPrice", call -> {
            JsonObject script = Commerce.requireScript(call.store, call.required("playId"));
            JsonObject shop = Commerce.requireShop(call.store, call.required("shopId"));
            String price = Commerce.price(shop, id(script));
            if (price == null) throw ApiException.badRequest("该门店暂未上架此剧本");
            String startTime = blankToNull(call.str("startTime"));
            if (startTime != null && Commerce.parseMinute(startTime) == null) throw ApiException.badRequest("开局时间不正确");
            JsonObject out = new JsonObject();
            out.addProperty("price", price);
            return out;
        });

        // ---------------- stores ----------------

        Commerce.handle(api, "selectNearShop", call -> {
            JsonObject p = call.obj("params");
            Double lat = Commerce.coord(Json.str(p, "latitude"));
            Double lng = Commerce.coord(Json.str(p, "longitude"));
            String city = blankToNull(Json.str(p, "city"));
            Double maxKm = kmLimit(Json.str(p, "distance"));
            String area = blankToNull(Json.str(p, "bsinessArea"));
            String kind = blankToNull(Json.str(p, "classification"));
            String price = blankToNull(Json.str(p, "price"));
            boolean openNow = "1".equals(Json.str(p, "openStatus"));
            boolean newOnly = "1".equals(Json.str(p, "newShop"));
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject shop : call.store.seedRows("stores")) {
                if (city != null && !city.equals(Json.str(shop, "cityCode"))) continue;
                Double km = Commerce.km(lat, lng, shop);
                if (maxKm != null && (km == null || km > maxKm)) continue;
                if (area != null && !area.equals(Json.str(shop, "districtCode"))
                        && !Commerce.contains(Json.str(shop, "address"), area)) continue;
                if (kind != null && !Commerce.strings(Commerce.arr(shop, "shopclass")).contains(kind)) continue;
                if (price != null && !inPriceRange(Json.dbl(shop, "averagePrice", 0), price)) continue;
                if (openNow && !Commerce.openNow(shop)) continue;
                if (newOnly && !isNew(shop)) continue;
                shops.add(shop);
            }
            sortShops(call.store, shops, Json.str(p, "priority"), lat, lng);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject shop : shops) out.add(Commerce.storeNear(call, shop, lat, lng));
            return Json.page(out, Json.integer(p, "pageIndex", 1), 10);
        });

        Commerce.handle(api, "getShopListByPlayId", call -> {
            JsonObject p = call.obj("params");
            JsonObject script = Commerce.requireScript(call.store, Json.str(p, "playId"));
            Double lat = Commerce.coord(Json.str(p, "lat"));
            Double lng = Commerce.coord(Json.str(p, "lng"));
            List<JsonObject> shops = Commerce.shopsOf(call.store, id(script));
            sortShops(call.store, shops, "1", lat, lng);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject shop : shops) {
                JsonObject bean = Commerce.storeNear(call, shop, lat, lng);
                bean.addProperty("playPrice", Commerce.price(shop, id(script)));
                out.add(bean);
            }
            return Json.page(out, Json.integer(p, "pageIndex", 1), 10);
        });

        Commerce.handle(api, "getShopInfoById", call -> {
            JsonObject shop = Commerce.requireShop(call.store, call.str("shopId"));
            JsonArray banner = new JsonArray();
            int photos = 0, videos = 0;
            for (JsonElement e : Commerce.arr(shop, "rollingOss")) {
                JsonObject item = Json.copy(e.getAsJsonObject());
                if (item.has("photoVo")) item.add("photoVo", Commerce.photo(call, item, "photoVo"));
                if (Json.integer(item, "photoType", 0) == 0) photos++;
                else videos++;
                banner.add(item);
            }
            return Json.obj(
                    "shopId", id(shop),
                    "name", shop.get("name"),
                    "address", shop.get("address"),
                    "latitude", Json.str(shop, "latitude"),
                    "longitude", Json.str(shop, "longitude"),
                    "openTime", shop.get("openTime"),
                    "closeTime", shop.get("closeTime"),
                    "averagePrice", Json.str(shop, "averagePrice"),
                    "score", Json.str(shop, "score"),
                    "scoreNum", Json.str(shop, "scoreNum"),
                    "dmscore", Json.str(shop, "dmscore"),
                    "envirScore", Json.str(shop, "envirScore"),
                    "serviceScore", Json.str(shop, "serviceScore"),
                    "playsScore", Json.str(shop, "playsScore"),
                    "isCollect", Commerce.collectFlag(call, COLLECT_STORE, id(shop)),
                    "shopIMId", ImEndpoints.storeImId(shop),
                    "photoVo", Commerce.photo(call, shop, "photoVo"),
                    "shopType", shop.get("shopclass"),
                    "tagName", shop.get("tagName"),
                    "rollingOss", banner,
                    "photoNum", photos,
                    "videoNum", videos,
                    "playCount", Commerce.scriptsOf(call.store, shop).size());
        });

        Commerce.handle(api, "getShopTags", call -> Commerce.arr(Commerce.requireShop(call.store, call.str("shopId")), "tagName"));

        Commerce.handle(api, "getShopSelectTags", call -> {
            JsonObject shop = Commerce.requireShop(call.store, call.str("shopId"));
            return selectTags(call.store, 1, id(shop));
        });

        Commerce.handle(api, "getShopTimes", call -> {
            JsonObject shop = Commerce.requireShop(call.store, call.required("shopId"));
            LocalDate day = Commerce.parseDay(call.str("date"));
            if (day == null) throw ApiException.badRequest("日期不正确");
            // every full hour from opening until closing (past midnight counts on), the past ones left out
            int open = Commerce.minutes(Json.str(shop, "openTime"), 0);
            int close = Commerce.closeMinutes(shop);
            LocalDateTime now = LocalDateTime.now(Commerce.zone());
            JsonArray times = new JsonArray();
            for (int m = (open + 59) / 60 * 60; m < close && m < 24 * 60; m += 60) {
                LocalDateTime slot = day.atStartOfDay().plusMinutes(m);
                if (slot.isAfter(now)) times.add(slot.format(Commerce.HOUR_MINUTE));
            }
            return Json.obj("times", times);
        });

        Commerce.handle(api, "getShopRecommend", call -> {
            // id is a script (stores that run it) or a store (other stores of its city)
            String id = call.str("id");
            JsonObject script = Commerce.script(call.store, id);
            JsonObject self = script == null ? Commerce.shop(call.store, id) : null;
            if (script == null && self == null) throw ApiException.notFound("剧本或门店不存在");
            String city = blankToNull(call.str("cityCode"));
            if (self != null) city = Json.str(self, "cityCode");
            Double lat = Commerce.coord(call.str("lat"));
            Double lng = Commerce.coord(call.str("lng"));
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject shop : script != null ? Commerce.shopsOf(call.store, id(script)) : call.store.seedRows("stores")) {
                if (self != null && id(shop) == id(self)) continue;
                if (city != null && !city.equals(Json.str(shop, "cityCode"))) continue;
                shops.add(shop);
            }
            sortShops(call.store, shops, "", lat, lng);
            JsonArray out = new JsonArray();
            for (JsonObject shop : shops) {
                out.add(Json.obj("id", id(shop), "name", shop.get("name"), "photoVo", Commerce.photo(call, shop, "photoVo")));
            }
            return out;
        });

        Commerce.handle(api, "getShopGuessLike", call -> {
            // the scripts of the nearest stores, most popular first
            Double lat = Commerce.coord(call.str("lat"));
            Double lng = Commerce.coord(call.str("lng"));
            List<JsonObject> shops = call.store.seedRows("stores");
            sortShops(call.store, shops, "1", lat, lng);
            Set<Long> seen = new LinkedHashSet<>();
            List<JsonObject> scripts = new ArrayList<>();
            for (JsonObject shop : shops) {
                for (JsonObject s : byHeat(call.store, Commerce.scriptsOf(call.store, shop))) {
                    if (seen.add(id(s))) scripts.add(s);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject s : scripts.subList(0, Math.min(GUESS_SIZE, scripts.size()))) out.add(Commerce.userPlay(call, s));
            return out;
        });

        Commerce.handle(api, "getPlaysByShopId", call -> {
            JsonObject shop = Commerce.requireShop(call.store, call.str("shopId"));
            JsonArray out = new JsonArray();
            for (JsonObject s : Commerce.scriptsOf(call.store, shop)) {
                out.add(Json.obj("id", id(s), "listPhotoVo", Commerce.photo(call, s, "photoVo")));
            }
            return out;
        });

        Commerce.handle(api, "selectPlaysByShopId", call -> {
            JsonObject p = call.obj("params");
            JsonObject shop = Commerce.requireShop(call.store, Json.str(p, "shopId"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject s : byHeat(call.store, Commerce.scriptsOf(call.store, shop))) out.add(Commerce.userPlay(call, s));
            return Json.page(out, Json.integer(p, "current", 1), Json.integer(p, "pageSize", 20));
        });

        Commerce.handle(api, "collectShopOrPlay", call -> {
            long me = call.userId();
            int type = call.integer("type", 0) == 1 ? COLLECT_STORE : COLLECT_SCRIPT;
            String targetId = call.required("targetId");
            JsonObject target = type == COLLECT_STORE ? Commerce.requireShop(call.store, targetId)
                    : Commerce.requireScript(call.store, targetId);
            long tid = id(target);
            List<JsonObject> rows = call.store.find("collections", c -> Json.lng(c, "userId", 0) == me
                    && Json.integer(c, "type", 0) == type && Json.lng(c, "targetId", 0) == tid);
            if (call.bool("isCollect", true)) {
                if (rows.isEmpty()) {
                    call.store.insert("collections", Json.obj("userId", me, "type", type, "targetId", tid,
                            "createTime", System.currentTimeMillis()));
                }
            } else {
                for (JsonObject row : rows) call.store.table("collections").remove(id(row));
            }
            return null;
        });

        // ---------------- the user's scripts and stores ----------------

        Commerce.handle(api, "getUserPlayList", call -> {
            JsonObject user = target(call, call.str("userId"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject s : call.integer("type", 0) == 0 ? played(call.store, id(user)) : wanted(call.store, id(user))) {
                out.add(Commerce.userPlay(call, s));
            }
            return Json.page(out, call.integer("pageIndex", 1), call.integer("pageSize", 10));
        });

        Commerce.handle(api, "queryUserPlayList", call -> {
            JsonObject p = call.obj("params");
            JsonObject user = target(call, Json.str(p, "userId"));
            List<JsonElement> liked = new ArrayList<>();
            for (JsonObject s : wanted(call.store, id(user))) liked.add(Commerce.userPlay(call, s));
            List<JsonElement> played = new ArrayList<>();
            for (JsonObject s : played(call.store, id(user))) played.add(Commerce.userPlay(call, s));
            return Json.obj(
                    "likePlayList", Json.page(liked, Json.integer(p, "likePageIndex", 1), Json.integer(p, "likePageSize", 20)).get("list"),
                    "hasPlayedList", Json.page(played, Json.integer(p, "playedPageIndex", 1),
                            Json.integer(p, "playedPageSize", 20)).get("list"));
        });

        Commerce.handle(api, "getUserShopList", call -> {
            JsonObject user = target(call, call.str("userId"));
            long uid = id(user);
            Double lat = Commerce.coord(call.str("latitude"));
            Double lng = Commerce.coord(call.str("longitude"));
            List<JsonObject> shops = new ArrayList<>();
            if (call.integer("type", 0) == 1) {
                List<JsonObject> rows = call.store.find("collections", c -> Json.lng(c, "userId", 0) == uid
                        && Json.integer(c, "type", 0) == COLLECT_STORE);
                for (int i = rows.size() - 1; i >= 0; i--) {
                    JsonObject shop = Commerce.shop(call.store, Json.str(rows.get(i), "targetId"));
                    if (shop != null) shops.add(shop);
                }
            } else {
                Set<Long> seen = new LinkedHashSet<>();
                for (JsonObject team : playedTeams(call.store, uid)) {
                    JsonObject shop = Commerce.shop(call.store, Json.str(team, "shopId"));
                    if (shop != null && seen.add(id(shop))) shops.add(shop);
                }
            }
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject shop : shops) {
                out.add(Json.obj(
                        "shopId", id(shop),
                        "name", shop.get("name"),
                        "address", shop.get("address"),
                        "distance", Commerce.kmText(Commerce.km(lat, lng, shop)),
                        "score", Json.str(shop, "score"),
                        "photoVo", Commerce.photo(call, shop, "photoVo"),
                        "tagName", shop.get("tagName"),
                        "isCollect", Commerce.collectFlag(call, COLLECT_STORE, id(shop))));
            }
            return Json.page(out, call.integer("pageIndex", 1), call.integer("pageSize", 20));
        });

        // ---------------- home ----------------

        Commerce.handle(api, "homePageMenuList", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject menu : call.store.seedRows("homeMenus")) {
                out.add(Json.obj("id", menu.get("id"), "menu", menu.get("menu"), "icon", call.url(Json.str(menu, "icon"))));
            }
            return out;
        });

        Commerce.handle(api, "homeRankingList", call -> {
            JsonObject out = new JsonObject();
            String[] lists = {"salesList", "newList", "ordersList", "scoreList"};
            for (int rules = 0; rules < lists.length; rules++) {
                List<JsonObject> scripts = call.store.seedRows("scripts");
                rank(call.store, scripts, rules);
                JsonArray list = new JsonArray();
                for (JsonObject s : scripts.subList(0, Math.min(HOME_RANKING_SIZE, scripts.size()))) {
                    list.add(Commerce.ranking(call, s));
                }
                out.add(lists[rules], list);
            }
            return out;
        });

        Commerce.handle(api, "homeMatchList", call -> {
            // people to meet: other users with a profile, nearest first by the last place they saved
            JsonObject me = call.userOrNull();
            double lat = call.dbl("lat", 0), lng = call.dbl("lng", 0);
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject u : call.store.find("users", u -> !Json.bool(u, "deleted", false) && Json.str(u, "name") != null)) {
                if (me != null && id(u) == id(me)) continue;
                JsonObject place = lastPlace(call.store, id(u));
                Double km = null;
                if (place != null && lat != 0 && lng != 0) {
                    km = Commerce.round2(MapEndpoints.distance(lat, lng, Json.dbl(place, "lat", 0), Json.dbl(place, "lng", 0)) / 1000);
                }
                people.add(Json.obj(
                        "userId", id(u),
                        "name", u.get("name"),
                        "age", Commerce.age(Json.str(u, "birthday")),
                        "distance", Commerce.kmText(km),
                        "photoVo", Commerce.photo(call, u, "avatarVo")));
            }
            people.sort(Comparator.comparingDouble(b -> Json.dbl(b, "distance", Double.MAX_VALUE)));
            JsonArray out = new JsonArray();
            for (JsonObject b : people.subList(0, Math.min(HOME_LIST_SIZE, people.size()))) out.add(b);
            return out;
        });

        Commerce.handle(api, "getTopicList", call -> {
            List<JsonElement> topics = new ArrayList<>();
            for (JsonObject t : call.store.seedRows("topics")) topics.add(Json.obj("id", t.get("id"), "name", t.get("name")));
            return Json.page(topics, call.integer("pageIndex", 1), call.integer("pageSize", 20)).get("list");
        });

        // ---------------- coupons on sale ----------------

        Commerce.handle(api, "homeCouponsList", call -> {
            double lat = call.dbl("lat", 0), lng = call.dbl("lng", 0);
            JsonArray out = new JsonArray();
            for (JsonObject c : couponsByDistance(call.store, lat == 0 ? null : lat, lng == 0 ? null : lng)) {
                if (out.size() >= HOME_LIST_SIZE) break;
                out.add(Json.obj(
                        "id", id(c),
                        "name", c.get("name"),
                        "photoVo", Commerce.photo(call, c, "photoVo"),
                        "payment", Json.dbl(c, "payment", 0),
                        "pledge", Json.dbl(c, "pledge", 0)));
            }
            return out;
        });

        Commerce.handle(api, "getCouponCenterList", call -> {
            Double lat = Commerce.coord(call.str("lat"));
            Double lng = Commerce.coord(call.str("lng"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : couponsByDistance(call.store, lat, lng)) {
                JsonObject shop = Commerce.shop(call.store, Json.str(c, "shopId"));
                out.add(Json.obj(
                        "id", id(c),
                        "shopId", Json.lng(c, "shopId", 0),
                        "name", c.get("name"),
                        "address", Json.str(shop, "address"),
                        "avgscore", Json.str(shop, "score"),
                        "distance", Commerce.kmText(Commerce.km(lat, lng, shop)),
                        "payment", Json.dbl(c, "payment", 0),
                        "pledge", Json.dbl(c, "pledge", 0),
                        "isWorkday", Json.integer(c, "isWorkday", 0),
                        "photoVo", Commerce.photo(call, c, "photoVo")));
            }
            return Json.page(out, call.integer("pageIndex", 1), call.integer("pageSize", 10));
        });

        Commerce.handle(api, "getCouponDetail", call -> {
            JsonObject c = Commerce.coupon(call.store, call.required("couponId"));
            if (c == null) throw ApiException.notFound("优惠券不存在");
            JsonObject shop = Commerce.requireShop(call.store, Json.str(c, "shopId"));
            JsonArray plays = new JsonArray();
            for (JsonObject s : Commerce.scriptsOf(call.store, shop)) {
                plays.add(Json.obj("name", s.get("name"), "isLimit", Json.integer(s, "isLimit", 0),
                        "photoVo", Commerce.photo(call, s, "photoVo")));
            }
            JsonArray photos = new JsonArray();
            for (JsonElement e : Commerce.arr(shop, "rollingOss")) {
                JsonObject item = Json.copy(e.getAsJsonObject());
                if (item.has("photoVo")) item.add("photoVo", Commerce.photo(call, item, "photoVo"));
                photos.add(item);
            }
            return Json.obj(
                    "id", id(c),
                    "shopId", id(shop),
                    "name", shop.get("name"),
                    "address", shop.get("address"),
                    "tel", shop.get("tel"),
                    "distance", Commerce.kmText(Commerce.km(Commerce.coord(call.str("lat")), Commerce.coord(call.str("lng")), shop)),
                    "averagePrice", Json.dbl(shop, "averagePrice", 0),
                    "score", Json.str(shop, "score"),
                    "scoreNum", Json.integer(shop, "scoreNum", 0),
                    "photoOss", Commerce.photo(call, shop, "photoVo"),
                    "shopType", shop.get("shopclass"),
                    "tagName", shop.get("tagName"),
                    "plays", plays,
                    "photos", photos,
                    "payment", Json.dbl(c, "payment", 0),
                    "pledge", Json.dbl(c, "pledge", 0),
                    "gross", Json.integer(c, "gross", 0),
                    "soldOut", Json.integer(c, "soldOut", 0),
                    "limitGross", Json.integer(c, "limitGross", 0),
                    "isCommon", Json.integer(c, "isCommon", 0),
                    "isWorkday", Json.integer(c, "isWorkday", 0),
                    "validState", Json.integer(c, "validState", 0),
                    "validDay", Json.str(c, "validDay"),
                    "endTime", c.get("endTime"),
                    "rulesContent", c.get("rulesContent"));
        });

        Commerce.handle(api, "getCouponOrderDetail", call -> {
            JsonObject user = call.user();
            JsonObject c = Commerce.coupon(call.store, call.required("couponId"));
            if (c == null || !String.valueOf(Json.lng(c, "shopId", 0)).equals(call.required("shopId").trim())) {
                throw ApiException.notFound("优惠券不存在");
            }
            JsonObject shop = Commerce.requireShop(call.store, Json.str(c, "shopId"));
            JsonArray paySource = new JsonArray();
            paySource.add(Commerce.PAY_WECHAT);
            return Json.obj(
                    "shopName", shop.get("name"),
                    "shopPhoto", Commerce.photo(call, shop, "photoVo"),
                    "tel", user.get("tel"),
                    "payment", Json.dbl(c, "payment", 0),
                    "limitGross", Json.integer(c, "limitGross", 0),
                    "isCommon", Json.integer(c, "isCommon", 0),
                    "isWorkday", Json.integer(c, "isWorkday", 0),
                    "endTime", c.get("endTime"),
                    "paySource", paySource);
        });

        // ---------------- search ----------------

        Commerce.handle(api, "globalSearch", call -> {
            JsonObject p = call.obj("params");
            List<String> words = Commerce.words(Json.str(p, "keywords"));
            Double lat = Commerce.coord(Json.str(p, "lat"));
            Double lng = Commerce.coord(Json.str(p, "lng"));
            JsonObject me = call.userOrNull();
            Store store = call.store;

            List<JsonObject> teams = new ArrayList<>();
            for (JsonObject team : store.table("teams").values()) {
                if (Commerce.cancelled(team) || !Commerce.visible(store, team, me)) continue;
                JsonObject script = Commerce.script(store, Json.str(team, "playId"));
                JsonObject shop = Commerce.shop(store, Json.str(team, "shopId"));
                JsonObject organiser = store.user(Json.lng(team, "userId", 0));
                if (Commerce.matches(words, Json.str(script, "name"), Json.str(shop, "name"), Json.str(shop, "address"),
                        Json.str(organiser, "name"))) teams.add(team);
            }
            // teams still to start first (soonest first), then the finished ones (latest first)
            long now = System.currentTimeMillis();
            teams.sort(Comparator.comparingInt((JsonObject t) -> Json.lng(t, "startTime", 0) > now ? 0 : 1)
                    .thenComparingLong(t -> Math.abs(Json.lng(t, "startTime", 0) - now)));

            List<JsonObject> moments = new ArrayList<>();
            List<JsonObject> momentRows = store.find("moments", m -> MomentEndpoints.canSee(store, me, m)
                    && Commerce.matches(words, Json.str(m, "content"), Json.str(m, "title"), Json.str(m, "body"),
                    Json.str(m, "place")));
            for (int i = momentRows.size() - 1; i >= 0; i--) moments.add(momentRows.get(i));

            List<JsonObject> scripts = new ArrayList<>();
            for (JsonObject s : byHeat(store, store.seedRows("scripts"))) {
                if (scriptMatches(store, s, words)) scripts.add(s);
            }

            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject shop : store.seedRows("stores")) {
                List<String> texts = Commerce.strings(Commerce.arr(shop, "tagName"));
                texts.add(Json.str(shop, "name"));
                texts.add(Json.str(shop, "address"));
                if (Commerce.matches(words, texts.toArray(new String[0]))) shops.add(shop);
            }
            sortShops(store, shops, "1", lat, lng);

            List<JsonObject> players = new ArrayList<>();
            for (JsonObject u : store.table("users").values()) {
                if (Json.bool(u, "deleted", false) || Json.str(u, "name") == null) continue;
                if (Commerce.matches(words, Json.str(u, "name"), Json.str(u, "description"))
                        || (words.size() == 1 && words.get(0).equals(Json.str(u, "sxId")))) players.add(u);
            }

            int pageIndex = Json.integer(p, "pageIndex", 1), pageSize = Json.integer(p, "pageSize", 20);
            JsonObject out = Json.obj(
                    "teamNum", teams.size(),
                    "flashNum", moments.size(),
                    "playNum", scripts.size(),
                    "shopNum", shops.size(),
                    "userNum", players.size());
            List<JsonElement> list = new ArrayList<>();
            switch (Json.integer(p, "type", 0)) {
                case 0:
                    for (JsonObject t : teams) list.add(Commerce.teamItem(call, t, lat, lng));
                    out.add("teamList", Json.page(list, pageIndex, pageSize).get("list"));
                    break;
                case 1:
                    for (JsonObject m : moments) list.add(MomentEndpoints.momentBean(call, m));
                    out.add("flashList", Json.page(list, pageIndex, pageSize).get("list"));
                    break;
                case 2:
                    for (JsonObject s : scripts) list.add(Commerce.userPlay(call, s));
                    out.add("playList", Json.page(list, pageIndex, pageSize).get("list"));
                    break;
                case 3:
                    for (JsonObject shop : shops) {
                        list.add(Json.obj(
                                "id", id(shop),
                                "name", shop.get("name"),
                                "address", shop.get("address"),
                                "distance", Commerce.kmText(Commerce.km(lat, lng, shop)),
                                "avgscore", Json.str(shop, "score"),
                                "photoVo", Commerce.photo(call, shop, "photoVo"),
                                "tags", shop.get("tagName")));
                    }
                    out.add("shopList", Json.page(list, pageIndex, pageSize).get("list"));
                    break;
                case 4:
                    for (JsonObject u : players) list.add(Commerce.userInfo(call, u));
                    out.add("userList", Json.page(list, pageIndex, pageSize).get("list"));
                    break;
                default:
                    throw ApiException.badRequest("未知的搜索类型");
            }
            return out;
        });
    }

    // ---------------- scripts ----------------

    private static JsonObject playDetail(Call call, JsonObject s) {
        JsonArray tags = new JsonArray();
        List<String> names = Commerce.tagNames(call.store, s);
        List<String> ids = Commerce.strings(Commerce.arr(s, "tagIds"));
        for (int i = 0; i < Math.min(ids.size(), names.size()); i++) tags.add(Json.obj("tagsId", ids.get(i), "name", names.get(i)));
        JsonArray roles = new JsonArray();
        for (JsonElement e : Commerce.arr(s, "roles")) {
            JsonObject role = e.getAsJsonObject();
            roles.add(Json.obj("roleName", role.get("roleName"), "ossPhotoVo", Commerce.photo(call, role, "photoVo")));
        }
        return Json.obj(
                "id", id(s),
                "name", s.get("name"),
                "photoVo", Commerce.photo(call, s, "photoVo"),
                "writer", s.get("writer"),
                "issuer", s.get("issuer"),
                "details", s.get("intro"),
                "score", Json.str(s, "score"),
                "heat", String.valueOf(Commerce.heat(call.store, s)),
                "orders", String.valueOf(Commerce.orders(call.store, s)),
                "diff", Json.str(s, "diff"),
                "times", Json.dbl(s, "times", 0),
                "roleMaleNum", Json.integer(s, "roleMaleNum", 0),
                "roleFemaleNum", Json.integer(s, "roleFemaleNum", 0),
                "isLimit", Json.str(s, "isLimit"),
                "isChange", Json.integer(s, "isChange", 0),
                "avgPrice", Json.str(s, "avgPrice"),
                "playTagsRefList", tags,
                "playRoleInfoResList", roles);
    }

    /** PlayScoreBean: the evaluations' score (the seed's while there are none), raters, spread over 1-5 stars (%). */
    private static JsonObject scoreReport(Store store, JsonObject script) {
        List<JsonObject> evas = evaluations(store, 0, id(script));
        int[] stars = new int[6];
        double sum = 0;
        for (JsonObject e : evas) {
            int star = (int) Math.round(Json.dbl(e, "playScore", 0));
            stars[Math.max(1, Math.min(5, star))]++;
            sum += Json.dbl(e, "multipleScore", Json.dbl(e, "playScore", 0) * 2);
        }
        int n = evas.size();
        String score = n == 0 ? Json.str(script, "score") : String.valueOf(Commerce.round2(sum / n));
        String[] fields = {null, "onePercentage", "twoPercentage", "threePercentage", "fourPercentage", "fivePercentage"};
        JsonObject out = Json.obj("score", score, "scoreper", String.valueOf(n));
        for (int i = 1; i <= 5; i++) out.addProperty(fields[i], String.valueOf(n == 0 ? 0 : Math.round(stars[i] * 100.0 / n)));
        return out;
    }

    private static boolean scriptMatches(Store store, JsonObject s, List<String> words) {
        List<String> texts = Commerce.tagNames(store, s);
        texts.add(Json.str(s, "name"));
        texts.add(Json.str(s, "writer"));
        texts.add(Json.str(s, "issuer"));
        texts.add(Json.str(s, "intro"));
        return Commerce.matches(words, texts.toArray(new String[0]));
    }

    /** The players filter: 4 = up to four, 9 = more than eight, else exactly. */
    private static boolean playersMatch(JsonObject script, int wanted) {
        int n = Commerce.seatsOf(script);
        if (wanted <= 4) return n <= 4;
        if (wanted >= 9) return n > 8;
        return n == wanted;
    }

    private static boolean runInCity(Store store, JsonObject script, String city) {
        for (JsonObject shop : Commerce.shopsOf(store, id(script))) {
            if (city.equals(Json.str(shop, "cityCode"))) return true;
        }
        return false;
    }

    /** The lowest price of the script in the city, or its average price. */
    private static String cityPrice(Store store, JsonObject script, String city) {
        Double best = null;
        if (city != null) {
            for (JsonObject shop : Commerce.shopsOf(store, id(script))) {
                if (!city.equals(Json.str(shop, "cityCode"))) continue;
                double price = Double.parseDouble(Commerce.price(shop, id(script)));
                if (best == null || price < best) best = price;
            }
        }
        return best == null ? Json.str(script, "avgPrice") : Commerce.plain(best);
    }

    private static List<JsonObject> byHeat(Store store, List<JsonObject> scripts) {
        List<JsonObject> out = new ArrayList<>(scripts);
        out.sort(desc(s -> Commerce.heat(store, s)));
        return out;
    }

    /** rules 0 box office, 1 newest (latest published: highest id), 2 popularity (heat), 3 score. */
    private static void rank(Store store, List<JsonObject> scripts, int rules) {
        switch (rules) {
            case 1:
                scripts.sort(desc(s -> id(s)));
                break;
            case 2:
                scripts.sort(desc(s -> Commerce.heat(store, s)));
                break;
            case 3:
                scripts.sort(desc(s -> Json.dbl(s, "score", 0)));
                break;
            default:
                scripts.sort(desc(s -> Commerce.sales(store, s)));
        }
    }

    private static Comparator<JsonObject> desc(ToDoubleFunction<JsonObject> key) {
        return Comparator.comparingDouble(key).reversed();
    }

    // ---------------- evaluations (rows of MomentEndpoints) ----------------

    /** The evaluations of a script (0) or store (1) whose authors' accounts live, newest first. */
    private static List<JsonObject> evaluations(Store store, int sourceType, long bodyId) {
        List<JsonObject> rows = store.find("evaluations", e -> Json.integer(e, "sourceType", 0) == sourceType
                && Json.lng(e, "bodyId", 0) == bodyId && Commerce.liveUser(store, Json.lng(e, "userId", 0)) != null);
        List<JsonObject> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) out.add(rows.get(i));
        return out;
    }

    /** SelectTagBeans: the seed's evaluation tabs with how many evaluations fall under each. */
    private static JsonArray selectTags(Store store, int sourceType, long bodyId) {
        List<JsonObject> evas = evaluations(store, sourceType, bodyId);
        JsonArray out = new JsonArray();
        for (JsonObject t : store.seedRows("evaTypes")) {
            int num = 0;
            for (JsonObject e : evas) {
                if (MomentEndpoints.ofType(t, e)) num++;
            }
            out.add(Json.obj("content", t.get("name"), "num", String.valueOf(num)));
        }
        return out;
    }

    private static boolean hasMedia(JsonObject eva) {
        return eva.has("video") || Commerce.arr(eva, "photos").size() > 0;
    }

    private static int length(String s) {
        return s == null ? 0 : s.length();
    }

    /** A page of EvaListBeans. */
    private static JsonObject evaPage(Call call, List<JsonObject> evas, int pageIndex, int pageSize) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject e : evas) out.add(MomentEndpoints.evaListBean(call, e));
        return Json.page(out, pageIndex, pageSize);
    }

    // ---------------- stores ----------------

    /** "3km" as 3.0; null (no limit) when blank or not a distance. */
    private static Double kmLimit(String text) {
        if (text == null) return null;
        String t = text.trim().toLowerCase().replace("km", "");
        try {
            return t.isEmpty() ? null : Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The price filter: 1 below 100, 2 100-200, 3 200-500, 4 above 500. */
    static boolean inPriceRange(double price, String range) {
        switch (range.trim()) {
            case "1":
                return price < 100;
            case "2":
                return price >= 100 && price <= 200;
            case "3":
                return price > 200 && price <= 500;
            case "4":
                return price > 500;
            default:
                return true;
        }
    }

    /** A store opened in the last 90 days (its seed row's openDate); stores without one are not new. */
    private static boolean isNew(JsonObject shop) {
        LocalDate opened = Commerce.parseDay(Json.str(shop, "openDate"));
        return opened != null && !opened.isBefore(LocalDate.now(Commerce.zone()).minusDays(90));
    }

    /**
     * priority: "" nearest, then best rated; 1 nearest; 2 most popular (ratings and favourites); 3 best rated;
     * 4 best DM; 5 best surroundings; 6 cheapest; 7 dearest. Without a point, distance sorts nothing.
     */
    private static void sortShops(Store store, List<JsonObject> shops, String priority, Double lat, Double lng) {
        Comparator<JsonObject> nearest = Comparator.comparingDouble(s -> {
            Double km = Commerce.km(lat, lng, s);
            return km == null ? 0 : km;
        });
        Comparator<JsonObject> order;
        switch (priority == null ? "" : priority.trim()) {
            case "1":
                order = nearest;
                break;
            case "2":
                order = desc(s -> Json.integer(s, "scoreNum", 0) + store.find("collections",
                        c -> Json.integer(c, "type", 0) == COLLECT_STORE && Json.lng(c, "targetId", 0) == id(s)).size());
                break;
            case "3":
                order = desc(s -> Json.dbl(s, "score", 0));
                break;
            case "4":
                order = desc(s -> Json.dbl(s, "dmscore", 0));
                break;
            case "5":
                order = desc(s -> Json.dbl(s, "envirScore", 0));
                break;
            case "6":
                order = Comparator.comparingDouble(s -> Json.dbl(s, "averagePrice", 0));
                break;
            case "7":
                order = desc(s -> Json.dbl(s, "averagePrice", 0));
                break;
            default:
                order = nearest.thenComparing(desc(s -> Json.dbl(s, "score", 0)));
        }
        shops.sort(order);
    }

    /** Coupons on sale, those of the nearest stores first. */
    private static List<JsonObject> couponsByDistance(Store store, Double lat, Double lng) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.seedRows("coupons")) {
            if (Commerce.onSale(c) && Commerce.shop(store, Json.str(c, "shopId")) != null) out.add(c);
        }
        out.sort(Comparator.comparingDouble(c -> {
            Double km = Commerce.km(lat, lng, Commerce.shop(store, Json.str(c, "shopId")));
            return km == null ? 0 : km;
        }));
        return out;
    }

    // ---------------- the user's lists ----------------

    /** The user a userId parameter names; "" or absent = the signed-in user. */
    private static JsonObject target(Call call, String userId) {
        if (userId == null || userId.isBlank()) return call.user();
        Long id = Commerce.parseId(userId);
        JsonObject user = id == null ? null : Commerce.liveUser(call.store, id);
        if (user == null) throw ApiException.notFound("用户不存在");
        return user;
    }

    /** The finished teams the user played in, latest first. */
    private static List<JsonObject> playedTeams(Store store, long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.find("teamMembers", r -> Json.lng(r, "userId", 0) == userId)) {
            JsonObject team = store.table("teams").get(Json.lng(m, "teamId", 0));
            if (team != null && !Commerce.cancelled(team) && Commerce.ended(team) && !out.contains(team)) out.add(team);
        }
        out.sort(Comparator.comparingLong((JsonObject t) -> Json.lng(t, "startTime", 0)).reversed());
        return out;
    }

    /** The scripts of the user's finished teams, latest first. */
    private static List<JsonObject> played(Store store, long userId) {
        Set<Long> seen = new LinkedHashSet<>();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject team : playedTeams(store, userId)) {
            JsonObject s = Commerce.script(store, Json.str(team, "playId"));
            if (s != null && seen.add(id(s))) out.add(s);
        }
        return out;
    }

    /** The scripts the user wants to play (kept as favourites), latest first. */
    private static List<JsonObject> wanted(Store store, long userId) {
        List<JsonObject> rows = store.find("collections", c -> Json.lng(c, "userId", 0) == userId
                && Json.integer(c, "type", 0) == COLLECT_SCRIPT);
        List<JsonObject> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject s = Commerce.script(store, Json.str(rows.get(i), "targetId"));
            if (s != null) out.add(s);
        }
        return out;
    }

    private static JsonObject lastPlace(Store store, long userId) {
        List<JsonObject> places = store.find("userPlaces", r -> Json.lng(r, "userId", 0) == userId);
        return places.isEmpty() ? null : places.get(places.size() - 1);
    }

    private static String blankToNull(String s) {
        return s == null || s.isBlank() ? null : s.trim();
    }
}
