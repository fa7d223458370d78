/*
 * Shows a list of books fetched for the current book id inside the book-detail screen, and opens a
 * book's detail page when a row is tapped. onCreate reads "bookid" and "bookName" from the
 * arguments. onViewCreated loads the stored user and passes it to netWork, whose success callback
 * fills list, builds the adapter and installs callbacks for the adapter's zan and comment actions.
 * netWorkZan, commentClick and onItemClick all index into that same list, so they rely on a
 * successful netWork response having arrived first. Both adapter callbacks share currentTime as a
 * one-second guard against repeated taps.
 */
package com.obrador.xinyulib.pages.bookdetail.frg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.BookListAdp;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the list's item-click listener in onCreateView; row positions map directly to list
 * indices, and the footer comes after the last row.
 */
public class BookSimilarFrg extends Fragment implements AdapterView.OnItemClickListener {

    private Context context;
    private ListView listView;
    private GifView loading;
    private View loading_trans;
    /**
     * Read from the arguments; used to build the similar-books URL and, together with bookName, as
     * analytics fields when a row is tapped.
     */
    private String bookid;
    private String bookName;
    BookListAdp adapter;

    /**
     * Null until the first successful netWork response and reassigned on each one; the adapter,
     * netWorkZan and both click paths all read from this one list.
     */
    private ArrayList<BookDetailMode> list;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here and later used for intents, the DAO and casts to BookDetailAty, which
        // assume the fragment is hosted by that activity.
        context = getContext();
        if (getArguments() != null) {
            bookid = getArguments().getString("bookid");
            bookName = getArguments().getString("bookName");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page visibility to the analytics SDK, paired with the call in onPause.
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    /**
     * The bundle is expected to carry "bookid" and "bookName"; without arguments both fields stay
     * null.
     */
    public static BookSimilarFrg newInstance(Bundle bundle) {
        BookSimilarFrg mMaintActivityFragment = new BookSimilarFrg();
        mMaintActivityFragment.setArguments(bundle);
        return mMaintActivityFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_book_similar_frg, container, false);
        listView = root.findViewById(R.id.listView);
        loading = root.findViewById(R.id.loading);
        loading_trans = root.findViewById(R.id.loading_trans);
        listView.setOnItemClickListener(this);
        return root;
    }

