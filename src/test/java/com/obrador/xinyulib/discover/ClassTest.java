/*
 * Drives the class screens through Flow against the stub server, which every test starts and
 * resets first. The tests check a class's book list and its sorts, class choice from the
 * all-classes screen, opening a class by id, favourite classes saved for a logged-in user and for
 * a guest, and the care-mode grid. Screens are read through three helpers: page finds a class's
 * list by its fragment's classId argument, names turns that list into book names, and pager reads
 * the tab pager. Each Flow.settle condition polls until the screen or the stub server has caught
 * up before anything is asserted.
 */
package com.obrador.xinyulib.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.pages.bookclass.AllClassAty;
import com.obrador.xinyulib.pages.bookclass.ClassDetaliAty;
import com.obrador.xinyulib.pages.bookclass.SelectClassAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.bookloadmore.BookLoadMoreAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** D5: a class's books with sorts, all classes, favourite classes kept locally and on the server. */
@RunWith(RobolectricTestRunner.class)
public class ClassTest {

    @Before
    public void reset() {
        // start comes before reset, and both run before every test, so no test sees likes or saved
        // favourites that an earlier test left on the stub server.
        StubServer.start();
        StubServer.reset();
    }

    /** The book list (or care grid) of a class page. */
    private static AbsListView page(AppDriver d, String classId) {
        // Only fragments with a created view are checked, because the pager does not build every
        // class page. The fragment whose classId argument matches gives the list.
        for (Fragment f : ((FragmentActivity) d.top()).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && classId.equals(f.getArguments().getString("classId"))) {
                return f.getView().findViewById(R.id.listView);
            }
        }
        // Null means the page is not built yet. names treats that as an empty list, so settle
        // conditions can poll before the page exists.
        return null;
    }

    private static List<String> names(AbsListView list) {
        List<String> out = new ArrayList<>();
        // An empty list comes back for a null list or a null adapter, so a size or contains check
        // just fails and settle keeps waiting.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((BookDetailMode) list.getAdapter().getItem(i)).getBookname());
        }
        return out;
    }

    private static ViewPager pager(AppDriver d) {
        return d.top().findViewById(R.id.viewpager);
    }

    @Test
    public void classPageSortsAndPicksFromAllClasses() {
        AppDriver d = Flow.home();
        // the "more" of the home's class row
        ((RecyclerView) d.top().findViewById(R.id.listView)).scrollToPosition(2);
        Flow.settle(d, () -> d.find("moreRL", null) != null);
        Flow.tap(d, "moreRL");
        Flow.settle(d, () -> d.top() instanceof ClassDetaliAty && names(page(d, "11")).size() == 5);
        assertEquals(List.of("三国演义", "西游记", "水浒传", "红楼梦", "聊斋志异"), names(page(d, "11")));

        Flow.tap(d, "sort2");
        // The list has five rows before and after the sort, so the wait keys on the first name
        // changing.
        Flow.settle(d, () -> names(page(d, "11")).get(0).equals("聊斋志异"));
        assertEquals(List.of("聊斋志异", "红楼梦", "西游记", "三国演义", "水浒传"), names(page(d, "11")));

        Flow.tap(d, "more");
        Flow.settle(d, () -> d.top() instanceof AllClassAty);
        Flow.tapText(d, "少儿故事");
        // 少儿故事 is tab 5 of the pager. Its books are looked up under classId "16" in the next step.
        Flow.settle(d, () -> d.top() instanceof ClassDetaliAty && pager(d).getCurrentItem() == 5);
        Flow.settle(d, () -> names(page(d, "16")).contains("少年科学家"));
    }

    /** A class opens by id; a book of it goes on to its batch download page, which shows its sizes. */
    @Test
    public void classIdOpensItsPage() {
        AppDriver d = Flow.open(ClassDetaliAty.class, new Intent().putExtra("classId", "12"));
        Flow.settle(d, () -> names(page(d, "12")).size() == 5);
        // Opening by classId "12" alone selects tab 1 of the pager.
        assertEquals(1, pager(d).getCurrentItem());
        AppDriver.tap(page(d, "12").getChildAt(0));
        Flow.settle(d, () -> d.top() instanceof BookDetailAty && d.find("loads", null) != null);
        Flow.tap(d, "loads");
        Flow.settle(d, () -> d.top() instanceof BookLoadMoreAty && d.find("selectAll", null) != null);
        Flow.tap(d, "selectAll");
        // Once every chapter is selected, the size line shows a total in M followed by the
        // available space.
        assertTrue(((TextView) d.find("downsizeinfo", null)).getText().toString().contains("M，可用空间"));
    }

    @Test
    public void favouriteClassesSavedLocallyAndOnServer() {
        Flow.login();
        // The test calls this before the class page opens. Without it the favourites screen below
        // is not reached.
        UserInfoDao.saveFlexAndSelectCount(Flow.app(), 1, 3);
        AppDriver d = Flow.open(ClassDetaliAty.class, new Intent().putExtra("classId", "11"));
        // the first class page a logged-in user opens asks for favourites once
        Flow.settle(d, () -> d.top() instanceof SelectClassAty);

        Flow.tapText(d, "名著经典");
        // 名著经典 is the fixed first class, so picking it only gives this toast and fills no slot.
        assertEquals("当前分类已经在最前排", ShadowToast.getTextOfLatestToast());
        Flow.tapText(d, "健康养生");
        Flow.tapText(d, "成长励志");
        LinearLayout slots = d.top().findViewById(R.id.selectLL);
        assertEquals(3, slots.getChildCount());
        assertEquals("健康养生", ((TextView) slots.getChildAt(0)).getText().toString());
        assertEquals("成长励志", ((TextView) slots.getChildAt(1)).getText().toString());

        Flow.tap(d, "saveselect");
        Flow.settle(d, () -> d.top() instanceof ClassDetaliAty);
        // The local save is keyed by site "70", and the ids follow the tap order: 健康养生 is "17",
        // 成长励志 is "14".
        assertEquals("[\"17\",\"14\"]", UserInfoDao.getUserSelectClassIds(Flow.app(), "70"));
        // The server copy can arrive after the screen closes, so it gets a wait of its own.
        Flow.settle(d, () -> StubServer.store().userSelect("10001", "70").size() == 2);
        assertEquals(List.of("17", "14"), StubServer.store().userSelect("10001", "70"));
        // The favourites follow the first tab in the order they were picked. Tab 3 is the next
        // class that was not picked.
        assertEquals("健康养生", pager(d).getAdapter().getPageTitle(1));
        assertEquals("成长励志", pager(d).getAdapter().getPageTitle(2));
        assertEquals("文学散文", pager(d).getAdapter().getPageTitle(3));
    }

    @Test
    public void guestFavouritesStayOnThePhone() {
        AppDriver d = Flow.open(ClassDetaliAty.class, new Intent().putExtra("classId", "11"));
        Flow.settle(d, () -> pager(d).getAdapter() != null);
        Flow.tap(d, "more");
        Flow.settle(d, () -> d.top() instanceof AllClassAty);
        Flow.tap(d, "toedit");
        Flow.settle(d, () -> d.top() instanceof SelectClassAty);
        Flow.tapText(d, "悬疑志怪");
        Flow.tap(d, "saveselect");
        Flow.settle(d, () -> d.top() instanceof AllClassAty);
        // A guest's choice is saved locally under the same site. Under uid "0" the stub server has
        // nothing stored.
        assertEquals("[\"15\"]", UserInfoDao.getUserSelectClassIds(Flow.app(), "70"));
        assertTrue(StubServer.store().userSelect("0", "70").isEmpty());
        // the edited order shows at once: the favourite follows the fixed first class
        assertEquals("悬疑志怪", ((TextView) ((android.widget.GridView) d.find("gridView", null)).getChildAt(1)).getText().toString());
    }

    @Test
    public void careModeShowsAGridThatPlaysTheBook() {
        // Care mode must be on before the screen opens, so the class page builds its grid instead
        // of the list.
        BCUserManager.setUI(Flow.app(), true);
        AppDriver d = Flow.open(ClassDetaliAty.class, new Intent().putExtra("classId", "16"));
        Flow.settle(d, () -> names(page(d, "16")).size() > 0);
        AppDriver.tap(page(d, "16").getChildAt(0));
        // The player intent is only peeked, not followed, so the player screen never runs. It must
        // carry "his" = "new" and the tapped book's id.
        Intent play = Flow.peekStarted(d);
        assertEquals(PlayerAty.class.getName(), play.getComponent().getClassName());
        assertEquals("new", play.getStringExtra("his"));
        assertEquals(((BookDetailMode) page(d, "16").getAdapter().getItem(0)).getBookid(), play.getStringExtra("bookid"));
    }
}
