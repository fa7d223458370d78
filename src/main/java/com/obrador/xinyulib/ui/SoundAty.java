/*
 * Reads a passage of text aloud while a loading overlay covers the screen. onCreate sets up a
 * transparent, title-less window, reads the "des" extra, wires the close button and calls sound,
 * which creates SoundUtis with this activity's handler and starts speaking. hasinit records
 * whether the speaker still needs stopping, and it is checked by the handler and onDestroy; the
 * close button stops without checking it. Messages 11301, 11302 and 11303 all stop the speech and
 * close the screen.
 */
package com.obrador.xinyulib.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.SoundUtis;

/**
 * 提供系统发音功能
 */
public class SoundAty extends Activity{
    private Context context;
    private ImageView imageView;
    private String bookdes;
    private SoundUtis soundUtis;
    private boolean hasinit;
    private RelativeLayout transcoating;
    private GifView loading;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11301:
                case 11302:
                case 11303:
                    // Clearing hasinit after stopping means onDestroy, which follows finish, does
                    // not stop the speaker a second time.
                    if (hasinit)
                    {
                        soundUtis.stop();
                        hasinit=false;
                    }
                    finish();
                    break;
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // requestFeature has to be called before setContentView, which is why it comes first here.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // These flags plus the transparent bar colours let the layout draw under the status and
        // navigation bars.
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
        w.setNavigationBarColor(Color.TRANSPARENT);
        setContentView(R.layout.sound);
        bookdes = getIntent().getStringExtra("des");
        intfindview();
        setLisenter();
        sound();


    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    private void intfindview(){
        transcoating=(RelativeLayout)findViewById(R.id.loading_trans);

        loading=(GifView)findViewById(R.id.loading);

        imageView=(ImageView)findViewById(R.id.sound_close);

    }
    private void setLisenter(){
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundUtis.stop();
                hasinit=false;
                finish();
            }
        });
    }
    public void sound(){
        //开启LoadingAnimUtil
        LoadingAnimUtil.transCoatingStartGIF(loading,transcoating);
        soundUtis=new SoundUtis();
        // init gets the handler before speak is called, and hasinit is set in between, so any
        // later stop path knows a speaker exists.
        soundUtis.init(context,handler);
        hasinit=true;
        // bookdes comes straight from the "des" extra and may be null if it was not supplied.
        soundUtis.speak(context,bookdes);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops speech that is still running when the screen is destroyed by any path other than
        // the handler.
        if (hasinit){
            soundUtis.stop();
        }
    }
}
