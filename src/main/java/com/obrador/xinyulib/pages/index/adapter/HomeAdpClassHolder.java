/*
 * Binds one class row of the home screen in a RecyclerView: a class name, four book covers with
 * titles and optional badges, and a more link. The constructor looks up the views and sizes the
 * covers and titles from values passed in by its creator, and update() fills them from a
 * ClassDetail at each bind. Cover taps go to HomeAdpClick with the slot number "0" to "3". The
 * more link goes to HomeAdpClickToClass with the row index.
 */
package com.obrador.xinyulib.pages.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.ClassDetail;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class HomeAdpClassHolder extends RecyclerView.ViewHolder {
    final View moreRL;
    TextView className;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    TextView text1;
    TextView text2;
    TextView text3;
    TextView text4;
    ImageView hotImg1;
    ImageView hotImg2;
    ImageView hotImg3;
    ImageView hotImg4;

    /**
     * The one imageParems object is set on all four covers, so they share a single set of params.
     * text_pm becomes the width in pixels of each title.
     */
    public HomeAdpClassHolder(View view, RelativeLayout.LayoutParams imageParems, int text_pm) {
        super(view);
        className = view.findViewById(R.id.className);
        image1 = view.findViewById(R.id.image1);
        image2 = view.findViewById(R.id.image2);
        image3 = view.findViewById(R.id.image3);
        image4 = view.findViewById(R.id.image4);
        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);
        text3 = view.findViewById(R.id.text3);
        text4 = view.findViewById(R.id.text4);
        hotImg1 = view.findViewById(R.id.hotImage1);
        hotImg2 = view.findViewById(R.id.hotImage2);
        hotImg3 = view.findViewById(R.id.hotImage3);
        hotImg4 = view.findViewById(R.id.hotImage4);

        image1.setLayoutParams(imageParems);
        image2.setLayoutParams(imageParems);
        image3.setLayoutParams(imageParems);
        image4.setLayoutParams(imageParems);
        // Only the width field of each title's existing params is changed; the other layout values
        // from XML stay as inflated.
        text1.getLayoutParams().width = text_pm;
        text2.getLayoutParams().width = text_pm;
        text3.getLayoutParams().width = text_pm;
        text4.getLayoutParams().width = text_pm;

        moreRL = view.findViewById(R.id.moreRL);
    }

    /**
     * index is the row's position and goes only to the more link. The covers get their slot
     * numbers instead.
     */
    void update(ClassDetail detail, int index, Context context, UserInfo userInfo) {
        className.setText(detail.getClassName());
        ArrayList<BookGL> classDetail = detail.getClassDetail();
        // With fewer than four books, the slots, badges and click handlers are cleared, so that
        // only the class name and the "more" link are shown.
        if (classDetail.size() >= 4) {
            // Only the first four books are shown; any book past index 3 is ignored.
            GlideUTils.loadImage(context, classDetail.get(0).getImageUrl(), image1);
            text1.setText(classDetail.get(0).getBookname());

            GlideUTils.loadImage(context, classDetail.get(1).getImageUrl(), image2);
            text2.setText(classDetail.get(1).getBookname());

            GlideUTils.loadImage(context, classDetail.get(2).getImageUrl(), image3);
            text3.setText(classDetail.get(2).getBookname());

            GlideUTils.loadImage(context, classDetail.get(3).getImageUrl(), image4);
            text4.setText(classDetail.get(3).getBookname());

            // Each cover gets a new listener on every bind, so a recycled holder never keeps a
            // previous row's book.
            image1.setOnClickListener(new HomeAdpClick(classDetail.get(0), detail.getClassId(), detail.getClassName(), "0", userInfo));
            image2.setOnClickListener(new HomeAdpClick(classDetail.get(1), detail.getClassId(), detail.getClassName(), "1", userInfo));
            image3.setOnClickListener(new HomeAdpClick(classDetail.get(2), detail.getClassId(), detail.getClassName(), "2", userInfo));
            image4.setOnClickListener(new HomeAdpClick(classDetail.get(3), detail.getClassId(), detail.getClassName(), "3", userInfo));

            // getIsfine holds an image reference for the badge. When it is non-empty the badge is
            // shown and loaded from it. Otherwise the badge is hidden, so a badge from an earlier
            // bind does not linger.
            if (!Utils.isNull(classDetail.get(0).getIsfine())) {
                hotImg1.setVisibility(View.VISIBLE);
                GlideUTils.loadImage(context, classDetail.get(0).getIsfine(), hotImg1);
            } else {
                hotImg1.setVisibility(View.GONE);
            }
            if (!Utils.isNull(classDetail.get(1).getIsfine())) {
                hotImg2.setVisibility(View.VISIBLE);
                GlideUTils.loadImage(context, classDetail.get(1).getIsfine(), hotImg2);
            } else {
                hotImg2.setVisibility(View.GONE);
            }
            if (!Utils.isNull(classDetail.get(2).getIsfine())) {
                hotImg3.setVisibility(View.VISIBLE);
                GlideUTils.loadImage(context, classDetail.get(2).getIsfine(), hotImg3);
            } else {
                hotImg3.setVisibility(View.GONE);
            }
            if (!Utils.isNull(classDetail.get(3).getIsfine())) {
                hotImg4.setVisibility(View.VISIBLE);
                GlideUTils.loadImage(context, classDetail.get(3).getIsfine(), hotImg4);
            } else {
                hotImg4.setVisibility(View.GONE);
            }
        } else {
            // Clearing the drawables also removes covers left from an earlier bind of this
            // recycled holder.
            image1.setImageDrawable(null);
            image2.setImageDrawable(null);
            image3.setImageDrawable(null);
            image4.setImageDrawable(null);
            text1.setText("");
            text2.setText("");
            text3.setText("");
            text4.setText("");
            image1.setOnClickListener(null);
            image2.setOnClickListener(null);
            image3.setOnClickListener(null);
            image4.setOnClickListener(null);
            hotImg1.setVisibility(View.GONE);
            hotImg2.setVisibility(View.GONE);
            hotImg3.setVisibility(View.GONE);
            hotImg4.setVisibility(View.GONE);
        }

        // Bound in both branches, so the more link works even when a class has fewer than four
        // books.
        moreRL.setOnClickListener(new HomeAdpClickToClass(detail, index));
    }
}
