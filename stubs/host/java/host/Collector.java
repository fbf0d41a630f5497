// Stand-in for the tracker's collector server, which cannot be had here: an HTTPS server on
// 127.0.0.1 with a self-signed certificate made at run time by the JDK's keytool.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.*;

public final class Collector {
    /** One request received: its path ("sdk" or "device"), its form fields, and the answer given. */
    public static final class Request {
        public final String path;
        public final Map<String, String> fields;
        public final String answer;

        Request(String path, Map<String, String> fields, String answer) {
            this.path = path;
            this.fields = fields;
            this.answer = answer;
        }

        public String get(String name) {
            return fields.get(name);
        }
    }

    public final List<Request> received = new CopyOnWriteArrayList<>();
    /** When set, every request is answered with status "false". */
    public volatile boolean refuse;
    private final Map<String, String> users = new ConcurrentHashMap<>();   // userId -> package
    private final Map<String, String> objects = new ConcurrentHashMap<>(); // android_id|package -> id
    private final SSLContext ssl;
    private final HttpsServer server;

    public Collector() throws Exception {
        char[] pass = "collector".toCharArray();
        File file = File.createTempFile("collector", ".p12");
        file.delete();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try {
            String keytool = System.getProperty("java.home") + "/bin/keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-keyalg", "RSA",
                    "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", "collector",
                    "-alias", "collector", "-dname", "CN=localhost", "-validity", "2",
                    "-ext", "SAN=dns:localhost,ip:127.0.0.1").redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IllegalStateException("keytool: " + out);
            try (InputStream in = new FileInputStream(file)) {
                keys.load(in, pass);
            }
        } finally {
            file.delete();
        }
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("collector", keys.getCertificate("collector"));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/v1/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** What ServerConfig.host is set to. */
    public String host() {
        return "localhost:" + port();
    }

    /** Makes HttpsURLConnection trust this server's certificate (JVM-wide default). */
    public void trust() {
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests received on one path, "sdk" or "device", in order. */
    public List<Request> on(String path) {
        List<Request> list = new ArrayList<>();
        for (Request r : received) if (r.path.equals(path)) list.add(r);
        return list;
    }

    private void handle(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath().substring("/api/v1/".length());
        Map<String, String> f = new LinkedHashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            f.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String answer = answer(ex.getRequestMethod(), path, f);
        received.add(new Request(path, Collections.unmodifiableMap(f), answer));
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(answer.startsWith("{") ? 200 : 404, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private String answer(String method, String path, Map<String, String> f) {
        if (!"POST".equals(method) || !(path.equals("sdk") || path.equals("device"))) return "not found";
        if (refuse) return "{\"status\":\"false\"}";
        String pkg = f.get("package_name");
        if (path.equals("sdk")) {
            if (empty(pkg) || empty(f.get("userIdTokan"))) return "{\"status\":\"false\"}";
            String userId = "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            users.put(userId, pkg);
            return "{\"status\":\"true\",\"userId\":\"" + userId + "\"}";
        }
        String user = f.get("userId");
        if (empty(user) || !users.containsKey(user) || empty(f.get("android_id")) || empty(pkg)) {
            return "{\"status\":\"false\"}";
        }
        String id = objects.computeIfAbsent(f.get("android_id") + "|" + pkg,
                k -> "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        return "{\"status\":\"true\",\"object_id\":\"" + id + "\"}";
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
