/*
 * Lists all chapters of a book so the user can pick chapters to download, shows the selection's
 * total size next to free storage, and hands the selection to DownLoadService. onCreate starts the
 * service if it is not already running, builds the views, loads the book through
 * BookResourceManager and binds to the service. The bound reference is stored in service, and the
 * download button needs it. Selection state is held in selectCid, currentsize and isselectAll, and
 * both the adapter callback and the select-all button keep them in step. onDestroy releases the
 * binding.
 */
package com.obrador.xinyulib.pages.bookloadmore;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.App;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.compontent.adapter.LoadMoreAdp;
import com.obrador.xinyulib.compontent.widget.view.SwipActivity;
import com.obrador.xinyulib.compontent.widget.view.swipe.ViewDragHelper;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.manager.XYPowerManager;
import com.obrador.xinyulib.pages.account.login.LoginStateAty;
import com.obrador.xinyulib.pages.my.download.LoadAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.sevice.DownLoadService;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class BookLoadMoreAty extends SwipActivity implements View.OnClickListener {
    private BookLoadMoreAty context;
    private View backRL;
    private TextView bookName, selectAll;
    private BookDetailMode bookDetail;
    private ListView listView;
    private LoadMoreAdp loadMoreAdp;
    private View down, toastroot;
    /**
     * Holds ChapterItem objects, not ids; remove relies on ChapterItem equality.
     */
    ArrayList<ChapterItem> selectCid = new ArrayList<>();
    ArrayList<ChapterItem> chapterlist;

    /**
     * Running sum of the selected chapters' getSize values, converted by Utils.strtolong. It is
     * adjusted on each toggle and recomputed from zero by select-all.
     */
    long currentsize = 0;
    /**
     * Formatted free space, computed once in initData.
     */
    String sdAvaliSpace = "";
    private TextView downsizeinfo;
    boolean isselectAll = false;

    DownLoadService service;
    ServiceConnection serviceConnection;
    public UPushMode pushInitMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.write));

        context = this;
        setSwipeBackEnable(true);
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        ViewDragHelper.isleft=true;

        setContentView(R.layout.activity_book_load_more_aty);

        // The service is started as well as bound, so it keeps running after this activity
        // unbinds. On API 26+ a foreground start requires the service to call startForeground
        // shortly afterwards.
        if (!App.isServiceRunning(getApplicationContext(), DownLoadService.class.getName())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(getApplicationContext(), DownLoadService.class));
            } else {
                startService(new Intent(getApplicationContext(), DownLoadService.class));
            }
        }
        findViews();
        setLisenter();
        initData();
        bind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
        // Re-created on each resume with the "batchDownload" tag.
        pushInitMap = UmentUtil.pushInit(context, "batchDownload");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }


    void findViews() {
        backRL = findViewById(R.id.backRL);
        bookName = (TextView) findViewById(R.id.bookName);
        listView = (ListView) findViewById(R.id.listView);
        selectAll = (TextView) findViewById(R.id.selectAll);
        down = findViewById(R.id.down);
        toastroot = findViewById(R.id.toastroot);
        downsizeinfo = (TextView) findViewById(R.id.downsizeinfo);

        if (Common.getIsCare(context)) {
            selectAll.setTextSize(18);
        }
    }

    /**
     * service stays null until onServiceConnected runs, and the down button returns early while it
     * is null.
     */
    void bind() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                DownLoadService.DownLoadBinder binder = (DownLoadService.DownLoadBinder) service;
                BookLoadMoreAty.this.service = (DownLoadService) binder.getService();

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        Intent intent = new Intent(context, DownLoadService.class);
        context.bindService(intent, serviceConnection, BIND_ABOVE_CLIENT);
    }

    void setLisenter() {
        backRL.setOnClickListener(this);
        selectAll.setOnClickListener(this);
        down.setOnClickListener(this);
    }

    /**
     * Free bytes are available blocks × block size, for example 1,000,000 × 4096 = 4,096,000,000.
     * Both values are held in long variables, so the product does not overflow int.
     */
    private long getAvailSpace(String filePath) {
        StatFs statFs = new StatFs(filePath);
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        return (availableBlocks * blockSize);
    }

    void initData() {
        sdAvaliSpace = Formatter.formatFileSize(this, getAvailSpace(context.getExternalFilesDir(null).getAbsolutePath()));
        bookDetail = BookResourceManager.getBook(getIntent().getStringExtra("bookId"), false, context);
        bookName.setText(bookDetail.getBookname());
        chapterlist = bookDetail.getChapterlist();
        loadMoreAdp = new LoadMoreAdp(context, chapterlist, new LoadMoreAdp.ChangeSelect() {
            @Override
            public void change(ChapterItem chapterItem, int position, boolean isselect) {
               // Position -1 is the adapter's signal to open LoginStateAty; in that case the
               // selection is left unchanged.
               if (position == -1) {
                    Intent intent = new Intent(getApplicationContext(), LoginStateAty.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    if (isselect) {
                        selectCid.add(chapterItem);
                        currentsize = currentsize + Utils.strtolong(chapterItem.getSize());
                    } else {
                        selectCid.remove(chapterItem);
                        currentsize = currentsize - Utils.strtolong(chapterItem.getSize());
                        // Deselecting any chapter means not all chapters are selected, so the
                        // select-all flag and icon are reset.
                        isselectAll = false;
                        selectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.select_all), null, null, null);
                    }
                    if (selectCid.size() == 0) {
                        downsizeinfo.setVisibility(View.GONE);
                    } else {
                        // Multiplying by 10 before dividing by 1024² gives tenths of a megabyte,
                        // truncated. For example, 5,767,168 → 57,671,680 / 1024 / 1024 = 55, shown
                        // as "5.5M".
                        long currentsize_m = currentsize * 10 / 1024 / 1024;
                        downsizeinfo.setVisibility(View.VISIBLE);
                        if (!Utils.isNull(sdAvaliSpace)) {
                            downsizeinfo.setText("已选 " + selectCid.size() + " 个章节，共计" + currentsize_m / 10 + "." + currentsize_m % 10 + "M，可用空间" + sdAvaliSpace);

                        } else {
                            downsizeinfo.setText("已选 " + selectCid.size() + " 个章节，共计" + currentsize_m / 10 + "." + currentsize_m % 10 + "M，");

                        }
                    }
                }
            }
        });
        listView.setAdapter(loadMoreAdp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backRL) {
            finish();
            overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
        } else if (id == R.id.selectAll) {
            // Select-all requires hasAllPower for this book. Without it the user is sent to
            // LoginStateAty and the selection is not touched.
            boolean power = XYPowerManager.getPowerManager(Utils.strtoint(new UserInfoDao(context).getUserInfo().getTerminal()), context).hasAllPower(bookDetail.getBookid());
            if (!power) {
                Intent intent = new Intent(getApplicationContext(), LoginStateAty.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            }

            // Both branches clear selectCid and currentsize before rebuilding, so chapters that
            // were already selected one by one are not counted twice.
            if (isselectAll) {
                isselectAll = false;
                selectCid.clear();
                currentsize = 0;
                for (int i = 0; i < chapterlist.size(); i++) {
                    chapterlist.get(i).setSelect(0);
                }
                loadMoreAdp.notifyDataSetChanged();
                selectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.select_all), null, null, null);

            } else {
                isselectAll = true;
                selectCid.clear();
                currentsize = 0;
                for (int i = 0; i < chapterlist.size(); i++) {
                    chapterlist.get(i).setSelect(1);
                    selectCid.add(chapterlist.get(i));
                    currentsize = currentsize + Utils.strtolong(chapterlist.get(i).getSize());
                }
                loadMoreAdp.notifyDataSetChanged();
                selectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.select_y), null, null, null);

            }
            if (selectCid.size() == 0) {
                downsizeinfo.setVisibility(View.GONE);
            } else {
                // Uses the same tenths-of-a-megabyte formatting as the adapter callback.
                long currentsize_m = currentsize * 10 / 1024 / 1024;
                downsizeinfo.setVisibility(View.VISIBLE);
                if (!Utils.isNull(sdAvaliSpace)) {
                    downsizeinfo.setText("已选 " + selectCid.size() + " 个章节，共计" + currentsize_m / 10 + "." + currentsize_m % 10 + "M，可用空间" + sdAvaliSpace);

                } else {
                    downsizeinfo.setText("已选 " + selectCid.size() + " 个章节，共计" + currentsize_m / 10 + "." + currentsize_m % 10 + "M，");

                }
            }
        } else if (id == R.id.down) {
            if (selectCid.size() > 0) {
                BookLibDao bookLibDao = new BookLibDao(context);
                bookLibDao.open();
                // The book is saved to the library before the service check. If the service is not
                // yet bound, the book is saved but nothing is queued and the screen stays open.
                if (!bookLibDao.queryBook(bookDetail.getBookid())) {
                    bookLibDao.save(BookResourceManager.getBook(bookDetail.getBookid(),false,context));
                }
                bookLibDao.close();
                if (service == null) {
                    return;
                }
                // Passes the selectCid list object to the service, then opens LoadAty with index 1
                // and closes this screen.
                service.adds(selectCid);
                Intent intent = new Intent(context, LoadAty.class);
                intent.putExtra("index", 1);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
            } else {
                ToastManager.showToastShort(toastroot, "请选择章节", false);
            }
        }
    }

    /**
     * Returns "" when nothing is selected; otherwise it uses Arrays.toString format, for example
     * ids a and b give "[a, b]".
     */
    private String getCids() {
        if (selectCid == null || selectCid.size() < 1) {
            return "";
        }
        String[] cids = new String[selectCid.size()];
        for (int i = 0; i < this.selectCid.size(); i++) {
            cids[i] = this.selectCid.get(i).getCid();
        }
        return Arrays.toString(cids);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call made in onCreate through bind.
        unbindService(serviceConnection);
    }

    private static final float MIN_SCALE = 1f;

    @Override
    public Resources getResources() {
        // Pins fontScale to 1 in the same way as the detail screen, so the 18sp care-mode text is
        // not scaled again by the system font size.
        Resources res = super.getResources();
        if (res == null) {
            return null;
        }
        Configuration config = res.getConfiguration();
        DisplayMetrics metrics = res.getDisplayMetrics();
        if (config.fontScale != MIN_SCALE) {
            config.fontScale = MIN_SCALE;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                Context configurationContext = createConfigurationContext(config);
                res = configurationContext.getResources();
                metrics.scaledDensity = metrics.density * config.fontScale;
            } else {
                res.updateConfiguration(config, metrics);
            }
        }
        return res;
    }
}
