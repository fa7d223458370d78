/*
 * Binds each SpecialMode to a special_item row that shows a name, a description, up to three book
 * covers and a background image. The images are loaded with GlideUTils. Rows are recycled through
 * a holder kept in the view's tag, so update sets or clears the name and each image to stop a
 * reused row from keeping old content.
 */
package com.obrador.xinyulib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.mode.BookGL;
import com.obrador.xinyulib.mode.SpecialMode;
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
        // Returns the position as an Integer, not the SpecialMode, so callers that need the data
        // must index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation and the findViewById lookups happen only when no view is offered for
            // reuse; later calls get the holder back from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.special_item,null);
            convertView.setTag(new SpeciallHolder(convertView));
        }

        SpeciallHolder holder = (SpeciallHolder) convertView.getTag();
        holder.update(list.get(position));
        return convertView;
    }

    private class SpeciallHolder {
        private final ImageView img1;
        private final ImageView img2;
        private final ImageView img3;
        private final ImageView bgimg;
        private final TextView specialName;
        private final TextView specialDesc;
        private final View nosecondName;

        SpeciallHolder(View itemView) {
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            img3 = itemView.findViewById(R.id.img3);
            // The alpha values are set once when the holder is built and last for the life of the
            // row: the second cover is drawn at 0.8 and the third at 0.4.
            img2.setAlpha(0.8f);
            img3.setAlpha(0.4f);
            bgimg = itemView.findViewById(R.id.bgimg);
            specialName = itemView.findViewById(R.id.specialName);
            specialDesc = itemView.findViewById(R.id.specialDesc);
            nosecondName = itemView.findViewById(R.id.nosecondName);
        }

        void update(SpecialMode data) {
            if (!Utils.isNull(data.getSpecialName())) {
                specialName.setText(data.getSpecialName());
                nosecondName.setVisibility(View.VISIBLE);
            } else {
                specialName.setText("");
                nosecondName.setVisibility(View.GONE);
            }

            specialDesc.setText(data.getValueDec());
            // The description grows to 16 only when Common.getIsCare returns true; no size is set
            // in the other case.
            if (Common.getIsCare(context)) {
                specialDesc.setTextSize(16);
            }

            // getBooks() must not be null, because size() is called on it directly.
            ArrayList<BookGL> books = data.getBooks();
            // Only the first three books are shown, one per cover view. With fewer books, the
            // remaining views are cleared.
            if (books.size() > 0){
                GlideUTils.loadImage(context,books.get(0).getImageUrl(),img1);
            } else {
                img1.setImageDrawable(null);
            }
            if (books.size() > 1){
                GlideUTils.loadImage(context,books.get(1).getImageUrl(),img2);
            } else {
                img2.setImageDrawable(null);
            }
            if (books.size() > 2){
                GlideUTils.loadImage(context,books.get(2).getImageUrl(),img3);
            } else {
                img3.setImageDrawable(null);
            }
            // bgimg is loaded only when classico is non-empty. Otherwise the view is cleared.
            if (!Utils.isNull(data.getClassico())) {
                GlideUTils.loadImage(context, data.getClassico(), bgimg);
            } else {
                bgimg.setImageDrawable(null);
            }

        }
    }


}
