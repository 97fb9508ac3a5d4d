// Stands in for the app's backend server, which cannot be had here: the in-memory state and every path's handler.
package com.alvatix.aalife.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.IntBinaryOperator;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Keeps every account, activity, order and picture in memory, filled from the JSON handed to the
 * constructor, so nothing survives a restart, unlike a server backed by storage. No text message,
 * push notification or payment leaves the process. Verification codes are printed, notices become
 * entries in the messages list, and the jpush ids members register are stored but never used. The
 * WeChat and Alipay routes return unsigned or fake-signed parameters, so only balance payment ever
 * settles an order. A recharge order cannot be paid from balance, so recharging never completes
 * here.
 */
class Backend {
    static final int PAGE_SIZE = 10;

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Member {
        String id, phone, pwd, token, nickname, birthday, sex, portraitId, jpush, datePicture;
        String bankId, bankName, bank, alipayName, alipayId;
        long registerTime = now();
        double balance, spent;
        List<String> pictures = new ArrayList<>();
        Map<String, String> info = new HashMap<>();
        Set<String> permissions = new LinkedHashSet<>(), applied = new LinkedHashSet<>();
    }

    static class Activity {
        String id, type, title, introduce, password, drinks, pictureId;
        JSONObject venue;
        Member owner;
        long start, end, created = now();
        int total, boys, girls;
        double fee;
        boolean cancelled;
        List<Member> members = new ArrayList<>();
        Set<Member> paid = new HashSet<>();
        Map<Member, Order> orders = new HashMap<>();
    }

    static class Reward {
        String id, state = "UNPAID";
        Activity activity;
        Member owner;
        double fee;
        long created = now();
    }

    static class RewardApply {
        String id, status = "INIT", present = "NONE";
        Reward reward;
        Member member;
        long created = now();
    }

    static class Order {
        String id, type, status = "INIT", payType = "NONE";
        Member member;
        double amount;
        long payTime, created = now();
        Object target;
    }

    static class Appointment {
        String id, serveType, cityId, place, mood, status = "vacant";
        boolean appointPlace;
        Member member;
        double fee;
        long created = now();
    }

    static class DateApply {
        String id, status = "apply";
        Appointment appointment;
        Member member;
        double fee;
        long start, end, created = now();
    }

    static class Appraisal {
        Member about, by;
        double really, active, intimate;
        String content;
        long created = now();
    }

    static class Entry {
        String id, type, text, target;
        Member member;
        double amount;
        long created = now();
    }

    final JSONObject data;
    String base = "";
    long seq = 1000;
    final Random random = new Random();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> pictures = new HashMap<>();
    final List<Member> members = new ArrayList<>();
    final List<JSONObject> venues = new ArrayList<>();
    final List<Activity> activities = new ArrayList<>();
    final List<Reward> rewards = new ArrayList<>();
    final List<RewardApply> rewardApplies = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Appointment> appointments = new ArrayList<>();
    final List<DateApply> dateApplies = new ArrayList<>();
    final List<Appraisal> appraisals = new ArrayList<>();
    final List<Entry> bills = new ArrayList<>(), messages = new ArrayList<>(), complaints = new ArrayList<>();

