/*
 * Lists the books that have at least one downloaded chapter and rebuilds that list from the local
 * databases every time the fragment resumes. initData reads every book from the library table and
 * keeps those for which the chapter table returns downloaded chapters, storing that count on each
 * kept book. It then binds a new adapter and sets this fragment as the item click handler.
 * Confirming a delete wipes the book's rows from three download stores and drops its row. Tapping
 * a row opens the download detail screen for a result, and a RESULT_OK result asks the host
 * LoadAty to change, so the host has to be a LoadAty.
 */
package com.obrador.xinyulib.pages.my.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.adapter.LoadAdp;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.bookdetail_down.BookDetailDownAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.LoadedDao;
import com.obrador.xinyulib.repository.dao.LoadingDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.utils.UmentUtil;

import java.util.ArrayList;

public class HasLoadFrg extends Fragment implements AdapterView.OnItemClickListener {
    private Context context;
    private ListView listView;
    LoadAdp loadAdp;
    /**
     * This list is rebuilt in each initData call, and both the row position on click and the index
     * from the delete callback point into it.
     */
    ArrayList<BookDetailMode> downBooks;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume so the analytics session follows this
        // screen.
        MobclickAgent.onPause(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_has_load_frg, container, false);
        listView=(ListView)view.findViewById(R.id.listView);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
    public HasLoadFrg() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        // Reloading on every resume shows current download counts after returning from the detail
        // screen.
        initData();
    }
    /**
     * Lets the host trigger the same full reload from outside.
     */
    public void updateData(){
        initData();
    }
    private void initData() {
        BookLibDao bookLibDao = new BookLibDao(context);
        // Each DAO is opened just before use and closed right after.
        bookLibDao.open();
        ArrayList<BookDetailMode> allbooks = bookLibDao.getall(false);
        bookLibDao.close();
        downBooks = new ArrayList<>();
        ChapterDao chapterDao = new ChapterDao(context);
        chapterDao.open();
        for (int i = 0; i < allbooks.size(); i++) {
            ArrayList<ChapterItem> arrayList = chapterDao.getDownChapter(allbooks.get(i).getBookid());
            // Books with no downloaded chapters are skipped. For example, five library books where
            // two have downloaded chapters give two rows.
            if (arrayList.size() > 0) {
                BookDetailMode bookDetailMode = allbooks.get(i);
                bookDetailMode.setHasLoadCount(arrayList.size());
                downBooks.add(bookDetailMode);
            }
        }
        chapterDao.close();
        // A new adapter is built on every reload, and its delete callback captures this call's
        // list.
        loadAdp = new LoadAdp(context, downBooks, new LoadAdp.DeleteBook() {
            @Override
            public void delete(String bookName, final String bookid, final int index) {
                ToastManager.showPoP(context, "确定要删除《" + bookName + "》所有已下载章节吗？", "取消", "确定", listView, new ToastManager.PopClick() {
                    @Override
                    public void confirmClick() {
                        // The loading, chapter download-state and loaded stores are each cleared
                        // for the book before its row is removed.
                        LoadingDao loadingDao = new LoadingDao(context);
                        loadingDao.open();
                        loadingDao.deleteb(bookid);
                        loadingDao.close();
                        ChapterDao chapterDao = new ChapterDao(context);
                        chapterDao.open();
                        chapterDao.delete_chapterdownstate(bookid);
                        chapterDao.close();
                        LoadedDao loadedDao = new LoadedDao(context);
                        loadedDao.open();
                        loadedDao.deleteb(bookid);
                        loadedDao.close();
                        // Removes by the index the adapter passed when the dialog was opened.
                        downBooks.remove(index);
                        loadAdp.notifyDataSetChanged();
                    }

                    @Override
                    public void cancelClick() {

                    }
                }, true);
            }
        });
        listView.setAdapter(loadAdp);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, BookDetailDownAty.class);
        intent.putExtra("bookid", downBooks.get(position).getBookid());
        intent.putExtra("img", downBooks.get(position).getImageurl());
        intent.putExtra("bookname", downBooks.get(position).getBookname());
        // Request code 10001 is the one onActivityResult checks.
        startActivityForResult(intent, 10001);
        ((LoadAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
        UmentUtil.pushClick(((LoadAty)context).pushInitMap, "downloadedBook",downBooks.get(position).getBookid()+"",downBooks.get(position).getBookname()+"",position+"","0","");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 10001 notifies the host, and any other result is ignored.
        if (requestCode==10001 && resultCode== Activity.RESULT_OK){
            ((LoadAty)context).change();
        }
    }

}
