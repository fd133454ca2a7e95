/*
 * Stands in for the app's REST backend (the server behind CommonDataUrl.getMainUrl()): a small
 * HTTP server on 127.0.0.1:8090 that answers the presenters' form POSTs to /api/<group>/<action>
 * with the {code, msg, data} envelope (code 200 = success). Every answer is computed from
 * in-memory state, loaded at start from stubs/server-data.json (another file: -Dkhb.server.data=...),
 * and the request. SMS codes are not sent: they are written to the log and kept. Other paths
 * serve the files the data names (images, pages, the update) from stubs/server-files.
 * Start: java -cp <classes>:<gson.jar> com.ralnoren.server.AppServer
 */
package com.ralnoren.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

public class AppServer {

    public static final int PORT = 8090;
    private static final String TOKEN_ERROR = "登录已失效，请重新登录";

    private static boolean started;
    private static JsonObject db;
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    /** token → the company_id chosen for it on CompanyActivity (else the user's first company) */
    private static final Map<String, String> chosenCompanies = new HashMap<>();
    private static final Random random = new Random();
    private static int nextCustomer;

    /** A request the server refuses: code and the message the app shows. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static void main(String[] args) {
        start();
    }

    /**
     * Starts the server once per class copy. A port already bound (the server started by another
     * class loader of this JVM, or another process) counts as running.
     */
    public static synchronized void start() {
        if (started) {
            return;
        }
        try (InputStream in = new FileInputStream(System.getProperty("khb.server.data", "stubs/server-data.json"))) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/api/", AppServer::handle);
            server.createContext("/", AppServer::file);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            log("listening on http://127.0.0.1:" + PORT + "/");
        } catch (BindException e) {
            log("port " + PORT + " in use: taken as running");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        started = true;
    }

    /** The last SMS code "sent" to a phone, from any class loader of this JVM (null if none). */
    public static String smsCode(String mobile) {
        return System.getProperty("khb.server.sms." + mobile);
    }

    private static void log(String msg) {
        System.out.println("[AppServer] " + msg);
    }

