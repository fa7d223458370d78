/*
 * Stand-in for the app server's database: the data set (stubs/server/data, on the class path as
 * stubdata/<file>.json) and, in memory, what users do through the content API (history, chapter
 * states, listening time, book likes, chosen classes, play counts). reset() reloads the data and
 * forgets all of it, the account and social state included.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {
    public static final String COVER_HOST = "https://cdn.covers.example";
    public static final String CDN = "https://cdn.example";

    private final Map<String, JSONObject> files = new HashMap<>();
    private final Map<String, JSONObject> books = new LinkedHashMap<>();
    private final Map<String, JSONObject> tracks = new LinkedHashMap<>();
    private long loadedAt;

    // what users did: keys are uids (history, likes, listening, choices) or the player's temp id
    private final Map<String, LinkedHashMap<String, JSONObject>> history = new HashMap<>();
    private final Map<String, Integer> chapterStates = new HashMap<>();
    private final Map<String, Map<String, Integer>> listening = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Integer> plays = new HashMap<>();
    private final Map<String, List<String>> selects = new HashMap<>();
    private final Set<String> activityDone = new HashSet<>();

    public Store() {
        load();
    }

    /** The data set as it ships; every user's doings forgotten (here, in AccountApi and in SocialApi). */
    public void reset() {
        synchronized (this) {
            files.clear();
            history.clear();
            chapterStates.clear();
            listening.clear();
            likes.clear();
            plays.clear();
            selects.clear();
            activityDone.clear();
            load();
        }
        AccountApi.reset();
        SocialApi.reset();
    }

    /** When the data was loaded; date windows (pops, the activity) count from here. */
    public synchronized long loadedAt() {
        return loadedAt;
    }

    /** The raw JSON of stubdata/<file>.json, or null when there is no such file. */
    public synchronized JSONObject data(String file) {
        JSONObject o = files.get(file);
        if (o == null && !files.containsKey(file)) {
            o = read(file);
            files.put(file, o);
        }
        return o;
    }

    private static JSONObject read(String file) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("stubdata/" + file + ".json")) {
            if (in == null) return null;
            return JSON.parseObject(new String(StubServer.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException("data file " + file, e);
        }
    }

    private void load() {
        loadedAt = System.currentTimeMillis();
        books.clear();
        tracks.clear();
        Map<String, Integer> labelIds = new HashMap<>();
        for (Object o : data("books").getJSONArray("books")) {
            JSONObject raw = (JSONObject) o;
            JSONObject b = new JSONObject(true);
            String id = raw.getString("bookid");
            b.put("bookid", id);
            b.put("bookname", raw.getString("bookname"));
            b.put("author", raw.getString("author"));
            b.put("aothor", raw.getString("aothor"));
            b.put("summary", raw.getString("summary"));
            b.put("Imageurl", COVER_HOST + "/cover/" + id + ".png");
            b.put("date", raw.getString("date"));
            b.put("score", raw.getString("score"));
            if (raw.getIntValue("fine") == 1) b.put("isfine", CDN + "/badge/fine.png");
            b.put("classes", raw.getJSONArray("classes"));
            JSONArray labels = new JSONArray();
            JSONArray names = raw.getJSONArray("labels");
            for (int i = 0; i < names.size(); i++) {
                String name = names.getString(i);
                labelIds.putIfAbsent(name, 901 + labelIds.size());
                JSONObject label = new JSONObject(true);
                label.put("labelId", labelIds.get(name));
                label.put("labelName", name);
                label.put("relationSort", i + 1);
                labels.add(label);
            }
            b.put("labels", labels);
            JSONArray chapters = new JSONArray();
            int total = 0;
            JSONArray rawChapters = raw.getJSONArray("chapters");
            for (int i = 0; i < rawChapters.size(); i++) {
                JSONArray c = rawChapters.getJSONArray(i);
                JSONObject chapter = new JSONObject(true);
                chapter.put("cid", id + String.format("%02d", i + 1));
                chapter.put("title", c.getString(0));
                chapter.put("sort", i + 1);
                chapter.put("times", c.getString(1));
                chapter.put("size", String.valueOf(Media.chapterSize()));
                total += c.getIntValue(1);
                chapters.add(chapter);
            }
            b.put("chapterlist", chapters);
            b.put("chaptercount", String.valueOf(chapters.size()));
            b.put("times", String.valueOf(total));
            b.put("openChapterCount", raw.containsKey("open") ? raw.getIntValue("open") : -1);
            b.put("openLevel", raw.containsKey("level") ? raw.getString("level") : "1");
            b.put("withdrawn", raw.getIntValue("withdrawn") == 1);
            b.put("ebook", raw.getIntValue("ebook"));
            b.put("relationBookId", raw.containsKey("relationBookId") ? raw.getString("relationBookId") : "0");
            if (raw.getIntValue("opac") == 1) b.put("opacurl", "https://www.audiobook.example/opac/detail?bookid=" + id);
            b.put("lines", raw.containsKey("lines") ? raw.getJSONArray("lines") : new JSONArray());
            b.put("play", raw.getIntValue("play"));
            b.put("up", raw.getIntValue("up"));
            books.put(id, b);
        }
        for (Object o : data("catalog").getJSONObject("music").getJSONArray("tracks")) {
            JSONObject t = (JSONObject) o;
            tracks.put(t.getString("bookId"), t);
        }
    }

    // ---------------- the catalogue ----------------

    /**
     * A book by id, or null. Keys: bookid, bookname, author, aothor (the reader), summary, Imageurl,
     * date, score, isfine (badge image, only on some), classes [classId], labels [{labelId,
     * labelName, relationSort}], chapterlist [{cid, title, sort, times, size}], chaptercount,
     * times, openChapterCount (-1 = all open), openLevel, withdrawn, ebook (1 = an ebook, no
     * chapters), relationBookId, opacurl (only on some), lines (caption text), play and up (the
     * shipped counts; see playCount/upCount for the live ones). Don't change it.
     */
    public synchronized JSONObject book(String bookid) {
        return bookid == null ? null : books.get(bookid);
    }

    /** The audio books, in data order (ebooks left out; the withdrawn book included). */
    public synchronized List<JSONObject> books() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : books.values()) if (b.getIntValue("ebook") != 1) list.add(b);
        return list;
    }

    /** A chapter of a book ({cid, title, sort, times, size}), or null. */
    public synchronized JSONObject chapter(String bookid, String cid) {
        JSONObject b = book(bookid);
        if (b == null || cid == null) return null;
        for (Object o : b.getJSONArray("chapterlist")) {
            JSONObject c = (JSONObject) o;
            if (cid.equals(c.getString("cid"))) return c;
        }
        return null;
    }

    /** A music track (catalog.json music.tracks), or null. */
    public synchronized JSONObject musicTrack(String id) {
        return id == null ? null : tracks.get(id);
    }

    public synchronized List<JSONObject> musicTracks() {
        return new ArrayList<>(tracks.values());
    }

    // ---------------- plays and likes ----------------

    public synchronized int playCount(String bookid) {
        JSONObject b = book(bookid);
        if (b == null) return 0;
        return b.getIntValue("play") + plays.getOrDefault(bookid, 0);
    }

    public synchronized void addPlay(String bookid) {
        plays.merge(bookid, 1, Integer::sum);
    }

    public synchronized int upCount(String bookid) {
        JSONObject b = book(bookid);
        if (b == null) return 0;
        return b.getIntValue("up") + likes.getOrDefault(bookid, Collections.emptySet()).size();
    }

    public synchronized boolean hasUp(String uid, String bookid) {
        return likes.getOrDefault(bookid, Collections.emptySet()).contains(uid);
    }

    public synchronized void setUp(String uid, String bookid, boolean up) {
        Set<String> set = likes.computeIfAbsent(bookid, k -> new HashSet<>());
        if (up) set.add(uid);
        else set.remove(uid);
    }

    // ---------------- history and chapter states ----------------

    /** Records where a user is in a book (newest first in history(uid)). */
    public synchronized void addHistory(String uid, String bookid, String cid, int seconds) {
        LinkedHashMap<String, JSONObject> his = history.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        his.remove(bookid);
        JSONObject e = new JSONObject(true);
        e.put("bookid", bookid);
        e.put("cid", cid);
        e.put("position", seconds);
        e.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        his.put(bookid, e);
    }

    /** A user's history, newest first: [{bookid, cid, position (s), time}]. */
    public synchronized List<JSONObject> history(String uid) {
        List<JSONObject> list = new ArrayList<>(history.getOrDefault(uid, new LinkedHashMap<>()).values());
        Collections.reverse(list);
        return list;
    }

    public synchronized void saveChapterState(String user, String bookid, String cid, int progress) {
        chapterStates.put(user + "/" + bookid + "/" + cid, progress);
    }

    /** The progress last saved for a chapter (the app sends percent / 10), or -1. */
    public synchronized int chapterState(String user, String bookid, String cid) {
        return chapterStates.getOrDefault(user + "/" + bookid + "/" + cid, -1);
    }

    // ---------------- listening time ----------------

    /** Adds listening seconds to a user's day ("yyyy-MM-dd"); returns the user's new total. */
    public synchronized int addListen(String uid, String date, int seconds) {
        listening.computeIfAbsent(uid, k -> new HashMap<>()).merge(date, seconds, Integer::sum);
        return listenTotal(uid);
    }

    public synchronized int listenSeconds(String uid, String date) {
        return listening.getOrDefault(uid, Collections.emptyMap()).getOrDefault(date, 0);
    }

    public synchronized int listenTotal(String uid) {
        int total = 0;
        for (int s : listening.getOrDefault(uid, Collections.emptyMap()).values()) total += s;
        return total;
    }

    /** Seconds a user listened on days from..to ("yyyy-MM-dd", both included). */
    public synchronized int listenBetween(String uid, String from, String to) {
        int total = 0;
        for (Map.Entry<String, Integer> e : listening.getOrDefault(uid, Collections.emptyMap()).entrySet()) {
            if (e.getKey().compareTo(from) >= 0 && e.getKey().compareTo(to) <= 0) total += e.getValue();
        }
        return total;
    }

    /** Every user who listened through the API: uid -> (day -> seconds). A copy. */
    public synchronized Map<String, Map<String, Integer>> listening() {
        Map<String, Map<String, Integer>> copy = new HashMap<>();
        for (Map.Entry<String, Map<String, Integer>> e : listening.entrySet()) copy.put(e.getKey(), new HashMap<>(e.getValue()));
        return copy;
    }

    /** True the first time a user completes the listening activity. */
    synchronized boolean markActivityDone(String uid) {
        return activityDone.add(uid);
    }

    // ---------------- chosen classes ----------------

    public synchronized List<String> userSelect(String uid, String siteId) {
        return new ArrayList<>(selects.getOrDefault(uid + "/" + siteId, Collections.emptyList()));
    }

    public synchronized void setUserSelect(String uid, String siteId, List<String> classIds) {
        selects.put(uid + "/" + siteId, new ArrayList<>(classIds));
    }
}
