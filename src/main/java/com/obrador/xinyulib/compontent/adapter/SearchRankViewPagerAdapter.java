/*
 * Supplies one RankingSearchContentFrg page per RankMode for a ViewPager2, passing the rank's site
 * id, its name and the position as a string. Fragments are recorded by position so that getFrg can
 * reach a page's fragment from outside the pager.
 */
package com.obrador.xinyulib.compontent.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obrador.xinyulib.pages.search.RankingSearchContentFrg;
import com.obrador.xinyulib.repository.mode.RankMode;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchRankViewPagerAdapter extends FragmentStateAdapter {
    ArrayList<RankMode> rankList;
    HashMap<Integer, RankingSearchContentFrg> frgMap;

    public SearchRankViewPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, ArrayList<RankMode> rankList) {
        super(fragmentManager, lifecycle);
        this.rankList = rankList;
        frgMap = new HashMap<>();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        RankingSearchContentFrg fragment = RankingSearchContentFrg.newInstance(rankList.get(position).getSiteRankId(), rankList.get(position).getRankName(), position + "");
        // The latest fragment created for a position is kept, so getFrg returns the live one.
        frgMap.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // The page count follows rankList, and the pager sees changes to the list only after the
        // adapter is notified.
        return rankList.size();
    }

    public RankingSearchContentFrg getFrg(int position) {
        // Returns null for a position whose page has not been created yet.
        return frgMap.get(position);
    }
}