    UserInfo userInfo;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The site id is resolved and set on the user object before that same object is passed to
        // netWork, so the URL is built from the updated user.
        userInfo = new UserInfoDao(context).getUserInfo();
        String siteid = BCUserManager.getSiteId(userInfo, context);
        userInfo.setSiteid(siteid);
        netWork(userInfo);
    }

    /**
     * The request is tagged with the fragment. If getBooks yields null or an empty list, no
     * adapter is set and nothing is shown; onError does nothing.
     */
    void netWork(UserInfo userInfo) {
        OkGo.<String>get(URLManager.getSimilarBook(userInfo, bookid))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        list = JsonUnitListAnalysis.getBooks(response.body());
                        if (list != null && list.size() > 0) {
                            adapter = new BookListAdp(context, list);
                            listView.setAdapter(adapter);
                            // A blank footer with 70dp top padding leaves space below the last
                            // row; one is added on each non-empty response.
                            FrameLayout frameLayout = new FrameLayout(context);
                            frameLayout.setPadding(0, Utils.dpToPx(context, 70), 0, 0);
                            listView.addFooterView(frameLayout);
                            adapter.setZanCallBack(new BookListAdp.ZanCallBack() {
                                @Override
                                public void zan(int position, int zan, int bookId) {
                                    // A uid that Utils.strtoint turns into 0 or less counts as not
                                    // logged in, and the tap opens LoginAty instead of sending a
                                    // request.
                                    if (Utils.strtoint(userInfo.getUid()) <= 0) {
                                        Intent intent = new Intent(context, LoginAty.class);
                                        startActivity(intent);
                                        return;
                                    }
                                    // currentTime is shared with commentClick, so a tap on either
                                    // action within 1000 ms of the last accepted one is dropped;
                                    // e.g. accepted at t=0, a tap at t=700 is ignored, one at
                                    // t=1200 goes through and resets the clock.
                                    if (System.currentTimeMillis() - currentTime < 1000) {
                                        return;
                                    } else {
                                        currentTime = System.currentTimeMillis();
                                    }
                                    netWorkZan(Utils.strtoint(userInfo.getUid()), bookId, zan, position);
                                }

                                @Override
                                public void commentClick(int position) {
                                    if (System.currentTimeMillis() - currentTime < 1000) {
                                        return;
                                    } else {
                                        currentTime = System.currentTimeMillis();
                                    }
                                    // Opens the detail page for the book at this position;
                                    // "canSave" comes from the local library DAO, opened and
                                    // closed around the single query.
                                    BookDetailMode book = list.get(position);
                                    Intent intent = new Intent(context, BookDetailAty.class);
                                    intent.putExtra("utilid", userInfo.getAid());
                                    intent.putExtra("userid", userInfo.getUid());
                                    intent.putExtra("bookid", book.getBookid());
                                    intent.putExtra("host", "api.audiolib.example");
                                    BookLibDao bookLibDao = new BookLibDao(context);
                                    bookLibDao.open();
                                    intent.putExtra("canSave", bookLibDao.queryBook(book.getBookid()));
                                    bookLibDao.close();
                                    intent.putExtra("index", 1);
                                    intent.putExtra("position", 2);
                                    // Started through the fragment, while the transition override
                                    // right after goes through the host BookDetailAty.
                                    startActivity(intent);
                                    ((BookDetailAty) context).overridePendingTransition
                                            (R.anim.slide_in_from_right_fast, R.anim.nochange);
                                }
                            });
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }

    /**
     * Time in ms of the last accepted adapter action; it starts at 0, so the first tap always
     * passes the 1000 ms check.
     */
    long currentTime;

    /**
     * zan 1 means like and any other value means unlike. The local count changes only if the
     * response JSON has a "code" of 1. Unparseable bodies are logged, and network errors are
     * ignored.
     */
    void netWorkZan(int userid, int bookId, int zan, int position) {
        // On success the row's count moves by one in the direction of zan; e.g. a count of 5
        // becomes 6 when zan is 1 and 4 when zan is 0. The adapter then redraws.
        OkGo.<String>get(URLManager.zanBook(userid, bookId, zan))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                                list.get(position).setHasUp(zan);
                                int bookUpCount = list.get(position).getBookUpCount();
                                bookUpCount += (zan == 1 ? 1 : -1);
                                list.get(position).setBookUpCount(bookUpCount);
                                adapter.updateData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the footer view sits after the last book
        if (position > list.size() - 1) {
            return;
        }
        // Builds the same detail intent as commentClick, but without the index and position
        // extras, starts it from the context, and uses a slide-out exit animation.
        BookDetailMode book = list.get(position);

        Intent intent = new Intent(context, BookDetailAty.class);
        intent.putExtra("utilid", userInfo.getAid());
        intent.putExtra("userid", userInfo.getUid());
        intent.putExtra("bookid", book.getBookid());
        intent.putExtra("host", "api.audiolib.example");
        BookLibDao bookLibDao = new BookLibDao(context);
        bookLibDao.open();
        intent.putExtra("canSave", bookLibDao.queryBook(book.getBookid()));
        bookLibDao.close();
        context.startActivity(intent);
        ((BookDetailAty) context).overridePendingTransition
                (R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
        // Analytics click event: the tapped book's id, name and row position, plus the bookid and
        // bookName this fragment was created for.
        UmentUtil.pushClick(((BookDetailAty) context).pushInitMap, "bookSimilar", book.getBookid() + "", book.getBookname() + "",
                position + "", bookid + "", bookName + "");
    }
}
