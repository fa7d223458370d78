/* Stand-in for com.umeng.message.common.inter.ITagManager (push SDK), not served by any registry:
   only the nested Result type this app names. */
package com.umeng.message.common.inter;

public interface ITagManager {

    /** Outcome of a tag call; the app never reads it. */
    class Result {
    }
}
