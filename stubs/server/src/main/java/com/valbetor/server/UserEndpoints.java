/*
 * Registers the handlers of the "user" net with Api. Each handler reads or changes user rows and
 * the follows, userPlaces, vipOrders and reports tables in the Store, reads tables this file never
 * writes, and looks names up in seed lists such as areas, labels and prices. Many reading handlers
 * resolve a userId through target, which falls back to the signed-in user and hides deleted
 * accounts. A phone change takes two calls in order: validOldTel stamps telVerifiedAt, and
 * modifyTel accepts a new number only within ten minutes of it. VIP orders get a prepay id but are
 * never marked paid, and memberEndTime, which isMember reads, is never written here.
 */
package com.valbetor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * UserNet, people: profile, photos, tags, places, follows, likes, VIP and super exposure orders, wallet, invitation
 * income, notice settings, real-name check, phone change, account deletion and reports.
 *
 * <p>Fields this class keeps on the user row (table "users"): name, gender (1 male, 2 female, 0 unset), avatarVo,
 * birthday ("yyyy-MM-dd"), height, hometown / censusRegister (area ids), professionId, schoolId, description,
 * voiceVo {videoId, videoUrl, auditStatus}, photos [{photoId, photoUrl}] in wall order, selfTagIds (label ids),
 * playTagIds (script tag ids), notice {isMatch, ...}, realName, idCard, attestation (1 once verified),
 * accountOpenId (WeChat account of the income), telVerifiedAt (millis: old phone checked for a change).
 * It reads, and leaves to the endpoints that earn them: memberEndTime / exposureEndTime (millis; set when a payment
 * completes, which none can here), superNum (super exposures left), favouriteNum (super likes left), credit
 * (0-10, 6 when absent), isV, joinNum, mvp, jumpNum, rescueNum, inviterId.
 *
 * <p>Tables: "follows" {userId (follower), followId (followed), createTime}; "userPlaces" {userId, areaId, areaName,
 * parentAreaId, parentAreaName, lat, lng, type, createTime}; "vipOrders" {userId, code, type (1 membership, 2 super
 * exposure), priceId, price, chargeMonth, chargeNum, state (0 unpaid, 1 paid), payType, prepayId, createTime};
 * "reports" {userId, reportType, targetId, titleId, title, content, photos [{photoId, photoUrl}], createTime}.
 * Read here, written by others (empty when nobody writes them): "walletBills" {userId, tradeType (0 tickets,
 * 1 coupons, 2 in-store, 3 refund, 4 top-up), tradeName, money, changeType (1 in, 0 out), tradeState (0 failed),
 * payMethod (0 balance, 1 WeChat, 2 Alipay, 3 cash), tradeOrder, shopOrder, createTime (millis), deleted};
 * "incomes" {userId, amount, withdrawable}; "impressions" {userId (about whom), fromUserId, tagsName [..],
 * createTime}; "storeMembers" {userId, shopId, source, levelName, balance, discount}; "likes" {userId (who likes),
 * targetId (whom), createTime}; "moments" {userId, likeNum}.
 */
public final class UserEndpoints implements Endpoints {

