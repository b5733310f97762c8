// Stand-in for the app's backend: the endpoints under /gold-washing/ and /service/, working on the Store.
package backend;

import com.paypal.android.sdk.payments.PaymentActivity;

import backend.Store.*;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.*;

class Api {
    static final String BASE = "http://backend.example:8080";
    static final String[] LANGS = {"en", "sc", "tc"};
    static final String[] SOCIAL = {"0", "weibo", "1", "wechat", "4", "qq", "16", "facebook"};

    /** A refused call: statusCode, message key and its arguments. */
    static class Fail extends RuntimeException {
        final int code;
        final Object[] args;

        Fail(int code, String key, Object... args) {
            super(key, null, false, false);
            this.code = code;
            this.args = args;
        }
    }

    final Store s;
    final Map<String, String> p;
    final String method;
    final int li;
    final long now = System.currentTimeMillis();
    String msg;

    Api(Store s, String method, Map<String, String> p) {
        this.s = s;
        this.method = method;
        this.p = p;
        this.li = Math.max(0, Arrays.asList(LANGS).indexOf(p.get("lang")));
        this.msg = t("ok");
    }

    /** Runs one call; name is the path segment after the prefix, id the one after it (or null). */
    static Map<String, Object> call(Store s, String method, String name, String id, Map<String, String> p) {
        synchronized (s) {
            Api a = new Api(s, method, p);
            try {
                Object data = a.run(name, id);
                return m("statusCode", 200, "message", a.msg, "data", data);
            } catch (Fail f) {
                return m("statusCode", f.code, "message", a.t(f.getMessage(), f.args));
            }
        }
    }

    Object run(String name, String id) {
        switch (name) {
            case "passcode": return passcode();
            case "veriPasscode": return veriPasscode();
            case "users":
                if (id != null) return userData(user(true), p("token"));
                if ("PUT".equals(method)) {
                    user(true).name = need("name");
                    return null;
                }
                return register();
            case "login": return login();
            case "logout": user(true); s.tokens.remove(p("token")); return null;
            case "resetPassword": return resetPassword();
            case "password": return password();
            case "uploadImg": return uploadImg();
            case "bindUserInfo": return bindUserInfo();
            case "cancelBind": user(true).social.remove(need("socialType")); return null;
            case "socialLogin": return socialLogin();
            case "bindPhone": return bindPhone();
            case "msgList": return user(true).msgOn ? "1" : "0";
            case "msgSetting": user(true).msgOn = num("marking") == 1; return "";
            case "signalList": return signalList();
            case "signInfo": return pastBean(signal(id), user(false));
            case "sign": return noteList(signal(id), user(false));
            case "comment": return comment();
            case "praise": return praise();
            case "shareSuccess": return shareSuccess();
            case "shareInfo": return shareData(user(false), num("type"), p("srcId"));
            case "signalPerformance": return performance();
            case "latestSignal": return latestSignal();
            case "rewardTask": return rewardTask();
            case "receivedCoupon": return receivedCoupon();
            case "inputCoupon": return vipData(user(true), coupon(user(true), need("couponCode")));
            case "buyVipService": return vipData(user(false), null);
            case "aliPayRequest": return aliPayRequest();
            case "alipayReturnURL": return alipayReturn();
            case "payPalReturn": return payPalReturn();
            case "version": return m("version", "" + s.version, "versionMsg", t("versionMsg", s.version),
                    "url", BASE + "/files/gold_rusher-" + s.version + ".apk");
            default: throw new Fail(404, "unknown");
        }
    }

    // ---- accounts

    Object passcode() {
        String acct = need("acct");
        int type = num("type");
        if (type == 0 && s.user(acct) != null) throw new Fail(400, "registered");
        if (type == 1 && s.user(acct) == null) throw new Fail(400, "noAccount");
        Code c = new Code();
        c.type = type;
        c.code = String.format("%06d", Store.RANDOM.nextInt(1000000));
        c.expires = now + 10 * 60000;
        c.referrer = p("recommandCode");
        s.codes.put(acct, c);
        System.out.println("[backend SMS] to +" + p("areaCode") + " " + acct + ": code " + c.code + " (type " + type + ")");
        msg = t("codeSent");
        return null;
    }