    /** A file the data names, from stubs/server-files; 404 when there is none. */
    private static void file(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        File file = new File("stubs/server-files", path);
        if (path.contains("..") || !file.isFile()) {
            log(path + " -> 404");
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, file.length());
        try (OutputStream os = ex.getResponseBody()) {
            Files.copy(file.toPath(), os);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : ((query == null ? "" : query) + "&" + body.toString("UTF-8")).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String action = ex.getRequestURI().getPath().substring("/api/".length());
        JsonObject answer = new JsonObject();
        synchronized (AppServer.class) {
            try {
                answer.addProperty("code", 200);
                answer.addProperty("msg", "ok");
                answer.add("data", route(action, p, answer, "http://" + ex.getRequestHeaders().getFirst("Host") + "/"));
            } catch (Fail f) {
                answer.addProperty("code", f.code);
                answer.addProperty("msg", f.getMessage());
                answer.remove("data");
            } catch (RuntimeException e) {
                answer.addProperty("code", 500);
                answer.addProperty("msg", "服务器错误：" + e);
                answer.remove("data");
            }
        }
        log(action + " " + p + " -> " + answer.get("code") + " " + answer.get("msg").getAsString());
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonElement route(String action, Map<String, String> p, JsonObject answer, String base) {
        switch (action) {
            case "register/send":
                return send(p.get("mobile"), p.get("type"), answer);
            case "register/register":
            case "register/captchaloginRegister":
                return register(p, answer);
            case "register/resetpwd":
                return resetpwd(p, answer);
            case "register/login":
                return login(p.get("mobile"), p.get("password"));
            case "common/update":
                return update(Integer.parseInt(p.get("version_code")), base);
            case "common/cloudversion":
                return db.get("cloud_version");
            default:
        }
        // every other call belongs to the token's user
        JsonObject user = find("users", "uid", tokens.get(p.get("token")));
        if (user == null) {
            throw new Fail(401, TOKEN_ERROR);
        }
        String uid = s(user, "uid");
        switch (action) {
            case "register/logout":
                tokens.remove(p.get("token"));
                chosenCompanies.remove(p.get("token"));
                answer.addProperty("msg", "已退出登录");
                return JsonNull.INSTANCE;
            case "user/index":
                return userInfo(user, p.get("token"));
            case "user/companylist":
                JsonArray list = new JsonArray();
                for (JsonElement e : user.getAsJsonArray("companies")) {
                    list.add(companyInfo(e.getAsJsonObject()));
                }
                return list;
            case "user/switchcompany":
                return switchCompany(user, p.get("token"), p.get("company_id"));
            case "user/edit":
                if (empty(p.get("nickname"))) {
                    throw new Fail(400, "昵称不能为空");
                }
                user.addProperty("nickname", p.get("nickname"));
                answer.addProperty("msg", "保存成功");
                return userInfo(user, p.get("token"));
            case "user/members":
                return members(user, member(user, p.get("token")));
            case "conference/info":
                return confInfo(empty(p.get("cid")) ? s(user, "self_conf") : p.get("cid"), base);
            case "conference/edit":
                return editConf(uid, p, answer);
            case "conference/all":
                return allConfs(member(user, p.get("token")), Integer.parseInt(p.get("page_count")), Integer.parseInt(p.get("page")));
            case "conference/add":
                return addConf(user, member(user, p.get("token")), p, answer);
            case "conference/del":
                return delConf(member(user, p.get("token")), p.get("cid"), answer);
            case "common/findcustomerss":
                return findCustomer();
            case "common/savecallLog":
                return saveCallLog(uid, p.get("status"), p.get("meeting_id"), answer);
            case "message/spaceclass":
                return arr("space_classes");
            case "message/servercenter":
                return arr("server_center");
            case "message/serverinfo":
                return serverInfo(p.get("id"), base);
            case "message/interpreter":
                return arr("interpreters");
            case "message/homemanager":
                return arr("banners");
            case "pay/modelist":
                return modeList(uid, p.get("type"));
            case "pay/planrecord":
                return orders(uid, p.get("pay_status"));
            case "pay/currentservice":
                return services(uid);
            case "pay/serviceorders":
                return serviceOrders(uid, p.get("id"));
            case "pay/modeinfo":
                JsonObject mode = find("modes", "id", p.get("id"));
                if (mode == null) {
                    throw new Fail(404, "套餐不存在");
                }
                return mode;
            case "pay/closeTimeService":
                return closeService(uid, p.get("id"), answer);
            case "pay/wallet":
                JsonObject wallet = new JsonObject();
                wallet.add("amount_list", arr("wallet"));
                return wallet;
            case "pay/pay":
                return pay(p.get("mode_id"));
            default:
                throw new Fail(404, "未知接口：" + action);
        }
    }

    // ---- account ----

    private static JsonElement send(String mobile, String type, JsonObject answer) {
        JsonObject user = find("users", "mobile", mobile);
        if ("register".equals(type) && user != null) {
            throw new Fail(400, "该手机号已注册");
        }
        if ("resetpwd".equals(type) && user == null) {
            throw new Fail(404, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.setProperty("khb.server.sms." + mobile, code);
        log("SMS to " + mobile + " (" + type + "): code " + code);
        answer.addProperty("msg", "验证码已发送");
        return JsonNull.INSTANCE;
    }

    private static void checkCode(String mobile, String code) {
        if (empty(code) || !code.equals(codes.get(mobile))) {
            throw new Fail(400, "验证码错误");
        }
    }

    /** Step "1" checks that the phone is free, "2" the code, "3" creates the user and logs in. */
    private static JsonElement register(Map<String, String> p, JsonObject answer) {
        String mobile = p.get("mobile");
        String step = p.get("step");
        if (!"2".equals(step) && find("users", "mobile", mobile) != null) {
            throw new Fail(400, "该手机号已注册");
        }
        if ("1".equals(step)) {
            answer.addProperty("msg", "手机号可用");
            return JsonNull.INSTANCE;
        }
        checkCode(mobile, p.get("code"));
        if ("2".equals(step)) {
            return JsonNull.INSTANCE;
        }
        return loginAnswer(createUser(mobile, p.get("password")));
    }

    private static JsonElement resetpwd(Map<String, String> p, JsonObject answer) {
        JsonObject user = find("users", "mobile", p.get("mobile"));
        if (user == null) {
            throw new Fail(404, "该手机号未注册");
        }
        if (!"1".equals(p.get("step"))) {
            checkCode(p.get("mobile"), p.get("code"));
        }
        if ("3".equals(p.get("step"))) {
            user.addProperty("password", p.get("password"));
            answer.addProperty("msg", "密码已重置");
        }
        return JsonNull.INSTANCE;
    }

    private static JsonElement login(String mobile, String password) {
        JsonObject user = find("users", "mobile", mobile);
        if (user == null || !s(user, "password").equals(password)) {
            throw new Fail(400, "账号或密码错误");
        }
        return loginAnswer(user);
    }

    private static JsonObject loginAnswer(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(user, "uid"));
        JsonObject data = new JsonObject();
        data.add("user_info", userInfo(user, token));
        data.addProperty("token", token);
        data.add("company_info", companyInfo(user.getAsJsonArray("companies").get(0).getAsJsonObject()));
        data.addProperty("company_count", user.getAsJsonArray("companies").size());
        return data;
    }

    /** A new user owns a new company and a personal room numbered 100000000 + uid. */
    private static JsonObject createUser(String mobile, String password) {
        String uid = String.valueOf(arr("users").size() + 1);
        String selfConf = String.valueOf(100000000 + Integer.parseInt(uid));
        JsonObject company = new JsonObject();
        company.addProperty("company_id", String.valueOf(arr("companies").size() + 1));
        company.addProperty("company_name", mobile);
        company.addProperty("company_conf", String.valueOf(500000000 + arr("companies").size() + 1));
        company.addProperty("normal_password", "");
        company.addProperty("is_pay", "0");
        arr("companies").add(company);
        JsonObject member = new JsonObject();
        member.addProperty("company_id", s(company, "company_id"));
        member.addProperty("role", "owner");
        member.addProperty("is_owner", 1);
        JsonObject user = new JsonObject();
        for (String[] kv : new String[][]{{"uid", uid}, {"mobile", mobile}, {"password", password}, {"nickname", ""},
                {"username", "khb" + mobile}, {"email", ""}, {"avatar", ""}, {"self_conf", selfConf},
                {"conf_name", mobile}, {"position", ""}, {"company_serial", s(company, "company_id")}}) {
            user.addProperty(kv[0], kv[1]);
        }
        user.add("companies", new JsonArray());
        user.getAsJsonArray("companies").add(member);
        arr("users").add(user);
        JsonObject room = new JsonObject();
        room.addProperty("cid", selfConf);
        room.addProperty("uid", uid);
        room.addProperty("personal", true);
        room.addProperty("conf_name", mobile);
        arr("conferences").add(room);
        log("new user " + uid + " " + mobile + ", room " + selfConf);
        return user;
    }

    private static JsonObject userInfo(JsonObject user, String token) {
        JsonObject info = new JsonObject();
        for (String k : new String[]{"uid", "mobile", "nickname", "username", "email", "avatar", "self_conf",
                "conf_name", "position", "company_serial"}) {
            info.add(k, user.get(k));
        }
        // The userSig is fixed text made from the username, not a signed Tencent IM ticket, so the
        // IM service itself would not accept it.
        info.addProperty("userSig", "sig-" + s(user, "username"));
        info.add("company_list", companyInfo(member(user, token)));
        return info;
    }

    /** The token's membership: the company chosen for it, else the user's first. */
    private static JsonObject member(JsonObject user, String token) {
        for (JsonElement e : user.getAsJsonArray("companies")) {
            if (s(e.getAsJsonObject(), "company_id").equals(chosenCompanies.get(token))) {
                return e.getAsJsonObject();
            }
        }
        return user.getAsJsonArray("companies").get(0).getAsJsonObject();
    }

    /** The chosen company becomes the token's: the profile and company-scoped answers follow it. */
    private static JsonElement switchCompany(JsonObject user, String token, String companyId) {
        for (JsonElement e : user.getAsJsonArray("companies")) {
            if (s(e.getAsJsonObject(), "company_id").equals(companyId)) {
                chosenCompanies.put(token, companyId);
                return userInfo(user, token);
            }
        }
        throw new Fail(403, "不是该公司的成员");
    }

    /** A membership {company_id, role, is_owner} completed with the company's own fields. */
    private static JsonObject companyInfo(JsonObject member) {
        JsonObject info = find("companies", "company_id", s(member, "company_id")).deepCopy();
        info.add("role", member.get("role"));
        info.add("is_owner", member.get("is_owner"));
        return info;
    }

    /** The other users of the token's company: what the IM needs to reach them. */
    private static JsonArray members(JsonObject user, JsonObject membership) {
        String company = s(membership, "company_id");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("users")) {
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("companies")) {
                if (e != user && company.equals(s(m.getAsJsonObject(), "company_id"))) {
                    JsonObject member = new JsonObject();
                    for (String k : new String[]{"uid", "nickname", "username", "position"}) {
                        member.add(k, e.getAsJsonObject().get(k));
                    }
                    out.add(member);
                }
            }
        }
        return out;
    }

    private static JsonElement update(int versionCode, String base) {
        JsonObject latest = db.getAsJsonObject("latest_app");
        JsonObject data = new JsonObject();
        data.addProperty("needUpdate", versionCode < latest.get("version_code").getAsInt() ? 1 : 0);
        data.addProperty("enforce", versionCode < latest.get("min_version_code").getAsInt() ? 1 : 0);
        data.add("content", latest.get("content"));
        data.addProperty("downloadurl", base + s(latest, "downloadurl"));
        return data;
    }

    // ---- conferences ----

    private static JsonElement confInfo(String cid, String base) {
        JsonObject conf = find("conferences", "cid", cid);
        if (conf == null) {
            throw new Fail(404, "会议不存在");
        }
        JsonObject data = conf.deepCopy();
        data.addProperty("roomUrl", base + "admin/conference/joinmeeting?m=" + cid);
        return data;
    }

    /** The mode (conf_mode) of conference cid's record, for the stand-in signalling server; null if none. */
    public static synchronized String confMode(String cid) {
        JsonObject conf = db == null ? null : find("conferences", "cid", cid);
        return conf == null ? null : s(conf, "conf_mode");
    }

    private static JsonElement editConf(String uid, Map<String, String> p, JsonObject answer) {
        JsonObject conf = find("conferences", "cid", p.get("cid"));
        if (conf == null || !uid.equals(s(conf, "uid"))) {
            throw new Fail(403, "无权修改该会议");
        }
        for (String k : new String[]{"conf_name", "password", "main_password", "conf_mode"}) {
            conf.addProperty(k, p.get(k));
        }
        conf.addProperty("open_camera", Boolean.parseBoolean(p.get("open_camera")));
        conf.addProperty("open_main_camera", Boolean.parseBoolean(p.get("open_main_camera")));
        answer.addProperty("msg", "修改成功");
        return JsonNull.INSTANCE;
    }

    /** A conference booked in the token's company: it needs a name and a start ("yyyy-MM-dd HH:mm") not past. */
    private static JsonElement addConf(JsonObject user, JsonObject member, Map<String, String> p, JsonObject answer) {
        if (empty(p.get("conf_name"))) {
            throw new Fail(400, "请输入会议名称");
        }
        Date start;
        try {
            start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(p.get("start_time"));
        } catch (Exception e) {
            throw new Fail(400, "会议时间格式错误");
        }
        if (start.before(new Date())) {
            throw new Fail(400, "会议时间不能早于当前时间");
        }
        int n = arr("conferences").size();
        while (find("conferences", "cid", String.valueOf(230000000 + n)) != null) {
            n++;
        }
        JsonObject conf = new JsonObject();
        conf.addProperty("cid", String.valueOf(230000000 + n));
        conf.addProperty("uid", s(user, "uid"));
        conf.addProperty("company_id", s(member, "company_id"));
        for (String k : new String[]{"conf_name", "start_time", "conf_mode"}) {
            conf.addProperty(k, p.get(k));
        }
        arr("conferences").add(conf);
        answer.addProperty("msg", "预约成功");
        return conf;
    }

    /** A conference of the token's company deleted; any other cid is refused. */
    private static JsonElement delConf(JsonObject member, String cid, JsonObject answer) {
        JsonObject conf = find("conferences", "cid", cid);
        if (conf == null || !s(member, "company_id").equals(s(conf, "company_id"))) {
            throw new Fail(404, "会议不存在");
        }
        arr("conferences").remove(conf);
        answer.addProperty("msg", "删除成功");
        return JsonNull.INSTANCE;
    }

    /** Page {@code page} (0-based) of the company's repeating and of its other conferences. */
    private static JsonElement allConfs(JsonObject member, int pageCount, int page) {
        String company = s(member, "company_id");
        JsonArray repeat = new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonElement e : arr("conferences")) {
            JsonObject c = e.getAsJsonObject();
            if (company.equals(s(c, "company_id"))) {
                JsonObject item = new JsonObject();
                item.add("cid", c.get("cid"));
                item.add("title", c.get("conf_name"));
                item.add("start_time", c.get("start_time"));
                (c.has("repeat") && c.get("repeat").getAsBoolean() ? repeat : list).add(item);
            }
        }
        JsonArray data = new JsonArray();
        data.add(new JsonObject());
        data.add(new JsonObject());
        data.get(0).getAsJsonObject().add("repeatList", page(repeat, pageCount, page));
        data.get(1).getAsJsonObject().add("list", page(list, pageCount, page));
        return data;
    }

