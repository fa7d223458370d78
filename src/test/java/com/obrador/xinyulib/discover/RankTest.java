/*
 * Covers both ways into the ranking screen: the rank previews in the search screen, and the home
 * screen's ranking entry. preview finds a rank's page by the rankId argument of its
 * RankingSearchContentFrg, and books reads the ranking screen's book list. The first test follows
 * a preview's "more" link and checks that the ranking screen opens on that rank. The second test
 * loads a second page by pulling up, then switches rank through the title list.
 */
package com.obrador.xinyulib.discover;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.pages.rank.RankingActivity;
import com.obrador.xinyulib.pages.search.RankingSearchContentFrg;
import com.obrador.xinyulib.pages.search.SearchAty;
import com.obrador.xinyulib.repository.mode.BookGL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** D4: the rank preview in search and the ranking screen. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    @Before
    public void reset() {
        StubServer.start();
        // Resets the stub server before each test, so every test reads the same rank data.
        StubServer.reset();
    }

    /** The preview page of a rank in the search screen (the pager keeps one fragment per rank). */
    private static View preview(AppDriver d, String rankId) {
        for (Fragment f : ((FragmentActivity) d.top()).getSupportFragmentManager().getFragments()) {
            // Null until the pager has built that rank's fragment, so settle conditions check for
            // null before reading a title.
            if (f instanceof RankingSearchContentFrg && rankId.equals(f.getArguments().getString("rankId"))) return f.getView();
        }
        return null;
    }

    private static String title(View page) {
        return ((TextView) page.findViewById(R.id.title)).getText().toString();
    }

    private static ListView books(AppDriver d) {
        return (ListView) d.top().findViewById(R.id.lv);
    }

    private static String rowTitle(ListView list, int position) {
        // Builds a fresh row from the adapter instead of reading a laid-out child, so a row such
        // as position 10, which is off screen after paging, can still be read.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void searchPreviewTabsOpenTheRankingScreen() {
        AppDriver d = Flow.open(SearchAty.class, null);
        // The preview exists before its data arrives, so the wait also needs a non-empty title.
        Flow.settle(d, () -> preview(d, "41") != null && title(preview(d, "41")).length() > 0);
        TabLayout tabs = (TabLayout) d.find("tabLayout", null);
        assertEquals(3, tabs.getTabCount());
        assertEquals("三国演义", title(preview(d, "41")));

        tabs.getTabAt(1).select();
        Flow.settle(d, () -> preview(d, "42") != null && title(preview(d, "42")).length() > 0);
        String best = title(preview(d, "42"));
        AppDriver.tap(preview(d, "42").findViewById(R.id.more));
        Flow.settle(d, () -> d.top() instanceof RankingActivity && books(d) != null && books(d).getAdapter() != null);
        // The "more" link of the second tab opens the ranking screen with rank 42 as an int extra.
        assertEquals(42, d.top().getIntent().getIntExtra("rankId", 0));
        ListView titles = (ListView) d.top().findViewById(R.id.titleList);
        // Row 1 of the title list is the rank that was opened, and its hint marker is visible.
        assertEquals("好评榜", ((TextView) titles.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, titles.getChildAt(1).findViewById(R.id.hint).getVisibility());
        assertEquals(best, ((BookGL) books(d).getAdapter().getItem(0)).getBookname());
    }

    @Test
    public void rankingPagesOnAndSwitchesRanks() {
        AppDriver d = Flow.home();
        Flow.tap(d, "rankingRL1");
        Flow.settle(d, () -> d.top() instanceof RankingActivity
                && books(d) != null && books(d).getAdapter() != null && books(d).getAdapter().getCount() == 10);
        assertEquals("三国演义", rowTitle(books(d), 0));

        // The ranking starts with 10 books. The pull-up adds exactly one more, giving 11.
        Flow.pullUp(books(d), d.find("smartRefresh", null));
        Flow.settle(d, () -> books(d).getAdapter().getCount() == 11);
        ListAdapter adapter = books(d).getAdapter();
        assertEquals(((BookGL) adapter.getItem(10)).getBookname(), rowTitle(books(d), 10));

        ListView titles = (ListView) d.top().findViewById(R.id.titleList);
        // Title row 2 switches the rank. The list is fetched again on every poll until its first
        // row shows that rank's top book.
        AppDriver.tap(titles.getChildAt(2));
        Flow.settle(d, () -> books(d) != null && books(d).getAdapter() != null
                && rowTitle(books(d), 0).equals("商业的逻辑"));
    }
}
