/*
 * Holds the seven strings that WeChatPay copies one to one into a PayReq; the timestamp is a
 * String too, matching the PayReq field it fills. Each getter returns exactly what its setter
 * stored, with no checks or trimming, so a field never set reaches the WeChat SDK as null.
 */
package com.obrador.xinyulib.business.pay.wxPay;

/**
 * 拉起微信支付所需的参数，由 JsonAnalysis.getpayInfo 从下单返回里取出。
 */
public class WeChatPayInfo {
    //应用id
    private String appid;
    //时间戳
    private String timestamp;
    //签名
    private String sign;
    //商户号
    private String partnerid;
    //扩展字段（服务器返回的 package）
    private String packageValue;
    //预支付交易会话id
    private String prepayid;
    //随机字符串
    private String noncestr;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    /**
     * package is a Java keyword and can't be a field name, so the server's package value lives
     * here and goes into PayReq.packageValue.
     */
    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }
}
