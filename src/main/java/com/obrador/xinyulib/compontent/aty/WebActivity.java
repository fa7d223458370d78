/*
 * Shows a web page in a WebView under a header with a back button and title, adding the logged-in
 * user's aid and uid query parameters to the URL passed in the intent. When started with onLive
 * true and a webcastId, it instead goes full screen with a live player page. It holds audio focus
 * while that page is visible and pauses the player when the activity pauses. It also blanks the
 * page 500 ms after a pause unless resumed, and broadcasts "get_focus" on destroy. The
 * WebViewClient sends tel:, mailto:, xinyuscheme and bookid links to other activities and logs
 * analytics clicks. onRestart repeats the login check, so a user who logs in elsewhere gets the
 * page reloaded with their ids.
 */
package com.obrador.xinyulib.compontent.aty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.KeyBoardListener;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

public class WebActivity extends Activity {
    /**
     * Created in onCreate and set to null in onDestroy, so the delayed blanking task posted in
     * onPause checks it for null.
     */
    WebView mWebView;
    AudioManager audioManager;
    AudioFocusRequest mAudioFocusRequest;
    /**
     * The final address handed to initView; onCreate and onRestart may append aid/uid to it or
     * replace it with the live player address.
     */
    String url;
    /**
     * Taken from the detailId query parameter of the original URL; only when it is non-null does a
     * xinyuscheme click log an "articleBook" event.
     */
    String articleId;
    boolean isLogin = false;
    private GifView loading;
    private LinearLayout transcoating;
    /**
     * Set on every onPageStarted; shouldInterceptRequest compares against it to drop the loading
     * overlay once a page has taken more than 10000 ms.
     */
    private long startTime = 0;
    String name;
    /**
     * True between onResume and onPause; the delayed task in onPause reads it so that a quick
     * return to the screen is not answered with a blank page.
     */
    private boolean onResume;
    /**
     * Refreshed on every onResume and passed to each UmentUtil.pushClick call from the link
     * handlers.
     */
    public UPushMode pushInitMap;
    private UserInfo userInfo;
    private String webcastId;
    private boolean onLive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
        setContentView(R.layout.activity_web);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mWebView = findViewById(R.id.webView);
        loading = findViewById(R.id.loading);
        transcoating = findViewById(R.id.loading_trans);
        findViewById(R.id.backImage).setOnClickListener((e)->{
            if (mWebView.canGoBack()){
                mWebView.goBack();
            }else{
                finish();
                overridePendingTransition(R.anim.slide_in_from_left_fast,R.anim.slide_out_to_right_fast);
            }
        });
        name = getIntent().getStringExtra("name");
        userInfo = new UserInfoDao(this).getUserInfo();
        // A uid that converts to a number above zero counts as logged in; onRestart uses the same
        // test.
        if(Utils.strtoint(userInfo.getUid()) > 0){
            isLogin = true;
        }
        url = Utils.noNULL(getIntent().getStringExtra("url"));
        Uri uri = Uri.parse(url);
        if (uri.getQueryParameter("detailId")!=null){
            articleId = uri.getQueryParameter("detailId");
        }
        // For example ".../shop/index.html" becomes ".../shop/index.html#/?" and, once logged in,
        // ".../shop/index.html#/?&aid=...&uid=...", so the ids land after the fragment's question
        // mark.
        if (url.endsWith("shop/index.html")){
            url += "#/?";
        }
        // Empty aid falls back to "60" and empty uid to "0". The contains("aid") and
        // contains("uid") checks are plain substring tests on the whole URL, so an existing pair
        // is not appended twice.
        if(isLogin){
            if(!url.contains("?")){
                url = url +"?aid="+
                        (!Utils.isNull(userInfo.getAid())?userInfo.getAid():"60") +
                        "&uid="+(!Utils.isNull(userInfo.getUid())?userInfo.getUid():"0");

            }else{
                if(!url.contains("aid") || !url.contains("uid")){
                    url = url +"&aid="+ (!Utils.isNull(userInfo.getAid())?userInfo.getAid():"60")+
                            "&uid="+(!Utils.isNull(userInfo.getUid())?userInfo.getUid():"0");
                }

            }
        }
        onLive = getIntent().getBooleanExtra("onLive",false);
        webcastId = getIntent().getStringExtra("webcastId");
        // The live layout is applied only when both the flag and a non-empty webcastId are
        // present; otherwise the normal header page is shown even if one of them is set.
        if (onLive&&!Utils.isNull(webcastId)) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .transparentBar()
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                            .init();
            KeyBoardListener.getInstance(this).init();
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            findViewById(R.id.header).setVisibility(View.GONE);
            findViewById(R.id.root).setBackgroundColor(Color.BLACK);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(params);
            String uid = userInfo.getUid();
            String trueName = userInfo.getTrueName();
            // If either uid or trueName is empty, a 13-digit millisecond string stands in for the
            // uid and its last five digits form the name; "1234567890123" gives "90123".
            if (Utils.isNull(uid)||Utils.isNull(trueName)){
                uid = System.currentTimeMillis()+"";
                trueName = "观众"+uid.substring(8);
            }
            findViewById(R.id.back).setOnClickListener((b)->{
                finish();
                overridePendingTransition(R.anim.slide_in_from_left_fast,R.anim.slide_out_to_right_fast);
            });
            // This replaces any aid/uid URL built above; uid and trueName are inserted without URL
            // encoding.
            url = "https://live-player.example/live/page/player.html?uid="+uid
                    +"&trueName="+trueName+"&webcastId="+webcastId
                    +"&height=40";
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        onResume = true;
        pushInitMap = UmentUtil.pushInit(this,"articleDetail");
        // Only live pages need this. If the WebView can go back, it is on the about:blank page
        // loaded by onPause, so going back reloads the player; otherwise the player is told to
        // play again.
        if (!Utils.isNull(webcastId)) {
            requestAudioFocus();
            if (mWebView.canGoBack()){
                mWebView.goBack();
            }else{
                mWebView.evaluateJavascript("javascript:livePlayer.play()", null);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only while not yet logged in. It repeats the aid/uid appending from onCreate and
        // reloads, so logging in on another screen is reflected here.
        if(!isLogin){
            userInfo = new UserInfoDao(this).getUserInfo();
            if(Utils.strtoint(userInfo.getUid()) > 0) {
                isLogin = true;

                if(!url.contains("?")){
                    url = url +"?aid="+
                            (!Utils.isNull(userInfo.getAid())?userInfo.getAid():"60") +
                            "&uid="+(!Utils.isNull(userInfo.getUid())?userInfo.getUid():"0");

                }else{
                    if(!url.contains("aid") || !url.contains("uid")){
                        url = url +"&aid="+ (!Utils.isNull(userInfo.getAid())?userInfo.getAid():"60")+
                                "&uid="+(!Utils.isNull(userInfo.getUid())?userInfo.getUid():"0");
                    }
                }
                mWebView.loadUrl(url);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        onResume = false;
        MobclickAgent.onPause(this);
        // The delayed about:blank load stops a live stream that pause() alone may leave running.
        // The onResume check lets a resume within 500 ms keep the page.
        if (!Utils.isNull(webcastId)) {
            abandonAudioFocus();
            mWebView.evaluateJavascript("javascript:livePlayer.pause()", null);
            new Handler().postDelayed(() -> {
                if (mWebView!=null&&!onResume) {
                    mWebView.loadUrl("about:blank");
                }
            }, 500);
        }

    }

    /**
     * Must run after onCreate has settled url, because it loads that address before attaching the
     * WebViewClient.
     */
    void initView() {
        TextView name = findViewById(R.id.name);
        name.setText(this.name);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);//关键点
        settings.setAllowFileAccess(false);//设置在WebView内部是否允许访问文件
        settings.setSupportZoom(false);//不支持缩放
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存:
        settings.setSavePassword(false);//不保存密码
        //开启DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // In the mode read by Common.getIsCare, page text is scaled to 125 percent and the header
        // title to 18, except for URLs containing "levelDetail".
        if(Common.getIsCare(WebActivity.this)&&!url.contains("levelDetail")){
            settings.setTextZoom(125);
            name.setTextSize(18);
        }

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebView.getSettings().setUseWideViewPort(true);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        mWebView.loadUrl(url);//加载链接
        mWebView.setWebViewClient(new WebViewClient(){
            // The loading overlay is skipped for about:blank so the blanking done in onPause does
            // not show it.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                startTime = System.currentTimeMillis();
                if (url.equals("about:blank")){
                    return;
                }
                LoadingAnimUtil.transCoatingStartGIF(loading,transcoating);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // For a live player page the overlay is left up here; shouldInterceptRequest
                // removes it later.
                if (Utils.isNull(webcastId) || !url.contains("webcastId")) {
                    LoadingAnimUtil.transCoatingStopGIF(loading,transcoating);
                }
                // The header shows the page's own title when it has one, otherwise the intent's
                // name stays.
                String title = view.getTitle();
                if(!Utils.isNull(title)){
                    name.setText(title);
                }
                // On article pages, script clears the textWrap style of every span element once
                // loading ends.
                if (url.contains("articledetail")){
                    view.evaluateJavascript( "var sp =document.getElementsByTagName(\"span\");" +
                            "for(var i = 0 ;i<sp.length;i++){" +
                            "sp[i].style.textWrap=\"\"" +
                            "};", (value)->{});
                }

                // The floating back button is shown only on pages whose URL carries webcastId; the
                // header is already hidden in live mode.
                if (url.contains("webcastId")){
                    requestAudioFocus();
                    findViewById(R.id.back).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.back).setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                    return true;
                }else if (url.startsWith("mailto:")) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                    startActivity(it);
                    return true;
                }else if (url.startsWith("xinyuscheme")){
                    Intent intent = new Intent(WebActivity.this,SchemeAty.class);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    UmentUtil.pushUmengEvent(WebActivity.this,"xy_editor_play","uid", userInfo.getUid(),"aid",userInfo.getAid(),
                            "scheme",url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                Uri url = request.getUrl();

                if (url.toString().startsWith("tel:")) {
                    Intent it = new Intent(Intent.ACTION_VIEW, url);
                    startActivity(it);
                    return true;
                }else if (url.toString().startsWith("mailto:") ){
                    Intent it = new Intent(Intent.ACTION_SENDTO, url);
                    startActivity(it);
                    return true;
                }else if(url.toString().startsWith("xinyuscheme")){
                    Intent intent = new Intent(WebActivity.this,SchemeAty.class);
                    intent.setData(url);
                    startActivity(intent);
                    // The click is logged with the query's bookId, which becomes the text "null"
                    // when absent through string concatenation.
                    if (articleId!=null) {
                        String bookId = ""+url.getQueryParameter("bookId");
                        UmentUtil.pushClick(pushInitMap,"articleBook",
                                ""+bookId,"","0",
                                ""+articleId,""+ WebActivity.this.name);
                    }
                    return true;
                }
                String urlText = url.toString();
                // For example "...?bookid=42&x=1": indexOf finds "bookid=", 7 characters are
                // skipped to "42&x=1", and the cut at the first "&" leaves "42". A URL containing
                // "bookid" without "=" gives an empty id and falls through to normal loading.
                if(urlText.contains("bookid")) {
                    int bookidStart = urlText.indexOf("bookid=");
                    String bookid = bookidStart < 0 ? "" : urlText.substring(bookidStart + 7);
                    if (bookid.contains("&")) {
                        bookid = bookid.substring(0, bookid.indexOf("&"));
                    }
                    if (!Utils.isNull(bookid)) {
                        Intent intent = new Intent(WebActivity.this,BookDetailAty.class);
                        intent.putExtra("bookid",bookid);
                        startActivity(intent);
                        UmentUtil.pushClick(pushInitMap,"liveBook",""+bookid,"bookId","0",""+webcastId,"webcastId");
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Either a request to that one host or 10 seconds since the last page start ends
                // the loading animation; the call may repeat on every later request.
                if (request.getUrl().toString().contains("play.263cv.net")||System.currentTimeMillis()-startTime> 10000) {
                    LoadingAnimUtil.transCoatingStopGIF(loading,transcoating);
                }

                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
        // An empty click listener makes the overlay clickable, so taps on it are consumed instead
        // of reaching the page underneath.
        transcoating.setOnClickListener((v)->{});
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history and returns false without calling super. At the
        // first page it finishes, then still passes the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**防止app字体随着系统的字体大小变化
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();

        if (resources == null) {
            return null;
        }

        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // For example a system font scale of 1.3 is reset to 1, so sp-sized text renders at the
        // same size as at the default setting.
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;//如果用户的系统字体大小不是正常大小的时候改变为正常大小
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Context configurationContext = createConfigurationContext(configuration);
                // From Android O the resources come from a new configuration context.
                // scaledDensity is then set to density times the new scale of 1, so it equals
                // density.
                resources = configurationContext.getResources();
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else {
                //最后在这里屏蔽系统字体大小对app字体的影响
                //这个方法过期了但是还可以使用所以这样用
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        return resources;
    }

    /**
     * Focus changes are received but ignored; the listener is still required by both request paths
     * and by the pre-O abandon call.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    /**
     * Called from onResume and onPageFinished on live pages, so it can run several times. On O and
     * later each call builds a new request stored in mAudioFocusRequest, and abandonAudioFocus
     * releases only that latest one.
     */
    private void requestAudioFocus() {
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                                .build())
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(mAudioFocusChangeListener)
                        .build();
                audioManager.requestAudioFocus(mAudioFocusRequest);
            } else {
                audioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    /**
     * On O and later nothing is released if no request has been built yet, for example when
     * onPause runs before any live page finished loading.
     */
    private void abandonAudioFocus() {
        if (audioManager != null && mAudioFocusChangeListener != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (mAudioFocusRequest != null) {
                    audioManager.abandonAudioFocusRequest(mAudioFocusRequest);
                }
            } else {
                audioManager.abandonAudioFocus(mAudioFocusChangeListener);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
        mWebView = null;
        // Only live sessions broadcast the "get_focus" action when the activity is destroyed.
        if (!Utils.isNull(webcastId)) {
            Intent intent = new Intent();
            intent.setAction("get_focus");
            sendBroadcast(intent);
        }
    }
}
