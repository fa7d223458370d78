/*
 * Shows an authentication web page in a WebView and reports the result back to the activity that
 * started it. The title, start URL, aid and auth type come from the launching intent. The WebView
 * client shows a loading overlay for each page and hides it when the page finishes. When a
 * navigation URL contains "xysuccess", the aid, the name and that URL's "userId" query parameter
 * are returned as RESULT_OK and the activity closes. Back steps through the WebView history before
 * leaving, getResources keeps the font scale at 1.0, and onDestroy clears the WebView's cache and
 * destroys it.
 */
package com.obrador.xinyulib.compontent.aty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

/**
 *
 * 认证登录界面Web
 */


public class Auth2WebActivity extends Activity {


    /**
     * Created in onCreate from the layout and set to null in onDestroy, after destroy has been
     * called.
     */
    WebView mWebView;
    String name;
    String aid;
    int authType;
    String url;
    private GifView loading;
    private LinearLayout transcoating;
    private UserInfo userInfo;

    /**
     * Becomes true only when the stored uid, passed through Utils.strtoint, is greater than zero.
     */
    boolean isLogin = false;
    public UPushMode pushInitMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
        setContentView(R.layout.activity_web_auth);
        mWebView=(WebView) findViewById(R.id.webView);
        transcoating = (LinearLayout) findViewById(R.id.loading_trans);
        loading = (GifView) findViewById(R.id.loading);
        // The "opacUrl" extra must be present, because initView calls url.contains and then loads
        // it.
        name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("opacUrl");
        aid=getIntent().getStringExtra("aid");
        authType = getIntent().getIntExtra("authType", 0);
        userInfo = new UserInfoDao(this).getUserInfo();
        if (Utils.strtoint(userInfo.getUid())>0){
            isLogin=true;
        }


        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onResume(this);
        /**
         * 设置推送的初始化数据
         */
        pushInitMap = UmentUtil.pushInit(this, "articleDetail");
    }

    @Override
    protected void onRestart() {super.onRestart();}
    @Override
    protected void onPause() {
        //统计页面
        super.onPause();
        MobclickAgent.onPause(this);
    }

    void initView(){
        findViewById(R.id.backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView TitleName =(TextView)findViewById(R.id.name);
        TitleName.setText(name);

        // JavaScript and DOM storage are enabled so the page's scripts can run. Loading with no
        // cache makes each visit fetch the page again.
        WebSettings s1 = mWebView.getSettings();
        s1.setJavaScriptEnabled(true);//打开js
        s1.setPluginState(WebSettings.PluginState.ON);
        s1.setUseWideViewPort(true);
        //设置是否可以访问本地文件 默认可以true。 注意：assets和resources文件使用的不是本地文件加载方式
        s1.setAllowFileAccess(false);

//      是否需要缩放
        s1.setSupportZoom(false);
        s1.setLoadWithOverviewMode(true);
        s1.setCacheMode(WebSettings.LOAD_NO_CACHE);
        s1.setSavePassword(false);
        s1.setDomStorageEnabled(true);

        // In care mode, page text is drawn at 125% and the title at 18sp. URLs containing
        // "levelDetail" keep their normal size.
        if (Common.getIsCare(Auth2WebActivity.this) && !url.contains("levelDetail")) {
            s1.setTextZoom(125);
            TitleName.setTextSize(18);
        }


        // Https pages may not load http scripts; a library's http images still show.
        s1.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebView.getSettings().setUseWideViewPort(true);

        //允许媒体无需用户手势自动播放
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The overlay is shown when each page starts and hidden in onPageFinished, so
                // redirects show it again for every hop.
                LoadingAnimUtil.transCoatingStartGIF(loading, transcoating);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LoadingAnimUtil.transCoatingStopGIF(loading,transcoating);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This older String overload keeps the default behaviour. The success check is in
                // the WebResourceRequest overload below, which the platform calls from API 24 on.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri=request.getUrl();
                // The match looks at the whole URL, path and query alike. For example, a redirect
                // to a URL ending "xysuccess?userId=42" returns "42". If the parameter is absent,
                // getQueryParameter gives null. Returning true stops the WebView from loading the
                // success URL itself.
                if (uri.toString().contains("xysuccess")){
                    String cardno = uri.getQueryParameter("userId");

                    Intent intent = new Intent();
                    intent.putExtra("aid", aid);
                    intent.putExtra("name", name);
                    intent.putExtra("userId", cardno);
                    setResult(RESULT_OK, intent);
                    finish();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {


                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load of any page with a certificate error, and
                // the user is not asked.
                handler.cancel();
            }
        });

        // The empty listener makes the overlay take taps, so they don't reach the WebView
        // underneath while a page is loading.
        transcoating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, the WebView goes back and false is returned. With no history, the activity
        // finishes and the key still goes to super.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            if (mWebView.canGoBack()){
                mWebView.goBack();
                return false;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    //固定字体缩放比例，不随系统字体大小变化
    @Override
    public Resources getResources() {
        // Any system font scale is reset to 1.0. For example, with fontScale 1.3: on API 26+ a
        // configuration context supplies the resources and scaledDensity becomes density × 1.0; on
        // older versions the existing resources are updated in place.
        Resources resources = super.getResources();
        if (resources == null) {
            return null;
        }
        Configuration configuration = resources.getConfiguration();

        DisplayMetrics dm = resources.getDisplayMetrics();

        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                Context context = createConfigurationContext(configuration);
                resources = context.getResources();
                dm.scaledDensity = dm.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, dm);
            }
        }
        return resources;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // clearCache(true) also deletes the disk cache. The WebView must be destroyed here because
        // the field is dropped right after.
        mWebView.clearCache(true);
        mWebView.destroy();
        mWebView=null;
    }
}
