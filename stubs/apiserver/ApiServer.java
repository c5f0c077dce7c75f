// Stand-in for the app's wallpaper API server, which can't be had here: it serves ApiConfig's paths
// on 127.0.0.1, answering from a JSON data file (stubs/api-data.json) and the request, and counts
// the install reports it gets per package name.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {
    // GET path -> the list of the data file it answers, as {"data": [...]}.
    private final Map<String, JSONArray> lists = new HashMap<String, JSONArray>();
    private final JSONArray categories;
    private final Map<String, Integer> installCounts = new HashMap<String, Integer>();
    private final HttpServer server;

    public ApiServer(int port, File dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        try {
            JSONObject data = new JSONObject(text);
            lists.put("/api/get_all_key.php", data.getJSONArray("keys"));
            lists.put("/api/get_4d_wallpaper.php", data.getJSONArray("wallpapers4d"));
            lists.put("/api/get_4k_wallpaper.php", data.getJSONArray("wallpapers4k"));
            lists.put("/api/get_live_wallpaper.php", data.getJSONArray("wallpaperslive"));
            categories = data.getJSONArray("categories");
        } catch (JSONException e) {
            throw new IOException("Bad data file " + dataFile + ": " + e.getMessage(), e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "api-server");
                t.setDaemon(true);
                return t;
            }
        }));
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } catch (IllegalArgumentException e) {
                    send(exchange, 400, "text/plain", "Bad form body: " + e.getMessage());
                } catch (JSONException e) {
                    send(exchange, 500, "text/plain", e.getMessage());
                } finally {
                    exchange.close();
                }
            }
        });
    }

    public void start() { server.start(); }

    public void stop() { server.stop(0); }

    public int getPort() { return server.getAddress().getPort(); }

    public String getBaseUrl() { return "http://127.0.0.1:" + getPort(); }

    public synchronized int installs(String packageName) {
        Integer count = installCounts.get(packageName);
        return count == null ? 0 : count;
    }

    private synchronized int countInstall(String packageName) {
        int count = installs(packageName) + 1;
        installCounts.put(packageName, count);
        return count;
    }

    private void answer(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        JSONArray list = lists.get(path);
        boolean category = path.equals("/api/get_all_category.php");
        if (list == null && !category && !path.equals("/reward_data/appinstall_count.php")) {
            send(exchange, 404, "text/plain", "No such path: " + path);
        } else if (!exchange.getRequestMethod().equals(list != null ? "GET" : "POST")) {
            send(exchange, 405, "text/plain", (list != null ? "GET" : "POST") + " only");
        } else if (list != null) {
            send(exchange, 200, "application/json", new JSONObject().put("data", list).toString());
        } else if (category) {
            String catId = readForm(exchange).get("cat_id");
            JSONObject reply = new JSONObject();
            if (catId == null || catId.isEmpty()) {
                reply.put("flag", "1").put("message", "cat_id is required");
            } else {
                JSONArray found = new JSONArray();
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject c = categories.getJSONObject(i);
                    if (catId.equals(c.optString("category_parent_id"))) found.put(c);
                }
                reply.put("flag", "0").put("data", found);
            }
            send(exchange, 200, "application/json", reply.toString());
        } else {
            String packageName = readForm(exchange).get("packagename");
            if (packageName == null || packageName.isEmpty()) {
                send(exchange, 400, "text/plain", "packagename is required");
            } else {
                send(exchange, 200, "text/plain", String.valueOf(countInstall(packageName)));
            }
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] parts = pair.split("=", 2);
            form.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/api-data.json");
        ApiServer server = new ApiServer(port, dataFile);
        server.start();
        System.out.println(server.getBaseUrl());
    }
}