    /** A phone change must follow the check of the old phone within this time. */
    static final long TEL_CHECK_VALID_MS = 10 * 60 * 1000L;
    /** Credit of a user nothing has rated yet: the app's credit rules say every player starts at 10, the most. */
    static final double INITIAL_CREDIT = 10.0;
    static final int MAX_PHOTOS = 6;
    static final int MAX_TAGS = 4;
    static final String[] NOTICE_FIELDS = {"isMatch", "isLikeMe", "isPrivate", "isPraise", "isFocus", "isComment", "isFlash"};
    static final int[] REPORT_TYPES = {0, 1, 3, 4, 5};

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    @Override
    public void register(Api api) {
        // ---------------- profile ----------------

        api.handle("user", "queryUserInfo", call -> {
            JsonObject user = target(call, call.str("userId"));
            return userInfo(call, user);
        });

        api.handle("user", "queryUserInfoV1", call -> {
            JsonObject user = call.user();
            return Json.obj("accountOpenId", user.get("accountOpenId"), "avatarVo", user.get("avatarVo"));
        });

        api.handle("user", "queryUserBaseDetail", call -> {
            JsonObject user = target(call, call.str("userId"));
            JsonObject voice = obj(user, "voiceVo");
            return Json.obj(
                    "name", user.get("name"),
                    "avatarVo", user.get("avatarVo"),
                    "birthday", user.get("birthday"),
                    "hometownStr", areaName(call.store, Json.str(user, "hometown")),
                    "fansNum", fansNum(call.store, id(user)),
                    "likeNum", likeNum(call.store, id(user)),
                    "mvp", Json.integer(user, "mvp", 0),
                    "attentionStatus", attention(call, user),
                    "voiceUrl", voice == null ? null : voice.get("videoUrl"),
                    "selfTagList", tagNames(selfTags(call.store, user)),
                    "playTagList", tagNames(playTags(call, user)));
        });

        api.handle("user", "queryHomePageInfo", call -> homeInfo(call, call.user()));

        api.handle("user", "getUserVipInfo", call -> homeInfo(call, call.user()));

        api.handle("user", "queryPhotoAndTagList", call -> {
            JsonObject user = target(call, call.str("userId"));
            return Json.obj(
                    "playTagList", playTags(call, user),
                    "selfTagList", selfTags(call.store, user),
                    "photoListVo", photos(user));
        });

        api.handle("user", "queryUserTagsDetail", call -> {
            JsonObject params = call.obj("params");
            JsonObject user = target(call, Json.str(params, "userId"));
            List<JsonElement> self = new ArrayList<>();
            for (JsonElement e : tagNames(selfTags(call.store, user))) self.add(e);
            List<JsonElement> impress = new ArrayList<>();
            for (String name : impressionTags(call.store, id(user))) impress.add(Json.obj("tagName", name));
            return Json.obj(
                    "selfTagList", slice(self, Json.integer(params, "selfPageIndex", 1), Json.integer(params, "selfPageSize", 20)),
                    "impressTagList", slice(impress, Json.integer(params, "impressPageIndex", 1),
                            Json.integer(params, "impressPageSize", 20)));
        });

        api.handle("user", "getUserProfile", call -> {
            JsonObject user = target(call, call.str("userId"));
            JsonObject place = lastPlace(call.store, id(user));
            return Json.obj(
                    "name", user.get("name"),
                    "avatarVo", user.get("avatarVo"),
                    "cMsgId", user.get("cMsgId"),
                    "gender", beanGender(user),
                    "birthday", user.get("birthday"),
                    "height", intOrNull(Json.str(user, "height")),
                    "description", user.get("description"),
                    "schoolStr", schoolName(call.store, Json.str(user, "schoolId")),
                    "professionStr", professionName(call.store, Json.str(user, "professionId")),
                    "censusRegister", areaName(call.store, Json.str(user, "censusRegister")),
                    "censusRegisterStr", areaName(call.store, Json.str(user, "censusRegister")),
                    "hometownStr", areaName(call.store, Json.str(user, "hometown")),
                    "currentPlace", place == null ? null
                            : Json.str(place, "parentAreaName") + " " + Json.str(place, "areaName"),
                    "attentionStatus", attention(call, user),
                    "photoListVo", photos(user),
                    "voiceVo", user.get("voiceVo"),
                    "credit", String.valueOf(credit(user)),
                    "joinNum", String.valueOf(Json.integer(user, "joinNum", 0)),
                    "mvp", String.valueOf(Json.integer(user, "mvp", 0)),
                    "jumpNum", String.valueOf(Json.integer(user, "jumpNum", 0)),
                    "rescueNum", String.valueOf(Json.integer(user, "rescueNum", 0)),
                    "likePlayBtn", 1,
                    "hasPlayedBtn", 1);
        });

        api.handle("user", "saveUserInfo", call -> {
            JsonObject user = call.user();
            if (!call.body.has("params") || !call.body.get("params").isJsonObject()) {
                throw ApiException.badRequest("缺少参数 params");
            }
            saveUserInfo(call, user, call.obj("params"));
            return null;
        });

        api.handle("user", "saveUserPhoto", call -> {
            JsonObject user = call.user();
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : call.array("params")) {
                if (e.isJsonObject()) items.add(e.getAsJsonObject());
            }
            if (items.size() > MAX_PHOTOS) throw ApiException.badRequest("照片墙最多" + MAX_PHOTOS + "张");
            items.sort(Comparator.comparingInt(o -> Json.integer(o, "index", 0)));
            JsonArray wall = new JsonArray();
            for (JsonObject item : items) {
                String photoId = Json.str(item, "photoId");
                wall.add(Json.obj("photoId", photoId, "photoUrl", ownFile(call, user, photoId, 0, "照片")));
            }
            user.add("photos", wall);
            return null;
        });

        // ---------------- tags ----------------