    Object veriPasscode() {
        Code c = s.codes.get(need("acct"));
        if (c == null || c.verified || c.expires < now || !c.code.equals(p("verifyCode"))) throw new Fail(400, "codeWrong");
        c.verified = true;
        return null;
    }

    /** Uses up the account's verification for this purpose (0 register, 1 password, 2 social bind). */
    Code consume(String acct, int type) {
        Code c = s.codes.get(acct);
        if (c == null || !c.verified || c.type != type || c.expires < now) throw new Fail(400, "notVerified");
        c.verified = false;
        c.expires = 0;
        return c;
    }

    Object register() {
        String phone = need("phone"), pwd = need("pwd");
        if (s.user(phone) != null) throw new Fail(400, "registered");
        Code c = consume(phone, 0);
        User u = s.addUser(phone, p("name"), pwd);
        u.email = p("email");
        u.referrer = c.referrer;
        return null;
    }

    Object login() {
        User u = s.user(p("username"));
        if (u == null || u.hash == null || !u.hash.equals(Store.hash(u.salt, p("password")))) throw new Fail(400, "loginBad");
        return session(u);
    }

    Object session(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, u.id);
        u.lastTime = time(now);
        return userData(u, token);
    }

    Object resetPassword() {
        String acct = need("acct"), pwd = need("pwd");
        if (!pwd.equals(p("cfmPwd"))) throw new Fail(400, "pwdMismatch");
        User u = s.user(acct);
        if (u == null) throw new Fail(400, "noAccount");
        consume(acct, 1);
        Store.setPwd(u, pwd);
        msg = t("pwdSet");
        return null;
    }

    Object password() {
        User u = user(true);
        if (u.hash != null && !u.hash.equals(Store.hash(u.salt, p("prePwd")))) throw new Fail(400, "loginBad");
        String pwd = need("newPwd");
        if (!pwd.equals(p("cfNewPwd"))) throw new Fail(400, "pwdMismatch");
        Store.setPwd(u, pwd);
        s.tokens.values().removeIf(id -> id == u.id);
        msg = t("pwdSet");
        return null;
    }

    /** The multipart part "file" arrives as ISO-8859-1 text, its file name as "file.name". */
    Object uploadImg() {
        User u = user(true);
        String file = p("file"), ext = p("file.name").contains(".") ? p("file.name").replaceAll(".*\\.", ".") : ".png";
        if (file.isEmpty()) throw new Fail(400, "missing", "file");
        String name = "avatar-" + u.id + "-" + (s.files.size() + 1) + ext;
        s.files.put(name, file.getBytes(BackendServer.ISO));
        return u.userImg = BASE + "/files/" + name;
    }

    Object bindUserInfo() {
        User u = user(true);
        String type = p("socialType");
        if (type.isEmpty()) {
            u.email = need("email");
            return null;
        }
        link(u, type);
        return null;
    }

    void link(User u, String type) {
        String uid = uid(), name = p("name");
        User other = s.bySocial(type, uid);
        if (other != null && other != u) throw new Fail(400, "socialTaken");
        u.social.put(type, new String[]{uid, name.isEmpty() ? uid : name});
    }

    String uid() {
        return p("uid").isEmpty() ? need("socialAccount") : p("uid");
    }

    Object socialLogin() {
        User u = s.bySocial(need("socialType"), uid());
        if (u == null) throw new Fail(400, "socialUnknown");
        return session(u);
    }

    Object bindPhone() {
        String phone = need("phone"), type = need("socialType");
        User other = s.bySocial(type, uid());
        if (other != null && !other.phone.equals(phone)) throw new Fail(400, "socialTaken");
        consume(phone, 2);
        User u = s.user(phone);
        if (u == null) u = s.addUser(phone, p("name"), null);
        link(u, type);
        return null;
    }

    Map<String, Object> userData(User u, String token) {
        Map<String, Object> d = m("id", u.id, "token", token, "VIP", u.vipExpire > now ? 1 : 0, "name", u.name,
                "phone", u.phone, "email", u.email, "userImg", u.userImg,
                "ifSetPwd", u.hash != null ? 1 : 0, "ifUsed", u.welfareUsed ? 1 : 0,
                "expireTime", u.vipExpire > 0 ? day(u.vipExpire) : "", "lastTime", u.lastTime, "acctType", 0,
                "alertMark", alertMark(u), "summary", "", "gender", u.gender, "regTime", u.regTime, "address", "");
        for (int i = 0; i < SOCIAL.length; i += 2) {
            String[] so = u.social.get(SOCIAL[i]);
            d.put(SOCIAL[i + 1], so == null ? "" : so[1]);
        }
        return d;
    }

    // ---- signals

    Object signalList() {
        User u = user(false);
        List<Signal> list = new ArrayList<>();
        for (Signal g : s.signals) if (g.outTime > 0 || vip(u)) list.add(g);
        list.sort(Comparator.comparingInt((Signal g) -> g.id).reversed());
        List<Object> out = new ArrayList<>();
        for (Signal g : page(list)) out.add(pastBean(g, u));
        return out;
    }

    Map<String, Object> pastBean(Signal g, User u) {
        boolean open = g.outTime == 0;
        return m("srcId", g.id, "ifPraise", u != null && by(g.praises, u) != null ? 1 : 0,
                "rushiSignal", g.in, "rushiSignalStr", t("sig" + g.in), "rushiPrice", fmt(g.inPrice), "rushiTime", time(g.inTime),
                "pingcangSignal", g.out, "pingcangSignalStr", open ? "" : t("sig" + g.out),
                "pingcangPrice", open ? "" : fmt(g.outPrice), "pingcangTime", open ? "" : time(g.outTime),
                "point", signed(points(g, open ? s.quote.sell : g.outPrice)),
                "commentCount", g.comments.size(), "praiseCount", g.praises.size(), "shareCount", g.shares.size(),
                "redCommentCount", unread(u, g));
    }

    static double points(Signal g, double price) {
        return g.in <= 2 ? price - g.inPrice : g.inPrice - price;
    }

    static int unread(User u, Signal g) {
        if (u == null) return 0;
        Integer seen = u.seen.get(g.id);
        return g.comments.size() - (seen == null ? 0 : seen);
    }

    Object noteList(Signal g, User u) {
        int marking = num("marking");
        List<Note> notes = new ArrayList<>(marking == 1 ? g.comments : marking == 0 ? g.praises : g.shares);
        if (marking == 1 && u != null) u.seen.put(g.id, g.comments.size());
        notes.sort(Comparator.comparingLong((Note n) -> n.time).reversed());
        List<Object> out = new ArrayList<>();
        for (Note n : page(notes)) {
            User w = s.user(n.user);
            out.add(m("userName", w == null ? t("guest") : w.name,
                    "userImg", w == null ? BASE + "/img/avatar.png" : w.userImg,
                    "regTime", time(n.time), "content", n.text != null ? n.text : t(marking == 0 ? "liked" : "shared")));
        }
        return out;
    }

    Object comment() {
        User u = user(true);
        Signal g = signal(p("srcId"));
        String text = p("addition").trim();
        if (text.isEmpty() || text.length() > 200) throw new Fail(400, "commentBad");
        g.comments.add(new Note(u.id, text, now));
        u.seen.put(g.id, g.comments.size());
        msg = t("commented");
        return null;
    }

    Object praise() {
        User u = user(true);
        Signal g = signal(p("srcId"));
        Note n = by(g.praises, u);
        if (num("marking") == 1 && n == null) g.praises.add(new Note(u.id, null, now));
        if (num("marking") == 0) g.praises.remove(n);
        return null;
    }

    static Note by(List<Note> notes, User u) {
        for (Note n : notes) if (n.user == u.id) return n;
        return null;
    }

    Object shareSuccess() {
        User u = user(false);
        int type = num("type");
        (type == 1 ? signal(p("srcId")).shares : s.appShares).add(new Note(u == null ? 0 : u.id, null, now));
        return shareData(u, type, p("srcId"));
    }

    Object shareData(User u, int type, String srcId) {
        String code = u == null ? "" : u.referralCode;
        return m("recommandCode", code, "recommandImg", BASE + "/img/invite-" + (u == null ? 0 : u.id) + ".png",
                "shareUrl", BASE + "/share/" + (type == 1 ? "signal/" + srcId : "app") + (code.isEmpty() ? "" : "?code=" + code),
                "shareImg", BASE + "/img/share.png",
                "shareMsg", type == 1 ? t("shareSignal", srcId) : t("shareApp", code));
    }

    /**
     * Closed signals over the range fromDate "0".."5": 24 hours, 5 days, 10 days, 6 months, a year, all. wholeCount is the
     * range's label, for "5" the app's performance_jclr text, which the app compares it with. A stale token is refused.
     */
    Object performance() {
        user(false);
        int r = Math.min(5, Math.max(0, num("fromDate")));
        long[] spans = {days(1), days(5), days(10), days(182), days(365), now};
        long from = now - spans[r];
        List<Signal> list = new ArrayList<>();
        for (Signal g : s.signals) if (g.outTime > 0 && g.outTime >= from) list.add(g);
        list.sort(Comparator.comparingLong(g -> g.outTime));
        List<String> date = new ArrayList<>(), volume = new ArrayList<>();
        date.add(date("MM-dd", r == 5 && !list.isEmpty() ? list.get(0).inTime : from));
        volume.add("0");
        double total = 0, best = 0, worst = 0;
        int wins = 0;
        for (Signal g : list) {
            double pts = points(g, g.outPrice);
            total += pts;
            best = Math.max(best, pts);
            worst = Math.min(worst, pts);
            if (pts > 0) wins++;
            date.add(date("MM-dd", g.outTime));
            volume.add(fmt(total));
        }
        List<Object> counts = Arrays.asList(
                m("countKey", t("trades"), "countValue", "" + list.size()),
                m("countKey", t("winRate"), "countValue", (list.isEmpty() ? 0 : Math.round(wins * 100.0 / list.size())) + "%"),
                m("countKey", t("total"), "countValue", signed(total)),
                m("countKey", t("best"), "countValue", signed(best)),
                m("countKey", t("worst"), "countValue", signed(worst)));
        return m("yingkuiPerformance", signed(total), "wholeCount", t("range" + r), "countModel", counts,
                "date", date, "volume", volume);
    }

    Object latestSignal() {
        User u = user(false);
        Signal g = null;
        for (Signal x : s.signals) if (g == null || x.id > g.id) g = x;
        Map<String, Object> d = m("signal", -1, "signalDetails", t("vipOnly"), "yingKui", "?", "price", fmt(s.quote.sell),
                "uptTime", time(now), "uptTimeStr", t("updated"));
        if (g != null && vip(u)) {
            boolean open = g.outTime == 0;
            d.putAll(m("signal", open ? g.in : g.out, "price", fmt(open ? g.inPrice : g.outPrice),
                    "signalDetails", t("sig" + g.in) + " @ " + fmt(g.inPrice) + (open ? "" : ", " + t("sig" + g.out) + " @ " + fmt(g.outPrice)),
                    "yingKui", signed(points(g, open ? s.quote.sell : g.outPrice)), "uptTime", time(open ? g.inTime : g.outTime)));
        }
        int mark = alertMark(u);
        d.put("alertMark", mark);
        d.put("alertStr", mark == 1 ? t("vipEnds", (int) Math.ceil((u.vipExpire - now) / (double) Store.DAY)) : mark == 2 ? t("vipEnded") : "");
        Coupon c = u == null || u.welfareCoupon == null ? null : coupon(u.welfareCoupon);
        d.putAll(welfare(c));
        d.putAll(m("ifUsed", u != null && u.welfareUsed ? 1 : 0, "ifReceived", c != null ? 1 : 0,
                "couponCode", c != null && !c.used ? u.welfareCoupon : "", "receivedDesc", t("welfareDesc", money(s.welfareAmount))));
        List<Object> ads = new ArrayList<>();
        for (Banner b : s.banners) ads.add(m("adsId", b.adsId, "adsImg", BASE + "/img/" + b.img + ".png", "adsUrl", b.url));
        d.put("adsModel", ads);
        return d;
    }

    /** 1 when the user's VIP ends within 3 days, 2 when it has ended, else 0. */
    int alertMark(User u) {
        if (u == null || u.vipExpire == 0) return 0;
        return u.vipExpire <= now ? 2 : u.vipExpire - now <= days(3) ? 1 : 0;
    }

    Map<String, Object> welfare(Coupon c) {
        return m("couponTitle", t("welfareTitle"), "couponMoney", "HK$" + money(s.welfareAmount), "couponContent", t("welfareContent"),
                "expireDesc", t("validUntil", day(c != null ? c.expires : now + (long) (s.welfareDays * Store.DAY))));
    }

    Object rewardTask() {
        User u = user(false);
        int invited = 0;
        for (User o : s.users) if (u != null && u.referralCode.equals(o.referrer)) invited++;
        List<Object> list = new ArrayList<>();
        for (Task k : s.tasks)
            list.add(m("taskTitle", k.title[li], "taskDetails", k.details[li], "taskImg", BASE + "/img/" + k.img + ".png"));
        return m("headTaskTitle", t("taskHead"), "headTaskDetails", t("taskHeadDetails", invited), "rewardModelList", list);
    }

    // ---- coupons and VIP

    Object receivedCoupon() {
        User u = user(true);
        if (u.welfareUsed || u.welfareCoupon != null) throw new Fail(400, "received");
        Coupon c = new Coupon();
        c.code = "W" + String.format("%06d", Store.RANDOM.nextInt(1000000));
        c.owner = u.id;
        c.amount = s.welfareAmount;
        c.expires = now + (long) (s.welfareDays * Store.DAY);
        c.welfare = true;
        s.coupons.add(c);
        u.welfareCoupon = s.welfarePrefix + ":" + c.code;
        Map<String, Object> d = welfare(c);
        d.put("couponCode", u.welfareCoupon);
        return d;
    }

    Coupon coupon(String code) {
        String bare = code.substring(code.indexOf(':') + 1);
        for (Coupon c : s.coupons) if (c.code.equalsIgnoreCase(bare)) return c;
        return null;
    }

    /** The user's coupon if it exists, is theirs, unused and not expired; none for an empty code. */
    Coupon coupon(User u, String code) {
        if (code.isEmpty()) return null;
        Coupon c = coupon(code);
        if (c == null || (c.owner != 0 && c.owner != u.id) || c.used || c.expires < now) throw new Fail(400, "couponBad");
        return c;
    }

    Coupon coupon(User u, String code, Plan pl) {
        Coupon c = coupon(u, code);
        if (c != null && c.vipId != 0 && c.vipId != pl.vipId) throw new Fail(400, "couponBad");
        return c;
    }

    double price(Plan pl, Coupon c) {
        double off = c == null ? 0 : Math.min(c.amount, pl.price - 1);
        return Math.round((pl.price - off) * 100) / 100.0;
    }

    Object vipData(User u, Coupon c) {
        Map<String, Object> d = m("expireKey", t("expireKey"), "expireValue", u != null && u.vipExpire > 0 ? day(u.vipExpire) : "-",
                "lastPayKey", t("lastPayKey"), "lastPayValue", u != null && u.lastPay > 0 ? day(u.lastPay) : "-",
                "currencyList", Arrays.asList("HKD", "CNY", "USD"));
        if (c != null) d.putAll(m("couponCode", c.code, "discount", money(c.amount)));
        List<Object> list = new ArrayList<>();
        for (Plan pl : s.plans) {
            if (c != null && c.vipId != 0 && c.vipId != pl.vipId) continue;
            double pay = price(pl, c), off = pl.price - pay;
            list.add(m("vipId", pl.vipId, "serviceName", pl.name[li], "vipProductId", "gold_vip_" + pl.days,
                    "currency", "HK$", "currencyKey", "HKD", "todayPrice", money(pl.price), "beforePrice", money(pl.before),
                    "todayPriceCNY", money(pl.price * s.cny), "todayPriceUSD", money(pl.price * s.usd),
                    "payMoney", money(pay), "payMoneyCNY", money(pay * s.cny), "payMoneyUSD", money(pay * s.usd),
                    "discount", money(off), "discountShow", show(off), "discountShowCNY", show(off * s.cny),
                    "discountShowUSD", show(off * s.usd), "discountPercent", (int) Math.round(pay * 100 / pl.price)));
        }
        d.put("vipService", list);
        return d;
    }

    static String show(double off) {
        return off > 0 ? "(-" + money(off) + ")" : "";
    }

    Plan plan(int vipId) {
        for (Plan pl : s.plans) if (pl.vipId == vipId) return pl;
        throw new Fail(400, "missing", "vipId");
    }

    Object aliPayRequest() {
        User u = user(true);
        Plan pl = plan(num("vipId"));
        Coupon c = coupon(u, p("couponCode"), pl);
        Order o = new Order();
        o.no = "GR" + now + String.format("%03d", s.orders.size() % 1000);
        o.user = u.id;
        o.vipId = pl.vipId;
        o.amount = price(pl, c);
        o.coupon = c == null ? null : c.code;
        s.orders.put(o.no, o);
        return "app_id=stand-in&out_trade_no=" + o.no + "&total_amount=" + money(o.amount) + "&currency=HKD&subject="
                + (p("subject").isEmpty() ? pl.name[li] : p("subject")) + "&body=" + pl.name[li];
    }

    Object alipayReturn() {
        User u = user(true);
        Order o = s.orders.get(need("out_trade_no"));
        if (o == null || o.user != u.id) throw new Fail(400, "noOrder");
        if (!o.paid) throw new Fail(400, "unpaid");
        return grant(u, o);
    }

    /** The plan comes from the PayPal payment: its description is the plan name, its amount (HKD) must cover the price. */
    Object payPalReturn() {
        User u = user(true);
        String id = need("paymentId");
        if (!PaymentActivity.isPaid(id)) throw new Fail(400, "unpaid");
        Order o = s.orders.get(id);
        if (o == null) {
            String desc = PaymentActivity.descriptionOf(id);
            Plan pl = null;
            for (Plan x : s.plans) if (Arrays.asList(x.name).contains(desc)) pl = x;
            if (pl == null) throw new Fail(400, "noOrder");
            Coupon c = coupon(u, p("couponCode"), pl);
            BigDecimal amount = PaymentActivity.amountOf(id);
            if (amount.compareTo(BigDecimal.valueOf(price(pl, c))) < 0) throw new Fail(400, "unpaid");
            o = new Order();
            o.no = id;
            o.user = u.id;
            o.vipId = pl.vipId;
            o.amount = amount.doubleValue();
            o.coupon = c == null ? null : c.code;
            s.orders.put(id, o);
        }
        if (o.user != u.id) throw new Fail(400, "noOrder");
        return grant(u, o);
    }

    /** Grants or extends VIP once per order and uses up its coupon. */
    Object grant(User u, Order o) {
        if (!o.granted) {
            u.vipExpire = Math.max(now, u.vipExpire) + plan(o.vipId).days * Store.DAY;
            u.lastPay = now;
            Coupon c = o.coupon == null ? null : coupon(o.coupon);
            if (c != null) {
                c.used = true;
                if (c.welfare) u.welfareUsed = true;
            }
            o.granted = true;
        }
        msg = t("paid");
        return m("resultStr", t("paid"), "expireDetails", t("vipUntil"), "expireDate", day(u.vipExpire));
    }

    // ---- helpers

    /** The caller's user: 405 for a stale token, or for none where one is required. */
    User user(boolean required) {
        String token = p("token");
        User u = token.isEmpty() ? null : s.byToken(token);
        if (u == null && (required || !token.isEmpty())) throw new Fail(405, "tokenBad");
        return u;
    }

    boolean vip(User u) {
        return u != null && u.vipExpire > now;
    }

    Signal signal(String id) {
        Signal g = id == null ? null : s.signal(toInt(id));
        if (g == null) throw new Fail(400, "noSignal");
        return g;
    }

    String p(String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    String need(String key) {
        if (p(key).trim().isEmpty()) throw new Fail(400, "missing", key);
        return p(key).trim();
    }

    int num(String key) {
        return toInt(p(key));
    }

    static int toInt(String v) {
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    String t(String key, Object... args) {
        String[] v = s.text.get(key);
        return v == null ? key : String.format(v[li], args);
    }

    /** The request's page (from 1) of maxNum items (10 when not given). */
    <T> List<T> page(List<T> list) {
        int max = p("maxNum").isEmpty() ? 10 : num("maxNum"), from = Math.min(list.size(), (Math.max(1, num("page")) - 1) * max);
        return list.subList(from, Math.min(list.size(), from + max));
    }

    static long days(int n) {
        return n * Store.DAY;
    }

    static String fmt(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    static String signed(double v) {
        return (v > 0 ? "+" : "") + fmt(v);
    }

    static String money(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.floor(r) ? "" + (long) r : fmt(r);
    }

    static String day(long t) {
        return date("yyyy-MM-dd", t);
    }

    static String time(long t) {
        return date("yyyy-MM-dd HH:mm", t);
    }

    static String date(String pattern, long t) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
