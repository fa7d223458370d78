/*
 * Lists books that have at least one downloaded chapter, and lets the user open a book's download
 * details or delete all its downloads. On each resume, or when updateData is called, initData
 * reads every book from BookLibDao, keeps those for which ChapterDao returns downloaded chapters,
 * records each count, and builds a fresh LoadAdp over that list. Deleting a book, once confirmed,
 * clears its entries in LoadingDao, its chapter download state in ChapterDao and its entries in
 * LoadedDao, then drops the row. Tapping a row opens BookDetailDownAty for a result, and an OK
 * result calls change() on the hosting LoadAty.
 */
package com.obrador.xinyulib.ui.my.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.obrador.xinyulib.ui.bookDetail.BookDetailDownAty;
import com.obrador.xinyulib.utils.UmentUtil;

import java.util.ArrayList;

public class HasLoadFrg extends Fragment implements AdapterView.OnItemClickListener{
    /**
     * Set from getContext in onCreate and later cast to LoadAty, so the fragment has to be hosted
     * by that activity.
     */
    private Context context;
    private ListView listView;
    /**
     * Rebuilt on every initData call; list positions index straight into it.
     */
    ArrayList<BookDetailMode> downBooks;
    LoadAdp loadAdp;
    public HasLoadFrg() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext() ;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume for Umeng session tracking.
        MobclickAgent.onPause( getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_has_load_frg, container, false);
        listView = view.findViewById(R.id.listView);
        return view;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        // Reloading on each resume shows any download changes made on the detail screen.
        initData();
    }
    /**
     * Lets the host reload the list from outside the fragment.
     */
    public void updateData(){
        initData();
    }
    private void initData() {
        // Each DAO is opened before use and closed after, here and in the delete path.
        BookLibDao bookLibDao = new BookLibDao(context);
        bookLibDao.open();
        ArrayList<BookDetailMode> allBooks = bookLibDao.getall(false);
        bookLibDao.close();
        downBooks = new ArrayList<>();
        ChapterDao chapterDao = new ChapterDao(context);
        chapterDao.open();
        // Example: with 5 books in the library of which 2 have downloaded chapters, downBooks ends
        // up with those 2, each with hasLoadCount set to its number of chapters.
        for(int i = 0 ; i <allBooks.size();i++){
            ArrayList<ChapterItem> chapterMode = chapterDao.getDownChapter(allBooks.get(i).getBookid());
            if(chapterMode.size()>0){
                BookDetailMode db = allBooks.get(i);
                // Sets the count on the object read from allBooks, which is the same object added
                // to downBooks.
                db.setHasLoadCount(chapterMode.size());
                downBooks.add(db);
            }
        }
        chapterDao.close();
        loadAdp = new LoadAdp(context, downBooks, new LoadAdp.DeleteBook() {
            @Override
            public void delete( String bookName,final String bookid, final int position) {
                ToastManager.showPoP(context, "确定要删除《" + bookName + "》所有已下载"+"章节吗？",
                        "取消", "确定",  listView, new ToastManager.PopClick() {
                            @Override
                            public void confirmClick() {
                                // Clears the book from three stores in turn: LoadingDao, chapter
                                // download state, then LoadedDao.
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
                                // Removes by the position the adapter passed in when delete was
                                // pressed.
                                downBooks.remove(position);
                                loadAdp.notifyDataSetChanged();
                            }

                            @Override
                            public void cancelClick() {
                            }
                        },true);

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
        // Request code 10001 is the one onActivityResult checks for.
        startActivityForResult(intent,10001);
        ((LoadAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
        UmentUtil.pushClick(((LoadAty) context).pushInitMap, "downloadedBook", "" + downBooks.get(position).getBookid(),
                "" + downBooks.get(position).getBookname(), "" + position,"0","");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for code 10001 calls change() on the host; any other result is
        // ignored.
        if(requestCode==10001&&resultCode==Activity.RESULT_OK){
            ((LoadAty) context).change();
        }
    }
}
