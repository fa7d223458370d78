/*
 * Runs a foreground service that downloads chapter audio and ebooks through OkGo and OkDownload,
 * driven by a poll loop on the main looper. Items are queued in the static loadingList through the
 * binder's service. Each 1004 tick calls startDownLoading, which moves the last queued item into
 * Loading, asks the server for a file URL and hands that URL to OkDownload, keyed by cid for
 * chapters or by book id for ebooks. Listener callbacks record results in ChapterDao, LoadingDao
 * and LoadedDao and announce them by broadcast. The state receiver and the tick can cancel every
 * OkDownload task, push Loading back onto loadingList and clear canDownLoad, which every start
 * checks.
 */
package com.obrador.xinyulib.sevice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.obrador.xinyulib.App;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.aty.IntentStateAty;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.XYPowerManager;
import com.obrador.xinyulib.pages.account.login.LoginStateAty;
import com.obrador.xinyulib.pages.launch.MainActivity;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.LoadedDao;
import com.obrador.xinyulib.repository.dao.LoadingDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.AESUtil;
import com.obrador.xinyulib.utils.BroadcastHelp;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class DownLoadService extends Service {

    /**
     * Waiting queue. addDownLoadQueue, adds and startAll insert at index 0, while retries,
     * restartDownload and pushed-back Loading items go to the end. startDownLoading takes from the
     * end, so for [B, A] with A last, A starts first, and an item appended for retry is the next
     * one taken.
     */
    public static ArrayList<ChapterItem> loadingList = new ArrayList<>();
    /**
     * Items whose URL lookup or file download is under way. Every finish, failure, stop or give-up
     * path takes an item out again, and the URL callbacks use membership here to tell whether the
     * item was stopped while its request was out.
     */
    public static ArrayList<ChapterItem> Loading = new ArrayList<>();
    /**
     * Holds the cid of a chapter, or the book id of an ebook, whose URL lookup has failed once. A
     * second failure for the same key gives up instead of retrying.
     */
    public static ArrayList<String> getPathErrorList = new ArrayList<>();

    /**
     * When false, startDownLoading returns at once, so nothing new starts, but running tasks are
     * not touched by this flag alone.
     */
    public static boolean canDownLoad = true;
    /**
     * For states 0, 1 and 2 alike, every OkDownload task is cancelled and each Loading item is
     * appended to loadingList, so those items later restart from the URL lookup. Only canDownLoad
     * differs between the states.
     */
    BroadcastReceiver intenetStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, which takes the same path as state 0.
            int state = intent.getIntExtra("intenetState", 0);
            switch (state) {
                case 0:
                    OkDownload.getInstance().removeAll();
                    if (Loading != null && Loading.size() > 0) {
                        for (int i = 0; i < Loading.size(); i++) {
                            loadingList.add(Loading.get(i));
                        }
                        Loading.clear();
                    }
                    canDownLoad = false;
                    break;
                case 1:
                    OkDownload.getInstance().removeAll();
                    if (Loading.size() > 0) {
                        for (int i = 0; i < Loading.size(); i++) {
                            loadingList.add(Loading.get(i));
                        }
                        Loading.clear();
                    }
                    canDownLoad = true;
                    break;
                case 2:
                    canDownLoad = false;
                    OkDownload.getInstance().removeAll();
                    if (Loading.size() > 0) {
                        for (int i = 0; i < Loading.size(); i++) {
                            loadingList.add(Loading.get(i));
                        }
                        Loading.clear();
                    }
                    // In state 2, downloads go on only when Common.isTuHao is set. Otherwise they
                    // stay off, and IntentStateAty opens if work is queued and haspop is still
                    // false.
                    if (Common.isTuHao) {
                        canDownLoad = true;
                    } else {
                        canDownLoad = false;
                        // Setting haspop before startActivity keeps this receiver and the 1004
                        // tick from opening the screen a second time while the flag stays true.
                        if (!((App) DownLoadService.this.getApplication()).haspop && loadingList.size() > 0) {
                            ((App) DownLoadService.this.getApplication()).haspop = true;
                            Intent view = new Intent(DownLoadService.this.getApplicationContext(), IntentStateAty.class);
                            view.putExtra("type", "download");
                            view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(view);
                        } else {
                            canDownLoad = false;
                        }
                    }
                    break;
            }
            // changedata is sent after every broadcast, including state values that match no case
            // and leave the lists untouched.
            Intent intent1 = new Intent();
            intent1.setAction("changedata");
            sendBroadcast(intent1);
        }
    };
    /**
     * Created in onCreate and handed out by onBind.
     */
    DownLoadBinder binder;
    /**
     * Poll loop for message 1004. Each tick starts at most one item and then re-posts itself 3000
     * ms later, until onDestroy clears the handler.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1004) {
                startDownLoading();
                // Repeats the receiver's state 2 pause from PlayerService.intenetState on each
                // tick while work exists. It acts only while haspop is false. Because
                // startDownLoading runs first, an item it just moved into Loading is pushed
                // straight back here.
                if (Loading.size() > 0 || loadingList.size() > 0) {
                    if (PlayerService.intenetState == 2 && !Common.isTuHao) {
                        if (!((App) DownLoadService.this.getApplication()).haspop) {
                            canDownLoad = false;
                            ((App) DownLoadService.this.getApplication()).haspop = true;
                            OkDownload.getInstance().removeAll();
                            if (Loading.size() > 0) {
                                for (int i = 0; i < Loading.size(); i++) {
                                    loadingList.add(Loading.get(i));
                                }
                                Loading.clear();
                            }
                            Intent intent1 = new Intent(DownLoadService.this.getApplicationContext(), IntentStateAty.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.putExtra("type", "download");
                            startActivity(intent1);
                        }
                    }
                }
                // Re-posting at the end keeps one message in flight, so ticks are 3000 ms apart.
                handler.sendEmptyMessageDelayed(1004, 3000);
            }
        }
    };


    /**
     * Runs in this order: the binder is created, OkDownload is emptied, the service goes
     * foreground, and the receiver is registered. The first tick is then posted for 1000 ms later.
     * Common.isTuHao is read last, but onCreate runs on the main thread, so the flag is set before
     * that first tick can run.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownLoadBinder();
        OkDownload downLoad = OkDownload.getInstance();
        // Three core threads match the limit of three tasks that startDownLoading keeps.
        downLoad.getThreadPool().setCorePoolSize(3);
        downLoad.removeAll();
        setqt();
        IntentFilter filter = new IntentFilter();
        filter.addAction("intenetstate");
        BroadcastHelp.register(this, intenetStateReceiver, filter);
        // Clearing any pending 1004 first keeps a single loop running. onBind does the same.
        if (handler.hasMessages(1004)) {
            handler.removeMessages(1004);
        }
        handler.sendEmptyMessageDelayed(1004, 1000);

        SharedPreferences share = getSharedPreferences("isGuHua", MODE_PRIVATE);
        Common.isTuHao = share.getBoolean("wifyselect", false);
    }


    /**
     * Creates a silent channel of minimum importance on API 26 and above, then posts notification
     * 1 as the foreground notification. Tapping it opens MainActivity.
     */
    public void setqt() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String id = "notsountid5";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel mChannel = new NotificationChannel(id, "My Notifications", NotificationManager.IMPORTANCE_MIN);
            mChannel.setDescription("Channel description");
            mChannel.enableLights(false);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(new long[]{0});
            mChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, id);
        builder.setSmallIcon(R.mipmap.icon);//设置通知小ICON
        builder.setContentTitle("示例有声");
        builder.setContentText("做有价值阅读");
        builder.setContentInfo("示例有声");
        builder.setWhen(System.currentTimeMillis());
        builder.setVibrate(new long[]{0});

        Intent intent = new Intent(this, MainActivity.class);

        PendingIntent pi;
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is always
        // passed. Below 31, FLAG_ONE_SHOT also lets the intent be used only once.
        if (Build.VERSION.SDK_INT >= 31) {
            pi = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        builder.setContentIntent(pi);
        Notification notification = builder.build();
        startForeground(1, notification);
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed. The static queues
     * do not survive the process, but the LoadingDao rows do, and startAll can reload them.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public ComponentName startService(Intent intent) {
        return super.startService(intent);
    }

    /**
     * Each bind restarts the tick at 1000 ms, dropping any pending tick.
     */
    @Override
    public IBinder onBind(Intent intent) {
        if (handler.hasMessages(1004)) {
            handler.removeMessages(1004);
        }
        handler.sendEmptyMessageDelayed(1004, 1000);
        return binder;
    }

    /**
     * Starts at most one item per call, and only while OkDownload's task map holds fewer than 3
     * tasks. Items still waiting for a URL in Loading are not in that map, so they do not count.
     * At a 3000 ms tick with free slots, five queued items take about 12 seconds to all be
     * started.
     */
    public void startDownLoading() {
        if (!canDownLoad) {
            return;
        }
        Map<String, DownloadTask> allTask = OkDownload.getInstance().getTaskMap();
        if (loadingList.size() > 0 && allTask.size() < 3) {
            ChapterItem item = loadingList.get(loadingList.size() - 1);
            // The item is moved to Loading before the request is issued. An early return in the
            // start methods takes it out again, and the OkGo callbacks find it there.
            Loading.add(item);
            loadingList.remove(item);
            // A cid of "-101" marks an ebook item. From here on that item is keyed by its book id
            // instead of its cid.
            if ("-101".equals(item.getCid())) {
                startDownLoadEbook(item);
            } else {
                startDownload(item);
            }
        }
    }

    /**
     * Chapter path: it checks the power to play the chapter, then looks up the book and builds the
     * URL request with the user id. On success the result goes to OkDownload. Every early exit
     * removes the item from Loading.
     */
    private void startDownload(final ChapterItem item) {
        final UserInfoDao dao = new UserInfoDao(getApplicationContext());
        UserInfo info = dao.getUserInfo();
        boolean bool = XYPowerManager.getPowerManager(Utils.strtoint(info.getTerminal()), getApplicationContext())
                .hasChapterPower(item.getCid(), item.getBookId(), false);
        // When the check fails, the login screen opens and the item is dropped from Loading. It is
        // not re-queued and its ChapterDao status is left as it was.
        if (!bool) {
            Intent intent = new Intent(getApplicationContext(), LoginStateAty.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Loading.remove(item);
            return;
        }

        BookDetailMode bookDetail = BookResourceManager.getBook(item.getBookId(), false, getApplicationContext());
        if (bookDetail == null) {
            Loading.remove(item);
            return;
        }
        // The uid is sent only when Utils.strtoint gives a value above 0. Otherwise "0" is sent.
        String localUid = "0";
        if (info != null && Utils.strtoint(info.getUid()) > 0) {
            localUid = info.getUid();
        }

        String url = URLManager.getMap3URL(bookDetail.getBookid(), item.getCid(), bookDetail.getUtilid(), bookDetail.getUserid(), "true", localUid);

        GetRequest<String> request = OkGo.get(url);
        request.tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An item no longer in Loading was stopped meanwhile, so nothing is started.
                if (!Loading.contains(item)) {
                    return;
                }
                String loadurl = JsonAnalysis.getLoadUrl(response.body());
                if (loadurl == null) {
                    // Retries a missing URL once. On the first failure the cid goes into
                    // getPathErrorList and the item returns to the end of loadingList, so the next
                    // tick retries it. On the second failure the cid is cleared, the status is set
                    // to "3", and download_error is sent with isremove true.
                    if (getPathErrorList.contains(item.getCid())) {
                        getPathErrorList.remove(item.getCid());
                        Loading.remove(item);
                        ChapterDao dao = new ChapterDao(getApplicationContext());
                        dao.open();
                        dao.update(item.getCid(), "hasdownload", "3");
                        dao.close();
                        Intent intent = new Intent();
                        intent.setAction("download_error");
                        intent.putExtra("cid", item.getCid());
                        intent.putExtra("isremove", true);
                        sendBroadcast(intent);
                    } else {
                        Loading.remove(item);
                        loadingList.add(item);
                        getPathErrorList.add(item.getCid());
                    }
                    return;
                }
                // Files go under the app's external files directory, or under the data directory
                // when no external one is returned. setFolder acts on the shared OkDownload
                // instance before this task is created.
                String localpath;
                File dir = getApplicationContext().getExternalFilesDir(null);
                if (dir != null) {
                    localpath = dir.getAbsolutePath() + "/xinyuebook/";
                } else {
                    localpath = Environment.getDataDirectory().getPath() + "/xinyuebook/";
                }
                OkDownload.getInstance().setFolder(localpath);
                GetRequest<File> request = OkGo.get(loadurl);
                Log.i("-------downlog-------", loadurl);
                // The task tag is the cid. stopDownLoad, deleteDownload and onDownLoadError use
                // the same key to find the task.
                OkDownload.request(item.getCid(), request)
                        .save()
                        .register(new DownloadListener(item.getCid()) {

                            @Override
                            public void onStart(Progress progress) {
                                Intent intent = new Intent();
                                intent.setAction("XinYuLib_DowmLoading_Start");
                                intent.putExtra("cid", item.getCid());
                                intent.putExtra("type", "loadinggif");
                                intent.putExtra("isremove", true);
                                sendBroadcast(intent);
                            }

                            @Override
                            public void onProgress(Progress progress) {

                            }

                            @Override
                            public void onError(Progress progress) {
                                onDownLoadError(item, progress);
                            }

                            @Override
                            public void onFinish(File file, Progress progress) {
                                // A result under 102400 bytes (100 KB) counts as a failed download
                                // and goes through the retry counter in onDownLoadError.
                                if (file.length() < 100 * 1024) {
                                    onDownLoadError(item, progress);
                                    return;
                                } else {
                                    // The download is encrypted into a sibling file whose name has
                                    // "mp3" replaced by "xy", so "12.mp3" becomes "12.xy". The
                                    // same swap of the path is stored in LoadedDao, and then the
                                    // plain file is deleted.
                                    final String offline_path = progress.filePath;
                                    AESUtil aesUtil = new AESUtil();
                                    aesUtil.encryptFile(new File(offline_path), progress.folder, progress.fileName.replace("mp3", "xy"));
                                    LoadedDao loadedDao = new LoadedDao(getApplicationContext());
                                    loadedDao.open();
                                    loadedDao.add(item.getBookId(), item.getCid(), offline_path.replace("mp3", "xy"));
                                    loadedDao.close();
                                    if (file.isFile()) {
                                        file.delete();
                                    }
                                    Intent intent = new Intent();
                                    intent.setAction("ChapterLoadOk");
                                    intent.putExtra("isdownload", false);
                                    intent.putExtra("cid", item.getCid());
                                    sendBroadcast(intent);

                                    // Removing the task frees one of the three slots. The chapter
                                    // is then marked "2", its LoadingDao row is deleted, and it
                                    // leaves Loading.
                                    OkDownload.getInstance().removeTask(item.getCid());
                                    ChapterDao dao2 = new ChapterDao(getApplicationContext());
                                    dao2.open();
                                    dao2.update(item.getCid(), "hasdownload", "2");
                                    dao2.close();

                                    LoadingDao loadingDao = new LoadingDao(getApplicationContext());
                                    loadingDao.open();
                                    loadingDao.delete(item.getCid());
                                    loadingDao.close();
                                    Loading.remove(item);
                                    // XinYuLib_DowmLoad is sent for the book only when no item of
                                    // the same book remains queued or running. If chapters A and B
                                    // of one book are queued and A finishes first, only B's finish
                                    // sends it.
                                    for (int i = 0; i < loadingList.size(); i++) {
                                        if (loadingList.get(i).getBookId().equals(item.getBookId())) {
                                            return;
                                        }
                                    }
                                    for (int i = 0; i < Loading.size(); i++) {
                                        if (Loading.get(i).getBookId().equals(item.getBookId())) {
                                            return;
                                        }
                                    }
                                    Intent intentDownload = new Intent();
                                    intentDownload.setAction("XinYuLib_DowmLoad");
                                    intentDownload.putExtra("bookid", item.getBookId());
                                    sendBroadcast(intentDownload);
                                }
                            }

                            @Override
                            public void onRemove(Progress progress) {

                            }

                        })
                        .start();
            }

            // A failed URL request follows the same retry-once rule as a missing URL.
            @Override
            public void onError(Response<String> response) {
                if (!Loading.contains(item)) {
                    return;
                }
                if (getPathErrorList.contains(item.getCid())) {
                    getPathErrorList.remove(item.getCid());
                    Loading.remove(item);
                    ChapterDao dao = new ChapterDao(getApplicationContext());
                    dao.open();
                    dao.update(item.getCid(), "hasdownload", "3");
                    dao.close();
                    Intent intent = new Intent();
                    intent.setAction("download_error");
                    intent.putExtra("cid", item.getCid());
                    intent.putExtra("isremove", true);
                    sendBroadcast(intent);
                } else {
                    Loading.remove(item);
                    loadingList.add(item);
                    getPathErrorList.add(item.getCid());
                }
            }
        });
    }

    /**
     * Cancels the task and deletes its file, then reads the attempt count stored in LoadingDao.
     * Counts 0 to 2 are raised by one, and the item gets status "1" and goes back to the end of
     * loadingList. A count above 2 resets to 0 and sets status "3", and the item is dropped.
     * Starting from 0, a chapter gets four attempts.
     */
    private void onDownLoadError(ChapterItem item, Progress progress) {
        Intent intent = new Intent();
        intent.setAction("download_error");
        intent.putExtra("cid", item.getCid());
        // Here progress.tag is the cid that the chapter task was created with.
        DownloadTask task1 = OkDownload.getInstance().getTask(progress.tag);
        if (task1 != null) {
            OkDownload.getInstance().getTask(progress.tag).remove(true);
        }
        ChapterDao dao = new ChapterDao(getApplicationContext());
        dao.open();
        LoadingDao ls = new LoadingDao(getApplicationContext());
        ls.open();
        int getloadnum = ls.getloadnum(item.getCid());
        if (getloadnum > 2) {
            dao.update(item.getCid(), "hasdownload", "3");
            ls.update(item, 0);
            Loading.remove(item);
            // isremove tells receivers whether the item has left the queue or will be tried again.
            intent.putExtra("isremove", true);
        } else {
            dao.update(item.getCid(), "hasdownload", "1");
            ls.update(item, getloadnum + 1);
            Loading.remove(item);
            loadingList.add(item);
            intent.putExtra("isremove", false);
        }
        dao.close();
        ls.close();
        sendBroadcast(intent);
    }

    /**
     * Ebook path: there is no power check and everything is keyed by book id. Download errors are
     * reported at once through startdownload_ebook_error, with no attempt counter.
     */
    private void startDownLoadEbook(final ChapterItem item) {
        BookDetailMode bookDetail = BookResourceManager.getBook(item.getBookId(), false, getApplicationContext());
        if (bookDetail == null) {
            Loading.remove(item);
            return;
        }

        GetRequest<String> request = OkGo.get(URLManager.getEbookDownLoadUrl(bookDetail.getUserid(), bookDetail.getUtilid(), item.getBookId()));
        request.tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An item no longer in Loading was stopped meanwhile, so nothing is started.
                if (!Loading.contains(item)) {
                    return;
                }
                String loadurl = JsonAnalysis.getEbookUrl(response.body());
                // Follows the same retry-once rule as chapters, with the book id kept in
                // getPathErrorList.
                if (loadurl == null) {
                    if (getPathErrorList.contains(item.getBookId())) {
                        getPathErrorList.remove(item.getBookId());
                        Loading.remove(item);
                        Intent intent = new Intent();
                        intent.setAction("startdownload_ebook_error");
                        intent.putExtra("bookid", item.getBookId());
                        sendBroadcast(intent);
                    } else {
                        Loading.remove(item);
                        loadingList.add(item);
                        getPathErrorList.add(item.getBookId());
                    }
                    return;
                }
                String localpath;
                File dir = getApplicationContext().getExternalFilesDir(null);
                if (dir != null) {
                    localpath = dir.getAbsolutePath() + "/xinyuebook/";
                } else {
                    localpath = Environment.getDataDirectory().getPath() + "/xinyuebook/";
                }
                OkDownload.getInstance().setFolder(localpath);
                GetRequest<File> request = OkGo.get(loadurl);
                OkDownload.request(item.getBookId(), request)
                        .save()
                        .register(new DownloadListener(item.getBookId()) {

                            @Override
                            public void onStart(Progress progress) {
                                Intent intent = new Intent();
                                intent.setAction("startdownload_ebook");
                                intent.putExtra("bookid", item.getBookId());
                                sendBroadcast(intent);
                            }

                            @Override
                            public void onProgress(Progress progress) {

                            }

                            @Override
                            public void onError(Progress progress) {
                                // removeTask returns the task, and remove(true) then deletes the
                                // partial file. The item is taken out of Loading here.
                                DownloadTask task = OkDownload.getInstance().removeTask(item.getBookId());
                                if (task != null) {
                                    task.remove(true);
                                }
                                Loading.remove(item);
                                Intent intent = new Intent();
                                intent.setAction("startdownload_ebook_error");
                                intent.putExtra("bookid", item.getBookId());
                                sendBroadcast(intent);
                            }

                            @Override
                            public void onFinish(File file, Progress progress) {
                                // The file is stored as downloaded, under cid "-101", without the
                                // size check and encryption that chapters get.
                                OkDownload.getInstance().removeTask(item.getBookId());
                                Loading.remove(item);
                                LoadedDao loadedDao = new LoadedDao(getApplicationContext());
                                loadedDao.open();
                                loadedDao.add(item.getBookId(), "-101", progress.filePath);
                                loadedDao.close();
                                Intent intent = new Intent();
                                intent.setAction("downloadebook_ok");
                                intent.putExtra("bookid", item.getBookId());
                                sendBroadcast(intent);
                            }

                            @Override
                            public void onRemove(Progress progress) {

                            }

                        })
                        .start();
            }

            @Override
            public void onError(Response<String> response) {
                if (!Loading.contains(item)) {
                    return;
                }
                if (getPathErrorList.contains(item.getBookId())) {
                    getPathErrorList.remove(item.getBookId());
                    Loading.remove(item);
                    Intent intent = new Intent();
                    intent.setAction("startdownload_ebook_error");
                    intent.putExtra("bookid", item.getBookId());
                    sendBroadcast(intent);
                } else {
                    Loading.remove(item);
                    loadingList.add(item);
                    getPathErrorList.add(item.getBookId());
                }
            }
        });
    }

    /**
     * Returns the live static list, not a copy, so any change a caller makes alters the running
     * queue.
     */
    public ArrayList<ChapterItem> getLoading() {
        return Loading;
    }

    /**
     * Only the tick and the receiver are stopped. The static queues and the OkDownload tasks are
     * left as they are.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(intenetStateReceiver);
    }

    /**
     * Sets status "1" and appends the item, so it is the next one the tick takes. No LoadingDao
     * row is added here.
     */
    public void restartDownload(ChapterItem item) {
        final ChapterDao dao = new ChapterDao(getApplicationContext());
        dao.open();
        dao.update(item.getCid(), "hasdownload", "1");
        dao.close();
        loadingList.add(item);
    }

    /**
     * Puts the item at the front of the queue, so it starts after everything already waiting. It
     * also adds a LoadingDao row and sets status "1". No check for an item already queued is made.
     */
    public void addDownLoadQueue(ChapterItem item) {
        loadingList.add(0, item);
        LoadingDao ls = new LoadingDao(getApplicationContext());
        ls.open();
        ls.add(item);
        ls.close();
        ChapterDao dao = new ChapterDao(getApplicationContext());
        dao.open();
        dao.update(item.getCid(), "hasdownload", "1");
        dao.close();
    }

    /**
     * A task found in OkDownload means the item is running, so it is taken from Loading. Otherwise
     * it is waiting in loadingList, or sits in Loading while its URL lookup is pending. The
     * LoadingDao entry is kept, so startAll brings the
     * item back with status "1".
     */
    public void stopDownLoad(String cid) {
        DownloadTask downloadTask = OkDownload.getInstance().getTask(cid);
        if (downloadTask != null) {
            // remove(true) cancels the task and deletes its file.
            downloadTask.remove(true);
            for (int i = 0; i < Loading.size(); i++) {
                if (Loading.get(i).getCid().equals(cid)) {
                    Loading.remove(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < loadingList.size(); i++) {
                if (loadingList.get(i).getCid().equals(cid)) {
                    loadingList.remove(i);
                    break;
                }
            }
            for (int i = 0; i < Loading.size(); i++) {
                if (Loading.get(i).getCid().equals(cid)) {
                    Loading.remove(i);
                    break;
                }
            }
        }
        // Status "3" is written even when the cid was found in neither list.
        ChapterDao dao = new ChapterDao(getApplicationContext());
        dao.open();
        dao.update(cid, "hasdownload", "3");
        dao.close();
    }

    /**
     * Finds the task or queued item the same way stopDownLoad does. It then resets the status to
     * "0" and deletes the LoadingDao row, so startAll will not bring the item back.
     */
    public void deleteDownload(String cid) {
        DownloadTask downloadTask = OkDownload.getInstance().getTask(cid);
        if (downloadTask != null) {
            downloadTask.remove(true);
            for (int i = 0; i < Loading.size(); i++) {
                if (Loading.get(i).getCid().equals(cid)) {
                    Loading.remove(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < loadingList.size(); i++) {
                if (loadingList.get(i).getCid().equals(cid)) {
                    loadingList.remove(i);
                    break;
                }
            }
            for (int i = 0; i < Loading.size(); i++) {
                if (Loading.get(i).getCid().equals(cid)) {
                    Loading.remove(i);
                    break;
                }
            }
        }
        ChapterDao dao = new ChapterDao(getApplicationContext());
        dao.open();
        dao.update(cid, "hasdownload", "0");
        dao.close();
        LoadingDao ls = new LoadingDao(getApplicationContext());
        ls.open();
        ls.delete(cid);
        ls.close();
    }

    /**
     * Cancels every task and marks each running or waiting item "3" before clearing both lists.
     * LoadingDao rows stay, so startAll can restore them. URL callbacks still pending find their
     * item missing from Loading and return.
     */
    public void stopall() {
        ChapterDao dao = new ChapterDao(getApplicationContext());
        dao.open();
        OkDownload.getInstance().removeAll();

        for (int i = 0; i < Loading.size(); i++) {
            dao.update(Loading.get(i).getCid(), "hasdownload", "3");
        }
        for (int i = 0; i < loadingList.size(); i++) {
            dao.update(loadingList.get(i).getCid(), "hasdownload", "3");
        }
        dao.close();
        Loading.clear();
        loadingList.clear();
    }

    /**
     * A running task is removed with its file only when dao.query finds a chapter for the task key
     * and that chapter's cid is non-empty. Every LoadingDao row is then reset to "0" and deleted,
     * both lists are cleared, and the deleteall broadcast is sent.
     */
    public void deleteAll() {
        ChapterDao dao = new ChapterDao(getApplicationContext());
        dao.open();
        Map<String, DownloadTask> maps = OkDownload.getInstance().getTaskMap();
        for (String key : maps.keySet()) {
            ChapterItem item = dao.query(key);
            if (item != null && !Utils.isNull(item.getCid())) {
                maps.get(item.getCid()).remove(true);
            }
        }
        LoadingDao ls = new LoadingDao(getApplicationContext());
        ls.open();
        ArrayList<ChapterItem> alls = ls.getAll();
        for (int i = 0; i < alls.size(); i++) {
            dao.update(alls.get(i).getCid(), "hasdownload", "0");
        }
        dao.close();
        ls.deleteAll();
        ls.close();
        Loading.clear();
        loadingList.clear();

        Intent intent = new Intent();
        intent.setAction("XinYuLib_DowmLoading_Startall");
        intent.putExtra("type", "deleteall");
        sendBroadcast(intent);
    }

    /**
     * Reloads every LoadingDao row into the front of the queue with status "1". Rows A, B, C added
     * to a queue holding [X] give [C, B, A, X], so X starts first and then A. Items already queued
     * are not checked, so a row that is already queued is added again.
     */
    public void startAll() {
        LoadingDao ls = new LoadingDao(getApplicationContext());
        ls.open();
        ArrayList<ChapterItem> alls = ls.getAll();
        ls.close();

        final ChapterDao dao = new ChapterDao(getApplicationContext());
        dao.open();
        for (int i = 0; i < alls.size(); i++) {
            dao.update(alls.get(i).getCid(), "hasdownload", "1");
            loadingList.add(0, alls.get(i));
        }
        dao.close();
    }

    /**
     * Each item is put at the front of the queue and gets a LoadingDao row and status "1". As in
     * startAll, the insertion reverses the order: [A, B] becomes [B, A], so A starts first.
     */
    public void adds(ArrayList<ChapterItem> chapterItems) {
        LoadingDao ls = new LoadingDao(getApplicationContext());
        ls.open();
        final ChapterDao dao = new ChapterDao(getApplicationContext());
        dao.open();
        for (int i = 0; i < chapterItems.size(); i++) {
            ChapterItem item = chapterItems.get(i);
            loadingList.add(0, item);
            ls.add(item);
            dao.update(item.getCid(), "hasdownload", "1");
        }
        ls.close();
        dao.close();
    }

    /**
     * getService is typed as Service, so callers need a cast to reach the queue methods.
     */
    public class DownLoadBinder extends Binder {
        public Service getService() {
            return DownLoadService.this;
        }
    }

}
