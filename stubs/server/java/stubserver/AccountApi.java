// Stand-in server: accounts, SMS sign-in, library and listening cards, units and the sign-in page of a web sign-in unit, profile, points and levels, VIP orders (never paid), listening ranking, voice commands, feedback and text screening.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public final class AccountApi {
    /** Held by AccountApi and SocialApi while they answer, so the two never see each other half-changed. */
    static final Object LOCK = new Object();

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long SMS_LIFETIME_MS = 10 * 60 * 1000L;
    private static final long KEY_LIFETIME_MS = 5 * 60 * 1000L;
    private static final int RANK_PAGE = 20;

    private AccountApi() {
    }

    /** One account. */
    static final class User {
        String uid, phone, token, openId, trueName, sex, headImg, userEmail, organization, aid, siteid, terminal;
        String activeCard, vipStart, vipEnd, inviteCode, createTime, deviceToken;
        final List<String> cards = new ArrayList<>();
        final Map<String, String> bindTimes = new HashMap<>();
        final Map<LocalDate, Integer> seededListen = new HashMap<>();
        boolean usedInvitation;
        int integral, exp, announcedLevel;
    }

    private static final class Sms {
        final String code;
        final long time;

        Sms(String code, long time) {
            this.code = code;
            this.time = time;
        }
    }

    private static volatile boolean stale = true;
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, JSONObject> cards = new LinkedHashMap<>();
    private static final Map<String, String> cardOwner = new HashMap<>();
    private static final Set<String> signedIn = new HashSet<>();
    private static final Map<String, JSONObject> units = new LinkedHashMap<>();
    private static final Map<String, Long> apiKeys = new HashMap<>();
    private static final Map<String, Sms> smsCodes = new HashMap<>();
    private static final Map<String, String> lastSms = new HashMap<>();
    private static final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private static final Map<String, Integer> tasksDone = new HashMap<>();
    private static final Map<String, Integer> dayExp = new HashMap<>();
    private static final List<JSONObject> feedback = new ArrayList<>();
    private static final Set<String> baiduTokens = new HashSet<>();
    private static final List<JSONObject> rules = new ArrayList<>();
    private static final List<JSONObject> levels = new ArrayList<>();
    private static final List<String> blocked = new ArrayList<>();
    private static JSONObject usersData, unitsData, vipData, pointsData;
    private static int orderSeq;

    /** Forgets what users did: the next request reloads the data set. */
    static void reset() {
        stale = true;
    }

    /** The last SMS code issued to this phone (for tests), or null. */
    public static String lastSmsCode(String phone) {
        synchronized (LOCK) {
            return stale ? null : lastSms.get(phone);
        }
    }

    /** Loads the data set when it is not loaded or was reset. Callers hold LOCK. */
    static void ensure(Store store) {
        if (!stale) return;
        users.clear();
        cards.clear();
        cardOwner.clear();
        signedIn.clear();
        units.clear();
        apiKeys.clear();
        smsCodes.clear();
        lastSms.clear();
        orders.clear();
        tasksDone.clear();
        dayExp.clear();
        feedback.clear();
        baiduTokens.clear();
        rules.clear();
        levels.clear();
        blocked.clear();
        orderSeq = 0;

        usersData = store.data("users");
        unitsData = store.data("units");
        vipData = store.data("vip");
        pointsData = store.data("points");
        JSONObject censor = store.data("censor");
        for (Object w : censor.getJSONArray("blocked")) blocked.add(String.valueOf(w));
        for (Object o : pointsData.getJSONArray("rules")) rules.add((JSONObject) o);
        for (Object o : pointsData.getJSONArray("levels")) levels.add((JSONObject) o);
        levels.sort((a, b) -> Integer.compare(a.getIntValue("exp"), b.getIntValue("exp")));
        for (Object o : unitsData.getJSONArray("units")) {
            JSONObject unit = (JSONObject) o;
            units.put(unit.getString("unitId"), unit);
        }
        for (Object o : store.data("cards").getJSONArray("cards")) {
            JSONObject card = (JSONObject) ((JSONObject) o).clone();
            cards.put(card.getString("cardno"), card);
        }
        LocalDate today = LocalDate.now();
        for (Object o : usersData.getJSONArray("users")) {
            JSONObject j = (JSONObject) o;
            User u = new User();
            u.uid = j.getString("uid");
            u.phone = j.getString("phone");
            u.token = j.getString("token");
            u.openId = j.getString("openId");
            u.trueName = j.getString("trueName");
            u.sex = j.getString("sex");
            u.headImg = j.getString("headImg");
            u.userEmail = j.getString("userEmail");
            u.organization = j.getString("organization");
            u.aid = j.getString("aid");
            u.siteid = j.getString("siteid");
            u.terminal = j.getString("terminal");
            u.vipStart = j.getString("vipstartTime");
            u.vipEnd = j.getString("vipendtime");
            JSONArray vip = j.getJSONArray("vipDays");
            if (vip != null) {
                u.vipStart = today.plusDays(vip.getIntValue(0)).format(DAY);
                u.vipEnd = today.plusDays(vip.getIntValue(1)).format(DAY);
            }
            u.inviteCode = j.getString("inviteCode");
            u.createTime = j.getString("createTime");
            u.integral = j.getIntValue("integral");
            u.exp = j.getIntValue("exp");
            u.announcedLevel = level(u.exp).getIntValue("level");
            JSONArray bound = j.getJSONArray("cards");
            if (bound != null) {
                for (Object c : bound) {
                    String cardno = String.valueOf(c);
                    u.cards.add(cardno);
                    u.bindTimes.put(cardno, j.getString("cardBindTime"));
                    cardOwner.put(cardno, u.uid);
                    u.activeCard = cardno;
                }
            }
            JSONArray listen = j.getJSONArray("listen");
            if (listen != null) {
                for (Object l : listen) {
                    JSONArray pair = (JSONArray) l;
                    u.seededListen.merge(today.minusDays(pair.getIntValue(0)), pair.getIntValue(1), Integer::sum);
                }
            }
            users.put(u.uid, u);
        }
        stale = false;
    }

    // ------------------------------------------------------------------ shared with SocialApi

    /** The account with this uid, or null (guests, unknown or deleted). */
    static User user(String uid) {
        return uid == null ? null : users.get(uid.trim());
    }

    /** The S-U user object for a uid, or null. */
    static JSONObject userInfo(String uid) {
        synchronized (LOCK) {
            User u = stale ? null : user(uid);
            return u == null ? null : userData(u);
        }
    }

    static String displayName(User u) {
        if (!isEmpty(u.trueName)) return u.trueName;
        return u.phone != null && u.phone.length() >= 4 ? "书友" + u.phone.substring(u.phone.length() - 4) : "书友" + u.uid;
    }

    /** {level, title} of a user. */
    static JSONObject levelInfo(User u) {
        JSONObject level = level(u.exp);
        JSONObject o = new JSONObject(true);
        o.put("level", level.getIntValue("level"));
        o.put("title", level.getString("title"));
        return o;
    }

    /** Where the caller is, as shown beside comments. */
    static String ipLocation() {
        String ip = unitsData.getString("callerIp");
        for (Object o : unitsData.getJSONArray("ipLocations")) {
            JSONObject l = (JSONObject) o;
            if (inRange(ip, l.getString("range"))) return l.getString("location");
        }
        return "未知";
    }

    /** True when the text holds a word of the screening list. */
    static boolean blockedText(String text) {
        return blockedWord(text) != null;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    // ------------------------------------------------------------------ api.library-app.example/api/<name>

    static Reply handle(Store store, String name, Request r) {
        synchronized (LOCK) {
            ensure(store);
            switch (name) {
                case "getApiKey":
                    return getApiKey();
                case "getSMS":
                    return getSms(r);
                case "fistLogin":
                    return firstLogin(r);
                case "getUserInfo":
                    return getUserInfo(r);
                case "changeTerminalB":
                    return changeTerminal(r);
                case "bindCard":
                    return bindCard(r);
                case "logoutUser":
                    return logoutUser(r);
                case "saveuserinfo":
                    return saveUserInfo(r);
                case "saveHeadImg":
                    return saveHeadImg(r);
                case "savePushinfo":
                    return savePushInfo(r);
                case "invitation":
                    return invitation(r);
                case "getUserLevel":
                    return getUserLevel(r);
                case "getIntegral":
                    return getIntegral(r);
                case "getShareDesc":
                    return Reply.ok("data", usersData.getJSONArray("shareDesc"));
                case "getShareBook":
                    return shareBook(store, r);
                case "getShareVideo":
                    return shareVideo(store, r);
                case "createOrder":
                    return createOrder(r);
                case "queryOrder":
                    return queryOrder(r);
                case "getWxCoCustomer":
                    return Reply.ok("uri", encode(usersData.getString("customerUri")));
                case "getPD":
                    return getPD(store, r);
                case "getAction":
                    return getAction(store, r);
                case "getAliToken":
                    return Reply.ok("t", randomHex(16), "expireTime",
                            System.currentTimeMillis() / 1000 + usersData.getLongValue("aliTokenSeconds"));
                default:
                    return null;
            }
        }
    }

    // ------------------------------------------------------------------ fixed URLs on other hosts

    static Reply handleFixed(Store store, Request r) {
        synchronized (LOCK) {
            ensure(store);
            String where = r.host + r.path;
            switch (where) {
                case "i.library-service.example/api/getUnitList":
                    return unitList();
                case "api.library-service.example/api/getNumAndPwdTitle":
                    return numAndPwdTitle(r);
                case "i.library-service.example/opac/login":
                    return opacLogin(r);
                case "api.bookvendor.example/api/getvipstaticList":
                    return vipList();
                case "i.library-app.example/api/addFeedBack":
                    return addFeedback(r);
                case "aip.baidubce.com/oauth/2.0/token":
                    return baiduToken(r);
                case "aip.baidubce.com/rest/2.0/solution/v1/text_censor/v2/user_defined":
                    return textCensor(r);
                default:
                    return null;
            }
        }
    }

    // ------------------------------------------------------------------ sign-in

    private static Reply getApiKey() {
        String key = randomHex(16);
        apiKeys.put(key, System.currentTimeMillis());
        return Reply.ok("key", key);
    }

    private static Reply getSms(Request r) {
        String phone = r.get("phone").trim();
        Long issued = apiKeys.remove(r.get("key"));
        if (issued == null || System.currentTimeMillis() - issued > KEY_LIFETIME_MS) return Reply.fail("请求已失效，请重试");
        if (!phone.matches("1\\d{10}")) return Reply.fail("手机号格式不正确");
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(phone, new Sms(code, System.currentTimeMillis()));
        lastSms.put(phone, code);
        System.out.println("[stand-in SMS] to " + phone + ": " + code);
        return Reply.ok("msg", "验证码已发送");
    }

    /** Checks and uses up the code issued to the phone; null when it passes, else the message. */
    private static String checkSms(String phone, String code) {
        if (!phone.matches("1\\d{10}")) return "手机号格式不正确";
        Sms sms = smsCodes.get(phone);
        if (sms == null) return "请先获取验证码";
        if (System.currentTimeMillis() - sms.time > SMS_LIFETIME_MS) {
            smsCodes.remove(phone);
            return "验证码已过期，请重新获取";
        }
        if (!sms.code.equals(code.trim())) return "验证码错误";
        smsCodes.remove(phone);
        return null;
    }

    private static Reply firstLogin(Request r) {
        String type = r.get("loginType");
        if ("ipUnit".equals(type)) return bindIpUnit(r);
        if (!"phoneNum".equals(type) && !"wxOpenId".equals(type)) return Reply.fail("不支持的登录方式");
        String openId = r.get("openId").trim();
        if ("wxOpenId".equals(type) && openId.isEmpty()) return Reply.fail("微信授权失败");
        String phone = r.get("phone").trim();
        if (phone.isEmpty()) return Reply.fail("请先绑定手机号");
        String error = checkSms(phone, r.get("smsCode"));
        if (error != null) return Reply.fail(error);
        User u = byPhone(phone);
        if (u == null) {
            u = newUser(phone);
            if ("wxOpenId".equals(type)) {
                if (!isEmpty(r.get("nickName"))) u.trueName = r.get("nickName").trim();
                if ("0".equals(r.get("sex")) || "1".equals(r.get("sex"))) u.sex = r.get("sex");
            }
        }
        if ("wxOpenId".equals(type)) u.openId = openId;
        return userReply(u, "登录成功");
    }

    private static User newUser(String phone) {
        int max = 10000;
        for (String uid : users.keySet()) max = Math.max(max, Integer.parseInt(uid));
        User u = new User();
        u.uid = String.valueOf(max + 1);
        u.phone = phone;
        u.token = randomHex(8);
        u.aid = "60";
        u.siteid = "70";
        u.terminal = "0";
        u.createTime = now();
        u.announcedLevel = 1;
        u.inviteCode = newInviteCode();
        users.put(u.uid, u);
        return u;
    }

    private static String newInviteCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(letters.charAt(RANDOM.nextInt(letters.length())));
            if (byInviteCode(b.toString()) == null) return b.toString();
        }
    }

    private static User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    private static User byInviteCode(String code) {
        for (User u : users.values()) if (code.equalsIgnoreCase(u.inviteCode)) return u;
        return null;
    }

    /** The unit whose IP range holds the caller, offered to a user without a valid card; or null. */
    private static JSONObject ipOffer(User u) {
        JSONObject card = activeCard(u);
        if (card != null && cardValid(card)) return null;
        String ip = unitsData.getString("callerIp");
        for (JSONObject unit : units.values()) {
            JSONArray ranges = unit.getJSONArray("ipRanges");
            if (ranges == null) continue;
            for (Object range : ranges) if (inRange(ip, String.valueOf(range))) return unit;
        }
        return null;
    }

    private static String ipUnitCard(JSONObject unit, User u) {
        return "IP" + unit.getString("unitId") + u.uid;
    }

    private static Reply bindIpUnit(Request r) {
        User u = user(r.get("uid"));
        if (u == null) return Reply.fail("请先登录");
        JSONObject unit = ipOffer(u);
        if (unit == null || !unit.getString("unitId").equals(r.get("ipLoginUnit"))
                || !ipUnitCard(unit, u).equals(r.get("ipUnitCard"))) {
            return Reply.fail("当前IP不在该单位范围内");
        }
        String cardno = ipUnitCard(unit, u);
        JSONObject card = new JSONObject(true);
        card.put("cardno", cardno);
        card.put("aid", unit.getString("unitId"));
        card.put("cardType", 0);
        card.put("validity", LocalDate.now().plusYears(1).format(DAY));
        cards.put(cardno, card);
        bind(u, card);
        return userReply(u, "绑定成功");
    }

    // ------------------------------------------------------------------ account

    /** The user named by uid whose token matches, or null. */
    private static User withToken(Request r) {
        User u = user(r.get("uid"));
        if (u == null || u.token == null || !u.token.equals(r.get("token"))) return null;
        return u;
    }

    private static Reply getUserInfo(Request r) {
        User u = withToken(r);
        if (u == null) return Reply.fail("登录已过期，请重新登录");
        return userReply(u, null);
    }

    private static Reply changeTerminal(Request r) {
        User u = withToken(r);
        if (u == null) return Reply.fail("登录已过期，请重新登录");
        int cardType = r.getInt("terminal", -1);
        JSONObject found = null;
        for (String cardno : u.cards) {
            JSONObject card = cards.get(cardno);
            if (card != null && card.getIntValue("cardType") == cardType && cardValid(card)) found = card;
        }
        if (found == null) return Reply.fail(cardType == 1 ? "您还没有绑定有效的借书证" : "您还没有绑定有效的听书卡");
        u.activeCard = found.getString("cardno");
        u.aid = found.getString("aid");
        u.siteid = unitSite(u.aid);
        u.terminal = "1";
        return userReply(u, "切换成功");
    }

    private static Reply bindCard(Request r) {
        User u = withToken(r);
        if (u == null) return Reply.fail("登录已过期，请重新登录");
        String cardno = r.get("cardno").trim();
        JSONObject card = cards.get(cardno);
        if (card == null || !card.getString("aid").equals(r.get("aid").trim())) return Reply.fail("卡号不存在");
        // a reader the unit's sign-in page (opacLogin) verified comes with the reader id as number and password
        boolean verified = cardno.equals(r.get("pwd")) && signedIn.contains(card.getString("aid") + "/" + cardno);
        if (!verified && (!card.containsKey("pwd") || !card.getString("pwd").equals(r.get("pwd")))) return Reply.fail("卡号或密码错误");
        String owner = cardOwner.get(cardno);
        if (owner != null && !owner.equals(u.uid)) return Reply.fail("该卡已被其他账号绑定");
        if (!cardValid(card)) return Reply.fail("该卡已过期");
        bind(u, card);
        return userReply(u, "绑定成功");
    }

    private static void bind(User u, JSONObject card) {
        String cardno = card.getString("cardno");
        if (!u.cards.contains(cardno)) {
            u.cards.add(cardno);
            u.bindTimes.put(cardno, now());
        }
        cardOwner.put(cardno, u.uid);
        u.activeCard = cardno;
        u.aid = card.getString("aid");
        u.siteid = unitSite(u.aid);
        u.terminal = "1";
    }

    private static Reply logoutUser(Request r) {
        User u = withToken(r);
        if (u == null) return Reply.fail("登录已过期，请重新登录");
        for (String cardno : u.cards) cardOwner.remove(cardno);
        users.remove(u.uid);
        return Reply.ok("msg", "账号已注销");
    }

    private static Reply saveUserInfo(Request r) {
        User u = user(r.get("uid"));
        if (u == null) return Reply.fail("请先登录");
        String terminal = r.get("terminal").trim();
        if ("1".equals(terminal)) {
            JSONObject card = activeCard(u);
            if (card == null || !cardValid(card)) return Reply.fail("请先绑定有效的卡");
        } else if (!terminal.isEmpty() && !"0".equals(terminal) && !"2".equals(terminal)) {
            return Reply.fail("账号类型不正确");
        }
        String sex = r.get("sex").trim();
        if (!sex.isEmpty() && !"-1".equals(sex) && !"0".equals(sex) && !"1".equals(sex)) return Reply.fail("性别不正确");
        if (!isEmpty(r.get("trueName"))) u.trueName = r.get("trueName").trim();
        if ("0".equals(sex) || "1".equals(sex)) u.sex = sex;
        if (!isEmpty(r.get("userEmail"))) u.userEmail = r.get("userEmail").trim();
        if (!isEmpty(r.get("address"))) u.organization = r.get("address").trim();
        if (!terminal.isEmpty()) u.terminal = terminal;
        return Reply.ok("msg", "保存成功");
    }

    private static Reply saveHeadImg(Request r) {
        User u = user(r.get("uid"));
        if (u == null) return Reply.fail("请先登录");
        if (isEmpty(r.get("headImg"))) return Reply.fail("头像不能为空");
        u.headImg = r.get("headImg").trim();
        return Reply.ok("msg", "保存成功");
    }

    private static Reply savePushInfo(Request r) {
        User u = user(r.get("uid"));
        if (u == null) return Reply.fail("请先登录");
        u.deviceToken = r.get("deviceToken");
        return Reply.ok();
    }

    private static Reply invitation(Request r) {
        User u = user(r.get("uid"));
        if (u == null) return Reply.fail("请先登录");
        String code = r.get("code").trim();
        User inviter = code.isEmpty() ? null : byInviteCode(code);
        if (inviter == null) return Reply.fail("邀请码无效");
        if (inviter == u) return Reply.fail("不能使用自己的邀请码");
        if (u.usedInvitation) return Reply.fail("您已经使用过邀请码");
        int reward = pointsData.getIntValue("invitationReward");
        u.usedInvitation = true;
        u.integral += reward;
        inviter.integral += reward;
        return Reply.ok("msg", "邀请码使用成功，获得" + reward + "积分");
    }

    // ------------------------------------------------------------------ points and levels

    private static JSONObject level(int exp) {
        JSONObject current = levels.get(0);
        for (JSONObject l : levels) if (exp >= l.getIntValue("exp")) current = l;
        return current;
    }

    private static JSONObject nextLevel(JSONObject level) {
        int i = levels.indexOf(level);
        return i + 1 < levels.size() ? levels.get(i + 1) : null;
    }

    private static void gain(User u, int points, int exp) {
        u.integral += points;
        u.exp += exp;
        dayExp.merge(u.uid + "|" + LocalDate.now(), exp, Integer::sum);
    }

    private static Reply getUserLevel(Request r) {
        User u = user(r.get("uid"));
        if (u == null) return Reply.fail("请先登录");
        JSONObject level = level(u.exp);
        int lv = level.getIntValue("level");
        if ("upLevel".equals(r.get("action"))) {
            if (lv <= u.announcedLevel) return Reply.ok("msg", "等级未变化");
            int reward = 0;
            for (JSONObject l : levels) {
                int n = l.getIntValue("level");
                if (n > u.announcedLevel && n <= lv) reward += l.getIntValue("reward");
            }
            u.announcedLevel = lv;
            u.integral += reward;
            return Reply.ok("level", String.valueOf(lv), "integral", String.valueOf(reward));
        }
        if (!"userLevelInfo".equals(r.get("action"))) return Reply.fail("参数错误");
        JSONObject next = nextLevel(level);
        int current = u.exp - level.getIntValue("exp");
        int up = next == null ? current : next.getIntValue("exp") - level.getIntValue("exp");
        JSONObject info = new JSONObject(true);
        info.put("userLevel", lv);
        info.put("currentLevelExp", current);
        info.put("upExp", up);
        info.put("title", level.getString("title"));
        info.put("currentDayExp", dayExp.getOrDefault(u.uid + "|" + LocalDate.now(), 0));
        info.put("totalExp", u.exp);
        info.put("levelIntegral", u.integral);
        return Reply.ok("levelInfo", info, "currentLevelExp", current, "upExp", up, "title", level.getString("title"));
    }

    private static Reply getIntegral(Request r) {
        User u = user(r.get("perUserId"));
        if (u == null) return Reply.fail("请先登录");
        int location = r.getInt("useLocation", -1);
        JSONObject rule = null;
        for (JSONObject candidate : rules) if (candidate.getIntValue("useLocation") == location) rule = candidate;
        if (rule == null) return Reply.fail("没有这个积分任务");
        boolean daily = rule.getBooleanValue("daily");
        String key = u.uid + "|" + location + (daily ? "|" + LocalDate.now() : "");
        int done = tasksDone.getOrDefault(key, 0);
        if (done >= rule.getIntValue("countLimit")) {
            JSONObject o = new JSONObject(true);
            o.put("code", 11);
            o.put("msg", daily ? "今日任务已完成" : "任务已完成");
            return Reply.json(o);
        }
        tasksDone.put(key, done + 1);
        gain(u, rule.getIntValue("upperLimit"), rule.getIntValue("exp"));
        JSONObject data = new JSONObject(true);
        for (String k : new String[]{"integralRuleId", "integralRuleName", "integralRuleDesc", "upperLimit", "countLimit", "useLocation"}) {
            data.put(k, rule.get(k));
        }
        JSONObject ext = new JSONObject(true);
        ext.put("exp", String.valueOf(rule.getIntValue("exp")));
        return Reply.ok("data", data, "ext", ext);
    }

    // ------------------------------------------------------------------ share pages

    private static Reply shareBook(Store store, Request r) {
        JSONObject book = store.book(r.get("bookid"));
        if (book == null) return Reply.html(page("新语听书", "<p>这本书已下架或不存在。</p>"));
        String name = field(book, "bookname", "bookName");
        String body = "<img src=\"" + esc(field(book, "Imageurl", "imageUrl", "imageurl", "bookCover")) + "\" width=\"180\">"
                + "<h1>《" + esc(name) + "》</h1>"
                + "<p>作者：" + esc(field(book, "author", "authorName")) + "　主播：" + esc(field(book, "aothor", "anchorName")) + "</p>"
                + "<p>" + esc(field(book, "summary")) + "</p>"
                + "<p><a href=\"xinyuscheme://open?openpage=bookdetail&amp;bookid=" + esc(r.get("bookid")) + "\">打开新语听书收听</a></p>";
        return Reply.html(page("《" + name + "》- 新语听书", body));
    }

    private static Reply shareVideo(Store store, Request r) {
        JSONObject video = SocialApi.videoInfo(store, r.getInt("videoid", 0));
        if (video == null) return Reply.html(page("新语听书", "<p>这个视频已下架或不存在。</p>"));
        String body = "<h1>" + esc(video.getString("videoName")) + "</h1>"
                + "<video src=\"" + esc(video.getString("videoUrl")) + "\" poster=\"" + esc(video.getString("videoImg"))
                + "\" controls width=\"100%\"></video>"
                + "<p><a href=\"xinyuscheme://open?openpage=video&amp;videoId=" + video.getIntValue("videoId") + "\">打开新语听书观看</a></p>";
        return Reply.html(page(video.getString("videoName") + " - 新语听书", body));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String field(JSONObject o, String... keys) {
        for (String k : keys) if (!isEmpty(o.getString(k))) return o.getString(k);
        return "";
    }

    private static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ orders (billing: never paid)

    private static JSONObject plan(String vipTypeId) {
        for (Object o : vipData.getJSONArray("vipdata")) {
            JSONObject p = (JSONObject) o;
            if (p.getString("VIPTypeId").equals(vipTypeId)) return p;
        }
        return null;
    }

    private static Reply createOrder(Request r) {
        User u = user(r.get("uid"));
        if (u == null) return Reply.fail("请先登录");
        JSONObject plan = plan(r.get("VIPTypeId").trim());
        if (plan == null) return Reply.fail("会员套餐不存在");
        double money;
        try {
            money = Double.parseDouble(r.get("money").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("金额不正确");
        }
        // Alipay ("ali") sends the price in yuan, WeChat (no paytype) in fen
        boolean ali = "ali".equals(r.get("paytype"));
        double yuan = ali ? money : money / 100;
        if (Math.abs(yuan - Double.parseDouble(plan.getString("money"))) > 0.001) return Reply.fail("金额与套餐不符");
        LocalDateTime time = LocalDateTime.now();
        String orderNum = "XY" + time.format(STAMP) + String.format(Locale.ROOT, "%04d", ++orderSeq);
        String amount = String.format(Locale.ROOT, "%.2f", yuan);
        JSONObject order = new JSONObject(true);
        order.put("ordernum", orderNum);
        order.put("uid", u.uid);
        order.put("VIPTypeId", plan.getString("VIPTypeId"));
        order.put("money", amount);
        order.put("paytype", r.get("paytype"));
        order.put("state", "NOTPAY");
        order.put("createTime", time.format(TIME));
        orders.put(orderNum, order);
        String subject = isEmpty(r.get("body")) ? plan.getString("viptitle") : r.get("body");
        if (ali) {
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", orderNum);
            biz.put("total_amount", amount);
            biz.put("subject", subject);
            biz.put("body", r.get("attach"));
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            String unsigned = "app_id=2021000000000000&biz_content=" + encode(biz.toJSONString())
                    + "&charset=utf-8&method=alipay.trade.app.pay&notify_url=" + encode("https://api.library-app.example/api/payNotify")
                    + "&sign_type=RSA2&timestamp=" + encode(time.format(TIME)) + "&version=1.0";
            String sign = Base64.getEncoder().encodeToString(digest("SHA-256", unsigned));
            return Reply.ok("ordernum", orderNum, "paycode", unsigned + "&sign=" + encode(sign));
        }
        TreeMap<String, String> pay = new TreeMap<>();
        pay.put("appid", "YOUR_WECHAT_APP_ID");
        pay.put("partnerid", "1000000001");
        // The prepayid is made up here, whereas WeChat Pay issues it from its unified-order call.
        pay.put("prepayid", "wx" + time.format(STAMP) + randomHex(8));
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", randomHex(16));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : pay.entrySet()) signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        signed.append("key=stand-in");
        String sign = hex(digest("MD5", signed.toString())).toUpperCase(Locale.ROOT);
        return Reply.ok("ordernum", orderNum, "timestamp", pay.get("timestamp"), "sign", sign,
                "partnerid", pay.get("partnerid"), "package", pay.get("package"), "prepayid", pay.get("prepayid"),
                "noncestr", pay.get("noncestr"));
    }

    private static Reply queryOrder(Request r) {
        JSONObject order = orders.get(r.get("ordernum").trim());
        if (order == null || !order.getString("uid").equals(r.get("uid").trim())) return Reply.fail("订单不存在");
        return Reply.fail("订单未支付");
    }

    // ------------------------------------------------------------------ listening ranking

    /** Seconds listened per uid from the day given (null: all time): seeded figures plus those the app saved. */
    private static Map<String, Integer> listenSeconds(Store store, LocalDate from) {
        Map<String, Integer> seconds = new HashMap<>();
        for (User u : users.values()) {
            for (Map.Entry<LocalDate, Integer> e : u.seededListen.entrySet()) {
                if (from == null || !e.getKey().isBefore(from)) seconds.merge(u.uid, e.getValue(), Integer::sum);
            }
        }
        String fromDay = from == null ? null : from.format(DAY);
        for (Map.Entry<String, Map<String, Integer>> user : store.listening().entrySet()) {
            for (Map.Entry<String, Integer> day : user.getValue().entrySet()) {
                if (fromDay == null || day.getKey().compareTo(fromDay) >= 0) seconds.merge(user.getKey(), day.getValue(), Integer::sum);
            }
        }
        return seconds;
    }

    private static Reply getPD(Store store, Request r) {
        String action = r.get("action");
        LocalDate today = LocalDate.now();
        LocalDate from;
        if ("wake".equals(action)) from = today.with(DayOfWeek.MONDAY);
        else if ("month".equals(action)) from = today.withDayOfMonth(1);
        else if ("all".equals(action)) from = null;
        else return Reply.fail("参数错误");
        Map<String, Integer> seconds = listenSeconds(store, from);
        List<User> ranked = new ArrayList<>();
        for (Map.Entry<String, Integer> e : seconds.entrySet()) {
            User u = users.get(e.getKey());
            if (u != null && e.getValue() > 0) ranked.add(u);
        }
        ranked.sort((a, b) -> {
            int c = Integer.compare(seconds.get(b.uid), seconds.get(a.uid));
            return c != 0 ? c : a.uid.compareTo(b.uid);
        });
        int page = Math.max(1, r.getInt("page", 1));
        int total = Math.max(1, (ranked.size() + RANK_PAGE - 1) / RANK_PAGE);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * RANK_PAGE; i < Math.min(ranked.size(), page * RANK_PAGE); i++) {
            User u = ranked.get(i);
            JSONObject item = new JSONObject(true);
            item.put("trueName", displayName(u));
            item.put("unit", unitName(u.aid));
            item.put("usertime", minutes(seconds.get(u.uid)));
            item.put("sort", String.valueOf(i + 1));
            JSONObject level = levelInfo(u);
            item.put("level", level.getIntValue("level"));
            item.put("title", level.getString("title"));
            list.add(item);
        }
        User me = user(r.get("uid"));
        int mine = me == null ? 0 : seconds.getOrDefault(me.uid, 0);
        int position = me == null ? -1 : ranked.indexOf(me);
        int userIndex = position < 0 ? -1 : position + 1;
        int unitIndex = 0;
        if (position >= 0) {
            for (User u : ranked) {
                if (String.valueOf(u.aid).equals(me.aid)) unitIndex++;
                if (u == me) break;
            }
        }
        long days;
        if (from != null) {
            days = ChronoUnit.DAYS.between(from, today) + 1;
        } else {
            LocalDate start = today;
            if (me != null && me.createTime != null && me.createTime.length() >= 10) start = LocalDate.parse(me.createTime.substring(0, 10), DAY);
            if (me != null) for (LocalDate d : me.seededListen.keySet()) if (d.isBefore(start)) start = d;
            days = ChronoUnit.DAYS.between(start, today) + 1;
        }
        JSONObject o = new JSONObject(true);
        o.put("code", 1);
        o.put("total", total);
        o.put("page", page);
        o.put("average", minutes(mine / (double) Math.max(1, days)));
        o.put("bookpage", String.valueOf(Math.round(mine / 60.0 * 250 / 400)));
        o.put("userIndex", userIndex); // rank among all listeners, -1 when not ranked
        o.put("cuserIndex", unitIndex); // rank among the listeners of the user's unit, 0 when not ranked
        o.put("userTime", minutes(mine));
        o.put("list", list);
        return Reply.json(o);
    }

    /** Seconds as minutes, e.g. "25" or "12.5". */
    private static String minutes(double seconds) {
        double m = Math.round(seconds / 6.0) / 10.0;
        return m == Math.floor(m) ? String.valueOf((long) m) : String.valueOf(m);
    }

    // ------------------------------------------------------------------ voice commands

    private static final Pattern CHAPTER = Pattern.compile("^(?:我想听|我要听|播放|收听|听|放)?(.*?)第([0-9零一二两三四五六七八九十百]+)(?:集|章|回|节|期|首)$");
    private static final Pattern PICK = Pattern.compile("^(?:我要|我选|选|打开|播放|听)?第?([0-9零一二两三四五六七八九十百]+)(?:本|个|部)?(?:吧)?$");
    private static final Pattern SEARCH = Pattern.compile("^(?:帮我)?(?:搜索一下|搜索|搜一下|搜一搜|搜|查找|查一下|找一下|找一找|找)(.+)$");
    private static final Pattern OPEN = Pattern.compile("^(?:我想听|我要听|想听|要听|帮我打开|打开|播放|收听|来一本|来一个|来一部|来本|来个|给我讲|讲|放|听)(.+)$");

    private static Reply getAction(Store store, Request r) {
        String text = r.get("text").replaceAll("[\\s，。！？、,.!?：:；;“”\"'‘’]", "");
        JSONObject o = new JSONObject(true);
        o.put("code", "1");
        if (text.isEmpty()) return Reply.json(o);
        JSONArray action = new JSONArray();
        Matcher m;
        if (text.matches("^(取消|算了|不用了|没事了|不要了)$")) {
            action.add("cancle");
        } else if (text.matches(".*(停止|暂停|别放了|别播了|不听了|关闭|退出|关掉).*")) {
            action.add("stop");
        } else if (text.matches(".*(大声|声音大|音量大|调大|加大|响一点|大一点|大点).*")) {
            action.add("upvolume");
        } else if (text.matches(".*(小声|声音小|音量小|调小|降低|轻一点|小一点|小点).*")) {
            action.add("lowvolume");
        } else if (text.matches(".*(下一集|下一章|下一首|下一个|下一回|下一节|下集|下一篇).*")) {
            action.add("next");
        } else if (text.matches(".*(上一集|上一章|上一首|上一个|上一回|上一节|上集|上一篇).*")) {
            action.add("upone");
        } else if ((m = CHAPTER.matcher(text)).matches()) {
            String name = cleanName(m.group(1));
            o.put("index", number(m.group(2)));
            if (name.isEmpty()) {
                action.add("player");
            } else {
                String book = findBook(store, name);
                action.add("search");
                action.add("player");
                o.put("word", book != null ? book : name);
            }
        } else if ((m = PICK.matcher(text)).matches()) {
            o.put("index", number(m.group(1)));
        } else if (text.matches("^(播放|继续播放|继续|开始|开始播放|接着听|接着放|放|听书|我要听书|我想听书|播放吧)$")) {
            action.add("player");
        } else if ((m = SEARCH.matcher(text)).matches()) {
            action.add("search");
            o.put("word", cleanName(m.group(1)));
        } else if ((m = OPEN.matcher(text)).matches() && !cleanName(m.group(1)).isEmpty()) {
            String name = cleanName(m.group(1));
            String book = findBook(store, name);
            action.add("search");
            if (book != null) action.add("player");
            o.put("word", book != null ? book : name);
        } else {
            String book = findBook(store, cleanName(text));
            action.add("search");
            if (book != null) action.add("player");
            o.put("word", book != null ? book : cleanName(text));
        }
        if (!action.isEmpty()) o.put("action", action);
        return Reply.json(o);
    }

    private static String cleanName(String s) {
        return s.replaceAll("[《》〈〉<>]", "").replaceAll("^(一本|一个|一部|本|部|一下|下)", "")
                .replaceAll("(这本书|的书|的故事|这本|吧|呀|啊|呢)$", "").trim();
    }

    /** The name of the book the words name: an exact title, else one containing them or contained in them. */
    private static String findBook(Store store, String words) {
        if (words.isEmpty()) return null;
        String contains = null;
        for (JSONObject book : store.books()) {
            String name = field(book, "bookname", "bookName");
            if (name.isEmpty()) continue;
            if (name.equals(words)) return name;
            if (contains == null && (name.contains(words) || (words.contains(name) && name.length() >= 2))) contains = name;
        }
        return contains;
    }

    /** "12", "十二", "二十三", "一百零五" -> number. */
    static int number(String s) {
        if (s.matches("\\d+")) return Integer.parseInt(s);
        String digits = "零一二三四五六七八九";
        int total = 0, current = 0;
        for (char c : s.toCharArray()) {
            int d = c == '两' ? 2 : digits.indexOf(c);
            if (d >= 0) {
                current = d;
            } else if (c == '十') {
                total += (current == 0 ? 1 : current) * 10;
                current = 0;
            } else if (c == '百') {
                total += (current == 0 ? 1 : current) * 100;
                current = 0;
            }
        }
        return total + current;
    }

    // ------------------------------------------------------------------ units, VIP list, feedback

    private static Reply unitList() {
        TreeMap<String, List<JSONObject>> groups = new TreeMap<>();
        for (JSONObject unit : units.values()) {
            if (!unit.getBooleanValue("listed") && unit.containsKey("listed")) continue;
            groups.computeIfAbsent(unit.getString("firstletter"), k -> new ArrayList<>()).add(unit);
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> g : groups.entrySet()) {
            g.getValue().sort((a, b) -> Integer.compare(a.getIntValue("sort"), b.getIntValue("sort")));
            JSONArray list = new JSONArray();
            for (JSONObject unit : g.getValue()) {
                JSONObject item = new JSONObject(true);
                item.put("sort", unit.getIntValue("sort"));
                item.put("unitName", unit.getString("unitName"));
                item.put("unitId", unit.getString("unitId"));
                if (!isEmpty(unit.getString("opacUrl"))) item.put("opacUrl", unit.getString("opacUrl"));
                item.put("authType", unit.getIntValue("authType"));
                list.add(item);
            }
            JSONObject group = new JSONObject(true);
            group.put("firstletter", g.getKey());
            group.put("unitList", list);
            data.add(group);
        }
        return Reply.ok("data", data);
    }

    private static Reply numAndPwdTitle(Request r) {
        JSONObject defaults = unitsData.getJSONObject("defaultTitles");
        JSONObject unit = units.get(r.get("aid").trim());
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"numTitle", "pwdTitle"}) {
            o.put(k, unit != null && !isEmpty(unit.getString(k)) ? unit.getString(k) : defaults.getString(k));
        }
        return Reply.json(o);
    }

    /** A web sign-in unit's (authType 101) sign-in page: the form; its answer goes on to xysuccess?userId=<reader id>. */
    private static Reply opacLogin(Request r) {
        String aid = r.get("aid").trim();
        JSONObject unit = units.get(aid);
        if (unit == null || unit.getIntValue("authType") != 101) return Reply.status(404, "no sign-in page for unit " + aid);
        String error = "";
        if ("POST".equals(r.method)) {
            String num = r.get("num").trim();
            JSONObject card = cards.get(num);
            if (card != null && aid.equals(card.getString("aid")) && r.get("pwd").equals(card.getString("pwd"))) {
                signedIn.add(aid + "/" + num);
                return Reply.redirect("https://" + r.host + "/opac/xysuccess?userId=" + encode(num));
            }
            error = "<p>读者证号或密码错误</p>";
        }
        return Reply.html(page(unit.getString("unitName") + " 读者登录", "<h1>" + esc(unit.getString("unitName")) + "</h1>" + error
                + "<form method=\"post\" action=\"/opac/login?aid=" + esc(aid) + "\"><p>读者证号 <input name=\"num\"></p>"
                + "<p>密码 <input name=\"pwd\" type=\"password\"></p><p><button type=\"submit\">登录</button></p></form>"));
    }

    private static Reply vipList() {
        JSONArray plans = new JSONArray();
        for (Object o : vipData.getJSONArray("vipdata")) {
            JSONObject p = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            for (String k : new String[]{"viptitle", "money", "VIPTypeId", "vipdesc"}) item.put(k, p.getString(k));
            plans.add(item);
        }
        return Reply.ok("vipdata", plans, "vippower", vipData.getJSONArray("vippower"));
    }

    private static Reply addFeedback(Request r) {
        String content = decode(r.get("content")).trim();
        JSONObject o = new JSONObject(true);
        if (content.isEmpty()) {
            o.put("code", "0");
            o.put("msg", "请填写反馈内容");
            return Reply.json(o);
        }
        JSONObject item = new JSONObject(true);
        item.put("aid", r.get("aid"));
        item.put("uid", r.get("uid"));
        item.put("telnum", r.get("telnum"));
        item.put("email", r.get("email"));
        item.put("content", content);
        item.put("time", now());
        feedback.add(item);
        o.put("code", "1");
        o.put("msg", "感谢您的反馈");
        return Reply.json(o);
    }

    /** Feedback received since the last reset (for tests). */
    public static List<JSONObject> feedback() {
        synchronized (LOCK) {
            return stale ? new ArrayList<>() : new ArrayList<>(feedback);
        }
    }

    // ------------------------------------------------------------------ text screening (Baidu stand-in)

    private static Reply baiduToken(Request r) {
        JSONObject o = new JSONObject(true);
        // Any non-empty client_id and client_secret get a token, whereas Baidu's OAuth endpoint
        // accepts only the credentials of a registered app.
        if (!"client_credentials".equals(r.get("grant_type")) || isEmpty(r.get("client_id")) || isEmpty(r.get("client_secret"))) {
            o.put("error", "invalid_client");
            o.put("error_description", "unknown client id");
            return Reply.json(o);
        }
        String token = "24." + randomHex(16) + ".2592000." + System.currentTimeMillis() / 1000;
        baiduTokens.add(token);
        o.put("access_token", token);
        o.put("expires_in", 2592000);
        return Reply.json(o);
    }

    private static Reply textCensor(Request r) {
        JSONObject o = new JSONObject(true);
        // Tokens stay valid until the data set is reloaded, whatever expires_in says, whereas
        // Baidu's tokens lapse once that many seconds have passed.
        if (!baiduTokens.contains(r.get("access_token"))) {
            o.put("error_code", 110);
            o.put("error_msg", "Access token invalid or no longer valid");
            return Reply.json(o);
        }
        String text = r.get("text");
        if (text.isEmpty()) {
            o.put("error_code", 216100);
            o.put("error_msg", "invalid param");
            return Reply.json(o);
        }
        o.put("log_id", System.nanoTime());
        String word = blockedWord(text);
        if (word == null) {
            o.put("conclusion", "合规");
            o.put("conclusionType", 1);
            return Reply.json(o);
        }
        o.put("conclusion", "不合规");
        o.put("conclusionType", 2);
        JSONObject hit = new JSONObject(true);
        hit.put("type", 12);
        hit.put("subType", 0);
        hit.put("conclusion", "不合规");
        hit.put("conclusionType", 2);
        hit.put("msg", "存在文本不合规");
        JSONArray words = new JSONArray();
        words.add(word);
        JSONObject hits = new JSONObject(true);
        hits.put("words", words);
        JSONArray hitList = new JSONArray();
        hitList.add(hits);
        hit.put("hits", hitList);
        JSONArray data = new JSONArray();
        data.add(hit);
        o.put("data", data);
        return Reply.json(o);
    }

    private static String blockedWord(String text) {
        if (text == null) return null;
        for (String w : blocked) if (text.contains(w)) return w;
        return null;
    }

    // ------------------------------------------------------------------ user object

    private static JSONObject activeCard(User u) {
        return u.activeCard == null ? null : cards.get(u.activeCard);
    }

    private static boolean cardValid(JSONObject card) {
        String validity = card.getString("validity");
        return validity != null && !LocalDate.parse(validity, DAY).isBefore(LocalDate.now());
    }

    private static String unitName(String aid) {
        JSONObject unit = units.get(aid);
        return unit == null ? "" : unit.getString("unitName");
    }

    private static String unitSite(String aid) {
        JSONObject unit = units.get(aid);
        return unit == null || isEmpty(unit.getString("siteid")) ? "70" : unit.getString("siteid");
    }

    private static Reply userReply(User u, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", 1);
        if (msg != null) o.put("msg", msg);
        o.put("data", userData(u));
        return Reply.json(o);
    }

    /** The S-U user object, absent values left out. */
    static JSONObject userData(User u) {
        JSONObject d = new JSONObject(true);
        put(d, "uid", u.uid);
        put(d, "aid", u.aid);
        put(d, "siteid", u.siteid);
        put(d, "trueName", u.trueName);
        put(d, "aName", unitName(u.aid));
        JSONObject unit = units.get(u.aid);
        if (unit != null) put(d, "isebook", unit.getString("isebook"));
        JSONObject card = activeCard(u);
        if (card != null) {
            put(d, "cardno", card.getString("cardno"));
            put(d, "validity", card.getString("validity"));
            put(d, "cardBindTime", u.bindTimes.get(u.activeCard));
            d.put("cardType", card.getIntValue("cardType"));
            d.put("cardState", cardValid(card) ? 1 : 2);
        } else {
            d.put("cardState", 0);
        }
        put(d, "userTelNum", u.phone);
        put(d, "organization", u.organization);
        put(d, "userEmail", u.userEmail);
        put(d, "openId", u.openId);
        put(d, "sex", u.sex);
        put(d, "terminal", u.terminal);
        put(d, "token", u.token);
        put(d, "headImg", u.headImg);
        put(d, "vipstartTime", u.vipStart);
        put(d, "vipendtime", u.vipEnd);
        d.put("isSendVip", 0);
        d.put("isSendCard", 0);
        JSONObject offer = ipOffer(u);
        if (offer != null) {
            d.put("canIpLogin", 1);
            put(d, "ipLoginUnit", offer.getString("unitId"));
            put(d, "ipUnitName", offer.getString("unitName"));
            put(d, "ip", unitsData.getString("callerIp"));
            put(d, "ipUnitCard", ipUnitCard(offer, u));
        } else {
            d.put("canIpLogin", 0);
        }
        put(d, "globalUserId", "XY" + u.uid);
        return d;
    }

    private static void put(JSONObject o, String key, String value) {
        if (!isEmpty(value)) o.put(key, value);
    }

    // ------------------------------------------------------------------ small helpers

    private static boolean inRange(String ip, String cidr) {
        try {
            String[] parts = cidr.split("/");
            int bits = parts.length > 1 ? Integer.parseInt(parts[1]) : 32;
            long mask = bits == 0 ? 0 : (0xFFFFFFFFL << (32 - bits)) & 0xFFFFFFFFL;
            return (ipv4(ip) & mask) == (ipv4(parts[0]) & mask);
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static long ipv4(String ip) {
        long value = 0;
        for (String part : ip.split("\\.")) value = value * 256 + Integer.parseInt(part);
        return value;
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format(Locale.ROOT, "%02x", x & 0xFF));
        return s.toString();
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