    Backend(JSONObject data) {
        this.data = data;
        for (Object o : data.getJSONArray("venues")) {
            JSONObject v = (JSONObject) o;
            venues.add(v);
            placeholder("venue-" + v.getString("id"));
        }
        for (Object o : data.getJSONArray("serves")) placeholder("serve-" + ((JSONObject) o).getString("id"));
        for (int i = 0; i < data.getJSONArray("banners").size(); i++) placeholder("banner-" + i);
        for (Object o : data.getJSONArray("activities")) {
            JSONObject j = (JSONObject) o;
            Activity a = new Activity();
            a.id = j.getString("id");
            a.type = j.getString("type");
            a.title = j.getString("title");
            a.venue = venue(j.getString("spaceId"));
            a.total = j.getIntValue("total");
            a.fee = j.getDoubleValue("fee");
            a.start = now() + j.getLongValue("startInDays") * 86_400_000L;
            a.end = a.start + j.getLongValue("hours") * 3_600_000L;
            a.drinks = j.getString("drinks");
            a.introduce = j.getString("introduce");
            activities.add(a);
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    String next() {
        return String.valueOf(++seq);
    }

    static Fail fail(String message) {
        return new Fail("400", message);
    }

    // ---- parameters

    static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    static String req(Map<String, String> p, String k, String message) {
        String v = s(p, k);
        if (v.isEmpty()) throw fail(message);
        return v;
    }

    static double num(Map<String, String> p, String k, String message) {
        try {
            double d = Double.parseDouble(s(p, k));
            if (d >= 0 && !Double.isInfinite(d)) return d;
        } catch (NumberFormatException ignored) {
        }
        throw fail(message);
    }

    static int integer(Map<String, String> p, String k, int def) {
        try {
            return s(p, k).isEmpty() ? def : (int) Double.parseDouble(s(p, k));
        } catch (NumberFormatException e) {
            throw fail("参数格式不正确: " + k);
        }
    }

    static long time(String v, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        try {
            return f.parse(v).getTime();
        } catch (ParseException e) {
            throw fail("时间格式不正确");
        }
    }

    static boolean all(String v) {
        return v.isEmpty() || v.equals("0");
    }

    // ---- JSON

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONObject objects(Object list) {
        return o("objects", list);
    }

    static <T> JSONObject page(Map<String, String> p, List<T> all, Function<T, Object> view) {
        int page = Math.max(1, integer(p, "page", 1)), rows = Math.max(1, integer(p, "rows", PAGE_SIZE));
        List<Object> out = all.stream().skip((long) (page - 1) * rows).limit(rows).map(view).collect(Collectors.toList());
        return o("total", out.size(), "rows", out);
    }

    static String money(double d) {
        return java.math.BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    static <T> List<T> where(List<T> list, Predicate<T> f) {
        return list.stream().filter(f).collect(Collectors.toList());
    }

    static <T> List<T> newest(List<T> list, Predicate<T> f, Function<T, Long> created) {
        List<T> l = where(list, f);
        l.sort(Comparator.comparing(created).reversed());
        return l;
    }

    String pic(String id) {
        return id == null || !pictures.containsKey(id) ? null : base + "/picture/" + id;
    }

    JSONObject image(String id) {
        return o("pictureId", id, "url", pic(id));
    }

    JSONObject user(Member m) {
        if (m == null) return null;
        JSONObject u = o("id", m.id, "nickname", m.nickname, "birthday", m.birthday, "age", age(m.birthday),
                "constellation", constellation(m.birthday), "grade", (9 - Math.min(8, (int) (m.spent / 500))) + "品",
                "portraitUrl", pic(m.portraitId), "score", Math.round(score(m)), "sex", m.sex, "registerTime", m.registerTime,
                "pictures", m.pictures.stream().map(this::image).collect(Collectors.toList()));
        for (String k : new String[]{"height", "occupation", "tag", "haunts", "film"}) u.put(k, m.info.get(k));
        return u;
    }

    static int age(String birthday) {
        return birthday == null ? 0 : Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
    }

    static String constellation(String birthday) {
        if (birthday == null) return null;
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] cut = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        int month = Integer.parseInt(birthday.substring(5, 7)), day = Integer.parseInt(birthday.substring(8, 10));
        return names[day < cut[month - 1] ? month - 1 : month];
    }

    double score(Member m) {
        return appraisals.stream().filter(a -> a.about == m).mapToDouble(a -> (a.really + a.active + a.intimate) / 3).average().orElse(0);
    }

    JSONObject venueView(JSONObject v) {
        JSONObject j = o();
        j.putAll(v);
        j.put("pictureUrl", pic("venue-" + v.getString("id")));
        j.put("pictures", Collections.singletonList(image("venue-" + v.getString("id"))));
        return j;
    }

    static String status(Activity a) {
        return a.cancelled ? "cancel" : a.end < now() ? "finish" : "underway";
    }

    List<Reward> openRewards(Activity a) {
        return where(rewards, r -> r.activity == a && r.state.equals("OPEN"));
    }

    JSONObject activity(Activity a, Member viewer) {
        JSONObject v = venueView(a.venue);
        List<Object> ms = a.members.stream().map(m -> {
            JSONObject u = user(m);
            u.put("paySuccess", a.paid.contains(m));
            u.put("read", false);
            return u;
        }).collect(Collectors.toList());
        List<Object> rw = openRewards(a).stream().map(r -> o("id", r.id, "owner", user(r.owner), "fee", (int) Math.round(r.fee))).collect(Collectors.toList());
        String cost = a.fee <= 0 ? "免费" : "FRIMY".equals(a.type) ? "发起人请客" : "￥" + money(a.fee) + "/人";
        String remark = (a.boys > 0 ? "男" + a.boys + "人 " : "") + (a.girls > 0 ? "女" + a.girls + "人" : "");
        return o("id", a.id, "groupId", a.id, "hasPwd", a.password != null && !a.password.isEmpty(),
                "hasJoin", viewer != null && a.members.contains(viewer), "owner", user(a.owner), "type", a.type,
                "status", status(a), "title", a.title, "total", a.total, "rewardCount", rw.size(), "present", a.members.size(),
                "fee", (int) Math.round(a.fee), "cost", cost, "startTime", a.start, "endTime", a.end, "space", v,
                "drinks", a.drinks, "introduce", a.introduce, "pictureUrl", a.pictureId != null ? pic(a.pictureId) : v.getString("pictureUrl"),
                "remark", remark.trim(), "members", ms, "rewards", rw);
    }

    JSONObject dateView(Appointment ap) {
        String city = data.getJSONArray("cities").stream().map(c -> (JSONObject) c).filter(c -> c.getString("id").equals(ap.cityId))
                .map(c -> c.getString("name")).findFirst().orElse("");
        return o("id", ap.id, "member", user(ap.member), "fee", ap.fee, "place", ap.place, "city", city, "cityId", ap.cityId,
                "mood", ap.mood, "status", ap.status, "createTime", ap.created, "serveType", ap.serveType, "appointPlace", ap.appointPlace);
    }

    JSONObject payObj(Order o) {
        return o("orderId", o.id, "needPay", true, "money", money(o.amount), "payType", o.payType);
    }

    // ---- lookups

    Member byToken(String token) {
        for (Member m : members) if (token != null && !token.isEmpty() && token.equals(m.token)) return m;
        throw new Fail("401", "登录已失效，请重新登录");
    }

    Member member(String id) {
        for (Member m : members) if (m.id.equalsIgnoreCase(id)) return m;
        throw fail("用户不存在");
    }

    Member byPhone(String phone) {
        for (Member m : members) if (m.phone.equals(phone)) return m;
        return null;
    }

    static <T> T find(List<T> list, Predicate<T> f, String message) {
        for (T t : list) if (f.test(t)) return t;
        throw fail(message);
    }

    JSONObject venue(String id) {
        return find(venues, v -> v.getString("id").equals(id), "场地不存在");
    }

    Activity activity(String id) {
        return find(activities, a -> a.id.equals(id), "活动不存在");
    }

    Order myOrder(Member m, String id) {
        return find(orders, o -> o.id.equals(id) && o.member == m, "订单不存在");
    }

    RewardApply rewardApply(String id, Member m, boolean asOwner) {
        RewardApply ap = find(rewardApplies, a -> a.id.equals(id), "申请不存在");
        if ((asOwner ? ap.reward.owner : ap.member) != m) throw fail("无权操作该申请");
        return ap;
    }

    DateApply dateApply(String id, Member m, boolean asOwner) {
        DateApply d = find(dateApplies, a -> a.id.equals(id), "申请不存在");
        if ((asOwner ? d.appointment.member : d.member) != m) throw fail("无权操作该申请");
        return d;
    }

    // ---- effects

    void checkCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) throw fail("验证码错误");
        smsCodes.remove(phone);
    }

