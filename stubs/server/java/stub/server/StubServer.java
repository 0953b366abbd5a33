// Stand-in for the app's server: a small HTTP server (JDK com.sun.net.httpserver, Gson, ZXing core)
// answering the paths the app calls. The app's URLs reach it through the JVM's HTTP proxy settings,
// so requests arrive in proxy form and are routed on their path. Data lives in memory; pictures in
// a temp folder; templates, packages and texts come from the data folder (system property
// server.data, default stubs/server/data).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {

    /** Host of the picture URLs the server hands out (any of the app's hosts reaches this server). */
    private static final String SERVICE = "http://www.service.example/fuzhu_web/";
    private static final String DEFAULT_TEMPLATE = "默认模板";
    /** Size of the plain white default template and of each QR code drawn. */
    private static final int WIDTH = 400, HEIGHT = 560, QR_SIZE = 200;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final HttpServer http;
    private final Path data;
    private final Path pictures;

    private volatile int editiongg;
    private volatile int newestVersion;
    private volatile String newestAddress;

    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Code> codes = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final List<Map<String, String>> orders = new ArrayList<>();
    private int lastUserId, lastCodeId, lastUploadId;

    /** Also the "user" of the login and user-information replies, all but the openid. */
    private static final class User {
        int id, appid, vip, channelid;
        String userTelephone, equipment, zcTime, userNumber;
        transient String openid;
        long vipEndTime;
    }

    private static final class Code {
        int id, userid, days;
        String address, content;
        Path file;
        Date start;
    }

    private static final class Template {
        int type, ewmX, ewmY;
        String name, file;
    }

    private static final class Upload {
        String fileName;
        byte[] bytes;
    }

    private StubServer(int port) throws IOException {
        data = Paths.get(System.getProperty("server.data", "stubs/server/data"));
        pictures = Files.createTempDirectory("stub-server-pictures");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void setEditiongg(int editiongg) {
        this.editiongg = editiongg;
    }

    public void setNewestVersion(int versionCode, String address) {
        newestVersion = versionCode;
        newestAddress = address;
    }

    /** Form fields of every request so far to that path ("qrcode/record.action"); uploads give their file name. */
    public synchronized List<Map<String, String>> received(String path) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> fields : received.getOrDefault(key(path), new ArrayList<>())) {
            list.add(new LinkedHashMap<>(fields));
        }
        return list;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.getInteger("server.port", 8080));
        server.setEditiongg(Integer.getInteger("editiongg", 0));
        server.setNewestVersion(Integer.getInteger("newest.version", 0), System.getProperty("newest.address"));
        System.out.println("listening on port " + server.port());
    }

    // ---- requests

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> fields = new LinkedHashMap<>();
            Map<String, Upload> uploads = new LinkedHashMap<>();
            readFields(exchange, fields, uploads);
            Object reply;
            synchronized (this) {
                Map<String, String> seen = new LinkedHashMap<>(fields);
                uploads.forEach((name, upload) -> seen.put(name, upload.fileName));
                received.computeIfAbsent(key(path), k -> new ArrayList<>()).add(seen);
                reply = answer(key(path), fields, uploads);
            }
            if (reply != null) {
                send(exchange, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(UTF_8));
            } else {
                serveFile(exchange, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The JSON reply for an API path, or null for a file path. */
    private Object answer(String key, Map<String, String> f, Map<String, Upload> uploads) throws Exception {
        Map<String, Object> r = new LinkedHashMap<>();
        switch (key) {
            case "app/openAd.action":
                r.put("code", 1);
                r.put("editiongg", editiongg);
                return r;
            case "app/getApk.action":
                if (newestVersion > number(f.get("editionNumber"), 0)) {
                    r.put("code", 2);
                    r.put("address", newestAddress);
                } else {
                    r.put("code", 1);
                }
                return r;
            case "user/getCode.action": {
                String phone = f.getOrDefault("phoneNumber", "");
                if (!phone.matches("\\d{11}")) {
                    r.put("result", "fail");
                    return r;
                }
                int code = 100000 + random.nextInt(900000);
                // The code only goes to the server's standard output, so the number the app
                // expects to arrive by text message must be read from the console; no message is
                // sent to the phone.
                System.out.println("SMS to " + phone + ": " + code);
                r.put("result", "success");
                r.put("templateParam", code);
                return r;
            }
            case "user/login.action":
            case "user/vxLogin.action": {
                boolean vx = key.equals("user/vxLogin.action");
                User user = null;
                for (User u : users) {
                    boolean same = vx ? String.valueOf(f.get("openid")).equals(u.openid)
                            : u.openid == null && String.valueOf(f.get("userTelephone")).equals(u.userTelephone);
                    if (same) user = u;
                }
                if (user == null) {
                    user = new User();
                    user.id = ++lastUserId;
                    user.appid = number(f.get("appid"), 0);
                    user.channelid = number(f.get("channelid"), 0);
                    user.equipment = f.getOrDefault("equipment", "");
                    // A WeChat user has no phone: the nickname takes its place.
                    user.userTelephone = vx ? f.getOrDefault("nickname", "") : f.getOrDefault("userTelephone", "");
                    user.openid = vx ? f.get("openid") : null;
                    user.zcTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    user.userNumber = String.valueOf(100000 + user.id);
                    users.add(user);
                }
                r.put("result", "success");
                r.put("user", user);
                return r;
            }
            case "user/getUserInformation.action": {
                User user = user(f.get("id"));
                if (user == null) {
                    r.put("result", "fail");
                    return r;
                }
                r.put("result", "success");
                r.put("user", user);
                return r;
            }
            case "user/lookVip.action": {
                User user = user(f.get("id"));
                r.put("code", user != null && user.vip == 1 ? 1 : 0);
                return r;
            }
            case "qrcode/normalGeneration.action": {
                String text = f.getOrDefault("txtStr", "");
                if (text.isEmpty()) {
                    r.put("message", "fail");
                    return r;
                }
                r.put("message", "success");
                r.put("rwmdz", makeCode(text, f));
                return r;
            }
            case "image/image.action": {
                Upload upload = uploads.get("upfile");
                if (upload == null) {
                    r.put("message", "fail");
                    return r;
                }
                String name = upload.fileName;
                String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
                String stored = "file" + (++lastUploadId) + ext;
                Files.write(pictures.resolve(stored), upload.bytes);
                r.put("message", "success");
                r.put("rwmdz", makeCode(SERVICE + "upload/" + stored, f));
                return r;
            }
            case "qrcode/record.action": {
                int userid = number(f.get("rwmaUserid"), 0);
                List<Map<String, Object>> datas = new ArrayList<>();
                long now = System.currentTimeMillis();
                for (Code c : codes) {
                    if (c.userid != userid) continue;
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("id", c.id);
                    d.put("rwmaAddress", c.address);
                    d.put("rwmaContent", c.content);
                    d.put("rwmaStartTime", c.start);
                    d.put("rwmaType", c.days == 0 || now < c.start.getTime() + c.days * DAY ? 1 : 0);
                    d.put("booChick", false);
                    datas.add(d);
                }
                // Oldest first (the app reverses the list); page 1 holds the newest `limit` records.
                int limit = number(f.get("limit"), datas.size());
                int to = datas.size() - (number(f.get("page"), 1) - 1) * limit;
                r.put("code", 1);
                r.put("datas", new ArrayList<>(datas.subList(Math.max(0, to - limit), Math.max(0, to))));
                return r;
            }
            case "qrcode/delete.action": {
                int deleted = 0;
                for (String id : f.getOrDefault("idlist", "").split(",")) {
                    if (id.trim().isEmpty()) continue;
                    for (Code c : new ArrayList<>(codes)) {
                        if (c.id == Integer.parseInt(id.trim())) {
                            codes.remove(c);
                            Files.deleteIfExists(c.file);
                            deleted++;
                        }
                    }
                }
                r.put("code", deleted > 0 ? 1 : 0);
                return r;
            }
            case "template/list.action": {
                int type = number(f.get("imageModeType"), 0);
                List<Map<String, Object>> datas = new ArrayList<>();
                for (Template t : templates()) {
                    if (t.type != type) continue;
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("imageModeAddress", SERVICE + "template/" + t.name + ".png");
                    d.put("ewmX", t.ewmX);
                    d.put("ewmY", t.ewmY);
                    datas.add(d);
                }
                int limit = number(f.get("limit"), datas.size());
                int from = (number(f.get("page"), 1) - 1) * limit;
                r.put("result", "success");
                r.put("datas", new ArrayList<>(datas.subList(Math.min(from, datas.size()), Math.min(from + limit, datas.size()))));
                return r;
            }
            case "recharge/packages.action": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String[] p : lines(data.resolve("packages.txt"))) {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("setmealName", p[0]);
                    d.put("sjPrice", Double.parseDouble(p[1]));
                    d.put("ckPrice", Double.parseDouble(p[2]));
                    d.put("setmealDescribe", p[3]);
                    list.add(d);
                }
                r.put("code", 1);
                r.put("data", list);
                return r;
            }
            case "recharge/vxPayment.action":
                // Billing stand-in: the order is only recorded; its page says it is unpaid.
                orders.add(new LinkedHashMap<>(f));
                r.put("code", 1);
                r.put("data", SERVICE + "recharge/order/" + orders.size() + ".html");
                return r;
            case "feedback/insertfeedback.action":
                feedbacks.add(new LinkedHashMap<>(f));
                System.out.println("Feedback from " + f.get("telephone") + " (" + f.get("email") + "): " + f.get("description"));
                r.put("code", 1);
                return r;
            default:
                return null;
        }
    }

    private User user(String id) {
        for (User u : users) {
            if (u.id == number(id, -1)) return u;
        }
        return null;
    }

    /** Draws txt's QR code on the template at (ewmX, ewmY), stores it with a record, returns its URL. */
    private String makeCode(String text, Map<String, String> f) throws Exception {
        String name = f.getOrDefault("bgImgFileName", DEFAULT_TEMPLATE);
        Template template = null;
        for (Template t : templates()) {
            if (t.name.equals(name)) template = t;
        }
        BufferedImage bg = template == null ? null
                : ImageIO.read(data.resolve("templates").resolve(template.file).toFile());
        BufferedImage picture = new BufferedImage(bg == null ? WIDTH : bg.getWidth(),
                bg == null ? HEIGHT : bg.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, picture.getWidth(), picture.getHeight());
        if (bg != null) g.drawImage(bg, 0, 0, null);
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        BufferedImage qr = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                qr.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        g.drawImage(qr, number(f.get("ewmX"), template != null ? template.ewmX : 100),
                number(f.get("ewmY"), template != null ? template.ewmY : 153), null);
        g.dispose();

        Code code = new Code();
        code.id = ++lastCodeId;
        code.userid = number(f.get("rwmaUserid"), 0);
        code.days = number(f.get("rwmDateNumber"), 0);
        code.content = text;
        code.start = new Date();
        code.file = pictures.resolve("code" + code.id + ".png");
        code.address = SERVICE + "upload/" + code.file.getFileName();
        ImageIO.write(picture, "png", code.file.toFile());
        codes.add(code);
        return code.address;
    }

    private List<Template> templates() throws IOException {
        List<Template> list = new ArrayList<>();
        for (String[] p : lines(data.resolve("templates.txt"))) {
            Template t = new Template();
            t.type = Integer.parseInt(p[0]);
            t.name = p[1];
            t.file = p[2];
            t.ewmX = Integer.parseInt(p[3]);
            t.ewmY = Integer.parseInt(p[4]);
            list.add(t);
        }
        return list;
    }

    /** The tab-separated lines of a data file, without blank and '#' lines. */
    private static List<String[]> lines(Path file) throws IOException {
        List<String[]> list = new ArrayList<>();
        for (String line : Files.readAllLines(file, UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) list.add(line.split("\t"));
        }
        return list;
    }

    // ---- files

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        Path file = null;
        if (path.startsWith("/fuzhu_web/upload/")) {
            file = pictures.resolve(name);
        } else if (path.startsWith("/fuzhu_web/template/")) {
            for (Template t : templates()) {
                if ((t.name + ".png").equals(name)) file = data.resolve("templates").resolve(t.file);
            }
        } else if (path.startsWith("/ysxy/")) {
            file = data.resolve("ysxy").resolve(name);
        } else if (path.startsWith("/fuzhu_web/H5/")) {
            file = data.resolve("H5").resolve(name);
        } else if (path.startsWith("/fuzhu_web/recharge/order/")) {
            int n = number(name.replace(".html", ""), 0);
            Map<String, String> order;
            synchronized (this) {
                order = n >= 1 && n <= orders.size() ? orders.get(n - 1) : null;
            }
            if (order != null) {
                String page = "<!-- Stand-in for the app's server: the billing stand-in's order page. -->\n"
                        + "<html><head><meta charset=\"utf-8\"><title>订单 " + n + "</title></head><body>"
                        + "<p>订单 " + n + "：" + order.get("subject") + "，￥" + order.get("total_amount") + "</p>"
                        + "<p>未支付（支付服务的替身，不收款，也不开通会员）</p></body></html>";
                send(exchange, 200, "text/html;charset=UTF-8", page.getBytes(UTF_8));
                return;
            }
        }
        if (file == null || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain;charset=UTF-8", "not found".getBytes(UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".txt") ? "text/plain;charset=UTF-8"
                : name.endsWith(".html") ? "text/html;charset=UTF-8"
                : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- parsing

    /** "/fuzhu_web/qrcode/record.action" → "qrcode/record.action"; "/ysxy/yhxy.txt" → "ysxy/yhxy.txt". */
    private static String key(String path) {
        String k = path.startsWith("/") ? path.substring(1) : path;
        return k.startsWith("fuzhu_web/") ? k.substring("fuzhu_web/".length()) : k;
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Query and body fields: URL-encoded forms, or the parts of a multipart form. */
    private static void readFields(HttpExchange exchange, Map<String, String> fields, Map<String, Upload> uploads)
            throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, fields);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) parseMultipart(new String(body, ISO_8859_1), "--" + m.group(1), fields, uploads);
        } else if (body.length > 0) {
            parseForm(new String(body, UTF_8), fields);
        }
    }

    private static void parseForm(String form, Map<String, String> fields) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** Body read as ISO-8859-1, so each char is one byte. */
    private static void parseMultipart(String body, String delimiter, Map<String, String> fields,
                                       Map<String, Upload> uploads) {
        Pattern namePattern = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
        Pattern filePattern = Pattern.compile("filename=\"([^\"]*)\"");
        int pos = body.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (body.startsWith("--", start)) break;
            start = body.indexOf("\r\n", start) + 2;
            int end = body.indexOf("\r\n" + delimiter, start);
            if (end < 0) break;
            int split = body.indexOf("\r\n\r\n", start);
            String headers = new String(body.substring(start, split).getBytes(ISO_8859_1), UTF_8);
            String content = body.substring(split + 4, end);
            Matcher name = namePattern.matcher(headers);
            Matcher file = filePattern.matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    Upload upload = new Upload();
                    upload.fileName = file.group(1);
                    upload.bytes = content.getBytes(ISO_8859_1);
                    uploads.put(name.group(1), upload);
                } else {
                    fields.put(name.group(1), new String(content.getBytes(ISO_8859_1), UTF_8));
                }
            }
            pos = end + 2;
        }
    }
}
