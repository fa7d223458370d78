/*
 * Holds one video comment: ids for the comment, video and author; the author's name, level, title
 * and avatar; the comment text, states and their descriptions, time, up count, anonymity, star
 * count and show state; whether the current user has upvoted; the video's image, name and cover;
 * the reply count; and the IP location. Every member is a plain getter or setter with no defaults
 * or checks, so strings read null, numbers 0 and userHasUp false until set.
 */
package com.obrador.xinyulib.repository.mode;

/**
 * 视频评论
 */
public class VideoCommentMode {
    //视频评论id
    private int videoCommentId;
    // 视频id
    private int videoId;
    //评论用户id
    private int perUserId;

    /**
     * Stored as given; the separate anonymous field does not hide or change it here.
     */
    private String userName;
    //用户等级称号
    private String userLevelTitle;
    /**
     * The numeric level and userLevelTitle are set independently, so nothing keeps them
     * consistent.
     */
    private int userLevel;
    /**
     * The author's avatar, distinct from videoImg and surfacePath, which both describe the video.
     */
    private String headImg;
    //评论内容
    private String commentDesc;
    //评论状态
    private int commentState;
    /**
     * commentStateDesc 评论状态说明
     */
    private String commentStateDesc;
    // 评论时间
    private String createTime;
    // up数
    private int upCount;
    // 是否匿名
    private int anonymous;
    // 状态说明
    private String stateDesc;
    // 星星数
    private int starCount;
    // 展示状态
    private int showState;
    // 当前登录用户当前评论点赞
    private boolean userHasUp;
    //视频图片
    private String videoImg;
    /**
     * No fallback: returns null when the source gave no name.
     */
    private String videoName;
    //视频封面地址
    private String surfacePath;
    //该评论回复数
    private int replyCount;

    private String ipLocation;

    public int getVideoCommentId() {
        return videoCommentId;
    }

    public void setVideoCommentId(int videoCommentId) {
        this.videoCommentId = videoCommentId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getPerUserId() {
        return perUserId;
    }

    public void setPerUserId(int perUserId) {
        this.perUserId = perUserId;
    }

    public String getCommentDesc() {
        return commentDesc;
    }

    public void setCommentDesc(String commentDesc) {
        this.commentDesc = commentDesc;
    }

    /**
     * commentState, commentStateDesc, stateDesc and showState are four separate fields; setting
     * one does not update the others.
     */
    public int getCommentState() {
        return commentState;
    }

    public void setCommentState(int commentState) {
        this.commentState = commentState;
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

    /**
     * An int rather than a boolean; this class attaches no meaning to its values.
     */
    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public int getShowState() {
        return showState;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    /**
     * Independent of upCount: after setUserHasUp(true) the up count is unchanged unless setUpCount
     * is also called.
     */
    public boolean isUserHasUp() {
        return userHasUp;
    }

    public void setUserHasUp(boolean userHasUp) {
        this.userHasUp = userHasUp;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCommentStateDesc() {
        return commentStateDesc;
    }

    public void setCommentStateDesc(String commentStateDesc) {
        this.commentStateDesc = commentStateDesc;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getSurfacePath() {
        return surfacePath;
    }

    public void setSurfacePath(String surfacePath) {
        this.surfacePath = surfacePath;
    }

    /**
     * A stored count, not derived from any reply list, since this class holds none.
     */
    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public String getIpLocation() {
        return ipLocation;
    }

    public void setIpLocation(String ipLocation) {
        this.ipLocation = ipLocation;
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
