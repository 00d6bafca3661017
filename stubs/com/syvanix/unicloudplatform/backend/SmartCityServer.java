// Stand-in for the smart-city backend (POST smartcity/...), which can't be had: one JDK HTTP server with
// in-memory state, answering only the endpoints the app reaches, plus GET file/<id> and GET download/<name>.
package com.syvanix.unicloudplatform.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvelor.platform.base_component.utils.MD5Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 智慧城市后台的替身。回复一律是 HTTP 200 的 {"retCode","retMsg","result"}："200" 成功，
 * "208" 未登录（请求头 X-token 缺少或未知），"500" 请求被拒绝（retMsg 说明原因）。
 * 我的应用、第三方应用地址和版本信息来自类路径上的 smartcity.json；
 * 下载目录是系统属性 smartcity.dataDir，缺省为一个临时目录，启动时把新版本的安装包写进去。
 */
public class SmartCityServer {
    private static final String DATA = "smartcity.json";
    private static final String TOKEN_HEADER = "X-token";
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final File dataDir;
    private final JsonObject data;
    private final Random random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();       // 手机号 -> 用户
    private final Map<String, String> tokens = new HashMap<>();    // token -> 手机号
    private final Map<String, String> smsCodes = new HashMap<>();  // 手机号 -> 最近一次发出的验证码
    private final Map<String, Part> attachments = new HashMap<>();
    private final Map<String, String> certifiedCards = new HashMap<>(); // 已核验的卡号 -> "姓名|身份证号|手机号"
    private int nextAttachId = 1;

    /** 用户；非 transient 的字段就是 getuser 的 result。 */
    private static class User {
        String nickname, mobile, userId, realname, certificateNo, bankCardNo;
        String headImg = "", authStatus = "0";
        /** 注册时的原样：普通注册为明文，银行卡实名注册为 MD5 */
        transient String password;
    }

    /** 被拒绝的请求，带回 retCode 和 retMsg。 */
    private static class Refused extends Exception {
        final String code;

        Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private SmartCityServer(int port) throws IOException {
        data = loadData();
        String dir = System.getProperty("smartcity.dataDir");
        dataDir = dir != null ? new File(dir) : Files.createTempDirectory("smartcity").toFile();
        dataDir.mkdirs();
        writeApk();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "smartcity-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        System.out.println("SmartCityServer at " + baseUrl() + ", download folder " + dataDir);
    }

