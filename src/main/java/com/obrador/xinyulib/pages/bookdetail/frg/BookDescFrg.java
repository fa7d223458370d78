/*
 * Shows the details of one book, chosen by the "bookid" argument: cover, title, the two author
 * fields, summary, chapter count, duration, play count, a rank label and class tags, plus buttons
 * for the shelf, a related ebook, an OPAC page, an author search, likes and read-aloud of the
 * summary. onCreate reads the arguments, onCreateView binds views and attaches listeners, and
 * onViewCreated calls init. init loads the book and the cached rank, fills the views and starts
 * network requests whose callbacks later change fields and views. Clicks are handled in onClick
 * and in one Handler, and stop() ends playback before leaving the screen and in onDestroy. Many
 * paths cast context to BookDetailAty, so the host activity must be of that type.
 */
package com.obrador.xinyulib.pages.bookdetail.frg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.business.integral.IntegralStatic;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.aty.WebActivity;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.bookclass.ClassDetaliAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.my.BookShelfAty;
import com.obrador.xinyulib.pages.rank.RankingActivity;
import com.obrador.xinyulib.pages.search.SearchAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookClassInfo;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.BookItemMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.RankSortMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.sevice.DownLoadService;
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
 * Implements View.OnClickListener itself, so every view registered with "this" is sent to onClick
 * and told apart there by view id.
 */
