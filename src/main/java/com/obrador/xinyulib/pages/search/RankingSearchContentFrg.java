/*
 * Shows one ranking's top books inside the search screen. After the view is created, it reads the
 * stored user, resolves a site id, requests that ranking in "detail" mode and keeps at most ten
 * books. Those books fill ten fixed title rows by position, and clicking a filled row opens the
 * book detail screen with that book's id and whether the local library already holds it. The
 * "more" row opens the full ranking screen instead. The host activity must be a SearchAty, whose
 * pushInitMap goes into every analytics call, and the parent search fragment calls
 * rankBookExposure to report the rows shown.
 */
package com.obrador.xinyulib.pages.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.rank.RankingActivity;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;

import java.util.ArrayList;

public class RankingSearchContentFrg extends Fragment implements View.OnClickListener {
    /**
     * Rank name, position string and rank id are read from the arguments bundle in onCreate and
     * stay null when the fragment has no arguments.
     */
    private  String mRankName;
    private  String rankIndex;
    private String mRankId;

    private LinearLayout root;
    /**
     * Holds at most ten books, where index 0 belongs to the title/rl1 row and index 9 to the
     * title10/rl10 row; only a non-empty response replaces it.
     */
    private ArrayList<BookGL> bookList=new ArrayList<>();
    private ImageView bgImg;
    private View view;

    private SearchAty searchAty;
    private UserInfo userInfo;
    private String siteId;

