/*
 * Shows one special as a ListView: a header that sums up the special, then its books.
 * onViewCreated loads user info and calls initdata, which fires the detail request;
 * pull-to-refresh repeats the same request. A success with books replaces specialBook and
 * specialMode, sets the host's title, rebuilds the header and installs a new BookGLListAdp, whose
 * callbacks handle likes through netWorkZan and comment taps. Scrolling reports each visible book
 * through the host's pushInitMap, and item taps open BookDetailAty. The context is cast to
 * SpecialDetailAty throughout, so that activity must be the host.
 */
package com.obrador.xinyulib.pages.specialdetail.frg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.business.integral.IntegralStatic;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.BookGLListAdp;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.specialdetail.SpecialDetailAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.SpecialMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.IntegralUtil;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialDetailFrg extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Argument keys, matching the extra names the host activity reads.
     */
    private static final String ARG_PARAM1 = "specialId";
    private static final String ARG_PARAM2 = "from";

    private int specialId;
    private String from;

    /**
     * Captured in onCreate from getContext; it is the host activity.
     */
    private Context context;
    private UserInfo userInfo;
    private GifView loading;
    private View loading_trans;
    private ListView listView;
    private RefreshLayout refreshLayout;
    /**
     * Books from the last load that returned any. The header covers and all book positions index
     * into it, and it stays null until such a load.
     */
    ArrayList<BookGL> specialBook;
    View headview;
    BookGLListAdp bookGLListAdp;
    /**
     * Time of the last accepted like or comment tap. Both callbacks share it, so a second tap of
     * either kind within 1000 ms is dropped.
     */
    long currentTime;
    SpecialMode specialMode;

    public SpecialDetailFrg() {

    }


    /**
     * Puts both values into the arguments Bundle, which the FragmentManager restores if it
     * recreates the fragment.
     */
    public static SpecialDetailFrg newInstance(int specialId,String from) {
        SpecialDetailFrg fragment = new SpecialDetailFrg();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, specialId);
        args.putString(ARG_PARAM2, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            specialId = getArguments().getInt(ARG_PARAM1);
            from = getArguments().getString(ARG_PARAM2);
        }
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_special_detail_frg, container, false);
        initView(view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user on each resume, so login checks and detail intents use the current
        // account.
        userInfo = new UserInfoDao(context).getUserInfo();
    }


    @Override
    public void onDestroyView() {
        // Cancels the requests tagged with this fragment, so their callbacks do not touch views
        // after those views are gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initdata, which reads the uid and builds the request URL from userInfo.
        userInfo = new UserInfoDao(context).getUserInfo();
        initdata();
    }

    /**
     * Builds a new header on every successful load. The old header is removed first because each
     * addHeaderView call adds another row. The header is list row 0, which is why onItemClick and
     * exposure subtract 1.
     */
    void createHeader(SpecialMode specialMode){
        if (headview!=null){
            listView.removeHeaderView(headview);
        }
        headview = LayoutInflater.from(context).inflate(R.layout.special_item_detail,null);

        ImageView img1 = headview.findViewById(R.id.img1);
        ImageView img2 = headview.findViewById(R.id.img2);
        ImageView img3 = headview.findViewById(R.id.img3);
        // The three covers are stacked, the second at 0.8 and the third at 0.4 alpha.
        img2.setAlpha( 0.8f);
        img3.setAlpha( 0.4f);
        ImageView bgImg = headview.findViewById(R.id.bgimg);

        TextView specialName = headview.findViewById(R.id.specialName);
        TextView secondName = headview.findViewById(R.id.secondName);
        TextView specialDesc = headview.findViewById(R.id.specialDesc);
        View noSecondName = headview.findViewById(R.id.nosecondName);



        specialDesc.setText(specialMode.getValueDec());

        ArrayList<BookGL> bookGLS = specialBook;
        // Fills up to three covers from the first books; with two books only img1 and img2 get
        // images.
        if (bookGLS.size() > 0) {
            GlideUTils.loadImage(context, bookGLS.get(0).getImageUrl(), img1);
        }
        if (bookGLS.size() > 1) {
            GlideUTils.loadImage(context, bookGLS.get(1).getImageUrl(), img2);
        }
        if (bookGLS.size() > 2) {
            GlideUTils.loadImage(context, bookGLS.get(2).getImageUrl(), img3);
        }
        if (!Utils.isNull(specialMode.getClassico())) {
            GlideUTils.loadImage(context, specialMode.getClassico(), bgImg);
        }

        if (Utils.isNull(specialMode.getSpecialName())){
            secondName.setVisibility(View.GONE);
            noSecondName.setVisibility(View.GONE);
        }else {//显示名称
            specialName.setText(specialMode.getSpecialName());

            if (Utils.isNull(specialMode.getChildTittle())){
                secondName.setVisibility(View.GONE);
                noSecondName.setVisibility(View.VISIBLE);
            }else {
                secondName.setVisibility(View.VISIBLE);
                secondName.setText(specialMode.getChildTittle());
                noSecondName.setVisibility(View.GONE);
                // The color is stored without '#', so for example "FF6600" is parsed as "#FF6600".
                if (!Utils.isNull(specialMode.getChildTittleColor())){
                    secondName.setTextColor(Color.parseColor("#"+specialMode.getChildTittleColor()));
                }
            }
        }
        // Called from networkBooks before the new adapter is set.
        listView.addHeaderView(headview);

    }


    void initView(View view) {
        loading = (GifView) view.findViewById(R.id.loading);
        loading_trans = view.findViewById(R.id.loading_trans);
        listView = (ListView) view.findViewById(R.id.listView);

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // Pull-down refresh only; load-more is off, and the content is disabled while a refresh
        // runs.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                networkBooks();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Every scroll callback feeds exposure tracking with the visible window.
                specialBookExposure(firstVisibleItem, visibleItemCount);
            }
        });


    }

    void initdata() {
        networkBooks();
        listView.setOnItemClickListener(this);

        // For a logged-in user (uid > 0) whose IntegralStatic.HAS_SPECIALDETAIL is false, this
        // calls IntegralUtil.doOneceTask with 404 and the uid.
        int uid = Utils.strtoint(userInfo.getUid());
        if (uid>0){
            if (!IntegralStatic.HAS_SPECIALDETAIL){
                IntegralUtil.doOneceTask(context,404,uid);

            }
        }
    }

    void networkBooks() {
        // Shows the loading overlay; both onSuccess and onError hide it again.
        LoadingAnimUtil.transCoatingStartGIF(loading, loading_trans);
        OkGo.<String>get(URLManager.getSpecialDetail(specialId, userInfo)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Ends the refresh spinner on success and on error alike, whether or not a pull
                // started the request.
                refreshLayout.finishRefresh();

                ArrayList<BookGL> books = JsonUnitListAnalysis.getSpecialBooks(response.body());
                SpecialMode mode = JsonUnitListAnalysis.getSpecialInfo(response.body());

                // An empty book list leaves the previous books, header and adapter in place; only
                // the overlay is hidden.
                if (books.size()>0){
                    specialBook = books;
                    specialMode = mode;
                    ((SpecialDetailAty)context).setAname(specialMode.getSpecialName());

                    // The mode keeps a reference to the same list the adapter shows.
                    specialMode.setBooks(specialBook);

                    createHeader(specialMode);

                    // The adapter's callbacks index specialBook directly, with no header offset.
                    bookGLListAdp = new BookGLListAdp(context, specialBook,0);
                    listView.setAdapter(bookGLListAdp);
                    bookGLListAdp.setZanCallBack(new BookGLListAdp.ZanCallBack() {
                        @Override
                        public void zan(int poistion, int isUp, int bookId) {
                            // A user who is not logged in goes to LoginAty instead of liking.
                            if (Utils.strtoint(userInfo.getUid())<=0){
                                startActivity(new Intent(context, LoginAty.class));
                                return;
                            }
                            // A like is sent only when 1000 ms have passed since the last accepted
                            // tap.
                            if (System.currentTimeMillis()-currentTime>=1000){
                                currentTime = System.currentTimeMillis();
                                netWorkZan(Utils.strtoint(userInfo.getUid()),bookId,isUp,poistion);
                            }
                        }

                        @Override
                        public void commentClick(int poistion) {
                            // Shares the 1000 ms guard with likes.
                            if (System.currentTimeMillis() - currentTime < 1000) {
                                return;
                            }
                            currentTime = System.currentTimeMillis();
                            BookGL book = specialBook.get(poistion);

                            Intent intent = new Intent(context, BookDetailAty.class);
                            intent.putExtra("utilid", userInfo.getAid());
                            intent.putExtra("userid", userInfo.getUid());
                            intent.putExtra("bookid", book.getBookid());
                            intent.putExtra("host", "api.audiobooks.example");

                            // canSave carries queryBook's result for this book. The database is
                            // opened just for this lookup and then closed.
                            BookLibDao bookLibDao = new BookLibDao(context);
                            bookLibDao.open();
                            intent.putExtra("canSave", bookLibDao.queryBook(book.getBookid()));
                            bookLibDao.close();
                            // These two extras are sent only on this comment path, not by
                            // onItemClick.
                            intent.putExtra("index", 1);
                            intent.putExtra("position",2);
                            startActivity(intent);
                            ((SpecialDetailAty)context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                        }
                    });
                }
                LoadingAnimUtil.transCoatingStopGIF(loading, loading_trans);
            }

            @Override
            public void onError(Response<String> response) {
                refreshLayout.finishRefresh();
                LoadingAnimUtil.transCoatingStopGIF(loading, loading_trans);
            }
        });

    }

    /**
     * position is final so the callback can update that same book in specialBook.
     */
    void netWorkZan(int uid, int bookId, int isUp, final int position) {
        OkGo.<String>get(URLManager.zanBook(uid, bookId, isUp)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Only a response with code 1 is taken as success. The count moves by one,
                    // for example 10 becomes 11 when isUp is 1 and 9 for any other value.
                    if(jsonObject.optInt("code") == 1) {
                        specialBook.get(position).setHasUp(isUp);
                        int bookUpCount = specialBook.get(position).getBookUpCount();
                        specialBook.get(position).setBookUpCount(bookUpCount + ((isUp == 1) ? 1 : -1));
                        // Redraws the list after the book's like state and count change in place.
                        bookGLListAdp.updateData();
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

    /**
     * Maps visible rows to book indexes as itemPosition = firstVisibleItem + index - 1, skipping
     * the header at child 0 when it is on screen. For example, firstVisibleItem 0 and
     * visibleItemCount 5 give index 1 to 3 and books 0 to 2; firstVisibleItem 4 and
     * visibleItemCount 5 give index 0 to 3 and books 3 to 6.
     */
    public void specialBookExposure(int firstVisibleItem, int visibleItemCount) {
        // Returns until a load has produced books.
        if (listView == null || specialBook == null || specialBook.size() < 1) {
            return;
        }

        int index = firstVisibleItem == 0 ? 1 : 0;
        for (; index<visibleItemCount-1; index++) {
            // The host's list of positions already reported, read again on each pass.
            ArrayList<Integer> exposureList = ((SpecialDetailAty) context).pushInitMap.getListExposure();
            int itemPosition = firstVisibleItem + index - 1;
            // The position is recorded before reporting so that later scrolls skip it. It is
            // removed again when the reporting fails, so a later scroll can retry it.
            if (!Utils.containIntegerKey(exposureList, itemPosition)) {
                exposureList.add(itemPosition);
                View scrollerChild = listView.getChildAt(index);
                // With no view at this child, the position is dropped and the rest of the pass is
                // abandoned.
                if (scrollerChild == null) {//保险处理
                    Utils.removeInteger(exposureList, itemPosition);
                    return;
                }
                if (!UmentUtil.pushListExposure(scrollerChild, ((SpecialDetailAty) context).pushInitMap,
                        "specialBook",
                        "" + specialBook.get(itemPosition).getBookid(),
                        "" + specialBook.get(itemPosition).getBookname(),
                        "" + itemPosition, "" + specialId, "" + specialMode.getSpecialName()
                )) {//曝光不成功则移除当前position
                    Utils.removeInteger(exposureList, itemPosition);
                }

            }


        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the header, so position 3 opens specialBook.get(2).
        if (position == 0) {
            return;
        }

        BookGL book = specialBook.get(position - 1);

        Intent intent = new Intent(context, BookDetailAty.class);
        intent.putExtra("utilid", userInfo.getAid());
        intent.putExtra("userid", userInfo.getUid());
        intent.putExtra("bookid", book.getBookid());
        intent.putExtra("host", "api.audiobooks.example");

        BookLibDao bookLibDao = new BookLibDao(context);
        bookLibDao.open();
        intent.putExtra("canSave", bookLibDao.queryBook(book.getBookid()));
        bookLibDao.close();
        // The click report sends the raw list position, which counts the header.
        startActivity(intent);
        ((SpecialDetailAty)context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
        //自己特有的click
        UmentUtil.pushClick(((SpecialDetailAty)context).pushInitMap,
                "specialBook", "" + book.getBookid(), "" + book.getBookname(),
                "" + position, "" + specialId, "" + specialMode.getSpecialName()
        );
    }

}
