/*
 * Backs a grid of category shortcuts. Each cell shows a category image and name. A tap opens
 * ClassDetaliAty with the class id, the name and a "home" origin, plays a slide transition and
 * sends an analytics event tagged with the user's uid and aid. updateData replaces the list with
 * at most the first three categories plus one extra entry whose class id is "-100". The tap
 * handler casts the context to StartActivity, so the adapter must be created with that activity as
 * its context.
 */
package com.obrador.xinyulib.adapter;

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
import com.obrador.xinyulib.mode.ClassDetail;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.ui.bookclass.ClassDetaliAty;
import com.obrador.xinyulib.ui.index.StartActivity;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.UmentUtil;

import java.util.ArrayList;
import java.util.List;

public class ClasssPagerAdpCare extends BaseAdapter {
    List<ClassDetail> list;
    Context context;
    AbsListView.LayoutParams params;
    UserInfo userInfo;
    /**
     * params is applied to every cell, so the caller decides the cell size. userInfo supplies uid
     * and aid for the tap event and must be non-null when a cell is tapped.
     */
    public ClasssPagerAdpCare(List<ClassDetail> list, Context context, AbsListView.LayoutParams params, UserInfo userInfo) {
        this.list = list;
        this.context = context;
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
        // Each call inflates a fresh cell; convertView is not reused.
        View v = LayoutInflater.from(context).inflate(R.layout.text_drawbletop_care,null);
        v.setLayoutParams(params);
        TextView tv = v.findViewById(R.id.text);
        ImageView iv = v.findViewById(R.id.image);
        GlideUTils.loadImage(context, classDetail.getClassimg(),iv);
        tv.setText(classDetail.getClassName());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list again at tap time, so after updateData has replaced the list the
                // tap uses the current entry at that position.
                ClassDetail classDetail = list.get(position);
                Intent intent = new Intent(context, ClassDetaliAty.class);
                intent.putExtra("classId", classDetail.getClassId());
                intent.putExtra("className", classDetail.getClassName());
                intent.putExtra("from","home");
                context.startActivity(intent);
                ((StartActivity)context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                // The event is sent after the activity starts, with uid and aid from userInfo and
                // class_id and class_name from the tapped entry.
                UmentUtil.pushUmengEvent(context,"xy_home_class","uid",userInfo.getUid(),"aid",userInfo.getAid(),"class_id",classDetail.getClassId(),"class_name",classDetail.getClassName());
            }
        });
        return v;
    }
    /**
     * Builds a new list and leaves the caller's list untouched. For example, five categories give
     * four cells: the first three plus the extra entry. An empty list gives only the extra entry,
     * and a tap on that entry passes "-100" as classId.
     */
    public void updateData(List<ClassDetail> list){
        ArrayList<ClassDetail> classes = new ArrayList<>();
        for(int i = 0; i < Math.min(list.size(),3);i ++){
            classes.add(list.get(i));
        }
        ClassDetail classDetail = new ClassDetail();
        classDetail.setClassId("-100");
        classDetail.setClassName("全部分类");
        classDetail.setClassimg("https://cdn.example/uploadimg/site/classfyimg/25/%E6%9B%B4%E5%A4%9A%E5%88%86%E7%B1%BB(1).png");
        classes.add(classDetail);
        this.list = classes;
        notifyDataSetChanged();
    }
}
