/*
 * Shows one special's books as a list under a generated header, loading them over HTTP by special
 * id and the stored user. onCreate reads the newInstance arguments and the user record,
 * onCreateView wires the views and pull-to-refresh, and onViewCreated sends the first request and
 * may run a one-time points task. Each successful response with books replaces specialBook and
 * specialMode, rebuilds the header and adapter, and passes the special name to the host via
 * setAname. Tapping a row below the header opens the player, with the saved chapter and time when
 * a local record has a last chapter id.
 */
package com.obrador.xinyulib.pages.specialdetail.frg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.business.integral.IntegralStatic;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.BookGLListAdpCare;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.pages.specialdetail.SpecialDetailAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.SpecialMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.IntegralUtil;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class SpecialDetailFrgCare extends Fragment implements AdapterView.OnItemClickListener {
    private static final String ARG_PARAM1 = "specialId";
    private static final String ARG_PARAM2 = "from";

    private int specialId;
    private String from;


    BookGLListAdpCare bookGLListAdp;
    /**
     * Null until the first response with at least one book; createHeader reads it and onItemClick
     * indexes it.
     */
    ArrayList<BookGL> specialBook;
    SpecialMode specialMode;
    private UserInfo userInfo;

    private RefreshLayout refreshLayout;
    private ListView listView;
    private Context context;

    private GifView loading;
    private View loading_trans;

    public SpecialDetailFrgCare() {
        // Required empty public constructor
    }

    /**
     * Arguments go into the Bundle so onCreate can read them back, including after the fragment is
     * recreated.
     */
    public static SpecialDetailFrgCare newInstance(int specialId, String from) {
        SpecialDetailFrgCare fragment = new SpecialDetailFrgCare();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, specialId);
        args.putString(ARG_PARAM2, from);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments specialId stays 0 and from stays null.
        if (getArguments() != null) {
            specialId = getArguments().getInt(ARG_PARAM1);
            from = getArguments().getString(ARG_PARAM2);
        }
        // The request callback casts this context to SpecialDetailAty, so the fragment must be
        // hosted by that activity.
        context = getContext();
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfo = userInfoDao.getUserInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_special_detail_frg, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initdata();
    }

    @Override
    public void onDestroyView() {
        // Cancels in-flight requests tagged with this fragment in networkBooks, whose callbacks
        // use the list and refresh views.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }
    /**
     * Kept so a refresh can remove the old header before adding the new one; otherwise each
     * refresh would stack another header above the list.
     */
    View headview;
    void createHeader(SpecialMode mode) {
        if (headview != null) {
            listView.removeHeaderView(headview);
        }
        // Inflated with no parent because the ListView attaches it through addHeaderView.
        headview = LayoutInflater.from(context).inflate(R.layout.special_item_detail_care, null);
        ImageView img1 = headview.findViewById(R.id.img1);
        ImageView img2 = headview.findViewById(R.id.img2);
        ImageView img3 = headview.findViewById(R.id.img3);
        // The three cover slots fade from full to 0.8 to 0.4 alpha.
        img2.setAlpha(0.8f);
        img3.setAlpha(0.4f);
        ImageView bgimg = headview.findViewById(R.id.bgimg);
        TextView specialName = headview.findViewById(R.id.specialName);
        TextView secondName = headview.findViewById(R.id.secondName);
        TextView specialDesc = headview.findViewById(R.id.specialDesc);
        View nosecondName = headview.findViewById(R.id.nosecondName);

        specialDesc.setText(mode.getValueDec());
        // Reads the field, not mode.getBooks(); networkBooks sets both before calling. With two
        // books only img1 and img2 get covers, and img3 keeps its layout default.
        ArrayList<BookGL> bookGLS = specialBook;
        if (bookGLS.size()>0) {
            GlideUTils.loadImage(context, bookGLS.get(0).getImageUrl(), img1);
        }
        if (bookGLS.size()>1) {
            GlideUTils.loadImage(context, bookGLS.get(1).getImageUrl(), img2);
        }
        if (bookGLS.size()>2) {
            GlideUTils.loadImage(context, bookGLS.get(2).getImageUrl(), img3);
        }
        if (!Utils.isNull(mode.getClassico())) {
            GlideUTils.loadImage(context, mode.getClassico(), bgimg);
        }


        if (Utils.isNull(mode.getSpecialName())) {
            secondName.setVisibility(View.GONE);
            nosecondName.setVisibility(View.GONE);
        }else {
            specialName.setText(mode.getSpecialName());//一级标题
            if (Utils.isNull(mode.getChildTittle())) {
                secondName.setVisibility(View.GONE);
                nosecondName.setVisibility(View.VISIBLE);
            }else {
                secondName.setVisibility(View.VISIBLE);
                secondName.setText(mode.getChildTittle());//二级标题
                nosecondName.setVisibility(View.GONE);
                if (!Utils.isNull(mode.getChildTittleColor())) {
                    // The color is stored without the leading '#', so for example "FF0000" becomes
                    // "#FF0000" for Color.parseColor.
                    secondName.setTextColor(Color.parseColor("#"+mode.getChildTittleColor()));
                }
            }
        }
        // The header takes ListView position 0, which shifts every book row down by one.
        listView.addHeaderView(headview);
    }

    void initView( View root) {
        loading = root.findViewById(R.id.loading);
        loading_trans = root.findViewById(R.id.loading_trans);
        listView = root.findViewById(R.id.listView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        // Blocks touches on the list while a refresh runs, so old rows can't be tapped while data
        // is replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh repeats the same request as the first load.
                networkBooks();
            }
        });
    }

    void initdata() {
        networkBooks();
        listView.setOnItemClickListener(this);
        // The task runs only for a positive uid; the code passed depends on whether from is
        // "rank", and the matching static flag skips a repeat.
        int uid = Utils.strtoint(userInfo.getUid());
        if (uid>0) {
            if (from.equals("rank")) {//排行榜来的
                if (!IntegralStatic.HAS_RANKING) {
                    IntegralUtil.doOneceTask(context, 405, uid);//排行榜查看任务
                }
            }else {//专区详情来的
                if (!IntegralStatic.HAS_SPECIALDETAIL) {
                    IntegralUtil.doOneceTask(context, 404, uid);//专区查看任务
                }
            }
        }
    }

    void networkBooks() {

        // The loading overlay started here is stopped in both the success and error callbacks.
        LoadingAnimUtil.transCoatingStartGIF(loading, loading_trans);
        OkGo.<String>get(URLManager.getSpecialDetail(specialId, userInfo))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        refreshLayout.finishRefresh();
                        ArrayList<BookGL> books = JsonUnitListAnalysis.getSpecialBooks(response.body());
                        SpecialMode mode = JsonUnitListAnalysis.getSpecialInfo(response.body());
                        // An empty book list keeps the previous data and header; only the refresh
                        // and overlay are ended.
                        if (books.size()>0) {
                            specialBook = books;
                            specialMode = mode;
                            ((SpecialDetailAty)context).setAname(specialMode.getSpecialName());
                            // The mode gets the same list object that is shown, so both refer to
                            // one list.
                            specialMode.setBooks(specialBook);
                            createHeader(specialMode);
                            // A new adapter per response instead of updating the old one; the
                            // header above is already in place.
                            bookGLListAdp = new BookGLListAdpCare(context, specialBook, 0);
                            listView.setAdapter(bookGLListAdp);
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

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Position 0 is the header, so book i sits at position i+1; tapping position 3 opens
        // specialBook.get(2).
        if (position==0) {
            return;
        }
        final String bookid = specialBook.get(position-1).getBookid();
        // Looks up a locally saved record of the book to decide between a fresh start and
        // resuming.
        BookDetailMode bookDetailMode = BookResourceManager.getBook(bookid, false, context);
        Intent intent = new Intent(context, PlayerAty.class);
        // No local record, or a record with no last chapter id, starts fresh with "his" set to
        // "new".
        if (bookDetailMode == null) {
            intent.putExtra("bookid", bookid);
            intent.putExtra("his", "new");
        }else {
            String currentcid = bookDetailMode.getLastCid();
            String lastTime = bookDetailMode.getLastTime();
            if (Utils.isNull(currentcid)) {
                intent.putExtra("bookid", bookid);
                intent.putExtra("his", "new");
            }else {
                intent.putExtra("bookid", bookid);
                intent.putExtra("cid", currentcid);
                intent.putExtra("his", "his");
                intent.putExtra("from", "detail");
                // The saved time string is converted to an int before being passed to the player.
                intent.putExtra("time", Utils.strtoint(lastTime));
            }
        }
        startActivity(intent);
    }
}
