package com.valbetor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

/** Gson and small helpers for reading rows and building answers. */
public final class Json {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** Any answer object (JsonElement, Map, List, String, number, POJO) as a JSON tree. */
    public static JsonElement tree(Object value) {
        if (value instanceof JsonElement) return (JsonElement) value;
        return GSON.toJsonTree(value);
    }

    /** An object from name/value pairs: obj("id", 1, "name", "x"); values go through tree(). */
    public static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add(String.valueOf(pairs[i]), v == null ? JsonNull.INSTANCE : tree(v));
        }
        return o;
    }

    /** A deep copy, so that an answer can be shaped without touching the stored row. */
    public static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    private static JsonElement get(JsonObject o, String name) {
        if (o == null) return null;
        JsonElement e = o.get(name);
        return e == null || e instanceof JsonNull ? null : e;
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = get(o, name);
        if (e == null) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int integer(JsonObject o, String name, int def) {
        return (int) dbl(o, name, def);
    }

    public static long lng(JsonObject o, String name, long def) {
        JsonElement e = get(o, name);
        if (e == null || !e.isJsonPrimitive()) return def;
        try {
            return e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : Long.parseLong(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return (long) dbl(o, name, def);
        }
    }

    public static double dbl(JsonObject o, String name, double def) {
        JsonElement e = get(o, name);
        if (e == null || !e.isJsonPrimitive()) return def;
        try {
            return e.getAsJsonPrimitive().isNumber() ? e.getAsDouble() : Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    public static boolean bool(JsonObject o, String name, boolean def) {
        JsonElement e = get(o, name);
        if (e == null || !e.isJsonPrimitive()) return def;
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        String s = e.getAsString().trim();
        return "1".equals(s) || "true".equalsIgnoreCase(s);
    }

    /**
     * One page of a list, shaped as the app's Page<T>: list, total, pageIndex, pageSize, isFirstPage. Page numbers
     * start at 1; a pageIndex below 1 counts as 1.
     */
    public static JsonObject page(List<? extends JsonElement> all, int pageIndex, int pageSize) {
        int index = Math.max(1, pageIndex);
        int size = pageSize <= 0 ? 10 : pageSize;
        JsonArray list = new JsonArray();
        long from = (long) (index - 1) * size;
        for (long i = from; i < Math.min(all.size(), from + size); i++) {
            list.add(all.get((int) i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", all.size());
        page.addProperty("pageIndex", index);
        page.addProperty("pageSize", size);
        page.addProperty("isFirstPage", index == 1);
        return page;
    }
}
