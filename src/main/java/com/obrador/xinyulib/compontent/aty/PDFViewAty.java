/*
 * Displays a local PDF whose file path arrives in the "url" extra, using PDFView with vertical
 * swiping and pages fitted to the view width. A loading GIF runs from just before load() until
 * loadComplete or onError stops it. Page changes update a "current/total" label. A click on the
 * PDF view shows or hides a settings panel, and any page scroll hides it again. Tapping the top
 * view closes the screen. The activity is registered for every listener, but the draw, tap,
 * long-press, render and page-error callbacks do nothing.
 */
package com.obrador.xinyulib.compontent.aty;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnLongPressListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.LoadingAnimUtil;

import java.io.File;

public class PDFViewAty extends Activity implements
        OnDrawListener,
        OnLoadCompleteListener,
        OnPageChangeListener,
        OnPageScrollListener,
        OnErrorListener,
        OnPageErrorListener,
        OnRenderListener,
        OnTapListener,
        OnLongPressListener {

    private PDFView pdfView;
    private GifView loading;
    private View setting;
    /**
     * Mirrors the visibility of setting; only changeShowSetting changes either, so the two stay in
     * step.
     */
    private boolean isShowCancle = false;
    private TextView page;
    private float y;
    private View top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfview_aty);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        loading = (GifView) findViewById(R.id.loading);
        setting = findViewById(R.id.setting);
        page = (TextView) findViewById(R.id.page);
        top = findViewById(R.id.top);
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes first and then removes pdfView's child views while the activity is
                // closing.
                finish();
                pdfView.removeAllViews();
            }
        });

        String url = getIntent().getStringExtra("url");
        // The extra is used as a path directly; a missing extra passes null to the File
        // constructor, which throws NullPointerException.
        File file = new File(url);
        // The loading GIF starts before load() and is stopped in loadComplete or onError.
        LoadingAnimUtil.initloadingGIF(loading);
        // Opens at page 0 with no password, no annotation rendering and no scroll handle. This
        // activity receives every callback, with onDraw and onDrawAll both routed to onLayerDrawn.
        pdfView.fromFile(file)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onDraw(PDFViewAty.this)
                .onDrawAll(PDFViewAty.this)
                .onLoad(PDFViewAty.this)
                .onPageChange(PDFViewAty.this)
                .onPageScroll(PDFViewAty.this)
                .onError(PDFViewAty.this)
                .onPageError(PDFViewAty.this)
                .onRender(PDFViewAty.this) // called after document rendered for the first time
                .onTap(PDFViewAty.this)
                .onLongPress(PDFViewAty.this)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                .spacing(10) // in dp
                .autoSpacing(false) // add dynamic spacing to fit each page on its own on the screen
                .pageFitPolicy(FitPolicy.WIDTH) // mode to fit pages in the view
                .pageSnap(false) // snap pages to screen boundaries
                .pageFling(false) // make a fling change only a single page like ViewPager
                .nightMode(false) // toggle night mode
                .load();
        // The click listener sits on the PDFView itself, so a click anywhere on the document
        // toggles the panel.
        pdfView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeShowSetting();
            }
        });
    }

    private void changeShowSetting() {
        if (isShowCancle) {
            // INVISIBLE hides the panel but keeps its layout space, so the page does not reflow.
            setting.setVisibility(View.INVISIBLE);
            isShowCancle = false;
        } else {
            setting.setVisibility(View.VISIBLE);
            isShowCancle = true;
        }
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @Override
    public boolean onTap(MotionEvent e) {
        // Returns false, so this listener never reports a tap as handled.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onInitiallyRendered(int nbPages) {

    }

    @Override
    public void loadComplete(int nbPages) {
        // nbPages is ignored; completion only stops the loading animation.
        LoadingAnimUtil.stop(loading);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // page is zero-based, so the first of 12 pages shows "1/12".
        this.page.setText((page + 1) + "/" + pageCount);
    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {
        // Any scroll movement while the panel is shown hides it.
        if (isShowCancle) changeShowSetting();
    }

    @Override
    public void onError(Throwable t) {
        LoadingAnimUtil.stop(loading);
        // Stops the animation and shows a failure toast; the activity stays open on an empty view.
        Toast.makeText(this, "文件打开失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageError(int page, Throwable t) {

    }
}
