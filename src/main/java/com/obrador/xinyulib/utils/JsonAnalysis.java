/*
 * Turns JSON response text into the app's model objects, lists and string maps, and also builds
 * one JSON request body. Most parsers follow the same path: parse the text, check a success marker
 * (usually "code" equal to 1, sometimes "controlCode" or "result"), then copy each field only when
 * canAnalysis accepts it, so the model keeps its own default for absent, empty or "null"-text
 * values. JSONExceptions are caught inside each method, so callers get an empty or partly filled
 * result, or null from a few methods, instead of an exception. Book and plan parsers share
 * anisBook and getchapterItem, and getClassIinfo reads the class list string that getBookDetai
 * stores. The class holds no fields, so calls share no state.
 */
package com.obrador.xinyulib.utils;

import com.obrador.xinyulib.business.integral.RuleBean;
import com.obrador.xinyulib.business.pay.wxPay.WeChatPayInfo;
import com.obrador.xinyulib.repository.mode.AIAction;
import com.obrador.xinyulib.repository.mode.AdBean;
import com.obrador.xinyulib.repository.mode.BookClassInfo;
import com.obrador.xinyulib.repository.mode.BookCommentInfo;
import com.obrador.xinyulib.repository.mode.BookCommentMode;
import com.obrador.xinyulib.repository.mode.BookCommentWithBookInfo;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.BookItemMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.CommentReplyMode;
import com.obrador.xinyulib.repository.mode.PHBean;
import com.obrador.xinyulib.repository.mode.PlanInfoBean;
import com.obrador.xinyulib.repository.mode.RankMode;
import com.obrador.xinyulib.repository.mode.RankSortMode;
import com.obrador.xinyulib.repository.mode.ReplyUserInfo;
import com.obrador.xinyulib.repository.mode.UserCommentAndReply;
import com.obrador.xinyulib.repository.mode.UserPH;
import com.obrador.xinyulib.repository.mode.VIPMode;
import com.obrador.xinyulib.repository.mode.VideoCommentMode;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类作用描述 JSON解析工具类
 */

