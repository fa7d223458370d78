/*
 * Stores a boolean isCare flag in the private "xy_ui" preferences and chooses a site id string.
 * The UserInfo overload checks Common.getIsCare first. For terminal "1" it uses the user's siteid
 * only when both aid and siteid parse above zero. Otherwise it reads the stored selected site,
 * rewriting "27" to "71" and "25" to "70" both in the result and in storage.
 */
package com.obrador.xinyulib.manager;

import android.content.Context;

import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.Utils;

public class BCUserManager {

    public static boolean getUI(Context context) {
        return context.getSharedPreferences("xy_ui", Context.MODE_PRIVATE).getBoolean("isCare", false);
    }

    public static void setUI(Context context, boolean isCare) {
        // apply updates the in-memory preferences at once, so a following getUI sees the new value
        // before the disk write finishes.
        context.getSharedPreferences("xy_ui", Context.MODE_PRIVATE).edit().putBoolean("isCare", isCare).apply();
    }

    public static String getSiteId(boolean isCare ){
        if (isCare){
            return getDefuatSiteId();
        }
        return "71";
    }


    public static String getDefuatSiteId(){
        return "70";
    }

    public static String getSiteId(UserInfo mode, Context context) {
        String siteid;
        if (Common.getIsCare(context)){
            return "108";
        }
        if ("1".equals(mode.getTerminal())) {
            // A non-positive aid falls back to the default id even when siteid itself is positive.
            if (Utils.strtoint(mode.getAid()) <= 0) {
                siteid = getDefuatSiteId();
            } else if (Utils.strtoint(mode.getSiteid()) > 0) {
                siteid = mode.getSiteid();
            } else {
                siteid = getDefuatSiteId();
            }
        } else {
            // Any stored value other than the two rewritten ones is returned unchanged.
            siteid = UserInfoDao.getSelectSite(context);
            if ("27".equals(siteid)) {
                siteid = "71";
                UserInfoDao.setSelectSite(context, "71");
            }
            if ("25".equals(siteid)) {
                UserInfoDao.setSelectSite(context, "70");
                siteid = "70";
            }
        }

        return siteid;
    }

}
