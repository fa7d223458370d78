/*
 * Carries one short video, holding the video's own data, the uploader's display data and, in the
 * detail form, where it came from. All fields are independent plain values: counters, the like
 * flag and the size fields are stored as given and none is derived from another. A change to one,
 * such as upCount after a like, does not update the rest.
 */
package com.obrador.xinyulib.repository.mode;

/**
 * 短视频。列表项只带 videoUrl、videoSort 和 videoBean 里的字段；详情还带出处（source、sourceName、sourceScheme）。
 * 以 fastjson 缓存和在页面间传递，所以保留默认构造和成对的 get/set。
 */
public class VideoBean {
    //视频id
    private int videoId;
    //视频名称
    private String videoName;
    //视频图片（横）
    private String videoImg;
    //视频图片（竖）
    private String videoImgV;
    //视频封面地址
    private String surfacePath;
    //播放地址
    private String videoUrl;
    //排序
    private int videoSort;
    //视频大小
    private int videoSize;
    //时长
    private int videoDuration;
    //视频宽度
    private int videoWith;
    //视频高度
    private int videoHeight;
    //播放次数
    private int playCount;
    //点赞数
    private int upCount;
    //评论数
    private int commentCount;
    //当前用户是否已点赞：1 是
    private int userHasUp;
    //发布用户id
    private int perUserId;
    //发布用户名
    private String userName;
    //发布用户头像
    private String userImg;
    //出处（图书）名称
    private String sourceName;
    //出处的跳转地址
    private String sourceScheme;
    //出处
    private String source;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getVideoImgV() {
        return videoImgV;
    }

    public void setVideoImgV(String videoImgV) {
        this.videoImgV = videoImgV;
    }

    /**
     * surfacePath is a separate address from videoImg and videoImgV; setting one image field
     * leaves the others unchanged.
     */
    public String getSurfacePath() {
        return surfacePath;
    }

    public void setSurfacePath(String surfacePath) {
        this.surfacePath = surfacePath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoSort() {
        return videoSort;
    }

    public void setVideoSort(int videoSort) {
        this.videoSort = videoSort;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    /**
     * Duration is an int whose unit this class does not fix; it is not checked against any real
     * media length.
     */
    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getVideoWith() {
        return videoWith;
    }

    /**
     * Width and height are stored apart; a 720 by 1280 video is taller than wide, which can only
     * be found by comparing the two, since no orientation field exists.
     */
    public void setVideoWith(int videoWith) {
        this.videoWith = videoWith;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getUpCount() {
        return upCount;
    }

    /**
     * Changing the count does not touch userHasUp, and the reverse; showing a like needs both set.
     */
    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * A plain number, not linked to any list of comments.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getUserHasUp() {
        return userHasUp;
    }

    /**
     * Stored as an int, unlike the boolean used for book comments; any int is accepted, so code
     * checking for a like should compare with 1.
     */
    public void setUserHasUp(int userHasUp) {
        this.userHasUp = userHasUp;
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

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceScheme() {
        return sourceScheme;
    }

    public void setSourceScheme(String sourceScheme) {
        this.sourceScheme = sourceScheme;
    }

    /**
     * null until set, so objects built from list data read null here.
     */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
