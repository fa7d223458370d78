/*
 * Shows one class's books as a pull-to-refresh, paged list inside ClassDetaliAty, which the
 * context is cast to for navigation, sort-bar toggling and analytics. onViewCreated shows cached
 * books at once when there are any and fetches page 1 in the background, or starts a visible
 * refresh otherwise. search and loadMore run OkGo requests tagged with this fragment and post
 * message codes to handler, which builds the adapter, appends pages and closes the refresh or
 * load-more indicators. The like action, row clicks and exposure reports all read the shared
 * books, adapter and userInfo fields.
 */
package com.obrador.xinyulib.pages.bookclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.BookListAdp;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassFragment extends Fragment implements AdapterView.OnItemClickListener {
    private Context context;

    /**
     * Defaults used when no arguments are set; newInstance stores the real values, which
     * onCreateView reads back.
     */
    private String classId ="0";
    private String className ="";
    public static ClassFragment newInstance(String classId,String className) {
        ClassFragment fragment = new ClassFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        bundle.putString("className", className);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        // userInfo is reloaded on every resume, so the uid check in the like callback sees a login
        // made on another screen.
        userInfo =  new UserInfoDao(context).getUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Cancelling the tagged requests and clearing the handler keeps late responses from
        // touching the destroyed list and refresh views.
        OkGo.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }


    ListView listView;
    ArrayList<BookDetailMode> books;
    BookListAdp adapter ;
    RefreshLayout refreshLayout;
    /**
     * Top item last reported by exposureByScroll; starting at -1 makes the first scroll always
     * report.
     */
    int currentItem = -1 ;
    float startY ,lastY ;

    /**
     * Set from each page response; false makes a pull-up finish at once without a request.
     */
    boolean canLoadMore;

    /**
     * Page last requested: search resets it to 1, a pull-up raises it before loading and a failed
     * or empty load lowers it back.
     */
    int currentPage = 1 ;
    /**
     * Sort code built into the request URL; it changes only through changeSortType.
     */
    int sortType = 1 ;

    private UserInfo userInfo ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();

        // userInfo must exist before any request, since the URL is built from it; the site id from
        // BCUserManager is stored on it here.
        UserInfoDao dao = new UserInfoDao(context);
        dao.open();
        userInfo = dao.getUserInfo();
        dao.close();
        String siteid = BCUserManager.getSiteId(userInfo,context);
        userInfo.setSiteid(siteid);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        if (getArguments()!=null) {

            // classId and className feed the request URL, the cache key and every analytics
            // record.
            classId = getArguments().getString("classId");

            className = getArguments().getString("className");
        }
        View view = inflater.inflate(R.layout.fragment_class_detali_frg, container, false);
        findViews(view);
        setlisenter();
        return view;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // With a cache hit the list appears at once from message 1001 and search refreshes it
        // without the pull animation; with no cache, autoRefresh shows the header and its listener
        // calls search.
        if(initCatchData(classId)){
            // 加载catch数据 有的话, 同步数据
            handler.obtainMessage(1001).sendToTarget();

            search(classId,false);
        }else {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Handler on the looper of the thread that creates the fragment; network callbacks post codes
     * here. 1001 builds the list from books, 1002 and 1003 end a refresh with no data or an error,
     * 1021 appends more, and 1022 and 1033 undo the page increment after an empty or failed load.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 1033:
                case 1022:
                    // Undoing the increment makes the next pull-up ask for the same page again;
                    // for example a failed page 3 leaves currentPage at 2, and the retry requests
                    // 3.
                    currentPage--;
                    refreshLayout.finishLoadMore();
                    break;
                case 1001:
                    // A new adapter wraps the current books list, so the rows and the like and
                    // comment callbacks all index that same list.
                    adapter = new BookListAdp(context, books) ;
                    adapter.setZanCallBack(new BookListAdp.ZanCallBack() {
                        @Override
                        public void zan(int position, int isUp, int id) {
                            // A uid that parses to zero or less opens LoginAty instead of sending
                            // the like.
                            if(Utils.strtoint(userInfo.getUid())<=0){
                                startActivity(new Intent(context, LoginAty.class));
                                return;
                            }
                            // Example: taps at 0 ms and 600 ms send only the first; a tap at 1000
                            // ms goes through again. Taps that come too fast are dropped, not
                            // queued.
                            if(System.currentTimeMillis() - currentTime >=1000){ // 控制一下点击频率 别太快
                                currentTime = System.currentTimeMillis();
                                netWorkZan(Utils.strtoint(userInfo.getUid()),id,isUp,position);
                            }
                        }

                        @Override
                        public void commentClick(int position) {
                            BookDetailMode book = books.get(position);
                            Intent ata = new Intent(context, BookDetailAty.class) ;
                            ata.putExtra("utilid",userInfo.getAid());
                            ata.putExtra("userid",userInfo.getUid());
                            ata.putExtra("bookid",book.getBookid());
                            ata.putExtra("host","api.library-app.example" );
                            BookLibDao dao = new BookLibDao(context) ;
                            dao.open();
                            ata.putExtra("canSave",dao.queryBook(book.getBookid()));
                            dao.close();
                            // Unlike a row tap, this path also passes index 1 and position 2 to
                            // BookDetailAty.
                            ata.putExtra("index",1);
                            ata.putExtra("position",2);
                            startActivity(ata);
                            ((ClassDetaliAty)context).overridePendingTransition(R.anim.slide_in_from_right_fast,R.anim.nochange);
                        }
                    });
                    listView.setAdapter(adapter);
                    refreshLayout.finishRefresh();
                    // Posted so it runs after the list has laid out its rows; before that
                    // getChildAt returns null and exposureByScroll stops without reporting. Up to
                    // four rows from the top are reported.
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            exposureByScroll(0,4);
                        }
                    });
                    break;
                case 1003:
                case 1002:
                    // Rows already shown stay on screen; only the refresh indicator is closed.
                    refreshLayout.finishRefresh();

                    break;
                case 1021:
                    // update receives only the new page held in more, the field filled by
                    // loadMore.
                    adapter.update(more);
                    refreshLayout.finishLoadMore();
            }
        }
    };


    /**
     * @param classId
     * 获取catch 里面的数据
     */
    ArrayList<BookDetailMode> more ;
    private View toastroot;
    /**
     * Fills books from the class cache; returns true only for a non-empty cached list.
     */
    boolean initCatchData(String classId){
        books = DataChatchManager.getClassBooks(context,classId);
        if(books==null||books.size()<=0)
            return false ;
        else
            return true ;
    }

    private void findViews(View view) {

        listView = view.findViewById(R.id.listView);
        refreshLayout = (RefreshLayout)view.findViewById(R.id.refreshLayout);

        ClassicsHeader header = ((ClassicsHeader) view.findViewById(R.id.classicsHeader));
        header.setTextSizeTime(14);
        header.setAccentColor(getResources().getColor(R.color.color6));
        header.setProgressResource(R.mipmap.load_new_red);

        ClassicsFooter footer = (ClassicsFooter)view.findViewById(R.id.classicsFooter);
        // These texts are static fields of ClassicsFooter, so once set they apply to every footer
        // of that class, not only this one.
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_PULLING = "向上轻拉获取更多";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在努力加载中...";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已全加载完毕~";
        footer.setProgressResource(R.mipmap.load_new);
        footer.setTextSizeTitle(14);
        footer.setAccentColor(getResources().getColor(R.color.color6));

        toastroot = view.findViewById(R.id.toastroot);

    }

    private void setlisenter() {
        listView.setOnItemClickListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Content cannot be touched while refreshing, so taps cannot land on rows of a list being
        // replaced.
        refreshLayout.setDisableContentWhenRefresh(true);



        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When the last response said there are no more pages, the indicator closes at
                // once and the page counter is left alone.
                if(canLoadMore){
                    currentPage++ ;
                    loadMore(classId);
                }else {
                    refreshlayout.finishLoadMore();
                }
                
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                search(classId,true);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Reports exposure only when the top visible item changes, not on every scroll
                // callback for the same position.
                if(currentItem!=firstVisibleItem){
                    exposureByScroll(firstVisibleItem,visibleItemCount);
                }
            }
        });

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float tmp = event.getY();
                        // A vertical drag of over 100 px from the down point toggles the host's
                        // sort bar: a finger moving up calls changeSortLL(false), moving down
                        // calls changeSortLL(true). Returning false lets the list still scroll and
                        // take clicks.
                        if(Math.abs(startY-tmp)>100){
                            if(tmp<startY){
                                ((ClassDetaliAty)context).changeSortLL(false);
                            }else {
                                ((ClassDetaliAty)context).changeSortLL(true);
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }
/*
* 对listview 当前显示的itom 特征值进行计数计算
* */
    public void exposureByScroll( int firstVisibleItem, int visibleItemCount) {
        // Child i of the list is the row at adapter position firstVisibleItem + i; for example
        // with firstVisibleItem 5 and three visible rows, items 5, 6 and 7 are reported with those
        // positions. The loop stops at the first missing child.
        for(int i =0;i<visibleItemCount;i++){
            View itemView = listView.getChildAt(i);
            if(itemView==null)
                return;
            BookDetailMode bookDetail = (BookDetailMode) adapter.getItem(firstVisibleItem + i);
            UmentUtil.pushItemExposure(itemView,((ClassDetaliAty) context).pushInitMap, "classBook"
                    , ""+bookDetail.getBookid(),""+bookDetail.getBookname(),""+(firstVisibleItem+i),""+classId,""+className);
        }
        // Remembered so onScroll skips the same top item next time.
        currentItem = firstVisibleItem;
    }

    // 加载分类书籍的第一页
    void search(String classId,boolean fresh){
        // Each search starts over at page 1, including when it is used for a re-sort.
        currentPage = 1 ;
        String url = URLManager.getClassDetailUrl(classId,userInfo,sortType);
        OkGo.<String>get(url+"&page="+currentPage).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ArrayList<BookDetailMode> tmpbooks = JsonUnitListAnalysis.getBooks(response.body());
                // Only a non-empty page replaces books and the cache; an empty one sends 1002 and
                // keeps the shown list. The same response tells whether later pages exist:
                // canLoadMore returning -1 means none, which also puts the footer in its
                // no-more-data state.
                if(tmpbooks!=null&&tmpbooks.size()>0){
                    //数据更新了
                    books =tmpbooks;
                    handler.obtainMessage(1001).sendToTarget();
                    DataChatchManager.saveClassBooks(tmpbooks,context,classId);

                    int azantmp = JsonUnitListAnalysis.canLoadMore(response.body());
                    if(azantmp==-1)
                        canLoadMore = false;
                    else
                        canLoadMore = true;

                    if(!canLoadMore){
                        refreshLayout.setNoMoreData(true);
                    }else
                    {
                        refreshLayout.setNoMoreData(false);
                    }
                }else{
                    handler.obtainMessage(1002).sendToTarget();
                }

            }

            @Override
            public void onError(Response<String> response) {
                handler.obtainMessage(1003).sendToTarget();
            }
        });

    }

    /**
     * Returns true when books is null or at the first index where id, up count or comment count
     * differ from bs, and false only when every entry of books matches; bs must hold at least
     * books.size() entries.
     */
    boolean querybooks(ArrayList<BookDetailMode> bs){
        boolean resultis = true ;
        if (books!=null){
            for(int i = 0;i<books.size();i++){
                if(!books.get(i).getBookid().equals(bs.get(i).getBookid())){
                    return resultis;
                }else {
                    if(books.get(i).getBookUpCount()!=bs.get(i).getBookUpCount()){
                        return resultis;
                    }else if( books.get(i).getCommentCount()!=bs.get(i).getCommentCount()){
                        return resultis;
                    }
                }
            }
            resultis = false ;
        }
        return  resultis ;
    }

    void loadMore(String classId){

        String url = URLManager.getClassDetailUrl(classId,userInfo,sortType);
        // currentPage was already raised by the load-more listener, so this requests the next
        // page.
        OkGo.<String>get(url+"&page="+currentPage).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                more = JsonUnitListAnalysis.getBooks(response.body());
                if(more!=null&& more.size()>0){
                    handler.obtainMessage(1021).sendToTarget();

                    // Same -1 rule as in search; once false, later pull-ups close without a
                    // request.
                    int azantmp = JsonUnitListAnalysis.canLoadMore(response.body());
                    if(azantmp==-1)
                        canLoadMore = false;
                    else
                        canLoadMore = true;

                    if(!canLoadMore){
                        refreshLayout.finishLoadMoreWithNoMoreData(); //提示没有更多数据 不再触发加载更多
                    }
                }else {
                    handler.obtainMessage(1022).sendToTarget();
                }
            }

            @Override
            public void onError(Response<String> response) {
                handler.obtainMessage(1033).sendToTarget();
            }
        });

    }

    long currentTime = 0 ;
    void netWorkZan(int uid, int id,int action, final int position){
        OkGo.<String>get(URLManager.zanBook(uid,id,action)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Local state changes only when the server returns code 1; other codes and
                    // unparseable bodies leave the row as it was.
                    if(jsonObject.has("code")&&jsonObject.getInt("code")==1){
                        books.get(position).setHasUp(action);
                        int tmp = books.get(position).getBookUpCount();
                        // action 1 adds one to the up count and any other value subtracts one; for
                        // example 10 becomes 11 or 9.
                        books.get(position).setBookUpCount(action==1?++tmp:--tmp);
                        adapter.updateData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure shows a short toast in toastroot and leaves the row unchanged.
                ToastManager.showToastShort(toastroot,getResources().getString(R.string.no_intenet),false);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The rows have no header, so position indexes books directly. canSave carries
        // BookLibDao.queryBook for this book, and the click is recorded with the same fields as
        // the exposure records.
        BookDetailMode book = books.get(position);
        Intent ata = new Intent(context, BookDetailAty.class) ;
        ata.putExtra("utilid",userInfo.getAid());
        ata.putExtra("userid",userInfo.getUid());
        ata.putExtra("bookid",book.getBookid());
        ata.putExtra("host","api.library-app.example" );
        BookLibDao dao = new BookLibDao(context) ;
        dao.open();
        ata.putExtra("canSave",dao.queryBook(book.getBookid()));
        dao.close();
        context.startActivity(ata);
        ((ClassDetaliAty)context).overridePendingTransition(R.anim.slide_in_from_right_fast,R.anim.nochange);
        UmentUtil.pushClick(((ClassDetaliAty) context).pushInitMap,"classBook"
                ,""+book.getBookid(),""+book.getBookname(),""+position,""+classId,""+className);
    }

    // 改变排序方式
    public void changeSortType(int sort){

        // The same sort value does nothing; a new one is stored first so the URL built by search
        // uses it, and the list reloads from page 1.
        if(sortType!=sort){
            sortType =sort;
            refreshLayout.autoRefresh();
            search(classId,true);
        }
    }
}
