/*
 * Fetches books similar to the current book from the server and lists them; tapping one opens the
 * player for it. Playback resumes at the last chapter and time when a local record with history
 * exists, and otherwise starts the book fresh. The request is tagged with this fragment and
 * cancelled in onDestroyView, so a late response does not reach a destroyed list view.
 */
package com.obrador.xinyulib.pages.bookdetail_care.frg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.BookDetailListAdpCare;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.pages.bookdetail_care.BookDetailAtyCare;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class BookSimilarFrgCare extends Fragment implements AdapterView.OnItemClickListener {

    private Context context;
    private String bookid;
    private ListView listView;
    BookDetailListAdpCare adapter;
    private ArrayList<BookDetailMode> list;
    UserInfo userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getContext();
        // Without arguments, bookid stays null and the request URL is built with a null id.
        if(getArguments()!=null)
         bookid=getArguments().getString("bookid");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    public static BookSimilarFrgCare newInstance(Bundle bundle){
        BookSimilarFrgCare fragment = new BookSimilarFrgCare();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_similar_frg_care, container, false);
        listView=(ListView) view.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userInfo=new UserInfoDao(context).getUserInfo();
        // The site id is put on the user info before the URL is built, because getSimilarBook
        // reads the request parameters from it.
        String siteId=BCUserManager.getSiteId(userInfo,context);
        userInfo.setSiteid(siteId);
        netWork(userInfo);
    }

    @Override
    public void onDestroyView() {
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }




    /**
     * A null or empty result leaves the list without an adapter; errors are ignored, so the list
     * just stays blank.
     */
    void netWork(UserInfo userInfo){
        OkGo.<String>get(URLManager.getSimilarBook(userInfo,bookid))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        list=JsonUnitListAnalysis.getBooks(response.body());
                        if(list!=null&&list.size()>0){
                            adapter=new BookDetailListAdpCare(context,list);
                            listView.setAdapter(adapter);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list only receives an adapter after a non-empty response, so a tapped row always has
        // a matching entry in list.
        BookDetailMode item= list.get(position);


        // Reads the locally stored record without creating one. No record, or a record with an
        // empty last chapter, starts fresh playback ("new"); otherwise playback resumes from the
        // saved chapter and time.
        BookDetailMode mode=BookResourceManager.getBook(item.getBookid(),false, context);

        Intent intent=new Intent(context, PlayerAty.class);
        intent.putExtra("doLog",true);
        if(mode==null){
            intent.putExtra("bookid",item.getBookid());
            intent.putExtra("his","new");
        }
        else {

            String lastCid = mode.getLastCid();
            String lastTime = mode.getLastTime();

            if (Utils.isNull(lastCid)) {
                intent.putExtra("bookid", item.getBookid());
                intent.putExtra("his", "new");
            } else {
                intent.putExtra("bookid", item.getBookid());
                intent.putExtra("cid", lastCid);
                intent.putExtra("his", "his");
                intent.putExtra("from", "detail");
                intent.putExtra("time", Utils.strtoint(lastTime));
            }
        }

        context.startActivity(intent);
        ((BookDetailAtyCare)context).overridePendingTransition(R.anim.slide_in_from_right_fast,R.anim.nochange);
        UmentUtil.pushUmengEvent(context, "xy_detail_similar_list_book", "uid", userInfo.getUid(), "aid", userInfo.getAid(),"book_id",item.getBookid(),"book_name",item.getBookname());
    }
}
