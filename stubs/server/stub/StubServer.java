// Stand-in for the app's web server and its Firebase database: HTTPS on 127.0.0.1:443, data kept in memory.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.conscrypt.Conscrypt;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    private static HttpsServer server;
    private static JSONArray anggota;
    private static Object panggilan;

    public static void start() throws Exception {
        start(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
    }

    public static synchronized void start(String data) throws Exception {
        JSONObject json = new JSONObject(data);
        anggota = json.getJSONArray("anggota");
        panggilan = json.opt("panggilan");
        if (server == null) {
            char[] password = "changeit".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(new FileInputStream("target/stub.p12"), password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext ssl = SSLContext.getInstance("TLS", Conscrypt.newProvider());
            ssl.init(factory.getKeyManagers(), null, null);
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", StubServer::handle);
            server.start();
        }
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object answer;
        try {
            // Only the root path gets the data, and every HTTP method just reads it, unlike
            // Firebase's REST API, which also serves each child path and writes on PUT, POST and
            // PATCH and deletes on DELETE.
            if (path.equals("/.json")) {
                answer = panggilan;
            } else if (path.equals("/brimob/anggota.php")) {
                answer = new JSONObject().put("anggota", anggota);
            } else if (path.equals("/brimob/delete.php")) {
                String id = form(exchange.getRequestURI().getRawQuery()).get("id");
                for (int i = anggota.length() - 1; i >= 0; i--) {
                    if (anggota.getJSONObject(i).getString("id").equals(id)) {
                        anggota.remove(i);
                    }
                }
                answer = new JSONObject().put("success", 1);
            } else {
                // login.php
                Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                answer = new JSONObject().put("success", 0).put("message", "NRP atau password salah");
                for (int i = 0; i < anggota.length(); i++) {
                    JSONObject member = anggota.getJSONObject(i);
                    if (member.getString("nrp").equals(params.get("nrp")) && member.getString("password").equals(params.get("password"))) {
                        answer = new JSONObject().put("success", 1).put("id", member.get("id"))
                                .put("nama", member.get("nama")).put("level", member.get("level"));
                    }
                }
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> params = new HashMap<>();
        for (String pair : text.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        return params;
    }
}
