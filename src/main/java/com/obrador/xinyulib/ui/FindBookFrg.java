/*
 * Builds a book discovery screen: two horizontal rows of items taken from cached location data for
 * the user's site, and a "guess you like" book list below them. onViewCreated loads the user and
 * site id, fills the rows through initviewdata, and then getUserLikeChach shows cached
 * recommendations or falls back to netWorkuserlike. Network and cache results reach the UI through
 * the handler, which stops the spinning refresh icon and the loading overlay. On message 1001 the
 * handler also rebinds the list from the shared userlike field. The context is cast to TuiJianAty
 * for refresh, transitions and UI-thread work, so the fragment must be hosted by that activity.
 */
package com.obrador.xinyulib.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.adapter.BookListAdp;
import com.obrador.xinyulib.repository.mode.FlexClass;
import com.obrador.xinyulib.repository.mode.FlexibleBookBean;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.Utils;
import com.obrador.xinyulib.pages.recommend.TuiJianAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;

import java.util.ArrayList;

public class FindBookFrg extends Fragment  implements View.OnClickListener, AdapterView.OnItemClickListener
{
    private Context context;
    /**
     * Horizontal containers that initView1 and initView2 fill with one inflated item per book
     * entry.
     */
    private LinearLayout scrollView1_ll, scrollView2_ll;
    private TextView name1, name2;
    private ListView listView;
    private GifView loading;
    private View home_user_ref;
    /**
     * Tapping this view requests fresh recommendations unless a refresh animation is already
     * running.
     */
    private View refclick;
    /**
     * The current recommendation list. It is set before the handler gets message 1001 and is read
     * by onItemClick, so its positions match the adapter's rows.
     */
    ArrayList<BookDetailMode> userlike;
    /**
     * Rotation in degrees applied to home_user_ref; the animator listener wraps it at 360.
     */
    int refrotation;
    ValueAnimator refvalueAnimator;
    /**
     * True while the refresh icon spins; it blocks repeated taps on refclick and tells the handler
     * to stop the animation.
     */
    boolean refisrun = false;
    /**
     * Overlay shown with the loading GIF during a network request; its clicks are routed to
     * onClick.
     */
    private LinearLayout transCoating;

    /**
     * Location entries for the current site; only the first entry is used, and its class list
     * decides how many rows are built.
     */
    ArrayList<FlexClass> locationInfo;

    UserInfo userInfo;
    /**
     * Site id as an int, kept for the recommendation request.
     */
    int currentsiteId;


    public FindBookFrg() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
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

