package com.valbetor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.valbetor.server.Commerce.CANCELLED;
import static com.valbetor.server.Commerce.ITEM_PAID;
import static com.valbetor.server.Commerce.ITEM_REFUNDED;
import static com.valbetor.server.Commerce.ITEM_UNPAID;
import static com.valbetor.server.Commerce.ORDER_COUPON;
import static com.valbetor.server.Commerce.ORDER_TEAM;
import static com.valbetor.server.Commerce.PAID;
import static com.valbetor.server.Commerce.REFUNDED;
import static com.valbetor.server.Commerce.UNPAID;
import static com.valbetor.server.Commerce.id;

/**
 * UserNet, teams and money: group-up games (create, list, detail, join, sign friends up, leave, follow, the store's
 * schedule), their orders and prices, coupon orders, free coupons and the user's coupons, paying (WeChat prepay:
 * the order stays unpaid, as no payment can complete here), cancelling unpaid orders and refunding paid items.
 * Every call first cancels unpaid orders whose time ran out. The tables are listed in Commerce.
 *
 * <p>A team has the script's number of seats. The organiser and everyone who joins hold seats through their own
 * order (one seat, or every seat left when booking the whole session); cancelling or letting the order time out
 * gives the seats back, and a team nobody is left in is called off.
 */
public final class OrderEndpoints implements Endpoints {

    static final int HOME_TEAMS = 10;
    static final int SCHEDULE_DAYS = 14;
    static final int MAX_CREDIT = 10;
    static final int WHOLE_SESSION = 3;

