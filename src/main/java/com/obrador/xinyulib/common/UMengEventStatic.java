/*
 * Defines two kinds of string constants. The first kind are names that mostly start with xy_,
 * grouped by screen: home, search, discovery, player, detail, my and bookrack, care mode, category
 * editing, login and account settings. The second kind are shorter keys without that prefix, such
 * as book_id, uid and keyword, mostly in two blocks near the middle. The class has no methods and
 * no state, so callers simply read its fields.
 */
package com.obrador.xinyulib.common;

/**
 * Every field is a public static final String set from a literal, so javac copies each value into
 * the classes that read it; after changing a value, recompile those callers as well, not only this
 * class.
 */
public class UMengEventStatic {
    /**
     * Login-type event, kept apart from the login-screen constants further down.
     */
    public static final String XY_LOGIN_TYPE = "xy_login_type";

    /**
     * Home screen ad event; the banner, special, category, search, rank and shop constants that
     * follow belong to the same home screen.
     */
    public static final String XY_HOME_AD = "xy_home_ad";
    /**--首页轮播图--**/
    public static final String XY_HOME_BANNER = "xy_home_banner";
    /**--首页专题--**/
    public static final String XY_HOME_SPECIAL = "xy_home_special";
    /**--专题详情内的书籍 --**/
    public static final String XY_SPECIAL_BOOK = "xy_special_book";
    /**--专题详情更多--**/
    public static final String XY_SPECIAL_MORE = "xy_special_more";
    /**--首页分类--XY_HOME_CLASS--**/
    public static final String XY_HOME_CLASS = "xy_home_class";
    public static final String XY_HOME_SECOND_TYPE = "xy_home_second_type";
    /**--首页搜索--**/
    public static final String XY_HOME_SEARCH = "xy_home_search";
    /**
     * The stored value begins with xi_ rather than xy_, so any lookup by string must use it
     * exactly as written.
     */
    public static final String XY_HOME_SCAN = "xi_home_scan";

    /**--首页排行--**/
    public static final String XY_HOME_RANK = "xy_home_rank";
    /**--首页商城--**/
    public static final String XY_HOME_SHOP = "xy_shop_home";
    /**
     * XY_POP is the popup event name, and XY_POP_ACTION and XY_POP_POPID are its keys;
     * XY_POP_ACTION holds the same string as ACTION further down, so the two give the same key.
     */
    public static final String XY_POP_ACTION = "action";
    public static final String XY_POP_POPID = "pop_id";
    public static final String XY_POP = "xy_pop";
    /**---积分商城弹窗---**/
    public static final String XY_GOD_POP_SHOP = "xy_integral_pop";
    /**--分类的列表里面的书籍--**/
    public static final String XY_HOME_LIST_CLASS_BOOK = "xy_home_list_class_book";
    /****--二级分类更多--XY_HOME_LIST_CLASS_MORE--**/
    public static final String XY_HOME_LIST_CLASS_MORE = "xy_home_list_class_more";
    /****--关键字更多--XY_HOME_LIST_KEYWORD_MORE--**/
    public static final String XY_HOME_LIST_KEYWORD_MORE = "xy_home_list_keyword_more";
    /**
     * Book chosen from a keyword list, paired with the keyword-more constant just above.
     */
    public static final String XY_HOME_LIST_KEYWORD_BOOK = "xy_home_list_keyword_book";


    public static final String XY_HOME_LIST_SPECIAL = "xy_home_list_special";
    /**
     * Rank screen events: a class picked and a book picked.
     */
    public static final String XY_RANK_CLASS = "xy_rank_class";
    public static final String XY_RANK_BOOK = "xy_rank_book";
    /**--首页拖动下拉菜单--**/
    public static final String XY_HOME_DROP_MENU_CARE = "xy_home_menu_care";
    /**
     * More home drop-down menu events, alongside the care entry above.
     */
    public static final String XY_HOME_DROP_MENU_CHANGE = "xy_home_menu_change";
    public static final String XY_HOME_DROP_MENU_SCAN = "xy_home_menu_scan";
    /**
     * Search screen rank block; the hot-more constant carries its own comment, while the history,
     * class and book ones follow it.
     */
    public static final String XY_SEARCH_RANK = "xy_search_rank";
    /**--更多热门搜索--XY_SEARCH_RANK_HOT_MORE--**/
    public static final String XY_SEARCH_RANK_HOT_MORE = "xy_search_rank_hot_more";
    public static final String XY_SEARCH_RANK_HIS_MORE = "xy_search_rank_his_more";
    public static final String XY_SEARCH_RANK_CLASS = "xy_search_rank_class";
    public static final String XY_SEARCH_RANK_BOOK = "xy_search_rank_book";
    /**--搜索界面--XY_SEARCH_HOT----XY_SEARCH_HISTORY--**/
    public static final String XY_SEARCH_HOT = "xy_search_hot";
    /**
     * History and book selections on the search screen, beside the hot entry above.
     */
    public static final String XY_SEARCH_HISTORY = "xy_search_history";
    public static final String XY_SEARCH_BOOK = "xy_search_book";


