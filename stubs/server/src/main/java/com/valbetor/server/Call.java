package com.valbetor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One request as a handler sees it: the parameters of the *Net method by their Kotlin names (a bean parameter is a
 * JSON object under its name), the uploaded files of a multipart call, and the user the "token" header names.
 */
public final class Call {

    /** The method's parameters, e.g. {"tel": "13800000000", "code": "123456"} or {"params": {...}}. */
    public final JsonObject body;
    /** Parts named "file" of a multipart call, in the order sent; empty for JSON calls. */
    public final List<Multipart.Part> files;
    /** The token header, or null. */
    public final String token;
    public final Store store;
    private final String host;

    private Call(JsonObject body, List<Multipart.Part> files, String token, Store store, String host) {
        this.body = body;
        this.files = files;
        this.token = token;
        this.store = store;
        this.host = host;
    }

    static Call read(HttpExchange exchange, Store store) throws IOException {
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = new JsonObject();
        List<Multipart.Part> files = Collections.emptyList();
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            List<Multipart.Part> parts = Multipart.parse(raw, contentType);
            files = new ArrayList<>();
            for (Multipart.Part part : parts) {
                if (part.filename != null || "file".equals(part.name)) {
                    files.add(part);
                } else {
                    body.add(part.name, formValue(part.text()));
                }
            }
        } else if (raw.length > 0) {
            JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (!parsed.isJsonObject()) throw ApiException.badRequest("请求体不是JSON对象");
            body = parsed.getAsJsonObject();
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        return new Call(body, files, exchange.getRequestHeaders().getFirst("token"), store, host);
    }

    /** A form field holding a bean or a list arrives as JSON text; anything else stays a string. */
    private static JsonElement formValue(String text) {
        String t = text.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            try {
                return JsonParser.parseString(t);
            } catch (RuntimeException ignored) {
                // plain text after all
            }
        }
        return new JsonPrimitive(text);
    }

    // ---- parameters ----

    private JsonElement get(JsonObject from, String name) {
        JsonElement e = from.get(name);
        return e == null || e instanceof JsonNull ? null : e;
    }

    /** A string parameter (numbers and booleans as text), or null when absent. */
    public String str(String name) {
        return Json.str(body, name);
    }

    /** A string parameter that must be present and not blank. */
    public String required(String name) {
        String v = str(name);
        if (v == null || v.isBlank()) throw ApiException.badRequest("缺少参数 " + name);
        return v;
    }

    public int integer(String name, int def) {
        return Json.integer(body, name, def);
    }

    public long lng(String name, long def) {
        return Json.lng(body, name, def);
    }

    public double dbl(String name, double def) {
        return Json.dbl(body, name, def);
    }

    public boolean bool(String name, boolean def) {
        return Json.bool(body, name, def);
    }

    /** A bean parameter (e.g. "params"); an empty object when absent. */
    public JsonObject obj(String name) {
        JsonElement e = get(body, name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A list parameter; empty when absent. */
    public JsonArray array(String name) {
        JsonElement e = get(body, name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A list-of-strings parameter (e.g. tagIds, codeArr); numbers as text. */
    public List<String> strings(String name) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array(name)) {
            if (e != null && !e.isJsonNull()) out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
        return out;
    }

    // ---- the caller ----

    /** The signed-in user's row; answers 401 when the token is missing, unknown or of a deleted account. */
    public JsonObject user() {
        JsonObject user = userOrNull();
        if (user == null) throw new ApiException(ApiException.NOT_LOGGED_IN, "请先登录");
        return user;
    }

    /** The signed-in user's row, or null for a guest. */
    public JsonObject userOrNull() {
        return store.userByToken(token);
    }

    public long userId() {
        return user().get("id").getAsLong();
    }

    /** An absolute URL on this server for a path such as "/files/12.jpg", with the host the app used. */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) return path;
        return "http://" + host + (path.startsWith("/") ? path : "/" + path);
    }
}
