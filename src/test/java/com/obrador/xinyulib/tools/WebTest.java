package com.obrador.xinyulib.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.compontent.aty.SchemeAty;
import com.obrador.xinyulib.compontent.aty.WebActivity;
import com.obrador.xinyulib.pages.WebAIActivity;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/**
 * T2: the web screens. The web engine is Robolectric's (it loads nothing): the jobs run from what
 * the engine hands the app, the page's JS bridge calls and the links the page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    private static ShadowWebView web(AppDriver d) {
        return shadowOf((WebView) d.top().findViewById(R.id.webView));
    }

    /** A tap on a link of the page, as the engine reports it. */
    private static boolean follow(AppDriver d, String url) {
        WebView view = d.top().findViewById(R.id.webView);
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        });
    }

    @Test
    public void pageOpensWithTheUserAndItsBookLinkGoesToTheRouter() throws Exception {
        AppDriver.signIn("10001", "a1f3c9e07b2d4e58");
        AppDriver d = Tools.driver();
        d.open(Tools.intent(WebActivity.class).putExtra("url", "https://www.audiobook.example/article.html?detailId=7")
                .putExtra("name", "新语书讯"));
        ShadowWebView web = web(d);
        assertEquals("https://www.audiobook.example/article.html?detailId=7&aid=60&uid=10001", web.getLastLoadedUrl());
        assertTrue(d.texts().contains("新语书讯"));
        assertTrue(follow(d, "xinyuscheme://open?openpage=bookdetail&bookId=1001"));
        Intent scheme = Tools.awaitStarted(SchemeAty.class);
        assertEquals("1001", scheme.getData().getQueryParameter("bookId"));
        // a live page's book link carries more parameters after the book id
        assertTrue(follow(d, "https://www.audiobook.example/live.html?bookid=1003&from=live"));
        assertEquals("1003", Tools.awaitStarted(BookDetailAty.class).getStringExtra("bookid"));
        d.tap("backImage");
        assertTrue(d.top().isFinishing());
    }

    @Test
    public void aiPageBridgeTakesTheRecognisedTextAndCloses() throws Exception {
        AppDriver.signIn("10001", "a1f3c9e07b2d4e58");
        shadowOf(Tools.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppDriver d = AppDriver.launchHome();
        // the server offers the AI page, so the home voice button opens it
        d.await(() -> !Common.AIUrl.isEmpty(), 10);
        d.tap("voice");
        Tools.awaitTop(d, WebAIActivity.class);
        ShadowWebView web = web(d);
        assertTrue(web.getLastLoadedUrl().contains("/ai/index.html?aid=60&uid=10001"));
        Object bridge = web.getJavascriptInterface("Android");
        // the recogniser (an outside service) hands the page's words back through audioText()
        Tools.call(d.top(), "injectAudioText", String.class, "我想听'三国'");
        assertEquals("javascript:audioText('我想听\\'三国\\'');", web.getLastEvaluatedJavascript());
        assertTrue(follow(d, "xinyuscheme://open?openpage=search&keyword=三国"));
        assertEquals("三国", Tools.awaitStarted(SchemeAty.class).getData().getQueryParameter("keyword"));
        bridge.getClass().getMethod("clickBack").invoke(bridge);
        assertTrue(d.top().isFinishing());
    }
}
