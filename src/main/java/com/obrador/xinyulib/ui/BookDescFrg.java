/*
 * Shows the details of one book, found by the "bookid" argument through BookResourceManager:
 * cover, titles, summary, chapter count, duration, category grid, e-book and library-holdings
 * links, play count, and a like counter. onCreate reads the arguments, onCreateView binds the
 * views and listeners, and every onResume runs init, which refills the views from the loaded book
 * and starts the play-count request. Network callbacks and the speech helper report back through
 * the handler's numeric message codes, which show toasts, reset the summary animation, or, for a
 * fetched e-book, save it to the local shelf, queue it for download and open the shelf. The
 * summary speech and its animation are shared state that stop() resets before each navigation
 * away.
 */
package com.obrador.xinyulib.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.CustomGridView;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.integral.IntegralStatic;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.mode.BookClassInfo;
import com.obrador.xinyulib.mode.BookDetailMode;
import com.obrador.xinyulib.mode.BookItemMode;
import com.obrador.xinyulib.mode.ChapterItem;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sevice.DownLoadService;
import com.obrador.xinyulib.sql.BookLibDao;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.IntegralUtil;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.SoundUtis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by BookDetailAty, because several click paths cast the context to it for
 * transitions and for reaching its chapter fragment.
 */
public class BookDescFrg extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private BookDetailMode mode;
    private ImageView image;
    private TextView name;//书名
    private TextView author;//作者
    private TextView aothor;//主播
    private TextView state;//共
    private TextView desc;//简介
    private TextView ebookText;//电子书
    private TextView opacUrlView;//传统馆藏
    private TextView playCountView;
    private TextView timeView;//时长
    private View hasaddshelf, shelfRL;//已添加到书架View
    /**
     * Only ever set to true, in init or after an e-book fetch, so once true it stays true for this
     * fragment's lifetime and the e-book link then opens the shelf directly.
     */
    private boolean ebookHasShelf = false;//电子书是否在书架上
    private TextView addshelf;//添加到书架
    private CustomGridView classfrom;//分类信息
    private View extLL;
    private View searchAothor;//查询作者作品
    private ImageView imagesound;//简介声音
    private AnimationDrawable anim;
    private SoundUtis soundUtis;
    private View toastroot;
    private View summaryLL;
    private Context context;
    private View bookUpCountLL;
    private TextView bookUpCountView;
    private ImageView bookUpImgView;
    /**
     * hasUp is 1 when the current user has liked the book; bookUpCount is the shown like total.
     * Both are set by upDataBookUp and then changed locally after each successful like request.
     */
    int bookUpCount,hasUp;
    /**
     * Time in milliseconds of the last like tap that was let through, used for the one-second
     * throttle.
     */
    long currentTime;
    /**
     * E-book item filled by netWorkBookItem and read by the 1004 branch of the handler.
     */
    BookItemMode epub;
    Bitmap bitmap;
    /**
     * names and ids are parallel lists from the same category info, so one grid position indexes
     * both.
     */
    ArrayList<String> names;//分类信息 - 名 数组
    ArrayList<String> ids;//分类信息 - id 数组
    private String bookid;//当前书籍的id
    private UserInfo userInfo;
    private boolean isSelf;
    private int loginstate;//0:非登陆 1:登录
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the fragment. Codes: 1001 collect success, 1002 toast of msg.obj, 1003 and 1006 network
     * error, 1004 e-book fetched, 11301 speech finished.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // context is only set in onCreate, so a message that arrives while it is null is
            // dropped.
            if (context == null){
                return;
            }
            switch (msg.what){
                case 1001:
                    ToastManager.showToastShort(toastroot,context.getString(R.string.colloctionOK),true);
                    break;
                case 1002:
                    if (msg.obj != null){
                        ToastManager.showToastShort(toastroot,msg.obj.toString(),false);
                    }
                    break;
                case 1003:
                case 1006:
                    ToastManager.showToastShort(toastroot,context.getString(R.string.inteneterror),false);
                    break;
                // Copies the fetched e-book's fields into a BookDetailMode so it can be stored
                // through the same shelf table as audio books.
                case 1004:
                    ebookHasShelf = true;
                    BookLibDao bookLibDao = new BookLibDao(context);
                    bookLibDao.open();
                    BookDetailMode bookDetailMode = new BookDetailMode();
                    bookDetailMode.setBookid(epub.getBookid());
                    bookDetailMode.setBookname(epub.getBookname());
                    bookDetailMode.setUtilid(epub.getUtilid());
                    bookDetailMode.setHost(epub.getHost());
                    bookDetailMode.setImageurl(epub.getImageurl());
                    bookDetailMode.setUserid(epub.getUserid());
                    bookDetailMode.setBooktype(epub.getBooktype());
                    bookLibDao.save(bookDetailMode);
                    bookLibDao.close();
                    ChapterItem chapterItem = new ChapterItem();
                    chapterItem.setCid("-101");
                    chapterItem.setBookId(epub.getBookid());
                    // Queues a chapter item with id "-101" and the e-book's id on the static list
                    // shared with DownLoadService.
                    DownLoadService.loadingList.add(chapterItem);
                    stop();
                    Intent intent = new Intent(context, BookShelfAty.class);
                    intent.putExtra("to","ebook");
                    startActivity(intent);
                    ((BookDetailAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                    break;
                // The handler is passed to SoundUtis.init when the summary starts, so this code
                // arrives when speech ends and resets the animation.
                case 11301://声音结束显示
                    stop();
                    break;

            }
        }
    };
    /**
     * getArguments must not be null here, so the fragment has to be built through newInstance with
     * a bundle; missing keys default to isSelf false and loginstate 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Bundle bundle = getArguments();
        bookid = bundle.getString("bookid");
        isSelf = bundle.getBoolean("isSelf",false);
        loginstate = bundle.getInt("loginstate",0);
    }

    public static BookDescFrg newInstance(Bundle bundle){
        BookDescFrg frg = new BookDescFrg();
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * init runs on every resume, so returning from the shelf or other screens redraws the book
     * data and fetches the play count again.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        init();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(getActivity());
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initButton at the end draws the shelf button from the isSelf argument before any data is
        // loaded.
        View view = inflater.inflate(R.layout.fragment_book_desc_frg,container,false);
        image = (ImageView) view.findViewById(R.id.image);
        name = (TextView) view.findViewById(R.id.name);
        author = (TextView) view.findViewById(R.id.author);
        aothor = (TextView) view.findViewById(R.id.aothor);
        state = (TextView) view.findViewById(R.id.state);
        desc = (TextView) view.findViewById(R.id.desc);
        ebookText = (TextView) view.findViewById(R.id.ebookText);
        opacUrlView = (TextView) view.findViewById(R.id.opacurl);
        playCountView = (TextView) view.findViewById(R.id.playCountView);
        timeView = (TextView) view.findViewById(R.id.time);
        hasaddshelf = view.findViewById(R.id.hasaddshelf);
        shelfRL = view.findViewById(R.id.shelfRL);
        addshelf = (TextView) view.findViewById(R.id.addshelf);
        classfrom = (CustomGridView) view.findViewById(R.id.classfrom);
        extLL = view.findViewById(R.id.extLL);
        searchAothor = view.findViewById(R.id.searchAothor);
        toastroot = view.findViewById(R.id.toastroot);
        imagesound = (ImageView) view.findViewById(R.id.image_sound);
        summaryLL = view.findViewById(R.id.summaryLL);
        bookUpCountLL = view.findViewById(R.id.bookUpCountLL);
        bookUpCountView = (TextView) view.findViewById(R.id.bookUpCount);
        bookUpImgView = (ImageView) view.findViewById(R.id.bookUpImg);
        setLisenter();
        initButton();
        return view;
    }
    //书籍赞
    public void upDataBookUp(int hasUp,int bookUpCount){
        this.bookUpCount = bookUpCount;
        this.hasUp = hasUp;
        if (hasUp == 1){
            bookUpImgView.setImageResource(R.mipmap.zan_player_y);
        }else {
            bookUpImgView.setImageResource(R.mipmap.zan_player_n);
        }
        if (bookUpCount == 0){
            bookUpCountView.setText("");
        }else {
            bookUpCountView.setText(""+bookUpCount);
        }
    }
    /**
     * Binds the click targets; the shelf and e-book targets are bound in initButton instead.
     */
    private void setLisenter(){
        opacUrlView.setOnClickListener(this);
        classfrom.setOnItemClickListener(this);
        searchAothor.setOnClickListener(this);
        summaryLL.setOnClickListener(this);
        // Likes need a logged-in user: a uid of zero or less opens the login screen. Otherwise the
        // tap sends the opposite of the current state, 0 when already liked and 1 when not.
        bookUpCountLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = new UserInfoDao(context).getUserInfo();
                if (Utils.strtoint(userInfo.getUid())<=0){
                    startActivity(new Intent(context,LoginAty.class));
                }else {
                    // Throttles taps to one per second: after a tap at 4500 ms, a tap at 5200 ms
                    // is ignored and one at 5600 ms is sent.
                    if (System.currentTimeMillis()-currentTime>=1000){
                        currentTime = System.currentTimeMillis();
                        netWorkZan(Utils.strtoint(userInfo.getUid()),Utils.strtoint(bookid),hasUp==1?0:1);
                    }
                }
            }
        });
    }

    /**
     * Success is judged by a "code" value of 1. The count is
     * then adjusted locally by one: 5 with isUp 1 becomes 6, and 1 with isUp 0 becomes 0, which
     * shows as empty.
     */
    void netWorkZan(int uid,int bookId,final int isUp){
        // The request is tagged with this fragment so OkGo can cancel it by tag.
        OkGo.<String>get(URLManager.zanBook(uid, bookId, isUp)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Any other code, or a body that does not parse, leaves the count and icon
                    // unchanged; a JSONException is only logged.
                    if (jsonObject.optInt("code") == 1){
                        bookUpCount = isUp==1?bookUpCount+1:bookUpCount-1;
                        bookUpCountView.setText(bookUpCount!=0?""+bookUpCount:"");
                        if (isUp==1){
                            hasUp = 1;
                            bookUpImgView.setImageResource(R.mipmap.zan_player_y);
                        }else {
                            hasUp = 0;
                            bookUpImgView.setImageResource(R.mipmap.zan_player_n);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Response<String> response) {
                // getResources needs the fragment to still be attached when the error arrives.
                ToastManager.showToastShort(toastroot, getResources().getString(R.string.no_intenet),false);
            }
        });
    }

    /**
     * isSelf true means the book is already on the user's shelf: the add button is hidden and the
     * "added" view is shown with the black outline.
     */
    public void initButton(){
        if (isSelf){
            addshelf.setVisibility(View.GONE);
            shelfRL.setBackgroundResource(R.drawable.button_hollow_black_15);
            hasaddshelf.setVisibility(View.VISIBLE);
        }else {
            addshelf.setVisibility(View.VISIBLE);
            shelfRL.setBackgroundResource(R.drawable.button_hollow_write_15);
            hasaddshelf.setVisibility(View.GONE);
        }
        addshelf.setOnClickListener(this);
        hasaddshelf.setOnClickListener(this);
        ebookText.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Stops early and leaves the views as they are when context is missing or the book cannot be
     * obtained from BookResourceManager.
     */
    void init(){
        if (context==null){
            return;
        }
        userInfo = new UserInfoDao(context).getUserInfo();
        mode = BookResourceManager.getBook(bookid,false,context);
        if (mode == null){
            return;
        }
        GlideUTils.loadImage(context,mode.getImageurl(),image);
            name.setText(mode.getBookname());
        author.setText(context.getString(R.string.author)+(Utils.isNull(mode.getAuthor())?" ":mode.getAuthor()));
        aothor.setText(context.getString(R.string.aotuor)+(!Utils.isNull(mode.getAothor())?mode.getAothor():" "));
        desc.setText(mode.getSummary());
        state.setText(context.getString(R.string.gong)+mode.getChaptercount()+context.getString(R.string.zhang));
        // The time value is treated as seconds. If parsing fails it stays 0, and the duration view
        // keeps its current text.
        int times = 0;
        try {
            times = (int)Integer.parseInt(mode.getTimes());
        }catch (Exception e){

        }
        if (times!=0){//有时长
            // 5400 seconds gives 5400/3600 = 1, so the hour branch prints 5400/3600 as "1.5"; 3000
            // seconds gives 0 whole hours, so the minute branch prints 3000/60 = 50.
            if (times/3600>0){
                DecimalFormat df = new DecimalFormat("###.0");
                timeView.setText("时长："+df.format((float)((float)times/3600))+" 小时");
            }else{
                timeView.setText("时长："+times/60+" 分钟");
            }
        }
        if (mode == null){
            return;
        }
        // extLL is only ever made visible here, never hidden, so the row appears once either an
        // e-book or a holdings link exists.
        if ("0".equals(mode.getRelationBookId())){//电子书ID为0时不显示电子书栏目
            ebookText.setVisibility(View.GONE);
        }else {//有电子书
            extLL.setVisibility(View.VISIBLE);
            ebookText.setVisibility(View.VISIBLE);
            BookLibDao bookLibDao = new BookLibDao(context);
            bookLibDao.open();
            // When the linked e-book is already in the local shelf table, a tap on the e-book link
            // opens the shelf instead of fetching the item.
            if (bookLibDao.queryBook(mode.getRelationBookId())){//电子书在当前用户书架中
                ebookHasShelf = true;
            }
            bookLibDao.close();
        }
        if (!Utils.isNull(mode.getOpacUrl())) {//有传统馆藏链接
            extLL.setVisibility(View.VISIBLE);
            opacUrlView.setVisibility(View.VISIBLE);
        }else {//无传统馆藏链接
            opacUrlView.setVisibility(View.GONE);
        }
        // The play count and category grid are refreshed on every init as well.
        netWorkBookPlayCount();
        initClassInfo();
    }
    /**
     * Fills the category grid from the book's class info and shows nothing when the info or either
     * list is missing.
     */
    void initClassInfo(){
        BookClassInfo bookClassInfo = JsonAnalysis.getClassIinfo(mode);
        if (bookClassInfo ==  null||bookClassInfo.getIds() ==null ||bookClassInfo.getNames() ==null ){
            return;
        }
        this.ids = bookClassInfo.getIds();
        this.names = bookClassInfo.getNames();
        // Builds a new TextView for each cell without reusing convertView; getItem and getItemId
        // both return the position.
        classfrom.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return names.size();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView nameView = new TextView(context);
                nameView.setBackgroundResource(R.drawable.button_hollow_black_tran10__r3);
                nameView.setGravity(Gravity.CENTER);
                nameView.setPadding(7,10,7,10);
                nameView.setTextColor(context.getResources().getColor(R.color.color31));
                nameView.setTextSize(11);
                nameView.setLines(1);
                nameView.setText(names.get(position));
                return nameView;
            }
        });
    }

    /**
     * Most branches call stop first so the summary speech does not go on after leaving this
     * screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.opacurl://传统馆藏
                stop();
                if (!Utils.isNull(mode.getOpacUrl())) {
                    Intent intent0 = new Intent(context,WebActivity.class);
                    intent0.putExtra("name","馆藏");
                    intent0.putExtra("url",mode.getOpacUrl());
                    startActivity(intent0);
                    ((BookDetailAty)context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                }
                break;
            // Saves the book to the local shelf before sending the detail request and switching
            // the button, then asks the host's chapter fragment, if present, to show its download
            // view.
            case R.id.addshelf://添加到书架
                BookLibDao bookLibDao = new BookLibDao(context);
                bookLibDao.open();
                bookLibDao.save(mode);
                bookLibDao.close();
                netWorkDetails("api.audiobooks.example",mode.getUtilid());
                beSelf();
                if (((BookDetailAty) context).chapterFrg!=null){
                    ((BookDetailAty) context).chapterFrg.showdownView();
                }
                UmentUtil.pushUmengEvent(context, "xy_detail_add_bookrack", "uid", userInfo.getUid(),"aid",userInfo.getAid(), "book_id", mode.getBookid(), "book_name", mode.getBookname());
                if (userInfo!=null){
                    int uid = Utils.strtoint(userInfo.getUid());
                    if (uid>0){
                        // The one-time task 403 is only requested for a logged-in user while
                        // IntegralStatic.HAS_SHELF is false.
                        if (!IntegralStatic.HAS_SHELF){
                            IntegralUtil.doOneceTask(context, 403,uid);
                        }
                    }
                }
                break;
            case R.id.hasaddshelf://已经添加到书架
                stop();
                context.startActivity(new Intent(context,BookShelfAty.class));
                ((BookDetailAty)context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                break;
            case R.id.searchAothor://搜索作者更多
                stop();
                Intent intent = new Intent(context,SearchAty.class);
                intent.putExtra("stype","3");
                intent.putExtra("keyword",mode.getAothor());
                startActivity(intent);
                ((BookDetailAty)context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                UmentUtil.pushUmengEvent(context, "xy_detail_anchor", "uid", userInfo.getUid(),"aid",userInfo.getAid(), "book_id", mode.getBookid(), "book_name", mode.getBookname(), "aothor",mode.getAothor());
                break;
            // Toggles spoken playback of the summary. The sound icon's background must be an
            // AnimationDrawable, and a running animation is the sign that speech is in progress.
            case R.id.summaryLL://简介
                if (mode==null||Utils.isNull(mode.getSummary())){
                    return;
                }
                if (anim==null){
                    anim = (AnimationDrawable)imagesound.getBackground();
                }
                if (soundUtis==null){
                    soundUtis = new SoundUtis();
                }
                if(anim.isRunning()){
                    anim.stop();
                    soundUtis.stop();
                }else{
                    anim.start();
                    soundUtis.init(context,handler);
                    soundUtis.speak(context,mode.getSummary());
                    UmentUtil.pushUmengEvent(context, "xy_detail_play_summary", "uid", userInfo.getUid(),"aid",userInfo.getAid(), "book_id", mode.getBookid(), "book_name", mode.getBookname());
                }
                break;
            // Opens the shelf's e-book view when the e-book is known to be shelved, otherwise
            // fetches it first; the handler then saves it and opens the same view.
            case R.id.ebookText://电子书
                if (ebookHasShelf){
                    stop();
                    Intent intentEbook = new Intent(context, BookShelfAty.class);
                    intentEbook.putExtra("to","ebook");
                    startActivity(intentEbook);
                    ((BookDetailAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                }else {
                    netWorkBookItem();
                }
                break;
            default:

                break;
        }
    }

    /**
     * 获取电子书详情
     */
    private void netWorkBookItem() {
        // The callbacks do not touch the views themselves: a result with a book id posts 1004, any
        // other result posts 1005, and a failure posts 1006.
        OkGo.<String>get(URLManager.getBookItemURL("api.audiobooks.example",mode.getRelationBookId(),"0",false,context)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                epub = JsonAnalysis.getBookItemMode(response.body());
                if (epub!=null&&!Utils.isNull(epub.getBookid())){
                    handler.obtainMessage(1004).sendToTarget();
                }else {
                    handler.obtainMessage(1005).sendToTarget();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                handler.obtainMessage(1006).sendToTarget();
            }
        });
    }
    private void netWorkBookPlayCount() {
        // The single book id is sent wrapped in brackets, so id 123 becomes "[123]".
        OkGo.<String>get(URLManager.getbookPlayCount(userInfo.getAid(),userInfo.getUid(),"["+bookid+"]")).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only a response code of 1 is used: a positive count is shown formatted by
                // Utils.getbookPlayCount, and zero or less hides the view.
                if (JsonUnitListAnalysis.getCode(response.body())==1){
                    int count = JsonUnitListAnalysis.getBookPlayCount(response.body());
                    if (count>0){
                        playCountView.setVisibility(View.VISIBLE);
                        playCountView.setText(Utils.getbookPlayCount(count));
                    }else {
                        playCountView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                handler.obtainMessage(1006).sendToTarget();
            }
        });
    }

    private void netWorkDetails(String host,String utilId) {
        // Requests this book's item with the given host and unit id.
        OkGo.<String>get(URLManager.getBookItemURL(host,  bookid,utilId,false,context)).tag(this).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Same view changes as the isSelf branch of initButton, without binding the listeners again.
     */
    public void beSelf(){
        isSelf = true;
        addshelf.setVisibility(View.GONE);
        shelfRL.setBackgroundResource(R.drawable.button_hollow_black_15);
        hasaddshelf.setVisibility(View.VISIBLE);
    }
    /**
     * Public entry for rerunning init, for example from the host activity.
     */
    public void update(){
        init();
    }
    /**
     * The position indexes both ids and names, which initClassInfo fills before setting the grid's
     * adapter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        stop();
        Intent intent = new Intent(context,ClassDetaliAty.class);
        intent.putExtra("classId",ids.get(position));
        startActivity(intent);
        ((BookDetailAty)context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
        UmentUtil.pushUmengEvent(context, "xy_detail_class","uid",userInfo.getUid(),"aid",userInfo.getAid(), "class_id", ids.get(position),"class_name", names.get(position));
    }

    /**
     * Does nothing for a helper that has not been created yet. The animation is set back to its
     * first frame before stopping, so the icon returns to its idle image.
     */
    public void stop(){
        if (soundUtis!=null){
            soundUtis.stop();
        }
        if (anim!=null){
            anim.selectDrawable(0);
            anim.stop();
        }
    }

    /**
     * Ends any summary speech still playing when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stop();
    }
}