    /**--发现编辑精选推荐--XY_RECOMMEND_EDITOR--XY_EDITOR_PLAY--**/
    public static final String XY_RECOMMEND_EDITOR = "xy_recommend_editor";
    /**
     * Play action inside the editor's picks block.
     */
    public static final String XY_EDITOR_PLAY = "xy_editor_play";
    /**--发现 专题精选推荐 --XY_RECOMMEND_SPECIAL--**/
    public static final String XY_RECOMMEND_SPECIAL = "xy_recommend_special";
    /**--发现视频列表推荐--XY_RECOMMEND_VIDEO_LIST--**/
    public static final String XY_RECOMMEND_VIDEO_LIST = "xy_recommend_video_list";
    /**
     * Video id and name keys; unlike most other keys, these carry the xy_ prefix.
     */
    public static final String XY_VIDEO_ID = "xy_video_id";
    public static final String XY_VIDEO_NAME = "xy_video_name";

    /**播放器内事件以 XY_PLAYER 开头 **/
    public static final String XY_PLAYER_NEXT = "xy_player_next";
    /**
     * The rest of the player group, all under the XY_PLAYER prefix.
     */
    public static final String XY_PLAYER_PREV = "xy_player_prev";
    public static final String XY_PLAYER_FOWARD_15 = "xy_player_foward_15";
    public static final String XY_PLAYER_BACK_15 = "xy_player_back_15";
    public static final String XY_PLAYER_RATE = "xy_player_rate";
    public static final String XY_PLAYER_TIMER = "xy_player_timer";
    public static final String XY_PLAYER_LIST = "xy_player_list";
    public static final String XY_PLAYER_PLAY = "xy_player_play";
    public static final String XY_PLAYER_DETAIL= "xy_player_detail";
    public static final String XY_PLAYER_DOWNLOAD = "xy_player_download";
    public static final String XY_PLAYER_RECOMMEND = "xy_player_recommend";
    public static final String XY_PLAYER_SHARE = "xy_player_share";
    /**
     * The stored value reads progress, not process, so match records on xy_player_progress.
     */
    public static final String XY_PLAYER_PROCESS = "xy_player_progress";
    //AID\SITEID\UID
    public static final String XY_UNITID = "aid";
    public static final String XY_SITEID = "site_id";
    public static final String XY_UID = "uid";
    //book_id\book_name\class_id\class_name\special_id\special_name\rankId\rankName\keyword\aothor\web_url\scheme\extparam
    public static final String BOOKID = "book_id";
    public static final String BOOKNAME = "book_name";
    public static final String CLASSID = "class_id";
    public static final String CLASSNAME = "class_name";
    public static final String SPECIALID = "special_id";
    public static final String SPECIALNAME = "special_name";
    /**
     * Unlike the other keys in this block, the rank keys are camel case: rankId and rankName.
     */
    public static final String RANK_ID = "rankId";
    public static final String RANK_NAME = "rankName";
    public static final String KEYWORD = "keyword";
    public static final String AOTHOR = "aothor";
    public static final String WEBURL = "web_url";
    /**
     * The stored key is plain scheme; the XY_BANNER prefix exists only in the Java name.
     */
    public static final String XY_BANNER_SCHEME = "scheme";
    public static final String EXTPARAM = "extparam";
    public static final String ACTION = "action";

