/*
 * Renders class entries as image-and-title cells, using cell LayoutParams supplied by the caller,
 * and opens a screen for the entry on tap. An entry whose getImg is empty leads to ClassDetaliAty
 * and a pushClick record. An entry with getImg set leads to MusicListActivity. updateData replaces
 * the list and redraws the cells.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.pages.bookclass.ClassDetaliAty;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.musicPlayer.MusicListActivity;
import com.obrador.xinyulib.repository.mode.ClassDetail;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.List;

public class ClasssPagerAdp extends BaseAdapter {
    List<ClassDetail> list;
    Context context;
    AbsListView.LayoutParams params;
    UserInfo userInfo;
    public ClasssPagerAdp(List<ClassDetail> list, Context context, AbsListView.LayoutParams params, UserInfo userInfo){
        this.list=list;
        this.context=context;
        this.params = params;
        this.userInfo = userInfo;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ClassDetail classDetail = list.get(position);
        convertView = LayoutInflater.from(context).inflate(R.layout.text_drawbletop,null);
        // Every cell takes the caller's LayoutParams, so all cells share the size the caller
        // chose.
        convertView.setLayoutParams(params);
        TextView text = ((TextView) convertView.findViewById(R.id.text));
        ImageView image = ((ImageView) convertView.findViewById(R.id.image));
        GlideUTils.loadImage(context,classDetail.getClassimg(),image);
            text.setText(classDetail.getClassName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is looked up again at tap time, so after updateData the tap uses
                // whatever entry the current list holds at that position.
                ClassDetail classDetail = list.get(position);
                // Utils.isNull on getImg decides the destination. Only the detail-screen path adds
                // the "from" extra and records a click.
                if (Utils.isNull(classDetail.getImg())) {
                    Intent intent = new Intent(context, ClassDetaliAty.class);
                    intent.putExtra("classId", classDetail.getClassId());
                    intent.putExtra("className", classDetail.getClassName());
                    intent.putExtra("from", "home");
                    context.startActivity(intent);
                    // The click is recorded with the pushInitMap of the hosting StartActivity,
                    // along with the class id, the class name and the position as strings.
                    UmentUtil.pushClick(((StartActivity) context).pushInitMap, "class", "" + classDetail.getClassId(),
                            classDetail.getClassName() + "", position + "", "0", "");
                } else {
                    Intent intent = new Intent(context, MusicListActivity.class);
                    intent.putExtra("classId", classDetail.getClassId());
                    intent.putExtra("className", classDetail.getClassName());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;

    }

    /**
     * The list reference is swapped rather than copied, so the adapter now reads the caller's new
     * list directly.
     */
    public void updateData(List<ClassDetail> list) {
        this.list=list;
        notifyDataSetChanged();
    }
}
