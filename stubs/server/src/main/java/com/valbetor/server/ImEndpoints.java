package com.valbetor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the IM service, which can't be had (the app's im package talks to it under /im/{method}): accounts,
 * sessions, conversations and messages live here.
 *
 * <p>An account is a user (its cMsgId, from the app's login), a store ({@link #storeImId}), a group made with
 * createGroup, or a system conversation ({@link #SYSTEM}). A user signs in with login(userId = cMsgId, password =
 * Base64 of cMsgId) and gets a session, which every other call names. Tables: "imSessions" {session, imId},
 * "imGroups" {imId, name, owner, members, createTime}, "imMessages" {from, to, text, time, readBy}.
 */
public final class ImEndpoints implements Endpoints {

    /** The system conversations (their messages come from {@link #systemMessage}) and their names. */
    static final Map<String, String> SYSTEM = new LinkedHashMap<>();

    static {
        SYSTEM.put("msg_ext_fans", "新的粉丝");
        SYSTEM.put("msg_ext_interaction", "互动消息");
        SYSTEM.put("msg_ext_notify", "系统通知");
    }

    static final int TYPE_USER = 1;
    static final int TYPE_STORE = 2;
    static final int TYPE_GROUP = 3;
    static final int TYPE_SYSTEM = 4;

    @Override
    public void register(Api api) {
        api.handle("im", "login", call -> {
            String imId = call.required("userId");
            JsonObject user = call.store.userBy("cMsgId", imId);
            if (user == null) throw new ApiException(ApiException.NOT_FOUND, "消息账号不存在");
            String password = Base64.getEncoder().encodeToString(imId.getBytes(StandardCharsets.UTF_8));
            if (!password.equals(call.str("password"))) throw ApiException.badRequest("消息账号密码错误");
            String session = UUID.randomUUID().toString().replace("-", "");
            call.store.insert("imSessions", Json.obj("session", session, "imId", imId));
            JsonObject account = account(call, imId);
            account.addProperty("session", session);
            return account;
        });

        api.handle("im", "logout", call -> {
            String session = call.str("session");
            call.store.table("imSessions").values().removeIf(row -> session != null && session.equals(Json.str(row, "session")));
            return null;
        });

        api.handle("im", "getUserInfo", call -> {
            me(call);
            JsonObject account = account(call, call.required("imId"));
            if (account == null) throw ApiException.notFound("账号不存在");
            return account;
        });

        api.handle("im", "conversationList", call -> {
            String me = me(call);
            Map<String, JsonObject> byId = new LinkedHashMap<>();
            for (JsonObject group : call.store.table("imGroups").values()) {
                if (!members(group).contains(me)) continue;
                JsonObject c = conversation(call, Json.str(group, "imId"));
                c.addProperty("lastTime", Json.lng(group, "createTime", 0));
                byId.put(Json.str(group, "imId"), c);
            }
            for (JsonObject m : call.store.table("imMessages").values()) {
                String id = conversationOf(call.store, me, m);
                if (id == null) continue;
                JsonObject c = byId.computeIfAbsent(id, k -> conversation(call, k));
                c.addProperty("lastMessage", Json.str(m, "text"));
                c.addProperty("lastTime", Json.lng(m, "time", 0));
                if (isUnread(me, m)) c.addProperty("unreadCount", Json.integer(c, "unreadCount", 0) + 1);
            }
            List<JsonObject> list = new ArrayList<>(byId.values());
            list.sort((a, b) -> Long.compare(Json.lng(b, "lastTime", 0), Json.lng(a, "lastTime", 0)));
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return out;
        });

        api.handle("im", "messageList", call -> {
            String me = me(call);
            String id = call.required("conversationId");
            JsonArray out = new JsonArray();
            for (JsonObject m : call.store.table("imMessages").values()) {
                if (id.equals(conversationOf(call.store, me, m))) out.add(message(call, me, m));
            }
            return out;
        });

        api.handle("im", "sendMessage", call -> {
            String me = me(call);
            String to = call.required("to");
            String text = call.str("text");
            if (text == null || text.isBlank()) throw ApiException.badRequest("消息不能为空");
            JsonObject peer = account(call, to);
            if (peer == null || Json.integer(peer, "type", 0) == TYPE_SYSTEM || to.equals(me)) {
                throw ApiException.notFound("对方账号不存在");
            }
            if (Json.integer(peer, "type", 0) == TYPE_GROUP && !members(group(call.store, to)).contains(me)) {
                throw new ApiException(ApiException.FORBIDDEN, "你不在该群聊中");
            }
            JsonArray readBy = new JsonArray();
            readBy.add(me);
            JsonObject m = call.store.insert("imMessages",
                    Json.obj("from", me, "to", to, "text", text, "time", System.currentTimeMillis(), "readBy", readBy));
            return message(call, me, m);
        });

        api.handle("im", "markRead", call -> {
            String me = me(call);
            String id = call.required("conversationId");
            for (JsonObject m : call.store.table("imMessages").values()) {
                if (id.equals(conversationOf(call.store, me, m)) && isUnread(me, m)) {
                    m.getAsJsonArray("readBy").add(me);
                }
            }
            return null;
        });

        api.handle("im", "createGroup", call -> {
            String me = me(call);
            String name = call.str("name");
            if (name == null || name.isBlank()) throw ApiException.badRequest("请输入群名称");
            JsonArray members = new JsonArray();
            members.add(me);
            for (String member : call.strings("members")) {
                JsonObject account = account(call, member);
                if (account == null || Json.integer(account, "type", 0) != TYPE_USER) {
                    throw ApiException.notFound("成员账号不存在: " + member);
                }
                if (!members.contains(account.get("imId"))) members.add(member);
            }
            if (members.size() < 2) throw ApiException.badRequest("请选择群成员");
            JsonObject group = Json.obj("name", name.trim(), "owner", me, "members", members,
                    "createTime", System.currentTimeMillis());
            call.store.insert("imGroups", group);
            group.addProperty("imId", "group" + group.get("id").getAsLong());
            return account(call, Json.str(group, "imId"));
        });
    }

    /**
     * The IM account of a store of the seed data: its "shopIMId" when it has one, else "shop" + its id. The answers
     * that carry a store's IM id (ShopInfoBean.shopIMId, OrderDetailBean.bMsgId) use this.
     */
    public static String storeImId(JsonObject store) {
        String id = Json.str(store, "shopIMId");
        return id != null && !id.isEmpty() ? id : "shop" + Json.str(store, "id");
    }

    /**
     * Puts a message of a system conversation (a key of SYSTEM, e.g. "msg_ext_fans") to the user with that IM id, for
     * other endpoints (a new follower, a comment ...).
     */
    public static void systemMessage(Store store, String toImId, String conversationId, String text) {
        if (!SYSTEM.containsKey(conversationId) || toImId == null) return;
        store.insert("imMessages", Json.obj("from", conversationId, "to", toImId, "text", text,
                "time", System.currentTimeMillis(), "readBy", new JsonArray()));
    }

    /** The signed-in IM account of the call's session; 401 without one. */
    private static String me(Call call) {
        String session = call.str("session");
        if (session != null) {
            for (JsonObject row : call.store.table("imSessions").values()) {
                if (session.equals(Json.str(row, "session"))) {
                    String imId = Json.str(row, "imId");
                    if (call.store.userBy("cMsgId", imId) != null) return imId;
                }
            }
        }
        throw new ApiException(ApiException.NOT_LOGGED_IN, "消息系统未登录");
    }

    /** {imId, name, avatar, type} of an account, or null when there is none by that id. */
    private static JsonObject account(Call call, String imId) {
        if (imId == null) return null;
        if (SYSTEM.containsKey(imId)) return Json.obj("imId", imId, "name", SYSTEM.get(imId), "avatar", "", "type", TYPE_SYSTEM);
        JsonObject user = call.store.userBy("cMsgId", imId);
        if (user != null) {
            String name = Json.str(user, "name");
            if (name == null || name.isEmpty()) name = "用户" + Json.str(user, "sxId");
            JsonObject avatarVo = user.has("avatarVo") && user.get("avatarVo").isJsonObject() ? user.getAsJsonObject("avatarVo") : null;
            return Json.obj("imId", imId, "name", name, "avatar", call.url(Json.str(avatarVo, "photoUrl")), "type", TYPE_USER);
        }
        for (JsonObject store : call.store.seedRows("stores")) {
            if (imId.equals(storeImId(store))) {
                JsonObject photo = store.has("photoVo") && store.get("photoVo").isJsonObject() ? store.getAsJsonObject("photoVo") : null;
                return Json.obj("imId", imId, "name", Json.str(store, "name"), "avatar", call.url(Json.str(photo, "photoUrl")), "type", TYPE_STORE);
            }
        }
        JsonObject group = group(call.store, imId);
        if (group != null) return Json.obj("imId", imId, "name", Json.str(group, "name"), "avatar", "", "type", TYPE_GROUP);
        return null;
    }

    private static JsonObject group(Store store, String imId) {
        for (JsonObject group : store.table("imGroups").values()) {
            if (imId.equals(Json.str(group, "imId"))) return group;
        }
        return null;
    }

    private static List<String> members(JsonObject group) {
        List<String> out = new ArrayList<>();
        if (group == null || !group.has("members")) return out;
        for (JsonElement e : group.getAsJsonArray("members")) out.add(e.getAsString());
        return out;
    }

    /** The conversation (the other side: a peer, a group or a system conversation) the message is in for me, or null. */
    private static String conversationOf(Store store, String me, JsonObject m) {
        String from = Json.str(m, "from");
        String to = Json.str(m, "to");
        JsonObject group = to == null ? null : group(store, to);
        if (group != null) return members(group).contains(me) ? to : null;
        if (me.equals(from)) return to;
        if (me.equals(to)) return from;
        return null;
    }

    private static boolean isUnread(String me, JsonObject m) {
        if (me.equals(Json.str(m, "from"))) return false;
        for (JsonElement e : m.getAsJsonArray("readBy")) {
            if (me.equals(e.getAsString())) return false;
        }
        return true;
    }

    /** A conversation entry: conversationId, name, avatar, type, lastMessage, lastTime, unreadCount. */
    private static JsonObject conversation(Call call, String id) {
        JsonObject account = account(call, id);
        return Json.obj("conversationId", id,
                "name", account == null ? id : Json.str(account, "name"),
                "avatar", account == null ? "" : Json.str(account, "avatar"),
                "type", account == null ? TYPE_USER : Json.integer(account, "type", TYPE_USER),
                "lastMessage", "", "lastTime", 0, "unreadCount", 0);
    }

    /** A message as the app reads it: id, from, to, text, time, self, fromName, fromAvatar. */
    private static JsonObject message(Call call, String me, JsonObject m) {
        JsonObject sender = account(call, Json.str(m, "from"));
        return Json.obj("id", m.get("id"), "from", m.get("from"), "to", m.get("to"), "text", m.get("text"),
                "time", m.get("time"), "self", me.equals(Json.str(m, "from")),
                "fromName", sender == null ? "" : Json.str(sender, "name"),
                "fromAvatar", sender == null ? "" : Json.str(sender, "avatar"));
    }
}
