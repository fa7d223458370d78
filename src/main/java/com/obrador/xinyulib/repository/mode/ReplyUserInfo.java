/*
 * Identifies the person behind a comment or reply with a name, an avatar address and a numeric id,
 * through plain accessors.
 */
package com.obrador.xinyulib.repository.mode;

/**
 * 留言、回复里的用户：姓名、头像和用户id。
 * 也随 CommentReplyMode 经 fastjson 序列化与解析，所以保留默认构造和成对的 get/set。
 */
public class ReplyUserInfo {
    //姓名
    private String trueName;
    //头像地址
    private String headImg;
    //用户id
    private int perUserId;

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Stored as an int, unlike the String ids used by the book records.
     */
    public int getPerUserId() {
        return perUserId;
    }

    public void setPerUserId(int perUserId) {
        this.perUserId = perUserId;
    }
}
