/*
 * Handles a tap on a home row's more link. It opens ClassDetaliAty with the class id and name,
 * then reports the tap with the row index for push statistics. The two slots that HomeAdpClick
 * fills with class id and name get "0" and an empty string here. The view's Context must be a
 * StartActivity, since it is cast for the transition and for pushInitMap.
 */
package com.obrador.xinyulib.pages.index.adapter;

import android.content.Intent;
import android.view.View;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.pages.bookclass.ClassDetaliAty;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.repository.mode.ClassDetail;
import com.obrador.xinyulib.utils.UmentUtil;

public class HomeAdpClickToClass implements View.OnClickListener {
    ClassDetail book;
    /**
     * The row position, sent as a string to the statistics call.
     */
    int index;

    public HomeAdpClickToClass(ClassDetail book, int index) {
        this.book = book;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent kmsIntent = new Intent();
        kmsIntent.setClass(v.getContext(), ClassDetaliAty.class);
        kmsIntent.putExtra("classId", book.getClassId());
        kmsIntent.putExtra("className", book.getClassName());
        v.getContext().startActivity(kmsIntent);
        ((StartActivity) v.getContext()).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
        // 推送串接统计
        UmentUtil.pushClick(((StartActivity) v.getContext()).pushInitMap, "bookClassMore", book.getClassId() + "", book.getClassName() + "", index + "", "0", "");
    }

}
