/*
 * Hosts the listening ranking screen: a three-page ViewPager holding week, month and all-time
 * lists, tab labels that switch pages, a sliding indicator bar, and a header that the list
 * fragments fill through updateUserPH. onCreate runs findView, setonLisenter and init in that
 * order, because the later steps use the views found first. Each fragment is created lazily and
 * cached in a field, so page selection and the pager adapter share one instance per tab.
 * currentPosition records the selected page; tab clicks check it, and PHMonthFragment reads it
 * before writing the header. A rightward swipe on the first page closes the screen.
 */
package com.obrador.xinyulib.pages.account.rank;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.utils.Utils;

/**
 * 听书排行（周榜/月榜/总榜）
 */
public class PaiHangAty extends FragmentActivity implements View.OnClickListener {
    private PaiHangAty context;
    private View backImage;
    private TextView userph;
    private TextView cuserph;
    private TextView waketime;
    private TextView pingjun;
    private TextView bookpage;
    private ViewPager viewpager;
    private TextView zhouph;
    private TextView yueph;
    private TextView zph;
    private View bar,lisenLL;
    private TextView nolisen;
    /**
     * Pixel offsets for the indicator bar, filled in by init.
     */
    int marginTop,dp3,dp7;
    RelativeLayout.LayoutParams params;
    FragmentPagerAdapter pageAdapter;
    /**
     * Width unit for the indicator: screen width minus 70dp, divided by 6; the bar moves 2*w6 per
     * page.
     */
    int w6;
    /**
     * X position of the last ACTION_DOWN, used to measure a swipe.
     */
    float currentx;
    PHFragment wakeFragment;
    PHMonthFragment monthFragment;
    PHAllFragment allFragment;
    /**
     * Selected page index, 0 to 2; it starts at 0 because the pager opens on the first page.
     */
    int currentPosition=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // This flag is needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colora));
        context = this;
        setContentView(R.layout.activity_pai_hang_aty);
        findView();
        setonLisenter();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    void findView() {
        backImage = findViewById(R.id.backImage);
        userph = (TextView) findViewById(R.id.userph);
        waketime = (TextView) findViewById(R.id.waketime);
        pingjun = (TextView) findViewById(R.id.pingjun);
        bookpage = (TextView) findViewById(R.id.bookpage);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of 3 keeps all three pages alive, so switching tabs does not destroy a
        // fragment's view and its loaded list.
        viewpager.setOffscreenPageLimit(3);
        zhouph = (TextView) findViewById(R.id.zhouph);
        yueph = (TextView) findViewById(R.id.yueph);
        zph = (TextView) findViewById(R.id.zph);
        bar = findViewById(R.id.bar);
        lisenLL = findViewById(R.id.lisenLL);
        nolisen = (TextView) findViewById(R.id.nolisen);
        cuserph = (TextView) findViewById(R.id.cuserph);
    }

    void setonLisenter() {
        backImage.setOnClickListener(this);
        zhouph.setOnClickListener(this);
        yueph.setOnClickListener(this);
        zph.setOnClickListener(this);
    }



