/*
 * Builds GET URLs by appending name=value pairs to a base URL that ends in "?", and supplies
 * fallback user identifiers. Static helpers return aid, uid and site id, replacing non-positive
 * values with 60, 0 and 70; enc hashes a value with the current hour and a salt. Each setter
 * checks whether the text still ends in "?" to pick no separator or "&", and returns this for
 * chaining.
 */
package com.obrador.xinyulib.utils;

import com.obrador.xinyulib.common.SPHelper;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UrlUtil {
    private final StringBuilder url = new StringBuilder();

    public UrlUtil(String url) {
        // The "?" added here lets the first appended parameter follow with no "&".
        this.url.append(url).append("?");
    }

    /**
     * Uses the yyyy-MM-dd HH pattern, so the result changes once per hour.
     */
    public static String getHourDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH",
                Locale.US);
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    public static String getAid(String aid) {
        // Values that Utils.strtoint does not turn into a positive number, such as "0" or "-1",
        // fall back to "60".
        if (Utils.strtoint(aid) > 0) return aid;
        return "60";
    }

    public static String getAid() {
        // Reads the stored aid and returns "60" when none is saved.
        return SPHelper.getString("aid", "60");
    }

    public static String getUid(String uid) {
        if (Utils.strtoint(uid) > 0) return uid;
        return "0";
    }

    public static String getUid() {
        return SPHelper.getString("uid", "0");
    }

    public static String getSiteId(UserInfo userInfo) {
        return BCUserManager.getSiteId(userInfo, AppGlobalUtils.getApplication());
    }

    public static String getSiteId(String siteId) {
        if (Utils.strtoint(siteId) > 0) return siteId;
        return "70";
    }

    /**
     * Aid and uid are normalized before the site id is computed, so BCUserManager sees the
     * normalized values.
     */
    public static UserInfo getURLUserInfo() {
        UserInfo userInfo = new UserInfoDao(AppGlobalUtils.getApplication()).getUserInfo();
        userInfo.setAid(getAid(userInfo.getAid()));
        userInfo.setUid(getUid(userInfo.getUid()));
        userInfo.setSiteid(getSiteId(userInfo));
        return userInfo;
    }

    public static String enc(String value) {
        String key = "YOUR_ENC_SALT";
        // MD5 of the value, the current hour string and the salt, so the same value hashes
        // differently in each hour.
        return Utils.md5(value + getHourDate() + key);
    }

    public UrlUtil setParam(String name, String value) {
        if (url == null) return this;
        // For example, new UrlUtil("x").setParam("a","1").setParam("b","2") yields x?a=1&b=2.
        if (url.toString().endsWith("?")) {
            url.append(name).append("=").append(value);
        } else {
            url.append("&").append(name).append("=").append(value);
        }
        return this;
    }

    /**
     * Appends the stored aid from SPHelper, not the normalized value that getURLUserInfo produces.
     */
    public UrlUtil setAid() {
        String param = "aid";
        if (url == null) return this;
        if (url.toString().endsWith("?")) {
            url.append(param).append("=").append(getAid());
        } else {
            url.append("&").append(param).append("=").append(getAid());
        }
        return this;
    }

    /**
     * Appends the stored uid from SPHelper, defaulting to "0".
     */
    public UrlUtil setUid() {
        String param = "uid";
        if (url == null) return this;
        if (url.toString().endsWith("?")) {
            url.append(param).append("=").append(getUid());
        } else {
            url.append("&").append(param).append("=").append(getUid());
        }
        return this;
    }

    public UrlUtil setSiteId(String siteid) {
        String param = "siteid";
        if (url == null) return this;
        if (url.toString().endsWith("?")) {
            url.append(param).append("=").append(siteid);
        } else {
            url.append("&").append(param).append("=").append(siteid);
        }
        return this;
    }

    /**
     * Appends the hour-salted hash of value, never the raw value.
     */
    public UrlUtil setEnc(String value) {
        String param = "enc";
        if (url == null) return this;
        if (url.toString().endsWith("?")) {
            url.append(param).append("=").append(enc(value));
        } else {
            url.append("&").append(param).append("=").append(enc(value));
        }
        return this;
    }

    public String getUrl() {
        return url.toString();
    }
}
