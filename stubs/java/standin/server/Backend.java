/*
 * Stand-in for the shop backend (the "app/req/..." API behind the app's base URL, the map web
 * service's geocoder/place search and the analytics recorder). State lives in memory, seeded from
 * /standin/seed.json; every reply is computed from the request and that state.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.crypto.Cipher;

final class Backend {

    /** A business error: sent as {code, msg, success:false}. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final int FAIL = 500, NOT_LOGGED_IN = 3401, MEMBER_IS_LOGOUT = 350, SOLD_OUT = 354;
    static final int CART_CAP = 5000, PAGE = 10;

    /** One request as the routes see it. */
    final class Req {
        final JsonObject body;
        final String token;
        final String base;

        Req(JsonObject body, String token, String base) {
            this.body = body;
            this.token = token;
            this.base = base;
        }

        String s(String k) {
            JsonElement e = body.get(k);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        Integer i(String k) {
            String v = s(k);
            if (v == null || v.isBlank()) return null;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        int i(String k, int def) {
            Integer v = i(k);
            return v == null ? def : v;
        }

        Double d(String k) {
            String v = s(k);
            if (v == null || v.isBlank()) return null;
            try {
                return Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        boolean b(String k) {
            String v = s(k);
            return "true".equalsIgnoreCase(v) || "1".equals(v);
        }

        User userOrNull() {
            Integer id = token == null ? null : sessions.get(token);
            User u = id == null ? null : users.get(id);
            return u == null || u.closed ? null : u;
        }

        User user() {
            User u = userOrNull();
            if (u == null) throw new ApiError(NOT_LOGGED_IN, "登录异常，需要登录");
            return u;
        }

        String abs(String path) {
            if (path == null || path.isEmpty() || path.startsWith("http")) return path;
            return base + path;
        }

        /** Redirects of banners: pages of this server become absolute, app routes stay. */
        String redirect(String r) {
            return r != null && r.startsWith("h5/") ? abs(r) : r;
        }
    }

    // ---- state ----
    static final class City { String name, letter, code, province; double lat, lng; }
    static final class Shop {
        int id, radius; String name, simpleName, city, address, tel, man, open, close; double lat, lng;
        long deliveryFee, flashFee, freeFrom, minDelivery; boolean flash, selfPick;
        final Map<Integer, Integer> stock = new LinkedHashMap<>();
        int stock(int goodsId) { return stock.getOrDefault(goodsId, 0); }
    }
    static final class Category { int id; String title, logo; }
    static final class Goods { int id, cate; String title, desc, img, activity; long price, crossed; boolean hot; }
    static final class Place { String id, title, address, city, district, category; double lat, lng; }
    static final class CouponTpl { int id, rate, days; String name, fType, fUseType, rule; long money, threshold; }
    static final class Coupon { String code; CouponTpl tpl; int userId; long start, end; String usedBy; long usedAt; }
    static final class Address { int id, userId, sex, label; String username, phone, area, address, city, province; double lat, lng; long createdAt; }
    static final class CartLine { int goodsId, num; boolean selected; }
    static final class PointRec { int id; long time, value, after; String type; }
    static final class User {
        int id, sex; String phone, cusCode, nickname, avatar, birthday, levelName, openId, unionId, payPwd;
        long balance, points; boolean closed;
        final LinkedHashMap<Integer, CartLine> cart = new LinkedHashMap<>();
        final List<PointRec> ledger = new ArrayList<>();
    }
    static final class OrderLine { int goodsId, number, refunded; String title, logo, activity, serial; long price, crossed; }
    static final class Order {
        int id, userId, shopId, dealType, status, payType, cityDelivery, statusBeforeRefund;
        String orderNo, writeOffCode, remark, userName, phone, addressInfo, couponCode;
        long createdAt, slotStart, slotEnd, goodsPrice, freight, couponDis, activityDis, realPrice, refundedMoney;
        final List<OrderLine> lines = new ArrayList<>();
    }
    static final class Refund {
        int id, orderId, type; String orderNo, reason, remark; long money, appliedAt, doneAt; boolean done;
        final Map<OrderLine, Integer> lines = new LinkedHashMap<>();
    }
    static final class Session { String payKey, couponCode; int userId, shopId, dealType, cityDelivery; }
    static final class Code { String value; long expires; }

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final KeyPair rsa;
    final byte[] scanSecret = new byte[16];
    final JsonObject seed;
    final Map<String, City> cities = new LinkedHashMap<>();
    final Map<Integer, Shop> shops = new LinkedHashMap<>();
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, Goods> goods = new LinkedHashMap<>();
    final List<Place> places = new ArrayList<>();
    final Map<Integer, CouponTpl> couponTpls = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Refund> refunds = new ArrayList<>();
    final Map<String, Session> couponSessions = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    final List<JsonObject> events = new ArrayList<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    long clockOffset;
    int nextUser = 10001, nextAddress = 1, nextOrder = 1, nextRefund = 1, nextPoint = 1, nextCoupon = 1;

    static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault());
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault());
    static final DateTimeFormatter NO = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneId.systemDefault());
    static final DateTimeFormatter DOT = DateTimeFormatter.ofPattern("yyyy.MM.dd").withZone(ZoneId.systemDefault());

    Backend(String seedJson) {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            rsa = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        random.nextBytes(scanSecret);
        seed = JsonParser.parseString(seedJson).getAsJsonObject();
        load();
        routes();
    }

    // ---- helpers ----
    long now() { return System.currentTimeMillis() + clockOffset; }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static long cents(String yuan) { return new BigDecimal(yuan).movePointRight(2).longValueExact(); }
    static String fmt(long cents) { return (cents < 0 ? "-" : "") + Math.abs(cents) / 100 + "." + String.format("%02d", Math.abs(cents) % 100); }
    static double yuan(long cents) { return cents / 100.0; }
    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static String distanceText(double m) { return m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000); }

    String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    City cityAt(double lat, double lng) {
        return cities.values().stream().min(Comparator.comparingDouble(c -> meters(lat, lng, c.lat, c.lng))).orElse(null);
    }

    static String cityName(String s) { return s == null ? null : s.endsWith("市") ? s.substring(0, s.length() - 1) : s; }

    // ---- seed ----
    private void load() {
        for (JsonElement e : seed.getAsJsonArray("cities")) {
            JsonObject o = e.getAsJsonObject();
            City c = new City();
            c.name = str(o, "name"); c.letter = str(o, "letter"); c.code = str(o, "code"); c.province = str(o, "province");
            c.lat = o.get("lat").getAsDouble(); c.lng = o.get("lng").getAsDouble();
            cities.put(c.name, c);
        }
        for (JsonElement e : seed.getAsJsonArray("shops")) {
            JsonObject o = e.getAsJsonObject();
            Shop s = new Shop();
            s.id = o.get("id").getAsInt(); s.name = str(o, "name"); s.simpleName = str(o, "simpleName"); s.city = str(o, "city");
            s.address = str(o, "address"); s.tel = str(o, "tel"); s.man = str(o, "man"); s.open = str(o, "open"); s.close = str(o, "close");
            s.lat = o.get("lat").getAsDouble(); s.lng = o.get("lng").getAsDouble(); s.radius = o.get("radius").getAsInt();
            s.deliveryFee = cents(str(o, "deliveryFee")); s.flashFee = cents(str(o, "flashFee"));
            s.freeFrom = cents(str(o, "freeFrom")); s.minDelivery = cents(str(o, "minDelivery"));
            s.flash = o.get("flash").getAsBoolean(); s.selfPick = o.get("selfPick").getAsBoolean();
            o.getAsJsonObject("stock").entrySet().forEach(x -> s.stock.put(Integer.parseInt(x.getKey()), x.getValue().getAsInt()));
            shops.put(s.id, s);
        }
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject o = e.getAsJsonObject();
            Category c = new Category();
            c.id = o.get("id").getAsInt(); c.title = str(o, "title"); c.logo = str(o, "logo");
            categories.put(c.id, c);
        }
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject o = e.getAsJsonObject();
            Goods g = new Goods();
            g.id = o.get("id").getAsInt(); g.cate = o.get("cate").getAsInt(); g.title = str(o, "title"); g.desc = str(o, "desc");
            g.img = o.has("img") ? str(o, "img") : "img/goods-" + g.id + ".png";
            g.price = cents(str(o, "price")); g.crossed = o.has("crossed") ? cents(str(o, "crossed")) : 0;
            g.activity = str(o, "activity"); g.hot = o.has("hot") && o.get("hot").getAsBoolean();
            goods.put(g.id, g);
        }
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject o = e.getAsJsonObject();
            Place p = new Place();
            p.id = str(o, "id"); p.title = str(o, "title"); p.address = str(o, "address"); p.city = str(o, "city");
            p.district = str(o, "district"); p.category = str(o, "category");
            p.lat = o.get("lat").getAsDouble(); p.lng = o.get("lng").getAsDouble();
            places.add(p);
        }
        for (JsonElement e : seed.getAsJsonArray("couponTemplates")) {
            JsonObject o = e.getAsJsonObject();
            CouponTpl t = new CouponTpl();
            t.id = o.get("id").getAsInt(); t.name = str(o, "name"); t.fType = str(o, "fType"); t.fUseType = str(o, "fUseType");
            t.rule = str(o, "rule"); t.days = o.get("days").getAsInt();
            t.money = o.has("money") ? cents(str(o, "money")) : 0; t.rate = o.has("rate") ? o.get("rate").getAsInt() : 100;
            t.threshold = cents(str(o, "threshold"));
            couponTpls.put(t.id, t);
        }
        long day = 24 * 3600_000L;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(str(o, "phone"), cents(str(o, "balance")), o.get("points").getAsLong(), str(o, "levelName"));
            u.nickname = str(o, "nickname"); u.sex = o.get("sex").getAsInt(); u.birthday = str(o, "birthday");
            u.closed = o.has("closed") && o.get("closed").getAsBoolean();
            for (JsonElement c : o.getAsJsonArray("coupons")) giveCoupon(u, couponTpls.get(c.getAsInt()));
            List<Address> mine = new ArrayList<>();
            for (JsonElement a : o.getAsJsonArray("addresses")) {
                JsonObject ao = a.getAsJsonObject();
                Address ad = new Address();
                ad.id = nextAddress++; ad.userId = u.id; ad.username = str(ao, "username"); ad.sex = ao.get("sex").getAsInt();
                ad.phone = str(ao, "phone"); ad.area = str(ao, "area"); ad.address = str(ao, "address");
                ad.lat = ao.get("lat").getAsDouble(); ad.lng = ao.get("lng").getAsDouble(); ad.label = ao.get("label").getAsInt();
                City c = cityAt(ad.lat, ad.lng);
                ad.city = c.name; ad.province = c.province; ad.createdAt = now() - 30 * day;
                addresses.add(ad);
                mine.add(ad);
            }
            for (JsonElement c : o.getAsJsonArray("cart")) {
                JsonObject co = c.getAsJsonObject();
                CartLine l = new CartLine();
                l.goodsId = co.get("goods").getAsInt(); l.num = co.get("num").getAsInt(); l.selected = co.get("selected").getAsBoolean();
                u.cart.put(l.goodsId, l);
            }
            for (JsonElement oe : o.getAsJsonArray("orders")) {
                JsonObject oo = oe.getAsJsonObject();
                Shop s = shops.get(oo.get("shop").getAsInt());
                Order ord = newOrder(u, s, oo.get("dealType").getAsInt(), oo.get("payType").getAsInt(),
                        now() - oo.get("daysAgo").getAsLong() * day);
                for (JsonElement le : oo.getAsJsonArray("lines")) {
                    JsonObject lo = le.getAsJsonObject();
                    addLine(ord, goods.get(lo.get("goods").getAsInt()), lo.get("num").getAsInt());
                }
                if (ord.dealType == 1) {
                    Address ad = mine.get(oo.get("address").getAsInt());
                    ord.userName = ad.username; ord.phone = ad.phone; ord.addressInfo = ad.area + ad.address;
                }
                ord.slotStart = ord.createdAt + 3600_000L; ord.slotEnd = ord.slotStart + 3600_000L;
                price(ord, s, null);
                ord.status = oo.get("status").getAsInt();
                if (oo.has("refund")) {
                    JsonObject ro = oo.getAsJsonObject("refund");
                    Refund r = new Refund();
                    r.id = nextRefund++; r.orderId = ord.id; r.orderNo = ord.orderNo; r.type = 0;
                    r.reason = str(ro, "reason"); r.remark = str(ro, "remark"); r.money = ord.realPrice;
                    r.appliedAt = ord.createdAt + 3 * 3600_000L; r.doneAt = r.appliedAt + 3600_000L; r.done = true;
                    for (OrderLine l : ord.lines) { r.lines.put(l, l.number); l.refunded = l.number; }
                    ord.refundedMoney = r.money;
                    refunds.add(r);
                }
            }
        }
    }

    User newUser(String phone, long balance, long points, String level) {
        User u = new User();
        u.id = nextUser++; u.phone = phone; u.cusCode = "C" + u.id; u.nickname = "用户" + phone.substring(phone.length() - 4);
        u.balance = balance; u.levelName = level;
        if (points > 0) addPoints(u, "期初积分", points, now() - 30 * 24 * 3600_000L);
        users.put(u.id, u);
        return u;
    }

    void addPoints(User u, String type, long value, long time) {
        u.points = Math.max(0, u.points + value);
        PointRec p = new PointRec();
        p.id = nextPoint++; p.time = time; p.type = type; p.value = value; p.after = u.points;
        u.ledger.add(p);
    }

    void giveCoupon(User u, CouponTpl t) {
        Coupon c = new Coupon();
        c.code = "T" + (100000 + nextCoupon++) + randomDigits(4); c.tpl = t; c.userId = u.id;
        c.start = now() - 24 * 3600_000L; c.end = c.start + t.days * 24 * 3600_000L;
        coupons.add(c);
    }

    Order newOrder(User u, Shop s, int dealType, int payType, long created) {
        Order o = new Order();
        o.id = nextOrder++; o.userId = u.id; o.shopId = s.id; o.dealType = dealType; o.payType = payType; o.createdAt = created;
        o.orderNo = "GQ" + NO.format(Instant.ofEpochMilli(created)) + String.format("%04d", o.id);
        if (dealType == 2) o.writeOffCode = randomDigits(12);
        o.userName = u.nickname; o.phone = u.phone;
        orders.add(o);
        return o;
    }

    void addLine(Order o, Goods g, int num) {
        OrderLine l = new OrderLine();
        l.goodsId = g.id; l.title = g.title; l.logo = g.img; l.activity = g.activity; l.price = g.price; l.crossed = g.crossed;
        l.number = num; l.serial = String.valueOf(o.lines.size() + 1);
        o.lines.add(l);
    }

    // ---- pricing ----
    static final class Calc { long goods, activity, fee, offGoods, offFee; long pay() { return Math.max(0, goods + fee - offGoods - offFee); } }

    long fee(Shop s, long goodsTotal, int dealType, boolean flash) {
        if (dealType != 1) return 0;
        if (s.freeFrom > 0 && goodsTotal >= s.freeFrom) return 0;
        return flash ? s.flashFee : s.deliveryFee;
    }

    boolean couponUsable(Coupon c, long goodsTotal, int dealType) {
        long t = now();
        return c.usedBy == null && c.start <= t && t <= c.end && goodsTotal >= c.tpl.threshold
                && (!"4".equals(c.tpl.fUseType) || dealType == 1);
    }

    Calc calc(Shop s, Map<Goods, Integer> lines, int dealType, boolean flash, Coupon c) {
        Calc k = new Calc();
        lines.forEach((g, n) -> {
            k.goods += g.price * n;
            if (g.crossed > g.price) k.activity += (g.crossed - g.price) * n;
        });
        k.fee = fee(s, k.goods, dealType, flash);
        if (c != null && couponUsable(c, k.goods, dealType)) {
            if ("4".equals(c.tpl.fUseType)) k.offFee = Math.min(c.tpl.money, k.fee);
            else if ("2".equals(c.tpl.fType)) k.offGoods = k.goods * (100 - c.tpl.rate) / 100;
            else k.offGoods = Math.min(c.tpl.money, k.goods);
        }
        return k;
    }

    void price(Order o, Shop s, Coupon c) {
        Map<Goods, Integer> m = new LinkedHashMap<>();
        for (OrderLine l : o.lines) m.put(goods.get(l.goodsId), l.number);
        Calc k = calc(s, m, o.dealType, o.cityDelivery == 1, c);
        o.goodsPrice = k.goods; o.freight = k.fee; o.couponDis = k.offGoods + k.offFee; o.activityDis = k.activity; o.realPrice = k.pay();
    }

    // ---- time-driven shop work: unpaid orders expire, paid orders move along their slot, refunds get reviewed ----
    void tick() {
        long t = now();
        long pay = seed.get("orderPayMinutes").getAsLong() * 60_000L, review = seed.get("refundReviewMinutes").getAsLong() * 60_000L;
        for (Order o : orders) {
            if (o.status == 1 && t > o.createdAt + pay) cancel(o);
            if (o.status == 2 && t >= o.slotStart) o.status = 3;
            if (o.status == 3 && t >= o.slotEnd) o.status = 4;
        }
        for (Refund r : refunds) if (!r.done && t >= r.appliedAt + review) finishRefund(r);
    }

    void cancel(Order o) {
        User u = users.get(o.userId);
        if (o.status == 2 || o.status == 3) {
            u.balance += o.realPrice;
            long back = o.realPrice / 100;
            if (back > 0) addPoints(u, "取消订单扣回", -Math.min(back, u.points), now());
        }
        Shop s = shops.get(o.shopId);
        for (OrderLine l : o.lines) if (s.stock.containsKey(l.goodsId)) s.stock.merge(l.goodsId, l.number, Integer::sum);
        for (Coupon c : coupons) if (o.orderNo.equals(c.usedBy)) c.usedBy = null;
        o.status = 0;
    }

    void finishRefund(Refund r) {
        Order o = orderById(r.orderId);
        User u = users.get(o.userId);
        r.lines.forEach((l, n) -> l.refunded += n);
        o.refundedMoney += r.money;
        u.balance += r.money;
        long back = r.money / 100;
        if (back > 0) addPoints(u, "退款扣回", -Math.min(back, u.points), now());
        r.done = true; r.doneAt = now();
        boolean all = o.lines.stream().allMatch(l -> l.refunded >= l.number);
        o.status = all ? 5 : o.statusBeforeRefund;
    }

    Order orderById(int id) { return orders.stream().filter(o -> o.id == id).findFirst().orElse(null); }

    Order userOrder(User u, String orderNo) {
        return orders.stream().filter(o -> o.userId == u.id && o.orderNo.equals(orderNo)).findFirst()
                .orElseThrow(() -> new ApiError(FAIL, "订单不存在"));
    }

    int sold(int goodsId) {
        int n = 0;
        for (Order o : orders) if (o.status >= 2) for (OrderLine l : o.lines) if (l.goodsId == goodsId) n += l.number - l.refunded;
        return n;
    }

    /** Goods ranked by units sold, then the hot flag, then seed order. */
    List<Goods> ranked(Shop s) {
        return goods.values().stream().filter(g -> s == null || s.stock(g.id) > 0)
                .sorted(Comparator.comparingInt((Goods g) -> -sold(g.id)).thenComparing(g -> !g.hot).thenComparingInt(g -> g.id))
                .collect(Collectors.toList());
    }

    Shop shopOrNull(String id) {
        try {
            return id == null ? null : shops.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Shop shop(Req q) {
        Shop s = shopOrNull(q.s("shopId"));
        if (s == null) throw new ApiError(FAIL, "请选择门店");
        return s;
    }

    void checkCode(String phone, String code) {
        Code c = phone == null ? null : codes.get(phone);
        if (c == null || code == null || !c.value.equals(code.trim()) || now() > c.expires) throw new ApiError(FAIL, "验证码错误或已过期");
        codes.remove(phone);
    }

    String login(User u) {
        if (u.closed) throw new ApiError(MEMBER_IS_LOGOUT, "该会员已注销");
        String t = randomHex(16);
        sessions.put(t, u.id);
        return t;
    }

    User userByPhone(String phone) { return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null); }

    User registerPhone(String phone) {
        User u = userByPhone(phone);
        if (u != null) return u;
        JsonObject n = seed.getAsJsonObject("newUser");
        u = newUser(phone, cents(str(n, "balance")), n.get("points").getAsLong(), str(n, "levelName"));
        for (JsonElement c : n.getAsJsonArray("coupons")) giveCoupon(u, couponTpls.get(c.getAsInt()));
        return u;
    }

    // ---- JSON shapes the app reads ----
    Map<String, Object> userJson(Req q, User u, String token) {
        long couponCount = coupons.stream().filter(c -> c.userId == u.id && c.usedBy == null && now() <= c.end).count();
        return obj("id", String.valueOf(u.id), "nickname", u.nickname, "headimg", q.abs(u.avatar), "birthday", u.birthday, "sex", u.sex,
                "phone", u.phone, "realName", u.nickname, "cusCode", u.cusCode, "cusName", u.nickname, "accountMoney", fmt(u.balance),
                "core", String.valueOf(u.points), "avatarUrl", q.abs(u.avatar), "openid", u.openId, "unionid", u.unionId,
                "crmCardNo", u.cusCode, "cusLevel", "1", "cusLevelName", u.levelName, "couponCount", (int) couponCount,
                "loginToken", token == null ? "" : token, "register", true);
    }

    int cartQty(User u, int goodsId) {
        CartLine l = u == null ? null : u.cart.get(goodsId);
        return l == null ? 0 : l.num;
    }

    Map<String, Object> goodsJson(Req q, Goods g, Shop s, User u) {
        String img = q.abs(g.img);
        return obj("id", String.valueOf(g.id), "goodsId", String.valueOf(g.id), "goodsTitle", g.title, "goodsThumb", img, "img", img,
                "goodsLogo", img, "goodsPic", img, "price", fmt(g.price), "goodsPrice", fmt(g.price),
                "crossedPrice", g.crossed > 0 ? fmt(g.crossed) : null, "activityTitle", g.activity,
                "isActivityGoods", g.crossed > g.price ? 1 : 0, "goodsDesc", g.desc, "cateId", String.valueOf(g.cate),
                "num", s == null ? null : String.valueOf(s.stock(g.id)), "shopId", s == null ? null : String.valueOf(s.id),
                "goodsImageList", List.of(img), "addCartNum", cartQty(u, g.id), "addNum", cartQty(u, g.id));
    }

    Map<String, Object> shopJson(Shop s, Double lat, Double lng, User u, boolean bottomLine) {
        double m = lat == null || lng == null ? 0 : meters(lat, lng, s.lat, s.lng);
        Order last = u == null ? null : orders.stream().filter(o -> o.userId == u.id).max(Comparator.comparingLong(o -> o.createdAt)).orElse(null);
        City c = cities.get(s.city);
        return obj("id", String.valueOf(s.id), "shopName", s.name, "shopSimpleName", s.simpleName, "shopNo", "S" + (1000 + s.id),
                "address", s.address, "city", s.city, "province", c == null ? null : c.province, "country", "中国",
                "citicNo", "", "crmTerminalId", "T" + s.id, "deeNo", "", "deliveryPrice", fmt(s.deliveryFee),
                "distance", distanceText(m), "distanceSort", String.valueOf(Math.round(m)),
                "startTime", s.open, "openTime", s.open, "endTime", s.close, "isSelfPick", s.selfPick, "isShow", "1",
                "latitude", String.valueOf(s.lat), "longitude", String.valueOf(s.lng), "shopMan", s.man, "shopTel", s.tel,
                "sort", String.valueOf(s.id), "isFlash", s.flash ? "1" : "0", "isSelect", false, "bottomLineShop", bottomLine,
                "recentShop", last != null && last.shopId == s.id);
    }

    boolean covers(Shop s, double lat, double lng) { return s.radius > 0 && meters(lat, lng, s.lat, s.lng) <= s.radius; }

    List<Shop> byDistance(double lat, double lng) {
        return shops.values().stream().sorted(Comparator.comparingDouble(s -> meters(lat, lng, s.lat, s.lng))).collect(Collectors.toList());
    }

    double[] where(Req q, String latKey, String lngKey) {
        Double lat = q.d(latKey), lng = q.d(lngKey);
        if (lat == null || lng == null) throw new ApiError(FAIL, "定位信息缺失");
        return new double[]{lat, lng};
    }

    Map<String, Object> homeItem(Req q, JsonObject o) {
        List<Object> sub = new ArrayList<>();
        if (o.has("items")) for (JsonElement e : o.getAsJsonArray("items")) sub.add(homeItem(q, e.getAsJsonObject()));
        return obj("id", str(o, "id"), "title", str(o, "title"), "subTitle", str(o, "subTitle"), "imgUrl", q.abs(str(o, "imgUrl")),
                "type", o.has("type") ? o.get("type").getAsInt() : 0, "redirect", q.redirect(str(o, "redirect")),
                "appId", str(o, "appId"), "componentType", str(o, "componentType"), "rotationSecond", str(o, "rotationSecond"),
                "modelName", str(o, "title"), "reginType", str(o, "reginType"), "componentItemVO", sub);
    }

    static boolean forShop(JsonObject o, String shopId) {
        if (!o.has("shops") || o.getAsJsonArray("shops").size() == 0) return true;
        for (JsonElement e : o.getAsJsonArray("shops")) if (e.getAsString().equals(shopId)) return true;
        return false;
    }

    Map<String, Object> cartLineJson(Req q, CartLine l) {
        Goods g = goods.get(l.goodsId);
        return obj("id", String.valueOf(g.id), "title", g.title, "price", fmt(g.price), "src", q.abs(g.img), "typeId", String.valueOf(g.cate),
                "isSelect", l.selected, "addNum", String.valueOf(l.num), "actualFee", fmt(g.price * l.num),
                "goodsActPrice", g.crossed > g.price ? fmt(g.price) : null);
    }

    String statusDesc(Order o) {
        switch (o.status) {
            case 0: return "已取消";
            case 1: return "待支付";
            case 2: return o.dealType == 2 ? "备货中" : "待配送";
            case 3: return o.dealType == 2 ? "待自提" : "配送中";
            case 4: return "已完成";
            case 5: return "已退款";
            default: return "退款中";
        }
    }

    boolean canRefund(Order o) { return o.status == 2 || o.status == 4 || (o.status == 3 && o.dealType == 2); }

    boolean refundPending(Order o) { return refunds.stream().anyMatch(r -> r.orderId == o.id && !r.done); }

    Map<String, Object> orderJson(Req q, Order o, int page) {
        Shop s = shops.get(o.shopId);
        List<Object> all = new ArrayList<>(), remaining = new ArrayList<>(), refunded = new ArrayList<>();
        int count = 0;
        for (OrderLine l : o.lines) {
            count += l.number;
            all.add(lineJson(q, l, l.number));
            if (l.number > l.refunded) remaining.add(lineJson(q, l, l.number - l.refunded));
            if (l.refunded > 0) refunded.add(lineJson(q, l, l.refunded));
        }
        String slot = o.slotStart == 0 ? null : DAY.format(Instant.ofEpochMilli(o.slotStart)) + " "
                + HM.format(Instant.ofEpochMilli(o.slotStart)) + "-" + HM.format(Instant.ofEpochMilli(o.slotEnd));
        boolean riding = o.status == 3 && o.dealType == 1;
        return obj("id", String.valueOf(o.id), "orderNo", o.orderNo, "userId", String.valueOf(o.userId), "shopId", String.valueOf(s.id),
                "shopName", s.name, "shopAddress", s.address, "shopTel", s.tel, "status", o.status, "statusDesc", statusDesc(o),
                "type", 1, "orderType", o.dealType == 2 ? "自提" : "配送", "dealType", o.dealType, "activityId", "",
                "createAt", UTC.format(Instant.ofEpochMilli(o.createdAt)), "realPrice", fmt(o.realPrice), "goodsPrice", fmt(o.goodsPrice),
                "freightPrice", fmt(o.freight), "couponDisPrice", fmt(o.couponDis),
                "preferentialPamount", o.activityDis > 0 ? fmt(o.activityDis) : null, "platRemarks", o.remark,
                "goodsLogo", o.lines.isEmpty() ? "" : q.abs(o.lines.get(0).logo), "orderGoodsList", all, "goodsList", remaining,
                "refundGoodsList", refunded, "goodsNumber", count, "number", count,
                "pickTime", o.slotStart == 0 ? null : DAY.format(Instant.ofEpochMilli(o.slotStart)), "pickTimeSolt", slot,
                "pickPhone", o.dealType == 2 ? s.tel : null, "writeOffCode", o.dealType == 2 && (o.status == 2 || o.status == 3) ? o.writeOffCode : null,
                "userName", o.userName, "phone", o.phone, "addressInfo", o.dealType == 2 ? s.address : o.addressInfo,
                "driverName", riding ? s.man : null, "driverPhone", riding ? s.tel : null,
                "payType", o.payType == 1 ? "支付宝" : "余额支付", "canApplyRefund", canRefund(o) && !refundPending(o),
                "distributionStartTime", o.slotStart == 0 ? null : HM.format(Instant.ofEpochMilli(o.slotStart)),
                "distributionEndTime", o.slotEnd == 0 ? null : HM.format(Instant.ofEpochMilli(o.slotEnd)),
                "page", page, "cityDelivery", o.cityDelivery);
    }

    Map<String, Object> lineJson(Req q, OrderLine l, int n) {
        return obj("goodsId", String.valueOf(l.goodsId), "id", String.valueOf(l.goodsId), "goodsName", l.title, "goodsTitle", l.title,
                "goodsLogo", q.abs(l.logo), "goodsThumb", q.abs(l.logo), "sellingPrice", fmt(l.price), "price", fmt(l.price),
                "number", String.valueOf(n), "num", String.valueOf(n), "totalPrice", fmt(l.price * n), "serialNumber", l.serial,
                "isActivityGoods", l.crossed > l.price ? 1 : 0, "activityTitle", l.activity,
                "crossedPrice", l.crossed > 0 ? fmt(l.crossed) : null, "crossedTotalPrice", l.crossed > 0 ? fmt(l.crossed * n) : null);
    }

    Map<String, Object> couponInfoJson(Coupon c, boolean selected) {
        CouponTpl t = c.tpl;
        return obj("ticketCode", c.code, "ticketTypeCode", String.valueOf(t.id), "ticketType", Integer.parseInt(t.fType),
                "ticketDeductType", 2, "ticketSource", "1", "ticketName", t.name,
                "ticketMoney", "2".equals(t.fType) ? rateText(t.rate) + "折" : fmt(t.money), "conditions", conditions(t),
                "startTime", LOCAL.format(Instant.ofEpochMilli(c.start)), "endTime", LOCAL.format(Instant.ofEpochMilli(c.end)), "status", selected);
    }

    static String conditions(CouponTpl t) { return t.threshold > 0 ? "满" + fmt(t.threshold) + "元可用" : "无门槛"; }

    static String rateText(int rate) { return rate % 10 == 0 ? String.valueOf(rate / 10) : String.valueOf(rate / 10.0); }

    /** Administrative name as the map service writes it, e.g. 上海市黄浦区 or 浙江省杭州市西湖区. */
    static String adName(City c, String district) {
        if (c == null) return district;
        return (c.province.equals(c.name + "市") ? c.province : c.province + c.name + "市") + (district == null ? "" : district);
    }

    Map<String, Object> ticketJson(Req q, Coupon c) {
        CouponTpl t = c.tpl;
        long n = now();
        boolean soon = c.usedBy == null && n <= c.end && c.end - n < 3 * 24 * 3600_000L;
        return obj("fTicketCode", c.code, "fName", t.name, "fType", t.fType, "fUseType", t.fUseType, "fUseRange", "0",
                "fUseRangeName", "4".equals(t.fUseType) ? "配送费" : "全场通用",
                "fMoney", "2".equals(t.fType) ? rateText(t.rate) : fmt(t.money),
                "fStartTime", LOCAL.format(Instant.ofEpochMilli(c.start)), "fEndTime", LOCAL.format(Instant.ofEpochMilli(c.end)),
                "fTermTime", DOT.format(Instant.ofEpochMilli(c.start)) + "-" + DOT.format(Instant.ofEpochMilli(c.end)),
                "fImage", q.abs("img/coupon-" + t.id + ".png"), "fIsTicketSend", "0", "goodsInfo", List.of(), "source", 1,
                "toExpires", soon, "remind", soon ? "即将过期" : null, "ticketCount", "1", "isStartTime", c.start <= n,
                "conditions", conditions(t), "activityRules", t.rule, "useRules", t.rule);
    }

    // ---- routes ----
    private void route(String path, Function<Req, Object> f) { routes.put(path, f); }

    private void routes() {
        // account
        route("app/req/validation.sendVerifyCode", q -> {
            String phone = q.s("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(FAIL, "请输入正确的手机号");
            Code c = new Code();
            c.value = randomDigits(4); c.expires = now() + 5 * 60_000L;
            codes.put(phone, c);
            System.out.println("[stand-in] verify code for " + phone + ": " + c.value);
            return "验证码已发送";
        });
        route("app/login", q -> {
            if (q.i("type", 1) == 2) {
                String openId = q.s("openId");
                User u = openId == null ? null : users.values().stream().filter(x -> openId.equals(x.openId)).findFirst().orElse(null);
                if (u != null) return userJson(q, u, login(u));
                Integer sex = q.i("sex");
                return obj("openid", openId, "unionid", q.s("unionId"), "nickname", q.s("nickName"), "headimg", q.s("headImg"),
                        "sex", sex == null ? 0 : sex, "loginToken", "", "register", false);
            }
            String phone = q.s("phone");
            checkCode(phone, q.s("code"));
            User u = registerPhone(phone);
            return userJson(q, u, login(u));
        });
        route("app/bindPhoneAndLogin", q -> {
            String phone = q.s("phone");
            checkCode(phone, q.s("code"));
            User u = registerPhone(phone);
            String t = login(u);
            u.openId = q.s("openId"); u.unionId = q.s("unionId");
            if (q.s("nickName") != null) u.nickname = q.s("nickName");
            if (q.s("headImg") != null) u.avatar = q.s("headImg");
            if (q.i("sex") != null) u.sex = q.i("sex");
            return userJson(q, u, t);
        });
        route("app/logout", q -> {
            if (q.token != null) sessions.remove(q.token);
            return "已退出登录";
        });
        route("app/req/customer.getUserId", q -> userJson(q, q.user(), q.token));
        route("app/req/customer.updateCusInfo", q -> {
            User u = q.user();
            if (q.s("avatarAddr") != null) u.avatar = q.s("avatarAddr");
            if (q.s("cusName") != null) u.nickname = q.s("cusName");
            if (q.i("gender") != null) u.sex = q.i("gender");
            String b = q.s("birthday");
            if (b != null) u.birthday = b.length() == 10 ? b + " 00:00:00" : b;
            return "修改成功";
        });
        route("app/req/customer.getRSAPublicKey", q -> Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()));
        route("app/req/customer.resetPayPwd", q -> {
            User u = q.user();
            String phone = q.s("phone");
            if (!u.phone.equals(phone)) throw new ApiError(FAIL, "手机号与当前账号不一致");
            checkCode(phone, q.s("code"));
            String a = q.s("newPayPwd"), b = q.s("confirmPayPwd");
            if (a == null || !a.equals(b)) throw new ApiError(FAIL, "两次输入的密码不一致");
            try {
                Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                c.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
                u.payPwd = new String(c.doFinal(Base64.getMimeDecoder().decode(a)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new ApiError(FAIL, "支付密码解密失败");
            }
            return "支付密码已重置";
        });
        route("app/req/customer.getScanCode", q -> {
            User u = q.user();
            long window = now() / 60_000L;
            String num;
            try {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(scanSecret);
                byte[] h = md.digest((u.id + ":" + window).getBytes(StandardCharsets.UTF_8));
                num = "88" + String.format("%016d", new BigInteger(1, h).mod(BigInteger.TEN.pow(16)).longValue());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            int left = (int) (60 - (now() / 1000L) % 60);
            return obj("scancodeNum", num, "scancodePng", q.abs("img/code/" + num + ".png"), "refreshTime", left);
        });
        route("app/req/customer.cusIntegraRecord", q -> {
            User u = q.user();
            int page = Math.max(1, q.i("pageNum", 1)), size = Math.max(1, q.i("pageSize", PAGE));
            List<PointRec> l = new ArrayList<>(u.ledger);
            l.sort(Comparator.comparingLong((PointRec p) -> -p.time).thenComparingInt(p -> -p.id));
            List<Object> rows = l.stream().skip((long) (page - 1) * size).limit(size).map(p -> obj(
                    "fOperCode", String.valueOf(p.id), "fIntegralId", String.valueOf(p.id), "fOperName", u.nickname, "fOper", "app",
                    "fOperState", "1", "state", "1", "fstate", "1", "fOperTime", LOCAL.format(Instant.ofEpochMilli(p.time)),
                    "fOperTypeName", p.type, "fValue", (p.value >= 0 ? "+" : "") + p.value, "fAfterValue", String.valueOf(p.after),
                    "fBeforeValue", String.valueOf(p.after - p.value), "fPhone", u.phone, "fcusCode", u.cusCode, "fcusName", u.nickname))
                    .collect(Collectors.toList());
            return obj("totalCount", String.valueOf(l.size()), "cusIntergal", String.valueOf(u.points), "retCode", "0", "logicCode", "0",
                    "resultMsg", "成功", "cusIntegraRecordList", rows);
        });
        route("app/req/customer.queryCusTicketListUrl", q -> {
            User u = q.user();
            String type = q.s("fType") == null ? "0" : q.s("fType");
            int page = Math.max(1, q.i("page", 1)), size = Math.max(1, q.i("pageSize", PAGE));
            long n = now();
            Map<String, List<Coupon>> tabs = new LinkedHashMap<>();
            tabs.put("0", new ArrayList<>()); tabs.put("1", new ArrayList<>()); tabs.put("2", new ArrayList<>());
            for (Coupon c : coupons) {
                if (c.userId != u.id) continue;
                tabs.get(c.usedBy != null ? "1" : n > c.end ? "2" : "0").add(c);
            }
            List<Coupon> list = tabs.getOrDefault(type, List.of());
            String[] names = {"未使用", "已使用", "已过期"};
            List<Object> manage = new ArrayList<>();
            int i = 0;
            for (Map.Entry<String, List<Coupon>> e : tabs.entrySet())
                manage.add(obj("fTypeId", e.getKey(), "fTypeName", names[i++], "ticketCount", String.valueOf(e.getValue().size())));
            return obj("retCode", "0", "logicCode", "0", "resultMsg", "成功", "ticketManageList", manage,
                    "ticketList", list.stream().skip((long) (page - 1) * size).limit(size).map(c -> ticketJson(q, c)).collect(Collectors.toList()));
        });

        // addresses
        route("app/req/customer.getAddressList", q -> {
            User u = q.user();
            Address first = addresses.stream().filter(a -> a.userId == u.id).findFirst().orElse(null);
            return addresses.stream().filter(a -> a.userId == u.id).map(a -> obj("id", String.valueOf(a.id), "mid", String.valueOf(u.id),
                    "username", a.username, "phone", a.phone, "sex", a.sex, "area", a.area, "address", a.address, "city", a.city,
                    "province", a.province, "latitude", String.valueOf(a.lat), "longitude", String.valueOf(a.lng), "addressLabel", a.label,
                    "isDefault", a == first, "isDeleted", "0", "status", "1", "createAt", LOCAL.format(Instant.ofEpochMilli(a.createdAt))))
                    .collect(Collectors.toList());
        });
        route("app/req/customer.saveStoreMemberAddress", q -> {
            User u = q.user();
            Address a = new Address();
            a.id = nextAddress++; a.userId = u.id; a.createdAt = now();
            fillAddress(q, a);
            addresses.add(a);
            return obj("id", String.valueOf(a.id));
        });
        route("app/req/customer.updateStoreMemberAddress", q -> {
            fillAddress(q, myAddress(q.user(), q.i("id")));
            return "修改成功";
        });
        route("app/req/customer.deleteStoreMemberAddress", q -> {
            addresses.remove(myAddress(q.user(), q.i("id")));
            return "删除成功";
        });
        route("app/req/customer.getPhoneWithAddAddress", q -> {
            User u = q.user();
            String name = q.s("userName");
            return addresses.stream().filter(a -> a.userId == u.id && Objects.equals(a.username, name))
                    .max(Comparator.comparingInt(a -> a.id)).map(a -> a.phone).orElse("");
        });

        // shops and cities
        route("app/req/customer.addressAlert", q -> {
            double[] p = where(q, "latitude", "longitude");
            List<Shop> l = byDistance(p[0], p[1]);
            Shop s = l.stream().filter(x -> covers(x, p[0], p[1])).findFirst().orElse(null);
            return s != null ? shopJson(s, p[0], p[1], q.userOrNull(), false) : shopJson(l.get(0), p[0], p[1], q.userOrNull(), true);
        });
        route("app/req/customer.getNearFirstShop", q -> {
            double[] p = where(q, "latitude", "longitude");
            return byDistance(p[0], p[1]).stream().filter(x -> covers(x, p[0], p[1])).findFirst()
                    .map(s -> shopJson(s, p[0], p[1], q.userOrNull(), false)).orElse(null);
        });
        route("app/req/customer.newGetNearShop", q -> {
            double[] p = where(q, "latitude", "longitude");
            return byDistance(p[0], p[1]).stream().filter(x -> covers(x, p[0], p[1]))
                    .map(s -> shopJson(s, p[0], p[1], q.userOrNull(), false)).collect(Collectors.toList());
        });
        route("app/req/customer.getNearShopList", q -> {
            double[] p = where(q, "latitude", "longitude");
            List<Shop> l = byDistance(p[0], p[1]);
            String city = l.get(0).city;
            return obj("peisong", l.stream().filter(x -> covers(x, p[0], p[1])).map(s -> shopJson(s, p[0], p[1], q.userOrNull(), false)).collect(Collectors.toList()),
                    "ziti", l.stream().filter(x -> x.selfPick && x.city.equals(city)).map(s -> shopJson(s, p[0], p[1], q.userOrNull(), false)).collect(Collectors.toList()));
        });
        route("app/req/customer.getLocatorShop", q -> {
            double[] p = where(q, "latitude", "longitude");
            boolean delivery = q.b("isDelivery");
            String city = cityName(q.s("cityName")), key = q.s("searchContent");
            Double ulat = q.d("userLatitude"), ulng = q.d("userLongitude");
            double dlat = ulat != null && ulng != null ? ulat : p[0], dlng = ulat != null && ulng != null ? ulng : p[1];
            return byDistance(p[0], p[1]).stream()
                    .filter(s -> delivery ? covers(s, p[0], p[1]) : s.selfPick)
                    .filter(s -> city == null || city.isBlank() || s.city.equals(city))
                    .filter(s -> key == null || key.isBlank() || s.name.contains(key) || s.address.contains(key))
                    .map(s -> shopJson(s, dlat, dlng, q.userOrNull(), false)).collect(Collectors.toList());
        });
        route("app/req/customer.citySort", q -> {
            Map<String, List<String>> m = new java.util.TreeMap<>();
            for (City c : cities.values())
                if (shops.values().stream().anyMatch(s -> s.city.equals(c.name))) m.computeIfAbsent(c.letter, k -> new ArrayList<>()).add(c.name);
            return m.entrySet().stream().map(e -> obj("letter", e.getKey(), "cityList", e.getValue())).collect(Collectors.toList());
        });

        // home, catalogue, search
        route("app/req/mall.index", q -> {
            String shopId = q.s("shopId");
            List<Object> l = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("home")) {
                JsonObject o = e.getAsJsonObject();
                if (!forShop(o, shopId)) continue;
                List<Object> items = new ArrayList<>();
                for (JsonElement i : o.getAsJsonArray("items")) items.add(homeItem(q, i.getAsJsonObject()));
                l.add(obj("id", o.get("id").getAsInt(), "type", str(o, "type"), "name", str(o, "name"), "items", items));
            }
            return l;
        });
        route("app/req/mall.myOperation", q -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("mineBanners"))
                if (forShop(e.getAsJsonObject(), q.s("shopId"))) l.add(homeItem(q, e.getAsJsonObject()));
            return l;
        });
        route("app/req/mall.popUpPullUrl", q -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("popups")) {
                JsonObject o = e.getAsJsonObject();
                if (q.s("channel") == null || q.s("channel").equals(str(o, "channel")))
                    l.add(obj("url", q.abs(str(o, "url")), "appType", str(o, "appType"), "appId", str(o, "appId"), "redirect", q.redirect(str(o, "redirect"))));
            }
            return l;
        });
        route("mapp/req/mall.getSwitch", q -> {
            JsonObject sw = seed.getAsJsonObject("switch").deepCopy();
            for (String k : List.of("integralShop", "integralDraw")) {
                JsonObject o = sw.getAsJsonObject("app").getAsJsonObject(k);
                o.addProperty("jumpUrl", q.abs(str(o, "jumpUrl")));
                o.addProperty("icon", q.abs(str(o, "icon")));
            }
            JsonObject mini = sw.getAsJsonObject("miniApp");
            mini.addProperty("icon", q.abs(str(mini, "icon")));
            return gson.toJson(sw);
        });
        route("app/req/shop.checkAppUpgrade", q -> {
            JsonObject v = seed.getAsJsonObject("version");
            if (compareVersions(q.s("version"), str(v, "latest")) >= 0) return null;
            return obj("version", str(v, "latest"), "method", str(v, "method"), "content", str(v, "content"), "packageUrl", q.abs(str(v, "packageUrl")));
        });
        route("app/req/shop.listIndexGoods", q -> {
            Shop s = shopOrNull(q.s("shopId"));
            User u = q.userOrNull();
            return s == null ? List.of() : ranked(s).stream().map(g -> goodsJson(q, g, s, u)).collect(Collectors.toList());
        });
        route("app/req/shop.cate", q -> {
            Shop s = shopOrNull(q.s("shopId"));
            User u = q.userOrNull();
            boolean index = q.b("isIndex");
            List<Object> l = new ArrayList<>();
            JsonObject hot = seed.getAsJsonObject("hotCategory");
            List<Goods> hotGoods = s == null ? List.of() : ranked(s).stream().filter(g -> g.hot || sold(g.id) > 0).limit(6).collect(Collectors.toList());
            if (!hotGoods.isEmpty()) l.add(sortTree(q, "-1", str(hot, "title"), str(hot, "logo"), 0, hotGoods, s, u, index, true));
            for (Category c : categories.values()) {
                List<Goods> in = goods.values().stream().filter(g -> g.cate == c.id && (s == null || s.stock(g.id) > 0)).collect(Collectors.toList());
                if (s != null && in.isEmpty()) continue;
                l.add(sortTree(q, String.valueOf(c.id), c.title, c.logo, l.size(), s == null ? List.of() : in, s, u, index, false));
            }
            return obj("desc", str(seed, "cateDesc"), "cateVOs", l);
        });
        route("app/req/shop.queryHotGoods", q -> {
            Shop s = shopOrNull(q.s("shopId"));
            JsonObject hot = seed.getAsJsonObject("hotCategory");
            List<Goods> l = s == null ? List.of() : ranked(s).stream().filter(g -> g.hot || sold(g.id) > 0).limit(6).collect(Collectors.toList());
            return sortTree(q, "-1", str(hot, "title"), str(hot, "logo"), 0, l, s, q.userOrNull(), false, true);
        });
        route("app/req/shop.listHotRecommendGoods", q -> {
            Shop s = shopOrNull(q.s("shopId"));
            User u = q.userOrNull();
            return obj("mainTitle", "热卖推荐", "subtitle", "大家都在买", "backgroundImage", q.abs("img/hot-bg.png"),
                    "goodsInfoList", ranked(s).stream().limit(6).map(g -> goodsJson(q, g, s, u)).collect(Collectors.toList()));
        });
        route("app/req/shop.getMallGoodsDetailModel", q -> {
            Shop s = shopOrNull(q.s("shopId"));
            Goods g = q.i("goodsId") == null ? null : goods.get(q.i("goodsId"));
            if (g == null) throw new ApiError(FAIL, "商品不存在");
            return goodsJson(q, g, s, q.userOrNull());
        });
        route("app/req/shop.searchGoods", q -> {
            String key = q.s("keyword") == null ? "" : q.s("keyword").trim();
            if (key.isEmpty()) throw new ApiError(FAIL, "请输入搜索内容");
            searchCounts.merge(key, 1, Integer::sum);
            Shop s = shopOrNull(q.s("shopId"));
            User u = q.userOrNull();
            String k = key.toLowerCase();
            List<Goods> hits = goods.values().stream().filter(g -> s == null || s.stock(g.id) > 0)
                    .filter(g -> g.title.toLowerCase().contains(k) || categories.get(g.cate).title.contains(key)).collect(Collectors.toList());
            int page = Math.max(1, q.i("page", 1)), pages = (hits.size() + PAGE - 1) / PAGE;
            return obj("totalCount", String.valueOf(hits.size()), "totalPage", String.valueOf(pages), "pageSize", String.valueOf(PAGE),
                    "currPage", String.valueOf(page),
                    "list", hits.stream().skip((long) (page - 1) * PAGE).limit(PAGE).map(g -> goodsJson(q, g, s, u)).collect(Collectors.toList()));
        });
        route("app/req/shop.searchField", q -> obj("keyword", hotWords().get(0)));
        route("app/req/shop.fieryGoods", q -> hotWords().stream().map(w -> obj("goodsTitle", w, "goodsName", w)).collect(Collectors.toList()));

        // cart
        route("app/req/buy.queryCartMessage", q -> {
            User u = q.user();
            Shop s = shopOrNull(q.s("shopId"));
            List<Object> valid = new ArrayList<>(), invalid = new ArrayList<>();
            Map<Integer, Integer> perCate = new LinkedHashMap<>();
            int count = 0;
            for (CartLine l : u.cart.values()) {
                if (s != null && s.stock(l.goodsId) > 0) {
                    valid.add(cartLineJson(q, l));
                    count += l.num;
                    perCate.merge(goods.get(l.goodsId).cate, l.num, Integer::sum);
                } else invalid.add(cartLineJson(q, l));
            }
            return obj("count", count, "goodDetails", valid, "invalidDetails", invalid, "statistics",
                    perCate.entrySet().stream().map(e -> obj("cateId", String.valueOf(e.getKey()), "statistics", e.getValue())).collect(Collectors.toList()));
        });
        route("app/req/buy.operationCartMessage", q -> {
            User u = q.user();
            Goods g = q.i("id") == null ? null : goods.get(q.i("id"));
            if (g == null) throw new ApiError(FAIL, "商品不存在");
            int num = q.i("num", 0);
            if (num <= 0) {
                u.cart.remove(g.id);
                return obj("result", "已移出购物车");
            }
            if (num > CART_CAP) throw new ApiError(FAIL, "单个商品最多购买" + CART_CAP + "件");
            Shop s = shopOrNull(q.s("shopId"));
            if (s != null && s.stock(g.id) <= 0) throw new ApiError(FAIL, "该商品在当前门店已售罄");
            if (s != null && num > s.stock(g.id)) throw new ApiError(FAIL, "库存不足，最多可购买" + s.stock(g.id) + "件");
            CartLine l = u.cart.computeIfAbsent(g.id, k -> { CartLine n = new CartLine(); n.goodsId = k; return n; });
            l.num = num;
            l.selected = q.s("isSelected") == null || q.b("isSelected");
            return obj("result", "购物车已更新");
        });
        route("app/req/buy.updateIsSelected", q -> {
            User u = q.user();
            boolean sel = q.b("isSelected");
            Integer id = q.i("goodsId");
            if (id == null) u.cart.values().forEach(l -> l.selected = sel);
            else if (u.cart.containsKey(id)) u.cart.get(id).selected = sel;
            else throw new ApiError(FAIL, "购物车中没有该商品");
            return obj("result", sel ? "已选中" : "已取消选中");
        });
        route("app/req/buy.clearCartForGoods", q -> {
            User u = q.user();
            int n = 0;
            JsonElement e = q.body.get("goodsIdList");
            JsonArray ids = e == null ? new JsonArray() : e.isJsonArray() ? e.getAsJsonArray() : JsonParser.parseString(e.getAsString()).getAsJsonArray();
            for (JsonElement id : ids) if (u.cart.remove(id.getAsInt()) != null) n++;
            return obj("result", "已删除" + n + "件商品");
        });

        // checkout
        route("app/req/buy.orderSettlement", q -> {
            User u = q.user();
            Shop s = shop(q);
            int dealType = q.i("dealType", 1);
            Map<Goods, Integer> ok = new LinkedHashMap<>();
            List<Object> soldOut = new ArrayList<>();
            List<String> soldNames = new ArrayList<>();
            JsonElement ge = q.body.get("goods");
            if (ge != null && ge.isJsonArray()) for (JsonElement e : ge.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (!"1".equals(str(o, "isSelected"))) continue;
                Goods g = goods.get((int) o.get("id").getAsDouble());
                int n = o.has("num") && !o.get("num").isJsonNull() ? (int) o.get("num").getAsDouble() : 1;
                if (g == null) continue;
                if (s.stock(g.id) >= n) ok.put(g, n);
                else {
                    soldOut.add(obj("goodsId", g.id, "goodsTitle", g.title, "differenceOfAmount", yuan(g.price * n)));
                    soldNames.add(g.title);
                }
            }
            if (ok.isEmpty() && soldOut.isEmpty()) throw new ApiError(FAIL, "请选择要结算的商品");
            if (ok.isEmpty() && q.b("retirementPrompt")) throw new ApiError(SOLD_OUT, "以下商品在" + s.name + "已售罄：" + String.join("、", soldNames));
            Calc k = calc(s, ok, dealType, q.i("shanSongFlag", 0) == 1, null);
            Calc delivery = calc(s, ok, 1, q.i("shanSongFlag", 0) == 1, null);
            List<Object> details = new ArrayList<>();
            ok.forEach((g, n) -> details.add(obj("id", String.valueOf(g.id), "goodsId", String.valueOf(g.id), "goodsTitle", g.title,
                    "price", fmt(g.price), "num", String.valueOf(n), "totalPrice", fmt(g.price * n), "goodsThumb", q.abs(g.img), "img", q.abs(g.img),
                    "activityTitle", g.activity, "crossedPrice", g.crossed > 0 ? fmt(g.crossed) : null, "isActivityGoods", g.crossed > g.price ? 1 : 0)));
            return obj("accountAmount", yuan(u.balance), "allGoodsPrice", yuan(k.goods), "deviationAmount", 0.0,
                    "differenceOfAmount", yuan(Math.max(0, s.minDelivery - k.goods)), "distributionFee", yuan(k.fee), "goodDetails", details,
                    "isDelivery", k.goods >= s.minDelivery, "minDeliveryAmount", yuan(s.minDelivery), "payAmount", yuan(delivery.pay()),
                    "selfPayAmount", yuan(k.goods), "soldOutGoodsList", soldOut, "discountAmount", yuan(k.activity),
                    "quickNotes", seed.getAsJsonArray("quickNotes"), "gqCouponDiscountAmount", 0.0);
        });
        route("app/req/buy.getBookingTime", q -> obj("bookingTimeList", bookingTimes(shop(q), q.i("dealType", 1))));
        route("app/req/buy.queryOrderCoupon", q -> {
            User u = q.user();
            Shop s = shop(q);
            Session x = q.s("payKey") == null ? null : couponSessions.get(q.s("payKey"));
            if (x == null || x.userId != u.id) {
                x = new Session();
                x.payKey = "PK" + randomHex(8); x.userId = u.id;
                couponSessions.put(x.payKey, x);
            }
            x.shopId = s.id; x.dealType = q.i("dealType", 1);
            Map<Goods, Integer> lines = selectedLines(u, s, List.of());
            long total = calc(s, lines, x.dealType, false, null).goods;
            Session fx = x;
            if (x.couponCode != null && myCoupons(u).stream().noneMatch(c -> c.code.equals(fx.couponCode) && couponUsable(c, total, fx.dealType))) x.couponCode = null;
            List<Object> usable = myCoupons(u).stream().filter(c -> couponUsable(c, total, fx.dealType))
                    .map(c -> couponInfoJson(c, c.code.equals(fx.couponCode)))
                    .collect(Collectors.toList());
            return obj("couponInfos", usable, "gqCouponInfos", List.of(), "payKey", x.payKey);
        });
        route("app/req/buy.usedCoupon", q -> {
            User u = q.user();
            Session x = q.s("payKey") == null ? null : couponSessions.get(q.s("payKey"));
            if (x == null || x.userId != u.id) throw new ApiError(FAIL, "结算信息已过期，请重新结算");
            Shop s = shops.get(x.shopId);
            if (q.i("dealType") != null) x.dealType = q.i("dealType");
            if (q.i("cityDelivery") != null) x.cityDelivery = q.i("cityDelivery");
            Map<Goods, Integer> lines = selectedLines(u, s, List.of());
            long total = calc(s, lines, x.dealType, false, null).goods;
            String code = q.s("ticketCode");
            Coupon picked = myCoupons(u).stream().filter(c -> c.code.equals(code)).findFirst().orElseThrow(() -> new ApiError(FAIL, "优惠券不存在"));
            if (q.b("status")) {
                if (!couponUsable(picked, total, x.dealType)) throw new ApiError(FAIL, "该优惠券不满足使用条件");
                x.couponCode = picked.code;
            } else if (picked.code.equals(x.couponCode)) x.couponCode = null;
            Coupon chosen = myCoupons(u).stream().filter(c -> c.code.equals(x.couponCode)).findFirst().orElse(null);
            Calc k = calc(s, lines, x.dealType, x.cityDelivery == 1, chosen);
            Session fx = x;
            List<Object> use = new ArrayList<>(), noUse = new ArrayList<>(), all = new ArrayList<>(), used = new ArrayList<>();
            for (Coupon c : myCoupons(u)) {
                boolean ok = couponUsable(c, total, x.dealType), sel = c.code.equals(fx.couponCode);
                Map<String, Object> j = couponInfoJson(c, sel);
                all.add(j);
                (ok ? use : noUse).add(j);
                if (sel) used.add(j);
            }
            return obj("couponList", use, "allCouponList", all, "noUseCouponList", noUse, "usedCouponList", used, "payKey", x.payKey,
                    "allGoodsPrice", yuan(k.goods), "deviationAmount", yuan(k.offGoods), "deviationDeliveryAmount", yuan(k.offFee),
                    "discountCount", fmt(k.offGoods + k.offFee), "discountsDelivery", fmt(k.offFee), "discountsOrderMoney", yuan(k.offGoods),
                    "distributionFee", yuan(k.fee), "isDelivery", x.dealType == 1, "payAmount", yuan(k.pay()), "discountAmount", yuan(k.activity));
        });
        route("app/req/buy.submitOrder", q -> {
            User u = q.user();
            Shop s = shop(q);
            int dealType = q.i("dealType", 1), payType = q.i("payType", 3), flash = q.i("cityDelivery", 0);
            List<Integer> skip = new ArrayList<>();
            JsonElement so = q.body.get("soldOutGoodsIds");
            if (so != null && so.isJsonArray()) for (JsonElement e : so.getAsJsonArray()) skip.add(e.getAsInt());
            Map<Goods, Integer> lines = selectedLines(u, s, skip);
            if (lines.isEmpty()) return trade(false, "购物车中没有可结算的商品", null, u);
            Address ad = null;
            if (dealType == 1) {
                Integer aid = q.i("addressId");
                ad = aid == null ? null : addresses.stream().filter(a -> a.id == aid && a.userId == u.id).findFirst().orElse(null);
                if (ad == null) return trade(false, "请选择收货地址", null, u);
                if (!covers(s, ad.lat, ad.lng)) return trade(false, "收货地址超出" + s.name + "的配送范围", null, u);
                long total = lines.entrySet().stream().mapToLong(e -> e.getKey().price * e.getValue()).sum();
                if (total < s.minDelivery) return trade(false, "商品金额未达到起送金额" + fmt(s.minDelivery) + "元", null, u);
            } else if (!s.selfPick) return trade(false, s.name + "暂不支持自提", null, u);
            Order o = newOrder(u, s, dealType, payType, now());
            o.cityDelivery = flash;
            o.remark = q.s("orderMark");
            if (ad != null) { o.userName = ad.username; o.phone = ad.phone; o.addressInfo = ad.area + ad.address; }
            lines.forEach((g, n) -> addLine(o, g, n));
            long[] slot = slot(q.s("bookingSubTime"), q.s("bookingTime"));
            o.slotStart = slot[0]; o.slotEnd = slot[1];
            Session x = q.s("payKey") == null ? null : couponSessions.remove(q.s("payKey"));
            Coupon c = x == null || x.couponCode == null ? null : myCoupons(u).stream().filter(k -> k.code.equals(x.couponCode)).findFirst().orElse(null);
            price(o, s, c);
            if (c != null && couponUsable(c, o.goodsPrice, dealType)) { c.usedBy = o.orderNo; c.usedAt = now(); o.couponCode = c.code; }
            lines.forEach((g, n) -> { s.stock.merge(g.id, -n, Integer::sum); u.cart.remove(g.id); });
            o.status = 1;
            return trade(true, "下单成功", o.orderNo, u);
        });
        route("app/req/buy.balancePay", q -> {
            User u = q.user();
            Order o = userOrder(u, q.s("orderNo"));
            if (o.status != 1) throw new ApiError(FAIL, "订单状态已变更，无需支付");
            if (u.balance < o.realPrice) throw new ApiError(FAIL, "余额不足，当前余额" + fmt(u.balance) + "元");
            u.balance -= o.realPrice;
            o.payType = 3;
            o.status = 2;
            long pts = o.realPrice / 100;
            if (pts > 0) addPoints(u, "购物赠送", pts, now());
            return obj("orderNo", o.orderNo, "payPrice", fmt(o.realPrice), "isPay", true);
        });
        route("app/req/buy.aliPay", q -> {
            User u = q.user();
            Order o = userOrder(u, q.s("orderNo"));
            if (o.status != 1) throw new ApiError(FAIL, "订单状态已变更，无需支付");
            String biz = gson.toJson(obj("out_trade_no", o.orderNo, "total_amount", fmt(o.realPrice), "subject", shops.get(o.shopId).name + "订单",
                    "product_code", "QUICK_MSECURITY_PAY", "timeout_express", "15m"));
            // The order string carries no sign parameter, unlike a real Alipay app-pay order
            // string, which is signed with the merchant's private key under the sign_type it
            // names.
            return obj("param", "app_id=standin&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&version=1.0&timestamp="
                    + LOCAL.format(Instant.ofEpochMilli(now())).replace(' ', '+') + "&biz_content=" + java.net.URLEncoder.encode(biz, StandardCharsets.UTF_8));
        });

        // orders
        route("app/req/buy.pageQueryOrderList", q -> {
            User u = q.user();
            int filter = q.i("orderStatus", 1), page = q.i("page", 1);
            Integer cursor = q.i("orderId");
            return orders.stream().filter(o -> o.userId == u.id)
                    .filter(o -> filter == 2 ? o.status == 1 : filter == 3 ? o.dealType == 1 && (o.status == 2 || o.status == 3)
                            : filter == 5 ? o.dealType == 2 && (o.status == 2 || o.status == 3) : true)
                    .filter(o -> cursor == null || o.id < cursor)
                    .sorted(Comparator.comparingInt(o -> -o.id)).limit(PAGE).map(o -> orderJson(q, o, page)).collect(Collectors.toList());
        });
        route("app/req/buy.getOrderDetails", q -> orderJson(q, userOrder(q.user(), q.s("orderNo")), 1));
        route("app/req/buy.queryOrderStatusCount", q -> {
            User u = q.user();
            List<Order> mine = orders.stream().filter(o -> o.userId == u.id).collect(Collectors.toList());
            return List.of(
                    obj("orderStatus", 1, "orderCount", mine.stream().filter(o -> o.status == 1).count(), "dealType", "0", "orderStatusDesc", "待支付"),
                    obj("orderStatus", 2, "orderCount", mine.stream().filter(o -> o.dealType == 1 && (o.status == 2 || o.status == 3)).count(), "dealType", "1", "orderStatusDesc", "待收货"),
                    obj("orderStatus", 3, "orderCount", mine.stream().filter(o -> o.dealType == 2 && (o.status == 2 || o.status == 3)).count(), "dealType", "2", "orderStatusDesc", "待自提"),
                    obj("orderStatus", 6, "orderCount", mine.stream().filter(o -> o.status == 6).count(), "dealType", "0", "orderStatusDesc", "退款/售后"));
        });
        route("app/req/buy.cancelOrder", q -> {
            Order o = userOrder(q.user(), q.s("orderNo"));
            if (o.status < 1 || o.status > 3) throw new ApiError(FAIL, "当前订单状态不可取消");
            cancel(o);
            return "订单已取消";
        });
        route("app/req/buy.anotherOneOrder", q -> {
            User u = q.user();
            Order o = userOrder(u, q.s("orderNo"));
            Shop s = shops.get(o.shopId);
            int added = 0;
            for (OrderLine l : o.lines) {
                if (s.stock(l.goodsId) <= 0) continue;
                CartLine c = u.cart.computeIfAbsent(l.goodsId, k -> { CartLine n = new CartLine(); n.goodsId = k; return n; });
                c.num = Math.min(CART_CAP, Math.min(s.stock(l.goodsId), c.num + l.number));
                c.selected = true;
                added++;
            }
            if (added == 0) throw new ApiError(FAIL, "商品已售罄，无法再来一单");
            return "已加入购物车";
        });

        // refunds
        route("app/req/buy.refundApply", q -> {
            User u = q.user();
            Integer id = q.i("orderId");
            Order o = id == null ? null : orderById(id);
            if (o == null || o.userId != u.id) throw new ApiError(FAIL, "订单不存在");
            if (!canRefund(o) || refundPending(o)) throw new ApiError(FAIL, "当前订单不可申请退款");
            Refund r = new Refund();
            r.type = q.i("type", 0);
            JsonElement re = q.body.get("refund");
            if (r.type == 0 || re == null || !re.isJsonArray()) {
                r.type = 0;
                for (OrderLine l : o.lines) if (l.number > l.refunded) r.lines.put(l, l.number - l.refunded);
            } else for (JsonElement e : re.getAsJsonArray()) {
                JsonObject x = e.getAsJsonObject();
                int n = x.has("number") ? (int) Double.parseDouble(x.get("number").getAsString()) : 0;
                if (n <= 0) continue;
                OrderLine l = o.lines.stream().filter(k -> x.has("serialNumber") && !x.get("serialNumber").isJsonNull()
                        ? k.serial.equals(x.get("serialNumber").getAsString()) : String.valueOf(k.goodsId).equals(str(x, "goodsId"))).findFirst()
                        .orElseThrow(() -> new ApiError(FAIL, "退款商品不属于该订单"));
                if (n > l.number - l.refunded) throw new ApiError(FAIL, "退款数量超出可退数量");
                r.lines.put(l, n);
            }
            if (r.lines.isEmpty()) throw new ApiError(FAIL, "请选择退款商品");
            boolean rest = o.lines.stream().allMatch(l -> l.number - l.refunded == r.lines.getOrDefault(l, 0));
            long money = rest ? o.realPrice - o.refundedMoney : r.lines.entrySet().stream().mapToLong(e -> e.getKey().price * e.getValue()).sum();
            r.money = Math.min(money, o.realPrice - o.refundedMoney);
            r.id = nextRefund++; r.orderId = o.id; r.orderNo = o.orderNo; r.reason = q.s("refundMark"); r.remark = q.s("mark"); r.appliedAt = now();
            refunds.add(r);
            o.statusBeforeRefund = o.status;
            o.status = 6;
            return obj("info", "退款申请已提交，门店将在" + seed.get("refundReviewMinutes").getAsInt() + "分钟内处理");
        });
        route("app/req/buy.queryRefundInfo", q -> {
            Order o = userOrder(q.user(), q.s("orderNo"));
            Refund r = refunds.stream().filter(x -> x.orderId == o.id).max(Comparator.comparingInt(x -> x.id)).orElseThrow(() -> new ApiError(FAIL, "该订单没有退款记录"));
            List<Object> goodsRes = new ArrayList<>();
            r.lines.forEach((l, n) -> goodsRes.add(obj("goodsName", l.title, "unitPrice", fmt(l.price), "refundNumber", n, "goodsImage", q.abs(l.logo))));
            return obj("refundType", r.type, "orderStatus", r.done ? 5 : 6, "orderStatusDesc", r.done ? "退款成功" : "退款审核中",
                    "applyRefundMoney", fmt(r.money), "refundMoney", fmt(r.money), "refundNumber", r.lines.values().stream().mapToInt(Integer::intValue).sum(),
                    "refundGoodsResList", goodsRes, "refundReason", r.reason, "refundRemarks", r.remark, "orderNo", r.orderNo,
                    "applyRefundTime", LOCAL.format(Instant.ofEpochMilli(r.appliedAt)), "refundTime", r.done ? LOCAL.format(Instant.ofEpochMilli(r.doneAt)) : null);
        });
        route("app/req/buy.queryAfterSaleAndRefundList", q -> {
            User u = q.user();
            List<Object> open = new ArrayList<>(), done = new ArrayList<>();
            refunds.stream().filter(r -> orderById(r.orderId).userId == u.id).sorted(Comparator.comparingInt(r -> -r.id)).forEach(r ->
                    (r.done ? done : open).add(obj("orderNo", r.orderNo, "imageList", r.lines.keySet().stream().map(l -> q.abs(l.logo)).collect(Collectors.toList()),
                            "goodsCount", r.lines.values().stream().mapToInt(Integer::intValue).sum(), "orderStatusDesc", r.done ? "退款成功" : "退款审核中",
                            "refundType", r.type, "refundMoney", fmt(r.money))));
            return obj("untreatedResList", open, "processedResList", done);
        });
    }

    List<String> hotWords() {
        List<String> l = searchCounts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).map(Map.Entry::getKey).collect(Collectors.toList());
        for (JsonElement e : seed.getAsJsonArray("hotWords")) if (!l.contains(e.getAsString())) l.add(e.getAsString());
        return l.subList(0, Math.min(10, l.size()));
    }

    Map<String, Object> sortTree(Req q, String id, String title, String logo, int sort, List<Goods> list, Shop s, User u, boolean index, boolean hot) {
        return obj("type", 0, "id", id, "pid", "0", "brandId", "0", "cateTitle", title, "cateNo", "C" + id, "logo", q.abs(logo),
                "sort", String.valueOf(sort), "isHot", hot ? "1" : "0",
                "goodsVOList", index ? List.of() : list.stream().map(g -> goodsJson(q, g, s, u)).collect(Collectors.toList()),
                "addCartNum", list.stream().mapToInt(g -> cartQty(u, g.id)).sum());
    }

    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "0" : a).split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i]) : 0, r = i < y.length ? parseIntOr(y[i]) : 0;
            if (p != r) return Integer.compare(p, r);
        }
        return 0;
    }

    static int parseIntOr(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    List<Coupon> myCoupons(User u) { return coupons.stream().filter(c -> c.userId == u.id).collect(Collectors.toList()); }

    Map<Goods, Integer> selectedLines(User u, Shop s, List<Integer> skip) {
        Map<Goods, Integer> m = new LinkedHashMap<>();
        for (CartLine l : u.cart.values())
            if (l.selected && !skip.contains(l.goodsId) && s.stock(l.goodsId) >= l.num) m.put(goods.get(l.goodsId), l.num);
        return m;
    }

    Map<String, Object> trade(boolean ok, String msg, String orderNo, User u) {
        return obj("isSuccess", ok, "msg", msg, "orderNo", orderNo, "kzError", false, "walltMoney", yuan(u.balance));
    }

    Address myAddress(User u, Integer id) {
        return addresses.stream().filter(a -> id != null && a.id == id && a.userId == u.id).findFirst().orElseThrow(() -> new ApiError(FAIL, "地址不存在"));
    }

    void fillAddress(Req q, Address a) {
        if (q.s("username") != null) a.username = q.s("username");
        if (q.i("sex") != null) a.sex = q.i("sex");
        if (q.s("phone") != null) a.phone = q.s("phone");
        if (q.s("area") != null) a.area = q.s("area");
        if (q.s("address") != null) a.address = q.s("address");
        if (q.i("addressLabel") != null) a.label = q.i("addressLabel");
        Double lat = q.d("latitude"), lng = q.d("longitude");
        if (lat != null && lng != null) { a.lat = lat; a.lng = lng; }
        City c = cityAt(a.lat, a.lng);
        a.city = c.name; a.province = c.province;
    }

    /** Slot bounds from the two booking times (their order is not fixed); without them, the next slot from now. */
    long[] slot(String a, String b) {
        long[] r = new long[2];
        try {
            long x = LocalDateTime.parse(a, LOCAL).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            long y = LocalDateTime.parse(b, LOCAL).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            r[0] = Math.min(x, y); r[1] = Math.max(x, y);
        } catch (Exception e) {
            r[0] = now() + seed.get("prepareMinutes").getAsLong() * 60_000L;
            r[1] = r[0] + seed.get("slotMinutes").getAsLong() * 60_000L;
        }
        return r;
    }

    List<Object> bookingTimes(Shop s, int dealType) {
        List<Object> days = new ArrayList<>();
        if ((dealType == 2 && !s.selfPick) || (dealType != 2 && s.radius <= 0)) return days;
        int step = seed.get("slotMinutes").getAsInt();
        ZoneId z = ZoneId.systemDefault();
        LocalDateTime earliest = LocalDateTime.ofInstant(Instant.ofEpochMilli(now()), z).plusMinutes(seed.get("prepareMinutes").getAsLong());
        LocalDate today = LocalDateTime.ofInstant(Instant.ofEpochMilli(now()), z).toLocalDate();
        String[] week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        for (int d = 0; d < 2; d++) {
            LocalDate day = today.plusDays(d);
            LocalDateTime close = day.atTime(LocalTime.parse(s.close));
            List<String> times = new ArrayList<>();
            for (LocalDateTime t = day.atTime(LocalTime.parse(s.open)); !t.plusMinutes(step).isAfter(close); t = t.plusMinutes(step))
                if (!t.isBefore(earliest)) times.add(t.toLocalTime() + "-" + t.plusMinutes(step).toLocalTime());
            if (!times.isEmpty())
                days.add(obj("date", day.toString(), "dateShow", d == 0 ? "今天" : "明天", "dateShowWeek", week[day.getDayOfWeek().getValue() - 1], "timeList", times));
        }
        return days;
    }

    // ---- map web service stand-in (Tencent LBS shapes) ----
    Map<String, Object> poiJson(Place p, double m) {
        City c = cities.get(p.city);
        return obj("id", p.id, "title", p.title, "address", p.address, "category", p.category,
                "location", obj("lat", p.lat, "lng", p.lng), "_distance", Math.round(m),
                "ad_info", obj("name", adName(c, p.district), "city_code", c == null ? "" : c.code,
                        "city", p.city + "市", "province", c == null ? "" : c.province,
                        "district", p.district, "adcode", c == null ? "" : c.code));
    }

    /**
     * The key parameter is never read here, unlike the Tencent location service, which requires a
     * valid developer key on every request.
     */
    Map<String, Object> geocoder(Map<String, String> query) {
        String[] ll = query.getOrDefault("location", "").split(",");
        double lat, lng;
        try {
            lat = Double.parseDouble(ll[0].trim());
            lng = Double.parseDouble(ll[1].trim());
        } catch (Exception e) {
            return obj("status", 310, "message", "请求参数信息有误", "request_id", randomHex(8));
        }
        Map<String, String> opt = new HashMap<>();
        for (String kv : query.getOrDefault("poi_options", "").split(";")) {
            String[] p = kv.split("=", 2);
            if (p.length == 2) opt.put(p[0].trim(), p[1].trim());
        }
        int radius = parseIntOr(opt.getOrDefault("radius", "1000")), size = Math.max(1, parseIntOr(opt.getOrDefault("page_size", "10")));
        int index = Math.max(1, parseIntOr(opt.getOrDefault("page_index", "1")));
        List<Place> near = places.stream().filter(p -> meters(lat, lng, p.lat, p.lng) <= radius)
                .sorted(Comparator.comparingDouble(p -> meters(lat, lng, p.lat, p.lng))).collect(Collectors.toList());
        List<Object> pois = "1".equals(query.get("get_poi")) ? near.stream().skip((long) (index - 1) * size).limit(size)
                .map(p -> poiJson(p, meters(lat, lng, p.lat, p.lng))).collect(Collectors.toList()) : List.of();
        City c = cityAt(lat, lng);
        String here = near.isEmpty() ? c.province + c.name : near.get(0).address;
        String rough = near.isEmpty() ? c.name : near.get(0).district + near.get(0).title;
        // The result carries only location, address, formatted_addresses, ad_info and pois, unlike
        // Tencent's reverse geocoder, whose result also carries an address_component breakdown
        // (nation, province, city, district, street).
        return obj("status", 0, "message", "query ok", "request_id", randomHex(8), "result", obj(
                "location", obj("lat", lat, "lng", lng), "address", here, "recommend", rough, "rough", rough,
                "formatted_addresses", obj("recommend", rough, "rough", rough),
                "ad_info", obj("name", adName(c, null), "city", c.name + "市", "city_code", c.code),
                "poi_count", near.size(), "pois", pois));
    }

    Map<String, Object> placeSearch(Map<String, String> query) {
        String key = query.get("keyword");
        if (key == null || key.isBlank()) return obj("status", 310, "message", "请求参数信息有误", "request_id", randomHex(8));
        String boundary = query.getOrDefault("boundary", "");
        // Only a region(...) boundary narrows the search, and only its city name is used; a
        // nearby(...) or rectangle(...) boundary is ignored here, unlike Tencent's place search,
        // which limits results to that circle or box.
        String city = boundary.startsWith("region(") ? cityName(boundary.substring(7).split(",")[0].replace(")", "").trim()) : null;
        // Every match comes back in one reply and page_size and page_index are ignored, unlike
        // Tencent's place search, which pages its results.
        List<Object> data = places.stream().filter(p -> city == null || p.city.equals(city))
                .filter(p -> p.title.contains(key) || p.address.contains(key) || p.category.contains(key) || p.district.contains(key))
                .map(p -> poiJson(p, 0)).collect(Collectors.toList());
        return obj("status", 0, "message", "query ok", "request_id", randomHex(8), "count", data.size(), "data", data);
    }
}
