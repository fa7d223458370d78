/*
 * Supplies one pager fragment per ClassDetail category and uses the category name as the tab
 * title. getItem checks Common.getIsCare when the pager asks for a page. In care mode it builds
 * ClassFragment_Care from the class id alone; otherwise it builds ClassFragment from the id and
 * the name.
 */
package com.obrador.xinyulib.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.mode.ClassDetail;
import com.obrador.xinyulib.ui.bookclass.ClassFragment;
import com.obrador.xinyulib.ui.bookclass.ClassFragment_Care;

import java.util.ArrayList;

public class ClassFragmentAdapter extends FragmentPagerAdapter {
    ArrayList<ClassDetail> classDetail;
    Context context;
    public ClassFragmentAdapter(FragmentManager fm, ArrayList<ClassDetail> detail, Context context) {
        super(fm);
        this.classDetail = detail;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for
        // that position, so pages that already exist keep the mode that was active when they were
        // created.
        if(Common.getIsCare(context)){
           return ClassFragment_Care.newInstance(classDetail.get(position).getClassId());
        }else {
            return ClassFragment.newInstance(classDetail.get(position).getClassId(),classDetail.get(position).getClassName());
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