    private static JsonArray page(JsonArray all, int pageCount, int page) {
        JsonArray out = new JsonArray();
        for (int i = page * pageCount; i < Math.min(all.size(), (page + 1) * pageCount); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    // ---- remote assistance ----

    /** The next online customer, in turn. */
    private static JsonElement findCustomer() {
        JsonArray customers = arr("customers");
        for (int i = 0; i < customers.size(); i++) {
            JsonObject c = customers.get(nextCustomer++ % customers.size()).getAsJsonObject();
            if (c.get("online").getAsBoolean()) {
                return c;
            }
        }
        throw new Fail(404, "暂无空闲客服，请稍后再拨");
    }

    /** status 1 call started, 2 cancelled, 3 timed out */
    private static JsonElement saveCallLog(String uid, String status, String meetingId, JsonObject answer) {
        if (!"1".equals(status) && !"2".equals(status) && !"3".equals(status)) {
            throw new Fail(400, "通话状态错误");
        }
        JsonObject record = new JsonObject();
        record.addProperty("uid", uid);
        record.addProperty("status", status);
        record.addProperty("meeting_id", meetingId);
        record.addProperty("time", now());
        if (!db.has("call_logs")) {
            db.add("call_logs", new JsonArray());
        }
        arr("call_logs").add(record);
        answer.addProperty("msg", "保存成功");
        return JsonNull.INSTANCE;
    }

    private static JsonElement serverInfo(String id, String base) {
        for (JsonElement group : arr("server_center")) {
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("data")) {
                if (s(e.getAsJsonObject(), "id").equals(id)) {
                    // the buttons' pages as absolute addresses, as the app opens them
                    JsonObject info = e.getAsJsonObject().deepCopy();
                    for (JsonElement b : info.getAsJsonArray("botton_buttons")) {
                        if (!s(b.getAsJsonObject(), "url").isEmpty()) {
                            b.getAsJsonObject().addProperty("url", base + s(b.getAsJsonObject(), "url"));
                        }
                    }
                    return info;
                }
            }
        }
        throw new Fail(404, "服务不存在");
    }

    // ---- modes, orders, services ----

    private static JsonElement modeList(String uid, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("modes")) {
            JsonObject m = e.getAsJsonObject();
            if (s(m, "type").equals(type)) {
                JsonObject item = m.deepCopy();
                item.addProperty("isbuy", 0);
                for (JsonElement o : orders(uid, "1")) {
                    if (s(o.getAsJsonObject(), "mode_id").equals(s(m, "id"))) {
                        item.addProperty("isbuy", 1);
                    }
                }
                out.add(item);
            }
        }
        return out;
    }

