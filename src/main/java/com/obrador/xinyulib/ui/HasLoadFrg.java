/*
 * Lists the library books that have at least one downloaded chapter and lets the user delete a
 * book's downloads or open its download detail. Each onResume, and each updateData call, reads
 * every library book, asks ChapterDao for its downloaded chapters, keeps books with a non-zero
 * count and binds them to a fresh LoadAdp. Deleting clears the book's records in three tables and
 * removes the row in place. Tapping a row opens BookDetailDownAty for a result, and an OK result
 * asks the host LoadAty to refresh.
 */
package com.obrador.xinyulib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.adapter.LoadAdp;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.mode.BookDetailMode;
import com.obrador.xinyulib.mode.ChapterItem;
import com.obrador.xinyulib.sql.BookLibDao;
import com.obrador.xinyulib.sql.ChapterDao;
import com.obrador.xinyulib.sql.LoadedDao;
import com.obrador.xinyulib.sql.LoadingDao;

import java.util.ArrayList;

public class HasLoadFrg extends Fragment implements AdapterView.OnItemClickListener {
    private Context context;
    private ListView listView;
    LoadAdp loadAdp;
    /**
     * Rebuilt by every initData call; its indices are the adapter positions that both the delete
     * callback and onItemClick use.
     */
    ArrayList<BookDetailMode> downBooks  ;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once and used for DAOs, the adapter and the casts to LoadAty, so the host
        // activity must be a LoadAty.
        context = getContext();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_has_load_frg, container, false);
        // initData uses listView, so it may run only after this; onResume satisfies that order.
        listView = (ListView) view.findViewById(R.id.listView);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        // Rebuilding on every resume keeps the counts current after returning from the detail
        // screen.
        initData();
    }
    public void updateData(){
        initData();
    }
    private void initData() {
        BookLibDao bookLibDao = new BookLibDao(context);
        bookLibDao.open();
        ArrayList<BookDetailMode> all = bookLibDao.getall(false);
        bookLibDao.close();
        downBooks = new ArrayList<>();
        ChapterDao chapterDao = new ChapterDao(context);
        chapterDao.open();
        // Keeps only books with downloaded chapters and stores the count on the same object taken
        // from the library list: a book with 3 downloaded chapters is added with count 3, and one
        // with 0 is skipped.
        for (int i = 0; i < all.size( ) ; i++) {
            ArrayList<ChapterItem> downChapter = chapterDao.getDownChapter(all.get(i).getBookid());
            if (downChapter.size()>0){
                BookDetailMode downBook = all.get(i);
                downBook.setHasLoadCount(downChapter.size());
                downBooks.add(downBook) ;
            }
        }
        chapterDao.close();
        // A new adapter is built on every refresh, so the delete callback always refers to the
        // current downBooks list.
        loadAdp = new LoadAdp(context, downBooks, new LoadAdp.DeleteBook() {
            @Override
            public void delete(String bookName, String bookid, int position) {
                ToastManager.showpop(context, "确定要删除《"+bookName+"》所有已下载章节吗？", "取消", "确定",
                        listView, new ToastManager.PopClick() {
                            @Override
                            public void quedingClick() {
                                // On confirm, the book's rows are cleared from LoadingDao, its
                                // chapter download state is cleared through ChapterDao, and its
                                // LoadedDao rows are removed. Each DAO is opened and closed around
                                // its single call.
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
                                // Removing by position assumes the adapter's position still
                                // matches the downBooks index; the list is not reloaded from the
                                // database.
                                downBooks.remove(position) ;
                                loadAdp.notifyDataSetChanged();
                            }
                            @Override
                            public void cancleClick() {
                            }
                        }, true);
            }
        }) ;
        listView.setAdapter(loadAdp);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent  = new Intent(context, BookDetailDownAty.class);
        intent.putExtra("bookid",downBooks.get(position).getBookid()) ;
        intent.putExtra("img",downBooks.get(position).getImageurl()) ;
        intent.putExtra("bookname",downBooks.get(position).getBookname()) ;
        // Request code 10001 is checked again in onActivityResult.
        startActivityForResult(intent, 10001) ;
        ((LoadAty)context).overridePendingTransition(R.anim.slide_in_from_right_fast,R.anim.slide_out_to_left_fast);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 10001 triggers LoadAty.change. Other results do nothing
        // here, though onResume still rebuilds the list.
        if (requestCode==10001&&resultCode==Activity.RESULT_OK){
            ((LoadAty)context).change() ;
        }
    }
}