    /** 在 127.0.0.1 上启动；port 为 0 时取一个空闲端口。 */
    public static SmartCityServer start(int port) throws IOException {
        return new SmartCityServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** 最近一次发给该手机号的验证码（没有手机收得到，测试从这里读）。 */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** 测试用：改版本信息的一项（如 verSequenceNum、constraintupdate）。 */
    public synchronized void setVersion(String key, String value) {
        data.getAsJsonObject("version").addProperty(key, value);
    }

    /** 单独运行：参数为端口（缺省 8080），-Dsmartcity.dataDir=目录 指定下载目录。 */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            byte[] bytes = null;
            String type = "application/json; charset=utf-8";
            if ("GET".equals(method) && path.startsWith("/file/")) {
                Part a;
                synchronized (this) {
                    a = attachments.get(path.substring(6));
                }
                bytes = a == null ? null : a.bytes;
                type = a == null ? type : contentType(a.fileName);
            } else if ("GET".equals(method) && path.startsWith("/download/")) {
                String name = path.substring(10);
                File f = new File(dataDir, name);
                if (name.matches("[^/\\\\.][^/\\\\]*") && f.isFile()) {
                    bytes = Files.readAllBytes(f.toPath());
                    type = contentType(name);
                }
            } else if ("POST".equals(method) && path.startsWith("/smartcity/")) {
                bytes = reply(path.substring(11), ex, body);
            }
            if (bytes == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                send(ex, 200, type, bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** 接口的回复 {"retCode","retMsg","result"}；没有这个接口时为 null。 */
    private synchronized byte[] reply(String api, HttpExchange ex, byte[] body) {
        JsonObject reply = new JsonObject();
        JsonElement result;
        try {
            result = dispatch(api, ex, body);
            if (result == null) {
                return null;
            }
            reply.addProperty("retCode", "200");
            reply.addProperty("retMsg", "成功");
        } catch (Refused r) {
            result = JsonNull.INSTANCE;
            reply.addProperty("retCode", r.code);
            reply.addProperty("retMsg", r.getMessage());
        }
        reply.add("result", result);
        return GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String contentType(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "application/octet-stream";
    }

    /** 按路径分派；返回 null 表示没有这个接口。 */
    private JsonElement dispatch(String api, HttpExchange ex, byte[] body) throws Refused {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        boolean multipart = type != null && type.startsWith("multipart/");
        List<Part> parts = multipart ? Part.parse(body, type) : new ArrayList<>();
        JsonObject req = multipart ? new JsonObject() : json(body);
        String token = ex.getRequestHeaders().getFirst(TOKEN_HEADER);
        switch (api) {
            case "sms/sendSMSRegister/":
                return sendSms(str(req, "phoneNum"));
            case "auth/checkcode/":
                return checkCode(req);
            case "auth/regist_new/":
                return register(req);
            case "auth/resetpwd/":
                return resetPassword(req);
            case "auth/getToken/":
                return login(req);
            case "user/getuser/":
                return GSON.toJsonTree(user(token));
            case "user/updateNickname/":
                user(token).nickname = str(req, "nickname");
                return JsonNull.INSTANCE;
            case "file/attachUpload/":
                user(token);
                return upload(parts);
            case "user/changeHeaderPic/":
                user(token).headImg = fileUrl(str(req, "headerImg"));
                return JsonNull.INSTANCE;
            case "mineApps/":
                return data.get("groups");
            case "thirdPartyApp/getUrl/":
                user(token);
                return appUrl(str(req, "code"));
            case "appVersion/":
                return appVersion();
            case "ai/dispatch/":
                return aiDispatch(str(req, "key").trim());
            case "apiMethod/creditCardOCR/":
                return cardOcr(parts);
            case "regCertify/certifyUnionBank/":
                return certifyBank(req);
            case "regCertify/register/":
                return certifyRegister(req);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- 登录、注册、密码

    private JsonElement sendSms(String phone) throws Refused {
        if (!phone.matches("1\\d{10}")) {
            throw refuse("请输入正确的手机号");
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return JsonNull.INSTANCE;
    }

    /** kind "0" 注册、"1" 找回密码、"2" 银行卡实名注册。 */
    private JsonElement checkCode(JsonObject req) throws Refused {
        String phone = str(req, "username");
        String kind = str(req, "kind");
        if ("0".equals(kind) && users.containsKey(phone)) {
            throw refuse("该手机号已注册，请直接登录");
        }
        if ("1".equals(kind) && !users.containsKey(phone)) {
            throw refuse("该手机号未注册");
        }
        checkSms(phone, str(req, "mssCode"), false);
        return JsonNull.INSTANCE;
    }

    private void checkSms(String phone, String code, boolean use) throws Refused {
        String sent = smsCodes.get(phone);
        if (sent == null) {
            throw refuse("请先获取验证码");
        }
        if (!sent.equals(code)) {
            throw refuse("验证码错误");
        }
        if (use) {
            smsCodes.remove(phone);
        }
    }

    private JsonElement register(JsonObject req) throws Refused {
        String phone = str(req, "username");
        String password = str(req, "password");
        if (users.containsKey(phone)) {
            throw refuse("该手机号已注册，请直接登录");
        }
        checkSms(phone, str(req, "verificationCode"), true);
        return tokenFor(newUser(phone, password));
    }

    private JsonElement resetPassword(JsonObject req) throws Refused {
        User u = users.get(str(req, "username"));
        String password = str(req, "newpassword");
        if (u == null) {
            throw refuse("该手机号未注册");
        }
        checkSms(u.mobile, str(req, "mssCode"), true);
        u.password = password;
        return JsonNull.INSTANCE;
    }

    private JsonElement login(JsonObject req) throws Refused {
        User u = users.get(str(req, "username"));
        if (u == null) {
            throw refuse("该手机号未注册");
        }
        String given = str(req, "password");
        // 登录送明文；存的是明文（普通注册）或 MD5（银行卡实名注册）
        if (!given.equals(u.password) && !MD5Utils.getStringMD5(given).equals(u.password)) {
            throw refuse("用户名或密码错误");
        }
        return tokenFor(u);
    }

    private User newUser(String phone, String password) {
        User u = new User();
        u.mobile = phone;
        u.password = password;
        u.nickname = "用户" + phone.substring(phone.length() - 4);
        u.userId = String.valueOf(100001 + users.size());
        users.put(phone, u);
        return u;
    }

    private JsonElement tokenFor(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.mobile);
        JsonObject result = new JsonObject();
        result.addProperty("X-token", token);
        return result;
    }

    /** 需要登录的接口：token 缺少或未知时回 208。 */
    private User user(String token) throws Refused {
        String phone = token == null ? null : tokens.get(token);
        if (phone == null) {
            throw new Refused("208", "登录已失效，请重新登录");
        }
        return users.get(phone);
    }

    // ---------------------------------------------------------------- 用户资料、附件

    private JsonElement upload(List<Part> parts) {
        JsonArray result = new JsonArray();
        for (Part p : parts) {
            if ("files".equals(p.name)) {
                JsonObject o = new JsonObject();
                o.addProperty("attachId", store(p));
                result.add(o);
            }
        }
        return result;
    }

    private String store(Part p) {
        String id = String.valueOf(nextAttachId++);
        attachments.put(id, p);
        return id;
    }

    private String fileUrl(String id) {
        return baseUrl() + "file/" + id;
    }

    // ---------------------------------------------------------------- 应用、版本、语音

    private JsonElement appUrl(String appId) throws Refused {
        JsonElement url = data.getAsJsonObject("appUrls").get(appId);
        if (url == null) {
            throw refuse("应用不存在或已下线");
        }
        return url.deepCopy();
    }

    private JsonElement appVersion() {
        JsonObject result = data.getAsJsonObject("version").deepCopy();
        String apk = result.remove("apkFile").getAsString();
        result.addProperty("targetSize", String.valueOf((new File(dataDir, apk).length() + 1023) / 1024));
        result.addProperty("apkFileUrl", baseUrl() + "download/" + apk);
        return result;
    }

    /** 启动时把新版本安装包（一个小 zip）写进下载目录，已有则不动。 */
    private void writeApk() throws IOException {
        JsonObject version = data.getAsJsonObject("version");
        File apk = new File(dataDir, version.get("apkFile").getAsString());
        if (apk.isFile()) {
            return;
        }
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nVersion: " + version.get("newVersion").getAsString() + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
    }

    /** 说出的话里含有应用名时回 type "1" 与这些应用，否则回 type "2" 与一句播报。 */
    private JsonElement aiDispatch(String key) throws Refused {
        if (key.isEmpty()) {
            throw refuse("没有听清，请再说一遍");
        }
        JsonArray found = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("groups")) {
            for (JsonElement app : g.getAsJsonObject().getAsJsonArray("appList")) {
                if (key.contains(str(app.getAsJsonObject(), "appName"))) {
                    found.add(app);
                }
            }
        }
        JsonObject result = new JsonObject();
        if (found.size() > 0) {
            result.addProperty("type", "1");
            result.add("appList", found);
        } else {
            result.addProperty("type", "2");
            result.addProperty("voiceMsg", "暂时没有找到与“" + key + "”有关的服务");
        }
        return result;
    }

    // ---------------------------------------------------------------- 银行卡实名

    /** 卡号取自上传图片的字节：第一段 16 到 19 位的 ASCII 数字，没有则为空。 */
    private JsonElement cardOcr(List<Part> parts) throws Refused {
        for (Part p : parts) {
            if ("image".equals(p.name)) {
                JsonObject result = new JsonObject();
                result.addProperty("cardNum", digits(p.bytes));
                result.addProperty("attachIds", store(p));
                return result;
            }
        }
        throw refuse("请上传银行卡照片");
    }

    private static String digits(byte[] bytes) {
        int start = -1;
        for (int i = 0; i <= bytes.length; i++) {
            boolean digit = i < bytes.length && bytes[i] >= '0' && bytes[i] <= '9';
            if (digit && start < 0) {
                start = i;
            } else if (!digit && start >= 0) {
                if (i - start >= 16 && i - start <= 19) {
                    return new String(bytes, start, i - start, StandardCharsets.US_ASCII);
                }
                start = -1;
            }
        }
        return "";
    }

    /** 四要素核验：卡号须过 Luhn 校验；记下通过核验的卡，供实名注册对照。 */
    private JsonElement certifyBank(JsonObject req) throws Refused {
        String cardNo = str(req, "cardNo");
        if (!luhn(cardNo)) {
            throw refuse("银行卡号校验失败，请核对");
        }
        certifiedCards.put(cardNo, str(req, "customerName") + "|" + str(req, "idNo") + "|" + str(req, "phone"));
        return JsonNull.INSTANCE;
    }

    private static boolean luhn(String cardNo) {
        if (!cardNo.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int d = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    /** 实名注册：卡须先通过核验，验证码同 checkcode，密码按送来的 MD5 存。 */
    private JsonElement certifyRegister(JsonObject req) throws Refused {
        String phone = str(req, "phone");
        String cardNo = str(req, "cardNo");
        String name = str(req, "customerName");
        String idNo = str(req, "idNo");
        String password = str(req, "password");
        if (users.containsKey(phone)) {
            throw refuse("该手机号已注册，请直接登录");
        }
        if (!(name + "|" + idNo + "|" + phone).equals(certifiedCards.get(cardNo))) {
            throw refuse("银行卡信息未通过核验");
        }
        checkSms(phone, str(req, "mssCode"), true);
        User u = newUser(phone, password);
        u.realname = name;
        u.certificateNo = idNo;
        u.bankCardNo = cardNo;
        u.authStatus = "1";
        return JsonNull.INSTANCE;
    }

    // ---------------------------------------------------------------- 工具

    private static Refused refuse(String msg) {
        return new Refused("500", msg);
    }

    private static JsonObject json(byte[] body) {
        JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject loadData() throws IOException {
        try (Reader r = new InputStreamReader(SmartCityServer.class.getResourceAsStream(DATA), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    /** multipart/form-data 的一段。 */
    private static class Part {
        private static final Pattern NAME = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");
        private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

        final String name;
        final String fileName;
        final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }

        static List<Part> parse(byte[] body, String contentType) {
            List<Part> parts = new ArrayList<>();
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (!m.find()) {
                return parts;
            }
            byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.US_ASCII);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.US_ASCII);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length + 2;
                int next = indexOf(body, delimiter, start);
                int headerEnd = indexOf(body, blank, start);
                if (next < 0 || headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Matcher n = NAME.matcher(headers);
                Matcher f = FILE_NAME.matcher(headers);
                parts.add(new Part(n.find() ? n.group(1) : "", f.find() ? f.group(1) : "",
                        Arrays.copyOfRange(body, headerEnd + 4, next - 2)));
                pos = next;
            }
            return parts;
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = from; i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (data[i + j] != what[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
