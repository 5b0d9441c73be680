/* Stand-in for the remote AI image service, which cannot be had here: a small HTTP server on this machine. */
package aiservice;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import effect.AiImageClient;
import util.PrefsUtils;

/**
 * Stand-in for the remote AI image service: a small HTTP server on this machine that answers as
 * the service does (see effect.AiImageClient). POST /generate with {"prompt", "images"} makes the
 * result from the photos, side by side when there are two, tinted half-way towards a colour chosen
 * from the prompt text; it is stored and its address returned as {"url"}, where GET fetches it. A
 * request without a readable photo is refused as an image failure, one without a prompt or to
 * another path as a plain failure. start() runs it once and points the app's setting at it.
 */
public final class AiImageServiceStandIn {
    private static final Map<String, byte[]> results = new ConcurrentHashMap<>();
    private static String address;

    private AiImageServiceStandIn() {
    }

    public static synchronized String start(Context context) throws Exception {
        if (address == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", AiImageServiceStandIn::handle);
            // Started from a daemon thread, the server's own thread is a daemon too and does not
            // keep the JVM alive.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            address = "http://localhost:" + server.getAddress().getPort();
        }
        PrefsUtils.putString(context, AiImageClient.PREFS_FILE, AiImageClient.KEY_ADDRESS, address);
        return address;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (InputStream in = exchange.getRequestBody()) {
            if ("POST".equals(exchange.getRequestMethod()) && path.equals("/generate")) {
                generate(exchange, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } else if (results.containsKey(path)) {
                send(exchange, 200, "image/png", results.get(path));
            } else {
                fail(exchange, 404, "request", "Not found: " + path);
            }
        } catch (JSONException e) {
            fail(exchange, 400, "request", "The request is not valid JSON.");
        }
        exchange.close();
    }

    private static void generate(HttpExchange exchange, String body) throws IOException, JSONException {
        JSONObject request = new JSONObject(body);
        String prompt = request.optString("prompt");
        JSONArray images = request.optJSONArray("images");
        List<BufferedImage> photos = new ArrayList<>();
        for (int i = 0; images != null && i < images.length(); i++) {
            BufferedImage photo = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(images.getString(i))));
            if (photo == null) {
                fail(exchange, 400, "image", "Photo " + (i + 1) + " cannot be read.");
                return;
            }
            photos.add(photo);
        }
        if (photos.isEmpty()) {
            fail(exchange, 400, "image", "The request holds no photo.");
            return;
        }
        if (prompt.isEmpty()) {
            fail(exchange, 400, "request", "The request holds no prompt.");
            return;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(render(prompt, photos), "png", png);
        String resultPath = "/results/" + results.size() + ".png";
        results.put(resultPath, png.toByteArray());
        String json = new JSONObject().put("url", address + resultPath).toString();
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static BufferedImage render(String prompt, List<BufferedImage> photos) {
        int width = 0;
        int height = 0;
        for (BufferedImage photo : photos) {
            width += photo.getWidth();
            height = Math.max(height, photo.getHeight());
        }
        BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = result.createGraphics();
        int x = 0;
        for (BufferedImage photo : photos) {
            graphics.drawImage(photo, x, 0, null);
            x += photo.getWidth();
        }
        graphics.dispose();
        Color tint = Color.getHSBColor((prompt.hashCode() & 0xffff) / 65536f, 0.8f, 1f);
        for (int py = 0; py < height; py++) {
            for (int px = 0; px < width; px++) {
                Color c = new Color(result.getRGB(px, py));
                result.setRGB(px, py, new Color((c.getRed() + tint.getRed()) / 2,
                        (c.getGreen() + tint.getGreen()) / 2, (c.getBlue() + tint.getBlue()) / 2).getRGB());
            }
        }
        return result;
    }

    private static void fail(HttpExchange exchange, int code, String type, String message) throws IOException {
        try {
            JSONObject error = new JSONObject().put("type", type).put("message", message);
            byte[] json = new JSONObject().put("error", error).toString().getBytes(StandardCharsets.UTF_8);
            send(exchange, code, "application/json", json);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
