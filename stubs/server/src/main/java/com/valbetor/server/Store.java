package com.valbetor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * All state of one server, in memory. Each endpoint class keeps its rows in named tables (table("moments"),
 * table("teams"), ...) so that others can read them too (e.g. search). Rows are JsonObjects with a long "id".
 *
 * <p>User rows (table "users") hold at least: id, tel, name (null until the user completes the profile), gender (int,
 * 0 = unset), avatarVo ({photoId, photoUrl} or absent), sxId, cMsgId (IM account), unionId/openId (WeChat, or absent),
 * deleted (true once the account is deleted: its tokens stop working), createTime. Other endpoint files add their own
 * fields to the same row.
 */
public final class Store {

    public final Seed seed;
    private final SecureRandom random = new SecureRandom();
    private long lastId = 10000;
    private final Map<String, Map<Long, JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, FileEndpoints.StoredFile> files = new HashMap<>();

    Store(Seed seed) {
        this.seed = seed;
    }

    /** A new id, unique across all tables of this server. */
    public synchronized long nextId() {
        return ++lastId;
    }

    /** The rows of a table by id, in insertion order; created empty on first use. */
    public synchronized Map<Long, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Adds a row under a new id (set as "id") and returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        long id = nextId();
        row.addProperty("id", id);
        table(table).put(id, row);
        return row;
    }

    /** The rows of a table that match, in insertion order. */
    public synchronized List<JsonObject> find(String table, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table).values()) {
            if (filter.test(row)) out.add(row);
        }
        return out;
    }

    // ---- users ----

    public synchronized JsonObject user(long id) {
        return table("users").get(id);
    }

    public synchronized JsonObject userBy(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject row : table("users").values()) {
            if (value.equals(Json.str(row, field)) && !Json.bool(row, "deleted", false)) return row;
        }
        return null;
    }

    /** A new account for a phone number, with an empty profile. */
    public synchronized JsonObject createUser(String tel) {
        JsonObject row = new JsonObject();
        row.addProperty("tel", tel);
        row.addProperty("gender", 0);
        row.addProperty("createTime", System.currentTimeMillis());
        insert("users", row);
        long id = row.get("id").getAsLong();
        row.addProperty("sxId", String.valueOf(id));
        row.addProperty("cMsgId", "sx" + id);
        return row;
    }

    // ---- tokens ----

    /** A new access token and refresh token for the user: {token, refresToken} (the app's spelling). */
    public synchronized JsonObject issueTokens(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(token, userId);
        refreshTokens.put(refresh, userId);
        JsonObject oauth = new JsonObject();
        oauth.addProperty("token", token);
        oauth.addProperty("refresToken", refresh);
        return oauth;
    }

    /** The user of an access token, or null (unknown token, deleted account). */
    public synchronized JsonObject userByToken(String token) {
        if (token == null) return null;
        Long id = accessTokens.get(token);
        JsonObject user = id == null ? null : user(id);
        return user == null || Json.bool(user, "deleted", false) ? null : user;
    }

    /** Uses up a refresh token: the user it belonged to, or null. */
    public synchronized JsonObject useRefreshToken(String refreshToken) {
        if (refreshToken == null) return null;
        Long id = refreshTokens.remove(refreshToken);
        JsonObject user = id == null ? null : user(id);
        return user == null || Json.bool(user, "deleted", false) ? null : user;
    }

    /** Ends every session of the user (e.g. when the account is deleted). */
    public synchronized void revokeTokens(long userId) {
        accessTokens.values().removeIf(id -> id == userId);
        refreshTokens.values().removeIf(id -> id == userId);
    }

    // ---- SMS codes (the stand-in for the SMS gateway: codes are kept here and printed) ----

    /** Makes a 6-digit code for the phone, replacing an older one, and "sends" it (prints it). */
    public synchronized String newSmsCode(String tel) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(tel, code);
        System.out.println("[sms] code for " + tel + ": " + code);
        return code;
    }

    /** The code last sent to the phone (what its owner would read), or null. */
    public synchronized String smsCode(String tel) {
        return smsCodes.get(tel);
    }

    /** Checks the code sent to the phone and uses it up; throws when it does not match. */
    public synchronized void checkSmsCode(String tel, String code) {
        String sent = smsCodes.get(tel);
        if (sent == null) throw ApiException.badRequest("请先获取验证码");
        if (!sent.equals(code)) throw ApiException.badRequest("验证码错误");
        smsCodes.remove(tel);
    }

    // ---- seed ----

    /** Rows of the seed list as JsonObjects (the stored ones: changes stay for this server's life). */
    public List<JsonObject> seedRows(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray array = seed.array(name);
        for (JsonElement e : array) {
            if (e.isJsonObject()) out.add(e.getAsJsonObject());
        }
        return out;
    }
}
