/*
 * Stand-in for the ad server (an ad service, not rebuilt here): a plain JDK-only HTTP server that
 * answers the SDK's requests from ads.tsv and ad.png beside it. Run it from the project root:
 *   java stubs/adserver/adserver/AdServer.java 8080
 * and start the app's JVM with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8080, so that the hosts
 * written in the SDK reach it. It prints every request it takes.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdServer {
    private static final Path DIR = Path.of("stubs", "adserver");
    private static final String[] REPORTS = {"adShow", "adClick", "openApp", "closeApp", "adDownload"};
    /** Each request taken: its path and raw query. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> ads = new ArrayList<>();
    private final HttpServer server;

    public static void main(String[] args) throws IOException {
        System.out.println("ad server stand-in on port " + start(Integer.parseInt(args[0])).port());
    }

    public static AdServer start(int port) throws IOException {
        return new AdServer(port);
    }

    private AdServer(int port) throws IOException {
        List<String> lines = Files.readAllLines(DIR.resolve("ads.tsv"));
        String[] columns = lines.get(0).split("\t");
        for (String line : lines.subList(1, lines.size())) {
            Map<String, String> ad = new HashMap<>();
            String[] values = line.split("\t");
            for (int i = 0; i < columns.length; i++) {
                ad.put(columns[i], values[i]);
            }
            ads.add(ad);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        String action = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        requests.add(path + "?" + uri.getRawQuery());
        System.out.println(path + " action=" + action + " ad_app_id=" + query.get("ad_app_id") + " ad_format=" + query.get("ad_format"));

        String type = "application/json; charset=UTF-8";
        byte[] body;
        if (path.startsWith("/img/")) {
            type = "image/png";
            body = Files.readAllBytes(DIR.resolve("ad.png"));
        } else if (path.equals("/adapi/init")) {
            List<String> monitors = new ArrayList<>();
            for (String report : REPORTS) {
                monitors.add("{\"action\":\"" + report.toLowerCase() + "\",\"url\":\"http://"
                        + exchange.getRequestHeaders().getFirst("Host") + "/report/" + report + "\"}");
            }
            body = ("{\"body\":[" + String.join(",", monitors) + "]}").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/advertising/adFlush")) {
            body = flush(query).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/report/")) {
            body = "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Requested ids it doesn't hold are expired, those it holds unexpired; its other ads of the format are new. */
    private String flush(Map<String, String> query) {
        List<String> asked = query.containsKey("ad_app_id") ? Arrays.asList(query.get("ad_app_id").split("_")) : List.of();
        List<String> held = new ArrayList<>(), expired = new ArrayList<>(), fresh = new ArrayList<>();
        for (String id : asked) {
            (ads.stream().anyMatch(ad -> ad.get("ad_app_id").equals(id)) ? held : expired).add(id);
        }
        for (Map<String, String> ad : ads) {
            if (ad.get("ad_format").equals(query.get("ad_format")) && !asked.contains(ad.get("ad_app_id"))) {
                List<String> fields = new ArrayList<>();
                ad.forEach((k, v) -> fields.add("\"" + k + "\":\"" + v + "\""));
                fresh.add("{" + String.join(",", fields) + "}");
            }
        }
        return "{\"body\":{\"expired_id\":[" + String.join(",", expired) + "],\"unexpired_id\":["
                + String.join(",", held) + "],\"flush_ad\":[" + String.join(",", fresh) + "]}}";
    }
}