public class BookDescFrg extends Fragment implements View.OnClickListener {
    private Context context;
    private ImageView image;
    private String bookid;
    private BookDetailMode mode;
    /**
     * author and aothor are separate views, each filled from its own getter on the book mode with
     * its own label resource.
     */
    private TextView name, author, aothor, state, desc, ebookText, opacUrlView, playCountView, timeView;
    private View hasaddshelf, searchAothor, toastroot, summaryLL;
    private TextView addshelf;
    /**
     * True when the book counts as on the shelf. It starts from the "isSelf" argument, beSelf sets
     * it later, and initButton reads it to choose which shelf button is shown.
     */
    private boolean isSelf = false;
    private LinearLayout classfrom;
    private View extLL;
    /**
     * Set only by the success callback of netWorkBookItem and read by the handler's 1004 case, so
     * it holds a value only after that fetch has succeeded.
     */
    BookItemMode epub;
    private int loginstate;
    private SoundUtis soundUtis;
    private ImageView imagesound;
    private AnimationDrawable anim;
    /**
     * summaryAudio stays unset until getSummaryAudio succeeds, and summary clicks use
     * text-to-speech until then. siteId is worked out in init and used in the rank request.
     */
    private String summaryAudio,siteId;
    /**
     * Set to true when the related ebook is found in the local shelf database or has just been
     * saved. It decides whether an ebook click opens the shelf or fetches the book first.
     */
    private boolean ebookHasShelf = false;
    /**
     * Parallel lists from BookClassInfo: index i in both describes one class tag, its id and its
     * display name.
     */
    ArrayList<String> ids, names;
    private RankSortMode rankSortMode;
    Bitmap bitmap;
    /**
     * Wraps the bundle as fragment arguments, so onCreate can read "bookid", "isSelf" and
     * "loginstate" from it.
     */
    public static BookDescFrg newInstance(Bundle mode) {
        BookDescFrg one = new BookDescFrg();
        one.setArguments(mode);
        return one;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getContext();
        Bundle bundle = getArguments();
        // The argument keys must match the ones the caller puts in the bundle. A missing "bookid"
        // leaves bookid null, and every later lookup and request uses that value.
        bookid = bundle.getString("bookid");
        isSelf = bundle.getBoolean("isSelf", false);
        loginstate = bundle.getInt("loginstate", 0);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking needs each onResume matched by an onPause, which the next method
        // supplies.
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
         MobclickAgent.onPause(getActivity());
         super.onPause();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_book_desc_frg, container, false);
        image = v.findViewById(R.id.image);
        name = v.findViewById(R.id.name);
        author = v.findViewById(R.id.author);
        aothor = v.findViewById(R.id.aothor);
        state = v.findViewById(R.id.state);
        desc = v.findViewById(R.id.desc);
        ebookText = v.findViewById(R.id.ebookText);
        opacUrlView = v.findViewById(R.id.opacurl);
        playCountView=v.findViewById(R.id.playCountView);
        timeView=v.findViewById(R.id.time);
        hasaddshelf = v.findViewById(R.id.hasaddshelf);
        shelfRL = v.findViewById(R.id.shelfRL);
        addshelf = v.findViewById(R.id.addshelf);
        classfrom = v.findViewById(R.id.classfrom);
        extLL = v.findViewById(R.id.extLL);
        searchAothor = v.findViewById(R.id.searchAothor);
        toastroot = v.findViewById(R.id.toastroot);
        imagesound = v.findViewById(R.id.image_sound);
        summaryLL = v.findViewById(R.id.summaryLL);
        bookUpCountLL=v.findViewById(R.id.bookUpCountLL);
        bookUpCountView =  v.findViewById(R.id.bookUpCount);
        bookUpImgView = v.findViewById(R.id.bookUpImg);
        // The listeners are attached here, before init runs in onViewCreated, so all these views
        // exist by the time init fills them.
        setLisenter();
        initButton();
        return v;
    }


    private ImageView bookUpImgView;
    /**
     * Time in milliseconds when the last like request was sent. The like click uses it to throttle
     * requests.
     */
    long currentTime;
    private TextView bookUpCountView;
    private View bookUpCountLL,shelfRL;
    private UserInfo mUserInfo;
    /**
     * Local copy of the like count and of whether the current user has liked the book (1 means
     * liked). The like toggle changes both without asking the server again.
     */
    int bookUpCount, hasUp;

    /**
     * Called from outside to push the like state. If the views are not bound yet, it returns
     * without storing anything, so an early call is lost. A count of 0 is shown as empty text
     * instead of "0".
     */
    public void upDataBookUp(int hasUp, int bookUpCount) {
        if (bookUpCountView == null || bookUpImgView == null)
            return;
        this.bookUpCount = bookUpCount;
        this.hasUp = hasUp;
        if (hasUp == 1)
            bookUpImgView.setImageResource(R.mipmap.zan_player_y);
        else
            bookUpImgView.setImageResource(R.mipmap.zan_player_n);
        if (bookUpCount == 0)
            bookUpCountView.setText("");
        else
            bookUpCountView.setText("" + bookUpCount);
    }
    /**
     * Requires init to have set mUserInfo and siteId first. The reply is parsed into a
     * RankSortMode. It is used only if it has a rank name, and it replaces the cached one only
     * when it differs, after which the labels are rebuilt.
     */
    public void getBookRankInfo() {
        OkGo.<String>get(URLManager.getBookRankInfo(mUserInfo.getAid(), mUserInfo.getUid(), siteId,bookid)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                RankSortMode bean=JsonAnalysis.getRankSortMode(response.body());
                if(bean.getRankName()!=null) {
                    // A rebuild happens when the cached entry has no name, or when its site rank
                    // id or sort differs. For example, a cached NO.3 and a server NO.2 give
                    // rankSortMode NO.2 and fresh labels.
                    if(rankSortMode.getRankName()==null||rankSortMode.getSiteRankId()!=bean.getSiteRankId()||rankSortMode.getRankSort()!=bean.getRankSort()){
                        rankSortMode=bean;
                        initClassInfo();
                    }
                    // Saved even when nothing changed, so the next init starts from the latest
                    // server value.
                    DataChatchManager.SaveBookRankSort(context, bean, bookid);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Errors are only passed to the base callback, so the cached rank label stays as
                // it is.
                super.onError(response);
            }
        });
    }
    private void setLisenter() {
        opacUrlView.setOnClickListener(this);
        searchAothor.setOnClickListener(this);
        summaryLL.setOnClickListener(this);
        // The user is read again on every click, so a login made after the screen opened takes
        // effect. A uid of 0 or less, or one that cannot be parsed, is treated as logged out.
        bookUpCountLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoDao dao = new UserInfoDao(context);
                UserInfo userInfo = dao.getUserInfo();
                if (Utils.strtoint(userInfo.getUid()) <= 0) {
                    startActivity(new Intent(context, LoginAty.class));
                    return;
                }

                // Taps within 1000 ms of the last sent request are dropped, e.g. two taps 400 ms
                // apart send one request. The third argument toggles: hasUp 1 sends 0 to unlike,
                // anything else sends 1.
                if (System.currentTimeMillis() - currentTime >= 1000) {
                    currentTime = System.currentTimeMillis();
                    netWorkZan(Utils.strtoint(userInfo.getUid()), Utils.strtoint(bookid), hasUp == 1 ? 0 : 1);
                }
                // The analytics click is recorded on every tap, including throttled ones and not
                // only when a request is sent.
                UmentUtil.pushClick(((BookDetailAty)context).pushInitMap,"thumb",""+mode.getBookid(),""+mode.getBookname(),"0","0","");
            }
        });
    }

    /**
     * isup 1 means like and 0 means unlike. The request is tagged with this fragment, so OkGo can
     * group it with the fragment's other tagged requests.
     */
    void netWorkZan(int uid, int resourceId, int isup) {

        OkGo.<String>get(URLManager.zanBook(uid, resourceId, isup)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                    // Only a reply whose code is 1 counts. The count then moves by one locally
                    // instead of being fetched again, e.g. 5 becomes 6 on a like, and 1 becomes 0
                    // (shown empty) on an unlike.
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                        bookUpCount += isup == 1 ? 1 : -1;
                        bookUpCountView.setText(bookUpCount == 0 ? "" : "" + bookUpCount);
                        if (isup == 1) {
                            hasUp = 1;
                            bookUpImgView.setImageResource(R.mipmap.zan_player_y);
                        } else {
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
                // A failed request changes neither the count nor the icon; it only shows the
                // no-internet toast.
                ToastManager.showToastShort(toastroot, context.getResources().getString(R.string.no_intenet), false);
            }
        });
    }

    /**
     * Puts the shelf buttons in the state that matches isSelf. The true branch matches beSelf. The
     * listeners are attached in both states, and visibility decides which button the user can
     * reach.
     */
    public void initButton() {
        if (isSelf) {
            addshelf.setVisibility(View.GONE);
            shelfRL.setBackgroundResource(R.drawable.button_hollow_black_15);
            hasaddshelf.setVisibility(View.VISIBLE);
        } else {
            addshelf.setVisibility(View.VISIBLE);
            shelfRL.setBackgroundResource(R.drawable.button_hollow_write_15);
            hasaddshelf.setVisibility(View.GONE);
        }
        addshelf.setOnClickListener(this);
        hasaddshelf.setOnClickListener(this);
        ebookText.setOnClickListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Also run by update(), so it can reload the whole screen. If the fragment is not attached and
     * has no context, it does nothing.
     */
    void init() {
        if (context == null) {
            if (getContext() == null)
                return;
            context = getContext();
        }
        UserInfoDao dao = new UserInfoDao(context);
        mUserInfo = dao.getUserInfo();
        siteId= BCUserManager.getSiteId(mUserInfo,context);

        // A null book stops here, after the user and the cached rank are loaded but before any
        // view is filled or any request is sent.
        mode = BookResourceManager.getBook(bookid, false, context);
        // Read before the null check, so getBookRankInfo and initClassInfo can compare against the
        // cached rank.
        rankSortMode= DataChatchManager.getBookRankSort(context,bookid);
        if (mode == null)
            return;
        if (mode.getImageurl() != null) {
            GlideUTils.loadImage(context, mode.getImageurl(), image);
        }
        name.setText(Utils.isNull(mode.getBookname()) ? " " : mode.getBookname());
        author.setText(context.getString(R.string.author) + (Utils.isNull(mode.getAuthor()) ? " " : mode.getAuthor()));
        aothor.setText(context.getString(R.string.aotuor) + (Utils.isNull(mode.getAothor()) ? " " : mode.getAothor()));
        desc.setText(mode.getSummary());
        // The chapter count sits between the "gong" and "zhang" string resources.
        state.setText(context.getString(R.string.gong) + mode.getChaptercount() + context.getString(R.string.zhang));
        // These requests are asynchronous. Their views and fields are updated later by the
        // callbacks, not before init returns.
        getBookRankInfo();
        getSummaryAudio();
        int times=0;
        // A null or non-numeric value falls back to 0, and timeView is then left unchanged.
        try {
            times = Integer.parseInt(mode.getTimes());
        }catch (Exception e){
            times=0;
        }
        if(times!=0){
            // The value is treated as seconds: 5400 gives 5400/3600 = 1 > 0, and it shows "1.5
            // 小时". 1800 gives 0 hours, so it shows 1800/60 = "30 分钟". The pattern "###.0" always
            // keeps one decimal, so 3600 shows "1.0".
            if(times/3600>0) {
                DecimalFormat decimalFormat = new DecimalFormat("###.0");
                String time =decimalFormat.format((float)times/3600);
                timeView.setText("时长："+time+" 小时");
            }else{
                timeView.setText("时长："+times/60+" 分钟");
            }
        }
        // A relation id of "0" means there is no related ebook. Otherwise the button is shown and
        // the shelf database is checked for that id. ebookHasShelf is only ever set to true here,
        // never reset.
        if ("0".equals(mode.getRelationBookId())) {
            ebookText.setVisibility(View.GONE);
        } else {
            extLL.setVisibility(View.VISIBLE);
            ebookText.setVisibility(View.VISIBLE);
            BookLibDao bookLibDao = new BookLibDao(context);
            bookLibDao.open();
            if (bookLibDao.queryBook(mode.getRelationBookId()))
                ebookHasShelf = true;
            bookLibDao.close();
        }
        // extLL is only ever made visible here. It appears when either the ebook button or the
        // OPAC link applies.
        if (Utils.isNull(mode.getOpacUrl())) {
            opacUrlView.setVisibility(View.GONE);
        } else {
            extLL.setVisibility(View.VISIBLE);
            opacUrlView.setVisibility(View.VISIBLE);
        }
        // initClassInfo runs here with the cached rank. The rank callback may rebuild the labels
        // again once the server replies.
        netWorkBookPlayCount();
        initClassInfo();
    }

    /**
     * Clears the container first, so calls from init and from the rank callback never duplicate
     * tags. The rank label, if any, goes first, followed by one tag per class name.
     */
    public void initClassInfo() {
        classfrom.removeAllViews();
        // Inflated on every call, but added only when a positive rank sort exists. A sort of 0 or
        // less shows no rank label.
        View view=View.inflate(context,R.layout.item_rank_tint,null);
        if(rankSortMode!=null&&rankSortMode.getRankSort()>0){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels. The 30 px right margin separates the rank label from the
            // first class tag.
            params.setMargins(0, 0, 30,0);
            params.gravity = Gravity.CENTER_VERTICAL;
            view.setLayoutParams(params);
            TextView sort=view.findViewById(R.id.sort);
            TextView rankName=view.findViewById(R.id.name);
            sort.setText("NO."+rankSortMode.getRankSort()+" ");
            rankName.setText(rankSortMode.getRankName());
            classfrom.addView(view);
            view.setOnClickListener(v->{
                Intent intent = new Intent(context, RankingActivity.class);
                intent.putExtra("rankId",rankSortMode.getSiteRankId());
                startActivity(intent);
                // The analytics extras here are the rank id and the rank name, in place of the
                // class id and name used by the class tags.
                UmentUtil.pushClick(((BookDetailAty)context).pushInitMap,"rankLabel",""+mode.getBookid(),""+mode.getBookname(),"0",""+rankSortMode.getSiteRankId(),""+rankSortMode.getRankName());
            });
        }
        // Class ids and names are parsed from the book mode. Without both lists, only the rank
        // label, if any, is shown.
        BookClassInfo bookClassInfo = JsonAnalysis.getClassIinfo(mode);
        if (bookClassInfo == null || (bookClassInfo.getIds() == null || bookClassInfo.getNames() == null)) {
            return;
        }
        ids = bookClassInfo.getIds();
        names = bookClassInfo.getNames();
        // The loop runs over names and reads ids at the same index, so ids must be at least as
        // long as names.
        for (int i = 0; i < names.size(); i++) {
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only tags after the first get a 30 px left margin, so the row starts flush. Padding
            // below is in pixels, and setTextSize(12) uses sp.
            if(i!=0) {
                params.setMargins(30, 0, 0, 0);
            }
            textView.setLayoutParams(params);
            textView.setBackgroundResource(R.drawable.button_hollow_black_tran10__r3);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(25, 14, 25, 14);
            textView.setTextColor(context.getResources().getColor(R.color.color74));
            textView.setTextSize(12);
            textView.setLines(1);
            textView.setText(names.get(i));
            // A final copy of the index is needed so each click lambda captures its own position.
            final int postion = i;
            textView.setOnClickListener(v -> {
                // Stops read-aloud before navigating, so playback does not continue behind the new
                // screen. The other navigation paths do the same.
                stop();
                Intent intent = new Intent(context, ClassDetaliAty.class);
                intent.putExtra("classId", ids.get(postion));
                startActivity(intent);
                ((BookDetailAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                UmentUtil.pushUmengEvent(context, "xy_detail_class", "uid", mUserInfo.getUid(), "aid", mUserInfo.getAid(), "class_id", ids.get(postion), "class_name", names.get(postion));
                UmentUtil.pushClick(((BookDetailAty)context).pushInitMap,"classLabel",""+mode.getBookid(),""+mode.getBookname(),"0",""+ids.get(postion),""+names.get(postion));

            });
            classfrom.addView(textView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addshelf:
                // Saves the book to the local shelf first. Then it sends the detail request with
                // the book's utilid, switches the buttons to the shelf state, asks the chapter
                // fragment to show its download view, and runs one-time integral task 403 for
                // logged-in users while IntegralStatic.HAS_SHELF is false.
                BookLibDao bookLibDao = new BookLibDao(context);
                bookLibDao.open();
                bookLibDao.save(mode);
                bookLibDao.close();
                netWorkDetails(mode.getUtilid());
                beSelf();
                if (((BookDetailAty) context).chapterFrg != null)
                    ((BookDetailAty) context).chapterFrg.showdownView();
                if (mUserInfo != null) {
                    int uid = Utils.strtoint(mUserInfo.getUid());
                    if (uid > 0 && !IntegralStatic.HAS_SHELF)
                        IntegralUtil.doOneceTask(context, 403, uid);
                }
                UmentUtil.pushClick(((BookDetailAty)context).pushInitMap, "addBook",""+mode.getBookid(),""+mode.getBookname(),"0","0","");
                break;
            case R.id.hasaddshelf:
                stop();
                Intent intent2 = new Intent(context, BookShelfAty.class);
                context.startActivity(intent2);
                ((BookDetailAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                break;
            case R.id.opacurl:
                //馆藏位置
                stop();
                if (!Utils.isNull(mode.getOpacUrl())) {
                    Intent intent1 = new Intent(context, WebActivity.class);
                    intent1.putExtra("name", "馆藏");
                    intent1.putExtra("url", mode.getOpacUrl());
                    startActivity(intent1);
                    ((BookDetailAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                }
                break;
            // Starts a search with stype "3" and the aothor field as keyword. The analytics call
            // sends getAuthor instead.
            case R.id.searchAothor:
                stop();
                Intent intent4 = new Intent(context, SearchAty.class);
                intent4.putExtra("stype", "3");
                intent4.putExtra("keyword", mode.getAothor());
                startActivity(intent4);
                ((BookDetailAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                UmentUtil.pushClick(((BookDetailAty)context).pushInitMap, "broadcasterMore","0",""+mode.getAuthor(),"0",""+mode.getBookid(),""+mode.getBookname());
                break;
            case R.id.ebookText:
                // An ebook already on the shelf opens the shelf; otherwise netWorkBookItem fetches
                // it and 1004 adds it.
                if (ebookHasShelf) {
                    stop();
                    Intent intentEbook = new Intent(context, BookShelfAty.class);
                    intentEbook.putExtra("to", "ebook");
                    startActivity(intentEbook);
                    ((BookDetailAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                } else {
                    netWorkBookItem();
                }
                break;
            // Toggles read-aloud, using the animation's running state as the play state. The
            // background of imagesound must be an AnimationDrawable. Without summary audio, the
            // text is spoken by speech synthesis; otherwise the audio is played. Either way the
            // handler gets stop messages.
            case R.id.summaryLL:
                if (mode == null || Utils.isNull(mode.getSummary()))
                    return;
                if (anim == null)
                    anim = (AnimationDrawable) imagesound.getBackground();
                if (soundUtis == null)
                    soundUtis = new SoundUtis();
                if (anim.isRunning()) {
                    anim.stop();
                    soundUtis.stop();
                } else {
                    anim.start();
                    if (Utils.isNull(summaryAudio)) {
                        soundUtis.init(context, handler);
                        soundUtis.speak(context, mode.getSummary());
                    } else
                        soundUtis.playerSummary(summaryAudio, context, handler);
                    UmentUtil.pushClick(((BookDetailAty)context).pushInitMap, "audition",""+mode.getBookid(),""+mode.getBookname(),"0","0","");
                }
                break;
        }
    }

    /**
     * Built on the looper of the thread that creates the fragment. Network callbacks post codes
     * here instead of touching views directly. Codes without a case, such as the 1005 sent when no
     * ebook is found, are ignored.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A missing context makes every message a no-op, since each case needs it for strings,
            // toasts or intents.
            if (context == null)
                return;
            switch (msg.what) {
                case 1001:
                    ToastManager.showToastShort(toastroot, context.getString(R.string.colloctionOK), true);
                    break;
                case 1002:
                    if (msg.obj != null)
                        ToastManager.showToastShort(toastroot, msg.obj.toString(), false);
                    break;
                case 1003:
                case 1006:
                    ToastManager.showToastShort(toastroot, context.getString(R.string.inteneterror), false);
                    break;
                case 11301://语音朗读停止
                    stop();
                    break;
                // Copies the selected fields of the fetched ebook into a new BookDetailMode and
                // saves it to the shelf. It then queues a ChapterItem with cid "-101" on the
                // static DownLoadService.loadingList and opens the shelf at its ebook tab.
                case 1004:
                    ebookHasShelf = true;
                    BookLibDao ebookBookLibDao = new BookLibDao(context);
                    ebookBookLibDao.open();
                    BookDetailMode epubmode = new BookDetailMode();
                    epubmode.setBookid(epub.getBookid());
                    epubmode.setBookname(epub.getBookname());
                    epubmode.setUtilid(epub.getUtilid());
                    epubmode.setHost(epub.getHost());
                    epubmode.setImageurl(epub.getImageurl());
                    epubmode.setUserid(epub.getUserid());
                    epubmode.setBooktype(epub.getBooktype());
                    ebookBookLibDao.save(epubmode);
                    ebookBookLibDao.close();
                    ChapterItem chapterItem = new ChapterItem();
                    chapterItem.setCid("-101");
                    chapterItem.setBookId(epub.getBookid());
                    DownLoadService.loadingList.add(chapterItem);
                    stop();
                    Intent intent = new Intent(context, BookShelfAty.class);
                    intent.putExtra("to", "ebook");
                    startActivity(intent);
                    ((BookDetailAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
                    break;

            }
        }
    };

    /**
     * 查询母本电子书籍
     */
    private void netWorkBookItem() {
        // Looks up the related ebook by relation id. The result is only handed to the handler as a
        // message code, never applied to views here.
        OkGo.<String>get(URLManager.getBookItemURL(mode.getRelationBookId(), "0", false, context)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                epub = JsonAnalysis.getBookItemMode(response.body());
                // A reply that fails to parse or has an empty bookid gives 1005 instead of 1004,
                // so the 1004 case never reads an unset epub.
                if (epub == null || Utils.isNull(epub.getBookid())) {
                    handler.obtainMessage(1005).sendToTarget();
                } else {
                    handler.obtainMessage(1004).sendToTarget();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure shows the general network-error toast through code 1006.
                handler.obtainMessage(1006).sendToTarget();
            }
        });
    }

    /**
     * No onError is overridden here. On failure, or when the reply code is not 1, summaryAudio
     * stays unset and read-aloud falls back to speech.
     */
    private void getSummaryAudio() {
        OkGo.<String>get(URLManager.getSummaryAudio(mUserInfo.getAid(), mUserInfo.getUid(), bookid)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                        // getString throws if "audio" is missing. That exception is caught below,
                        // and summaryAudio keeps its previous value.
                        summaryAudio = jsonObject.getString("audio");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void netWorkBookPlayCount() {
        // The book id is wrapped in brackets, e.g. "[123]", as the list form this endpoint takes.
        OkGo.<String>get(URLManager.getbookPlayCount(mUserInfo.getAid(), mUserInfo.getUid(), "["+bookid+"]")).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A count above 0 is formatted by Utils and shown; 0 or less hides the view. A
                // reply code other than 1 leaves the view as it was.
                if (JsonUnitListAnalysis.getCode(response.body()) == 1) {
                    int bookPlayCount = JsonUnitListAnalysis.getBookPlayCount(response.body());
                    if(bookPlayCount>0) {
                        playCountView.setVisibility(View.VISIBLE);
                        playCountView.setText(Utils.getbookPlayCount(bookPlayCount));
                    }else{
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

    /**
     * 收藏
     */
    private void netWorkDetails(String iid) {
        // Sends the book id with the given iid. Both callbacks ignore the result, so nothing on
        // screen depends on this reply.
        OkGo.<String>get(URLManager.getBookItemURL(bookid, iid, false, context)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Changes only the state and visibility. The listeners set in initButton already cover both
     * buttons.
     */
    public void beSelf() {
        isSelf = true;
        addshelf.setVisibility(View.GONE);
        shelfRL.setBackgroundResource(R.drawable.button_hollow_black_15);
        hasaddshelf.setVisibility(View.VISIBLE);
    }

    /**
     * Public entry for the host to reload the book and every view built from it.
     */
    public void update() {
        init();
    }

    /**
     * Both parts are null-checked, so calling this before playback ever started is harmless.
     * selectDrawable(0) puts the sound icon back on its first frame after the animation stops.
     */
    public void stop() {
        if (soundUtis != null)
            soundUtis.stop();
        if (anim != null) {
            anim.selectDrawable(0);
            anim.stop();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops speech or audio so playback does not outlive the fragment.
        stop();
    }

}
