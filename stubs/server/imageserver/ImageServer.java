/*
 * Stand-in for the app's image server (stubs/, see README): a small HTTP server on 127.0.0.1.
 * POST /imagens  method=categoria&value=<id> or method=busca&value=<term>: the JSON array of images.
 * POST /registro mClick=<event>&mId=<image id>: counts the event for that image.
 * GET  /fotos/<Photo>: the picture file.
 * Its catalogue is catalogo.tsv beside this folder, its pictures fotos/. Alone:
 * java stubs/server/imageserver/ImageServer.java [port]
 */
package imageserver;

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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageServer {

    private static final Path FOLDER = Paths.get("stubs", "server");
    /** Event name of the app -> field of the image list that counts it. */
    private static final Map<String, String> FIELDS = Map.of("app", "cliques", "whats", "cliqueWhats",
            "facebook", "cliqueFacebook", "share", "cliqueShare", "favoritos", "cliqueFavoritos",
            "down", "cliqueDown");
    private static final Map<String, Integer> counts = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static List<String[]> catalogue;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Image server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server once; later calls leave it running. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        catalogue = new ArrayList<>();
        for (String line : Files.readAllLines(FOLDER.resolve("catalogo.tsv"))) {
            if (!line.startsWith("#") && !line.isBlank()) {
                catalogue.add(line.split("\t"));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/imagens", ImageServer::images);
        server.createContext("/registro", ImageServer::register);
        server.createContext("/fotos/", ImageServer::picture);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** How many times event click was registered for image id. */
    public static int count(int id, String click) {
        return counts.getOrDefault(id + "/" + click, 0);
    }

    private static void images(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        String method = form.getOrDefault("method", "");
        String value = form.getOrDefault("value", "").toLowerCase(Locale.ROOT);
        if (!method.equals("categoria") && !method.equals("busca")) {
            send(exchange, 400, "text/plain", "unknown method".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder json = new StringBuilder("[");
        for (String[] image : catalogue) {
            boolean match = method.equals("categoria") ? image[1].equals(value)
                    : image[3].toLowerCase(Locale.ROOT).contains(value)
                    || image[4].toLowerCase(Locale.ROOT).contains(value)
                    || image[5].toLowerCase(Locale.ROOT).contains(value);
            if (!match) {
                continue;
            }
            int id = Integer.parseInt(image[0]);
            String foto = "http://127.0.0.1:" + server.getAddress().getPort() + "/fotos/" + image[6];
            json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(id)
                    .append(",\"cat\":").append(image[1]).append(",\"webSite\":0,\"cliqueSite\":0");
            String[][] texts = {{"nomeCat", image[2]}, {"titulo", image[3]}, {"descricao", image[4]},
                    {"tag", image[5]}, {"Photo", image[6]}, {"foto", foto}, {"urlSite", ""}};
            for (String[] text : texts) {
                json.append(",\"").append(text[0]).append("\":\"").append(text[1].replace("\\", "\\\\")
                        .replace("\"", "\\\"")).append('"');
            }
            for (Map.Entry<String, String> field : FIELDS.entrySet()) {
                json.append(",\"").append(field.getValue()).append("\":").append(count(id, field.getKey()));
            }
            json.append('}');
        }
        send(exchange, 200, "application/json; charset=utf-8", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void register(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        String id = form.getOrDefault("mId", "");
        String click = form.getOrDefault("mClick", "");
        boolean known = catalogue.stream().anyMatch(image -> image[0].equals(id));
        if (!known || !FIELDS.containsKey(click)) {
            send(exchange, 404, "text/plain", "unknown image or event".getBytes(StandardCharsets.UTF_8));
            return;
        }
        counts.merge(id + "/" + click, 1, Integer::sum);
        send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
    }

    private static void picture(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/fotos/".length());
        boolean known = catalogue.stream().anyMatch(image -> image[6].equals(name));
        if (!known) {
            send(exchange, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(FOLDER.resolve("fotos").resolve(name)));
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream outputStream = exchange.getResponseBody()) {
            outputStream.write(body);
        }
    }
}
