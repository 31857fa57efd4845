package com.valbetor.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** A small multipart/form-data reader for the uploads of FileNet. */
public final class Multipart {

    public static final class Part {
        public final String name;
        /** The file name the client gave, or null for a plain field. */
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private Multipart() {
    }

    static List<Part> parse(byte[] raw, String contentType) {
        String boundary = null;
        for (String param : contentType.split(";")) {
            String p = param.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = p.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) throw ApiException.badRequest("multipart 缺少 boundary");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" after the delimiter closes the body
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start = skipLineBreak(raw, start);
            int next = indexOf(raw, delimiter, start);
            if (next < 0) break;
            int end = next;
            // the line break before the next delimiter belongs to it
            if (end >= 2 && raw[end - 2] == '\r' && raw[end - 1] == '\n') end -= 2;
            else if (end >= 1 && raw[end - 1] == '\n') end -= 1;
            parts.add(readPart(Arrays.copyOfRange(raw, start, end)));
            pos = next;
        }
        return parts;
    }

    private static Part readPart(byte[] part) {
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int headerEnd = indexOf(part, sep, 0);
        int bodyStart = headerEnd + sep.length;
        if (headerEnd < 0) {
            sep = "\n\n".getBytes(StandardCharsets.ISO_8859_1);
            headerEnd = indexOf(part, sep, 0);
            bodyStart = headerEnd + sep.length;
        }
        if (headerEnd < 0) throw ApiException.badRequest("multipart 分段没有头");
        String headers = new String(part, 0, headerEnd, StandardCharsets.UTF_8);
        String name = null;
        String filename = null;
        String type = null;
        for (String line : headers.split("\r?\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                filename = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        return new Part(name, filename, type, Arrays.copyOfRange(part, bodyStart, part.length));
    }

    private static String attribute(String header, String key) {
        for (String item : header.split(";")) {
            String t = item.trim();
            if (t.startsWith(key + "=")) {
                String v = t.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int skipLineBreak(byte[] raw, int i) {
        if (i < raw.length && raw[i] == '\r') i++;
        if (i < raw.length && raw[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
