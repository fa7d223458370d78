/*
 * Carries one book comment as shown to a reader: the comment text and its moderation state, the
 * author's display data (name, level title, level, avatar), counters for ups, stars and replies,
 * and a flag for the viewing user. Each field is read and written only through its own accessor
 * pair, and nothing is checked, converted or derived. A value read back is exactly the one last
 * stored; an unset int reads 0, an unset boolean false and an unset String null.
 */
package com.obrador.xinyulib.repository.mode;

/**
 * 图书留言
 * 也以 fastjson 序列化后放在 "commentJson" 里传给留言详情页和回复页，所以保留默认构造和成对的 get/set。
 */
public class BookCommentMode {
    //留言id
    private int commentId;
    // 图书id
    private int bookId;
    //留言用户id
    private int perUserId;
    //用户名
    private String userName;
    //用户等级称号
    private String userLevelTitle;
    //用户等级
    private int userLevel;
    //用户头像
    private String headImg;
    //留言内容
    private String commentDesc;
    //留言状态
    private int commentState;
    /**
     * commentStateDesc 留言状态说明
     */
    private String commentStateDesc;
    // 留言时间
    private String createTime;
    // up数
    private int upCount;
    // 是否匿名
    private int anonymous;
    // 星星数
    private int starCount;
    // 当前登录用户是否已给该留言点赞
    private boolean userHasUp;
    //该留言回复数
    private int replyCount;
    //发表时的ip属地，原样保存
    private String ipLocation;

    public int getCommentId() {
        return commentId;
    }

    /**
     * Any int is accepted as is; a comment built without a call here reports an id of 0.
     */
    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getPerUserId() {
        return perUserId;
    }

    public void setPerUserId(int perUserId) {
        this.perUserId = perUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLevelTitle() {
        return userLevelTitle;
    }

    public void setUserLevelTitle(String userLevelTitle) {
        this.userLevelTitle = userLevelTitle;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getCommentDesc() {
        return commentDesc;
    }

    public void setCommentDesc(String commentDesc) {
        this.commentDesc = commentDesc;
    }

    public int getCommentState() {
        return commentState;
    }

    /**
     * Only the numeric state changes; commentStateDesc keeps its old text, so anyone changing the
     * state must also set the description to keep the two in step.
     */
    public void setCommentState(int commentState) {
        this.commentState = commentState;
    }

    public String getCommentStateDesc() {
        return commentStateDesc;
    }

    public void setCommentStateDesc(String commentStateDesc) {
        this.commentStateDesc = commentStateDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * The time stays as text in whatever format it was given; nothing here parses it, so any
     * ordering by this value would compare strings.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * upCount 与 userHasUp 各自保存，改一个不会带动另一个，点赞时调用方两个都要改。
     */
    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public int getAnonymous() {
        return anonymous;
    }

    /**
     * An int flag, not a boolean; the class gives no meaning to particular values and stores any
     * int.
     */
    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    /**
     * The boolean uses the is-prefix getter, so bean tools see the property as userHasUp, matching
     * setUserHasUp.
     */
    public boolean isUserHasUp() {
        return userHasUp;
    }

    public void setUserHasUp(boolean userHasUp) {
        this.userHasUp = userHasUp;
    }

    public int getReplyCount() {
        return replyCount;
    }

    /**
     * A plain counter held apart from any reply data; storing replies elsewhere does not change
     * it.
     */
    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public String getIpLocation() {
        return ipLocation;
    }

    public void setIpLocation(String ipLocation) {
        this.ipLocation = ipLocation;
    }
}
