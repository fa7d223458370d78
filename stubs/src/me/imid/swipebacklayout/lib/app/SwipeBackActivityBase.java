/* Stand-in for me.imid.swipebacklayout.lib.app.SwipeBackActivityBase (swipe-back library), not
   served by any registry. */
package me.imid.swipebacklayout.lib.app;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();
}