    /**  -----详情界面      以XY_DETAIL 开头    -------- --------------------- -------  **/
    public static final String XY_DETAIL_CLASS = "xy_detail_class";
    /*-* 详情目录 --XY_DETAIL_CHAPTER */
    public static final String XY_DETAIL_CHAPTER = "xy_detail_chapter";
    /**
     * Chapter picked from the chapter list on the detail screen.
     */
    public static final String XY_DETAIL_LIST_CHAPTER = "xy_detail_list_chapter";
    /*-* 详情排行 --XY_DETAIL_RANK-*/
    public static final String XY_DETAIL_RANK = "xy_detail_rank";
    /*-* 详情评论 --XY_DETAIL_COMMENT*/
    public static final String XY_DETAIL_COMMENT = "xy_detail_comment";
    /**
     * Detail screen share and download actions, followed by summary play, play-all and stop-play.
     */
    public static final String XY_DETAIL_SHARE = "xy_detail_share";
    public static final String XY_DETAIL_DOWNLOAD = "xy_detail_download";
    public static final String XY_DETAIL_BITCH_DOWNLOAD = "xy_detail_bitch_download";
    public static final String XY_DETAIL_PLAY_SUMMARY = "xy_detail_play_summary";
    /**
     * These two values switch to camel case after the prefix: xy_detail_allPlay and
     * xy_detail_stopPlay.
     */
    public static final String XY_DETAIL_ALL_PLAY = "xy_detail_allPlay";
    public static final String XY_DETAIL_STOP_PLAY = "xy_detail_stopPlay";
    //继续播放   xy_detail_continue_play
    public static final String XY_DETAIL_CONTINUE_PLAY = "xy_detail_continue_play";
    /**
     * Add-to-bookrack, anchor and VIP actions on the detail screen.
     */
    public static final String XY_DETAIL_ADD_BOOKRACK = "xy_detail_add_bookrack";
    public static final String XY_DETAIL_ANCHOR = "xy_detail_anchor";
    public static final String XY_DETAIL_VIP = "xy_detail_vip";
    //相似推荐  XY_DETAIL_SIMILAR
    public static final String XY_DETAIL_SIMILAR = "xy_detail_similar";
    public static final String XY_DETAIL_SIMILAR_LIST_BOOK = "xy_detail_similar_list_book";
    /**
     * The poster edit constant below stores xy_detail_share_edit, without the word poster.
     */
    public static final String XY_DETAIL_SHARE_POSTER = "xy_detail_share_poster";
    /*分享海报编辑事件 xy_detail_share_edit*/
    public static final String XY_DETAIL_SHARE_POSTER_EDIT = "xy_detail_share_edit";


    /**
     * Entries on the my screen and the bookrack, including recommendations and the recently played
     * book.
     */
    public static final String XY_MY_BOOKRACK = "xy_my_bookrack";
    public static final String XY_MY_DOWNLOAD = "xy_my_download";
    public static final String XY_MY_HISTORY = "xy_my_history";
    public static final String XY_BOOKRACK_BOOK = "xy_bookrack_book";
    public static final String XY_BOOKRACK_RECOMMEND = "xy_bookrack_recommend";
    public static final String XY_MY_RECOMMEND = "xy_my_recommend";
    public static final String XY_BOOKRACK_RECOMMEND_MORE = "xy_bookrack_recommend_more";
    /**
     * Stored as xy_my_signin, which is spelled differently from the constant name.
     */
    public static final String XY_MY_SIGIN = "xy_my_signin";
    public static final String XY_MY_ACTIVITY = "xy_my_activity";
    public static final String XY_MY_LATELY_BOOK = "xy_my_lately_book";
    public static final String XY_MY_LATELY_BOOK_PLAY = "xy_my_lately_book_play";
    /**-- 关怀模式--  xy_care_home 关怀模式首页  xy_care_setting 关怀模式设置 -**/
    public static final String XY_CARE_HOME = "xy_care_home";
    /**
     * Care mode setting event; the class, class-book and history events follow.
     */
    public static final String XY_CARE_SETTING = "xy_care_setting";
    public static final String XY_CLASS_CLASS = "xy_class_class";
    public static final String XY_CLASS_BOOK = "xy_class_book";
    public static final String XY_HISTORY_BOOK_PLAY = "xy_history_book_play";

    /**
     * History book opened, as opposed to the play action just above.
     */
    public static final String XY_HISTORY_BOOK = "xy_history_book";


    /**--分类选择界面--XY_CALSS_EDIT--**/
    public static final String XY_CALSS_EDIT = "xy_class_edit";
    /**
     * Category selection screen: the all, edit-class and save actions.
     */
    public static final String XY_CLASS_ALL = "xy_class_all";
    public static final String XY_CLASS_EDIT_CLASS = "xy_class_edit_class";
    public static final String XY_CLASS_EDIT_CLASS_SAVE = "xy_class_edit_class_save";
    /**--登录界面---**/
    public static final String XY_LOGIN_APPLE = "xy_login_apple";
    /**
     * Login screen options that follow the apple entry.
     */
    public static final String XY_LOGIN_WECHART = "xy_login_wechart";
    public static final String XY_LOGIN_OTHER = "xy_login_other";
    /**设置界面--**/
    public static final String XY_ACCOUNT_FUNCTION = "xy_account_function";
    /**
     * Account settings screen entries, each value matching its constant name in lower case.
     */
    public static final String XY_ACCOUNT_SET = "xy_account_set";
    public static final String XY_ACCOUNT_ABOUT = "xy_account_about";
    public static final String XY_ACCOUNT_RIGHT = "xy_account_right";
    public static final String XY_ACCOUNT_RANK = "xy_account_rank";
    public static final String XY_ACCOUNT_SUPPORT = "xy_account_support";
    public static final String XY_ACCOUNT_UPDATE = "xy_account_update";
    public static final String XY_ACCOUNT_SHARE = "xy_account_share";
    public static final String XY_ACCOUNT_VOICE = "xy_account_voice";

}
