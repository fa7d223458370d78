/*
 * Stand-in for the content part of the app server's API (https://api.library-app.example/api/<name>):
 * books, chapters and their audio, history and listening time, classes, the home page and its pops,
 * specials, search, ranks, the recommend tab, plus the music service's tempAPI. Answers are built
 * from Store in the shapes the app's parsers read (utils/JsonAnalysis, JsonUnitListAnalysis and
 * the callers); absent values are left out, never sent as null.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public final class ContentApi {
    /** Books per page of a class, search or rank list (the rank screen treats 10 as a full page). */
    static final int PAGE = 10;
    /** Home sections per page of getNewHome. */
    static final int HOME_PAGE = 3;
    /** Random-listening clips per page. */
    static final int CLIP_PAGE = 3;
    static final String API = "https://api.library-app.example/api/";
    static final String WEB = "https://www.audiobook.example";
    private static final long DAY = 24L * 3600 * 1000;

    private ContentApi() {
    }

    /** The app's content endpoints; null when the name is not one of them. */
    static Reply handle(Store store, String name, Request r) {
        switch (name) {
            // books, chapters, audio
            case "getBookItem": return bookItem(store, r);
            case "getMap3": return map3(store, r);
            case "getEbookDownLoad": return ebook(store, r);
            case "getSummaryAudio": return summaryAudio(store, r);
            case "getbookPlayCount": return playCounts(store, r);
            case "getBookCaptions": return bookCaptions(store, r);
            case "getRandomBookCaptions": return randomCaptions(store, r);
            case "getRandomBook": return randomBooks(store, r);
            case "getSimilarBook": return similar(store, r);
            case "zanBook": return zanBook(store, r);
            case "saveChapterState": return chapterState(store, r);
            case "getBookRankInfo": return bookRankInfo(store, r);
            // history
            case "getHisList": return hisList(store, r);
            case "addHis": return addHis(store, r);
            case "updateListenTime": return listenTime(store, r);
            // classes
            case "getClassDetail": return classDetail(store, r);
            case "getFlexInfo": return flexInfo(store, r);
            case "getFlexClassDetail": return flexClassDetail(store, r);
            case "getUserSelect": return userSelect(store, r);
            case "getUserSelectClassIds": return userLike(store, r);
            case "saveUserSelect": return saveUserSelect(store, r);
            // home and extras
            case "getNewHome": return newHome(store, r);
            case "getHome": return home(store, r);
            case "getAd": return launchAd(store);
            case "getadver": return homeAd(store);
            case "getPopSetting": return pops(store, r);
            case "queryAty": return ok("result", activityOpen(store, r.get("aid")) ? 1 : 0);
            case "getAty": return activityPage(store, r);
            case "getLiveInfo": return liveInfo(store, r);
            case "hasAI": return ok("url", WEB + "/ai/index.html?aid=" + aid(r) + "&uid=" + uid(r) + "&siteid=" + site(r));
            // specials
            case "getSpecial": return specials(store, r);
            case "getSpecialDetail": return specialDetail(store, r, r.get("specialid"));
            case "getRecomment": return specialDetail(store, r, recommendSpecial(store));
            // search
            case "getKeyWordSearch": return search(store, r);
            case "getCueWords": return cueWords(store, r);
            case "getTuiJian": return hotWords(store, r);
            // ranks
            case "getSiteRank": return siteRank(store, r);
            default: return null;
        }
    }

    // ---------------- request values ----------------

    static String site(Request r) {
        String s = r.get("siteid");
        if (s.isEmpty()) s = r.get("siteId");
        return positive(s) ? s : "70";
    }

    static String uid(Request r) {
        return positive(r.get("uid")) ? r.get("uid") : "0";
    }

    static String aid(Request r) {
        return positive(r.get("aid")) ? r.get("aid") : "60";
    }

    static boolean positive(String s) {
        try {
            return Integer.parseInt(s.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static int page(Request r) {
        return Math.max(1, r.getInt("page", 1));
    }

    private static JSONObject obj() {
        return new JSONObject(true);
    }

    /**
     * The answer as JSON text. Books share their label and chapter arrays, and fastjson would
     * write a repeat as {"$ref":…}, which the app's org.json parsers can't read: write repeats out.
     */
    static Reply json(JSONObject o) {
        return Reply.json(JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect));
    }

    /** {code:1, ...fields}, like Reply.ok but with repeats written out. */
    static Reply ok(Object... keyValues) {
        JSONObject o = obj();
        o.put("code", 1);
        for (int i = 0; i + 1 < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
        return json(o);
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    // ---------------- book shapes ----------------

    /** S-BK: one book of a list (getBooks). */
    static JSONObject listBook(Store store, JSONObject b, Request r) {
        String id = b.getString("bookid");
        JSONObject o = obj();
        o.put("bookid", id);
        o.put("bookname", b.getString("bookname"));
        o.put("Imageurl", b.getString("Imageurl"));
        o.put("author", b.getString("author"));
        o.put("aothor", b.getString("aothor"));
        o.put("userid", "0");
        o.put("utilid", aid(r));
        o.put("host", Media.HOST);
        o.put("chaptercount", b.getString("chaptercount"));
        o.put("summary", b.getString("summary"));
        o.put("times", b.getString("times"));
        if (b.containsKey("isfine")) o.put("isfine", b.getString("isfine"));
        o.put("commentCount", SocialApi.commentCount(store, id));
        o.put("bookUpCount", store.upCount(id));
        o.put("hasUp", store.hasUp(uid(r), id) ? 1 : 0);
        o.put("playCount", store.playCount(id));
        o.put("labels", b.getJSONArray("labels"));
        return o;
    }

    /** The bookId/bookName/bookCover shape of specials, ranks and keyword rows. */
    static JSONObject glBook(Store store, JSONObject b, Request r, boolean withLikes, boolean withLabels) {
        String id = b.getString("bookid");
        JSONObject o = obj();
        o.put("bookId", id);
        o.put("bookName", b.getString("bookname"));
        o.put("bookCover", b.getString("Imageurl"));
        if (b.containsKey("isfine")) o.put("isfine", b.getString("isfine"));
        o.put("author", b.getString("author"));
        o.put("aothor", b.getString("aothor"));
        o.put("summary", b.getString("summary"));
        o.put("playCount", store.playCount(id));
        if (withLikes) {
            o.put("commentCount", SocialApi.commentCount(store, id));
            o.put("bookUpCount", store.upCount(id));
            o.put("hasUp", store.hasUp(uid(r), id) ? 1 : 0);
        }
        if (withLabels) o.put("labels", b.getJSONArray("labels"));
        return o;
    }

    /** The bookid/bookname/imageUrl shape of a home class row. */
    static JSONObject classBook(Store store, JSONObject b) {
        String id = b.getString("bookid");
        JSONObject o = obj();
        o.put("bookid", id);
        o.put("bookname", b.getString("bookname"));
        o.put("imageUrl", b.getString("Imageurl"));
        if (b.containsKey("isfine")) o.put("isfine", b.getString("isfine"));
        o.put("summary", b.getString("summary"));
        o.put("playCount", store.playCount(id));
        o.put("labels", b.getJSONArray("labels"));
        return o;
    }

    /** A page of an S-BK list: {code:"1", curpage, totalpage, data}. */
    static Reply bookPage(Store store, List<JSONObject> books, Request r) {
        int page = page(r);
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(books.size(), page * PAGE); i++) data.add(listBook(store, books.get(i), r));
        JSONObject o = obj();
        o.put("code", "1");
        o.put("curpage", page);
        o.put("totalpage", (books.size() + PAGE - 1) / PAGE);
        o.put("data", data);
        return json(o);
    }

    /** Audio books that can be recommended (not withdrawn). */
    static List<JSONObject> live(Store store) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : store.books()) if (!b.getBooleanValue("withdrawn")) list.add(b);
        return list;
    }

    static Comparator<JSONObject> byPlays(Store store) {
        return (a, b) -> Integer.compare(store.playCount(b.getString("bookid")), store.playCount(a.getString("bookid")));
    }

    static Comparator<JSONObject> byLikes(Store store) {
        return (a, b) -> Integer.compare(store.upCount(b.getString("bookid")), store.upCount(a.getString("bookid")));
    }

    static final Comparator<JSONObject> BY_DATE = (a, b) -> b.getString("date").compareTo(a.getString("date"));

    /** sorttype 2 newest first, 3 most played first; anything else keeps the given order. */
    static void sort(Store store, List<JSONObject> books, int sortType) {
        if (sortType == 2) books.sort(BY_DATE);
        else if (sortType == 3) books.sort(byPlays(store));
    }

    static String className(Store store, String classId) {
        for (Object o : store.data("catalog").getJSONArray("classes")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("classId").equals(classId)) return c.getString("className");
        }
        return null;
    }

    // ---------------- books, chapters, audio ----------------

    static Reply bookItem(Store store, Request r) {
        JSONObject b = store.book(r.get("bookid"));
        if (b == null) {
            JSONObject o = obj();
            o.put("code", "0");
            o.put("msg", "书籍不存在");
            return json(o);
        }
        JSONObject d = obj();
        d.put("bookid", b.getString("bookid"));
        d.put("bookname", b.getString("bookname"));
        d.put("Imageurl", b.getString("Imageurl"));
        d.put("author", b.getString("author"));
        d.put("aothor", b.getString("aothor"));
        d.put("userid", "0");
        d.put("utilid", aid(r));
        d.put("host", Media.HOST);
        d.put("relationBookId", b.getString("relationBookId"));
        d.put("chaptercount", b.getString("chaptercount"));
        d.put("summary", b.getString("summary"));
        d.put("times", b.getString("times"));
        if (b.containsKey("opacurl")) d.put("opacurl", b.getString("opacurl"));
        d.put("openChapterCount", b.getIntValue("openChapterCount"));
        if (b.getIntValue("ebook") == 1) {
            d.put("booktype", "3");
            d.put("ebookformat", "5");
        } else {
            // "0" (audio) reads the same through getBookItemMode and getBookDetai, whose value the
            // shelf (BookLibDao.getall) sorts on; "1" would file a book page's audio book as an e-book
            d.put("booktype", "0");
        }
        d.put("openLevel", b.getString("openLevel"));
        JSONArray classes = new JSONArray();
        for (Object id : b.getJSONArray("classes")) {
            String name = className(store, (String) id);
            if (name == null) continue;
            JSONObject c = obj();
            c.put("classId", id);
            c.put("className", name);
            classes.add(c);
        }
        d.put("classlist", classes);
        d.put("chapterlist", b.getJSONArray("chapterlist"));
        JSONObject o = obj();
        o.put("code", "1");
        o.put("data", d);
        return json(o);
    }

    static Reply map3(Store store, Request r) {
        String bookid = r.get("bookid");
        String cid = r.get("cid");
        JSONObject b = store.book(bookid);
        if (b != null && b.getBooleanValue("withdrawn")) {
            JSONObject o = obj();
            o.put("code", 4);
            o.put("msg", "该书已下架");
            return json(o);
        }
        if (store.chapter(bookid, cid) == null) return Reply.fail("章节不存在");
        store.addPlay(bookid);
        JSONObject d = obj();
        d.put("audiourl", Media.audioUrl(bookid, cid));
        d.put("bigAudioUrl", Media.bigAudioUrl(bookid, cid));
        return ok("data", d);
    }

    static Reply ebook(Store store, Request r) {
        JSONObject b = store.book(r.get("bookid"));
        if (b == null || b.getIntValue("ebook") != 1) return Reply.fail("没有电子书");
        JSONObject d = obj();
        d.put("ebookurl", Media.ebookUrl(b.getString("bookid")));
        return ok("data", d);
    }

    static Reply summaryAudio(Store store, Request r) {
        JSONObject b = store.book(r.get("bookid"));
        if (b == null || b.getIntValue("ebook") == 1) return Reply.fail("没有简介音频");
        return ok("audio", Media.summaryUrl(b.getString("bookid")));
    }

    static Reply playCounts(Store store, Request r) {
        List<String> ids = new ArrayList<>();
        String text = r.get("bookids").trim();
        try {
            for (Object o : JSON.parseArray(text)) ids.add(String.valueOf(o));
        } catch (RuntimeException e) {
            for (String s : text.replaceAll("[\\[\\]\"\\s]", "").split(",")) if (!s.isEmpty()) ids.add(s);
        }
        JSONArray books = new JSONArray();
        for (String id : ids) {
            if (store.book(id) == null) continue;
            JSONObject o = obj();
            o.put("bookid", id);
            o.put("playCount", store.playCount(id));
            books.add(o);
        }
        return ok("books", books);
    }

    /**
     * A chapter's captions: its title, then the book's caption lines, spread evenly over the
     * chapter audio (ms). Empty when the book has no caption text.
     */
    static JSONArray captions(Store store, String bookid, String cid) {
        JSONArray list = new JSONArray();
        List<String> lines = new ArrayList<>();
        JSONObject chapter = store.chapter(bookid, cid);
        JSONObject b = store.book(bookid);
        if (chapter != null && !b.getJSONArray("lines").isEmpty()) {
            lines.add(chapter.getString("title") + "。");
            for (Object o : b.getJSONArray("lines")) lines.add((String) o);
        } else {
            JSONObject t = store.musicTrack(bookid);
            if (t != null && t.containsKey("lines")) for (Object o : t.getJSONArray("lines")) lines.add((String) o);
        }
        if (lines.isEmpty()) return list;
        long each = Media.CHAPTER_SECONDS * 1000L / lines.size();
        for (int i = 0; i < lines.size(); i++) {
            JSONObject c = obj();
            c.put("content", lines.get(i));
            c.put("sTime", i * each);
            c.put("eTime", (i + 1) * each);
            list.add(c);
        }
        return list;
    }

    static Reply bookCaptions(Store store, Request r) {
        JSONArray list = captions(store, r.get("bookid"), r.get("cid"));
        if ("query".equals(r.get("action"))) return ok("hasCaptions", list.isEmpty() ? 0 : 1);
        if (list.isEmpty()) return Reply.fail("没有字幕");
        return ok("captions", list);
    }

    static Reply randomCaptions(Store store, Request r) {
        JSONArray list = captions(store, r.get("bookid"), r.get("cid"));
        if (list.isEmpty()) return Reply.fail("没有字幕");
        return ok("captions", list);
    }

    static Reply randomBooks(Store store, Request r) {
        List<JSONObject> clips = new ArrayList<>();
        for (Object o : store.data("home").getJSONArray("clips")) {
            JSONArray c = (JSONArray) o;
            JSONObject b = store.book(c.getString(0));
            if (b == null || b.getBooleanValue("withdrawn") || store.chapter(c.getString(0), c.getString(1)) == null) continue;
            JSONObject clip = obj();
            clip.put("bookid", b.getString("bookid"));
            clip.put("cid", c.getString(1));
            clip.put("bookname", b.getString("bookname"));
            clip.put("imageurl", b.getString("Imageurl"));
            clip.put("summary", b.getString("summary"));
            clip.put("playCount", store.playCount(b.getString("bookid")));
            clip.put("startTime", c.getIntValue(2));
            clip.put("endTime", c.getIntValue(3));
            clips.add(clip);
        }
        int page = page(r);
        return ok("data", new JSONArray(new ArrayList<>(clips.subList(
                Math.min(clips.size(), (page - 1) * CLIP_PAGE), Math.min(clips.size(), page * CLIP_PAGE)))));
    }

    /** Books sharing the most classes with the given one, then the most played; at most 6. */
    static Reply similar(Store store, Request r) {
        JSONObject book = store.book(r.get("bookid"));
        List<JSONObject> list = new ArrayList<>();
        if (book != null) {
            List<Object> classes = book.getJSONArray("classes");
            for (JSONObject b : live(store)) {
                if (b == book) continue;
                for (Object c : b.getJSONArray("classes")) {
                    if (classes.contains(c)) {
                        list.add(b);
                        break;
                    }
                }
            }
            list.sort(Comparator.<JSONObject>comparingInt(b -> -shared(b, classes)).thenComparing(byPlays(store)));
        }
        return bookPage(store, list.subList(0, Math.min(6, list.size())), r);
    }

    private static int shared(JSONObject b, List<Object> classes) {
        int n = 0;
        for (Object c : b.getJSONArray("classes")) if (classes.contains(c)) n++;
        return n;
    }

    static Reply zanBook(Store store, Request r) {
        String uid = uid(r);
        String bookid = r.get("bookid");
        if ("0".equals(uid)) return Reply.fail("请先登录");
        if (store.book(bookid) == null) return Reply.fail("书籍不存在");
        store.setUp(uid, bookid, "1".equals(r.get("isup")));
        return ok("bookUpCount", store.upCount(bookid), "hasUp", store.hasUp(uid, bookid) ? 1 : 0);
    }

    static Reply chapterState(Store store, Request r) {
        if (store.chapter(r.get("bookid"), r.get("cid")) == null) return Reply.fail("章节不存在");
        store.saveChapterState(r.get("tempUserId"), r.get("bookid"), r.get("cid"), r.getInt("progress", 0));
        return ok();
    }

    /** The rank where the book stands highest, if it is in the first page of one. */
    static Reply bookRankInfo(Store store, Request r) {
        String bookid = r.get("bookid");
        JSONObject best = null;
        int bestSort = Integer.MAX_VALUE;
        for (Object o : store.data("catalog").getJSONArray("ranks")) {
            JSONObject rank = (JSONObject) o;
            List<JSONObject> books = rankBooks(store, rank);
            for (int i = 0; i < Math.min(PAGE, books.size()); i++) {
                if (books.get(i).getString("bookid").equals(bookid) && i + 1 < bestSort) {
                    bestSort = i + 1;
                    best = rank;
                }
            }
        }
        JSONObject out = obj();
        out.put("code", "1");
        if (best != null) {
            JSONObject info = obj();
            info.put("rankName", best.getString("rankName"));
            info.put("rankSort", bestSort);
            info.put("siteId", site(r));
            info.put("siteRankId", best.getIntValue("siteRankId"));
            out.put("rankInfo", info);
        }
        return json(out);
    }

    // ---------------- history ----------------

    static Reply hisList(Store store, Request r) {
        JSONArray list = new JSONArray();
        for (JSONObject e : store.history(uid(r))) {
            JSONObject b = store.book(e.getString("bookid"));
            JSONObject c = store.chapter(e.getString("bookid"), e.getString("cid"));
            if (b == null || c == null) continue;
            JSONObject o = obj();
            o.put("bookid", b.getString("bookid"));
            o.put("bookName", b.getString("bookname"));
            o.put("anchorName", b.getString("aothor"));
            o.put("authorName", b.getString("author"));
            o.put("bookImg", b.getString("Imageurl"));
            o.put("cId", c.getString("cid"));
            o.put("title", c.getString("title"));
            o.put("sort", c.getString("sort"));
            o.put("chapterNum", b.getString("chaptercount"));
            o.put("duration", b.getString("times"));
            o.put("playPosition", e.getString("position"));
            o.put("lasttime", e.getString("time"));
            o.put("playCount", store.playCount(b.getString("bookid")));
            list.add(o);
        }
        return ok("bookList", list);
    }

    static Reply addHis(Store store, Request r) {
        String uid = uid(r);
        if ("0".equals(uid)) return Reply.fail("请先登录");
        if (store.chapter(r.get("bookid"), r.get("cid")) == null) return Reply.fail("章节不存在");
        store.addHistory(uid, r.get("bookid"), r.get("cid"), Math.max(0, r.getInt("playtime", 0)));
        return ok();
    }

    /** Adds the day's seconds; says when this report completes the listening activity. */
    static Reply listenTime(Store store, Request r) {
        String uid = uid(r);
        if ("0".equals(uid)) return Reply.fail("请先登录");
        String date = r.get("date");
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}")) return Reply.fail("日期错误");
        store.addListen(uid, date, Math.max(0, r.getInt("playtime", 0)));
        JSONObject aty = obj();
        JSONObject a = store.data("home").getJSONObject("activity");
        long now = System.currentTimeMillis();
        long from = store.loadedAt() + a.getIntValue("fromDays") * DAY;
        long to = store.loadedAt() + a.getIntValue("toDays") * DAY;
        boolean done = now >= from && now <= to
                && store.listenBetween(uid, format(from, "yyyy-MM-dd"), format(to, "yyyy-MM-dd")) >= a.getIntValue("seconds")
                && store.markActivityDone(uid);
        aty.put("atycode", done ? 1 : 0);
        aty.put("atydesc", done ? a.getString("name") : "");
        return ok("atyInfo", aty);
    }

    // ---------------- classes ----------------

    static List<JSONObject> classBooks(Store store, String classId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : store.books()) if (b.getJSONArray("classes").contains(classId)) list.add(b);
        return list;
    }

    static Reply classDetail(Store store, Request r) {
        List<JSONObject> books = classBooks(store, r.get("classid"));
        sort(store, books, r.getInt("sorttype", 1));
        return bookPage(store, books, r);
    }

    static JSONObject flexBook(JSONObject b) {
        JSONObject o = obj();
        o.put("bookImg", b.getString("Imageurl"));
        o.put("bookName", b.getString("bookname"));
        o.put("authorName", b.getString("author"));
        o.put("anchorName", b.getString("aothor"));
        o.put("summary", b.getString("summary"));
        o.put("scheme", "xinyuscheme://open?openpage=bookdetail&bookid=" + b.getString("bookid"));
        o.put("contenttitle", b.getString("bookname"));
        o.put("contentdesc", b.getString("summary"));
        o.put("keywordType", "1");
        o.put("showStyle", "1");
        o.put("preReDate", b.getString("date"));
        return o;
    }

    static JSONObject flexArticle(Store store, JSONObject a) {
        JSONObject o = obj();
        String page = WEB + "/article/detail?detailId=" + a.getString("detailId");
        o.put("bookImg", Store.CDN + "/article/" + a.getString("detailId") + ".png");
        o.put("bookName", a.getString("title"));
        o.put("authorName", a.getString("author"));
        o.put("anchorName", a.getString("author"));
        o.put("summary", a.getString("desc"));
        o.put("scheme", "xinyuscheme://open?openpage=web&weburl=" + enc(page));
        o.put("contenttitle", a.getString("title"));
        o.put("contentdesc", a.getString("desc"));
        o.put("keywordType", "2");
        o.put("showStyle", a.getString("style"));
        o.put("preReDate", format(store.loadedAt() + a.getIntValue("days") * DAY, "yyyy-MM-dd"));
        return o;
    }

    static List<JSONObject> flexItems(Store store, JSONObject flexClass) {
        List<JSONObject> items = new ArrayList<>();
        if (flexClass.containsKey("books")) {
            for (Object id : flexClass.getJSONArray("books")) {
                JSONObject b = store.book((String) id);
                if (b != null) items.add(flexBook(b));
            }
        }
        if (flexClass.containsKey("articles")) {
            for (Object a : flexClass.getJSONArray("articles")) items.add(flexArticle(store, (JSONObject) a));
        }
        return items;
    }

    static Reply flexInfo(Store store, Request r) {
        JSONArray data = new JSONArray();
        int sort = 1;
        for (Object o : store.data("catalog").getJSONArray("flex")) {
            JSONObject f = (JSONObject) o;
            JSONObject c = obj();
            c.put("classId", f.getString("classId"));
            c.put("className", f.getString("className"));
            c.put("datatype", f.getString("datatype"));
            c.put("hasChild", "0");
            c.put("siteId", site(r));
            c.put("sort", sort++);
            c.put("data", flexItems(store, f));
            data.add(c);
        }
        return ok("data", data);
    }

    static Reply flexClassDetail(Store store, Request r) {
        List<JSONObject> items = new ArrayList<>();
        for (Object o : store.data("catalog").getJSONArray("flex")) {
            JSONObject f = (JSONObject) o;
            if (f.getString("classId").equals(r.get("classid"))) items = flexItems(store, f);
        }
        int page = page(r);
        JSONObject d = obj();
        d.put("data", new ArrayList<>(items.subList(Math.min(items.size(), (page - 1) * PAGE), Math.min(items.size(), page * PAGE))));
        return ok("data", d);
    }

    static Reply userSelect(Store store, Request r) {
        return ok("data", store.userSelect(uid(r), site(r)));
    }

    /** "Guess you like": books of the user's chosen classes, or the most played when none. */
    static Reply userLike(Store store, Request r) {
        List<String> chosen = store.userSelect(uid(r), site(r));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : live(store)) {
            if (chosen.isEmpty()) {
                list.add(b);
                continue;
            }
            for (Object c : b.getJSONArray("classes")) {
                if (chosen.contains(c)) {
                    list.add(b);
                    break;
                }
            }
        }
        list.sort(byPlays(store));
        return bookPage(store, list.subList(0, Math.min(6, list.size())), r);
    }

    static Reply saveUserSelect(Store store, Request r) {
        String uid = uid(r);
        if ("0".equals(uid)) {
            JSONObject o = obj();
            o.put("code", 0);
            o.put("result", 0);
            o.put("msg", "请先登录");
            return json(o);
        }
        List<String> ids = new ArrayList<>();
        try {
            for (Object o : JSON.parseArray(r.get("classids"))) {
                String id = String.valueOf(o);
                if (className(store, id) != null && !ids.contains(id)) ids.add(id);
            }
        } catch (RuntimeException e) {
            return Reply.fail("分类格式错误");
        }
        store.setUserSelect(uid, site(r), ids);
        return ok("result", 1);
    }

    // ---------------- home ----------------

    static JSONObject specialData(Store store, String id) {
        for (Object o : store.data("catalog").getJSONArray("specials")) {
            JSONObject s = (JSONObject) o;
            if (s.getString("specialId").equals(id)) return s;
        }
        return null;
    }

    static String recommendSpecial(Store store) {
        for (Object o : store.data("catalog").getJSONArray("specials")) {
            JSONObject s = (JSONObject) o;
            if (s.getIntValue("recommend") == 1) return s.getString("specialId");
        }
        return "";
    }

    /** S-SPL item: a special and its books. */
    static JSONObject specialItem(Store store, JSONObject s, Request r, boolean detail) {
        JSONObject o = obj();
        o.put("specialId", s.getIntValue("specialId"));
        o.put("specialName", s.getString("specialName"));
        o.put("valueDec", s.getString("valueDec"));
        o.put("siteId", Integer.parseInt(site(r)));
        o.put("classico", Store.CDN + "/special/" + s.getString("specialId") + ".png");
        o.put("childTittle", s.getString("childTittle"));
        o.put("childTittleColor", s.getString("childTittleColor"));
        JSONArray books = new JSONArray();
        for (JSONObject b : specialBooks(store, s)) {
            JSONObject gl = glBook(store, b, r, detail, detail);
            if (detail) gl.put("score", b.getString("score"));
            books.add(gl);
        }
        o.put("books", books);
        return o;
    }

    /** A special's books; a ranking special lists them most played first. */
    static List<JSONObject> specialBooks(Store store, JSONObject s) {
        List<JSONObject> list = new ArrayList<>();
        for (Object id : s.getJSONArray("books")) {
            JSONObject b = store.book((String) id);
            if (b != null) list.add(b);
        }
        if (s.getIntValue("ranking") == 1) list.sort(byPlays(store));
        return list;
    }

    static JSONObject classRow(Store store, JSONObject c, int count) {
        JSONObject o = obj();
        o.put("classId", c.getString("classId"));
        o.put("className", c.getString("className"));
        o.put("classimg", Store.CDN + "/class/" + c.getString("classId") + ".png");
        List<JSONObject> books = classBooks(store, c.getString("classId"));
        books.removeIf(b -> b.getBooleanValue("withdrawn"));
        books.sort(byPlays(store));
        JSONArray list = new JSONArray();
        for (int i = 0; i < Math.min(count, books.size()); i++) list.add(classBook(store, books.get(i)));
        o.put("classDetail", list);
        return o;
    }

    /** The class grid: for the standard home of sites 70/71 the music classes come first. */
    static JSONArray classList(Store store, Request r, boolean withMusic) {
        JSONArray list = new JSONArray();
        if (withMusic && ("70".equals(site(r)) || "71".equals(site(r)))) {
            for (Object o : store.data("catalog").getJSONObject("music").getJSONArray("classes")) {
                JSONObject m = (JSONObject) o;
                JSONObject c = obj();
                c.put("classId", m.getString("classId"));
                c.put("className", m.getString("className"));
                c.put("classsort", m.getString("classsort"));
                c.put("classimg", Store.CDN + "/class/" + m.getString("classId") + ".png");
                list.add(c);
            }
        }
        int sort = 1;
        for (Object o : store.data("catalog").getJSONArray("classes")) {
            JSONObject c = classRow(store, (JSONObject) o, 6);
            c.put("classsort", String.valueOf(sort++));
            list.add(c);
        }
        return list;
    }

    static JSONArray slides(Store store) {
        JSONArray list = new JSONArray();
        int sort = 1;
        for (Object o : store.data("home").getJSONArray("slides")) {
            JSONObject s = (JSONObject) o;
            JSONObject slide = obj();
            slide.put("slideid", s.getString("slideid"));
            slide.put("imageUrl", Store.CDN + "/slide/" + s.getString("slideid") + ".png");
            slide.put("slidesort", String.valueOf(sort++));
            slide.put("slideUri", s.getString("slideUri"));
            slide.put("slidbackcolor", s.getString("slidbackcolor"));
            list.add(slide);
        }
        return list;
    }

    static JSONArray ranking(Store store, Request r) {
        JSONArray list = new JSONArray();
        int sort = 1;
        for (Object o : store.data("catalog").getJSONArray("specials")) {
            JSONObject s = (JSONObject) o;
            if (s.getIntValue("ranking") != 1) continue;
            JSONObject item = specialItem(store, s, r, false);
            JSONArray books = new JSONArray();
            for (JSONObject b : specialBooks(store, s)) {
                JSONObject gl = glBook(store, b, r, false, true);
                gl.remove("summary");
                books.add(gl);
            }
            item.put("books", books);
            item.put("parentId", 0);
            item.put("sort", sort++);
            list.add(item);
        }
        return list;
    }

    static JSONArray sections(Store store, Request r) {
        JSONObject all = store.data("home").getJSONObject("sections");
        JSONArray chosen = all.getJSONArray(site(r));
        return chosen != null ? chosen : all.getJSONArray("70");
    }

    static JSONObject section(Store store, JSONArray s, Request r) {
        JSONObject o = obj();
        String kind = s.getString(0);
        if ("special".equals(kind)) {
            JSONObject special = specialData(store, s.getString(1));
            if (special == null) return null;
            o.put("type", 1);
            o.put("mode", specialItem(store, special, r, false));
        } else if ("class".equals(kind)) {
            for (Object c : store.data("catalog").getJSONArray("classes")) {
                if (((JSONObject) c).getString("classId").equals(s.getString(1))) {
                    o.put("type", 2);
                    o.put("mode", classRow(store, (JSONObject) c, 6));
                }
            }
            if (o.isEmpty()) return null;
        } else {
            JSONObject mode = obj();
            mode.put("keyword", s.getString(1));
            mode.put("stype", s.getIntValue(2));
            JSONArray books = new JSONArray();
            List<JSONObject> found = find(store, s.getString(1), s.getString(2));
            found.removeIf(b -> b.getBooleanValue("withdrawn"));
            // A keyword row lists three books on the home page; a keyword with fewer is not served.
            if (found.size() < 3) return null;
            for (int i = 0; i < Math.min(4, found.size()); i++) books.add(glBook(store, found.get(i), r, true, false));
            mode.put("books", books);
            o.put("type", 3);
            o.put("mode", mode);
        }
        return o;
    }

    static Reply newHome(Store store, Request r) {
        JSONArray sections = sections(store, r);
        int page = page(r);
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * HOME_PAGE; i < Math.min(sections.size(), page * HOME_PAGE); i++) {
            JSONObject s = section(store, sections.getJSONArray(i), r);
            if (s != null) data.add(s);
        }
        JSONObject o = obj();
        o.put("code", 1);
        o.put("totalPage", (sections.size() + HOME_PAGE - 1) / HOME_PAGE);
        if (page == 1) {
            JSONObject catalog = store.data("catalog");
            o.put("fixed", catalog.getIntValue("fixed"));
            o.put("select", catalog.getIntValue("select"));
            o.put("classList", classList(store, r, true));
            o.put("slide", slides(store));
            o.put("ranking", ranking(store, r));
        }
        o.put("data", data);
        return json(o);
    }

    static Reply home(Store store, Request r) {
        JSONObject catalog = store.data("catalog");
        JSONObject o = obj();
        o.put("code", 1);
        o.put("fixed", catalog.getIntValue("fixed"));
        o.put("select", catalog.getIntValue("select"));
        o.put("classList", classList(store, r, false));
        o.put("slide", slides(store));
        o.put("ranking", ranking(store, r));
        return json(o);
    }

    static Reply launchAd(Store store) {
        JSONObject ad = store.data("home").getJSONObject("launchAd");
        JSONObject d = obj();
        d.put("img", ad.getString("img"));
        d.put("scheme", ad.getString("scheme"));
        return ok("data", d);
    }

    static Reply homeAd(Store store) {
        JSONObject ad = store.data("home").getJSONObject("homeAd");
        JSONObject d = obj();
        d.put("isshow", "1");
        d.put("imgurl", Store.CDN + "/ad/home-" + ad.getString("advid") + ".png");
        d.put("isrepeat", ad.getString("isrepeat"));
        d.put("scheme", ad.getString("scheme"));
        d.put("advid", ad.getString("advid"));
        return ok("homeadv", d);
    }

    static String activityUrl(Request r) {
        return API + "getAty?aid=" + aid(r) + "&uid=" + uid(r);
    }

    static boolean activityOpen(Store store, String aid) {
        JSONObject a = store.data("home").getJSONObject("activity");
        long now = System.currentTimeMillis();
        return a.getJSONArray("aids").contains(aid)
                && now >= store.loadedAt() + a.getIntValue("fromDays") * DAY
                && now <= store.loadedAt() + a.getIntValue("toDays") * DAY;
    }

    /** The pops whose window holds now, in data order; the listening report only for a user. */
    static Reply pops(Store store, Request r) {
        JSONArray list = new JSONArray();
        long now = System.currentTimeMillis();
        JSONObject activity = store.data("home").getJSONObject("activity");
        for (Object o : store.data("home").getJSONArray("pops")) {
            JSONObject p = (JSONObject) o;
            long from = store.loadedAt() + p.getIntValue("fromDays") * DAY;
            long to = store.loadedAt() + p.getIntValue("toDays") * DAY;
            if (now < from || now > to) continue;
            int type = p.getIntValue("popupType");
            JSONObject pop = obj();
            pop.put("popId", p.getIntValue("popId"));
            pop.put("popupType", type);
            pop.put("startTime", format(from, "yyyy-MM-dd HH:mm:ss"));
            pop.put("endTime", format(to, "yyyy-MM-dd HH:mm:ss"));
            pop.put("repeat", p.getIntValue("repeat"));
            pop.put("dayMaxCount", p.getIntValue("dayMaxCount"));
            pop.put("intervalTime", p.getLongValue("intervalTime"));
            String scheme = p.getString("scheme");
            if ("activity".equals(scheme)) scheme = "xinyuscheme://open?openpage=web&weburl=" + enc(activityUrl(r));
            pop.put("scheme", scheme);
            JSONObject mode;
            if (type == 1) {
                if (!activityOpen(store, aid(r))) continue;
                mode = obj();
                mode.put("atyTitle", activity.getString("name"));
                mode.put("atyDesc", activity.getString("desc"));
                mode.put("atyTime", format(store.loadedAt() + activity.getIntValue("fromDays") * DAY, "MM月dd日") + " - "
                        + format(store.loadedAt() + activity.getIntValue("toDays") * DAY, "MM月dd日"));
            } else if (type == 2 || type == 3) {
                JSONObject special = specialData(store, p.getString("special"));
                if (special == null) continue;
                mode = specialItem(store, special, r, false);
            } else {
                if ("0".equals(uid(r))) continue;
                mode = listenReport(store, uid(r));
            }
            pop.put("mode", mode);
            list.add(pop);
        }
        return ok("data", list);
    }

    /** This week's listening (the last 7 days) and the user's place among listeners. */
    static JSONObject listenReport(Store store, String uid) {
        long now = System.currentTimeMillis();
        String from = format(now - 6 * DAY, "yyyy-MM-dd");
        String to = format(now, "yyyy-MM-dd");
        int mine = store.listenBetween(uid, from, to);
        int rank = 0;
        if (mine > 0) {
            rank = 1;
            for (String other : store.listening().keySet()) {
                if (!other.equals(uid) && store.listenBetween(other, from, to) > mine) rank++;
            }
        }
        JSONObject mode = obj();
        mode.put("remindTitle", "本周听书报告");
        mode.put("rank", rank);
        mode.put("rankDesc", "本周收听排名");
        mode.put("lisenTime", String.valueOf(mine / 60));
        mode.put("lisenTimeDesc", "本周收听时长");
        mode.put("lisenTimeToPage", "查看完整排行榜");
        return mode;
    }

    static Reply activityPage(Store store, Request r) {
        JSONObject a = store.data("home").getJSONObject("activity");
        long from = store.loadedAt() + a.getIntValue("fromDays") * DAY;
        long to = store.loadedAt() + a.getIntValue("toDays") * DAY;
        String body;
        if (!activityOpen(store, aid(r))) {
            body = "<p>本馆暂无进行中的活动。</p>";
        } else {
            int minutes = store.listenBetween(uid(r), format(from, "yyyy-MM-dd"), format(to, "yyyy-MM-dd")) / 60;
            body = "<p>" + a.getString("desc") + "</p><p>活动时间：" + format(from, "yyyy-MM-dd") + " 至 " + format(to, "yyyy-MM-dd")
                    + "</p><p>" + ("0".equals(uid(r)) ? "登录后参加活动。" : "你已收听 " + minutes + " 分钟，目标 "
                    + a.getIntValue("seconds") / 60 + " 分钟。") + "</p>";
        }
        return Reply.html(Routes.page(a.getString("name"), body));
    }

    static Reply liveInfo(Store store, Request r) {
        String webcast = store.data("home").getJSONObject("live").getString(site(r));
        return ok("hasLive", webcast == null ? 0 : 1, "webcast_id", webcast == null ? "" : webcast);
    }

    // ---------------- specials ----------------

    static Reply specials(Store store, Request r) {
        JSONArray list = new JSONArray();
        for (Object o : store.data("catalog").getJSONArray("specials")) list.add(specialItem(store, (JSONObject) o, r, false));
        return ok("data", list);
    }

    static Reply specialDetail(Store store, Request r, String specialId) {
        JSONObject s = specialData(store, specialId);
        if (s == null) return Reply.fail("专题不存在");
        return ok("data", specialItem(store, s, r, true));
    }

    // ---------------- search ----------------

    /**
     * Books whose name (stype 1), author (2), reader (3) or any of them (other stype) holds the
     * keyword, best match first: name before author before reader, then the most played.
     */
    static List<JSONObject> find(Store store, String keyword, String stype) {
        String k = keyword.trim().toLowerCase();
        List<JSONObject> list = new ArrayList<>();
        if (k.isEmpty()) return list;
        for (JSONObject b : store.books()) if (score(b, k, stype) > 0) list.add(b);
        list.sort(Comparator.<JSONObject>comparingInt(b -> -score(b, k, stype)).thenComparing(byPlays(store)));
        return list;
    }

    private static int score(JSONObject b, String k, String stype) {
        boolean name = b.getString("bookname").toLowerCase().contains(k);
        boolean author = b.getString("author").toLowerCase().contains(k);
        boolean anchor = b.getString("aothor").toLowerCase().contains(k);
        switch (stype) {
            case "1": return name ? 1 : 0;
            case "2": return author ? 1 : 0;
            case "3": return anchor ? 1 : 0;
            default: return (name ? 4 : 0) + (author ? 2 : 0) + (anchor ? 1 : 0);
        }
    }

    static Reply search(Store store, Request r) {
        List<JSONObject> books = find(store, r.get("keyword"), r.get("stype"));
        sort(store, books, r.getInt("sorttype", 0));
        return bookPage(store, books, r);
    }

    static Reply cueWords(Store store, Request r) {
        String k = r.get("word").trim().toLowerCase();
        LinkedHashSet<String> words = new LinkedHashSet<>();
        if (!k.isEmpty()) {
            for (String key : new String[]{"bookname", "author", "aothor"}) {
                for (JSONObject b : store.books()) {
                    if (b.getString(key).toLowerCase().contains(k)) words.add(b.getString(key));
                }
            }
        }
        JSONArray list = new JSONArray();
        for (String w : words) {
            if (list.size() == 10) break;
            JSONObject o = obj();
            o.put("cueWords", w);
            list.add(o);
        }
        return ok("data", list);
    }

    static Reply hotWords(Store store, Request r) {
        JSONObject all = store.data("home").getJSONObject("hotWords");
        JSONArray words = all.getJSONArray(site(r));
        if (words == null) words = all.getJSONArray("70");
        JSONArray list = new JSONArray();
        for (Object w : words) {
            JSONObject o = obj();
            o.put("sugWords", w);
            list.add(o);
        }
        return ok("data", list);
    }

    // ---------------- ranks ----------------

    /** A rank's books: the recommendable books ordered by plays, likes or date. */
    static List<JSONObject> rankBooks(Store store, JSONObject rank) {
        List<JSONObject> list = live(store);
        String by = rank.getString("by");
        list.sort("up".equals(by) ? byLikes(store) : "date".equals(by) ? BY_DATE : byPlays(store));
        return list;
    }

    static Reply siteRank(Store store, Request r) {
        JSONArray ranks = store.data("catalog").getJSONArray("ranks");
        if ("list".equals(r.get("action"))) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < ranks.size(); i++) {
                JSONObject rank = ranks.getJSONObject(i);
                JSONObject o = obj();
                o.put("rankName", rank.getString("rankName"));
                o.put("rankSort", String.valueOf(i + 1));
                o.put("siteId", site(r));
                o.put("siteRankId", rank.getString("siteRankId"));
                list.add(o);
            }
            return ok("rankList", list);
        }
        for (int i = 0; i < ranks.size(); i++) {
            JSONObject rank = ranks.getJSONObject(i);
            if (!rank.getString("siteRankId").equals(r.get("rankid"))) continue;
            List<JSONObject> books = rankBooks(store, rank);
            int page = page(r);
            JSONArray list = new JSONArray();
            for (int j = (page - 1) * PAGE; j < Math.min(books.size(), page * PAGE); j++) {
                JSONObject gl = glBook(store, books.get(j), r, true, false);
                gl.remove("playCount");
                list.add(gl);
            }
            return ok("curpage", page, "totalpage", (books.size() + PAGE - 1) / PAGE, "bookList", list);
        }
        return Reply.fail("榜单不存在");
    }

    // ---------------- the music service (tempAPI on :36500) ----------------

    /** action=class (music classes of a site), classDetail (its tracks), audio (a track's URL). */
    static Reply tempApi(Store store, Request r) {
        JSONObject music = store.data("catalog").getJSONObject("music");
        switch (r.get("action")) {
            case "class": {
                JSONArray list = new JSONArray();
                String site = r.get("siteId");
                if ("70".equals(site) || "71".equals(site)) {
                    for (Object o : music.getJSONArray("classes")) {
                        JSONObject m = (JSONObject) o;
                        JSONObject c = obj();
                        c.put("classId", m.getString("classId"));
                        c.put("className", m.getString("className"));
                        c.put("classsort", m.getString("classsort"));
                        c.put("img", Store.CDN + "/class/" + m.getString("classId") + ".png");
                        list.add(c);
                    }
                }
                return ok("data", list);
            }
            case "classDetail": {
                JSONArray list = new JSONArray();
                for (JSONObject t : store.musicTracks()) {
                    if (!t.getString("classId").equals(r.get("classId"))) continue;
                    JSONObject o = obj();
                    o.put("bookId", t.getString("bookId"));
                    o.put("bookName", t.getString("bookName"));
                    o.put("anchorName", t.getString("anchorName"));
                    o.put("authorName", t.getString("authorName"));
                    o.put("summary", t.getString("summary"));
                    o.put("img", "https://cdn.bookcover.example/music/" + t.getString("bookId") + ".png");
                    o.put("times", t.getIntValue("times"));
                    o.put("cid", t.getString("bookId") + "01");
                    o.put("playCount", t.getIntValue("playCount"));
                    list.add(o);
                }
                return ok("data", list);
            }
            case "audio": {
                JSONObject t = store.musicTrack(r.get("bookId"));
                if (t == null) return Reply.fail("没有这首曲子");
                return ok("data", Media.musicUrl(t.getString("bookId")));
            }
            default:
                return Reply.fail("unknown action");
        }
    }

    /** An article of the recommend tab, by detailId, or null. */
    static JSONObject article(Store store, String detailId) {
        for (Object o : store.data("catalog").getJSONArray("flex")) {
            JSONObject f = (JSONObject) o;
            if (!f.containsKey("articles")) continue;
            for (Object a : f.getJSONArray("articles")) {
                if (((JSONObject) a).getString("detailId").equals(detailId)) return (JSONObject) a;
            }
        }
        return null;
    }
}
