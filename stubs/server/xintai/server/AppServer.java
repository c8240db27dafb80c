// Stand-in for the app's HTTP server (Api.Url.BASE_URL): accounts, per-user health data, devices and server-held content, on the JDK's HttpServer at 127.0.0.1.
package xintai.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers the app's paths in the {code, msg, data} envelope that ResultBodyParser and BaseResponse
 * read: code 200 on success, 401 when the "authorization" token is missing, unknown or expired,
 * other codes for refused requests. A request sent with the header decrypt: 1 carries AES-128/CBC
 * cipher text as lowercase hex (key and IV the two halves of SHA-256 of the package name), and its
 * answer is encrypted the same way.
 */
public final class AppServer implements AutoCloseable {

    /** The path prefix that Api.Url.BASE_URL ends with. */
    public static final String PREFIX = "/admin";
    /** A session token is valid this long after it was issued. */
    public static final long TOKEN_TTL_MILLIS = 30L * 24 * 3600 * 1000;
    /** A code sent by SMS or mail is valid this long. */
    public static final long CODE_TTL_MILLIS = 5L * 60 * 1000;

    static final Set<String> PUBLIC_PATHS = Set.of(
            "/user/login/login", "/user/login/register", "/user/login/sendSmsCode",
            "/user/login/sendMailCode", "/user/login/mailCodeVerify", "/user/login/resetPwd",
            "/user/login/getNameRandom", "/client/agreement/getAgreement", "/client/banner/selectPage",
            "/region/all/country/list", "/region/by/parent", "/client/device/list",
            "/client/app/version/latest",
            "/find/article/list/base/article", "/home/entry/catalog", "/log/event/uploadBatch");

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final HttpServer http;
    final byte[] keyMaterial;
    final JsonObject content;
    final SecureRandom random = new SecureRandom();
    final Map<String, Route> routes = new HashMap<>();
    long clockOffset;

    final Map<String, JsonObject> users = new ConcurrentHashMap<>();        // uid -> account
    final Map<String, String> passwords = new ConcurrentHashMap<>();        // uid -> password hash
    final Map<String, String[]> sessions = new ConcurrentHashMap<>();       // token -> {uid, issuedAt}
    final Map<String, String[]> codes = new ConcurrentHashMap<>();          // phone/email -> {code, sentAt}
    final Map<String, List<JsonObject>> measures = new ConcurrentHashMap<>(); // uid -> records
    final Map<String, Map<String, JsonObject>> devices = new ConcurrentHashMap<>(); // uid -> key -> device
    final Map<String, JsonObject> deviceConfigs = new ConcurrentHashMap<>(); // uid -> config
    final AtomicLong nextId = new AtomicLong();
    final Map<String, List<JsonObject>> records = new ConcurrentHashMap<>();   // kind:uid -> records
    final Map<String, Map<String, String>> family = new ConcurrentHashMap<>(); // main uid -> relative uid -> relation
    final Map<String, JsonObject> relationFields = new ConcurrentHashMap<>(); // "main:relative" -> settings the main user sent
    final Map<String, List<JsonObject>> messages = new ConcurrentHashMap<>(); // uid -> messages, oldest first
    final Map<String, Map<Integer, JsonArray>> healthRecords = new ConcurrentHashMap<>(); // uid -> type -> records
    final Map<String, JsonArray> homeBottoms = new ConcurrentHashMap<>();   // uid -> saved entries

    final Map<String, byte[]> objects = new ConcurrentHashMap<>();                // storage host: object key -> bytes
    final Set<String> members = ConcurrentHashMap.newKeySet();                      // uids a test made members

    interface Route {
        JsonElement handle(Request request) throws ApiError;
    }

    /** A refused request: its code and message go into the envelope. */
    public static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Request {
        String path;
        String method;
        String pathId;
        JsonObject params = new JsonObject();
        JsonArray array;
        String uid;
        Map<String, byte[]> files = new HashMap<>();
    }

    private AppServer(String packageName) throws IOException {
        keyMaterial = sha256(packageName.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = AppServer.class.getResourceAsStream("server-data.json")) {
            if (in == null) throw new IOException("server-data.json is missing beside AppServer");
            content = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        registerRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        http.createContext("/oss/", this::serveObject);
        http.createContext(PREFIX + str(content.getAsJsonObject("appVersion"), "downloadUrl"), this::serveRelease);
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1 for the app whose package name is given. */
    public static AppServer start(String packageName) throws IOException {
        return new AppServer(packageName);
    }

    /** The address to give Api.Url.BASE_URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    /** The last code "sent" to a phone number or mail address; a test reads it as the user would. */
    public String sentCode(String phoneOrEmail) {
        String[] code = codes.get(phoneOrEmail);
        return code == null ? null : code[0];
    }

    /** The address to give the storage host setting (OssKit.host). */
    public String storageHost() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/oss";
    }

    /** The bytes stored under an object key, or null. */
    public byte[] storedObject(String key) {
        return objects.get(key);
    }

    /** For tests: what the server keeps of one kind for a user (a band's daily steps, a measure type's records, ...), as JSON text, oldest first. */
    public List<String> keptRecords(String kind, String uid) {
        List<String> texts = new ArrayList<>();
        for (JsonObject o : kept(kind, uid)) texts.add(o.toString());
        for (JsonObject m : new ArrayList<>(measures.getOrDefault(uid, List.of()))) if (kind.equals(str(m, "measureItemType"))) texts.add(m.toString());
        return texts;
    }

    /** Membership is never sold here: only a test's own call makes a user a member. */
    public void grantMembership(String uid) {
        members.add(uid);
    }

    /** Moves the server's clock forward, so that tokens and codes age. */
    public void advanceClock(long millis) {
        clockOffset += millis;
    }

    @Override
    public void close() {
        http.stop(0);
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    // ---------------------------------------------------------------- transport

    void serve(HttpExchange exchange) throws IOException {
        boolean encrypted = "1".equals(exchange.getRequestHeaders().getFirst("decrypt"));
        JsonObject envelope = new JsonObject();
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith(PREFIX + "/")) throw new ApiError(404, "Not found");
            Request request = new Request();
            request.path = path.substring(PREFIX.length());
            request.method = exchange.getRequestMethod();
            Route route = findRoute(request);
            if (route == null) {
                status = 404;
                throw new ApiError(404, "No such path: " + request.path);
            }
            readParams(exchange, request, encrypted);
            if (!PUBLIC_PATHS.contains(request.path)) {
                request.uid = sessionUid(exchange.getRequestHeaders().getFirst("authorization"));
                if (request.uid == null) throw new ApiError(401, "Please sign in again");
            } else {
                request.uid = sessionUid(exchange.getRequestHeaders().getFirst("authorization"));
            }
            // One request at a time: the stores are plain maps, as a server's one database.
            JsonElement data;
            synchronized (this) {
                data = route.handle(request);
            }
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "success");
            envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
            envelope.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", String.valueOf(e.getMessage()));
            envelope.add("data", JsonNull.INSTANCE);
        }
        String text = gson.toJson(envelope);
        if (encrypted && status == 200) text = encrypt(text);
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", encrypted ? "text/plain; charset=UTF-8" : "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The storage host: PUT keeps the body under the object key, GET gives it back. */
    private void serveObject(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring("/oss/".length());
        int status;
        byte[] answer = new byte[0];
        if (key.isEmpty()) status = 400;
        else if ("PUT".equals(exchange.getRequestMethod())) {
            objects.put(key, exchange.getRequestBody().readAllBytes());
            status = 200;
        } else if ("GET".equals(exchange.getRequestMethod()) && objects.containsKey(key)) {
            answer = objects.get(key);
            status = 200;
        } else status = 404;
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        if (answer.length > 0) exchange.getResponseBody().write(answer);
        exchange.close();
    }