    void message(Member m, String text) {
        Entry e = new Entry();
        e.id = next();
        e.member = m;
        e.text = text;
        messages.add(e);
    }

    void bill(Member m, String type, double amount, String action) {
        Entry e = new Entry();
        e.id = next();
        e.member = m;
        e.type = type;
        e.amount = amount;
        e.text = action;
        bills.add(e);
        m.balance += type.equals("expend") ? -amount : amount;
    }

    void spend(Member m, double amount, String action) {
        if (m.balance < amount) throw new Fail("402", "余额不足，请先充值");
        bill(m, "expend", amount, action);
        m.spent += amount;
    }

    Order order(Member m, String type, double amount, Object target) {
        Order o = new Order();
        o.id = next();
        o.member = m;
        o.type = type;
        o.amount = amount;
        o.target = target;
        orders.add(o);
        return o;
    }

    void settle(Order o) {
        o.status = "SUCCESS";
        o.payTime = now();
        if (o.target instanceof Activity) ((Activity) o.target).paid.add(o.member);
        else if (o.target instanceof Reward) ((Reward) o.target).state = "OPEN";
        else bill(o.member, "income", o.amount, "充值");
    }

    void leave(Activity a, Member m) {
        a.members.remove(m);
        a.paid.remove(m);
        Order o = a.orders.remove(m);
        if (o == null) return;
        if (o.status.equals("SUCCESS")) bill(m, "refund", o.amount, "活动退款: " + a.title);
        else o.status = "CLOSED";
    }

    void join(Activity a, Member m) {
        if (a.total > 0 && a.members.size() >= a.total) throw fail("名额已满");
        a.members.add(m);
    }

    void refundDate(DateApply d, String status) {
        d.status = status;
        bill(d.member, "refund", d.fee, "约会退款");
    }

    // ---- routes

    Object handle(String path, Map<String, String> p) {
        if (path.startsWith("/scure/")) return secure(path.substring(6), p, byToken(p.get("token")));
        switch (path) {
            case "/city/list":
                return objects(data.getJSONArray("cities"));
            case "/serve/list":
                return objects(data.getJSONArray("serves").stream().map(x -> {
                    JSONObject j = o();
                    j.putAll((JSONObject) x);
                    j.put("iconUrl", pic("serve-" + j.getString("id")));
                    return j;
                }).collect(Collectors.toList()));
            case "/constants/appointment/serves":
                return objects(data.getJSONArray("appointmentServes"));
            case "/constants/drinks": case "/constants/haunts": case "/constants/occupations": case "/constants/films": case "/constants/tags":
                return objects(data.getJSONArray(path.substring("/constants/".length())));
            case "/index": {
                JSONArray banners = data.getJSONArray("banners");
                List<Object> out = new ArrayList<>();
                for (int i = 0; i < banners.size(); i++) {
                    JSONObject b = banners.getJSONObject(i);
                    String url = b.getString("url");
                    out.add(o("type", b.getString("type"), "pictureUrl", pic("banner-" + i),
                            "url", url != null && url.startsWith("/") ? base + url : url, "productId", b.getString("productId")));
                }
                return o("banners", out);
            }
            case "/leaderboard/list": {
                String type = s(p, "type");
                List<Member> l = where(members, m -> type.equals("girl") ? "G".equals(m.sex) : type.equals("boy") ? "B".equals(m.sex)
                        : !type.equals("vip") || m.permissions.contains("VIP"));
                Function<Member, Double> key = m -> type.equals("expense") ? m.spent
                        : (double) where(activities, a -> a.members.contains(m)).size() * 1e9 + m.spent;
                l.sort(Comparator.comparing(key).reversed());
                return page(p, l, m -> o("member", user(m), "activityCount", where(activities, a -> a.members.contains(m)).size(),
                        "groupCount", where(activities, a -> a.owner == m).size(), "expenseCount", (float) m.spent));
            }
            case "/sms/code/send": {
                String phone = req(p, "phone", "请输入手机号");
                if (!phone.matches("\\d{5,15}")) throw fail("手机号格式不正确");
                // A real service sends this code by text message. Here it is only written to
                // standard output, so register, forgot-password and account binding need the code
                // read from the server log.
                String code = String.format("%06d", random.nextInt(1_000_000));
                smsCodes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                return null;
            }
            case "/member/register": {
                String phone = req(p, "phone", "请输入手机号"), pwd = req(p, "password", "请输入密码");
                if (byPhone(phone) != null) throw fail("该手机号已注册");
                checkCode(phone, p.get("verifyCode"));
                Member m = new Member();
                m.id = next();
                m.phone = phone;
                m.pwd = pwd;
                m.jpush = s(p, "jpushRegistrationId");
                members.add(m);
                message(m, "欢迎加入！完善资料后就可以报名活动了。");
                return login(m);
            }
            case "/member/login": {
                Member m = byPhone(s(p, "phone"));
                if (m == null || !m.pwd.equals(s(p, "password"))) throw fail("手机号或密码错误");
                return login(m);
            }
            case "/member/password/forgot": {
                Member m = byPhone(s(p, "phone"));
                if (m == null) throw fail("该手机号未注册");
                String pwd = req(p, "password", "请输入新密码");
                checkCode(m.phone, p.get("verifyCode"));
                m.pwd = pwd;
                return null;
            }
            case "/member/detail":
                return user(member(s(p, "userId")));
            case "/member/appraisal/list": {
                Member m = member(s(p, "userId"));
                List<Appraisal> l = newest(appraisals, a -> a.about == m, a -> a.created);
                double really = l.stream().mapToDouble(a -> a.really).average().orElse(0),
                        active = l.stream().mapToDouble(a -> a.active).average().orElse(0),
                        intimate = l.stream().mapToDouble(a -> a.intimate).average().orElse(0);
                return o("score", (float) score(m), "really", (float) really, "intimate", (float) intimate, "active", (float) active,
                        "detail", page(p, l, a -> o("member", user(a.by), "content", a.content, "createTime", a.created)));
            }
            case "/activity/list": {
                String key = s(p, "activityId"), city = s(p, "cityId"), serve = s(p, "serveId");
                return page(p, newest(activities, a -> (all(key) || a.id.equals(key) || a.title.contains(key))
                        && (all(city) || city.equals(a.venue.getString("cityId")))
                        && (all(serve) || serve.equals(a.venue.getString("serveId"))), a -> a.created), a -> activity(a, null));
            }
            case "/activity/detail": {
                Member viewer = members.stream().filter(m -> m.id.equalsIgnoreCase(s(p, "memberId"))).findFirst().orElse(null);
                return activity(activity(s(p, "activityId")), viewer);
            }
            case "/appointment/list": {
                String sex = s(p, "sex"), city = s(p, "cityId"), serve = s(p, "serveType");
                return page(p, newest(appointments, a -> a.status.equals("vacant") && (sex.isEmpty() || sex.equals(a.member.sex))
                        && (all(city) || city.equals(a.cityId)) && (serve.isEmpty() || serve.equals(a.serveType)), a -> a.created), this::dateView);
            }
        }
        throw new Fail("404", "接口不存在");
    }