    private static final Pattern NUMBER = Pattern.compile("\\d+");
    private static final DateTimeFormatter CODE_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    @Override
    public void register(Api api) {
        // ---------------- teams ----------------

        Commerce.handle(api, "createOrganize", call -> {
            JsonObject user = call.user();
            JsonObject p = call.obj("params");
            JsonObject script = Commerce.requireScript(call.store, Json.str(p, "playId"));
            JsonObject shop = Commerce.requireShop(call.store, Json.str(p, "shopId"));
            String price = Commerce.price(shop, id(script));
            if (price == null) throw ApiException.badRequest("该门店暂未上架此剧本");
            JsonObject start = Commerce.obj(p, "start");
            Long startTime = Commerce.parseMinute(Json.str(start, "time"));
            if (startTime == null) throw ApiException.badRequest("请选择开局时间");
            if (startTime <= System.currentTimeMillis()) throw ApiException.badRequest("开局时间已过，请重新选择");
            int credit = Json.integer(p, "credit", 0);
            if (credit < 0 || credit > MAX_CREDIT) throw ApiException.badRequest("信用分要求不正确");
            long duration = Math.round(Json.dbl(script, "times", 0) * 3600_000L);
            JsonObject team = call.store.insert("teams", Json.obj(
                    "playId", id(script),
                    "shopId", id(shop),
                    "userId", id(user),
                    "startTime", startTime,
                    "endTime", startTime + duration,
                    "price", Double.parseDouble(price),
                    "totalNum", Commerce.seatsOf(script),
                    "open", Json.integer(p, "open", 0) == 1 ? 1 : 0,
                    "notes", Json.integer(p, "notes", 0) == 1 ? 1 : 0,
                    "teamType", Json.integer(p, "teamType", 0) == 1 ? 1 : 0,
                    "credit", credit,
                    "custom", Json.integer(start, "custom", 0),
                    "createTime", System.currentTimeMillis()));
            JsonObject order = takeSeat(call.store, user, team);
            return resBean(call, user, team, order);
        });

        Commerce.handle(api, "joinTeam", call -> {
            JsonObject user = call.user();
            JsonObject team = Commerce.requireTeam(call.store, Json.str(call.obj("params"), "teamId"));
            JsonObject mine = Commerce.member(call.store, team, id(user));
            if (mine != null) {
                JsonObject order = call.store.table("orders").get(Json.lng(mine, "orderId", 0));
                if (order != null && Json.integer(order, "state", 0) == UNPAID) return resBean(call, user, team, order);
                throw ApiException.badRequest("你已在该组局中");
            }
            checkJoin(call.store, team, user);
            return resBean(call, user, team, takeSeat(call.store, user, team));
        });

        Commerce.handle(api, "joinUser", call -> {
            // signs friends up: each gets a seat and an unpaid order of their own
            JsonObject user = call.user();
            JsonObject p = call.obj("params");
            JsonObject team = Commerce.requireTeam(call.store, Json.str(p, "teamId"));
            if (Commerce.member(call.store, team, id(user)) == null) throw ApiException.badRequest("请先加入该组局");
            List<JsonObject> friends = new ArrayList<>();
            for (String userId : Commerce.strings(Commerce.arr(p, "users"))) {
                Long fid = Commerce.parseId(userId);
                JsonObject friend = fid == null ? null : Commerce.liveUser(call.store, fid);
                if (friend == null) throw ApiException.notFound("用户不存在");
                if (Commerce.member(call.store, team, fid) != null || friends.contains(friend)) continue;
                friends.add(friend);
            }
            if (friends.isEmpty()) throw ApiException.badRequest("请选择要加入的小伙伴");
            if (friends.size() > Commerce.seatsFree(call.store, team)) throw ApiException.badRequest("剩余座位不足");
            for (JsonObject friend : friends) {
                checkJoin(call.store, team, friend);
                takeSeat(call.store, friend, team);
            }
            return null;
        });

        Commerce.handle(api, "leaveTeam", call -> {
            JsonObject user = call.user();
            JsonObject team = Commerce.requireTeam(call.store, call.required("teamId"));
            JsonObject mine = Commerce.member(call.store, team, id(user));
            if (mine == null) throw ApiException.badRequest("你不在该组局中");
            if (Commerce.started(team)) throw ApiException.badRequest("组局已开始，无法退出");
            JsonObject order = call.store.table("orders").get(Json.lng(mine, "orderId", 0));
            if (order != null && Json.integer(order, "state", 0) == PAID) {
                throw ApiException.badRequest("已支付的座位请先在订单中申请退款");
            }
            if (order != null) {
                Commerce.close(call.store, order, CANCELLED, ITEM_UNPAID);
            } else {
                call.store.table("teamMembers").remove(id(mine));
                if (Commerce.members(call.store, team).isEmpty()) team.addProperty("cancelled", true);
                Commerce.recount(call.store, id(user));
            }
            Commerce.bump(call.store, id(user), "jumpNum");
            return null;
        });

        Commerce.handle(api, "followTeam", call -> {
            long me = call.userId();
            JsonObject team = Commerce.requireTeam(call.store, call.required("teamId"));
            List<JsonObject> rows = call.store.find("teamFollows",
                    f -> Json.lng(f, "teamId", 0) == id(team) && Json.lng(f, "userId", 0) == me);
            if (call.bool("isFollow", true)) {
                if (rows.isEmpty()) {
                    call.store.insert("teamFollows", Json.obj("teamId", id(team), "userId", me,
                            "createTime", System.currentTimeMillis()));
                }
            } else {
                for (JsonObject row : rows) call.store.table("teamFollows").remove(id(row));
            }
            return null;
        });

        Commerce.handle(api, "selectTeamDetails", call -> {
            JsonObject team = Commerce.requireTeam(call.store, call.required("teamId"));
            JsonObject script = Commerce.script(call.store, Json.str(team, "playId"));
            JsonObject shop = Commerce.shop(call.store, Json.str(team, "shopId"));
            JsonObject me = call.userOrNull();
            boolean followed = me != null && !call.store.find("teamFollows",
                    f -> Json.lng(f, "teamId", 0) == id(team) && Json.lng(f, "userId", 0) == id(me)).isEmpty();
            return Json.obj(
                    "teamId", id(team),
                    "playId", Json.lng(team, "playId", 0),
                    "playName", Json.str(script, "name"),
                    "playPhotoVo", Commerce.photo(call, script, "photoVo"),
                    "shopId", Json.lng(team, "shopId", 0),
                    "shopName", Json.str(shop, "name"),
                    "shopAddr", Json.str(shop, "address"),
                    "startTime", Commerce.minute(Json.lng(team, "startTime", 0)),
                    "duration", Commerce.plain(Json.dbl(script, "times", 0)),
                    "price", Commerce.plain(Json.dbl(team, "price", 0)),
                    "totalNum", Json.integer(team, "totalNum", 0),
                    "lack", Commerce.lack(call.store, team),
                    "userList", Commerce.players(call, team),
                    "isAtt", followed ? "1" : "0");
        });

        Commerce.handle(api, "selectAllUser", call -> {
            JsonObject team = Commerce.requireTeam(call.store, call.required("teamId"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject row : call.store.find("teamFollows", f -> Json.lng(f, "teamId", 0) == id(team))) {
                JsonObject user = Commerce.liveUser(call.store, Json.lng(row, "userId", 0));
                if (user != null) out.add(Commerce.userInfo(call, user));
            }
            return Json.page(out, call.integer("pageIndex", 1), call.integer("pageSize", 20));
        });

        Commerce.handle(api, "selectTeamNum", call -> {
            String playId = call.required("playId").trim();
            String city = blankToNull(call.str("city"));
            int n = 0;
            for (JsonObject team : call.store.table("teams").values()) {
                if (!playId.equals(Json.str(team, "playId")) || !Commerce.filling(call.store, team)) continue;
                if (city != null && !city.equals(Json.str(Commerce.shop(call.store, Json.str(team, "shopId")), "cityCode"))) continue;
                n++;
            }
            return n;
        });

        Commerce.handle(api, "selectPlayTeamList", call -> {
            JsonObject p = call.obj("params");
            String playId = Json.str(p, "playId");
            Commerce.requireScript(call.store, playId);
            String city = blankToNull(Json.str(p, "city"));
            Double lat = Commerce.coord(Json.str(p, "lat"));
            Double lng = Commerce.coord(Json.str(p, "lng"));
            List<JsonObject> teams = new ArrayList<>();
            for (JsonObject team : call.store.table("teams").values()) {
                if (!playId.trim().equals(Json.str(team, "playId")) || !Commerce.filling(call.store, team)) continue;
                if (city != null && !city.equals(Json.str(Commerce.shop(call.store, Json.str(team, "shopId")), "cityCode"))) continue;
                teams.add(team);
            }
            sortNearestSoonest(call.store, teams, lat, lng);
            return teamPage(call, teams, lat, lng, Json.integer(p, "pageIndex", 1), Json.integer(p, "pageSize", 20));
        });

        Commerce.handle(api, "selectTeam", call -> {
            JsonObject p = call.obj("params");
            JsonObject me = call.userOrNull();
            String city = blankToNull(Json.str(p, "city"));
            String area = blankToNull(Json.str(p, "businessArea"));
            String kind = blankToNull(Json.str(p, "classification"));
            String price = blankToNull(Json.str(p, "price"));
            String people = blankToNull(Json.str(p, "peopleNum"));
            LocalDate day = Commerce.parseDay(Json.str(p, "startTime"));
            List<JsonObject> teams = new ArrayList<>();
            for (JsonObject team : call.store.table("teams").values()) {
                if (Commerce.cancelled(team) || Commerce.started(team) || !Commerce.visible(call.store, team, me)) continue;
                JsonObject shop = Commerce.shop(call.store, Json.str(team, "shopId"));
                if (city != null && !city.equals(Json.str(shop, "cityCode"))) continue;
                if (area != null && !area.equals(Json.str(shop, "districtCode"))
                        && !Commerce.contains(Json.str(shop, "address"), area)) continue;
                if (kind != null && !Commerce.strings(Commerce.arr(shop, "shopclass")).contains(kind)) continue;
                if (price != null && !ShopEndpoints.inPriceRange(Json.dbl(team, "price", 0), price)) continue;
                if (people != null && !seatsMatch(Json.integer(team, "totalNum", 0), people)) continue;
                if (day != null && !day.equals(Commerce.time(Json.lng(team, "startTime", 0)).toLocalDate())) continue;
                teams.add(team);
            }
            // SelectTeamParams carries no point, so the distance filter and sort can't apply: they keep time order
            Comparator<JsonObject> soonest = Comparator.comparingLong(t -> Json.lng(t, "startTime", 0));
            switch (Json.str(p, "priority") == null ? "" : Json.str(p, "priority").trim()) {
                case "2":
                    teams.sort(Comparator.comparingInt((JsonObject t) -> Commerce.seatsTaken(call.store, t)
                            + call.store.find("teamFollows", f -> Json.lng(f, "teamId", 0) == id(t)).size())
                            .reversed().thenComparing(soonest));
                    break;
                case "3":
                    teams.sort(Comparator.comparingDouble((JsonObject t) ->
                            Json.dbl(Commerce.script(call.store, Json.str(t, "playId")), "score", 0)).reversed()
                            .thenComparing(soonest));
                    break;
                case "4":
                    teams.sort(Comparator.comparingDouble((JsonObject t) -> Json.dbl(t, "price", 0)).thenComparing(soonest));
                    break;
                case "5":
                    teams.sort(Comparator.comparingDouble((JsonObject t) -> Json.dbl(t, "price", 0)).reversed()
                            .thenComparing(soonest));
                    break;
                default:
                    teams.sort(soonest);
            }
            return teamPage(call, teams, null, null, Json.integer(p, "pageIndex", 1), 10);
        });

        Commerce.handle(api, "homeTeamList", call -> {
            double lat = call.dbl("lat", 0), lng = call.dbl("lng", 0);
            Double la = lat == 0 ? null : lat, lo = lng == 0 ? null : lng;
            List<JsonObject> teams = call.store.find("teams", t -> Commerce.filling(call.store, t));
            sortNearestSoonest(call.store, teams, la, lo);
            JsonArray list = new JsonArray();
            for (JsonObject team : teams.subList(0, Math.min(HOME_TEAMS, teams.size()))) {
                list.add(Commerce.teamItem(call, team, la, lo));
            }
            return Json.obj("teamNum", teams.size(), "teamList", list);
        });

        Commerce.handle(api, "getUserOrganizeList", call -> {
            JsonObject user = call.user();
            long me = id(user);
            int type = call.integer("type", 0);
            List<JsonObject> teams = new ArrayList<>();
            for (JsonObject team : call.store.table("teams").values()) {
                boolean in = Commerce.member(call.store, team, me) != null;
                boolean keep;
                switch (type) {
                    case 0: // joined, still to come
                        keep = in && !Commerce.cancelled(team) && !Commerce.ended(team);
                        break;
                    case 1: // joined, finished
                        keep = in && !Commerce.cancelled(team) && Commerce.ended(team);
                        break;
                    case 2: // followed
                        keep = !call.store.find("teamFollows",
                                f -> Json.lng(f, "teamId", 0) == id(team) && Json.lng(f, "userId", 0) == me).isEmpty();
                        break;
                    default: // started by the user
                        keep = Json.lng(team, "userId", 0) == me;
                }
                if (keep) teams.add(team);
            }
            teams.sort(Comparator.comparingLong((JsonObject t) -> Json.lng(t, "startTime", 0)).reversed());
            return teamPage(call, teams, null, null, call.integer("pageIndex", 1), call.integer("pageSize", 10));
        });

        Commerce.handle(api, "getShopOrganizing", call -> {
            JsonObject shop = Commerce.requireShop(call.store, call.str("shopId"));
            LocalDate today = LocalDate.now(Commerce.zone());
            JsonObject next = null;
            int todayCount = 0;
            for (JsonObject team : call.store.table("teams").values()) {
                if (Json.lng(team, "shopId", 0) != id(shop) || Commerce.cancelled(team)) continue;
                if (today.equals(Commerce.time(Json.lng(team, "startTime", 0)).toLocalDate())) todayCount++;
                if (Commerce.filling(call.store, team)
                        && (next == null || Json.lng(team, "startTime", 0) < Json.lng(next, "startTime", 0))) next = team;
            }
            if (next == null) return Json.obj("teamCount", String.valueOf(todayCount));
            JsonObject script = Commerce.script(call.store, Json.str(next, "playId"));
            int male = 0, female = 0;
            for (JsonObject m : Commerce.members(call.store, next)) {
                int gender = Json.integer(call.store.user(Json.lng(m, "userId", 0)), "gender", 0);
                if (gender == 1) male++;
                else if (gender == 2) female++;
            }
            return Json.obj(
                    "id", id(next),
                    "playName", Json.str(script, "name"),
                    "duration", Commerce.plain(Json.dbl(script, "times", 0)),
                    "male", Json.str(script, "roleMaleNum"),
                    "maleCount", String.valueOf(male),
                    "female", Json.str(script, "roleFemaleNum"),
                    "femaleCount", String.valueOf(female),
                    "teamCount", String.valueOf(todayCount));
        });

        Commerce.handle(api, "getAllTeamList", call -> {
            JsonObject shop = Commerce.requireShop(call.store, call.str("shopId"));
            JsonObject me = call.userOrNull();
            LocalDate today = LocalDate.now(Commerce.zone());
            String[] week = {"一", "二", "三", "四", "五", "六", "日"};
            JsonArray out = new JsonArray();
            for (int i = 0; i < SCHEDULE_DAYS; i++) {
                LocalDate day = today.plusDays(i);
                List<JsonObject> teams = new ArrayList<>();
                for (JsonObject team : call.store.table("teams").values()) {
                    if (Json.lng(team, "shopId", 0) != id(shop) || Commerce.cancelled(team)
                            || !Commerce.visible(call.store, team, me)) continue;
                    if (day.equals(Commerce.time(Json.lng(team, "startTime", 0)).toLocalDate())) teams.add(team);
                }
                teams.sort(Comparator.comparingLong(t -> Json.lng(t, "startTime", 0)));
                JsonArray list = new JsonArray();
                for (JsonObject team : teams) {
                    long start = Json.lng(team, "startTime", 0);
                    JsonObject script = Commerce.script(call.store, Json.str(team, "playId"));
                    list.add(Json.obj(
                            "teamId", id(team),
                            "playName", Json.str(script, "name"),
                            "startDate", Commerce.day(start),
                            "startTime", Commerce.time(start).format(Commerce.HOUR_MINUTE),
                            "duration", Commerce.plain(Json.dbl(script, "times", 0)),
                            "lack", Commerce.lack(call.store, team),
                            "price", Commerce.plain(Json.dbl(team, "price", 0))));
                }
                String title = day.format(DateTimeFormatter.ofPattern("MM-dd"))
                        + (i == 0 ? " (今天)" : i == 1 ? " (明天)" : " (周" + week[day.getDayOfWeek().getValue() - 1] + ")");
                out.add(Json.obj("startTime", title, "startTimestamp", Commerce.millis(day.atStartOfDay()), "teamList", list));
            }
            return out;
        });

        // ---------------- team orders ----------------

        Commerce.handle(api, "createPrice", call -> {
            JsonObject p = call.obj("params");
            JsonObject order = ownTeamOrder(call, Json.str(p, "orderId"));
            return Json.obj("price", quote(call, order, p));
        });

        Commerce.handle(api, "joinPrice", call -> {
            JsonObject p = call.obj("params");
            JsonObject order = ownTeamOrder(call, Json.str(p, "orderId"));
            return Json.obj("price", quote(call, order, p));
        });

        Commerce.handle(api, "createOrganizePayOrder", call -> placeTeamOrder(call, call.obj("params")));

        Commerce.handle(api, "joinOrder", call -> placeTeamOrder(call, call.obj("params")));

        Commerce.handle(api, "getOrganizePayInfo", call -> {
            JsonObject order = ownTeamOrder(call, call.required("orderId"));
            if (Json.integer(order, "state", 0) != UNPAID) throw ApiException.badRequest("订单不是待付款状态");
            return Json.obj("price", Commerce.money(Json.dbl(order, "totalAmount", 0)), "shopPayInfo", Commerce.payWays(call));
        });

        Commerce.handle(api, "organizePay", call -> {
            JsonObject order = ownTeamOrder(call, call.required("orderId"));
            return Json.obj("payParam", Commerce.prepay(call.store, order, call.integer("payType", 0)));
        });

        Commerce.handle(api, "appToPrepay", call -> {
            JsonObject order = Commerce.ownOrder(call, call.required("combineCode"));
            if (!call.required("shopId").trim().equals(Json.str(order, "shopId"))) throw ApiException.notFound("订单不存在");
            if (Json.integer(order, "state", 0) != UNPAID) throw ApiException.badRequest("订单不是待付款状态");
            return createOrderBean(call, order);
        });

        Commerce.handle(api, "cancelOrganizeOrder", call -> {
            JsonObject order = ownTeamOrder(call, call.required("orderId"));
            checkCancel(order);
            Commerce.close(call.store, order, CANCELLED, ITEM_UNPAID);
            Commerce.bump(call.store, Json.lng(order, "userId", 0), "jumpNum");
            return null;
        });

        Commerce.handle(api, "refundOrganizeOrders", call -> {
            refund(call, ORDER_TEAM, call.strings("codeArr"));
            return null;
        });

        // ---------------- coupon orders and coupons ----------------

        Commerce.handle(api, "appCreateCouponsOrder", call -> {
            JsonObject user = call.user();
            JsonObject p = call.obj("params");
            JsonObject c = shopCoupon(call, Json.str(p, "shopId"), Json.str(p, "id"));
            double payment = Json.dbl(c, "payment", 0);
            if (payment <= 0) throw ApiException.badRequest("免费券请直接领取");
            int number = Json.integer(p, "number", 0);
            if (number < 1) throw ApiException.badRequest("请选择购买数量");
            if (!Commerce.onSale(c)) throw ApiException.badRequest("该券已售罄或已过期");
            if (Json.integer(c, "gross", 0) - Json.integer(c, "soldOut", 0) < number) throw ApiException.badRequest("库存不足");
            int had = couponsHeld(call.store, id(user), id(c));
            if (had + number > Json.integer(c, "limitGross", Integer.MAX_VALUE)) {
                throw ApiException.badRequest("每人限购" + Json.integer(c, "limitGross", 0) + "张");
            }
            double total = Commerce.round2(payment * number);
            if (Math.abs(Json.dbl(p, "totalAmount", -1) - total) > 0.001) throw ApiException.badRequest("价格已变动，请刷新后重试");
            if (Json.integer(p, "payType", Commerce.PAY_WECHAT) != Commerce.PAY_WECHAT) throw ApiException.badRequest("暂不支持该支付方式");
            String tel = tel(Json.str(p, "tel"));
            long now = System.currentTimeMillis();
            JsonObject order = call.store.insert("orders", Json.obj(
                    "userId", id(user),
                    "type", ORDER_COUPON,
                    "shopId", Json.lng(c, "shopId", 0),
                    "couponId", id(c),
                    "productName", Json.str(c, "name"),
                    "number", number,
                    "unitPrice", payment,
                    "totalAmount", total,
                    "state", UNPAID,
                    "tel", tel,
                    "payType", Commerce.PAY_WECHAT,
                    "createTime", now,
                    "expireAt", now + Commerce.PAY_WINDOW_MS));
            order.addProperty("code", "CP" + Commerce.time(now).format(CODE_TIME) + id(order));
            setItems(order, number);
            return createOrderBean(call, order);
        });

        Commerce.handle(api, "appPrepayCouponsOrder", call -> {
            JsonObject order = Commerce.ownOrder(call, call.required("combineCode"));
            if (Json.integer(order, "type", 0) != ORDER_COUPON || !call.required("shopId").trim().equals(Json.str(order, "shopId"))) {
                throw ApiException.notFound("订单不存在");
            }
            return Json.obj("callJson", Commerce.prepay(call.store, order, call.integer("payType", 0)));
        });

        Commerce.handle(api, "cancelCouponOrder", call -> {
            JsonObject order = Commerce.ownOrder(call, call.required("combineCode"));
            if (Json.integer(order, "type", 0) != ORDER_COUPON) throw ApiException.notFound("订单不存在");
            checkCancel(order);
            Commerce.close(call.store, order, CANCELLED, ITEM_UNPAID);
            return null;
        });

        Commerce.handle(api, "refundCouponOrders", call -> {
            refund(call, ORDER_COUPON, call.strings("codeArr"));
            return null;
        });

        Commerce.handle(api, "getFreeCoupon", call -> {
            JsonObject user = call.user();
            JsonObject c = shopCoupon(call, call.required("shopId"), call.required("couponId"));
            if (Json.dbl(c, "payment", 0) > 0) throw ApiException.badRequest("该券需购买");
            if (!call.store.find("userCoupons", u -> Json.lng(u, "userId", 0) == id(user)
                    && Json.lng(u, "couponId", 0) == id(c)).isEmpty()) {
                throw ApiException.badRequest("你已领取过该券");
            }
            if (!Commerce.onSale(c)) throw ApiException.badRequest("该券已领完或已过期");
            long now = System.currentTimeMillis();
            call.store.insert("userCoupons", Json.obj(
                    "userId", id(user),
                    "couponId", id(c),
                    "shopId", Json.lng(c, "shopId", 0),
                    "state", 0,
                    "createTime", now,
                    "expireAt", Commerce.couponExpiry(c, now)));
            c.addProperty("soldOut", Json.integer(c, "soldOut", 0) + 1);
            return null;
        });

        Commerce.handle(api, "getUserCoupons", call -> {
            long me = call.userId();
            int type = call.integer("type", 0);
            long now = System.currentTimeMillis();
            List<JsonObject> rows = call.store.find("userCoupons", u -> {
                if (Json.lng(u, "userId", 0) != me) return false;
                boolean used = Json.integer(u, "state", 0) == 1;
                boolean expired = !used && Json.lng(u, "expireAt", Long.MAX_VALUE) <= now;
                return type == 1 ? used : type == 2 ? expired : !used && !expired;
            });
            List<JsonElement> out = new ArrayList<>();
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject u = rows.get(i);
                JsonObject c = Commerce.coupon(call.store, Json.str(u, "couponId"));
                out.add(Json.obj(
                        "id", Json.lng(u, "couponId", 0),
                        "shopId", Json.lng(u, "shopId", 0),
                        "name", Json.str(c, "name"),
                        "photoOss", Commerce.photo(call, c, "photoVo"),
                        "pledge", Json.dbl(c, "pledge", 0),
                        "isWorkday", Json.integer(c, "isWorkday", 0),
                        "isCommon", Json.integer(c, "isCommon", 0),
                        "endTime", Commerce.second(Json.lng(u, "expireAt", 0))));
            }
            return Json.page(out, call.integer("pageIndex", 1), call.integer("pageSize", 20));
        });

        // ---------------- the user's orders ----------------

        Commerce.handle(api, "queryOrderListByPage", call -> {
            long me = call.userId();
            List<Integer> states = new ArrayList<>();
            String state = call.str("state");
            if (state != null) {
                Matcher m = NUMBER.matcher(state);
                while (m.find()) states.add(Integer.parseInt(m.group()));
            }
            List<JsonObject> rows = call.store.find("orders", o -> Json.lng(o, "userId", 0) == me
                    && (states.isEmpty() || states.contains(Json.integer(o, "state", 0))));
            List<JsonElement> out = new ArrayList<>();
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject o = rows.get(i);
                JsonObject shop = Commerce.shop(call.store, Json.str(o, "shopId"));
                out.add(Json.obj(
                        "code", Json.str(o, "code"),
                        "type", Json.integer(o, "type", 0),
                        "combineState", Json.integer(o, "state", 0),
                        "shopId", Json.lng(o, "shopId", 0),
                        "shopName", Json.str(shop, "name"),
                        "productName", Json.str(o, "productName"),
                        "photoVo", productPhoto(call, o),
                        "createTime", Commerce.second(Json.lng(o, "createTime", 0)),
                        "orderNumber", Json.integer(o, "number", 1),
                        "totalAmount", Json.dbl(o, "totalAmount", 0)));
            }
            return Json.page(out, call.integer("pageIndex", 1), call.integer("pageSize", 10));
        });