    /** The user's orders, all or those of one pay status ("1" paid, "0" failed, "2" cancelled). */
    private static JsonArray orders(String uid, String payStatus) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "uid").equals(uid) && ("all".equals(payStatus) || s(o, "pay_status").equals(payStatus))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Buying is not possible here: every payment answers unpaid. */
    private static JsonElement pay(String modeId) {
        if (find("modes", "id", modeId) == null) {
            throw new Fail(404, "套餐不存在");
        }
        throw new Fail(402, "支付未完成");
    }

    private static JsonArray services(String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("services")) {
            JsonObject sv = e.getAsJsonObject();
            if (s(sv, "uid").equals(uid) && !sv.has("closed")) {
                out.add(sv);
            }
        }
        return out;
    }

    /** The user's orders of one current service: those of its mode. */
    private static JsonArray serviceOrders(String uid, String id) {
        for (JsonElement e : services(uid)) {
            JsonObject sv = e.getAsJsonObject();
            if (s(sv, "id").equals(id)) {
                JsonArray out = new JsonArray();
                for (JsonElement o : orders(uid, "all")) {
                    if (sv.has("mode_id") && s(o.getAsJsonObject(), "mode_id").equals(s(sv, "mode_id"))) {
                        out.add(o);
                    }
                }
                return out;
            }
        }
        throw new Fail(404, "服务不存在");
    }

    /** Only a time plan (service_type 5) of the user's current services can be closed. */
    private static JsonElement closeService(String uid, String id, JsonObject answer) {
        for (JsonElement e : services(uid)) {
            JsonObject sv = e.getAsJsonObject();
            if (s(sv, "id").equals(id)) {
                if (sv.get("service_type").getAsInt() != 5) {
                    throw new Fail(400, "该服务不能关闭");
                }
                sv.addProperty("closed", now());
                answer.addProperty("msg", "已关闭");
                return JsonNull.INSTANCE;
            }
        }
        throw new Fail(404, "服务不存在");
    }

    // ---- state helpers ----

    private static JsonArray arr(String name) {
        return db.getAsJsonArray(name);
    }

    private static JsonObject find(String array, String key, String value) {
        for (JsonElement e : arr(array)) {
            if (e.getAsJsonObject().has(key) && s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
