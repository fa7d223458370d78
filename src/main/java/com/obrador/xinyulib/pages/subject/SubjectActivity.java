/*
 * Shows a hosted fragment above a mini-player bar. The bar's round book cover spins while playback
 * runs, and its ring shows how far the last-played chapter got. The book id, chapter id and
 * position come from the "lastplayerhistory" preferences, the chapter length from ChapterDao and
 * the cover from BookResourceManager. Play state arrives two ways: a "PlaerStateChange" broadcast
 * handled by the receiver field, and a read of PlayerService.playerState 100 ms after each resume.
 * Both set canRotation, which gates the per-frame spin driven by an animator that onResume
 * rebuilds and onPause and onDestroy cancel.
 */
package com.obrador.xinyulib.pages.subject;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.pages.specialdetail.frg.SpecialFrg;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.utils.BroadcastHelp;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

public class SubjectActivity extends AppCompatActivity implements View.OnClickListener {
    private View backImage;
    private SpecialFrg subjectFrg;
    private ImageView image1;
    private CircleImageView bookimage;
    private View rl5;
    private CricleProgressViewNoText processView;
    /**
     * Built on the looper of the thread that constructs the activity, so the delayed task posted
     * in onResume runs on that thread and can touch views.
     */
    Handler handler = new Handler(Looper.myLooper()) {};
    private View toastroot;
    ValueAnimator valueAnimator;
    /**
     * Swaps the play-state icon and turns cover spinning on or off from the boolean extra; a
     * missing extra counts as stopped.
     */
    BroadcastReceiver broadcastplayerstateChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean playerstate = intent.getBooleanExtra("PlaerStateChange", false);
            if (playerstate) {
                image1.setImageResource(R.mipmap.home_player);
                canRotation = true;
            } else {
                image1.setImageResource(R.mipmap.home_stop);
                canRotation = false;
            }
        }
    };
    public UPushMode pushInitMap;
    /**
     * rotation is the cover angle in whole degrees, advanced by one per animation frame; animcount
     * counts completed turns toward the next progress refresh.
     */
    int rotation = 0;
    int animcount = 0;
    boolean canRotation;
    /**
     * Caches the chapter whose length was last read from the database, so the query reruns only
     * when the stored chapter id changes.
     */
    String lastCid;
    int lastTotalTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)                       //状态栏颜色
                .statusBarDarkFont(true)                //状态栏字体是深色
                .navigationBarColor(R.color.white)    //导航栏颜色
                .init();

        if (subjectFrg == null) {
            subjectFrg = new SpecialFrg();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.subjectFrg, subjectFrg).commit();
        backImage = findViewById(R.id.backImage);
        image1 = findViewById(R.id.image);
        bookimage = findViewById(R.id.bookimage);
        rl5 = findViewById(R.id.rl5);
        processView = findViewById(R.id.processView);
        toastroot = findViewById(R.id.toastroot);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PlaerStateChange");
        // Registered here and unregistered in onDestroy, so icon updates keep arriving while the
        // activity is paused.
        BroadcastHelp.register(this, broadcastplayerstateChange, intentFilter);

        backImage.setOnClickListener(this);
        rl5.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastplayerstateChange != null) {
            unregisterReceiver(broadcastplayerstateChange);
        }
        valueAnimator.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Stops per-frame updates while the activity is not in front; onResume builds a fresh
        // animator.
        valueAnimator.cancel();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        pushInitMap = UmentUtil.pushInit(this, "special");

        // Progress and bar visibility are refreshed from stored history on every resume, before
        // the spin restarts.
        getLastLisenInfo();

        initanim();

        // After a 100 ms delay, the icon and spin flag are read from the service's static state,
        // and then the cover image is loaded.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PlayerService.playerState) {
                    image1.setImageResource(R.mipmap.home_player);
                    canRotation = true;
                } else {
                    image1.setImageResource(R.mipmap.home_stop);
                    canRotation = false;
                }
                initplayState();
            }
        }, 100L);
    }

    void initanim() {
        // The animated 0 to 360 float is never read; the animator only acts as a frame clock, and
        // the infinite repeat keeps it ticking until cancel.
        valueAnimator = ObjectAnimator.ofFloat(0.0f, 360.0f).setDuration(15000L);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // While spinning, rotation runs from 1 to 360 and is reset on the next frame.
                // animcount goes 1..20 over the first 20 resets, and the 21st reset zeroes it and
                // refreshes progress. At one degree per frame and 60 fps, one turn takes 6 s, so a
                // refresh comes about every 126 s.
                if (rotation >= 360) {
                    rotation = 0;
                    if (animcount < 20) {
                        animcount++;
                    } else {
                        //封面每转满20圈刷新一次收听进度
                        animcount = 0;
                        getLastLisenInfo();
                    }
                }
                // When stopped, rotation is not advanced, so the cover keeps its angle and no
                // turns count toward a refresh.
                if (canRotation) {
                    bookimage.setRotation(++rotation % 360);
                }
            }
        });
        valueAnimator.start();
    }


    public void getLastLisenInfo() {
        // The bar is shown only when both bookid and cid pass Utils.isNull; otherwise it is hidden
        // with zero progress.
        SharedPreferences sharedPreferences = getSharedPreferences("lastplayerhistory", MODE_PRIVATE);
        if (!Utils.isNull(sharedPreferences.getString("bookid", null))) {
            rl5.setVisibility(View.VISIBLE);
            String bookid = sharedPreferences.getString("bookid", null);
            String cid = sharedPreferences.getString("cid", null);
            int lastlength = sharedPreferences.getInt("time", 0);
            if (!Utils.isNull(cid)) {
                rl5.setVisibility(View.VISIBLE);
                if(!cid.equals(lastCid)){
                    ChapterDao chapterDao = new ChapterDao(this);
                    chapterDao.open();
                    ChapterItem db = chapterDao.query(cid);
                    chapterDao.close();
                    // The chapter length is parsed from the record's times string with
                    // Utils.strtoint.
                    lastTotalTime = Utils.strtoint(db.getTimes());
                    lastCid = cid;
                }
                if(lastTotalTime!=0){
                    // Integer division truncates: a time of 60000 with a length of 300 gives 60000
                    // / 10 = 6000, then 6000 / 300 = 20. A zero length skips the division and
                    // shows 0.
                    processView.setProgress(lastlength / 10 / lastTotalTime);
                }else{
                    processView.setProgress(0);
                }
            } else {
                rl5.setVisibility(View.GONE);
                processView.setProgress(0);
            }
        } else {
            rl5.setVisibility(View.GONE);
            processView.setProgress(0);
        }
    }

    private void initplayState() {
        SharedPreferences sharedPreferences = getSharedPreferences("lastplayerhistory", MODE_PRIVATE);
        if (!Utils.isNull(sharedPreferences.getString("bookid", null))) {
            // Only the cover is loaded here; with no book record or a null image URL, the cover
            // view is left as it is.
            BookDetailMode db = BookResourceManager.getBook(sharedPreferences.getString("bookid", null), false, this);
            if (db != null) {
                if (db.getImageurl() != null) {
                    GlideUTils.loadImage(this, db.getImageurl(), bookimage);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == backImage.getId()) {
            this.finish();
        }
        if (view.getId() == rl5.getId()) {
            SharedPreferences sharedPreferences = getSharedPreferences("lastplayerhistory", MODE_PRIVATE);
            // Opening the player needs both a stored book id and a book record from
            // BookResourceManager; otherwise a short R.string.no_player toast appears in
            // toastroot.
            if (!Utils.isNull(sharedPreferences.getString("bookid", null))) {
                BookDetailMode db = BookResourceManager.getBook(sharedPreferences.getString("bookid", null), false, this);
                if (db != null) {
                    //打开有声书
                    startActivity(new Intent(this, PlayerAty.class));
                    overridePendingTransition(R.anim.slide_in_from_bottom_fast, 0);
                } else {
                    //磁盘上没有对应的数据库记录
                    ToastManager.showToastShort(toastroot, getString(R.string.no_player), false);
                }
            } else {
                //sharepreference上没有对应的bookid
                ToastManager.showToastShort(toastroot, getString(R.string.no_player), true);

            }


        }
    }

}
