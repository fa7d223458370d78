/*
 * Plain mutable holder for one reply under a comment. It stores who wrote the reply, what the
 * reply answers, its counts and states, and two nested ReplyUserInfo objects: one for the writer
 * and one for the reply's target. Each private field is reached only through its own getter and
 * setter, which store or return the value unchanged with no checks. Whatever value a caller or
 * mapper sets is kept as given. Until they are set, int fields read as 0, the boolean reads as
 * false and object fields read as null.
 */
package com.obrador.xinyulib.repository.mode;

public class CommentReplyMode {

    private int replyId;
    private int commentId;
    private String content;
    private int perUserId;
    /**
     * toReplyType, toReplyId and toPerUserId describe the target of this reply. They are
     * primitives, so a reply with no target leaves them at 0 rather than null, and these fields
     * alone cannot tell an unset target from a real id of 0.
     */
    private int toReplyType;
    private int toReplyId;
    private int toPerUserId;
    /**
     * createTime is kept as a String, so no date parsing or checking happens here and the source's
     * format is passed through unchanged.
     */
    private String createTime;
    private int upCount;
    private int showState;
    private int replyState;
    private String stateDesc;
    private String userIp;
    /**
     * userInfo and toUserInfo hold the references the caller passes in, with no copy. A later
     * change to that ReplyUserInfo object therefore shows through the getter.
     */
    private ReplyUserInfo userInfo;
    private ReplyUserInfo toUserInfo;
    /**
     * userHasUp is a primitive boolean, which is why its getter is named isUserHasUp rather than
     * get..., following the JavaBeans naming that bean-style mappers expect.
     */
    private boolean userHasUp;
    private String replyIp;
    private String ipLocation;
    private String toContent;

    /**
     * userLevel and userLevelTitle are set independently; nothing here keeps the title consistent
     * with the level number.
     */
    private int userLevel;
    private String userLevelTitle;

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPerUserId() {
        return perUserId;
    }

    public void setPerUserId(int perUserId) {
        this.perUserId = perUserId;
    }

    public int getToReplyType() {
        return toReplyType;
    }

    public void setToReplyType(int toReplyType) {
        this.toReplyType = toReplyType;
    }

    public int getToReplyId() {
        return toReplyId;
    }

    public void setToReplyId(int toReplyId) {
        this.toReplyId = toReplyId;
    }

    public int getToPerUserId() {
        return toPerUserId;
    }

    public void setToPerUserId(int toPerUserId) {
        this.toPerUserId = toPerUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public int getShowState() {
        return showState;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    public int getReplyState() {
        return replyState;
    }

    public void setReplyState(int replyState) {
        this.replyState = replyState;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public String getUserIp() {
        return userIp;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public ReplyUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ReplyUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public ReplyUserInfo getToUserInfo() {
        return toUserInfo;
    }

    public void setToUserInfo(ReplyUserInfo toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public boolean isUserHasUp() {
        return userHasUp;
    }

    public void setUserHasUp(boolean userHasUp) {
        this.userHasUp = userHasUp;
    }

    public String getReplyIp() {
        return replyIp;
    }

    public void setReplyIp(String replyIp) {
        this.replyIp = replyIp;
    }

    public String getIpLocation() {
        return ipLocation;
    }

    public void setIpLocation(String ipLocation) {
        this.ipLocation = ipLocation;
    }


    public String getToContent() {
        return toContent;
    }

    public void setToContent(String toContent) {
        this.toContent = toContent;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserLevelTitle() {
        return userLevelTitle;
    }

    public void setUserLevelTitle(String userLevelTitle) {
        this.userLevelTitle = userLevelTitle;
    }
}
