/* Stand-in for com.alibaba.idst.nui.Constants (speech SDK), not served by any registry: only the
   values this app names. */
package com.alibaba.idst.nui;

public class Constants {

    public enum ModeType {
        MODE_TTS
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE
    }
}
