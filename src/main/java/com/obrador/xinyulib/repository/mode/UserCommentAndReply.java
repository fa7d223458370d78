/*
 * Represents one entry in a user's own comment history, which may be a comment or a reply on a
 * book or a video. sourceType decides whether sourceId names a comment or a reply, and sourceState
 * decides which review label is shown. The author and the replied-to user come as nested
 * ReplyUserInfo objects.
 */
package com.obrador.xinyulib.repository.mode;

/**
 * “我的留言”列表的一项：用户发出的图书/视频留言或回复，连同所属图书（或视频）的信息。
 * 图书与视频共用同一组字段（bookId/bookImg/bookName）。
 */
public class UserCommentAndReply {
    //图书id；视频留言时为视频id
    private int bookId;
    //图书封面；视频留言时为视频图片
    private String bookImg;
    //书名；视频留言时为视频名
    private String bookName;
    //留言或回复内容
    private String content;
    //被回复的内容，是留言本身时为空
    private String fromContent;
    //点赞数
    private int upCount;
    //来源类型：1 留言，其他为回复
    private int sourceType;
    //留言id或回复id（按 sourceType）
    private int sourceId;
    //审核状态：0 通过，-1 未通过，其他不显示
    private int sourceState;
    //发出这条留言/回复的用户
    private ReplyUserInfo commentUserInfo;
    //被回复的用户
    private ReplyUserInfo fromUserInfo;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookImg() {
        return bookImg;
    }

    public void setBookImg(String bookImg) {
        this.bookImg = bookImg;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromContent() {
        return fromContent;
    }

    public void setFromContent(String fromContent) {
        this.fromContent = fromContent;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Only the value 1 means a comment; 0, 2 or any other value is read as a reply, so a new kind
     * of entry would fall into the reply case.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getSourceState() {
        return sourceState;
    }

    /**
     * Example: 0 shows as approved, -1 as rejected, and 1 shows no review label at all.
     */
    public void setSourceState(int sourceState) {
        this.sourceState = sourceState;
    }

    public ReplyUserInfo getCommentUserInfo() {
        return commentUserInfo;
    }

    public void setCommentUserInfo(ReplyUserInfo commentUserInfo) {
        this.commentUserInfo = commentUserInfo;
    }

    /**
     * Returns the nested object itself; it is null until set.
     */
    public ReplyUserInfo getFromUserInfo() {
        return fromUserInfo;
    }

    public void setFromUserInfo(ReplyUserInfo fromUserInfo) {
        this.fromUserInfo = fromUserInfo;
    }
}
