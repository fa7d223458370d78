/*
 * Shows the user's saved books in a list, reloading them from BookLibDao on every resume and after
 * a successful return for request 1011, then marking the books that LoadingDao still reports as
 * loading. The host activity drives edit mode through doedit, noedit and showdelete, and notifies
 * the fragment through addbook, downLoadOk and showCF. The adapter callback keeps selectCount and
 * selectMode in step. Confirming the delete popup removes the chosen books from four stores on a
 * worker thread, then rebuilds the list on the UI thread. The host must be BookShelfAty, since the
 * delete path casts the context to it.
 */
package com.obrador.xinyulib.pages.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.adapter.BookLibAdp;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.LoadedDao;
import com.obrador.xinyulib.repository.dao.LoadingDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class BookShelfFrg extends Fragment
{

    private BookLibAdp bookLibAdp;
    private GifView gifView;
    /**
     * Created anew on every showDeletePop call; the button listeners dismiss whichever instance
     * this field holds when they are clicked.
     */
    PopupWindow deletePop;
    /**
     * Shared with the adapter by reference, so in-place changes here appear after
     * notifyDataSetChanged or an adapter rebuild.
     */
    private ArrayList<BookDetailMode> BookList;
    private ListView gridView;
    private LinearLayout transcoating;
    private Context context;
    /**
     * Number of selected books, kept equal to selectMode.size() by the adapter callback set up in
     * intGridView; showdelete opens the popup only while it is above zero.
     */
    private int selectCount = 0;
    private ArrayList<BookDetailMode> selectMode;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Taken in onCreate, so it is the host activity; the delete path later casts it to
        // BookShelfAty.
        context = this.getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View inflate = inflater.inflate(R.layout.fragment_book_shelf_frg, container, false);
        gifView = (GifView) inflate.findViewById(R.id.loading);
        // Created here so BookList exists before onViewCreated calls init, which clears and
        // refills it.
        BookList = new ArrayList<>();
        findViews(inflate);
        selectMode = new ArrayList<>();
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        init();
    }

    private void findViews(View inflate)
    {
        gridView = inflate.findViewById(R.id.gridView);
        transcoating = inflate.findViewById(R.id.loading_trans);
        RefreshLayout refreshLayout = inflate.findViewById(R.id.refreshLayout);
        // Refresh is off and load-more is marked finished with no more data, so the layout never
        // asks for a refresh or for further items.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setNoMoreData(true);
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void init()
    {
        // Shows the loading overlay; intGridView hides it once the adapter is built.
        LoadingAnimUtil.transCoatingStartGIF(gifView, transcoating);
        BookLibDao bookLibDao = new BookLibDao(context);
        bookLibDao.open();
        // Cleared before refilling so that repeated calls from onResume and onActivityResult do
        // not duplicate entries.
        BookList.clear();
        BookList.addAll(bookLibDao.getall(false));
        bookLibDao.close();
        // Runs before intGridView, so it checks the previous adapter; on the very first load
        // bookLibAdp is still null and no book is marked as loading.
        chagelaodstate();
        intGridView();
    }

    /**
     * Sets loadState to 1 for each listed book that LoadingDao reports; other books keep the state
     * read from the library table.
     */
    private void chagelaodstate()
    {
        if (BookList != null && bookLibAdp != null)
        {
            LoadingDao loadingDao = new LoadingDao(context);
            loadingDao.open();
            for (int i = 0; i < BookList.size(); i++)
            {

                if (loadingDao.query(BookList.get(i).getBookid()) == true)
                {
                    BookList.get(i).setLoadState(1);

                }
            }
            loadingDao.close();
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        // Reloads the shelf on every resume so that books added or deleted elsewhere show up.
        init();

    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }


    /**
     * Builds a full-window, focusable popup over the list; touches outside it do not dismiss it,
     * so only the two buttons close it.
     */
    public void showDeletePop()
    {

        View copnview = LayoutInflater.from(context).inflate(R.layout.alert, null);
        copnview.findViewById(R.id.alert).setVisibility(View.VISIBLE);
        View cancle = copnview.findViewById(R.id.cancle);
        View queding = copnview.findViewById(R.id.queding);
        TextView message = copnview.findViewById(R.id.message);
        message.setText(getString(R.string.deletebook));
        cancle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                deletePop.dismiss();
            }
        });

        queding.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                deletePop.dismiss();
                // Copies the first selectCount selected books before the thread starts, so later
                // selection changes cannot alter what gets deleted. For example, with three books
                // selected, selectCount is 3 and all three are copied.
                final ArrayList<BookDetailMode> toDelete = new ArrayList<>(selectMode.subList(0, selectCount));

                // Database work runs off the UI thread. The list update, the adapter rebuild and
                // the selection reset are posted back to it.
                new Thread()
                {
                    @Override
                    public void run()
                    {
                        BookLibDao bookLibDao = new BookLibDao(context);
                        bookLibDao.open();
                        ChapterDao chapterDao = new ChapterDao(context);
                        chapterDao.open();
                        LoadingDao loadingDao = new LoadingDao(context);
                        loadingDao.open();
                        LoadedDao loadedDao = new LoadedDao(context);
                        loadedDao.open();
                        SharedPreferences lastplayerhistory = context.getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
                        String bookid = lastplayerhistory.getString("bookid", null);
                        for (int i = 0; i < toDelete.size(); i++)
                        {
                            BookDetailMode bookDetailMode = toDelete.get(i);

                            bookLibDao.delete(bookDetailMode.getBookid());
                            chapterDao.delete(bookDetailMode.getBookid());
                            loadingDao.deleteb(bookDetailMode.getBookid());
                            loadedDao.deleteb(bookDetailMode.getBookid());
                            // If the last played book is among those deleted, its stored id is
                            // cleared, and HistoryAty's getLastListenInfo then hides its resume
                            // button.
                            if (!Utils.isNull(bookid))
                            {
                                if (bookid.equals(bookDetailMode.getBookid()))
                                {
                                    lastplayerhistory.edit().putString("bookid", null).apply();
                                }
                            }
                        }
                        bookLibDao.close();
                        chapterDao.close();
                        loadingDao.close();
                        loadedDao.close();
                        ((BookShelfAty) context).runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                for (int i = 0; i < toDelete.size(); i++)
                                {
                                    // Removes by BookDetailMode equality; these are the same
                                    // objects the adapter passed to the selection callback.
                                    BookList.remove(toDelete.get(i));
                                }
                                // Rebuilds the adapter with a fresh callback, after which the
                                // count and the selected list are reset together.
                                intGridView();
                                selectCount = 0;
                                selectMode.clear();
                                ((BookShelfAty) context).changeEdit(true);
                            }
                        });

                    }
                }.start();
            }
        });


        deletePop = new PopupWindow(copnview, Utils.getWindowWidth(context), Utils.getWindowHeight(context));
        deletePop.setBackgroundDrawable(new ColorDrawable());
        deletePop.setOutsideTouchable(false);
        deletePop.setFocusable(true);
        deletePop.showAtLocation(gridView, Gravity.CENTER, 0, 0);

    }

    /**
     * Replaces the adapter on every call instead of notifying the old one, and hides the loading
     * overlay. The callback passes shown 0 when a book is deselected and any other value when one
     * is selected, and the count and the list change together.
     */
    void intGridView()
    {

        LoadingAnimUtil.transCoatingStopGIF(gifView, transcoating);
        bookLibAdp = new BookLibAdp(BookList, context, new BookLibAdp.changeDeleteSelect()
        {
            @Override
            public void change(BookDetailMode bookDetailModel, int shown)
            {
                if (shown == 0)
                {
                    selectCount--;
                    selectMode.remove(bookDetailModel);
                } else
                {
                    selectCount++;
                    selectMode.add(bookDetailModel);
                }
            }
        });
        gridView.setAdapter(bookLibAdp);
    }


    public void showdelete()
    {
        if (selectCount > 0)
        {
            showDeletePop();
        }
    }


    /**
     * Does nothing until both the view and the adapter exist; otherwise it inserts the book at the
     * top, redraws and scrolls to it.
     */
    public void addbook(BookDetailMode mode)
    {
        if (gridView != null && bookLibAdp != null)
        {
            BookList.add(0, mode);
            bookLibAdp.notifyDataSetChanged();
            gridView.setSelection(0);
        }

    }

    /**
     * Clears the loading flag (loadState 0) on the first book with this id and redraws; an unknown
     * id only causes a redraw.
     */
    public void downLoadOk(String bookID)
    {
        if (BookList != null && bookLibAdp != null)
        {
            if (bookLibAdp != null)
            {

                for (int i = 0; i < BookList.size(); i++)
                {
                    if (BookList.get(i).getBookid().equals(bookID))
                    {
                        BookList.get(i).setLoadState(0);
                        break;
                    }
                }
                bookLibAdp.notifyDataSetChanged();

            }
        }
    }

    /**
     * Scrolls to the first book with the given id; if no book has that id, nothing happens.
     */
    public void showCF(String bookid)
    {
        if (BookList != null && gridView != null)
        {

            for (int i = 0; i < BookList.size(); i++)
            {
                if (BookList.get(i).getBookid().equals(bookid))
                {
                    gridView.setSelection(i);
                    break;
                }
            }

        }
    }

    /**
     * Leaves edit mode only if the adapter is currently in it.
     */
    public void noedit()
    {
        if (bookLibAdp != null)
        {
            if (bookLibAdp.getIsEdit())
            {
                bookLibAdp.setIsEdit(false);
            }
        }
    }

    public void doedit()
    {
        if (bookLibAdp != null)
        {
            bookLibAdp.setIsEdit(true);
        }
    }

    /**
     * Only request code 1011 with RESULT_OK reloads the shelf; other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 1011 && resultCode == Activity.RESULT_OK)
        {
            init();
        }
    }
}
