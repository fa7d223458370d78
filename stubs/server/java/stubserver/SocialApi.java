// Stand-in server: book comments and replies, likes, a user's own comments and replies, IP location, short videos with their comments, replies and likes.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.AccountApi.User;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public final class SocialApi {
    private static final int PAGE = 10;
    private static final int VIDEO_PAGE = 6;
    private static final int APPROVED = 1;

    private SocialApi() {
    }

    /** A comment on a book (target = book id) or on a video (target = video id). */
    private static final class Comment {
        int id, target, stars, anonymous, state = APPROVED;
        String uid, content, ip, time;
        final Set<String> ups = new LinkedHashSet<>();
    }

    /** A reply under a comment: to the comment itself (toType 0) or to another reply (toType 1, toReplyId). */
    private static final class Answer {
        int id, commentId, toType, toReplyId, state = APPROVED;
        String uid, toUid, content, ip, time;
        final Set<String> ups = new LinkedHashSet<>();
    }

    private static final class Video {
        JSONObject data;
        final Set<String> ups = new LinkedHashSet<>();
    }

    /** Book or video comments with their replies. */
    private static final class Board {
        final Map<Integer, Comment> comments = new LinkedHashMap<>();
        final Map<Integer, Answer> replies = new LinkedHashMap<>();
    }

    private static volatile boolean stale = true;
    private static final Board books = new Board();
    private static final Board clips = new Board();
    private static final Map<Integer, Video> videos = new LinkedHashMap<>();
    private static int nextId;

    /** Forgets what users did: the next request reloads the seeded comments and videos. */
    static void reset() {
        stale = true;
    }

    private static void ensure(Store store) {
        AccountApi.ensure(store);
        if (!stale) return;
        books.comments.clear();
        books.replies.clear();
        clips.comments.clear();
        clips.replies.clear();
        videos.clear();
        nextId = 0;
        JSONObject commentData = store.data("comments");
        JSONObject videoData = store.data("videos");
        seed(books, commentData, "bookid");
        seed(clips, videoData, "videoId");
        for (Object o : videoData.getJSONArray("videos")) {
            Video v = new Video();
            v.data = (JSONObject) o;
            videos.put(v.data.getIntValue("videoId"), v);
        }
        nextId++;
        stale = false;
    }

    private static void seed(Board board, JSONObject data, String targetKey) {
        for (Object o : data.getJSONArray("comments")) {
            JSONObject j = (JSONObject) o;
            Comment c = new Comment();
            c.id = j.getIntValue("id");
            c.target = j.getIntValue(targetKey);
            c.uid = j.getString("uid");
            c.content = j.getString("content");
            c.stars = j.getIntValue("stars");
            c.anonymous = j.getIntValue("anonymous");
            c.ip = j.getString("ipLocation");
            c.time = j.getString("createTime");
            addAll(c.ups, j.getJSONArray("ups"));
            board.comments.put(c.id, c);
            nextId = Math.max(nextId, c.id);
        }
        for (Object o : data.getJSONArray("replies")) {
            JSONObject j = (JSONObject) o;
            Answer a = new Answer();
            a.id = j.getIntValue("id");
            a.commentId = j.getIntValue("commentId");
            a.uid = j.getString("uid");
            a.content = j.getString("content");
            a.toType = j.getIntValue("toReplyType");
            a.toReplyId = a.toType == 1 ? j.getIntValue("toReplyId") : 0;
            Answer to = board.replies.get(a.toReplyId);
            a.toUid = a.toType == 1 && to != null ? to.uid : board.comments.get(a.commentId).uid;
            a.ip = j.getString("ipLocation");
            a.time = j.getString("createTime");
            addAll(a.ups, j.getJSONArray("ups"));
            board.replies.put(a.id, a);
            nextId = Math.max(nextId, a.id);
        }
    }

    private static void addAll(Set<String> set, JSONArray array) {
        if (array != null) for (Object o : array) set.add(String.valueOf(o));
    }

    // ------------------------------------------------------------------ for the other stand-ins

    /** Approved comments on a book (the commentCount of book lists). */
    static int commentCount(Store store, String bookid) {
        synchronized (AccountApi.LOCK) {
            ensure(store);
            int n = 0;
            for (Comment c : books.comments.values()) if (String.valueOf(c.target).equals(bookid) && c.state == APPROVED) n++;
            return n;
        }
    }

    /** {videoId, videoName, videoImg, videoUrl} of a video, or null. */
    static JSONObject videoInfo(Store store, int videoId) {
        synchronized (AccountApi.LOCK) {
            ensure(store);
            return videoInfo(videoId);
        }
    }

    private static JSONObject videoInfo(int videoId) {
        Video v = videos.get(videoId);
        if (v == null) return null;
        JSONObject o = new JSONObject(true);
        o.put("videoId", videoId);
        o.put("videoName", v.data.getString("videoName"));
        o.put("videoImg", videoImg(videoId));
        o.put("videoUrl", Media.videoUrl(String.valueOf(videoId)));
        return o;
    }

    // ------------------------------------------------------------------ api.library-app.example/api/<name>

    static Reply handle(Store store, String name, Request r) {
        synchronized (AccountApi.LOCK) {
            ensure(store);
            switch (name) {
                case "getCommentByBookId":
                    return bookComments(store, r);
                case "createComment":
                    return createComment(store, r);
                case "zanComment":
                    return likeComment(books, r);
                case "getDeleteComment":
                    return deleteComment(books, r);
                case "getCommentReply":
                    return replies(books, r, false);
                case "createCommentReply":
                    return createReply(books, r);
                case "zanCommentReply":
                    return likeReply(books, r);
                case "deleteReply":
                    return deleteReply(books, r);
                case "getUserCommentAndReply":
                    return userCommentsAndReplies(store, books, r, false);
                case "getUserReplyCount":
                    return replyCount(r);
                case "getIpLocation":
                    return Reply.ok("location", AccountApi.ipLocation());
                case "getVideoList":
                    return videoList(r);
                case "getVideoDetail":
                    return videoDetail(store, r);
                case "getVideoCommentByVideoId":
                    return videoComments(r);
                case "getVideoCommentReply":
                    return replies(clips, r, true);
                case "createVideoComment":
                    return createVideoComment(r);
                case "createVideoCommentReply":
                    return createReply(clips, r);
                case "zanVideo":
                    return likeVideo(r);
                case "zanVideoComment":
                    return likeComment(clips, r);
                case "zanVideoCommentReply":
                    return likeReply(clips, r);
                case "deleteVideoComment":
                    return deleteComment(clips, r);
                case "deleteVideoReply":
                    return deleteReply(clips, r);
                case "getUserVideoCommentAndReply":
                    return userCommentsAndReplies(store, clips, r, true);
                default:
                    return null;
            }
        }
    }

    /** No fixed URLs on other hosts belong here. */
    static Reply handleFixed(Store store, Request r) {
        return null;
    }

    // ------------------------------------------------------------------ book comments

    private static Reply bookComments(Store store, Request r) {
        String bookid = r.get("bookid").trim();
        if (store.book(bookid) == null) return Reply.fail("书籍不存在");
        String viewer = r.get("uid").trim();
        List<Comment> list = visibleComments(books, r.getInt("bookid", 0), viewer);
        int page = Math.max(1, r.getInt("page", 1));
        JSONArray data = new JSONArray();
        for (Comment c : page(list, page, PAGE)) data.add(commentJson(books, c, viewer, false));
        JSONObject up = new JSONObject(true);
        up.put("upCount", store.upCount(bookid));
        up.put("userHasUp", store.hasUp(viewer, bookid));
        JSONObject o = new JSONObject(true);
        o.put("code", 1);
        o.put("curpage", page);
        o.put("totalPage", pages(list.size(), PAGE));
        o.put("totalCount", list.size());
        o.put("bookUp", up);
        o.put("data", data);
        return Reply.json(o);
    }

    private static Reply createComment(Store store, Request r) {
        User u = AccountApi.user(r.get("uid"));
        if (u == null) return Reply.fail("请先登录");
        JSONObject book = store.book(r.get("bookid").trim());
        if (book == null) return Reply.fail("书籍不存在");
        String content = r.get("content").trim();
        if (content.isEmpty()) return Reply.fail("评论内容不能为空");
        if (AccountApi.blockedText(content)) return Reply.fail("评论内容包含违规信息，请修改后再发布");
        int stars = r.getInt("stars", 0);
        if (stars < 1 || stars > 5) return Reply.fail("请给这本书打分");
        Comment c = new Comment();
        c.id = nextId++;
        c.target = r.getInt("bookid", 0);
        c.uid = u.uid;
        c.content = content;
        c.stars = stars;
        c.anonymous = r.getInt("anonymous", 0) == 1 ? 1 : 0;
        c.ip = location(r);
        c.time = time();
        books.comments.put(c.id, c);
        return Reply.ok("msg", "评论成功", "commentId", c.id);
    }

    // ------------------------------------------------------------------ shared by books and videos

    private static List<Comment> visibleComments(Board board, int target, String viewer) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : board.comments.values()) {
            if (c.target == target && (c.state == APPROVED || c.uid.equals(viewer))) list.add(c);
        }
        list.sort(Comparator.comparing((Comment c) -> c.time).thenComparingInt(c -> c.id).reversed());
        return list;
    }

    private static List<Answer> visibleReplies(Board board, int commentId, String viewer) {
        List<Answer> list = new ArrayList<>();
        for (Answer a : board.replies.values()) {
            if (a.commentId == commentId && (a.state == APPROVED || a.uid.equals(viewer))) list.add(a);
        }
        list.sort(Comparator.comparing((Answer a) -> a.time).thenComparingInt(a -> a.id));
        return list;
    }

    private static JSONObject commentJson(Board board, Comment c, String viewer, boolean video) {
        JSONObject o = new JSONObject(true);
        o.put(video ? "videoCommentId" : "commentId", c.id);
        o.put(video ? "videoId" : "bookId", c.target);
        o.put("perUserId", Integer.parseInt(c.uid));
        o.put("commentDesc", c.content);
        o.put("commentState", c.state);
        o.put("createTime", c.time);
        o.put("upCount", c.ups.size());
        o.put("anonymous", c.anonymous);
        User author = AccountApi.user(c.uid);
        if (c.anonymous == 1) {
            o.put("userName", "匿名用户");
        } else {
            o.put("userName", author == null ? "已注销用户" : AccountApi.displayName(author));
            if (author != null && !AccountApi.isEmpty(author.headImg)) o.put("headImg", author.headImg);
        }
        if (!video) o.put("starCount", c.stars);
        o.put("userHasUp", c.ups.contains(viewer));
        o.put("replyCount", visibleReplies(board, c.id, viewer).size());
        if (!AccountApi.isEmpty(c.ip)) o.put("ipLocation", c.ip);
        if (author != null && c.anonymous != 1) o.put("userLevelInfo", AccountApi.levelInfo(author));
        return o;
    }

    private static JSONObject userJson(String uid, boolean anonymous) {
        JSONObject o = new JSONObject(true);
        User u = AccountApi.user(uid);
        if (anonymous) {
            o.put("trueName", "匿名用户");
        } else {
            o.put("trueName", u == null ? "已注销用户" : AccountApi.displayName(u));
            if (u != null && !AccountApi.isEmpty(u.headImg)) o.put("headImg", u.headImg);
        }
        o.put("perUserId", Integer.parseInt(uid));
        return o;
    }

    private static JSONObject replyJson(Board board, Answer a, String viewer, boolean video) {
        Comment parent = board.comments.get(a.commentId);
        Answer to = a.toType == 1 ? board.replies.get(a.toReplyId) : null;
        JSONObject o = new JSONObject(true);
        o.put("replyId", a.id);
        o.put(video ? "videoCommentId" : "commentId", a.commentId);
        o.put("content", a.content);
        o.put("createTime", a.time);
        if (!AccountApi.isEmpty(a.ip)) o.put("ipLocation", a.ip);
        o.put("perUserId", Integer.parseInt(a.uid));
        o.put("replyState", a.state);
        if (to != null) o.put("toContent", to.content);
        o.put("toPerUserId", Integer.parseInt(a.toUid));
        o.put("toReplyId", a.toReplyId);
        o.put("toReplyType", a.toType);
        o.put("upCount", a.ups.size());
        o.put("userHasUp", a.ups.contains(viewer));
        o.put("userInfo", userJson(a.uid, false));
        o.put("toUserInfo", userJson(a.toUid, a.toType == 0 && parent != null && parent.anonymous == 1));
        User author = AccountApi.user(a.uid);
        if (author != null) o.put("userLevelInfo", AccountApi.levelInfo(author));
        return o;
    }

    private static Reply replies(Board board, Request r, boolean video) {
        Comment c = board.comments.get(r.getInt("commentid", 0));
        if (c == null) return Reply.fail("评论不存在或已删除");
        String viewer = r.get("uid").trim();
        List<Answer> list = visibleReplies(board, c.id, viewer);
        int page = Math.max(1, r.getInt("page", 1));
        JSONArray data = new JSONArray();
        for (Answer a : page(list, page, PAGE)) data.add(replyJson(board, a, viewer, video));
        JSONObject o = new JSONObject(true);
        o.put("code", 1);
        o.put("curpage", page);
        o.put("totalPage", pages(list.size(), PAGE));
        o.put("totalCount", list.size());
        o.put("data", data);
        return Reply.json(o);
    }

    private static Reply createReply(Board board, Request r) {
        User u = AccountApi.user(r.get("uid"));
        if (u == null) return Reply.fail("请先登录");
        Comment c = board.comments.get(r.getInt("commentid", 0));
        if (c == null || c.state != APPROVED) return Reply.fail("评论不存在或已删除");
        String content = r.get("content").trim();
        if (content.isEmpty()) return Reply.fail("回复内容不能为空");
        if (AccountApi.blockedText(content)) return Reply.fail("回复内容包含违规信息，请修改后再发布");
        Answer a = new Answer();
        a.toType = r.getInt("toReplyType", 0) == 1 ? 1 : 0;
        if (a.toType == 1) {
            Answer to = board.replies.get(r.getInt("toReplyId", 0));
            if (to == null || to.commentId != c.id) return Reply.fail("回复的内容不存在或已删除");
            a.toReplyId = to.id;
            a.toUid = to.uid;
        } else {
            a.toUid = c.uid;
        }
        a.id = nextId++;
        a.commentId = c.id;
        a.uid = u.uid;
        a.content = content;
        a.ip = location(r);
        a.time = time();
        board.replies.put(a.id, a);
        return Reply.ok("msg", "回复成功", "replyId", a.id);
    }

    private static Reply likeComment(Board board, Request r) {
        User u = AccountApi.user(r.get("uid"));
        if (u == null) return Reply.fail("请先登录");
        Comment c = board.comments.get(r.getInt("commentid", 0));
        if (c == null) return Reply.fail("评论不存在或已删除");
        like(c.ups, u, r);
        return Reply.ok("upCount", c.ups.size());
    }

    private static Reply likeReply(Board board, Request r) {
        User u = AccountApi.user(r.get("uid"));
        if (u == null) return Reply.fail("请先登录");
        Answer a = board.replies.get(r.getInt("replyid", 0));
        if (a == null) return Reply.fail("回复不存在或已删除");
        like(a.ups, u, r);
        return Reply.ok("upCount", a.ups.size());
    }

    private static void like(Set<String> ups, User u, Request r) {
        if ("1".equals(r.get("isup").trim())) ups.add(u.uid);
        else ups.remove(u.uid);
    }

    private static Reply deleteComment(Board board, Request r) {
        User u = AccountApi.user(r.get("uid"));
        if (u == null) return Reply.fail("请先登录");
        Comment c = board.comments.get(r.getInt("commentid", 0));
        if (c == null) return Reply.fail("评论不存在或已删除");
        if (!c.uid.equals(u.uid)) return Reply.fail("只能删除自己的评论");
        board.comments.remove(c.id);
        board.replies.values().removeIf(a -> a.commentId == c.id);
        return Reply.ok("msg", "删除成功");
    }

    private static Reply deleteReply(Board board, Request r) {
        User u = AccountApi.user(r.get("uid"));
        if (u == null) return Reply.fail("请先登录");
        Answer a = board.replies.get(r.getInt("replyid", 0));
        if (a == null) return Reply.fail("回复不存在或已删除");
        if (!a.uid.equals(u.uid)) return Reply.fail("只能删除自己的回复");
        board.replies.remove(a.id);
        return Reply.ok("msg", "删除成功");
    }

    /** A user's own comments (sourceType 1) and replies (sourceType 2), newest first. */
    private static Reply userCommentsAndReplies(Store store, Board board, Request r, boolean video) {
        User u = AccountApi.user(r.get("uid"));
        if (u == null) return Reply.fail("请先登录");
        List<Object[]> items = new ArrayList<>();
        for (Comment c : board.comments.values()) if (c.uid.equals(u.uid)) items.add(new Object[]{c.time, c.id, c});
        for (Answer a : board.replies.values()) if (a.uid.equals(u.uid)) items.add(new Object[]{a.time, a.id, a});
        items.sort(Comparator.comparing((Object[] i) -> (String) i[0]).thenComparingInt(i -> (Integer) i[1]).reversed());
        JSONArray data = new JSONArray();
        for (Object[] item : page(items, Math.max(1, r.getInt("page", 1)), PAGE)) {
            JSONObject o = new JSONObject(true);
            Comment c;
            if (item[2] instanceof Comment) {
                c = (Comment) item[2];
                source(store, o, c.target, video);
                o.put("content", c.content);
                o.put("upCount", c.ups.size());
                o.put("sourceType", 1);
                o.put("sourceId", c.id);
                o.put("sourceState", c.state);
                o.put("commentUserInfo", userJson(u.uid, false));
            } else {
                Answer a = (Answer) item[2];
                c = board.comments.get(a.commentId);
                if (c != null) source(store, o, c.target, video);
                o.put("content", a.content);
                Answer to = a.toType == 1 ? board.replies.get(a.toReplyId) : null;
                String from = a.toType == 1 ? (to == null ? null : to.content) : (c == null ? null : c.content);
                if (from != null) o.put("fromContent", from);
                o.put("upCount", a.ups.size());
                o.put("sourceType", 2);
                o.put("sourceId", a.id);
                o.put("sourceState", a.state);
                o.put("commentUserInfo", userJson(u.uid, false));
                o.put("fromUserInfo", userJson(a.toUid, a.toType == 0 && c != null && c.anonymous == 1));
            }
            data.add(o);
        }
        return Reply.ok("data", data);
    }

    private static void source(Store store, JSONObject o, int target, boolean video) {
        if (video) {
            o.put("videoId", target);
            Video v = videos.get(target);
            if (v != null) {
                o.put("videoImg", videoImg(target));
                o.put("videoName", v.data.getString("videoName"));
            }
        } else {
            o.put("bookId", target);
            JSONObject book = store.book(String.valueOf(target));
            if (book != null) {
                o.put("bookImg", book.getString("Imageurl"));
                o.put("bookName", book.getString("bookname"));
            }
        }
    }

    /** Replies other users made to this user's comments and replies, on books and on videos. */
    private static Reply replyCount(Request r) {
        User u = AccountApi.user(r.get("uid"));
        if (u == null) return Reply.fail("请先登录");
        return Reply.ok("userReplyCount", received(books, u.uid), "userVideoReplyCount", received(clips, u.uid));
    }

    private static int received(Board board, String uid) {
        int n = 0;
        for (Answer a : board.replies.values()) if (uid.equals(a.toUid) && !uid.equals(a.uid)) n++;
        return n;
    }

    // ------------------------------------------------------------------ videos

    private static String videoImg(int id) {
        return Store.CDN + "/video/" + id + ".png";
    }

    private static JSONObject videoBean(Video v, String viewer) {
        JSONObject d = v.data;
        int id = d.getIntValue("videoId");
        JSONObject o = new JSONObject(true);
        o.put("videoId", id);
        o.put("videoName", d.getString("videoName"));
        o.put("videoImg", videoImg(id));
        o.put("videoImgV", Store.CDN + "/video/" + id + "v.png");
        o.put("surfacePath", videoImg(id));
        o.put("videoSize", d.getIntValue("videoSize"));
        o.put("videoDuration", d.getIntValue("videoDuration"));
        o.put("videoWith", d.getIntValue("videoWith"));
        o.put("videoHeight", d.getIntValue("videoHeight"));
        o.put("playCount", d.getIntValue("playCount"));
        o.put("upCount", d.getIntValue("upCount") + v.ups.size());
        int comments = 0;
        for (Comment c : clips.comments.values()) if (c.target == id && c.state == APPROVED) comments++;
        o.put("commentCount", comments);
        o.put("userHasUp", v.ups.contains(viewer) ? 1 : 0);
        String owner = d.getString("perUserId");
        User u = AccountApi.user(owner);
        if (owner != null) o.put("perUserId", Integer.parseInt(owner));
        if (u != null) {
            o.put("userName", AccountApi.displayName(u));
            if (!AccountApi.isEmpty(u.headImg)) o.put("userImg", u.headImg);
        }
        return o;
    }

    private static Reply videoList(Request r) {
        List<Video> list = new ArrayList<>(videos.values());
        list.sort(Comparator.comparingInt(v -> v.data.getIntValue("videoSort")));
        String viewer = r.get("uid").trim();
        JSONArray items = new JSONArray();
        for (Video v : page(list, Math.max(1, r.getInt("page", 1)), VIDEO_PAGE)) {
            JSONObject item = new JSONObject(true);
            item.put("videoUrl", Media.videoUrl(v.data.getString("videoId")));
            item.put("videoSort", v.data.getIntValue("videoSort"));
            item.put("videoBean", videoBean(v, viewer));
            items.add(item);
        }
        return Reply.ok("videoList", items);
    }

    private static Reply videoDetail(Store store, Request r) {
        Video v = videos.get(r.getInt("videoid", 0));
        if (v == null) return Reply.fail("视频不存在或已下架");
        JSONObject video = new JSONObject(true);
        video.put("videoUrl", Media.videoUrl(v.data.getString("videoId")));
        video.put("videoSort", v.data.getIntValue("videoSort"));
        JSONObject book = store.book(v.data.getString("bookid"));
        if (book != null) {
            video.put("sourceName", book.getString("bookname"));
            video.put("sourceScheme", "xinyuscheme://open?openpage=bookdetail&bookId=" + book.getString("bookid"));
            video.put("source", "book");
        }
        video.put("videoBean", videoBean(v, r.get("uid").trim()));
        return Reply.ok("video", video);
    }

    private static Reply videoComments(Request r) {
        Video v = videos.get(r.getInt("videoid", 0));
        if (v == null) return Reply.fail("视频不存在或已下架");
        String viewer = r.get("uid").trim();
        List<Comment> list = visibleComments(clips, v.data.getIntValue("videoId"), viewer);
        JSONArray data = new JSONArray();
        for (Comment c : page(list, Math.max(1, r.getInt("page", 1)), PAGE)) data.add(commentJson(clips, c, viewer, true));
        return Reply.ok("commentList", data);
    }

    private static Reply createVideoComment(Request r) {
        User u = AccountApi.user(r.get("uid"));
        if (u == null) return Reply.fail("请先登录");
        Video v = videos.get(r.getInt("videoid", 0));
        if (v == null) return Reply.fail("视频不存在或已下架");
        String content = r.get("content").trim();
        if (content.isEmpty()) return Reply.fail("评论内容不能为空");
        if (AccountApi.blockedText(content)) return Reply.fail("评论内容包含违规信息，请修改后再发布");
        Comment c = new Comment();
        c.id = nextId++;
        c.target = v.data.getIntValue("videoId");
        c.uid = u.uid;
        c.content = content;
        c.ip = location(r);
        c.time = time();
        clips.comments.put(c.id, c);
        return Reply.ok("msg", "评论成功", "videoCommentId", c.id);
    }

    private static Reply likeVideo(Request r) {
        User u = AccountApi.user(r.get("uid"));
        if (u == null) return Reply.fail("请先登录");
        Video v = videos.get(r.getInt("videoid", 0));
        if (v == null) return Reply.fail("视频不存在或已下架");
        like(v.ups, u, r);
        return Reply.ok("upCount", v.data.getIntValue("upCount") + v.ups.size());
    }

    // ------------------------------------------------------------------ helpers

    private static String location(Request r) {
        String ip = r.get("ipLocation").trim();
        return ip.isEmpty() ? AccountApi.ipLocation() : ip;
    }

    private static String time() {
        return AccountApi.now().substring(0, 16);
    }

    private static int pages(int count, int size) {
        return (count + size - 1) / size;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
