package com.obrador.xinyulib.common;

import android.content.Context;

import com.obrador.xinyulib.manager.BCUserManager;

/**
 * Process-wide state shared by pages and services.
 */
public class Common {
    /** Login states handed to the chapter lists. */
    public static final int NOLOGIN = 0;
    public static final int USERLOGIN = 1;
    public static final int UNITLOGIN = 2;

    /** Care (large print) mode; isCareHasInit tells that isCare holds the stored choice. */
    public static boolean isCare = false;
    public static boolean isCareHasInit = false;
    /** The start page's pop-up has been handled in this process. */
    public static boolean HASPOP = false;
    /** Streaming and downloading allowed on mobile data. */
    public static boolean isTuHao = false;
    /** Address of the AI assistant page, from the hasAI answer. */
    public static String AIUrl = "";
    /** Wake-word engine credentials. */
    public static final String AI_ID = "YOUR_AI_ID";
    public static final String AI_KEY = "YOUR_AI_KEY";
    public static final String AI_SECRET = "YOUR_AI_SECRET";
    /** 1 once the start page has synced the listening history in this process. */
    public static int HISTORYHASUPDATE = 0;
    /** 1 once the home advert has been shown in this process. */
    public static int adverisShow = 0;
    /** Time (ms) of the last user level check. */
    public static long LEVEL_UPDATE_TIME = 0;
    /** Playback speed level 1-6 (0.75x, 1x, 1.25x, 1.5x, 1.75x, 2x); 2 is normal. */
    public static int speed = 2;
    /** Sleep timer 1-6: 1 off, 2-6 the 10, 20, 30, 60 and 90 minute timers. */
    public static int clock = 1;

    /**
     * The care-mode choice, read from the stored setting the first time and kept in isCare after.
     */
    public static boolean getIsCare(Context context) {
        if (!isCareHasInit) {
            isCare = BCUserManager.getUI(context);
            isCareHasInit = true;
        }
        return isCare;
    }
}