    /** The latest release's package, at the address it names under the base URL: an archive holding the release's record. */
    private void serveRelease(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("release.json"));
            zip.write(gson.toJson(content.get("appVersion")).getBytes(StandardCharsets.UTF_8));
        }
        exchange.sendResponseHeaders(200, bytes.size());
        exchange.getResponseBody().write(bytes.toByteArray());
        exchange.close();
    }

    /** An exact path first, then a path whose last segment is an id: "/check/report/{id}". */
    Route findRoute(Request request) {
        Route route = routes.get(request.path);
        if (route != null) return route;
        int slash = request.path.lastIndexOf('/');
        if (slash <= 0) return null;
        route = routes.get(request.path.substring(0, slash) + "/{id}");
        if (route != null) request.pathId = URLDecoder.decode(request.path.substring(slash + 1), StandardCharsets.UTF_8);
        return route;
    }

    void readParams(HttpExchange exchange, Request request, boolean encrypted) throws IOException, ApiError {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null && !query.isEmpty()) {
            // The encrypted GET carries the whole "a=1&b=2" string, unescaped, as its query.
            String plain = encrypted ? decrypt(query) : query;
            for (String pair : plain.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                if (!encrypted) {
                    key = URLDecoder.decode(key, StandardCharsets.UTF_8);
                    value = URLDecoder.decode(value, StandardCharsets.UTF_8);
                }
                request.params.addProperty(key, value);
            }
        }
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if (raw.length == 0) return;
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) continue;
                String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                request.params.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        encrypted ? decrypt(value) : value);
            }
            return;
        }
        if (type.startsWith("multipart/")) {
            readMultipart(new String(raw, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9), request);
            return;
        }
        JsonElement json = JsonParser.parseString(encrypted ? decrypt(body) : body);
        if (json.isJsonArray()) request.array = json.getAsJsonArray();
        else if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e -> request.params.add(e.getKey(), e.getValue()));
    }

    /** Form fields become params; each file part is kept in files under its field name. */
    private static void readMultipart(String body, String boundary, Request request) {
        for (String part : body.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (head.contains("filename=")) request.files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            else request.params.addProperty(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    String sessionUid(String token) {
        if (token == null) return null;
        String[] session = sessions.get(token);
        if (session == null) return null;
        if (now() - Long.parseLong(session[1]) > TOKEN_TTL_MILLIS) {
            sessions.remove(token);
            return null;
        }
        return session[0];
    }

    // ---------------------------------------------------------------- encoding

    Cipher cipher(int mode) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(keyMaterial, 0, 16, "AES"), new IvParameterSpec(keyMaterial, 16, 16));
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    String encrypt(String text) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    String decrypt(String hex) throws ApiError {
        try {
            String clean = hex.trim();
            byte[] bytes = new byte[clean.length() / 2];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(clean.substring(i * 2, i * 2 + 2), 16);
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(bytes), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | NumberFormatException e) {
            throw new ApiError(400, "Request could not be decrypted");
        }
    }

    static byte[] sha256(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hashPassword(String uid, String password) {
        byte[] digest = sha256((uid + ":" + password).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String required(JsonObject o, String key) throws ApiError {
        String value = str(o, key);
        if (value == null || value.isEmpty()) throw new ApiError(400, key + " is required");
        return value;
    }

    static double num(JsonObject o, String key, double fallback) {
        String value = str(o, key);
        if (value == null || value.isEmpty()) return fallback;
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * The uid a request acts for: its own, or that of a relative it has bound, which it names
     * (as uid, or as familyUserId as the relatives' screens send it).
     */
    String targetUid(Request request) throws ApiError {
        return subject(request);
    }

    /**
     * The user a request is about: its uid, familyUserId, userUid or sendUid when given, else the
     * caller; another user only when the caller has bound them as a relative.
     */
    String subject(Request request) throws ApiError {
        for (String key : new String[]{"uid", "familyUserId", "userUid", "sendUid"}) {
            String uid = str(request.params, key);
            if (uid == null || uid.isEmpty()) continue;
            if (request.uid != null && !uid.equals(request.uid) && !family.getOrDefault(request.uid, Map.of()).containsKey(uid)) {
                throw new ApiError(403, "No access to this user's data");
            }
            return uid;
        }
        return request.uid;
    }

    JsonObject userOf(String uid) throws ApiError {
        JsonObject user = users.get(uid);
        if (user == null) throw new ApiError(404, "No such user");
        return user;
    }

    /** The age in whole years on the server's day, from the birthday (yyyy-MM-dd) the app saved. */
    void ageFromBirthday(JsonObject user) {
        String birthday = str(user, "birthday");
        if (birthday == null || birthday.isEmpty()) return;
        LocalDate today = Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault()).toLocalDate();
        user.addProperty("age", Period.between(LocalDate.parse(birthday), today).getYears());
    }

    JsonObject findUser(String field, String value) {
        if (value == null) return null;
        for (JsonObject user : users.values()) if (value.equals(str(user, field))) return user;
        return null;
    }

    String issueCode(String target) {
        String code = String.format("%04d", random.nextInt(10_000));
        codes.put(target, new String[]{code, Long.toString(now())});
        return code;
    }

    /** A code is good once: it must match the last one sent to the target and be fresh. */
    void checkCode(String target, String code) throws ApiError {
        verifyCode(target, code);
        codes.remove(target);
    }

    /** Checks a code without using it up. */
    void verifyCode(String target, String code) throws ApiError {
        String[] sent = target == null ? null : codes.get(target);
        if (sent == null || code == null || !sent[0].equals(code)) throw new ApiError(1002, "Wrong verification code");
        if (now() - Long.parseLong(sent[1]) > CODE_TTL_MILLIS) throw new ApiError(1003, "Verification code expired");
    }

    JsonObject createUser(String phone, String email, JsonObject params) {
        JsonObject user = new JsonObject();
        String uid = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("uid", uid);
        user.addProperty("phone", phone);
        user.addProperty("email", email);
        String nick = str(params, "nickName");
        user.addProperty("nickName", nick != null ? nick : phone != null ? phone : email);
        user.addProperty("userName", str(params, "userName"));
        user.addProperty("avatar", str(params, "avatar"));
        user.addProperty("wxOpenId", str(params, "wxOpenId"));
        user.addProperty("age", 0);
        user.addProperty("height", 0.0);
        user.addProperty("weight", 0.0);
        user.addProperty("m62", 0.0);
        users.put(uid, user);
        return user;
    }

    /** The signed-in user as login answers it, with a new session token. */
    JsonObject signIn(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new String[]{str(user, "uid"), Long.toString(now())});
        JsonObject answer = user.deepCopy();
        answer.addProperty("token", token);
        return answer;
    }

    static JsonObject page(JsonArray all, JsonObject params) {
        int pageNum = (int) Math.max(1, num(params, "pageNum", num(params, "current", 1)));
        int pageSize = (int) Math.max(1, num(params, "pageSize", num(params, "size", 20)));
        JsonArray records = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) records.add(all.get(i));
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.add("list", records);
        page.addProperty("total", all.size());
        page.addProperty("current", pageNum);
        page.addProperty("size", pageSize);
        page.addProperty("pages", (all.size() + pageSize - 1) / pageSize);
        return page;
    }

    static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    // ---------------------------------------------------------------- routes

    void registerRoutes() {
        // accounts
        routes.put("/user/login/sendSmsCode", r -> {
            issueCode(required(r.params, "phone"));
            return new JsonPrimitive(true);
        });
        routes.put("/user/login/sendMailCode", r -> {
            issueCode(required(r.params, "email"));
            return new JsonPrimitive(true);
        });
        routes.put("/user/login/mailCodeVerify", r -> {
            String email = required(r.params, "email");
            String[] sent = codes.get(email);
            String code = str(r.params, "code") != null ? str(r.params, "code") : str(r.params, "verifyCode");
            if (sent == null || !sent[0].equals(code)) throw new ApiError(1002, "Wrong verification code");
            return new JsonPrimitive(true);
        });
        routes.put("/user/login/register", this::register);
        routes.put("/user/login/login", this::login);
        routes.put("/user/login/logout", r -> {
            sessions.entrySet().removeIf(e -> e.getValue()[0].equals(r.uid));
            return new JsonPrimitive(true);
        });
        routes.put("/user/login/resetPwd", r -> {
            String phone = str(r.params, "phone");
            String email = str(r.params, "email");
            String target = phone != null ? phone : email;
            checkCode(target, str(r.params, "verifyCode"));
            JsonObject user = phone != null ? findUser("phone", phone) : findUser("email", email);
            if (user == null) throw new ApiError(1004, "Account does not exist");
            String uid = str(user, "uid");
            passwords.put(uid, hashPassword(uid, required(r.params, "password")));
            return new JsonPrimitive(true);
        });
        routes.put("/user/login/resetPhoneorEmail", r -> {
            JsonObject user = userOf(r.uid);
            String phone = str(r.params, "phone");
            String email = str(r.params, "email");
            String target = phone != null ? phone : email;
            // The app sets the password next with the same code, so the code is not used up here.
            verifyCode(target, str(r.params, "code"));
            if (phone != null) user.addProperty("phone", phone);
            if (email != null) user.addProperty("email", email);
            return new JsonPrimitive(target);
        });
        routes.put("/user/login/getNameRandom", r -> {
            JsonArray names = content.getAsJsonArray("nicknames");
            return names.get(random.nextInt(names.size())).getAsJsonPrimitive();
        });
        routes.put("/user/info/getBasic", r -> userOf(targetUid(r)).deepCopy());
        routes.put("/admin/user/getByUid", r -> userOf(targetUid(r)).deepCopy());
        routes.put("/user/info/updateBasic", r -> {
            JsonObject user = userOf(targetUid(r));
            for (Map.Entry<String, JsonElement> e : r.params.entrySet()) {
                if (!e.getKey().equals("uid") && !e.getKey().equals("phone") && !e.getKey().equals("email")) user.add(e.getKey(), e.getValue());
            }
            ageFromBirthday(user);
            return user.deepCopy();
        });
        // The config names the device in use by its IMEI (a band by its MAC): the app asks /device/getByUuid with it.
        routes.put("/user/config/query", r -> {
            JsonObject config = deviceConfigs.computeIfAbsent("cfg:" + targetUid(r), k -> new JsonObject()).deepCopy();
            for (JsonObject d : devices.getOrDefault(targetUid(r), Map.of()).values()) {
                if (num(d, "state", 0) == 1) config.addProperty("imei", str(d, "imei") != null ? str(d, "imei") : str(d, "mac"));
            }
            return config;
        });
        routes.put("/user/config/update", r -> mergeInto(deviceConfigs.computeIfAbsent("cfg:" + targetUid(r), k -> new JsonObject()), r.params));

        // health data
        routes.put("/measure/upload", r -> addMeasure(targetUid(r), str(r.params, "measureItemType"), r.params).get("pid"));
        routes.put("/measure/uploadBatch", r -> {
            String uid = targetUid(r);
            String type = str(r.params, "measureItemType");
            JsonElement list = r.params.get("measureDataList");
            int n = 0;
            if (list != null && list.isJsonArray()) {
                for (JsonElement item : list.getAsJsonArray()) {
                    JsonObject record = item.getAsJsonObject().deepCopy();
                    if (str(record, "deviceModelDuid") == null) record.addProperty("deviceModelDuid", str(r.params, "deviceModelDuid"));
                    addMeasure(uid, type, record);
                    n++;
                }
            }
            return new JsonPrimitive(n);
        });
        routes.put("/measure/getDaily", r -> figures(r, Calendar.DAY_OF_MONTH));
        routes.put("/measure/getWeekly", r -> figures(r, Calendar.WEEK_OF_YEAR));
        routes.put("/measure/getMonthly", r -> figures(r, Calendar.MONTH));
        routes.put("/measure/getYearly", r -> figures(r, Calendar.YEAR));
        routes.put("/measure/hasMeasuredDate", r -> {
            JsonArray dates = new JsonArray();
            Set<String> seen = new HashSet<>();
            String type = str(r.params, "measureItemType");
            for (JsonObject m : measures.getOrDefault(targetUid(r), List.of())) {
                if (type != null && !type.equals(str(m, "measureItemType"))) continue;
                String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(m.get("recordTime").getAsLong()));
                if (!seen.add(day)) continue;
                JsonObject scheme = new JsonObject(); // CalendarScheme
                scheme.addProperty("recordDate", day);
                dates.add(scheme);
            }
            return dates;
        });

        // ECG records: those uploaded as heart_ecg, newest first; the list's fieldIndex is the
        // number of records the app already holds (the first page has none).
        routes.put("/measure/ecg/list", r -> {
            JsonArray all = new JsonArray();
            String grade = str(r.params, "heartGradeEnum"); // a result name, as /measure/ecg/getStatistic counts them
            for (JsonElement e : measuresOf(targetUid(r), ecgType(r))) {
                String name = HealthRoutes.ECG_RESULTS.getOrDefault((int) num(e.getAsJsonObject(), "ecgResult", 62000), "UNCERTAINTY");
                if (grade == null || grade.isEmpty() || grade.equals(name)) all.add(e);
            }
            int from = (int) num(r.params, "fieldIndex", 0);
            int size = (int) Math.max(1, num(r.params, "pageSize", 20));
            JsonArray answer = new JsonArray();
            for (int i = Math.max(0, from); i < Math.min(all.size(), from + size); i++) answer.add(all.get(i));
            return answer;
        });
        routes.put("/measure/ecg/getLatestOne", r -> {
            JsonArray all = measuresOf(targetUid(r), ecgType(r));
            return all.isEmpty() ? null : all.get(0);
        });
        routes.put("/measure/ecg/getOne", r -> {
            String duid = required(r.params, "duid");
            for (JsonElement e : measuresOf(targetUid(r), ecgType(r))) {
                if (duid.equals(str(e.getAsJsonObject(), "duid"))) return e;
            }
            throw new ApiError(404, "No such record");
        });

        // devices
        // Each model with the duid the add-device catalogue routes by (its deviceDuid).
        routes.put("/client/device/list", r -> {
            JsonArray models = content("deviceModels");
            models.forEach(m -> m.getAsJsonObject().addProperty("duid", str(m.getAsJsonObject(), "deviceDuid")));
            return page(models, r.params).get("records");
        });
        routes.put("/user/device/match", r -> {
            String uid = targetUid(r);
            String key = deviceKey(r.params);
            if (key == null) throw new ApiError(400, "mac, imei or uuid is required");
            // A device is bound to one account at a time; its own user may bind it again.
            for (Map.Entry<String, Map<String, JsonObject>> held : devices.entrySet()) {
                if (!held.getKey().equals(uid) && held.getValue().containsKey(key)) throw new ApiError(1104, "This device is bound to another account");
            }
            JsonObject device = r.params.deepCopy();
            // A device bound without a name is listed by its model's name.
            for (JsonElement m : content("deviceModels")) {
                if (str(device, "name") == null && str(m.getAsJsonObject(), "deviceDuid").equals(str(device, "deviceDuid"))) device.addProperty("name", str(m.getAsJsonObject(), "name"));
            }
            // A Bluetooth device is sent by its MAC; the server keeps that as its imei too, as the app's sync calls name it.
            if (str(device, "imei") == null) device.addProperty("imei", str(device, "mac"));
            device.addProperty("state", 1);
            device.addProperty("updateTime", formatTime(now()));
            // The device in use is the last one matched: the user's earlier devices are no longer connected.
            Map<String, JsonObject> mine = devices.computeIfAbsent(uid, k -> new LinkedHashMap<>());
            mine.values().forEach(d -> d.addProperty("state", 0));
            mine.remove(key);
            mine.put(key, device);
            notify(uid, "device", "Device bound", String.valueOf(str(device, "name") != null ? str(device, "name") : key) + " is bound to your account");
            return device.deepCopy();
        });
        routes.put("/user/device/getUserMatch", r -> {
            // Last matched first: the first is the device in use, which home takes as the bound one.
            JsonArray list = new JsonArray();
            List<JsonObject> mine = new ArrayList<>(devices.getOrDefault(targetUid(r), Map.of()).values());
            for (int i = mine.size() - 1; i >= 0; i--) list.add(mine.get(i).deepCopy());
            return list;
        });
        Route unbind = r -> {
            Map<String, JsonObject> mine = devices.getOrDefault(targetUid(r), new HashMap<>());
            // The device is found by any identifier it was bound with (the app unbinds by MAC or IMEI).
            boolean removed = false;
            for (String field : new String[]{"mac", "imei", "uuid", "sn"}) {
                String id = str(r.params, field);
                if (id == null || id.isEmpty()) continue;
                removed |= mine.entrySet().removeIf(e -> id.equals(e.getKey()) || id.equals(str(e.getValue(), "mac"))
                        || id.equals(str(e.getValue(), "imei")) || id.equals(str(e.getValue(), "uuid")));
            }
            if (!removed) throw new ApiError(1101, "Device is not bound");
            return new JsonPrimitive(true);
        };
        routes.put("/user/device/removeMatch", unbind);
        routes.put("/user/device/delMatch", unbind);
        routes.put("/device/getByUuid", r -> deviceInfo(targetUid(r), required(r.params, "uuid")));
        routes.put("/userDeviceConfig/getUserConfigByUid", r -> deviceConfigs.computeIfAbsent(targetUid(r), k -> new JsonObject()).deepCopy());
        routes.put("/userDeviceConfig/updateUserConfig", r -> mergeInto(deviceConfigs.computeIfAbsent(targetUid(r), k -> new JsonObject()), r.params));
        Route command = r -> {
            String imei = str(r.params, "imei");
            JsonObject device = imei == null ? null : findDevice(imei);
            if (device == null) throw new ApiError(1101, "Device is not bound");
            JsonElement payload = r.params.has("dataJson") ? r.params.get("dataJson") : r.params;
            JsonArray history = device.has("commands") ? device.getAsJsonArray("commands") : new JsonArray();
            JsonObject entry = new JsonObject();
            entry.add("command", payload);
            entry.addProperty("time", formatTime(now()));
            history.add(entry);
            device.add("commands", history);
            device.add("lastCommand", payload);
            device.addProperty("updateTime", formatTime(now()));
            WatchSettings.apply(device, deviceConfigs.computeIfAbsent("cfg:" + ownerOf(device), k -> new JsonObject()), r.params);
            chatCommand(r, imei);
            return new JsonPrimitive(true); // the command is queued for the device; callers read a Boolean
        };
        routes.put("/device/send/command", command);
        routes.put("/command/send", command);
        routes.put("/mqtt/send", command);

        // records kept per user and paged newest first: blood ketone, uric acid, HbA1c
        for (String kind : new String[]{"/bloodKetone", "/bloodLithicAcid", "/hemog"}) {
            routes.put(kind + "/add", r -> {
                JsonObject record = r.params.deepCopy();
                record.addProperty("id", nextId.incrementAndGet());
                record.addProperty("uid", targetUid(r));
                if (!record.has("recordTime")) record.addProperty("recordTime", now());
                if (!kind.equals("/hemog")) record.addProperty("gradeCode", HealthRoutes.uaUcGrade(kind.equals("/bloodKetone"), num(r.params, "ghb", 0), (int) num(userOf(targetUid(r)), "sex", 1)));
                record.addProperty("createTime", formatTime(now()));
                records.computeIfAbsent(kind + ":" + targetUid(r), k -> new ArrayList<>()).add(record);
                return record.deepCopy();
            });
            routes.put(kind + "/selectPage", r -> page(newestFirst(kind, targetUid(r)), r.params));
            routes.put(kind + "/selectHistory", r -> newestFirst(kind, targetUid(r)));
            routes.put(kind + "/selectLast", r -> {
                JsonArray all = newestFirst(kind, targetUid(r));
                if (all.isEmpty()) return null;
                return all.get(0);
            });
        }

        // relatives: a user binds another account by the code sent to its phone
        routes.put("/family/sendSmsCode", r -> {
            issueCode(required(r.params, "phone"));
            return new JsonPrimitive(true);
        });
        routes.put("/family/bind", r -> {
            String phone = str(r.params, "phone");
            String email = str(r.params, "email");
            if (phone == null && email == null) throw new ApiError(400, "phone or email is required");
            checkCode(phone != null ? phone : email, str(r.params, "code"));
            JsonObject relative = phone != null ? findUser("phone", phone) : findUser("email", email);
            if (relative == null) throw new ApiError(1004, "Account does not exist");
            String mainUserId = str(r.params, "mainUserId") != null ? str(r.params, "mainUserId") : r.uid;
            if (str(relative, "uid").equals(mainUserId)) throw new ApiError(1201, "Cannot bind yourself");
            family.computeIfAbsent(mainUserId, k -> new LinkedHashMap<>()).put(str(relative, "uid"), str(r.params, "relation"));
            JsonObject main = users.get(mainUserId);
            notify(str(relative, "uid"), "family", "New relative",
                    (main == null ? mainUserId : str(main, "nickName")) + " added you as " + str(r.params, "relation"));
            return new JsonPrimitive(true);
        });
        routes.put("/family/getFms", r -> {
            String mainUserId = str(r.params, "mainUserId") != null ? str(r.params, "mainUserId") : r.uid;
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> e : family.getOrDefault(mainUserId, Map.of()).entrySet()) {
                list.add(relativeOf(mainUserId, e.getKey(), e.getValue()));
            }
            return list;
        });
        routes.put("/family/selectMainUserList", r -> {
            String uid = targetUid(r);
            JsonArray list = new JsonArray();
            // The followers of uid (the accounts that bound uid as a relative), each with its own uid and names.
            for (Map.Entry<String, Map<String, String>> e : family.entrySet()) {
                String relation = e.getValue().get(uid);
                if (e.getValue().containsKey(uid)) list.add(relativeOf(uid, e.getKey(), relation));
            }
            return list;
        });
        routes.put("/family/updateFmRelation", r -> {
            String mainUserId = str(r.params, "mainUserId") != null ? str(r.params, "mainUserId") : r.uid;
            Map<String, String> mine = family.getOrDefault(mainUserId, new HashMap<>());
            String familyUserId = required(r.params, "familyUserId");
            if (!mine.containsKey(familyUserId)) throw new ApiError(1202, "Not a bound relative");
            // Every field sent is kept (care switch and times, follow, nickname); a relation only when one is sent.
            if (str(r.params, "relation") != null) mine.put(familyUserId, str(r.params, "relation"));
            mergeInto(relationFields.computeIfAbsent(mainUserId + ":" + familyUserId, k -> new JsonObject()), r.params);
            return new JsonPrimitive(true);
        });
        routes.put("/family/unbind", r -> {
            String mainUserId = str(r.params, "mainUserId") != null ? str(r.params, "mainUserId") : r.uid;
            Map<String, String> mine = family.getOrDefault(mainUserId, new HashMap<>());
            if (mine.remove(required(r.params, "familyUserId")) == null) throw new ApiError(1202, "Not a bound relative");
            relationFields.remove(mainUserId + ":" + str(r.params, "familyUserId"));
            return new JsonPrimitive(true);
        });
        // The relative named by familyUserId (or the caller) as RelativeDetail: the account, the
        // relation the main user gave it, and its first bound device.
        routes.put("/family/getFmBasic", r -> {
            String uid = subject(r);
            JsonObject detail = userOf(uid).deepCopy();
            String mainUserId = str(r.params, "mainUserId") != null ? str(r.params, "mainUserId") : r.uid;
            detail.addProperty("relation", family.getOrDefault(mainUserId, Map.of()).get(uid));
            relationFields.getOrDefault(mainUserId + ":" + uid, new JsonObject()).entrySet().forEach(e -> {
                if (!List.of("uid", "mainUserId", "familyUserId", "relation").contains(e.getKey())) detail.add(e.getKey(), e.getValue());
            });
            Map<String, JsonObject> mine = devices.getOrDefault(uid, Map.of());
            if (!mine.isEmpty()) {
                JsonObject device = mine.values().iterator().next();
                detail.add("deviceInfo", device.deepCopy());
                detail.addProperty("imei", str(device, "imei"));
                detail.addProperty("deviceDuid", str(device, "deviceDuid"));
                detail.addProperty("state", (int) num(device, "state", 1));
                detail.addProperty("online", (int) num(device, "online", 1));
                // A watch that has reported no wear state reads as its online state: 1 online, 2 offline.
                if (device.has("wearState")) detail.add("wearState", device.get("wearState"));
                else detail.addProperty("wearState", num(device, "online", 1) == 1 ? 1 : 2);
            }
            return detail;
        });

        // health documents: the disease and operation catalogues, and the user's own records by type
        routes.put("/health/archives/selectDiseasePage", r -> page(content.getAsJsonArray("diseases"), r.params).get("records"));
        routes.put("/health/archives/selectOperationPage", r -> page(content.getAsJsonArray("operations"), r.params).get("records"));
        routes.put("/health/archives/addUserRecord", r -> {
            if (str(r.params, "userUid") != null) r.params.addProperty("uid", str(r.params, "userUid"));
            String uid = targetUid(r);
            JsonElement types = r.params.get("types");
            JsonElement body = r.params.get("userRecordsBody");
            Map<Integer, JsonArray> mine = healthRecords.computeIfAbsent(uid, k -> new ConcurrentHashMap<>());
            // The listed types are replaced by the records sent for them.
            if (types != null && types.isJsonArray()) for (JsonElement t : types.getAsJsonArray()) mine.put(t.getAsInt(), new JsonArray());
            if (body != null && body.isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray()) {
                    JsonObject record = e.getAsJsonObject().deepCopy();
                    record.addProperty("userUid", uid);
                    mine.computeIfAbsent((int) num(record, "type", 0), k -> new JsonArray()).add(record);
                }
            }
            return new JsonPrimitive(true);
        });
        routes.put("/health/archives/queryUserRecords", r -> {
            JsonArray list = healthRecords.getOrDefault(targetUid(r), Map.of()).get((int) num(r.params, "type", 0));
            return list == null ? new JsonArray() : list.deepCopy();
        });

        // questionnaires from the data file, paged by the last pid the app has ("fieldIndex")
        routes.put("/questionnaire/app/page", r -> {
            long after = (long) num(r.params, "fieldIndex", 0);
            int pageSize = (int) Math.max(1, num(r.params, "pageSize", 20));
            JsonArray answer = new JsonArray();
            for (JsonElement e : content.getAsJsonArray("questionnaires")) {
                if (e.getAsJsonObject().get("pid").getAsLong() > after && answer.size() < pageSize) answer.add(e.deepCopy());
            }
            return answer;
        });

        // system messages, made by the server's own events (a relative added, a device bound)
        routes.put("/sys/message/app/user/list/message", r -> HealthRoutes.after(messagesOf(targetUid(r)), r));
        routes.put("/sys/message/app/user/last/message", r -> {
            JsonArray all = messagesOf(targetUid(r));
            if (all.isEmpty()) return null;
            JsonObject last = all.get(0).getAsJsonObject();
            last.addProperty("unReadNum", unread(targetUid(r)));
            return last;
        });
        routes.put("/sys/message/app/user/count/unread/message", r -> new JsonPrimitive(unread(targetUid(r))));
        routes.put("/sys/message/app/user/read/message", r -> {
            String duid = required(r.params, "duid");
            for (JsonObject m : messages.getOrDefault(r.uid, List.of())) {
                if (duid.equals(str(m, "duid"))) {
                    m.addProperty("readState", 1);
                    return new JsonPrimitive(true);
                }
            }
            throw new ApiError(404, "No such message");
        });
        routes.put("/sys/message/app/del/user/msg", r -> {
            List<JsonObject> removed = messages.remove(targetUid(r));
            return new JsonPrimitive(removed == null ? 0 : removed.size());
        });

        // content held by the server
        routes.put("/client/agreement/getAgreement", r -> {
            int type = (int) num(r.params, "type", 1);
            for (JsonElement e : content.getAsJsonArray("agreements")) {
                if (e.getAsJsonObject().get("type").getAsInt() == type) return e.deepCopy();
            }
            throw new ApiError(404, "No agreement of type " + type);
        });
        routes.put("/client/banner/selectPage", r -> page(content.getAsJsonArray("banners"), r.params));
        // The latest release of the app, as published.
        routes.put("/client/app/version/latest", r -> content.getAsJsonObject("appVersion").deepCopy());
        // Released articles of the asked type, paged after the pid in fieldIndex.
        routes.put("/find/article/list/base/article", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : content("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (num(a, "releaseStatus", 0) != num(r.params, "releaseStatus", 0)) continue;
                if (str(r.params, "type") == null || num(a, "type", 0) == num(r.params, "type", 0)) list.add(a);
            }
            return HealthRoutes.after(list, r);
        });
        routes.put("/region/all/country/list", r -> regions(0));
        routes.put("/region/by/parent", r -> regions((long) num(r.params, "parentId", num(r.params, "id", 0))));
        routes.put("/home/entry/catalog", r -> content.getAsJsonArray("homeCatalog").deepCopy());
        routes.put("/home/entry/bottom/default", r -> {
            JsonArray saved = homeBottoms.get(targetUid(r));
            JsonArray answer = new JsonArray();
            for (JsonElement cat : content.getAsJsonArray("homeCatalog")) {
                for (JsonElement e : cat.getAsJsonObject().getAsJsonArray("entries")) {
                    JsonObject entry = e.getAsJsonObject().deepCopy();
                    int order = entry.get("bottomSortOrder").getAsInt();
                    if (saved != null) {
                        order = 0;
                        for (JsonElement s : saved) {
                            if (s.getAsJsonObject().get("entryId").getAsLong() == entry.get("id").getAsLong()) order = s.getAsJsonObject().get("sortOrder").getAsInt();
                        }
                    }
                    if (order <= 0) continue;
                    entry.addProperty("bottomSortOrder", order);
                    answer.add(entry);
                }
            }
            List<JsonElement> sorted = new ArrayList<>();
            answer.forEach(sorted::add);
            sorted.sort((a, b) -> a.getAsJsonObject().get("bottomSortOrder").getAsInt() - b.getAsJsonObject().get("bottomSortOrder").getAsInt());
            JsonArray result = new JsonArray();
            sorted.forEach(result::add);
            return result;
        });
        new HealthRoutes(this).register();
        new ServiceRoutes(this).register();
        new DeviceRoutes(this).register();
        routes.put("/home/entry/bottom/save", r -> {
            JsonElement entries = r.params.get("entries");
            if (entries == null || !entries.isJsonArray()) throw new ApiError(400, "entries is required");
            homeBottoms.put(targetUid(r), entries.getAsJsonArray().deepCopy());
            return new JsonPrimitive(true);
        });
    }

    /**
     * A text (MESSAGE) or voice (TK) command to a watch also goes into the watch's group chat, as
     * sent: unicode-escaped text, or AMR frames as hex (the last parameter), whose length the app
     * works out itself.
     */
    void chatCommand(Request r, String imei) throws ApiError {
        String cmd = str(r.params, "cmd");
        JsonElement params = r.params.get("params");
        if (!("MESSAGE".equals(cmd) || "TK".equals(cmd)) || params == null || !params.isJsonArray() || params.getAsJsonArray().isEmpty()) return;
        JsonArray list = params.getAsJsonArray();
        JsonObject user = userOf(r.uid);
        JsonObject msg = new JsonObject();
        msg.addProperty("groupId", imei);
        msg.addProperty("content", list.get(list.size() - 1).getAsString());
        msg.addProperty("length", 0);
        msg.addProperty("msgType", "MESSAGE".equals(cmd) ? 1 : 2);
        msg.addProperty("state", 1);
        msg.addProperty("userName", str(user, "nickName"));
        msg.addProperty("avatar", str(user, "avatar"));
        msg.addProperty("createUserUid", r.uid);
        keep("chat", imei, msg).addProperty("uid", r.uid);
    }

    JsonElement register(Request r) throws ApiError {
        int loginType = (int) num(r.params, "loginType", 2);
        String phone = str(r.params, "phone");
        String email = str(r.params, "email");
        if (loginType == 2) {
            // Phone and SMS code: signs in, and creates the account on first use.
            phone = required(r.params, "phone");
            checkCode(phone, str(r.params, "smsVerifyCode"));
            JsonObject user = findUser("phone", phone);
            if (user == null) user = createUser(phone, null, r.params);
            return signIn(user);
        }
        if (loginType == 7) {
            email = required(r.params, "email");
            checkCode(email, str(r.params, "verifyCode"));
            if (findUser("email", email) != null) throw new ApiError(1005, "Account already exists");
            JsonObject user = createUser(null, email, r.params);
            passwords.put(str(user, "uid"), hashPassword(str(user, "uid"), required(r.params, "password")));
            return signIn(user);
        }
        // Sign-in by WeChat and the other outside services is not rebuilt.
        throw new ApiError(1006, "Sign-in type " + loginType + " is not available");
    }

    JsonElement login(Request r) throws ApiError {
        int loginType = (int) num(r.params, "loginType", 1);
        if (loginType == 2) return register(r);
        JsonObject user;
        if (loginType == 1) user = findUser("phone", required(r.params, "phone"));
        else if (loginType == 6) user = findUser("email", required(r.params, "email"));
        else throw new ApiError(1006, "Sign-in type " + loginType + " is not available");
        if (user == null) throw new ApiError(1004, "Account does not exist");
        String uid = str(user, "uid");
        String hash = passwords.get(uid);
        if (hash == null || !hash.equals(hashPassword(uid, required(r.params, "password")))) {
            throw new ApiError(1001, "Wrong account or password");
        }
        return signIn(user);
    }

    void notify(String uid, String msgType, String title, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("pid", nextId.incrementAndGet());
        m.addProperty("duid", UUID.randomUUID().toString().replace("-", ""));
        m.addProperty("createTime", formatTime(now()));
        m.addProperty("pushType", "system");
        m.addProperty("msgType", msgType);
        m.addProperty("title", title);
        m.addProperty("content", text);
        m.addProperty("readState", 0);
        m.addProperty("unReadNum", 0);
        messages.computeIfAbsent(uid, k -> new ArrayList<>()).add(m);
    }

    JsonArray messagesOf(String uid) {
        JsonArray answer = new JsonArray();
        List<JsonObject> mine = messages.getOrDefault(uid, List.of());
        for (int i = mine.size() - 1; i >= 0; i--) answer.add(mine.get(i).deepCopy());
        return answer;
    }

    int unread(String uid) {
        int n = 0;
        for (JsonObject m : messages.getOrDefault(uid, List.of())) if (m.get("readState").getAsInt() == 0) n++;
        return n;
    }

    static String ecgType(Request r) {
        String type = str(r.params, "measureItemType");
        return type == null ? "heart_ecg" : type;
    }

    JsonArray measuresOf(String uid, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : measures.getOrDefault(uid, List.of())) if (type.equals(str(m, "measureItemType"))) list.add(m);
        list.sort((a, b) -> Long.compare(b.get("recordTime").getAsLong(), a.get("recordTime").getAsLong()));
        JsonArray answer = new JsonArray();
        list.forEach(o -> answer.add(o.deepCopy()));
        return answer;
    }

    JsonArray newestFirst(String kind, String uid) {
        List<JsonObject> list = new ArrayList<>(records.getOrDefault(kind + ":" + uid, List.of()));
        list.sort((a, b) -> Long.compare(millisOf(b.get("recordTime")), millisOf(a.get("recordTime"))));
        JsonArray answer = new JsonArray();
        list.forEach(o -> answer.add(o.deepCopy()));
        return answer;
    }

    /** A bound relative in the fields of Relative and RelativeBind. */
    JsonObject relativeOf(String mainUserId, String familyUserId, String relation) {
        JsonObject relative = users.get(familyUserId);
        JsonObject answer = new JsonObject();
        answer.addProperty("mainUserId", mainUserId);
        answer.addProperty("familyUserId", familyUserId);
        answer.addProperty("relation", relation);
        answer.addProperty("nickName", relative == null ? null : str(relative, "nickName"));
        answer.addProperty("userName", relative == null ? null : str(relative, "userName"));
        answer.addProperty("avatar", relative == null ? null : str(relative, "avatar"));
        return answer;
    }

    JsonObject mergeInto(JsonObject target, JsonObject params) {
        params.entrySet().forEach(e -> target.add(e.getKey(), e.getValue()));
        return target.deepCopy();
    }

    static String deviceKey(JsonObject params) {
        for (String key : new String[]{"mac", "imei", "uuid", "sn"}) {
            String value = str(params, key);
            if (value != null && !value.isEmpty()) return value;
        }
        return null;
    }

    JsonObject findDevice(String id) {
        for (Map<String, JsonObject> mine : devices.values()) {
            for (JsonObject d : mine.values()) {
                if (id.equals(str(d, "imei")) || id.equals(str(d, "uuid")) || id.equals(str(d, "mac"))) return d;
            }
        }
        return null;
    }

    /** The account a bound device belongs to. */
    String ownerOf(JsonObject device) {
        for (Map.Entry<String, Map<String, JsonObject>> mine : devices.entrySet()) {
            if (mine.getValue().containsValue(device)) return mine.getKey();
        }
        return null;
    }

    /** The bound device in the fields of DeviceInfoData. */
    JsonElement deviceInfo(String uid, String uuid) throws ApiError {
        JsonObject device = null;
        for (JsonObject d : devices.getOrDefault(uid, Map.of()).values()) {
            if (uuid.equals(str(d, "imei")) || uuid.equals(str(d, "uuid")) || uuid.equals(str(d, "mac"))) device = d;
        }
        if (device == null) throw new ApiError(1101, "Device is not bound");
        JsonObject info = new JsonObject();
        info.addProperty("imei", str(device, "imei") != null ? str(device, "imei") : uuid);
        info.addProperty("supplierDuid", str(device, "supplierDuid"));
        info.addProperty("deviceModelDuid", str(device, "deviceDuid") != null ? str(device, "deviceDuid") : str(device, "deviceModelDuid"));
        info.addProperty("protocolMode", (int) num(device, "protocolMode", 0));
        info.addProperty("mac", str(device, "mac"));
        info.addProperty("state", (int) num(device, "state", 1));
        info.addProperty("lon", num(device, "lon", 0));
        info.addProperty("lat", num(device, "lat", 0));
        info.addProperty("batchId", str(device, "batchId"));
        info.addProperty("number", str(device, "number"));
        info.addProperty("online", (int) num(device, "online", 1));
        info.addProperty("electric", (int) num(device, "electric", 0));
        info.addProperty("phl", str(device, "phl"));
        info.addProperty("sos", str(device, "sos"));
        info.addProperty("updateTime", str(device, "updateTime"));
        return info;
    }

    JsonArray regions(long parentId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : content.getAsJsonArray("regions")) {
            if (e.getAsJsonObject().get("parentId").getAsLong() == parentId) list.add(e.deepCopy());
        }
        return list;
    }

    JsonObject addMeasure(String uid, String type, JsonObject params) throws ApiError {
        if (type == null) throw new ApiError(400, "measureItemType is required");
        JsonObject record = params.deepCopy();
        if ("heart_ecg".equals(type)) {
            // An ECG sent as an Ecg in object1: its measurement time, wave and figures become the
            // record's, graded by its heart rate when the device sent no result; its interpretation
            // (analysis) tells the grade and figures.
            for (Map.Entry<String, JsonElement> e : object1(params).entrySet()) {
                if (!e.getKey().equals("duid") && !params.has(e.getKey())) record.add(e.getKey(), e.getValue());
            }
            if (str(record, "ecgResult") == null) record.addProperty("ecgResult", HealthRoutes.ecgGrade(num(record, "avgHeartRate", 0)));
            if (str(record, "value1") == null) record.addProperty("value1", num(record, "avgHeartRate", 0));
            if (str(record, "analysis") == null) record.addProperty("analysis", String.format(Locale.ROOT, "%s: average heart rate %d bpm, QT %d ms, HRV %d ms",
                    HealthRoutes.ECG_WORDS.getOrDefault((int) num(record, "ecgResult", 62000), "Uncertain"),
                    (int) num(record, "avgHeartRate", 0), (int) num(record, "avgQt", 0), (int) num(record, "avgHrv", 0)));
        }
        record.addProperty("measureItemType", type);
        record.addProperty("uid", uid);
        long time = (long) num(params, "recordTime", num(params, "time", now()));
        record.addProperty("recordTime", time);
        if (str(record, "duid") == null) record.addProperty("duid", UUID.randomUUID().toString().replace("-", ""));
        if (str(record, "startTime") == null) record.addProperty("startTime", time);
        record.addProperty("pid", nextId.incrementAndGet());
        record.addProperty("createTime", formatTime(now()));
        measures.computeIfAbsent(uid, k -> new ArrayList<>()).add(record);
        return record;
    }

    // ---------------------------------------------------------------- kept records

    /** A record time sent as epoch millis or as "yyyy/MM/dd HH:mm" or "yyyy-MM-dd HH:mm" text; 0 when absent. */
    static long millisOf(JsonElement time) {
        if (time == null || time.isJsonNull()) return 0;
        String text = time.getAsString();
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(text.replace('/', '-')).getTime();
            } catch (java.text.ParseException bad) {
                return 0;
            }
        }
    }

    static String newDuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The records of one kind that a user keeps, oldest first. */
    List<JsonObject> kept(String kind, String uid) {
        return records.computeIfAbsent(kind + ":" + uid, k -> new ArrayList<>());
    }

    /** Keeps a copy of what was posted, with its new pid, duid and times. */
    JsonObject keep(String kind, String uid, JsonObject posted) {
        JsonObject record = posted.deepCopy();
        long id = nextId.incrementAndGet();
        record.addProperty("pid", id);
        if (!record.has("id")) record.addProperty("id", id);
        if (str(record, "duid") == null || str(record, "duid").isEmpty()) record.addProperty("duid", newDuid());
        record.addProperty("uid", uid);
        record.addProperty("createTime", formatTime(now()));
        record.addProperty("updateTime", formatTime(now()));
        kept(kind, uid).add(record);
        return record;
    }

    /** The kept record whose field has the value. */
    JsonObject keptOne(String kind, String uid, String field, String value) throws ApiError {
        for (JsonObject o : kept(kind, uid)) if (value != null && value.equals(str(o, field))) return o;
        throw new ApiError(404, "No such record");
    }

    static JsonArray copies(Iterable<JsonObject> list) {
        JsonArray answer = new JsonArray();
        list.forEach(o -> answer.add(o.deepCopy()));
        return answer;
    }

    /** A list from server-data.json. */
    JsonArray content(String name) {
        JsonArray list = content.getAsJsonArray(name);
        return list == null ? new JsonArray() : list.deepCopy();
    }

    /** Measurements of one type in [from, to), oldest first. */
    List<JsonObject> measuresBetween(String uid, String type, long from, long to) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : measures.getOrDefault(uid, List.of())) {
            long t = m.get("recordTime").getAsLong();
            if (type.equals(str(m, "measureItemType")) && t >= from && t < to) list.add(m);
        }
        list.sort((a, b) -> Long.compare(a.get("recordTime").getAsLong(), b.get("recordTime").getAsLong()));
        return list;
    }

    // ---------------------------------------------------------------- figures

    /** A record's object1: the JSON text (or object) a device upload carries, or an empty object. */
    static JsonObject object1(JsonObject m) {
        JsonElement e = m.get("object1");
        if (e == null || e.isJsonNull()) return new JsonObject();
        JsonElement parsed = e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()) : e;
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    /**
     * One night uploaded as sleep_standard (a StandardSleep in object1) in the fields of BasicSleep
     * and SleepDurationStatistics, durations in seconds as the sleep screens count them; in its sleep line
     * '2' is awake (as the daily chart fills the gaps), '3' marks the REM of a precise record.
     */
    static JsonObject night(JsonObject m) {
        JsonObject sleep = object1(m);
        JsonObject n = new JsonObject();
        n.addProperty("uid", str(m, "uid"));
        n.addProperty("sleepDate", str(sleep, "sleepDate"));
        n.addProperty("sleepDown", (long) num(sleep, "sleepDown", 0));
        n.addProperty("sleepUp", (long) num(sleep, "sleepUp", 0));
        n.addProperty("recordTime", m.get("recordTime").getAsLong());
        n.addProperty("measureMode", (int) num(m, "measureMode", 0));
        n.addProperty("allSleepTime", (int) num(sleep, "totalSleepTime", 0));
        n.addProperty("deepSleepTime", (int) num(sleep, "deepSleepTime", 0));
        n.addProperty("lowSleepTime", (int) num(sleep, "lightSleepTime", 0));
        n.addProperty("remSleepTime", (int) num(sleep, "remSleepTime", 0));
        n.addProperty("wakeupDuration", (int) num(sleep, "wakeTime", 0));
        String line = str(sleep, "sleepLine") == null ? "" : str(sleep, "sleepLine");
        n.addProperty("sleepLine", line);
        int wakes = 0;
        for (int i = 0; i < line.length(); i++) if (line.charAt(i) == '2' && (i == 0 || line.charAt(i - 1) != '2')) wakes++;
        n.addProperty("wakeCount", wakes);
        n.addProperty("isPrecision", line.indexOf('3') >= 0 ? 1 : 0);
        return n;
    }

    /** The durations and wake counts of nights added up and divided by n. */
    static JsonObject sleepSum(List<JsonObject> nights, int n) {
        JsonObject sum = new JsonObject();
        for (String f : new String[]{"allSleepTime", "deepSleepTime", "lowSleepTime", "remSleepTime", "wakeupDuration"}) {
            int total = 0;
            for (JsonObject o : nights) total += (int) num(o, f, 0);
            sum.addProperty(f, total / Math.max(1, n));
        }
        double wakes = 0;
        int precise = 0;
        for (JsonObject o : nights) {
            wakes += num(o, "wakeCount", 0);
            precise = Math.max(precise, (int) num(o, "isPrecision", 0));
        }
        sum.addProperty("wakeCount", wakes / Math.max(1, n));
        sum.addProperty("isPrecision", precise);
        return sum;
    }

    /** The point a time falls in: itself for a day, its day for a week or month, its month for a year. */
    private static long pointOf(long t, int range) {
        if (range == Calendar.DAY_OF_MONTH) return t;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        if (range == Calendar.YEAR) c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * The uploaded values of one type in the day, week (Sunday to Saturday), month or year that
     * holds "date": a daily answer lists each record, longer ranges one point per day (per month
     * for a year), and the summary is computed over the range.
     */
    JsonElement figures(Request r, int range) throws ApiError {
        String uid = targetUid(r);
        String type = required(r.params, "measureItemType");
        String date = required(r.params, "date");
        Calendar start = Calendar.getInstance();
        try {
            start.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date));
        } catch (java.text.ParseException e) {
            throw new ApiError(400, "date must be yyyy-MM-dd");
        }
        Calendar end = (Calendar) start.clone();
        switch (range) {
            case Calendar.WEEK_OF_YEAR:
                start.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                end.setTimeInMillis(start.getTimeInMillis());
                end.add(Calendar.DAY_OF_MONTH, 7);
                break;
            case Calendar.MONTH:
                start.set(Calendar.DAY_OF_MONTH, 1);
                end.setTimeInMillis(start.getTimeInMillis());
                end.add(Calendar.MONTH, 1);
                break;
            case Calendar.YEAR:
                start.set(Calendar.DAY_OF_YEAR, 1);
                end.setTimeInMillis(start.getTimeInMillis());
                end.add(Calendar.YEAR, 1);
                break;
            default:
                end.add(Calendar.DAY_OF_MONTH, 1);
        }
        List<JsonObject> inRange = new ArrayList<>();
        for (JsonObject m : measures.getOrDefault(uid, List.of())) {
            long t = m.get("recordTime").getAsLong();
            if (type.equals(str(m, "measureItemType")) && t >= start.getTimeInMillis() && t < end.getTimeInMillis()) inRange.add(m);
        }
        inRange.sort((a, b) -> Long.compare(a.get("recordTime").getAsLong(), b.get("recordTime").getAsLong()));

        // Group into points: each record for a day, per day for week and month, per month for a year.
        Map<Long, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject m : inRange) groups.computeIfAbsent(pointOf(m.get("recordTime").getAsLong(), range), k -> new ArrayList<>()).add(m);

        JsonObject pack = new JsonObject();
        pack.addProperty("uid", uid);
        pack.addProperty("date", date);
        JsonArray values = new JsonArray();
        JsonObject summary = null;
        if (type.equals("sleep_standard")) {
            // Nights: a day lists each night (BasicSleep), longer ranges one SleepDurationStatistics
            // per day (per month for a year: the average night), the summary the average point.
            List<JsonObject> points = new ArrayList<>();
            for (Map.Entry<Long, List<JsonObject>> g : groups.entrySet()) {
                List<JsonObject> nights = new ArrayList<>();
                for (JsonObject m : g.getValue()) nights.add(night(m));
                if (range == Calendar.DAY_OF_MONTH) {
                    nights.forEach(values::add);
                    points.addAll(nights);
                    continue;
                }
                JsonObject point = sleepSum(nights, range == Calendar.YEAR ? nights.size() : 1);
                point.addProperty("recordTime", g.getKey());
                point.addProperty("sleepDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(g.getKey())));
                values.add(point);
                points.add(point);
            }
            if (!points.isEmpty()) {
                summary = sleepSum(points, range == Calendar.DAY_OF_MONTH ? 1 : points.size());
                summary.add("recordTime", points.get(points.size() - 1).get("recordTime"));
                summary.add("sleepDate", points.get(points.size() - 1).get("sleepDate"));
            }
        } else if (type.equals("weight")) {
            double max = 0, min = 0, last = 0;
            boolean first = true;
            for (Map.Entry<Long, List<JsonObject>> g : groups.entrySet()) {
                List<JsonObject> list = g.getValue();
                double w = num(list.get(list.size() - 1), "value1", 0);
                JsonObject point = new JsonObject();
                point.addProperty("recordTime", g.getKey());
                point.addProperty("weight", w);
                values.add(point);
                for (JsonObject m : list) {
                    double v = num(m, "value1", 0);
                    max = first ? v : Math.max(max, v);
                    min = first ? v : Math.min(min, v);
                    first = false;
                }
                last = w;
            }
            if (!groups.isEmpty()) {
                summary = new JsonObject();
                summary.addProperty("maximumWeight", max);
                summary.addProperty("minimumWeight", min);
                summary.addProperty("difference", max - min);
                double height = users.containsKey(uid) ? num(users.get(uid), "height", 0) / 100.0 : 0;
                summary.addProperty("bmi", height > 0 ? last / (height * height) : 0.0);
            }
        } else if (type.equals("sport")) {
            // Steps (value1), calories (value2) and metres (value3) added up per point (Sport), a
            // reading sent again at the same time counted once, with the seconds of the workouts
            // kept (/sport/data/batch/upload/single) that start in it; the summary their totals and
            // daily averages, steps and metres over the days with readings, the exercise time (in
            // minutes) over the days with readings or workouts (SportStatistics).
            double steps = 0, metres = 0, seconds = 0;
            Set<String> days = new HashSet<>(), stepDays = new HashSet<>();
            Map<Long, Double> worked = new TreeMap<>();
            for (JsonObject o : kept("sport", uid)) {
                long t = (long) num(o, "startTime", num(o, "recordTime", 0));
                if (t < start.getTimeInMillis() || t >= end.getTimeInMillis()) continue;
                worked.merge(pointOf(t, range), num(o, "duration", 0), Double::sum);
                days.add(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(t)));
            }
            Set<Long> keys = new TreeSet<>(groups.keySet());
            keys.addAll(worked.keySet());
            for (Long key : keys) {
                Map<Long, JsonObject> once = new LinkedHashMap<>();
                for (JsonObject m : groups.getOrDefault(key, List.of())) once.put(m.get("recordTime").getAsLong(), m);
                double step = 0, calorie = 0, distance = 0;
                for (JsonObject m : once.values()) {
                    step += num(m, "value1", 0);
                    calorie += num(m, "value2", 0);
                    distance += num(m, "value3", 0);
                    stepDays.add(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(m.get("recordTime").getAsLong())));
                }
                JsonObject point = new JsonObject();
                point.addProperty("recordTime", key);
                point.addProperty("step", step);
                point.addProperty("calorie", calorie);
                point.addProperty("distance", distance);
                point.addProperty("duration", worked.getOrDefault(key, 0.0));
                values.add(point);
                steps += step;
                metres += distance;
                seconds += worked.getOrDefault(key, 0.0);
            }
            days.addAll(stepDays);
            if (!days.isEmpty()) {
                summary = new JsonObject();
                summary.addProperty("totalStep", steps);
                summary.addProperty("avgStep", steps / Math.max(1, stepDays.size()));
                summary.addProperty("totalDistance", metres);
                summary.addProperty("avgDistance", metres / Math.max(1, stepDays.size()));
                summary.addProperty("totalDuration", seconds / 60);
                summary.addProperty("avgDuration", seconds / 60 / days.size());
            }
        } else {
            // Every other type: min, average and max of value1 per point (the Temperature fields),
            // with value2 and value3 averaged alongside for the types that send them; VO2max's
            // points (VO2MaxItem) carry the average as vo2Max with its level, and their day (month
            // for a year).
            double sum = 0, max = 0, min = 0;
            int count = 0;
            for (Map.Entry<Long, List<JsonObject>> g : groups.entrySet()) {
                JsonObject point = new JsonObject();
                point.addProperty("recordTime", g.getKey());
                double pMin = Double.MAX_VALUE, pMax = -Double.MAX_VALUE, pSum = 0, v2 = 0, v3 = 0;
                for (JsonObject m : g.getValue()) {
                    double v = num(m, "value1", 0);
                    pMin = Math.min(pMin, v);
                    pMax = Math.max(pMax, v);
                    pSum += v;
                    v2 += num(m, "value2", 0);
                    v3 += num(m, "value3", 0);
                    max = count == 0 ? v : Math.max(max, v);
                    min = count == 0 ? v : Math.min(min, v);
                    sum += v;
                    count++;
                }
                int n = g.getValue().size();
                point.addProperty("minValue", pMin);
                point.addProperty("avgValue", pSum / n);
                point.addProperty("maxValue", pMax);
                point.addProperty("value1", pSum / n);
                point.addProperty("value2", v2 / n);
                point.addProperty("value3", v3 / n);
                if (type.equals("vo2")) {
                    point.addProperty("vo2Max", pSum / n);
                    point.addProperty("status", HealthRoutes.vo2Status(pSum / n, (int) num(users.get(uid), "sex", 1), (int) num(users.get(uid), "age", 0)));
                    point.addProperty("recordDate", new SimpleDateFormat(range == Calendar.YEAR ? "yyyy-MM" : "yyyy-MM-dd", Locale.ROOT).format(new Date(g.getKey())));
                }
                values.add(point);
            }
            if (count > 0) {
                summary = new JsonObject();
                summary.addProperty("avgValue", sum / count);
                summary.addProperty("maxValue", max);
                summary.addProperty("minValue", min);
                summary.addProperty("count", count);
                if (type.equals("bp")) {
                    // Diastolic (value2) beside the systolic value1 (BloodPressureStatistics).
                    double dSum = 0, dMax = -Double.MAX_VALUE, dMin = Double.MAX_VALUE;
                    for (JsonObject m : inRange) {
                        double v = num(m, "value2", 0);
                        dSum += v;
                        dMax = Math.max(dMax, v);
                        dMin = Math.min(dMin, v);
                    }
                    summary.addProperty("avgDbp", dSum / count);
                    summary.addProperty("maxDbp", dMax);
                    summary.addProperty("minDbp", dMin);
                } else if (type.equals("stress")) {
                    // Scores (value1) and the readings counted per grade as StressLevel bounds them:
                    // relax to 29, normal to 59, middle to 79, high above (StressSummary).
                    summary.addProperty("avgScore", Math.round(sum / count * 10) / 10.0);
                    summary.addProperty("maxScore", max);
                    summary.addProperty("minScore", min);
                    int[] grades = new int[4];
                    for (JsonObject m : inRange) {
                        double v = num(m, "value1", 0);
                        grades[v <= 29 ? 0 : v <= 59 ? 1 : v <= 79 ? 2 : 3]++;
                    }
                    for (int i = 0; i < 4; i++) summary.addProperty("grade" + (i + 1), grades[i]);
                }
                // VO2max's day (VO2MaxSummary) carries its level in minValue, as its points' status.
                if (type.equals("vo2")) summary.addProperty("minValue", HealthRoutes.vo2Status(sum / count, (int) num(users.get(uid), "sex", 1), (int) num(users.get(uid), "age", 0)));
            }
        }
        pack.add("valueList", values);
        pack.add("summary", summary == null ? JsonNull.INSTANCE : summary);
        return pack;
    }
}
