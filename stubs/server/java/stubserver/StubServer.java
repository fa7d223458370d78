/*
 * Stand-in for the app's servers (its API host, the library-unit and VIP services, the media and cover
 * hosts, the text-screening service), which can't be had here. Plain JDK HTTP(S) in this JVM, answering
 * from the data set in stubs/server/data and keeping what users do in memory. The hosts file next to it
 * (-Djdk.net.hosts.file) points every host the app names at this machine; https uses stub-keystore.p12,
 * trusted by the run through -Djavax.net.ssl.trustStore=stub-trust.p12.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** The ports the app's URLs name: https, http and the tempAPI service. */
    public static final int[] HTTP_PORTS = {80, 36500};
    public static final int HTTPS_PORT = 443;
    private static final String RUNNING = "stubserver.running";

    private static Store store;

    private StubServer() {
    }

    /** Starts the servers once per JVM (a later call, even from another class loader, does nothing). */
    public static synchronized void start() {
        if (System.getProperty(RUNNING) != null) return;
        try {
            store = new Store();
            for (int port : HTTP_PORTS) {
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
                http.createContext("/", StubServer::handle);
                http.setExecutor(Executors.newCachedThreadPool());
                http.start();
            }
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", HTTPS_PORT), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", StubServer::handle);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
            System.setProperty(RUNNING, "true");
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** Forgets what users did: the data set as it ships. */
    public static synchronized void reset() {
        if (store != null) store.reset();
    }

    public static Store store() {
        return store;
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] pass = "changeit".toCharArray();
        try (InputStream in = new java.io.FileInputStream(System.getProperty("stubserver.keystore",
                "stubs/server/stub-keystore.p12"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        Reply reply;
        try {
            reply = Routes.route(store, request);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.status(500, "server error: " + e);
        }
        if (reply == null) reply = Reply.status(404, "no such page: " + request.host + request.path);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.location != null) exchange.getResponseHeaders().set("Location", reply.location);
        long length = reply.body.length == 0 ? -1 : reply.body.length;
        exchange.sendResponseHeaders(reply.status, length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** One request: host, path, and the query and form fields (URL-decoded, a later repeat wins). */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            String h = exchange.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "");
            path = exchange.getRequestURI().getRawPath();
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(new String(body, StandardCharsets.UTF_8), type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        /** For requests made in code (tests): path with its query. */
        public Request(String host, String pathAndQuery) {
            method = "GET";
            this.host = host;
            int q = pathAndQuery.indexOf('?');
            path = q < 0 ? pathAndQuery : pathAndQuery.substring(0, q);
            if (q >= 0) parse(pathAndQuery.substring(q + 1));
        }

        private void parse(String query) {
            if (query == null) return;
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(key), decode(value));
            }
        }

        private void parseMultipart(String body, String boundary) {
            for (String part : body.split("--" + boundary)) {
                int name = part.indexOf("name=\"");
                int start = part.indexOf("\r\n\r\n");
                if (name < 0 || start < 0) continue;
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                String value = part.substring(start + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                params.put(key, value);
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A response: status, content type and body. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        String location;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(Object value) {
            // no {"$ref":...} for an object that appears twice: the app's org.json can't read it
            String text = value instanceof String ? (String) value
                    : JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect);
            return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(String type, byte[] body) {
            return new Reply(200, type, body);
        }

        public static Reply html(String text) {
            return new Reply(200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply status(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        /** 303 See Other to the address (a form's answer going on to the next page). */
        public static Reply redirect(String url) {
            Reply reply = new Reply(303, "text/plain; charset=utf-8", new byte[0]);
            reply.location = url;
            return reply;
        }

        /** {code:1, ...fields} */
        public static Reply ok(Object... keyValues) {
            JSONObject o = new JSONObject(true);
            o.put("code", 1);
            for (int i = 0; i + 1 < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
            return json(o);
        }

        /** {code:0, msg} */
        public static Reply fail(String msg) {
            JSONObject o = new JSONObject(true);
            o.put("code", 0);
            o.put("msg", msg);
            return json(o);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