    JSONObject login(Member m) {
        if (m.token == null) m.token = UUID.randomUUID().toString().replace("-", "");
        return o("memberId", m.id, "token", m.token, "permission", String.join(",", m.permissions));
    }

    Object secure(String path, Map<String, String> p, Member m) {
        switch (path) {
            case "/member/jpush/regist":
                m.jpush = s(p, "registrationId");
                return null;
            case "/member/modify/pwd":
                if (!s(p, "oldPwd").equals(m.pwd)) throw fail("原密码错误");
                m.pwd = req(p, "newPwd", "请输入新密码");
                return null;
            case "/member/modify/info": {
                String birthday = s(p, "birthday"), sex = s(p, "sex"), pictureId = s(p, "pictureId");
                if (!birthday.isEmpty()) time(birthday, "yyyy/MM/dd");
                if (!sex.isEmpty() && !sex.equals("B") && !sex.equals("G")) throw fail("性别不正确");
                if (!pictureId.isEmpty() && !pictures.containsKey(pictureId)) throw fail("图片不存在");
                if (p.containsKey("name")) m.nickname = s(p, "name");
                if (!birthday.isEmpty()) m.birthday = birthday;
                if (!sex.isEmpty()) m.sex = sex;
                if (!pictureId.isEmpty()) m.portraitId = pictureId;
                for (String k : new String[]{"height", "occupation", "tag", "haunts", "film"}) if (p.containsKey(k)) m.info.put(k, s(p, k));
                return null;
            }
            case "/member/picture/add": {
                String id = req(p, "pictureId", "请先上传图片");
                if (!pictures.containsKey(id)) throw fail("图片不存在");
                if (!m.pictures.contains(id)) m.pictures.add(id);
                return null;
            }
            case "/member/picture/delete":
                if (!m.pictures.remove(s(p, "pictureId"))) throw fail("图片不存在");
                return null;
            case "/member/apply/vip":
                return apply(m, "VIP");
            case "/member/apply/appointment": {
                String id = s(p, "pictureId");
                if (!m.pictures.contains(id)) throw fail("请选择一张你的照片");
                apply(m, "APPOINTMENT");
                m.datePicture = id;
                return null;
            }
            case "/complaint/activity/submit":
                return complain(m, "activity", activity(s(p, "activityId")).id, p);
            case "/complaint/appointment/submit":
                return complain(m, "appointment", find(dateApplies, d -> d.id.equals(s(p, "applyId")), "约会不存在").id, p);
            case "/activity/list":
                return page(p, newest(activities, a -> a.owner == m, a -> a.created), a -> activity(a, m));
            case "/activity/campaign":
                return page(p, newest(activities, a -> a.owner != m && a.members.contains(m), a -> a.created), a -> activity(a, m));
            case "/activity/join": {
                Activity a = activity(s(p, "activityId"));
                if (!status(a).equals("underway")) throw fail("活动已结束");
                if (a.members.contains(m)) throw fail("你已加入该活动");
                if (a.password != null && !a.password.isEmpty() && !a.password.equals(s(p, "password"))) throw fail("口令错误");
                int limit = "B".equals(m.sex) ? a.boys : "G".equals(m.sex) ? a.girls : 0;
                if (limit > 0 && where(a.members, x -> m.sex.equals(x.sex)).size() >= limit) throw fail("该性别名额已满");
                join(a, m);
                message(m, "你已报名活动「" + a.title + "」");
                if (a.fee > 0 && !"FRIMY".equals(a.type)) {
                    Order o = order(m, "ACTIVITY", a.fee, a);
                    a.orders.put(m, o);
                    return payObj(o);
                }
                a.paid.add(m);
                return o("orderId", "", "needPay", false, "money", "0", "payType", "NONE");
            }
            case "/activity/steward/apply": {
                Activity a = activity(s(p, "activityId"));
                if (a.owner != null) throw fail("该活动已有群主");
                if (!status(a).equals("underway")) throw fail("活动已结束");
                if (!a.members.contains(m)) join(a, m);
                a.members.remove(m);
                a.members.add(0, m);
                a.paid.add(m);
                a.owner = m;
                return null;
            }
            case "/activity/abandon": {
                Activity a = activity(s(p, "activityId"));
                if (a.owner != m) throw fail("只有群主可以取消活动");
                if (a.cancelled) throw fail("活动已取消");
                a.cancelled = true;
                for (Member x : new ArrayList<>(a.members)) {
                    if (x != m) message(x, "活动「" + a.title + "」已被群主取消");
                    leave(a, x);
                }
                for (Reward r : where(rewards, r -> r.activity == a && r.state.equals("OPEN"))) {
                    r.state = "DONE";
                    bill(r.owner, "refund", r.fee, "红包退回: " + a.title);
                }
                for (RewardApply ra : where(rewardApplies, ra -> ra.reward.activity == a && ra.status.equals("INIT"))) ra.status = "REJECT";
                return null;
            }
            case "/activity/cancel": {
                Activity a = activity(s(p, "activityId"));
                if (a.owner == m) throw fail("群主请直接取消活动");
                if (!a.members.contains(m)) throw fail("你未加入该活动");
                leave(a, m);
                return null;
            }
            case "/activity/kick": {
                Activity a = activity(s(p, "activityId"));
                Member t = member(s(p, "targetMember"));
                if (a.owner != m) throw fail("只有群主可以移除成员");
                if (t == m || !a.members.contains(t)) throw fail("该用户不在活动中");
                leave(a, t);
                message(t, "你已被移出活动「" + a.title + "」");
                return null;
            }
            case "/activity/submit": {
                String type = s(p, "type");
                if (!Arrays.asList("FRIAA", "FRIMY", "VIPAA", "VIPAB").contains(type)) throw fail("活动类型不正确");
                if (type.startsWith("VIP") && !m.permissions.contains("VIP")) throw fail("VIP会员才能发起该活动");
                Activity a = new Activity();
                a.title = req(p, "title", "请填写活动名称");
                a.venue = venue(s(p, "spaceId"));
                a.start = time(s(p, "startTime"), "yyyy/MM/dd HH:mm:ss");
                a.end = time(s(p, "endTime"), "yyyy/MM/dd HH:mm:ss");
                if (a.end <= a.start) throw fail("结束时间须晚于开始时间");
                a.total = integer(p, "total", 0);
                if (a.total < 1) throw fail("请填写活动人数");
                a.fee = num(p, "fee", "费用不正确");
                a.boys = integer(p, "boys", 0);
                a.girls = integer(p, "girls", 0);
                a.pictureId = p.containsKey("pictureId") ? s(p, "pictureId") : null;
                if (a.pictureId != null && !pictures.containsKey(a.pictureId)) throw fail("图片不存在");
                a.id = next();
                a.type = type;
                a.introduce = s(p, "introduce");
                a.password = s(p, "password");
                a.drinks = s(p, "drinks");
                a.owner = m;
                a.members.add(m);
                a.paid.add(m);
                activities.add(a);
                return null;
            }
            case "/activity/space/list": {
                String name = s(p, "name");
                return page(p, where(venues, v -> v.getString("name").contains(name)), this::venueView);
            }
            case "/activity/space":
                return venueView(venue(s(p, "spaceId")));
            case "/activity/reward/submit": {
                Activity a = activity(s(p, "activityId"));
                if (!a.members.contains(m)) throw fail("请先加入活动");
                if (!status(a).equals("underway")) throw fail("活动已结束");
                double fee = num(p, "fee", "请输入红包金额");
                if (fee <= 0) throw fail("请输入红包金额");
                Reward r = new Reward();
                r.id = next();
                r.activity = a;
                r.owner = m;
                r.fee = fee;
                rewards.add(r);
                return payObj(order(m, "REWARD", fee, r));
            }
            case "/activity/reward/list":
                return page(p, newest(rewards, r -> r.owner == m && !r.state.equals("UNPAID") && !r.state.equals("CLOSED"), r -> r.created),
                        r -> o("activityId", r.activity.id, "title", r.activity.title, "fee", (float) r.fee, "createTime", r.created, "rewardId", r.id));
            case "/activity/reward/audit": {
                Reward r = find(rewards, x -> x.id.equals(s(p, "rewardId")) && x.owner == m, "红包不存在");
                return objects(where(rewardApplies, ra -> ra.reward == r).stream().map(ra -> o("applyId", ra.id, "status", ra.status, "present", ra.present,
                        "rewardCount", where(rewardApplies, x -> x.member == ra.member && x.status.equals("AGREE")).size(),
                        "presentCount", where(rewardApplies, x -> x.member == ra.member && x.present.equals("Y")).size(),
                        "member", user(ra.member))).collect(Collectors.toList()));
            }
            case "/activity/reward/apply": {
                Reward r = find(rewards, x -> x.id.equals(s(p, "rewardId")), "红包不存在");
                String pwd = r.activity.password;
                if (!r.state.equals("OPEN")) throw fail("该红包位已被领取");
                if (r.owner == m) throw fail("不能申请自己的红包");
                if (!where(rewardApplies, x -> x.reward == r && x.member == m && !x.status.equals("REJECT")).isEmpty()) throw fail("你已申请过该红包");
                if (pwd != null && !pwd.isEmpty() && !pwd.equals(s(p, "password"))) throw fail("口令错误");
                RewardApply ra = new RewardApply();
                ra.id = next();
                ra.reward = r;
                ra.member = m;
                rewardApplies.add(ra);
                message(r.owner, "有人申请了你在「" + r.activity.title + "」的红包位");
                return null;
            }
            case "/activity/reward_apply/list":
                return page(p, newest(rewardApplies, ra -> ra.member == m, ra -> ra.created), ra -> o("activityId", ra.reward.activity.id,
                        "applyId", ra.id, "title", ra.reward.activity.title, "fee", (int) Math.round(ra.reward.fee), "createTime", ra.created, "status", ra.status));
            case "/activity/reward_apply/accept": {
                RewardApply ra = rewardApply(s(p, "applyId"), m, true);
                if (!ra.status.equals("INIT") || !ra.reward.state.equals("OPEN")) throw fail("该申请已处理");
                Activity a = ra.reward.activity;
                if (!a.members.contains(ra.member)) join(a, ra.member);
                a.paid.add(ra.member);
                ra.status = "AGREE";
                ra.reward.state = "TAKEN";
                for (RewardApply x : where(rewardApplies, x -> x.reward == ra.reward && x.status.equals("INIT"))) x.status = "REJECT";
                message(ra.member, "你在「" + a.title + "」的红包位申请已通过");
                return null;
            }
            case "/activity/reward_apply/reject": {
                RewardApply ra = rewardApply(s(p, "applyId"), m, true);
                if (!ra.status.equals("INIT")) throw fail("该申请已处理");
                ra.status = "REJECT";
                message(ra.member, "你在「" + ra.reward.activity.title + "」的红包位申请未通过");
                return null;
            }
            case "/activity/reward_apply/present": case "/activity/reward_apply/absent": {
                RewardApply ra = rewardApply(s(p, "applyId"), m, true);
                if (!ra.status.equals("AGREE") || !ra.present.equals("NONE")) throw fail("该申请已处理");
                boolean present = path.endsWith("present");
                ra.present = present ? "Y" : "N";
                ra.reward.state = "DONE";
                if (present) bill(ra.member, "income", ra.reward.fee, "红包: " + ra.reward.activity.title);
                else bill(m, "refund", ra.reward.fee, "红包退回: " + ra.reward.activity.title);
                return null;
            }
            case "/activity/reward_apply/cancel": {
                RewardApply ra = rewardApply(s(p, "applyId"), m, false);
                if (!ra.status.equals("INIT")) throw fail("该申请已处理");
                rewardApplies.remove(ra);
                return null;
            }
            case "/appointment/list": {
                List<Appointment> l = newest(appointments, a -> a.member == m, a -> a.created);
                l.sort(Comparator.comparing(a -> !a.status.equals("vacant")));
                return page(p, l, this::dateView);
            }
            case "/appointment/submit": {
                if (!m.permissions.contains("APPOINTMENT")) throw fail("请先申请约会权限");
                if (!where(appointments, a -> a.member == m && a.status.equals("vacant")).isEmpty()) throw fail("你已有进行中的约会");
                Appointment ap = new Appointment();
                ap.serveType = req(p, "serveType", "请选择约会项目");
                ap.cityId = req(p, "cityId", "请选择城市");
                ap.fee = num(p, "fee", "请填写价格");
                ap.id = next();
                ap.member = m;
                ap.appointPlace = "true".equals(s(p, "appointPlace"));
                ap.place = s(p, "place");
                ap.mood = s(p, "mood");
                appointments.add(ap);
                return null;
            }
            case "/appointment/reserve": {
                Appointment ap = find(appointments, a -> a.id.equals(s(p, "appointmentId")), "约会不存在");
                if (ap.member == m) throw fail("不能预约自己的约会");
                if (!ap.status.equals("vacant")) throw fail("该约会已不可预约");
                long start = time(s(p, "startTime"), "yyyy/MM/dd HH:mm"), end = time(s(p, "endTime"), "yyyy/MM/dd HH:mm");
                if (end <= start) throw fail("结束时间须晚于开始时间");
                if (!where(dateApplies, d -> d.appointment == ap && d.member == m && d.status.matches("apply|agree")).isEmpty()) throw fail("你已预约过该约会");
                spend(m, ap.fee, "约会预约: " + ap.serveType);
                DateApply d = new DateApply();
                d.id = next();
                d.appointment = ap;
                d.member = m;
                d.fee = ap.fee;
                d.start = start;
                d.end = end;
                dateApplies.add(d);
                message(ap.member, "你收到了一个新的约会邀请");
                return null;
            }
            case "/appointment/cancel": {
                Appointment ap = find(appointments, a -> a.id.equals(s(p, "appointmentId")) && a.member == m, "约会不存在");
                if (!ap.status.equals("vacant")) throw fail("该约会不能取消");
                ap.status = "cancel";
                for (DateApply d : where(dateApplies, d -> d.appointment == ap && d.status.equals("apply"))) refundDate(d, "reject");
                return null;
            }
            case "/appointment/apply/list": {
                String type = s(p, "type");
                if (!type.equals("me_apply") && !type.equals("apply_me")) throw fail("类型不正确");
                boolean mine = type.equals("me_apply");
                return page(p, newest(dateApplies, d -> mine ? d.member == m : d.appointment.member == m, d -> d.created), d -> o("applyId", d.id,
                        "status", d.status, "member", user(mine ? d.appointment.member : d.member), "appointmentId", d.appointment.id,
                        "startTime", d.start, "endTime", d.end, "place", d.appointment.place, "fee", d.fee, "mood", d.appointment.mood,
                        "serveType", d.appointment.serveType, "createTime", d.created));
            }
            case "/appointment/apply/cancel": {
                DateApply d = dateApply(s(p, "applyId"), m, false);
                if (!d.status.matches("apply|agree")) throw fail("该约会不能取消");
                if (d.status.equals("agree")) d.appointment.status = "vacant";
                refundDate(d, "cancel");
                return null;
            }
            case "/appointment/apply/agree": {
                DateApply d = dateApply(s(p, "applyId"), m, true);
                if (!d.status.equals("apply") || !d.appointment.status.equals("vacant")) throw fail("该申请已处理");
                d.status = "agree";
                d.appointment.status = "appraisal";
                for (DateApply x : where(dateApplies, x -> x.appointment == d.appointment && x.status.equals("apply"))) refundDate(x, "reject");
                message(d.member, "你的约会邀请已被接受");
                return null;
            }
            case "/appointment/apply/reject": {
                DateApply d = dateApply(s(p, "applyId"), m, true);
                if (!d.status.equals("apply")) throw fail("该申请已处理");
                refundDate(d, "reject");
                message(d.member, "你的约会邀请被拒绝，费用已退回");
                return null;
            }
            case "/appointment/apply/finish": {
                DateApply d = dateApply(s(p, "applyId"), m, false);
                if (!d.status.equals("agree")) throw fail("约会还未被接受");
                d.status = "appraisal";
                d.appointment.status = "finish";
                bill(d.appointment.member, "income", d.fee, "约会收入: " + d.appointment.serveType);
                return null;
            }
            case "/appointment/appraisal/submit": {
                DateApply d = dateApply(s(p, "applyId"), m, false);
                if (!d.status.equals("appraisal")) throw fail("当前不能评价");
                Appraisal a = new Appraisal();
                a.really = Math.min(5, num(p, "really", "评分不正确"));
                a.active = Math.min(5, num(p, "active", "评分不正确"));
                a.intimate = Math.min(5, num(p, "intimate", "评分不正确"));
                a.content = s(p, "content");
                a.about = d.appointment.member;
                a.by = m;
                appraisals.add(a);
                d.status = "finish";
                return null;
            }
            case "/member/account/info":
                return o("money", (float) m.balance, "bindBank", m.bankId != null, "bankName", m.bankName, "bankId", m.bankId, "bank", m.bank,
                        "bindAlipay", m.alipayId != null, "alipayName", m.alipayName, "alipayId", m.alipayId);
            case "/member/bind/bank": {
                String id = req(p, "bankId", "请输入银行卡号"), name = req(p, "bankName", "请输入持卡人姓名"), bank = req(p, "bank", "请输入开户银行");
                checkCode(m.phone, p.get("verifyCode"));
                m.bankId = id;
                m.bankName = name;
                m.bank = bank;
                return null;
            }
            case "/member/bind/alipay": {
                String name = req(p, "alipayName", "请输入姓名"), id = req(p, "alipayId", "请输入支付宝账号");
                checkCode(m.phone, p.get("verifyCode"));
                m.alipayName = name;
                m.alipayId = id;
                return null;
            }
            case "/member/withdraw/apply": {
                double amount = num(p, "money", "请输入提现金额");
                String type = s(p, "type");
                if (amount <= 0) throw fail("请输入提现金额");
                if (type.equals("alipay") ? m.alipayId == null : type.equals("bank") ? m.bankId == null : true) throw fail("请先绑定提现账户");
                if (m.balance < amount) throw new Fail("402", "余额不足");
                bill(m, "expend", amount, type.equals("alipay") ? "提现到支付宝" : "提现到银行卡");
                return null;
            }
            case "/member/recharge": {
                double amount = num(p, "money", "请输入充值金额");
                if (amount <= 0) throw fail("请输入充值金额");
                return payObj(order(m, "RECHARGE", amount, null));
            }
            case "/pay/weixinpay": case "/pay/alipay": {
                Order o = payable(m, s(p, "orderId"));
                boolean wx = path.equals("/pay/weixinpay");
                o.payType = wx ? "WEIXINPAY" : "ALIPAY";
                o.status = "WAITING";
                String nonce = UUID.randomUUID().toString().replace("-", "");
                // Alipay expects this order string to carry sign and sign_type made with the
                // merchant key. This one has neither, so the Alipay SDK cannot start a payment
                // with it, and the order stays WAITING unless it is later paid from balance.
                if (!wx) return o("requestParam", "out_trade_no=" + o.id + "&total_amount=" + money(o.amount) + "&subject=" + o.type + "&nonce=" + nonce);
                String ts = String.valueOf(now() / 1000);
                // WeChat Pay needs the merchant's real app and partner ids, a package field and a
                // sign made with its API key. Here the ids are fixed text and the sign is a Java
                // hash, so no payment can be made with these fields; the app-side IWXAPI in this
                // build also never sends them.
                return o("requestParam", o("appId", "stub-app", "partnerId", "stub-partner", "prepayId", o.id, "nonceStr", nonce, "timeStamp", ts,
                        "sign", Integer.toHexString(Objects.hash(o.id, nonce, ts))));
            }
            case "/pay/balancepay": {
                Order o = payable(m, s(p, "orderId"));
                if (o.type.equals("RECHARGE")) throw fail("充值订单不能用余额支付");
                spend(m, o.amount, o.type.equals("REWARD") ? "红包: " + ((Reward) o.target).activity.title : "活动: " + ((Activity) o.target).title);
                o.payType = "BALANCE";
                settle(o);
                return null;
            }
            case "/order/list":
                return page(p, newest(orders, o -> o.member == m, o -> o.created), o -> o("id", o.id, "type", o.type, "payStatus", o.status,
                        "payType", o.payType, "amount", (float) o.amount, "payTime", o.payTime, "createTime", o.created));
            case "/order/cancel": {
                Order o = payable(m, s(p, "orderId"));
                o.status = "CLOSED";
                if (o.target instanceof Activity && ((Activity) o.target).orders.get(m) == o) leave((Activity) o.target, m);
                if (o.target instanceof Reward) ((Reward) o.target).state = "CLOSED";
                return null;
            }
            case "/bill/list": {
                String type = s(p, "type");
                return page(p, newest(bills, b -> b.member == m && (type.isEmpty() || type.equals(b.type)), b -> b.created),
                        b -> o("id", b.id, "action", b.text, "amount", (float) b.amount, "createTime", b.created, "type", b.type));
            }
            case "/message/system/list":
                return page(p, newest(messages, x -> x.member == m, x -> x.created), x -> o("id", x.id, "createTime", x.created, "content", x.text));
        }
        throw new Fail("404", "接口不存在");
    }

