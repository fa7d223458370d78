/*
 * Shows three full-screen guide images in a ViewPager under a white status bar with dark icons,
 * and moves an indicator view as the pages scroll. A tap on any image closes the activity.
 */
package com.obrador.xinyulib.pages.account;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.utils.Utils;

public class TXAty extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature only works before setContentView, which comes later in this method.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //设置状态栏字体颜色深色
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The light status bar flag darkens the icons for the white background; the layout flags
        // let the content draw behind the system bars.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#FFFFFF"));




        setContentView(R.layout.activity_txaty);




        ImageView imageView2 = new ImageView(this);
        imageView2.setImageResource(R.mipmap.yd2);
        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageView imageView1 = new ImageView(this);
        imageView1.setImageResource(R.mipmap.yd1);
        imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageView imageView3 = new ImageView(this);
        imageView3.setImageResource(R.mipmap.yd3);
        imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);


        // Page order is yd2, yd1, yd3; the adapter indexes this array by position.
        ImageView[] pages = new ImageView[]{imageView2, imageView1, imageView3};
        ViewPager viewPager = findViewById(R.id.viewpager);

        imageView1.setOnClickListener(v -> {
            finish();
        });
        imageView2.setOnClickListener(v -> {
            finish();
        });
        imageView3.setOnClickListener(v -> {
            finish();
        });


        // The three views are fixed and reused: instantiateItem adds the view and returns it as
        // the page key, so isViewFromObject compares by identity. getCount must stay equal to the
        // array length.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pages[position]);
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        RelativeLayout relativeLayout = findViewById(R.id.barRL);
        View seletedian = findViewById(R.id.seletedian);


        int dp12  = Utils.dpToPx(this,12);


        // One params object is changed and set again on every scroll callback.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) seletedian.getLayoutParams();



        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

                // The indicator moves 12dp per page, plus the scrolled fraction of the next step.
                // For example, position 1 with offset 0.5 gives 12 + 6 = 18dp.
                params.leftMargin =  dp12 * position + (int) (v * dp12 );

                seletedian.setLayoutParams(params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
