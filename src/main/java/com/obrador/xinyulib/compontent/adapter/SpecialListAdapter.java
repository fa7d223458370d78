/*
 * Binds each SpecialMode to a special_item row that shows its name, its description, a background
 * image and up to three stacked book covers. getView inflates the layout only when there is no
 * view to recycle and keeps a SpeciallHolder in the view's tag, so later calls only rebind data
 * through update. update sets or clears each image and text it owns for every item, so a reused
 * row keeps no name, cover or background from an earlier item.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.SpecialMode;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class SpecialListAdapter extends BaseAdapter {

    Context context;
    ArrayList<SpecialMode> list;

    public SpecialListAdapter(Context context, ArrayList<SpecialMode> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            // With a null parent the inflater does not apply layout params from the row layout's
            // root against a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.special_item,null);
            convertView.setTag(new SpeciallHolder(convertView));
        }
        ((SpeciallHolder)convertView.getTag()).update(list.get(position));
        return convertView;
    }

    private class SpeciallHolder{
        private final ImageView img1;
        private final ImageView img2;
        private final ImageView img3;
        private final ImageView bgimg;
        private final TextView specialName;
        private final TextView specialDesc;
        private final View nosecondName;

        SpeciallHolder(View v){
            img1 = v.findViewById(R.id.img1);
            img2 = v.findViewById(R.id.img2);
            img3 = v.findViewById(R.id.img3);
            // The second and third covers are faded to 0.8 and 0.4 alpha once per holder, because
            // the alpha does not depend on the item.
            img2.setAlpha(0.8f);
            img3.setAlpha(0.4f);
            bgimg = v.findViewById(R.id.bgimg);
            specialName = v.findViewById(R.id.specialName);
            specialDesc = v.findViewById(R.id.specialDesc);
            nosecondName = v.findViewById(R.id.nosecondName);
        }
        void update(SpecialMode specialMode){
            if (!Utils.isNull(specialMode.getSpecialName())){
                specialName.setText(specialMode.getSpecialName());
                nosecondName.setVisibility(View.VISIBLE);
            }else {
                specialName.setText("");
                nosecondName.setVisibility(View.GONE);
            }

            specialDesc.setText(specialMode.getValueDec());
            if (Common.getIsCare(context)){
                specialDesc.setTextSize(16);
            }
            // Each of the three cover slots takes the book at the same index when the list is long
            // enough and is cleared otherwise. For example, with two books img1 and img2 load
            // covers 0 and 1 and img3 is emptied.
            ArrayList<BookGL> books = specialMode.getBooks();
            if (books.size() > 0){
                GlideUTils.loadImage(context,books.get(0).getImageUrl(),img1);
            }else {
                img1.setImageDrawable(null);
            }
            if (books.size() > 1){
                GlideUTils.loadImage(context,books.get(1).getImageUrl(),img2);
            }else {
                img2.setImageDrawable(null);
            }
            if (books.size() > 2){
                GlideUTils.loadImage(context,books.get(2).getImageUrl(),img3);
            }else {
                img3.setImageDrawable(null);
            }
            // The background is loaded from getClassico unless Utils.isNull rejects it, in which
            // case the image is cleared.
            if (!Utils.isNull(specialMode.getClassico())){
                GlideUTils.loadImage(context,specialMode.getClassico(),bgimg);
            }else {
                bgimg.setImageDrawable(null);
            }
        }
    }
}
