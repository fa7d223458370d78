/*
 * Drives the standard home screen through AppDriver with the StubServer data reset before each
 * test. Each test finds a row by scrolling the RecyclerView with HomeSteps, taps a view in it, and
 * reads the Intent that tap started through HomeSteps.started, so the driver stays on the home for
 * the next tap. The tests cover where each kind of row leads, a class row shorter than the others,
 * paging and pull to refresh, the server's home replacing a cached one, and a signed-in like.
 */
package com.obrador.xinyulib.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.bookclass.ClassDetaliAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.search.SearchAty;
import com.obrador.xinyulib.pages.specialdetail.SpecialDetailAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.HomeMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** H2: the standard home's rows, paging, pull to refresh and likes. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void fresh() {
        // Restarts and resets the StubServer so likes and other server-side changes made by one
        // test are not seen by the next.
        HomeSteps.freshProcess();
    }

    @Test
    public void rowsOpenTheirSpecialBookClassAndSearch() {
        AppDriver d = AppDriver.launchHome();
        RecyclerView list = HomeSteps.homeList(d);
        // Position 0 is the header (the class grid), so scrolling to 1 binds the special row whose
        // title is tapped next.
        HomeSteps.scrollTo(d, list, 1);
        AppDriver.tap(d.find(null, "四大名著精讲"));
        // Taking the Intent here keeps the home on top, so the following taps still find the rows.
        Intent special = HomeSteps.started(d);
        assertEquals(SpecialDetailAty.class.getName(), special.getComponent().getClassName());
        // The special row carries its id as an int extra: 31 in the server's data.
        assertEquals(31, special.getIntExtra("specialId", 0));

        HomeSteps.scrollTo(d, list, 2);
        // image1 is the first cover in class 11's row at position 2.
        AppDriver.tap(d.find("image1", null));
        Intent book = HomeSteps.started(d);
        assertEquals(BookDetailAty.class.getName(), book.getComponent().getClassName());
        assertEquals("1001", book.getStringExtra("bookid"));
        // moreRL sits on the same class row, so no scroll is needed before it.
        AppDriver.tap(d.find("moreRL", null));
        Intent cls = HomeSteps.started(d);
        assertEquals(ClassDetaliAty.class.getName(), cls.getComponent().getClassName());
        // Unlike specialId, classId travels as a String.
        assertEquals("11", cls.getStringExtra("classId"));

        // The keyword row is on a later page, so scrollToView moves one row at a time and lets the
        // next pages load until keywordName is bound.
        AppDriver.tap(HomeSteps.scrollToView(d, list, "keywordName"));
        Intent search = HomeSteps.started(d);
        assertEquals(SearchAty.class.getName(), search.getComponent().getClassName());
        assertEquals("王明远", search.getStringExtra("keyword"));
        assertEquals("3", search.getStringExtra("stype"));

        // a like needs a login first
        AppDriver.tap(d.find("zanLL", null));
        // No signIn in this test, so the like is turned into a login screen.
        assertEquals(LoginAty.class.getName(), HomeSteps.started(d).getComponent().getClassName());
    }

    /** A class row with fewer than four books (class 13 has three) shows no cover or title left from another row. */
    @Test
    public void aShortClassRowKeepsNothingOfAnotherClass() {
        AppDriver d = AppDriver.launchHome();
        RecyclerView list = HomeSteps.homeList(d);
        // Reaching the keyword row makes the list load its later pages.
        HomeSteps.scrollToView(d, list, "keywordName");
        // One header plus the seven rows of site 70.
        d.await(() -> list.getAdapter().getItemCount() == 1 + 7, 10);
        HomeSteps.scrollTo(d, list, 7);
        View row = list.findViewHolderForAdapterPosition(7).itemView;
        // text1 must read empty rather than show a title from another row.
        assertEquals("", ((TextView) row.findViewById(R.id.text1)).getText().toString());
        AppDriver.tap(row.findViewById(R.id.image1));
        // The unfilled cover starts nothing, so started returns null.
        assertNull(HomeSteps.started(d));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullingRebuildsTheList() {
        AppDriver d = AppDriver.launchHome();
        RecyclerView list = HomeSteps.homeList(d);
        // A one-element array so the anonymous observer can add to it; it starts at the count
        // already shown.
        int[] announced = {list.getAdapter().getItemCount()};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Only insert notifications are counted; a full notifyDataSetChanged calls
                // onChanged, which is not overridden, and would leave the total short.
                announced[0] += itemCount;
            }
        });
        // site 70 has seven rows to serve, three a page; the keyword row of 三国 finds too few books
        HomeSteps.scrollToView(d, list, "keywordName");
        d.await(() -> list.getAdapter().getItemCount() == 1 + 7, 10);
        // For example, 1 header plus three pages of 3, 3 and 1 rows add up to 8 only if each page
        // was announced as an insert.
        assertEquals(1 + 7, announced[0]); // every row a page added was announced to the list

        RecyclerView.Adapter<?> before = list.getAdapter();
        ((SmartRefreshLayout) d.find("refreshLayout", null)).autoRefresh();
        // The refresh installs a new adapter, so identity with the old one is what is watched.
        d.await(() -> list.getAdapter() != before, 10);
        assertNotSame(before, list.getAdapter());
    }

    /** Started with an older home in the cache: the cached rows show first, then the server's. */
    @Test
    public void theServersHomeReplacesTheCachedOne() {
        // The first launch stores the server's home in the cache.
        HomeSteps.homeList(AppDriver.launchHome());
        Context app = RuntimeEnvironment.getApplication();
        // The cache is kept per site, so the site id is read the same way the app reads it.
        String site = BCUserManager.getSiteId(new UserInfoDao(app).getUserInfo(), app);
        ArrayList<HomeMode> rows = DataChatchManager.getHomeMode(app, site);
        // Renames only the special rows so the cached copy can be told apart from the server's.
        for (HomeMode row : rows) if (row.getSpecials() != null) row.getSpecials().setSpecialName("旧的专题");
        // The other parts of the cache are written back as they were read.
        DataChatchManager.saveHome(DataChatchManager.getHomeClaSS(app, site), DataChatchManager.getHomeSlide(app, site),
                DataChatchManager.getHomeRank(app, site), rows, app, site);

        // A second launch that starts from the changed cache.
        AppDriver d = AppDriver.launch(false);
        d.await(() -> d.top() instanceof StartActivity, 15);
        RecyclerView list = HomeSteps.homeList(d);
        // Scrolls on every poll, because the rows can be replaced while the test waits.
        d.await(() -> {
            list.scrollToPosition(1);
            return d.texts().contains("四大名著精讲");
        }, 10);
        // The cached name is gone once the server's rows are shown.
        assertFalse(d.texts().contains("旧的专题"));
    }

    @Test
    public void aLoggedInUserLikesABook() {
        // Signed in, so the like reaches the server instead of opening the login screen.
        AppDriver.signIn("10001", "a1f3c9e07b2d4e58");
        AppDriver d = AppDriver.launchHome();
        RecyclerView list = HomeSteps.homeList(d);
        View like = HomeSteps.scrollToView(d, list, "zanLL");
        TextView count = like.findViewById(R.id.zanCountText);
        // An empty count means zero likes.
        int before = count.getText().length() == 0 ? 0 : Integer.parseInt(count.getText().toString());
        AppDriver.tap(like);
        // Waits for any change to the shown text; for example, "" before the tap means waiting for
        // anything other than "".
        d.await(() -> !count.getText().toString().equals(before == 0 ? "" : "" + before), 10);
        // From an empty count the text must become "1".
        assertEquals(before + 1, Integer.parseInt(count.getText().toString()));
    }
}
