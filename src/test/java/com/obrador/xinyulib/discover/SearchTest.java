/*
 * Tests the search screen against the stub server. It covers keyword search and its sort tabs,
 * likes and comments from result rows, and the empty-result view. It also covers suggestions while
 * typing, the history and hot-word tag grids, the cap and order of the stored history, and the
 * voice and AI entries. searchFor types a keyword and sends the keyboard's search action, names
 * reads the result list as book names, and tags reads the labels of a tag grid. Starts of other
 * screens are checked with Flow.peekStarted, so those screens never run.
 */
package com.obrador.xinyulib.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.aty.AIAty;
import com.obrador.xinyulib.compontent.widget.view.FixGridLayout;
import com.obrador.xinyulib.pages.WebAIActivity;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.search.SearchAty;
import com.obrador.xinyulib.repository.mode.BookDetailMode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** D1-D3: search by keyword, sorts, likes and comments from results, suggestions, history, hot words, voice and AI entries. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void reset() {
        StubServer.start();
        // Resets the stub server before each test, so like counts and stored likes start the same
        // in every test.
        StubServer.reset();
    }

    private static ListView results(AppDriver d) {
        return (ListView) d.top().findViewById(R.id.listView);
    }

    private static List<String> names(AppDriver d) {
        List<String> out = new ArrayList<>();
        ListView list = results(d);
        // A missing adapter gives an empty list, so waits on the result count keep polling until
        // results arrive.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((BookDetailMode) list.getAdapter().getItem(i)).getBookname());
        }
        return out;
    }

    private static void searchFor(AppDriver d, String keyword) {
        EditText box = (EditText) d.find("editText", null);
        box.setText(keyword);
        // Setting the text alone only shows suggestions. The search itself starts on the editor's
        // search action, as the keyboard's search key would send it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> tags(AppDriver d, String grid) {
        List<String> out = new ArrayList<>();
        FixGridLayout g = (FixGridLayout) d.find(grid, null);
        // A grid that is not shown (null) gives no tags.
        for (int i = 0; g != null && i < g.getChildCount(); i++) out.add(((TextView) g.getChildAt(i)).getText().toString());
        return out;
    }

    @Test
    public void keywordSearchSortsAndLikes() {
        Flow.login();
        AppDriver d = Flow.home();
        // the user's first search was earlier: its once-task points (PointsTest) are had
        AppDriver.get(URLManager.getIntegral(60, 10001, 402));
        Flow.tap(d, "searchLayout");
        Flow.settle(d, () -> d.top() instanceof SearchAty);
        searchFor(d, "王明远");
        // Four books match 王明远. The sort tabs shown with the results are checked next.
        Flow.settle(d, () -> d.top() instanceof SearchAty && names(d).size() == 4);
        assertEquals(View.VISIBLE, d.find("sortLL", null).getVisibility());

        Flow.tap(d, "sort2");
        Flow.settle(d, () -> names(d).get(0).equals("商业的逻辑"));
        assertEquals(List.of("商业的逻辑", "三国人物谈", "三国演义", "水浒传"), names(d));
        Flow.tap(d, "sort3");
        Flow.settle(d, () -> names(d).get(0).equals("三国演义"));

        // The count is read before the tap, so the checks compare against exactly one more like.
        int ups = StubServer.store().upCount("1001");
        AppDriver.tap(results(d).getChildAt(0).findViewById(R.id.zanLL));
        Flow.settle(d, () -> StubServer.store().upCount("1001") == ups + 1);
        assertTrue(StubServer.store().hasUp("10001", "1001"));
        // The row's count text changes after the server answers, so it gets its own wait.
        Flow.settle(d, () -> ((TextView) results(d).getChildAt(0).findViewById(R.id.zanCountText)).getText().toString()
                .equals(String.valueOf(ups + 1)));
    }

    @Test
    public void guestLikeAsksForLoginCommentOpensComments() {
        AppDriver d = Flow.open(SearchAty.class, null);
        searchFor(d, "苏婉");
        Flow.settle(d, () -> names(d).size() == 4);
        AppDriver.tap(results(d).getChildAt(0).findViewById(R.id.zanLL));
        // A guest's like only starts the login screen. The started intent is peeked, and no like
        // is sent.
        assertEquals(LoginAty.class.getName(), Flow.peekStarted(d).getComponent().getClassName());

        AppDriver.tap(results(d).getChildAt(1).findViewById(R.id.commentLL));
        BookDetailMode second = (BookDetailMode) results(d).getAdapter().getItem(1);
        assertEquals(BookDetailAty.class.getName(), Flow.peekStarted(d).getComponent().getClassName());
        assertEquals(second.getBookid(), Flow.peekStarted(d).getStringExtra("bookid"));
        // The comment button of row 1 opens the book page with that row's bookid and index 1.
        assertEquals(1, Flow.peekStarted(d).getIntExtra("index", 0));
    }

    @Test
    public void noMatchShowsNothingFound() {
        AppDriver d = Flow.open(SearchAty.class, null);
        searchFor(d, "无此书名");
        Flow.settle(d, () -> d.find("nodata", null) != null);
        assertTrue(names(d).isEmpty());
    }

    @Test
    public void suggestionsHistoryAndHotWords() {
        AppDriver d = Flow.open(SearchAty.class, null);
        Flow.settle(d, () -> tags(d, "fixGridLayout2").contains("西游记"));
        // History is empty on a fresh install, so its block is not built at all.
        assertNull("no history yet", d.find("hisRL", null));

        ((EditText) d.find("editText", null)).setText("三国");
        // The text is set without the search action, so only the suggestion list appears.
        Flow.settle(d, () -> d.find("searchList", null) != null);
        ListView cues = (ListView) d.find("searchList", null);
        assertEquals("三国演义", cues.getAdapter().getItem(0));
        Flow.tapText(d, "三国人物谈");
        // Tapping a suggestion searches for it at once and gives a single result.
        Flow.settle(d, () -> names(d).equals(List.of("三国人物谈")));

        ((EditText) d.find("editText", null)).setText("");
        // Clearing the box hides the results and brings back the history block, which now holds
        // the search just made.
        Flow.settle(d, () -> d.find("hisRL", null) != null);
        assertEquals(List.of("三国人物谈"), tags(d, "fixGridLayout1"));

        View hot = null;
        FixGridLayout g = (FixGridLayout) d.find("fixGridLayout2", null);
        for (int i = 0; i < g.getChildCount(); i++) {
            if (((TextView) g.getChildAt(i)).getText().toString().equals("西游记")) hot = g.getChildAt(i);
        }
        AppDriver.tap(hot);
        Flow.settle(d, () -> names(d).equals(List.of("西游记")));
        ((EditText) d.find("editText", null)).setText("");
        Flow.settle(d, () -> tags(d, "fixGridLayout1").size() == 2);
        // The newest search comes first: the hot word 西游记 goes before the earlier 三国人物谈.
        assertEquals(List.of("西游记", "三国人物谈"), tags(d, "fixGridLayout1"));

        Flow.tap(d, "deletehis");
        assertNull(d.find("hisRL", null));
        // Clearing history stores an empty string under the key instead of removing it, so the
        // value is "" and not null.
        assertEquals("", d.top().getSharedPreferences("searchhistory", Context.MODE_PRIVATE).getString("searchlist", null));
    }

    @Test
    public void historyKeepsTenNewestWithoutRepeats() {
        StringBuilder old = new StringBuilder("k1");
        // Seeds ten '='-separated entries, k1 to k9 and then 西游记.
        for (int i = 2; i <= 9; i++) old.append("=k").append(i);
        Flow.app().getSharedPreferences("searchhistory", Context.MODE_PRIVATE).edit()
                .putString("searchlist", old + "=西游记").commit();
        AppDriver d = Flow.open(SearchAty.class, null);
        searchFor(d, "西游记");
        Flow.settle(d, () -> names(d).contains("西游记"));
        searchFor(d, "林晚");
        Flow.settle(d, () -> names(d).contains("城南旧梦"));
        // Searching 西游记 moves it to the front, with no repeat: 西游记=k1…k9, ten entries. Then 林晚
        // goes in front and the oldest entry, k9, is dropped, leaving ten.
        assertEquals("林晚=西游记=k1=k2=k3=k4=k5=k6=k7=k8",
                d.top().getSharedPreferences("searchhistory", Context.MODE_PRIVATE).getString("searchlist", null));
    }

    @Test
    public void voiceAndAiEntries() {
        AppDriver d = Flow.open(SearchAty.class, null);
        // d.tap is used here, not Flow.tap, so the permission request and started intent are
        // checked straight after the tap, without settling.
        d.tap("search_yuyin");
        assertNull("no voice screen without the microphone", Flow.peekStarted(d).getComponent());
        // Without the microphone permission the tap asks for RECORD_AUDIO with request code 1003
        // and shows a toast view.
        assertEquals(1003, shadowOf(d.top()).getLastRequestedPermission().requestCode);
        assertTrue(d.find("toastroot", null) != null);

        shadowOf(Flow.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        d.tap("search_yuyin");
        // Once the permission is granted, the same tap starts the voice screen.
        assertEquals(AIAty.class.getName(), Flow.peekStarted(d).getComponent().getClassName());
        d.tap("aiSearch");
        assertEquals(WebAIActivity.class.getName(), Flow.peekStarted(d).getComponent().getClassName());
    }
}
