/*
 * Brings stored book records up to date with the server. A bound client calls upLoadSQL with a
 * book id and its local BookDetailMode. The response is parsed, null fields get defaults, and the
 * result is compared field by field with the local copy. On any difference, the merged record is
 * saved to the library table (only if the book is already there) and to the browse table, and
 * "upload_sql" is broadcast. upLoadChapter then reconciles the stored chapter table with the
 * fetched chapter list on its own thread. It carries over per-chapter progress, deletes chapters
 * that have vanished together with their loaded and loading rows, moves the book's last-chapter
 * pointer off a deleted chapter, and broadcasts "upload_sql" with action "bookChapter".
 * onStartCommand only puts the service in the foreground; it plays no part in the update path.
 */
package com.obrador.xinyulib.sevice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.pages.launch.MainActivity;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.BrowseDao;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.LoadedDao;
import com.obrador.xinyulib.repository.dao.LoadingDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class UpdateSQLService extends Service {
    /**
     * Created once in onCreate, so every onBind returns the same binder.
     */
    private UpLoadIBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new UpLoadIBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class UpLoadIBinder extends Binder {
        public UpdateSQLService getService() {
            return UpdateSQLService.this;
        }
    }

    /**
     * relation and the book id go into the request URL. The request is tagged with this service
     * instance, so OkGo can group or cancel it by that tag.
     */
    public void upLoadSQL(final String bookid, String relation, final BookDetailMode mode) {
        OkGo.<String>get(URLManager.getBookItemURL(bookid, relation, true, getApplicationContext()))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // If nothing parses or the parsed record has no book id, the method
                        // returns. Stored data is then left unchanged and upLoadChapter is not
                        // called.
                        final BookDetailMode mode1 = JsonAnalysis.getBookDetai(response.body(), bookid);
                        if (mode1 == null || Utils.isNull(mode1.getBookid())) {
                            return;
                        }
                        if (mode == null || Utils.isNull(mode1.getBookid())) {
                            return;
                        }
                        // The database comparison and writes run on a new thread rather than in
                        // the network callback.
                        new Thread() {
                            @Override
                            public void run() {
                                // Defaults make every fetched-side getter non-null, so the equals
                                // calls below cannot throw. A null on the local side still counts
                                // as a change: local summary null with fetched "" gives
                                // !"".equals(null) = true, so the record is saved.
                                if (mode1.getChaptercount() == null)
                                    mode1.setChaptercount("0");
                                if (mode1.getImageurl() == null)
                                    mode1.setImageurl(" ");
                                if (mode1.getAothor() == null)
                                    mode1.setAothor(" ");
                                if (mode1.getAuthor() == null)
                                    mode1.setAuthor(" ");
                                if (mode1.getRelationBookId() == null)
                                    mode1.setRelationBookId("");
                                if (mode1.getBookname() == null)
                                    mode1.setBookname("");
                                if (mode1.getSummary() == null)
                                    mode1.setSummary("");
                                if (mode1.getTimes() == null)
                                    mode1.setTimes("0");
                                if (mode1.getHost() == null)
                                    mode1.setHost("");
                                if (mode1.getOpacUrl() == null)
                                    mode1.setOpacUrl("");
                                if (mode1.getClasslist() == null)
                                    mode1.setClasslist("");
                                if (mode1.getOpenLevel() == null)
                                    mode1.setOpenLevel("1");
                                if (mode1.getTimes() == null)
                                    mode1.setTimes("0");
                                // Any single differing field, including openCount compared with
                                // !=, triggers the save; when all fields match, nothing is written
                                // or broadcast.
                                if (!mode1.getChaptercount().equals(mode.getChaptercount())
                                        || !mode1.getImageurl().equals(mode.getImageurl())
                                        || !mode1.getAothor().equals(mode.getAothor())
                                        || !mode1.getAuthor().equals(mode.getAuthor())
                                        || !mode1.getBookname().equals(mode.getBookname())
                                        || !mode1.getSummary().equals(mode.getSummary())
                                        || !mode1.getRelationBookId().equals(mode.getRelationBookId())
                                        || !mode1.getHost().equals(mode.getHost())
                                        || !mode1.getOpacUrl().equals(mode.getOpacUrl())
                                        || !mode1.getClasslist().equals(mode.getClasslist())
                                        || !mode1.getOpenLevel().equals(mode.getOpenLevel())
                                        || !mode1.getTimes().equals(mode.getTimes())
                                        || mode1.getOpenCount() != mode.getOpenCount()
                                ) {
                                    // Local-only state, such as load state, last chapter, last
                                    // time, progress, selection, book type and user ids, is copied
                                    // from the local record so that the server copy does not wipe
                                    // the user's place in the book.
                                    mode1.setLoadState(mode.getLoadState());
                                    mode1.setLastCid(mode.getLastCid());
                                    mode1.setLastTime(mode.getLastTime());
                                    mode1.setProcess(mode.getProcess());
                                    mode1.setSelect(mode.isSelect());
                                    mode1.setBooktype(mode.getBooktype());
                                    mode1.setUserid(mode.getUserid());
                                    mode1.setUtilid(mode.getUtilid());
                                    BookLibDao bookDao = new BookLibDao(getApplicationContext());
                                    bookDao.open();
                                    // The library row is rewritten only when the book is already
                                    // in the library, so a refresh never adds a book there. The
                                    // browse table is saved regardless of that check.
                                    if (bookDao.queryBook(bookid))
                                        bookDao.save(mode1);
                                    bookDao.close();
                                    BrowseDao browseDao = new BrowseDao(getApplicationContext());
                                    browseDao.open();
                                    browseDao.save(mode1);
                                    browseDao.close();
                                    Intent intent = new Intent();
                                    intent.setAction("upload_sql");
                                    // Receivers get the book id so they can reload just that book.
                                    intent.putExtra("bookId", mode.getBookid());
                                    sendBroadcast(intent);
                                }
                            }
                        }.start();
                        // Called right after the thread is started, not after it finishes. It runs
                        // whether or not any book field differed, because the chapter list is
                        // compared separately.
                        upLoadChapter(mode1);
                    }

                    // Failed requests are ignored, and stored records stay as they were.
                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = "my_channel_id_01";// The id of the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "My Notifications";// The user-visible name of the channel.
            // High importance, with lights and a vibration pattern, unlike the minimum-importance
            // channel used by the wake-word service.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setDescription("Channel description");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilder.setSmallIcon(R.mipmap.icon);
        mBuilder.setContentTitle("新语");
        mBuilder.setContentText("听新语，听经典");
        mBuilder.setContentInfo("新语");
        mBuilder.setWhen(System.currentTimeMillis());
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with request code 1
        // that targets MainActivity.
        PendingIntent pi = PendingIntent.getActivity(this, 1, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pi);
        Notification n = mBuilder.build();
        startForeground(1, n);
        return super.onStartCommand(intent, flags, startId);
    }

    public void upLoadChapter(final BookDetailMode mode) {
        new Thread() {
            @Override
            public void run() {
                ChapterDao chapterDao = new ChapterDao(getApplicationContext());
                chapterDao.open();
                // chapterlist2 is what the database holds; chapterlist is what the server
                // returned.
                ArrayList<ChapterItem> chapterlist2 = chapterDao.getchapterList(mode.getBookid());
                ArrayList<ChapterItem> chapterlist = mode.getChapterlist();
                // An empty or missing fetched list changes nothing, so a response without chapters
                // cannot erase stored chapters.
                if (chapterlist == null || chapterlist.size() == 0) {
                    chapterDao.close();
                    return;
                }
                boolean isUdpate = true;
                // Lists are compared position by position only when their sizes match; any size
                // difference means an update. For example, 10 stored against 12 fetched sets
                // isUdpate without entering the loop.
                if (chapterlist2.size() == chapterlist.size()) {
                    isUdpate = false;
                    for (int i = 0; i < chapterlist.size(); i++) {
                        ChapterItem item1 = chapterlist.get(i);
                        ChapterItem item2 = chapterlist2.get(i);
                        if (!item1.getCid().equals(item2.getCid()) ||
                                item1.getSort() != item2.getSort() ||
                                !item1.getTitle().equals(item2.getTitle()) ||
                                !item1.getTimes().equals(item2.getTimes())) {
                            isUdpate = true;
                            break;
                        }
                    }
                }
                ArrayList<String> cids = new ArrayList<>();
                if (isUdpate) {
                    // For each fetched chapter, the stored chapter with the same cid is searched
                    // for linearly, and its progress, download, played, last-record and loading
                    // state are carried over. cids collects the fetched ids in fetched order for
                    // the deletion pass below.
                    for (int i = 0; i < chapterlist.size(); i++) {
                        for (int j = 0; j < chapterlist2.size(); j++) {
                            if (chapterlist.get(i).getCid().equals(chapterlist2.get(j).getCid())) {
                                ChapterItem item2 = chapterlist2.get(j);
                                ChapterItem item1 = chapterlist.get(i);
                                item1.setProcess(item2.getProcess());
                                item1.setHasDowmLoad(item2.getHasDowmLoad());
                                item1.setHasPlay(item2.getHasPlay());
                                item1.setLastRecord(item2.getLastRecord());
                                item1.setLoading(item2.isLoading());
                                break;
                            }
                        }
                        cids.add(chapterlist.get(i).getCid());
                    }
                    // Stale chapters are looked for only when the fetched list is shorter than the
                    // stored one.
                    if (chapterlist.size() < chapterlist2.size()) {
                        final LoadedDao loadedDao = new LoadedDao(getApplicationContext());
                        loadedDao.open();
                        final LoadingDao loadingDao = new LoadingDao(getApplicationContext());
                        loadingDao.open();
                        // The book is looked up by the first fetched chapter's book id. If it is
                        // not found, every open DAO is closed and the method returns before any
                        // chapter is written.
                        final BookDetailMode bookMode = BookResourceManager.getBook(chapterlist.get(0).getBookId(), false, getApplicationContext());
                        if(bookMode == null){
                            loadedDao.close();
                            loadingDao.close();
                            chapterDao.close();
                            return;
                        }
                        for (int i = 0; i < chapterlist2.size(); i++) {
                            // A stored chapter whose cid is no longer fetched is removed from the
                            // chapter, loaded and loading tables.
                            if (!cids.contains(chapterlist2.get(i).getCid())) {
                                chapterDao.deleteWithCid(chapterlist2.get(i).getCid());
                                loadedDao.delete(chapterlist2.get(i).getCid());
                                loadingDao.delete(chapterlist2.get(i).getCid());
                                if (chapterlist2.get(i).getCid().equals(bookMode.getLastCid())){
                                    BookLibDao sqLibDao=new BookLibDao(UpdateSQLService.this.getApplication());
                                    sqLibDao.open();
                                    // The last-chapter pointer moves to the fetched chapter at the
                                    // same index, clamped to the end. For example, with fetched
                                    // cids [a,b,c] and the deleted last chapter at i=4, it becomes
                                    // cids.get(min(4,2)) = c.
                                    bookMode.setLastCid(cids.get(Math.min(i, cids.size() - 1)));
                                    sqLibDao.save(bookMode);
                                    sqLibDao.close();
                                }
                            }
                        }
                        loadedDao.close();
                        loadingDao.close();
                    }
                    // Writes the fetched list, now holding the carried-over state, and then tells
                    // receivers that this book's chapters changed.
                    chapterDao.update(mode);
                    Intent intent = new Intent();
                    intent.setAction("upload_sql");
                    intent.putExtra("bookId", mode.getBookid());
                    intent.putExtra("action", "bookChapter");
                    sendBroadcast(intent);
                }
                // Reached on every path that does not return early; each early return closes its
                // own DAOs first.
                chapterDao.close();
            }
        }.start();
    }
}
