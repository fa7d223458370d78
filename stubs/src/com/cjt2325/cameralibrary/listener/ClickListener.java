/* Stand-in for com.cjt2325.cameralibrary.listener.ClickListener (camera view library), not served
   by any registry. */
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