    void init() {
        // Example: if the screen is 1080 px and dpToPx(70) returns 210, then w6 is (1080 - 210) /
        // 6 = 145 px.
        w6 = (Utils.getWindowWidth(context) - Utils.dpToPx(context, 70))/6;
        dp3 = Utils.dpToPx(context, 3);
        dp7 = Utils.dpToPx(context, 5);
        params = (RelativeLayout.LayoutParams) bar.getLayoutParams();
        // Initial bar position under the first tab, before any scroll happens.
        params.leftMargin =w6+ dp3;
        bar.setLayoutParams(params);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // v is the scroll fraction; at 0 the margin keeps its last value and the same
                // params are simply re-applied.
                if (v != 0) {
                    // Moves 2*w6 per page plus the partial offset; for example, with w6 = 145 on
                    // page 0 at v = 0.5, the margin is 145 + 0 + 145 + dp7.
                    params.leftMargin = w6 + i * w6 * 2 + (int) (v * w6 * 2) + dp7;
                }
                bar.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int i) {
                // Highlights the selected label and records currentPosition. After 300 ms it tells
                // that fragment it is visible, so the fragment rewrites the header; isDestroyed
                // guards against a post that lands after the screen has closed.
                if (i == 0) {
                    zhouph.setTextColor(getResources().getColor(R.color.color24));
                    yueph.setTextColor(getResources().getColor(R.color.color6));
                    zph.setTextColor(getResources().getColor(R.color.color6));
                    currentPosition=0;
                    if (wakeFragment==null)
                        wakeFragment=PHFragment.newInstance("wake");
                    new Handler(getMainLooper()).postDelayed(() -> {
                        if (wakeFragment != null&&!isDestroyed())
                            wakeFragment.setUserVisibleHint(true);
                    }, 300);
                } else if (i == 1) {
                    zhouph.setTextColor(getResources().getColor(R.color.color6));
                    yueph.setTextColor(getResources().getColor(R.color.color24));
                    zph.setTextColor(getResources().getColor(R.color.color6));
                    currentPosition=1;
                    if (monthFragment==null)
                        monthFragment=PHMonthFragment.newInstance("month");
                    new Handler(getMainLooper()).postDelayed(() -> {
                        if (monthFragment != null&&!isDestroyed())
                            monthFragment.setUserVisibleHint(true);
                    }, 300);
                } else {
                    zhouph.setTextColor(getResources().getColor(R.color.color6));
                    yueph.setTextColor(getResources().getColor(R.color.color6));
                    zph.setTextColor(getResources().getColor(R.color.color24));
                    currentPosition=2;
                    if (allFragment==null)
                        allFragment=PHAllFragment.newInstance("all");
                    new Handler(getMainLooper()).postDelayed(() -> {
                        if (allFragment != null&&!isDestroyed())
                            allFragment.setUserVisibleHint(true);
                    }, 300);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
        // getItem returns the same cached fragments that onPageSelected uses, creating one if
        // onPageSelected has not done so yet. The action strings "wake", "month" and "all" also
        // choose the text in updateUserPH.
        pageAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                if (i == 0) {
                    if (wakeFragment==null)
                        wakeFragment=PHFragment.newInstance("wake");
                    return wakeFragment;
                } else if (i == 1) {
                   if (monthFragment==null)
                        monthFragment=PHMonthFragment.newInstance("month");
                    return  monthFragment;
                } else {
                    if (allFragment==null)
                        allFragment=PHAllFragment.newInstance("all");
                    return allFragment;
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        };
        viewpager.setAdapter(pageAdapter);
    }
    @Override
    public void onClick(View view) {
        // Tab clicks skip setCurrentItem when that page is already selected.
        switch (view.getId()) {
            case R.id.backImage:
                finish();
                // Slides the screen out to the right, matching the swipe-to-close gesture in
                // dispatchTouchEvent.
                overridePendingTransition(R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);
                break;
            case R.id.yueph:
                if (currentPosition!=1)
                    viewpager.setCurrentItem(1);
                break;
            case R.id.zhouph:
                if (currentPosition!=0)
                    viewpager.setCurrentItem(0);
                break;
            case R.id.zph:
                if (currentPosition!=2)
                    viewpager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            currentx = ev.getX();
        }
        // Only on page 0, a move more than 300 px to the right of the down point closes the screen
        // and consumes the event.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && viewpager != null && viewpager.getCurrentItem() == 0 && ev.getX() - currentx > 300) {
            finish();
            overridePendingTransition(R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
    /**
     * Renders the header. userph is the listed rank and cuserph a second rank shown in brackets.
     * The three strings are minute and page figures, parsed with Utils.strtoflo to decide which
     * rows are shown.
     */
    public void updateUserPH(int userph, String waketime, String avertime, String bookpage, String action,int cuserph) {
        // Hidden first, so a value left over from a previous tab does not remain on screen.
        this.cuserph.setVisibility(View.GONE);
        if (cuserph>0){
            this.cuserph.setVisibility(View.VISIBLE);
            this.cuserph.setText("(名次："+cuserph+")");
        }
        // When neither rank is positive, the bracket text says the user is far off the list.
        if (userph<=0&&cuserph<=0){
            this.cuserph.setVisibility(View.VISIBLE);
            this.cuserph.setText("(名次：千里之外)");
        }


        String s;
        // A negative rank shows the off-list text; 0 still gets the "第 0 名" form but no styling.
        if (userph < 0) {
            s = "未上榜";
        } else {
            s = "第 " + userph + " 名";
        }
        SpannableString ss = new SpannableString(s);
        if (userph > 0) {
            // The span from 2 to length - 2 covers just the number: "第 12 名" has length 6, so
            // characters 2 and 3 ("12") are enlarged and turned white.
            ss.setSpan(new AbsoluteSizeSpan(Utils.spToPx(context, 30)), 2, s.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.WHITE), 2, s.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.userph.setText(ss);
        // With no listening time, the stats block is hidden and a tab-specific message is shown,
        // then the method returns without touching the average or page rows.
        if (Utils.strtoflo(waketime) <= 0) {
            String msg = "未听书";
            if ("wake".equals(action)) msg = "本周未听书";
            else if ("month".equals(action)) msg = "本月未听书";
            lisenLL.setVisibility(View.GONE);
            nolisen.setVisibility(View.VISIBLE);
            nolisen.setText(msg);
            return;
        }
        lisenLL.setVisibility(View.VISIBLE);
        nolisen.setVisibility(View.GONE);
        if (Utils.strtoflo(waketime) > 0) {
            this.waketime.setVisibility(View.VISIBLE);
            if ("wake".equals(action))
                s = "本周听书" + waketime + "分钟";
            else if ("month".equals(action)) {
                s = "本月听书" + waketime + "分钟";
            }else {
                s = "总共听书" + waketime + "分钟";
            }
            SpannableString spannableString = new SpannableString(s);
            // The prefix is 4 characters and the "分钟" suffix is 2, so the span covers only the
            // minute value.
            spannableString.setSpan(new AbsoluteSizeSpan(Utils.spToPx(context, 14)), 4, spannableString.length() - 2,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 4, spannableString.length() - 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.waketime.setText(spannableString);
        }else {
            this.waketime.setVisibility(View.GONE);
        }
        if (Utils.strtoflo(avertime) > 0) {
            s = "平均每天听书" + avertime + "分钟";
            SpannableString spannableString = new SpannableString(s);
            // The prefix here is 6 characters, with the same 2-character suffix.
            spannableString.setSpan(new AbsoluteSizeSpan(Utils.spToPx(context, 14)), 6,spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 6,  spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.pingjun.setVisibility(View.VISIBLE);
            this.pingjun.setText(spannableString);
        }else {
            this.pingjun.setVisibility(View.GONE);
        }
        if (Utils.strtoflo(bookpage) > 0) {
            this.bookpage.setVisibility(View.VISIBLE);
            s = "相当于阅读纸质书" + bookpage + "页";
            SpannableString spannableString = new SpannableString(s);
            // The prefix is 8 characters and the suffix a single character, hence length - 1.
            spannableString.setSpan(new AbsoluteSizeSpan(Utils.spToPx(context, 14)), 8, spannableString.length() - 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 8, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.bookpage.setText(spannableString);
        }else {
            this.bookpage.setVisibility(View.GONE);
        }
    }
    /**
     * Read by PHMonthFragment before it updates the header.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }
}
