/* Stand-in for the app's REST backend, which can't be had here: a small working server on loopback that serves
 * the UrlConstants paths the app calls (POST, JSON in and out, the reply codes the app handles) and keeps its data
 * in <dataDir>/store.json. It "sends" SMS codes by printing them. Knowledge articles and the newest app version
 * come from its own data files (data/knowledge.json and data/version.json, copied into the data folder, where
 * version.json names the installation package that /files/ serves).
 * Run: java -cp <classes> backend.BackendServer [port] [dataDir]. */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {
    static final int OK = 200, OTHER_LOGIN = 10, EXPIRED = 11, FAILED = 500, NEEDS_PHONE = 1015,
            SELF = 1013, LINKED = 1024, PENDING = 1025, NO_ACCOUNT = 1026;

    /** What the server keeps between requests and restarts. */
    static class Store {
        int nextId = 1000;
        Map<String, User> users = new LinkedHashMap<>();          // by userId
        Map<String, String> tokens = new LinkedHashMap<>();       // token -> userId
        Map<String, String> smsCodes = new LinkedHashMap<>();     // phone -> code
        Map<String, String> wechat = new LinkedHashMap<>();       // WeChat code -> userId
        Map<String, List<Record>> records = new LinkedHashMap<>(); // userId -> readings
        List<Link> links = new ArrayList<>();
    }

    static class User {
        String userId, phoneNumber, nickname = "", avatar = "", birthday = "", sex = "0", height, weight,
                address = "", token, registrationId, email, password;
    }

    static class Record {
        String bpId, deviceId, deviceNo, ihb, diastolic, heartRate, systolic, groupId, time, userId;
        boolean read;
    }

    /** A request of fromUser to see toUser's readings; applyState 0 waiting, 1 accepted, 2 refused. */
    static class Link {
        String id, fromUserId, toUserId, note = "", applyState = "0", delFlag = "0";
        long createdAt;
        int reminders;
    }

    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final File dataDir;
    private final Random random = new Random();
    private Store store;
    private HttpServer server;
    /** Paths of the requests received, newest last. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public BackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        dataDir.mkdirs();
        File file = new File(dataDir, "store.json");
        store = file.exists() ? gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Store.class) : new Store();
        for (String name : new String[]{"knowledge.json", "version.json"}) {
            File target = new File(dataDir, name);
            if (target.exists()) continue;
            try (InputStream in = BackendServer.class.getResourceAsStream("data/" + name)) {
                Files.copy(in, target.toPath());
            }
        }
        File apk = new File(dataDir, "app.apk");
        if (!apk.exists()) Files.write(apk.toPath(), "installation package of the newest version".getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "target/backend-data");
        BackendServer backend = new BackendServer(dir);
        backend.start(port);
        System.out.println("Backend stand-in on http://127.0.0.1:" + backend.port() + "/ (data in " + dir.getAbsolutePath() + ")");
    }

    public void start(int port) throws IOException {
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

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code sent to this phone. */
    public synchronized String smsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    private synchronized void save() throws IOException {
        Files.write(new File(dataDir, "store.json").toPath(), gson.toJson(store).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        requests.add(path);
        byte[] raw = readAll(ex.getRequestBody());
        try {
            if (ex.getRequestMethod().equals("GET") && path.startsWith("files/")) {
                File f = new File(dataDir, path.substring("files/".length()));
                if (!f.isFile() || !f.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
                    send(ex, 404, "application/octet-stream", new byte[0]);
                } else {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
                }
                return;
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonElement json = type.startsWith("application/json") && raw.length > 0
                    ? JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)) : new JsonObject();
            JsonObject out;
            synchronized (this) {
                out = route(ex, path, json, type.startsWith("multipart") ? new Multipart(type, raw) : null);
                save();
            }
            send(ex, 200, "application/json;charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", reply(FAILED, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private String newToken(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(user.token, user.userId);
        return user.token;
    }

    private User userByPhone(String phone) {
        for (User u : store.users.values()) if (phone.equals(u.phoneNumber)) return u;
        return null;
    }

    private User newUser(String phone) {
        User u = new User();
        u.userId = String.valueOf(store.nextId++);
        u.phoneNumber = phone;
        u.nickname = phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "用户";
        store.users.put(u.userId, u);
        return u;
    }

    private JsonObject login(HttpExchange ex, User user) {
        ex.getResponseHeaders().set("x-auth-token", newToken(user));
        JsonObject o = reply(OK, "登录成功");
        JsonObject data = new JsonObject();
        data.addProperty("userId", user.userId);
        data.addProperty("phonenumber", user.phoneNumber);
        o.add("data", data);
        return o;
    }

    private JsonObject sendSms(JsonObject body, boolean captcha) {
        String phone = str(body, "phoneNumber");
        if (!phone.matches("1\\d{10}")) return reply(FAILED, "手机号格式不正确");
        if (captcha && (str(body, "lotNumber").isEmpty() || str(body, "passToken").isEmpty())) {
            return reply(FAILED, "请先完成安全验证");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        store.smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": your code is " + code);
        return reply(OK, "验证码已发送");
    }

    private boolean checkSms(String phone, String code) {
        return !code.isEmpty() && code.equals(store.smsCodes.get(phone)) && store.smsCodes.remove(phone) != null;
    }

    private static String suffix(String path, String prefix) {
        return path.substring(prefix.length());
    }

    private JsonObject route(HttpExchange ex, String path, JsonElement json, Multipart multipart) throws IOException {
        JsonObject body = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        // calls that need no login
        switch (path) {
            case "api/util/getNewestVersion": {
                JsonObject o = reply(OK, "成功");
                JsonObject v = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "version.json").toPath()),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                v.addProperty("url", "http://127.0.0.1:" + port() + "/files/" + str(v, "file"));
                v.remove("file");
                o.add("data", v);
                return o;
            }
            case "api/user/phoneLoginSendCode":
            case "api/user/bindPhoneSendCode":
                return sendSms(body, true);
            case "api/user/phoneLogin": {
                String phone = str(body, "phoneNumber");
                if (!checkSms(phone, str(body, "smsCode"))) return reply(FAILED, "验证码错误");
                User u = userByPhone(phone);
                return login(ex, u != null ? u : newUser(phone));
            }
            case "api/user/curPhoneLogin": {
                String token = str(body, "token");
                if (!token.startsWith("ONECLICK-")) return reply(FAILED, "一键登录失败");
                String phone = token.substring("ONECLICK-".length());
                User u = userByPhone(phone);
                return login(ex, u != null ? u : newUser(phone));
            }
            case "api/user/weChatLogin": {
                String userId = store.wechat.get(str(body, "code"));
                if (userId == null || !store.users.containsKey(userId)) return reply(NEEDS_PHONE, "请绑定手机号");
                return login(ex, store.users.get(userId));
            }
            case "api/user/bindPhoneNumber": {
                String phone = str(body, "phoneNumber");
                if (!checkSms(phone, str(body, "smsCode"))) return reply(FAILED, "验证码错误");
                User u = userByPhone(phone);
                if (u == null) u = newUser(phone);
                store.wechat.put(str(body, "code"), u.userId);
                return login(ex, u);
            }
            case "api/user/sendSmsForDelete":
                return sendSms(body, false);
            case "api/user/register": {
                String email = str(body, "email");
                for (User u : store.users.values()) if (email.equals(u.email)) return reply(FAILED, "该邮箱已注册");
                User u = new User();
                u.userId = String.valueOf(store.nextId++);
                u.email = email;
                u.nickname = str(body, "nickname");
                u.password = str(body, "password");
                u.sex = str(body, "sex");
                store.users.put(u.userId, u);
                return reply(OK, "注册成功");
            }
            case "GetInformationApi.aspx": {
                JsonObject o = new JsonObject();
                o.addProperty("resultCode", OK);
                o.addProperty("resultMsg", "成功");
                o.add("data", knowledge());
                return o;
            }
            default:
                break;
        }
        String token = String.valueOf(ex.getRequestHeaders().getFirst("X-Auth-Token"));
        String userId = store.tokens.get(token);
        if (userId == null || !store.users.containsKey(userId)) return reply(EXPIRED, "登录已过期");
        User me = store.users.get(userId);
        if (!token.equals(me.token)) return reply(OTHER_LOGIN, "账号已在其他设备登录");
        List<Record> mine = store.records.computeIfAbsent(me.userId, k -> new ArrayList<>());
        if (path.startsWith("api/user/uploadUserAvatar/")) {
            byte[] file = multipart == null ? null : multipart.file("file");
            if (file == null || file.length == 0) return reply(FAILED, "请选择图片");
            new File(dataDir, "avatar").mkdirs();
            String name = "avatar/" + me.userId + "_" + System.currentTimeMillis() + ".jpg";
            Files.write(new File(dataDir, name).toPath(), file);
            me.avatar = "http://127.0.0.1:" + port() + "/files/" + name;
            JsonObject o = reply(OK, "上传成功");
            JsonObject data = new JsonObject();
            data.addProperty("url", me.avatar);
            o.add("data", data);
            return o;
        }
        if (path.startsWith("api/bpRecord/getDataByPage/")) {
            List<Record> list = sorted(records(suffix(path, "api/bpRecord/getDataByPage/")));
            return page(list, body);
        }
        if (path.startsWith("api/bpRecord/getDataByTime/")) {
            String month = str(body, "dateStr");
            List<Record> list = new ArrayList<>();
            for (Record r : records(suffix(path, "api/bpRecord/getDataByTime/"))) if (r.time != null && r.time.startsWith(month)) list.add(r);
            return data(sorted(list));
        }
        if (path.startsWith("api/bpRecord/delete/")) {
            String id = suffix(path, "api/bpRecord/delete/");
            mine.removeIf(r -> r.bpId.equals(id) || r.bpId.replace("c000", "").equals(id));
            return reply(OK, "删除成功");
        }
        if (path.startsWith("api/bpRecord/clear/")) {
            records(suffix(path, "api/bpRecord/clear/")).clear();
            return reply(OK, "已清空");
        }
        if (path.startsWith("api/share/familyList/")) {
            JsonArray list = new JsonArray();
            for (Link l : store.links) {
                if (!l.fromUserId.equals(me.userId) || !"1".equals(l.applyState)) continue;
                User member = store.users.get(l.toUserId);
                if (member == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", l.id);
                row.addProperty("status", l.applyState);
                row.addProperty("note", l.note);
                row.addProperty("avatar", member.avatar);
                List<Record> theirs = sorted(records(member.userId));
                if (!theirs.isEmpty()) row.add("bpRecord", gson.toJsonTree(theirs.get(0)));
                list.add(row);
            }
            JsonObject o = reply(OK, "成功");
            o.add("data", list);
            return o;
        }
        if (path.startsWith("api/share/acceptInvitation/") || path.startsWith("api/share/refuseInvitation/")) {
            Link l = link(path.substring(path.lastIndexOf('/') + 1));
            if (l == null || !l.toUserId.equals(me.userId)) return reply(FAILED, "申请不存在");
            l.applyState = path.contains("accept") ? "1" : "2";
            return reply(OK, "操作成功");
        }
        if (path.startsWith("api/share/remindFamilyUpload/")) {
            Link l = link(suffix(path, "api/share/remindFamilyUpload/"));
            if (l == null) return reply(FAILED, "家人不存在");
            l.reminders++;
            return reply(OK, "已提醒");
        }
        if (path.startsWith("api/share/getBpDataByPage/") || path.startsWith("api/share/getBpTotalCount/")) {
            Link l = link(path.substring(path.lastIndexOf('/') + 1));
            if (l == null || !l.fromUserId.equals(me.userId) || !"1".equals(l.applyState)) return reply(FAILED, "家人不存在");
            List<Record> theirs = sorted(records(l.toUserId));
            if (path.contains("Total")) {
                JsonObject o = reply(OK, "成功");
                o.addProperty("data", theirs.size());
                return o;
            }
            return page(theirs, body);
        }
        if (path.startsWith("api/share/stopShare/")) {
            Link l = link(suffix(path, "api/share/stopShare/"));
            if (l == null) return reply(FAILED, "家人不存在");
            store.links.remove(l);
            return reply(OK, "已解除关联");
        }
        if (path.startsWith("api/share/getApplyList/")) {
            return applyList(me);
        }
        switch (path) {
            case "api/user/logout":
                store.tokens.remove(token);
                me.token = null;
                return reply(OK, "已退出");
            case "api/user/getUserInformation": {
                JsonObject o = reply(OK, "成功");
                JsonObject data = gson.toJsonTree(me).getAsJsonObject();
                data.remove("token");
                data.remove("registrationId");
                data.remove("password");
                o.add("data", data);
                return o;
            }
            case "api/user/editUserInformation":
                for (String k : new String[]{"nickname", "birthday", "sex", "address", "height", "weight"}) {
                    if (body.has(k)) {
                        try {
                            User.class.getDeclaredField(k).set(me, str(body, k));
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
                return reply(OK, "保存成功");
            case "api/user/deleteAccount": {
                if (!checkSms(me.phoneNumber, str(body, "smsCode")) || !me.phoneNumber.equals(str(body, "phoneNumber"))) {
                    return reply(FAILED, "验证码错误");
                }
                store.users.remove(me.userId);
                store.records.remove(me.userId);
                store.tokens.values().removeIf(me.userId::equals);
                store.wechat.values().removeIf(me.userId::equals);
                store.links.removeIf(l -> l.fromUserId.equals(me.userId) || l.toUserId.equals(me.userId));
                return reply(OK, "账号已注销");
            }
            case "api/user/jPushBind":
                me.registrationId = str(body, "registrationId");
                return reply(OK, "成功");
            case "api/knowledge/getKnowledgeList": {
                JsonObject o = reply(OK, "成功");
                o.add("data", knowledge());
                return o;
            }
            case "api/bpRecord/upload": {
                JsonArray rows = json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
                for (JsonElement e : rows) {
                    Record r = gson.fromJson(e, Record.class);
                    if (r.bpId == null || r.bpId.isEmpty()) continue;
                    mine.removeIf(old -> old.bpId.equals(r.bpId));
                    r.userId = me.userId;
                    mine.add(r);
                }
                return reply(OK, "上传成功");
            }
            case "api/share/searchFamily": {
                User u = userByPhone(str(body, "phoneNumber"));
                if (u == null) return reply(NO_ACCOUNT, "该手机号尚未注册");
                JsonObject o = reply(OK, "成功");
                JsonObject data = new JsonObject();
                data.addProperty("nickname", u.nickname);
                data.addProperty("avatar", u.avatar);
                data.addProperty("phoneNumber", u.phoneNumber);
                o.add("data", data);
                return o;
            }
            case "api/share/addFamily": {
                User u = userByPhone(str(body, "phoneNumber"));
                if (u == null) return reply(NO_ACCOUNT, "该手机号尚未注册");
                if (u == me) return reply(SELF, "不能添加自己");
                for (Link l : store.links) {
                    if (!l.fromUserId.equals(me.userId) || !l.toUserId.equals(u.userId)) continue;
                    if ("1".equals(l.applyState)) return reply(LINKED, "已是您的家人");
                    if ("0".equals(l.applyState)) return reply(PENDING, "已发送申请，请等待对方同意");
                }
                Link l = new Link();
                l.id = String.valueOf(store.nextId++);
                l.fromUserId = me.userId;
                l.toUserId = u.userId;
                l.note = str(body, "note");
                l.createdAt = System.currentTimeMillis();
                store.links.add(l);
                return reply(OK, "申请已发送");
            }
            case "api/share/editFamilyNote": {
                Link l = link(str(body, "id"));
                if (l == null || !l.fromUserId.equals(me.userId)) return reply(FAILED, "家人不存在");
                l.note = str(body, "note");
                return reply(OK, "修改成功");
            }
            case "api/share/queryMark": {
                int apply = 0;
                int unread = 0;
                for (Link l : store.links) {
                    if (l.toUserId.equals(me.userId) && "0".equals(l.applyState)) apply++;
                    if (l.fromUserId.equals(me.userId) && "1".equals(l.applyState)) {
                        for (Record r : records(l.toUserId)) if (!r.read) unread++;
                    }
                }
                JsonObject o = reply(OK, "成功");
                JsonObject data = new JsonObject();
                data.addProperty("applyCount", apply);
                data.addProperty("bpCount", unread);
                o.add("data", data);
                return o;
            }
            case "api/share/readBpRecords":
                for (Link l : store.links) {
                    if (l.fromUserId.equals(me.userId) && "1".equals(l.applyState)) {
                        for (Record r : records(l.toUserId)) r.read = true;
                    }
                }
                return reply(OK, "成功");
            default:
                return reply(FAILED, "no such path: " + path);
        }
    }

    private List<Record> records(String userId) {
        return store.records.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private Link link(String id) {
        for (Link l : store.links) if (l.id.equals(id)) return l;
        return null;
    }

    private static List<Record> sorted(List<Record> list) {
        List<Record> copy = new ArrayList<>(list);
        copy.sort(Collections.reverseOrder((a, b) -> String.valueOf(a.time).compareTo(String.valueOf(b.time))));
        return copy;
    }

    private JsonObject data(List<Record> list) {
        JsonObject o = reply(OK, "成功");
        JsonArray rows = new JsonArray();
        for (Record r : list) {
            JsonObject row = gson.toJsonTree(r).getAsJsonObject();
            row.remove("read");
            row.remove("userId");
            rows.add(row);
        }
        o.add("data", rows);
        return o;
    }

    private JsonObject page(List<Record> list, JsonObject body) {
        int num = Math.max(1, Integer.parseInt(str(body, "pageNum").isEmpty() ? "1" : str(body, "pageNum")));
        int size = Math.max(1, Integer.parseInt(str(body, "pageSize").isEmpty() ? "10" : str(body, "pageSize")));
        int from = Math.min(list.size(), (num - 1) * size);
        return data(list.subList(from, Math.min(list.size(), from + size)));
    }

    private JsonObject applyList(User me) {
        long threeDays = 3L * 24 * 3600 * 1000;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        JsonArray recent = new JsonArray();
        JsonArray older = new JsonArray();
        for (Link l : store.links) {
            boolean toMe = l.toUserId.equals(me.userId);
            if (!toMe && !l.fromUserId.equals(me.userId)) continue;
            User other = store.users.get(toMe ? l.fromUserId : l.toUserId);
            if (other == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", l.id);
            row.addProperty("userId", other.userId);
            row.addProperty("avatar", other.avatar);
            row.addProperty("note", toMe ? other.nickname : l.note);
            row.addProperty("phoneNumber", other.phoneNumber);
            // first digit: 1 a request to me, 2 a request of mine; second: 0 waiting, 1 accepted, 2 refused
            row.addProperty("applyState", (toMe ? "1" : "2") + l.applyState);
            row.addProperty("dayStr", day.format(new Date(l.createdAt)));
            // "1" only for a cancelled account
            row.addProperty("delFlag", l.delFlag);
            (System.currentTimeMillis() - l.createdAt < threeDays ? recent : older).add(row);
        }
        JsonArray data = new JsonArray();
        for (String type : new String[]{"1", "2"}) {
            JsonArray rows = type.equals("1") ? recent : older;
            if (rows.size() == 0) continue;
            JsonObject group = new JsonObject();
            group.addProperty("dayType", type);
            group.add("bpShareRecordVoList", rows);
            data.add(group);
        }
        JsonObject o = reply(OK, "成功");
        o.add("data", data);
        return o;
    }

    private JsonArray knowledge() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "knowledge.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonArray();
    }

    /** The parts of a multipart/form-data body, by field name. */
    static class Multipart {
        private final Map<String, byte[]> parts = new LinkedHashMap<>();

        Multipart(String contentType, byte[] body) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, head));
                if (!m.find()) continue;
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                parts.put(m.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }

        byte[] file(String name) {
            return parts.get(name);
        }
    }
}
