/*
 * Turns the inputs of each server call into a request address or a POST form and keeps no state of
 * its own: every GET builder starts a fresh UrlUtil through api, chains setParam, setSiteId and
 * setEnc, and ends with getUrl, so nothing carries over between calls and they may run in any
 * order. Two helpers add identity fields many calls share: userParams derives aid, uid and siteId
 * from a stored UserInfo, and video adds them from strings. The three HttpParams builders fill the
 * bodies for the two fixed POST addresses. Methods taking a Context read the stored user through
 * UserInfoDao or BCUserManager.
 */
package com.obrador.xinyulib.common;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.UrlUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Every address of the app's server. Each method gives a GET URL with its inputs in the query
 * string (already holding "?", so callers may append "&page=N"), except fistLogin and
 * saveuserinfo, which are form POST addresses whose fields come from getWXParams, getBindParams
 * and getParams. The path is "/api/" plus the method name, without a trailing "URL"/"Url".
 * Free text (comments, search words, spoken requests) is URL-encoded; ids go as they are. Calls
 * that act on an account or an order carry enc = UrlUtil.enc(uid) (enc of the phone number before
 * sign-in).
 */
public class URLManager {
    /**
     * Base of every address: api appends "/api/" and the call name, and fistLogin and saveuserinfo
     * are written out from it by hand, so changing it moves all of them.
     */
    public static final String HOST = "https://api.library-app.example";

    /**
     * Returns a new builder on each call, so parameters set for one request never leak into
     * another; e.g. api("getHome") targets HOST + "/api/getHome", and the name must match the
     * server's path exactly.
     */
    private static UrlUtil api(String name) {
        return new UrlUtil(HOST + "/api/" + name);
    }

