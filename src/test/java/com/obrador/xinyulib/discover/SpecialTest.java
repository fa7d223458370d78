/*
 * Opens a special from the home screen for a logged-in user, then goes through the list of all
 * specials to a second special. It checks that special's names, a like on one of its books, and
 * the start of a book page. list and rows read the screen's list, and rows counts 0 until both the
 * list and its adapter exist, so waits can poll before data loads. The stub server is reset before
 * the test, so like counts are read fresh.
 */
package com.obrador.xinyulib.discover;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.specialdetail.SpecialDetailAty;
import com.obrador.xinyulib.pages.subject.SubjectActivity;
import com.obrador.xinyulib.repository.mode.BookGL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** D6: the list of specials and a special's page. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTest {

    @Before
    public void reset() {
        StubServer.start();
        StubServer.reset();
    }

    private static ListView list(AppDriver d) {
        return d.top().findViewById(R.id.listView);
    }

    private static int rows(AppDriver d) {
        return list(d) == null || list(d).getAdapter() == null ? 0 : list(d).getAdapter().getCount();
    }

    @Test
    public void specialFromHomeThenTheListOfSpecials() {
        Flow.login();
        AppDriver d = Flow.home();
        // the user saw a special before: its once-task points (PointsTest) are had
        AppDriver.get(URLManager.getIntegral(60, 10001, 404));
        Flow.tapText(d, "四大名著精讲");
        // Five rows when the first special has loaded. The title is checked in the aName view.
        Flow.settle(d, () -> d.top() instanceof SpecialDetailAty && rows(d) == 5);
        assertEquals("四大名著精讲", ((TextView) d.find("aName", null)).getText().toString());

        Flow.tap(d, "more");
        Flow.settle(d, () -> d.top() instanceof SubjectActivity && rows(d) == 4);
        Flow.tapText(d, "睡前故事");
        Flow.settle(d, () -> d.top() instanceof SpecialDetailAty && rows(d) == 4);
        // 睡前故事 opens as specialId 32, with 助眠 as its second name.
        assertEquals(32, d.top().getIntent().getIntExtra("specialId", 0));
        assertEquals("睡前故事", ((TextView) d.find("aName", null)).getText().toString());
        assertEquals("助眠", ((TextView) d.find("secondName", null)).getText().toString());
        BookGL first = (BookGL) list(d).getAdapter().getItem(1);
        assertEquals("少年科学家", first.getBookname());

        // The count is read before the tap, so the server must show exactly one more like.
        int ups = StubServer.store().upCount(first.getBookid());
        AppDriver.tap(list(d).getChildAt(1).findViewById(R.id.zanLL));
        Flow.settle(d, () -> StubServer.store().upCount(first.getBookid()) == ups + 1);
        // The same BookGL object held by the adapter is polled, so this passes only when the app
        // updates that item's flag and count, not when it replaces the item.
        Flow.settle(d, () -> first.getHasUp() == 1 && first.getBookUpCount() == ups + 1);

        AppDriver.tap(list(d).getChildAt(2));
        Intent book = Flow.peekStarted(d);
        assertEquals(BookDetailAty.class.getName(), book.getComponent().getClassName());
        assertEquals(((BookGL) list(d).getAdapter().getItem(2)).getBookid(), book.getStringExtra("bookid"));
    }
}
