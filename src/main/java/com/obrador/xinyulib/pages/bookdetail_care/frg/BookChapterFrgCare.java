/*
 * Shows a book's chapters inside the book detail screen, with a play button that resumes or starts
 * playback and a per-chapter download toggle. onCreate starts the download service if it is not
 * running and binds to it; the bound instance is what StartLoad uses, so download taps do nothing
 * until binding completes. init() loads the chapter table and the stored book record, fills the
 * header text and builds the adapter; it runs again on a "changedata" broadcast or through
 * update(). Download and player broadcasts patch the in-memory chapter list and refresh the
 * adapter, and onDestroy unbinds the service and unregisters both receivers.
 */
package com.obrador.xinyulib.pages.bookdetail_care.frg;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.App;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.compontent.adapter.BookChapterCareAdp;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.manager.XYPowerManager;
import com.obrador.xinyulib.pages.account.login.LoginStateAty;
import com.obrador.xinyulib.pages.bookdetail_care.BookDetailAtyCare;
import com.obrador.xinyulib.pages.bookloadmore.BookLoadMoreAty;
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

public class BookChapterFrgCare extends Fragment implements View.OnClickListener , AdapterView.OnItemClickListener{

    private Context context;
    private String bookid;
    private TextView chapterCount;
    private TextView player ;
    private ListView listView;
    private ArrayList<ChapterItem> chapterItems;
    private BookChapterCareAdp bookChapterAdp;
    /**
     * Null until onServiceConnected runs; StartLoad checks this before touching the service.
     */
    private DownLoadService service;
    ServiceConnection serviceConnection;
    private UserInfo userInfo;
    private String from;
    /**
     * Captured once in onCreate and used as the delete popup's height.
     */
    private int windowHeight;



