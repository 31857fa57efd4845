/*
 * Stores uploaded files in memory and serves them back. Single uploads use the first multipart
 * part and batch uploads use every part. `store` does the shared work for each part. It takes the
 * content type from the file name when the part has none or only octet-stream, and inserts a
 * "files" row to get an id. It then keeps the bytes in `store.files`, keyed by the id plus the
 * extension. `serve` answers GET /files/ from that map, and `url` turns an id back into the row's
 * URL. `uploadPicBySingle` deletes both the row and the bytes and fails with 7015 when the bytes
 * lack a known picture signature, unless media.audit is false.
 */
package com.valbetor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * FileNet: multipart uploads (part "file", the MediaUploadParams as JSON in the field "media" or "medias"). The bytes
 * are kept in memory and served at GET /files/{id}{ext}. Each upload is also a row of table "files": id, url, type
 * (0 image, 1 video, 2 audio), source, userId (or absent for a guest), contentType, size - so that other endpoints can
 * turn a photoId / videoId into its URL (see url(Store, id)).
 */
public final class FileEndpoints implements Endpoints {

    static final String FILES_PATH = "/files/";
    /** Code of a picture that fails review (the app's ServerDataStatus.CODE_7015). */
    public static final int CODE_REVIEW_FAILED = 7015;

    static final class StoredFile {
        final byte[] bytes;
        final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    @Override
    public void register(Api api) {
        api.handle("file", "uploadPicBySingle", call -> {
            JsonObject media = call.obj("media");
            JsonObject row = store(call, single(call), media, 0);
            if (Json.bool(media, "audit", true) && !isImage(call.store.files.get(key(row)).bytes)) {
                call.store.table("files").remove(row.get("id").getAsLong());
                call.store.files.remove(key(row));
                throw new ApiException(CODE_REVIEW_FAILED, "图片审核未通过，请换一张");
            }
            return picBean(row);
        });

        api.handle("file", "picUploadWithoutAudit", call ->
                picBean(store(call, single(call), call.obj("media"), 0)));

        api.handle("file", "uploadPicByBatch", call -> {
            JsonArray medias = call.array("medias");
            if (call.files.isEmpty()) throw ApiException.badRequest("没有上传文件");
            JsonArray out = new JsonArray();
            for (int i = 0; i < call.files.size(); i++) {
                JsonElement m = i < medias.size() ? medias.get(i) : null;
                JsonObject media = m != null && m.isJsonObject() ? m.getAsJsonObject() : new JsonObject();
                out.add(picBean(store(call, call.files.get(i), media, 0)));
            }
            return out;
        });

        api.handle("file", "uploadVideoBySingle", call -> {
            JsonObject media = call.obj("media");
            JsonObject row = store(call, single(call), media, 1);
            return Json.obj(
                    "videoId", String.valueOf(row.get("id").getAsLong()),
                    "videoUrl", row.get("url"),
                    "auditStatus", 1);
        });
    }

    private static Multipart.Part single(Call call) {
        List<Multipart.Part> files = call.files;
        if (files.isEmpty()) throw ApiException.badRequest("没有上传文件");
        return files.get(0);
    }

    private static JsonObject store(Call call, Multipart.Part part, JsonObject media, int defaultType) {
        String contentType = part.contentType;
        if (contentType == null || contentType.isEmpty() || contentType.equals("application/octet-stream")) {
            String guessed = part.filename == null ? null : URLConnection.guessContentTypeFromName(part.filename);
            contentType = guessed != null ? guessed : "application/octet-stream";
        }
        JsonObject row = new JsonObject();
        row.addProperty("type", Json.integer(media, "type", defaultType));
        row.addProperty("source", Json.integer(media, "source", 0));
        JsonObject user = call.userOrNull();
        if (user != null) row.add("userId", user.get("id"));
        row.addProperty("contentType", contentType);
        row.addProperty("size", part.bytes.length);
        call.store.insert("files", row);
        long id = row.get("id").getAsLong();
        String path = FILES_PATH + id + extension(part.filename);
        row.addProperty("path", path);
        row.addProperty("url", call.url(path));
        call.store.files.put(key(row), new StoredFile(part.bytes, contentType));
        return row;
    }

    private static JsonObject picBean(JsonObject row) {
        return Json.obj("photoId", row.get("id"), "photoUrl", row.get("url"));
    }

    private static String key(JsonObject row) {
        return Json.str(row, "path").substring(FILES_PATH.length());
    }

    private static String extension(String filename) {
        if (filename == null) return "";
        int dot = filename.lastIndexOf('.');
        String ext = dot < 0 ? "" : filename.substring(dot).toLowerCase(Locale.ROOT);
        return ext.matches("\\.[a-z0-9]{1,5}") ? ext : "";
    }

    /** The URL of an uploaded file by its id (photoId / videoId), or null. */
    public static String url(Store store, String id) {
        if (id == null) return null;
        try {
            JsonObject row = store.table("files").get(Long.parseLong(id.trim()));
            return row == null ? null : Json.str(row, "url");
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** PNG, JPEG, GIF, WebP, BMP or HEIF by their first bytes: what the stand-in review accepts as a picture. */
    static boolean isImage(byte[] b) {
        if (b.length >= 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return true;
        if (b.length >= 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff) return true;
        if (b.length >= 4 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') return true;
        if (b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return true;
        if (b.length >= 2 && b[0] == 'B' && b[1] == 'M') return true;
        if (b.length >= 12) {
            String box = new String(b, 4, 8, StandardCharsets.ISO_8859_1);
            return box.equals("ftypheic") || box.equals("ftypheix") || box.equals("ftypmif1");
        }
        return false;
    }

    /** GET /files/{id}{ext}: the stored bytes. */
    static void serve(HttpExchange exchange, Store store) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(FILES_PATH.length());
        StoredFile file;
        synchronized (store) {
            file = store.files.get(key);
        }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.contentType);
        exchange.sendResponseHeaders(200, file.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file.bytes);
        }
    }
}
