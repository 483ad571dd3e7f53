/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on a loopback port.
 * It serves the links and programs lists from links.json and programs.json in its data folder
 * ("{base}" in them becomes this server's own address), files from files/ (the HLS playlist and
 * the thumbnails the links point at), and the device-token update, which records each device and
 * answers from its records. Run: java stubs/backend/Backend.java [port] [data folder]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    public final HttpServer server;
    public final Path dir;
    public final String base;
    /** Every request line seen, as "METHOD /path?query". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The devices recorded by the token update, by deviceID. */
    public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();

    public Backend(int port, Path dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        try {
            if (path.equals("/links/views/lookups")) {
                send(exchange, 200, "application/json", data("links.json"));
            } else if (path.equals("/test/views/programs")) {
                send(exchange, 200, "application/json", data("programs.json"));
            } else if (path.equals("/default/update-device-token") && exchange.getRequestMethod().equals("POST")) {
                updateDeviceToken(exchange);
            } else if (path.startsWith("/files/") && !path.contains("..")) {
                byte[] file = Files.readAllBytes(dir.resolve(path.substring(1)));
                String type = path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : path.endsWith(".png") ? "image/png" : "application/octet-stream";
                send(exchange, 200, type, file);
            } else {
                send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (java.nio.file.NoSuchFileException e) {
            send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] data(String name) throws IOException {
        String text = new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
        return text.replace("{base}", base).getBytes(StandardCharsets.UTF_8);
    }

    // Records the device under its deviceID and answers with the record, the links and the stream links.
    private void updateDeviceToken(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String id = form.get("deviceID");
        if (id == null || id.isEmpty() || form.get("deviceToken") == null) {
            send(exchange, 400, "text/plain", "deviceID and deviceToken are required".getBytes(StandardCharsets.UTF_8));
            return;
        }
        boolean known = devices.containsKey(id);
        devices.put(id, form);

        String links = new String(data("links.json"), StandardCharsets.UTF_8);
        List<String> streaming = new ArrayList<>();
        Matcher link = Pattern.compile("\\{[^{}]*\\}").matcher(links);
        while (link.find()) {
            if (link.group().matches("(?s).*\"node_title\"\\s*:\\s*\"[^\"]*stream[^\"]*\".*")) {
                streaming.add(link.group());
            }
        }
        StringBuilder device = new StringBuilder("{");
        for (Map.Entry<String, String> field : devices.get(id).entrySet()) {
            device.append(device.length() > 1 ? "," : "").append(quote(field.getKey())).append(':').append(quote(field.getValue()));
        }
        String json = "{\"message\":" + quote((known ? "Token updated for " : "Device registered: ") + id)
                + ",\"device\":" + device + "}"
                + ",\"links\":" + links.trim()
                + ",\"streaming\":[" + String.join(",", streaming) + "]}";
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format(java.util.Locale.ROOT, "\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        Backend backend = new Backend(port, dir);
        System.out.println("Backend serving " + dir + " at " + backend.base);
    }
}
