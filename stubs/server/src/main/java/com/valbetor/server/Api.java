package com.valbetor.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The handlers by path "/{net}/{method}" and the HTTP side around them. Every answer is the envelope
 * {code, msg, data} with HTTP 200; code 200 is success. Handlers run one at a time (locked on the Store), so they may
 * read and change the state freely.
 */
public final class Api {

    /** One endpoint: reads the call, returns the payload (data) or throws ApiException. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    public final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();

    Api(Store store) {
        this.store = store;
    }

    /**
     * Registers POST /{net}/{method}. A handler returning null answers data = true (the app's StateObserver treats a
     * null payload as empty), so actions without a payload just return null.
     */
    public void handle(String net, String method, Handler handler) {
        String path = "/" + net + "/" + method;
        if (handlers.put(path, handler) != null) {
            throw new IllegalStateException("Two handlers for " + path);
        }
    }

    void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(FileEndpoints.FILES_PATH)) {
                FileEndpoints.serve(exchange, store);
                return;
            }
            if (path.matches("/m/\\w+\\.html") && Api.class.getResource(path) != null) {
                servePage(exchange, path);
                return;
            }
            Handler handler = handlers.get(path);
            if (handler == null) {
                reply(exchange, envelope(ApiException.NOT_FOUND, "没有这个接口: " + path, null));
                return;
            }
            Call call = Call.read(exchange, store);
            Object data;
            synchronized (store) {
                data = handler.handle(call);
            }
            reply(exchange, envelope(200, "成功", data == null ? new JsonPrimitive(true) : Json.tree(data)));
        } catch (ApiException e) {
            reply(exchange, envelope(e.code, e.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, envelope(500, "服务器内部错误: " + e, null));
        } finally {
            exchange.close();
        }
    }

    /** GET /m/{name}.html: the H5 page (agreements, guide) kept as a resource of this server, as HTML. */
    private static void servePage(HttpExchange exchange, String path) throws IOException {
        byte[] bytes;
        try (InputStream in = Api.class.getResourceAsStream(path)) {
            bytes = in.readAllBytes();
        }
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        if (data != null) body.add("data", data);
        return body;
    }

    private static void reply(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
