package com.ixvera.haidaob.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the app's backend (NetUrlUtils.HTTP + "haidiao/api/v1/..."), which can't be had
 * here. A JDK HttpServer on 127.0.0.1 (free port), run in the same JVM by the tests and the start,
 * which point the system property "api.http" at {@link #baseUrl()}. State lives in memory, loaded
 * from seed.json beside this class; every answer is computed from the state and the request, in
 * the envelope {"code":200,"msg":"...","data":...}. Every call but login needs the login's token
 * (header "token"), else code 401. Pictures are served from /files/ (uploads, or a generated
 * solid PNG for the seed's names).
 */
public final class BackendServer {
    /** The seeded rep login. */
    public static final String MOBILE = "13800138000";
    public static final String PASSWORD = "123456";

    private static final String API = "/haidiao/api/v1/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String[] KINDS = {"一般客户", "重点客户", "有效客户", "无效客户"};
    private static BackendServer instance;

    private final HttpServer http;
    private final Map<String, List<Map<String, Object>>> db = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int seq;

    private record Part(String name, String fileName, byte[] data) { }

    private record Reply(Object data, String msg) { }

    private static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Starts the server once per JVM (class loader) and returns it; later calls return the same one. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
        reset();
        http.start();
    }

    /** "http://127.0.0.1:port/", the value for "api.http". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Stops the server; a later start() makes a new one. */
    public void stop() {
        synchronized (BackendServer.class) {
            http.stop(0);
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** Reloads the seed state and drops tokens and uploads. */
    public synchronized void reset() {
        db.clear();
        tokens.clear();
        files.clear();
        seq = 1000;
        Map<String, Object> seed = GSON.fromJson(new InputStreamReader(
                BackendServer.class.getResourceAsStream("seed.json"), UTF_8),
                new TypeToken<Map<String, Object>>() { }.getType());
        seed.forEach((k, v) -> {
            if (v instanceof List) {
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> list = (List<Map<String, Object>>) fix(v);
                db.put(k, list);
            }
        });
        for (Map<String, Object> o : db.get("orders")) {
            BigDecimal goods = BigDecimal.ZERO;
            int num = 0;
            for (Map<String, Object> g : list(o.get("list"))) {
                goods = goods.add(dec(g.get("price")).multiply(dec(g.get("num"))));
                num += Integer.parseInt(str(g.get("num")));
            }
            o.put("goodsNum", String.valueOf(num));
            o.put("goodsMoney", money(goods));
            o.put("payMoney", money(goods.subtract(dec(o.get("couponMoney"))).add(dec(o.get("shippingMoney")))));
        }
    }

    /** A copy of one collection (account, shops, orders, follows, visits, plans, matters, withdrawals, cancels, ...). */
    public synchronized List<Map<String, Object>> state(String collection) {
        return GSON.fromJson(GSON.toJson(db.getOrDefault(collection, List.of())),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
    }

    /** A fresh valid token for the seeded account. */
    private String token() {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.add(t);
        return t;
    }

    // ---- seed loading ----

    /** Turns "@days HH:mm" into a date relative to today and "/files/..." paths into URLs of this server. */
    private Object fix(Object v) {
        if (v instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, x) -> out.put((String) k, fix(x)));
            return out;
        }
        if (v instanceof List<?> l) {
            return l.stream().map(this::fix).collect(Collectors.toCollection(ArrayList::new));
        }
        if (v instanceof String s && s.startsWith("@")) {
            String[] p = s.substring(1).split(" ");
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime t = now.toLocalDate().plusDays(Integer.parseInt(p[0])).atTime(LocalTime.parse(p[1]));
            // Today's seed times are squeezed into the part of today that has passed.
            if (t.isAfter(now)) {
                t = now.toLocalDate().atStartOfDay().plusSeconds(
                        t.toLocalTime().toSecondOfDay() * (long) now.toLocalTime().toSecondOfDay() / 86400);
            }
            return t.format(TIME);
        }
        if (v instanceof String s && s.startsWith("/files/")) {
            return Arrays.stream(s.split(",")).map(x -> baseUrl() + x.substring(1)).collect(Collectors.joining(","));
        }
        return v;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            serveFile(ex, path.substring("/files/".length()));
            return;
        }
        Map<String, Object> env = new LinkedHashMap<>();
        String json;
        synchronized (this) {
            try {
                if (!path.startsWith(API)) {
                    throw new ApiError(404, "接口不存在");
                }
                Map<String, String> p = new HashMap<>();
                List<Part> parts = new ArrayList<>();
                form(ex.getRequestURI().getRawQuery(), p);
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (type.startsWith("multipart/")) {
                    for (Part part : multipart(body, type)) {
                        if (part.fileName() == null) {
                            p.put(part.name(), new String(part.data(), UTF_8));
                        } else {
                            parts.add(part);
                        }
                    }
                } else {
                    form(new String(body, UTF_8), p);
                }
                String name = path.substring(API.length());
                if (!name.equals("user/b1Login") && !tokens.contains(ex.getRequestHeaders().getFirst("token"))) {
                    throw new ApiError(401, "请先登录");
                }
                Object r = route(name, p, parts);
                Reply reply = r instanceof Reply x ? x : new Reply(r, "操作成功");
                env.put("code", 200);
                env.put("msg", reply.msg());
                env.put("data", reply.data());
            } catch (ApiError e) {
                env.put("code", e.code);
                env.put("msg", e.getMessage());
                env.put("data", null);
            } catch (RuntimeException e) {
                env.put("code", 500);
                env.put("msg", "服务器错误：" + e);
                env.put("data", null);
            }
            json = GSON.toJson(env);
        }
        send(ex, 200, "application/json;charset=utf-8", json.getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private void serveFile(HttpExchange ex, String rawName) throws IOException {
        String name = URLDecoder.decode(rawName, UTF_8);
        byte[] data;
        synchronized (this) {
            data = files.get(name);
        }
        if (data == null && name.endsWith(".png")) {
            data = png(64, name.startsWith("banner") ? 32 : 64, name.hashCode() & 0x7f7f7f | 0x404040);
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            return;
        }
        String n = name.toLowerCase();
        send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg")
                ? "image/jpeg" : "application/octet-stream", data);
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }
    }

    /** Splits a multipart/form-data body on its boundary. */
    private static List<Part> multipart(byte[] body, String type) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        List<Part> parts = new ArrayList<>();
        if (!bm.find()) {
            return parts;
        }
        byte[] sep = ("--" + bm.group(1)).getBytes(ISO_8859_1);
        int i = indexOf(body, sep, 0);
        while (i >= 0 && i + sep.length + 1 < body.length && body[i + sep.length] != '-') {
            int start = i + sep.length + 2;
            int next = indexOf(body, sep, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, UTF_8);
            parts.add(new Part(attr(head, "name"), attr(head, "filename"), Arrays.copyOfRange(body, headEnd + 4, next - 2)));
            i = next;
        }
        return parts;
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A w x h PNG of one RGB colour. */
    private static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- endpoints ----

    private Object route(String name, Map<String, String> p, List<Part> parts) {
        switch (name) {
            case "user/b1Login": return login(p);
            case "user/queryB1UserHeader": return header();
            case "user/queryB1UserLower": return map(
                    "newFollowList", homeRows("follows", x -> true).stream().limit(5).collect(Collectors.toList()),
                    "oldFollowList", homeRows("visits", x -> true).stream().limit(5).collect(Collectors.toList()));
            case "message/queryUserB1Message":
                return db.get("messages").stream().map(m -> m.get("content")).collect(Collectors.toList());
            case "goodsCategory/queryHomeCategory": return db.get("categories");
            case "user/queryB1UserShop": return page(shops(p, x -> true), p);
            case "user/queryTypeUser": {
                String t = opt(p, "type");
                String month = LocalDate.now().toString().substring(0, 7);
                return page(shops(p, s -> t.isEmpty() || t.equals("0")
                        || (t.equals("1") ? str(s.get("createTime")).startsWith(month) : t.equals(kind(s)))), p);
            }
            case "user/addB1UserShop": return addShop(p);
            case "user/updateB1UserShop": return changeShop(p);
            case "user/queryB1User": return shopInfo(p);
            case "user/queryB1UserFollowVo": {
                String id = opt(p, "id");
                String day = opt(p, "startTime");
                return page(homeRows("follows", r -> id.equals(r.get("shopId"))
                        && str(r.get("createTime")).startsWith(day)), p);
            }
            case "order/queryShopOrder": {
                String id = opt(p, "id");
                String day = opt(p, "buyTime");
                return page(newest(filter("orders", o -> id.equals(o.get("shopId"))
                        && str(o.get("createTime")).startsWith(day))).stream().map(this::order).collect(Collectors.toList()), p);
            }
            case "order/queryByOrderId": return order(find("orders", opt(p, "id"), "订单不存在"));
            case "order/queryB1Order": return monthAmount(p);
            case "user/queryAllB1UserFollowVo": return page(allRecords("follows", p), p);
            case "user/queryAllB1UserVisitVo": return page(allRecords("visits", p), p);
            case "user/addB1UserFollow": return addRecord("follows", p, "followCate", "请输入跟进内容");
            case "user/addB1UserVisit": return addRecord("visits", p, "visitCate", "请输入回访内容");
            case "user/queryB1UserFollow": return page(shopRecords("follows", opt(p, "id")), p);
            case "user/queryB1UserVisit": return page(shopRecords("visits", opt(p, "id")), p);
            case "common/uploadImageAli": return upload(parts);
            case "user/queryUserPlan": return page(plans(opt(p, "typeId")), p);
            case "user/getUserPlan": {
                Map<String, Object> plan = find("plans", opt(p, "id"), "计划不存在");
                return plans(str(plan.get("typeId"))).stream().filter(x -> x.get("id").equals(plan.get("id"))).findFirst().get();
            }
            case "user/addUserPlan": {
                String type = opt(p, "typeId");
                if (!type.matches("[012]")) {
                    throw new ApiError(500, "计划类型有误");
                }
                return add("plans", map("typeId", type, "content", req(p, "content", "请输入您的工作计划")), "添加成功");
            }
            case "user/updateUserPlan": {
                Map<String, Object> plan = find("plans", opt(p, "id"), "计划不存在");
                plan.put("content", req(p, "content", "请输入您的工作计划"));
                return new Reply(plan, "修改成功");
            }
            case "user/deleteUserPlan": return delete("plans", p, "计划不存在");
            case "user/queryUserMatter": return page(newest(db.get("matters")), p);
            case "user/getUserMatter": return find("matters", opt(p, "id"), "待办事项不存在");
            case "user/addUserMatter": return add("matters", map("title", req(p, "title", "请输入待办事项标题"),
                    "content", req(p, "content", "请输入待办事项内容"), "startTime", opt(p, "startTime")), "添加成功");
            case "user/deleteUserMatter": return delete("matters", p, "待办事项不存在");
            case "account/queryAccount": return Map.of("money", account().get("money"));
            case "withdraw/queryWithdrawDetail": {
                String month = opt(p, "startTime");
                return page(newest(filter("withdrawals", w -> str(w.get("createTime")).startsWith(month))), p);
            }
            case "withdraw/applyWithdraw": return withdraw(p);
            case "user/cancelAccount":
                add("cancels", map("cancelType", req(p, "cancelType", "请选择注销原因"), "cancelCause", opt(p, "cancelCause"),
                        "mobile", account().get("mobile")), "");
                return new Reply(null, "提交成功");
            default: throw new ApiError(404, "接口不存在");
        }
    }

    private Object login(Map<String, String> p) {
        String mobile = req(p, "mobile", "请输入手机号");
        String password = req(p, "password", "请输入密码");
        Map<String, Object> a = account();
        if (!mobile.equals(a.get("mobile"))) {
            throw new ApiError(500, "该手机号未注册");
        }
        if (!password.equals(a.get("password"))) {
            throw new ApiError(500, "密码错误");
        }
        Map<String, Object> user = new LinkedHashMap<>();
        for (String k : new String[]{"id", "mobile", "avatar", "nickname", "shopName", "qrCode"}) {
            user.put(k, a.get(k));
        }
        return new Reply(map("token", token(), "user", user), "登录成功");
    }

    private Object header() {
        String month = LocalDate.now().toString().substring(0, 7);
        List<Map<String, Object>> shops = db.get("shops");
        Map<String, Object> counts = map(
                "monthUser", count(shops, s -> str(s.get("createTime")).startsWith(month)),
                "dealUser", count(shops, s -> kind(s).equals("2")),
                "invalidUser", count(shops, s -> kind(s).equals("3")),
                "spareUser", count(shops, s -> kind(s).equals("4")),
                "allUser", String.valueOf(shops.size()),
                "monthMoney", sum(db.get("orders"), month));
        return map("bannerList", db.get("banners"), "b1UserList", counts,
                "messageList", route("message/queryUserB1Message", Map.of(), List.of()));
    }

    /** Tile kind: "3" invalid = purpose "3"; else "2" deal = has orders or purpose "2"; else "4" reserve. */
    private String kind(Map<String, Object> shop) {
        if ("3".equals(shop.get("purpose"))) {
            return "3";
        }
        boolean orders = db.get("orders").stream().anyMatch(o -> o.get("shopId").equals(shop.get("id")));
        return orders || "2".equals(shop.get("purpose")) ? "2" : "4";
    }

    private List<Map<String, Object>> shops(Map<String, String> p, Predicate<Map<String, Object>> rule) {
        String search = opt(p, "searchName");
        return newest(filter("shops", s -> str(s.get("shopName")).contains(search) && rule.test(s)));
    }

    private static final String[] SHOP_KEYS = {"shopName", "bossName", "mobile", "shopAddress", "purpose", "customerSource", "areax"};

    private Object addShop(Map<String, String> p) {
        req(p, "shopName", "请输入店铺名称");
        req(p, "bossName", "请输入老板姓名");
        if (!req(p, "mobile", "请输入老板手机号").matches("1\\d{10}")) {
            throw new ApiError(500, "手机号输入有误");
        }
        if (!req(p, "purpose", "请选择意向度").matches("[0-3]")) {
            throw new ApiError(500, "意向度有误");
        }
        Map<String, Object> shop = new LinkedHashMap<>();
        for (String k : SHOP_KEYS) {
            shop.put(k, opt(p, k));
        }
        return add("shops", shop, "添加成功");
    }

    private Object changeShop(Map<String, String> p) {
        Map<String, Object> shop = find("shops", opt(p, "id"), "店铺不存在");
        for (String k : SHOP_KEYS) {
            if (p.get(k) != null) {
                shop.put(k, p.get(k).trim());
            }
        }
        return new Reply(shop, "修改成功");
    }

    private Object shopInfo(Map<String, String> p) {
        Map<String, Object> shop = find("shops", opt(p, "id"), "店铺不存在");
        String today = LocalDate.now().toString();
        List<Map<String, Object>> orders = filter("orders", o -> o.get("shopId").equals(shop.get("id")));
        return map("userShopVo", shop, "b1DayMoney", sum(orders, today), "b1MonthMoney", sum(orders, today.substring(0, 7)));
    }

    /** An order with the receiver (its shop's boss, mobile, address) and the detail keys. */
    private Map<String, Object> order(Map<String, Object> o) {
        Map<String, Object> out = new LinkedHashMap<>(o);
        Map<String, Object> shop = find("shops", str(o.get("shopId")), "店铺不存在");
        out.put("shopName", shop.get("shopName"));
        out.put("receiverName", shop.get("bossName"));
        out.put("receiverMobile", shop.get("mobile"));
        out.put("addressDetail", shop.get("shopAddress"));
        out.put("buyTime", o.get("createTime"));
        out.put("orderTime", o.get("createTime"));
        out.put("orderGoodsDetailsVOList", o.get("list"));
        return out;
    }

    /** Goods sold in [startTime, endTime], summed per goods and sku, most sold first; money = the orders' sum. */
    private Object monthAmount(Map<String, String> p) {
        List<Map<String, Object>> orders = filter("orders", o -> inRange(o, p));
        Map<String, Map<String, Object>> goods = new LinkedHashMap<>();
        for (Map<String, Object> o : newest(orders)) {
            for (Map<String, Object> g : list(o.get("list"))) {
                Map<String, Object> v = goods.computeIfAbsent(g.get("goodsName") + "|" + g.get("skuName"), k -> {
                    Map<String, Object> m = new LinkedHashMap<>(g);
                    m.put("num", "0");
                    return m;
                });
                v.put("num", String.valueOf(Integer.parseInt(str(v.get("num"))) + Integer.parseInt(str(g.get("num")))));
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>(goods.values());
        rows.sort(Comparator.comparing((Map<String, Object> m) -> Integer.parseInt(str(m.get("num")))).reversed());
        return map("money", sum(orders, ""), "page", page(rows, p));
    }

    /** Follow or visit records as HomeTBean rows: id = shop id, newest first. */
    private List<Map<String, Object>> homeRows(String coll, Predicate<Map<String, Object>> rule) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : newest(filter(coll, rule))) {
            Map<String, Object> shop = find("shops", str(r.get("shopId")), "店铺不存在");
            Map<String, Object> row = new LinkedHashMap<>(r);
            row.put("recordId", r.get("id"));
            row.put("id", shop.get("id"));
            for (String k : new String[]{"shopName", "shopAddress", "areax", "bossName", "mobile", "purpose"}) {
                row.put(k, shop.get(k));
            }
            row.put("followCategoryName", KINDS[Integer.parseInt(str(r.get("followCategory")))]);
            out.add(row);
        }
        return out;
    }

    private List<Map<String, Object>> allRecords(String coll, Map<String, String> p) {
        String search = opt(p, "searchName");
        String cate = opt(p, "cateId");
        String area = opt(p, "areax");
        return homeRows(coll, r -> {
            Map<String, Object> s = find("shops", str(r.get("shopId")), "店铺不存在");
            return str(s.get("shopName")).contains(search) && (cate.isEmpty() || cate.equals(r.get("followCategory")))
                    && (str(s.get("areax")).contains(area) || str(s.get("shopAddress")).contains(area)) && inRange(r, p);
        });
    }

    private List<Map<String, Object>> shopRecords(String coll, String shopId) {
        return newest(filter(coll, r -> shopId.equals(r.get("shopId"))));
    }

    private Object addRecord(String coll, Map<String, String> p, String cateKey, String contentMsg) {
        Map<String, Object> shop = find("shops", opt(p, "id"), "请选择店铺");
        if (!req(p, cateKey, "请选择分类").matches("[0-3]")) {
            throw new ApiError(500, "分类有误");
        }
        return add(coll, map("shopId", shop.get("id"), "followCategory", opt(p, cateKey),
                "content", req(p, "content", contentMsg), "address", opt(p, "address"), "img", opt(p, "img")), "提交成功");
    }

    private Object upload(List<Part> parts) {
        List<String> urls = new ArrayList<>();
        for (Part part : parts) {
            if (!"files".equals(part.name())) {
                continue;
            }
            String f = part.fileName();
            String ext = f.lastIndexOf('.') >= 0 ? f.substring(f.lastIndexOf('.')).toLowerCase().replaceAll("[^.a-z0-9]", "") : ".jpg";
            String name = "upload" + (++seq) + ext;
            files.put(name, part.data());
            urls.add(baseUrl() + "files/" + name);
        }
        if (urls.isEmpty()) {
            throw new ApiError(500, "请选择图片");
        }
        return new Reply(String.join(",", urls), "上传成功");
    }

    /** Plans of one typeId (0 week, 1 month, 2 quarter), newest first; isType "1" only for the newest when it is of the current period. */
    private List<Map<String, Object>> plans(String typeId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> plan : newest(filter("plans", x -> typeId.isEmpty() || typeId.equals(x.get("typeId"))))) {
            Map<String, Object> row = new LinkedHashMap<>(plan);
            LocalDate d = LocalDate.parse(str(plan.get("createTime")).substring(0, 10));
            LocalDate now = LocalDate.now();
            boolean current = switch (str(plan.get("typeId"))) {
                case "0" -> d.with(DayOfWeek.MONDAY).equals(now.with(DayOfWeek.MONDAY));
                case "2" -> d.getYear() == now.getYear() && (d.getMonthValue() - 1) / 3 == (now.getMonthValue() - 1) / 3;
                default -> d.getYear() == now.getYear() && d.getMonth() == now.getMonth();
            };
            row.put("isType", out.isEmpty() && current ? "1" : "0");
            out.add(row);
        }
        return out;
    }

    private Object withdraw(Map<String, String> p) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(req(p, "withdrawalAmountNum", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw new ApiError(500, "提现金额有误");
        }
        Map<String, Object> a = account();
        BigDecimal balance = dec(a.get("money"));
        if (amount.signum() <= 0) {
            throw new ApiError(500, "提现金额须大于0");
        }
        if (amount.compareTo(balance) > 0) {
            throw new ApiError(500, "余额不足");
        }
        a.put("money", money(balance.subtract(amount)));
        return add("withdrawals", map("money", money(amount), "type", opt(p, "type"), "status", "0"), "提交成功");
    }

    // ---- helpers ----

    private Map<String, Object> account() {
        return db.get("account").get(0);
    }

    /** Adds a record with a new String id and createTime now, first in its collection. */
    private Reply add(String coll, Map<String, Object> m, String msg) {
        m.put("id", String.valueOf(++seq));
        m.put("createTime", LocalDateTime.now().format(TIME));
        db.get(coll).add(0, m);
        return new Reply(m, msg);
    }

    private Reply delete(String coll, Map<String, String> p, String missing) {
        db.get(coll).remove(find(coll, opt(p, "id"), missing));
        return new Reply(null, "删除成功");
    }

    private Map<String, Object> find(String coll, String id, String missing) {
        return db.get(coll).stream().filter(m -> m.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new ApiError(500, missing));
    }

    private List<Map<String, Object>> filter(String coll, Predicate<Map<String, Object>> rule) {
        return db.get(coll).stream().filter(rule).collect(Collectors.toList());
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> l) {
        List<Map<String, Object>> out = new ArrayList<>(l);
        out.sort(Comparator.comparing((Map<String, Object> m) -> str(m.get("createTime"))).reversed());
        return out;
    }

    /** createTime's date within startTime..endTime (yyyy-MM-dd, inclusive; either may be absent). */
    private static boolean inRange(Map<String, Object> m, Map<String, String> p) {
        String d = str(m.get("createTime")).substring(0, 10);
        String from = opt(p, "startTime");
        String to = opt(p, "endTime");
        return (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0);
    }

    private static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int no = Math.max(1, intOr(p.get("pageNo"), 1));
        int size = Math.max(1, intOr(p.get("pageSize"), 10));
        int from = (int) Math.min(all.size(), (long) (no - 1) * size);
        return map("records", all.subList(from, Math.min(all.size(), from + size)), "total", all.size(),
                "pageNo", no, "pageSize", size);
    }

    private static int intOr(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String count(List<Map<String, Object>> l, Predicate<Map<String, Object>> rule) {
        return String.valueOf(l.stream().filter(rule).count());
    }

    /** Sum of payMoney of the orders whose createTime starts with the prefix (a day, a month, or ""). */
    private static String sum(List<Map<String, Object>> orders, String prefix) {
        return money(orders.stream().filter(o -> str(o.get("createTime")).startsWith(prefix))
                .map(o -> dec(o.get("payMoney"))).reduce(BigDecimal.ZERO, BigDecimal::add));
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal dec(Object v) {
        return str(v).isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(v));
    }

    private static String str(Object v) {
        return v == null ? "" : v.toString();
    }

    private static String opt(Map<String, String> p, String k) {
        return str(p.get(k)).trim();
    }

    private static String req(Map<String, String> p, String k, String msg) {
        String v = opt(p, k);
        if (v.isEmpty()) {
            throw new ApiError(500, msg);
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object v) {
        return (List<Map<String, Object>>) v;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
