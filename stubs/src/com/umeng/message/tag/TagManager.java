/* Stand-in for com.umeng.message.tag.TagManager (push SDK), not served by any registry: only the
   members this app calls. Without a push service tags cannot be stored, so each call reports a
   failure with no result. */
package com.umeng.message.tag;

import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;

public class TagManager {

    public void addTags(UPushTagCallback<ITagManager.Result> callback, String... tags) {
        if (callback != null) {
            callback.onMessage(false, null);
        }
    }
}
