// Stand-in server (JDK only) for the three outside services the app talks to, on 127.0.0.1:
//  - the app's own backend (BaseDialog.baseUrl(1)): protocol pages by key, feedback posts (kept, and
//    listed back by GET /feedback);
//  - the barcode service (api.jisuapi.com): barcode2/query against the product table products.tsv;
//  - the recognition service (aip.baidubce.com): the OAuth token endpoint and each recognition
//    endpoint of the app's service interface. It checks the token and that the image decodes, and
//    answers in the endpoint's shape. Recognising cars, landmarks or licences is not something any
//    served package does, so the fields it returns are a plain stand-in made from the image's size
//    and kind, not a real recognition.
// Run: java stubs/server/StubServer.java [port]   (the app reaches it with -Dapp.server=http://127.0.0.1:<port>/)
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubServer {
    private final HttpServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<String> feedback = new CopyOnWriteArrayList<>();
    private final Map<String, String[]> products = new LinkedHashMap<>();
    private String[] productColumns = new String[0];

    private StubServer(int port, Path productTable) throws IOException {
        if (Files.exists(productTable)) {
            List<String> lines = Files.readAllLines(productTable, StandardCharsets.UTF_8);
            productColumns = lines.get(0).split("\t", -1);
            for (String line : lines.subList(1, lines.size())) {
                String[] cells = line.split("\t", -1);
                if (cells.length == productColumns.length) products.put(cells[0], cells);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0 = any free port) with the product table beside this file. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, Paths.get("stubs/server/products.tsv"));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address the app's "app.server" setting takes. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The feedback bodies received so far. */
    public List<String> feedback() {
        return Collections.unmodifiableList(feedback);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/protocol/")) {
                protocolPage(ex, path.substring("/protocol/".length()));
            } else if (path.equals("/feedback")) {
                if (ex.getRequestMethod().equals("POST")) {
                    feedback.add(new String(body, StandardCharsets.UTF_8));
                    send(ex, 200, "{\"code\":200,\"msg\":\"提交成功\"}");
                } else {
                    send(ex, 200, "[" + String.join(",", feedback) + "]");
                }
            } else if (path.equals("/barcode2/query")) {
                // No appkey is checked here, while the barcode service refuses any request without
                // a valid one.
                barcode(ex, query.get("barcode"));
            } else if (path.equals("/oauth/2.0/token")) {
                token(ex, query);
            } else if (path.startsWith("/rest/2.0/")) {
                Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
                recognize(ex, path.substring("/rest/2.0/".length()), query.get("access_token"), form);
            } else {
                send(ex, 404, "{\"error\":\"not found\"}");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "{\"error\":\"" + e.getMessage() + "\"}");
        }
    }

    private void protocolPage(HttpExchange ex, String key) throws IOException {
        String title;
        switch (key) {
            case "privacy_agreement": title = "隐私政策"; break;
            case "user_agreement": title = "用户服务协议"; break;
            default: send(ex, 404, "<html><body>页面不存在</body></html>", "text/html"); return;
        }
        send(ex, 200, "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>本页面由替身服务器提供。</p></body></html>", "text/html");
    }

    private void barcode(HttpExchange ex, String code) throws IOException {
        if (code == null || code.isEmpty()) {
            send(ex, 200, "{\"status\":201,\"msg\":\"条码为空\",\"result\":null}");
            return;
        }
        String[] row = products.get(code);
        if (row == null) {
            send(ex, 200, "{\"status\":202,\"msg\":\"条码不存在\",\"result\":null}");
            return;
        }
        StringBuilder result = new StringBuilder("{");
        for (int i = 0; i < productColumns.length; i++) {
            if (i > 0) result.append(',');
            result.append(json(productColumns[i])).append(':').append(json(row[i]));
        }
        send(ex, 200, "{\"status\":0,\"msg\":\"ok\",\"result\":" + result + "}}");
    }

    private void token(HttpExchange ex, Map<String, String> query) throws IOException {
        // Any non-blank client id and secret get a token here; Baidu's endpoint issues one only
        // for a registered key pair.
        if (!"client_credentials".equals(query.get("grant_type")) || isBlank(query.get("client_id"))
                || isBlank(query.get("client_secret"))) {
            send(ex, 401, "{\"error\":\"invalid_client\",\"error_description\":\"unknown client id\"}");
            return;
        }
        String token = "24." + UUID.randomUUID().toString().replace("-", "");
        // Tokens stay valid until the server stops, whatever expires_in says, while Baidu's tokens
        // expire.
        tokens.add(token);
        send(ex, 200, "{\"access_token\":\"" + token + "\",\"expires_in\":2592000}");
    }

    private void recognize(HttpExchange ex, String endpoint, String token, Map<String, String> form) throws IOException {
        if (token == null || !tokens.contains(token)) {
            send(ex, 200, "{\"error_code\":110,\"error_msg\":\"Access token invalid or no longer valid\"}");
            return;
        }
        Image image = Image.decode(form.get("image"));
        if (image == null) {
            send(ex, 200, "{\"error_code\":216201,\"error_msg\":\"image format error\"}");
            return;
        }
        String id = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()) % 10_000_000_000L);
        String size = image.width + "x" + image.height;
        String loc = "{\"left\":0,\"top\":0,\"width\":" + image.width + ",\"height\":" + image.height + "}";
        String word = "{\"words\":\"%s\",\"location\":" + loc + "}";
        boolean baike = "1".equals(form.get("baike_num"));
        String baikeInfo = baike ? ",\"baike_info\":{\"baike_url\":\"\",\"description\":\"" + image.kind + " 图片，" + size + "\",\"image_url\":\"\"}" : "";
        String answer;
        switch (endpoint) {
            case "image-classify/v1/landmark":
                answer = "{\"log_id\":" + id + ",\"result\":{\"landmark\":\"地标(" + image.kind + " " + size + ")\"}}";
                break;
            case "image-classify/v1/car":
                answer = "{\"log_id\":" + id + ",\"color_result\":\"颜色未知\",\"location_result\":" + loc
                        + ",\"result\":[{\"name\":\"车型(" + size + ")\",\"score\":0.5,\"year\":\"无年份信息\""
                        + ",\"baike_info\":{\"baike_url\":\"\",\"description\":\"" + image.height + "\"}}]}";
                break;
            case "ocr/v1/vehicle_certificate":
                answer = "{\"log_id\":" + id + ",\"words_result\":{\"CertificationNo\":\"WZ" + image.width + image.height
                        + "\",\"Manufacturer\":\"制造企业(" + image.kind + ")\",\"CarName\":\"车辆(" + size + ")\"}}";
                break;
            case "ocr/v1/business_license":
                answer = "{\"log_id\":" + id + ",\"words_result\":{\"单位名称\":" + String.format(word, "单位(" + size + ")")
                        + ",\"社会信用代码\":" + String.format(word, "91" + image.width + image.height)
                        + ",\"类型\":" + String.format(word, image.kind) + "}}";
                break;
            case "ocr/v1/seal":
                answer = "{\"log_id\":" + id + ",\"result_num\":1,\"result\":[{\"type\":\"circle\",\"location\":" + loc
                        + ",\"major\":{\"words\":\"印章(" + size + ")\",\"probability\":0.5},\"minor\":[]}]}";
                break;
            case "ocr/v1/general_basic":
                answer = "{\"log_id\":" + id + ",\"words_result_num\":1,\"words_result\":[" + String.format(word, image.kind + " " + size) + "]}";
                break;
            case "image-classify/v1/classify/ingredient":
            case "image-classify/v2/dish":
                answer = "{\"log_id\":" + id + ",\"result_num\":1,\"result\":[{\"name\":\"" + image.kind + "(" + size
                        + ")\",\"calorie\":\"0\",\"has_calorie\":false,\"probability\":\"0.5\"" + baikeInfo + "}]}";
                break;
            case "image-classify/v1/animal":
                answer = "{\"log_id\":\"" + id + "\",\"result\":[{\"name\":\"" + image.kind + "(" + size + ")\",\"score\":\"0.5\"" + baikeInfo + "}]}";
                break;
            default:
                send(ex, 200, "{\"error_code\":3,\"error_msg\":\"Unsupported openapi method\"}");
                return;
        }
        send(ex, 200, answer);
    }

    /** The kind and size an image's header gives: JPEG, PNG or BMP. */
    private static final class Image {
        final String kind;
        final int width;
        final int height;

        Image(String kind, int width, int height) {
            this.kind = kind;
            this.width = width;
            this.height = height;
        }

        static Image decode(String base64) {
            if (isBlank(base64)) return null;
            byte[] b;
            try {
                b = Base64.getDecoder().decode(base64);
            } catch (IllegalArgumentException e) {
                return null;
            }
            if (b.length > 24 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
                return new Image("PNG", be32(b, 16), be32(b, 20));
            }
            if (b.length > 26 && b[0] == 'B' && b[1] == 'M') {
                return new Image("BMP", le32(b, 18), Math.abs(le32(b, 22)));
            }
            if (b.length > 4 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) {
                ByteArrayInputStream in = new ByteArrayInputStream(b, 2, b.length - 2);
                while (in.available() > 4) {
                    if (in.read() != 0xFF) continue;
                    int marker = in.read();
                    int len = (in.read() << 8) | in.read();
                    if (marker >= 0xC0 && marker <= 0xC3) {
                        in.read();
                        int h = (in.read() << 8) | in.read();
                        int w = (in.read() << 8) | in.read();
                        return new Image("JPEG", w, h);
                    }
                    in.skip(len - 2);
                }
            }
            return null;
        }
    }

    private static int be32(byte[] b, int i) {
        return ((b[i] & 0xff) << 24) | ((b[i + 1] & 0xff) << 16) | ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
    }

    private static int le32(byte[] b, int i) {
        return (b[i] & 0xff) | ((b[i + 1] & 0xff) << 8) | ((b[i + 2] & 0xff) << 16) | ((b[i + 3] & 0xff) << 24);
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String json(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\');
            sb.append(c);
        }
        return sb.append('"').toString();
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        send(ex, status, body, "application/json");
    }

    private static void send(HttpExchange ex, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in server on " + s.url());
        Thread.currentThread().join();
    }
}
