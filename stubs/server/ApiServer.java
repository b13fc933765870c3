// Stand-in for the app's API server: filters and pages a JSON data file on 127.0.0.1.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiServer {
    static final int PAGE_SIZE = 5;

    public static String start(String dataFile) throws Exception {
        final JSONObject data = new JSONObject(Files.readString(Path.of(dataFile)));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONArray items = data.optJSONArray(exchange.getRequestURI().getPath().substring(1));
                if (items == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    byte[] body = answer(items, exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    static String answer(JSONArray items, String query) {
        Map<String, String> filter = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] field = pair.split("=", 2);
            filter.put(field[0], field[1]);
        }
        String page = filter.remove("page");
        JSONArray data = new JSONArray();
        int matched = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            boolean match = true;
            for (Map.Entry<String, String> entry : filter.entrySet()) {
                match &= entry.getValue().equals(item.optString(entry.getKey()));
            }
            if (match && (page == null || matched++ / PAGE_SIZE + 1 == Integer.parseInt(page))) {
                data.put(item);
            }
        }
        if (data.length() == 0) {
            return "{\"status\":\"0\",\"msg\":\"No data found\"}";
        }
        return "{\"status\":\"1\",\"msg\":\"Success\",\"data\":" + data + "}";
    }
}
