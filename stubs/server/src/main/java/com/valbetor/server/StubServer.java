package com.valbetor.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * Stand-in for the app's backend, which can't be had: answers POST /{net}/{method} for the *Net objects of the app
 * (JSON body = the method's parameters by name, header "token", answer {code, msg, data}, code 200 = success) and
 * serves uploaded files under /files/ and the H5 pages (resources m/*.html) under /m/. State lives in memory; the
 * seed data comes from seed.json.
 *
 * <p>From tests: {@code StubServer s = StubServer.start(0); ... s.baseUrl() ... s.stop();}
 * From the command line: {@code java -cp ... com.valbetor.server.StubServer PORT}.
 */
public final class StubServer {

    /** The endpoint classes, one per *Net object; a new one is added here. */
    private static final List<Supplier<Endpoints>> ENDPOINTS = List.of(
            OauthEndpoints::new,
            PublicEndpoints::new,
            FileEndpoints::new,
            UserEndpoints::new,
            ImEndpoints::new,
            MapEndpoints::new,
            MomentEndpoints::new,
            MatchEndpoints::new,
            ShopEndpoints::new,
            OrderEndpoints::new
    );

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;

    private StubServer(HttpServer http, ExecutorService executor, Store store) {
        this.http = http;
        this.executor = executor;
        this.store = store;
    }

    /** Starts a server with fresh state on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) {
        Store store = new Store(Seed.load());
        Api api = new Api(store);
        for (Supplier<Endpoints> endpoints : ENDPOINTS) {
            endpoints.get().register(api);
        }
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(executor);
            http.createContext("/", api::dispatch);
            http.start();
            return new StubServer(http, executor, store);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The bound port. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT", the value for the app's API_HOST (and H5_HOST/WEB_HOST) setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The server's state, for tests that look inside. */
    public Store store() {
        return store;
    }

    /** The SMS code last sent to the phone (what its owner would read on the phone), or null. */
    public String smsCode(String tel) {
        return store.smsCode(tel);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = start(port);
        System.out.println("Stub server listening on " + server.baseUrl());
        // the HTTP server's dispatcher thread keeps the JVM running
    }
}