    Object apply(Member m, String permission) {
        if (m.permissions.contains(permission)) throw fail("你已拥有该权限");
        // The reply tells the member to wait for review. Nothing here ever adds to permissions, so
        // VIP activity types and posting appointments stay closed to every member.
        if (!m.applied.add(permission)) throw fail("申请审核中，请耐心等待");
        message(m, "你的申请已提交，请等待审核");
        return null;
    }

    Object complain(Member m, String kind, String target, Map<String, String> p) {
        Entry e = new Entry();
        e.id = next();
        e.member = m;
        e.type = kind;
        e.target = target;
        e.text = req(p, "content", "请填写投诉内容") + " / " + s(p, "contact");
        complaints.add(e);
        return null;
    }

    Order payable(Member m, String id) {
        Order o = myOrder(m, id);
        if (o.status.equals("SUCCESS") || o.status.equals("CLOSED")) throw fail("订单已支付或已关闭");
        return o;
    }

    // ---- pictures and pages

    JSONObject upload(byte[] bytes) {
        if (bytes == null || bytes.length == 0) throw fail("没有图片");
        String id = "P" + next();
        pictures.put(id, bytes);
        return image(id);
    }

    void placeholder(String id) {
        int c = 0x404040 | (id.hashCode() & 0x7f7f7f);
        // Venue, serve and banner pictures are flat 64 by 64 squares coloured from the id's hash,
        // not photos.
        pictures.put(id, png(64, 64, (x, y) -> c));
    }

