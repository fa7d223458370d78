/*
 * Binds one keyword row of the home list: the keyword title, a list of its books with up-vote and
 * comment actions, and a tap on the row that opens a search for that keyword. update replaces the
 * list adapter each time the row is bound. Up-vote taps go through netWorkZan, which sends the
 * request and, on a success code of 1, changes the row's book data and refreshes the adapter it
 * captured. Up-vote and comment taps share one timestamp, so either one blocks the other for a
 * second. The context must be a StartActivity, since it is cast to one for transitions and click
 * logging.
 */
package com.obrador.xinyulib.pages.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.BookGLListAdp;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.search.SearchAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.HomeMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeAdpKeyWordHolder extends RecyclerView.ViewHolder {
    private final TextView keywordName;
    private final ListView listView;
    /**
     * The row currently bound; netWorkZan copies it when a request starts.
     */
    private HomeMode mode;
    /**
     * Time of the last accepted up-vote or comment tap, shared by both, so a comment tap 500ms
     * after an up-vote is ignored.
     */
    private long currentTime;

    private View view;

    public HomeAdpKeyWordHolder(View itemView) {
        super(itemView);
        keywordName =  itemView.findViewById(R.id.keywordName);
        listView = itemView.findViewById(R.id.listView);
        view=itemView;
    }

    private BookGLListAdp bookGLListAdp;

    void update(HomeMode mode, UserInfo userInfo, Context context, int index) {
        this.mode = mode;
        keywordName.setText(mode.getKeyWord());
        // A new adapter is made on each bind over the mode's own book list, so netWorkZan's edits
        // to those books show once the adapter's updateData runs.
        bookGLListAdp = new BookGLListAdp(context, mode.getBooks(), 3);
        bookGLListAdp.setZanCallBack(new BookGLListAdp.ZanCallBack() {
            @Override
            public void zan(int index, int isUp, int bookid) {
                // A user id that parses to zero or less counts as logged out and goes to the login
                // screen instead of voting; no timestamp is recorded in that case.
                if (Utils.strtoint(userInfo.getUid()) <= 0) {
                    context.startActivity(new Intent(context, LoginAty.class));
                    return;
                }
                // Accepts at most one vote request per second.
                if (System.currentTimeMillis() - currentTime >= 1000) {
                    currentTime = System.currentTimeMillis();
                    netWorkZan(Utils.strtoint(userInfo.getUid()), bookid, isUp, index);
                }
            }

            @Override
            public void commentClick(int index) {

                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // index is the position passed by the book adapter and is used directly in the
                // mode's book list.
                BookGL bookGL = mode.getBooks().get(index);
                Intent intent = new Intent(context, BookDetailAty.class);
                intent.putExtra("utilid", userInfo.getAid());
                intent.putExtra("userid", userInfo.getUid());
                intent.putExtra("bookid", bookGL.getBookid());
                intent.putExtra("host", "api.library.example");

                BookLibDao bookLibDao = new BookLibDao(context);
                bookLibDao.open();
                // Whether the book is already in the local library is looked up and passed to the
                // detail screen; the DAO is opened and closed around this one query.
                intent.putExtra("canSave", bookLibDao.queryBook(bookGL.getBookid()));
                bookLibDao.close();
                // Only the comment path sets the index and position extras; the plain item tap
                // below opens the same screen without them.
                intent.putExtra("index", 1);
                intent.putExtra("position", 2);
                context.startActivity(intent);
                ((StartActivity) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
            }
        });
        listView.setAdapter(bookGLListAdp);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Unlike the comment path, this tap is not throttled, and it logs the click with
                // the book name and keyword.
                BookGL bookGL = (BookGL) parent.getAdapter().getItem(index);
                Intent intent = new Intent(context, BookDetailAty.class);
                intent.putExtra("utilid", userInfo.getAid());
                intent.putExtra("userid", userInfo.getUid());
                intent.putExtra("bookid", bookGL.getBookid());
                intent.putExtra("host", "api.library.example");

                BookLibDao bookLibDao = new BookLibDao(context);
                bookLibDao.open();
                intent.putExtra("canSave", bookLibDao.queryBook(bookGL.getBookid()));
                bookLibDao.close();

                context.startActivity(intent);
                ((StartActivity) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);

                UmentUtil.pushClick(((StartActivity) context).pushInitMap,
                        "keywordBook",bookGL.getBookid()+"",bookGL.getBookname()+"",index+"","0",mode.getKeyWord()+"");

            }
        });

        // Tapping elsewhere on the row runs a search for the keyword; index is the row's list
        // position and is used only for logging.
        view.setOnClickListener(new SearchClick(mode.getKeyWord(),mode.getStype(),index));
    }

    /**
     * type is the vote direction: 1 adds one to the book's count and any other value subtracts
     * one. Nothing changes unless the response parses as JSON with code 1, and errors are ignored.
     */
    void netWorkZan(int userid, int bookid, int type, final int index) {
        final HomeMode reqMode = mode;
        final BookGLListAdp reqAdp = bookGLListAdp;
        OkGo.<String>get(URLManager.zanBook(userid, bookid, type)).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (!jsonObject.has("code") || jsonObject.getInt("code") != 1) return;
                            // mode and bookGLListAdp are captured when the request is sent, so they
                            // refer to the row that sent it.
                            reqMode.getBooks().get(index).setHasUp(type);
                            int count = reqMode.getBooks().get(index).getBookUpCount();
                            if (type == 1)
                                reqMode.getBooks().get(index).setBookUpCount(count + 1);
                            else
                                reqMode.getBooks().get(index).setBookUpCount(count - 1);
                            reqAdp.updateData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }

    /**
     * 查询跳转
     */
    private class SearchClick implements View.OnClickListener {
        String keyWord;
        int stype;
        int index;

        public SearchClick(String  keyWord,int stype,int index) {
            this.keyWord = keyWord;
            this.stype=stype;
            this.index=index;
        }

        @Override
        public void onClick(View v) {
            Context context=v.getContext();
            Intent intent = new Intent(context, SearchAty.class);
            intent.putExtra("keyword", keyWord);
            // The search type is passed, as a string, only when it is positive.
            if(stype>0)
                intent.putExtra("stype", stype + "");
            intent.putExtra("back", "home");
            context.startActivity(intent);
            StartActivity activity=(StartActivity) context;
            activity.overridePendingTransition(R.anim.slide_in_from_right_fast,R.anim.nochange);

            UmentUtil.pushClick(activity.pushInitMap,
                    "keywordMore","0",keyWord+"",index+"",stype+"","sType");
        }
    }
}
