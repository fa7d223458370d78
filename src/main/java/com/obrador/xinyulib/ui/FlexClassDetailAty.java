/*
 * Shows the list of books for the class id passed in the intent, plus a mini player bar whose
 * cover spins while playing and whose ring shows progress in the last played chapter. onResume
 * shows cached books from DataChatchManager at once and refreshes quietly through search, or
 * starts a pull-to-refresh when nothing is cached. search posts message 1001, 1002 or 1003 to
 * handler, which rebuilds the adapter or just ends the refresh. Player state arrives through the
 * "PlaerStateChange" broadcast and PlayerService.playerState and is held in canRotation, which
 * drives both the cover rotation and what a tap on the player bar does. Last-played data comes
 * from the "lastplayerhistory" preferences.
 */
package com.obrador.xinyulib.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.adapter.FlexBookListAdp;
import com.obrador.xinyulib.repository.mode.FlexibleBookBean;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;
import com.obrador.xinyulib.compontent.widget.view.SwipActivity;
import com.obrador.xinyulib.compontent.widget.view.swipe.ViewDragHelper;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.Utils;
import com.obrador.xinyulib.pages.player.PlayerAty;

import java.util.ArrayList;

public class FlexClassDetailAty extends SwipActivity implements AdapterView.OnItemClickListener {
    private Context context;
    ListView listView;
    FlexBookListAdp adpter;
    ArrayList<FlexibleBookBean> books;
    private String classId,name;
    private View backRL,rl5;
    private TextView className;
    RefreshLayout refreshLayout;
    private CricleProgressViewNoText processView;
    private ImageView image;
    ValueAnimator valueAnimator;
    /**
     * Current cover angle in whole degrees. It advances by one per animator frame while
     * canRotation is set and is reset once it reaches 360.
     */
    int rotation = 0;
    private CircleImageView  bookimage;
    /**
     * Set by the broadcast receiver and by the delayed check in onResume. true means playing, so
     * the cover spins and a player-bar tap sends "api_xy_play" instead of opening PlayerAty.
     */
    boolean canRotation = false;
    /**
     * Counts full cover turns so the progress ring is re-read only every 21st turn instead of on
     * every frame.
     */
    int animcount = 0;
    /**
     * lastTotalTime and lastCid cache the chapter length of the last looked-up chapter id, so
     * getLastLisenInfo queries ChapterDao only when the stored cid changes.
     */
    int lastTotalTime;
    String lastCid;
    private View toastroot;
    /**
     * An extra of true switches to the play icon and starts spinning. false or a missing extra
     * switches to the stop icon and stops spinning.
     */
    BroadcastReceiver broadcastplayerstateChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            if (arg1.getBooleanExtra("PlaerStateChange", false)) {
                image.setImageResource(R.mipmap.home_player);
                canRotation = true;

            } else {
                image.setImageResource(R.mipmap.home_stop);
                canRotation = false;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.write));
        context = this;
        setSwipeBackEnable(true);
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        ViewDragHelper.isleft= true;
        setContentView(R.layout.fragment_flexclass_detali_frg);
        classId=getIntent().getStringExtra("classId");
        name=getIntent().getStringExtra("name");
        findViews();
        setlisenter();
        IntentFilter localIntentFilter1 = new IntentFilter();
        localIntentFilter1.addAction("PlaerStateChange");
        // Registered in onCreate and unregistered in onDestroy, so canRotation keeps following the
        // player while the screen is paused.
        registerReceiver(broadcastplayerstateChange, localIntentFilter1);


    }

    /**
     * Reset to 1 by every search. Load-more is disabled, so only one page is ever fetched.
     */
    int currentPage = 1;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // With a cache, the list is shown at once via 1001 and then search runs with isshow false,
        // so the list is replaced only if the server list differs. Without a cache, autoRefresh
        // runs the refresh listener, which calls search with isshow true.
        if(initCatchData(classId)){
            handler.obtainMessage(1001).sendToTarget();
            search(classId,false);
        }else {
            refreshLayout.autoRefresh();
        }
        getLastLisenInfo();
        // A new animator is built on every resume because onPause cancels the previous one.
        initanim();
        // After 100 ms the play icon and canRotation are set from PlayerService.playerState, then
        // initplayState loads the cover of the last played book.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (PlayerService.playerState) {
                    FlexClassDetailAty.this.canRotation = true;
                    FlexClassDetailAty.this.image.setImageResource(R.mipmap.home_player);
                } else {
                    FlexClassDetailAty.this.canRotation = false;
                    FlexClassDetailAty.this.image.setImageResource(R.mipmap.home_stop);
                }
                FlexClassDetailAty.this.initplayState();
            }
        }, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Stops the rotation and the periodic progress refresh while the screen is hidden.
        // valueAnimator exists here because onResume, which creates it, always runs before
        // onPause.
        valueAnimator.cancel();
    }
    void initanim(){
        // The animated float is never read; each frame only acts as a tick. The rotation speed
        // therefore follows the frame rate rather than the 15 s duration, and repeat count -1
        // makes it run until cancelled.
        valueAnimator=ObjectAnimator.ofFloat(0.0F, 360.0F).setDuration(15000L);
        valueAnimator.setRepeatCount(-1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Trace: animcount climbs to 20 over 20 full turns. On the 21st wrap it goes back
                // to 0 and getLastLisenInfo refreshes the ring. Wraps happen only while
                // canRotation is true, because rotation does not advance otherwise.
                if (rotation>=360){
                    rotation=0;
                    if(animcount<20){
                        animcount++;
                    }else {
                        animcount=0;
                        getLastLisenInfo();
                    }
                }
                if(canRotation){
                    rotation++;
                    bookimage.setRotation(rotation % 360);
                }
            }
        });
        valueAnimator.start();
    }
    /**
     * Sets the progress ring from the stored bookid, cid and time. Any missing bookid or cid gives
     * progress 0.
     */
    public void getLastLisenInfo(){
        SharedPreferences shared=getSharedPreferences("lastplayerhistory",MODE_PRIVATE);
        if(!Utils.isNull(shared.getString("bookid",null))) {
            String bookid=shared.getString("bookid",null);
            String cid=shared.getString("cid",null);
            int seekporcess=shared.getInt("time",0);
            if(!Utils.isNull(bookid)&&!Utils.isNull(cid)) {
                if(!cid.equals(lastCid)) {
                    ChapterDao chapterDao = new ChapterDao(context);
                    chapterDao.open();
                    ChapterItem chapterItem = chapterDao.query(cid);
                    chapterDao.close();
                    lastTotalTime = Utils.strtoint(chapterItem.getTimes());
                    lastCid = cid;
                }
                if(lastTotalTime != 0) {
                    // Integer division: a stored time of 30000 with chapter times 300 gives
                    // 30000/10 = 3000, then 3000/300 = 10. A zero length is routed to progress 0
                    // instead of dividing.
                    processView.setProgress((seekporcess / 10) / lastTotalTime);
                }else {
                    processView.setProgress(0);
                }
            }else {
                processView.setProgress(0);
            }
        }else {
            processView.setProgress(0);
        }
    }
    /**
     * Loads the cover of the book stored under "bookid" through BookResourceManager into the
     * rotating image. It does nothing when no id is stored or when the book or its image URL is
     * null.
     */
    private void initplayState() {
        SharedPreferences shared=getSharedPreferences("lastplayerhistory",MODE_PRIVATE);
        if(!Utils.isNull(shared.getString("bookid",null))){
            //init book
            Object object = BookResourceManager.getBook(shared.getString("bookid", null), false, context);
            BookDetailMode bookItem = (BookDetailMode)object;
            if(bookItem!=null){
                if(bookItem.getImageurl()!=null){
                    GlideUTils.loadImage(context,bookItem.getImageurl(),bookimage);
                }
            }
        }
    }

    /**
     * Fills the books field from the cache as a side effect and returns true only for a non-empty
     * list. On false, books may be null or empty until search replaces it.
     */
    boolean initCatchData(String libid){
        books = DataChatchManager.getFlexBook(context,libid);
        if(books!=null&&books.size()>0){
            return true;
        }
        return false;
    }
    private void findViews() {
        listView = (ListView) findViewById(R.id.listView);
        className = (TextView) findViewById(R.id.className);
        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);
        ClassicsHeader header=(ClassicsHeader)findViewById(R.id.classicsHeader);
        backRL = findViewById(R.id.backRL);
        // Sets the size of the header's last-refresh time text to 14.
        header.setTextSizeTime(14);
        className.setText(name);
        image = (ImageView) findViewById(R.id.image);
        bookimage=findViewById(R.id.bookimage);
        toastroot=findViewById(R.id.toastroot);
        rl5=findViewById(R.id.rl5);
        processView = (CricleProgressViewNoText) findViewById(R.id.processView);
    }

    private void setlisenter() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                search(classId,true);
            }
        });

        rl5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences shared=getSharedPreferences("lastplayerhistory",MODE_PRIVATE);
                if(!Utils.isNull(shared.getString("bookid",null))){
                    //init book
                    Object object = BookResourceManager.getBook(shared.getString("bookid", null), false, context);
                    BookDetailMode bookItem =(BookDetailMode)object;
                    if(bookItem!=null){
                        // While playing, the tap goes to the player as an "api_xy_play" broadcast.
                        // Otherwise it opens PlayerAty sliding up from the bottom.
                        if (canRotation) {
                            Intent intent = new Intent();
                            intent.setAction("api_xy_play");
                            sendBroadcast(intent);
                        } else {
                            startActivity(new Intent(context, PlayerAty.class));
                            overridePendingTransition(R.anim.slide_in_from_bottom_fast,0);

                        }

                    }else {
                        // A stored id whose book cannot be loaded shows the no-player toast with
                        // false. No stored id at all shows the same message with true.
                        ToastManager.showToastShort(toastroot,getString(R.string.no_player),false);
                    }
                    return;
                }
                ToastManager.showToastShort(toastroot,getString(R.string.no_player),true);
            }
        });
        refreshLayout.finishLoadMore();
        backRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
            }
        });
        listView.setOnItemClickListener(this);
    }
    /**
     * Always requests page index 0 and tags the request with this activity so onDestroy can cancel
     * it. isshow true replaces the list and the cache unconditionally; false replaces them only
     * when querybooks reports a change. An empty or unparsable body posts 1002 and a network error
     * posts 1003; both only end the refresh and keep the current list.
     */
    void search(final String classId, final boolean isshow){
        currentPage = 1;
        String url=URLManager.getFlexClassDetail(classId,0);
        OkGo.<String>get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                ArrayList<FlexibleBookBean> books= JsonUnitListAnalysis.getFlexBBooks_detail(response.body());
                if(books!=null&&books.size()>0){
                    if(isshow) {
                        FlexClassDetailAty.this.books = books;
                        handler.obtainMessage(1001).sendToTarget();
                        DataChatchManager.saveFlexBook(books, context, classId);
                    }else {
                        if(querybooks(books)) {
                            FlexClassDetailAty.this.books = books;
                            handler.obtainMessage(1001).sendToTarget();
                            DataChatchManager.saveFlexBook(books, context, classId);
                        }
                    }
                }else {
                    handler.obtainMessage(1002).sendToTarget();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                handler.obtainMessage(1003).sendToTarget();
            }
        });
    }

    /**
     * Returns true when there is no old list, when the sizes differ, or when any old position is
     * missing or has a different scheme in the new list: old [a,b] and new [a,b,c] give true.
     */
    boolean querybooks(ArrayList<FlexibleBookBean> books_new){
        if(books==null||books.size()!=books_new.size()){
            return true;
        }else {
            for(int i=0;i<books.size();i++){
                if(i>=books_new.size()||!books.get(i).getScheme().equals(books_new.get(i).getScheme())){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 1001 builds a new adapter from the books field each time rather than updating the old one.
     * 1002 and 1003 only stop the refresh indicator.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1001:
                    adpter=new FlexBookListAdp(context,books);
                    listView.setAdapter(adpter);
                    refreshLayout.finishRefresh();
                    break;
                case 1002:
                case 1003:
                    refreshLayout.finishRefresh();
                    break;
            }

        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes books directly, the same list handed to the adapter in 1001. A null
        // scheme is ignored, and a scheme no activity can open is caught and logged instead of
        // crashing.
        String scheme=books.get(i).getScheme();
        if(scheme==null){
            return;
        }
        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any list request still pending from search. Unregisters the receiver registered
        // in onCreate.
        OkGo.getInstance().cancelTag(this);
        unregisterReceiver(broadcastplayerstateChange);
    }
}
