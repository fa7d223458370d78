/*
 * Sends analytics events. pushUmengEvent packs key/value pairs into one JSON string for the
 * analytics SDK, while the other methods fill a shared UPushMode with location and item fields and
 * hand it to AliSLS. pushInit builds that UPushMode from stored user info and a temporary id kept
 * in preferences. Exposure reports go out only when isCover finds the view fully visible, and
 * pushItemExposure also records an id per item so the same item is reported once per UPushMode.
 */
package com.obrador.xinyulib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.push.AliSLS;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 友盟统计工具类
 */
public class UmentUtil {
    private static final String XyExposureClick = "xy_exposure_click";
    private static final String XyExposureShow = "xy_exposure_show";

    /**
     * 友盟统计事件传参方法 <br/>
     *
     * @param event_id:事件ID
     * @param paramters:参数K,V形式,key1，value1，key2，value2.......
     */
    public static void pushUmengEvent(Context context, String event_id, String... paramters) {
        HashMap<String, String> map_umeng = new HashMap<>();
        JSONObject jso = new JSONObject();
        try {
            // Each even index is a key and the next index its value, so ("a","1","b","2") becomes
            // {"a":"1","b":"2"}; a repeated key keeps the later value.
            for (int i = 0; i < paramters.length; i++) {
                if (i % 2 == 0) {
                    jso.put(paramters[i], paramters[i + 1]);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // All pairs travel as one JSON string under the single key extparam.
        map_umeng.put("extparam", jso.toString());
        MobclickAgent.onEvent(context, event_id, map_umeng);
    }

    /**
     * @param type click-点击，show-曝光
     */
    public static UPushMode pushInit(Context context, String type) {
        String time = Utils.getTime(4);
        UserInfo userInfo = new UserInfoDao(context).getUserInfo();
        String siteid = BCUserManager.getSiteId(userInfo, context);//获取siteid
        String aid = userInfo.getAid();
        SharedPreferences user = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String userTempId = user.getString("userTempId", "");
        String uid = "0";
        // uid falls back to "0" only when the stored value is null.
        if (userInfo.getUid() != null) {
            uid = userInfo.getUid();
        }
        ArrayList<Integer> list = new ArrayList<>();
        // The temporary id is made once and then reused from the "user" preferences. It is a
        // random 9-digit number.
        if (userTempId.equals("")) {
            // The range runs from 100000000 to 999999999, since nextInt(900000000) yields 0
            // through 899999999.
            userTempId = String.valueOf(100000000 + new SecureRandom().nextInt(900000000));
            user.edit().putString("userTempId", userTempId).apply();
        }
        ArrayList<String> list1 = new ArrayList<>();
        return new UPushMode(type, uid, userTempId, time, aid, siteid, list, list1);
    }

    /**
     * 根据条件判断是否推送曝光（用于列表页）
     */
    public static boolean pushListExposure(View recyclerView, UPushMode pushMode, String location, String sId, String sName, String sIndex, String ssId, String ssName) {
        // Reports a show event only when the view is fully visible. It has no dedup, so each
        // visible call reports again, and it writes into the shared pushMode, so later calls
        // overwrite these fields.
        boolean isShow = false;
        if (!isCover(recyclerView)) {
            pushMode.setCTime(Utils.getTime(5));
            pushMode.setType("show");
            pushMode.setLocation(location);
            pushMode.setsId(sId);
            pushMode.setsName(sName);
            pushMode.setsIndex(sIndex);
            pushMode.setSsId(ssId);
            pushMode.setSsName(ssName);
            AliSLS.pushEventLog(pushMode);//阿里打点上报
            isShow = true;
        }
        return isShow;
    }

    /**
     * 根据条件判断是否推送曝光（用于弹窗类）不用判断是否遮挡
     */
    public static boolean pushListExposure(UPushMode pushMode, String location, String sId, String sName, String sIndex, String ssId, String ssName) {
        // Popups skip the visibility check, so this always reports and returns true.
        pushMode.setCTime(Utils.getTime(5));
        pushMode.setType("show");
        pushMode.setLocation(location);
        pushMode.setsId(sId);
        pushMode.setsName(sName);
        pushMode.setsIndex(sIndex);
        pushMode.setSsId(ssId);
        pushMode.setSsName(ssName);
        AliSLS.pushEventLog(pushMode);//阿里打点上报
        return true;
    }


    /**
     * 根据条件判断是否推送曝光（用于列表每个标签）
     */
    public static boolean pushItemExposure(View textView, UPushMode pushMode, String location, String sId, String sName, String sIndex, String ssId, String ssName) {
        // An item is identified by location, sId, sName and ssId, leaving out sIndex and ssName.
        // For example, location home, sId 5, sName A and ssId 7 give home:{sId:5,sName:A,ssId:7}.
        String exposureId = location + ":{sId:" + sId + "," +
                "sName:" + sName + "," +
                "ssId:" + ssId + "}";
        // An item already reported returns true without sending again.
        if (isExposure(pushMode, exposureId)) {
            return true;
        }
        boolean isShow = false;
        if (!isCover(textView)) {
            pushMode.setCTime(Utils.getTime(5));
            pushMode.setType("show");
            pushMode.setLocation(location);
            pushMode.setsId(sId);
            pushMode.setsName(sName);
            pushMode.setsIndex(sIndex);
            pushMode.setSsId(ssId);
            pushMode.setSsName(ssName);
            AliSLS.pushEventLog(pushMode);//阿里打点上报

            isShow = true;
            // The id is recorded only after a report, so a covered item can still be reported on a
            // later check.
            pushMode.getItemExposure().add(exposureId);
        }
        return isShow;

    }


    /*********************************
     * 检查当前按钮点击
     ***************************************/
    public static void pushClick(UPushMode pushMode, String location, String sId, String sName, String sIndex, String ssId, String ssName) {
        // Sets the same fields as an exposure but with type click, and never checks visibility.
        pushMode.setCTime(Utils.getTime(5));
        pushMode.setLocation(location);
        pushMode.setType("click");
        pushMode.setsId(sId);
        pushMode.setsName(sName);
        pushMode.setsIndex(sIndex);
        pushMode.setSsId(ssId);
        pushMode.setSsName(ssName);
        AliSLS.pushEventLog(pushMode);//阿里打点上报
    }

    /**
     * Changes only time, location and type, so sId and the other item fields keep whatever earlier
     * calls left on this pushMode.
     */
    public static void pushClick(Context context, UPushMode pushMode, String location) {
        pushMode.setCTime(Utils.getTime(5));
        pushMode.setLocation(location);
        pushMode.setType("click");
        AliSLS.pushEventLog(pushMode);//阿里打点上报
    }

    /****************************************检查是否有遮挡************************************************************/
    public static boolean isCover(View v) {
        boolean isCover;
        // A null view counts as covered, so no event is sent for it.
        if (v == null) {
            return true;
        }
        Rect r = new Rect();
        // 不可见，或顶部、底部有被截去的部分，都视为遮挡
        isCover = !v.getLocalVisibleRect(r) || r.bottom < v.getMeasuredHeight() || r.top != 0;
        return isCover;
    }

    /***********************************
     *检测当前标签是否曝光
     *********************************/
    public static boolean isExposure(UPushMode pushMode, String exposureId) {
        ArrayList<String> list = pushMode.getItemExposure();
        // A null list means nothing has been recorded yet, so the item counts as not exposed.
        if (list == null) {
            return false;
        }
        return list.contains(exposureId);
    }
}