    public RankingSearchContentFrg() {
        // Required empty public constructor
    }
    /**
     * Puts the three strings into the arguments so onCreate can read them back, also when the
     * system recreates the fragment; "index" is written as a literal key while the other two use
     * the constants below.
     */
    public static  RankingSearchContentFrg newInstance(String rankId,String rankName,String index) {
        RankingSearchContentFrg fragment = new RankingSearchContentFrg();
        Bundle args = new Bundle();
        args.putString(argRankId, rankId);
        args.putString(argRankName, rankName);
        args.putString("index", index);
        fragment.setArguments(args);
        return fragment;
    }
    private static final String argRankId = "rankId";
    private static final String argRankName = "rankName";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRankId = getArguments().getString(argRankId);
            mRankName = getArguments().getString(argRankName);
            rankIndex=getArguments().getString("index");
        }
        // The cast throws ClassCastException if the host is not a SearchAty; onClick and
        // rankBookExposure rely on this reference for pushInitMap and the transition override.
        searchAty=(SearchAty)getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ranking_search_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept because initView runs later from the network callback and looks up its rows through
        // this view.
        this.view=view;
        findViews(view);
        initData();
    }
    protected void findViews(View view){
        root= (LinearLayout) view.findViewById(R.id.root);
        LinearLayout moreLayout=(LinearLayout)view.findViewById(R.id.more);
        bgImg=(ImageView) view.findViewById(R.id.bgImg);
        // The "more" listener is set here so it works before data arrives, while the book rows get
        // listeners only in initView once they have a book.
        moreLayout.setOnClickListener(this);
    }
    protected void initData(){
        userInfo=new UserInfoDao(getContext()).getUserInfo();
        // The request reads both userInfo and siteId, so they must be loaded before
        // getRankDataByHttp runs.
        siteId= BCUserManager.getSiteId(userInfo,getContext());
        getRankDataByHttp();

    }

    public void getRankDataByHttp(){
        // Requests ranking mRankId in "detail" mode, and the response body is parsed into BookGL
        // objects.
        OkGo.<String>get(URLManager.getSiteRank(userInfo.getAid(), userInfo.getUid(), siteId, mRankId, 1, "detail")).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ArrayList<BookGL> books = JsonAnalysis.getBookGlList(response.body());
                // An empty result leaves the previous list and rows untouched; otherwise the list
                // is replaced with at most the first ten books, so 25 results keep indices 0 to 9
                // and 3 results keep all three.
                if(books.size()>0){
                    bookList.clear();
                    bookList.addAll(books.subList(0, Math.min(books.size(), 10)));
                    initView();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Failures only reach the default handler, so the rows keep whatever they showed
                // before.
                super.onError(response);
            }
        });
    }
    public void initView(){
        // The background image spans the full width and takes root's height as it is when the data
        // arrives.
        bgImg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, root.getHeight()));
        // Each block fills one slot: slot n shows book n-1's name and gets a click listener only
        // if that many books exist and the entry is non-null, otherwise its title is hidden. With
        // 3 books, title4 to title10 are hidden and rl4 to rl10 get no listener from this code.
        if(bookList!=null&&bookList.size()>0&&bookList.get(0)!=null){
            view.findViewById(R.id.title).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.title)).setText(bookList.get(0).getBookname());
            view.findViewById(R.id.rl1).setOnClickListener(this);
        }else {
            view.findViewById(R.id.title).setVisibility(View.GONE);
        }
        if(bookList!=null&&bookList.size()>1&&bookList.get(1)!=null){
            view.findViewById(R.id.title2).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.title2)).setText(bookList.get(1).getBookname());
            view.findViewById(R.id.rl2).setOnClickListener(this);
        }else {
            view.findViewById(R.id.title2).setVisibility(View.GONE);
        }
        if(bookList!=null&&bookList.size()>2&&bookList.get(2)!=null){
            view.findViewById(R.id.title3).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.title3)).setText(bookList.get(2).getBookname());
            view.findViewById(R.id.rl3).setOnClickListener(this);
        }else {
            view.findViewById(R.id.title3).setVisibility(View.GONE);
        }
        if(bookList!=null&&bookList.size()>3&&bookList.get(3)!=null){
            view.findViewById(R.id.title4).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.title4)).setText(bookList.get(3).getBookname());
            view.findViewById(R.id.rl4).setOnClickListener(this);
        }else {
            view.findViewById(R.id.title4).setVisibility(View.GONE);
        }
        if(bookList!=null&&bookList.size()>4&&bookList.get(4)!=null){
            view.findViewById(R.id.title5).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.title5)).setText(bookList.get(4).getBookname());
            view.findViewById(R.id.rl5).setOnClickListener(this);
        }else {
            view.findViewById(R.id.title5).setVisibility(View.GONE);
        }
        if(bookList!=null&&bookList.size()>5&&bookList.get(5)!=null){
            view.findViewById(R.id.title6).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.title6)).setText(bookList.get(5).getBookname());
            view.findViewById(R.id.rl6).setOnClickListener(this);
        }else {
            view.findViewById(R.id.title6).setVisibility(View.GONE);
        }
        if(bookList!=null&&bookList.size()>6&&bookList.get(6)!=null){
            view.findViewById(R.id.title7).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.title7)).setText(bookList.get(6).getBookname());
            view.findViewById(R.id.rl7).setOnClickListener(this);
        }else {
            view.findViewById(R.id.title7).setVisibility(View.GONE);
        }
        if(bookList!=null&&bookList.size()>7&&bookList.get(7)!=null){
            view.findViewById(R.id.title8).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.title8)).setText(bookList.get(7).getBookname());
            view.findViewById(R.id.rl8).setOnClickListener(this);
        }else {
            view.findViewById(R.id.title8).setVisibility(View.GONE);
        }
        if(bookList!=null&&bookList.size()>8&&bookList.get(8)!=null){
            view.findViewById(R.id.title9).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.title9)).setText(bookList.get(8).getBookname());
            view.findViewById(R.id.rl9).setOnClickListener(this);
        }else {
            view.findViewById(R.id.title9).setVisibility(View.GONE);
        }
        if(bookList!=null&&bookList.size()>9&&bookList.get(9)!=null){
            view.findViewById(R.id.title10).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.title10)).setText(bookList.get(9).getBookname());
            view.findViewById(R.id.rl10).setOnClickListener(this);
        }else {
            view.findViewById(R.id.title10).setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no context to start an activity from, so the click is dropped.
        if(getContext()==null)
            return;
        Intent intent=new Intent(getContext(),
                BookDetailAty.class);

        // -1 means "no book row"; each rl row maps to the bookList index one below its number, so
        // rl1 is index 0 and rl10 is index 9.
        int positon=-1;
        boolean isMore=false;
        switch (v.getId()){
            case R.id.more:
                isMore=true;
                break;
            case R.id.rl1:
                positon=0;
                break;
            case R.id.rl2:
                positon=1;
                break;
            case R.id.rl3:
                positon=2;
                break;
            case R.id.rl4:
                positon=3;
                break;
            case R.id.rl5:
                positon=4;
                break;
            case R.id.rl6:
                positon=5;
                break;
            case R.id.rl7:
                positon=6;
                break;
            case R.id.rl8:
                positon=7;
                break;
            case R.id.rl9:
                positon=8;
                break;
            case R.id.rl10:
                positon=9;
                break;
        }
        if(positon==-1&&isMore){
            // A non-numeric or null rank id falls back to 1: "7" opens ranking 7, while "abc"
            // makes parseInt throw and the default stays.
            int rankId = 1;
            try{
                rankId = Integer.parseInt(mRankId);
            }catch (Exception e){

            }
            getContext().startActivity(new Intent(getActivity(), RankingActivity.class).putExtra("rankId", rankId));
            // String concatenation turns null fields into the text "null" in the reported values.
            UmentUtil.pushClick(searchAty.pushInitMap,"rankMore",""+mRankId,""+mRankName,""+rankIndex,"0","0");
            return;
        }
        BookGL book=bookList.get(positon);
        // The detail screen receives the user's ids, the clicked book's id, a host string and
        // whether the book is already stored.
        intent.putExtra("utilid", userInfo.getAid());
        intent.putExtra("userid", userInfo.getUid());
        intent.putExtra("bookid", book.getBookid());
        intent.putExtra("host", "api.booksite.example");
        // The library DAO is opened only for this lookup and closed right after it; canSave
        // carries whether queryBook found the book id.
        BookLibDao mBookLibDao = new BookLibDao(getContext());
        mBookLibDao.open();
        boolean saved = mBookLibDao.queryBook(book.getBookid());
        mBookLibDao.close();
        intent.putExtra("canSave", saved);
        getContext().startActivity(intent);
        // The transition override is called right after startActivity so that it applies to this
        // launch.
        searchAty.overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
        UmentUtil.pushClick(searchAty.pushInitMap,"rankBook",""+book.getBookid(),""+book.getBookname(),""+positon,""+mRankId,mRankName+" ");


    }
    /**
     * Reports exposure for every child of root except the last one, pairing child i with book i.
     */
    public  void rankBookExposure(){
        if (root==null) return;
        // Returns early when fewer books are loaded than those children, which keeps
        // bookList.get(i) in range inside the loop.
        if (bookList.size()<root.getChildCount()-1){
            return;
        }
        // The loop runs later from root's message queue rather than inside the caller.
        root.post(() -> {
            for (int i = 0; i < root.getChildCount()-1; i++) {
                View v=root.getChildAt(i);
                // A null child ends the whole loop, not just that item.
                if (v==null) return;
                UmentUtil.pushItemExposure(v,searchAty.pushInitMap,"rankBook",""+bookList.get(i).getBookid(),
                        ""+bookList.get(i).getBookname(),
                        ""+i,""+mRankId,
                        ""+mRankName);
            }
        });

    }
}
