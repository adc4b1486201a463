// Stand-in for the transformation server (the maker's backend, an image renderer), run on this
// machine. POST /transform?filter=NAME[&latent_name=L] with a JPEG body: it keeps the sent picture
// under a new latent name and answers the transformed picture (JPEG) with that name in the
// Latent-Name header. With an empty body it transforms the picture kept under latent_name.
// Unknown filters and latent names get 400 and 404.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class TransformServer {
    private final HttpServer server;
    private final Map<String, BufferedImage> latents = new ConcurrentHashMap<>();
    public volatile int requests;
    public volatile Map<String, String> lastQuery;

    public TransformServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/transform", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests++;
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        lastQuery = query;
        byte[] body = exchange.getRequestBody().readAllBytes();
        BufferedImage picture = body.length > 0 ? ImageIO.read(new ByteArrayInputStream(body)) : null;
        String latentName = query.get("latent_name");
        if (picture != null) {
            latentName = UUID.randomUUID().toString();
            latents.put(latentName, picture);
        } else if (latentName != null) {
            picture = latents.get(latentName);
        }
        BufferedImage result = picture == null ? null : transform(query.get("filter"), picture);
        if (result == null) {
            exchange.sendResponseHeaders(picture == null ? 404 : 400, -1);
            exchange.close();
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(result, "jpg", out);
        exchange.getResponseHeaders().add("Latent-Name", latentName);
        exchange.getResponseHeaders().add("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, out.size());
        exchange.getResponseBody().write(out.toByteArray());
        exchange.close();
    }

    static BufferedImage transform(String filter, BufferedImage in) {
        int w = in.getWidth(), h = in.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb;
                switch (filter == null ? "" : filter) {
                    case "anime_mbx": // flat colours: 4 levels a channel
                        rgb = map(in.getRGB(x, y), c -> Math.min(255, c / 64 * 85));
                        break;
                    case "toonify_mbx": // flat colours with black outlines
                        rgb = edge(in, x, y) > 48 ? 0 : map(in.getRGB(x, y), c -> c / 128 * 255);
                        break;
                    case "pencil_mbx": // dark strokes on white paper
                        int g = 255 - Math.min(255, edge(in, x, y) * 3);
                        rgb = g << 16 | g << 8 | g;
                        break;
                    case "fat": // the middle widened: sample nearer the vertical centre line
                        double d = (x - w / 2.0) / (w / 2.0);
                        rgb = in.getRGB((int) Math.round(w / 2.0 + d * Math.abs(d) * (w / 2.0 - 1)), y);
                        break;
                    default:
                        return null;
                }
                out.setRGB(x, y, rgb);
            }
        }
        return out;
    }

    private static int map(int rgb, java.util.function.IntUnaryOperator f) {
        return f.applyAsInt(rgb >> 16 & 255) << 16 | f.applyAsInt(rgb >> 8 & 255) << 8 | f.applyAsInt(rgb & 255);
    }

    private static int luma(BufferedImage in, int x, int y) {
        int rgb = in.getRGB(Math.min(x, in.getWidth() - 1), Math.min(y, in.getHeight() - 1));
        return ((rgb >> 16 & 255) * 3 + (rgb >> 8 & 255) * 6 + (rgb & 255)) / 10;
    }

    private static int edge(BufferedImage in, int x, int y) {
        return Math.abs(luma(in, x + 1, y) - luma(in, x, y)) + Math.abs(luma(in, x, y + 1) - luma(in, x, y));
    }
}
