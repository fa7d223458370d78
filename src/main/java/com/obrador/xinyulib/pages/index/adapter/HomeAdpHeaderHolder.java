/*
 * Builds the home list's header row: a looping banner pager whose slides tint the hosting
 * StartActivity's background, a dot indicator that follows the scroll, a grid of up to five
 * categories, and three shortcut tiles. The constructor sizes the pager and its backdrop view from
 * the given width and rounds the tile images. updateData must run before updatePageSelect or
 * updateClass, because it installs the pager adapter, the grid adapter and the listeners.
 * updatePageSelect moves the banner forward one page unless pagerTouch, set by the touch listener,
 * shows a drag is under way. The context is cast to StartActivity throughout, so it must be one.
 */
package com.obrador.xinyulib.pages.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.adapter.ClasssPagerAdp;
import com.obrador.xinyulib.compontent.widget.view.CustomGridView;
import com.obrador.xinyulib.compontent.widget.view.ViewPagerScroll;
import com.obrador.xinyulib.pages.WebAIActivity;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.randomPlayer.RandomPlayer;
import com.obrador.xinyulib.pages.rank.RankingActivity;
import com.obrador.xinyulib.repository.mode.ClassDetail;
import com.obrador.xinyulib.repository.mode.SlideMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class HomeAdpHeaderHolder extends RecyclerView.ViewHolder {
    private ViewPager pager;
    /**
     * True from an ACTION_MOVE on the pager until the next ACTION_UP or ACTION_CANCEL; while it is
     * true, updatePageSelect leaves the banner alone.
     */
    private boolean pagerTouch = false;

    private CustomGridView classGrid;
    /**
     * Holds one hollow dot per slide and is rebuilt on every updateData.
     */
    LinearLayout dian;
    /**
     * Moving indicator; onPageScrolled shifts its left margin across the dots.
     */
    View selectdian;
    /**
     * 随机书籍，排行榜，ai
     */
    View rankingRL1, rankingRL3;
    ImageView rankingRL2;

    public HomeAdpHeaderHolder(View itemView, int width, Context context) {
        super(itemView);
        pager = itemView.findViewById(R.id.viewpager);
        // The banner height is three sevenths of the width less 25dp, multiplied before dividing:
        // a 1080px width at density 3 gives (1080 - 75) * 3 / 7 = 430px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, (width - Utils.dpToPx(context, 25)) * 3 / 7);
        pager.setLayoutParams(params);

        classGrid = itemView.findViewById(R.id.classGrid);
        dian = itemView.findViewById(R.id.dian);
        View view = itemView.findViewById(R.id.view);
        // The backdrop view under the pager is 17dp shorter than the pager, 430 - 51 = 379px in
        // the same example.
        RelativeLayout.LayoutParams params1 =new RelativeLayout.LayoutParams(width, (width - Utils.dpToPx(context, 25))
                * 3 / 7 - Utils.dpToPx(context, 17));
        view.setLayoutParams(params1);

        rankingRL1 = itemView.findViewById(R.id.rankingRL1);
        rankingRL2 = itemView.findViewById(R.id.rankingRL2);
        rankingRL3 = itemView.findViewById(R.id.rankingRL3);
        ImageView rankingRL1Ima= itemView.findViewById(R.id.rankingRL1Ima);
        ImageView rankingRL3Ima= itemView.findViewById(R.id.rankingRL3Ima);

        // Each tile image is rounded with a corner value of 20; rankingRL2 is itself the image,
        // while the other two tiles hold a separate image view.
        GlideUTils.loadAndCutCornerDy(context,context.getDrawable(R.mipmap.paih_b_ma), rankingRL1Ima,20);
        GlideUTils.loadAndCutCornerDy(context,context.getDrawable(R.mipmap.zhuan_t_ks), rankingRL2,20);
        GlideUTils.loadAndCutCornerDy(context,context.getDrawable(R.mipmap.bg_index_romdam), rankingRL3Ima,20);

        selectdian = itemView.findViewById(R.id.seletedian);
    }
    int temp=0;
    /**
     * Kept so the previous binding's listener can be detached before a new one is added, which
     * stops each rebind from stacking another listener on the same pager.
     */
    private ViewPager.OnPageChangeListener pageListener;

    public void updateData(final ArrayList<SlideMode> slideModes, ArrayList<ClassDetail> classDetails, int width,
                           UserInfo userInfo,
                           final Context context) {
        // Clearing the dots first keeps their count equal to the new slide count when the header
        // is bound again.
        dian.removeAllViews();
        // temp holds the last scroll state reported by onPageScrollStateChanged. onPageScrolled
        // takes the blend direction from the page index alone.
        temp=0;
        View[] imageViews = new View[slideModes.size()];
        int s=slideModes.size();
        final int colors[]=new int[s];
        // Each slide is inflated into its own view and given a click handler for its link, and its
        // color is parsed for the background tint; a null color or one shorter than five
        // characters falls back to white.
        for (int i = 0; i < slideModes.size(); i++) {
            View view=LayoutInflater.from(context).inflate(R.layout.slider_headerimage, null);
            ImageView imageView = view.findViewById(R.id.pagertran);
            imageView.setOnClickListener(new StartScheme(slideModes.get(i),i));
            GlideUTils.loadImage(context,slideModes.get(i).getImageUrl(), imageView);
            imageViews[i] = view;

            String color=slideModes.get(i).getColor();
            if(!Utils.isNull(color)&&color.length()>4){
                colors[i]=Color.parseColor(color);
            }else{
                colors[i]=Color.parseColor("#ffffff");
            }
        }
        // The adapter reports Integer.MAX_VALUE pages so the banner can keep moving forward; each
        // position maps to slide position % count, so with three slides position 7 shows slide 1.
        // An empty slide list reports zero pages.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return imageViews.length == 0 ? 0 : Integer.MAX_VALUE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // One view per slide is reused for every position that maps to it, so it is added
                // only when the container does not already hold it.
                if (container.indexOfChild(imageViews[position % imageViews.length]) < 0) {
                    pager.addView(imageViews[position % imageViews.length]);//添加到ViewPager
                }
                return imageViews[position % imageViews.length];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // This removes the shared slide view unless another live position still shows it.
                // A later position for the same slide re-adds it in instantiateItem.
                int n = imageViews.length;
                int cur = pager.getCurrentItem();
                int limit = pager.getOffscreenPageLimit();
                // Scans the positions the pager keeps alive around the current one; with three
                // slides, current item 4 and limit 1, destroying position 1 finds position 4
                // showing the same slide and keeps the view.
                for (int p = cur - limit; p <= cur + limit; p++) {
                    if (p != position && p >= 0 && p % n == position % n) {
                        return;
                    }
                }
                container.removeView((View) object);
            }
        });
        ViewPagerScroll scroll = new ViewPagerScroll(context);
        scroll.setScrollDuration(1500);//设置页面切换的持续时间
        scroll.initViewPagerScroll(pager);
        // The grid shows at most the first five categories, with each column one fifth of the
        // width.
        ArrayList<ClassDetail> canDos=new ArrayList<>();
        for(int temp=0;temp< Math.min(classDetails.size(),5);temp++){
            canDos.add(classDetails.get(temp));
        }
        AbsListView.LayoutParams lp=new AbsListView.LayoutParams(width / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        ClasssPagerAdp classsPagerAdp = new ClasssPagerAdp(canDos, context,lp, userInfo);
        classGrid.setAdapter(classsPagerAdp);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(Utils.dpToPx(context, 4),
                Utils.dpToPx(context, 4));
        lp1.rightMargin = Utils.dpToPx(context, 8);

        for (int i = 0; i < slideModes.size(); i++) {
            View imageViewdian = new View(context);
            imageViewdian.setBackgroundResource(R.drawable.button_hollow_write2);
            imageViewdian.setLayoutParams(lp1);
            dian.addView(imageViewdian);
        }



        // 12dp is the dot's 4dp width plus its 8dp right margin, the distance from one dot to the
        // next.
        final int dotSpacing = Utils.dpToPx(context, 12);
        RelativeLayout.LayoutParams selectLp = (RelativeLayout.LayoutParams) selectdian.getLayoutParams();
        // Tints the activity with the first slide's color at once, before any scroll event; this
        // is skipped when there are no slides.
        if(s>0)
            ((StartActivity)context).setBackImage(colors[0]);
        if (pageListener != null)
            pager.removeOnPageChangeListener(pageListener);
        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (imageViews.length == 0)
                    return;
                int currentPosition = position % imageViews.length;

                // Moves the indicator in step with the finger: position 1 scrolled halfway gives
                // 12 + 6 = 18dp of margin.
                selectLp.leftMargin = (int) (dotSpacing * currentPosition + dotSpacing * positionOffset);
                selectdian.setLayoutParams(selectLp);

                // This blends from the current slide's color toward the next one by the scroll
                // fraction. The last slide blends toward the first, since the pager wraps.
                if(currentPosition<colors.length-1){
                    ((StartActivity)context).changeBackImage(positionOffset,colors[currentPosition],colors[currentPosition+1]);
                }
                // With a single slide the current slide is also the last, so neither branch blends
                // and the tint stays as set at bind time.
                if(currentPosition==colors.length-1&&currentPosition!=0)
                    ((StartActivity)context).changeBackImage(positionOffset,colors[currentPosition],colors[0]);
            }

            @Override
            public void onPageSelected(int position) {
                // Reports the banner exposure with the slide id and the raw, unwrapped pager
                // position.
                UmentUtil.pushItemExposure(imageViews[position % imageViews.length], ((StartActivity) context).pushInitMap,
                        "slide", "" + slideModes.get(position % slideModes.size()).getSlideid(),
                        "",position + "","0","");

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                temp=state;
            }
        };
        pager.addOnPageChangeListener(pageListener);

        // The ranking tile opens RankingActivity and logs a click; the other two tiles open their
        // screens without logging.
        rankingRL1.setOnClickListener(v -> {
            Intent rankingIn = new Intent(context, RankingActivity.class);
            v.getContext().startActivity(rankingIn);
            UmentUtil.pushClick(((StartActivity) context).pushInitMap,"rank","0",
                    "排行榜","0","0","");
        });
        rankingRL2.setOnClickListener(v -> {
            Intent intent = new Intent(context, WebAIActivity.class);
            v.getContext().startActivity(intent);
        });
        rankingRL3.setOnClickListener(v -> {
            Intent aboutUsIn = new Intent(context, RandomPlayer.class);
            v.getContext().startActivity(aboutUsIn);
        });

        // Returning false leaves the event to the pager so swiping still works; the listener only
        // records whether a drag is under way.
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_MOVE){
                    pagerTouch=true;
                }else if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){
                    pagerTouch =false;
                }
                return false;
            }
        });
    }

    /**
     * Moves the banner one page forward on each call, and skips the call while pagerTouch is true
     * so an automatic step does not fight the user's drag.
     */
    public void updatePageSelect(){
        if(!pagerTouch)
            pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    /**
     * 更新分类
     */
    public void updateClass(ArrayList<ClassDetail> list){
        ((ClasssPagerAdp)(classGrid.getAdapter())).updateData(list);
    }

    /**
     * Opens a slide's link when it is tapped. Only URIs containing xinyuscheme are started as
     * ACTION_VIEW intents; any other or empty link makes the tap do nothing.
     */
    private class StartScheme implements View.OnClickListener {
        SlideMode slideMode;
        int index;

        StartScheme(SlideMode slideMode,int index) {
            this.slideMode = slideMode;
            this.index=index;
        }

        @Override
        public void onClick(View view) {
            String scheme=slideMode.getSlideUri();
            if(!Utils.isNull(scheme)&&scheme.contains("xinyuscheme")){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                view.getContext().startActivity(intent);
                StartActivity activity=(StartActivity) view.getContext();
                // Replaces the default transition with a fast slide in from the right.
                activity.overridePendingTransition(R.anim.slide_in_from_right_fast,R.anim.slide_out_to_left_fast);

                UmentUtil.pushClick(((StartActivity) view.getContext()).pushInitMap,
                        "slide",slideMode.getSlideid()+"","",index+"","0","");
            }
        }
    }
}
