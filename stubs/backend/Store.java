// Stand-in for the app's backend: the state it keeps in memory, seeded from stubs/backend/data.json.
package backend;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

/** Public fields, so a test can put its own data (signals, version, user expiry...). */
public class Store {
    public static final long HOUR = 3600000L, DAY = 24 * HOUR;
    static final SecureRandom RANDOM = new SecureRandom();

    public static class User {
        public int id;
        public String phone, name, email = "", userImg = Api.BASE + "/img/avatar.png", gender = "", regTime = "", lastTime = "";
        public String referralCode, referrer, salt, hash;
        public long vipExpire, lastPay;      // millis, 0 = never
        public boolean welfareUsed, msgOn = true;
        public String welfareCoupon;         // "PREFIX:CODE" once received
        public Map<String, String[]> social = new HashMap<>(); // socialType -> {uid, name}
        public Map<Integer, Integer> seen = new HashMap<>();   // srcId -> comments read
        String pwd;                          // seed only: plain password and VIP days left in the data file
        double vipDays;
    }

    /** One signal: entry code 0-5 at inPrice, closed by code 6/7 at outPrice (outTime 0 = still open). */
    public static class Signal {
        public int id, in, out = 8;
        public double inPrice, outPrice;
        public long inTime, outTime;
        public List<Note> comments = new ArrayList<>(), praises = new ArrayList<>(), shares = new ArrayList<>();
        double inAgo, outAgo;
    }

    /** A comment (text), a praise or a share (text null) by a user (0 = guest). */
    public static class Note {
        public int user;
        public String text;
        public long time;
        double ago;

        public Note(int user, String text, long time) {
            this.user = user;
            this.text = text;
            this.time = time;
        }
    }

    public static class Coupon {
        public String code;
        public int owner, vipId;             // owner 0 = anyone, vipId 0 = any plan
        public double amount;
        public long expires;
        public boolean used, welfare;
        double days;
    }

    public static class Plan {
        public int vipId, days;
        public double price, before;
        public String[] name;                // en, sc, tc
    }

    public static class Quote {
        public String name;
        public double open, sell, spread, high, low;
    }

    public static class Banner {
        public String adsId, img, url;
    }

    public static class Task {
        public String img;
        public String[] title, details;
    }

    public static class Order {
        public String no, coupon;
        public int user, vipId;
        public double amount;
        /** Alipay's record of the payment: the served SDK reaches no payment service here, so only a test sets it. */
        public boolean paid, granted;
    }

    public static class Code {
        public int type;
        public String code, referrer;
        public long expires;
        public boolean verified;
    }

    public Map<String, String[]> text = new HashMap<>();
    public int version;
    public Quote quote;
    public double cny, usd, welfareAmount, welfareDays;
    public String welfarePrefix;
    public List<Plan> plans = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Task> tasks = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Signal> signals = new ArrayList<>();
    public List<Note> appShares = new ArrayList<>();      // app shares (shareSuccess type 0)
    public Map<String, Integer> tokens = new HashMap<>();
    public Map<String, Code> codes = new HashMap<>();     // acct -> latest code sent
    public Map<String, Order> orders = new HashMap<>();   // out_trade_no or PayPal payment id
    public Map<String, byte[]> files = new ConcurrentHashMap<>(); // uploaded avatars

    public static Store load() {
        try {
            String json = new String(Files.readAllBytes(new File("stubs/backend/data.json").toPath()), StandardCharsets.UTF_8);
            Store s = new Gson().fromJson(json, Store.class);
            long now = System.currentTimeMillis();
            for (User u : s.users) {
                setPwd(u, u.pwd);
                u.vipExpire = u.vipDays > 0 ? now + (long) (u.vipDays * DAY) : 0;
                u.regTime = Api.day(now - 400 * DAY);
            }
            for (Signal g : s.signals) {
                g.inTime = now - (long) (g.inAgo * HOUR);
                g.outTime = g.outAgo > 0 ? now - (long) (g.outAgo * HOUR) : 0;
                for (List<Note> l : Arrays.asList(g.comments, g.praises, g.shares))
                    for (Note n : l) n.time = now - (long) (n.ago * HOUR);
            }
            for (Coupon c : s.coupons) c.expires = now + (long) (c.days * DAY);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend data file", e);
        }
    }

    static void setPwd(User u, String pwd) {
        u.salt = Long.toHexString(RANDOM.nextLong());
        u.hash = pwd == null ? null : hash(u.salt, pwd);
    }

    static String hash(String salt, String pwd) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + pwd).getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public User user(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    public User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public User byToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : user(id);
    }

    public User bySocial(String type, String uid) {
        for (User u : users) {
            String[] s = u.social.get(type);
            if (s != null && s[0].equals(uid)) return u;
        }
        return null;
    }

    public Signal signal(int id) {
        for (Signal g : signals) if (g.id == id) return g;
        return null;
    }

    User addUser(String phone, String name, String pwd) {
        User u = new User();
        for (User o : users) u.id = Math.max(u.id, o.id);
        u.id++;
        u.phone = phone;
        u.name = name.isEmpty() ? phone : name;
        u.referralCode = String.format("GR%04d", u.id);
        u.regTime = Api.day(System.currentTimeMillis());
        setPwd(u, pwd);
        users.add(u);
        return u;
    }
}
