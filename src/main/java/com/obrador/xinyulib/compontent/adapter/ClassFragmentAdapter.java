/*
 * Supplies one page per class entry to a ViewPager, using the class name as the tab title. Each
 * page is either a ClassFragment_Care or a ClassFragment, chosen by Common.getIsCare.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.pages.bookclass.ClassFragment;
import com.obrador.xinyulib.pages.bookclass.ClassFragment_Care;
import com.obrador.xinyulib.repository.mode.ClassDetail;

import java.util.ArrayList;

public class ClassFragmentAdapter extends FragmentPagerAdapter {
    ArrayList<ClassDetail> classDetail;
    Context context;
    public ClassFragmentAdapter(FragmentManager fm,  ArrayList<ClassDetail> list,Context context) {
        super(fm);
        this.classDetail=list;
        this.context=context;
    }

    @Override
    public Fragment getItem(int i) {
        // The mode is read when a page's fragment is created. FragmentPagerAdapter then keeps and
        // reuses that fragment for its position, so a later change of mode does not affect pages
        // that already exist.
        if(Common.getIsCare(context)){
            return ClassFragment_Care.newInstance(classDetail.get(i).getClassId());
        }else {
            return ClassFragment.newInstance(classDetail.get(i).getClassId(),classDetail.get(i).getClassName());
        }
    }

    @Override
    public int getCount() {
        return classDetail.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return classDetail.get(position).getClassName();
    }
}
