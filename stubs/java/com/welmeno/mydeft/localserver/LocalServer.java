package com.welmeno.mydeft.localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers the app talks to over HTTP (the maker's APIs, the log server, ...),
 * which cannot be had: one small HTTP server on 127.0.0.1 that tests and the start run. Each server
 * adds its routes as a RouteSet (listed in routeSets()); a route works on state that its RouteSet
 * holds, so answers follow from earlier calls. start() also sets the system property
 * "mydeft.server" that URL.ServerSettings reads, so every fixed server address of the app lands
 * here. The port is ephemeral unless the property "mydeft.localserver.port" names one.
 */
public final class LocalServer {

    /** A request as a route sees it: method, path, query and form fields, raw body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final String body;

        Request(String method, String path, Map<String, String> query, Map<String, String> form, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
            this.body = body;
        }
    }

    public static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(String json) {
            return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Response text(int status, String text) {
            return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Route {
        Response handle(Request request) throws Exception;
    }

    /** A server's routes and their state. */
    public interface RouteSet {
        void addTo(LocalServer server);
    }

    /** Every server's routes: a server adds its RouteSet here. */
    private static List<RouteSet> routeSets() {
        List<RouteSet> sets = new ArrayList<>();
        sets.add(new LogServer());
        sets.add(new standin.controller.SetupPage());
        sets.add(new EmailServer());
        sets.add(new SmsCodeServer());
        sets.add(new VdpServer());
        sets.add(new NotificationLogServer());
        sets.add(new OffersServer());
        return sets;
    }

    public static final String SERVER_PROPERTY = "mydeft.server";
    private static LocalServer running;

    private final HttpServer http;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<RouteSet> sets;

    private LocalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "local-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::serve);
        sets = routeSets();
        for (RouteSet set : sets) set.addTo(this);
        http.start();
    }

    /** Starts the server once per process and points the app's server addresses at it. */
    public static synchronized LocalServer start() {
        if (running == null) {
            try {
                running = new LocalServer(Integer.getInteger("mydeft.localserver.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException("local server: " + e.getMessage(), e);
            }
        }
        System.setProperty(SERVER_PROPERTY, running.origin());
        return running;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    /** Routes a path (exactly, or everything under it when it ends in '/') to a route. */
    public synchronized void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The running RouteSet of a type, to see its state. */
    public <T extends RouteSet> T routeSet(Class<T> type) {
        for (RouteSet set : sets) {
            if (type.isInstance(set)) return type.cast(set);
        }
        return null;
    }

    private synchronized Route find(String path) {
        Route found = routes.get(path);
        if (found != null) return found;
        String longest = null;
        for (String prefix : routes.keySet()) {
            if (prefix.endsWith("/") && path.startsWith(prefix) && (longest == null || prefix.length() > longest.length())) {
                longest = prefix;
            }
        }
        return longest == null ? null : routes.get(longest);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            String path = exchange.getRequestURI().getPath();
            String body = read(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                    ? fields(body) : new LinkedHashMap<>();
            Request request = new Request(exchange.getRequestMethod(), path,
                    fields(exchange.getRequestURI().getRawQuery()), form, body);
            Route route = find(path);
            response = route == null ? Response.text(404, "no route for " + path) : route.handle(request);
        } catch (Exception e) {
            response = Response.text(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Fields of a query string or a url-encoded form. */
    static Map<String, String> fields(String encoded) throws UnsupportedEncodingException {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return fields;
    }
}
