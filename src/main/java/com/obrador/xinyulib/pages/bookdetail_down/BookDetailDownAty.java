/*
 * Lists the chapters of one book that are stored as downloaded, and lets the user play a chapter
 * or delete chapters one at a time or in a batch. onCreate reads bookid, img and bookname from the
 * intent, and every onResume calls init. init re-queries ChapterDao and builds a new
 * DownChapterAdp, so coming back from another screen refreshes the list and empties the selection.
 * The isedit flag is shared by the click handlers and passed to the adapter; it switches between
 * play mode and multi-select mode, where selectcid gathers the chosen chapter ids. Every delete
 * goes through showDeleteAlert, which removes the LoadedDao record and sets the chapter's
 * hasdownload column to "0".
 */
package com.obrador.xinyulib.pages.bookdetail_down;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.compontent.adapter.DownChapterAdp;
import com.obrador.xinyulib.compontent.widget.view.SwipActivity;
import com.obrador.xinyulib.compontent.widget.view.swipe.ViewDragHelper;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.bookloadmore.BookLoadMoreAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.LoadedDao;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class BookDetailDownAty extends SwipActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Holds this activity so the DAOs, dialogs, adapter and anonymous listeners all get the same
     * Context.
     */
    private BookDetailDownAty context;

    private ListView listView;

    private View backRl;

    private TextView bookname, total, editText, loadmore, totalc;

    private View deleteRL, toastroot;

    String bookid, img;
    String name;

    private ArrayList<ChapterItem> downChapters;
    /**
     * When false, tapping a row opens the player. When true, rows are selectable and loadmore
     * becomes a delete action. init passes the current value to each new adapter, so edit mode
     * survives a resume even though selectcid is cleared.
     */
    boolean isedit = false;

    /**
     * Chapter ids chosen in edit mode, filled by the adapter's changeSelect callback.
     * remove(Object) drops only the first equal id.
     */
    ArrayList<String> selectcid = new ArrayList<>();

    DownChapterAdp hasdownload;

    /**
     * Reassigned by each showDeleteAlert call. The dialog buttons dismiss whatever window this
     * field holds at the moment they are clicked.
     */
    PopupWindow deleteWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.write));

        context = this;
        setSwipeBackEnable(true);
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        // isleft is a static field, so setting it here changes state shared with every other user
        // of ViewDragHelper.
        ViewDragHelper.isleft=true;

        setContentView(R.layout.activity_book_detail_down);
        findViews();
        setLisenter();
        // The extras are read after the views are bound but before onResume, where init needs
        // bookid to run its query.
        bookid = getIntent().getStringExtra("bookid");
        img = getIntent().getStringExtra("img");
        name = getIntent().getStringExtra("bookname");
    }


    void findViews() {
        listView = (ListView) findViewById(R.id.listView);
        backRl = findViewById(R.id.backRl);

        bookname = (TextView) findViewById(R.id.bookname);
        total = (TextView) findViewById(R.id.total);

        editText = (TextView) findViewById(R.id.editText);
        deleteRL = findViewById(R.id.deleteRL);

        loadmore = (TextView) findViewById(R.id.loadmore);

        toastroot = findViewById(R.id.toastroot);
        totalc = (TextView) findViewById(R.id.totalc);

        // Care mode sets 18sp text. getResources below pins fontScale to 1, so these sizes are not
        // scaled again by the system font setting.
        if (Common.getIsCare(context)) {
            bookname.setTextSize(18);
            total.setTextSize(18);
            totalc.setTextSize(18);
            editText.setTextSize(18);
        }

    }


    void setLisenter() {
        listView.setOnItemClickListener(this);

        backRl.setOnClickListener(this);
        bookname.setOnClickListener(this);
        total.setOnClickListener(this);

        editText.setOnClickListener(this);
        deleteRL.setOnClickListener(this);
        loadmore.setOnClickListener(this);
    }



    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }


    /**
     * Opens ChapterDao only for the query. It then rebuilds the totals and the adapter; for
     * example, 12 downloaded chapters of 80 show "已下载 12 章 / " followed by "共80章".
     */
    void init() {
        ChapterDao chapterDao = new ChapterDao(context);
        chapterDao.open();
        downChapters = chapterDao.getDownChapter(bookid);
        selectcid.clear();
        chapterDao.close();
        total.setText("已下载 " + downChapters.size() + " 章 / ");
        totalc.setText("共" + BookResourceManager.getBook(bookid, false, context).getChaptercount() + "章");

        hasdownload = new DownChapterAdp(context, downChapters, img, new DownChapterAdp.DeleteChapter() {
            @Override
            public void deleteChapter(String cid, int position) {
                showDeleteAlert(cid, position, false);
            }

            @Override
            public void changeSelect(String cid, int select) {
                // select 1 adds the id and any other value removes it. The header then shows the
                // count, for example "已选择 3" after three adds.
                if (1 == select) {
                    selectcid.add(cid);
                } else {
                    selectcid.remove(cid);
                }
                bookname.setText("已选择 " + selectcid.size());
            }
        }, isedit);
        listView.setAdapter(hasdownload);
        // Resets the header to the book name, replacing any selection count left from before init
        // ran.
        bookname.setText(name);
    }


    /**
     * When isall is true, deletes every id in selectcid and reloads through init. Otherwise it
     * deletes only cid and removes the row at position from the in-memory list, without a new
     * query.
     */
    void showDeleteAlert(String cid, int position, boolean isall) {
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.alert, null);
        view.setVisibility(View.VISIBLE);
        TextView message = (TextView) view.findViewById(R.id.message);
        message.setText("确定删除下载章节？");
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        TextView queding = (TextView) view.findViewById(R.id.queding);
        alertdialog.setView(view);


        if (Common.getIsCare(context)) {
            message.setTextSize(18);
            cancle.setTextSize(18);
            queding.setTextSize(18);
        }


        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteWindow.dismiss();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteWindow.dismiss();
                deleteRL.setVisibility(View.GONE);
                if (isall) {
                    // Each id gets its own open/close pair for LoadedDao and ChapterDao. The init
                    // that follows re-reads the database, which also clears selectcid.
                    for (int i = 0; i < selectcid.size(); i++) {
                        LoadedDao dao = new LoadedDao(context);
                        dao.open();
                        dao.delete(selectcid.get(i));
                        dao.close();

                        ChapterDao chapterDao = new ChapterDao(context);
                        chapterDao.open();
                        chapterDao.update(selectcid.get(i), "hasdownload", "0");
                        chapterDao.close();
                    }

                    init();
                } else {
                    LoadedDao dao = new LoadedDao(context);
                    dao.open();
                    dao.delete(cid);
                    dao.close();

                    ChapterDao chapterDao = new ChapterDao(context);
                    chapterDao.open();
                    chapterDao.update(cid, "hasdownload", "0");
                    chapterDao.close();
                    // The database rows are updated even when position is out of range; only the
                    // in-memory removal is skipped.
                    if (downChapters.size() > position) {
                        downChapters.remove(position);
                    }

                    hasdownload.notifyDataSetChanged();
                    total.setText("已下载 " + downChapters.size() + " 章 / ");
                }


            }
        });

        // The popup covers the full window and is focusable, and outside touches are not treated
        // as dismiss requests.
        deleteWindow = new PopupWindow(view, Utils.getWindowWidth(context), Utils.getWindowHeight(context));
        deleteWindow.setBackgroundDrawable(new ColorDrawable());
        deleteWindow.setOutsideTouchable(false);
        deleteWindow.setFocusable(true);
        deleteWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // In edit mode a tap does nothing here; the adapter handles selection.
        if (!isedit) {
            ChapterItem chapterItem = downChapters.get(position);
            Intent intent = new Intent(context, PlayerAty.class);
            intent.putExtra("bookid", chapterItem.getBookId());
            intent.putExtra("cid", chapterItem.getCid());
            intent.putExtra("his", "cap");
            intent.putExtra("from", "history");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom_fast, R.anim.nochange);

        }
    }





    @Override
    public void onClick(View v) {
        // While editing, back only leaves edit mode and restores the labels; the activity finishes
        // only when not editing.
        switch (v.getId()) {
            case R.id.backRl:
                if (isedit) {
                    isedit = false;
                    hasdownload.setEdit(false);
                    bookname.setText(name);
                    deleteRL.setVisibility(View.GONE);
                    editText.setText("批量删除");
                    loadmore.setText("下载更多");
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);

                }
                break;

            case R.id.editText:
                if (isedit) {
                    editText.setText("批量删除");
                    isedit = false;
                    hasdownload.setEdit(false);
                    bookname.setText(name);
                    deleteRL.setVisibility(View.GONE);
                    loadmore.setText("下载更多");
                } else {
                    editText.setText("取消");
                    isedit = true;
                    hasdownload.setEdit(true);
                    loadmore.setText("删除");
                }
                break;
            // With an empty selection, deleteRL does nothing silently, while loadmore in edit mode
            // shows the "请选择章节" toast instead.
            case R.id.deleteRL:

                if (selectcid.size() > 0) {
                    showDeleteAlert("", 0, true);
                }
                break;
            case R.id.loadmore:
                if (isedit) {
                    if (selectcid.size() > 0) {
                        showDeleteAlert("", 0, true);
                    } else {
                        ToastManager.showToastShort(toastroot, "请选择章节", false);
                    }
                } else {
                    // The extra key here is "bookId", which differs from the "bookid" key this
                    // screen reads.
                    Intent intent = new Intent(context, BookLoadMoreAty.class);
                    intent.putExtra("bookId", bookid);
                    startActivity(intent);
                }
                break;
        }
    }


    private static final float MIN_SCALE = 1f;

    /**
     * Sets fontScale to 1 on the Configuration taken from super.getResources(). On API 26+ it
     * returns the resources of a configuration context and sets scaledDensity to density × 1; on
     * older versions it updates the resources in place. For example, a system scale of 1.3 is
     * reset to 1.0, so 18sp renders as 18 × density pixels.
     */
    @Override
    public Resources getResources() {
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