    /**
     * Used for free text only. Null becomes an empty string, so the parameter is still sent, just
     * empty. URLEncoder encodes in form style: "a b&c" becomes "a+b%26c". UTF-8 is a charset every
     * Java platform must support, so the catch branch, which would send the text unencoded, does
     * not run.
     */
    private static String encode(String text) {
        if (text == null) return "";
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Takes aid and uid from the stored user through UrlUtil.getAid and getUid and the site
     * through UrlUtil.getSiteId, then returns the same builder so the caller keeps chaining; a
     * null userInfo throws on the first getter.
     */
    private static UrlUtil userParams(UrlUtil url, UserInfo userInfo) {
        return url.setParam("aid", UrlUtil.getAid(userInfo.getAid()))
                .setParam("uid", UrlUtil.getUid(userInfo.getUid()))
                .setSiteId(UrlUtil.getSiteId(userInfo));
    }

    // ---------------- books, chapters, audio ----------------

    public static String getBookItemURL(String bookid, String uid, boolean needDelete, Context context) {
        // Reads the signed-in user from the local store on every call; only aid comes from it,
        // while uid is taken from the argument.
        UserInfo userInfo = new UserInfoDao(context).getUserInfo();
        // The site comes from BCUserManager.getSiteId with the context, not from UrlUtil.getSiteId
        // as in userParams; needDelete goes as the text "true" or "false".
        return api("getBookItem").setParam("bookid", bookid).setParam("uid", uid)
                .setParam("aid", UrlUtil.getAid(userInfo.getAid()))
                .setSiteId(BCUserManager.getSiteId(userInfo, context))
                .setParam("needDelete", String.valueOf(needDelete)).getUrl();
    }

    public static String getMap3URL(String bookid, String cid, String aid, String userid, String isnew, String uid) {
        // Every argument, isnew included, goes as given with no encoding or defaults, so callers
        // pass ids that need no escaping.
        return api("getMap3").setParam("bookid", bookid).setParam("cid", cid).setParam("aid", aid)
                .setParam("userid", userid).setParam("isnew", isnew).setParam("uid", uid).getUrl();
    }

    public static String getEbookDownLoadUrl(String userid, String utilid, String bookid) {
        return api("getEbookDownLoad").setParam("userid", userid).setParam("utilid", utilid)
                .setParam("bookid", bookid).getUrl();
    }

    public static String getSummaryAudio(String aid, String uid, String bookid) {
        return api("getSummaryAudio").setParam("aid", aid).setParam("uid", uid).setParam("bookid", bookid).getUrl();
    }

    public static String getbookPlayCount(String aid, String uid, String bookids) {
        // bookids carries several ids in one string and is the only encoded parameter here, so any
        // separator characters in it stay inside the one value.
        return api("getbookPlayCount").setParam("aid", aid).setParam("uid", uid)
                .setParam("bookids", encode(bookids)).getUrl();
    }

    public static String getBookCaptions(String action, String bookid, String cid, String aid, String uid, String siteId) {
        return api("getBookCaptions").setParam("action", action).setParam("bookid", bookid).setParam("cid", cid)
                .setParam("aid", aid).setParam("uid", uid).setSiteId(siteId).getUrl();
    }

    public static String getRandomBookCaptions(String bookid, String cid, String siteId) {
        return api("getRandomBookCaptions").setParam("bookid", bookid).setParam("cid", cid).setSiteId(siteId).getUrl();
    }

    public static String getRandomBook(int page, String siteId) {
        // Carries no user fields, only the page number as decimal text (page 3 gives page=3) and
        // the site.
        return api("getRandomBook").setParam("page", String.valueOf(page)).setSiteId(siteId).getUrl();
    }

    public static String getSimilarBook(UserInfo userInfo, String bookid) {
        return userParams(api("getSimilarBook"), userInfo).setParam("bookid", bookid).getUrl();
    }

    public static String zanBook(int uid, int bookid, int isup) {
        // The ints become text through String.valueOf, so isup carries whatever number the caller
        // chose (1 gives isup=1); there is no boolean mapping as in zanComment.
        return api("zanBook").setParam("uid", String.valueOf(uid)).setParam("bookid", String.valueOf(bookid))
                .setParam("isup", String.valueOf(isup)).getUrl();
    }

    public static String saveChapterState(String bookid, String cid, int progress, String tempUserId) {
        // Sends tempUserId in place of the aid and uid pair the other playback calls carry;
        // progress is an int sent as text.
        return api("saveChapterState").setParam("bookid", bookid).setParam("cid", cid)
                .setParam("progress", String.valueOf(progress)).setParam("tempUserId", tempUserId).getUrl();
    }

    public static String getBookRankInfo(String aid, String uid, String siteId, String bookid) {
        return api("getBookRankInfo").setParam("aid", aid).setParam("uid", uid).setSiteId(siteId)
                .setParam("bookid", bookid).getUrl();
    }

    // ---------------- history ----------------

    public static String getHisList(String aid, String uid) {
        return api("getHisList").setParam("aid", aid).setParam("uid", uid).getUrl();
    }

    public static String addHis(String bookid, String cid, int playtime, UserInfo userInfo) {
        // User fields come from the stored UserInfo through userParams, the book and chapter from
        // the caller, and playtime is an int sent as text.
        return userParams(api("addHis"), userInfo).setParam("bookid", bookid).setParam("cid", cid)
                .setParam("playtime", String.valueOf(playtime)).getUrl();
    }

    public static String updateListenTime(String bookid, String uid, String date, int playtime) {
        // date goes unencoded, so it must hold only characters that need no escaping in a query
        // string.
        return api("updateListenTime").setParam("bookid", bookid).setParam("uid", uid).setParam("date", date)
                .setParam("playtime", String.valueOf(playtime)).getUrl();
    }

    // ---------------- classes ----------------

    public static String getClassDetailUrl(String classId, UserInfo userInfo, int sortType) {
        // Identity fields first through userParams, then classid as given and sorttype as decimal
        // text.
        return userParams(api("getClassDetail"), userInfo).setParam("classid", classId)
                .setParam("sorttype", String.valueOf(sortType)).getUrl();
    }

    public static String getFlexInfo(String siteId, String type) {
        return api("getFlexInfo").setSiteId(siteId).setParam("type", type).getUrl();
    }

    public static String getFlexClassDetail(String classId, int page) {
        return api("getFlexClassDetail").setParam("classid", classId).setParam("page", String.valueOf(page)).getUrl();
    }

    public static String getUserSelectURL(String uid, String siteId) {
        return api("getUserSelect").setParam("uid", uid).setSiteId(siteId).getUrl();
    }

    /** Books from the classes the user picked ("guess you like"). */
    public static String getUserSelectClassIds(String uid, String siteId) {
        return api("getUserSelectClassIds").setParam("uid", uid).setSiteId(siteId).getUrl();
    }

    public static String saveUserSelect(String uid, String siteId, String classIds) {
        // classIds is encoded as one value, so the whole list the caller built reaches the server
        // as a single classids parameter.
        return api("saveUserSelect").setParam("uid", uid).setSiteId(siteId)
                .setParam("classids", encode(classIds)).getUrl();
    }

    // ---------------- home and extras ----------------

    public static String getNewHomeURL(UserInfo userInfo, String siteId, int page) {
        // Same aid and uid as userParams, but siteId comes from the argument instead of being
        // derived from userInfo; getHomeURL, getSpecialUrl and getRecomment follow the same
        // pattern.
        return api("getNewHome").setParam("aid", UrlUtil.getAid(userInfo.getAid()))
                .setParam("uid", UrlUtil.getUid(userInfo.getUid())).setSiteId(siteId)
                .setParam("page", String.valueOf(page)).getUrl();
    }

    public static String getHomeURL(UserInfo userInfo, String siteId) {
        return api("getHome").setParam("aid", UrlUtil.getAid(userInfo.getAid()))
                .setParam("uid", UrlUtil.getUid(userInfo.getUid())).setSiteId(siteId).getUrl();
    }

    /**
     * The launch screen's ad ({data:{img, scheme}}, read by JsonAnalysis.getAdBean).
     */
    public static String getAdUrl(String aid, String uid, String siteId) {
        return api("getAd").setParam("aid", aid).setParam("uid", uid).setSiteId(siteId).getUrl();
    }

    public static String getadver(String aid, String uid, String siteId) {
        return api("getadver").setParam("aid", aid).setParam("uid", uid).setSiteId(siteId).getUrl();
    }

    public static String getPopSetting(String siteId, String aid, String uid) {
        return api("getPopSetting").setSiteId(siteId).setParam("aid", aid).setParam("uid", uid).getUrl();
    }

    public static String queryAty(String aid) {
        // Only aid is sent; no user, site or enc.
        return api("queryAty").setParam("aid", aid).getUrl();
    }

    /** A web page, opened in WebActivity. */
    public static String getAtyURL(String aid, String uid) {
        return api("getAty").setParam("aid", aid).setParam("uid", uid).getUrl();
    }

    public static String getLiveInfo(String aid, String unitId, String siteId) {
        // unitId goes as given beside aid and the site.
        return api("getLiveInfo").setParam("aid", aid).setParam("unitId", unitId).setSiteId(siteId).getUrl();
    }

    // ---------------- specials ----------------

    public static String getSpecialUrl(String siteId, UserInfo userInfo) {
        return api("getSpecial").setParam("aid", UrlUtil.getAid(userInfo.getAid()))
                .setParam("uid", UrlUtil.getUid(userInfo.getUid())).setSiteId(siteId).getUrl();
    }

    public static String getSpecialDetail(int specialId, UserInfo userInfo) {
        // specialid is an int sent as its decimal text after the identity fields from userParams.
        return userParams(api("getSpecialDetail"), userInfo).setParam("specialid", String.valueOf(specialId)).getUrl();
    }

    public static String getRecomment(String siteId, UserInfo userInfo) {
        return api("getRecomment").setParam("aid", UrlUtil.getAid(userInfo.getAid()))
                .setParam("uid", UrlUtil.getUid(userInfo.getUid())).setSiteId(siteId).getUrl();
    }

    // ---------------- search ----------------

    public static String getKeyWordSearchUrl(String keyword, UserInfo userInfo, String stype, int sortType) {
        // Only keyword is encoded; stype goes as given. A two-word keyword such as "red book" is
        // sent as keyword=red+book.
        return userParams(api("getKeyWordSearch"), userInfo).setParam("keyword", encode(keyword))
                .setParam("stype", stype).setParam("sorttype", String.valueOf(sortType)).getUrl();
    }

    public static String getCueWords(String siteId, String word) {
        // word is encoded, so partial or non-ASCII input reaches the server as one value.
        return api("getCueWords").setSiteId(siteId).setParam("word", encode(word)).getUrl();
    }

    public static String getTuiJian(String siteId) {
        return api("getTuiJian").setSiteId(siteId).getUrl();
    }

    // ---------------- ranks ----------------

    public static String getSiteRank(String aid, String uid, String siteId, String rankId, int page, String action) {
        // rankid and action go as given and page as decimal text, after aid, uid and the site.
        return api("getSiteRank").setParam("aid", aid).setParam("uid", uid).setSiteId(siteId)
                .setParam("rankid", rankId).setParam("page", String.valueOf(page)).setParam("action", action).getUrl();
    }

    public static String getPDUrl(String aid, String uid, String action, int page) {
        return api("getPD").setParam("aid", aid).setParam("uid", uid).setParam("action", action)
                .setParam("page", String.valueOf(page)).getUrl();
    }

    // ---------------- book comments ----------------

    public static String getCommentByBookId(int uid, int bookId, int page) {
        // All three inputs are ints sent as text; no site or aid.
        return api("getCommentByBookId").setParam("uid", String.valueOf(uid)).setParam("bookid", String.valueOf(bookId))
                .setParam("page", String.valueOf(page)).getUrl();
    }

    public static String getCommentReply(String aid, String uid, String siteId, int commentId, int page) {
        return api("getCommentReply").setParam("aid", aid).setParam("uid", uid).setSiteId(siteId)
                .setParam("commentid", String.valueOf(commentId)).setParam("page", String.valueOf(page)).getUrl();
    }

    public static String createComment(String text, int uid, int anonymous, int stars, int bookId, String ip) {
        // Both the comment text and the IP location are encoded, since either can hold spaces or
        // non-ASCII text; anonymous and stars go as the ints given.
        return api("createComment").setParam("uid", String.valueOf(uid)).setParam("bookid", String.valueOf(bookId))
                .setParam("content", encode(text)).setParam("anonymous", String.valueOf(anonymous))
                .setParam("stars", String.valueOf(stars)).setParam("ipLocation", encode(ip)).getUrl();
    }

    public static String createCommentReply(String aid, String uid, String siteId, int commentId, String text,
                                            int toReplyType, int toReplyId, int toPerUserId, String ip) {
        // content and ipLocation are encoded as in createComment; the three reply-target ints go
        // as decimal text.
        return api("createCommentReply").setParam("aid", aid).setParam("uid", uid).setSiteId(siteId)
                .setParam("commentid", String.valueOf(commentId)).setParam("content", encode(text))
                .setParam("toReplyType", String.valueOf(toReplyType)).setParam("toReplyId", String.valueOf(toReplyId))
                .setParam("toPerUserId", String.valueOf(toPerUserId)).setParam("ipLocation", encode(ip)).getUrl();
    }

    public static String zanComment(int uid, int commentId, boolean up) {
        // up true gives isup=1, false gives isup=0.
        return api("zanComment").setParam("uid", String.valueOf(uid)).setParam("commentid", String.valueOf(commentId))
                .setParam("isup", up ? "1" : "0").getUrl();
    }

    public static String zanCommentReply(String aid, String uid, String siteId, int replyId, boolean up) {
        return api("zanCommentReply").setParam("aid", aid).setParam("uid", uid).setSiteId(siteId)
                .setParam("replyid", String.valueOf(replyId)).setParam("isup", up ? "1" : "0").getUrl();
    }

    public static String getDeleteComment(int commentId, int uid) {
        // Both ids go as ints turned to text; no enc is added.
        return api("getDeleteComment").setParam("commentid", String.valueOf(commentId))
                .setParam("uid", String.valueOf(uid)).getUrl();
    }

    public static String deleteReply(String aid, String uid, String siteId, int replyId) {
        return api("deleteReply").setParam("aid", aid).setParam("uid", uid).setSiteId(siteId)
                .setParam("replyid", String.valueOf(replyId)).getUrl();
    }

    public static String getUserCommentAndReply(String aid, String uid, String siteId, int page) {
        return api("getUserCommentAndReply").setParam("aid", aid).setParam("uid", uid).setSiteId(siteId)
                .setParam("page", String.valueOf(page)).getUrl();
    }

    public static String getUserReplyCount(String aid, String uid, String siteId) {
        return api("getUserReplyCount").setParam("aid", aid).setParam("uid", uid).setSiteId(siteId).getUrl();
    }

    public static String getIpLocation(String aid, String uid) {
        return api("getIpLocation").setParam("aid", aid).setParam("uid", uid).getUrl();
    }

    // ---------------- videos ----------------

    private static UrlUtil video(String name, String aid, String uid, String siteId) {
        // Every video call starts with aid, uid and siteId from the strings given, unlike
        // userParams, which derives them from a UserInfo; the returned builder then takes the
        // call's own fields.
        return api(name).setParam("aid", aid).setParam("uid", uid).setSiteId(siteId);
    }

    public static String getVideoList(String aid, String uid, String siteId, int page) {
        return video("getVideoList", aid, uid, siteId).setParam("page", String.valueOf(page)).getUrl();
    }

    public static String getVideoDetail(String aid, String uid, String siteId, int videoId) {
        return video("getVideoDetail", aid, uid, siteId).setParam("videoid", String.valueOf(videoId)).getUrl();
    }

    public static String getVideoCommentByVideoId(String aid, String uid, String siteId, int videoId, int page) {
        return video("getVideoCommentByVideoId", aid, uid, siteId).setParam("videoid", String.valueOf(videoId))
                .setParam("page", String.valueOf(page)).getUrl();
    }

    public static String getVideoCommentReply(String aid, String uid, String siteId, int videoCommentId, int page) {
        return video("getVideoCommentReply", aid, uid, siteId).setParam("commentid", String.valueOf(videoCommentId))
                .setParam("page", String.valueOf(page)).getUrl();
    }

    public static String createVideoComment(String aid, String uid, String siteId, String text, int videoId, String ip) {
        // Text and IP location are encoded as in createComment; videoid is an int sent as text.
        return video("createVideoComment", aid, uid, siteId).setParam("videoid", String.valueOf(videoId))
                .setParam("content", encode(text)).setParam("ipLocation", encode(ip)).getUrl();
    }

    public static String createVideoCommentReply(String aid, String uid, String siteId, int commentId, String text,
                                                 int toReplyType, int toReplyId, int toPerUserId, String ip) {
        return video("createVideoCommentReply", aid, uid, siteId).setParam("commentid", String.valueOf(commentId))
                .setParam("content", encode(text)).setParam("toReplyType", String.valueOf(toReplyType))
                .setParam("toReplyId", String.valueOf(toReplyId)).setParam("toPerUserId", String.valueOf(toPerUserId))
                .setParam("ipLocation", encode(ip)).getUrl();
    }

    public static String zanVideo(String aid, String uid, String siteId, int videoId, boolean up) {
        // up true gives isup=1, false gives isup=0, as in the other like calls.
        return video("zanVideo", aid, uid, siteId).setParam("videoid", String.valueOf(videoId))
                .setParam("isup", up ? "1" : "0").getUrl();
    }

    public static String zanVideoComment(String aid, String uid, String siteId, int commentId, boolean up) {
        return video("zanVideoComment", aid, uid, siteId).setParam("commentid", String.valueOf(commentId))
                .setParam("isup", up ? "1" : "0").getUrl();
    }

    public static String zanVideoCommentReply(String aid, String uid, String siteId, int replyId, boolean up) {
        return video("zanVideoCommentReply", aid, uid, siteId).setParam("replyid", String.valueOf(replyId))
                .setParam("isup", up ? "1" : "0").getUrl();
    }

    public static String deleteVideoComment(String aid, String uid, String siteId, int commentId) {
        return video("deleteVideoComment", aid, uid, siteId).setParam("commentid", String.valueOf(commentId)).getUrl();
    }

    public static String deleteVideoReply(String aid, String uid, String siteId, int replyId) {
        return video("deleteVideoReply", aid, uid, siteId).setParam("replyid", String.valueOf(replyId)).getUrl();
    }

    public static String getUserVideoCommentAndReply(String aid, String uid, String siteId, int page) {
        return video("getUserVideoCommentAndReply", aid, uid, siteId).setParam("page", String.valueOf(page)).getUrl();
    }

    /** A web page, shared to WeChat. */
    public static String getShareVideoURL(String videoId, String siteId, String aid, String uid) {
        // Nothing here is encoded; videoId is taken as a string and sent as given.
        return api("getShareVideo").setParam("videoid", videoId).setSiteId(siteId)
                .setParam("aid", aid).setParam("uid", uid).getUrl();
    }

    // ---------------- users and sign-in ----------------

    public static String getApiKey() {
        // The only address with no parameters at all.
        return api("getApiKey").getUrl();
    }

    public static String getSMS(String phone, String key) {
        // key goes unencoded beside the phone, and setEnc receives the phone rather than a uid.
        return api("getSMS").setParam("phone", phone).setParam("key", key).setEnc(phone).getUrl();
    }

    /** Form POST; fields from getWXParams or getBindParams. Answers with a user. */
    public static String fistLogin() {
        // Plain concatenation without UrlUtil, so the address has no query string: appending
        // "&..." would not form one; the fields go in the form body.
        return HOST + "/api/fistLogin";
    }

    /**
     * Sign-in by phone and SMS code (loginType "phoneNum") or by WeChat (loginType "wxOpenId").
     */
    public static HttpParams getWXParams(String openId, String phone, String smsCode, String nickName, String sex,
                                         String loginType) {
        // Null text fields become empty strings, so every key is present in the form. enc is
        // chosen by loginType: with "phoneNum" it is computed from the phone, with anything else,
        // null included, from openId, and always from the raw argument, not its empty substitute;
        // e.g. a WeChat sign-in that also gives a phone still sends enc of openId.
        HttpParams params = new HttpParams();
        params.put("openId", openId == null ? "" : openId);
        params.put("phone", phone == null ? "" : phone);
        params.put("smsCode", smsCode == null ? "" : smsCode);
        params.put("nickName", nickName == null ? "" : nickName);
        params.put("sex", sex == null ? "" : sex);
        params.put("loginType", loginType == null ? "" : loginType);
        params.put("enc", UrlUtil.enc("phoneNum".equals(loginType) ? phone : openId));
        return params;
    }

    /** Binds a signed-in user to the library unit offered for its IP (loginType "ipUnit"). */
    public static HttpParams getBindParams(String openId, String phone, String uid, String ipLoginUnit,
                                           String ipUnitCard) {
        // Only openId and phone are replaced by empty strings when null; uid, ipLoginUnit and
        // ipUnitCard go into the form as given, and enc is computed from uid.
        HttpParams params = new HttpParams();
        params.put("openId", openId == null ? "" : openId);
        params.put("phone", phone == null ? "" : phone);
        params.put("uid", uid);
        params.put("ipLoginUnit", ipLoginUnit);
        params.put("ipUnitCard", ipUnitCard);
        params.put("loginType", "ipUnit");
        params.put("enc", UrlUtil.enc(uid));
        return params;
    }

    public static String getUserInfo(String uid, String token) {
        // token goes unencoded; setEnc takes the same uid sent as uid.
        return api("getUserInfo").setParam("uid", uid).setParam("token", token).setEnc(uid).getUrl();
    }

    public static String changeTerminalB(String uid, String token, int terminal) {
        // terminal is an int sent as decimal text; enc is built from uid.
        return api("changeTerminalB").setParam("uid", uid).setParam("token", token)
                .setParam("terminal", String.valueOf(terminal)).setEnc(uid).getUrl();
    }

    public static String bindCard(String uid, String cardNo, String pwd, String aid, String token) {
        // Only pwd is encoded, since it may hold any characters; cardno goes as given, so it must
        // need no escaping.
        return api("bindCard").setParam("uid", uid).setParam("cardno", cardNo).setParam("pwd", encode(pwd))
                .setParam("aid", aid).setParam("token", token).setEnc(uid).getUrl();
    }

    public static String logoutUser(String uid, String token) {
        return api("logoutUser").setParam("uid", uid).setParam("token", token).setEnc(uid).getUrl();
    }

    /** Form POST; fields from getParams (plus "terminal" where a caller adds it). */
    public static String saveuserinfo() {
        // Built by plain concatenation like fistLogin, so it has no query string; the fields come
        // from getParams in the form body.
        return HOST + "/api/saveuserinfo";
    }

    /**
     * The user's editable details. Empty strings and sex -1 mean "leave unchanged" (the terminal
     * and card screens send only aid and uid this way).
     */
    public static HttpParams getParams(String aid, String uid, String trueName, int sex, String userEmail,
                                       String address) {
        // sex goes as decimal text, so the -1 "leave unchanged" value arrives as "-1"; trueName,
        // userEmail and address become "" when null, while aid and uid go as given, and enc is
        // computed from uid.
        HttpParams params = new HttpParams();
        params.put("aid", aid);
        params.put("uid", uid);
        params.put("trueName", trueName == null ? "" : trueName);
        params.put("sex", String.valueOf(sex));
        params.put("userEmail", userEmail == null ? "" : userEmail);
        params.put("address", address == null ? "" : address);
        params.put("enc", UrlUtil.enc(uid));
        return params;
    }

    public static String saveHeadImg(int uid, String headImg) {
        // headImg is encoded as one value, so any "&" or "?" inside it stays within a single
        // parameter; uid and enc are both built from the same int.
        return api("saveHeadImg").setParam("uid", String.valueOf(uid)).setParam("headImg", encode(headImg))
                .setEnc(String.valueOf(uid)).getUrl();
    }

    public static String savePushinfo(String uid, String aid, String cardno, String deviceToken, String unitId,
                                      String userId) {
        // deviceToken and cardno go unencoded; setEnc uses uid.
        return api("savePushinfo").setParam("uid", uid).setParam("aid", aid).setParam("cardno", cardno)
                .setParam("deviceToken", deviceToken).setParam("unitId", unitId).setParam("userId", userId)
                .setEnc(uid).getUrl();
    }

    public static String invitation(int uid, int aid, String code) {
        // code is encoded; enc is built from the int uid turned to text, e.g. uid 42 gives enc of
        // "42".
        return api("invitation").setParam("uid", String.valueOf(uid)).setParam("aid", String.valueOf(aid))
                .setParam("code", encode(code)).setEnc(String.valueOf(uid)).getUrl();
    }

    public static String getUserLevel(String action, String aid, String uid) {
        // Carries no enc; action, aid and uid go as given.
        return api("getUserLevel").setParam("action", action).setParam("aid", aid).setParam("uid", uid).getUrl();
    }

    public static String getIntegral(int aid, int perUserId, int useLocation) {
        // enc is built from perUserId, the same number sent as perUserId; useLocation goes as
        // decimal text.
        return api("getIntegral").setParam("aid", String.valueOf(aid)).setParam("perUserId", String.valueOf(perUserId))
                .setParam("useLocation", String.valueOf(useLocation)).setEnc(String.valueOf(perUserId)).getUrl();
    }

    public static String getShareDesc(int aid, int uid) {
        return api("getShareDesc").setParam("aid", String.valueOf(aid)).setParam("uid", String.valueOf(uid)).getUrl();
    }

    /** A web page, shared to WeChat or shown as a poster link. */
    public static String getShareBookURL(String bookid, String siteId, String aid, String uid) {
        // Nothing here is encoded; bookid, aid and uid go as the strings given.
        return api("getShareBook").setParam("bookid", bookid).setSiteId(siteId).setParam("aid", aid)
                .setParam("uid", uid).getUrl();
    }

    // ---------------- orders ----------------

    public static String createOrder(String body, String money, String attach, String uid, String vipTypeId,
                                     String payType) {
        // body and attach are encoded; money, VIPTypeId and paytype go as given, so money must
        // hold only characters that need no escaping. The key is spelled "VIPTypeId" with
        // capitals, unlike the lowercase keys elsewhere, so keep it exactly as written.
        return api("createOrder").setParam("body", encode(body)).setParam("money", money)
                .setParam("attach", encode(attach)).setParam("uid", uid).setParam("VIPTypeId", vipTypeId)
                .setParam("paytype", payType).setEnc(uid).getUrl();
    }

    public static String queryOrder(String aid, String uid, String orderNum) {
        // ordernum goes unencoded; enc is built from uid.
        return api("queryOrder").setParam("aid", aid).setParam("uid", uid).setParam("ordernum", orderNum)
                .setEnc(uid).getUrl();
    }

    public static String getWxCoCustomer(String aid, String uid) {
        return api("getWxCoCustomer").setParam("aid", aid).setParam("uid", uid).getUrl();
    }

    // ---------------- AI ----------------

    public static String hasAI(UserInfo userInfo, Context context) {
        // Reads the site through BCUserManager with the context, like getBookItemURL; its answer
        // is where Common.AIUrl comes from.
        return api("hasAI").setParam("aid", UrlUtil.getAid(userInfo.getAid()))
                .setParam("uid", UrlUtil.getUid(userInfo.getUid()))
                .setSiteId(BCUserManager.getSiteId(userInfo, context)).getUrl();
    }

    public static String getAction(String aid, String text, String uid) {
        // Only text is encoded; aid and uid go as given.
        return api("getAction").setParam("aid", aid).setParam("text", encode(text)).setParam("uid", uid).getUrl();
    }

    public static String getAliToken(String aid, String uid) {
        // Only aid and uid are sent, with no site or enc.
        return api("getAliToken").setParam("aid", aid).setParam("uid", uid).getUrl();
    }
}