        Commerce.handle(api, "queryOrderDetail", call -> {
            JsonObject order = Commerce.ownOrder(call, call.required("combineCode"));
            if (Json.integer(order, "type", 0) != call.integer("type", 0)) throw ApiException.notFound("订单不存在");
            JsonObject shop = Commerce.shop(call.store, Json.str(order, "shopId"));
            JsonObject product;
            if (Json.integer(order, "type", 0) == ORDER_TEAM) {
                JsonObject team = call.store.table("teams").get(Json.lng(order, "teamId", 0));
                JsonObject script = Commerce.script(call.store, Json.str(team, "playId"));
                product = Json.obj(
                        "productId", Json.lng(order, "teamId", 0),
                        "productName", Json.str(script, "name"),
                        "playName", Json.str(script, "name"),
                        "shopId", Json.lng(order, "shopId", 0),
                        "shopName", Json.str(shop, "name"),
                        "photoVo", Commerce.photo(call, script, "photoVo"),
                        "payment", Json.dbl(order, "unitPrice", 0),
                        "startTime", team == null ? null : Commerce.minute(Json.lng(team, "startTime", 0)),
                        "endTime", team == null ? null : Commerce.minute(Json.lng(team, "endTime", 0)),
                        "roleTotal", String.valueOf(Json.integer(team, "totalNum", 0)));
            } else {
                JsonObject c = Commerce.coupon(call.store, Json.str(order, "couponId"));
                product = Json.obj(
                        "productId", Json.lng(order, "couponId", 0),
                        "productName", Json.str(c, "name"),
                        "shopId", Json.lng(order, "shopId", 0),
                        "shopName", Json.str(shop, "name"),
                        "photoVo", Commerce.photo(call, c, "photoVo"),
                        "payment", Json.dbl(c, "payment", 0),
                        "isWorkday", Json.integer(c, "isWorkday", 0),
                        "limitGross", Json.integer(c, "limitGross", 0),
                        "rulesContent", Json.str(c, "rulesContent"),
                        "startTime", Commerce.day(Json.lng(order, "createTime", 0)),
                        "endTime", Json.str(c, "endTime"));
            }
            // a cancelled order holds no seats or coupons any more: no items to show
            JsonArray items = Json.integer(order, "state", 0) == CANCELLED ? new JsonArray() : Commerce.arr(order, "items");
            return Json.obj(
                    "combineCode", Json.str(order, "code"),
                    "combineCreateTime", Commerce.second(Json.lng(order, "createTime", 0)),
                    "combineState", Json.integer(order, "state", 0),
                    "combineTotalAmount", Commerce.money(Json.dbl(order, "totalAmount", 0)),
                    "orderNumber", Json.integer(order, "number", 1),
                    "expirationTime", Commerce.secondsLeft(order),
                    "shopTel", Json.str(shop, "tel"),
                    "bMsgId", shop == null ? null : ImEndpoints.storeImId(shop),
                    "productDetailVo", product,
                    "orderList", items);
        });
    }

    // ---------------- teams ----------------

    /** Whether the user may join the team: on, not started, a free seat, the credit asked for. */
    private static void checkJoin(Store store, JsonObject team, JsonObject user) {
        if (Commerce.cancelled(team)) throw ApiException.badRequest("该组局已取消");
        if (Commerce.started(team)) throw ApiException.badRequest("组局已开始");
        if (Commerce.seatsFree(store, team) < 1) throw ApiException.badRequest("该组局已满员");
        double credit = Json.dbl(user, "credit", UserEndpoints.INITIAL_CREDIT);
        if (credit < Json.integer(team, "credit", 0)) throw ApiException.badRequest("信用分不足，无法加入该组局");
    }

    /** The user takes a seat of the team with a new unpaid order (paid at once when the game is free). */
    private static JsonObject takeSeat(Store store, JsonObject user, JsonObject team) {
        long now = System.currentTimeMillis();
        long start = Json.lng(team, "startTime", 0);
        double price = Json.dbl(team, "price", 0);
        JsonObject script = Commerce.script(store, Json.str(team, "playId"));
        // a team that pays at once gives PAY_WINDOW_MS; one that pays later, until the start
        long expireAt = Json.integer(team, "teamType", 0) == 1 ? start : Math.min(start, now + Commerce.PAY_WINDOW_MS);
        JsonObject order = store.insert("orders", Json.obj(
                "userId", id(user),
                "type", ORDER_TEAM,
                "shopId", Json.lng(team, "shopId", 0),
                "teamId", id(team),
                "productName", Json.str(script, "name"),
                "number", 1,
                "unitPrice", price,
                "totalAmount", price,
                "state", UNPAID,
                "tel", Json.str(user, "tel"),
                "createTime", now,
                "expireAt", expireAt));
        order.addProperty("code", String.valueOf(id(order)));
        setItems(order, 1);
        store.insert("teamMembers", Json.obj("teamId", id(team), "userId", id(user), "orderId", id(order), "seats", 1,
                "createTime", now));
        if (price == 0) markPaid(store, order, 0);
        Commerce.recount(store, id(user));
        if (Commerce.seatsFree(store, team) == 0 && Json.lng(team, "userId", 0) != id(user)) {
            Commerce.bump(store, id(user), "rescueNum");
        }
        return order;
    }

    /** The app's CreateOrganizeResBean for the user's order of the team. */
    private static JsonObject resBean(Call call, JsonObject user, JsonObject team, JsonObject order) {
        Store store = call.store;
        JsonObject script = Commerce.script(store, Json.str(team, "playId"));
        JsonObject shop = Commerce.shop(store, Json.str(team, "shopId"));
        JsonObject membership = membership(store, id(user), Json.lng(team, "shopId", 0));
        JsonArray coupons = new JsonArray();
        for (JsonObject u : usableCoupons(store, user, team, order)) {
            JsonObject c = Commerce.coupon(store, Json.str(u, "couponId"));
            coupons.add(Json.obj(
                    "id", id(u),
                    "couponInfo", Json.obj("id", id(c), "couponsName", c.get("name"), "pledge", Json.dbl(c, "pledge", 0)),
                    "expirationTime", Commerce.second(Json.lng(u, "expireAt", 0)),
                    "isChecked", false));
        }
        double price = Json.dbl(team, "price", 0);
        return Json.obj(
                "orderId", id(order),
                "isFree", price == 0 ? 1 : 0,
                "price", price,
                "memberNum", seatsBookable(store, team, order),
                "tel", Json.str(order, "tel"),
                "team", Json.obj(
                        "id", id(team),
                        "playName", Json.str(script, "name"),
                        "shopName", Json.str(shop, "name"),
                        "startTime", Commerce.minute(Json.lng(team, "startTime", 0)),
                        "endTime", Commerce.minute(Json.lng(team, "endTime", 0)),
                        "duration", (int) Math.ceil(Json.dbl(script, "times", 0))),
                "member", membership == null ? null : Json.obj(
                        "userId", String.valueOf(id(user)),
                        "balance", Commerce.money(Json.dbl(membership, "balance", 0)),
                        "rio", Json.str(membership, "discount")),
                "mycoupons", coupons);
    }

    /** The most seats the order can hold: its own and the free ones. */
    private static int seatsBookable(Store store, JsonObject team, JsonObject order) {
        return Commerce.seatsFree(store, team) + seatsOfOrder(store, order);
    }

    private static int seatsOfOrder(Store store, JsonObject order) {
        int n = 0;
        for (JsonObject m : store.find("teamMembers", r -> Json.lng(r, "orderId", 0) == id(order))) n += Json.integer(m, "seats", 1);
        return n;
    }

    /** The 4 = up to four, 9 = more than eight, else exactly; "5人" counts as 5. */
    private static boolean seatsMatch(int seats, String people) {
        Matcher m = NUMBER.matcher(people);
        if (!m.find()) return true;
        int wanted = Integer.parseInt(m.group());
        if (people.contains("以上") || wanted >= 9) return seats > 8;
        if (people.contains("-") || wanted <= 4) return seats <= 4;
        return seats == wanted;
    }

    private static void sortNearestSoonest(Store store, List<JsonObject> teams, Double lat, Double lng) {
        teams.sort(Comparator.comparingDouble((JsonObject t) -> {
            Double km = Commerce.km(lat, lng, Commerce.shop(store, Json.str(t, "shopId")));
            return km == null ? 0 : km;
        }).thenComparingLong(t -> Json.lng(t, "startTime", 0)));
    }

    private static JsonObject teamPage(Call call, List<JsonObject> teams, Double lat, Double lng, int pageIndex, int pageSize) {
        int index = Math.max(1, pageIndex), size = pageSize <= 0 ? 10 : pageSize;
        List<JsonElement> out = new ArrayList<>();
        for (int i = 0; i < teams.size(); i++) {
            // only the rows of the page are built; the others count
            boolean inPage = i >= (index - 1) * size && i < index * size;
            out.add(inPage ? Commerce.teamItem(call, teams.get(i), lat, lng) : new JsonObject());
        }
        return Json.page(out, index, size);
    }

    // ---------------- team orders ----------------

    private static JsonObject ownTeamOrder(Call call, String orderId) {
        JsonObject order = Commerce.ownOrder(call, orderId);
        if (Json.integer(order, "type", 0) != ORDER_TEAM) throw ApiException.notFound("订单不存在");
        return order;
    }

    /** The store membership {balance, discount} of the user at the store, or null. */
    private static JsonObject membership(Store store, long userId, long shopId) {
        List<JsonObject> rows = store.find("storeMembers",
                r -> Json.lng(r, "userId", 0) == userId && Json.lng(r, "shopId", 0) == shopId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The user's coupons that can pay part of the team's order: the store's, unused, valid on the day. */
    private static List<JsonObject> usableCoupons(Store store, JsonObject user, JsonObject team, JsonObject order) {
        long start = Json.lng(team, "startTime", 0);
        DayOfWeek dow = Commerce.time(start).getDayOfWeek();
        boolean weekday = dow != DayOfWeek.SATURDAY && dow != DayOfWeek.SUNDAY;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.find("userCoupons", r -> Json.lng(r, "userId", 0) == id(user))) {
            boolean free = Json.integer(u, "state", 0) == 0 || Json.lng(u, "orderId", -1) == id(order);
            if (!free || Json.lng(u, "shopId", 0) != Json.lng(team, "shopId", 0)) continue;
            if (Json.lng(u, "expireAt", Long.MAX_VALUE) < start) continue;
            JsonObject c = Commerce.coupon(store, Json.str(u, "couponId"));
            if (c == null || (Json.integer(c, "isWorkday", 0) == 1 && !weekday)) continue;
            out.add(u);
        }
        return out;
    }

    /**
     * The amount to pay for the order with the choices sent (createType 3: every seat left; member 1: the store
     * balance; coupon: a coupon of the user; rio: the store member's discount).
     */
    private static double quote(Call call, JsonObject order, JsonObject p) {
        Store store = call.store;
        if (Json.integer(order, "state", 0) != UNPAID) throw ApiException.badRequest("订单不是待付款状态");
        JsonObject team = store.table("teams").get(Json.lng(order, "teamId", 0));
        if (team == null || Commerce.cancelled(team)) throw ApiException.badRequest("该组局已取消");
        JsonObject user = call.user();
        int seats = Json.integer(p, "createType", 0) == WHOLE_SESSION ? seatsBookable(store, team, order) : 1;
        double total = Json.dbl(order, "unitPrice", 0) * seats;
        JsonObject membership = membership(store, id(user), Json.lng(team, "shopId", 0));
        boolean byBalance = Json.integer(p, "member", 0) == 1;
        String rio = blankToNull(Json.str(p, "rio"));
        String couponId = blankToNull(Json.str(p, "coupon"));
        if (couponId != null) {
            JsonObject u = null;
            for (JsonObject r : usableCoupons(store, user, team, order)) {
                if (couponId.equals(String.valueOf(id(r)))) u = r;
            }
            if (u == null) throw ApiException.badRequest("优惠券不可用");
            JsonObject c = Commerce.coupon(store, Json.str(u, "couponId"));
            total = Math.max(0, total - Json.dbl(c, "pledge", 0));
            if (rio != null && Json.integer(c, "isCommon", 0) != 1) throw ApiException.badRequest("该券不可与会员折扣同享");
        }
        if (rio != null) {
            if (membership == null || Math.abs(Json.dbl(membership, "discount", 10) - parseRio(rio)) > 0.001) {
                throw ApiException.badRequest("会员折扣已变动，请重新确认");
            }
            total = total * parseRio(rio) / 10;
        }
        total = Commerce.round2(total);
        if (byBalance && (membership == null || Json.dbl(membership, "balance", 0) < total)) {
            throw ApiException.badRequest("余额不足");
        }
        return total;
    }

    private static double parseRio(String rio) {
        try {
            double v = Double.parseDouble(rio);
            if (v <= 0 || v > 10) throw new NumberFormatException();
            return v;
        } catch (NumberFormatException e) {
            throw ApiException.badRequest("会员折扣不正确");
        }
    }

    /** Fixes the choices and the amount of a team order (createOrganizePayOrder / joinOrder): PayOrganizeBean. */
    private static JsonObject placeTeamOrder(Call call, JsonObject p) {
        Store store = call.store;
        JsonObject order = ownTeamOrder(call, Json.str(p, "orderId"));
        double total = quote(call, order, p);
        if (Math.abs(Json.dbl(p, "price", -1) - total) > 0.001) throw ApiException.badRequest("价格已变动，请重新确认");
        String tel = tel(Json.str(p, "tel"));
        JsonObject team = store.table("teams").get(Json.lng(order, "teamId", 0));
        if (Commerce.started(team)) throw ApiException.badRequest("组局已开始");
        int createType = Json.integer(p, "createType", 0);
        // the order holds one seat, or every seat left for the whole session
        int seats = createType == WHOLE_SESSION ? seatsBookable(store, team, order) : 1;
        for (JsonObject own : store.find("teamMembers", r -> Json.lng(r, "orderId", 0) == id(order))) {
            own.addProperty("seats", seats);
        }
        if (seats != Json.integer(order, "number", 1)) {
            order.addProperty("number", seats);
            setItems(order, seats);
        }
        // the coupon chosen is held by the order (given back if it is cancelled)
        for (JsonObject u : store.find("userCoupons", r -> Json.lng(r, "orderId", -1) == id(order))) {
            u.addProperty("state", 0);
            u.remove("orderId");
        }
        String couponId = blankToNull(Json.str(p, "coupon"));
        if (couponId != null) {
            JsonObject u = Commerce.row(store, "userCoupons", couponId);
            u.addProperty("state", 1);
            u.addProperty("orderId", id(order));
            order.addProperty("userCouponId", id(u));
        } else {
            order.remove("userCouponId");
        }
        order.addProperty("createType", createType);
        order.addProperty("member", Json.integer(p, "member", 0));
        String rio = blankToNull(Json.str(p, "rio"));
        if (rio != null) order.addProperty("rio", rio);
        else order.remove("rio");
        order.addProperty("tel", tel);
        order.addProperty("totalAmount", total);
        if (Json.integer(p, "member", 0) == 1) {
            JsonObject membership = membership(store, Json.lng(order, "userId", 0), Json.lng(order, "shopId", 0));
            membership.addProperty("balance", Commerce.money(Json.dbl(membership, "balance", 0) - total));
            markPaid(store, order, 0);
        } else if (total == 0) {
            markPaid(store, order, 0);
        }
        return Json.obj("orderId", Json.str(order, "code"), "shopPayInfo", Commerce.payWays(call));
    }

    // ---------------- orders ----------------

    /** One item (seat or coupon) per unit: code = order code + "-" + n. */
    private static void setItems(JsonObject order, int number) {
        JsonArray items = new JsonArray();
        String code = Json.str(order, "code");
        for (int i = 1; i <= number; i++) items.add(Json.obj("code", code + "-" + i, "state", ITEM_UNPAID));
        order.add("items", items);
    }

    /** An order settled without an online payment (nothing to pay, or the store balance): paid, with its bill. */
    private static void markPaid(Store store, JsonObject order, int payMethod) {
        order.addProperty("state", PAID);
        for (JsonElement e : Commerce.arr(order, "items")) e.getAsJsonObject().addProperty("state", ITEM_PAID);
        if (Json.integer(order, "type", 0) == ORDER_COUPON) {
            JsonObject c = Commerce.coupon(store, Json.str(order, "couponId"));
            long now = System.currentTimeMillis();
            for (int i = 0; i < Json.integer(order, "number", 0); i++) {
                store.insert("userCoupons", Json.obj("userId", Json.lng(order, "userId", 0), "couponId", id(c),
                        "shopId", Json.lng(c, "shopId", 0), "state", 0, "createTime", now, "expireAt", Commerce.couponExpiry(c, now)));
            }
        }
        double amount = Json.dbl(order, "totalAmount", 0);
        if (amount > 0) bill(store, order, Json.integer(order, "type", 0) == ORDER_TEAM ? 0 : 1, amount, 0, payMethod);
    }

    /** A line of the user's wallet bills (UserEndpoints shows them). */
    private static void bill(Store store, JsonObject order, int tradeType, double money, int changeType, int payMethod) {
        JsonObject shop = Commerce.shop(store, Json.str(order, "shopId"));
        store.insert("walletBills", Json.obj(
                "userId", Json.lng(order, "userId", 0),
                "tradeType", tradeType,
                "tradeName", Json.str(order, "productName"),
                "money", Commerce.round2(money),
                "changeType", changeType,
                "tradeState", 1,
                "payMethod", payMethod,
                "tradeOrder", Json.str(order, "code"),
                "shopOrder", Json.str(shop, "name"),
                "createTime", System.currentTimeMillis()));
    }

    private static void checkCancel(JsonObject order) {
        switch (Json.integer(order, "state", 0)) {
            case UNPAID:
                return;
            case PAID:
                throw ApiException.badRequest("订单已支付，请申请退款");
            default:
                throw ApiException.badRequest("订单已取消或已退款");
        }
    }

    /** Refunds paid, unused items of the user's orders of the type; anything else is refused, nothing done. */
    private static void refund(Call call, int type, List<String> codes) {
        long me = call.userId();
        if (codes.isEmpty()) throw ApiException.badRequest("请选择要退款的订单");
        List<JsonObject[]> found = new ArrayList<>();
        for (String code : codes) {
            JsonObject[] hit = null;
            for (JsonObject o : call.store.find("orders", o -> Json.lng(o, "userId", 0) == me && Json.integer(o, "type", 0) == type)) {
                for (JsonElement e : Commerce.arr(o, "items")) {
                    if (code.trim().equals(Json.str(e.getAsJsonObject(), "code"))) hit = new JsonObject[]{o, e.getAsJsonObject()};
                }
            }
            if (hit == null) throw ApiException.notFound("订单不存在: " + code);
            int state = Json.integer(hit[1], "state", 0);
            if (state == ITEM_UNPAID) throw ApiException.badRequest("订单未支付，无需退款: " + code);
            if (state != ITEM_PAID) throw ApiException.badRequest("只有已支付且未使用的订单可以退款: " + code);
            found.add(hit);
        }
        for (JsonObject[] hit : found) {
            JsonObject order = hit[0];
            hit[1].addProperty("state", ITEM_REFUNDED);
            if (type == ORDER_TEAM) {
                List<JsonObject> held = call.store.find("teamMembers", r -> Json.lng(r, "orderId", 0) == id(order));
                if (!held.isEmpty()) {
                    JsonObject m = held.get(held.size() - 1);
                    int seats = Json.integer(m, "seats", 1) - 1;
                    if (seats > 0) m.addProperty("seats", seats);
                    else call.store.table("teamMembers").remove(id(m));
                    JsonObject team = call.store.table("teams").get(Json.lng(order, "teamId", 0));
                    if (team != null && Commerce.members(call.store, team).isEmpty()) team.addProperty("cancelled", true);
                    Commerce.recount(call.store, Json.lng(m, "userId", 0));
                }
            }
            bill(call.store, order, 3, Json.dbl(order, "totalAmount", 0) / Math.max(1, Json.integer(order, "number", 1)), 1,
                    Json.integer(order, "payType", 0) == Commerce.PAY_WECHAT ? 1 : 0);
            boolean all = true;
            for (JsonElement e : Commerce.arr(order, "items")) all &= Json.integer(e.getAsJsonObject(), "state", 0) == ITEM_REFUNDED;
            if (all) order.addProperty("state", REFUNDED);
        }
    }

    /** CreateOrderBean of an unpaid order. */
    private static JsonObject createOrderBean(Call call, JsonObject order) {
        return Json.obj(
                "shopId", Json.lng(order, "shopId", 0),
                "combineCode", Json.str(order, "code"),
                "totalAmount", Json.dbl(order, "totalAmount", 0),
                "expirationTime", Commerce.secondsLeft(order),
                "payWay", Commerce.payWays(call));
    }

    private static JsonObject productPhoto(Call call, JsonObject order) {
        if (Json.integer(order, "type", 0) == ORDER_TEAM) {
            JsonObject team = call.store.table("teams").get(Json.lng(order, "teamId", 0));
            return Commerce.photo(call, Commerce.script(call.store, Json.str(team, "playId")), "photoVo");
        }
        return Commerce.photo(call, Commerce.coupon(call.store, Json.str(order, "couponId")), "photoVo");
    }

    // ---------------- coupons ----------------

    private static JsonObject shopCoupon(Call call, String shopId, String couponId) {
        JsonObject c = Commerce.coupon(call.store, couponId);
        if (c == null || shopId == null || !shopId.trim().equals(Json.str(c, "shopId"))) throw ApiException.notFound("优惠券不存在");
        return c;
    }

    /** Coupons of the kind the user owns or is buying (unpaid orders). */
    private static int couponsHeld(Store store, long userId, long couponId) {
        int n = store.find("userCoupons", u -> Json.lng(u, "userId", 0) == userId && Json.lng(u, "couponId", 0) == couponId).size();
        for (JsonObject o : store.find("orders", o -> Json.lng(o, "userId", 0) == userId && Json.integer(o, "type", 0) == ORDER_COUPON
                && Json.lng(o, "couponId", 0) == couponId && Json.integer(o, "state", 0) == UNPAID)) {
            n += Json.integer(o, "number", 0);
        }
        return n;
    }

    private static String tel(String tel) {
        if (tel == null || !tel.trim().matches("1\\d{10}")) throw ApiException.badRequest("请填写正确的手机号");
        return tel.trim();
    }

    private static String blankToNull(String s) {
        return s == null || s.isBlank() ? null : s.trim();
    }
}
