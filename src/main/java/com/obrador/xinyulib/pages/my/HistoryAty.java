/*
 * Lists the user's listening history and shows a spinning cover of the last played book, which
 * opens the player when tapped. initData reads the user and the browse history from local storage
 * and keeps only entries that have a last chapter id. Pull-to-refresh fetches the history from the
 * server and stores it through BrowseDao, then reruns initData through message 1001 on the
 * main-thread handler. The cover's icon and spin follow PlayerService.playerState on resume and
 * the PlaerStateChange broadcast afterwards, and getLastListenInfo reads the lastplayerhistory
 * preferences to set the progress ring. Care mode enlarges the cover views and makes a tap on an
 * entry play it instead of opening its details.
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
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.HistoryAdp;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;
import com.obrador.xinyulib.compontent.widget.view.SwipActivity;
import com.obrador.xinyulib.compontent.widget.view.swipe.ViewDragHelper;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.BrowseDao;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.utils.BroadcastHelp;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class HistoryAty extends SwipActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
    private CricleProgressViewNoText processView;
    private CircleImageView bookimage;
    /**
     * Sets the play or stop icon and the rotation flag from the boolean extra; a missing extra
     * counts as stopped.
     */
    BroadcastReceiver broadcastPlayerStateChange = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            boolean playerState = intent.getBooleanExtra("PlaerStateChange", false);
            if (playerState)
            {
                image.setImageResource(R.mipmap.home_player);
                canRotation = true;
            } else
            {
                image.setImageResource(R.mipmap.home_stop);
                canRotation = false;
            }


        }
    };
    private HistoryAty context;
    private ArrayList<BookDetailMode> list;
    private UserInfo userInfo;
    private View backImage;
    private android.widget.ImageView image;
    private RefreshLayout refreshLayout;
    /**
     * Runs on the main looper so that network callbacks hand their work back to the UI thread.
     * Every message ends the refresh animation; only 1001 reloads the list, and other codes such
     * as 1003 do nothing more.
     */
    Handler handler = new Handler(Looper.getMainLooper())


    {
        @Override
        public void handleMessage(Message msg)
        {
            refreshLayout.finishRefresh();
            switch (msg.what)
            {
                case 1001:
                    initData();
                    break;
            }
        }
    };
    private View nodata;
    private ListView listView;
    private View toastroot;
    private View rl5;
    public UPushMode pushInitMap;
    /**
     * Cover angle in degrees, advanced by one per animator frame while canRotation is true and
     * reset at 360.
     */
    int rotation = 0;
    boolean canRotation = false;
    ValueAnimator valueAnimator;
    /**
     * Chapter whose length is cached in lastTotalTime, so getLastListenInfo queries ChapterDao
     * only when the chapter changes.
     */
    String lastCid;
    int lastTotalTime;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.write));
        context = this;
        setSwipeBackEnable(true);
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        ViewDragHelper.isleft = true;

        setContentView(R.layout.activity_history_aty);
        findViews();
        setListener();
        // Must follow findViews, because initData toggles nodata and sets the list adapter.
        initData();

        PushAgent.getInstance(context).onAppStart();


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PlaerStateChange");

        // Listens for player state changes for the life of the activity; onDestroy unregisters
        // this same receiver.
        BroadcastHelp.register(this, broadcastPlayerStateChange, intentFilter);

    }

    void findViews()
    {
        listView = this.findViewById(R.id.listView);
        backImage = this.findViewById(R.id.backImage);
        refreshLayout = this.findViewById(R.id.refreshLayout);
        // Pull-to-refresh calls networkHisList; content is disabled during a refresh so the list
        // cannot be tapped while it may be replaced.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setNoMoreData(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        ClassicsHeader classicsHeader = findViewById(R.id.classicsHeader);
        classicsHeader.setTextSizeTime(14);

        nodata = this.findViewById(R.id.nodata);

        image = this.findViewById(R.id.image);
        bookimage = this.findViewById(R.id.bookimage);

        toastroot = this.findViewById(R.id.toastroot);

        rl5 = this.findViewById(R.id.rl5);
        processView = this.findViewById(R.id.processView);

        View bookImg_bg = this.findViewById(R.id.bookImg_bg);
        // Care mode enlarges the cover and its background to 52 dp, and the progress ring and rl5
        // to 53 dp, one dp larger than the cover.
        if (Common.getIsCare(context))
        {
            bookimage.getLayoutParams().width = Utils.dpToPx(context, 52);
            bookimage.getLayoutParams().height = Utils.dpToPx(context, 52);
            processView.getLayoutParams().width = Utils.dpToPx(context, 53);
            processView.getLayoutParams().height = Utils.dpToPx(context, 53);
            bookImg_bg.getLayoutParams().width = Utils.dpToPx(context, 52);
            bookImg_bg.getLayoutParams().height = Utils.dpToPx(context, 52);
            rl5.getLayoutParams().height = Utils.dpToPx(context, 53);
            rl5.getLayoutParams().width = Utils.dpToPx(context, 53);

        }

    }


    void setListener()
    {
        backImage.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(refreshLayout -> networkHisList());
        rl5.setOnClickListener(this);

    }

    void networkHisList()
    {

        // Uses userInfo, which initData sets in onCreate before any refresh can start.
        GetRequest<String> url = OkGo.<String>get(URLManager.getHisList(userInfo.getAid(), userInfo.getUid())).tag(this);
        url.execute(new StringCallback()
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                ArrayList<BookDetailMode> bookDetailModels = JsonUnitListAnalysis.getHisList(response.body());
                // An empty result leaves the stored history untouched and only ends the refresh,
                // through message 1003.
                if (!bookDetailModels.isEmpty())
                {
                    BrowseDao browseDao = new BrowseDao(context);
                    browseDao.open();
                    browseDao.updateHisList(bookDetailModels, userInfo);
                    browseDao.close();
                    // Sent to the main-thread handler so that initData updates views on the UI
                    // thread.
                    handler.obtainMessage(1001).sendToTarget();
                } else
                {
                    handler.obtainMessage(1003).sendToTarget();
                }
            }

            @Override
            public void onError(Response<String> response)
            {
                handler.obtainMessage(1003).sendToTarget();
            }
        });
    }

    void initData()
    {

        // Rereads userInfo on every call, so networkHisList uses the account that is current at
        // that moment.
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfoDao.open();
        userInfo = userInfoDao.getUserInfo();
        userInfoDao.close();
        BrowseDao browseDao = new BrowseDao(context);
        browseDao.open();

        ArrayList<BookDetailMode> all = browseDao.get();
        browseDao.close();
        list = new ArrayList<>();
        // Entries without a last chapter id are skipped, so the list holds only books with a point
        // to resume; a null result from BrowseDao gives an empty list.
        for (int i = 0; all != null && i < all.size(); i++)
        {
            String lastCid = all.get(i).getLastCid();
            if (!Utils.isNull(lastCid))
            {
                list.add(all.get(i));
            }
        }


        if (!list.isEmpty())
        {
            nodata.setVisibility(View.GONE);
            // A new adapter is set only when there are entries; when the list is empty the
            // previous adapter stays in place behind the nodata view.
            initView();
        } else
        {
            nodata.setVisibility(View.VISIBLE);
        }
        // Also ends a pull-to-refresh that reached this method through message 1001.
        refreshLayout.finishRefresh();


    }


    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(context);
        pushInitMap = UmentUtil.pushInit(context, "history");

        // Sets the progress ring at once; while the cover spins, the animator updates it again
        // from time to time.
        getLastListenInfo();

        // A new animator is created on each resume, matching the cancel in onPause.
        initanim();
        // After 100 ms, reads PlayerService.playerState to set the icon and the rotation flag,
        // then loads the cover of the last played book.
        handler.postDelayed(() -> {
            boolean playState = PlayerService.playerState;
            if (playState)
            {
                canRotation = true;
                image.setImageResource(R.mipmap.home_player);
            } else
            {
                canRotation = false;
                image.setImageResource(R.mipmap.home_stop);
            }
            initplayState();
        }, 100);
    }

    void initanim()
    {
        // The animated value from 0 to 360 is not read; the animator serves only as a per-frame
        // tick, and the infinite repeat keeps it running until onPause cancels it.
        valueAnimator = ObjectAnimator.ofFloat(0f, 360f).setDuration(15000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(animation -> {
            // Each spinning frame adds one degree, so a full turn takes 360 frames. animcount
            // counts turns from 0 up to 20, and on the next turn it resets and getLastListenInfo
            // refreshes the progress, which is once every 21 turns. While playback is stopped,
            // rotation stops growing and no refresh happens.
            if (rotation >= 360)
            {
                rotation = 0;
                if (animcount < 20)
                {
                    animcount++;
                } else
                {
                    animcount = 0;
                    getLastListenInfo();
                }
            }
            if (canRotation)
            {
                // Pre-increment followed by modulo draws angles 1 to 359, and 0 at exactly 360.
                bookimage.setRotation((++rotation) % 360);
            }

        });
        valueAnimator.start();

    }

    int animcount = 0;
    /**
     * Shows rl5 and sets the ring only when both a book id and a chapter id are stored; otherwise
     * it hides rl5 and sets the ring to zero.
     */
    public void getLastListenInfo()
    {
        SharedPreferences lastplayerhistory = getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
        String bookid = lastplayerhistory.getString("bookid", null);
        if (!Utils.isNull(bookid))
        {
            rl5.setVisibility(View.VISIBLE);
            bookid = lastplayerhistory.getString("bookid", null);
            String cid = lastplayerhistory.getString("cid", null);
            int time = lastplayerhistory.getInt("time", 0);

            if (!Utils.isNull(bookid) && !Utils.isNull(cid))
            {
                rl5.setVisibility(View.VISIBLE);
                if (!cid.equals(lastCid))
                {
                    ChapterDao chapterDao = new ChapterDao(context);
                    chapterDao.open();
                    ChapterItem query = chapterDao.query(cid);
                    chapterDao.close();
                    // The stored chapter is expected to be in ChapterDao; its times string becomes
                    // the total used for the progress below.
                    lastTotalTime = Utils.strtoint(query.getTimes());
                    lastCid = cid;
                }
                // A total of zero is kept out of the division and shows zero progress.
                if (lastTotalTime != 0)
                {
                    // Uses integer division: time is divided by 10, then by the total. For
                    // example, time 120000 with lastTotalTime 200 gives 12000 / 200 = 60; any
                    // fraction is truncated toward zero.
                    processView.setProgress((time / 10) / lastTotalTime);
                } else
                {
                    processView.setProgress(0);
                }
            } else
            {
                rl5.setVisibility(View.GONE);
                processView.setProgress(0);
            }

        } else
        {
            rl5.setVisibility(View.GONE);
            processView.setProgress(0);
        }
    }

    /**
     * Loads the cover only when a book id is stored, BookResourceManager returns the book, and the
     * book has an image URL.
     */
    private void initplayState()
    {
        SharedPreferences lastplayerhistory = getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
        String bookid = lastplayerhistory.getString("bookid", null);
        if (!Utils.isNull(bookid))
        {
            BookDetailMode book = BookResourceManager.getBook(lastplayerhistory.getString("bookid", null), false, context);
            if (book != null)
            {
                if (book.getImageurl() != null)
                    GlideUTils.loadImage(context, book.getImageurl(), bookimage);
            }
        }

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(context);

        // Stops the per-frame tick, so the cover neither spins nor rereads preferences while the
        // activity is paused.
        valueAnimator.cancel();
    }

    void initView()
    {
        HistoryAdp historyAdp = new HistoryAdp(context, list, Utils.getWindowWidth(context), null);
        listView.setAdapter(historyAdp);
    }

    @Override
    public void onClick(View v)
    {
        // rl5 opens the player if the last played book can still be resolved, and shows a toast
        // otherwise. Any other clicked view, which here can only be the back image, closes the
        // activity with a slide-out.
        if (v.getId() == R.id.rl5)
        {
            SharedPreferences lastplayerhistory = getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);

            String bookid = lastplayerhistory.getString("bookid", null);
            if (!Utils.isNull(bookid))
            {
                BookDetailMode byBookId = BookResourceManager.getBook(lastplayerhistory.getString("bookid", null), false, context);
                if (byBookId != null)
                {
                    Intent intent = new Intent(context, PlayerAty.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_bottom_fast, 0);
                } else
                {
                    ToastManager.showToastShort(toastroot, getString(R.string.no_player), false);

                }
            } else
            {
                ToastManager.showToastShort(toastroot, getString(R.string.no_player), true);
            }

        } else
        {
            finish();
            overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
        }
    }

    /**
     * Pins fontScale to 1.0 so the system font size setting does not enlarge text. On Android O
     * and later, a configuration context supplies the resources and scaledDensity becomes density
     * times 1.0; earlier versions update the resources in place.
     */
    @Override
    public Resources getResources()
    {
        Resources resources = super.getResources();
        if (resources == null)
        {
            return null;
        }
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        /* important to avoid app zoom effect */
        if (configuration.fontScale != 1.0f)
        {
            configuration.fontScale = 1.0f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                Context configurationContext = createConfigurationContext(configuration);
                resources = configurationContext.getResources();
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else
            {
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        return resources;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(broadcastPlayerStateChange);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Outside care mode, a tap opens the book's details with the user ids, the book id, and
        // canSave set to whether the book is already in the library.
        if (!Common.getIsCare(context))
        {
            BookDetailMode bookDetailMode = list.get(position);

            Intent intent1 = new Intent(context, BookDetailAty.class);
            intent1.putExtra("utilid", userInfo.getAid());
            intent1.putExtra("userid", userInfo.getUid());
            intent1.putExtra("bookid", bookDetailMode.getBookid());
            intent1.putExtra("host", "api.audiolib.example");
            BookLibDao bookLibDao = new BookLibDao(context);
            bookLibDao.open();
            boolean exist = bookLibDao.queryBook(bookDetailMode.getBookid());
            intent1.putExtra("canSave", exist);
            bookLibDao.close();

            context.startActivity(intent1);
            overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
            UmentUtil.pushClick(pushInitMap, "specialBookList", Utils.getString(bookDetailMode.getBookid()), Utils.getString(bookDetailMode.getBookname()),
                    position + "", "0", "");

        } else
        {
            // In care mode, a tap plays the entry directly from its last chapter and stored time;
            // cid is checked again even though initData already filtered on it.
            BookDetailMode bookDetailModel1 = list.get(position);
            String times = bookDetailModel1.getLastTime();
            String cid = bookDetailModel1.getLastCid();
            if (!Utils.isNull(cid))
            {
                Intent intent1 = new Intent(context, PlayerAty.class);
                intent1.putExtra("bookid", bookDetailModel1.getBookid());
                intent1.putExtra("cid", cid);
                intent1.putExtra("his", "his");
                intent1.putExtra("from", "detail");
                // The stored time string is converted with Utils.strtoint before it is passed as
                // an int extra.
                intent1.putExtra("time", Utils.strtoint(times));
                intent1.putExtra("doLog", true);
                context.startActivity(intent1);
                overridePendingTransition(R.anim.slide_in_from_bottom_fast, R.anim.nochange);
                UmentUtil.pushClick(pushInitMap, "specialBookList", Utils.getString(bookDetailModel1.getBookid()), Utils.getString(bookDetailModel1.getBookname()),
                        position + "", "0", "");
            }
        }
    }
}