    //初始化布局
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_book_frg, container, false);
        name1 = view.findViewById(R.id.name1);
        scrollView1_ll = (LinearLayout) view.findViewById(R.id.scrollView1_ll);
        name2 = view.findViewById(R.id.name2);
        scrollView2_ll = (LinearLayout) view.findViewById(R.id.scrollView2_ll);
        listView = view.findViewById(R.id.listView);
        refclick = view.findViewById(R.id.refclick);
        home_user_ref = view.findViewById(R.id.home_user_ref);
        loading = view.findViewById(R.id.loading);
        transCoating = (LinearLayout) view.findViewById(R.id.loading_trans);
        transCoating.setOnClickListener(this);

        refclick.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        final ClassicsHeader classicsHeader = view.findViewById(R.id.classicsHeader);
        classicsHeader.setTextSizeTime(14);
        classicsHeader.setAccentColor(getResources().getColor(R.color.color6));
        classicsHeader.setProgressResource(R.mipmap.load_new_red);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Load-more is off; this screen has only pull-to-refresh, which is handed to the host
        // activity.
        refreshLayout.setEnableLoadMore(false);
        return view;
    }

    private RefreshLayout refreshLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A pull asks TuiJianAty to reload with argument 0; endReflash is public so the host can
        // close the header afterwards.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                               @Override
                                               public void onRefresh(RefreshLayout refreshlayout) {
                                                   ((TuiJianAty) context).updatedata(0);
                                               }
                                           });

        //获取站点位置信息
        UserInfoDao dao = new UserInfoDao(context);
        userInfo = dao.getUserInfo();
        String siteId = BCUserManager.getSiteId(userInfo, context);
        currentsiteId = Utils.strtoint(siteId);
        // The site id from BCUserManager selects which cached location data is loaded;
        // initviewdata then needs at least one entry in it.
        locationInfo = DataChatchManager.getLocationInfo(1, context, Utils.strtoint(siteId));
        initviewdata();
    }

    //用户猜你喜欢刷新动画
    void startuserLikereref() {
        refisrun = true;
        // The animated float values are not read; the animator acts only as a per-frame tick, and
        // each tick adds 5 degrees to the icon's rotation.
        refvalueAnimator = ObjectAnimator
                .ofFloat(new float[]{0, 100}).setDuration(1 * 1000);
        refvalueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        refvalueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //每帧旋转5度
                if (refrotation >= 360)
                    refrotation = 0;

                // Wraps at 360: from 355 the next frame sets 360, and the one after resets to 0
                // and then sets 5. Frames after refisrun turns false leave the icon where it
                // stopped.
                if (refisrun)
                    home_user_ref.setRotation(refrotation = refrotation + 5);
            }
        });
        refvalueAnimator.start();
    }

    void enduserlikeref() {
        // Waits 500 ms before stopping the spin, so even an immediate response shows the icon
        // turning briefly; end and cancel run on the UI thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((TuiJianAty) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refisrun = false;
                        refvalueAnimator.end();
                        refvalueAnimator.cancel();
                    }
                });
            }
        }, 500);
    }

    //网络,用户猜喜欢
    void netWorkuserlike() {
        // Shows the overlay and starts the icon; each outcome below posts exactly one message, and
        // the handler undoes both.
        LoadingAnimUtil.transCoatingStartGIF(loading, transCoating);
        startuserLikereref();
        // The "" + Utils.strtoint(...) form turns the uid into integer text before it goes into
        // the URL.
        OkGo.<String>get(URLManager.getUserSelectClassIds("" + Utils.strtoint(userInfo.getUid()), "" + currentsiteId))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //获取数据,存储缓存,刷新数据
                        ArrayList<BookDetailMode> userlikelist = JsonUnitListAnalysis.getBooks(response.body());
                        // Only a non-empty list replaces userlike and is written to the cache, so
                        // an empty reply (1002) or a failure (1003) keeps the list already shown.
                        if (userlikelist != null && userlikelist.size() > 0) {
                            userlike = userlikelist;
                            handler.obtainMessage(1001).sendToTarget();
                            DataChatchManager.saveUserLike(context, response.body());
                        } else
                            handler.obtainMessage(1002).sendToTarget();
                    }
                    @Override
                    public void onError(Response<String> response) {
                        handler.obtainMessage(1003).sendToTarget();
                    }
                });
    }

    /**
     * The do/while body runs once and uses break as an early exit. isBool stays true when the
     * cache is missing or holds no books, and only then is the network asked. A usable cache is
     * shown without any request.
     */
    void getUserLikeChach() {
        String userlike = DataChatchManager.getUserLike(context);
        boolean isBool = true;
        do {
            if (userlike == null)
                break;

            ArrayList<BookDetailMode> userlikelist = JsonUnitListAnalysis.getBooks(userlike);
            if (userlikelist != null && userlikelist.size() > 0) {
                this.userlike = userlikelist;
                handler.obtainMessage(1001).sendToTarget();
            } else
                break;

            isBool = false;
        } while (isBool);

        if (isBool)
            netWorkuserlike();
    }

    /**
     * Messages 1001, 1002 and 1003 all stop the spin if it is running and hide the overlay; only
     * 1001 swaps in a new adapter built from userlike.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (refisrun) {
                enduserlikeref();
            }

            LoadingAnimUtil.transCoatingStopGIF(loading, transCoating);
            //刷新用户推荐列表
            if (msg.what == 1001) {
                listView.setAdapter(new BookListAdp(context, userlike));
            }
        }
    };

    //根据位置信息类型初始化view
    void initviewdata() {
        // Requires locationInfo to have at least one entry. A class list of 0 entries builds no
        // row, 1 builds only the first row, and 2 or more build both.
        FlexClass flexClass = locationInfo.get(0);
        ArrayList<FlexClass> classList = flexClass.getClassList();

        if (classList.size() > 0) {
            initView1();
        }
        if (classList.size() > 1) {
            initView2();
        }

        //猜你喜欢
        getUserLikeChach();
    }

    /**
     * 第一个分类
     */
    void initView1() {
        // Each item is the window width divided by 4.5, so about four and a half items fit across.
        // The image is that width less 35 dp. Example: a 1080 px window gives 240 px items, and if
        // 35 dp is 105 px the square image is 135 px.
        double itemw = Utils.getWindowWidth(context) / 4.5;
        int imgw = (int) itemw - Utils.dpToPx(context, 35);
        //计算宽度
        LinearLayout.LayoutParams linparams = new LinearLayout.LayoutParams((int) itemw,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置参数
        LinearLayout.LayoutParams imageviewParams = new LinearLayout.LayoutParams(imgw, imgw);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(imgw, ViewGroup.LayoutParams.WRAP_CONTENT);

        FlexClass flexClass = locationInfo.get(0).getClassList().get(0);

        name1.setText(flexClass.getClassName());
        ArrayList<FlexibleBookBean> beanList = flexClass.getDataList();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < beanList.size(); i++) {

            View view = inflater.inflate(R.layout.item_aothor, null);
            Holder holder = new Holder(view);
            // The three size params are shared objects applied to every item in the row.
            holder.lin_item.setLayoutParams(linparams);
            holder.image.setLayoutParams(imageviewParams);
            holder.name.setLayoutParams(textParams);

            //传递数据
            holder.name.setText(beanList.get(i).getContenttitle());
            GlideUTils.loadImage(context, beanList.get(i).getBookImg(), holder.image);
            //添加view
            scrollView1_ll.addView(view);
                // Each item opens its own scheme URI through ToClick.
                view.setOnClickListener(new ToClick(beanList.get(i).getScheme()));
        }
    }


    /**
     * Opens a scheme string with ACTION_VIEW; a null scheme does nothing.
     */
    private class ToClick implements View.OnClickListener {
        String scheme;
        ToClick(String scheme) {
            this.scheme = scheme;
        }

        @Override
        public void onClick(View view) {
            if (scheme == null)
                return;
            Uri uri = Uri.parse(scheme);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                // If no app can handle the URI the click just returns, so the slide transition
                // runs only after a successful start.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                return;
            }
            //动画
            ((TuiJianAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast,
                    R.anim.nochange);
        }
    }

    /**
     * 第二个分类
     */
    void initView2() {
        // Same sizing and item building as initView1, but for the second class and scrollView2_ll.
        double itemw = Utils.getWindowWidth(context) / 4.5;
        int imgw = (int) itemw - Utils.dpToPx(context, 35);
        //计算宽度
        LinearLayout.LayoutParams linparams = new LinearLayout.LayoutParams((int) itemw,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置参数
        LinearLayout.LayoutParams imageviewParams = new LinearLayout.LayoutParams(imgw, imgw);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(imgw, ViewGroup.LayoutParams.WRAP_CONTENT);

        FlexClass flexClass = locationInfo.get(0).getClassList().get(1);

        name2.setText(flexClass.getClassName());
        ArrayList<FlexibleBookBean> beanList = flexClass.getDataList();
        LayoutInflater inflater = LayoutInflater.from(context);

        for (int i = 0; i < beanList.size(); i++) {
            View view = inflater.inflate(R.layout.item_aothor, null);
            Holder holder = new Holder(view);
            holder.lin_item.setLayoutParams(linparams);
            holder.image.setLayoutParams(imageviewParams);
            holder.name.setLayoutParams(textParams);

            //传递数据
            holder.name.setText(beanList.get(i).getContenttitle());
            GlideUTils.loadImage(context, beanList.get(i).getBookImg(), holder.image);
            //添加view
            scrollView2_ll.addView(view);
                view.setOnClickListener(new ToClick(beanList.get(i).getScheme()));
        }
    }

    /**
     * Looks up the item container, round image and title in the item_aothor layout.
     */
    class Holder {
        LinearLayout lin_item;
        private CircleImageView image;
        private TextView name;

        Holder(View view) {
            lin_item = view.findViewById(R.id.lin_item);
            image = (CircleImageView) view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refclick) {
            // Ignored while a refresh is spinning, so only one request and one animator run at a
            // time.
            if (!refisrun) {
                //netWorkuserlike 自行启动刷新动画
                netWorkuserlike();
            }
        }
    }

    //点击相应动作,书籍条目列表
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes userlike, the same list the current BookListAdp was built from.
        BookDetailMode mode = userlike.get(position);
        Intent intent = new Intent(context, BookDetailAty.class);
        // Passes the user's aid and uid, the book id and a fixed host value to BookDetailAty.
        intent.putExtra("utilid", userInfo.getAid());
        intent.putExtra("userid", userInfo.getUid());
        intent.putExtra("bookid", mode.getBookid());
        intent.putExtra("host", "api.booklib.example");
        context.startActivity(intent);

        //动画
        ((TuiJianAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
    }

    public void endReflash() {
        // The null check covers a call from the host before onCreateView has set refreshLayout.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }
}
