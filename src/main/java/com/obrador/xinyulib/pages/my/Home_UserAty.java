/*
 * Hosts the user area screen: a bottom bar of four tabs plus a spinning cover button for the last
 * played book, with the page body supplied by either the regular or the large-text fragment. The
 * care flag from Common decides both the bar's sizes in careUI and which fragment fills the
 * contener slot, and it is rechecked each time the window regains focus. Player state arrives
 * through onResume and a PlaerStateChange broadcast, both setting canRotation and the play icon.
 * The rotation animator reads canRotation on every frame and periodically refreshes chapter
 * progress from the lastplayerhistory preferences. findViews must run before careUI and
 * setLisener, which use the views it stores.
 */
package com.obrador.xinyulib.pages.my;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;
import com.obrador.xinyulib.compontent.widget.view.swipe.ViewDragHelper;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.account.UserAty;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.pages.recommend.TuiJianAty;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.utils.BroadcastHelp;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

/**
 * The fields from rotation to lastTotalTime are shared by the animator callback, the broadcast
 * receiver and getLastLisenInfo.
 */
public class Home_UserAty extends FragmentActivity implements View.OnClickListener {
    private View aty1, aty3, rl4, rl5, rl1;
    private View toastroot;
    private CircleImageView bookimage;
    private CricleProgressViewNoText processView;
    private ImageView image;
    private Home_UserAty context;
    Fragment frg;
    ValueAnimator valueAnimator;
    /**
     * Current cover angle in whole degrees, advanced by one on each animation frame rather than
     * taken from the animator's value.
     */
    int rotation = 0;
    /**
     * Counts completed turns of the cover; progress is reread once it has passed 20.
     */
    int animcount = 0;
    boolean canRotation = false;
    /**
     * Chapter id whose duration is cached in lastTotalTime, so the chapter table is queried only
     * when the id changes.
     */
    String lastCid;
    int lastTotalTime;
    public UPushMode pushInitMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();//获取当前Window
        //设置沉浸式状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();