public class JsonAnalysis {
    /**
     * Parses a ranking list response into RankMode items, one per element of "rankList", and reads
     * all four fields as strings. The result is never null: a failed parse, a code other than 1 or
     * a missing "rankList" all give an empty list.
     */
    public static ArrayList<RankMode> getRankMode(String data) {
        ArrayList<RankMode> list = new ArrayList<RankMode>();
        // One variable is reused, but a fresh RankMode is created on each pass, so no list entry
        // is shared or overwritten by a later element.
        RankMode mode = null;
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("code")) {
                int code = object.getInt("code");
                // Both conditions must hold. A response with code 1 but no "rankList" key is
                // treated like a failure and returns an empty list rather than throwing.
                if (code == 1 && object.has("rankList")) {
                    JSONArray array = object.getJSONArray("rankList");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject rankObject = array.getJSONObject(i);
                        mode = new RankMode();
                        // canAnalysis skips keys that are absent, empty or the text "null", so the
                        // matching setter is simply not called and the RankMode keeps whatever
                        // default its own class gives.
                        if (canAnalysis(rankObject, "rankName")) {
                            mode.setRankName(rankObject.getString("rankName"));
                        }
                        if (canAnalysis(rankObject, "rankSort")) {
                            mode.setRankSort(rankObject.getString("rankSort"));
                        }
                        if (canAnalysis(rankObject, "siteId")) {
                            mode.setSiteId(rankObject.getString("siteId"));
                        }
                        if (canAnalysis(rankObject, "siteRankId")) {
                            mode.setSiteRankId(rankObject.getString("siteRankId"));
                        }
                        list.add(mode);
                    }
                }
            }
        } catch (JSONException e) {
            // An exception part way through the array stops the loop, but the items already added
            // stay in the list. For example, if the third element is not an object, the caller
            // receives the first two.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses a book list from "bookList" into BookGL items; the field names differ from the
     * setters in places, such as "bookCover" going into setImageUrl. Returns an empty list when
     * parsing fails, the code is not 1, or the array key is missing.
     */
    public static ArrayList<BookGL> getBookGlList(String data) {
        ArrayList<BookGL> list = new ArrayList<BookGL>();
        BookGL bookGL = null;
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("code")) {
                int code = object.getInt("code");
                if (code == 1 && object.has("bookList")) {
                    JSONArray bookArray = object.getJSONArray("bookList");
                    for (int i = 0; i < bookArray.length(); i++) {
                        JSONObject bookObject = bookArray.getJSONObject(i);
                        bookGL = new BookGL();
                        if (canAnalysis(bookObject, "bookCover")) {
                            bookGL.setImageUrl(bookObject.getString("bookCover"));
                        }
                        if (canAnalysis(bookObject, "bookName")) {
                            bookGL.setBookname(bookObject.getString("bookName"));
                        }
                        if (canAnalysis(bookObject, "bookId")) {
                            bookGL.setBookid(bookObject.getString("bookId"));
                        }
                        if (canAnalysis(bookObject, "isfine")) {
                            bookGL.setIsfine(bookObject.getString("isfine"));
                        }
                        // "author" and "aothor" are separate keys copied into separate setters; a
                        // response may carry either, both or neither.
                        if (canAnalysis(bookObject, "author")) {
                            bookGL.setAuthor(bookObject.getString("author"));
                        }
                        if (canAnalysis(bookObject, "aothor")) {
                            bookGL.setAothor(bookObject.getString("aothor"));
                        }
                        if (canAnalysis(bookObject, "summary")) {
                            bookGL.setSummary(bookObject.getString("summary"));
                        }
                        if (canAnalysis(bookObject, "commentCount")) {
                            // The three counters are read with getInt, so a present but
                            // non-numeric value throws, ends the whole loop and returns only the
                            // books parsed before this one.
                            bookGL.setCommentCount(bookObject.getInt("commentCount"));
                        }
                        if (canAnalysis(bookObject, "bookUpCount")) {
                            bookGL.setBookUpCount(bookObject.getInt("bookUpCount"));
                        }
                        if (canAnalysis(bookObject, "hasUp")) {
                            bookGL.setHasUp(bookObject.getInt("hasUp"));
                        }
                        list.add(bookGL);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    // 解析书籍信息
    public static BookItemMode getBookItemMode(String data) {
        // Parses one book's basic data and derives a normalized booktype. Unlike most list parsers
        // here, it returns null both when the code is not "1" and when any JSONException occurs,
        // so callers must check for null.
        BookItemMode bookItem = new BookItemMode();
        try {
            JSONObject object = new JSONObject(data);
            // The code is compared as a string, and "data" is fetched before the code is checked.
            // A failure response with no "data" object therefore throws and still ends in a null
            // return through the catch block.
            String code = object.getString("code");
            JSONObject bookObject = object.getJSONObject("data");
            if ("1".equals(code)) {
                if (canAnalysis(bookObject, "utilid")) {
                    bookItem.setUtilid(bookObject.getString("utilid"));
                }
                if (canAnalysis(bookObject, "host")) {
                    bookItem.setHost(bookObject.getString("host"));
                }
                if (canAnalysis(bookObject, "Imageurl")) {
                    bookItem.setImageurl(bookObject.getString("Imageurl"));
                }
                if (canAnalysis(bookObject, "bookname")) {
                    bookItem.setBookname(bookObject.getString("bookname"));
                }
                if (canAnalysis(bookObject, "userid")) {
                    bookItem.setUserid(bookObject.getString("userid"));
                }
                if (canAnalysis(bookObject, "bookid")) {
                    bookItem.setBookid(bookObject.getString("bookid"));
                }
                // booktype is mapped rather than copied. "1" becomes "0", "6" stays "6", and any
                // other value defers to ebookformat: "4" gives "1", "5" gives "2", anything else
                // gives "0". Example: booktype "3" with ebookformat "5" yields "2"; booktype "3"
                // with no ebookformat yields "0".
                if (canAnalysis(bookObject, "booktype")) {
                    String type = bookObject.getString("booktype");
                    if ("1".equals(type)) {
                        bookItem.setBooktype("0");
                    } else if ("6".equals(type)) {
                        bookItem.setBooktype("6");
                    } else {
                        if (canAnalysis(bookObject, "ebookformat")) {
                            String ebookformat = bookObject.getString("ebookformat");
                            if ("4".equals(ebookformat)) {
                                bookItem.setBooktype("1");
                            } else if ("5".equals(ebookformat)) {
                                bookItem.setBooktype("2");
                            } else {
                                bookItem.setBooktype("0");
                            }
                        } else {
                            // No usable ebookformat for a type outside "1" and "6" falls back to
                            // "0", the same result as booktype "1".
                            bookItem.setBooktype("0");
                        }

                    }
                } else {
                    // A missing or empty booktype also ends as "0", so after a successful parse
                    // the booktype is always one of "0", "1", "2" or "6".
                    bookItem.setBooktype("0");
                }
            } else {
                // Only an exact "1" counts as success; any other code text, including "01" or
                // "-1", produces null.
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return bookItem;
    }

    // 解析书籍章节
    public static BookDetailMode getBookDetai(String data, String bookId) {
        // Parses a book's detail, including its chapters and raw class list. Returns null when the
        // code is not "1" or parsing throws; otherwise most string fields get a default so callers
        // can read them without null checks.
        BookDetailMode mode = new BookDetailMode();
        try {
            JSONObject object = new JSONObject(data);
            String code = object.getString("code");
            if ("1".equals(code)) {
                JSONObject bookObject = object.getJSONObject("data");
                // Defaults when a key fails canAnalysis: utilid becomes "0", while relationBookId,
                // host, Imageurl, author, bookname, userid, aothor and bookid become empty
                // strings.
                if (canAnalysis(bookObject, "utilid")) {
                    mode.setUtilid(bookObject.getString("utilid"));
                } else {
                    mode.setUtilid("0");
                }
                if (canAnalysis(bookObject, "relationBookId")) {
                    mode.setRelationBookId(bookObject.getString("relationBookId"));
                } else {
                    mode.setRelationBookId("");
                }
                if (canAnalysis(bookObject, "host")) {
                    mode.setHost(bookObject.getString("host"));
                } else {
                    mode.setHost("");
                }
                if (canAnalysis(bookObject, "Imageurl")) {
                    mode.setImageurl(bookObject.getString("Imageurl"));
                } else {
                    mode.setImageurl("");
                }
                if (canAnalysis(bookObject, "author")) {
                    mode.setAuthor(bookObject.getString("author"));
                } else {
                    mode.setAuthor("");
                }
                if (canAnalysis(bookObject, "bookname")) {
                    mode.setBookname(bookObject.getString("bookname"));
                } else {
                    mode.setBookname("");
                }
                if (canAnalysis(bookObject, "userid")) {
                    mode.setUserid(bookObject.getString("userid"));
                } else {
                    mode.setUserid("");
                }
                if (canAnalysis(bookObject, "aothor")) {
                    mode.setAothor(bookObject.getString("aothor"));
                } else {
                    mode.setAothor("");
                }
                if (canAnalysis(bookObject, "bookid")) {
                    mode.setBookid(bookObject.getString("bookid"));
                } else {
                    mode.setBookid("");
                }
                if (canAnalysis(bookObject, "chaptercount")) {
                    // chaptercount, summary, booktype and openLevel have no else branch, so when
                    // absent they keep the BookDetailMode default, unlike their neighbours.
                    mode.setChaptercount(bookObject.getString("chaptercount"));
                }
                if (canAnalysis(bookObject, "summary")) {
                    mode.setSummary(bookObject.getString("summary"));
                }
                if (canAnalysis(bookObject, "times")) {
                    mode.setTimes(bookObject.getString("times"));
                } else {
                    // times defaults to "0" and openCount to 0, giving numeric-looking defaults
                    // for the counting fields.
                    mode.setTimes("0");
                }
                if (canAnalysis(bookObject, "opacurl")) {
                    mode.setOpacUrl(bookObject.getString("opacurl"));
                } else {
                    mode.setOpacUrl("");
                }
                if (canAnalysis(bookObject, "openChapterCount")) {
                    mode.setOpenCount(bookObject.getInt("openChapterCount"));
                } else {
                    mode.setOpenCount(0);
                }
                if (canAnalysis(bookObject, "booktype")) {
                    mode.setBooktype(bookObject.getString("booktype"));
                }
                if (canAnalysis(bookObject, "openLevel")) {
                    mode.setOpenLevel(bookObject.getString("openLevel"));
                }
                // The chapter list is only handed to the mode when "chapterlist" passes
                // canAnalysis; with no chapter list the mode keeps its own chapter list default
                // rather than an empty list.
                ArrayList<ChapterItem> list = new ArrayList<ChapterItem>();
                if (canAnalysis(bookObject, "chapterlist")) {
                    JSONArray array = bookObject.getJSONArray("chapterlist");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject itemObject = array.getJSONObject(i);
                        // Each chapter is tagged with the bookId argument from the caller, not
                        // with the bookid parsed from the response, so the two can differ if the
                        // caller passes another id.
                        ChapterItem chapterItem = getchapterItem(itemObject, bookId);
                        list.add(chapterItem);
                    }
                    mode.setChapterlist(list);
                }
                if (canAnalysis(bookObject, "classlist")) {
                    // The class list is stored as raw text; getClassIinfo later parses it as a
                    // JSON array of objects with "classId" and "className". A missing value
                    // becomes an empty string.
                    mode.setClasslist(bookObject.getString("classlist"));
                } else {
                    mode.setClasslist("");
                }
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return mode;
    }

    // 用户留言
    public static BookCommentInfo getCommentModes(String data) {
        // Parses a page of book comments plus paging and book like counters into one
        // BookCommentInfo. The result is never null; on failure or a code other than 1 it is an
        // empty BookCommentInfo.
        BookCommentInfo commentInfo = new BookCommentInfo();
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("code")) {
                int code = object.getInt("code");
                if (code == 1) {
                    // The comment list is only set when "data" exists; without it the info keeps
                    // its default list, while the paging and "bookUp" fields below are still read.
                    if (object.has("data")) {
                        ArrayList<BookCommentMode> list = new ArrayList<BookCommentMode>();
                        JSONArray array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject objectItem = array.getJSONObject(i);
                            BookCommentMode commentMode = new BookCommentMode();
                            if (canAnalysis(objectItem, "commentId")) {
                                commentMode.setCommentId(objectItem.getInt("commentId"));
                            }
                            if (canAnalysis(objectItem, "bookId")) {
                                commentMode.setBookId(objectItem.getInt("bookId"));
                            }
                            if (canAnalysis(objectItem, "perUserId")) {
                                commentMode.setPerUserId(objectItem.getInt("perUserId"));
                            }
                            if (canAnalysis(objectItem, "commentDesc")) {
                                commentMode.setCommentDesc(objectItem.getString("commentDesc"));
                            }
                            if (canAnalysis(objectItem, "commentState")) {
                                commentMode.setCommentState(objectItem.getInt("commentState"));
                            }
                            if (canAnalysis(objectItem, "createTime")) {
                                commentMode.setCreateTime(objectItem.getString("createTime"));
                            }
                            if (canAnalysis(objectItem, "upCount")) {
                                commentMode.setUpCount(objectItem.getInt("upCount"));
                            }
                            if (canAnalysis(objectItem, "anonymous")) {
                                commentMode.setAnonymous(objectItem.getInt("anonymous"));
                            }
                            if (canAnalysis(objectItem, "userName")) {
                                commentMode.setUserName(objectItem.getString("userName"));
                            }
                            if (canAnalysis(objectItem, "headImg")) {
                                commentMode.setHeadImg(objectItem.getString("headImg"));
                            }
                            if (canAnalysis(objectItem, "starCount")) {
                                commentMode.setStarCount(objectItem.getInt("starCount"));
                            }
                            if (canAnalysis(objectItem, "userHasUp")) {
                                // userHasUp is read as a boolean, so a value such as 1 or "yes"
                                // would throw and end parsing, keeping the comments added so far
                                // out of the info because setCommetList runs only after the loop.
                                commentMode.setUserHasUp(objectItem.getBoolean("userHasUp"));
                            }
                            if (canAnalysis(objectItem, "commentStateDesc")) {
                                commentMode.setCommentStateDesc(objectItem
                                        .getString("commentStateDesc"));
                            }
                            if (canAnalysis(objectItem, "replyCount")) {
                                commentMode.setReplyCount(objectItem.getInt("replyCount"));
                            }
                            if (canAnalysis(objectItem, "ipLocation")) {
                                commentMode.setIpLocation(objectItem.getString("ipLocation"));
                            }
                            // Level data is nested under "userLevelInfo"; level and title are read
                            // independently, so either may be set without the other.
                            if (canAnalysis(objectItem, "userLevelInfo")) {
                                JSONObject userLevel = objectItem.getJSONObject("userLevelInfo");
                                if (canAnalysis(userLevel, "level")) {
                                    commentMode.setUserLevel(userLevel.getInt("level"));
                                }
                                if (canAnalysis(userLevel, "title")) {
                                    commentMode.setUserLevelTitle(userLevel.getString("title"));
                                }
                            }
                            list.add(commentMode);
                        }
                        // The list is attached only after every element parses, so a failure in
                        // any element leaves the info without comments at all, not with a partial
                        // list.
                        commentInfo.setCommetList(list);
                    }
                    // These keys are checked with has rather than canAnalysis, so a present but
                    // empty value reaches getInt and throws.
                    if (object.has("curpage")) {
                        commentInfo.setCurrentPage(object.getInt("curpage"));
                    }
                    if (object.has("totalPage")) {
                        commentInfo.setTotalPage(object.getInt("totalPage"));
                    }
                    if (object.has("totalCount")) {
                        commentInfo.setTotalCount(object.getInt("totalCount"));
                    }
                    if (object.has("bookUp")) {
                        JSONObject bookUp = object.getJSONObject("bookUp");
                        if (bookUp.has("upCount")) {
                            commentInfo.setBookUpCount(bookUp.getInt("upCount"));
                        }
                        if (bookUp.has("userHasUp")) {
                            // The book-level userHasUp boolean is stored as an int: true becomes
                            // 1, false becomes 0. The absent case leaves the field at its default.
                            commentInfo.setBookUpUserHasUp(bookUp.getBoolean("userHasUp") ? 1 : 0);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentInfo;
    }



    /**
     * Parses a user's comments and replies across books and videos into UserCommentAndReply items.
     * Returns an empty or partial list on failure, never null.
     */
    public static ArrayList<UserCommentAndReply> getUserCommentAndReply(String data) {
        ArrayList<UserCommentAndReply> list = new ArrayList<UserCommentAndReply>();
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("code")) {
                int code = object.getInt("code");
                if (code == 1) {
                    // "data" is read without a has check, so a code-1 response missing it throws
                    // and returns an empty list.
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject itemObject = array.getJSONObject(i);
                        UserCommentAndReply userCommentAndReply = new UserCommentAndReply();
                        if (canAnalysis(itemObject, "bookId")) {
                            userCommentAndReply.setBookId(itemObject.getInt("bookId"));
                        }
                        // Video fields reuse the book setters and run after them, so when an item
                        // carries both bookId and videoId the videoId value is the one kept. The
                        // same order applies to image and name.
                        if (canAnalysis(itemObject, "videoId")) {
                            userCommentAndReply.setBookId(itemObject.getInt("videoId"));
                        }
                        if (canAnalysis(itemObject, "bookImg")) {
                            userCommentAndReply.setBookImg(itemObject.getString("bookImg"));
                        }
                        if (canAnalysis(itemObject, "videoImg")) {
                            userCommentAndReply.setBookImg(itemObject.getString("videoImg"));
                        }
                        if (canAnalysis(itemObject, "bookName")) {
                            userCommentAndReply.setBookName(itemObject.getString("bookName"));
                        }
                        if (canAnalysis(itemObject, "videoName")) {
                            userCommentAndReply.setBookName(itemObject.getString("videoName"));
                        }
                        if (canAnalysis(itemObject, "content")) {
                            userCommentAndReply.setContent(itemObject.getString("content"));
                        }
                        if (canAnalysis(itemObject, "fromContent")) {
                            // fromContent, and trueName in both nested user objects, pass through
                            // Utils.noNULL before they are stored.
                            userCommentAndReply.setFromContent(Utils.noNULL(itemObject.getString("fromContent")));
                        }
                        if (canAnalysis(itemObject, "upCount")) {
                            userCommentAndReply.setUpCount(itemObject.getInt("upCount"));
                        }
                        if (canAnalysis(itemObject, "sourceType")) {
                            userCommentAndReply.setSourceType(itemObject.getInt("sourceType"));
                        }
                        if (canAnalysis(itemObject, "sourceId")) {
                            userCommentAndReply.setSourceId(itemObject.getInt("sourceId"));
                        }
                        if (canAnalysis(itemObject, "sourceState")) {
                            userCommentAndReply.setSourceState(itemObject.getInt("sourceState"));
                        }
                        // The commenting user and the source user are each parsed into a new
                        // ReplyUserInfo; an item without one of these objects leaves that user
                        // unset.
                        if (canAnalysis(itemObject, "commentUserInfo")) {
                            JSONObject userInfoObject = itemObject.getJSONObject("commentUserInfo");
                            ReplyUserInfo replyUserInfo = new ReplyUserInfo();
                            if (canAnalysis(userInfoObject, "trueName")) {
                                replyUserInfo.setTrueName(Utils.noNULL(userInfoObject.getString("trueName")));
                            }
                            if (canAnalysis(userInfoObject, "headImg")) {
                                replyUserInfo.setHeadImg(userInfoObject.getString("headImg"));
                            }
                            if (canAnalysis(userInfoObject, "perUserId")) {
                                replyUserInfo.setPerUserId(userInfoObject.getInt("perUserId"));
                            }
                            userCommentAndReply.setCommentUserInfo(replyUserInfo);
                        }
                        if (canAnalysis(itemObject, "fromUserInfo")) {
                            JSONObject fromUserObject = itemObject.getJSONObject("fromUserInfo");
                            ReplyUserInfo replyUserInfo = new ReplyUserInfo();
                            if (canAnalysis(fromUserObject, "trueName")) {
                                replyUserInfo.setTrueName(Utils.noNULL(fromUserObject.getString("trueName")));
                            }
                            if (canAnalysis(fromUserObject, "headImg")) {
                                replyUserInfo.setHeadImg(fromUserObject.getString("headImg"));
                            }
                            if (canAnalysis(fromUserObject, "perUserId")) {
                                replyUserInfo.setPerUserId(fromUserObject.getInt("perUserId"));
                            }
                            userCommentAndReply.setFromUserInfo(replyUserInfo);
                        }
                        list.add(userCommentAndReply);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    // 留言回复
    /**
     * 回复列表
     *
     * @param data
     * @return
     */
    public static ArrayList<CommentReplyMode> getReply(String data) {
        // Parses a page of replies to a book comment into CommentReplyMode items, including the
        // replying user, the user replied to and the replier's level. Returns an empty or partial
        // list on failure.
        ArrayList<CommentReplyMode> list = new ArrayList<CommentReplyMode>();
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("code")) {
                int code = object.getInt("code");
                if (code == 1) {
                    // "data" is read without a has check, so a code-1 response missing it throws
                    // and gives an empty list.
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject itemObject = array.getJSONObject(i);
                        CommentReplyMode commentReplyMode = new CommentReplyMode();
                        if (canAnalysis(itemObject, "replyId")) {
                            commentReplyMode.setReplyId(itemObject.getInt("replyId"));
                        }
                        if (canAnalysis(itemObject, "commentId")) {
                            commentReplyMode.setCommentId(itemObject.getInt("commentId"));
                        }
                        if (canAnalysis(itemObject, "content")) {
                            commentReplyMode.setContent(itemObject.getString("content"));
                        }
                        if (canAnalysis(itemObject, "createTime")) {
                            commentReplyMode.setCreateTime(itemObject.getString("createTime"));
                        }
                        if (canAnalysis(itemObject, "ipLocation")) {
                            commentReplyMode.setIpLocation(Utils.noNULL(itemObject.getString("ipLocation")));
                        }
                        if (canAnalysis(itemObject, "perUserId")) {
                            commentReplyMode.setPerUserId(itemObject.getInt("perUserId"));
                        }
                        if (canAnalysis(itemObject, "replyId")) {
                            commentReplyMode.setReplyId(itemObject.getInt("replyId"));
                        }
                        if (canAnalysis(itemObject, "replyState")) {
                            commentReplyMode.setReplyState(itemObject.getInt("replyState"));
                        }

                        // The "to" fields describe the reply or comment being answered; all are
                        // optional and independent.
                        if (canAnalysis(itemObject, "toContent")) {
                            commentReplyMode.setToContent(itemObject.getString("toContent"));
                        }
                        if (canAnalysis(itemObject, "toPerUserId")) {
                            commentReplyMode.setToPerUserId(itemObject.getInt("toPerUserId"));
                        }
                        if (canAnalysis(itemObject, "toReplyId")) {
                            commentReplyMode.setToReplyId(itemObject.getInt("toReplyId"));
                        }
                        if (canAnalysis(itemObject, "toReplyType")) {
                            commentReplyMode.setToReplyType(itemObject.getInt("toReplyType"));
                        }
                        if (canAnalysis(itemObject, "upCount")) {
                            commentReplyMode.setUpCount(itemObject.getInt("upCount"));
                        }
                        if (canAnalysis(itemObject, "userHasUp")) {
                            commentReplyMode.setUserHasUp(itemObject.getBoolean("userHasUp"));
                        }
                        // userInfo and toUserInfo go into separate ReplyUserInfo objects, so
                        // editing one never affects the other.
                        if (canAnalysis(itemObject, "userInfo")) {
                            JSONObject userInfo = itemObject.getJSONObject("userInfo");
                            ReplyUserInfo replyUserInfo = new ReplyUserInfo();
                            if (canAnalysis(userInfo, "trueName")) {
                                replyUserInfo.setTrueName(Utils.noNULL(userInfo.getString("trueName")));
                            }
                            if (canAnalysis(userInfo, "headImg")) {
                                replyUserInfo.setHeadImg(userInfo.getString("headImg"));
                            }
                            if (canAnalysis(userInfo, "perUserId")) {
                                replyUserInfo.setPerUserId(userInfo.getInt("perUserId"));
                            }
                            commentReplyMode.setUserInfo(replyUserInfo);
                        }
                        if (canAnalysis(itemObject, "toUserInfo")) {
                            JSONObject toUserInfo = itemObject.getJSONObject("toUserInfo");
                            ReplyUserInfo replyUserInfo = new ReplyUserInfo();
                            if (canAnalysis(toUserInfo, "trueName")) {
                                replyUserInfo.setTrueName(Utils.noNULL(toUserInfo.getString("trueName")));
                            }
                            if (canAnalysis(toUserInfo, "headImg")) {
                                replyUserInfo.setHeadImg(toUserInfo.getString("headImg"));
                            }
                            if (canAnalysis(toUserInfo, "perUserId")) {
                                replyUserInfo.setPerUserId(toUserInfo.getInt("perUserId"));
                            }
                            commentReplyMode.setToUserInfo(replyUserInfo);
                        }
                        // Level info is nested like in the comment parsers; each part is copied
                        // only when present.
                        if (canAnalysis(itemObject, "userLevelInfo")) {
                            JSONObject userLevel = itemObject.getJSONObject("userLevelInfo");
                            if (canAnalysis(userLevel, "level")) {
                                commentReplyMode.setUserLevel(userLevel.getInt("level"));
                            }
                            if (canAnalysis(userLevel, "title")) {
                                commentReplyMode.setUserLevelTitle(userLevel.getString("title"));
                            }
                        }
                        list.add(commentReplyMode);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses video comment replies into the same CommentReplyMode type used for book replies, so
     * list views can share one model. The only key difference is the comment id source.
     */
    public static ArrayList<CommentReplyMode> getVideoReply(String data) {
        ArrayList<CommentReplyMode> list = new ArrayList<CommentReplyMode>();
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("code")) {
                int code = object.getInt("code");
                if (code == 1) {
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject itemObject = array.getJSONObject(i);
                        CommentReplyMode commentReplyMode = new CommentReplyMode();
                        if (canAnalysis(itemObject, "replyId")) {
                            commentReplyMode.setReplyId(itemObject.getInt("replyId"));
                        }
                        // The video comment id is stored through setCommentId, so callers read it
                        // the same way as a book comment id.
                        if (canAnalysis(itemObject, "videoCommentId")) {
                            commentReplyMode.setCommentId(itemObject.getInt("videoCommentId"));
                        }
                        if (canAnalysis(itemObject, "content")) {
                            commentReplyMode.setContent(itemObject.getString("content"));
                        }
                        if (canAnalysis(itemObject, "createTime")) {
                            commentReplyMode.setCreateTime(itemObject.getString("createTime"));
                        }
                        if (canAnalysis(itemObject, "ipLocation")) {
                            commentReplyMode.setIpLocation(Utils.noNULL(itemObject.getString("ipLocation")));
                        }
                        if (canAnalysis(itemObject, "perUserId")) {
                            commentReplyMode.setPerUserId(itemObject.getInt("perUserId"));
                        }
                        if (canAnalysis(itemObject, "replyId")) {
                            commentReplyMode.setReplyId(itemObject.getInt("replyId"));
                        }
                        if (canAnalysis(itemObject, "replyState")) {
                            commentReplyMode.setReplyState(itemObject.getInt("replyState"));
                        }

                        if (canAnalysis(itemObject, "toContent")) {
                            commentReplyMode.setToContent(itemObject.getString("toContent"));
                        }
                        if (canAnalysis(itemObject, "toPerUserId")) {
                            commentReplyMode.setToPerUserId(itemObject.getInt("toPerUserId"));
                        }
                        if (canAnalysis(itemObject, "toReplyId")) {
                            commentReplyMode.setToReplyId(itemObject.getInt("toReplyId"));
                        }
                        if (canAnalysis(itemObject, "toReplyType")) {
                            commentReplyMode.setToReplyType(itemObject.getInt("toReplyType"));
                        }
                        if (canAnalysis(itemObject, "upCount")) {
                            commentReplyMode.setUpCount(itemObject.getInt("upCount"));
                        }
                        if (canAnalysis(itemObject, "userHasUp")) {
                            commentReplyMode.setUserHasUp(itemObject.getBoolean("userHasUp"));
                        }
                        if (canAnalysis(itemObject, "userInfo")) {
                            JSONObject userInfo = itemObject.getJSONObject("userInfo");
                            ReplyUserInfo replyUserInfo = new ReplyUserInfo();
                            if (canAnalysis(userInfo, "trueName")) {
                                replyUserInfo.setTrueName(Utils.noNULL(userInfo.getString("trueName")));
                            }
                            if (canAnalysis(userInfo, "headImg")) {
                                replyUserInfo.setHeadImg(userInfo.getString("headImg"));
                            }
                            if (canAnalysis(userInfo, "perUserId")) {
                                replyUserInfo.setPerUserId(userInfo.getInt("perUserId"));
                            }
                            commentReplyMode.setUserInfo(replyUserInfo);
                        }
                        if (canAnalysis(itemObject, "toUserInfo")) {
                            JSONObject toUserInfo = itemObject.getJSONObject("toUserInfo");
                            ReplyUserInfo replyUserInfo = new ReplyUserInfo();
                            if (canAnalysis(toUserInfo, "trueName")) {
                                replyUserInfo.setTrueName(Utils.noNULL(toUserInfo.getString("trueName")));
                            }
                            if (canAnalysis(toUserInfo, "headImg")) {
                                replyUserInfo.setHeadImg(toUserInfo.getString("headImg"));
                            }
                            if (canAnalysis(toUserInfo, "perUserId")) {
                                replyUserInfo.setPerUserId(toUserInfo.getInt("perUserId"));
                            }
                            commentReplyMode.setToUserInfo(replyUserInfo);
                        }
                        if (canAnalysis(itemObject, "userLevelInfo")) {
                            JSONObject userLevel = itemObject.getJSONObject("userLevelInfo");
                            if (canAnalysis(userLevel, "level")) {
                                commentReplyMode.setUserLevel(userLevel.getInt("level"));
                            }
                            if (canAnalysis(userLevel, "title")) {
                                commentReplyMode.setUserLevelTitle(userLevel.getString("title"));
                            }
                        }
                        list.add(commentReplyMode);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses video comments from "commentList" into VideoCommentMode items. Returns an empty list
     * on failure, when the code is not 1, or when "commentList" is missing.
     */
    public static ArrayList<VideoCommentMode> getVideoCommentMode(String data) {
        ArrayList<VideoCommentMode> list = new ArrayList<VideoCommentMode>();
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("code")) {
                int code = object.getInt("code");
                if (code == 1 && object.has("commentList")) {
                    JSONArray array = object.getJSONArray("commentList");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject objectItem = array.getJSONObject(i);
                        VideoCommentMode mode = new VideoCommentMode();
                        if (canAnalysis(objectItem, "videoCommentId")) {
                            mode.setVideoCommentId(objectItem.getInt("videoCommentId"));
                        }
                        if (canAnalysis(objectItem, "videoId")) {
                            mode.setVideoId(objectItem.getInt("videoId"));
                        }
                        if (canAnalysis(objectItem, "perUserId")) {
                            mode.setPerUserId(objectItem.getInt("perUserId"));
                        }
                        if (canAnalysis(objectItem, "commentDesc")) {
                            mode.setCommentDesc(objectItem.getString("commentDesc"));
                        }
                        if (canAnalysis(objectItem, "commentState")) {
                            mode.setCommentState(objectItem.getInt("commentState"));
                        }
                        if (canAnalysis(objectItem, "createTime")) {
                            mode.setCreateTime(objectItem.getString("createTime"));
                        }
                        if (canAnalysis(objectItem, "upCount")) {
                            mode.setUpCount(objectItem.getInt("upCount"));
                        }
                        if (canAnalysis(objectItem, "anonymous")) {
                            mode.setAnonymous(objectItem.getInt("anonymous"));
                        }
                        if (canAnalysis(objectItem, "userName")) {
                            mode.setUserName(objectItem.getString("userName"));
                        }
                        if (canAnalysis(objectItem, "headImg")) {
                            mode.setHeadImg(objectItem.getString("headImg"));
                        }
                        if (canAnalysis(objectItem, "starCount")) {
                            mode.setStarCount(objectItem.getInt("starCount"));
                        }
                        if (canAnalysis(objectItem, "userHasUp")) {
                            // Read as a boolean; a non-boolean value throws, ends the loop, and
                            // leaves only the earlier items in the returned list.
                            mode.setUserHasUp(objectItem.getBoolean("userHasUp"));
                        }
                        if (canAnalysis(objectItem, "commentStateDesc")) {
                            mode.setCommentStateDesc(objectItem.getString("commentStateDesc"));
                        }
                        if (canAnalysis(objectItem, "ipLocation")) {
                            mode.setIpLocation(objectItem.getString("ipLocation"));
                        }
                        if (canAnalysis(objectItem, "replyCount")) {
                            mode.setReplyCount(objectItem.getInt("replyCount"));
                        }
                        // Level and title are nested under "userLevelInfo" and copied
                        // independently.
                        if (canAnalysis(objectItem, "userLevelInfo")) {
                            JSONObject userLevel = objectItem.getJSONObject("userLevelInfo");
                            if (canAnalysis(userLevel, "level")) {
                                mode.setUserLevel(userLevel.getInt("level"));
                            }
                            if (canAnalysis(userLevel, "title")) {
                                mode.setUserLevelTitle(userLevel.getString("title"));
                            }
                        }
                        list.add(mode);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    // 解析用户发出的留言
    public static ArrayList<BookCommentWithBookInfo> getUserCommentModes(String data) {
        // Parses comments written by the current user, each paired with the book it belongs to.
        // Each element fills both a BookCommentMode and a BookCommentWithBookInfo from the same
        // flat JSON object.
        ArrayList<BookCommentWithBookInfo> list = new ArrayList<BookCommentWithBookInfo>();
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("code")) {
                int code = object.getInt("code");
                if (code == 1) {
                    if (object.has("data")) {
                        JSONArray array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject objectItem = array.getJSONObject(i);
                            BookCommentWithBookInfo bookCommentWithBookInfo = new BookCommentWithBookInfo();
                            // The comment fields and the book fields come from the same element;
                            // the comment is built first and attached to the wrapper just before
                            // the wrapper is added.
                            BookCommentMode commentMode = new BookCommentMode();
                            if (canAnalysis(objectItem, "commentId")) {
                                commentMode.setCommentId(objectItem.getInt("commentId"));
                            }
                            if (canAnalysis(objectItem, "bookId")) {
                                commentMode.setBookId(objectItem.getInt("bookId"));
                            }
                            if (canAnalysis(objectItem, "perUserId")) {
                                commentMode.setPerUserId(objectItem.getInt("perUserId"));
                            }
                            if (canAnalysis(objectItem, "commentDesc")) {
                                commentMode.setCommentDesc(objectItem.getString("commentDesc"));
                            }
                            if (canAnalysis(objectItem, "commentState")) {
                                commentMode.setCommentState(objectItem.getInt("commentState"));
                            }
                            if (canAnalysis(objectItem, "createTime")) {
                                commentMode.setCreateTime(objectItem.getString("createTime"));
                            }
                            if (canAnalysis(objectItem, "upCount")) {
                                commentMode.setUpCount(objectItem.getInt("upCount"));
                            }
                            if (canAnalysis(objectItem, "anonymous")) {
                                commentMode.setAnonymous(objectItem.getInt("anonymous"));
                            }
                            if (canAnalysis(objectItem, "userName")) {
                                commentMode.setUserName(objectItem.getString("userName"));
                            }
                            if (canAnalysis(objectItem, "headImg")) {
                                commentMode.setHeadImg(objectItem.getString("headImg"));
                            }
                            if (canAnalysis(objectItem, "starCount")) {
                                commentMode.setStarCount(objectItem.getInt("starCount"));
                            }
                            if (canAnalysis(objectItem, "userHasUp")) {
                                commentMode.setUserHasUp(objectItem.getBoolean("userHasUp"));
                            }
                            if (canAnalysis(objectItem, "commentStateDesc")) {
                                commentMode.setCommentStateDesc(objectItem
                                        .getString("commentStateDesc"));
                            }
                            // Book fields are written directly on the wrapper. Note the lowercase
                            // key "imageurl" here, unlike "Imageurl" in the book detail parsers.
                            if (canAnalysis(objectItem, "aothor")) {
                                bookCommentWithBookInfo.setAothor(objectItem.getString("aothor"));
                            }
                            if (canAnalysis(objectItem, "author")) {
                                bookCommentWithBookInfo.setAuthor(objectItem.getString("author"));
                            }
                            if (canAnalysis(objectItem, "imageurl")) {
                                bookCommentWithBookInfo.setImageurl(objectItem.getString("imageurl"));
                            }
                            if (canAnalysis(objectItem, "bookName")) {
                                bookCommentWithBookInfo.setBookName(objectItem.getString("bookName"));
                            }
                            // Attaching the comment before adding keeps every list entry complete;
                            // an exception earlier in the element means neither is added.
                            bookCommentWithBookInfo.setBookCommentMode(commentMode);
                            list.add(bookCommentWithBookInfo);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析发现的推荐计划
     *
     * @param data
     * @return
     */
    public static ArrayList<PlanInfoBean> getPlanList(String data) {
        // Parses recommended plans from "plan" into PlanInfoBean items. Returns an empty list on
        // failure, when code is not "1", or when "plan" fails canAnalysis.
        ArrayList<PlanInfoBean> planList = new ArrayList<PlanInfoBean>();
        try {
            JSONObject object = new JSONObject(data);
            // The code is read as a string and compared with "1"; a missing "code" key throws and
            // returns an empty list.
            String code = object.getString("code");
            if ("1".equals(code)) {
                if (canAnalysis(object, "plan")) {
                    JSONArray array = object.getJSONArray("plan");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject planObject = array.getJSONObject(i);
                        PlanInfoBean planInfoBean = new PlanInfoBean();
                        if (canAnalysis(planObject, "planId")) {
                            planInfoBean.setPlanId(planObject.getInt("planId"));
                        }
                        if (canAnalysis(planObject, "planName")) {
                            planInfoBean.setPlanName(planObject.getString("planName"));
                        }
                        if (canAnalysis(planObject, "planDesc")) {
                            planInfoBean.setPlanDesc(planObject.getString("planDesc"));
                        }
                        if (canAnalysis(planObject, "pSort")) {
                            planInfoBean.setpSort(planObject.getInt("pSort"));
                        }
                        if (canAnalysis(planObject, "planCycle")) {
                            planInfoBean.setPlanCycle(planObject.getInt("planCycle"));
                        }
                        if (canAnalysis(planObject, "lastOper")) {
                            planInfoBean.setLastOper(planObject.getString("lastOper"));
                        }
                        if (canAnalysis(planObject, "firstBookCover")) {
                            // The plan cover comes from the first book's cover field, stored
                            // through setPlanCover.
                            planInfoBean.setPlanCover(planObject.getString("firstBookCover"));
                        }
                        if (canAnalysis(planObject, "planTimes")) {
                            // planTimes and planSize are read as long, unlike the int counters, so
                            // large values do not overflow an int.
                            planInfoBean.setTimes(planObject.getLong("planTimes"));
                        }
                        if (canAnalysis(planObject, "planSize")) {
                            planInfoBean.setFileSize(planObject.getLong("planSize"));
                        }
                        if (canAnalysis(planObject, "books")) {
                            // Each element of "books" is read as a string and kept in order as a
                            // book name list; a plan without books keeps its default list.
                            JSONArray booksArray = planObject.getJSONArray("books");
                            ArrayList<String> bookNameList = new ArrayList<String>();
                            for (int arrayIndex = 0; arrayIndex < booksArray.length(); arrayIndex++) {
                                String bookName = booksArray.getString(arrayIndex);
                                bookNameList.add(bookName);
                            }
                            planInfoBean.setBookNames(bookNameList);
                        }
                        if (canAnalysis(planObject, "currentCount")) {
                            planInfoBean.setCurrentCount(planObject.getInt("currentCount"));
                        }
                        if (canAnalysis(planObject, "totalCount")) {
                            planInfoBean.setTotalCount(planObject.getInt("totalCount"));
                        }
                        planList.add(planInfoBean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return planList;
    }

    /**
     * 发现的已参与计划
     *
     * @param data
     * @return
     */
    public static ArrayList<PlanInfoBean> getUserPlanList(String data) {
        // Parses plans the user has joined from "userplan". Compared with getPlanList it adds
        // joinTime and leaves out planTimes and planSize.
        ArrayList<PlanInfoBean> planList = new ArrayList<PlanInfoBean>();
        try {
            JSONObject object = new JSONObject(data);
            String code = object.getString("code");
            if ("1".equals(code)) {
                if (canAnalysis(object, "userplan")) {
                    JSONArray array = object.getJSONArray("userplan");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject planObject = array.getJSONObject(i);
                        PlanInfoBean planInfoBean = new PlanInfoBean();
                        if (canAnalysis(planObject, "planId")) {
                            planInfoBean.setPlanId(planObject.getInt("planId"));
                        }
                        if (canAnalysis(planObject, "planName")) {
                            planInfoBean.setPlanName(planObject.getString("planName"));
                        }
                        if (canAnalysis(planObject, "joinTime")) {
                            // joinTime is kept as raw text; no date parsing happens here.
                            planInfoBean.setJoinTime(planObject.getString("joinTime"));
                        }
                        if (canAnalysis(planObject, "planDesc")) {
                            planInfoBean.setPlanDesc(planObject.getString("planDesc"));
                        }
                        if (canAnalysis(planObject, "pSort")) {
                            planInfoBean.setpSort(planObject.getInt("pSort"));
                        }
                        if (canAnalysis(planObject, "planCycle")) {
                            planInfoBean.setPlanCycle(planObject.getInt("planCycle"));
                        }
                        if (canAnalysis(planObject, "lastOper")) {
                            planInfoBean.setLastOper(planObject.getString("lastOper"));
                        }
                        if (canAnalysis(planObject, "firstBookCover")) {
                            planInfoBean.setPlanCover(planObject.getString("firstBookCover"));
                        }
                        if (canAnalysis(planObject, "books")) {
                            JSONArray booksArray = planObject.getJSONArray("books");
                            ArrayList<String> bookNameList = new ArrayList<String>();
                            for (int arrayIndex = 0; arrayIndex < booksArray.length(); arrayIndex++) {
                                String bookName = booksArray.getString(arrayIndex);
                                bookNameList.add(bookName);
                            }
                            planInfoBean.setBookNames(bookNameList);
                        }
                        if (canAnalysis(planObject, "currentCount")) {
                            planInfoBean.setCurrentCount(planObject.getInt("currentCount"));
                        }
                        if (canAnalysis(planObject, "totalCount")) {
                            planInfoBean.setTotalCount(planObject.getInt("totalCount"));
                        }
                        planList.add(planInfoBean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return planList;
    }

    /**
     * 获取当前进行中的计划
     *
     * @param data
     * @return
     */
    public static ArrayList<PlanInfoBean> getcurrentPlan(String data) {
        // Parses the plans currently in progress from "currentPlan". It reads hasPager and
        // joinTime in addition to the common plan fields, and no times or size.
        ArrayList<PlanInfoBean> planList = new ArrayList<PlanInfoBean>();
        try {
            JSONObject object = new JSONObject(data);
            String code = object.getString("code");
            if ("1".equals(code)) {
                if (canAnalysis(object, "currentPlan")) {
                    JSONArray planInfoArray = object.getJSONArray("currentPlan");
                    for (int i = 0; i < planInfoArray.length(); i++) {
                        JSONObject planInfoObject = planInfoArray.getJSONObject(i);
                        PlanInfoBean planInfoBean = new PlanInfoBean();
                        if (canAnalysis(planInfoObject, "planId")) {
                            planInfoBean.setPlanId(planInfoObject.getInt("planId"));
                        }
                        if (canAnalysis(planInfoObject, "planName")) {
                            planInfoBean.setPlanName(planInfoObject.getString("planName"));
                        }
                        if (canAnalysis(planInfoObject, "hasPager")) {
                            // hasPager is read as an int; when absent the bean keeps its default.
                            planInfoBean.setHasPager(planInfoObject.getInt("hasPager"));
                        }
                        if (canAnalysis(planInfoObject, "planDesc")) {
                            planInfoBean.setPlanDesc(planInfoObject.getString("planDesc"));
                        }
                        if (canAnalysis(planInfoObject, "pSort")) {
                            planInfoBean.setpSort(planInfoObject.getInt("pSort"));
                        }
                        if (canAnalysis(planInfoObject, "planCycle")) {
                            planInfoBean.setPlanCycle(planInfoObject.getInt("planCycle"));
                        }
                        if (canAnalysis(planInfoObject, "lastOper")) {
                            planInfoBean.setLastOper(planInfoObject.getString("lastOper"));
                        }
                        if (canAnalysis(planInfoObject, "joinTime")) {
                            planInfoBean.setJoinTime(planInfoObject.getString("joinTime"));
                        }
                        if (canAnalysis(planInfoObject, "books")) {
                            JSONArray booksArray = planInfoObject.getJSONArray("books");
                            ArrayList<String> bookNameList = new ArrayList<String>();
                            for (int arrayIndex = 0; arrayIndex < booksArray.length(); arrayIndex++) {
                                String bookName = booksArray.getString(arrayIndex);
                                bookNameList.add(bookName);
                            }
                            planInfoBean.setBookNames(bookNameList);
                        }
                        if (canAnalysis(planInfoObject, "currentCount")) {
                            planInfoBean.setCurrentCount(planInfoObject.getInt("currentCount"));
                        }
                        if (canAnalysis(planInfoObject, "totalCount")) {
                            planInfoBean.setTotalCount(planInfoObject.getInt("totalCount"));
                        }
                        if (canAnalysis(planInfoObject, "firstBookCover")) {
                            planInfoBean.setPlanCover(planInfoObject.getString("firstBookCover"));
                        }
                        planList.add(planInfoBean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return planList;
    }

    /**
     * 查询计划是否存在或可用
     *
     * @param data
     * @return
     */
    public static boolean queryPlanResult(String data) {
        // Returns true only when "controlCode" is present with string value "1". Any other value,
        // a missing key or unparsable text gives false.
        boolean isOK = false;
        try {
            JSONObject object = new JSONObject(data);
            if (canAnalysis(object, "controlCode")) {
                // Comparing strings means a numeric 1 and the text "1" are both accepted only if
                // getString renders them as "1".
                if ("1".equals(object.getString("controlCode"))) {
                    isOK = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isOK;
    }

    /**
     * 获取返回的操作结果的内容
     *
     * @param data
     * @return
     */
    public static String getMSG(String data) {
        // Extracts the "msg" text from an operation result. Returns an empty string, not null,
        // when the key is absent, empty or unparsable.
        String msg = "";
        try {
            JSONObject object = new JSONObject(data);
            if (canAnalysis(object, "msg")) {
                msg = object.getString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * 获取完成的计划
     *
     * @param data
     * @return
     */
    public static ArrayList<PlanInfoBean> getcompletedPlan(String data) {
        // Parses completed plans from "completedPlan". It reads the fullest set of plan fields
        // among the list parsers, including createTime, joinTime and hasPager.
        ArrayList<PlanInfoBean> planList = new ArrayList<PlanInfoBean>();
        try {
            JSONObject object = new JSONObject(data);
            String code = object.getString("code");
            if ("1".equals(code)) {
                if (canAnalysis(object, "completedPlan")) {
                    JSONArray planInfoArray = object.getJSONArray("completedPlan");
                    for (int i = 0; i < planInfoArray.length(); i++) {
                        JSONObject planInfoObject = planInfoArray.getJSONObject(i);
                        PlanInfoBean planInfoBean = new PlanInfoBean();
                        if (canAnalysis(planInfoObject, "planId")) {
                            planInfoBean.setPlanId(planInfoObject.getInt("planId"));
                        }
                        if (canAnalysis(planInfoObject, "planName")) {
                            planInfoBean.setPlanName(planInfoObject.getString("planName"));
                        }
                        if (canAnalysis(planInfoObject, "planDesc")) {
                            planInfoBean.setPlanDesc(planInfoObject.getString("planDesc"));
                        }
                        if (canAnalysis(planInfoObject, "pSort")) {
                            planInfoBean.setpSort(planInfoObject.getInt("pSort"));
                        }
                        if (canAnalysis(planInfoObject, "planCycle")) {
                            planInfoBean.setPlanCycle(planInfoObject.getInt("planCycle"));
                        }
                        if (canAnalysis(planInfoObject, "lastOper")) {
                            planInfoBean.setLastOper(planInfoObject.getString("lastOper"));
                        }
                        if (canAnalysis(planInfoObject, "firstBookCover")) {
                            planInfoBean.setPlanCover(planInfoObject.getString("firstBookCover"));
                        }
                        if (canAnalysis(planInfoObject, "joinTime")) {
                            planInfoBean.setJoinTime(planInfoObject.getString("joinTime"));
                        }
                        if (canAnalysis(planInfoObject, "createTime")) {
                            planInfoBean.setCreateTime(planInfoObject.getString("createTime"));
                        }
                        if (canAnalysis(planInfoObject, "hasPager")) {
                            planInfoBean.setHasPager(planInfoObject.getInt("hasPager"));
                        }
                        if (canAnalysis(planInfoObject, "books")) {
                            JSONArray booksArray = planInfoObject.getJSONArray("books");
                            ArrayList<String> bookNameList = new ArrayList<String>();
                            for (int arrayIndex = 0; arrayIndex < booksArray.length(); arrayIndex++) {
                                String bookName = booksArray.getString(arrayIndex);
                                bookNameList.add(bookName);
                            }
                            planInfoBean.setBookNames(bookNameList);
                        }
                        if (canAnalysis(planInfoObject, "currentCount")) {
                            planInfoBean.setCurrentCount(planInfoObject.getInt("currentCount"));
                        }
                        if (canAnalysis(planInfoObject, "totalCount")) {
                            planInfoBean.setTotalCount(planInfoObject.getInt("totalCount"));
                        }
                        planList.add(planInfoBean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return planList;
    }

    /**
     * 计划详细信息解析
     *
     * @param data
     * @return
     */
    public static PlanInfoBean getplanInfo(String data) {
        // Parses a single plan's detail with its full book objects. The input is the plan object
        // itself, so there is no code check; any exception of any type is swallowed and the bean
        // filled so far is returned.
        PlanInfoBean planInfoBean = new PlanInfoBean();
        try {
            JSONObject planObject = new JSONObject(data);
            if (canAnalysis(planObject, "planId")) {
                planInfoBean.setPlanId(planObject.getInt("planId"));
            }
            if (canAnalysis(planObject, "planName")) {
                planInfoBean.setPlanName(planObject.getString("planName"));
            }
            if (canAnalysis(planObject, "planDesc")) {
                planInfoBean.setPlanDesc(planObject.getString("planDesc"));
            }
            if (canAnalysis(planObject, "planCycle")) {
                planInfoBean.setPlanCycle(planObject.getInt("planCycle"));
            }
            if (canAnalysis(planObject, "lastOper")) {
                planInfoBean.setLastOper(planObject.getString("lastOper"));
            }
            if (canAnalysis(planObject, "joinTime")) {
                planInfoBean.setJoinTime(planObject.getString("joinTime"));
            }
            if (canAnalysis(planObject, "createTime")) {
                planInfoBean.setCreateTime(planObject.getString("createTime"));
            }
            if (canAnalysis(planObject, "hasPager")) {
                planInfoBean.setHasPager(planObject.getInt("hasPager"));
            }
            if (canAnalysis(planObject, "books")) {
                ArrayList<BookDetailMode> bookList = new ArrayList<BookDetailMode>();
                JSONArray booksArray = planObject.getJSONArray("books");
                // A running chapter total lets each book number its chapters after all chapters of
                // earlier books in the plan.
                int chapters = 0;
                for (int arrayIndex = 0; arrayIndex < booksArray.length(); arrayIndex++) {
                    JSONObject bookObject = booksArray.getJSONObject(arrayIndex);
                    // anisBook receives the total from before this book, then the total grows by
                    // this book's chaptercount. Example: books with chaptercount "3" and "2" get
                    // plan sort numbers 1 to 3 and 4 to 5.
                    BookDetailMode bookDetailMode = anisBook(bookObject, chapters);
                    bookList.add(bookDetailMode);
                    // The offset follows the book's chaptercount field, converted with
                    // Utils.strtoint, and not the number of chapter entries actually parsed, so
                    // the two must agree for the numbering to stay continuous.
                    int chapterCount = Utils.strtoint(bookDetailMode.getChaptercount());
                    chapters += chapterCount;
                }
                planInfoBean.setBooks(bookList);
            }
            if (canAnalysis(planObject, "currentCount")) {
                planInfoBean.setCurrentCount(planObject.getInt("currentCount"));
            }
            if (canAnalysis(planObject, "totalCount")) {
                planInfoBean.setTotalCount(planObject.getInt("totalCount"));
            }
        } catch (Exception e) {

        }
        // Because the catch block is empty, a failure part way through leaves later fields such as
        // currentCount and totalCount unset with no trace.
        return planInfoBean;
    }

    /**
     * Parses one book object inside a plan, including chapters numbered across the whole plan.
     * chapters is the count of chapters in all earlier books and is used as the numbering offset.
     */
    public static BookDetailMode anisBook(JSONObject bookObject, int chapters) {
        BookDetailMode mode = new BookDetailMode();
        try {
            if (canAnalysis(bookObject, "utilid")) {
                mode.setUtilid(bookObject.getString("utilid"));
            }
            if (canAnalysis(bookObject, "relationBookId")) {
                mode.setRelationBookId(bookObject.getString("relationBookId"));
            }
            if (canAnalysis(bookObject, "host")) {
                mode.setHost(bookObject.getString("host"));
            }
            if (canAnalysis(bookObject, "Imageurl")) {
                mode.setImageurl(bookObject.getString("Imageurl"));
            }
            if (canAnalysis(bookObject, "author")) {
                mode.setAuthor(bookObject.getString("author"));
            }
            if (canAnalysis(bookObject, "bookname")) {
                mode.setBookname(bookObject.getString("bookname"));
            }
            if (canAnalysis(bookObject, "userid")) {
                mode.setUserid(bookObject.getString("userid"));
            }
            if (canAnalysis(bookObject, "aothor")) {
                mode.setAothor(bookObject.getString("aothor"));
            }
            if (canAnalysis(bookObject, "bookid")) {
                // bookid must be set before the chapter loop, since each chapter takes its book id
                // from mode.getBookid().
                mode.setBookid(bookObject.getString("bookid"));
            }
            if (canAnalysis(bookObject, "chaptercount")) {
                mode.setChaptercount(bookObject.getString("chaptercount"));
            }
            if (canAnalysis(bookObject, "summary")) {
                mode.setSummary(bookObject.getString("summary"));
            }
            if (canAnalysis(bookObject, "times")) {
                // times defaults to "0" as in getBookDetai; the other fields have no defaults
                // here.
                mode.setTimes(bookObject.getString("times"));
            } else {
                mode.setTimes("0");
            }
            ArrayList<ChapterItem> list = new ArrayList<ChapterItem>();
            if (canAnalysis(bookObject, "chapterlist")) {
                JSONArray array = bookObject.getJSONArray("chapterlist");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject itemObject = array.getJSONObject(i);
                    ChapterItem chapterItem = getchapterItem(itemObject, mode.getBookid());
                    list.add(chapterItem);
                }
                // planSort is i + chapters + 1, giving a 1-based position in the whole plan.
                // Example: with chapters 5, the first chapter of this book gets 6 and the third
                // gets 8.
                for (int i = 0; i < list.size(); i++) {
                    ChapterItem chapterItem = list.get(i);
                    chapterItem.setPlanSort(i + chapters + 1);
                }
                mode.setChapterlist(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mode;
    }

    /**
     * 通用查询结果
     *
     * @param data
     * @return
     */
    public static boolean queryResult(String data) {
        // Returns true only when "result" passes canAnalysis and reads as the int 1. A missing
        // key, another number or unparsable text gives false.
        boolean isOk = false;
        try {
            JSONObject object = new JSONObject(data);
            if (canAnalysis(object, "result")) {
                if (object.getInt("result") == 1) {
                    isOk = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isOk;
    }

    /**
     * 获取特色作者信息
     *
     * @param data
     * @return
     */
    public static HashMap<String, String> getSpecialAuthor(String data) {
        // Extracts the author info object into a string map keyed by the same names as the JSON
        // keys. Uses has rather than canAnalysis, so present empty values are copied; the map is
        // empty on failure.
        HashMap<String, String> authorinfo = new HashMap<String, String>();
        try {
            JSONObject reOb = new JSONObject(data);
            if (reOb.has("code")) {
                int code = reOb.getInt("code");
                if (code == 1) {
                    if (reOb.has("authorinfo")) {
                        JSONObject info = reOb.getJSONObject("authorinfo");
                        if (info.has("authorId")) {
                            authorinfo.put("authorId", info.getString("authorId"));
                        }
                        if (info.has("authorName")) {
                            authorinfo.put("authorName", info.getString("authorName"));
                        }
                        if (info.has("authorPostName")) {
                            authorinfo.put("authorPostName", info.getString("authorPostName"));
                        }
                        if (info.has("authorUnit")) {
                            authorinfo.put("authorUnit", info.getString("authorUnit"));
                        }
                        if (info.has("authorsum")) {
                            authorinfo.put("authorsum", info.getString("authorsum"));
                        }
                        if (info.has("authorImg")) {
                            authorinfo.put("authorImg", info.getString("authorImg"));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return authorinfo;
    }

    // 解析章节属性
    public static ChapterItem getchapterItem(JSONObject itemobject, String bookid) {
        // Builds one ChapterItem from a chapter object and tags it with the given book id. Returns
        // null if a present field cannot be read, for example a non-numeric "sort".
        try {
            ChapterItem item = new ChapterItem();
            if (canAnalysis(itemobject, "times")) {
                item.setTimes(itemobject.getString("times"));
            }
            if (canAnalysis(itemobject, "size")) {
                item.setSize(itemobject.getString("size"));
            }
            if (canAnalysis(itemobject, "sort")) {
                item.setSort(itemobject.getInt("sort"));
            }
            if (canAnalysis(itemobject, "title")) {
                item.setTitle(itemobject.getString("title"));
            }
            if (canAnalysis(itemobject, "cid")) {
                item.setCid(itemobject.getString("cid"));
            }
            // The book id always comes from the argument, whatever the chapter object contains.
            item.setBookId(bookid);
            // Every freshly parsed chapter is marked with the string "0" for setHasDowmLoad,
            // whatever the response says.
            item.setHasDowmLoad("0");
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 可以解析？
    public static boolean canAnalysis(JSONObject reObject, String key) {
        // Decides whether a key is worth reading: it must exist, and its string form must be
        // non-null, not the text "null" and not empty. Almost every copy in this class is guarded
        // by it.
        boolean flag = false;
        if (reObject.has(key)) {
            try {
                String keyValue = reObject.getString(key);
                // Example: for {"a":"","b":"null","c":"x"}, keys a and b give false, c gives true,
                // and a missing key d gives false without calling getString.
                if (keyValue != null && !keyValue.equals("null") && !keyValue.equals("")) {
                    flag = true;
                }
            } catch (JSONException e) {
                // A getString failure is printed and treated as not usable, so callers never see
                // an exception from this check.
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * 更新返回信息
     *
     * @param updateResult
     * @return
     */
    public static int updateOK(String updateResult) {
        // Reads the integer "code" from an update response and remaps -2 to 2. Example: code 1
        // returns 1, code -2 returns 2, a missing or unparsable code returns 0.
        int code = 0;
        try {
            JSONObject jsobject = new JSONObject(updateResult);
            if (canAnalysis(jsobject, "code")) {
                code = jsobject.getInt("code");
                if (code == -2) {
                    code = 2;
                }
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return code;
    }

    /**
     * Reads the integer "code" from any response. Input accepted by Utils.isNull, a missing code,
     * or unparsable text all give 0, so 0 cannot be told apart from a real code of 0.
     */
    public static int getCode(String Json) {
        if (Utils.isNull(Json)) {
            return 0;
        }
        int code = 0;
        try {
            JSONObject jsonOb = new JSONObject(Json);
            if (canAnalysis(jsonOb, "code")) {
                code = jsonOb.getInt("code");
            }
        } catch (JSONException e) {
            // Unlike most methods here the parse error is not printed; it just yields 0.
            return 0;
        }
        return code;
    }

    /**
     * 解析广告
     *
     * @param json
     * @return
     */
    public static AdBean getAdBean(String json) {
        // Parses an ad from "data" into an AdBean holding an image and a scheme. Returns an empty
        // AdBean on failure, never null.
        AdBean adBean = new AdBean();
        try {
            JSONObject object = new JSONObject(json);
            if (canAnalysis(object, "data")) {
                JSONObject adObject = object.getJSONObject("data");
                if (canAnalysis(adObject, "img")) {
                    adBean.setImg(adObject.getString("img"));
                }
                if (canAnalysis(adObject, "scheme")) {
                    adBean.setScheme(adObject.getString("scheme"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adBean;
    }

    /**
     * 获取积分规则
     *
     * @param json
     * @return
     */
    public static RuleBean getRuleBean(String json) {
        // Parses an integral rule from "data" into a RuleBean. With code 1 the "data" object is
        // required; without it the method throws internally and returns an empty bean.
        RuleBean bean = new RuleBean();
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has("code")) {
                int code = obj.getInt("code");
                if (code == 1) {
                    JSONObject data = obj.getJSONObject("data");
                    if (canAnalysis(data, "integralRuleId")) {
                        bean.setIntegralRuleId(data.getInt("integralRuleId"));
                    }
                    if (canAnalysis(data, "integralRuleName")) {
                        bean.setIntegralRuleName(data.getString("integralRuleName"));
                    }
                    if (canAnalysis(data, "integralRuleDesc")) {
                        bean.setIntegralRuleDesc(data.getString("integralRuleDesc"));
                    }
                    if (canAnalysis(data, "upperLimit")) {
                        bean.setUpperLimit(data.getInt("upperLimit"));
                    }
                    if (canAnalysis(data, "countLimit")) {
                        bean.setCountLimit(data.getInt("countLimit"));
                    }
                    if (canAnalysis(data, "useLocation")) {
                        bean.setUseLocation(data.getInt("useLocation"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 解析试听链接
     *
     * @param json
     * @return
     */
    public static String getLoadUrl(String json) {
        // Returns the "audiourl" string inside "data", or null when either level is missing or the
        // text fails to parse.
        try {
            JSONObject object = new JSONObject(json);
            JSONObject dataObject = object.getJSONObject("data");
            return dataObject.getString("audiourl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as getLoadUrl but for the "bigAudioUrl" key; null when anything is missing.
     */
    public static String getBigLoadUrl(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONObject dataObject = object.getJSONObject("data");
            return dataObject.getString("bigAudioUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析电子书下载
     *
     * @param json
     * @return
     */
    public static String getEbookUrl(String json) {
        // Returns the "ebookurl" string inside "data", or null when either level is missing or
        // parsing fails.
        try {
            JSONObject object = new JSONObject(json);
            JSONObject dataObject = object.getJSONObject("data");
            return dataObject.getString("ebookurl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析推荐
     *
     * @param json
     * @return
     */
    public static ArrayList<String> getTuiJian(String json) {
        // Collects the "sugWords" string from each object in "data". Every element must have that
        // key; the first one without it ends the loop and only earlier words are returned.
        ArrayList<String> list = new ArrayList<String>();
        try {
            JSONObject object = new JSONObject(json);
            if (canAnalysis(object, "code")) {
                int code = object.getInt("code");
                if (code == 1) {
                    if (canAnalysis(object, "data")) {
                        JSONArray array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject itemObject = array.getJSONObject(i);
                            String itemData = itemObject.getString("sugWords");
                            list.add(itemData);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析搜索提示词
     *
     * @param json
     * @return
     */
    public static ArrayList<String> getcueWords(String json) {
        // Collects the "cueWords" string from each object in "data", with the same
        // stop-at-first-failure behaviour as getTuiJian.
        ArrayList<String> cue = new ArrayList<String>();
        try {
            JSONObject object = new JSONObject(json);
            if (canAnalysis(object, "code")) {
                int code = object.getInt("code");
                if (code == 1) {
                    if (canAnalysis(object, "data")) {
                        JSONArray array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject itemObject = array.getJSONObject(i);
                            String itemData = itemObject.getString("cueWords");
                            cue.add(itemData);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cue;
    }

    /**
     * 用户扩展信息
     *
     * @param json
     * @return
     */
    public static HashMap<String, String> getUserExt(String json) {
        // Reads the user's extended profile into a string map. Input accepted by Utils.isNull
        // returns an empty map at once; otherwise the map holds only keys that passed canAnalysis.
        HashMap<String, String> userExt = new HashMap<String, String>();
        if (Utils.isNull(json)) {
            return userExt;
        }
        try {
            JSONObject object = new JSONObject(json);
            if (canAnalysis(object, "code")) {
                int code = object.getInt("code");
                if (code == 1) {
                    JSONObject dataOb = object.getJSONObject("data");
                    if (canAnalysis(dataOb, "trueName")) {
                        userExt.put("trueName", dataOb.getString("trueName"));
                    }
                    if (canAnalysis(dataOb, "usersex")) {
                        // The JSON key "usersex" is stored under the map key "sex", so callers
                        // must look up "sex"; the other keys keep their JSON names.
                        userExt.put("sex", dataOb.getString("usersex"));
                    }
                    if (canAnalysis(dataOb, "uid")) {
                        userExt.put("uid", dataOb.getString("uid"));
                    }
                    if (canAnalysis(dataOb, "userTelNum")) {
                        userExt.put("userTelNum", dataOb.getString("userTelNum"));
                    }
                    if (canAnalysis(dataOb, "organization")) {
                        userExt.put("organization", dataOb.getString("organization"));
                    }
                    if (canAnalysis(dataOb, "userEmail")) {
                        userExt.put("userEmail", dataOb.getString("userEmail"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userExt;
    }

    /**
     * 拼接修改参数的json
     *
     * @param json
     * @param userId
     * @param uid
     * @param name
     * @param sex
     * @param email
     * @param org
     * @param terminal
     * @return
     */
    public static String getuserextjson(String json, String userId, String uid, String name,
                                        int sex, String email, String org, String terminal) {
        // Builds a profile update body by taking an existing JSON object and replacing its "data"
        // with the new values. Returns an empty string when the input cannot be parsed.
        String rejson = "";
        try {
            JSONObject object = new JSONObject(json);
            JSONObject dataOb = new JSONObject();
            dataOb.put("trueName", name);
            // sex is written as a number, while the other values are strings; a null string
            // argument leaves its key out, since org.json removes a key when put is given null.
            dataOb.put("usersex", sex);
            dataOb.put("uid", uid);
            dataOb.put("organization", org);
            dataOb.put("userEmail", email);
            dataOb.put("terminal", terminal);
            // put replaces any earlier "data" value, so no old profile fields from the input
            // survive inside it.
            object.put("data", dataOb);
            rejson = object.toString();
        } catch (JSONException e) {
        }
        return rejson;
    }

    public static UserPH getPHList(String json) {
        // Parses a ranking page with the user's own position into a UserPH. Fields read with has
        // get fixed defaults when absent: "0" for average, bookpage and userTime, 0 for total, -1
        // for userIndex, and 1 for page.
        UserPH userPH = new UserPH();
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has("code")) {
                int code = obj.getInt("code");
                if (code == 1) {
                    // These keys use has rather than canAnalysis, so a present but empty value is
                    // copied as is, and a present empty numeric value throws.
                    if (obj.has("average")) {
                        userPH.setAverage(obj.getString("average"));
                    } else {
                        userPH.setAverage("0");
                    }
                    if (obj.has("bookpage")) {
                        userPH.setBookpage(obj.getString("bookpage"));
                    } else {
                        userPH.setBookpage("0");
                    }
                    if (obj.has("total")) {
                        userPH.setTotal(obj.getInt("total"));
                    } else {
                        userPH.setTotal(0);
                    }
                    if (obj.has("cuserIndex")) {
                        userPH.setCuserIndex(obj.getInt("cuserIndex"));
                    } else {
                        userPH.setUserIndex(-1);
                    }
                    if (obj.has("userIndex")) {
                        userPH.setUserIndex(obj.getInt("userIndex"));
                    } else {
                        userPH.setUserIndex(-1);
                    }
                    if (obj.has("userTime")) {
                        userPH.setUserTime(obj.getString("userTime"));
                    } else {
                        userPH.setUserTime("0");
                    }
                    if (obj.has("page")) {
                        // page defaults to 1, so a response without paging info looks like the
                        // first page.
                        userPH.setPage(obj.getInt("page"));
                    } else {
                        userPH.setPage(1);
                    }
                    if (obj.has("list")) {
                        ArrayList<PHBean> list = new ArrayList<PHBean>();
                        JSONArray array = obj.getJSONArray("list");
                        // Each list entry gets empty-string defaults for name, unit, time and
                        // sort, while level and title are left at the bean's defaults when absent.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject itemObject = array.getJSONObject(i);
                            PHBean bean = new PHBean();
                            if (itemObject.has("trueName")) {
                                bean.setUsername(itemObject.getString("trueName"));
                            } else {
                                bean.setUsername("");
                            }
                            if (itemObject.has("unit")) {
                                bean.setUnitName(itemObject.getString("unit"));
                            } else {
                                bean.setUnitName("");
                            }
                            if (itemObject.has("usertime")) {
                                bean.setTime(itemObject.getString("usertime"));
                            } else {
                                bean.setTime("");
                            }
                            if (itemObject.has("sort")) {
                                bean.setSort(itemObject.getString("sort"));
                            } else {
                                bean.setSort("");
                            }
                            if (itemObject.has("level")) {
                                bean.setUserLevel(itemObject.getInt("level"));
                            }
                            if (itemObject.has("title")) {
                                bean.setUserLeverTitle(itemObject.getString("title"));
                            }

                            list.add(bean);
                        }
                        // The list is attached only after all entries parse, so one bad entry
                        // leaves the UserPH with no list while the header fields above stay
                        // filled.
                        userPH.setList(list);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userPH;
    }

    /**
     * 解析获取到的广告
     *
     * @param data
     */
    public static HashMap<String, String> getAdvertisement(String data) {
        // Extracts the home ad object "homeadv" into a string map using the JSON key names. Keys
        // are copied with has, so present empty values are kept; the map is empty on failure.
        HashMap<String, String> adMap = new HashMap<String, String>();
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("code")) {
                int code = object.getInt("code");
                if (code == 1) {
                    if (object.has("homeadv")) {
                        JSONObject adObject = object.getJSONObject("homeadv");
                        if (adObject.has("isshow")) {
                            adMap.put("isshow", adObject.getString("isshow"));
                        }

                        if (adObject.has("imgurl")) {
                            adMap.put("imgurl", adObject.getString("imgurl"));
                        }
                        if (adObject.has("isrepeat")) {
                            adMap.put("isrepeat", adObject.getString("isrepeat"));
                        }
                        if (adObject.has("scheme")) {
                            adMap.put("scheme", adObject.getString("scheme"));
                        }
                        if (adObject.has("advid")) {
                            adMap.put("advid", adObject.getString("advid"));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adMap;
    }

    /**
     * 获取到的AIAction
     */
    public static AIAction getAIAction(String json) {
        // Parses an action response into an AIAction: a list of action strings, a word and an
        // index. code is compared as the string "1"; anything else leaves the AIAction empty.
        AIAction action = new AIAction();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("code")) {
                String code = jsonObject.getString("code");
                if ("1".equals(code)) {
                    if (canAnalysis(jsonObject, "action")) {
                        JSONArray array = jsonObject.getJSONArray("action");
                        ArrayList<String> list = new ArrayList<String>();
                        for (int i = 0; i < array.length(); i++) {
                            // Each action element is taken as a string, in order; the list is set
                            // only after the whole array is read.
                            String actionItem = array.getString(i);
                            list.add(actionItem);
                        }
                        action.setActions(list);
                    }
                    if (canAnalysis(jsonObject, "word")) {
                        action.setWord(jsonObject.getString("word"));
                    }
                    if (canAnalysis(jsonObject, "index")) {
                        action.setIndex(jsonObject.getInt("index"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return action;
    }

    /**
     * 解析榜单信息
     *
     * @param data
     * @return
     */
    public static RankSortMode getRankSortMode(String data) {
        // Parses one ranking's info from "rankInfo" into a RankSortMode. Returns an empty mode on
        // failure or when the code is not "1".
        RankSortMode mode = new RankSortMode();
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("code")) {
                String code = object.getString("code");
                if ("1".equals(code)) {
                    if (canAnalysis(object, "rankInfo")) {
                        JSONObject dataObject = object.getJSONObject("rankInfo");
                        if (canAnalysis(dataObject, "rankName")) {
                            mode.setRankName(dataObject.getString("rankName"));
                        }
                        if (canAnalysis(dataObject, "rankSort")) {
                            // rankSort and siteRankId are read as ints here, while getRankMode
                            // reads the same keys as strings, so non-numeric values fail only in
                            // this method.
                            mode.setRankSort(dataObject.getInt("rankSort"));
                        }
                        if (canAnalysis(dataObject, "siteId")) {
                            mode.setSiteId(dataObject.getString("siteId"));
                        }
                        if (canAnalysis(dataObject, "siteRankId")) {
                            mode.setSiteRankId(dataObject.getInt("siteRankId"));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mode;
    }

    /**
     * Turns the raw class list stored by getBookDetai into two parallel lists of class ids and
     * class names. An empty classlist, as accepted by Utils.isNull, leaves the info with no lists.
     */
    public static BookClassInfo getClassIinfo(BookDetailMode bookDetailMode) {
        String classlist = bookDetailMode.getClasslist();
        BookClassInfo info = new BookClassInfo();
        if (!Utils.isNull(classlist)) {
            try {
                ArrayList<String> classids = new ArrayList<String>();
                ArrayList<String> classnames = new ArrayList<String>();
                // Each array element must be an object with both "classId" and "className"; the id
                // at index i matches the name at index i.
                JSONArray array = new JSONArray(classlist);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String id = object.getString("classId");
                    classids.add(id);
                    String name = object.getString("className");
                    classnames.add(name);
                }
                // Both lists are set together only after the loop, so a failing element leaves
                // neither set and the two lists never have different lengths.
                info.setIds(classids);
                info.setNames(classnames);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * 解析等待支付的数据，拉起微信支付
     *
     * @param data
     * @return
     */
    public static WeChatPayInfo getpayInfo(String data) {
        // Builds the WeChat Pay request data from a pending payment response. When code is 1 the
        // six payment fields are required; a missing one throws, and the partly filled payInfo is
        // still returned.
        WeChatPayInfo payInfo = new WeChatPayInfo();
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("code")) {
                int code = object.getInt("code");
                if (code == 1) {
                    // The app id is set from a fixed string rather than from the response.
                    payInfo.setAppid("YOUR_WECHAT_APP_ID");
                    // These are read with getString in a fixed order, so a missing "sign" leaves
                    // appid and timestamp set but the remaining fields at their defaults.
                    payInfo.setTimestamp(object.getString("timestamp"));
                    payInfo.setSign(object.getString("sign"));
                    payInfo.setPartnerid(object.getString("partnerid"));
                    payInfo.setPackageValue(object.getString("package"));
                    payInfo.setPrepayid(object.getString("prepayid"));
                    payInfo.setNoncestr(object.getString("noncestr"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payInfo;
    }

    /**
     * VIP套餐列表
     *
     * @param data
     * @return
     */
    public static ArrayList<VIPMode> anisVIPList(String data) {
        // Parses VIP packages from "vipdata" into VIPMode items with title, money, type id and
        // description. Returns an empty or partial list on failure.
        ArrayList<VIPMode> list = new ArrayList<VIPMode>();
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("code")) {
                int code = object.getInt("code");
                if (code == 1) {
                    if (canAnalysis(object, "vipdata")) {
                        JSONArray array = object.getJSONArray("vipdata");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject itemObject = array.getJSONObject(i);
                            VIPMode mode = new VIPMode();
                            if (canAnalysis(itemObject, "viptitle")) {
                                mode.setTitle(itemObject.getString("viptitle"));
                            }
                            if (canAnalysis(itemObject, "money")) {
                                // money is kept as text; no number parsing happens here.
                                mode.setMoney(itemObject.getString("money"));
                            }
                            if (canAnalysis(itemObject, "VIPTypeId")) {
                                mode.setVIPTypeId(itemObject.getString("VIPTypeId"));
                            }
                            if (canAnalysis(itemObject, "vipdesc")) {
                                mode.setDesc(itemObject.getString("vipdesc"));
                            }
                            list.add(mode);
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads the "vippower" array as a list of strings, in order. Returns an empty list on failure,
     * when code is not 1, or when the key fails canAnalysis.
     */
    public static ArrayList<String> anisVIPPower(String data) {
        ArrayList<String> list = new ArrayList<String>();
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("code")) {
                int code = object.getInt("code");
                if (code == 1) {
                    if (canAnalysis(object, "vippower")) {
                        JSONArray array = object.getJSONArray("vippower");
                        for (int i = 0; i < array.length(); i++) {
                            list.add(array.getString(i));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
