// Stand-in for the gallery API server, which can't be had: a small HTTP server whose answers are
// computed from a data folder of category folders holding images. Each image's name starts with its
// date (yyyy-MM-dd), so "latest" lists the newest first. Image URLs are built from the request's host.
//   GET /api/gallery/             {"allcategories":[{"title","totimage","id"}]}
//   GET /api/gallery/latest       {"latest_images":[{"id","img_url","thumb_url"}]}
//   GET /api/gallery/detail/<id>/ {"images":[...]} of that category
//   GET /images/<category>/<file> the image itself
// Run alone: java stubs/gallery/GalleryServer.java PORT [DATA_FOLDER]
package gallery;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class GalleryServer {
    private final HttpServer server;
    private final File data;

    public GalleryServer(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 1 ? args[1] : "stubs/gallery/data");
        GalleryServer server = new GalleryServer(data, Integer.parseInt(args[0]));
        System.out.println("Gallery server on 127.0.0.1:" + server.port() + " serving " + data);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
        File[] categories = sorted(data.listFiles(File::isDirectory));
        if (path.equals("/api/gallery/")) {
            List<String> rows = new ArrayList<>();
            for (File category : categories) {
                rows.add("{\"title\":" + quote(category.getName()) + ",\"totimage\":\"" + images(category).length
                        + "\",\"id\":" + quote(category.getName()) + "}");
            }
            send(exchange, 200, "application/json", json("allcategories", rows));
        } else if (path.equals("/api/gallery/latest")) {
            List<File> all = new ArrayList<>();
            for (File category : categories) {
                all.addAll(Arrays.asList(images(category)));
            }
            all.sort(Comparator.comparing(File::getName).reversed());
            send(exchange, 200, "application/json", json("latest_images", rows(all, base)));
        } else if (path.matches("/api/gallery/detail/[^/]+/") && new File(data, path.split("/")[4]).isDirectory()) {
            File category = new File(data, path.split("/")[4]);
            send(exchange, 200, "application/json", json("images", rows(Arrays.asList(images(category)), base)));
        } else if (path.startsWith("/images/") && !path.contains("..") && new File(data, path.substring(8)).isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(new File(data, path.substring(8)).toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static File[] sorted(File[] files) {
        File[] list = files == null ? new File[0] : files;
        Arrays.sort(list);
        return list;
    }

    private static File[] images(File category) {
        return sorted(category.listFiles(File::isFile));
    }

    private static List<String> rows(List<File> images, String base) {
        List<String> rows = new ArrayList<>();
        for (File image : images) {
            String category = image.getParentFile().getName();
            String url = base + category + "/" + image.getName();
            rows.add("{\"id\":" + quote(category + "-" + image.getName().replaceFirst("\\.[^.]*$", ""))
                    + ",\"img_url\":" + quote(url) + ",\"thumb_url\":" + quote(url) + "}");
        }
        return rows;
    }

    private static byte[] json(String key, List<String> rows) {
        return ("{" + quote(key) + ":[" + String.join(",", rows) + "]}").getBytes(StandardCharsets.UTF_8);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