        context = this;
        // This is a static field, so the value set here is seen by every reader of
        // ViewDragHelper.isleft, not just this screen.
        ViewDragHelper.isleft = true;
        setContentView(R.layout.activity_home_user);
        findViews();
        //初始化关怀版逻辑
        careUI();
        setLisener();
        PushAgent.getInstance(context).onAppStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PlaerStateChange");
        // Registered for the whole life of the activity and removed again in onDestroy.
        BroadcastHelp.register(Home_UserAty.this, broadcastplayerstateChange, intentFilter);

    }

    /**
     * Sizes depend only on the care flag. Care mode uses 16 sp labels with 3 dp icon padding, a 47
     * dp cover and background, and 48 dp for the progress ring and the rl5 height. Regular mode
     * uses 10 sp, 6 dp and 41/42 dp. onWindowFocusChanged reruns this whenever the flag and the
     * shown fragment disagree.
     */
    void careUI() {
        //关怀
        View nobg = findViewById(R.id.bookImg_bg);
        if (Common.getIsCare(context)) {
            //修改布局
            int padding = Utils.dpToPx(context, 3);
            TextView tv = (TextView) findViewById(R.id.text1);
            tv.setCompoundDrawablePadding(padding);
            tv.setTextSize(16);
            TextView tv2 = (TextView) findViewById(R.id.text2);
            tv2.setTextSize(16);
            tv2.setCompoundDrawablePadding(padding);

            TextView tv3 = (TextView) findViewById(R.id.text3);
            tv3.setTextSize(16);
            tv3.setCompoundDrawablePadding(padding);
            TextView tv4 = (TextView) findViewById(R.id.text4);
            tv4.setTextSize(16);
            tv4.setCompoundDrawablePadding(padding);

            bookimage.getLayoutParams().width = Utils.dpToPx(context, 47);
            bookimage.getLayoutParams().height = Utils.dpToPx(context, 47);

            processView.getLayoutParams().width = Utils.dpToPx(context, 48);
            processView.getLayoutParams().height = Utils.dpToPx(context, 48);

            nobg.getLayoutParams().width = Utils.dpToPx(context, 47);
            nobg.getLayoutParams().height = Utils.dpToPx(context, 47);

            rl5.getLayoutParams().height = Utils.dpToPx(context, 48);
        } else {
            int padding = Utils.dpToPx(context, 6);
            TextView tv = (TextView) findViewById(R.id.text1);
            tv.setCompoundDrawablePadding(padding);
            tv.setTextSize(10);
            TextView tv2 = (TextView) findViewById(R.id.text2);
            tv2.setTextSize(10);
            tv2.setCompoundDrawablePadding(padding);

            TextView tv3 = (TextView) findViewById(R.id.text3);
            tv3.setTextSize(10);
            tv3.setCompoundDrawablePadding(padding);
            TextView tv4 = (TextView) findViewById(R.id.text4);
            tv4.setTextSize(10);
            tv4.setCompoundDrawablePadding(padding);

            bookimage.getLayoutParams().width = Utils.dpToPx(context, 41);
            bookimage.getLayoutParams().height = Utils.dpToPx(context, 41);

            processView.getLayoutParams().width = Utils.dpToPx(context, 42);
            processView.getLayoutParams().height = Utils.dpToPx(context, 42);

            nobg.getLayoutParams().width = Utils.dpToPx(context, 41);
            nobg.getLayoutParams().height = Utils.dpToPx(context, 41);

            rl5.getLayoutParams().height = Utils.dpToPx(context, 42);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟记录
        MobclickAgent.onResume(context);
        //友盟推送
        pushInitMap = UmentUtil.pushInit(context, "myBook");
        // Progress is read before the animator starts, so the ring is current without waiting for
        // 20 turns.
        getLastLisenInfo();
        // A new animator is built on each resume, and onPause cancels the previous one, so only
        // one runs at a time.
        initanim();
        // The initial state comes from the static player flag, and later changes arrive through
        // the receiver.
        if (PlayerService.playerState) {
            canRotation = true;
            image.setImageResource(R.mipmap.home_player);
        } else {
            canRotation = false;
            image.setImageResource(R.mipmap.home_stop);
        }
        initplayState();
    }
    /**
     * 按关怀版设置切换常规版或关怀版页面
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The first focus picks the fragment from the care flag. After that, the fragment and
            // careUI are redone only when the flag disagrees with the current fragment's class,
            // for example when care is switched on while HomeUserFrg is shown.
            if (frg == null) {
                //常规版
                if (!Common.getIsCare(context)) {
                    frg = new HomeUserFrg();
                } else {
                    //关怀版
                    frg = new HomeUserFrg_Care();
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.contener, frg).commit();
            } else {
                //正常状态
                if (Common.getIsCare(context) && frg instanceof HomeUserFrg) {
                    //关怀版，但是是常规版代码逻辑
                    careUI();
                    frg = new HomeUserFrg_Care();
                    getSupportFragmentManager().beginTransaction().replace(R.id.contener, frg).commit();
                } else if (!Common.getIsCare(context) && frg instanceof HomeUserFrg_Care) {
                    //常规版，但是是关怀版代码逻辑
                    careUI();
                    frg = new HomeUserFrg();
                    getSupportFragmentManager().beginTransaction().replace(R.id.contener, frg).commit();
                }
            }
        }

    }


    /**
     * 初始化动画
     */
    void initanim() {
        // A 0 to 360 run over 15 s with infinite repeat only drives update callbacks; the animated
        // value is ignored and the angle comes from the rotation counter.
        valueAnimator = ObjectAnimator.ofFloat(0f, 360f).setDuration(1000 * 15);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every 360 advanced frames count as one turn. animcount goes 0 to 20, and the
                // wrap after that resets it and calls getLastLisenInfo, so progress refreshes once
                // every 21 turns.
                if (rotation >= 360) {
                    rotation = 0;
                    //每20圈读取一次数据
                    if (animcount < 20) {
                        animcount++;
                    } else {
                        animcount = 0;
                        getLastLisenInfo();
                    }
                }
                // rotation advances only while playing, so turn counting and the progress refresh
                // stop when the player stops.
                if (canRotation) {
                    // ++rotation can reach 360, which gives angle 0 on that frame before the next
                    // callback resets the counter.
                    bookimage.setRotation(++rotation % 360);
                }
            }
        });
        valueAnimator.start();
    }

    void findViews() {
        aty1 = findViewById(R.id.rl2);
        aty3 = findViewById(R.id.rl3);
        rl4 = findViewById(R.id.rl4);
        rl5 = findViewById(R.id.rl5);
        rl1 = findViewById(R.id.rl1);
        bookimage = findViewById(R.id.bookimage);
        image = findViewById(R.id.image);
        processView = findViewById(R.id.processView);
        toastroot = findViewById(R.id.toastroot);
    }

    void setLisener() {
        rl1.setOnClickListener(this);
        aty1.setOnClickListener(this);
        aty3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);
    }

    /**
     * Loads the cover of the last played book into the button when its id is stored and the book
     * resolves with an image url.
     */
    private void initplayState() {
        SharedPreferences preferences = getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
        String time = preferences.getString("bookid", null);
        if (!Utils.isNull(time)) {
            BookDetailMode book = BookResourceManager.getBook(preferences.getString("bookid", null), false, context);
            if (book != null && book.getImageurl() != null) {
                GlideUTils.loadImage(context, book.getImageurl(), bookimage);
            }
        }
    }

    /**
     * 读取最后收听的数据
     */
    public void getLastLisenInfo() {
        SharedPreferences preferences = getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
        String time = preferences.getString("bookid", null);
        if (!Utils.isNull(time)) {
            String lastCid = preferences.getString("cid", null);
            int lastTop = preferences.getInt("time", 0);
            //有播放历史
            if (!Utils.isNull(lastCid)) {
                // The chapter duration is looked up only when the stored cid differs from the
                // cached one.
                if (!lastCid.equals(this.lastCid)) {
                    ChapterDao chapterDao = new ChapterDao(context);
                    chapterDao.open();
                    ChapterItem chapterItem = chapterDao.query(lastCid);
                    chapterDao.close();
                    lastTotalTime = Utils.strtoint(chapterItem.getTimes());
                    this.lastCid = lastCid;
                }
                // A zero duration skips the update, which avoids dividing by zero and leaves the
                // ring at its last value.
                if (lastTotalTime != 0) {
                    processView.setProgress((lastTop / 10) / lastTotalTime);
                }
            }
        } else {
            // With no stored book id the ring is emptied.
            processView.setProgress(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
        // Stops the update callbacks while the screen is hidden; onResume creates a fresh
        // animator.
        valueAnimator.cancel();

    }

    @Override
    public void onClick(View view) {
        // rl2, rl3 and rl4 switch to another top-level screen and finish this one, while rl1 is
        // the current tab and does nothing.
        switch (view.getId()) {
            case R.id.rl1:
                break;
            case R.id.rl2:
                startActivity(new Intent(context, StartActivity.class));
                overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                finish();
                break;
            case R.id.rl3:
                startActivity(new Intent(context, UserAty.class));
                overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                finish();
                break;
            case R.id.rl4:
                startActivity(new Intent(context, TuiJianAty.class));
                overridePendingTransition(R.anim.alf_in, R.anim.nochange);
                finish();
                break;
            case R.id.rl5:
                SharedPreferences preferences = getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
                String time = preferences.getString("bookid", null);
                // The toast's last argument is false when an id is stored but the book can't be
                // resolved, and true when no id is stored.
                if (!Utils.isNull(time)) {
                    BookDetailMode book = BookResourceManager.getBook(preferences.getString("bookid", null), false, context);
                    if (book != null) {
                        // The player is opened with no extras.
                        Intent intent = new Intent(context, PlayerAty.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_from_bottom_fast, 0);
                    } else {
                        ToastManager.showToastShort(toastroot, getString(R.string.no_player), false);
                    }
                } else {
                    ToastManager.showToastShort(toastroot, getString(R.string.no_player), true);
                }
                break;
        }

    }

    /**
     * Armed by the first back press and cleared again by the delayed task posted in onKeyDown.
     */
    boolean canfinish = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press only arms canfinish and shows a toast; a second press within 2 s
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canfinish) {
                finish();
            } else {
                canfinish = true;
                ToastManager.showToastShort(toastroot, getString(R.string.outtitle), true);
                // The second press counts only while the short toast is shown.
                getWindow().getDecorView().postDelayed(() -> canfinish = false, 2000);
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate.
        unregisterReceiver(broadcastplayerstateChange);
    }

    /**
     * 把字体缩放固定为1，屏蔽系统字体大小设置
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources == null) {
            return null;
        }
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Any fontScale other than 1, such as 1.3 from system settings, is forced to 1, so the sp
        // sizes set in careUI render the same on every device.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            // From API 26 the resources come from a configuration context and scaledDensity is
            // reset to density times 1; older versions update the existing resources in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final Context configurationContext = createConfigurationContext(configuration);
                resources = configurationContext.getResources();
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        return resources;
    }

    BroadcastReceiver broadcastplayerstateChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A true PlaerStateChange extra means playing, and a missing extra counts as stopped.
            boolean ps = intent.getBooleanExtra("PlaerStateChange", false);
            if (ps) {
                canRotation = true;
                image.setImageResource(R.mipmap.home_player);
            } else {
                canRotation = false;
                image.setImageResource(R.mipmap.home_stop);
            }
        }
    };
}
