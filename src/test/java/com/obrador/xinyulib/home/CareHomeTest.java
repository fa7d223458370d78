/*
 * Checks the switch between the standard home and the care home in a fresh process. home reads
 * whichever home fragment fills the contener view. The menu turns care mode on: the care fragment
 * loads, BCUserManager reports the care UI, and the care top bar is visible. The care bar's button
 * and a confirm turn it off again, bringing back the standard fragment and top bar.
 */
package com.obrador.xinyulib.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.pages.index.frg.XinYuHomeFrg;
import com.obrador.xinyulib.pages.index.frg.XinYuHomeFrgCare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** H3: the care home, reached from the menu, and back to the standard home. */
@RunWith(RobolectricTestRunner.class)
public class CareHomeTest {

    @Before
    public void fresh() {
        HomeSteps.freshProcess();
    }

    private static Fragment home(AppDriver d) {
        return ((FragmentActivity) d.top()).getSupportFragmentManager().findFragmentById(R.id.contener);
    }

    @Test
    public void menuSwitchesToTheCareHomeAndItsBarSwitchesBack() {
        AppDriver d = AppDriver.launchHome();
        HomeSteps.homeList(d);
        d.step("menuLayout");
        d.step("changeCare");
        // The wait needs both the care fragment and its loaded 本周热听 section, since the fragment is
        // in place before its data.
        d.await(() -> home(d) instanceof XinYuHomeFrgCare && d.texts().contains("本周热听"), 10);
        assertTrue(BCUserManager.getUI(d.top()));
        assertTrue(d.top().findViewById(R.id.top_care).getVisibility() == View.VISIBLE);
        // the first ranking's books, then the class rows with theirs
        assertTrue(d.texts().contains("三国演义"));

        d.step("care_rl");
        // The switch back only happens once the confirm dialog's 确定 button is pressed.
        d.step("text:确定");
        d.await(() -> home(d) instanceof XinYuHomeFrg, 10);
        assertFalse(BCUserManager.getUI(d.top()));
        assertTrue(d.top().findViewById(R.id.top).getVisibility() == View.VISIBLE);
    }
}
