/*
 * Shows the chapters waiting to download as a list and lets the user stop, resume or delete them
 * one at a time or all at once, kept in step with DownLoadService. When the view is created, the
 * fragment starts the service if it is not running, binds to it and registers a receiver. init
 * reloads the shared all list from LoadingDao and rebuilds the adapter and header. Service
 * broadcasts patch all in place, and change redraws the list. While the fragment is resumed, a
 * handler message repeats every second to match the start/stop label to the service's static
 * queues. Service actions need the binding to be complete, because service is null until
 * onServiceConnected runs.
 */
package com.obrador.xinyulib.pages.my.download;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obrador.xinyulib.App;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.compontent.adapter.BookChapterAdpLoading;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.repository.dao.LoadingDao;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.sevice.DownLoadService;
import com.obrador.xinyulib.utils.BroadcastHelp;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 下载管理
 */

public class LoadingFrg extends Fragment implements  View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Set true in onResume and false in onPause; the 1004 handler loop redraws and reschedules
     * itself only while this is true, so pausing ends the one-second polling.
     */
    boolean changeUI=false;

    PopupWindow popupWindow;

    private ListView listView;
    private Context context;
    private View nodata;
    private BookChapterAdpLoading adapter;
    private TextView start;

    /**
     * Taken from the binder in onServiceConnected and null before that; every delete, stop, start
     * and restart action goes through it.
     */
    DownLoadService service;


    ServiceConnection serviceConnection;

    /**
     * The action names must match those added in registerDownLoadBroadcast. "changedata" is
     * handled before the empty-list check, so a full reload still happens when nothing is listed.
     * The other actions find the chapter in all by cid, edit it in place and then call change.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String cid = intent.getStringExtra("cid");//数据改变的章节
            String action=intent.getAction();
            boolean isRemove=intent.getBooleanExtra("isremove",false);//是否被移除，被移除代表 有等待中的转为 未下载状态

            if(action.equals("changedata")){//数据整体改变，重新加载
                init();
                return;
            }

            if (all == null || all.size() < 1) {//没有数据，直接返回
                return;
            }
            // On an error the matching chapter's progress goes back to 0. With isremove it gets
            // state "3", the state onItemClick sets when stopping; otherwise it gets "1", the
            // state set when restarting.
            if(action.equals("download_error")){
                for(int i=0;i<all.size();i++){
                    if(all.get(i).getCid().equals(cid)){
                        if(isRemove){
                            all.get(i).setHasDowmLoad("3");
                            all.get(i).setProcess(0);
                        }else{
                            all.get(i).setHasDowmLoad("1");
                            all.get(i).setProcess(0);
                        }
                        break;
                    }
                }
                change();
            }else if (action.equals("XinYuLib_DowmLoading_Start")) {
                //下载进度更新，接收广播
                change();
            } else if (action.equals("ChapterLoadOk")) {
                //章节下载完毕，从列表中移除
                for(int i=0;i<all.size();i++){
                    if(all.get(i).getCid().equals(cid)){
                        all.remove(i);
                        break;
                    }
                }
                change();
            }

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_loading_aty,null);
        findViews(view);

        //初始化之后直接开启下载服务，服务已在运行时不再开启。
        if (!App.isServiceRunning(context.getApplicationContext(), DownLoadService.class.getName())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context.getApplicationContext(), DownLoadService.class));

            }else{
                context.startService(new Intent(context.getApplicationContext(), DownLoadService.class));

            }
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        changeUI=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        changeUI=true;
        // Reloads from the database on every resume so the list and header match what the service
        // has stored.
        init();
        if(service!=null){
            // Any pending 1004 is removed before a new one is sent, so only one once-per-second
            // chain runs; without this each resume would add another chain. While service is still
            // null, onServiceConnected starts the chain instead.
            handler.removeMessages(1004);
            handler.sendEmptyMessage(1004);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind();
        registerDownLoadBroadcast();
    }

    void registerDownLoadBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("XinYuLib_DowmLoading_Start");
        intentFilter.addAction("ChapterLoadOk");
        intentFilter.addAction("download_error");
        intentFilter.addAction("changedata");
        BroadcastHelp.register(context, broadcastReceiver, intentFilter);
    }


    private void findViews(View view) {
        listView = (ListView) view.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        nodata = view.findViewById(R.id.nodata);
    }


    /**
     * The same list object is handed to the adapter in init, so in-place edits by the receiver,
     * onItemClick and the delete dialog show up once change calls adapter.change.
     */
    private ArrayList<ChapterItem> all;
    /**
     * Maps each book id to its cover image URL; built anew in each init and passed to the adapter.
     */
    HashMap<String, String> bookids;
    private void init() {
        LoadingDao loadingDao = new LoadingDao(context);
        loadingDao.open();
        all = loadingDao.getAllWithDetail();
        loadingDao.close();
        bookids=new HashMap<>();
        // Each distinct book is looked up only once; for example, five chapters from two books
        // cause two BookResourceManager lookups.
        for(int i=0;i<all.size();i++){
            String bookid=all.get(i).getBookId();
            if(!bookids.containsKey(bookid)){
                String img=BookResourceManager.getBook(bookid,false,context).getImageurl();
                bookids.put(bookid,img);
            }
        }

        if (all == null || all.size() == 0) {//没有数据
            nodata.setVisibility(View.VISIBLE);
        }else{
            nodata.setVisibility(View.GONE);
        }
        adapter=new BookChapterAdpLoading(all, context, new BookChapterAdpLoading.InterfaceStartDown() {
            @Override
            public void startDown(ChapterItem item,int pos) {//点击
                showDeleteAlert(item,pos);
            }
        },bookids);

        // The old header is removed before addHeader inflates a new one; otherwise every init
        // would stack another header above the list.
        if(header!=null){
            listView.removeHeaderView(header);
        }
        addHeader();
        listView.setAdapter(adapter);
    }

    View header;

    void addHeader(){
        header=LayoutInflater.from(context).inflate(R.layout.header_loading,null);
        View deleteall=header.findViewById(R.id.deleteall);
        deleteall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(all!=null && all.size()>0){
                    showDeleteAlert(null,0);
                }
            }
        });
        start=(TextView) header.findViewById(R.id.start);
        start.setOnClickListener(this);
        listView.addHeaderView(header);
        // The label reads stop when either static queue of DownLoadService holds anything, and
        // start otherwise. The 1004 handler repeats this check every second.
        if(DownLoadService.Loading.size()+DownLoadService.loadingList.size()>0){
            //下载中
            start.setText(getString(R.string.stop));
        }else{
            start.setText(getString(R.string.start));
        }

        // When Common.getIsCare returns true, both header actions are set to text size 18.
        if(Common.getIsCare(context)){
            TextView del=(TextView) header.findViewById(R.id.deleteall);
            del.setTextSize(18);
            start.setTextSize(18);
        }

    }

    /**
     * 删除数据库中数据
     *
     * @param item
     */
    void showDeleteAlert(ChapterItem item, final  int position) {
        // A null item means "delete everything" and switches the message text. Otherwise position
        // is the index in all of the row to remove once the user confirms.
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.alert, null);
        contentView.findViewById(R.id.alert).setVisibility(View.VISIBLE);
        View cancle = contentView.findViewById(R.id.cancle);
        View queding = contentView.findViewById(R.id.queding);
        if (item != null) {
            ((TextView) contentView.findViewById(R.id.message)).setText(getString(R.string.quedingdelete));
        } else {
            ((TextView) contentView.findViewById(R.id.message)).setText(getString(R.string.quedingdeleteall));
        }
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (item != null) {
                    service.deleteDownload(item.getCid());
                    // The bound check stops an index past the end of all from throwing. The
                    // service delete runs either way.
                    if(position<all.size()){
                        all.remove(position);
                    }
                    change();
                } else {
                    service.deleteAll();
                    all.clear();
                    change();
                }

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

            }
        });
        // The popup covers the whole window and is focusable, with outside touches off, so only
        // cancel or confirm closes it.
        popupWindow = new PopupWindow(contentView,
                Utils.getWindowWidth(context), Utils.getWindowHeight(context));
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);

    }

    void bind() {//绑定服务

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                DownLoadService.DownLoadBinder binder = (DownLoadService.DownLoadBinder) service;
                LoadingFrg.this.service = (DownLoadService) binder.getService();//获取实例
                // Starts the once-per-second label loop as soon as the service reference exists.
                handler.obtainMessage(1004).sendToTarget();
            }
        };
        Intent intent = new Intent(context, DownLoadService.class);
        // The service was already started in onCreateView; this binding gives the fragment a
        // direct reference to it.
        context.bindService(intent, serviceConnection, Context.BIND_ABOVE_CLIENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding and the receiver set up in onViewCreated.
        context.unbindService(serviceConnection);
        context.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start) {
            // Toggles the whole queue: it stops everything when anything is queued or loading and
            // starts everything otherwise, then reloads so the list and label show the new state.
            if(DownLoadService.loadingList.size()+DownLoadService.Loading.size()>0){
                //下载中
                service.stopall();
                init();
            }else{
                service.startAll();
                init();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the header added by addHeader, so it is ignored; for other positions the
        // list's adapter returns the chapter.
        if (position == 0) {
            return;
        }
        ChapterItem ciCopy = (ChapterItem) parent.getAdapter().getItem(position);
        // A tap toggles between "1" and "3". For example, a chapter in "1" is stopped through the
        // service and becomes "3", and a chapter in "3" is restarted and becomes "1". Other states
        // only trigger a redraw.
        if ("1".equals(ciCopy.getHasDowmLoad())) {
            service.stopDownLoad(ciCopy.getCid());
            ciCopy.setHasDowmLoad("3");
        } else if ("3".equals(ciCopy.getHasDowmLoad())) {
            service.restartDownload(ciCopy);
            ciCopy.setHasDowmLoad("1");
        }
        change();
    }

    /**
     * Does nothing until init has created the adapter. After that it redraws the rows and shows
     * the empty-state view whenever all is empty.
     */
    private void change() {
        if (adapter != null) {
            adapter.change();

            if (all == null || all.size() == 0) {//没有数据
                nodata.setVisibility(View.VISIBLE);
            }else{
                nodata.setVisibility(View.GONE);
            }
        }
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1004){
                // The message reschedules itself after 1000 ms only while changeUI is true, so the
                // loop stops after onPause and is restarted from onResume or onServiceConnected.
                if(changeUI){
                    if(DownLoadService.Loading.size()+DownLoadService.loadingList.size()>0){
                        //下载中
                        start.setText(getString(R.string.stop));
                    }else{
                        start.setText(getString(R.string.start));
                    }
                    handler.sendEmptyMessageDelayed(1004,1000);
                }

            }
        };
    };
}
