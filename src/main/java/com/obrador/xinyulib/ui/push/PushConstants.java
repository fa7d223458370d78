/*
 * Holds the Umeng app key, message secret and channel plus the Xiaomi, Meizu and OPPO credentials
 * that PushHelper passes to the SDK.
 */
package com.obrador.xinyulib.ui.push;

public class PushConstants {
    public static final String APP_KEY ="YOUR_UMENG_APP_KEY";
    public static final String MESSAGE_SECRET ="YOUR_UMENG_MESSAGE_SECRET";
    /**
     * This value is passed as the channel argument to both UMConfigure.preInit and
     * UMConfigure.init.
     */
    public static final String CHANNEL ="all";
    //小米推送
    public static final String MI_ID ="YOUR_MI_APP_ID";
    public static final String MI_KEY ="YOUR_MI_APP_KEY";
    //魅族推送
    public static final String MEI_ZU_ID ="YOUR_MEIZU_APP_ID";
    public static final String MEI_ZU_KEY ="YOUR_MEIZU_APP_KEY";
    //oppo
    public static final String OPPO_KEY ="YOUR_OPPO_APP_KEY";
    public static final String OPPO_SECRET ="YOUR_OPPO_APP_SECRET";
}
