/*
 * Binds one special entry into a RecyclerView row that may be reused. The constructor looks up the
 * views once, dims the second and third cover, applies the background size passed in by the
 * caller, and saves the layout's default background and subtitle colors. updateData then fills the
 * text, up to three covers, the background and an optional colored subtitle. It also installs a
 * click listener that opens the special's detail screen and logs the tap.
 */
package com.obrador.xinyulib.pages.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.specialdetail.SpecialDetailAty;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.SpecialMode;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class HomeAdpSpecialHolder extends RecyclerView.ViewHolder {
    private final ImageView img1;
    private final ImageView img2;
    private final ImageView img3;
    private final ImageView bgimg;
    private final TextView specialName;
    private final TextView specialDesc;
    private final TextView secondName;
    private final View nosecondName;
    /**
     * Drawable the layout gives bgimg before anything is loaded. updateData restores it when a
     * special has no background image, so a reused row does not keep the previous special's
     * picture.
     */
    private final Drawable defaultBg;
    /**
     * Original subtitle colors, restored when a special has no color of its own; otherwise a color
     * set for an earlier item would stay after the row is reused.
     */
    private final ColorStateList defaultSecondNameColors;
    private View view;

    public HomeAdpSpecialHolder(View itemView, FrameLayout.LayoutParams bgLp) {
        super(itemView);
        view = itemView;
        img1 = (ImageView) itemView.findViewById(R.id.img1);
        img2 = (ImageView) itemView.findViewById(R.id.img2);
        img3 = (ImageView) itemView.findViewById(R.id.img3);
        bgimg = (ImageView) itemView.findViewById(R.id.bgimg);
        defaultBg = bgimg.getDrawable();
        img3.setAlpha(0.4f);
        img2.setAlpha(0.8f);
        specialName = (TextView) itemView.findViewById(R.id.specialName);
        secondName=(TextView) itemView.findViewById(R.id.secondName);
        defaultSecondNameColors = secondName.getTextColors();
        specialDesc = (TextView) itemView.findViewById(R.id.specialDesc);
        nosecondName=itemView.findViewById(R.id.nosecondName);
        // The caller passes in the LayoutParams object, so every holder built with the same object
        // shares one background size.
        bgimg.setLayoutParams(bgLp);
    }

    public void updateData(SpecialMode specialMode, Context context,int index){
        specialName.setText(specialMode.getSpecialName());
        specialDesc.setText(specialMode.getValueDec());
        ArrayList<BookGL> books = specialMode.getBooks();
        // Each of the three cover slots is either loaded from the matching book or cleared. A
        // special with one book shows only img1 and leaves img2 and img3 empty instead of showing
        // covers from an earlier binding.
        if(books.size()>0){
            GlideUTils.loadImage(context, books.get(0).getImageUrl(), img1);
        } else {
            img1.setImageDrawable(null);
        }
        if(books.size()>1){
            GlideUTils.loadImage(context, books.get(1).getImageUrl(), img2);
        } else {
            img2.setImageDrawable(null);
        }
        if(books.size()>2){
            GlideUTils.loadImage(context, books.get(2).getImageUrl(), img3);
        } else {
            img3.setImageDrawable(null);
        }
        if (!Utils.isNull(specialMode.getClassico())) {//说明后台设置过栏目图片
            GlideUTils.loadImage(context, specialMode.getClassico(), bgimg);
        } else {
            bgimg.setImageDrawable(defaultBg);
        }
        if(Utils.isNull(specialMode.getChildTittle())){
            secondName.setVisibility(View.GONE);
            nosecondName.setVisibility(View.VISIBLE);
        }else {
            secondName.setVisibility(View.VISIBLE);
            secondName.setText(specialMode.getChildTittle());
            secondName.setLetterSpacing(0.3f);
            nosecondName.setVisibility(View.GONE);
            if (!Utils.isNull(specialMode.getChildTittleColor())) {
                // The stored color is hex without the leading hash, e.g. "FF6600" becomes
                // "#FF6600". Color.parseColor throws IllegalArgumentException for text it cannot
                // parse.
                secondName.setTextColor(Color.parseColor("#"+specialMode.getChildTittleColor()));
            } else {
                secondName.setTextColor(defaultSecondNameColors);
            }
        }
        // A new listener on every bind ties the click to the special and list index of the current
        // binding.
        view.setOnClickListener(new SpecialClick(specialMode,index));
    }

    private class SpecialClick implements View.OnClickListener {
        SpecialMode specialMode;
        int index;

        SpecialClick(SpecialMode specialMode,int index) {
            this.specialMode = specialMode;
            this.index=index;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), SpecialDetailAty.class);
            intent.putExtra("specialId", specialMode.getSpecialId());
            v.getContext().startActivity(intent);
            ((StartActivity)v.getContext()).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
            // Logs a "special" click with the special's id, name and list index, each turned into
            // a string by concatenation, so a null name is sent as "null".
            UmentUtil.pushClick(((StartActivity)v.getContext()).pushInitMap,"special",""+specialMode.getSpecialId(),""+specialMode.getSpecialName(),""+index,"0","");
        }
    }
}
