/*
 * A small replacement for the app's backend server https://backend.example/Api/ (not reachable here):
 * a JDK HttpServer on loopback that serves every path of BaipinApi and ConfigApi, computing its
 * answers from the requests (the members and tokens it issued, the files it stored, the orders made).
 */
package example.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend on 127.0.0.1 with a free port; {@link #start()} points the app at it.
 */
public final class BackendServer {

    /** An order made by Pay/WeChatAppPay ("wechat") or Pay/AliPayAppPay ("alipay"). */
    public record Order(String method, String code, String token, String tradeId) {
    }

    private record Version(int versioncode, String updatecontent, int isforceupdate) {
    }

    /** A failed answer: the message code and text sent with "data": null. */
    private static final class Failure extends RuntimeException {
        final String code;

        Failure(String code, String text) {
            super(text);
            this.code = code;
        }
    }

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String PARTNER_ID = "YOUR_PARTNER_ID";
    private static final String ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";
    private static final Pattern ONE_CLICK = Pattern.compile("OCK\\.(\\d{11})\\.([0-9a-fA-F]+)");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static BackendServer instance;

    private final String base;
    /** "union:", "open:" or "phone:" + id -> member id. */
    private final Map<String, String> members = new ConcurrentHashMap<>();
    /** Issued token -> member id. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Set<String> usedNonces = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger memberIds = new AtomicInteger();
    private volatile Order lastOrder;
    private volatile Version version = new Version(1, "", 0);

    private BackendServer() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Api/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/Api/";
    }

    /** Starts the server once, points "winecomment.api" at it and returns it. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("winecomment.api", instance.base);
        return instance;
    }

    /** What cfg/findNewInfVersionInfo answers; by default the app's own versionCode 1, no update. */
    public void setVersion(int versioncode, String updatecontent, int isforceupdate) {
        version = new Version(versioncode, updatecontent, isforceupdate);
    }

    public int memberCount() {
        return memberIds.get();
    }

    /** The last order made, or null. */
    public Order lastOrder() {
        return lastOrder;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/Api/".length());
        String route = ex.getRequestMethod() + " " + path;
        try {
            if (route.startsWith("GET files/") && files.containsKey(path.substring(6))) {
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, type == null ? "application/octet-stream" : type, files.get(path.substring(6)));
            } else if (route.equals("GET cfg/findNewInfVersionInfo")) {
                version(ex);
            } else {
                JsonElement data = switch (route) {
                    case "POST WeChat/WeChatAuthCode" -> weChatAuthCode(data(ex));
                    case "POST Member/FastRegisterLogin" -> fastRegisterLogin(data(ex));
                    case "POST Member/AliYunOneClickLogin" -> oneClickLogin(data(ex));
                    case "POST Common/UploadFiles" -> uploadFiles(ex, data(ex));
                    case "POST RedWineRecognition/AppImgSearch" -> appImgSearch(data(ex));
                    case "POST Pay/WeChatAppPay" -> weChatPay(ex, data(ex));
                    case "POST Pay/AliPayAppPay" -> aliPay(ex, data(ex));
                    default -> null;
                };
                if (data == null) {
                    sendText(ex, 404, "Not Found");
                } else {
                    answer(ex, "200", "成功", data);
                }
            }
        } catch (Failure f) {
            answer(ex, f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendText(ex, 500, String.valueOf(e));
        }
    }

    private JsonElement weChatAuthCode(JsonObject data) {
        String code = text(data, "code");
        if (code.isEmpty()) {
            throw new Failure("400", "授权码不能为空");
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("openid", "o" + hex("SHA-256", "openid:" + code).substring(0, 27));
        vo.addProperty("unionid", "u" + hex("SHA-256", "unionid:" + code).substring(0, 27));
        return vo;
    }

    private JsonElement fastRegisterLogin(JsonObject data) {
        String unionid = text(data, "unionid");
        String openid = text(data, "openid");
        if (unionid.isEmpty() && openid.isEmpty()) {
            throw new Failure("400", "缺少openid或unionid");
        }
        String member = unionid.isEmpty() ? null : members.get("union:" + unionid);
        if (member == null && !openid.isEmpty()) {
            member = members.get("open:" + openid);
        }
        if (member == null) {
            member = "m" + memberIds.incrementAndGet();
        }
        if (!unionid.isEmpty()) {
            members.putIfAbsent("union:" + unionid, member);
        }
        if (!openid.isEmpty()) {
            members.putIfAbsent("open:" + openid, member);
        }
        return userVo(member);
    }

    private JsonElement oneClickLogin(JsonObject data) {
        Matcher m = ONE_CLICK.matcher(text(data, "accessToken"));
        if (!m.matches()) {
            throw new Failure("400", "一键登录token无效");
        }
        if (!usedNonces.add(m.group(2).toLowerCase())) {
            throw new Failure("400", "一键登录token已使用");
        }
        String member = members.computeIfAbsent("phone:" + m.group(1), k -> "m" + memberIds.incrementAndGet());
        return userVo(member);
    }

    private JsonElement uploadFiles(HttpExchange ex, JsonObject data) {
        member(ex, data);
        JsonArray list = data.has("filelist") && data.get("filelist").isJsonArray()
                ? data.getAsJsonArray("filelist") : new JsonArray();
        if (list.size() == 0) {
            throw new Failure("400", "文件不能为空");
        }
        JsonArray urls = new JsonArray();
        for (JsonElement item : list) {
            JsonObject file = item.getAsJsonObject();
            urls.add(store(text(file, "file"), text(file, "filE_EXTENSION")));
        }
        JsonObject vo = new JsonObject();
        vo.add("urls", urls);
        return vo;
    }

    private JsonElement appImgSearch(JsonObject data) {
        String url = store(text(data, "file"), text(data, "filE_EXTENSION"));
        JsonObject vo = new JsonObject();
        vo.addProperty("h5url", "https://dpweb.example/wine/search?img=" + encode(url));
        return vo;
    }

    /** Signs as WeChat does: the sorted key=value pairs (with "package", answered as packageValue) joined by &. */
    private JsonElement weChatPay(HttpExchange ex, JsonObject data) {
        String prepayid = "wx" + order(ex, data, "wechat");
        Map<String, String> signed = new TreeMap<>();
        signed.put("appid", WECHAT_APP_ID);
        signed.put("partnerid", PARTNER_ID);
        signed.put("prepayid", prepayid);
        signed.put("package", "Sign=WXPay");
        signed.put("noncestr", newId());
        signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject vo = new JsonObject();
        signed.forEach((k, v) -> vo.addProperty(k.equals("package") ? "packageValue" : k, v));
        // WeChat Pay's version 2 signature adds "&key=" and the merchant's API key to the sorted
        // pairs before taking the MD5. Here the pairs alone are hashed, with no key.
        vo.addProperty("sign", hex("MD5", join(signed)).toUpperCase());
        return vo;
    }

    private JsonElement aliPay(HttpExchange ex, JsonObject data) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", order(ex, data, "alipay"));
        biz.addProperty("subject", "订单" + text(data, "code"));
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", ALIPAY_APP_ID);
        params.put("biz_content", encode(biz.toString()));
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        params.put("version", "1.0");
        String unsigned = join(params);
        // In Alipay, sign_type RSA2 means an RSA signature with SHA-256, made with the app's
        // private key and sent Base64-encoded. Here "sign" is just the hex SHA-256 digest of the
        // unsigned string, so no key takes part in it.
        return GSON.toJsonTree(unsigned + "&sign=" + hex("SHA-256", unsigned));
    }

    /** Makes an order for the request's code and member, answering its trade id. */
    private String order(HttpExchange ex, JsonObject data, String method) {
        String token = member(ex, data);
        String code = text(data, "code");
        if (code.isEmpty()) {
            throw new Failure("400", "订单号不能为空");
        }
        String tradeId = newId();
        lastOrder = new Order(method, code, token, tradeId);
        return tradeId;
    }

    private void version(HttpExchange ex) throws IOException {
        if (!("&" + ex.getRequestURI().getRawQuery() + "&").contains("&device=2&")) {
            sendText(ex, 400, "device must be 2");
            return;
        }
        Version v = version;
        JsonObject vo = new JsonObject();
        vo.addProperty("versioncode", v.versioncode());
        vo.addProperty("updatecontent", v.updatecontent());
        vo.addProperty("downloadurl", base + "files/winecomment-" + v.versioncode() + ".apk");
        vo.addProperty("isforceupdate", v.isforceupdate());
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(vo).getBytes(StandardCharsets.UTF_8));
    }

    /** The token of the request (header "token", else the body's "token"), which must be one issued here. */
    private String member(HttpExchange ex, JsonObject data) {
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null) {
            token = text(data, "token");
        }
        if (!tokens.containsKey(token)) {
            throw new Failure("401", "登录失效");
        }
        return token;
    }

    private JsonElement userVo(String member) {
        String token = newId();
        tokens.put(token, member);
        JsonObject vo = new JsonObject();
        vo.addProperty("token", token);
        vo.addProperty("user", true);
        return vo;
    }

    /** Decodes and stores a file under a new name, answering its URL. */
    private String store(String base64, String extension) {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new Failure("400", "文件格式错误");
        }
        if (bytes.length == 0) {
            throw new Failure("400", "文件不能为空");
        }
        String name = newId() + (extension.isEmpty() ? "" : "." + extension);
        files.put(name, bytes);
        return base + "files/" + name;
    }

    /** The body's "data" object. */
    private static JsonObject data(HttpExchange ex) throws IOException {
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject data = new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
            if (data != null) {
                return data;
            }
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            // not JSON, or no object under "data": answered as below
        }
        throw new Failure("400", "请求格式错误");
    }

    /** The member's text, "" when missing or null. */
    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void answer(HttpExchange ex, String code, String text, JsonElement data) throws IOException {
        JsonObject message = new JsonObject();
        message.addProperty("messagE_CODE", code);
        message.addProperty("messagE_TEXT", text);
        JsonObject body = new JsonObject();
        body.add("message", message);
        body.add("data", data);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void sendText(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static String join(Map<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        sorted.forEach((k, v) -> sb.append(sb.length() == 0 ? "" : "&").append(k).append('=').append(v));
        return sb.toString();
    }

    private static String hex(String algorithm, String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