    byte[] qrcode(String memberId) {
        Member m = member(memberId);
        // Draws a white border and squares of 8 pixels chosen by a hash of the member id and cell.
        // This is not an encoded QR symbol, so a scanner reads nothing from it.
        return png(168, 168, (x, y) -> x < 8 || y < 8 || x >= 160 || y >= 160 || ((m.id + ":" + x / 8 + ":" + y / 8).hashCode() & 1) == 0 ? 0xffffff : 0);
    }

    static byte[] png(int w, int h, IntBinaryOperator color) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, color.applyAsInt(x, y));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    String html(String path, Map<String, String> p) {
        String title, body;
        if (path.equals("/explanation/detail")) {
            JSONObject e = data.getJSONObject("explanations").getJSONObject(s(p, "type"));
            if (e == null) throw fail("页面不存在");
            title = e.getString("title");
            body = "<p>" + esc(e.getString("text")) + "</p>";
        } else if (path.equals("/m/share")) {
            Member m = member(s(p, "memberId"));
            title = "邀请你加入";
            body = "<p>" + esc(m.nickname == null ? m.id : m.nickname) + " 邀请你加入，注册时填写邀请码 " + m.id + "</p><img src=\"" + base
                    + "/picture/member_qrcode_download?memberId=" + m.id + "\">";
        } else if (path.equals("/m/activity/detail")) {
            Activity a = activity(s(p, "activityId"));
            title = a.title;
            body = "<p>" + esc(a.venue.getString("name")) + " · " + esc(a.venue.getString("location")) + "</p><p>"
                    + new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(a.start)) + "</p><p>报名人数 " + a.members.size() + "/" + a.total
                    + "</p><p>" + esc(a.introduce) + "</p>";
        } else {
            throw new Fail("404", "页面不存在");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
