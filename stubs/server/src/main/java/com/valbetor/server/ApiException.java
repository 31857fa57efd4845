package com.valbetor.server;

/**
 * Thrown by a handler to answer {code, msg} instead of data. The HTTP status stays 200: the app reads the code from the
 * body, as with the real backend.
 */
public class ApiException extends RuntimeException {

    public static final int BAD_REQUEST = 400;
    public static final int NOT_LOGGED_IN = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;

    public final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public static ApiException badRequest(String msg) {
        return new ApiException(BAD_REQUEST, msg);
    }

    public static ApiException notFound(String msg) {
        return new ApiException(NOT_FOUND, msg);
    }
}
