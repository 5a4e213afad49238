/*
 * Stand-in for the more-apps SDK maker's server, which cannot be had here: a small working replacement on the
 * JDK's own HTTP server, bound to loopback only. It answers from a catalogue data file (catalogue.tsv beside it):
 *   /Web-services/moreapps.php?PackageName=&DAId=   the catalogue: All_hotlink (the apps other than the asking
 *                                                   package), Accountwise_App (the apps of the asking DAId), tags_record
 *   /Web-services/viewupdate.php?AId=&PackageName=  counts a view of the app
 *   /Web-services/Downloadupdate.php?AId=&PackageName=  counts a download of the app
 *   any other path                                  a placeholder image of one solid shape, its colour from the path
 *                                                   (the catalogue's logos, square, and banners, wide)
 * The counts are kept while it runs and show in the Views and Downloads of its later catalogue answers.
 * Start: java stubs/moreappserver/MoreAppServer.java [port] [data file]   (defaults 8099, stubs/moreappserver/catalogue.tsv)
 */
package moreappserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class MoreAppServer {

    static final String[] APP_FIELDS = {"AId", "AppName", "PackageName", "DAId", "Downloads", "Views", "PromoBanner",
            "Logo", "ShortDiscription", "TId", "PrimaryLogos", "ssbanner"};

    final List<Map<String, String>> apps = new ArrayList<>();
    final List<String[]> tags = new ArrayList<>();
    final Map<String, Integer> views = new ConcurrentHashMap<>();
    final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    HttpServer server;

    // data file: tab-separated lines "app" + the APP_FIELDS, or "tag" + TId + tag_name; '#' starts a comment
    public MoreAppServer(String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            String[] cells = line.split("\t", -1);
            if (cells[0].equals("app")) {
                Map<String, String> app = new HashMap<>();
                for (int i = 0; i < APP_FIELDS.length; i++) {
                    app.put(APP_FIELDS[i], cells[i + 1]);
                }
                apps.add(app);
            } else if (cells[0].equals("tag")) {
                tags.add(new String[]{cells[1], cells[2]});
            }
        }
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public int views(String aId) {
        return views.getOrDefault(aId, 0);
    }

    public int downloads(String aId) {
        return downloads.getOrDefault(aId, 0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.endsWith("/moreapps.php")) {
            reply(exchange, "application/json", catalogue(query.getOrDefault("PackageName", ""), query.getOrDefault("DAId", "")));
        } else if (path.endsWith("/viewupdate.php")) {
            views.merge(query.getOrDefault("AId", ""), 1, Integer::sum);
            reply(exchange, "application/json", "{\"status\":\"1\"}");
        } else if (path.endsWith("/Downloadupdate.php")) {
            downloads.merge(query.getOrDefault("AId", ""), 1, Integer::sum);
            reply(exchange, "application/json", "{\"status\":\"1\"}");
        } else {
            boolean banner = path.contains("/promo/") || path.contains("/ss/");
            BufferedImage placeholder = new BufferedImage(banner ? 320 : 96, banner ? 160 : 96, BufferedImage.TYPE_INT_ARGB);
            Graphics2D shape = placeholder.createGraphics();
            String[] numbers = path.replaceAll("\\D+", " ").trim().split(" ");
            int number = numbers[0].isEmpty() ? 0 : Integer.parseInt(numbers[numbers.length - 1]);
            shape.setColor(Color.getHSBColor(number * 0.618034f + (banner ? 0.5f : 0), 0.55f, 0.8f));
            shape.fillRoundRect(0, 0, placeholder.getWidth(), placeholder.getHeight(), 24, 24);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(placeholder, "png", png);
            reply(exchange, "image/png", png.toByteArray());
        }
    }

    String catalogue(String packageName, String dAId) {
        StringBuilder hot = new StringBuilder(), accountWise = new StringBuilder(), tagRecords = new StringBuilder();
        for (Map<String, String> app : apps) {
            String json = appJson(app);
            if (!app.get("PackageName").equals(packageName)) {
                hot.append(hot.length() == 0 ? "" : ",").append(json);
            }
            if (app.get("DAId").equals(dAId)) {
                accountWise.append(accountWise.length() == 0 ? "" : ",").append(json);
            }
        }
        for (String[] tag : tags) {
            tagRecords.append(tagRecords.length() == 0 ? "" : ",")
                    .append("{\"TId\":").append(quote(tag[0])).append(",\"tag_name\":").append(quote(tag[1])).append("}");
        }
        return "{\"All_hotlink\":[" + hot + "],\"Accountwise_App\":[" + accountWise + "],\"tags_record\":[" + tagRecords + "]}";
    }

    String appJson(Map<String, String> app) {
        StringBuilder json = new StringBuilder("{");
        for (String field : APP_FIELDS) {
            String value = app.get(field);
            if (field.equals("Views")) {
                value = String.valueOf(Integer.parseInt(value) + views(app.get("AId")));
            } else if (field.equals("Downloads")) {
                value = String.valueOf(Integer.parseInt(value) + downloads(app.get("AId")));
            }
            json.append(json.length() == 1 ? "" : ",").append(quote(field)).append(":").append(quote(value));
        }
        return json.append("}").toString();
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    static void reply(HttpExchange exchange, String type, String body) throws IOException {
        reply(exchange, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        String dataFile = args.length > 1 ? args[1] : "stubs/moreappserver/catalogue.tsv";
        port = new MoreAppServer(dataFile).start(port);
        System.out.println("More-apps server stand-in on http://127.0.0.1:" + port + " (catalogue: /Web-services/moreapps.php)");
    }
}
