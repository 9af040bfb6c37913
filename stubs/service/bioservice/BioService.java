// Stand-in for the bio service, a Google Apps Script web app that no registry serves: a small
// HTTP server on 127.0.0.1 answering GET <base>exec?action=get with every stored bio as JSON and
// POST <base>exec with action=addItem by storing the posted bio. The store starts from bios.json.
package bioservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BioService {
    private static final String[] FIELDS = {"biotext", "postby", "tag", "girl", "boy", "lang", "category"};

    private final List<Map<String, String>> store = new ArrayList<>();
    private HttpServer server;

    public static BioService start(int port) throws IOException {
        BioService service = new BioService();
        InputStream in = BioService.class.getResourceAsStream("bios.json");
        try {
            JsonObject root = new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
            for (JsonElement e : root.getAsJsonArray("items")) {
                Map<String, String> item = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    item.put(f.getKey(), f.getValue().getAsString());
                }
                service.store.add(item);
            }
        } finally {
            in.close();
        }
        service.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        service.server.createContext("/macros/s/stub/exec", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                service.handle(exchange);
            }
        });
        service.server.start();
        return service;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/macros/s/stub/";
    }

    public synchronized List<Map<String, String>> items() {
        return new ArrayList<>(store);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equals(exchange.getRequestMethod())) {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            parse(body.toString("UTF-8"), params);
        }
        String action = params.get("action");
        if ("get".equals(action)) {
            reply(exchange, 200, "application/json; charset=utf-8", listJson());
        } else if ("addItem".equals(action)) {
            add(params);
            reply(exchange, 200, "text/plain; charset=utf-8", "Bio submitted");
        } else {
            reply(exchange, 400, "text/plain; charset=utf-8", "Unknown action");
        }
    }

    private static void parse(String query, Map<String, String> params) throws IOException {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private synchronized String listJson() {
        JsonArray array = new JsonArray();
        for (Map<String, String> item : store) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> f : item.entrySet()) {
                if (f.getKey().equals("id")) {
                    o.addProperty("id", Integer.parseInt(f.getValue()));
                } else {
                    o.addProperty(f.getKey(), f.getValue());
                }
            }
            array.add(o);
        }
        JsonObject root = new JsonObject();
        root.add("items", array);
        return root.toString();
    }

    private synchronized void add(Map<String, String> params) {
        int max = 0;
        for (Map<String, String> item : store) {
            max = Math.max(max, Integer.parseInt(item.get("id")));
        }
        Map<String, String> item = new LinkedHashMap<>();
        item.put("id", String.valueOf(max + 1));
        item.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        for (String field : FIELDS) {
            String value = params.get(field);
            item.put(field, value == null ? "" : value);
        }
        store.add(item);
    }

    private static void reply(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        BioService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(service.baseUrl());
    }
}
