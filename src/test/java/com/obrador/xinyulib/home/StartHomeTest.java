/*
 * Follows the app from launch to the standard home. The first test uses AppDriver.launchHome and
 * checks that the consent is stored, that XinYuHomeFrg fills the container, that the server's
 * class grid and rows show, and how the turning menu is laid out and stops when detached. The
 * second test resets the server, launches without going straight to the home, accepts the consent
 * dialog and taps the launch ad, then reads the ad's scheme from the Intent that starts the home.
 */
package com.obrador.xinyulib.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.VerticalPageTurningView;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.index.frg.XinYuHomeFrg;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** H1: from the launcher, past the consent, to the standard home filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {

    @Test
    public void launcherReachesHomeWithTheServersBooks() {
        AppDriver d = AppDriver.launchHome();
        // Accepting the consent on the way in stores hasright in the xinyufirstlogin preferences.
        assertTrue(d.top().getSharedPreferences("xinyufirstlogin", Context.MODE_PRIVATE).getBoolean("hasright", false));
        RecyclerView list = d.top().findViewById(R.id.listView);
        // More than one item means at least one row beyond the header has arrived.
        d.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1, 10);
        assertEquals(XinYuHomeFrg.class, ((FragmentActivity) d.top())
                .getSupportFragmentManager().findFragmentById(R.id.contener).getClass());
        // header: the class grid; then the rows: special 31, class 11 with its books
        assertTrue(d.texts().contains("名著经典"));
        list.scrollToPosition(2);
        // The tick lets the RecyclerView bind the rows now in view so their texts can be read.
        d.tick();
        assertTrue(d.texts().containsAll(Arrays.asList("四大名著精讲", "三国演义", "西游记")));

        // the turning menu words show in the layout given for them (an 18 dp icon), and stop turning off the screen
        VerticalPageTurningView menu = d.top().findViewById(R.id.menuText);
        float density = d.top().getResources().getDisplayMetrics().density;
        // The 18 dp icon width is converted with the display density and rounded; at density 2 it
        // is 36 px.
        assertEquals(Math.round(18 * density), menu.getCurrentView().findViewById(R.id.icon).getLayoutParams().width);
        ((ViewGroup) menu.getParent()).removeView(menu);
        // After the menu is removed from its parent, its handler must have no message 10001
        // queued.
        assertFalse(((Handler) ReflectionHelpers.getField(menu, "handler")).hasMessages(10001));
    }

    @Test
    public void tappingTheLaunchAdHandsItsSchemeToTheHome() {
        HomeSteps.freshProcess();
        // launch(false) does not skip ahead, so the consent dialog and the launch ad are reached
        // by hand.
        AppDriver d = AppDriver.launch(false);
        d.await(() -> d.find("txt_confirm", null) != null, 10);
        d.tap("txt_confirm");
        d.await(() -> d.find("openAd", null) != null, 10);
        d.tap("openAd");
        // Taken before the driver follows it, so the extras the ad passes can be read.
        Intent home = HomeSteps.started(d);
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        // The ad's scheme is handed to StartActivity whole as the adScheme extra.
        assertEquals("xinyuscheme://open?openpage=specialdetail&specialid=31", home.getStringExtra("adScheme"));
    }
}
