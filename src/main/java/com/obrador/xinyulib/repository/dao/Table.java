/*
 * Names the SQLite tables passed to the DAO queries. Both loading DAOs use Book_Loading and
 * BOOK_Chapter, PlanInfoDao uses BOOK_PLAN, and UpdateUser uses USERINFO.
 */
package com.obrador.xinyulib.repository.dao;

public class Table {
    public static final String BOOK_LIB = "book_lib";             //图书馆
    public static final String BOOK_CATION = "book_cation";
    public static final String Book_Loading = "book_loading";
    public static final String Book_Loading_Ebook = "book_loading_ebook";
    public static final String Book_Loaded = "book_loaded";
    public static final String USERINFO = "xy_userinfo";          //用户信息
    public static final String BOOK_Chapter = "book_chapter";     //有声书章节
    public static final String Book_Browse = "book_browse";     //浏览
    public static final String BOOK_PLAN = "book_plan";
    public static final String BOOK_PLANUPDA = "book_planupdate";
}
