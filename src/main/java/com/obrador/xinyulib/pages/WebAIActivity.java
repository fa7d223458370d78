/*
 * Hosts a web page that drives speech recognition through a JavaScript bridge named "Android". The
 * page calls startAudio, endAudio and cancelAudio, which hop to the UI thread and run
 * startRecognize, stopRecognize and cancelRecognize. Those open an asrClient session, stream
 * microphone audio from a single-thread executor once the client reports ready, and pass the final
 * text back to the page through its audioText function. Three volatile flags are shared by the UI
 * thread, the client callbacks and the recording thread: recognizing marks a live session,
 * recording keeps the capture loop running, and needFinish asks for finish rather than cancel.
 */
package com.obrador.xinyulib.pages;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.compontent.aty.SchemeAty;
import com.obrador.xinyulib.tts.VolcanoSeedAsrClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebAIActivity extends Activity {
    Context context;
    WebView mWebView;
    String url;
    private static final int SAMPLE_RATE = 16000;
    /**
     * At 16000 Hz, 16-bit mono, audio runs at 32000 bytes per second, so a 3200-byte frame carries
     * 100 ms of sound.
     */
    private static final int FRAME_SIZE = 3200;
    /**
     * A single thread means a new capture task waits until the previous one has released its
     * AudioRecord.
     */
    private final ExecutorService recordExecutor = Executors.newSingleThreadExecutor();
    private VolcanoSeedAsrClient asrClient;
    private volatile boolean recording;
    private volatile boolean recognizing;
    private volatile boolean needFinish;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)  // 使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)   // 反色
                .navigationBarColor(R.color.white)
                .init();
        setContentView(R.layout.activity_ai_web);
        context = this;
        mWebView= findViewById(R.id.webView);
        url = Common.AIUrl;

        initView();

        // The grant result is only passed to the superclass, so speech starts only on a later
        // startAudio call from the page.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1003);
        }
    }


    private void startRecognize() {
        // A second start while a session is live is ignored, which keeps one asrClient at a time.
        if (recognizing) return;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1003);
            return;
        }
        recognizing = true;
        needFinish = false;
        asrClient = new VolcanoSeedAsrClient(null);
        asrClient.start(new VolcanoSeedAsrClient.SimpleAsrCallback() {
            @Override
            public void onReady() {
                // A cancel that arrives before the connection is ready clears recognizing, so the
                // session is dropped here instead of starting to record.
                if (!recognizing) {
                    if (asrClient != null) asrClient.cancel();
                    return;
                }
                // If the page already called endAudio before the client was ready, the session is
                // finished without recording any audio.
                if (needFinish) {
                    if (asrClient != null) asrClient.finish();
                    return;
                }
                recording = true;
                startRecordThread();
            }

            @Override
            public void onFinal(String text) {
                recognizing = false;
                recording = false;
                // Clearing asrClient before injecting the text lets the next startAudio build a
                // fresh client.
                asrClient = null;
                injectAudioText(text);
            }

            @Override
            public void onError(String message) {
                recognizing = false;
                recording = false;
            }

            @Override
            public void onClosed() {
                recognizing = false;
                recording = false;
            }
        });
    }

    private void stopRecognize() {
        // Clearing recording ends the capture loop, and its finally block then calls finish
        // because needFinish is set; a client that never connected cannot finish, so it is
        // cancelled at once.
        if (!recognizing || asrClient == null) return;
        needFinish = true;
        recording = false;
        if (!asrClient.isConnected()) {
            asrClient.cancel();
            recognizing = false;
        }
    }

    private void cancelRecognize() {
        recognizing = false;
        recording = false;
        needFinish = false;
        if (asrClient != null) {
            asrClient.cancel();
            asrClient = null;
        }
    }

    private void startRecordThread() {
        recordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AudioRecord audioRecord = null;
                boolean failed = false;
                try {
                    int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                    // The buffer holds at least four frames (12800 bytes), or more when the device
                    // minimum is larger.
                    int bufferSize = Math.max(minBufferSize, FRAME_SIZE * 4);
                    audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                    // On a failed init the session is cancelled on the UI thread, because
                    // asrClient and the flags are also changed from there.
                    if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (asrClient != null) asrClient.cancel();
                                recognizing = false;
                                recording = false;
                            }
                        });
                        return;
                    }
                    audioRecord.startRecording();
                    byte[] buffer = new byte[FRAME_SIZE];
                    // The loop stops when stopRecognize or cancelRecognize clears recording, or
                    // when the recorder leaves the recording state.
                    while (recording && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        int read = audioRecord.read(buffer, 0, buffer.length);
                        if (read > 0) {
                            if (asrClient != null) asrClient.sendAudio(buffer, read);
                        } else if (read < 0) {
                            failed = true;
                            break;
                        }
                    }
                } catch (Exception ignored) {
                    failed = true;
                } finally {
                    if (audioRecord != null) {
                        try { audioRecord.stop(); } catch (Exception ignored) {}
                        try { audioRecord.release(); } catch (Exception ignored) {}
                    }
                    // asrClient is copied once so that both checks below test the same client,
                    // even if the UI thread swaps it meanwhile.
                    final VolcanoSeedAsrClient client = asrClient;
                    if (needFinish && client != null) {
                        client.finish();
                    } else if (failed && recording && client != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Cancels only if no newer session has replaced this client since
                                // the failure.
                                if (asrClient == client) {
                                    client.cancel();
                                    asrClient = null;
                                    recognizing = false;
                                    recording = false;
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private void injectAudioText(String finalText) {
        final WebView webView = mWebView;
        if (webView == null) return;
        // 转义后再拼入 JS 字符串字面量
        String escaped = finalText == null ? "" : finalText.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Backslashes are doubled before quotes and line breaks are escaped, so the backslashes
        // added for those are not doubled again; for example it's becomes it\'s inside the
        // single-quoted argument.
        String js = "javascript:audioText('" + escaped + "');";
        webView.evaluateJavascript(js, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the activity reloads the page from the start, so page state is not kept
        // across a stop.
        mWebView.loadUrl(url);
    }
    /**
     * 加载浏览器
     */
    void initView(){
        WebSettings settings=mWebView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(false);                  // 禁止访问文件
        settings.setSupportZoom(false);                      // 不支持缩放
        settings.setLoadWithOverviewMode(true);              // 缩放至屏幕的大小
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);    //加载不用缓存
        settings.setSavePassword(false);                     // 禁止保存密码
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);
        // Exposes WebAppInterface to the page's scripts as the global object Android.
        mWebView.addJavascriptInterface(new WebAppInterface(context), "Android");

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                Uri uri = webResourceRequest.getUrl();
                // Any URL that contains "xinyuscheme" is handed to SchemeAty as intent data, and
                // returning true keeps the WebView from loading it.
                if (uri.toString().contains("xinyuscheme")){
                    Intent intent = new Intent(WebAIActivity.this, SchemeAty.class);
                    intent.setData(uri);
                    startActivity(intent);
                    return true;
                }else {
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // A certificate error cancels the request, so the page does not load.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }
        });
        mWebView.loadUrl(url);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flags are cleared before cancelling, so a late onReady sees recognizing false and
        // cancels instead of starting to record.
        recording = false;
        recognizing = false;
        if (asrClient != null) {
            asrClient.cancel();
            asrClient = null;
        }
        // shutdownNow interrupts a capture task that is still running and drops any queued one.
        recordExecutor.shutdownNow();
        mWebView.destroy();
        // A null WebView makes a later injectAudioText call return without doing anything.
        mWebView =null;
    }

    /**
     * Its methods are called by page scripts on a WebView thread, so the recognition calls are
     * posted to the UI thread.
     */
    public class WebAppInterface {
        Context mContext;
        WebAppInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void startAudio() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startRecognize();
                }
            });
        }

        @JavascriptInterface
        public void endAudio() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stopRecognize();
                }
            });
        }

        @JavascriptInterface
        public void cancelAudio() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cancelRecognize();
                }
            });
        }

        @JavascriptInterface
        public void clickBack() {
            // Closes the activity with a slide-out animation when the page asks to go back.
            finish();
            overridePendingTransition(R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);
        }


    }

    public void getSpeakState() {
        // Calls the page's getSpeakState function and discards its result, since no callback is
        // given.
        mWebView.evaluateJavascript("javascript:getSpeakState()", null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
