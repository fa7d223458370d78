/* Stand-in for com.gw.swipeback.R, the resource class of the swipe-back layout library (not served
   by any registry): only the id this app reads. The library's R carries its dependencies' ids, so
   abc_fade_in is appcompat's animation, and its id is taken from the linked androidx.appcompat.R. */
package com.gw.swipeback;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int abc_fade_in = androidx.appcompat.R.anim.abc_fade_in;

        private anim() {
        }
    }
}
