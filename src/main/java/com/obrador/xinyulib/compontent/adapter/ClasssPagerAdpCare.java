/*
 * The care-mode version of the class grid: the caller supplies the cell size, and each cell shows
 * an image and a title. updateData keeps at most three classes and adds an extra entry with id
 * "-100" at the end. Every tap opens ClassDetaliAty with a slide transition and sends an analytics
 * event. Until updateData runs, the constructor's list is shown as given.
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
import com.obrador.xinyulib.repository.mode.ClassDetail;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.UmentUtil;

import java.util.ArrayList;
import java.util.List;

public class ClasssPagerAdpCare extends BaseAdapter {
    List<ClassDetail> list;
    Context context;
    AbsListView.LayoutParams params;
    UserInfo userInfo;
    public ClasssPagerAdpCare(List<ClassDetail> list, Context context, AbsListView.LayoutParams params, UserInfo userInfo){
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
        convertView = LayoutInflater.from(context).inflate(R.layout.text_drawbletop_care,null);
        convertView.setLayoutParams(params);
        TextView text = ((TextView) convertView.findViewById(R.id.text));
        ImageView image = ((ImageView) convertView.findViewById(R.id.image));
        GlideUTils.loadImage(context,classDetail.getClassimg(),image);
            text.setText(classDetail.getClassName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read again from the current list when tapped, so it matches the
                // list installed by the latest updateData.
                ClassDetail classDetail = list.get(position);
                Intent intent = new Intent(context, ClassDetaliAty.class);
                intent.putExtra("classId", classDetail.getClassId());
                intent.putExtra("className", classDetail.getClassName());
                intent.putExtra("from", "home");
                // The slide transition is applied through the context cast to StartActivity, right
                // after the activity is started.
                context.startActivity(intent);
                ((StartActivity)context).overridePendingTransition(R.anim.slide_in_from_right_fast,
                        R.anim.slide_out_to_left_fast);
                // The event carries the user's uid and aid from the UserInfo passed to the
                // constructor, plus the tapped class id and name. The "-100" entry is reported
                // with its own id.
                UmentUtil.pushUmengEvent(context,"xy_home_class",
                        "uid",userInfo.getUid(),"aid",userInfo.getAid(),
                        "class_id",classDetail.getClassId(),"class_name",classDetail.getClassName());
            }
        });
        return convertView;

    }

    /**
     * Builds a new list instead of changing the caller's list. Five classes give four cells (three
     * plus the extra entry), two classes give three, and an empty list gives just the extra entry.
     */
    public void updateData(List<ClassDetail> list) {
        ArrayList<ClassDetail> arrayList = new ArrayList<>();
        for(int i = 0; i < Math.min(list.size(),3);i++){
            arrayList.add(list.get(i));
        }
        // The extra entry always comes last. It takes the same click path as the others, so
        // ClassDetaliAty receives classId "-100".
        ClassDetail classDetail = new ClassDetail();
        classDetail.setClassId("-100");
        classDetail.setClassName("全部分类");
        classDetail.setClassimg("https://cdn.example/uploadimg/site/classfyimg/25/%E6%9B%B4%E5%A4%9A%E5%88%86%E7%B1%BB(1).png");
        arrayList.add(classDetail);
        this.list=arrayList;
        notifyDataSetChanged();
    }
}
