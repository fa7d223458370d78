/*
 * Decides whether the current user may open a chapter, a whole book or music. It combines book
 * settings from BookResourceManager, the locally stored UserInfo and the chapter list from
 * ChapterDao. The terminal value held by the shared instance picks the rules: terminal 1 tests for
 * a positive uid with card state 1, and terminal 2 tests a VIP end time against today with
 * Utils.comparedate. Chapter checks turn a chapter id into its 1-based place in the stored list
 * and compare it with the book's open count, where -1 opens everything.
 */
package com.obrador.xinyulib.manager;

import android.content.Context;

import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

/**
 * 通用权限
 */
public class XYPowerManager {
    private int terminal = 0;
    public Context context ;
    private static XYPowerManager powerManager;
    public XYPowerManager(int terminal, Context context) {
        this.terminal = terminal;
        this.context = context;
    }

    /**
     * Keeps one shared instance and replaces it only when a different terminal is asked for; on a
     * match, the context from the earlier call is kept and the new one is ignored.
     */
    public static XYPowerManager getPowerManager(int terminal, Context context){
        if (powerManager == null){
            powerManager = new XYPowerManager(terminal,context);
        }
        if (powerManager.terminal != terminal) {
            powerManager = new XYPowerManager(terminal,context);
        }
        return powerManager;
    }


    /**
     * 是否有某章节权限
     */
    public boolean hasChapterPower(String cid,String bookId,boolean has_duty){
        // Terminal 1 uses the card rules, and every other terminal, including 2, goes through
        // hasCChapterPower with the terminal passed on.
        if (terminal == 1) {
            return hasBChapterPower(cid, bookId, has_duty);
        } else {
            return hasCChapterPower(cid, bookId, terminal);
        }
    }


    /**
     * 是否有某章节权限
     */
    public boolean hasBChapterPower(String cid,String bookId,boolean has_duty){

        boolean power = true;

        BookDetailMode book = BookResourceManager.getBook(bookId,true,context);
        if (book == null) return false;
        int business_quota = book.getOpenCount();

        // An open count of -1 or an open level of "1" skips every check and leaves power true.
        if (business_quota != -1 && !Utils.noNULL(book.getOpenLevel()).equals("1")) {

            UserInfoDao userInfoDao = new UserInfoDao(context);
            userInfoDao.open();
            UserInfo userinfo = userInfoDao.getUserInfo();
            userInfoDao.close();
            if (Utils.strtoint(userinfo.getUid()) > 0 && userinfo.getCardState()==1) {
                return true;
            }

            // Positions are 1-based, so with an open count of 2 the third chapter (position 3) is
            // refused; a chapter missing from the list gives -1, which never exceeds the count, so
            // it stays allowed.
            if (getChapterPosition(bookId,cid) > business_quota){
                power = false;
            }
        }
        return power;
    }


    /** 有无章节权限
     * @param cid 章节ID
     * @param bookId 书籍ID
     * @param terminal id
     * @return true有 false 木有
     */
    public boolean hasCChapterPower(String cid, String bookId, int terminal){

        BookDetailMode book = BookResourceManager.getBook(bookId,true,context);
        int openCount= -1;
        if (book != null){
            openCount = book.getOpenCount();

        }
        // A missing book leaves openCount at -1 and returns here, so book is never read while null
        // below.
        if (openCount == -1){
            return true;
        }

        int position = getChapterPosition(bookId, cid);
        // Example: openCount 5 allows positions 1 to 5, and a cid not in the list (-1) is allowed
        // as well.
        if (position <= openCount) {
            //我要看的章节在可查看范围之内
            return true;
        } else {
            //免费
            if ("1".equals(book.getOpenLevel())) {
                return true;
            }else{
                // The VIP check applies only to open level "2" on terminal 2; on other terminals a
                // chapter past the count is refused unless the level is "1".
                if ("2".equals(book.getOpenLevel()) && terminal == 2) {
                    UserInfoDao userInfoDao = new UserInfoDao(context);
                    userInfoDao.open();
                    UserInfo userInfo = userInfoDao.getUserInfo();
                    userInfoDao.close();
                    if (!Utils.isNull(userInfo.getVipEndTime()) && Utils.comparedate(Utils.getDay(), userInfo.getVipEndTime())) {
                        return true;
                    }
                }
            }
            return false;
        }
    }


    public boolean hasAllPower(String bookId){
        BookDetailMode book = BookResourceManager.getBook(bookId,true,context);
        if (book.getOpenCount() == -1){
            return true;
        }
        if ("1".equals(book.getOpenLevel())) {
            return true;
        }
        // For the whole book, terminal 2 allows only a VIP on open level "2", and any other
        // terminal falls back to the uid and card-state test.
        if (terminal == 2) {
            //判断是否是VIP
            if ("2".equals(book.getOpenLevel())) {
                UserInfoDao userInfoDao = new UserInfoDao(context);
                userInfoDao.open();
                UserInfo userInfo = userInfoDao.getUserInfo();
                userInfoDao.close();
                if (!Utils.isNull(userInfo.getVipEndTime()) && Utils.comparedate(Utils.getDay(), userInfo.getVipEndTime())) {
                    return true;
                }
            }
        }else{
            UserInfoDao userInfoDao = new UserInfoDao(context);
            userInfoDao.open();
            UserInfo userInfo = userInfoDao.getUserInfo();
            userInfoDao.close();
            if (Utils.strtoint(userInfo.getUid()) > 0 && userInfo.getCardState()==1)
                return true;
        }

        return false;
    }


    /**
     * Returns the 1-based index of cid in the book's chapter list, or -1 when the list is null,
     * empty or holds no matching cid.
     */
    public int getChapterPosition(String bookid,String cid){
        ChapterDao chapterDao = new ChapterDao(context);
        chapterDao.open();
        ArrayList<ChapterItem> chapterItems = chapterDao.getchapterList(bookid);
        chapterDao.close();

        if (chapterItems != null && chapterItems.size() > 0){
            for (int i = 0; i < chapterItems.size(); i++) {
                ChapterItem item = chapterItems.get(i);
                if (item.getCid().equals(cid)){
                    return i+1;
                }
            }
        }
        return -1;
    }


    //音乐是否付费
    public boolean hasMusicPower(){
        boolean power = true;
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfoDao.open();
        UserInfo userinfo = userInfoDao.getUserInfo();
        userInfoDao.close();
        // Any terminal other than 1 or 2 is refused outright.
        if (terminal == 1) {
            if (Utils.strtoint(userinfo.getUid()) > 0 && userinfo.getCardState()==1) {
                return true;
            }
            power = false;
        } else if (terminal == 2) {
            //判断是否是VIP
            if (Utils.isNull(userinfo.getVipEndTime()) || !Utils.comparedate(Utils.getDay(), userinfo.getVipEndTime())) {
                power = false;
            }
        }else {
            power = false;
        }

        return power;
    }

}
