/*
 * Shows a book's chapter list and drives downloading and playback from it. onCreate reads the
 * fragment arguments, starts DownLoadService if it is not running and binds to it; onCreateView
 * registers two broadcast receivers, and onViewCreated calls init, which loads chapters and the
 * book record, writes the header text, tells the host BookDetailAty which play button to show and
 * builds the adapter. Taps on a row's download control reach StartLoad, which moves the chapter's
 * hasDowmLoad state between "0", "1", "2" and "3" and calls the bound service. Download and player
 * broadcasts update the same chapterItems list in place and refresh the adapter. The host context
 * is cast to BookDetailAty throughout.
 */
package com.obrador.xinyulib.pages.bookdetail.frg;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.App;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.compontent.adapter.BookChapterAdp;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.manager.XYPowerManager;
import com.obrador.xinyulib.pages.account.login.LoginStateAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.bookloadmore.BookLoadMoreAty;
import com.obrador.xinyulib.pages.my.BookShelfAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.BrowseDao;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.LoadedDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.sevice.DownLoadService;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.utils.BroadcastHelp;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

/**
 * 章节列表
 */
public class BookChapterFrg extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Taken from getContext() in onCreate and cast to BookDetailAty in many places, so this
     * fragment only works inside that activity.
     */
    private Context context;

    private String bookId;
    private String bookName;

    private TextView chapterCount;
    private TextView loads;
    private View playerLL;
    private View toastroot;
    private ListView listView;

    private BookChapterAdp bookChapterAdp;
    private ArrayList<ChapterItem> chapterItems;
    /**
     * Text of the last listening position built by init and updatePlayInfo, e.g. lastSort "2" and
     * lastTime "125000" give "第3章02:05".
     */
    public String chapterHis;
    /**
     * Filled asynchronously by onServiceConnected; stays null until binding completes, and
     * StartLoad ignores taps while it is null.
     */
    private DownLoadService service;

    /**
     * Holds the popup from showDeleteAlert so its button listeners can dismiss it.
     */
    PopupWindow deleteWindow;

    /**
     * Starts from the "openCount" argument but is replaced by the book record's value each time
     * init or updatePlayInfo runs, and is passed to the adapter.
     */
    private int openCount;

    private String from;

    private UserInfo userInfo;

    private int loginstate;

    /**
     * Whether the book is already on the shelf; when false, the first download also copies the
     * book into BookLibDao. Read from the "isSelf" argument, defaulting to true.
     */
    boolean isShelf = true;

    private int windowHeight; // 屏幕高度

    /**
     * The Bundle may carry "bookid", "bookName", "isSelf", "from", "loginstate" and "openCount",
     * which onCreate reads.
     */
    public static BookChapterFrg newInstance(Bundle args) {
        BookChapterFrg fragment = new BookChapterFrg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pairs with the MobclickAgent.onResume call in onResume so the analytics page session is
     * closed.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Arguments are read before the service work, because bookId is needed later by init and the
     * receivers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bookId = getArguments().getString("bookid");
            bookName = getArguments().getString("bookName");
            isShelf = getArguments().getBoolean("isSelf", true);
            from = getArguments().getString("from", "");
            loginstate = getArguments().getInt("loginstate");
            openCount = getArguments().getInt("openCount");
        }
        context = getContext();

        windowHeight = Utils.getWindowHeight(context);

        // From API 26 a service started from here must be started as a foreground service, so
        // startForegroundService is used there and plain startService below it.
        if (!App.isServiceRunning(context.getApplicationContext(), DownLoadService.class.getName())) {
            if (Build.VERSION.SDK_INT >= 26){
                context.startForegroundService(new Intent(context.getApplicationContext(), DownLoadService.class));
            }else{
                context.startService(new Intent(context.getApplicationContext(), DownLoadService.class));
            }
        }
        // Binding gives direct access to the DownLoadService instance, which StartLoad uses to
        // queue and delete downloads; the connection is unbound in onDestroy.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                DownLoadService.DownLoadBinder binder = (DownLoadService.DownLoadBinder) service;
                BookChapterFrg.this.service = (DownLoadService) binder.getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        Intent bindIntent = new Intent(context, DownLoadService.class);
        // BIND_ABOVE_CLIENT asks the system to treat the service as more important than this
        // client when memory is low.
        context.bindService(bindIntent, serviceConnection, Context.BIND_ABOVE_CLIENT);
        userInfo = new UserInfoDao(context).getUserInfo();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_chapter_frg, container, false);

        chapterCount = (TextView) view.findViewById(R.id.chapterCount);
        loads = (TextView) view.findViewById(R.id.loads);
        loads.setOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.listView);
        playerLL = view.findViewById(R.id.playerLL);
        toastroot = view.findViewById(R.id.toastroot);
        playerLL.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        // Both receivers are registered here and unregistered in onDestroy, so they stay active
        // while the fragment is alive, not only while it is visible.
        registerDownLoadBroadcast();
        registerPlayerBroadcast();
        return view;
    }

    /**
     * If the player is on this book, the adapter's highlighted row is synced to
     * PlayerService.position before refreshing, since playback may have moved on while another
     * screen was shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        if (bookChapterAdp != null) {
            if (!Utils.isNull(bookId) && bookId.equals(PlayerService.currentBookId)) {
                bookChapterAdp.setCurrentposition(PlayerService.position);
            }
            bookChapterAdp.notifyDataSetChanged();
        }
    }

    /**
     * init needs the views found in onCreateView, so it runs only after the view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Last played chapter id and position from the book record; continuePlay passes both to the
     * player.
     */
    String lastCid;
    String lastTime;

    /**
     * Zero-based index of the last played chapter from getLastSort; the text shows sort + 1.
     */
    int sort;

    /**
     * Also re-run on the "changedata" broadcast and by update(), so every step must tolerate
     * running again on the same views.
     */
    private void init() {

        userInfo = new UserInfoDao(BookChapterFrg.this.context).getUserInfo();

        // A uid above zero means logged in; a terminal value of 1 then overrides either result
        // with UNITLOGIN, which the adapter receives.
        if (Utils.strtoint(userInfo.getUid()) > 0) {
            loginstate = Common.USERLOGIN;
        } else {
            loginstate = Common.NOLOGIN;
        }
        if (Utils.strtoint(userInfo.getTerminal()) == 1) {
            loginstate = Common.UNITLOGIN;
        }

        if (context == null) return;

        // The chapter list is read fresh from the database on every run, replacing the list the
        // receivers and adapter work on.
        ChapterDao chapterDao = new ChapterDao(context);
        chapterDao.open();
        chapterItems = chapterDao.getchapterList(bookId);
        chapterDao.close();

        BookDetailMode bookDetailModel = BookResourceManager.getBook(bookId, true, context);

        // With no book record the method stops here, leaving the adapter unset; the download
        // receiver and onResume check for that.
        if (bookDetailModel == null) return;

        lastCid = bookDetailModel.getLastCid();
        lastTime = bookDetailModel.getLastTime();
        openCount = bookDetailModel.getOpenCount();
        // Header with only the chapter count, e.g. "(共12章)" if R.string.zhang is "章"; replaced
        // below when a last position exists.
        chapterCount.setText("(共" + chapterItems.size() + getString(R.string.zhang) + ")");

        // A non-empty lastCid means the book was played before, so the header shows the resume
        // point and the host shows either stop or continue.
        if (!Utils.isNull(lastCid)) {
            sort = 0;
            sort = Utils.strtoint(bookDetailModel.getLastSort());
            // lastTime must hold a decimal integer of milliseconds; dividing by 1000 gives seconds
            // s, then s / 60 and s % 60 are each zero-padded, e.g. 125000 gives 125 s and "02:05".
            int s = Integer.parseInt(lastTime) / 1000;
            chapterCount.setText("(共" + chapterItems.size() + getString(R.string.zhang) + ")正在听第" + (sort + 1)
                    + context.getString(R.string.zhang) + (s / 60 < 10 ? ("0" + s / 60) : s / 60) + ":" + (s % 60 < 10 ? "0" + s % 60 : s % 60));

            chapterHis = "第" + (sort + 1) + "章" + (s / 60 < 10 ? ("0" + s / 60) : s / 60) + ":" + (s % 60 < 10 ? "0" + s % 60 : s % 60);
            if (context != null) {
                // The stop button is shown only while the player is running and
                // PlayerService.currentBookId is this book; otherwise the host offers to continue.
                if (PlayerService.playerState && PlayerService.currentBookId.equals(bookId)) {
                    ((BookDetailAty) context).showStopPlay();
                } else {
                    ((BookDetailAty) context).showContinuePlay();
                }
            }

        } else {

            if (context != null) {
                ((BookDetailAty) context).showAllPlay();
            }

        }

        // The adapter receives the StartLoad callback plus login state, openCount, the book's open
        // level and the user's card state, with which it decides per row.
        bookChapterAdp = new BookChapterAdp(chapterItems, context, new StartLoad(), loginstate, openCount, Utils.strtoint(bookDetailModel.getOpenLevel()), userInfo.getCardState());
        listView.setAdapter(bookChapterAdp);

        /**
         * 添加listview 高度
         */
        FrameLayout frameLayout = new FrameLayout(context);
        // A blank 70 dp footer gives the list extra room at its end; the footer-count check keeps
        // repeated init runs from adding more than one.
        frameLayout.setPadding(0, Utils.dpToPx(context, 70), 0, 0);
        if (listView.getFooterViewsCount() == 0) listView.addFooterView(frameLayout);

        listView.setSelection(sort);

        // When the player is on this book the list jumps to its playing position, otherwise -1 is
        // passed.
        if (bookId.equals(PlayerService.currentBookId)) {
            listView.setSelection(PlayerService.position);
        } else {
            listView.setSelection(-1);
        }
    }

    /**
     * Refreshes the header, chapterHis and the host's play button from the stored book record
     * without reloading chapters; it relies on init having already set chapterItems and
     * bookChapterAdp.
     */
    public void updatePlayInfo(boolean isPulse) {
        BookDetailMode bookDetailModel = BookResourceManager.getBook(bookId, true, context);

        if (bookDetailModel == null) return;
        lastCid = bookDetailModel.getLastCid();
        lastTime = bookDetailModel.getLastTime();
        openCount = bookDetailModel.getOpenCount();
        chapterCount.setText("(共" + chapterItems.size() + getString(R.string.zhang) + ")");
        if (!Utils.isNull(lastCid)) {
            sort = 0;
            sort = Utils.strtoint(bookDetailModel.getLastSort());
            int s = Integer.parseInt(lastTime) / 1000;
            chapterCount.setText("(共" + chapterItems.size() + getString(R.string.zhang) + ")正在听第" + (sort + 1)
                    + context.getString(R.string.zhang) + (s / 60 < 10 ? ("0" + s / 60) : s / 60) + ":" + (s % 60 < 10 ? "0" + s % 60 : s % 60));

            chapterHis = "第" + (sort + 1) + "章" + (s / 60 < 10 ? ("0" + s / 60) : s / 60) + ":" + (s % 60 < 10 ? "0" + s % 60 : s % 60);
            if (context != null) {
                // With isPulse true the host always shows continue; otherwise the same playing
                // check as init picks stop or continue.
                if (!isPulse) {
                    if (PlayerService.playerState && PlayerService.currentBookId.equals(bookId)) {
                        ((BookDetailAty) context).showStopPlay();
                    } else {
                        ((BookDetailAty) context).showContinuePlay();
                    }
                } else {
                    ((BookDetailAty) context).showContinuePlay();
                }
            }

        } else {
            if (context != null) ((BookDetailAty) context).showAllPlay();
        }
        bookChapterAdp.notifyDataSetChanged();
    }

    /**
     * Callback the adapter invokes for a row's download control; the action depends on the
     * chapter's current hasDowmLoad value.
     */
    private class StartLoad implements BookChapterAdp.InterfaceStartDown {

        @Override
        public void startDown(ChapterItem item, int position) {

            // Taps before the service binding completes are dropped.
            if (service == null) {
                return;
            }

            // A chapter in state "2" is not re-downloaded; the user is asked to confirm deleting
            // it instead.
            if (item.getHasDowmLoad().equals("2")) {
                showDeleteAlert(item, position);
            } else if (item.getHasDowmLoad().equals("1")) {
                // State "1": the download is cancelled through the service and the row reset to
                // "0" with progress 0.
                item.setHasDowmLoad("0");
                item.setProcess(0);
                service.deleteDownload(item.getCid());
                bookChapterAdp.notifyDataSetChanged();
            } else if (item.getHasDowmLoad().equals("3")) {
                // State "3", set by a download_error broadcast with isremove true, is queued again
                // and marked "1".
                item.setHasDowmLoad("1");
                item.setProcess(0);
                service.addDownLoadQueue(item);
                bookChapterAdp.notifyDataSetChanged();
            } else if (item.getHasDowmLoad().equals("0")) {

                // State "0": without the storage permission only a toast is shown and nothing is
                // queued or requested.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    ToastManager.showToastShort(toastroot, getString(R.string.sdcardper), true);

                } else {

                    // Downloading a book not on the shelf first copies its browse record into the
                    // shelf table, tells the host's description fragment, and sets isShelf so this
                    // happens once.
                    if (!isShelf) {

                        BrowseDao browseDao = new BrowseDao(context);
                        browseDao.open();
                        BookDetailMode bookDetailModel = browseDao.getMode(bookId);
                        browseDao.close();

                        BookLibDao bookLibDao = new BookLibDao(context);
                        bookLibDao.open();
                        bookLibDao.save(bookDetailModel);
                        bookLibDao.close();

                        if (context instanceof BookDetailAty) {
                            ((BookDetailAty) context).bookDescFrg.beSelf();
                        }
                        isShelf = true;

                        ToastManager.showToastShort(toastroot, getString(R.string.addbookshelf_b), true);
                    }

                    // The row is marked "1" with progress 0 right away; later broadcasts move it
                    // to "2" or handle errors.
                    service.addDownLoadQueue(item);
                    item.setHasDowmLoad("1");
                    item.setProcess(0);
                    bookChapterAdp.notifyDataSetChanged();

                    UmentUtil.pushUmengEvent(context, "xy_detail_download", "uid", userInfo.getUid(),
                            "aid", userInfo.getAid(),
                            "book_id", bookId);
                }
            }

        }
    }


    /**
     * Only the batch download button is handled; playerLL also uses this listener but matches no
     * branch.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.loads) {
            ((BookDetailAty) context).stop();

            // The book is put on the shelf if missing, using the record from BookResourceManager
            // with its second argument false.
            BookLibDao bookLibDao = new BookLibDao(context);
            bookLibDao.open();
            if (!bookLibDao.queryBook(bookId)) {
                BookDetailMode bookDetailModel = BookResourceManager.getBook(bookId, false, context);
                bookLibDao.save(bookDetailModel);
            }
            bookLibDao.close();
            boolean isAllLoaded = true;

            // The scan stops at the first chapter not in state "1" or "2" and opens
            // BookLoadMoreAty; if every chapter is in one of those states a toast says the whole
            // book is downloaded.
            for (int i = 0; i < chapterItems.size(); i++) {
                ChapterItem chapterItem = chapterItems.get(i);
                if (chapterItem.getHasDowmLoad().equals("2") || chapterItem.getHasDowmLoad().equals("1")) {
                    continue;
                }
                isAllLoaded = false;
                Intent intent = new Intent(context, BookLoadMoreAty.class);
                intent.putExtra("bookId", bookId);
                startActivity(intent);
                ((BookDetailAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                break;
            }

            if (isAllLoaded) {
                ToastManager.showToastShort(toastroot, "此书已全部下载", true);
            }
            // Logged through the host's pushInitMap whichever branch was taken.
            UmentUtil.pushClick(((BookDetailAty) context).pushInitMap, "batchDownload", bookId + "", bookName + "", "0", "0", "");
            return;
        }
    }

    //继续播放
    public void continuePlay() {
        // Resumes at lastCid and lastTime, both from the last init or updatePlayInfo; "his" is
        // "his" here, "new" in startPlay and "cap" in onItemClick.
        Intent intent = new Intent(context, PlayerAty.class);
        intent.putExtra("doLog", true);
        intent.putExtra("bookid", bookId);
        intent.putExtra("cid", lastCid);
        intent.putExtra("his", "his");
        intent.putExtra("from", "detail");
        intent.putExtra("time", Utils.strtoint(lastTime));
        startActivity(intent);
    }

    //开始播放
    public void startPlay() {
        // Starts the player for this book without a chapter id or time.
        Intent intent = new Intent(context, PlayerAty.class);
        intent.putExtra("doLog", true);
        intent.putExtra("bookid", bookId);
        intent.putExtra("his", "new");
        startActivity(intent);
    }

    //listview item 点击
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((BookDetailAty) context).stop();

        // The footer added in init sits at index chapterItems.size(), so taps on it stop here
        // after the host's stop() has already run.
        if (position > chapterItems.size() - 1) return;

        ChapterItem chapterItem = chapterItems.get(position);

        // Chapters the user may not play open LoginStateAty instead of the player.
        if (XYPowerManager.getPowerManager(Utils.strtoint(userInfo.getTerminal()), context).hasChapterPower(chapterItem.getCid(), bookId, false)) {

            // Records where playback was started from and the book id under the
            // "lastplayerhistory" preferences before opening the player.
            SharedPreferences history = context.getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
            history.edit().putString("lastfrom", from).apply();
            history.edit().putString("lastfrombookId", bookId).apply();

            Intent intent = new Intent(context, PlayerAty.class);
            intent.putExtra("bookid", chapterItem.getBookId());
            intent.putExtra("cid", chapterItem.getCid());
            intent.putExtra("his", "cap");
            intent.putExtra("from", "detail");
            startActivity(intent);

        } else {
            startActivity(new Intent(context, LoginStateAty.class));
        }

        ((BookDetailAty) context).overridePendingTransition(R.anim.slide_in_from_bottom_fast, R.anim.nochange);
        // Both branches animate in from the bottom and send the same chapterPlay event.
        UmentUtil.pushClick(((BookDetailAty) context).pushInitMap, "chapterPlay", chapterItem.getCid() + "", chapterItem.getTitle() + "", "0", bookId + "", bookName + "");
    }

    //删除章节alert
    //删除警告
    void showDeleteAlert(final ChapterItem item, final int position) {

        // The inflated layout is shown in a PopupWindow sized to the whole screen, not as the
        // builder's dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View alertView = LayoutInflater.from(context).inflate(R.layout.alert, null);
        alertView.findViewById(R.id.alert).setVisibility(View.VISIBLE);
        View btnCancle = alertView.findViewById(R.id.cancle);
        View btnQueding = alertView.findViewById(R.id.queding);
        TextView alertMessage = (TextView) alertView.findViewById(R.id.message);

        alertMessage.setText(context.getString(R.string.deletechapter));

        builder.setView(alertView);

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteWindow.dismiss();
            }
        });

        // Confirming removes the downloaded record, resets the stored "hasdownload" column to "0",
        // and resets the adapter's item at position so the row matches without a reload.
        btnQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteWindow.dismiss();
                LoadedDao loadedDao = new LoadedDao(context);
                loadedDao.open();
                loadedDao.delete(item.getCid());
                loadedDao.close();
                ChapterDao dao = new ChapterDao(context);
                dao.open();
                dao.update(item.getCid(), "hasdownload", "0");
                dao.close();
                ((ChapterItem) bookChapterAdp.getItem(position)).setHasDowmLoad("0");
                ((ChapterItem) bookChapterAdp.getItem(position)).setProcess(0);
                bookChapterAdp.notifyDataSetChanged();
            }
        });

        // Width from Utils.getWindowWidth and height from the windowHeight read in onCreate make
        // the popup cover the screen.
        deleteWindow = new PopupWindow(alertView, Utils.getWindowWidth(context), windowHeight);
        // A transparent background drawable together with focusable true lets the popup take input
        // while shown.
        deleteWindow.setBackgroundDrawable(new ColorDrawable());
        deleteWindow.setOutsideTouchable(false);
        deleteWindow.setFocusable(true);
        deleteWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);
    }

    /**
     * Undoes the binding from onCreate and both registrations from onCreateView, using the same
     * context they were made with.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unbindService(serviceConnection);
        context.unregisterReceiver(broadcastReceiver);
        context.unregisterReceiver(broadcastplayer);


    }

    /**
     * Assigned in onCreate and used by onDestroy to unbind.
     */
    ServiceConnection serviceConnection;

    //下载音频广播接收
    void registerDownLoadBroadcast() {
        // Listens for download start, finish, error and "changedata", each handled in
        // broadcastReceiver.
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("XinYuLib_DowmLoading_Start");
            intentFilter.addAction("ChapterLoadOk");
            intentFilter.addAction("download_error");
            intentFilter.addAction("changedata");
            BroadcastHelp.register(context, broadcastReceiver, intentFilter);
        }
    }

    //播放器广播接收
    void registerPlayerBroadcast() {
        // The player receiver listens for player start and state change; both lead to
        // updatePlayInfo.
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("XinYuLib_Player_Start");
            intentFilter.addAction("PlaerStateChange");

            BroadcastHelp.register(context, broadcastplayer, intentFilter);

            IntentFilter internetfilter = new IntentFilter();
            internetfilter.addAction("intenetstate");

        }
    }

    //下载音频广播，刷新页面使用
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // Each action updates only the first chapter whose cid matches the broadcast's "cid"
        // extra, then refreshes the list.
        @Override
        public void onReceive(Context context, Intent intent) {

            String cid = intent.getStringExtra("cid");
            String action = intent.getAction();
            boolean isRemove = intent.getBooleanExtra("isremove", false);

            // "changedata" rebuilds everything through init, so it is handled before the adapter
            // check and works even if init had stopped early.
            if (action.equals("changedata")) {
                init();
                return;
            }

            // Without an adapter, init has not finished building the list, so per-chapter updates
            // are skipped.
            if (bookChapterAdp == null) return;

            // A failed download returns to "1" with progress 0 by default, or to "3" when the
            // "isremove" extra is true, which StartLoad re-queues on the next tap.
            if (action.equals("download_error")) {

                for (int i = 0; i < chapterItems.size(); i++) {
                    if (chapterItems.get(i).getCid().equals(cid)) {
                        if (isRemove) {
                            chapterItems.get(i).setHasDowmLoad("3");
                            chapterItems.get(i).setProcess(0);
                        } else {
                            chapterItems.get(i).setHasDowmLoad("1");
                            chapterItems.get(i).setProcess(0);
                        }
                        break;
                    }
                }
                bookChapterAdp.notifyDataSetChanged();
                return;
            }

            // A finished download becomes "2", which StartLoad treats as delete-on-tap.
            if (action.equals("ChapterLoadOk")) {

                for (int i = 0; i < chapterItems.size(); i++) {
                    if (chapterItems.get(i).getCid().equals(cid)) {
                        chapterItems.get(i).setHasDowmLoad("2");
                        break;
                    }
                }
                bookChapterAdp.notifyDataSetChanged();
            }

            // A started download is marked "1" so the row shows it as active.
            if (action.equals("XinYuLib_DowmLoading_Start")) {

                for (int i = 0; i < chapterItems.size(); i++) {
                    if (chapterItems.get(i).getCid().equals(cid)) {
                        chapterItems.get(i).setHasDowmLoad("1");
                        break;
                    }
                }
                bookChapterAdp.notifyDataSetChanged();
            }

        }
    };

    //播放器广播接收器，修改状态刷新列表使用
    BroadcastReceiver broadcastplayer = new BroadcastReceiver() {
        // The highlighted row moves only when a "position" extra is present and the player is on
        // this book; the header and host button are refreshed either way.
        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra("position", -1);
            if (position != -1 && bookChapterAdp != null && bookId.equals(PlayerService.currentBookId)) {
                bookChapterAdp.setCurrentposition(position);
            }
            updatePlayInfo(false);
        }
    };

    /**
     * Marks the book as on the shelf so the next download does not copy it again.
     */
    public void showdownView() {
        isShelf = true;
    }

    /**
     * Reloads chapters and play state from storage, as the "changedata" broadcast does.
     */
    public void update() {
        init();
    }
}