    /**
     * The bundle must carry "bookid" and may carry "from"; onCreate calls getArguments() without a
     * null check, so a null bundle crashes there.
     */
    public static BookChapterFrgCare newInstance(Bundle bundle){
        BookChapterFrgCare fragment = new BookChapterFrgCare();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookid = getArguments().getString("bookid");
        // Defaults to an empty string; onItemClick saves it to preferences as the last launch
        // origin.
        from=getArguments().getString("from","");
        context=getContext();
        windowHeight= Utils.getWindowHeight(context);
        // Starts the service before binding so that it keeps running on its own; from Android O
        // onward startForegroundService is required for starting a service this way.
        if(!App.isServiceRunning(context.getApplicationContext(),DownLoadService.class.getName())){
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
                context.startForegroundService(new Intent(context.getApplicationContext(), DownLoadService.class));
            else
                context.startService(new Intent(context.getApplicationContext(), DownLoadService.class));
        }
        serviceConnection=new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                DownLoadService.DownLoadBinder  downLoadBinder= (DownLoadService.DownLoadBinder) binder;
                service=(DownLoadService)downLoadBinder.getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        Intent intent = new Intent(context, DownLoadService.class);
        // BIND_ABOVE_CLIENT tells the system to rank the service as more important than this
        // client.
        context.bindService(intent,serviceConnection, Context.BIND_ABOVE_CLIENT);
        userInfo=new UserInfoDao(context).getUserInfo();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_chapter_frg_care, container, false);
        chapterCount=(TextView)view.findViewById(R.id.chapterCount);
        TextView load=(TextView) view.findViewById(R.id.loads);
        load.setOnClickListener(this);
        listView=(ListView)view.findViewById(R.id.listView);
        player=(TextView)view.findViewById(R.id.player);
        View playerLayout=view.findViewById(R.id.playerLL);
        // Used as the anchor view for ToastManager messages.
        toastroot=view.findViewById(R.id.toastroot);
        playerLayout.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        // Receivers are registered here; onDestroy unregisters each one once.
        registerDownLoadBroadcast();
        registerPlayerBroadcast();

        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        // Re-syncs the highlighted row with the player after returning to this screen, but only
        // when this book is the one PlayerService is playing.
        if(bookChapterAdp!=null){
                if(!Utils.isNull(bookid)&&bookid.equals(PlayerService.currentBookId)){
                    bookChapterAdp.setCurrentposition(PlayerService.position);
                }
            bookChapterAdp.notifyDataSetChanged();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private View toastroot;
    private void init(){
        userInfo=new UserInfoDao(context).getUserInfo();
        // Gives a logged-in state when the uid parses to a positive number; a terminal of 1 then
        // overrides it. For example, uid "0" with terminal "1" gives UNITLOGIN, and uid "0" with
        // terminal "0" gives NOLOGIN.
        int userState = Utils.strtoint(userInfo.getUid())>0? Common.USERLOGIN: Common.NOLOGIN;

        if(Utils.strtoint(userInfo.getTerminal())==1){
            userState=Common.UNITLOGIN;
        }


        if(context==null)
            return;


        ChapterDao chapterDao=new ChapterDao(context);
        chapterDao.open();
        chapterItems=chapterDao.getchapterList(bookid);
        chapterDao.close();

        // If no book record exists, returns after the chapter list is reloaded, without touching
        // the header or the adapter.
        BookDetailMode bookDetailMode=BookResourceManager.getBook(bookid,true, context);
        if (bookDetailMode == null)
            return;
        lastCid=bookDetailMode.getLastCid();
        lastTime=bookDetailMode.getLastTime();
        int opencount=bookDetailMode.getOpenCount();
        // A non-empty last chapter id means the book was played before, so the header shows the
        // resume point instead of the chapter total.
        if(!Utils.isNull(lastCid))
        {
            sort=0;
            sort = Utils.strtoint(bookDetailMode.getLastSort());
            // lastTime is divided by 1000 to get seconds, and parseInt throws on a non-numeric
            // string. For example, lastTime "125000" with sort 4 shows "第5" + zhang + "02:05",
            // because sort is zero-based and the display adds 1.
            int lastTimeTem=Integer.parseInt(lastTime)/1000;
            player.setText("继续播放");
            chapterCount.setText("第"+(sort+1)+context.getString(R.string.zhang)+(lastTimeTem/60<10?"0"+lastTimeTem/60:lastTimeTem/60)+":"+(lastTimeTem%60<10?"0"+lastTimeTem%60:lastTimeTem%60));
        }
        else{
            player.setText("立即播放");
            chapterCount.setText("(共"+chapterItems.size()+getString(R.string.zhang)+")");
        }

        // The adapter gets the login state, open count, open level and card state, along with
        // StartLoad as its download callback.
        bookChapterAdp=new BookChapterCareAdp(chapterItems,context,new StartLoad(),userState,opencount,Utils.strtoint(bookDetailMode.getOpenLevel()),userInfo.getCardState());
        listView.setAdapter(bookChapterAdp);
        listView.setSelection(sort);
        // Scrolls to the player's current chapter when this book is playing, and otherwise to the
        // last-played index; sort stays 0 for a book never played.
        if(bookid.equals(PlayerService.currentBookId)){
          listView.setSelection(PlayerService.position);
        }
        else
            listView.setSelection(sort);
    }

    /**
     * Zero-based index of the last played chapter, as parsed from the book record.
     */
    int sort;
    /**
     * Empty when the book has no play history, which selects "new" playback in onClick.
     */
    String lastCid;
    String lastTime;


    /**
     * Only "changedata" is handled before an adapter exists; the other actions need one. Each
     * action looks up the chapter by cid, updates only the first match and then refreshes the
     * list.
     */
    BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String cid=intent.getStringExtra("cid");
            String action=intent.getAction();
            boolean isRemove=intent.getBooleanExtra("isremove",false);
            if(action.equals("changedata")) {
                BookChapterFrgCare.this.init();
                return;
            }
            if(bookChapterAdp==null)
                return;
            if(action.equals("download_error")) {

                for(int i=0;i<chapterItems.size();i++){
                    ChapterItem item = chapterItems.get(i);
                    if(item.getCid().equals(cid)) {
                        // A download error with "isremove" set marks the chapter "3", which
                        // StartLoad re-queues on the next tap; without it the chapter stays at
                        // "1". Progress resets to 0 either way.
                        if(isRemove) {
                            item.setHasDowmLoad("3");
                            item.setProcess(0);
                        }else{
                            item.setHasDowmLoad("1");
                            item.setProcess(0);
                        }
                        break;
                    }
                }
                bookChapterAdp.notifyDataSetChanged();

                return;
            }

            if(action.equals("ChapterLoadOk")) {
                for(int i=0;i<chapterItems.size();i++){
                    ChapterItem item = chapterItems.get(i);
                    if(item.getCid().equals(cid)){
                        item.setHasDowmLoad("2");
                        break;
                    }
                }
                bookChapterAdp.notifyDataSetChanged();

            }
            if(action.equals("XinYuLib_DowmLoading_Start")) {

                for(int i=0;i<chapterItems.size();i++){
                    ChapterItem item = chapterItems.get(i);
                    if(item.getCid().equals(cid)){
                        item.setHasDowmLoad("1");
                        break;
                    }
                }
                bookChapterAdp.notifyDataSetChanged();

            }
        }
    };
    /**
     * Moves the highlighted row only when this book is the one PlayerService is playing; a missing
     * "position" extra gives -1.
     */
    BroadcastReceiver broadcastplayer=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int position=intent.getIntExtra("position",-1);
            if(bookChapterAdp!=null&&!Utils.isNull(bookid)&&bookid.equals(PlayerService.currentBookId))
                bookChapterAdp.setCurrentposition(position);
        }
    };


    void registerDownLoadBroadcast(){
        if(context==null)
            return;
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("XinYuLib_DowmLoading_Start");
        intentFilter.addAction("ChapterLoadOk");
        intentFilter.addAction("download_error");
        intentFilter.addAction("changedata");
        BroadcastHelp.register(context,broadcastReceiver,intentFilter);
    }
    void registerPlayerBroadcast(){
        if(context==null)
            return;
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("XinYuLib_Player_Start");
        BroadcastHelp.register(context,broadcastplayer,intentFilter);


    IntentFilter intentFilter1=new IntentFilter();
    intentFilter1.addAction("intenetstate");

    }
    @Override
    public void onClick(View v) {
        // Each branch also sends an analytics event with the user's uid, aid and the book id.
        switch (v.getId()){
            case R.id.playerLL:

                // Without history the player starts the book fresh ("new"); with history it gets
                // the last chapter and time so playback resumes.
                if(Utils.isNull(lastCid)) {
                    Intent intent=new Intent(context, PlayerAty.class);
                    intent.putExtra("bookid", bookid);
                    intent.putExtra("his", "new");
                    startActivity(intent);

                }

                else {
                    Intent intent=new Intent(context, PlayerAty.class);
                    intent.putExtra("bookid", bookid);
                    intent.putExtra("cid", lastCid);
                    intent.putExtra("his", "his");
                    intent.putExtra("from", "detail");
                    // Passes the same stored value that init divides by 1000 for display,
                    // converted with strtoint instead of parseInt.
                    intent.putExtra("time", Utils.strtoint(lastTime));
                    startActivity(intent);

                }


                UmentUtil.pushUmengEvent(context, "xy_detail_continue_play", "uid", userInfo.getUid(), "aid", userInfo.getAid(),"book_id",bookid);

                break;
            case  R.id.loads:

                // Saves the book to the library if it is not there yet, so a batch download has a
                // library entry.
                BookLibDao b=new BookLibDao(context);
                b.open();
                if(!b.queryBook(bookid)){
                    b.save(BookResourceManager.getBook(bookid,false, context));
                }

                b.close();
                boolean allLoaded=true;
                // Opens the batch download screen at the first chapter that is neither "2" nor
                // "1". If no chapter qualifies, including when the list is empty, allLoaded stays
                // true and the "all downloaded" toast shows.
                for(ChapterItem item:chapterItems){
                    if(!item.getHasDowmLoad().equals("2")&&!item.getHasDowmLoad().equals("1")){
                        Intent intent=new Intent(context,BookLoadMoreAty.class);
                        intent.putExtra("bookId",bookid);
                        startActivity(intent);
                        ((BookDetailAtyCare)context).overridePendingTransition(R.anim.slide_in_from_right_fast,R.anim.nochange);
                        allLoaded=false;
                        break;
                    }

                }
                if(allLoaded)
                    ToastManager.showToastShort(toastroot,"此书已全部下载",true);

                UmentUtil.pushUmengEvent(context, "xy_detail_bitch_download", "uid", userInfo.getUid(),"aid",userInfo.getAid(),"book_id",bookid);
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChapterItem item=chapterItems.get(position);
        // The power check decides between playing the chapter and sending the user to the login
        // screen; the slide transition and analytics event follow in both cases, and the cast
        // requires the host to be BookDetailAtyCare.
        if(XYPowerManager.getPowerManager(Utils.strtoint(userInfo.getTerminal()), context).hasChapterPower(item.getCid(),bookid, false)) {



            // Records which screen and which book started this playback.
            SharedPreferences pref=context.getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
            pref.edit().putString("lastfrom",from).apply();
            pref.edit().putString("lastfrombookId",bookid).apply();

            Intent player=new Intent(context, PlayerAty.class);
            player.putExtra("bookid",item.getBookId());
            player.putExtra("cid",item.getCid());
            // "cap" marks playback started from a chapter row, unlike "new" and "his" in onClick.
            player.putExtra("his","cap");
            player.putExtra("from","detail");
            startActivity(player);

        }else{
            startActivity(new Intent(context,LoginStateAty.class));
        }

        ((BookDetailAtyCare)context).overridePendingTransition(R.anim.slide_in_from_bottom_fast,R.anim.nochange);
        UmentUtil.pushUmengEvent(context, "xy_detail_list_chapter", "uid", userInfo.getUid(),"aid",userInfo.getAid(),"book_id",bookid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the service and unregisters both receivers; each call expects the matching bind
        // or register from onCreate and onCreateView to have happened.
        context.unbindService(serviceConnection);
        context.unregisterReceiver(broadcastReceiver);
        context.unregisterReceiver(broadcastplayer);
    }

    /**
     * Public hook that rebuilds the chapter view from the database and the book record.
     */
    public void update(){
        init();
    }


        /**
         * Chooses the action for a chapter's download button from its hasDowmLoad state: "2" asks
         * for confirmation before deleting, "1" cancels, "3" re-queues, and "0" starts a download.
         * Any other value does nothing.
         */
        private class StartLoad implements BookChapterCareAdp.InterfaceStartDown{



        @Override
        public void startDown(ChapterItem item,int postion) {


            // Taps before the download service is bound are ignored.
            if(service==null) return;

            if(item.getHasDowmLoad().equals("2")){
                showDeleteAlert(item,postion);

                return;
            }
            if(item.getHasDowmLoad().equals("1")) {
                // Cancelling resets the row to "0" locally before the service removes the queued
                // download.
                item.setHasDowmLoad("0");
                item.setProcess(0);
                service.deleteDownload(item.getCid());
                bookChapterAdp.notifyDataSetChanged();
                return;
            }

            if(item.getHasDowmLoad().equals("3")) {
                item.setHasDowmLoad("1");
                item.setProcess(0);
                service.addDownLoadQueue(item);
                bookChapterAdp.notifyDataSetChanged();
                return;
            }

            if(item.getHasDowmLoad().equals("0")){
                // Copies the book record from browse history into the library, then shows the
                // "added to shelf" toast before queuing the chapter.
                BrowseDao browseDao=new BrowseDao(context);
                browseDao.open();
                BookDetailMode bookDetailMode= browseDao.getMode(bookid);
                browseDao.close();
                BookLibDao b=new BookLibDao(context);
                b.open();
                b.save(bookDetailMode);
                b.close();

                ToastManager.showToastShort(toastroot, getString(R.string.addbookshelf_b),true);

                service.addDownLoadQueue(item);

                // The row is marked "1" right away; later broadcasts move it to "2" or back
                // through the download_error handling.
                item.setHasDowmLoad("1");
                item.setProcess(0);
                bookChapterAdp.notifyDataSetChanged();
                UmentUtil.pushUmengEvent(context, "xy_detail_download", "uid", userInfo.getUid(),"aid",userInfo.getAid(),"book_id",bookid);
            }

        }
    }

    PopupWindow deleteWindow;
    /**
     * The dialog view is shown in a PopupWindow as wide as the screen and as tall as windowHeight,
     * centred over the list; cancel only dismisses it.
     */
    void showDeleteAlert(ChapterItem item ,int postion){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View alert = LayoutInflater.from(context).inflate(R.layout.alert, null);
        alert.findViewById(R.id.alert).setVisibility(View.VISIBLE);
        View cancle = alert.findViewById(R.id.cancle);
        View ok = alert.findViewById(R.id.queding);
        TextView message = (TextView) alert.findViewById(R.id.message);
        message.setText(context.getString(R.string.deletechapter));
        builder.setView(alert);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteWindow.dismiss();
            }
        });
        ok.setOnClickListener(deleteConfirmListener(item,postion));
        deleteWindow = new PopupWindow(alert, Utils.getWindowWidth(context),windowHeight);
        // A background drawable is set together with focusable true so the popup takes touches and
        // key events while it is open.
        deleteWindow.setBackgroundDrawable(new ColorDrawable());
        deleteWindow.setOutsideTouchable(false);
        deleteWindow.setFocusable(true);

        deleteWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);
    }
    private View.OnClickListener deleteConfirmListener(ChapterItem item, int postion){
        return new DeleteConfirmListener(item,postion);
    }
    /**
     * Keeps the chapter and its adapter position for the moment the user confirms the delete.
     */
    private  class DeleteConfirmListener implements View.OnClickListener{

        ChapterItem item;
        int postion;
        public DeleteConfirmListener(ChapterItem item,int postion) {
            this.item=item;
            this.postion=postion;
        }

        @Override
        public void onClick(View v) {
            deleteWindow.dismiss();

            // Deletes the chapter's download record, then writes "0" to its hasdownload column, so
            // the database matches the row reset below.
            LoadedDao loadedDao=new LoadedDao(context);
            loadedDao.open();
            loadedDao.delete(item.getCid());
            loadedDao.close();
            ChapterDao chapterDao=new ChapterDao(context);
            chapterDao.open();
            chapterDao.update(item.getCid(),"hasdownload","0");
            chapterDao.close();

            ((ChapterItem)bookChapterAdp.getItem(postion)).setHasDowmLoad("0");
            ((ChapterItem)bookChapterAdp.getItem(postion)).setProcess(0);
            // Resets the row by position in the adapter, not through the stored item, so the
            // position must still point at the same chapter.
            bookChapterAdp.notifyDataSetChanged();

        }
    }

}
