/*
 * Stand-in for the eWheel web API, which can't be had here: a small HTTP server that answers every
 * method the app's DAOs send, computed from the made-up data in ewheel-api.tsv beside it. It takes
 * any appid. Start it from the project's folder with `java stubs/server/api/EWheelApiStub.java [port]`.
 */
package api;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class EWheelApiStub {
    static final Map<String, List<String[]>> tables = new HashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("eWheel API stand-in at " + url(server));
    }

    /** Starts the server on this machine's loopback; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/server/api/ewheel-api.tsv"), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] row = line.split("\t");
            tables.computeIfAbsent(row[0], k -> new ArrayList<>()).add(row);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            byte[] body = answer(query).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ashx/ewApi.ashx";
    }

    static String answer(Map<String, String> q) {
        String method = q.getOrDefault("method", "");
        switch (method) {
            case "birdList": return json(find("bird", r -> true), EWheelApiStub::bird);
            case "birdByID": return first(find("bird", r -> r[1].equals(q.get("birdid"))), EWheelApiStub::bird);
            case "birdByType": return first(find("bird", r -> r[2].equals(q.get("birdtype"))), EWheelApiStub::bird);
            case "attributeList": return json(find("attribute", r -> true), EWheelApiStub::attribute);
            case "attributeByID": return first(find("attribute", r -> r[1].equals(q.get("attributeid"))), EWheelApiStub::attribute);
            case "attributeByName": return first(find("attribute", r -> r[2].equals(q.get("attributename"))), EWheelApiStub::attribute);
            case "attributeByBird":
                return json(find("attribute", a -> !data(q, r -> r[4].equals(a[1])).isEmpty()), EWheelApiStub::attribute);
            case "age":
                return first(find("age", r -> r[1].equals(q.get("age"))), r -> map("AgeID", r[1], "Age", r[2]));
            case "selectvalue": return first(data(q, null), r -> map("statvalue", Double.parseDouble(r[7])));
            case "selectvaluelabel": return first(data(q, null), r -> map("statvaluelabel", r[6]));
            case "birdDataStat": case "birdDataStatRange": return json(data(q, null), EWheelApiStub::birdData);
            case "weekdata":
                return json(data(q, null), r -> map("LabelValue", r[6], "AttributeName", attributeOf(r)[2], "AttributeNote", attributeOf(r)[3]));
            default: return "{\"error\":\"unknown method " + escape(method) + "\"}";
        }
    }

    /** The data rows for the query's bird, type, and age, attribute and age range where it gives them. */
    static List<String[]> data(Map<String, String> q, Predicate<String[]> also) {
        return find("data", r -> r[2].equals(q.get("birdid")) && r[5].equals(q.get("ppltype"))
                && (!q.containsKey("ageid") || r[3].equals(q.get("ageid")))
                && (!q.containsKey("attributeid") || r[4].equals(q.get("attributeid")))
                && (!q.containsKey("startage") || Integer.parseInt(ageOf(r)) >= Integer.parseInt(q.get("startage")))
                && (!q.containsKey("endage") || Integer.parseInt(ageOf(r)) <= Integer.parseInt(q.get("endage")))
                && (also == null || also.test(r)));
    }

    static List<String[]> find(String table, Predicate<String[]> keep) {
        List<String[]> rows = new ArrayList<>();
        for (String[] r : tables.getOrDefault(table, new ArrayList<>())) if (keep.test(r)) rows.add(r);
        return rows;
    }

    static String ageOf(String[] data) { return find("age", a -> a[1].equals(data[3])).get(0)[2]; }
    static String[] attributeOf(String[] data) { return find("attribute", a -> a[1].equals(data[4])).get(0); }

    static Map<String, Object> bird(String[] r) { return map("BirdID", Integer.parseInt(r[1]), "BirdType", r[2]); }
    static Map<String, Object> attribute(String[] r) {
        return map("AttributeID", Integer.parseInt(r[1]), "AttributeName", r[2], "AttributeNote", r[3]);
    }
    static Map<String, Object> birdData(String[] r) {
        String[] attribute = attributeOf(r);
        return map("BirdDataID", Integer.parseInt(r[1]), "BirdID", Integer.parseInt(r[2]), "AgeID", Integer.parseInt(r[3]),
                "AttributeID", Integer.parseInt(r[4]), "LabelValue", r[6], "PPLType", r[5], "Value", Double.parseDouble(r[7]),
                "Age", Integer.parseInt(ageOf(r)), "BirdType", find("bird", b -> b[1].equals(r[2])).get(0)[2],
                "AttributeName", attribute[2], "AttributeNote", attribute[3]);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    interface Row { Map<String, Object> of(String[] r); }

    static String first(List<String[]> rows, Row row) { return rows.isEmpty() ? "{}" : object(row.of(rows.get(0))); }

    static String json(List<String[]> rows, Row row) {
        List<String> objects = new ArrayList<>();
        for (String[] r : rows) objects.add(object(row.of(r)));
        return "[" + String.join(",", objects) + "]";
    }

    static String object(Map<String, Object> m) {
        List<String> fields = new ArrayList<>();
        m.forEach((k, v) -> fields.add("\"" + k + "\":" + (v instanceof Number ? v.toString() : "\"" + escape(v.toString()) + "\"")));
        return "{" + String.join(",", fields) + "}";
    }

    static String escape(String s) { return s.replace("\\", "\\\\").replace("\"", "\\\""); }
}
