package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820584;

        private string() {
        }
    }

    public static final class id {
        public static final int upush_notification_app_name = 2131232197;
        public static final int upush_notification_banner = 2131232198;
        public static final int upush_notification_content = 2131232199;
        public static final int upush_notification_content_layout = 2131232200;
        public static final int upush_notification_date = 2131232201;
        public static final int upush_notification_large_iv = 2131232202;
        public static final int upush_notification_shade_iv = 2131232203;
        public static final int upush_notification_small_icon = 2131232204;
        public static final int upush_notification_title = 2131232205;
        public static final int upush_notification_top_layout = 2131232206;

        private id() {
        }
    }

    public static final class color {
        public static final int upush_notification_content_color = 2131035023;
        public static final int upush_notification_title_color = 2131035024;

        private color() {
        }
    }

    public static final class layout {
        public static final int upush_notification_banner_layout = 2131427716;
        public static final int upush_notification_shade_layout = 2131427717;

        private layout() {
        }
    }
}
