/*
 * Drives the content-version switch on the home from site 70 to 71. The menu opens the switch
 * panel, and choosing a version shows a multiplication check built from two numbers shown on
 * screen. A wrong product keeps site 70 and clears the field; the right product stores site 71,
 * hides the check and reloads the home list with site 71's rows.
 */
package com.obrador.xinyulib.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.pages.index.adapter.HomeAdpR;
import com.obrador.xinyulib.repository.dao.UserInfoDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** H4: switching the content version 70 -> 71 behind the multiplication check. */
@RunWith(RobolectricTestRunner.class)
public class VersionSwitchTest {

    @Before
    public void fresh() {
        HomeSteps.freshProcess();
    }

    @Test
    public void theRightProductSwitchesTheVersionAndReloadsTheHome() {
        AppDriver d = AppDriver.launchHome();
        RecyclerView list = HomeSteps.homeList(d);
        // The home starts on site 70.
        assertEquals("70", UserInfoDao.getSelectSite(d.top()));
        d.step("menuLayout");
        d.step("changeU");
        // A translationY of 0 means the switch panel has slid fully into place.
        assertEquals(0f, d.top().findViewById(R.id.erlou).getTranslationY(), 0f);
        d.step("womanLL");
        assertTrue(d.top().findViewById(R.id.psw).getVisibility() == View.VISIBLE);
        int a = Integer.parseInt(((TextView) d.find("psw1", null)).getText().toString());
        // The two factors are read from the screen, so the test works for whatever numbers the
        // check shows.
        int b = Integer.parseInt(((TextView) d.find("psw3", null)).getText().toString());

        // a wrong answer keeps the version and clears the field
        d.step("type:editTextpsw=" + (a * b + 1));
        // The typed answer is one off; with 6 and 7 shown, 43 is entered.
        d.step("queding");
        assertTrue(d.texts().contains("计算错误，再接再厉！"));
        assertEquals("70", UserInfoDao.getSelectSite(d.top()));
        // After a wrong answer the field is emptied for the next try.
        assertEquals("", ((TextView) d.find("editTextpsw", null)).getText().toString());

        d.step("type:editTextpsw=" + a * b);
        // psw4 repeats what was typed; with 6 and 7, it shows "42".
        assertEquals(String.valueOf(a * b), ((TextView) d.find("psw4", null)).getText().toString());
        d.step("queding");
        assertEquals("71", UserInfoDao.getSelectSite(d.top()));
        // The check closes once the site has changed.
        assertTrue(d.top().findViewById(R.id.psw).getVisibility() == View.GONE);
        // site 71's rows: class 12 first (its later pages load as the list scrolls)
        d.await(() -> list.getAdapter().getItemCount() > 1 && ((HomeAdpR) list.getAdapter()).getItem(1).getClassBooks() != null
                && "12".equals(((HomeAdpR) list.getAdapter()).getItem(1).getClassBooks().getClassId()), 10);
    }
}
