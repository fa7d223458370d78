/*
 * Holds a user's account data: token, ids, names, contact details, card and VIP information, a
 * result code and message, and IP-login details. Most accessors are plain. A few getters supply
 * fallbacks: getGlobalUserId returns "" for null, getAid returns "0", getTerminal stores "0" into
 * the field when it is null, and getHeadImg falls back to headImage. The int fields read 0, not
 * null, when the source never set them.
 */
package com.obrador.xinyulib.repository.mode;

public class UserInfo {

    /**
     * 用户授权的token
     */
    private String token;

    private String uid;
    private String siteid;
    private String aid;
    private String headImg;
    private String aName;

    private String isebook;
    private String trueName;
    private String sex;
    private String openId;
    private String validity;
    /**
     * 是否发券
     */
    private int isSendCard;
    private int isSendVip;
    /**
     * 终端标识
     */
    private String terminal;
    /**
     * 读者卡绑定时间
     */
    private String cardBindTime;
    private String userEmail;
    private String organization;
    private String userTelNum;
    /**
     * A second avatar field, separate from headImg; getHeadImg uses it as the fallback.
     */
    private String headImage;
    private String errormsg;
    /**
     * code, cardState, cardType and the other ints default to 0 when never set, so a missing value
     * cannot be told apart from an explicit 0.
     */
    private int code;
    private int cardState;
    private int cardType;
    private String vipStartTime;
    private String vipEndTime;
    private String cardno;

    // ip登录相关
    /**
     * canIpLogin 当前用户是否能使用 ip登录
     * ip 当前用户的当前ip
     * ipUnitCard 当前用户绑定的额外卡
     * ipUnitName 当前用户的 额外的 机构名称
     */
    private int canIpLogin;


    private String ip;
    private String ipLoginUnit;
    private String ipUnitCard;
    private String ipUnitName;

    /**
     * The field it reads is declared just below its accessors, which Java allows. Returns "" when
     * unset, whereas getUid returns null.
     */
    public String getGlobalUserId() {
        return globalUserId == null ? "" : globalUserId;
    }

    public void setGlobalUserId(String globalUserId) {
        this.globalUserId = globalUserId;
    }

    private String globalUserId;

    public int getIsSendCard() {
        return isSendCard;
    }

    public void setIsSendCard(int isSendCard) {
        this.isSendCard = isSendCard;
    }

    public int getIsSendVip() {
        return isSendVip;
    }

    public void setIsSendVip(int isSendVip) {
        this.isSendVip = isSendVip;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Unlike the other fallbacks, this getter writes "0" into the field when it is null, so after
     * the first call terminal stays "0" until setTerminal changes it; it never returns null.
     */
    public String getTerminal() {
        return terminal == null ? (terminal = "0") : terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    /**
     * VIP start and end times are kept as text, and nothing here parses or compares them.
     */
    public String getVipEndTime() {
        return vipEndTime;
    }

    public String getVipStartTime() {
        return vipStartTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public void setVipStartTime(String vipStartTime) {
        this.vipStartTime = vipStartTime;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public int getCardState() {
        return cardState;
    }

    public void setCardState(int cardState) {
        this.cardState = cardState;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getUserTelNum() {
        return userTelNum;
    }

    public void setUserTelNum(String userTelNum) {
        this.userTelNum = userTelNum;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getCardBindTime() {
        return cardBindTime;
    }

    public void setCardBindTime(String cardBindTime) {
        this.cardBindTime = cardBindTime;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getIsebook() {
        return isebook;
    }

    public void setIsebook(String isebook) {
        this.isebook = isebook;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    /**
     * Returns "0" for null without storing it; an empty string is returned unchanged.
     */
    public String getAid() {
        return aid == null ? "0" : aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    /**
     * Prefers headImg and falls back to headImage only when headImg is null; it still returns null
     * when both are unset, and an empty headImg is returned as is. getHeadImage returns headImage
     * alone.
     */
    public String getHeadImg() {
        return headImg == null ? headImage : headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }


    /**
     * An int flag, 0 when unset; its other values are not interpreted in this class.
     */
    public int getCanIpLogin() {
        return canIpLogin;
    }

    public void setCanIpLogin(int canIpLogin) {
        this.canIpLogin = canIpLogin;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIpLoginUnit() {
        return ipLoginUnit;
    }

    public void setIpLoginUnit(String ipLoginUnit) {
        this.ipLoginUnit = ipLoginUnit;
    }

    public String getIpUnitCard() {
        return ipUnitCard;
    }

    public void setIpUnitCard(String ipUnitCard) {
        this.ipUnitCard = ipUnitCard;
    }

    public String getIpUnitName() {
        return ipUnitName;
    }

    public void setIpUnitName(String ipUnitName) {
        this.ipUnitName = ipUnitName;
    }


}
