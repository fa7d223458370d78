/*
 * Adapter for the home RecyclerView: position 0 is always the header, and each later position p
 * shows homeModes entry p - 1, with that entry's type choosing the holder. Sizes for the class and
 * special rows are computed once from the window width in the constructor and shared by every
 * holder. The header holder is stored at bind time so updateHeadPageSelect and updateHeadClass can
 * reach it; both do nothing until the header has been bound.
 */
package com.obrador.xinyulib.pages.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.repository.mode.ClassDetail;
import com.obrador.xinyulib.repository.mode.HomeMode;
import com.obrador.xinyulib.repository.mode.SlideMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

/**
 * 主页recycleView 适配器
 */

public class HomeAdpR extends RecyclerView.Adapter {
    private final Context context;
    private ArrayList<HomeMode> homeModes;
    private UserInfo userInfo;
    private int windowWidth;
    private final RelativeLayout.LayoutParams params;
    private final FrameLayout.LayoutParams bgLp;
    private final int width;
    private ArrayList<SlideMode> slides;
    private ArrayList<ClassDetail> classDetail;

    public HomeAdpR(Context context, ArrayList<HomeMode> homeModes, UserInfo userInfo, ArrayList<SlideMode> slides,ArrayList<ClassDetail> classDetail) {
        this.homeModes = homeModes;
        this.context = context;
        this.userInfo = userInfo;
        windowWidth = Utils.getWindowWidth(context);
        // Four cells across after 67dp of padding, each 7/5 as tall as it is wide: a 1080px window
        // at density 3 gives (1080 - 201) / 4 = 219px wide and 306px tall.
        width = (windowWidth - Utils.dpToPx(context, 67)) / 4;
        params = new RelativeLayout.LayoutParams(width, width * 7 / 5);

        // The special row background spans the width less 26dp at an aspect of 2.3, which is
        // 1002px wide and 435px tall in the same example.
        bgLp=new FrameLayout.LayoutParams(windowWidth-Utils.dpToPx(context,26),(int) ((windowWidth-Utils.dpToPx(context,26))/2.3));
        bgLp.bottomMargin=Utils.dpToPx(context,5);
        this.slides = slides;
        this.classDetail = classDetail;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Types 1, 2 and 3 come from HomeMode.getType; 1000 is used only for the header.
        switch (viewType) {
            case 1:
                View view2 = LayoutInflater.from(context).inflate(R.layout.home_item_2, null);
                viewHolder = new HomeAdpSpecialHolder(view2,bgLp);
                break;
            case 2:
                View view3 = LayoutInflater.from(context).inflate(R.layout.home_item, null);
                viewHolder = new HomeAdpClassHolder(view3, params, width);
                break;
            case 3:
                View view4 = LayoutInflater.from(context).inflate(R.layout.home_item_3, null);
                viewHolder = new HomeAdpKeyWordHolder(view4);
                break;
            case 1000:
                View headView = LayoutInflater.from(context).inflate(R.layout.home_header, null);
                viewHolder = new HomeAdpHeaderHolder(headView, windowWidth,context);
                break;
        }
        return viewHolder;
    }

    private HomeAdpHeaderHolder headViewHolder;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rebinding the header reruns updateData, which rebuilds the slides and detaches the old
        // page listener.
        if(position==0){
            headViewHolder=((HomeAdpHeaderHolder)holder);
            ((HomeAdpHeaderHolder)holder).updateData(slides,classDetail,windowWidth,userInfo,context);
             return;
        }
        // Type 1 and type 2 rows get their specials or class books; every other type is bound as a
        // keyword row, with the adapter position passed as its index.
        int viewType = homeModes.get(position-1).getType();
        switch (viewType) {
            case 1:
                ((HomeAdpSpecialHolder) holder).updateData(homeModes.get(position-1).getSpecials(), context,position);
                break;
            case 2:
                ((HomeAdpClassHolder) holder).update(homeModes.get(position-1).getClassBooks(),position, context, userInfo);
                break;
            default:
                ((HomeAdpKeyWordHolder) holder).update(homeModes.get(position-1), userInfo, context,position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0)
            return 1000;
        return homeModes.get(position-1).getType();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // One extra item for the header.
        return homeModes.size()+1;
    }


    /**
     * 添加数据
     */
    public void addData(ArrayList<HomeMode> homeModes1) {
        int currentSize=homeModes.size();
        this.homeModes.addAll(homeModes1);
        // New rows start after the header and the existing rows: with four rows already present,
        // two added rows land at positions 5 and 6.
        notifyItemRangeInserted(currentSize+1, homeModes1.size());
    }

    /**
     * 更换用户
     */
    public void updateUser(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Every row is rebound so each holder receives the new user.
        notifyDataSetChanged();
    }

    /**
     * Takes an adapter position; the header at position 0 has no HomeMode, so it returns null.
     */
    public HomeMode getItem(int index){
        if(index==0)
            return null;
        return homeModes.get(index-1);
    }

    public void updateHeadPageSelect(){
        if(headViewHolder!=null){
            headViewHolder.updatePageSelect();
        }
    }

    public void updateHeadClass(ArrayList<ClassDetail> list){
        // headViewHolder is only set in onBindViewHolder; an unbound header takes the list when
        // it is bound.
        if(headViewHolder!=null){
            headViewHolder.updateClass(list);
        }
    }
}
