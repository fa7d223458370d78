/*
 * Holds the app key, message secret and channel passed to UMConfigure, plus the per-vendor IDs and
 * keys that PushHelper hands to the Xiaomi, Meizu and Oppo registrars.
 */
package com.obrador.xinyulib.utils.push;

public class PushConstants {
    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    /**
     * Channel name given to both UMConfigure.preInit and UMConfigure.init.
     */
    public static final String CHANNEL = "all";

    //小米推送
    public static final String MI_ID = "YOUR_MI_APP_ID";
    public static final String MI_KEY = "YOUR_MI_APP_KEY";


    //魅族推送
    public static final String MEI_ZU_ID = "YOUR_MEIZU_APP_ID";
    public static final String MEI_ZU_KEY = "YOUR_MEIZU_APP_KEY";

    //OPPO推送
    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";

}
