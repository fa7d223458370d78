package com.obrador.xinyulib.pages.my.comment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.utils.MPagerTranFrom;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

public class MyCommentAty extends FragmentActivity {
    private static final int MESSAGE_CLOSE_VIDEO_COUNT = 1001;
    private static final int MESSAGE_CLOSE_BOOK_COUNT = 1044;

    private ViewPager viewpager;
    private TextView videoText,bookText;
    private RelativeLayout.LayoutParams params;
    private View bar;
    private FragmentPagerAdapter pageAdapter;
    private View back;
    MyBookCommentFrg myBookCommentFrg;
    MyVideoCommentFrg myVideoCommentFrg;

    private View replyCount;
    private View videoReplyCount;// 提示的小红点

    Context context;

    public UPushMode pushInitMap;
    private int windowWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.write));
        context=this;
        setContentView(R.layout.activity_my_comment_aty);
        viewpager=findViewById(R.id.viewpager);
        videoText=findViewById(R.id.videoText);
        bookText=findViewById(R.id.bookText);
        videoReplyCount=findViewById(R.id.videoReplyCount);
        replyCount=findViewById(R.id.replyCount);
        bar=findViewById(R.id.bar);
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initPage();
        initData();
        bookText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(0);
            }
        });
        videoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(1);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
        pushInitMap = UmentUtil.pushInit(context,"comment");
    }
    @Override
    protected void onPause() {
        super.onPause();
        if(handler.hasMessages(MESSAGE_CLOSE_BOOK_COUNT)){
            handler.removeMessages(MESSAGE_CLOSE_BOOK_COUNT);
        }
        if(handler.hasMessages(MESSAGE_CLOSE_VIDEO_COUNT)){
            handler.removeMessages(MESSAGE_CLOSE_VIDEO_COUNT);
        }
    }
    private void initData() {
        SharedPreferences sharedPreferences= context.getSharedPreferences("userCount",Context.MODE_PRIVATE);
        int userBookCount=sharedPreferences.getInt("userSendCount",0);
        int userVideoCount=sharedPreferences.getInt("userVideoSendCount",0);
        currentBookCommentCount=getIntent().getIntExtra("bookCommentCount",0);
        currentVideoCommentCount=getIntent().getIntExtra("videoCommentCount",0);
        if(userBookCount<currentBookCommentCount){
            replyCount.setVisibility(View.VISIBLE);
        }
        if(userVideoCount<currentVideoCommentCount){
            videoReplyCount.setVisibility(View.VISIBLE);
        }
        pageAdapter= new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                if(i == 0){
                    if(myBookCommentFrg==null){
                        myBookCommentFrg=MyBookCommentFrg.newInstance();
                    }
                    return myBookCommentFrg;

                }else if(i == 1){
                    if(myVideoCommentFrg==null){
                        myVideoCommentFrg=MyVideoCommentFrg.newInstance();
                    }
                    return myVideoCommentFrg;

                }
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                if(position==1){
                    handler.sendEmptyMessageDelayed(MESSAGE_CLOSE_VIDEO_COUNT,2*1000);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        viewpager.setAdapter(pageAdapter);
        handler.sendEmptyMessageDelayed(MESSAGE_CLOSE_BOOK_COUNT,2*1000);
    }

    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case MESSAGE_CLOSE_VIDEO_COUNT:
                    closeCount(false);
                    break;
                case MESSAGE_CLOSE_BOOK_COUNT:
                    closeCount(true);
                    break;
            }
        }
    };
    int currentPosition = 0,currentBookCommentCount,currentVideoCommentCount;

    int dp10 = 0;

    void initPage() {
        dp10 =  Utils.dpToPx(context,10);
        windowWidth = Utils.getWindowWidth(context);

        viewpager.setPageTransformer(false,new MPagerTranFrom(R.id.pagertran));
        viewpager.setOffscreenPageLimit(2);

        if(currentPosition == 0){
            params = new RelativeLayout.LayoutParams(Utils.dpToPx(context,20), Utils.dpToPx(context,3));
            dp10 =  Utils.dpToPx(context,10);
            params.leftMargin = windowWidth*3/8;
            bar.setLayoutParams(params);
        }
        bookText.setTextColor(getResources().getColor(R.color.color24));
        videoText.setTextColor(getResources().getColor(R.color.color6));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if(positionOffset!=0){
                    params.leftMargin = (position+1)*windowWidth*3/8 + (int)(positionOffset*windowWidth/4);
                }
                bar.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    bookText.setTextColor(getResources().getColor(R.color.color24));
                    videoText.setTextColor(getResources().getColor(R.color.color6));
                    currentPosition = 0;
                }else if(position == 1){
                    bookText.setTextColor(getResources().getColor(R.color.color6));
                    videoText.setTextColor(getResources().getColor(R.color.color24));
                    currentPosition = 1;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    public void closeCount(boolean isBook){
        SharedPreferences sharedPreferences= context.getSharedPreferences("userCount",Context.MODE_PRIVATE);
        if(isBook){
            sharedPreferences.edit().putInt("userSendCount",currentBookCommentCount).apply();
            replyCount.setVisibility(View.GONE);
        }else{
            sharedPreferences.edit().putInt("userVideoSendCount",currentVideoCommentCount).apply();
            videoReplyCount.setVisibility(View.GONE);
        }
    }
}