        api.handle("user", "getLabelList", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject group : call.store.seedRows("labels")) {
                out.add(Json.obj("name", group.get("name"), "childList", group.get("childList")));
            }
            return out;
        });

        api.handle("user", "getPlayTags", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject tag : call.store.seedRows("scriptTags")) out.add(playTag(call, tag));
            return out;
        });

        api.handle("user", "modifySelfTags", call -> {
            JsonObject user = call.user();
            user.add("selfTagIds", tagIds(call.strings("tagIds"), id -> label(call.store, id) != null));
            return null;
        });

        api.handle("user", "modifyPlayTags", call -> {
            JsonObject user = call.user();
            user.add("playTagIds", tagIds(call.strings("tagIds"), id -> scriptTag(call.store, id) != null));
            return null;
        });

        api.handle("user", "getPlayTagsByUserId", call -> playTags(call, target(call, call.str("userId"))));

        api.handle("user", "queryAllArea", call -> call.store.seed.array("areas"));

        api.handle("user", "queryAllProfession", call -> call.store.seed.array("professions"));

        api.handle("user", "queryAllSchool", call -> call.store.seed.array("schools"));

        // ---------------- follows and likes ----------------

        api.handle("user", "followUser", call -> {
            long me = call.userId();
            JsonObject other = target(call, call.required("userId"));
            long otherId = id(other);
            if (otherId == me) throw ApiException.badRequest("不能关注自己");
            JsonObject row = followRow(call.store, me, otherId);
            if (call.bool("isFollow", true)) {
                if (row == null) {
                    call.store.insert("follows", Json.obj("userId", me, "followId", otherId,
                            "createTime", System.currentTimeMillis()));
                    ImEndpoints.systemMessage(call.store, Json.str(other, "cMsgId"), "msg_ext_fans",
                            MomentEndpoints.name(call.user()) + "关注了你");
                }
            } else if (row != null) {
                call.store.table("follows").remove(id(row));
            }
            return Json.obj("focusType", focusType(call.store, me, otherId));
        });

        api.handle("user", "getFansListByUserId", call -> {
            JsonObject user = target(call, call.required("userId"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject fan : fans(call.store, id(user))) out.add(userInfo(call, fan));
            return Json.page(out, call.integer("pageIndex", 1), call.integer("pageSize", 20));
        });

        api.handle("user", "getFollowListByUserId", call -> {
            JsonObject user = target(call, call.required("userId"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject followed : following(call.store, id(user))) out.add(userInfo(call, followed));
            return Json.page(out, call.integer("pageIndex", 1), call.integer("pageSize", 20));
        });

        api.handle("user", "getFansListV2", call -> {
            long me = call.userId();
            return Json.page(followList(call, fans(call.store, me), me), call.integer("pageIndex", 1),
                    call.integer("pageSize", 20));
        });

        api.handle("user", "getFollowListV2", call -> {
            long me = call.userId();
            return Json.page(followList(call, following(call.store, me), me), call.integer("pageIndex", 1),
                    call.integer("pageSize", 20));
        });

        api.handle("user", "selectMyLike", call -> {
            long me = call.userId();
            boolean likesMe = call.integer("type", 0) == 1;
            List<JsonObject> rows = call.store.find("likes", row -> Json.lng(row, likesMe ? "targetId" : "userId", 0) == me);
            List<JsonElement> out = new ArrayList<>();
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject other = liveUser(call.store, Json.lng(rows.get(i), likesMe ? "userId" : "targetId", 0));
                if (other == null) continue;
                out.add(Json.obj(
                        "userId", id(other),
                        "name", other.get("name"),
                        "age", age(Json.str(other, "birthday")),
                        "isMembers", isMember(call.user()) ? "1" : "0",
                        "photoVo", other.get("avatarVo")));
            }
            return Json.page(out, call.integer("pageIndex", 1), call.integer("pageSize", 20));
        });

        api.handle("user", "getUserCredit", call -> credit(call.user()));

        api.handle("user", "getUserImpressionByUserId", call -> {
            JsonObject user = target(call, call.required("userId"));
            List<JsonObject> rows = call.store.find("impressions", row -> Json.lng(row, "userId", 0) == id(user));
            List<JsonElement> out = new ArrayList<>();
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject from = liveUser(call.store, Json.lng(rows.get(i), "fromUserId", 0));
                if (from == null) continue;
                out.add(Json.obj(
                        "name", from.get("name"),
                        "gender", beanGender(from),
                        "photoVo", from.get("avatarVo"),
                        "tagsName", rows.get(i).get("tagsName")));
            }
            return Json.page(out, call.integer("pageIndex", 1), call.integer("pageSize", 20));
        });

        api.handle("user", "getUserInterests", call -> {
            long me = call.userId();
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject row : call.store.find("storeMembers", r -> Json.lng(r, "userId", 0) == me)) {
                JsonObject shop = seedRow(call.store, "stores", "id", Json.str(row, "shopId"));
                if (shop == null) continue;
                JsonObject photo = obj(shop, "photoVo");
                if (photo != null) {
                    photo = Json.copy(photo);
                    photo.addProperty("photoUrl", call.url(Json.str(photo, "photoUrl")));
                }
                out.add(Json.obj(
                        "shopId", shop.get("id"),
                        "name", shop.get("name"),
                        "source", row.get("source"),
                        "levelName", row.get("levelName"),
                        "balance", row.get("balance"),
                        "discount", row.get("discount"),
                        "photoVo", photo));
            }
            return Json.page(out, call.integer("pageIndex", 1), call.integer("pageSize", 20));
        });

        // ---------------- VIP and exposure ----------------

        api.handle("user", "userIsMembers", call -> isMember(call.user()));

        api.handle("user", "superExposurePrice", call -> prices(call.store, "exposurePrices"));

        api.handle("user", "buyVipCreateOrder", call -> {
            long me = call.userId();
            int type = call.integer("type", 0);
            if (type != 1 && type != 2) throw ApiException.badRequest("未知的购买类型");
            JsonObject price = seedRow(call.store, type == 1 ? "vipPrices" : "exposurePrices", "id", call.required("priceId"));
            if (price == null) throw ApiException.badRequest("价格不存在，请刷新后重试");
            if (Math.abs(Json.dbl(price, "price", 0) - call.dbl("price", -1)) > 0.001) {
                throw ApiException.badRequest("价格已变动，请刷新后重试");
            }
            long now = System.currentTimeMillis();
            String code = "VIP" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
            JsonObject order = call.store.insert("vipOrders", Json.obj(
                    "userId", me,
                    "type", type,
                    "priceId", price.get("id"),
                    "price", Json.str(price, "price"),
                    "chargeMonth", price.get("chargeMonth"),
                    "chargeNum", price.get("chargeNum"),
                    "state", 0,
                    "createTime", now));
            order.addProperty("code", code + id(order));
            return Json.obj("code", order.get("code"));
        });

        api.handle("user", "buyVipPrepay", call -> {
            long me = call.userId();
            String code = call.required("orderCode");
            List<JsonObject> found = call.store.find("vipOrders", row -> code.equals(Json.str(row, "code")));
            if (found.isEmpty() || Json.lng(found.get(0), "userId", 0) != me) throw ApiException.notFound("订单不存在");
            JsonObject order = found.get(0);
            if (Json.integer(order, "state", 0) != 0) throw ApiException.badRequest("订单已支付");
            if (call.integer("payType", 0) != 1) throw ApiException.badRequest("暂不支持该支付方式");
            String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
            order.addProperty("payType", 1);
            order.addProperty("prepayId", prepayId);
            // The order stays unpaid: only the payment's completion would mark it paid.
            return Json.obj("callJson", Json.GSON.toJson(Commerce.wechatPayParams(call.store, prepayId)));
        });

        // ---------------- places ----------------

        api.handle("user", "queryUserPlaceList", call -> {
            long me = call.userId();
            JsonArray out = new JsonArray();
            for (JsonObject row : call.store.find("userPlaces", r -> Json.lng(r, "userId", 0) == me)) {
                out.add(Json.obj(
                        "areaId", row.get("areaId"),
                        "areaName", row.get("areaName"),
                        "parentAreaId", row.get("parentAreaId"),
                        "parentAreaName", row.get("parentAreaName"),
                        "lat", row.get("lat"),
                        "lng", row.get("lng")));
            }
            return out;
        });

        api.handle("user", "saveUserPlace", call -> {
            long me = call.userId();
            String code = call.required("districtCode");
            JsonObject[] found = findArea(call.store.seed.array("areas"), code, null);
            if (found == null || found[1] == null) throw ApiException.badRequest("暂不支持该地区");
            String lat = call.required("lat");
            String lng = call.required("lng");
            try {
                double la = Double.parseDouble(lat), lo = Double.parseDouble(lng);
                if (Math.abs(la) > 90 || Math.abs(lo) > 180) throw new NumberFormatException();
            } catch (NumberFormatException e) {
                throw ApiException.badRequest("位置不正确");
            }
            int type = call.integer("type", 1);
            // the same place again moves to the end of the list
            call.store.table("userPlaces").values().removeIf(row -> Json.lng(row, "userId", 0) == me
                    && code.equals(Json.str(row, "areaId")) && Json.integer(row, "type", 1) == type);
            call.store.insert("userPlaces", Json.obj(
                    "userId", me,
                    "areaId", Long.parseLong(code),
                    "areaName", found[0].get("name"),
                    "parentAreaId", Long.parseLong(Json.str(found[1], "id")),
                    "parentAreaName", found[1].get("name"),
                    "lat", lat,
                    "lng", lng,
                    "type", type,
                    "createTime", System.currentTimeMillis()));
            return null;
        });

        // ---------------- wallet and income ----------------

        api.handle("user", "userWalletHome", call -> {
            long me = call.userId();
            double balance = 0;
            for (JsonObject bill : bills(call.store, me)) {
                if (Json.integer(bill, "tradeState", 1) == 0) continue;
                double money = Json.dbl(bill, "money", 0);
                if (Json.integer(bill, "changeType", 0) == 1) balance += money;
                else if (Json.integer(bill, "payMethod", -1) == 0) balance -= money;
            }
            return Json.obj("balance", money(balance), "income", money(incomeTotals(call.store, me)[0]));
        });

        api.handle("user", "queryWalletBillList", call -> {
            long me = call.userId();
            JsonObject params = call.obj("params");
            YearMonth month = month(Json.str(params, "month"));
            int type = Json.integer(params, "type", 0);
            List<JsonObject> rows = bills(call.store, me);
            List<JsonElement> out = new ArrayList<>();
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject bill = rows.get(i);
                if (Json.integer(bill, "tradeType", 0) != type) continue;
                if (month != null && !YearMonth.from(time(Json.lng(bill, "createTime", 0))).equals(month)) continue;
                out.add(billBean(bill));
            }
            return Json.page(out, Json.integer(params, "pageIndex", 1), 20);
        });

        api.handle("user", "queryWalletBillInfo", call -> billBean(ownBill(call)));

        api.handle("user", "delWalletBill", call -> {
            ownBill(call).addProperty("deleted", true);
            return null;
        });

        api.handle("user", "incomeAccount", call -> {
            JsonObject user = call.user();
            String userId = call.str("userId");
            if (userId != null && !userId.isBlank() && !userId.trim().equals(String.valueOf(id(user)))) {
                throw new ApiException(ApiException.FORBIDDEN, "只能查看自己的收益");
            }
            double[] totals = incomeTotals(call.store, id(user));
            return Json.obj("totalAmount", totals[0], "nonWithdrawAmount", totals[1]);
        });

        api.handle("user", "queryIncomeDetail", call -> {
            long me = call.userId();
            List<JsonObject> invited = call.store.find("users",
                    u -> Json.lng(u, "inviterId", 0) == me && !Json.bool(u, "deleted", false));
            List<JsonElement> out = new ArrayList<>();
            for (int i = invited.size() - 1; i >= 0; i--) {
                JsonObject u = invited.get(i);
                out.add(Json.obj("name", u.get("name"), "creation", dateTime(Json.lng(u, "createTime", 0))));
            }
            return Json.page(out, call.integer("pageIndex", 1), call.integer("pageSize", 20));
        });

        api.handle("user", "incomeBindWechat", call -> {
            JsonObject user = call.user();
            String openId = call.required("openId").trim();
            JsonObject bound = call.store.userBy("accountOpenId", openId);
            if (bound != null && bound != user) throw ApiException.badRequest("该微信已绑定其他账号");
            user.addProperty("accountOpenId", openId);
            return null;
        });

        // ---------------- settings, account, report ----------------

        api.handle("user", "settingNotice", call -> {
            JsonObject user = call.user();
            JsonObject params = call.obj("params");
            JsonObject notice = new JsonObject();
            for (String field : NOTICE_FIELDS) {
                int v = Json.integer(params, field, 0);
                if (v != 0 && v != 1) throw ApiException.badRequest("参数错误 " + field);
                notice.addProperty(field, v);
            }
            user.add("notice", notice);
            return null;
        });

        api.handle("user", "selectUserNotice", call -> {
            JsonObject notice = obj(call.user(), "notice");
            if (notice != null) return notice;
            JsonObject defaults = new JsonObject();
            for (String field : NOTICE_FIELDS) defaults.addProperty(field, 1);
            return defaults;
        });

        api.handle("user", "realNameAuth", call -> {
            JsonObject user = call.user();
            if (Json.integer(user, "attestation", 0) == 1) throw ApiException.badRequest("已完成实名认证");
            String name = call.required("name").trim();
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) throw ApiException.badRequest("请输入正确的姓名");
            String idCard = call.required("idCard").trim().toUpperCase();
            if (!validIdCard(idCard)) throw ApiException.badRequest("请输入正确的身份证号");
            for (JsonObject other : call.store.find("users", u -> idCard.equals(Json.str(u, "idCard")) && !Json.bool(u, "deleted", false))) {
                if (other != user) throw ApiException.badRequest("该身份证已认证其他账号");
            }
            user.addProperty("realName", name);
            user.addProperty("idCard", idCard);
            user.addProperty("attestation", 1);
            return null;
        });

        api.handle("user", "validOldTel", call -> {
            JsonObject user = call.user();
            String tel = OauthEndpoints.phone(call.str("tel"));
            if (!tel.equals(Json.str(user, "tel"))) throw ApiException.badRequest("请输入当前绑定的手机号");
            call.store.checkSmsCode(tel, call.str("code"));
            user.addProperty("telVerifiedAt", System.currentTimeMillis());
            return tel;
        });

        api.handle("user", "modifyTel", call -> {
            JsonObject user = call.user();
            long checked = Json.lng(user, "telVerifiedAt", 0);
            if (checked == 0 || System.currentTimeMillis() - checked > TEL_CHECK_VALID_MS) {
                throw ApiException.badRequest("请先验证原手机号");
            }
            String tel = OauthEndpoints.phone(call.str("tel"));
            if (tel.equals(Json.str(user, "tel"))) throw ApiException.badRequest("新手机号不能与原手机号相同");
            if (call.store.userBy("tel", tel) != null) throw ApiException.badRequest("该手机号已注册");
            call.store.checkSmsCode(tel, call.str("code"));
            user.addProperty("tel", tel);
            user.remove("telVerifiedAt");
            return tel;
        });

        api.handle("user", "deleteAccount", call -> {
            JsonObject user = call.user();
            user.addProperty("deleted", true);
            call.store.revokeTokens(id(user));
            return null;
        });

        api.handle("user", "getReportTiles", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject title : call.store.seedRows("reportTitles")) {
                out.add(Json.obj("id", title.get("id"), "name", title.get("name")));
            }
            return out;
        });

        api.handle("user", "report", call -> {
            JsonObject user = call.user();
            JsonObject params = call.obj("params");
            int reportType = Json.integer(params, "reportType", -1);
            boolean known = false;
            for (int t : REPORT_TYPES) known |= t == reportType;
            if (!known) throw ApiException.badRequest("举报类型错误");
            String targetId = Json.str(params, "tid");
            if (targetId == null || targetId.isBlank()) throw ApiException.badRequest("缺少举报对象");
            if (reportType == 0) {
                JsonObject target = target(call, targetId);
                if (id(target) == id(user)) throw ApiException.badRequest("不能举报自己");
            }
            JsonObject title = seedRow(call.store, "reportTitles", "id", Json.str(params, "hashId"));
            if (title == null) throw ApiException.badRequest("请选择举报原因");
            JsonArray photos = new JsonArray();
            JsonElement ids = params.get("photos");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement e : ids.getAsJsonArray()) {
                    String photoId = e.isJsonPrimitive() ? e.getAsString() : null;
                    photos.add(Json.obj("photoId", photoId, "photoUrl", ownFile(call, user, photoId, 0, "凭证")));
                }
            }
            if (photos.size() == 0) throw ApiException.badRequest("请上传凭证");
            call.store.insert("reports", Json.obj(
                    "userId", id(user),
                    "reportType", reportType,
                    "targetId", targetId.trim(),
                    "titleId", title.get("id"),
                    "title", title.get("name"),
                    "content", Json.str(params, "content"),
                    "photos", photos,
                    "createTime", System.currentTimeMillis()));
            return null;
        });
    }

    // ---------------- follows, for other endpoints too ----------------

    /** True when user a follows user b. */
    public static boolean follows(Store store, long a, long b) {
        return followRow(store, a, b) != null;
    }

    /** How me relates to other: 0 not following, 1 following, 2 following each other. */
    public static int focusType(Store store, long me, long other) {
        if (!follows(store, me, other)) return 0;
        return follows(store, other, me) ? 2 : 1;
    }

    private static JsonObject followRow(Store store, long a, long b) {
        for (JsonObject row : store.table("follows").values()) {
            if (Json.lng(row, "userId", 0) == a && Json.lng(row, "followId", 0) == b) return row;
        }
        return null;
    }

    /** Who follows the user, newest first (deleted accounts left out). */
    private static List<JsonObject> fans(Store store, long userId) {
        return related(store, "followId", userId, "userId");
    }

    /** Whom the user follows, newest first (deleted accounts left out). */
    private static List<JsonObject> following(Store store, long userId) {
        return related(store, "userId", userId, "followId");
    }

    private static List<JsonObject> related(Store store, String byField, long userId, String otherField) {
        List<JsonObject> rows = store.find("follows", row -> Json.lng(row, byField, 0) == userId);
        List<JsonObject> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject other = liveUser(store, Json.lng(rows.get(i), otherField, 0));
            if (other != null) out.add(other);
        }
        return out;
    }

    private static int fansNum(Store store, long userId) {
        return fans(store, userId).size();
    }

    /** The signed-in user's relation to the user (0 for a guest or oneself). */
    private static int attention(Call call, JsonObject user) {
        JsonObject me = call.userOrNull();
        return me == null ? 0 : focusType(call.store, id(me), id(user));
    }

    /** A FollowListBean: state 1 when the follow goes both ways. */
    private static List<JsonElement> followList(Call call, List<JsonObject> users, long me) {
        String search = call.str("searchName");
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject u : users) {
            String name = Json.str(u, "name");
            if (search != null && !search.isBlank() && (name == null || !name.contains(search.trim()))) continue;
            long other = id(u);
            boolean mutual = follows(call.store, me, other) && follows(call.store, other, me);
            out.add(Json.obj(
                    "userId", String.valueOf(other),
                    "nickName", name,
                    "userSynopsis", u.get("description"),
                    "photoVo", u.get("avatarVo"),
                    "state", mutual ? 1 : 0));
        }
        return out;
    }

    // ---------------- profile ----------------

    /** The user a userId parameter names; "" or absent = the signed-in user. */
    private static JsonObject target(Call call, String userId) {
        if (userId == null || userId.isBlank()) return call.user();
        long id;
        try {
            id = Long.parseLong(userId.trim());
        } catch (NumberFormatException e) {
            throw ApiException.notFound("用户不存在");
        }
        JsonObject user = liveUser(call.store, id);
        if (user == null) throw ApiException.notFound("用户不存在");
        return user;
    }

    private static JsonObject liveUser(Store store, long id) {
        JsonObject user = store.user(id);
        return user == null || Json.bool(user, "deleted", false) ? null : user;
    }

    private static long id(JsonObject row) {
        return row.get("id").getAsLong();
    }

    private static JsonObject obj(JsonObject row, String name) {
        JsonElement e = row.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The app's UserInfoBean. */
    private static JsonObject userInfo(Call call, JsonObject user) {
        Store store = call.store;
        return Json.obj(
                "userId", id(user),
                "sxId", user.get("sxId"),
                "cMsgId", user.get("cMsgId"),
                "name", user.get("name"),
                "avatarVo", user.get("avatarVo"),
                "gender", String.valueOf(Json.integer(user, "gender", 0)),
                "birthday", user.get("birthday"),
                "height", user.get("height"),
                "hometown", user.get("hometown"),
                "hometownStr", areaName(store, Json.str(user, "hometown")),
                "censusRegister", user.get("censusRegister"),
                "censusRegisterStr", areaName(store, Json.str(user, "censusRegister")),
                "professionId", user.get("professionId"),
                "professionStr", professionName(store, Json.str(user, "professionId")),
                "schoolId", user.get("schoolId"),
                "schoolStr", schoolName(store, Json.str(user, "schoolId")),
                "description", user.get("description"),
                "focusType", attention(call, user));
    }

    /** The app's QueryUserHomeBean (counts as text). */
    private static JsonObject homeInfo(Call call, JsonObject user) {
        long me = id(user);
        JsonObject avatar = obj(user, "avatarVo");
        JsonObject voice = obj(user, "voiceVo");
        boolean member = isMember(user);
        return Json.obj(
                "name", user.get("name"),
                "avatar", avatar == null ? null : avatar.get("photoUrl"),
                "avatarVo", avatar,
                "attentionNum", String.valueOf(following(call.store, me).size()),
                "fansNum", String.valueOf(fansNum(call.store, me)),
                "likeNum", String.valueOf(likeNum(call.store, me)),
                "favouriteNum", String.valueOf(member ? Json.integer(user, "favouriteNum", 0) : 0),
                "attestation", String.valueOf(Json.integer(user, "attestation", 0)),
                "isMembers", member ? "1" : "0",
                "endTime", member ? date(Json.lng(user, "memberEndTime", 0)) : null,
                "isExposure", Json.lng(user, "exposureEndTime", 0) > System.currentTimeMillis() ? "1" : "0",
                "superNum", String.valueOf(Json.integer(user, "superNum", 0)),
                "isV", Json.integer(user, "isV", 0),
                "voiceUrl", voice == null ? null : voice.get("videoUrl"),
                "voiceVo", voice,
                "credit", String.valueOf(credit(user)),
                "joinNum", String.valueOf(Json.integer(user, "joinNum", 0)),
                "mvp", String.valueOf(Json.integer(user, "mvp", 0)),
                "jumpNum", String.valueOf(Json.integer(user, "jumpNum", 0)),
                "rescueNum", String.valueOf(Json.integer(user, "rescueNum", 0)));
    }

    /** Likes the user's moments got. */
    private static int likeNum(Store store, long userId) {
        int n = 0;
        for (JsonObject m : store.find("moments", row -> Json.lng(row, "userId", 0) == userId)) {
            n += Json.integer(m, "likeNum", 0);
        }
        return n;
    }

    /** The gender as UserProfileBean and UserImpressionBean count it: 1 male, 0 female, null unset. */
    private static Integer beanGender(JsonObject user) {
        int gender = Json.integer(user, "gender", 0);
        if (gender == 1) return 1;
        return gender == 2 ? 0 : null;
    }

    static boolean isMember(JsonObject user) {
        return Json.lng(user, "memberEndTime", 0) > System.currentTimeMillis();
    }

    private static double credit(JsonObject user) {
        return Json.dbl(user, "credit", INITIAL_CREDIT);
    }

    private static JsonArray photos(JsonObject user) {
        JsonElement e = user.get("photos");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static void saveUserInfo(Call call, JsonObject user, JsonObject p) {
        // Blank fields (and gender 0) leave the stored value as it is: callers send the whole bean with one field set.
        Map<String, Object> changes = new LinkedHashMap<>();
        String avatar = blankToNull(Json.str(p, "avatar"));
        if (avatar != null) {
            changes.put("avatarVo", Json.obj("photoId", avatar, "photoUrl", ownFile(call, user, avatar, 0, "头像")));
        }
        String name = blankToNull(Json.str(p, "name"));
        if (name != null) {
            if (name.length() > 20) throw ApiException.badRequest("昵称最多20个字");
            changes.put("name", name);
        }
        int gender = Json.integer(p, "gender", 0);
        if (gender != 0) {
            if (gender != 1 && gender != 2) throw ApiException.badRequest("性别不正确");
            changes.put("gender", gender);
        }
        String birthday = blankToNull(Json.str(p, "birthday"));
        if (birthday != null) {
            try {
                if (LocalDate.parse(birthday, DATE).isAfter(LocalDate.now())) throw ApiException.badRequest("生日不正确");
            } catch (DateTimeParseException e) {
                throw ApiException.badRequest("生日不正确");
            }
            changes.put("birthday", birthday);
        }
        for (String field : new String[]{"hometown", "censusRegister"}) {
            String area = blankToNull(Json.str(p, field));
            if (area != null) {
                if (areaName(call.store, area) == null) throw ApiException.badRequest("地区不存在");
                changes.put(field, area);
            }
        }
        String profession = blankToNull(Json.str(p, "professionId"));
        if (profession != null) {
            if (professionName(call.store, profession) == null) throw ApiException.badRequest("职业不存在");
            changes.put("professionId", profession);
        }
        String school = blankToNull(Json.str(p, "schoolId"));
        if (school != null) {
            if (schoolName(call.store, school) == null) throw ApiException.badRequest("学校不存在");
            changes.put("schoolId", school);
        }
        String height = blankToNull(Json.str(p, "height"));
        if (height != null) {
            Integer cm = intOrNull(height);
            if (cm == null || cm < 100 || cm > 250) throw ApiException.badRequest("身高不正确");
            changes.put("height", String.valueOf(cm));
        }
        String description = blankToNull(Json.str(p, "description"));
        if (description != null) {
            if (description.length() > 200) throw ApiException.badRequest("自我介绍最多200个字");
            changes.put("description", description);
        }
        String voice = blankToNull(Json.str(p, "voice"));
        if (voice != null) {
            // the stand-in review passes every upload
            changes.put("voiceVo", Json.obj("videoId", voice, "videoUrl", ownFile(call, user, voice, 2, "语音"),
                    "auditStatus", "1"));
        } else if (p.has("novoice") && !p.get("novoice").isJsonNull()) {
            changes.put("voiceVo", null);
        }
        for (Map.Entry<String, Object> change : changes.entrySet()) {
            if (change.getValue() == null) user.remove(change.getKey());
            else user.add(change.getKey(), Json.tree(change.getValue()));
        }
    }

    /** The URL of an uploaded file by id, of the type (0 image, 2 audio), which must not be someone else's upload. */
    private static String ownFile(Call call, JsonObject user, String fileId, int type, String what) {
        String url = FileEndpoints.url(call.store, fileId);
        if (url == null) throw ApiException.badRequest(what + "不存在，请重新上传");
        JsonObject file = call.store.table("files").get(Long.parseLong(fileId.trim()));
        if (Json.integer(file, "type", 0) != type) throw ApiException.badRequest(what + "的文件类型不对");
        if (file.has("userId") && Json.lng(file, "userId", 0) != id(user)) {
            throw new ApiException(ApiException.FORBIDDEN, what + "不是你上传的");
        }
        return url;
    }

    // ---------------- tags ----------------

    private static JsonArray tagIds(List<String> ids, Predicate<String> known) {
        List<String> distinct = new ArrayList<>();
        for (String id : ids) {
            String t = id.trim();
            if (!known.test(t)) throw ApiException.badRequest("标签不存在: " + t);
            if (!distinct.contains(t)) distinct.add(t);
        }
        if (distinct.isEmpty()) throw ApiException.badRequest("至少选择一个标签");
        if (distinct.size() > MAX_TAGS) throw ApiException.badRequest("最多选择" + MAX_TAGS + "个标签");
        JsonArray out = new JsonArray();
        for (String t : distinct) out.add(Long.parseLong(t));
        return out;
    }

    private static JsonObject label(Store store, String id) {
        for (JsonObject group : store.seedRows("labels")) {
            for (JsonElement child : group.getAsJsonArray("childList")) {
                if (id.equals(Json.str(child.getAsJsonObject(), "id"))) return child.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject scriptTag(Store store, String id) {
        return seedRow(store, "scriptTags", "tagId", id);
    }

    /** PlayTagBean of a seed script tag. */
    private static JsonObject playTag(Call call, JsonObject tag) {
        JsonObject photo = obj(tag, "photoVo");
        if (photo != null) {
            photo = Json.copy(photo);
            photo.addProperty("photoUrl", call.url(Json.str(photo, "photoUrl")));
        }
        return Json.obj("tagId", tag.get("tagId"), "tagName", tag.get("tagName"), "ossPhotoVo", photo);
    }

    /** The user's self-description labels as PlayTagBeans {tagId, tagName}. */
    private static JsonArray selfTags(Store store, JsonObject user) {
        JsonArray out = new JsonArray();
        JsonElement ids = user.get("selfTagIds");
        if (ids == null || !ids.isJsonArray()) return out;
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject label = label(store, id.getAsString());
            if (label != null) out.add(Json.obj("tagId", label.get("id"), "tagName", label.get("name")));
        }
        return out;
    }

    /** The user's script preferences as PlayTagBeans. */
    private static JsonArray playTags(Call call, JsonObject user) {
        JsonArray out = new JsonArray();
        JsonElement ids = user.get("playTagIds");
        if (ids == null || !ids.isJsonArray()) return out;
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject tag = scriptTag(call.store, id.getAsString());
            if (tag != null) out.add(playTag(call, tag));
        }
        return out;
    }

    /** TagBeans {tagName} of PlayTagBeans. */
    private static JsonArray tagNames(JsonArray tags) {
        JsonArray out = new JsonArray();
        for (JsonElement t : tags) out.add(Json.obj("tagName", t.getAsJsonObject().get("tagName")));
        return out;
    }

    /** The impression tags others gave the user, most given first. */
    private static List<String> impressionTags(Store store, long userId) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject row : store.find("impressions", r -> Json.lng(r, "userId", 0) == userId)) {
            JsonElement names = row.get("tagsName");
            if (names == null || !names.isJsonArray()) continue;
            for (JsonElement n : names.getAsJsonArray()) {
                if (n.isJsonPrimitive() && !n.getAsString().isEmpty()) counts.merge(n.getAsString(), 1, Integer::sum);
            }
        }
        List<String> out = new ArrayList<>(counts.keySet());
        out.sort((a, b) -> counts.get(b) - counts.get(a));
        return out;
    }

    /** One page of a plain list; an index or size below 1 gives none. */
    private static JsonArray slice(List<JsonElement> all, int pageIndex, int pageSize) {
        JsonArray out = new JsonArray();
        if (pageIndex < 1 || pageSize < 1) return out;
        long from = (long) (pageIndex - 1) * pageSize;
        for (long i = from; i < Math.min(all.size(), from + pageSize); i++) out.add(all.get((int) i));
        return out;
    }

    // ---------------- seed lookups ----------------

    private static JsonObject seedRow(Store store, String list, String field, String value) {
        if (value == null) return null;
        for (JsonObject row : store.seedRows(list)) {
            if (value.trim().equals(Json.str(row, field))) return row;
        }
        return null;
    }

    /** {node, parent} of an area id in the tree, or null. */
    private static JsonObject[] findArea(JsonArray nodes, String id, JsonObject parent) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            if (id.equals(Json.str(node, "id"))) return new JsonObject[]{node, parent};
            JsonElement children = node.get("childList");
            if (children != null && children.isJsonArray()) {
                JsonObject[] found = findArea(children.getAsJsonArray(), id, node);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String areaName(Store store, String id) {
        if (id == null || id.isBlank()) return null;
        JsonObject[] found = findArea(store.seed.array("areas"), id.trim(), null);
        return found == null ? null : Json.str(found[0], "name");
    }

    private static String professionName(Store store, String id) {
        if (id == null || id.isBlank()) return null;
        JsonObject[] found = findArea(store.seed.array("professions"), id.trim(), null);
        return found == null ? null : Json.str(found[0], "name");
    }

    private static String schoolName(Store store, String id) {
        JsonObject school = seedRow(store, "schools", "id", id);
        return school == null ? null : Json.str(school, "name");
    }

    private static JsonObject lastPlace(Store store, long userId) {
        List<JsonObject> places = store.find("userPlaces", r -> Json.lng(r, "userId", 0) == userId);
        return places.isEmpty() ? null : places.get(places.size() - 1);
    }

    /** PriceListBeans of a seed price list. */
    static JsonArray prices(Store store, String list) {
        JsonArray out = new JsonArray();
        for (JsonObject p : store.seedRows(list)) {
            out.add(Json.obj(
                    "id", p.get("id"),
                    "price", p.get("price"),
                    "avgPrice", p.get("avgPrice"),
                    "chargeMonth", p.get("chargeMonth"),
                    "chargeNum", Json.str(p, "chargeNum")));
        }
        return out;
    }

    // ---------------- wallet ----------------

    private static List<JsonObject> bills(Store store, long userId) {
        return store.find("walletBills", r -> Json.lng(r, "userId", 0) == userId && !Json.bool(r, "deleted", false));
    }

    private static JsonObject ownBill(Call call) {
        long me = call.userId();
        String id = call.required("id");
        JsonObject bill;
        try {
            bill = call.store.table("walletBills").get(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            bill = null;
        }
        if (bill == null || Json.lng(bill, "userId", 0) != me || Json.bool(bill, "deleted", false)) {
            throw ApiException.notFound("账单不存在");
        }
        return bill;
    }

    /** The app's WalletBillBean. */
    private static JsonObject billBean(JsonObject bill) {
        return Json.obj(
                "id", bill.get("id"),
                "tradeName", bill.get("tradeName"),
                "createTime", dateTime(Json.lng(bill, "createTime", 0)),
                "money", money(Json.dbl(bill, "money", 0)),
                "changeType", bill.get("changeType"),
                "tradeState", bill.get("tradeState"),
                "payMethod", bill.get("payMethod"),
                "tradeOrder", bill.get("tradeOrder"),
                "shopOrder", bill.get("shopOrder"));
    }

    /** {total earned, not yet withdrawable} of the user's invitation income. */
    private static double[] incomeTotals(Store store, long userId) {
        double total = 0, locked = 0;
        for (JsonObject row : store.find("incomes", r -> Json.lng(r, "userId", 0) == userId)) {
            double amount = Json.dbl(row, "amount", 0);
            total += amount;
            if (!Json.bool(row, "withdrawable", false)) locked += amount;
        }
        return new double[]{total, locked};
    }

    /** "yyyy-M" or "yyyy-MM", or null when absent or not a month. */
    private static YearMonth month(String text) {
        if (text == null || text.isBlank()) return null;
        String[] parts = text.trim().split("-");
        try {
            return parts.length == 2 ? YearMonth.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1])) : null;
        } catch (RuntimeException e) {
            throw ApiException.badRequest("月份不正确");
        }
    }

    // ---------------- small helpers ----------------

    private static String blankToNull(String s) {
        return s == null || s.isBlank() ? null : s.trim();
    }

    private static Integer intOrNull(String s) {
        if (s == null) return null;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Integer age(String birthday) {
        if (birthday == null) return null;
        try {
            return Period.between(LocalDate.parse(birthday, DATE), LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static LocalDateTime time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    private static String dateTime(long millis) {
        return time(millis).format(DATE_TIME);
    }

    private static String date(long millis) {
        return time(millis).format(DATE);
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** An 18-character mainland ID number with a valid birth date and check digit. */
    private static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[0-9X]")) return false;
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            if (birth.isAfter(LocalDate.now())) return false;
        } catch (DateTimeParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
